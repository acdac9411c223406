/*
 * Shows the account that a transfer will come from, fetches its balance from the server, and
 * checks for earlier transfers that were not yet written to a card, then sends the user on to
 * either the write-card screen or the charge screen. userStr must be set before initData runs,
 * because initData parses it into entityUser. initData sets balance, hasFailRecord and amountFail,
 * and the confirm click reads them to choose a route. Amounts are kept as whole cents and divided
 * by 100 only for display.
 */
package com.ky.transfer.acts

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import coil.Coil
import coil.request.ImageRequest

import com.elvishew.xlog.XLog
import com.ky.transfer.R
import com.ky.transfer.base.BaseActivity
import com.ky.transfer.base.BaseApp
import com.ky.transfer.bean.WalletEntity
import com.ky.transfer.databinding.ActConfirmInfoBinding
import com.ky.transfer.db.FailRecordEntity_
import com.ky.transfer.db.ObjectBox
import com.ky.transfer.db.UserEntity
import com.ky.transfer.myHttp.MyObserver
import com.ky.transfer.myHttp.ResponseBean
import com.ky.transfer.myHttp.UrlPath
import com.ky.transfer.router.RouterPath
import com.ky.transfer.sys.Contants
import com.ky.transfer.utils.BigDecimalUtil
import com.rxjava.rxlife.lifeOnMain
import com.xiaojinzi.component.impl.Router

import io.objectbox.query.QueryBuilder

import java.io.ByteArrayOutputStream

import kotlinx.coroutines.launch

import rxhttp.RxHttp
import rxhttp.wrapper.utils.GsonUtil

/**
 * 要转账的人员信息确认（这里只是单独做转账）
 */
class ConfirmInfoAct : BaseActivity<ActConfirmInfoBinding>() {

    //传过来的用户信息，json格式
    var userStr: String = ""
    /**
     * Stays null when userStr is empty, so the name and department show blank and the fail-record
     * query compares userId against the text "null".
     */
    private var entityUser: UserEntity? = null
    /**
     * Set only in initData. It decides which screen the confirm button opens.
     */
    private var hasFailRecord = false
    /**
     * Sum of all unfinished record amounts in cents, with a null amount counted as 0.
     */
    private var amountFail = 0L
    /**
     * Held so onDestroy can recycle the mirrored head image.
     */
    private var bitmap: Bitmap? = null
    /**
     * Balance in cents as text, "0" until getBalance succeeds. It is forwarded unconverted to the
     * charge screen.
     */
    private var balance = "0"

    //充值类型
    var chargeType = ""

    //卡内余额
    var cardBalance = "0"

    override fun getLayoutId(): Int {
        return R.layout.act_confirm_info
    }

