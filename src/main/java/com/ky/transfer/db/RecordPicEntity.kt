package com.ky.transfer.db

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

//拍照记录
@Entity
data class RecordPicEntity(
    @Id(assignable = true) var id: Long = 0,
    var isUpload: Boolean = false,
    var imgLocalPath: String ?= null,     //本地path路径
    var imgLocalName: String ?= null,     //本地图片名称
)
