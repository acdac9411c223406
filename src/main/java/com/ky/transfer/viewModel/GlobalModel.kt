/*
 * Shares app-wide state across screens: network status, a formatted clock string, the stored
 * local, equipment and enabled meal-type records, and one-shot event and work keys. Each record is
 * loaded from ObjectBox when the model is created. It is kept in a read-only property next to a
 * StateFlow, and the update methods set both together so direct readers and collectors agree.
 * Network status comes from getNetState, which probes the gateway and routes the outcome through
 * updateNetWorkState. Events and work keys go out through SharedFlows that reach only active
 * collectors.
 */
package com.ky.transfer.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.huayi.hgt.hyznjar.CustomAPI
import com.ky.transfer.base.BaseApp
import com.ky.transfer.db.EquipmentEntity
import com.ky.transfer.db.LocalEntity
import com.ky.transfer.db.MealTypeEntity
import com.ky.transfer.db.MealTypeEntity_
import com.ky.transfer.db.ObjectBox
import com.ky.transfer.myHttp.MyObserver
import com.ky.transfer.myHttp.UrlPath
import com.ky.transfer.sys.EventKeys
import com.xuexiang.xutil.data.DateUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import java.text.SimpleDateFormat
import java.util.Locale

class GlobalModel : ViewModel() {

    /**
     * Board control handle; while it is null, every call through it is skipped, as in switchBar.
     */
    var boardAPI: CustomAPI? = null

    //    网络状态
    private val _networkState = MutableStateFlow(false)
    val networkState: StateFlow<Boolean> = _networkState

    //    当前时间
    private val _timeState = MutableStateFlow("")
    val timeState: StateFlow<String> = _timeState

    //    localInfo; localFlow
    var entityLocal = ObjectBox.boxLocal.query().build().findFirst()
        private set
    private val _entityLocalFlow = MutableStateFlow(entityLocal)
    val entityLocalFlow: StateFlow<LocalEntity?> = _entityLocalFlow

    //    设备参数; equipmentFlow
    var entityEquipment: EquipmentEntity? = ObjectBox.boxEquipment.query().build().findFirst()
        private set
    private val _entityEquipmentFlow = MutableStateFlow(entityEquipment)
    val entityEquipmentFlow: StateFlow<EquipmentEntity?> = _entityEquipmentFlow

    //    餐别；餐别Flow
    private var entityMeal: MutableList<MealTypeEntity> = ObjectBox.boxMealType.query(
        MealTypeEntity_.isEnable.equal(true)
    ).build().find()
    private val _entityMealFlow = MutableStateFlow(entityMeal)
    val entityMealFlow: StateFlow<List<MealTypeEntity>> = _entityMealFlow

    //    订阅事件
    private val _eventFlow = MutableSharedFlow<String>()
    val eventFlow: SharedFlow<String> = _eventFlow

    private val _workFlow = MutableSharedFlow<String>()
    val workFlow: SharedFlow<String> = _workFlow

    fun switchBar(value: Int) {
        boardAPI?.switchNavBar(value)
        boardAPI?.switchStatusBar(value)
    }

    fun updateTime() {
        _timeState.value = DateUtils.getNowString(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE))
    }

    fun getNetState(){
        getTest()
    }

    fun updateNetWorkState(isOnline: Boolean) {
        // Without a device token the device is reported offline whatever isOnline says, and a
        // get_token event is posted so a collector can fetch one.
        if (BaseApp.deviceToken.isEmpty()) {
            _networkState.value = false
            postEventKey(EventKeys.get_token)
        } else {
            _networkState.value = isOnline
        }
    }

    private fun getTest() {
        RxHttp.get(UrlPath.test)
            .setAssemblyEnabled(false)
            .toObservableString()
            .subscribe(object : MyObserver<String>() {
                override fun onSuccess(data: String) {
                    // Only this exact response body counts as online; any other body or a failed
                    // request reports offline.
                    if (data == "gateway is ok") {
                        updateNetWorkState(true)
                    } else {
                        updateNetWorkState(false)
                    }
                }

                override fun onFail(errMessage: String) {
                    updateNetWorkState(false)
                }

            })
    }


    fun updateLocalEntity(info: LocalEntity?) {
        entityLocal = info
        _entityLocalFlow.value = info
    }

    fun updateEntityEquipment(info: EquipmentEntity?) {
        entityEquipment = info
        _entityEquipmentFlow.value = info
    }

    fun updateEntityMealType(info: List<MealTypeEntity>?) {
        // The contents of info are never used: null or empty clears the list, otherwise enabled
        // meal types are queried again from the store.
        if (info == null || info.isEmpty()) {
            entityMeal = mutableListOf()
        } else {
            entityMeal = ObjectBox.boxMealType.query(
                MealTypeEntity_.isEnable.equal(true)
            ).build().find()
        }
        // StateFlow skips the update when the new list equals the current one, so collectors see
        // only real changes.
        _entityMealFlow.value = entityMeal
    }

    fun postEventKey(key: String) {
        // Emitted in viewModelScope so callers need not suspend; the flow has no replay, so keys
        // emitted while nothing collects are lost.
        viewModelScope.launch {
            _eventFlow.emit(key)
        }
    }

    fun doWork(key: String) {
        viewModelScope.launch {
            _workFlow.emit(key)
        }
    }

    /**
     * Held only in memory for the life of this model.
     */
    private var userHead: ByteArray? = null
    fun setUserHead(head: ByteArray?) {
        userHead = head
    }

    fun getUserHead(): ByteArray? {
        return userHead
    }
}
