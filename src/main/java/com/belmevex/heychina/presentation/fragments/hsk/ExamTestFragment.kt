/*
 * Runs one HSK exam inside a ViewPager. bindExam flattens the exam into page items, with one
 * header page for each part followed by one page for each question, and attaches them to the
 * adapter together with the answer and navigation callbacks. selectPage records the current page,
 * sets the title and toolbar buttons, and starts the countdown the first time a page other than 0
 * is shown. onClick sends toolbar taps to numbered ExamTestAction callbacks, except pause, which
 * stops the timer and any playing audio before showing a dialog. findUnansweredIndex, isAnswered
 * and getPartIndexForPosition walk parts and questions in the same order bindExam uses, so their
 * counters line up with pager positions.
 */
package com.belmevex.heychina.presentation.fragments.hsk

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.graphics.drawable.toDrawable
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.belmevex.heychina.data.models.response_api.JSONQuestionExam
import com.belmevex.heychina.presentation.viewmodels.HSKViewModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.util.Date
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import adapters.ExamAdapterNew
import adapters.ExamPageItem
import callbacks.BackPressedAction
import components.AppDialogBuilder
import components.ExamCountDownTimer
import components.ShowAnswerCallback
import databinding.FragmentExamTestBinding
import extensions.orZero
import pager.PageChangeCallback
import utils.ClickUtils
import utils.DialogClickListener
import utils.DialogDismissListener
import utils.HskUtils
import utils.ViewUtils

class ExamTestFragment : BaseHskFragment<FragmentExamTestBinding>(), View.OnClickListener {

    /**
     * Scoped to the activity, so other screens of the same activity share it; selectPage writes
     * the current page into currentQuestion.
     */
    private val viewModel: HSKViewModel by activityViewModels()
    /**
     * Created once by bindExam and kept on later binds; selectPage and onClick read it, so they
     * must not run before bindExam.
     */
    lateinit var examAdapterNew: ExamAdapterNew

    var exam: JSONQuestionExam? = null
    /**
     * Review mode skips the countdown, keeps the explain button, hides report, and on missing data
     * shows a toast and leaves instead of showing the error view.
     */
    var isReview: Boolean = false
    /**
     * Copied into initialPage only when isReview is true, so a normal run always opens on page 0.
     */
    var startPosition: Int = 0
    /**
     * Filled by the report click from the current page's question id; it stays -1 when the page
     * type is unknown or the id is missing.
     */
    var reportedQuestionId: Int = -1

    // Running count of sub-questions, used as the start index of multi-question pages
    var questionIndex: Int = 0
    /**
     * Fixed at 1 and sent to the result screen as LEVEL_HSK.
     */
    val level: Int = 1
    /**
     * Ensures startCountdown is triggered from selectPage at most once per fragment instance.
     */
    var isTimerStarted: Boolean = false
    /**
     * Derived in bindExam from questions.time, which is given in minutes.
     */
    var timeLimitMillis: Long = 0L
    var totalItemCount: Int = 0
    /**
     * Pages minus part headers, used as the denominator of the title counter.
     */
    var totalQuestionCount: Int = 0
    var initialPage: Int = 0
    /**
     * Last page passed to selectPage; the pause and report branches use it to find the visible
     * page.
     */
    var currentPosition: Int = 0
    val items: ArrayList<ExamPageItem> = ArrayList()
    /**
     * Set by the pause and report clicks; while it is true, the pause, report and overview clicks
     * return early.
     */
    var isActionLocked: Boolean = false
    /**
     * Cleared on the first pause so the timer is cancelled only once.
     */
    var isTimerActive: Boolean = true
    var isSubmitted: Boolean = false
    /**
     * Sent as TIME to the result screen by navigateToResult.
     */
    var elapsedTime: Long = 0L
    var countDownTimer: CountDownTimer? = null
    /**
     * bindExam sets 2 after a successful load and 0 when questions or parts are missing.
     */
    var loadState: Int = 0

    /**
     * Listener objects are built once per fragment and passed to the adapter in bindExam;
     * answerCallback and itemCallback are separate instances of the same listener type.
     */
    val answerCallback = ExamAdapterListener(this)
    val submitCallback = AnswerChoicesListener(this)
    val pageCallback = ExamTestAction(
        this,
        14
    )
    val itemCallback = ExamAdapterListener(this)
    val reloadAction = ExamTestAction(
        this,
        0
    )

