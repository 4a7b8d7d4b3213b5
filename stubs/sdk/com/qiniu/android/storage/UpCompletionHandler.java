// Stand-in for the Qiniu upload SDK (its upload hosts cannot be reached, nor pointed at this machine by a setting):
// the callback an upload answers on the main thread.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
