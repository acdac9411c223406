// Stand-in for KComponent's field-injection mode (com.xiaojinzi.component.support).
package com.xiaojinzi.component.support

enum class AttrAutoWireMode {
    /** A key holding null keeps the field's value. */
    Default,

    /** A key holding null overwrites the field. */
    Override,
}
