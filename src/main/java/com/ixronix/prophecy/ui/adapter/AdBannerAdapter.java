/*
 * Fills each ad banner row: it loads the ad image into iv_banner and makes a tap on the row open
 * the ad's URL and title in CustomWebviewActivity. Row layout and ad list come from the caller
 * through the constructor.
 */
package com.ixronix.prophecy.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.http.bean.GetAdvertResp;
import com.ixronix.prophecy.ui.activity.CustomWebviewActivity;
import com.ixronix.prophecy.utils.GlideUtil;

import java.util.List;

public class AdBannerAdapter extends BaseQuickAdapter<GetAdvertResp.Ad, BaseViewHolder> {

    /**
     * Used both to load images and to start the web page, so it must be able to start activities.
     */
    private Context context;

    public AdBannerAdapter(Context context,int layoutResId, @Nullable List<GetAdvertResp.Ad> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetAdvertResp.Ad item) {
        GlideUtil.loadWithoutAnimation(context,item.getImage(), (ImageView) helper.getView(R.id.iv_banner));
        // The listener captures this row's item, so a recycled row gets a new listener with the
        // current ad on each bind.
        helper.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            CustomWebviewActivity.startNeedKey(context,item.getUrl(),item.getTitle());
        });
    }
}
