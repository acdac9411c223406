// Stand-in for XUI's ResUtils (com.xuexiang.xui.utils): reads resources through the application
// context that XUtil.init was given (the code never initialises XUI on its own).
package com.xuexiang.xui.utils

import androidx.annotation.StringRes
import com.xuexiang.xutil.XUtil

object ResUtils {

    fun getString(@StringRes resId: Int): String = XUtil.getContext().getString(resId)
}
