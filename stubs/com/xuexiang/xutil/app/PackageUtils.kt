// Stand-in for XUtil's PackageUtils (com.xuexiang.xutil.app): whether this app is installed as a
// system application.
package com.xuexiang.xutil.app

import android.content.Context
import android.content.pm.ApplicationInfo

object PackageUtils {

    fun isSystemApplication(context: Context?): Boolean {
        if (context == null) return false
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, 0)
            info.flags and ApplicationInfo.FLAG_SYSTEM != 0
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
