/*
 * MainModel runs the device's background sync jobs: doWork maps a Contants key to one job, such as
 * device login, user sync into ObjectBox, face image download, face enrollment, deleting removed
 * users, equipment reporting, or uploads to Qiniu. Each UserEntity moves through stages by its
 * flags. A server sync sets isFaceUpdate true and addFaceGroup 0. checkFaceImg downloads the
 * picture and clears isFaceUpdate. checkUser then enrolls users whose addFaceGroup is 0, and
 * enrollment failures get negative codes that reportAddFaceErrorData sends back. Log upload
 * fetches a token, uploads the files, stores LogEntity rows and later reports them with
 * reportLog2Server. Jobs share the BaseApp companion values (organId, tokens, vm.entityLocal) and
 * the ObjectBox boxes.
 */
package com.ky.transfer.viewModel

import android.graphics.Bitmap
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvishew.xlog.XLog
import com.ky.transfer.BuildConfig
import com.ky.transfer.base.BaseApp.Companion.deviceToken
import com.ky.transfer.base.BaseApp.Companion.faceDir
import com.ky.transfer.base.BaseApp.Companion.getCacheDir
import com.ky.transfer.base.BaseApp.Companion.mFacePassHandler
import com.ky.transfer.base.BaseApp.Companion.organId
import com.ky.transfer.base.BaseApp.Companion.printRunningLog
import com.ky.transfer.base.BaseApp.Companion.qniu_token
import com.ky.transfer.base.BaseApp.Companion.qniu_token_log
import com.ky.transfer.base.BaseApp.Companion.uploadManager
import com.ky.transfer.base.BaseApp.Companion.vm
import com.ky.transfer.db.EquipmentEntity
import com.ky.transfer.db.LocalEntity
import com.ky.transfer.db.LogEntity
import com.ky.transfer.db.LogEntity_
import com.ky.transfer.db.ObjectBox
import com.ky.transfer.db.ObjectBox.boxLog
import com.ky.transfer.db.ObjectBox.boxRecordPic
import com.ky.transfer.db.ObjectBox.putLocalEntity
import com.ky.transfer.db.ObjectBox.putLog
import com.ky.transfer.db.ObjectBox.putLogs
import com.ky.transfer.db.ObjectBox.putRecordPic
import com.ky.transfer.db.RecordPicEntity
import com.ky.transfer.db.RecordPicEntity_
import com.ky.transfer.db.UserEntity
import com.ky.transfer.db.UserEntity_
import com.ky.transfer.myHttp.MyObserver
import com.ky.transfer.myHttp.ResponseBean
import com.ky.transfer.myHttp.UrlPath
import com.ky.transfer.sys.Contants
import com.ky.transfer.utils.MyUtil
import com.xuexiang.xutil.data.DateUtils
import com.xuexiang.xutil.display.ImageUtils
import com.xuexiang.xutil.file.FileUtils
import com.xuexiang.xutil.file.FileUtils.delete
import com.xuexiang.xutil.file.FileUtils.isFileExists
import com.xuexiang.xutil.file.FileUtils.isFolderExist
import io.objectbox.query.QueryBuilder
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mcv.facepass.FacePassException
import mcv.facepass.types.FacePassAddFaceResult
import rxhttp.RxHttp
import rxhttp.toObservableResultForResp
import rxhttp.wrapper.utils.GsonUtil

class MainModel : ViewModel() {
    /**
     * Counts failed or empty fetches of the log upload token in a row. It is reset to 0 only when
     * a non-empty token arrives, and retries go on only while it is at most 3.
     */
    private var tokenLogCount = 0

    /**
     * Runs one job per call. Most jobs start asynchronous requests and return at once. A key that
     * matches no branch does nothing.
     */
    fun doWork(key: String) {
        when (key) {
            Contants.getToken -> getToken()
            Contants.get7niuToken -> getQniuToken()
            Contants.uploadPic27niu -> uploadPic27niu()
            Contants.uploadLog27niu -> getQniuTokenLog()//getQniuTokenLog()成功后回调uploadLog27niu()上传日志
            Contants.queryUserAllData -> queryUserAllInfo()
            Contants.queryUserFaceData, Contants.queryUserInfoData -> {
                // With a null entityLocal both values become "", so the device falls back to a
                // full query. This is also what happens on a first run.
                val faceUpdateTime: String = vm.entityLocal?.faceUpdateTime ?: ""
                val infoUpdateTime: String =
                    vm.entityLocal?.infoUpdateTime ?: ""
                // A full query runs only when both times are empty. If just one is empty, the
                // incremental request is still sent, with an empty faceTime or updateTime
                // parameter.
                if (faceUpdateTime.isEmpty() && infoUpdateTime.isEmpty()) {
                    queryUserAllInfo()
                } else {
                    if (key == Contants.queryUserFaceData) getUserFaceInfo(vm.entityLocal)
                    if (key == Contants.queryUserInfoData) getUserInfo(vm.entityLocal)
                }
            }
            Contants.reportAddFaceErrorData -> reportAddFaceErrorData()
            Contants.getEquipmentInfo -> getEquipmentInfo()
            Contants.downloadFaceImg -> checkFaceImg()
            Contants.addFaceIntoGroup -> checkUser()
            Contants.getDeleteUser -> getDeleteUser()
            Contants.reportLog2Server -> reportLog2Server()
            Contants.rebootDevice -> rebootDevice()
        }
    }