    override fun initData() {
        if (userStr.isNotEmpty()) {
            entityUser = GsonUtil.fromJson(userStr, UserEntity::class.java)
            XLog.d("人员信息：$entityUser")
        }
        showHead()
        bindingView.tvName.text = entityUser?.name ?: ""
        bindingView.tvDept.text = entityUser?.deptName ?: ""
        //单位由分转换为元
        bindingView.tvBalance.text =
            "可转账余额：${BigDecimalUtil.div(balance, "100")}元"
        bindingView.btnConfirm.setChangeAlphaWhenPress(true)
        // The balance request runs asynchronously, while the fail-record lookup below runs at once
        // on this thread.
        getBalance()

        //上次转账未刷卡的
        val list = ObjectBox.boxFailRecord.query()
            .equal(
                FailRecordEntity_.userId,
                "${entityUser?.id}",
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .equal(FailRecordEntity_.isSuccess, false)
            .build().find()
        // Example: unfinished records of 500 and 1500 cents sum to 2000, which shows as 20 yuan
        // with zero decimal places.
        if (list.isEmpty()) {
            hasFailRecord = false
            bindingView.tvTip2.text = ""
        } else {
            hasFailRecord = true
            amountFail = list.sumOf { it.amount?.toLong() ?: 0L }
            bindingView.tvTip2.text =
                "上次未写卡金额${BigDecimalUtil.div(amountFail.toString(), "100", 0)}元"
        }
    }

    override fun initListener() {
        bindingView.layoutTop.ivBack.setOnClickListener { finish() }
        bindingView.btnConfirm.setOnClickListener {
            // Disabled at once so a second tap cannot start a second navigation. It is not
            // re-enabled here because both routes finish this screen after forwarding.
            bindingView.btnConfirm.isEnabled = false

            // An unfinished record takes priority over a new transfer. Only the unfinished total
            // is sent with type "1", and the fetched balance is not passed.
            if (hasFailRecord) {//上次未刷卡的转账金额
                Router.with(me).hostAndPath(RouterPath.app_writeCard)
                    .putString("data", GsonUtil.toJson(entityUser) ?: "")
                    .putString("amount", amountFail.toString())
                    .putString("chargeType", chargeType)
                    .putString("type", "1")
                    .forward {
                        finish()
                    }
            } else {//正常转账
                // A normal transfer hands over the cent balance and cardBalance so the charge
                // screen can limit the amount.
                Router.with(me).hostAndPath(RouterPath.app_charge)
                    .putString("data", GsonUtil.toJson(entityUser) ?: "")
                    .putString("balance", balance)
                    .putString("cardBalance", cardBalance)
                    .putString("chargeType", chargeType)
                    .forward {
                        finish()
                    }
            }
        }
    }

    override fun initLifecycle() {
        super.initLifecycle()
        lifecycleScope.launch {
            // The collectors are cancelled when the activity stops and restarted when it starts
            // again. Each flow gets its own child launch so the two are collected concurrently.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    BaseApp.vm.timeState.collect { value ->
                        bindingView.layoutTop.tvTime.text = value
                    }
                }
                launch {
                    BaseApp.vm.networkState.collect { value ->
                        if (value) {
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

    //显示用户头像
    private fun showHead() {
        if (BaseApp.vm.getUserHead() != null) {
            // BitmapFactory cannot decode raw NV21 frames, so the frame is first compressed to
            // JPEG at quality 70 and then decoded.
            val yuvImage = YuvImage(BaseApp.vm.getUserHead(), ImageFormat.NV21, Contants.camera_width, Contants.camera_height, null)
            val stream = ByteArrayOutputStream()
            yuvImage.compressToJpeg(Rect(0, 0, Contants.camera_width, Contants.camera_height), 70, stream)
            bitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size())
            val matrix = Matrix()
            matrix.postScale(-1f, 1f) // 镜像水平翻转
            // The matrix flip produces a new mirrored bitmap, which replaces the decoded one in
            // the field.
            bitmap = bitmap?.let { Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true) }
            stream.close()

            val ivHeader = bindingView.ivHeader
            Coil.imageLoader(ivHeader.context).enqueue(
                ImageRequest.Builder(ivHeader.context)
                    .data(bitmap)
                    .target(ivHeader)
                    .placeholder(R.mipmap.ic_icon_default)
                    .error(R.mipmap.ic_icon_default)
                    .build()
            )
        } else {
            // When there is no captured head frame, the default icon is loaded directly.
            val ivHeader = bindingView.ivHeader
            Coil.imageLoader(ivHeader.context).enqueue(
                ImageRequest.Builder(ivHeader.context)
                    .data(R.mipmap.ic_icon_default)
                    .target(ivHeader)
                    .build()
            )
        }
    }

    //在线查询用户余额，30秒后自动关闭页面
    private fun getBalance() {
        // Kept disabled while the request runs, and re-enabled in onFinish whether the request
        // succeeds or fails.
        bindingView.btnConfirm.isEnabled = false
        bindingView.tvTip.text = "查询余额中..."
        // lifeOnMain ties the subscription to this activity's lifecycle and delivers callbacks on
        // the main thread.
        RxHttp.getEncrypt(UrlPath.infoCostRecordUserWallet)
            .add("userId", entityUser?.id)
            .toObservableResultForResp(WalletEntity::class.java)
            .lifeOnMain(this)
            .subscribe(object : MyObserver<ResponseBean<WalletEntity>>() {
                override fun onSuccess(data: ResponseBean<WalletEntity>) {
                    bindingView.tvTip.text = "请确认转账账户信息"
                    //单位由分转换为元
                    if (data.data != null) {
                        // A null amount1 becomes "0". When data itself is null, balance and its
                        // label keep their previous values.
                        balance = data.data?.amount1 ?: "0"
                        bindingView.tvBalance.text =
                            "可转账余额：${BigDecimalUtil.div(balance, "100")}元"
                    }
                }

                // The server or network message replaces the tip, and balance keeps its earlier
                // value.
                override fun onFail(errMessage: String) {
                    bindingView.tvTip.text = errMessage
                }

                override fun onFinish() {
                    super.onFinish()
                    bindingView.btnConfirm.isEnabled = true
                    // The 30-second close is scheduled after either outcome, so the page shuts
                    // itself even if the user does nothing.
                    baseHandler.postDelayed({
                        finish()
                    }, 30_000)
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Recycled after super.onDestroy, because the header view holds this bitmap until the
        // activity is torn down.
        bitmap?.recycle()
    }
}
