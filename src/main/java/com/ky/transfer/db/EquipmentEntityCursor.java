/*
 * Writes EquipmentEntity objects into the store and gets back the id each one was stored under.
 * put sends the twenty string fields in five batches of four, the first batch flagged
 * PUT_FLAG_FIRST, then sends the two numeric fields in a last call flagged PUT_FLAG_COMPLETE,
 * which returns the stored id. That id is copied into tableId before the meal-type to-many list is
 * applied. Property ids come from the EquipmentEntity_ metadata class, whose factory builds these
 * cursors through the nested Factory.
 */
package com.ky.transfer.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for table "EquipmentEntity".
 */
@SuppressWarnings("unused")
public final class EquipmentEntityCursor extends Cursor<EquipmentEntity> {


    /**
     * Reads the key from tableId, the long key property, not from the String id field; getId below
     * delegates to it.
     */
    private final static EquipmentEntity_.EquipmentEntityIdGetter ID_GETTER = EquipmentEntity_.__ID_GETTER;

    /**
     * Each __ID_ constant holds the model property id from EquipmentEntity_, the number put tags a
     * value with; for example __ID_id is 23, not the ordinal 1.
     */
    private final static int __ID_id = EquipmentEntity_.id.id;
    private final static int __ID_equipmentNumber = EquipmentEntity_.equipmentNumber.id;
    private final static int __ID_equipmentName = EquipmentEntity_.equipmentName.id;
    private final static int __ID_faceSn = EquipmentEntity_.faceSn.id;
    private final static int __ID_isReboot = EquipmentEntity_.isReboot.id;
    private final static int __ID_mealtypeId = EquipmentEntity_.mealtypeId.id;
    private final static int __ID_userTypeId = EquipmentEntity_.userTypeId.id;
    private final static int __ID_offlineConsumption = EquipmentEntity_.offlineConsumption.id;
    private final static int __ID_offlineDays = EquipmentEntity_.offlineDays.id;
    private final static int __ID_offlineMoney = EquipmentEntity_.offlineMoney.id;
    private final static int __ID_merchantId = EquipmentEntity_.merchantId.id;
    private final static int __ID_merchantName = EquipmentEntity_.merchantName.id;
    private final static int __ID_merchantState = EquipmentEntity_.merchantState.id;
    private final static int __ID_organId = EquipmentEntity_.organId.id;
    private final static int __ID_organName = EquipmentEntity_.organName.id;
    private final static int __ID_operatingMode = EquipmentEntity_.operatingMode.id;
    private final static int __ID_operatingModeName = EquipmentEntity_.operatingModeName.id;
    private final static int __ID_equipmentModel = EquipmentEntity_.equipmentModel.id;
    private final static int __ID_equipmentModelName = EquipmentEntity_.equipmentModelName.id;
    private final static int __ID_offlineCurrentMoney = EquipmentEntity_.offlineCurrentMoney.id;
    private final static int __ID_offlineCurrentNumber = EquipmentEntity_.offlineCurrentNumber.id;
    private final static int __ID_offlineCurrentTime = EquipmentEntity_.offlineCurrentTime.id;

