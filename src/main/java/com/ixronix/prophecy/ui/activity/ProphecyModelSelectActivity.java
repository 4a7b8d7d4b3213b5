/*
 * Lets the user pick a prediction model for one order and carries the order from that choice to
 * payment or to the result screen. onResume asks the presenter for the model list and the
 * membership prices, and the presenter answers through the View callbacks. Those callbacks fill
 * the shared modelBeans list shown by the inner Adapter and set up the month and year membership
 * cards. Tapping a row stores it in selected and sends orderConfirm; orderConfirmResp then either
 * pays for free or opens OrderConfirmActivity. A successful free payment, or an Integer 10000
 * event, routes to the chat or result screen and finishes this one. Rows whose conditions are
 * unmet lead to binding screens, a QR code dialog or a share popup, whose bitmaps are cached here
 * and recycled in onDestroy.
 */
package com.ixronix.prophecy.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.bean.ActionInfoResp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetVisitorWechatQrCodeResp;
import com.ixronix.prophecy.http.bean.MemberInfoAndPriceResp;
import com.ixronix.prophecy.http.bean.MiniWxacodeResp;
import com.ixronix.prophecy.http.bean.ModelBean;
import com.ixronix.prophecy.http.bean.ModelSelectResp;
import com.ixronix.prophecy.http.bean.OrderConfirmResp;
import com.ixronix.prophecy.http.bean.OrderModelSelEvent;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.contract.ProphecyModelSelectContract;
import com.ixronix.prophecy.ui.presenter.ProphecyModelSelectPresenter;
import com.ixronix.prophecy.utils.ActivityCollector;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.ListUtil;
import com.ixronix.prophecy.utils.ProphecyModelUtil;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.TimeUtilsNew;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.view.CustomMessageDialog;
import com.ixronix.prophecy.view.CustomProgressDialog;
import com.ixronix.prophecy.view.MyQrCodeView;
import com.ixronix.prophecy.view.ShareAllMenuPopupWindow;
import com.ixronix.prophecy.view.SpaceItemDecoration;
import com.ixronix.prophecy.view.StatueBarView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class ProphecyModelSelectActivity extends BaseActivity<ProphecyModelSelectPresenter>
implements ProphecyModelSelectContract.View{

  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;
  @BindView(R.id.tv_introduce)
  TextView tvIntroduce;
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
  @BindView(R.id.tv_vip_name)
  TextView tvVipName;
  @BindView(R.id.tv_vip_desc)
  TextView tvVipDesc;
  @BindView(R.id.tv_badge)
  TextView tvBadge;
  @BindView(R.id.rl_vip_promotion)
  RelativeLayout rlVipPromotion;
  @BindView(R.id.statusbarView)
  StatueBarView statusbarView;
  @BindView(R.id.iv_badge)
  ImageView ivBadge;
  @BindView(R.id.iv_banner)
  ImageView ivBanner;
  @BindView(R.id.tv_month_price)
  TextView tvMonthPrice;
  @BindView(R.id.tv_month_desc)
  TextView tvMonthDesc;
  @BindView(R.id.fl_month_vip)
  FrameLayout flMonthVip;
  @BindView(R.id.tv_discount)
  TextView tvDiscount;
  @BindView(R.id.tv_year_price)
  TextView tvYearPrice;
  @BindView(R.id.tv_year_desc)
  TextView tvYearDesc;
  @BindView(R.id.fl_year_vip)
  FrameLayout flYearVip;
  @BindView(R.id.ll_year_month_vip)
  LinearLayout llYearMonthVip;
  @BindView(R.id.iv_month_badge)
  ImageView ivMonthBadge;
  @BindView(R.id.iv_year_badge)
  ImageView ivYearBadge;
  /**
   * The same list instance is handed to the adapter, and responseCallback clears and refills it in
   * place rather than replacing it.
   */
  private ArrayList<ModelBean> modelBeans = new ArrayList<>();
  private Adapter adapter;
  private CustomMessageDialog dialog;
  /**
   * The row last tapped; processSelect, orderConfirmResp, freePayResp and eventHandle all read its
   * level, type and description.
   */
  private ModelBean selected;
  private CustomMessageDialog timeDialog;
  private CustomMessageDialog qrCodeDialog;
  private CustomProgressDialog progressDialog;
  /**
   * Set once the time pop-up has been shown, so the reload on every onResume does not show it
   * again during this activity's life.
   */
  private boolean hasShowed;
  /**
   * Last model-select response; the two info dialogs read their title and text from its time_pop.
   */
  private ModelSelectResp resp;
  /**
   * Channel chosen in the share popup; createInviteImg and the share listener's statistics both
   * read it.
   */
  private SHARE_MEDIA shareMedia;
  private ShareAllMenuPopupWindow popupWindow;
  private UMShareListener umShareListener;
  /**
   * URL for the share QR image, filled by getMiniWxacodeResp or by the app's download share URL.
   */
  private String miniCode;
  /**
   * Generated share image, reused for later shares until onDestroy recycles it.
   */
  private Bitmap shareImage;
  private MemberInfoAndPriceResp priceResp;
  private GetVisitorWechatQrCodeResp wechatQrCodeResp;
  /**
   * Official-account QR bitmap produced asynchronously in getVisitorWechatQrCodeResp and later
   * placed in the bind dialog.
   */
  private Bitmap wxQRcode;
  private String orderSN;
  private boolean fromChat;//从聊天界面进入


  /**
   * Starts a normal selection; the "order_sn" extra is read back in onCreate.
   */
  public static void startSelf(Context context, String orderSN) {
    Intent intent = new Intent(context, ProphecyModelSelectActivity.class);
    intent.putExtra("order_sn", orderSN);
    context.startActivity(intent);
  }

  /**
   * Same as startSelf, but the "fromChat" flag makes the final routing go back to the chat screen
   * instead of the result screen.
   */
  public static void startFromChat(Context context, String orderSN) {
    Intent intent = new Intent(context, ProphecyModelSelectActivity.class);
    intent.putExtra("order_sn", orderSN);
    intent.putExtra("fromChat", true);
    context.startActivity(intent);
  }

  @Override
  public void getActionInfo(BaseBean<ActionInfoResp> baseBean) {
    // The badge icon loads only when the response passes the check and carries a non-empty small
    // icon URL; otherwise ivBadge keeps whatever it already shows.
    if (CommonUtils
        .checkResp(baseBean) && baseBean.getResult().getData() != null
        && !TextUtils.isEmpty(baseBean.getResult().getData().getSmall_icon())) {
      GlideUtil.load(this, baseBean.getResult().getData().getSmall_icon(), ivBadge);
    }
  }

  @Override
  public void getMemberInfoAndPrice(BaseBean<MemberInfoAndPriceResp> baseBean) {
    if (CommonUtils.checkResp(baseBean)) {
      priceResp = baseBean.getResult();
      // A current yearly member sees only the promotion banner with the remaining time; everyone
      // else sees the month and year cards.
      if (priceResp.isIs_year_vip()) {
        rlVipPromotion.setVisibility(View.VISIBLE);
        llYearMonthVip.setVisibility(View.GONE);
        // The literal holds one "s", which is replaced with the remaining-time span computed from
        // the yearly expiry; "·续费" is made bold.
        String tips = "还剩s无限免费测·续费"
            .replace("s", TimeUtilsNew.getFitTimeSpanByNow(priceResp.getYear_vip_time(), 1));
        tvVipDesc.setText(
            CommonUtils.spannBoldString(tips, new String[]{"·续费"}));
        rlVipPromotion.setOnClickListener(v -> OrderConfirmActivity.yearVipActivate(pContext));
      } else {
        rlVipPromotion.setVisibility(View.GONE);
        llYearMonthVip.setVisibility(View.VISIBLE);
        tvMonthDesc.setText(
            CommonUtils.spannBoldString("30天·任意模型·无限测", new String[]{"30天·"}));
        // The month card has three states: never bought shows the price, bought but not currently
        // a member shows a black 14sp renew label with a different badge, and a current member
        // sees the remaining time.
        if (!priceResp.isHas_buy_month_vip()) {
          tvMonthPrice.setText("¥" + priceResp.getVip_model().getPrice());
        } else if (priceResp.isHas_buy_month_vip() && !priceResp.isIs_vip()) {
          ivMonthBadge.setImageResource(R.drawable.vip_badge3);
          tvMonthPrice.setTextSize(14f);
          tvMonthPrice.setTextColor(Color.BLACK);
          tvMonthPrice.setText("续费");
        } else {
          String tips2 = "还剩s·"
              .replace("s", TimeUtilsNew.getFitTimeSpanByNow(priceResp.getVip_time(), 1));
          tvMonthDesc.setText(
              CommonUtils.spannBoldString(tips2 + "无限免费预测", new String[]{tips2}));
        }
        tvYearDesc.setText(CommonUtils.spannBoldString("365天·任意模型·无限测",
            new String[]{"365天·"}));
        // Savings are twelve monthly prices minus the yearly price; with a monthly price of 30 and
        // a yearly price of 298 the label reads "省¥62元". A yearly member never reaches this
        // branch, so a bought-and-active year card is left unchanged.
        if (!priceResp.isHas_buy_year_vip()) {
          tvYearPrice.setText("¥" + priceResp.getYear_vip_model().getPrice());
          tvDiscount.setText(String.format(
              "省¥%d元", priceResp.getVip_model().getPrice() * 12
                  - priceResp.getYear_vip_model().getPrice()));
        } else if (priceResp.isHas_buy_year_vip() && !priceResp.isIs_year_vip()) {
          ivYearBadge.setImageResource(R.drawable.vip_badge3);
          tvDiscount.setText("");
          tvYearPrice.setTextSize(14f);
          tvYearPrice.setTextColor(Color.BLACK);
          tvYearPrice.setText("续费");
        }
      }
      // Listeners are attached for both layouts after the branches, so whichever card is visible
      // opens the matching activation screen.
      rlVipPromotion.setOnClickListener(v -> OrderConfirmActivity.yearVipActivate(pContext));
      flMonthVip.setOnClickListener(v -> OrderConfirmActivity.vipActivate(pContext));
      flYearVip.setOnClickListener(v -> OrderConfirmActivity.yearVipActivate(pContext));
    }
  }

  @Override
  public void getMiniWxacodeResp(BaseBean<MiniWxacodeResp> baseBean) {
    // Storing the URL and calling createInviteImg again resumes the share that was waiting for
    // this code.
    if (CommonUtils.checkResp(baseBean)) {
      miniCode = baseBean.getResult().getUrl();
      createInviteImg();
    }
  }

  /**
   * Created lazily and reused; the isShowing check keeps repeated calls from showing it twice.
   */
  private void showProgressDialog() {
    if (progressDialog == null) {
      progressDialog = new CustomProgressDialog(this, R.style.CustomDialog);
      progressDialog.setMsg("处理中...");
    }
    if (!progressDialog.isShowing()) {
      progressDialog.show();
    }
  }

  private void hideProgressDialog() {
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_prophecy_model_select;
  }

  @Override
  protected void initView() {
    setHeaderTitle("选择模型");
    // The presenter is attached here, before the first request below and before the onResume
    // reloads that feed the list.
    mPresenter.attachView(this, this);
    RVUtils.setLinearLayout(recyclerview, this);
    adapter = new Adapter(R.layout.item_prophecy_model, modelBeans);
    // Rows are spaced 20dp apart.
    recyclerview.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(this, 20)));
    recyclerview.setAdapter(adapter);
    // Fetched up front so the bitmap is likely ready before the official-account dialog is opened.
    mPresenter.getVisitorWechatQrCode();
    umShareListener = new UMShareListener() {
      @Override
      public void onStart(SHARE_MEDIA share_media) {
      }

      @Override
      public void onResult(SHARE_MEDIA share_media) {
        // Statistics are recorded only on a successful share, using the channel stored in the
        // shareMedia field rather than the callback argument.
        CommonUtils.shareStat(pContext, mPresenter, "for_get_free_chance",
            CommonUtilsKt.INSTANCE.getShareChannelType(shareMedia));
      }

      @Override
      public void onError(SHARE_MEDIA share_media, Throwable throwable) {
      }

      @Override
      public void onCancel(SHARE_MEDIA share_media) {
      }
    };
  }

  /**
   * 微信小程序落地页分享
   */
  private void wechatShare() {
    // Used for the plain WeChat choice of the share popup, while the other channels share a
    // generated image.
    CommonUtilsKt.INSTANCE.wxMiniProgramLoginShare(this, umShareListener, tvIntroduce);
  }

  private void createInviteImg() {
    // Falls back to the app-wide download share URL when no code has been fetched yet.
    if (TextUtils.isEmpty(miniCode) && !TextUtils.isEmpty(MyApp.getDownloadShareUrl())) {
      miniCode = MyApp.getDownloadShareUrl();
    }
    // With no URL the presenter is asked for one, and getMiniWxacodeResp calls back into this
    // method. A live cached image is shared at once; otherwise a new one is generated.
    if (TextUtils.isEmpty(miniCode)) {//没有code，先请求一次
      mPresenter.getMiniWxacode();
    } else if (shareImage != null && !shareImage.isRecycled()) {
      CommonUtilsKt.INSTANCE.imageShare(this, shareImage, shareMedia, umShareListener);
    } else {
      showProgressDialog();
      MyQrCodeView qrCodeView = new MyQrCodeView(this);
      // Image generation runs one second later on the UI thread, behind the progress dialog; the
      // listener hides the dialog, caches the bitmap and shares it.
      tvIntroduce.postDelayed(() -> {
        qrCodeView.setListener(shareImage -> {
          hideProgressDialog();
          this.shareImage = shareImage;
          CommonUtilsKt.INSTANCE.imageShare(this, shareImage, shareMedia, umShareListener);
        });
        qrCodeView.createImage();
      }, 1000);
    }
  }

  /**
   * Binds one ModelBean per row, fills the price and footer for its level, and stores the bean as
   * the row's tag for handleClick.
   */
  private class Adapter extends BaseQuickAdapter<ModelBean, BaseViewHolder> {

    public Adapter(@LayoutRes int layoutResId, @Nullable List<ModelBean> data) {
      super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelBean item) {
      helper.setText(R.id.tv_model_name, item.getModel_type());
      helper.setText(R.id.tv_model_desc, item.getDesc());
      // The overlay that marks a row as disabled is shown exactly when the model cannot be
      // selected.
      helper.setVisible(R.id.rl_disable, !item.isCan_select());
      helper.setVisible(R.id.tv_goto, true);
      helper.setVisible(R.id.tv_model_tips2, true);
      helper.setText(R.id.tv_model_tips2, "");
      if (item.isIs_vip()) {
        helper.setGone(R.id.rl_model_tips, false);
      } else {
        helper.setVisible(R.id.rl_model_tips, true);
      }
      if (item.isIs_free() || item.isIs_vip()) {
        helper.setText(R.id.tv_model_price, "免费");
      } else {
        // The span covers every character after "¥", so for an amount of 12 ("¥12") indices 1 to 3
        // get the 38dp size while the currency sign keeps the default size.
        String price = String.format("¥%d", item.getAmount());
        SpannableString spannableString = new SpannableString(price);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(38, true);
        spannableString
            .setSpan(absoluteSizeSpan, 1, price.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tv_model_price, spannableString);
      }
      helper.setTextColor(R.id.tv_model_price,
          ProphecyModelUtil.getModelTextColor(item.getLevel()));
      GlideUtil.load(ProphecyModelSelectActivity.this, item.getBackground(),
          (ImageView) helper.getView(R.id.iv_model_bg));
      // Footer rules differ per level; each branch either fills tv_model_tips and the tv_goto
      // button or hides rl_model_tips entirely.
      if (item.getLevel() == 2) {
        // The footer appears for a selectable level-2 model when it is free or the official
        // account is not subscribed; the button text falls back to "验证".
        if ((item.isIs_free() || !item.isOfficial_account_subscribed()) && item.isCan_select()) {
          helper.setText(R.id.tv_model_tips, item.getFooter_text());
          String text = item.getFooter_button_text();
          helper.setText(R.id.tv_goto, TextUtils.isEmpty(text) ? "验证" : text);
          helper.setOnClickListener(R.id.tv_goto, v -> {
            if (item.isCan_select()) {
              // The footer text decides the action: a mention of binding the official account
              // opens the QR dialog, and anything else opens phone binding.
              if (!TextUtils.isEmpty(item.getFooter_text()) && item.getFooter_text()
                  .contains("绑定微信公众号")) {
                showQRCodeDialog();
              } else {
                launch(BindPhoneActivity.class);
              }
            }
          });
          // Free models hide the button and show the normal amount struck through next to the "免费"
          // price.
          if (item.isIs_free()) {
            helper.setVisible(R.id.tv_goto, false);
            TextView tv_model_tips2 = helper.getView(R.id.tv_model_tips2);
            tv_model_tips2.setText("¥" + item.getAmount());
            tv_model_tips2.getPaint().setFlags(
                tv_model_tips2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
          }
        } else {
          helper.setGone(R.id.rl_model_tips, false);
        }
      } else if (item.getLevel() == 1) {
        // The footer appears for a selectable level-1 model that is free, is short of invites, or
        // lacks a phone or WeChat binding.
        if ((item.isIs_free() || item.getInvite_num() < item.getNeed_invite_num()
            || !item.isPhone_binded() || !item.isWechat_binded()) && item.isCan_select()) {
          helper.setText(R.id.tv_model_tips, item.getFooter_text());
          String text = item.getFooter_button_text();
          // A model that is only free gets no button handler; an unmet condition gets a button
          // defaulting to "分享".
          if (item.getInvite_num() < item.getNeed_invite_num() || !item.isPhone_binded()
              || !item.isWechat_binded()) {
            helper.setText(R.id.tv_goto,
                TextUtils.isEmpty(text) ? "分享" : text);
            helper.setOnClickListener(R.id.tv_goto, v -> {
              // Routed by footer text: a phone binding mention opens BindPhoneActivity, a WeChat
              // binding mention opens SettingActivity, and any other or empty text opens the share
              // popup.
              if (!TextUtils.isEmpty(item.getFooter_text())) {
                if (item.getFooter_text().contains("绑定手机号")) {
                  launch(BindPhoneActivity.class);
                } else if (item.getFooter_text().contains("绑定微信")) {
                  launch(SettingActivity.class);
                } else {
                  showShareWindow();
                }
              } else {
                showShareWindow();
              }
            });
          }
          if (item.isIs_free()) {
            helper.setVisible(R.id.tv_goto, false);
            TextView tv_model_tips2 = helper.getView(R.id.tv_model_tips2);
            tv_model_tips2.setText("¥" + item.getAmount());
            tv_model_tips2.getPaint().setFlags(
                tv_model_tips2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
          }
        } else {
          helper.setGone(R.id.rl_model_tips, false);
        }
      } else if (item.getLevel() == 3) {
        // Non-VIP level-3 models with footer text always get a share button.
        if (!item.isIs_vip() && !TextUtils.isEmpty(item.getFooter_text())) {
          helper.setText(R.id.tv_model_tips, item.getFooter_text());
          helper.setText(R.id.tv_goto, item.getFooter_button_text());
          helper.setOnClickListener(R.id.tv_goto, v -> {
            showShareWindow();
          });
          if (item.isIs_free()) {
            helper.setVisible(R.id.tv_goto, false);
            TextView tv_model_tips2 = helper.getView(R.id.tv_model_tips2);
            tv_model_tips2.setText("¥" + item.getAmount());
            tv_model_tips2.getPaint().setFlags(
                tv_model_tips2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
          }
        }
        // Checked after the block above, so a paid model with enough invites, or an unselectable
        // one, ends with the footer hidden even if it was just filled.
        if ((!item.isIs_free() && item.getInvite_num() >= item.getNeed_invite_num())
            || !item.isCan_select()) {
          helper.setGone(R.id.rl_model_tips, false);
        }
      } else if (item.getLevel() == 4) {//黄金模型
        // An unselectable level-4 model keeps the footer visible but shows only its text, with no
        // button and no struck price.
        if (!item.isCan_select()) {
          helper.setVisible(R.id.rl_model_tips, true);
          helper.setVisible(R.id.tv_goto, false);
          helper.setVisible(R.id.tv_model_tips2, false);
          helper.setText(R.id.tv_model_tips, item.getFooter_text());
        } else if (item.isIs_free()) {
          helper.setText(R.id.tv_model_tips, item.getFooter_text());
          if (item.isIs_free()) {
            helper.setVisible(R.id.tv_goto, false);
            TextView tv_model_tips2 = helper.getView(R.id.tv_model_tips2);
            tv_model_tips2.setText("¥" + item.getAmount());
            tv_model_tips2.getPaint().setFlags(
                tv_model_tips2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
          }
        } else {
          helper.setGone(R.id.rl_model_tips, false);
        }
      }

      helper.itemView.setTag(item);
      // The click reads the bean back from the tag, so the handler always sees the item last bound
      // to this row.
      helper.itemView.setOnClickListener(v -> handleClick(v));
    }
  }

  private void showQRCodeDialog() {
    // Built once; the bitmap is attached after every show, so a later wxQRcode is picked up by an
    // existing dialog.
    if (this.qrCodeDialog == null) {
      this.qrCodeDialog = new CustomMessageDialog(this);
      this.qrCodeDialog.setImage(R.drawable.icon_info);
      this.qrCodeDialog.setTitle("绑定微信公众号");
      this.qrCodeDialog.setMessage("添加公众号二维码到相册，打开微信扫一扫并关注");
      this.qrCodeDialog.setButton1("打开微信");
      // The button saves the QR bitmap to the album, dismisses the dialog, confirms with a toast
      // and then tries to launch WeChat.
      this.qrCodeDialog.setClickListener(view -> {
        if (wxQRcode != null) {
          CommonUtilsKt.INSTANCE.saveBitmapToAlbum(wxQRcode, "不南公众号二维码", this);
        }
        this.qrCodeDialog.dismiss();
        if (wxQRcode != null) {
          ToastShow.show(this, "不南公众号二维码已保存到相册");
        }
        openWeChat();
      });
      this.qrCodeDialog.show();
      this.qrCodeDialog.getImage().setImageBitmap(wxQRcode);
    }
    this.qrCodeDialog.show();
    this.qrCodeDialog.getImage().setImageBitmap(wxQRcode);
  }


  private void showShareWindow() {
    if (popupWindow == null) {
      popupWindow = new ShareAllMenuPopupWindow(this);
      // The chosen channel is stored first because wechatShare, createInviteImg and the share
      // listener all read the field.
      popupWindow.setSelectListener(shareMedia -> {
        this.shareMedia = shareMedia;
        if (this.shareMedia == SHARE_MEDIA.WEIXIN) {
          wechatShare();
        } else {
          createInviteImg();
        }
      });
      // The first child of the content view is kept as the anchor for showing the popup at the
      // bottom.
      parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
    }
    popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
  }

  private View parent;

  private void handleClick(View view) {
    ModelBean item = (ModelBean) view.getTag();
    selected = item;
    // Only rows that can be selected trigger an order confirmation; unselectable level 1 and 2
    // rows explain why, and unselectable level 3 and 4 rows do nothing.
    if (selected.isCan_select()) {
      //选择了条件可选的模型
      processSelect();
    } else if (item.getLevel() < 3) {//条件可选模型为初级和中级
      showCannotSelectDialog();
    }
  }

  private void showCannotSelectDialog() {
    if (this.dialog == null) {
      this.dialog = new CustomMessageDialog(this, R.style.CustomDialog);
      this.dialog.setImage(R.drawable.icon_info);
      // Title and message come from resp.time_pop with built-in fallbacks, so a model-select
      // response must have arrived; the texts are fixed when the dialog is first built.
      this.dialog.setTitle(TextUtils.isEmpty(resp.getTime_pop().getTitle()) ? "此模型无法预测"
          : resp.getTime_pop().getTitle());
      this.dialog.setMessage(
          TextUtils.isEmpty(resp.getTime_pop().getContent()) ? "您当前输入的预测问题较为复杂，初级和中级模型暂时无法预测，请选择高级或黄金模型进行测试"
              : resp.getTime_pop().getContent());
      this.dialog.setButton1("知道了");
      this.dialog.setClickListener(view -> {
        this.dialog.dismiss();
      });
    }
    this.dialog.show();
  }

  private void showTimeDialog() {
    if (hasShowed) {
      return;
    }
    if (this.timeDialog == null) {
      this.timeDialog = new CustomMessageDialog(this, R.style.CustomDialog);
      this.timeDialog.setImage(R.drawable.icon_info);
      this.timeDialog.setTitle(resp.getTime_pop().getTitle());
      this.timeDialog.setMessage(resp.getTime_pop().getContent());
      this.timeDialog.setButton1("知道了");
      this.timeDialog.setClickListener(view -> {
        this.timeDialog.dismiss();
      });
    }
    this.timeDialog.show();
    hasShowed = true;
  }

  private void processSelect() {
    // Sends the order number and the selected level; the answer arrives in orderConfirmResp.
    mPresenter.orderConfirm(orderSN, selected.getLevel());
  }

  @Override
  public void orderConfirmResp(BaseBean<OrderConfirmResp> baseBean) {
    if (CommonUtils.checkResp(baseBean)) {
      // The free path is taken when the model is free or the global user is a member; freeOrderPay
      // answers through freePayResp.
      if (selected.isIs_free() || MyApp.getUser_2().isIs_vip()) {
        mPresenter.freeOrderPay(orderSN);
      } else {
        OrderConfirmActivity.startSelf(this, orderSN, selected.getLevel(), selected.getBackground());
      }
    }
  }

  /**
   * Receives Integer events on the main thread; only the value 10000 is handled, and it ends this
   * screen the same way a free payment does.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void eventHandle(Integer order) {
    if (order == 10000) {
      // From chat, an existing chat screen is told the chosen model through an OrderModelSelEvent
      // carrying "type:desc"; otherwise a new chat screen is opened with the order and level.
      if (fromChat) {
        if (ActivityCollector.isActivityExist(ChatbotActivity.class)) {
          EventBus.getDefault()
              .post(new OrderModelSelEvent(orderSN,
                  selected.getModel_type() + ":" + selected.getDesc()));
        } else {
          ChatbotActivity.startFromProphecyResult(pContext, orderSN, selected.getLevel());
        }
      } else {
        ProphecyResultActivity.startSelf(this, orderSN);
      }
      finish();
    }
  }

  @Override
  public void freePayResp(BaseBean<List> baseBean) {
    if (CommonUtils.checkResp(baseBean)) {
      if (fromChat) {
        if (ActivityCollector.isActivityExist(ChatbotActivity.class)) {
          EventBus.getDefault()
              .post(new OrderModelSelEvent(orderSN,
                  selected.getModel_type() + ":" + selected.getDesc()));
        } else {
          ChatbotActivity.startFromProphecyResult(pContext, orderSN, selected.getLevel());
        }
      } else {
        ProphecyResultActivity.startSelf(this, orderSN);
      }
      finish();
    }
  }

  @Override
  public void getProfile(BaseBean<UserProfileResp> baseBean) {
    if (CommonUtils.checkResp(baseBean)) {
      MyApp.setUser(baseBean.getResult().getData());
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A result with request code 1 refreshes the stored user and resubmits the same selected
    // model.
    if (requestCode == 1 && resultCode == RESULT_OK) {//刷新用户信息并重新提交所选模型
      mPresenter.getProfile();
      processSelect();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Both requests repeat on every resume, so the list and the membership cards reflect changes
    // made in the binding or purchase screens.
    mPresenter.modelSelect(orderSN);
    mPresenter.getMemberInfoAndPrice();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Both cached bitmaps are recycled and cleared once the activity is destroyed.
    if (shareImage != null && !shareImage.isRecycled()) {
      shareImage.recycle();
      shareImage = null;
    }
    if (wxQRcode != null && !wxQRcode.isRecycled()) {
      wxQRcode.recycle();
      wxQRcode = null;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Extras are read before super.onCreate; without an intent orderSN stays null and fromChat
    // stays false.
    if (getIntent() != null) {
      orderSN = getIntent().getStringExtra("order_sn");
      fromChat = getIntent().getBooleanExtra("fromChat", false);
    }
    super.onCreate(savedInstanceState);
  }

  private void openWeChat() {
    try {
      // An explicit launcher component with NEW_TASK opens WeChat; when it is not installed, the
      // ActivityNotFoundException is turned into a long toast.
      Intent intent = new Intent(Intent.ACTION_MAIN);
      ComponentName cmp = new ComponentName("com.tencent.mm",
          "com.tencent.mm.ui.LauncherUI");
      intent.addCategory(Intent.CATEGORY_LAUNCHER);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setComponent(cmp);
      startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Toast toast = Toast.makeText(this, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_LONG);
      toast.show();
    }
  }

  @Override
  public void getVisitorWechatQrCodeResp(BaseBean<GetVisitorWechatQrCodeResp> baseBean) {
    if (CommonUtils.checkResp(baseBean)) {
      wechatQrCodeResp = baseBean.getResult();
      // The QR bitmap is 72dp square and arrives asynchronously, so wxQRcode stays null until the
      // subscriber runs.
      CommonUtilsKt.INSTANCE.createQRCode(wechatQrCodeResp.getUrl(), DensityUtil.dp2px(72)).
          subscribe(new Action1<Bitmap>() {
            @Override
            public void call(Bitmap bitmap) {
              wxQRcode = bitmap;
            }
          });
    }
  }

  @Override
  public void responseCallback(BaseBean<ModelSelectResp> baseBean) {
    if (baseBean != null && baseBean.getResult() != null) {
      resp = baseBean.getResult();
      if (!TextUtils.isEmpty(resp.getForcast_desc())) {
        tvIntroduce.setText(resp.getForcast_desc());
      }
      // An empty or missing list keeps the rows already shown; a non-empty one replaces them in
      // the shared list.
      if (ListUtil.isNotEmpty(resp.getModel_list())) {
        modelBeans.clear();
        modelBeans.addAll(resp.getModel_list());
        adapter.setNewData(modelBeans);
      }
      // The pop-up flag is checked on every response, but showTimeDialog shows it at most once per
      // activity.
      if (resp.getTime_pop().isShow()) {
        showTimeDialog();
      }
    }
  }
}
