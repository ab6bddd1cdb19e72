package com.belmevex.heychina.ui

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.SwitchCompat
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.belmevex.heychina.AppRun
import com.belmevex.heychina.R
import com.belmevex.heychina.service.FloatingBubbleViewService
import com.belmevex.heychina.ui.activity.MainActivity
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.net.HttpURLConnection
import java.net.URL

/**
 * Settings (job 15) as home's "more" tab shows them: the logout row signs the account out of this
 * device (MainActivity clears the stored sign-in) and the account rows go; the dark theme switch
 * recreates the app in the night theme, and the bubble switch (job 22) stays on through it.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val app = AppRun()
    private val context: Context get() = app.context

    @After
    fun close() = app.close()

    @Test
    fun logoutSignsTheAccountOutAndDropsItsRows() {
        // An account of the server, signed in from the account tab.
        val register = URL("${app.serverUrl}api/auth/register").openConnection() as HttpURLConnection
        register.requestMethod = "POST"
        register.doOutput = true
        register.setRequestProperty("Content-Type", "application/json")
        register.outputStream.use { it.write("""{"name":"Lan","email":"lan@mail.example","password":"secret1"}""".toByteArray()) }
        register.inputStream.close()
        app.startToHome()
        app.logIn(app.openSignIn(), "lan@mail.example", "secret1")
        val pref = SharedPreferenceHelper(context)
        app.waitUntil(30, "the sign-in") { pref.statusSignIn == 1 && pref.accessToken.isNotEmpty() }
        val activity = app.activity
        app.click(R.id.action_more)

        val rows = { activity.findViewById<RecyclerView>(R.id.rv_more) }
        app.waitUntil(10, "the logout row") { rows()?.findViewHolderForAdapterPosition(2)?.itemView?.isShown == true }
        val signedInRows = rows()!!.adapter!!.itemCount
        rows()!!.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.btn_log_out)!!.performClick()

        app.waitUntil(10, "the signed-out rows") { rows()!!.adapter!!.itemCount == signedInRows - 2 }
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
        val run = app
        val first = run.startToHome()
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
