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

    private val FF = ByteArray(6) { -1 }

    /** Starts the back-end stand-in ([prepare] may change its records first) and the app up to MainAct. */
    fun startToMain(prepare: (BackendServer) -> Unit = {}): BackendServer {
        val server = Host.startServer().also(prepare).also { Host.saveAddress(it) }
        Host.start(LaunchAct::class.java)
        assertTrue(Host.until { Host.top is MainAct })
        assertTrue(Host.until { ObjectBox.boxUser.count() == 4L && ObjectBox.boxOrganKey.count() == 1L && "在线" in Host.texts() })
        return server
    }

    /** Sector 2 keyed with the organ key; sector 10 keyed with the card's own key, [balance] fen in block 41. */
    fun issue(uid: String, balance: Int) {
        val api = ReadCardApi(RuntimeEnvironment.getApplication()) { _, _, _ -> }
        api.startReadCard()
        ReadCardApi.present(uid)
        val key = CardVerifyUtil.verify(ByteArray(6), MyHexUtil.hexStringToBytes(uid.chunked(2).reversed().joinToString("")))
        // a card issued by an earlier test keeps its keys: these writes then fail and change nothing
        api.cardWriteBlockWithPwd(11, trailer("KYTR01".toByteArray()), FF, 1)
        api.cardWriteBlockWithPwd(43, trailer(key), FF, 1)
        val data = ByteArray(16).also { it[0] = balance.toByte(); it[1] = (balance shr 8).toByte(); it[2] = (balance shr 16).toByte() }
        assertTrue(api.cardWriteBlockWithPwd(41, data, key, 1) == 0)
        api.stopReadCard()
    }

    private fun trailer(key: ByteArray) = ByteArray(16) { -1 }.also {
        key.copyInto(it)
        key.copyInto(it, 10)
        it[6] = -1; it[7] = 0x07; it[8] = 0x80.toByte(); it[9] = 0x69
    }

    /** The balance on the card, fen, in [block]. */
    fun balance(uid: String, block: Int = 41): Int =
        ReadCardApi.peek(uid, block)!!.let { (it[0].toInt() and 0xFF) or (it[1].toInt() and 0xFF shl 8) or (it[2].toInt() and 0xFF shl 16) }

    /** The screen's tip (its last text). */
    fun tip(): String = Host.texts().lastOrNull() ?: ""

    /** Holds the card on the reader, presenting it again as the reader would, until [done]. */
    fun hold(uid: String, done: () -> Boolean): Boolean =
        Host.until { done() || run { ReadCardApi.present(uid); false } }
}
