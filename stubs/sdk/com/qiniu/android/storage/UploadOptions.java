// Stand-in for the Qiniu upload SDK (its upload hosts cannot be reached, nor pointed at this machine by a setting):
// the options type of UploadManager.put, to which every caller passes null.
package com.qiniu.android.storage;

public final class UploadOptions {
    private UploadOptions() {
    }
}
