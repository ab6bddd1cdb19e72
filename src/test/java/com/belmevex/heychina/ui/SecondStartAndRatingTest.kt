/*
 * Three Robolectric runs that go beyond the first start. One relaunches MainActivity and checks
 * that the unzipped icon survives and that an answered rating prompt stays away. One restarts
 * through the settings language row and picks a new language, and one finishes the first pinyin
 * unit to meet the rating prompt there. Dialogs are found by the view they hold among
 * Robolectric's shown dialogs, list rows by scrolling and waiting for their holder, and started
 * activities from the activity shadow's queue.
 */
package com.belmevex.heychina.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.AppRun
import com.belmevex.heychina.R
import com.belmevex.heychina.ui.activity.MainActivity
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * A returning user: the app opened again after its first start, from the launcher or by the
 * settings tab's language row, goes past splash with the icons the first start unzipped.
 * The rating prompt, on home's practice tab and after the first pinyin unit, with remote
 * config's defaults: an unsatisfied answer is stored, its feedback dialog opens mail, and a user
 * who answered is not asked again.
 */
@RunWith(RobolectricTestRunner::class)
class SecondStartAndRatingTest {

    /**
     * JUnit builds a new instance per test method, so each test has its own run, closed after it.
     */
    private val app = AppRun()
    /**
     * A getter, so each read builds a new helper over the stored values as they are at that
     * moment.
     */
    private val pref get() = SharedPreferenceHelper(app.context)

    @After
    fun close() = app.close()

