/*
 * Registers a module named "app" with the component router by implementing the hooks of
 * ModuleImpl. Its only real content is one global interceptor and a fixed table of sixteen routes,
 * each mapping a path under app to an activity class. Each route has an empty key and no
 * interceptors of its own. The route paths are built from the configured default scheme when the
 * route list is requested. Every other hook returns an empty collection or does nothing, so the
 * module adds no lifecycle callbacks, fragments, services, named interceptors, regex routes or
 * degrades.
 */
package com.xiaojinzi.component.impl

import android.app.Application

import com.ky.transfer.acts.ChargeAct
import com.ky.transfer.acts.ClearBalanceAct
import com.ky.transfer.acts.ConfirmInfoAct
import com.ky.transfer.acts.FaceIdentifyAct
import com.ky.transfer.acts.FixedTransferAct
import com.ky.transfer.acts.LaunchAct
import com.ky.transfer.acts.MainAct
import com.ky.transfer.acts.PasswordAct
import com.ky.transfer.acts.QueryBalanceAct
import com.ky.transfer.acts.QuickTransfersAct
import com.ky.transfer.acts.ResultAct
import com.ky.transfer.acts.SettingAct
import com.ky.transfer.acts.SettingFaceAct
import com.ky.transfer.acts.SettingNetworkAct
import com.ky.transfer.acts.SettingSystemParameterAct
import com.ky.transfer.acts.WriteCardAct
import com.ky.transfer.router.GlobalInterceptor
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.application.IApplicationLifecycle
import com.xiaojinzi.component.bean.RouterBean
import com.xiaojinzi.component.bean.RouterDegradeBean
import com.xiaojinzi.component.impl.interceptor.InterceptorBean

import kotlin.reflect.KClass

/**
 * moduleName: app
 */
class AppModuleGenerated : ModuleImpl() {

    /**
     * The same "app" text is the host segment of every path in initRouterList, so the two must be
     * changed together.
     */
    override val moduleName: String = "app"

    override val priority: Int = 0


    /**
     * Returns an empty list, so the module adds no application lifecycle callbacks.
     */
    override fun initApplication():List<IApplicationLifecycle> {
        return listOf()
    }

    override fun initFragment() {

    }

    override fun initSpi(application:Application) {

    }

    /**
     * No named interceptors are registered, so no route here can refer to one by name.
     */
    override fun initInterceptor():Map<String, KClass<out RouterInterceptor>> {
        return mapOf()
    }

    override fun initGlobalInterceptor():List<InterceptorBean> {
        // This is the only interceptor the module contributes, registered with priority 1000.
        return listOf(InterceptorBean(interceptor = GlobalInterceptor::class,priority = 1000))
    }

    override fun initRouterList():List<RouterBean> {
        val scheme = Component.requiredConfig().defaultScheme
        // The password and result routes have empty descriptions. Changing a path here changes the
        // address that callers must use to open that activity.
        return listOf(
            RouterBean(key = "", path = "$scheme://app/charge", description = "选择充值金额",interceptors = listOf(), target = ChargeAct::class),
            RouterBean(key = "", path = "$scheme://app/clearBalance", description = "清空余额",interceptors = listOf(), target = ClearBalanceAct::class),
            RouterBean(key = "", path = "$scheme://app/confirmInfo", description = "用户信息确认",interceptors = listOf(), target = ConfirmInfoAct::class),
            RouterBean(key = "", path = "$scheme://app/faceIdentify", description = "用户认证识别",interceptors = listOf(), target = FaceIdentifyAct::class),
            RouterBean(key = "", path = "$scheme://app/fixedTransfer", description = "定额转账",interceptors = listOf(), target = FixedTransferAct::class),
            RouterBean(key = "", path = "$scheme://app/launch", description = "启动页",interceptors = listOf(), target = LaunchAct::class),
            RouterBean(key = "", path = "$scheme://app/main", description = "主界面",interceptors = listOf(), target = MainAct::class),
            RouterBean(key = "", path = "$scheme://app/password", description = "",interceptors = listOf(), target = PasswordAct::class),
            RouterBean(key = "", path = "$scheme://app/queryBalance", description = "水卡余额查询",interceptors = listOf(), target = QueryBalanceAct::class),
            RouterBean(key = "", path = "$scheme://app/quickTransfers", description = "快速转账",interceptors = listOf(), target = QuickTransfersAct::class),
            RouterBean(key = "", path = "$scheme://app/result", description = "",interceptors = listOf(), target = ResultAct::class),
            RouterBean(key = "", path = "$scheme://app/setting", description = "设置",interceptors = listOf(), target = SettingAct::class),
            RouterBean(key = "", path = "$scheme://app/settingFace", description = "人脸设置",interceptors = listOf(), target = SettingFaceAct::class),
            RouterBean(key = "", path = "$scheme://app/settingNetwork", description = "网络设置",interceptors = listOf(), target = SettingNetworkAct::class),
            RouterBean(key = "", path = "$scheme://app/settingSystemParameter", description = "系统参数",interceptors = listOf(), target = SettingSystemParameterAct::class),
            RouterBean(key = "", path = "$scheme://app/writeCard", description = "写数据到卡",interceptors = listOf(), target = WriteCardAct::class),
        )
    }

    /**
     * Returns an empty map, so only the exact paths above are routed by this module.
     */
    override fun initRegExRouterMap():Map<String, RouterBean> {
        return mapOf()
    }

    /**
     * Returns an empty list, so no degrade handling is registered.
     */
    override fun initRouterDegrade():List<RouterDegradeBean> {
        return listOf()
    }

    override fun destroyFragment() {

    }

    override fun destroySpi() {

    }

}
