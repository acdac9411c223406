/*
 * Runs the device's home screen, which hands users off to face-recognition transfer, fixed-amount
 * transfer or balance inquiry, and keeps the device's background work running while the screen
 * exists. initData starts a set of RxJava interval timers that queue jobs on the shared
 * BaseApp.vm. initLifecycle collects that object's flows to update the clock, network status and
 * device name. Every job emitted on the shared work flow is forwarded to this screen's MainModel.
 * The isOnline field is written by the network-state collector and read by the button handlers and
 * by most timers, which skip their network jobs while it is false.
 */
package com.ky.transfer.acts

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ky.transfer.R
import com.ky.transfer.base.BaseActivity
import com.ky.transfer.base.BaseApp
import com.ky.transfer.databinding.ActMainBinding
import com.ky.transfer.db.FailRecordEntity_
import com.ky.transfer.db.ObjectBox
import com.ky.transfer.db.OrganKeyEntity
import com.ky.transfer.myHttp.MyObserver
import com.ky.transfer.myHttp.ResponseBean
import com.ky.transfer.myHttp.UrlPath
import com.ky.transfer.router.RouterPath
import com.ky.transfer.sys.Contants
import com.ky.transfer.sys.EventKeys
import com.ky.transfer.viewModel.MainModel
import com.elvishew.xlog.XLog
import com.rxjava.rxlife.life
import com.rxjava.rxlife.lifeOnMain
import com.xiaojinzi.component.impl.Router
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import rxhttp.RxHttp

class MainAct : BaseActivity<ActMainBinding>() {

    /**
     * Screen-scoped view model; it receives every item collected from BaseApp.vm.workFlow in
     * initLifecycle.
     */
    private val viewModel: MainModel by viewModels()

    /**
     * Starts as true, so buttons and timers act as online until the first networkState value
     * arrives.
     */
    private var isOnline = true

    override fun getLayoutId(): Int {
        return R.layout.act_main
    }

    override fun initData() {
        bindingView.btnStart.setChangeAlphaWhenPress(true)
        bindingView.btnStart2.setChangeAlphaWhenPress(true)
        bindingView.btnCheckMoney.setChangeAlphaWhenPress(true)
        val equipmentData = BaseApp.vm.entityEquipment
        // The safe call sends a null equipment entity to the else branch, so the default label is
        // shown until equipment data exists.
        if (equipmentData?.equipmentModel == "3") {
            //3是水控
            bindingView.btnCheckMoney.text = me.resources.getString(R.string.water_card_balance_inquiry)
        } else {
            //默认是电量余额查询
            bindingView.btnCheckMoney.text = "电量余额查询"
        }
        // Each timer uses Observable.interval with a zero initial delay, so its first job runs as
        // soon as it subscribes here; only the log-report timer waits 30 seconds first.
        startEquipmentTimer()
        startUserFaceDataTimer()
        startUserInfoDataTimer()
        startDownloadFacePicTimer()
        startAddFaceTimer()
        startDeviceOnlineTimer()
        startReportAddFaceErrorTimer()
        startGetDeleteUserTimer()
        startUploadPic2Qniu()
        startRebootTimer()
        startUploadLog2Qniu()
        startReportLog2ServerTimer()
        requestCardKey()
        // Queues the full user-data query five seconds after startup, separately from the periodic
        // user queries.
        baseHandler.postDelayed({
            BaseApp.vm.doWork(Contants.queryUserAllData)
        }, 5000)

        //删除上传成功的FailRecord数据
        val list = ObjectBox.boxFailRecord.query()
            .equal(FailRecordEntity_.isSuccess, true)
            .build().find()
        // Only records flagged isSuccess are removed; failed ones stay stored for later reporting.
        if (list.isNotEmpty()) {
            ObjectBox.removeFailRecords(list)
        }
    }

