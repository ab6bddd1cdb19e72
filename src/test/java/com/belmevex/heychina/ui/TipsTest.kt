package com.belmevex.heychina.ui

import android.content.Context
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.AchievementJSONObject
import com.belmevex.heychina.data.model.TipJSONObject
import com.belmevex.heychina.ui.activity.MainActivity
import com.belmevex.heychina.utils.helper.AppHelper.readFileFromAssets
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Tips, trophies and the FAQ (job 18): tipsFragment lists the bundled tips that splash stores and
 * keeps a favourite first; trophyFragment counts the trophies that the stored achievements
 * complete; frequentlyAskedQuestionFragment lists its questions.
 */
@RunWith(RobolectricTestRunner::class)
class TipsTest {

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Test
    fun tipsTrophiesAndQuestionsAreListed() {
        val prefs = SharedPreferenceHelper(context)
        // As splash stores them.
        prefs.tips = context.readFileFromAssets("tips.json")
        val tipCount = Gson().fromJson<List<TipJSONObject>>(prefs.tips, object : TypeToken<List<TipJSONObject>>() {}.type).size
        // Seven days of log-in complete the first trophy, and nothing else.
        prefs.achievement = Gson().toJson(AchievementJSONObject(login = 7)).replace("\"", "()")

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = (activity.supportFragmentManager
            .findFragmentById(R.id.fragmentContainerViewMain) as NavHostFragment).navController
        val graph = navController.navInflater.inflate(R.xml.nav_main)
        graph.setStartDestination(R.id.tipsFragment)
        navController.graph = graph
        shadowOf(Looper.getMainLooper()).idle()

        val tips = activity.findViewById<RecyclerView>(R.id.recycler_tips)!!
        assertEquals(tipCount, tips.adapter!!.itemCount)
        // Marking the second tip a favourite moves it first and stores it.
        tips.measure(0, 0); tips.layout(0, 0, 1080, 4000)
        tips.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ImageView>(R.id.img_favorite)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val stored = Gson().fromJson<List<TipJSONObject>>(prefs.tips, object : TypeToken<List<TipJSONObject>>() {}.type)
        assertEquals(listOf(2, true), listOf(stored[0].id, stored[0].isFavorite))
        assertTrue(activity.findViewById<TextView>(R.id.txt_numberLike)!!.text.endsWith(" 1"))

        navController.navigate(R.id.trophyFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val trophies = activity.findViewById<RecyclerView>(R.id.rv_trophy)!!
        trophies.measure(0, 0); trophies.layout(0, 0, 1080, 4000)
        val header = trophies.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(header.findViewById<TextView>(R.id.tv_achievement)!!.text.startsWith("1/"))

        navController.navigate(R.id.frequentlyAskedQuestionFragment)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rcFrequentlyQuestion)!!.adapter!!.itemCount)
    }
}
