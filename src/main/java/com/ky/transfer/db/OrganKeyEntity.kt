/*
 * Stores an organization's name and card key; its id is assignable, so the caller may set it.
 */
package com.ky.transfer.db

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class OrganKeyEntity(
    @Id(assignable = true) var id: Long = 0,
    var organId: String?= null,
    var organName: String?= null,
    var cardKey: String?= null
)
