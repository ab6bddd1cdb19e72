/*
 * A fragment that holds one free-text answer box and a submit card. It reads its settings from the
 * arguments, then works in one of two modes: it either tracks typing or shows a stored answer
 * read-only. While typing, stringAnswer is updated, passed to textChangeListener, and the card is
 * recoloured; tapping the card hides the keyboard and passes a non-blank answer to submitClick.
 * The host resizes the layout through setHeightScreen and switches to review mode through
 * setShowAnswer. The callbacks live only in fields, not in the arguments Bundle.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.ui.base.BaseFragment
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.FragmentWriteParagraphTwoBinding
import com.belmevex.heychina.utils.callback.DoubleClickListener
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.StringCallback
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.DoubleClick
import com.belmevex.heychina.utils.helper.WidgetHelper

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class WriteParagraphTwoFragment :
    Hilt_WriteParagraphTwoFragment<FragmentWriteParagraphTwoBinding>() {

    /**
     * Subtracted from the height given to setHeightScreen; 0 there means a 132 dp value converted
     * to pixels is used instead.
     */
    private var appBarSize: Int = 0
    private var flagFragment: Int = 0
    private var showAnswer: Boolean = false
    private var isContinueExam: Boolean = false
    private var yourAnswer: String = ""
    private var submitClick: StringCallback? = null
    private var valueRequestListener: IntCallback? = null
    private var textChangeListener: StringCallback? = null
    /**
     * Last height passed to setHeightScreen; a value above 0 makes a single tap on the title hide
     * the keyboard.
     */
    private var screenHeight: Int = 0
    /**
     * Set only by the text watcher, so in review mode it stays empty and submitting is blocked.
     */
    private var stringAnswer = ""

    companion object {
        @JvmStatic
        fun newInstance(
            flagFragment: Int,
            yourAnswer: String,
            submitClick: StringCallback?,
            appBarSize: Int,
            showAnswer: Boolean,
            textChangeListener: StringCallback?,
            isContinueExam: Boolean,
            valueRequestListener: IntCallback?
        ) = WriteParagraphTwoFragment()
            .apply {
                // These keys must match the ones read back in onViewRender.
                arguments = Bundle().apply {
                    putInt("APP_BAR_SIZE", appBarSize)
                    putInt("FLAG_FRAGMENT", flagFragment)
                    putString("YOUR_ANSWER", yourAnswer)
                    putBoolean("SHOW_ANSWER", showAnswer)
                    putBoolean("IS_CONTINUE_EXAM", isContinueExam)
                }
                // The callbacks are stored as fields because a Bundle holds only these plain
                // values.
                setListener(submitClick, textChangeListener, valueRequestListener)
            }
    }

    private fun setListener(
        submitClick: StringCallback?,
        textChangeListener: StringCallback?,
        requestListener: IntCallback?
    ) {
        this.submitClick = submitClick
        this.textChangeListener = textChangeListener
        this.valueRequestListener = requestListener
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentWriteParagraphTwoBinding {
        return FragmentWriteParagraphTwoBinding::inflate
    }

    /**
     * Missing keys fall back to 0, false or an empty string.
     */
    override fun onViewRender(_binding: ViewBinding) {
        arguments?.let {
            appBarSize = it.getInt("APP_BAR_SIZE")
            showAnswer = it.getBoolean("SHOW_ANSWER")
            isContinueExam = it.getBoolean("IS_CONTINUE_EXAM")
            yourAnswer = it.getString("YOUR_ANSWER", "")
            flagFragment = it.getInt("FLAG_FRAGMENT")
        }
    }

    override fun onSetupView() {
        // Guards against attaching the watcher and click listeners twice when the view is set up
        // again.
        if (hasInitializedRootView) return
        hasInitializedRootView = true

        initUI()
        setOnClick()

    }

    private fun initUI() {
        // The watcher is attached before a continue-exam setText below, so restoring text fires
        // onTextChanged and reports the restored answer to textChangeListener.
        if (!showAnswer) {
            binding.edtAnswer.addTextChangedListener(textWatcher)
        } else {
            binding.edtAnswer.setText(yourAnswer)
            binding.edtAnswer.isEnabled = false
        }

        if (isContinueExam) {
            binding.edtAnswer.setText(yourAnswer)
        }
        checkButton()
    }

    /**
     * Green only for a non-blank answer outside review mode; for example, "  " trims to empty and
     * stays gray.
     */
    private fun checkButton() {
        binding.cardSubmit.background = ContextCompat.getDrawable(
            requireContext(),
            if (stringAnswer.trim().isNotEmpty() && !showAnswer)
                R.drawable.bg_green_30dp
            else R.drawable.custom_background_gray_30
        )
    }

    private val textWatcher = object :
        TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // not implement
        }

        // Reads the whole field rather than p0, then recolours the card on every keystroke.
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            stringAnswer = binding.edtAnswer.text.toString()
            textChangeListener?.execute(stringAnswer)
            checkButton()
        }

        override fun afterTextChanged(p0: Editable?) {
            // not implement
        }
    }

    private fun setOnClick() {
        binding.cardSubmit.setOnClickListener {
            // Taps do nothing in review mode.
            if (showAnswer) return@setOnClickListener
            val imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(requireView().windowToken, 0)
            // A blank answer still hides the keyboard but is not submitted.
            if (stringAnswer.trim().isNotEmpty()) {
                submitClick?.execute(stringAnswer)
            }
        }

        binding.relativeCardTitle.setOnClickListener(DoubleClick(object : DoubleClickListener {
            override fun onSingleClick(v: View?) {
                // Only hides the keyboard when the last reported height was positive.
                if (screenHeight > 0) {
                    binding.edtAnswer.clearFocus()
                    val imm = requireActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                    imm.hideSoftInputFromWindow(requireView().windowToken, 0)
                }
            }

            override fun onDoubleClick(v: View?) {
                // A double tap sends 0 to valueRequestListener.
                valueRequestListener?.execute(0)
            }
        }))
    }

    fun setHeightScreen(height: Int) {
        // Calls made before the fragment is attached are ignored, so the stored height is not
        // updated either.
        if (!isAdded) return

        screenHeight = height
        // A height of 0 restores the full-size container and shows the submit card again.
        if (height == 0) {
            binding.viewContainer.layoutParams =
                RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            binding.edtAnswer.clearFocus()
            binding.cardSubmit.visibility = View.VISIBLE
        } else {
            if (appBarSize == 0 && isAdded) appBarSize =
                AppHelper.convertDpToPixel(132, requireContext())
            // For example, with a height of 900 px and appBarSize at 396 px, the container is 504
            // px tall.
            val params = RelativeLayout.LayoutParams(MATCH_PARENT, height - appBarSize)
            binding.viewContainer.layoutParams = params
            WidgetHelper.toGone(binding.cardSubmit)
        }
    }

    /**
     * yourAnswer is always stored, but the UI changes only when showAnswer flips to true. Setting
     * it back to false updates only the flag and leaves the field disabled.
     */
    fun setShowAnswer(showAnswer: Boolean, yourAnswer: String) {
        this@WriteParagraphTwoFragment.yourAnswer = yourAnswer

        if (this@WriteParagraphTwoFragment.showAnswer == showAnswer) return
        this@WriteParagraphTwoFragment.showAnswer = showAnswer

        if (showAnswer) {
            // showAnswer is already true at this point, so the card turns gray. If the watcher is
            // attached, the setText below fires it, and it keeps the card gray.
            checkButton()
            binding.edtAnswer.setText(yourAnswer)
            binding.edtAnswer.isEnabled = false
        }

    }
}
