/*
 * Shows a balance on a result screen and closes it after 30 seconds or when the back icon is
 * tapped. While the activity is at least STARTED, it mirrors the shared clock and network-status
 * flows from BaseApp.vm into the top bar. ResultAct_Inject supplies the balance from the intent
 * extras.
 */
package com.ky.transfer.acts

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ky.transfer.R
import com.ky.transfer.base.BaseActivity
import com.ky.transfer.base.BaseApp
import com.ky.transfer.databinding.ActResultBinding
import kotlinx.coroutines.launch

class ResultAct : BaseActivity<ActResultBinding>() {

    /**
     * Stays "0.00" unless a value is assigned before initData copies it into tvBalance.
     */
    var balance = "0.00"

    override fun getLayoutId(): Int = R.layout.act_result

    override fun initData() {
        bindingView.tvBalance.text = balance

        // Close the result screen automatically after 30 seconds
        baseHandler.postDelayed({
            finish()
        }, 30000)

    }

    override fun initListener() {
        bindingView.layoutTop.ivBack.setOnClickListener {
            finish()
        }
    }


    override fun initLifecycle() {
        super.initLifecycle()
        lifecycleScope.launch {
            // Both collectors are cancelled when the activity drops below STARTED and restart on
            // return, so the top bar only updates while visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    BaseApp.vm.timeState.collect { time ->
                        bindingView.layoutTop.tvTime.text = time
                    }
                }
                launch {
                    BaseApp.vm.networkState.collect { isOnline ->
                        if (isOnline) {
                            // The selected flag switches the line icon's state, and the label
                            // reads "online" or "offline".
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

}
