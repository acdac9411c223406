// Stand-in for XUtil's SpanUtils (com.xuexiang.xutil.common): builds styled text piece by piece;
// each setter styles the piece appended last. Spans are set once all text is in, so an inclusive
// flag does not stretch a span over the pieces appended after it.
package com.xuexiang.xutil.common

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

class SpanUtils {
    private val builder = SpannableStringBuilder()
    private var text: CharSequence? = null
    private var flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    private var foregroundColor: Int? = null
    private val spans = mutableListOf<() -> Unit>()

    fun append(text: CharSequence): SpanUtils {
        applyLast()
        this.text = text
        return this
    }

    fun setFlag(flag: Int): SpanUtils {
        this.flag = flag
        return this
    }

    fun setForegroundColor(@ColorInt color: Int): SpanUtils {
        foregroundColor = color
        return this
    }

    fun create(): SpannableStringBuilder {
        applyLast()
        spans.forEach { it() }
        spans.clear()
        return builder
    }

    private fun applyLast() {
        val piece = text ?: return
        val start = builder.length
        builder.append(piece)
        val end = builder.length
        val spanFlag = flag
        foregroundColor?.let { spans += { builder.setSpan(ForegroundColorSpan(it), start, end, spanFlag) } }
        text = null
        flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        foregroundColor = null
    }
}
