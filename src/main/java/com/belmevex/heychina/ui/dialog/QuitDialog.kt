/*
 * Asks the user to confirm quitting, showing caller-supplied text, with quit and cancel buttons.
 * show(text) builds a new dialog on each call and colours the card from the isNightMode passed at
 * construction rather than from preferences. Both buttons act through the scale helper's callback.
 * Quit runs quitListener and then dismisses, and every way of closing, quit, cancel or back, ends
 * in dismissListener.
 */
package com.belmevex.heychina.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import android.widget.TextView
import com.belmevex.heychina.R
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.DrawableHelper

class QuitDialog(
    private val activity: Activity,
    private val quitListener: VoidCallback?,
    private val dismissListener: VoidCallback?,
    private val isNightMode: Boolean
) {

    @SuppressLint("InflateParams")
    fun show(text: String) {

        val builder = AlertDialog.Builder(activity,R.style.quit_dialog)
        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_quit, null)
        val viewQuit = dialogView.findViewById<CardView>(R.id.view_quit)!!
        val btnQuit = dialogView.findViewById<TextView>(R.id.btn_quit)!!
        val btnCancel = dialogView.findViewById<TextView>(R.id.btn_cancel)!!
        val tvContent = dialogView.findViewById<TextView>(R.id.tv_content)!!
        tvContent.text = text
        builder.setView(dialogView)
        val dialog = builder.create()
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // The night call adds R.color.colorAccent and a 1.0f argument; both branches pass 8.0f
        // here rather than the 12.0f used by the other dialogs.
        viewQuit.background = if (isNightMode) DrawableHelper.rectangle(
            activity,
            R.color.colorBackgroundChild_Night,
            R.color.colorAccent,
            1.0f,
            8.0f
        ) else DrawableHelper.rectangle(
            activity,
            R.color.colorBackgroundChild_Day,
            8.0f
        )

        btnQuit.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // Order on quit: quitListener runs first, then dismiss() triggers the dismiss
                    // listener, so one tap fires both callbacks in that order.
                    quitListener?.execute()
                    dialog.dismiss()
                }

            }, 0.96f)
        }

        btnCancel.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    dialog.dismiss()
                }

            }, 0.96f)
        }

        // Quit, cancel and back all arrive here, so dismissListener alone cannot tell which one
        // closed the dialog.
        dialog.setOnDismissListener {
            dismissListener?.execute()
        }
        dialog.show()
    }
}
