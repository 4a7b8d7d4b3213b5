/*
 * Starts VipPromotionTakePicActivity with an image URL and campaign id "7", then submits the
 * picture AppRunner.galleryImage prepared. It checks for the success toast, that the screen
 * finishes, and that the server recorded an upload under the file's MD5 from
 * CommonUtils.getFileMD5.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.utils.CommonUtils;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The campaign's picture step: a gallery picture is uploaded and reported with the campaign id. */
@RunWith(RobolectricTestRunner.class)
public class VipPromotionTakePicActivityTest {

  @Test
  public void thePickedPictureIsUploadedAndReported() throws Exception {
    AppRunner.signIn();
    File image = AppRunner.galleryImage();
    try {
      Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipPromotionTakePicActivity.class)
          .putExtra("img", "https://images.example/sample.png").putExtra("id", "7");
      VipPromotionTakePicActivity pic = Robolectric.buildActivity(VipPromotionTakePicActivity.class, intent).setup().get();
      pic.findViewById(R.id.tv_submit).performClick();
      AppRunner.runUntil(() -> "上传成功".equals(AppRunner.toast()));
      assertTrue(pic.isFinishing());
      // The upload is looked up by the content hash of the picked file, so the match depends on
      // the bytes galleryImage wrote, not on the file's name.
      assertNotNull(AppRunner.server().uploaded(CommonUtils.getFileMD5(image)));
    } finally {
      // Cleared even when a check above fails.
      System.clearProperty("stub.gallery.image");
    }
  }
}
