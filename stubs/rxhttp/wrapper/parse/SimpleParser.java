// Stand-in for RxHttp's runtime (rxhttp.wrapper.parse.SimpleParser): the answer body as the given type.
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

public class SimpleParser<T> implements Parser<T> {
    private final Type type;

    public SimpleParser(Type type) {
        this.type = type;
    }

    @Override
    public T onParse(Response response) throws IOException {
        return convert(response, type);
    }
}
