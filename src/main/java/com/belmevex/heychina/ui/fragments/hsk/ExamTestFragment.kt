/*
 * Runs a timed HSK exam as a ViewPager of pages: each part gets one description page, followed by
 * one page per question, all built from the JSONQuestionExam held by the shared HSKViewModel. The
 * question pages talk back through callbacks. Answers are written into examJSONObject by pager
 * index, finished pages drive navigation or the submit dialog, and media requests are downloaded
 * into the app's files directory. Every page change goes through pagerSelected, which updates the
 * header and buttons, starts the countdown once and, in review mode, opens the explanation. The
 * order is fixed: onViewRender reads the arguments, initUi subscribes, setupExam prepares the
 * screen and setDataPager builds the pages. showAnswerExam serializes the exam and moves on to the
 * result screen.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.ui.base.BaseFragment
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.belmevex.heychina.R
import com.belmevex.heychina.data.local.ExamHSKDb
import com.belmevex.heychina.data.model.ObjectExamMark
import com.belmevex.heychina.data.model.ObjectStartExamPart
import com.belmevex.heychina.data.model.entity_local_db.ExamHSKDB
import com.belmevex.heychina.data.response_api.JSONQuestionExam
import com.belmevex.heychina.data.response_api.ResponseListExam
import com.belmevex.heychina.databinding.FragmentExamTestBinding
import com.belmevex.heychina.ui.adapters.ExamPagerAdapter
import com.belmevex.heychina.ui.dialog.BsAnswerChooseExamFragment
import com.belmevex.heychina.ui.dialog.ReportQuestionHSKDialog
import com.belmevex.heychina.ui.dialog.ViewPhotosBSDF
import com.belmevex.heychina.ui.viewmodels.HSKViewModel
import com.belmevex.heychina.utils.callback.DownloadFileListener
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.IntegerBooleanCallback
import com.belmevex.heychina.utils.callback.StringCallback
import com.belmevex.heychina.utils.callback.StringPositionCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.AppHelper.toJson
import com.belmevex.heychina.utils.helper.CoroutineHelper
import com.belmevex.heychina.utils.helper.WidgetHelper.showToastError
import com.belmevex.heychina.utils.helper.WidgetHelper.showToastSuccess
import com.belmevex.heychina.utils.helper.WidgetHelper.toGone
import com.belmevex.heychina.utils.helper.WidgetHelper.toVisible
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseFragment::class)
class ExamTestFragment : Hilt_ExamTestFragment<FragmentExamTestBinding>(), View.OnClickListener {
    /**
     * Log tag used by setupExam and showAnswerExam.
     */
    val TAG = "ExamTestFragment"
    /**
     * Shared with the hosting activity, so the exam loaded by an earlier screen is read from
     * currentQuestions here.
     */
    private val hskViewModel: HSKViewModel by activityViewModels()

    /**
     * The live exam model, set in initUi. saveAnswerListener mutates it as answers arrive, and it
     * is serialized both for the answer sheet and for the result screen.
     */
    internal var examJSONObject: JSONQuestionExam? = null
    private var examObject: ResponseListExam.Question? = null
    /**
     * True means review mode: no countdown, no pause button, and explanations can be shown.
     */
    internal var isShowAnswer = false
    /**
     * Pager index to open in review mode, taken from POS_QUESTION_START.
     */
    private var posClickFromAnswer = 0
    private var levelHSK = 1

    /**
     * When true, setupExam starts at posQuestionContinue instead of posClickFromAnswer.
     */
    private var isExamContinue = false
    private var posQuestionContinue = 0

    /**
     * Created once in setDataPager; onPause checks isInitialized before touching it.
     */
    private lateinit var examAdapter: ExamPagerAdapter
    /**
     * Pager index of the selected page, updated at the end of pagerSelected, so callbacks compare
     * incoming page indices against it.
     */
    private var posQuestionCurrent = 0
    /**
     * Question id of the selected page, sent to the report dialog; stays -1 until a page is
     * selected.
     */
    private var idQuestionCurrent = -1
    /**
     * Page shown first when the pager is built: 0, the continue position, or the review position.
     */
    private var posQuestionStart = 0
    /**
     * Makes the countdown start only once, on the first question page that is selected.
     */
    private var isStartCountdown = false
    /**
     * Guards against stacking dialogs; every dialog path sets it before showing and clears it on
     * dismiss or on a failed show.
     */
    internal var dialogShowing = false
    /**
     * 0 = error, 1 = loading, 2 = content; set only by the placeholder helpers.
     */
    private var statusScreen = 0
    /**
     * Whether the selected page has an explanation, refreshed in pagerSelected and checked by
     * showExplain.
     */
    private var isHasExplain = false
    /**
     * Number of question pages, meaning all pages minus one description page per part. It is
     * compared with listFragmentSubmit to detect that every question was submitted.
     */
    private var sizeOfQuestion = 0
    /**
     * Total page count, description pages included; it bounds jumps to the next page.
     */
    private var totalFragmentQuestion = 0
    /**
     * Running total of sub-questions (contentQuestion entries) of all earlier questions, handed to
     * some page types when they are created.
     */
    private var sizeContent = 0

    /**
     * Height handed to a page when it asks for the app bar size via requestAppBarSize.
     */
    internal var heightAppBar = 0

    /**
     * Maps a pager index to its part index by walking the same layout setDataPager builds: one
     * description page per part, then one page per question. With part A of 3 questions and part B
     * of 2, the pages are 0 = desA, 1–3 = A, 4 = desB, 5–6 = B. For pos 5, count reaches 1 and
     * then 4 in part A with no match; in part B count becomes 5, and 2 + 5 >= 5 returns 1. The >=
     * bound also returns 0 for page 4, but description pages get an empty header anyway.
     */
    private fun getPosPart(pos: Int): Int {
        examJSONObject?.questions?.parts?.let {
            var count = 0
            it.forEachIndexed { indexPart, objPart ->
                count++
                objPart.contentPart?.forEach { contentPart ->
                    contentPart.questions?.let { listQues ->
                        if (listQues.size + count >= pos) return indexPart
                        count += listQues.size
                    }
                }
            }
        }
        // Also the result when the exam is not loaded yet.
        return 0
    }

    //timer count
    private var timerCountdown: CountDownTimer? = null
    /**
     * Remaining exam time in milliseconds, overwritten on every tick, so a new CountDownTimer can
     * resume from it after a pause.
     */
    private var timeCountDown = 0L

    private var listQuesSaved = mutableListOf<String>()

    /**
     * Handed to media question pages; their download requests go to startDownload with the same
     * arguments.
     */
    private val downloadFileListener = object : DownloadFileListener {
        override fun execute(
            position: Int,
            url: String,
            folder: String,
            id_sentence: Int,
            flag: Int
        ) {
            startDownload(position, url, folder, id_sentence, flag)
        }
    }

    /**
     * Answer-sheet jump: opens the chosen page with animation, and ignores indices at or past the
     * page count.
     */
    private val answerPreviewCallback = object : IntCallback {
        override fun execute(data: Int) {
            if (data < totalFragmentQuestion) binding.viewPager.setCurrentItem(data, true)
        }
    }

    /**
     * A page passes 0 to ask for the app bar height; the height is then handed to the currently
     * selected page, not necessarily to the page that asked.
     */
    private val requestAppBarSize = object: IntCallback {
        override fun execute(data: Int) {
            if (data == 0 && posQuestionCurrent != -1) {
                examAdapter.setAppBarSize(posQuestionCurrent, heightAppBar)
            }
        }
    }

    /**
     * Result of the quit dialog. Both 1 and 2 leave the screen; 2 also shows a "Save" toast first.
     */
    private val quitListener = object : IntCallback {
        override fun execute(i: Int) {
            when (i) {
                1 -> findNavController().popBackStack()
                2 -> {
                    requireActivity().showToastSuccess("Save")
                    val minuteDone = (timeCountDown / (60 * 1000))
                    findNavController().popBackStack()
                }
            }
        }
    }

    /**
     * Dismiss handler shared by the submit and quit dialogs; it only releases the dialog guard.
     */
    private val dismissListener = object : VoidCallback {
        override fun execute() {
            dialogShowing = false
        }
    }

    /**
     * Dismiss handler for the pause dialog. A CountDownTimer cannot resume, so a new timer is
     * started from the remaining timeCountDown, and only when the pause actually cancelled the
     * timer (isAutoPlayTime false).
     */
    private val dismissListenerStop = object : VoidCallback {
        override fun execute() {
            dialogShowing = false
            if (!isAutoPlayTime) {
                isAutoPlayTime = true
                startCountdown()
            }
        }
    }

    /**
     * A description page's start action advances to the next page unless it is already the last
     * page.
     */
    private val startPartListener = object : VoidCallback {
        override fun execute() {
            Log.d("Hsk", "execute: $posQuestionCurrent $totalFragmentQuestion")
            if (posQuestionCurrent < totalFragmentQuestion - 1) {
                binding.viewPager.setCurrentItem(posQuestionCurrent + 1, true)
            }
        }
    }

    /**
     * False while the countdown is stopped by the pause button.
     */
    private var isAutoPlayTime = true
    /**
     * Called by question pages with their own pager index when an answer is finished; isNext asks
     * to move on.
     */
    private val nextFragmentCallback = object : IntegerBooleanCallback {
        override fun execute(integer: Int?, isNext: Boolean?) {
            if (integer != null && isNext != null) {
                Log.d("check_next_fragment", "va = " + integer + "_" + posQuestionCurrent + "_" + listFragmentSubmit.size + "_ " + sizeOfQuestion + "_" + totalFragmentQuestion)
                // Only the selected page counts, so calls from neighbouring pages kept alive by
                // the pager are ignored.
                if (integer == posQuestionCurrent) {
                    // Each page index is recorded once, so the size below equals the number of
                    // distinct pages submitted.
                    if (!listFragmentSubmit.contains(integer)) listFragmentSubmit.add(integer)
                    // Every question page has reported, so the exam is submitted, either straight
                    // away or through a confirmation dialog.
                    if (listFragmentSubmit.size == sizeOfQuestion) {
                        sharedPref.run {
                            // The preference decides between confirming first and going directly
                            // to the result screen.
                            if (this.isShowDialogSubmitPractice()) {
                                if (!dialogShowing) {
                                    dialogShowing = true
                                    AppHelper.showDialogSubmitExam(
                                        requireActivity(),
                                        this.isNightMode(),
                                        object : VoidCallback {
                                            override fun execute() {
                                                showAnswerExam()
                                            }
                                        },
                                        dismissListener
                                    )
                                }
                            } else {
                                showAnswerExam()
                            }
                        }
                    } else if (isNext) {
                        // an unvisited part description page comes next: show it first
                        if (posQuestionCurrent + 1 < examAdapter.count) {
                            // Jumping to an unvisited description page first means moving from one
                            // part into the next always passes through its introduction.
                            if (examAdapter.getItem(posQuestionCurrent + 1) is ExamDesPartFragment) {
                                val desPart = examAdapter.getItem(posQuestionCurrent + 1) as ExamDesPartFragment
                                if (!desPart.checkVisit()) {
                                    binding.viewPager.setCurrentItem(posQuestionCurrent + 1, true)
                                    return
                                }
                            }
                        }
                        // getPosNotCompleteV2 returns the first unanswered question page at or
                        // after its start, wrapping around. The search restarts from 0 once the
                        // current index reaches sizeOfQuestion - 1.
                        val temp: Int = if (posQuestionCurrent >= sizeOfQuestion - 1) {
                            getPosNotCompleteV2(0)
                        } else {
                            getPosNotCompleteV2(posQuestionCurrent)
                        }
                        // -1 means every question page is complete, so the submit path runs
                        // instead of a jump.
                        if (temp > -1) {
                            binding.viewPager.setCurrentItem(temp, true)
                        } else {
                            sharedPref.run {
                                if (this.isShowDialogSubmitPractice()) {
                                    if (!dialogShowing) {
                                        dialogShowing = true
                                        AppHelper.showDialogSubmitExam(
                                            requireActivity(),
                                            this.isNightMode(),
                                            object : VoidCallback {
                                                override fun execute() {
                                                    showAnswerExam()
                                                }
                                            },
                                            object : VoidCallback {
                                                override fun execute() {
                                                    dialogShowing = false
                                                }
                                            }
                                        )
                                    }
                                } else {
                                    showAnswerExam()
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Stores an answer string for pager index pos, with the same count walk as getPosPart: count
     * steps past each description page, then past whole question lists until pos falls inside one.
     * For pos 3 in the 3 + 2 layout, count is 1 and 3 + 1 > 3, so listQues[2] takes the answer.
     * For pos 5, count reaches 5 in part B and listQues[0] is set.
     */
    private val saveAnswerListener = object : StringPositionCallback {
        override fun execute(string: String, pos: Int?) {
            if (string != null && pos != null) {
                examJSONObject?.questions?.parts?.let { parts ->
                    var count = 0
                    var isSaved = false
                    for (part in parts) {
                        count++
                        part.contentPart?.let { contentParts ->
                            for (cp in contentParts) {
                                cp.questions?.let { listQues ->
                                    if (listQues.size + count > pos) {
                                        // The subtraction turns the pager index into a position
                                        // inside this content part's list.
                                        listQues[pos - count].yourAnswer = string
                                        isSaved = true
                                    } else {
                                        count += listQues.size
                                    }
                                }
                                // Both breaks stop the walk after the first match, so only one
                                // question is written.
                                if (isSaved) break
                            }
                        }
                        if (isSaved) break
                    }
                }
            }
        }
    }

    /**
     * Opens a tapped image in the photo viewer bottom sheet.
     */
    private var imageStringCallback = object: StringCallback {
        override fun execute(string: String) {
            ViewPhotosBSDF.show(string, childFragmentManager)
        }
    }

    /**
     * Retry budget shared by all downloads of this fragment, not counted per file.
     */
    private var countReconnect = 10

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentExamTestBinding =
        FragmentExamTestBinding::inflate

    /**
     * Only marks the root view as initialized; the setup work happens in onViewRender.
     */
    override fun onSetupView() {
        if (hasInitializedRootView) return
        hasInitializedRootView = true
    }

    /**
     * Reads the navigation arguments. If JSON_EXAM fails to parse, examObject stays null and the
     * exam still loads from the view model.
     */
    override fun onViewRender(_binding: ViewBinding) {
        arguments?.let {
            examObject = try {
                Gson().fromJson(it.getString("JSON_EXAM"), ResponseListExam.Question::class.java)
            } catch (e: Exception) {
                null
            }
            isShowAnswer = it.getBoolean("IS_SHOW_ANSWER", false)
            levelHSK = it.getInt("LEVEL_HSK", 1)
            isExamContinue = it.getBoolean("IS_EXAM_CONTINUE", false)
            posClickFromAnswer = it.getInt("POS_QUESTION_START", 0)

            // This read replaces the IS_EXAM_CONTINUE value above, so the EXAM_CONTINUE key
            // decides continue mode.
            isExamContinue = it.getBoolean("EXAM_CONTINUE", false)
            posQuestionContinue = it.getInt("POS_CONTINUE", 0)
            initUi()
        }
    }

    /**
     * Subscribes to hskViewModel.currentQuestions through AppHelper.getLatestData; a non-null
     * value becomes examJSONObject and is passed to setupExam. The reload button calls this again.
     */
    private fun initUi(){
        binding.run {
            AppHelper.getLatestData(hskViewModel.currentQuestions, viewLifecycleOwner, CoroutineHelper.TYPE.RESUMED) { questionExam ->
                questionExam?.let {
                    examJSONObject = it
                    setupExam(it)
                }
            }
        }
    }

    /**
     * Prepares the screen for a loaded exam. It wires the buttons, picks the start page and the
     * total time, then builds the pager in a coroutine. Without usable parts, it shows the error
     * placeholder in exam mode and leaves the screen with an error toast in review mode.
     */
    fun setupExam(questionExam: JSONQuestionExam) {
        questionExam.questions?.parts?.forEach { part ->
            Log.d(TAG, "setupExam: -----------Part ${part.name}-----------")
            part.contentPart?.forEach { cp ->
                Log.d(TAG, "setupExam: ${cp.kind}")
                cp.questions?.forEach {
                    Log.d(TAG, "setupExam: ${it.contentQuestion}")
                }
            }
        }

        // Must run before any button is used, since onClick relies on these registrations.
        applyOnClickEvent()
        val parts = questionExam.questions?.parts

        if (parts != null) {
            // Continue mode wins over the review start position.
            if (isExamContinue) posQuestionStart = posQuestionContinue
            else if (isShowAnswer) posQuestionStart = posClickFromAnswer

            // Outside review mode the error state is shown first, then replaced by content right
            // below when parts exist.
            if (!isShowAnswer) {
                showErrorPlaceholder()
            }
            // isAdded keeps requireContext and the view lifecycle calls from running on a detached
            // fragment.
            if (parts.isNotEmpty() && isAdded) {
                hidePlaceholder()
                // Exam time comes in minutes. 50 becomes 50 × 60 × 1000 = 3,000,000 ms, and a
                // missing time gives 0.
                timeCountDown = questionExam.questions?.time?.let {
                    (it * 60).times(1000L)
                } ?: 0

                // Tied to the view lifecycle, so the pager is not built after the view is
                // destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    setDataPager(questionExam)
                }
            } else {
                // Review mode has nothing to reload, so it leaves with a toast; exam mode offers
                // the reload button.
                if (!isShowAnswer) showErrorPlaceholder()
                else {
                    requireContext().showToastError(getString(R.string.something_wrong))
                    findNavController().popBackStack()
                }
            }
        } else {
            if (!isShowAnswer) showErrorPlaceholder()
            else {
                requireContext().showToastError(getString(R.string.something_wrong))
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Builds the pages in order. For each part there is a description page with per-content-part
     * totals, then one page per question, with the page type chosen from the question kind. Every
     * page gets its own pager index and the shared callbacks, so later events can be mapped back
     * to examJSONObject. It then derives the page and question counts and attaches the adapter.
     */
    private fun setDataPager(questionExam: JSONQuestionExam) {
        if(!isAdded) return
        // Tracks the pager index of the next page added: 0 for the first description page, then +1
        // after each page. Each question page learns its own position from this value.
        var index = 0
        // Same marker passed to every question page, carrying continue mode.
        val objMark = ObjectExamMark().apply {
            flagFragment = 1
            isContinueExam = isExamContinue
        }
        //fragment des
        val listFrags = mutableListOf<Fragment>()
        //part of question
        questionExam.questions?.parts?.forEach { part ->
            val namePart = part.name ?: "0"
            val timePart = part.time ?: 0
            // Part type for the description page: "reading" gives 1, "writing" gives 2, any other
            // name gives 0, compared in lowercase.
            val type: Int = when (namePart.lowercase(Locale.ROOT)) {
                "reading" -> 1
                "writing" -> 2
                else -> 0
            }
            // One entry per content part. Two questions with scores [1,1] and [2] and
            // contentQuestion sizes 2 and 1 add 3 to the size list and 4.0 to the score list.
            val sizePartContentQuestion = mutableListOf<Int>()
            val totalScoreContent = mutableListOf<Float>()
            part.contentPart?.forEach { contentPt ->
                var scoreQuestion = 0f
                var sizeQuestion = 0
                contentPt.questions?.forEach {
                    it.scores?.sum()?.let { scoreQuestionDouble ->
                        scoreQuestion += scoreQuestionDouble
                    }
                    it.contentQuestion?.let { sizeQues ->
                        sizeQuestion += sizeQues.size
                    }
                }
                sizePartContentQuestion.add(sizeQuestion)
                totalScoreContent.add(scoreQuestion)
            }
            val partDetail = ObjectStartExamPart(
                timePart,
                type,
                sizePartContentQuestion,
                totalScoreContent
            )
            // The part's description page goes first, at the current index.
            listFrags.add(
                ExamDesPartFragment.newInstance(
                    partDetail.toJson(),
                    startPartListener
                )
            )
            // Question pages of this part start one after the description page.
            index++
            part.contentPart?.forEach { cp ->
                cp.questions?.forEach { question ->
                    val idKindQuestion = question.kind ?: ""
                    // Maps the kind string to a numeric page type; the same mapping drives
                    // checkKindComplete.
                    val typeQuestion = AppHelper.getTypeExamHSKFormIdKind(idKindQuestion)
                    // Each branch builds the page class for one type code. Codes that share a
                    // class (1/5, 4/6) pass the code on, so the page can tell them apart.
                    when (typeQuestion) {
                        2 -> {
                            val json = Gson().toJson(question)
                            listFrags.add(
                                ListenChooseImageFragment.newInstance(
                                    json,
                                    objMark.toJson(),
                                    isShowAnswer,
                                    index,
                                    posQuestionStart,
                                    nextFragmentCallback,
                                    downloadFileListener,
                                    saveAnswerListener,
                                    imageStringCallback = imageStringCallback
                                )
                            )
                        }
                        1, 5 -> {
                            val json = Gson().toJson(question)
                            listFrags.add(
                                ListenSeeImageChooseTrueFalseFragment.newInstance(
                                    json, objMark.toJson(),
                                    isShowAnswer, index, posQuestionStart, typeQuestion,
                                    nextFragmentCallback, downloadFileListener, saveAnswerListener,
                                    imageStringCallback = imageStringCallback
                                )
                            )
                        }
                        3 -> {
                            val json = Gson().toJson(question)
                            listFrags.add(
                                ListenChooseTextFragment.newInstance(
                                    json, objMark.toJson(),
                                    isShowAnswer, index, posQuestionStart,
                                    nextFragmentCallback, downloadFileListener, saveAnswerListener
                                )
                            )
                        }
                        4, 6 -> {
                            val json = Gson().toJson(question)
                            listFrags.add(
                                ListenSeeImageChooseAudioFragment.newInstance(
                                    json, sizeContent,
                                    objMark.toJson(),
                                    isShowAnswer, index, posQuestionStart, typeQuestion,
                                    nextFragmentCallback, downloadFileListener, saveAnswerListener,
                                    imageStringCallback = imageStringCallback
                                )
                            )
                        }
                        7 -> {
                            val json = Gson().toJson(question)
                            listFrags.add(
                                ReadSentenceChooseTextFragment.newInstance(
                                    json, sizeContent,
                                    objMark.toJson(), isShowAnswer, index, posQuestionStart,
                                    nextFragmentCallback, saveAnswerListener
                                )
                            )
                        }
                        8 -> {
                            val json = Gson().toJson(question)
                            listFrags.add(
                                ReadSentenceChooseTrueFalseFragment.newInstance(
                                    json, objMark.toJson(),
                                    isShowAnswer, index, posQuestionStart,
                                    nextFragmentCallback, saveAnswerListener
                                )
                            )
                        }
                        9 -> {
                            val json = Gson().toJson(question)
                            listFrags.add(
                                ListenReadChooseTrueFalseFragment.newInstance(
                                    json, objMark.toJson(),
                                    isShowAnswer, index, posQuestionStart,
                                    nextFragmentCallback, downloadFileListener, saveAnswerListener
                                )
                            )
                        }
                        10 -> {
                            val json = Gson().toJson(question)
                            listFrags.add(
                                ReadSentenceChooseCorrectFragment.newInstance(
                                    json, objMark.toJson(),
                                    isShowAnswer, index,
                                    posQuestionStart, nextFragmentCallback, saveAnswerListener
                                )
                            )
                        }
                        11 -> {
                            val json = Gson().toJson(question)
                            listFrags.add(
                                ReadTransplantFormIntoSentenceFragment.newInstance(
                                    json, objMark.toJson(),
                                    isShowAnswer, index, posQuestionStart,
                                    nextFragmentCallback, saveAnswerListener
                                )
                            )
                        }
                        12 -> {
                            val json = Gson().toJson(question)
                            listFrags.add(
                                ReadSentenceAndFillTextFragment.newInstance(
                                    json, objMark.toJson(),
                                    isShowAnswer, index, posQuestionStart,
                                    requestAppBarSize, nextFragmentCallback, saveAnswerListener
                                )
                            )
                        }
                        13 -> {
                            val json = Gson().toJson(question)
                            listFrags.add(
                                ListenChooseCorrectMultiQuestionFragment.newInstance(
                                    json, sizeContent, objMark.toJson(), isShowAnswer, index,
                                    posQuestionStart, nextFragmentCallback, downloadFileListener,
                                    saveAnswerListener
                                )
                            )
                        }
                        14 -> {
                            val json = Gson().toJson(question)
                            listFrags.add(
                                ReadSentenceSortWordFragment.newInstance(
                                    json, objMark.toJson(), isShowAnswer, index, posQuestionStart,
                                    nextFragmentCallback, saveAnswerListener
                                )
                            )
                        }
                        15 -> {
                            val json = Gson().toJson(question)
                            listFrags.add(
                                ReadChooseCorrectMultiQuestionFragment.newInstance(
                                    json, sizeContent, objMark.toJson(), isShowAnswer, index,
                                    posQuestionStart, nextFragmentCallback, saveAnswerListener
                                )
                            )
                        }
                        16 -> {
                            val json = Gson().toJson(question)
                            listFrags.add(
                                SeeImageAndMakeSentenceFragment.newInstance(
                                    json,
                                    objMark.toJson(), isShowAnswer, index,
                                    posQuestionStart, requestAppBarSize, nextFragmentCallback,
                                    downloadFileListener, saveAnswerListener,
                                    imageStringCallback = imageStringCallback
                                )
                            )
                        }
                        17 -> {
                            val json = Gson().toJson(question)
                            listFrags.add(
                                ReadSentenceAndChooseBoxFragment.newInstance(
                                    json, sizeContent,
                                    objMark.toJson(), isShowAnswer, index, posQuestionStart,
                                    nextFragmentCallback, saveAnswerListener
                                )
                            )
                        }
                        18 -> {
                            val json = Gson().toJson(question)
                            listFrags.add(
                                ReadSentenceAndWriteParagraphFragment.newInstance(
                                    json, objMark.toJson(), isShowAnswer, index,
                                    posQuestionStart, requestAppBarSize, nextFragmentCallback, saveAnswerListener
                                )
                            )
                        }
                        else -> {
                            // Unrecognized codes fall back to the audio choice page with the code
                            // passed through.
                            val json = Gson().toJson(question)
                            listFrags.add(
                                ListenSeeImageChooseAudioFragment.newInstance(
                                    json, sizeContent,
                                    objMark.toJson(), isShowAnswer, index, posQuestionStart,
                                    typeQuestion, nextFragmentCallback, downloadFileListener,
                                    saveAnswerListener, imageStringCallback = imageStringCallback
                                )
                            )
                        }
                    }
                    // Grows by this question's sub-question count, so the next question sees the
                    // sum of all earlier ones.
                    sizeContent += question.contentQuestion?.size ?: 0
                    index++
                }
            }
        }
        // Every page counts here, description pages included.
        totalFragmentQuestion = listFrags.size
        // Removes one description page per part; with 7 pages and 2 parts, 5 question pages
        // remain.
        sizeOfQuestion = totalFragmentQuestion - (questionExam.questions?.parts?.size ?: 0)

        // The adapter is created only once, so a later call reuses the first page list.
        if (!::examAdapter.isInitialized) {
            examAdapter =
                ExamPagerAdapter(childFragmentManager, listFrags)
        }
        binding.viewPager.run {
            adapter = examAdapter
            // Keeps one page on each side alive, which is why nextFragmentCallback filters by the
            // selected index.
            offscreenPageLimit = 1
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    pagerSelected(position)
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
            // Selecting page 0 while already on page 0 triggers no page-change callback, so
            // pagerSelected is called directly with isFirst. Any other start goes through
            // setCurrentItem and the listener.
            if (posQuestionStart == 0) pagerSelected(0, true)
            else setCurrentItem(posQuestionStart, false)
        }
    }

    /**
     * Handles a page becoming selected: stops the outgoing page, starts the new one's audio,
     * updates the header and buttons, starts the countdown on the first question page, and in
     * review mode shows the explanation. isFirst only lengthens the delay before the explanation
     * opens.
     */
    private fun pagerSelected(pos: Int, isFirst: Boolean = false) {
        //pause audio pos current if exist
        if (posQuestionCurrent != -1) {
            // posQuestionCurrent still holds the outgoing page here, so its explanation and audio
            // are cleared before the index is replaced.
            examAdapter.hideExplain(posQuestionCurrent, false)
            examAdapter.clearAudio(posQuestionCurrent)
        }
        examAdapter.pagerSelected(pos)

        // Audio starts 300 ms after selection, and only while the fragment is resumed.
        lifecycleScope.launchWhenResumed {
            delay(300)
            examAdapter.playAudio(pos)
        }

        idQuestionCurrent = examAdapter.getIdQuestionCurrent(pos)
        this@ExamTestFragment.posQuestionCurrent = pos

        // Review mode opens the explanation automatically: after 1000 ms for the first page and
        // 400 ms otherwise.
        if (isShowAnswer) {
            isHasExplain = examAdapter.checkExplain(pos)
            if (isHasExplain) {
                binding.btnExplain.toVisible()
                // The check runs again inside the delayed action, so leaving review mode before it
                // fires stops it.
                if (isFirst) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isShowAnswer) {
                            showExplain()
                        }
                    }, 1000)
                } else {
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isShowAnswer) {
                            showExplain()
                        }
                    }, 400)
                }
            } else {
                binding.btnExplain.toGone()
                // The explanation may not be available when the page is selected, so it is checked
                // again after 1500 ms and the button is revealed if it appeared.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (isAdded) {
                        isHasExplain = examAdapter.checkExplain(pos)
                        if (isHasExplain) {
                            binding.btnExplain.visibility = View.VISIBLE
                            if (isFirst) {
                                Handler(Looper.getMainLooper()).postDelayed({
                                    if (isShowAnswer) {
                                        showExplain()
                                    }
                                }, 1000)
                            } else {
                                Handler(Looper.getMainLooper()).postDelayed({
                                    if (isShowAnswer) {
                                        showExplain()
                                    }
                                }, 400)
                            }
                        }
                    }
                }, 1500)
            }
        } else {
            binding.btnExplain.toGone()
        }

        // Header for question pages, e.g. pager index 5 in the 3 + 2 layout gives "Part 2" and 5 −
        // 1 = 4 out of 5. Description pages get an empty header.
        binding.tvQuestion.text =
            if (examAdapter.checkFragmentDes(pos)) "" else HtmlCompat.fromHtml(
                "<b>Part ${getPosPart(pos) + 1}</b><br>${pos - getPosPart(pos)}/${sizeOfQuestion}",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

        // The countdown waits for the first question page, so reading a part description does not
        // use up time.
        if (!examAdapter.checkFragmentDes(pos) && !isStartCountdown) {
            isStartCountdown = true
            startCountdown()
        }

        // Report, view and pause apply only to question pages; pause is also hidden in review
        // mode.
        binding.btnReport.visibility = if (examAdapter.checkFragmentDes(pos)) View.GONE
        else View.VISIBLE

        binding.btnPause.visibility =
            if (!examAdapter.checkFragmentDes(pos) && !isShowAnswer) View.VISIBLE
            else View.GONE
        binding.btnView.visibility = if (examAdapter.checkFragmentDes(pos)) View.GONE
        else View.VISIBLE
    }

    /**
     * Makes sure the media file for a page exists at filesDir/typeDownload/id_sentence_name, where
     * name comes from AppHelper.convertUrlName. A file already present is reported at once;
     * otherwise it is downloaded with PRDownloader and reported on completion. Failures retry
     * every 500 ms until the shared countReconnect budget is gone, and then the page is told the
     * download failed.
     */
    private fun startDownload(
        position: Int,
        link: String,
        typeDownload: String,
        id_sentence: Int,
        flag: Int
    ) {
        if(!isAdded) return
        val storeDirectory = requireActivity().filesDir
        // Creates the folder before PRDownloader writes into it.
        val f = File(storeDirectory, typeDownload)
        if (!f.exists()) {
            f.mkdirs()
        }
        val converStillUrl = AppHelper.convertUrlName(link)
        val pathFileDownload = storeDirectory.toString() + "/" + typeDownload + "/" +
                id_sentence + "_" + converStillUrl

        // The size is measured in whole kilobytes, so an existing file under 1024 bytes counts as
        // missing and is downloaded again.
        val file = File(pathFileDownload)
        var file_size = 0
        try {
            file_size = (file.length() / 1024).toInt()
        } catch (e: NumberFormatException) {
        }
        // setDownloaded gets the selected page index at reporting time, along with the requesting
        // page's position.
        if (file.exists() && file_size != 0) {
            examAdapter.setDownloaded(position, link, posQuestionCurrent, flag)
        } else {
            // The target folder and file name match pathFileDownload, so a finished download is
            // found by the existence check the next time.
            PRDownloader.download(link, "$storeDirectory/$typeDownload", "${id_sentence}_" + AppHelper.convertUrlName(link))
                .build()
                .start(object : OnDownloadListener {
                    override fun onDownloadComplete() {
                        examAdapter.setDownloaded(position, link, posQuestionCurrent, flag)
                    }

                    override fun onError(error: com.downloader.Error?) {
                        // Ten failures in total, across all files, use up the retries; every later
                        // error reports failure at once.
                        if (countReconnect > 0) {
                            Handler(Looper.getMainLooper()).postDelayed({
                                countReconnect--
                                startDownload(position, link, typeDownload, id_sentence, flag)
                            }, 500)
                        } else {
                            examAdapter.setDownloadedError(position)
                        }
                    }
                })
        }
    }

    /**
     * Shows the explanation of the selected page only in review mode and only when that page has
     * one.
     */
    private fun showExplain() {
        if (isShowAnswer && isHasExplain)
            examAdapter.showExplain(posQuestionCurrent)
    }

    /**
     * Submits the exam: it stamps the completion time, cancels the timer and moves to the result
     * screen with the exam JSON, the exam package JSON and the HSK level. The loop before that
     * only logs the first part's answers and correct options.
     */
    fun showAnswerExam() {
        examJSONObject?.questions?.parts?.get(0)?.contentPart?.forEach { contentPart ->
            Log.d(TAG, "showAnswerExam: ---------------${contentPart.kind}-----------------")
            contentPart.questions?.forEachIndexed { i, question ->
                Log.d(TAG, "showAnswerExam: $i ${question.yourAnswer}")
                question.contentQuestion?.forEach {
                    Log.d(TAG, "showAnswerExam correct $i: ${it.aCorrect?.joinToString(",")}")
                }
            }
        }

        // The destination check stops a second navigation when several paths (timer end, submit
        // dialog, all pages done) reach here.
        if (findNavController().currentDestination?.id == R.id.examTestFragment) {
            if (timerCountdown != null) timerCountdown!!.cancel()
            // Completion time in epoch milliseconds, stored in the JSON passed on.
            examJSONObject?.questions?.timeComplete = Date().time
            val bundleExam = Bundle()
            bundleExam.putString("JSON_EXAM", Gson().toJson(examJSONObject))
            bundleExam.putString("JSON_EXAM_PACKAGE", Gson().toJson(examObject))
            bundleExam.putInt("LEVEL_HSK", levelHSK)
            AppHelper.navigateSafe(
                findNavController(),
                R.id.action_examTestFragment_to_sumResultExamAdapter,
                bundleExam
            )
        }
    }

    /**
     * Starts a new timer from timeCountDown and shows the submit button and clock; does nothing in
     * review mode. It is called on the first question page and again after each pause.
     */
    private fun startCountdown() {
        if (isShowAnswer) return
        binding.btnSubmit.toVisible()
        binding.tvTime.toVisible()
        // Ticks every 1000 ms; each tick also saves the remaining time so a pause can resume from
        // it.
        timerCountdown = object : CountDownTimer(timeCountDown, 1000) {
            override fun onTick(milis: Long) {
                // For 3,723,000 ms left: 3723 % 60 = 3 seconds, 62 % 60 = 2 minutes, 1 hour, shown
                // as "01:02:03".
                val second = (milis / 1000).toInt() % 60
                val minute = (milis / (1000 * 60)).toInt() % 60
                val hour = (milis / (1000 * 60 * 60)).toInt()
                if (isAdded) binding.tvTime.text = String.format("%02d:%02d:%02d", hour, minute, second)
                timeCountDown = milis
            }

            // Time out submits the exam, but only while the fragment is attached.
            override fun onFinish() {
                if(!isAdded) return
                binding.tvTime.text = requireContext().getString(R.string.time_out)
                showAnswerExam()
            }
        }.apply { start() }
    }

    /**
     * Registers this fragment as the click handler for the toolbar buttons and sets the underlined
     * submit and explain labels.
     */
    private fun applyOnClickEvent() {
        binding.btnReload.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)
        binding.btnReport.setOnClickListener(this)
        binding.btnPause.setOnClickListener(this)
        binding.btnSetting.setOnClickListener(this)
        binding.btnSetting.setOnClickListener(this)
        binding.btnView.setOnClickListener(this)
        // FROM_HTML_MODE_COMPACT renders the <u> tag as underline.
        binding.btnSubmit.text = HtmlCompat.fromHtml(
            "<u>" + getString(R.string.submit_2) + "</u>",
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        binding.btnSubmit.setOnClickListener(this)

        binding.btnExplain.text = HtmlCompat.fromHtml(
            "<u>" + getString(R.string.explain) + "</u>",
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        binding.btnExplain.setOnClickListener(this)
    }

    /**
     * Routes toolbar clicks. Most actions run after a short scale animation; report, view, submit
     * and pause take the dialogShowing guard so only one dialog is open at a time.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // Back asks for confirmation while an exam is running (see onBack).
            R.id.btn_back -> {
                AnimationHelper.scaleAnimation(v, object: VoidCallback {
                    override fun execute() {
                        onBack()
                    }
                }, 0.96f)
            }
            // Reload runs initUi again, subscribing afresh to the view model's exam.
            R.id.btn_reload -> {
                AnimationHelper.scaleAnimation(v, object: VoidCallback {
                    override fun execute() {
                        initUi()
                    }
                }, 0.96f)
            }
            R.id.btn_explain -> {
                AnimationHelper.scaleAnimation(v, object: VoidCallback {
                    override fun execute() {
                        showExplain()
                    }
                }, 0.96f)
            }
            // The explanation is hidden before the report dialog opens.
            R.id.btn_report -> {
                if (dialogShowing) return
                if (posQuestionCurrent != -1) {
                    dialogShowing = true
                    // The true flag is passed in every case where a dialog or sheet is about to
                    // cover the page.
                    examAdapter.hideExplain(posQuestionCurrent, true)
                    AnimationHelper.scaleAnimation(v, object: VoidCallback {
                        override fun execute() {
                            val reportFragment = ReportQuestionHSKDialog.newInstance(
                                idQuestionCurrent,
                                object : VoidCallback {
                                    override fun execute() {
                                        dialogShowing = false
                                        // The explanation is shown again only in review (showExplain),
                                        // for a known question while content is on screen.
                                        if (idQuestionCurrent != -1 && statusScreen == 2) {
                                            showExplain()
                                        }
                                    }
                                }, false
                            )
                            // show can throw IllegalStateException when the state was already
                            // saved; the guard is released so later dialogs still open.
                            try {
                                reportFragment.show(childFragmentManager, reportFragment.tag)
                            } catch (e: IllegalStateException) {
                                dialogShowing = false
                            }
                        }
                    }, 0.96f)
                }
            }
            // Opens the answer sheet after writing the current exam JSON into ExamHSKDb under id
            // -1. The sheet also gets isShowAnswer and the page-jump callback.
            R.id.btn_view -> {
                if (dialogShowing) return
                if (posQuestionCurrent != -1) {
                    examAdapter.hideExplain(posQuestionCurrent, true)
                }
                AnimationHelper.scaleAnimation(v, object: VoidCallback {
                    override fun execute() {
                        // The write happens inside the animation callback, after the click, so it
                        // holds the answers saved up to that moment.
                        ExamHSKDb.insertDataType(
                            requireContext(),
                            ExamHSKDB(-1, Gson().toJson(examJSONObject))
                        )
                        val bsAnswer = BsAnswerChooseExamFragment.newInstance(
                            isShowAnswer,
                            -1,
                            answerPreviewCallback,
                            object : VoidCallback {
                                override fun execute() {
                                    dialogShowing = false
                                }
                            }
                        )
                        // dialogShowing is checked again because the animation delay leaves time
                        // for another dialog to open.
                        if (!bsAnswer.isAdded && !dialogShowing) {
                            try {
                                dialogShowing = true
                                bsAnswer.show(childFragmentManager, bsAnswer.tag)
                            } catch (e: IllegalStateException) {
                                dialogShowing = false
                                Log.d("LOI", "Exam.BsAnswerChooseExamFragment " + e.message)
                            }
                        }
                    }
                }, 0.96f)
            }
            // Submit asks for confirmation every time, unlike the automatic submit, which follows
            // the preference.
            R.id.btn_submit -> {
                // Calling onPause directly only hides the current explanation here (see onPause);
                // the fragment is not actually paused.
                onPause()
                AnimationHelper.scaleAnimation(v, object: VoidCallback {
                    override fun execute() {
                        sharedPref.run {
                            if (!dialogShowing) {
                                dialogShowing = true
                                AppHelper.showDialogSubmitExam(
                                    requireActivity(),
                                    this.isNightMode(),
                                    object : VoidCallback {
                                        override fun execute() {
                                            showAnswerExam()
                                        }
                                    },
                                    dismissListener
                                )
                            }
                        }
                    }
                }, 0.96f)
            }
            // Pause stops the clock and the page audio and shows the stop dialog; its dismiss
            // handler starts a new timer.
            R.id.btn_pause -> {
                if (!dialogShowing) {
                    dialogShowing = true
                    // isAutoPlayTime makes a pause cancel the timer only once, until
                    // dismissListenerStop restarts it.
                    if (isAutoPlayTime) {
                        isAutoPlayTime = false
                        if (timerCountdown != null) timerCountdown!!.cancel()
                    }
                    // Toggles the selected page's audio.
                    examAdapter.playPauseAudio(posQuestionCurrent)
                    AppHelper.showDialogStopExam(
                        requireActivity(),
                        dismissListenerStop
                    )
                }
            }
        }
    }

    /**
     * Distinct pager indices that reported completion through nextFragmentCallback; once it holds
     * sizeOfQuestion entries, the exam is submitted.
     */
    private val listFragmentSubmit = arrayListOf<Int>()

    /**
     * Each state helper sets statusScreen before switching views; onBack and the report dismiss
     * read it.
     */
    fun showLoadingPlaceholder() {
        statusScreen = 1
        showPlaceHolder(true, false, false)
    }

    private fun showErrorPlaceholder() {
        statusScreen = 0
        showPlaceHolder(false, false, true)
        binding.tvError.text = getString(R.string.loadingError)
    }

    private fun hidePlaceholder() {
        statusScreen = 2
        showPlaceHolder(false, true, false)
    }

    /**
     * Shows exactly one of loading, content or error. The first true flag wins, and all false
     * leaves the views unchanged.
     */
    private fun showPlaceHolder(
        isLoading: Boolean,
        isContent: Boolean,
        isError: Boolean
    ) {
        when {
            isLoading -> {
                binding.run {
                    viewPager.toGone()
                    btnReload.toGone()
                    tvError.toGone()
                    pbUpdateData.toVisible()
                }
            }
            isContent -> {
                binding.run {
                    viewPager.toVisible()
                    btnReload.toGone()
                    tvError.toGone()
                    pbUpdateData.toGone()
                }
            }
            isError -> {
                binding.run {
                    viewPager.toGone()
                    btnReload.toVisible()
                    tvError.toVisible()
                    pbUpdateData.toGone()
                }
            }
        }
    }

    /**
     * Finds the pager index of the first unanswered question page at or after posBegin, wrapping
     * to the start. -1 means all are complete or no exam is loaded. count follows pager indices:
     * it steps once for each part's description page and once per question. In the 3 + 2 layout
     * with posBegin 2, the first pass checks pages 2, 3, 5 and 6; the second checks pages 1 and 2
     * and returns -1 when it reaches page 3.
     */
    private fun getPosNotCompleteV2(posBegin: Int): Int {
        val parts = examJSONObject?.questions?.parts ?: return -1
        // Starting at -1 makes the first description page index 0.
        var count = -1
        parts.forEach {
            count++
            it.contentPart?.forEach { cp ->
                cp.questions?.forEach { question ->
                    count++
                    if (posBegin <= count) {
                        // posBegin itself is included, so the current page is returned when it is
                        // still unanswered.
                        val sizeQuestion = question.contentQuestion?.size ?: 0
                        val idKindQuestionCheck = question.kind ?: ""
                        if (!checkKindComplete(
                                idKindQuestionCheck,
                                question.yourAnswer,
                                sizeQuestion
                            )
                        ) return count
                    }
                }
            }
        }
        // wrap around: search again from the first page up to posBegin
        count = -1
        // Second pass: pages from the start up to posBegin, covering questions before the current
        // one.
        parts.forEach {
            count++
            it.contentPart?.forEach { cp ->
                cp.questions?.forEach { question ->
                    count++
                    if (posBegin < count) return -1
                    val sizeQuestion = question.contentQuestion?.size ?: 0
                    val idKindQuestionCheck = question.kind ?: ""
                    if (!checkKindComplete(
                            idKindQuestionCheck,
                            question.yourAnswer,
                            sizeQuestion
                        )
                    ) {
                        return count
                    }
                }
            }
        }
        // Reached only when the pass ends without passing posBegin.
        return -1
    }

    /**
     * Leaving mid-exam (not review, content on screen, clock started) asks for confirmation
     * through the quit dialog; in every other state it pops back directly.
     */
    private fun onBack() {
        // onPause here only hides the explanation before the dialog appears.
        if (!isShowAnswer && statusScreen == 2 && isStartCountdown) {
            onPause()
            if (!dialogShowing) {
                dialogShowing = true
                AppHelper.showDialogQuitExam(
                    requireActivity(),
                    quitListener,
                    dismissListener
                )
            }
        } else findNavController().popBackStack()
    }

    /**
     * Hides the current explanation whenever the fragment pauses; this is also called directly
     * from submit and back.
     */
    override fun onPause() {
        super.onPause()
        // Returns early before setDataPager has created the adapter, so the lateinit property is
        // never read uninitialized.
        if (!::examAdapter.isInitialized) return
        if (posQuestionCurrent != -1) examAdapter.hideExplain(posQuestionCurrent, true)
    }

    /**
     * Decides whether a stored answer string counts as finished for the question's page type. An
     * empty string is never finished, and a type code not listed here is never finished either.
     */
    private fun checkKindComplete(
        idKind: String,
        yourAnswer: String,
        sizeContentCheck: Int
    ): Boolean {
        when (AppHelper.getTypeExamHSKFormIdKind(idKind)) {
            // Single-choice types store one index: "2" is finished, while "-1" or a non-numeric
            // string is not.
            1, 5, 2, 3, 8, 9, 10 -> {
                if (yourAnswer.isEmpty()) return false
                var anwIndex = -1
                try {
                    anwIndex = yourAnswer.toInt()
                } catch (e: NumberFormatException) {
                }
                return anwIndex != -1
            }
            // Multi-part types store a JSON int array with one entry per sub-question, where -1
            // means unanswered.
            4, 6, 7, 13, 15, 17 -> {
                if (yourAnswer.isEmpty()) return false
                val answerType = object : TypeToken<ArrayList<Int>>() {}.type
                val answerInt: ArrayList<Int> = try {
                    Gson().fromJson(yourAnswer, answerType)
                } catch (e: JsonSyntaxException) {
                    arrayListOf()
                }
                // With 3 sub-questions, "[0,2,1]" is finished, while "[0,2,-1]" or "[0,2]" is not;
                // invalid JSON counts as an empty list.
                return if (answerInt.size != sizeContentCheck) false
                else !answerInt.contains(-1)
            }
            // Free-form types (ordering, filling, writing) count as finished once anything is
            // stored.
            11, 12, 14, 16, 18 -> {
                return yourAnswer.isNotEmpty()
            }
        }
        return false
    }
}
