package com.ky.transfer.db

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * 人员信息；id is the back-end user id, so put keeps it (assignable).
 */
@Entity
data class UserEntity(
    @Id(assignable = true) var id: Long = 0,
    var organId: String? = null,
    var walletType: String? = null,
    var name: String? = null,
    var phone: String? = null,
    var cardNumber: String? = null,        //卡片物理编号
    var cardState: String? = null,
    var faceUrl: String? = null,           //人脸图片地址
    var status: Int = 0,
    var startTime: String? = null,
    var endTime: String? = null,
    var deptId: String? = null,
    var deptName: String? = null,
    var userTypeId: String? = null,
    var certNum: String? = null,
    var certType: String? = null,
    var updateTime: String? = null,
    var faceUpdateTime: String? = null,
    var createTime: String? = null,
    var isFaceUpdate: Boolean = false,     //人脸图片是否待下载
    var addFaceGroup: Int = 0,             //0:未入库，1:入库完成，负数:入库失败
    var faceImgLocalPath: String? = null,  //本地图片路径
    var downloadImgFailCnt: Int = 0,       //图片下载失败次数
    var ksFaceToken: ByteArray? = null,    //人脸token
    var isNeedDel: Boolean = false,        //删除失败待重删
)
