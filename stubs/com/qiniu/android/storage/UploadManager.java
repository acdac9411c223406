// Stand-in for the cloud storage SDK's uploader (com.qiniu.android.storage.UploadManager),
// written from the project's callers. An upload copies the file to <root>/<key> on this machine
// (root defaults to ${java.io.tmpdir}/qiniu; a run or test may set it) and calls the handler at
// once on the caller's thread. An empty token answers "expired token" (401), a missing or empty
// file "file is empty".
package com.qiniu.android.storage;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class UploadManager {

    /** The folder uploads land in, each under its key. */
    public static volatile File root = new File(System.getProperty("java.io.tmpdir"), "qiniu");

    public void put(String filePath, String key, String token, UpCompletionHandler handler,
                    UploadOptions options) {
        put(new File(filePath), key, token, handler, options);
    }

    public void put(File file, String key, String token, UpCompletionHandler handler,
                    UploadOptions options) {
        ResponseInfo info;
        JSONObject response = null;
        if (token == null || token.isEmpty()) {
            info = new ResponseInfo(401, "expired token");
        } else if (!file.isFile() || file.length() == 0) {
            info = new ResponseInfo(-6, "file is empty");
        } else {
            try {
                File target = new File(root, key);
                target.getParentFile().mkdirs();
                Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                response = new JSONObject().put("key", key).put("fsize", target.length());
                info = new ResponseInfo(200, null);
            } catch (IOException | JSONException e) {
                info = new ResponseInfo(-1, e.toString());
            }
        }
        handler.complete(key, info, response);
    }
}
