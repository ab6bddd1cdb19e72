/*
 * Starts the app fresh to home and checks the practice tab's lessons and a lesson's units. The
 * first test checks the four lesson rows, the unlock dialog on the locked lesson, and the download
 * and unzip of Hello's data with its sync record. It then answers one unit to a 2 / 2 result. The
 * second test opens the pinyin lesson, whose first unit shows its introduction before its
 * questions. rowAt and answer supply the waits both tests share.
 */
package com.belmevex.heychina.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.AppRun
import com.belmevex.heychina.R
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The lesson roadmap and a lesson's units (jobs 4, 5) as a user who has not paid meets them after
 * a real start: home's practice tab lists the server's lessons in rows by indexMap; a lesson after
 * the test-out opens the unlock dialog; the open lesson downloads and unzips its data and lists its
 * units (the pinyin lesson its introduction first); a unit's tap (no interstitial to show) opens its questions, answered through to the result.
 */
@RunWith(RobolectricTestRunner::class)
class PracticeTabTest {

    /**
     * A new AppRun per test, closed after it.
     */
    private val app = AppRun()

    @After
    fun close() = app.close()

    /** The row's view, after scrolling it into view (again if the list's own scroll to the last unit took it away). */
    private fun rowAt(list: RecyclerView, row: Int): View {
        // The scroll is repeated on every check, so a list that scrolls itself elsewhere is pulled
        // back until the holder binds.
        app.waitUntil(10, "row $row") {
            list.scrollToPosition(row)
            list.findViewHolderForAdapterPosition(row) != null
        }
        return list.findViewHolderForAdapterPosition(row)!!.itemView
    }

    @Test
    fun lessonsShowLockAndOpenTheirUnitsAndQuestions() {
        val activity = app.startToHome()
        // One row an indexMap: pinyin, hello with tea beside it, the test-out and the lesson after it.
        app.waitUntil(30, "the lesson rows") {
            // Waits for exactly four rows, so a partial load does not pass.
            activity.findViewById<RecyclerView>(R.id.rv_lesson)?.let { it.isShown && it.adapter?.itemCount == 4 } == true
        }
        val rows = activity.findViewById<RecyclerView>(R.id.rv_lesson)!!
        assertEquals("Pinyin alphabet", rowAt(rows, 0).findViewById<TextView>(R.id.tv_lesson)!!.text.toString())

        // Row 3 is the lesson after the test-out, and its tap opens the unlock dialog for a user
        // who has not paid.
        rowAt(rows, 3).findViewById<View>(R.id.view_background)!!.performClick()
        app.waitUntil(10, "the unlock dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_learn_more))
        // Dismissed so later taps reach the list.
        ShadowDialog.getLatestDialog().dismiss()

        val hello = rowAt(rows, 1)
        assertEquals("Hello", hello.findViewById<TextView>(R.id.tv_lesson)!!.text.toString())
        hello.findViewById<View>(R.id.view_background)!!.performClick()
        app.waitUntil(10, "the lesson") { app.destination() == R.id.unitFragment }
        // Title row, theory row and the lesson's four units; the zip is unzipped and gone.
        app.waitUntil(60, "the unit list") { activity.findViewById<RecyclerView>(R.id.rv_units)?.adapter?.itemCount == 6 }
        // The files land under filesDir in HeyChina_en-hello01.
        assertTrue(File(app.context.filesDir, "HeyChina_en-hello01/uploads/ni_hao.png").isFile)
        assertFalse(File(app.context.filesDir, "hello01.zip").exists())
        // The synced lesson is recorded in lessonSync as "(en-hello01)".
        assertTrue(SharedPreferenceHelper(app.context).lessonSync.contains("(en-hello01)"))

        val units = activity.findViewById<RecyclerView>(R.id.rv_units)!!
        // Row 2 is the first unit, after the title and theory rows.
        rowAt(units, 2).findViewById<View>(R.id.view_unit)!!.performClick()
        app.waitUntil(10, "the unit's questions") { app.destination() == R.id.questionFragment }
        // The unit's two questions answered by taps reach the unit's result.
        answer("你好")
        answer("再见")
        app.waitUntil(10, "the result") { app.destination() == R.id.completeFragment }
        // Both answers right: 2 of 2.
        assertEquals("2 / 2", activity.findViewById<TextView>(R.id.tv_result)!!.text.toString())
    }

    @Test
    fun pinyinLessonOpensItsIntroductionThenItsExercises() {
        val activity = app.startToHome()
        app.waitUntil(30, "the lesson rows") {
            activity.findViewById<RecyclerView>(R.id.rv_lesson)?.let { it.isShown && it.adapter?.itemCount == 4 } == true
        }
        rowAt(activity.findViewById(R.id.rv_lesson)!!, 0).findViewById<View>(R.id.view_background)!!.performClick()
        // Title row, the introduction row and the lesson's nine units.
        app.waitUntil(60, "the unit list") { activity.findViewById<RecyclerView>(R.id.rv_units)?.adapter?.itemCount == 11 }
        // Row 2 is the first unit; in this lesson it opens an introduction instead of questions.
        rowAt(activity.findViewById(R.id.rv_units)!!, 2).findViewById<View>(R.id.view_unit)!!.performClick()
        app.waitUntil(10, "the unit's introduction") { app.destination() == R.id.introduceUnitAlphabetFragment }
        // The first unit lays out its five finals, each with its speaker; Start answers once it has played.
        assertEquals(5, activity.findViewById<ViewGroup>(R.id.fl_item_final)!!.childCount)
        // Twenty seconds of idle time let the five speakers play before Start is tapped.
        app.idle(20_000)
        app.click(R.id.btn_start)
        app.waitUntil(5, "the exercises") { app.destination() == R.id.questionFragment }
    }

    /** Taps the option showing [hanzi], Check, then Next on the result panel. */
    private fun answer(hanzi: String) {
        // Kept from before the answer: the next question replaces this view, so its leaving the
        // window marks the move.
        val question = app.activity.findViewById<TextView>(R.id.tv_question)!!
        val option = listOf(R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_4).map { app.activity.findViewById<View>(it)!! }
            .first { it.findViewById<TextView>(R.id.tv_hanzi)!!.text.toString() == hanzi }
        option.findViewById<View>(R.id.item_view)!!.performClick()
        app.idle()
        // The button's first child is its label, and it must read Check before the tap.
        assertEquals("Check", (app.activity.findViewById<ViewGroup>(R.id.btn_check)!!.getChildAt(0) as TextView).text.toString())
        app.click(R.id.btn_check)
        app.waitUntil(5, "result panel") { app.activity.findViewById<View>(R.id.btn_next)?.isShown == true }
        app.click(R.id.btn_next)
        // The wait ends once the old question view is detached.
        app.waitUntil(5, "the next question") { !question.isAttachedToWindow }
    }
}
