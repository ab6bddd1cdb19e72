package com.belmevex.heychina.ui

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.AppRun
import com.belmevex.heychina.R
import com.belmevex.heychina.ui.adapters.VocabularyAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Saved words (job 17) from the launcher: words saved on the theory page of the lesson "Hello" is
 * stored in WORD_DB_LOCAL, and the account tab's saved words lead to the notebook's vocabulary list
 * (more_vocab_grammar, pos 0), which shows them from there.
 */
@RunWith(RobolectricTestRunner::class)
class NotebookTest {

    private val app = AppRun()

    @After
    fun close() = app.close()

    private fun row(listId: Int, pos: Int): View? = app.activity.findViewById<RecyclerView>(listId)?.let {
        it.scrollToPosition(pos)
        it.findViewHolderForAdapterPosition(pos)?.itemView
    }

    @Test
    fun wordsSavedInTheoryAreListedInTheNotebook() {
        val activity = app.startToHome()
        app.waitUntil(30, "the lesson") { row(R.id.rv_lesson, 1) != null }
        row(R.id.rv_lesson, 1)!!.findViewById<View>(R.id.view_background)!!.performClick()
        app.waitUntil(60, "the unit list") { row(R.id.rv_units, 1) != null }
        row(R.id.rv_units, 1)!!.findViewById<View>(R.id.view_unit)!!.performClick()
        // Three words saved (the account tab offers the whole list from three on).
        for (pos in 0..2) {
            app.waitUntil(30, "word $pos") { row(R.id.recycle_vocabulary, pos)?.isShown == true }
            row(R.id.recycle_vocabulary, pos)!!.findViewById<View>(R.id.ima_save)!!.performClick()
            app.idle()
        }
        // The rows are written in the background; the notebook reads them from WORD_DB_LOCAL.
        app.waitUntil(10, "the saved words' rows") {
            SQLiteDatabase.openDatabase(app.context.getDatabasePath("WORD_DB_LOCAL").path, null, SQLiteDatabase.OPEN_READWRITE)
                .use { DatabaseUtils.queryNumEntries(it, "WordDBLocal") == 3L }
        }

        // Back to home, its account tab, the saved words' "more".
        activity.onBackPressedDispatcher.onBackPressed()
        app.idle()
        activity.onBackPressedDispatcher.onBackPressed()
        app.waitUntil(10, "home") { app.destination() == R.id.homeFragment }
        app.click(R.id.action_account)
        app.waitUntil(10, "the saved words") { row(R.id.rv_user, 5)?.findViewById<View>(R.id.tv_more_theory)?.isShown == true }
        row(R.id.rv_user, 5)!!.findViewById<View>(R.id.tv_more_theory)!!.performClick()
        app.waitUntil(10, "the notebook's words") {
            (activity.findViewById<RecyclerView>(R.id.recycler_more)?.adapter as? VocabularyAdapter)?.itemCount == 3
        }
        assertEquals(R.id.more_vocab_grammar, app.destination())
    }
}
