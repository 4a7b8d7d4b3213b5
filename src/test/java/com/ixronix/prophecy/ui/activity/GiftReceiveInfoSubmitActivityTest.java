/*
 * Drives the gift-claim screen under Robolectric against the server AppRunner provides, with a
 * signed-in user. Each test opens the screen by its reward key, or through the task centre, and
 * waits with AppRunner.runUntil for the asynchronous load before checking anything. The submit
 * button's text marks the stage the gift is at: claim, upload screenshot, pay postage, change
 * address, confirm receipt. Where the app cannot reach a stage by itself, the test changes the
 * server's state directly and hands the screen the result it would get back.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.RetrofitUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Claiming a level gift: the recipient's fields, the level gate; the screenshot-upload tasks, from the task centre. */
@RunWith(RobolectricTestRunner.class)
public class GiftReceiveInfoSubmitActivityTest {

  @Before
  public void setUp() throws Exception {
    // Runs before every test, so each one opens the screen as a signed-in user.
    AppRunner.signIn();
  }

  /**
   * Puts the key in the "rewardKey" extra and takes the screen through setup (create, start,
   * resume); its content still arrives asynchronously, so callers wait on a label first.
   */
  private static GiftReceiveInfoSubmitActivity open(String key) {
    return Robolectric.buildActivity(GiftReceiveInfoSubmitActivity.class,
        new Intent().putExtra("rewardKey", key)).setup().get();
  }

  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  @Test
  public void aGiftWaitsForTheRecipientAndTheLevelGateHolds() {
    GiftReceiveInfoSubmitActivity gift = open("get_hydlb");
    // The gift's name is loaded asynchronously, so waiting for it marks the point where the submit
    // button reflects the gift's state.
    AppRunner.runUntil(() -> text(gift, R.id.tv_content).equals("三星大礼包"));
    assertEquals("领取礼物", text(gift, R.id.tv_submit));
    // With no recipient details entered, submitting is refused with a toast naming the first
    // missing field, the name.
    gift.findViewById(R.id.tv_submit).performClick();
    AppRunner.runUntil(() -> "姓名未填写".equals(AppRunner.toast()));

    // the name is entered on its own screen and comes back as its result
    gift.findViewById(R.id.rl_name).performClick();
    GiftInfoInputActivity input = AppRunner.next(GiftInfoInputActivity.class);
    ((EditText) input.findViewById(R.id.et_content)).setText("李四");
    input.findViewById(R.id.tv_right).performClick();
    // Robolectric does not hand the input screen's result to the gift screen by itself, so the
    // test reads the intent and code from the shadow and delivers them below.
    Intent back = shadowOf(input).getResultIntent();
    assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
    gift.onActivityResult(0, Activity.RESULT_OK, back);
    assertEquals("李四", text(gift, R.id.tv_user_name));
    // With the name set, the toast now names the next missing field, the phone.
    gift.findViewById(R.id.tv_submit).performClick();
    AppRunner.runUntil(() -> "电话未填写".equals(AppRunner.toast()));
  }

  @Test
  public void aScreenshotTaskFromTheTaskCentreIsUploadedAndAwaitsReview() throws Exception {
    // Switches on the picture stub; its system property is cleared in the finally block so later
    // tests pick no stubbed image.
    AppRunner.galleryImage();
    try {
      GiftReceiveInfoSubmitActivity task = TaskActivityTest.task("三星礼物分享截图", GiftReceiveInfoSubmitActivity.class);
      // Waiting for the listener ensures the click below reaches a handler rather than a button
      // not yet wired.
      AppRunner.runUntil(() -> task.findViewById(R.id.tv_submit).hasOnClickListeners());
      assertEquals("上传截图", text(task, R.id.tv_submit));
      assertEquals("三星礼物分享截图", text(task, R.id.tv_content));
      assertEquals("待上传", text(task, R.id.tv_status1));
      task.findViewById(R.id.tv_submit).performClick();
      // The status label moves from 待上传 to 已上传 once the upload has answered.
      AppRunner.runUntil(() -> "已上传".equals(text(task, R.id.tv_status1)));
      assertEquals("图片上传成功", AppRunner.toast());
    } finally {
      System.clearProperty("stub.gallery.image");
    }
  }

  @Test
  public void aShippedGiftShowsItsTrackingNumberAndReceiptIsConfirmed() throws Exception {
    // the postage is paid outside the app (its pay answers unpaid), so the test ships the gift as the operator would
    AppRunner.server().shipGift(MyApp.getUser().getUser_id(), "get_kyzsj", "顺丰", "SF123");
    // Opened only after the shipment is recorded, so the first load already carries the tracking
    // details.
    GiftReceiveInfoSubmitActivity gift = open("get_kyzsj");
    AppRunner.runUntil(() -> text(gift, R.id.tv_submit).equals("确认签收"));
    // The tips line shows the courier and the tracking number joined by a comma, as they were
    // passed to shipGift.
    assertTrue(text(gift, R.id.tv_tips2).contains("快递单号为：顺丰，SF123"));
    gift.findViewById(R.id.tv_submit).performClick();
    AppRunner.runUntil(() -> text(gift, R.id.tv_status3).equals("已签收"));
    assertEquals("已签收", text(gift, R.id.tv_submit));
  }

  @Test
  public void aFilledGiftAsksForThePostageAndOncePaidItsAddressCanBeChanged() throws Exception {
    AppRunner.signInReady();
    // a daily added completes a second task: three stars, enough for this gift
    RetrofitUtil.getHttpApi().diyDailySave(null, "跑步", 1).toBlocking().first();
    // Saving every delivery field through the API means the screen shows no missing-field toast
    // and goes straight to the postage step.
    RetrofitUtil.getHttpApi().saveDeliveryInfo("get_hydlb", "李四", "13800000000", "北京 北京", "长安街1号")
        .toBlocking().first();
    GiftReceiveInfoSubmitActivity gift = open("get_hydlb");
    AppRunner.runUntil(() -> text(gift, R.id.tv_submit).equals("支付¥10邮费"));
    gift.findViewById(R.id.tv_submit).performClick();
    PayActivity pay = AppRunner.next(PayActivity.class);
    pay.findViewById(R.id.tv_submit).performClick();
    // The pay answers unpaid, so the only outcome is a toast; the pay screen stays open and the
    // gift screen still asks for postage.
    AppRunner.runUntil(() -> AppRunner.toast() != null);
    assertFalse(pay.isFinishing());
    assertEquals("支付¥10邮费", text(gift, R.id.tv_submit));

    // paid by the test: the reload waits for dispatch, and the button now saves the address
    AppRunner.server().payPostage(MyApp.getUser().getUser_id(), "get_hydlb");
    // Delivered by hand with the pay request code, as the pay screen would on success, so the gift
    // screen reloads its state from the server.
    gift.onActivityResult(PayActivity.REQUEST_CODE_PAY, Activity.RESULT_OK, null);
    // After the reload the button no longer asks for postage but offers to change the address.
    AppRunner.runUntil(() -> text(gift, R.id.tv_submit).equals("修改地址"));
    gift.findViewById(R.id.tv_submit).performClick();
    AppRunner.runUntil(() -> "修改成功".equals(AppRunner.toast()));
  }
}
