package com.belmevex.heychina.ui

import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.belmevex.heychina.AppRun
import com.belmevex.heychina.R
import com.belmevex.heychina.service.FloatingBubbleViewService
import com.belmevex.heychina.ui.activity.MainActivity
import com.belmevex.heychina.ui.widgets.TimePicker
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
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
 * Settings as home's "more" tab shows them: the logout row signs the account out of this
 * device (MainActivity clears the stored sign-in) and the account rows go; telling a friend earns
 * the sharing trophy, stored on the server; the first row shows the version, and the related apps
 * open their store pages; the dark theme switch recreates the app in the night theme, and the
 * bubble switch stays on through it; the voice choice, open when the screen turns, closes and
 * opens again from its row; the reminder time being picked stays when Android ends the app.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val app = AppRun()
    private val context: Context get() = app.context

    @After
    fun close() = app.close()

    /** An account of the server, signed in from the account tab after a start from the launcher. */
    private fun signInFromTheAccountTab(pref: SharedPreferenceHelper) {
        val register = URL("${app.serverUrl}api/auth/register").openConnection() as HttpURLConnection
        register.requestMethod = "POST"
        register.doOutput = true
        register.setRequestProperty("Content-Type", "application/json")
        register.outputStream.use { it.write("""{"name":"Lan","email":"lan@mail.example","password":"secret1"}""".toByteArray()) }
        register.inputStream.close()
        app.startToHome()
        app.logIn(app.openSignIn(), "lan@mail.example", "secret1")
        app.waitUntil(30, "the sign-in") { pref.statusSignIn == 1 && pref.accessToken.isNotEmpty() }
    }

    @Test
    fun logoutSignsTheAccountOutAndDropsItsRows() {
        val pref = SharedPreferenceHelper(context)
        signInFromTheAccountTab(pref)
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

    /** The account's achievement object as the server keeps it ("()" stands for a quote), or null. */
    private fun achievementOnServer(token: String): JsonObject? {
        val level = URL("${app.serverUrl}api/level").openConnection() as HttpURLConnection
        level.setRequestProperty("Authorization", "Bearer $token")
        val data = JsonParser.parseString(level.inputStream.reader().readText()).asJsonObject["data"].asJsonObject
        return data["level"].asJsonObject["achievement"]?.asString?.let { JsonParser.parseString(it.replace("()", "\"")).asJsonObject }
    }

    @Test
    fun tellAFriendStoresTheSharingTrophyOnTheServer() {
        val pref = SharedPreferenceHelper(context)
        signInFromTheAccountTab(pref)
        // The account's achievements, fetched on the sign-in, go back with the day's login.
        app.waitUntil(30, "the account's achievements") { achievementOnServer(pref.accessToken) != null }
        app.click(R.id.action_more)
        // Signed in, row 15 is "tell a friend".
        val rows = { app.activity.findViewById<RecyclerView>(R.id.rv_more) }
        app.waitUntil(10, "the settings rows") { rows()?.isShown == true }
        rows()!!.scrollToPosition(15)
        app.waitUntil(10, "the share row") { rows()!!.findViewHolderForAdapterPosition(15)?.itemView?.isShown == true }
        rows()!!.findViewHolderForAdapterPosition(15)!!.itemView.findViewById<View>(R.id.item_view)!!.performClick()
        app.waitUntil(10, "the share chooser") { shadowOf(app.activity).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }

        // The user picks an app: the chooser calls back through the app's sender.
        val chooser = shadowOf(app.activity).nextStartedActivity
        chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER, IntentSender::class.java)!!
            .sendIntent(context, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.mail", "Compose")), null, null)
        app.waitUntil(30, "trophy 57 on the server") {
            achievementOnServer(pref.accessToken)!!["listTrophy"]?.asJsonArray?.any { it.asInt == 57 } == true
        }
        assertTrue(achievementOnServer(pref.accessToken)!!["isKOL"].asBoolean)
    }

    @Test
    fun firstRowShowsTheVersionAndRelatedAppsOpenTheirStorePage() {
        app.startToHome()
        app.click(R.id.action_more)
        val rows = { app.activity.findViewById<RecyclerView>(R.id.rv_more) }
        app.waitUntil(10, "the version row") { rows()?.findViewHolderForAdapterPosition(0)?.itemView?.isShown == true }
        assertEquals("v1.2.2", rows()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_title)!!.text.toString())

        // The last row: the in-house ads' apps (stubs/server/data/ads.json, action "package").
        val last = rows()!!.adapter!!.itemCount - 1
        rows()!!.scrollToPosition(last)
        val apps = { rows()!!.findViewHolderForAdapterPosition(last)?.itemView?.findViewById<RecyclerView>(R.id.rv_related_app) }
        app.waitUntil(10, "the related apps") { apps()?.isShown == true && apps()!!.childCount == 2 }
        assertEquals(listOf("Hanzi Writer", "HSK Words"),
            (0 until 2).map { apps()!!.getChildAt(it).findViewById<TextView>(R.id.tv_related)!!.text.toString() })
        apps()!!.getChildAt(1).performClick()
        val store = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.example.hskwords", store.dataString)
    }

    @Test
    fun voiceChoiceOpenWhenTheScreenTurnsClosesAndOpensAgain() {
        app.startToHome()
        app.click(R.id.action_more)
        val rows = { app.activity.findViewById<RecyclerView>(R.id.rv_more) }
        val voiceRow = { rows()?.findViewHolderForAdapterPosition(3)?.itemView?.takeIf { it.isShown } }
        app.waitUntil(10, "the voice row") { voiceRow() != null }
        voiceRow()!!.performClick()
        app.waitUntil(10, "the voice choice") { male()?.isShown == true }
        app.turn()
        app.waitUntil(10, "home again") { app.activity.findViewById<View>(R.id.action_more)?.isShown == true }
        closeSaleOffer(app)
        assertNull(male())
        app.click(R.id.action_more)
        app.waitUntil(10, "the voice row again") { voiceRow() != null }
        voiceRow()!!.performClick()
        app.waitUntil(10, "the voice choice again") { male()?.isShown == true }
        male()!!.performClick()
        app.waitUntil(10, "the male voice stored") { SharedPreferenceHelper(context).voiceMode == 1 }
    }

    @Test
    fun reminderTimeBeingPickedStaysWhenAndroidEndsTheAppInTheBackground() {
        app.startToHome()
        app.click(R.id.action_more)
        fun picker(): TimePicker? = dialogView(R.id.timePicker) as TimePicker?
        fun reminderRow(): View? = app.activity.findViewById<RecyclerView>(R.id.rv_more)
            ?.also { it.scrollToPosition(8) }?.findViewHolderForAdapterPosition(8)?.itemView?.takeIf { it.isShown }
        app.waitUntil(10, "the reminder row") { reminderRow() != null }
        reminderRow()!!.performClick()
        app.waitUntil(10, "the reminder time") { picker()?.isShown == true }
        // The hour wheel turned to 7.
        picker()!!.currentHour = 7
        picker()!!.currentMinute = 45

        app.returnAfterTheProcessEnds()
        app.waitUntil(10, "the reminder time again") { picker()?.isShown == true }
        assertEquals(7, picker()!!.currentHour)
        assertEquals("07:45", (dialogView(R.id.tv_time) as TextView).text.toString())
    }

    /** View [id] of the dialog that the settings tab shows. */
    private fun dialogView(id: Int): View? {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(app.activity.supportFragmentManager).filterIsInstance<DialogFragment>()
            .firstNotNullOfOrNull { it.dialog?.takeIf { d -> d.isShowing }?.findViewById<View>(id) }
    }

    /** The male voice of the voice choice, while a dialog of the settings tab shows it. */
    private fun male(): View? = dialogView(R.id.tv_male)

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
