/*
 * Describes how ObjectBox stores the face-parameter settings entity: entity id 7, seven properties
 * and the id key. The store uses the EntityInfo methods to get the cursor factory and id getter.
 * SettingFaceParameterEntityCursor reads the property ids declared here to tag the values it
 * writes, and it sends the two float properties in separate collect calls.
 */
package com.ky.transfer.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class SettingFaceParameterEntity_ implements EntityInfo<SettingFaceParameterEntity> {

    /**
     * The value getEntityId reports, distinct from the 5 and 6 used by the record entities.
     */
    public static final int __ENTITY_ID = 7;

    public static final String __ENTITY_NAME = "SettingFaceParameterEntity";

    public static final String __DB_NAME = "SettingFaceParameterEntity";

    public static final Class<SettingFaceParameterEntity> __ENTITY_CLASS = SettingFaceParameterEntity.class;

    public static final CursorFactory<SettingFaceParameterEntity> __CURSOR_FACTORY = new SettingFaceParameterEntityCursor.Factory();

    static final SettingFaceParameterEntityIdGetter __ID_GETTER = new SettingFaceParameterEntityIdGetter();

    /**
     * Declared ahead of the Property fields so that each constructor call receives a non-null
     * instance during static initialization.
     */
    public final static SettingFaceParameterEntity_ __INSTANCE = new SettingFaceParameterEntity_();

    /**
     * Ordinals 0 to 6 map to property ids 1 to 7; this is the only property flagged as id.
     */
    public final static Property<SettingFaceParameterEntity> id =
            new Property<SettingFaceParameterEntity>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<SettingFaceParameterEntity> isFrontCamera =
            new Property<SettingFaceParameterEntity>(__INSTANCE, 1, 2, boolean.class, "isFrontCamera");

    /**
     * searchThreshold and livenessThreshold are the two float properties. The cursor writes
     * searchThreshold in its first collect call and livenessThreshold in its second.
     */
    public final static Property<SettingFaceParameterEntity> searchThreshold =
            new Property<SettingFaceParameterEntity>(__INSTANCE, 2, 3, float.class, "searchThreshold");

    public final static Property<SettingFaceParameterEntity> livenessThreshold =
            new Property<SettingFaceParameterEntity>(__INSTANCE, 3, 4, float.class, "livenessThreshold");

    /**
     * Declared as int, yet the cursor passes this value and cameraPreviewRotation through long
     * slots.
     */
    public final static Property<SettingFaceParameterEntity> faceMinThreshold =
            new Property<SettingFaceParameterEntity>(__INSTANCE, 4, 5, int.class, "faceMinThreshold");

    public final static Property<SettingFaceParameterEntity> cameraPreviewRotation =
            new Property<SettingFaceParameterEntity>(__INSTANCE, 5, 6, int.class, "cameraPreviewRotation");

    public final static Property<SettingFaceParameterEntity> createDate =
            new Property<SettingFaceParameterEntity>(__INSTANCE, 6, 7, String.class, "createDate");

    @SuppressWarnings("unchecked")
    public final static Property<SettingFaceParameterEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            isFrontCamera,
            searchThreshold,
            livenessThreshold,
            faceMinThreshold,
            cameraPreviewRotation,
            createDate
    };

    /**
     * Points at the same Property as id.
     */
    public final static Property<SettingFaceParameterEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<SettingFaceParameterEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<SettingFaceParameterEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SettingFaceParameterEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SettingFaceParameterEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SettingFaceParameterEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the id through the entity's getter; a null object throws NullPointerException.
     */
    static final class SettingFaceParameterEntityIdGetter implements IdGetter<SettingFaceParameterEntity> {

        @Override
        public long getId(SettingFaceParameterEntity object) {
            return object.getId();
        }
    }
}
