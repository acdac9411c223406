package rxhttp;

import com.ky.transfer.myHttp.GetEncryptParam;
import com.ky.transfer.myHttp.UrlPath;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;
import rxhttp.wrapper.param.JsonArrayParam;
import rxhttp.wrapper.param.JsonParam;
import rxhttp.wrapper.param.Method;
import rxhttp.wrapper.param.NoBodyParam;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.parse.StreamParser;

/**
 * Starts every request. A url not starting with "http" is put after UrlPath.baseUrl when the
 * request is made, so a changed server address applies to requests built before.
 */
@SuppressWarnings("unchecked")
public class RxHttp<P extends Param<P>, R extends RxHttp<P, R>> extends BaseRxHttp {
    protected final P param;

    protected RxHttp(P param) {
        this.param = param;
    }

    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(new NoBodyParam(url, Method.GET));
    }

    public static RxHttpJsonParam postJson(String url) {
        return new RxHttpJsonParam(new JsonParam(url, Method.POST));
    }

    public static RxHttpJsonArrayParam postJsonArray(String url) {
        return new RxHttpJsonArrayParam(new JsonArrayParam(url, Method.POST));
    }

    public static RxHttpNoBodyParam getEncrypt(String url) {
        return new RxHttpNoBodyParam(new GetEncryptParam(url));
    }

    public P getParam() {
        return param;
    }

    public R add(String key, Object value) {
        param.add(key, value);
        return (R) this;
    }

    /**
     * false skips the param assembly of RxHttpPlugins (the "token" header).
     */
    public R setAssemblyEnabled(boolean enabled) {
        param.setAssemblyEnabled(enabled);
        return (R) this;
    }

    public Request buildRequest() {
        String url = param.getSimpleUrl();
        if (!url.startsWith("http")) param.setUrl(UrlPath.baseUrl + url);
        if (param.isAssemblyEnabled()) RxHttpPlugins.onParamAssembly(param);
        return param.buildRequest();
    }

    @Override
    public Call newCall() {
        return RxHttpPlugins.getOkHttpClient().newCall(buildRequest());
    }

    public ObservableCall<String> toDownloadObservable(String destPath) {
        return toDownloadObservable(destPath, false);
    }

    /**
     * Emits destPath once the file is written. With append, a partly downloaded file is continued
     * from its length.
     */
    public ObservableCall<String> toDownloadObservable(String destPath, boolean append) {
        long offset = append ? new File(destPath).length() : 0;
        if (offset > 0) param.addHeader("RANGE", "bytes=" + offset + "-");
        return new ObservableCall<>(this, new StreamParser(destPath, offset));
    }
}
