/*
 * Checks that the ad data fetched during splash reaches the practice tab's banner for a user who
 * has not paid. The language preference is written before launch, and splash is waited out until
 * it routes to onboarding. The navigation graph is then restarted at home, so the tabs show
 * without going through onboarding.
 */
package com.belmevex.heychina.ui

import android.view.View
import android.widget.TextView
import com.belmevex.heychina.AppRun
import com.belmevex.heychina.R
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * In-house ads: splash fetches the ad group of the app's language from the product API
 * and keeps it; the practice tab of a user who is not premium then shows its banner.
 */
@RunWith(RobolectricTestRunner::class)
class InHouseAdsTest {

    /**
     * A new AppRun per test, closed after it.
     */
    private val app = AppRun()

    @After
    fun close() = app.close()

    @Test
    fun practiceTabShowsTheServersBannerToAUserWhoIsNotPremium() {
        // A user whose language is already English (splash fetches the ads before onboarding asks).
        SharedPreferenceHelper(app.context).languageApp = "en"
        val activity = app.launch()
        // Splash is done once it routes the user, who is not premium, to onboarding.
        app.waitUntil(90, "splash") { app.destination() == R.id.onBoardingFragment }
        // Setting a graph that starts at home drops onboarding and shows home's tabs directly.
        val graph = app.navController.navInflater.inflate(R.xml.nav_main)
        graph.setStartDestination(R.id.homeFragment)
        app.navController.graph = graph

        // The first show takes the sub slot of stubs/server/data/ads.json's group for "en".
        app.waitUntil(30, "the banner") { activity.findViewById<TextView>(R.id.tv_title_banner)?.text?.toString() == "Offer" }
        // The banner's card must be visible, not only bound.
        assertTrue(activity.findViewById<View>(R.id.card_banner)!!.isShown)
        assertEquals("Lifetime plan on sale", activity.findViewById<TextView>(R.id.tv_content_banner)!!.text.toString())
    }
}
