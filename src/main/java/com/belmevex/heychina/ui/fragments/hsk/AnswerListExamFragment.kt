/*
 * Builds the result list for one part of an HSK exam and shows it in a RecyclerView. Flags and the
 * exam JSON come from the arguments; in preview mode the exam is loaded from the local exam store
 * instead. setUpRecyclerView adds a title row for each content group, and setupAnswer adds one or
 * more result rows per question, judged by question type and filtered by tabPos. initUi relies on
 * onViewRender having filled examObject and the flags first. indexQuestionStart is shared state:
 * it is first advanced past earlier parts, then once per question.
 */
package com.belmevex.heychina.ui.fragments.hsk

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.local.ExamHSKDb
import com.belmevex.heychina.data.response_api.JSONQuestionExam
import com.belmevex.heychina.databinding.FragmentAnswerListExamBinding
import com.belmevex.heychina.ui.adapters.ResultExamAdapter
import com.belmevex.heychina.ui.base.BaseFragment
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.helper.AppHelper
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.util.Locale
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic
import com.belmevex.heychina.domain.entities.ObjectResultPractice

class AnswerListExamFragment : BaseFragment<FragmentAnswerListExamBinding>() {
    /**
     * Row filter: 0 adds every row, 1 adds only rows not judged correct (wrong or unanswered), and
     * 2 adds only correct rows.
     */
    private var tabPos = 0
    /**
     * Set only through setListener in newInstance and never stored in the arguments bundle, so it
     * lives only in this instance's field.
     */
    private var answerCallback: IntCallback? = null
    private var indexPart = 0
    /**
     * Running question number, starting at 1. Example: if part 0 holds 5 questions and indexPart
     * is 1, the offset loop adds 5 and then 1, giving 7, and the first row of part 1 is labelled 7
     * - 1 = 6.
     */
    private var indexQuestionStart = 1
    private var isHistory = false
    private var isPreview = false
    private var isShowAnswer = false
    /**
     * Read from the arguments only when isHistory is true; otherwise it stays empty.
     */
    private var idHistory: String = ""
    /**
     * Filled in display order, each group's TITLE row followed by its question rows, and handed to
     * the adapter as this same list.
     */
    private val listResult: ArrayList<ObjectResultPractice> = ArrayList()
    private var examObject: JSONQuestionExam? = null

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentAnswerListExamBinding =
        FragmentAnswerListExamBinding::inflate

