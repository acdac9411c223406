/*
 * Drives the password, settings, network, face and system parameter screens through Host, which
 * starts activities, tracks the top one and polls until a condition holds. Tests that need a
 * back-end start one through server(), and tearDown stops every one of them. toMain also logs in
 * from the launch screen first. Input goes in as clicks, setText calls or key events sent to the
 * top activity. Results are read back from ObjectBox boxes, the latest toast, Host.texts() and the
 * board API held by BaseApp.vm.
 */
package com.ky.transfer.acts

import android.os.Build
import android.view.KeyEvent
import com.ky.transfer.Host
import com.ky.transfer.R
import com.ky.transfer.base.BaseApp
import com.ky.transfer.db.LocalEntity
import com.ky.transfer.db.ObjectBox
import com.ky.transfer.db.SettingFaceParameterEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.BackendServer

/**
 * The password screen, the settings menu and the network, face and system
 * parameter screens, against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Every back-end started in a test, kept so tearDown can stop each one even when an assertion
     * fails midway.
     */
    private val servers = ArrayList<BackendServer>()

    @After
    fun tearDown() {
        servers.forEach { it.stop() }
    }

    /**
     * Starts a back-end and records it; callers that want requests sent to it also pass it to
     * Host.saveAddress.
     */
    private fun server() = Host.startServer().also { servers += it }

    /** Logs the device in from the launcher screen, as the app does, up to the main screen. */
    private fun toMain(): BackendServer {
        // The address is saved before the launch screen starts, so its login goes to this server.
        val server = server().also { Host.saveAddress(it) }
        Host.start(LaunchAct::class.java)
        assertTrue(Host.until { Host.top is MainAct })
        return server
    }

    /**
     * Sends each code as a down event, then an up event, to whichever activity is on top at that
     * moment; Host.top must not be null.
     */
    private fun key(vararg codes: Int) = codes.forEach {
        Host.top!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, it))
        Host.top!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, it))
    }

    /**
     * Maps each character to a key code by its offset from KEYCODE_0, which relies on KEYCODE_0 to
     * KEYCODE_9 being consecutive; "42" becomes KEYCODE_4, KEYCODE_2. The text must hold only
     * digits.
     */
    private fun digits(text: String) = key(*text.map { KeyEvent.KEYCODE_0 + (it - '0') }.toIntArray())

    /**
     * Text of the most recent toast shown in this test, or null when none was shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun passwordByButtonOrKeysOpensSettings() {
        // Tries two routes to settings. The first is a long press on the main screen's centre
        // area, then the confirm button. The second is the hardware keys on a password screen
        // started directly.
        toMain()
        (Host.top as MainAct).bindingView.llCenter.performLongClick()
        assertTrue(Host.until(2_000) { Host.top is PasswordAct })
        (Host.top as PasswordAct).bindingView.run {
            etPassword.setText("68686998")
            btnConfirm.performClick()
        }
        assertTrue(Host.until(2_000) { Host.top is SettingAct })
        // Settings must close back to the main screen before the key route starts.
        Host.top!!.finish()
        assertTrue(Host.until(2_000) { Host.top is MainAct })

        val act = Host.start(PasswordAct::class.java)
        // Nine digits are typed and Del removes the last, so the field holds the eight-digit
        // password when Enter submits it.
        digits("686869980")
        key(KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_ENTER)
        assertEquals("68686998", act.bindingView.etPassword.text.toString())
        assertTrue(Host.until(2_000) { Host.top is SettingAct })
    }

    @Test
    fun settingRowsOpenTheirScreensAndBackCloses() {
        server().also { Host.saveAddress(it) }
        val setting = Host.start(SettingAct::class.java)
        // Each settings row is paired with the screen class that clicking it should open.
        val rows = mapOf(
            setting.bindingView.rlNetwork to SettingNetworkAct::class.java,
            setting.bindingView.rlFace to SettingFaceAct::class.java,
            setting.bindingView.rlParameter to SettingSystemParameterAct::class.java,
            setting.bindingView.rlClearBalance to ClearBalanceAct::class.java,
            setting.bindingView.rlQuick to QuickTransfersAct::class.java,
        )
        for ((row, screen) in rows) {
            row.performClick()
            // The screen's simple name is the assertion message, so a failure names the row that
            // broke.
            assertTrue(screen.simpleName, Host.until(2_000) { screen.isInstance(Host.top) })
            Host.top!!.finish()
            // This is an identity check: the same settings instance must be back on top, not a new
            // one, before the next row is clicked.
            assertTrue(Host.until(2_000) { Host.top === setting })
        }
        // Escape closes settings, and the top bar's back arrow does the same on a fresh instance.
        key(KeyEvent.KEYCODE_ESCAPE)
        assertTrue(setting.isFinishing)
        val again = Host.start(SettingAct::class.java)
        again.bindingView.layoutTop.ivBack.performClick()
        assertTrue(again.isFinishing)
    }

    @Test
    fun networkAddressIsShownSavedAndUsedByLaterRequests() {
        // The first server is stopped at once, so its address is one no login can reach, while
        // live stays reachable.
        val dead = server().also { it.stop() }
        val live = server()
        // With the unreachable address saved, the launch screen's login fails and ends in its
        // retry prompt, recognised by the trailing text of tvContent.
        ObjectBox.putLocalEntity(LocalEntity(baseUrl = dead.baseUrl, servicePort = "80"))
        val launch = Host.start(LaunchAct::class.java)
        assertTrue(Host.until { launch.bindingView.tvContent.text.endsWith("点击重试") })
        // A long press on the launch icon opens settings even though no login succeeded.
        launch.bindingView.ivIcon.performLongClick()
        assertTrue(Host.until(2_000) { Host.top is SettingAct })
        (Host.top as SettingAct).bindingView.rlNetwork.performClick()
        assertTrue(Host.until(2_000) { Host.top is SettingNetworkAct })
        (Host.top as SettingNetworkAct).bindingView.run {
            // The network screen must show the saved address and port before they are edited.
            assertEquals(dead.baseUrl, etServiceIp.text.toString())
            assertEquals("80", etServicePort.text.toString())
            etServiceIp.setText(live.baseUrl)
            etServicePort.setText("8080")
            // Leaving by the back arrow is what saves the fields; single() below also proves the
            // save replaced the record rather than adding a second one.
            layoutTop.ivBack.performClick()
        }
        assertTrue(Host.until(2_000) { Host.top is SettingAct })
        assertEquals(live.baseUrl, ObjectBox.boxLocal.all.single().baseUrl)
        assertEquals("8080", ObjectBox.boxLocal.all.single().servicePort)
        key(KeyEvent.KEYCODE_ESCAPE)
        assertTrue(Host.until(2_000) { Host.top is LaunchAct })
        // Tapping the launch text retries the login, which now reaches live; the device token
        // appearing in live's tokens shows the new address is used.
        launch.bindingView.tvContent.performClick()
        assertTrue(Host.until { Host.top is MainAct })
        assertTrue(BaseApp.deviceToken in live.state.tokens)
    }

    @Test
    fun faceParametersAreShownAndSavedOnBack() {
        // with no record yet, what is entered is saved as a new one
        Host.start(SettingFaceAct::class.java).bindingView.run {
            // With no stored record, the same value goes into all three fields, and back saves
            // them as a new record, checked through faceMinThreshold.
            listOf(et1, et2, et3).forEach { it.setText("60") }
            layoutTop.ivBack.performClick()
        }
        assertEquals(60, ObjectBox.boxStFaceParameter.all.single().faceMinThreshold)
        ObjectBox.boxStFaceParameter.removeAll()
        // Floats show with one decimal ("70.0") and the int without ("200"). A rotation of 90
        // checks the 90 radio button. This record sets no front-camera flag, and the back camera
        // must show as checked.
        ObjectBox.boxStFaceParameter.put(SettingFaceParameterEntity(searchThreshold = 70f, livenessThreshold = 50f,
            faceMinThreshold = 200, cameraPreviewRotation = 90))
        val act = Host.start(SettingFaceAct::class.java)
        act.bindingView.run {
            assertEquals(listOf("70.0", "50.0", "200"), listOf(et1, et2, et3).map { it.text.toString() })
            assertEquals(R.id.rb_camera_back, rgCamera.checkedRadioButtonId)
            assertEquals(R.id.rb_preview_rotation_90, rgPreviewRotation.checkedRadioButtonId)
            rgCamera.check(R.id.rb_camera_front)
            rgPreviewRotation.check(R.id.rb_preview_rotation_270)
            et1.setText("80")
            layoutTop.ivBack.performClick()
        }
        assertTrue(act.isFinishing)
        val saved = ObjectBox.boxStFaceParameter.all.single()
        // The saved record keeps the untouched 50 and 200 and takes the new camera, rotation and
        // first threshold; single() shows it was updated in place.
        assertEquals(listOf(true, 80f, 50f, 200, 270), saved.run {
            listOf(isFrontCamera, searchThreshold, livenessThreshold, faceMinThreshold, cameraPreviewRotation) })
    }

    @Test
    fun systemParametersShownSavedAndVersionChecked() {
        // toMain logs the device in, so the version check has a server to ask.
        val server = toMain()
        val act = Host.start(SettingSystemParameterAct::class.java)
        act.bindingView.run {
            // The shown texts must include the device serial, the software version and the OS
            // release, among others.
            assertTrue(Host.texts().containsAll(listOf("设备编号：" + Host.SERIAL, "软件版本：V1.3.1",
                "固件版本：V" + Build.VERSION.RELEASE, "人脸库：0", "人脸算法版本：未激活")))
            assertTrue(rb2.isChecked)
            assertEquals("5", etCustomAmount.text.toString())
            // Switching the status bar on must reach the board API at once, which records 1 for
            // shown.
            scShowBar.isChecked = true
            assertEquals(1, BaseApp.vm.boardAPI!!.statusBar)
            // the back-end offers the installed version
            shadowOf(act.packageManager).getInternalMutablePackageInfo(act.packageName).setLongVersionCode(24)
            server.state.version.softwareCode = "24"
            btnCheckUpdate.performClick()
            // Waits up to 5 s for the expected toast and for the button to be enabled again.
            assertTrue(Host.until(5_000) { toast() == "当前已是最新版本" && btnCheckUpdate.isEnabled })
            rb3.isChecked = true
            etCustomAmount.setText("8")
        }
        key(KeyEvent.KEYCODE_ESCAPE)
        assertTrue(act.isFinishing)
        // Escape saves on close: the third wallet choice is stored as "3", and the custom amount 8
        // is stored as "800", i.e. times 100.
        assertEquals(listOf("3", "800"), ObjectBox.boxLocal.all.single().run { listOf(payWallet, fixedAmount) })
    }

    @Test
    fun refusals() {
        // a wrong password, and Del on the hardware keys
        val server = toMain()
        // The password screen is started over the main screen, so a wrong entry must leave it on
        // top.
        val password = Host.start(PasswordAct::class.java)
        digits("1234")
        // 1234 followed by Del leaves 123, which Enter and then the confirm button both reject
        // with the same tip.
        key(KeyEvent.KEYCODE_DEL)
        assertEquals("123", password.bindingView.etPassword.text.toString())
        key(KeyEvent.KEYCODE_ENTER)
        assertEquals("密码错误请重新输入！", password.bindingView.tvTip.text.toString())
        password.bindingView.btnConfirm.performClick()
        assertEquals("密码错误请重新输入！", password.bindingView.tvTip.text.toString())
        assertTrue(Host.top === password)

        // an empty server address stays on the screen, nothing saved
        val network = Host.start(SettingNetworkAct::class.java)
        // Clearing the address and pressing back shows a toast, keeps the screen open and leaves
        // the stored address as the login saved it.
        network.bindingView.etServiceIp.setText("")
        network.bindingView.layoutTop.ivBack.performClick()
        assertEquals("服务器IP地址不能为空", toast())
        assertFalse(network.isFinishing)
        assertEquals(server.baseUrl, ObjectBox.boxLocal.all.single().baseUrl)
        network.finish()
        Host.step()

        // an empty face threshold stays on the screen, nothing saved
        val face = Host.start(SettingFaceAct::class.java)
        face.bindingView.et1.setText("99")
        // One field filled and one left empty: the empty one blocks the save, so searchThreshold
        // keeps its stored 70 rather than taking the 99.
        face.bindingView.et2.setText("")
        face.bindingView.layoutTop.ivBack.performClick()
        assertEquals("人脸参数设置不能为空，必须为具体数值", toast())
        assertFalse(face.isFinishing)
        assertEquals(70f, ObjectBox.boxStFaceParameter.all.single().searchThreshold)
        face.finish()
        Host.step()

        // a newer version is downloaded and refused: the package is not this app's
        server.state.version.softwareCode = "24"
        val system = Host.start(SettingSystemParameterAct::class.java)
        system.bindingView.btnCheckUpdate.performClick()
        assertTrue(Host.until(10_000) { system.bindingView.btnCheckUpdate.text == "安装包校验失败，点击重试" })
        assertTrue(system.bindingView.btnCheckUpdate.isEnabled)
        assertTrue(BaseApp.vm.boardAPI!!.installs.isEmpty())
    }
}
