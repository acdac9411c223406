// Stand-in for RxHttp's runtime (rxhttp.wrapper.CallFactory): whatever makes an OkHttp Call.
package rxhttp.wrapper;

import okhttp3.Call;

public interface CallFactory {
    Call newCall();
}
