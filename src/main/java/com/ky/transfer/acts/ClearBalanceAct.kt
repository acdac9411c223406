/*
 * Clears the account balance stored on a swiped card, using a USB card reader, and shows progress
 * through a tip flow in the view model. Each swipe reaches the listener, which turns the reported
 * hex serial into a decimal card number and, when a key record exists, first reads block 8 with
 * the decrypted record key. It then runs a chain of steps in which each one calls the next only if
 * the reader reports success: verify the derived key, read block 41, write blocks 41 and 42. The
 * isCanRead flag blocks overlapping swipes. Every failure branch resets it at once, while success
 * resets it after a delay.
 */
package com.ky.transfer.acts

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.elvishew.xlog.XLog
import com.huayi.usbcard.ReadCardApi
import com.huayi.usbcard.ReadCardListener
import com.ky.transfer.R
import com.ky.transfer.base.BaseActivity
import com.ky.transfer.base.BaseApp
import com.ky.transfer.databinding.ActClearBalanceBinding
import com.ky.transfer.db.ObjectBox
import com.ky.transfer.db.OrganKeyEntity
import com.ky.transfer.db.OrganKeyEntity_
import com.ky.transfer.utils.CardVerifyUtil
import com.ky.transfer.utils.MyEncryptUtil
import com.ky.transfer.utils.MyHexUtil
import com.ky.transfer.viewModel.ClearBalanceModel
import com.xuexiang.xutil.data.ConvertTools
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.launch

/**
 * 清零账户余额
 * */
class ClearBalanceAct : BaseActivity<ActClearBalanceBinding>() {
    /**
     * Only the tip flow is used; the view model's updateTip messages appear in tvInfo.
     */
    private val model: ClearBalanceModel by viewModels()
    private var usbcard: ReadCardApi? = null
    /**
     * Swipe gate: set false when a swipe starts, and set true again on each failure branch or two
     * seconds after a successful write.
     */
    private var isCanRead = true
    /**
     * One 16-byte buffer, shared by the block-8 read, the block-41 read and the write, so a later
     * step sees what the earlier one left in it.
     */
    private var cardData = ByteArray(16)
    private var cardKeyBytes: ByteArray? = null
    private var entityKey: OrganKeyEntity? = null
    private var currentCardNum = ""
    /**
     * Byte-reversed serial in hex, set by hex2Decimal and read by the key-derivation steps.
     */
    private var currentCardNumHex = ""
    private var cardSt = -1
    /**
     * Six bytes, replaced on each swipe by the result of CardVerifyUtil.verify.
     */
    private var key = ByteArray(6)

    override fun getLayoutId(): Int {
        return R.layout.act_clear_balance
    }

    override fun initData() {
        val equipment = BaseApp.vm.entityEquipment
        // Equipment model "3" gets the water-card prompt, and any other value, including a null
        // equipment record, gets the electricity-card prompt.
        if (equipment?.equipmentModel == "3") bindingView.tvInfo.text = "请刷水卡" else bindingView.tvInfo.text =
            "请刷电卡"
        initUsbCard()
    }

