/*
 * Lets the user view and edit the server address and port, and shows the device IP plus a status
 * bar with the time and network state. Stored settings arrive through BaseApp.vm.entityLocalFlow,
 * which fills the edit fields and keeps entityLocal. The back button writes the edited values into
 * that same object, points UrlPath.baseUrl at it, saves it through ObjectBox and closes the
 * screen. Saving therefore relies on a flow emission having set entityLocal first.
 */
package com.ky.transfer.acts

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.elvishew.xlog.XLog
import com.ky.transfer.R
import com.ky.transfer.base.BaseActivity
import com.ky.transfer.base.BaseApp
import com.ky.transfer.databinding.ActSettingNetworkBinding
import com.ky.transfer.db.LocalEntity
import com.ky.transfer.db.ObjectBox
import com.ky.transfer.myHttp.UrlPath
import com.xuexiang.xutil.net.NetworkUtils
import kotlinx.coroutines.launch

class SettingNetworkAct : BaseActivity<ActSettingNetworkBinding>() {

    /**
     * This stays null until entityLocalFlow emits. While it is null, the back handler skips its
     * field writes and the base URL falls back to the fixed default.
     */
    private var entityLocal: LocalEntity? = null

    override fun getLayoutId() = R.layout.act_setting_network

    override fun initData() {
        bindingView.etLocalIp.setText(NetworkUtils.getIPAddress(true))

    }

    override fun initListener() {
        bindingView.layoutTop.ivBack.setOnClickListener {
            // An empty server IP blocks leaving the screen, so nothing is saved or closed until
            // the field has text.
            if (bindingView.etServiceIp.text.isNullOrEmpty()) {
                showTopTips("服务器IP地址不能为空", type = 2)
                return@setOnClickListener
            }
            entityLocal?.baseUrl = bindingView.etServiceIp.text.toString()
            entityLocal?.servicePort = bindingView.etServicePort.text.toString()
            UrlPath.baseUrl = entityLocal?.baseUrl ?: "https://api.service.example"
            XLog.d("保存的地址：${entityLocal?.baseUrl}")
            ObjectBox.putLocalEntity(entityLocal)
            finish()
        }
        bindingView.btnAutoGetIp.setOnClickListener {
        }
    }

    override fun initLifecycle() {
        super.initLifecycle()
        lifecycleScope.launch {
            // Collection runs only while the screen is at least started and restarts on each
            // return. Each emission from entityLocalFlow replaces whatever is typed in the two
            // fields.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    BaseApp.vm.timeState.collect {
                        bindingView.layoutTop.tvTime.text = it
                    }
                }
                launch {
                    BaseApp.vm.networkState.collect {
                        if (it) {
                            bindingView.layoutTop.ivLine.isSelected = true
                            bindingView.layoutTop.tvNetState.text = "在线"
                        } else {
                            bindingView.layoutTop.ivLine.isSelected = false
                            bindingView.layoutTop.tvNetState.text = "离线"
                        }
                    }
                }
                launch {
                    BaseApp.vm.entityLocalFlow.collect {
                        entityLocal = it
                        bindingView.etServiceIp.setText(entityLocal?.baseUrl ?: "")
                        bindingView.etServicePort.setText(entityLocal?.servicePort ?: "")
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }
}
