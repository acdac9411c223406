/*
 * Adapts RxJava Observer callbacks to simpler hooks. Subscribing calls onStart, each emitted item
 * goes to onSuccess, and errors are turned into a Chinese message for onFail. onFinish runs after
 * onComplete and after onError, so subclasses can put shared cleanup there; only onSuccess and
 * onFail must be implemented.
 */
package com.ky.transfer.myHttp

import com.google.gson.JsonParseException
import com.ky.transfer.base.BaseApp
import com.ky.transfer.sys.EventKeys
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException
import rxhttp.wrapper.exception.ParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * 请求结果处理
 */
abstract class MyObserver<T : Any> : Observer<T> {
    override fun onSubscribe(d: Disposable) {
        onStart()
    }

    override fun onNext(t: T) {
        onSuccess(t)
    }

    override fun onError(e: Throwable) {
        var errStr = "网络故障"
        when (e) {
            is ParseException -> {
                // A parse error with code 401 posts the get_token event through BaseApp.vm instead
                // of calling onFail, so in that case the subclass gets no failure message, only
                // onFinish.
                if (e.errorCode == "401") {
                    BaseApp.vm.postEventKey(EventKeys.get_token)
                } else {
                    onFail(e.message?:errStr)
                }
            }
            is UnknownHostException, is ConnectException -> {
                errStr = "网络故障，请确认网络是否正常"
                onFail(errStr)
            }
            is JsonParseException, is JSONException, is java.text.ParseException -> {
                errStr = "数据异常"
                onFail(errStr)
            }
            is SocketTimeoutException, is ConnectTimeoutException -> {
                errStr = "请求超时"
                onFail(errStr)
            }
            else -> {
                // Any other error whose cause's text contains 'Exception', ignoring case (which
                // includes GaiException), gives the generic network-fault message; otherwise the
                // exception's own message is used, or a retry hint when it has none.
                errStr = if (e.cause != null && e.cause.toString().contains("GaiException", true)) {
                    "网络故障"
                } else if (e.cause != null && e.cause.toString().contains("Exception", true)) {
                    "网络故障"
                } else {
                    e.message?: "网络故障，请稍后重试"
                }
                onFail(errStr)
            }
        }
        onFinish()
    }

    override fun onComplete() {
        onFinish()
    }

    abstract fun onSuccess(data: T)
    abstract fun onFail(errMessage: String)
    open fun onStart() {}
    open fun onFinish() {}
}