    /** The view [id] of the dialog on top that holds it, or null. */
    private fun dialogView(id: Int): View? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }?.findViewById(id)

    /** The row's view, after scrolling it into view. */
    private fun rowAt(list: RecyclerView, row: Int): View {
        // Scrolling only requests a layout, so the holder exists after the looper has run; the
        // wait polls until it does.
        list.scrollToPosition(row)
        app.waitUntil(10, "row $row") { list.findViewHolderForAdapterPosition(row) != null }
        return list.findViewHolderForAdapterPosition(row)!!.itemView
    }

    /** A started mail chooser: ACTION_SENDTO to mailto:, as the app builds it. */
    private fun assertMailChooser(started: Intent?) {
        // The chooser carries the mail intent in EXTRA_INTENT; that inner intent must be a SENDTO
        // to a bare mailto: with no address.
        assertEquals(Intent.ACTION_CHOOSER, started?.action)
        val mail = started!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
    }

    @Test
    fun secondStartGoesPastSplashWithTheFirstStartsIconsAndAsksNoAnsweredRatingAgain() {
        val first = app.startToHome()
        val icon = File(app.context.filesDir, "icon/icon_pinyin_show.png")
        // The first start leaves the extracted icon in place and the zip it came from deleted.
        assertTrue(icon.isFile)
        assertFalse(File(app.context.filesDir, "icon_all.zip").exists())
        // Home's practice tab asks for a rating: unsatisfied, and its feedback's mail button opens mail.
        app.waitUntil(10, "home's rating prompt") { dialogView(R.id.btn_unsatisfied) != null }
        dialogView(R.id.btn_unsatisfied)!!.performClick()
        app.waitUntil(10, "the feedback dialog") { dialogView(R.id.btn_email) != null }
        dialogView(R.id.btn_email)!!.performClick()
        // nextStartedActivity removes the intent from the shadow's queue, so a later read sees
        // only newer starts.
        assertMailChooser(shadowOf(first).nextStartedActivity)

        // The relaunched activity opens on splash again before it goes on.
        val activity = app.relaunch()
        assertEquals(R.id.splashFragment, app.destination())
        // The language was chosen: onboarding opens on its intro, whose skip goes home.
        app.waitUntil(60, "onboarding's intro") { activity.findViewById<View>(R.id.btn_ignore)?.isShown == true }
        app.click(R.id.btn_ignore)
        app.waitUntil(30, "home's lessons") { activity.findViewById<RecyclerView>(R.id.rv_lesson)?.adapter?.itemCount == 4 }
        assertTrue(icon.isFile)
        // Gives home three seconds of looper time to raise a prompt; none may show, because the
        // rating was answered on the first start.
        app.idle(3000)
        assertNull(dialogView(R.id.btn_unsatisfied))
    }

    @Test
    fun languageRowThenKoreanShowsTheKoreanLessons() {
        val first = app.startToHome()
        app.click(R.id.action_more)
        val rows = { first.findViewById<RecyclerView>(R.id.rv_more) }
        // Row 2 of the settings list is the language row.
        app.waitUntil(10, "the language row") { rows()?.findViewHolderForAdapterPosition(2)?.itemView?.isShown == true }
        rows()!!.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The row finishes the current activity; the restart intent it started is taken from the
        // shadow's queue below.
        app.waitUntil(10, "the app restarted") { first.isFinishing }
        val restart = shadowOf(first).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)

        val activity = app.relaunch(restart)
        app.waitUntil(60, "onboarding's language step") { activity.findViewById<View>(R.id.rv_language)?.isShown == true }
        // The third language in the list; the stored language code must then be ko.
        activity.findViewById<RecyclerView>(R.id.rv_language)!!.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        app.click(R.id.btn_continue)
        app.waitUntil(30, "home") { app.destination() == R.id.homeFragment }
        assertEquals("ko", pref.languageApp)
        // The Korean catalogue has two lessons, and its first is the pinyin alphabet.
        app.waitUntil(30, "the Korean lessons") {
            activity.findViewById<RecyclerView>(R.id.rv_lesson)?.let { it.isShown && it.adapter?.itemCount == 2 } == true
        }
        val lesson = rowAt(activity.findViewById(R.id.rv_lesson)!!, 0)
        assertEquals("병음 알파벳", lesson.findViewById<TextView>(R.id.tv_lesson)!!.text.toString())
    }

    @Test
    fun ratingAfterTheFirstPinyinUnitStoresUnsatisfiedAndItsFeedbackOpensMail() {
        val activity = app.startToHome()
        app.waitUntil(30, "the lesson rows") {
            activity.findViewById<RecyclerView>(R.id.rv_lesson)?.let { it.isShown && it.adapter?.itemCount == 4 } == true
        }
        // Home's practice tab asks first; the user skips it.
        app.waitUntil(10, "home's rating prompt") { dialogView(R.id.btn_skip) != null }
        // The home prompt is skipped, so the rating state stays unanswered for the prompt after
        // the unit.
        dialogView(R.id.btn_skip)!!.performClick()
        rowAt(activity.findViewById(R.id.rv_lesson)!!, 0).findViewById<View>(R.id.view_background)!!.performClick()
        // The first lesson has eleven units; row 2 is opened below.
        app.waitUntil(60, "the unit list") { activity.findViewById<RecyclerView>(R.id.rv_units)?.adapter?.itemCount == 11 }
        rowAt(activity.findViewById(R.id.rv_units)!!, 2).findViewById<View>(R.id.view_unit)!!.performClick()
        app.waitUntil(10, "the unit's introduction") { app.destination() == R.id.introduceUnitAlphabetFragment }
        // Advances twenty seconds of looper time on the introduction before Start is pressed.
        app.idle(20_000)
        app.click(R.id.btn_start)
        app.waitUntil(5, "the exercise") { app.destination() == R.id.questionFragment }
        // The exercise's right choice is the item whose character is 妈.
        listOf(R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_4).map { activity.findViewById<View>(it)!! }
            .first { it.findViewById<TextView>(R.id.tv_hanzi)!!.text.toString() == "妈" }
            .findViewById<View>(R.id.item_view)!!.performClick()
        app.idle()
        app.click(R.id.btn_check)
        app.waitUntil(5, "result panel") { activity.findViewById<View>(R.id.btn_next)?.isShown == true }
        app.click(R.id.btn_next)
        app.waitUntil(10, "the result") { app.destination() == R.id.completeFragment }

        app.waitUntil(10, "the rating prompt") { dialogView(R.id.btn_unsatisfied) != null }
        dialogView(R.id.btn_unsatisfied)!!.performClick()
        // The answer is stored on the tap, before the feedback dialog opens.
        assertTrue(pref.unSatisfied)
        assertFalse(pref.satisfied)
        app.waitUntil(10, "the feedback dialog") { dialogView(R.id.btn_email) != null }
        dialogView(R.id.btn_email)!!.performClick()
        // The feedback dialog's mail button starts the same chooser as on home.
        assertMailChooser(shadowOf(activity).nextStartedActivity)
        // Remote config grants no trial days: the user stays unpaid.
        assertFalse(pref.isPremium)
    }
}
