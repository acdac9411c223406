package com.ky.transfer.db

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

//人脸参数设置
@Entity
data class SettingFaceParameterEntity(
    @Id var id: Long = 0,
    var isFrontCamera: Boolean = false,
    var searchThreshold: Float = 0f,     //人脸搜索阈值
    var livenessThreshold: Float = 0f,   //活体检测阈值
    var faceMinThreshold: Int = 0,       //可识别的最小人脸
    var cameraPreviewRotation: Int = 0,  //预览旋转角度
    var createDate: String? = null,
)
