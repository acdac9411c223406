// Stand-in for XUtil's AppUtils (com.xuexiang.xutil.app): this app's version as the package
// manager reports it.
package com.xuexiang.xutil.app

import android.content.pm.PackageInfo
import androidx.core.content.pm.PackageInfoCompat
import com.xuexiang.xutil.XUtil

object AppUtils {

    fun getAppVersionName(): String = packageInfo()?.versionName ?: ""

    /** -1 when the package cannot be read. */
    fun getAppVersionCode(): Long = packageInfo()?.let { PackageInfoCompat.getLongVersionCode(it) } ?: -1L

    private fun packageInfo(): PackageInfo? {
        val context = XUtil.getContext()
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
