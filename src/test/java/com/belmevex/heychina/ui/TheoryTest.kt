package com.belmevex.heychina.ui

import StandInServer
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.WorkManagerImpl
import com.belmevex.heychina.AppRun
import com.belmevex.heychina.BuildConfig
import com.belmevex.heychina.R
import com.belmevex.heychina.ui.activity.MainActivity
import com.belmevex.heychina.ui.fragments.BsTheoryVocabFragment
import com.belmevex.heychina.ui.fragments.GrammarFragment
import com.belmevex.heychina.ui.fragments.VocabularyFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * A lesson's theory (job 9) against the stand-in backend: theoryFragment, opened with no cached
 * rows, fetches the lesson's words and grammar and shows them on a vocabulary page and a grammar
 * page; a word's detail sheet, opened from the lesson's vocabulary list, shows the word's rows of
 * the bundled dictionary.
 */
@RunWith(RobolectricTestRunner::class)
class TheoryTest {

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
    fun theoryFetchesAndShowsTheLessonsWordsAndGrammar() {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = (activity.supportFragmentManager
            .findFragmentById(R.id.fragmentContainerViewMain) as NavHostFragment).navController
        val graph = navController.navInflater.inflate(R.xml.nav_main)
        graph.setStartDestination(R.id.theoryFragment)
        navController.setGraph(graph, bundleOf("ID" to "en-hello01", "KEY_ID" to "hello01", "POS_UNIT" to -1))

        waitUntil(30, "the theory pages") {
            activity.findViewById<ViewPager>(R.id.view_pager_voca_gra)?.adapter?.count == 2
        }
        val adapter = activity.findViewById<ViewPager>(R.id.view_pager_voca_gra)!!.adapter
            as androidx.fragment.app.FragmentPagerAdapter
        val vocabulary = adapter.getItem(0) as VocabularyFragment
        val grammar = adapter.getItem(1) as GrammarFragment
        // The lesson's six words and its one grammar point.
        waitUntil(10, "the word and grammar lists") {
            vocabulary.view?.findViewById<RecyclerView>(R.id.recycle_vocabulary)?.adapter?.itemCount == 6 &&
                grammar.view?.findViewById<RecyclerView>(R.id.recycle_grammar)?.adapter?.itemCount == 1
        }
        assertEquals(R.id.theoryFragment, navController.currentDestination?.id)
    }

    @Test
    @LazyApplication(LazyLoad.ON)
    fun aWordsSheetShowsItsDictionaryRows() {
        // App Startup's and WorkManager's instances are static and outlive an earlier test's app:
        // they are let go before this app is made, so that its start-up work (the dictionary's
        // unzip) runs for it.
        for ((type, field) in listOf(AppInitializer::class.java to "sInstance", WorkManagerImpl::class.java to "sDefaultInstance",
            WorkManagerImpl::class.java to "sDelegatedInstance")) type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        val app = AppRun()
        try {
            val activity = app.startToHome()
            fun row(listId: Int, pos: Int): View? = activity.findViewById<RecyclerView>(listId)?.let {
                it.scrollToPosition(pos)
                it.findViewHolderForAdapterPosition(pos)?.itemView
            }
            // The lesson "Hello" from the practice tab, then its theory row.
            app.waitUntil(30, "the lesson rows") { activity.findViewById<RecyclerView>(R.id.rv_lesson)?.adapter?.itemCount == 4 }
            app.waitUntil(10, "the lesson") { row(R.id.rv_lesson, 1) != null }
            row(R.id.rv_lesson, 1)!!.findViewById<View>(R.id.view_background)!!.performClick()
            app.waitUntil(60, "the unit list") { row(R.id.rv_units, 1) != null }
            row(R.id.rv_units, 1)!!.findViewById<View>(R.id.view_unit)!!.performClick()
            app.waitUntil(30, "the lesson's words") { row(R.id.recycle_vocabulary, 1)?.isShown == true }
            row(R.id.recycle_vocabulary, 1)!!.findViewById<View>(R.id.img_more)!!.performClick()

            fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
            fun sheet() = all(activity.supportFragmentManager).filterIsInstance<BsTheoryVocabFragment>().firstOrNull()?.view
            app.waitUntil(30, "the word's rows") { sheet()?.findViewById<ViewGroup>(R.id.layout_content)?.childCount == 1 }
            assertEquals("谢谢", sheet()!!.findViewById<TextView>(R.id.tv_title)!!.text.toString())
            assertEquals("thank you", sheet()!!.findViewById<TextView>(R.id.tv_mean)!!.text.toString())
            assertEquals("xiè xie", sheet()!!.findViewById<TextView>(R.id.tv_phonetic)!!.text.toString())
        } finally {
            app.close()
        }
    }
}
