// Stand-in for XUtil's DateUtils (com.xuexiang.xutil.data): the current time, as a Date or
// formatted.
package com.xuexiang.xutil.data

import java.text.DateFormat
import java.util.Date

object DateUtils {

    fun getNowDate(): Date = Date()

    fun getNowString(format: DateFormat): String = format.format(Date())
}
