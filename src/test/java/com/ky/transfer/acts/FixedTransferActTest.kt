package com.ky.transfer.acts

import com.huayi.usbcard.ReadCardApi
import com.ky.transfer.Host
import com.ky.transfer.acts.Cards.LISI
import com.ky.transfer.acts.Cards.UNKNOWN
import com.ky.transfer.acts.Cards.WANGWU
import com.ky.transfer.acts.Cards.ZHANGSAN
import com.ky.transfer.acts.Cards.hold
import com.ky.transfer.acts.Cards.tip
import com.ky.transfer.base.BaseApp
import com.ky.transfer.db.ObjectBox
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer

/**
 * Fixed transfer from the main screen; a presented card pays the fixed amount from the wallet
 * set in the system parameters.
 */
@RunWith(RobolectricTestRunner::class)
class FixedTransferActTest {
    private var server: BackendServer? = null

    @After
    fun tearDown() {
        server?.stop()
    }

    private fun open() {
        (Host.top as MainAct).bindingView.btnStart2.performClick()
        assertTrue(Host.until { Host.top is FixedTransferAct })
    }

    @Test
    fun fixedAmountIsWrittenOntoTheCardAndItsFailRecordKeptUntilWritten() {
        server = Cards.startToMain()
        // the system parameters: wallet 2, 3 yuan
        ObjectBox.putLocalEntity(BaseApp.vm.entityLocal!!.also { it.payWallet = "2"; it.fixedAmount = "300" })
        Cards.issue(LISI, 0)
        val block40 = ReadCardApi.peek(LISI, 40)
        open()
        assertTrue(Host.until { tip() == "将卡放到识别区自动转账一次3元" })
        assertTrue(hold(LISI) { ObjectBox.boxFailRecord.count() == 1L })
        val pay = server!!.state.payments.single()
        assertEquals(listOf("2", "2", 300L), listOf(pay.result, pay.walletType, pay.amount))
        // the card leaves before it is written; the next time it is written from the record alone
        (Host.top as FixedTransferAct).bindingView.layoutTop.ivBack.performClick()
        assertTrue(Host.until { Host.top is MainAct })
        open()
        assertTrue(hold(LISI) { "写卡成功" in tip() })
        assertEquals("卡号：3569595041写卡成功\n账户余额：3.00元\n水卡余额：3.00元", tip())
        assertEquals(300, Cards.balance(LISI))
        // the card's other blocks stay as issued
        assertArrayEquals(block40, ReadCardApi.peek(LISI, 40))
        assertTrue(ObjectBox.boxFailRecord.all.single().isSuccess)
        assertEquals(1, server!!.state.payments.size)
    }

    @Test
    fun cardAccountIsCreditedOnlineElseRefused() {
        server = Cards.startToMain()
        Cards.issue(ZHANGSAN, 0)
        Cards.issue(WANGWU, 0)
        Cards.issue(UNKNOWN, 0)
        Cards.issue(Cards.SEVEN, 0)
        open()
        assertTrue(hold(ZHANGSAN) { "水卡余额" in tip() })
        assertEquals("卡号：1144201745写卡成功\n账户余额：25.00元\n水卡余额：17.00元", tip())
        assertEquals(0, Cards.balance(ZHANGSAN))
        // a card with a 7-byte UID is read; no user holds it
        assertTrue(hold(Cards.SEVEN) { tip() == "未查询到对应用户" })
        assertTrue(hold(WANGWU) { tip() == "余额不足，无法转账" })
        assertTrue(hold(UNKNOWN) { tip() == "未查询到对应用户" })
        // a fixed amount of 8 yuan is more than the 6 yuan in 李四's wallet 2
        ObjectBox.putLocalEntity(BaseApp.vm.entityLocal!!.copy(fixedAmount = "800"))
        assertTrue(Host.until { tip() == "将卡放到识别区自动转账一次8元" })
        Cards.issue(LISI, 0)
        assertTrue(hold(LISI) { tip() == "余额不足，无法转账" })
        assertEquals(listOf("1"), server!!.state.payments.map { it.result })
    }

    @Test
    fun aBlankCardIsKeyedFromItsOwnNumber() {
        server = Cards.startToMain()
        Cards.issue("C0FFEE01", keyFrom = null)
        Cards.issue("C0FFEE02", keyFrom = null)
        open()
        // one blank card is found, then another is presented and keyed
        assertTrue(ReadCardApi.present("C0FFEE01"))
        assertTrue(Host.until { tip() == "空白卡，正在寻卡" })
        assertTrue(ReadCardApi.present("C0FFEE02"))
        assertTrue(Host.until { tip() == "空白卡加密成功，即将写卡" })
        assertArrayEquals(Cards.keyOf("C0FFEE02"), ReadCardApi.peek("C0FFEE02", 43)!!.copyOf(6))
        assertTrue(hold("C0FFEE02") { tip() == "未查询到对应用户" })
    }
}
