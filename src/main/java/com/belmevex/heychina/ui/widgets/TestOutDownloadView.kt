/*
 * Shows a full-screen progress view that fetches a test set, downloads its lesson zip files one at
 * a time and unzips each into app storage, then reports completion through TestOutListener.
 * Control runs downloadData, then downloadLessonData, then downLoadData. From there Fetch's
 * onCompleted calls unzipDataFile, which advances posDownload and calls downLoadData again until
 * every URL is handled. The fields urlList, posDownload and progressDidComplete are shared by the
 * Fetch callbacks and the unzip callback to compute one combined percentage. Any failure shows the
 * error placeholder, whose retry button resumes at the stage reached. onDestroy must run before
 * leaving so the Fetch instance is closed and the unzip job stopped.
 */
package com.belmevex.heychina.ui.widgets

import com.belmevex.heychina.BuildConfig
import android.content.Context
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.PostBodyTests
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.model.entity_local_db.LessonDBLocal
import com.belmevex.heychina.data.response_api.ResponseTests
import com.belmevex.heychina.databinding.ViewTestOutDownloadBinding
import com.belmevex.heychina.ui.viewmodels.TestsViewModel
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.TestOutListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.AppHelper.getLatestData
import com.belmevex.heychina.utils.helper.CoroutineHelper
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.NetworkHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper.toGone
import com.belmevex.heychina.utils.helper.WidgetHelper.toVisible
import com.tonyodev.fetch2.AbstractFetchListener
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.Request
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Build it with the five-argument constructor: testOutListener, testsViewModel, lifecycleOwner and
 * onDoneDownloadLesson are lateinit and only assigned there, and the click handlers and download
 * paths read them.
 */
class TestOutDownloadView(context: Context) : ConstraintLayout(context) {
    private val binding: ViewTestOutDownloadBinding =
        ViewTestOutDownloadBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var testsViewModel: TestsViewModel
    private lateinit var lifecycleOwner: LifecycleOwner

    private lateinit var testObject: ResponseTests
    lateinit var ids: List<String>
    lateinit var keyIds: List<String>

    private val preferenceHelper by lazy { SharedPreferenceHelper(context) }

