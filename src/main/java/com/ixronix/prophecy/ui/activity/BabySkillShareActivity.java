/*
 * Shows a baby-talent poster screen. It loads the baby's commission data and share data through
 * the presenter, fills in the name field, the avatar and two reward texts, and shares a generated
 * poster to WeChat or WeChat Moments. Changing the avatar runs a chain of steps: pick an image,
 * hash the file to get a key, fetch an upload token, upload to Qiniu, then save the avatar URL.
 * Name edits are saved on the IME done action or when the soft keyboard hides. Every successful
 * save reloads both responses. Both must have arrived before updateView or share reads them.
 */
package com.ixronix.prophecy.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.base.MyImagePicker;
import com.ixronix.prophecy.http.bean.BabySaveInfoResp;
import com.ixronix.prophecy.http.bean.BabyShareInfoResp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetBabyCommissionsResp;
import com.ixronix.prophecy.http.bean.QiniuUploadToken;
import com.ixronix.prophecy.ui.contract.BabySkillShareContract;
import com.ixronix.prophecy.ui.presenter.BabySkillSharePresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.utils.TimeUtils;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.utils.UriUtil;
import com.ixronix.prophecy.view.BabySkillShareView;
import com.ixronix.prophecy.view.CustomProgressDialog;
import com.ixronix.prophecy.view.SoftKeyBoardListener;
import com.qingmei2.rximagepicker.core.RxImagePicker;
import com.qingmei2.rximagepicker.entity.Result;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class BabySkillShareActivity extends BaseActivity<BabySkillSharePresenter> implements BabySkillShareContract.View {

    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.iv_edit)
    ImageView        ivEdit;
    @BindView(R.id.et_name)
    EditText         etName;
    @BindView(R.id.tv_button1)
    RoundRelativeLayout tvButton1;
    @BindView(R.id.iv_wx)
    ImageView        ivWx;
    @BindView(R.id.iv_circle)
    ImageView        ivCircle;
    @BindView(R.id.tv_desc1)
    RoundTextView    tvDesc1;
    @BindView(R.id.tv_desc2)
    RoundTextView    tvDesc2;


    /**
     * Baby record id, read from the launching intent in onCreate and 0 if the extra is absent; it
     * is sent with every presenter request and save.
     */
    private int                      id;
    /**
     * Latest commission response; it is null until the first accepted responseCallback and is
     * replaced on each reload.
     */
    private GetBabyCommissionsResp   babyCommissionsResp;
    private BabyShareInfoResp        babyShareInfoResp;
    private TextView.OnEditorActionListener onEditorActionListener;
    private CustomProgressDialog     progressDialog;
    /**
     * Poster bitmap, built on the first share and reused for later shares until new share info
     * arrives.
     */
    private Bitmap                   shareView;
    /**
     * uploadFile, uploadFileKey and uploadToken are filled in order by the avatar chain: the
     * picked file, then its MD5 key, then the token.
     */
    private File                     uploadFile;
    private String                   uploadToken;

    /**
     * Set by the clicked share button before share runs, so the poster callback, which runs later,
     * shares to the right platform.
     */
    private SHARE_MEDIA          shareMedia;
    private BabySkillShareView   babySkillShareView;
    private String               uploadFileKey;
    private long                 inputTime;

    /**
     * Starts the activity with the baby id as the "id" extra, which onCreate reads back.
     */
    public static void startSelf(Context context, int id) {
        Intent intent = new Intent(context, BabySkillShareActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setHeaderTitle("宝贝潜能大作战");

        ((BabySkillSharePresenter) mPresenter).attachView(this, this);
        // Both requests go out together, and their responses arrive independently through
        // responseCallback and getBabyShareInfoResp.
        mPresenter.getBabyCommissions(id);
        mPresenter.getBabyShareInfo(id);

        ivHeader.setOnClickListener(v -> userImageSelect());
        ivEdit.setOnClickListener(v -> userImageSelect());

        ivWx.setOnClickListener(v -> {
            shareMedia = SHARE_MEDIA.WEIXIN;
            share();
        });
        ivCircle.setOnClickListener(v -> {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
            share();
        });

        // On the done key with a non-empty field, moves focus to the button and saves the name
        // with the label prefix stripped, so "宝贝姓名 Tom" is sent as "Tom"; returning false leaves
        // the default done handling in place.
        onEditorActionListener = (v, actionId, event) -> {
            // 判断是否是完成键
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (etName.length() > 0) {
                    tvButton1.requestFocus();
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("id", id);
                    map.put("name", etName.getText().toString().replace("宝贝姓名", "").trim());
                    mPresenter.babySaveInfo(map);
                }
            }
            return false;
        };
        etName.setOnEditorActionListener(onEditorActionListener);

        SoftKeyBoardListener.OnSoftKeyBoardChangeListener listener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            // Saves only when the stripped name is non-empty and differs from the server's name,
            // so closing the keyboard without an edit sends nothing.
            @Override
            public void keyBoardHide(int height) {
                MyLogger.d("keyBoardHide");
                String name = etName.getText().toString().replace("宝贝姓名", "").trim();
                if (!TextUtils.isEmpty(name) && (babyCommissionsResp == null || !name.equals(babyCommissionsResp.getBaby_name()))) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("id", id);
                    map.put("name", name);
                    mPresenter.babySaveInfo(map);
                }
            }
        };
        SoftKeyBoardListener.setListener(this, listener);
    }

    /**
     * Fills the view from babyCommissionsResp; the name is shown with the label prefix that both
     * save paths strip again.
     */
    private void updateView() {
        if (!TextUtils.isEmpty(babyCommissionsResp.getBaby_name())) {
            etName.setText("宝贝姓名 " + babyCommissionsResp.getBaby_name());
        }
        if (!TextUtils.isEmpty(babyCommissionsResp.getAvatar())) {
            GlideUtil.load(this, babyCommissionsResp.getAvatar(), ivHeader);
        }
        // 砍价在记录时间一天后结束
        Calendar time = TimeUtils.string2Calendar(babyCommissionsResp.getTime(), TimeUtils.DATE_TIME_FORMAT);
        time.add(Calendar.DATE, 1);
        long start = time.getTimeInMillis();

        long now = System.currentTimeMillis();


        // Example: a recorded time of 10:00 gives an end of 10:00 the next day, and from then on
        // the expired text with the helper count and amount is shown.
        if (now - start > 0) {
            tvDesc1.setText(String.format("您可以分享一张宝贝天赋的海报。每个好友扫码海报后，您都将获得1次返现。砍价24小时内有效，您的砍价已结束。有%d人帮您砍了%s元", babyCommissionsResp.getBargain_count(), babyCommissionsResp.getBargain_amount()));
            // Adds a clickable span that opens ContactsActivity in MODE_DISCOUNT for this id.
            CommonUtilsKt.INSTANCE.createClickSpan(" 查看", true, tvDesc1, new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ContactsActivity.startSelf(BabySkillShareActivity.this, id, "MODE_DISCOUNT");
                }
            });
        } else {
            List<String> hlist = new ArrayList<>();
            hlist.add("每个好友扫码海报后，您都将获得1次返现。");
            // Before the deadline, the rebate sentence is shown bold and highlighted inside the
            // promotional text.
            tvDesc1.setText(CommonUtils.spannBoldHightlightString("您可以分享一张宝贝天赋的海报。每个好友扫码海报后，您都将获得1次返现。返现金额随机，好友越多返现越多，最高可全返。返现1元即可提现。", hlist,
                    0xff731000));
        }
        // A zero count shows the promotional text instead of the earnings summary and its link.
        if (babyCommissionsResp.getCommission_count() > 0) {
            tvDesc2.setText("您将获得20%通过您海报扫码的付款。" + String.format("已通过%d人赚了%s元", babyCommissionsResp.getCommission_count(), babyCommissionsResp.getCommission_amount()));
            // Adds a clickable span that opens ContactsActivity in MODE_EARN for this id.
            CommonUtilsKt.INSTANCE.createClickSpan(" 查看", true, tvDesc2, new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ContactsActivity.startSelf(BabySkillShareActivity.this, id, "MODE_EARN");
                }
            });
        } else {
            List<String> hlist = new ArrayList<>();
            hlist.add("您将获得20%");
            tvDesc2.setText(CommonUtils.spannBoldHightlightString("您将获得20%通过您海报扫码的付款，10人购买即可躺赚300元以上!", hlist, 0xff3D6CE2));
        }
    }

    /**
     * Creates the dialog on first use and reuses it afterwards.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(this, R.style.CustomDialog);
            progressDialog.setMsg("处理中...");
        }
        progressDialog.show();
    }

    private void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Stops sharing until the server data holds both an avatar and a name, and shows an error
     * toast for the first one missing.
     */
    private void share() {
        if (babyCommissionsResp == null || babyShareInfoResp == null) {
            return;
        }
        if (TextUtils.isEmpty(babyCommissionsResp.getAvatar())) {
            ToastShow.showError(this, "分享前需要上传宝贝的头像哦");
            return;
        }
        if (TextUtils.isEmpty(babyCommissionsResp.getBaby_name())) {
            ToastShow.showError(this, "分享前需要上传宝贝的名字哦");
            return;
        }
        // The first share builds the poster from the share info and renders it in the background;
        // the listener caches the bitmap and then hides the dialog and shares through
        // runOnUiThread.
        if (shareView == null) {
            showProgressDialog();
            babySkillShareView = new BabySkillShareView(this);
            babySkillShareView.setName(babyShareInfoResp.getTalent_str());
            babySkillShareView.setHeader(babyShareInfoResp.getAvatar());
            babySkillShareView.setTalent(babyShareInfoResp.getRotary_table_image());
            babySkillShareView.setDesc(babyShareInfoResp.getTalent_detail());
            babySkillShareView.setQRCodeContent(babyShareInfoResp.getShare_url());
            babySkillShareView.setListener((view, qrcode) -> {
                shareView = view;
                runOnUiThread(() -> {
                    hideProgressDialog();
                    CommonUtilsKt.INSTANCE.imageShare(this, shareView, shareMedia, null);
                });
            });
            // Rendering starts 1500 ms later through the text view's handler, and the progress
            // dialog stays up until the listener fires.
            tvDesc1.postDelayed(() -> babySkillShareView.createImage(), 1500);
        } else {
            CommonUtilsKt.INSTANCE.imageShare(this, shareView, shareMedia, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the id before calling super.onCreate; it stays 0 when the extra is missing.
        if (getIntent() != null) {
            id = getIntent().getIntExtra("id", 0);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void responseCallback(BaseBean<GetBabyCommissionsResp> t) {
        // Stores the data and refreshes the view only when checkResp accepts the response.
        if (CommonUtils.checkResp(t)) {
            babyCommissionsResp = t.getResult();
            updateView();
        }
    }


    @Override
    public void babySaveInfoResp(BaseBean<BabySaveInfoResp> t) {
        // A successful save of either the name or the avatar reloads both responses, which
        // refreshes the view and the data that share reads.
        if (CommonUtils.checkResp(t)) {
            mPresenter.getBabyCommissions(id);
            mPresenter.getBabyShareInfo(id);
        }
    }

    @Override
    public void getUploadToken(BaseBean<QiniuUploadToken> t) {
        // The token's arrival is what starts the upload, the next step of the avatar chain.
        if (CommonUtils.checkResp(t)) {
            uploadToken = t.getResult().getUplode_token();
            qiniuUpload();
        }
    }

    // 以文件的MD5作为上传的key
    private void getKey() {
        // Computes the hash inside the Rx chain with applyNetSchedulers applied, and stores it
        // before asking for a token because qiniuUpload reads uploadFileKey.
        Observable.just("").map(new Func1<String, String>() {
            @Override
            public String call(String s) {
                MyLogger.d("call");
                return CommonUtils.getFileMD5(uploadFile);
            }
        }).compose(BasePresenter.applyNetSchedulers()).subscribe(new Action1<String>() {
            @Override
            public void call(String md5) {
                uploadFileKey = md5;
                mPresenter.getUploadToken();
            }
        });

    }

    @SuppressLint("CheckResult")
    private void userImageSelect() {
        RxImagePicker.INSTANCE.create(MyImagePicker.class)
                             .openGallery(this)
                             .subscribe(new Consumer<Result>() {
                                 @Override
                                 public void accept(Result result) throws Exception {
                                     Uri uri = result.getUri();
                                     final String path2 = UriUtil.getPathFromUri(BabySkillShareActivity.this, uri);
                                     uploadFile = new File(path2);
                                     GlideUtil.load(BabySkillShareActivity.this, uploadFile, ivHeader);
                                     getKey();
                                 }
                             });
    }

    /**
     * Uploads uploadFile under uploadFileKey with the fetched token. On success it saves the
     * avatar as a fixed CDN base plus the returned key, which triggers the reload in
     * babySaveInfoResp. A failure shows an error toast and restores the saved avatar if there is one.
     */
    private void qiniuUpload() {

        UploadManager uploadManager = new UploadManager();
        uploadManager.put(uploadFile, uploadFileKey, uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    MyLogger.i("qiniu", "Upload Success");
                    uploadFileKey = key;
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("id", id);
                    map.put("avatar", "https://static-cdn.example/" + key);
                    mPresenter.babySaveInfo(map);
                } else {
                    MyLogger.i("qiniu", "Upload Fail");
                    ToastShow.showError(BabySkillShareActivity.this, "头像上传失败");
                    if (babyCommissionsResp != null && !TextUtils.isEmpty(babyCommissionsResp.getAvatar())) {
                        GlideUtil.load(BabySkillShareActivity.this, babyCommissionsResp.getAvatar(), ivHeader);
                    }
                }
                MyLogger.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
            }
        }, null);
    }

    @Override
    public void getBabyShareInfoResp(BaseBean<BabyShareInfoResp> t) {
        if (CommonUtils.checkResp(t)) {
            babyShareInfoResp = t.getResult();
            shareView = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_baby_skill_share;
    }
}
