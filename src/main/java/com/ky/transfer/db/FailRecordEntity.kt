package com.ky.transfer.db

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

//转账成功但未写卡的记录
@Entity
data class FailRecordEntity(
    @Id var id: Long = 0,
    var userId: String? = null,
    var userName: String? = null,
    var deptName: String? = null,
    var cardNumber: String? = null,
    var amount: String? = null,     //金额(分)
    var time: String? = null,       //yyyy-MM-dd HH:mm:ss
    var timestamp: Long = 0,
    var isSuccess: Boolean = false, //是否已写卡
)
