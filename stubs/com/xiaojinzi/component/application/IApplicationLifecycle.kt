// Stand-in for KComponent's module application callback (com.xiaojinzi.component.application).
package com.xiaojinzi.component.application

import android.app.Application

interface IApplicationLifecycle {
    fun onCreate(app: Application)
}
