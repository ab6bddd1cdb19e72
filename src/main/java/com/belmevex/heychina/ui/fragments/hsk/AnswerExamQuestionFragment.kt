/*
 * Shows the review of an HSK exam's answers as tabbed pages, one for each writing, reading or
 * listening part. onViewRender parses the exam and options from the arguments, and onSetupView
 * later posts the pager build, which uses those fields. Each page gets the whole exam as JSON, its
 * part index and a shared callback. When a page reports a question position, the callback saves
 * the exam locally and, after a delay, opens the test screen with answers shown.
 */
package com.belmevex.heychina.ui.fragments.hsk

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.local.ExamHSKDb
import com.belmevex.heychina.data.model.entity_local_db.ExamHSKDB
import com.belmevex.heychina.data.response_api.JSONQuestionExam
import com.belmevex.heychina.data.response_api.ResponseListExam
import com.belmevex.heychina.databinding.FragmentAnswerExamQuestionBinding
import com.belmevex.heychina.ui.adapters.ExamAnswerKindPagerAdapter
import com.belmevex.heychina.ui.base.BaseFragment
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.helper.AppHelper.navigateSafe
import com.belmevex.heychina.utils.helper.AppHelper.toJson
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.util.Locale

class AnswerExamQuestionFragment :
    BaseFragment<FragmentAnswerExamQuestionBinding>() {
    private var examObjectQuestion: JSONQuestionExam? = null
    private var examObject: ResponseListExam.Question? = null
    private var isHistory = false
    /**
     * Tab index to open first; it is applied only when it is below the page count.
     */
    private var typeClick = 0
    /**
     * Stays empty unless IS_HISTORY is true.
     */
    private var idHistory = ""

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentAnswerExamQuestionBinding =
        FragmentAnswerExamQuestionBinding::inflate

    override fun onViewRender(_binding: ViewBinding) {
        arguments?.let {
            // Malformed JSON gives null instead of a crash, and a null exam falls back to an empty
            // pager.
            examObjectQuestion = try {
                Gson().fromJson<JSONQuestionExam>(
                    it.getString("JSON_EXAM"),
                    JSONQuestionExam::class.java
                )
            } catch (e: JsonSyntaxException) {
                null
            }
            examObject = try {
                Gson().fromJson<ResponseListExam.Question>(
                    it.getString("JSON_EXAM_PACKAGE"),
                    ResponseListExam.Question::class.java
                )
            } catch (e: JsonSyntaxException) {
                null
            }
            isHistory = it.getBoolean("IS_HISTORY", false)
            if (isHistory) idHistory = it.getString("ID_HISTORY", "")
            typeClick = it.getInt("TYPE_CLICK")
        }
    }

    override fun onSetupView() {
        // The flag is set on the first pass, so later calls skip this setup.
        if(!hasInitializedRootView){
            hasInitializedRootView = true
            // Posted so the padding, pager and listener are applied after the current main-thread
            // message.
            Handler(Looper.getMainLooper()).post {
                (binding.appBar).setPadding(
                    0,
                    WidgetHelper.getStatusBarHeight(requireActivity()),
                    0,
                    0
                )
                setupViewPager(examObjectQuestion?.questions?.parts ?: emptyList())
                setOnClick()
            }
        }
    }


    private fun initUI() {
        // Outside history mode the stored exam is always read; in history mode it is read only
        // when no history id was passed.
        val jsonView: String? = if(!isHistory){
            ExamHSKDb.loadDataType(requireContext(), examObjectQuestion?.questions?.id ?: 0)
                ?.takeIf { it?.dataJson.isNullOrEmpty().not() }
                ?.dataJson

        }else{
            if (idHistory.isEmpty()) {
                ExamHSKDb.loadDataType(requireContext(), examObjectQuestion?.questions?.id ?: 0)
                    ?.takeIf { it.dataJson.isNullOrEmpty().not() }
                    ?.dataJson
            } else null
        }

        // Blank or unparsable stored JSON, or JSON with no parts, leaves the current pager
        // unchanged.
        jsonView?.takeIf { it.isNullOrEmpty().not() }?.let {
            val examQuestion = try {
                Gson().fromJson<JSONQuestionExam>(it, JSONQuestionExam::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            examQuestion?.questions?.parts?.takeIf {
                it.isNullOrEmpty().not()
            }?.let {
                // Rebuilds the pager 300 ms later from the stored copy of the parts.
                Handler(Looper.getMainLooper()).postDelayed({
                    setupViewPager(examQuestion?.questions?.parts!!)
                }, 300)
            }
        }
    }

    private fun setupViewPager(lst: List<JSONQuestionExam.Part>) {
        // Posted callbacks can run after the fragment is detached, when getString and
        // childFragmentManager are unusable.
        if (!isAdded) return
        var lstFragment = ArrayList<KindAnswerExamQuestionFragment>()
        var lstTitle = ArrayList<String>()
        // Parts with any other name are skipped, so i is the index into the part list, not the tab
        // position: parts [speaking, reading] give one tab whose fragment receives 1.
        lst.forEachIndexed { i, part ->
            when (part.name!!.lowercase(Locale.getDefault())) {
                "writing" -> {
                    lstTitle.add(getString(R.string.title_writing_practice))
                    // Every page gets the full exam serialized, and the index i picks its part.
                    val jsonExamQuestion = Gson().toJson(examObjectQuestion)
                    lstFragment.add(
                        KindAnswerExamQuestionFragment.newInstance(
                            i,
                            jsonExamQuestion,
                            isHistory,
                            idHistory,
                            answerCallback,
                            false,
                            true
                        )
                    )
                }

                "reading" -> {
                    lstTitle.add(getString(R.string.title_reading_practice))
                    val jsonExamQuestion = Gson().toJson(examObjectQuestion)
                    lstFragment.add(
                        KindAnswerExamQuestionFragment.newInstance(
                            i,
                            jsonExamQuestion,
                            isHistory,
                            idHistory,
                            answerCallback,
                            false,
                            true
                        )
                    )
                }

                "listening" -> {
                    lstTitle.add(getString(R.string.title_listening_practice))
                    val jsonExamQuestion = Gson().toJson(examObjectQuestion)
                    lstFragment.add(
                        KindAnswerExamQuestionFragment.newInstance(
                            i,
                            jsonExamQuestion,
                            isHistory,
                            idHistory,
                            answerCallback,
                            false,
                            true
                        )
                    )
                }
            }
        }

        val adapter = ExamAnswerKindPagerAdapter(
            childFragmentManager,
            lstFragment,
            lstTitle
        )

        (binding.viewPager).let {
            it.adapter = adapter
            // A limit equal to the page count keeps every page alive, so answers on other tabs are
            // not rebuilt when switching.
            it.offscreenPageLimit = lstFragment.size
        }
        (binding.tabLayout).setupWithViewPager(binding.viewPager)
        // For example, typeClick 2 with two tabs is ignored and the first tab stays selected.
        if (typeClick < adapter.count) (binding.viewPager).currentItem = typeClick

        // The tabs are revealed and the progress indicator hidden 100 ms after the adapter is set.
        Handler(Looper.getMainLooper()).postDelayed({
            WidgetHelper.toVisible(binding.tabLayout)
            WidgetHelper.toVisible(binding.viewPager)
            WidgetHelper.toGone(binding.pbWaiting)
        }, 100)
    }

    private fun setOnClick() {
        (binding.icBack).setOnClickListener {
            // Pops back through the test screen inclusive, leaving both screens.
            findNavController().popBackStack(R.id.examTestFragment, true)
        }
    }

    // Stores the exam locally, then opens the test screen at the selected question
    private val answerCallback = object : IntCallback {
        override fun execute(data: Int) {
            // Acts only while this screen is current, so a repeated callback after navigation
            // starts does nothing.
            if (findNavController().currentDestination?.id == R.id.answerExamQuestionFragment) {
                val bundle = Bundle()
                bundle.putString("JSON_EXAM", Gson().toJson(examObject))
                bundle.putBoolean("IS_SHOW_ANSWER", true)
                bundle.putString("ID_HISTORY", idHistory)
                // data is the question position reported by the page and becomes the test screen's
                // start position.
                bundle.putInt("POS_QUESTION_START", data)

                // The exam is stored under its id, or 0 when there is none, before navigating.
                ExamHSKDb.insertDataType(
                    requireContext(),
                    ExamHSKDB(
                        examObjectQuestion?.questions?.id ?: 0,
                        examObjectQuestion?.toJson()
                    )
                )
                Handler(Looper.getMainLooper()).postDelayed({
                    // The 500 ms delay can outlast the fragment, so navigation is dropped once it
                    // is detached.
                    if (!isAdded) return@postDelayed
                    findNavController().navigateSafe(
                        R.id.action_answerExamQuestionFragment_to_examTestFragment,
                        bundle
                    )
                }, 500)
            }
        }
    }
}
