/*
 * Runs the practice tab's quick test to the end by taps, through answerTheQuickTest, which both
 * tests share. That helper finds the quick-test row, checks that the three hearts are drawn, and
 * then answers question by question while the destination is the test-out fragment. It picks a
 * wrong option first and right ones after, and returns how many answers it gave. The first test
 * checks the result screen, the stored score, experience and progress, and the sounds, then closes
 * the trophy with real touch events through touch. The second test registers an account over HTTP,
 * signs in through the app and expects the result screen's Next button.
 */
package com.belmevex.heychina.ui

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.AppRun
import com.belmevex.heychina.R
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * A test-out as a new user takes it: the quick test of the stored lesson list downloads
 * the questions of the lessons it covers, starts with three hearts, and is answered by taps on an
 * option, Check and the answer panel's Next (sounding correct or wrong); a missed question comes
 * back and no longer scores. The result screen (sounding lesson passed) shows the correct count
 * and stores the score, the experience and the covered lessons as done.
 */
@RunWith(RobolectricTestRunner::class)
class TestOutTest {

    private val app = AppRun()
    /**
     * Maps each English prompt to its right hanzi. For a prompt missing here, wanted is null, so
     * no option can match as right and first throws once answers is above 0.
     */
    private val hanzi = mapOf("hello" to "你好", "goodbye" to "再见", "thank you" to "谢谢", "I, me" to "我", "you" to "你", "to be" to "是")

    @After
    fun close() = app.close()

    @Test
    fun answeringByTapsEndsOnTheResultWithTheScore() {
        val players = mutableListOf<ShadowMediaPlayer>()
        // Each sound gets a 400 ms duration with no preparation delay. Every created player's
        // shadow is collected so the test can later check which sounds were opened.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(400, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        val activity = app.startToHome()
        val answers = answerTheQuickTest()
        app.assertAt(R.id.testOutCompleteFragment)
        // Eight questions, the missed one asked again.
        assertEquals(9, answers)
        // The full bar leaves the score line empty; the correct count is shown beneath.
        assertEquals("", activity.findViewById<TextView>(R.id.tv_result)!!.text.toString())
        // Seven right out of eight questions, because the first answer was wrong on purpose.
        assertEquals("7", activity.findViewById<TextView>(R.id.tv_exp_basic)!!.text.toString())
        val prefs = SharedPreferenceHelper(app.context)
        // Stored as right over total, 7/8: the retried question adds a ninth answer but does not
        // score.
        assertEquals("7/8", prefs.percentCorrect)
        assertEquals(7, prefs.experience)
        assertEquals(9, prefs.getLessonUnitComplete("hello01"))
        // Correct, wrong and lesson passed each opened their sound.
        assertTrue(players.size >= 3)
        // A shadow still IDLE was created but never given a data source, so every player must have
        // been set up with its sound.
        assertTrue(players.none { it.state == ShadowMediaPlayer.State.IDLE })

        // The trophy earned shows over the result: a finger on the word OK closes it, then one on
        // the word Next reaches the button that holds it.
        app.waitUntil(5, "the trophy") { activity.findViewById<View>(R.id.btn_submit)?.isShown == true }
        // The extra idle lets the trophy's layout settle, because touch hits by screen position.
        app.idle()
        // touch sends real down and up events at the child's centre, so the tap goes through the
        // dialog's hit-testing instead of performClick.
        touch(activity.findViewById<ViewGroup>(R.id.btn_submit)!!.getChildAt(0))
        touch(activity.findViewById(R.id.tv_next)!!)
        app.waitUntil(10, "home") { app.destination() == R.id.homeFragment }
    }

