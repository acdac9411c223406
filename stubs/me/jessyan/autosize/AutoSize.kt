// Stand-in for AndroidAutoSize's AutoSize (me.jessyan.autosize): once initialised, adapts each
// created activity's density to the configured design size, calling the listener around it.
package me.jessyan.autosize

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.WindowManager

object AutoSize {
    private var application: Application? = null

    fun checkAndInit(application: Application) {
        if (this.application != null) return
        this.application = application
        AutoSizeConfig.getInstance().readDesignSize(application)
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Runs from the activity's super.onCreate, before its layout is inflated.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                autoConvertDensity(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * Sets the activity's (and the application's) density so that the design width, or height
     * when not based on width, spans the screen. Without a design size the density is left as is.
     */
    @Suppress("DEPRECATION")
    fun autoConvertDensity(activity: Activity) {
        val config = AutoSizeConfig.getInstance()
        config.onAdaptListener?.onAdaptBefore(activity, activity)
        val designDp = if (config.isBaseOnWidth) config.designWidthInDp else config.designHeightInDp
        if (designDp > 0) {
            val screen = screenSize(activity, config.useDeviceSize)
            val systemMetrics = activity.application.resources.displayMetrics
            val density = (if (config.isBaseOnWidth) screen.first else screen.second).toFloat() / designDp
            val scaledDensity = if (config.isExcludeFontScale) density
            else density * systemMetrics.scaledDensity / systemMetrics.density
            listOf(activity.resources.displayMetrics, systemMetrics).forEach {
                it.density = density
                it.densityDpi = (density * DisplayMetrics.DENSITY_DEFAULT).toInt()
                it.scaledDensity = scaledDensity
            }
        }
        config.onAdaptListener?.onAdaptAfter(activity, activity)
    }

    @Suppress("DEPRECATION")
    private fun screenSize(activity: Activity, useDeviceSize: Boolean): Pair<Int, Int> {
        val metrics = DisplayMetrics()
        val display = (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        if (useDeviceSize) display.getRealMetrics(metrics) else display.getMetrics(metrics)
        return metrics.widthPixels to metrics.heightPixels
    }
}
