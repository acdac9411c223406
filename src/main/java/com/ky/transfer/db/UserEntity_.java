/*
 * Describes the UserEntity type to ObjectBox: its entity id, names, class, cursor factory, id
 * getter and one Property handle per stored field. Every EntityInfo getter returns one of these
 * static fields, and one shared __INSTANCE is the owner of every Property. Static fields
 * initialise top to bottom, so __INSTANCE must come before the Property fields, and those must
 * come before __ALL_PROPERTIES, which lists them.
 */
package com.ky.transfer.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserEntity_ implements EntityInfo<UserEntity> {

    public static final String __DB_NAME = "UserEntity";

    /**
     * Numeric entity id returned by getEntityId. Unlike the name strings, it is a fixed number, so
     * changing it points the metadata at a different entity id.
     */
    public static final int __ENTITY_ID = 8;

    public static final String __ENTITY_NAME = "UserEntity";

    public static final Class<UserEntity> __ENTITY_CLASS = UserEntity.class;

    /**
     * Factory that getCursorFactory hands out; it builds the UserEntityCursor that reads and
     * writes UserEntity rows.
     */
    public static final CursorFactory<UserEntity> __CURSOR_FACTORY = new UserEntityCursor.Factory();

    static final UserEntityIdGetter __ID_GETTER = new UserEntityIdGetter();

    /**
     * Must stay above the Property fields. If it were declared later, each Property would be built
     * while this field is still null.
     */
    public static final UserEntity_ __INSTANCE = new UserEntity_();

    /**
     * Arguments are owner, ordinal, property id, Java type, field name, id flag and database name.
     * Here the ordinal is 0, the id is 1, the type is long and true marks the primary key. Across
     * all 25 properties the property id is always the ordinal plus one.
     */
    public static final Property<UserEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id",
            true, "id");

    /**
     * String property with no id flag, at ordinal 1 and id 2. The entries below follow the same
     * pattern, one ordinal higher each time.
     */
    public static final Property<UserEntity> organId = new Property<>(__INSTANCE, 1, 2, String.class, "organId");

    public static final Property<UserEntity> walletType = new Property<>(__INSTANCE, 2, 3, String.class, "walletType");

    public static final Property<UserEntity> name = new Property<>(__INSTANCE, 3, 4, String.class, "name");

    public static final Property<UserEntity> phone = new Property<>(__INSTANCE, 4, 5, String.class, "phone");

    public static final Property<UserEntity> cardNumber = new Property<>(__INSTANCE, 5, 6, String.class, "cardNumber");

    public static final Property<UserEntity> cardState = new Property<>(__INSTANCE, 6, 7, String.class, "cardState");

    public static final Property<UserEntity> faceUrl = new Property<>(__INSTANCE, 7, 8, String.class, "faceUrl");

    public static final Property<UserEntity> status = new Property<>(__INSTANCE, 8, 9, int.class, "status");

    public static final Property<UserEntity> startTime = new Property<>(__INSTANCE, 9, 10, String.class, "startTime");

    public static final Property<UserEntity> endTime = new Property<>(__INSTANCE, 10, 11, String.class, "endTime");

    public static final Property<UserEntity> deptId = new Property<>(__INSTANCE, 11, 12, String.class, "deptId");

    public static final Property<UserEntity> deptName = new Property<>(__INSTANCE, 12, 13, String.class, "deptName");

    public static final Property<UserEntity> userTypeId = new Property<>(__INSTANCE, 13, 14, String.class, "userTypeId");

    public static final Property<UserEntity> certNum = new Property<>(__INSTANCE, 14, 15, String.class, "certNum");

    public static final Property<UserEntity> certType = new Property<>(__INSTANCE, 15, 16, String.class, "certType");

    public static final Property<UserEntity> updateTime = new Property<>(__INSTANCE, 16, 17, String.class, "updateTime");

    public static final Property<UserEntity> faceUpdateTime = new Property<>(__INSTANCE, 17, 18, String.class, "faceUpdateTime");

    public static final Property<UserEntity> createTime = new Property<>(__INSTANCE, 18, 19, String.class, "createTime");

    /**
     * Primitive types such as boolean here and int for status, addFaceGroup and downloadImgFailCnt
     * are declared with their primitive class.
     */
    public static final Property<UserEntity> isFaceUpdate = new Property<>(__INSTANCE, 19, 20, boolean.class, "isFaceUpdate");

    public static final Property<UserEntity> addFaceGroup = new Property<>(__INSTANCE, 20, 21, int.class, "addFaceGroup");

    public static final Property<UserEntity> faceImgLocalPath = new Property<>(__INSTANCE, 21, 22, String.class, "faceImgLocalPath");

    public static final Property<UserEntity> downloadImgFailCnt = new Property<>(__INSTANCE, 22, 23, int.class, "downloadImgFailCnt");

    /**
     * The only property stored as a byte array. Every other type here is long, int, boolean or
     * String.
     */
    public static final Property<UserEntity> ksFaceToken = new Property<>(__INSTANCE, 23, 24, byte[].class, "ksFaceToken");

    public static final Property<UserEntity> isNeedDel = new Property<>(__INSTANCE, 24, 25, boolean.class, "isNeedDel");

    /**
     * Entries are listed in ordinal order 0 to 24, so a new property needs both the next ordinal
     * and a place here. The unchecked warning is suppressed because Java cannot create a generic
     * array directly.
     */
    @SuppressWarnings("unchecked")
    public static final Property<UserEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        organId,
        walletType,
        name,
        phone,
        cardNumber,
        cardState,
        faceUrl,
        status,
        startTime,
        endTime,
        deptId,
        deptName,
        userTypeId,
        certNum,
        certType,
        updateTime,
        faceUpdateTime,
        createTime,
        isFaceUpdate,
        addFaceGroup,
        faceImgLocalPath,
        downloadImgFailCnt,
        ksFaceToken,
        isNeedDel
    };

    /**
     * Same object as id. getIdProperty returns it so callers can reach the key without scanning
     * __ALL_PROPERTIES.
     */
    public static final Property<UserEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<UserEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<UserEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<UserEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UserEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Returned by getIdGetter so code that handles objects generically can read a UserEntity's
     * key.
     */
    static final class UserEntityIdGetter implements IdGetter<UserEntity> {
        @Override
        public long getId(UserEntity object) {
            // Reads the key through the entity's getter, so a null object throws
            // NullPointerException here.
            return object.getId();
        }
    }
}
