/*
 * Writes MealTypeEntity objects into the ObjectBox store through a native cursor handle tied to
 * one transaction. The Factory makes one cursor per handle. put fits the three strings and the
 * isEnable flag into a single native collect call, using tableId as the key, and writes the key
 * the store returns back into the object.
 */
package com.ky.transfer.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * {@link Cursor} implementation for "MealTypeEntity".
 *
 * Note that this class is usually only used internally by ObjectBox. Do not use or extend directly.
 */
public final class MealTypeEntityCursor extends Cursor<MealTypeEntity> {
private static final MealTypeEntity_.MealTypeEntityIdGetter ID_GETTER = MealTypeEntity_.__ID_GETTER;
@Internal
static final class Factory implements CursorFactory<MealTypeEntity> {
    /**
     * ObjectBox calls this with the open transaction and the native handle it created for
     * MealTypeEntity.
     */
    @Override
    public Cursor<MealTypeEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        return new MealTypeEntityCursor(tx, cursorHandle, boxStoreForEntities);
    }
}

@Override
public long getId(MealTypeEntity entity) {
    return ID_GETTER.getId(entity);
}

/**
 * Column ids cached from MealTypeEntity_, for example mealTypeId is 2 and isEnable is 5.
 */
private final static int __ID_mealTypeId = MealTypeEntity_.mealTypeId.id;
private final static int __ID_mealTypeName = MealTypeEntity_.mealTypeName.id;
private final static int __ID_mealTypeTime = MealTypeEntity_.mealTypeTime.id;
private final static int __ID_isEnable = MealTypeEntity_.isEnable.id;

public MealTypeEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, MealTypeEntity_.__INSTANCE, boxStore);
}

@Override
public long put(MealTypeEntity entity) {
    String mealTypeId = entity.getMealTypeId();
    // A null string maps to slot id 0, so native code skips it and the property stays unset. A
    // null mealTypeName therefore sends the pair 0, null.
    int __id1 = mealTypeId != null ? __ID_mealTypeId : 0;
    String mealTypeName = entity.getMealTypeName();
    int __id2 = mealTypeName != null ? __ID_mealTypeName : 0;
    String mealTypeTime = entity.getMealTypeTime();
    int __id3 = mealTypeTime != null ? __ID_mealTypeTime : 0;

    // All values fit in one call, so PUT_FLAG_FIRST and PUT_FLAG_COMPLETE are combined. The key
    // comes from tableId, not mealTypeId: 0 asks the store for a new key, and a nonzero value
    // overwrites that object. isEnable travels as 1 or 0 in the first numeric slot.
    long __assignedId = collect313311(cursor, entity.getTableId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
            __id1, mealTypeId, __id2, mealTypeName, __id3, mealTypeTime, 0, null,
            __ID_isEnable, entity.isEnable() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0);
    // Putting the key back on tableId lets a second put of the same object update it instead of
    // inserting again.
    entity.setTableId(__assignedId);
    return __assignedId;
}
}
