/*
 * Shows a talent share card for one baby record, lets the user edit the baby's name and avatar in
 * a dialog, and shares a snapshot of the card to WeChat or WeChat Moments. The record id comes
 * from the launching Intent, and every request sends it. initView starts two fetches: the share
 * info fills the card, and the analysis result supplies the baby_info that the share checks and
 * the edit dialog read. Edits build up in a shared map as id, name and avatar entries. A new
 * avatar reaches the map only after a chain finishes: pick the image, hash the file, fetch an
 * upload token, then upload. Submitting sends the map and refetches both results, and closing the
 * dialog clears the map.
 */
package com.ixronix.prophecy.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.base.MyImagePicker;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BabySaveInfoResp;
import com.ixronix.prophecy.http.bean.BabyShareInfoResp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetBabyAnalyseResp;
import com.ixronix.prophecy.http.bean.QiniuUploadToken;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.utils.TimeUtils;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.utils.UriUtil;
import com.ixronix.prophecy.view.BabyProfilePartEditDialog;
import com.ixronix.prophecy.view.StatueBarView;
import com.ixronix.prophecy.view.aligntextview.AlignTextView;
import com.qingmei2.rximagepicker.core.RxImagePicker;
import com.qiniu.android.storage.UploadManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import rx.Observable;
import rx.functions.Action1;

/**
 * 天赋活动分享
 */

