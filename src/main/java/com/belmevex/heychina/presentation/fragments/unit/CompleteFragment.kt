/*
 * Shows the result screen after a unit test. onAttach keeps the host activity as a callback,
 * onCreate copies the finished unit's figures out of the fragment arguments, and setupViews turns
 * them into a title, a coloured score ring and a star count before saving the result through the
 * activity-scoped LevelViewModel. The fields written in onCreate are read later in setupViews;
 * without arguments every figure keeps its zero or empty default. For the first unit of a
 * first-time user, onCreate also asks the host activity to load remote days.
 */
package com.belmevex.heychina.presentation.fragments.unit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import callbacks.FragmentActivityCallback
import com.belmevex.heychina.R
import com.belmevex.heychina.domain.entities.EventBusState
import com.belmevex.heychina.presentation.activity.MainActivity
import com.belmevex.heychina.presentation.viewmodels.LevelViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentCompleteBinding
import dependencies.AppDependency
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import unitfragments.BaseBindingFragment
import utils.AppUtils
import utils.UnitKeys
import utils.ViewUtils

@AndroidEntryPoint
class CompleteFragment : BaseBindingFragment<FragmentCompleteBinding>() {

    /**
     * Unit figures are filled from the arguments in onCreate and stay at these defaults when the
     * fragment has no arguments.
     */
    private var unitPosition: Int = 0
    private var totalQuestions: Int = 0
    private var correctAnswers: Int = 0
    private var isPass: Boolean = false
    private var totalUnits: Int = 0
    private var correctContinuously: Int = 0

    private var unitName: String = ""
    private var keyId: String = ""
    private var tagUnit: String = ""
    private var unitType: String = ""
    /**
     * Read from the "SECOND" argument, which falls back to 1000000 when the key is absent, and
     * passed unchanged to saveUnitResult.
     */
    private var durationSeconds: Long = 0
    private var isHidePinyin = false
    private var showDialogVoiceMode = false
    private var isHsk4 = false
    private var wrongContinuously: Int = 0

    /**
     * The host activity seen as a callback. It is set in onAttach, cleared in onDetach, and cast
     * to MainActivity in onCreate.
     */
    private var activityCallback: FragmentActivityCallback? = null
    private val levelViewModel: LevelViewModel by activityViewModels()
    @Inject
    lateinit var injectedDependency: AppDependency


    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCompleteBinding
        get() = FragmentCompleteBinding::inflate

    companion object {
        const val DEFAULT_INDEX = 0
    }
    private var fontSize: Int = -100

