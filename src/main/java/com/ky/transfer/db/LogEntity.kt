package com.ky.transfer.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * isReport starts false for new rows; id 0 makes Room generate the key.
 */
@Entity(tableName = "logEntity")
data class LogEntity (
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var organId: String? = null,
    var organName: String? = null,
    var logAddress: String? = null,
    var equipmentId: String? = null,
    var equipmentNumber: String? = null,
    var fileLocalPath: String? = null,
    var isReport: Boolean = false
)
