/*
 * Shows a full-screen dialog that announces a user level and its privilege, using the
 * level_privilege_dialog layout. Callers construct it, let the base class create it, and then call
 * setLevel. setLevel swaps the banner, privilege and description images for that level, and for
 * some levels hides the framed privilege area in favour of a second image view and a gift icon.
 * Reward images for levels 3, 5 and 7 come from the app-wide config, and level 3 also depends on
 * the current user's gender. The done icon and the gift icon both only dismiss the dialog.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.flyco.roundview.RoundFrameLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.GlideUtil;

public class LevelPrivilegeDialog extends BaseFullScreenDialog {
    @BindView(R.id.iv_top_banner)
    ImageView ivTopBanner;
    @BindView(R.id.iv_privilege)
    ImageView ivPrivilege;
    @BindView(R.id.iv_privilege_desc)
    ImageView ivPrivilegeDesc;
    @BindView(R.id.iv_done)
    ImageView ivDone;
    /**
     * Framed privilege area. Levels 3, 5, 6 and 7 hide it, and level 4 pushes it down by changing
     * its top margin.
     */
    @BindView(R.id.fl_privilege)
    RoundFrameLayout flPrivilege;
    /**
     * Second privilege image, used by levels 3, 5, 6 and 7 in place of the framed area.
     */
    @BindView(R.id.iv_privilege2)
    ImageView ivPrivilege2;
    /**
     * Gift icon, made visible only for levels 3, 5 and 7; tapping it there dismisses the dialog.
     */
    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.ll_privilege)
    LinearLayout llPrivilege;

    public LevelPrivilegeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ivDone is used only after this call returns, and the code relies on that call to have
        // bound the view fields, which are null until binding.
        super.onCreate(savedInstanceState);
        ivDone.setOnClickListener(v -> {
            // Reports the click to the VdsAgent tracker before closing the dialog.
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });
    }

    /**
     * Sets the bitmap on ivPrivilege directly. A later setLevel call with level 1, 2 or 4
     * overwrites it with that level's drawable.
     */
    public void setPrivilegeImg(Bitmap bitmap) {
        ivPrivilege.setImageBitmap(bitmap);
    }

    /**
     * 等级
     */
    public LevelPrivilegeDialog setLevel(int level) {
        // Levels outside 1 to 7 match no case, so no view changes and the dialog is returned as
        // is. Visibility and layout-parameter changes are never undone, so a second call on the
        // same instance keeps those from the first. Every case touches bound views, so the views
        // must be bound before this is called.
        switch (level) {
            case 1:
                ivTopBanner.setImageResource(R.drawable.level_1_active_banner);
                ivPrivilege.setImageResource(R.drawable.ic_level1_privilege);
                ivPrivilegeDesc.setImageResource(R.drawable.ic_level1_privilege_desc);
                break;
            case 2:
                ivTopBanner.setImageResource(R.drawable.level_2_active_banner);
                ivPrivilege.setImageResource(R.drawable.ic_level2_privilege);
                ivPrivilegeDesc.setImageResource(R.drawable.ic_level2_privilege_desc);
                break;
            case 3:
                ivTopBanner.setImageResource(R.drawable.level_3_active_banner);
                flPrivilege.setVisibility(View.GONE);
                // Each time flPrivilege is hidden, the change is mirrored by a VdsAgent call.
                VdsAgent.onSetViewVisibility(flPrivilege, View.GONE);
                // The local drawable is set first, and then GlideUtil.load is given the configured
                // reward image for the same view.
                ivPrivilege2.setImageResource(R.drawable.ic_level3_privilege);
                // Gender 1 picks the level_3_man reward image. Any other value, 0 included, picks
                // level_3_women.
                GlideUtil.load(getContext(), MyApp.getUser_2().getGender() == 1 ? MyApp.getAppConfig().getConfig().getLevel().getLevel_3_man().getReward_image() : MyApp.getAppConfig().getConfig().getLevel().getLevel_3_women().getReward_image(), ivPrivilege2);
                ivPrivilegeDesc.setImageResource(R.drawable.ic_level3_privilege_desc);
                ivGift.setVisibility(View.VISIBLE);
                ivGift.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    dismiss();
                });
                break;
            case 4:
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) flPrivilege.getLayoutParams();
                // Converts 120 dp to pixels for the current density. The params object is modified
                // in place and then reassigned so the view lays itself out again.
                params.topMargin = DensityUtil.dp2px(120);
                flPrivilege.setLayoutParams(params);
                ivTopBanner.setImageResource(R.drawable.level_4_active_banner);
                ivPrivilege.setImageResource(R.drawable.ic_level4_privilege);
                ivPrivilegeDesc.setImageResource(R.drawable.ic_level4_privilege_desc);
                break;
            case 5:
                ivTopBanner.setImageResource(R.drawable.level_5_active_banner);
                flPrivilege.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(flPrivilege, View.GONE);
                ivPrivilege2.setImageResource(R.drawable.ic_level5_privilege);
                GlideUtil.load(getContext(), MyApp.getAppConfig().getConfig().getLevel().getLevel_5().getReward_image(), ivPrivilege2);
                ivPrivilegeDesc.setImageResource(R.drawable.ic_level5_privilege_desc);
                ivGift.setVisibility(View.VISIBLE);
                ivGift.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    dismiss();
                });
                break;
            case 6:
                // Level 6 loads no remote image. It moves ivPrivilege2 to the right edge, 115 dp
                // from the top and 15 dp from the right, and centers llPrivilege horizontally. The
                // casts assume both views sit in a FrameLayout; any other parent type throws
                // ClassCastException.
                FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) ivPrivilege2.getLayoutParams();
                params2.topMargin = DensityUtil.dp2px(115);
                params2.rightMargin = DensityUtil.dp2px(15);
                params2.gravity = Gravity.RIGHT;
                ivPrivilege2.setLayoutParams(params2);
                FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) llPrivilege.getLayoutParams();
                params3.gravity = Gravity.CENTER_HORIZONTAL;
                llPrivilege.setLayoutParams(params3);
                ivTopBanner.setImageResource(R.drawable.level_6_active_banner);
                flPrivilege.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(flPrivilege, View.GONE);
                ivPrivilege2.setImageResource(R.drawable.ic_level6_privilege);
                ivPrivilegeDesc.setImageResource(R.drawable.ic_level6_privilege_desc);
                break;
            case 7:
                ivTopBanner.setImageResource(R.drawable.level_7_active_banner);
                flPrivilege.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(flPrivilege, View.GONE);
                ivPrivilege2.setImageResource(R.drawable.ic_level7_privilege);
                GlideUtil.load(getContext(), MyApp.getAppConfig().getConfig().getLevel().getLevel_7().getReward_image(), ivPrivilege2);
                ivPrivilegeDesc.setImageResource(R.drawable.ic_level7_privilege_desc);
                ivGift.setVisibility(View.VISIBLE);
                ivGift.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    dismiss();
                });
                break;
        }
        return this;
    }

    @Override
    protected int getLayoutId() {
        // Tells the base class which layout this dialog uses.
        return R.layout.level_privilege_dialog;
    }
}
