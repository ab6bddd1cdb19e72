/*
 * Runs the app's main screen. initialize() does most of its work once per creation: it sets
 * first-run flags, schedules the premium reminder alarms one time only, connects billing,
 * refreshes the login token, asks for notification permission, checks for an update, and for
 * non-premium users picks one of four things to show: an achievement dialog, a sale dialog, an
 * in-house sale popup or a plain popup ad. Later, EventBus states reach eventBusState and
 * onPurchaseEvent, which set reminder and sale alarms, sign the user out, show ads and start
 * purchases. Flags and timestamps shared between these paths live in the preferences behind
 * preferenceHelper. kolReceiver is registered in onStart and removed in onStop.
 */
package com.belmevex.heychina.presentation.activity

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import base.checkLoginState
import base.isLanguage
import base.launchInAppPurchase
import base.launchSubscription
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.belmevex.heychina.R
import com.belmevex.heychina.data.models.EventPurchaseHelper
import com.belmevex.heychina.data.models.TrophyJSONObject
import com.belmevex.heychina.data.models.response_api.ads_inhouse.AdsInhouse
import com.belmevex.heychina.data.models.response_api.ads_inhouse.TopAndroid
import com.belmevex.heychina.data.models.response_api.sale.SaleOffJSONObject
import com.belmevex.heychina.domain.entities.AdInterstitial
import com.belmevex.heychina.domain.entities.EventBusState
import com.belmevex.heychina.domain.entities.EventBusStateWithData
import com.belmevex.heychina.domain.entities.SettingTypes
import com.belmevex.heychina.presentation.viewmodels.AdsInHouseViewModel
import com.belmevex.heychina.presentation.viewmodels.ConversationViewModel
import com.belmevex.heychina.presentation.viewmodels.EventViewModel
import com.belmevex.heychina.presentation.viewmodels.LessonViewModel
import com.belmevex.heychina.presentation.viewmodels.LevelViewModel
import com.belmevex.heychina.presentation.viewmodels.UpgradeViewModel
import com.belmevex.heychina.presentation.viewmodels.UserViewModel
import com.belmevex.heychina.utils.receiver.DeviceBootReceiver
import com.belmevex.heychina.utils.receiver.NotificationSaleReceiver
import com.belmevex.heychina.utils.receiver.ReminderReceiver
import com.belmevex.heychina.utils.receiver.UserPresentReceiver
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import databinding.ActivityMainBinding
import dialogs.AchievementDialog
import dialogs.AdDialog
import dialogs.PurchaseConfirmDialog
import dialogs.RestoreDialog
import extensions.findNavController
import helpers.AppUtils
import helpers.ObserveState
import listener.MainView
import notification.PremiumNotificationConfig
import notification.PremiumNotificationType
import org.greenrobot.eventbus.EventBus
import products.isLifetimeProduct
import products.isOneYearProduct
import products.isSixMonthProduct
import remoteconfig.FirebaseRemoteConfigWrapper
import sale.SalePremiumDialog
import toast.ToastWrapper
import widget.ViewFinderWrapper
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Implements MainView so views can ask for tab changes, which run through onTabChanged.
 */
class MainActivity : BaseActivity<ActivityMainBinding>(), MainView {

    companion object {
        /**
         * A second back press on the home screen exits only if it comes within this many
         * milliseconds (3 s) of the first.
         */
        private const val TIME_PRESS_BACK = 3000.toLong()
        /**
         * Broadcast action that kolReceiver listens for. The receiver is registered as not
         * exported, so other apps cannot deliver it.
         */
        const val ACTION_KOL = "action_kol"
    }

    /**
     * Injected remote-config wrapper. initialize() observes its configState and ratePremiumDays,
     * and loadRemoteDays reads ratePremiumDays to choose the rate dialog's day count.
     */
    @Inject
    lateinit var firebaseRemoteConfig: FirebaseRemoteConfigWrapper

    /**
     * Created once by setupBillingClient. The purchase and restore handlers check isInitialized
     * and return early until it exists.
     */
    lateinit var billingClient: BillingClient

