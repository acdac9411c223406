package com.ky.transfer.utils

/**
 * 十六进制字符串与字节数组的转换，卡数据块的校验和
 */
object MyHexUtil {

    /** Two hex digits (either case) per byte, e.g. "0aFF" gives {0x0A, 0xFF}. */
    fun hexStringToBytes(hexString: String): ByteArray =
        ByteArray(hexString.length / 2) { hexString.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    /** The text's bytes as hex, e.g. "12ab" gives "31326162". */
    fun str2HexStr(str: String): String = parseByte2HexStr(str.toByteArray())

    /** Two upper-case hex digits per byte, e.g. {0x0A, 0xFF} gives "0AFF". */
    fun parseByte2HexStr(buf: ByteArray): String =
        buf.joinToString("") { "%02X".format(it.toInt() and 0xFF) }

    /**
     * 校验和：the bytes of the hex text added up, modulo 256, as two hex digits. A card block is
     * its first 15 bytes followed by this sum, e.g. "000000010000000000000000000000" gives "01".
     */
    fun makeCheckSum(hexData: String): String =
        "%02X".format(hexStringToBytes(hexData).sumOf { it.toInt() and 0xFF } % 256)
}
