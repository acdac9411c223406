package com.ky.transfer.acts

import android.graphics.Bitmap
import android.graphics.Color
import com.ky.transfer.Host
import com.ky.transfer.base.BaseApp
import com.ky.transfer.db.FailRecordEntity
import com.ky.transfer.db.ObjectBox
import com.ky.transfer.utils.MyEncryptUtil
import com.qiniu.android.storage.UploadManager
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import mcv.facepass.FacePassHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import server.BackendServer
import server.MealType
import server.ServerState
import java.io.File
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The main screen, and the sync its timers run through GlobalModel.doWork and
 * MainModel.doWork against the back-end stand-in. The timers run on a test clock, so each tick
 * comes when a test lets their time pass.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: BackendServer
    private val timers = TestScheduler()

    @Before
    fun setUp() {
        RxJavaPlugins.setComputationSchedulerHandler { timers }
        UploadManager.root = folder.root
        server = Host.startServer().also { Host.saveAddress(it) }
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.reset()
        TimeZone.setDefault(null)
    }

    /**
     * From the start to the main screen; its timers' first ticks find the device online, and the
     * full user pull it asks for 5 s after its start is done.
     */
    private fun startMain(): MainAct {
        Host.start(LaunchAct::class.java)
        assertTrue(Host.until { Host.top is MainAct })
        timers.triggerActions()
        assertTrue(Host.until { BaseApp.vm.networkState.value })
        Host.until(6_000) { false }
        assertTrue(Host.until { ObjectBox.boxUser.count() == 4L })
        return Host.top as MainAct
    }

    /** Lets [seconds] pass on the timers, then runs the app until [done]. */
    private fun tick(seconds: Long, done: () -> Boolean = { true }) {
        timers.advanceTimeBy(seconds, TimeUnit.SECONDS)
        assertTrue(Host.until(done = done))
    }

    /** Runs [key] the way MainAct's timers ask for it. */
    private fun work(key: String, done: () -> Boolean) {
        BaseApp.vm.doWork(key)
        assertTrue(key, Host.until(done = done))
    }

    private fun user(id: Long) = ObjectBox.boxUser.get(id)

    /** Sets the clock's zone so that it is [hour]:00 here now. */
    private fun localHour(hour: Int) {
        val utcMinute = (System.currentTimeMillis() / 60_000 % 1440).toInt()
        val offset = Math.floorMod(hour * 60 - utcMinute + 720, 1440) - 720
        TimeZone.setDefault(SimpleTimeZone(offset * 60_000, "test"))
    }

    @Test
    fun mainScreenShowsStateOpensScreensAndTellsOffline() {
        val main = startMain()
        assertTrue(Host.until { "在线" in Host.texts() && "一号转账机" in Host.texts() })
        assertEquals(0, BaseApp.vm.boardAPI!!.navBar)
        assertEquals(0, BaseApp.vm.boardAPI!!.statusBar)
        assertTrue(main.bindingView.tvTime.text.isNotEmpty())

        main.bindingView.btnCheckMoney.performClick()
        assertTrue(Host.until { Host.top is QueryBalanceAct })
        (Host.top as QueryBalanceAct).bindingView.layoutTop.ivBack.performClick()
        assertTrue(Host.until { Host.top === main })

        server.stop()
        tick(20) { "离线" in Host.texts() }
        main.bindingView.btnStart.performClick()
        assertEquals("网络故障，请稍后重试", main.bindingView.tvContent.text.toString())
        assertTrue(Host.until(3_500) { main.bindingView.tvContent.text.toString() == "自助转账系统" })
        assertTrue(Host.top === main)

        main.bindingView.llCenter.performLongClick()
        assertTrue(Host.until { Host.top is PasswordAct })
    }

    @Test
    fun usersAndFacesSync() {
        startMain()
        // the full pull stores the users and both pull times
        val local = ObjectBox.boxLocal.all.single()
        assertTrue(!local.faceUpdateTime.isNullOrEmpty() && local.faceUpdateTime == local.infoUpdateTime)

        // face pictures download into faceDir (1004 has none)
        tick(13) { listOf(1001L, 1002L, 1003L).all { user(it).faceImgLocalPath != null } }
        val picture = { id: Long -> File(BaseApp.faceDir, "2001_$id.png") }
        assertEquals(picture(1001).path, user(1001).faceImgLocalPath)
        assertTrue(picture(1002).length() > 0 && user(1004).faceImgLocalPath == null)

        // enrolment behind the licence; 1003's picture shows no face
        FacePassHandler.initSDK(RuntimeEnvironment.getApplication())
        BaseApp.initFaceHandler()
        assertTrue(Host.until { BaseApp.mFacePassHandler != null && BaseApp.isLocalGroupExist() })
        val flat = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        picture(1003).outputStream().use { flat.compress(Bitmap.CompressFormat.PNG, 100, it) }
        tick(10) { user(1002).addFaceGroup != 0 && user(1003).addFaceGroup != 0 }
        assertEquals(listOf(1, 1, -5), listOf(1001L, 1002L, 1003L).map { user(it).addFaceGroup })
        assertTrue(user(1001).ksFaceToken != null && user(1002).ksFaceToken != null)
        val engine = BaseApp.mFacePassHandler!!
        assertEquals(2, engine.getLocalGroupFaceNum("TransferDatabase"))

        // users with a negative code are reported
        work("reportAddFaceErrorData") { server.state.user(1003)!!.faceDisable }
        assertFalse(server.state.user(1001)!!.faceDisable)

        // incremental pulls: info keeps the local face state, a new face queues download and enrolment
        val token = user(1001).ksFaceToken
        synchronized(server.state) {
            server.state.user(1001)!!.apply { name = "张三丰"; updateTime = ServerState.now() }
            server.state.user(1002)!!.faceUpdateTime = ServerState.now()
        }
        work("queryUserInfoData") { user(1001).name == "张三丰" }
        assertEquals(1, user(1001).addFaceGroup)
        assertTrue(user(1001).ksFaceToken!!.contentEquals(token) && !user(1001).isFaceUpdate)
        work("queryUserFaceData") { user(1002).isFaceUpdate }
        assertEquals(0, user(1002).addFaceGroup)
        assertEquals(picture(1002).path, user(1002).faceImgLocalPath)
        assertEquals(1, user(1001).addFaceGroup)
        // 1002 is enrolled again from the same picture: a new token, and the group still holds its face
        val old = user(1002).ksFaceToken!!
        work("downloadFaceImg") { !user(1002).isFaceUpdate }
        work("addFaceIntoGroup") { user(1002).addFaceGroup == 1 }
        assertFalse(user(1002).ksFaceToken!!.contentEquals(old))
        assertEquals(2, engine.getLocalGroupFaceNum("TransferDatabase"))

        // a face changed on the server while a pull waits for its answer comes with the next pull
        val pulled = ObjectBox.boxLocal.all.single().faceUpdateTime
        Thread.sleep(1_000)
        val changed = synchronized(server.state) {
            BaseApp.vm.doWork("queryUserFaceData")
            Host.step()
            ServerState.now().also { Thread.sleep(1_100) }
        }
        assertTrue(Host.until { ObjectBox.boxLocal.all.single().faceUpdateTime != pulled })
        synchronized(server.state) { server.state.user(1003)!!.faceUpdateTime = changed }
        work("queryUserFaceData") { user(1003).isFaceUpdate }
        // a downloaded file that is no picture fails enrolment
        work("downloadFaceImg") { !user(1003).isFaceUpdate }
        picture(1003).writeText("no picture")
        work("addFaceIntoGroup") { user(1003).addFaceGroup != 0 }
        assertEquals(-3, user(1003).addFaceGroup)

        // a deleted user goes with its face and picture
        val face = File(engine.getFaceImagePath(token))
        assertTrue(face.exists())
        synchronized(server.state) { server.state.deleteUser(1001) }
        work("getDeleteUser") { user(1001) == null }
        assertFalse(picture(1001).exists() || face.exists())
        assertEquals(1, engine.getLocalGroupFaceNum("TransferDatabase"))
    }

    @Test
    fun deviceSyncAndLogs() {
        ObjectBox.boxFailRecord.put(FailRecordEntity(userId = "1002", isSuccess = true))
        ObjectBox.boxFailRecord.put(FailRecordEntity(userId = "1003", isSuccess = false))
        synchronized(server.state) { server.state.equipment(Host.SERIAL)!!.isReboot = "1" }
        localHour(1)
        startMain()
        val board = BaseApp.vm.boardAPI!!
        // finished fail records cleaned, organ card key stored, reboot asked in its window
        assertEquals(listOf("1003"), ObjectBox.boxFailRecord.all.map { it.userId })
        assertTrue(Host.until { ObjectBox.boxOrganKey.count() == 1L })
        assertEquals("KYTR01", MyEncryptUtil.decrypt(ObjectBox.boxOrganKey.all.single().cardKey!!))
        assertEquals(listOf("reboot"), board.reboots)

        // outside the window no reboot; isReboot "0" none either; equipment and meal types refresh
        localHour(12)
        reopenMain()
        synchronized(server.state) {
            server.state.equipment(Host.SERIAL)!!.apply { isReboot = "0"; equipmentName = "二号转账机" }
            server.state.mealTypes.removeAt(2)
            server.state.mealTypes.add(MealType("4", "夜宵", "21:00-23:00"))
        }
        work("getEquipmentInfo") { "二号转账机" in Host.texts() }
        assertEquals(listOf("1", "2", "4"), BaseApp.vm.entityMealFlow.value.mapNotNull { it.mealTypeId }.sorted())
        assertEquals(4L, server.state.reports[Host.SERIAL]!!.userNumber)
        // with no meal types left, the list's watchers learn it is empty
        val meals = mutableListOf<Int>()
        val watch = MainScope().launch { BaseApp.vm.entityMealFlow.collect { meals += it.size } }
        synchronized(server.state) { server.state.mealTypes.clear() }
        work("getEquipmentInfo") { meals.lastOrNull() == 0 }
        watch.cancel()
        localHour(1)
        reopenMain()
        assertEquals(1, board.reboots.size)

        // a 401 leads to a new token
        val old = BaseApp.deviceToken
        synchronized(server.state) { server.state.tokens.clear() }
        work("getEquipmentInfo") { BaseApp.deviceToken != old && BaseApp.deviceToken in server.state.tokens }

        // running logs uploaded to storage, reported, marked
        val logs = File(BaseApp.getCacheDir("/logs/")!!)
        assertTrue(Host.until { logs.listFiles()!!.any { it.length() > 0 } })
        work("uploadLog27niu") { ObjectBox.boxLog.count() > 0 }
        val log = ObjectBox.boxLog.all.first()
        val key = "poslog/2001/${Host.SERIAL}/${File(log.fileLocalPath!!).name}"
        assertTrue(File(folder.root, key).length() > 0)
        // the upload's callback deletes the file just after it stores the row
        assertTrue(Host.until(1_000) { !File(log.fileLocalPath!!).exists() })
        work("reportLog2Server") { ObjectBox.boxLog.all.all { it.isReport } }
        assertEquals("https://res.logs.example/$key", server.state.logs.first()["logAddress"])
        assertEquals(Host.SERIAL, server.state.logs.first()["equipmentNumber"])
    }

    /** Closes the main screen and opens it again; its timers start over with a first tick. */
    private fun reopenMain() {
        Host.top!!.finish()
        Host.step()
        Host.start(MainAct::class.java)
        timers.triggerActions()
        Host.step()
    }
}
