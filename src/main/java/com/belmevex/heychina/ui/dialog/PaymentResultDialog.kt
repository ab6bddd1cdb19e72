/*
 * Shows the outcome of a purchase or restore attempt, chosen by an integer result code, and
 * notifies listeners when it closes. show() binds the layout, picks a day or night card background
 * from the stored night-mode flag, and fills the image, title and body from the result code. The
 * close button dismisses the dialog through the scale helper's callback. All exits pass through
 * one dismiss listener, which may post UPGRADE_DOWNLOAD to the default EventBus and then always
 * runs dismissListener. The dialog is only shown while the activity is not finishing.
 */
package com.belmevex.heychina.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog
import com.belmevex.heychina.R
import com.belmevex.heychina.data.state.EventBusState
import com.belmevex.heychina.databinding.DialogPaymentResultBinding
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import org.greenrobot.eventbus.EventBus

class PaymentResultDialog(
    private val activity: Activity,
    private val result: Int,
    private val dismissListener: VoidCallback?
) {
    private val pref: SharedPreferenceHelper by lazy { SharedPreferenceHelper(activity) }

    /**
     * Codes for a purchase that succeeded or failed, a restore that succeeded or failed, and a
     * restore that found nothing to restore.
     */
    companion object {
        const val PAYMENT_SUCCESS = 0
        const val PAYMENT_FAIL = 1
        const val RESTORE_SUCCESS = 2
        const val RESTORE_FAIL = 3
        const val RESTORE_EMPTY = 4
    }

    @SuppressLint("InflateParams")
    fun show() {

        val builder =
            AlertDialog.Builder(activity, R.style.bottom_top_dialog)

        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_payment_result, null)
        val binding = DialogPaymentResultBinding.bind(dialogView)

        builder.setView(dialogView)
        val dialog = builder.create()
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        binding.viewPayment.background = if (pref.isNightMode) DrawableHelper.rectangle(
            activity,
            R.color.colorBackgroundChild_Night,
            R.color.colorText_Night,
            1.0f,
            12.0f
        ) else DrawableHelper.rectangle(
            activity,
            R.color.colorBackgroundChild_Day,
            12.0f
        )

        // RESTORE_SUCCESS reuses the purchase-success image and body and changes only the title.
        // RESTORE_FAIL and RESTORE_EMPTY share the fail image and title and differ only in body
        // text.
        when (result) {
            PAYMENT_SUCCESS -> {
                binding.ivPayment.setImageResource(R.drawable.img_payment_success)
                binding.tvTitle.text = activity.getString(R.string.payment_success)
                binding.tvContent.text = activity.getString(R.string.payment_success_content)
            }

            PAYMENT_FAIL -> {
                binding.ivPayment.setImageResource(R.drawable.img_payment_fail)
                binding.tvTitle.text = activity.getString(R.string.payment_fail)
                binding.tvContent.text = activity.getString(R.string.payment_fail_content)
            }

            RESTORE_SUCCESS -> {
                binding.ivPayment.setImageResource(R.drawable.img_payment_success)
                binding.tvTitle.text = activity.getString(R.string.payment_restore_success)
                binding.tvContent.text = activity.getString(R.string.payment_success_content)
            }

            RESTORE_FAIL -> {
                binding.ivPayment.setImageResource(R.drawable.img_payment_fail)
                binding.tvTitle.text = activity.getString(R.string.payment_fail)
                binding.tvContent.text = activity.getString(R.string.payment_restore_fail)
            }

            RESTORE_EMPTY -> {
                binding.ivPayment.setImageResource(R.drawable.img_payment_fail)
                binding.tvTitle.text = activity.getString(R.string.payment_fail)
                binding.tvContent.text = activity.getString(R.string.not_product_purchased)
            }
        }

        binding.btnClose.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    dialog.dismiss()
                }

            }, 0.96f)
        }

        // Both conditions must hold: with isUpgradeDownload true, a RESTORE_SUCCESS posts nothing
        // and only PAYMENT_SUCCESS does. This also runs on back-press dismissal, since the dialog
        // stays cancelable.
        dialog.setOnDismissListener {
            if(pref.isUpgradeDownload && result == PAYMENT_SUCCESS) {
                EventBus.getDefault().post(EventBusState.UPGRADE_DOWNLOAD)
            }
            dismissListener?.execute()
        }

        // When the activity is finishing the dialog is never shown, so its dismiss listener never
        // runs and neither the event nor dismissListener fires.
        if (!activity.isFinishing) {
            dialog.show()
        }
    }
}
