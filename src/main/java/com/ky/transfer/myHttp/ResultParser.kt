package com.ky.transfer.myHttp

import okhttp3.Response
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.Parser
import java.lang.reflect.Type

/**
 * 只取成功结果的data
 */
class ResultParser<T>(type: Type) : Parser<T> {
    private val responseParser = ResultForResponseParser<T>(type)

    /**
     * An unsuccessful bean, or one without data, fails with a ParseException whose errorCode is the
     * bean's status.
     */
    override fun onParse(response: Response): T {
        val bean = responseParser.onParse(response)
        return bean.data.takeIf { bean.success } ?: throw ParseException(bean.status.toString(), bean.message)
    }
}
