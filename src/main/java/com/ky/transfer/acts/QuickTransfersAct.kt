/*
 * Reads a card through the view model, finds the matching local user by card number, fetches that
 * user's wallet balance from the server, and asks the server to deduct the balance onto the card
 * when it is positive and under 5000. Flows from the shared app view model and this screen's view
 * model drive the header clock, the network indicator and the tip text while the screen is at
 * least started. The activity keeps the current card number and the looked-up user, and
 * getBalance, roadPay and queryRoadCardBalance read them in that order. Most dead ends show a tip
 * and call changeRead(true).
 */
package com.ky.transfer.acts

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.ky.transfer.R
import com.ky.transfer.base.BaseActivity
import com.ky.transfer.base.BaseApp
import com.ky.transfer.bean.RoadInfoBean
import com.ky.transfer.bean.WalletEntity
import com.ky.transfer.databinding.ActClearBalanceBinding
import com.ky.transfer.db.ObjectBox
import com.ky.transfer.db.UserEntity
import com.ky.transfer.db.UserEntity_
import com.ky.transfer.myHttp.MyObserver
import com.ky.transfer.myHttp.ResponseBean
import com.ky.transfer.myHttp.UrlPath
import com.ky.transfer.viewModel.QuickTransfersViewModel
import com.rxjava.rxlife.lifeOnMain

import io.objectbox.query.QueryBuilder

import kotlinx.coroutines.launch

import rxhttp.RxHttp

/**
 * 速充页面
 */
class QuickTransfersAct : BaseActivity<ActClearBalanceBinding>() {
    override fun getLayoutId(): Int = R.layout.act_clear_balance
    val model:QuickTransfersViewModel by viewModels()
    var currentCardNum:String = ""
    var entityUser:UserEntity? = null

    override fun initData() {
        // Equipment model "3" selects the water-card prompt; any other value, including a null
        // equipment entity, selects the electricity-card prompt.
        if (BaseApp.vm.entityEquipment?.equipmentModel =="3"){
            bindingView.tvInfo.text = "请刷水卡"
        }else{
            bindingView.tvInfo.text = "请刷电卡"
        }
        // Card reading starts here, and the card number arrives later through cardNumFlow, which
        // is collected in initLifecycle.
        model.initUsbCard()
    }

    override fun initListener() {
        bindingView.layoutTop.ivBack.setOnClickListener {
            finish()

        }
    }

