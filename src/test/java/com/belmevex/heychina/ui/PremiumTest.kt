package com.belmevex.heychina.ui

import StandInServer
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.belmevex.heychina.BuildConfig
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.EventPurchaseHelper
import com.belmevex.heychina.ui.activity.MainActivity
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * Buying premium (job 14) from home's premium tab: a tap on the lifetime package asks
 * MainActivity's billing for it, and the store, which is unavailable here, leaves the user
 * non-premium with the packages still offered. Only a purchase the store reports (here the test's
 * own) turns premium on, and the packages then go.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumTest {

    private lateinit var server: StandInServer
    private var controller: ActivityController<MainActivity>? = null
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val requests = mutableListOf<EventPurchaseHelper>()

    @Subscribe
    fun onPurchaseEvent(event: EventPurchaseHelper) {
        requests.add(event)
    }

    @Before
    fun startServer() {
        server = StandInServer.start(0, "stubs/server/data")
        System.setProperty(BuildConfig.SERVER_URL_PROPERTY, "http://127.0.0.1:${server.port()}/")
    }

    @After
    fun stopServer() {
        EventBus.getDefault().unregister(this)
        // Closing the activity stops home's clock, whose timer thread would outlive the test.
        controller?.pause()?.stop()?.destroy()
        server.stop()
        System.clearProperty(BuildConfig.SERVER_URL_PROPERTY)
    }

    private fun waitUntil(seconds: Long, what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun purchaseTapLeavesTheUserUnpaidUntilTheStoreReportsAPurchase() {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller!!.get()
        val navController = (activity.supportFragmentManager
            .findFragmentById(R.id.fragmentContainerViewMain) as NavHostFragment).navController
        val graph = navController.navInflater.inflate(R.xml.nav_main)
        graph.setStartDestination(R.id.homeFragment)
        navController.graph = graph
        waitUntil(10, "home") { activity.findViewById<View>(R.id.navigation) != null }
        activity.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.action_premium
        val lifetime = { activity.findViewById<View>(R.id.item_forever) }
        waitUntil(10, "the premium packages") { lifetime()?.isShown == true }

        EventBus.getDefault().register(this)
        lifetime()!!.findViewById<View>(R.id.view_purchase)!!.performClick()
        waitUntil(10, "the purchase request") { requests.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("com.belmevex.heychina.premium.lifetime", requests.single().skuType)
        assertFalse(SharedPreferenceHelper(context).isPremium)
        assertTrue(lifetime()!!.isShown)

        val purchase = Purchase(
            """{"orderId":"GPA.1","productId":"com.belmevex.heychina.premium.lifetime","purchaseState":1,""" +
                """"purchaseTime":1700000000000,"purchaseToken":"token-1","acknowledged":true}""", "signature"
        )
        activity.onPurchasesUpdated(BillingResult(BillingClient.BillingResponseCode.OK), mutableListOf(purchase))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(SharedPreferenceHelper(context).isPremium)
        assertFalse(lifetime()!!.isShown)
    }
}
