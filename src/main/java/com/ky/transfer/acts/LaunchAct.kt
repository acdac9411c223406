/*
 * Runs the device's startup sequence. It first loads or seeds the locally stored settings, then
 * makes three chained network requests: device login for a token, then the equipment record, then
 * a version check. Each request starts from the previous one's success callback. A failure at any
 * step shows an error tip and sets isRefresh, so tapping the tip restarts the chain from login,
 * while the start button restarts it at any time. Status text passes through the view model's
 * tipState into the content view; a current version leads to the main page after a delay,
 * otherwise the view model downloads the new build.
 */
package com.ky.transfer.acts

import android.os.Build
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.elvishew.xlog.XLog
import com.ky.transfer.BuildConfig
import com.ky.transfer.R
import com.ky.transfer.base.BaseActivity
import com.ky.transfer.base.BaseApp
import com.ky.transfer.bean.CheckUpdateBean
import com.ky.transfer.databinding.ActLaunchBinding
import com.ky.transfer.db.EquipmentEntity
import com.ky.transfer.db.LocalEntity
import com.ky.transfer.db.ObjectBox
import com.ky.transfer.db.SettingFaceParameterEntity
import com.ky.transfer.myHttp.MyObserver
import com.ky.transfer.myHttp.ResponseBean
import com.ky.transfer.myHttp.UrlPath
import com.ky.transfer.router.RouterPath
import com.ky.transfer.viewModel.LaunchActModel
import com.rxjava.rxlife.lifeOnMain
import com.xiaojinzi.component.impl.Callback
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterErrorResult
import com.xiaojinzi.component.impl.RouterRequest
import com.xiaojinzi.component.impl.RouterResult
import com.xuexiang.xutil.app.AppUtils
import kotlinx.coroutines.launch
import rxhttp.RxHttp

class LaunchAct : BaseActivity<ActLaunchBinding>() {
    /**
     * Single local settings record, loaded or created in initDb and saved again whenever
     * getEquipmentInfo changes its update times or face flag.
     */
    private var entityLocal: LocalEntity? = null
    /**
     * First stored face parameter record; defaults are written only when none exists.
     */
    private var entityFace: SettingFaceParameterEntity? = null
    /**
     * Set only when a step of the chain fails, and cleared at the start of each getToken, so it
     * gates the tap-to-retry on the tip text.
     */
    private var isRefresh = false
    /**
     * Follows BaseApp.vm.networkState while the activity is at least STARTED.
     */
    private var isOnline = false
    private val viewModel: LaunchActModel by viewModels()

