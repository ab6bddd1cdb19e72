package com.belmevex.heychina.ui

import StandInServer
import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belmevex.heychina.BuildConfig
import com.belmevex.heychina.R
import com.belmevex.heychina.ui.activity.MainActivity
import com.belmevex.heychina.ui.adapters.VocabularyAdapter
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
 * Saved words (job 17): a word saved on a lesson's theory page is stored in WORD_DB_LOCAL, and the
 * notebook's vocabulary list (more_vocab_grammar, pos 0) shows it from there.
 */
@RunWith(RobolectricTestRunner::class)
class NotebookTest {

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
    fun aWordSavedInTheoryIsListedInTheNotebook() {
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

        fun words() = activity.findViewById<RecyclerView>(R.id.recycle_vocabulary)
        waitUntil(30, "the lesson's words") { words()?.adapter?.itemCount == 6 }
        words()!!.measure(0, 0); words()!!.layout(0, 0, 1080, 6000)
        waitUntil(5, "the first word's row") { words()!!.findViewHolderForAdapterPosition(0) != null }
        words()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ima_save)!!.performClick()
        // The row is written in the background; the notebook reads it from WORD_DB_LOCAL.
        waitUntil(10, "the saved word's row") {
            SQLiteDatabase.openDatabase(context.getDatabasePath("WORD_DB_LOCAL").path, null, SQLiteDatabase.OPEN_READWRITE)
                .use { DatabaseUtils.queryNumEntries(it, "WordDBLocal") == 1L }
        }

        navController.navigate(R.id.more_vocab_grammar, bundleOf("pos" to 0))
        waitUntil(10, "the saved words") {
            (activity.findViewById<RecyclerView>(R.id.recycler_more)?.adapter as? VocabularyAdapter)?.itemCount == 1
        }
        assertEquals(R.id.more_vocab_grammar, navController.currentDestination?.id)
    }
}
