/*
 * Handles the user-profile reply. It stores the user globally and then chains the advert request,
 * whose reply ProphecyHomeNewFragment$3$1 handles.
 */
package com.ixronix.prophecy.ui.fragment;

import android.content.Context;

import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.presenter.ProphecyHomeNewPresenter;
import com.ixronix.prophecy.utils.CommonUtils;

class ProphecyHomeNewFragment$3 extends HttpSubscriber<BaseBean<UserProfileResp>> {

    final ProphecyHomeNewFragment fragment;

    ProphecyHomeNewFragment$3(ProphecyHomeNewFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    public void onResponse(BaseBean<UserProfileResp> UserProfileRespBaseBean) {
        if (CommonUtils.checkResp(UserProfileRespBaseBean)) {
            // The user is saved in MyApp before the advert request starts, so code run later in
            // the chain can read the new profile.
            MyApp.setUser(UserProfileRespBaseBean.getResult().getData());
            ((ProphecyHomeNewPresenter) fragment.mPresenter)
                    .addSubscription(HttpConnect.INSTANCE.getAdvert(1)
                            .subscribe(new ProphecyHomeNewFragment$3$1(this, fragment.getContext())));
        }
    }
}
