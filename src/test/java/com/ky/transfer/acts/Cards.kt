package com.ky.transfer.acts

import com.huayi.usbcard.ReadCardApi
import com.ky.transfer.Host
import com.ky.transfer.db.ObjectBox
import com.ky.transfer.utils.CardVerifyUtil
import com.ky.transfer.utils.MyHexUtil
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import server.BackendServer

/**
 * For the card screens' tests: the device logged in with users and organ key stored, cards issued
 * as the organisation's card desk would, and a card held on the reader.
 */
object Cards {
    const val ZHANGSAN = "11223344"
    const val LISI = "A1B2C3D4"
    const val WANGWU = "01020304"
    const val ZHAOLIU = "5E6F7A8B"
    const val UNKNOWN = "0BADCAFE"
    /** A card with a 7-byte UID, issued to nobody. */
    const val SEVEN = "04A1B2C3D4E5F6"

    private val FF = ByteArray(6) { -1 }

    /** Starts the back-end stand-in ([prepare] may change its records first) and the app up to MainAct. */
    fun startToMain(prepare: (BackendServer) -> Unit = {}): BackendServer {
        val server = Host.startServer().also(prepare).also { Host.saveAddress(it) }
        Host.start(LaunchAct::class.java)
        assertTrue(Host.until { Host.top is MainAct })
        assertTrue(Host.until { ObjectBox.boxUser.count() == 4L && ObjectBox.boxOrganKey.count() == 1L && "在线" in Host.texts() })
        return server
    }

    /**
     * Issues a card as the organisation does (cards outlive a test): sector 2 keyed with its card
     * key, sector 10 keyed from [keyFrom]'s number as the terminal keys it (blank when null), block
     * 41 holding [balance] fen.
     */
    fun issue(uid: String, balance: Int = 0, keyFrom: String? = uid) {
        val reader = ReadCardApi(RuntimeEnvironment.getApplication()) { _, _, _ -> }
        reader.startReadCard()
        ReadCardApi.present(uid)
        reader.cardWriteBlockWithPwd(11, trailer("KYTR01".toByteArray()), FF, 1)
        val key = keyFrom?.let { keyOf(it) } ?: FF
        val old = listOf(FF, keyOf(uid), key).first { reader.cardverifyPwd(it, 10, 1) == 0 }
        reader.cardWriteBlockWithPwd(43, trailer(key), old, 1)
        val block = ByteArray(16).also { for (i in 0..2) it[i] = (balance shr i * 8).toByte() }
        assertTrue(reader.cardWriteBlockWithPwd(41, block, key, 1) == 0)
        reader.stopReadCard()
    }

    /** The key the terminal derives from the card's number for sector 10. */
    fun keyOf(uid: String): ByteArray =
        CardVerifyUtil.verify(ByteArray(6), MyHexUtil.hexStringToBytes(uid.chunked(2).reversed().joinToString("")))

    private fun trailer(key: ByteArray) = key + MyHexUtil.hexStringToBytes("FF078069") + key

    /** The balance on the card, fen, in [block]. */
    fun balance(uid: String, block: Int = 41): Int =
        ReadCardApi.peek(uid, block)!!.let { (it[0].toInt() and 0xFF) or (it[1].toInt() and 0xFF shl 8) or (it[2].toInt() and 0xFF shl 16) }

    /** The screen's tip (its last text). */
    fun tip(): String = Host.texts().lastOrNull() ?: ""

    /** Holds the card on the reader, presenting it again as the reader would, until [done]. */
    fun hold(uid: String, done: () -> Boolean): Boolean =
        Host.until { done() || run { ReadCardApi.present(uid); false } }
}
