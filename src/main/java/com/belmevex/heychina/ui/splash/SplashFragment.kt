/*
 * Runs the splash screen. It checks the network, fetches a content version, then either reuses
 * cached lessons or downloads new ones. It then downloads and unzips an icon archive, resolves a
 * country code, loads sale-off data and stores the server time. Calls chain through callbacks:
 * startAnimation requests the version, and the version observer sets isDoneLoadVersion, whose
 * setter starts the country lookup. The lessons observer calls downloadIcon, and the Fetch
 * listener calls unzipIconFile. Separately, detectMoveScreen polls four shared done flags and
 * navigates to home or onboarding once all are true, unless isPause is set.
 */
package com.belmevex.heychina.ui.splash

import com.belmevex.heychina.BuildConfig
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.model.entity_local_db.LessonDBLocal
import com.belmevex.heychina.databinding.FragmentSplashBinding
import com.belmevex.heychina.ui.viewmodels.LessonViewModel
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.ui.viewmodels.ProductViewModel
import com.belmevex.heychina.ui.viewmodels.VersionViewModel
import com.belmevex.heychina.utils.helper.AppHelper.convertDpToPixel
import com.belmevex.heychina.utils.helper.AppHelper.convertLongToDate
import com.belmevex.heychina.utils.helper.AppHelper.deleteFileByPath
import com.belmevex.heychina.utils.helper.AppHelper.getDeviceId
import com.belmevex.heychina.utils.helper.AppHelper.getLatestData
import com.belmevex.heychina.utils.helper.AppHelper.readFileFromAssets
import com.belmevex.heychina.utils.helper.AppHelper.toJson
import com.belmevex.heychina.utils.helper.AppHelper.unzipFile
import com.belmevex.heychina.utils.helper.CoroutineHelper.TYPE
import com.belmevex.heychina.utils.helper.GlobalHelper
import com.belmevex.heychina.utils.helper.NetworkHelper
import com.belmevex.heychina.utils.helper.OkHttpHelper
import com.belmevex.heychina.utils.helper.WidgetHelper.getDimensionsScreen
import com.belmevex.heychina.utils.helper.WidgetHelper.navigateView
import com.belmevex.heychina.utils.helper.WidgetHelper.shortToast
import com.belmevex.heychina.utils.helper.WidgetHelper.showToastError
import com.belmevex.heychina.utils.helper.WidgetHelper.toGone
import com.belmevex.heychina.utils.helper.WidgetHelper.toVisible
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.DownloadBlock
import com.belmevex.heychina.ui.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Calendar
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.droidsonroids.gif.GifDrawable

/**
 * BaseFragment is named in the annotation, so the class extends the Hilt-generated
 * Hilt_SplashFragment, which performs injection before delegating to BaseFragment.
 */
