package com.ky.transfer.myHttp

/**
 * 请求统一返回类型
 */
data class ResponseBean<T>(
    var success: Boolean = false,
    var status: Int = 0,
    var message: String? = null,
    var data: T? = null
)
