/*
 * Opens the test-out flow for a lesson. setupViews decodes the lesson from a JSON argument into an
 * id, a list of lesson ids and a list of key ids. It then checks whether a folder exists for each
 * of these under the app's files directory. Every path ends in showDownloadView, which puts a
 * DownloadInsideLessonFragment into testOutContainer. Only the flags passed to that fragment
 * change. When the child reports its action, the screen is replaced by LevelTestFragment.
 */
package com.belmevex.heychina.presentation.fragments.unit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.belmevex.heychina.R
import com.belmevex.heychina.data.models.response_api.ResponseLessonList
import com.belmevex.heychina.domain.entities.EventBusState
import com.belmevex.heychina.presentation.viewmodels.DatabaseViewModel
import com.google.gson.JsonSyntaxException
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentTestOutBinding
import fragments.DownloadInsideLessonFragment
import java.io.File
import kotlin.jvm.functions.Function3
import org.greenrobot.eventbus.EventBus
import utils.LessonKeys
import utils.NetworkUtils.isInternetAvailable
import utils.ScreenUtils.getStatusBarHeight
import utils.Utils

@AndroidEntryPoint
class TestOutFragment : BaseOneFragment<FragmentTestOutBinding>() {
    private var lessonId: String? = null
    private var lessonIds: List<String> = ArrayList()
    private var hasLocalData: Boolean = false
    private var keyIds: List<String> = ArrayList()
    private val databaseViewModel: DatabaseViewModel by activityViewModels()
    private var isPassed = false
    override fun getBindingInflater(): Function3<LayoutInflater, ViewGroup?, Boolean, FragmentTestOutBinding> {
        return FragmentTestOutBinding::inflate
    }

    override fun setupViews() {
        if (arguments != null) {
            // A missing or malformed JSON_LESSON leaves lessonId null and both lists empty, so the
            // full download view is shown.
            isPassed = requireArguments().getBoolean("IS_PASS", false)
            val json = requireArguments().getString("JSON_LESSON", "")
            val lesson: ResponseLessonList.Lesson? =
                try {
                    if (json.isNotEmpty()) Utils.json2Obj<ResponseLessonList.Lesson>(json,ResponseLessonList.Lesson::class.java) else null
                } catch (e : JsonSyntaxException) {
                    null
                }
            if(lesson != null) {
                lessonId = lesson.id
                lessonIds = lesson.ids ?: arrayListOf()
                keyIds = lesson.keyIds ?: arrayListOf()
            }
        }
        binding.root.setPadding(0, requireContext().getStatusBarHeight(), 0, 0)
        // Every part and the lesson itself are already stored locally
        if (!lessonId.isNullOrEmpty() && keyIds.all { isLessonDownloaded(it) }
            && (lessonId.isNullOrEmpty() || isLessonDownloaded(lessonId ?: ""))
        ) {
            // With everything on disk, a run that is both not marked as downloaded in preferences
            // and offline gets hasLocalData = true. Any other case gets delayLoading = true. For
            // example, lesson "L1" with key "K1", both folders present and online, gives
            // delayLoading only.
            if (!preferenceHelper.isDownloaded && !requireContext().isInternetAvailable()) {
                showDownloadView(true)
                logScreen("TestOutScr")
                return
            }
            showDownloadView(delayLoading = true)
            logScreen("TestOutScr")
            return
        }
        // When any folder is missing, both flags stay false.
        showDownloadView()
        logScreen("TestOutScr")
    }

    private fun showDownloadView(
        hasLocalData: Boolean = false,
        delayLoading : Boolean = false
    ) {
        // No transaction is made when the fragment is not active.
        if(isActive) {
            // The ids listed in LessonKeys are dropped from both lists before they are handed to
            // the download fragment.
            val downloadView = DownloadInsideLessonFragment.newInstance(
                lessonId, lessonIds.filterNot { it == LessonKeys.excludedId },
                keyIds.filterNot { it == LessonKeys.excludedKeyId },
                hasLocalData = hasLocalData,
                delayLoading = delayLoading
            ).apply {
                onClickActionListener = {
                    replaceFragmentWithTag(LevelTestFragment(), LevelTestFragment.TAG)
                }
                downloadListener = mDownloadListener
            }
            childFragmentManager.beginTransaction()
                .replace(R.id.testOutContainer, downloadView, "TestOutDownloadView")
                .commitAllowingStateLoss()
            // An interval ad request is posted each time the download view is installed.
            EventBus.getDefault().post(EventBusState.SHOW_ADS_INTERVAL)
        }
    }

    private val onCloseListener : OnClickActionListener = {
        onBackPressed()
    }

    private val mDownloadListener: DownloadInsideLessonFragment.DownloadListener = object : DownloadInsideLessonFragment.DownloadListener {

    }

    /**
     * It returns false while detached, because requireActivity would throw.
     */
    private fun isLessonDownloaded(lessonId: String): Boolean {
        if (activity == null) {
            return false
        }
        val folder = File(
            requireActivity().filesDir,
            "HeyChinaLocal/uploads/${lessonId}"
        )
        // Only the folder's existence is checked, not its contents.
        return folder.exists()
    }
}