    override fun getLayoutId() = R.layout.act_launch
    /**
     * initDb runs before the first getToken so that UrlPath.baseUrl already holds the stored
     * address when the login request is built.
     */
    override fun initData() {
        BaseApp.vm.switchBar(0)
        BaseApp.vm.getNetState()
        initDb()
        // The serial is read with getSerial from API 26 (O) onward and from the static SERIAL
        // field below it; both requests repeat the same choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            viewModel.updateTip("设备编号:${Build.getSerial()}")
        } else {
            viewModel.updateTip("设备编号:${Build.SERIAL}")
        }
        lifecycleScope.launch {//获取token
            getToken()
        }
    }


    override fun initListener() {
        // Long press on the icon opens the settings page at any stage of startup.
        bindingView.ivIcon.setOnLongClickListener {
            Router.with(me).hostAndPath(RouterPath.app_setting).forward();
            return@setOnLongClickListener true
        }
        // Retries only after a failure, so a tap while a request is still running does not start a
        // second chain.
        bindingView.tvContent.setOnClickListener {
            if (isRefresh){
                lifecycleScope.launch {
                    getToken()
                }
            }
        }
        // The start button restarts the chain without checking isRefresh.
        bindingView.btnStart.setOnClickListener {
            lifecycleScope.launch {
                getToken()
            }
        }
    }

    override fun initLifecycle() {
        super.initLifecycle()
        lifecycleScope.launch {
            // Both collectors are cancelled when the activity stops and restarted when it starts,
            // so views are updated only while visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    BaseApp.vm.networkState.collect {
                        isOnline = it
                    }
                }
                launch {
                    viewModel.tipState.collect {
                        bindingView.tvContent.text = it
                    }
                }

            }
        }
    }

    /**
     * 初始化数据库内容
     */
    private fun initDb() {
        // Only the first stored record is used. On first run a new record takes the current
        // UrlPath.baseUrl; otherwise the stored baseUrl overrides UrlPath.baseUrl, with a fixed
        // default when the stored value is null.
        entityLocal = ObjectBox.boxLocal.query().build().findFirst()
        if (entityLocal == null) {
            entityLocal = LocalEntity()
            entityLocal!!.baseUrl = UrlPath.baseUrl
        } else {
            XLog.d("baseUrl = ${entityLocal?.baseUrl}")
            UrlPath.baseUrl = entityLocal?.baseUrl ?: "https://api.canteen.example"
        }
        // Saved in both branches, so a local record always exists after this call.
        ObjectBox.putLocalEntity(entityLocal)

        entityFace = ObjectBox.boxStFaceParameter.query().build().findFirst()
        // Defaults are search threshold 70, liveness threshold 50, minimum face 200 and rotation
        // 0; an existing record is left untouched.
        if (entityFace == null) {
            entityFace = SettingFaceParameterEntity()
            entityFace!!.searchThreshold = 70f
            entityFace!!.livenessThreshold = 50f
            entityFace!!.faceMinThreshold = 200
            entityFace!!.cameraPreviewRotation = 0
            ObjectBox.boxStFaceParameter.put(entityFace!!)
        }
    }

    /**
     * 获取token
     */
    private suspend fun getToken() {
        isRefresh = false
        //设备登录
        viewModel.updateTip("设备登录中，请稍后...")
        // The login body carries only the serial, and RxHttp's global parameter assembly is turned
        // off for this request, unlike the two later ones.
        RxHttp.postJson(UrlPath.infoCostEquipmentLogin).setAssemblyEnabled(false)
            .add(
                "equipmentNumber",
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Build.getSerial() else Build.SERIAL
            )
            .toObservableResult(String::class.java)
            .lifeOnMain(this).subscribe(object : MyObserver<String>() {
                override fun onSuccess(data: String) {
                    XLog.d("获取到token")
                    // The token is stored app-wide before getEquipmentInfo starts the next step.
                    BaseApp.deviceToken = data
                    getEquipmentInfo()

                }

                override fun onFail(errMessage: String) {
                    viewModel.updateTip("${errMessage}，点击重试")
                    isRefresh = true
                }
            })
    }

    /**
     * 获取有关设备信息，第三方密钥
     */
    private fun getEquipmentInfo() {
        RxHttp.postJson(UrlPath.infoCostEquipmentQueryEquipmentManager)
            .add(
                "equipmentNumber",
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Build.getSerial() else Build.SERIAL
            )
            .add("softwareVersion", "${BuildConfig.VERSION_NAME}_${BuildConfig.VERSION_CODE}")
            .toObservableResultForResp(EquipmentEntity::class.java)
            .lifeOnMain(this)
            .subscribe(object : MyObserver<ResponseBean<EquipmentEntity>>() {
                override fun onSuccess(data: ResponseBean<EquipmentEntity>) {
                    // A successful response with null data stops the chain without setting
                    // isRefresh, so only the start button can try again.
                    if (data.data == null) {
                        viewModel.updateTip("当前不可用，设备未激活")
                    } else {
                        XLog.d("设备信息：${data.data}")
                        // Copying the stored tableId onto the response makes the later ObjectBox
                        // put update the existing equipment row instead of inserting a second one.
                        val equipmentEntity = ObjectBox.boxEquipment.query().build().findFirst()
                        if (equipmentEntity != null) {
                            data.data?.tableId = equipmentEntity.tableId
                            // When the organisation differs from the stored one, both update times
                            // are reset to null and saved.
                            if (data.data?.organId != equipmentEntity.organId) {
                                entityLocal?.faceUpdateTime = null
                                entityLocal?.infoUpdateTime = null
                                ObjectBox.putLocalEntity(entityLocal)
                            }
                        }

                        BaseApp.organId = data.data?.organId ?: ""
                        val mealBoxEntity = data.data?.mealTypeList
                        // All stored meal types are disabled and saved first. Each incoming type
                        // is then enabled and given the tableId of the stored type with the same
                        // mealTypeId, so its put updates that row. For example, with stored A,B
                        // and response A,C: A is updated, C is inserted, and B stays disabled.
                        if (!mealBoxEntity.isNullOrEmpty()) {
                            val dbList = ObjectBox.boxMealType.query().build().find()
                            for (i in dbList) {
                                i.isEnable = false
                            }
                            ObjectBox.putMealType(dbList)
                            for (t in data.data?.mealTypeList!!) {
                                t.isEnable = true
                                for (t1 in dbList) {
                                    if (t.mealTypeId == t1.mealTypeId) {
                                        t.tableId = t1.tableId
                                    }
                                }
                            }
                            ObjectBox.putMealType(data.data?.mealTypeList)
                        } else {
                            // A null or empty list removes every stored meal type.
                            ObjectBox.removeAllMealType()
                        }

                        ObjectBox.putMealType(data.data?.mealTypeList)
                        //启用人脸识别功能
                        ObjectBox.putEquipment(data.data)
                        // A non-empty faceSn turns the face flag on and starts authorisation with
                        // it only if no face handler exists yet; an empty one turns the flag off.
                        if (!data.data?.faceSn.isNullOrEmpty()) {
                            entityLocal?.isFaceEnable = true
                            ObjectBox.putLocalEntity(entityLocal)
                            if (BaseApp.mFacePassHandler == null) {
                                //人脸初始化
                                BaseApp.checkKsAuth(data.data?.faceSn ?: "")
                            }
                        } else {
                            entityLocal?.isFaceEnable = false
                            ObjectBox.putLocalEntity(entityLocal)
                        }
                        // The version check starts only after organId and the equipment record are
                        // stored, because its request sends BaseApp.organId.
                        checkUpdate()
                    }
                }

                override fun onFail(errMessage: String) {
                    viewModel.updateTip("${errMessage}，点击重试")
                    isRefresh = true
                }

            })
    }

    /**
     * 检查更新；无需更新时延时跳转至主页面，否则下载新版本
     */
    private fun checkUpdate() {
        RxHttp.postJson(UrlPath.infoConfupdateGetNowVersion)
            .add("type", BaseApp.vm.entityEquipment?.equipmentModel)
            .add("organId", BaseApp.organId)
            .toObservableResultForResp(CheckUpdateBean::class.java)
            .lifeOnMain(this)
            .subscribe(object : MyObserver<ResponseBean<CheckUpdateBean>>() {
                override fun onSuccess(data: ResponseBean<CheckUpdateBean>) {
                    // A missing softwareCode becomes 0, which never exceeds the installed code, so
                    // the app goes to the main page. For example, with the installed code at 12, a
                    // server code of 12 navigates and 13 takes the update path.
                    val softwareCode: Long = (data.data?.softwareCode?.toLong()) ?: 0L
                    if ((softwareCode <= AppUtils.getAppVersionCode())) {
                        // After a 3 second delay the router opens the main page; this activity
                        // finishes only in the success callback, and errors or cancels are just
                        // logged.
                        BaseApp.baseAppHandler.postDelayed({
                            XLog.d("=====执行跳转=====")
                            Router.with(me).hostAndPath(RouterPath.app_main)
                                .forward(object : Callback {
                                    override fun onSuccess(result: RouterResult) {
                                        XLog.d("onSuccess")
                                        finish()
                                    }

                                    override fun onError(errorResult: RouterErrorResult) {
                                        XLog.e("报错：${errorResult.originalRequest}，错误信息:${errorResult.error}")
                                    }

                                    override fun onCancel(originalRequest: RouterRequest?) {
                                        XLog.d("取消")
                                    }

                                    override fun onEvent(
                                        successResult: RouterResult?,
                                        errorResult: RouterErrorResult?
                                    ) {
                                        XLog.d("onEvent")
                                    }
                                })
                        }, 3 * 1000)
                        return
                    }
                    // The URL must be non-empty and start with "http", which also covers "https";
                    // otherwise the update is reported as failed and isRefresh stays false.
                    if (data.data?.softwareUrl.isNullOrEmpty() || !data.data?.softwareUrl!!.startsWith(
                            "http"
                        ) && !data.data?.softwareUrl!!.startsWith(
                            "https"
                        )
                    ) {
                        viewModel.updateTip("系统软件更新失败，请检查")
                        return
                    }
                    viewModel.updateTip("系统软件更新中，请稍后...")
                    // The view model receives the URL, version name and code, with empty strings
                    // in place of nulls.
                    viewModel.downloadApp(
                        data.data?.softwareUrl ?: "",
                        data.data?.softwareVersion ?: "",
                        data.data?.softwareCode ?: ""
                    )
                }

                override fun onFail(errMessage: String) {
                    // Same failure handling as the other two steps: the error text plus a retry
                    // hint, and tap-to-retry enabled.
                    viewModel.updateTip("${errMessage}，点击重试")
                    isRefresh = true
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        XLog.e("启动页 onDestroy")
    }
}
