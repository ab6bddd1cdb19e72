/*
 * Shows a bottom-styled alert from the dialog_test_out_fail layout, where the OK card is the only
 * way out because the dialog is not cancellable. Each show() call builds and shows a new dialog.
 * The OK tap dismisses after a 0.96 scale animation, and closeListener, when given, runs on every
 * dismiss.
 */
package com.belmevex.heychina.ui.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import com.belmevex.heychina.R
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper

class TestOutFailDialog(private val activity: Activity, private val closeListener: VoidCallback?) {

    fun show() {
        val builder = AlertDialog.Builder(activity, R.style.bottom_bottom_dialog)
        val view = activity.layoutInflater.inflate(R.layout.dialog_test_out_fail, null)
        val btnOk = view.findViewById<CardView>(R.id.btn_ok)!!
        builder.setView(view)
        val dialog = builder.create()
        dialog.apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            btnOk.setOnClickListener { v ->
                AnimationHelper.scaleAnimation(v, object : VoidCallback {
                    override fun execute() {
                        dialog.dismiss()
                    }
                }, 0.96f)
            }
            // Hooked to dismiss rather than to the OK tap, so the listener also runs when the
            // dialog is dismissed some other way.
            setOnDismissListener {
                closeListener?.execute()
            }
            setCancelable(false)
            show()
        }
    }
}
