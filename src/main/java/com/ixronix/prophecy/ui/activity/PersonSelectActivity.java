/*
 * Lets the user pick one person from a server-supplied list on a wheel picker and returns that
 * person's id to the calling activity, or -1 when no listed user matches the chosen row. initView
 * wires the invite button, attaches the presenter, requests the list for the id passed in the
 * intent and builds the wheel; responseCallback later fills the title and rows, so the wheel stays
 * empty until that response arrives. The invite button opens a share menu: one entry hands off to
 * wechatShare, the others render a QR-code image and share it through Umeng's ShareAction, which
 * closes the activity from its callbacks. Every exit goes through the overridden finish, which
 * turns off the transition animation.
 */
package com.ixronix.prophecy.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundTextView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.OtherUsersResp;
import com.ixronix.prophecy.ui.contract.PersonSelectContract;
import com.ixronix.prophecy.ui.presenter.PersonSelectPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.view.CustomProgressDialog;
import com.ixronix.prophecy.view.MyQrCodeView;
import com.ixronix.prophecy.view.ShareAllMenuPopupWindow;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import jsc.kit.wheel.base.IWheel;
import jsc.kit.wheel.base.WheelItem;
import jsc.kit.wheel.base.WheelItemView;
import jsc.kit.wheel.dialog.ColumnWheelDialog;

