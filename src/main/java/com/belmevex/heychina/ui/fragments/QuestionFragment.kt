/*
 * Runs one unit of a lesson as a quiz, showing one question view at a time and moving to a
 * completion screen at the end. The navigation arguments name a lesson and a unit. The lesson JSON
 * is read from the local database, and the unit's usable items are copied into questionList.
 * setCurrentQuestion then picks an index, and setUpQuestion builds the matching widget and
 * attaches questionListener to it. Answers come back through check(), which updates the runs of
 * right and wrong answers and shows a QuestionCheckView overlay, and then through next(), which
 * scores the answer, requeues a wrong item and advances. The flags isShowAnswer and isShowDialog
 * are shared by these paths, so each question accepts one answer and only one dialog is open at a
 * time.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.ui.base.BaseFragment
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.EventIntervalAdsHelper
import com.belmevex.heychina.data.response_api.ResponseLesson
import com.belmevex.heychina.databinding.FragmentQuestionBinding
import com.belmevex.heychina.ui.dialog.HintUserCanScrollAnswerDialog
import com.belmevex.heychina.ui.dialog.QuitDialog
import com.belmevex.heychina.ui.dialog.ReportDialog
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.ui.viewmodels.ReportViewModel
import com.belmevex.heychina.ui.widgets.QuestionCheckView
import com.belmevex.heychina.ui.widgets.questions.Question10View
import com.belmevex.heychina.ui.widgets.questions.Question11View
import com.belmevex.heychina.ui.widgets.questions.Question12View
import com.belmevex.heychina.ui.widgets.questions.Question13View
import com.belmevex.heychina.ui.widgets.questions.Question14View
import com.belmevex.heychina.ui.widgets.questions.Question15View
import com.belmevex.heychina.ui.widgets.questions.Question16View
import com.belmevex.heychina.ui.widgets.questions.Question17View
import com.belmevex.heychina.ui.widgets.questions.Question18View
import com.belmevex.heychina.ui.widgets.questions.Question19View
import com.belmevex.heychina.ui.widgets.questions.Question1View
import com.belmevex.heychina.ui.widgets.questions.Question20View
import com.belmevex.heychina.ui.widgets.questions.Question21View
import com.belmevex.heychina.ui.widgets.questions.Question22View
import com.belmevex.heychina.ui.widgets.questions.Question23View
import com.belmevex.heychina.ui.widgets.questions.Question24View
import com.belmevex.heychina.ui.widgets.questions.Question25View
import com.belmevex.heychina.ui.widgets.questions.Question26View
import com.belmevex.heychina.ui.widgets.questions.Question27View
import com.belmevex.heychina.ui.widgets.questions.Question2View
import com.belmevex.heychina.ui.widgets.questions.Question3View
import com.belmevex.heychina.ui.widgets.questions.Question4View
import com.belmevex.heychina.ui.widgets.questions.Question5View
import com.belmevex.heychina.ui.widgets.questions.Question6View
import com.belmevex.heychina.ui.widgets.questions.Question7View
import com.belmevex.heychina.ui.widgets.questions.Question8View
import com.belmevex.heychina.ui.widgets.questions.Question9View
import com.belmevex.heychina.ui.widgets.questions.QuestionOtherView
import com.belmevex.heychina.utils.callback.QuestionListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.CoroutineHelper
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.belmevex.heychina.utils.helper.WidgetHelper.toInvisible
import com.belmevex.heychina.utils.helper.WidgetHelper.toVisible
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * The annotation makes Hilt generate Hilt_QuestionFragment on top of BaseFragment, and this class
 * extends that generated base with its binding type.
 */
@AndroidEntryPoint(BaseFragment::class)
class QuestionFragment : Hilt_QuestionFragment<FragmentQuestionBinding>() {
    val TAG: String = "QuestionFragment"

