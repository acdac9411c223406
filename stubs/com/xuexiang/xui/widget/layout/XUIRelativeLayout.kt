// Stand-in for XUI's XUIRelativeLayout (com.xuexiang.xui.widget.layout): a RelativeLayout that
// can dim itself while it is pressed.
package com.xuexiang.xui.widget.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class XUIRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    private var changeAlphaWhenPress = false

    /** When on, the layout and its children are drawn at half opacity while it is pressed. */
    fun setChangeAlphaWhenPress(pressChangeAlpha: Boolean) {
        changeAlphaWhenPress = pressChangeAlpha
        alpha = pressedAlpha(changeAlphaWhenPress, isPressed)
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        alpha = pressedAlpha(changeAlphaWhenPress, pressed)
    }
}