public class PersonSelectActivity extends BaseActivity<PersonSelectPresenter>
        implements PersonSelectContract.View {
    @BindView(R.id.tv_invite)
    RoundTextView tvInvite;
    /**
     * Shown as a toast when OK is pressed while the wheel is still moving, because the selected
     * index is not settled yet.
     */
    private CharSequence clickTipsWhenIsScrolling = "Scrolling, wait a minute.";
    private WheelItemView wheelItemView;

    private TextView tvTitle;
    private TextView tvCancel;
    private TextView tvOK;
    /**
     * Rows currently on the wheel; the OK handler indexes this array with the wheel's selected
     * index, so it must stay in step with what setItems passed to the wheel.
     */
    private WheelItem[] items;
    private int id;
    private OtherUsersResp otherUsersResp;
    /**
     * Set by wheelViewInit.
     */
    private boolean isViewInitialized = false;
    /**
     * Applied only when positive; the default 60 is always positive, so the spacing is always set.
     */
    private int itemVerticalSpace = 60;
    /**
     * Left at 0 unless assigned, in which case wheelViewInit keeps the wheel's own text size.
     */
    private float textSize;
    private CustomProgressDialog progressDialog;
    private View parent;

    /**
     * Callers read the chosen user id from the "id" extra of the result; the third argument is
     * passed to startActivityForResult as the request code.
     */
    public static void startSelf(Activity activity, int id, int resultCode) {
        Intent intent = new Intent(activity, PersonSelectActivity.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, resultCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // A missing extra yields 0, which is then sent to the presenter as the person id.
            id = getIntent().getIntExtra("id", 0);
        }
        // The id is read before super.onCreate, so it is already set if the base class's creation
        // path uses it.
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView() {
        tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showShareWindow();
            }
        });
        // The presenter is attached before the request so the response can be delivered back to
        // responseCallback.
        mPresenter.attachView(this, this);
        mPresenter.getOtherUsersByForcastPerson(id);
        wheelViewInit();
    }

    @Override
    public void responseCallback(BaseBean<OtherUsersResp> bean) {
        // Failed responses are ignored, leaving the title and wheel empty; the user can still
        // cancel.
        if (CommonUtils.checkResp(bean)) {
            otherUsersResp = bean.getResult();
            setDataItems();
        }
    }

    /**
     * Builds one row per user as nickname followed by the relationship in parentheses, e.g. a user
     * "Li" with relationship "friend" becomes "Li(friend)". An empty list gives a single
     * placeholder row, so the wheel is never empty and index 0 is always valid.
     */
    private void setDataItems() {
        tvTitle.setText(otherUsersResp.getTitle());
        WheelItem[] wheelItems;
        int k = 0;
        if (otherUsersResp.getUser_list().size() > 0) {
            wheelItems = new WheelItem[otherUsersResp.getUser_list().size()];
            for (OtherUsersResp.User user : otherUsersResp.getUser_list()) {
                wheelItems[k] = new WheelItem(user.getNick_name() + "(" + user.getRelationship_str() + ")");
                k++;
            }

        } else {
            wheelItems = new WheelItem[]{new WheelItem("暂无")};
        }
        setItems(wheelItems);
    }

    /**
     * Creates the wheel in code rather than from the layout and looks up the title-bar views that
     * setDataItems writes to; it must run before any response arrives, because setDataItems uses
     * tvTitle and wheelItemView.
     */
    private void wheelViewInit() {
        isViewInitialized = true;

        LinearLayout wheelContainer = findViewById(R.id.wheel_id_picker_container);

        wheelItemView = new WheelItemView(wheelContainer.getContext());
        // Width 0 with weight 1 lets the wheel take all of the container's remaining width.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        wheelContainer.addView(wheelItemView, lp);

        if (textSize > 0) {
            wheelItemView.setTextSize(textSize);
        }
        if (itemVerticalSpace > 0) {
            wheelItemView.setItemVerticalSpace(itemVerticalSpace);
        }

        tvTitle = findViewById(R.id.wheel_id_title_bar_title);
        tvCancel = findViewById(R.id.wheel_id_title_bar_cancel);
        tvOK = findViewById(R.id.wheel_id_title_bar_ok);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Confirming mid-scroll would return whichever row happens to be under the marker,
                // so the press is refused with a toast instead.
                if (wheelItemView.isScrolling()) {
                    ToastShow.show(PersonSelectActivity.this, clickTipsWhenIsScrolling.toString());

                    return;
                }

                String text;

                if (items == null || otherUsersResp == null) {
                    return;
                }
                int seletIndex = wheelItemView.getSelectedIndex();
                text = items[seletIndex].getShowText();
                // Maps the row text back to a user: the first user in list order whose row text
                // equals the chosen text wins. With rows "Li(friend)" and
                // "Wang(mother)", choosing the second skips Li and returns Wang's id.
                for (OtherUsersResp.User user : otherUsersResp.getUser_list()) {
                    if (text.equals(user.getNick_name() + "(" + user.getRelationship_str() + ")")) {
                        Intent intent = new Intent();
                        intent.putExtra("id", user.getId());
                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    }
                }
                // Reached when the placeholder row is chosen or no row text matches; the caller
                // still gets RESULT_OK, but with id -1.
                Intent intent = new Intent();
                intent.putExtra("id", -1);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Replaces the rows and resets the wheel to its start: no horizontal offset and the first row
     * selected.
     */
    public void setItems(WheelItem[] items) {
        this.items = items;
        updateShowPicker(wheelItemView, items);
        wheelItemView.setTotalOffsetX(0);
        wheelItemView.setSelectedIndex(0);
    }

    private void updateShowPicker(WheelItemView wheelItem, IWheel[] items) {
        wheelItem.setItems(items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_select;
    }

    /**
     * The dialog is shown as soon as it is built; buttons, title and rows are added afterwards by
     * the caller.
     */
    private ColumnWheelDialog<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem> createDialog() {
        ColumnWheelDialog<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem> dialog = new ColumnWheelDialog<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>(
                this);
        dialog.show();
        dialog.setCancelButton("取消", null);
        return dialog;
    }

    private ColumnWheelDialog<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem> dialog;

    /**
     * Dialog version of the wheel picker: same row text and same -1 fallback as the OK handler,
     * matching users by nickname substring, using only the first column of the five-column dialog.
     */
    private void setupUserListDialog() {
        dialog = createDialog();
        dialog.setTitle(otherUsersResp.getTitle());

        dialog.setOKButton("完成",
                new ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>() {
                    @Override
                    public boolean callBack(View v, @Nullable WheelItem item1, @Nullable WheelItem item2,
                            @Nullable WheelItem item3, @Nullable WheelItem item4, @Nullable WheelItem item5) {
                        if (item1 != null) {
                            String text = item1.getShowText();
                            for (OtherUsersResp.User user : otherUsersResp.getUser_list()) {
                                if (text.contains(user.getNick_name())) {
                                    Intent intent = new Intent();
                                    intent.putExtra("id", user.getId());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                    // Returning false from the callback in every path, including
                                    // when item1 is null.
                                    return false;
                                }
                            }
                            Intent intent = new Intent();
                            intent.putExtra("id", -1);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        return false;
                    }
                });

        WheelItem[] wheelItems;
        int k = 0;
        if (otherUsersResp.getUser_list().size() > 0) {
            wheelItems = new WheelItem[otherUsersResp.getUser_list().size()];
            for (OtherUsersResp.User user : otherUsersResp.getUser_list()) {
                wheelItems[k] = new WheelItem(user.getNick_name() + "(" + user.getRelationship_str() + ")");
                k++;
            }

        } else {
            wheelItems = new WheelItem[]{new WheelItem("暂无")};
        }
        dialog.setItems(wheelItems, null, null, null, null);
        dialog.setSelected(0, 0, 0, 0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation resources remove the exit transition for every finish call in this
        // activity, including those from the share callbacks.
        overridePendingTransition(0, 0);
    }

    private int sharePlatForm;
    private ShareAllMenuPopupWindow popupWindow;

    /**
     * The popup and its anchor view are created once and reused on later presses.
     */
    private void showShareWindow() {

        if (popupWindow == null) {
            popupWindow = new ShareAllMenuPopupWindow(this);
            popupWindow.setClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Each button sets sharePlatForm to a 1-based code matching the order of the
                    // platforms array; all but the first then dismiss the popup and start image
                    // generation.
                    switch (view.getId()) {
                        case R.id.tv_wechat://微信
                            sharePlatForm = 1;
                            popupWindow.dismiss();
                            // This entry returns early, so it never generates the QR image and
                            // uses wechatShare instead.
                            wechatShare();
                            return;
                        case R.id.tv_moment://朋友圈
                            sharePlatForm = 2;
                            break;
                        case R.id.tv_qq://qq
                            sharePlatForm = 3;
                            break;
                        case R.id.tv_qzone://qq空间
                            sharePlatForm = 4;
                            break;
                        case R.id.tv_weibo://微博
                            sharePlatForm = 5;
                            break;
                        default:
                            break;
                    }
                    popupWindow.dismiss();
                    createInviteImg();
                }
            });
            // Anchor for showAtLocation: the root view of the activity's own layout inside the
            // content frame.
            parent = ((ViewGroup) (findViewById(android.R.id.content))).getChildAt(0);
        }
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 添加自动返回的监听，邀请成功或失败后，返回
     */
    private void createInviteImg() {

        // The progress dialog stays up until the QR image is ready and the listener hides it.
        showProgressDialog();
        MyQrCodeView myQrCodeView = new MyQrCodeView(this);
        // 延时一秒后再生成图片并分享
        tvInvite.postDelayed(() -> createPhotoShareImg(myQrCodeView), 1000);
    }

    /**
     * The listener is set before createImage so the finished bitmap is delivered to it; the
     * listener hides the progress dialog and shares the bitmap as both the image and its
     * thumbnail.
     */
    private void createPhotoShareImg(MyQrCodeView view) {
        Activity activity = PersonSelectActivity.this;
        MyQrCodeView.Listener listener = bitmap -> {
            PersonSelectActivity.this.hideProgressDialog();
            UMImage thumb = new UMImage(activity, bitmap);
            UMImage image = new UMImage(activity, bitmap);
            image.setThumb(thumb);
            // sharePlatForm is 1-based, so for example code 3 selects platforms[2],
            // SHARE_MEDIA.QQ.
            new ShareAction(activity).setPlatform(platforms[sharePlatForm - 1]).withMedia(image)
                    .setCallback(new UMShareListener() {

                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            finish();
                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            MyLogger.v("");
                            // The bitmap is recycled only after a successful share, and only once,
                            // since recycled bitmaps are skipped.
                            if (bitmap != null && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                            activity.finish();
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            MyLogger.e(t.getMessage());
                            activity.finish();
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                            activity.finish();
                        }
                    }).share();
        };
        view.setListener(listener);
        view.createImage();
    }

    /**
     * Created lazily and reused, so repeated shares do not stack dialogs.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(this, R.style.CustomDialog);
            progressDialog.setMsg("处理中...");
        }
        progressDialog.show();
        // Reports the shown dialog to the GrowingIO agent.
        VdsAgent.showDialog((Dialog) progressDialog);
    }

    private void hideProgressDialog() {
        // Guards against the dialog never having been created.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Order must match the codes 1 to 5 set in the share menu handler.
     */
    private SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA};

    private void wechatShare() {
        CommonUtilsKt.INSTANCE.wxMiniProgramLoginShare(PersonSelectActivity.this, tvInvite);
    }
}
