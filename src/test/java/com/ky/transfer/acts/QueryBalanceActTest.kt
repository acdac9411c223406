package com.ky.transfer.acts

import com.huayi.usbcard.ReadCardApi
import com.ky.transfer.Host
import com.ky.transfer.acts.Cards.LISI
import com.ky.transfer.acts.Cards.ZHANGSAN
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
 * Balance query from the main screen; online for a card with an account, else from the card.
 */
@RunWith(RobolectricTestRunner::class)
class QueryBalanceActTest {
    private var server: BackendServer? = null

    @After
    fun tearDown() {
        server?.stop()
    }

    private fun open() {
        (Host.top as MainAct).bindingView.btnCheckMoney.performClick()
        assertTrue(Host.until { Host.top is QueryBalanceAct })
    }

    @Test
    fun waterCardShowsOnlineOrOnCardBalance() {
        server = Cards.startToMain { it.state.equipments.single().equipmentModel = "3" }
        Cards.issue(ZHANGSAN, 0)
        Cards.issue(LISI, 2345)
        Cards.issue(Cards.SEVEN, 1234)
        val block40 = ReadCardApi.peek(LISI, 40)
        open()
        assertEquals("请刷水卡", tip())
        // The card was issued with 0, so the 12 yuan shown can only come from the back-end
        // account.
        assertTrue(hold(ZHANGSAN) { tip() == "当前水卡余额12元" })
        // 2345 on the card is shown as 23.45 yuan.
        assertTrue(hold(LISI) { tip() == "当前水卡余额23.45元" })
        assertEquals(2345, Cards.balance(LISI, 42))
        // Blocks 40 and 42 still hold what was issued, so a query writes nothing back to the card.
        assertArrayEquals(block40, ReadCardApi.peek(LISI, 40))
        // a card with a 7-byte UID
        assertTrue(hold(Cards.SEVEN) { tip() == "当前水卡余额12.34元" })
    }

    @Test
    fun otherEquipmentModelRefusesTheCard() {
        server = Cards.startToMain()
        Cards.issue(ZHANGSAN, 0)
        open()
        assertEquals("请刷电卡", tip())
        // Under another model, the same card is refused as invalid.
        assertTrue(hold(ZHANGSAN) { tip() == "无效卡，请重试" })
    }
}
