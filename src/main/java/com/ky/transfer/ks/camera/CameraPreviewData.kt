package com.ky.transfer.ks.camera

/**
 * One preview frame of a camera: nv21Data holds width x height pixels in NV21 (luminance plane first).
 */
class CameraPreviewData(val nv21Data: ByteArray, val width: Int, val height: Int)
