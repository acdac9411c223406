// Stand-in for XUI's XUIButton (com.xuexiang.xui.widget.layout): a button that can dim itself
// while it is pressed.
package com.xuexiang.xui.widget.layout

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class XUIButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs) {

    private var changeAlphaWhenPress = false

    /** When on, the button is drawn at half opacity for as long as it is pressed. */
    fun setChangeAlphaWhenPress(pressChangeAlpha: Boolean) {
        changeAlphaWhenPress = pressChangeAlpha
        alpha = pressedAlpha(changeAlphaWhenPress, isPressed)
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        alpha = pressedAlpha(changeAlphaWhenPress, pressed)
    }
}

internal const val PRESSED_ALPHA = 0.5f

internal fun pressedAlpha(changeAlphaWhenPress: Boolean, pressed: Boolean): Float =
    if (changeAlphaWhenPress && pressed) PRESSED_ALPHA else 1f
