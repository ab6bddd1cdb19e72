/*
 * Lists lessons for offline download and runs them as a queue. setupViews wires the back and start
 * buttons and asks LessonViewModel for the per-language list on the IO dispatcher.
 * DownloadListener and ProgressListener receive this fragment when they are built. downloadNext
 * takes the first lesson of a queue, finds it in lessons by id and passes its data and row holder
 * to DownloadListener.startDownload. When there is no connection, onDownloadError marks the lesson
 * and moves the queue on.
 */
package com.belmevex.heychina.presentation.fragments

import adapter.LessonAdapter
import adapter.LessonDownloadTask
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseBindingFragment
import base.DownloadClickListener
import base.DownloadListener
import base.ProgressListener
import binding.DownloadLessonBinding
import com.belmevex.heychina.data.models.response_api.ResponseLessonList
import com.belmevex.heychina.domain.entities.EventBusState
import com.belmevex.heychina.presentation.viewmodels.DatabaseViewModel
import com.belmevex.heychina.presentation.viewmodels.LessonViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import utils.NetworkUtils
import utils.ViewUtils

class DownloadLessonFragment : BaseBindingFragment<DownloadLessonBinding>() {

    val databaseViewModel: DatabaseViewModel by viewModels()

    val lessonViewModel: LessonViewModel by viewModels()

    var lessons: MutableList<ResponseLessonList.Lesson> = mutableListOf()

    var filteredLessons: MutableList<ResponseLessonList.Lesson> = mutableListOf()

    var isFiltering = false

    var lessonAdapter: LessonAdapter? = null

    var isDownloadActive = false

    var downloadCount = 0

    var currentLessonId = ""

    var selectedIndex = -1

    var downloadTask: LessonDownloadTask? = null

    var downloadKey = ""

    /**
     * This is the position in lessons of the lesson that onDownloadError drops from the queue; it
     * stays -1 until assigned.
     */
    var removeIndex = -1

    val downloadListener = DownloadListener(this)

    val progressListener = ProgressListener(this)

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DownloadLessonBinding
        get() = DownloadLessonBinding::inflate

    override fun setupViews() {
        with(binding) {
            // Pushes the app bar down by the status bar height so that its content is not drawn
            // under the status bar.
            appBar.setPadding(
                0,
                ViewUtils.getStatusBarHeight(requireActivity()),
                0,
                0
            )

            // The number tells the shared DownloadClickListener which button fired: 0 here and 1
            // for start.
            btnBack.setOnClickListener(DownloadClickListener(this@DownloadLessonFragment, 0))

            btnStart.setOnClickListener(DownloadClickListener(this@DownloadLessonFragment, 1))
        }

        // The list is keyed by language; for example, language "en" gives "KEY_LESSON_en".
        val downloadLessonKey = "KEY_LESSON_${prefs().language}"
        lifecycleScope.launch(Dispatchers.IO) {
            lessonViewModel.getLessonList(downloadLessonKey)
        }

        screenTracker(null, "DownloadLessonScr_Show")
    }

    /**
     * Checks the app's internal files dir; for example, "a.mp3" maps to
     * filesDir/HeyChinaLocal/uploads/a.mp3.
     */
    fun isFileDownloaded(fileName: String): Boolean {
        return File(requireContext().filesDir, "HeyChinaLocal/uploads/$fileName").exists()
    }

    // Without a connection the lesson is marked as failed and, while the queue runs, the next lesson is started.
    fun onDownloadError(position: Int) {
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            lessons[position].status = 3
            lessonAdapter?.updateItem(position, lessons.toList())
            // Only an active queued run advances; a single failed download just stays marked.
            if (isDownloadActive) {
                if (filteredLessons.isNotEmpty()) {
                    // The lesson dropped is the one at removeIndex, matched by id, so removeIndex
                    // must be a valid lessons index here.
                    val index = filteredLessons.indexOfFirst { lessons[removeIndex].id == it.id }
                    if (index >= 0 && index < filteredLessons.size) {
                        filteredLessons.removeAt(index)
                    }
                }
                downloadNext(filteredLessons)
            }
        }
    }

    fun downloadNext(list: List<ResponseLessonList.Lesson>) {
        // The flag is cleared on every call, including the empty-queue return.
        isDownloadActive = false
        if (list.isEmpty()) {
            with(binding) {
                // An empty queue ends the run by hiding the countdown bar and its text.
                ViewUtils.hide(pbCoutDown)
                ViewUtils.hide(tvCountDown)
            }
            return
        }
        val lesson = list.firstOrNull()
        if (lesson != null) {
            // The position in lessons doubles as the adapter position used to find the row.
            val index = lessons.indexOfFirst { lesson.id == it.id }
            if (index != -1) {
                // This is null when the row is not on screen, so startDownload can receive a null
                // task.
                val viewHolder = binding.rvLesson.findViewHolderForAdapterPosition(index)
                val item = lessons[index]
                // Missing fields become defaults: an empty link, an empty keyId and version 0.
                val linkData = if (!item.linkData.isNullOrEmpty()) item.linkData.toString() else ""
                val id = item.id
                val keyId = item.keyId ?: ""
                val version = item.version ?: 0
                downloadListener.startDownload(index, id, keyId, version, linkData, viewHolder as LessonDownloadTask?)
            }
        }
    }

    override fun onResume() {
        // Posted on every resume, before the base class handles onResume.
        EventBus.getDefault().post(EventBusState.SHOW_ADS_INTERVAL)
        super.onResume()
    }


    companion object {
        const val DEFAULT_FLAG = 0
    }

}
