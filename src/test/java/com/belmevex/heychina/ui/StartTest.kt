package com.belmevex.heychina.ui

import StandInServer
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.belmevex.heychina.BuildConfig
import com.belmevex.heychina.R
import com.belmevex.heychina.data.local.LessonDatabaseLocal
import com.belmevex.heychina.ui.activity.MainActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The start as a user makes it: the launcher intent opens ui.activity.MainActivity against the
 * stand-in server (stubs/server, or the one named by -Dheychina.server), splash fetches and routes,
 * onboarding is walked through by its buttons, and home opens. Each screen reached is saved as a
 * PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    private var server: StandInServer? = null
    private var controller: ActivityController<MainActivity>? = null
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val screens = File("target/screens").apply { mkdirs() }

    @Before
    fun pointAtServer() {
        if (System.getProperty(BuildConfig.SERVER_URL_PROPERTY).isNullOrEmpty()) {
            server = StandInServer.start(0, "stubs/server/data")
            System.setProperty(BuildConfig.SERVER_URL_PROPERTY, "http://127.0.0.1:${server!!.port()}/")
        }
    }

    @After
    fun stopServer() {
        // Closing the activity stops home's clock, whose timer thread would outlive the test.
        controller?.pause()?.stop()?.destroy()
        server?.let {
            it.stop()
            System.clearProperty(BuildConfig.SERVER_URL_PROPERTY)
        }
    }

    private fun launch(): MainActivity {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        controller = Robolectric.buildActivity(MainActivity::class.java, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup()
        return controller!!.get()
    }

    private fun destination(activity: MainActivity): Int? =
        (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerViewMain) as NavHostFragment)
            .navController.currentDestination?.id

    /** Runs the main looper (and its clock) while the app's background work goes on. */
    private fun waitUntil(seconds: Long, what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    private fun save(activity: MainActivity, name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(screens, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun click(activity: MainActivity, id: Int) {
        val view = activity.findViewById<View>(id)
        assertNotNull("no view ${activity.resources.getResourceEntryName(id)} on screen", view)
        view!!.performClick()
    }

    @Test
    fun firstRunGoesThroughOnboardingToHome() {
        // The machine is online: its active network reaches the internet.
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val activity = launch()
        assertEquals(R.id.splashFragment, destination(activity))
        save(activity, "01-splash")

        waitUntil(90, "onboarding") { destination(activity) == R.id.onBoardingFragment }
        save(activity, "02-onboarding-language")
        // Language step: English, then continue; its lessons are fetched and stored.
        activity.findViewById<RecyclerView>(R.id.rv_language)!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        click(activity, R.id.btn_continue)
        waitUntil(30, "reminder step") { activity.findViewById<View>(R.id.btn_yes)?.isShown == true }
        save(activity, "03-onboarding-reminder")
        click(activity, R.id.btn_yes)
        waitUntil(10, "reminder time step") { activity.findViewById<View>(R.id.btn_save_time)?.isShown == true }
        save(activity, "04-onboarding-reminder-time")
        click(activity, R.id.btn_save_time)
        waitUntil(10, "intro step") { activity.findViewById<View>(R.id.btn_ignore)?.isShown == true }
        save(activity, "05-onboarding-intro")
        click(activity, R.id.btn_ignore)

        waitUntil(30, "home") { destination(activity) == R.id.homeFragment }
        save(activity, "06-home")
        assertNotNull(activity.findViewById<View>(R.id.navigation))

        // Splash stored the list of the first language, onboarding the chosen one.
        val db = Room.databaseBuilder(context, LessonDatabaseLocal::class.java, "HEY_CHINA_DB").build()
        val stored = runBlocking { listOf("vi", "en").map { db.lessonDbLocalDao().getDataByType("KEY_LESSON_$it") } }
        db.close()
        stored.forEach { assertTrue("lessons stored: $it", it?.data?.startsWith("[{") == true) }
    }

    @Test
    fun offlineNonPremiumUserStaysOnSplashWithAMessage() {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        shadowOf(connectivity).setDefaultNetworkActive(false)
        val activity = launch()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        assertEquals(context.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.splashFragment, destination(activity))
    }
}