    override fun initListener() {
        // Returning true consumes the long press so it does not also fire a normal click.
        bindingView.llCenter.setOnLongClickListener {
            Router.with(me).hostAndPath(RouterPath.app_password).forward()
            true
        }
        //人脸识别-转账接口
        bindingView.btnStart.setOnClickListener {
            // When offline the tap is refused and the title shows a network-failure message, which
            // is reset to the default title after three seconds; each extra tap posts another
            // reset.
            if (isOnline) {
                Router.with(me).hostAndPath(RouterPath.app_faceIdentify).forward()
            } else {
                bindingView.tvContent.text = "网络故障，请稍后重试"
                baseHandler.postDelayed({
                    bindingView.tvContent.text = "自助转账系统"
                }, 3000)
            }
        }
        //固定金额转账
        bindingView.btnStart2.setOnClickListener {
            if (isOnline) {
                Router.with(me).hostAndPath(RouterPath.app_fixedTransfer).forward()
            } else {
                bindingView.tvContent.text = "网络故障，请稍后重试"
                baseHandler.postDelayed({
                    bindingView.tvContent.text = "自助转账系统"
                }, 3000)
            }
        }
        bindingView.btnCheckMoney.setOnClickListener {
            if (isOnline) {
                Router.with(me).hostAndPath(RouterPath.app_queryBalance).forward()
            } else {
                bindingView.tvContent.text = "网络故障，请稍后重试"
                baseHandler.postDelayed({
                    bindingView.tvContent.text = "自助转账系统"
                }, 3000)
            }
        }
    }

