/*
 * Edits one contact's relationship category and remark. onCreate reads the contact id, and
 * initView wires a list whose rows are relationship categories, then asks the presenter for the
 * app config and for the contact's current relationship. The config reply builds one row per
 * category, and each row gets a TagHolder whose CustomTagAdapter shows that category's sub-types
 * as tags. The relationship reply fills the header and sets relationshipId. getView uses
 * relationshipId to pre-check the matching tag, and tag selection overwrites it. Submitting sends
 * relationshipId with its owning category, and a successful save returns RESULT_OK and closes the
 * screen.
 */
package com.ixronix.prophecy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.common.bean.AppConfigBean.Config;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.RelationshipByIdResp;
import com.ixronix.prophecy.ui.contract.ContactInfoEditContract;
import com.ixronix.prophecy.ui.presenter.ContactInfoEditPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.view.CheckableTextView;
import com.ixronix.prophecy.view.RelationTagItemDecoration;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ContactInfoEditActivity extends BaseActivity<ContactInfoEditPresenter> implements ContactInfoEditContract.View {

    /**
     * Puts the request code in a static field so that updateRelationshipResp can read it after the
     * save. The contact id goes into the "id" extra that onCreate reads.
     */
    public static void startSelf(Activity pContext, int uId, int requestCode) {
        ContactInfoEditActivity.requestCode = requestCode;
        Intent intent = new Intent(pContext, ContactInfoEditActivity.class);
        intent.putExtra("id", uId);
        pContext.startActivityForResult(intent, requestCode);
    }

    /**
     * Static, so the last startSelf call sets it for every instance. A value of 1 makes a
     * successful save also open RelationReportActivity for the same user.
     */
    private static int requestCode;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_title)
    TextView tvTitle; //标题
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.go_back)
    RelativeLayout goBack;

    @Override
    public void updateRelationshipResp(BaseBean<List> baseBean) {
        // Runs only on a successful response. setResult comes before finish so the caller's
        // onActivityResult receives RESULT_OK.
        if (CommonUtils.checkResp(baseBean)) {
            ToastShow.showCorrect(this, "保存成功");
            setResult(RESULT_OK);
            if (requestCode == 1) {
                RelationReportActivity.startSelf(pContext, userId);
            }
            finish();
        }
    }

    private int userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so userId is already set for whatever the base class runs
        // there. It stays -1 when the extra is missing, and 0 when there is no intent.
        if (getIntent() != null) {
            userId = getIntent().getIntExtra("id", -1);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getRelationshipByIdResp(BaseBean<RelationshipByIdResp> baseBean) {
        if (CommonUtils.checkResp(baseBean)) {
            relationshipBean = baseBean.getResult().getData();
            GlideUtil.load(this, relationshipBean.getAvatar(), ivHeader, R.drawable.user_avatar);
            tvName.setText(relationshipBean.getNick_name());
            // A from value of 2 shows the phone number, or "未绑定" when the phone is empty. Any
            // other value shows "非通讯录好友" instead.
            if (relationshipBean.getFrom() == 2) {
                tvPhoneNumber.setText("手机号：" + (TextUtils.isEmpty(relationshipBean.getPhone()) ? "未绑定" : relationshipBean.getPhone()));
            } else {
                tvPhoneNumber.setText("非通讯录好友");
            }

            // An empty remark leaves the field's current content untouched.
            if (!TextUtils.isEmpty(relationshipBean.getRemark())) {
                tvComment.setText(relationshipBean.getRemark());
            }
            // A value of 0 means no relationship is set, so the submit button keeps its default
            // look. notifyDataSetChanged rebinds the rows so getView can check the tag whose
            // sub_type_id equals relationshipId. The replies may arrive in either order: if the
            // config comes second, its rows are built with relationshipId already set.
            relationshipId = relationshipBean.getRelationship();
            if (relationshipId != 0) {
                tvSubmit.setBackgroundColor(MyApp.getPrimaryColor());
                tvSubmit.setTextColor(getResources().getColor(R.color.button_text_color));
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Binds one row's TagFlowLayout to its adapter and select listener. Every holder goes into the
     * activity's holders list so that a selection in one row can reset all the others.
     */
    private class TagHolder {
        ContactInfoEditActivity getActivity() {
            return ContactInfoEditActivity.this;
        }

        TagFlowLayout.OnTagClickListener clickListener;
        TagFlowLayout.OnSelectListener selectListener;

        TagFlowLayout tagFlowLayout;
        CustomTagAdapter customTagAdapter;

        public TagHolder setTags(TagFlowLayout tagFlowLayout, List<Config.RelationshipType.SubTypeList> tags) {
            customTagAdapter = new CustomTagAdapter(tags);
            this.tagFlowLayout = tagFlowLayout;

            // 当前 Holder 设置给 selectListener 内部使用
           final TagHolder holder = this;
            selectListener = new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    if (getActivity().checkableTextView != null) {
                        getActivity().checkableTextView.setChecked(false);
                    }
                    // Tapping the selected tag again unselects it and leaves no choice to submit.
                    if (selectPosSet.isEmpty()) {
                        relationshipId = 0;
                        return;
                    }
                    // A row holds at most one selected tag (max_select), and setSelectIndex also
                    // overwrites the activity's relationshipId.
                    holder.customTagAdapter.setSelectIndex(new ArrayList<Integer>(selectPosSet).get(0));
                    // Re-setting the adapter on every other row re-inflates its tags.
                    // relationshipId now points into this row, so no tag elsewhere is re-checked,
                    // and only one tag across all rows looks selected.
                    for (TagHolder tagHolder : getActivity().holders) {
                        CustomTagAdapter adapter = tagHolder.getCustomTagAdapter();
                        if (holder.customTagAdapter != adapter) {
                            tagHolder.getTagFlowLayout().setAdapter(adapter);
                        }
                    }
                    tvSubmit.setBackgroundColor(MyApp.getPrimaryColor());
                    tvSubmit.setTextColor(getActivity().getResources().getColor(R.color.button_text_color));
                }
            };
            this.tagFlowLayout.setAdapter(customTagAdapter);
            customTagAdapter.setSelected(0, null);
            this.tagFlowLayout.setOnSelectListener(selectListener);

            return this;
        }

        public CustomTagAdapter getCustomTagAdapter() {
            return customTagAdapter;
        }

        public TagFlowLayout getTagFlowLayout() {
            return tagFlowLayout;
        }

    }

    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;

    /**
     * The tag view that getView pre-checked from server data. The first user selection unchecks
     * it.
     */
    private CheckableTextView checkableTextView;

    private class CustomTagAdapter extends TagAdapter<Config.RelationshipType.SubTypeList> {

        public CustomTagAdapter(List<Config.RelationshipType.SubTypeList> datas) {
            super(datas);
        }

        private int selectIndex;
        private TagFlowLayout tagFlowLayout;
        private ArrayList<TextView> views = new ArrayList<>();

        public void setTagFlowLayout(TagFlowLayout tagFlowLayout) {
            this.tagFlowLayout = tagFlowLayout;
        }

        @Override
        public View getView(FlowLayout parent, int position, Config.RelationshipType.SubTypeList tag) {
            // Inflated with attachToRoot false, because the flow layout adds the returned view
            // itself.
            CheckableTextView tv = (CheckableTextView) LayoutInflater.from(ContactInfoEditActivity.this).inflate(R.layout.relation_tag, tagFlowLayout, false);
            tv.setText(tag.getSub_type_name());
            // Pre-checks the tag that matches the relationship loaded from the server, or the
            // latest selection when the row is rebuilt.
            if (relationshipId == tag.getSub_type_id()) {
                tv.setChecked(true);
                checkableTextView = tv;
            }
            views.add(tv);
            return tv;
        }

        /**
         * Maps the row position to its sub-type and stores that sub-type's id as relationshipId,
         * which is the value submit sends.
         */
        public void setSelectIndex(int selectIndex) {
            this.selectIndex = selectIndex;
            Config.RelationshipType.SubTypeList item = getItem(selectIndex);
            relationshipId = item.getSub_type_id();

        }

        public void clearAllSelect() {
            int size = tagFlowLayout.getChildCount();
            for (int i = 0; i < size; i++) {
                TagView childAt = (TagView) tagFlowLayout.getChildAt(i);
                childAt.setChecked(false);
            }
        }
    }

    private ArrayList<TagHolder> holders = new ArrayList<>();

    @Override
    public void responseCallback(BaseBean<AppConfigBean> resp) {
        // Categories with id 0 are skipped. categorys and types are filled in the same order, so
        // decoration header i belongs to list row i.
        if (CommonUtils.checkResp(resp)) {
            config = resp.getResult().getConfig();
            List<String> categorys = new ArrayList<>();
            for (Config.RelationshipType relationship : config.getRelationshipType()) {
                if (relationship.getId() != 0) {
                    categorys.add(relationship.getType());
                    types.add(relationship);
                }
            }
            itemDecoration.setCategorys(categorys);

            // data holds only the indices into types. For example, three non-zero categories give
            // [0, 1, 2], and convert uses each value to pick types.get(value).
            for (int i = 0; i < types.size(); i++) {
                data.add(i);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Category list aligned by index with data and with the decoration's headers.
     */
    private List<Config.RelationshipType> types = new ArrayList<>();
    private Adapter adapter;
    private RelationTagItemDecoration itemDecoration;
    private RelationshipByIdResp.RelationshipBean relationshipBean;
    private AppConfigBean.Config config;
    /**
     * The selected sub-type id. A value of 0 or below means nothing is chosen, and submit then
     * does nothing.
     */
    private int relationshipId;

    @Override
    protected void initView() {
        setHeaderTitle("修改信息");
        // The view is attached before either request goes out, so replies can reach the callbacks
        // above.
        mPresenter.attachView(this, this);
        RVUtils.setLinearLayout(recyclerview, this);
        // The adapter wraps the data list itself, which responseCallback fills later before
        // notifying.
        adapter = new Adapter(R.layout.item_relation_tag, data);
        itemDecoration = new RelationTagItemDecoration(this);
        recyclerview.addItemDecoration(itemDecoration);
        recyclerview.setAdapter(adapter);
        mPresenter.getAppConfig();
        mPresenter.getRelationshipById(userId);
    }

    private class Adapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public Adapter(int layoutResId, List<Integer> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer position) {
            TagFlowLayout tagFlowLayout = helper.getView(R.id.tagFlowLayout);
            holders.add(new TagHolder().setTags(tagFlowLayout, types.get(position).getSub_type_list()));
            // Keeps each row's view from being recycled into another category, so its tags and
            // select listener stay with the category they were built for.
            helper.setIsRecyclable(false);
        }
    }

    private ArrayList<Integer> data = new ArrayList<>();
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;               //头像
    @BindView(R.id.tv_name)
    TextView tvName;                        //人名
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;                 //手机号
    @BindView(R.id.tv_comment)
    EditText tvComment;                     //备注信息
    @BindView(R.id.tv_submit)
    TextView tvSubmit;                      //提交按钮

    @OnClick(R.id.tv_submit)
    public void onTvSubmitClicked() {
        // Nothing is sent until a sub-type is chosen.
        if (relationshipId <= 0 || config == null) {
            return;
        }
        // Finds the category whose sub-type list contains relationshipId. break leaves only the
        // inner loop, so a later matching category would win. For example, sub-type 12 listed
        // under category 3 sends updateRelationship(userId, 3, 12, remark). categorys stays 0 when
        // no category matches.
        int categorys = 0;
        for (Config.RelationshipType relationship : config.getRelationshipType()) {
            for (Config.RelationshipType.SubTypeList subTypeList : relationship.getSub_type_list()) {
                if (subTypeList.getSub_type_id() == relationshipId) {
                    categorys = relationship.getId();
                    break;
                }
            }
        }
        mPresenter.updateRelationship(userId, categorys, relationshipId, tvComment.getText().toString());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_info_edit;
    }

}
