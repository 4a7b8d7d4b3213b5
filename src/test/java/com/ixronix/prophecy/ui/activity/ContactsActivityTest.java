/*
 * Robolectric tests of ContactsActivity, the list of contacts in one relation group, in its plain,
 * baby-share and discount modes. Most tests sign in with a friend and store a relationship
 * straight through the HTTP API. They then open the activity with a group name and id, or with a
 * mode and baby id, and lay the list out with list. Next they tap a row, its edit menu, a share
 * button or the invite popup. Results are checked on the next started activity, the latest dialog,
 * the latest toast, files in the share directory, or what the server returns afterwards.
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
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.UserProfile;
import com.ixronix.prophecy.view.CustomMessageDialog;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A relation group's contacts: match value to the report, edit and delete, invite by share. */
@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest {

  /**
   * Starts the group screen for a relation type name and id, and runs for a second so its first
   * load can answer.
   */
  static ContactsActivity open(String name, int typeId) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactsActivity.class)
        .putExtra("relationTypeName", name).putExtra("relationTypeId", typeId);
    ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, intent).setup().get();
    AppRunner.run(1);
    return contacts;
  }

  /**
   * Lays the list out into 1080 by 1920 so findViewHolderForAdapterPosition finds bound rows; it
   * is useful only once the data has arrived.
   */
  static RecyclerView list(ContactsActivity contacts) {
    RecyclerView rv = contacts.findViewById(R.id.recyclerview);
    rv.measure(0, 0);
    rv.layout(0, 0, 1080, 1920);
    return rv;
  }

  @Test
  public void familyMemberShowsMatchAndOpensTheReport() throws Exception {
    UserProfile friend = AppRunner.signInWithFriend();
    // the friend is my father (family group 1, sub-type 11)
    RetrofitUtil.getHttpApi().updateRelationship(friend.getUser_id(), 1, 11, "老爸").toBlocking().first();
    ContactsActivity contacts = open("家人及亲戚", 1);
    RecyclerView rv = list(contacts);
    assertEquals(1, rv.getAdapter().getItemCount());
    RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(0);
    assertEquals("老爸", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
    // Only the digits are checked, as the match value itself comes from the server.
    assertTrue(((TextView) row.itemView.findViewById(R.id.tv_match_value)).getText().toString().matches("\\d+"));
    // a plain row has no share button and no amount (only the baby and discount modes show them)
    assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_share).getVisibility());
    assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_discount).getVisibility());
    row.itemView.performClick();
    // Tapping the row opens the report for that contact, whose id travels as the anotherId extra.
    RelationReportActivity report = AppRunner.next(RelationReportActivity.class);
    assertEquals(friend.getUser_id(), report.getIntent().getIntExtra("anotherId", 0));
  }

  @Test
  public void deleteFromTheEditMenuAfterConfirming() throws Exception {
    UserProfile friend = AppRunner.signInWithFriend();
    RetrofitUtil.getHttpApi().updateRelationship(friend.getUser_id(), 4, 41, "").toBlocking().first();
    ContactsActivity contacts = open("恋人及亲密好友", 4);
    RecyclerView rv = list(contacts);
    // The edit icon opens a popup menu; its delete item then asks for confirmation through a
    // CustomMessageDialog, found as the latest dialog.
    rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_edit).performClick();
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
        .findViewById(R.id.item_delete_relation).performClick();
    CustomMessageDialog confirm = (CustomMessageDialog) ShadowDialog.getLatestDialog();
    assertEquals("删除好友", confirm.getTitle().getText().toString());
    // Button one confirms, and once the server answers, the adapter is empty and the type 0 query
    // returns no entries.
    confirm.getButton1().performClick();
    AppRunner.run(1);
    assertEquals(0, rv.getAdapter().getItemCount());
    assertEquals(0, RetrofitUtil.getHttpApi().getRelationshipByType(0).toBlocking().first().getResult().getData().size());
  }

  @Test
  public void inviteSharesTheQrImageToMoments() throws Exception {
    AppRunner.signInReady();
    // shareDir gives the folder that share images land in, so the outcome of a share can be
    // checked as a file.
    File dir = AppRunner.shareDir();
    ContactsActivity contacts = open("工作人脉", 5);
    contacts.findViewById(R.id.tv_right).performClick();
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
        .findViewById(R.id.tv_moment).performClick();
    // The QR image is written asynchronously, so the test waits for a file before checking that
    // its name carries the moments channel marker.
    AppRunner.runUntil(() -> dir.list().length > 0);
    assertTrue(dir.list()[0].contains("-weixin_circle"));
  }

  /**
   * Saves a baby's gender, birth time and birthplace through the API and returns the new record's
   * id, which the baby-share and discount modes take as babyId.
   */
  static int baby() {
    java.util.HashMap<String, Object> map = new java.util.HashMap<>();
    map.put("gender", 1);
    map.put("birthday", "2021-01-02 03:04:00");
    map.put("birthplace", "中国 北京");
    return RetrofitUtil.getHttpApi().babySaveInfo(map).toBlocking().first().getResult().getId();
  }

  @Test
  public void babyReportIsSharedWithAFamilyMember() throws Exception {
    UserProfile friend = AppRunner.signInWithFriend();
    RetrofitUtil.getHttpApi().updateRelationship(friend.getUser_id(), 1, 12, "").toBlocking().first();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactsActivity.class)
        .putExtra("babyId", baby()).putExtra("mode", ContactsActivity.MODE_BABY_SHARE);
    // In baby-share mode the list shows family members, here the friend stored as relationship 12.
    ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, intent).setup().get();
    AppRunner.run(1);
    RecyclerView rv = list(contacts);
    // Each row in this mode has a visible share button; sharing shows 共享成功 (shared) and closes the
    // screen.
    rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_share).performClick();
    AppRunner.run(1);
    assertEquals("共享成功", AppRunner.toast());
    assertTrue(contacts.isFinishing());
  }

  @Test
  public void bargainFriendsLeadToTheWallet() throws Exception {
    UserProfile friend = AppRunner.signInWithFriend();
    RetrofitUtil.getHttpApi().updateRelationship(friend.getUser_id(), 4, 41, "").toBlocking().first();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactsActivity.class)
        .putExtra("babyId", baby()).putExtra("mode", ContactsActivity.MODE_DISCOUNT);
    ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, intent).setup().get();
    AppRunner.run(1);
    // Discount mode retitles the screen to the friends who helped bargain and shows each friend's
    // cut, here ¥0.00; tapping that amount opens WalletWithdrawActivity.
    assertEquals("帮我砍价的好友", ((TextView) contacts.findViewById(R.id.tv_title)).getText().toString());
    TextView amount = list(contacts).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_discount);
    assertEquals("砍¥0.00", amount.getText().toString());
    amount.performClick();
    AppRunner.next(WalletWithdrawActivity.class);
  }
  @Test
  public void modifyFromTheEditMenuChangesTheRelationAndRemark() throws Exception {
    UserProfile friend = AppRunner.signInWithFriend();
    RetrofitUtil.getHttpApi().updateRelationship(friend.getUser_id(), 1, 11, "老爸").toBlocking().first();
    // The controller is kept so the screen can be paused and resumed after the edit screen
    // finishes.
    org.robolectric.android.controller.ActivityController<ContactsActivity> c = Robolectric.buildActivity(ContactsActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), ContactsActivity.class)
            .putExtra("relationTypeName", "家人及亲戚").putExtra("relationTypeId", 1)).setup();
    // Waits for the one stored contact to be listed rather than for a fixed time.
    AppRunner.runUntil(() -> list(c.get()).getAdapter().getItemCount() == 1);
    list(c.get()).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_edit).performClick();
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
        .findViewById(R.id.item_modify_relation).performClick();
    ContactInfoEditActivity edit = AppRunner.next(ContactInfoEditActivity.class);
    android.widget.EditText remark = edit.findViewById(R.id.tv_comment);
    // The edit screen loads the current remark asynchronously, and waiting for 老爸 keeps the later
    // setText from being overwritten by that load.
    AppRunner.runUntil(() -> "老爸".equals(remark.getText().toString()));
    RecyclerView tags = edit.findViewById(R.id.recyclerview);
    // Lays the list out again on each check until the tag list has bound its first row.
    AppRunner.runUntil(() -> ContactInfoEditActivityTest.laidOut(tags).findViewHolderForAdapterPosition(0) != null);
    // family row, second tag: 母亲
    ((android.view.ViewGroup) tags.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tagFlowLayout))
        .getChildAt(1).performClick();
    remark.setText("老妈");
    edit.findViewById(R.id.tv_submit).performClick();
    AppRunner.runUntil(edit::isFinishing);
    // Pausing and resuming brings the group screen back, and the test waits for the new remark 老妈
    // to show in its list.
    c.pause().resume();
    AppRunner.runUntil(() -> AppRunner.withText(list(c.get()), "老妈") != null);
    // The server now stores 12, the family row's second tag, where 11 was stored before.
    assertEquals(12, RetrofitUtil.getHttpApi().getRelationshipByType(1).toBlocking().first().getResult().getData().get(0).getRelationship());
  }
}
