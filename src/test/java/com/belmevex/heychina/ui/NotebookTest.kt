/*
 * Walks the account tab's Notebook areas through the running app. One test saves three words and a
 * grammar point from Hello's theory and waits for four rows in the local database. It then checks
 * the account tab's saved list, its grammar filter and the full vocabulary screen. The other test
 * finishes Hello's units and checks that the Notebook shortcut lists the lesson. Both rely on row,
 * which scrolls a list and returns a bound row or null, with waits around every step.
 */
package com.belmevex.heychina.ui

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.AppRun
import com.belmevex.heychina.R
import com.belmevex.heychina.ui.adapters.VocabularyAdapter
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Saved words from the launcher: words and a grammar point saved on the theory page of the lesson
 * "Hello" are stored in WORD_DB_LOCAL; the account tab's grammar tab lists the grammar point alone,
 * and its saved words lead to the notebook's vocabulary list (more_vocab_grammar, pos 0), which
 * shows them from there. Lessons: once Hello's units are finished, the account tab's Notebook
 * shortcut lists Hello beside the earlier map's pinyin, and a row opens its theory.
 */
@RunWith(RobolectricTestRunner::class)
class NotebookTest {

    private val app = AppRun()

    @After
    fun close() = app.close()

    /**
     * Scrolls before asking for the holder, so a far row may be bound only on a later call;
     * callers wait until it is not null.
     */
    private fun row(listId: Int, pos: Int): View? = app.activity.findViewById<RecyclerView>(listId)?.let {
        it.scrollToPosition(pos)
        it.findViewHolderForAdapterPosition(pos)?.itemView
    }

    @Test
    fun wordsSavedInTheoryAreListedInTheNotebook() {
        val activity = app.startToHome()
        // Row 1 of the lesson list is Hello, and row 0 is the pinyin lesson.
        app.waitUntil(30, "the lesson") { row(R.id.rv_lesson, 1) != null }
        row(R.id.rv_lesson, 1)!!.findViewById<View>(R.id.view_background)!!.performClick()
        // Units row 1 opens the lesson's theory page.
        app.waitUntil(60, "the unit list") { row(R.id.rv_units, 1) != null }
        row(R.id.rv_units, 1)!!.findViewById<View>(R.id.view_unit)!!.performClick()
        // Three words saved (the account tab offers the whole list from three on).
        for (pos in 0..2) {
            app.waitUntil(30, "word $pos") { row(R.id.recycle_vocabulary, pos)?.isShown == true }
            row(R.id.recycle_vocabulary, pos)!!.findViewById<View>(R.id.ima_save)!!.performClick()
            // idle after each save lets the list settle before the next row is looked up.
            app.idle()
        }
        // And the lesson's grammar point, on the grammar tab.
        activity.findViewById<TabLayout>(R.id.tab_layout_voca_gra)!!.getTabAt(1)!!.view.performClick()
        app.waitUntil(10, "the grammar point") { row(R.id.recycle_grammar, 0)?.isShown == true }
        row(R.id.recycle_grammar, 0)!!.findViewById<View>(R.id.img_save)!!.performClick()
        // The rows are written in the background; the notebook reads them from WORD_DB_LOCAL.
        app.waitUntil(10, "the saved rows") {
            // Opened and closed on every check by use. Four rows means three words plus one
            // grammar point.
            SQLiteDatabase.openDatabase(app.context.getDatabasePath("WORD_DB_LOCAL").path, null, SQLiteDatabase.OPEN_READWRITE)
                .use { DatabaseUtils.queryNumEntries(it, "WordDBLocal") == 4L }
        }

        // Back to home, its account tab, the saved words' "more".
        activity.onBackPressedDispatcher.onBackPressed()
        app.idle()
        activity.onBackPressedDispatcher.onBackPressed()
        app.waitUntil(10, "home") { app.destination() == R.id.homeFragment }
        app.click(R.id.action_account)
        // Row 5 of the account list is the saved words section, and its more link shows only once
        // three words are saved.
        app.waitUntil(10, "the saved words") { row(R.id.rv_user, 5)?.findViewById<View>(R.id.tv_more_theory)?.isShown == true }
        // Its grammar tab lists the grammar point alone, not the words.
        val saved = row(R.id.rv_user, 5)!!
        // Waits until the preview has items before switching tabs, so the filter acts on loaded
        // data.
        app.waitUntil(10, "the saved words' preview") { (saved.findViewById<RecyclerView>(R.id.recycler_theory)!!.adapter?.itemCount ?: 0) > 0 }
        saved.findViewById<View>(R.id.btn_grammar)!!.performClick()
        app.idle()
        // One item on the grammar tab: the grammar point, without the three words.
        assertEquals(1, saved.findViewById<RecyclerView>(R.id.recycler_theory)!!.adapter!!.itemCount)
        assertFalse(saved.findViewById<View>(R.id.tv_not_theory)!!.isShown)
        // Back on the words tab before more, so more opens the vocabulary list.
        saved.findViewById<View>(R.id.btn_voca)!!.performClick()
        app.idle()
        row(R.id.rv_user, 5)!!.findViewById<View>(R.id.tv_more_theory)!!.performClick()
        app.waitUntil(10, "the notebook's words") {
            (activity.findViewById<RecyclerView>(R.id.recycler_more)?.adapter as? VocabularyAdapter)?.itemCount == 3
        }
        assertEquals(R.id.more_vocab_grammar, app.destination())
    }

