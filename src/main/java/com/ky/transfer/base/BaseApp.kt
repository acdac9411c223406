/*
 * Bootstraps the whole process when Android creates the Application: routing, screen adaptation,
 * utilities, crash reporting, logging, the ObjectBox database, HTTP, a process-wide GlobalModel, a
 * 20-second clock tick, image loading and a size-rolled runtime log printer. The companion object
 * holds state that other code reads statically, so onCreate must have run before context, vm,
 * config or printRunningLog are touched. Face recognition runs as a chain: checkKsAuth either
 * finds the device already authorized or runs certification (asset licence plus an activation code
 * from readExternal) and authDevice. Either path ends in initFaceHandler, which builds the handler
 * on a worker thread and then calls checkGroup to make sure the local face group exists. Named
 * text logs are written through per-name FilePrinters cached in two maps.
 */
package com.ky.transfer.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.ViewModelProvider

import coil.Coil
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder

import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.elvishew.xlog.flattener.ClassicFlattener
import com.elvishew.xlog.flattener.PatternFlattener
import com.elvishew.xlog.interceptor.BlacklistTagsFilterInterceptor
import com.elvishew.xlog.printer.AndroidPrinter
import com.elvishew.xlog.printer.ConsolePrinter
import com.elvishew.xlog.printer.Printer
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.BackupStrategy2
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy
import com.elvishew.xlog.printer.file.clean.NeverCleanStrategy
import com.elvishew.xlog.printer.file.naming.ChangelessFileNameGenerator
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator
import com.elvishew.xlog.printer.file.naming.FileNameGenerator
import com.huayi.hgt.hyznjar.CustomAPI
import com.ky.transfer.db.ObjectBox
import com.ky.transfer.sys.Contants
import com.ky.transfer.viewModel.GlobalModel
import com.qiniu.android.storage.UploadManager
import com.dortevo.AuthApi.AuthApi
import com.tencent.bugly.crashreport.CrashReport
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.Config
import com.xuexiang.xui.widget.toast.XToast
import com.xuexiang.xutil.XUtil
import com.xuexiang.xutil.data.DateUtils
import com.xuexiang.xutil.file.FileIOUtils
import com.xuexiang.xutil.file.FileUtils
import com.xuexiang.xutil.resource.ResourceUtils

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import mcv.facepass.FacePassException
import mcv.facepass.FacePassHandler
import mcv.facepass.types.FacePassConfig
import mcv.facepass.types.FacePassModel
import mcv.facepass.types.FacePassPose

import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener

import okhttp3.OkHttpClient

import rxhttp.RxHttpPlugins
import rxhttp.wrapper.converter.GsonConverter

/**
 * Must be registered as the application class so that onCreate runs before any companion member
 * that depends on mContext, vm or xlogRunningFilePrinter.
 */
class BaseApp : Application() {

