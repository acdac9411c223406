// Stand-in for RxHttp's runtime (rxhttp.wrapper.parse.StreamParser): writes the answer body to a file.
package rxhttp.wrapper.parse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.callback.ProgressCallback;

public class StreamParser implements Parser<String> {
    private final String path;
    private final long offset;
    private ProgressCallback callback;

    /**
     * @param offset bytes already in the file, asked for with a Range header; kept only if the
     *               server answers 206
     */
    public StreamParser(String path, long offset) {
        this.path = path;
        this.offset = offset;
    }

    public void setProgressCallback(ProgressCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns the file's path once the whole body is written.
     */
    @Override
    public String onParse(Response response) throws IOException {
        ResponseBody body = throwIfFail(response);
        boolean append = offset > 0 && response.code() == 206;
        long current = append ? offset : 0;
        long total = body.contentLength() < 0 ? -1 : body.contentLength() + current;
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) dir.mkdirs();
        int last = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                int progress = total > 0 ? (int) (current * 100 / total) : 0;
                if (callback != null && progress > last) {
                    last = progress;
                    callback.onProgress(progress, current, total);
                }
            }
        }
        return path;
    }
}