public class BabySkillShareNewActivity extends BaseActivity<BasePresenter> {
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
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_talent)
    TextView tvTalent;
    @BindView(R.id.iv_talent)
    ImageView ivTalent;
    @BindView(R.id.tv_desc)
    AlignTextView tvDesc;
    @BindView(R.id.iv_invite_qrcode)
    ImageView ivInviteQrcode;
    @BindView(R.id.iv_baby_info_modify)
    ImageView ivBabyInfoModify;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.iv_circle)
    ImageView ivCircle;
    @BindView(R.id.baby_skill_share_view)
    LinearLayout babySkillShareView;
    /**
     * Record id taken from the "id" Intent extra in onCreate. It is 0 when the extra is absent,
     * and it is written into every request and every map edit.
     */
    private int id;
    /**
     * Latest share-info result. It is set only when checkResp accepts the response, so a failed
     * fetch keeps the previous value.
     */
    BabyShareInfoResp babyShareInfoResp;
    /**
     * Stays null until getBabyAnalyse first succeeds. share() and showBabyProfilePartEditDialog
     * dereference its baby_info without a null check.
     */
    private GetBabyAnalyseResp babyAnalyseResp;
    /**
     * Pending profile edits sent by the dialog's submit button. Keys are "id", "name" and
     * "avatar", and an entry is added only after the user types or an upload succeeds.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private BabyProfilePartEditDialog partEditDialog;
    /**
     * Set by the WeChat and Moments click handlers just before share() reads it.
     */
    private SHARE_MEDIA shareMedia;
    /**
     * Last card snapshot, kept so onDestroy can recycle it.
     */
    private Bitmap image;
    /**
     * State for the avatar upload chain: the picked file, its MD5-based storage key, and the
     * token. Each step fills one field before the next step reads it.
     */
    private File uploadFile;
    private String uploadFileKey;
    private String uploadToken;
    private boolean uploading;


    @Override
    protected void initView() {

        setHeaderTitle("宝贝潜能大作战");
        ivBabyInfoModify.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            showBabyProfilePartEditDialog();
        });
        ivWx.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            shareMedia = SHARE_MEDIA.WEIXIN;
            share();
        });
        ivCircle.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
            share();
        });

        // Both fetches are started independently. Their callbacks touch different fields, so
        // neither depends on the other finishing.
        getBabyShareInfo();
        getBabyAnalyse();
    }

    /**
     * Launch helper. The extra key "id" must match the key onCreate reads, or id falls back to 0.
     */
    public static void startSelf(Context context, int id) {
        Intent intent = new Intent(context, BabySkillShareNewActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_baby_skill_share_new;
    }

    final void getBabyAnalyse() {
        mPresenter.addSubscription(HttpConnect.INSTANCE.getBabyAnalyse(id)
                .subscribe(new HttpSubscriber<BaseBean<GetBabyAnalyseResp>>(pContext) {
                    @Override
                    public void onResponse(BaseBean<GetBabyAnalyseResp> getBabyAnalyseRespBaseBean) {
                        if (CommonUtils.checkResp(getBabyAnalyseRespBaseBean)) {
                            babyAnalyseResp = getBabyAnalyseRespBaseBean.getResult();

                        }
                    }
                }));
    }

    final void getBabyShareInfo() {
        mPresenter.addSubscription(HttpConnect.INSTANCE.getBabyShareInfo(id)
                .subscribe(new HttpSubscriber<BaseBean<BabyShareInfoResp>>(pContext) {
                    @Override
                    public void onResponse(BaseBean<BabyShareInfoResp> babyShareInfoRespBaseBean) {

                        // Fills the card only on a valid response: avatar, talent text, rotary
                        // image, description and a QR code for share_url.
                        if (CommonUtils.checkResp(babyShareInfoRespBaseBean)) {
                            babyShareInfoResp = babyShareInfoRespBaseBean.getResult();
                            GlideUtil.load(pContext, babyShareInfoResp.getAvatar(), ivHeader);
                            tvTalent.setText(babyShareInfoResp.getTalent_str());
                            GlideUtil.load(pContext, babyShareInfoResp.getRotary_table_image(), ivTalent);
                            tvDesc.setText("");
                            tvDesc.setText(babyShareInfoResp.getTalent_detail());
                            // The QR code is requested at 30 dp converted to pixels. The bitmap is
                            // set whenever the observable emits it.
                            CommonUtilsKt.INSTANCE.createQRCode(babyShareInfoResp.getShare_url(), DensityUtil.dp2px(30))
                                    .subscribe(new Action1<Bitmap>() {
                                        @Override
                                        public void call(Bitmap bitmap) {
                                            ivInviteQrcode.setImageBitmap(bitmap);
                                        }
                                    });
                        }
                    }
                }));
    }

    private void share() {
        if (babyAnalyseResp == null) {
            return;
        }
        // The avatar is checked before the name, so when both are empty only the avatar message is
        // shown.
        if (!TextUtils.isEmpty(babyAnalyseResp.getBaby_info().getAvatar())) {
            if (!TextUtils.isEmpty(babyAnalyseResp.getBaby_info().getName())) {
                // Renders the current layout of babySkillShareView into a bitmap, so the shared
                // image is exactly what the card shows at that moment.
                image = CommonUtilsKt.INSTANCE.getViewBitmap(babySkillShareView);
                CommonUtilsKt.INSTANCE.imageShare(this, image, shareMedia, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // Only a reported success closes the screen. Errors and cancellations
                        // leave it open so the user can try again.
                        finish();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });

            } else {
                ToastShow.showError(this, "分享前需要上传宝贝的名字哦");
            }
        } else {
            ToastShow.showError(this, "分享前需要上传宝贝的头像哦");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the snapshot's pixel memory when the screen is destroyed.
        if (image != null) {
            if (!image.isRecycled()) {
                image.recycle();
                image = null;
            }

        }
    }

    private void showBabyProfilePartEditDialog() {
        if (babyAnalyseResp == null) {
            return;
        }
        // A new dialog is built on every open and pre-filled from babyAnalyseResp, so it reflects
        // the latest refetch.
        partEditDialog = new BabyProfilePartEditDialog(this);
        if (!TextUtils.isEmpty(babyAnalyseResp.getBaby_info().getAvatar())) {
            GlideUtil.load(this, babyAnalyseResp.getBaby_info().getAvatar(), partEditDialog.getIvHeader());
        }
        if (!TextUtils.isEmpty(babyAnalyseResp.getBaby_info().getName())) {
            partEditDialog.getEtName().setText(babyAnalyseResp.getBaby_info().getName());
        }
        // On the IME Done action with non-empty text, focus moves to the header and the name is
        // recorded. Returning false lets the default Done handling continue.
        partEditDialog.getEtName().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // 键盘操作完成
                if (partEditDialog.getEtName().length() > 0) {
                    partEditDialog.getIvHeader().requestFocus();
                    map.put("id", id);
                    // The literal label text is stripped and the result trimmed. For example, that
                    // label followed by " ab " is stored as "ab".
                    map.put("name", partEditDialog.getEtName().getText().toString().replace("宝贝姓名", "").trim());

                }
            }
            return false;
        });
        partEditDialog.getEtName().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rewritten on every text change, so the map always holds the latest text. Any
                // typing makes the map non-empty.
                map.put("id", id);
                map.put("name", partEditDialog.getEtName().getText().toString().replace("宝贝姓名", "").trim());

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The birthday is turned into a Calendar and formatted with the year-month-day hour-minute
        // pattern in the device locale.
        partEditDialog.getTvBirthday().setText(TimeUtils.getTime(TimeUtils.getCalendar(babyAnalyseResp.getBaby_info().getBirthday()).getTimeInMillis(), new SimpleDateFormat("yyyy年MM月dd日 HH时mm分", Locale.getDefault())));
        partEditDialog.getTvBirthplace().setText("出生地 " + babyAnalyseResp.getBaby_info().getBirthplace().replace("大陆", ""));
        // A gender of 1 shows the first label, and any other value shows the second.
        partEditDialog.getTvGender().setText("性别 " + (babyAnalyseResp.getBaby_info().getGender() == 1 ? "男" : "女"));

        partEditDialog.getIvHeader().setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            userImageSelect();
        });
        partEditDialog.getIvEdit().setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            userImageSelect();
        });
        partEditDialog.getTvSubmit().setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (uploading) {
                ToastShow.showError(this, "头像上传中，请稍候");
                return;
            }
            // An empty map skips the request. Once no upload is running, the dialog is dismissed
            // either way, and the dismiss listener then clears the map.
            if (map.size() > 0) {
                mPresenter.addSubscription(HttpConnect.INSTANCE.babySaveInfo(map)
                        .subscribe(new HttpSubscriber<BaseBean<BabySaveInfoResp>>(pContext) {
                            @Override
                            public void onResponse(BaseBean<BabySaveInfoResp> babyShareInfoRespBaseBean) {
                                // The response is not checked. Both fetches rerun so the card and
                                // baby_info reflect whatever the server now holds.
                                getBabyShareInfo();
                                getBabyAnalyse();
                            }
                        }));

            }
            partEditDialog.dismiss();
        });
        partEditDialog.getTvSubmit().setBackground(CommonUtilsKt.INSTANCE.getYellowStrokeBg());
        partEditDialog.getTvSubmit().setTextColor(0xff333333);
        partEditDialog.getTvSubmit().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Clearing on dismiss stops edits from an abandoned dialog leaking into the next one.
        partEditDialog.setOnDismissListener(dialog -> map.clear());
        partEditDialog.show();
        VdsAgent.showDialog((Dialog) partEditDialog);
    }

    @SuppressLint("CheckResult")
    private void userImageSelect() {
        // Opens the gallery through MyImagePicker. The picked Uri is resolved to a file path, the
        // preview updates only while the dialog is open, and then the upload chain starts.
        RxImagePicker.INSTANCE.create(MyImagePicker.class)
                .openGallery(pContext)
                .subscribe(result -> {
                    Uri uri = result.getUri();

                    uploadFile = new File(UriUtil.getPathFromUri(pContext, uri));
                    if (partEditDialog != null) {
                        if (partEditDialog.isShowing()) {
                            GlideUtil.load(pContext, uploadFile, partEditDialog.getIvHeader());
                        }
                    }
                    getKey();
                });
    }

    /**
     * Hashes the file inside map() on the schedulers applied by applyNetSchedulers. The MD5
     * becomes the storage key, so the same image always gets the same key. The token is requested
     * only after the hash is known.
     */
    private void getKey() {
        uploading = true;
        Observable.just("")
                .map(s -> {
                    MyLogger.d("call");
                    return CommonUtils.getFileMD5(uploadFile);

                }).compose(BasePresenter.applyNetSchedulers()).subscribe(new Action1<String>() {
            @Override
            public void call(String key) {
                uploadFileKey = key;
                mPresenter.addSubscription(HttpConnect.INSTANCE.getUploadToken()
                        .subscribe(new HttpSubscriber<BaseBean<QiniuUploadToken>>(pContext) {

                            @Override
                            public void onResponse(BaseBean<QiniuUploadToken> response) {
                                if (CommonUtils.checkResp(response)) {
                                    // The upload runs only when the token response passes
                                    // checkResp. Otherwise the chain stops and the map keeps no
                                    // avatar entry.
                                    uploadToken = response.getResult().getUplode_token();
                                    qiniuUpload();
                                } else {
                                    uploading = false;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                uploading = false;
                            }
                        }));
            }
        });

    }


    private void qiniuUpload() {
        UploadManager uploadManager = new UploadManager();
        // On success the avatar URL is built from the key the upload returns and put into the map
        // while the dialog that started it is still open.
        // A failure is only logged, so a later submit leaves the avatar unchanged.
        BabyProfilePartEditDialog dialog = partEditDialog;
        uploadManager.put(uploadFile, uploadFileKey, uploadToken, (key, info, res) -> {
            uploading = false;
            if (info.isOK()) {
                MyLogger.i("qiniu", "Upload Success");
                uploadFileKey = key;
                if (dialog != null && dialog.isShowing()) {
                    map.put("id", id);
                    map.put("avatar", "https://images.example/" + key);
                }
            } else {
                MyLogger.i("qiniu", "Upload Fail");
            }
            MyLogger.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
        }, null);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // The id is read before super.onCreate runs, so it is already set before the requests
            // in initView send it.
            id = getIntent().getIntExtra("id", 0);
        }
        super.onCreate(savedInstanceState);
    }
}
