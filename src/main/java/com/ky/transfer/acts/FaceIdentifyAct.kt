/*
 * Identifies a user by face or by card swipe, then routes to the confirm-info page with the
 * matched user record and a balance. Two camera previews feed one-slot frame queues.
 * FeedFrameThread pairs an RGB frame with an IR frame, runs face detection and queues the
 * detection messages. RecognizeThread recognizes those messages and looks each face token up in
 * ObjectBox. Separately, the card reader callback converts the swiped number to decimal and gets a
 * balance from a server query or from a card block. Both paths end in synchronized lookups that
 * share isGoNext, and a 30 second timer, the back button or onStop ends the page.
 */
package com.ky.transfer.acts

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.elvishew.xlog.XLog
import com.huayi.usbcard.ReadCardApi
import com.ky.transfer.R
import com.ky.transfer.base.BaseActivity
import com.ky.transfer.base.BaseApp
import com.ky.transfer.bean.RoadInfoBean
import com.ky.transfer.databinding.ActFaceIdentifyBinding
import com.ky.transfer.db.ObjectBox
import com.ky.transfer.db.OrganKeyEntity_
import com.ky.transfer.db.UserEntity
import com.ky.transfer.db.UserEntity_
import com.ky.transfer.ks.camera.CameraManager
import com.ky.transfer.ks.camera.CameraPreviewData
import com.ky.transfer.myHttp.MyObserver
import com.ky.transfer.myHttp.ResponseBean
import com.ky.transfer.myHttp.UrlPath
import com.ky.transfer.router.RouterPath
import com.ky.transfer.sys.Contants
import com.ky.transfer.utils.BigDecimalUtil
import com.ky.transfer.utils.CardVerifyUtil
import com.ky.transfer.utils.MyEncryptUtil
import com.ky.transfer.utils.MyHexUtil
import com.ky.transfer.viewModel.FaceIdentifyModel
import com.rxjava.rxlife.lifeOnMain
import com.xiaojinzi.component.impl.Router
import com.xuexiang.xutil.data.ConvertTools
import io.objectbox.query.QueryBuilder
import java.util.concurrent.ArrayBlockingQueue
import kotlinx.coroutines.launch
import mcv.facepass.FacePassException
import mcv.facepass.types.FacePassDetectionResult
import mcv.facepass.types.FacePassImage
import mcv.facepass.types.FacePassRecognitionResult
import rxhttp.RxHttp
import rxhttp.wrapper.utils.GsonUtil

class FaceIdentifyAct : BaseActivity<ActFaceIdentifyBinding>() {

    /**
     * Set once a match has started navigation. A failed lookup resets it to false so a later match
     * can still route.
     */
    private var isGoNext = false //是否即将跳转到下一页

    //人脸部分
    private var mFeedFrameThread: FeedFrameThread? = null//人脸检测图片
    private var mRecognizeThread: RecognizeThread? = null//人脸识别
    /**
     * Detection messages from FeedFrameThread wait here for RecognizeThread. When all 5 slots are
     * full, offer drops the new message instead of blocking the feed loop.
     */
    var mDetectResultQueue = ArrayBlockingQueue<ByteArray>(5)//人脸特征集合
    /**
     * NV21 bytes of the last RGB frame, written by FeedFrameThread. Both routes hand it to
     * setUserHead, so the card path sends whatever frame was stored last, or null if the cameras
     * never ran.
     */
    private var headArray: ByteArray? = null//人脸头像
    private var manager: CameraManager? = null
    private var manager1: CameraManager? = null
    /**
     * One-slot queues: while a frame is waiting, offer from the camera callback fails, so
     * FeedFrameThread gets the oldest unconsumed frame, not the newest. mFeedFrameQueue takes
     * frames from manager (RGB input) and mFeedFrameQueue1 from manager1 (IR input).
     */
    private var mFeedFrameQueue: ArrayBlockingQueue<CameraPreviewData> = ArrayBlockingQueue(1)
    private var mFeedFrameQueue1: ArrayBlockingQueue<CameraPreviewData> = ArrayBlockingQueue(1)
    private var ks_faceRotation: Int = 0
    private var ks_camera_facing_front = true//是否前置摄像头
    /**
     * Fixed at 1, so the branch in FeedFrameThread that queues detection messages always runs.
     */
    private val SDK_MODE = 1//默认camera识别模式
    /**
     * -1 means no face is tracked. goNextByFaceToken sets it, and it is reset when no face is
     * detected or a lookup fails. It is passed to setMessage on those resets and in onDestroy.
     */
    private var trackId: Long = -1 //当前识别trackId

