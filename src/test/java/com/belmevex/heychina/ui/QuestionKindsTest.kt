/*
 * Walks a non-paying user through one free unit on a Robolectric run, answering four question
 * views in turn by synthesised touches and clicks and checking the answer panel's colour after
 * each. The helpers share the AppRun. question waits for the next view of a type in the container,
 * judged reads the panel, presses Next and waits for the old view to leave, and write and tap turn
 * unit-square points or a view's centre into MotionEvents. The loop's order matters: the wrong
 * pass sends each question to the back of the unit, so the same four views come again in the same
 * order for the right pass. The ShadowMediaPlayer listeners are set before the start so every
 * player the app creates is collected.
 */
package com.belmevex.heychina.ui

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.AppRun
import com.belmevex.heychina.R
import com.belmevex.heychina.ui.widgets.layout.HanziAnswerFillFlowView
import com.belmevex.heychina.ui.widgets.layout.HanziQuestionFillFlowView
import com.belmevex.heychina.ui.widgets.layout.PaintView
import com.belmevex.heychina.ui.widgets.questions.Question14View
import com.belmevex.heychina.ui.widgets.questions.Question18View
import com.belmevex.heychina.ui.widgets.questions.Question19View
import com.belmevex.heychina.ui.widgets.questions.Question20View
import com.belmevex.heychina.ui.widgets.questions.items.Question23ItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/**
 * Unit exercises answered by writing, placing and picking, as a user who has not paid meets
 * them: the free lesson "Tea" beside "Hello" on the practice tab holds one unit of four questions:
 * write 水 on the pad (no stroke file, so it is read by the server's handwriting recognition),
 * tap the blank where 也 goes, choose the word for the blank, tap the picture it says (a tap on
 * its speaker says it again). Each is answered
 * wrong first (the red panel, and the question comes back at the end), then right (the green
 * panel), and the unit ends on its result.
 */
@RunWith(RobolectricTestRunner::class)
class QuestionKindsTest {

    /**
     * JUnit builds a new instance per test method, so the run is fresh and close() ends it.
     */
    private val app = AppRun()

    @After
    fun close() = app.close()

    // Strokes in the pad's unit square, in writing order.
    private val water = listOf(
        listOf(0.5f to 0.1f, 0.5f to 0.85f, 0.42f to 0.78f),
        listOf(0.15f to 0.38f, 0.38f to 0.38f, 0.12f to 0.75f),
        listOf(0.82f to 0.25f, 0.58f to 0.46f),
        listOf(0.55f to 0.42f, 0.88f to 0.88f)
    )
    /**
     * Four strokes, as many as water, so the wrong answer differs in shape rather than in stroke
     * count; it is written on the wrong pass.
     */
    private val wood = listOf(
        listOf(0.1f to 0.35f, 0.9f to 0.33f),
        listOf(0.5f to 0.1f, 0.5f to 0.92f),
        listOf(0.48f to 0.37f, 0.12f to 0.78f),
        listOf(0.52f to 0.37f, 0.9f to 0.78f)
    )

    @Test
    fun writingPlacingChoosingAndPickingAreJudgedAndTheUnitEnds() {
        val players = mutableListOf<ShadowMediaPlayer>()
        // Every media source reports a 400 ms duration and no preparation delay, so any player the
        // app creates can prepare.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(400, 0) }
        // Every player the app creates is appended here; the speaker check counts from its size
        // before the tap.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        val activity = app.startToHome()
        val rows = { activity.findViewById<RecyclerView>(R.id.rv_lesson) }
        // Waits up to 30 seconds until the lesson list is shown with all four rows bound to its
        // adapter.
        app.waitUntil(30, "the lesson rows") { rows()?.let { it.isShown && it.adapter?.itemCount == 4 } == true }
        // Row 1 is the second row of the list; the free lesson sits in its item_lesson_2 slot.
        val tea = rowAt(rows()!!, 1).findViewById<View>(R.id.item_lesson_2)!!
        assertEquals("Tea", tea.findViewById<TextView>(R.id.tv_lesson)!!.text.toString())
        tea.findViewById<View>(R.id.view_background)!!.performClick()
        app.waitUntil(60, "the unit list") { activity.findViewById<RecyclerView>(R.id.rv_units)?.adapter?.itemCount == 2 }
        // Opens the second of the lesson's two units.
        rowAt(activity.findViewById(R.id.rv_units)!!, 1).findViewById<View>(R.id.view_unit)!!.performClick()
        app.waitUntil(10, "the unit's questions") { app.destination() == R.id.questionFragment }
        // The first question screen tells once that answers scroll; the user confirms.
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.btn_confirm)!!.performClick()
        // Drains the work posted when the dialog closes before the first question is looked for.
        app.idle()

