/*
 * Prepares the exam screen when exam data arrives. It pads the app bar below the status bar,
 * registers a listener that records the bar's height, and then passes an exam to the fragment's
 * setupExam. In normal mode the received exam is used directly. In answer mode, the fragment
 * instead uses exam JSON stored locally under the exam's id, which is parsed after a short delay.
 */
package com.belmevex.heychina.ui.fragments.hsk

import androidx.lifecycle.lifecycleScope
import com.belmevex.heychina.data.local.ExamHSKDb
import com.belmevex.heychina.data.model.entity_local_db.ExamHSKDB
import com.belmevex.heychina.data.response_api.JSONQuestionExam
import com.belmevex.heychina.databinding.FragmentExamTestBinding
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ExamTestFragmentInitUiLambda(
    private val binding: FragmentExamTestBinding,
    private val fragment: ExamTestFragment
) : (JSONQuestionExam) -> Unit {
    override fun invoke(exam: JSONQuestionExam) {
        binding.appBar.setPadding(0, WidgetHelper.getStatusBarHeight(fragment.requireActivity()), 0, 0)
        // Registered after the padding is set, so the recorded height includes it.
        binding.appBar.viewTreeObserver.addOnGlobalLayoutListener(
            ExamTestFragmentAppBarListener(binding, fragment)
        )
        if (fragment.isShowAnswer) {
            val context = fragment.requireContext()
            // A missing questions object or id falls back to 0 as the lookup key.
            val id = exam.questions?.id ?: 0
            val examHSKDB = ExamHSKDb.loadDataType(context, id)
            // If nothing is stored for this id, answer mode shows no placeholder and never calls
            // setupExam.
            if (!examHSKDB?.dataJson.isNullOrEmpty()) {
                fragment.showLoadingPlaceholder()
                // Runs in the fragment's lifecycleScope, so the work is cancelled if the lifecycle
                // is destroyed before the 500 ms delay ends.
                fragment.lifecycleScope.launch {
                    delay(500)
                    // Store an entry with empty data for this exam id
                    exam.questions?.id?.let { questionId ->
                        ExamHSKDb.insertDataType(
                            fragment.requireContext(), ExamHSKDB(questionId, "")
                        )
                    }
                    // examHSKDB was read before the write above, so this parses the JSON stored
                    // earlier, not the empty string just saved.
                    fragment.examJSONObject =
                        AppHelper.fromJson(examHSKDB!!.dataJson!!, JSONQuestionExam::class.java)
                    // If examJSONObject is null after parsing, setupExam is skipped.
                    fragment.examJSONObject?.let {
                        fragment.setupExam(it)
                    }
                }

            }
        } else {
            fragment.examJSONObject = exam
            fragment.setupExam(exam)
        }
    }
}
