package com.belmevex.heychina.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.AppRun
import com.belmevex.heychina.R
import com.belmevex.heychina.ui.activity.MainActivity
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

/**
 * The HSK mock exam as a user who has not paid takes it: home's HSK tab lists the level's
 * exams, the first two (free) ones are prepared with their question count, each part page starts
 * its questions, every page is answered by taps on what shows on screen (its images and audio
 * downloaded from the stand-in), and the last answer submits the exam to its summed result, whose
 * detail lists each sub-question and opens its page in review.
 */
@RunWith(RobolectricTestRunner::class)
class HskExamTest {

    private val app = AppRun()
    private lateinit var activity: MainActivity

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

    /** HSK 1's first exam answered out of order: each answer stays with its own sentence. */
    @Test
    fun sentencesAnsweredOutOfOrderKeepTheirAnswers() {
        openExam(level = 1, position = 0, subQuestions = 3)
        startPart()
        val list = waitPage("the sentences", R.id.rv_choose).findViewById<RecyclerView>(R.id.rv_choose)!!
        // Scrolled to by the user: sentence 2 right (option 3), sentence 1 right (option 1), then
        // sentence 3 wrong (option 1).
        for ((row, option) in listOf(1 to R.id.btn_3, 0 to R.id.btn_1, 2 to R.id.btn_1)) {
            list.scrollToPosition(row)
            waitFor(10, "sentence ${row + 1}") { list.findViewHolderForAdapterPosition(row) != null }
            tap(list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById(option))
        }
        assertScore(10)
    }

