/*
 * Exercises the clever-bag screens, with setUp signing in before each test. Two tests raise the
 * cached user's level to 7 to pass the level gate. The others stay at the signed-in level and
 * follow the membership and paper-purchase paths. The letter tests build CleverBagLetterActivity
 * through a controller so they can pause and resume it after a write screen finishes. They then
 * wait for the values it shows once it is back in front.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The clever bag: the level/VIP gate, letter papers (bought unpaid), writing a letter and sending it. */
@RunWith(RobolectricTestRunner.class)
public class CleverBagLetterActivityTest {

  @Before
  public void setUp() throws Exception {
    AppRunner.signIn();
  }

  @Test
  public void belowLevelSevenWithoutMembershipTheBagAsksToJoin() {
    // startSelf is called with 0. Without level 7 or membership, the first banner leads to the
    // membership page, and that page's description line is checked.
    CleverBagActivity.startSelf(RuntimeEnvironment.getApplication(), 0);
    CleverBagActivity bag = AppRunner.next(CleverBagActivity.class);
    bag.findViewById(R.id.iv_banner1).performClick();
    VipGotoActivateV2Activity join = AppRunner.next(VipGotoActivateV2Activity.class);
    assertEquals("· 人生四大锦囊无限次使用", ((TextView) join.findViewById(R.id.tv_vip_desc)).getText().toString());
  }

  @Test
  public void aDraftIsSavedButSendingNeedsPaper() {
    ActivityController<CleverBagLetterActivity> c = Robolectric.buildActivity(CleverBagLetterActivity.class).setup();
    CleverBagLetterActivity letters = c.get();
    TextView paper = letters.findViewById(R.id.tv_paper);
    // The test waits for a paper count of 0, so the banner then leads to payment.
    AppRunner.runUntil(() -> "0".equals(paper.getText().toString()));
    // no paper: the banner sells it
    letters.findViewById(R.id.iv_banner).performClick();
    AppRunner.next(PayActivity.class);

    // The write screen is built directly with type 0 and rootId 0. Its six-character text is later
    // reported on the letter list as 您写了6个字.
    WritePaperActivity write = Robolectric.buildActivity(WritePaperActivity.class,
        new Intent().putExtra("type", 0).putExtra("rootId", 0)).setup().get();
    AppRunner.run(1);
    ((EditText) write.findViewById(R.id.et_content)).setText("最近工作很累");
    write.findViewById(R.id.iv_button2).performClick();
    AppRunner.runUntil(write::isFinishing);

    // Pausing and resuming the controller brings the list back to the front after the write
    // screen, and the test then waits for the word-count line.
    c.pause().resume();
    AppRunner.runUntil(() -> letters.findViewById(R.id.tv_number).getVisibility() == View.VISIBLE);
    assertEquals("您写了6个字", ((TextView) letters.findViewById(R.id.tv_number)).getText().toString());
    letters.findViewById(R.id.view_send).performClick();
    // With no paper, sending only shows a toast, and the edit entry stays visible.
    AppRunner.runUntil(() -> "信纸不足，请先购买".equals(AppRunner.toast()));
    assertTrue(letters.findViewById(R.id.view_edit).isShown());
  }

  @Test
  public void atLevelSevenTheBagShowsTheBestTimes() {
    com.ixronix.prophecy.base.MyApp.getUser_2().setBn_level(7); // set by the test, not by the app
    CleverBagActivity.startSelf(RuntimeEnvironment.getApplication(), 0);
    AppRunner.next(CleverBagActivity.class).findViewById(R.id.iv_banner1).performClick();
    CleverBagDetailActivity detail = AppRunner.next(CleverBagDetailActivity.class);
    android.support.v7.widget.RecyclerView times = detail.findViewById(R.id.recyclerview);
    com.chad.library.adapter.base.BaseQuickAdapter a = (com.chad.library.adapter.base.BaseQuickAdapter) times.getAdapter();
    // with no good day in the next weeks the footer goes
    AppRunner.runUntil(() -> a.getFooterViewsCount() == 0 || a.getData().size() > 0);
    int n = a.getData().size();
    assertEquals(n == 0 ? 0 : n + 1, a.getItemCount());
  }

