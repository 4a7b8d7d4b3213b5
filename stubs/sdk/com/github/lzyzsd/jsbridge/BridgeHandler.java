// Stand-in for jsbridge's BridgeHandler (not served by any registry): a Java handler the page can call by name.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
