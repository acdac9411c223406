/*
 * Describes the MealTypeEntity type to ObjectBox: its store name, entity id 3, and five properties
 * with ordinals 0 to 4 and property ids 1 to 5. The key is tableId, a long that is separate from
 * the string mealTypeId. The id getter and cursor factory link this metadata to
 * MealTypeEntityCursor, which reads its column ids from these Property fields.
 */
package com.ky.transfer.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * All static properties in {@link MealTypeEntity}.
 */
public final class MealTypeEntity_ implements EntityInfo<MealTypeEntity> {

// Keep fields ordered by property ID, don't add new fields between them.

public static final String __DB_NAME = "MealTypeEntity";

/**
 * Identifies MealTypeEntity in the store's model, returned by getEntityId.
 */
public static final int __ENTITY_ID = 3;

public static final String __ENTITY_NAME = "MealTypeEntity";

public static final Class<MealTypeEntity> __ENTITY_CLASS = MealTypeEntity.class;

/**
 * Hands ObjectBox a MealTypeEntityCursor for each native cursor handle, which is where put lives.
 */
public static final CursorFactory<MealTypeEntity> __CURSOR_FACTORY = new MealTypeEntityCursor.Factory();

@Internal
static final MealTypeEntityIdGetter __ID_GETTER = new MealTypeEntityIdGetter();

/**
 * Created ahead of the properties because every Property constructor receives __INSTANCE. Static
 * fields initialize in textual order, so a later position would give them null.
 */
public final static MealTypeEntity_ __INSTANCE = new MealTypeEntity_();

/** tableId */
public final static Property<MealTypeEntity> tableId = new Property<>(__INSTANCE, 0, 1, long.class, "tableId", true, "tableId");

/** 就餐时段ID */
public final static Property<MealTypeEntity> mealTypeId = new Property<>(__INSTANCE, 1, 2, String.class, "mealTypeId");

/**
 * Ordinal 2, property id 3. The cursor sends mealTypeName in the second string slot of its collect
 * call.
 */
public final static Property<MealTypeEntity> mealTypeName = new Property<>(__INSTANCE, 2, 3, String.class, "mealTypeName");

/** 就餐时段时间 */
public final static Property<MealTypeEntity> mealTypeTime = new Property<>(__INSTANCE, 3, 4, String.class, "mealTypeTime");

/** 是否启用 */
public final static Property<MealTypeEntity> isEnable = new Property<>(__INSTANCE, 4, 5, boolean.class, "isEnable");

/**
 * Holds tableId through isEnable in ordinal order, declared after them so that each entry is
 * already set.
 */
@SuppressWarnings("unchecked")
public final static Property<MealTypeEntity>[] __ALL_PROPERTIES = new Property[]{
    tableId,
    mealTypeId,
    mealTypeName,
    mealTypeTime,
    isEnable
};

/**
 * The key property is tableId, property id 1, so the store keys these rows by it rather than by
 * mealTypeId.
 */
public final static Property<MealTypeEntity> __ID_PROPERTY = tableId;

@Override
public String getEntityName() {
    return __ENTITY_NAME;
}

@Override
public Class<MealTypeEntity> getEntityClass() {
    return __ENTITY_CLASS;
}

@Override
public String getDbName() {
    return __DB_NAME;
}

@Override
public Property<MealTypeEntity>[] getAllProperties() {
    return __ALL_PROPERTIES;
}

@Override
public Property<MealTypeEntity> getIdProperty() {
    return __ID_PROPERTY;
}

@Override
public IdGetter<MealTypeEntity> getIdGetter() {
    return __ID_GETTER;
}

@Override
public CursorFactory<MealTypeEntity> getCursorFactory() {
    return __CURSOR_FACTORY;
}

@Override
public int getEntityId() {
    return __ENTITY_ID;
}

@Internal
static final class MealTypeEntityIdGetter implements IdGetter<MealTypeEntity> {
    @Override
    public long getId(MealTypeEntity object) {
        // Reads tableId as the object key. ObjectBox treats 0 as an object not yet stored.
        return object.getTableId();
    }
}
}
