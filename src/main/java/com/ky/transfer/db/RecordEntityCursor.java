/*
 * Writes RecordEntity objects into the store. put reads fifteen string fields and one boolean and
 * sends them to the store in four collect calls on one cursor: the first call starts the put, the
 * last completes it and returns the assigned id. The static property ids come from RecordEntity_,
 * and the nested Factory creates a cursor for a transaction.
 */
package com.ky.transfer.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class RecordEntityCursor extends Cursor<RecordEntity> {
    private static final RecordEntity_.RecordEntityIdGetter ID_GETTER = RecordEntity_.__ID_GETTER;

    /**
     * Each value is the property id from RecordEntity_: organId is 2, and so on up to isFail at
     * 17, matching the numeric suffix of the local __idN variables in put.
     */
    private final static int __ID_organId = RecordEntity_.organId.id;
    private final static int __ID_organName = RecordEntity_.organName.id;
    private final static int __ID_userId = RecordEntity_.userId.id;
    private final static int __ID_userName = RecordEntity_.userName.id;
    private final static int __ID_amount = RecordEntity_.amount.id;
    private final static int __ID_consumeTime = RecordEntity_.consumeTime.id;
    private final static int __ID_costMode = RecordEntity_.costMode.id;
    private final static int __ID_deviceNumber = RecordEntity_.deviceNumber.id;
    private final static int __ID_deviceName = RecordEntity_.deviceName.id;
    private final static int __ID_deptId = RecordEntity_.deptId.id;
    private final static int __ID_deptName = RecordEntity_.deptName.id;
    private final static int __ID_singleNumber = RecordEntity_.singleNumber.id;
    private final static int __ID_walletType = RecordEntity_.walletType.id;
    private final static int __ID_operatorId = RecordEntity_.operatorId.id;
    private final static int __ID_operatorName = RecordEntity_.operatorName.id;
    private final static int __ID_isFail = RecordEntity_.isFail.id;

    public RecordEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RecordEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(RecordEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of an object within its box.
     */
    @Override
    public long put(RecordEntity entity) {
        String organId = entity.getOrganId();
        // Each null string becomes property id 0, so its slot is skipped and the value is not
        // written.
        int __id2 = organId != null ? __ID_organId : 0;
        String organName = entity.getOrganName();
        int __id3 = organName != null ? __ID_organName : 0;
        String userId = entity.getUserId();
        int __id4 = userId != null ? __ID_userId : 0;
        String userName = entity.getUserName();
        int __id5 = userName != null ? __ID_userName : 0;

        // Each collect400000 call takes four string slots, so the fifteen strings are sent as 4 +
        // 4 + 4 + 3. This first call carries PUT_FLAG_FIRST and entity id 0, because the id is
        // only passed in the completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id2, organId, __id3, organName, __id4, userId,
                __id5, userName);

        String amount = entity.getAmount();
        int __id6 = amount != null ? __ID_amount : 0;
        String consumeTime = entity.getConsumeTime();
        int __id7 = consumeTime != null ? __ID_consumeTime : 0;
        String costMode = entity.getCostMode();
        int __id8 = costMode != null ? __ID_costMode : 0;
        String deviceNumber = entity.getDeviceNumber();
        int __id9 = deviceNumber != null ? __ID_deviceNumber : 0;

        // Middle calls pass flags 0, which marks them as neither the first nor the last part of
        // the put. Their order relative to the first and last calls must be kept.
        collect400000(cursor, 0, 0, __id6, amount, __id7, consumeTime, __id8, costMode, __id9,
                deviceNumber);

        String deviceName = entity.getDeviceName();
        int __id10 = deviceName != null ? __ID_deviceName : 0;
        String deptId = entity.getDeptId();
        int __id11 = deptId != null ? __ID_deptId : 0;
        String deptName = entity.getDeptName();
        int __id12 = deptName != null ? __ID_deptName : 0;
        String singleNumber = entity.getSingleNumber();
        int __id13 = singleNumber != null ? __ID_singleNumber : 0;

        collect400000(cursor, 0, 0, __id10, deviceName, __id11, deptId, __id12, deptName, __id13,
                singleNumber);

        String walletType = entity.getWalletType();
        int __id14 = walletType != null ? __ID_walletType : 0;
        String operatorId = entity.getOperatorId();
        int __id15 = operatorId != null ? __ID_operatorId : 0;
        String operatorName = entity.getOperatorName();
        int __id16 = operatorName != null ? __ID_operatorName : 0;

        // The final call carries the last three strings, the entity's id and PUT_FLAG_COMPLETE,
        // and returns the assigned id; its fourth string slot is unused and is given id 0 with a
        // null value.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, __id14,
                walletType, __id15, operatorId, __id16, operatorName, 0, null, __ID_isFail,
                entity.isFail() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Copies the id returned by the store back into the caller's object before returning it.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @SuppressWarnings("unused")
    static final class Factory implements CursorFactory<RecordEntity> {
        @Override
        public Cursor<RecordEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Binds a new RecordEntityCursor to the given transaction and native cursor handle.
            return new RecordEntityCursor(tx, cursor, boxStore);
        }
    }
}
