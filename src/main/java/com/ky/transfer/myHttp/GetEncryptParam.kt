/*
 * Builds GET request URLs in which each query value is passed through MyEncryptUtil.encode and
 * then URL-encoded as UTF-8, in place of the library's default query building; keys are appended
 * as they are, without encoding.
 */
package com.ky.transfer.myHttp

import com.ky.transfer.utils.MyEncryptUtil
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import rxhttp.wrapper.param.Method
import rxhttp.wrapper.param.NoBodyParam
import java.net.URLEncoder

/**
 * get请求，参数加密
 */
class GetEncryptParam(url: String) : NoBodyParam(url, Method.GET) {
    override fun getHttpUrl(): HttpUrl {
        val sb = StringBuilder()
        val queryParamList = queryParam
        if (!queryParamList.isNullOrEmpty()) {
            for (i in 0 until queryParamList.size) {
                if (i == queryParamList.lastIndex) {
                    sb.append(queryParamList[i].key + "=" + URLEncoder.encode(MyEncryptUtil.encode(queryParamList[i].value.toString()), "UTF-8"))
                } else {
                    sb.append(queryParamList[i].key + "=" + URLEncoder.encode(MyEncryptUtil.encode(queryParamList[i].value.toString()), "UTF-8") + "&")
                }
            }
        }
        // With no query parameters the bare simpleUrl is used; otherwise parameters a=1 and b=2
        // give simpleUrl?a=E1&b=E2, where E1 and E2 are the encoded values and '&' appears only
        // between pairs.
        return (if (sb.isEmpty()) simpleUrl!! else "$simpleUrl?$sb").toHttpUrl()
    }
}
