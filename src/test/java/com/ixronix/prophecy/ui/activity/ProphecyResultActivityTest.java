/*
 * Covers what follows a paid prophecy: the result screen, sharing it, upgrading a model, feedback,
 * the record list and the guide of an unpaid order. answered() builds on
 * ProphecyQuestionInputActivityTest.order(). It confirms and then pays the order for free before
 * any screen opens, so every result screen here loads a finished answer. info() reads the order
 * back from the server, so tests can check what feedback changed. Share tests read the file name
 * that a share writes into AppRunner.shareDir(). Each file name carries the platform picked in the
 * share popup.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.http.HttpApi;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.ProphecyResult;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A prophecy's result, its feedback, its upgrade, the record list and the guide of an unpaid order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ProphecyResultActivityTest {

  /** An order answered through the free first model, as the model screen pays it; its number. */
  static String answered(String question) {
    // Confirmation comes before the free payment, the same order of calls the model screen makes.
    // The order number is returned so tests can open its result.
    String sn = ProphecyQuestionInputActivityTest.order(question);
    HttpApi api = RetrofitUtil.getHttpApi();
    api.orderConfirm(sn, 1).toBlocking().first();
    api.freeOrderPay(sn).toBlocking().first();
    return sn;
  }

  static ProphecyResult info(String sn) {
    // Reads order_info directly from the server, so assertions see the stored order and not what a
    // screen shows.
    return RetrofitUtil.getHttpApi().prophecyResult(sn).toBlocking().first().getResult().getOrder_info();
  }

  private static <T extends Activity> T open(Class<T> type, Intent extras) {
    // Copies the caller's extras into a new Intent pointed at the requested class, so callers pass
    // only extras.
    return Robolectric.buildActivity(type, new Intent(extras).setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
  }

  @Before
  public void setUp() throws Exception {
    AppRunner.signInReady();
  }

  @Test
  public void theResultShowsTheAnswerAndLeadsToFeedback() {
    String sn = answered("下个月适合跳槽吗");
    ProphecyResultActivity a = open(ProphecyResultActivity.class, new Intent().putExtra("orderSN", sn));
    // The question text is filled only once the result has loaded. Checking the object right after
    // it is therefore safe.
    AppRunner.runUntil(() -> "下个月适合跳槽吗".equals(((TextView) a.findViewById(R.id.tv_question_content)).getText().toString()));
    assertEquals("自己", ((TextView) a.findViewById(R.id.tv_object)).getText().toString());
    a.findViewById(R.id.tv_submit).performClick();
    Intent feedback = shadowOf(a).getNextStartedActivity();
    assertEquals(ProphecyFeedbackActivity.class.getName(), feedback.getComponent().getClassName());
    // The feedback screen must get the same orderSN, or the feedback would be filed against
    // another order.
    assertEquals(sn, feedback.getStringExtra("orderSN"));
  }

  @Test
  public void upgradingWithoutMembershipGoesToPayment() {
    String sn = answered("下个月适合跳槽吗");
    ProphecyResultActivity a = open(ProphecyResultActivity.class, new Intent().putExtra("orderSN", sn));
    AppRunner.tap(a.findViewById(R.id.recyclerview), "高级模型");
    OrderConfirmActivity confirm = AppRunner.next(OrderConfirmActivity.class);
    // The confirm screen opens for level 3, the level of the tapped model row.
    assertEquals(3, confirm.getIntent().getIntExtra("level", 0));
  }

  private static void pick(int platform) {
    // Clicks one platform in the latest popup window, which is the share sheet the share buttons
    // open.
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(platform).performClick();
  }

  @Test
  public void theResultCardIsSharedAsAnImage() throws Exception {
    java.io.File dir = AppRunner.shareDir();
    ProphecyResultActivity a = open(ProphecyResultActivity.class, new Intent().putExtra("orderSN", answered("下周适合出行吗")));
    // performClick does nothing while no listener is set, so the test waits for the share button
    // to get one.
    AppRunner.runUntil(() -> a.findViewById(R.id.iv_share).hasOnClickListeners());
    a.findViewById(R.id.iv_share).performClick();
    pick(R.id.tv_moment);
    AppRunner.runUntil(() -> dir.list().length > 0);
    // The file name carries the platform: "-weixin_circle" for the moment share and "-qq" for QQ.
    // A non-empty file shows the card image was written.
    assertTrue(dir.list()[0].contains("-weixin_circle"));
    assertTrue(new java.io.File(dir, dir.list()[0]).length() > 0);
  }

  @Test
  public void aLockedModelInvitesFriendsOrAsksToBindThePhone() throws Exception {
    java.io.File dir = AppRunner.shareDir();
    String sn = answered("下周适合出行吗");
    ProphecyResultActivity a = open(ProphecyResultActivity.class, new Intent().putExtra("orderSN", sn));
    android.view.View list = a.findViewById(R.id.recyclerview);
    AppRunner.tap(list, "去邀请");
    pick(R.id.tv_qq);
    AppRunner.runUntil(() -> dir.list().length > 0);
    assertTrue(dir.list()[0].contains("-qq"));

    AppRunner.tap(list, "验证");
    // The check row starts BindPhoneActivity for a result. The test runs that activity itself and
    // feeds back the same intent, code and data.
    Intent bindIntent = shadowOf(a).getNextStartedActivityForResult().intent;
    BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, bindIntent).setup().get();
    ProfileActivityTest.bindPhone(bind, ProfileActivityTest.newPhone());
    shadowOf(a).receiveResult(bindIntent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
    // the reloaded rows: the middle model needs no more checking
    AppRunner.runUntil(() -> AppRunner.exactly(list, "验证") == null);
  }

  @Test
  public void customerServiceIsCalledFromItsDialog() {
    ProphecyResultActivity a = open(ProphecyResultActivity.class, new Intent().putExtra("orderSN", answered("下周适合出行吗")));
    a.findViewById(R.id.tv_service_phone).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(AppRunner.withText(dialog.getWindow().getDecorView(), "400-0000-000") != null);
    dialog.findViewById(R.id.tv_confirm).performClick();
    Intent dial = shadowOf(a).getNextStartedActivity();
    // Confirming the dialog only opens the dialer with the shown number, as a tel: URI. Nothing
    // places the call.
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:400-0000-000", dial.getDataString());
  }

  @Test
  public void feedbackNeedsItsTimeAndFifteenCharactersThenIsKept() {
    String sn = answered("这次考试能通过吗");
    // canFeedbackTime is in seconds. Now plus 3600 puts the allowed time one hour ahead, so this
    // screen must refuse.
    long later = System.currentTimeMillis() / 1000 + 3600;
    ProphecyFeedbackActivity early = open(ProphecyFeedbackActivity.class,
        new Intent().putExtra("orderSN", sn).putExtra("canFeedbackTime", later));
    early.findViewById(R.id.tv_submit).performClick();
    assertEquals("未到可反馈时间", AppRunner.toast());

    // With no canFeedbackTime extra, the second screen accepts feedback at once.
    ProphecyFeedbackActivity a = open(ProphecyFeedbackActivity.class, new Intent().putExtra("orderSN", sn));
    ((EditText) a.findViewById(R.id.et_feedback)).setText("挺准的");
    a.findViewById(R.id.tv_submit).performClick();
    // "挺准的" is three characters, under the 15 required.
    assertEquals("需填满15个字", AppRunner.toast());
    AppRunner.run(0.1);
    rate(a);
    assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    // One feedback both moves the order to status 3 and sets its feedback flag.
    assertEquals(3, info(sn).getOrder_status());
    assertTrue(info(sn).isFeedback_status());
  }

  /** Rates 80 % with a long enough text, confirms, and waits for the feedback screen to close. */
  private static void rate(ProphecyFeedbackActivity a) {
    ((android.widget.SeekBar) a.findViewById(R.id.seekbar)).setProgress(80);
    ((EditText) a.findViewById(R.id.et_feedback)).setText("考试真的通过了，结果和预测说的时机完全一致");
    // The text is 21 characters, above the 15-character minimum. The slider sets 80 before it.
    a.findViewById(R.id.tv_submit).performClick();
    // Submitting opens a confirm dialog. The feedback is sent only after tv_confirm is clicked.
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    AppRunner.runUntil(a::isFinishing);
  }

  @Test
  public void feedbackFromTheRecordListMarksTheRowAndEarnsACredit() {
    answered("今年适合搬家吗");
    ProphecyRecordListActivity a = Robolectric.buildActivity(ProphecyRecordListActivity.class).setup().get();
    android.view.View list = a.findViewById(R.id.recyclerview);
    AppRunner.tap(list, "提供结果反馈，获1点积分");
    Intent feedback = shadowOf(a).getNextStartedActivityForResult().intent;
    ProphecyFeedbackActivity f = Robolectric.buildActivity(ProphecyFeedbackActivity.class, feedback).setup().get();
    rate(f);
    // No result data is passed, so the list has to react to the result code alone.
    shadowOf(a).receiveResult(feedback, shadowOf(f).getResultCode(), null);
    AppRunner.runUntil(() -> AppRunner.exactly(list, "已提交反馈结果") != null);
    // The profile credit is 1, the single point the row promised for one feedback.
    assertEquals(1, RetrofitUtil.getHttpApi().getProfile().toBlocking().first().getResult().getData().getCredit());
  }

  @Test
  public void theRecordListOpensResultsAndDeletesUnpaidOrders() {
    String paid = answered("今年的财运如何");
    ProphecyQuestionInputActivityTest.order("他会回来吗");
    ProphecyRecordListActivity a = Robolectric.buildActivity(ProphecyRecordListActivity.class).setup().get();
    // Waiting for the unpaid row means both orders have loaded before any row is tapped.
    AppRunner.runUntil(() -> AppRunner.withText(a.findViewById(R.id.recyclerview), "他会回来吗") != null);
    AppRunner.tap(a.findViewById(R.id.recyclerview), "今年的财运如何");
    assertEquals(paid, AppRunner.next(ProphecyResultActivity.class).getIntent().getStringExtra("orderSN"));

    android.view.ViewGroup list = a.findViewById(R.id.recyclerview);
    // Clicks every visible delete button. The paid row still being listed afterwards shows that
    // the one removed is the unpaid order.
    for (int i = 0; i < list.getChildCount(); i++) {
      android.view.View delete = list.getChildAt(i).findViewById(R.id.tv_delete);
      if (delete != null && delete.isShown()) {
        delete.performClick();
      }
    }
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.tv_confirm).performClick();
    // The row disappearing is what signals the deletion finished. The toast is read after it.
    AppRunner.runUntil(() -> AppRunner.withText(a.findViewById(R.id.recyclerview), "他会回来吗") == null);
    assertEquals("删除记录成功", AppRunner.toast());
    assertTrue(AppRunner.withText(list, "今年的财运如何") != null);
  }

  @Test
  public void theRecordListLoadsTenAtATimeAndRefreshStartsOver() {
    // Twelve orders are two more than the page of 10, so a second page holds 2.
    for (int i = 1; i <= 12; i++) {
      ProphecyQuestionInputActivityTest.order("第" + i + "个问题");
    }
    ProphecyRecordListActivity a = Robolectric.buildActivity(ProphecyRecordListActivity.class).setup().get();
    android.support.v7.widget.RecyclerView list = a.findViewById(R.id.recyclerview);
    java.util.List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    AppRunner.runUntil(() -> rows.size() == 10);
    // Loading more is triggered only from the bottom. The list scrolls to the tenth row and is
    // then pulled up by 600.
    list.scrollToPosition(9);
    AppRunner.run(0.2);
    AppRunner.pull(a.findViewById(R.id.refreshlayout), -600);
    AppRunner.runUntil(() -> rows.size() == 12);
    // Rows are newest first, so the first question asked ends up last, at index 11.
    assertEquals("第1个问题", ((com.ixronix.prophecy.http.bean.OrderListResp.OrderData) rows.get(11)).getForcast_content());

    ProphecyQuestionInputActivityTest.order("第13个问题");
    list.scrollToPosition(0);
    AppRunner.run(0.2);
    // Pulling down at the top refreshes and replaces the data. The count drops back to 10, led by
    // the thirteenth order.
    AppRunner.pull(a.findViewById(R.id.refreshlayout), 600);
    AppRunner.runUntil(() -> rows.size() == 10);
    assertEquals("第13个问题", ((com.ixronix.prophecy.http.bean.OrderListResp.OrderData) rows.get(0)).getForcast_content());
  }

  @Test
  public void theGuideOfAFirstOrderIsDecryptedAndLeadsToTheModels() {
    String sn = ProphecyQuestionInputActivityTest.order("我适合创业吗");
    ProphecyFakeResultActivity a = open(ProphecyFakeResultActivity.class, new Intent().putExtra("orderSN", sn));
    AppRunner.runUntil(() -> AppRunner.withText(a.findViewById(R.id.recyclerview), "") != null);
    assertNull(AppRunner.withText(a.findViewById(R.id.recyclerview), "YOUR_AES"));
    a.findViewById(R.id.tv_submit).performClick();
    // The model screen reads the order number under "order_sn", not "orderSN" as the result
    // screens do.
    assertEquals(sn, AppRunner.next(ProphecyModelSelectActivity.class).getIntent().getStringExtra("order_sn"));
  }
}
