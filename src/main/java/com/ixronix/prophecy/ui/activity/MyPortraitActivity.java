/*
 * Shows the user's portrait, lets them correct their birth place or birth time, and shares a
 * rendered portrait image or a mini-program card. initView attaches the presenter, shows a loading
 * state and requests the portrait and an invite share URL; the presenter answers through the *Resp
 * callbacks, which keep their results in fields. Sharing caches its rendered bitmap: share and
 * sharePreTestMode send it if it exists, and otherwise call CreateMyPortraitView, whose listener
 * calls them again once the bitmap is ready. A successful profile update recycles the cached
 * bitmaps and reloads the portrait, so the next share renders again from the new data. The
 * preTestMode extra changes the toolbar, the invite button and the share flow.
 */
package com.ixronix.prophecy.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.MiniWxShareImageResp;
import com.ixronix.prophecy.http.bean.MiniWxacodeResp;
import com.ixronix.prophecy.http.bean.PortraitResp;
import com.ixronix.prophecy.http.bean.ShareUrlResp;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.contract.MyPortraitContract;
import com.ixronix.prophecy.ui.presenter.PortraitPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.utils.TimeUtils;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.view.CustomMessageDialog;
import com.ixronix.prophecy.view.CustomProgressDialog;
import com.ixronix.prophecy.view.MyPortraitShareViewNew;
import com.ixronix.prophecy.view.MyQrCodeView;
import com.ixronix.prophecy.view.PortraitView;
import com.ixronix.prophecy.view.ResultShareView;
import com.ixronix.prophecy.view.ShareAllMenuPopupWindow;
import com.ixronix.prophecy.view.StateView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import jsc.kit.wheel.dialog.CityPickerWheelDialog;
import jsc.kit.wheel.dialog.DateTimeWheelDialog;
import jsc.kit.wheel.dialog.ZoneItem;

/**
 * The presenter answers each request through the View callbacks below. Every handler checks
 * CommonUtils.checkResp first and leaves its field unchanged when the check fails.
 */
public class MyPortraitActivity extends BaseActivity<PortraitPresenter> implements MyPortraitContract.View {

    /**
     * These fields are filled by MyPortraitActivity$$ViewBinder.bind and set back to null by its
     * unbind, so they are valid only while the binding is in place.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.tv_not_me)
    TextView tvNotMe;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_my_portrait)
    ImageView ivMyPortrait;
    @BindView(R.id.toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.portraitView)
    PortraitView portraitView;
    @BindView(R.id.divider)
    View divider;
    /**
     * Injected in initView. Its loading state ends either through portraitViewListener or through
     * a 5000 ms fallback, whichever comes first.
     */
    private StateView stateView;

    private CustomProgressDialog progressDialog;
    //出生地点
    private String birthplace;
    //生辰具体时间
    private String birthday;
    //是否知道具体时刻
    private int time_is_unknown;

    /**
     * One map is reused for every updateProfile call. It is cleared before each request, so a
     * birthplace update never also sends the last birthday keys.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Taken from the last successful portrait response and handed to CreateMyPortraitView. It
     * stays null until that response arrives.
     */
    private PortraitResp.Self self;
    /**
     * Fetched only on the first tap of tv_not_me. The birthplace picker gets its options only
     * after it has arrived.
     */
    private AppConfigBean configBean;
    /**
     * Built on first use and then shown again, so its button styling is applied only once.
     */
    private CustomMessageDialog messageDialog;
    private CustomMessageDialog shareMenuDialog;

