// Stand-in for the cloud storage SDK's upload result (ResponseInfo), written from the project's
// callers, which read isOK and error.
package com.qiniu.android.storage;

public final class ResponseInfo {

    public final int statusCode;
    /** Null when the upload went through. */
    public final String error;

    ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{statusCode:" + statusCode + ", error:" + error + "}";
    }
}