    /**
     * Static, process-wide state and helpers; most members assume BaseApp.onCreate has already
     * run.
     */
    companion object {
        //app内文件存放目录
        const val dir_app = "/app/"

        //crash日志
        const val dir_crash = "/Crashes/"

        //方法是否已校验可执行
        private var isRuned = false

        /**
         * Stays null until the worker thread in initFaceHandler constructs it, and also if
         * construction throws. Callers must check for null; checkGroup and createGroup return
         * early while it is null.
         */
        var mFacePassHandler: FacePassHandler? = null

        /**
         * Written by checkGroup and createGroup; it is only true once the group named
         * Contants.KS_Group_Name has been found among the local groups or has just been created.
         */
        private var isLocalGroupExist = false

        /**
         * Created anew in checkKsAuth and then reused by certification for authDevice.
         */
        private var authApi: AuthApi? = null
        /**
         * Assigned on the initFaceHandler worker thread; reading it before that thread gets this
         * far throws UninitializedPropertyAccessException.
         */
        lateinit var config: FacePassConfig

        /**
         * Assigned in onCreate; certification writes the face-enable flag through it.
         */
        lateinit var vm: GlobalModel
        /**
         * Bound to the main looper, so work posted here runs on the UI thread; the 20-second tick
         * and the authorization failure toast both go through it.
         */
        val baseAppHandler = Handler(Looper.getMainLooper())

        /**
         * Assigned at the end of onCreate; using it earlier throws.
         */
        lateinit var uploadManager: UploadManager

        //图片，七牛云用的token
        var qniu_token = ""

        //日志文件上传时，用的token
        var qniu_token_log = ""
        /**
         * Read when each RxHttp request is assembled (see initRxHttp), so a new value applies to
         * every request built after the assignment.
         */
        var deviceToken = ""
        var organId = ""
        /**
         * Built in onCreate; printRunningLog throws if it is called before then.
         */
        private lateinit var xlogRunningFilePrinter: Printer
        /**
         * Keyed by log name. Kotlin's getOrPut on a ConcurrentMap stores through putIfAbsent, so
         * if two threads race only one printer per name is kept.
         */
        private val filePrinters = ConcurrentHashMap<String, Printer>()
        /**
         * Separate from filePrinters so that the same log name can have a never-clean printer;
         * both helpers generate the same file name pattern in the same Log folder.
         */
        private val neverCleanFilePrinters = ConcurrentHashMap<String, Printer>()

        /**
         * Set as the first statement of onCreate, before any init call that may reach the static
         * context.
         */
        private lateinit var mContext: BaseApp

        /**
         * Exposed as a static getter for Java callers; it throws until onCreate has assigned
         * mContext.
         */
        @JvmStatic
        val context: Context
            get() = mContext


        /**
         * Checks initialization instead of reading context, so it returns an empty string rather
         * than throwing when used before onCreate; afterwards it is the app-private files folder
         * plus "face/".
         */
        val faceDir: String
            get() = if (!::mContext.isInitialized) {
                ""
            } else {
                "${context.filesDir}/face/"
            }

        /**
         * Builds the path by plain concatenation, so dir needs leading and trailing slashes; for
         * example "/logs/" gives "<external cache>/logs/". Returns null when the directory cannot
         * be created, and onCreate passes that result straight to FilePrinter.Builder.
         */
        fun getCacheDir(dir: String): String? {
            return if (FileUtils.createOrExistsDir(XUtil.getContext().externalCacheDir?.absolutePath + dir)) {
                XUtil.getContext().externalCacheDir?.absolutePath + dir
            } else {
                null
            }
        }

        /**
         * Each call goes through XLog.printers(...), which builds a one-off logger that writes
         * only to this name's file, not to logcat. Level 0 is debug, 1 info and 2 error; 3 prints
         * msg.toString() as JSON without a border. Any other level logs nothing, but the printer
         * is still created and cached.
         */
        fun printLogToFile(logName: String = "日志", msg: Any, level: Int = 0) {
            // One printer per log name is built on the first call and kept, as each holds a worker
            // thread and an open file; its file name is generated for each log, so it follows the
            // current day.
            val printer = filePrinters.getOrPut(logName) { FilePrinter.Builder(XUtil.getContext().getExternalFilesDir("Log")?.absolutePath)
                    .fileNameGenerator(object : FileNameGenerator {
                        override fun isFileNameChangeable() = true
                        // The name comes from the wall clock through DateUtils, not from the
                        // timestamp argument; for log name "日志" it is "日志_yyyyMMdd.txt" with that
                        // day's digits. Old files are deleted once they are 432000000 ms (5 days)
                        // past their last modification.
                        override fun generateFileName(logLevel: Int, timestamp: Long) =
                                    logName +
                                            "_" +
                                            DateUtils.getNowString(
                                                    SimpleDateFormat(
                                                            "yyyyMMdd", Locale.CHINESE
                                                    )
                                            ) +
                                            ".txt"
                    })
                    .backupStrategy(NeverBackupStrategy())
                    .cleanStrategy(FileLastModifiedCleanStrategy(432000000))
                    .flattener(ClassicFlattener())
                    .build() }
            when (level) {
                0 -> XLog.printers(printer).d(msg)
                1 -> XLog.printers(printer).i(msg)
                2 -> XLog.printers(printer).e(msg)
                3 -> XLog.disableBorder().printers(printer).json(msg.toString())
            }
        }

        /**
         * Same as printLogToFile, including the level mapping and daily file name, except that
         * NeverCleanStrategy keeps its files indefinitely.
         */
        fun printLogToFileNeverClean(logName: String = "日志", msg: Any, level: Int = 0) {
            val printer = neverCleanFilePrinters.getOrPut(logName) { FilePrinter.Builder(XUtil.getContext().getExternalFilesDir("Log")?.absolutePath)
                    .fileNameGenerator(object : FileNameGenerator {
                        override fun isFileNameChangeable() = true
                        override fun generateFileName(logLevel: Int, timestamp: Long) =
                                    logName +
                                            "_" +
                                            DateUtils.getNowString(
                                                    SimpleDateFormat(
                                                            "yyyyMMdd", Locale.CHINESE
                                                    )
                                            ) +
                                            ".txt"
                    })
                    .backupStrategy(NeverBackupStrategy())
                    .cleanStrategy(NeverCleanStrategy())
                    .flattener(ClassicFlattener())
                    .build() }
            when (level) {
                0 -> XLog.printers(printer).d(msg)
                1 -> XLog.printers(printer).i(msg)
                2 -> XLog.printers(printer).e(msg)
                3 -> XLog.disableBorder().printers(printer).json(msg.toString())
            }
        }

        fun isLocalGroupExist() = isLocalGroupExist
        fun setLocalGroupExist(state: Boolean) {
            isLocalGroupExist = state
        }

        /** 校验，并初始化人脸识别sdk
         * @param content  激活码
         * */
        fun checkKsAuth(content: String) {
            // isRuned is set before authorization is attempted, so only the first call in the
            // process does any work; later calls, including those after a failed first attempt,
            // only log and return.
            if (isRuned) {
                XLog.d("执行过checkKsAuth()")
                return
            } else {
                isRuned = true
            }
            authApi = AuthApi()
            // A true authCheck means the device is already authorized, so the SDK is initialized
            // directly and the activation code passed in is not used.
            if (authApi?.authCheck(context) == true) {
                XLog.i("旷视人脸已授权认证")
                FacePassHandler.initSDK(
                        context.applicationContext
                )
                initFaceHandler()
            } else {
                XLog.i("旷视人脸未授权认证")
                certification(content)
            }

        }

        /**
         * The licence comes from a bundled asset and the code from readExternal. If either is
         * empty, face recognition is switched off in the local entity and persisted, and
         * initFaceHandler is not reached.
         */
        private fun certification(content: String) {
            val licence = ResourceUtils.readStringFromAssert("CBG_Android_Face_Reco---36500-Formal-two-stage.cert")
            val code = readExternal("旷视人脸激活码(不要删).txt", content)
            if (licence.isEmpty() || code.isEmpty()) {
                vm.entityLocal?.isFaceEnable = false
                ObjectBox.putLocalEntity(vm.entityLocal)
            } else {
                // The result arrives through the callback; a null response or any non-zero
                // errorCode counts as failure, and only success goes on to initialize the SDK and
                // build the handler.
                authApi?.authDevice(
                        context.applicationContext, licence, code
                ) { response ->
                    if (response == null || response.errorCode != 0) {
                        XLog.e(
                                "人脸SDK认证失败，errorCode:${response?.errorCode},msg:${response?.errorMessage}"
                        )
                        printLogToFile(
                                "旷视人脸记录日志",
                                "人脸SDK认证失败，errorCode:${response?.errorCode},msg:${response?.errorMessage},时间：${DateUtils.getNowDate()}", 3
                        )
                        // The toast is posted to the main-looper handler so that it is shown on
                        // the UI thread whatever thread runs the callback.
                        baseAppHandler.post {
                            XToast.error(
                                    context,
                                    "人脸SDK认证失败，errorCode:${response?.errorCode},msg:${response?.errorMessage}"
                            ).show()
                        }
                    } else {
                        XLog.d("认证成功")
                        FacePassHandler.initSDK(
                                context.applicationContext
                        )
                        initFaceHandler()
                    }

                }
            }
        }

        /**
         * 读取激活码，若不存在，则写入code，并返回code
         * 若存在，则返回激活码
         * code:服务器返回的激活码
         */
        private fun readExternal(filename: String, content: String): String {
            // A code already stored in the file wins over content: if the file holds "A" and
            // content is "B", it returns "A" and leaves the file unchanged. It returns an empty
            // string when external storage is not mounted, when both the file and content are
            // empty, or when writing fails.
            var getCode = ""
            val state = Environment.getExternalStorageState()
            if (Environment.MEDIA_MOUNTED == state) {
                val sdDir: File?
                XLog.d("----------执行文件逻辑----------")
                sdDir = Environment.getExternalStorageDirectory() //取得sdcard文件路径
                val path = sdDir.absolutePath + File.separator + filename
                //通过FileUtil判断文件是否存在
                val file = FileUtils.isFileNotExistCreate(path)
                if (FileUtils.isFileExists(file)) {
                    XLog.d("----------执行文件存在逻辑----------")
                    //不为空，则读取文件中的code
                    getCode = FileIOUtils.readFile2String(file)!!
                    if (getCode.isEmpty()) {
                        XLog.d("没有读取到的code")
                        if (content.isNotEmpty()) {
                            //将服务器返回的code，写入到文件中
                            val writeSuccess = FileIOUtils.writeFileFromString(path, content)
                            XLog.d("----------writeSuccess = $writeSuccess----------")
                            if (writeSuccess) {
                                XLog.d("文件存在 -----> 写入成功")
                                // After a successful write the file is read again, so the returned
                                // value is what actually ended up on disk.
                                getCode = FileIOUtils.readFile2String(file)!!
                                XLog.d("读取的文件内容:$getCode")
                            } else {
                                XLog.e("激活码写入文件失败")
                            }
                        }
                    } else {
                        XLog.d("读取到code:$getCode")
                    }
                } else {
                    XLog.d("----------执行文件不存在逻辑----------")
                    val file2 = FileUtils.getFileByPath(path)
                    XLog.d("----------file2地址 = ${file2?.absolutePath}----------")
                    // createNewFile returns false if the file already exists, which also sends
                    // control to the creation-failure log.
                    if (file2 != null && file2.createNewFile()) {
                        if (content.isNotEmpty()) {
                            //不为空，则将服务器返回的code写入到文件中并返回
                            val writeSuccess = FileIOUtils.writeFileFromString(path, content)
                            XLog.d("----------writeSuccess = $writeSuccess----------")
                            if (writeSuccess) {
                                //将服务器返回的code直接返回
                                getCode = content
                            } else {
                                XLog.e("激活码写入文件失败")
                            }
                        }
                    } else {
                        XLog.e("文件创建失败")
                    }
                }
            }
            return getCode
        }

        /**
         * Each call starts a new thread, which polls isAvailable every 500 ms with no timeout, so
         * the thread blocks until the SDK reports it is ready. config and mFacePassHandler are
         * then assigned from that thread, not from the caller.
         */
        fun initFaceHandler() {
            object : Thread() {
                override fun run() {
                    super.run()
                    while (!FacePassHandler.isAvailable()) {
                        try {
                            sleep(500)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }
                    XLog.d("start to build FacePassHandler")
                    try {
                        // A FacePassException from any model load or from the handler constructor
                        // jumps to the catch, skipping the remaining setup and checkGroup.
                        config = FacePassConfig()
                        //pose and blur
                        config.poseBlurModel =
                                FacePassModel.initModel(
                                        context.applicationContext.assets,
                                        "attr.pose_blur.arm.190630.bin"
                                )

                        //liveness
                        config.livenessModel =
                                FacePassModel.initModel(
                                        context.applicationContext.assets,
                                        "liveness.CPU.rgb.G.bin"
                                )

                        //liveness
                        config.rgbIrLivenessModel =
                                FacePassModel.initModel(
                                        context.applicationContext.assets,
                                        "liveness.CPU.rgbir.G.bin"
                                )
                        config.searchModel =
                                FacePassModel.initModel(
                                        context.applicationContext.assets,
                                        "feat2.arm.J2.v1.0_1core.bin"
                                )
                        config.detectModel =
                                FacePassModel.initModel(context.applicationContext.assets, "detector.arm.G.bin")
                        config.detectRectModel = FacePassModel.initModel(
                                context.applicationContext.assets,
                                "detector_rect.arm.G.bin"
                        )
                        config.landmarkModel =
                                FacePassModel.initModel(context.applicationContext.assets, "pf.lmk.arm.E.bin")
                        config.rcAttributeModel =
                                FacePassModel.initModel(context.applicationContext.assets, "attr.RC.arm.F.bin")
                        config.occlusionFilterModel =
                                FacePassModel.initModel(
                                        context.applicationContext.assets,
                                        "attr.occlusion.arm.20201209.bin"
                                )
                        // Uses the first stored StFaceParameter row; when there is none, the
                        // defaults apply: search threshold 70, liveness threshold 55 and minimum
                        // face size 150.
                        val param = ObjectBox.boxStFaceParameter
                                .query()
                                .build()
                                .findFirst()


                        //人脸属性和遮挡检测
                        config.rcAttributeAndOcclusionMode = 1
                        //人脸识别分数
                        config.searchThreshold = param?.searchThreshold ?: 70F

                        //活体阈值
                        config.livenessThreshold = param?.livenessThreshold ?: 55F
                        // Only RGB liveness is active; the RGB-IR model is loaded above but its
                        // check is disabled here.
                        config.livenessEnabled = true
                        config.rgbIrLivenessEnabled = false

                        //人脸角度筛选, 在addFace/search等需要进行人脸质量检测的函数中使用该阀值
                        config.poseThreshold = FacePassPose(35F, 35F, 35F)
                        config.blurThreshold = 0.7F
                        config.lowBrightnessThreshold = 30F
                        config.highBrightnessThreshold = 210F
                        config.brightnessSTDThreshold = 80F
                        config.faceMinThreshold = param?.faceMinThreshold ?: 150
                        config.retryCount = 10

                        //Recognize smile
                        config.smileEnabled = false
                        // 多脸拒识
                        config.maxFaceEnabled = true
                            // Points at the app-specific Downloads folder, or an empty string when
                            // external files are unavailable.
                            config.fileRootPath =context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath?:""
                        //人脸识别对比阈值优化
                        config.edgefacecompThreshold = 0.9F

                            // The add-face config is read from the new handler, adjusted and
                            // written back. It is stricter on brightness than recognition (floor
                            // 70 against 30, spread 60 against 80) and uses occlusion mode 2
                            // instead of 1; the safe-call chain skips all of it if the handler is
                            // null.
                            mFacePassHandler = FacePassHandler(config)
                            val addFaceConfig = mFacePassHandler?.addFaceConfig
                            addFaceConfig?.poseThreshold?.pitch = 35F
                            addFaceConfig?.poseThreshold?.roll = 35F
                            addFaceConfig?.poseThreshold?.yaw = 35F
                            addFaceConfig?.blurThreshold = 0.7F
                            addFaceConfig?.lowBrightnessThreshold = 70F
                            addFaceConfig?.highBrightnessThreshold = 220F
                            addFaceConfig?.brightnessSTDThreshold = 60F
                            addFaceConfig?.faceMinThreshold = param?.faceMinThreshold ?: 150
                            addFaceConfig?.rcAttributeAndOcclusionMode = 2
                            mFacePassHandler?.setAddFaceConfig(addFaceConfig)
                            // Runs last on the worker thread, so isLocalGroupExist only becomes
                            // meaningful once the handler exists.
                            checkGroup()

                    } catch (e: FacePassException) {
                        e.printStackTrace()
                        XLog.e("FacePassHandler is null")
                    }
                }
            }.start()
        }

        /**
         * Resets the flag to false before each scan, then sets it true if any local group name
         * equals Contants.KS_Group_Name. Only an empty or null group list leads to createGroup.
         */
        fun checkGroup() {
            if (mFacePassHandler == null) {
                return
            }
            try {
                val groups = mFacePassHandler?.localGroups
                setLocalGroupExist(false)
                if (groups == null || groups.isEmpty()) {
                    XLog.i("没有底库")
                    createGroup()
                    return
                }
                for (group in groups) {
                    if (Contants.KS_Group_Name == group) setLocalGroupExist(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * create group
         */
        private fun createGroup() {
            // The flag is set only when createLocalGroup returns true; a thrown FacePassException
            // or a false result leaves it unchanged.
            if (mFacePassHandler == null) {
                XLog.i("FacePassHandle is null ! ")
                return
            }
            var createOk = false
            try {
                createOk = mFacePassHandler?.createLocalGroup(Contants.KS_Group_Name) ?: false
            } catch (e: FacePassException) {
                e.printStackTrace()
            }
            XLog.e("create group $createOk")
            if (createOk) setLocalGroupExist(true)
        }

        /** 小逸运行时，日志文件 */
        fun printRunningLog(msg: Any) {
            // Builds a one-off logger at debug level with no border, thread info or stack trace,
            // writing only to the runtime file printer built in onCreate.
            XLog.disableBorder().disableThreadInfo().disableStackTrace().logLevel(Log.DEBUG)
                    .printers(xlogRunningFilePrinter).d(msg)
        }

        /** 模版设置生成报告时，存放报告图片的文件夹 */
        fun getReportImgFolderPath(): String? {
            // Same create-or-null pattern as getCacheDir with "/ReportImages/" under the external
            // cache directory.
            return if (FileUtils.createOrExistsDir(XUtil.getContext().externalCacheDir?.absolutePath + "/ReportImages/")) {
                XUtil.getContext().externalCacheDir?.absolutePath + "/ReportImages/"
            } else {
                null
            }
        }

    }

    /**
     * Order matters here: mContext is set before anything can read the static context, XUtil.init
     * must precede getCacheDir (which uses XUtil.getContext) when the runtime printer is built,
     * and ObjectBox.init must precede the later reads of its boxes.
     */
    override fun onCreate() {
        super.onCreate()
        mContext = this

        initRouter()
        initAutoSize()
        XUtil.init(this)
        initBugly()
        initXLog()
        initMMKV(this)
        //数据库
        ObjectBox.init(this)
        initRxHttp()
        // The factory creates the model directly, without any ViewModelStore, so this single
        // instance lives as long as the process through the companion field.
        vm =
                ViewModelProvider.AndroidViewModelFactory
                        .getInstance(this)
                        .create(GlobalModel::class.java)

        //每隔20s，更新一次时间
        baseAppHandler.post(object : Runnable {
            override fun run() {
                vm.updateTime()
                // The first post runs the tick immediately, and each run then reschedules itself
                // 20000 ms later; nothing shown removes the callback, so it repeats for the life
                // of the main looper.
                baseAppHandler.postDelayed(this, 20000)
            }
        })

        //Gif
        val imageLoader = ImageLoader.Builder(this)
                .components {
                    // On API 28 and above Coil decodes GIFs through the platform ImageDecoder;
                    // older releases fall back to Coil's own GifDecoder.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        add(ImageDecoderDecoder.Factory())
                    } else {
                        add(GifDecoder.Factory())
                    }
                }
                .build()
        Coil.setImageLoader(imageLoader)

        // Created once with the application context and shared through the global model.
        vm.boardAPI = CustomAPI(this)

        //小逸运行时，存打印文件的，文件夹
        xlogRunningFilePrinter =
                FilePrinter.Builder(getCacheDir("/logs/"))
                        .fileNameGenerator(
                                ChangelessFileNameGenerator(
                                        DateUtils.getNowString(
                                                SimpleDateFormat(
                                                        "yyyyMMdd", Locale.CHINESE
                                                )
                                        )
                                )
                        )
                        .backupStrategy(
                                object : BackupStrategy2 {
                                    // A file larger than 5 * 1024 * 1024 = 5,242,880 bytes is
                                    // backed up before the next write.
                                    override fun shouldBackup(file: File?): Boolean {
                                        return (file?.length() ?: 0) > 5 * 1024 * 1024
                                    }

                                    override fun getMaxBackupIndex(): Int {
                                        return 0
                                    }

                                    override fun getBackupFileName(fileName: String, index: Int): String {
                                        // The backup name appends the current epoch milliseconds
                                        // and ".log" to the file name, giving for example
                                        // "yyyyMMdd_<millis>.log", so successive backups do not
                                        // overwrite each other.
                                        return "${fileName}_${System.currentTimeMillis()}" + ".log"
                                    }
                                }
                        )
                        .cleanStrategy(FileLastModifiedCleanStrategy(432000000))
                        .flattener(PatternFlattener("{d} -----> {m}"))
                        .build()

        uploadManager = UploadManager()
    }

    /**
     * Reads an asset line by line; readLine strips line terminators, so the lines are joined with
     * no separator between them.
     */
    private fun readAssets(fileName: String): String {
        val stringBuilder = StringBuilder()
        val inputReader = InputStreamReader(resources.assets.open(fileName))
        val bufReader = BufferedReader(inputReader)
        var line: String? = ""
        while (bufReader.readLine().also { line = it } != null) stringBuilder.append(line)
        inputReader.close()
        bufReader.close()
        return stringBuilder.toString()
    }

    /**
     * 初始化AutoSize
     */
    private fun initAutoSize() {
        // Text ignores the system font scale; layouts are scaled against the screen width,
        // measured on the full device size rather than the app window.
        AutoSize.checkAndInit(this)
        AutoSizeConfig.getInstance()
                .setCustomFragment(false)
                .isExcludeFontScale = true
        //控制屏幕适配的流程
        AutoSizeConfig.getInstance().onAdaptListener = object : onAdaptListener {
            override fun onAdaptBefore(target: Any, activity: Activity) {}
            override fun onAdaptAfter(target: Any, activity: Activity) {}
        }
        AutoSizeConfig.getInstance()
                .setUseDeviceSize(true)
                .isBaseOnWidth = true
    }

    private fun initBugly() {
        val strategy = CrashReport.UserStrategy(mContext)
        // On API 26 and up, Build.getSerial() needs phone-state permission and otherwise throws
        // SecurityException; the reports then carry Build.SERIAL instead.
        strategy.deviceID = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Build.getSerial()
            else Build.SERIAL
        } catch (e: SecurityException) {
            Build.SERIAL
        }

        // The device model reported to Bugly is set to the same serial value as the device ID.
        strategy.setDeviceModel(strategy.deviceID)
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false, strategy)
    }

    /**
     * Global configuration: debug level, the "ky-transfer" tag, two stack frames, a border, and
     * messages under three tags dropped. XLog.init receives only androidPrinter, so plain XLog
     * calls go to logcat; file output happens only through the printer-specific helpers in the
     * companion.
     */
    private fun initXLog() {

        //自定义日志等级
        val config = LogConfiguration.Builder()
                .logLevel(LogLevel.DEBUG)
                .tag("ky-transfer")
                .enableStackTrace(2)
                .enableBorder()
                .addInterceptor(
                        BlacklistTagsFilterInterceptor(
                                "blacklist1",
                                "blacklist2",
                                "blacklist3"
                        )
                )
                .build()
        //添加需要的打印器
        val androidPrinter: Printer = AndroidPrinter(true)
        val consolePrinter: Printer = ConsolePrinter()
        val printer: Printer = FilePrinter
                .Builder(getExternalFilesDir("Log")?.absolutePath)
                .fileNameGenerator(DateFileNameGenerator())
                .backupStrategy(NeverBackupStrategy())
                .cleanStrategy(FileLastModifiedCleanStrategy(432000000))
                .flattener(ClassicFlattener())
                .build()

        XLog.init(
                config,
                androidPrinter
        )
    }

    private fun initRxHttp() {
        File(externalCacheDir, "RxHttpCache")
        // All three timeouts are 30 seconds, and responses are parsed with Gson. The
        // parameter-assembly hook adds the current deviceToken as a "token" header to every
        // request.
        RxHttpPlugins.init(OkHttpClient().newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS) //连接超时
                .readTimeout(30, TimeUnit.SECONDS) //读取超时
                .writeTimeout(30, TimeUnit.SECONDS) //写入超时
                .build()
        ).setDebug(false, false, 2).setConverter(GsonConverter.create())
                .setOnParamAssembly { p ->
                    p.addHeader("token", deviceToken)
                }
        Log.e("App", "初始化RxHttp")
    }

    /**
     * Modules are registered automatically, with optimized initialization enabled.
     */
    private fun initRouter() {
        // 初始化组件化的功能,在整个项目初始化之前调用
        Component.init(
                this,
                false,
                Config.Builder().optimizeInit(true)
                        .autoRegisterModule(true)
                        .build()
        )
    }

    private fun initMMKV(context: Context) {
    }

}
