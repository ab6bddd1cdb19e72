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
import androidx.test.core.app.ApplicationProvider
import com.belmevex.heychina.BuildConfig
import com.belmevex.heychina.R
import com.belmevex.heychina.ui.activity.MainActivity
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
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
 * In-house ads (job 23): splash fetches the ad group of the app's language from the product API
 * and keeps it; the practice tab of a user who is not premium then shows its banner.
 */
@RunWith(RobolectricTestRunner::class)
class InHouseAdsTest {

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
    fun practiceTabShowsTheServersBannerToAUserWhoIsNotPremium() {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        SharedPreferenceHelper(context).languageApp = "en"

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = (activity.supportFragmentManager
            .findFragmentById(R.id.fragmentContainerViewMain) as NavHostFragment).navController
        // Splash is done once it routes the user, who is not premium, to onboarding.
        waitUntil(90, "splash") { navController.currentDestination?.id == R.id.onBoardingFragment }
        val graph = navController.navInflater.inflate(R.xml.nav_main)
        graph.setStartDestination(R.id.homeFragment)
        navController.graph = graph

        // The first show takes the sub slot of stubs/server/data/ads.json's group for "en".
        waitUntil(30, "the banner") { activity.findViewById<TextView>(R.id.tv_title_banner)?.text?.toString() == "Offer" }
        assertTrue(activity.findViewById<View>(R.id.card_banner)!!.isShown)
        assertEquals("Lifetime plan on sale", activity.findViewById<TextView>(R.id.tv_content_banner)!!.text.toString())
    }
}
