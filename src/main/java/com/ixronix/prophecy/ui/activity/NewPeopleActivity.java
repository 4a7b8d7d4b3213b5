/*
 * Lists newly joined people with relationship type 0 and lets the user open a contact editor for
 * each. initView attaches the presenter, sets up a linear list backed by datas and requests type 0
 * relationships. onResume requests them again, so returning from the editor reloads the list.
 * responseCallback refills datas with type 0 entries only, closes the screen when none are left,
 * and otherwise refreshes the adapter and the count text.
 */
package com.ixronix.prophecy.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.RelationshipResp;
import com.ixronix.prophecy.ui.contract.NewPeopleContract;
import com.ixronix.prophecy.ui.presenter.NewPeoplePresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.RVUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NewPeopleActivity extends BaseActivity<NewPeoplePresenter> implements NewPeopleContract.View {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_relation_desc)
    TextView tvRelationDesc;

    /**
     * Shared with the adapter, so it is only cleared and refilled in place and never reassigned.
     */
    ArrayList<RelationshipResp.RelationshipBean> datas = new ArrayList<>();
    private Adapter adapter;

    @Override
    public void responseCallback(BaseBean<RelationshipResp> bean) {
        // A response that fails checkResp is ignored, and the list keeps its previous contents.
        if (CommonUtils.checkResp(bean)) {
            datas.clear();
            for (RelationshipResp.RelationshipBean dataBean : bean.getResult().getData()) {
                // Entries are filtered again here, so only type 0 entries are kept even if the
                // response holds others.
                if (dataBean.getRelationship_type() == 0) {
                    datas.add(dataBean);
                }
            }
            // With no people left, for example after the last one has been edited, the screen
            // closes without updating the list.
            if (datas.isEmpty()) {
                this.finish();
                return;
            }
            adapter.notifyDataSetChanged();
            // Example: with 3 entries the text says 3 friends have joined, then asks the user to
            // complete their relationships so predictions improve.
            tvRelationDesc.setText(String.format("有%d个好友加入了不南\n完善他们与你的关系，让你的预测模型更准确", datas.size()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting again on every resume shows changes made in ContactInfoEditActivity.
        mPresenter.getRelationshipByType(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_people;
    }


    @Override
    protected void initView() {
        setHeaderTitle("新加入的人");
        // Must run before any presenter request, so that responses can reach responseCallback.
        mPresenter.attachView(this, this);
        // Pull-to-refresh is turned off; the list reloads in onResume instead.
        refreshLayout.setEnableRefresh(false);
        RVUtils.setLinearLayout(recyclerview, this);
        adapter = new Adapter(R.layout.item_new_people, datas);
        recyclerview.setAdapter(adapter);
        mPresenter.getRelationshipByType(0);

    }

    /**
     * 打开该好友的联系人编辑页
     */
    private void handleAdd(View view) {
        // convert stored the row's bean as the button tag, so the clicked button leads straight to
        // its person.
        RelationshipResp.RelationshipBean tag = (RelationshipResp.RelationshipBean) view.getTag();
        ContactInfoEditActivity.startSelf(this, tag.getOther_user_id(), 1);

    }

    /**
     * Binds each RelationshipBean to an item_new_people row: avatar, nickname, where the person
     * came from and an add button.
     */
    private class Adapter extends BaseQuickAdapter<RelationshipResp.RelationshipBean, BaseViewHolder> {

        public Adapter(int layoutResId, List<RelationshipResp.RelationshipBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RelationshipResp.RelationshipBean item) {
            GlideUtil.load(NewPeopleActivity.this, item.getAvatar(), (ImageView) helper.getView(R.id.iv_header));
            RequestOptions options = new RequestOptions();
            options.placeholder(R.color.colorEEE);
            Glide.with(NewPeopleActivity.this).load(item.getAvatar()).apply(options).into((ImageView) helper.getView(R.id.iv_header));
            TextUtils.isEmpty(item.getName());
            helper.setText(R.id.tv_name, item.getNick_name());
            // getFromTextByType turns the from code into display text, which is prefixed with the
            // word for "from".
            helper.setText(R.id.tv_time, String.format("来自%s", CommonUtils.getFromTextByType(item.getFrom())));
            // The bean is stored on the add button so that handleAdd can read it without looking
            // up a position.
            helper.setTag(R.id.tv_add, item);
            helper.setOnClickListener(R.id.tv_add, v -> {
                VdsAgent.lambdaOnClick(v);
                handleAdd(v);
            });
        }
    }
}
