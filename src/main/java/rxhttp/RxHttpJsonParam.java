package rxhttp;

import rxhttp.wrapper.BodyParamFactory;
import rxhttp.wrapper.param.JsonParam;

/**
 * A request whose params go into one JSON object.
 */
public class RxHttpJsonParam extends RxHttp<JsonParam, RxHttpJsonParam> implements BodyParamFactory {

    public RxHttpJsonParam(JsonParam param) {
        super(param);
    }

    @Override
    public JsonParam getParam() {
        return param;
    }
}
