/*
 * Shows a payment screen for one person: a name, a department, a transferable balance and a
 * mirrored head photo, plus a two-column grid of yuan amounts trimmed to what the card can still
 * hold. Picking an amount and confirming converts it to fen, checks it against the balance, and
 * posts a negative payment. The reply code then either shows an error, queries the new balance and
 * opens the result screen, or forwards to card writing. The confirm button is disabled on each
 * attempt and re-enabled by the dialog, failure or balance-query paths. The screen closes itself
 * after 30 seconds.
 */
package com.ky.transfer.acts

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager

import coil.load

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvishew.xlog.XLog
import com.ky.transfer.R
import com.ky.transfer.base.BaseActivity
import com.ky.transfer.base.BaseApp
import com.ky.transfer.bean.RoadInfoBean
import com.ky.transfer.databinding.ActChargeBinding
import com.ky.transfer.db.UserEntity
import com.ky.transfer.myHttp.MyObserver
import com.ky.transfer.myHttp.ResponseBean
import com.ky.transfer.myHttp.UrlPath
import com.ky.transfer.router.RouterPath
import com.ky.transfer.sys.Contants
import com.ky.transfer.utils.BigDecimalUtil
import com.ky.transfer.widget.ItemGridDecoration
import com.rxjava.rxlife.lifeOnMain
import com.xiaojinzi.component.impl.Router
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog
import com.xuexiang.xutil.display.DensityUtils

import java.io.ByteArrayOutputStream

import kotlinx.coroutines.launch

import rxhttp.RxHttp
import rxhttp.wrapper.utils.GsonUtil

class ChargeAct : BaseActivity<ActChargeBinding>() {

    /**
     * JSON text of a UserEntity, parsed in initData; when it is null or empty, entityUser stays
     * null, so the name and department show empty and an empty card number is sent.
     */
    var userStr: String? = null

    /**
     * Account balance in fen as an integer string: it is shown divided by 100 and compared via
     * toLong, so non-integer text would throw there.
     */
    var balance = "0"

    /**
     * Not read here; it is forwarded unchanged to the card-writing screen.
     */
    var chargeType = ""

    /**
     * Amount already on the card in fen; setGridData subtracts it from 5000 to limit the choices.
     */
    var cardBalance = "0"

    private var bitmap: Bitmap? = null
    private var entityUser: UserEntity? = null

    override fun getLayoutId(): Int {
        return R.layout.act_charge
    }

    override fun initData() {
        if (!userStr.isNullOrEmpty()) {
            entityUser = GsonUtil.fromJson(userStr, UserEntity::class.java)
            XLog.d("人员信息：$entityUser")
        }

        showHead()
        bindingView.tvName.text = entityUser?.name ?: ""
        bindingView.tvDept.text = entityUser?.deptName ?: ""
        bindingView.tvBalance.text = "可转账余额：${BigDecimalUtil.div(balance, "100")}元"
        bindingView.btnConfirm.setChangeAlphaWhenPress(true)
        setGridData()

        // Finishes the screen 30 seconds after setup, whether or not a request is still running.
        baseHandler.postDelayed({ finish() }, 30000)
    }

    override fun initListener() {
        bindingView.layoutTop.ivBack.setOnClickListener { finish() }
        bindingView.btnConfirm.setOnClickListener { goNext() }
        bindingView.tvTips.setOnClickListener {
            if (isCanClickTip) {
                // Same fen conversion and balance check as goNext, but it skips the payment
                // request and goes straight to card writing with type "1".
                val selectAmount = BigDecimalUtil.mul(list[selectPos], "100", 0)
                if (balance.toLong() >= selectAmount.toLong()) {
                    Router.with(me)
                        .hostAndPath(RouterPath.app_writeCard)
                        .putString("data", GsonUtil.toJson(entityUser) ?: "")
                        .putString("amount", selectAmount)
                        .putString("chargeType", chargeType)
                        .putString("type", "1")
                        .forward { finish() }
                } else {
                    showDialog("余额不足")
                }
            }
        }
    }

