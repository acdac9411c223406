/*
 * Logs the URI of every routed request at debug level, then passes the same request on unchanged,
 * so routing continues as if no interceptor were present.
 */
package com.ky.transfer.router

import com.elvishew.xlog.XLog
import com.xiaojinzi.component.impl.RouterInterceptor
import com.xiaojinzi.component.impl.RouterResult

/**
 * 功    能：全局拦截器
 */

class GlobalInterceptor: RouterInterceptor {
    //每次路由都会回调这里
    override suspend fun intercept(chain: RouterInterceptor.Chain): RouterResult {
        XLog.d("全局拦截器：${chain.request().uri}")

        return chain.proceed(chain.request())
    }

}
