/*
 * Tests the invite QR code and the scanner with native graphics, so bitmaps hold real pixels that
 * can be encoded and decoded again. Before each test, AppRunner.server() runs and the server's
 * home URL is stored in MyApp.homeUrl. The expected invite URLs are built from that value. Each
 * scan writes a code to a PNG file and passes its path through the "stub.gallery.image" property.
 * It then taps the album button, so the scanner decodes the file as an album pick. Several tests
 * sign in twice, and the second account scans what the first produced.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.RelationshipResp;
import com.ixronix.prophecy.http.bean.UserProfile;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** My invite QR code and the scanner (codes read from an album picture; the camera is a device). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeScanActivityTest {

  @Before
  public void setUp() throws Exception {
    AppRunner.server();
    // The invite URL the tests expect is built from this value, so it has to match what the app
    // prefixes to inviter_id.
    MyApp.homeUrl = RetrofitUtil.getHttpApi().getHomeUrl().toBlocking().first().getResult().getHome_url();
  }

  static File picture(Bitmap bitmap) throws Exception {
    File file = Files.createTempFile("album", ".png").toFile();
    try (FileOutputStream out = new FileOutputStream(file)) {
      // PNG is lossless and ignores the quality value, so the decoded image keeps every module of
      // the code.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }

  /** Picks the picture in the album of the scanner and lets it decode. */
  static QRCodeScanActivity scanFromAlbum(File picture) {
    System.setProperty("stub.gallery.image", picture.getPath());
    QRCodeScanActivity scan = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
    scan.findViewById(R.id.tv_album).performClick();
    // The 1.5 seconds give the scanner time to decode before callers read toasts or check whether
    // it finished.
    AppRunner.run(1.5);
    return scan;
  }

  @Test
  public void friendScansMyCodeFromTheAlbumAndWeAreLinked() throws Exception {
    UserProfile me = AppRunner.signInReady();
    File dir = AppRunner.shareDir();
    MyQRCodeActivity mine = Robolectric.buildActivity(MyQRCodeActivity.class).setup().get();
    // One second lets the screen draw the code before its bitmap is read.
    AppRunner.run(1);
    Bitmap code = ((BitmapDrawable) ((ImageView) mine.findViewById(R.id.iv_my_qrcode)).getDrawable()).getBitmap();
    File picture = picture(code);
    // shared as an image
    mine.findViewById(R.id.img_right).performClick();
    org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
        .getContentView().findViewById(R.id.tv_moment).performClick();
    // The shared card's code decodes to homeUrl, then "?entry=qrcode&inviter_id=", then the first
    // account's id.
    assertEquals(MyApp.homeUrl + "?entry=qrcode&inviter_id=" + me.getUser_id(), MyPortraitSharesTest.sharedQrCode(dir));

    // A second sign-in makes the account that scans. The first account must then be its first
    // relation.
    AppRunner.signInReady();
    QRCodeScanActivity scan = scanFromAlbum(picture);
    assertEquals("添加关系成功", AppRunner.toast());
    assertTrue(scan.isFinishing());
    List<RelationshipResp.RelationshipBean> people =
        RetrofitUtil.getHttpApi().getRelationshipByType(0).toBlocking().first().getResult().getData();
    assertEquals(me.getUser_id(), people.get(0).getOther_user_id());
  }

  @Test
  public void ownCodeCannotBeScanned() throws Exception {
    UserProfile me = AppRunner.signInReady();
    // The code holds the scanner's own inviter id, 300 pixels wide.
    scanFromAlbum(picture(QRCodeEncoder.syncEncodeQRCode(MyApp.homeUrl + "?entry=qrcode&inviter_id=" + me.getUser_id(), 300)));
    assertEquals("您不能邀请自己", AppRunner.toast());
  }

  @Test
  public void loginCodeSignsInTheWebPageOnlyOnceConfirmed() throws Exception {
    AppRunner.signInReady();
    QRCodeScanActivity scan = scanFromAlbum(picture(QRCodeEncoder.syncEncodeQRCode("https://web.example/login?loginCode=abc123", 300)));
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
    AppRunner.run(1);
    assertNotEquals("扫码登录成功", AppRunner.toast());
    // After Cancel, no success toast appears and the scanner stays open, so it can read a code
    // again.
    assertFalse(scan.isFinishing());

    scan.findViewById(R.id.tv_album).performClick();
    AppRunner.run(1.5);
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    AppRunner.run(1);
    assertEquals("扫码登录成功", AppRunner.toast());
    assertTrue(scan.isFinishing());
  }

  @Test
  public void appointmentCodeOpensTheDateTest() throws Exception {
    AppRunner.signInReady();
    // The config is loaded before scanning, because the appointment code is read against it.
    MyApp.setAppConfig(RetrofitUtil.getHttpApi().getAppConfig().toBlocking().first().getResult());
    scanFromAlbum(picture(QRCodeEncoder.syncEncodeQRCode("https://web.example/share?hd_scene=appointment&inviter_id=1", 300)));
    AppRunner.next(MyDateTestActivity.class);
  }

  @Test
  public void visitorCodeMergesTheVisitorAndGoesHome() throws Exception {
    // the visitor account has a friend; scanning its code moves the friend to me
    UserProfile friend = AppRunner.signInWithFriend();
    // The visitor's id has to be taken before the next sign-in replaces the current user.
    int visitor = MyApp.getUser().getUser_id();
    AppRunner.signInReady();
    scanFromAlbum(picture(QRCodeEncoder.syncEncodeQRCode("https://web.example/merge?visitor_id=" + visitor, 300)));
    AppRunner.next(MainActivity.class);
    assertEquals(friend.getUser_id(), RetrofitUtil.getHttpApi().getRelationshipByType(0).toBlocking().first()
        .getResult().getData().get(0).getOther_user_id());
  }

  @Test
  public void aVisitorsContactIAlreadyHaveIsNotAddedTwice() throws Exception {
    UserProfile friend = AppRunner.signInWithFriend();
    int visitor = MyApp.getUser().getUser_id();
    AppRunner.signInReady();
    // The friend is already a relation before the merge, so the merge must not add a second entry:
    // exactly one relation is expected.
    RetrofitUtil.getHttpApi().invite(String.valueOf(friend.getUser_id()), 1).toBlocking().first();
    scanFromAlbum(picture(QRCodeEncoder.syncEncodeQRCode("https://web.example/merge?visitor_id=" + visitor, 300)));
    AppRunner.next(MainActivity.class);
    assertEquals(1, RetrofitUtil.getHttpApi().getRelationshipByType(0).toBlocking().first().getResult().getData().size());
  }
}
