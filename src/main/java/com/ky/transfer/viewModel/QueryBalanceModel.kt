/*
 * Reads a card on a USB reader and finds its balance, either from a server or from blocks stored
 * on the card, and reports progress as text messages on stateFlow. initUsbCard loads and decrypts
 * the organisation's card key, starts the reader and handles each detected card in its callback.
 * The callback turns the card id into a decimal number and can check the card with the
 * organisation key. It then takes the server route (queryBalance) or the on-card route
 * (cardVerifyPwd, then readCardPwd, then writeCardPwd). The flags isCanRead and is4GCard, the two
 * card id fields and key are shared by these steps and by the network callback. changeRead reopens
 * the reader after a pause, and stopReadCard closes the card and stops reading.
 */
package com.ky.transfer.viewModel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.elvishew.xlog.XLog
import com.huayi.usbcard.ReadCardApi
import com.huayi.usbcard.ReadCardListener
import com.ky.transfer.base.BaseApp
import com.ky.transfer.bean.RoadInfoBean
import com.ky.transfer.db.ObjectBox
import com.ky.transfer.db.OrganKeyEntity_
import com.ky.transfer.myHttp.MyObserver
import com.ky.transfer.myHttp.ResponseBean
import com.ky.transfer.myHttp.UrlPath
import com.ky.transfer.utils.BigDecimalUtil
import com.ky.transfer.utils.CardVerifyUtil
import com.ky.transfer.utils.MyEncryptUtil
import com.ky.transfer.utils.MyHexUtil
import com.rxjava.rxlife.ScopeViewModel
import com.rxjava.rxlife.life
import com.xuexiang.xutil.data.ConvertTools
import io.objectbox.query.QueryBuilder
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import rxhttp.RxHttp

class QueryBalanceModel(application: Application) : ScopeViewModel(application) {
    /**
     * The balance as a whole number: realMoney times 100 on the server route, or the first three
     * bytes of block 41 on the card route. It is set before the "余额" message is emitted, so a
     * collector can read it when that message arrives.
     */
    var balance = 0

    /**
     * Organisation key bytes set by initUsbCard. When they are present and the stored key is not
     * empty, every detected card must first pass a read of block 8 with them.
     */
    private var cardKeyBytes: ByteArray? = null

    private var usbcard: ReadCardApi? = null
    /**
     * Created with no replay buffer, so messages emitted while nothing collects are dropped.
     */
    private val _stateFlow = MutableSharedFlow<String>()
    val stateFlow: SharedFlow<String> = _stateFlow

    /**
     * Blocks handling of a new card while one is still in progress. It is cleared on detection and
     * set again by changeRead after its delay, or set directly when the server lookup or card
     * verification fails.
     */
    private var isCanRead = true

    /**
     * Picks the route for the next card. It starts true, so the first card goes to the server. An
     * empty or failed server answer sets it false, so the following card is read locally, and a
     * failed card verification sets it back to true.
     */
    private var is4GCard = true

    /**
     * 16-byte buffer reused for block reads and writes; writeCardPwd replaces it with a new array.
     */
    private var cardData = ByteArray(16)

    /**
     * Decimal card id from hex2Decimal, sent to the server as cardPhysicalId.
     */
    private var currentCardNum = ""

    /**
     * Byte-reversed hex id that hex2Decimal stores as a side effect; cardVerifyPwd and readCardPwd
     * turn it into bytes to derive the card key.
     */
    private var currentCardNumHex = ""

    /**
     * Status of the block-8 read; a negative value is treated as an invalid card.
     */
    private var cardSt = -1

    /**
     * Card access key; each CardVerifyUtil.verify call receives the current value and its result
     * replaces it.
     */
    private var key = ByteArray(6)

    /**
     * emit is a suspend call, so it runs in a coroutine on viewModelScope and the caller does not
     * wait for collectors.
     */
    fun updateContent(msg: String) {
        viewModelScope.launch {
            _stateFlow.emit(msg)
        }
    }

