/*
 * Shows the lessons that can be stored offline and downloads them one at a time from a queue.
 * detectListLesson reads the cached lesson JSON for the app language from the local database,
 * keeps the lesson entries, works out each row's status from the sync record in shared preferences
 * and the files on disk, and deletes outdated copies. A tap or the download-all button adds
 * lessons to lessonsClicked and calls onDownloadLessonCallback, which loads the lesson detail,
 * saves it locally and queues its zip on a Fetch instance. fetchListener unzips the finished file.
 * Then unZipDataFile or skipCurrentDownload drops that lesson from the queue and calls
 * onDownloadItems, which starts the next lesson at the head. isDownloading and the current* fields
 * describe the single active download and are shared by all these steps.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.ui.base.BaseFragment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.model.entity_local_db.LessonDBLocal
import com.belmevex.heychina.data.response_api.ResponseLessonList
import com.belmevex.heychina.databinding.FragmentDownloadLessonBinding
import com.belmevex.heychina.ui.adapters.DownloadLessonAdapter
import com.belmevex.heychina.ui.dialog.QuitDialog
import com.belmevex.heychina.ui.viewmodels.LessonViewModel
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.utils.callback.DownLoadLessonCallback
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.StringCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.CoroutineHelper
import com.belmevex.heychina.utils.helper.NetworkHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.belmevex.heychina.utils.helper.WidgetHelper.toGone
import com.belmevex.heychina.utils.helper.WidgetHelper.toVisible
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tonyodev.fetch2.AbstractFetchListener
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Request
import dagger.hilt.android.AndroidEntryPoint
import io.github.muddz.styleabletoast.StyleableToast
import kotlinx.coroutines.flow.first
import java.io.File
import java.lang.ref.WeakReference
import java.lang.reflect.Type

@AndroidEntryPoint(BaseFragment::class)
class DownloadLessonFragment : Hilt_DownloadLessonFragment<FragmentDownloadLessonBinding>() {

    val TAG = "DownloadLessonFragment"
    /**
     * Set in onViewRender; the guards below test it before starting coroutine or download work.
     */
    lateinit var weakReference: WeakReference<DownloadLessonFragment>

    private val localDbViewModel: LocalDbViewModel by viewModels()
    private val lessonViewModel: LessonViewModel by viewModels()
    private var fetch: Fetch? = null
    /**
     * Allows only one lesson to be in progress; onDownloadItems clears it before it starts the
     * next queued lesson.
     */
    private var isDownloading = false
    /**
     * The list the adapter displays; the positions passed by the adapter and stored in
     * currentPosition index into it.
     */
    private var lessons = mutableListOf<ResponseLessonList.Lesson>()
    /**
     * The download queue: lessons are appended on tap, removed by id when they finish or are
     * skipped, and element 0 is always started next.
     */
    private var lessonsClicked = mutableListOf<ResponseLessonList.Lesson>()
    private var downloadLessonAdapter: DownloadLessonAdapter? = null
    /**
     * Set by download-all and never cleared here, so the button works only once and stays hidden
     * after later deletions.
     */
    private var isEnableDownload = false
    private var countLessonDownloadAll = -1

    /**
     * Called by the adapter with a lesson id when a stored lesson is deleted, so that lesson no
     * longer counts as synced.
     */
    private val onDeleteItemCallBack = object : StringCallback {
        override fun execute(string: String) {
            sharedPref.removeLessonSync(string)
        }
    }

    /**
     * These four fields describe the active download; Fetch callbacks carry no lesson id, so
     * fetchListener and unZipDataFile read them instead.
     */
    private var currentHolder: DownloadLessonAdapter.ViewHolder? = null
    private var currentVersion = 0
    private var currentIdLesson = ""
    private var currentPosition = -1

    /**
     * The single entry point for user taps, download-all and queue advancing; it queues the lesson
     * and starts it only when nothing else is running.
     */
    private val onDownloadLessonCallback = object : DownLoadLessonCallback {
        override fun execute(
            pos: Int,
            id: String?,
            keyId: String,
            versionLesson: Int,
            url: String?,
            viewHolder: DownloadLessonAdapter.ViewHolder?
        ) {

            // Entries are matched by id, so tapping the same lesson twice queues it once; tapping
            // two different lessons shows a counter of 2.
            if (!lessonsClicked.any { it.id == lessons[pos].id })
                lessonsClicked.add(lessons[pos])

            binding.pbCoutDown.toVisible()
            binding.tvCountDown.toVisible()
            binding.tvCountDown.text = lessonsClicked.size.toString()

            // Runs before the busy check; when offline it marks this row with status 3 and, if a
            // download is active, drops the active lesson and advances the queue.
            checkNetworkAvailable(pos)

            // When busy, the else branch only updates the row, and the lesson waits in
            // lessonsClicked until onDownloadItems reaches it.
            if (!isDownloading) {
                isDownloading = true
                currentHolder = viewHolder
                currentVersion = versionLesson
                currentIdLesson = id ?: ""
                currentPosition = pos

                viewHolder?.setStatusView(2)

                if (weakReference.get() == null || !this@DownloadLessonFragment::weakReference.isInitialized)
                    return

                // Throws if id is null, so callers must pass a lesson that has an id.
                lessonViewModel.getLessonByLessonId(id!!)
                // Only this lesson's answer: the first result after its request ends the
                // collection, so a later download's result doesn't reach this one.
                CoroutineHelper.launch(viewLifecycleOwner, CoroutineHelper.TYPE.STARTED) {
                    val state = lessonViewModel.stateGetLesson.first {
                        it is ResourceApp.Success || it is ResourceApp.Error
                    }
                    // An error result marks the row and skips this lesson, so the rest of the
                    // queue keeps moving.
                    if (state is ResourceApp.Error) {
                        viewHolder?.setStatusView(3)
                        WidgetHelper.showToastError(
                            requireContext(),
                            getString(R.string.something_wrong)
                        )
                        skipCurrentDownload()
                    } else if (state is ResourceApp.Success && this@DownloadLessonFragment::weakReference.isInitialized) {
                        // A success result without a lessons payload is handled like a failed
                        // download: skip it when online, otherwise go through the offline path.
                        val lesson = state.data?.lessons ?: run {
                            viewHolder?.setStatusView(3)
                            if (NetworkHelper.isInternetConnected(requireContext()))
                                skipCurrentDownload()
                            else
                                checkNetworkAvailable(pos)
                            StyleableToast.makeText(
                                requireContext(),
                                context?.getString(R.string.no_internet), Toast.LENGTH_SHORT,
                                R.style.toast_internet
                            )
                                .show()
                            return@launch
                        }
                        lesson.units?.let {
                            // Stores the unit count under keyId, not under the lesson id.
                            sharedPref.setLessonUnitTotal(it.size, keyId)
                        }

                        // Saves the detail JSON under the same prefixed name that unZipDataFile
                        // later uses for the lesson folder.
                        localDbViewModel.insertData(
                            LessonDBLocal(
                                "HeyChina_${id}",
                                AppHelper.toJson(lesson)
                            )
                        )

                        // The zip download starts only after the detail has been saved.
                        downLoadLessonData(id, url, versionLesson)
                    }
                }
            } else
                viewHolder?.setStatusView(2)

        }
    }

    /**
     * Drops the current lesson from the queue and moves on to the next one.
     */
    private fun skipCurrentDownload() {
        // Removes the active lesson by id rather than the queue head, then starts whatever is now
        // first.
        val index = lessonsClicked.indexOfFirst { it.id == currentIdLesson }
        if (index != -1)
            lessonsClicked.removeAt(index)
        onDownloadItems(lessonsClicked)
    }

    /**
     * Clears isDownloading first, so the re-entry into onDownloadLessonCallback below starts a
     * download instead of only queuing the lesson.
     */
    private fun onDownloadItems(lessonsClicked: MutableList<ResponseLessonList.Lesson>?) {
        isDownloading = false
        // An empty or null queue hides the counter and stops here.
        if (lessonsClicked.isNullOrEmpty()) {
            binding.pbCoutDown.toGone()
            binding.tvCountDown.toGone()
            return
        }
        if (lessons.any { it.id == lessonsClicked[0].id }) {
            val pos = lessons.indexOfFirst { it.id == lessonsClicked[0].id }
            // Returns null when the row is off screen; the cast is nullable and every holder call
            // is null-safe, so the download still runs without showing progress.
            val holderCurrent =
                binding.rcDownloadLesson.findViewHolderForAdapterPosition(pos)
            lessons[pos].let {
                onDownloadLessonCallback.execute(
                    pos,
                    it.id,
                    it.keyId ?: "",
                    it.version ?: 0,
                    if (it.linkData.isNullOrEmpty()) "" else it.linkData.toString(),
                    holderCurrent as DownloadLessonAdapter.ViewHolder?
                )
            }
        }
    }

    /**
     * Registered once per Fetch instance in downLoadLessonData; its events update currentHolder
     * because only one download runs at a time.
     */
    private val fetchListener: FetchListener = object : AbstractFetchListener() {

        private var isLoadLessonData = false
        private var urlZipFile = ""
        override fun onProgress(
            download: Download,
            etaInMilliSeconds: Long,
            downloadedBytesPerSecond: Long
        ) {
            super.onProgress(download, etaInMilliSeconds, downloadedBytesPerSecond)
            // Fetch reports progress as a percentage of the file.
            currentHolder?.setPb(download.progress)
        }

        override fun onCompleted(download: Download) {
            super.onCompleted(download)
            isLoadLessonData = true
            // download.file is the local path given in the Request, under filesDir.
            urlZipFile = download.file
            unZipDataFile(urlZipFile)
        }

        // Mirrors the missing-payload branch: skip when online, otherwise hand the active position
        // to the offline handling, and show the no-internet toast in both cases.
        override fun onError(download: Download, error: Error, throwable: Throwable?) {
            super.onError(download, error, throwable)
            currentHolder?.setStatusView(3)
            if (NetworkHelper.isInternetConnected(requireContext()))
                skipCurrentDownload()
            else
                checkNetworkAvailable(currentPosition)
            StyleableToast.makeText(
                requireContext(),
                requireContext().getString(R.string.no_internet), Toast.LENGTH_SHORT,
                R.style.toast_internet
            )
                .show()
        }
    }

    /**
     * Extracts the finished zip into the lesson's folder, records the lesson as synced at
     * currentVersion, then removes it from the queue and advances.
     */
    private fun unZipDataFile(urlZipFile: String) {
        binding.run {
            if (weakReference.get() == null || !this@DownloadLessonFragment::weakReference.isInitialized)
                return@run

            CoroutineHelper.launch(viewLifecycleOwner, CoroutineHelper.TYPE.RESUMED) {
                val fileZip = File(urlZipFile)
                // Target folder is filesDir plus the prefixed lesson id; checkExistsAudio looks
                // for an uploads directory inside it.
                val fileOutput = File("${context?.filesDir}/HeyChina_${currentIdLesson}")
                // Only after a successful unzip is the zip deleted and the sync and version
                // records written.
                if (AppHelper.unzip(fileZip, fileOutput, null, requireContext().filesDir.canonicalPath)) {
                    if (File(urlZipFile).exists())
                        AppHelper.deleteFileByPath(requireContext(), urlZipFile)
                    sharedPref.setLessonSync(currentIdLesson)
                    sharedPref.setLessonVersion(currentVersion, currentIdLesson)
                    currentHolder?.setStatusView(1)
                }
                // The row is updated and a copy of the list is submitted, with the position passed
                // to the adapter.
                lessons[currentPosition].status = 1
                downloadLessonAdapter?.submitList(lessons.toList(), currentPosition)
                if (lessonsClicked.size > 0) {
                    // Matched by the finished lesson's id, so the removal works even if that
                    // lesson is not the queue head.
                    val index = lessonsClicked.indexOfFirst { lessons[currentPosition].id == it.id }
                    if (index != -1)
                        lessonsClicked.removeAt(index)
                }
                onDownloadItems(lessonsClicked)
            }
        }
    }

    /**
     * Runs only when there is no connection: marks row pos with status 3, then, while a download
     * is active, removes the lesson at currentPosition (not pos) from the queue and moves on.
     */
    private fun checkNetworkAvailable(pos: Int) {
        if (!NetworkHelper.isInternetConnected(requireContext())) {
            lessons[pos].status = 3
            downloadLessonAdapter?.submitList(lessons.toList(), pos)
            if (isDownloading) {
                if (lessonsClicked.isNotEmpty()) {
                    val index = lessonsClicked.indexOfFirst { it.id == lessons[currentPosition].id }
                    if (index != -1)
                        lessonsClicked.removeAt(index)
                }
                onDownloadItems(lessonsClicked)
            }
        }
    }

    /**
     * Called by the adapter with the position of a deleted lesson; it decides whether download-all
     * should show again.
     */
    private val onDeletedItemWhenDownloadedCallback = object : IntCallback {
        override fun execute(data: Int) {
            if(lessons.isEmpty()) return
            var count = 0
            for (lesson in lessons)
                // Ids are stored wrapped in parentheses so that containment matches exact ids:
                // searching "(1)" does not match a record holding "(12)".
                if ((checkExistsAudio(lesson.id!!) && sharedPref.getLessonSync()
                        .contains("(${lesson.id})"))
                )
                    count++

            if (count == lessons.size || isEnableDownload) {
                binding.btnDownloadAll.toGone()
            } else {
                binding.btnDownloadAll.toVisible()
                lessons[data].status = 0
                downloadLessonAdapter?.submitList(lessons, data)
            }
        }
    }

    override fun onSetupView() {
        // The flag makes view setup run only the first time, even when the view is created again.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true

            // Pushes the app bar below the status bar by that bar's height.
            binding.appBar.setPadding(
                0, WidgetHelper.getStatusBarHeight(requireActivity()), 0, 0
            )

            initUI()
        }
    }

    override fun onViewRender(_binding: ViewBinding) {
        // Creates the reference that the guards in this class check.
        weakReference = WeakReference(this@DownloadLessonFragment)
    }

    private fun initUI() {

        binding.lineBack.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    onBack()
                }
            }, 0.96f)
        }

        detectListLesson()
    }

    /**
     * Builds the lesson list from the locally cached server list, sets up the RecyclerView, and
     * wires the download-all button.
     */
    private fun detectListLesson() {

        if (weakReference.get() == null || !this::weakReference.isInitialized)
            return

        // The cache key depends on the app language, so each language has its own lesson list.
        val dataDir = "KEY_LESSON_${sharedPref.getLanguageApp()}"
        CoroutineHelper.launch(viewLifecycleOwner, CoroutineHelper.TYPE.RESUMED) {
            if (!this@DownloadLessonFragment::weakReference.isInitialized || weakReference.get() == null)
                return@launch
            val data =
                localDbViewModel.loadDataLesson(dataDir)?.data ?: return@launch
            if (data.isNotEmpty()) {

                // Malformed JSON gives null, and then lessons keeps its previous contents.
                val listLesson = try {
                    val objListType: Type =
                        object : TypeToken<List<ResponseLessonList.Lesson>>() {}.type
                    Gson().fromJson<List<ResponseLessonList.Lesson>>(data, objListType)
                } catch (e: Exception) {
                    null
                }

                if (listLesson != null) {
                    // Only entries whose type contains "lesson" are shown.
                    lessons = listLesson.filter {
                        it.type?.contains("lesson") == true
                    }.toMutableList()
                }

                // A lesson stored at an older version is removed: for example, stored version 2
                // against lesson.version 3 deletes its zip and folder, clears its sync record and
                // sets status 0, so it can be downloaded again.
                val updateList = lessons.map { lesson ->
                    if (sharedPref.getLessonSync().contains("(${lesson.id})") && checkExistsAudio(
                            lesson.id!!
                        ) && sharedPref.getLessonVersion(lesson.id) < lesson.version!!
                    ) {
                        if (File(requireContext().filesDir, "${lesson.id}.zip").exists())
                            AppHelper.deleteFileByPath(requireContext(), "${lesson.id}.zip")

                        if (File(
                                requireContext().filesDir,
                                "HeyChina_${lesson.id}"
                            ).exists()
                        )
                            AppHelper.deleteFileByPath(
                                requireContext(),
                                "HeyChina_${lesson.id}"
                            )

                        sharedPref.removeLessonSync(lesson.id)
                        lesson.status = 0
                    } else
                        lesson.status =
                            if (sharedPref.getLessonSync()
                                    .contains("(${lesson.id})") && checkExistsAudio(lesson.id!!)
                            ) 1 else 0
                    lesson
                }.toList()

                lessons = updateList.toMutableList()
                // The adapter is created once and kept, so its callbacks stay bound to this
                // fragment's fields.
                if (downloadLessonAdapter == null)
                    downloadLessonAdapter = DownloadLessonAdapter(
                        sharedPref.isNightMode(), onDeleteItemCallBack, onDownloadLessonCallback, onDeletedItemWhenDownloadedCallback
                    )
                binding.rcDownloadLesson.apply {
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(requireContext())
                    // The list stays hidden while data is submitted and is revealed 500 ms later
                    // with the layout animation.
                    toGone()
                    adapter = downloadLessonAdapter
                }.also {
                    downloadLessonAdapter!!.submitList(lessons.toList(), null)
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.rcDownloadLesson.apply {
                            toVisible()
                            layoutAnimation = AnimationUtils.loadLayoutAnimation(
                                requireContext(),
                                R.anim.layout_animation_down
                            )
                            scheduleLayoutAnimation()
                        }
                    }, 500)
                }
                binding.btnDownloadAll.run {
                    var count = 0
                    lessons.forEach {
                        if (checkExistsAudio(it.id!!) && sharedPref.getLessonSync()
                                .contains("(${it.id})")
                        )
                            count++
                    }

                    // The button shows when at least one lesson lacks its sync record or its
                    // uploads folder.
                    if (count != lessons.size)
                        toVisible()
                    else
                        toGone()

                    setOnClickListener {
                        AnimationHelper.scaleAnimation(binding.btnDownloadAll, object : VoidCallback {
                            override fun execute() {
                                // The guard makes download-all one-shot; the queue is replaced by
                                // the filtered lessons and its size is kept for the counter.
                                if (!isEnableDownload) {
                                    isEnableDownload = true
                                    lessonsClicked = lessons.filter {
                                        !sharedPref.getLessonSync()
                                            .contains("(${this@DownloadLessonFragment.id})") && !checkExistsAudio(it.id!!)
                                    }.toMutableList()

                                    countLessonDownloadAll = lessonsClicked.size
                                    downloadAllLesson(lessonsClicked)
                                }
                            }
                        }, 0.96f)
                    }
                }
            }
        }
    }

    /**
     * Shows the counter, asks the adapter to mark each queued row as downloading, and when idle
     * starts with the lesson at position 0.
     */
    private fun downloadAllLesson(lessonsClicked: MutableList<ResponseLessonList.Lesson>) {
        if (isEnableDownload) {
            binding.run {
                if (tvCountDown.isGone)
                    tvCountDown.toVisible()
                tvCountDown.text = countLessonDownloadAll.toString()
                if (pbCoutDown.isGone)
                    pbCoutDown.toVisible()
            }
        }

        lessonsClicked.forEach { lesson ->
            val index = lessons.indexOfFirst { it.id == lesson.id }
            downloadLessonAdapter?.notifyDownloadingItemAtPosition(index)
        }

        if (!isDownloading) {
            val lesson = lessons[0]

            val holderCurrent =
                binding.rcDownloadLesson.findViewHolderForAdapterPosition(0)
            // Nothing is started if row 0 has no bound ViewHolder, for example when it is scrolled
            // off screen.
            if (holderCurrent is DownloadLessonAdapter.ViewHolder)
                onDownloadLessonCallback.execute(
                    0,
                    lesson.id,
                    lesson.keyId ?: "",
                    lesson.version ?: 0,
                    if (lesson.linkData.isNullOrEmpty()) "" else lesson.linkData,
                    holderCurrent
                )
        }
    }

    private fun downLoadLessonData(
        id: String, url: String?, versionLesson: Int
    ) {

        // Fetch is created lazily, and again after onDestroy closes it; the listener is added only
        // when a new instance is made, so events are not delivered twice.
        if (fetch == null || fetch!!.isClosed) {
            val fetchConfiguration: FetchConfiguration =
                FetchConfiguration.Builder(requireContext())
                    .setDownloadConcurrentLimit(3)
                    .build()
            fetch = Fetch.getInstance(fetchConfiguration).also {
                it.addListener(fetchListener)
            }
        }

        // A lesson without a data link is recorded as synced at this version with nothing to
        // fetch, and the queue moves on.
        if (url.isNullOrEmpty()) {
            sharedPref.setLessonSync(id)
            sharedPref.setLessonVersion(versionLesson, id)
            currentHolder?.setStatusView(0)
            skipCurrentDownload()
            return
        } else {
            val audioUrl = url
            // The saved name is the part after the last slash: a URL ending in "/files/a.zip" is
            // written to filesDir/a.zip.
            val fileName = audioUrl.substring(audioUrl.lastIndexOf("/") + 1)
            val filePath = requireContext().filesDir.toString() + "/" + fileName
            val request = Request(audioUrl, filePath)

            // Both enqueue callbacks are empty; completion and failure arrive through
            // fetchListener.
            fetch!!.enqueue(request, { }, {})
        }
    }

    /**
     * A lesson's files count as present when the uploads directory exists inside its extracted
     * folder.
     */
    private fun checkExistsAudio(idLesson: String): Boolean {
        return File(requireContext().filesDir, "HeyChina_${idLesson}/uploads").exists()
    }

    private fun onBack() {
        // While a download runs, leaving asks for confirmation: the first callback pops the back
        // stack and the second does nothing.
        if (isDownloading) {
            QuitDialog(
                requireActivity(),
                object : VoidCallback {
                    override fun execute() {
                        findNavController().popBackStack()
                    }
                },
                object : VoidCallback {
                    override fun execute() {}
                },
                sharedPref.isNightMode()
            ).show(requireActivity().getString(R.string.download_process_will_be_stopped))
        } else
            findNavController().popBackStack()
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentDownloadLessonBinding {
        return FragmentDownloadLessonBinding::inflate
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener before closing, so no Fetch event reaches the fragment after it is
        // destroyed.
        if (fetch != null && fetch?.isClosed == false) {
            fetch?.removeListener(fetchListener)
            fetch?.close()
        }
    }
}