  @Test
  public void thePaperReferencesComeFromAboutAndLoadMore() {
    Robolectric.buildActivity(AboutActivity.class).setup().get().findViewById(R.id.rl_paper).performClick();
    PaperReferenceActivity papers = AppRunner.next(PaperReferenceActivity.class);
    android.support.v7.widget.RecyclerView list = papers.findViewById(R.id.recyclerview);
    // seven entries: the first five and the footer, then the last two without it
    AppRunner.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
    assertTrue(AppRunner.withText(list, "《渊海子平》") != null);
    // Tapping the footer text loads the rest.
    AppRunner.tap(list, "点此加载更多");
    AppRunner.runUntil(() -> list.getAdapter().getItemCount() == 7);
  }
  @Test
  public void aPickedPersonGetsTheBestTimesWithThem() throws Exception {
    com.ixronix.prophecy.http.bean.UserProfile friend = AppRunner.signInWithFriend();
    // The friend is stored with the relationship label 老同学, so the person list can be searched by
    // that label.
    com.ixronix.prophecy.http.RetrofitUtil.getHttpApi().updateRelationship(friend.getUser_id(), 1, 2, "老同学").toBlocking().first();
    com.ixronix.prophecy.base.MyApp.getUser_2().setBn_level(7); // set by the test, not by the app
    // startSelf with 1 opens the bag whose second banner lists people. Tapping the label opens a
    // second detail screen for that pair.
    CleverBagActivity.startSelf(RuntimeEnvironment.getApplication(), 1);
    AppRunner.next(CleverBagActivity.class).findViewById(R.id.iv_banner2).performClick();
    CleverBagDetailActivity people = AppRunner.next(CleverBagDetailActivity.class);
    android.support.v7.widget.RecyclerView list = people.findViewById(R.id.recyclerview);
    AppRunner.runUntil(() -> AppRunner.withText(list, "老同学") != null);
    AppRunner.tap(list, "老同学");
    CleverBagDetailActivity withFriend = AppRunner.next(CleverBagDetailActivity.class);
    android.support.v7.widget.RecyclerView times = withFriend.findViewById(R.id.recyclerview);
    com.chad.library.adapter.base.BaseQuickAdapter a = (com.chad.library.adapter.base.BaseQuickAdapter) times.getAdapter();
    // the rows are laid out by the screen itself, on screen
    AppRunner.runUntil(() -> a.getData().size() > 0 && AppRunner.withText(times, (String) a.getData().get(0)) != null);
    // getGlobalVisibleRect returns true only when some part of the first row's view is visible on
    // screen.
    assertTrue(AppRunner.withText(times, (String) a.getData().get(0)).getGlobalVisibleRect(new android.graphics.Rect()));
    assertTrue(AppRunner.withText(times, "老同学") != null);
  }

  @Test
  public void aDraftIsEditedAndSentThenItsReplyIsReadAndAnswered() throws Exception {
    // Two letter papers are granted on the server, and a draft is created through the API, before
    // the list opens.
    AppRunner.server().letterPapers(com.ixronix.prophecy.base.MyApp.getUser().getUser_id(), 2);
    com.ixronix.prophecy.http.RetrofitUtil.getHttpApi().createOrUpdateLetter(null, null, "最近工作很累", 0).toBlocking().first();
    ActivityController<CleverBagLetterActivity> c = Robolectric.buildActivity(CleverBagLetterActivity.class).setup();
    CleverBagLetterActivity letters = c.get();
    // The edit entry gets its click listener only after the list has loaded, so the test waits for
    // it.
    AppRunner.runUntil(() -> letters.findViewById(R.id.view_edit).hasOnClickListeners());
    letters.findViewById(R.id.view_edit).performClick();
    WritePaperActivity edit = AppRunner.next(WritePaperActivity.class);
    EditText content = edit.findViewById(R.id.et_content);
    AppRunner.runUntil(() -> "最近工作很累".equals(content.getText().toString()));
    content.setText("最近工作很累，想休息");
    // leaving the app for a moment keeps what was typed
    android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
    // Pausing and resuming through instrumentation goes through the lifecycle without recreating
    // the activity, so the typed text must survive whatever the screen does on resume.
    instrumentation.callActivityOnPause(edit);
    instrumentation.callActivityOnResume(edit);
    AppRunner.run(1);
    assertEquals("最近工作很累，想休息", content.getText().toString());
    // The first button is clicked to send the letter, which must end the write screen.
    edit.findViewById(R.id.iv_button1).performClick();
    AppRunner.runUntil(edit::isFinishing);

    c.pause().resume();
    // After returning, the letter count must read 1, and the banner then opens the thread with its
    // reply.
    AppRunner.runUntil(() -> "1".equals(((TextView) letters.findViewById(R.id.tv_letter)).getText().toString()));
    AppRunner.run(0.2);
    letters.findViewById(R.id.iv_banner).performClick();
    WritePaperActivity read = AppRunner.next(WritePaperActivity.class);
    EditText thread = read.findViewById(R.id.et_content);
    AppRunner.runUntil(() -> thread.getText().toString().contains("不南解忧事务所回复"));
    // The thread must contain the sent text as well as the reply, and it must be read-only.
    assertTrue(thread.getText().toString().contains("想休息") && !thread.isEnabled());
    read.findViewById(R.id.iv_button2).performClick();
    // The second button on the thread opens a new write screen, whose type extra must be 0.
    assertEquals(0, AppRunner.next(WritePaperActivity.class).getIntent().getIntExtra("type", -1));
  }
}
