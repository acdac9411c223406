// Stand-in for KComponent's parameter reader (com.xiaojinzi.component.support.ParameterSupport).
package com.xiaojinzi.component.support

import android.os.Bundle

object ParameterSupport {
    fun containsKey(bundle: Bundle, key: String): Boolean = bundle.containsKey(key)

    fun getString(bundle: Bundle, key: String): String? = bundle.getString(key)
}