    @Test
    fun finishedLessonsAreListedInTheNotebookAndOpenTheirTheory() {
        val activity = app.startToHome()
        // Nothing finished: the current map is Hello's (2), so only the earlier map's pinyin.
        assertEquals(listOf("Pinyin alphabet"), notebookLessons(1))
        // Back from the notebook to home.
        activity.onBackPressedDispatcher.onBackPressed()
        app.waitUntil(10, "home") { app.destination() == R.id.homeFragment }
        app.click(R.id.action_practice)
        app.waitUntil(30, "the lesson") { row(R.id.rv_lesson, 1)?.isShown == true }
        row(R.id.rv_lesson, 1)!!.findViewById<View>(R.id.view_background)!!.performClick()
        // Hello's units one after another (rows 2-4); with its one free unit, three finish it.
        listOf(listOf("你好", "再见"), listOf("谢谢", "你好"), listOf("我", "你")).forEachIndexed { unit, answers ->
            var unitRow: View? = null
            // Unit rows start at 2, after the title and theory rows. unitRow is set inside the
            // wait, so the view clicked is the one that passed.
            app.waitUntil(60, "unit ${unit + 1}") { unitRow = row(R.id.rv_units, unit + 2)?.findViewById(R.id.view_unit); unitRow != null }
            unitRow!!.performClick()
            app.waitUntil(10, "the unit's questions") { app.destination() == R.id.questionFragment }
            // Each unit's two answers, in order.
            answers.forEach { answer(it) }
            app.waitUntil(10, "the result") { app.destination() == R.id.completeFragment }
            // A trophy earned shows over the result; its OK closes it.
            app.idle()
            // Submit is tapped only when the trophy shows.
            if (activity.findViewById<View>(R.id.btn_submit)?.isShown == true) app.click(R.id.btn_submit)
            app.click(R.id.btn_next)
            app.waitUntil(10, "the unit list") { app.destination() == R.id.unitFragment }
        }

        activity.onBackPressedDispatcher.onBackPressed()
        app.waitUntil(10, "home") { app.destination() == R.id.homeFragment }
        // Hello now follows the pinyin lesson, as two rows.
        assertEquals(listOf("Pinyin alphabet", "Hello"), notebookLessons(2))
        // On the notebook's list, row 1 opens Hello's theory.
        row(R.id.rv_lesson, 1)!!.findViewById<View>(R.id.view_background)!!.performClick()
        app.waitUntil(10, "Hello's theory") { app.destination() == R.id.theoryFragment && row(R.id.recycle_vocabulary, 0)?.isShown == true }
    }

    /** From home: the account tab, its third shortcut (Notebook), and the names of the [count] lessons listed. */
    private fun notebookLessons(count: Int): List<String> {
        app.click(R.id.action_account)
        var notebook: View? = null
        // The shortcuts list sits in account row 0, so it is looked up only once that row is
        // bound; row 2 is the third shortcut.
        app.waitUntil(10, "the Notebook shortcut") { notebook = row(R.id.rv_user, 0)?.let { row(R.id.rv_shortcuts, 2) }?.findViewById(R.id.item_shortcut); notebook?.isShown == true }
        notebook!!.performClick()
        app.waitUntil(10, "the notebook's lessons") {
            // The item count must equal count, so a missing or extra lesson fails the wait.
            app.destination() == R.id.noteBookFragment && app.activity.findViewById<RecyclerView>(R.id.rv_lesson)?.adapter?.itemCount == count
        }
        return (0 until count).map { row(R.id.rv_lesson, it)!!.findViewById<TextView>(R.id.tv_lesson)!!.text.toString() }
    }

    /** Taps the option showing [hanzi], Check, then Next on the result panel. */
    private fun answer(hanzi: String) {
        // first throws if no option shows the hanzi.
        listOf(R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_4).map { app.activity.findViewById<View>(it)!! }
            .first { it.findViewById<TextView>(R.id.tv_hanzi)!!.text.toString() == hanzi }
            .findViewById<View>(R.id.item_view)!!.performClick()
        app.idle()
        app.click(R.id.btn_check)
        // Next shows only after Check has marked the answer.
        app.waitUntil(5, "result panel") { app.activity.findViewById<View>(R.id.btn_next)?.isShown == true }
        app.click(R.id.btn_next)
        app.idle()
    }
}
