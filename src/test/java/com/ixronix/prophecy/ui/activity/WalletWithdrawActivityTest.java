/*
 * Exercises WalletWithdrawActivity and the record screens it leads to. setUp signs in and waits
 * until the balance reads zero, so every test starts from a loaded, empty wallet. fill and text
 * act on the shared wallet field, so they are only valid after setUp. Withdrawals go to the
 * server, which either refuses them with a toast or keeps them as records that the pagination test
 * reads back 20 at a time.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Wallet: balance, withdraw, withdraw records; credit records. */
@RunWith(RobolectricTestRunner.class)
public class WalletWithdrawActivityTest {

  private WalletWithdrawActivity wallet;

  @Before
  public void setUp() throws Exception {
    AppRunner.signIn();
    wallet = Robolectric.buildActivity(WalletWithdrawActivity.class).setup().get();
    // Waiting for the loaded balance keeps later clicks from racing the first wallet request.
    AppRunner.runUntil(() -> text(R.id.tv_amount).equals("0元可提现"));
  }

  private String text(int id) {
    return ((TextView) wallet.findViewById(id)).getText().toString();
  }

  private void fill(String account, String name, String money) {
    ((EditText) wallet.findViewById(R.id.et_account)).setText(account);
    ((EditText) wallet.findViewById(R.id.et_name)).setText(name);
    ((EditText) wallet.findViewById(R.id.et_money)).setText(money);
  }

  @Test
  public void withdrawingMoreThanTheBalanceShowsTheServersReason() {
    assertTrue(text(R.id.tv_desc1).startsWith("提现手续费为0积分"));
    // A withdrawal of 50 against a zero balance is refused by the server, and its reason is shown
    // as a toast.
    fill("pay@example.com", "张三", "50");
    wallet.findViewById(R.id.btn_withdraw).performClick();
    AppRunner.runUntil(() -> "可提现余额不足".equals(AppRunner.toast()));
    assertFalse(wallet.isFinishing());
  }

  @Test
  public void aMissingFieldStopsTheWithdrawal() {
    fill("pay@example.com", "", "50");
    wallet.findViewById(R.id.btn_withdraw).performClick();
    AppRunner.run(1);
    // A blank name stops the withdrawal before any request is sent, so no toast appears within the
    // following second.
    assertNull(ShadowToast.getLatestToast());
  }

  @Test
  public void recordsOpenFromTheWalletAndSayThereAreNone() {
    wallet.findViewById(R.id.tv_withdraw_record).performClick();
    AppRunner.next(WalletWithdrawRecordActivity.class);
    AppRunner.runUntil(() -> "暂无提现记录".equals(AppRunner.toast()));
  }

  @Test
  public void creditRecordsShowTheEmptyViewLeadingHome() {
    CreditRecordActivity credits = Robolectric.buildActivity(CreditRecordActivity.class).setup().get();
    AppRunner.run(1);
    View go = credits.findViewById(R.id.tv_goto_lucky_calendar);
    assertTrue(go.isShown());
    go.performClick();
    AppRunner.next(MainActivity.class);
  }
  @Test
  public void withdrawRecordsLoadTheNextPageOnPullUpAndTheFirstOnPullDown() throws Exception {
    // Credits 250 to the signed-in user, so 25 withdrawals of 10 each use the balance up exactly.
    AppRunner.server().commission(com.ixronix.prophecy.base.MyApp.getUser().getUser_id(), 250);
    for (int i = 0; i < 25; i++) {
      com.ixronix.prophecy.http.RetrofitUtil.getHttpApi().myWalletWithdraw("pay@example.com", "张三", 10).toBlocking().first();
    }
    wallet.findViewById(R.id.tv_withdraw_record).performClick();
    WalletWithdrawRecordActivity records = AppRunner.next(WalletWithdrawRecordActivity.class);
    android.support.v7.widget.RecyclerView list = records.findViewById(R.id.recyclerview);
    View refresh = records.findViewById(R.id.refreshlayout);
    // The first page holds 20 of the 25 records.
    AppRunner.runUntil(() -> list.getAdapter().getItemCount() == 20);
    // Each record shows the amount as a negative figure with two decimals, followed by its review
    // status.
    assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_music_coin)).getText().toString().equals("-10.00 (审核中)"));
    list.scrollToPosition(19);
    AppRunner.run(0.5);
    // A negative drag at the bottom pulls up and loads the next page, bringing the count from 20
    // to 25.
    AppRunner.pull(refresh, -600);
    AppRunner.runUntil(() -> list.getAdapter().getItemCount() == 25);
    list.scrollToPosition(0);
    AppRunner.run(0.5);
    // A positive drag at the top refreshes and reloads only the first page, so the count drops
    // back to 20.
    AppRunner.pull(refresh, 600);
    AppRunner.runUntil(() -> list.getAdapter().getItemCount() == 20);
  }

}
