/*
 * Shows a bottom sheet of answer tabs for one stored HSK exam. It loads the exam by id, parses its
 * JSON and gives each listening, reading or writing part its own KindAnswerExamQuestionFragment
 * page. newInstance stores the flag and id in the arguments and the callbacks in fields. onCreate
 * reads the arguments, and onViewCreated runs initUI, which posts setupViewPager to the main
 * looper. Choosing an answer in a page goes through answerCallback to answerPreviewCallback and
 * closes the sheet, and every dismissal also fires dismissListener.
 */
package com.belmevex.heychina.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import biz.laenger.android.vpbs.BottomSheetUtils
import com.belmevex.heychina.R
import com.belmevex.heychina.data.local.ExamHSKDb
import com.belmevex.heychina.data.response_api.JSONQuestionExam
import com.belmevex.heychina.databinding.DialogAnswerChooseExamBsBinding
import com.belmevex.heychina.ui.adapters.ExamAnswerKindPagerAdapter
import com.belmevex.heychina.ui.fragments.hsk.KindAnswerExamQuestionFragment
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import java.util.Locale

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class BsAnswerChooseExamFragment : Hilt_BsAnswerChooseExamFragment() {
    private var dismissListener: VoidCallback? = null
    private var answerPreviewCallback: IntCallback? = null

    private var binding: DialogAnswerChooseExamBsBinding? = null
    private var isShowAnswer: Boolean = false
    private var examId: Int = 0

    companion object {
        fun newInstance(
            isShowAnswer: Boolean,
            examId: Int,
            answerPreviewCallback: IntCallback?,
            dismissListener: VoidCallback?,
        ): BsAnswerChooseExamFragment {
            val fragment = BsAnswerChooseExamFragment()
            fragment.apply {
                this.arguments = Bundle().apply {
                    putBoolean("IS_SHOW_ANSWER", isShowAnswer)
                    putInt("EXAM_ID", examId)
                }
            }
            fragment.setListener(answerPreviewCallback, dismissListener)
            return fragment
        }
    }

    private fun setListener(
        answerPreviewCallback: IntCallback?,
        dismissListener: VoidCallback?,
    ) {
        this.answerPreviewCallback = answerPreviewCallback
        this.dismissListener = dismissListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        arguments?.let {
            // Missing keys fall back to false and 0.
            isShowAnswer = it.getBoolean("IS_SHOW_ANSWER")
            examId = it.getInt("EXAM_ID")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogAnswerChooseExamBsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (context == null){
            dismiss()
            return
        }
        initUI()
        setOnClick()
    }

    private fun initUI() {
        binding!!.viewPager.setPagingEnabled(false)

        val exam = ExamHSKDb.loadDataType(requireContext(), examId)
        // With no exam row or an empty dataJson, the method returns and no tabs are built.
        if (exam?.dataJson.isNullOrEmpty()) return
        // A JsonSyntaxException is turned into null, so malformed JSON also ends with no tabs.
        val onlineExam = try {
            Gson().fromJson(exam!!.dataJson!!, JSONQuestionExam::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        val parts = if (onlineExam != null) {
            onlineExam.questions?.parts
        } else null

        if (!parts.isNullOrEmpty()) {
            // Posting defers building the pager until after onViewCreated has returned.
            Handler(Looper.getMainLooper()).post {
                setupViewPager(parts)
            }
        }
    }

    private fun setupViewPager(parts: List<JSONQuestionExam.Part>) {
        val fragments = ArrayList<KindAnswerExamQuestionFragment>()
        val titleTabs = ArrayList<String>()
        // The index is the part's position in the full parts list, not its tab position. Part
        // names are lowercased before matching, and any other name is skipped. For example, parts
        // [Listening, Grammar, Reading] give two tabs, whose pages get indexes 0 and 2.
        parts.forEachIndexed { index, part ->
            when (part.name!!.lowercase(Locale.getDefault())) {
                "listening" -> {
                    titleTabs.add(getString(R.string.title_listening_practice))
                    fragments.add(
                        KindAnswerExamQuestionFragment.newInstance(
                            index, "", false, "", answerCallback, true, isShowAnswer
                        )
                    )
                }

                "reading" -> {
                    titleTabs.add(getString(R.string.title_reading_practice))
                    fragments.add(
                        KindAnswerExamQuestionFragment.newInstance(
                            index, "", false, "", answerCallback, true, isShowAnswer
                        )
                    )
                }

                "writing" -> {
                    titleTabs.add(getString(R.string.title_writing_practice))
                    fragments.add(
                        KindAnswerExamQuestionFragment.newInstance(
                            index, "", false, "", answerCallback, true, isShowAnswer
                        )
                    )
                }
            }
        }

        // fragments and titleTabs are filled in step, so the title at position i belongs to page
        // i.
        val adapter = ExamAnswerKindPagerAdapter(childFragmentManager, fragments, titleTabs)
        binding!!.viewPager.apply {
            this.adapter = adapter
            // The limit equals the page count, so every page is kept alive once built.
            this.offscreenPageLimit = fragments.size
        }
        binding!!.tabLayout.setupWithViewPager(binding!!.viewPager)

        // This is called after the adapter is attached, so the bottom-sheet helper works with the
        // pager's pages.
        BottomSheetUtils.setupViewPager(binding!!.viewPager)

        // The progress bar stays up for a fixed 1500 ms; after that, the tabs and pager are shown.
        Handler(Looper.getMainLooper()).postDelayed({
            WidgetHelper.toGone(binding!!.pbUpdateData)
            WidgetHelper.toVisible(binding!!.tabLayout)
            WidgetHelper.toVisible(binding!!.viewPager)
        }, 1500)
    }

    private fun setOnClick() {
        binding!!.btnClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The listener runs before the framework's own dismissal handling, for every dismissal,
     * including the one triggered by answerCallback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dismissListener?.execute()
        super.onDismiss(dialog)
    }

    /**
     * Every page gets this callback. It forwards the chosen value and then dismisses, so
     * answerPreviewCallback always runs before dismissListener.
     */
    private val answerCallback = object : IntCallback {
        override fun execute(data: Int) {
            answerPreviewCallback?.execute(data)
            dismiss()
        }
    }
}
