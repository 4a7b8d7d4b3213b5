/*
 * Handles the logout request's success response: it shows a confirmation toast using the
 * activity's context, then calls handleLogout, which clears the session and opens the login
 * screen.
 */
package com.ixronix.prophecy.ui.activity;

import android.content.Context;

import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.LogoutResp;
import com.ixronix.prophecy.utils.ToastShow;

class ProfileLogoutSubscriber extends HttpSubscriber<BaseBean<LogoutResp>> {
    final ProfileActivity activity;

    ProfileLogoutSubscriber(ProfileActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseBean<LogoutResp> t) {
        ToastShow.showCorrect(this.activity.pContext, "已退出登录");
        this.activity.handleLogout();
    }
}
