// Stand-in for XUtil's DensityUtils (com.xuexiang.xutil.display): dp to pixels on this screen.
package com.xuexiang.xutil.display

import com.xuexiang.xutil.XUtil

object DensityUtils {

    fun dip2px(dpValue: Float): Int =
        (dpValue * XUtil.getContext().resources.displayMetrics.density + 0.5f).toInt()
}
