package com.belmevex.heychina.ui

import StandInServer
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belmevex.heychina.BuildConfig
import com.belmevex.heychina.R
import com.belmevex.heychina.ui.activity.MainActivity
import com.belmevex.heychina.ui.activity.SignInActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import org.junit.After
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
 * The account tab (job 12): home's account page lists the user's rows; signed out, its header
 * offers the login entry, whose tap goes through home's loginListener to the sign-in screen.
 */
@RunWith(RobolectricTestRunner::class)
class UserTabTest {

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
    fun signedOutAccountTabOpensSignIn() {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        SharedPreferenceHelper(context).tips = "[]"

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = (activity.supportFragmentManager
            .findFragmentById(R.id.fragmentContainerViewMain) as NavHostFragment).navController
        val graph = navController.navInflater.inflate(R.xml.nav_main)
        graph.setStartDestination(R.id.homeFragment)
        navController.graph = graph
        waitUntil(30, "home") { activity.findViewById<BottomNavigationView>(R.id.navigation) != null }
        activity.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.action_account

        waitUntil(30, "the account rows") {
            activity.findViewById<RecyclerView>(R.id.rv_user)?.let { it.isShown && it.adapter?.itemCount == 7 } == true &&
                activity.findViewById<View>(R.id.btn_login)?.isShown == true
        }
        assertTrue(activity.findViewById<View>(R.id.view_not_login)!!.isShown)
        activity.findViewById<View>(R.id.btn_login)!!.performClick()
        waitUntil(10, "the sign-in screen") {
            shadowOf(activity).peekNextStartedActivity()?.component?.className == SignInActivity::class.java.name
        }
    }
}
