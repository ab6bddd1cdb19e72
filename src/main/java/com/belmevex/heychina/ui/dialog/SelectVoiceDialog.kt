/*
 * Shows a two-option picker for the spoken voice, female or male, and hands the choice to the
 * caller through onChangeVoice. The stored choice is read once from
 * SharedPreferenceHelper.voiceMode when the view is built and is highlighted; 0 marks female and
 * any other value marks male. Each option acts after a scale animation, passes 0 for female or 1
 * for male and then dismisses. Back and outside taps are turned off, so one of the two options is
 * the only way to close it.
 */
package com.belmevex.heychina.ui.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.DialogChooseVoiceBinding
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

class SelectVoiceDialog (private val onChangeVoice: (Int?) -> Unit): AppCompatDialogFragment(){
    /**
     * Android rebuilds a dialog that was showing, when the screen turns, through this constructor.
     * The caller's onChangeVoice is gone, so that copy closes itself in onCreate.
     */
    constructor() : this({})

    private var binding: DialogChooseVoiceBinding? = null
    /**
     * Created on first use with requireContext, so it must not be read before the fragment is
     * attached; its first read is in onViewCreated.
     */
    private val preferenceHelper: SharedPreferenceHelper by lazy {
        SharedPreferenceHelper(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.top_top_dialog)
        isCancelable = false
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogChooseVoiceBinding.inflate(inflater, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isSafe())
            return
        // Read once; both click handlers compare against this captured value rather than reading
        // the preference again.
        val voiceMode = preferenceHelper.voiceMode
        if (voiceMode == 0) {
            binding?.tvFemale?.apply {
                setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                setTextColor(Color.WHITE)
                typeface = Typeface.DEFAULT_BOLD
            }
        } else {
            binding?.tvMale?.apply {
                setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                setTextColor(Color.WHITE)
                typeface = Typeface.DEFAULT_BOLD
            }
        }
        // Choosing the already selected voice reports null
        binding?.tvFemale?.setOnClickListener { v ->
            AnimationHelper.scaleAnimation(v, object : VoidCallback {
                override fun execute() {
                    if (voiceMode == 0) {
                        onChangeVoice.invoke(null)
                    } else {
                        onChangeVoice.invoke(0)
                    }
                    dismiss()
                }
            })
        }
        binding?.tvMale?.setOnClickListener { v ->
            AnimationHelper.scaleAnimation(v, object : VoidCallback {
                override fun execute() {
                    if (voiceMode == 1) {
                        onChangeVoice.invoke(null)
                    } else {
                        // Example: with voiceMode 0 stored, a tap on male passes 1, while with 1
                        // stored it passes null.
                        onChangeVoice.invoke(1)
                    }
                    dismiss()
                }
            })
        }


    }

    private fun isSafe(): Boolean {
        // Keeps view setup from running once the fragment is no longer attached to a context.
        return !isDetached && isAdded && context != null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding along with the view, so the null-checked binding calls above do
        // nothing if they run later.
        binding = null
    }

}
