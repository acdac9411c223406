// Stand-in for XUI's PasswordEditText (com.xuexiang.xui.widget.edittext): a text field that
// shows what is typed as password dots.
package com.xuexiang.xui.widget.edittext

import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class PasswordEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    init {
        transformationMethod = PasswordTransformationMethod.getInstance()
    }
}
