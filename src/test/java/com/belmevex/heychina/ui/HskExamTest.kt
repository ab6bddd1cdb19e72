package com.belmevex.heychina.ui

import StandInServer
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.belmevex.heychina.BuildConfig
import com.belmevex.heychina.R
import com.belmevex.heychina.data.response_api.ResponseListExam
import com.belmevex.heychina.ui.activity.MainActivity
import com.belmevex.heychina.ui.fragments.hsk.ExamDesPartFragment
import com.belmevex.heychina.ui.fragments.hsk.ReadSentenceChooseTextFragment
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
import java.net.URL
import java.time.Duration

/**
 * The HSK mock exam (job 11) against the stand-in backend: hskExamFragmentPrepare gets an exam of
 * the level's list as home hands it on, fetches its questions and counts them, and its start
 * button opens examTestFragment, whose pager holds the part's description page and then one page
 * per question, of the page type that the question's kind names.
 */
@RunWith(RobolectricTestRunner::class)
class HskExamTest {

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
    fun preparedExamStartsWithItsPartAndQuestionPages() {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val list = Gson().fromJson(
            URL("http://127.0.0.1:${server.port()}/hsk/exams?level=1").readText(),
            ResponseListExam::class.java
        )

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = (activity.supportFragmentManager
            .findFragmentById(R.id.fragmentContainerViewMain) as NavHostFragment).navController
        val graph = navController.navInflater.inflate(R.xml.nav_main)
        graph.setStartDestination(R.id.hskExamFragmentPrepare)
        navController.setGraph(graph, bundleOf("levelHsk" to 1, "data" to Gson().toJson(list.questions.first())))

        // The part's one question holds three sentences to match.
        waitUntil(30, "the question count") {
            activity.findViewById<TextView>(R.id.tv_numer_question)?.isShown == true
        }
        assertTrue(activity.findViewById<TextView>(R.id.tv_numer_question)!!.text.contains("3"))

        activity.findViewById<android.view.View>(R.id.btn_start)!!.performClick()
        waitUntil(30, "the exam pages") {
            navController.currentDestination?.id == R.id.examTestFragment &&
                activity.findViewById<ViewPager>(R.id.view_pager)?.adapter?.count == 2
        }
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        val adapter = pager!!.adapter as androidx.fragment.app.FragmentPagerAdapter
        assertTrue(adapter.getItem(0) is ExamDesPartFragment)
        assertTrue(adapter.getItem(1) is ReadSentenceChooseTextFragment)
        assertEquals(R.id.examTestFragment, navController.currentDestination?.id)
    }
}
