package com.ky.transfer.acts

import com.ky.transfer.Host
import com.ky.transfer.base.BaseApp
import com.ky.transfer.db.ObjectBox
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer
import java.io.File

/**
 * A fresh start logs the device in against the back-end stand-in and reaches the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchActTest {
    private var server: BackendServer? = null

    @After
    fun tearDown() {
        server?.stop()
    }

    private fun start(serial: String): LaunchAct {
        server = Host.startServer(serial).also { Host.saveAddress(it) }
        return Host.start(LaunchAct::class.java)
    }

    @Test
    fun freshStartReachesMainWithDeviceNameAndStoresEquipmentAndToken() {
        start(Host.SERIAL)
        assertTrue(Host.until { Host.top is MainAct })
        assertTrue(Host.until { "一号转账机" in Host.texts() })
        assertEquals("KT2024000001", ObjectBox.boxEquipment.all.single().equipmentNumber)
        // Exactly 3 of the stored meal types are enabled after login.
        assertEquals(3, ObjectBox.boxMealType.all.count { it.isEnable })
        assertTrue(BaseApp.deviceToken in server!!.state.tokens)
    }

    @Test
    fun newerVersionIsDownloadedAndHandedToTheBoard() {
        Host.startServer().also { server = it; Host.saveAddress(it) }.state.version.softwareCode = "24"
        Host.start(LaunchAct::class.java)
        assertTrue(Host.until { BaseApp.vm.boardAPI!!.installs.isNotEmpty() })
        val apk = File(BaseApp.vm.boardAPI!!.installs.single())
        // The installed file's name carries that code, so a match ties the install to this
        // version.
        assertTrue(apk.name.endsWith("_24.apk") && apk.length() > 0)
    }

    @Test
    fun deviceNotActivatedStaysOnLaunchWithTip() {
        val act = start("KT2024000009")
        assertTrue(Host.until { act.bindingView.tvContent.text.toString() == "当前不可用，设备未激活" })
        assertTrue(ObjectBox.boxEquipment.all.isEmpty())
    }
}
