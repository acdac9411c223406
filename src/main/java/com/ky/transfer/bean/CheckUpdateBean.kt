package com.ky.transfer.bean

/**
 * 最新版本信息
 */
data class CheckUpdateBean(
    var softwareVersion: String? = null,
    var softwareCode: String? = null,
    var softwareUrl: String? = null,
)
