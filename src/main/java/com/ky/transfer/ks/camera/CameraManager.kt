package com.ky.transfer.ks.camera

import android.graphics.ImageFormat
import android.hardware.Camera
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.WindowManager
import com.elvishew.xlog.XLog

/**
 * Runs one android.hardware.Camera chosen by facing: shows its preview on the given SurfaceView and hands every
 * NV21 preview frame to the listener.
 */
class CameraManager {

    interface CameraListener {
        fun onPictureTaken(cameraPreviewData: CameraPreviewData?)
    }

    private var camera: Camera? = null
    private var previewView: SurfaceView? = null
    private var listener: CameraListener? = null

    private val surfaceCallback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            camera?.setPreviewDisplay(holder)
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

        override fun surfaceDestroyed(holder: SurfaceHolder) {}
    }

    fun setPreviewDisplay(view: SurfaceView) {
        previewView = view
    }

    fun setListener(listener: CameraListener) {
        this.listener = listener
    }

    /**
     * Opens the first camera facing front (or back) with a width x height NV21 preview. Without such a camera
     * nothing opens. The preview surface is attached now if it exists, otherwise once it is created.
     */
    fun open(windowManager: WindowManager, front: Boolean, width: Int, height: Int) {
        val facing = if (front) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
        val info = Camera.CameraInfo()
        val id = (0 until Camera.getNumberOfCameras()).firstOrNull {
            Camera.getCameraInfo(it, info)
            info.facing == facing
        }
        if (id == null) {
            XLog.e("没有${if (front) "前置" else "后置"}摄像头")
            return
        }
        val opened = try {
            Camera.open(id)
        } catch (e: RuntimeException) {
            XLog.e("打开摄像头失败：${e.message}")
            return
        }
        camera = opened
        val params = opened.parameters
        params.setPreviewSize(width, height)
        params.previewFormat = ImageFormat.NV21
        opened.parameters = params
        opened.setDisplayOrientation(displayOrientation(windowManager, info))
        opened.setPreviewCallback { data, _ ->
            listener?.onPictureTaken(CameraPreviewData(data, width, height))
        }
        previewView?.holder?.let { holder ->
            holder.addCallback(surfaceCallback)
            if (holder.surface?.isValid == true) opened.setPreviewDisplay(holder)
        }
        opened.startPreview()
    }

    fun release() {
        previewView?.holder?.removeCallback(surfaceCallback)
        camera?.setPreviewCallback(null)
        camera?.stopPreview()
        camera?.release()
        camera = null
    }

    /** Turns the preview upright for the screen's rotation (front cameras are mirrored). */
    private fun displayOrientation(windowManager: WindowManager, info: Camera.CameraInfo): Int {
        val degrees = when (windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        return if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (info.orientation + degrees) % 360) % 360
        } else {
            (info.orientation - degrees + 360) % 360
        }
    }
}
