/*
 * Drives a Robolectric run of the app to the premium tab, taps the lifetime package and captures
 * the purchase request that goes out over the default EventBus, then hands a purchase straight to
 * the activity's billing callback. The assertions read three places: the requests list filled by
 * the subscriber, the stored flags read through SharedPreferenceHelper, and the views of the
 * upgrade card and the package list. The subscriber is registered only just before the tap, so
 * requests holds what that tap sends. The After method unregisters it before the run closes.
 */
package com.belmevex.heychina.ui

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.belmevex.heychina.AppRun
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.EventPurchaseHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Buying premium from home's premium tab after a real start: a tap on the lifetime package asks
 * MainActivity's billing for it, and the store, which is unavailable here, leaves the user
 * non-premium with the packages still offered. Only a purchase the store reports (here the test's
 * own) turns premium on, and the packages then go while the package's name shows.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own run, which
     * close() tears down.
     */
    private val app = AppRun()
    private val context: Context get() = app.context
    /**
     * Filled by onPurchaseEvent as events are posted; single() below fails unless the tap sent
     * exactly one request.
     */
    private val requests = mutableListOf<EventPurchaseHelper>()

    /**
     * EventBus finds this method by the annotation and the parameter type, so only
     * EventPurchaseHelper posts reach it, and only while this instance is registered.
     */
    @Subscribe
    fun onPurchaseEvent(event: EventPurchaseHelper) {
        requests.add(event)
    }

    @After
    fun close() {
        // Unregistered before the run closes so no post from a closing app reaches a finished
        // test.
        EventBus.getDefault().unregister(this)
        app.close()
    }

    private fun waitUntil(seconds: Long, what: String, condition: () -> Boolean) = app.waitUntil(seconds, what, condition)

    @Test
    fun purchaseTapLeavesTheUserUnpaidUntilTheStoreReportsAPurchase() {
        // The lifetime lookup below is a lambda, so each call searches the view tree again instead
        // of holding a view that a rebind may replace.
        val activity = app.startToHome()
        app.click(R.id.action_premium)
        val lifetime = { activity.findViewById<View>(R.id.item_forever) }
        waitUntil(10, "the premium packages") { lifetime()?.isShown == true }
        // Remote config hides no payment: the report link shows; the bank transfer is for Vietnamese devices.
        assertTrue(activity.findViewById<View>(R.id.tv_report_payment)!!.isShown)
        assertFalse(activity.findViewById<View>(R.id.btn_bank)!!.isShown)
        // No package or expiry card for a user who has not paid.
        val upgrade = activity.findViewById<View>(R.id.view_upgrade)!!
        assertFalse(upgrade.findViewById<View>(R.id.view_content)!!.isShown)

        // Registered only now, so the list can hold nothing from the start-up path and the first
        // entry is the tap's request.
        EventBus.getDefault().register(this)
        lifetime()!!.findViewById<View>(R.id.view_purchase)!!.performClick()
        waitUntil(10, "the purchase request") { requests.isNotEmpty() }
        // Advances the main looper's clock by two seconds so the billing client's answer and any
        // UI work it posts have run before the state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // skuType carries the product id of the package that was tapped.
        assertEquals("com.belmevex.heychina.premium.lifetime", requests.single().skuType)
        assertFalse(SharedPreferenceHelper(context).isPremium)
        assertTrue(lifetime()!!.isShown)

        // A purchase in the billing library's JSON form: productId matches the requested package,
        // and purchaseState 1 is the library's purchased state.
        val purchase = Purchase(
            """{"orderId":"GPA.1","productId":"com.belmevex.heychina.premium.lifetime","purchaseState":1,""" +
                """"purchaseTime":1700000000000,"purchaseToken":"token-1","acknowledged":true}""", "signature"
        )
        // Calls the activity's purchase listener method directly with an OK result, as the billing
        // client would after a completed purchase.
        activity.onPurchasesUpdated(BillingResult(BillingClient.BillingResponseCode.OK), mutableListOf(purchase))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(SharedPreferenceHelper(context).isPremium)
        assertFalse(lifetime()!!.isShown)
        // The upgrade card now names the bought package with the lifetime string, and the package
        // list is hidden.
        assertEquals(context.getString(R.string.lifetime), upgrade.findViewById<TextView>(R.id.tv_package_name)!!.text.toString())
        assertTrue(upgrade.findViewById<View>(R.id.tv_package_name)!!.isShown)
    }
}
