package com.ky.transfer.myHttp

import com.google.gson.reflect.TypeToken
import okhttp3.Response
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.Parser
import java.lang.reflect.Type

/**
 * 解析整个ResponseBean<T>，由调用方判断success/status
 */
class ResultForResponseParser<T>(private val type: Type) : Parser<ResponseBean<T>> {

    /**
     * A status of 401 (token no longer valid) fails with a ParseException, so MyObserver posts
     * "get_token". Every other status reaches the caller inside the bean.
     */
    override fun onParse(response: Response): ResponseBean<T> {
        val bean: ResponseBean<T> = convert(response, TypeToken.getParameterized(ResponseBean::class.java, type).type)
        if (bean.status == 401) throw ParseException(bean.status.toString(), bean.message)
        return bean
    }
}
