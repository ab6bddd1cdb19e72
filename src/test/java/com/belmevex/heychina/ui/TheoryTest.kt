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
import androidx.viewpager.widget.ViewPager
import com.belmevex.heychina.BuildConfig
import com.belmevex.heychina.R
import com.belmevex.heychina.ui.activity.MainActivity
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * A lesson's theory (job 9) against the stand-in backend: theoryFragment, opened with no cached
 * rows, fetches the lesson's words and grammar and shows them on a vocabulary page and a grammar
 * page.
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
}
