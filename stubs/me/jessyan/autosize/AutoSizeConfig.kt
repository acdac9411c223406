// Stand-in for AndroidAutoSize's AutoSizeConfig (me.jessyan.autosize): the adaptation settings,
// with the design size read from the manifest's application meta-data design_width_in_dp /
// design_height_in_dp.
package me.jessyan.autosize

import android.app.Application
import android.content.pm.PackageManager

class AutoSizeConfig private constructor() {

    /** Fragments are adapted on their own only when set (this stand-in adapts activities). */
    private var customFragment = false

    /** When set, the system font scale is ignored: text scales exactly like dp. */
    var isExcludeFontScale = false

    /** When set, the whole physical screen is measured, status and navigation bars included. */
    internal var useDeviceSize = false
        private set

    /** Adapt so the design width (else the design height) fills the screen. */
    var isBaseOnWidth = true

    var onAdaptListener: onAdaptListener? = null

    internal var designWidthInDp = 0
        private set
    internal var designHeightInDp = 0
        private set

    fun setCustomFragment(customFragment: Boolean): AutoSizeConfig {
        this.customFragment = customFragment
        return this
    }

    fun setUseDeviceSize(useDeviceSize: Boolean): AutoSizeConfig {
        this.useDeviceSize = useDeviceSize
        return this
    }

    internal fun readDesignSize(application: Application) {
        try {
            val info = application.packageManager.getApplicationInfo(
                application.packageName, PackageManager.GET_META_DATA
            )
            designWidthInDp = info.metaData?.getInt("design_width_in_dp") ?: 0
            designHeightInDp = info.metaData?.getInt("design_height_in_dp") ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private val instance = AutoSizeConfig()

        @JvmStatic
        fun getInstance(): AutoSizeConfig = instance
    }
}
