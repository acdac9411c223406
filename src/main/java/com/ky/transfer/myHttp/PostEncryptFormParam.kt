/*
 * Sends form data unchanged through FormParam while adding an encryptStr header derived from the
 * same parameters.
 */
package com.ky.transfer.myHttp

import com.ky.transfer.utils.MyEncryptUtil
import okhttp3.RequestBody
import rxhttp.wrapper.param.FormParam
import rxhttp.wrapper.param.Method
import rxhttp.wrapper.utils.GsonUtil

/**
 * post请求，参数Form表单加密
 */
class PostEncryptFormParam(url: String) : FormParam(url, Method.POST) {

    override fun getRequestBody(): RequestBody {
        val str = if (bodyParam == null) {
            ""
        } else {
            GsonUtil.toJson(bodyParam)
        }
        // The header value is MyEncryptUtil.encode of the parameters as Gson JSON, or of an empty
        // string when bodyParam is null.
        addHeader("encryptStr", MyEncryptUtil.encode(str))
        return super.getRequestBody()
    }
}