    private var widthScreen = 0
    private var heightScreen = 0
    /**
     * Lesson id from the navigation arguments. It forms the database key and is passed with !! to
     * each question view and to the result panel, which holds because questions are loaded only
     * when it is non-null.
     */
    internal var id: String? = null
    /**
     * Index into the lesson's units list that selects which unit becomes the quiz; it is also sent
     * on to the completion screen.
     */
    private var posUnit = 0
    /**
     * Size of questionList as last read by setCurrentQuestion. It is the divisor for the progress
     * bar and the question count sent to the completion screen.
     */
    private var totalQuestion = 0
    /**
     * Index into questionList of the question on screen. It reaches questionList.size once the
     * quiz is finished, so readers compare it with the size before indexing.
     */
    internal var currentQuestion = 0
    /**
     * Counts questions answered right on the first try in next(); nextAlphabet counts every right
     * answer.
     */
    private var scoreCorrect = 0
    /**
     * correctContinuously and wrongContinuously hold the current run of right or wrong answers;
     * check() resets one whenever it increments the other.
     */
    private var correctContinuously = 0
    private var wrongContinuously = 0
    /**
     * Longest runs seen during this quiz, handed to the completion screen.
     */
    private var maxCorrectContinuously = 0
    private var maxWrongContinuously = 0
    private var nameLesson = ""
    internal var keyId = ""
    /**
     * Read from the arguments and only passed through to the completion screen.
     */
    private var isPassed = false
    private var totalUnit = 0
    private var type = ""
    private val args: QuestionFragmentArgs by navArgs()
    private val localDbViewModel: LocalDbViewModel by viewModels()
    internal val reportViewModel: ReportViewModel by viewModels()
    /**
     * versionLesson and languageLesson are set from the parsed lesson in getQuestionData; the
     * version is 0 and the language ":" when the JSON lacks them.
     */
    internal var versionLesson = 0
    internal var languageLesson = ""
    /**
     * tagUnit and unitId stay at their defaults unless the unit has at least one content item;
     * unitId falls back to 1 when the id is missing.
     */
    private var tagUnit = ""
    internal var unitId = 0
    /**
     * Reset each time a question is shown, and the completion bundle measures minutes from it.
     */
    private var timeStart = 0L
    /**
     * One flag shared by the settings, quit and report dialogs, so a second dialog is refused
     * while one is open. The settings dismiss callback, the quit cancel action and the report
     * dismiss callback clear it.
     */
    internal var isShowDialog = false
    /**
     * Set by the first check() for a question and cleared when the next question is set, so
     * further check calls for the same question are ignored.
     */
    private var isShowAnswer = false
    /**
     * The question widget currently in layoutContainer. setUpQuestion replaces it, and settings,
     * onPause and onResume forward changes to it.
     */
    internal var questionView: View? = null
    /**
     * Quiz order. next() moves wrongly answered items to the end or removes them, so both indexes
     * and size change while the quiz runs.
     */
    internal val questionList = mutableListOf<ResponseLesson.LessonDetail.Unit.Content>()
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentQuestionBinding =
        FragmentQuestionBinding::inflate
    /**
     * Built on first use after construction, so the reference to questionListener, declared
     * further down, is already initialized. The same panel instance is reused for every answer.
     */
    private val viewQuestionCheck: QuestionCheckView by lazy {
        QuestionCheckView(requireContext(), questionListener)
    }

    override fun onSetupView() {
        // The scroll hint dialog appears until its callback turns the preference off, so it is
        // shown on one run only.
        if (sharedPref.isShowHintScrollAnswer) {
            HintUserCanScrollAnswerDialog(requireActivity()) {
                sharedPref.isShowHintScrollAnswer = false
            }.show()
        }
        // The arguments must be read first, because the load at the end of this method uses id and
        // posUnit.
        getDataFromNavArgs()
        binding.apply {
            // Top padding equal to the status bar height keeps the buttons clear of the status
            // bar.
            root.setPadding(
                0,
                WidgetHelper.getStatusBarHeight(requireContext()),
                0,
                0
            )

            // Each button plays a press animation scaled to 0.96 and acts only in the animation's
            // callback.
            btnQuit.setOnClickListener { v ->
                AnimationHelper.scaleAnimation(v, object : VoidCallback {
                    override fun execute() {
                        onBack()
                    }
                }, 0.96f)
            }

            // showDialogSettings plays the same press animation on btnMore again before it opens
            // the dialog.
            btnMore.setOnClickListener { v ->
                AnimationHelper.scaleAnimation(v, object : VoidCallback {
                    override fun execute() {
                        showDialogSettings()
                    }
                }, 0.96f)
            }

            if (context != null) {
                // One oval drawable is shared by both dots; it and the progress bar style follow
                // the night mode preference.
                val drawable = DrawableHelper.oval(
                    requireContext(),
                    if (sharedPref.isNightMode) R.color.colorGray_2 else R.color.colorGray
                )

                viewDotLeft.background = drawable
                viewDotRight.background = drawable

                pbQuestion.progressDrawable =
                    ContextCompat.getDrawable(
                        requireContext(),
                        if (sharedPref.isNightMode) R.drawable.custom_progress_bar_yellow else R.drawable.custom_progress_bar_green
                    )

                // When the id argument is null, nothing is loaded and no question appears.
                id?.let { getQuestionData(it, posUnit) }
            }
        }
    }

    private fun getDataFromNavArgs() {
        id = args.id
        posUnit = args.posUnit
        nameLesson = args.name ?: ""
        keyId = args.keyId ?: ""
        isPassed = args.isPass
        totalUnit = args.totalUnit
        type = args.type ?: ""
    }

