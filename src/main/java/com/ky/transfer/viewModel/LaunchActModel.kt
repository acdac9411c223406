/*
 * Downloads an update package and drives its silent install, reporting each stage through
 * tipState: progress, failure with a retry prompt, or the start of installation.
 */
package com.ky.transfer.viewModel

import androidx.lifecycle.ViewModel
import com.elvishew.xlog.XLog
import com.ky.transfer.R
import com.ky.transfer.base.BaseApp
import com.ky.transfer.myHttp.MyObserver
import com.xuexiang.xui.utils.ResUtils
import com.xuexiang.xutil.file.FileUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import rxhttp.RxHttp

class LaunchActModel : ViewModel() {

    //    状态/结果
    private val _tipState = MutableStateFlow("")
    val tipState: StateFlow<String> = _tipState

    fun updateTip(tip: String) {
        _tipState.value = tip
    }

    fun downloadApp(url: String, ver: String, code: String) {
        val appName = ResUtils.getString(R.string.app_name)
        val name = "${appName}_${ver}_${code}"

        // For example ver 1.2 and code 12 give <app name>_1.2_12.apk inside the cache app
        // directory.
        val path = BaseApp.getCacheDir("/app/") + name + ".apk"
        //        先删除目录下文件才进行下载
        FileUtils.deleteFilesInDir(BaseApp.getCacheDir("/app/").toString())

        RxHttp.get(url)
            .setAssemblyEnabled(false)
            .toDownloadObservable(path, true)
            .onMainProgress {
                updateTip("下载中：${it.progress}%")
            }.subscribe(object : MyObserver<String>() {
                override fun onSuccess(data: String) {
                    // An empty result path is treated as a missing file and reported as a failure.
                    if (data.isEmpty()) {
                        XLog.e("apk文件不存在")
                        updateTip("下载失败，请点击确认按钮重试")
                    } else {
                        updateTip("下载完成，正在安装...")
                        // Install goes through the shared board handle and is skipped if that
                        // handle is null.
                        BaseApp.vm.boardAPI?.silentInstall(data)
                    }
                }

                override fun onFail(errMessage: String) {
                    // Removes whatever was written at the target path, so a retry does not find a
                    // leftover file.
                    FileUtils.delete(path)
                    updateTip("下载失败，请点击确认按钮重试")
                }
            })
    }
}
