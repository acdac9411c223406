// Stand-in for RxHttp's runtime (rxhttp.wrapper.BodyParamFactory): a CallFactory whose request has a body.
package rxhttp.wrapper;

import rxhttp.wrapper.param.AbstractBodyParam;

public interface BodyParamFactory extends CallFactory {
    AbstractBodyParam<?> getParam();
}
