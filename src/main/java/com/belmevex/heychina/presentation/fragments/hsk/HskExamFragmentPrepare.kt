/*
 * Prepares an HSK exam before it starts. setUp decodes the chapter passed as JSON in the
 * navigation arguments, wires the back and start buttons, and immediately requests that chapter's
 * exam list. loadExamList sends the chapter id and stored access token through ExamApiClient,
 * after onLoading has shown the progress bar. onPostCallBack hides the bar and shows either a
 * randomly chosen exam in ExamDetailDialog or an error toast. The start button stores the chapter,
 * timer text and examType in the activity-scoped HSKViewModel before navigating, so the next
 * screen reads them from there.
 */
package com.belmevex.heychina.presentation.fragments.hsk

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.belmevex.heychina.data.models.response_api.ResponseListExam
import com.belmevex.heychina.presentation.viewmodels.HSKViewModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import dagger.hilt.android.AndroidEntryPoint

import databinding.FragmentHskExamPrepareBinding

import hskexam.BaseHskExamPrepareFragment
import hskexam.HskExamFragmentPrepareArgs

import java.util.Random

import retrofit2.Response

import utils.AppUtils
import utils.ExamApiClient
import utils.ExamListCallback

@AndroidEntryPoint
class HskExamFragmentPrepare :
    BaseHskExamPrepareFragment<FragmentHskExamPrepareBinding>() {
    private val navArgs by navArgs<HskExamFragmentPrepareArgs>()
    private val hskViewModel: HSKViewModel by activityViewModels()
    /**
     * Stays 1 until setUp copies the value from the navigation arguments.
     */
    private var examType = 1
    /**
     * Assigned in setUp; loadExamList reads it, so it may only run after a successful parse.
     */
    private lateinit var examObject: ResponseListExam.Question

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentHskExamPrepareBinding =
        FragmentHskExamPrepareBinding::inflate

    override fun setUp() {
        try {
            examType = navArgs.examType
            // A null parse returns from setUp at once, so no listeners are set, nothing loads and
            // the show event is not logged.
            examObject = AppUtils.fromJson(ResponseListExam.Question::class.java, navArgs.examObject) ?: return

            withBinding {
                binding.imgBack.setOnClickSafeListener {
                    findNavController().popBackStack()
                }
            }
            withBinding {
                binding.btnStart.setOnClickSafeListener(
                    {
                        // The chosen chapter, the timer exactly as displayed and examType are
                        // shared through the view model rather than navigation arguments.
                        hskViewModel.examInfo =
                            HSKViewModel.ExamInfoModel(
                                examObject = examObject,
                                timer = binding.tvTimer.text.toString(),
                                examType = examType,
                            )
                        routeSafe(HskExamFragmentPrepareDirections.actionToHskExam(examType))
                    },
                )
            }
            // A malformed JSON or a null value ends setUp silently in the catches below, skipping
            // the remaining wiring and the load, but the event is still logged.
            loadExamList()
        } catch (_: JsonSyntaxException) {
        } catch (_: NullPointerException) {
        }
        logEvent(
            null,
            "HSKExamPrepareScr_Show",
        )
    }

    private val onLoading =
        LoadingCallback {
            runOnUI {
                binding.pbLoading.isVisible = true
            }
        }
    private val onPostCallBack = fun(
        isLoading: Boolean,
        response: Response<ResponseListExam>?,
    ) {
        // Calls made while loading is still true are ignored.
        if (!isLoading) {
            runOnUI {
                withBinding {
                    binding.pbLoading.isVisible = false
                }
            }
            if (response == null) {
                q0().showToast(AppConst.MSG_ERROR, isTrue = true)
            } else if (response.code() == 200 && response.body() != null) {
                // Success needs body code 1, non-null data and at least one exam. With 5 exams,
                // nextInt(5) picks an index from 0 to 4, and that exam is passed to the dialog as
                // JSON.
                if (response.body()!!.code == 1 && response.body()!!.data != null && response.body()!!.data!!.exams.isNotEmpty()) {
                    val random = Random()
                    val index = random.nextInt(response.body()!!.data!!.exams.size)
                    ExamDetailDialog
                        .createInstance(
                            Gson().toJson(response.body()!!.data!!.exams[index]),
                            examType,
                        ).show(I(), ExamDetailDialog.TAG)
                } else if (AppConst.DEBUG && response.body()!!.code != null) {
                    q0().showToast("${response.body()!!.code} - ${response.body()!!.message}", isTrue = true)
                } else {
                    q0().showToast(AppConst.MSG_ERROR, isTrue = true)
                }
            } else {
                q0().showToast(AppConst.MSG_ERROR, isTrue = true)
            }
        }
    }

    fun loadExamList() {
        ExamApiClient(0).apply {
            val chapterId = examObject.id
            val token = preferenceHelper().accessToken()
            // The progress bar is shown before the request is queued, so it is visible until
            // onPostCallBack runs.
            onLoading.execute()
            api()
                .getExamList(
                    chapterId = chapterId,
                    token = token,
                ).enqueue(
                    ExamListCallback(0, onPostCallBack),
                )
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
