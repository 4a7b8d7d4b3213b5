/*
 * Replays a cancelled WeChat payment into WXPayEntryActivity and checks that the pay screen hears
 * of it. A PayActivity for payForWhat 1 and price 15 starts a WeChat payment. The test then builds
 * a PayResp with ERR_USER_CANCEL and sends it through the SDK's MMessageActV2 from a context that
 * reports WeChat's package name. It captures the Intent this starts and creates WXPayEntryActivity
 * from it. The toast "支付失败" must appear, and PayActivity must not be finishing.
 */
package com.ixronix.prophecy.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.ui.activity.PayActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat's pay callback: the answer WeChat sends back reaches the screen that asked to pay. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

  @Test
  public void aCancelledWeChatPaymentReachesThePaySheetWhichStaysUnpaid() throws Exception {
    AppRunner.signIn();
    PayActivity pay = Robolectric.buildActivity(PayActivity.class,
        new Intent().putExtra("payForWhat", 1).putExtra("price", 15)).setup().get();
    // WeChat is chosen before submit so the payment goes through the WeChat SDK.
    pay.findViewById(R.id.iv_wechat_check).performClick();
    pay.findViewById(R.id.tv_submit).performClick();
    AppRunner.run(1); // the prepay answer goes to the WeChat SDK; no WeChat app here
    // WeChat answers the way its SDK channel sends a message: to the app's entry activity, from WeChat's package
    PayResp resp = new PayResp();
    resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
    Bundle bundle = new Bundle();
    // toBundle writes the response fields, including errCode, into the bundle the entry activity
    // receives.
    resp.toBundle(bundle);
    MMessageActV2.Args args = new MMessageActV2.Args();
    args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
    // The target package and class make the SDK address its Intent to this app's
    // WXPayEntryActivity.
    args.targetClassName = WXPayEntryActivity.class.getName();
    args.bundle = bundle;
    args.content = "weixin://sendresp";
    // The overridden getPackageName makes the sender appear to be WeChat's package; send must
    // return true, which the assertion checks.
    assertTrue(MMessageActV2.send(new android.content.ContextWrapper(RuntimeEnvironment.getApplication()) {
      @Override
      public String getPackageName() {
        return "com.tencent.mm";
      }
    }, args));
    Intent wechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    // The token key and value are put on the captured Intent before the entry activity is created
    // from it.
    wechat.putExtra(com.tencent.mm.opensdk.constants.ConstantsAPI.Token.WX_TOKEN_KEY,
        com.tencent.mm.opensdk.constants.ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
    Robolectric.buildActivity(WXPayEntryActivity.class, wechat).setup();
    assertEquals("支付失败", AppRunner.toast());
    // A cancelled payment leaves PayActivity open rather than finishing it.
    assertFalse(pay.isFinishing());
  }
}
