/*
 * Shows the question settings dialog, which has four switches plus a font-size seek bar and an
 * audio seek bar, pre-filled from values passed in the arguments Bundle. newInstance packs six
 * values into the arguments and stores two callbacks, and onCreate reads the values back.
 * onViewCreated styles the controls for day or night mode and wires the save button, then initUI
 * applies the values and attaches the switch listener. Saving reports the current control states
 * to the question listener and closes the dialog, and onDestroy fires the dismiss callback whether
 * or not anything was saved.
 */
package com.belmevex.heychina.ui.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.res.ResourcesCompat
import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.DialogSettingQuestionBinding
import com.belmevex.heychina.utils.callback.QuestionListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

class SettingQuestionFragmentDialog : AppCompatDialogFragment() {

    /**
     * These defaults match the fallbacks in onCreate, so a dialog without arguments starts with
     * all switches off, font offset 0 and audio position 1.
     */
    private var showHanzi = false
    private var showPinyin = false
    private var showTitleQuestion = false
    private var soundEffect = false
    private var fontChange = 0
    private var audioChange = 1
    /**
     * Callbacks live only in fields, not in the arguments Bundle, and every call through them is
     * null-safe.
     */
    private var questionListener: QuestionListener? = null
    private var dismissListener: VoidCallback? = null
    private var binding: DialogSettingQuestionBinding? = null
    /**
     * Lazy because requireContext throws before the fragment is attached; its first use is in
     * onViewCreated.
     */
    private val preferenceHelper by lazy {
        SharedPreferenceHelper(requireContext())
    }

