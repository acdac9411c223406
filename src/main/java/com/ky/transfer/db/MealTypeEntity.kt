package com.ky.transfer.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * tableId is the generated Room key, separate from mealTypeId; rows start enabled.
 */
@Entity(tableName = "mealTypeEntity")
data class MealTypeEntity(
    @PrimaryKey(autoGenerate = true)
    var tableId: Long = 0,
    var mealTypeId: String? = null,
    var mealTypeName: String? = null,
    var mealTypeTime: String? = null,
    var isEnable: Boolean = true,
)
