/*
 * Hosts the home screen: a bottom navigation bar drives a ViewPager2 whose five pages come from
 * HomePagerAdapter, and badges, settings actions and banner clicks are handled here. The page
 * index for each tab depends on the language code: "vi" and "en" get the advanced menu with
 * conversation, example and premium at 2, 3 and 4, while other languages use 0, 2 and 3.
 * setupViews reads preferences, builds the pager and menu, and decides the conversation and
 * premium badges. Tab taps, EventBus GoToTab events and banner clicks all resolve to pageChange,
 * setCurrentItem, navigation or activity launches, and several of them post EventBus states back
 * to the app.
 */
package com.belmevex.heychina.presentation.fragments.home

import adapter.HomePagerAdapter
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.net.toUri
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import base.BaseFragment
import com.belmevex.heychina.R
import com.belmevex.heychina.data.models.response_api.sale.SaleOffJSONObject
import com.belmevex.heychina.domain.entities.EventBusState
import com.belmevex.heychina.domain.entities.EventBusStateWithData
import com.belmevex.heychina.domain.entities.SettingTypes
import com.belmevex.heychina.presentation.activity.ChartsActivity
import com.belmevex.heychina.presentation.activity.MainActivity
import com.belmevex.heychina.presentation.activity.PlanStudyDailyActivity
import com.belmevex.heychina.presentation.activity.SignInActivity
import com.belmevex.heychina.utils.receiver.KOLBroadcastReceiver
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.navigation.NavigationBarView
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import databinding.HomeFragmentBinding
import dialog.ReminderDialog
import factory.ViewModelFactory
import helper.AppUtils
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import listener.HomeActivityListener
import listener.HomeTabListener
import org.greenrobot.eventbus.EventBus

