package com.belmevex.heychina.ui

import StandInServer
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.belmevex.heychina.AppRun
import com.belmevex.heychina.BuildConfig
import com.belmevex.heychina.R
import com.belmevex.heychina.service.FloatingBubbleViewService
import com.belmevex.heychina.ui.activity.MainActivity
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSettings
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Settings (job 15) as home's "more" tab shows them: the logout row signs the account out of this
 * device (MainActivity clears the stored sign-in) and the account rows go; the dark theme switch
 * recreates the app in the night theme, and the bubble switch (job 22) stays on through it.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private lateinit var server: StandInServer
    private var controller: ActivityController<MainActivity>? = null
    private var app: AppRun? = null
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val base get() = "http://127.0.0.1:${server.port()}/"

    @Before
    fun startServer() {
        server = StandInServer.start(0, "stubs/server/data")
        System.setProperty(BuildConfig.SERVER_URL_PROPERTY, base)
    }

    @After
    fun stopServer() {
        // Closing the activity stops home's clock, whose timer thread would outlive the test.
        controller?.pause()?.stop()?.destroy()
        app?.close()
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
    fun logoutSignsTheAccountOutAndDropsItsRows() {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // Signed in as the sign-in screen leaves it: the server's answer is the stored profile.
        val register = URL("${base}api/auth/register").openConnection() as HttpURLConnection
        register.requestMethod = "POST"
        register.doOutput = true
        register.setRequestProperty("Content-Type", "application/json")
        register.outputStream.use { it.write("""{"name":"Lan","email":"lan@mail.example","password":"secret1"}""".toByteArray()) }
        val profile = register.inputStream.bufferedReader().readText()
        val pref = SharedPreferenceHelper(context)
        pref.profileUser = profile
        pref.statusSignIn = 1

        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller!!.get()
        val navController = (activity.supportFragmentManager
            .findFragmentById(R.id.fragmentContainerViewMain) as NavHostFragment).navController
        val graph = navController.navInflater.inflate(R.xml.nav_main)
        graph.setStartDestination(R.id.homeFragment)
        navController.graph = graph
        // The start checks the token with the server and stores its answer again.
        waitUntil(30, "the token check") { pref.profileUser != profile && pref.statusSignIn == 1 }
        waitUntil(10, "home") { activity.findViewById<View>(R.id.navigation) != null }
        activity.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.action_more

        val rows = { activity.findViewById<RecyclerView>(R.id.rv_more) }
        waitUntil(10, "the logout row") { rows()?.findViewHolderForAdapterPosition(2)?.itemView?.isShown == true }
        val signedInRows = rows()!!.adapter!!.itemCount
        rows()!!.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.btn_log_out)!!.performClick()

        waitUntil(10, "the signed-out rows") { rows()!!.adapter!!.itemCount == signedInRows - 2 }
        assertEquals(0, pref.statusSignIn)
        assertEquals("", pref.profileUser)
        assertEquals("", pref.accessToken)
    }

    /** A new user is offered the first-install sale over home; closing it shows home's pages. */
    private fun closeSaleOffer(run: AppRun) {
        run.activity.findViewById<View>(R.id.ib_close)?.takeIf { it.isShown }?.performClick()
    }

    /** The switch of settings row [position] (signed out: 4 dark theme, 5 bubble). */
    private fun switchRow(run: AppRun, position: Int): SwitchCompat {
        val rows = { run.activity.findViewById<RecyclerView>(R.id.rv_more) }
        run.waitUntil(10, "the settings rows") { rows()?.isShown == true }
        rows()!!.scrollToPosition(position)
        run.waitUntil(10, "settings row $position") { rows()!!.findViewHolderForAdapterPosition(position)?.itemView?.isShown == true }
        return rows()!!.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<SwitchCompat>(R.id.sc_check)!!
    }

    @Test
    fun darkThemeSwitchRecreatesTheAppAndTheBubbleStaysOn() {
        val run = AppRun().also { app = it }
        val first = run.startToHome()
        closeSaleOffer(run)
        ShadowSettings.setCanDrawOverlays(true)
        run.click(R.id.action_more)
        switchRow(run, 5).performClick()
        val bubble = shadowOf(run.context as Application).nextStartedService
        assertEquals(FloatingBubbleViewService::class.java.name, bubble?.component?.className)
        // Android now lists the bubble among the running services.
        shadowOf(run.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
            .setServices(listOf(ActivityManager.RunningServiceInfo().apply { service = bubble.component }))

        switchRow(run, 4).performClick()
        run.waitUntil(10, "the recreated app") {
            ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).any { it !== first }
        }
        run.activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single() as MainActivity
        run.waitUntil(10, "home") { run.activity.findViewById<View>(R.id.action_more)?.isShown == true }
        closeSaleOffer(run)
        assertEquals(run.activity.getColor(R.color.colorBackground_Night), run.activity.window.statusBarColor)
        run.click(R.id.action_more)
        assertTrue(switchRow(run, 4).isChecked)
        assertTrue(switchRow(run, 5).isChecked)
        val pref = SharedPreferenceHelper(context)
        assertTrue(pref.isNightMode && pref.isShowShortCut)
        assertNull(shadowOf(run.context as Application).nextStoppedService)
    }
}
