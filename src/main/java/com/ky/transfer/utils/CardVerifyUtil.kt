/*
 * Builds a six-byte card key from a card serial number. verify fills the caller's key array in
 * place from serial bytes 0 to 3 and returns that same array.
 */
package com.ky.transfer.utils

import kotlin.experimental.and
import kotlin.experimental.or
import kotlin.experimental.xor

/**
 * 读卡key和口令校验
 */
object CardVerifyUtil {
    private const val type = 1//厂家编号
    const val cardSec: Byte = 10//卡的扇区
    /**
     * Delegates to verifyTlzx. key needs at least six bytes and snr at least four, otherwise
     * indexing throws.
     */
    fun verify(key: ByteArray, snr: ByteArray): ByteArray {
        return verifyTlzx(key, snr)
    }

    private fun verifyTlzx(key: ByteArray, snr: ByteArray): ByteArray {
        // Each key byte combines one serial byte with a constant by addition, OR, XOR or AND.
        // Additions wrap modulo 256 because results are cast back to Byte.
        key[0] = (snr[3] + 0x31.toByte()).toByte()
        key[1] = (snr[2] + 0x14.toByte()).toByte()
        key[2] = (0xad.toByte() or snr[1]).toByte()
        key[3] = ((snr[0] + 0x25.toByte()).toByte() xor 0x31.toByte()).toByte()
        key[4] = ((snr[3] + 0x11.toByte()).toByte() xor 0xfb.toByte()).toByte()
        key[5] = ((snr[0] + 0x30.toByte()).toByte() and 0xd1.toByte()).toByte()
        return key
    }

    private fun verifyLjzx(key: ByteArray, snr: ByteArray): ByteArray {
        key[0] = (snr[3] + 0xfb.toByte()).toByte()
        key[1] = (snr[2] + 0xfc.toByte()).toByte()
        key[2] = (0xf1.toByte() or snr[1]).toByte()
        key[3] = ((snr[0] + 0x25.toByte()).toByte() xor 0xd5.toByte()).toByte()
        key[4] = ((snr[3] + 0x11.toByte()).toByte() xor 0x02.toByte()).toByte()
        key[5] = ((snr[0] + 0x30.toByte()).toByte() and 0xa5.toByte()).toByte()
        return key
    }
}
