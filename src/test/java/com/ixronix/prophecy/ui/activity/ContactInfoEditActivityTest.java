/*
 * Tests that go from NewPeopleActivity, which lists the friend who joined, to
 * ContactInfoEditActivity and check what the relation tag and remark save. laidOut measures and
 * lays out a RecyclerView so its view holders can be found, and ContactsActivityTest reuses it.
 * The first test picks the family row's second tag with a remark and reads the stored relationship
 * back from the server. The second submits with no tag and checks that the screen stays open.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.RelationshipResp;
import com.ixronix.prophecy.http.bean.UserProfile;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** New people who joined, and setting a contact's relation tag and remark. */
@RunWith(RobolectricTestRunner.class)
public class ContactInfoEditActivityTest {

  /**
   * The fixed 1080 by 4000 box binds the rows, and the same list is returned so calls can be
   * chained.
   */
  static RecyclerView laidOut(RecyclerView rv) {
    rv.measure(0, 0);
    rv.layout(0, 0, 1080, 4000);
    return rv;
  }

  @Test
  public void newPersonIsTaggedAndTheReportOpens() throws Exception {
    UserProfile friend = AppRunner.signInWithFriend();
    NewPeopleActivity people = Robolectric.buildActivity(NewPeopleActivity.class).setup().get();
    AppRunner.run(1);
    RecyclerView rv = laidOut(people.findViewById(R.id.recyclerview));
    assertEquals(1, rv.getAdapter().getItemCount());
    assertTrue(((TextView) people.findViewById(R.id.tv_relation_desc)).getText().toString().startsWith("有1个好友加入了"));
    // Tapping add on the single joined person starts the edit screen, which AppRunner.next then
    // returns.
    rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_add).performClick();

    ContactInfoEditActivity edit = AppRunner.next(ContactInfoEditActivity.class);
    AppRunner.run(1);
    // This label, meaning not an address-book friend, fills the phone number field for this
    // friend.
    assertEquals("非通讯录好友", ((TextView) edit.findViewById(R.id.tv_phone_number)).getText().toString());
    RecyclerView tags = laidOut(edit.findViewById(R.id.recyclerview));
    // family row, second tag: 母亲
    ViewGroup family = tags.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tagFlowLayout);
    family.getChildAt(1).performClick();
    ((EditText) edit.findViewById(R.id.tv_comment)).setText("妈妈");
    edit.findViewById(R.id.tv_submit).performClick();
    AppRunner.run(1);
    assertEquals("保存成功", AppRunner.toast());
    assertTrue(edit.isFinishing());
    // After saving, the edit screen goes on to RelationReportActivity.
    AppRunner.next(RelationReportActivity.class);

    // Reading type 1 back gives the saved entry: the friend's id, relationship 12 for the family
    // row's second tag, and the remark 妈妈.
    RelationshipResp.RelationshipBean saved =
        RetrofitUtil.getHttpApi().getRelationshipByType(1).toBlocking().first().getResult().getData().get(0);
    assertEquals(friend.getUser_id(), saved.getOther_user_id());
    assertEquals(12, saved.getRelationship());
    assertEquals("妈妈", saved.getRemark());
  }

  @Test
  public void noTagPickedSavesNothing() throws Exception {
    AppRunner.signInWithFriend();
    NewPeopleActivity people = Robolectric.buildActivity(NewPeopleActivity.class).setup().get();
    AppRunner.run(1);
    laidOut(people.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(0).itemView
        .findViewById(R.id.tv_add).performClick();
    ContactInfoEditActivity edit = AppRunner.next(ContactInfoEditActivity.class);
    AppRunner.run(1);
    edit.findViewById(R.id.tv_submit).performClick();
    AppRunner.run(1);
    // Without a tag, submit must leave the screen open, and the type 0 query's first entry must
    // still hold relationship 0.
    assertTrue(!edit.isFinishing());
    assertEquals(0, RetrofitUtil.getHttpApi().getRelationshipByType(0).toBlocking().first().getResult().getData()
        .get(0).getRelationship());
  }
}
