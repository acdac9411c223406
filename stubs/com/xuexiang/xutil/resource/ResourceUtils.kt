// Stand-in for XUtil's ResourceUtils (com.xuexiang.xutil.resource): reads a text file from the
// app's assets.
package com.xuexiang.xutil.resource

import com.xuexiang.xutil.XUtil

object ResourceUtils {

    /** The asset's whole text (UTF-8), or "" when it is missing or cannot be read. */
    fun readStringFromAssert(assetName: String): String = try {
        XUtil.getContext().assets.open(assetName).use { it.readBytes().toString(Charsets.UTF_8) }
    } catch (e: Exception) {
        ""
    }
}