@AndroidEntryPoint(BaseFragment::class)
class SplashFragment :
    Hilt_SplashFragment<FragmentSplashBinding>() {

    companion object {
        private val TAG = "SplashFragment"

        fun getTAG(): String {
            return TAG
        }
    }


    /**
     * Set in onPause and cleared in onResume. While true, startToHome and startOnBoarding return
     * without navigating. The polling loop retries every 500 ms, so a navigation skipped while
     * paused is retried after resume, but the one-shot calls from getTimeServer options 1 and 2
     * are not.
     */
    var isPause: Boolean = false

    /**
     * Each view model is scoped to this fragment through viewModels(), so it survives view
     * recreation but not removal of the fragment.
     */
    private val versionViewModel: VersionViewModel by viewModels()
    private val lessonViewModel: LessonViewModel by viewModels()
    private val localViewModel: LocalDbViewModel by viewModels()
    private val productViewModel: ProductViewModel by viewModels()

    /**
     * Holds the local path of the downloaded archive. onCompleted sets it from the Fetch download
     * just before calling unzipIconFile, which passes it to unzipFile as the source.
     */
    internal var urlZipFileIcon = ""
    private var urlDownLoadIcon = ""
    private var fetchIcon: Fetch? = null
    /**
     * Assigned in downloadIcon before the request is enqueued. onProgress and onQueued compare its
     * id with the download that triggered the callback.
     */
    private lateinit var requestIcon: Request

    /**
     * Decoded on first access only, which happens on the main thread in getTimeServer option 0.
     * Later uses reuse the same drawable.
     */
    internal val imageGifEnd: GifDrawable by lazy {
        GifDrawable(resources, R.drawable.img_splash_final)
    }
    /**
     * Records the server version only when it is higher than sharedPref.versionUnit. For example,
     * a stored value of 3 and a server value of 5 leave it at 5.
     */
    internal var newVersionUnit = 0
    internal var isDoneLoadLesson = false
    internal var isDoneLoadIcon = false
    /**
     * Every assignment, including a repeat of true, launches getCountryCode in the view lifecycle
     * scope. Both branches of the version success handler assign it, so the country lookup always
     * follows a successful, non-null version response.
     */
    private var isDoneLoadVersion: Boolean = false
        set(value) {
            field = value
            viewLifecycleOwner.lifecycleScope.launch {
                getCountryCode()
            }
        }
    internal var isDoneLoadCountryCode = false
    private var isDoneGetTimeServer = false

    /**
     * Attached to the Fetch instance in downloadIcon and detached in callInOnDestroy. Only the
     * queue, progress, completion and error events do anything.
     */
    private val fetchListener: FetchListener = object : FetchListener {
        override fun onAdded(download: Download) {}

        override fun onCompleted(download: Download) {
            // viewLifecycleOwner throws when the fragment has no view, so the view and isAdded
            // checks must come before it is read.
            if (view != null && isAdded) {
                viewLifecycleOwner.lifecycleScope.launch {
                    urlZipFileIcon = download.file
                    unzipIconFile()
                }
            }
        }

        override fun onError(download: Download, error: Error, throwable: Throwable?) {
            // After the toast, option 2 refreshes the stored time and, after one second, goes
            // straight to home. This path does not wait for the polling flags.
            requireContext().showToastError("Lỗi tải icon")
            getTimeServer(2)
        }

        override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
            if (requestIcon.id == download.id && !isSafe) return

            // Copies Fetch's percentage into both the bar and the label. For example, a progress
            // of 42 shows "42% (" followed by the downloading text and ")".
            binding.linearProgress.setProgress(download.progress)
            binding.tvProgressDownloadIcon.setText("${download.progress}% (${getString(R.string.downloading_data)})")
        }

        override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
            // Shows the progress views reset to 0% once the icon request enters the queue.
            if (requestIcon.id == download.id) showUpdateIconView(getString(R.string.downloading_data))
        }

        override fun onWaitingNetwork(download: Download) {}
        override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {}
        override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {}
        override fun onRemoved(download: Download) {}
        override fun onCancelled(download: Download) {}
        override fun onDeleted(download: Download) {}
        override fun onResumed(download: Download) {}
        override fun onPaused(download: Download) {}
    }

    /**
     * Built with this fragment and passed to unzipFile, which reports extraction progress to it.
     */
    internal val unzipPercentListener = SplashFragmentUnzipPercentListener(this)

    override fun onSetupView() {
        // Later calls return immediately, so the animation, polling loop and observers are each
        // set up only once per fragment instance.
        if (hasInitializedRootView) return

        hasInitializedRootView = true
        startAnimation()
        subscriberObserver()
    }

    private fun startToHome() {

        if (isPause) return

        navigateView(SplashFragmentDirections.actionSplashFragmentToHomeFragment())
    }

    private fun detectMoveScreen() {
        // Runs on the IO dispatcher in the view lifecycle scope. It checks the four flags every
        // 500 ms and switches to Main only to navigate: premium users go home, others go to
        // onboarding. The loop does not exit after navigating; it stops when the view scope is
        // cancelled.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            while (isActive) {
                if (isDoneLoadIcon && isDoneLoadLesson && isDoneLoadCountryCode && isDoneGetTimeServer) {
                    withContext(Dispatchers.Main) {
                        if (sharedPref.isPremium) startToHome()
                        else startOnBoarding()
                    }
                }
                delay(500)
            }
        }
    }

    private fun loadSaleOff() {

        try {
            // Returns early when isSafe is false. The try block only covers the setup of the
            // coroutine, not work done inside it later.
            if (!isSafe) return
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                productViewModel.getStateAdsInHouse(
                    sharedPref.countryCode,
                    sharedPref.languageApp
                )
                // The callback stores the ads and the sale, and marks the wait done on success or
                // error, so a failed ads call does not block the splash.
                productViewModel.statGetAdsInHouse.getLatestData(
                    viewLifecycleOwner,
                    TYPE.STARTED,
                    SplashFragmentLoadSaleOffCallback(this@SplashFragment)
                )
            }
        } catch (_: Exception) {

        }
    }

    internal fun startOnBoarding() {

        if (isPause) return

        // Any exception from navigation is swallowed, so a failed attempt leaves the splash in
        // place and the polling loop can call this again.
        try {
            navigateView(SplashFragmentDirections.actionSplashFragmentToOnBoardingFragment())
        } catch (e: Exception) {

        }
    }

    private fun getCountryCode() {
        // A non-null result with a non-empty code is stored in lowercase, for example "VN" becomes
        // "vn". A non-null result with an empty code keeps the previously stored value. A null
        // result falls back to the device locale's country, which is stored as returned. In every
        // path that does not return early on isSafe, loadSaleOff runs next.
        OkHttpHelper.getCountryCode {
            if (it != null) {
                if (!it.countryCode.isNullOrEmpty()) {
                    sharedPref.countryCode = it.countryCode.lowercase()
                }
            } else {
                // API 24 and above expose a locale list, so the first entry is used. Older
                // versions only have the single locale field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (!isSafe) return@getCountryCode
                    sharedPref.countryCode =
                        requireActivity().resources.configuration.locales[0].country
                } else {
                    if (!isSafe) return@getCountryCode
                    sharedPref.countryCode = requireActivity().resources.configuration.locale.country
                }
            }
            loadSaleOff()
        }
    }

    private fun startAnimation() {
        // The polling loop starts before the connectivity check, so it is running in all three
        // branches.
        detectMoveScreen()
        if (!isAdded) {
            return
        }

        // When online, preferences are prepared and the version is requested. Offline premium
        // users go straight home. Offline users without premium only see a toast, and no request
        // is made.
        if (NetworkHelper.isInternetConnected(requireContext())) {
            detectDataSharedPref()
            versionViewModel.getVersionDb(
                sharedPref.languageApp
            )
        } else if (sharedPref.isPremium) {
            startToHome()
        } else {
            requireActivity().shortToast(getString(R.string.no_internet))
        }
    }

    private fun subscriberObserver() {

        versionViewModel.stateGetVersionDb.getLatestData(
            viewLifecycleOwner,
            TYPE.RESUMED
        ) {
            when (it) {
                is ResourceApp.Loading -> {
                    binding.lyUpdate.toGone()
                    binding.circleLoading.toVisible()
                }

                is ResourceApp.Success -> {
                    binding.circleLoading.toGone()
                    if (it.data != null) {
                        val version = it.data.version
                        // Compares the server version with the stored one. A higher server
                        // version, for example 4 against 3, fetches the lessons again. An equal or
                        // lower version first asks whether a cached row with the key "KEY_LESSON_"
                        // plus the app language exists.
                        if (version > sharedPref.versionUnit) {
                            isDoneLoadVersion = true
                            newVersionUnit = version
                            lessonViewModel.getLessons(
                                sharedPref.languageApp
                            )
                        } else {
                            isDoneLoadVersion = true
                            localViewModel.checkExists("KEY_LESSON_" + sharedPref.languageApp)
                            // Observed with the fragment itself as the lifecycle owner. True means
                            // the cached lessons are usable, so the lesson flag is set and the
                            // existing archive is unzipped. False falls back to fetching the
                            // lessons.
                            localViewModel.sharedFlowLessonDbExists.getLatestData(
                                this,
                                TYPE.CREATED
                            ) {
                                if (it) {
                                    isDoneLoadLesson = true
                                    unzipIconFile()
                                } else {
                                    lessonViewModel.getLessons(
                                        sharedPref.languageApp
                                    )
                                }
                            }
                        }
                    } else {
                        binding.lyUpdate.toVisible()
                    }
                }

                is ResourceApp.Error -> {
                    binding.lyUpdate.toVisible()
                    binding.circleLoading.toGone()
                    // Each error replaces the reload listener, so a tap re-requests the version
                    // for the current language.
                    binding.btnReload.setOnClickListener {
                        versionViewModel.getVersionDb(
                            sharedPref.languageApp
                        )
                    }
                }

                is ResourceApp.Empty -> {}
                else -> {}
            }
        }

        lessonViewModel.stateGetLessons.getLatestData(
            viewLifecycleOwner,
            TYPE.RESUMED
        ) {
            when (it) {
                is ResourceApp.Loading -> {
                    binding.lyUpdate.toGone()
                    binding.circleLoading.toVisible()
                }

                is ResourceApp.Success -> {
                    binding.circleLoading.toGone()
                    // The first two lessons supply the alphabet and hello key ids. Fewer than two
                    // lessons, or null data, shows the update layout instead.
                    if (it.data != null && it.data.lessons.size >= 2) {
                        var idKey1 = it.data.lessons[0].keyId
                        var idKey2 = it.data.lessons[1].keyId

                        // A null keyId falls back to a fixed constant, so both global keys are
                        // always non-null after this block.
                        if (idKey1 == null) {
                            idKey1 = "3499c92bca916fcda5a9eadfd97e2b6a"
                        }

                        if (idKey2 == null) {
                            idKey2 = "6ed095a782907fbdfe2f556d65a4dbd3"
                        }

                        GlobalHelper.Constant.KEY_ID_ALPHABET = idKey1
                        GlobalHelper.Constant.KEY_ID_HELLO = idKey2

                        // Joined with "#" so detectDataSharedPref can split it on a later launch.
                        // For example, "a#b" splits into "a" at index 0 and "b" at index 1.
                        sharedPref.keyIdAlphabetAndHello = GlobalHelper.Constant.KEY_ID_ALPHABET + "#" + GlobalHelper.Constant.KEY_ID_HELLO

                        // Cached under the same key that checkExists queries, so a later launch
                        // with an unchanged version can skip the lesson request.
                        localViewModel.insertData(
                            LessonDBLocal(
                                type = "KEY_LESSON_" + sharedPref.languageApp,
                                data = toJson(it.data.lessons)
                            )
                        )

                        // Set before the icon work starts, so only the icon flag still blocks
                        // navigation from the lesson side.
                        isDoneLoadLesson = true

                        // Removes any archive left in filesDir before a new download is written to
                        // the same location.
                        if (File(requireActivity().filesDir, "icon_all.zip").exists()) {
                            deleteFileByPath(requireActivity(), "icon_all.zip")
                        }

                        if (File(requireActivity().filesDir, "icon").exists()) {
                            deleteFileByPath(requireActivity(), "icon.zip")
                        }

                        // Uses the icon URL from the response when present, otherwise the fallback
                        // produced by BuildConfig.serverUrl.
                        downloadIcon(
                            it.data.icon ?: BuildConfig.serverUrl("https://files.example/uploads/icon_all.zip", "uploads/icon_all.zip")
                        )
                    } else {
                        binding.lyUpdate.toVisible()
                    }
                }

                is ResourceApp.Error -> {
                    binding.lyUpdate.toVisible()
                    binding.circleLoading.toGone()
                    binding.btnReload.setOnClickListener {
                        lessonViewModel.getLessons(
                            sharedPref.languageApp
                        )
                    }
                }

                is ResourceApp.Empty -> {}
                else -> {}
            }
        }
    }

    private fun downloadIcon(url: String) {
        binding.circleLoading.toGone()
        binding.tvProgressDownloadIcon.text = ""
        showUpdateIconView(getString(R.string.downloading_data))
        urlDownLoadIcon = url
        // An open Fetch instance is reused, and a new one with a limit of three concurrent
        // downloads is built only when none exists or the old one was closed. The listener is
        // added only when building a new instance, so it is never registered twice.
        if (fetchIcon == null || fetchIcon!!.isClosed) {
            val fetchConfiguration: FetchConfiguration = FetchConfiguration.Builder(requireContext())
                .setDownloadConcurrentLimit(3)
                .build()

            fetchIcon = Fetch.getInstance(fetchConfiguration)
            fetchIcon!!.addListener(fetchListener)
        }

        //    Add download
        val file = urlDownLoadIcon.substring(urlDownLoadIcon.lastIndexOf("/") + 1)
        val filePath =
            requireActivity().filesDir.toString() + "/" + file

        requestIcon = Request(urlDownLoadIcon, filePath)
        requestIcon.priority = Priority.HIGH
        requestIcon.networkType = NetworkType.ALL
        // The success callback hides the update layout. No error callback is given, so failures
        // are reported through the listener's onError.
        fetchIcon!!.enqueue(requestIcon, null, {
            binding.lyUpdate.toGone()
        })
    }

    internal fun unzipIconFile() {
        // Shows the progress views at 0% with the decompressing text before extraction starts.
        showUpdateIconView(getString(R.string.decompressing_data))
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            if (!isAdded) {
                return@launch
            }
            val checkUnzip = withContext(Dispatchers.IO) {
                // unzipFile returns whether extraction succeeded and extracts into filesDir. The
                // UI is then updated on Main: success calls finishIconUnzip, failure shows the
                // update layout.
                unzipFile(urlZipFileIcon, requireActivity().filesDir.toString(), unzipPercentListener)
            }
            withContext(Dispatchers.Main) {
                if (checkUnzip) {
                    finishIconUnzip(checkUnzip)
                } else {
                    binding.lyUpdate.toVisible()
                }
            }
        }
    }

    private fun showUpdateIconView(msg: String) {
        if (view != null) {
            // UI changes are posted to Main through the view lifecycle scope, so this can be
            // called from any thread. It does nothing once the view is gone.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                binding.linearProgress.toVisible()
                binding.tvProgressDownloadIcon.toVisible()
                binding.tvProgressDownloadIcon.setText("0%" + " (${msg})")
            }
        }
    }

    private fun detectDataSharedPref() {
        if (activity == null) {
            return
        }

//    1. Check device id
        if (sharedPref.deviceId.isEmpty()) {
            sharedPref.deviceId = getDeviceId(requireContext())
        }

//    2. Check LessonPracticeItemWidth
        if (sharedPref.lessonPracticeItemWidth == 0) {
            val width =
                requireActivity().getDimensionsScreen()["width"]?.toFloat()
                    ?.let {
                        (it - requireContext().convertDpToPixel(32F)) / 3
                    }
            if (width != null && width > 0)
                sharedPref.lessonPracticeItemWidth = width.roundToInt()
        }

//    3. Check Tips
        sharedPref.tips =
            requireContext().readFileFromAssets(
                "tips.json"
            )

//    4. Check Key Id
        try {
            // If the stored value has no "#", index 1 throws. In that case the alphabet key has
            // already been assigned from the whole string, and the hello key keeps its previous
            // value.
            GlobalHelper.Constant.KEY_ID_ALPHABET =
                sharedPref.keyIdAlphabetAndHello.split("#")[0]
            GlobalHelper.Constant.KEY_ID_HELLO =
                sharedPref.keyIdAlphabetAndHello.split("#")[1]
        } catch (_: Exception) {

        }

//    Save time server
        getTimeServer(0)
    }

    internal fun getTimeServer(option: Int) {
        OkHttpHelper.getTimeServer {
            if (it != null) {
                // Server milliseconds, or the device clock when the server gives nothing, are
                // stored as whole seconds. They are multiplied back by 1000 for formatting, so the
                // sub-second part is dropped.
                sharedPref.timeServer = (it) / 1000
            } else {
                sharedPref.timeServer = (Calendar.getInstance().timeInMillis) / 1000
            }

            sharedPref.day =
                convertLongToDate(sharedPref.timeServer * 1000, "dd/MM/yyyy")

            // The "E" pattern yields the short day-of-week name in the default locale.
            sharedPref.dayOfWeek =
                convertLongToDate(sharedPref.timeServer * 1000, "E")

            // Runs on the main looper one second after the time is stored. Option 0 swaps in the
            // final GIF and sets the flag, option 1 opens onboarding, and option 2 opens home.
            Handler(Looper.getMainLooper()).postDelayed({
                when (option) {
                    0 -> {
                        try {
                            binding.imgSplash.setImageDrawable(imageGifEnd)
                            // Inside the try, so if binding is no longer available the error is
                            // swallowed and the flag stays false.
                            isDoneGetTimeServer = true
                        } catch (_: Exception) {

                        }
                    }

                    1 -> {
                        startOnBoarding()
                    }

                    2 -> {
                        startToHome()
                    }
                }
            }, 1000)
        }
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentSplashBinding =
        SplashFragmentBindingInflater

    override fun onViewRender(_binding: ViewBinding) {

    }

    override fun callInOnDestroy() {
        super.callInOnDestroy()
        // Detaches the listener and closes Fetch so no download callback reaches a destroyed
        // fragment. A later downloadIcon call sees the instance is closed and builds a new one.
        fetchIcon?.let {
            if (!it.isClosed) {
                it.removeListener(fetchListener)
                it.close()
            }
        }
    }

    override fun onResume() {
        // Cleared before super.onResume so the pause guard is already off when the fragment
        // resumes.
        isPause = false
        super.onResume()
    }

    override fun onPause() {
        // Set before super.onPause so navigation attempts during the pause transition are already
        // blocked.
        isPause = true
        super.onPause()
    }
}
