// Stand-in for RxHttp's runtime (rxhttp.wrapper.param.JsonParam): params sent as one JSON object.
package rxhttp.wrapper.param;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;
import rxhttp.RxHttpPlugins;

public class JsonParam extends AbstractBodyParam<JsonParam> {
    private Map<String, Object> bodyParam;

    public JsonParam(String url, Method method) {
        super(url, method);
    }

    @Override
    public JsonParam add(String key, Object value) {
        if (bodyParam == null) bodyParam = new LinkedHashMap<>();
        bodyParam.put(key, value);
        return this;
    }

    public Map<String, Object> getBodyParam() {
        return bodyParam;
    }

    @Override
    public RequestBody getRequestBody() {
        return RxHttpPlugins.getConverter().convert(bodyParam == null ? Collections.emptyMap() : bodyParam);
    }
}
