/*
 * Builder for a POST whose params form one JSON array. getParam is narrowed to JsonArrayParam, and
 * addAll hands a whole list to the param and returns this for chaining.
 */
package rxhttp;

import java.util.List;

import rxhttp.wrapper.BodyParamFactory;
import rxhttp.wrapper.param.JsonArrayParam;

/**
 * A request whose params go into one JSON array.
 */
public class RxHttpJsonArrayParam extends RxHttp<JsonArrayParam, RxHttpJsonArrayParam> implements BodyParamFactory {

    public RxHttpJsonArrayParam(JsonArrayParam param) {
        super(param);
    }

    @Override
    public JsonArrayParam getParam() {
        return param;
    }

    public RxHttpJsonArrayParam addAll(List<?> list) {
        param.addAll(list);
        return this;
    }
}
