package com.ky.transfer.db

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * Settings row; id 0 means not yet saved, so put assigns the key. rebootTime defaults to an empty
 * string, the other times to null.
 */
@Entity
data class LocalEntity(
    @Id
    var id: Long = 0,
    var baseUrl: String? = null,
    var faceUpdateTime: String? = null,
    var infoUpdateTime: String? = null,
    var userDeleteTime: String? = null,
    var servicePort: String? = null,
    //设备重启时间
    var rebootTime: String? = "",
    //定时删除缓存时间
    var deleteCacheDirTime: Long = 0L,
    var walletIncrementTime: String? = null,
    //人脸是否生效
    var isFaceEnable: Boolean = true,
    //支付钱包
    var payWallet: String? = "2",
    //固定扣款金额
    var fixedAmount: String? = "500",
)
