package com.ky.transfer.acts

import com.huayi.usbcard.ReadCardApi
import com.ky.transfer.Host
import com.ky.transfer.acts.Cards.WANGWU
import com.ky.transfer.acts.Cards.ZHANGSAN
import com.ky.transfer.acts.Cards.ZHAOLIU
import com.ky.transfer.acts.Cards.hold
import com.ky.transfer.acts.Cards.tip
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer

/**
 * Quick transfers (opened from the settings); the whole of wallet 1 goes to the card.
 */
@RunWith(RobolectricTestRunner::class)
class QuickTransfersActTest {
    private var server: BackendServer? = null

    @After
    fun tearDown() {
        server?.stop()
    }

    private fun open() {
        Host.start(SettingAct::class.java).bindingView.rlQuick.performClick()
        assertTrue(Host.until { Host.top is QuickTransfersAct })
    }

    @Test
    fun wholeWalletIsWrittenOntoTheCardOrCreditedOnline() {
        server = Cards.startToMain { it.state.user(1001)!!.wallet.amount1 = 2000 }
        Cards.issue(WANGWU, 1000)
        Cards.issue(ZHANGSAN, 0)
        open()
        assertTrue(hold(WANGWU) { "写卡成功\n余额" in tip() })
        assertEquals("卡号：0067305985写卡成功\n余额：13.00元", tip())
        assertEquals(1300, Cards.balance(WANGWU))
        assertTrue(hold(ZHANGSAN) { "1144201745写卡成功\n余额" in tip() })
        assertEquals("卡号：1144201745写卡成功\n余额：32.00元", tip())
        assertEquals(listOf(0L, 0L), listOf(1003L, 1001L).map { server!!.state.user(it)!!.wallet.amount1 })
    }

    @Test
    fun emptyOrOverLimitWalletIsRefused() {
        server = Cards.startToMain()
        Cards.issue(ZHAOLIU, 0)
        Cards.issue(ZHANGSAN, 0)
        Cards.issue(WANGWU, 0)
        open()
        assertTrue(hold(ZHAOLIU) { tip() == "账户无可用余额" })
        // the back-end has no wallet for 王五 (it no longer knows him); the next card is still read
        server!!.state.users.removeAll { it.id == 1003L }
        assertTrue(hold(WANGWU) { tip() == "无钱包数据" })
        assertTrue(hold(ZHANGSAN) { tip() == "账户余额超限，无法转账" })
        // a card with a 7-byte UID is read; no user holds it
        assertTrue(hold(Cards.SEVEN) { tip() == "未查询到对应用户" })
        assertTrue(server!!.state.payments.isEmpty())
    }

    @Test
    fun aBlankCardIsKeyedFromItsOwnNumber() {
        server = Cards.startToMain()
        Cards.issue(WANGWU, keyFrom = null)
        Cards.issue("C0FFEE03", keyFrom = null)
        open()
        // the paid card is found blank, then another blank card is presented and keyed
        assertTrue(hold(WANGWU) { tip() == "空白卡，正在寻卡" })
        assertTrue(ReadCardApi.present("C0FFEE03"))
        assertTrue(Host.until { tip() == "空白卡加密成功，即将写卡" })
        assertArrayEquals(Cards.keyOf("C0FFEE03"), ReadCardApi.peek("C0FFEE03", 43)!!.copyOf(6))
        // the paid card is keyed in turn and written
        assertTrue(hold(WANGWU) { "写卡成功" in tip() })
        assertEquals(300, Cards.balance(WANGWU))
    }
}
