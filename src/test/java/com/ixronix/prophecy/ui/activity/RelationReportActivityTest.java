/*
 * Tests the report comparing the signed-in user with another user. open() builds it from the other
 * user's id and a sample-mode flag, then runs six seconds for its data to load. The report fills
 * several included sections that reuse the same view ids. text() therefore looks an id up inside
 * one section view, and the assertions compare each section with values fetched directly through
 * getPortrait. Sharing picks the moment target in the share popup and checks the file
 * AppRunner.shareDir() receives.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.PortraitResp;
import com.ixronix.prophecy.http.bean.UserProfile;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The relation report between me and another user, its share, and the sample mode. */
@RunWith(RobolectricTestRunner.class)
public class RelationReportActivityTest {

  static RelationReportActivity open(int anotherId, boolean sample) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), RelationReportActivity.class)
        .putExtra("anotherId", anotherId).putExtra("sampleMode", sample);
    RelationReportActivity report = Robolectric.buildActivity(RelationReportActivity.class, intent).setup().get();
    // Six seconds for the report requests to finish. Later assertions read the filled views with
    // no further waiting.
    AppRunner.run(6);
    return report;
  }

  private static String text(android.view.View section, int id) {
    // Looked up inside one section, because ids such as tv_score and tv_percent repeat across
    // sections.
    return ((TextView) section.findViewById(id)).getText().toString();
  }

  @Test
  public void reportShowsBothPeopleAndSharesMyPortrait() throws Exception {
    UserProfile friend = AppRunner.signInWithFriend();
    File dir = AppRunner.shareDir();
    RelationReportActivity report = open(friend.getUser_id(), false);
    assertEquals(friend.getNick_name(), ((TextView) report.findViewById(R.id.tv_other_name)).getText().toString());
    // every section below carries the server's values, in the container the report fills
    PortraitResp p = RetrofitUtil.getHttpApi().getPortrait(friend.getUser_id()).toBlocking().first().getResult();
    // The score is an int in the response, so it is turned into a string before the comparison.
    // The rate below gets "%" appended.
    assertEquals(p.getMatch().getTotal_score() + "", text(report.findViewById(R.id.ll_match_total_view), R.id.tv_score));
    assertEquals(p.getWorth_value().getAverage(), text(report.findViewById(R.id.match_view), R.id.tv_match_percent));
    assertEquals(friend.getNick_name() + " 的天生人格", text(report.findViewById(R.id.ll_other_portrait), R.id.tv_title));
    assertEquals(p.getInfluence().getBoth_parties().getAnother_rate(), text(report.findViewById(R.id.match_versus_view), R.id.tv_other_percent));
    assertEquals(p.getInfluence().getTo_self().getGood().getTotal_rate() + "%", text(report.findViewById(R.id.other_good), R.id.tv_percent));
    // The list has child rows only after it has been filled and laid out.
    assertTrue(((android.support.v7.widget.RecyclerView) report.findViewById(R.id.my_good).findViewById(R.id.recyclerview2)).getChildCount() > 0);
    report.findViewById(R.id.tv_bottom_invite).performClick();
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
        .findViewById(R.id.tv_moment).performClick();
    AppRunner.runUntil(() -> dir.list().length > 0);
    assertTrue(dir.list()[0].contains("-weixin_circle"));
  }

  @Test
  public void sharingWithNoReportSharesNothing() throws Exception {
    AppRunner.signIn();
    File dir = AppRunner.shareDir();
    RelationReportActivity report = open(999999999, false); // no such user: the report never comes
    report.findViewById(R.id.tv_bottom_invite).performClick();
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
        .findViewById(R.id.tv_moment).performClick();
    AppRunner.run(2);
    // The share directory stays empty because no report was ever drawn.
    assertEquals(0, dir.list().length);
  }

  @Test
  public void theTwoInfluenceSharesMakeAHundredAndTheLargerIsStronger() throws Exception {
    UserProfile friend = AppRunner.signInWithFriend();
    android.view.View versus = open(friend.getUser_id(), false).findViewById(R.id.match_versus_view);
    // The "%" is stripped before parsing, so "60%" gives 60.
    int mine = Integer.parseInt(text(versus, R.id.tv_my_percent).replace("%", ""));
    int theirs = Integer.parseInt(text(versus, R.id.tv_other_percent).replace("%", ""));
    assertEquals(100, mine + theirs);
    // For example, 60 and 40 make mine "影响更强". Equal halves of 50 fail mine > theirs, so mine is
    // expected to read "影响更弱" and the other "影响更强".
    assertEquals(mine > theirs ? "影响更强" : "影响更弱", text(versus, R.id.tv_my_react));
    assertEquals(mine > theirs ? "影响更弱" : "影响更强", text(versus, R.id.tv_other_react));
  }

  @Test
  public void sampleReportOffersShareOrBackHome() throws Exception {
    UserProfile friend = AppRunner.signInWithFriend();
    RelationReportActivity report = open(friend.getUser_id(), true);
    // In sample mode, declining to share goes back to MainActivity.
    report.findViewById(R.id.tv_not_share).performClick();
    AppRunner.next(MainActivity.class);
  }

  @Test
  public void bottomLinkGoesToTheRelationshipTab() throws Exception {
    UserProfile friend = AppRunner.signInWithFriend();
    RelationReportActivity report = open(friend.getUser_id(), false);
    report.findViewById(R.id.tv_bottom_view).performClick();
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    // The "gotoTab" extra tells MainActivity to open on the relationship tab.
    assertEquals("relationship", next.getStringExtra("gotoTab"));
  }
}
