// Stand-in for Umeng Push's PushAgent (the served SDK fails bytecode verification under Robolectric):
// the push service is outside this machine, so an alias is only kept here and acknowledged, and a
// message that arrives (receive) starts the service class the app registered, as the SDK does.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {

    private static PushAgent instance;

    private final Map<String, String> aliases = new HashMap<>();
    private final Context context;
    private Class<? extends UmengMessageService> serviceClass;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    /** The service that each arriving message starts. */
    public <U extends UmengMessageService> void setPushIntentServiceClass(Class<U> clazz) {
        serviceClass = clazz;
    }

    /** A message (its JSON) arrives from the push channel: the registered service gets it in "body". */
    public void receive(String body) {
        if (serviceClass != null) {
            context.startService(new Intent(context, serviceClass).putExtra("body", body));
        }
    }

    /** Binds the alias to this device for the given alias type; the callback reports the result. */
    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        aliases.put(type, alias);
        callBack.onMessage(true, "alias " + type + "=" + alias);
    }
}
