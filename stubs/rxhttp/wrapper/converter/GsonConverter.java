// Stand-in for RxHttp's runtime (rxhttp.wrapper.converter.GsonConverter): request and answer bodies as JSON.
package rxhttp.wrapper.converter;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rxhttp.wrapper.utils.GsonUtil;

public class GsonConverter {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.get("application/json; charset=utf-8");
    private final Gson gson;

    private GsonConverter(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverter create() {
        return new GsonConverter(GsonUtil.getGson());
    }

    public <T> T convert(ResponseBody body, Type type) throws IOException {
        try (Reader reader = body.charStream()) {
            return gson.fromJson(reader, type);
        }
    }

    public RequestBody convert(Object value) {
        return RequestBody.create(gson.toJson(value), MEDIA_TYPE_JSON);
    }
}
