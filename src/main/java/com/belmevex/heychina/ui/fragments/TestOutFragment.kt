/*
 * Runs a lesson test-out screen that reads a lesson from its arguments and fills one container
 * with a download view first, then swaps it for the question content view. The download view's
 * callback stores each non-null lesson it produces in the local database, and its completion swaps
 * in the content view. Both views report through one shared listener, which handles going back,
 * the settings dialog, the out-of-hearts dialog and navigation to the result screen. Boolean flags
 * record which views are attached, so later lifecycle calls, settings changes and back presses
 * only reach views that are in the container.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.ui.base.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.response_api.ResponseLessonList
import com.belmevex.heychina.databinding.FragmentTestOutBinding
import com.belmevex.heychina.ui.dialog.QuitDialog
import com.belmevex.heychina.ui.dialog.TestOutFailDialog
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.ui.viewmodels.TestsViewModel
import com.belmevex.heychina.ui.widgets.TestOutContentView
import com.belmevex.heychina.ui.widgets.TestOutDownloadView
import com.belmevex.heychina.utils.callback.QuestionListener
import com.belmevex.heychina.utils.callback.TestOutListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.AppHelper.navigateSafe
import com.belmevex.heychina.utils.helper.GlobalHelper
import com.belmevex.heychina.utils.helper.NetworkHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

@AndroidEntryPoint(BaseFragment::class)
class TestOutFragment : Hilt_TestOutFragment<FragmentTestOutBinding>() {

    val TAG: String = "TestOutFragment"

    /**
     * Filled from the JSON_LESSON argument; these stay null when that argument is missing, empty
     * or not valid JSON.
     */
    private var id: String? = null
    private var ids: List<String>? = null
    private var keyIds: List<String>? = null
    private var isPass : Boolean = false

    /**
     * Shared guard for the settings and quit dialogs, so a second tap cannot stack another one;
     * each dialog's dismiss callback sets it back to false.
     */
    private var isShowDialog: Boolean = false
    /**
     * The lazy views are built once and kept, so these flags, not the view instances, say whether
     * each view is currently in the container.
     */
    private var isDownloadViewAdded = false
    private var isContentViewAdded = false

    private val localDbViewModel: LocalDbViewModel by viewModels()
    private val testsViewModel: TestsViewModel by viewModels()

    /**
     * Lazy because it needs the context and viewLifecycleOwner, which exist only once the view is
     * created; a null lesson from the callback is ignored.
     */
    private val viewTestOutDownload by lazy {
        TestOutDownloadView(
            requireContext(),
            testOutListener,
            testsViewModel,
            viewLifecycleOwner
        ) { lessonDBLocal ->
            if (lessonDBLocal != null) {
                localDbViewModel.insertData(lessonDBLocal)
            }
        }
    }

    /**
     * Gets the fragment itself and the screen dimensions from the activity; it is built on the
     * first access, which happens when the download completes or a lifecycle call finds it
     * attached.
     */
    private val viewTestOutContent by lazy {
        TestOutContentView(
            requireContext(),
            testOutListener,
            localDbViewModel,
            this,
            WidgetHelper.getDimensionsScreen(requireActivity())
        )
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentTestOutBinding =
        FragmentTestOutBinding::inflate

    override fun onSetupView() {
        // The flag keeps the padding, sync detection and screen tracking from running again while
        // it stays set.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true

            // Top padding equal to the status bar height keeps the content below the status bar.
            binding.root.setPadding(
                0,
                WidgetHelper.getStatusBarHeight(requireContext()),
                0,
                0
            )

            detectLessonSync()
            trackerScreen("Test out Screen")
        }
    }

    override fun onViewRender(_binding: ViewBinding) {
        arguments?.let {
            isPass = requireArguments().getBoolean("IS_PASS", false)

            // A missing key gives the empty default, so no parse is tried; malformed JSON is
            // caught and also gives null, and the fields then keep their previous values.
            val lessonJson = requireArguments().getString("JSON_LESSON", "")
            val lesson = if (lessonJson.isNotEmpty()) {
                try {
                    AppHelper.fromJson(
                        lessonJson,
                        ResponseLessonList.Lesson::class.java
                    )
                } catch (e: JsonSyntaxException) {
                    null
                }
            } else null

            if (lesson != null) {
                this.id = lesson.id
                this.ids = lesson.ids
                this.keyIds = lesson.keyIds
            }
        }
    }

    /**
     * Both the download view and the content view report through this one object.
     */
    private val testOutListener: TestOutListener = object : TestOutListener {
        override fun back() {
            onBack()
        }

        override fun downloadComplete() {
            // The download view is removed before the content view is added, so only one fills the
            // container; clearing the flag also stops onDestroy from calling the removed view.
            if (isDownloadViewAdded) {
                isDownloadViewAdded = false
                binding.layoutContainer.removeView(viewTestOutDownload)
            }
            addContentView()
        }

        override fun settingListener() {
            if (!isShowDialog) {
                isShowDialog = true
                // The dialog starts from the current preferences, and any changes come back
                // through questionListener rather than through this listener.
                val dialog: SettingQuestionFragmentDialog =
                    SettingQuestionFragmentDialog.newInstance(
                        sharedPref.isShowHanzi,
                        sharedPref.isShowPinyin,
                        sharedPref.isShowTitleQuestion,
                        sharedPref.isSoundEffect,
                        sharedPref.fontSizeChange,
                        sharedPref.audioChange,
                        questionListener,
                        VoidCallback { isShowDialog = false }
                    )
                if (!dialog.isAdded) dialog.show(childFragmentManager, dialog.tag)
            }
        }

        override fun breakHeart() {
            // The activity check avoids requireActivity throwing when the fragment is detached;
            // confirming the dialog leaves the screen.
            activity?.let {
                TestOutFailDialog(
                    requireActivity(),
                    VoidCallback {
                        findNavController().popBackStack()
                    }
                ).show()
            }
        }

        override fun completeListener(
            totalQuestion: Int,
            scoreCorrect: Int,
            isPass: Boolean,
            keyIds:List<String>,
            maxCorrectContinuously: Int,
            maxWrongContinuously: Int,
        ) {
            val bundle = Bundle()
            bundle.putInt("TOTAL_QUESTION", totalQuestion)
            bundle.putInt("SCORE_CORRECT", scoreCorrect)
            bundle.putBoolean("IS_PASS", isPass)
            // An empty list is sent as an empty string rather than "[]"; for example, ["a","b"] is
            // sent as ["a","b"] in JSON text.
            bundle.putString("KEY_IDS", if(keyIds.isEmpty()) "" else Gson().toJson(keyIds))
            bundle.putInt("CORRECT_CONTINUOUSLY", maxCorrectContinuously)
            bundle.putInt("WRONG_CONTINUOUSLY", maxWrongContinuously)
            findNavController().navigateSafe(
                R.id.action_testOutFragment_to_testOutCompleteFragment,
                bundle
            )
        }

    }

    /**
     * Only settings does any work here: it forwards the new values to the content view once that
     * view is attached, and the other callbacks are no-ops on this screen.
     */
    private val questionListener = object : QuestionListener {
        override fun settings(
            showHanzi: Boolean,
            showPinyin: Boolean,
            showTitleQuestion: Boolean,
            soundEffect: Boolean,
            fontChange: Int,
            audioChange: Int
        ) {
            if (isContentViewAdded) {
                viewTestOutContent.settings(
                    showHanzi,
                    showPinyin,
                    showTitleQuestion,
                    soundEffect,
                    fontChange,
                    audioChange
                )
            }
        }

        override fun viewCheckHide() { }

        override fun next(isCorrect: Boolean) { }

        override fun check(
            isCorrect: Boolean,
            hanzi: String,
            pinyin: String,
            mean: String,
            audioUrl: String,
            isPlayAudio: Boolean
        ) {

        }

        override fun report() { }

        override fun skip() { }

        override fun nextAlphabet(isCorrect: Boolean) { }
    }

    /**
     * The choice runs in this order. With no id, it shows the placeholder with true. If the lesson
     * is marked synced and the check passes, the reload flag causes a fresh download; otherwise, a
     * non-premium user with no connection gets the offline placeholder and anything else gets
     * delayLoading. When the lesson is not marked synced, it downloads.
     */
    private fun detectLessonSync() {
        if (id.isNullOrEmpty()) {
            addDownloadView()
            viewTestOutDownload.showPlaceHolder(true)
            return
        }

        // The id is wrapped in parentheses so that id "1" does not match a stored "(12)".
        if (sharedPref.lessonSync.contains("($id)") && checkExistData(id!!)) {
            if (sharedPref.isReloadTestOut) {
                // Deletes the cached "HeyChina_<id>" folder under filesDir and clears the sync
                // mark, so the next download starts from nothing.
                if (File(
                        requireActivity().filesDir,
                        "HeyChina_$id"
                    ).exists()
                ) {
                    AppHelper.deleteFileByPath(
                        requireContext(),
                        "HeyChina_$id"
                    )
                }
                sharedPref.removeLessonSync(id!!)
                addDownloadView()
                viewTestOutDownload.downloadData()
            } else {
                if (!sharedPref.isPremium && !NetworkHelper.isInternetConnected(
                        requireContext()
                    )
                ) {
                    addDownloadView()
                    viewTestOutDownload.showPlaceHolder(false)
                    // Marks the view as having data even though only the placeholder is shown,
                    // with false, for this offline case.
                    viewTestOutDownload.isHasData = true
                    return
                }

                addDownloadView()
                viewTestOutDownload.delayLoading()
            }
        } else {
            addDownloadView()
            viewTestOutDownload.downloadData()
        }
    }

    // Always reports the local data as missing, so the lesson is downloaded again.
    private fun checkExistData(id: String): Boolean {
        if (activity == null) return false
        val dir = File(
            requireActivity().filesDir,
            "HeyChina_$id/uploads"
        )
        dir.exists()
        return false
    }

    private fun addDownloadView() {
        // Does nothing until the fragment is attached and ids has been parsed; the view is
        // attached only once, but the ids are refreshed on every call.
        if (isAdded && ids != null) {
            if (!isDownloadViewAdded) {
                isDownloadViewAdded = true
                viewTestOutDownload.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                binding.layoutContainer.addView(viewTestOutDownload)
            }

            viewTestOutDownload.id = id
            // The download view never sees the KEY_ID_HELLO entry, and its keyIds exclude
            // KEY_ID_ALPHABET; for example, ids [KEY_ID_HELLO, "5"] becomes ["5"].
            viewTestOutDownload.ids = ids!!.filter { it != GlobalHelper.Constant.KEY_ID_HELLO }
            viewTestOutDownload.keyIds = keyIds!!.filter { it != GlobalHelper.Constant.KEY_ID_ALPHABET }
        }
    }

    private fun addContentView() {
        if (!isAdded) return

        if (!isContentViewAdded) {
            isContentViewAdded = true
            viewTestOutContent.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            binding.layoutContainer.addView(viewTestOutContent)
        }
        // Unlike the download view, the content view gets the unfiltered ids and keyIds, plus the
        // isPass argument.
        viewTestOutContent.isPass = isPass
        viewTestOutContent.ids = ids
        viewTestOutContent.keyIds = keyIds
        viewTestOutContent.id = id
    }

    private fun onBack() {
        // A confirmation is shown only once the content view is attached, because leaving then
        // loses progress; during the download the screen pops at once.
        if (isContentViewAdded) {
            if (!isShowDialog && activity != null) {
                isShowDialog = true
                val dialog = QuitDialog(
                    requireActivity(),
                    VoidCallback {
                        findNavController().popBackStack()
                    },
                    VoidCallback { isShowDialog = false },
                    sharedPref.isNightMode
                )
                dialog.show(requireActivity().getString(R.string.process_lost))
            }
        } else {
            findNavController().popBackStack()
        }

    }

    override fun onDestroy() {
        // Checking the flag avoids touching the lazy property, which would build a view only to
        // destroy it.
        if (isDownloadViewAdded) {
            viewTestOutDownload.onDestroy()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The pause and resume calls are forwarded only to an attached content view, so the lazy
        // view is not created on the first resume.
        if (isContentViewAdded) {
            viewTestOutContent.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isContentViewAdded) {
            viewTestOutContent.onResume()
        }
    }
}
