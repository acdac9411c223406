package com.ky.transfer.db

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

//消费记录
@Entity
data class RecordEntity(
    @Id(assignable = true) var id: Long = 0,
    var organId: String ?= null,          //单位ID
    var organName: String ?= null,        //单位名称
    var userId: String ?= null,           //用户ID
    var userName: String ?= null,         //用户名称
    var amount: String ?= null,           //消费金额
    var consumeTime: String ?= null,      //消费时间
    var costMode: String ?= null,         //消费模式
    var deviceNumber: String ?= null,
    var deviceName: String ?= null,
    var deptId: String ?= null,
    var deptName: String ?= null,
    var singleNumber: String ?= null,      //订单号
    var walletType: String ?= null,
    var operatorId: String ?= null,
    var operatorName: String ?= null,
    var isFail: Boolean = true //是否失败
)