    private val viewModel: FaceIdentifyModel by viewModels()

    //读卡器部分
    private var usbcard: ReadCardApi? = null
    /**
     * Starts true, so the first swipe always queries the server. queryBalance sets it to false
     * when the server has no record or reports failure, and the next swipe then takes the on-card
     * password path.
     */
    private var is4GCard = true//默认为4G卡
    /**
     * Re-entry gate: cleared when a swipe is accepted and set again when each branch ends, so
     * swipes that arrive in between are ignored.
     */
    private var isCanRead = true//刷卡器分布读卡
    private var cardKeyBytes: ByteArray? = null //加密密码
    private var cardBalance = "0" //当前卡数据（余额）
    private var currentCardNumHex = "" //当前卡号16进制
    /**
     * Replaced by CardVerifyUtil.verify in cardVerifyPwd and again in readCardPwd, so the second
     * call receives the first call's output as its input.
     */
    private var key = ByteArray(6)

    private var cardData = ByteArray(16) //卡读取的原始数据
    private var currentCardNum = "" //当前刷卡器读取的卡号
    /**
     * Result of the encrypted block read in the swipe callback; a negative value sends the user
     * back to retry.
     */
    private var cardSt = -1 //返回标识
    private var currentInfo: UserEntity? = null

    override fun getLayoutId(): Int {
        return R.layout.act_face_identify
    }

    override fun initData() {

        // Takes the first stored face-parameter row; with none, it uses the rear camera and
        // rotation 0.
        val faceParams = ObjectBox.boxStFaceParameter.query().build().findFirst()
        ks_camera_facing_front = faceParams?.isFrontCamera ?: false
        ks_faceRotation = faceParams?.cameraPreviewRotation ?: 0
        val mode = if (ks_camera_facing_front) "前置" else "后置"
        XLog.d("摄像头前后置：$mode")

        val local = BaseApp.vm.entityLocal
        // With no local config, or face disabled, the page is card-only: no cameras or worker
        // threads start, and the user head is cleared.
        if (local == null || !local.isFaceEnable) {
            bindingView.layoutFace.visibility = View.INVISIBLE
            bindingView.ivOnlyCard.visibility = View.VISIBLE
            BaseApp.vm.setUserHead(null)
            initUsbCard()
        } else {
            bindingView.layoutFace.visibility = View.VISIBLE
            bindingView.ivOnlyCard.visibility = View.INVISIBLE
            initCamera()
            //延迟初始化读卡器
            baseHandler.postDelayed({ initUsbCard() }, 2000)


        }


        //30秒未做出判定自动结束该页面
        baseHandler.postDelayed({
            // Fires 30000 ms after initData whatever the progress. Finishing leads to onStop,
            // which stops the threads, the cameras and the reader.
            this.finish()
        }, 30000)


    }

    override fun initListener() {
        bindingView.layoutTop.ivBack.setOnClickListener {
            this.finish()
        }
    }

