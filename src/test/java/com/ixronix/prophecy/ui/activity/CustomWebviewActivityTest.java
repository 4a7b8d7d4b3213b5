package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The in-app web page: loading, pages that need the access key, and the page's bridge calls. */
@RunWith(RobolectricTestRunner.class)
public class CustomWebviewActivityTest {

  static CustomWebviewActivity open(String url, boolean needKey) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomWebviewActivity.class)
        .putExtra("url", url).putExtra("title", "标题").putExtra("needKey", needKey);
    return Robolectric.buildActivity(CustomWebviewActivity.class, intent).setup().get();
  }

  static WebView web(CustomWebviewActivity page) {
    return page.findViewById(R.id.webView);
  }

  /** What the page does to call a bridge handler: it loads a jsbridge:// address. */
  static void call(CustomWebviewActivity page, String handler, String data) {
    WebView web = web(page);
    // The data is URL-encoded so the JSON's braces and quotes survive in the query; for example
    // {"type":"self"} goes in as %7B%22type%22%3A%22self%22%7D.
    String url = "jsbridge://" + handler + "?data=" + Uri.encode(data);
    // The client must claim the address by returning true, which keeps the WebView from loading it
    // as a page.
    assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
  }

  static String lastUrl(CustomWebviewActivity page) {
    return shadowOf(web(page)).getLastLoadedUrl();
  }

  @Test
  public void loadsThePageWithItsTitle() throws Exception {
    AppRunner.signIn();
    String url = AppRunner.server().url() + "agreement";
    CustomWebviewActivity page = open(url, false);
    assertEquals(url, lastUrl(page));
    assertEquals("标题", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    // Only the suffix is checked, because the rest of the user agent comes from the platform's
    // WebView.
    assertTrue(web(page).getSettings().getUserAgentString().endsWith(" chaos"));
  }

  @Test
  public void aNeedKeyPageGetsTheAccessKey() throws Exception {
    AppRunner.signIn();
    String url = AppRunner.server().url() + "report?id=1";
    CustomWebviewActivity page = open(url, true);
    // The key arrives asynchronously, so the test waits for any load; the expected address is the
    // original one, which already has a query, plus &access_key= and lowercase hex digits.
    AppRunner.runUntil(() -> lastUrl(page) != null);
    assertTrue(lastUrl(page), lastUrl(page).matches(java.util.regex.Pattern.quote(url) + "&access_key=[0-9a-f]+"));
  }

  @Test
  public void shareDrawsTheCardSharesItAndTellsThePage() throws Exception {
    AppRunner.signInReady();
    File dir = AppRunner.shareDir();
    try {
      CustomWebviewActivity page = open(AppRunner.server().url() + "heart", false);
      call(page, "share", "{\"channel\":\"wechat\",\"shareType\":\"touched\"}");
      // The share handler replies by loading a shareSuccess call, whose JSON carries escaped
      // quotes; that is why the match is on \"state\":1, together with the echoed touched share
      // type.
      AppRunner.runUntil(() -> lastUrl(page).contains("shareSuccess"));
      assertTrue(lastUrl(page), lastUrl(page).contains("\\\"state\\\":1") && lastUrl(page).contains("touched"));
      // Exactly one file, named for the wechat channel, shows the card was drawn and shared once.
      assertEquals(1, dir.listFiles().length);
      assertTrue(dir.listFiles()[0].getName().contains("-weixin."));
    } finally {
      // Clears the stub.share.dir property whether or not the test passed, so it does not carry
      // into later tests.
      System.clearProperty("stub.share.dir");
    }
  }

  @Test
  public void toCheckBirthAndToFigureOpenTheirScreens() throws Exception {
    AppRunner.signInReady();
    CustomWebviewActivity page = open(AppRunner.server().url() + "portrait", false);
    call(page, "toFigure", "{\"type\":\"self\"}");
    Intent figure = AboutActivityTest.started();
    assertEquals(MyPortraitReportActivity.class.getName(), figure.getComponent().getClassName());

    // toCheckBirth opens BirthdayAdjustActivity with its redirectPurl passed on as the gotoUrl
    // extra, and closes the web page.
    call(page, "toCheckBirth", "{\"redirectPurl\":\"http://web-app.example/done\"}");
    Intent check = AboutActivityTest.started();
    assertEquals(BirthdayAdjustActivity.class.getName(), check.getComponent().getClassName());
    assertEquals("http://web-app.example/done", check.getStringExtra("gotoUrl"));
    assertTrue(page.isFinishing());
  }
}
