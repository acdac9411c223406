// Stand-in for RxHttp's runtime (rxhttp.wrapper.callback.ProgressCallback): upload/download progress.
package rxhttp.wrapper.callback;

public interface ProgressCallback {
    void onProgress(int progress, long currentSize, long totalSize);
}
