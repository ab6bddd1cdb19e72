/*
 * Turns a non-empty report text into a report about the question currently shown, then reports the
 * outcome as a toast. It reads the fragment's question list, current index, lesson identifiers and
 * stored user id, hands a PostBodyReport to the report ViewModel, and then collects
 * stateFlowReport against the view lifecycle in the RESUMED state. A Success whose data has status
 * 200 shows a thank-you toast; other outcomes show an error or a no-internet toast.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.PostBodyReport
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.response_api.ResponseLesson
import com.belmevex.heychina.utils.callback.StringCallback
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.CoroutineHelper
import com.belmevex.heychina.utils.helper.NetworkHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

import io.github.muddz.styleabletoast.StyleableToast

internal class ReportCallback(private val fragment: QuestionFragment) : StringCallback {
    override fun execute(string: String) {
        // An empty string sends nothing and shows no toast.
        if (string.isNotEmpty()) {
            // The cast throws a ClassCastException if the current entry is not a Content item, and
            // an index outside the list throws as well.
            val content = fragment.questionList[fragment.currentQuestion] as ResponseLesson.LessonDetail.Unit.Content
            // fragment.id must be non-null here, because the !! throws otherwise; the numeric ids
            // and the version are sent as strings.
            fragment.reportViewModel.getStateReport(
                PostBodyReport(
                    fragment.keyId,
                    fragment.id!!,
                    fragment.unitId.toString(),
                    content.questionId.toString(),
                    fragment.languageLesson,
                    string,
                    fragment.versionLesson.toString(),
                    // app version sent with the report
                    "1.2.2",
                    "Android",
                    fragment.sharedPref.idUser
                )
            )

            // Any ResourceApp variant other than Success or Error falls into the empty else branch
            // and shows nothing.
            AppHelper.getLatestData(
                fragment.reportViewModel.stateFlowReport,
                fragment.viewLifecycleOwner,
                CoroutineHelper.TYPE.RESUMED
            ) { res ->
                when (res) {
                    is ResourceApp.Success -> {
                        res.data?.let {
                            // A null body or any status other than 200, for example 500, gets the
                            // same generic error toast.
                            if (it.statusCode == 200) {
                                StyleableToast.makeText(
                                    fragment.requireContext(),
                                    fragment.getString(R.string.thank_report),
                                    R.style.toast_thanks
                                ).show()
                            } else {
                                WidgetHelper.showToastError(
                                    fragment.requireContext(),
                                    fragment.getString(R.string.something_wrong)
                                )
                            }
                        } ?: WidgetHelper.showToastError(
                            fragment.requireContext(),
                            fragment.getString(R.string.something_wrong)
                        )
                    }

                    is ResourceApp.Error -> {
                        // The failure is put down to the connection only when no internet is
                        // detected; otherwise the generic error toast is shown.
                        if (NetworkHelper.isInternetConnected(fragment.requireContext()))
                            WidgetHelper.showToastError(
                                fragment.requireContext(),
                                fragment.getString(R.string.something_wrong)
                            )
                        else
                            WidgetHelper.showToastNoInternet(fragment.requireContext())
                    }
                    else -> {}
                }
            }
        }
    }
}
