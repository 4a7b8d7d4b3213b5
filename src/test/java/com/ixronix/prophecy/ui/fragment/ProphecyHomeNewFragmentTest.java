/*
 * Robolectric tests of the home fragment, page 0 of MainActivity. home signs in a ready user,
 * builds MainActivity and returns the ProphecyHomeNewFragment found in the support fragment
 * manager. Tests read its recyclerview, eventAdapter and getAdvertResp fields directly, so those
 * must stay visible to this package. Each test scrolls the home list to bring its row into being,
 * with quotes last and the error, events or banner row at position 1 after the header, then taps
 * by text through AppRunner. Started activities are read from the application shadow, so earlier
 * starts are drained before the tap under test. The advert test changes the test server's adverts
 * and resets them in finally.
 */
package com.ixronix.prophecy.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.ui.activity.AccountFindActivity;
import com.ixronix.prophecy.ui.activity.ContactsActivity;
import com.ixronix.prophecy.ui.activity.CustomWebviewActivity;
import com.ixronix.prophecy.ui.activity.MainActivity;
import com.ixronix.prophecy.ui.activity.MyQRCodeActivity;
import com.ixronix.prophecy.ui.activity.QRCodeScanActivity;
import com.ixronix.prophecy.view.DailyEventRecordDialog;
import com.ixronix.prophecy.view.HomeMenuPopupWindow;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab (page 0) of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ProphecyHomeNewFragmentTest {

  private static ProphecyHomeNewFragment home() throws Exception {
    AppRunner.signInReady();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    AppRunner.run(1.5);
    for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof ProphecyHomeNewFragment) {
        return (ProphecyHomeNewFragment) f;
      }
    }
    // Failing with a message here is clearer than a NullPointerException later, when setup
    // produced no home fragment.
    throw new AssertionError("no home page");
  }

  @Test
  public void homeShowsQuotesAndKeepsABookmark() throws Exception {
    ProphecyHomeNewFragment fragment = home();
    View home = fragment.getView();
    // the quotes are the last row
    fragment.recyclerview.scrollToPosition(fragment.recyclerview.getAdapter().getItemCount() - 1);
    // The bookmark is confirmed on the server: the first page of the "bookmark" list must hold
    // exactly one quote.
    AppRunner.tap(home, "收藏");
    AppRunner.runUntil(() -> AppRunner.withText(home, "已收藏") != null);
    AppRunner.run(0.5);
    assertEquals(1, RetrofitUtil.getHttpApi().getQuotesList(1, "bookmark").toBlocking().first()
        .getResult().getList().size());
  }

  @Test
  public void networkErrorRowReloadsTheHome() throws Exception {
    ProphecyHomeNewFragment home = home();
    // Calling showNetWorkError directly puts the list into its error state without a request
    // having to fail.
    home.showNetWorkError();
    AppRunner.run(0.3);
    // the error row follows the header
    home.recyclerview.scrollToPosition(1);
    View root = home.getView();
    AppRunner.runUntil(() -> root.findViewById(R.id.tv_reload) != null);
    root.findViewById(R.id.tv_reload).performClick();
    AppRunner.run(1.5);
    // After the reload the error row is gone, and the list holds more than two items.
    assertNull(root.findViewById(R.id.tv_reload));
    assertTrue(home.recyclerview.getAdapter().getItemCount() > 2);
  }

  @Test
  public void eventsRowMarksAnEventAndRecordsANewOne() throws Exception {
    ProphecyHomeNewFragment fragment = home();
    View home = fragment.getView();
    // the events row follows the header; the day's events come with the server's answer
    fragment.recyclerview.scrollToPosition(1);
    // eventAdapter stays null until the row binds, so it is checked first to avoid a
    // NullPointerException. Four is the number of the day's events the test server is expected to
    // return.
    AppRunner.runUntil(() -> fragment.eventAdapter != null && fragment.eventAdapter.getItemCount() == 4
        && AppRunner.exactly(home, "发生了") != null);
    AppRunner.tap(home, "发生了");
    // A marked event's "发生了" label turns into "已发生".
    AppRunner.runUntil(() -> AppRunner.exactly(home, "已发生") != null);

    AppRunner.tap(home, "记录事件");
    AppRunner.runUntil(() -> ShadowDialog.getLatestDialog() instanceof DailyEventRecordDialog);
    DailyEventRecordDialog dialog = (DailyEventRecordDialog) ShadowDialog.getLatestDialog();
    // the counter's 16 is the field's cap
    ((EditText) dialog.findViewById(R.id.et_content)).setText("一二三四五六七八九十一二三四五六七");
    // Seventeen characters are set (ten and then seven), yet the counter reads 16/16, so the field
    // keeps only the first 16.
    assertEquals("16/16", ((android.widget.TextView) dialog.findViewById(R.id.tv_input_count_tip)).getText().toString());
    ((EditText) dialog.findViewById(R.id.et_content)).setText("和老友吃了午饭");
    dialog.findViewById(R.id.tv_submit).performClick();
    // The new event's text on the home page shows that the submit was saved and listed.
    AppRunner.runUntil(() -> AppRunner.withText(home, "和老友吃了午饭") != null);
    assertFalse(dialog.isShowing());
    // Five is the four loaded events plus the one just recorded.
    assertEquals(5, fragment.eventAdapter.getItemCount());
  }

  @Test
  public void advertBannerOpensItsPage() throws Exception {
    Map<String, Object> ad = new HashMap<>();
    ad.put("title", "春季会员节");
    ad.put("content", "会员节活动");
    // image and url point at the test server, so the banner can load and the started intent can be
    // compared with the same strings.
    ad.put("image", AppRunner.server().url() + "img/ad/spring.png");
    ad.put("url", AppRunner.server().url() + "ad/spring");
    AppRunner.server().homeAdverts(Collections.singletonList(ad));
    try {
      ProphecyHomeNewFragment fragment = home();
      View home = fragment.getView();
      // the banner row follows the header once the advert has come
      AppRunner.runUntil(() -> fragment.getAdvertResp != null);
      fragment.recyclerview.scrollToPosition(1);
      AppRunner.runUntil(() -> home.findViewById(R.id.iv_banner) != null);
      // Empties the queue of activities started during setup, so the next one read is the one the
      // banner tap starts.
      while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        // passed over
      }
      ((View) home.findViewById(R.id.iv_banner).getParent()).performClick();
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      // The banner opens the web view with the advert's url and title as extras.
      assertEquals(CustomWebviewActivity.class.getName(), next.getComponent().getClassName());
      assertEquals(AppRunner.server().url() + "ad/spring", next.getStringExtra("url"));
      assertEquals("春季会员节", next.getStringExtra("title"));
    } finally {
      // Clearing the adverts keeps this banner out of the tests that follow.
      AppRunner.server().homeAdverts(null);
    }
  }

  @Test
  public void plusButtonMenuOpensItsScreens() throws Exception {
    View home = home().getView();
    AppRunner.runUntil(() -> home.findViewById(R.id.iv_plus) != null);
    while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
      // passed over
    }
    // entries and screens are parallel arrays: menu item i must start screens[i].
    int[] entries = {R.id.ll_scan, R.id.ll_qrcode, R.id.ll_contact, R.id.ll_account};
    Class<?>[] screens = {QRCodeScanActivity.class, MyQRCodeActivity.class, ContactsActivity.class,
        AccountFindActivity.class};
    for (int i = 0; i < entries.length; i++) {
      // The plus button is tapped again each round because picking an entry closes the menu, as
      // checked below.
      home.findViewById(R.id.iv_plus).performClick();
      PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
      assertTrue(menu instanceof HomeMenuPopupWindow && menu.isShowing());
      menu.getContentView().findViewById(entries[i]).performClick();
      assertFalse(menu.isShowing());
      assertEquals(screens[i].getName(),
          shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
  }
}
