package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.RetrofitUtil;
import java.io.File;
import java.util.Collections;
import jsc.kit.wheel.dialog.CityPickerWheelDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The portrait screens' shared images (their QR code leads to the invite) and the report's birthplace picker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyPortraitSharesTest {

  /** The text of the QR code in the image the share stand-in wrote to dir (the image, not its thumb). */
  public static String sharedQrCode(File dir) throws Exception {
    File[] image = new File[1];
    AppRunner.runUntil(() -> {
      for (File f : dir.listFiles()) {
        image[0] = f.getName().contains("-thumb") ? image[0] : f;
      }
      return image[0] != null;
    });
    Bitmap b = BitmapFactory.decodeFile(image[0].getPath());
    int w = b.getWidth();
    int[] pixels = new int[w * b.getHeight()];
    b.getPixels(pixels, 0, w, 0, 0, w, b.getHeight());
    RGBLuminanceSource whole = new RGBLuminanceSource(w, b.getHeight(), pixels);
    // the whole image, else (a long image) a square at a time from the top
    for (int top = -w / 4; ; top += w / 4) {
      try {
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(top < 0 ? whole
            : whole.crop(0, Math.min(top, b.getHeight() - w), w, Math.min(w, b.getHeight())))),
            Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
      } catch (com.google.zxing.NotFoundException e) {
        if (top >= b.getHeight() - w) {
          throw e;
        }
      }
    }
  }

  static Object field(Object o, String name) {
    try {
      java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return f.get(o);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  static String inviteUrl() {
    return RetrofitUtil.getHttpApi().getShareUrl("invite").toBlocking().first().getResult().getUrl();
  }

  /** Once the screen has its invite URL (the QR code's content), shares to moments from its invite button. */
  static void shareToMoments(android.app.Activity a, View invite) throws InterruptedException {
    AppRunner.runUntil(() -> field(a, "portraitShareUrl") != null && field(a, "self") != null);
    invite.performClick();
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
        .findViewById(R.id.tv_moment).performClick();
    // the share image is drawn five seconds after the tap, with the QR code drawn off the main thread meanwhile:
    // in step with the wall clock, so a slow machine's QR code still lands first
    inRealTime(5);
  }

  /** Lets the app run with its clock in step with the wall clock, as on a device, so background work lands in time. */
  public static void inRealTime(double seconds) throws InterruptedException {
    for (int i = 0; i < seconds * 20; i++) {
      Thread.sleep(50);
      AppRunner.run(0.05);
    }
  }

  @Test
  public void theReportsShareImageCarriesTheInviteCode() throws Exception {
    AppRunner.signInReady();
    File dir = AppRunner.shareDir();
    MyPortraitReportActivity a = Robolectric.buildActivity(MyPortraitReportActivity.class).setup().get();
    AppRunner.runUntil(() -> AppRunner.withText(a.findViewById(android.R.id.content), "免费看谁跟我契合") != null);
    shareToMoments(a, a.findViewById(R.id.tv_invite));
    assertEquals(inviteUrl(), sharedQrCode(dir));
  }

  @Test
  public void thePortraitsShareImageCarriesTheInviteCode() throws Exception {
    AppRunner.signInReady();
    File dir = AppRunner.shareDir();
    MyPortraitActivity a = Robolectric.buildActivity(MyPortraitActivity.class).setup().get();
    shareToMoments(a, a.findViewById(R.id.tv_invite));
    assertEquals(inviteUrl(), sharedQrCode(dir));
  }

  @Test
  public void theBirthplacePickerInTheConfirmDialogSavesTheProfile() throws Exception {
    MyPortraitReportActivity a = MyPortraitReportActivityTest.unlockCharacter();
    Dialog confirm = ShadowDialog.getLatestDialog();
    AppRunner.runUntil(() -> field(a, "configBean") != null); // the district list the dialog asks for
    confirm.findViewById(R.id.tv_button2).performClick();
    AppRunner.runUntil(() -> ShadowDialog.getLatestDialog() instanceof CityPickerWheelDialog);
    AppRunner.run(0.5);
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    AppRunner.runUntil(() -> !"北京市".equals(MyApp.getUser().getBirthplace()));
    TextView place = confirm.findViewById(R.id.tv_button2);
    AppRunner.runUntil(() -> place.getText().toString().equals("出生地 " + MyApp.getUser().getBirthplace()));
    assertNotEquals("", MyApp.getUser().getBirthplace());
  }
}
