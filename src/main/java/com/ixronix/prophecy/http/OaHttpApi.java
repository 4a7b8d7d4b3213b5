/*
 * The OA directory and bug-report calls (departments, people, people of a department, and filing
 * a bug report with its screenshot URL). They go to the same server as the rest of the app.
 */
package com.ixronix.prophecy.http;

import com.ixronix.prophecy.http.bean.OaBaseBean;
import com.ixronix.prophecy.http.bean.OaBugReportResp;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

public interface OaHttpApi {

    static OaHttpApi getOaApi() {
        return RetrofitUtil.getInstance().getRetrofit().create(OaHttpApi.class);
    }

    /**
     * Department id to department name.
     */
    @GET("/oa/api/departments")
    Observable<OaBaseBean<HashMap<String, String>>> getDepartments();

    /**
     * User id to user name, for every user.
     */
    @GET("/oa/api/users")
    Observable<OaBaseBean<HashMap<String, String>>> getUers();

    /**
     * User id to user name, for the users of one department.
     */
    @GET("/oa/api/department/users")
    Observable<OaBaseBean<HashMap<String, String>>> getUser(@Query("dep_id") int depId);

    @FormUrlEncoded
    @POST("/oa/api/bug/report")
    Observable<OaBaseBean<OaBugReportResp>> reportBug(
            @Field("send_user_id") int sendUserId,
            @Field("title") String title,
            @Field("detail") String detail,
            @Field("get_user_id") int getUserId,
            @Field("get_dep") int getDep,
            @Field("image_url") String imageUrl,
            @Field("tags") String tags
    );
}
