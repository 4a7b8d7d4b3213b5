/*
 * Drives BabySkillReportActivity for a baby of the signed-in user, which baby creates through the
 * HTTP API and open starts with its id. For locked babies the tests cover the price, a failing
 * payment, scrolling to the pay button, editing, avatar upload and deletion. For babies unlocked
 * on the test server they cover the invite bar, adding another baby, sharing with family and
 * linking a parent through ContactsActivity. The tests wait on simulated time with AppRunner.run
 * or runUntil because the screen's server replies arrive asynchronously.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.UserProfile;
import com.ixronix.prophecy.view.BabyProfileEditDialog;
import com.ixronix.prophecy.view.CustomMessageDialog;
import com.ixronix.prophecy.view.NewCustomAlertDialog;
import java.io.File;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The baby report: the pay gate (unpaid), edit, delete; once unlocked: add, share, invite, link relatives. */
@RunWith(RobolectricTestRunner.class)
public class BabySkillReportActivityTest {

  /** A baby of the signed-in user, analysed as the loading screen does; unlocked only by the test's own server call. */
  static int baby(boolean unlocked) throws Exception {
    HashMap<String, Object> map = new HashMap<>();
    map.put("gender", 1);
    map.put("birthday", "2021-06-07 08:09:00");
    map.put("birthplace", "中国 广东 深圳");
    // The id comes from the saved record. The fixed birthday and birthplace are read back by later
    // tests, for example as the edit dialog's birthplace text.
    int id = RetrofitUtil.getHttpApi().babySaveInfo(map).toBlocking().first().getResult().getId();
    if (unlocked) {
      AppRunner.server().unlockBaby(id);
    }
    return id;
  }

