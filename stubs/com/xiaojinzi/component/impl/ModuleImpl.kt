// Stand-in for KComponent's module base class (com.xiaojinzi.component.impl.ModuleImpl), with the
// members the generated AppModuleGenerated overrides.
package com.xiaojinzi.component.impl

import android.app.Application
import com.xiaojinzi.component.application.IApplicationLifecycle
import com.xiaojinzi.component.bean.RouterBean
import com.xiaojinzi.component.bean.RouterDegradeBean
import com.xiaojinzi.component.impl.interceptor.InterceptorBean
import kotlin.reflect.KClass

abstract class ModuleImpl {
    abstract val moduleName: String
    abstract val priority: Int

    abstract fun initApplication(): List<IApplicationLifecycle>
    abstract fun initFragment()
    abstract fun initSpi(application: Application)
    abstract fun initInterceptor(): Map<String, KClass<out RouterInterceptor>>
    abstract fun initGlobalInterceptor(): List<InterceptorBean>
    abstract fun initRouterList(): List<RouterBean>
    abstract fun initRegExRouterMap(): Map<String, RouterBean>
    abstract fun initRouterDegrade(): List<RouterDegradeBean>
    abstract fun destroyFragment()
    abstract fun destroySpi()
}
