/*
 * Saves face-recognition settings objects through ObjectBox. put splits one object across two
 * collect calls because the slot layout has room for only one float per call, and this entity has
 * two float properties. The first call opens the put and the second completes it and returns the
 * id, which is then set on the entity. Property ids are cached from SettingFaceParameterEntity_ at
 * class load.
 */
package com.ky.transfer.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class SettingFaceParameterEntityCursor extends Cursor<SettingFaceParameterEntity> {

    private final static SettingFaceParameterEntity_.SettingFaceParameterEntityIdGetter ID_GETTER = SettingFaceParameterEntity_.__ID_GETTER;

    private final static int __ID_isFrontCamera = SettingFaceParameterEntity_.isFrontCamera.id;

    private final static int __ID_searchThreshold = SettingFaceParameterEntity_.searchThreshold.id;

    private final static int __ID_livenessThreshold = SettingFaceParameterEntity_.livenessThreshold.id;

    private final static int __ID_faceMinThreshold = SettingFaceParameterEntity_.faceMinThreshold.id;

    private final static int __ID_cameraPreviewRotation = SettingFaceParameterEntity_.cameraPreviewRotation.id;

    private final static int __ID_createDate = SettingFaceParameterEntity_.createDate.id;

    public SettingFaceParameterEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SettingFaceParameterEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SettingFaceParameterEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(SettingFaceParameterEntity entity) {
        String createDate = entity.getCreateDate();
        // A null createDate maps to property id 0, so the first string slot is ignored and the
        // property is left unset.
        int __id6 = createDate != null ? __ID_createDate : 0;

        // Opens the put with PUT_FLAG_FIRST and id 0L, because only the completing call carries
        // the real id. faceMinThreshold and cameraPreviewRotation are ints widened into long
        // slots. isFrontCamera is stored as 1L or 0L. searchThreshold takes the single float slot.
        collect313311(cursor, 0L, PUT_FLAG_FIRST,
                __id6, createDate,
                0, null, 0, null,
                0, null, __ID_faceMinThreshold, entity.getFaceMinThreshold(),
                __ID_cameraPreviewRotation, entity.getCameraPreviewRotation(), __ID_isFrontCamera, entity.isFrontCamera() ? 1L : 0L,
                0, 0, 0, 0,
                0, 0, __ID_searchThreshold, entity.getSearchThreshold(),
                0, 0.0);
        // Every slot is id 0 except the float, which now carries livenessThreshold. The flag is
        // PUT_FLAG_COMPLETE with the entity's own id, so for an unsaved object the store returns a
        // newly assigned id.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null, 0, null,
                0, null, 0, null,
                0, 0L, 0, 0L,
                0, 0L, 0, 0,
                0, 0, 0, 0,
                __ID_livenessThreshold, entity.getLivenessThreshold(),
                0, 0.0);
        // Writing the id back makes a later put of this object use that id instead of 0.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @SuppressWarnings("unused")
    static final class Factory implements CursorFactory<SettingFaceParameterEntity> {
        @Override
        public Cursor<SettingFaceParameterEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SettingFaceParameterEntityCursor(tx, cursor, boxStore);
        }
    }
}
