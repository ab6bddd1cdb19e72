/*
 * A full-screen view that fetches one lesson's details, downloads its zip archive, unpacks it into
 * app storage and then reports completion through UnitListener. downloadData asks LessonViewModel
 * for the lesson and caches the result in the local DB, then calls downloadLessonData. That method
 * queues a Fetch download, and the listener's onCompleted passes the file to unzipDataFile, which
 * unpacks it on the IO dispatcher and marks the lesson synced in preferences. The flags
 * isLoadLesson and isLoadLessonData, plus urlZipFile, record how far this chain got, so the
 * try-again button resumes at the stage that failed. The dependencies come from the secondary
 * constructor, id and urlData must be set before downloadData, and onDestroy closes the Fetch
 * instance.
 */
package com.belmevex.heychina.ui.widgets

import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.model.TipJSONObject
import com.belmevex.heychina.data.model.entity_local_db.LessonDBLocal
import com.belmevex.heychina.data.response_api.ResponseLesson
import com.belmevex.heychina.data.response_api.ResponseLessonList
import com.belmevex.heychina.databinding.LyUnitDownloadBinding
import com.belmevex.heychina.ui.viewmodels.LessonViewModel
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.UnitListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.CoroutineHelper
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.NetworkHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tonyodev.fetch2.AbstractFetchListener
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Request
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UnitDownloadView(context: Context) : ConstraintLayout(context) {

    /**
     * Key under which the lesson's unit count is saved in preferences once the lesson details
     * arrive.
     */
    var keyId = ""
    /**
     * Version written to preferences for this lesson after a successful download, or right away
     * when there is nothing to download.
     */
    var versionLesson = 0
    /**
     * When true, try again skips every download step, releases Fetch and reports completion
     * straight away.
     */
    var isHasData = false
    var nameLesson: String? = null
        set(value) {
            // Setting null clears the title text instead of leaving the previous lesson's name on
            // screen.
            value?.let {
                binding.tvTitle.text = it
            } ?: run {
                binding.tvTitle.text = ""
            }
            field = value
        }

    /**
     * Lesson id; downloadData refuses an empty one, and it names both the DB row and the unzip
     * folder "HeyChina_<id>".
     */
    private var id: String? = null
    /**
     * Zip archive URL; null or empty means there is no file to fetch, and downloadLessonData then
     * counts the lesson as done.
     */
    var urlData: String? = null

    /**
     * Stage flags: details loaded, archive downloaded, and the local path of the archive once
     * downloaded.
     */
    internal var isLoadLesson = false
    internal var isLoadLessonData = false
    internal var urlZipFile = ""
    /**
     * Created on demand by downloadLessonData and closed by onDestroy; a closed instance is
     * replaced on the next download.
     */
    private var fetch: Fetch? = null
    private var lessonObject: ResponseLesson.LessonDetail? = null
    private var lessonViewModel: LessonViewModel? = null
    private var localDbViewModel: LocalDbViewModel? = null
    internal var lifecycleOwner: LifecycleOwner? = null
    internal val binding = LyUnitDownloadBinding.inflate(LayoutInflater.from(context), this, true)
    internal val preferenceHelper: SharedPreferenceHelper by lazy { SharedPreferenceHelper(context) }

    internal var unitListener: UnitListener? = null
    internal var onUpgradeClickListener: VoidCallback? = null

    private val fetchListener: FetchListener = object : AbstractFetchListener() {
        override fun onProgress(
            download: Download,
            etaInMilliSeconds: Long,
            downloadedBytesPerSecond: Long,
        ) {
            super.onProgress(download, etaInMilliSeconds, downloadedBytesPerSecond)
            val progress = download.progress
            // Progress values above 100 are skipped so the bar and label never pass 100%.
            if (progress > 100) return
            binding.tvPercent.text = "$progress%"
            binding.pbProgress.progress = progress
        }

        override fun onError(download: Download, error: Error, throwable: Throwable?) {
            super.onError(download, error, throwable)
            WidgetHelper.toGone(binding.viewLoading)
            // A live connection means the server failed, so the error image is shown; no
            // connection shows the no-connection image.
            showPlaceHolder(NetworkHelper.isInternetConnected(context))
            Log.d("TAG", "onError: ${error.value}")
        }

        override fun onCompleted(download: Download) {
            super.onCompleted(download)
            // Storing the file path here lets try again re-run only the unzip step if unpacking
            // fails later.
            isLoadLessonData = true
            urlZipFile = download.file
            unzipDataFile()
        }
    }

    /**
     * AppHelper.unzip calls this from an IO thread, so each update is posted to the main thread
     * through the lifecycle scope; without a lifecycleOwner the updates are dropped.
     */
    internal val unzipPercentListener = object : IntCallback {
        override fun execute(data: Int) {
            lifecycleOwner?.lifecycleScope?.launch {
                withContext(Dispatchers.Main) {
                    // The animated setProgress(int, boolean) overload exists only from API 24 (N),
                    // so older devices set the value directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        binding.pbProgress.setProgress(data, true)
                    } else {
                        binding.pbProgress.progress = data
                    }
                    binding.tvPercent.text = "$data%"
                }
            }
        }
    }

    init {
        // Pads the app bar by the status bar height so the content starts below the status bar.
        binding.appBarLayout.setPadding(0, WidgetHelper.getStatusBarHeight(context), 0, 0)
        binding.btnBack.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    unitListener?.back()
                }
            })
        }
        // Night-mode colours are read once at construction, so a later mode switch does not
        // restyle this view.
        binding.layoutPb.background = DrawableHelper.rectangle(context,
            if (preferenceHelper.isNightMode) R.color.colorText_Night else R.color.colorGray_5,
            1f,
            5f)
        binding.pbProgress.progressDrawable =
            ContextCompat.getDrawable(context,
                if (preferenceHelper.isNightMode) R.drawable.custom_progress_bar_yellow else R.drawable.custom_progress_bar_green)
        binding.pbLoading.indeterminateDrawable
            .setColorFilter(ContextCompat.getColor(context,
                if (preferenceHelper.isNightMode) R.color.colorAccent else R.color.colorText_Green),
                PorterDuff.Mode.SRC_ATOP)
        // Premium users never see the upgrade hint or the upgrade button.
        if (preferenceHelper.isPremium) {
            WidgetHelper.toGone(binding.tvPremiumHint)
            WidgetHelper.toGone(binding.btnUpgrade)
        }
        binding.btnTryAgain.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    WidgetHelper.toGone(binding.tvErrorTitle)
                    WidgetHelper.toGone(binding.ivError)
                    WidgetHelper.toGone(binding.tvErrorContent)
                    WidgetHelper.toGone(binding.btnTryAgain)
                    // Only non-premium users who are offline get the no-connection screen; a
                    // premium user with no network still goes on to retry.
                    val notNetwork =
                        !preferenceHelper.isPremium && !NetworkHelper.isInternetConnected(context)
                    if (notNetwork) {
                        showPlaceHolder(false)
                    } else {
                        // Retries resume at the first unfinished stage: details not loaded leads
                        // to downloadData, archive not downloaded to downloadLessonData, and a
                        // downloaded archive to unzipDataFile. With no stored path an error is
                        // shown.
                        if (isHasData) {
                            onDestroy()
                            unitListener?.downloadComplete()
                        } else {
                            if (!isLoadLesson) downloadData()
                            else if (!isLoadLessonData) downloadLessonData()
                            else {
                                if (urlZipFile.isNotEmpty()) unzipDataFile()
                                else {
                                    showPlaceHolder(true)
                                }
                            }
                        }
                    }
                }
            }, .96f)
        }
        binding.btnUpgrade.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    onUpgradeClickListener?.execute()
                }
            })
        }
    }

    /**
     * The primary constructor leaves every dependency null, so each ?. call on them does nothing;
     * this constructor is the one that enables downloading.
     */
    constructor(
        context: Context,
        lessonViewModel: LessonViewModel,
        localDbViewModel: LocalDbViewModel,
        lifecycleOwner: LifecycleOwner,
        unitListener: UnitListener,
        onUpgradeClickListener: VoidCallback,
    ) : this(context) {
        this.lessonViewModel = lessonViewModel
        this.localDbViewModel = localDbViewModel
        this.lifecycleOwner = lifecycleOwner
        this.unitListener = unitListener
        this.onUpgradeClickListener = onUpgradeClickListener
    }

    fun getId2(): String? {
        return id
    }

    fun setId(id: String?) {
        this.id = id
    }

    /**
     * Loads the lesson details and, on the side, picks a tip to show while the download runs.
     */
    fun downloadData() {
        // With no lesson id nothing can be requested, so the error placeholder is shown.
        if (id.isNullOrEmpty()) {
            showPlaceHolder(true)
            return
        }
        context?.let { context ->
            val listTipObject: ArrayList<TipJSONObject> = Gson()
                .fromJson(preferenceHelper.tips,
                    object : TypeToken<ArrayList<TipJSONObject>>() {}.type)

            // Asks for the cached lesson list for the current app language; the result arrives
            // later through sharedFLowGetDataByType.
            localDbViewModel?.getDataByType("KEY_LESSON_" + preferenceHelper.languageApp)
            lifecycleOwner?.let { owner ->
                localDbViewModel?.sharedFLowGetDataByType?.let { flow ->
                    AppHelper.getLatestData(flow,
                        owner,
                        CoroutineHelper.TYPE.CREATED) { data ->
                        if (listTipObject.isNotEmpty()) {
                            val lessonList: ArrayList<ResponseLessonList.Lesson>? = Gson()
                                .fromJson(data?.data,
                                    object : TypeToken<ArrayList<ResponseLessonList.Lesson>?>() {}.type)
                            if (lessonList == null) binding.txtTips.text = ""
                            else {
                                // Index among non-test lessons, wrapped by the tip count; for
                                // example, index 7 with 5 tips gives 2. If no tip has idLesson 2,
                                // indexing the empty shuffled list throws and an empty
                                // TipJSONObject is shown instead.
                                val position = checkPosition(lessonList, getId2()) % listTipObject.size
                                val l: TipJSONObject = try {
                                    val listId = listTipObject.filter { position == it.idLesson }
                                    listId.shuffled()[0]
                                } catch (e: Exception) {
                                    TipJSONObject()
                                }
                                binding.txtTips.setText(AppHelper.getTextTipsLanguage(preferenceHelper.languageApp, l))
                            }
                        }
                    }
                }
            }

            // While the details load, the indeterminate spinner is shown and the percent bar is
            // hidden.
            WidgetHelper.toVisible(binding.viewLoading)
            binding.tvUpdate.text = context.getString(R.string.updating_data)
            WidgetHelper.toVisible(binding.pbLoading)
            WidgetHelper.toGone(binding.layoutPb)
            WidgetHelper.toGone(binding.tvPercent)

            // id was checked as non-empty above, so the !! holds here.
            lessonViewModel?.getLessonByLessonId(id!!)
            lifecycleOwner?.let { owner ->
                lessonViewModel?.stateGetLesson?.let { state ->
                    AppHelper.getLatestData(state,
                        owner,
                        CoroutineHelper.TYPE.CREATED) {
                        // A Success with no lessons counts as a failure, and states other than
                        // Success and Error are ignored.
                        when (it) {
                            is ResourceApp.Success -> {
                                WidgetHelper.toGone(binding.viewLoading)
                                if (it.data?.lessons == null) {
                                    showPlaceHolder(NetworkHelper.isInternetConnected(context))
                                    return@getLatestData
                                } else {
                                    lessonObject = it.data?.lessons
                                    isLoadLesson = true
                                }

                                lessonObject?.let { lessonData ->
                                    preferenceHelper.setLessonUnitTotal(lessonData.units?.size ?: 0,
                                        keyId)

                                    // Caches the lesson JSON under the same "HeyChina_<id>" name
                                    // that unzipDataFile uses for the folder.
                                    localDbViewModel?.insertData(LessonDBLocal("HeyChina_${getId2()}",
                                        AppHelper.toJson(lessonData)))

                                    if (!preferenceHelper.isUpdateVersionHaveAudioExplain) {
                                        preferenceHelper.isUpdateVersionHaveAudioExplain = true
                                    }
                                }
                                downloadLessonData()
                            }
                            is ResourceApp.Error -> {
                                WidgetHelper.toGone(binding.viewLoading)
                                showPlaceHolder(NetworkHelper.isInternetConnected(context))
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the percent bar and starts the archive download; completion and progress arrive
     * through fetchListener.
     */
    internal fun downloadLessonData() {
        // A closed Fetch instance cannot be reused, so a fresh one is created
        fetch?.apply {
            if (isClosed) {
                fetch = Fetch.getInstance(
                    FetchConfiguration.Builder(context)
                        .setDownloadConcurrentLimit(3)
                        .build()
                )
                fetch?.addListener(fetchListener)
            }
        }

        // Covers the first call, when no instance exists yet; the same concurrency limit and
        // listener are used as for a replacement.
        if (fetch == null) {
            fetch = Fetch.getInstance(
                FetchConfiguration.Builder(context)
                    .setDownloadConcurrentLimit(3)
                    .build()
            )
            fetch?.addListener(fetchListener)
        }

        WidgetHelper.toVisible(binding.viewLoading)
        binding.tvUpdate.text = context.getString(R.string.updating_data)
        WidgetHelper.toGone(binding.pbLoading)
        WidgetHelper.toVisible(binding.layoutPb)
        binding.pbProgress.progress = 0
        WidgetHelper.toVisible(binding.tvPercent)
        binding.tvPercent.text = "0%"
        // With no archive URL, the lesson is marked synced and versioned at once, Fetch is
        // released and completion is reported.
        if (urlData.isNullOrEmpty()) {
            binding.pbProgress.progress = 100
            binding.tvPercent.text = "100%"
            preferenceHelper.setLessonSync(id!!)
            preferenceHelper.setLessonVersion(versionLesson, id!!)
            onDestroy()
            unitListener?.downloadComplete()
            return
        }
        // The file name is everything after the last slash; for example, "a/b/lesson.zip" becomes
        // "lesson.zip", saved directly in filesDir.
        val filename = urlData!!.substring(urlData!!.lastIndexOf("/") + 1)
        val mFilePath = "${context.filesDir}/$filename"

        val request: Request = Request(urlData!!, mFilePath)
        // The success callback only logs the enqueue; if the enqueue itself fails, the loading
        // view is hidden and a placeholder is shown.
        fetch!!.enqueue(request,
            {
                Log.d("Zip", "request data enqueue: $filename")
            },
            {
                WidgetHelper.toGone(binding.viewLoading)
                showPlaceHolder(NetworkHelper.isInternetConnected(context))
            })
    }

    /**
     * Unpacks the downloaded archive with progress, then marks the lesson synced and reports
     * completion.
     */
    internal fun unzipDataFile() {
        WidgetHelper.toVisible(binding.viewLoading)
        WidgetHelper.toVisible(binding.layoutPb)
        WidgetHelper.toVisible(binding.tvPercent)

        WidgetHelper.toGone(binding.pbLoading)
        binding.tvUpdate.text = context.getString(R.string.decompressing_data)
        binding.tvPercent.text = "0%"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.pbProgress.setProgress(0, true)
        } else {
            binding.pbProgress.progress = 0
        }

        // Runs in the owner's lifecycle scope, so it is cancelled when the owner is destroyed;
        // with no lifecycleOwner nothing runs and the loading view stays up.
        lifecycleOwner?.lifecycleScope?.launch(Dispatchers.IO) {
            delay(1000)
            val checkUnzip = withContext(Dispatchers.IO) {
                // Extracts into filesDir/HeyChina_<id> and returns whether it succeeded.
                AppHelper.unzip(File(urlZipFile),
                    File("${context.filesDir}/HeyChina_${getId2()}"),
                    unzipPercentListener,
                    "${context.filesDir.canonicalPath}")
            }
            withContext(Dispatchers.Main) {
                // On failure the archive is kept and isLoadLessonData stays true, so try again
                // goes straight back to unzipping.
                if (!checkUnzip) {
                    showPlaceHolder(true)
                    return@withContext
                }

                // The archive is deleted only after a successful unpack.
                if (File(urlZipFile).exists()) AppHelper.deleteFileByPath(context, urlZipFile)

                // Sync state and version are saved before the listener is told, so a screen that
                // reads them after downloadComplete sees the new values.
                preferenceHelper.setLessonSync(id!!)
                preferenceHelper.setLessonVersion(versionLesson, id!!)

                onDestroy()

                binding.tvPercent.text = "100%"
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.pbProgress.setProgress(100, true)
                } else {
                    binding.pbProgress.progress = 100
                }

                // This suspends on the main dispatcher without blocking it and keeps 100% on
                // screen for a second before handing off.
                delay(1000)
                unitListener?.downloadComplete()
            }
        }
    }

    /**
     * true shows the generic loading-error image and text; false shows the no-connection pair. The
     * try-again button is made visible in both cases.
     */
    fun showPlaceHolder(isError: Boolean) {
        WidgetHelper.toVisible(binding.tvErrorTitle)
        WidgetHelper.toVisible(binding.ivError)
        WidgetHelper.toVisible(binding.tvErrorContent)
        WidgetHelper.toVisible(binding.btnTryAgain)
        binding.ivError.setImageResource(if (isError) R.drawable.img_character_error else R.drawable.img_character_no_connect)
        binding.tvErrorTitle.text = context.getString(R.string.whoops)
        binding.tvErrorContent.text =
            context.getString(if (isError) R.string.loadingError else R.string.no_connect)
    }

    // Position of the lesson among the lessons that are not tests
    internal fun checkPosition(
        lessonList: List<ResponseLessonList.Lesson>?,
        id: String?,
    ): Int {
        // A null list, or an id that is not found, gives 0, the same as the first lesson. For
        // example, with types [lesson, test, lesson], the third lesson's id gives 1.
        if (lessonList == null) return 0
        val sameList = lessonList.filter { it.type != "test" }
        val max = sameList.size
        for (i in 0 until max) {
            if (sameList[i].id == id) return i
        }
        return 0
    }

    fun onDestroy() {
        // Acts only on an open instance; the listener is removed before close so no callbacks
        // reach this view afterwards.
        if (fetch?.isClosed == false) {
            fetch?.let {
                fetch?.removeListener(fetchListener)
                fetch?.close()
            }
        }
    }
}