    override fun initLifecycle() {
        super.initLifecycle()
        lifecycleScope.launch {
            // The collectors run only while the screen is at least STARTED; they are cancelled on
            // stop and relaunched on the next start, so views are not updated in the background.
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
            }
        }
    }

    /**
     * Index into list of the chosen amount; -1 means nothing is chosen, which goNext rejects.
     */
    private var selectPos = -1
    override fun initAdapter() {
        super.initAdapter()
        adapter = object :
            BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_charge) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.tv_text, "${item}元")
                // Highlights only the row whose position equals selectPos.
                holder.getView<AppCompatTextView>(R.id.tv_text)
                    .isSelected = selectPos == holder.adapterPosition
            }
        }.apply {
            setOnItemClickListener { adapter, view, position ->
                selectPos = position
                // Rebinds every row so the previously highlighted one is cleared as well.
                adapter.notifyDataSetChanged()
            }
        }

        // Grid
        with(bindingView.rvGrid) {
            layoutManager = GridLayoutManager(me, 2)
            addItemDecoration(
                ItemGridDecoration(
                    0,
                    0,
                    DensityUtils.dip2px(15f),
                    DensityUtils.dip2px(15f),
                    2
                )
            )
            adapter = this@ChargeAct.adapter
        }
    }


    private fun showHead() {
        //显示头像
        val userHead = BaseApp.vm.getUserHead()
        if (userHead != null) {
            // The head is treated as an NV21 frame of camera_width × camera_height. It is
            // compressed to JPEG at quality 70 and then decoded, because BitmapFactory cannot read
            // raw NV21.
            val yuvImage = YuvImage(userHead, ImageFormat.NV21, Contants.camera_width, Contants.camera_height, null)
            val stream = ByteArrayOutputStream()
            yuvImage.compressToJpeg(Rect(0, 0, Contants.camera_width, Contants.camera_height), 70, stream)
            bitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size())
            val matrix = Matrix()
            matrix.postScale(-1f, 1f) // 左右镜像
            bitmap = bitmap?.let {
                // createBitmap applies the negative x-scale and returns a new bitmap of the same
                // size, which replaces the decoded one in bitmap.
                Bitmap.createBitmap(
                    it,
                    0,
                    0,
                    it.width,
                    it.height,
                    matrix,
                    true
                )
            }
            stream.close()
            // 头像
            bindingView.ivHeader.load(bitmap) {
                placeholder(R.mipmap.ic_icon_default)
                error(R.mipmap.ic_icon_default)
            }
        } else {
            bindingView.ivHeader.load(R.mipmap.ic_icon_default)
        }
    }

    private var adapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    /**
     * Amounts in yuan. selectPos indexes this list directly, so it must stay in the order it was
     * given to the adapter.
     */
    private val list = mutableListOf("5", "10", "15", "20")
    private fun setGridData() {
        // Remaining card room in fen, capped at 5000. For example, cardBalance "3800" gives 1200,
        // which is below 1500, so "15" and "20" are removed and 5 and 10 remain. Any value below
        // 500 empties the grid.
        val empty = BigDecimalUtil.sub("5000", cardBalance, 0) // 分
        if (empty.toInt() < 500) {
            list.clear()
        } else if (empty.toInt() < 1000) {
            list.remove("10")
            list.remove("15")
            list.remove("20")
        } else if (empty.toInt() < 1500) {
            list.remove("15")
            list.remove("20")
        } else if (empty.toInt() < 2000) {
            list.remove("20")
        }

        // If the adapter does not exist yet, the list is not applied.
        adapter?.setList(list)
    }

    private fun goNext() {
        // Disabled to stop repeat submits. It is re-enabled by showDialog, by onFail, or by
        // queryBalance finishing, while the "2" path leaves the screen.
        bindingView.btnConfirm.isEnabled = false

        if (selectPos < 0) {
            showDialog("请选择金额")
            return
        }

        // Yuan to whole fen: "10" becomes "1000".
        val selectAmount = BigDecimalUtil.mul(list[selectPos], "100", 0)

        // Both sides are in fen: balance "800" against "1000" shows the insufficient-balance
        // dialog.
        if (balance.toLong() >= selectAmount.toLong()) {
            // The amount is sent as a debit. "1000" goes out as "-1000", while a value already
            // containing "-" is sent as is.
            RxHttp.postJson(UrlPath.infoTpiRoadPay)
                .add("organId", BaseApp.vm.entityEquipment?.organId ?: "") // 单位代码
                .add("cardPhysicalId", entityUser?.cardNumber ?: "") // 卡片物理编号
                .add(
                    "amount",
                    if (selectAmount.contains("-")) selectAmount else "-$selectAmount"
                ) // 金额
                .add("merchantId", BaseApp.vm.entityEquipment?.merchantId ?: "") // 商户代码
                .add("merchantName", BaseApp.vm.entityEquipment?.merchantName ?: "") // 商户名称
                .add("deviceName", BaseApp.vm.entityEquipment?.equipmentName ?: "") // 终端名字
                .add("deviceNumber", BaseApp.vm.entityEquipment?.equipmentNumber ?: "") // 终端编号
                .toObservableResultForResp(String::class.java) // 返回的泛型
                .lifeOnMain(this)
                .subscribe(object : MyObserver<ResponseBean<String>>() {
                    override fun onSuccess(data: ResponseBean<String>) {
                        // The reply code decides the next step: "0" shows the server message, "1"
                        // means paid and fetches the new balance, and "2" hands the amount to card
                        // writing with type "0".
                        when (data.data) {
                            "0" -> showDialog(data.message ?: "失败")
                            "1" -> queryBalance()
                            "2" -> Router.with(me)
                                .hostAndPath(RouterPath.app_writeCard)
                                .putString("data", GsonUtil.toJson(entityUser) ?: "")
                                .putString("amount", selectAmount)
                                .putString("chargeType", chargeType)
                                .putString("type", "0")
                                .forward { finish() }
                        }
                    }


                    override fun onFail(errMessage: String) {
                        // Shows the failure in the tips line instead of a dialog and allows a
                        // retry.
                        bindingView.tvTips.text = errMessage
                        bindingView.btnConfirm.isEnabled = true
                    }
                })
        } else {
            showDialog("余额不足")
        }
    }

    private fun queryBalance() {
        // Fetches the card's balance after a successful payment and opens the result screen with
        // realMoney, or "0.00" when it is absent. When success is false, nothing navigates.
        RxHttp.postJson(UrlPath.infoTpiRoadInfo)
            .add("organId", BaseApp.vm.entityEquipment?.organId ?: "") // 单位代码
            .add("cardPhysicalId", entityUser?.cardNumber ?: "") // 卡片物理编号
            .toObservableResultForResp(RoadInfoBean::class.java) // 返回的泛型
            .lifeOnMain(this)
            .subscribe(object : MyObserver<ResponseBean<RoadInfoBean>>() {
                override fun onSuccess(data: ResponseBean<RoadInfoBean>) {
                    if (data.success) {
                        Router.with(me)
                            .hostAndPath(RouterPath.app_result)
                            .putString("balance", data.data?.realMoney ?: "0.00")
                            .forward { finish() }
                    }
                }

                override fun onFail(errMessage: String) {
                    bindingView.tvTips.text = errMessage
                }

                // The button is re-enabled here rather than in each callback.
                override fun onFinish() {
                    super.onFinish()
                    bindingView.btnConfirm.isEnabled = true
                }
            })
    }

    /**
     * Gates the tip-click path. It starts false.
     */
    private var isCanClickTip = false


    private fun showDialog(errMessage: String) {
        MaterialDialog
            .Builder(me)
            .title("提示")
            .content(errMessage)
            .positiveText("确定")
            .show()
        // Re-enabling here is what undoes the disable in goNext on its early returns.
        bindingView.btnConfirm.isEnabled = true
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the mirrored head bitmap; it is null when no head was available.
        bitmap?.recycle()
    }
}
