/*
 * Checks the question screen on a tall, 2000dp-high screen configuration, driving it through
 * AppRunner after a sign-in that runs before every test. open() builds the screen from an Intent
 * carrying the same extras its callers pass, then waits for the object list to show its "自己" row,
 * so each test can tap rows at once. order() skips the screen and creates an unpaid order straight
 * through the HTTP API. ProphecyResultActivityTest builds its paid and unpaid orders from it.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.http.RetrofitUtil;
import java.util.HashMap;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** Asking a prophecy: the question, its keyword and forecast object, and the order it creates. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ProphecyQuestionInputActivityTest {

  /** An order of the signed-in user, created as the question screen creates it; its number. */
  static String order(String question) {
    // The keys are the server's field names, spelled as the server expects them (forcast_*). A
    // renamed key changes the request the server receives.
    HashMap<String, Object> params = new HashMap<>();
    params.put("text_type", 1);
    params.put("id", 0);
    params.put("name", "升职");
    params.put("forcast_content", question);
    params.put("forcast_person", 1);
    params.put("apiv", 20190930);
    // toBlocking().first() waits for the server's reply and throws if the request fails or emits
    // nothing, so callers get an order number or an exception, never null.
    return RetrofitUtil.getHttpApi().orderCreate(params).toBlocking().first().getResult().getOrder_sn();
  }

  private ProphecyQuestionInputActivity open(String keyword, String question) {
    // Defaults the text type to 1. Only the suggested-keyword test passes another value.
    return open(1, keyword, question);
  }

  private ProphecyQuestionInputActivity open(int textType, String keyword, String question) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProphecyQuestionInputActivity.class);
    intent.putExtra("text_type", textType);
    intent.putExtra("name", keyword);
    intent.putExtra("hot_recommend_id", -1);
    intent.putExtra("forcast_content", question);
    // setup() takes the activity through create, start and resume, so its views exist and its
    // first requests have been sent.
    ProphecyQuestionInputActivity a = Robolectric.buildActivity(ProphecyQuestionInputActivity.class, intent).setup().get();
    // Without this wait, taps on the object list could find no row, because its rows arrive from
    // the server after the screen opens.
    AppRunner.runUntil(() -> AppRunner.withText(a.findViewById(R.id.recyclerview), "自己") != null);
    return a;
  }

  @Before
  public void setUp() throws Exception {
    AppRunner.signInReady();
  }

  @Test
  public void questionWithObjectCreatesTheOrderAndOpensTheChat() {
    ProphecyQuestionInputActivity a = open("升职", "今年我能升职吗");
    // The seven-character question gives "7/30": the typed length over the limit of 30.
    assertEquals("7/30", ((android.widget.TextView) a.findViewById(R.id.tv_input_count_tip)).getText().toString());
    assertEquals("升职", ((android.widget.TextView) a.findViewById(R.id.tv_keyword)).getText().toString());
    // The submit button is checked only after an object has been chosen.
    AppRunner.tap(a.findViewById(R.id.recyclerview), "自己");
    assertTrue(a.findViewById(R.id.tv_submit).isEnabled());
    a.findViewById(R.id.tv_submit).performClick();
    ChatbotActivity chat = AppRunner.next(ChatbotActivity.class);
    // The question screen closes itself once it hands the order over to the chat.
    assertTrue(a.isFinishing());
    // the chat echoes the question with its object and the server asks for a model
    AppRunner.runUntil(() -> AppRunner.withText(chat.recyclerview, "今年我能升职吗") != null);
    AppRunner.runUntil(() -> AppRunner.exactly(chat.recyclerview, "选择预测模型") != null);
    AppRunner.tap(chat.recyclerview, "选择预测模型");
    AppRunner.next(ProphecyModelSelectActivity.class);
  }

  @Test
  public void shortQuestionOrMissingKeywordIsRefused() {
    // Both checks fail here: the keyword is empty and the question is one character. Only the
    // length message appears, so the length is checked before the keyword.
    ProphecyQuestionInputActivity a = open("", "升");
    AppRunner.tap(a.findViewById(R.id.recyclerview), "自己");
    a.findViewById(R.id.tv_submit).performClick();
    assertEquals("预测内容最少2个字", AppRunner.toast());
    ((android.widget.EditText) a.findViewById(R.id.et_input)).setText("我的财运如何");
    a.findViewById(R.id.tv_submit).performClick();
    assertEquals("请输入预测关键词", AppRunner.toast());
  }

  @Test
  public void aSuggestedKeywordBecomesTheKeyword() {
    // as the hot list and the home page open it, with no keyword: the server suggests some
    ProphecyQuestionInputActivity a = open(2, "", "我今年的财运如何");
    AppRunner.runUntil(() -> a.findViewById(R.id.ll_relation_keyword).getVisibility() == View.VISIBLE);
    // The suggestion rows arrive after the block becomes visible, so the test waits a second time
    // before reading one.
    AppRunner.runUntil(() -> a.findViewById(R.id.recyclerview_relation).findViewById(R.id.tv_object) != null);
    android.widget.TextView word = a.findViewById(R.id.recyclerview_relation).findViewById(R.id.tv_object);
    String suggested = word.getText().toString();
    word.performClick();
    assertEquals(suggested, ((android.widget.TextView) a.findViewById(R.id.tv_keyword)).getText().toString());
  }

  @Test
  public void anObjectWithPeopleIsChosenOnThePersonScreen() {
    ProphecyQuestionInputActivity a = open("爱情", "他喜欢我吗");
    // Unlike "自己", this object opens PersonSelectActivity instead of being chosen in place.
    AppRunner.tap(a.findViewById(R.id.recyclerview), "伴侣");
    Intent started = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
    assertEquals(PersonSelectActivity.class.getName(), started.getComponent().getClassName());
    // A returned person id with RESULT_OK completes the object choice, and that enables submit.
    org.robolectric.Shadows.shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("id", 7));
    assertTrue(a.findViewById(R.id.tv_submit).isEnabled());
  }
}
