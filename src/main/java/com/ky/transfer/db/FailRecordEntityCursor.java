/*
 * Writes FailRecordEntity objects to the store in two native calls. The first call sends four
 * strings under PUT_FLAG_FIRST. The second sends amount, time, timestamp and isSuccess under
 * PUT_FLAG_COMPLETE, and the id it returns is copied back with setId. Property ids come from
 * FailRecordEntity_, and Factory supplies cursors to that metadata class.
 */
package com.ky.transfer.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for table "FailRecordEntity".
 */
@SuppressWarnings("unused")
public final class FailRecordEntityCursor extends Cursor<FailRecordEntity> {

    /**
     * Reads the long id that put also sends as the key of its completing call.
     */
    private final static FailRecordEntity_.FailRecordEntityIdGetter ID_GETTER = FailRecordEntity_.__ID_GETTER;

    private final static int __ID_userId = FailRecordEntity_.userId.id;
    private final static int __ID_userName = FailRecordEntity_.userName.id;
    private final static int __ID_deptName = FailRecordEntity_.deptName.id;
    private final static int __ID_cardNumber = FailRecordEntity_.cardNumber.id;
    private final static int __ID_amount = FailRecordEntity_.amount.id;
    private final static int __ID_time = FailRecordEntity_.time.id;
    private final static int __ID_timestamp = FailRecordEntity_.timestamp.id;
    private final static int __ID_isSuccess = FailRecordEntity_.isSuccess.id;

    public FailRecordEntityCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, FailRecordEntity_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public long getId(FailRecordEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID (same value as the return value).
     */
    @SuppressWarnings("UnusedReturnValue")
    @Override
    public long put(FailRecordEntity entity) {
        String userId = entity.getUserId();
        // A null string gets property id 0, which leaves that value out of the write.
        int __id = userId != null ? __ID_userId : 0;
        String userName = entity.getUserName();
        int __id2 = userName != null ? __ID_userName : 0;
        String deptName = entity.getDeptName();
        int __id3 = deptName != null ? __ID_deptName : 0;
        String cardNumber = entity.getCardNumber();
        int __id4 = cardNumber != null ? __ID_cardNumber : 0;
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id, userId, __id2, userName, __id3, deptName, __id4, cardNumber);
        String amount = entity.getAmount();
        int __id5 = amount != null ? __ID_amount : 0;
        String time = entity.getTime();
        int __id6 = time != null ? __ID_time : 0;
        // collect313311 takes three strings, one byte array, three longs, three ints, a float and
        // a double; here two strings are used, the third string and the array are unused,
        // timestamp and isSuccess fill two long slots, and every other slot is 0, with isSuccess
        // true sent as 1 and false as 0.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, __id5, amount, __id6, time, 0, null, 0, null, __ID_timestamp, entity.getTimestamp(), __ID_isSuccess, entity.isSuccess() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0f, 0, 0);
        // Copies the id the row was stored under back onto the record, so a record put with id 0
        // then holds its new id.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<FailRecordEntity> {
        @Override
        public Cursor<FailRecordEntity> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new FailRecordEntityCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