    val submitAction = ExamTestAction(this, 1)
    val reportAction = ExamTestAction(this, 0)
    /**
     * Handed to the pause dialog's dismiss listener, so closing that dialog routes back into this
     * fragment.
     */
    val dismissAction = ExamTestAction(this, 1)
    val selectionCallback = ShowAnswerCallback(7, this)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentExamTestBinding =
        FragmentExamTestBinding::inflate

    /**
     * Registers the back handler every time the screen is shown, then logs the show event.
     */
    override fun onScreenShown() {
        registerBackHandler()
        trackEvent(null, "HSKExamTestScr_Show")
    }

    override fun onPause() {
        super.onPause()
    }

    fun registerBackHandler() {
        setOnBackPressed(BackPressedAction(18, this))
    }

    /**
     * Returns the pager position of the next unanswered question at or after index, wrapping to
     * the start, or -1 if every question is answered. The counter starts at -1 and goes up once
     * per part, for the header page, and once per question. With part A holding 2 questions and
     * part B holding 1, the positions are: A header 0, questions 1 and 2, B header 3, question 4.
     * It reads the exam from the fragment parameter rather than from this.
     */
    fun findUnansweredIndex(fragment: ExamTestFragment, index: Int): Int {
        val questions = fragment.exam?.questions?.parts ?: return -1
        var unansweredCount = -1

        for (part in questions) {
            // Skips the position of this part's header page, so header positions are never
            // returned.
            unansweredCount++

            part.contentPart?.forEach { partItem ->
                partItem.questions?.forEach { question ->
                    unansweredCount++
                    if (index <= unansweredCount) {
                        // The sub-question count is the array length isAnswered expects for
                        // multi-answer kinds.
                        val optionCount = question.contentQuestion?.size ?: 0
                        val questionType = question.kind.orEmpty()

                        if (!isAnswered(
                                optionCount, questionType, question.yourAnswer
                            )
                        ) {
                            return unansweredCount
                        }
                    }
                }
            }
        }

        // Wrap around and search from the beginning up to the given index
        unansweredCount = -1
        // The second pass covers positions from the start up to and including index; any position
        // past index was already checked by the first pass, so it stops there with -1.
        for (part in questions) {
            unansweredCount++

            part.contentPart?.forEach { partItem ->
                partItem.questions?.forEach { question ->
                    unansweredCount++
                    if (index < unansweredCount) {
                        return -1
                    }
                    val optionCount = question.contentQuestion?.size ?: 0
                    val questionType = question.kind.orEmpty()

                    if (!isAnswered(
                            optionCount, questionType, question.yourAnswer
                        )
                    ) {
                        return unansweredCount
                    }
                }
            }
        }

        return -1
    }

