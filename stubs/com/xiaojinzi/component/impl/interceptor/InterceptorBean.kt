// Stand-in for KComponent's interceptor entry (com.xiaojinzi.component.impl.interceptor).
package com.xiaojinzi.component.impl.interceptor

import com.xiaojinzi.component.impl.RouterInterceptor
import kotlin.reflect.KClass

class InterceptorBean(val interceptor: KClass<out RouterInterceptor>, val priority: Int)
