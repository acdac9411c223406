package com.ky.transfer.db

import io.objectbox.annotation.ConflictStrategy
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Unique

/**
 * tableId is the key put assigns, separate from mealTypeId; rows start enabled.
 */
@Entity
data class MealTypeEntity(
    @Id
    var tableId: Long = 0,
    @Unique(onConflict = ConflictStrategy.REPLACE)
    var mealTypeId: String? = null,
    var mealTypeName: String? = null,
    var mealTypeTime: String? = null,
    var isEnable: Boolean = true,
)
