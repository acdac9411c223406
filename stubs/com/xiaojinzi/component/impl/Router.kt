// Stand-in for KComponent's navigation (com.xiaojinzi.component.impl.Router and the request,
// result and callback types): a request runs through the global interceptors and then starts the
// activity registered for its url, with the request's extras.
package com.xiaojinzi.component.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.xiaojinzi.component.Component
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object Router {

    /** Scope for requests from a context without a lifecycle, such as the application. */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    fun with(context: Context) = Navigator(context, (context as? LifecycleOwner)?.lifecycleScope ?: appScope)
}

class RouterRequest(val context: Context, val uri: Uri, val bundle: Bundle)

class RouterResult(val originalRequest: RouterRequest, val finalRequest: RouterRequest)

class RouterErrorResult(val originalRequest: RouterRequest, val error: Throwable)

interface Callback {
    fun onSuccess(result: RouterResult)
    fun onError(errorResult: RouterErrorResult)

    /** The request was dropped because its screen went away first. */
    fun onCancel(originalRequest: RouterRequest?)

    /** Called after onSuccess or onError. */
    fun onEvent(successResult: RouterResult?, errorResult: RouterErrorResult?)
}

/**
 * One request being built. A request made from a screen runs in that screen's lifecycle scope,
 * so it is cancelled when the screen is destroyed before it runs.
 */
class Navigator internal constructor(private val context: Context, private val scope: CoroutineScope) {

    private var hostAndPath = ""
    private val bundle = Bundle()

    fun hostAndPath(hostAndPath: String) = apply { this.hostAndPath = hostAndPath }

    fun putString(key: String, value: String?) = apply { bundle.putString(key, value) }

    fun forward() = forward { }

    /** [afterStart] runs once the target screen has been started. */
    fun forward(afterStart: (RouterResult) -> Unit) = navigate(afterStart, null)

    fun forward(callback: Callback) = navigate(callback::onSuccess, callback)

    private fun navigate(onSuccess: (RouterResult) -> Unit, callback: Callback?) {
        val request = RouterRequest(context, Uri.parse("${Component.requiredConfig().defaultScheme}://$hostAndPath"), bundle)
        scope.launch {
            val result = try {
                proceedFrom(0, request, request)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                val error = RouterErrorResult(request, e)
                if (callback == null) Log.w("Router", "navigation to ${request.uri} failed", e)
                callback?.onError(error)
                callback?.onEvent(null, error)
                return@launch
            }
            onSuccess(result)
            callback?.onEvent(result, null)
        }.invokeOnCompletion { if (it is CancellationException) callback?.onCancel(request) }
    }

    private suspend fun proceedFrom(index: Int, original: RouterRequest, request: RouterRequest): RouterResult {
        val bean = Component.routes[request.uri.toString()]
            ?: Component.regExRoutes.entries.firstOrNull { Regex(it.key).matches(request.uri.toString()) }?.value
            ?: throw IllegalStateException("no route for ${request.uri}")
        val interceptors = Component.globalInterceptors.map { it.second } +
            bean.interceptors.map { it.java.getDeclaredConstructor().newInstance() }
        if (index == interceptors.size) return start(bean.target.java, original, request)
        return interceptors[index].intercept(object : RouterInterceptor.Chain {
            override fun request() = request
            override suspend fun proceed(request: RouterRequest) = proceedFrom(index + 1, original, request)
        })
    }

    private fun start(target: Class<out Activity>, original: RouterRequest, request: RouterRequest): RouterResult {
        val intent = Intent(request.context, target).putExtras(request.bundle)
        if (request.context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        request.context.startActivity(intent)
        return RouterResult(original, request)
    }
}
