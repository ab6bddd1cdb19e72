/*
 * Launches the app the way the launcher does and follows it from splash through each onboarding
 * step to home, saving a PNG of every screen under target/screens. At the end it opens the app's
 * Room database to check that lesson lists were stored. A second test cuts connectivity through
 * Robolectric's ConnectivityManager shadow before launch and expects splash to stay put with a
 * no-internet toast. The private helpers forward to AppRun, which acts on its current activity.
 * Native graphics mode makes drawing the decor view produce real pixels for the saved images.
 */
package com.belmevex.heychina.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.belmevex.heychina.AppRun
import com.belmevex.heychina.R
import com.belmevex.heychina.data.local.LessonDatabaseLocal
import com.belmevex.heychina.ui.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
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

    private val app = AppRun()
    private val context: Context get() = app.context
    /**
     * The directory is made when the class is built, relative to the run's working directory, and
     * a screen saved under the same name overwrites the file from a previous run.
     */
    private val screens = File("target/screens").apply { mkdirs() }

    @After
    fun close() = app.close()

    private fun launch(): MainActivity {
        // The intent is resolved from the package manager and checked to name MainActivity, so the
        // test fails if the launcher entry points at another activity.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        return app.launch()
    }

    private fun destination(activity: MainActivity): Int? = app.destination()

    private fun waitUntil(seconds: Long, what: String, condition: () -> Boolean) = app.waitUntil(seconds, what, condition)

    private fun save(activity: MainActivity, name: String) {
        val root = activity.window.decorView
        // Width and height are floored at 1 because createBitmap throws on a zero size, which a
        // decor view that has not been laid out yet would have.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // use closes the file stream even when compress throws.
        File(screens, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun click(activity: MainActivity, id: Int) = app.click(id)

    @Test
    fun firstRunGoesThroughOnboardingToHome() {
        // The machine is online (AppRun): its active network reaches the internet.
        val activity = launch()
        // Right after launch, navigation must still be on splash, before any fetch has finished.
        assertEquals(R.id.splashFragment, destination(activity))
        save(activity, "01-splash")

        // The wait is up to 90 seconds because splash fetches from the server before it routes to
        // onboarding.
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
        // Keys are built from KEY_LESSON_ plus the language code, for example KEY_LESSON_vi and
        // KEY_LESSON_en. runBlocking makes both lookups finish before the database is closed.
        val stored = runBlocking { listOf("vi", "en").map { db.lessonDbLocalDao().getDataByType("KEY_LESSON_$it") } }
        db.close()
        // A list counts only if its data starts with "[{", a JSON array of objects, so a missing
        // row, a null data field or an empty array all fail.
        stored.forEach { assertTrue("lessons stored: $it", it?.data?.startsWith("[{") == true) }
    }

    @Test
    fun offlineNonPremiumUserStaysOnSplashWithAMessage() {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Clearing the active network and marking the default network inactive makes the app see
        // no connection when it starts.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        shadowOf(connectivity).setDefaultNetworkActive(false)
        val activity = launch()
        // Three seconds of main-looper time let splash check the connection and post its toast
        // without any real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        // ShadowToast keeps the text of the last toast, so this checks that the no-internet
        // message was the last one shown.
        assertEquals(context.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.splashFragment, destination(activity))
    }
}
