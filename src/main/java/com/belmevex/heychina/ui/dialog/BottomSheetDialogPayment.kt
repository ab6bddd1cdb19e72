/*
 * Shows a bottom sheet offering two payment choices for a packet, store purchase or bank transfer,
 * and reports the pick through an IntCallback. newInstance puts the price text and packet kind
 * into the arguments but hands the callback straight to an instance field. onViewCreated reads the
 * arguments, picks the title and the night or day backgrounds, and derives a transfer price from
 * the store price when it is given in ₫. A click on either card sends 1 for store or 2 for
 * transfer, then dismisses.
 */
package com.belmevex.heychina.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.BottomSheetPaymentBinding
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetDialogPayment : BottomSheetDialogFragment() {
    companion object {
        fun newInstance(
            strPrice: String?,
            paymentVNCallback: IntCallback?,
            kindPacket: String
        ): BottomSheetDialogPayment {
            val bundle = Bundle()
            bundle.putString("STRING_PRICE", strPrice)
            bundle.putString("KIND_PACKET", kindPacket)
            val bottomSheetDialogFragment = BottomSheetDialogPayment()
            bottomSheetDialogFragment.arguments = bundle
            // The callback goes into a field, not the Bundle; the card clicks call it only while
            // it is non-null.
            bottomSheetDialogFragment.setListener(paymentVNCallback)
            return bottomSheetDialogFragment
        }
    }

    private var binding: BottomSheetPaymentBinding? = null

    private var paymentVNCallback: IntCallback? = null
    /**
     * Lazy, so the context is first needed when the theme is checked, which happens after the view
     * exists.
     */
    private val preferenceHelper by lazy { SharedPreferenceHelper(this.requireContext()) }

    private var kindPacket: String = ""
    private fun setListener(paymentVNCallback: IntCallback?) {
        this.paymentVNCallback = paymentVNCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is kept across view recreation; on reuse its root is detached from any old
        // parent before being returned, since a view can have only one parent.
        if (binding == null) {
            binding = BottomSheetPaymentBinding.inflate(inflater, container, false)
        } else {
            val p = binding!!.root.parent
            val parent: ViewGroup? = if (p is ViewGroup) p else null
            parent?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context nothing is filled in, and the click listeners below are not set
        // either.
        context ?: return
        arguments?.also { arg ->
            var strPrice: String = arg.getString("STRING_PRICE")!!
            kindPacket = arg.getString("KIND_PACKET", "")

            // Any kind other than the lifetime id, including the empty default, gets the
            // six-months title.
            binding?.contentCardTitle?.text =
                if (kindPacket == "com.belmevex.heychina.premium.lifetime") getString(R.string.lifetime)
                else getString(R.string.premium_6_months)

            binding?.cardContent?.background = if (preferenceHelper.isNightMode()) {
                DrawableHelper.rectangle(
                    requireContext(), R.color.colorBlack_5, floatArrayOf(
                        30f, 30f,
                        30f, 30f,
                        0f, 0f,
                        0f, 0f
                    )
                )
            } else {
                DrawableHelper.rectangle(
                    requireContext(),
                    R.color.colorWhite,
                    R.color.colorWhite,
                    1f,
                    floatArrayOf(
                        30f, 30f,
                        30f, 30f,
                        0f, 0f,
                        0f, 0f
                    )
                )
            }
            binding?.cardGooglePlay?.background = if (preferenceHelper.isNightMode()) {
                DrawableHelper.rectangle(requireContext(), R.color.colorBlack_6, 10f)
            } else {
                DrawableHelper.rectangle(requireContext(), R.color.colorWhite, 10f)
            }
            binding?.cardTransfer?.background = if (preferenceHelper.isNightMode()) {
                DrawableHelper.rectangle(requireContext(), R.color.colorBlack_6, 10f)
            } else {
                DrawableHelper.rectangle(requireContext(), R.color.colorWhite, 10f)
            }

            binding?.txtPriceGoogle?.text = strPrice

            var currenVND: Long = -1

            // Only prices containing ₫ get a transfer price; otherwise currenVND stays -1 and the
            // transfer text is hidden.
            if (strPrice!!.contains("₫")) {
                // Each non-digit character is replaced everywhere by a space, then the spaces are
                // removed, e.g. "129.000 ₫" becomes "129000". Each replacement swaps one character
                // for one, so the length and the loop indices stay valid.
                for (i in strPrice.indices) {
                    if (!Character.isDigit(strPrice[i])) {
                        strPrice = strPrice.replace(strPrice[i].toString(), " ")
                    }
                }
                strPrice = strPrice.replace(" ".toRegex(), "")
                // An empty digit string, or one too long for a Long, fails to parse and leaves
                // currenVND at -1.
                try {
                    currenVND = java.lang.Long.parseLong(strPrice)
                } catch (e: NumberFormatException) {
                }
            }

            // Example: 129000 times 90 over 100 gives 116100, shown as "116.100 ₫".
            if (currenVND > 0) {
                binding?.txtPriceTransfer?.visibility = View.VISIBLE
                // bank transfer price is 90% of the store price
                binding?.txtPriceTransfer?.text =
                    insertDotPrice("${(currenVND * 90) / 100}") + " ₫"
            } else {
                binding?.txtPriceTransfer?.visibility = View.GONE
            }
        }

        // Sends 1 to the callback for the store card, and the transfer card below sends 2.
        binding?.cardGooglePlay?.setOnClickListener {
            paymentVNCallback?.let {
                it.execute(1)
                dismiss()
            }
        }
        binding?.cardTransfer?.setOnClickListener {
            paymentVNCallback?.let {
                it.execute(2)
                dismiss()
            }
        }
    }

    /**
     * Groups digits in threes from the right with dots. For example, "1234567" is read backwards
     * as 7,6,5 then a dot, then 4,3,2 then a dot, then 1. Reversed, that gives "1.234.567". A
     * string containing any non-digit, or an empty one, comes back unchanged.
     */
    private fun insertDotPrice(string: String): String {
        var strPrice = string
        var isNumber = true
        var numDotPosition = 0
        val saveStrPrice: StringBuilder = java.lang.StringBuilder()
        if (strPrice.length == 0) {
            return strPrice
        }
        val size = strPrice.length - 1
        for (i in size downTo 0) {
            val c = strPrice[i]
            if (!Character.isDigit(c)) {
                isNumber = false
                break
            }
            saveStrPrice.append(c)
            numDotPosition++
            if (numDotPosition == 3 && i > 0) {
                saveStrPrice.append(".")
                numDotPosition = 0
            }
        }
        if (isNumber) {
            // Digits were appended from the end, so the builder is reversed back into reading
            // order.
            strPrice = saveStrPrice.reverse().toString()
        }
        return strPrice
    }
}
