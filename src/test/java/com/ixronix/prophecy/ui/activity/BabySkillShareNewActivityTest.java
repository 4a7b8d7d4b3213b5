/*
 * Opens the baby talent card screens with a baby's id, after baby has saved the baby with the
 * given avatar and name and fetched its analysis. The share tests check that a file named for the
 * share target lands in AppRunner.shareDir, and for the new card that the QR code read back from
 * that file holds the server's share_url. Without an avatar, sharing is refused. The dialog tests
 * edit the baby through BabyProfilePartEditDialog, either renaming it or uploading a gallery
 * avatar.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.view.BabyProfilePartEditDialog;
import java.io.File;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The baby talent card (BabySkillShareNewActivity, and the older BabySkillShareActivity nothing starts). */
@RunWith(RobolectricTestRunner.class)
public class BabySkillShareNewActivityTest {

  static int baby(String avatar, String name) throws Exception {
    HashMap<String, Object> map = new HashMap<>();
    map.put("gender", 2);
    map.put("birthday", "2020-02-02 02:02:00");
    map.put("birthplace", "中国 浙江 杭州");
    map.put("avatar", avatar);
    map.put("name", name);
    int id = RetrofitUtil.getHttpApi().babySaveInfo(map).toBlocking().first().getResult().getId();
    // The analysis is requested once and its reply is discarded, so the baby has been analysed
    // before a card screen asks for it.
    RetrofitUtil.getHttpApi().getBabyAnalyse(id).toBlocking().first();
    return id;
  }

  static Intent intent(Class<?> screen, int id) {
    // Both card screens read the baby's id from the "id" extra.
    return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id);
  }

  @Test
  @Config(qualifiers = "xxhdpi") // the card's code is 30 dp, as on a phone
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void talentCardIsSharedAndTheScreenCloses() throws Exception {
    AppRunner.signInReady();
    File dir = AppRunner.shareDir();
    // The avatar URL points at an image the test server serves, so the card loads a real picture.
    int id = baby(AppRunner.server().url() + "img/baby.png", "豆豆");
    BabySkillShareNewActivity card = Robolectric.buildActivity(BabySkillShareNewActivity.class,
        intent(BabySkillShareNewActivity.class, id)).setup().get();
    AppRunner.run(1);
    assertTrue(((TextView) card.findViewById(R.id.tv_desc)).getText().toString().startsWith("豆豆在"));
    card.findViewById(R.id.iv_circle).performClick();
    AppRunner.run(1);
    // The card is written into the share directory under a name marked with the iv_circle target,
    // and the QR code decoded from it must equal the share_url the server gives for this baby.
    assertTrue(dir.list()[0].contains("-weixin_circle"));
    assertEquals(RetrofitUtil.getHttpApi().getBabyShareInfo(id).toBlocking().first().getResult().getShare_url(),
        MyPortraitSharesTest.sharedQrCode(dir));
    assertTrue(card.isFinishing());
  }

  @Test
  public void noAvatarNoShareAndTheNameIsEditedInTheDialog() throws Exception {
    AppRunner.signInReady();
    BabySkillShareNewActivity card = Robolectric.buildActivity(BabySkillShareNewActivity.class,
        intent(BabySkillShareNewActivity.class, baby("", ""))).setup().get();
    AppRunner.run(1);
    card.findViewById(R.id.iv_wx).performClick();
    assertEquals("分享前需要上传宝贝的头像哦", AppRunner.toast());
    card.findViewById(R.id.iv_baby_info_modify).performClick();
    BabyProfilePartEditDialog edit = (BabyProfilePartEditDialog) ShadowDialog.getLatestDialog();
    edit.getEtName().setText("小米");
    edit.getTvSubmit().performClick();
    // The description starts with the baby's name, so the new prefix shows that the rename reached
    // the card.
    AppRunner.runUntil(() -> ((TextView) card.findViewById(R.id.tv_desc)).getText().toString().startsWith("小米在"));
  }

  @Test
  public void avatarFromTheGalleryIsUploadedAndSavedInTheDialog() throws Exception {
    AppRunner.signInReady();
    int id = baby("", "");
    BabySkillShareNewActivity card = Robolectric.buildActivity(BabySkillShareNewActivity.class,
        intent(BabySkillShareNewActivity.class, id)).setup().get();
    AppRunner.run(1);
    // As in the report test, the gallery property is cleared in finally whatever the outcome.
    File image = AppRunner.galleryImage();
    try {
      card.findViewById(R.id.iv_baby_info_modify).performClick();
      BabyProfilePartEditDialog edit = (BabyProfilePartEditDialog) ShadowDialog.getLatestDialog();
      edit.getIvHeader().performClick();
      String key = AppRunner.uploaded(image);
      edit.getTvSubmit().performClick();
      String served = AppRunner.server().url() + "qiniu/" + key; // the stand-in serves the file itself
      AppRunner.runUntil(() -> served.equals(
          RetrofitUtil.getHttpApi().getBabyAnalyse(id).toBlocking().first().getResult().getBaby_info().getAvatar()));
    } finally {
      System.clearProperty("stub.gallery.image");
    }
  }

  @Test
  public void olderTalentPosterIsShared() throws Exception {
    AppRunner.signInReady();
    File dir = AppRunner.shareDir();
    BabySkillShareActivity poster = Robolectric.buildActivity(BabySkillShareActivity.class,
        intent(BabySkillShareActivity.class, baby(AppRunner.server().url() + "img/baby.png", "豆豆"))).setup().get();
    AppRunner.run(1);
    poster.findViewById(R.id.iv_circle).performClick();
    // Waits for the directory to fill rather than for a fixed time before reading the first file's
    // name.
    AppRunner.runUntil(() -> dir.list().length > 0);
    assertTrue(dir.list()[0].contains("-weixin_circle"));
  }
}
