/*
 * Opens the tips list from the account tab, marks the second tip as favourite, and checks both the
 * JSON stored in preferences and the order after the screen is left and opened again. openTips
 * scrolls the account list to row 6, taps its more-tips text and waits for the tips destination
 * with at least two rows. shownFirst gives the top row. The text of the second tip is captured
 * before the tap and compared with the first row after reopening.
 */
package com.belmevex.heychina.ui

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.AppRun
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.TipJSONObject
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Tips: the account tab's "more tips" opens tipsFragment with the tips that splash
 * stored; a tip marked favourite moves first, is stored first and is still first when the tips
 * are opened again.
 */
@RunWith(RobolectricTestRunner::class)
class TipsTest {

    private val app = AppRun()

    @After
    fun close() = app.close()

    /**
     * Looked up on every call, so that after reopening it finds the list now on screen.
     */
    private fun tips() = app.activity.findViewById<RecyclerView>(R.id.recycler_tips)!!

    private fun openTips() {
        val rows = { app.activity.findViewById<RecyclerView>(R.id.rv_user) }
        app.waitUntil(30, "the account rows") { rows()?.isShown == true }
        rows()!!.scrollToPosition(6)
        app.waitUntil(10, "the tips row") { rows()!!.findViewHolderForAdapterPosition(6)?.itemView?.isShown == true }
        rows()!!.findViewHolderForAdapterPosition(6)!!.itemView.findViewById<TextView>(R.id.tv_more_tips)!!.performClick()
        // Requiring a holder at position 1 makes sure a second tip exists to be marked.
        app.waitUntil(10, "the tips") { app.destination() == R.id.tipsFragment && tips().findViewHolderForAdapterPosition(1) != null }
    }

    private fun shownFirst() = tips().findViewHolderForAdapterPosition(0)!!.itemView

    @Test
    fun favouriteTipIsStoredAndShownFirst() {
        app.startToHome()
        // A new user is offered the first-install sale over home; closing it shows home's pages.
        app.activity.findViewById<View>(R.id.ib_close)?.takeIf { it.isShown }?.performClick()
        app.click(R.id.action_account)
        openTips()
        val second = tips().findViewHolderForAdapterPosition(1)!!.itemView
        val secondText = second.findViewById<TextView>(R.id.txt_tipsK)!!.text.toString()
        second.findViewById<ImageView>(R.id.img_favorite)!!.performClick()
        // Idling the main looper lets the favourite click's work finish before preferences are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        // The anonymous TypeToken subclass carries the generic List<TipJSONObject> type that Gson
        // needs to parse the stored text.
        val stored = Gson().fromJson<List<TipJSONObject>>(SharedPreferenceHelper(app.context).tips, object : TypeToken<List<TipJSONObject>>() {}.type)
        assertEquals(listOf(2, true), listOf(stored[0].id, stored[0].isFavorite))
        // Only the end of the like count is checked, a space and 1, whatever label comes before
        // it.
        assertTrue(app.activity.findViewById<TextView>(R.id.txt_numberLike)!!.text.endsWith(" 1"))

        app.click(R.id.btn_back)
        // Back must return to home, so reopening goes through the account tab again.
        app.waitUntil(10, "home") { app.destination() == R.id.homeFragment }
        openTips()
        assertEquals(secondText, shownFirst().findViewById<TextView>(R.id.txt_tipsK)!!.text.toString())
    }
}
