/*
 * Photo step of a member promotion (from MainActivity's promotion dialog and VipPromotionActivity):
 * shows the example image; the button picks a picture from the gallery, which is uploaded to Qiniu
 * under its MD5 (token from the presenter) and then reported with the activity id. The server's
 * UploadPromotionPicResp is posted on EventBus, where MainActivity opens activation when
 * giving is 1.
 */
package com.ixronix.prophecy.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.base.MyImagePicker;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.QiniuUploadToken;
import com.ixronix.prophecy.http.bean.UploadPromotionPicResp;
import com.ixronix.prophecy.ui.contract.VipPromotionTakePicContract;
import com.ixronix.prophecy.ui.presenter.VipPromotionTakePicPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.utils.UriUtil;
import com.qingmei2.rximagepicker.core.RxImagePicker;
import com.qiniu.android.storage.UploadManager;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class VipPromotionTakePicActivity extends BaseActivity<VipPromotionTakePicPresenter> implements VipPromotionTakePicContract.View {

    @BindView(R.id.iv_example)
    ImageView ivExample;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * URL of the example image from the "img" extra, shown above the picked photo.
     */
    private String exampleImage;
    /**
     * Promotion id from the "id" extra, sent along with the uploaded picture's URL.
     */
    private String actionId;
    /**
     * The picked image file; set on each pick and read when the token arrives, so a new pick
     * before then replaces it.
     */
    private File uploadFile;
    /** MD5 of uploadFile, used as the Qiniu key. */
    private String uploadFileKey;

    public static void startSelf(Context context, String img, String id) {
        Intent intent = new Intent(context, VipPromotionTakePicActivity.class);
        intent.putExtra("img", img);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so they are set whenever initView runs, which
        // loads exampleImage.
        if (getIntent() != null) {
            exampleImage = getIntent().getStringExtra("img");
            actionId = getIntent().getStringExtra("id");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_promotion_take_pic;
    }

    @Override
    protected void initView() {
        setHeaderTitle("上传图片");
        mPresenter.attachView(this, this);
        GlideUtil.load(this, exampleImage, ivExample);
        // The button does not submit directly; it starts the pick, upload and report chain.
        tvSubmit.setOnClickListener(v -> imageSelect());
    }

    /**
     * Gallery pick, then the MD5 key (off the main thread), then the token request.
     */
    @SuppressLint("CheckResult")
    private void imageSelect() {
        RxImagePicker.INSTANCE.create(MyImagePicker.class).openGallery(this).subscribe(result -> {
            // The content Uri is turned into a file path so the file can be uploaded and its MD5
            // read.
            uploadFile = new File(UriUtil.getPathFromUri(pContext, result.getUri()));
            ivPic.setVisibility(View.VISIBLE);
            GlideUtil.load(pContext, uploadFile, ivPic);
            // The progress indicator stays up across the MD5, token, upload and report steps; it
            // is hidden on a failed token reply, a failed upload, or in responseCallback.
            showProgress();
            // just("") only seeds the chain; its value is ignored and map computes the MD5 of
            // uploadFile.
            Observable.just("").map(s -> CommonUtils.getFileMD5(uploadFile))
                    .compose(BasePresenter.applyNetSchedulers())
                    .subscribe(key -> {
                        // The key is stored before the token is requested, because getUploadToken
                        // reads it for the upload.
                        uploadFileKey = key;
                        mPresenter.getUploadToken();
                    });
        });
    }

    @Override
    public void getUploadToken(BaseBean<QiniuUploadToken> bean) {
        if (!CommonUtils.checkResp(bean)) {
            hideProgress();
            return;
        }
        // Uploads uploadFile under the MD5 key with the server's token; the last null argument
        // passes no upload options.
        new UploadManager().put(uploadFile, uploadFileKey, bean.getResult().getUplode_token(), (key, info, res) -> {
            MyLogger.i("qiniu", key + ", " + info);
            if (info.isOK()) {
                // The reported URL is the fixed host prefix plus the key Qiniu returns, sent
                // together with actionId.
                mPresenter.uploadPromotionPic("https://images.example/" + key, actionId);
            } else {
                hideProgress();
                ToastShow.showError(pContext, "图片上传失败");
            }
        }, null);
    }

    @Override
    public void responseCallback(BaseBean<UploadPromotionPicResp> bean) {
        hideProgress();
        if (CommonUtils.checkResp(bean)) {
            ToastShow.showCorrect(pContext, "上传成功");
            // The result itself is the event; it is posted before finish so subscribers receive it
            // as this screen closes.
            EventBus.getDefault().post(bean.getResult());
            finish();
        }
    }
}
