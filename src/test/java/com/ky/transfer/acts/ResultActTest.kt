/*
 * Checks that the result screen, opened by sending a route with a balance string through the
 * router, shows that string and later finishes on its own. forwardToResult does the routing and
 * catches the intent the application would have started. It then builds the activity from that
 * intent, so both tests read the same extras the route carries.
 */
package com.ky.transfer.acts

import android.os.Looper
import com.ky.transfer.router.RouterPath
import com.xiaojinzi.component.impl.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The result screen, reached through the router with the new card balance.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ResultActTest {

    private fun forwardToResult(balance: String): ResultAct {
        val app = RuntimeEnvironment.getApplication()
        Router.with(app).hostAndPath(RouterPath.app_result).putString("balance", balance).forward()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ResultAct::class.java.name, intent.component?.className)
        // setup() takes the activity through create, start and resume, so its binding is filled
        // before the tests read it.
        return Robolectric.buildActivity(ResultAct::class.java, intent).setup().get()
    }

    @Test
    fun forwardedBalanceIsShown() {
        assertEquals("150.00", forwardToResult("150.00").bindingView.tvBalance.text.toString())
    }

    @Test
    fun screenClosesItselfAfter30Seconds() {
        val act = forwardToResult("5.00")
        // Advances the main looper's clock by 30 seconds and runs the messages due in that span,
        // so a delayed close fires without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertTrue(act.isFinishing)
    }
}
