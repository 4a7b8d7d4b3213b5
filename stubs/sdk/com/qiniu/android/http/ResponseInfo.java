// Stand-in for the Qiniu upload SDK (its upload hosts cannot be reached, nor pointed at this machine by a setting):
// the outcome of one upload, the HTTP status and the error text (null on success).
package com.qiniu.android.http;

public final class ResponseInfo {
    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status: " + statusCode + ", error: " + error + "}";
    }
}
