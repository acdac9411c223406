// Stand-in for RxHttp's runtime (rxhttp.wrapper.param.AbstractBodyParam): a request with a body, whose
// upload can report progress.
package rxhttp.wrapper.param;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import rxhttp.wrapper.callback.ProgressCallback;

public abstract class AbstractBodyParam<P extends AbstractBodyParam<P>> extends Param<P> {
    private ProgressCallback callback;

    public AbstractBodyParam(String url, Method method) {
        super(url, method);
    }

    public void setProgressCallback(ProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public Request buildRequest() {
        Request request = super.buildRequest();
        RequestBody body = request.body();
        if (callback == null || body == null) return request;
        return request.newBuilder().method(request.method(), new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    long written;
                    int last = -1;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        int progress = total > 0 ? (int) (written * 100 / total) : 0;
                        if (progress > last) {
                            last = progress;
                            callback.onProgress(progress, written, total);
                        }
                    }
                });
                body.writeTo(counting);
                counting.flush();
            }
        }).build();
    }
}