    override fun initLifecycle() {
        super.initLifecycle()

        lifecycleScope.launch {
            // CREATED keeps these collectors running from creation until the activity is
            // destroyed, including while it is in the background.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each collect suspends indefinitely, so each flow gets its own child coroutine; a
                // single coroutine would never reach the collectors after the first.
                launch {
                    BaseApp.vm.timeState.collect {
                        bindingView.tvTime.text = it
                    }
                }
                launch {
                    BaseApp.vm.networkState.collect {
                        isOnline = it
                        if (isOnline) {
                            bindingView.ivLine.isSelected = true
                            bindingView.tvNetState.text = "在线"
                        } else {
                            bindingView.ivLine.isSelected = false
                            bindingView.tvNetState.text = "离线"
                        }
                    }
                }
                launch {
                    // Hands each work key emitted on the shared flow to this screen's MainModel
                    // for execution.
                    BaseApp.vm.workFlow.collect {
                        viewModel.doWork(it)
                    }
                }
                launch {
                    BaseApp.vm.eventFlow.collect {
                        // Only get_token is acted on, by queueing the token job; any other event
                        // key is ignored here.
                        when (it) {
                            EventKeys.get_token -> {
                                BaseApp.vm.doWork(Contants.getToken)
                            }
                        }
                    }
                }
                launch {
                    BaseApp.vm.entityEquipmentFlow.collect {
                        // A null equipment entity clears the device name instead of keeping the
                        // previous one.
                        bindingView.tvDeviceName.text = it?.equipmentName ?: ""
                    }
                }
            }
        }
    }

    @Deprecated("注释掉，暂时不用上报记录，所以没有图片上传")
    private fun startUploadPic2Qniu() {
    }

    private fun startUserFaceDataTimer() {
        //定时获取用户人脸信息，300s刷新一次
        Observable.interval(0, Contants.userFaceTimer, TimeUnit.SECONDS)
            .life(this)
            .subscribe {
                // Network jobs are skipped while offline; the tick is dropped, not queued, so the
                // next run happens on the next tick.
                if (isOnline) {
                    BaseApp.vm.doWork(Contants.queryUserFaceData)
                }
            }
    }

    private fun startUserInfoDataTimer() {
        //定时获取用户信息,300s刷新一次
        Observable.interval(0, Contants.userInfoTimer, TimeUnit.SECONDS)
            .life(this)
            .subscribe {
                if (isOnline) {
                    BaseApp.vm.doWork(Contants.queryUserInfoData)
                }
            }
    }

    private fun startDownloadFacePicTimer() {
        //定时下载人脸图片,13s刷新一次
        Observable.interval(0, Contants.downloadFaceTimer, TimeUnit.SECONDS)
            .life(this)
            .subscribe {
                if (isOnline) {
                    BaseApp.vm.doWork(Contants.downloadFaceImg)
                }
            }
    }

    private fun startAddFaceTimer() {
        //定时将人脸加入人脸库,10s执行一次
        Observable.interval(0, Contants.addFaceTimer, TimeUnit.SECONDS)
            .life(this)
            .subscribe {
                // Unlike the download timer, this one has no isOnline check, so it runs whether or
                // not the device is online.
                BaseApp.vm.doWork(Contants.addFaceIntoGroup)
            }
    }

    private fun startEquipmentTimer() {
        //定时获取设备信息,58s刷新一次
        Observable.interval(0, Contants.equipmentInfoTimer, TimeUnit.SECONDS)
            .life(this)
            .subscribe {
                if (isOnline) {
                    BaseApp.vm.doWork(Contants.getEquipmentInfo)
                }
            }
    }

    private fun startDeviceOnlineTimer() {
        //定时获取设备网络状态,20s刷新一次
        Observable.interval(0, Contants.deviceOnlineTimer, TimeUnit.SECONDS)
            .lifeOnMain(this)
            .subscribe {
                // This timer has no isOnline check, because its result is what updates
                // networkState and so isOnline.
                BaseApp.vm.getNetState()
            }
    }

    private fun startReportAddFaceErrorTimer() {
        //更新上报错误,240s刷新一次
        Observable.interval(0, Contants.reportAddFaceErrorTimer, TimeUnit.SECONDS)
            .life(this)
            .subscribe {
                if (isOnline) BaseApp.vm.doWork(Contants.reportAddFaceErrorData)
            }
    }

    private fun startGetDeleteUserTimer() {
        //定时获取已删除用户,300s刷新一次
        Observable.interval(0, Contants.getDeleteUserTimer, TimeUnit.SECONDS)
            .life(this)
            .subscribe {
                if (isOnline) {
                    BaseApp.vm.doWork(Contants.getDeleteUser)
                }
            }
    }

    private fun startRebootTimer() {
        //定时检查是否需要重启,25分钟一次
        Observable.interval(0, Contants.rebootTimer, TimeUnit.MINUTES)
            .life(this)
            .subscribe {
                val equipmentData = BaseApp.vm.entityEquipment
                // Reboots only when the cached equipment entity carries isReboot "1"; a null
                // entity or any other value skips that tick.
                if (equipmentData?.isReboot == "1") {
                    BaseApp.vm.doWork(Contants.rebootDevice)
                }
            }
    }

    private fun startUploadLog2Qniu() {
        //定时上传日志到七牛云,10800s一次
        Observable.interval(0L, Contants.uploadLog2QniuTimer, TimeUnit.SECONDS)
            .life(this)
            .subscribe {
                if (isOnline) {
                    BaseApp.vm.doWork(Contants.uploadLog27niu)
                }
            }
    }

    private fun startReportLog2ServerTimer() {
        //30s后上报一次，之后1小时上报一次日志
        Observable.interval(30, Contants.reportLog2ServerTimer, TimeUnit.SECONDS)
            .life(this)
            .subscribe {
                if (isOnline) {
                    BaseApp.vm.doWork(Contants.reportLog2Server)
                }
            }
    }

    private fun requestCardKey() {
        // Without equipment data the organ id becomes an empty string, so the request ends in a
        // trailing slash; it is sent once at startup without an isOnline check.
        RxHttp.get("${UrlPath.infoHrcardkeyQueryOrganKeyEncryption}/${BaseApp.vm.entityEquipment?.organId ?: ""}")
            .toObservableResultForResp(OrganKeyEntity::class.java)
            .life(this)
            .subscribe(object : MyObserver<ResponseBean<OrganKeyEntity?>>() {
                override fun onSuccess(data: ResponseBean<OrganKeyEntity?>) {
                    if (data.success) {
                        // Existing organ keys are deleted before the new one is stored, so the
                        // stored keys are replaced rather than added to.
                        ObjectBox.deleteAllOrganKey()
                        val id = ObjectBox.putOrganKey(data.data)
                        XLog.d("加密id：$id")
                    }
                }

                override fun onFail(errMessage: String) {
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Runs every time this screen returns to the foreground, resetting the shared bar and
        // user-head state held by BaseApp.vm.
        BaseApp.vm.switchBar(0)
        BaseApp.vm.setUserHead(null)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
