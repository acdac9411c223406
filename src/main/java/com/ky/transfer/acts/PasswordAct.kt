/*
 * Gates the settings screen behind a fixed password, entered either by touch with a confirm button
 * or through hardware keys. Key presses are mapped through keyCodes, collected in sb and mirrored
 * into the password field. The top bar shows the clock and online state from flows in BaseApp.vm,
 * which are collected only while the screen is started.
 */
package com.ky.transfer.acts

import android.view.KeyEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ky.transfer.R
import com.ky.transfer.base.BaseActivity
import com.ky.transfer.base.BaseApp
import com.ky.transfer.databinding.ActPasswordBinding
import com.ky.transfer.router.RouterPath
import com.xiaojinzi.component.impl.Router
import kotlinx.coroutines.launch

class PasswordAct : BaseActivity<ActPasswordBinding>() {
    override fun getLayoutId(): Int = R.layout.act_password

    override fun initData() {
        bindingView.tvTip.text = "请输入密码"
    }

    override fun initListener() {
        bindingView.layoutTop.ivBack.setOnClickListener { finish() }
        // On a match the tip text updates, the router forwards to the settings path, and this
        // screen finishes in the forward callback.
        bindingView.btnConfirm.setOnClickListener {
            var password = bindingView.etPassword.text.toString()
            if (password == "68686998") {
                bindingView.tvTip.text = "密码正确！"
                Router.with(me).hostAndPath(RouterPath.app_setting).forward {
                    finish()
                }
            } else {
                bindingView.tvTip.text = "密码错误请重新输入！"
            }
        }
    }

    override fun initLifecycle() {
        super.initLifecycle()
        lifecycleScope.launch {
            // repeatOnLifecycle cancels both collectors when the activity stops and restarts them
            // on start, so the views are not updated in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    BaseApp.vm.timeState.collect{
                        bindingView.layoutTop.tvTime.text = it
                    }
                }
                launch {
                    BaseApp.vm.networkState.collect{
                        if (it){
                            bindingView.layoutTop.ivLine.isSelected = true
                            bindingView.layoutTop.tvNetState.text = "在线"
                        }else{
                            bindingView.layoutTop.ivLine.isSelected = false
                            bindingView.layoutTop.tvNetState.text =  "离线"
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds only the digits typed on hardware keys; touch edits to the password field are not
     * reflected here.
     */
    private val sb: StringBuilder by lazy { StringBuilder("") }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            event.startTracking()
            // Every key-down event is consumed by returning true, even when keyCodes has no entry
            // for the key, so super.onKeyDown only receives null or non-down events.
            when (keyCodes[keyCode]) {
                "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" -> {
                    sb.append(keyCodes[keyCode])
                    bindingView.etPassword.setText(sb.toString())
                }
                "enter" -> {
                    var password = bindingView.etPassword.text.toString()
                    if (password == "68686998") {
                        bindingView.tvTip.text = "密码正确！"
                        // Unlike the button path, this forwards to settings without finishing the
                        // activity.
                        Router.with(me).hostAndPath(RouterPath.app_setting).forward()
                    } else {
                        bindingView.tvTip.text = "密码错误请重新输入！"
                    }

                }
                "clear" -> {
                    // Removes the last digit, so "12" becomes "1"; an empty buffer is left
                    // untouched.
                    if (sb.isNotEmpty()) {
                        sb.deleteCharAt(sb.length - 1)
                        bindingView.etPassword.setText(sb.toString())
                    }
                }
            }
            return true
        }

        return super.onKeyDown(keyCode, event)
    }
}
