/*
 * Charges a fixed amount from a user's server wallet when a card is presented, then has the view
 * model write the card. Card numbers arrive through model.cardNumFlow and are matched to a locally
 * stored user. getBalance then checks the wallet: it either calls roadPay or, when an unfinished
 * fail record exists, writes the card directly through model.closeCard. A roadPay result of "1"
 * leads to queryRoadCardBalance, and a result of "2" stores a fail record before writing. State
 * passes through view model fields (entityUser, failRecord, amount, walletAmount and the write
 * flags), which are set before closeCard is called.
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
import com.ky.transfer.databinding.ActFixedTransferBinding
import com.ky.transfer.db.FailRecordEntity
import com.ky.transfer.db.FailRecordEntity_
import com.ky.transfer.db.LocalEntity
import com.ky.transfer.db.ObjectBox
import com.ky.transfer.db.UserEntity_
import com.ky.transfer.myHttp.MyObserver
import com.ky.transfer.myHttp.ResponseBean
import com.ky.transfer.myHttp.UrlPath
import com.ky.transfer.utils.BigDecimalUtil
import com.ky.transfer.viewModel.FixedTransferViewModel
import com.rxjava.rxlife.lifeOnMain
import com.xuexiang.xutil.data.DateUtils
import io.objectbox.query.QueryBuilder
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toObservableResultForResp

/**
 * @desc   定额支付界面
 */
class FixedTransferAct : BaseActivity<ActFixedTransferBinding>() {
    /**
     * Activity-scoped view model that holds the card reader state and the current user, fail
     * record and amounts between the network callbacks.
     */
    val model: FixedTransferViewModel by viewModels()
    /**
     * Latest local settings emitted by entityLocalFlow; only its fixedAmount is read here.
     */
    var dbLocal: LocalEntity? = null
    /**
     * Card number last emitted by cardNumFlow, shown in tips; an empty value means no card and
     * triggers no lookup.
     */
    var currentCardNum = ""

    //固定的充值额度
    var chargeAmount = "500"

    override fun getLayoutId(): Int {
        return R.layout.act_fixed_transfer
    }

    /**
     * The prompt asks for a water card only when equipmentModel is "3", and for an electric card
     * otherwise; initUsbCard starts the reader, which later emits numbers on cardNumFlow.
     */
    override fun initData() {
        if ("3" == BaseApp.vm.entityEquipment?.equipmentModel) {
            bindingView.tvInfo.text = "请刷水卡"
        } else {
            bindingView.tvInfo.text = "请刷电卡"
        }
        model.initUsbCard()
    }

    /**
     * The top back icon closes the screen, the same as the "back" key in onKeyClick.
     */
    override fun initListener() {
        bindingView.layoutTop.ivBack.setOnClickListener {
            finish()
        }
    }

