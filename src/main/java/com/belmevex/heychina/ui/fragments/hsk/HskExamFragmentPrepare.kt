/*
 * Shows a preparation screen for one HSK exam before the test starts. The exam summary arrives as
 * JSON in the navigation arguments; it is parsed, the title and time are filled in, and the full
 * question set is then loaded either from the activity-scoped HSKViewModel or through
 * MigiiHelper.getExam. Both paths end in onPostCallBack, which counts the questions, shows the
 * pass score and the start button, and stores freshly fetched questions back into the view model.
 * Private helpers switch the screen between content, loading, error and no-connection states, and
 * the start button records a timestamp and navigates to the test screen.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.ui.base.BaseFragment
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.app.LifecycleDataApp
import com.belmevex.heychina.data.response_api.JSONQuestionExam
import com.belmevex.heychina.data.response_api.ResponseListExam
import com.belmevex.heychina.databinding.FragmentHskExamPrepareBinding
import com.belmevex.heychina.ui.viewmodels.HSKViewModel
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.CoroutineHelper
import com.belmevex.heychina.utils.helper.MigiiHelper
import com.belmevex.heychina.utils.helper.NetworkHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date

@AndroidEntryPoint(BaseFragment::class)
class HskExamFragmentPrepare : Hilt_HskExamFragmentPrepare<FragmentHskExamPrepareBinding>() {

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentHskExamPrepareBinding =
        FragmentHskExamPrepareBinding::inflate

    lateinit var examObject: ResponseListExam.Question
    var levelHSK = 1
    private val args: HskExamFragmentPrepareArgs by navArgs()
    private val hskViewModel: HSKViewModel by activityViewModels()
    /**
     * True means cached questions from the view model may be rendered. A network fetch sets it to
     * false, and only a successful fetch result sets it back to true.
     */
    var isGetFromViewModel = true

    override fun onSetupView() {
        // Setup runs only while the flag from BaseFragment is unset, so a view rebuilt later keeps
        // its earlier state instead of parsing and loading again.
        if (hasInitializedRootView) return
        hasInitializedRootView = true

        // Any failure while reading the arguments or building the UI ends in a generic error
        // toast, and the screen is left without exam data.
        try {
            this.levelHSK = args.levelHsk
            examObject =
                AppHelper.fromJson(args.data, ResponseListExam.Question::class.java) as ResponseListExam.Question
            initUi()
            onEventComponent()
        } catch (e: Exception) {
            Log.d(TAG, "onSetupView: ${e.message}")
            WidgetHelper.showToastError(requireContext(), getString(R.string.something_wrong))
        }
    }

    private fun initUi() = with(binding) {
        appBar.setPadding(0, WidgetHelper.getStatusBarHeight(requireActivity()), 0, 0)
        // Without a context the screen is popped before any resources or drawables are read.
        context ?: run {
            findNavController().popBackStack()
            return@with
        }

        tvTitle.text = examObject.title
        tvTimeExam.text = HtmlCompat.fromHtml(
            String.format(
                getString(R.string.exam_time), examObject.time
            ), HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // The question count and pass score stay hidden until onPostCallBack has data to show.
        WidgetHelper.toInvisible(tvNumerQuestion)
        WidgetHelper.toInvisible(tvPassScore)

        btnStart.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_30dp)
        cardReload.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_red_30dp)
        WidgetHelper.toGone(linearContinue)
        WidgetHelper.toVisible(btnStart)
        loadExam()
    }

    private fun onEventComponent() = with(binding) {
        icBack.setOnClickListener {
            AnimationHelper.scaleAnimation(it, VoidCallback {
                findNavController().popBackStack()
            })
        }

        cardReload.setOnClickListener { AnimationHelper.scaleAnimation(it, VoidCallback { loadExam() }) }

        btnStart.setOnClickListener {
            AnimationHelper.scaleAnimation(it, VoidCallback {
                // The start time is stored before navigating, so it is already set when the test
                // screen opens.
                LifecycleDataApp.setTimeStampExamRouteCurrent(Date().time)
                val bundle = Bundle().apply {
                    putString("JSON_EXAM", AppHelper.toJson(examObject))
                    putInt("LEVEL_HSK", levelHSK)
                }
                AppHelper.navigateSafe(
                    findNavController(),
                    R.id.action_hskExamFragmentPrepare_to_examTestFragment,
                    bundle
                )
            })
        }
    }

    fun loadExam() {
        // Only a cached id equal to this exam's id leads to the cache path. A null or different id
        // sends the request to the network.
        hskViewModel.currentExamId.observe(this) {
            Log.d(TAG, "loadExam: ${examObject.id}, $it")
            // Reuse the questions cached in the view model when they belong to this exam
            if (it != null && it == examObject.id) {
                AppHelper.getLatestData(
                    hskViewModel.currentQuestions, viewLifecycleOwner, CoroutineHelper.TYPE.RESUMED
                ) {
                    Log.d(TAG, "loadExam: $isGetFromViewModel")
                    if (isGetFromViewModel) onPostCallBack(it)
                }
            } else {
                // Clearing the flag makes the cache branch ignore emissions until the fetched
                // questions have been stored.
                isGetFromViewModel = false
                MigiiHelper().getExam(
                    examObject.id, sharedPref.languageApp, loading, onPostCallBack
                )
            }
        }
    }

    /**
     * Passed to getExam as its loading callback, so only the progress bar is visible while the
     * request runs.
     */
    private val loading = VoidCallback {
        showLoadingPlaceholder()
    }

    /**
     * Shared by the cache path and the network path. The isAdded check skips results that arrive
     * after the fragment has been detached.
     */
    val onPostCallBack = { questions: JSONQuestionExam? ->
        if (isAdded) {
            if (questions?.questions?.parts != null) {
                WidgetHelper.toVisible(binding.tvNumerQuestion)
                // The count adds up the contentQuestion sizes through parts, then contentPart,
                // then questions, and a null list at any level counts as 0. For example, two
                // parts, each with one contentPart whose questions hold 3 and 2 entries, give
                // 3+2+3+2 = 10.
                val countAnswer = questions.questions!!.parts?.sumOf { part ->
                    part.contentPart?.sumOf { contentPart ->
                        contentPart.questions?.sumOf {
                            it.contentQuestion?.size ?: 0
                        } ?: 0
                    } ?: 0
                } ?: 0
                binding.tvNumerQuestion.text = HtmlCompat.fromHtml(
                    String.format(
                        getString(R.string.exam_number_question), countAnswer
                    ), HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                binding.tvPassScore.text = HtmlCompat.fromHtml(
                    String.format(
                        getString(R.string.score_pass_2), AppHelper.getPassScoreExam(levelHSK)
                    ), HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                binding.tvPassScore.isVisible = true
                WidgetHelper.toVisible(binding.btnStart)
                WidgetHelper.toGone(binding.linearContinue)

                hidePlaceholder()
                // The questions are stored before the id. When the id change reaches the loadExam
                // observer, the matching id and the restored flag make it render the cached
                // questions.
                if (!isGetFromViewModel) {
                    isGetFromViewModel = true
                    hskViewModel.setCurrentQuestions(questions)
                    hskViewModel.setCurrentExamId(examObject.id)
                }
            } else {
                // A failed request or missing parts count as a failed load. Connectivity decides whether the error or
                // the no-connection text is shown.
                if (NetworkHelper.isInternetConnected(requireContext())) showErrorPlaceholder() else showNoConnectPlaceholder()
            }
        }
    }

    private fun hidePlaceholder() {
        showHidePlaceHolder(true, false, false)
    }

    private fun showErrorPlaceholder() {
        binding.tvError.text = getString(R.string.loadingError)
        showHidePlaceHolder(false, true, false)
    }

    private fun showLoadingPlaceholder() {
        showHidePlaceHolder(false, false, true)
    }

    private fun showNoConnectPlaceholder() {
        binding.tvError.text = getString(R.string.no_connect)
        showHidePlaceHolder(false, true, false)
    }

    /**
     * Each caller sets exactly one flag to true. Content uses isInvisible, so the button area
     * keeps its space, while the error text and the reload card appear and disappear together.
     */
    private fun showHidePlaceHolder(content: Boolean, placeHolder: Boolean, progressBar: Boolean) =
        with(binding) {
            layoutButton.isInvisible = !content
            tvError.isVisible = placeHolder
            cardReload.isVisible = placeHolder
            pbLoading.isVisible = progressBar
        }

    override fun onViewRender(_binding: ViewBinding) {
    }

    val TAG = "HskExamFragmentPrepare"
}
