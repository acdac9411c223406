/*
 * Describes how ObjectBox stores the record entity: its name, its entity id, its 17 properties and
 * which of them is the id. The store uses this metadata to get a cursor factory and an id getter
 * for the entity. Queries can name any of the public static Property fields. Each Property's id is
 * what the cursor's put uses to mark the value it writes, so these numbers and the cursor have to
 * agree.
 */
package com.ky.transfer.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class RecordEntity_ implements EntityInfo<RecordEntity> {

    /**
     * Reported by getEntityId; each entity in this package has its own value: 5 here, 6 for the
     * picture entity, 7 for the face-parameter entity.
     */
    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "RecordEntity";

    public static final String __DB_NAME = "RecordEntity";

    public static final Class<RecordEntity> __ENTITY_CLASS = RecordEntity.class;

    /**
     * Handed out by getCursorFactory so the store can create a RecordEntityCursor bound to a
     * transaction whenever it reads or writes this entity.
     */
    public static final CursorFactory<RecordEntity> __CURSOR_FACTORY = new RecordEntityCursor.Factory();

    static final RecordEntityIdGetter __ID_GETTER = new RecordEntityIdGetter();

    /**
     * Has to stay above the Property fields because static initializers run in textual order;
     * moved below them, every Property constructor would receive null as its entity info.
     */
    public final static RecordEntity_ __INSTANCE = new RecordEntity_();

    /**
     * Arguments are entity info, ordinal, property id, Java type, name, an id flag and database
     * name. Ordinals run 0 to 16 and property ids 1 to 17, so each id is its ordinal plus one;
     * only this property sets the id flag.
     */
    public final static Property<RecordEntity> id =
            new Property<RecordEntity>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<RecordEntity> organId =
            new Property<RecordEntity>(__INSTANCE, 1, 2, String.class, "organId");

    public final static Property<RecordEntity> organName =
            new Property<RecordEntity>(__INSTANCE, 2, 3, String.class, "organName");

    public final static Property<RecordEntity> userId =
            new Property<RecordEntity>(__INSTANCE, 3, 4, String.class, "userId");

    public final static Property<RecordEntity> userName =
            new Property<RecordEntity>(__INSTANCE, 4, 5, String.class, "userName");

    /**
     * The amount is kept as text, like every other field except id and isFail, so no numeric
     * conversion happens in this mapping.
     */
    public final static Property<RecordEntity> amount =
            new Property<RecordEntity>(__INSTANCE, 5, 6, String.class, "amount");

    public final static Property<RecordEntity> consumeTime =
            new Property<RecordEntity>(__INSTANCE, 6, 7, String.class, "consumeTime");

    public final static Property<RecordEntity> costMode =
            new Property<RecordEntity>(__INSTANCE, 7, 8, String.class, "costMode");

    public final static Property<RecordEntity> deviceNumber =
            new Property<RecordEntity>(__INSTANCE, 8, 9, String.class, "deviceNumber");

    public final static Property<RecordEntity> deviceName =
            new Property<RecordEntity>(__INSTANCE, 9, 10, String.class, "deviceName");

    public final static Property<RecordEntity> deptId =
            new Property<RecordEntity>(__INSTANCE, 10, 11, String.class, "deptId");

    public final static Property<RecordEntity> deptName =
            new Property<RecordEntity>(__INSTANCE, 11, 12, String.class, "deptName");

    public final static Property<RecordEntity> singleNumber =
            new Property<RecordEntity>(__INSTANCE, 12, 13, String.class, "singleNumber");

    public final static Property<RecordEntity> walletType =
            new Property<RecordEntity>(__INSTANCE, 13, 14, String.class, "walletType");

    public final static Property<RecordEntity> operatorId =
            new Property<RecordEntity>(__INSTANCE, 14, 15, String.class, "operatorId");

    public final static Property<RecordEntity> operatorName =
            new Property<RecordEntity>(__INSTANCE, 15, 16, String.class, "operatorName");

    /**
     * The only boolean here and the last ordinal (16, property id 17).
     */
    public final static Property<RecordEntity> isFail =
            new Property<RecordEntity>(__INSTANCE, 16, 17, boolean.class, "isFail");

    @SuppressWarnings("unchecked")
    public final static Property<RecordEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            organId,
            organName,
            userId,
            userName,
            amount,
            consumeTime,
            costMode,
            deviceNumber,
            deviceName,
            deptId,
            deptName,
            singleNumber,
            walletType,
            operatorId,
            operatorName,
            isFail
    };

    /**
     * The id property is also the first entry of __ALL_PROPERTIES.
     */
    public final static Property<RecordEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<RecordEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<RecordEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<RecordEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<RecordEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<RecordEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * The store uses this to read an object's id without reflection; a null object throws
     * NullPointerException when getId is called on it.
     */
    static final class RecordEntityIdGetter implements IdGetter<RecordEntity> {

        @Override
        public long getId(RecordEntity object) {
            return object.getId();
        }
    }
}
