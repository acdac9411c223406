// Stand-in for the KComponent router's entry point (com.xiaojinzi.component.Component): written from
// this project's callers only. It keeps the configuration, registers the generated modules and
// fills screens' fields from their launch extras.
package com.xiaojinzi.component

import android.app.Application
import com.xiaojinzi.component.bean.RouterBean
import com.xiaojinzi.component.impl.ModuleImpl
import com.xiaojinzi.component.impl.RouterInterceptor
import com.xiaojinzi.component.support.Inject
import java.io.File
import java.net.JarURLConnection

object Component {

    private const val MODULE_PACKAGE = "com.xiaojinzi.component.impl"

    private var config: Config? = null

    /** Routes by their full url, "scheme://host/path". */
    internal val routes = mutableMapOf<String, RouterBean>()
    internal val regExRoutes = mutableMapOf<String, RouterBean>()

    /** Global interceptors, highest priority first. */
    internal val globalInterceptors = mutableListOf<Pair<Int, RouterInterceptor>>()

    fun init(application: Application, isDebug: Boolean, config: Config) {
        this.config = config
        routes.clear()
        regExRoutes.clear()
        globalInterceptors.clear()
        if (config.isAutoRegisterModule) {
            moduleClassNames().forEach { register(application, Class.forName(it).getDeclaredConstructor().newInstance() as ModuleImpl) }
        }
    }

    fun requiredConfig(): Config = config ?: error("Component.init has not been called")

    /** Runs the generated <Class>_Inject of target; a class without one has nothing to inject. */
    @Suppress("UNCHECKED_CAST")
    fun inject(target: Any) {
        val injectClass = try {
            Class.forName(target.javaClass.name + "_Inject", true, target.javaClass.classLoader)
        } catch (e: ClassNotFoundException) {
            return
        }
        val injector = injectClass.getDeclaredConstructor().newInstance() as Inject<Any>
        injector.injectAttrValue(target)
        injector.injectService(target)
    }

    private fun register(application: Application, module: ModuleImpl) {
        module.initApplication().forEach { it.onCreate(application) }
        module.initSpi(application)
        module.initFragment()
        module.initRouterList().forEach { routes[it.path] = it }
        regExRoutes.putAll(module.initRegExRouterMap())
        module.initGlobalInterceptor().forEach {
            globalInterceptors.add(it.priority to it.interceptor.java.getDeclaredConstructor().newInstance())
        }
        globalInterceptors.sortByDescending { it.first }
    }

    /** The generated module classes (<Name>ModuleGenerated) found on the class path. */
    private fun moduleClassNames(): List<String> {
        val dir = MODULE_PACKAGE.replace('.', '/')
        val loader = Component::class.java.classLoader!!
        return loader.getResources(dir).toList().flatMap { url ->
            when (url.protocol) {
                "file" -> File(url.toURI()).list().orEmpty().toList()
                "jar" -> (url.openConnection() as JarURLConnection).jarFile.entries().toList()
                    .map { it.name }.filter { it.startsWith("$dir/") && it.lastIndexOf('/') == dir.length }
                    .map { it.substringAfterLast('/') }
                else -> emptyList()
            }
        }.filter { it.endsWith("ModuleGenerated.class") }
            .map { "$MODULE_PACKAGE.${it.removeSuffix(".class")}" }.distinct()
    }
}
