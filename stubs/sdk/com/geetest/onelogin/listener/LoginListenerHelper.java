// Stand-in for Geetest OneLogin's LoginListenerHelper (not served by any registry): the app registers no OneLogin
// listener, so the auth page events go nowhere.
package com.geetest.onelogin.listener;

import android.app.Activity;

public class LoginListenerHelper {

    public static void onAuthActivityCreated(Activity activity) {
    }

    public static void onLoginButtonClick() {
    }

    public static void onPrivacyCheckChanged(boolean checked) {
    }
}
