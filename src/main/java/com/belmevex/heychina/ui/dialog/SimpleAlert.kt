/*
 * Builds and shows a plain dialog without a title bar from the dialog_import_entry layout, puts
 * the given text in its tv_title view and returns the dialog so the caller can dismiss it later.
 * It stays non-cancellable unless cancelable is passed as true, and the !! throws if the layout
 * lacks tv_title.
 */
package com.belmevex.heychina.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import com.belmevex.heychina.R
import com.google.android.material.textview.MaterialTextView

class SimpleAlert {
    companion object {
        fun showLoadingDialog(title: String, context: Context, cancelable: Boolean = false): Dialog {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(cancelable)
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_import_entry, null, false)
            view.findViewById<MaterialTextView>(R.id.tv_title)!!.text = title
            dialog.setContentView(view)
            if (!dialog.isShowing) dialog.show()
            return dialog
        }
    }
}
