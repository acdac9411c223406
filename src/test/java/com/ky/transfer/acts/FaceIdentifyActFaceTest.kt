package com.ky.transfer.acts

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.hardware.Camera
import android.view.View
import com.ky.transfer.Host
import com.ky.transfer.base.BaseApp
import com.ky.transfer.db.ObjectBox
import com.ky.transfer.db.UserEntity
import com.ky.transfer.ks.camera.CameraManager
import com.ky.transfer.myHttp.UrlPath
import com.ky.transfer.viewModel.MainModel
import mcv.facepass.FacePassHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.util.ReflectionHelpers
import server.BackendServer
import java.io.File
import java.net.URL

/**
 * Identification by face, behind the licence check (begun as a successful certification would): a user
 * enrolled into the local group is recognised from the cameras' preview frames.
 */
@RunWith(RobolectricTestRunner::class)
class FaceIdentifyActFaceTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = Host.startServer().also { Host.saveAddress(it) }
        UrlPath.baseUrl = server.baseUrl
        // behind the licence check, as a successful certification goes on
        FacePassHandler.initSDK(RuntimeEnvironment.getApplication())
        BaseApp.initFaceHandler()
        assertTrue(Host.until { BaseApp.mFacePassHandler != null && BaseApp.isLocalGroupExist() })
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** A 300x300 picture: a dark oval at [left, top, right, bottom] (fractions) on a light ground. */
    private fun picture(name: String, vararg oval: Float): File {
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).run {
            drawColor(Color.rgb(220, 220, 220))
            drawOval(oval[0] * 300, oval[1] * 300, oval[2] * 300, oval[3] * 300, Paint().apply { color = Color.rgb(60, 50, 40) })
        }
        return File(RuntimeEnvironment.getApplication().filesDir, "$name.png").apply {
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    /** User [id]'s face picture as the back-end stand-in serves it. */
    private fun served(id: Long) = File(RuntimeEnvironment.getApplication().filesDir, "$id.png").apply {
        writeBytes(URL("${server.baseUrl}face/$id.png").readBytes())
    }

    /** A 640x480 NV21 frame of the picture as a camera would deliver it. */
    private fun frame(picture: File): ByteArray {
        val bitmap = BitmapFactory.decodeFile(picture.path)
        val frame = ByteArray(640 * 480 * 3 / 2) { 128.toByte() }
        for (y in 0 until 480) for (x in 0 until 640) {
            val c = bitmap.getPixel(x * bitmap.width / 640, y * bitmap.height / 480)
            frame[y * 640 + x] = ((299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000).toByte()
        }
        return frame
    }

    private fun enrol(face: File): UserEntity {
        val user = UserEntity(id = 1001, name = "张三", cardNumber = "1144201745", faceImgLocalPath = face.path)
        ObjectBox.boxUser.put(user)
        assertTrue(MainModel().addFaceInGroup(user))
        return user
    }

    private fun openFaceScreen(): FaceIdentifyAct {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        return Host.start(FaceIdentifyAct::class.java)
    }

    /** Both cameras deliver one preview frame of the picture. */
    private fun show(act: FaceIdentifyAct, picture: File) {
        val frame = frame(picture)
        for (name in listOf("manager", "manager1")) {
            val manager = ReflectionHelpers.getField<CameraManager>(act, name)
            shadowOf(ReflectionHelpers.getField<Camera>(manager, "camera")).invokePreviewCallback(frame)
        }
    }

    @Test
    fun enrolledFaceOpensConfirmScreenForItsUser() {
        val face = picture("face", 0.3f, 0.2f, 0.7f, 0.8f)
        enrol(face)
        val act = openFaceScreen()
        assertEquals(View.VISIBLE, act.bindingView.layoutFace.visibility)
        // the face is recognised three times before the page routes: one confirm screen opens
        repeat(3) {
            show(act, face)
            while (act.mDetectResultQueue.isNotEmpty() || ReflectionHelpers.getField<Collection<*>>(act, "mFeedFrameQueue").isNotEmpty()) Thread.sleep(10)
            Thread.sleep(300)
        }
        assertTrue(Host.until(5_000) { Host.top is ConfirmInfoAct })
        val confirm = Host.top as ConfirmInfoAct
        assertFalse(Host.until(1_000) { Host.top !== confirm })
        assertEquals("1", confirm.chargeType)
        assertTrue("张三" in Host.texts())
        // the head handed on is the recognised RGB camera frame (Robolectric has no YuvImage to draw it)
        assertTrue(frame(face).contentEquals(BaseApp.vm.getUserHead()))
    }

    @Test
    fun unknownFacesGiveFailureTipsAndFaceOffShowsCardOnly() {
        // 1001's back-end picture is enrolled; 1002's is another face
        val face = served(1001)
        val user = enrol(face)
        val act = openFaceScreen()
        show(act, served(1002))
        assertTrue(Host.until(5_000) { act.bindingView.tvTips.text.toString() == "识别失败，人脸匹配失败" })
        // the engine still holds the face, but no local user does
        ObjectBox.boxUser.remove(user)
        show(act, face)
        assertTrue(Host.until(5_000) { act.bindingView.tvTips.text.toString() == "识别失败，人脸未录入" })
        assertTrue(Host.top === act)
        act.finish()
        Host.step()
        ObjectBox.putLocalEntity(BaseApp.vm.entityLocal!!.apply { isFaceEnable = false })
        val cardOnly = openFaceScreen()
        assertEquals(View.INVISIBLE, cardOnly.bindingView.layoutFace.visibility)
        assertEquals(View.VISIBLE, cardOnly.bindingView.ivOnlyCard.visibility)
    }
}
