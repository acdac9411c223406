// Stand-in for RxHttp's runtime (rxhttp.wrapper.param.JsonArrayParam): params sent as one JSON array.
package rxhttp.wrapper.param;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.RequestBody;
import rxhttp.RxHttpPlugins;

public class JsonArrayParam extends AbstractBodyParam<JsonArrayParam> {
    private final List<Object> list = new ArrayList<>();

    public JsonArrayParam(String url, Method method) {
        super(url, method);
    }

    /**
     * A key and value become one object of the array.
     */
    @Override
    public JsonArrayParam add(String key, Object value) {
        list.add(Collections.singletonMap(key, value));
        return this;
    }

    public JsonArrayParam addAll(List<?> values) {
        list.addAll(values);
        return this;
    }

    @Override
    public RequestBody getRequestBody() {
        return RxHttpPlugins.getConverter().convert(list);
    }
}
