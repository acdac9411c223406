/*
 * Runs one card top-up screen. It reads a swiped card through a USB reader and derives a per-card
 * key. It then adds the pending amount to the balance stored on the card, writes the new balance
 * back and opens the result screen. initData stores or loads the pending fail records and starts
 * the reader; the reader callback drives cardVerifyPwd, which either continues to readCardPwd and
 * writeCardPwd or, for a card that still accepts the all-0xFF key, installs the derived key so a
 * second swipe can be topped up. Fields carry state between steps: isCanRead gates swipes,
 * isCardDefaultKey picks the branch for the next swipe, and key and cardData hand the key and
 * block buffer from step to step. The screen closes itself after 30 seconds.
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
import com.ky.transfer.databinding.ActWriteCardBinding
import com.ky.transfer.db.FailRecordEntity
import com.ky.transfer.db.FailRecordEntity_
import com.ky.transfer.db.ObjectBox
import com.ky.transfer.db.OrganKeyEntity
import com.ky.transfer.db.OrganKeyEntity_
import com.ky.transfer.db.UserEntity
import com.ky.transfer.router.RouterPath
import com.ky.transfer.utils.BigDecimalUtil
import com.ky.transfer.utils.CardVerifyUtil
import com.ky.transfer.utils.MyEncryptUtil
import com.ky.transfer.utils.MyHexUtil
import com.ky.transfer.viewModel.WriteCardModel
import com.xiaojinzi.component.impl.Router
import com.xuexiang.xutil.data.ConvertTools
import com.xuexiang.xutil.data.DateUtils
import io.objectbox.query.QueryBuilder
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import rxhttp.wrapper.utils.GsonUtil

/**
 * initData reads userStr, amount and type, so they must hold their values before it runs.
 */
class WriteCardAct : BaseActivity<ActWriteCardBinding>() {
    private var usbcard: ReadCardApi? = null
    var userStr: String? = null
    private var entityUser: UserEntity? = null
    private var entityKey: OrganKeyEntity? = null
    /**
     * Gate for the reader callback. It is cleared when a card is detected and set again only on
     * paths that allow another swipe, so further detections during one card operation are dropped.
     */
    private var isCanRead = true
    /**
     * Kept in the same units as the balance on the card, which writeCardPwd divides by 100 for the
     * result screen.
     */
    var amount: String = "0" //充值金额
    /**
     * Empty until the first successful balance read. Once set, later swipes reuse it instead of
     * adding amount again.
     */
    private var amountTotal: String = ""
    var chargeType: String = ""
    var type: String = "0" //0-单人补录到账 1-批量补录到账
    private var failRecord: FailRecordEntity? = null
    private var failList: List<FailRecordEntity> = arrayListOf()
    private val model: WriteCardModel by viewModels()
    /**
     * Bytes of the decrypted organisation key, used only for the block-8 check in the reader
     * callback.
     */
    private var cardKeyBytes: ByteArray? = null
    /**
     * Shared 16-byte block buffer: reads fill it in place and writeCardPwd replaces it, so its
     * content depends on the last card operation.
     */
    private var cardData = ByteArray(16)
    private var currentCardNum: String = ""
    /**
     * Card number hex with its byte order reversed, set by hex2Decimal and passed to
     * CardVerifyUtil.verify.
     */
    private var currentCardNumHex: String = ""
    /**
     * Set after a swipe whose derived key failed, so the next swipe takes the all-0xFF key path in
     * cardVerifyPwd.
     */
    private var isCardDefaultKey = false
    private var cardSt = -1
    /**
     * Six-byte sector key. Each derivation passes the current value back into
     * CardVerifyUtil.verify together with the card number.
     */
    private var key = ByteArray(6)

    override fun getLayoutId(): Int {
        return R.layout.act_write_card
    }