    /**
     * Wires every toolbar button to this fragment's onClick, then builds the page list from exam.
     * If questions or parts are null, it falls through to the error or exit branch at the end. If
     * parts is empty or isSafe fails, it returns without changing the loading state.
     */
    fun bindExam(
        fragment: ExamTestFragment,
        exam: JSONQuestionExam
    ) {
        with(fragment.binding) {
            btnReload.setOnClickListener(fragment)
            btnBack.setOnClickListener(fragment)
            btnOverview.setOnClickListener(fragment)
            btnReport.setOnClickListener(fragment)
            btnPause.setOnClickListener(fragment)
            btnMore.setOnClickListener(fragment)

            // Wraps the string in u tags so the button text appears underlined.
            btnSubmit.text = HtmlCompat.fromHtml(
                "<u>${fragment.getString(2131952483)}</u>",
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            btnSubmit.setOnClickListener(fragment)

            btnExplain.text = HtmlCompat.fromHtml(
                "<u>${fragment.getString(2131951968)}</u>",
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            btnExplain.setOnClickListener(fragment)

            val questions = exam.questions
            if (questions != null) {
                val parts = questions.parts
                if (parts != null) {
                    // In review mode the pager opens at startPosition instead of page 0.
                    if (fragment.isReview) {
                        fragment.initialPage = fragment.startPosition
                    }

                    if (parts.isEmpty() || !fragment.isSafe()) return

                    fragment.loadState = 2
                    fragment.setLoadingState(isLoaded = true)

                    // The time is in minutes and converted to seconds here. For example, 40
                    // becomes 2400 seconds, which is 2,400,000 ms. A null time gives 0.
                    val durationInSeconds = questions.time?.let { it * 60 }.orZero()
                    fragment.timeLimitMillis =
                        durationInSeconds.toDuration(DurationUnit.SECONDS).inWholeMilliseconds

                    // isSafe is checked again after the view state changes and before pages are
                    // built.
                    if (!fragment.isSafe()) return

                    val displayItems: ArrayList<ExamPageItem> = arrayListOf()

                    exam.questions?.parts?.forEachIndexed { partIndex, part ->
                        val partName = (part.name ?: "0").lowercase()

                        // A missing name becomes "0" and an unknown name maps to 0, the same value
                        // as listening.
                        val partType = when (partName) {
                            "listening" -> 0
                            "reading" -> 1
                            "writing" -> 2
                            else -> 0
                        }

                        // The header page for a part carries only the part index; its content and
                        // question indices are 0.
                        displayItems.add(
                            ExamPageItem("ExamDesPartFragment", partType, partIndex, 0, 0)
                        )

                        part.contentPart?.forEachIndexed { contentIndex, contentPart ->
                            contentPart.questions?.forEachIndexed { index, question ->
                                val kind = HskUtils.getQuestionKind(question.kind ?: "")
                                // Chooses the page fragment from the question kind. Kinds 4, 6, 7,
                                // 13, 15 and 17 also receive questionIndex as their starting
                                // sub-question number. Any other kind falls back to the
                                // audio-choice page without a starting number.
                                val pageItem = when (kind) {
                                    1, 5 -> ExamPageItem(
                                        "ListenSeeImageChooseTrueFalseFragment",
                                        kind, partIndex, contentIndex, index
                                    )

                                    2 -> ExamPageItem(
                                        "ListenChooseImageFragment",
                                        kind, partIndex, contentIndex, index
                                    )

                                    3 -> ExamPageItem(
                                        "ListenChooseTextFragment",
                                        kind, partIndex, contentIndex, index
                                    )

                                    4, 6 -> ExamPageItem(
                                        "ListenSeeImageChooseAudioFragment",
                                        kind, partIndex, contentIndex, index, fragment.questionIndex
                                    )

                                    7 -> ExamPageItem(
                                        "ReadSentenceChooseTextFragment",
                                        kind, partIndex, contentIndex, index, fragment.questionIndex
                                    )

                                    8 -> ExamPageItem(
                                        "ReadSentenceChooseTrueFalseFragment",
                                        kind, partIndex, contentIndex, index
                                    )

                                    9 -> ExamPageItem(
                                        "ListenReadChooseTrueFalseFragment",
                                        kind, partIndex, contentIndex, index
                                    )

                                    10 -> ExamPageItem(
                                        "ReadSentenceChooseCorrectFragment",
                                        kind, partIndex, contentIndex, index
                                    )

                                    11 -> ExamPageItem(
                                        "ReadTransplantFormIntoSentenceFragment",
                                        kind, partIndex, contentIndex, index
                                    )

                                    12 -> ExamPageItem(
                                        "ReadSentenceAndFillTextFragment",
                                        kind, partIndex, contentIndex, index
                                    )

                                    13 -> ExamPageItem(
                                        "ListenChooseCorrectMultiQuestionFragment",
                                        kind, partIndex, contentIndex, index, fragment.questionIndex
                                    )

                                    14 -> ExamPageItem(
                                        "ReadSentenceSortWordFragment",
                                        kind, partIndex, contentIndex, index
                                    )

                                    15 -> ExamPageItem(
                                        "ReadChooseCorrectMultiQuestionFragment",
                                        kind, partIndex, contentIndex, index, fragment.questionIndex
                                    )

                                    16 -> ExamPageItem(
                                        "SeeImageAndMakeSentenceFragment",
                                        kind, partIndex, contentIndex, index
                                    )

                                    17 -> ExamPageItem(
                                        "ReadSentenceAndChooseBoxFragment",
                                        kind, partIndex, contentIndex, index, fragment.questionIndex
                                    )

                                    18 -> ExamPageItem(
                                        "ReadSentenceAndWriteParagraphFragment",
                                        kind, partIndex, contentIndex, index
                                    )

                                    else -> ExamPageItem(
                                        "ListenSeeImageChooseAudioFragment",
                                        kind, partIndex, contentIndex, index
                                    )
                                }
                                displayItems.add(pageItem)
                                // questionIndex is a field that is not reset here, so a second
                                // bindExam continues counting from the previous total.
                                fragment.questionIndex += question.contentQuestion?.size.orZero()
                            }
                        }
                    }

                    fragment.totalItemCount = displayItems.size
                    // Subtracting one header per part gives the question count. For example, 2
                    // parts and 5 questions give 7 items and a count of 5.
                    fragment.totalQuestionCount =
                        fragment.totalItemCount - (exam.questions?.parts?.size ?: 0)

                    // Only the first bind creates the adapter; later binds keep its original exam
                    // and items and only reassign the properties below.
                    if (!fragment::examAdapterNew.isInitialized) {
                        fragment.examAdapterNew = ExamAdapterNew(
                            fragment.childFragmentManager,
                            fragment.lifecycle,
                            exam,
                            displayItems
                        )
                    }

                    fragment.examAdapterNew.apply {
                        isLoaded = true
                        isReview = fragment.isReview
                        onAnswerChangeListener = fragment.answerCallback
                        onSelectAnswerChoicesListener = fragment.submitCallback
                        onShowAnswerKYC = fragment.selectionCallback
                        doneAction = fragment.pageCallback
                        this.startPosition = fragment.initialPage
                        doneDesAction = fragment.itemCallback
                    }

                    viewPager.apply {
                        adapter = fragment.examAdapterNew
                        // Keeps two pages on each side of the current page alive, so nearby
                        // question pages are not recreated while swiping.
                        offscreenPageLimit = 2
                        registerOnPageChangeCallback(
                            PageChangeCallback(6, fragment)
                        )

                        val currentPosition = fragment.initialPage
                        // A non-zero start jumps there without animation. For page 0 the pager is
                        // already in place, so selectPage is called directly to set the title and
                        // buttons.
                        if (currentPosition != 0) {
                            setCurrentItem(currentPosition, false)
                        } else {
                            fragment.selectPage(0)
                        }
                    }
                    return
                }
            }

            // Reached only when questions or parts is null. A normal run shows the reload button
            // and the error text; a review leaves the screen with a toast, but only if isSafe
            // passes.
            if (!fragment.isReview) {
                fragment.loadState = 0
                fragment.setLoadingState(
                    isError = true
                )
                fragment.binding.tvError.text = fragment.getString(2131952089)
            } else if (fragment.isSafe()) {
                ViewUtils.showToast(fragment.requireContext(), fragment.getString(2131952468))
                fragment.findNavController().navigateUp()
            }
        }
    }

    /**
     * Acts only when the current navigation destination has the expected id, so a second call
     * after navigating away does nothing. It cancels the timer, stamps timeComplete with the
     * current epoch milliseconds, and passes the title argument, level and elapsed time on.
     */
    fun navigateToResult(fragment: ExamTestFragment) {
        val destination = fragment.findNavController().currentDestination
        if (destination != null && destination.id == 2131296825) {
            fragment.countDownTimer?.cancel()
            fragment.exam?.questions?.timeComplete = Date().time

            val bundle = Bundle()
            bundle.putString(
                "TEST_NAME",
                fragment.arguments?.getString("TITLE")
            )
            bundle.putInt("LEVEL_HSK", fragment.level)
            bundle.putLong("TIME", fragment.elapsedTime)

            HskUtils.navigate(
                fragment.findNavController(),
                2131296413,
                bundle
            )
        }
    }

    /**
     * Checks an answer string against the question kind; i is the number of answers expected for
     * multi-answer kinds. Single-choice kinds need an integer other than -1, so "2" is true while
     * "-1" and "abc" are false. Array kinds need JSON such as "[1,3]" whose size equals i and
     * which has no -1, so "[1,-1]" or "[1]" with i=2 are false. Written kinds need any non-empty
     * text, and unknown kinds are false.
     */
    fun isAnswered(i: Int, kind: String, answer: String): Boolean {
        when (HskUtils.getQuestionKind(kind)) {
            2, 3, 1, 5, 8, 9, 10 -> {
                if (answer.isEmpty()) return false
                try {
                    // A parsed value of -1 means no choice was made; it falls through to the final
                    // return false.
                    if (answer.toInt() != -1) return true
                } catch (e: NumberFormatException) {
                    return false
                }
            }

            4, 7, 6, 13, 15, 17 -> {
                if (answer.isEmpty()) return false
                val type = object : TypeToken<ArrayList<Int>>() {}.type
                // Malformed JSON is treated as an empty list, which fails the size check whenever
                // i is above 0.
                val arr: ArrayList<Int> = try {
                    Gson().fromJson<ArrayList<Int>>(answer, type)!!
                } catch (jse: JsonSyntaxException) {
                    arrayListOf()
                }
                if (arr.size == i && !arr.contains(-1)) {
                    return true
                }
            }

            12, 11, 14, 16, 18 -> {
                return answer.isNotEmpty()
            }

            else -> return false
        }
        return false
    }

    /**
     * Maps a pager position to its part index. currentItem counts each part's header, then
     * compares each content block's end against i. With parts A (2 questions) and B (1 question),
     * i=2 gives end 3 >= 2, so part 0. For i=4, A's end is 3, currentItem becomes 3, B's header
     * makes it 4, B's end is 5 >= 4, so part 1. It returns 0 if nothing matches.
     */
    fun getPartIndexForPosition(i: Int): Int {
        var partIndex = 0
        var currentItem = 0

        exam?.questions?.parts?.forEach { part ->
            currentItem++
            part.contentPart?.forEach { partItem ->
                partItem.questions?.let { questions ->
                    val endPosition = currentItem + questions.size
                    if (endPosition >= i) {
                        return partIndex
                    }
                    currentItem += questions.size
                }
            }
            partIndex++
        }

        return 0
    }

    /**
     * Updates the shared current page, the title, the timer start and the visibility of the
     * toolbar buttons for the given page.
     */
    fun selectPage(page: Int) {
        viewModel.currentQuestion = page
        currentPosition = page
        binding.apply {
            if (isReview.not()) {
                // Outside review the explain button is always hidden; in review its visibility is
                // left unchanged.
                ViewUtils.gone(btnExplain)
            }

            val isPartHeader = examAdapterNew.isDescriptionPage(page)
            tvTitle.text = if (isPartHeader) {
                ""
            } else {
                // Subtracting the part index removes the header pages before this question,
                // counted from 1. For example, page 4 with parts A (2) and B (1) is in part 1, so
                // the title reads Part 2 and 3/3.
                val partLabel = getPartIndexForPosition(page) + 1
                val questionLabel = page - getPartIndexForPosition(page)
                val text = "<b>Part ${partLabel}</b><br>${questionLabel}/$totalQuestionCount"
                HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }

            // Leaving the first page, the opening part header, starts the countdown once.
            if (page != 0 && !isTimerStarted) {
                isTimerStarted = true
                startCountdown()
            }
            // Header pages hide overview, report and more; report also stays hidden in review.
            btnOverview.isVisible = !examAdapterNew.isDescriptionPage(page)
            btnReport.isVisible = !examAdapterNew.isDescriptionPage(page) && !isReview
            btnMore.isVisible = !examAdapterNew.isDescriptionPage(page)
        }
    }

    /**
     * isUpdating takes priority over the other flags. When no flag is set, nothing changes, so a
     * plain call leaves the current views as they are.
     */
    fun setLoadingState(
        isUpdating: Boolean = false,
        isLoaded: Boolean = false,
        isError: Boolean = false,
    ) {
        binding.apply {
            if (isUpdating) {
                ViewUtils.gone(viewPager)
                ViewUtils.gone(btnReload)
                ViewUtils.gone(tvError)
                ViewUtils.visible(pbUpdateData)
            } else {
                if (isLoaded) {
                    ViewUtils.visible(viewPager)
                    ViewUtils.gone(btnReload)
                    ViewUtils.gone(tvError)
                    ViewUtils.gone(pbUpdateData)
                } else if (isError) {
                    ViewUtils.gone(viewPager)
                    ViewUtils.visible(btnReload)
                    ViewUtils.visible(tvError)
                    ViewUtils.gone(pbUpdateData)
                }
            }
        }
    }

    /**
     * Does nothing in review. Otherwise it shows the submit button and time label and starts an
     * ExamCountDownTimer over timeLimitMillis, keeping it so pause and navigateToResult can cancel
     * it.
     */
    fun startCountdown() {
        if (isReview) return
        ViewUtils.visible(binding.btnSubmit)
        ViewUtils.visible(binding.tvTime)

        countDownTimer = ExamCountDownTimer(this, timeLimitMillis, 1).start()
    }

    /**
     * Dispatches on the clicked view's id. Each branch logs its event first, and most pass the
     * numbered ExamTestAction to ClickUtils.animateClick with 0.96f instead of acting directly.
     */
    override fun onClick(v: View) {
        when (v.id) {
            2131296542 -> {
                trackEvent(null, "HSKExamTestScr_Explain_Clicked")
                ClickUtils.animateClick(v, ExamTestAction(
                    this,
                    10
                ), 0.96f)
            }

            2131296574 -> {
                trackEvent(null, "HSKExamTestScr_Reload_Clicked")
                ClickUtils.animateClick(v, ExamTestAction(
                    this,
                    11
                ), 0.96f)
            }

            2131296527 -> {
                trackEvent(null, "HSKExamTestScr_Back_Clicked")
                ClickUtils.animateClick(v, ExamTestAction(
                    this,
                    5
                ), 0.96f)
            }

            2131296564 -> {
                trackEvent(null, "HSKExamTestScr_Pause_Clicked")
                // The lock stops a second tap from opening another dialog.
                if (isActionLocked) return
                isActionLocked = true
                if (isTimerActive) {
                    isTimerActive = false
                    countDownTimer?.cancel()
                }

                // Audio on the visible page is paused according to its page type; other page types
                // have no audio and need nothing.
                val adapter = examAdapterNew
                val position = currentPosition
                // Stop any audio that is playing on the current page
                when (adapter.items[position].fragment) {
                    "ListenChooseCorrectMultiQuestionFragment" -> {
                        (adapter.getFragment(position) as ListenChooseCorrectMultiQuestionFragment).pauseAudio()
                    }

                    "ListenReadChooseTrueFalseFragment" -> {
                        // The cast matches the name stored in the page item, which bindExam chose
                        // from the question kind.
                        val page = adapter.getFragment(position) as ListenReadChooseTrueFalseFragment
                        if (page.isPlaying) {
                            page.pauseAudio()
                        }
                    }

                    "ListenSeeImageChooseTrueFalseFragment" -> {
                        val page = adapter.getFragment(position) as ListenSeeImageChooseTrueFalseFragment
                        if (page.isPlaying) {
                            page.pauseAudio()
                        }
                    }

                    "ListenChooseTextFragment" -> {
                        val page = adapter.getFragment(position) as ListenChooseTextFragment
                        if (page.isPlaying) {
                            page.pauseAudio()
                        }
                    }

                    "ListenSeeImageChooseAudioFragment" -> {
                        val page = adapter.getFragment(position) as ListenSeeImageChooseAudioFragment
                        // This page tracks the index of its playing player, with -1 meaning none;
                        // after pausing it is reset to -1 so a later pause skips it.
                        val playingIndex = page.playingIndex
                        if (playingIndex != -1) {
                            val players = page.audioPlayers
                            if (players != null) {
                                players[playingIndex]?.pause()
                                page.playingIndex = -1
                            }
                        }
                    }

                    "ListenChooseImageFragment" -> {
                        val page = adapter.getFragment(position) as ListenChooseImageFragment
                        if (page.isPlaying) {
                            page.pauseAudio()
                        }
                    }

                    else -> {}
                }

                val activity = requireActivity()
                val firebase = firebaseAnalytics
                val alert = AppDialogBuilder(activity, 2132018369)
                val view = LayoutInflater.from(activity)
                    .inflate(2131492967, null)
                val btnRestart: View = view.findViewById<CardView>(2131296633)

                alert.setView(view)
                val dialog = alert.create()

                // A transparent window background lets the inflated layout supply the dialog's
                // visible shape.
                dialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
                firebase.logEvent("StopExamDialog_Show", null)
                // The restart card gets a listener holding the dialog so it can act on it.
                btnRestart.setOnClickListener(DialogClickListener(firebase, dialog, 1))
                dialog.setOnDismissListener(
                    DialogDismissListener(
                        firebase,
                        dismissAction,
                        1
                    )
                )
                dialog.show()
            }

            2131296594 -> {
                trackEvent(null, "HSKExamTestScr_Submit_Clicked")
                onPause()
                ClickUtils.animateClick(
                    v, ExamTestAction(
                        this,
                        9
                    ), 0.96f
                )
            }

            2131296575 -> {
                trackEvent(null, "HSKExamTestScr_Report_Clicked")
                // While locked, the tap is ignored; a position of -1 also returns before the lock
                // is taken.
                if (isActionLocked) return
                val currentIndex = currentPosition
                if (currentIndex == -1) return
                isActionLocked = true
                val adapter = examAdapterNew
                // Casts the visible page to its type, read from the stored fragment name, and
                // reads its question id. Out-of-range positions, unknown types and missing ids all
                // give -1.
                reportedQuestionId = if (currentIndex >= 0 && currentIndex < adapter.items.size) {
                    when (adapter.items[currentIndex].fragment) {
                        "ListenChooseCorrectMultiQuestionFragment" ->
                            (adapter.getFragment(currentIndex) as ListenChooseCorrectMultiQuestionFragment)
                                .question?.id?.toInt() ?: -1

                        "ReadSentenceAndFillTextFragment" ->
                            (adapter.getFragment(currentIndex) as ReadSentenceAndFillTextFragment)
                                .question?.id?.toInt() ?: -1

                        "ReadSentenceChooseTrueFalseFragment" ->
                            (adapter.getFragment(currentIndex) as ReadSentenceChooseTrueFalseFragment)
                                .question?.id?.toInt() ?: -1

                        "ReadChooseCorrectMultiQuestionFragment" ->
                            (adapter.getFragment(currentIndex) as ReadChooseCorrectMultiQuestionFragment)
                                .question?.id?.toInt() ?: -1

                        "ListenReadChooseTrueFalseFragment" ->
                            (adapter.getFragment(currentIndex) as ListenReadChooseTrueFalseFragment)
                                .question?.id?.toInt() ?: -1

                        "ListenSeeImageChooseTrueFalseFragment" ->
                            (adapter.getFragment(currentIndex) as ListenSeeImageChooseTrueFalseFragment)
                                .question?.id?.toInt() ?: -1

                        "ReadSentenceChooseTextFragment" ->
                            (adapter.getFragment(currentIndex) as ReadSentenceChooseTextFragment)
                                .question?.id?.toInt() ?: -1

                        "ReadSentenceAndChooseBoxFragment" ->
                            (adapter.getFragment(currentIndex) as ReadSentenceAndChooseBoxFragment)
                                .question?.id?.toInt() ?: -1

                        "SeeImageAndMakeSentenceFragment" ->
                            (adapter.getFragment(currentIndex) as SeeImageAndMakeSentenceFragment)
                                .question?.id?.toInt() ?: -1

                        "ReadSentenceAndWriteParagraphFragment" ->
                            (adapter.getFragment(currentIndex) as ReadSentenceAndWriteParagraphFragment)
                                .question?.id?.toInt() ?: -1

                        "ListenChooseTextFragment" ->
                            (adapter.getFragment(currentIndex) as ListenChooseTextFragment)
                                .question?.id?.toInt() ?: -1

                        "ListenSeeImageChooseAudioFragment" ->
                            (adapter.getFragment(currentIndex) as ListenSeeImageChooseAudioFragment)
                                .question?.id?.toInt() ?: -1

                        "ReadTransplantFormIntoSentenceFragment" ->
                            (adapter.getFragment(currentIndex) as ReadTransplantFormIntoSentenceFragment)
                                .question?.id?.toInt() ?: -1

                        "ReadSentenceSortWordFragment" ->
                            (adapter.getFragment(currentIndex) as ReadSentenceSortWordFragment)
                                .question?.id?.toInt() ?: -1

                        "ReadSentenceChooseCorrectFragment" ->
                            (adapter.getFragment(currentIndex) as ReadSentenceChooseCorrectFragment)
                                .question?.id?.toInt() ?: -1

                        "ListenChooseImageFragment" ->
                            (adapter.getFragment(currentIndex) as ListenChooseImageFragment)
                                .question?.id?.toInt() ?: -1

                        else -> -1
                    }
                } else {
                    -1
                }
                ClickUtils.animateClick(v, ExamTestAction(
                    this,
                    7
                ), 0.96f)
            }

            2131296601 -> {
                trackEvent(null, "HSKExamTestScr_Overview_Clicked")
                // This branch only checks the lock and does not set it.
                if (isActionLocked) return
                ClickUtils.animateClick(v, ExamTestAction(
                    this,
                    13
                ), 0.96f)
            }
        }
    }
}