    /** A signed-in user's result sends the covered lessons to the account, then offers Next. */
    @Test
    fun signedInUserIsOfferedNextOnTheResult() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(400, 0) }
        // The account is created directly on the server before the app starts, so the app only has
        // to sign in.
        val register = URL(app.serverUrl + "api/auth/register").openConnection() as HttpURLConnection
        register.requestMethod = "POST"
        register.doOutput = true
        register.setRequestProperty("Content-Type", "application/json")
        register.outputStream.use { it.write("""{"name":"Lan","email":"lan@mail.example","password":"secret1"}""".toByteArray()) }
        // Getting the response stream completes the exchange, and an error status makes it throw,
        // which fails the test. The body is closed unread.
        register.inputStream.close()
        val activity = app.startToHome()
        app.logIn(app.openSignIn(), "lan@mail.example", "secret1")
        // A non-empty access token in preferences marks the sign-in as complete.
        app.waitUntil(30, "signed in") { SharedPreferenceHelper(app.context).accessToken.isNotEmpty() }
        // The practice tab is opened because answerTheQuickTest looks for that tab's lesson list.
        app.click(R.id.action_practice)
        answerTheQuickTest()
        app.assertAt(R.id.testOutCompleteFragment)
        app.waitUntil(10, "Next") { activity.findViewById<View>(R.id.btn_next)?.isShown == true }
    }

    /** From home, the practice tab's quick test answered by taps, the first answer wrong: the answers given. */
    private fun answerTheQuickTest(): Int {
        val activity = app.activity
        // The quick-test row of the practice tab (after pinyin and hello).
        val rows = { activity.findViewById<RecyclerView>(R.id.rv_lesson) }
        // All four rows are awaited before position 2, the quick-test row, is used.
        app.waitUntil(30, "the lesson rows") { rows()?.isShown == true && rows()!!.adapter?.itemCount == 4 }
        // Scrolling lays the row out, otherwise its view holder stays null.
        rows()!!.scrollToPosition(2)
        app.waitUntil(10, "the quick-test row") { rows()!!.findViewHolderForAdapterPosition(2) != null }
        rows()!!.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.btn_quick)!!.performClick()
        app.waitUntil(60, "the first question") { activity.findViewById<View>(R.id.tv_question)?.isShown == true }
        for (id in listOf(R.id.iv_heart_1, R.id.iv_heart_2, R.id.iv_heart_3))
            assertNotNull(activity.findViewById<ImageView>(id)!!.drawable)

        var answers = 0
        // The loop ends when navigation leaves the test-out fragment for the result screen.
        // answers counts every question answered, retries included.
        while (app.destination() == R.id.testOutFragment) {
            // Working from the question's parent keeps the option and Check lookups inside this
            // question's layout.
            val question = activity.findViewById<View>(R.id.tv_question)!!.parent as ViewGroup
            // The predicate below compares "this option is the wanted hanzi" with "an answer was
            // already given". With answers at 0 the first visible wrong option is tapped, and
            // after that the right one.
            val wanted = hanzi[question.findViewById<TextView>(R.id.tv_question)!!.text.toString()]
            // The first answer is a wrong one.
            listOf(R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_4).map { question.findViewById<View>(it)!! }
                .filter { it.isShown }
                .first { (it.findViewById<TextView>(R.id.tv_hanzi)!!.text.toString() == wanted) == (answers > 0) }
                .findViewById<View>(R.id.item_view)!!.performClick()
            // The choice counts once its press animation ends.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // Check is pressed on this question's own button, and the answer panel that follows
            // holds Next.
            question.findViewById<View>(R.id.btn_check)!!.performClick()
            app.waitUntil(5, "the answer panel") { activity.findViewById<View>(R.id.iv_character)?.isShown == true }
            app.click(R.id.btn_next)
            // A question is done once its view leaves the window, meaning the next question or the
            // result has replaced it.
            app.waitUntil(10, "the next question") { !question.isAttachedToWindow }
            answers++
        }
        return answers
    }

    /** A finger taps the middle of [view] on the screen. */
    private fun touch(view: View) {
        // getLocationInWindow gives the view's top-left corner in window coordinates, the space
        // the root view's dispatchTouchEvent uses. Half the width and height are added to reach
        // the centre.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Each event takes the current uptime as both down time and event time, and is
            // recycled after it is dispatched.
            val time = SystemClock.uptimeMillis()
            MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
                .also { view.rootView.dispatchTouchEvent(it) }.recycle()
        }
        // Idling after the up event lets the click's work run before the caller goes on.
        app.idle()
    }
}
