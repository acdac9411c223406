/*
 * Writes OrganKeyEntity objects into the store. The nested Factory creates a cursor for a
 * transaction. getId reads the id through OrganKeyEntity_'s id getter. put sends the three string
 * fields to the store in one call and copies the assigned id back into the object.
 */
package com.ky.transfer.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class OrganKeyEntityCursor extends Cursor<OrganKeyEntity> {
    private static final OrganKeyEntity_.OrganKeyEntityIdGetter ID_GETTER = OrganKeyEntity_.__ID_GETTER;

    /**
     * These values are read from OrganKeyEntity_'s Property objects, giving 2, 3 and 4, the same
     * ids that MyObjectBox declares for these properties.
     */
    private final static int __ID_organId = OrganKeyEntity_.organId.id;
    private final static int __ID_organName = OrganKeyEntity_.organName.id;
    private final static int __ID_cardKey = OrganKeyEntity_.cardKey.id;

    public OrganKeyEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OrganKeyEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(OrganKeyEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of an object within its box.
     */
    @Override
    public long put(OrganKeyEntity entity) {
        String organId = entity.getOrganId();
        // A null field passes property id 0 for its slot, so the slot carries no property instead
        // of a null value.
        int __id2 = organId != null ? __ID_organId : 0;
        String organName = entity.getOrganName();
        int __id3 = organName != null ? __ID_organName : 0;
        String cardKey = entity.getCardKey();
        int __id4 = cardKey != null ? __ID_cardKey : 0;

        // With only three strings, one call both starts and completes the put, so it carries
        // PUT_FLAG_FIRST | PUT_FLAG_COMPLETE together with the entity's current id. All remaining
        // slots are filled with id 0 and zero values.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id2, organId, __id3,
                organName, __id4, cardKey, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Stores the id returned by the store on the caller's object, so the object and the stored
        // entry carry the same id after put returns.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @SuppressWarnings("unused")
    static final class Factory implements CursorFactory<OrganKeyEntity> {
        @Override
        public Cursor<OrganKeyEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Binds the new cursor to the given transaction and native cursor handle;
            // OrganKeyEntity_.__CURSOR_FACTORY holds an instance of this factory.
            return new OrganKeyEntityCursor(tx, cursor, boxStore);
        }
    }
}
