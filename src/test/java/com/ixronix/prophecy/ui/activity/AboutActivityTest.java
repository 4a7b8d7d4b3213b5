/*
 * Robolectric tests of the about screen and the pages its rows open. Each test signs in through
 * AppRunner, drives the activity's views directly and waits on the main looper for server replies
 * and images. Started screens are read from the application's recorded start queue through
 * started() and checked by class name and extras, without being created.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The about screen and the WeChat mini-program / official-account page it opens. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

  /**
   * Polls for up to ten seconds (runUntil's limit) until the app has started some activity, then
   * returns that intent. Each call removes the intent it reads from the queue, so successive calls
   * return successive starts.
   */
  static Intent started() {
    Intent[] next = new Intent[1];
    // The lambda cannot assign a local variable, so the one-element array carries the intent out
    // of it.
    AppRunner.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
    return next[0];
  }

  @Test
  public void aboutTextVersionAndTheTwoSearchTerms() throws Exception {
    AppRunner.signIn();
    AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
    assertTrue(((TextView) about.findViewById(R.id.tv_producer)).getText().toString().startsWith("出品 · 版本 "));
    TextView text = about.findViewById(R.id.tv_about);
    Spanned spanned = (Spanned) text.getText();
    // The about text carries three styled stretches and two tappable terms.
    assertEquals(3, spanned.getSpans(0, spanned.length(), StyleSpan.class).length);
    ClickableSpan[] terms = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
    assertEquals(2, terms.length);
    assertEquals("概率论", spanned.subSequence(spanned.getSpanStart(terms[0]), spanned.getSpanEnd(terms[0])).toString());
    assertEquals("混沌理论", spanned.subSequence(spanned.getSpanStart(terms[1]), spanned.getSpanEnd(terms[1])).toString());
    // Tapping the second term should open the in-app web view on a search for exactly that term.
    terms[1].onClick(text);
    Intent web = started();
    assertEquals(CustomWebviewActivity.class.getName(), web.getComponent().getClassName());
    assertEquals("http://www.baidu.com/s?wd=混沌理论", web.getStringExtra("url"));
  }

  @Test
  public void officialSiteMiniProgramAndPaperRows() throws Exception {
    AppRunner.signIn();
    AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
    // The row gets its click listener some time after setup, so a click made at once could do
    // nothing.
    AppRunner.runUntil(() -> about.findViewById(R.id.rl_website).hasOnClickListeners());
    about.findViewById(R.id.rl_website).performClick();
    Intent web = started();
    // The site address is built on the stub server's URL, the one AppRunner sets as
    // prophecy.server.
    assertTrue(web.getStringExtra("url").startsWith(AppRunner.server().url()));
    assertTrue(web.getStringExtra("url").endsWith("/?appinstalled=1"));
    assertEquals("不南", web.getStringExtra("title"));

    about.findViewById(R.id.rl_wx_mini_program).performClick();
    assertEquals(WeChatMiniProgramPublicAccountActivity.class.getName(), started().getComponent().getClassName());
    about.findViewById(R.id.rl_paper).performClick();
    assertEquals(PaperReferenceActivity.class.getName(), started().getComponent().getClassName());
  }

  @Test
  public void literatureListWithItsLoadMoreFooter() throws Exception {
    AppRunner.signIn();
    AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
    RecyclerView list = about.findViewById(R.id.recyclerview);
    // The adapter appears only once the paper list reply has been handled on the main looper.
    AppRunner.runUntil(() -> list.getAdapter() != null);
    // the stand-in server lists seven papers: five shown, then the footer
    assertEquals(6, list.getAdapter().getItemCount());
    // laid out tall enough to hold every row, as a scrolled screen would show them
    list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(5000, android.view.View.MeasureSpec.EXACTLY));
    // The RecyclerView creates its row views only during layout. Without measure and layout, tap
    // would find no footer text.
    list.layout(0, 0, 1000, 5000);
    // tap waits for the text and then clicks its nearest parent that has a listener. Afterwards
    // all seven papers are counted and the footer is gone.
    AppRunner.tap(list, "点此加载更多");
    assertEquals(7, list.getAdapter().getItemCount());
  }

  @Test
  public void miniProgramAndOfficialAccountCodesCopyAndSave() throws Exception {
    AppRunner.signIn();
    WeChatMiniProgramPublicAccountActivity page = Robolectric.buildActivity(WeChatMiniProgramPublicAccountActivity.class)
        .setup().get();
    ImageView mini = page.findViewById(R.id.iv_mini_program_qrcode);
    ImageView account = page.findViewById(R.id.iv_wx_public_account_qrcode);
    // Both QR codes load asynchronously, so the test waits until each ImageView holds a bitmap.
    AppRunner.runUntil(() -> mini.getDrawable() instanceof BitmapDrawable && account.getDrawable() instanceof BitmapDrawable);
    assertNotNull(((BitmapDrawable) mini.getDrawable()).getBitmap());

    page.findViewById(R.id.tv_copy_mini_program_name).performClick();
    ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("不南", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    page.findViewById(R.id.tv_copy_wx_public_account_name).performClick();
    // Each copy click replaces the primary clip, so item 0 always holds the latest name.
    assertEquals("不南App", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

    page.findViewById(R.id.tv_save_mini_program_qrcode).performClick();
    // AppRunner.toast reads the app's own tv_msg layout first, then falls back to the plain toast
    // text.
    assertEquals("已保存到相册", AppRunner.toast());
    assertTrue(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "不南小程序二维码.jpg").isFile());
  }
}