    /**
     * Each view model is scoped to this activity through viewModels() and is created on first
     * access.
     */
    private val levelViewModel: LevelViewModel by viewModels()
    private val lessonViewModel: LessonViewModel by viewModels()
    private val eventViewModel: EventViewModel by viewModels()
    private val upgradeViewModel: UpgradeViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()
    private val conversationViewModel: ConversationViewModel by viewModels()
    private val adsInHouseViewModel: AdsInHouseViewModel by viewModels()

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. The grant result is passed to onAudioPermissionResult.
     */
    private val audioPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onAudioPermissionResult(isGranted)
    }

    /**
     * The notification permission result is ignored; the request is only made so the system shows
     * its prompt.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }

    /**
     * Parsed from the stored JSON on first access only, so it keeps the value from that moment for
     * the life of the activity. An empty stored string gives null, which later sends the popup
     * flow to showPopupAd.
     */
    val inhouseAds: AdsInhouse? by lazy {
        val adsJson = preferenceHelper.getAdsInhouseJson()
        if (adsJson.isNotEmpty()) Gson().fromJson(adsJson, AdsInhouse::class.java) else null
    }
    /**
     * The popup last chosen by showPopupAd; showPopupAdDialog presents it.
     */
    private var popupAd: TopAndroid? = null
    /**
     * The running daily-stats load. It is cancelled before loadDailyStats starts a new one and
     * again in onDestroy, so at most one load runs at a time.
     */
    private var loadJob: Job? = null
    private val activityCallback = object : ActivityCallback(this) {}
    /**
     * Passed to the BillingClient builder. Every purchase update from the billing library goes
     * through onPurchasesUpdated.
     */
    private val purchaseListener = PurchasesUpdatedListener { billingResult, purchases ->
        onPurchasesUpdated(billingResult, purchases)
    }

    /**
     * Counts reconnect attempts after the billing service disconnects. A successful setup resets
     * it to 0, and after 3 attempts the client stops reconnecting.
     */
    private var retryCount = 0
    /**
     * When true and the billing client is ready, a RESTORE event queries in-app purchases directly
     * instead of showing the restore dialog.
     */
    private var isRestoring = false
    private var counter = 0
    private var pendingItems: List<Any>? = null
    private var savedItems: List<Any>? = null
    private var queuedItems: List<Any>? = null
    /**
     * Gate for the achievement overlay. showNewAchievement returns at once while it is true, so
     * only one achievement shows at a time.
     */
    private var isAchievementShowing = false

    /**
     * Reacts only to ACTION_KOL intents with a non-null context. loadKol runs in lifecycleScope,
     * so the work is tied to this activity's lifecycle.
     */
    private val kolReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context != null && intent != null && intent.action == ACTION_KOL) {
                lifecycleScope.launch {
                    loadKol()
                }
            }
        }
    }

    /**
     * The overlay is built on first use, so activities that never unlock an achievement never
     * create it.
     */
    private val achievementView: ViewFinderWrapper by lazy {
        ViewFinderWrapper(this)
    }

    /**
     * Wraps loadRemoteDays so it can be handed on as a plain callback.
     */
    private val premiumCallback: () -> Unit = { loadRemoteDays() }
    /**
     * Clears the gate before calling showNewAchievement, so the next stored achievement, if there
     * is one, is shown after the current one ends.
     */
    private val achievementCallback: () -> Unit = { isAchievementShowing = false; showNewAchievement() }

    override fun inflateBinding(): ViewBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun initialize() {
        // The first launch (open count 0 or 1) marks the new roadmap as pending.
        if (preferenceHelper.getCountOpenApp() <= 1) {
            preferenceHelper.sharedPreferences.edit().putBoolean("IS_NEW_ROADMAP", true).apply()
        }

        // Both jobs are queued through runOnReady in this order: the popup check first, then the
        // initial data load.
        runOnReady {
            showPopupAdIfNeeded()
        }

        runOnReady {
            loadInitialData()
        }

        // The flag is written before scheduling, so this block runs once per install, whichever
        // branch it takes.
        if (!preferenceHelper.sharedPreferences.getBoolean("IS_SCHEDULE_PREMIUM_NOTIFICATION", false)) {
            preferenceHelper.sharedPreferences.edit().putBoolean("IS_SCHEDULE_PREMIUM_NOTIFICATION", true).apply()
            // New users get all six premium reminders. For existing users, elapsed seconds since
            // install select a tier: up to pre6Pass16Way.days gives all six, then four, then
            // three, then the two end-of-month reminders, then PRE12_END_1_MONTH alone. Each alarm
            // fires its own day count after now, not after install.
            if (!preferenceHelper.isNewUser()) {
                // Only the reminders whose time window has not passed since install are scheduled
                val installTime = packageManager.getPackageInfo(packageName, 0).firstInstallTime / 1000
                val elapsed = AppUtils.getCurrentTimeSeconds() - installTime
                val pre6Pass16Way = PremiumNotificationConfig.pre6Pass16Way
                // The day count converted to seconds. For example, 5 days gives 432,000, so an
                // install 2 days old (elapsed 172,800) falls in the first tier.
                if (0L <= elapsed && elapsed <= pre6Pass16Way.days.toDuration(DurationUnit.DAYS).toLong(DurationUnit.SECONDS)) {
                    schedulePremiumNotification(PremiumNotificationType.PRE6_PASS_1_6_WAY, pre6Pass16Way.days, pre6Pass16Way.requestCode)
                    val pre6Pass12Way = PremiumNotificationConfig.pre6Pass12Way
                    schedulePremiumNotification(PremiumNotificationType.PRE6_PASS_1_2_WAY, pre6Pass12Way.days, pre6Pass12Way.requestCode)
                    val pre6End1Month = PremiumNotificationConfig.pre6End1Month
                    schedulePremiumNotification(PremiumNotificationType.PRE6_END_1_MONTH, pre6End1Month.days, pre6End1Month.requestCode)
                    val pre12Pass16Way = PremiumNotificationConfig.pre12Pass16Way
                    schedulePremiumNotification(PremiumNotificationType.PRE12_PASS_1_6_WAY, pre12Pass16Way.days, pre12Pass16Way.requestCode)
                    val pre12Pass12Way = PremiumNotificationConfig.pre12Pass12Way
                    schedulePremiumNotification(PremiumNotificationType.PRE12_PASS_1_2_WAY, pre12Pass12Way.days, pre12Pass12Way.requestCode)
                    val pre12End1Month = PremiumNotificationConfig.pre12End1Month
                    schedulePremiumNotification(PremiumNotificationType.PRE12_END_1_MONTH, pre12End1Month.days, pre12End1Month.requestCode)
                } else {
                    val pre6Pass16WaySeconds = PremiumNotificationConfig.pre6Pass16Way.days * 86400
                    val pre6Pass12Way = PremiumNotificationConfig.pre6Pass12Way
                    val pre6Pass12WaySeconds = (pre6Pass12Way.days * 86400).toLong()
                    // Past the pre6 1/6 point but within the pre6 1/2 point: both 1/6 reminders
                    // are dropped.
                    if (elapsed <= pre6Pass12WaySeconds && pre6Pass16WaySeconds <= elapsed) {
                        schedulePremiumNotification(PremiumNotificationType.PRE6_PASS_1_2_WAY, pre6Pass12Way.days, pre6Pass12Way.requestCode)
                        val pre6End1Month = PremiumNotificationConfig.pre6End1Month
                        schedulePremiumNotification(PremiumNotificationType.PRE6_END_1_MONTH, pre6End1Month.days, pre6End1Month.requestCode)
                        val pre12Pass12Way = PremiumNotificationConfig.pre12Pass12Way
                        schedulePremiumNotification(PremiumNotificationType.PRE12_PASS_1_2_WAY, pre12Pass12Way.days, pre12Pass12Way.requestCode)
                        val pre12End1Month = PremiumNotificationConfig.pre12End1Month
                        schedulePremiumNotification(PremiumNotificationType.PRE12_END_1_MONTH, pre12End1Month.days, pre12End1Month.requestCode)
                    } else {
                        val pre12Pass12Way = PremiumNotificationConfig.pre12Pass12Way
                        val pre12Pass12WaySeconds = (pre12Pass12Way.days * 86400).toLong()
                        // Past the pre6 1/2 point but within the pre12 1/2 point: only pre12 1/2
                        // and the two end-of-month reminders remain.
                        if (elapsed <= pre12Pass12WaySeconds && pre6Pass12WaySeconds <= elapsed) {
                            val pre6End1Month = PremiumNotificationConfig.pre6End1Month
                            schedulePremiumNotification(PremiumNotificationType.PRE6_END_1_MONTH, pre6End1Month.days, pre6End1Month.requestCode)
                            schedulePremiumNotification(PremiumNotificationType.PRE12_PASS_1_2_WAY, pre12Pass12Way.days, pre12Pass12Way.requestCode)
                            val pre12End1Month = PremiumNotificationConfig.pre12End1Month
                            schedulePremiumNotification(PremiumNotificationType.PRE12_END_1_MONTH, pre12End1Month.days, pre12End1Month.requestCode)
                        } else {
                            val pre6End1Month = PremiumNotificationConfig.pre6End1Month
                            val pre6End1MonthSeconds = (pre6End1Month.days * 86400).toLong()
                            // The else branch covers elapsed from the pre12 1/2 point up to the
                            // pre6 month end, which schedules both month-end reminders. Elapsed
                            // values outside that range land here, and only pre12 month-end can
                            // still apply.
                            if (elapsed > pre6End1MonthSeconds || pre12Pass12WaySeconds > elapsed) {
                                val pre12End1Month = PremiumNotificationConfig.pre12End1Month
                                // PRE12_END_1_MONTH is scheduled only while elapsed lies between
                                // the pre6 and pre12 month-end points; otherwise nothing is
                                // scheduled.
                                if (elapsed <= 86400 * pre12End1Month.days && pre6End1MonthSeconds <= elapsed) {
                                    schedulePremiumNotification(PremiumNotificationType.PRE12_END_1_MONTH, pre12End1Month.days, pre12End1Month.requestCode)
                                }
                            } else {
                                schedulePremiumNotification(PremiumNotificationType.PRE6_END_1_MONTH, pre6End1Month.days, pre6End1Month.requestCode)
                                val pre12End1Month = PremiumNotificationConfig.pre12End1Month
                                schedulePremiumNotification(PremiumNotificationType.PRE12_END_1_MONTH, pre12End1Month.days, pre12End1Month.requestCode)
                            }
                        }
                    }
                }
            } else {
                val pre6Pass16Way = PremiumNotificationConfig.pre6Pass16Way
                schedulePremiumNotification(PremiumNotificationType.PRE6_PASS_1_6_WAY, pre6Pass16Way.days, pre6Pass16Way.requestCode)
                val pre6Pass12Way = PremiumNotificationConfig.pre6Pass12Way
                schedulePremiumNotification(PremiumNotificationType.PRE6_PASS_1_2_WAY, pre6Pass12Way.days, pre6Pass12Way.requestCode)
                val pre6End1Month = PremiumNotificationConfig.pre6End1Month
                schedulePremiumNotification(PremiumNotificationType.PRE6_END_1_MONTH, pre6End1Month.days, pre6End1Month.requestCode)
                val pre12Pass16Way = PremiumNotificationConfig.pre12Pass16Way
                schedulePremiumNotification(PremiumNotificationType.PRE12_PASS_1_6_WAY, pre12Pass16Way.days, pre12Pass16Way.requestCode)
                val pre12Pass12Way = PremiumNotificationConfig.pre12Pass12Way
                schedulePremiumNotification(PremiumNotificationType.PRE12_PASS_1_2_WAY, pre12Pass12Way.days, pre12Pass12Way.requestCode)
                val pre12End1Month = PremiumNotificationConfig.pre12End1Month
                schedulePremiumNotification(PremiumNotificationType.PRE12_END_1_MONTH, pre12End1Month.days, pre12End1Month.requestCode)
            }
        }

        // Set up before any purchase event can arrive, because those handlers return early while
        // billingClient is uninitialized.
        setupBillingClient()

        AppUtils.observe(userViewModel.refreshTokenState, this, ObserveState.CREATED) {
        }
        AppUtils.observe(levelViewModel.trophyState, this, ObserveState.CREATED) {
        }
        AppUtils.observe(firebaseRemoteConfig.configState, this, ObserveState.CREATED) {
        }
        AppUtils.observe(firebaseRemoteConfig.ratePremiumDays, this, ObserveState.CREATED) {
        }

        // Either refreshes the token or, with no stored token or user, loads daily stats straight
        // away.
        refreshUserToken()

        // POST_NOTIFICATIONS is a runtime permission only from API 33. Older versions grant it at
        // install, so no prompt is needed there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        // Check update app
        if (isActivityAlive() && preferenceHelper.sharedPreferences.getInt("ignore_version", 0) != 182) {
            // Skipped when the stored ignore_version equals the hard-coded value. Only a
            // successful update-info lookup reaches handleUpdateInfo; a failure is not handled
            // here.
            val appUpdateManager = AppUpdateManagerFactory.create(this)
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                handleUpdateInfo(appUpdateInfo)
            }
        }

        lifecycleScope.launch {
            loadRemoteConfig()
        }

        firebaseRemoteConfig.fetchAndActivate()

        if (!preferenceHelper.isPremium()) {
            runOnReady { loadBannerAds() }
            // A single AdInterstitial is kept. It may already exist if PREMIUM_CHANGE created one
            // first.
            if (interstitialAd == null) {
                interstitialAd = AdInterstitial(this)
            }
            // TypeToken keeps the List element type, which Gson needs to build PercentSale objects
            // instead of maps.
            val saleListType = object : TypeToken<List<SaleOffJSONObject.PercentSale>>() {}.type
            var percentSales: List<SaleOffJSONObject.PercentSale>? = null
            try {
                // Malformed JSON leaves percentSales null, which skips every sale and popup
                // decision below. Gson also returns null for a null input string.
                percentSales = Gson().fromJson(preferenceHelper.getSale()?.saleAndroid, saleListType)
            } catch (ignored: JsonSyntaxException) {
            }
            if (percentSales != null) {
                // takeWhile stops at the first non-lifetime entry, so only a lifetime entry at the
                // head of the list counts. For example, [six-month, lifetime 70] gives null, which
                // arms the first-install sale; [lifetime 70] leaves the flag set, and the check
                // repeats on the next launch.
                if (preferenceHelper.sharedPreferences.getBoolean("IS_SALE_WHEN_FIRST_INSTALL", true)) {
                    val lifetimeSale = percentSales.takeWhile { it.premium == "preforevermonths" }.firstOrNull()
                    val lifetimePercent = lifetimeSale?.percent?.toIntOrNull()
                    if (lifetimePercent == null || lifetimePercent <= 60) {
                        preferenceHelper.sharedPreferences.edit().putBoolean("IS_SALE_WHEN_FIRST_INSTALL", false).apply()
                        // The first-install sale ends one day from now, stored in seconds (now +
                        // 86,400). The posted event then sets an alarm 5 hours before that end.
                        preferenceHelper.sharedPreferences.edit().putLong(
                            "TIME_SALE_WHEN_FIRST_OPEN_APP",
                            preferenceHelper.getCurrentTime() + 1.toDuration(DurationUnit.DAYS).toLong(DurationUnit.SECONDS)
                        ).apply()
                        EventBus.getDefault().post(EventBusState.SETUP_PUSH_NOTIFICATION_SALE_FIRST_INSTALL)
                    }
                }
                // Highest sale percent, ignoring entries without a valid percent
                val maxPercent = percentSales.map { it.percent?.toIntOrNull() }.reduceOrNull { max, percent ->
                    if (percent == null) max else if (max == null) percent else maxOf(max, percent)
                }
                // The sale start is stored in milliseconds, so it is divided by 1000 to compare
                // with getCurrentTime's seconds. isSaleDay is true in the window (0, 86,400]
                // seconds after the start.
                val elapsedSinceSale = preferenceHelper.getCurrentTime() - preferenceHelper.getSaleStartTime() / 1000
                val isSaleDay = elapsedSinceSale <= 1.toDuration(DurationUnit.DAYS).toLong(DurationUnit.SECONDS) && elapsedSinceSale > 0L
                if (!preferenceHelper.isPremium()) {
                    // The achievement intro dialog is shown once, and only for Vietnamese or
                    // English. Its flag is cleared before show(), so it cannot repeat even if the
                    // dialog is dismissed at once.
                    val isShowBadge = preferenceHelper.sharedPreferences.getBoolean("IS_SHOW_BADGE_ACHIEVEMENT", true)
                    if (isShowBadge && preferenceHelper.sharedPreferences.getBoolean("IS_SHOW_DIALOG_ACHIEVEMENT", true)
                        && (isLanguage(this, "vi") || isLanguage(this, "en"))
                    ) {
                        val dialog = AchievementDialog.newInstance { showNewAchievement() }
                        preferenceHelper.sharedPreferences.edit().putBoolean("IS_SHOW_DIALOG_ACHIEVEMENT", false).apply()
                        dialog.show(supportFragmentManager, dialog.tag)
                    } else {
                        // The first-install sale counts only while its end time is in the future
                        // and the best sale percent is at most 60 or unknown.
                        val isFirstInstallSale = preferenceHelper.getTimeSaleWhenFirstOpenApp() > preferenceHelper.getCurrentTime() &&
                                (maxPercent == null || maxPercent <= 60)
                        // The remote-config premium sale lasts one day from its stored second. A
                        // stored 0 means it was never set.
                        val isRemoteConfigSale = preferenceHelper.getTimeRemoteConfigPremium() < preferenceHelper.getCurrentTime() &&
                                preferenceHelper.getTimeRemoteConfigPremium() + 1.toDuration(DurationUnit.DAYS).toLong(DurationUnit.SECONDS) > preferenceHelper.getCurrentTime() &&
                                preferenceHelper.getTimeRemoteConfigPremium() != 0L
                        // With no sale of any kind active, an ad popup may appear; otherwise the
                        // sale dialog is shown.
                        if (!isFirstInstallSale && !isRemoteConfigSale && !isSaleDay) {
                            // Runs on every Nth open, where N is COUNT_OPEN_TO_SHOW_PREMIUM
                            // (default 1). With N = 3, opens 3, 6 and 9 qualify. The N > 0 check
                            // keeps the modulo from dividing by zero.
                            if (isActivityAlive() && !preferenceHelper.isPremium() && preferenceHelper.getCountOpenApp() > 0
                                && preferenceHelper.sharedPreferences.getInt("COUNT_OPEN_TO_SHOW_PREMIUM", 1) > 0
                                && preferenceHelper.getCountOpenApp() % preferenceHelper.sharedPreferences.getInt("COUNT_OPEN_TO_SHOW_PREMIUM", 1) == 0
                            ) {
                                val sale = preferenceHelper.getSale()
                                if (inhouseAds != null) {
                                    val ads = inhouseAds?.ads
                                    if (ads != null && ads.daily == 0 && sale?.startAndroid != null && sale.endAndroid != null) {
                                        // A value containing "Z" is parsed as a UTC ISO timestamp
                                        // in milliseconds, and a parse that returns null becomes
                                        // 0. Any other value is read as epoch milliseconds.
                                        val startTime = if (sale.startAndroid!!.contains("Z")) {
                                            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                                                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                                            format.parse(sale.startAndroid!!)?.time ?: 0L
                                        } else {
                                            sale.startAndroid!!.toLong()
                                        }
                                        val startSeconds = startTime / 1000
                                        val endSeconds = if (sale.endAndroid!!.contains("Z")) {
                                            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                                                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                                            (format.parse(sale.endAndroid!!)?.time ?: 0L) / 1000
                                        } else {
                                            sale.endAndroid!!.toLong() / 1000
                                        }
                                        val now = preferenceHelper.getCurrentTime()
                                        // The sale counts as running from one second after its
                                        // start up to, but not including, its end second.
                                        // endSeconds is passed on so the popup knows when the sale
                                        // ends.
                                        if (startSeconds + 1L <= now && now < endSeconds) {
                                            // One premium-action popup image is picked at random.
                                            // With none, or with a blank image, the plain popup ad
                                            // is shown instead.
                                            val premiumPopups = inhouseAds?.ads?.popupAndroid?.filter { it.action == "premium" }
                                            val image = if (premiumPopups != null && premiumPopups.isNotEmpty()) {
                                                premiumPopups.random().image
                                            } else {
                                                null
                                            }
                                            if (image != null && !image.isBlank()) {
                                                // Glide loads the bitmap asynchronously.
                                                // showSalePopup runs only when the load succeeds,
                                                // and a failed load shows nothing.
                                                Glide.with(this).asBitmap().load(image).into(
                                                    object : CustomTarget<Bitmap>() {
                                                        override fun onLoadCleared(placeholder: Drawable?) {
                                                        }

                                                        override fun onResourceReady(
                                                            resource: Bitmap,
                                                            transition: Transition<in Bitmap>?
                                                        ) {
                                                            showSalePopup(resource, endSeconds)
                                                        }
                                                    }
                                                )
                                            } else {
                                                showPopupAd()
                                            }
                                        } else {
                                            showPopupAd()
                                        }
                                    } else {
                                        showPopupAd()
                                    }
                                } else {
                                    showPopupAd()
                                }
                            }
                        } else if (isActivityAlive()) {
                            // Shown whenever at least one of the three sale conditions holds;
                            // closing it calls onSaleDialogClosed.
                            val dialog = SalePremiumDialog.newInstance(null, null) { onSaleDialogClosed() }
                            dialog.show(supportFragmentManager, dialog.tag)
                        }
                    }
                }
            }
        }

        // Recorded on every creation, so analytics reflects the premium and rating state at
        // launch.
        analytics.setUserProperty("isPremium", preferenceHelper.isPremium().toString())
        analytics.setUserProperty(
            "isRating",
            preferenceHelper.sharedPreferences.getBoolean("SATISFIED", false).toString()
        )
    }

    /**
     * Maps the type string to a SettingTypes ordinal; an unknown type gives -1. Only languages
     * other than Vietnamese and English navigate to the settings screen. Those two languages post
     * GoToTab(4) instead.
     */
    fun openSetting(type: String) {
        if (!isLanguage(this, "vi") && !isLanguage(this, "en")) {
            val ordinal = when (type) {
                "ads_app" -> SettingTypes.TITLE_APP_RELATED.ordinal
                "reminder" -> SettingTypes.REMINDER.ordinal
                "feedback" -> SettingTypes.FEEDBACK.ordinal
                "rate" -> SettingTypes.RATE.ordinal
                "share" -> SettingTypes.TELL_FRIEND.ordinal
                else -> -1
            }
            AppUtils.navigateSafe(
                findNavController(),
                R.id.settingFragment,
                Bundle().apply { putInt("TYPE_SETTING", ordinal) }
            )
        } else {
            EventBus.getDefault().post(EventBusStateWithData.GoToTab(4))
        }
    }

    /**
     * Parses the stored ads JSON fresh on each call instead of using the lazy inhouseAds, so it
     * uses whatever is stored now. Nothing is sent when there are no ads.
     */
    fun logAdsInhouseClick(position: Int, action: String) {
        val adsJson = preferenceHelper.getAdsInhouseJson()
        val inhouse = if (adsJson.length > 0) Gson().fromJson(adsJson, AdsInhouse::class.java) else null
        val ads = inhouse?.ads
        if (ads != null) {
            adsInHouseViewModel.sendAdsEvent(
                preferenceHelper.getDeviceId(),
                ads.adGroupId,
                ads.adId,
                5,
                position,
                action
            )
        }
    }

    fun launchUserSync() {
        lifecycleScope.launch {
            syncUserData()
        }
    }

    /**
     * The trigger is now plus the given days: 3 days adds 259,200,000 ms. PendingIntents with the
     * same requestCode match, so the cancel removes any earlier alarm of that reminder before the
     * new one is set. A SecurityException when setting the exact alarm is only logged, and that
     * reminder is not set.
     */
    private fun schedulePremiumNotification(type: PremiumNotificationType, days: Int, requestCode: Int) {
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        val triggerTime = Calendar.getInstance().timeInMillis + days.toDuration(DurationUnit.DAYS).inWholeMilliseconds
        if (alarmManager != null) {
            val intent = Intent(this, UserPresentReceiver::class.java)
            intent.putExtra("type", type.ordinal)
            val pendingIntent = PendingIntent.getBroadcast(
                this,
                requestCode,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )
            alarmManager.cancel(pendingIntent)
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
                } else {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
                }
            } catch (exception: SecurityException) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Tab changes are deferred through runOnReady like the other UI work.
     */
    override fun onTabChanged(selectedOptionId: Int) = runOnReady {
        onTabChangedAction(selectedOptionId)
    }

    private fun showPopupAd() {
        // Premium popups are always eligible. Any other popup is left out once the preference
        // whose key is its image URL is true. randomOrNull gives null when nothing remains.
        popupAd = inhouseAds?.ads?.popupAndroid?.filter { ad ->
            when {
                ad.action == "premium" -> true
                else -> !preferenceHelper.sharedPreferences.getBoolean(
                    ad.image.orEmpty(),
                    false
                )
            }
        }?.randomOrNull()

        val image = popupAd?.image
        if (image != null && !image.isBlank()) {
            Glide.with(this).asBitmap().load(image).into(
                object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        showPopupAdDialog(resource)
                    }
                }
            )
        } else {
            // With no usable image, the built-in AdDialog is shown instead.
            val dialog = AdDialog.newInstance()
            if (!dialog.isAdded) {
                dialog.show(supportFragmentManager, dialog.tag)
            }
        }
    }

    /**
     * Builds the client only once, then (re)connects it. After three disconnects in a row
     * (retryCount 1, 2, 3) a fourth disconnect stops reconnecting, until a successful setup resets
     * the counter.
     */
    private fun setupBillingClient() {
        if (!::billingClient.isInitialized) {
            billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(purchaseListener)
                .build()
        }
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                retryCount = 0
            }

            override fun onBillingServiceDisconnected() {
                if (retryCount >= 3) return
                retryCount++
                setupBillingClient()
            }
        })
    }

    /**
     * Without a stored access token or user, the daily stats load without a refresh. Otherwise the
     * token is sent as a Bearer header with the current language.
     */
    private fun refreshUserToken() {
        if (preferenceHelper.getAccessToken().isEmpty() || preferenceHelper.getUser() == null) {
            loadDailyStats(false)
            return
        }
        userViewModel.refresh(
            "Bearer " + preferenceHelper.getAccessToken(),
            preferenceHelper.getLanguage()
        )
    }

    /**
     * revokeAccess runs asynchronously, and the local premium, login and user state below is
     * cleared without waiting for it.
     */
    private fun signOutGoogle() {
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
                .requestIdToken(getString(R.string.default_web_client_id))
                .build()

        val googleSignInClient = GoogleSignIn.getClient(this, gso)
        googleSignInClient.revokeAccess()
        if (preferenceHelper.isPremium()) preferenceHelper.setPremium(false)
        if (preferenceHelper.isPremiumPurchased()) preferenceHelper.setPremiumPurchased(false)
        preferenceHelper.setLoginState(1)
        preferenceHelper.setUser(null)
    }

    /**
     * timeInMillis is an absolute epoch time. The requestCode is picked in priority order (first
     * install 99, 5-hour 101, 1-hour 103, otherwise 102), so the different sale alarms do not
     * replace each other. Setting an alarm for the same PendingIntent again replaces the earlier
     * one.
     */
    private fun scheduleSaleNotification(
        is1HourLeft: Boolean?,
        is5HourLeft: Boolean?,
        isSaleWhenFirstInstall: Boolean?,
        timeInMillis: Long
    ) {
        val alarmIntentSale = Intent(this, NotificationSaleReceiver::class.java)
        alarmIntentSale.putExtra("is5HourLeft", is5HourLeft)
        alarmIntentSale.putExtra("isSaleWhenFirstInstall", isSaleWhenFirstInstall)
        alarmIntentSale.putExtra("is1HourLeft", is1HourLeft)

        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        val requestCode = when {
            isSaleWhenFirstInstall == true -> 99
            is5HourLeft == true -> 101
            is1HourLeft == true -> 103
            else -> 102
        }

        val pendingSale = PendingIntent.getBroadcast(this, requestCode, alarmIntentSale, flags)

        val alarmManagerSale = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // As with the premium reminders, a SecurityException from exact alarms is logged and that
        // alarm is skipped.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                alarmManagerSale.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    timeInMillis,
                    pendingSale
                )
            else
                alarmManagerSale.setExact(
                    AlarmManager.RTC_WAKEUP,
                    timeInMillis,
                    pendingSale
                )
        } catch (exception: SecurityException) {
            exception.printStackTrace()
        }
    }

    /**
     * Falls back to 7 days when remote config has not provided a value.
     */
    fun loadRemoteDays() {
        val days = firebaseRemoteConfig.ratePremiumDays.value.data
        showRateDialog(days?.toInt() ?: 7)
    }

    /**
     * Does nothing once the activity is finishing or destroyed. The dismiss callback runs
     * onDialogDismiss in lifecycleScope.
     */
    private fun showRateDialog(days: Int) {
        if (!isActivityAlive()) return
        AppUtils.showRatePremiumDialog(this, preferenceHelper, days) {
            lifecycleScope.launch {
                onDialogDismiss(days)
            }
        }
    }

    /**
     * Takes the first stored new achievement and removes it before showing it, so it is shown only
     * once even if showing fails. Adding the view waits for runOnReady, while showAchievement is
     * called at once. Any exception from either is logged and not rethrown.
     */
    fun showNewAchievement() {
        if (isAchievementShowing) return
        val newAchievements = preferenceHelper.getNewAchievements()
        if (newAchievements.isEmpty()) return
        val achievementId = newAchievements.firstOrNull() ?: return
        isAchievementShowing = true
        preferenceHelper.removeNewAchievement(achievementId)
        if (preferenceHelper.isSoundEnabled()) {
            AppUtils.playSound(this, 100, "ding.mp3")
        }
        achievementView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        try {
            runOnReady { addAchievementView() }
            achievementView.showAchievement(achievementId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The last study date must match dd/MM/yyyy and is parsed before the coroutine starts. Any
     * previous load is cancelled first, so only the latest request's data lands.
     */
    fun loadDailyStats(isRefresh: Boolean) {
        loadJob?.cancel()
        val formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")
        val date = LocalDate.parse(preferenceHelper.getLastStudyDate(), formatter)
        loadJob = lifecycleScope.launch {
            loadDailyData(date, formatter, isRefresh)
        }
    }

    /**
     * shouldSave stores the id first, so showNewAchievement can pick it up now or later if another
     * achievement is showing. The trophy update is posted in both cases.
     */
    fun onAchievementUnlocked(achievementId: Int, shouldSave: Boolean) {
        if (shouldSave) {
            preferenceHelper.addNewAchievement(achievementId)
        }
        showNewAchievement()
        EventBus.getDefault().post(EventBusState.UPDATE_USER_TROPHY)
    }

    override fun eventBusState(state: EventBusState) {
        super.eventBusState(state)
        when (state) {
            // The reminder PendingIntent uses request code 100 and ReminderReceiver. It is
            // recreated the same way for both paths, so the cancel matches the alarm set earlier.
            EventBusState.NOTIFICATION_REMINDER -> {
                val receiver = ComponentName(this, DeviceBootReceiver::class.java)
                val intent = Intent(this, ReminderReceiver::class.java)
                val pendingIntent = PendingIntent.getBroadcast(
                    this,
                    100,
                    intent,
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                        PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
                if (preferenceHelper.sharedPreferences.getBoolean("IS_NOTIFY_REMINDER", false)) {
                    // Clears any existing daily alarm before setting a new one, so toggling on
                    // twice does not leave two alarms.
                    alarmManager.cancel(pendingIntent)

                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = System.currentTimeMillis()

                    val startSpanStr = preferenceHelper.getReminderTime()
                    var startHour = 0
                    var startMinute = 0
                    // The reminder time is "H:mm". A missing colon, an extra part or a non-numeric
                    // part leaves that field at 0, so a bad value gives midnight.
                    if (startSpanStr.contains(":")) {
                        val startSpan =
                            startSpanStr.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                        if (startSpan.size == 2) {
                            try {
                                startHour = startSpan[0].toInt()
                            } catch (ignored: NumberFormatException) {
                            }
                            try {
                                startMinute = startSpan[1].toInt()
                            } catch (ignored: NumberFormatException) {
                            }
                        }
                    }
                    calendar[Calendar.HOUR_OF_DAY] = startHour
                    calendar[Calendar.MINUTE] = startMinute
                    calendar[Calendar.SECOND] = 1

                    // A time already past today moves to tomorrow. At 21:00 with "20:30", the
                    // first alarm is 20:30:01 the next day.
                    if (Calendar.getInstance().after(calendar))
                        calendar.add(Calendar.DATE, 1)
                    try {
                        // Before API 23 an exact daily repeat is used. From 23 the inexact repeat
                        // lets the system batch it with other alarms.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            alarmManager.setRepeating(
                                AlarmManager.RTC_WAKEUP,
                                calendar.timeInMillis,
                                AlarmManager.INTERVAL_DAY,
                                pendingIntent
                            )
                        } else {
                            alarmManager.setInexactRepeating(
                                AlarmManager.RTC_WAKEUP,
                                calendar.timeInMillis,
                                AlarmManager.INTERVAL_DAY,
                                pendingIntent
                            )
                        }
                    } catch (ignored: SecurityException) {
                    }
                    // DeviceBootReceiver is enabled only while reminders are on and disabled when
                    // they are turned off.
                    packageManager.setComponentEnabledSetting(
                        receiver,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP
                    )
                    ToastWrapper(
                        this, getString(R.string.success_turn_on_notification_reminder),
                        R.style.ToastSuccess
                    ).show()

                    val dtn = TrophyJSONObject(47, 1, 1)
                    analytics.setUserProperty("enableReminder", "true")
                    // Records a trophy for turning on reminders; onReminderTrophy runs when the
                    // post finishes.
                    levelViewModel.postTrophyUser(dtn) {
                        onReminderTrophy()
                    }
                } else {
                    analytics.setUserProperty("enableReminder", "false")
                    if (pendingIntent != null) {
                        alarmManager.cancel(pendingIntent)
                    }

                    packageManager.setComponentEnabledSetting(
                        receiver,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )
                    ToastWrapper(
                        this, getString(R.string.success_turn_off_notification_reminder),
                        R.style.ToastError
                    ).show()
                }
            }

            // Premium users get refreshPremium. Others get banner ads and an interstitial, which
            // is created only if one does not exist yet.
            EventBusState.PREMIUM_CHANGE -> {
                if (preferenceHelper.isPremium()) {
                    runOnReady { refreshPremium() }
                } else {
                    runOnReady {
                        loadBannerAds()
                    }
                    if (interstitialAd == null) {
                        interstitialAd = AdInterstitial(this)
                    }
                }
                analytics.setUserProperty("isPremium", preferenceHelper.isPremium().toString())
            }

            // onCloseAds is deferred, and the switch to tab 0 also goes through runOnReady via
            // onTabChanged.
            EventBusState.ON_CLOSE_ADS -> {
                runOnReady {
                    onCloseAds()
                }
                onTabChanged(0)
            }

            EventBusState.UPDATE_LOGIN -> {
                // Login state is rechecked when there is no token or the user is not premium.
                if (preferenceHelper.getAccessToken().isBlank() || !preferenceHelper.isPremium()) checkLoginState()
            }

            EventBusState.SETUP_PUSH_NOTIFICATION_SALE -> {
                // Three alarms relative to the sale start in milliseconds: at start (code 102),
                // +19 h (68,400,000 ms, code 101) and +23 h (82,800,000 ms, code 103). Against the
                // one-day sale window checked in initialize, these fall at 5 h and 1 h before it
                // closes.
                scheduleSaleNotification(
                    false,
                    false,
                    null,
                    preferenceHelper.getSaleStartTime()
                )
                scheduleSaleNotification(
                    false,
                    true,
                    null,
                    preferenceHelper.getSaleStartTime() + 19.toDuration(DurationUnit.HOURS).inWholeMilliseconds
                )
                scheduleSaleNotification(
                    true,
                    false,
                    null,
                    preferenceHelper.getSaleStartTime() + 23.toDuration(DurationUnit.HOURS).inWholeMilliseconds
                )
            }

            EventBusState.SETUP_PUSH_NOTIFICATION_SALE_FIRST_INSTALL -> {
                // The stored end is in seconds, so it is scaled to milliseconds before subtracting
                // 5 hours (18,000,000 ms). For an end E this fires at E×1000 − 18,000,000.
                scheduleSaleNotification(
                    null,
                    null,
                    true,
                    preferenceHelper.getTimeSaleWhenFirstOpenApp() * 1000 - 5.toDuration(DurationUnit.HOURS).inWholeMilliseconds
                )
            }

            // Sign-out happens only if the user confirms the logout dialog; the NOT_SHOW variant
            // below signs out directly.
            EventBusState.LOGOUT -> {
                AppUtils.showLogoutDialog(this) {
                    signOutGoogle()
                }
            }

            EventBusState.LOGOUT_NOT_SHOW_DIALOG_SYNC -> {
                signOutGoogle()
            }

            EventBusState.REQUEST_PERMISSION_RECORD_AUDIO -> {
                audioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            }

            EventBusState.TUTORIAL_ENABLE_GOOGLE_SPEAK -> {
                val intent = Intent(this@MainActivity, EnableGoogleMicTutorialActivity::class.java)
                startActivity(intent)
            }

            // Does nothing when no interstitial exists, for example for premium users.
            EventBusState.SHOW_ADS_INTERVAL -> {
                interstitialAd?.showIntervalAds {
                    onIntervalAdsClosed()
                }
            }

            else -> {}
        }
    }

    /**
     * Time of the last back press that showed the exit toast; 0 means none yet.
     */
    private var lastBackPressTime: Long = 0

    override fun onBackPressed() {
        val currentDestination = findNavController().currentDestination
        // Only on the home destination is the press intercepted. It shows a toast and starts a
        // 3-second window; a press inside that window goes to the dispatcher.
        if (currentDestination != null && currentDestination.id == R.id.homeFragment &&
            lastBackPressTime + TIME_PRESS_BACK < System.currentTimeMillis()
        ) {
            ToastWrapper(
                applicationContext,
                getString(R.string.please_press_again_to_exit),
                R.style.ToastDefault
            ).show()
            lastBackPressTime = System.currentTimeMillis()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Created only for non-premium users, in initialize or on PREMIUM_CHANGE, and destroyed in
     * onDestroy.
     */
    private var interstitialAd: AdInterstitial? = null

    override fun onDestroy() {
        super.onDestroy()
        // Stops the daily-stats load and frees the interstitial together with the activity.
        loadJob?.cancel()
        interstitialAd?.destroyInterstitialAd()
    }

    /**
     * Stops a second restore dialog from opening while one is showing; the dialog's callback
     * clears it.
     */
    private var isRestoreRequested = false

    override fun onPurchaseEvent(helper: EventPurchaseHelper?) {
        super.onPurchaseEvent(helper)
        // Same one-day remote-config sale window as in initialize. Here it only selects the
        // analytics label for the purchase.
        val canShowRemoteConfigPremium =
            preferenceHelper.getTimeRemoteConfigPremium() < preferenceHelper.getCurrentTime() &&
                    preferenceHelper.getTimeRemoteConfigPremium() + 1.toDuration(DurationUnit.DAYS).toLong(DurationUnit.SECONDS) > preferenceHelper.getCurrentTime() &&
                    preferenceHelper.getTimeRemoteConfigPremium() != 0L
        if (helper == null) return
        val state = helper.state ?: return
        when (state) {
            EventPurchaseHelper.StateChange.PURCHASE -> {
                val productId = helper.productId.orEmpty()
                if (!::billingClient.isInitialized) return
                // When the price dialog is enabled, VND, RUB, JPY and IDR prices first go through
                // a confirmation dialog, and confirmPurchase continues the flow. Other currencies
                // fall through to launch at once.
                if (!FirebaseRemoteConfigWrapper.isPriceDialogDisabled) {
                    if (preferenceHelper.getCurrency().lowercase() == "vnd" ||
                        preferenceHelper.getCurrency().lowercase() == "rub" ||
                        preferenceHelper.getCurrency().lowercase() == "jpy" ||
                        preferenceHelper.getCurrency().lowercase() == "idr"
                    ) {
                        val price = preferenceHelper.getPrice(productId)
                        val priceMicro = preferenceHelper.getPriceMicros(productId)
                        val dialog = PurchaseConfirmDialog.newInstance(
                            price,
                            { confirmPurchase(productId, canShowRemoteConfigPremium, price, priceMicro) },
                            productId
                        )
                        if (!dialog.isAdded) {
                            dialog.show(supportFragmentManager, dialog.tag)
                        }
                        return
                    }
                }
                // The product id decides the launch: lifetime uses an in-app purchase, while
                // 6-month and 1-year use subscriptions. An id matching none of these does nothing.
                if (isLifetimeProduct(productId)) {
                    launchInAppPurchase(productId)
                    if (canShowRemoteConfigPremium) {
                        trackPurchase("Purchase Premium Lifetime Sale When Pass Last Lesson Free")
                    } else {
                        trackPurchase("Purchase Premium Lifetime")
                    }
                } else if (isSixMonthProduct(productId)) {
                    launchSubscription(productId)
                    if (canShowRemoteConfigPremium) {
                        trackPurchase("Purchase Premium 6 Month Sale When Pass Last Lesson Free")
                    } else {
                        trackPurchase("Purchase Premium 6 Month")
                    }
                } else if (isOneYearProduct(productId)) {
                    launchSubscription(productId)
                    if (canShowRemoteConfigPremium) {
                        trackPurchase("Purchase Premium 1 Year Sale When Pass Last Lesson Free")
                    } else {
                        trackPurchase("Purchase Premium 1 Year")
                    }
                }
            }

            EventPurchaseHelper.StateChange.RESTORE -> {
                if (!::billingClient.isInitialized) return

                // With restoring active and the client connected, only in-app purchases are
                // queried, and the result goes to onRestorePurchases. Otherwise the restore dialog
                // is shown instead.
                if (isRestoring && billingClient.isReady) {
                    billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    ) { billingResult, purchases ->
                        onRestorePurchases(billingResult, purchases)
                    }
                    return
                }

                if (!isRestoreRequested) {
                    isRestoreRequested = true
                    RestoreDialog(this@MainActivity, 3) {
                        isRestoreRequested = false
                    }.show()
                }
                return
            }

            EventPurchaseHelper.StateChange.BOTTOM_SHEET_PURCHASE -> {
                // Same launch and tracking as PURCHASE, but without the currency confirmation
                // dialog.
                val productId = helper.productId.orEmpty()
                if (!::billingClient.isInitialized) return
                if (isLifetimeProduct(productId)) {
                    launchInAppPurchase(productId)
                    if (canShowRemoteConfigPremium) {
                        trackPurchase("Purchase Premium Lifetime Sale When Pass Last Lesson Free")
                    } else {
                        trackPurchase("Purchase Premium Lifetime")
                    }
                } else if (isSixMonthProduct(productId)) {
                    launchSubscription(productId)
                    if (canShowRemoteConfigPremium) {
                        trackPurchase("Purchase Premium 6 Month Sale When Pass Last Lesson Free")
                    } else {
                        trackPurchase("Purchase Premium 6 Month")
                    }
                } else if (isOneYearProduct(productId)) {
                    launchSubscription(productId)
                    if (canShowRemoteConfigPremium) {
                        trackPurchase("Purchase Premium 1 Year Sale When Pass Last Lesson Free")
                    } else {
                        trackPurchase("Purchase Premium 1 Year")
                    }
                }
            }

            else -> {}
        }
    }

    override fun onStart() {
        super.onStart()
        // Reset on every start, so onboarding is marked as done once this screen is visible.
        preferenceHelper.sharedPreferences.edit().putBoolean("IS_SHOW_ONBOARDING", false).apply()

        val filter = IntentFilter(ACTION_KOL)
        // Registered on each start and removed in onStop, so the pair stays balanced.
        ContextCompat.registerReceiver(this, kolReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onLessonEvent(state: EventBusState?) {
        super.onLessonEvent(state)
        when (state) {
            EventBusState.LOGIN_SUCCESSFULLY -> {
                // A successful login refreshes the token and, through it, the user's data.
                refreshUserToken()
            }

            else -> {}
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException. It
            // is caught, so onStop does not crash in that case.
            unregisterReceiver(kolReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
}
