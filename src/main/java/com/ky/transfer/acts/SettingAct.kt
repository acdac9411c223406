/*
 * Settings screen: six rows get press-fade feedback, and five of them open other screens through
 * the Router. The header shows the clock and an online/offline label fed by shared flows on
 * BaseApp.vm. Press feedback is set in initData and click targets in initListener, while
 * initLifecycle keeps the header in sync only while the screen is started. A "back" key or the
 * header arrow closes the screen.
 */
package com.ky.transfer.acts

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ky.transfer.R
import com.ky.transfer.base.BaseActivity
import com.ky.transfer.base.BaseApp
import com.ky.transfer.databinding.ActSettingBinding
import com.ky.transfer.router.RouterPath
import com.xiaojinzi.component.impl.Router
import kotlinx.coroutines.launch

class SettingAct: BaseActivity<ActSettingBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.act_setting
    }

    override fun initData() {
        bindingView.rlRecord.setChangeAlphaWhenPress(pressChangeAlpha = true)
        bindingView.rlNetwork.setChangeAlphaWhenPress(pressChangeAlpha = true)
        bindingView.rlFace.setChangeAlphaWhenPress(pressChangeAlpha = true)
        bindingView.rlParameter.setChangeAlphaWhenPress(pressChangeAlpha = true)
        bindingView.rlClearBalance.setChangeAlphaWhenPress(pressChangeAlpha = true)
        bindingView.rlQuick.setChangeAlphaWhenPress(pressChangeAlpha = true)
    }

    override fun initListener() {
        bindingView.layoutTop.ivBack.setOnClickListener {
            finish()
        }

        bindingView.rlRecord.setOnClickListener {  }

        bindingView.rlNetwork.setOnClickListener {
            // Each row forwards to its own RouterPath route and passes no extras.
            Router.with(me).hostAndPath(RouterPath.app_settingNetwork).forward()
        }

        bindingView.rlFace.setOnClickListener {
            Router.with(me).hostAndPath(RouterPath.app_settingFace).forward()
        }

        bindingView.rlParameter.setOnClickListener {
            Router.with(me).hostAndPath(RouterPath.app_settingSystemParameter).forward()
        }

        bindingView.rlClearBalance.setOnClickListener {
            Router.with(me).hostAndPath(RouterPath.app_clearBalance).forward()
        }

        bindingView.rlQuick.setOnClickListener {
            Router.with(me).hostAndPath(RouterPath.app_quickTransfers).forward()
        }
    }

    override fun initLifecycle() {
        super.initLifecycle()

        lifecycleScope.launch {
            // repeatOnLifecycle cancels both collectors when the activity falls below STARTED and
            // relaunches them on the next start, so hidden views are not updated.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The two flows need separate child coroutines because collect suspends while the
                // flow is active, so a second collect in the same coroutine would not start then.
                launch {
                    BaseApp.vm.timeState.collect{
                        bindingView.layoutTop.tvTime.text = it
                    }
                }
                launch {
                    BaseApp.vm.networkState.collect{
                        // The selected state of ivLine and the label "在线" (online) or "离线"
                        // (offline) both follow the same boolean.
                        if (it){
                            bindingView.layoutTop.ivLine.isSelected = true
                            bindingView.layoutTop.tvNetState.text = "在线"
                        }else{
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
        // super handles the key first, and then only "back" gets extra handling here.
        when(key){
            "back" -> {
                finish()
            }
        }
    }
}
