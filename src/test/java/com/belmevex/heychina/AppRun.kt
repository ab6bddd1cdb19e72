package com.belmevex.heychina

import StandInServer
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.CheckBox
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belmevex.heychina.ui.activity.MainActivity
import com.belmevex.heychina.ui.activity.SignInActivity
import com.belmevex.heychina.ui.widgets.LoginItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * The app as a user starts it, for the job tests: the stand-in server on a free port (or the one
 * named by -Dheychina.server), an online network, the launcher intent, splash, and onboarding walked
 * through by its buttons to home (its sale offer closed) as a user who has not paid. Call [close] in @After.
 */
class AppRun {
    private var server: StandInServer? = null
    private var controller: ActivityController<MainActivity>? = null
    val context: Context get() = ApplicationProvider.getApplicationContext()
    lateinit var activity: MainActivity
    val serverUrl: String get() = System.getProperty(BuildConfig.SERVER_URL_PROPERTY)!!

    init {
        if (System.getProperty(BuildConfig.SERVER_URL_PROPERTY).isNullOrEmpty()) {
            server = StandInServer.start(0, "stubs/server/data")
            System.setProperty(BuildConfig.SERVER_URL_PROPERTY, "http://127.0.0.1:${server!!.port()}/")
        }
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Taps the app icon: the launcher intent opens MainActivity on splash. */
    fun launch(): MainActivity {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        controller = Robolectric.buildActivity(MainActivity::class.java, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup()
        activity = controller!!.get()
        return activity
    }

    /** Leaves the app (its activity destroyed) and opens it again: by the launcher, or by [intent] that the app started. */
    fun relaunch(intent: Intent? = null): MainActivity {
        controller?.pause()?.stop()?.destroy()
        if (intent == null) return launch()
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        activity = controller!!.get()
        return activity
    }

    /** Turns the screen: Android recreates the activity, and the screens it held are restored. */
    fun turn(): MainActivity {
        val config = Configuration(activity.resources.configuration)
        config.orientation = if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) Configuration.ORIENTATION_PORTRAIT
        else Configuration.ORIENTATION_LANDSCAPE
        activity = controller!!.configurationChange(config).visible().get()
        return activity
    }

    /** Leaves the app; Android ends its process and, when the user comes back, makes the activity again from its state, parcelled. */
    fun returnAfterTheProcessEnds(): MainActivity {
        val state = Bundle()
        controller!!.pause().stop().saveInstanceState(state).destroy()
        val parcel = Parcel.obtain()
        parcel.writeBundle(state)
        parcel.setDataPosition(0)
        val kept = parcel.readBundle(context.classLoader)!!
        parcel.recycle()
        controller = Robolectric.buildActivity(MainActivity::class.java, activity.intent).setup(kept)
        activity = controller!!.get()
        return activity
    }

    /** From the launcher through splash and onboarding (language [language], a reminder) to home. */
    fun startToHome(language: Int = 1): MainActivity {
        launch()
        waitUntil(90, "onboarding") { destination() == R.id.onBoardingFragment }
        activity.findViewById<RecyclerView>(R.id.rv_language)!!.findViewHolderForAdapterPosition(language)!!.itemView.performClick()
        click(R.id.btn_continue)
        waitUntil(30, "reminder step") { activity.findViewById<View>(R.id.btn_yes)?.isShown == true }
        click(R.id.btn_yes)
        waitUntil(10, "reminder time step") { activity.findViewById<View>(R.id.btn_save_time)?.isShown == true }
        click(R.id.btn_save_time)
        waitUntil(10, "intro step") { activity.findViewById<View>(R.id.btn_ignore)?.isShown == true }
        click(R.id.btn_ignore)
        waitUntil(30, "home") { destination() == R.id.homeFragment }
        // A new user is offered the first-install sale over home: closed, as a user does.
        activity.findViewById<View>(R.id.ib_close)?.takeIf { it.isShown }?.performClick()
        idle()
        return activity
    }

    /** From home, the account tab's login entry: the sign-in screen that the app opens, started. */
    fun openSignIn(): SignInActivity {
        // The first-install sale pops up over home; the user closes it.
        if (activity.findViewById<View>(R.id.ib_close)?.isShown == true) {
            click(R.id.ib_close)
            waitUntil(10, "the sale pop-up closed") { activity.findViewById<View>(R.id.ib_close) == null }
        }
        click(R.id.action_account)
        waitUntil(30, "the account tab") { activity.findViewById<View>(R.id.btn_login)?.isShown == true }
        click(R.id.btn_login)
        waitUntil(10, "the sign-in intent") { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SignInActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(SignInActivity::class.java, intent).setup().get()
    }

    /** Types [email] and [password] on [signIn]'s login screen, ticks the terms and taps log in. */
    fun logIn(signIn: Activity, email: String, password: String) {
        signIn.findViewById<LoginItemView>(R.id.item_email_login)!!.content = email
        signIn.findViewById<LoginItemView>(R.id.item_password_login)!!.content = password
        signIn.findViewById<CheckBox>(R.id.cb_policy_login)!!.apply { if (!isChecked) performClick() }
        signIn.findViewById<View>(R.id.btn_login)!!.performClick()
    }

    val navController: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerViewMain) as NavHostFragment).navController

    fun destination(): Int? = navController.currentDestination?.id

    /** Runs the main looper (and its clock) while the app's background work goes on. */
    fun waitUntil(seconds: Long, what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /** Lets the main looper run for [millis] (a tap's animation, a delayed post). */
    fun idle(millis: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    fun click(id: Int) {
        val view = activity.findViewById<View>(id)
        assertNotNull("no view ${activity.resources.getResourceEntryName(id)} on screen", view)
        assertTrue("${activity.resources.getResourceEntryName(id)} is not shown", view!!.isShown)
        view.performClick()
    }

    fun assertAt(id: Int) = assertEquals(activity.resources.getResourceEntryName(id),
        destination()?.let { activity.resources.getResourceEntryName(it) })

    fun close() {
        // Closing the activity stops home's clock, whose timer thread would outlive the test.
        controller?.pause()?.stop()?.destroy()
        server?.let {
            it.stop()
            System.clearProperty(BuildConfig.SERVER_URL_PROPERTY)
        }
    }
}
