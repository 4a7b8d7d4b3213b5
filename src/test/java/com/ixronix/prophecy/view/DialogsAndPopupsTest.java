/*
 * Builds the shared dialogs and popup windows directly on a ModifyNameActivity host and checks
 * what each one shows and reports. Every listener appends its value to picked in call order, so
 * get(0) and get(1) are the first and second values handed over. JUnit makes a new instance for
 * each test, so each test starts with an empty list. Texts are read through text(), which finds a
 * TextView by id under a given view, and popups are anchored on root(), the host window's decor
 * view.
 */
package com.ixronix.prophecy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.ui.activity.ModifyNameActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shared dialogs and bottom popups, as the screens that use them show them. */
@RunWith(RobolectricTestRunner.class)
public class DialogsAndPopupsTest {

  private Activity host;
  /**
   * Holds ids, strings, numbers or SHARE_MEDIA values, whatever the listener under test hands
   * over, in arrival order.
   */
  private final List<Object> picked = new ArrayList<>();

  @Before
  public void setUp() {
    host = Robolectric.buildActivity(ModifyNameActivity.class).setup().get();
  }

  private View root() {
    return host.getWindow().getDecorView();
  }

  private static String text(View v, int id) {
    return ((TextView) v.findViewById(id)).getText().toString();
  }

  @Test
  public void editBirthInfoNeedsTextCountsItAndHandsItOver() {
    EditBirthInfoDialog dialog = new EditBirthInfoDialog(host, picked::add);
    dialog.show();
    // An empty submit shows the toast "内容不能为空" and leaves the dialog open.
    dialog.findViewById(R.id.tv_submit).performClick();
    assertEquals("内容不能为空", AppRunner.toast());
    assertTrue(dialog.isShowing());
    dialog.setContent("早".repeat(31)); // the counter's 30 is the field's cap
    // Thirty-one characters were set, yet the counter reads 30/30, so the extra one is dropped.
    assertEquals("30/30", text(dialog.getWindow().getDecorView(), R.id.tv_input_count_tip));
    dialog.setContent("早产两周");
    assertEquals("4/30", text(dialog.getWindow().getDecorView(), R.id.tv_input_count_tip));
    // With valid text, submit passes it to the listener as a String and dismisses the dialog.
    dialog.findViewById(R.id.tv_submit).performClick();
    assertEquals("早产两周", picked.get(0));
    assertFalse(dialog.isShowing());
  }

  @Test
  public void genderSelectConfirmsOnlyAPickedGender() {
    GenderSelectDialog dialog = new GenderSelectDialog(host);
    dialog.setOnSelectListener(picked::add);
    dialog.show();
    // With no gender picked, confirm leaves the dialog open and hands nothing over, so picked is
    // still empty at get(0) below.
    dialog.findViewById(R.id.tv_confirm).performClick();
    assertTrue(dialog.isShowing());
    // setSelectGender(2) selects the female icon; the male tap below clears it, so only one icon
    // is selected at a time.
    dialog.setSelectGender(2);
    assertTrue(dialog.findViewById(R.id.iv_female).isSelected());
    dialog.findViewById(R.id.iv_male).performClick();
    assertFalse(dialog.findViewById(R.id.iv_female).isSelected());
    dialog.findViewById(R.id.tv_confirm).performClick();
    // The listener receives 1 after the male icon was the last one tapped.
    assertEquals(1, picked.get(0));
    assertFalse(dialog.isShowing());
  }

