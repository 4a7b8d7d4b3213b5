/*
 * A bottom dialog that shows one daily item's title, icon, task content, tip and optional link,
 * and lets the user delete the item through a server request. Callers construct it with a
 * SubmitListener and then call setEditData. setEditData touches the bound views, so it must run
 * after they are bound. The delete button checks canDelete, sends diyDailyDelete with the item id
 * and, on response, dismisses the dialog and calls onSubmit.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundTextView;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DiyDailyGetListResp;
import com.ixronix.prophecy.ui.activity.CustomWebviewActivity;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.TextUtils;
import com.ixronix.prophecy.utils.ToastShow;

import java.util.List;

public class RecommendDailyEventDeleteDialog extends BaseBottomDialog {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.tv_event_content)
    RoundTextView tvEventContent;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_goto)
    TextView tvGoto;
    @BindView(R.id.tv_delete)
    RoundTextView tvDelete;

    @Override
    protected int getLayoutId() {
        return R.layout.recommend_daily_event_delete_dialog;

    }

    /**
     * Both are set together by setEditData. When editData is null the delete button does nothing,
     * and when canDelete is false the request is blocked.
     */
    private DiyDailyGetListResp.Data editData;
    private boolean canDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivClose.setOnClickListener(v -> {
            dismiss();
        });

        tvDelete.setOnClickListener(v -> {
            // When deletion is not allowed, an error toast is shown instead of calling the server.
            // The toast text says one item must be kept.
            if (!canDelete) {
                ToastShow.showError(getContext(), "必须保留一个日常");
                return;
            }
            if (editData != null) {
                // The subscription is registered through addSubscription. dismiss and onSubmit run
                // only from onResponse, so the dialog stays open until a response is handled
                // there.
                addSubscription(HttpConnect.INSTANCE.diyDailyDelete(editData.getId()).subscribe(new HttpSubscriber<BaseBean<List<Object>>>(getContext()) {
                    @Override
                    public void onResponse(BaseBean<List<Object>> data) {
                        dismiss();
                        if (submitListener != null) {
                            submitListener.onSubmit();
                        }
                    }
                }));
            }
        });
    }

    /**
     * Assumes editData and its task_info are non-null. If colorful content is present, the content
     * is shown with that part bolded and highlighted in the given colour; otherwise the plain
     * content is shown. The link button is made visible and wired only when expandLink is
     * non-empty. Its label is replaced only when link text is given; otherwise it keeps its layout
     * text.
     */
    public void setEditData(DiyDailyGetListResp.Data editData, boolean canDelete) {
        this.editData = editData;
        this.canDelete = canDelete;

        tvTitle.setText(editData.getTitle());

        GlideUtil.load(getContext(), editData.getCs_icon(), ivIcon);

        if (TextUtils.isNotEmpty(editData.getTask_info().getColorful_content())) {
            tvEventContent.setText(CommonUtils.spannBoldHightlightString(editData.getTask_info().getContent(), editData.getTask_info().getColorful_content(), 0xFF7A4C00));
        } else {
            tvEventContent.setText(editData.getTask_info().getContent());
        }

        tvTips.setText(editData.getTask_info().getExpand());
        if (TextUtils.isNotEmpty(editData.getTask_info().getExpandLink())) {
            tvGoto.setVisibility(View.VISIBLE);
            tvGoto.setOnClickListener(v -> {
                CustomWebviewActivity.startSelf(getContext(), editData.getTask_info().getExpandLink(), "");
            });
            if (TextUtils.isNotEmpty(editData.getTask_info().getExpandLink_text())) {
                tvGoto.setText(editData.getTask_info().getExpandLink_text());

            }
        }
    }

    public interface SubmitListener {
        void onSubmit();
    }

    SubmitListener submitListener;

    /**
     * The listener is fixed at construction and may be null, in which case onSubmit is skipped
     * after a delete.
     */
    public RecommendDailyEventDeleteDialog(@NonNull Context context, SubmitListener listener) {
        super(context);
        this.submitListener = listener;
    }

}
