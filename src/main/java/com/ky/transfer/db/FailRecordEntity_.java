/*
 * Describes the FailRecordEntity table: its name, model entity id 9, nine property descriptors
 * with id as the long key, the id getter and the cursor factory. FailRecordEntityCursor reads the
 * ids of these properties to tag each value it writes. The EntityInfo methods return the static
 * constants unchanged.
 */
package com.ky.transfer.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox generated properties for entity {@link FailRecordEntity}. Can be used for QueryBuilder and for referencing DB
 * names.
 */
public final class FailRecordEntity_ implements EntityInfo<FailRecordEntity> {

    public static final String __DB_NAME = "FailRecordEntity";
    public static final int __ENTITY_ID = 9;
    public static final String __ENTITY_NAME = "FailRecordEntity";
    public static final Class<FailRecordEntity> __ENTITY_CLASS = FailRecordEntity.class;
    public static final CursorFactory<FailRecordEntity> __CURSOR_FACTORY = new FailRecordEntityCursor.Factory();

    static final FailRecordEntityIdGetter __ID_GETTER = new FailRecordEntityIdGetter();
    /**
     * Declared before the Property fields, so static initialization passes each of them a non-null
     * owner.
     */
    public final static FailRecordEntity_ __INSTANCE = new FailRecordEntity_();

    /**
     * The long key: ordinal 0, model id 1, flagged as the id property.
     */
    public final static Property<FailRecordEntity> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<FailRecordEntity> userId =
            new Property<>(__INSTANCE, 1, 2, String.class, "userId");
    public final static Property<FailRecordEntity> userName =
            new Property<>(__INSTANCE, 2, 3, String.class, "userName");
    public final static Property<FailRecordEntity> deptName =
            new Property<>(__INSTANCE, 3, 4, String.class, "deptName");
    public final static Property<FailRecordEntity> cardNumber =
            new Property<>(__INSTANCE, 4, 5, String.class, "cardNumber");
    public final static Property<FailRecordEntity> amount =
            new Property<>(__INSTANCE, 5, 6, String.class, "amount");
    /**
     * Model ids here are not in ordinal order: time has id 8 and isSuccess id 7, while their
     * ordinals are 6 and 8; values are written under the model id.
     */
    public final static Property<FailRecordEntity> time =
            new Property<>(__INSTANCE, 6, 8, String.class, "time");
    public final static Property<FailRecordEntity> timestamp =
            new Property<>(__INSTANCE, 7, 9, long.class, "timestamp");
    /**
     * The cursor writes this boolean through a long slot, as 1 or 0.
     */
    public final static Property<FailRecordEntity> isSuccess =
            new Property<>(__INSTANCE, 8, 7, boolean.class, "isSuccess");

    /**
     * Listed in ordinal order, so index i holds the property with ordinal i; getAllProperties
     * returns this array.
     */
    @SuppressWarnings("unchecked")
    public final static Property<FailRecordEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
            userName,
            deptName,
            cardNumber,
            amount,
            time,
            timestamp,
            isSuccess
    };

    public final static Property<FailRecordEntity> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<FailRecordEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<FailRecordEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<FailRecordEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<FailRecordEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<FailRecordEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the long id field that is also the table key.
     */
    static final class FailRecordEntityIdGetter implements IdGetter<FailRecordEntity> {
        @Override
        public long getId(FailRecordEntity object) {
            return object.getId();
        }
    }

}
