/*
 * Describes the LogEntity type to ObjectBox: its store name, entity id 10, and eight properties
 * with ordinals 0 to 7 and property ids 1 to 8, where only isReport is boolean and id is the long
 * key. LogEntityCursor reads its column ids from these Property fields, and it shares this file's
 * id getter. The EntityInfo overrides return the shared statics, so every caller sees the same
 * metadata objects.
 */
package com.ky.transfer.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * All static properties in {@link LogEntity}.
 */
public final class LogEntity_ implements EntityInfo<LogEntity> {

// Keep fields ordered by property ID, don't add new fields between them.

public static final String __DB_NAME = "LogEntity";

/**
 * Identifies LogEntity in the store's model, returned by getEntityId.
 */
public static final int __ENTITY_ID = 10;

public static final String __ENTITY_NAME = "LogEntity";

public static final Class<LogEntity> __ENTITY_CLASS = LogEntity.class;

/**
 * Wraps each native cursor handle in a LogEntityCursor; this is how the store finds the put logic
 * for this type.
 */
public static final CursorFactory<LogEntity> __CURSOR_FACTORY = new LogEntityCursor.Factory();

/**
 * Package-private so LogEntityCursor can copy this same reference into its ID_GETTER.
 */
@Internal
static final LogEntityIdGetter __ID_GETTER = new LogEntityIdGetter();

/**
 * Declared before the properties because each Property constructor takes __INSTANCE. With static
 * fields initialized top to bottom, a later position would pass null.
 */
public final static LogEntity_ __INSTANCE = new LogEntity_();

/** id */
public final static Property<LogEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

/** 机构ID */
public final static Property<LogEntity> organId = new Property<>(__INSTANCE, 1, 2, String.class, "organId");

/** organName */
public final static Property<LogEntity> organName = new Property<>(__INSTANCE, 2, 3, String.class, "organName");

/**
 * Ordinal 3, property id 4. LogEntityCursor reads the .id of this field when filling the third
 * slot of its first collect call.
 */
public final static Property<LogEntity> logAddress = new Property<>(__INSTANCE, 3, 4, String.class, "logAddress");

public final static Property<LogEntity> equipmentId = new Property<>(__INSTANCE, 4, 5, String.class, "equipmentId");

/** 设备编号 */
public final static Property<LogEntity> equipmentNumber = new Property<>(__INSTANCE, 5, 6, String.class, "equipmentNumber");

/** 文件本地地址 */
public final static Property<LogEntity> fileLocalPath = new Property<>(__INSTANCE, 6, 7, String.class, "fileLocalPath");

/** 是否上传 */
public final static Property<LogEntity> isReport = new Property<>(__INSTANCE, 7, 8, boolean.class, "isReport");

/**
 * Lists the properties in ordinal order, id through isReport, and comes after all of them so that
 * no entry is still null.
 */
@SuppressWarnings("unchecked")
public final static Property<LogEntity>[] __ALL_PROPERTIES = new Property[]{
    id,
    organId,
    organName,
    logAddress,
    equipmentId,
    equipmentNumber,
    fileLocalPath,
    isReport
};

/**
 * The key is the long id property, property id 1.
 */
public final static Property<LogEntity> __ID_PROPERTY = id;

@Override
public String getEntityName() {
    return __ENTITY_NAME;
}

@Override
public Class<LogEntity> getEntityClass() {
    return __ENTITY_CLASS;
}

@Override
public String getDbName() {
    return __DB_NAME;
}

@Override
public Property<LogEntity>[] getAllProperties() {
    return __ALL_PROPERTIES;
}

@Override
public Property<LogEntity> getIdProperty() {
    return __ID_PROPERTY;
}

@Override
public IdGetter<LogEntity> getIdGetter() {
    return __ID_GETTER;
}

@Override
public CursorFactory<LogEntity> getCursorFactory() {
    return __CURSOR_FACTORY;
}

@Override
public int getEntityId() {
    return __ENTITY_ID;
}

@Internal
static final class LogEntityIdGetter implements IdGetter<LogEntity> {
    @Override
    public long getId(LogEntity object) {
        // Returns the stored key. A value of 0 marks an object the store has not yet assigned a
        // key to.
        return object.getId();
    }
}
}
