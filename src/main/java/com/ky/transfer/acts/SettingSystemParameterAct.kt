/*
 * Shows device, firmware, app and face-SDK details, lets the user pick a pay wallet and a fixed
 * amount, and checks for app updates. initData copies the shared local settings from
 * BaseApp.vm.entityLocal into the views, and closeAct writes the radio and amount values back to
 * that same object and persists it before finishing. An update runs as checkUpdate, then
 * downloadApk, then isSignedLikeInstalledApp, and finally a silent install. While the screen is
 * started, two collectors keep the top bar's clock and online/offline state current.
 */
package com.ky.transfer.acts

import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.elvishew.xlog.XLog
import com.ky.transfer.R
import com.ky.transfer.base.BaseActivity
import com.ky.transfer.base.BaseApp
import com.ky.transfer.bean.CheckUpdateBean
import com.ky.transfer.databinding.ActSystemParameterBinding
import com.ky.transfer.db.LocalEntity
import com.ky.transfer.db.ObjectBox
import com.ky.transfer.myHttp.MyObserver
import com.ky.transfer.myHttp.ResponseBean
import com.ky.transfer.myHttp.UrlPath
import com.ky.transfer.sys.Contants
import com.ky.transfer.utils.BigDecimalUtil
import com.rxjava.rxlife.lifeOnMain
import com.xuexiang.xui.utils.ResUtils
import com.xuexiang.xutil.app.AppUtils
import com.xuexiang.xutil.app.PackageUtils
import com.xuexiang.xutil.file.FileUtils
import kotlinx.coroutines.launch
import mcv.facepass.FacePassHandler
import rxhttp.RxHttp

class SettingSystemParameterAct : BaseActivity<ActSystemParameterBinding>() {

    /**
     * Starts false and is never loaded from stored settings, so the switch always opens in the off
     * position.
     */
    private var isShowBar = false //是否展示状态栏
    /**
     * Shared object from BaseApp.vm, not a copy; closeAct mutates it before saving.
     */
    private var dbLocal: LocalEntity? = null //本地设置

    override fun getLayoutId() = R.layout.act_system_parameter

