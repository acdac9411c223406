/*
 * Holds the route address strings used for page navigation. Each page path is the bare "app"
 * module name joined to a page name with a slash, so paths share one prefix.
 */
package com.ky.transfer.router

/**
 * 功    能：路由地址
 */

object RouterPath {
    /**
     * The bare module name, which is also the first segment of every page path below.
     */
    const val app = "app"
    const val app_main = "app/main"
    const val app_setting = "app/setting"
    const val app_launch = "app/launch"
    const val app_clearBalance = "app/clearBalance"
    const val app_confirmInfo = "app/confirmInfo"
    const val app_queryBalance = "app/queryBalance"
    const val app_charge = "app/charge"
    const val app_result = "app/result"
    const val app_password = "app/password"
    const val app_writeCard = "app/writeCard"

    const val app_faceIdentify = "app/faceIdentify"
    const val app_settingFace = "app/settingFace"
    const val app_settingSystemParameter = "app/settingSystemParameter"
    const val app_settingNetwork = "app/settingNetwork"
    const val app_quickTransfers = "app/quickTransfers"
    const val app_fixedTransfer = "app/fixedTransfer"
}
