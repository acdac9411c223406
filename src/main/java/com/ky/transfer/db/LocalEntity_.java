/*
 * Describes the LocalEntity type to ObjectBox: its store name, entity id 2, and twelve properties,
 * each with an ordinal from 0 to 11 and a property id from 1 to 12. It also says which property is
 * the key, how to read that key from an object, and which factory opens a cursor for the type.
 * Every member is a static shared by all callers. The EntityInfo overrides only hand those statics
 * back, so the store and any query built from these Property fields see the same objects.
 */
package com.ky.transfer.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * All static properties in {@link LocalEntity}.
 */
public final class LocalEntity_ implements EntityInfo<LocalEntity> {

// Keep fields ordered by property ID, don't add new fields between them.

public static final String __DB_NAME = "LocalEntity";

/**
 * Identifies LocalEntity in the store's model; ObjectBox reads it back through getEntityId.
 */
public static final int __ENTITY_ID = 2;

public static final String __ENTITY_NAME = "LocalEntity";

public static final Class<LocalEntity> __ENTITY_CLASS = LocalEntity.class;

/**
 * ObjectBox asks this shared factory for the cursor that reads and writes LocalEntity objects
 * inside a transaction.
 */
public static final CursorFactory<LocalEntity> __CURSOR_FACTORY = new LocalEntityCursor.Factory();

/**
 * Package-private, so a cursor class in this package can reuse this one getter instead of making
 * its own.
 */
@Internal
static final LocalEntityIdGetter __ID_GETTER = new LocalEntityIdGetter();

/**
 * Must be created before the Property fields because each of them passes __INSTANCE to its
 * constructor. Java runs static initializers in textual order, so moving this line below them
 * would hand every property a null owner.
 */
public final static LocalEntity_ __INSTANCE = new LocalEntity_();

/** id */
public final static Property<LocalEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

/** baseUrl */
public final static Property<LocalEntity> baseUrl = new Property<>(__INSTANCE, 1, 2, String.class, "baseUrl");

/** faceUpdateTime */
public final static Property<LocalEntity> faceUpdateTime = new Property<>(__INSTANCE, 2, 3, String.class, "faceUpdateTime");

/** infoUpdateTime */
public final static Property<LocalEntity> infoUpdateTime = new Property<>(__INSTANCE, 3, 4, String.class, "infoUpdateTime");

/** userDeleteTime */
public final static Property<LocalEntity> userDeleteTime = new Property<>(__INSTANCE, 4, 5, String.class, "userDeleteTime");

/** servicePort */
public final static Property<LocalEntity> servicePort = new Property<>(__INSTANCE, 5, 6, String.class, "servicePort");

/** rebootTime */
public final static Property<LocalEntity> rebootTime = new Property<>(__INSTANCE, 6, 7, String.class, "rebootTime");

/** deleteCacheDirTime */
public final static Property<LocalEntity> deleteCacheDirTime = new Property<>(__INSTANCE, 7, 8, long.class, "deleteCacheDirTime");

/** walletIncrementTime */
public final static Property<LocalEntity> walletIncrementTime = new Property<>(__INSTANCE, 8, 9, String.class, "walletIncrementTime");

/** isFaceEnable */
public final static Property<LocalEntity> isFaceEnable = new Property<>(__INSTANCE, 9, 10, boolean.class, "isFaceEnable");

/** payWallet */
public final static Property<LocalEntity> payWallet = new Property<>(__INSTANCE, 10, 11, String.class, "payWallet");

/** fixedAmount */
public final static Property<LocalEntity> fixedAmount = new Property<>(__INSTANCE, 11, 12, String.class, "fixedAmount");

/**
 * Entries follow ordinal order, from id at 0 to fixedAmount at 11. The array is declared after
 * every property it lists; placed earlier, it would capture nulls.
 */
@SuppressWarnings("unchecked")
public final static Property<LocalEntity>[] __ALL_PROPERTIES = new Property[]{
    id,
    baseUrl,
    faceUpdateTime,
    infoUpdateTime,
    userDeleteTime,
    servicePort,
    rebootTime,
    deleteCacheDirTime,
    walletIncrementTime,
    isFaceEnable,
    payWallet,
    fixedAmount
};

/**
 * The long id property, property id 1, is the object key the store indexes by.
 */
public final static Property<LocalEntity> __ID_PROPERTY = id;

/**
 * These overrides return the static fields unchanged, so repeated calls never allocate and always
 * yield the same shared instances.
 */
@Override
public String getEntityName() {
    return __ENTITY_NAME;
}

@Override
public Class<LocalEntity> getEntityClass() {
    return __ENTITY_CLASS;
}

@Override
public String getDbName() {
    return __DB_NAME;
}

@Override
public Property<LocalEntity>[] getAllProperties() {
    return __ALL_PROPERTIES;
}

@Override
public Property<LocalEntity> getIdProperty() {
    return __ID_PROPERTY;
}

@Override
public IdGetter<LocalEntity> getIdGetter() {
    return __ID_GETTER;
}

@Override
public CursorFactory<LocalEntity> getCursorFactory() {
    return __CURSOR_FACTORY;
}

@Override
public int getEntityId() {
    return __ENTITY_ID;
}

@Internal
static final class LocalEntityIdGetter implements IdGetter<LocalEntity> {
    @Override
    public long getId(LocalEntity object) {
        // Reads the key straight from the object. ObjectBox treats 0 as an object that has not
        // been stored yet.
        return object.getId();
    }
}
}
