/*
 * Bottom dialog that creates or edits one timeline node. The caller passes a
 * TimeManageGetListResp.Data to setEditData, which fills the title, type label and text, wires
 * delete and submit, and starts loading the icon catalogue. The catalogue arrives as categories:
 * Adapter shows each one with a nested IconAdapte grid, and tapping an icon records it in
 * selectItem. Submit writes the text and chosen icon id back into the same data object and saves
 * it, while delete removes the node by id; both then notify SubmitListener and close the dialog.
 * setEditData must follow onCreate, because the icon response uses iconAdapter, which onCreate
 * creates.
 */
package com.ixronix.prophecy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DiyDailyGetIconListResp;
import com.ixronix.prophecy.http.bean.TimeManageGetListResp;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.TextUtils;
import com.ixronix.prophecy.utils.ToastShow;

import java.util.ArrayList;
import java.util.List;

public class LifePointEditDialog extends BaseBottomDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_life_point_type)
    TextView tvLifePointType;
    @BindView(R.id.tv_life_point_value)
    TextView tvLifePointValue;
    @BindView(R.id.rl_life_point)
    RelativeLayout rlLifePoint;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_input_count_tip)
    TextView tvInputCountTip;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_delete)
    RoundTextView tvDelete;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Id of the node being edited, copied from editData in setEditData.
     */
    private int id;
    private TimeManageGetListResp.Data editData;
    /**
     * Shared by reference with iconAdapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    List<DiyDailyGetIconListResp.Data> iconData = new ArrayList<>();
    Adapter iconAdapter;
    /**
     * Currently chosen icon and the holder showing it; submit is refused while selectItem is null,
     * and the holder is used to restore the old icon's look when another is picked.
     */
    private DiyDailyGetIconListResp.Data.IconBean selectItem;
    private BaseViewHolder selectViewHolder;
    SubmitListener submitListener;

    /**
     * Labels indexed by the node's type; index 0 is empty, so getType() must return 0 to 4 or the
     * lookup in setEditData throws.
     */
    private String[] types = new String[]{"", "节点以年月显示", "节点以年份显示", "节点以年龄显示", "节点为教育程度"};
    private int iconId;

    public LifePointEditDialog(@NonNull Context context, SubmitListener listener) {
        super(context);
        this.submitListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.life_point_edit_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The close button only dismisses; nothing is saved.
        ivClose.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });
        // Built over the shared iconData list, which is empty until getIconList's response fills
        // it.
        iconAdapter = new Adapter(R.layout.item_diy_daily_icon, iconData);

        RVUtils.setLinearLayoutHORIZONTAL(recyclerview, getContext());
        recyclerview.setAdapter(iconAdapter);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against the 28-character cap set below; for example, 5
                // characters gives "5/28".
                tvInputCountTip.setText(String.format("%d/28", s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        CommonUtils.setEditTextInputSpaceAndLength(etContent, 28);
        rlLifePoint.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            LifePointPickerWheelDialog pickerWheelDialog = new LifePointPickerWheelDialog(getContext());
            pickerWheelDialog.show();
            VdsAgent.showDialog((Dialog) pickerWheelDialog);
            // The picker returns one string: its first 7 characters become the type label and the
            // rest the value, so the string must be at least 7 characters long or substring
            // throws.
            pickerWheelDialog.setEditData(editData, s -> {
                tvLifePointType.setText(s.substring(0, 7));
                tvLifePointValue.setText(s.substring(7));
            });
        });
    }

    private void getIconList() {
        addSubscription(HttpConnect.INSTANCE.diyDailyGetIconList().subscribe(new HttpSubscriber<BaseBean<DiyDailyGetIconListResp>>(getContext()) {
            @Override
            public void onResponse(BaseBean<DiyDailyGetIconListResp> bean) {
                // Clearing before adding means a repeated load replaces the categories instead of
                // appending duplicates.
                iconData.clear();
                iconData.addAll(bean.getResult().getList());
                iconAdapter.notifyDataSetChanged();
                // The scroll runs on the UI thread 200 ms later rather than inside this callback.
                ivClose.postDelayed(() -> LifePointEditDialog.this.scrollTo(), 200);
            }
        }));
    }

    public void setEditData(TimeManageGetListResp.Data editData) {
        this.editData = editData;
        this.id = editData.getId();
        // Alias used inside the anonymous subscribers, where this would mean the subscriber
        // itself.
        LifePointEditDialog that = this;
        // Non-empty content marks an existing node: edit title and a visible delete button.
        // Otherwise it is a new node, delete is hidden and submit is widened to 220 dp.
        if (TextUtils.isNotEmpty(editData.getContent())) {
            tvTitle.setText("编辑人生节点");
            tvDelete.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvDelete, View.VISIBLE);
        } else {
            tvTitle.setText("设置人生节点");
            tvDelete.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvDelete, View.GONE);
            // The cast assumes the submit button sits inside a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvSubmit.getLayoutParams();
            layoutParams.width = DensityUtil.dp2px(220);
            tvSubmit.setLayoutParams(layoutParams);
        }
        tvLifePointType.setText(types[this.editData.getType()]);
        tvLifePointValue.setText(this.editData.getDiy_title());
        tvDelete.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Deletes by the id held in editData; on success the listener is told first, then the
            // dialog closes.
            addSubscription(HttpConnect.INSTANCE.timeManageDelete(editData.getId())
                    .subscribe(new HttpSubscriber<BaseBean<List<Object>>>(that.getContext()) {
                        @Override
                        public void onResponse(BaseBean<List<Object>> bean) {
                            ToastShow.showCorrect(that.getContext(), "删除节点成功!");
                            if (submitListener != null) {
                                submitListener.onSubmit();
                            }
                            dismiss();
                        }
                    }));
        });
        tvSubmit.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Order of checks: empty text is reported before a missing icon.
            if (etContent.length() <= 0) {
                ToastShow.showError(getContext(), "内容不能为空");
                return;
            }
            if (selectItem == null) {
                ToastShow.showError(getContext(), "图标不能为空");
                return;
            }
            // Mutates the caller's object in place, so the new text and icon id stay in it even if
            // the save request fails.
            that.editData.setContent(etContent.getText().toString());
            that.editData.setIcon_id(selectItem.getId());
            addSubscription(HttpConnect.INSTANCE.timeManageSave(CommonUtilsKt.INSTANCE.getMapFromTimeManageData(that.editData))
                    .subscribe(new HttpSubscriber<BaseBean<List<Object>>>(that.getContext()) {
                        @Override
                        public void onResponse(BaseBean<List<Object>> bean) {
                            if (submitListener != null) {
                                submitListener.onSubmit();
                            }
                            dismiss();
                        }
                    }));
        });
        // Runs after the watcher from onCreate is attached, so the count tip reflects the existing
        // content.
        etContent.setText(editData.getContent());

        // Loads the icons last, once editData is set, because their binding and the scroll both
        // compare against editData's icon id.
        getIconList();

    }

    // Scrolls to the category holding the edited icon; with no match the position ends past the last category.
    final void scrollTo() {
        // pos only advances on the outer loop, so on a match it holds the index of the category
        // containing the icon.
        int pos = 0;
        breakHere:
        for (; pos < iconData.size(); pos++) {
            DiyDailyGetIconListResp.Data data = iconData.get(pos);
            for (DiyDailyGetIconListResp.Data.IconBean bean : data.getList()) {
                if (this.editData != null && this.editData.getIcon_id() == bean.getId()) {
                    break breakHere;
                }
            }
        }
        recyclerview.scrollToPosition(pos);
    }

    /**
     * Outer adapter: one row per category, each with a title and its own horizontal grid of icons.
     */
    class Adapter extends BaseQuickAdapter<DiyDailyGetIconListResp.Data, BaseViewHolder> {


        public Adapter(@Nullable int layoutResId, List<DiyDailyGetIconListResp.Data> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DiyDailyGetIconListResp.Data item) {
            helper.setText(R.id.tv_category, item.getTitle());
            RecyclerView recyclerView = helper.getView(R.id.recyclerview);
            // Rows are capped at 2: 5 icons give 2 rows, 1 icon gives 1.
            RVUtils.setGridLayoutHorizontal(recyclerView, LifePointEditDialog.this.getContext(), item.getList().size() < 2 ? item.getList().size() : 2);

            // A fresh inner adapter is created on every bind over that category's icon list.
            IconAdapte iconAdapte = new IconAdapte(R.layout.item_diy_daily_icon_detail, item.getList());
            recyclerView.setAdapter(iconAdapte);
        }

        private class IconAdapte extends BaseQuickAdapter<DiyDailyGetIconListResp.Data.IconBean, BaseViewHolder> {


            public IconAdapte(@Nullable int layoutResId, List<DiyDailyGetIconListResp.Data.IconBean> data) {
                super(layoutResId, data);
            }

            @Override
            protected void convert(BaseViewHolder helper, DiyDailyGetIconListResp.Data.IconBean item) {
                GlideUtil.load(LifePointEditDialog.this.getContext(), item.getQhs_icon(), helper.getView(R.id.iv_icon));
                if (helper == selectViewHolder && item != selectItem) {
                    selectViewHolder = null;
                }
                helper.itemView.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    iconId = item.getId();
                    // Puts the previously chosen icon back to its qhs_icon image before marking
                    // the new one with its cs_icon image.
                    if (selectItem != null && selectViewHolder != null) {
                        GlideUtil.load(LifePointEditDialog.this.getContext(), selectItem.getQhs_icon(),
                                selectViewHolder.getView(R.id.iv_icon));
                    }
                    selectItem = item;
                    selectViewHolder = helper;
                    GlideUtil.load(LifePointEditDialog.this.getContext(), item.getCs_icon(),
                            helper.getView(R.id.iv_icon));
                });
                // Selects the node's existing icon automatically on bind, so an unchanged edit can
                // be submitted without a tap; this happens only while no icon is chosen yet.
                if (selectItem == null && LifePointEditDialog.this.editData != null
                        && LifePointEditDialog.this.editData.getIcon_id() == item.getId()) {
                    helper.itemView.performClick();
                }
            }
        }
    }

    /**
     * Called after a successful delete or save, just before the dialog dismisses.
     */
    public interface SubmitListener {

        void onSubmit();
    }
}
