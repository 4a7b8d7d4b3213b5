/*
 * Handles the advert reply that the user-profile callback in ProphecyHomeNewFragment$3 requests.
 */
package com.ixronix.prophecy.ui.fragment;

import android.content.Context;

import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetAdvertResp;
import com.ixronix.prophecy.utils.CommonUtils;

class ProphecyHomeNewFragment$3$1 extends HttpSubscriber<BaseBean<GetAdvertResp>> {

    final ProphecyHomeNewFragment$3 parent;

    ProphecyHomeNewFragment$3$1(ProphecyHomeNewFragment$3 parent, Context context) {
        super(context);
        this.parent = parent;
    }

    public void onResponse(BaseBean<GetAdvertResp> GetAdvertRespBaseBean) {
        if (CommonUtils.checkResp(GetAdvertRespBaseBean)) {
            // The advert is stored on the fragment before setupView runs, so setupView can read
            // it. setupView is therefore reached only after both the profile and the advert
            // requests succeed.
            parent.fragment.getAdvertResp = GetAdvertRespBaseBean.getResult();
            parent.fragment.setupView();
        }
    }
}
