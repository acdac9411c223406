/*
 * Gathers the fixed settings the app reads: camera capture size (640x480), the smaller portrait
 * report image (240 wide, 320 high), the face group name, screen countdowns, intervals for
 * periodic background jobs, per-batch limits, and the string keys that label each job. Large
 * intervals are written as products, so the log upload interval 60*60*3 gives 10800 and the
 * failed-report upload 4*60 gives 240. Every member is const, so its value is inlined at each use
 * site and changing one needs a rebuild of every caller.
 */
package com.ky.transfer.sys

/**
 * Singleton holder whose members are read as Contants.name and never change at runtime.
 */
object Contants {
    //摄像头宽度
    const val camera_width = 640
    //摄像头高度
    const val camera_height = 480
    //年龄回调图片宽度
    const val report_img_width = 240
    //年龄回调图片高度
    const val report_img_height = 320
    //方案表主键
    const val schId = "595ada5b401845f69f9dc700811d2baa"
    //标准人脸组名称
    const val KS_Group_Name = "TransferDatabase"
    //配置参数：主页页面多久之后打锁屏画面
    const val activity_destroy_time = 30000L
    //配置参数：缴费成功后多少秒钟之后销毁Presentation
    const val sPayConfirmPresentationCountdownTime = 5
    /**
     * Second, shorter payment-confirmation countdown: 2 against the 5 of
     * sPayConfirmPresentationCountdownTime above. The two are separate values, so changing one
     * leaves the other as it is.
     */
    const val sPayConfirmPresentationCountdownTime2 = 2
    //配置参数：多少秒钟之后销毁Presentation
    const val sPayPresentationCountdownTime = 60
    //配置参数：查询设备是否上线
    const val deviceOnlineTimer = 20L
    //配置参数：查询用户类型
    const val getUserTypeTimer = 60L
    //配置参数：下载人脸图片
    const val downloadFaceTimer = 13L
    //配置参数：添加人脸到人脸库
    const val addFaceTimer = 10L
    //配置参数：查询钱包
    const val getWalletTimer = 4L
    //配置参数：上传报表
    const val reportRecordTimer = 60L
    //配置参数：上传报表到七牛
    const val reportRecordPicTimer = 60L
    //配置参数：上传照片到七牛
    const val uploadPic2QniuTimer = 35L
    //配置参数：上传日志到七牛 60*60*3
    const val uploadLog2QniuTimer = 60L*60L*3L
    //配置参数：上传运行日志到服务器 60*60
    const val reportLog2ServerTimer = 60L*60L
    //配置参数：设备信息
    const val equipmentInfoTimer = 58L
    //配置参数：批量删除人脸
    const val getDeleteUserTimer = 60L*5L
    //配置参数：上传失败报表 60*4
    const val reportAddFaceErrorTimer = 4L*60L
    //配置参数：上传累计收款
    const val getUserCumulativeTimer = 5L
    //配置参数：查询用户所有信息
    const val userInfoTimer = 5L*60L
    //配置参数：查询用户人脸
    const val userFaceTimer = 5L*60L
    //test参数：重启
    const val rebootTimer = 25L
    //test参数：报表上传限制
    const val reportLimit = 100L
    //test参数：图片上传限制
    const val reportImgLimit = 100L
    //test参数：下载人脸图片数量
    const val downloadFaceCnt = 10L
    //test参数：添加人脸数量
    const val addFaceCnt = 8L
    //上传报表
    const val reportRecordKey = "reportRecordKey"
    //上传报表图片
    const val reportRecordPicKey = "reportRecordPicKey"
    //上传七牛日志
    const val uploadLog27niu = "uploadLog27niu"
    //上传七牛图片
    const val uploadPic27niu = "uploadPic27niu"
    //重启设备
    const val rebootDevice = "rebootDevice"
    //查询设备信息
    const val getEquipmentInfo = "getEquipmentInfo"
    //获取七牛token
    const val get7niuToken = "get7niuToken"
    //上传日志
    const val reportLog2Server = "reportLog2Server"
    //新增人员到图库
    const val addFaceIntoGroup = "addFaceIntoGroup"
    //下载人员图片
    const val downloadFaceImg = "downloadFaceImg"
    //查询钱包数据
    const val getWalletKey = "getWalletKey"
    //查询删除人员
    const val getDeleteUser = "getDeleteUser"
    //查询token
    const val getToken = "getToken"
    //查询人脸信息
    const val queryUserFaceData = "queryUserFaceData"
    //查询人员信息
    const val queryUserInfoData = "queryUserInfoData"
    //查询用户信息
    const val queryUserAllData = "queryUserAllData"
    //上传人脸差错数据
    const val reportAddFaceErrorData = "reportAddFaceErrorData"
}