    override fun initLifecycle() {
        super.initLifecycle()
        lifecycleScope.launch {
            // These collectors run only while the page is STARTED; repeatOnLifecycle cancels them
            // on stop and relaunches them on start.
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
                    // Tip text comes from viewModel.setText, which the card callback, the HTTP
                    // callbacks and RecognizeThread all call.
                    viewModel.tipState.collect {
                        bindingView.tvTips.text = it
                    }
                }
            }
        }
    }

    private fun initCamera() {
        //初始化camera模式
        if (manager == null) {
            manager = CameraManager()
            manager?.setPreviewDisplay(bindingView.preview)
            manager?.setListener(object : CameraManager.CameraListener {
                override fun onPictureTaken(cameraPreviewData: CameraPreviewData?) {
                    // offer returns false while the previous frame is still unconsumed, so the new
                    // frame is dropped without notice.
                    mFeedFrameQueue.offer(cameraPreviewData!!)
                }
            })
            manager?.open(windowManager, ks_camera_facing_front, Contants.camera_width, Contants.camera_height)
        }
        if (manager1 == null) {
            manager1 = CameraManager()
            manager1?.setPreviewDisplay(bindingView.preview1)
            manager1?.setListener(object : CameraManager.CameraListener {
                override fun onPictureTaken(cameraPreviewData: CameraPreviewData?) {
                    mFeedFrameQueue1.offer(cameraPreviewData!!)
                }
            })
            // manager1 opens the camera facing opposite to manager; its frames become the IR image
            // in FeedFrameThread.
            manager1?.open(windowManager, !ks_camera_facing_front, Contants.camera_width, Contants.camera_height)
        }
        mRecognizeThread = RecognizeThread()
        mRecognizeThread!!.start()
        //人脸检测图片
        mFeedFrameThread = FeedFrameThread()
        mFeedFrameThread!!.start()
    }

    private fun initUsbCard() {
        // Looks up this organ's card key case-insensitively. If no row exists, organInfo is null
        // and the swipe branch skips the encrypted block check.
        val organInfo = ObjectBox.boxOrganKey.query().equal(OrganKeyEntity_.organId, BaseApp.organId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst()
        val key = organInfo?.cardKey ?: ""
        //密钥解密
        val decrypt = MyEncryptUtil.decrypt(key)
        XLog.d("解密密钥完成")
        cardKeyBytes = MyHexUtil.hexStringToBytes(MyHexUtil.str2HexStr(decrypt))
        val isExist = ReadCardApi.isExist(me)
        val existText = if (isExist) "存在" else "不存在"
        XLog.d("读卡器$existText")
        // The callback branches on state codes: 10000 and 10001 are only logged, 10002 carries the
        // swiped card number in message, and any other code is logged as an error.
        usbcard = ReadCardApi(me) { state, extra, message ->
            when (state) {
                10000 -> {
                    XLog.i("刷卡,初始化读卡器成功：$message")
                }
                10001 -> {
                    XLog.w("刷卡,初始化读卡器失败：$message")
                }
                10002 -> {
                    // return@ReadCardApi leaves only this callback invocation, dropping the swipe
                    // while an earlier one is still being handled.
                    if (!isCanRead) return@ReadCardApi
                    isCanRead = false
                    usbcard?.cardBeep(200)
                    // Spaces are stripped before hex2Decimal, which also stores the byte-reversed
                    // hex in currentCardNumHex for the password path.
                    currentCardNum = message?.replace(" ", "")?.let { hex2Decimal(it) }.toString()
                    XLog.d("刷卡,读取到的卡号:$currentCardNum")
                    XLog.d("cardData.size = ${cardData.size}，cardKeyBytes.size = ${cardKeyBytes?.size}")
                    if (cardKeyBytes != null && (organInfo?.cardKey?.isNotEmpty() == true)) {
                        // Reads block 8 into cardData with the organ key. A non-negative result is
                        // taken as a valid card; cardData is overwritten by the later block read
                        // in readCardPwd.
                        cardSt = usbcard?.cardReadBlockWithPwd(8, cardData, cardKeyBytes, 1) ?: -1
                        println("刷卡,加密验证结果cardSt = $cardSt")
                        if (cardSt >= 0) { //读取加密卡
                            if (is4GCard) {
                                queryBalance()
                            } else {
                                cardVerifyPwd()
                            }
                        } else {
                            // A failed key check re-enables reading at once so the user can swipe
                            // again.
                            viewModel.setText("无效卡，请重试")
                            isCanRead = true
                        }

                    } else {
                        // Without a stored organ key, the encrypted check is skipped and the card
                        // goes straight to the balance path chosen by is4GCard.
                        if (is4GCard) {
                            queryBalance()
                        } else {
                            println("刷卡,不加密验证非4G")
                            cardVerifyPwd()
                        }

                    }
                    // Runs as soon as queryBalance has started its request, before any response;
                    // onFinish closes the card again when the request ends.
                    usbcard?.closeCard()
                }
                else -> {
                    XLog.e("刷卡，回调失败")
                }
            }
        }
        usbcard?.startReadCard()
    }

    //把16进制转换为10进制
    private fun hex2Decimal(hex: String): String {
        // Reverses the byte order of the hex string two characters at a time, parses the result as
        // base 16 and left-pads the decimal to 10 digits. Example: "01020000" reverses to
        // "00000201", which is 513, returned as "0000000513". The reversal runs only for
        // even-length input, and the reversed text is kept in currentCardNumHex.
        val reverseHex = StringBuilder()
        if (hex.length % 2 == 0) {
            for (num in 0 until hex.length / 2) {
                reverseHex.append(hex.substring(hex.length - (num + 1) * 2, hex.length - num * 2))
            }
        }
        currentCardNumHex = reverseHex.toString()
        val decimal = currentCardNumHex.toLong(16).toString()
        XLog.d("刷卡，原卡号：$decimal")
        return if (decimal.length < 10) {
            decimal.padStart(10, '0')
        } else {
            decimal
        }
    }

    /**
     * 停止读卡
     * */
    private fun stopReadCard() {
        // Called from both card branches after goNextByCard, and from onStop.
        usbcard?.closeCard()
        usbcard?.stopReadCard()
        currentCardNum = ""
    }

    /**
     * 卡密码校验
     * */
    private fun cardVerifyPwd() {
        // Derives the key from its previous value and the reversed card-number bytes, then
        // verifies it with CardVerifyUtil.cardSec. A negative status means the card is rejected.
        key = CardVerifyUtil.verify(key, MyHexUtil.hexStringToBytes(currentCardNumHex))
        val cardVerifyPwd = usbcard?.cardverifyPwd(key, CardVerifyUtil.cardSec, 1) ?: -1
        println("刷卡，cardVerifyPwd：st = $cardVerifyPwd")
        if (cardVerifyPwd >= 0) {
            readCardPwd()
        } else {
            viewModel.setText("无效卡，请重试")
            isCanRead = true
        }
    }

    /**
     * 读卡数据
     * */
    private fun readCardPwd() {
        // verify runs again on the key that cardVerifyPwd produced, and the result is used to read
        // block 41 into cardData.
        key = CardVerifyUtil.verify(key, MyHexUtil.hexStringToBytes(currentCardNumHex))
        println("刷卡，当前密钥已生成")
        val result = usbcard?.cardReadBlockWithPwd(41, cardData, key, 1) ?: -1
        if (result >= 0) {
            val hexStr = ConvertTools.bytesToHexString(cardData)
            println("刷卡，读卡成功hexStr：$hexStr")
            //字节翻转、计算当前余额
            val balance1 = hexStr.substring(4, 6)
            val balance2 = hexStr.substring(2, 4)
            val balance3 = hexStr.substring(0, 2)
            cardBalance = (balance1 + balance2 + balance3).toInt(16).toString()
            // goNextByCard must run before stopReadCard, because stopReadCard clears the
            // currentCardNum that the lookup matches on.
            goNextByCard()
            stopReadCard()
        } else {
            viewModel.setText("读取水卡数据失败")
        }
        // Reset on both outcomes, including after a route has started.
        isCanRead = true
    }

    /**
     * 查询当前余额
     * */
    private fun queryBalance() {
        // Asks the server for the card's account by organ id and physical card number. lifeOnMain
        // delivers the results on the main thread, bound to this page's lifecycle.
        RxHttp.postJson(UrlPath.infoTpiRoadInfo)
            .add("organId", BaseApp.vm.entityEquipment?.organId ?: "")
            .add("cardPhysicalId", currentCardNum)
            .toObservableResultForResp(RoadInfoBean::class.java)
            .lifeOnMain(me).subscribe(object : MyObserver<ResponseBean<RoadInfoBean>>() {

                override fun onSuccess(data: ResponseBean<RoadInfoBean>) {
                    if (data.success) {
                        // A successful reply with no data only marks the card as non-4G; nothing
                        // else happens on this swipe, and the next swipe takes the cardVerifyPwd
                        // route.
                        if (data.data == null) {
                            //非4G卡
                            is4GCard = false
                        } else {
                            //4G卡
                            is4GCard = true
                            //余额查询
                            cardBalance = BigDecimalUtil.mul(data.data?.realMoney ?: "0", "100", 0)
                            goNextByCard()
                            stopReadCard()
                        }
                    } else {
                        is4GCard = false
                    }
                }

                override fun onFail(errMessage: String) {
                    // Any failure reported through MyObserver is treated like an unknown card, so
                    // the next swipe tries the on-card path.
                    is4GCard = false
                }

                override fun onFinish() {
                    super.onFinish()
                    // Reading is re-enabled here rather than in onSuccess or onFail.
                    isCanRead = true
                    usbcard?.closeCard()
                }
            })
    }

    /**
     * 根据水卡卡号，查询该用户信息
     * */
    @Synchronized
    private fun goNextByCard() {
        //查询该用户信息
        currentInfo = ObjectBox.boxUser.query().equal(UserEntity_.cardNumber, currentCardNum, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst()
        println("查询到的用户信息:$currentInfo")
        // Card numbers match case-insensitively, and findFirst takes one user when several share a
        // number. A miss clears isGoNext and sets the tip; re-enabling reading is left to the
        // caller.
        if (currentInfo == null) {
            viewModel.setText("未查询到用户")
            isGoNext = false
        } else {
            // The card and face paths share this flag. A match that arrives while it is set is
            // ignored, so the page routes once.
            if (isGoNext) {
                return
            }
            isGoNext = true
            BaseApp.vm.setUserHead(headArray)
            // Sends the user as JSON along with cardBalance. The page finishes in the forward
            // callback.
            Router.with(me).hostAndPath(RouterPath.app_confirmInfo)
                .putString("data", GsonUtil.toJson(currentInfo) ?: "")
                .putString("chargeType", "2")//刷卡
                .putString("balance", cardBalance)//卡余额
                .forward { finish() }
        }
    }

    /**
     * 根据人脸faceToken，查询该用户信息
     * */
    @Synchronized
    private fun goNextByFaceToken(trackId: Long, faceToken: ByteArray, startTime: Long) {
        // Runs on RecognizeThread, not on the main thread, so it and goNextByCard (main thread)
        // take turns on isGoNext and currentInfo. startTime is not read.
        if (faceToken.size == 0) return

        try {
            this.trackId = trackId
            // Face tokens are matched as raw bytes against ksFaceToken, and findFirst takes one
            // user.
            currentInfo = ObjectBox.boxUser.query().equal(UserEntity_.ksFaceToken, faceToken).build().findFirst()
            if (currentInfo == null) {
                // On a miss, trackId is reset and the same id is passed to setMessage with 0, as
                // when no face is detected.
                this.trackId = -1 //重置
                BaseApp.mFacePassHandler?.setMessage(trackId, 0)
                viewModel.setText("识别失败，人脸未录入")
                isGoNext = false
            } else {
                if (isGoNext) {
                    return
                }
                isGoNext = true
                BaseApp.vm.setUserHead(headArray)
                // Here cardBalance is still "0" unless a card read earlier on this page has set
                // it.
                Router.with(me).hostAndPath(RouterPath.app_confirmInfo)
                    .putString("data", GsonUtil.toJson(currentInfo) ?: "")
                    .putString("chargeType", "1")//人脸
                    .putString("balance", cardBalance)//卡余额
                    .forward { finish() }
            }
        } catch (e: FacePassException) {
            e.printStackTrace()
        }
    }


    /**
     * Blocks on mDetectResultQueue and recognizes each detection message against the local group.
     * A result in state 0 goes to goNextByFaceToken; while the group does not exist, messages are
     * consumed and dropped.
     */
    private inner class RecognizeThread : Thread() {
        override fun run() {
            super.run()
            while (!isInterrupt) {//isInterrupt变量  可以终止
                try {
                    val feedArray = mDetectResultQueue.take()
                    val recognizeTime = System.currentTimeMillis()
                    val groupExist = BaseApp.isLocalGroupExist()
                    if (groupExist) {
                        val result: Array<FacePassRecognitionResult>?
                        try {
                            result = BaseApp.mFacePassHandler?.recognize(Contants.KS_Group_Name, feedArray)
                            // A null or empty result sets the tip, and the loop waits for the next
                            // message.
                            if (result == null || result.isEmpty()) {
                                viewModel.setText("识别失败，人脸匹配失败")
                                continue
                            }
                            for (i in result.indices) {
                                // State 0 leads to a lookup, 1 is ignored, 2 and 3 show a retry
                                // tip, and any other value does nothing.
                                when (result[i].recognitionState) {
                                    1 -> {
                                    }
                                    0 -> {
                                        goNextByFaceToken(result[i].trackId, result[i].faceToken, recognizeTime)
                                    }
                                    2,
                                    3,
                                    -> {
                                        viewModel.setText("识别失败，请移出取景框再试")
                                    }
                                }
                            }
                        } catch (e: FacePassException) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Checked at the top of each loop. onStop sets it before interrupt, so once the interrupt
         * wakes take() the loop ends.
         */
        var isInterrupt = false
        override fun interrupt() {
            isInterrupt = true
            super.interrupt()
        }
    }

    /**
     * 人脸检测图片
     */
    private inner class FeedFrameThread : Thread() {
        override fun run() {
            // Each pass takes one RGB frame and then one IR frame, blocking on each queue in turn,
            // so the two frames may come from different moments. An interrupt while waiting
            // restarts the loop, which then sees isInterrupt.
            while (!isInterrupt) {
                var rgbaCameraPreviewData: CameraPreviewData? = null
                var irCameraPreviewData: CameraPreviewData? = null
                try {
                    rgbaCameraPreviewData = mFeedFrameQueue.take()
                    irCameraPreviewData = mFeedFrameQueue1.take()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    continue
                }
                // Without the SDK handler the frames are still consumed, and when face is disabled
                // the RGB frame becomes the user head.
                if (BaseApp.mFacePassHandler == null) {
                    if (BaseApp.vm.entityLocal?.isFaceEnable == false) {
                        BaseApp.vm.setUserHead(rgbaCameraPreviewData?.nv21Data)
                    }
                    continue
                }
                val faceSDKRGBAImage = try {
                    // Both images use ks_faceRotation, and a FacePassException while building
                    // either one skips the pair.
                    FacePassImage(rgbaCameraPreviewData?.nv21Data, rgbaCameraPreviewData?.width ?: 0, rgbaCameraPreviewData?.height ?: 0, ks_faceRotation, 0)
                } catch (e: FacePassException) {
                    e.printStackTrace()
                    continue
                }
                headArray = rgbaCameraPreviewData?.nv21Data

                val faceSDKIrImage = try {
                    FacePassImage(irCameraPreviewData?.nv21Data, irCameraPreviewData?.width ?: 0, irCameraPreviewData?.height ?: 0, ks_faceRotation, 0)
                } catch (e: FacePassException) {
                    e.printStackTrace()
                    continue
                }
                var detectResult: FacePassDetectionResult? = null
                try {
                    detectResult = BaseApp.mFacePassHandler?.feedFrameRGBIR(faceSDKRGBAImage, faceSDKIrImage)
                } catch (e: FacePassException) {
                    e.printStackTrace()
                }
                // A missing or empty face list resets trackId. A detection message can still be
                // queued below when faceList is empty but message is not.
                if (detectResult?.faceList == null || detectResult.faceList.isEmpty()) {
                    trackId = -1 //未检测到人脸时，重置
                    BaseApp.mFacePassHandler?.setMessage(trackId, 0)
                }
                if (SDK_MODE == 1) {
                    // Only non-empty messages are offered, and headArray is refreshed to the frame
                    // that produced them.
                    if (detectResult != null && detectResult.message.isNotEmpty()) {
                        headArray = rgbaCameraPreviewData?.nv21Data
                        mDetectResultQueue.offer(detectResult.message)//加入bytearry的detectResult
                    }
                }
            }
        }

        var isInterrupt = false
        override fun interrupt() {
            isInterrupt = true
            super.interrupt()
        }
    }

    override fun onStop() {
        super.onStop()
        // Clears the queues, then sets both stop flags before interrupting, so threads blocked in
        // take() wake and exit. Cameras and the reader are released last.
        mFeedFrameQueue.clear()
        mFeedFrameQueue1.clear()
        mDetectResultQueue.clear()
        mRecognizeThread?.isInterrupt = true
        mFeedFrameThread?.isInterrupt = true
        mRecognizeThread?.interrupt()
        mFeedFrameThread?.interrupt()
        manager?.release()
        manager1?.release()
        stopReadCard()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes the last trackId to setMessage with 0, as the other resets do.
        BaseApp.mFacePassHandler?.setMessage(trackId, 0)
    }
}