    fun initUsbCard() {
        // Takes the first key record whose organId matches BaseApp.organId, ignoring case. Without
        // a record the stored key is empty, and the swipe handler then skips the block-8 check.
        val entityOrganKey = ObjectBox.boxOrganKey.query()
            .equal(OrganKeyEntity_.organId, BaseApp.organId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build()
            .findFirst()
        val cardKey = entityOrganKey?.cardKey ?: ""
        val keyStr = MyEncryptUtil.decrypt(cardKey)
        cardKeyBytes = MyHexUtil.hexStringToBytes(MyHexUtil.str2HexStr(keyStr))
        // The result is only logged; the reader is created and started either way.
        val exist: Boolean = ReadCardApi.isExist(getApplication())
        XLog.d("读卡器" + if (exist) "存在" else "不存在")
        val api = ReadCardApi(getApplication(), object : ReadCardListener {
            override fun onReadCardStateChanged(state: Int, extra: Int, message: String?) {
                // Codes 10000 and 10001 are only logged; 10002 carries the card id in message and
                // starts handling of that card.
                when (state) {
                    10000 -> {
                        XLog.i("刷卡,初始化读卡器成功：$message")
                    }

                    10001 -> {
                        XLog.w("刷卡,初始化读卡器失败：$message")
                    }

                    10002 -> {
                        // Returns at once while a previous card is still pending, so repeated
                        // detections of the same card do nothing.
                        if (!isCanRead) {
                            return
                        }
                        isCanRead = false
                        usbcard?.cardBeep(200)
                        // Spaces are removed before conversion. A null message yields the text
                        // "null", because toString is applied to the nullable result.
                        currentCardNum = message?.replace(" ", "")?.let { hex2Decimal(it) }.toString()
                        XLog.d("刷卡,读取到的卡号:$currentCardNum")
                        var isValidCard = true
                        // A read of block 8 with the organisation key acts as a check that the
                        // card belongs here. On failure it shows an error, reopens after the delay
                        // and skips both balance routes.
                        if (cardKeyBytes != null && !entityOrganKey?.cardKey.isNullOrEmpty()) {
                            cardSt =
                                usbcard?.cardReadBlockWithPwd(8, cardData, cardKeyBytes, 1) ?: -1
                            if (cardSt >= 0) {
                                println("加密验证：卡号：$currentCardNum")
                            } else {
                                println("加密验证：无效卡，请重试")
                                updateContent("无效卡，请重试")
                                changeRead()
                                isValidCard = false
                            }
                        }
                        if (isValidCard) {
                            // Only equipment model "3" continues. A null equipment or model
                            // compares false and is handled like an invalid card.
                            if (BaseApp.vm.entityEquipment?.equipmentModel.equals("3")) {
                                if (is4GCard) {
                                    queryBalance()
                                } else {
                                    cardVerifyPwd()
                                }

                            } else {
                                updateContent("无效卡，请重试")
                                changeRead()
                            }
                        }
                        // Runs as soon as the route is dispatched. The on-card route has already
                        // finished its reads and writes here, but queryBalance answers later.
                        usbcard?.closeCard()
                    }

                    else -> {
                        XLog.e("刷卡，回调失败")
                    }
                }
            }
        })
        api.startReadCard()
        usbcard = api
    }

    // Reverses the byte order of a hex card id (4 or 7 bytes) and returns it as a decimal string padded to 10 digits
    private fun hex2Decimal(hex: String): String {
        val builder = StringBuilder()
        if (hex.length % 2 == 0) {
            for (i in 0 until hex.length / 2) {
                val substring = hex.substring(hex.length - (i + 1) * 2, hex.length - i * 2)
                builder.append(substring)
            }
        }
        currentCardNumHex = builder.toString()
        val result = builder.toString().toLong(16).toString()
        return if (result.length < 10) {
            result.padStart(10, '0')
        } else {
            result
        }
    }

    /**
     * Derives the key from the card id bytes and checks it against sector CardVerifyUtil.cardSec.
     * Success continues to readCardPwd. Failure resets both flags right away, without the
     * changeRead delay, so the next card goes to the server again.
     */
    private fun cardVerifyPwd() {
        val bytes = MyHexUtil.hexStringToBytes(currentCardNumHex)
        key = CardVerifyUtil.verify(key, bytes)
        val st = usbcard?.cardverifyPwd(key, CardVerifyUtil.cardSec, 1) ?: -1
        println("刷卡，cardVerifyPwd：st = $st")
        if (st >= 0) {
            readCardPwd()
        } else {
            updateContent("卡片验证失败")
            is4GCard = true
            isCanRead = true
        }
    }

    private fun readCardPwdTest() {
        val bytes = MyHexUtil.hexStringToBytes(currentCardNumHex)
        key = CardVerifyUtil.verify(key, bytes)
        for (i in 0 until 4) {
            val st = usbcard?.cardReadBlockWithPwd((40 + i).toByte(), cardData, key, 1) ?: -1
            if (st >= 0) {
                println("刷卡，读卡成功 block:${40 + i}  hexStr：${ConvertTools.bytesToHexString(cardData)}")
            }
        }
    }

    private fun readCardWithBlankKey() {
        println("**********刷卡，开始空白密钥读取数据**********")
        for (i in 0 until key.size) {
            key[i] = 0xFF.toByte()
        }
        val st = usbcard?.cardverifyPwd(key, CardVerifyUtil.cardSec, 1) ?: -1
        if (st >= 0) {
            println("**********刷卡，空白密钥验证通过**********")
            viewModelScope.launch {
                readCardResetPsdTest()
            }
        } else {
            println("**********刷卡，空白密钥验证失败**********")
        }
    }

    private fun readCardResetPsdTest() {
        val newKey = byteArrayOf(0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte())
        for (i in 0 until cardData.size) {
            cardData[i] = 0
        }

        for (i in 0 until 3) {
            val st = usbcard?.cardWriteBlockWithPwd((40 + i).toByte(), cardData, key, 1) ?: -1
            if (st >= 0) {
                println("刷卡，写空白数据成功 block:${40 + i}")
            }
        }
        val st = usbcard?.cardReadBlockWithPwd(43, cardData, key, 1) ?: -1
        if (st >= 0) {
            println("刷卡，读取到块3数据 ${ConvertTools.bytesToHexString(cardData)}")
            cardData[0] = 0xFF.toByte()
            cardData[1] = 0xFF.toByte()
            cardData[2] = 0xFF.toByte()
            cardData[3] = 0xFF.toByte()
            cardData[4] = 0xFF.toByte()
            cardData[5] = 0xFF.toByte()
            cardData[10] = 0xFF.toByte()
            cardData[11] = 0xFF.toByte()
            cardData[12] = 0xFF.toByte()
            cardData[13] = 0xFF.toByte()
            cardData[14] = 0xFF.toByte()
            cardData[15] = 0xFF.toByte()

            val st = usbcard?.cardWriteBlockWithPwd(43, cardData, key, 1) ?: -1
            if (st >= 0) {
                println("**********刷卡，修改密钥成功**********")
            } else {
                println("**********刷卡，修改密钥块3失败**********")
                return
            }
        } else {
            println("**********刷卡，读密钥块3失败 st=$st**********")
            return
        }
        println("**********刷卡，开始空白密钥读卡**********")
        for (i in 0 until 3) {
            val st = usbcard?.cardReadBlockWithPwd((40 + i).toByte(), cardData, newKey, 1) ?: -1
            if (st >= 0) {
                println("刷卡，空白密钥读卡成功 block:${40 + i}  hexStr：${ConvertTools.bytesToHexString(cardData)}")
            }
        }
    }

    private fun writeCardBlock0() {
        val dataBlock0 = ByteArray(16)
        val st = usbcard?.cardReadBlockWithPwd(40, dataBlock0, key, 1) ?: -1
        if (st >= 0) {
            println("刷卡，读取块40数据成功")

            fillIntToBytesBigEndian2(Random.nextLong(100000), dataBlock0, 0)
            dataBlock0[3] = 0x01
            val hexStr = ConvertTools.bytesToHexString(dataBlock0)
            val hexStrSub = hexStr.substring(0, hexStr.length - 2)
            val checkSum = MyHexUtil.makeCheckSum(hexStrSub)
            println("刷卡，白卡加密 hexStr = $hexStrSub  checkSum = $checkSum")

            val s1 =
                ConvertTools.hexStringToBytes("${hexStrSub}${checkSum}")
            val s2 = usbcard?.cardWriteBlockWithPwd(40, s1, key, 1) ?: -1
            if (s2 >= 0) {
                println("刷卡，写块40数据成功，s1 = $s2")
            } else {
                println("刷卡，写块40数据失败，s1 = $s2")
            }
        } else {
            println("刷卡，读取块40数据失败")
        }
    }

    private fun writeCardBlock02() {
        val s1 = ConvertTools.hexStringToBytes("00000001000000000000000000000001")
        val s2 =
            usbcard?.cardWriteBlockWithPwd(40, s1, key, 1) ?: -1
        if (s2 >= 0) {
            println("刷卡，写块40数据成功，s1 = $s2")
        } else {
            println("刷卡，写块40数据失败，s1 = $s2")
        }
    }

    private fun readCardPwd() {
        // Calls verify again, passing in the key already derived by cardVerifyPwd, and reads block
        // 41 with the result.
        val bytes = MyHexUtil.hexStringToBytes(currentCardNumHex)
        key = CardVerifyUtil.verify(key, bytes)
        val st = usbcard?.cardReadBlockWithPwd(41, cardData, key, 1) ?: -1
        if (st >= 0) {
            updateContent("读取水卡数据成功")
            val hexStr = ConvertTools.bytesToHexString(cardData)
            println("刷卡，读卡成功hexStr：$hexStr")
            // The first three bytes are read as a little-endian number: bytes 10 27 00 give
            // "002710", which is 10000.
            balance = ("${hexStr.substring(4, 6)}${hexStr.substring(2, 4)}${
                hexStr.substring(
                    0,
                    2
                )
            }").toInt(16)
            println("刷卡，读卡成功余额balance：$balance")
            writeCardPwd()
        } else {
            updateContent("读取水卡数据失败")
            changeRead()
        }
    }

    /**
     * Writes the record back with the balance unchanged in bytes 0 to 2, then the marker and time
     * text, then a checksum in the last byte. The same 16 bytes go to block 41 and then to block
     * 42, and block 42 is written only if block 41 succeeded.
     */
    private fun writeCardPwd() {
        fillIntToBytesLittleEndian(balance, cardData, 0)
        val hexStr = ConvertTools.bytesToHexString(cardData)
        println("刷卡，writeCardPwd hexStr = $hexStr")
        // Overwrite the hex text from index 6 with "01" followed by the current time in milliseconds
        val time = System.currentTimeMillis().toString()
        // With a 13-digit millisecond count the range is 6..20. Those 15 characters are replaced
        // by the 15 characters of "01" plus the time, so the text stays 32 characters long and
        // starts at byte 3. Each decimal digit is then stored as one hex nibble.
        val timeHexStr = hexStr.replaceRange(6..(time.length + 7), "01$time")
        println("刷卡，writeCardPwd 添加时间戳hexStr = ${timeHexStr}")
        // Drops the last two hex characters and appends a checksum computed over the first 30.
        val checkSum = MyHexUtil.makeCheckSum(timeHexStr.substring(0, timeHexStr.length - 2))
        println("刷卡，writeCardPwd checkSum = $checkSum")
        cardData =
            ConvertTools.hexStringToBytes("${timeHexStr.substring(0, timeHexStr.length - 2)}${checkSum}")
        val st = usbcard?.cardWriteBlockWithPwd(41, cardData, key, 1) ?: -1
        if (st >= 0) {
            println("刷卡，writeCardPwd 写卡成功后cardData = " + ConvertTools.bytesToHexString(cardData))
            val st2 = usbcard?.cardWriteBlockWithPwd(42, cardData, key, 1) ?: -1
            if (st2 >= 0) {
                updateContent("余额")
                changeRead()
            } else {
                updateContent("写卡失败:块2")
                changeRead()
            }
        } else {
            updateContent("写卡失败:块1")
            changeRead()
        }
    }

    /**
     * Stores only the low 24 bits, least significant first, at index to index+2; for example 10000
     * becomes 10 27 00. Byte index+3 is left as it was, and writeCardPwd then overwrites it with
     * the marker.
     */
    private fun fillIntToBytesLittleEndian(data: Int, fillArray: ByteArray, index: Int) {
        fillArray[index] = (data and 0xff).toByte()

        fillArray[index + 1] = ((data shr 8) and 0xff).toByte()

        fillArray[index + 2] = ((data shr 16) and 0xff).toByte()
    }

    private fun fillIntToBytesBigEndian2(data: Long, fillArray: ByteArray, index: Int) {
        fillArray[index + 0] = ((data shr 16) and 0xff).toByte()
        fillArray[index + 1] = ((data shr 0) and 0xff).toByte()
        fillArray[index + 2] = ((data shr 8) and 0xff).toByte()
    }

    private fun queryBalance() {
        // Posts the organisation id and the decimal card id. A successful answer with data sets
        // the balance and keeps the server route. An empty answer, an unsuccessful flag or onFail
        // switches the next card to the on-card route, reopens the reader at once and closes the
        // card. life(this) ties the subscription to this view model's scope.
        RxHttp.postJson(UrlPath.infoTpiRoadInfo)
            .add("organId", BaseApp.vm.entityEquipment?.organId ?: "")
            .add("cardPhysicalId", currentCardNum)
            .toObservableResultForResp(RoadInfoBean::class.java)
            .life(this)
            .subscribe(object : MyObserver<ResponseBean<RoadInfoBean>>() {
                override fun onSuccess(data: ResponseBean<RoadInfoBean>) {
                    if (data.success) {
                        if (data.data == null) {
                            is4GCard = false
                            isCanRead = true
                            usbcard?.closeCard()
                        } else {
                            is4GCard = true
                            // realMoney, or "0" when missing, times 100, so the balance is in
                            // hundredths of the server amount.
                            balance =
                                BigDecimalUtil.mul(
                                    data.data?.realMoney ?: "0",
                                    "100",
                                    0
                                ).toInt()
                            updateContent("余额")
                            changeRead()
                        }
                    } else {
                        is4GCard = false
                        isCanRead = true
                        usbcard?.closeCard()
                    }
                }

                override fun onFail(errMessage: String) {
                    is4GCard = false
                    isCanRead = true
                    usbcard?.closeCard()
                }

                override fun onFinish() {
                    super.onFinish()
                }
            })
    }

    private fun changeRead() {
        // For 3 seconds after a result, new detections are ignored by the isCanRead check; after
        // that the card is closed and reading resumes.
        viewModelScope.launch {
            delay(3000)
            isCanRead = true
            usbcard?.closeCard()
        }
    }

    /**
     * Clears only the card id; isCanRead and is4GCard keep their values for a later initUsbCard.
     */
    fun stopReadCard() {
        usbcard?.closeCard()
        usbcard?.stopReadCard()
        currentCardNum = ""
    }
}
