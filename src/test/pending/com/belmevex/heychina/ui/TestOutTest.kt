package com.belmevex.heychina.ui

import StandInServer
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.belmevex.heychina.BuildConfig
import com.belmevex.heychina.R
import com.belmevex.heychina.data.response_api.ResponseLessonList
import com.belmevex.heychina.ui.activity.MainActivity
import com.belmevex.heychina.ui.widgets.TestOutContentView
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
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
 * A test-out (job 10) against the stand-in backend: testOutFragment gets the test entry of the
 * lesson list as home hands it on, fetches its questions and downloads the data zips of the
 * lessons it covers, then asks the questions; once all are answered, testOutCompleteFragment
 * records the score.
 */
@RunWith(RobolectricTestRunner::class)
class TestOutTest {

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
    fun answeringEveryQuestionEndsOnTheResultWithTheScore() {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val list = Gson().fromJson(
            URL("http://127.0.0.1:${server.port()}/api/lessons?language=en").readText(),
            ResponseLessonList::class.java
        )
        val test = list.lessons.first { it.type == "test" }
        val json = Gson().toJson(test)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = (activity.supportFragmentManager
            .findFragmentById(R.id.fragmentContainerViewMain) as NavHostFragment).navController
        val graph = navController.navInflater.inflate(R.xml.nav_main)
        graph.setStartDestination(R.id.testOutFragment)
        navController.setGraph(graph, bundleOf("IS_PASS" to false, "JSON_LESSON" to json))

        fun content() = activity.findViewById<ViewGroup>(R.id.layout_container)?.let { container ->
            (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<TestOutContentView>().firstOrNull()
        }
        waitUntil(60, "the first question") {
            content()?.questionView != null
        }
        // The covered lesson's data is unzipped where the test's questions read it.
        assertTrue(File(context.filesDir, "HeyChina_${test.id}/uploads/ni_hao.png").isFile)
        val view = content()!!
        val total = view.questionList.size
        assertTrue(total > 0)

        repeat(total) { view.questionListener.next(true) }
        waitUntil(10, "the result") {
            navController.currentDestination?.id == R.id.testOutCompleteFragment
        }
        val prefs = SharedPreferenceHelper(context)
        assertEquals("$total/$total", prefs.percentCorrect)
        assertEquals(total, prefs.experience)
    }
}
