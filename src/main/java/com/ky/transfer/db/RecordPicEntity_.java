/*
 * Describes how ObjectBox stores the picture-record entity: entity id 6, four properties, and id
 * as the key. The store reads this metadata through the EntityInfo methods to find the cursor
 * factory and id getter. RecordPicEntityCursor copies the property ids from these Property fields
 * when it is loaded.
 */
package com.ky.transfer.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class RecordPicEntity_ implements EntityInfo<RecordPicEntity> {

    public static final int __ENTITY_ID = 6;

    public static final String __ENTITY_NAME = "RecordPicEntity";

    public static final String __DB_NAME = "RecordPicEntity";

    public static final Class<RecordPicEntity> __ENTITY_CLASS = RecordPicEntity.class;

    public static final CursorFactory<RecordPicEntity> __CURSOR_FACTORY = new RecordPicEntityCursor.Factory();

    static final RecordPicEntityIdGetter __ID_GETTER = new RecordPicEntityIdGetter();

    /**
     * Must come before the Property fields, since static fields initialize in order and each
     * Property receives this instance.
     */
    public final static RecordPicEntity_ __INSTANCE = new RecordPicEntity_();

    /**
     * Ordinal 0, property id 1, marked as the id. The other properties follow the same pattern of
     * id equal to ordinal plus one, so isUpload is 2, imgLocalPath 3 and imgLocalName 4.
     */
    public final static Property<RecordPicEntity> id =
            new Property<RecordPicEntity>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<RecordPicEntity> isUpload =
            new Property<RecordPicEntity>(__INSTANCE, 1, 2, boolean.class, "isUpload");

    public final static Property<RecordPicEntity> imgLocalPath =
            new Property<RecordPicEntity>(__INSTANCE, 2, 3, String.class, "imgLocalPath");

    public final static Property<RecordPicEntity> imgLocalName =
            new Property<RecordPicEntity>(__INSTANCE, 3, 4, String.class, "imgLocalName");

    @SuppressWarnings("unchecked")
    public final static Property<RecordPicEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            isUpload,
            imgLocalPath,
            imgLocalName
    };

    public final static Property<RecordPicEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<RecordPicEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<RecordPicEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<RecordPicEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<RecordPicEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<RecordPicEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Used through getIdGetter; a null object leads to NullPointerException on getId.
     */
    static final class RecordPicEntityIdGetter implements IdGetter<RecordPicEntity> {

        @Override
        public long getId(RecordPicEntity object) {
            return object.getId();
        }
    }
}
