// Stand-in for the China Mobile SDK's LoginAuthActivity (the operator's auth page, not served by any registry): an empty page.
package com.cmic.sso.sdk.activity;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
