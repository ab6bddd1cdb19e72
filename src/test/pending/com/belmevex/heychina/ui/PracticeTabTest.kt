package com.belmevex.heychina.ui

import StandInServer
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.belmevex.heychina.BuildConfig
import com.belmevex.heychina.R
import com.belmevex.heychina.data.local.LessonDatabaseLocal
import com.belmevex.heychina.data.model.entity_local_db.LessonDBLocal
import com.belmevex.heychina.data.response_api.ResponseLessonList
import com.belmevex.heychina.ui.activity.MainActivity
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.URL
import java.time.Duration

/**
 * The lesson roadmap (job 4): home's practice tab lists the stored lesson list of the app's
 * language in rows by indexMap; the open lesson opens unitFragment, and a lesson after the
 * test-out is locked for a user who is not premium and opens the unlock dialog instead.
 */
@RunWith(RobolectricTestRunner::class)
class PracticeTabTest {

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

    /** The lesson circle of the row, after scrolling the row into view. */
    private fun lessonAt(list: RecyclerView, row: Int): View {
        list.scrollToPosition(row)
        waitUntil(10, "row $row") { list.findViewHolderForAdapterPosition(row) != null }
        return list.findViewHolderForAdapterPosition(row)!!.itemView
    }

    @Test
    fun storedLessonsAreShownAndOpenOrAskToUnlock() {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val pref = SharedPreferenceHelper(context)
        pref.languageApp = "en"
        // What splash keeps: the tips, and the width of a lesson circle (a third of 320 dp less 32 dp).
        pref.tips = "[]"
        pref.lessonPracticeItemWidth = 96
        // The server's list, as splash stores it, with one more lesson after its test-out.
        val list = Gson().fromJson(
            URL("http://127.0.0.1:${server.port()}/api/lessons?language=en").readText(),
            ResponseLessonList::class.java
        ).lessons
        val after = list[1].copy(id = "en-family01", keyId = "family01", lessonName = "Family", indexMap = 4)
        val db = Room.databaseBuilder(context, LessonDatabaseLocal::class.java, "HEY_CHINA_DB").build()
        runBlocking { db.lessonDbLocalDao().insertData(LessonDBLocal("KEY_LESSON_en", Gson().toJson(list + after))) }
        db.close()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = (activity.supportFragmentManager
            .findFragmentById(R.id.fragmentContainerViewMain) as NavHostFragment).navController
        val graph = navController.navInflater.inflate(R.xml.nav_main)
        graph.setStartDestination(R.id.homeFragment)
        navController.graph = graph

        // One row a lesson, the test-out and the lesson after it.
        waitUntil(30, "the lesson rows") {
            activity.findViewById<RecyclerView>(R.id.rv_lesson)?.let { it.isShown && it.adapter?.itemCount == 4 } == true
        }
        val rows = activity.findViewById<RecyclerView>(R.id.rv_lesson)!!
        assertEquals("Hello", lessonAt(rows, 1).findViewById<TextView>(R.id.tv_lesson)!!.text.toString())

        lessonAt(rows, 3).findViewById<View>(R.id.view_background)!!.performClick()
        waitUntil(10, "the unlock dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_learn_more))
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()

        // The first lesson is the open one: its tap opens the lesson.
        val first = lessonAt(rows, 0)
        assertEquals("Pinyin alphabet", first.findViewById<TextView>(R.id.tv_lesson)!!.text.toString())
        first.findViewById<View>(R.id.view_background)!!.performClick()
        waitUntil(10, "the lesson") { navController.currentDestination?.id == R.id.unitFragment }
    }
}
