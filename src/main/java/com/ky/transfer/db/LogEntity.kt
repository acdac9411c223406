package com.ky.transfer.db

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * isReport starts false for new rows; id 0 makes put assign the key.
 */
@Entity
data class LogEntity (
    @Id
    var id: Long = 0,
    var organId: String? = null,
    var organName: String? = null,
    var logAddress: String? = null,
    var equipmentId: String? = null,
    var equipmentNumber: String? = null,
    var fileLocalPath: String? = null,
    var isReport: Boolean = false
)