    /**
     * The five collectors below run only while the activity is at least STARTED and are relaunched
     * each time it starts again.
     */
    override fun initLifecycle() {
        super.initLifecycle()
        lifecycleScope.launch {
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
                    model.tipFlow.collect {
                        bindingView.tvInfo.text = it
                    }
                }
                launch {
                    // Keeps chargeAmount and model.amount in step with settings. If fixedAmount is
                    // null, "500" is used, and the tip shows div("500", "100", 0) = 5 yuan.
                    BaseApp.vm.entityLocalFlow.collect {
                        dbLocal = it
                        chargeAmount = dbLocal?.fixedAmount ?: "500"
                        model.amount = chargeAmount
                        model.updateTip("将卡放到识别区自动转账一次${BigDecimalUtil.div(chargeAmount, "100", 0)}元")
                    }
                }
                launch {
                    // Each non-empty card number starts a new charge. The user lookup is
                    // case-insensitive and takes the first match; with no match, changeRead(true)
                    // lets the reader take the next card.
                    model.cardNumFlow.collect {
                        currentCardNum = it
                        if (currentCardNum.isNotEmpty()) {
                            //查询用户数据
                            model.updateTip("正在查询用户余额")
                            model.entityUser =
                                ObjectBox.boxUser.query()
                                    .equal(
                                        UserEntity_.cardNumber,
                                        currentCardNum,
                                        QueryBuilder.StringOrder.CASE_INSENSITIVE
                                    )
                                    .build()
                                    .findFirst()
                            if (null == model.entityUser) {
                                model.updateTip("未查询到对应用户")
                                model.changeRead(true)
                            } else {
                                getBalance()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The hardware "back" key also closes the screen; other keys go only to the base class.
     */
    override fun onKeyClick(key: String) {
        super.onKeyClick(key)
        if (key == "back") {
            //点击返回键
            finish()
        }
    }

    /**
     * 查询账户余额
     */
    fun getBalance() {
        // Fetches the wallet by user id; lifeOnMain ties the request to this activity and delivers
        // results on the main thread.
        RxHttp.getEncrypt(UrlPath.infoCostRecordUserWallet).add("userId", model.entityUser?.id)
            .toObservableResultForResp<WalletEntity>()
            .lifeOnMain(this)
            .subscribe(object : MyObserver<ResponseBean<WalletEntity>>() {
                override fun onSuccess(data: ResponseBean<WalletEntity>) {
                    if (data.success) {
                        if (null != data.data) {
                            // Finds an unfinished fail record for this user. If one exists, the
                            // card is written even when the balance is below 500 or the fixed
                            // amount, and roadPay does not add a second record.
                            model.failRecord =
                                ObjectBox.boxFailRecord.query()
                                    .equal(
                                        FailRecordEntity_.userId,
                                        model.entityUser?.id?.toString() ?: "",
                                        QueryBuilder.StringOrder.CASE_INSENSITIVE
                                    )
                                    .equal(FailRecordEntity_.isSuccess, false)
                                    .build().findFirst()
                            // Starts at "0" so a missing or unmatched wallet amount compares as
                            // empty.
                            var walletBalance = "0"
                            // payWallet selects which wallet amount counts. A null or unknown
                            // value keeps "0", which leads to the insufficient-balance branch.
                            when (BaseApp.vm.entityLocal?.payWallet) {
                                "1" -> {
                                    walletBalance = (data.data?.amount1) ?: "0"
                                }


                                "2" -> {
                                    walletBalance = (data.data?.amount2) ?: "0"
                                }


                                "3" -> {
                                    walletBalance = (data.data?.amount3) ?: "0"
                                }

                            }
                            // Balances are in hundredths of a yuan (they are divided by 100 for
                            // display), so 500 means 5.00 yuan. The wallet must hold 500 and the
                            // fixed amount.
                            if (walletBalance.toBigDecimal() < maxOf(500.toBigDecimal(), chargeAmount.toBigDecimal())) {
                                if (model.failRecord == null) {
                                    //如果余额小于500或定额且没有补发记录 直接 弹出余额不足
                                    model.updateTip("余额不足，无法转账")
                                    model.changeRead(true)
                                } else {
                                    //如果余额小于500或定额但是有补发失败记录  则向卡充钱
                                    model.walletAmount = walletBalance
                                    model.amount = chargeAmount
                                    model.isCanWrite = true
                                    model.isCardDefaultKey = false
                                    model.amountTotal = ""
                                    model.isCanRead = true
                                    model.closeCard()
                                }
                            } else {
                                //如果余额不小于500及定额则发起 道路转账
                                model.walletAmount = BigDecimalUtil.sub(walletBalance, chargeAmount, 0)
                                roadPay()
                            }


                        } else {
                            model.updateTip("无钱包数据")
                            model.changeRead(true)
                        }
                    } else {
                        model.updateTip(data.message ?: "未知错误")
                        model.changeRead(true)
                    }
                }

                override fun onFail(errMessage: String) {
                    model.updateTip(errMessage)
                    model.changeRead(true)
                }

            })
    }

    //发起代币转账
    private fun roadPay() {
        // Sends the charge as a negative amount, for example "-500". walletType falls back to "2"
        // when no payWallet is set, although getBalance treats a null payWallet as a zero balance.
        RxHttp.postJson(UrlPath.infoTpiRoadPay)
            .add("organId", BaseApp.vm.entityEquipment?.organId ?: "")
            .add("cardPhysicalId", model.entityUser?.cardNumber ?: "")
            .add("amount", "-" + chargeAmount)
            .add("merchantId", BaseApp.vm.entityEquipment?.merchantId ?: "")
            .add("merchantName", BaseApp.vm.entityEquipment?.merchantName ?: "")
            .add("deviceName", BaseApp.vm.entityEquipment?.equipmentName ?: "")
            .add("deviceNumber", BaseApp.vm.entityEquipment?.equipmentNumber ?: "")
            .add(
                "walletType",
                BaseApp.vm.entityLocal?.payWallet ?: "2"
            )
            .toObservableResultForResp<String>()
            .lifeOnMain(this)
            .subscribe(object : MyObserver<ResponseBean<String>>() {
                override fun onSuccess(data: ResponseBean<String>) {
                    // "1" means success and goes on to the card balance query. "0" means the
                    // deduction failed. "2" records a pending reissue and still writes the card.
                    // Any other value, including null, matches no branch, so no tip or reader
                    // change follows.
                    when (data.data) {
                        "1" -> {
                            model.updateTip("卡号：${currentCardNum}写卡成功")
                            queryRoadCardBalance()
                        }

                        "0" -> {
                            model.updateTip(data.message ?: "扣费失败")
                            model.changeRead(true)
                        }

                        "2" -> {
                            // A record is created only when getBalance found none for this user,
                            // so repeated "2" results reuse the same unfinished record. An id of 0
                            // makes ObjectBox assign a new id on put.
                            if (null == model.failRecord) {
                                model.failRecord = FailRecordEntity().also {
                                    it.id = 0
                                    it.userId = model.entityUser?.id?.toString() ?: ""
                                    it.userName = model.entityUser?.name
                                    it.deptName = model.entityUser?.deptName
                                    it.cardNumber = model.entityUser?.cardNumber
                                    it.amount = chargeAmount
                                    it.time =
                                        DateUtils.getNowString(SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                                            Locale.CHINESE))
                                    it.timestamp = System.currentTimeMillis()
                                    it.isSuccess = false
                                }

                                ObjectBox.putFailRecord(model.failRecord)
                            }
                            //记录补发并向卡充钱
                            model.amount = chargeAmount
                            model.isCanWrite = true
                            model.isCardDefaultKey = false
                            model.amountTotal = ""
                            model.isCanRead = true
                            model.closeCard()
                        }
                    }
                }

                override fun onFail(errMessage: String) {
                    model.updateTip("扣费失败：${errMessage}")
                    model.changeRead(true)
                }

            })
    }

    /**
     * 查询代币卡余额
     */
    private fun queryRoadCardBalance() {
        // Reads the card-side balance for the same card number after a successful charge, only to
        // show it.
        RxHttp.postJson(UrlPath.infoTpiRoadInfo)
            .add("organId", BaseApp.vm.entityEquipment?.organId ?: "")
            .add("cardPhysicalId", model.entityUser?.cardNumber ?: "")
            .toObservableResultForResp<RoadInfoBean>()
            .lifeOnMain(this)
            .subscribe(object : MyObserver<ResponseBean<RoadInfoBean>>() {
                override fun onSuccess(data: ResponseBean<RoadInfoBean>) {
                    if (data.success) {
                        // The account balance is walletAmount divided by 100 with 2 decimals, so
                        // "700" shows as 7.00. The card balance is shown as returned, or "0.00" if
                        // it is missing.
                        model.updateTip(
                            "卡号：${currentCardNum}写卡成功\n" +
                                "账户余额：${BigDecimalUtil.div(model.walletAmount, "100", 2)}元\n" +
                                "水卡余额：${(data.data?.realMoney) ?: "0.00"}元"
                        )
                    }
                    // Runs whether or not the query succeeded, so the reader resumes even when no
                    // balance is shown.
                    model.changeRead(true)
                }

                override fun onFail(errMessage: String) {
                    // On failure the earlier "write succeeded" tip stays on screen, and reading is
                    // re-enabled.
                    model.changeRead(true)
                }

            })
    }


    /**
     * Stops the card reader whenever the screen leaves the foreground; the collectors stop too,
     * because they run only while STARTED.
     */
    override fun onStop() {
        super.onStop()
        model.stopCard()
    }


}
