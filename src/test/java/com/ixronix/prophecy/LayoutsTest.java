package com.ixronix.prophecy;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import com.ixronix.prophecy.ui.activity.ModifyNameActivity;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every layout of the app inflates in a screen of a signed-in user, with the view classes it names. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

  @Test
  public void everyLayoutInflates() throws Exception {
    AppRunner.signIn();
    Activity host = Robolectric.buildActivity(ModifyNameActivity.class).setup().get();
    LayoutInflater inflater = LayoutInflater.from(host);
    List<String> failed = new ArrayList<>();
    for (Field f : R.layout.class.getFields()) {
      try {
        inflater.inflate(f.getInt(null), new FrameLayout(host), true);
      } catch (RuntimeException e) {
        failed.add(f.getName() + ": " + e);
      }
    }
    assertTrue(String.join("\n", failed), failed.isEmpty());
  }
}