  static BabySkillReportActivity open(int id) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), BabySkillReportActivity.class).putExtra("id", id);
    BabySkillReportActivity report = Robolectric.buildActivity(BabySkillReportActivity.class, intent).setup().get();
    // After 1.5 simulated seconds the report's request has answered, and the list is then laid out
    // so its rows exist for searching.
    AppRunner.run(1.5);
    BabySkillReportActivitySectionsTest.lay(report.findViewById(R.id.recyclerview));
    return report;
  }

  @Test
  public void lockedReportAlipayAnswersUnpaidAndStaysLocked() throws Exception {
    AppRunner.signInReady();
    int id = baby(false);
    BabySkillReportActivity report = open(id);
    assertEquals("¥ 39.90", ((TextView) report.findViewById(R.id.tv_pay_need)).getText().toString());
    report.findViewById(R.id.iv_alipay_check).performClick();
    report.findViewById(R.id.tv_pay).performClick();
    // The payment attempt ends in a failure toast, and the server record checked next still
    // reports the baby as locked.
    AppRunner.runUntil(() -> "支付失败".equals(AppRunner.toast()));
    assertTrue(RetrofitUtil.getHttpApi().getBabyAnalyse(id).toBlocking().first().getResult().getLock());
  }

  @Test
  public void aLockedEntryTappedBringsThePayButtonIntoView() throws Exception {
    AppRunner.signInReady();
    BabySkillReportActivity report = open(baby(false));
    RecyclerView rv = report.findViewById(R.id.recyclerview);
    View lock = null;
    // Scrolls 100 px at a time, for at most 20 steps (2000 px), until a locked entry is both found
    // and shown; the assertion ends the loop if none ever appears.
    for (int i = 0; lock == null || !lock.isShown(); i++) { // scrolled down to the first locked entry
      assertTrue(i < 20);
      rv.scrollBy(0, 100);
      AppRunner.run(0.1);
      lock = com.ixronix.prophecy.ui.fragment.LifePlanFragmentTest.findById(rv, R.id.rl_lock);
    }
    // Tapping the lock scrolls the pay area into view, so after half a second both the unlock
    // count and the pay button have a visible rectangle.
    lock.performClick();
    AppRunner.run(0.5);
    TextView unlocked = report.findViewById(R.id.tv_pay_number);
    assertEquals("已有0人解锁", unlocked.getText().toString());
    assertTrue(unlocked.getGlobalVisibleRect(new android.graphics.Rect()));
    assertTrue(report.findViewById(R.id.tv_pay).getGlobalVisibleRect(new android.graphics.Rect()));
  }

  @Test
  public void lockedBabyIsEditedThenDeleted() throws Exception {
    AppRunner.signInReady();
    int id = baby(false);
    BabySkillReportActivity report = open(id);
    report.findViewById(R.id.iv_edit).performClick();
    BabyProfileEditDialog edit = (BabyProfileEditDialog) ShadowDialog.getLatestDialog();
    // The dialog opens prefilled with the birthplace that baby() saved, prefixed by its label.
    assertEquals("出生地 中国 广东 深圳", edit.getTvBirthplace().getText().toString());
    edit.getEtName().setText("小宝");
    edit.getTvSubmit().performClick();
    AppRunner.run(1);
    assertEquals("小宝", ((TextView) report.findViewById(R.id.tv_name)).getText().toString());

    // For a locked baby the iv_add button asks to delete, whereas unlockedReportAddsAnotherBaby
    // shows the same button adding a baby once the report is unlocked.
    report.findViewById(R.id.iv_add).performClick();
    NewCustomAlertDialog confirm = (NewCustomAlertDialog) ShadowDialog.getLatestDialog();
    confirm.findViewById(R.id.tv_confirm).performClick();
    AppRunner.run(1);
    assertEquals("宝贝已删除", AppRunner.toast());
    assertTrue(report.isFinishing());
  }

  @Test
  public void babyAvatarFromTheGalleryIsUploadedAndSavedOnSubmit() throws Exception {
    AppRunner.signInReady();
    int id = baby(false);
    BabySkillReportActivity report = open(id);
    // galleryImage leaves the stub.gallery.image property set for the picker, and the finally
    // block clears it so later tests see no chosen image.
    File image = AppRunner.galleryImage();
    try {
      report.findViewById(R.id.iv_edit).performClick();
      BabyProfileEditDialog edit = (BabyProfileEditDialog) ShadowDialog.getLatestDialog();
      edit.getIvHeader().performClick();
      // Returns the storage key once the image is uploaded; after submit, the baby's avatar is
      // expected to be that key under the server's qiniu/ path.
      String key = AppRunner.uploaded(image);
      edit.getTvSubmit().performClick();
      String served = AppRunner.server().url() + "qiniu/" + key; // the stand-in serves the file itself
      // Polls the server's record rather than the view, because the avatar only counts once the
      // submit has saved it.
      AppRunner.runUntil(() -> served.equals(
          RetrofitUtil.getHttpApi().getBabyAnalyse(id).toBlocking().first().getResult().getBaby_info().getAvatar()));
    } finally {
      System.clearProperty("stub.gallery.image");
    }
  }

  @Test
  public void unlockedReportAddsAnotherBaby() throws Exception {
    AppRunner.signInReady();
    BabySkillReportActivity report = open(baby(true));
    // An unlocked report shows the share-money text, and iv_add then opens BabyProfileActivity for
    // a new baby.
    assertEquals(View.VISIBLE, report.findViewById(R.id.tv_share_money).getVisibility());
    report.findViewById(R.id.iv_add).performClick();
    AppRunner.next(BabyProfileActivity.class);
  }

  @Test
  public void commissionBarOpensTheTalentCard() throws Exception {
    AppRunner.signInReady();
    BabySkillReportActivity report = open(baby(true));
    // Nobody has helped yet, so both the count and the amount read zero.
    assertEquals("已有0人帮砍0.00元", ((TextView) report.findViewById(R.id.tv_discount1)).getText().toString());
    // the bar lies over the list's bottom edge, and the list's end stops right above it
    RecyclerView rv = report.findViewById(R.id.recyclerview);
    View bar = report.findViewById(R.id.fl_invite);
    // requestLayout and a scroll to the last item make the list lay out its end, so the bar's
    // edges can be compared with the last child.
    rv.requestLayout();
    rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
    AppRunner.run(0.5);
    assertEquals(rv.getBottom(), bar.getBottom());
    // The last row's bottom meeting the bar's top means no row sits hidden behind the bar.
    assertEquals(bar.getTop(), rv.getChildAt(rv.getChildCount() - 1).getBottom());
    report.findViewById(R.id.tv_invite1).performClick();
    AppRunner.next(BabySkillShareNewActivity.class);
  }

  @Test
  public void shareWithFamilyWithoutVoucherAsksToPayOrJoin() throws Exception {
    AppRunner.signInReady();
    BabySkillReportActivity report = open(baby(true));
    report.findViewById(R.id.tv_share_to_family).performClick();
    CustomMessageDialog dialog = (CustomMessageDialog) ShadowDialog.getLatestDialog();
    assertEquals("与家人共享此分析", dialog.getTitle().getText().toString());
    // With no voucher, the dialog's second button leads to OrderConfirmActivity in VIP pay mode.
    dialog.getButton2().performClick();
    Intent vip = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(OrderConfirmActivity.class.getName(), vip.getComponent().getClassName());
    assertEquals("PAY_MODE_VIP", vip.getStringExtra("payMode"));
  }

  @Test
  public void inviteFriendsSharesTheMiniProgramCodeCard() throws Exception {
    AppRunner.signInReady();
    File dir = AppRunner.shareDir();
    BabySkillReportActivity report = open(baby(true));
    report.findViewById(R.id.tv_share_to_family).performClick();
    ((CustomMessageDialog) ShadowDialog.getLatestDialog()).getButton3().performClick();
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
        .findViewById(R.id.tv_qq).performClick();
    // The dialog's third button opens a share popup, and its tv_qq target writes the card into the
    // share directory under a name that carries the target's suffix.
    AppRunner.runUntil(() -> dir.list().length > 0);
    assertTrue(dir.list()[0].contains("-qq"));
  }

  @Test
  public void fatherIsLinkedFromTheParentChildSection() throws Exception {
    UserProfile me = AppRunner.signInReady();
    int id = baby(true);
    BabySkillReportActivity report = open(id);
    RecyclerView rv = report.findViewById(R.id.recyclerview);
    TextView link = null;
    // Searches only the rows that open() laid out, and takes the first visible tv_add_dad_mum
    // link.
    for (int i = 0; i < rv.getChildCount() && link == null; i++) {
      TextView t = rv.getChildAt(i).findViewById(R.id.tv_add_dad_mum);
      link = t != null && t.getVisibility() == View.VISIBLE ? t : null;
    }
    assertEquals("连接母亲", link.getText().toString());
    link.performClick();
    ContactsActivity contacts = AppRunner.next(ContactsActivity.class);
    RecyclerView people = contacts.findViewById(R.id.recyclerview);
    // the parent is listed first, laid out by the screen, and without relations the screen says so
    // (until the reply lands, the adapter's own empty view stands at position 0)
    AppRunner.runUntil(() -> people.findViewHolderForAdapterPosition(0) != null
        && people.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name) != null);
    // The parent row shows the nick name from MyApp.getUser_2, and with no relations the empty
    // view still shows its message below.
    assertEquals(MyApp.getUser_2().getNick_name(), ((TextView) people.findViewHolderForAdapterPosition(0).itemView
        .findViewById(R.id.tv_name)).getText().toString());
    assertTrue(AppRunner.withText(contacts.findViewById(R.id.emptyview), "暂无关系") != null);
    // Sharing with that parent links them, so the screen toasts and finishes.
    people.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_share).performClick();
    AppRunner.run(1);
    assertEquals("连接成功", AppRunner.toast());
    assertTrue(contacts.isFinishing());
    assertTrue(me.getUser_id() > 0);
  }
}
