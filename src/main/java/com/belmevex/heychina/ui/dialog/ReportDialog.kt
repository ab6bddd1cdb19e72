/*
 * Builds and shows a dialog where the user types a report and sends or cancels it. show() inflates
 * the layout and colours the text field by night mode. It also wires the buttons: send plays a
 * scale animation, then, if the network is up, passes the typed text to the report listener and
 * dismisses. Every dismissal, whatever its cause, runs the dismiss listener.
 */
package com.belmevex.heychina.ui.dialog

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.DialogReportBinding
import com.belmevex.heychina.utils.callback.StringCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.NetworkHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

/**
 * Either listener may be null; safe calls then skip it.
 */
class ReportDialog(
    private val isNightMode: Boolean,
    private val activity: Activity,
    private val reportListener: StringCallback?,
    private val dismissListener: VoidCallback?
) {
    fun show() {
        val builder = AlertDialog.Builder(activity, R.style.top_top_dialog)
        val binding = DialogReportBinding.bind(
            activity.layoutInflater.inflate(
                R.layout.dialog_report,
                null
            )
        )
        // Guards against sending the same report more than once
        var check = false
        builder.setView(binding.root)
        val dialog = builder.create()
        // Clears the default window background so only the inflated layout draws.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.etReport.background = DrawableHelper.rectangle(
            activity,
            if (isNightMode) R.color.colorText_Night_2 else R.color.colorText_Day_2,
            1f, 8f
        )
        binding.btnSend.setOnClickListener { view ->
            AnimationHelper.scaleAnimation(view, object : VoidCallback {
                override fun execute() {
                    if (NetworkHelper.isInternetConnected(activity)) {
                        if (!check) {
                            // Set before the callback, so taps arriving while the dialog closes
                            // cannot send again.
                            check = true
                            reportListener?.execute(binding.etReport.text.toString())
                            dialog.dismiss()
                        }
                    } else {
                        // Offline, check stays false and the dialog stays open, so the user can
                        // retry.
                        WidgetHelper.showToastNoInternet(activity)
                    }
                }
            }, 0.96f)
        }
        binding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        // Runs after send too, so on a send the report listener fires first, then this one.
        dialog.setOnDismissListener {
            dismissListener?.execute()
        }
        dialog.show()
    }

}
