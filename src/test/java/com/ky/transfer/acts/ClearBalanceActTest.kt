package com.ky.transfer.acts

import com.ky.transfer.Host
import com.ky.transfer.acts.Cards.LISI
import com.ky.transfer.acts.Cards.SEVEN
import com.ky.transfer.acts.Cards.hold
import com.ky.transfer.acts.Cards.tip
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer

/**
 * Clear balance (opened from the settings); a presented card's balance becomes 0.
 */
@RunWith(RobolectricTestRunner::class)
class ClearBalanceActTest {
    /**
     * Nullable, so tearDown can skip stopping when the test fails before a server is started.
     */
    private var server: BackendServer? = null

    @After
    fun tearDown() {
        server?.stop()
    }

    @Test
    fun presentedCardBalanceIsCleared() {
        server = Cards.startToMain()
        Cards.issue(LISI, 2345)
        Host.start(SettingAct::class.java).bindingView.rlClearBalance.performClick()
        assertTrue(Host.until { Host.top is ClearBalanceAct })
        assertTrue(hold(LISI) { "余额清零成功！" in tip() })
        // hold only waits until the tip contains the success text; this checks the whole text,
        // card number line included.
        assertEquals("卡号：3569595041\n余额清零成功！", tip())
        assertEquals(listOf(0, 0), listOf(Cards.balance(LISI, 41), Cards.balance(LISI, 42)))
        // a card with a 7-byte UID too
        Cards.issue(SEVEN, 1000)
        // Issued with 1000 while the screen is open; holding it ends only once its balance reads
        // 0.
        assertTrue(hold(SEVEN) { Cards.balance(SEVEN) == 0 })
    }
}