    override fun initData() {
        // Without userStr, entityUser stays null and the record fields below become empty or null.
        if (!userStr.isNullOrEmpty()) {
            entityUser = GsonUtil.fromJson(userStr, UserEntity::class.java)
            XLog.d("人员信息：$entityUser")
        }
        // Type "0" saves a new record marked unsuccessful before any card is touched, so an
        // interrupted top-up stays recorded. Type "1" loads the user's unsuccessful records so
        // that all of them can be marked successful together.
        if (type == "0") {
            failRecord = FailRecordEntity()
            // In ObjectBox an id of 0 marks a new object, so the put inserts it.
            failRecord?.id = 0
            failRecord?.userId = entityUser?.id?.toString() ?: ""
            failRecord?.userName = entityUser?.name
            failRecord?.deptName = entityUser?.deptName
            failRecord?.cardNumber = entityUser?.cardNumber
            failRecord?.amount = amount
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)
            failRecord?.time = DateUtils.getNowString(simpleDateFormat)
            failRecord?.timestamp = System.currentTimeMillis()
            failRecord?.isSuccess = false
            ObjectBox.putFailRecord(failRecord)
        } else if (type == "1") {
            failList = ObjectBox.boxFailRecord.query()
                .equal(
                    FailRecordEntity_.userId,
                    entityUser?.id.toString(),
                    QueryBuilder.StringOrder.CASE_INSENSITIVE
                )
                .equal(FailRecordEntity_.isSuccess, false)
                .build()
                .find()
        }
        bindingView.ivIcon.setImageResource(R.mipmap.ic_card)
        initUsbCard()
        // 注册30S超时定时器
        baseHandler.postDelayed({ finish()}, 30000)
    }

    override fun initListener() {
        bindingView.layoutTop.ivBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Collects the clock, network and tip flows only while the screen is at least STARTED;
     * repeatOnLifecycle cancels the collectors on stop and restarts them on return.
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
                        bindingView.tvTips.text = it
                    }
                }
            }
        }
    }

    /**
     * Loads this organisation's key, decrypts it and turns the text into bytes by way of its hex
     * form, then starts the reader whose callback handles each card detection.
     */
    private fun initUsbCard() {
        entityKey = ObjectBox.boxOrganKey.query().equal(
            OrganKeyEntity_.organId,
            BaseApp.organId,
            QueryBuilder.StringOrder.CASE_INSENSITIVE
        ).build().findFirst()
        val tmpKey = MyEncryptUtil.decrypt(entityKey?.cardKey.orEmpty())
        XLog.d("解密密钥完成")
        cardKeyBytes =
            MyHexUtil.hexStringToBytes(MyHexUtil.str2HexStr(tmpKey))
        // isExist is only logged; the reader is created whether or not a device was found.
        val isExist = ReadCardApi.isExist(me)
        val existText = if (isExist) "存在" else "不存在"
        XLog.d("读卡器" + existText)
        usbcard = ReadCardApi(me, object : ReadCardListener {
            override fun onReadCardStateChanged(state: Int, subState: Int, msg: String?) {
                when (state) {
                    10000 -> {
                        XLog.i("刷卡,初始化读卡器成功：$msg")
                    }

                    10001 -> {
                        XLog.w("刷卡,初始化读卡器失败：$msg")
                    }

                    // A card detection. msg carries the card number as space-separated hex, which
                    // becomes a ten-digit decimal string; a null msg yields the text null.
                    10002 -> {
                        if (!isCanRead) return
                        isCanRead = false
                        usbcard?.cardBeep(200)
                        currentCardNum =
                            msg?.replace(" ", "")?.let { hex2Decimal(it, 10) }.toString()
                        XLog.d("刷卡,读取到的卡号:${currentCardNum}")
                        XLog.d("cardData.size = ${cardData.size}，cardKeyBytes.size = ${cardKeyBytes?.size}")
                        // When a key is stored, the card must first read block 8 with it. If no
                        // key is stored, or cardKeyBytes is null, that check is skipped and
                        // cardVerifyPwd runs directly.
                        cardKeyBytes?.let {
                            if (!entityKey?.cardKey.isNullOrEmpty()) {
                                // 用卡密钥读取块8
                                cardSt =
                                    usbcard?.cardReadBlockWithPwd(8, cardData, cardKeyBytes, 1) ?: -1
                                if (cardSt >= 0) {
                                    cardVerifyPwd()
                                } else {
                                    model.updateTip("无效卡，请重试")
                                    isCanRead = true
                                }
                            } else {
                                cardVerifyPwd()
                            }
                        } ?: let {
                            cardVerifyPwd()
                        }
                        // The card is closed after every detection, whichever path ran above.
                        usbcard?.closeCard()
                    }

                    else -> {
                        XLog.e("刷卡，回调失败")
                    }
                }
            }
        })
        usbcard?.startReadCard()
    }

    /**
     * Reverses the byte order of the hex card number and stores it in currentCardNumHex. It
     * returns the decimal value, left-padded with zeros to length; a result already that long is
     * returned as it is.
     */
    private fun hex2Decimal(hex: String, length: Int): String {
        XLog.d("刷卡，待转换hex=$hex")
        val builder = StringBuilder()
        // The bytes are reversed (4 for most cards, 7 for some), e.g. "01000000" becomes "00000001",
        // which is 1 and is padded to "0000000001" for length 10.
        if (hex.length % 2 == 0) {
            for (i in 0 until hex.length / 2) {
                val sub = hex.substring(hex.length - (i + 1) * 2, hex.length - i * 2)
                builder.append(sub)
            }
        }
        currentCardNumHex = builder.toString()
        XLog.d("刷卡，builder=$builder")
        var result = currentCardNumHex.toLong(16).toString()
        XLog.d("刷卡，原卡号：$result")
        if (length > 0 && result.length < length) {
            val leftStr = StringBuffer()
            for (j in result.length until length) {
                leftStr.append("0")
            }
            result = "${leftStr}${result}"
        }
        return result
    }

    /**
     * Chooses between the two card states. Normally it derives the key from the card number and
     * verifies the sector: success continues in readCardPwd, while failure flags the card as blank
     * and waits for another swipe. The blank-card branch authenticates with the all-0xFF key,
     * writes the derived key into block 43 and then seeds block 40 using the new key.
     */
    private fun cardVerifyPwd() {
        var st = -1
        if (isCardDefaultKey) {
            // The flag may come from another card's swipe, so the key is derived from this one's.
            key = CardVerifyUtil.verify(key, MyHexUtil.hexStringToBytes(currentCardNumHex))
            val defaultKey = byteArrayOf(
                0xFF.toByte(),
                0xFF.toByte(),
                0xFF.toByte(),
                0xFF.toByte(),
                0xFF.toByte(),
                0xFF.toByte()
            )
            st = usbcard?.cardverifyPwd(defaultKey, CardVerifyUtil.cardSec, 1) ?: -1
            println("刷卡，isCardDefaultKey = $isCardDefaultKey cardVerifyPwd：st = $st")
            if (st >= 0) {
                val st1 = usbcard?.cardReadBlockWithPwd(43, cardData, defaultKey, 1) ?: -1
                println("刷卡，isCardDefaultKey = $isCardDefaultKey cardVerifyPwd：st1 = $st1")
                if (st1 >= 0) {
                    println("刷卡，isCardDefaultKey = $isCardDefaultKey cardVerifyPwd：cardData = ${MyHexUtil.parseByte2HexStr(cardData)}")
                    // key holds the value derived from this card's number. Bytes 0–5 and
                    // 10–15 receive it, and bytes 6–9 are written back as read.
                    cardData[0] = key[0]
                    cardData[1] = key[1]
                    cardData[2] = key[2]
                    cardData[3] = key[3]
                    cardData[4] = key[4]
                    cardData[5] = key[5]
                    cardData[10] = key[0]
                    cardData[11] = key[1]
                    cardData[12] = key[2]
                    cardData[13] = key[3]
                    cardData[14] = key[4]
                    cardData[15] = key[5]
                    val st2 = usbcard?.cardWriteBlockWithPwd(43, cardData, defaultKey, 1) ?: -1
                    println("刷卡，isCardDefaultKey = $isCardDefaultKey cardVerifyPwd：st2 = $st2")
                    if (st2 >= 0) {
                        // Block 40 is written with the new key, so this succeeds only if the block
                        // 43 write took effect. Only then is isCardDefaultKey cleared, so the next
                        // swipe takes the normal path.
                        cardData = ConvertTools.hexStringToBytes("00000001000000000000000000000001")
                        st = usbcard?.cardWriteBlockWithPwd(40, cardData, key, 1) ?: -1
                        if (st >= 0) {
                            model.updateTip("加密成功，即将写卡")
                            isCardDefaultKey = false
                        } else {
                            model.updateTip("加密失败，写块0数据失败")
                        }
                        println("刷卡，写块40数据s1 = $st")
                    } else {
                        model.updateTip("加密失败")
                    }
                } else {
                    model.updateTip("空白卡读取失败")
                }
                // Either outcome re-arms swipes; after a failure isCardDefaultKey stays set and
                // the blank-card path is tried again.
                isCanRead = true
            } else {
                model.updateTip("空白卡验证失败，卡片无效")
                // Here isCanRead stays false, so no further swipe is handled on this screen.
                stopReadCard()
            }
        } else {
            // 卡号Hex 转 byte数组
            val cardNo = MyHexUtil.hexStringToBytes(currentCardNumHex)
            key = CardVerifyUtil.verify(key, cardNo)
            st = usbcard?.cardverifyPwd(key, CardVerifyUtil.cardSec, 1) ?: -1
            println("刷卡，isCardDefaultKey = $isCardDefaultKey cardVerifyPwd：st = $st")
            if (st >= 0) {
                readCardPwd()
            } else {
                // 当前不是默认密钥，去寻找空白卡
                model.updateTip("空白卡，正在寻卡")
                isCardDefaultKey = true
                isCanRead = true
            }
        }
    }

    // 往块40中写入用户ID
    private fun writeCardBlock0() {
        // Reads block 40, puts the user id into bytes 0–2 in high, low, middle order and 1 into
        // byte 3. For example, id 0x012345 gives 01 45 23 01.
        val readData = ByteArray(16)
        val stt = usbcard?.cardReadBlockWithPwd(40, readData, key, 1) ?: -1
        if (stt >= 0) {
            println("刷卡，读取块40数据成功")
            val id = entityUser?.id ?: 0L
            fillIntToBytesBigEndian2(id, readData, 0)
            readData[3] = 0x01
            val hexStr = ConvertTools.bytesToHexString(readData)
            // The last two hex digits are dropped and the checksum of the remaining thirty is
            // appended in their place.
            val tempStr = hexStr.substring(0, hexStr.length - 2)
            val checkSum = MyHexUtil.makeCheckSum(tempStr)
            println("刷卡，白卡加密 hexStr = $tempStr  checkSum = $checkSum")
            val bytes = ConvertTools.hexStringToBytes("$tempStr$checkSum")
            val s1 = usbcard?.cardWriteBlockWithPwd(40, bytes, key, 1) ?: -1
            if (s1 >= 0) {
                println("刷卡，写块40数据成功，s1 = $s1")
            } else {
                println("刷卡，写块40数据失败，s1 = $s1")
            }
        } else {
            println("刷卡，读取块40数据失败")
        }
    }

    /**
     * Writes the same fixed pattern that the blank-card path writes, using the derived key.
     * readCardPwd calls this on every normal swipe before the balance read and only logs the
     * result.
     */
    private fun writeCardBlock02() {
        val blockData = ConvertTools.hexStringToBytes("00000001000000000000000000000001")
        val s1 = usbcard?.cardWriteBlockWithPwd(40, blockData, key, 1) ?: -1
        if (s1 >= 0) {
            println("刷卡，写块40数据成功，s1 = $s1")
        } else {
            println("刷卡，写块40数据失败，s1 = $s1")
        }
    }

    /**
     * Derives key again, rewrites block 40 and reads block 41. The balance is the first three
     * bytes in little-endian order: a block starting 10 27 00 gives hex 002710, which is 10000,
     * and with amount 500 the total becomes 10500.
     */
    private fun readCardPwd() {
        val cardNo = MyHexUtil.hexStringToBytes(currentCardNumHex)
        key = CardVerifyUtil.verify(key, cardNo)
        println("刷卡，当前密钥已生成")
        writeCardBlock02()
        // 读该密钥下的水卡数据
        val st2 = usbcard?.cardReadBlockWithPwd(41, cardData, key, 1) ?: -1
        if (st2 >= 0) {
            model.updateTip("读取水卡数据成功")
            val hexStr = ConvertTools.bytesToHexString(cardData)
            println("刷卡，读卡成功hexStr：$hexStr")
            // Only the first successful read fixes the total, so a retry after a failed write
            // writes the same total rather than adding amount twice.
            if (amountTotal.isEmpty()) {
                val temp = hexStr.substring(4, 6) + hexStr.substring(2, 4) + hexStr.substring(0, 2)
                val money = temp.toLong(16).toString()
                println("刷卡，读卡成功 卡余额：$money")
                amountTotal = BigDecimalUtil.add(amount, money, 0)
            }
            println("刷卡，读卡成功 待写入金额：$amountTotal")
            writeCardPwd()
        } else {
            model.updateTip("读取水卡数据失败")
            // A failed read re-arms swipes so the same card can be tried again.
            isCanRead = true
        }
    }

    // 卡密钥校验成功，开始充值
    private fun writeCardPwd() {
        // 将要充值的金额写入块41中，金额数值类型使用小端模式
        fillIntToBytesLittleEndian(amountTotal.toInt(), cardData, 0)
        // Only bytes 0–2 receive the total: 10500 (0x002904) is stored as 04 29 00, and the rest
        // still holds what block 41 read.
        val hexStr8 = ConvertTools.bytesToHexString(cardData)
        println("刷卡，writeCardPwd hexStr = $hexStr8")
        // 添加时间戳
        val currentTimeMillis = System.currentTimeMillis()
        val currentTimeMillisStr = currentTimeMillis.toString()
        // Hex characters 6–7 become 01, which is byte 3, and the decimal digits of the millisecond
        // time follow as hex nibbles. With a 13-digit time, the range 6..20 spans 15 characters,
        // the length of the replacement, so the string stays 32 characters.
        val hexStr = hexStr8.replaceRange(6..currentTimeMillisStr.length + 7,"01${currentTimeMillisStr}")
        println("刷卡，writeCardPwd 添加时间戳hexStr = $hexStr")
        // 计算校验码
        val tempStr = hexStr.substring(0, hexStr.length - 2)
        val checkSum = MyHexUtil.makeCheckSum(tempStr)
        println("刷卡，writeCardPwd checkSum = $checkSum")
        // tempStr2 equals tempStr; the checksum string takes the place of the last two hex digits.
        val tempStr2 = hexStr.substring(0, hexStr.length - 2)
        cardData = ConvertTools.hexStringToBytes("$tempStr2$checkSum")
        // Block 42 gets the same data after block 41. The result screen opens only when both
        // writes succeed and receives the total divided by 100 as balance, for example 10500
        // becomes 105.
        val s = usbcard?.cardWriteBlockWithPwd(41, cardData, key, 1) ?: -1
        if (s >= 0) {
            println("刷卡，writeCardPwd 写卡成功后cardData = ${ConvertTools.bytesToHexString(cardData)}")
            // 写块41成功后，把同样的数据再写入块42
            val s2 =
                usbcard?.cardWriteBlockWithPwd(42, cardData, key, 1) ?: -1
            if (s2 >= 0) {
                model.updateTip("写卡成功")
                stopReadCard()
                val result = BigDecimalUtil.div(amountTotal, "100")
                Router.with(me).hostAndPath(RouterPath.app_result)
                    .putString("balance", result)
                    .forward {
                        finish()
                    }
            } else {
                model.updateTip("写卡失败:块2")
            }
            // Runs once block 41 is written, whether or not block 42 succeeded. For type "1" every
            // loaded record is marked successful and saved together.
            if (type == "0") {
                failRecord?.isSuccess = true
                ObjectBox.putFailRecord(failRecord)
            } else if (type == "1") {
                failList.forEach {
                    it.isSuccess = true
                }
                ObjectBox.putFailRecords(failList)
            }
        } else {
            // Neither write failure in this method re-arms isCanRead, so later swipes are ignored
            // on this screen.
            model.updateTip("写卡失败:块1")
        }
    }

    //写入Int值到byte数组中,小端模式
    private fun fillIntToBytesLittleEndian(value: Int, src: ByteArray, offset: Int) {
        // Only three bytes are written, so any bits above the lowest 24 (values over 16777215) are
        // dropped.
        src[offset] = (value and 255).toByte() //低字节数据，放入第0位
        src[offset + 1] = (value shr 8 and 255).toByte() //中字节数据，放入第1位
        src[offset + 2] = (value shr 16 and 255).toByte() //高字节数据，放入第2位
    }

    // 按 高、低、中 字节顺序写入
    private fun fillIntToBytesBigEndian2(value: Long, src: ByteArray, offset: Int) {
        // Example: 0x012345 is stored as 01 45 23; bits above the lowest 24 are dropped.
        src[offset] = (value shr 16 and 255L).toByte() //高字节数据，放入第0位
        src[offset + 1] = (value and 255L).toByte() //低字节数据，放入第1位
        src[offset + 2] = (value shr 8 and 255L).toByte() //中字节数据，放入第2位
    }

    // 把扇区10的数据拷贝到扇区11中
    @Deprecated("未使用")
    private fun copyData2Sec11(amountTotal: String) {
        // Reads all 64 bytes of sector 10 with the derived key and copies them to sector 11. It
        // tries the all-0xFF key first and the derived key second. Either successful write marks
        // the records successful and opens the result screen with the total divided by 100.
        val bytes = ByteArray(64)
        val st2 = usbcard?.cardReadSector(
            10,
            bytes,
            key,
            1
        ) ?: -1
        if (st2 >= 0) {
            println("刷卡，writeCardPwd 读取10扇区数据：${ConvertTools.bytesToHexString(bytes)}")
            val defaultKey = byteArrayOf(
                0xFF.toByte(),
                0xFF.toByte(),
                0xFF.toByte(),
                0xFF.toByte(),
                0xFF.toByte(),
                0xFF.toByte()
            )
            val s = usbcard?.cardWriteSector(
                11,
                bytes,
                defaultKey,
                64,
                1
            ) ?: -1
            if (s >= 0) {
                stopReadCard()
                if (type == "0") {
                    failRecord?.isSuccess = true
                    ObjectBox.putFailRecord(failRecord)
                } else if (type == "1") {
                    failList.forEach {
                        it.isSuccess = true
                    }
                    ObjectBox.putFailRecords(failList)
                }
                val result = BigDecimalUtil.div(amountTotal, "100")
                Router.with(me).hostAndPath(RouterPath.app_result)
                    .putString("balance", result)
                    .forward {
                        finish()
                    }
            } else {
                XLog.e("写卡失败$s:扇区11空密钥写入失败")
                val s2 = usbcard?.cardWriteSector(
                    11,
                    bytes,
                    key,
                    64,
                    1
                ) ?: -1
                if (s2 >= 0) {
                    stopReadCard()
                    if (type == "0") {
                        failRecord?.isSuccess = true
                        ObjectBox.putFailRecord(failRecord)
                    } else if (type == "1") {
                        failList.forEach {
                            it.isSuccess = true
                        }
                        ObjectBox.putFailRecords(failList)
                    }
                    val result = BigDecimalUtil.div(amountTotal, "100")
                    Router.with(me).hostAndPath(RouterPath.app_result)
                        .putString("balance", result)
                        .forward {
                            finish()
                        }
                } else {
                    model.updateTip("写卡失败$s2:扇区11")
                }
            }
        } else {
            model.updateTip("读卡失败:st2")
        }
    }

    /**
     * Releases the card and the reader. Only currentCardNum is reset here, so isCanRead and
     * isCardDefaultKey keep their values.
     */
    private fun stopReadCard() {
        usbcard?.closeCard()
        usbcard?.stopReadCard()
        currentCardNum = ""
    }

    /**
     * Stopping the screen also stops card reading.
     */
    override fun onStop() {
        super.onStop()
        stopReadCard()
    }
}
