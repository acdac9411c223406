/*
 * Describes the EquipmentEntity table to ObjectBox: its name, model entity id, twenty-three
 * property descriptors, which one is the key, how to read that key and how to create cursors. The
 * Property constants serve EquipmentEntityCursor, which reads their ids to tag each written value,
 * and also serve queries built against this table. mealTypeList links the table to MealTypeEntity
 * through a getter on the entity. The EntityInfo methods return the static constants unchanged.
 */
package com.ky.transfer.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

/**
 * ObjectBox generated properties for entity {@link EquipmentEntity}. Can be used for QueryBuilder and for referencing DB
 * names.
 */
public final class EquipmentEntity_ implements EntityInfo<EquipmentEntity> {

    public static final String __DB_NAME = "EquipmentEntity";
    /**
     * Model id of this entity.
     */
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "EquipmentEntity";
    public static final Class<EquipmentEntity> __ENTITY_CLASS = EquipmentEntity.class;
    /**
     * Single shared factory returned by getCursorFactory; it creates EquipmentEntityCursor
     * objects.
     */
    public static final CursorFactory<EquipmentEntity> __CURSOR_FACTORY = new EquipmentEntityCursor.Factory();

    /**
     * Reads tableId; EquipmentEntityCursor shares this instance and delegates its getId to it.
     */
    static final EquipmentEntityIdGetter __ID_GETTER = new EquipmentEntityIdGetter();
    /**
     * __INSTANCE is declared before the Property fields that pass it to their constructors, so
     * static initialization gives each property a non-null owner.
     */
    public final static EquipmentEntity_ __INSTANCE = new EquipmentEntity_();

    /**
     * Arguments are owner, ordinal, model property id, Java type and name, then for the key an id
     * flag and the database name; tableId is the long key at ordinal 0 with id 1.
     */
    public final static Property<EquipmentEntity> tableId =
            new Property<>(__INSTANCE, 0, 1, long.class, "tableId", true, "tableId");
    /**
     * The String id is an ordinary column, separate from the key; its model id 23 differs from its
     * ordinal 1, and the cursor tags its value with 23.
     */
    public final static Property<EquipmentEntity> id =
            new Property<>(__INSTANCE, 1, 23, String.class, "id");
    public final static Property<EquipmentEntity> equipmentNumber =
            new Property<>(__INSTANCE, 2, 2, String.class, "equipmentNumber");
    public final static Property<EquipmentEntity> equipmentName =
            new Property<>(__INSTANCE, 3, 3, String.class, "equipmentName");
    public final static Property<EquipmentEntity> faceSn =
            new Property<>(__INSTANCE, 4, 4, String.class, "faceSn");
    /**
     * Ordinals follow declaration order while model ids do not: isReboot is ordinal 5 with id 22.
     */
    public final static Property<EquipmentEntity> isReboot =
            new Property<>(__INSTANCE, 5, 22, String.class, "isReboot");
    public final static Property<EquipmentEntity> mealtypeId =
            new Property<>(__INSTANCE, 6, 5, String.class, "mealtypeId");
    public final static Property<EquipmentEntity> userTypeId =
            new Property<>(__INSTANCE, 7, 6, String.class, "userTypeId");
    public final static Property<EquipmentEntity> offlineConsumption =
            new Property<>(__INSTANCE, 8, 7, String.class, "offlineConsumption");
    public final static Property<EquipmentEntity> offlineDays =
            new Property<>(__INSTANCE, 9, 8, String.class, "offlineDays");
    public final static Property<EquipmentEntity> offlineMoney =
            new Property<>(__INSTANCE, 10, 9, String.class, "offlineMoney");
    public final static Property<EquipmentEntity> merchantId =
            new Property<>(__INSTANCE, 11, 10, String.class, "merchantId");
    public final static Property<EquipmentEntity> merchantName =
            new Property<>(__INSTANCE, 12, 11, String.class, "merchantName");
    public final static Property<EquipmentEntity> merchantState =
            new Property<>(__INSTANCE, 13, 12, String.class, "merchantState");
    public final static Property<EquipmentEntity> organId =
            new Property<>(__INSTANCE, 14, 13, String.class, "organId");
    public final static Property<EquipmentEntity> organName =
            new Property<>(__INSTANCE, 15, 14, String.class, "organName");
    public final static Property<EquipmentEntity> operatingMode =
            new Property<>(__INSTANCE, 16, 15, String.class, "operatingMode");
    public final static Property<EquipmentEntity> operatingModeName =
            new Property<>(__INSTANCE, 17, 16, String.class, "operatingModeName");
    public final static Property<EquipmentEntity> equipmentModel =
            new Property<>(__INSTANCE, 18, 17, String.class, "equipmentModel");
    public final static Property<EquipmentEntity> equipmentModelName =
            new Property<>(__INSTANCE, 19, 18, String.class, "equipmentModelName");
    public final static Property<EquipmentEntity> offlineCurrentMoney =
            new Property<>(__INSTANCE, 20, 19, String.class, "offlineCurrentMoney");
    /**
     * The only numeric columns besides the key: offlineCurrentNumber is int and offlineCurrentTime
     * is long, and the cursor writes both through long slots in its completing call.
     */
    public final static Property<EquipmentEntity> offlineCurrentNumber =
            new Property<>(__INSTANCE, 21, 20, int.class, "offlineCurrentNumber");
    public final static Property<EquipmentEntity> offlineCurrentTime =
            new Property<>(__INSTANCE, 22, 21, long.class, "offlineCurrentTime");

    /**
     * Listed in ordinal order, so index i holds the property with ordinal i; getAllProperties
     * returns this same array.
     */
    @SuppressWarnings("unchecked")
    public final static Property<EquipmentEntity>[] __ALL_PROPERTIES = new Property[]{
            tableId,
            id,
            equipmentNumber,
            equipmentName,
            faceSn,
            isReboot,
            mealtypeId,
            userTypeId,
            offlineConsumption,
            offlineDays,
            offlineMoney,
            merchantId,
            merchantName,
            merchantState,
            organId,
            organName,
            operatingMode,
            operatingModeName,
            equipmentModel,
            equipmentModelName,
            offlineCurrentMoney,
            offlineCurrentNumber,
            offlineCurrentTime
    };

    /**
     * tableId is the key, so getIdProperty returns it rather than the String id.
     */
    public final static Property<EquipmentEntity> __ID_PROPERTY = tableId;

    /**
     * Declares the to-many link from EquipmentEntity to MealTypeEntity; the anonymous getter
     * returns the entity's own list, the same list EquipmentEntityCursor.put passes to
     * checkApplyToManyToDb.
     */
    public final static RelationInfo<EquipmentEntity, MealTypeEntity> mealTypeList =
            new RelationInfo<>(__INSTANCE, MealTypeEntity_.__INSTANCE,
                    new ToManyGetter<EquipmentEntity, MealTypeEntity>() {
                        @Override
                        public List<MealTypeEntity> getToMany(EquipmentEntity entity) {
                            return entity.getMealTypeList();
                        }
                    }, 1);

    @SuppressWarnings("unchecked")
    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<EquipmentEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<EquipmentEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<EquipmentEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<EquipmentEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<EquipmentEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Returns tableId, the long key, not the String id field.
     */
    static final class EquipmentEntityIdGetter implements IdGetter<EquipmentEntity> {
        @Override
        public long getId(EquipmentEntity object) {
            return object.getTableId();
        }
    }

}
