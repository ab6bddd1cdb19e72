/*
 * Shows a notice that login is limited, with a support button and a close button. show() inflates
 * the layout, binds it through DialogLimitLoginBinding, and picks the card background from the
 * night-mode flag read via SharedPreferenceHelper. It replaces the body text for non-premium users
 * and wires both buttons through AnimationHelper.scaleAnimation, so their work runs inside the
 * helper's callback.
 */
package com.belmevex.heychina.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog
import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.DialogLimitLoginBinding
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

/**
 * isPremium defaults to true and comes first, so callers that skip it must pass the other
 * arguments by name.
 */
class LimitLoginDialog(
    private val isPremium: Boolean = true,
    private val activity: Activity,
    private val supportListener: VoidCallback?
) {
    /**
     * Created on first access inside show(), from the same activity the dialog is built on.
     */
    private val preferenceHelper: SharedPreferenceHelper by lazy { SharedPreferenceHelper(activity) }
    @SuppressLint("InflateParams")
    fun show() {

        val builder =
            AlertDialog.Builder(activity, R.style.quit_dialog)


        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_limit_login, null)
        val binding = DialogLimitLoginBinding.bind(dialogView)
        builder.setView(dialogView)
        val dialog = builder.create()
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // The night call passes an extra colour, R.color.colorText_Night, and a 1.0f argument;
        // both branches pass 12.0f.
        binding.viewLimit.background = if(preferenceHelper.isNightMode)
            DrawableHelper.rectangle(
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
        // Only false overwrites the text; true keeps whatever tv_content holds from the layout.
        if(!isPremium) {
            binding.tvContent.text = activity.getString(R.string.limit_account_content_normal)
        }

        binding.btnSupport.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // A null supportListener is skipped, but the dialog still closes; when
                    // present, it runs before dismiss().
                    supportListener?.execute()
                    dialog.dismiss()
                }

            }, 0.96f)
        }

        binding.btnClose.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    dialog.dismiss()
                }

            }, 0.96f)
        }

        dialog.show()
    }
}
