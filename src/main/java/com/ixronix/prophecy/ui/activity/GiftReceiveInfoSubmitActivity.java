/*
 * Shows one reward screen, picked by the rewardKey extra. It either collects a shipping address for
 * a physical gift or takes a screenshot upload for an upgrade task. onCreate maps rewardKey to
 * type, and initView builds the layout for that type and fetches delivery info or upload-task info.
 * The DeliveryInfoSubscriber and UploadTaskInfoSubscriber handlers then fill the views and rewire
 * the submit button. Address edits go out to GiftInfoInputActivity or the city picker, come back
 * through onActivityResult or the picker callback, and are saved by saveDeliveryInfo, which fetches
 * delivery info again. A screenshot goes through these steps in order: gallery pick, MD5 key,
 * upload token, file upload, uploadTaskImage, then a fresh task-info fetch.
 */
package com.ixronix.prophecy.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.base.MyImagePicker;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetDeliveryInfoResp;
import com.ixronix.prophecy.http.bean.GetUploadTaskInfoResp;
import com.ixronix.prophecy.http.bean.QiniuUploadToken;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.utils.TextUtils;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.utils.UriUtil;
import com.qingmei2.rximagepicker.core.RxImagePicker;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.List;

import jsc.kit.wheel.dialog.CityPickerWheelDialog;

import rx.Observable;

