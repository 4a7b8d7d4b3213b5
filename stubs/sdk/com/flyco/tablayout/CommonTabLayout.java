// Stand-in for FlycoTabLayout's CommonTabLayout: equal-width icon+title tabs with message badges and a select listener.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;

/**
 * This stub draws no indicator, underline or divider and reads none of the tl_ XML attributes,
 * unlike the library's CommonTabLayout, whose look is set from layout attributes.
 */
public class CommonTabLayout extends FrameLayout {

    /**
     * These title colours are fixed here; the library takes them from its tl_textSelectColor and
     * tl_textUnselectColor attributes.
     */
    private static final int TEXT_SELECT_COLOR = 0xFF333333;
    private static final int TEXT_UNSELECT_COLOR = 0xFF999999;

    private final LinearLayout tabsContainer;
    private final ArrayList<TabHolder> tabs = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private OnTabSelectListener listener;
    private int currentTab;

    /** The views of one tab: a RelativeLayout holding the icon+title column and the badge. */
    private static class TabHolder {
        LinearLayout content;
        ImageView icon;
        TextView title;
        MsgView msg;
    }

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * An empty list simply leaves no tabs in this stub, while the library throws
     * IllegalStateException for null or empty tab data.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        this.tabEntities = tabEntities;
        tabsContainer.removeAllViews();
        tabs.clear();
        for (int i = 0; i < tabEntities.size(); i++) {
            tabsContainer.addView(createTab(i), new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= tabEntities.size()) {
            currentTab = 0;
        }
        updateTabSelection();
    }

    private View createTab(final int position) {
        Context context = getContext();
        CustomTabEntity entity = tabEntities.get(position);
        TabHolder holder = new TabHolder();
        RelativeLayout tab = new RelativeLayout(context);

        holder.content = new LinearLayout(context);
        holder.content.setId(View.generateViewId());
        holder.content.setOrientation(LinearLayout.VERTICAL);
        holder.content.setGravity(Gravity.CENTER_HORIZONTAL);
        boolean hasIcon = entity.getTabSelectedIcon() != 0 || entity.getTabUnselectedIcon() != 0;
        holder.icon = new ImageView(context);
        holder.icon.setVisibility(hasIcon ? VISIBLE : GONE);
        holder.content.addView(holder.icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        holder.title = new TextView(context);
        holder.title.setText(entity.getTabTitle());
        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, hasIcon ? 11 : 15);
        holder.content.addView(holder.title, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tab.addView(holder.content, contentParams);

        holder.msg = new MsgView(context);
        holder.msg.setVisibility(GONE);
        RelativeLayout.LayoutParams msgParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        msgParams.addRule(RelativeLayout.RIGHT_OF, holder.content.getId());
        msgParams.addRule(RelativeLayout.ALIGN_TOP, holder.content.getId());
        tab.addView(holder.msg, msgParams);

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab == position) {
                    if (listener != null) {
                        listener.onTabReselect(position);
                    }
                } else {
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                }
            }
        });
        tabs.add(holder);
        return tab;
    }

    private void updateTabSelection() {
        for (int i = 0; i < tabs.size(); i++) {
            TabHolder holder = tabs.get(i);
            CustomTabEntity entity = tabEntities.get(i);
            boolean selected = i == currentTab;
            holder.title.setTextColor(selected ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            if (icon != 0) {
                holder.icon.setImageResource(icon);
            }
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Selects a tab without calling the listener. */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** Shows the badge of a tab with a number, or as a small dot when num is 0 or less. */
    public void showMsg(int position, int num) {
        MsgView msg = tabs.get(position).msg;
        msg.setText(num > 0 ? String.valueOf(num) : "");
        if (num <= 0) {
            msg.setMinWidth(dp(8));
            msg.setMinHeight(dp(8));
        } else {
            msg.setMinWidth(dp(16));
            msg.setMinHeight(dp(16));
        }
        msg.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        tabs.get(position).msg.setVisibility(GONE);
    }

    /** Moves the badge of a tab: leftPadding dp right of the icon/title, bottomPadding dp up from its top. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        MsgView msg = tabs.get(position).msg;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msg.getLayoutParams();
        lp.leftMargin = dp(leftPadding);
        lp.topMargin = -dp(bottomPadding);
        msg.setLayoutParams(lp);
    }

    public MsgView getMsgView(int position) {
        return tabs.get(position).msg;
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
