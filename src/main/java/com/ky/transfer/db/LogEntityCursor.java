/*
 * Writes LogEntity objects into the ObjectBox store through a native cursor handle that belongs to
 * one transaction. The Factory builds a cursor for each handle ObjectBox opens. put splits the
 * seven non-key values over two native collect calls: first four strings, then two more strings
 * plus the isReport flag. It then writes the key the store returns back into the object. Property
 * ids are read once from LogEntity_ and shared by every cursor.
 */
package com.ky.transfer.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * {@link Cursor} implementation for "LogEntity".
 *
 * Note that this class is usually only used internally by ObjectBox. Do not use or extend directly.
 */
public final class LogEntityCursor extends Cursor<LogEntity> {
/**
 * Reuses the getter held by LogEntity_, so the cursor and the metadata read the key in the same
 * way.
 */
private static final LogEntity_.LogEntityIdGetter ID_GETTER = LogEntity_.__ID_GETTER;
@Internal
static final class Factory implements CursorFactory<LogEntity> {
    /**
     * ObjectBox calls this with the transaction and the native cursor handle it has opened for
     * LogEntity.
     */
    @Override
    public Cursor<LogEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        return new LogEntityCursor(tx, cursorHandle, boxStoreForEntities);
    }
}

@Override
public long getId(LogEntity entity) {
    return ID_GETTER.getId(entity);
}

/**
 * Property ids cached from LogEntity_, for example organId is 2 and isReport is 8. put passes them
 * to native code to say which column each value fills.
 */
private final static int __ID_organId = LogEntity_.organId.id;
private final static int __ID_organName = LogEntity_.organName.id;
private final static int __ID_logAddress = LogEntity_.logAddress.id;
private final static int __ID_equipmentId = LogEntity_.equipmentId.id;
private final static int __ID_equipmentNumber = LogEntity_.equipmentNumber.id;
private final static int __ID_fileLocalPath = LogEntity_.fileLocalPath.id;
private final static int __ID_isReport = LogEntity_.isReport.id;

public LogEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, LogEntity_.__INSTANCE, boxStore);
}

@Override
public long put(LogEntity entity) {
    String organId = entity.getOrganId();
    // A null string gets slot id 0, which makes the native collect skip that slot and leave the
    // property unset. For example, a null organId sends the pair 0, null.
    int __id1 = organId != null ? __ID_organId : 0;
    String organName = entity.getOrganName();
    int __id2 = organName != null ? __ID_organName : 0;
    String logAddress = entity.getLogAddress();
    int __id3 = logAddress != null ? __ID_logAddress : 0;
    String equipmentId = entity.getEquipmentId();
    int __id4 = equipmentId != null ? __ID_equipmentId : 0;

    // First half of the put. Id 0 and PUT_FLAG_FIRST open the record, and the later call with
    // PUT_FLAG_COMPLETE finishes it, so the two calls must stay in this order.
    collect400000(cursor, 0, PUT_FLAG_FIRST,
            __id1, organId, __id2, organName,
            __id3, logAddress, __id4, equipmentId);

    String equipmentNumber = entity.getEquipmentNumber();
    int __id5 = equipmentNumber != null ? __ID_equipmentNumber : 0;
    String fileLocalPath = entity.getFileLocalPath();
    int __id6 = fileLocalPath != null ? __ID_fileLocalPath : 0;

    // Second half, carrying the real key: 0 lets the store assign a new one, while a nonzero key
    // overwrites that object. isReport is sent as 1 or 0 in the first numeric slot. Unused string,
    // byte-array and number slots go as 0 pairs, sixteen numeric values in all.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
            __id5, equipmentNumber, __id6, fileLocalPath, 0, null, 0, null,
            __ID_isReport, entity.isReport() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0);
    // Storing the assigned key on the object makes a later put of the same object update it rather
    // than add a copy.
    entity.setId(__assignedId);
    return __assignedId;
}
}
