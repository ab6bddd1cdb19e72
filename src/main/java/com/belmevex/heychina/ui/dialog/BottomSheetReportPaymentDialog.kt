/*
 * Shows a bottom sheet with two options, email and Facebook, under a title asking the user to
 * choose either a contact or a payment route, and reports the pick through an IntCallback before
 * closing. newInstance puts the type in the arguments Bundle and keeps the callback in a field.
 * onCreateView supplies the layout, reusing one binding across view recreations. onViewCreated
 * then reads the type, styles both buttons for night or day mode and wires the clicks.
 */
package com.belmevex.heychina.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.BottomSheetReportPaymentBinding
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetReportPaymentDialog : BottomSheetDialogFragment() {
    private var itemClickCallback: IntCallback? = null
    private var binding: BottomSheetReportPaymentBinding? = null
    private val preferenceHelper: SharedPreferenceHelper by lazy {
        SharedPreferenceHelper(requireContext())
    }

    private fun setListener(itemClickCallback: IntCallback?) {
        this.itemClickCallback = itemClickCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding outlives the view; on a later call its root is detached from the old parent
        // first, because Android throws when a view that still has a parent is added again.
        if (binding == null) binding = BottomSheetReportPaymentBinding.inflate(inflater, container, false)
        else (binding?.root?.parent as? ViewGroup)?.removeView(binding!!.root)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            // A type of 0, or no TYPE key at all, gives the choose_contact title; any other value,
            // such as newInstance(1, cb), gives choose_payment.
            val type = arguments?.getInt("TYPE", 0) ?: 0
            binding?.tvTitle?.text = getString(if (type == 0) R.string.choose_contact else R.string.choose_payment)
            // Both buttons get the same rounded rectangle with a radius of 30f, colorBlack_6 in
            // night mode and colorWhite otherwise.
            binding?.btnEmail?.background =
                if (preferenceHelper.isNightMode()) {
                    DrawableHelper.rectangle(requireContext(), R.color.colorBlack_6, 30f)
                } else {
                    DrawableHelper.rectangle(requireContext(), R.color.colorWhite, 30f)
                }
            binding?.btnFacebook?.background =
                if (preferenceHelper.isNightMode()) {
                    DrawableHelper.rectangle(requireContext(), R.color.colorBlack_6, 30f)
                } else {
                    DrawableHelper.rectangle(requireContext(), R.color.colorWhite, 30f)
                }
        }
        binding?.let {
            // Email reports 1 and Facebook reports 2; when no callback was set, a tap neither
            // reports nor dismisses, so the sheet stays open.
            binding!!.btnEmail.setOnClickListener {
                if (itemClickCallback != null) {
                    itemClickCallback?.execute(1)
                    dismiss()
                }
            }
            binding!!.btnFacebook.setOnClickListener {
                if (itemClickCallback != null) {
                    itemClickCallback?.execute(2)
                    dismiss()
                }
            }
        }
    }

    companion object {
        /**
         * Only the type goes into the Bundle; the callback lives in a field of this instance.
         */
        fun newInstance(type: Int, itemClickCallback: IntCallback?) = BottomSheetReportPaymentDialog().apply {
            arguments = Bundle().apply {
                putInt("TYPE", type)
            }
            setListener(itemClickCallback)
        }
    }
}
