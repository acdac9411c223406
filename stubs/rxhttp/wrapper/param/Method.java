// Stand-in for RxHttp's runtime (rxhttp.wrapper.param.Method): the HTTP methods the app uses.
package rxhttp.wrapper.param;

public enum Method {
    GET, POST
}