    /**
     * HSK 1's second exam: a picture judged by what is heard, three heard sentences matched to
     * pictures, a word judged against a picture and three read sentences matched to pictures; a
     * report on the first question is sent once its box is filled after an empty try.
     */
    @Test
    fun picturePagesAreAnsweredScoredAndReviewedAndAQuestionIsReported() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(400, 0) }
        openExam(level = 1, position = 1, subQuestions = 8)

        startPart()
        // The cup heard under the cup's picture: true, right.
        val judge = waitPage("the picture to judge", R.id.line_option)
        reportAfterAnEmptyTry()
        tap(judge.findViewById(R.id.card_true))
        // Taxi is B, book C, rice A: the last is given B.
        answerRows(R.id.linear_type_4, listOf(R.id.btn_2, R.id.btn_3, R.id.btn_2))

        startPart()
        // 狗 under a cat's picture is false: true is wrong.
        val word = waitPage("the word to judge", R.id.line_option)
        assertTrue(word.findViewById<ViewGroup>(R.id.fl_layout)!!.childCount > 0)
        tap(word.findViewById(R.id.card_true))
        // Tea is A, phone B, sleep C: the last is given A.
        answerRows(R.id.linear_type_4, listOf(R.id.btn_1, R.id.btn_2, R.id.btn_1))

        // Five points a sub-question: three of four right in listening, two of four in reading.
        assertScore(25)
        openDetail()
        val listening = answerRows()
        assertEquals(listOf("Question 1.1", "Question 2.1", "Question 2.2", "Question 2.3"), listening.map { it.number() })
        // A true-or-false row offers true and false, a picture row the pictures' letters.
        assertEquals(listOf("✓", "✗"), listening[0].options())
        assertEquals(listOf("A", "B", "C"), listening[1].options())

        // Each page opens in review with its result shown.
        review(listening[0]) { page -> assertTrue(page.findViewById<View>(R.id.iv_result)!!.isShown) }
        review(answerRows()[3]) { page -> assertTrue(page.resultsShown(R.id.linear_type_4) == 3) }
        selectPartTab(1)
        val reading = answerRows()
        assertEquals(listOf("Question 3.1", "Question 4.1", "Question 4.2", "Question 4.3"), reading.map { it.number() })
        review(reading[0]) { page -> assertTrue(page.findViewById<View>(R.id.iv_result)!!.isShown) }
        review(answerRows()[1]) { page -> assertTrue(page.resultsShown(R.id.linear_type_4) == 3) }
    }

    /**
     * HSK 3's first exam: questions on a heard dialogue and on a read passage, answered by their
     * option rows, and a sentence written with the word under a picture (counted, never marked).
     */
    @Test
    fun optionRowAndWritingPagesAreAnsweredScoredAndReviewed() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(400, 0) }
        openExam(level = 3, position = 0, subQuestions = 5)

        startPart()
        // 医院 (B) is right, 今天 (C) wrong for 明天.
        chooseOptions(listOf("学校", "医院", "商店", "饭馆"), listOf(1, 2))
        startPart()
        // 七点 (B) and 坐公共汽车 (C) are right.
        chooseOptions(listOf("六点", "七点", "八点", "九点"), listOf(1, 2))
        startPart()
        val writing = waitPage("the picture to write on", R.id.edt_answer)
        // The word to write with shows under the picture.
        waitFor(10, "the word to use") { writing.findViewById<ViewGroup>(R.id.fl_layout)!!.childCount > 0 }
        writing.findViewById<EditText>(R.id.edt_answer)!!.setText("他们在踢足球。")
        tap(writing.findViewById(R.id.card_continue))

        assertScore(15)
        openDetail()
        val listening = answerRows()
        assertEquals(listOf("Question 1.1", "Question 1.2"), listening.map { it.number() })
        assertEquals(listOf("A", "B", "C", "D"), listening[0].options())
        review(listening[0]) { page -> assertTrue(page.optionMarked(0, R.id.tv_2)) }
        selectPartTab(1)
        review(answerRows()[1]) { page -> assertTrue(page.optionMarked(1, R.id.tv_3)) }
        selectPartTab(2)
        val writingRow = answerRows()[0]
        assertEquals("他们在踢足球。", writingRow.findViewById<TextView>(R.id.fr_text_view)!!.text.toString())
        review(writingRow) { page ->
            val answer = page.findViewById<EditText>(R.id.edt_answer)!!
            assertEquals("他们在踢足球。", answer.text.toString())
            assertFalse(answer.isEnabled)
        }
        // A row tapped and left at once by the back arrow: the list closes and no page opens.
        answerRows()[0].performClick()
        activity.findViewById<View>(R.id.ic_back)!!.performClick()
        settle(1000)
        assertFalse(app.destination() in listOf(R.id.answerExamQuestionFragment, R.id.examTestFragment))
    }

    private val frame by lazy {
        Bitmap.createBitmap(activity.window.decorView.width, activity.window.decorView.height, Bitmap.Config.ARGB_8888)
    }

    /** Draws a frame of the window, as a screen does: a pager's or a list's scroll moves on each draw. */
    @Test
    @Config(qualifiers = "xhdpi")
    fun orderingCardsShowTheirTextAtItsSizeOnADenseScreen() {
        openExam(level = 3, position = 1, subQuestions = 1)
        startPart()
        val cards = waitPage("the sentences to order", R.id.fl_choose).findViewById<ViewGroup>(R.id.fl_choose)!!
        val texts = cards.descendants.filterIsInstance<TextView>().toList()
        assertEquals(3, texts.size)
        texts.forEach { assertEquals(activity.resources.getDimension(R.dimen.textSize6), it.textSize, 0.5f) }
    }

    private fun drawFrame() = activity.window.decorView.draw(Canvas(frame))

    private fun waitFor(seconds: Long, what: String, condition: () -> Boolean) =
        app.waitUntil(seconds, what) { drawFrame(); condition() }

    private fun settle(millis: Long) {
        repeat((millis / 100).toInt()) { app.idle(100); drawFrame() }
    }

    private fun openExam(level: Int, position: Int, subQuestions: Int) {
        activity = app.startToHome()
        app.click(R.id.action_example)
        val exams = listOf(R.id.rvHSK1, R.id.rvHSK2, R.id.rvHSK3)[level - 1]
        if (level > 1) {
            waitFor(30, "the level tabs") { activity.findViewById<View>(R.id.tvHSK1)?.isShown == true }
            tap(activity.findViewById(listOf(R.id.tvHSK1, R.id.tvHSK2, R.id.tvHSK3)[level - 1]))
        }
        fun exam() = activity.findViewById<RecyclerView>(exams)?.takeIf { it.isShown }?.findViewHolderForAdapterPosition(position)?.itemView
        waitFor(30, "HSK $level's exam ${position + 1}") { exam() != null }
        tap(exam()!!)
        waitFor(30, "the question count") { activity.findViewById<View>(R.id.tv_numer_question)?.isShown == true }
        assertTrue(activity.findViewById<TextView>(R.id.tv_numer_question)!!.text.contains("$subQuestions"))
        app.click(R.id.btn_start)
        waitFor(30, "the exam") { app.destination() == R.id.examTestFragment }
    }

    /** The exam page on screen (the most of it, while the pager scrolls). */
    private fun page(): View? = activity.findViewById<ViewGroup>(R.id.view_pager)?.children?.filter { onScreen(it) }
        ?.maxByOrNull { Rect().apply { it.getGlobalVisibleRect(this) }.width() }

    private fun waitPage(what: String, id: Int): View {
        waitFor(30, what) { page()?.findViewById<View>(id)?.isShown == true }
        return page()!!
    }

    private fun startPart() = tap(waitPage("the part's page", R.id.btn_start).findViewById(R.id.btn_start))

    private fun onScreen(view: View) = view.isShown && view.getGlobalVisibleRect(Rect())

    /** Taps [view] as a user does: scrolled into sight, it must show with room for the tap. */
    private fun tap(target: View?) {
        val view = target!!
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        settle(300)
        val seen = Rect()
        val name = if (view.id == View.NO_ID) view.javaClass.simpleName else activity.resources.getResourceEntryName(view.id)
        assertTrue("$name is not on screen to tap", view.isShown && view.getGlobalVisibleRect(seen))
        assertTrue("$name is ${seen.height()} px tall", seen.height() >= 12 * activity.resources.displayMetrics.density)
        view.performClick()
        settle(1000)
    }

    /** One answer a row of a page's list of pictures to match: each row's [options] in turn. */
    private fun answerRows(list: Int, options: List<Int>) {
        val page = waitPage("the rows to answer", list)
        val rows = page.findViewById<ViewGroup>(list)!!
        waitFor(10, "${options.size} rows") { rows.childCount == options.size }
        for ((row, option) in options.withIndex()) tap(rows.getChildAt(row).findViewById(option))
    }

    /** One option a question of a page's rows: [chosen] holds each question's option index. */
    private fun chooseOptions(firstOptions: List<String>, chosen: List<Int>) {
        val page = waitPage("the questions", R.id.rv_choose)
        val list = page.findViewById<RecyclerView>(R.id.rv_choose)!!
        val options = listOf(R.id.relative_1, R.id.relative_2, R.id.relative_3, R.id.relative_4, R.id.relative_5)
        val texts = listOf(R.id.tv_content_1, R.id.tv_content_2, R.id.tv_content_3, R.id.tv_content_4)
        for ((question, option) in chosen.withIndex()) {
            waitFor(10, "question ${question + 1}") { list.findViewHolderForAdapterPosition(question) != null }
            val row = list.findViewHolderForAdapterPosition(question)!!.itemView
            // Four options show, each a row holding its letter and text; the fifth is hidden.
            if (question == 0) assertEquals(firstOptions, texts.map { row.findViewById<TextView>(it)!!.text.toString() })
            assertFalse(row.findViewById<View>(R.id.relative_5)!!.isShown)
            tap(row.findViewById(options[option]))
        }
    }

    /** The exam submits itself after its last answer. */
    private fun assertScore(score: Int) {
        waitFor(10, "the result") { app.destination() == R.id.sumResultExamAdapter }
        waitFor(10, "the summed score") { activity.findViewById<TextView>(R.id.tv_total_score)?.text?.contains("$score") == true }
        assertEquals(activity.getString(R.string.failed), activity.findViewById<TextView>(R.id.tv_result_pass)!!.text.toString())
    }

    /** The first part's Detail on the result screen. */
    private fun openDetail() {
        val parts = activity.findViewById<RecyclerView>(R.id.rv_resule)!!
        waitFor(10, "the parts' results") { parts.findViewHolderForAdapterPosition(0) != null }
        tap(parts.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.txt_detail))
        waitFor(10, "the answers") { app.destination() == R.id.answerExamQuestionFragment }
    }

    private fun selectPartTab(index: Int) {
        tap(activity.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(index)!!.view)
    }

    /** The sub-question rows of the answer list on screen, part titles left out. */
    private fun answerRows(): List<View> {
        fun list() = (activity.window.decorView as ViewGroup).descendants.filterIsInstance<RecyclerView>()
            .firstOrNull { it.id == R.id.rv_answer && onScreen(it) && (it.adapter?.itemCount ?: 0) > 0 }
        waitFor(10, "the answer list") { list() != null }
        val list = list()!!
        val rows = list.children.filter { it.findViewById<View>(R.id.tv_number) != null }.toList()
        // Every row reads what it stands for, none a view's name.
        for (row in rows) for (text in (row as ViewGroup).descendants.filterIsInstance<TextView>().filter { it.isShown })
            assertFalse(text.text.toString(), text.text.startsWith("tv ") || text.text.startsWith("fr "))
        return rows
    }

    private fun View.number() = findViewById<TextView>(R.id.tv_number)!!.text.toString()

    private fun View.options() = listOf(R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5)
        .mapNotNull { findViewById<TextView>(it)?.takeIf { view -> view.isShown }?.text?.toString() }

    /** Rows of [list] on this page that show their result mark. */
    private fun View.resultsShown(list: Int) =
        findViewById<ViewGroup>(list)!!.children.count { it.findViewById<View>(R.id.iv_result)!!.isShown }

    /** Whether [option] of the page's question [row] (scrolled to) is marked as the right answer. */
    private fun View.optionMarked(row: Int, option: Int): Boolean {
        val list = findViewById<RecyclerView>(R.id.rv_choose)!!
        list.scrollToPosition(row)
        settle(300)
        val item = list.findViewHolderForAdapterPosition(row)!!.itemView
        return shadowOf(item.findViewById<TextView>(option)!!.background).createdFromResId == R.drawable.bg_circle_green_120_v3
    }

    /** Taps [row] of the answer list, checks its page in review and comes back to the list. */
    private fun review(row: View, check: (View) -> Unit) {
        val number = row.number()
        tap(row)
        waitFor(10, "$number in review") { app.destination() == R.id.examTestFragment }
        waitFor(10, "$number's page") { page()?.let { it.findViewById<View>(R.id.pb_update_data)?.isShown != true } == true }
        settle(2000)
        check(page()!!)
        tap(activity.findViewById(R.id.btn_back))
        waitFor(10, "the answers again") { app.destination() == R.id.answerExamQuestionFragment }
    }

    /** The report dialog sends nothing for an empty box and stays usable: filled, it is sent. */
    private fun reportAfterAnEmptyTry() {
        tap(activity.findViewById(R.id.btn_report))
        waitFor(10, "the report dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.report_question), dialog.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        tap(dialog.findViewById(R.id.btn_send))
        assertTrue("an empty report closed the dialog", dialog.isShowing)
        dialog.findViewById<EditText>(R.id.et_report)!!.setText("图片和录音不一样")
        tap(dialog.findViewById(R.id.btn_send))
        waitFor(10, "the report sent") { !dialog.isShowing }
        assertNotNull(ShadowToast.getLatestToast())
        assertEquals(activity.getString(R.string.thank_report), (ShadowToast.getLatestToast().view as TextView).text.toString())
    }
}
