package com.belmevex.heychina.ui.activity

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belmevex.heychina.R
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The daily study plan as the settings screen opens it, before any lesson list is stored. */
@RunWith(RobolectricTestRunner::class)
class PlanStudyDailyActivityTest {

    @Test
    fun startedLessonMovesThePlanToItsDay() {
        val context: Context = ApplicationProvider.getApplicationContext()
        // One unit of the second day's lesson done: the plan resumes on day 2.
        SharedPreferenceHelper(context).setLessonUnitComplete(1, "hello01")
        val activity = Robolectric.buildActivity(PlanStudyDailyActivity::class.java).setup().get()
        val days = activity.findViewById<RecyclerView>(R.id.recycler_process_daily_lesson)!!
        val end = System.currentTimeMillis() + 30_000
        while (days.adapter == null) {
            assertTrue("plan not shown", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        assertEquals(2, SharedPreferenceHelper(context).todayPlan)
        // 30 days, the start and HSK 1 landmarks, and the HSK 2 one after day 25.
        val adapter = days.adapter!!
        assertEquals(33, adapter.itemCount)
        assertEquals(listOf(-1, 1, 2, -2, 3), (0..4).map { adapter.getItemViewType(it) })
        assertEquals(-3, adapter.getItemViewType(27))
    }

    @Test
    fun nightModeShowsThePlanInTheNightTheme() {
        val context: Context = ApplicationProvider.getApplicationContext()
        SharedPreferenceHelper(context).isNightMode = true
        val activity = Robolectric.buildActivity(PlanStudyDailyActivity::class.java).setup().get()
        // The start label keeps the theme's text colour: the night one, as a text made now shows.
        assertEquals(TextView(activity).currentTextColor, activity.findViewById<TextView>(R.id.txt_start)!!.currentTextColor)
    }
}
