package com.ky.transfer.bean

/**
 * 用户钱包余额，单位分；payWallet "1"/"2"/"3" picks amount1/amount2/amount3.
 */
data class WalletEntity(
    var amount1: String? = null,
    var amount2: String? = null,
    var amount3: String? = null,
)
