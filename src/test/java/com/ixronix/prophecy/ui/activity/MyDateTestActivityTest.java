/*
 * Exercises the dating flow: MyDateTestActivity's required profile fields and questionnaire, the
 * copied-link prompt on MainActivity, the candidate screen and the shareable date card. setUp
 * starts AppRunner's server and loads the app config into MyApp before each test, because the
 * pickers read their entries from it. text finds a TextView by its exact text. profile writes one
 * field through the API and stores the returned user in MyApp, so the screen reads the new value.
 * Most steps then run AppRunner's clock before checking toasts, questions or the next started
 * screen.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.HttpApi;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.UserProfile;
import com.ixronix.prophecy.view.MyDatePromptDialog;
import java.io.File;
import java.util.HashMap;
import jsc.kit.wheel.dialog.ColumnWheelDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Dating: the test with its required profile fields and questionnaire, the candidate, the date card. */
@RunWith(RobolectricTestRunner.class)
public class MyDateTestActivityTest {

  @Before
  public void setUp() throws Exception {
    AppRunner.server();
    // The config is fetched with toBlocking, so it is in MyApp before any activity is built.
    MyApp.setAppConfig(RetrofitUtil.getHttpApi().getAppConfig().toBlocking().first().getResult());
  }

  /**
   * Depth-first search for the first TextView whose whole text equals text, returning null if none
   * matches.
   */
  static TextView text(View root, String text) {
    if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
      return (TextView) root;
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        TextView found = text(((ViewGroup) root).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /**
   * Sends a single field; for example profile("height", 31) sends {height: 31}. The server's reply
   * replaces MyApp's user, so later reads of MyApp.getUser() see the stored value.
   */
  static void profile(String key, int index) {
    HashMap<String, Object> map = new HashMap<>();
    map.put(key, index);
    MyApp.setUser(RetrofitUtil.getHttpApi().updateProfile(map).toBlocking().first().getResult().getData());
  }

  @Test
  public void fourFieldsAreRequiredThenTheQuestionnaireLeadsToTheDateCard() throws Exception {
    AppRunner.signInReady();
    MyDateTestActivity test = Robolectric.buildActivity(MyDateTestActivity.class).setup().get();
    // With nothing filled in, submit stops at the first missing field, height.
    test.findViewById(R.id.tv_submit).performClick();
    assertEquals("身高信息未填写", AppRunner.toast());
    // the height picked in the wheel is saved to the profile
    test.findViewById(R.id.rl_height).performClick();
    ColumnWheelDialog<?, ?, ?, ?, ?> wheel = (ColumnWheelDialog<?, ?, ?, ?, ?>) ShadowDialog.getLatestDialog();
    // Index 31 in the first column is stored as height 31 and shown as 170cm. The other columns
    // stay at 0.
    wheel.setSelected(31, 0, 0, 0, 0);
    text(wheel.getWindow().getDecorView(), "完成").performClick();
    AppRunner.runUntil(() -> MyApp.getUser().getHeight() == 31);
    assertEquals("你的身高 170cm", ((TextView) test.findViewById(R.id.tv_height)).getText().toString());
    // Weight and education are set through the API, so the next refusal names the trade field.
    // Setting trade as well clears the last of the four.
    profile("weight", 20);
    profile("education", 3);
    test.findViewById(R.id.tv_submit).performClick();
    assertEquals("行业信息未填写", AppRunner.toast());
    profile("trade", 1);
    test.findViewById(R.id.tv_submit).performClick();
    // With all four fields set, submit starts the questionnaire, whose first question is about the
    // partner's age.
    AppRunner.run(1);
    TextView question = test.findViewById(R.id.tv_question);
    assertEquals("对方的年龄你有要求吗？", question.getText().toString());
    // Four answers with the first button, each followed by time for the next question to load.
    for (int step = 0; step < 4; step++) {
      test.findViewById(R.id.tv_button1).performClick();
      AppRunner.run(1);
    }
    // the server closes the questionnaire; the app goes on to the own date card
    AppRunner.next(MyDateShareActivity.class);
  }

  @Test
  public void aRequirementNeedsItsMinimumStandard() throws Exception {
    AppRunner.signInReady();
    profile("height", 31);
    profile("weight", 20);
    profile("education", 3);
    profile("trade", 1);
    MyDateTestActivity test = Robolectric.buildActivity(MyDateTestActivity.class).setup().get();
    test.findViewById(R.id.tv_submit).performClick();
    AppRunner.run(1);
    // "有要求" asks for the minimum standard before the next question
    test.findViewById(R.id.tv_button2).performClick();
    // After "有要求", submitting without a minimum standard is refused with a toast, and the question
    // stays.
    AppRunner.run(0.2);
    test.findViewById(R.id.tv_submit).performClick();
    assertEquals("请先选择最低标准", AppRunner.toast());
    test.findViewById(R.id.rl_selection).performClick();
    ColumnWheelDialog<?, ?, ?, ?, ?> wheel = (ColumnWheelDialog<?, ?, ?, ?, ?>) ShadowDialog.getLatestDialog();
    // Index 1 of the first column is taken as the minimum standard. With it chosen, submit moves
    // on to the height question.
    wheel.setSelected(1, 0, 0, 0, 0);
    text(wheel.getWindow().getDecorView(), "完成").performClick();
    test.findViewById(R.id.tv_submit).performClick();
    AppRunner.run(1);
    assertEquals("对方的身高你有要求吗？", ((TextView) test.findViewById(R.id.tv_question)).getText().toString());
  }

  @Test
  public void aCopiedDateCardLinkPromptsTheTestOnTheMainScreen() throws Exception {
    AppRunner.signInReady();
    // The first account fetches its own date-card link. The second account then copies it, so
    // MainActivity sees another user's card and must show MyDatePromptDialog.
    String link = RetrofitUtil.getHttpApi().dateShare().toBlocking().first().getResult().getUrl();
    AppRunner.signInReady();
    ((android.content.ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(
        android.content.Context.CLIPBOARD_SERVICE)).setPrimaryClip(android.content.ClipData.newPlainText("l", link));
    Robolectric.buildActivity(MainActivity.class).setup();
    AppRunner.runUntil(() -> ShadowDialog.getLatestDialog() instanceof MyDatePromptDialog);
    // The prompt's submit button must lead to MyDateTestActivity.
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
    AppRunner.next(MyDateTestActivity.class);
  }

  /** A candidate is anyone the date list offers, not only a contact. */
  @Test
  public void candidateShowsMatchAndOpensTheReport() throws Exception {
    // The first account is the candidate. The second is the viewer, who opens the candidate's
    // screen by userId.
    UserProfile friend = AppRunner.signInReady();
    AppRunner.signInReady();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDateObjectActivity.class)
        .putExtra("userId", friend.getUser_id());
    MyDateObjectActivity candidate = Robolectric.buildActivity(MyDateObjectActivity.class, intent).setup().get();
    AppRunner.run(1);
    // the candidate's tags: who they are and where they were born
    AppRunner.runUntil(() -> AppRunner.withText(candidate.findViewById(R.id.tagFlowLayout), "出生地：北京市") != null);
    // The match value starts with "契合值", and the submit button asks about compatibility.
    assertTrue(((TextView) candidate.findViewById(R.id.tv_match_value)).getText().toString().startsWith("契合值"));
    TextView submit = candidate.findViewById(R.id.tv_submit);
    assertEquals("看看我跟他是否契合", submit.getText().toString());
    // Submitting starts the relation report for the candidate and finishes the candidate screen.
    // The report then loads the candidate's nick name.
    submit.performClick();
    RelationReportActivity report = AppRunner.next(RelationReportActivity.class);
    assertEquals(friend.getUser_id(), report.getIntent().getIntExtra("anotherId", 0));
    assertTrue(candidate.isFinishing());
    AppRunner.runUntil(() -> friend.getNick_name().equals(((TextView) report.findViewById(R.id.tv_other_name)).getText().toString()));
  }

  @Test
  public void dateCardSharesItsImageAndAnotherAccountItsOwn() throws Exception {
    AppRunner.signInReady();
    byte[] first = shareDateCard();
    // a login as someone else: the card cached for the first account is not theirs
    AppRunner.signInReady();
    // The second account's card must differ byte for byte from the first, so the shared image is
    // built per account.
    assertFalse(java.util.Arrays.equals(first, shareDateCard()));
  }

  /**
   * Opens MyDateShareActivity and waits until all five value pictures are bitmaps, so the card is
   * complete before sharing. It then taps the circle share and returns the bytes of the first file
   * in the share directory.
   */
  private static byte[] shareDateCard() throws Exception {
    File dir = AppRunner.shareDir();
    MyDateShareActivity share = Robolectric.buildActivity(MyDateShareActivity.class).setup().get();
    // each value's picture arrives from the stand-in
    for (int id : new int[]{R.id.iv_height, R.id.iv_weight, R.id.iv_academic, R.id.iv_industry, R.id.iv_prefer}) {
      AppRunner.runUntil(() -> ((android.widget.ImageView) share.findViewById(id)).getDrawable()
          instanceof android.graphics.drawable.BitmapDrawable);
    }
    share.findViewById(R.id.iv_circle).performClick();
    // The image is written after the tap, so the wait is for the directory to gain a file. Its
    // name must carry the suffix checked below.
    AppRunner.runUntil(() -> dir.list().length > 0);
    assertTrue(dir.list()[0].contains("-weixin_circle"));
    return java.nio.file.Files.readAllBytes(dir.listFiles()[0].toPath());
  }
}
