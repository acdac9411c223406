/*
 * Writes user objects into ObjectBox as one put spread over five collect calls, because the entity
 * has eighteen strings, one byte array and five numeric or boolean fields. The first call opens
 * the put, the three middle calls with flags 0 add four strings each, and the last call adds the
 * rest, completes the put and returns the id. That id is stored back on the entity. Property ids
 * are cached once from UserEntity_ in static fields.
 */
package com.ky.transfer.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class UserEntityCursor extends Cursor<UserEntity> {

    private final static UserEntity_.UserEntityIdGetter ID_GETTER = UserEntity_.__ID_GETTER;

    /**
     * Each of these static ids is copied from UserEntity_ when this class loads, so renumbering a
     * Property there changes what put writes.
     */
    private final static int __ID_organId = UserEntity_.organId.id;

    private final static int __ID_walletType = UserEntity_.walletType.id;

    private final static int __ID_name = UserEntity_.name.id;

    private final static int __ID_phone = UserEntity_.phone.id;

    private final static int __ID_cardNumber = UserEntity_.cardNumber.id;

    private final static int __ID_cardState = UserEntity_.cardState.id;

    private final static int __ID_faceUrl = UserEntity_.faceUrl.id;

    private final static int __ID_status = UserEntity_.status.id;

    private final static int __ID_startTime = UserEntity_.startTime.id;

    private final static int __ID_endTime = UserEntity_.endTime.id;

    private final static int __ID_deptId = UserEntity_.deptId.id;

    private final static int __ID_deptName = UserEntity_.deptName.id;

    private final static int __ID_userTypeId = UserEntity_.userTypeId.id;

    private final static int __ID_certNum = UserEntity_.certNum.id;

    private final static int __ID_certType = UserEntity_.certType.id;

    private final static int __ID_updateTime = UserEntity_.updateTime.id;

    private final static int __ID_faceUpdateTime = UserEntity_.faceUpdateTime.id;

    private final static int __ID_createTime = UserEntity_.createTime.id;

    private final static int __ID_isFaceUpdate = UserEntity_.isFaceUpdate.id;

    private final static int __ID_addFaceGroup = UserEntity_.addFaceGroup.id;

    private final static int __ID_faceImgLocalPath = UserEntity_.faceImgLocalPath.id;

    private final static int __ID_downloadImgFailCnt = UserEntity_.downloadImgFailCnt.id;

    private final static int __ID_ksFaceToken = UserEntity_.ksFaceToken.id;

    private final static int __ID_isNeedDel = UserEntity_.isNeedDel.id;

    public UserEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(UserEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(UserEntity entity) {
        String organId = entity.getOrganId();
        // This pattern repeats for every string and the byte array: a null value turns its
        // property id into 0, collect skips that slot, and the property is written as absent.
        int __id2 = organId != null ? __ID_organId : 0;
        String walletType = entity.getWalletType();
        int __id3 = walletType != null ? __ID_walletType : 0;
        String name = entity.getName();
        int __id4 = name != null ? __ID_name : 0;
        String phone = entity.getPhone();
        int __id5 = phone != null ? __ID_phone : 0;
        // The only byte-array property; it uses the first of the three byte-array slots in the
        // opening call.
        byte[] ksFaceToken = entity.getKsFaceToken();
        int __id24 = ksFaceToken != null ? __ID_ksFaceToken : 0;

        // PUT_FLAG_FIRST with id 0L starts the put. collect430000 takes four strings and three
        // byte arrays, and only the first array slot is used here.
        collect430000(cursor, 0L, PUT_FLAG_FIRST,
                __id2, organId, __id3, walletType, __id4, name, __id5, phone, __id24, ksFaceToken, 0, null, 0, null);
        String cardNumber = entity.getCardNumber();
        int __id6 = cardNumber != null ? __ID_cardNumber : 0;
        String cardState = entity.getCardState();
        int __id7 = cardState != null ? __ID_cardState : 0;
        String faceUrl = entity.getFaceUrl();
        int __id8 = faceUrl != null ? __ID_faceUrl : 0;
        String startTime = entity.getStartTime();
        int __id10 = startTime != null ? __ID_startTime : 0;

        // Flags 0 continue the open put without completing it. Each collect400000 call carries
        // exactly four strings.
        collect400000(cursor, 0L, 0,
                __id6, cardNumber, __id7, cardState, __id8, faceUrl, __id10, startTime);
        String endTime = entity.getEndTime();
        int __id11 = endTime != null ? __ID_endTime : 0;
        String deptId = entity.getDeptId();
        int __id12 = deptId != null ? __ID_deptId : 0;
        String deptName = entity.getDeptName();
        int __id13 = deptName != null ? __ID_deptName : 0;
        String userTypeId = entity.getUserTypeId();
        int __id14 = userTypeId != null ? __ID_userTypeId : 0;

        collect400000(cursor, 0L, 0,
                __id11, endTime, __id12, deptId, __id13, deptName, __id14, userTypeId);
        String certNum = entity.getCertNum();
        int __id15 = certNum != null ? __ID_certNum : 0;
        String certType = entity.getCertType();
        int __id16 = certType != null ? __ID_certType : 0;
        String updateTime = entity.getUpdateTime();
        int __id17 = updateTime != null ? __ID_updateTime : 0;
        String faceUpdateTime = entity.getFaceUpdateTime();
        int __id18 = faceUpdateTime != null ? __ID_faceUpdateTime : 0;

        collect400000(cursor, 0L, 0,
                __id15, certNum, __id16, certType, __id17, updateTime, __id18, faceUpdateTime);
        String createTime = entity.getCreateTime();
        int __id19 = createTime != null ? __ID_createTime : 0;
        String faceImgLocalPath = entity.getFaceImgLocalPath();
        int __id22 = faceImgLocalPath != null ? __ID_faceImgLocalPath : 0;

        // Closes the put with PUT_FLAG_COMPLETE and the real id. The last two strings bring the
        // total to 18 (4+4+4+4+2). status, addFaceGroup and downloadImgFailCnt fill the three long
        // slots, while isFaceUpdate and isNeedDel go into int slots as 1 or 0.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id19, createTime, __id22, faceImgLocalPath, 0, null, 0, null,
                __ID_status, entity.getStatus(), __ID_addFaceGroup, entity.getAddFaceGroup(),
                __ID_downloadImgFailCnt, entity.getDownloadImgFailCnt(), __ID_isFaceUpdate, entity.isFaceUpdate() ? 1 : 0,
                __ID_isNeedDel, entity.isNeedDel() ? 1 : 0, 0, 0,
                0, 0.0F, 0, 0.0);
        // Setting the returned id makes a later put of the same object pass that id instead of 0.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @SuppressWarnings("unused")
    static final class Factory implements CursorFactory<UserEntity> {
        @Override
        public Cursor<UserEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserEntityCursor(tx, cursor, boxStore);
        }
    }
}