class HomeFragment : BaseFragment<HomeFragmentBinding>(),
    NavigationBarView.OnItemSelectedListener,
    HomeTabListener {
    /**
     * Kept across view recreation: it is only created when null in setupViews and cleared in
     * onDestroy, so a rebuilt view reuses the same adapter.
     */
    var pagerAdapter: HomePagerAdapter? = null
    /**
     * Read from preferences at the start of setupViews; every tab-to-page mapping below branches
     * on whether it is "vi" or "en".
     */
    var languageCode: String = ""

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Set in onAttach from the host context and cleared in onDetach, so it is null outside that
     * window.
     */
    var activityListener: HomeActivityListener? = null

    override fun inflateBinding(): (LayoutInflater, ViewGroup?, Boolean) -> HomeFragmentBinding =
        HomeFragmentBinding::inflate

    override fun setupViews() {
        // Must be read before the adapter and menu are created, since both depend on it.
        languageCode = preferences().languageCode()
        if (pagerAdapter == null) {
            pagerAdapter = HomePagerAdapter(childFragmentManager, lifecycle, languageCode, this)
        }

        binding.apply {
            // Only "vi" and "en" get the advanced menu, which adds the conversation tab and shifts
            // example and premium one page to the right.
            if (languageCode == "vi" || languageCode == "en") {
                bottomNavigation.inflateMenu(R.menu.home_menu_advance)
            } else {
                bottomNavigation.inflateMenu(R.menu.home_menu)
            }

            viewPager.adapter = pagerAdapter
            // The callback overrides nothing, so registering it has no effect on paging.
            val callback = object : ViewPager2.OnPageChangeCallback() {
            }
            viewPager.registerOnPageChangeCallback(callback)
            // Swiping is turned off so pages change only through the bottom navigation, pageChange
            // or setCurrentItem.
            viewPager.isUserInputEnabled = false
            bottomNavigation.setOnItemSelectedListener(this@HomeFragment)
            // Restores the page for a previously selected item; while selectedMenuItem is null
            // this whole block is skipped.
            selectedMenuItem?.let {
                when (it.itemId) {
                    R.id.nav_home -> {
                        pageChange(0)
                        trackScreen("Home - Practice Screen")
                    }

                    R.id.nav_use -> {
                        pageChange(1)
                        if (bottomNavigation.getBadge(R.id.nav_use) != null) {
                            bottomNavigation.removeBadge(R.id.nav_use)
                        }
                        trackScreen("Home - User Screen")
                    }

                    R.id.nav_example -> {
                        // Example is page 3 with the advanced menu and page 2 otherwise.
                        pageChange(if (languageCode == "vi" || languageCode == "en") 3 else 2)
                        trackScreen("Home - Example Screen")
                    }

                    R.id.nav_premium -> {
                        // Premium is page 4 with the advanced menu and page 3 otherwise.
                        pageChange(if (languageCode == "vi" || languageCode == "en") 4 else 3)
                        trackScreen("Home - Premium Screen")
                    }

                    R.id.nav_setting -> {
                        // Settings always maps to page 4, whatever the language.
                        pageChange(4)
                        trackScreen("Home - Settings Screen")
                    }

                    R.id.nav_conversation -> {
                        // Without the advanced menu there is no conversation page, so this falls
                        // back to page 0.
                        pageChange(if (languageCode == "vi" || languageCode == "en") 2 else 0)
                        trackScreen("Home - Conversation")
                    }
                }
            }

            // Clearing the tint lets menu icons show their own colours instead of the selected and
            // unselected tint.
            bottomNavigation.itemIconTintList = null
        }

        // The flag defaults to true and is set to false the first time the conversation tab is
        // tapped, so the "AI" badge shows until then.
        if ((preferences().sharedPreferences.getBoolean(
                "IS_SHOW_BADGE_CONVERSATION_AI", true
            )) && (languageCode == "vi" || languageCode == "en")
        ) {
            addBadge(R.id.nav_conversation, "AI")
        }

        // Stays null when the stored JSON cannot be parsed or the stored sale object is absent,
        // which skips the premium badge.
        var listPercent: List<SaleOffJSONObject.PercentSale>? = null

        try {
            val gson = Gson()
            val saleOffALlDevice = preferences().saleOffAllDevice()
            // An anonymous TypeToken subclass keeps the generic List element type so Gson can
            // build PercentSale objects.
            val typeToken: TypeToken<List<SaleOffJSONObject.PercentSale>> =
                object : TypeToken<List<SaleOffJSONObject.PercentSale>>() {}
            listPercent = gson.fromJson(saleOffALlDevice?.saleAndroid, typeToken.type)
        } catch (e: JsonSyntaxException) {
            // an unreadable sale list shows no sale badge
        }

        // An empty list is excluded up front because reduce throws on an empty collection.
        if (listPercent != null && listPercent.isNotEmpty()) {
            // Takes the largest percent that parses as an int, skipping nulls and non-numeric
            // strings; for "30", "abc", "45" the result is 45, and if none parse it stays null.
            val maxPercent: Int? = listPercent.map { item ->
                item.percent?.toIntOrNull()
            }.reduce { acc, next ->
                if (next == null) acc
                else if (acc == null) next
                else maxOf(acc, next)
            }

            // pushSaleTime is in milliseconds and is divided by 1000 before subtracting, giving
            // seconds elapsed since that time; a value set in the future makes this negative.
            val expiredUnix = preferences().currentTimeSeconds() - preferences().pushSaleTime() / 1000L
            // True only during the 86400 seconds after pushSaleTime; for example 3600 seconds
            // elapsed is true, 0 or 90000 is false.
            val due24hCoupon: Boolean =
                expiredUnix > 0 && expiredUnix <= 1.toDuration(DurationUnit.DAYS).toLong(DurationUnit.SECONDS)

            // Premium users get no badge, and neither does a list where no percent parses.
            if (maxPercent != null && !preferences().isPremium()) {
                // conditions for showing the fixed -60% badge
                if ((preferences().saleTime() > preferences().currentTimeSeconds() && maxPercent <= 60)
                    || (preferences().couponTime() < preferences().currentTimeSeconds()
                            && preferences().couponTime() + 1.toDuration(DurationUnit.DAYS)
                        .toLong(DurationUnit.SECONDS) > preferences().currentTimeSeconds()
                            && preferences().couponTime() != 0L)
                    || due24hCoupon
                ) {
                    // Shows the fixed "-60%" when a sale is still running and the largest percent
                    // is at most 60, when couponTime lies in the last 24 hours and is not zero, or
                    // when due24hCoupon holds.
                    addBadge(R.id.nav_premium, "-60%")
                } else {
                    // Otherwise the badge shows the list's maximum, for example "-70%".
                    addBadge(R.id.nav_premium, "-${maxPercent}%")
                }
            }
        }
    }

    /**
     * Inflates custom_badge and appends it as an extra child of the tab's item view; failures such
     * as a missing tab id are only printed.
     */
    fun addBadge(idTab: Int, text: String) {
        try {
            // Removing first keeps repeated calls from stacking two badges on one tab.
            removeBadge(idTab)
            val badgeTarget = binding.bottomNavigation.findViewById<BottomNavigationItemView>(idTab)
            val badgeContent = LayoutInflater.from(context).inflate(
                R.layout.custom_badge,
                binding.bottomNavigation,
                false
            ).apply {
                // Offsets the badge 16 pixels from the start of the item view.
                setPadding(16, 0, 0, 0)
            }
            badgeContent.findViewById<View>(R.id.textBadge).let {
                (it as TextView).text = text
            }
            badgeTarget.addView(badgeContent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Relies on the item view holding two children of its own, so a third child at index 2 is
     * taken to be the badge added by addBadge; any other child count leaves the view untouched.
     */
    fun removeBadge(idTab: Int) {
        try {
            val badgeTarget = binding.bottomNavigation.findViewById<BottomNavigationItemView>(idTab)
            if (badgeTarget.childCount == 3) {
                badgeTarget.removeViewAt(2)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Ignores indices outside 0..4 and the page already shown, and switches without animation.
     */
    fun pageChange(id: Int) {
        if (id in 0..4 && id != binding.viewPager.currentItem) {
            binding.viewPager.setCurrentItem(id, false)
        }
    }

    /**
     * For languages other than "vi" and "en" every item name just opens the settings page; only
     * the advanced menu branches by name.
     */
    fun handleSettingAction(itemName: String) {
        if (languageCode != "vi" && languageCode != "en") {
            pageChange(4)
        } else {
            when (itemName) {
                "ads_app" -> {
                    val bundle = Bundle()
                    // The ordinal of TITLE_APP_RELATED is passed so the destination can tell which
                    // setting list to open.
                    bundle.putInt("TYPE_SETTING", SettingTypes.TITLE_APP_RELATED.ordinal)
                    AppUtils.navigateWithBundle(
                        findNavController(), R.id.action_homeScreen_to_examsScreen, bundle
                    )
                }

                "rate" -> {
                    // Opens the store page for this package; when no app can handle the link the
                    // exception is only printed.
                    try {
                        val url = ("https://play.google.com/store/apps/details?id="
                                + requireActivity().packageName)
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                url.toUri()
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }

                "share" -> {
                    val appPackageName = requireActivity().packageName
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.type = "text/plain"
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "HeyChina")
                    sendIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=$appPackageName"
                    )

                    // FLAG_IMMUTABLE is added from API 23 on, and FLAG_UPDATE_CURRENT replaces the
                    // extras of an existing matching PendingIntent.
                    val pendingIntentFlag =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                    // Targets KOLBroadcastReceiver with a custom action so the receiver is
                    // notified when the user picks a share target.
                    val pendingIntent = PendingIntent.getBroadcast(
                        context,
                        0x7cf,
                        Intent(
                            requireContext(),
                            KOLBroadcastReceiver::class.java
                        ).apply {
                            action = "android.intent.action.KOL_ACTION"
                        },
                        pendingIntentFlag
                    )
                    // The three-argument createChooser with an IntentSender exists only from API
                    // 22, so older devices get a plain chooser with no broadcast.
                    startActivity(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            Intent.createChooser(
                                sendIntent,
                                getString(R.string.send_to), pendingIntent.intentSender
                            )
                        } else {
                            Intent.createChooser(sendIntent, getString(R.string.send_to))
                        }
                    )
                }

                "reminder" -> {
                    // Shown on the child fragment manager so the dialog belongs to this fragment.
                    val dialog = ReminderDialog.newInstance(null)
                    dialog.show(childFragmentManager, dialog.tag)
                }

                "feedback" -> {
                    // ACTION_SENDTO with a bare mailto: URI limits the chooser to apps that handle
                    // email.
                    val i = Intent(Intent.ACTION_SENDTO)
                    i.data = "mailto:".toUri()
                    i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.title_feedback))
                    // Builds a body template of two localized labels, each followed by a colon and
                    // a line break, for the user to fill in.
                    val deviceInfo = (getString(R.string.other_problem) + ": "
                            + "\n" + getString(R.string.content_feedback) + ": "
                            + "\n\n")
                    // Russian-language users are sent to a separate feedback address.
                    val emailTo = if (preferences().languageCode() == "ru") {
                        "feedback.ru@mail.example"
                    } else {
                        "feedback@mail.example"
                    }
                    val emailContent = (deviceInfo + "Android App version: 2.0.27 \n ======================")
                    i.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailTo))
                    i.putExtra(Intent.EXTRA_TEXT, emailContent)
                    // A missing mail app only prints the exception, so the tap does nothing
                    // visible.
                    try {
                        startActivity(
                            Intent.createChooser(
                                i, getString(
                                    R.string.choose_content
                                )
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }

                else -> {
                    // Item names not listed above open the same destination with TYPE_SETTING set
                    // to -1.
                    val bundle = Bundle()
                    bundle.putInt("TYPE_SETTING", -1)
                    AppUtils.navigateWithBundle(
                        findNavController(), R.id.action_homeScreen_to_examsScreen, bundle
                    )
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hard cast throws ClassCastException if the host does not implement
        // HomeActivityListener.
        activityListener = context as HomeActivityListener
    }

    /**
     * Returning true lets the bar show the item as selected; unknown ids return false before the
     * EventBus post, so nothing is posted for them.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_home -> {
                binding.viewPager.setCurrentItem(0, false)
                trackScreen("Home - Practice Screen")
            }

            R.id.nav_use -> {
                binding.viewPager.setCurrentItem(1, false)
                if (binding.bottomNavigation.getBadge(R.id.nav_use) != null) {
                    binding.bottomNavigation.removeBadge(R.id.nav_use)
                }
                trackScreen("Home - User Screen")
            }

            R.id.nav_conversation -> {
                // Same page mapping as setupViews: page 2 with the advanced menu, page 0
                // otherwise.
                binding.viewPager.setCurrentItem(if (languageCode == "vi" || languageCode == "en") 2 else 0, false)
                if (preferences().sharedPreferences.getBoolean(
                        "IS_SHOW_BADGE_CONVERSATION_AI", true
                    )
                ) {
                    // Persisting false stops setupViews from adding the "AI" badge again.
                    preferences().sharedPreferences.edit().putBoolean(
                        "IS_SHOW_BADGE_CONVERSATION_AI", false
                    ).apply()
                }
                removeBadge(R.id.nav_conversation)
                trackScreen("Home - Conversation")
            }

            R.id.nav_example -> {
                binding.viewPager.setCurrentItem(if (languageCode == "vi" || languageCode == "en") 3 else 2, false)
                // Only when a badge was present is it removed and IS_SHOW_BADGE_EXAM stored as
                // false.
                if (binding.bottomNavigation.getBadge(R.id.nav_example) != null) {
                    binding.bottomNavigation.removeBadge(R.id.nav_example)
                    preferences().sharedPreferences.edit().putBoolean("IS_SHOW_BADGE_EXAM", false).apply()
                }
                trackScreen("Home - Example Screen")
            }

            R.id.nav_premium -> {
                binding.viewPager.setCurrentItem(if (languageCode == "vi" || languageCode == "en") 4 else 3, false)
                // A sale counts when saleTime is set and already in the past, in seconds.
                val isHasSale = (preferences().saleTime() != 0L
                        && preferences().saleTime() < preferences().currentTimeSeconds())
                // re-arm the sale notification once the last one is older than three days
                if ((preferences().pushSaleTime() + 3.toDuration(DurationUnit.DAYS).inWholeMilliseconds
                            < preferences().currentTimeSeconds() * 1000L) && isHasSale
                ) {
                    // Setting pushSaleTime a day ahead makes the setupViews elapsed value negative
                    // for a day and then due24hCoupon true for the next 24 hours.
                    preferences().setPushSaleTime(
                        preferences().currentTimeSeconds() * 1000L + 1.toDuration(DurationUnit.DAYS).inWholeMilliseconds
                    )
                    EventBus.getDefault().post(
                        EventBusState.SETUP_PUSH_NOTIFICATION_SALE
                    )
                }
                // The premium badge is cleared on every tap of this tab, whether or not the sale
                // notification was re-armed.
                removeBadge(R.id.nav_premium)
                trackScreen("Home - Premium Screen")
            }

            R.id.nav_setting -> {
                binding.viewPager.setCurrentItem(4, false)
                trackScreen("Home - Settings Screen")
            }

            else -> return false
        }
        // Posted after every handled tab tap.
        EventBus.getDefault().post(
            EventBusState.SHOW_ADS_INTERVAL
        )

        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropped only here, not in onDestroyView, so the adapter outlives view recreation.
        pagerAdapter = null
    }

    override fun onDestroyView() {
        // The adapter is detached before super so the pager releases it while binding is still
        // available.
        binding?.viewPager?.adapter = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        activityListener = null
    }

    /**
     * Read by setupViews to restore a page.
     */
    var selectedMenuItem: MenuItem? = null
    override fun onResume() {
        super.onResume()
        // The listener is cast to MainActivity, so the host must be that activity when the
        // listener is set.
        activityListener?.apply {
            (this as MainActivity).showNewAchievement()
        }
    }

    override fun onEventBusStateWithData(event: EventBusStateWithData) {
        super.onEventBusStateWithData(event)
        when (event) {
            is EventBusStateWithData.UpdateImage -> {}
            is EventBusStateWithData.GoToTab -> {
                // A negative position is routed through handleSettingAction with an empty name,
                // which opens settings or the TYPE_SETTING -1 destination; a null position goes to
                // page 0.
                if (event.position != null && event.position!! < 0) {
                    handleSettingAction("")
                } else {
                    pageChange(event.position ?: 0)
                }
            }

            else -> {}
        }
    }

    /**
     * Returns early when the fragment is not ready, and also on the empty-url paths, so those
     * cases log no banner analytics.
     */
    fun handleBannerAction(type: String, title: String, url: String, packageName: String) {
        if (!isFragmentReady()) {
            return
        }

        when (type) {
            "exam",
                -> {
                // Uses the stored language code here instead of the field, with the same page
                // mapping as the example tab.
                pageChange(if (preferences().languageCode() == "vi" || preferences().languageCode() == "en") 3 else 2)
            }

            "package" -> {
                // A package name takes priority over the url; the market: link is tried first and
                // the store web page is the fallback when no app handles it.
                if (packageName.isNotEmpty()) {
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                "market://details?id=$packageName".toUri()
                            )
                        )
                    } catch (anfe: ActivityNotFoundException) {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                "https://play.google.com/store/apps/details?id=$packageName".toUri()
                            )
                        )
                    }
                } else if (url.isNotEmpty()) {
                    // Only reached when packageName is empty; an empty url then does nothing.
                    try {
                        AppUtils.openLink(
                            requireActivity(), url
                        )
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }

            "dee_link" -> {
                // An empty url returns before the analytics below are logged.
                if (url.isEmpty()) {
                    return
                }
                AppUtils.openLink(
                    requireActivity(), url
                )
            }

            "feedback" -> {
                handleSettingAction("feedback")
            }

            "reminder" -> {
                handleSettingAction("reminder")
            }

            "share" -> {
                handleSettingAction("share")
            }

            "ads_app" -> {
                handleSettingAction("ads_app")
            }

            "conversation" -> {
                // Maps to page 2 with the advanced menu, otherwise page 0.
                pageChange(if (preferences().languageCode() == "vi" || preferences().languageCode() == "en") 2 else 0)
            }

            "notebook" -> {
                AppUtils.navigateTo(
                    findNavController(), R.id.action_home_to_YourNotebookFragment
                )
            }

            "process" -> {
                startActivity(
                    Intent(
                        requireContext(),
                        PlanStudyDailyActivity::class.java
                    )
                )
            }

            "premium" -> {
                pageChange(
                    if (languageCode == "vi" || languageCode == "en") 4 else 3
                )
                // Same re-arm rule as tapping the premium tab, so a banner click and a tab tap
                // advance pushSaleTime in the same way.
                val isHasSale = (preferences().saleTime() != 0L
                        && preferences().saleTime() < preferences().currentTimeSeconds())

                if ((preferences().pushSaleTime() + 3.toDuration(DurationUnit.DAYS).inWholeMilliseconds
                            < preferences().currentTimeSeconds() * 1000L) && isHasSale
                ) {
                    preferences().setPushSaleTime(
                        preferences().currentTimeSeconds() * 1000L + 1.toDuration(DurationUnit.DAYS).inWholeMilliseconds
                    )
                    EventBus.getDefault().post(
                        EventBusState.SETUP_PUSH_NOTIFICATION_SALE
                    )
                }
            }

            "rating",
            "rate",
                -> {
                // Remote days are loaded only while the rate prompt is enabled in preferences.
                if (preferences().isShowRate()) {
                    activityListener?.let {
                        (it as MainActivity).loadRemoteDays()
                    }
                }
            }

            "login" -> {
                Intent(
                    requireActivity(),
                    SignInActivity::class.java
                ).apply {
                    requireActivity().startActivity(this)
                    // Replaces the default activity transition with these two animations.
                    requireActivity().overridePendingTransition(R.anim.home_enter, R.anim.fragment_fade_exit)
                }
            }

            "tip" -> {
                // ActionOnlyNavDirections wraps the action id without arguments for safeNavigate.
                AppUtils.safeNavigate(
                    findNavController(), ActionOnlyNavDirections(R.id.action_homeScreen_to_tipsScreen)
                )
            }

            "trophy" -> {
                AppUtils.safeNavigate(
                    findNavController(), ActionOnlyNavDirections(R.id.action_homeScreen_to_trophyScreen)
                )
            }

            "rank" -> {
                Intent(
                    requireContext(),
                    ChartsActivity::class.java
                ).apply {
                    startActivity(this)
                }
            }

            else -> {
                // Unknown types open the url as a link, and an empty url returns without logging.
                if (url.isEmpty()) {
                    return
                }
                AppUtils.openLink(
                    requireActivity(), url
                )
            }
        }

        // Reached for every handled type that did not return early; the banner title goes into the
        // "action" value.
        analytics().logEvent(
            "Banner Sale", mapOf(
                "action" to "Click: $title"
            )
        )
        facebookLogger.a(
            "Banner Sale", mapOf(
                "action" to "Click: $title"
            )
        )
        trackAction(null, "UserScr_SaleBanner_Clicked")
    }
}
