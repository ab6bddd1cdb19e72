package com.belmevex.heychina.ui

import StandInServer
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belmevex.heychina.BuildConfig
import com.belmevex.heychina.R
import com.belmevex.heychina.data.response_api.ResponseLessonList
import com.belmevex.heychina.ui.activity.MainActivity
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.net.URL
import java.time.Duration

/**
 * Opening a lesson (job 5) against the stand-in backend: unitFragment gets the lesson's entry of
 * the list as home hands it on, fetches the lesson and its theory, downloads and unzips the
 * lesson's data zip, and lists the theory row and the lesson's units under the lesson title.
 */
@RunWith(RobolectricTestRunner::class)
class UnitFragmentTest {

    private lateinit var server: StandInServer
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        server = StandInServer.start(0, "stubs/server/data")
        System.setProperty(BuildConfig.SERVER_URL_PROPERTY, "http://127.0.0.1:${server.port()}/")
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(BuildConfig.SERVER_URL_PROPERTY)
    }

    private fun waitUntil(seconds: Long, what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun openingALessonDownloadsItsDataAndListsItsUnits() {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // Splash stores the tips before any lesson opens.
        SharedPreferenceHelper(context).tips = "[]"
        val list = Gson().fromJson(
            URL("http://127.0.0.1:${server.port()}/api/lessons?language=en").readText(),
            ResponseLessonList::class.java
        )
        val json = Gson().toJson(list.lessons.first { it.id == "en-hello01" })

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = (activity.supportFragmentManager
            .findFragmentById(R.id.fragmentContainerViewMain) as NavHostFragment).navController
        val graph = navController.navInflater.inflate(R.xml.nav_main)
        graph.setStartDestination(R.id.unitFragment)
        navController.setGraph(graph, bundleOf("json" to json))

        val lessonDir = File(context.filesDir, "HeyChina_en-hello01")
        waitUntil(60, "the unit list") {
            activity.findViewById<RecyclerView>(R.id.rv_units)?.adapter?.itemCount == 6
        }
        // Title row, theory row and the lesson's four units; the images of its questions are
        // unzipped where the question screen reads them, and the zip itself is gone.
        assertTrue(File(lessonDir, "uploads/ni_hao.png").isFile)
        assertFalse(File(context.filesDir, "hello01.zip").exists())
        assertTrue(SharedPreferenceHelper(context).lessonSync.contains("(en-hello01)"))
        assertEquals(R.id.unitFragment, navController.currentDestination?.id)
    }
}
