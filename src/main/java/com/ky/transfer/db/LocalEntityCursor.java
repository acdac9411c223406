/*
 * Writes LocalEntity objects to the store in three native calls. Nine string fields are sent in
 * batches: a first call flagged PUT_FLAG_FIRST, then a middle call flagged 0. A completing
 * collect313311 call then carries fixedAmount, deleteCacheDirTime and isFaceEnable, with the key
 * taken from getId. The id it returns is written back with setId, and Factory supplies a cursor
 * for each transaction.
 */
package com.ky.transfer.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for table "LocalEntity".
 */
@SuppressWarnings("unused")
public final class LocalEntityCursor extends Cursor<LocalEntity> {


    /**
     * Reads the key that put sends with its completing call; getId delegates to it.
     */
    private final static LocalEntity_.LocalEntityIdGetter ID_GETTER = LocalEntity_.__ID_GETTER;

    /**
     * Property ids come from LocalEntity_; put tags each non-null value with them.
     */
    private final static int __ID_baseUrl = LocalEntity_.baseUrl.id;
    private final static int __ID_faceUpdateTime = LocalEntity_.faceUpdateTime.id;
    private final static int __ID_infoUpdateTime = LocalEntity_.infoUpdateTime.id;
    private final static int __ID_userDeleteTime = LocalEntity_.userDeleteTime.id;
    private final static int __ID_servicePort = LocalEntity_.servicePort.id;
    private final static int __ID_rebootTime = LocalEntity_.rebootTime.id;
    private final static int __ID_deleteCacheDirTime = LocalEntity_.deleteCacheDirTime.id;
    private final static int __ID_walletIncrementTime = LocalEntity_.walletIncrementTime.id;
    private final static int __ID_isFaceEnable = LocalEntity_.isFaceEnable.id;
    private final static int __ID_payWallet = LocalEntity_.payWallet.id;
    private final static int __ID_fixedAmount = LocalEntity_.fixedAmount.id;

    public LocalEntityCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, LocalEntity_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public long getId(LocalEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID (same value as the return value).
     */
    @SuppressWarnings("UnusedReturnValue")
    @Override
    public long put(LocalEntity entity) {
        String baseUrl = entity.getBaseUrl();
        // A null string is sent with id 0, so its slot is skipped.
        int __id = baseUrl != null ? __ID_baseUrl : 0;
        String faceUpdateTime = entity.getFaceUpdateTime();
        int __id2 = faceUpdateTime != null ? __ID_faceUpdateTime : 0;
        String infoUpdateTime = entity.getInfoUpdateTime();
        int __id3 = infoUpdateTime != null ? __ID_infoUpdateTime : 0;
        String userDeleteTime = entity.getUserDeleteTime();
        int __id4 = userDeleteTime != null ? __ID_userDeleteTime : 0;
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id, baseUrl, __id2, faceUpdateTime, __id3, infoUpdateTime, __id4, userDeleteTime);
        String servicePort = entity.getServicePort();
        int __id5 = servicePort != null ? __ID_servicePort : 0;
        String rebootTime = entity.getRebootTime();
        int __id6 = rebootTime != null ? __ID_rebootTime : 0;
        String walletIncrementTime = entity.getWalletIncrementTime();
        int __id7 = walletIncrementTime != null ? __ID_walletIncrementTime : 0;
        String payWallet = entity.getPayWallet();
        int __id8 = payWallet != null ? __ID_payWallet : 0;
        // The second batch takes walletIncrementTime and payWallet ahead of deleteCacheDirTime and
        // isFaceEnable, which are not strings and wait for the long slots of the final call.
        collect400000(cursor, 0, 0, __id5, servicePort, __id6, rebootTime, __id7, walletIncrementTime, __id8, payWallet);
        String fixedAmount = entity.getFixedAmount();
        int __id9 = fixedAmount != null ? __ID_fixedAmount : 0;
        // Only the first string slot is used, for fixedAmount; deleteCacheDirTime and isFaceEnable
        // go into long slots, with isFaceEnable sent as 1 or 0, and the call returns the id the
        // row was stored under.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, __id9, fixedAmount, 0, null, 0, null, 0, null, __ID_deleteCacheDirTime, entity.getDeleteCacheDirTime(), __ID_isFaceEnable, entity.isFaceEnable() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0f, 0, 0);
        // Keeps the entity's id in step with the stored row, so a later put updates that row.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Creates one LocalEntityCursor for each native cursor handle in a transaction.
     */
    static final class Factory implements CursorFactory<LocalEntity> {
        @Override
        public Cursor<LocalEntity> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new LocalEntityCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