    /**
     * A missing JSON_EXAM key gives Gson a null string and therefore a null exam; malformed JSON
     * is caught and also gives null, which later yields an empty list.
     */
    override fun onViewRender(_binding: ViewBinding) {
        arguments?.also {
            val json = it.getString("JSON_EXAM")
            this.examObject = try {
                Gson().fromJson(json, JSONQuestionExam::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            this.isHistory = it.getBoolean("IS_HISTORY", false)
            if (isHistory) {
                idHistory = it.getString("ID_HISTORY", "")
            }
            // Defaults to 0, the first part, when absent.
            this.indexPart = it.getInt("INDEX_PART")
            this.tabPos = it.getInt("TAB_POS", 0)
            this.isPreview = it.getBoolean("IS_PREVIEW", false)
            this.isShowAnswer = it.getBoolean("IS_SHOW_ANSWER", false)
        }
    }

    /**
     * The guard makes initUi run once per instance; a second run would append duplicate rows to
     * listResult and push indexQuestionStart further.
     */
    override fun onSetupView() {
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            initUi()
        }
    }

    private fun initUi() {
        // Preview ignores the JSON argument and reads the stored record of type -1 instead.
        if (isPreview) {
            ExamHSKDb.loadDataType(requireContext(), -1)?.also { hskDb ->
                val dataJson = hskDb.dataJson
                if (!dataJson.isNullOrEmpty()) {
                    val examObject = try {
                        Gson().fromJson(dataJson, JSONQuestionExam::class.java)
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    if (!examObject?.questions?.parts.isNullOrEmpty()) {
                        // The adapter is attached in a later main-thread message rather than
                        // inside initUi. The !! depends on the emptiness check above, and the
                        // lambda captures a local val, so the value checked is the value used.
                        Handler(Looper.getMainLooper()).post {
                            setUpRecyclerView(examObject?.questions?.parts!!)
                        }
                    }
                }
            }
        } else {
            // With a null exam or no parts, an empty list is passed, and setUpRecyclerView returns
            // at once because indexPart is never below 0.
            setUpRecyclerView(examObject?.questions?.parts ?: listOf())
        }
    }

    private fun setUpRecyclerView(parts: List<JSONQuestionExam.Part>) {
        // An out-of-range part leaves the RecyclerView without an adapter.
        if (indexPart >= parts.size) return
        // Counts every question in each part before indexPart so numbering continues across parts.
        for (i in 0 until indexPart) {
            parts[i].contentPart?.forEach { contentPart ->
                contentPart.questions?.also { q ->
                    indexQuestionStart += q.size
                }
            }
            // One extra step per earlier part; the displayed number later subtracts indexPart to
            // undo these steps.
            indexQuestionStart++
        }
        // The title row is added even when the tab filter drops every question in the group, so a
        // part with content groups always gives a non-empty list.
        parts[indexPart].contentPart?.forEach { contentPart ->
            val titlePart = ObjectResultPractice().apply {
                this.idKind = "TITLE"
                this.title =
                    AppHelper.getNameFromIdKind(requireContext(), contentPart.kind ?: "")
            }
            listResult.add(titlePart)
            contentPart.questions?.also { q ->
                setupAnswer(q)
            }
        }
        // An adapter is created only when at least one row exists.
        if (listResult.isNotEmpty()) {
            binding!!.apply {
                rvAnswer.layoutManager = LinearLayoutManager(requireContext())
                rvAnswer.setHasFixedSize(true)

                rvAnswer.adapter = ResultExamAdapter(
                    requireContext(),
                    listResult,
                    isPreview,
                    isShowAnswer,
                    answerCallback
                )
            }
        }
    }

    /**
     * Each question's kind is mapped to a numeric exam type that picks how its rows are built and
     * judged; a kind that maps to no listed type adds no row but still advances the counter.
     */
    private fun setupAnswer(questions: List<JSONQuestionExam.Question>) {
        for (question in questions) {
            val idKind = question.kind ?: ""
            val typeExam = AppHelper.getTypeExamHSKFormIdKind(idKind)
            when (typeExam) {
                // Single-answer types make one row from the first content entry. yourChoose keeps
                // the raw stored answer, correctAnswer takes the first listed correct answer, and
                // maxSize is set only for types 2, 3 and 10.
                1, 2, 3, 5, 8, 9, 10 -> {
                    question.contentQuestion?.also { contentQuestionList ->
                        contentQuestionList.getOrNull(0)?.also { contentQuestion ->
                            val objCheckMark = ObjectResultPractice().apply {
                                this.idKind = idKind
                                this.posQuestion = indexQuestionStart
                                this.nameQuestion =
                                    requireContext().getString(R.string.question_text) + " " + (indexQuestionStart - indexPart) + ".1"
                                this.yourChoose = question.yourAnswer
                                contentQuestion.aCorrect?.also { ac ->
                                    if (ac.isNotEmpty()) {
                                        this.correctAnswer = ac[0]
                                    }
                                }
                                when (typeExam) {
                                    2 -> {
                                        this.maxSize = contentQuestion.aImage?.size ?: 0
                                    }
                                    3, 10 -> {
                                        this.maxSize = contentQuestion.aText?.size ?: 0
                                    }
                                }
                            }
                            if (tabPos == 0) {
                                listResult.add(objCheckMark)
                            } else {
                                // An unanswered or non-numeric choice becomes -1.
                                val yourChoose = try {
                                    objCheckMark.yourChoose.toInt()
                                } catch (e: NumberFormatException) {
                                    -1
                                }
                                // Stored answers are 1-based, choices 0-based
                                val correctAnswer = try {
                                    // Example: a stored correct answer of 2 becomes 1, which
                                    // matches a chosen index of 1.
                                    objCheckMark.correctAnswer.toInt() - 1
                                } catch (e: NumberFormatException) {
                                    -1
                                }
                                // Requiring a non-empty answer stops two failed parses, both -1,
                                // from counting as correct.
                                val isCorrect =
                                    correctAnswer == yourChoose && question.yourAnswer.isNullOrEmpty().not()
                                if (isCorrect.not() && tabPos == 1) {
                                    listResult.add(objCheckMark)
                                } else if (isCorrect && tabPos == 2) {
                                    listResult.add(objCheckMark)
                                }
                            }
                        }
                    }
                }
                // Multi-part types make one row per content entry, named N.1, N.2 and so on. The
                // answer is a JSON int array holding one choice per sub-question.
                4, 6, 7, 13, 15, 17 -> {
                    question.contentQuestion?.also { contents ->
                        for (pos in contents.indices) {
                            val contentQuestion = contents[pos]
                            val yourChoose: ArrayList<Int> = if (question.yourAnswer.isNullOrEmpty()) arrayListOf()
                            else try {
                                Gson().fromJson<ArrayList<Int>>(
                                    question.yourAnswer,
                                    object : TypeToken<ArrayList<Int>>() {}.type
                                )
                            } catch (e: JsonSyntaxException) {
                                arrayListOf()
                            }
                            val objCheckMark = ObjectResultPractice().apply {
                                this.idKind = idKind
                                this.posQuestion = indexQuestionStart
                                this.nameQuestion =
                                    requireContext().getString(R.string.question_text) + " " + (indexQuestionStart - indexPart) + "." + (pos + 1)
                                // A sub-question with no entry in the answer array is stored as
                                // -1.
                                this.yourChoose =
                                    if (pos < yourChoose.size) yourChoose[pos].toString() else "-1"
                                contentQuestion.aCorrect?.also { ac ->
                                    if (ac.isNotEmpty()) {
                                        this.correctAnswer = ac[0]
                                    }
                                }

                                // For types 4, 6 and 7 the size is the number of sub-questions;
                                // for the others it is the option count of that entry.
                                this.maxSize =
                                    if (typeExam == 7 || typeExam == 4 || typeExam == 6) contents.size
                                    else contentQuestion.aText?.size ?: 0
                            }
                            if (tabPos == 0) {
                                listResult.add(objCheckMark)
                            } else {
                                val choose = try {
                                    objCheckMark.yourChoose.toInt()
                                } catch (e: NumberFormatException) {
                                    -1
                                }
                                val correctAnswer = try {
                                    objCheckMark.correctAnswer.toInt() - 1
                                } catch (e: NumberFormatException) {
                                    -1
                                }
                                // This checks the whole stored answer, not the sub-question, so a
                                // missing sub-choice (-1) counts as correct only if the correct
                                // answer also fails to parse.
                                val isCorrect =
                                    correctAnswer == choose && question.yourAnswer.isNullOrEmpty()
                                        .not()
                                if (isCorrect.not() && tabPos == 1) {
                                    listResult.add(objCheckMark)
                                } else if (isCorrect && tabPos == 2) {
                                    listResult.add(objCheckMark)
                                }
                            }
                        }
                    }
                }
                // Ordering question. Options are the lines of qText. Each option found in the
                // correct sentence is replaced by an index marker, and reading the markers back
                // gives the correct order. Example: options red and blue with correct "blue red"
                // become "[[1]] [[0]]", so the order is [1, 0].
                11 -> {
                    // -1: not answered, 0: correct, 1: wrong
                    var result = 0
                    val resultStr = StringBuilder()
                    question.contentQuestion?.also { contentQuestionList ->
                        contentQuestionList.getOrNull(0)?.also { contentQuestion ->
                            val correctAnswer = contentQuestion.aCorrect
                                ?.getOrNull(0)?.trim() ?: ""
                            var newAnswer = correctAnswer
                            contentQuestion.qText?.split(Regex("\\n"))?.also { options ->
                                // Replace each option found in the correct answer with its index marker
                                for (dp: Int in options.indices) {
                                    val option = options[dp]
                                    // The containment test ignores case and surrounding spaces,
                                    // but the replace below is exact and case-sensitive, so a
                                    // marker appears only for an exact match.
                                    if (newAnswer.lowercase(Locale.getDefault()).trim()
                                            .contains(option.lowercase(Locale.getDefault()).trim())
                                    ) {
                                        newAnswer =
                                            newAnswer.replace(option, "[[" + dp + "]]", false)
                                    }
                                }
                                val allCurrentAnswer = mutableListOf<Int>()
                                val m =
                                    Pattern.compile("\\[\\[.*?]]").matcher(newAnswer)
                                // Markers are read left to right; bracketed text that is not a
                                // number is skipped.
                                while (m.find()) {
                                    m.group().replace("[[", "", false)
                                        .replace("]]", "", false).also { p ->
                                            try {
                                                allCurrentAnswer.add(p.toInt())
                                            } catch (e: NumberFormatException) {

                                            }
                                        }
                                }
                                val yourChoose: ArrayList<Int> = if (question.yourAnswer.isNullOrEmpty()) arrayListOf()
                                else try {
                                    Gson().fromJson<ArrayList<Int>>(
                                        question.yourAnswer,
                                        object : TypeToken<ArrayList<Int>>() {}.type
                                    )
                                } catch (e: JsonSyntaxException) {
                                    arrayListOf()
                                }
                                // Orders are compared only when every option produced exactly one
                                // marker. Otherwise the result stays 0 and the answer text stays
                                // empty.
                                if (options.size == allCurrentAnswer.size) {
                                    var posYour = 0
                                    for (pos in allCurrentAnswer) {
                                        // Compares position by position. A matching option is
                                        // coloured #47BCAA, and any mismatch or missing choice is
                                        // coloured #303030 and marks the question wrong. Example:
                                        // correct [1, 0] against chosen [1, 0] gives result 0.
                                        if (posYour < yourChoose.size && yourChoose[posYour] == pos) {
                                            resultStr.apply {
                                                append("<font color='")
                                                append("#47BCAA")
                                                append("'>")
                                                append(options[pos])
                                                append("</font>&nbsp;&nbsp;&nbsp;")
                                            }
                                        } else {
                                            result = 1
                                            resultStr.apply {
                                                append("<font color='")
                                                append("#303030")
                                                append("'>")
                                                append(options[pos])
                                                append("</font>&nbsp;&nbsp;&nbsp;")
                                            }
                                        }
                                        posYour++
                                    }
                                } else {
                                    result = 0
                                }
                                // An empty choice overrides any comparison and marks the question
                                // unanswered.
                                if (yourChoose.isEmpty()) result = -1
                            }

                            val objCheckMark = ObjectResultPractice().apply {
                                this.idKind = idKind
                                this.posQuestion = indexQuestionStart
                                this.nameQuestion =
                                    requireContext().getString(R.string.question_text) + " " + (indexQuestionStart - indexPart) + ".1"
                                // The coloured HTML is kept only when answers are shown. For this
                                // type yourChoose carries the result code, not the chosen options.
                                this.correctAnswer = if (isShowAnswer) {
                                    resultStr.toString()
                                } else ""
                                this.yourChoose = result.toString()
                            }
                            if (tabPos == 0) {
                                listResult.add(objCheckMark)
                            } else {
                                // Unanswered (-1) is not correct, so it is listed under tab 1.
                                val isCorrect = result == 0
                                if (isCorrect.not() && tabPos == 1) {
                                    listResult.add(objCheckMark)
                                } else if (isCorrect && tabPos == 2) {
                                    listResult.add(objCheckMark)
                                }
                            }
                        }
                    }
                }
                // Free-text answer compared, after trimming, with the first correct answer. The
                // comparison is exact and case-sensitive.
                12 -> {
                    // -1: not answered, 0: correct, 1: wrong
                    var result = 0
                    val resultStr = StringBuilder()
                    question.contentQuestion?.also { contentQuestionList ->
                        contentQuestionList.getOrNull(0)?.also { contentQuestion ->
                            val correctAnswerList: List<String> = contentQuestion.aCorrect ?: listOf()
                            if (correctAnswerList.isNotEmpty()) {
                                val correctAnswer = correctAnswerList[0]
                                // A null answer never equals the string, so it first becomes
                                // wrong, and the check further down turns it into unanswered.
                                if (question.yourAnswer?.trim() != correctAnswer.trim()) {
                                    result = 1
                                    resultStr.apply {
                                        append("<font color='")
                                        append("#303030")
                                        append("'>")
                                        append(correctAnswer)
                                        append("</font>")
                                    }
                                } else {
                                    resultStr.apply {
                                        append("<font color='")
                                        append("#47BCAA")
                                        append("'>")
                                        append(correctAnswer)
                                        append("</font>")
                                    }
                                }
                            }
                        }
                    }
                    // This runs even when no correct answer is listed; an answered question with
                    // no correct answer keeps result 0.
                    if (question.yourAnswer?.trim().isNullOrEmpty()) result = -1

                    val objCheckMark = ObjectResultPractice().apply {
                        this.idKind = idKind
                        this.posQuestion = indexQuestionStart
                        this.nameQuestion =
                            requireContext().getString(R.string.question_text) + " " + (indexQuestionStart - indexPart) + ".1"
                        this.correctAnswer = if (isShowAnswer) {
                            resultStr.toString()
                        } else ""
                        this.yourChoose = result.toString()
                    }
                    if (tabPos == 0) {
                        listResult.add(objCheckMark)
                    } else {
                        val isCorrect = result == 0
                        if (isCorrect.not() && tabPos == 1) {
                            listResult.add(objCheckMark)
                        } else if (isCorrect && tabPos == 2) {
                            listResult.add(objCheckMark)
                        }
                    }
                }
                // The answer is a JSON array of choice indexes.
                14 -> {
                    val yourChooseInt: ArrayList<Int> = if (question.yourAnswer.isNullOrEmpty()) arrayListOf()
                    else try {
                        Gson().fromJson<ArrayList<Int>>(
                            question.yourAnswer,
                            object : TypeToken<ArrayList<Int>>() {}.type
                        )
                    } catch (e: JsonSyntaxException) {
                        arrayListOf()
                    }
                    val objCheckMark = ObjectResultPractice().apply {
                        this.idKind = idKind
                        this.posQuestion = indexQuestionStart
                        this.nameQuestion =
                            requireContext().getString(R.string.question_text) + " " + (indexQuestionStart - indexPart) + ".1"
                        // Choice indexes shown as letters A, B, C...
                        this.yourChoose =
                            yourChooseInt.joinToString("") { ("" + (65 + it).toChar()) }
                        question.contentQuestion?.getOrNull(0)?.also { contentQuestion ->
                            contentQuestion.aCorrect?.also { ac ->
                                if (ac.isNotEmpty()) {
                                    this.correctAnswer = ac[0]
                                }
                            }
                        }
                    }
                    if (tabPos == 0) {
                        listResult.add(objCheckMark)
                    } else {
                        // Correct only when both strings are exactly three characters and match at
                        // every position; any other length counts as wrong.
                        var isWrong =
                            objCheckMark.correctAnswer.length != 3 || objCheckMark.yourChoose.length != 3 || objCheckMark.correctAnswer[0] != objCheckMark.yourChoose[0] || objCheckMark.correctAnswer[1] != objCheckMark.yourChoose[1] || objCheckMark.correctAnswer[2] != objCheckMark.yourChoose[2]
                        if (objCheckMark.yourChoose.isEmpty()) isWrong = true
                        if (isWrong && tabPos == 1) {
                            listResult.add(objCheckMark)
                        } else if (isWrong.not() && tabPos == 2) {
                            listResult.add(objCheckMark)
                        }
                    }
                }
                // These types are never judged. They appear on tabs 0 and 1 and never on tab 2.
                16, 18 -> {
                    val objCheckMark = ObjectResultPractice().apply {
                        this.idKind = idKind
                        this.posQuestion = indexQuestionStart
                        this.nameQuestion =
                            requireContext().getString(R.string.question_text) + " " + (indexQuestionStart - indexPart) + ".1"
                        this.yourChoose = question.yourAnswer
                    }
                    if (tabPos == 0 || tabPos == 1) {
                        listResult.add(objCheckMark)
                    }
                }
            }
            // Advances once per question, whatever its type, so numbering follows question
            // position; all rows of a multi-part question share one posQuestion.
            indexQuestionStart++
        }
    }

    private fun setListener(listener: IntCallback?) {
        this.answerCallback = listener
    }

    companion object {
        /**
         * Every setting except the listener goes into the arguments bundle; the listener is only
         * assigned to the new instance's field.
         */
        @JvmStatic
        fun newInstance(
            tabPos: Int,
            listener: IntCallback?,
            indexPart: Int,
            jsonExam: String,
            isHistory: Boolean,
            idHistory: String,
            isPreview: Boolean,
            isShowAnswer: Boolean
        ) = AnswerListExamFragment().apply {
            val args = bundleOf(
                "TAB_POS" to tabPos,
                "INDEX_PART" to indexPart,
                "JSON_EXAM" to jsonExam,
                "IS_HISTORY" to isHistory,
                "ID_HISTORY" to idHistory,
                "IS_PREVIEW" to isPreview,
                "IS_SHOW_ANSWER" to isShowAnswer
            )
            arguments = args
            setListener(listener)
        }
    }
}
