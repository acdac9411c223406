/*
 * Holds the identification prompt as a StateFlow, starting with a face-or-card instruction that
 * setText replaces.
 */
package com.ky.transfer.viewModel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FaceIdentifyModel : ViewModel() {
    private val _tipState = MutableStateFlow("请刷脸或刷校园卡")
    val tipState: StateFlow<String> = _tipState

    fun setText(msg: String) {
        _tipState.value = msg
    }

}
