/*
 * Splash screen that drives startup through SplashCallback tasks, each identified by an integer
 * code. initialize posts code 7, downloadIcon reports progress to code 4, fetchLocation sends its
 * response to code 5, and checkServerTime sends its response to code 6. refreshLessonCache feeds
 * lessons to a LessonsCollector. navigateNextScreen chooses between language selection and the
 * main screen. isPaused follows onPause and onResume, and it stops navigation from starting a
 * screen while paused.
 */
package com.belmevex.heychina.presentation.activity

import D0.MessageAction

import F0.FunctionObserver

import G2.SplashBinding

import J2.BaseSplashActivity
import J2.IconDownloadStartAction
import J2.LessonsCollector
import J2.SplashCallback

import U8.DispatcherHolder

import android.content.Intent

import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData

import com.belmevex.heychina.R
import com.belmevex.heychina.presentation.viewmodels.AdsInHouseViewModel
import com.belmevex.heychina.presentation.viewmodels.DatabaseViewModel
import com.belmevex.heychina.presentation.viewmodels.LessonViewModel
import com.belmevex.heychina.presentation.viewmodels.VersionViewModel
import com.google.firebase.perf.network.FirebasePerfOkHttpClient

import k3.AppUtils
import k3.LifecycleState
import k3.NetworkClient
import k3.ResponseCallback

import q3.FileDownloader

import r1.LifecycleScopeHelper

class SplashActivity : BaseSplashActivity() {

    var isVersionChecked = false
    var isDataLoaded = false
    var retryCount = 0
    var isLocationFetched = false
    var isIconDownloaded = false
    var isAdsLoaded = false
    var isPaused = false
    /**
     * downloadIcon writes the icon URL into this field, not a language code.
     */
    var languageCode = ""

    companion object {
        const val DEFAULT_STATE = 0
    }

    val versionViewModel: VersionViewModel by viewModels()
    val lessonViewModel: LessonViewModel by viewModels()
    val databaseViewModel: DatabaseViewModel by viewModels()
    val adsInHouseViewModel: AdsInHouseViewModel by viewModels()

    override fun inflateBinding() = SplashBinding.inflate(layoutInflater)

    override fun setupWindow() {
        // Nothing to do here
    }

    override fun initialize() {
        logScreen(null, "SplashScr_Show")
        // Starts the startup sequence by posting SplashCallback code 7.
        post(SplashCallback(this, 7))
    }

    override fun onPause() {
        isPaused = true
        super.onPause()
    }

    override fun onResume() {
        isPaused = false
        super.onResume()
    }

    /**
     * Tải icon về thư mục icon của ứng dụng
     */
    fun downloadIcon(url: String) {
        languageCode = url
        post(IconDownloadStartAction)
        val message = getString(2131951940)
        post(MessageAction(message, 5))
        val progress = MutableLiveData<Int>()
        // The downloader runs on a scope built from the shared dispatcher and pushes progress into
        // the LiveData; files go into an icon folder under filesDir's canonical path.
        FileDownloader(LifecycleScopeHelper.createScope(DispatcherHolder.dispatcher), progress)
            .download(url, filesDir.canonicalPath + "/icon/")
        val onProgress = SplashCallback(this, 4)
        // The observer is bound to this activity's lifecycle, so progress reaches code 4 only
        // while the activity is active.
        progress.observe(this, FunctionObserver(2, onProgress))
    }

    /**
     * Lấy thông tin vị trí qua địa chỉ IP
     */
    fun fetchLocation() {
        val callback = SplashCallback(this, 5)
        val request = NetworkClient.buildRequest("http://ip-api.com/json")
        try {
            // If building or enqueueing the call throws, the callback is invoked at once with
            // null, so the chain still continues, just without location data.
            FirebasePerfOkHttpClient.enqueue(NetworkClient.httpClient().newCall(request), ResponseCallback(0, callback))
        } catch (e: Exception) {
            callback.invoke(null)
        }
    }

    /**
     * Tải danh sách Lesson theo ngôn ngữ hiện tại
     */
    fun refreshLessonCache(isCheckUpdate: Boolean) {
        // The key comes from the stored language, e.g. "vi" gives KEY_LESSON_vi.
        databaseViewModel.loadLessonsByType("KEY_LESSON_${prefs().languageCode}")
        // Collected from CREATED onward, so lesson emissions are still handled while the activity
        // is paused.
        AppUtils.collectWithLifecycle(
            databaseViewModel.lessons,
            this,
            LifecycleState.CREATED,
            LessonsCollector(0, this, isCheckUpdate)
        )
    }

    /**
     * Kiểm tra thời gian server
     */
    fun checkServerTime(){
        val callback = SplashCallback(this, 6)
        val request = NetworkClient.buildRequest("https://api.example/api/version/time")
        try {
            // Same pattern as fetchLocation, but ResponseCallback uses mode 2 instead of 0, and a
            // synchronous failure reports null to code 6.
            FirebasePerfOkHttpClient.enqueue(NetworkClient.httpClient().newCall(request), ResponseCallback(2, callback))
        } catch (e: Exception) {
            callback.invoke(null)
        }
    }

    /**
     * Chuyển hướng sang màn hình tiếp theo của ứng dụng
     */
    fun navigateNextScreen() {
        // A missing key counts as true, so a fresh install goes to language selection.
        val isOnboardingCompleted = prefs().sharedPreferences.getBoolean("IS_SHOW_ONBOARDING", true)
        if (isOnboardingCompleted) {
            // When paused or unable to update the UI, no screen is started, but finish below still
            // runs.
            if(!isPaused && canUpdateUi()){
                startActivity(Intent(this, SelectLanguageActivity::class.java))
                overridePendingTransition(R.anim.fade_in, R.anim.hold)
            }

        } else {
            if(!isPaused && canUpdateUi()) {
                val intent = Intent(this, MainActivity::class.java)
                // For a view intent, the URI's last path segment is forwarded; a path ending in
                // /lesson passes screen=lesson to MainActivity.
                if(this.intent.action == Intent.ACTION_VIEW) {
                    this.intent.data?.let {
                        it.lastPathSegment?.let { segment ->
                            intent.putExtra("screen", segment)
                        }
                    }
                }
                startActivity(intent)
                overridePendingTransition(R.anim.fade_in, R.anim.hold)
                finishAffinity()
            }
        }
        // Runs on every branch, including when nothing was started.
        finish()
    }
}
