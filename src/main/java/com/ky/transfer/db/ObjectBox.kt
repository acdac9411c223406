/*
 * Wraps one ObjectBox store and exposes a typed box plus small put and remove helpers for each
 * entity. init must run before any box property or helper is used, because store is lateinit and
 * every box getter calls store.boxFor. The helpers for the local entity, equipment and meal types
 * also pass the value to BaseApp.vm, so the view model follows the stored data. The other helpers
 * only write to their box.
 */
package com.ky.transfer.db

import android.content.Context
import com.ky.transfer.base.BaseApp
import io.objectbox.Box
import io.objectbox.BoxStore

object ObjectBox {

    /**
     * This is set only by init. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var store: BoxStore
        private set

    fun init(context: Context) {
        // Building with the application context keeps the store from holding a shorter-lived
        // context.
        store = MyObjectBox.builder().androidContext(context.applicationContext).build()
    }


    val boxLocal: Box<LocalEntity>
        get() = store.boxFor(LocalEntity::class.java)

    fun putLocalEntity(entity: LocalEntity?) {
        if (entity != null) boxLocal.put(entity)
        // This runs even when entity is null: the box is left unchanged, but null still reaches
        // the view model.
        BaseApp.vm.updateLocalEntity(entity)
    }


    val boxStFaceParameter: Box<SettingFaceParameterEntity>
        get() = store.boxFor(SettingFaceParameterEntity::class.java)

    //用户信息
    val boxUser: Box<UserEntity>
        get() = store.boxFor(UserEntity::class.java)

    fun removeUsers(users: List<UserEntity>) {
        boxUser.remove(users)
    }

    //设备信息
    val boxEquipment: Box<EquipmentEntity>
        get() = store.boxFor(EquipmentEntity::class.java)

    fun putEquipment(info: EquipmentEntity?) {
        if (info != null) boxEquipment.put(info)
        // As with putLocalEntity, the view model gets info even when it is null and nothing was
        // written.
        BaseApp.vm.updateEntityEquipment(info)
    }

    fun removeAllEquipment() {
        boxEquipment.removeAll()
        // Null is sent to the view model so it matches the box that removeAll has just emptied.
        BaseApp.vm.updateEntityEquipment(null)
    }

    //餐类信息
    val boxMealType: Box<MealTypeEntity>
        get() = store.boxFor(MealTypeEntity::class.java)

    fun putMealType(info: List<MealTypeEntity>?) {
        boxMealType.put(info)
        BaseApp.vm.updateEntityMealType(info)
    }

    fun removeAllMealType() {
        boxMealType.removeAll()
        BaseApp.vm.updateEntityMealType(null)
    }

    //消费记录
    val boxRecord: Box<RecordEntity>
        get() = store.boxFor(RecordEntity::class.java)

    fun putRecord(info: RecordEntity?) {
        if (info != null) boxRecord.put(info)
    }

    fun putRecords(info: List<RecordEntity>) {
        boxRecord.put(info)
    }

    val boxRecordPic: Box<RecordPicEntity>
        get() = store.boxFor(RecordPicEntity::class.java)

    fun putRecordPic(info: RecordPicEntity?) {
        if (info != null) boxRecordPic.put(info)
    }

    val boxOrganKey: Box<OrganKeyEntity>
        get() = store.boxFor(OrganKeyEntity::class.java)

    fun putOrganKey(info: OrganKeyEntity?): Long {
        // Returns the id that the box stored the entity under, or -1 when info is null.
        return if (info != null) boxOrganKey.put(info) else -1
    }

    fun deleteAllOrganKey() {
        boxOrganKey.removeAll()
    }
    //失败记录
    val boxFailRecord: Box<FailRecordEntity>
        get() = store.boxFor(FailRecordEntity::class.java)

    fun putFailRecord(info: FailRecordEntity?) {
        if (info != null) boxFailRecord.put(info)
    }

    fun putFailRecords(list: List<FailRecordEntity>) {
        boxFailRecord.put(list)
    }

    fun removeFailRecords(list: List<FailRecordEntity>) {
        boxFailRecord.remove(list)
    }

    //日志
    val boxLog: Box<LogEntity>
        get() = store.boxFor(LogEntity::class.java)

    fun putLog(info: LogEntity?) {
        if (info != null) boxLog.put(info)
    }

    fun putLogs(info:List<LogEntity>) {
        boxLog.put(info)
    }

    fun removeLog(info: LogEntity?): Boolean {
        // Null gives false without touching the box. Otherwise the box's own removal result is
        // returned.
        return if (info != null) boxLog.remove(info) else false
    }

}
