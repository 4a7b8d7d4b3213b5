/*
 * Opens the letter-paper and gift-postage pay sheet directly with payForWhat 1 or 2 and a price.
 * It taps submit and checks that a toast appears while the sheet stays open.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The pay sheet for letter paper and gift postage: the pay answer is unpaid and the sheet stays. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

  @Test
  public void buyingLetterPaperIsNotPaid() throws Exception {
    AppRunner.signIn();
    PayActivity pay = Robolectric.buildActivity(PayActivity.class,
        new Intent().putExtra("payForWhat", 1).putExtra("price", 15)).setup().get();
    // The integer price 15 is shown with two decimals, as ¥15.00.
    assertEquals("¥15.00", ((TextView) pay.findViewById(R.id.tv_need_pay_price)).getText().toString());
    pay.findViewById(R.id.tv_submit).performClick();
    AppRunner.runUntil(() -> ShadowToast.getLatestToast() != null);
    assertFalse(pay.isFinishing());
  }

  @Test
  public void postageForAGiftNobodyClaimedIsRefused() throws Exception {
    AppRunner.signIn();
    android.os.Bundle b = new android.os.Bundle();
    // Gift id 0 is one nobody claimed, so the postage payment is refused and only a toast comes
    // back.
    b.putInt("id", 0);
    PayActivity pay = Robolectric.buildActivity(PayActivity.class,
        new Intent().putExtra("payForWhat", 2).putExtra("price", 10).putExtra("data", b)).setup().get();
    pay.findViewById(R.id.tv_submit).performClick();
    AppRunner.runUntil(() -> AppRunner.toast() != null);
    assertNotNull(AppRunner.toast());
    assertFalse(pay.isFinishing());
  }
}
