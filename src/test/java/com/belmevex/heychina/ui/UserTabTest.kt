/*
 * Prepares accounts directly on the server over HTTP, then signs in through the app and reads what
 * the account tab shows. post sends a JSON body with a bearer token and returns the response text.
 * The first test takes the access token from the register reply and stores a level with
 * experience, percent correct and achievements, then checks the tab's experience, title, stats
 * percentage and first trophy. The second test registers an account with language la and checks
 * that the profile opens with the country empty.
 */
package com.belmevex.heychina.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.AppRun
import com.belmevex.heychina.R
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/**
 * The account tab: an account with progress on the server signs in from the tab's login
 * entry; the tab then shows its rank and experience, its shortcut to the learning progress
 * leads to the stats row with its percentage of correct answers, and its trophies are listed; its
 * profile opens for editing.
 */
@RunWith(RobolectricTestRunner::class)
class UserTabTest {

    private val app = AppRun()

    @After
    fun close() = app.close()

    /**
     * With no token the header is still sent, as Bearer followed by an empty value.
     */
    private fun post(path: String, body: String, token: String = ""): String {
        val connection = URL(app.serverUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Authorization", "Bearer $token")
        connection.outputStream.use { it.write(body.toByteArray()) }
        // A 4xx or 5xx reply makes inputStream throw and fails the test. Otherwise the whole body
        // is read and decoded as UTF-8.
        return connection.inputStream.reader().readText()
    }

    @Test
    fun signedInAccountShowsItsLevelFromTheServer() {
        val account = post("api/auth/register", """{"name":"Lan","email":"lan@mail.example","password":"secret1"}""")
        // The token sits at data.accessToken in the register reply, and a missing field throws
        // here.
        val token = JsonParser.parseString(account).asJsonObject["data"].asJsonObject["accessToken"].asString
        // Its achievements as the app stores them ("()" for quotes): ten right answers in a row.
        post("api/level", """{"level":{"experience":"600","percent_correct":"7/9","achievement":"{()trueConsecutive():10}"}}""", token)

        app.startToHome()
        app.logIn(app.openSignIn(), "lan@mail.example", "secret1")
        val activity = app.activity
        // Comparing with the server's value 600 shows that the account's level came down after
        // sign-in.
        app.waitUntil(30, "the account's experience") { activity.findViewById<TextView>(R.id.tv_exp_number)?.text == "600" }
        assertEquals("✦ " + activity.getString(R.string.trophy_title_101), activity.findViewById<TextView>(R.id.tv_appellation)!!.text)

        // Position 0 must already be laid out, or the holder is null and the !! fails.
        activity.findViewById<RecyclerView>(R.id.rv_shortcuts)!!.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.item_shortcut)!!.performClick()
        app.waitUntil(10, "the stats row") { activity.findViewById<View>(R.id.tv_percent)?.isShown == true }
        // 7/9 is 77.7 percent and shows as 77, so the percentage is cut off, not rounded to 78.
        assertEquals("77", activity.findViewById<TextView>(R.id.tv_percent)!!.text)

        // Further down, its trophies: ten right answers in a row earn "Sharp mind".
        val rows = activity.findViewById<RecyclerView>(R.id.rv_user)!!
        rows.scrollToPosition(3)
        // The lambda looks the trophy list up again on each poll, because row 3 gets a holder only
        // after the scroll has been laid out.
        val trophies = { rows.findViewHolderForAdapterPosition(3)?.itemView?.findViewById<RecyclerView>(R.id.rv_trophies) }
        // Children are counted, not adapter items, so at least one trophy must actually be laid
        // out before its text is read.
        app.waitUntil(10, "the trophies") { trophies()?.isShown == true && trophies()!!.childCount > 0 }
        assertEquals(activity.getString(R.string.trophy_title_6),
            trophies()!!.getChildAt(0).findViewById<TextView>(R.id.tv_trophy)!!.text.toString())
    }

    /** An account whose language (Latin) has no country row opens its profile with the country left empty. */
    @Test
    fun profileOfALanguageWithoutCountryOpens() {
        // Registered with language la, so the profile meets a language with no country row.
        post("api/auth/register", """{"name":"Livia","email":"livia@mail.example","password":"secret1","language":"la"}""")
        app.startToHome()
        app.logIn(app.openSignIn(), "livia@mail.example", "secret1")
        val activity = app.activity
        app.waitUntil(30, "the account's profile button") { activity.findViewById<View>(R.id.ib_edit_profile)?.isShown == true }
        app.click(R.id.ib_edit_profile)
        app.waitUntil(10, "the profile") { app.destination() == R.id.editProfileFragment && activity.findViewById<View>(R.id.edt_country)?.isShown == true }
        assertEquals("", activity.findViewById<TextView>(R.id.edt_country)!!.text.toString())
    }
}
