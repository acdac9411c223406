// Stand-in for KComponent's route entry (com.xiaojinzi.component.bean.RouterBean), as the
// generated module builds it.
package com.xiaojinzi.component.bean

import android.app.Activity
import com.xiaojinzi.component.impl.RouterInterceptor
import kotlin.reflect.KClass

class RouterBean(
    val key: String,
    val path: String,
    val description: String,
    val interceptors: List<KClass<out RouterInterceptor>>,
    val target: KClass<out Activity>,
)
