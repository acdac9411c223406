package com.ky.transfer

import android.view.KeyEvent
import com.ky.transfer.acts.LaunchAct
import com.ky.transfer.acts.MainAct
import com.ky.transfer.acts.SettingAct
import com.ky.transfer.acts.SettingNetworkAct
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Starts the program here (README, Start): the back-end stand-in, then the app from its launcher
 * screen under Robolectric. As on a new device, the first login goes to the built-in address and
 * fails; the address is then typed into the network settings (long press on the icon), and a tap on
 * the tip retries. Prints what each screen shows as it changes, until the main screen has shown for
 * a while. Not a test: run it by name.
 */
@RunWith(RobolectricTestRunner::class)
class StartRunner {
    private var shown = ""

    private fun watch(ms: Long, until: () -> Boolean = { false }) {
        Host.until(ms) {
            val now = "${Host.top?.javaClass?.simpleName}: ${Host.texts().joinToString(" | ")}"
            if (now != shown) println(now.also { shown = it })
            until()
        }
    }

    @Test
    fun start() {
        val server = Host.startServer()
        println("back-end stand-in: ${server.baseUrl}")
        val launch = Host.start(LaunchAct::class.java)
        watch(20_000) { launch.bindingView.tvContent.text.endsWith("点击重试") }
        launch.bindingView.ivIcon.performLongClick()
        watch(2_000) { Host.top is SettingAct }
        (Host.top as SettingAct).bindingView.rlNetwork.performClick()
        watch(2_000) { Host.top is SettingNetworkAct }
        (Host.top as SettingNetworkAct).bindingView.run {
            etServiceIp.setText(server.baseUrl)
            layoutTop.ivBack.performClick()
        }
        watch(2_000) { Host.top is SettingAct }
        Host.top!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ESCAPE))
        watch(2_000) { Host.top is LaunchAct }
        launch.bindingView.tvContent.performClick()
        watch(30_000) { Host.top is MainAct }
        watch(10_000)
        server.stop()
    }
}
