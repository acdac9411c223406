// Stand-in for XUtil's entry point (com.xuexiang.xutil.XUtil): keeps the application context
// for the other utilities.
package com.xuexiang.xutil

import android.app.Application
import android.content.Context

object XUtil {
    private var appContext: Context? = null

    fun init(application: Application) {
        appContext = application.applicationContext
    }

    fun getContext(): Context =
        appContext ?: throw IllegalStateException("XUtil.init(application) has not been called")
}
