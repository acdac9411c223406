/*
 * Prompts the user to swipe a card, starts USB card reading through QueryBalanceModel, and shows
 * what the model reports. While the screen is at least STARTED, three collectors copy the shared
 * clock, the network state and the model's read state into the view. The screen closes itself 30
 * seconds after initData, and reading is stopped in onStop.
 */
package com.ky.transfer.acts

import android.text.Spanned
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ky.transfer.R
import com.ky.transfer.base.BaseActivity
import com.ky.transfer.base.BaseApp
import com.ky.transfer.databinding.ActQueryBalanceBinding
import com.ky.transfer.utils.BigDecimalUtil
import com.ky.transfer.viewModel.QueryBalanceModel
import com.xuexiang.xutil.common.SpanUtils
import kotlinx.coroutines.launch

/**
 * 查询卡内余额
 */
class QueryBalanceAct : BaseActivity<ActQueryBalanceBinding>() {

    private val model: QueryBalanceModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.act_query_balance
    }

    override fun initData() {
        // Model "3" gets the water-card prompt; any other value, including a null entityEquipment,
        // gets the electricity-card prompt.
        if (BaseApp.vm.entityEquipment?.equipmentModel == "3"){
            bindingView.tvInfo.text = "请刷水卡"
        }else{
            bindingView.tvInfo.text = "请刷电卡"
        }
        model.initUsbCard()
        // Closes the screen 30000 ms after setup whether or not a card was read.
        baseHandler.postDelayed({
            finish()
        },30000)
    }

    override fun initListener() {
        bindingView.layoutTop.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun initLifecycle() {
        super.initLifecycle()
        lifecycleScope.launch {
            // The collectors run only while STARTED, are cancelled when the screen stops and are
            // relaunched on restart, so the view is not updated while hidden.
            repeatOnLifecycle(Lifecycle.State.STARTED){
                //监听时间同步
                launch {
                    BaseApp.vm.timeState.collect {
                        bindingView.layoutTop.tvTime.text = it
                    }
                }
                //监听设备在线状态
                launch {
                    BaseApp.vm.networkState.collect{
                        if (it) {
                            bindingView.layoutTop.ivLine.isSelected = true
                            bindingView.layoutTop.tvNetState.text = "在线"
                        } else {
                            bindingView.layoutTop.ivLine.isSelected = false
                            bindingView.layoutTop.tvNetState.text = "离线"
                        }
                    }
                }
                //监听读卡状态
                launch {
                    model.stateFlow.collect{
                        // The state "余额" marks a finished read: model.balance is passed to
                        // BigDecimalUtil.div with divisor "100", shown in the accent color and
                        // followed by 元.
                        if (it == "余额"){
                            bindingView.tvInfo.text = SpanUtils()
                                .append(if (BaseApp.vm.entityEquipment?.equipmentModel == "3") "当前水卡余额" else "当前电卡余额")
                                .append(BigDecimalUtil.div(model.balance.toString(),"100"))
                                .setFlag(Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                                .setForegroundColor(ContextCompat.getColor(BaseApp.context,R.color.color_d86650))
                                .append("元")
                                .setForegroundColor(ContextCompat.getColor(BaseApp.context,R.color.color_212121))
                                .create()
                        }else{
                            // Any other state string is shown as the prompt text exactly as
                            // received.
                            bindingView.tvInfo.text = it
                        }
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Ends the reading started by initUsbCard each time the screen stops, including when it
        // stops before the timed finish.
        model.stopReadCard()
    }
}