    private ShareAllMenuPopupWindow popupWindow;
    /**
     * Holds 1 to 5 and is used as platforms[sharePlatForm - 1]. For example, tv_qq stores 3, which
     * selects platforms[2], SHARE_MEDIA.QQ.
     */
    private int sharePlatForm;
    /**
     * Set by the pre-test share dialog. When true, sharePreTestMode sends to WEIXIN_CIRCLE;
     * otherwise it sends to WEIXIN.
     */
    private boolean shareCircle;
    private Dialog dialog;
    private View parent;
    private SimpleTarget<Drawable> simpleTarget;
    private List<Drawable> drawables = new ArrayList<>();
    private String path;
    private List<String> imgUrls = new ArrayList<>();
    private List<String> fontUrls = new ArrayList<>();
    private boolean needUpdate;
    private int index;
    private int fontIndex;
    private List<ImageView> imgViews = new ArrayList<>();
    private List<ImageView> fontViews = new ArrayList<>();
    /**
     * Supplies the thumbnail, title and path for wechatShare. While it is null, each of those
     * falls back to a bundled value.
     */
    private MiniWxShareImageResp miniWxShareImageResp;
    /**
     * Only its emptiness is checked here. While it is empty, sharePreTestMode fetches it instead
     * of rendering.
     */
    private String miniCode;
    private IntentFilter filter;
    private BroadcastReceiver receiver;
    /**
     * Used as the QR code content of the rendered share image. It stays null until getShareUrlResp
     * succeeds.
     */
    private String portraitShareUrl;
    private Bitmap myPortraitView;
    /**
     * The rendered share image and its thumbnail, reused by every share until updateProfileResp
     * recycles them and sets them to null.
     */
    private Bitmap myPortraitShareViewThumb;
    private Bitmap myPortraitShareView;
    /**
     * Read from the launch intent in onCreate. True means the portrait is shown in the pre-test
     * flow, without the toolbar.
     */
    private boolean preTestMode;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Glide.with(MyPortraitActivity.this).load(imgUrls.get(index)).into(simpleTarget);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_portrait;
    }

    /**
     * Callers choose the mode here, and onCreate reads the same "preTestMode" extra back.
     */
    public static void startSelf(Context context, boolean preMode) {
        Intent intent = new Intent(context, MyPortraitActivity.class);
        intent.putExtra("preTestMode", preMode);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flag is read before super.onCreate, so it is already set when the base class's
        // creation work runs. initView branches on it.
        if (getIntent() != null) {
            preTestMode = getIntent().getBooleanExtra("preTestMode", false);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // In pre-test mode the toolbar is hidden and the invite button takes weight 1. Its tap
        // opens a three-choice share dialog instead of the share popup.
        if (preTestMode) {
            llToolbar.setVisibility(View.GONE);
            tvInvite.setText("这是我");
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvInvite.getLayoutParams();
            layoutParams.weight = 1;
            tvInvite.setLayoutParams(layoutParams);
            tvInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is built and styled only on the first tap, and later taps reuse
                    // the same instance. button3 is restyled after show(), and that styling stays
                    // on the reused instance.
                    if (shareMenuDialog == null) {
                        shareMenuDialog = new CustomMessageDialog(MyPortraitActivity.this, R.style.CustomDialog);
                        shareMenuDialog.setImage(R.drawable.icon_msg_dlg_share);
                        shareMenuDialog.setTitle("分享后获得免费分析报告");
                        shareMenuDialog.setMessage("不仅能查看好友跟你的契合值，还能看到你们对彼此的利好影响哦~");
                        shareMenuDialog.setButton1("分享给好友");
                        shareMenuDialog.setButton2("分享到朋友圈");
                        shareMenuDialog.setButton3("暂时不生成报告");
                        shareMenuDialog.setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    // Button 1 sends the mini-program card. Button 2 shares the
                                    // rendered image to moments through sharePreTestMode. Button 3
                                    // closes the dialog and opens MainActivity.
                                    case R.id.tv_button1:
                                        shareCircle = false;
                                        wechatShare();
                                        shareMenuDialog.dismiss();
                                        break;
                                    case R.id.tv_button2:
                                        shareCircle = true;
                                        sharePreTestMode();
                                        shareMenuDialog.dismiss();
                                        break;
                                    case R.id.tv_button3:
                                        shareMenuDialog.dismiss();
                                        launch(MainActivity.class);
                                    default:
                                        break;
                                }
                            }
                        });
                        shareMenuDialog.show();
                        shareMenuDialog.hideCloseIcon();
                        TextView button3 = shareMenuDialog.getButton3();
                        button3.setVisibility(View.VISIBLE);
                        button3.setBackground(CommonUtilsKt.INSTANCE.getGradientDrawable(Color.WHITE, 25, 1, 0xFF4C7CF1));
                        button3.setTextColor(Color.parseColor("#2F61D3"));
                    } else {
                        shareMenuDialog.show();
                    }
                }
            });
        } else {
            setHeaderTitle("我的预测模型画像");

            tvInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showShareWindow();
                }


            });
        }

        // The view is attached before any request is made, so the presenter's callbacks have
        // somewhere to go.
        mPresenter.attachView(this, this);
        stateView = StateView.inject(this);
        progressDialog = new CustomProgressDialog(this, R.style.CustomDialog);
        progressDialog.setMsg("处理中...");
        // The loading state has a 5000 ms fallback, so the screen still shows content if
        // PortraitView never reports that it has loaded.
        stateView.showLoading();
        stateView.postDelayed(new Runnable() {
            @Override
            public void run() {
                stateView.showContent();
            }
        }, 5000);
        // The two requests run independently. If a share image is rendered before getShareUrlResp
        // arrives, its QR content is still null.
        mPresenter.getPortrait(0);
        mPresenter.getShareUrl("invite");
    }

    @Override
    public void getMiniWxShareImageResp(BaseBean<MiniWxShareImageResp> baseBean) {
        if (CommonUtils.checkResp(baseBean)) {
            miniWxShareImageResp = baseBean.getResult();
        }
    }

    @Override
    public void responseCallback(BaseBean<PortraitResp> baseBean) {
        mPresenter.getShareImage();
        if (CommonUtils.checkResp(baseBean)) {
            self = baseBean.getResult().getSelf();
            portraitView.setImages(self);
            portraitView.setListener(portraitViewListener);
        }


    }

    private void shareResultImageToWeChat() {
        ResultShareView view = new ResultShareView(this);
        view.setQRCode("https://cdn.prophecy.example/mini-qrcode/wxacode5_96.png");
        view.setListener(new ResultShareView.Listener() {

            @Override
            public void onSuccess(Bitmap bitmap) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UMImage image = new UMImage(MyPortraitActivity.this, bitmap);
                        new ShareAction(MyPortraitActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        MyLogger.v("");
                                        if (bitmap != null && !bitmap.isRecycled()) {
                                            bitmap.recycle();
                                        }
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                        MyLogger.e(throwable.getMessage());
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }
                                }).share();
                    }
                });


            }
        }

        );
        view.createImage();
    }

    /**
     * Renders the share image off-screen. After a 5000 ms delay on tvRight's queue it sets a
     * listener and calls createImage. onSuccess stores the full image and the thumbnail, then
     * calls sharePreTestMode or share again. Because the bitmap is now cached, that second call
     * takes the branch that sends it, and that branch dismisses the progress dialog shown during
     * the wait.
     */
    private void CreateMyPortraitView(PortraitResp.Self self) {
        MyPortraitShareViewNew view = new MyPortraitShareViewNew(this);
        view.setName(MyApp.getUser_2().getNick_name());
        view.setQRCodeContent(portraitShareUrl);
        view.setImages(self);
        tvRight.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setListener(new MyPortraitShareViewNew.Listener() {
                    @Override
                    public void onSuccess(Bitmap bitmap, Bitmap bitmap1) {
                        myPortraitShareView = bitmap;
                        myPortraitShareViewThumb = bitmap1;
                        // The share call is posted to the UI thread because it dismisses the
                        // progress dialog and starts the share flow.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (preTestMode) {
                                    sharePreTestMode();
                                } else share();
                            }
                        });

                    }
                });
                view.createImage();
            }
        }, 5000);

    }

    private void test() {
        MyQrCodeView qrCodeView = new MyQrCodeView(this);
        tvRight.postDelayed(() -> {
            MyQrCodeView.Listener listener = bitmap -> runOnUiThread(() -> {
                UMImage image = new UMImage(this, bitmap);
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                MyLogger.v("");
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    bitmap.recycle();
                                }
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                MyLogger.e(throwable.getMessage());
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }
                        }).share();
            });
            qrCodeView.setListener(listener);
            qrCodeView.createImage();

        }, 1000);

    }


    /**
     * Ends the loading state as soon as PortraitView reports that its images are loaded, which is
     * usually before the 5000 ms fallback.
     */
    private PortraitView.Listener portraitViewListener = new PortraitView.Listener() {
        @Override
        public void onLoadComplete() {
            stateView.showContent();
        }
    };

    private String saveImage(Bitmap bmp) {
        File appDir = getCacheDir();
        String fileName = "shareImage.png";
        File file = new File(appDir, fileName);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 50, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file.getAbsolutePath();
    }


    /**
     * A missing config is requested here but arrives later. The picker opened from this dialog may
     * therefore lack its city data on the first try.
     */
    @OnClick(R.id.tv_not_me)
    public void onTvNotMeClicked() {
        if (configBean == null) {
            mPresenter.getAppConfig();
        }
        if (messageDialog == null) {
            messageDialog = new CustomMessageDialog(this,
                    R.style.CustomDialog);
            messageDialog.setImage(R.drawable.icon_info);
            messageDialog.setTitle("调整出生信息获得准确画像");
            messageDialog.setMessage("出生信息对于预测模型的生成十分关键，尤其是出生的具体时间。");
            messageDialog.setButton1("修改出生地点");
            messageDialog.setButton2("修改出生时间");
            messageDialog.setButton3("暂时不改");
            messageDialog.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_button1:
                            setupBirthPlaceDialog();
                            messageDialog.dismiss();
                            break;
                        case R.id.tv_button2:
                            setupBirthdaySelectDialog();
                            messageDialog.dismiss();
                            break;
                        case R.id.tv_button3:
                            messageDialog.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            });
            messageDialog.show();
            TextView button3 = messageDialog.getButton3();
            button3.setVisibility(View.VISIBLE);
            button3.setBackground(CommonUtilsKt.INSTANCE.getGradientDrawable(Color.WHITE, 25, 1, 0xFF4C7CF1));
            button3.setTextColor(Color.parseColor("#2F61D3"));
        } else {
            messageDialog.show();
        }
    }

    /**
     * Shows a city picker whose confirm callback builds the birthplace text and sends it at once.
     * The province comes first; the city and then the county are each appended after a space
     * unless the text already contains them. For example, province "A", city "A" and county "B"
     * give "A B".
     */
    private void setupBirthPlaceDialog() {
        final CityPickerWheelDialog dialog = new CityPickerWheelDialog(
                this);
        dialog.show();
        dialog.setConfirmCallBack(new CityPickerWheelDialog
                .OnClickCallBack() {
            @Override
            public boolean callBack(View v,
                                    @Nullable ZoneItem itemProvince,
                                    @Nullable ZoneItem itemCity,
                                    @Nullable ZoneItem itemCounty) {
                birthplace = itemProvince.getShowText();


                birthplace += itemCity == null || birthplace.contains(itemCity.getShowText())
                        ? "" : " " + itemCity.getShowText();
                birthplace += itemCounty == null || birthplace.contains(itemCounty.getShowText())
                        ? "" : " " + itemCounty.getShowText();

                // Cleared so that this request carries only the birthplace key.
                map.clear();
                map.put("birthplace", birthplace);
                mPresenter.updateProfile(map);
                return false;
            }
        });

        // The options and the preselected entry come from configBean and the stored user. Without
        // the config, the picker keeps whatever it shows by default.
        if (configBean != null) {
            dialog.setCountryBeans(configBean.getConfig().getAllChinaDistrictInfoList().getData());
            CommonUtils.setCityPickerDialogSelectedIndex(configBean.getConfig().getAllChinaDistrictInfoList()
                    .getData(), MyApp.getUser_2().getBirthplace(), dialog);
        }
    }

    /**
     * The birthday range runs from 1920-01-01 00:00 to 31 December of the current year. Fields
     * that are not set here, such as the end date's hour, keep their values from now.
     */
    private void setupBirthdaySelectDialog() {
        Calendar startCal = Calendar.getInstance();
        startCal.set(Calendar.YEAR, 1920);
        startCal.set(Calendar.MONTH, Calendar.JANUARY);
        startCal.set(Calendar.DAY_OF_MONTH, 1);
        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        Date minDate = startCal.getTime();

        Calendar endCal = Calendar.getInstance();
        endCal.set(Calendar.MONTH, Calendar.DECEMBER);
        endCal.set(Calendar.DAY_OF_MONTH, 31);
        Date maxDate = endCal.getTime();

        DateTimeWheelDialog dialog = new DateTimeWheelDialog(this);
        dialog.show();
        dialog.configShowUI(4);

        dialog.setDateArea(minDate, maxDate, true);
        // The wheel starts at the birthday already stored for the user.
        dialog.updateSelectedDate(TimeUtils.getDateByString(MyApp.getUser_2().getBirthday()));
        dialog.setConfirmCallback(new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(View v, @NonNull Date selectedDate, boolean timeUnknown) {

                // Sent as 1 when the user marked the time as unknown, and as 0 otherwise.
                time_is_unknown = timeUnknown ? 1 : 0;
                // The birthday is sent as text such as "1990-05-01 08:30:00", formatted in the
                // default locale.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

                birthday = sdf.format(selectedDate);

                // Cleared so that this request carries only the birthday and time_is_unknown keys.
                map.clear();
                map.put("birthday", birthday);
                map.put("time_is_unknown", time_is_unknown);
                mPresenter.updateProfile(map);
                return false;
            }
        });
    }

    /**
     * Builds the share popup once. WeChat returns early and sends the mini-program card. Every
     * other option stores its platform number and then calls share, which renders the image or
     * sends it.
     */
    private void showShareWindow() {
        if (popupWindow == null) {
            popupWindow = new ShareAllMenuPopupWindow(this);
            popupWindow.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_wechat:
                            sharePlatForm = 1;
                            popupWindow.dismiss();
                            wechatShare();
                            return;

                        case R.id.tv_moment:
                            sharePlatForm = 2;

                            break;
                        case R.id.tv_qq:
                            sharePlatForm = 3;

                            break;
                        case R.id.tv_qzone:
                            sharePlatForm = 4;

                            break;
                        case R.id.tv_weibo:
                            sharePlatForm = 5;
                            break;
                        default:
                            break;
                    }
                    popupWindow.dismiss();
                    share();
                }
            });
            // The popup's anchor is the first child of the content view, and the popup is shown at
            // its bottom.
            parent = ((ViewGroup) findViewById(android.R.id
                    .content)).getChildAt(0);
        }
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sends a mini-program card to WEIXIN. The thumbnail, title, description and path each come
     * from miniWxShareImageResp when that value is present; otherwise they use the bundled
     * drawable, the fixed text or CommonUtilsKt's invite path.
     */
    private void wechatShare() {
        UMMin min = new UMMin("http://www.prophecy.example");
        if (miniWxShareImageResp != null && miniWxShareImageResp.getShare_image_url() != null)
            min.setThumb(new UMImage(MyPortraitActivity.this, miniWxShareImageResp.getShare_image_url()));
        else {
            min.setThumb(new UMImage(MyPortraitActivity.this, R.drawable.relation_invite_thumb));
        }
        if (miniWxShareImageResp != null && !TextUtils.isEmpty(miniWxShareImageResp.getTitle())) {
            min.setTitle(miniWxShareImageResp.getTitle());
            min.setDescription(miniWxShareImageResp.getTitle());
        } else {
            min.setTitle("这是AI帮我画的潜意识形象，还能分析对彼此的影响");
            min.setDescription("这是AI帮我画的潜意识形象，还能分析对彼此的影响");
        }
        if (miniWxShareImageResp != null && !TextUtils.isEmpty(miniWxShareImageResp.getPath()))
            min.setPath(miniWxShareImageResp.getPath());
        else
            min.setPath(CommonUtilsKt.INSTANCE.getInvitePath());

        min.setUserName("YOUR_MINI_PROGRAM_ID");
        new ShareAction(this)
                .withMedia(min)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .share();
    }

    /**
     * The order matches the sharePlatForm numbers 1 to 5: WeChat, moments, QQ, Qzone, Weibo.
     */
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA
            .WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA};

    /**
     * Shows the progress dialog. If there is no usable cached image, it renders one, and the
     * render listener calls share again. Otherwise it dismisses the dialog and sends the image,
     * using the same bitmap as its own thumbnail, to platforms[sharePlatForm - 1]. For example,
     * tv_moment stores 2, which selects WEIXIN_CIRCLE.
     */
    private void share() {

        progressDialog.setMsg("处理中...");
        progressDialog.show();
        if (myPortraitShareView == null || myPortraitShareView.isRecycled()) {
            CreateMyPortraitView(self);
        } else {
            progressDialog.dismiss();
            UMImage image = new UMImage(this, myPortraitShareView);
            UMImage thumbImage = new UMImage(MyPortraitActivity.this, myPortraitShareView);
            thumbImage.setThumb(image);
            new ShareAction(MyPortraitActivity.this).setPlatform(platforms[sharePlatForm - 1])
                    .withMedia(thumbImage).setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    MyLogger.v("");
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    MyLogger.e(throwable.getMessage());
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {

                }
            }).share();
        }
    }

    /**
     * Each call moves one stage forward, and the progress dialog stays up until the last stage.
     * The first stage fetches the mini code, whose response starts the render. The second stage
     * renders, and its listener calls this method again. The last stage sends the image to moments
     * or chat according to shareCircle.
     */
    private void sharePreTestMode() {
        progressDialog.show();
        if (TextUtils.isEmpty(miniCode)) {
            mPresenter.getMiniWxacode();
        } else if (myPortraitShareView == null || myPortraitShareView.isRecycled()) {
            CreateMyPortraitView(self);
        } else {
            progressDialog.dismiss();
            UMImage image = new UMImage(MyPortraitActivity.this, myPortraitShareView);
            UMImage thumbImage = new UMImage(MyPortraitActivity.this, myPortraitShareView);
            thumbImage.setThumb(image);
            new ShareAction(MyPortraitActivity.this).setPlatform(shareCircle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA
                    .WEIXIN).withMedia(thumbImage).setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    MyLogger.v("");
                    // A successful pre-test share goes on to MainActivity.
                    if (preTestMode) {
                        launch(MainActivity.class);
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    MyLogger.e(throwable.getMessage());
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {

                }
            }).share();
        }
    }

    /**
     * Stored for setupBirthPlaceDialog, which uses it for the picker's options and its preselected
     * entry.
     */
    @Override
    public void getAppConfigResp(BaseBean<AppConfigBean> baseBean) {
        if (CommonUtils.checkResp(baseBean)) {
            configBean = baseBean.getResult();
        }

    }

    /**
     * On success, the new profile is stored, a toast confirms it, and the loading state returns
     * with its 5000 ms fallback. The cached share bitmaps are then dropped and the portrait is
     * requested again, so the next share renders from the updated birth data.
     */
    @Override
    public void updateProfileResp(BaseBean<UserProfileResp> baseBean) {
        if (CommonUtils.checkResp(baseBean)) {
            MyApp.setUser(baseBean.getResult().getData());
            ToastShow.showCorrect(this, "更新成功");
            stateView.showLoading();
            stateView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stateView.showContent();
                }
            }, 5000);
            // Each field is set to null as well as recycled, so share and sharePreTestMode see no
            // cached image and render a new one.
            recycleBitmap(myPortraitShareView);
            myPortraitShareView = null;
            recycleBitmap(myPortraitShareViewThumb);
            myPortraitShareViewThumb = null;
            mPresenter.getPortrait(0);
        }
    }

    /**
     * Does nothing for null and skips a bitmap that is already recycled, so it can be called on
     * either share bitmap at any time.
     */
    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Once the code URL is stored, rendering starts. Its listener then calls sharePreTestMode
     * again, and that call passes the miniCode check.
     */
    @Override
    public void getMiniWxacodeResp(BaseBean<MiniWxacodeResp> baseBean) {
        if (CommonUtils.checkResp(baseBean)) {
            miniCode = baseBean.getResult().getUrl();
            CreateMyPortraitView(self);

        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * This URL becomes the QR content for the next render. An image already cached keeps its old
     * QR code until it is dropped.
     */
    @Override
    public void getShareUrlResp(BaseBean<ShareUrlResp> baseBean) {
        if (CommonUtils.checkResp(baseBean)) {
            portraitShareUrl = baseBean.getResult().getUrl();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each release is guarded, so destroy works whether or not these fields were ever set.
        if (myPortraitView != null && !myPortraitView.isRecycled()) {
            myPortraitView.recycle();
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
