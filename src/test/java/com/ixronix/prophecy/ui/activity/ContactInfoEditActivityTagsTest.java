/*
 * Robolectric tests for the relation-tag rows of ContactInfoEditActivity, opened for a signed-in
 * friend's id. open builds the activity, waits for the tag list to hold seven rows and lays it out
 * by hand so view holders exist. row finds one row's tag flow layout, and checked reports which of
 * its children is checked. Each test taps tag views and reads the selection with checked, then
 * submits and checks whether the screen finishes and what the server stored.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Checkable;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.UserProfile;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The relation tags of a contact: a tapped tag is selected, and selecting in another row clears the first. */
@RunWith(RobolectricTestRunner.class)
public class ContactInfoEditActivityTagsTest {

  /**
   * RecyclerView returns no holder for an unbound position, so this throws unless the list was
   * laid out first, as open does.
   */
  private static ViewGroup row(RecyclerView tags, int position) {
    return tags.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tagFlowLayout);
  }

  /**
   * Scans the children in order and returns the index of the first checked one, or -1 when none is
   * checked; every child must be Checkable or the cast fails.
   */
  private static int checked(ViewGroup row) {
    for (int i = 0; i < row.getChildCount(); i++) {
      if (((Checkable) row.getChildAt(i)).isChecked()) {
        return i;
      }
    }
    return -1;
  }

  private static ContactInfoEditActivity open() throws Exception {
    UserProfile friend = AppRunner.signInWithFriend();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactInfoEditActivity.class)
        .putExtra("id", friend.getUser_id());
    ContactInfoEditActivity edit = Robolectric.buildActivity(ContactInfoEditActivity.class, intent).setup().get();
    RecyclerView tags = edit.findViewById(R.id.recyclerview);
    // Rows arrive from the server asynchronously, and waiting for all seven keeps the later
    // position lookups valid.
    AppRunner.runUntil(() -> tags.getAdapter().getItemCount() == 7);
    // Nothing lays out the list on its own here; measuring and laying out into a 1080 by 4000 box
    // binds holders for the rows the tests touch.
    tags.measure(0, 0);
    tags.layout(0, 0, 1080, 4000);
    return edit;
  }

  @Test
  public void onlyTheLastTappedTagStaysSelected() throws Exception {
    ContactInfoEditActivity edit = open();
    RecyclerView tags = edit.findViewById(R.id.recyclerview);

    // family: 母亲
    row(tags, 0).getChildAt(1).performClick();
    assertEquals(1, checked(row(tags, 0)));
    // partner: 配偶, and the family tag is no longer selected
    row(tags, 2).getChildAt(0).performClick();
    assertEquals(0, checked(row(tags, 2)));
    assertEquals(-1, checked(row(tags, 0)));

    // Submitting sends the chosen tag, and the 保存成功 (saved) toast marks the server's success
    // before finishing is checked.
    edit.findViewById(R.id.tv_submit).performClick();
    AppRunner.runUntil(() -> "保存成功".equals(AppRunner.toast()));
    // The expected 31 is read through type 3, matching the tag at position 0 of the row at
    // position 2.
    assertTrue(edit.isFinishing());
    // the partner row's first tag is what was saved
    assertEquals(31, RetrofitUtil.getHttpApi().getRelationshipByType(3).toBlocking().first().getResult().getData()
        .get(0).getRelationship());
  }

  @Test
  public void aRowHoldsOneTagAndTappingItAgainLeavesNothingToSave() throws Exception {
    ContactInfoEditActivity edit = open();
    RecyclerView tags = edit.findViewById(R.id.recyclerview);
    // family: 母亲, then 父亲 in the same row
    row(tags, 0).getChildAt(1).performClick();
    row(tags, 0).getChildAt(0).performClick();
    assertFalse(((Checkable) row(tags, 0).getChildAt(1)).isChecked());
    assertEquals(0, checked(row(tags, 0)));
    // 父亲 again: unselected, and submit sends nothing
    row(tags, 0).getChildAt(0).performClick();
    assertEquals(-1, checked(row(tags, 0)));
    edit.findViewById(R.id.tv_submit).performClick();
    // A second of running lets any request return; the screen staying open shows that submit with
    // no tag did nothing.
    AppRunner.run(1);
    assertFalse(edit.isFinishing());
  }
}
