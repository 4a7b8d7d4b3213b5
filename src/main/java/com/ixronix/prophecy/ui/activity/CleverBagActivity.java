/*
 * Themed page for one of four categories. The int type taken from the launch intent indexes four
 * parallel arrays that choose the close icon, two banners, bag image and background color. Tapping
 * a banner opens CleverBagDetailActivity with the banner index and type, unless the user is below
 * level 7 and not VIP, in which case the VIP activation page opens in clever-bag mode. startSelf
 * is the entry point that passes type.
 */
package com.ixronix.prophecy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.base.MyApp;

public class CleverBagActivity extends BaseActivity<BasePresenter> {

    /**
     * These values are the indices into every array below, so array order must follow them.
     */
    public static final int TYPE_MONEY = 0;
    public static final int TYPE_LOVE = 1;
    public static final int TYPE_CAUSE = 2;
    public static final int TYPE_HEALTH = 3;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_banner1)
    ImageView ivBanner1;
    @BindView(R.id.iv_banner2)
    ImageView ivBanner2;
    @BindView(R.id.iv_clever_bag)
    ImageView ivCleverBag;
    @BindView(R.id.rootview)
    FrameLayout rootview;


    /**
     * Must be 0 to 3; any other value makes the array lookups in initView throw. It stays 0 when
     * there is no intent.
     */
    private int type;

    /**
     * All five arrays are indexed by type and list money, love, cause, health in that order.
     */
    private int[] closes = new int[]{R.drawable.ic_clever_bag_close_money,
            R.drawable.ic_clever_bag_close_love,
            R.drawable.ic_clever_bag_close_cause,
            R.drawable.ic_clever_bag_close_health
    };


    private int[] banners1 = new int[]{R.drawable.banner_clever_bag_money,
            R.drawable.banner_clever_bag_love,
            R.drawable.banner_clever_bag_cause,
            R.drawable.banner_clever_bag_health
    };
    private int[] banners2 = new int[]{R.drawable.banner_clever_bag_money2,
            R.drawable.banner_clever_bag_love2,
            R.drawable.banner_clever_bag_cause2,
            R.drawable.banner_clever_bag_health2
    };

    private int[] cleverBags = new int[]{R.drawable.ic_clever_bag_money,
            R.drawable.ic_clever_bag_love,
            R.drawable.ic_clever_bag_cause,
            R.drawable.ic_clever_bag_health
    };
    /**
     * ARGB colors with full alpha, set directly rather than as resources.
     */
    private int[] backgrounds = new int[]{0xFFFFC901,
            0xFFFF6380,
            0xFF585FFF,
            0xFF00C59B
    };

    @Override
    protected void initView() {

        ivClose.setImageResource(closes[type]);
        ivClose.setOnClickListener(v -> {
            // Reports the click to the GrowingIO agent before acting.
            VdsAgent.lambdaOnClick(v);
            finish();
        });

        ivBanner1.setImageResource(banners1[type]);
        ivBanner2.setImageResource(banners2[type]);
        ivCleverBag.setImageResource(cleverBags[type]);
        rootview.setBackgroundColor(backgrounds[type]);

        ivBanner1.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // For example level 5 without VIP goes to activation, level 5 with VIP or any level 7
            // user goes to the detail page.
            if (MyApp.getUser_2().getBn_level() < 7 && !MyApp.getUser_2().isIs_vip()) {
                VipGotoActivateV2Activity.startSelf(pContext, "MODE_CLEVER_BAG");
            } else {
                // The second argument tells the detail page which banner was tapped, 0 here and 1
                // for the second banner.
                CleverBagDetailActivity.startSelf(pContext, CleverBagDetailActivity.MODE_TIME, type, null);
            }
        });
        ivBanner2.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (MyApp.getUser_2().getBn_level() < 7 && !MyApp.getUser_2().isIs_vip()) {
                VipGotoActivateV2Activity.startSelf(pContext, "MODE_CLEVER_BAG");
            } else {
                CleverBagDetailActivity.startSelf(pContext, CleverBagDetailActivity.MODE_PERSON, type, null);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (null != getIntent()) {
            // A missing extra falls back to TYPE_HEALTH, i.e. index 3.
            type = getIntent().getIntExtra("type", TYPE_HEALTH);
        }
        // type is read before super.onCreate so it is already set during the base class's creation
        // work.
        super.onCreate(savedInstanceState);
    }

    public static void startSelf(Context mContext, int type) {
        Intent intent = new Intent(mContext, CleverBagActivity.class);
        intent.putExtra("type", type);
        // NEW_TASK lets callers start this page from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clever_bag;
    }
}