    override fun initData() {
        dbLocal = BaseApp.vm.entityLocal
        // Shows 0 when the face handler is null, for example when the SDK is not activated.
        bindingView.tvFaceNum.text = "人脸库：${BaseApp.mFacePassHandler?.getLocalGroupFaceNum(Contants.KS_Group_Name) ?: 0}"
        // API 26 and later read the serial through Build.getSerial; older versions use the
        // Build.SERIAL field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            bindingView.tvDeviceNum.text = "设备编号：" + Build.getSerial()
        } else {
            bindingView.tvDeviceNum.text = "设备编号：" + Build.SERIAL
        }
        bindingView.tvAppVersion.text = "软件版本：V" + AppUtils.getAppVersionName()
        bindingView.tvDeviceVersion.text = "固件版本：V" + Build.VERSION.RELEASE
        bindingView.tvFaceSdkVersion.text =
            if (BaseApp.mFacePassHandler == null) "人脸算法版本：未激活" else "人脸算法版本：" + FacePassHandler.getVersion()
        // Any stored value other than "1", "2" or "3", including null, selects rb2.
        when(dbLocal?.payWallet){
            "1" -> bindingView.rb1.isChecked = true
            "2" -> bindingView.rb2.isChecked = true
            "3" -> bindingView.rb3.isChecked = true
            else -> bindingView.rb2.isChecked = true
        }
        bindingView.scShowBar.isChecked = isShowBar
        // The stored amount is divided by 100 for display: the default "500" shows as 5. closeAct
        // multiplies by 100 again.
        bindingView.etCustomAmount.setText(BigDecimalUtil.div(dbLocal?.fixedAmount ?: "500", "100", 0))
    }

    override fun initListener() {
        bindingView.layoutTop.ivBack.setOnClickListener {
            closeAct()
        }
        bindingView.btnCheckUpdate.setOnClickListener {
            checkUpdate()
        }
        bindingView.tvAppVersion.setOnClickListener {

        }
        bindingView.scShowBar.setOnCheckedChangeListener { _, isChecked ->
            isShowBar = isChecked
            // Passes 1 when the switch is on and 0 when it is off.
            BaseApp.vm.switchBar(if (isShowBar) 1 else 0)
        }
    }

    override fun initLifecycle() {
        super.initLifecycle()
        lifecycleScope.launch {
            // Both collectors are cancelled when the activity stops and start again on the next
            // start, so the views are only touched while visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 收集时间
                launch {
                    BaseApp.vm.timeState.collect { time ->
                        bindingView.layoutTop.tvTime.text = time
                    }
                }
                // 收集网络状态
                launch {
                    BaseApp.vm.networkState.collect { isOnline ->
                        if (isOnline) {
                            bindingView.layoutTop.ivLine.isSelected = true
                            bindingView.layoutTop.tvNetState.text = "在线"
                        } else {
                            bindingView.layoutTop.ivLine.isSelected = false
                            bindingView.layoutTop.tvNetState.text = "离线"
                        }
                    }
                }
            }
        }
    }

    override fun onKeyClick(key: String) {
        super.onKeyClick(key)
        if (key == "back") {
            closeAct()
        }
    }

    private fun closeAct() {
        // The first checked button wins. If none is checked, payWallet keeps its previous value.
        when (true) {
            bindingView.rb1.isChecked -> dbLocal?.payWallet = "1"
            bindingView.rb2.isChecked -> dbLocal?.payWallet = "2"
            bindingView.rb3.isChecked -> dbLocal?.payWallet = "3"
            else -> {}
        }
        var amount = bindingView.etCustomAmount.text.toString()
        // An empty field falls back to 5, which is saved as 500, the same value initData shows as
        // the default.
        amount = if (amount.isEmpty()) "5" else amount
        dbLocal?.fixedAmount = BigDecimalUtil.mul(amount, "100", 0)
        // Both exit paths, the back icon and the "back" key, reach this save before finish, so
        // settings persist however the screen is left.
        ObjectBox.putLocalEntity(dbLocal)
        finish()
    }

    // 检查更新
    private fun checkUpdate() {
        // Disabled so that a second check cannot start while one is running. Every result path
        // below, including the download outcomes, enables it again.
        bindingView.btnCheckUpdate.isEnabled = false
        RxHttp.postJson(UrlPath.infoConfupdateGetNowVersion)
            .add("type", BaseApp.vm.entityEquipment?.equipmentModel)
            .add("organId", BaseApp.organId)
            .toObservableResultForResp(CheckUpdateBean::class.java)
            .lifeOnMain(this)
            .subscribe(object : MyObserver<ResponseBean<CheckUpdateBean>>() {
                override fun onSuccess(t: ResponseBean<CheckUpdateBean>) {
                    XLog.i("是否为系统应用：" + PackageUtils.isSystemApplication(me))
                    // A missing code becomes 0L through the elvis fallback.
                    val result = t.data?.softwareCode?.toLong() ?: 0L
                    when {
                        // Only a code above the installed one starts a download. A missing code
                        // counts as 0 and reports up to date.
                        result > AppUtils.getAppVersionCode() -> {
                            // Only URLs with an http prefix are downloaded. Any other value
                            // re-enables the button without a download.
                            if (t.data?.softwareUrl?.startsWith("http") == true || t.data?.softwareUrl?.startsWith("https") == true) {
                                showTopTips("开始后台下载更新...")
                                downloadApk(t)
                            } else {
                                showTopTips("下载地址错误")
                                bindingView.btnCheckUpdate.isEnabled = true
                            }
                        }

                        result <= AppUtils.getAppVersionCode() -> {
                            showTopTips("当前已是最新版本")
                            bindingView.btnCheckUpdate.isEnabled = true
                        }
                    }
                }
                override fun onFail(errMessage: String) {
                    showTopTips(errMessage)
                    bindingView.btnCheckUpdate.isEnabled = true
                }
            })
    }

    // 下载最新APK
    private fun downloadApk(t: ResponseBean<CheckUpdateBean>) {
        // The name joins the app name, version and code with underscores; a null field is
        // concatenated as the text "null".
        val fileName = ResUtils.getString(R.string.app_name) + "_" + t.data?.softwareVersion + "_" + t.data?.softwareCode
        val downloadPath = BaseApp.getCacheDir("/app/").toString() + fileName + ".apk"
        // Clears every earlier file in the app cache folder, so only the newest package is kept.
        FileUtils.deleteFilesInDir(BaseApp.getCacheDir("/app/").toString())
        RxHttp.get(t.data?.softwareUrl)
            .toDownloadObservable(downloadPath, true)
            .onMainProgress {
                // Shown on the button itself, so the button text doubles as the progress display.
                bindingView.btnCheckUpdate.text = "下载进度：" + it.progress + "%"
            }
            .lifeOnMain(this)
            .subscribe(object : MyObserver<String>() {
                override fun onSuccess(t: String) {
                    bindingView.btnCheckUpdate.text = "自动安装中"
                    // The observer receives the saved file path. An empty string is treated as no
                    // file.
                    if (t.isNotEmpty()) {
                        if (isSignedLikeInstalledApp(t)) {
                            // Installation runs only after the package name and signature match
                            // the running app.
                            BaseApp.vm.boardAPI?.silentInstall(t)
                        } else {
                            XLog.e("apk签名校验失败")
                            bindingView.btnCheckUpdate.text = "安装包校验失败，点击重试"
                            FileUtils.delete(t)
                        }
                        // Enabled again right after the install request; the button text stays on
                        // the installing message.
                        bindingView.btnCheckUpdate.isEnabled = true
                    } else {
                        XLog.e("apk文件不存在")
                        bindingView.btnCheckUpdate.text = "文件不存在，点击重试"
                        bindingView.btnCheckUpdate.isEnabled = true
                    }
                }

                override fun onFail(errMessage: String) {
                    bindingView.btnCheckUpdate.text = "下载失败，点击重试"
                    bindingView.btnCheckUpdate.isEnabled = true
                    // A failed download removes any partial file at the target path.
                    FileUtils.delete(downloadPath)
                }
            })
    }

    // 校验安装包与当前应用的包名及签名一致
    @Suppress("DEPRECATION")
    private fun isSignedLikeInstalledApp(apkPath: String): Boolean {
        return try {
            val pm = packageManager
            // A file the package manager cannot parse yields null and counts as a mismatch.
            val archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES) ?: return false
            // A package with a different name is rejected before its signatures are read.
            if (archive.packageName != packageName) return false
            val installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            // Signatures become sets of character strings, so their order does not affect the
            // comparison.
            val apkSigs = archive.signatures?.map { it.toCharsString() }?.toSet() ?: return false
            val appSigs = installed.signatures?.map { it.toCharsString() }?.toSet() ?: return false
            // The non-empty check stops two empty sets from counting as a match. Any exception
            // while reading also returns false.
            apkSigs.isNotEmpty() && apkSigs == appSigs
        } catch (e: Exception) {
            XLog.e("apk签名读取失败：" + e.message)
            false
        }
    }
}
