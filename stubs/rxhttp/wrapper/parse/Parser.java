// Stand-in for RxHttp's runtime (rxhttp.wrapper.parse.Parser): turns an OkHttp answer into a result.
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.exception.ParseException;

public interface Parser<T> {
    T onParse(Response response) throws IOException;

    /**
     * A non-2xx answer fails with its HTTP code as error code.
     */
    default ResponseBody throwIfFail(Response response) throws IOException {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            response.close();
            throw new ParseException(String.valueOf(response.code()), response.message());
        }
        return body;
    }

    /**
     * A String is the body text, other types go through the converter.
     */
    @SuppressWarnings("unchecked")
    default <R> R convert(Response response, Type type) throws IOException {
        ResponseBody body = throwIfFail(response);
        if (type == String.class) return (R) body.string();
        return RxHttpPlugins.getConverter().convert(body, type);
    }
}
