/*
 * Builds the one OkHttp client and Retrofit instance the app talks to its server with. The server
 * address is a single setting: the Java system property "prophecy.server", or DEFAULT_SERVER on
 * this machine when it is unset or empty. Every request carries the stored access token, if any,
 * as an "Authorization: Bearer <token>" header. Replies are parsed with Gson and delivered as
 * RxJava 1 Observables.
 */
package com.ixronix.prophecy.http;

import com.ixronix.prophecy.utils.SPUtils;
import com.ixronix.prophecy.utils.TextUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil {

    public static final String DEFAULT_SERVER = "http://127.0.0.1:8765/";

    private static RetrofitUtil instance;

    private final OkHttpClient client;
    private final Retrofit retrofit;
    private final HttpApi httpApi;

    private RetrofitUtil() {
        client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String token = SPUtils.getAccessToken();
                    if (TextUtils.isNotEmpty(token)) {
                        request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl() + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        httpApi = retrofit.create(HttpApi.class);
    }

    public static synchronized RetrofitUtil getInstance() {
        if (instance == null) {
            instance = new RetrofitUtil();
        }
        return instance;
    }

    public static HttpApi getHttpApi() {
        return getInstance().httpApi;
    }

    /**
     * The server address without a trailing slash, so callers append paths such as "/api/...".
     */
    public static String getBaseUrl() {
        String server = System.getProperty("prophecy.server");
        if (server == null || server.trim().isEmpty()) {
            server = DEFAULT_SERVER;
        }
        server = server.trim();
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server;
    }

    public OkHttpClient getClient() {
        return client;
    }

    Retrofit getRetrofit() {
        return retrofit;
    }
}
