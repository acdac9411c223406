/*
 * Replaces the JSON POST body with MyEncryptUtil.encode of the body parameters' Gson JSON, sent
 * with a UTF-8 JSON media type.
 */
package com.ky.transfer.myHttp

import com.ky.transfer.utils.MyEncryptUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import rxhttp.wrapper.param.JsonParam
import rxhttp.wrapper.param.Method
import rxhttp.wrapper.utils.GsonUtil

/**
 * post请求，参数Json加密
 */
class PostEncryptJsonParam(url: String) : JsonParam(url, Method.POST) {
    private val MEDIA_TYPE_JSON = "application/json; charset=utf-8".toMediaType()

    override fun getRequestBody(): RequestBody {
        val str = if (bodyParam == null) {
            ""
        } else {
            GsonUtil.toJson(bodyParam)
        }
        // No body from the superclass is used: the encoded text is the whole body, and a null
        // bodyParam encodes an empty string.
        return MyEncryptUtil.encode(str).toRequestBody(MEDIA_TYPE_JSON)
    }
}
