package com.ky.transfer.acts

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.huayi.usbcard.ReadCardApi
import com.ky.transfer.Host
import com.ky.transfer.db.ObjectBox
import com.ky.transfer.utils.MyHexUtil
import com.xiaojinzi.component.impl.Router
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import rxhttp.wrapper.utils.GsonUtil
import server.BackendServer

/**
 * Transfer by card from the main screen's first button (face off, the licence being
 * refused), with cards on the card reader stand-in and users and wallets from the back-end stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CardTransferTest {
    private lateinit var server: BackendServer

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun cardTransferWritesTheCardAndShowsTheResult() {
        server = Cards.startToMain()
        Cards.issue(LI, balance = 3800)
        identify(LI)
        val confirm = top<ConfirmInfoAct>()
        assertTrue(Host.until { confirm.bindingView.btnConfirm.isEnabled })
        assertTrue(Host.texts().containsAll(listOf("李四", "一班", "可转账余额：45元")))
        confirm.bindingView.btnConfirm.performClick()
        val charge = top<ChargeAct>()
        assertEquals(listOf("5", "10"), amounts(charge))
        choose(charge, "10")
        charge.bindingView.btnConfirm.performClick()
        top<WriteCardAct>()
        assertTrue(present(LI) { Host.top is ResultAct })
        assertEquals("48", (Host.top as ResultAct).bindingView.tvBalance.text.toString())

        val block = ReadCardApi.peek(LI, 41)!!
        assertEquals(4800, Cards.balance(LI))
        assertArrayEquals(block, ReadCardApi.peek(LI, 42))
        val hex = MyHexUtil.parseByte2HexStr(block)
        val record = ObjectBox.boxFailRecord.all.single()
        assertEquals("01", hex.substring(6, 8))
        assertTrue(hex.substring(8, 21).toLong() - record.timestamp in 0..30_000)
        assertEquals(MyHexUtil.makeCheckSum(hex.substring(0, 30)), hex.substring(30))
        assertTrue(record.isSuccess)
        assertEquals(3500L, server.state.user(1002)!!.wallet.amount1)
        Host.step(30_000)
        assertTrue(Host.until(1_000) { Host.top is MainAct })
    }

    @Test
    fun identificationAndChargeBranches() {
        server = Cards.startToMain()
        // cards the organisation issued to nobody stored here, with a 4-byte and a 7-byte UID
        for (uid in listOf("0A0B0C0D", Cards.SEVEN)) {
            Cards.issue(uid)
            identify(uid) { "未查询到用户" in Host.texts() }
            Host.step(30_000)
            assertTrue(Host.until(1_000) { Host.top is MainAct })
        }

        // 张三's card has an online account of 12.00 yuan: one swipe, credited online ("1")
        Cards.issue(ZHANG, keyFrom = null)
        identify(ZHANG)
        var charge = charge()
        assertEquals("1200", charge.cardBalance)
        assertEquals(listOf("5", "10", "15", "20"), amounts(charge))
        charge.bindingView.btnConfirm.performClick()
        assertEquals("请选择金额", dialogText())
        choose(charge, "5")
        charge.bindingView.btnConfirm.performClick()
        assertEquals("17.00", top<ResultAct>().bindingView.tvBalance.text.toString())
        assertEquals(1700L, server.state.cardAccount("1144201745")!!.balance)
        assertEquals(11500L, server.state.user(1001)!!.wallet.amount1)
        back()

        // 王五 holds 3 yuan
        Cards.issue(WANG)
        identify(WANG)
        charge = charge()
        choose(charge, "5")
        charge.bindingView.btnConfirm.performClick()
        assertEquals("余额不足", dialogText())
        assertTrue(server.state.payments.none { it.userId == 1003L })
        back()

        // the back-end refuses ("0") with its message: 李四 was deleted meanwhile
        Cards.issue(LI)
        identify(LI)
        charge = charge()
        server.state.deleteUser(1002)
        choose(charge, "5")
        charge.bindingView.btnConfirm.performClick()
        assertTrue(Host.until { dialogText() == "卡片未登记" })
        assertTrue(Host.top is ChargeAct)
    }

    @Test
    fun writeCardKeysBlankCardsAndKeepsUnwrittenAmounts() {
        server = Cards.startToMain()
        val wang = GsonUtil.toJson(ObjectBox.boxUser.get(1003))
        // as after road pay "2": a card keyed otherwise is refused and the amount stays unwritten
        Cards.issue("0F0E0D0C", keyFrom = LI)
        forward("app/writeCard", "data" to wang, "amount" to "300", "chargeType" to "2", "type" to "0")
        top<WriteCardAct>()
        assertTrue(present("0F0E0D0C") { "空白卡验证失败，卡片无效" in Host.texts() })
        assertFalse(ObjectBox.boxFailRecord.all.single().isSuccess)
        back()

        // the next confirmation writes the unwritten amount first, onto a card with a blank sector 10
        forward("app/confirmInfo", "data" to wang, "chargeType" to "2", "balance" to "0")
        val confirm = top<ConfirmInfoAct>()
        assertTrue(Host.until { confirm.bindingView.btnConfirm.isEnabled })
        assertTrue("上次未写卡金额3元" in Host.texts())
        confirm.bindingView.btnConfirm.performClick()
        val write = top<WriteCardAct>()
        assertEquals("1" to "300", write.type to write.amount)
        // a blank card (7-byte UID) is found, then 王五's blank card is presented and keyed as its own
        Cards.issue(Cards.SEVEN, keyFrom = null)
        Cards.issue(WANG, keyFrom = null)
        assertTrue(present(Cards.SEVEN) { "空白卡，正在寻卡" in Host.texts() })
        assertTrue(present(WANG) { "加密成功，即将写卡" in Host.texts() })
        assertTrue(present(WANG) { Host.top is ResultAct })
        assertEquals("3", (Host.top as ResultAct).bindingView.tvBalance.text.toString())
        assertArrayEquals(Cards.keyOf(WANG), ReadCardApi.peek(WANG, 43)!!.copyOf(6))
        assertEquals(300, Cards.balance(WANG))
        assertTrue(ObjectBox.boxFailRecord.all.single().isSuccess)
    }

    /** From the main screen's first button, presents the card until [done] (the confirm screen). */
    private fun identify(uid: String, done: () -> Boolean = { Host.top is ConfirmInfoAct }) {
        top<MainAct>().bindingView.btnStart.performClick()
        top<FaceIdentifyAct>()
        assertTrue(present(uid, done))
    }

    /** Confirms on the confirm screen once its wallet query is done; the charge screen. */
    private fun charge(): ChargeAct {
        val confirm = top<ConfirmInfoAct>()
        assertTrue(Host.until { confirm.bindingView.btnConfirm.isEnabled })
        confirm.bindingView.btnConfirm.performClick()
        return top()
    }

    /** Presents the card (up to three swipes, as a person would retry) until [done]. */
    private fun present(uid: String, done: () -> Boolean) =
        (1..3).any { ReadCardApi.present(uid); Host.until(2_000, done) }

    private fun forward(path: String, vararg extras: Pair<String, String>) {
        val router = Router.with(RuntimeEnvironment.getApplication()).hostAndPath(path)
        extras.forEach { router.putString(it.first, it.second) }
        router.forward()
        Host.step()
    }

    private fun back() {
        Host.top!!.finish()
        assertTrue(Host.until { Host.top is MainAct })
    }

    private inline fun <reified T : Activity> top(): T {
        assertTrue(Host.until { Host.top is T })
        return Host.top as T
    }

    @Suppress("UNCHECKED_CAST")
    private fun amounts(charge: ChargeAct) = (charge.bindingView.rvGrid.adapter as BaseQuickAdapter<String, *>).data.toList()

    private fun choose(charge: ChargeAct, amount: String) {
        Host.step()
        charge.bindingView.rvGrid.findViewHolderForAdapterPosition(amounts(charge).indexOf(amount))!!.itemView.performClick()
    }

    private fun dialogText() = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    companion object {
        const val ZHANG = Cards.ZHANGSAN
        const val LI = Cards.LISI
        const val WANG = Cards.WANGWU
    }
}
