// Stand-in for KComponent's configuration (com.xiaojinzi.component.Config): only the builder
// options this project sets, plus the values the generated code reads.
package com.xiaojinzi.component

import com.xiaojinzi.component.support.AttrAutoWireMode

class Config private constructor(builder: Builder) {

    /** Scheme of every route url: "router://app/main". */
    val defaultScheme: String = "router"

    val attrAutoWireMode: AttrAutoWireMode = AttrAutoWireMode.Default

    /** Kept for the caller; this stand-in always loads module classes by name. */
    val isOptimizeInit = builder.optimizeInit

    /** Whether init finds and registers the generated modules itself. */
    val isAutoRegisterModule = builder.autoRegisterModule

    class Builder {
        internal var optimizeInit = false
        internal var autoRegisterModule = false

        fun optimizeInit(value: Boolean) = apply { optimizeInit = value }

        fun autoRegisterModule(value: Boolean) = apply { autoRegisterModule = value }

        fun build() = Config(this)
    }
}
