// Stand-in for XUtil's ConvertTools (com.xuexiang.xutil.data): byte arrays to and from hex text.
package com.xuexiang.xutil.data

object ConvertTools {

    /** Two upper-case hex digits per byte, e.g. {0x0A, 0xFF} gives "0AFF"; null gives "". */
    fun bytesToHexString(bytes: ByteArray?): String =
        bytes?.joinToString("") { "%02X".format(it.toInt() and 0xFF) } ?: ""

    /**
     * Reads two hex digits (either case) per byte, e.g. "0aff" gives {0x0A, 0xFF}. An odd-length
     * text gets a leading "0"; null or "" gives an empty array.
     */
    fun hexStringToBytes(hex: String?): ByteArray {
        if (hex.isNullOrEmpty()) return ByteArray(0)
        val text = if (hex.length % 2 == 0) hex else "0$hex"
        return ByteArray(text.length / 2) { text.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    }
}
