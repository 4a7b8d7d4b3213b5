// Stand-in for Umeng Push's PushAgent (the served SDK fails bytecode verification under Robolectric):
// the push service is outside this machine, so an alias is only kept here and acknowledged.
package com.umeng.message;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {

    private static PushAgent instance;

    private final Map<String, String> aliases = new HashMap<>();

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Binds the alias to this device for the given alias type; the callback reports the result. */
    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        aliases.put(type, alias);
        callBack.onMessage(true, "alias " + type + "=" + alias);
    }
}
