package com.ky.transfer.bean

/**
 * 代币卡信息；realMoney is the card balance in yuan, e.g. "12.50".
 */
data class RoadInfoBean(
    var realMoney: String? = null,
)
