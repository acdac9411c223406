// Stand-in for RxHttp's runtime (rxhttp.wrapper.param.Param): url, headers and query of one request.
package rxhttp.wrapper.param;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import rxhttp.wrapper.entity.KeyValuePair;

@SuppressWarnings("unchecked")
public abstract class Param<P extends Param<P>> {
    private String url;
    private final Method method;
    private final Headers.Builder headers = new Headers.Builder();
    private List<KeyValuePair> queryParam;
    private boolean assemblyEnabled = true;

    public Param(String url, Method method) {
        this.url = url;
        this.method = method;
    }

    public abstract P add(String key, Object value);

    /**
     * The body of the request, null for a request without one.
     */
    public abstract RequestBody getRequestBody();

    public P setUrl(String url) {
        this.url = url;
        return (P) this;
    }

    /**
     * The url as given, without the query parameters added later.
     */
    public String getSimpleUrl() {
        return url;
    }

    public List<KeyValuePair> getQueryParam() {
        return queryParam;
    }

    public P addQuery(String key, Object value) {
        if (queryParam == null) queryParam = new ArrayList<>();
        queryParam.add(new KeyValuePair(key, value));
        return (P) this;
    }

    public P addHeader(String key, String value) {
        headers.add(key, value);
        return (P) this;
    }

    public boolean isAssemblyEnabled() {
        return assemblyEnabled;
    }

    /**
     * false leaves this request out of RxHttpPlugins' param assembly.
     */
    public P setAssemblyEnabled(boolean enabled) {
        assemblyEnabled = enabled;
        return (P) this;
    }

    /**
     * Query values go through addQueryParameter only; RxHttp's Param can also take already-encoded
     * query values and fill {name} path placeholders, which this stub has no way to set.
     */
    public HttpUrl getHttpUrl() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (queryParam != null) {
            for (KeyValuePair pair : queryParam) {
                builder.addQueryParameter(pair.getKey(), String.valueOf(pair.getValue()));
            }
        }
        return builder.build();
    }

    public Request buildRequest() {
        RequestBody body = getRequestBody();
        return new Request.Builder().url(getHttpUrl()).headers(headers.build()).method(method.name(), body).build();
    }
}
