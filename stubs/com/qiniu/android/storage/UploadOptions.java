// Stand-in for the cloud storage SDK's upload options (com.qiniu.android.storage.UploadOptions):
// only the type, for the null the project's callers pass to UploadManager.put.
package com.qiniu.android.storage;

public final class UploadOptions {

    private UploadOptions() {
    }
}
