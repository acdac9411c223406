/*
 * Runs a USB card reader for quick transfers. It loads and decrypts the organisation's card key
 * from ObjectBox, then starts the reader and reacts to each card-detected callback. In read mode a
 * tap only publishes the decimal card number on cardNumFlow. Once isCanWrite is set, a tap
 * verifies the card with a key derived from its number, reads the balance from block 41 and adds
 * amount to it, then writes the total with a timestamp and checksum to blocks 41 and 42. A card
 * that fails the derived-key check is flagged as blank, so the next tap re-keys it starting from
 * six 0xFF bytes; the tap after that writes the balance. The flags isCanRead, isCanWrite and
 * isCardDefaultKey, the shared cardData buffer and key carry state between these steps, and status
 * text for the screen goes out on tipFlow.
 */
package com.ky.transfer.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.elvishew.xlog.XLog
import com.huayi.usbcard.ReadCardApi
import com.huayi.usbcard.ReadCardListener
import com.ky.transfer.base.BaseApp
import com.ky.transfer.db.ObjectBox
import com.ky.transfer.db.OrganKeyEntity
import com.ky.transfer.db.OrganKeyEntity_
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

class QuickTransfersViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Assigned at the end of initUsbCard. Reader calls that return a status turn a null reader
     * into -1, so they count as failures.
     */
    private var usbcard: ReadCardApi? = null

    /**
     * First OrganKeyEntity whose organId matches BaseApp.organId ignoring case, or null. A null or
     * empty cardKey makes a write-mode tap skip the block 8 pre-read.
     */
    var entityKey: OrganKeyEntity? = null

    private val _tipFlow = MutableStateFlow("请将水卡放置到读卡区进行转账操作")
    val tipFlow: StateFlow<String> = _tipFlow

    /**
     * Gate for the card-detected callback. It is cleared on each accepted tap, so further
     * callbacks are ignored until a reset or changeRead(true) sets it again.
     */
    var isCanRead = true
    /**
     * Set by the caller to turn a tap into a balance write. It is cleared whenever a balance read
     * or write ends, whether it succeeds or fails.
     */
    var isCanWrite = false
    var isCardDefaultKey = false  //是否为空白卡，默认false
    /**
     * Single 16-byte working block shared by every read and write. Each read overwrites it, and
     * writeCardPwd replaces it with a new array.
     */
    private var cardData: ByteArray = ByteArray(16)
    private var cardKeyBytes: ByteArray? = null  //卡密钥
    private var currentCardNum = ""
    private var currentCardNumHex = ""
    private var cardSt = -1
    /**
     * Replaced by CardVerifyUtil.verify each time a card is keyed. The call is given the current
     * value and the reversed card-number bytes.
     */
    private var key = ByteArray(6)
    var amount = "0"
    /**
     * Empty until readCardPwd computes the card balance plus amount. A non-empty value is written
     * as is, without using the balance just read.
     */
    var amountTotal = ""

    fun updateTip(tip: String) {
        _tipFlow.value = tip
    }

    /**
     * Must run before any tap is handled. It fills entityKey and cardKeyBytes, then creates and
     * starts the reader whose callback drives the whole read and write flow.
     */
    fun initUsbCard() {
        //初始化获取组织id对应的密钥
        entityKey =
            ObjectBox.boxOrganKey.query()
                .equal(OrganKeyEntity_.organId, BaseApp.organId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build().findFirst()

        //解密密钥信息
        val encrypt = entityKey?.cardKey ?: ""
        val decrypt = MyEncryptUtil.decrypt(encrypt)
        XLog.d("解密密钥完成")
        // The decrypted text goes through MyHexUtil.str2HexStr and hexStringToBytes. The resulting
        // bytes are the password for the block 8 read.
        cardKeyBytes = MyHexUtil.hexStringToBytes(MyHexUtil.str2HexStr(decrypt))

        //检测读卡器是否存在
        val exist = ReadCardApi.isExist(getApplication<Application>())
        // Existence is only logged; the reader is created and started either way.
        XLog.d("读卡器" + (if (exist) "存在" else "不存在"))
        val api = ReadCardApi(getApplication<Application>(), object : ReadCardListener {
            override fun onReadCardStateChanged(code: Int, extra: Int, message: String?) {
                when (code) {
                    // By their log messages, 10000 and 10001 are reader init success and failure,
                    // and 10002 is a detected card whose hex number arrives in message.
                    10000 -> {
                        XLog.i("刷卡,初始化读卡器成功：$message")
                    }

                    10001 -> {
                        XLog.w("刷卡,初始化读卡器失败：$message")
                    }

                    10002 -> {
                        if (isCanRead) {
                            updateTip("开始读取卡号")
                            // Cleared before any card I/O, so callbacks that arrive during the
                            // work below are dropped.
                            isCanRead = false
                            usbcard?.cardBeep(200)
                            // Spaces are stripped before hex2Decimal. That call also stores the
                            // byte-reversed hex in currentCardNumHex, which every later key
                            // derivation uses.
                            currentCardNum = message?.replace(" ", "")?.let { hex2Decimal(it, 10) }.toString()
                            if (isCanWrite) {
                                XLog.d("cardData.size = " + cardData.size + "，cardKeyBytes.size = " + cardKeyBytes?.size)
                                if (cardKeyBytes == null || entityKey?.cardKey.isNullOrEmpty()) {
                                    cardVerifyPwd()
                                } else {
                                    // The block 8 read with the organisation key acts as a gate: a
                                    // failure rejects the card before any derived-key work. The
                                    // bytes it leaves in cardData are overwritten by later reads.
                                    cardSt = usbcard?.cardReadBlockWithPwd(8, cardData, cardKeyBytes, 1) ?: -1
                                    if (cardSt >= 0) {
                                        //执行写卡操作
                                        cardVerifyPwd()
                                    } else {
                                        // Rejection returns to read mode with isCanWrite cleared,
                                        // so the caller must set it again to retry the write.
                                        updateTip("无效卡，请重试")
                                        isCanRead = true
                                        isCanWrite = false
                                        closeCard()
                                    }
                                }
                            } else {
                                // In read mode the number is only published. isCanRead stays
                                // false, so no further tap is handled until changeRead(true)
                                // re-enables reading.
                                XLog.d("刷卡,读取到的卡号:" + currentCardNum)
                                viewModelScope.launch {
                                    _cardNumFlow.emit(currentCardNum)
                                }
                            }
                        }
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

    /**
     * Reverses the byte order of the hex, parses it as one number and left-pads it with zeros to
     * length digits. Example: "01000000" becomes "00000001", which is 1, padded to "0000000001".
     */
    private fun hex2Decimal(hex: String, length: Int): String {
        XLog.d("刷卡，待转换hex=$hex")
        val builder = StringBuilder()
        if (hex.length % 2 == 0) {
            for (i in 0 until hex.length / 2) {
                val substring =
                    hex.substring(hex.length - ((i + 1) * 2), hex.length - (i * 2))
                builder.append(substring)
            }
        }
        // Stored before parsing; this field is the side effect that cardVerifyPwd and readCardPwd
        // depend on.
        currentCardNumHex = builder.toString()
        XLog.d("刷卡，builder=$currentCardNumHex")
        var result = currentCardNumHex.toLong(16).toString()
        XLog.d("刷卡，原卡号：$result")
        if (length > 0 && result.length < length) {
            result = result.padStart(length, '0')
        }
        return result
    }

    //验证卡密钥
    private fun cardVerifyPwd() {
        // isCardDefaultKey chooses the branch. The blank branch verifies with six 0xFF bytes and
        // re-keys the card; the normal branch verifies with the derived key and then goes on to
        // readCardPwd.
        var st: Int
        if (isCardDefaultKey) {
            //空白卡
            val defaultKey = byteArrayOf(
                0xFF.toByte(),
                0xFF.toByte(),
                0xFF.toByte(),
                0xFF.toByte(),
                0xFF.toByte(),
                0xFF.toByte(),
            )
            st = usbcard?.cardverifyPwd(defaultKey, CardVerifyUtil.cardSec, 1) ?: -1
            println("刷卡，isCardDefaultKey = $isCardDefaultKey cardVerifyPwd：st = $st")
            // Block 43 (10*4+3) is read first so that its bytes 6-9 survive when the block is
            // rewritten.
            if (st >= 0) {
                //验证成功
                st = usbcard?.cardReadBlockWithPwd(
                    10 * 4 + 3,
                    cardData,
                    defaultKey,
                    1
                ) ?: -1
                println("刷卡，isCardDefaultKey = $isCardDefaultKey cardVerifyPwd：st1 = $st")
                if (st >= 0) {
                    println(
                        "刷卡，isCardDefaultKey = $isCardDefaultKey cardVerifyPwd：cardData = ${
                            MyHexUtil.parseByte2HexStr(
                                cardData
                            )
                        }"
                    )
                    //更改密钥
                    key = CardVerifyUtil.verify(key, MyHexUtil.hexStringToBytes(currentCardNumHex))
                    // The derived key goes into bytes 0-5 and 10-15 of block 43. From here on,
                    // block 40 is accessed with key instead of the 0xFF bytes.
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
                    st = usbcard?.cardWriteBlockWithPwd(
                        10 * 4 + 3,
                        cardData,
                        defaultKey,
                        1
                    ) ?: -1
                    println("刷卡，isCardDefaultKey = $isCardDefaultKey cardVerifyPwd：st2 = $st")

                    if (st >= 0) {
                        //初始化块40数据
                        st = usbcard?.cardReadBlockWithPwd(
                            10 * 4 + 0,
                            cardData,
                            key,
                            1
                        ) ?: -1
                        if (st >= 0) {
                            println("读取块40数据成功")
                            // Only bytes 0, 3 and 15 of block 40 are changed, to 1, 1 and 4; the
                            // rest of what was read is written back.
                            cardData[0] = 0x01
                            cardData[3] = 0x01
                            cardData[15] = 0x04
                            st = usbcard?.cardWriteBlockWithPwd(
                                10 * 4 + 0, cardData, key,
                                1
                            ) ?: -1

                            if (st >= 0) {
                                updateTip("空白卡加密成功，即将写卡")
                                // isCanWrite stays set. After closeCard, the next tap of the card
                                // takes the normal branch and writes the balance.
                                isCardDefaultKey = false
                                isCanRead = true
                                closeCard()
                            } else {
                                // Every failure in the blank branch clears the blank flag and
                                // re-arms reading through changeRead(true), which waits 2 seconds.
                                updateTip("空白卡加密失败，写块0数据失败")
                                viewModelScope.launch {
                                    isCardDefaultKey = false
                                    changeRead(true)
                                }
                            }
                            println("写块40数据s1 = $st")
                        } else {
                            updateTip("空白卡加密失败，读块0数据失败")
                            viewModelScope.launch {
                                isCardDefaultKey = false
                                changeRead(true)
                            }
                        }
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
            key = CardVerifyUtil.verify(key, MyHexUtil.hexStringToBytes(currentCardNumHex))
            st = usbcard?.cardverifyPwd(key, CardVerifyUtil.cardSec, 1) ?: -1
            println("刷卡，isCardDefaultKey = $isCardDefaultKey cardVerifyPwd：st = $st")
            if (st >= 0) {
                //验证成功
                readCardPwd()
            } else {
                //密钥不匹配，按空白卡处理
                updateTip("空白卡，正在寻卡")
                // A failed derived-key check is treated as a blank card. Reading is re-enabled
                // with isCanWrite still set, so the next tap runs the blank branch.
                isCardDefaultKey = true
                isCanRead = true
                closeCard()
            }
        }
    }

    //读密码
    private fun readCardPwd() {
        //需根据卡号动态生成密钥
        key = CardVerifyUtil.verify(key, MyHexUtil.hexStringToBytes(currentCardNumHex))
        // The key is derived again before block 41 (10*4+1) is read.
        println("刷卡，当前密钥已生成")
        val st = usbcard?.cardReadBlockWithPwd(10 * 4 + 1, cardData, key, 1)
            ?: -1
        if (st >= 0) {
            updateTip("读取水卡数据成功")
            //读取卡内余额
            val hexStr = ConvertTools.bytesToHexString(cardData)
            println("刷卡，读卡成功hexStr：$hexStr")
            // The balance is the first three bytes, little-endian. A block starting 39 30 00 gives
            // hex "003039", which is 12345, and amount is added to that.
            if (amountTotal.isEmpty()) {
                //将hex转为金额decimal
                var amountH = hexStr.substring(4, 6)
                val amountM = hexStr.substring(2, 4)
                val amountL = hexStr.substring(0, 2)
                amountH += amountM
                amountH += amountL
                amountH = amountH.toLong(16).toString()
                println("刷卡，读卡成功 卡余额：$amountH")
                amountTotal = BigDecimalUtil.add(amount, amountH, 0)
            }
            println("刷卡，读卡成功 待写入金额：$amountTotal")
            writeCardPwd()
        } else {
            // On failure, amount and amountTotal are cleared along with the flags, so a new
            // transfer needs a new amount.
            updateTip("读取水卡数据失败")
            viewModelScope.launch {
                amount = ""
                amountTotal = ""
                isCanWrite = false
                isCardDefaultKey = false
                changeRead(true)
            }
        }
    }

    //写入余额数据
    private fun writeCardPwd() {
        // Only the low three bytes of amountTotal are stored. Example: 12345 is stored as 39 30 00
        // in bytes 0-2, matching what readCardPwd parses.
        fillIntToBytesLittleEndian(amountTotal.toInt(), cardData, 0)
        var hexStr = ConvertTools.bytesToHexString(cardData)
        println("刷卡，writeCardPwd hexStr = $hexStr")
        //在金额之后写入"01"和时间戳
        val currentTimeMillis = System.currentTimeMillis().toString()
        // The range 6..len+7 spans len+2 hex characters, the same length as "01" plus the
        // timestamp, so the string keeps 32 characters. Each decimal digit of the timestamp
        // becomes one nibble.
        hexStr = hexStr.replaceRange(6..currentTimeMillis.length + 7, "01$currentTimeMillis")
        println("刷卡，writeCardPwd 添加时间戳hexStr = $hexStr")
        // The checksum covers the first 30 hex characters (15 bytes) and replaces the last byte.
        val str = hexStr.substring(0, hexStr.length - 2)
        val checkSum = MyHexUtil.makeCheckSum(str)
        println("刷卡，writeCardPwd checkSum = $checkSum")
        hexStr = hexStr.substring(0, hexStr.length - 2) + checkSum
        // The buffer written is a new array built from the edited hex string, not the one filled
        // above.
        cardData = ConvertTools.hexStringToBytes(hexStr)
        var st: Int = usbcard?.cardWriteBlockWithPwd(
            10 * 4 + 1,
            cardData,
            key,
            1
        ) ?: -1

        if (st >= 0) {
            println("刷卡，writeCardPwd 写卡成功后cardData = ${ConvertTools.bytesToHexString(cardData)}")
            // Block 42 receives the same 16 bytes as block 41.
            st = (usbcard?.cardWriteBlockWithPwd(10 * 4 + 2, cardData, key, 1) ?: -1)

            if (st >= 0) {
                // The tip divides the total by 100 to show it in 元, to 2 places.
                updateTip("卡号：$currentCardNum" + "写卡成功" + "\n余额：" + BigDecimalUtil.div(amountTotal, "100", 2) + "元")
                //重置参数，重新启动读卡
                viewModelScope.launch {
                    amount = ""
                    amountTotal = ""
                    currentCardNum = ""
                    currentCardNumHex = ""
                    viewModelScope.launch {
                        // Collectors of cardNumFlow receive an empty string after a successful
                        // write.
                        _cardNumFlow.emit(currentCardNum)
                    }
                    isCanWrite = false
                    isCardDefaultKey = false
                    changeRead(true)
                }
            } else {
                // Block 41 already holds the new total here, but the state is reset as for any
                // other failure.
                updateTip("写卡失败:块2")
                viewModelScope.launch {
                    amount = ""
                    amountTotal = ""
                    isCanWrite = false
                    isCardDefaultKey = false
                    changeRead(true)
                }
            }

        } else {
            updateTip("写卡失败:块1")
            viewModelScope.launch {
                amount = ""
                amountTotal = ""
                isCanWrite = false
                isCardDefaultKey = false
                changeRead(true)
            }
        }
    }

    /**
     * Writes the value least significant byte first into offset..offset+2. Bits above the lowest
     * 24 are dropped.
     */
    private fun fillIntToBytesLittleEndian(value: Int, fillArray: ByteArray, offset: Int) {
        fillArray[offset] = (value and 0xFF).toByte()
        fillArray[offset + 1] = (value shr 8 and 0xFF).toByte()
        fillArray[offset + 2] = (value shr 16 and 0xFF).toByte()
    }

    //切换读卡、写卡
    fun changeRead(isRead: Boolean) {
        // true resumes reading only after a 2-second delay and then closes the current card. false
        // just blocks reading.
        if (isRead) {
            viewModelScope.launch {
                delay(2000)
                isCanRead = true
                closeCard()
            }
        } else {
            //不允许进行读卡
            isCanRead = false
        }
    }

    fun closeCard() {
        usbcard?.closeCard()
    }

    fun stopCard() {
        // stopReadCard is the counterpart of the startReadCard call in initUsbCard.
        usbcard?.stopReadCard()
    }

    /**
     * No replay and no buffer, so a card number emitted while nothing is collecting is lost.
     */
    private val _cardNumFlow = MutableSharedFlow<String>()
    val cardNumFlow: SharedFlow<String> = _cardNumFlow
}