    override fun initLifecycle() {
        super.initLifecycle()
        // repeatOnLifecycle cancels the four collectors when the screen drops below STARTED and
        // relaunches them when it returns, so the views are only updated while the screen is
        // visible.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED){
                launch {
                    BaseApp.vm.timeState.collect {
                        bindingView.layoutTop.tvTime.text = it
                    }
                }
                launch {
                    BaseApp.vm.networkState.collect {
                        if (it){
                            bindingView.layoutTop.ivLine.isSelected = true
                            bindingView.layoutTop.tvNetState.text = "在线"
                        }else{
                            bindingView.layoutTop.ivLine.isSelected = false
                            bindingView.layoutTop.tvNetState.text = "离线"
                        }
                    }
                }
                launch {
                    model.tipFlow.collect {
                        bindingView.tvInfo.text = it
                    }
                }
                launch {
                    model.cardNumFlow.collect {
                        currentCardNum = it
                        // An empty card number is ignored, so an empty emission never starts a
                        // lookup.
                        if (currentCardNum.isNotEmpty()){
                            model.updateTip("正在查询用户余额")
                            // The lookup matches cardNumber ignoring case and keeps only the first
                            // hit; it runs inside lifecycleScope, which uses the main dispatcher.
                            entityUser =
                                ObjectBox.boxUser.query().equal(UserEntity_.cardNumber,currentCardNum,QueryBuilder.StringOrder.CASE_INSENSITIVE)
                                    .build().findFirst()
                            if (entityUser==null){
                                model.updateTip("未查询到对应用户")
                                // When no user matches, the chain stops here, and getBalance is
                                // never reached.
                                model.changeRead(true)
                            }else{
                                getBalance()
                            }



                        }
                    }
                }
            }
        }
    }

    /**
     * 查询用户余额
     */
    fun getBalance(){
        // userId comes from the user found in initLifecycle; lifeOnMain delivers callbacks on the
        // main thread and ties the request to this activity's lifecycle.
        RxHttp.getEncrypt(UrlPath.infoCostRecordUserWallet)
            .add("userId", entityUser?.id)
            .toObservableResultForResp(WalletEntity::class.java)
            .lifeOnMain(this)
            .subscribe(object :MyObserver<ResponseBean<WalletEntity?>>(){
                override fun onSuccess(data: ResponseBean<WalletEntity?>) {
                    if (data.success){
                        data.data?.run {
                            // For example, an amount1 of "12.50" passes both checks below and goes
                            // to roadPay("12.50").
                            val amount = amount1?:"0"
                            // A null amount1 counts as "0". A zero amount ("0" or "0.00") means
                            // an empty wallet. Any amount of 5000 or more is refused before any
                            // deduction is requested.
                            if (amount.toBigDecimal().signum()==0){
                                model.updateTip("账户无可用余额")
                                model.changeRead(true)
                            }else if (amount.toBigDecimal()>=5000.toBigDecimal()){
                                model.updateTip("账户余额超限，无法转账")
                                model.changeRead(true)
                            }else{
                                //写卡
                                roadPay(amount)
                            }
                        } ?: run {
                            model.updateTip("无钱包数据")
                            model.changeRead(true)
                        }
                    }else{
                        model.updateTip(data.message?:"未知错误")
                        model.changeRead(true)
                    }
                }

                override fun onFail(errMessage: String) {
                    model.updateTip(errMessage)
                    model.changeRead(true)
                }

            })
    }

    /**
     * Requests a deduction of the whole wallet balance; missing equipment fields or a missing card
     * number are sent as empty strings.
     */
    private fun roadPay(amount:String){
        RxHttp.postJson(UrlPath.infoTpiRoadPay)
            .add("organId", BaseApp.vm.entityEquipment?.organId?:"")
            .add("cardPhysicalId",entityUser?.cardNumber?:"")
            .add("amount",if (amount.contains("-")) amount else "-$amount")
            .add("merchantId",BaseApp.vm.entityEquipment?.merchantId?:"")
            .add("merchantName",BaseApp.vm.entityEquipment?.merchantName?:"")
            .add("deviceName",BaseApp.vm.entityEquipment?.equipmentName?:"")
            .add("deviceNumber",BaseApp.vm.entityEquipment?.equipmentNumber?:"")
            .toObservableResultForResp(String::class.java)
            .lifeOnMain(this)
            .subscribe(object :MyObserver<ResponseBean<String?>>(){
                override fun onSuccess(data: ResponseBean<String?>) {
                   // The response data picks the outcome: "0" means the deduction failed, "1"
                   // means the card was written, and "2" means the card must be written locally.
                   // Any other value, including null, leaves the tip and the read state untouched.
                   when(data.data){
                       "0"->{
                           model.updateTip(data.message?:"扣费失败")
                           model.changeRead(true)
                       }
                       "1"->{
                           model.updateTip("卡号：${currentCardNum}写卡成功")
                           // After "1", the card balance query is the step that closes the
                           // attempt.
                           queryRoadCardBalance()
                       }
                       "2"->{
                           //创建写卡数据 写卡
                           model.amount = amount
                           model.isCanWrite =true
                           model.isCardDefaultKey =false
                           model.amountTotal =""
                           model.isCanRead =true
                           model.closeCard()
                       }

                   }
                }

                override fun onFail(errMessage: String) {
                    model.updateTip("扣费失败：$errMessage")
                    model.changeRead(true)
                }

            })
    }

    /**
     * 查询卡余额，返回余额失败为0.00元
     */
    private fun queryRoadCardBalance() {
        // Uses the same organ id and card number as roadPay to fetch the card's balance after a
        // successful write.
        RxHttp.postJson(UrlPath.infoTpiRoadInfo)
            .add("organId", BaseApp.vm.entityEquipment?.organId ?:"")
            .add("cardPhysicalId", entityUser?.cardNumber?:"")
            .toObservableResultForResp(RoadInfoBean::class.java)
            .lifeOnMain(this)
            .subscribe(object :MyObserver<ResponseBean<RoadInfoBean?>>(){
                override fun onSuccess(data: ResponseBean<RoadInfoBean?>) {
                    if (data.success){
                        // The balance shows "0.00" when data or realMoney is null; on an
                        // unsuccessful response, the earlier "written" tip from roadPay stays on
                        // screen.
                        model.updateTip("卡号：${currentCardNum}写卡成功\n余额：${data.data?.realMoney?:"0.00"}元")
                    }
                    model.changeRead(true)
                }

                override fun onFail(errMessage: String) {
                    // A failed balance query keeps the success tip from roadPay and only resets
                    // the read state.
                    model.changeRead(true)
                }

            })
    }

    override fun onStop() {
        super.onStop()
        // stopCard pairs with the initUsbCard call made in initData.
        model.stopCard()
    }
}
