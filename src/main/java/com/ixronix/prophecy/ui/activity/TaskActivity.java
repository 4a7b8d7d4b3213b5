/*
 * Shows the tasks and privileges for reaching a star level as two vertical lists that share one
 * row layout and one holder type. The target level arrives in the "level" extra set by startSelf
 * and is read in onCreate. initView then uses it for provisional titles and attaches the adapters
 * to taskData and privilegeData. Every onResume requests the task list, and getDataResponse
 * replaces both titles and refills both lists in place before notifying the adapters. Task rows
 * show progress or jump to another page, while one task name opens a dialog that saves a QR code
 * bitmap, fetched beforehand into qrcode, to the album.
 */
package com.ixronix.prophecy.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetTaskListResp;
import com.ixronix.prophecy.http.bean.GetVisitorWechatQrCodeResp;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.view.CustomMessageDialog;
import com.ixronix.prophecy.view.PotraTextView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class TaskActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.recyclerview2)
    RecyclerView recyclerview2;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Backing list owned by taskAdapter; it is cleared and refilled in place rather than replaced,
     * so the adapter always reads the same list object.
     */
    private List<GetTaskListResp.Task> taskData = new ArrayList<>();
    private TaskAdapter taskAdapter;
    private PrivilegeAdapter privilegeAdapter;
    private List<GetTaskListResp.Privilege> privilegeData = new ArrayList<>();
    /**
     * Star level from the launching intent, defaulting to 2 when the extra is absent; it indexes
     * numText, so it has to stay between 0 and 7.
     */
    private int level;

    @Override
    protected void initView() {
        // Index 0 is empty so that numText[level] gives the numeral for the level directly, e.g.
        // level 3 yields 三.
        String[] numText = new String[]{"","一", "二", "三", "四", "五", "六", "七"};
        ivBack.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        // Provisional titles that stay only until the first response overwrites them with
        // title_top and title_mid.
        tvTitle1.setText("升至不南s星".replace("s", numText[level]));
        tvTitle2.setText("升至s星特权".replace("s",numText[level]));
        RVUtils.setLinearLayout(recyclerview, pContext);
        taskAdapter = new TaskAdapter(R.layout.item_task_detail, taskData);
        recyclerview.setAdapter(taskAdapter);
        RVUtils.setLinearLayout(recyclerview2, pContext);
        privilegeAdapter = new PrivilegeAdapter(R.layout.item_task_detail, privilegeData);
        recyclerview2.setAdapter(privilegeAdapter);
        // No holders of view type 0 are pooled for the privilege list; together with
        // setIsRecyclable(false) in PrivilegeAdapter, a row's narrowed width or click listener
        // cannot carry over to another row, since convert sets those only for some rows and never
        // resets them.
        recyclerview2.getRecycledViewPool().setMaxRecycledViews(0,0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so progress changed on a page opened from a task row
        // is shown again when the user comes back.
        getData();
    }

    /**
     * Requests the task list without a level; the response goes through getDataResponse, the same
     * path the level variant uses.
     */
    private void getData() {
        addSubscription(HttpConnect.INSTANCE.getTaskList()
                .subscribe(new HttpSubscriber<BaseBean<GetTaskListResp>>(pContext) {
                    @Override
                    public void onResponse(BaseBean<GetTaskListResp> result) {
                        getDataResponse(result);
                    }
                }));
    }

    /**
     * Same request as getData() but passes the given level to the server; the response is handled
     * identically.
     */
    private void getData(int level) {
        addSubscription(HttpConnect.INSTANCE.getTaskList(level)
                .subscribe(new HttpSubscriber<BaseBean<GetTaskListResp>>(pContext) {
                    @Override
                    public void onResponse(BaseBean<GetTaskListResp> result) {
                        getDataResponse(result);
                    }
                }));
    }

    /**
     * Replaces both titles and both lists from one response; clearing before adding keeps repeated
     * refreshes from duplicating rows, and each adapter is notified only after its list holds the
     * new items.
     */
    private void getDataResponse(BaseBean<GetTaskListResp> result) {
        tvTitle1.setText(result.getResult().getTitle_top());
        tvTitle2.setText(result.getResult().getTitle_mid());
        taskData.clear();
        taskData.addAll(result.getResult().getTask_list());
        taskAdapter.notifyDataSetChanged();
        privilegeData.clear();
        privilegeData.addAll(result.getResult().getPrivilege_list());
        privilegeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so level is already set before any setup the base class
        // performs.
        if (getIntent() != null){
          level = getIntent().getIntExtra("level", 2);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Launch helper; the level passed here reaches the level field through the "level" extra.
     */
    public static void startSelf(Context context, int level) {
        Intent intent = new Intent(context, TaskActivity.class);
        intent.putExtra("level", level);
        context.startActivity(intent);
    }

    /**
     * 获取公众号二维码
     */
    private Bitmap qrcode;
    /**
     * Fetches the account URL, renders it as a QR bitmap sized 72 dp in pixels and stores it in
     * qrcode; showWechatAccount reads that field, so the dialog only has an image once both
     * asynchronous steps have finished.
     */
    private void getWechatQRCode() {
        addSubscription(HttpConnect.INSTANCE.getVisitorWechatQrCode()
                .subscribe(new HttpSubscriber<BaseBean<GetVisitorWechatQrCodeResp>>(pContext) {
                    @Override
                    public void onResponse(BaseBean<GetVisitorWechatQrCodeResp> result) {

                        CommonUtilsKt.INSTANCE.createQRCode(result.getResult().getUrl(), DensityUtil.dp2px(72)).subscribe(new Action1<Bitmap>() {
                            @Override
                            public void call(Bitmap bitmap) {
                                qrcode = bitmap;
                            }
                        });
                    }
                }));
    }

    /**
     * 微信公众号弹窗
     */
    private void showWechatAccount(){
        CustomMessageDialog dialog = new CustomMessageDialog(this);
        dialog.setImage(R.drawable.wx_pulic_account);
        dialog.setTitle("绑定微信公众号");
        dialog.setMessage("添加公众号二维码到相册，打开微信扫一扫并关注");
        dialog.setButton1("打开微信");
        // The single button saves qrcode to the album and confirms with a toast when it is ready,
        // closes the dialog and then opens WeChat.
        dialog.setClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (qrcode != null) {
                CommonUtilsKt.INSTANCE.saveBitmapToAlbum(qrcode, "不南公众号二维码", this);
            }
            dialog.dismiss();
            if (qrcode != null) {
                ToastShow.show(this, "不南公众号二维码已保存到相册");
            }
            CommonUtilsKt.INSTANCE.openWeChat(pContext);
        });
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
        // The fetched bitmap replaces the drawable set above, after the dialog is already showing.
        if (qrcode != null) {
            dialog.getImage().setImageBitmap(qrcode);
        }
    }

    /**
     * 任务进度显示
     */
    private String getShowProgressText(GetTaskListResp.Task task){
        // Names with no case return this empty string. Each format gets the completed count and
        // the remaining count, e.g. target 5 and complete 2 give the arguments 2 and 3.
        String text = "";
        int need = task.getTarget_num()-task.getComplete_num();
        switch (task.getTask_name()){
            default:
                break;
            case "jsnzls":
                text = getResources().getString(R.string.text_add_friend, task.getComplete_num(), need);
                break;
            case "hyrllxqdlt":
            case "hyrllxqdst":
            case "hyrllxqdwt":
                text = getResources().getString(R.string.text_sign_in, task.getComplete_num(), need);
                break;
            case "dktjdhyrcst":
            case "dktjdhyrcwt":
            case "dkdzdhyrcwt":
            case "dkdzdhyrclt":
                text = getResources().getString(R.string.text_check_in, task.getComplete_num(), need);
                break;
            case "ljwcwcglyc":
            case "ljwcscglyc":
                text = getResources().getString(R.string.text_cast, task.getComplete_num(), need);
                break;
            case "hyzy15gbnexcy":
                text = getResources().getString(R.string.text_friend_count, task.getComplete_num(), need);
                break;
            case "rsmbc10ryd":
                // With nothing completed yet this task shows a fixed hint instead of the count
                // format.
                text = task.getComplete_num()>0 ? getResources().getString(R.string.text_read_count, task.getComplete_num(), need) : "需集齐10位好友扫码阅读";
                break;
            case "scstzn":
                text = getResources().getString(R.string.text_bookmark_count, task.getComplete_num(), need);
                break;
            case "jdwrstsgdxz":
                text = getResources().getString(R.string.text_adjust, task.getComplete_num(), need);
                break;
            case "jsrgfx":
                text = getResources().getString(R.string.text_unlock_count, task.getComplete_num(), need);
                break;
            case "lxltjlfsdsj":
            case "lxstjlfsdsj":
            case "lxwtjlfsdsj":
                text = getResources().getString(R.string.text_record, task.getComplete_num(), need);
                break;
            case "dqfxhd3gz":
                text = getResources().getString(R.string.text_praise_count, task.getComplete_num(), need);
                break;
        }
        return text;
    }

    /**
     * 是否显示进度
     */
    private boolean showProgressInfo(String name){
        // True only for the names getShowProgressText has a format for; both switches list the
        // same nineteen names, so a new progress task needs a case in each.
        boolean show = true;
        switch (name){
            default:
                show = false;
                break;
            case "jsnzls":
            case "dkdzdhyrclt":
            case "lxltjlfsdsj":
            case "hyrllxqdlt":
            case "dktjdhyrcst":
            case "lxstjlfsdsj":
            case "hyrllxqdst":
            case "ljwcwcglyc":
            case "dktjdhyrcwt":
            case "dkdzdhyrcwt":
            case "lxwtjlfsdsj":
            case "hyrllxqdwt":
            case "ljwcscglyc":
            case "jdwrstsgdxz":
            case "hyzy15gbnexcy":
            case "rsmbc10ryd":
            case "dqfxhd3gz":
            case "scstzn":
            case "jsrgfx":
                break;
        }
        return show;
    }

    /**
     * Binds a Task to a row: completed rows get a filled style and the done icon, while incomplete
     * rows get a border, the go button, a click target and, for names that track progress, a bar
     * with percentage and status text.
     */
    class TaskAdapter extends BaseQuickAdapter<GetTaskListResp.Task, CustomViewHolder> {

        TaskAdapter(@Nullable int layoutResId, List<GetTaskListResp.Task> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(CustomViewHolder helper, GetTaskListResp.Task item) {
            // 加载默认样式
            helper.tvTips.setVisibility(View.GONE);
            // Each visibility change is repeated to VdsAgent with the same value.
            VdsAgent.onSetViewVisibility(helper.tvTips, View.GONE);
            // Hidden on every bind because holders are reused; only the progress branch below
            // shows these again.
            helper.flTotal.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(helper.flTotal, View.GONE);
            helper.flProgress2.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(helper.flProgress2, View.GONE);
            helper.tvNumber.setText(item.getNum());
            helper.tvContent.setText(item.getTitle());
            // 是否完成了
            boolean bool = item.getHas_complete();
            // 完成和未完成的样式区分
            helper.flContent.getDelegate().setStrokeWidth(bool ? 0 : 1);
            // Completed rows get an opaque yellow fill with no stroke, pending rows a fully
            // transparent fill with a stroke of 1.
            helper.flContent.getDelegate().setBackgroundColor(bool ? 0XFFFFEA00 : 0X00FFFFFF);
            helper.tvGoto.setVisibility(bool ? View.GONE : View.VISIBLE);
            VdsAgent.onSetViewVisibility(helper.tvGoto, bool ? View.GONE : View.VISIBLE);
            helper.ivDone.setVisibility(bool ? View.VISIBLE : View.GONE);
            // 只有未完成的可点击
            if (!item.getHas_complete()){
                // This one task name opens the QR dialog instead of navigating; the QR fetch
                // starts at bind time so the bitmap can be ready before the row is tapped.
                if ("gzwxgzh".equals(item.getTask_name())) {
                    // 获取公众号二维码
                    getWechatQRCode();
                    // 显示公众号二维码弹窗
                    helper.itemView.setOnClickListener(v -> {
                        VdsAgent.lambdaOnClick(v);
                        showWechatAccount();
                    });
                } else {
                    helper.itemView.setOnClickListener(v -> {
                        VdsAgent.lambdaOnClick(v);
                        // Every other incomplete task hands its name to taskGotoPage, which picks
                        // the destination.
                        CommonUtilsKt.INSTANCE.taskGotoPage(pContext,  item.getTask_name());
                    });
                }
            } else {
                helper.itemView.setOnClickListener(null);
            }
            // 显示进度
            if (!bool && showProgressInfo(item.getTask_name())){
                helper.flTotal.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(helper.flTotal, View.VISIBLE);
                helper.flProgress2.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(helper.flProgress2, View.VISIBLE);
                // The bar is split by layout weights: complete 3 of target 4 gives 0.75 for the
                // filled part and 0.25 for the remainder.
                float weight = (float)(item.getComplete_num()) / (float)(item.getTarget_num());
                weight = weight > 1 ? 0 : weight;
                ((LinearLayout.LayoutParams)helper.flProgress.getLayoutParams()).weight = weight;
                // Setting the params back makes the changed weight take effect at the next layout.
                helper.flProgress.setLayoutParams(helper.flProgress.getLayoutParams());
                ((LinearLayout.LayoutParams)helper.view.getLayoutParams()).weight = 1-weight;
                helper.view.setLayoutParams(helper.view.getLayoutParams());
                // The cast truncates, so a weight of 0.666 shows as 66%.
                helper.tvProcess.setText((int)(weight*100)+"%");
                helper.tvStatus.setText(getShowProgressText(item));
            }
            // Only this task name shows the tips view; every other row keeps it hidden from the
            // reset at the top of convert.
            if ("hyzy15gbnexcy".equals(item.getTask_name())){
                // 显示提示
                helper.tvTips.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(helper.tvTips, View.VISIBLE);
            }
        }
    }

    /**
     * Binds a Privilege to a row with a fixed filled style and a 查看 button; the "02" row depends
     * on whether the first title reads the seven-star text, and only "01" and "02" rows get click
     * listeners.
     */
    private class PrivilegeAdapter extends BaseQuickAdapter<GetTaskListResp.Privilege, CustomViewHolder> {

        public PrivilegeAdapter(@Nullable int layoutResId, List<GetTaskListResp.Privilege> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(CustomViewHolder helper, GetTaskListResp.Privilege item) {
            // This holder is never returned to the pool, so the width change below cannot reach
            // another row.
            helper.setIsRecyclable(false);
            helper.tvNumber.setText(item.getNum());
            helper.tvContent.setText(item.getTitle());
            helper.flContent.getDelegate().setStrokeWidth(0);
            helper.flContent.getDelegate().setBackgroundColor(0XFFFFEA00);
            helper.ivDone.setVisibility(View.GONE);
            helper.tvGoto.setText("查看");
            helper.tvGoto.getDelegate().setBackgroundColor(0XFFFFFFFF);
            // Compares against whatever tvTitle1 shows now, either the provisional level title or
            // title_top from the latest response, so it holds only when that text matches exactly.
            boolean bool = tvTitle1.getText().equals("升至不南七星");
            // 非七星时隐藏02的查看按钮
            helper.tvGoto.setVisibility(bool || !item.getNum().equals("02") ? View.VISIBLE : View.GONE);
            VdsAgent.onSetViewVisibility(helper.tvGoto, bool || !item.getNum().equals("02") ? View.VISIBLE : View.GONE);
            if (item.getNum().equals("02")){
                if (bool){
                    helper.itemView.setOnClickListener(v -> {
                        VdsAgent.lambdaOnClick(v);
                        CustomWebviewActivity.startSelf(getTaskActivity().pContext, item.getThe_detail(), "");
                    });
                } else {
                    // 调整宽度
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) helper.flContent.getLayoutParams();
                    layoutParams.width = DensityUtil.dp2px(130);
                    helper.flContent.setLayoutParams(layoutParams);
                }
            }
            if (item.getNum().equals("01")){
                helper.itemView.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    CustomWebviewActivity.startSelf(getTaskActivity().pContext, item.getThe_detail(), "");
                });
            }
        }

        /**
         * Gives the click lambdas the enclosing activity so they can pass its pContext.
         */
        private TaskActivity getTaskActivity(){
            return TaskActivity.this;
        }
    }

    /**
     * Holder shared by both adapters; ButterKnife fills every field from the row view in the
     * constructor, so item_task_detail must contain all of these ids.
     */
    static class CustomViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_number)
        PotraTextView tvNumber;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_goto)
        RoundTextView tvGoto;
        @BindView(R.id.iv_done)
        ImageView ivDone;
        @BindView(R.id.fl_content)
        RoundFrameLayout flContent;
        @BindView(R.id.tv_tips)
        RoundTextView tvTips;
        @BindView(R.id.fl_progress)
        RoundFrameLayout flProgress;
        @BindView(R.id.fl_total)
        RoundLinearLayout flTotal;
        @BindView(R.id.tv_process)
        TextView tvProcess;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.fl_progress2)
        FrameLayout flProgress2;
        @BindView(R.id.view)
        View view;

        public CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
