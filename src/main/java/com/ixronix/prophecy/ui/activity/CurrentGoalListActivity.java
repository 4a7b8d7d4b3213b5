/*
 * Shows the user's current goals as a list, lets them mark an open goal as completed, and shares a
 * goal as an image card. onResume calls getList, which refills the shared data list in place and
 * tells the adapter to redraw. Marking a goal complete calls getList again, so the new status
 * comes from the server. Sharing fills the normally hidden llGoal card with the goal text, the
 * user's avatar and name, the date and a QR code fetched by id, then opens the share popup. When a
 * channel is picked, the card is captured as a bitmap; it is hidden again after a successful share
 * or when the popup is cancelled.
 */
package com.ixronix.prophecy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DirectionGetQrcodeResp;
import com.ixronix.prophecy.http.bean.DirectionListResp;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.TimeUtils;
import com.ixronix.prophecy.view.SpaceItemDecoration;
import com.ixronix.prophecy.view.StatueBarView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CurrentGoalListActivity extends BaseActivity<BasePresenter> {
    @BindView(R.id.statusbarView)
    StatueBarView statusbarView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.ll_goal)
    LinearLayout llGoal;
    @BindView(R.id.tv_scan)
    TextView tvScan;

    /**
     * The adapter is built around this exact list instance, so getList must mutate it rather than
     * assign a new list, or the adapter would keep showing stale rows.
     */
    private List<DirectionListResp.Data> data = new ArrayList<>();
    private Adapter adapter;
    private int qrcodeId;

    @Override
    protected void initView() {
        setHeaderTitle("当前方向");
        imgRight.setImageResource(R.drawable.ic_direct_add);
        imgRight.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            launch(CurrentGoalSubmitActivity.class);
        });
        imgRight.setVisibility(View.VISIBLE);
        RVUtils.setLinearLayout(recyclerview, pContext);
        adapter = new Adapter(R.layout.item_current_goal, data);
        recyclerview.setAdapter(adapter);
        // A gender of 1 selects the first caption; every other value, including 0, selects the
        // second.
        tvScan.setText(MyApp.getUser_2().getGender() == 1 ? "不南APP\n扫码为他的目标点赞" : "不南APP\n扫码为她的目标点赞");
        CommonUtilsKt.INSTANCE.addItemDecoration(recyclerview, new SpaceItemDecoration(20, 20, true));
    }


    /**
     * The list is changed only inside onResponse. Clearing before addAll makes each response
     * replace the rows instead of appending to them, so repeated calls from onResume never
     * duplicate entries.
     */
    final void getList() {
        addSubscription(
                HttpConnect.INSTANCE.directionGetList().subscribe(new HttpSubscriber<BaseBean<DirectionListResp>>(pContext) {
                    @Override
                    public void onResponse(BaseBean<DirectionListResp> beans) {
                        data.clear();
                        data.addAll(beans.getResult().getList());
                        adapter.notifyDataSetChanged();
                    }
                })
        );
    }


    /**
     * Binds each DirectionListResp.Data to one item_current_goal row. The click handlers call back
     * into the enclosing activity's addSubscription, getList and setupShareView.
     */
    class Adapter extends BaseQuickAdapter<DirectionListResp.Data, BaseViewHolder> {

        public Adapter(@android.support.annotation.Nullable int layoutResId, List<DirectionListResp.Data> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DirectionListResp.Data bean) {
            // Calendar months count from zero, hence the +1 below. For example, a creation time on
            // March 5 gives MONTH 2 and DATE 5, which formats as "03-05".
            Calendar c = TimeUtils.getTimeCalendar(bean.getCreated_at());
            helper.setText(R.id.tv_year, c.get(Calendar.YEAR) + "");
            helper.setText(R.id.tv_date, String.format("%02d-%02d", c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE)));
            helper.setText(R.id.tv_content, bean.getContent());
            helper.setText(R.id.tv_praise_count, String.format("%d人点赞", bean.getDing_num()));
            // Status 0 shows the "do" image; any other status shows the "done" image.
            helper.setImageResource(R.id.iv_done, bean.getStatus() == 0 ? R.drawable.text_click_do : R.drawable.text_click_done);

            // Only rows with status 0 get a completion handler. Other rows get null, which clears
            // any listener left on a recycled view holder, so tapping a completed row does
            // nothing.
            helper.setOnClickListener(R.id.iv_done, bean.getStatus() == 0 ? v -> {
                VdsAgent.lambdaOnClick(v);
                addSubscription(
                        HttpConnect.INSTANCE.directionComplete(bean.getId()).subscribe(new HttpSubscriber<BaseBean<List<Object>>>(pContext) {
                            @Override
                            public void onResponse(BaseBean<List<Object>> beans) {
                                // Instead of patching this row locally, the whole list is fetched
                                // again, so the icon and handler are rebuilt from the server's
                                // status.
                                getList();
                            }
                        })
                );
            } : null);
            // only the date part of the creation time is shown on the share card
            helper.setOnClickListener(R.id.iv_share, v -> {
                VdsAgent.lambdaOnClick(v);
                setupShareView(bean.getContent(), bean.getId(), bean.getCreated_at().substring(0, "yyyy-mm-dd".length()));
            });
        }
    }

    /**
     * Fills and shows the share card, starts the QR code request, and opens the popup once the QR
     * code for this goal has arrived, so the captured card always carries it.
     */
    private void setupShareView(String content, int id, String time) {
        llGoal.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(llGoal, View.VISIBLE);
        tvContent.setText(content);
        // R.drawable.user_avatar is the placeholder passed to GlideUtil for the avatar.
        GlideUtil.load(pContext, MyApp.getUser_2().getAvatar(), ivHeader, R.drawable.user_avatar);
        tvName.setText(MyApp.getUser_2().getNick_name());
        tvTime.setText(time);
        qrcodeId = id;
        ivQrcode.setImageDrawable(null);
        addSubscription(
                HttpConnect.INSTANCE.directionGetQrcodeById(id).subscribe(new HttpSubscriber<BaseBean<DirectionGetQrcodeResp>>(pContext) {
                    @Override
                    public void onResponse(BaseBean<DirectionGetQrcodeResp> beans) {
                        if (id != qrcodeId) {
                            return;
                        }
                        // The server returns the QR code as a base64 string, which is decoded into
                        // a bitmap for ivQrcode.
                        ivQrcode.setImageBitmap(CommonUtilsKt.INSTANCE.getBitmapFromBase64(beans.getResult().getQrcode_base64()));
                        showSharePop();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Without the QR code the card can still be shared, or dismissed.
                        if (id == qrcodeId) {
                            showSharePop();
                        }
                    }
                })
        );
        // Runs once the user picks a channel view. The bitmap of llGoal is taken at that moment,
        // so the card must still be visible and filled.
        setShareCallback(view -> {
            showLoading();
            CommonUtilsKt.INSTANCE.imageShare(CurrentGoalListActivity.this, CommonUtilsKt.INSTANCE.getViewBitmap(llGoal), view, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    // A successful result hides the loading indicator and the card.
                    hideLoading();
                    llGoal.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoal, View.GONE);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    hideLoading();
                    llGoal.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoal, View.GONE);
                    Toast.makeText(pContext, "分享失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {

                }
            });
            // The share statistic is sent as soon as sharing starts, whatever its outcome, with
            // the channel type derived from the picked view.
            CommonUtils.shareStat(pContext, mPresenter, "from_direction", CommonUtilsKt.INSTANCE.getShareChannelType(view));
        });
        // Dismissing the popup without sharing hides the card so it does not stay over the list.
        setShareCancelListener(() -> {
            llGoal.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llGoal, View.GONE);
        });
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        // The VdsAgent hook is called before the superclass handling.
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume hides any leftover loading indicator and reloads the list, which also picks
        // up goals added on the submit screen.
        hideLoading();
        getList();
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_current_goal_list;
    }
}
