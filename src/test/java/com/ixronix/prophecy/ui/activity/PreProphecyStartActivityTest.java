package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The blind test's intro card (nothing in the app opens it now). */
@RunWith(RobolectricTestRunner.class)
public class PreProphecyStartActivityTest {

  @Test
  public void startOpensTheBlindTest() throws Exception {
    AppRunner.signIn();
    PreProphecyStartActivity intro = Robolectric.buildActivity(PreProphecyStartActivity.class).setup().get();
    // a user who has taken no blind test yet
    assertEquals("开 始", ((TextView) intro.findViewById(R.id.tv_start)).getText().toString());
    intro.onBackPressed();
    assertFalse(intro.isFinishing());
    intro.findViewById(R.id.tv_start).performClick();
    AppRunner.next(PreProphecyQuestionActivity.class);
    assertTrue(intro.isFinishing());
  }
}
