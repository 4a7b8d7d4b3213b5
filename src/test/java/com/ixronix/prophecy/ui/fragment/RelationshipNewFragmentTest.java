package com.ixronix.prophecy.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.UserProfile;
import com.ixronix.prophecy.ui.activity.ContactsActivity;
import com.ixronix.prophecy.ui.activity.MainActivity;
import com.ixronix.prophecy.ui.activity.NewPeopleActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The relationship tab (page 3 of the main screen): new people and the relation groups. */
@RunWith(RobolectricTestRunner.class)
public class RelationshipNewFragmentTest {

  /** The main screen on the relationship tab, its rows bound. */
  static View relationTab() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    AppRunner.run(1);
    ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3, false);
    AppRunner.run(3);
    View root = main.getWindow().getDecorView();
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 20000);
    return root;
  }

  static View withText(View root, String text) {
    if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
      return root;
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        View found = withText(((ViewGroup) root).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  @Test
  public void newPeopleOpenTheirList() throws Exception {
    AppRunner.signInWithFriend();
    View tab = relationTab();
    View newAdd = tab.findViewById(R.id.ll_new_add);
    assertEquals(View.VISIBLE, newAdd.getVisibility());
    newAdd.performClick();
    AppRunner.next(NewPeopleActivity.class);
  }

  @Test
  public void familyGroupOpensItsContacts() throws Exception {
    UserProfile friend = AppRunner.signInWithFriend();
    RetrofitUtil.getHttpApi().updateRelationship(friend.getUser_id(), 1, 11, "").toBlocking().first();
    View tab = relationTab();
    View category = withText(tab, "家人及亲戚");
    View card = category;
    while (!card.hasOnClickListeners()) {
      card = (View) card.getParent();
    }
    card.performClick();
    ContactsActivity contacts = AppRunner.next(ContactsActivity.class);
    Intent intent = contacts.getIntent();
    assertEquals("家人及亲戚", intent.getStringExtra("relationTypeName"));
    assertEquals(1, intent.getIntExtra("relationTypeId", 0));
  }
}
