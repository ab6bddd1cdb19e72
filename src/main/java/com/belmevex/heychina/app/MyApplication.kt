/*
 * Prepares the app process at launch: it counts each start, gives non-main processes their own
 * WebView data folder, runs the Realm and unzip startup components, recreates the "default"
 * notification channel, sets up monitoring and launches a startup coroutine. It watches every
 * activity and stores midnight of the current day as the last-opened time whenever one stops. The
 * stored UI language is applied on context attach and again on configuration changes.
 */
package com.belmevex.heychina.app

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.webkit.WebView

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.startup.AppInitializer

import com.belmevex.heychina.R
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

import com.belmevex.heychina.utils.startup.UnzipFastDictWorkerInitializer
import com.belmevex.heychina.utils.startup.UnzipHanziWriterWorkerInitializer

import dagger.hilt.android.HiltAndroidApp

import io.realm.kotlin.internal.RealmInitializer

import java.math.BigInteger
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId

import javax.inject.Inject

import K.SdkConfig

import kotlinx.coroutines.launch

import R5.PerformanceMonitor

import t2.InstanceHolder

import w2.TimerPool

import x2.Timer

@HiltAndroidApp(Application::class)
class MyApplication : Hilt_MyApplication(), LifecycleObserver,
    Application.ActivityLifecycleCallbacks {

    /**
     * Filled by Hilt during super.onCreate(), so it cannot be used before then; attachBaseContext
     * runs earlier and builds its own helper for that reason.
     */
    @Inject
    lateinit var sharedPreferenceHelper: SharedPreferenceHelper
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // Start of today in local time, as epoch seconds, so every stop on the same day writes the
        // same value (today's 00:00), not the moment of the stop.
        val lastOpen = LocalDateTime.of(LocalDate.now(), LocalTime.MIN)
            .atZone(ZoneId.systemDefault()).toEpochSecond().toInt()
        sharedPreferenceHelper.setLastOpened(lastOpen)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onCreate() {
        super.onCreate()
        // Registering here makes onActivityStopped fire for every activity in this process.
        registerActivityLifecycleCallbacks(this)

        // Counts Application creations, that is, process starts, not activity launches.
        sharedPreferenceHelper.countOpenApp = sharedPreferenceHelper.countOpenApp + 1

        // From API 28 a WebView data directory cannot be shared between processes. Any process
        // whose name differs from the package name, which is the main process, gets its own suffix
        // before it uses a WebView. If the process is not found, nothing is set.
        if (Build.VERSION.SDK_INT >= 28) {
            var processName: String? = null
            val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            for (processInfo in manager.runningAppProcesses.orEmpty()) {
                if (processInfo.pid == Process.myPid()) {
                    processName = processInfo.processName
                    break
                }
            }
            if (packageName != processName && processName != null) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
        val initializer = AppInitializer.getInstance(this)
        // One try covers all three calls, so if Realm setup throws, both unzip initializers are
        // skipped.
        try {
            initializer.initializeComponent(RealmInitializer::class.java)
            initializer.initializeComponent(UnzipHanziWriterWorkerInitializer::class.java)
            initializer.initializeComponent(UnzipFastDictWorkerInitializer::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Deletion has its own try so that a failure there still lets the channel be created
            // below.
            try {
                val notificationHelper = NotificationManagerCompat.from(applicationContext)
                notificationHelper.deleteNotificationChannel("default")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The receivers post their reminders on the "default" channel.
            NotificationManagerCompat.from(applicationContext).createNotificationChannel(
                NotificationChannelCompat.Builder("default", NotificationManagerCompat.IMPORTANCE_DEFAULT)
                    .setName(getString(R.string.app_name)).build()
            )
        }
        SdkConfig(this).apply {
            // Qualified with this@MyApplication because inside apply the bare packageName means
            // the SdkConfig property.
            packageName = this@MyApplication.packageName
            trackingId = BigInteger("0")
            PerformanceMonitor.initialize(this)
        }

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // startupTask runs in the process-wide lifecycle scope on the main dispatcher, which is
        // not cancelled while the process lives.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            startupTask(this@MyApplication)
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        try {
            val appsFlyerTimerPool = TimerPool.getInstance()
            // Each pool value is cast to Timer and cancelled. A value of another type throws and
            // is caught, which skips the remaining timers and the InstanceHolder reset.
            val iterator: MutableIterator<*> = appsFlyerTimerPool.map.entries.iterator()
            while (iterator.hasNext()) {
                val timerEntry: Map.Entry<*, *> = iterator.next() as Map.Entry<*, *>
                appsFlyerTimerPool.cancel(timerEntry.value as Timer)
            }
            if (InstanceHolder.instance != null) {
                InstanceHolder.instance = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun attachBaseContext(base: Context?) {
        // A null base is passed through unchanged. Otherwise preferences are read from base
        // because this application's own context is not attached yet.
        val context = if (base != null)
            switchLang(base, SharedPreferenceHelper(base).languageApp)
        else null
        super.attachBaseContext(context)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Applies the stored language again after a configuration change, such as a new system
        // locale.
        switchLang(this, SharedPreferenceHelper(this).languageApp)
    }
}
