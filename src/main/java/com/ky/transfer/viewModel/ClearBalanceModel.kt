/*
 * Holds the balance-clearing prompt as a StateFlow, starting with a place-the-card instruction
 * that updateTip replaces.
 */
package com.ky.transfer.viewModel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ClearBalanceModel : ViewModel() {

    //    操作提示
    private val _tipFlow = MutableStateFlow("请将水卡放置到读卡区进行清除余额操作")
    val tipFlow: StateFlow<String> = _tipFlow

    fun updateTip(tip: String) {
        _tipFlow.value = tip
    }
}
