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
    String sn = ProphecyQuestionInputActivityTest.order(question);
    HttpApi api = RetrofitUtil.getHttpApi();
    api.orderConfirm(sn, 1).toBlocking().first();
    api.freeOrderPay(sn).toBlocking().first();
    return sn;
  }

  static ProphecyResult info(String sn) {
    return RetrofitUtil.getHttpApi().prophecyResult(sn).toBlocking().first().getResult().getOrder_info();
  }

  private static <T extends Activity> T open(Class<T> type, Intent extras) {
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
    AppRunner.runUntil(() -> "下个月适合跳槽吗".equals(((TextView) a.findViewById(R.id.tv_question_content)).getText().toString()));
    assertEquals("自己", ((TextView) a.findViewById(R.id.tv_object)).getText().toString());
    a.findViewById(R.id.tv_submit).performClick();
    Intent feedback = shadowOf(a).getNextStartedActivity();
    assertEquals(ProphecyFeedbackActivity.class.getName(), feedback.getComponent().getClassName());
    assertEquals(sn, feedback.getStringExtra("orderSN"));
  }

  @Test
  public void upgradingWithoutMembershipGoesToPayment() {
    String sn = answered("下个月适合跳槽吗");
    ProphecyResultActivity a = open(ProphecyResultActivity.class, new Intent().putExtra("orderSN", sn));
    AppRunner.tap(a.findViewById(R.id.recyclerview), "高级模型");
    OrderConfirmActivity confirm = AppRunner.next(OrderConfirmActivity.class);
    assertEquals(3, confirm.getIntent().getIntExtra("level", 0));
  }

  @Test
  public void feedbackNeedsItsTimeAndFifteenCharactersThenIsKept() {
    String sn = answered("这次考试能通过吗");
    long later = System.currentTimeMillis() / 1000 + 3600;
    ProphecyFeedbackActivity early = open(ProphecyFeedbackActivity.class,
        new Intent().putExtra("orderSN", sn).putExtra("canFeedbackTime", later));
    early.findViewById(R.id.tv_submit).performClick();
    assertEquals("未到可反馈时间", AppRunner.toast());

    ProphecyFeedbackActivity a = open(ProphecyFeedbackActivity.class, new Intent().putExtra("orderSN", sn));
    ((EditText) a.findViewById(R.id.et_feedback)).setText("挺准的");
    a.findViewById(R.id.tv_submit).performClick();
    assertEquals("需填满15个字", AppRunner.toast());
    AppRunner.run(0.1);
    ((android.widget.SeekBar) a.findViewById(R.id.seekbar)).setProgress(80);
    ((EditText) a.findViewById(R.id.et_feedback)).setText("考试真的通过了，结果和预测说的时机完全一致");
    a.findViewById(R.id.tv_submit).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    AppRunner.runUntil(a::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    assertEquals(3, info(sn).getOrder_status());
    assertTrue(info(sn).isFeedback_status());
  }

  @Test
  public void theRecordListOpensResultsAndDeletesUnpaidOrders() {
    String paid = answered("今年的财运如何");
    ProphecyQuestionInputActivityTest.order("他会回来吗");
    ProphecyRecordListActivity a = Robolectric.buildActivity(ProphecyRecordListActivity.class).setup().get();
    AppRunner.runUntil(() -> AppRunner.withText(a.findViewById(R.id.recyclerview), "他会回来吗") != null);
    AppRunner.tap(a.findViewById(R.id.recyclerview), "今年的财运如何");
    assertEquals(paid, AppRunner.next(ProphecyResultActivity.class).getIntent().getStringExtra("orderSN"));

    android.view.ViewGroup list = a.findViewById(R.id.recyclerview);
    for (int i = 0; i < list.getChildCount(); i++) {
      android.view.View delete = list.getChildAt(i).findViewById(R.id.tv_delete);
      if (delete != null && delete.isShown()) {
        delete.performClick();
      }
    }
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.tv_confirm).performClick();
    AppRunner.runUntil(() -> AppRunner.withText(a.findViewById(R.id.recyclerview), "他会回来吗") == null);
    assertEquals("删除记录成功", AppRunner.toast());
    assertTrue(AppRunner.withText(list, "今年的财运如何") != null);
  }

  @Test
  public void theGuideOfAFirstOrderIsDecryptedAndLeadsToTheModels() {
    String sn = ProphecyQuestionInputActivityTest.order("我适合创业吗");
    ProphecyFakeResultActivity a = open(ProphecyFakeResultActivity.class, new Intent().putExtra("orderSN", sn));
    AppRunner.runUntil(() -> AppRunner.withText(a.findViewById(R.id.recyclerview), "") != null);
    assertNull(AppRunner.withText(a.findViewById(R.id.recyclerview), "YOUR_AES"));
    a.findViewById(R.id.tv_submit).performClick();
    assertEquals(sn, AppRunner.next(ProphecyModelSelectActivity.class).getIntent().getStringExtra("order_sn"));
  }
}
