// Stand-in for the cloud storage SDK's completion callback
// (com.qiniu.android.storage.UpCompletionHandler), written from the project's callers.
package com.qiniu.android.storage;

import org.json.JSONObject;

public interface UpCompletionHandler {

    /** key: the upload's key; info: how it went; response: the stored object, null on failure. */
    void complete(String key, ResponseInfo info, JSONObject response);
}
