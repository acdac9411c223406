// Stand-in for KComponent's interceptor contract (com.xiaojinzi.component.impl.RouterInterceptor).
package com.xiaojinzi.component.impl

interface RouterInterceptor {

    suspend fun intercept(chain: Chain): RouterResult

    interface Chain {
        /** The request as it reaches this interceptor. */
        fun request(): RouterRequest

        /** Hands request on to the next interceptor; the last one starts the screen. */
        suspend fun proceed(request: RouterRequest): RouterResult
    }
}
