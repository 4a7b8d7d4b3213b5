/*
 * Covers the chat screen under a 2000dp-tall configuration. Tests reach ChatbotActivity in two
 * ways: through open, which builds it from a caller intent redirected to the chat class, or
 * through its static starters, called from a bare Activity and then picked up with AppRunner.next.
 * State is seeded on the server through the HTTP API before the chat opens. Results are read back
 * from the same API or from MyApp's cached user, and the screen's recyclerview, chatRecords and
 * getNextModelLevel are inspected directly.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.view.ViewPager;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.RetrofitUtil;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The chat: its next step and history, the profile it collects, the model level and the result it brings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ChatbotActivityTest {

  private static ChatbotActivity open(Intent intent) {
    // setClass overwrites any component on the given intent, so callers supply only extras.
    return Robolectric.buildActivity(ChatbotActivity.class, intent.setClass(RuntimeEnvironment.getApplication(),
        ChatbotActivity.class)).setup().get();
  }

  @Test
  public void theNextStepOffersItsButtonsAndTheHistoryComesBack() throws Exception {
    AppRunner.signInReady();
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    ViewPager pager = main.get().findViewById(R.id.viewpager);
    // The pager is moved to page 3 first, so returning home can be seen as a move back to page 0.
    pager.setCurrentItem(3, false);
    ChatbotActivity chat = open(new Intent());
    AppRunner.tap(chat.recyclerview, "回到首页");
    Intent home = LifeCourseActivityTest.startedIntent(MainActivity.class);
    // one main screen (singleTask): the open one receives the intent, as the system hands it on
    assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, RuntimeEnvironment.getApplication().getPackageManager()
        .getActivityInfo(home.getComponent(), 0).launchMode);
    // Robolectric does not route started intents, so the captured home intent is delivered to the
    // existing main controller through newIntent.
    main.newIntent(home);
    AppRunner.run(0.5);
    assertEquals(0, pager.getCurrentItem());
    // a second visit starts with what was said before
    ChatbotActivity again = open(new Intent());
    // Waits for more than two records, then checks that the first chat's opening record appears in
    // the second chat's history.
    AppRunner.runUntil(() -> again.chatRecords.size() > 2);
    String greeting = chat.chatRecords.get(0).getContent();
    assertTrue(again.chatRecords.stream().anyMatch(r -> greeting.equals(r.getContent())));
  }

  @Test
  public void theChatAsksForTheGenderAndSavesIt() throws Exception {
    AppRunner.signIn();
    HashMap<String, Object> basic = new HashMap<>();
    basic.put("birthday", "1992-03-04 10:00:00");
    basic.put("birthplace", "上海市");
    // With gender 0 saved, the chat shows the gender choice. Picking the male icon must store
    // gender 1 on the server.
    basic.put("gender", 0);
    RetrofitUtil.getHttpApi().updateProfile(basic).toBlocking().first();
    ChatbotActivity chat = open(new Intent());
    AppRunner.runUntil(() -> chat.recyclerview.findViewById(R.id.iv_male) != null
        && chat.recyclerview.findViewById(R.id.iv_male).isShown());
    chat.recyclerview.findViewById(R.id.iv_male).performClick();
    AppRunner.runUntil(() -> RetrofitUtil.getHttpApi().getProfile().toBlocking().first().getResult().getData().getGender() == 1);
    // Once the gender is saved, the chat moves on to the hot-questions entry.
    AppRunner.runUntil(() -> AppRunner.withText(chat.recyclerview, "热门问题") != null);
  }

  @Test
  public void theDetailsRoundOpensEachPickerOnItsOwnFieldAndSavesTheChoice() throws Exception {
    AppRunner.signInReady();
    HashMap<String, Object> saved = new HashMap<>();
    saved.put("marriage", 3);
    saved.put("has_work", 1);
    saved.put("income", 2);
    saved.put("trade", 4);
    saved.put("education", 5);
    MyApp.setUser(RetrofitUtil.getHttpApi().updateProfile(saved).toBlocking().first().getResult().getData());
    ChatbotActivity chat = open(new Intent());
    // The buttons are tapped in order, and each opens a picker dialog. before[step] is the value
    // saved for that field; -1 marks the address picker, which is only confirmed.
    String[] buttons = {"完善资料", "选择工作情况", "选择现居地", "选择月收入", "选择所属行业", "选择受教育程度"};
    int[] before = {3, 1, -1, 2, 4, 5};
    for (int step = 0; step < buttons.length; step++) {
      AppRunner.tap(chat.recyclerview, buttons[step]);
      android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
      if (before[step] < 0) {
        dialog.findViewById(R.id.tv_confirm).performClick();
        continue;
      }
      jsc.kit.wheel.base.WheelItemView wheel =
          ProfileActivityTest.wheels(dialog.getWindow().getDecorView(), new java.util.ArrayList<>()).get(0);
      // The wheel opens with the saved value as its index; for example, marriage 3 selects index
      // 3. Setting the index to value - 1 then saves one less, so marriage 3 becomes 2 and
      // has_work 1 becomes 0.
      assertEquals(buttons[step], before[step], wheel.getSelectedIndex());
      wheel.setSelectedIndex(before[step] - 1, false);
      AppRunner.tap(dialog.getWindow().getDecorView(), "完成");
    }
    AppRunner.runUntil(() -> AppRunner.withText(chat.recyclerview, "热门问题") != null);
    com.ixronix.prophecy.http.bean.UserProfile user =
        RetrofitUtil.getHttpApi().getProfile().toBlocking().first().getResult().getData();
    // Each seeded field ends one below its seed, and the confirmed address picker leaves a
    // non-empty address.
    assertEquals(2, user.getMarriage());
    assertEquals(0, user.getHas_work());
    assertEquals(1, user.getIncome());
    assertEquals(3, user.getTrade());
    assertEquals(4, user.getEducation());
    assertTrue(!user.getAddress().isEmpty());
  }

  @Test
  public void aQuestionGetsItsModelInTheChatAndTheResultCardFollows() throws Exception {
    AppRunner.signInReady();
    // The value returned by order is used as the order serial that the hot recommendation carries
    // into the chat.
    String sn = ProphecyQuestionInputActivityTest.order("明年能买房吗");
    com.ixronix.prophecy.http.bean.HotRecommend q = new com.ixronix.prophecy.http.bean.HotRecommend();
    q.setContent("明年能买房吗");
    q.setForcast_object("自己");
    q.setOrder_sn(sn);
    ChatbotActivity.startFromQuestionInput(Robolectric.buildActivity(android.app.Activity.class).setup().get(), q);
    ChatbotActivity chat = AppRunner.next(ChatbotActivity.class);
    AppRunner.runUntil(() -> AppRunner.exactly(chat.recyclerview, "选择预测模型") != null);
    AppRunner.tap(chat.recyclerview, "选择预测模型");
    ProphecyModelSelectActivity models = AppRunner.next(ProphecyModelSelectActivity.class);
    // Picking the entry-level model must close the model screen. The chat then shows the result,
    // and the order status must read 2.
    AppRunner.tap(models.findViewById(R.id.recyclerview), "初级模型");
    AppRunner.runUntil(models::isFinishing);
    AppRunner.runUntil(() -> AppRunner.withText(chat.recyclerview, "结果如下") != null);
    assertEquals(2, ProphecyResultActivityTest.info(sn).getOrder_status());
  }

  @Test
  public void theBadgeSwitchesTheDefaultModelLevel() throws Exception {
    AppRunner.signInReady();
    ChatbotActivity chat = open(new Intent());
    int before = MyApp.getUser_2().getDefault_order_type();
    // The expected level is read from the screen before the click. The badge label is looked up
    // from it: level 1, 2 or 3 maps to index 0, 1 or 2 of the three names.
    int expected = chat.getNextModelLevel();
    chat.findViewById(R.id.rl_model_level).performClick();
    AppRunner.runUntil(() -> MyApp.getUser_2().getDefault_order_type() != before);
    assertEquals(expected, MyApp.getUser_2().getDefault_order_type());
    assertEquals(new String[] {"基础", "中级", "高级"}[expected - 1],
        ((TextView) chat.findViewById(R.id.tv_model_level)).getText().toString());
    assertTrue(chat.findViewById(R.id.rl_model_level).isShown());
  }
  @Test
  public void aHotQuestionOfATopicOpensTheChatWhichOrdersIt() throws Exception {
    AppRunner.signInReady();
    com.ixronix.prophecy.view.HotQuestionSelectDialog dialog =
        new com.ixronix.prophecy.view.HotQuestionSelectDialog(Robolectric.buildActivity(android.app.Activity.class).setup().get());
    dialog.show();
    // The topic is set after show(). Tapping a question must close the dialog and open a chat that
    // shows that question along with the model prompt.
    dialog.setCatName("事业");
    AppRunner.tap(dialog.findViewById(R.id.recyclerview), "我近期的升职运势如何？");
    assertTrue(!dialog.isShowing());
    ChatbotActivity chat = AppRunner.next(ChatbotActivity.class);
    AppRunner.runUntil(() -> AppRunner.exactly(chat.recyclerview, "选择预测模型") != null);
    assertTrue(AppRunner.withText(chat.recyclerview, "我近期的升职运势如何？") != null);
  }

  @Test
  public void pullingTheHistoryDownLoadsTheOlderPage() throws Exception {
    AppRunner.signInReady();
    // Twenty-five messages are posted through the feedback API before the chat opens, more than
    // its first load shows, as the check after opening confirms.
    for (int n = 1; n <= 25; n++) {
      RetrofitUtil.getHttpApi().chatFeedback("旧话" + n, 0, null, null, null, 0).toBlocking().first();
    }
    ChatbotActivity chat = open(new Intent());
    AppRunner.runUntil(() -> AppRunner.withText(chat.recyclerview, "回到首页") != null);
    assertTrue(chat.chatRecords.stream().noneMatch(r -> "旧话1".equals(r.getContent())));
    // scrolled up to the top of the list (the chat scrolls itself down while its answer comes in)
    AppRunner.runUntil(() -> {
      // The scroll is repeated on each check until the list reports that it cannot scroll up any
      // further.
      chat.recyclerview.scrollToPosition(0);
      return !chat.recyclerview.canScrollVertically(-1);
    });
    // A pull of 800 on the refresh layout requests the older page.
    AppRunner.pull(chat.findViewById(R.id.refreshlayout), 800);
    // the older page comes in above, oldest first
    AppRunner.runUntil(() -> "旧话1".equals(chat.chatRecords.get(0).getContent()));
    assertEquals("旧话2", chat.chatRecords.get(1).getContent());
  }

  @Test
  public void aResultCardInTheChatIsSharedAsAnImage() throws Exception {
    AppRunner.signInReady();
    // The share directory is taken before sharing, so the first file that appears in it is the one
    // the share produces.
    java.io.File dir = AppRunner.shareDir();
    String sn = ProphecyResultActivityTest.answered("下周适合出行吗");
    ChatbotActivity.startFromProphecyResult(Robolectric.buildActivity(android.app.Activity.class).setup().get(), sn, 1);
    ChatbotActivity chat = AppRunner.next(ChatbotActivity.class);
    // The share icon must already have its click listener attached, not merely exist, before it is
    // clicked.
    AppRunner.runUntil(() -> chat.recyclerview.findViewById(R.id.iv_share) != null
        && chat.recyclerview.findViewById(R.id.iv_share).hasOnClickListeners());
    chat.recyclerview.findViewById(R.id.iv_share).performClick();
    // The share menu is a popup window. Its moments entry must write a non-empty image file whose
    // name contains -weixin_circle.
    org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
        .findViewById(R.id.tv_moment).performClick();
    AppRunner.runUntil(() -> dir.list().length > 0);
    assertTrue(dir.list()[0].contains("-weixin_circle"));
    assertTrue(new java.io.File(dir, dir.list()[0]).length() > 0);
  }
}
