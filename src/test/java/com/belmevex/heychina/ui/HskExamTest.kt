package com.belmevex.heychina.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.AppRun
import com.belmevex.heychina.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The HSK mock exam (job 11) as a user who has not paid takes it: home's HSK tab lists the level's
 * exams, the first (free) one is prepared with its question count, its part page starts the
 * questions, each sentence is matched by a tap on its answer, and the last answer submits the exam
 * to its summed result.
 */
@RunWith(RobolectricTestRunner::class)
class HskExamTest {

    private val app = AppRun()

    @After
    fun close() = app.close()

    @Test
    fun anExamIsAnsweredByTapsToItsSummedResult() {
        val activity = app.startToHome()
        app.click(R.id.action_example)
        fun exams() = activity.findViewById<RecyclerView>(R.id.rvHSK1)
        app.waitUntil(30, "the level's exams") { exams()?.isShown == true && exams()!!.findViewHolderForAdapterPosition(0) != null }
        exams()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The part's one question holds three sentences to match.
        app.waitUntil(30, "the question count") { activity.findViewById<View>(R.id.tv_numer_question)?.isShown == true }
        assertTrue(activity.findViewById<TextView>(R.id.tv_numer_question)!!.text.contains("3"))
        app.click(R.id.btn_start)
        app.waitUntil(30, "the part's page") { app.destination() == R.id.examTestFragment && activity.findViewById<View>(R.id.btn_start)?.isShown == true }
        app.click(R.id.btn_start)

        // Sentences 1 and 2 get their right answers (options 1 and 3), sentence 3 a wrong one
        // (option 1 for 2): each answer scrolls the list on to the next sentence.
        for ((row, option) in listOf(R.id.btn_1, R.id.btn_3, R.id.btn_1).withIndex()) {
            fun answer() = activity.findViewById<RecyclerView>(R.id.rv_choose)?.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<View>(option)
            app.waitUntil(10, "sentence ${row + 1}") { answer()?.isShown == true }
            answer()!!.performClick()
        }
        app.waitUntil(10, "the result") { app.destination() == R.id.sumResultExamAdapter }
        // Five points a sentence: two right.
        app.waitUntil(10, "the summed score") { activity.findViewById<TextView>(R.id.tv_total_score)?.text?.contains("10") == true }
        assertEquals(activity.getString(R.string.failed), activity.findViewById<TextView>(R.id.tv_result_pass)!!.text.toString())
    }
}
