/*
 * Turns network errors into app events. Only a ParseException with error code "401" posts the
 * token event; every other throwable is ignored.
 */
package com.ky.transfer.utils

import android.content.Context
import com.ky.transfer.base.BaseApp
import com.ky.transfer.sys.EventKeys
import rxhttp.wrapper.exception.ParseException

object DealExceptionUtil {

    fun deal(context: Context, e: Throwable) {
        // 这里的e有可能是UnknownHostException、SocketTimeoutException、ParseException等
        if (e is ParseException) {
            // errorCode is compared as a string, so only the exact text "401" matches.
            when (e.errorCode) {
                "401" -> BaseApp.vm.postEventKey(EventKeys.get_token)
                else -> {
                }
            }
        }
    }
}