    /**
     * Binds the native cursor handle to the EquipmentEntity_.__INSTANCE metadata;
     * boxStoreForEntities is the store that attachEntity later hands to each stored entity.
     */
    public EquipmentEntityCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, EquipmentEntity_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public long getId(EquipmentEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID (same value as the return value).
     */
    @SuppressWarnings("UnusedReturnValue")
    @Override
    public long put(EquipmentEntity entity) {
        String id = entity.getId();
        // A null string is sent with property id 0, so that slot carries no value; the same guard
        // covers each string below, e.g. a null faceSn gives __id4 = 0.
        int __id = id != null ? __ID_id : 0;
        String equipmentNumber = entity.getEquipmentNumber();
        int __id2 = equipmentNumber != null ? __ID_equipmentNumber : 0;
        String equipmentName = entity.getEquipmentName();
        int __id3 = equipmentName != null ? __ID_equipmentName : 0;
        String faceSn = entity.getFaceSn();
        int __id4 = faceSn != null ? __ID_faceSn : 0;
        // PUT_FLAG_FIRST opens the multi-call write; the key argument stays 0 on these string
        // batches and the real key is only given on the completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id, id, __id2, equipmentNumber, __id3, equipmentName, __id4, faceSn);
        String isReboot = entity.isReboot();
        int __id5 = isReboot != null ? __ID_isReboot : 0;
        String mealtypeId = entity.getMealtypeId();
        int __id6 = mealtypeId != null ? __ID_mealtypeId : 0;
        String userTypeId = entity.getUserTypeId();
        int __id7 = userTypeId != null ? __ID_userTypeId : 0;
        String offlineConsumption = entity.getOfflineConsumption();
        int __id8 = offlineConsumption != null ? __ID_offlineConsumption : 0;
        // Middle batches pass flag 0, so they neither open nor complete the write.
        collect400000(cursor, 0, 0, __id5, isReboot, __id6, mealtypeId, __id7, userTypeId, __id8, offlineConsumption);
        String offlineDays = entity.getOfflineDays();
        int __id9 = offlineDays != null ? __ID_offlineDays : 0;
        String offlineMoney = entity.getOfflineMoney();
        int __id10 = offlineMoney != null ? __ID_offlineMoney : 0;
        String merchantId = entity.getMerchantId();
        int __id11 = merchantId != null ? __ID_merchantId : 0;
        String merchantName = entity.getMerchantName();
        int __id12 = merchantName != null ? __ID_merchantName : 0;
        collect400000(cursor, 0, 0, __id9, offlineDays, __id10, offlineMoney, __id11, merchantId, __id12, merchantName);
        String merchantState = entity.getMerchantState();
        int __id13 = merchantState != null ? __ID_merchantState : 0;
        String organId = entity.getOrganId();
        int __id14 = organId != null ? __ID_organId : 0;
        String organName = entity.getOrganName();
        int __id15 = organName != null ? __ID_organName : 0;
        String operatingMode = entity.getOperatingMode();
        int __id16 = operatingMode != null ? __ID_operatingMode : 0;
        collect400000(cursor, 0, 0, __id13, merchantState, __id14, organId, __id15, organName, __id16, operatingMode);
        String operatingModeName = entity.getOperatingModeName();
        int __id17 = operatingModeName != null ? __ID_operatingModeName : 0;
        String equipmentModel = entity.getEquipmentModel();
        int __id18 = equipmentModel != null ? __ID_equipmentModel : 0;
        String equipmentModelName = entity.getEquipmentModelName();
        int __id19 = equipmentModelName != null ? __ID_equipmentModelName : 0;
        String offlineCurrentMoney = entity.getOfflineCurrentMoney();
        int __id20 = offlineCurrentMoney != null ? __ID_offlineCurrentMoney : 0;
        collect400000(cursor, 0, 0, __id17, operatingModeName, __id18, equipmentModel, __id19, equipmentModelName, __id20, offlineCurrentMoney);
        // Closes the write with the two numeric fields in long slots, the int offlineCurrentNumber
        // widened to long, and the last two slots unused; the key is tableId, and the result is
        // the id the row was stored under.
        long __assignedId = collect004000(cursor, entity.getTableId(), PUT_FLAG_COMPLETE, __ID_offlineCurrentTime, entity.getOfflineCurrentTime(), __ID_offlineCurrentNumber, entity.getOfflineCurrentNumber(), 0, 0, 0, 0);
        // Stores the id back on the object so the relation step below has the owner's id and a
        // later put of the same object targets the same row.
        entity.setTableId(__assignedId);
        // Gives the entity the store reference before its meal-type list is applied.
        attachEntity(entity);
        // Applies pending changes of the to-many mealTypeList to MealTypeEntity rows, after the
        // owner has its id.
        checkApplyToManyToDb(entity.getMealTypeList(), MealTypeEntity.class);
        return __assignedId;
    }


    private void attachEntity(EquipmentEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Supplies EquipmentEntityCursor instances for EquipmentEntity_.__CURSOR_FACTORY; each call
     * wraps one native cursor handle in the given transaction.
     */
    static final class Factory implements CursorFactory<EquipmentEntity> {
        @Override
        public Cursor<EquipmentEntity> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new EquipmentEntityCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
