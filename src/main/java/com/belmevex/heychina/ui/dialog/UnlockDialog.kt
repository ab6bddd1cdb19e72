/*
 * Shows a custom-layout alert dialog with a learn-more button and an ignore link, each acting only
 * after a scale animation on the tapped view. Each call to show builds a new dialog. Every way of
 * closing it runs dismissListener, so a learn-more tap runs learnMoreListener first and then
 * dismissListener.
 */
package com.belmevex.heychina.ui.dialog

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat

import com.belmevex.heychina.R
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.google.android.material.button.MaterialButton

class UnlockDialog(
    private val activity: Activity,
    private val learnMoreListener : VoidCallback?,
    private val dismissListener: VoidCallback?
) {
    fun show() {
        val dialogBuilder = AlertDialog.Builder(activity, R.style.bottom_bottom_dialog)
        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_unlock, null)
        val btnLearnMore = dialogView.findViewById<MaterialButton>(R.id.btn_learn_more)!!
        val btnCancel = dialogView.findViewById<TextView>(R.id.btn_cancel)!!
        dialogBuilder.setView(dialogView)
        val dialog: AlertDialog = dialogBuilder.create()

        // Colour 0 is fully transparent ARGB, so only the inflated layout paints the dialog's
        // background.
        dialog.window?.let {
            it.setBackgroundDrawable(ColorDrawable(0))
        }
        btnLearnMore.setOnClickListener { v ->
            AnimationHelper.scaleAnimation(v, object : VoidCallback {
                override fun execute() {
                    learnMoreListener?.execute()
                    dialog.dismiss()
                }
            }, .96f)
        }
        // The ignore text is wrapped in <u> and parsed as HTML so that it draws underlined.
        btnCancel.text =
            HtmlCompat.fromHtml("<u>${activity.getString(R.string.ignore_app)}</u>", HtmlCompat.FROM_HTML_MODE_COMPACT)
        btnCancel.setOnClickListener { v ->
            AnimationHelper.scaleAnimation(v, object : VoidCallback {
                override fun execute() {
                    dialog.dismiss()
                }
            }, .96f)
        }
        dialog.setOnDismissListener {
            dismissListener?.execute()
        }
        dialog.show()
    }
}
