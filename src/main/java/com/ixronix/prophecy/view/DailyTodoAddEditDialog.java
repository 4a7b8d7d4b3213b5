/*
 * A bottom dialog for adding or editing a "daily" entry: a short title plus an icon chosen from
 * categories loaded from the server. It opens in add mode, with delete hidden and submit centred
 * at 220dp. `setEditData` switches it to edit mode: it fills the title, shows delete, moves submit
 * to the right at 150dp, and schedules a scroll to the category holding the entry's current icon.
 * Icons appear as a horizontal list of categories, each with its own nested grid. Tapping an icon
 * records `iconId` and swaps the highlight images. A successful save or delete dismisses the
 * dialog and calls `SubmitListener.onSubmit`.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.ixronix.prophecy.http.bean.DiyDailyGetListResp;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.ToastShow;

import java.util.ArrayList;
import java.util.List;

public class DailyTodoAddEditDialog extends BaseBottomDialog {


    @Override
    protected int getLayoutId() {
        return R.layout.daily_todo_edit_dialog;
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_input_count_tip)
    TextView tvInputCountTip;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.iv_event)
    ImageView ivEvent;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_delete)
    RoundTextView tvDelete;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Shared with `iconAdapter` and searched by `scrollTo`. It is cleared and refilled when the
     * icon-list response arrives.
     */
    private List<DiyDailyGetIconListResp.Data> iconData = new ArrayList<>();
    private Adapter iconAdapter;
    /**
     * The view holder and item of the currently highlighted icon. Together they let the next tap
     * restore the previous icon's `qhs` image. Only an icon click sets them.
     */
    private BaseViewHolder selectHelper;
    private DiyDailyGetIconListResp.Data.IconBean selectItem;
    /**
     * Null in add mode. Once set by `setEditData`, it drives both the automatic icon selection in
     * `IconAdapte` and the target of `scrollTo`.
     */
    private DiyDailyGetListResp.Data editData;
    /**
     * Stays 0 in add mode. `setEditData` sets it to the entry's id, and both the save and delete
     * requests send it.
     */
    private int id;
    /**
     * Stays 0 until an icon is tapped or auto-selected in edit mode. Saving without choosing an
     * icon sends that 0.
     */
    private int iconId;
    private boolean canDelete;

    public DailyTodoAddEditDialog(@NonNull Context context, SubmitListener submitListener) {
        super(context);
        this.submitListener = submitListener;
    }

    /**
     * May be null; both success paths check it before calling.
     */
    SubmitListener submitListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivClose.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });
        // These are the add-mode defaults for the delete and submit buttons. `setEditData`
        // overrides them when editing.
        tvDelete.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvDelete, View.GONE);
        tvSubmit.setWidth(DensityUtil.dp2px(220));
        // The cast requires `tvSubmit`'s parent to be a `FrameLayout`; any other parent makes it
        // throw `ClassCastException`.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvSubmit.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        tvSubmit.setLayoutParams(layoutParams);
        tvSubmit.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Unlike the event-record dialog, empty text keeps the dialog open and shows an error
            // toast instead.
            if (etContent.getText().length() > 0) {
                // Sends the current `id` (0 when adding), the typed title and the selected
                // `iconId`.
                addSubscription(HttpConnect.INSTANCE.diyDailySave(id, etContent.getText().toString(), iconId).subscribe(new HttpSubscriber<BaseBean<List<Object>>>(getContext()) {
                    @Override
                    public void onResponse(BaseBean<List<Object>> bean) {
                        dismiss();
                        if (submitListener != null) {
                            submitListener.onSubmit();
                        }
                    }
                }));
            } else {
                ToastShow.showError(getContext(), "填写日常内容");
            }
        });
        iconAdapter = new Adapter(R.layout.item_diy_daily_icon, iconData);
        RVUtils.setLinearLayoutHORIZONTAL(recyclerview, getContext());
        recyclerview.setAdapter(iconAdapter);
        // Categories are requested on each `onCreate`. Until the response arrives the list is
        // empty, so the edit-mode auto-select and scroll have nothing to act on.
        addSubscription(HttpConnect.INSTANCE.diyDailyGetIconList().subscribe(new HttpSubscriber<BaseBean<DiyDailyGetIconListResp>>(getContext()) {
            @Override
            public void onResponse(BaseBean<DiyDailyGetIconListResp> bean) {
                // Clearing before `addAll` means a repeated response replaces the list rather than
                // duplicating it.
                iconData.clear();
                iconData.addAll(bean.getResult().getList());
                iconAdapter.notifyDataSetChanged();
            }
        }));
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the typed text into the `tvContent` preview. The tip shows the length
                // against 6, so three characters give "3/6".
                tvContent.setText(s);
                tvInputCountTip.setText(String.format("%d/6", s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Switches the dialog into edit mode for one existing entry. It also wires the delete button,
     * which `onCreate` leaves without a listener.
     */
    public void setEditData(DiyDailyGetListResp.Data data, boolean canDelete) {
        this.editData = data;
        this.canDelete = canDelete;
        tvTitle.setText("编辑日常");
        tvDelete.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tvDelete, View.VISIBLE);
        tvSubmit.setWidth(DensityUtil.dp2px(150));
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvSubmit.getLayoutParams();
        layoutParams.gravity = Gravity.RIGHT;
        tvSubmit.setLayoutParams(layoutParams);
        // Taking `id` from the entry makes both save and delete act on this entry rather than
        // creating a new one.
        this.id = data.getId();
        tvDelete.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The lambda captures the `canDelete` parameter. When it is false, no request is sent
            // and only an error toast is shown.
            if (canDelete) {
                addSubscription(HttpConnect.INSTANCE.diyDailyDelete(id).subscribe(new HttpSubscriber<BaseBean<List<Object>>>(getContext()) {
                    @Override
                    public void onResponse(BaseBean<List<Object>> bean) {
                        dismiss();
                        if (submitListener != null) {
                            submitListener.onSubmit();
                        }
                    }
                }));
            } else {
                ToastShow.showError(getContext(), "必须保留一个日常");
            }
        });
        tvContent.setText(data.getTitle());
        // `setText` also fires the watcher, which refreshes the preview and count. The selection
        // then puts the cursor after the last character.
        etContent.setText(data.getTitle());
        etContent.setSelection(data.getTitle().length());
        // Scrolling is deferred 200 ms through `tvTitle`'s message queue. `scrollTo` reads
        // `iconData` as it stands at that moment, so if the categories have not arrived yet the
        // loop exits immediately with an index of 0.
        tvTitle.postDelayed(() -> {
            scrollTo();
        }, 200);
    }

    // Scrolls to the first category holding the edited item's icon; ends at iconData.size() when none does.
    private void scrollTo() {
        // The labelled break leaves both loops at once, so `scrollIndex` keeps the matching
        // category's position. If the icon sits in the second category, the result is 1.
        int scrollIndex = 0;
        search:
        for (; scrollIndex < iconData.size(); scrollIndex++) {
            List<DiyDailyGetIconListResp.Data.IconBean> icon_list = iconData.get(scrollIndex).getList();
            for (int j = 0; j < icon_list.size(); j++) {
                DiyDailyGetIconListResp.Data.IconBean iconBean = icon_list.get(j);
                // When `editData` is null this never matches, so the outer loop runs to the end.
                if (editData != null && editData.getIcon_id() == iconBean.getId()) {
                    break search;
                }
            }
        }
        recyclerview.scrollToPosition(scrollIndex);
    }

    /**
     * Binds one row per category: its title plus a nested horizontal grid of that category's
     * icons.
     */
    private class Adapter extends BaseQuickAdapter<DiyDailyGetIconListResp.Data, BaseViewHolder> {
        public Adapter(@Nullable int layoutResId, List<DiyDailyGetIconListResp.Data> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DiyDailyGetIconListResp.Data item) {
            helper.setText(R.id.tv_category, item.getTitle());
            RecyclerView recyclerview = helper.getView(R.id.recyclerview);
            // The span count is the smaller of the icon count and 2. One icon gives a single row;
            // five icons give two rows.
            RVUtils.setGridLayoutHorizontal(recyclerview, DailyTodoAddEditDialog.this.getContext(), item.getList().size() < 2 ? item.getList().size() : 2);
            // Each bind creates a new inner adapter over the category's own icon list.
            recyclerview.setAdapter(new IconAdapte(R.layout.item_diy_daily_icon_detail, item.getList()));
        }

        private class IconAdapte extends BaseQuickAdapter<DiyDailyGetIconListResp.Data.IconBean, BaseViewHolder> {
            public IconAdapte(@Nullable int layoutResId, List<DiyDailyGetIconListResp.Data.IconBean> data) {
                super(layoutResId, data);
            }

            @Override
            protected void convert(BaseViewHolder holder, DiyDailyGetIconListResp.Data.IconBean item) {
                GlideUtil.load(DailyTodoAddEditDialog.this.getContext(), item.getQhs_icon(), (ImageView) holder.getView(R.id.iv_icon));
                if (holder == selectHelper && item != selectItem) {
                    selectHelper = null;
                }
                // A tap stores the icon's id, then restores the previously selected icon to its
                // `qhs` image. Next it records the new selection and draws the `cs` image on both
                // the tapped icon and the `ivEvent` preview.
                holder.itemView.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    iconId = item.getId();
                    // There is nothing to restore on the first pick, when no icon has been
                    // selected yet.
                    if (selectItem != null && selectHelper != null) {
                        GlideUtil.load(DailyTodoAddEditDialog.this.getContext(), selectItem.getQhs_icon(), (ImageView) selectHelper.getView(R.id.iv_icon));
                    }
                    selectItem = item;
                    selectHelper = holder;
                    GlideUtil.load(DailyTodoAddEditDialog.this.getContext(), item.getCs_icon(), (ImageView) holder.getView(R.id.iv_icon));
                    GlideUtil.load(DailyTodoAddEditDialog.this.getContext(), item.getCs_icon(), ivEvent);
                });
                // In edit mode, binding the icon whose id equals `editData`'s `icon_id` simulates
                // a tap, so that icon shows as selected and `iconId` is set. This happens only
                // while no icon has been selected yet.
                if (editData != null && selectItem == null) {
                    if (editData.getIcon_id() == item.getId()) {
                        holder.itemView.performClick();
                    }
                }
            }
        }
    }

    /**
     * Called after either a save or a delete succeeds. It receives no argument saying which of the
     * two happened.
     */
    public interface SubmitListener {
        void onSubmit();
    }
}
