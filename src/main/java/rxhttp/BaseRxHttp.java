/*
 * Turns the request from newCall into a parsed value, either by running it on the calling thread
 * or as an ObservableCall that runs it on subscription. The parser picks the result. SimpleParser
 * gives the body as the type, ResultParser gives only the data of a successful ResponseBean, and
 * ResultForResponseParser gives the whole bean. With both of the latter, a 401 status fails.
 */
package rxhttp;

import com.google.gson.reflect.TypeToken;
import com.ky.transfer.myHttp.ResponseBean;
import com.ky.transfer.myHttp.ResultForResponseParser;
import com.ky.transfer.myHttp.ResultParser;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import rxhttp.wrapper.CallFactory;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.parse.SimpleParser;

/**
 * The ways to run a request: synchronously, or as an ObservableCall, with the app's parsers.
 */
public abstract class BaseRxHttp implements CallFactory {

    public static <T> Parser<T> wrapResultParser(Type type) {
        return new ResultParser<>(type);
    }

    public <T> T executeClass(Type type) throws IOException {
        // Blocks the calling thread until the response has been parsed.
        return new SimpleParser<T>(type).onParse(newCall().execute());
    }

    public <T> ObservableCall<T> toObservable(Type type) {
        return new ObservableCall<>(this, new SimpleParser<>(type));
    }

    public ObservableCall<String> toObservableString() {
        return toObservable(String.class);
    }

    /**
     * The data of a successful ResponseBean.
     */
    public <T> ObservableCall<T> toObservableResult(Type type) {
        return new ObservableCall<>(this, wrapResultParser(type));
    }

    public <T> ObservableCall<T> toObservableResult(Class<T> type) {
        // The cast sends the call to the Type overload, so this one does not call itself.
        return toObservableResult((Type) type);
    }

    /**
     * The whole ResponseBean.
     */
    public <T> ObservableCall<ResponseBean<T>> toObservableResultForResp(Type type) {
        return new ObservableCall<>(this, new ResultForResponseParser<>(type));
    }

    public <T> ObservableCall<ResponseBean<T>> toObservableResultForResp(Class<T> type) {
        return toObservableResultForResp((Type) type);
    }

    public <T> ObservableCall<ResponseBean<List<T>>> toObservableResultForRespList(Class<T> type) {
        // Given Foo.class, the bean's data type becomes List<Foo>, so Gson fills a list of Foo.
        return toObservableResultForResp(TypeToken.getParameterized(List.class, type).getType());
    }
}
