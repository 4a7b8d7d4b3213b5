// Stand-in for the GY one-click login SDK's GyCallBack (not served by any registry): the app's login callback.
package com.g.gysdk;

public interface GyCallBack {
    void onSuccess(GYResponse response);

    void onFailed(GYResponse response);
}
