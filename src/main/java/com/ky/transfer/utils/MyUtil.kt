/*
 * Builds the storage and memory strings the device reports, each as available/total, and checks
 * whether a clock time lies in a window. Sizes go through toGB, which divides the bytes by 1024
 * three times and keeps two decimals, so 1610612736 bytes gives "1.50GB".
 */
package com.ky.transfer.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import com.xuexiang.xutil.XUtil
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 设备信息上报用的存储空间、运行内存，以及时间段判断
 */
object MyUtil {

    /** 内部存储：可用/总共, e.g. "10.52GB/29.12GB" */
    fun getStorageSpace(): String {
        val stat = StatFs(Environment.getDataDirectory().path)
        return "${toGB(stat.availableBytes)}/${toGB(stat.totalBytes)}"
    }

    /** 运行内存：可用/总共, e.g. "1.20GB/3.86GB" */
    fun getRunningMemory(): String {
        val am = XUtil.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = ActivityManager.MemoryInfo()
        am.getMemoryInfo(info)
        return "${toGB(info.availMem)}/${toGB(info.totalMem)}"
    }

    /**
     * 判断"HH:mm"格式的时间nowTime是否在[startTime, endTime]之间（含两端）
     */
    fun isEffectiveDate(nowTime: String, startTime: String, endTime: String): Boolean {
        val format = SimpleDateFormat("HH:mm", Locale.CHINESE)
        val now = format.parse(nowTime)!!
        // All three times parse onto the same day. A time equal to either end counts as inside,
        // but a window that crosses midnight, such as 22:00 to 06:00, never matches.
        return !now.before(format.parse(startTime)) && !now.after(format.parse(endTime))
    }

    private fun toGB(bytes: Long): String = String.format(Locale.US, "%.2fGB", bytes / 1024.0 / 1024.0 / 1024.0)
}
