/*
 * Holds the metadata for OrganKeyEntity: its names, entity id 4, its class, and one Property per
 * stored field. OrganKeyEntityCursor reads these Property ids and uses the id getter. The same
 * objects are returned through the EntityInfo getters, and MyObjectBox registers __INSTANCE with
 * the store builder.
 */
package com.ky.transfer.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "OrganKeyEntity".
 */
public final class OrganKeyEntity_ implements EntityInfo<OrganKeyEntity> {

    public static final String __DB_NAME = "OrganKeyEntity";

    /**
     * Must equal the entity id that MyObjectBox.buildEntityOrganKeyEntity declares, which is 4.
     */
    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "OrganKeyEntity";

    public static final Class<OrganKeyEntity> __ENTITY_CLASS = OrganKeyEntity.class;

    /**
     * Returned by getCursorFactory(); it creates an OrganKeyEntityCursor for each transaction.
     */
    public static final CursorFactory<OrganKeyEntity> __CURSOR_FACTORY = new OrganKeyEntityCursor.Factory();

    @Internal
    static final OrganKeyEntityIdGetter __ID_GETTER = new OrganKeyEntityIdGetter();

    /**
     * Declared before the Property fields because Java runs static initializers in textual order.
     * If it were placed below them, each Property would receive a null __INSTANCE.
     */
    public final static OrganKeyEntity_ __INSTANCE = new OrganKeyEntity_();

    /**
     * The arguments are the owning info, the ordinal position (0 to 3 in __ALL_PROPERTIES), the
     * property id (1 to 4, matching the model), the Java type and the name. Only id passes true to
     * mark it as the id property.
     */
    public final static Property<OrganKeyEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<OrganKeyEntity> organId = new Property<>(__INSTANCE, 1, 2, String.class, "organId");

    public final static Property<OrganKeyEntity> organName = new Property<>(__INSTANCE, 2, 3, String.class, "organName");

    public final static Property<OrganKeyEntity> cardKey = new Property<>(__INSTANCE, 3, 4, String.class, "cardKey");

    /**
     * Built after the four Property fields for the same textual-order reason; built earlier, the
     * array would hold nulls. Its order follows the ordinals 0 to 3.
     */
    @SuppressWarnings("unchecked")
    public final static Property<OrganKeyEntity>[] __ALL_PROPERTIES = new Property[] {
            id,
            organId,
            organName,
            cardKey
    };

    public final static Property<OrganKeyEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<OrganKeyEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<OrganKeyEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<OrganKeyEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<OrganKeyEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<OrganKeyEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class OrganKeyEntityIdGetter implements IdGetter<OrganKeyEntity> {
        @Override
        public long getId(OrganKeyEntity object) {
            // Reads the id straight from the object; OrganKeyEntityCursor.getId goes through this
            // method.
            return object.getId();
        }
    }

}
