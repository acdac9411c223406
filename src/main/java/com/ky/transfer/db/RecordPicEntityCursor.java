/*
 * Writes picture-record objects into an ObjectBox store. put gathers the two path strings and the
 * upload flag and sends them to the native cursor in one collect call. The assigned id is then
 * written back onto the entity. Property ids are cached from RecordPicEntity_ in static fields, so
 * this class depends on the metadata class being initialized first.
 */
package com.ky.transfer.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class RecordPicEntityCursor extends Cursor<RecordPicEntity> {

    private final static RecordPicEntity_.RecordPicEntityIdGetter ID_GETTER = RecordPicEntity_.__ID_GETTER;

    /**
     * Read once at class load; with RecordPicEntity_ as shown this is 2.
     */
    private final static int __ID_isUpload = RecordPicEntity_.isUpload.id;

    private final static int __ID_imgLocalPath = RecordPicEntity_.imgLocalPath.id;

    private final static int __ID_imgLocalName = RecordPicEntity_.imgLocalName.id;

    public RecordPicEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RecordPicEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(RecordPicEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(RecordPicEntity entity) {
        String imgLocalPath = entity.getImgLocalPath();
        // A null string gets property id 0, so collect skips that slot and no value is written for
        // the property.
        int __id2 = imgLocalPath != null ? __ID_imgLocalPath : 0;
        String imgLocalName = entity.getImgLocalName();
        int __id3 = imgLocalName != null ? __ID_imgLocalName : 0;

        // All the fields fit one slot layout: three string slots, one byte-array slot, three long
        // slots, three int slots, one float and one double. That is why a single call carries both
        // PUT_FLAG_FIRST and PUT_FLAG_COMPLETE. isUpload goes into the first long slot as 1L or
        // 0L, and unused slots pass id 0.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, imgLocalPath, __id3, imgLocalName,
                0, null, 0, null,
                __ID_isUpload, entity.isUpload() ? 1L : 0L,
                0, 0L, 0, 0L,
                0, 0, 0, 0,
                0, 0, 0, 0.0F,
                0, 0.0);
        // Stores the id back on the object so that a later put of the same object carries a
        // non-zero id rather than 0.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @SuppressWarnings("unused")
    static final class Factory implements CursorFactory<RecordPicEntity> {
        @Override
        public Cursor<RecordPicEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RecordPicEntityCursor(tx, cursor, boxStore);
        }
    }
}