        // The wrong pass runs first, so when each question comes back the loop is already on its
        // right pass.
        for (right in listOf(false, true)) {
            val q14 = question<Question14View>()
            // The pad is the first PaintView child of the writing layout; its width must be
            // positive because write scales the unit square by it.
            val pad = q14.findViewById<ViewGroup>(R.id.layout_write)!!.children.first { it is PaintView }
            assertTrue(pad.isShown && pad.width > 0)
            write(pad, if (right) water else wood)
            q14.findViewById<View>(R.id.btn_show)!!.performClick()
            judged(right, q14)

            val q18 = question<Question18View>()
            val blanks = q18.findViewById<ViewGroup>(R.id.fl_answer)!!.children.filterIsInstance<HanziAnswerFillFlowView>().toList()
            // Two blanks, both empty until one is tapped.
            assertEquals(2, blanks.size)
            assertTrue(blanks.none { it.findViewById<View>(R.id.view_content)!!.isShown })
            // The right pass fills the first blank and the wrong pass the second; either way the
            // tap must fill only that one blank, with 也.
            val blank = blanks[if (right) 0 else 1]
            blank.findViewById<View>(R.id.view_hide)!!.performClick()
            assertEquals(listOf(blank), blanks.filter { it.findViewById<View>(R.id.view_content)!!.isShown })
            assertEquals("也", blank.findViewById<TextView>(R.id.tv_Hanzi)!!.text.toString())
            q18.findViewById<View>(R.id.btn_check)!!.performClick()
            judged(right, q18)

            val q19 = question<Question19View>()
            val choices = q19.findViewById<RecyclerView>(R.id.rv_choose)!!
            // Waits until the third holder is bound, so all three choices at positions 0 to 2 can
            // be searched for the word.
            app.waitUntil(5, "the choices") { choices.findViewHolderForAdapterPosition(2) != null }
            val word = if (right) "茶" else "书"
            (0..2).map { choices.findViewHolderForAdapterPosition(it)!!.itemView }
                .first { it.findViewById<TextView>(R.id.tv_Hanzi)!!.text.toString() == word }
                .findViewById<View>(R.id.view_content)!!.performClick()
            app.idle()
            // Exactly one slot of the question line is filled, and it must hold the chosen word.
            val filled = q19.findViewById<ViewGroup>(R.id.fl_question)!!.children.filterIsInstance<HanziQuestionFillFlowView>().single()
            assertTrue(filled.findViewById<View>(R.id.view_content)!!.isShown)
            assertEquals(word, filled.findViewById<TextView>(R.id.tv_Hanzi)!!.text.toString())
            q19.findViewById<View>(R.id.btn_check)!!.performClick()
            judged(right, q19)

            val q20 = question<Question20View>()
            // A finger on the speaker picture plays the picture's word again.
            val played = players.size
            tap(q20.findViewById(R.id.iv_character)!!)
            // drop(played).single() demands exactly one new player since the tap, whose source
            // must be the tea sound under the app's files directory.
            assertEquals(DataSource.toDataSource(File(app.context.filesDir, "HeyChina_en-tea01/uploads/cha.mp3").path), players.drop(played).single().dataSource)
            // The three picture items are told apart by their item's image path: the tea picture
            // on the right pass, the book picture on the wrong one.
            val picture = listOf(R.id.item_1, R.id.item_2, R.id.item_3).map { q20.findViewById<Question23ItemView>(it)!! }
                .first { it.itemObject!!.image == if (right) "uploads/cha.png" else "uploads/shu.png" }
            picture.findViewById<View>(R.id.item_view)!!.performClick()
            app.idle()
            // The picked picture shows its selection mark before Check is pressed.
            assertTrue(picture.findViewById<View>(R.id.iv_select)!!.isShown)
            q20.findViewById<View>(R.id.btn_check)!!.performClick()
            judged(right, q20)
        }
        // After both passes the unit ends on the completion screen.
        app.waitUntil(10, "the result") { app.destination() == R.id.completeFragment }
        // Each question was right only on its second try.
        assertEquals("0 / 4", activity.findViewById<TextView>(R.id.tv_result)!!.text.toString())
    }

    /** The row's view, after scrolling it into view. */
    private fun rowAt(list: RecyclerView, row: Int): View {
        // Scrolling only requests a layout, so the holder exists after the looper has run; the
        // wait polls until it does.
        list.scrollToPosition(row)
        app.waitUntil(10, "row $row") { list.findViewHolderForAdapterPosition(row) != null }
        return list.findViewHolderForAdapterPosition(row)!!.itemView
    }

    /** The question view on screen, once it is a [T]. */
    private inline fun <reified T : View> question(): T {
        // A lambda, so each poll finds the container on the screen as it is now.
        val container = { app.activity.findViewById<ViewGroup>(R.id.layout_container) }
        app.waitUntil(10, "a ${T::class.simpleName}") { container()?.children?.any { it is T && it.isShown } == true }
        return container()!!.children.first { it is T } as T
    }

    /** The answer panel judges [right] (green, else red); Next takes [question] off the screen. */
    private fun judged(right: Boolean, question: View) {
        // The panel counts as open once its Next button is shown.
        app.waitUntil(20, "the answer panel") { app.activity.findViewById<View>(R.id.btn_next)?.isShown == true }
        // Primary colour for a right answer, red for a wrong one; the panel's Next label must
        // carry that colour.
        val color = ContextCompat.getColor(app.context, if (right) R.color.colorPrimary else R.color.colorRed_3)
        assertEquals(color, app.activity.findViewById<TextView>(R.id.tv_next)!!.currentTextColor)
        app.click(R.id.btn_next)
        // Waiting for the old view to detach keeps the next question() call from returning the
        // view just answered.
        app.waitUntil(5, "the next question") { !question.isAttachedToWindow }
    }

    /** A finger taps the middle of [view] on the screen. */
    private fun tap(view: View) {
        // The view's top-left in window coordinates; half its width and height is added below to
        // reach its centre.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
            // Dispatched from the root view, so the window's own hit testing picks the view under
            // the finger, unlike performClick.
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        app.idle()
    }

    /** A finger writes [strokes] on [pad]: down, moving along each line, up. */
    private fun write(pad: View, strokes: List<List<Pair<Float, Float>>>) {
        // Both coordinates are scaled by the width, so the unit square maps onto a width-sized
        // square from the pad's top-left corner.
        val size = pad.width.toFloat()
        var time = SystemClock.uptimeMillis()
        for (stroke in strokes) {
            // All events of one stroke share this down time, as one finger gesture does.
            val down = time
            fun touch(action: Int, point: Pair<Float, Float>) {
                val event = MotionEvent.obtain(down, time, action, point.first * size, point.second * size, 0)
                pad.dispatchTouchEvent(event)
                event.recycle()
                // Each event is 10 ms after the last, so the pad sees a steady movement in time.
                time += 10
            }
            touch(MotionEvent.ACTION_DOWN, stroke.first())
            // Each segment is split into eight moves. With an 800 px pad, water's first segment
            // from (0.5, 0.1) to (0.5, 0.85) moves first to y = (0.1 + 0.75 / 8) × 800 = 155.
            for ((from, to) in stroke.zipWithNext())
                for (step in 1..8)
                    touch(MotionEvent.ACTION_MOVE, from.first + (to.first - from.first) * step / 8 to from.second + (to.second - from.second) * step / 8)
            // The stroke ends at its last point. Water's first stroke has three points, two
            // segments: 1 down, 16 moves and 1 up, 18 events over 180 ms.
            touch(MotionEvent.ACTION_UP, stroke.last())
        }
    }
}