    init {
        // Pushes the back button below the status bar only when a positive height has been stored;
        // otherwise the layout margin stays as inflated.
        if (preferenceHelper.statusBarHeight > 0) {
            (binding.btnBack.layoutParams as LayoutParams).setMargins(
                0,
                preferenceHelper.statusBarHeight,
                0,
                0
            )
        }

        binding.apply {
            btnBack.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        testOutListener.back()
                    }
                }, 0.96f)
            }

            // The bar background, progress drawable and spinner tint each pick a night or day
            // resource from the same preference flag.
            layoutPb.background = DrawableHelper.rectangle(
                context,
                if (preferenceHelper.isNightMode) R.color.colorText_Night else R.color.colorGray_5,
                1f,
                5f
            )

            pbProgress.progressDrawable = ContextCompat.getDrawable(
                context,
                if (preferenceHelper.isNightMode) R.drawable.custom_progress_bar_yellow
                else R.drawable.curved_progress_bar_green
            )

            pbLoading.indeterminateDrawable.setColorFilter(
                ContextCompat.getColor(
                    context,
                    if (preferenceHelper.isNightMode) R.color.colorAccent
                    else R.color.colorText_Green
                ),
                PorterDuff.Mode.SRC_ATOP
            )

            // Retry hides the error widgets first, then re-enters the flow at the furthest stage
            // reached, so tests already fetched are not requested again.
            btnTryAgain.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        tvErrorTitle.toGone()
                        ivError.toGone()
                        tvErrorContent.toGone()
                        btnTryAgain.toGone()

                        // Non-premium users who are offline get the no-connection placeholder
                        // straight away; premium users go on even without a network.
                        if (!preferenceHelper.isPremium && NetworkHelper.isInternetConnected(context).not()) {
                            showPlaceHolder(false)
                            return
                        }

                        // isHasData is only read here; when it is true, retry finishes at once
                        // without downloading.
                        if (isHasData) {
                            onDestroy()
                            testOutListener.downloadComplete()
                            return
                        }

                        // isLoadLesson becomes true once the tests response has arrived, so retry
                        // then goes straight to the zip downloads with the stored testObject.
                        if (!isLoadLesson) {
                            downloadData()
                        } else {
                            downloadLessonData()
                        }
                    }
                }, 0.96f)
            }
        }
    }

    private val fetchListener = object : AbstractFetchListener() {
        override fun onProgress(
            download: Download,
            etaInMilliSeconds: Long,
            downloadedBytesPerSecond: Long
        ) {
            super.onProgress(download, etaInMilliSeconds, downloadedBytesPerSecond)
            // Downloading a file fills the first half of that file's share of the bar
            val percentSmooth = progressDidComplete + download.progress / (urlList!!.size * 2)
            binding.apply {
                tvPercent.text = "${percentSmooth}%"
                pbProgress.progress = percentSmooth
            }
        }

        override fun onError(
            download: Download,
            error: Error,
            throwable: Throwable?
        ) {
            super.onError(download, error, throwable)

            binding.viewLoading.toGone()
            // showPlaceHolder(true) means the error image; when the device is offline it gets
            // false and shows the no-connection message instead.
            showPlaceHolder(NetworkHelper.isInternetConnected(context))
        }

        override fun onCompleted(download: Download) {
            super.onCompleted(download)

            // A finished download goes straight to extraction; the next file is only requested
            // after the unzip succeeds, so files are handled one after another.
            unzipDataFile(download.file)
        }
    }

    /**
     * Unzip progress is applied through launchWhenResumed, so updates wait while the owner is not
     * resumed.
     */
    private val unzipPercentListener: IntCallback = object : IntCallback {
        override fun execute(percent: Int) {
            (lifecycleOwner).lifecycleScope.launchWhenResumed {
                // Extraction fills the second half of the file's share: with 2 files, file 2 at
                // 40% unzipped gives 50 + 25 + 10 = 85, and 100% unzipped of the last file gives
                // 100.
                val percentSmooth =
                    progressDidComplete + 50 / (urlList!!.size) + percent / (urlList!!.size * 2)
                binding.pbProgress.progress = percentSmooth
                binding.tvPercent.text = "${percentSmooth}%"
            }
        }
    }

    /**
     * urlList stays null until downloadLessonData sets it, and posDownload is the index of the
     * file now being downloaded or unzipped.
     */
    private var urlList: List<String>? = null
    private var posDownload = 0

    var id: String? = null
    /**
     * progressDidComplete is the percent already covered by earlier files, recomputed in
     * downLoadData before each request.
     */
    private var progressDidComplete = 0
    private var isLoadLesson = false
    var isHasData = false
    private var fetch: Fetch? = null
    private var unzipJob: Job? = null

    private lateinit var onDoneDownloadLesson: (LessonDBLocal) -> Unit

    private lateinit var testOutListener: TestOutListener

    constructor(
        context: Context,
        testOutListener: TestOutListener,
        testsViewModel: TestsViewModel,
        lifecycleOwner: LifecycleOwner,
        onDoneDownloadLesson: (LessonDBLocal) -> Unit
    ) : this(context) {
        this.testOutListener = testOutListener
        this.onDoneDownloadLesson = onDoneDownloadLesson
        this.testsViewModel = testsViewModel
        this.lifecycleOwner = lifecycleOwner
    }

    /**
     * Requires id and ids; if either is empty, only the error placeholder is shown and nothing is
     * requested.
     */
    fun downloadData() {
        if (id.isNullOrEmpty() || ids.isEmpty()) {
            showPlaceHolder(true)
            return
        }

        binding.viewLoading.toVisible()
        binding.tvUpdate.text = context.getString(R.string.updating_data)
        binding.pbLoading.toVisible()
        binding.layoutPb.toGone()
        binding.tvPercent.toGone()

        // Without the view model or ids the spinner stays visible and no request is made.
        if (!this::testsViewModel.isInitialized || !this::ids.isInitialized) {
            return
        }

        testsViewModel.getStateGetTests(PostBodyTests(ids))
        // The latest state from stateGetTests goes to this callback; only Success and Error are
        // handled, so other states leave the spinner showing.
        testsViewModel.stateGetTests.getLatestData(lifecycleOwner, CoroutineHelper.TYPE.STARTED) {
            if (it is ResourceApp.Success) {
                binding.viewLoading.toGone()
                val data = it.data

                if (data == null) {
                    binding.viewLoading.toGone()
                    showPlaceHolder(NetworkHelper.isInternetConnected(context))
                    return@getLatestData
                }

                // Only keys whose zip is not yet in filesDir become download URLs, so files
                // already present are skipped.
                val checkToDownload = keyIds.filter {
                    !File("${context.filesDir}/$it.zip").exists()
                }.map {
                    BuildConfig.serverUrl("https://lessons.example/uploads/$it.zip", "uploads/$it.zip")
                }
                data.linkData = checkToDownload
                testObject = data
                isLoadLesson = true

                // The raw response is saved as JSON under the type HeyChina_$id before any zip is
                // fetched, so the lesson record exists even if a download later fails.
                onDoneDownloadLesson.invoke(
                    LessonDBLocal(
                        type = "HeyChina_$id",
                        data = AppHelper.toJson(data)
                    )
                )
                downloadLessonData()
            } else if (it is ResourceApp.Error) {
                binding.viewLoading.toGone()
                showPlaceHolder(NetworkHelper.isInternetConnected(context))
            }
        }

    }

    internal fun downloadLessonData() {
        // A new Fetch is built when there is none or the last one was closed by onDestroy, and the
        // listener is attached only to that new instance, so callbacks are not doubled.
        if (fetch == null || (fetch != null && fetch!!.isClosed)) {
            val fetchConfiguration = FetchConfiguration.Builder(context)
                .setDownloadConcurrentLimit(3)
                .build()

            fetch = Fetch.getInstance(fetchConfiguration)
            fetch?.addListener(fetchListener)
        }

        binding.viewLoading.toVisible()
        binding.tvUpdate.text = context.getString(R.string.updating_data)
        binding.pbLoading.toGone()
        binding.layoutPb.toVisible()
        binding.pbProgress.progress = 0
        binding.tvPercent.toVisible()
        binding.tvPercent.text = "0%"

        val zipFileList = testObject.linkData
        // With no links there is nothing to download, so the lesson is marked synced and the view
        // finishes at 100%.
        if (zipFileList.isNullOrEmpty()) {
            binding.pbProgress.progress = 100
            binding.tvPercent.text = "100%"
            preferenceHelper.setLessonSync(id!!)

            onDestroy()
            testOutListener.downloadComplete()
            return
        }

        // The file name is the text after the last slash, e.g. a/b/lesson1.zip gives lesson1.zip;
        // an existing file at that path is deleted so the download writes a fresh one.
        zipFileList.forEach { url ->
            val fileName: String =
                url.substring(url.lastIndexOf("/") + 1)
            val outputFilePath = "${context.filesDir}/$fileName"

            if (File(outputFilePath).exists()) {
                AppHelper.deleteFileByPath(context, outputFilePath)
            }
        }

        urlList = zipFileList
        posDownload = 0
        downLoadData()
    }

    /**
     * Downloads the file at posDownload; when posDownload equals the list size, every file has
     * been unzipped, so the lesson is marked synced and completion is reported.
     */
    internal fun downLoadData() {
        if (posDownload == urlList!!.size) {
            binding.pbProgress.progress = 100
            binding.tvPercent.text = "100%"
            preferenceHelper.setLessonSync(id!!)
            onDestroy()
            testOutListener.downloadComplete()
            return
        }


        val url = urlList!![posDownload]
        val fileName: String =
            url.substring(url.lastIndexOf("/") + 1)
        val outputFilePath = "${context.filesDir}/$fileName"

        // With 4 files and posDownload 3 this is 100 * 3 / 4 = 75; the multiplication comes first
        // so integer division does not drop the share to zero.
        progressDidComplete = 100 * posDownload / urlList!!.size

        val request = Request(url, outputFilePath)
        // Only the enqueue failure callback changes the UI; the success callback just logs, and
        // progress comes later through fetchListener.
        fetch!!.enqueue(request, {
            Log.d("log_test", "request data enqueue: $url")
        }, {
            binding.viewLoading.toGone()
            showPlaceHolder(NetworkHelper.isInternetConnected(context))
        })
    }

    private fun unzipDataFile(urlZipFile: String) {
        // The job is kept in unzipJob so onDestroy can cancel it; it also runs in lifecycleScope,
        // so it ends with the owner.
        unzipJob = (lifecycleOwner).lifecycleScope.launch(Dispatchers.IO) {
            delay(1000)
            val checkUnzip = withContext(Dispatchers.IO) {
                // Every zip is extracted into the same HeyChina_$id folder in filesDir, and
                // unzipPercentListener receives its percent updates.
                AppHelper.unzip(
                    File(urlZipFile),
                    File("${context.filesDir}/HeyChina_$id"),
                    unzipPercentListener, context.filesDir.canonicalPath
                )
            }

            // UI changes and the next download step run on the main thread after the background
            // extraction returns.
            withContext(Dispatchers.Main) {
                if (checkUnzip) {
                    // After a successful unzip the zip is removed and posDownload moves on; on
                    // failure the index stays put, so retry restarts from the first URL through
                    // downloadLessonData.
                    if (File(urlZipFile).exists()) {
                        AppHelper.deleteFileByPath(context, urlZipFile)
                    }
                    posDownload++
                    downLoadData()
                } else {
                    binding.viewLoading.toGone()
                    showPlaceHolder(true)
                }
            }
        }
    }

    /**
     * true shows the error image and loading-error text; false shows the no-connection image and
     * message; both show the retry button.
     */
    fun showPlaceHolder(isError: Boolean) {
        binding.apply {
            tvErrorTitle.toVisible()
            ivError.toVisible()
            tvErrorContent.toVisible()
            btnTryAgain.toVisible()

            ivError.setImageResource(
                if (isError) R.drawable.img_character_error
                else R.drawable.img_character_no_connect
            )
            tvErrorTitle.text = context.getString(R.string.whoops)
            tvErrorContent.text = context.getString(
                if (isError) R.string.loadingError else R.string.no_connect
            )
        }
    }

    /**
     * Shows the indeterminate spinner for one second, then tears down and reports completion
     * without downloading anything.
     */
    fun delayLoading() {
        binding.viewLoading.toVisible()
        binding.tvUpdate.text = context.getString(R.string.updating_data)
        binding.pbLoading.toVisible()
        binding.layoutPb.toGone()
        binding.tvPercent.toGone()

        Handler(Looper.getMainLooper()).postDelayed(
            {
                binding.viewLoading.toGone()
                onDestroy()
                testOutListener.downloadComplete()
            },
            1000
        )
    }

    /**
     * Cancels any running unzip, then detaches the listener and closes Fetch; the isClosed check
     * makes a second call do nothing, and a later download builds a new Fetch.
     */
    fun onDestroy() {
        unzipJob?.cancel()

        if (fetch != null && !fetch!!.isClosed) {
            fetch?.removeListener(fetchListener)
            fetch?.close()
        }
    }
}
