package rxhttp;

import rxhttp.wrapper.param.NoBodyParam;

/**
 * A request whose params go into the url's query.
 */
public class RxHttpNoBodyParam extends RxHttp<NoBodyParam, RxHttpNoBodyParam> {

    public RxHttpNoBodyParam(NoBodyParam param) {
        super(param);
    }
}