    /**
     * Logs the device in with its organId and Build.SERIAL, and runs only once equipment info is
     * stored. The token goes into the shared deviceToken.
     */
    private fun getToken() {
        if (vm.entityEquipment != null) {
            RxHttp.postJson(UrlPath.infoCostEquipmentLogin).add("organId", vm.entityEquipment?.organId ?: "")
                .add("equipmentNumber", Build.SERIAL).toObservableResultForResp(String::class.java)
                .subscribe(object : MyObserver<ResponseBean<String>>() {

                    override fun onSuccess(data: ResponseBean<String>) {
                        XLog.d("获取到token")
                        // A success with a null body stores "", which onFinish then treats the
                        // same as a failure.
                        deviceToken = data.data ?: ""
                    }

                    override fun onFail(errMessage: String) {
                        deviceToken = ""
                    }

                    override fun onFinish() {
                        super.onFinish()
                        // Any empty token, whether from failure or from a null body, marks the
                        // network as down through vm.updateNetWorkState(false).
                        if (deviceToken.isEmpty()) vm.updateNetWorkState(false)
                    }
                })
        }
    }

    /**查询全量用户数据，包括人员信息、人脸图片url地址*/
    private fun queryUserAllInfo() {
        //记录全量数据查询时间，取发起查询时的时间
        val faceUpdateTime = DateUtils.getNowString(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE))
        // The time saved was captured before this request was sent, not when the reply arrives. So
        // the next incremental query also covers changes made while this request was in flight.
        RxHttp.get("${UrlPath.infoUserSelectByOrganId}?organId=$organId").toObservableResultForRespList(UserEntity::class.java).subscribe(object : MyObserver<ResponseBean<List<UserEntity>>>() {
            override fun onFail(errMessage: String) {
                printRunningLog("MainActModel***全量拉取用户报错：$errMessage")
            }

            public override fun onSuccess(data: ResponseBean<List<UserEntity>>) {
                XLog.d("运行结果:${data.data}")
                // Both the face and the info times are set to the same query time and saved, even
                // when the returned list is empty.
                vm.entityLocal?.faceUpdateTime = faceUpdateTime
                vm.entityLocal?.infoUpdateTime = faceUpdateTime
                putLocalEntity(vm.entityLocal)
                if (!data.data.isNullOrEmpty()) {
                    // Merge rule: each server user starts as needing download and enrollment, then
                    // copies local state from the stored row with the same id. The list and the
                    // table are compared with nested loops. Users stored locally but missing from
                    // the reply are left in the box, because put only inserts or overwrites by id.
                    // Removal is handled by getDeleteUser.
                    val tempList = ObjectBox.boxUser.query().build().find()
                    if (tempList.isNotEmpty()) {
                        data.data?.forEach { userInfo ->
                            userInfo.isFaceUpdate = true//设置为更新状态
                            userInfo.addFaceGroup = 0
                            userInfo.isNeedDel = false
                            for (dbUserInfo in tempList) {
                                if (userInfo.id == dbUserInfo.id) {//必须ID相等
                                    userInfo.isNeedDel = dbUserInfo.isNeedDel//保留本地删除标记
                                    // Same face URL: the image is only downloaded again if
                                    // faceUpdateTime changed. Example: same URL, same time, stored
                                    // token present, addFaceGroup 1 and a local path set. The user
                                    // keeps isFaceUpdate and addFaceGroup 1, so it is neither
                                    // downloaded nor enrolled again.
                                    if (userInfo.faceUrl == dbUserInfo.faceUrl) {
                                        /**地址相同情况下：
                                         * 如果上次update时间没有修改,就不更新状态;如果update时间有修改,重新下载图片入库
                                         */
                                        if (userInfo.faceUpdateTime == dbUserInfo.faceUpdateTime) {
                                            userInfo.isFaceUpdate = dbUserInfo.isFaceUpdate//保存更新状态
                                        } else {
                                            userInfo.isFaceUpdate = true//更新图片状态
                                        }
                                        // A stored user with no face token is sent back to
                                        // enrollment (0), even if its stored addFaceGroup was 1 or
                                        // a failure code.
                                        if (dbUserInfo.ksFaceToken == null) {//没有人脸token,重新入库
                                            userInfo.addFaceGroup = 0
                                        } else {
                                            userInfo.addFaceGroup = dbUserInfo.addFaceGroup//保存入库状态--> 0:未入库，1:入库完成，负数:入库失败
                                        }
                                        userInfo.faceImgLocalPath = dbUserInfo.faceImgLocalPath//保存本地路径
                                        // A user with a stored path keeps its download failure
                                        // count. A user with no image starts over at 0, so
                                        // checkFaceImg will try it again.
                                        if (userInfo.faceImgLocalPath.isNullOrEmpty()) {//无图片需要重新下载
                                            userInfo.downloadImgFailCnt = 0//重置下载失败次数
                                        } else {
                                            userInfo.downloadImgFailCnt = dbUserInfo.downloadImgFailCnt//保存下载图片失败次数
                                        }
                                        userInfo.ksFaceToken = dbUserInfo.ksFaceToken//保存人脸token
                                    } else {//更新图片状态,这里不直接删除本地文件
                                        userInfo.faceImgLocalPath = dbUserInfo.faceImgLocalPath//保存本地路径
                                        userInfo.downloadImgFailCnt = 0//重置下载失败次数
                                        userInfo.ksFaceToken = dbUserInfo.ksFaceToken//保存人脸token
                                    }
                                    break
                                }
                            }
                        }
                    } else {//空表
                        // With an empty local table there is nothing to merge. Every user is
                        // simply flagged for download and enrollment.
                        data.data?.forEach { userInfo ->
                            userInfo.isFaceUpdate = true//设置为更新状态
                            userInfo.addFaceGroup = 0
                        }
                    }
//将数据批量放进数据库
                    ObjectBox.boxUser.put(data.data)
                    printRunningLog("MainActModel***全量拉取用户")
                    printRunningLog("MainActModel***\n${data.data}")
                }
            }
        })
    }

    /**查询仅变更用户人脸信息*/
    private fun getUserFaceInfo(mEntityLocal: LocalEntity?) {
        // Fetches only users whose face changed since the stored faceUpdateTime. The new query
        // time is saved on success, even when no users come back.
        val faceUpdateTime: String = mEntityLocal?.faceUpdateTime ?: ""
        val queryTime = DateUtils.getNowString(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE))//发起查询时间
        RxHttp.get("${UrlPath.infoUserSelectByOrganId}?organId=$organId&faceTime=$faceUpdateTime").toObservableResultForRespList(UserEntity::class.java)
            .subscribe(object : MyObserver<ResponseBean<List<UserEntity>>>() {
                override fun onFail(errMessage: String) {
                    printRunningLog("MainActModel***增量获取用户人脸信息报错：$errMessage")
                }

                public override fun onSuccess(data: ResponseBean<List<UserEntity>>) {
                    mEntityLocal?.faceUpdateTime = queryTime//记录上次查询人脸信息时间
                    putLocalEntity(mEntityLocal)
                    if (!data.data.isNullOrEmpty()) {
                        XLog.d("人脸数据:$data")
                        val tempList = ObjectBox.boxUser.query().build().find()
                        // Every returned user needs a new download and enrollment. Its stored path
                        // and token are kept so the old file and the old face can be removed
                        // later, and its failure count restarts at 0.
                        data.data?.forEach { userInfo ->
                            userInfo.isFaceUpdate = true//更新标志符
                            userInfo.addFaceGroup = 0
                            userInfo.isNeedDel = false
                            for (dbUserInfo in tempList) {
                                if (userInfo.id == dbUserInfo.id) {//必须ID相等
                                    userInfo.isNeedDel = dbUserInfo.isNeedDel//保留本地删除标记
                                    userInfo.faceImgLocalPath = dbUserInfo.faceImgLocalPath//保存本地路径
                                    userInfo.downloadImgFailCnt = 0//重置下载失败次数
                                    userInfo.ksFaceToken = dbUserInfo.ksFaceToken//保存人脸token
                                    break
                                }
                            }
                        }
                        ObjectBox.boxUser.put(data.data)
                        printRunningLog("MainActModel***增量获取用户人脸信息")
                    }
                }
            })
    }

    /**
     * Fetches users whose non-face details changed since infoUpdateTime. On success the query time
     * is saved before the list is handled.
     */
    private fun getUserInfo(mEntityLocal: LocalEntity?) {
        val infoUpdateTime: String = mEntityLocal?.infoUpdateTime ?: ""
        val queryTime = DateUtils.getNowString(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE))//发起查询时间
        RxHttp.get("${UrlPath.infoUserSelectByOrganId}?organId=$organId&updateTime=$infoUpdateTime").toObservableResultForRespList(UserEntity::class.java)
            .subscribe(object : MyObserver<ResponseBean<List<UserEntity>>>() {
                override fun onFail(errMessage: String) {
                    printRunningLog("MainActModel***获取或增量更新人员除人脸外的信息报错：$errMessage")
                }

                public override fun onSuccess(data: ResponseBean<List<UserEntity>>) {
                    mEntityLocal?.infoUpdateTime = queryTime//记录上次查询人员信息时间
                    putLocalEntity(mEntityLocal)
                    if (!data.data.isNullOrEmpty()) {
                        val tempList = ObjectBox.boxUser.query().build().find()
                        // Known users keep all their local face state, including the stored
                        // faceUrl. This means a URL in this reply never starts a download; face
                        // changes come through getUserFaceInfo. Users not found locally keep
                        // isFaceUpdate true and addFaceGroup 0, so they are downloaded and
                        // enrolled.
                        data.data?.forEach { userInfo ->
                            userInfo.isFaceUpdate = true//更新标志符
                            userInfo.addFaceGroup = 0
                            userInfo.isNeedDel = false
                            for (dbUserInfo in tempList) {
                                if (userInfo.id == dbUserInfo.id) {//必须ID相等
                                    userInfo.isNeedDel = dbUserInfo.isNeedDel//保留本地删除标记
                                    userInfo.faceUrl = dbUserInfo.faceUrl
                                    userInfo.isFaceUpdate = dbUserInfo.isFaceUpdate//保存更新状态
                                    userInfo.addFaceGroup = dbUserInfo.addFaceGroup//保存入库状态--> 0:未入库，1:入库完成，负数:入库失败
                                    userInfo.faceImgLocalPath = dbUserInfo.faceImgLocalPath//保存本地路径
                                    userInfo.downloadImgFailCnt = dbUserInfo.downloadImgFailCnt//保存下载图片失败次数
                                    userInfo.ksFaceToken = dbUserInfo.ksFaceToken//保存人脸token
                                    break
                                }
                            }
                        }
                        ObjectBox.boxUser.put(data.data)
                        printRunningLog("MainActModel***获取或增量更新人员除人脸外的信息")
                    }
                }
            })
    }

    /**
     * Sends the ids of every user whose enrollment failed, meaning a negative addFaceGroup. Local
     * rows are not changed on success, so the same ids are sent again on each call until a sync
     * resets their status.
     */
    private fun reportAddFaceErrorData() {
        val ids: LongArray = ObjectBox.boxUser.query().less(UserEntity_.addFaceGroup, 0L).build().findIds()
        if (ids.isNotEmpty()) {
            RxHttp.postJson(UrlPath.infoUserUpdateFaceDisable)
                .add("organId", organId)
                .add("ids", ids).toObservableResultForResp(String::class.java).subscribe(object : MyObserver<ResponseBean<String>>() {
                    override fun onSuccess(data: ResponseBean<String>) {}
                    override fun onFail(errMessage: String) {
                        printRunningLog("MainActModel***reportAddFaceErrorData**报错：$errMessage")
                    }
                })
        }
    }

    /**
     * Reports device details and stores the equipment and meal type setup that the server sends
     * back.
     */
    private fun getEquipmentInfo() {
//        上报设备序列号、软件版本、人脸数量、用户数量、存储空间和运行内存信息

        val storageSpace = MyUtil.getStorageSpace()
        val runningMemory = MyUtil.getRunningMemory()
        // faceNumber counts users of this organId that have a face token, and userNumber counts
        // all users of it. Both match organId without regard to case.
        RxHttp.postJson(UrlPath.infoCostEquipmentQueryEquipmentManager).add("equipmentNumber", Build.SERIAL).add("softwareVersion", "${BuildConfig.VERSION_NAME}_${BuildConfig.VERSION_CODE}")
            .add("faceNumber", ObjectBox.boxUser.query().equal(UserEntity_.organId, organId, QueryBuilder.StringOrder.CASE_INSENSITIVE).notNull(UserEntity_.ksFaceToken).build().count())
            .add("userNumber", ObjectBox.boxUser.query().equal(UserEntity_.organId, organId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().count()).add("storageSpace", storageSpace)
            .add("runningMemory", runningMemory).toObservableResultForResp(EquipmentEntity::class.java).subscribe(object : MyObserver<ResponseBean<EquipmentEntity>>() {
                override fun onSuccess(data: ResponseBean<EquipmentEntity>) {
                    // A null body clears all stored equipment and meal types, which leaves the
                    // device unconfigured until a later call succeeds.
                    if (data.data == null) {
                        XLog.e("设备信息为空:${data.message}")
                        ObjectBox.removeAllEquipment()
                        ObjectBox.removeAllMealType()
                    } else {
                        // This replaces the shared organId, which every later request and upload
                        // key uses. A null organId becomes "".
                        organId = data.data?.organId ?: ""
                        // Copies the stored tableId so putEquipment overwrites the existing row
                        // instead of adding a second one.
                        ObjectBox.boxEquipment.query().build().findFirst()?.let { data.data?.tableId = it.tableId }
                        if (!data.data?.mealTypeList.isNullOrEmpty()) {
                            // All stored meal types are disabled and saved first. Types the server
                            // no longer sends stay in the box, but disabled.
                            val mealRemoveList = ObjectBox.boxMealType.query().build().find()
                            mealRemoveList.forEach { entity ->
                                entity.isEnable = false
                            }
                            ObjectBox.putMealType(mealRemoveList)

                            // Each incoming type is enabled. If its mealTypeId matches a stored
                            // one, it reuses that row's tableId, so the put updates the row
                            // instead of duplicating it.
                            data.data?.mealTypeList?.forEach { newMeal ->
                                newMeal.isEnable = true
                                mealRemoveList.forEach { oldMeal ->
                                    if (newMeal.mealTypeId == oldMeal.mealTypeId) {
                                        newMeal.tableId = oldMeal.tableId
                                    }
                                }
                            }
                            ObjectBox.putMealType(data.data?.mealTypeList)
                        } else {
                            // An empty or missing meal type list removes all stored types, whereas
                            // a null body also removes the equipment.
                            ObjectBox.removeAllMealType()
                        }
                        ObjectBox.putEquipment(data.data)
                    }
                }

                override fun onFail(errMessage: String) {
                    printRunningLog("MainActModel***getEquipmentInfo**报错：$errMessage")
                }
            })
    }

    private fun checkFaceImg() {
        // Picks users waiting for a face download that have a URL and at most 3 failures, capped
        // at Contants.downloadFaceCnt rows. All downloads in the batch start at once and finish
        // asynchronously. Rows still flagged are picked up again on the next call.
        val list = ObjectBox.boxUser.query().equal(UserEntity_.isFaceUpdate, true).notNull(UserEntity_.faceUrl).lessOrEqual(UserEntity_.downloadImgFailCnt, 3).build()
            .find(0, Contants.downloadFaceCnt)//一次取多个，下载失败一次时，重复下载循环执行
        if (list.isNotEmpty()) {
            list.forEach { downloadImg(it) }
        }
    }

    private fun downloadImg(info: UserEntity) {
        // A missing URL, or one that does not start with "http", counts as a failed download and
        // no request is made.
        if (info.faceUrl.isNullOrEmpty() || (!info.faceUrl!!.startsWith("http") && !info.faceUrl!!.startsWith("https"))) {
            // Example: the count goes 0→1→2→3. At 3 the user's isFaceUpdate is cleared, so
            // checkFaceImg stops picking it until a sync resets the count and flag. The same rule
            // applies in onFail.
            info.downloadImgFailCnt = info.downloadImgFailCnt + 1//累计次数
            if (info.downloadImgFailCnt >= 3) {
                info.isFaceUpdate = false
            }
            ObjectBox.boxUser.put(info)
            printRunningLog("MainActModel***人脸下载地址错误***人员信息：${GsonUtil.toJson(info)}")
        } else {
//下载前先删除原有本地图片
            if (!info.faceImgLocalPath.isNullOrEmpty()) {
                // If the old file can't be deleted, its path is kept in the entity and the
                // download still goes ahead.
                if (FileUtils.delete(info.faceImgLocalPath)) {//删除本地图片
                    info.faceImgLocalPath = null//清空值
                }
            }
            // The target file is named from organId and user id, so a new download of the same
            // user writes to the same file name.
            RxHttp.get(info.faceUrl ?: "").toDownloadObservable(faceDir + info.organId + "_" + info.id + ".png").subscribe(object : MyObserver<String>() {
                override fun onSuccess(data: String) {//保存图片路径成功
                    info.isFaceUpdate = false
                    info.faceImgLocalPath = data
                    // Clearing isFaceUpdate and setting addFaceGroup 0 is what makes checkUser
                    // pick this user for enrollment. The failure count is not reset here.
                    info.addFaceGroup = 0//重置入库状态，让其去入库
                    ObjectBox.boxUser.put(info)
                }

                override fun onFail(errMessage: String) {
                    info.downloadImgFailCnt = info.downloadImgFailCnt + 1
                    if (info.downloadImgFailCnt >= 3) {
                        info.isFaceUpdate = false
                    }
                    ObjectBox.boxUser.put(info)
                    printRunningLog(
                        """MainActModel***人脸图片下载失败***${GsonUtil.toJson(info)}
                                    错误信息:${errMessage}
                                """.trimIndent()
                    )
                }
            })
        }
    }

// 0:未入库  1:入库完成  负数:入库失败
    private fun checkUser() {
        // Enrollment needs the FacePass handler, so nothing happens until it exists.
        if (mFacePassHandler == null) return
        // Picks users whose image is downloaded (isFaceUpdate false, path not null or empty) and
        // who are waiting for enrollment (0), capped at Contants.addFaceCnt. Users with negative
        // codes are left out until a sync sets them back to 0.
        val list = ObjectBox.boxUser.query().equal(UserEntity_.isFaceUpdate, false).equal(UserEntity_.addFaceGroup, 0).notNull(UserEntity_.faceImgLocalPath).and()
            .notEqual(UserEntity_.faceImgLocalPath, "", QueryBuilder.StringOrder.CASE_SENSITIVE).build().find(0, Contants.addFaceCnt)//一次最多取8条待入库数据
        if (list.isNotEmpty()) {
            // viewModelScope runs on the main dispatcher, so each addFace call runs on the main
            // thread. delay suspends between users without blocking the thread.
            viewModelScope.launch {
                for (info in list) {
                    addFaceInGroup(info)
                    delay(500)//延时，避免占用过多系统资源
                }
            }
        }
    }


    //人脸入库
    internal fun addFaceInGroup(info: UserEntity): Boolean {
        // Returns true only when the face is added and bound. Each failure stores its own
        // addFaceGroup code: -2 no path, -3 file missing or not a picture, -4 no token, -5 no face
        // found, -6 failed quality check, -7 unknown result, -8 bind failed. A null result or a
        // FacePassException leaves addFaceGroup at 0, so checkUser picks the user up again.
        if (info.faceImgLocalPath.isNullOrEmpty()) {
            // An empty path gets code -2 and is stored, so checkUser no longer selects this user.
            XLog.e("""
                addFaceInVip -----> 请输入正确的图片路径！
                info:$info
            """.trimIndent())
            info.addFaceGroup = -2
            ObjectBox.boxUser.put(info)
            printRunningLog("MainActModel***人脸入库失败***无本地图片路径\n人员信息：${GsonUtil.toJson(info)}")
            return false
        }
        //一、先判断本地图片存不存在
        if (!isFileExists(info.faceImgLocalPath)) {
            XLog.e("""
                addFaceInVip -----> 图片不存在 ！
                info:$info
            """.trimIndent())
            printRunningLog("MainActModel***人脸入库失败***本地图片不存在\n人员信息：${GsonUtil.toJson(info)}")
            info.addFaceGroup = -3
            ObjectBox.boxUser.put(info)
            return false
        }

        //二、本地图片存在，注册人脸并绑定到人脸库，然后更新addFaceGroup状态
        val faceImg: Bitmap? = ImageUtils.getBitmap(info.faceImgLocalPath)
        // A file that exists but cannot be decoded into a bitmap gets the same -3 code as a
        // missing file.
        if (faceImg == null) {
            printRunningLog("MainActModel***人脸入库失败***本地图片无法解码\n人员信息：${GsonUtil.toJson(info)}")
            info.addFaceGroup = -3
            ObjectBox.boxUser.put(info)
            return false
        }
        try {
//添加到注册照
            val result: FacePassAddFaceResult? = mFacePassHandler?.addFace(faceImg)
            // The bitmap is not used after addFace, so its memory is freed at once.
            faceImg.recycle()
            if (result?.result != null) {
                when (result.result) {
                    2 -> {
                        XLog.i("""
                            addFaceInVip -----> 检测到人脸，但是没有通过质量判断！
                            info:$info
                        """.trimIndent())
                        printRunningLog("MainActModel***人脸入库失败***检测到人脸，但是没有通过质量判断\n人员信息：${GsonUtil.toJson(info)}")
                        info.addFaceGroup = -6
                        ObjectBox.boxUser.put(info)
                        return false
//检测人脸，但是没有通过质量判断
                    }
                    1 -> {
                        XLog.i("""
                            addFaceInVip -----> 没有检测到人脸 ！
                            info:$info
                        """.trimIndent())
                        printRunningLog("MainActModel***人脸入库失败***没有检测到人脸\n人员信息：${GsonUtil.toJson(info)}")
                        info.addFaceGroup = -5
                        ObjectBox.boxUser.put(info)
                        return false
//没有检测到人脸
                    }
                    0 -> {
                        // Result 0 with an empty or null token is still a failure and gets code
                        // -4.
                        if (result.faceToken != null && result.faceToken.isNotEmpty()) {
                            XLog.d("addFaceInVip -----> result.faceToken=${result.faceToken}")
                            // The new face is added first and bound to Contants.KS_Group_Name.
                            // Only then is the old one removed, so a failed bind leaves the old
                            // face and its token in place.
                            val isSuccess = bindGroup(result.faceToken, info)
                            if (isSuccess) {
                                if (info.ksFaceToken != null) {
                                    // Removes the face for the old token from the handler and
                                    // deletes that token's image file if it exists. Then the new
                                    // token is stored with code 1.
                                    mFacePassHandler?.deleteFace(info.ksFaceToken)//删除老token代表的照片
                                    val oldImg = mFacePassHandler?.getFaceImagePath(info.ksFaceToken)//删除老token代表的照片
                                    if (isFileExists(oldImg)) {//删除老token代表的照片
                                        delete(oldImg)
                                    }
                                }
                                info.ksFaceToken = result.faceToken
                                info.addFaceGroup = 1//入库成功状态 1
                                ObjectBox.boxUser.put(info)
                                return true
                            } else {
                                printRunningLog("MainActModel***人脸入库失败***绑定人脸库失败(-8)\n人员信息：${GsonUtil.toJson(info)}")
                                info.addFaceGroup = -8//入库失败 -8
                                ObjectBox.boxUser.put(info)
                                return false
                            }
//成功
                        } else {
                            XLog.e("""
                                addFaceInVip -----> 没有token，绑定人脸库失败！
                                info:$info
                            """.trimIndent())
                            printRunningLog("MainActModel***人脸入库失败***没有token，绑定人脸库失败\n人员信息：${GsonUtil.toJson(info)}")
                            info.addFaceGroup = -4//入库失败 无token-4
                            ObjectBox.boxUser.put(info)
                            return false
                        }
                    }
                    else -> {
                        XLog.i("""
                            addFaceInVip -----> 未知错误:${result.result}！
                            info:$info
                        """.trimIndent())
                        printRunningLog("MainActModel***人脸入库失败***未知错误:${result.result}\n人员信息：${GsonUtil.toJson(info)}")
                        info.addFaceGroup = -7//入库失败 未知错误-7
                        ObjectBox.boxUser.put(info)
                        return false
                    }
                }
            }
            // A null result falls through to here without writing the entity. addFaceGroup stays
            // 0, so the user is retried on the next checkUser.
            XLog.e("""
                    addFaceInVip -----> 绑定失败:result为空！
                    info:$info
                    """.trimIndent())
            return false
        } catch (e: FacePassException) {
            e.printStackTrace()
            XLog.e("addFaceInVip -----> ${e.message}")
            return false
        }
    }

    /**
     * Returns false when the handler is null, when binding reports failure, or when any exception
     * is thrown. Exceptions are logged and do not propagate.
     */
    private fun bindGroup(faceToken: ByteArray, info: UserEntity): Boolean {//绑定人脸库
        var bind = false
        try {
            bind = mFacePassHandler?.bindGroup(Contants.KS_Group_Name, faceToken) ?: false//绑定人脸库
            XLog.i("""
                addFaceInVip -----> 绑定人脸库bind=${if (bind) "success " else "failed"}
                """.trimIndent())
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.e("""
                Exception = ${e.message}
                info:$info
                """.trimIndent())
            printRunningLog("MainActModel***人脸入库失败***Exception：${e.message}，人员信息：${GsonUtil.toJson(info)}")
        }
        return bind
    }

    private fun getDeleteUser() {
        // The first run sends no delTime and fetches every deleted id for the organId. Later runs
        // send the time saved by the last successful call.
        val userDeleteTime: String = vm.entityLocal?.userDeleteTime ?: ""
        val mUserDeleteTime = DateUtils.getNowString(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE))//记录恢复查询用户时间，取发起查询时的时间
        RxHttp.get(
            if (userDeleteTime.isNullOrEmpty()) "${UrlPath.infoUserSelectDelUser}?organId=$organId" else "${UrlPath.infoUserSelectDelUser}?organId=$organId&delTime=$userDeleteTime"
        ).toObservableResultForRespList(String::class.java).subscribe(object : MyObserver<ResponseBean<List<String>>>() {
            public override fun onSuccess(data: ResponseBean<List<String>>) {
                // The time is advanced only when status is 200, and this happens before any
                // deletions. Ids returned now are not sent again, so local failures are retried
                // through isNeedDel instead.
                if (data.status == 200) {
                    vm.entityLocal?.userDeleteTime = mUserDeleteTime//记录恢复查询用户时间
                    putLocalEntity(vm.entityLocal)
                    if (!data.data.isNullOrEmpty()) {
                        val mList: MutableList<Long> = ArrayList()
                        data.data?.forEach {
                            mList.add(it.toLong())
                        }
                        // Ids arrive as strings and are converted to Long to match stored user
                        // ids. Ids with no local row are simply not found.
                        val deleteUser: MutableList<UserEntity> = ObjectBox.boxUser.query().`in`(UserEntity_.id, mList.toLongArray()).build().find()
                        // Rows flagged isNeedDel come from earlier calls where a deletion step
                        // failed.
                        val deleteUserTemp: MutableList<UserEntity> = ObjectBox.boxUser.query().equal(UserEntity_.isNeedDel, true).build().find()//上次删除失败的
                        deleteUser.addAll(deleteUserTemp)//上次删除失败的也一块填进来
                        if (deleteUser.isNotEmpty()) {
                            val userDels: MutableList<UserEntity> = ArrayList()
                            deleteUser.forEach { del ->
                                if (del.ksFaceToken != null) {
                                    // If the handler is null, this comparison is false, so the
                                    // user is flagged isNeedDel and retried later.
                                    if (mFacePassHandler?.deleteFace(del.ksFaceToken) == true) {//删除人脸成功
                                        val oldImg = mFacePassHandler?.getFaceImagePath(del.ksFaceToken)//删除老token代表的照片
                                        if (isFileExists(oldImg)) { //删除老token代表的照片
                                            delete(oldImg)
                                        }
                                        del.ksFaceToken = null
                                    } else {
                                        // The flag is stored and the user is skipped. Its row
                                        // stays until a later call removes both the face and the
                                        // file.
                                        del.isNeedDel = true
                                        ObjectBox.boxUser.put(del)
                                        return@forEach
                                    }
                                }
                                // The image is deleted only if the path is set and the file
                                // exists. A missing file does not block removal.
                                if (!del.faceImgLocalPath.isNullOrEmpty() && isFileExists(del.faceImgLocalPath)) {
                                    if (FileUtils.delete(del.faceImgLocalPath)) {//删除本地图片成功
                                        del.faceImgLocalPath = null
                                    } else {
                                        del.isNeedDel = true
                                        ObjectBox.boxUser.put(del)
                                        return@forEach
                                    }
                                }
                                userDels.add(del)
                            }
                            // Removes only users whose face and image were both cleaned up.
                            ObjectBox.removeUsers(userDels)
                            printRunningLog("MainActModel***根据后台返回的已删除用户id删除本地用户及人脸")
                        }
                    }
                }
            }

            override fun onFail(errMessage: String) {
                printRunningLog("MainActModel***getDeleteUser**报错：$errMessage")
            }
        })
    }

    internal fun getQniuToken() {
        // Fetches the upload token for record pictures ("shot"). An empty or failed reply keeps
        // the previous qniu_token.
        RxHttp.get("${UrlPath.infoQiniuToken}shot").toObservableResult(String::class.java).subscribe(object : MyObserver<String>() {
            public override fun onSuccess(data: String) {
                if (data.isNotEmpty()) {
                    qniu_token = data
                    printRunningLog("MainActModel***getQniuToken")
                }
            }

            override fun onFail(errMessage: String) {
                printRunningLog("MainActModel***getQniuToken**报错：$errMessage")
            }
        })
    }

    private fun uploadPic27niu() {
        // Takes up to 10 pictures that are not yet uploaded and still have a local path. Each
        // upload runs on its own.
        val list = ObjectBox.boxRecordPic.query().equal(RecordPicEntity_.isUpload, false).notNull(RecordPicEntity_.imgLocalPath).build().find(0, 10) //一次执行10条
        if (list.isNotEmpty()) {
            list.forEach { uploadRecordPic(it) }
        }
    }

    private fun uploadRecordPic(item: RecordPicEntity) {//上传文件到七牛云
        if (isFileExists(item.imgLocalPath)) {
            // The object key is pos/organId/imgLocalName, uploaded with the current shared
            // qniu_token.
            uploadManager.put(
                item.imgLocalPath,
                "pos/$organId/${item.imgLocalName}", qniu_token,
                { key, info, response ->
                    XLog.d("七牛云上传返回信息 -----> key:$key === info:$info === response:$response")
                    // After a successful upload isUpload stays false. The row leaves the next
                    // batch because imgLocalPath is set to null. If the delete fails, the path
                    // remains and the picture is selected again.
                    if (info?.isOK == true) {
                        //重置本地地址为空并写进数据库
                        if (FileUtils.delete(item.imgLocalPath)) item.imgLocalPath = null
                        putRecordPic(item)
                    } else {
                        // An empty file cannot succeed, so it is marked uploaded and will not be
                        // tried again.
                        if (info?.error == "file is empty") {
                            if (FileUtils.delete(item.imgLocalPath)) item.imgLocalPath = null
                            item.isUpload = true
                            boxRecordPic.put(item)
                        } else if (info?.error == "expired token") {
                            // A new token is requested but the item is not changed, so the next
                            // batch tries it again with the new token. Other errors also leave the
                            // item for the next batch.
                            getQniuToken()
                        }
                    }
                },
                null
            )
        } else {
            // A record whose file is gone is marked uploaded with no path, so it is never selected
            // again.
            item.imgLocalPath = null
            item.isUpload = true
            putRecordPic(item)
        }
    }

    /**
     * 重启机器：与记录的重启日期是同一天则跳过，否则在00:00-02:00之间执行重启
     */
    private fun rebootDevice() {
        // Dates are compared as yyyy-MM-dd strings. This method reads rebootTime but never writes
        // it.
        val curDate = DateUtils.getNowString(SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE))
        //同一天，无需操作，
        if (curDate == vm.entityLocal?.rebootTime) {
            XLog.i("同一天，无需重启")
        } else {//否则执行重启操作
            val curTime = DateUtils.getNowString(SimpleDateFormat("HH:mm", Locale.CHINESE))
            // Reboots only when the current HH:mm falls in the 00:00–02:00 window, as
            // MyUtil.isEffectiveDate decides, and only if boardAPI is set.
            val isTime = MyUtil.isEffectiveDate(curTime, "00:00", "02:00")
            if (isTime) {
                //时间设置正确，执行重启逻辑
                vm.boardAPI?.let {
                    it.reboot("reboot")
                }
            }
        }
    }

    //七牛云获取log上传凭证并上传文件，失败之后最多重试三次
    internal fun getQniuTokenLog() {
        // Fetches the log upload token ("res"). A non-empty token is stored in qniu_token_log and
        // starts the upload at once.
        RxHttp.get("${UrlPath.infoQiniuToken}res").toObservableResult(String::class.java).subscribe(
            object : MyObserver<String>() {
                override fun onSuccess(data: String) {
                    if (data.isNotEmpty()) {
                        tokenLogCount = 0
                        qniu_token_log = data
                        uploadLog27niu()//上传文件
                    } else {
                        // Retries by calling doWork again, which comes back to this method.
                        // Example: the count goes 1, 2, 3, each followed by a retry; at 4 it
                        // stops. That allows three retries after the first try.
                        tokenLogCount++
                        if (tokenLogCount <= 3) {
                            doWork(Contants.uploadLog27niu)
                        }
                    }
                }

                override fun onFail(errMessage: String) {
                    tokenLogCount++
                    if (tokenLogCount <= 3) {
                        doWork(Contants.uploadLog27niu)
                    }
                }
            }
        )
    }

    /**
     * Uploads every .log file found in the logs cache folder. A missing folder or an empty listing
     * is only logged.
     */
    private fun uploadLog27niu() {
        var logFileList: MutableList<File>? = null
        if (isFolderExist(getCacheDir("/logs/"))) {
            logFileList = FileUtils.listFilesInDir(getCacheDir("/logs/"))
            if (logFileList.isNullOrEmpty()) {
                printRunningLog("上传日志***没有文件可上传")
            } else {
                // If any file lacks the .log suffix, the rename path runs and the plain upload
                // below is skipped for this call.
                val hasNotLogFile = logFileList.any {//不是.log结尾的文件存在，需要重新修改文件名
                    !it.name.endsWith(".log")
                }
                if (hasNotLogFile) {
                    viewModelScope.launch {
                        logFileList?.forEach {
                            if (!it.name.endsWith(".log")) {
                                // Example: a file named app becomes app_<current millis>.log, so
                                // it is uploaded under that new name.
                                FileUtils.rename(it, it.name + "_" + System.currentTimeMillis() + ".log")
                            }
                        }
                        // Waits one second, then lists the folder again. Only files ending in .log
                        // are uploaded, so a file whose rename failed is left out.
                        delay(1000)
                        logFileList = FileUtils.listFilesInDir(getCacheDir("/logs/"))
                        if (logFileList.isNullOrEmpty()) {
                            printRunningLog("上传日志***没有文件可上传2")
                        } else {
                            logFileList?.removeAll { !it.name.endsWith(".log") } //去除非log文件
                            if (logFileList.isNullOrEmpty()) {
                                printRunningLog("上传日志***没有文件可上传3")
                            } else {
                                logFileList?.forEach {
                                    uploadRecordLog(it)//上传文件到七牛云
                                }
                            }
                        }
                    }
                } else {
                    // All files already end in .log, so each one is uploaded directly.
                    logFileList?.forEach {
                        uploadRecordLog(it)//上传文件到七牛云
                    }
                }
            }
        } else {
            XLog.e("logs文件夹不存在")
            printRunningLog("logs文件夹不存在")
        }
    }

    internal fun uploadRecordLog(file: File) {//上传文件到七牛云
        if (isFileExists(file)) {
            // The token is read once before the upload so the expiry check below can tell whether
            // another callback already refreshed it.
            val token = qniu_token_log
            // The object key is poslog/organId/device serial without colons/file name.
            // Build.getSerial is used from Android O on, and Build.SERIAL before that.
            uploadManager.put(
                file,
                "poslog/$organId/" + (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Build.getSerial().replace(":", "") else Build.SERIAL.replace(
                    ":",
                    ""
                )) + "/${file.name}",
                token,
                { key, info, response ->
                    XLog.d("七牛云上传log日志返回信息 -----> key:$key === info:$info === response:$response")
                    if (info?.isOK == true) {
                        // A successful upload is stored as a LogEntity with isReport false, for
                        // reportLog2Server to send. The address is built from the returned key.
                        val log = LogEntity()
                        log.organId = organId//机构ID
                        log.organName = vm.entityEquipment?.organName//机构名称
                        log.logAddress = "https://res.logs.example/$key" //日志地址
                        log.equipmentId = vm.entityEquipment?.id//设备id
                        log.equipmentNumber = vm.entityEquipment?.equipmentNumber//设备号
                        log.fileLocalPath = file.absolutePath//设置本地日志路径
                        log.isReport = false//设置未上报
                        putLog(log)//保存到本地库,以备上传服务端
                        // The file is deleted after the row is saved. Files that fail to upload
                        // stay in the folder and are listed again by the next uploadLog27niu.
                        FileUtils.delete(file)
                    } else {
                        printRunningLog("上传日志2***报错：${info?.error}")
                        // Example: three files are uploaded with token T and all come back
                        // expired. The first callback finds qniu_token_log equal to T, clears it
                        // and fetches again. The other two find "" or the new token, so they don't
                        // start more fetches.
                        if (info?.error == "expired token" && token == qniu_token_log) {//同一凭证过期只重新获取一次
                            qniu_token_log = ""
                            getQniuTokenLog()
                        }
                    }
                },
                null
            )
        } else {
            printRunningLog("上传日志2***log文件不存在")
        }
    }

    private fun reportLog2Server() {
        // Sends every log row not yet reported as one JSON array.
        val list = boxLog.query().equal(LogEntity_.isReport, false).build().find()
        if (list.isNotEmpty()) {
            RxHttp.postJsonArray(UrlPath.infoCostEquipmentLogInsert).addAll(list).toObservableResultForResp<String?>().subscribe(object :
                MyObserver<ResponseBean<String?>>() {
                override fun onSuccess(data: ResponseBean<String?>) {
                    // Rows are marked reported, their local files deleted and the rows saved only
                    // when the reply says success. On failure or a false success flag nothing
                    // changes, so the same rows are sent again next time.
                    if (data.success) {
                        list.forEach {
                            it.isReport = true //上传状态改为已上传
                            FileUtils.delete(it.fileLocalPath)//删除本地文件
                        }
                        putLogs(list)//更新上传状态
                    }
                }

                override fun onFail(errMessage: String) {
                    printRunningLog("上报日志***失败：$errMessage")
                }
            })
        }
    }
}
