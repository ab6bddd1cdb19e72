/*
 * Shows one HSK exam question in answer mode. setUp takes the question held by the activity-scoped
 * HSKViewModel, but only when the fragment has arguments, and reads TYPE_CLICK from them. A posted
 * main-thread task then initialises viewQuestionExam with InitWordType.ANSWER and noAnswer set to
 * true. When no question was taken, the view is left uninitialised and only the screen event is
 * logged.
 */
package com.belmevex.heychina.presentation.fragments.hsk

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import com.belmevex.heychina.data.models.response_api.JSONQuestionExam
import com.belmevex.heychina.presentation.viewmodels.HSKViewModel

import dagger.hilt.android.AndroidEntryPoint

import databinding.FragmentAnswerExamQuestionBinding

import exam.BaseAnswerExamQuestionFragment

@AndroidEntryPoint
class AnswerExamQuestionFragment :
    BaseAnswerExamQuestionFragment<FragmentAnswerExamQuestionBinding>() {
    private val emptyText = ""
    private val hskViewModel: HSKViewModel by activityViewModels()

    private var examQuestion: JSONQuestionExam? = null
    private var clickType = 0

    /**
     * Posts decoding of the view's audioBase64 to the main thread rather than running it inside
     * the caller.
     */
    private val openCallback = fun() {
        Handler(Looper.getMainLooper()).post { base64ToAudio(binding.viewQuestionExam.audioBase64) }
    }

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentAnswerExamQuestionBinding =
        FragmentAnswerExamQuestionBinding::inflate

    override fun setUp() {
        // Without arguments, examQuestion stays null and the posted block below exits early.
        arguments?.let { bundle ->
            examQuestion = hskViewModel.questionExam
            clickType = bundle.getInt("TYPE_CLICK")
        }

        // Runs after setUp returns, on the main thread; return@post leaves only this block, so
        // logEvent below still runs.
        Handler(Looper.getMainLooper()).post {
            binding.viewQuestionExam.apply {
                setInitStatus(
                    examQuestion ?: return@post,
                    clickType = InitWordType.ANSWER,
                    noAnswer = true,
                )
            }
        }
        logEvent(
            null,
            "AnswerExamOverScr_Show",
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
