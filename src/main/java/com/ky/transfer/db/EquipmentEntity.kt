package com.ky.transfer.db

import io.objectbox.BoxStore
import io.objectbox.annotation.ConflictStrategy
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Unique

/**
 * 设备信息
 */
@Entity
data class EquipmentEntity(
    @Id var tableId: Long = 0,

    var id: String? = null,
    @Unique(onConflict = ConflictStrategy.REPLACE)
    var equipmentNumber: String? = null,
    var equipmentName: String? = null,
    var faceSn: String? = null,
    var isReboot: String? = null,
    var mealtypeId: String? = null,
    var userTypeId: String? = null,
    var offlineConsumption: String? = null,
    var offlineDays: String? = null,
    var offlineMoney: String? = null,
    // 商户id和名称
    var merchantId: String? = null,
    var merchantName: String? = null,
    var merchantState: String? = null,
    // 单位id和名称
    var organId: String? = null,
    var organName: String? = null,
    var operatingMode: String? = null,
    var operatingModeName: String? = null,
    var equipmentModel: String? = null,
    var equipmentModelName: String? = null,
    var mealTypeList: List<MealTypeEntity>? = null,
    // 离线工作相关
    var offlineCurrentMoney: String? = null,
    // 离线消费次数
    var offlineCurrentNumber: Int = 0,
    // 离线时间
    var offlineCurrentTime: Long = 0,
) {
    // Set by EquipmentEntityCursor on put, for the mealTypeList relation.
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null
}
