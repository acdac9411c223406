// Stand-in for XUI's MaterialDialog (com.xuexiang.xui.widget.dialog.materialdialog): a platform
// AlertDialog built from a title, a message and a positive button that closes it.
package com.xuexiang.xui.widget.dialog.materialdialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * In this stub the dialog is a platform AlertDialog, unlike XUI's MaterialDialog, which extends a
 * plain Dialog and draws its own layout.
 */
class MaterialDialog private constructor(context: Context) : AlertDialog(context) {

    class Builder(private val context: Context) {
        private var title: CharSequence? = null
        private var content: CharSequence? = null
        private var positiveText: CharSequence? = null

        fun title(title: CharSequence) = apply { this.title = title }

        fun content(content: CharSequence) = apply { this.content = content }

        fun positiveText(positiveText: CharSequence) = apply { this.positiveText = positiveText }

        fun build(): MaterialDialog = MaterialDialog(context).also { dialog ->
            dialog.setTitle(title)
            dialog.setMessage(content)
            positiveText?.let {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, it) { d, _ -> d.dismiss() }
            }
        }

        fun show(): MaterialDialog = build().also { it.show() }
    }
}