    private fun getQuestionData(id: String, posUnit: Int) {
        // Returns early when the fragment is detached or being removed, because the steps below
        // need the activity and the view lifecycle.
        if (!isAdded || context == null || isRemoving) return

        // Screen width and height are kept for the type 14 and 15 views; a missing key gives 0.
        widthScreen = WidgetHelper.getDimensionsScreen(requireActivity())["width"] ?: 0

        heightScreen = WidgetHelper.getDimensionsScreen(requireActivity())["height"] ?: 0

        CoroutineHelper.launch(viewLifecycleOwner, CoroutineHelper.TYPE.CREATED) {
            // The lesson is read under a key made of a fixed prefix plus the id, with its JSON in
            // data. When no row or no data exists, nothing is shown.
            val localDbLesson = localDbViewModel.loadDataLesson("HeyChina_${id}")
            localDbLesson?.data?.let { value ->
                val lessonDetails =
                    AppHelper.fromJson(value, ResponseLesson.LessonDetail::class.java)
                languageLesson = lessonDetails.language ?: ":"
                versionLesson = lessonDetails.version?.toInt() ?: 0
                val units = lessonDetails.units
                // Any exception in this block, such as a null unit list or content, or a posUnit
                // past the last unit, is caught and ends the load with no question shown.
                try {
                    // The tag and id are taken only when the unit has content; an empty unit keeps
                    // the defaults and yields an empty quiz.
                    if (units?.get(posUnit)?.content!!.isNotEmpty()) {
                        tagUnit = units[posUnit].tag ?: ""
                        unitId = units[posUnit].unitId?.toInt() ?: 1
                    }

                    questionList.clear()

                    // Items whose kindDesc maps to type 0 are skipped and all others are kept,
                    // including types that setUpQuestion renders as QuestionOtherView. For
                    // example, 10 items with 2 of type 0 give 8 questions.
                    units[posUnit].content?.forEach {
                        if (AppHelper.getTypeQuestion(it.kindDesc) != 0)
                            questionList.add(it)
                    }
                    totalQuestion = questionList.size
                    // With an empty list, totalQuestion is 0 and setCurrentQuestion stops at once,
                    // so neither the progress bar nor a view is set up.
                    setCurrentQuestion(0)
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * Moves to the question at value, or sends the results to the completion screen when value
     * passes the end of questionList.
     */
    private fun setCurrentQuestion(value: Int) {
        currentQuestion = value
        // This check uses totalQuestion from before the refresh below. If removals empty the list
        // while totalQuestion is still 1, the method refreshes it to 0, finds 0 >= 0 and goes to
        // the completion screen instead of stopping here.
        if (totalQuestion == 0)
            return

        isShowAnswer = false
        // Refreshed because next() can remove questions. For example, 5 questions with one dropped
        // after its fourth wrong answer give 4.
        totalQuestion = questionList.size

        if (currentQuestion >= totalQuestion) {
            // Navigates only while questionFragment is still the current destination, so a
            // repeated call after leaving does nothing.
            when (findNavController().currentDestination?.id) {
                R.id.questionFragment -> {
                    val bundle = Bundle().apply {
                        this.putInt("POS_UNIT", posUnit)
                        this.putString("NAME", nameLesson)
                        this.putInt("TOTAL_QUESTION", totalQuestion)
                        this.putInt("SCORE_CORRECT", scoreCorrect)
                        this.putString("KEY_ID", keyId)
                        this.putBoolean("IS_PASS", isPassed)
                        this.putInt("TOTAL_UNIT", totalUnit)
                        this.putInt("CORRECT_CONTINUOUSLY", maxCorrectContinuously)
                        this.putInt("WRONG_CONTINUOUSLY", maxWrongContinuously)
                        this.putString("TAG_UNIT", tagUnit)
                        this.putString("TYPE", type)
                        // MINUTE is whole minutes since timeStart. Because timeStart is reset each
                        // time a question is shown, this covers the time since the last question
                        // appeared, and anything under a minute gives 0.
                        this.putLong(
                            "MINUTE",
                            TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - timeStart)
                        )
                    }
                    AppHelper.navigateSafe(
                        findNavController(),
                        R.id.start_complete_screen,
                        bundle
                    )
                    return
                }
                else -> return
            }
        }
        binding.apply {
            // Animated setProgress exists only from API 24; older versions set the value without
            // animation. The percentage counts from 1 and truncates: index 1 of 3 gives 2*100/3 =
            // 66.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                pbQuestion.setProgress(
                    (currentQuestion + 1) * 100 / totalQuestion,
                    true
                )
            }else{
                pbQuestion.progress =  (currentQuestion + 1) * 100 / totalQuestion
            }
        }
        // timeStart is reset before the new view is built.
        timeStart = System.currentTimeMillis()
        setUpQuestion(questionList[currentQuestion])
    }

    /**
     * Opens the settings dialog filled with the stored hanzi, pinyin, title, sound, font and audio
     * values. Choices come back through questionListener.settings, and the dismiss callback clears
     * isShowDialog so the dialog can open again.
     */
    fun showDialogSettings() {
        AnimationHelper.scaleAnimation(binding.btnMore, object : VoidCallback {
            override fun execute() {
                if (!isShowDialog) {
                    isShowDialog = true
                    val dialog = SettingQuestionFragmentDialog.newInstance(
                        sharedPref.isShowHanzi,
                        sharedPref.isShowPinyin,
                        sharedPref.isShowTitleQuestion,
                        sharedPref.isSoundEffect,
                        sharedPref.fontSizeChange,
                        sharedPref.audioChange,
                        questionListener,
                        object : VoidCallback {
                            override fun execute() {
                                isShowDialog = false
                            }
                        }
                    )
                    if (!dialog.isAdded)
                        dialog.show(childFragmentManager, dialog.tag)
                }
            }
        }, 0.96f)
    }

    /**
     * Called by the quit button and the back key. Confirming posts an interval ad event on the
     * default EventBus and pops this screen, so quiz progress is lost. Cancelling clears
     * isShowDialog; confirming leaves it set because the screen is being left.
     */
    fun onBack() {
        if (!isShowDialog) {
            activity?.let {
                isShowDialog = true

                QuitDialog(requireActivity(), {
                    EventBus.getDefault().post(
                        EventIntervalAdsHelper(
                            EventIntervalAdsHelper.StateChange.ON_INTERVAL_ADS
                        )
                    )
                    findNavController().popBackStack()
                }, {
                    isShowDialog = false
                }, sharedPref.isNightMode).show(getString(R.string.process_lost))
            }
        }
    }

    /**
     * Replaces the shown widget with one for the given question. The number from
     * AppHelper.getTypeQuestion picks the widget class, and each widget gets the lesson id, the
     * question data and the shared listener, through which it reports answers back here.
     */
    private fun setUpQuestion(questionObject: ResponseLesson.LessonDetail.Unit.Content) {
        if (!isAdded || context == null || isRemoving) return
        // The old widget is removed first so the container holds one question at a time; the
        // result panel is removed separately in next and nextAlphabet.
        if (questionView != null) {
            binding.layoutContainer.removeView(questionView)
            questionView = null
        }
        when (AppHelper.getTypeQuestion(questionObject.kindDesc)) {
            1 -> {
                questionView = Question1View(requireContext(), sharedPref, localDbViewModel).apply {
                    // The !! holds because questions are loaded only when id is non-null.
                    id = this@QuestionFragment.id!!
                    this.questionObject = questionObject
                    questionListener = this@QuestionFragment.questionListener
                }
            }

            2 -> {
                questionView = Question2View(requireContext(), sharedPref).apply {
                    id_2 = this@QuestionFragment.id!!
                    this.questionObject = questionObject
                    questionListener = this@QuestionFragment.questionListener
                }
            }

            3 -> {
                questionView = Question3View(requireContext(), sharedPref, localDbViewModel).apply {
                    id = this@QuestionFragment.id!!
                    this.questionObject = questionObject
                    questionListener = this@QuestionFragment.questionListener
                }
            }

            4 -> {
                questionView = Question4View(requireContext(), sharedPref, localDbViewModel).apply {
                    id = this@QuestionFragment.id!!
                    this.questionObject = questionObject
                    questionListener = this@QuestionFragment.questionListener
                }
            }

            5 -> {
                questionView = Question5View(requireContext(), sharedPref, localDbViewModel).apply {
                    id = this@QuestionFragment.id!!
                    this.questionObject = questionObject
                    questionListener = this@QuestionFragment.questionListener
                }
            }

            6 -> {
                questionView = Question6View(requireContext(), sharedPref, localDbViewModel).apply {
                    id = this@QuestionFragment.id!!
                    this.questionObject = questionObject
                    questionListener = this@QuestionFragment.questionListener
                }
            }

            7 -> {
                questionView = Question7View(requireContext()).apply {
                    id = this@QuestionFragment.id!!
                    this.questionObject = questionObject
                    questionListener = this@QuestionFragment.questionListener
                }
            }

            8 -> {
                questionView = Question8View(requireContext(), localDbViewModel).apply {
                    id = this@QuestionFragment.id!!
                    this.questionObject = questionObject
                    questionListener = this@QuestionFragment.questionListener
                }
            }

            9 -> {
                questionView = Question9View(requireContext()).apply {
                    // Types 9, 22 and 27 take the id through a setId method instead of a property.
                    setId(this@QuestionFragment.id!!)
                    this.questionObject = questionObject
                    questionListener = this@QuestionFragment.questionListener
                }
            }

            10 -> {
                questionView = Question10View(requireContext(), localDbViewModel).apply {
                    id = this@QuestionFragment.id!!
                    this.questionObject = questionObject
                    questionListener = this@QuestionFragment.questionListener
                }
            }

            11 -> {
                questionView = Question11View(requireContext(), localDbViewModel).apply {
                    id = this@QuestionFragment.id!!
                    this.questionObject = questionObject
                    questionListener = this@QuestionFragment.questionListener
                }
            }

            12 -> {
                questionView = Question12View(requireContext(), localDbViewModel).apply {
                    id = this@QuestionFragment.id!!
                    this.questionObject = questionObject
                    questionListener = this@QuestionFragment.questionListener
                }
            }

            13 -> {
                questionView = Question13View(requireContext(), localDbViewModel).apply {
                    id = this@QuestionFragment.id!!
                    this.questionObject = questionObject
                    questionListener = this@QuestionFragment.questionListener
                }
            }

            14 -> {
                // Types 14 and 15 also take the screen size measured in getQuestionData and the
                // keyId argument.
                questionView = Question14View(
                    requireContext(),
                    widthScreen.toFloat(),
                    heightScreen.toFloat(),
                    localDbViewModel
                ).apply {
                    id = this@QuestionFragment.id!!
                    keyId = this@QuestionFragment.keyId
                    this.questionObject = questionObject
                    questionListener = this@QuestionFragment.questionListener
                }
            }

            15 -> {
                questionView = Question15View(
                    requireContext(),
                    widthScreen.toFloat(),
                    heightScreen.toFloat(),
                    localDbViewModel
                ).apply {
                    id = this@QuestionFragment.id!!
                    keyId = this@QuestionFragment.keyId
                    this.questionObject = questionObject
                    questionListener = this@QuestionFragment.questionListener
                }
            }

            16 -> {
                questionView = Question16View(requireContext(), localDbViewModel).apply {
                    id = this@QuestionFragment.id!!
                    this.questionObject = questionObject
                    questionListener = this@QuestionFragment.questionListener
                }
            }

            17 -> {
                questionView = Question17View(requireContext()).apply {
                    id = this@QuestionFragment.id!!
                    this.questionObject = questionObject
                    questionListener = this@QuestionFragment.questionListener
                }
            }

            18 -> {
                questionView = Question18View(requireContext(), localDbViewModel).apply {
                    id = this@QuestionFragment.id!!
                    this.questionObject = questionObject
                    questionListener = this@QuestionFragment.questionListener
                }
            }

            19 -> {
                questionView = Question19View(requireContext(), localDbViewModel).apply {
                    id = this@QuestionFragment.id!!
                    this.questionObject = questionObject
                    questionListener = this@QuestionFragment.questionListener
                }
            }

            20 -> {
                questionView = Question20View(requireContext()).apply {
                    id = this@QuestionFragment.id!!
                    this.questionObject = questionObject
                    questionListener = this@QuestionFragment.questionListener
                }
            }

            21 -> {
                questionView = Question21View(requireContext()).apply {
                    id = this@QuestionFragment.id!!
                    this.questionObject = questionObject
                    questionListener = this@QuestionFragment.questionListener
                }
            }

            22 -> {
                questionView = Question22View(requireContext(), localDbViewModel).apply {
                    setId(this@QuestionFragment.id!!)
                    this.questionObject = questionObject
                    questionListener = this@QuestionFragment.questionListener
                }
            }

            23 -> {
                questionView = Question23View(requireContext()).apply {
                    id = this@QuestionFragment.id!!
                    this.questionObject = questionObject
                    questionListener = this@QuestionFragment.questionListener
                }
            }

            24 -> {
                questionView = Question24View(requireContext()).apply {
                    id = this@QuestionFragment.id!!
                    this.questionObject = questionObject
                    questionListener = this@QuestionFragment.questionListener
                }
            }

            25 -> {
                questionView = Question25View(requireContext()).apply {
                    id = this@QuestionFragment.id!!
                    this.questionObject = questionObject
                    questionListener = this@QuestionFragment.questionListener
                }
            }

            26 -> {
                questionView = Question26View(requireContext()).apply {
                    id = this@QuestionFragment.id!!
                    this.questionObject = questionObject
                    questionListener = this@QuestionFragment.questionListener
                }
            }

            27 -> {
                questionView = Question27View(requireContext()).apply {
                    setId(this@QuestionFragment.id!!)
                    this.questionObject = questionObject
                    questionListener = this@QuestionFragment.questionListener
                }
            }

            else -> {
                // Any other type, including 28 to 31, gets a QuestionOtherView with no question
                // data or listener attached here.
                questionView = QuestionOtherView(requireContext())
            }
        }

        when (AppHelper.getTypeQuestion(questionObject.kindDesc)) {
            // The settings button is hidden for types 28 to 31 and shown for every other type. It
            // must be set on each call because the previous question may have hidden it.
            28, 29, 30, 31 -> {
                binding.run {
                    btnMore.toInvisible()
                }
            }

            else -> {
                binding.apply {
                    btnMore.toVisible()
                }
            }
        }

        binding.apply {
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            // The widget fills the container below the quit button and slides in from the right
            // over 300 ms.
            params.addRule(RelativeLayout.BELOW, btnQuit.id)
            questionView!!.layoutParams = params
            layoutContainer.addView(questionView)
            AnimationHelper.rightIn(questionView!!, null, 300)
        }
    }

    /**
     * Receives callbacks from the question widgets, the result panel and the settings dialog.
     * These methods update the score and runs and move currentQuestion through questionList.
     */
    private val questionListener = object : QuestionListener {
        override fun check(
            isCorrect: Boolean,
            hanzi: String,
            pinyin: String,
            mean: String,
            audioUrl: String,
            isPlayAudio: Boolean
        ) {
            // Only the first check per question counts; later calls return until
            // setCurrentQuestion clears the flag.
            if (isShowAnswer) return
            else
                isShowAnswer = true

            // For example, right, right, wrong gives correct runs of 1 and 2, then 0 with a wrong
            // run of 1, while maxCorrectContinuously stays 2.
            if (isCorrect) {
                wrongContinuously = 0
                correctContinuously++
                if (correctContinuously > maxCorrectContinuously) {
                    maxCorrectContinuously = correctContinuously
                }
            } else {
                correctContinuously = 0
                wrongContinuously++
                if (wrongContinuously > maxWrongContinuously) {
                    maxWrongContinuously = wrongContinuously
                }
            }
            viewQuestionCheck.layoutParams =
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

            binding.apply {
                // Adding the panel is posted to the root view, so it runs after the current
                // callback returns.
                root.post {
                    // The panel is removed before it is added, because addView throws when the
                    // view already has a parent. Re-adding also makes it the last child, drawn
                    // above the question widget. removeView on a view that is not a child leaves
                    // the container as it is.
                    if (layoutContainer.childCount >= 1) {
                        layoutContainer.removeView(viewQuestionCheck)
                    }
                    layoutContainer.addView(viewQuestionCheck)
                    // The panel receives the runs after they were updated above.
                    viewQuestionCheck.show(
                        id!!,
                        isCorrect,
                        hanzi,
                        pinyin,
                        mean,
                        audioUrl,
                        isPlayAudio,
                        correctContinuously,
                        wrongContinuously
                    )
                }
            }

        }

        override fun viewCheckHide() {
            // Fades the answered question out and hides it while the result panel slides away;
            // next() then shows the following question. Score and streaks are left unchanged.
            questionView?.let { AnimationHelper.fadeOut(it, HideQuestionCallback(this@QuestionFragment), 300) }
        }

        // Called when the learner leaves the result panel: a first-try right answer scores, and a
        // wrong answer is requeued or dropped.
        override fun next(isCorrect: Boolean) {
            binding.apply {
                layoutContainer.removeView(viewQuestionCheck)
                val question = questionList[currentQuestion]
                if (isCorrect) {
                    // Items marked as redo never add to the score, even when they are later
                    // answered right.
                    if (question.isRedo != true)
                        scoreCorrect++
                } else {
                    // A wrong answer moves the item to the end and keeps the same index, so the
                    // next item slides into it. For example, with [A, B, C] at 0 and A wrong, add
                    // gives [A, B, C, A] and removeAt(0) gives [B, C, A], so B is shown. After
                    // three requeues falseConsecutive is 3, and a fourth wrong answer removes A
                    // for good.
                    if (question.falseConsecutive < 3) {
                        question.falseConsecutive++
                        question.isRedo = true
                        questionList.add(question)
                        questionList.removeAt(currentQuestion)
                    } else {
                        questionList.removeAt(currentQuestion)
                    }
                }
                // The index moves on only after a right answer; after a wrong one the same index
                // already holds a different question.
                setCurrentQuestion(currentQuestion + if (isCorrect) 1 else 0)
            }
        }

        // Counts every right answer and always advances, with no requeue, no redo check and no
        // change to the runs.
        override fun nextAlphabet(isCorrect: Boolean) {
            binding.apply {
                layoutContainer.removeView(viewQuestionCheck)
                if (isCorrect) scoreCorrect++
                setCurrentQuestion(currentQuestion + 1)
            }
        }

        override fun report() {
            if (!isShowDialog) {
                activity?.let {
                    isShowDialog = true
                    // ReportCallback sends the report and shows its result. isShowDialog is
                    // cleared only when the dialog is dismissed.
                    ReportDialog(
                        sharedPref.isNightMode, requireActivity(),
                        ReportCallback(this@QuestionFragment), DismissReportCallback(this@QuestionFragment)
                    ).show()
                }
            }
        }

        // Advances without changing the score or the runs.
        override fun skip() {
            binding.apply {
                setCurrentQuestion(currentQuestion + 1)
            }
        }

        // Saves changes from the settings dialog into sharedPref and asks the current widget to
        // refresh only for a setting that changed. The safe casts do nothing when the widget class
        // does not match the type.
        override fun settings(
            showHanzi: Boolean,
            showPinyin: Boolean,
            showTitleQuestion: Boolean,
            soundEffect: Boolean,
            fontChange: Int,
            audioChange: Int
        ) {
            // After the quiz ends, currentQuestion is past the last index, so nothing is saved or
            // refreshed.
            if (currentQuestion > questionList.size - 1)
                return
            var isWasChange = false
            if (sharedPref.isShowHanzi != showHanzi) {
                sharedPref.isShowHanzi = showHanzi
                isWasChange = true
            }

            if (sharedPref.isShowPinyin != showPinyin) {
                sharedPref.isShowPinyin = showPinyin
                isWasChange = true
            }

            // Hanzi and pinyin share one refresh call; types 7, 20 and 23 to 26 are not refreshed.
            if (isWasChange) {
                when (AppHelper.getTypeQuestion(questionList[currentQuestion].kindDesc)) {
                    1 -> {
                        (questionView as? Question1View)?.updateShows()
                    }

                    2 -> {
                        (questionView as? Question2View)?.updateShows()
                    }

                    3 -> {
                        (questionView as? Question3View)?.updateShows()
                    }

                    4 -> {
                        (questionView as? Question4View)?.updateShows()

                    }

                    5 -> {
                        (questionView as? Question5View)?.updateShows()
                    }

                    6 -> {
                        (questionView as? Question6View)?.updateShows()
                    }

                    7 -> {
                        // no change
                    }

                    8 -> {
                        (questionView as? Question8View)?.updateShows()
                    }

                    9 -> {
                        (questionView as? Question9View)?.updateShows()
                    }

                    10 -> {
                        (questionView as? Question10View)?.updateShows()
                    }

                    11 -> {
                        (questionView as? Question11View)?.updateShows()
                    }

                    12 -> {
                        (questionView as? Question12View)?.updateShows()
                    }

                    13 -> {
                        (questionView as? Question13View)?.updateShows()
                    }

                    14 -> {
                        (questionView as? Question14View)?.updateShows()
                    }

                    15 -> {
                        (questionView as? Question15View)?.updateShows()
                    }

                    16 -> {
                        (questionView as? Question16View)?.updateShows()
                    }

                    17 -> {
                        (questionView as? Question17View)?.updateShows()

                    }

                    18 -> {
                        (questionView as? Question18View)?.updateShows()
                    }

                    19 -> {
                        (questionView as? Question19View)?.updateShows()
                    }

                    20 -> {
                        // no change
                    }

                    21 -> {
                        (questionView as? Question21View)?.updateShows()
                    }

                    22 -> {
                        (questionView as? Question22View)?.updateShows()
                    }

                    23 -> {
                        // no change
                    }

                    24 -> {
                        // no change
                    }

                    25 -> {
                        // no change
                    }

                    26 -> {
                        // no change
                    }

                    27 -> {
                        (questionView as? Question27View)?.updateShows()
                    }

                    else -> {

                    }
                }
            }


            // set show title question
            if (sharedPref.isShowTitleQuestion != showTitleQuestion) {
                // Only the listed types refresh their title; for other types the new value is just
                // stored.
                sharedPref.isShowTitleQuestion = showTitleQuestion
                when (AppHelper.getTypeQuestion(questionList[currentQuestion].kindDesc)) {
                    5 -> {
                        (questionView as? Question5View)?.updateShowTitleQuestion()
                    }

                    6 -> {
                        (questionView as? Question6View)?.updateShowTitleQuestion()
                    }

                    9 -> {
                        (questionView as? Question9View)?.updateShowTitleQuestion()
                    }

                    10 -> {
                        (questionView as? Question10View)?.updateShowTitleQuestion()
                    }

                    11 -> {
                        (questionView as? Question11View)?.updateShowTitleQuestion()
                    }

                    12 -> {
                        (questionView as? Question12View)?.updateShowTitleQuestion()
                    }

                    13 -> {
                        (questionView as? Question13View)?.updateShowTitleQuestion()
                    }

                    17 -> {
                        (questionView as? Question17View)?.updateShowTitleQuestion()

                    }

                    18 -> {
                        (questionView as? Question18View)?.updateShowTitleQuestion()
                    }

                    19 -> {
                        (questionView as? Question19View)?.updateShowTitleQuestion()
                    }

                    20 -> {
                        (questionView as? Question20View)?.updateShowTitleQuestion()
                    }

                    21 -> {
                        (questionView as? Question21View)?.updateShowTitleQuestion()
                    }

                    22 -> {
                        (questionView as? Question22View)?.updateShowTitleQuestion()
                    }

                    else -> {

                    }
                }
            }


            // set sound effect
            if (sharedPref.isSoundEffect != soundEffect) {
                // The sound setting is only stored here; no widget is refreshed.
                sharedPref.isSoundEffect = soundEffect
            }

            // The dialog's font value is offset by 2 from the stored one. For example, stored 0
            // with 3 returned saves 1, while 2 returned counts as no change.
            if (sharedPref.fontSizeChange + 2 != fontChange) {
                sharedPref.fontSizeChange = fontChange - 2
                when (AppHelper.getTypeQuestion(questionList[currentQuestion].kindDesc)) {
                    1 -> {
                        (questionView as? Question1View)?.updateFontSize()
                    }

                    2 -> {
                        (questionView as? Question2View)?.updateFontSize()
                    }

                    3 -> {
                        (questionView as? Question3View)?.updateFontSize()
                    }

                    4 -> {
                        (questionView as? Question4View)?.updateFontSize()

                    }

                    5 -> {
                        (questionView as? Question5View)?.updateFontSize()
                    }

                    6 -> {
                        (questionView as? Question6View)?.updateFontSize()
                    }

                    7 -> {
                        (questionView as? Question7View)?.updateFontSize()
                    }

                    8 -> {
                        (questionView as? Question8View)?.updateFontSize()
                    }

                    9 -> {
                        (questionView as? Question9View)?.updateFontSize()
                    }

                    10 -> {
                        (questionView as? Question10View)?.updateFontSize()
                    }

                    11 -> {
                        (questionView as? Question11View)?.updateFontSize()
                    }

                    12 -> {
                        (questionView as? Question12View)?.updateFontSize()
                    }

                    13 -> {
                        (questionView as? Question13View)?.updateFontSize()
                    }

                    14 -> {
                        (questionView as? Question14View)?.updateFontSize()
                    }

                    15 -> {
                        (questionView as? Question15View)?.updateFontSize()
                    }

                    16 -> {
                        (questionView as? Question16View)?.updateFontSize()
                    }

                    17 -> {
                        (questionView as? Question17View)?.updateFontSize()

                    }

                    18 -> {
                        (questionView as? Question18View)?.updateFontSize()
                    }

                    19 -> {
                        (questionView as? Question19View)?.updateFontSize()
                    }

                    20 -> {
                        // no change
                    }

                    21 -> {
                        (questionView as? Question21View)?.updateFontSize()
                    }

                    22 -> {
                        (questionView as? Question22View)?.updateFontSize()
                    }

                    23 -> {
                        (questionView as? Question23View)?.updateFontSize()
                    }

                    24 -> {
                        (questionView as? Question24View)?.updateFontSize()
                    }

                    25 -> {
                        (questionView as? Question25View)?.updateFontSize()
                    }

                    26 -> {
                        (questionView as? Question26View)?.updateFontSize()
                    }

                    // For font changes, type 27 is refreshed through updateShows.
                    27 -> {
                        (questionView as? Question27View)?.updateShows()
                    }

                    else -> {

                    }
                }
            }

            // The audio speed is stored, and only the listed types are asked to apply it at once.
            if (sharedPref.audioChange != audioChange) {
                sharedPref.audioChange = audioChange
                when (AppHelper.getTypeQuestion(questionList[currentQuestion].kindDesc)) {
                    9 -> {
                        (questionView as? Question9View)?.updateAudioSpeed()
                    }

                    7 -> {
                        (questionView as? Question7View)?.updateAudioSpeed()
                    }

                    16 -> {
                        (questionView as? Question16View)?.updateAudioSpeed()
                    }

                    17 -> {
                        (questionView as? Question17View)?.updateAudioSpeed()
                    }

                    2 -> {
                        (questionView as? Question2View)?.updateAudioSpeed()
                    }

                    20 -> {
                        (questionView as? Question20View)?.updateAudioSpeed()
                    }

                    23 -> {
                        (questionView as? Question23View)?.updateAudioSpeed()
                    }

                    24 -> {
                        (questionView as? Question24View)?.updateAudioSpeed()
                    }

                    25 -> {
                        (questionView as? Question25View)?.updateAudioSpeed()

                    }

                    26 -> {
                        (questionView as? Question26View)?.updateAudioSpeed()

                    }

                    else -> {

                    }
                }
            }
        }

    }

    /**
     * Only types 16 and 17 are told about pause and resume. The index check covers the finished
     * state, where currentQuestion is past the end.
     */
    override fun onPause() {
        super.onPause()
        if (currentQuestion < questionList.size) {
            when (AppHelper.getTypeQuestion(questionList[currentQuestion].kindDesc)) {
                16 -> {
                    (questionView as? Question16View)?.onPause()
                }

                17 -> {
                    (questionView as? Question17View)?.onPause()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (currentQuestion < questionList.size) {
            when (AppHelper.getTypeQuestion(questionList[currentQuestion].kindDesc)) {
                16 -> {
                    (questionView as? Question16View)?.onResume()
                }

                17 -> {
                    (questionView as? Question17View)?.onResume()
                }
            }
        }
        // The root view takes focus on each resume so its key listener receives the back key. The
        // release of back opens the quit dialog and consumes the event, and other keys pass
        // through.
        view?.run {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    onBack()
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Left empty; all view setup happens in onSetupView.
     */
    override fun onViewRender(_binding: ViewBinding) {
    }

}
