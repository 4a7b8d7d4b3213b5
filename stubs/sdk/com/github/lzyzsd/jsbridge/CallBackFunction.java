// Stand-in for jsbridge's CallBackFunction (not served by any registry): receives the answer to a bridge message.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
