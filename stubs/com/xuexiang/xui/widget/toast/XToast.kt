// Stand-in for XUI's XToast (com.xuexiang.xui.widget.toast): error(...) builds a toast that the
// caller shows.
package com.xuexiang.xui.widget.toast

import android.content.Context
import android.widget.Toast

object XToast {

    fun error(context: Context, message: CharSequence): Toast =
        Toast.makeText(context, message, Toast.LENGTH_LONG)
}
