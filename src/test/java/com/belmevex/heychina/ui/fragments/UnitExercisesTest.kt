/*
 * Seeds the app's Room database with a one-question lesson, launches MainActivity offline so
 * splash does not move on, and navigates straight to the question screen with generated Safe Args.
 * answer waits for the option list, taps an option by its text, presses Check and then Next, and
 * waits until the question's list leaves the window. It is called first with a wrong option and
 * then with the right one. The test ends by checking the completion screen's score text and the
 * unit progress stored in preferences.
 */
package com.belmevex.heychina.ui.fragments

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.belmevex.heychina.R
import com.belmevex.heychina.data.local.LessonDatabaseLocal
import com.belmevex.heychina.data.model.entity_local_db.LessonDBLocal
import com.belmevex.heychina.ui.activity.MainActivity
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A unit's exercises as the unit screen opens them: the stored lesson's unit is shown one question
 * at a time in QuestionFragment, answered through the question view, the result panel and its Next
 * button; a missed question comes back at the end and no longer scores, and the completion screen
 * shows the score and stores the unit as done.
 */
@RunWith(RobolectricTestRunner::class)
class UnitExercisesTest {

    /**
     * A getter, so each use fetches the application context of the app Robolectric made for the
     * current test.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    // One unit of one question: the meaning of 你好 picked from a list (kind 8).
    private val lesson = """{"language":"en","version":1,"keyId":"test01","units":[{"unitId":1,"tag":"",
        "content":[{"questionId":1,"kindDesc":"kind8","textQuestion":"你好","pinyinQuestion":"nǐ hǎo",
        "answer":["hello","thanks","goodbye"],"correctAnswer":["1"]}]}]}"""

    /**
     * Polls the condition, advancing the main looper 100 ms per round and sleeping 20 ms so
     * background threads can run, and fails once the deadline passes.
     */
    private fun waitUntil(seconds: Long, what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // After success it advances one more second, so animations and posted work that follow the
        // change settle before the caller goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Picks the option, checks it and goes on; returns once the question has left the screen. */
    private fun answer(activity: MainActivity, text: String) {
        waitUntil(30, "a question") {
            // A holder at position 0 means the options have been bound.
            activity.findViewById<RecyclerView>(R.id.rv_answer)?.findViewHolderForAdapterPosition(0) != null
        }
        val options = activity.findViewById<RecyclerView>(R.id.rv_answer)!!
        // The option is chosen by its shown text among all the list's items, and first throws if
        // none matches.
        val option = (0 until options.adapter!!.itemCount).map { options.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.tv_hanzi)!!.text.toString() == text }
        option.performClick()
        activity.findViewById<View>(R.id.btn_check)!!.performClick()
        waitUntil(5, "result panel") { activity.findViewById<View>(R.id.btn_next)?.isShown == true }
        activity.findViewById<View>(R.id.btn_next)!!.performClick()
        // The options list leaves the window when the next question or the completion screen
        // replaces this one.
        waitUntil(5, "the next question") { !options.isAttachedToWindow }
    }

    /** Offline, splash stays where it is while the test opens a screen as the unit screen does. */
    private fun launchOffline(): Pair<MainActivity, NavController> {
        // Connectivity is cleared before the activity is built, so splash finds no network and
        // stays.
        val connectivity = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        connectivity.setActiveNetworkInfo(null)
        connectivity.setDefaultNetworkActive(false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return activity to
            (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerViewMain) as NavHostFragment).navController
    }

    @Test
    fun missedQuestionComesBackAndTheUnitIsStoredAsDone() {
        val db = Room.databaseBuilder(context, LessonDatabaseLocal::class.java, "HEY_CHINA_DB").build()
        // The row is stored under HeyChina_lesson01, while the screen gets lesson01 as its lesson
        // argument below.
        runBlocking { db.lessonDbLocalDao().insertData(LessonDBLocal("HeyChina_lesson01", lesson)) }
        db.close()
        val (activity, navController) = launchOffline()
        navController.navigate(
            R.id.questionFragment,
            QuestionFragmentArgs("lesson01", "Test", "test01", "lesson", 0, false, 3).toBundle()
        )
        // A wrong pick, so the question is queued to come back.
        answer(activity, "thanks")
        // The missed question is asked again.
        assertEquals(R.id.questionFragment, navController.currentDestination?.id)
        answer(activity, "hello")

        waitUntil(10, "the completion screen") { navController.currentDestination?.id == R.id.completeFragment }
        // A question right only on its second try does not count.
        assertEquals("0 / 1", activity.findViewById<TextView>(R.id.tv_result)!!.text.toString())
        // test01 is the lesson's keyId in the JSON, and one unit is stored as done even though the
        // score is 0.
        assertEquals(1, SharedPreferenceHelper(context).getLessonUnitComplete("test01"))
    }
}
