// Stand-in for RxHttp's runtime (rxhttp.RxHttpPlugins): holds the OkHttp client, converter and param assembly hook.
package rxhttp;

import android.util.Log;

import java.util.function.Consumer;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import rxhttp.wrapper.converter.GsonConverter;
import rxhttp.wrapper.param.Param;

public final class RxHttpPlugins {
    private static final RxHttpPlugins plugins = new RxHttpPlugins();

    private OkHttpClient okClient;
    private GsonConverter converter = GsonConverter.create();
    private Consumer<Param<?>> onParamAssembly;

    public static RxHttpPlugins init(OkHttpClient okHttpClient) {
        plugins.okClient = okHttpClient;
        return plugins;
    }

    /**
     * With debug on, every request is logged with its answer code.
     */
    public RxHttpPlugins setDebug(boolean debug, boolean segmentPrint, int indentSpaces) {
        // This stub ignores segmentPrint and indentSpaces and logs only method, URL and answer
        // code, while RxHttp's debug log also prints headers and bodies, segmented and indented by
        // those arguments.
        if (debug) {
            okClient = getOkHttpClient().newBuilder().addInterceptor(chain -> {
                Response response = chain.proceed(chain.request());
                Log.d("RxHttp", chain.request().method() + " " + chain.request().url() + " -> " + response.code());
                return response;
            }).build();
        }
        return this;
    }

    public RxHttpPlugins setConverter(GsonConverter converter) {
        this.converter = converter;
        return this;
    }

    public RxHttpPlugins setOnParamAssembly(Consumer<Param<?>> onParamAssembly) {
        this.onParamAssembly = onParamAssembly;
        return this;
    }

    public static OkHttpClient getOkHttpClient() {
        if (plugins.okClient == null) plugins.okClient = new OkHttpClient();
        return plugins.okClient;
    }

    public static GsonConverter getConverter() {
        return plugins.converter;
    }

    public static void onParamAssembly(Param<?> param) {
        if (plugins.onParamAssembly != null) plugins.onParamAssembly.accept(param);
    }
}
