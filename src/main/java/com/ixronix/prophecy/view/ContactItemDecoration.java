/*
 * Groups a contact list visually by relationship. Instead of reserving space through outRect, the
 * decoration inserts or toggles a title TextView at the top of each item view. The title shows
 * only on the first item of a run that shares a relationship id. The caller supplies the bound
 * list through setDatas, and getRelationNameById turns each id into the title text by searching
 * the app config's relationship types. onDraw and onDrawOver only defer to the base class.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.bean.RelationshipResp;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.ListUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContactItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Holds the application context, not the passed one, so the decoration does not keep an
     * Activity alive; it is used to build the title view and convert dp margins.
     */
    private Context mContext;

    /**
     * Must hold the same list as the adapter, indexed by adapter position; it starts empty, so
     * getItemOffsets returns early until setDatas is called.
     */
    private List<RelationshipResp.RelationshipBean> datas = new ArrayList<>();

    public ContactItemDecoration(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    /**
     * 在每组关系的第一项顶部插入并显示关系名称标题，其余项隐藏标题
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (ListUtil.isEmpty(datas)) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position >= datas.size()) {
            return;
        }

        // A title shows at position 0, or when the relationship id differs from the previous
        // item's; for example, ids [3, 3, 5] give titles at positions 0 and 2 only.
        boolean showTitle = position == 0
                || (datas.size() > position
                && datas.get(position - 1).getRelationship() != datas.get(position).getRelationship());


        String relationName = getRelationNameById(datas.get(position).getRelationship());
        // Requires every item root to be a LinearLayout, since the title is added to it as a
        // child.
        LinearLayout itemView = (LinearLayout) view;
        TextView tvTitle = view.findViewById(R.id.tv_title);

        if (showTitle && !TextUtils.isEmpty(relationName)) {
            // Item views are recycled, so the title is created once per item view and reused;
            // later binds only change its text and visibility.
            if (tvTitle == null) {
                tvTitle = new TextView(mContext);
                tvTitle.setId(R.id.tv_title);
                tvTitle.setTextColor(Color.parseColor("#8890A1"));//#8890A1
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = DensityUtil.dp2px(mContext, 20);
                lp.topMargin = DensityUtil.dp2px(mContext, 7);
                lp.bottomMargin = DensityUtil.dp2px(mContext, 7);
                // Index 0 places the title above the item's existing children.
                itemView.addView(tvTitle, 0, lp);
            }
            tvTitle.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) tvTitle, View.VISIBLE);
            tvTitle.setText(relationName);
        } else {
            // A recycled view that once headed a group keeps its title view, so it must be hidden
            // here or a stale heading would appear mid-group.
            if (tvTitle != null) {
                tvTitle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) tvTitle, View.GONE);
            }
        }
    }

    /**
     * Returns an empty string when no config is loaded or no sub-type matches, which makes
     * getItemOffsets hide the title.
     */
    private String getRelationNameById(int relationId){
        // Id 10000 gets a fixed label without consulting the config.
        if(relationId == 10000){
            return "自己";
        }
        String relationName = "";
        AppConfigBean configBean = MyApp.getAppConfig();
        if(configBean == null){
            return "";
        }
        List<AppConfigBean.Config.RelationshipType> relationList = configBean.getConfig().getRelationshipType();
        Iterator<AppConfigBean.Config.RelationshipType> iterator = relationList.iterator();
        // Scans every sub-type of every relationship type; the break leaves only the inner loop,
        // so if an id appears under several types the last match is returned.
        while (iterator.hasNext()){
            AppConfigBean.Config.RelationshipType type = iterator.next();
            List<AppConfigBean.Config.RelationshipType.SubTypeList> typeList = type.getSub_type_list();

            for(AppConfigBean.Config.RelationshipType.SubTypeList subType : typeList){
                if(subType.getSub_type_id() == relationId){
                    relationName = subType.getSub_type_name();
                    break;
                }
            }
        }
        return relationName;
    }

    /**
     * Stores the reference, not a copy; call it whenever the adapter's list changes so positions
     * line up.
     */
    public void setDatas(List<RelationshipResp.RelationshipBean> datas) {
        this.datas = datas;
    }
}