    override fun initListener() {
        bindingView.layoutTop.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun initLifecycle() {
        super.initLifecycle()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                //时间
                launch {
                    BaseApp.vm.timeState.collect {
                        bindingView.layoutTop.tvTime.text = it //刷新时间
                    }
                }
                //联网状态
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

                //提示
                launch {
                    model.tipFlow.collect {
                        bindingView.tvInfo.text = it
                    }
                }
            }
        }
    }


    //初始化读卡器
    private fun initUsbCard() {
        // Takes the first key record whose organId matches BaseApp.organId, ignoring case.
        entityKey = ObjectBox.boxOrganKey.query()
            .equal(OrganKeyEntity_.organId, BaseApp.organId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build().findFirst()
        // With no key record this is an empty string, and the swipe check below then skips the block-8
        // read.
        val cardKey = entityKey?.cardKey ?: ""
        //cardKey解密
        val decrypt = MyEncryptUtil.decrypt(cardKey)
        XLog.d("解密密钥完成")
        //str转hex
        val str2HexStr = MyHexUtil.str2HexStr(decrypt)
        cardKeyBytes = MyHexUtil.hexStringToBytes(str2HexStr)

        val isExist = ReadCardApi.isExist(me)
        XLog.d("读卡器" + (if (isExist) "存在" else "不存在"))

        // The reader calls this listener; the state codes are read from the log text in each
        // branch.
        val api = ReadCardApi(me, object : ReadCardListener {
            override fun onReadCardStateChanged(state: Int, msgCode: Int, data: String?) {
                when (state) {
                    10000 -> XLog.i("刷卡,初始化读卡器成功：$data")
                    10001 -> XLog.w("刷卡,初始化读卡器失败：$data")
                    10002//刷卡
                    -> {
                        XLog.d("isCanRead = $isCanRead")
                        // A swipe that arrives while an earlier one is still being handled is
                        // ignored.
                        if (!isCanRead) return //如果为读卡中，返回
                        model.updateTip("开始读取卡号")
                        isCanRead = false //设置状态为读卡中

                        usbcard?.cardBeep(200)

                        // Removing spaces lets hex2Decimal pair the characters two at a time.
                        val replace = data?.replace(" ", "")
                        val hex2Decimal: String? = replace?.let { hex2Decimal(it, 10) }

                        currentCardNum = hex2Decimal.toString()
                        XLog.d("刷卡,读取到的卡号:$currentCardNum")

                        XLog.d("cardData.size = ${cardData.size}，cardKeyBytes.size = ${cardKeyBytes?.size}")
                        // The key record's cardKey is checked too, because cardKeyBytes is built
                        // even from an empty key.
                        if (cardKeyBytes != null && !entityKey?.cardKey.isNullOrEmpty()) {
                            cardSt = usbcard?.cardReadBlockWithPwd(
                                8.toByte(),
                                cardData,
                                cardKeyBytes,
                                1.toByte()
                            ) ?: -1
                            if (cardSt >= 0) {
                                cardVerifyPwd()
                            } else {
                                model.updateTip("无效卡，请重试")
                                isCanRead = true
                            }
                        } else {
                            cardVerifyPwd() //没有卡密码
                        }

                        //关闭卡
                        usbcard?.closeCard()

                    }
                    else -> XLog.e("刷卡，回调失败")
                }
            }
        })
        api.startReadCard() //开启读卡器
        usbcard = api
    }

    //卡号转换
    private fun hex2Decimal(hex: String, length: Int): String {
        XLog.d("刷卡，待转换hex=$hex")
        val builder = StringBuilder()

        //反序
        if (hex.length % 2 == 0) {
            for (i in 0 until hex.length / 2) {
                val s =
                    hex.substring(hex.length - (i + 1) * 2, hex.length - i * 2)
                builder.append(s)
            }
        }

        currentCardNumHex = builder.toString()
        XLog.d("刷卡，builder=$currentCardNumHex")
        var result = currentCardNumHex.toLong(16).toString() //10进制

        XLog.d("刷卡，原卡号：$result")
        // 设置 "0" 左补位 length 表示长度
        if (length > 0) {
            if (result.length < length) {
                result = result.padStart(length, '0')
            }
        }

        return result
    }

    /**
     * 验证密码
     */
    private fun cardVerifyPwd() {
        // The key field is passed back into verify, so the derived key depends on its value before
        // this call.
        val hexStringToBytes = MyHexUtil.hexStringToBytes(currentCardNumHex)
        key = CardVerifyUtil.verify(key, hexStringToBytes)
        val st = usbcard?.cardverifyPwd(key, CardVerifyUtil.cardSec, 1.toByte()) ?: -1 //密钥验证
        if (st >= 0) {
            readCardPwd()
        } else {
            model.updateTip("正在寻卡")
            isCanRead = true
        }
    }

    /**
     * 读取密钥
     */
    private fun readCardPwd() {
        //根据公式计算密钥
        val hexStringToBytes = MyHexUtil.hexStringToBytes(currentCardNumHex)
        // Runs verify again on the key that cardVerifyPwd has just computed, so the block-41 read
        // uses a key derived twice.
        key = CardVerifyUtil.verify(key, hexStringToBytes)
        println("刷卡，当前密钥已计算")
        val st = usbcard?.cardReadBlockWithPwd(41.toByte(), cardData, key, 1.toByte()) ?: -1
        if (st >= 0) {
            model.updateTip("读取水卡数据成功，准备写卡")
            writeCardPwd() //写卡
        } else {
            isCanRead = true
        }
    }

    /**
     * 写卡
     */
    private fun writeCardPwd() {
        //清空账户金额
        fillIntToBytesLittleEndian(0, cardData, 0) //小端值转bytes
        val s = ConvertTools.bytesToHexString(cardData)
        println("刷卡，writeCardPwd hexStr = $s")

        //添加时间戳
        val millis = System.currentTimeMillis().toString()
        val start = 6
        // With a 13-digit millisecond value, the range 6..20 covers 15 hex characters, and "01"
        // plus 13 digits is also 15, so the 32-character string keeps its length.
        val end = millis.length + 7
        val replaceRange = s.replaceRange(start..end, "01${millis}")
        println("刷卡，writeCardPwd 添加时间戳hexStr = $replaceRange")

        // The last byte, as two hex characters, is dropped and replaced by the checksum of
        // everything before it.
        val substring = replaceRange.substring(0, replaceRange.length - 2)
        val checkSum = MyHexUtil.makeCheckSum(substring) //校验和
        println("刷卡，writeCardPwd checkSum = $checkSum")
        val newStr = replaceRange.substring(0, replaceRange.length - 2) + checkSum //拼接校验和

        cardData = ConvertTools.hexStringToBytes(newStr)
        // The same 16 bytes go to block 41 and then to block 42, and block 42 is written only
        // after block 41 succeeds.
        val wSt = usbcard?.cardWriteBlockWithPwd(41.toByte(), cardData, key, 1.toByte()) ?: -1
        if (wSt >= 0) {
            println("刷卡，writeCardPwd 写卡成功后cardData = ${ConvertTools.bytesToHexString(cardData)}")
            val st = usbcard?.cardWriteBlockWithPwd(42.toByte(), cardData, key, 1.toByte()) ?: -1
            if (st >= 0) {
                model.updateTip("""
                    卡号：$currentCardNum
                    余额清零成功！
                """.trimIndent())

                // isCanRead stays false until the delayed reset, which keeps the same card from
                // being cleared again at once.
                changeRead(true) //延时恢复刷卡
            } else {
                isCanRead = true
            }
        } else {
            isCanRead = true
        }
    }

    /**
     * 小端值转Bytes
     */
    private fun fillIntToBytesLittleEndian(value: Int, src: ByteArray, offset: Int) {
        // Writes the low three bytes of value, least significant first, at offset to offset+2.
        src[offset] = (value and 0xff).toByte()
        src[offset + 1] = (value shr 8 and 0xff).toByte()
        src[offset + 2] = (value shr 16 and 0xff).toByte()
    }

    //停止读卡
    private fun stopReadCard() {
        usbcard?.closeCard()
        usbcard?.stopReadCard()
        currentCardNum = ""
    }

    //改变刷卡状态
    private fun changeRead(isRead: Boolean) {
        if (isRead) {
            // After 2000 ms the gate reopens and the card is closed on the handler's thread.
            baseHandler.postDelayed({
                isCanRead = true
                usbcard?.closeCard()
                XLog.d("子线程执行");
            }, 2000)
        } else {
            isCanRead = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the card and stops the reader so that no callbacks arrive after the activity is
        // destroyed.
        stopReadCard()
    }

}