    override fun setupViews() {
        binding.btnHome.setOnClickListener {
            requireActivity().finish()
        }
        if (context != null) {
            // Adjust layout for the status bar
            if (ViewUtils.getStatusBarHeight(requireContext()) > 0) {
                // The header's top margin becomes 24dp in pixels plus the status bar height, so
                // the header sits below the bar; this runs only when a positive status bar height
                // is reported.
                val headerLayout = binding.header.layoutParams as ConstraintLayout.LayoutParams
                val statusBarHeight = ViewUtils.getStatusBarHeight(requireContext()).toFloat()
                headerLayout.setMargins(
                    0, (AppUtils.dpToPx(requireContext(), 24f) + statusBarHeight).toInt(), 0, 0
                )
            }

            // Play success sound
            if (preferenceHelper.isLessonPassed()) {
                AppUtils.playSound(requireContext(), 100, "lessonpassed.mp3")
            }

            // Display title
            binding.tvTitle.setText(
                String.format(
                    getString(R.string.str_completed_unit_n),
                    (unitPosition + 1), unitName
                )
            )

            // Performance color by accuracy
            val strokeWidth = AppUtils.dpToPx(requireContext(), 12f).toInt()
            binding.circularProgressBar.setProgressWidth(strokeWidth)

            // An integer percent, guarded against zero questions. For example, 7 of 9 correct
            // gives 700 / 9 = 77.
            val percent = if (totalQuestions == 0) 0 else correctAnswers * 100 / totalQuestions
            val color = ContextCompat.getColor(
                requireContext(),
                when {
                    percent > 79 -> R.color.correctColor
                    percent > 49 -> R.color.warningColor
                    else -> R.color.wrongColor
                }
            )

            binding.circularProgressBar.setColors(color, color, color)
            binding.tvPercent.setTextColor(color)
            binding.circularProgressBar.radius = 120f
            binding.circularProgressBar.maxValue = 300f
            binding.circularProgressBar.setProgress(percent, true)
            // The label shows the raw count, such as 7 / 9, not the percent.
            binding.tvPercent.text = "${correctAnswers} / ${totalQuestions}"
            binding.tvScoreCorrect.text = correctAnswers.toString()

            // Stars are counted only when isPass is false, by the number of misses: none gives 5,
            // one gives 3, two gives 1, and more give 0. For example, 9 of 10 correct gives 3;
            // when isPass is true the total stays 0.
            var totalStar = 0
            if (!isPass) {
                totalStar = when (totalQuestions - correctAnswers) {
                    0 -> 5
                    1 -> 3
                    2 -> 1
                    else -> 0
                }
            }
            binding.tvScoreStar.text = totalStar.toString()

            // Save the result of the unit
            viewLifecycleOwner.lifecycleScope.launch {
                levelViewModel.saveUnitResult(
                    keyId, unitType, unitPosition, totalQuestions, totalStar, isPass,
                    correctContinuously, wrongContinuously, durationSeconds, isHsk4,
                    showDialogVoiceMode, preferenceHelper
                )
            }
        }

        // Posted on every call, even when context was null and nothing above ran.
        EventBus.getDefault().post(EventBusState.SHOW_ADS_INTERVAL)
        trackScreen(null, "TestCompleteScr_Show")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FragmentActivityCallback or this cast throws. onAttach
        // runs before onCreate, so the callback is already set when onCreate uses it.
        activityCallback = context as FragmentActivityCallback?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments == null) return

        unitPosition = requireArguments().getInt("POS_UNIT", DEFAULT_INDEX)
        unitName = requireArguments().getString("NAME", "")
        totalQuestions = requireArguments().getInt("TOTAL_QUESTION", DEFAULT_INDEX)
        correctAnswers = requireArguments().getInt("SCORE_CORRECT", DEFAULT_INDEX)
        keyId = requireArguments().getString("KEY_ID", "")
        isPass = requireArguments().getBoolean("IS_PASS", false)
        totalUnits = requireArguments().getInt("TOTAL_UNIT", DEFAULT_INDEX)
        correctContinuously = requireArguments().getInt("CORRECT_CONTINUOUSLY", DEFAULT_INDEX)
        wrongContinuously = requireArguments().getInt("WRONG_CONTINUOUSLY", DEFAULT_INDEX)
        tagUnit = requireArguments().getString("TAG_UNIT", "")
        unitType = requireArguments().getString("TYPE", "")
        durationSeconds = requireArguments().getLong("SECOND", 1000000)
        isHidePinyin = requireArguments().getBoolean("IS_HIDE_PINYIN", false)
        fontSize = requireArguments().getInt("FONT_SIZE", -100)
        showDialogVoiceMode = requireArguments().getBoolean("SHOW_DIALOG_VOICE_MODE", false)
        isHsk4 = requireArguments().getBoolean("IS_HSK_4", false)

        // Only position 0 with the first key and a first-time user triggers loadRemoteDays. The
        // callback is cast to MainActivity, so any other host would throw here.
        if (unitPosition == DEFAULT_INDEX && keyId == UnitKeys.FIRST_KEY_ID &&
            preferenceHelper.isFirstTimeUser()) {
            activityCallback?.let{
                (it as MainActivity).loadRemoteDays()
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference keeps the fragment from holding on to the activity it has left.
        activityCallback = null
    }
}