    private fun setListener(questionListener: QuestionListener?, dismissListener: VoidCallback?) {
        this.questionListener = questionListener
        this.dismissListener = dismissListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the style is set before the dialog itself is built.
        setStyle(STYLE_NORMAL, R.style.top_top_dialog)
        arguments?.let {
            showHanzi = it.getBoolean(HANZI, false)
            showPinyin = it.getBoolean(PINYIN, false)
            showTitleQuestion = it.getBoolean(TITLE_QUESTION, false)
            soundEffect = it.getBoolean(SOUND_EFFECT, false)
            fontChange = it.getInt(FONT_CHANGE, 0)
            audioChange = it.getInt(AUDIO_CHANGE, 1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSettingQuestionBinding.inflate(inflater, container, false)
        // Clears the window's own background so only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The helpers below all need a context, so without one the dialog closes instead of
        // building the UI.
        if (context == null) {
            dismiss()
            return
        }

        binding?.apply {
            // 24 dp converted to pixels; only the last two of the eight radius values receive it,
            // and the others stay 0.
            val r = AppHelper.convertDpToPixel(requireContext(), 24f)
            btnSave.background = DrawableHelper.rectangle(
                requireContext(),
                R.color.colorPrimary,
                floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, r, r)
            )

            // Each switch picks its night or day thumb and track from the stored night-mode flag;
            // the sound-effect switch tests the negated flag but ends up with the same choice.
            scHanzi.setThumbResource(
                if (preferenceHelper.isNightMode()) R.drawable.thumb_selecter_night
                else R.drawable.thumb_selecter_day
            )
            scHanzi.setTrackResource(
                if (preferenceHelper.isNightMode()) R.drawable.track_selecter_night
                else R.drawable.track_selecter_day
            )
            scPinyin.setThumbResource(
                if (preferenceHelper.isNightMode()) R.drawable.thumb_selecter_night
                else R.drawable.thumb_selecter_day
            )
            scPinyin.setTrackResource(
                if (preferenceHelper.isNightMode()) R.drawable.track_selecter_night
                else R.drawable.track_selecter_day
            )
            scQuestionTitle.setThumbResource(
                if (preferenceHelper.isNightMode()) R.drawable.thumb_selecter_night
                else R.drawable.thumb_selecter_day
            )
            scQuestionTitle.setTrackResource(
                if (preferenceHelper.isNightMode()) R.drawable.track_selecter_night
                else R.drawable.track_selecter_day
            )
            scSoundEffect.setThumbResource(
                if (!preferenceHelper.isNightMode()) R.drawable.thumb_selecter_day
                else R.drawable.thumb_selecter_night
            )
            scSoundEffect.setTrackResource(
                if (!preferenceHelper.isNightMode()) R.drawable.track_selecter_day
                else R.drawable.track_selecter_night
            )

            ResourcesCompat.getFont(requireContext(), R.font.svn_avo_bold)?.let { f ->
                sbFontSize.customTickTextsTypeface(f)
            }

            // Six ticks with only the third labelled; initUI sets progress to fontChange + 2, so
            // an offset of 0 gives progress 2.
            sbFontSize.customTickTexts(
                arrayOf(
                    "",
                    "",
                    this@SettingQuestionFragmentDialog.getString(R.string.default_size),
                    "",
                    "",
                    ""
                )
            )
            sbAudio.customTickTexts(
                arrayOf(
                    "0.75",
                    "1.0",
                    "1.25"
                )
            )

            // Reads the controls at click time, not the fields, so the listener gets what the user
            // changed; nothing is written to preferences here.
            btnSave.setOnClickListener {
                questionListener?.settings(
                    scHanzi.isChecked,
                    scPinyin.isChecked,
                    scQuestionTitle.isChecked,
                    scSoundEffect.isChecked,
                    sbFontSize.getProgress(),
                    sbAudio.getProgress()
                )
                dismiss()
            }
        }

        initUI()
    }

    private fun initUI() {
        binding?.apply {
            scHanzi.isChecked = showHanzi
            scPinyin.isChecked = showPinyin
            scQuestionTitle.isChecked = showTitleQuestion
            scSoundEffect.isChecked = soundEffect

            // Offset by 2, so fontChange 0 gives progress 2 and fontChange -1 gives 1.
            sbFontSize.setProgress(fontChange + 2)
            sbAudio.setProgress(audioChange)

            // Attached after the initial isChecked values are set, so loading the state does not
            // run the check.
            scHanzi.setOnCheckedChangeListener(checkSwitchCompat)
            scPinyin.setOnCheckedChangeListener(checkSwitchCompat)
        }
    }

    /**
     * Keeps at least one of hanzi and pinyin on: turning off the last checked one re-checks hanzi,
     * which fires this listener once more with the condition already false.
     */
    private val checkSwitchCompat = CompoundButton.OnCheckedChangeListener { _, _ ->
        binding?.apply {
            if (!scHanzi.isChecked && !scPinyin.isChecked) scHanzi.isChecked = true
        }
    }

    override fun onDestroy() {
        // Fires on any destruction of the fragment, after a save or without one.
        dismissListener?.execute()
        super.onDestroy()
    }

    companion object {
        const val HANZI = "hanzi"
        const val PINYIN = "pinyin"
        const val TITLE_QUESTION = "TITLE_QUESTION"
        const val SOUND_EFFECT = "SOUND_EFFECT"
        const val FONT_CHANGE = "FONT_CHANGE"
        const val AUDIO_CHANGE = "AUDIO_CHANGE"

        fun newInstance(
            showHanzi: Boolean,
            showPinyin: Boolean,
            showTitleQuestion: Boolean,
            soundEffect: Boolean,
            fontChange: Int,
            audioChange: Int,
            questionListener: QuestionListener?,
            dismissListener: VoidCallback?,
        ): SettingQuestionFragmentDialog {
            // Keys match the ones onCreate reads back.
            val args = Bundle().apply {
                putBoolean(HANZI, showHanzi)
                putBoolean(PINYIN, showPinyin)
                putBoolean(TITLE_QUESTION, showTitleQuestion)
                putBoolean(SOUND_EFFECT, soundEffect)
                putInt(FONT_CHANGE, fontChange)
                putInt(AUDIO_CHANGE, audioChange)
            }
            return SettingQuestionFragmentDialog().apply {
                arguments = args
                setListener(questionListener, dismissListener)
            }
        }
    }
}