public class GiftReceiveInfoSubmitActivity extends BaseActivity<BasePresenter> {
    /**
     * The four screen variants. onCreate picks one from rewardKey and initView switches on it; 0
     * is also the value left in place when rewardKey matches no case.
     */
    public static final int TYPE_UPDATE_LEVEL3_GIFT_RECEIVE = 0;    //三星礼包领取信息填写
    public static final int TYPE_UPDATE_LEVEL4_SHARE_GIFT = 1;      //四星分享截图
    public static final int TYPE_UPDATE_LEVEL4_RATE_APP = 2;        //四星应用商店评价截图
    public static final int TYPE_UPDATE_LEVEL6_SHARE_BOOK = 3;      //六星开运书籍分享截图



    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_goto)
    RoundTextView tvGoto;
    @BindView(R.id.fl_content)
    RoundFrameLayout flContent;
    @BindView(R.id.tv_tips)
    RoundTextView tvTips;
    @BindView(R.id.fl_progress)
    RoundFrameLayout flProgress;
    @BindView(R.id.fl_progress2)
    View flProgress2;
    @BindView(R.id.tv_status1)
    TextView tvStatus1;
    @BindView(R.id.tv_status2)
    TextView tvStatus2;
    @BindView(R.id.tv_status3)
    TextView tvStatus3;
    @BindView(R.id.iv_name_next)
    ImageView ivNameNext;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.iv_phone_next)
    ImageView ivPhoneNext;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.iv_city_next)
    ImageView ivCityNext;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.rl_city)
    RelativeLayout rlCity;
    @BindView(R.id.iv_address_next)
    ImageView ivAddressNext;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_tips2)
    RoundTextView tvTips2;
    @BindView(R.id.ll_basic_info)
    LinearLayout llBasicInfo;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Server key for the reward or task. It is read from the intent in onCreate, switched on in
     * onCreate and initView, and sent with every request. It must be non-null at those switches,
     * since a switch on a null String throws NullPointerException.
     */
    String rewardKey;

    /**
     * One of the TYPE_ constants. It stays 0, the level-3 gift layout, when rewardKey matches no
     * case in onCreate.
     */
    private int type;

    /**
     * App config whose district list feeds the city picker. It comes from the MyApp cache, or from
     * an async fetch that also fills the cache.
     */
    private AppConfigBean configBean;

    /**
     * Latest delivery-info response, stored by the DeliveryInfoSubscriber and read later by the
     * click listeners that handler installs.
     */
    GetDeliveryInfoResp getDeliveryInfoResp;

    /**
     * Latest upload-task response, stored by the UploadTaskInfoSubscriber and read by the tvGoto
     * listener it installs.
     */
    GetUploadTaskInfoResp getUploadTaskInfoResp;
    /**
     * Upload state shared by the async steps. uploadFile is set in imageSelect. uploadFileKey
     * first holds the file MD5 and then the key returned by the upload. uploadToken comes from the
     * token request, and uploadImage is the image URL reported to the server.
     */
    String uploadToken;
    String uploadFileKey;
    File uploadFile;
    String uploadImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_receive_info;
    }

    @Override
    protected void initView() {
        // The fetch is asynchronous, so configBean stays null until its response arrives.
        if (MyApp.getAppConfig() == null) {
            addSubscription(HttpConnect.INSTANCE.getAppConfig().subscribe(new HttpSubscriber<BaseBean<AppConfigBean>>(pContext) {
                @Override
                public void onResponse(BaseBean<AppConfigBean> appBaseBean) {
                    configBean = appBaseBean.getResult();
                    MyApp.setAppConfig(configBean);
                }
            }));
        } else {
            configBean = MyApp.getAppConfig();
        }

        ivBack.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        rlName.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // onActivityResult treats request codes 0, 1 and 2 as name, phone and address,
            // matching the numbers passed in these three calls.
            GiftInfoInputActivity.startSelf(GiftReceiveInfoSubmitActivity.this, GiftInfoInputActivity.TYPE_NAME, tvUserName.getText().toString(), 0);
        });
        rlPhone.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            GiftInfoInputActivity.startSelf(GiftReceiveInfoSubmitActivity.this, GiftInfoInputActivity.TYPE_PHONE, tvPhone.getText().toString(), 1);
        });
        rlAddress.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Every occurrence of 请输入 is removed before the text is handed on, so 请输入ABC becomes
            // ABC.
            GiftInfoInputActivity.startSelf(GiftReceiveInfoSubmitActivity.this, GiftInfoInputActivity.TYPE_ADDRESS, tvAddress.getText().toString().replace("请输入", ""), 2);
        });
        rlCity.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            showCityPickerDialog();
        });
        // Only the level-3 case wires tvSubmit here. For the upload types the
        // UploadTaskInfoSubscriber sets it once task info arrives, and the DeliveryInfoSubscriber
        // may replace the level-3 listener depending on status.
        switch (type) {
            case TYPE_UPDATE_LEVEL3_GIFT_RECEIVE:
                ivTitle.setImageResource(R.drawable.text_level_gift);
                tvGoto.setText("查看");
                tvTitle1.setText("不南三星礼物");
                tvContent.setText("1份限量“好运大礼包”");
                tvSubmit.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    submitDeliveryInfo();
                });
                break;
            case TYPE_UPDATE_LEVEL4_SHARE_GIFT:
                ivTitle.setImageResource(R.drawable.text_level_gift_info_submit);
                tvGoto.setText("示例");
                tvTitle1.setText("不南四星升级资料");
                tvContent.setText("不南三星礼物分享截图");
                llBasicInfo.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llBasicInfo, View.GONE);
                tvTips.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvTips, View.VISIBLE);
                tvTips.setText("拍摄三星好运大礼包，并分享在微信朋友圈、微博、QQ空间等任意社交平台，将分享截图上传即可~");
                tvStatus1.setText("待上传");
                tvStatus2.setText("待审核");
                tvStatus3.setText("已完成");
                tvSubmit.setText("上传截图");
                break;
            case TYPE_UPDATE_LEVEL4_RATE_APP:
                ivTitle.setImageResource(R.drawable.text_level_gift_info_submit);
                tvGoto.setText("示例");
                tvTitle1.setText("不南四星升级资料");
                tvContent.setText("在应用商店评价不南APP");
                llBasicInfo.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llBasicInfo, View.GONE);
                tvTips.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvTips, View.VISIBLE);
                // The span is placed by searching for the link text, so both literals must stay
                // identical; otherwise indexOf returns -1 and setSpan throws.
                String content = "在应用商店给不南五星评价后，截图评价上传即可~ 点此去应用商店评价";
                int index = content.indexOf("点此去应用商店评价");
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(content);
                builder.setSpan(new ClickableSpan() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        CommonUtilsKt.INSTANCE.gotoMarket(pContext);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Link colour without underline; the super call keeps the rest of the
                        // default link styling.
                        ds.setColor(0xFF3D6CE2);
                        ds.setUnderlineText(false);
                    }
                }, index, index + "点此去应用商店评价".length(), 0);
                // Without LinkMovementMethod the ClickableSpan would receive no taps.
                tvTips.setMovementMethod(LinkMovementMethod.getInstance());
                tvTips.setText(builder, TextView.BufferType.SPANNABLE);
                tvStatus1.setText("待上传");
                tvStatus2.setText("待审核");
                tvStatus3.setText("已完成");
                tvSubmit.setText("上传截图");
                break;
            case TYPE_UPDATE_LEVEL6_SHARE_BOOK:
                ivTitle.setImageResource(R.drawable.text_level_gift_info_submit);
                tvGoto.setText("示例");
                tvTitle1.setText("不南六星升级资料");
                tvContent.setText("不南五星礼物分享截图");
                llBasicInfo.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llBasicInfo, View.GONE);
                tvTips.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvTips, View.VISIBLE);
                tvTips.setText("拍摄五星定制开运书籍，并分享在微信朋友圈、微博、QQ空间等任意社交平台，将分享截图上传即可~");
                tvStatus1.setText("待上传");
                tvStatus2.setText("待审核");
                tvStatus3.setText("已完成");
                tvSubmit.setText("上传截图");
                break;
        }

        // Delivery keys load address data through the DeliveryInfoSubscriber, and upload-task keys
        // load task status through the UploadTaskInfoSubscriber. Any other key loads nothing.
        switch (rewardKey) {
            case "get_hydlb":
            case "get_kysj":
            case "get_kyzsj":
                getDeliveryInfo(rewardKey);
                break;
            case "scsxhydlb":
            case "scwxdzkysj":
            case "yysdpj":
                getUploadTaskInfo(rewardKey);
                break;
        }
    }

    /**
     * Opens the region wheels. The confirm callback builds the display text and saves the delivery
     * info at once.
     */
    private void showCityPickerDialog() {
        if (null == configBean) {
            return;
        }
        CityPickerWheelDialog dialog = new CityPickerWheelDialog(GiftReceiveInfoSubmitActivity.this);
        dialog.show();
        dialog.setConfirmCallBack((v, province, city, zone) -> {
            String provinceName = province.getShowText();
            // A part already contained in the text so far is skipped. Province Beijing, city
            // Beijing, zone Dongcheng gives Beijing Dongcheng; province Hebei, city Shijiazhuang,
            // zone Changan gives Hebei Shijiazhuang Changan.
            String cityName = provinceName + (city == null || provinceName.contains(city.getShowText()) ? "" : " " + city.getShowText());
            String regionName = cityName + (zone == null || cityName.contains(zone.getShowText()) ? "" : " " + zone.getShowText());
            tvCityName.setText(regionName);
            tvCityName.setTextColor(0xFF333333);
            saveDeliveryInfo();
            return false;
        });
        dialog.setCountryBeans(configBean.getConfig().getAllChinaDistrictInfoList().getData());
        // When a city is already shown, that text is used to preselect the wheels from the same
        // district list.
        if (TextUtils.isNotEmpty(tvCityName.getText().toString())) {
            CommonUtils.setCityPickerDialogSelectedIndex(configBean.getConfig().getAllChinaDistrictInfoList().getData(), tvCityName.getText().toString(), dialog);
        }
        dialog.setTitle("收件人城市");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. For codes 0 to 2 a save is sent even when no data came
        // back, which resends the current values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (null != data) {
                        tvUserName.setText(data.getStringExtra("content"));
                    }
                    saveDeliveryInfo();
                    break;
                case 1:
                    if (null != data) {
                        tvPhone.setText(data.getStringExtra("content"));
                    }
                    saveDeliveryInfo();
                    break;
                case 2:
                    // An empty address result leaves the field's text and colour unchanged.
                    if (null != data && TextUtils.isNotEmpty(data.getStringExtra("content"))) {
                        tvAddress.setText(data.getStringExtra("content"));
                        tvAddress.setTextColor(0xFF333333);
                    }
                    saveDeliveryInfo();
                    break;
                // The payment result only reloads delivery info, with no save.
                case PayActivity.REQUEST_CODE_PAY:
                    getDeliveryInfo(rewardKey);
                    break;
            }
        }
    }

    /**
     * Changes only how the button looks: true gives the blue drawable and dark text, false gives a
     * grey gradient with white text. The click listener is not touched.
     */
    final void enableSubmit(boolean status) {
        tvSubmit.setBackground(status
                ? getResources().getDrawable(R.drawable.bg_btn_normal_blue)
                : CommonUtilsKt.INSTANCE.getGradientDrawable(0xFFCCCCCC, 25, 0, 0));
        tvSubmit.setTextColor(status ? 0xFF333333 : 0xFFFFFFFF);
    }

    /**
     * Fetches task info again; the UploadTaskInfoSubscriber then redraws the status, labels and
     * submit action.
     */
    private void getUploadTaskInfo(String rewardKey) {
        addSubscription(HttpConnect.INSTANCE.getUploadTaskInfo(rewardKey).subscribe(new UploadTaskInfoSubscriber(this, pContext)));
    }

    @SuppressLint("CheckResult")
    final void imageSelect() {
        // First step of the upload chain: the picked image's path becomes uploadFile, then
        // uploadFile() sends it.
        RxImagePicker.INSTANCE.create(MyImagePicker.class).openGallery(GiftReceiveInfoSubmitActivity.this).subscribe(result -> {
            Uri uri = result.getUri();
            String path = UriUtil.getPathFromUri(pContext, uri);
            uploadFile = new File(path);
            uploadFile();
        });
    }

    /**
     * Hashes uploadFile and then requests an upload token; the UploadTokenSubscriber uploads with
     * the hash as key, so the same image content always yields the same key.
     */
    private void uploadFile() {
        Runnable runnable = () -> {
            uploadToken = MainActivity.instance.getQiniuUploadToken();
            if (TextUtils.isEmpty(uploadToken)) {
                return;
            }
            UploadManager uploadManager = new UploadManager();
            uploadManager.put(uploadFile, uploadFileKey, uploadToken, (key, info, res) -> {
                if (info.isOK()) {
                    uploadFileKey = key;
                    uploadImage = "https://images.example/" + key;
                    uploadTaskImage(rewardKey, uploadImage);
                }

            }, null);
        };

        // the file's MD5 is used as the upload key
        Observable.just("").map(s -> {
            MyLogger.d("call");
            return CommonUtils.getFileMD5(uploadFile);
        }).compose(BasePresenter.applyNetSchedulers()).subscribe(key -> {
            // The hash has to be stored before the token request, because the UploadTokenSubscriber
            // reads uploadFileKey when it uploads.
            uploadFileKey = key;
            addSubscription(HttpConnect.INSTANCE.getUploadToken().subscribe(new UploadTokenSubscriber(this, pContext)));
        });
    }

    /**
     * Reports the uploaded image URL for the task. On success it toasts and refetches task info
     * with the activity's rewardKey field, not the parameter.
     */
    final void uploadTaskImage(String rewardKey, String filePath) {
        addSubscription(HttpConnect.INSTANCE.uploadTaskImage(rewardKey, filePath).subscribe(new HttpSubscriber<BaseBean<List<Object>>>(pContext) {
            @Override
            public void onResponse(BaseBean<List<Object>> listBaseBean) {
                ToastShow.showCorrect(pContext, "图片上传成功");
                getUploadTaskInfo(GiftReceiveInfoSubmitActivity.this.rewardKey);
            }
        }));
    }

    final void updateSubmitStatus() {
    }

    /**
     * Sends all four fields exactly as displayed, empty ones included, then reloads delivery info
     * so the DeliveryInfoSubscriber redraws the status. The 修改成功 toast appears only when the button
     * reads 修改地址, a label the DeliveryInfoSubscriber sets for status 待寄出.
     */
    private void saveDeliveryInfo() {
        addSubscription(HttpConnect.INSTANCE
                .saveDeliveryInfo(rewardKey,
                        tvUserName.getText().toString(),
                        tvPhone.getText().toString(),
                        tvCityName.getText().toString(),
                        tvAddress.getText().toString())
                .subscribe(new HttpSubscriber<BaseBean<List<Object>>>(pContext) {
                    @Override
                    public void onResponse(BaseBean<List<Object>> listBaseBean) {
                        if ("修改地址".equals(tvSubmit.getText().toString())) {
                            ToastShow.showCorrect(pContext, "修改成功");
                        }
                        getDeliveryInfo(rewardKey);
                    }
                }));
    }

    /**
     * Checks name, phone, city and address in that order and stops at the first empty one, showing
     * that field's own error toast.
     */
    private void submitDeliveryInfo() {
        if (tvUserName.getText().length() == 0) {
            ToastShow.showError(pContext, "姓名未填写");
            return;
        }
        if (tvPhone.getText().length() == 0) {
            ToastShow.showError(pContext, "电话未填写");
            return;
        }
        if (tvCityName.getText().length() == 0) {
            ToastShow.showError(pContext, "城市未填写");
            return;
        }
        if (tvAddress.getText().length() == 0) {
            ToastShow.showError(pContext, "具体地址未填写");
            return;
        }
        saveDeliveryInfo();
    }

    private void getDeliveryInfo(String rewardKey) {
        addSubscription(HttpConnect.INSTANCE.getDeliveryInfo(rewardKey).subscribe(new DeliveryInfoSubscriber(this, pContext, rewardKey)));
    }

   /**
    * Maps a server status to the three step labels; for example 待寄出 gives 已领取, 待寄出, 待签收.
    * Upload-task statuses use the first two groups and delivery statuses the last three. An
    * unknown status leaves the labels unchanged.
    */
   final void updateStatus(String statusStr) {
     switch (statusStr) {

         case "待上传":
         case "未通过":
             tvStatus1.setText("待上传");
             tvStatus2.setText("待审核");
             tvStatus3.setText("已完成");
             break;
         case "待审核":
         case "已完成":
             tvStatus1.setText("已上传");
             tvStatus2.setText("待审核");
             tvStatus3.setText("已完成");
             break;
         case "待领取":
             tvStatus1.setText("待领取");
             tvStatus2.setText("待寄出");
             tvStatus3.setText("待签收");
             break;
         case "待寄出":
             tvStatus1.setText("已领取");
             tvStatus2.setText("待寄出");
             tvStatus3.setText("待签收");
             break;
         case "待签收":
             tvStatus1.setText("已领取");
             tvStatus2.setText("已寄出");
             tvStatus3.setText("待签收");
             break;
     }

    }

    /**
     * The extra name rewardKey must match the one onCreate reads.
     */
    public static void startSelf(Context context, String rewardKey) {
        Intent intent = new Intent(context, GiftReceiveInfoSubmitActivity.class);
        intent.putExtra("rewardKey", rewardKey);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // rewardKey and type are assigned before super.onCreate because initView switches on both.
        if (getIntent() != null) {
            rewardKey = getIntent().getStringExtra("rewardKey");
        }
        switch (rewardKey) {
            case "get_hydlb":
            case "get_kysj":
            case "get_kyzsj":
                type = TYPE_UPDATE_LEVEL3_GIFT_RECEIVE;
                break;
            case "scsxhydlb":
                type = TYPE_UPDATE_LEVEL4_SHARE_GIFT;
                break;
            case "scwxdzkysj":
                type = TYPE_UPDATE_LEVEL6_SHARE_BOOK;
                break;
            case "yysdpj":
                type = TYPE_UPDATE_LEVEL4_RATE_APP;
                break;
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * v's parent must be a LinearLayout or the cast fails. The method is called in pairs on
     * flProgress and flProgress2: weights 0 and 1 give flProgress no share of the free space, 1
     * and 1 split it evenly, and 1 and 0 give it all.
     */
    final void setViewWeight(View v, float weight) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
        lp.weight = weight;
        v.setLayoutParams(lp);
    }

    /**
     * Handles the upload-task response for the screenshot variants. It stores the response on the
     * activity, shows the task name, makes tvGoto open the task's first example page, sizes the
     * progress bar by status and points the submit button at the gallery picker. It runs after
     * every getUploadTaskInfo call, including the one after an upload, so each response fully
     * resets these views.
     */
    static class UploadTaskInfoSubscriber extends HttpSubscriber<BaseBean<GetUploadTaskInfoResp>> {
        final GiftReceiveInfoSubmitActivity activity;

        UploadTaskInfoSubscriber(GiftReceiveInfoSubmitActivity activity, Context pContext) {
            super(pContext);
            this.activity = activity;
        }

        @Override
        public void onResponse(BaseBean<GetUploadTaskInfoResp> getUploadTaskInfoRespBaseBean) {
            activity.getUploadTaskInfoResp = getUploadTaskInfoRespBaseBean.getResult();
            activity.tvContent.setText(activity.getUploadTaskInfoResp.getTask_info().getName());
            activity.tvGoto.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                // The image_detail list needs at least one entry by the time tvGoto is tapped, and
                // the cast expects that entry to be a String.
                CustomWebviewActivity.startSelf(activity.pContext, (String) activity.getUploadTaskInfoResp.getTask_info().getImage_detail().get(0), "");
            });
            // Statuses other than these four leave the bar weights as they were.
            switch (activity.getUploadTaskInfoResp.getStatus_str()) {
                case "待上传":
                case "未通过":
                    activity.setViewWeight(activity.flProgress, 0);
                    activity.setViewWeight(activity.flProgress2, 1);
                    break;
                case "待审核":
                    activity.setViewWeight(activity.flProgress, 1);
                    activity.setViewWeight(activity.flProgress2, 1);
                    break;
                case "已完成":
                    activity.setViewWeight(activity.flProgress, 1);
                    activity.setViewWeight(activity.flProgress2, 0);
                    break;
            }
            // Only 未通过 gets the retry label. Every other status, 已完成 included, keeps the upload
            // button active.
            if (activity.getUploadTaskInfoResp.getStatus_str().equals("未通过")) {
                activity.tvSubmit.setText("审核失败重新上传");
            } else {
                activity.tvSubmit.setText("上传截图");
            }
            activity.tvSubmit.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                activity.imageSelect();
            });
            activity.updateStatus(activity.getUploadTaskInfoResp.getStatus_str());
        }
    }

    /**
     * Receives the upload token and uploads the picked file under the MD5 key that uploadFile
     * stored earlier. On success the key returned by the upload replaces uploadFileKey, and the
     * image URL built from it is sent through uploadTaskImage. A failed upload ends the chain with
     * no message.
     */
    static class UploadTokenSubscriber extends HttpSubscriber<BaseBean<QiniuUploadToken>> {
        final GiftReceiveInfoSubmitActivity activity;
        UploadTokenSubscriber(GiftReceiveInfoSubmitActivity activity, Context pContext) {
            super(pContext);
            this.activity = activity;
        }

        @Override
        public void onResponse(BaseBean<QiniuUploadToken> qiniuUploadTokenBaseBean) {
            activity.uploadToken = qiniuUploadTokenBaseBean.getResult().getUplode_token();
            UploadManager uploadManager = new UploadManager();
            uploadManager.put(activity.uploadFile, activity.uploadFileKey, activity.uploadToken, (key1, info, res) -> {
                if (info.isOK()) {
                    activity.uploadFileKey = key1;
                    activity.uploadImage = "https://images.example/" + key1;
                    activity.uploadTaskImage(activity.rewardKey, activity.uploadImage);
                }

            }, null);
        }
    }

    /**
     * Applies a delivery-info response to the gift screen. It sets the title from the reward level,
     * fills the address fields from the stored info and links tvGoto to the reward's detail page.
     * The status string then decides the progress bar, the hint text and the submit action: pay
     * postage, edit the address, confirm receipt or move on to the share task. It runs after the
     * first load, after every save and after a payment result, so each call redraws these views.
     */
    static class DeliveryInfoSubscriber extends HttpSubscriber<BaseBean<GetDeliveryInfoResp>> {
        final GiftReceiveInfoSubmitActivity activity;
        final String rewardKey;
        DeliveryInfoSubscriber(GiftReceiveInfoSubmitActivity activity, Context pContext, String rewardKey) {
            super(pContext);
            this.activity = activity;
            this.rewardKey = rewardKey;
        }

        @Override
        public void onResponse(BaseBean<GetDeliveryInfoResp> getDeliveryInfoRespBaseBean) {
            activity.getDeliveryInfoResp = getDeliveryInfoRespBaseBean.getResult();
            GetDeliveryInfoResp.Info info = activity.getDeliveryInfoResp.getInfo();
            // Levels other than 3, 5 and 7 keep the title set in initView.
            switch (activity.getDeliveryInfoResp.getReward_info().getBn_level()) {

                case 3:
                    activity.tvTitle1.setText("不南三星礼物");
                    break;
                case 5:
                    activity.tvTitle1.setText("不南五星礼物");
                    break;
                case 7:
                    activity.tvTitle1.setText("不南七星礼物");
                    break;
            }
            // An empty server value leaves the current text, such as a placeholder or a local edit,
            // in place.
            if (TextUtils.isNotEmpty(info.getName())) {
                activity.tvUserName.setText(info.getName());
            }
            if (TextUtils.isNotEmpty(info.getPhone())) {
                activity.tvPhone.setText(info.getPhone());
            }
            if (TextUtils.isNotEmpty(info.getCity())) {
                activity.tvCityName.setText(info.getCity());
                activity.tvCityName.setTextColor(0xFF333333);
            }
            if (TextUtils.isNotEmpty(info.getAddress())) {
                activity.tvAddress.setText(info.getAddress());
                activity.tvAddress.setTextColor(0xFF333333);
            }
            activity.tvContent.setText(activity.getDeliveryInfoResp.getReward_info().getName());
            activity.tvGoto.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                CustomWebviewActivity.startSelf(activity.pContext, activity.getDeliveryInfoResp.getReward_info().getThe_detail(), "");
            });
            activity.updateSubmitStatus();
            switch (activity.getDeliveryInfoResp.getStatus_str()) {
                case "待领取":
                    activity.setViewWeight(activity.flProgress, 0);
                    activity.setViewWeight(activity.flProgress2, 1);
                    // Payment is offered only when all four fields are filled and postage is
                    // unpaid; a postage price of 12 shows 支付¥12邮费. Otherwise the button reads 领取礼物
                    // and looks disabled, but its click listener is left as it was.
                    if (TextUtils.isNotEmpty(activity.tvUserName.getText().toString())
                            && TextUtils.isNotEmpty(activity.tvPhone.getText().toString())
                            && TextUtils.isNotEmpty(activity.tvAddress.getText().toString())
                            && TextUtils.isNotEmpty(activity.tvCityName.getText().toString())
                            && !activity.getDeliveryInfoResp.getPostage_has_pay()) {
                        activity.enableSubmit(true);
                        activity.tvSubmit.setText(String.format("支付¥%d邮费", activity.getDeliveryInfoResp.getPostage_price()));
                        activity.tvSubmit.setOnClickListener(v -> {
                            VdsAgent.lambdaOnClick(v);
                            Bundle b = new Bundle();
                            // The payment screen receives the delivery-info id in this bundle.
                            b.putInt("id", activity.getDeliveryInfoResp.getInfo().getId());
                            PayActivity.startSelf(activity, PayActivity.PAY_FOR_POSTAGE, activity.getDeliveryInfoResp.getPostage_price(), b);
                        });
                    } else {
                        activity.tvSubmit.setText("领取礼物");
                        activity.enableSubmit(false);
                    }
                    activity.tvTips2.setText("礼品为免费赠品，将由快递寄出。由于礼品较重，我们会根据您的收货地点计算邮费，暂不支持海外地址哦~");
                    break;
                case "待寄出":
                    activity.setViewWeight(activity.flProgress, 1);
                    activity.setViewWeight(activity.flProgress2, 1);
                    activity.tvTips2.setText("您的礼物申请已提交，不南将在3个工作日内寄出礼物。在进度显示为“待签收”前可以修改地址");
                    // After a postage payment the button still held the pay action, so the
                    // validate-and-save action is set again; its success toast checks for this label.
                    activity.tvSubmit.setText("修改地址");
                    activity.tvSubmit.setOnClickListener(v -> {
                        VdsAgent.lambdaOnClick(v);
                        activity.submitDeliveryInfo();
                    });
                    break;
                case "待签收":
                    activity.setViewWeight(activity.flProgress, 1);
                    activity.setViewWeight(activity.flProgress2, 0);
                    // The placeholders take the delivery company, then the tracking number, then a
                    // fixed service number, in that order.
                    activity.tvTips2.setText(String.format("您的礼物已寄出，快递单号为：%s，%s。有问题请在工作时间内联系客服：%s", activity.getDeliveryInfoResp.getInfo().getDelivery_company(), activity.getDeliveryInfoResp.getInfo().getDelivery_number(), "400-0000-000"));
                    // Only get_kyzsj offers receipt confirmation. Other keys reopen this screen
                    // with the reward's task_name and close the current one; a task_name that
                    // onCreate does not match opens the level-3 layout with nothing loaded.
                    if (rewardKey.equals("get_kyzsj")) {
                        activity.tvSubmit.setText("确认签收");
                        activity.tvSubmit.setOnClickListener(v -> {
                            VdsAgent.lambdaOnClick(v);
                            // Inside the lambda, this is the enclosing handler, which the
                            // confirmation handler keeps so it can reach the activity.
                            activity.addSubscription(HttpConnect.INSTANCE.setDeliveryReceive(rewardKey).subscribe(new DeliveryReceiveSubscriber(this, activity.pContext)));
                        });
                    } else {
                        activity.tvSubmit.setText("晒出礼物");
                        activity.tvSubmit.setOnClickListener(v -> {
                            VdsAgent.lambdaOnClick(v);
                            GiftReceiveInfoSubmitActivity.startSelf(activity.pContext, activity.getDeliveryInfoResp.getReward_info().getTask_name());
                            activity.finish();
                        });
                    }
                    break;
            }
            // Runs for every status, so the step labels always follow the latest response.
            activity.updateStatus(activity.getDeliveryInfoResp.getStatus_str());
        }
    }

    /**
     * Runs when receipt confirmation succeeds. It marks the button and the third step as signed and
     * removes the click listener so the confirmation cannot be sent twice.
     */
    static class DeliveryReceiveSubscriber extends HttpSubscriber<BaseBean<List<Object>>> {
        /**
         * The enclosing DeliveryInfoSubscriber handler, used to reach the activity.
         */
        final DeliveryInfoSubscriber parent;
        DeliveryReceiveSubscriber(DeliveryInfoSubscriber parent, Context pContext) {
            super(pContext);
            this.parent = parent;
        }

        @Override
        public void onResponse(BaseBean<List<Object>> listBaseBean) {
            parent.activity.tvSubmit.setText("已签收");
            parent.activity.tvStatus3.setText("已签收");
            parent.activity.tvSubmit.setOnClickListener(null);
        }
    }
}
