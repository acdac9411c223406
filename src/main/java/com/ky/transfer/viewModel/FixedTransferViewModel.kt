/*
 * Drives a USB card reader to add a fixed amount to a card's balance. Each swipe event (code
 * 10002) turns the card id into a decimal number and a byte-reversed hex string. It then checks a
 * per-card key derived from that hex, reads the balance from block 41 and, when writing is
 * allowed, writes the new total to blocks 41 and 42. If the derived key fails, the next swipe is
 * treated as a blank card: the six-0xFF key is used to put the derived key into block 43 and to
 * set up block 40. The listener and the helpers share isCanRead, isCardDefaultKey, isCanWrite,
 * key, cardData and the current card number, and changeRead(true) reopens reading after two
 * seconds.
 */
package com.ky.transfer.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.elvishew.xlog.XLog
import com.huayi.usbcard.ReadCardApi
import com.huayi.usbcard.ReadCardListener
import com.ky.transfer.base.BaseApp
import com.ky.transfer.db.FailRecordEntity
import com.ky.transfer.db.ObjectBox
import com.ky.transfer.db.OrganKeyEntity
import com.ky.transfer.db.OrganKeyEntity_
import com.ky.transfer.db.UserEntity
import com.ky.transfer.utils.BigDecimalUtil
import com.ky.transfer.utils.CardVerifyUtil
import com.ky.transfer.utils.MyEncryptUtil
import com.ky.transfer.utils.MyHexUtil
import com.xuexiang.xutil.data.ConvertTools
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FixedTransferViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Set by initUsbCard; whether its cardKey is empty decides if a swipe first checks block 8
     * with cardKeyBytes.
     */
    var entityKey: OrganKeyEntity? = null
    /**
     * Its id is packed into block 40 by writeCardBlock0, with 0 used when it is null.
     */
    var entityUser: UserEntity? = null
    /**
     * Marked successful and saved only after both balance blocks are written.
     */
    var failRecord: FailRecordEntity? = null
    /**
     * When false, a verified card's balance is only read and its number emitted on cardNumFlow;
     * every rejection or write outcome sets it back to false.
     */
    var isCanWrite = false
    /**
     * Set when the derived key fails verification, so the next swipe tries the six-0xFF key; every
     * outcome of that attempt clears it again.
     */
    var isCardDefaultKey = false
    private var usbcard: ReadCardApi? = null

    private val _tipFlow = MutableStateFlow("将卡放到识别区自动转账一次5元")
    val tipFlow: StateFlow<String> = _tipFlow
    fun updateTip(tip: String) {
        _tipFlow.value = tip
    }
    /**
     * Gate that lets one swipe event through at a time; the listener clears it and the result
     * paths set it back.
     */
    var isCanRead = true
    /**
     * Shared 16-byte buffer that each block read overwrites; writeCardPwd edits the block-41 bytes
     * left here by readCardPwd.
     */
    private var cardData = ByteArray(16)
    private var cardKeyBytes: ByteArray? = null
    private var currentCardNum = ""
    /**
     * Byte-reversed card id in hex, filled by hex2Decimal; every key derivation starts from it.
     */
    private var currentCardNumHex = ""
    private var cardSt = -1
    /**
     * Six-byte key last returned by CardVerifyUtil.verify, used for blocks 40 to 42 and for the
     * blank-card rewrite.
     */
    private var key = ByteArray(6)
    /**
     * Decimal string of amount plus the card balance, cleared after each write attempt; tips
     * divide these values by 100 for display.
     */
    var amountTotal: String = ""
    var amount: String = "0"
    var walletAmount: String = "0"

    /**
     * Must run before any swipe, since it loads the key record and starts the reader whose
     * listener drives the rest of the class.
     */
    fun initUsbCard() {
        entityKey =
            ObjectBox.boxOrganKey.query().equal(
                OrganKeyEntity_.organId, BaseApp.organId,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            ).build().findFirst()

        // With no stored record the key string is empty, so swipes go straight to cardVerifyPwd.
        val cardKey = entityKey?.cardKey ?: ""
        val keyStr = MyEncryptUtil.decrypt(
            cardKey
        )
        XLog.d("解密密钥完成")
        // The decrypted text is converted to hex and back, giving its characters as key bytes for
        // the block 8 check.
        cardKeyBytes = MyHexUtil.hexStringToBytes(MyHexUtil.str2HexStr(keyStr))

        XLog.d("读卡器" + if (ReadCardApi.isExist(getApplication<Application>())) {
            "存在"
        } else {
            "不存在"
        })

        val listener: ReadCardListener = object : ReadCardListener {

            //10000-10001为初始化读卡器结果，10002为刷卡
            //specificData 为卡的ID号
            override fun onReadCardStateChanged(what: Int, extraData: Int, specificData: String?) {
                when (what) {
                    10000 -> XLog.i("刷卡,初始化读卡器成功：$specificData")
                    10001 -> XLog.w("刷卡,初始化读卡器失败：$specificData")
                    // isCanRead is cleared at once so repeated events for the same card are
                    // ignored until a result path re-enables it.
                    10002 -> if (isCanRead) {
                        updateTip("开始读取卡号")
                        isCanRead = false
                        usbcard?.cardBeep(200)
                        var cardNum: String? = null
                        if (specificData != null) {
                            // Spaces are stripped and the result padded to 10 digits, so
                            // currentCardNumHex is also set as a side effect here.
                            cardNum = hex2Decimal((specificData.replace(" ", "")), 10)
                        }
                        currentCardNum = cardNum.toString()
                        XLog.d("刷卡,读取到的卡号:$currentCardNum")
                        XLog.d("cardData.size = ${cardData.size}，cardKeyBytes.size = ${cardKeyBytes?.size}")
                        if (cardKeyBytes == null || entityKey?.cardKey.isNullOrEmpty()) {
                            cardVerifyPwd()
                        } else {
                            // A successful block 8 read with the stored key is the only check
                            // before the per-card key step; the data read lands in cardData.
                            cardSt = usbcard?.cardReadBlockWithPwd(8, cardData, cardKeyBytes, 1)
                                ?: -1
                            if (cardSt >= 0) {
                                cardVerifyPwd()
                            } else {
                                // Unlike changeRead(true), this path re-enables reading at once,
                                // with no two-second wait.
                                updateTip("无效卡，请重试")
                                isCanRead = true
                                isCanWrite = false
                                closeCard()
                            }
                        }

                    }

                    else -> {
                        XLog.e("刷卡，回调失败")
                    }
                }
            }
        }

        // usbcard is assigned only after startReadCard returns; until then every call through it
        // falls back to -1.
        val api = ReadCardApi(getApplication<Application>(), listener)
        // 开始刷卡
        api.startReadCard()
        usbcard = api
    }

    /**
     * Reverses the byte order of an id of whole bytes (4 or 7), reads it as base 16 and left-pads
     * the decimal to length. For example, "01000000" becomes "00000001", then 1, then "0000000001".
     */
    private fun hex2Decimal(data: String, length: Int): String {
        XLog.d("刷卡，待转换hex=$data")
        val builder = StringBuilder()
        if (data.length % 2 == 0) {
            for (i in 0 until data.length / 2) {
                val str = data.substring(
                    data.length - i * 2 - 2, data.length - i * 2
                )
                builder.append(str)
            }
        }
        currentCardNumHex = builder.toString()
        XLog.d("刷卡，builder=$currentCardNumHex")
        // For example, "01000000" reverses to "00000001", which parses to 1; an odd-length id
        // leaves the builder empty and this parse throws.
        val decimal = builder.toString().toLong(16).toString()
        XLog.d("刷卡，原卡号：$decimal")
        var string = decimal
        // Padding only lengthens; a number already longer than length is returned as it is.
        if (length > 0) {
            if (string.length < length) {
                string = string.padStart(length, '0')
            }
        }
        return string
    }

    /**
     * Either sets up a blank card with the six-0xFF key or verifies the per-card key and moves on
     * to readCardPwd, depending on isCardDefaultKey.
     */
    private fun cardVerifyPwd() {
        if (isCardDefaultKey) {
            val keys = byteArrayOf(
                -0x1, -0x1, -0x1, -0x1,
                -0x1,
                -0x1
            )
            // -0x1 is byte 0xFF, so all six key bytes are 0xFF.
            val st = usbcard?.cardverifyPwd(keys, CardVerifyUtil.cardSec, 1) ?: -1

            println("刷卡，isCardDefaultKey = $isCardDefaultKey cardVerifyPwd：st = $st")
            if (st >= 0) {
                // Block 7 * 6 + 1 is block 43; it is read here so that the bytes outside the two
                // key fields are written back unchanged.
                val st1 = usbcard?.cardReadBlockWithPwd(7 * 6 + 1, cardData, keys, 1) ?: -1
                println("刷卡，isCardDefaultKey = $isCardDefaultKey cardVerifyPwd：st1 = $st1")
                if (st1 >= 0) {
                    println("刷卡，isCardDefaultKey = $isCardDefaultKey cardVerifyPwd：cardData = ${MyHexUtil.parseByte2HexStr(cardData)}")
                    // Both key A and key B are set to key, derived from this card's number, and the
                    // access bits read from the card are kept.
                    key = CardVerifyUtil.verify(key, MyHexUtil.hexStringToBytes(currentCardNumHex))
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
                    val st2 = usbcard?.cardWriteBlockWithPwd(7 * 6 + 1, cardData, keys, 1) ?: -1
                    println("刷卡，isCardDefaultKey = $isCardDefaultKey cardVerifyPwd：st2 = $st2")
                    if (st2 >= 0) {
                        val block40Data =
                            ConvertTools.hexStringToBytes("00000001000000000000000000000001")
                        cardData = block40Data
                        // Block 40 is written with the newly derived key, not the 0xFF key, so it
                        // depends on the block 43 write having succeeded.
                        val s1 = usbcard?.cardWriteBlockWithPwd(40, block40Data, key, 1) ?: -1
                        if (s1 >= 0) {
                            updateTip("空白卡加密成功，即将写卡")
                            isCardDefaultKey = false
                            // Reading reopens at once with isCardDefaultKey cleared, so swiping
                            // the same card again takes the derived-key path to its balance.
                            isCanRead = true
                            closeCard()
                        } else {
                            updateTip("空白卡加密失败，写块0数据失败")
                            // Every failure here clears isCardDefaultKey, so the next swipe tries
                            // the derived key again, after changeRead's two-second wait.
                            viewModelScope.launch {
                                isCardDefaultKey = false
                                changeRead(true)
                            }
                        }
                        println("写块40数据s1 = $s1")
                    } else {
                        updateTip("空白卡加密失败")
                        viewModelScope.launch {
                            isCardDefaultKey = false
                            changeRead(true)
                        }
                    }
                } else {
                    updateTip("空白卡读取失败")
                    viewModelScope.launch {
                        isCardDefaultKey = false
                        changeRead(true)
                    }
                }
            } else {
                updateTip("空白卡验证失败，卡片无效")
                viewModelScope.launch {
                    isCardDefaultKey = false
                    changeRead(true)
                }
            }
        } else {
            val hexString: ByteArray = MyHexUtil.hexStringToBytes(
                currentCardNumHex
            )
            // Derives the per-card key from the reversed id and verifies it against
            // CardVerifyUtil.cardSec before any balance block is touched.
            key = CardVerifyUtil.verify(key, hexString)
            val st = usbcard?.cardverifyPwd(key, CardVerifyUtil.cardSec, 1) ?: -1
            println("刷卡，isCardDefaultKey = $isCardDefaultKey cardVerifyPwd：st = $st")
            if (st >= 0) {
                readCardPwd()
            } else {
                updateTip("空白卡，正在寻卡")
                // A failed derived key switches the next swipe to the blank-card setup, and
                // reading reopens at once.
                isCardDefaultKey = true
                isCanRead = true
                closeCard()
            }
        }
    }

    /**
     * Reads block 40, puts entityUser's id into its first three bytes, sets byte 3 to 1 and
     * rewrites the last byte as a checksum of the first fifteen.
     */
    private fun writeCardBlock0() {
        val dataBlock0 = ByteArray(16)
        val s = usbcard?.cardReadBlockWithPwd(40, dataBlock0, key, 1) ?: -1
        if (s >= 0) {
            println("刷卡，读取块40数据成功")
            fillIntToBytesBigEndian2(entityUser?.id ?: 0, dataBlock0, 0)
            dataBlock0[3] = 1
            val hexStr = ConvertTools.bytesToHexString(dataBlock0)
            // Dropping the last two hex characters removes the old checksum byte, so the new
            // checksum covers only bytes 0 to 14.
            val hexStrNoCheckSum = hexStr.substring(0, hexStr.length - 2)
            val checkSum = MyHexUtil.makeCheckSum(hexStrNoCheckSum)
            println("刷卡，白卡加密 hexStr = $hexStrNoCheckSum  checkSum = $checkSum")
            val dataBlock0Bytes = ConvertTools.hexStringToBytes(hexStrNoCheckSum + checkSum)
            val s1 = usbcard?.cardWriteBlockWithPwd(
                40,
                dataBlock0Bytes,
                key,
                1
            ) ?: -1
            if (s1 >= 0) {
                println("刷卡，写块40数据成功，s1 = $s1")
            } else {
                println("刷卡，写块40数据失败，s1 = $s1")
            }
        } else {
            println("刷卡，读取块40数据失败")
        }
    }

    private fun writeCardBlock02() {
        val block40Data =
            ConvertTools.hexStringToBytes("00000001000000000000000000000001")
        val s1 = usbcard?.cardWriteBlockWithPwd(40, block40Data, key, 1) ?: -1
        if (s1 >= 0) {
            println("刷卡，写块40数据成功，s1 = $s1")
        } else {
            println("刷卡，写块40数据失败，s1 = $s1")
        }
    }

    // 卡验证通过后读取水卡余额，可写时写入新金额
    private fun readCardPwd() {
        val hexString: ByteArray = MyHexUtil.hexStringToBytes(
            currentCardNumHex
        )
        key = CardVerifyUtil.verify(key, hexString)
        println("刷卡，当前密钥已更新")
        // Balance block; bytes 0 to 2 hold the balance with the low byte first.
        val st1 = usbcard?.cardReadBlockWithPwd(41, cardData, key, 1) ?: -1
        if (st1 >= 0) {
            updateTip("读取水卡数据成功")
            val hexStr = ConvertTools.bytesToHexString(cardData)
            println("刷卡，读卡成功hexStr：$hexStr")
            // For example, bytes E8 03 00 give "0003E8", which is 1000.
            val moneyHex = hexStr.substring(4, 6) + hexStr.substring(2, 4) + hexStr.substring(0, 2)
            val money = moneyHex.toLong(16).toString()
            println("刷卡，读卡成功 卡余额：$money")
            // A balance of 4900 or more is refused whether or not writing is allowed.
            if (money.toLong() >= 4900) {
                updateTip("水卡余额已超限")
                amountTotal = ""
                isCanWrite = false
                isCardDefaultKey = false
                changeRead(true)
            } else {
                if (isCanWrite) {
                    // Scale 0 keeps a whole number, e.g. amount "500" plus money "1000" gives
                    // "1500", which writeCardPwd then parses with toInt.
                    amountTotal = BigDecimalUtil.add(amount, money, 0)
                    println("刷卡，读卡成功 待写入金额：$amountTotal")
                    writeCardPwd()
                } else {
                    // isCanRead stays false on this path, so later swipes are ignored until
                    // changeRead(true) or isCanRead is set again from outside.
                    viewModelScope.launch {
                        _cardNumFlow.emit(currentCardNum)
                    }
                }
            }
        } else {
            updateTip("读取水卡数据失败")
            amountTotal = ""
            isCanWrite = false
            isCardDefaultKey = false
            changeRead(true)
        }
    }

    /**
     * Writes the low three bytes, low byte first; 1500 (0x0005DC) becomes DC 05 00, the layout
     * readCardPwd decodes.
     */
    private fun fillIntToBytesLittleEndian(
        data: Int,
        fillArray: ByteArray,
        fillStartIndex: Int
    ) {
        fillArray[fillStartIndex] = (data and 0xFF).toByte()
        fillArray[fillStartIndex + 1] = (data shr 8 and 0xFF).toByte()
        fillArray[fillStartIndex + 2] = (data shr 16 and 0xFF).toByte()
    }

    /**
     * Bytes go in the order bits 16 to 23, 0 to 7, then 8 to 15; 0x012345 becomes 01 45 23.
     */
    private fun fillIntToBytesBigEndian2(
        data: Long,
        fillArray: ByteArray,
        fillStartIndex: Int
    ) {
        fillArray[fillStartIndex] = (data shr 16 and 0xFF).toByte()
        fillArray[fillStartIndex + 1] = (data and 0xFF).toByte()
        fillArray[fillStartIndex + 2] = (data shr 8 and 0xFF).toByte()
    }

    private fun writeCardPwd() {
        // Overwrites bytes 0 to 2 of the block-41 data still held in cardData with the new total.
        fillIntToBytesLittleEndian(amountTotal.toInt(), cardData, 0)
        var hexStr = ConvertTools.bytesToHexString(cardData)
        println("刷卡，writeCardPwd hexStr = $hexStr")
        val currentTimeMillis = System.currentTimeMillis().toString()
        //从第6位起写入"01"和当前时间戳
        hexStr = hexStr.replaceRange(6..currentTimeMillis.length + 7, "01$currentTimeMillis")
        println("刷卡，writeCardPwd 添加时间戳hexStr = $hexStr")
        val checkSum =
            MyHexUtil.makeCheckSum(hexStr.substring(0, hexStr.length - 2))
        println("刷卡，writeCardPwd checkSum = $checkSum")
        cardData = ConvertTools.hexStringToBytes(
            hexStr.substring(0, hexStr.length - 2) + checkSum
        )
        val st1 = usbcard?.cardWriteBlockWithPwd(41, cardData, key, 1) ?: -1
        if (st1 >= 0) {
            println("刷卡，writeCardPwd 写卡成功后cardData = ${ConvertTools.bytesToHexString(cardData)}")
            // Block 42 receives the same bytes as block 41, and the success path runs only if both
            // writes succeed.
            val st2 = usbcard?.cardWriteBlockWithPwd(42, cardData, key, 1) ?: -1
            if (st2 >= 0) {
                updateTip("卡号：" + currentCardNum + "写卡成功\n账户余额：" + BigDecimalUtil.div(walletAmount,"100",2)+"元"+"\n水卡余额：" + BigDecimalUtil.div(amountTotal,"100",2)+"元")
                viewModelScope.launch {
                    failRecord?.run {
                        isSuccess = true
                    }
                    ObjectBox.putFailRecord(failRecord)
                    amountTotal = ""
                    currentCardNum = ""
                    currentCardNumHex = ""
                    viewModelScope.launch {
                        // Emits an empty string after the fields are cleared, so collectors learn
                        // the card has been handled.
                        _cardNumFlow.emit(currentCardNum)
                    }
                    isCanWrite = false
                    isCardDefaultKey = false
                    changeRead(true)
                }
            } else {
                updateTip("写卡失败:块2")
                viewModelScope.launch {
                    amountTotal = ""
                    isCanWrite = false
                    isCardDefaultKey = false
                    changeRead(true)
                }
            }
        } else {
            updateTip("写卡失败:块1")
            viewModelScope.launch {
                amountTotal = ""
                isCanWrite = false
                isCardDefaultKey = false
                changeRead(true)
            }
        }
    }


    /**
     * With true, the tip reset, the isCanRead flag and the card close happen two seconds later in
     * viewModelScope; with false the gate closes at once.
     */
    fun changeRead(canRead: Boolean) {
        if (canRead) {
            //延迟更改
            viewModelScope.launch {
                delay(2000)
                // Shows amount divided by 100 with no decimals; amount is "0" until set from
                // outside.
                updateTip("将卡放到识别区自动转账一次"+BigDecimalUtil.div(amount,"100",0)+"元")
                isCanRead = true
                closeCard()
            }
        } else {
            isCanRead = false
        }
    }

    /**
     * No replay is set, so an emission while nothing collects is dropped rather than kept.
     */
    private val _cardNumFlow = MutableSharedFlow<String>()
    val cardNumFlow: SharedFlow<String> = _cardNumFlow

    /**
     * Ends work with the current card only; stopCard stops the reader loop started in initUsbCard.
     */
    fun closeCard() {
        usbcard?.closeCard()
    }

    fun stopCard() {
        usbcard?.stopReadCard()
    }
}
