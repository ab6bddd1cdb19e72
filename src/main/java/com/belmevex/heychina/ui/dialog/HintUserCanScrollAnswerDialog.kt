/*
 * Shows a hint dialog that cannot be cancelled and has one confirm button. Tapping the button
 * hands the view to AnimationHelper.scaleAnimation, and only when that helper invokes its callback
 * does the caller's lambda run and the dialog close. Each show() call builds a new dialog, so no
 * state carries over between calls.
 */
package com.belmevex.heychina.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog
import com.belmevex.heychina.R
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.google.android.material.textview.MaterialTextView

class HintUserCanScrollAnswerDialog(
    private val activity: Activity,
    private val OnConfirmClickListener : () -> Unit
) {

    @SuppressLint("InflateParams")
    fun show() {

        val builder = AlertDialog.Builder(activity, R.style.bottom_bottom_dialog)

        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_hint_scroll_answer, null)
        val btnTry = dialogView.findViewById<MaterialTextView>(R.id.btn_confirm)!!

        builder.setView(dialogView)
        val dialog = builder.create()
        // Back presses and outside taps are ignored, so the confirm button is the only way this
        // code closes the dialog.
        dialog.setCancelable(false)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        btnTry.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // The caller's lambda runs before dismiss(), so it executes while the dialog
                    // is still on screen.
                    OnConfirmClickListener()
                    dialog.dismiss()
                }

            }, 0.96f)
        }
        dialog.show()
    }

}
