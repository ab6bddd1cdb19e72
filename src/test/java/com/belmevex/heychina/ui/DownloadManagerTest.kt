/*
 * Walks a full app run through AppRun: a free user taps the download manager and gets a toast,
 * then a purchase is delivered to the activity, and the same row opens the download list. Three
 * downloads are queued, starting with the one the server cannot serve. The test then checks the
 * preference record of synced lessons, the Room rows and the unzipped files under filesDir.
 */
package com.belmevex.heychina.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.belmevex.heychina.AppRun
import com.belmevex.heychina.R
import com.belmevex.heychina.data.local.LessonDatabaseLocal
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The offline download manager, premium-gated: a user who has not paid gets a message
 * instead; after a purchase, two lessons downloaded one after the other are each stored and
 * unzipped under their own id, and one that fails does not hold up those queued after it.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadManagerTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own AppRun, and with it its
     * own server.
     */
    private val app = AppRun()

    @After
    fun close() = app.close()

    private fun tapDownloadManager() {
        app.click(R.id.action_more)
        val rows = { app.activity.findViewById<RecyclerView>(R.id.rv_more) }
        app.waitUntil(10, "the settings rows") { rows()?.isShown == true }
        // Scrolls first because row 6 may be off screen and have no view holder bound.
        rows()!!.scrollToPosition(6)
        app.waitUntil(10, "the download manager row") { rows()!!.findViewHolderForAdapterPosition(6)?.itemView?.isShown == true }
        val row = rows()!!.findViewHolderForAdapterPosition(6)!!.itemView
        // Checks the title, so a reordered settings list fails here instead of tapping the wrong
        // row.
        assertEquals(app.context.getString(R.string.download_manager), row.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        row.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun twoLessonsDownloadedAreEachStoredUnderTheirOwnId() {
        app.startToHome()
        // A new user is offered the first-install sale over home; closing it shows home's pages.
        app.activity.findViewById<View>(R.id.ib_close)?.takeIf { it.isShown }?.performClick()
        tapDownloadManager()
        // A free user stays on home, and the toast's text is the reason shown instead.
        assertEquals(R.id.homeFragment, app.destination())
        assertEquals(app.context.getString(R.string.content_update_using_dowload),
            (ShadowToast.getLatestToast().view as TextView).text.toString())

        // Bought through the premium tab; the store stand-in reports the test's own purchase.
        app.click(R.id.action_premium)
        app.waitUntil(10, "the premium packages") { app.activity.findViewById<View>(R.id.item_forever)?.isShown == true }
        app.activity.findViewById<View>(R.id.item_forever)!!.findViewById<View>(R.id.view_purchase)!!.performClick()
        // The purchase result is handed straight to the activity's billing callback, with an OK
        // code and a purchase built from JSON.
        app.activity.onPurchasesUpdated(BillingResult(BillingClient.BillingResponseCode.OK), mutableListOf(Purchase(
            """{"orderId":"GPA.1","productId":"com.belmevex.heychina.premium.lifetime","purchaseState":1,""" +
                """"purchaseTime":1700000000000,"purchaseToken":"token-1","acknowledged":true}""", "signature")))
        tapDownloadManager()
        // After the purchase, the same row opens the download list.
        app.waitUntil(10, "the download manager") { app.destination() == R.id.downloadLessonFragment }

        val lessons = { app.activity.findViewById<RecyclerView>(R.id.rc_download_lesson) }
        // Waits until the list is shown with at least two rows bound.
        app.waitUntil(10, "the lessons") { lessons()?.isShown == true && lessons()!!.findViewHolderForAdapterPosition(1) != null }
        // Family first, whose lesson the server can't give: the queue goes on to the other two.
        for (pos in listOf(3, 0, 1)) {
            lessons()!!.scrollToPosition(pos)
            app.waitUntil(10, "lesson row $pos") { lessons()!!.findViewHolderForAdapterPosition(pos) != null }
            val row = lessons()!!.findViewHolderForAdapterPosition(pos)!!.itemView
            // Position 3 is checked by name, so the failing lesson really is the first one tapped.
            if (pos == 3) assertEquals("Family", row.findViewById<TextView>(R.id.txt_name_lesson)!!.text.toString())
            row.findViewById<View>(R.id.img_download_lesson)!!.performClick()
        }
        val lang = SharedPreferenceHelper(app.context).languageApp
        // Ids carry the app language as a prefix, for example "en-pinyin01" when the language is
        // en.
        val ids = listOf("$lang-pinyin01", "$lang-hello01")
        // Done when both ids appear in lessonSync inside parentheses and the countdown view is
        // hidden.
        app.waitUntil(30, "both downloads") {
            ids.all { SharedPreferenceHelper(app.context).lessonSync.contains("($it)") } &&
                app.activity.findViewById<View>(R.id.tv_count_down)?.isShown == false
        }
        // Two more seconds, so that a late record for the family lesson would have time to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(SharedPreferenceHelper(app.context).lessonSync.contains("($lang-family01)"))

        // Opens the app's Room database by its name; each downloaded lesson is stored under
        // "HeyChina_" followed by its id.
        val db = Room.databaseBuilder(app.context, LessonDatabaseLocal::class.java, "HEY_CHINA_DB").build()
        // A missing row becomes "", so the check below fails with a message instead of throwing.
        val stored = runBlocking { ids.map { db.lessonDbLocalDao().getDataByType("HeyChina_$it")?.data ?: "" } }
        db.close()
        // The assertion message is the stored text itself.
        assertTrue(stored[0], stored[0].contains("\"keyId\":\"pinyin01\""))
        assertTrue(stored[1], stored[1].contains("\"keyId\":\"hello01\""))
        val files = app.context.filesDir
        // ma.png exists only under pinyin's folder and ni.png only under hello's, so each archive
        // was unzipped into its own folder and nowhere else.
        assertTrue(File(files, "HeyChina_${ids[0]}/uploads/ma.png").exists())
        assertFalse(File(files, "HeyChina_${ids[0]}/uploads/ni.png").exists())
        assertTrue(File(files, "HeyChina_${ids[1]}/uploads/ni.png").exists())
    }
}
