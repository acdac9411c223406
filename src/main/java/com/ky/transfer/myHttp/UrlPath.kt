/*
 * Holds the server base address and the endpoint paths relative to it, grouped by feature: login,
 * device, personnel, personnel types, upgrade, key, Qiniu token, consumption records and channel
 * service. The paths are compile-time constants with no leading slash, so they join a base ending
 * in '/' without a doubled slash. Only the base address can change at runtime.
 */
package com.ky.transfer.myHttp

/**
 * Paths are plain strings; infoQiniuToken is the only one ending in a slash, so anything appended
 * to it becomes a further path segment.
 */
object UrlPath {
    @JvmField
    var baseUrl = "https://api.company.example/"

    /**
     * ========================================================================
     * 基本接口
     * ========================================================================
     */

    const val test = "test"

    /// ============================= 登录 =================================
    /// 登录
    const val infoCostEquipmentLogin = "info/costEquipment/login"

    /// ============================= 设备 =================================
    /// 查询单位信息
    const val infoCostEquipmentQueryEquipmentManager = "info/costEquipment/queryEquipmentManager"
    /// 设备日志上传
    const val infoCostEquipmentLogInsert = "info/costEquipmentLog/insert"

    /// ============================= 人员 =================================
    /// 人员信息-下载
    const val infoUserSelectDelUser = "info/user/selectDelUser"
    /// 人员信息-同步
    const val infoUserSelectByOrganId = "info/user/selectByOrganId"
    /// 人员信息-硬件人脸数据更新
    const val infoUserUpdateFaceDisable = "info/user/updateFaceDisable"

    /// ============================= 人员类型 =================================
    /// 人员类型信息-同步
    const val infoUserTypeSelectByOrgan = "info/userType/selectByOrgan"

    /// ============================= 升级 =================================
    /// 升级接口
    const val infoConfupdateGetNowVersion = "info/confupdate/getNowVersion"

    /// ============================= PUB秘钥 =================================
    /// PUB秘钥
    const val infoHrcardkeyQueryOrganKeyEncryption = "info/hrcardkey/queryOrganKeyEncryption"

    /// ============================= 七牛云 =================================
    /// 七牛云
    const val infoQiniuToken = "info/qiniu/token/"

    /// ============================= 消费相关 =================================
    /// 查询用户钱包
    const val infoCostRecordUserWallet = "info/costRecord/userWallet"
    /// 查询用户钱包列表
    const val infoCostRecordUserWalletList = "info/costRecord/userWalletList"
    /// 查询用户累计补扣款列表
    const val infoCostRecordUserCumulativeList = "info/costRecord/userCumulativeList"
    /// 上传消费记录
    const val infoCostRecordUpload = "info/costRecord/upload"
    /// 上传充值交易
    const val infoCostRecordUploadRecharge = "info/costRecord/uploadRecharge"
    /// 上传联机交易
    const val infoCostRecordUploadTransfer = "info/costRecord/uploadTransfer"
    /// 上传未上传记录的图片
    const val infoCostRecordUploadImage = "info/costRecord/uploadImage"

    ///====================== 通道服务
    /// 获取配置信息
    const val infoTpiRoadInfo = "info/tpi/road/info"
    /// 获取二维码地址
    const val infoTpiRoadPay = "info/tpi/road/pay"
}
