/*
 * Drives one order from both sides. The helper in ProphecyQuestionInputActivityTest and the HTTP
 * API create the order and confirm it, and the test's server marks it paid. AnswerDetailActivity,
 * opened with the order's sn as its "orderSn" extra, then shows the question, refuses an empty
 * answer and submits a written one. Opening the same order a second time checks that the saved
 * answer is shown read-only and the submit button is gone.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.http.RetrofitUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The answerer's side of an order. Its only callers are the rows of the unhosted AnswerFragment pages (README),
 * so it is started as they start it, with the order's "orderSn".
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerDetailActivityTest {

  /**
   * Builds the activity through setup(), so it is created, started and resumed with the given sn
   * before the caller touches its views.
   */
  private static AnswerDetailActivity open(String sn) {
    return Robolectric.buildActivity(AnswerDetailActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), AnswerDetailActivity.class).putExtra("orderSn", sn)).setup().get();
  }

  @Test
  public void aReaderAnswersAPaidOrderWhichThenShowsTheAnswer() throws Exception {
    AppRunner.signInReady();
    String sn = ProphecyQuestionInputActivityTest.order("明年能换个好工作吗");
    // Confirms the order at level 2, which the answering screen later shows as the level text
    // asserted below.
    RetrofitUtil.getHttpApi().orderConfirm(sn, 2).toBlocking().first();
    AppRunner.server().payOrder(sn); // a payment the test makes, as the app never completes one
    AppRunner.signInReady();
    AnswerDetailActivity a = open(sn);
    AppRunner.runUntil(() -> "明年能换个好工作吗".equals(((TextView) a.findViewById(R.id.tv_prophecy_content)).getText().toString()));
    assertEquals("中级模型", ((TextView) a.findViewById(R.id.tv_level)).getText().toString());
    a.findViewById(R.id.tv_submit).performClick();
    // The first click comes while the answer field is still empty, so the screen only toasts and
    // does not finish.
    assertEquals("请输入解答", AppRunner.toast());
    ((EditText) a.findViewById(R.id.et_answer)).setText("明年春天机会较多，宜主动争取");
    a.findViewById(R.id.tv_submit).performClick();
    AppRunner.runUntil(a::isFinishing);
    assertEquals("解答已提交", AppRunner.toast());

    AnswerDetailActivity again = open(sn);
    EditText answer = again.findViewById(R.id.et_answer);
    AppRunner.runUntil(() -> "明年春天机会较多，宜主动争取".equals(answer.getText().toString()));
    assertFalse(answer.isEnabled());
    assertTrue(again.findViewById(R.id.tv_submit).getVisibility() == View.GONE);
  }
}
