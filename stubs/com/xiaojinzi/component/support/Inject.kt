// Stand-in for KComponent's injector contract (com.xiaojinzi.component.support.Inject), which the
// committed <Activity>_Inject classes implement.
package com.xiaojinzi.component.support

import android.os.Bundle

interface Inject<T> {
    fun injectAttrValue(target: T)
    fun injectAttrValue(target: T, bundle: Bundle)
    fun injectService(target: T)
}