  @Test
  public void bottomMenuRowsReportTheirClicksAndATapAboveCloses() {
    BottomMenuPopupWindow menu = new BottomMenuPopupWindow(host);
    // The rows carry the ids item_male and item_female, and the click listener reports these ids,
    // not the row texts.
    menu.addMenuItem(R.id.item_male, "修改备注", null, null);
    menu.addMenuItem(R.id.item_female, "删除", "#ff0000", null);
    menu.setItemClickListener(v -> picked.add(v.getId()));
    menu.showAtLocation(root(), Gravity.BOTTOM, 0, 0);
    // AppRunner.tap finds the row by its text "删除", the row registered with item_female.
    AppRunner.tap(menu.getContentView(), "删除");
    assertEquals(R.id.item_female, picked.get(0));
    View content = menu.getContentView().findViewById(R.id.ll_content);
    // The content is placed at y 500 to 600 so that the ACTION_UP at (10, 100) below lands above
    // it, which must close the popup.
    content.layout(0, 500, 300, 600);
    // Only an ACTION_UP is sent; the arguments are down time 0, event time 0, the action, x 10, y
    // 100 and meta state 0.
    menu.getContentView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 100, 0));
    assertFalse(menu.isShowing());
  }

  @Test
  public void shareMenusReportThePlatform() {
    ShareMenuPopupWindow share = new ShareMenuPopupWindow(host);
    share.setClickListener(v -> picked.add(v.getId()));
    share.showAtLocation(root(), Gravity.BOTTOM, 0, 0);
    // The plain share menu reports the tapped view's id, and tv_cancel below closes it.
    share.getContentView().findViewById(R.id.tv_moment).performClick();
    assertEquals(R.id.tv_moment, picked.get(0));
    share.getContentView().findViewById(R.id.tv_cancel).performClick();
    assertFalse(share.isShowing());

    ShareAllMenuPopupWindow all = new ShareAllMenuPopupWindow(host);
    // This menu hands over a SHARE_MEDIA value rather than a view id and closes itself after the
    // pick; its value is at index 1, after the earlier id.
    all.setSelectListener(picked::add);
    all.showAtLocation(root(), Gravity.BOTTOM, 0, 0);
    all.getContentView().findViewById(R.id.tv_qzone).performClick();
    assertEquals(SHARE_MEDIA.QZONE, picked.get(1));
    assertFalse(all.isShowing());
  }

  @Test
  public void keywordInputKeepsFiveChineseCharacters() {
    KeywordInputPopupWindow input = new KeywordInputPopupWindow(host);
    input.showAtLocation(root(), Gravity.CENTER, 0, 0);
    // Latin letters are refused with the toast "请输入中文关键词".
    input.setKeyWord("abc");
    assertEquals("请输入中文关键词", AppRunner.toast());
    // Eight Chinese characters are cut to the first five, the toast warns about the limit, and the
    // counter shows 5/5.
    input.setKeyWord("今年能否升职加薪");
    assertEquals("请控制在5个字以内", AppRunner.toast());
    assertEquals("今年能否升", input.getKeyword());
    assertEquals("5/5", text(input.getContentView(), R.id.tv_tips));
    EditText field = input.getContentView().findViewById(R.id.et_keyword);
    // The keyword field holds focus while the popup is shown.
    assertTrue(field.hasFocus());
  }

  @Test
  public void alertDialogsShowTheirTextsAndReportTheButton() {
    // The setters return the dialog, so they chain; no message is set, and tv_message is expected
    // to be GONE.
    CustomAlertDialog alert = new CustomAlertDialog(host, R.style.CustomDialog).setTitle("400-0123-456")
        .setConfirm("呼叫").setCancel("取消").setClickListener(v -> picked.add(v.getId()));
    alert.show();
    assertEquals("400-0123-456", text(alert.getWindow().getDecorView(), R.id.tv_title));
    assertEquals(View.GONE, alert.findViewById(R.id.tv_message).getVisibility());
    // Tapping the text "呼叫" reports tv_confirm, so setConfirm fills the confirm button.
    AppRunner.tap(alert.getWindow().getDecorView(), "呼叫");
    assertEquals(R.id.tv_confirm, picked.get(0));

    NewCustomAlertDialog dialog = new NewCustomAlertDialog(host);
    // Here show comes before the setters, so the texts must also reach views that are already
    // inflated.
    dialog.show();
    dialog.setTitle("提示").setMessage("确定删除吗？").setConfirm("删除").setCancel("再想想")
        .setClickListener(v -> picked.add(v.getId()));
    assertEquals("确定删除吗？", dialog.getMessage().getText().toString());
    // getCancelBtn is the view showing "再想想"; its click reports tv_cancel at index 1.
    dialog.getCancelBtn().performClick();
    assertEquals(R.id.tv_cancel, picked.get(1));
  }

  @Test
  public void messageDialogShowsOnlyButtonsWithText() {
    CustomMessageDialog dialog = new CustomMessageDialog(host).setTitle("开启推送通知").setMessage("预测结果及关系动态第一时间掌握")
        .setButton1("去开启").setClickListener(v -> picked.add(v.getId()));
    dialog.show();
    assertEquals("开启推送通知", dialog.getTitle().getText().toString());
    assertEquals(View.VISIBLE, dialog.getButton1().getVisibility());
    assertEquals(View.GONE, dialog.getButton2().getVisibility());
    assertEquals(View.GONE, dialog.getButton3().getVisibility());
    assertEquals(View.GONE, dialog.getImage().getVisibility());
    dialog.getButton1().performClick();
    assertEquals(R.id.tv_button1, picked.get(0));
    // iv_close dismisses the dialog.
    dialog.findViewById(R.id.iv_close).performClick();
    assertFalse(dialog.isShowing());
  }
}
