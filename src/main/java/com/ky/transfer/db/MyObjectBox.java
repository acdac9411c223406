/*
 * Describes the database schema for ten entity types and hands it to a store builder. builder()
 * first calls getModel(), which runs one build method per entity against a shared ModelBuilder and
 * serializes the model to bytes. The resulting BoxStoreBuilder is then given each entity's
 * metadata instance. The entity, property, index and relation ids and their long uids written here
 * must agree with the metadata classes; for example, OrganKeyEntity_ repeats entity id 4 and
 * property ids 1 to 4 from buildEntityOrganKeyEntity.
 */
package com.ky.transfer.db;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * Returns the builder without building a store, so the caller can still configure it before
     * building. The model bytes and the registered metadata must describe the same ten entities.
     */
    public static BoxStoreBuilder builder() {
        // The model bytes go into the constructor, so getModel() runs in full before any entity is
        // registered.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(EquipmentEntity_.__INSTANCE);
        builder.entity(FailRecordEntity_.__INSTANCE);
        builder.entity(LocalEntity_.__INSTANCE);
        builder.entity(LogEntity_.__INSTANCE);
        builder.entity(MealTypeEntity_.__INSTANCE);
        builder.entity(OrganKeyEntity_.__INSTANCE);
        builder.entity(RecordEntity_.__INSTANCE);
        builder.entity(RecordPicEntity_.__INSTANCE);
        builder.entity(SettingFaceParameterEntity_.__INSTANCE);
        builder.entity(UserEntity_.__INSTANCE);
        return builder;
    }

    /**
     * Produces the serialized schema: three "last used" markers, then one block per entity, then
     * build() turns everything into bytes.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The pair (10, 5467914337712626046L) is exactly LogEntity's id and uid below, the highest
        // entity id in use; entity ids here run from 1 to 10 with no gaps.
        modelBuilder.lastEntityId(10, 5467914337712626046L);
        // Matches the index on MealTypeEntity.mealTypeId (index 2), the higher of the two index
        // ids; the other is index 1 on EquipmentEntity.equipmentNumber.
        modelBuilder.lastIndexId(2, 3789324750252701284L);
        // Matches the single relation, EquipmentEntity.mealTypeList, whose relation id 1 and uid
        // are repeated in buildEntityEquipmentEntity.
        modelBuilder.lastRelationId(1, 5543858519536714171L);
        // Every method writes into the same modelBuilder, and each one closes its entity with
        // entityDone() before the next opens one.
        buildEntityEquipmentEntity(modelBuilder);
        buildEntityFailRecordEntity(modelBuilder);
        buildEntityLocalEntity(modelBuilder);
        buildEntityLogEntity(modelBuilder);
        buildEntityMealTypeEntity(modelBuilder);
        buildEntityOrganKeyEntity(modelBuilder);
        buildEntityRecordEntity(modelBuilder);
        buildEntityRecordPicEntity(modelBuilder);
        buildEntitySettingFaceParameterEntity(modelBuilder);
        buildEntityUserEntity(modelBuilder);
        // Returns the serialized model that the BoxStoreBuilder constructor consumes.
        return modelBuilder.build();
    }

    /**
     * Declares EquipmentEntity (entity id 1) with 23 properties and the only relation in the
     * model.
     */
    private static void buildEntityEquipmentEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("EquipmentEntity");
        // lastPropertyId(23, ...) repeats the id and uid of the property named "id" below, which
        // holds the highest property id of this entity.
        entityBuilder.id(1, 9056305614552177031L).lastPropertyId(23, 7870889795664950085L);
        // Only this entity and the other entity with a tableId property, MealTypeEntity, leave out
        // this flags call.
        entityBuilder.flags(1);
        entityBuilder.property("tableId", 6).id(1, 7419106035456960430L)
            .flags(1);
        entityBuilder.property("id", 9).id(23, 7870889795664950085L);
        // equipmentNumber and MealTypeEntity.mealTypeId are the only properties with an index id,
        // and they share the flag value 34848.
        entityBuilder.property("equipmentNumber", 9).id(2, 525215970336251296L)
            .flags(34848).indexId(1, 1121087186068786231L);
        entityBuilder.property("equipmentName", 9).id(3, 6529197461068766134L);
        entityBuilder.property("faceSn", 9).id(4, 5790610117391710462L);
        // Property ids do not have to follow the listing order; isReboot has id 22 but sits
        // between ids 4 and 5. Each id only has to be unique within the entity and no higher than
        // lastPropertyId.
        entityBuilder.property("isReboot", 9).id(22, 1298868548792648993L);
        entityBuilder.property("mealtypeId", 9).id(5, 4071693912258712498L);
        entityBuilder.property("userTypeId", 9).id(6, 697155035341177127L);
        entityBuilder.property("offlineConsumption", 9).id(7, 708162646728805114L);
        entityBuilder.property("offlineDays", 9).id(8, 5160511344209958009L);
        entityBuilder.property("offlineMoney", 9).id(9, 6540300813579945387L);
        entityBuilder.property("merchantId", 9).id(10, 5883052194826689419L);
        entityBuilder.property("merchantName", 9).id(11, 3926728825615335473L);
        entityBuilder.property("merchantState", 9).id(12, 5153049459569155903L);
        entityBuilder.property("organId", 9).id(13, 7051081118921989248L);
        entityBuilder.property("organName", 9).id(14, 4124599401417601252L);
        entityBuilder.property("operatingMode", 9).id(15, 8290792116944977081L);
        entityBuilder.property("operatingModeName", 9).id(16, 4771792563330718863L);
        entityBuilder.property("equipmentModel", 9).id(17, 7910460512142511682L);
        entityBuilder.property("equipmentModelName", 9).id(18, 9221455916717119056L);
        entityBuilder.property("offlineCurrentMoney", 9).id(19, 382773979117415414L);
        entityBuilder.property("offlineCurrentNumber", 5).id(20, 8989916355120702554L);
        entityBuilder.property("offlineCurrentTime", 6).id(21, 6630829811975111836L);
        // The relation's id 1 and uid match lastRelationId, and its target (3,
        // 4617632313449450498L) is MealTypeEntity's own id and uid.
        entityBuilder.relation("mealTypeList", 1, 5543858519536714171L, 3, 4617632313449450498L);
        entityBuilder.entityDone();
    }

    private static void buildEntityFailRecordEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FailRecordEntity");
        // Entity id 9. lastPropertyId 9 matches timestamp, while isSuccess keeps id 7 even though
        // it is listed after ids 8 and 9.
        entityBuilder.id(9, 1462092867201908004L).lastPropertyId(9, 8026733646535415761L);
        entityBuilder.property("id", 6).id(1, 5615591932287690879L)
            .flags(1);
        entityBuilder.property("userId", 9).id(2, 6086056487683951213L);
        entityBuilder.property("userName", 9).id(3, 8800416089175794865L);
        entityBuilder.property("deptName", 9).id(4, 3246181109465099412L);
        entityBuilder.property("cardNumber", 9).id(5, 7346033923470801154L);
        entityBuilder.property("amount", 9).id(6, 1736374210626243705L);
        entityBuilder.property("time", 9).id(8, 8810015465315095745L);
        entityBuilder.property("timestamp", 6).id(9, 8026733646535415761L);
        entityBuilder.property("isSuccess", 1).id(7, 6531850414502723064L);
        entityBuilder.entityDone();
    }

    private static void buildEntityLocalEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LocalEntity");
        // Entity id 2 with twelve properties numbered 1 to 12 in listing order; fixedAmount
        // supplies the lastPropertyId pair.
        entityBuilder.id(2, 4531766829419145146L).lastPropertyId(12, 1307258808769602343L);
        entityBuilder.property("id", 6).id(1, 4292421965283741776L)
            .flags(1);
        entityBuilder.property("baseUrl", 9).id(2, 2569784676727700578L);
        entityBuilder.property("faceUpdateTime", 9).id(3, 2824955513906509534L);
        entityBuilder.property("infoUpdateTime", 9).id(4, 1871164884598652319L);
        entityBuilder.property("userDeleteTime", 9).id(5, 459063548985643962L);
        entityBuilder.property("servicePort", 9).id(6, 5664427824088890240L);
        entityBuilder.property("rebootTime", 9).id(7, 2609304567093114345L);
        entityBuilder.property("deleteCacheDirTime", 6).id(8, 727792743308724286L);
        entityBuilder.property("walletIncrementTime", 9).id(9, 5767414603185409778L);
        entityBuilder.property("isFaceEnable", 1).id(10, 1444887305699629886L);
        entityBuilder.property("payWallet", 9).id(11, 4959223907675069455L);
        entityBuilder.property("fixedAmount", 9).id(12, 1307258808769602343L);
        entityBuilder.entityDone();
    }

    private static void buildEntityLogEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LogEntity");
        // Entity id 10, the highest in the model, which is why lastEntityId repeats this id and
        // uid.
        entityBuilder.id(10, 5467914337712626046L).lastPropertyId(8, 8734816143324403792L);
        entityBuilder.property("id", 6).id(1, 1609197666947601784L)
            .flags(1);
        entityBuilder.property("organId", 9).id(2, 5453965062717638291L);
        entityBuilder.property("organName", 9).id(3, 1552405783280404077L);
        entityBuilder.property("logAddress", 9).id(4, 7235591886972483296L);
        entityBuilder.property("equipmentId", 9).id(5, 3074759881204879749L);
        entityBuilder.property("equipmentNumber", 9).id(6, 3261511963589475772L);
        entityBuilder.property("fileLocalPath", 9).id(7, 7149166966587276924L);
        entityBuilder.property("isReport", 1).id(8, 8734816143324403792L);
        entityBuilder.entityDone();
    }

    private static void buildEntityMealTypeEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MealTypeEntity");
        // Entity id 3, the target of EquipmentEntity's mealTypeList relation.
        entityBuilder.id(3, 4617632313449450498L).lastPropertyId(5, 7853629872747238440L);
        entityBuilder.property("tableId", 6).id(1, 3667374302399308503L)
            .flags(1);
        // Index id 2 with this uid is the value that lastIndexId records.
        entityBuilder.property("mealTypeId", 9).id(2, 3172195356284363140L)
            .flags(34848).indexId(2, 3789324750252701284L);
        entityBuilder.property("mealTypeName", 9).id(3, 5959310835638856888L);
        entityBuilder.property("mealTypeTime", 9).id(4, 1930506240120122758L);
        entityBuilder.property("isEnable", 1).id(5, 7853629872747238440L);
        entityBuilder.entityDone();
    }

    private static void buildEntityOrganKeyEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("OrganKeyEntity");
        // Entity id 4, the same as OrganKeyEntity_.__ENTITY_ID; its four property ids match the
        // Property objects declared in OrganKeyEntity_.
        entityBuilder.id(4, 2196109354927646513L).lastPropertyId(4, 6169368365217158542L);
        entityBuilder.property("id", 6).id(1, 8382677563159138668L)
            .flags(129);
        entityBuilder.property("organId", 9).id(2, 7188968553155639512L);
        entityBuilder.property("organName", 9).id(3, 7247171850885927491L);
        entityBuilder.property("cardKey", 9).id(4, 6169368365217158542L);
        entityBuilder.entityDone();
    }

    private static void buildEntityRecordEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("RecordEntity");
        // Seventeen properties with ids 1 to 17, in order. RecordEntityCursor writes properties 2
        // to 17 across four collect calls.
        entityBuilder.id(5, 5733682524634625348L).lastPropertyId(17, 3326344565725345915L);
        entityBuilder.property("id", 6).id(1, 8377809144093784355L)
            .flags(1);
        entityBuilder.property("organId", 9).id(2, 8801037727916495832L);
        entityBuilder.property("organName", 9).id(3, 856025999399280972L);
        entityBuilder.property("userId", 9).id(4, 6128992782756943552L);
        entityBuilder.property("userName", 9).id(5, 4754177577966470684L);
        entityBuilder.property("amount", 9).id(6, 9164348487113265021L);
        entityBuilder.property("consumeTime", 9).id(7, 8986472257945038691L);
        entityBuilder.property("costMode", 9).id(8, 8144431471006896714L);
        entityBuilder.property("deviceNumber", 9).id(9, 2436330048834433424L);
        entityBuilder.property("deviceName", 9).id(10, 1896483374867234117L);
        entityBuilder.property("deptId", 9).id(11, 7052376574443597942L);
        entityBuilder.property("deptName", 9).id(12, 3049679601421337177L);
        entityBuilder.property("singleNumber", 9).id(13, 88223859604011049L);
        entityBuilder.property("walletType", 9).id(14, 3155220707634852457L);
        entityBuilder.property("operatorId", 9).id(15, 6100543143228519104L);
        entityBuilder.property("operatorName", 9).id(16, 1393706109873800819L);
        entityBuilder.property("isFail", 1).id(17, 3326344565725345915L);
        entityBuilder.entityDone();
    }

    private static void buildEntityRecordPicEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("RecordPicEntity");
        // Entity id 6 with only an id, an upload marker and two strings describing a local image
        // path and name.
        entityBuilder.id(6, 7062629283016888654L).lastPropertyId(4, 3048096825391679466L);
        entityBuilder.property("id", 6).id(1, 4084348646817996402L)
            .flags(1);
        entityBuilder.property("isUpload", 1).id(2, 1038582489014006733L);
        entityBuilder.property("imgLocalPath", 9).id(3, 7560389211680748224L);
        entityBuilder.property("imgLocalName", 9).id(4, 3048096825391679466L);
        entityBuilder.entityDone();
    }

    private static void buildEntitySettingFaceParameterEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SettingFaceParameterEntity");
        // Entity id 7, holding face-recognition settings: two thresholds, an integer minimum, a
        // preview rotation and a creation date.
        entityBuilder.id(7, 6291717454165444674L).lastPropertyId(7, 7026053172346361404L);
        entityBuilder.property("id", 6).id(1, 4533628608167473276L)
            .flags(1);
        entityBuilder.property("isFrontCamera", 1).id(2, 8933547931329419296L);
        entityBuilder.property("searchThreshold", 7).id(3, 1965176948546901950L);
        entityBuilder.property("livenessThreshold", 7).id(4, 1846186407610003260L);
        entityBuilder.property("faceMinThreshold", 5).id(5, 6273644557103286569L);
        entityBuilder.property("cameraPreviewRotation", 5).id(6, 4051441034336504254L);
        entityBuilder.property("createDate", 9).id(7, 7026053172346361404L);
        entityBuilder.entityDone();
    }

    private static void buildEntityUserEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserEntity");
        // Entity id 8, the largest entity, with 25 properties numbered in listing order; isNeedDel
        // supplies the lastPropertyId pair.
        entityBuilder.id(8, 4486774804977696018L).lastPropertyId(25, 7036759657035588419L);
        entityBuilder.property("id", 6).id(1, 8740313586576217470L)
            .flags(129);
        entityBuilder.property("organId", 9).id(2, 1292273589281755075L);
        entityBuilder.property("walletType", 9).id(3, 5585597308983584683L);
        entityBuilder.property("name", 9).id(4, 713127820062949575L);
        entityBuilder.property("phone", 9).id(5, 1585330433514753972L);
        entityBuilder.property("cardNumber", 9).id(6, 7480739768316771193L);
        entityBuilder.property("cardState", 9).id(7, 6319342360058295270L);
        entityBuilder.property("faceUrl", 9).id(8, 8720641922760943778L);
        entityBuilder.property("status", 5).id(9, 521809983399521082L);
        entityBuilder.property("startTime", 9).id(10, 7718637589530277861L);
        entityBuilder.property("endTime", 9).id(11, 5732377871123800245L);
        entityBuilder.property("deptId", 9).id(12, 628710994447745957L);
        entityBuilder.property("deptName", 9).id(13, 1122359490599345427L);
        entityBuilder.property("userTypeId", 9).id(14, 8842111040548469476L);
        entityBuilder.property("certNum", 9).id(15, 7013937274915720692L);
        entityBuilder.property("certType", 9).id(16, 5349639831868828805L);
        entityBuilder.property("updateTime", 9).id(17, 2836469532846844619L);
        entityBuilder.property("faceUpdateTime", 9).id(18, 1208742122868473958L);
        entityBuilder.property("createTime", 9).id(19, 957631840758023132L);
        entityBuilder.property("isFaceUpdate", 1).id(20, 1218512494131527448L);
        entityBuilder.property("addFaceGroup", 5).id(21, 6700886502578096804L);
        entityBuilder.property("faceImgLocalPath", 9).id(22, 1048009348991286727L);
        entityBuilder.property("downloadImgFailCnt", 5).id(23, 1973614626123366744L);
        entityBuilder.property("ksFaceToken", 23).id(24, 7103912951176876187L);
        entityBuilder.property("isNeedDel", 1).id(25, 7036759657035588419L);
        entityBuilder.entityDone();
    }
}
