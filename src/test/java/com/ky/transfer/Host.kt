package com.ky.transfer

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ky.transfer.base.BaseApp
import com.ky.transfer.db.LocalEntity
import com.ky.transfer.db.ObjectBox
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBuild
import org.robolectric.util.ReflectionHelpers
import server.BackendServer
import java.time.Duration

/**
 * Does the host's part for the start runner and the job tests: the device's serial, the back-end
 * stand-in on this machine, and the screens the app asks for, started, resumed and closed as a
 * device would, while the main looper and its clock run.
 */
object Host {
    /** The device number that stubs/server/data.json knows. */
    const val SERIAL = "KT2024000001"

    private val screens = ArrayList<ActivityController<out Activity>>()

    /** The screen on top, or null when none is open. */
    val top: Activity? get() = screens.lastOrNull()?.get()

    fun startServer(serial: String = SERIAL): BackendServer {
        // the board reports its serial both ways: Build.getSerial() and the older Build.SERIAL
        ShadowBuild.setSerial(serial)
        ReflectionHelpers.setStaticField(Build::class.java, "SERIAL", serial)
        // a new process: no face engine, and the face licence is attempted again (and refused)
        BaseApp.mFacePassHandler = null
        BaseApp.setLocalGroupExist(false)
        ReflectionHelpers.setStaticField(BaseApp::class.java, "isRuned", false)
        return BackendServer.start("stubs/server/data.json")
    }

    /** Saves the server address in the local store, where the network settings screen keeps it. */
    fun saveAddress(server: BackendServer) {
        ObjectBox.putLocalEntity(LocalEntity(baseUrl = server.baseUrl))
    }

    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T {
        screens.lastOrNull()?.pause()?.stop()
        // a former test's screens are closed, so that their timers stop as with a closed app
        if (screens.any { it.get().application !== RuntimeEnvironment.getApplication() }) {
            screens.asReversed().forEach { it.destroy() }
            screens.clear()
        }
        val screen = Robolectric.buildActivity(cls, intent).setup()
        screens += screen
        return screen.get()
    }

    /** Runs [ms] of app time: the main looper with its clock, the screens asked for and closed. */
    fun step(ms: Long = 50) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        Thread.sleep(5)
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let {
            @Suppress("UNCHECKED_CAST")
            start(Class.forName(it.component!!.className) as Class<Activity>, it)
        }
        while (screens.isNotEmpty() && screens.last().get().isFinishing) {
            screens.removeAt(screens.size - 1).pause().stop().destroy()
            screens.lastOrNull()?.restart()?.resume()
        }
    }

    /** Steps until [done] holds; false when [ms] of app time pass first. */
    fun until(ms: Long = 20_000, done: () -> Boolean): Boolean {
        var left = ms
        while (!done()) {
            if (left <= 0) return false
            step()
            left -= 50
        }
        return true
    }

    /** The texts the top screen shows, in view order. */
    fun texts(): List<String> = top?.let { collect(it.window.decorView) } ?: emptyList()

    private fun collect(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { collect(view.getChildAt(it)) }
        else -> emptyList()
    }
}
