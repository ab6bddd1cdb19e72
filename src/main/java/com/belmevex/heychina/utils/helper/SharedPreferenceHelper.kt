/*
 * Keeps the app's settings, caches and progress in one private SharedPreferences file, named after
 * the app_name string resource, and exposes them as typed properties and keyed get/set functions
 * so callers never handle key strings. Every setter writes with edit().apply(), so the next read
 * sees the value at once while the disk write finishes in the background, and every getter
 * supplies its own default for a missing key. Some keys are built at call time from idUser,
 * languageApp, a SKU, a uid or a lesson id, so what those members reach depends on the profile
 * last stored through profileUser, which also rewrites idUser and accessToken. The JSON held in
 * several String slots is parsed with Gson on each read by the object and list getters, giving
 * null or an empty list for empty or malformed text. Plain get/set functions near the end mirror
 * many properties for callers that use accessor syntax.
 */
package com.belmevex.heychina.utils.helper

import android.content.Context
import android.content.SharedPreferences
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.AchievementJSONObject
import com.belmevex.heychina.data.model.ExpObject
import com.belmevex.heychina.data.model.LessonCachedObject
import com.belmevex.heychina.data.model.LevelUserCachedObject
import com.belmevex.heychina.data.model.ProcessDailyObject
import com.belmevex.heychina.data.response_api.ResponseUser
import com.belmevex.heychina.data.response_api.sale.SaleOffJSONObject
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Hilt builds it with the application context, so the handle does not hold any Activity. Apart
 * from that SharedPreferences handle it keeps no fields, so two instances read and write the same
 * stored values.
 */
class SharedPreferenceHelper @Inject constructor(@ApplicationContext private val context: Context) {

    /**
     * Opened with the app_name resource as the file name and MODE_PRIVATE, so the file belongs to
     * this app alone. If that resource changes, a new empty file is opened and every getter falls
     * back to its default.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)

    /** The file itself, for the receivers' keys that have no member here (TIME_OPEN_APP, ...). */
    val preferences: SharedPreferences get() = prefs

    /**
     * Defaults to "vi". This value is part of the LESSON_SYNC_ key, so changing it switches which
     * synced-lesson string lessonSync and its setters work on.
     */
    var languageApp: String
        get() = prefs.getString("LANGUAGE_APP", "vi") ?: "vi"
        set(value) = prefs.edit().putString("LANGUAGE_APP", value).apply()

    var deviceId: String
        get() = prefs.getString("DEVICE_ID", "") ?: ""
        set(value) = prefs.edit().putString("DEVICE_ID", value).apply()

    var countOpenApp: Int
        get() = prefs.getInt("COUNT_OPEN_APP", 0)
        set(value) = prefs.edit().putInt("COUNT_OPEN_APP", value).apply()

    /**
     * Write-only in this class: no member here reads LAST_OPENED, so any reader goes through
     * preferences.
     */
    fun setLastOpened(value: Int) = prefs.edit().putInt("LAST_OPENED", value).apply()

    var countCancelPremiumDialogRemoteConfig: Int
        get() = prefs.getInt("COUNT_CANCEL_PREMIUM_DIALOG_REMOTE_CONFIG", 0)
        set(value) = prefs.edit().putInt("COUNT_CANCEL_PREMIUM_DIALOG_REMOTE_CONFIG", value).apply()

    var currentHSKId: Int
        get() = prefs.getInt("CURRENT_HSK_ID", 0)
        set(value) = prefs.edit().putInt("CURRENT_HSK_ID", value).apply()

    var lessonPracticeItemWidth: Int
        get() = prefs.getInt("LESSON_PRACTICE_ITEM_WIDTH", 0)
        set(value) = prefs.edit().putInt("LESSON_PRACTICE_ITEM_WIDTH", value).apply()

    var dayOfWeek: String
        get() = prefs.getString("DAY_OF_WEEK", "") ?: ""
        set(value) = prefs.edit().putString("DAY_OF_WEEK", value).apply()

    /**
     * The type is nullable, yet the getter turns a missing key into "". Assigning null reaches
     * putString, which on Android removes the key, so the next read gives "" again.
     */
    var currentOrderId: String?
        get() = prefs.getString("CURRENT_ORDER_ID", "") ?: ""
        set(value) = prefs.edit().putString("CURRENT_ORDER_ID", value).apply()

    var day: String
        get() = prefs.getString("DAY", "") ?: ""
        set(value) = prefs.edit().putString("DAY", value).apply()

    var countryCode: String
        get() = prefs.getString("COUNTRY_CODE", "") ?: ""
        set(value) = prefs.edit().putString("COUNTRY_CODE", value).apply()

    var isReloadTestOut: Boolean
        get() = prefs.getBoolean("IS_RELOAD_TEST_OUT", false)
        set(value) = prefs.edit().putBoolean("IS_RELOAD_TEST_OUT", value).apply()

    /**
     * The only String property here whose getter has no elvis fallback, matching its nullable
     * type; a missing key gives the "" default.
     */
    var keyContentVocabGram: String?
        get() = prefs.getString("JSON_VOCABULARY_GAMMAR_V2", "")
        set(value) = prefs.edit().putString("JSON_VOCABULARY_GAMMAR_V2", value).apply()

    /**
     * Per-user key: with idUser "42" this reads LOGIN_DAILY_42. A missing key returns "-1", not
     * "", so callers can tell a slot that was never written from one that holds an empty string.
     */
    var loginDaily: String
        get() = prefs.getString("LOGIN_DAILY_" + idUser, "-1") ?: ""
        set(value) = prefs.edit().putString("LOGIN_DAILY_" + idUser, value).apply()

    var statusBarHeight: Int
        get() = prefs.getInt("STATUS_BAR_HEIGHT", 0)
        set(value) = prefs.edit().putInt("STATUS_BAR_HEIGHT", value).apply()

    var actionBarHeight: Int
        get() = prefs.getInt("ACTION_BAR_HEIGHT", 0)
        set(value) = prefs.edit().putInt("ACTION_BAR_HEIGHT", value).apply()

    var tips: String
        get() = prefs.getString("TIPS", "") ?: ""
        set(value) = prefs.edit().putString("TIPS", value).apply()

    /**
     * The profileUser setter also overwrites this slot, storing the parsed profile's token, or ""
     * when the profile is empty or cannot be parsed.
     */
    var accessToken: String
        get() = prefs.getString("ACCESS_TOKEN", "") ?: ""
        set(value) = prefs.edit().putString("ACCESS_TOKEN", value).apply()

    var timeServer: Long
        get() = prefs.getLong("TIME_SERVER", 0)
        set(value) = prefs.edit().putLong("TIME_SERVER", value).apply()

    var premiumExpired: Long
        get() = prefs.getLong("PREMIUM_EXPIRED", 0)
        set(value) = prefs.edit().putLong("PREMIUM_EXPIRED", value).apply()

    /**
     * The -1 default lets a caller tell a slot that was never written from a stored 0.
     */
    var versionUnit: Int
        get() = prefs.getInt("VERSION_UNIT", -1)
        set(value) = prefs.edit().putInt("VERSION_UNIT", value).apply()

    /**
     * Starts true, so a fresh install reads as "show onboarding" until something stores false.
     */
    var isShowOnBoarding: Boolean
        get() = prefs.getBoolean("IS_SHOW_ONBOARDING", true)
        set(value) = prefs.edit().putBoolean("IS_SHOW_ONBOARDING", value).apply()

    var isNightMode: Boolean
        get() = prefs.getBoolean("IS_NIGHT_MODE", false)
        set(value) = prefs.edit().putBoolean("IS_NIGHT_MODE", value).apply()

    var isShowShortCut: Boolean
        get() = prefs.getBoolean("IS_SHOW_SHORTCUT", false)
        set(value) = prefs.edit().putBoolean("IS_SHOW_SHORTCUT", value).apply()

    var isShowDialogSubmitPractice: Boolean
        get() = prefs.getBoolean("IS_SHOW_DIALOG_SUBMIT_PRACTICE", false)
        set(value) = prefs.edit().putBoolean("IS_SHOW_DIALOG_SUBMIT_PRACTICE", value).apply()

    var isChooseLanguageFirst: Boolean
        get() = prefs.getBoolean("IS_CHOOSE_LANGUAGE_FIRST", false)
        set(value) = prefs.edit().putBoolean("IS_CHOOSE_LANGUAGE_FIRST", value).apply()

    /**
     * Base of every per-user key (LOGIN_DAILY_, PERCENT_CORRECT_, EXPERIENCE_, PROCESS_WEEK_,
     * PROCESS_DAILY_ and the UNIT_COMPLETED_ keys). The profileUser setter sets it to the
     * profile's id or to "0". With "0" those keys match the fixed _0 keys used by the NotLogin
     * members. Before any profile is stored it is "", which gives keys such as EXPERIENCE_ that no
     * NotLogin member reads.
     */
    var idUser: String
        get() = prefs.getString("ID_USER", "") ?: ""
        set(value) = prefs.edit().putString("ID_USER", value).apply()

    /**
     * IS_PREMIUM is a separate key from IS_PREMIUM_ACCOUNT (isPremiumAccount), and no code in this
     * class copies one into the other.
     */
    var isPremium: Boolean
        get() = prefs.getBoolean("IS_PREMIUM", false)
        set(value) = prefs.edit().putBoolean("IS_PREMIUM", value).apply()

    var isUpgradeDownload: Boolean
        get() = prefs.getBoolean("IS_UPGRADE_DOWNLOAD", false)
        set(value) = prefs.edit().putBoolean("IS_UPGRADE_DOWNLOAD", value).apply()

    /**
     * Holds the achievement JSON that achievementObject reads, with quotes stored as "()". Unlike
     * the EXPERIENCE_ family, this key does not depend on idUser.
     */
    var achievement: String
        get() = prefs.getString("DATA_ACHIEVEMENT", "") ?: ""
        set(value) = prefs.edit().putString("DATA_ACHIEVEMENT", value).apply()

    var timeReminder: String
        get() = prefs.getString("TIME_REMINDER", "") ?: ""
        set(value) = prefs.edit().putString("TIME_REMINDER", value).apply()

    var isNotifyReminder: Boolean
        get() = prefs.getBoolean("IS_NOTIFY_REMINDER", false)
        set(value) = prefs.edit().putBoolean("IS_NOTIFY_REMINDER", value).apply()

    var titleNotify: String
        get() = prefs.getString("TITLE_NOTIFY", "") ?: ""
        set(value) = prefs.edit().putString("TITLE_NOTIFY", value).apply()

    var contentNotify: String
        get() = prefs.getString("CONTENT_NOTIFY", "") ?: ""
        set(value) = prefs.edit().putString("CONTENT_NOTIFY", value).apply()

    var nextTimeNotify: Long
        get() = prefs.getLong("NEXT_TIME_NOTIFY", 0)
        set(value) = prefs.edit().putLong("NEXT_TIME_NOTIFY", value).apply()

    var isAddedIdDevice: Boolean
        get() = prefs.getBoolean("CHECK_ADD_ID_DEVICE", false)
        set(value) = prefs.edit().putBoolean("CHECK_ADD_ID_DEVICE", value).apply()

    var isPremiumAccount: Boolean
        get() = prefs.getBoolean("IS_PREMIUM_ACCOUNT", false)
        set(value) = prefs.edit().putBoolean("IS_PREMIUM_ACCOUNT", value).apply()

    var isSyncPremium: Boolean
        get() = prefs.getBoolean("IS_SYNC_PREMIUM", false)
        set(value) = prefs.edit().putBoolean("IS_SYNC_PREMIUM", value).apply()

    /**
     * Per-user key built from idUser. When idUser is "0" it matches percentCorrectNotLogin's
     * PERCENT_CORRECT_0.
     */
    var percentCorrect: String
        get() = prefs.getString("PERCENT_CORRECT_" + idUser, "") ?: ""
        set(value) = prefs.edit().putString("PERCENT_CORRECT_" + idUser, value).apply()

    var timeStampPushNotify: Long
        get() = prefs.getLong("TIMESTAMP_PUSH_NOTIFY", 0)
        set(value) = prefs.edit().putLong("TIMESTAMP_PUSH_NOTIFY", value).apply()

    /**
     * Raw JSON text that saleOffObject parses again on every read.
     */
    var dataSaleOff: String
        get() = prefs.getString("DATA_SALE_OFF", "") ?: ""
        set(value) = prefs.edit().putString("DATA_SALE_OFF", value).apply()

    /**
     * JSON array text that userLevelCachedList decodes. Assign "" to make that list empty without
     * any parsing.
     */
    var userLevelCached: String
        get() = prefs.getString("USER_LEVEL_CACHED", "") ?: ""
        set(value) = prefs.edit().putString("USER_LEVEL_CACHED", value).apply()

    /**
     * A fixed key, not built from idUser; it is separate from the DATA_ACHIEVEMENT key behind
     * achievement.
     */
    var achievementNotLogin: String
        get() = prefs.getString("DATA_ACHIEVEMENT_0", "") ?: ""
        set(value) = prefs.edit().putString("DATA_ACHIEVEMENT_0", value).apply()

    var isRatePremiumConfig: Boolean
        get() = prefs.getBoolean("RATE_PREMIUM_CONFIG", false)
        set(value) = prefs.edit().putBoolean("RATE_PREMIUM_CONFIG", value).apply()

    var unSatisfied: Boolean
        get() = prefs.getBoolean("UNSATISFIED", false)
        set(value) = prefs.edit().putBoolean("UNSATISFIED", value).apply()

    var satisfied: Boolean
        get() = prefs.getBoolean("SATISFIED", false)
        set(value) = prefs.edit().putBoolean("SATISFIED", value).apply()

    /** The rating answer is written as satisfied and read as isSatisfied: one value. */
    val isSatisfied: Boolean
        get() = satisfied

    /**
     * The stored key is TIME_TRY_PREMIUM, not the property name. Saved values are reached by the
     * key string, so keep it unchanged if the property is renamed.
     */
    var timeTrailPremium: Long
        get() = prefs.getLong("TIME_TRY_PREMIUM", 0)
        set(value) = prefs.edit().putLong("TIME_TRY_PREMIUM", value).apply()

    var premiumPackage: String
        get() = prefs.getString("PREMIUM_PACKAGE", "") ?: ""
        set(value) = prefs.edit().putString("PREMIUM_PACKAGE", value).apply()

    var daysPremiumTrail: Int
        get() = prefs.getInt("DAYS_PREMIUM_TRAIL", 0)
        set(value) = prefs.edit().putInt("DAYS_PREMIUM_TRAIL", value).apply()

    /**
     * JSON array text that lessonCachedList decodes; "" makes that list empty.
     */
    var lessonCached: String
        get() = prefs.getString("LESSON_CACHED", "") ?: ""
        set(value) = prefs.edit().putString("LESSON_CACHED", value).apply()

    var lessonHasTheory: String
        get() = prefs.getString("LESSON_HAS_DATA_THEORY", "") ?: ""
        set(value) = prefs.edit().putString("LESSON_HAS_DATA_THEORY", value).apply()

    var idHasTheory: String
        get() = prefs.getString("IS_ID_HAS_THEORY", "") ?: ""
        set(value) = prefs.edit().putString("IS_ID_HAS_THEORY", value).apply()

    /**
     * Example: once profileUser has been cleared, idUser is "0", so this reads EXPERIENCE_0, the
     * same slot as experienceNotLogin. Writes after sign-out therefore land in the not-logged-in
     * counter.
     */
    var experience: Int
        get() = prefs.getInt("EXPERIENCE_" + idUser, 0)
        set(value) = prefs.edit().putInt("EXPERIENCE_" + idUser, value).apply()

    /**
     * Defaults to 1, not 0, until a value is stored.
     */
    var audioChange: Int
        get() = prefs.getInt("AUDIO_CHANGE", 1)
        set(value) = prefs.edit().putInt("AUDIO_CHANGE", value).apply()

    var isShowHanzi: Boolean
        get() = prefs.getBoolean("IS_SHOW_HANZI", true)
        set(value) = prefs.edit().putBoolean("IS_SHOW_HANZI", value).apply()

    var isShowPinyin: Boolean
        get() = prefs.getBoolean("IS_SHOW_PINYIN", true)
        set(value) = prefs.edit().putBoolean("IS_SHOW_PINYIN", value).apply()

    var isSoundEffect: Boolean
        get() = prefs.getBoolean("IS_SOUND_EFFECT", true)
        set(value) = prefs.edit().putBoolean("IS_SOUND_EFFECT", value).apply()

    var isShowTitleQuestion: Boolean
        get() = prefs.getBoolean("IS_SHOW_TITLE_QUESTION", true)
        set(value) = prefs.edit().putBoolean("IS_SHOW_TITLE_QUESTION", value).apply()

    var fontSizeChange: Int
        get() = prefs.getInt("FONT_SIZE_CHANGE", 0)
        set(value) = prefs.edit().putInt("FONT_SIZE_CHANGE", value).apply()

    var readyShowRatingFromAdsInHouse: Boolean
        get() = prefs.getBoolean("IS_AVAILABLE_SHOW_RATING_FROM_ADSINHOUSE", false)
        set(value) = prefs.edit().putBoolean("IS_AVAILABLE_SHOW_RATING_FROM_ADSINHOUSE", value).apply()

    /**
     * Free text that isSupportRecognizer() searches for "zh" or "cn" in any letter case.
     */
    var languageSupportRecognizer: String
        get() = prefs.getString("LANGUAGE_RECOGNIZER", "") ?: ""
        set(value) = prefs.edit().putString("LANGUAGE_RECOGNIZER", value).apply()

    /**
     * Per-user JSON text that processWeekObject decodes after turning "()" back into quotes.
     */
    var processWeek: String
        get() = prefs.getString("PROCESS_WEEK_" + idUser, "") ?: ""
        set(value) = prefs.edit().putString("PROCESS_WEEK_" + idUser, value).apply()

    var processDaily: String
        get() = prefs.getString("PROCESS_DAILY_" + idUser, "") ?: ""
        set(value) = prefs.edit().putString("PROCESS_DAILY_" + idUser, value).apply()

    /**
     * A fixed _0 key that the per-user processDaily also reaches whenever idUser is "0".
     */
    var processDailyNotLogin: String
        get() = prefs.getString("PROCESS_DAILY_0", "") ?: ""
        set(value) = prefs.edit().putString("PROCESS_DAILY_0", value).apply()

    var processWeekNotLogin: String
        get() = prefs.getString("PROCESS_WEEK_0", "") ?: ""
        set(value) = prefs.edit().putString("PROCESS_WEEK_0", value).apply()

    var experienceNotLogin: Int
        get() = prefs.getInt("EXPERIENCE_0", 0)
        set(value) = prefs.edit().putInt("EXPERIENCE_0", value).apply()

    var percentCorrectNotLogin: String
        get() = prefs.getString("PERCENT_CORRECT_0", "") ?: ""
        set(value) = prefs.edit().putString("PERCENT_CORRECT_0", value).apply()

    /**
     * The key is the toString() of a GlobalHelper constant, so renaming that constant moves the
     * slot. The long literal is returned only while the key has never been written.
     */
    var keyIdAlphabetAndHello: String
        get() = prefs.getString(GlobalHelper.Constant.KEY_ID_ALPHABET_AND_HELLO.toString(), "3499c92bca916fcda5a9eadfd97e2b6a#6ed095a782907fbdfe2f556d65a4dbd3") ?: ""
        set(value) = prefs.edit().putString(GlobalHelper.Constant.KEY_ID_ALPHABET_AND_HELLO.toString(), value).apply()

    var response: String
        get() = prefs.getString("RESPONSE", "") ?: ""
        set(value) = prefs.edit().putString("RESPONSE", value).apply()

    var isUpdateVersionHaveAudioExplain: Boolean
        get() = prefs.getBoolean("IS_UPDATE_VERSION_HAVE_AUDIO_EXPLAIN", false)
        set(value) = prefs.edit().putBoolean("IS_UPDATE_VERSION_HAVE_AUDIO_EXPLAIN", value).apply()

    /**
     * Defaults to 3600000 until a value is stored, the same default as intervalAdsInter.
     */
    var adpress: Int
        get() = prefs.getInt("AD_PRESS", 3600000)
        set(value) = prefs.edit().putInt("AD_PRESS", value).apply()

    /**
     * Returns the literal "BANNER_AD_UNIT_ID" while the key is absent.
     */
    var idBanner: String
        get() = prefs.getString("ID_BANNER", "BANNER_AD_UNIT_ID") ?: "BANNER_AD_UNIT_ID"
        set(value) = prefs.edit().putString("ID_BANNER", value).apply()

    var banner: Float
        get() = prefs.getFloat("BANNER", 1.0f)
        set(value) = prefs.edit().putFloat("BANNER", value).apply()

    /**
     * The stored key is "INERTIAL", not the property name. Values already saved are found only
     * under that exact string.
     */
    var interstitial: Float
        get() = prefs.getFloat("INERTIAL", 1.0f)
        set(value) = prefs.edit().putFloat("INERTIAL", value).apply()

    var intervalAdsInter: Int
        get() = prefs.getInt("INTERVAL_ADS_INTER", 3600000)
        set(value) = prefs.edit().putInt("INTERVAL_ADS_INTER", value).apply()

    var lastTimeClickAds: Long
        get() = prefs.getLong("LAST_TIME_CLICK_ADS", 0)
        set(value) = prefs.edit().putLong("LAST_TIME_CLICK_ADS", value).apply()

    var idInterstitial: String
        get() = prefs.getString("ID_INTER", "INTERSTITIAL_AD_UNIT_ID") ?: "INTERSTITIAL_AD_UNIT_ID"
        set(value) = prefs.edit().putString("ID_INTER", value).apply()

    var heightBanner: Int
        get() = prefs.getInt("HEIGHT_BANNER", 150)
        set(value) = prefs.edit().putInt("HEIGHT_BANNER", value).apply()

    /**
     * The -1 default lets a caller tell "never counted" from a stored 0.
     */
    var countShowAdsInterval: Int
        get() = prefs.getInt("COUNT_SHOW_ADS_INTERVAL", -1)
        set(value) = prefs.edit().putInt("COUNT_SHOW_ADS_INTERVAL", value).apply()

    var lastTimeShowAdsInter: Long
        get() = prefs.getLong("LAST_TIME_SHOW_ADS_INTER", 0)
        set(value) = prefs.edit().putLong("LAST_TIME_SHOW_ADS_INTER", value).apply()

    /**
     * These three slots (this one, idUserRemoveIdDevice and tokenRemoveIdDevice) keep their own
     * user id and token. The profileUser setter does not touch them, so they survive a sign-out
     * that clears idUser and accessToken.
     */
    var isRemoveIdDevice: Boolean
        get() = prefs.getBoolean("CHECK_REMOVE_ID_DEVICE", false)
        set(value) = prefs.edit().putBoolean("CHECK_REMOVE_ID_DEVICE", value).apply()

    var idUserRemoveIdDevice: String
        get() = prefs.getString("ID_USER_REMOVE_ID_DEVICE", "") ?: ""
        set(value) = prefs.edit().putString("ID_USER_REMOVE_ID_DEVICE", value).apply()

    var tokenRemoveIdDevice: String
        get() = prefs.getString("TOKEN_REMOVE_ID_DEVICE", "") ?: ""
        set(value) = prefs.edit().putString("TOKEN_REMOVE_ID_DEVICE", value).apply()

    var chooseDailyRoute: Boolean
        get() = prefs.getBoolean("IS_CHOOSE_DAILY_ROUTE", false)
        set(value) = prefs.edit().putBoolean("IS_CHOOSE_DAILY_ROUTE", value).apply()

    var isCheckPlanStudy: Boolean
        get() = prefs.getBoolean("IS_CHECK_PLAN_STUDY", false)
        set(value) = prefs.edit().putBoolean("IS_CHECK_PLAN_STUDY", value).apply()

    var todayPlan: Int
        get() = prefs.getInt("TODAY_PLAN", 0)
        set(value) = prefs.edit().putInt("TODAY_PLAN", value).apply()

    /**
     * Starts true on a fresh install and reads true until something stores false.
     */
    var isFirstOpenApp: Boolean
        get() = prefs.getBoolean("IS_FIRST_OPEN_APP", true)
        set(value) = prefs.edit().putBoolean("IS_FIRST_OPEN_APP", value).apply()

    var isPassRouteLearn: Boolean
        get() = prefs.getBoolean("IS_PASS_ROUTE_LEARN", false)
        set(value) = prefs.edit().putBoolean("IS_PASS_ROUTE_LEARN", value).apply()

    /**
     * The setter stores the code exactly as given, but the getter replaces it on the way out.
     */
    var skuCurrency: String
        get() {
            val currency = prefs.getString("SKU_CURRENCY", "") ?: ""
            // Only the exact text "VND" becomes the ₫ sign. "USD" and "vnd" come back unchanged.
            return if (currency == "VND") "\u20ab" else currency
        }
        set(value) = prefs.edit().putString("SKU_CURRENCY", value).apply()

    var adsInHouse: String
        get() = prefs.getString("ADS_IN_HOUSE", "") ?: ""
        set(value) = prefs.edit().putString("ADS_IN_HOUSE", value).apply()

    /**
     * Defaults to 15 until a plan length is stored.
     */
    var timeDefaultPlanStudy: Int
        get() = prefs.getInt("TIME_DEFAULT_PLAN_STUDY", 15)
        set(value) = prefs.edit().putInt("TIME_DEFAULT_PLAN_STUDY", value).apply()

    var isShowHintScrollAnswer: Boolean
        get() = prefs.getBoolean("IS_SHOW_HINT_SCROLL_ANSWER", true)
        set(value) = prefs.edit().putBoolean("IS_SHOW_HINT_SCROLL_ANSWER", value).apply()

    var voiceMode: Int
        get() = prefs.getInt("VOICE_MODE", 0)
        set(value) = prefs.edit().putInt("VOICE_MODE", value).apply()

    /**
     * Starts true, like isFirstOpenApp, until something stores false.
     */
    var isSaleWhenFirstInstallApp: Boolean
        get() = prefs.getBoolean("IS_SALE_WHEN_FIRST_INSTALL", true)
        set(value) = prefs.edit().putBoolean("IS_SALE_WHEN_FIRST_INSTALL", value).apply()

    /**
     * Cached price text for each SKU and sale value: sku "pro" with sale 30 reads
     * SKU_PRICE_pro_30. Returns "" when nothing is cached.
     */
    fun getSkuPrice(sku: String, sale: Int): String {
        return prefs.getString("SKU_PRICE_" + sku + "_" + sale, "") ?: ""
    }

    fun setSkuPrice(price: String, sku: String, sale: Int) {
        prefs.edit().putString("SKU_PRICE_" + sku + "_" + sale, price).apply()
    }

    /**
     * Uses its own SKU_PRICE_LONG_ prefix, so the numeric price and the text price for one SKU are
     * stored separately. Returns 0 when missing.
     */
    fun getSkuPriceLong(sku: String, sale: Int): Long {
        return prefs.getLong("SKU_PRICE_LONG_" + sku + "_" + sale, 0)
    }

    fun setSkuPriceLong(price: Long, sku: String, sale: Int) {
        prefs.edit().putLong("SKU_PRICE_LONG_" + sku + "_" + sale, price).apply()
    }

    /**
     * uid is appended with no separator: uid "7" gives TIME_IN_APP_CACHED_SERVER7.
     */
    fun setTimeInAppCachedServer(uid: String, value: String) {
        prefs.edit().putString("TIME_IN_APP_CACHED_SERVER" + uid, value).apply()
    }

    /**
     * Returns the two-part default "0 0" when nothing is stored for this uid. The result stays
     * nullable because getString's result is nullable.
     */
    fun getTimeInAppCachedServer(uid: String): String? {
        return prefs.getString("TIME_IN_APP_CACHED_SERVER" + uid, "0 0")
    }

    /**
     * Keyed like the time-in-app slot, with the uid appended directly. The getter returns 0L when
     * the slot is missing.
     */
    fun setTimeCrazyFanCachedServer(uid: String, value: Long) {
        prefs.edit().putLong("TIME_CRAZY_FAN_CACHED_SERVER" + uid, value).apply()
    }

    fun getTimeCrazyFanCachedServer(uid: String): Long {
        return prefs.getLong("TIME_CRAZY_FAN_CACHED_SERVER" + uid, 0L)
    }

    /**
     * The stored key says LESSON_PASS_PERDAY, not the unit wording of the function name. The uid
     * is appended without a separator, and the getter returns 0 when the slot is missing.
     */
    fun setUnitPassPerDay(uid: String, value: Int) {
        prefs.edit().putInt("LESSON_PASS_PERDAY" + uid, value).apply()
    }

    fun getUnitPassPerDay(uid: String): Int {
        return prefs.getInt("LESSON_PASS_PERDAY" + uid, 0)
    }

    /**
     * Per-uid counter under UNIT_WRITING_PASSION plus the uid; the getter returns 0 when the slot
     * is missing.
     */
    fun setUnitWritingPassion(uid: String, value: Int) {
        prefs.edit().putInt("UNIT_WRITING_PASSION" + uid, value).apply()
    }

    fun getUnitWritingPassion(uid: String): Int {
        return prefs.getInt("UNIT_WRITING_PASSION" + uid, 0)
    }

    /**
     * The stored key is TIME_SALE_WHEN_FIRST_OPEN_APP, which differs from the property name; 0L
     * means never set.
     */
    var timeSaleWhenFirstInstall: Long
        get() = prefs.getLong("TIME_SALE_WHEN_FIRST_OPEN_APP", 0L)
        set(value) = prefs.edit().putLong("TIME_SALE_WHEN_FIRST_OPEN_APP", value).apply()

    /**
     * Returns null for an empty slot, or when Gson throws JsonSyntaxException. Other exceptions
     * are not caught here. A new Gson instance is built on every call.
     */
    fun getProcessWeekObjectNotLogin(): ExpObject? {
        val json = processWeekNotLogin
        if (json.isEmpty()) return null
        // quotes are stored as "()" in the saved JSON
        val jsonClean = json.replace("()", "\"")
        var response: ExpObject? = null
        try {
            response = Gson().fromJson(jsonClean, ExpObject::class.java)
        } catch (e: JsonSyntaxException) {

        }
        return response
    }

    /**
     * Decodes a list, so it needs a TypeToken: a plain class literal cannot carry the element
     * type. Gson builds an ArrayList for a List target, and that ArrayList is returned here as a
     * MutableList.
     */
    fun getProcessDailyObjectNotLogin(): MutableList<ProcessDailyObject>? {
        val json = processDailyNotLogin
        if (json.isEmpty()) return null
        val jsonClean = json.replace("()", "\"")
        var response: MutableList<ProcessDailyObject>? = null
        try {
            response = Gson().fromJson(
                jsonClean,
                object : TypeToken<List<ProcessDailyObject>>() {}.type
            )
        } catch (e: JsonSyntaxException) {

        }
        return response
    }

    /**
     * Reads 0 whenever no profile is stored, whatever STATUS_SIGNIN holds, so a leftover nonzero
     * status cannot outlast a cleared profile.
     */
    var statusSignIn: Int
        get() {
            if (profileUser.isEmpty()) return 0
            return prefs.getInt("STATUS_SIGNIN", 0)
        }
        set(value) {
            // The status is written first. Setting 0 then empties profileUser, whose setter resets
            // idUser to "0" and accessToken to "". One call therefore moves every per-user key to
            // its _0 form.
            prefs.edit().putInt("STATUS_SIGNIN", value).apply()
            if (value == 0)
                profileUser = ""
        }

    /**
     * Needs both a stored profile and a nonzero status. A valid profile with status 0 still gives
     * null. The full profile JSON is parsed on every read.
     */
    val userObject: ResponseUser?
        get() {
            if (profileUser.isEmpty() || statusSignIn == 0) return null
            var user: ResponseUser? = null
            try {
                user = Gson().fromJson(profileUser, ResponseUser::class.java)
            } catch (e: JsonSyntaxException) {
            }
            return user
        }

    /**
     * Null when DATA_SALE_OFF is empty or malformed. Otherwise it returns the sale field of the
     * stored envelope, which may itself be null.
     */
    val saleOffObject: SaleOffJSONObject.Sale?
        get() {
            var sale: SaleOffJSONObject.Sale? = null
            if (dataSaleOff.isNotEmpty()) {
                try {
                    sale = Gson().fromJson(dataSaleOff, SaleOffJSONObject::class.java).sale
                } catch (e: JsonSyntaxException) {
                }
            }
            return sale
        }

    /**
     * Setting a profile is how sign-in state reaches the per-user keys: the setter derives idUser
     * and accessToken from the JSON right after storing it.
     */
    var profileUser: String
        get() = prefs.getString("PROFILE_USER", "") ?: ""
        set(value) {
            // The raw text is stored before parsing, even text that fails to parse. In that case
            // profileUser keeps the text while idUser becomes "0".
            prefs.edit().putString("PROFILE_USER", value).apply()
            var responseUser: ResponseUser? = null
            try {
                // Empty text skips parsing, so responseUser stays null and the two lines below
                // store "0" and "".
                if (value.isNotEmpty()) responseUser = AppHelper.fromJson(value, ResponseUser::class.java)
            } catch (e: JsonSyntaxException) {
            }
            // Example: a profile whose data.id is "42" and data.accessToken is "t" stores idUser
            // "42" and accessToken "t". Later reads of experience then use EXPERIENCE_42.
            idUser = responseUser?.data?.id ?: "0"
            accessToken = responseUser?.data?.accessToken ?: ""
        }

    /**
     * Never null: empty or malformed text gives a new empty list. The list is rebuilt on each
     * read, so changing it does not change storage; assign lessonCached to persist.
     */
    val lessonCachedList: ArrayList<LessonCachedObject>
        get() {
            val data = lessonCached
            if (data.isEmpty()) return ArrayList()
            val type = object : TypeToken<List<LessonCachedObject>>() {}.type
            var response: ArrayList<LessonCachedObject>
            try {
                response = Gson().fromJson(data, type)
            } catch (e: JsonSyntaxException) {
                response = ArrayList()
            }
            return response
        }

    /**
     * Same contract as lessonCachedList, over the USER_LEVEL_CACHED text.
     */
    val userLevelCachedList: ArrayList<LevelUserCachedObject>
        get() {
            val data = userLevelCached
            if (data.isEmpty()) return ArrayList()
            val type = object : TypeToken<List<LevelUserCachedObject>>() {}.type
            var response: ArrayList<LevelUserCachedObject>
            try {
                response = Gson().fromJson(data, type)
            } catch (e: JsonSyntaxException) {
                response = ArrayList()
            }
            return response
        }

    /**
     * Reads the fixed DATA_ACHIEVEMENT_0 slot and, unlike achievementObject, parses with Gson
     * directly.
     */
    val achievementObjectNotLogin: AchievementJSONObject?
        get() {
            val json = achievementNotLogin
            if (json.isEmpty()) return null
            // Example: the stored text {()id():3} becomes {"id":3} before Gson sees it.
            val jsonClean = json.replace("()", "\"")
            var response: AchievementJSONObject? = null
            try {
                response = Gson().fromJson(jsonClean, AchievementJSONObject::class.java)
            } catch (e: JsonSyntaxException) {
            }
            return response
        }

    /**
     * The NEW_ACHIEVEMENT slot holds a JSON int array such as [3,7]. Each read parses a new list,
     * so the add and remove functions below must write it back.
     */
    val achievementNewList: ArrayList<Int>
        get() {
            val data = prefs.getString("NEW_ACHIEVEMENT", "") ?: ""
            if (data.isEmpty()) return ArrayList()
            val type = object : TypeToken<List<Int>>() {}.type
            var response: ArrayList<Int>
            try {
                response = Gson().fromJson(data, type)
            } catch (e: JsonSyntaxException) {
                response = ArrayList()
            }
            return response
        }

    /**
     * Read-modify-write that skips duplicates: with [3,7] stored, adding 7 writes nothing and
     * adding 9 stores [3,7,9].
     */
    fun addAchievementNew(id: Int) {
        val achievementNewList = achievementNewList
        if (!achievementNewList.contains(id)) {
            achievementNewList.add(id)
            prefs.edit().putString("NEW_ACHIEVEMENT", Gson().toJson(achievementNewList)).apply()
        }
    }

    /**
     * Example: removing 3 from [3,7] stores [7]. Removing 7 next stores "" rather than [], which
     * sends achievementNewList down its empty-text path. An id that is not present leaves storage
     * unchanged.
     */
    fun removeAchievementNew(id: Int) {
        val achievementNewList = achievementNewList
        if (achievementNewList.contains(id)) {
            val index = achievementNewList.indexOf(id)
            if (index != -1) {
                achievementNewList.removeAt(index)
                if (achievementNewList.isEmpty()) {
                    prefs.edit().putString("NEW_ACHIEVEMENT", "").apply()
                } else {
                    prefs.edit()
                        .putString(
                            "NEW_ACHIEVEMENT",
                            Gson().toJson(achievementNewList)
                        ).apply()
                }
            }
        }
    }

    /**
     * Completion is per user (UNIT_COMPLETED_<keyId>_<idUser>), while the total from
     * getLessonUnitTotal is shared by all users. With idUser "0" this reads the same key as
     * getLessonUnitCompleteNotLogin.
     */
    fun getLessonUnitComplete(keyId: String): Int {
        return prefs.getInt("UNIT_COMPLETED_" + keyId + "_" + idUser, 0)
    }

    fun getLessonUnitTotal(keyId: String): Int {
        return prefs.getInt("UNIT_TOTAL_" + keyId, 0)
    }

    /**
     * Parses through AppHelper.fromJson rather than Gson directly, and catches only
     * JsonSyntaxException from that call.
     */
    val achievementObject: AchievementJSONObject?
        get() {
            val json = achievement
            if (json.isEmpty()) return null
            val jsonClean = json.replace("()", "\"")
            var response: AchievementJSONObject? = null
            try {
                response = AppHelper.fromJson(jsonClean, AchievementJSONObject::class.java)
            } catch (e: JsonSyntaxException) {
            }
            return response
        }

    /**
     * One timestamp per package name under PURCHASED_TIME_; the getter returns 0L when none is
     * stored.
     */
    fun setPurchasedTime(time: Long, packageName: String) {
        prefs.edit().putLong("PURCHASED_TIME_" + packageName, time).apply()
    }

    fun getPurchasedTime(packageName: String): Long {
        return prefs.getLong("PURCHASED_TIME_" + packageName, 0L)
    }

    /**
     * The total is keyed by keyId alone, so every user sees the same value.
     */
    fun setLessonUnitTotal(value: Int, keyId: String) {
        prefs.edit().putInt("UNIT_TOTAL_" + keyId, value).apply()
    }

    /**
     * Written under the current idUser. Calling this before profileUser is set stores the value
     * under UNIT_COMPLETED_<keyId>_ with an empty id suffix.
     */
    fun setLessonUnitComplete(value: Int, keyId: String) {
        prefs.edit().putInt("UNIT_COMPLETED_" + keyId + "_" + idUser, value).apply()
    }

    /**
     * Per-user form of getProcessWeekObjectNotLogin: same quote restoring and the same null
     * results, read from PROCESS_WEEK_ plus idUser.
     */
    val processWeekObject: ExpObject?
        get() {
            val json = processWeek
            if (json.isEmpty()) return null
            var response: ExpObject? = null
            val jsonClean = json.replace("()", "\"")

            try {
                response = Gson().fromJson(jsonClean, ExpObject::class.java)
            } catch (e: JsonSyntaxException) {
            }
            return response
        }

    fun getLessonUnitCompleteNotLogin(keyId: String): Int {
        return prefs.getInt("UNIT_COMPLETED_" + keyId + "_0", 0)
    }

    /**
     * Writes the fixed _0 slot, which setLessonUnitComplete also writes while idUser is "0".
     */
    fun setLessonUnitCompleteNotLogin(value: Int, keyId: String) {
        prefs.edit().putInt("UNIT_COMPLETED_" + keyId + "_0", value).apply()
    }

    /**
     * Version per lesson id; 0 means none stored.
     */
    fun getLessonVersion(id: String): Int {
        return prefs.getInt("LESSON_VERSION_" + id, 0)
    }

    fun setLessonVersion(version: Int, id: String) {
        prefs.edit().putInt("LESSON_VERSION_" + id, version).apply()
    }

    /**
     * Lesson ids are stored as "(id)" tokens under one key per app language, for example
     * "(12)(40)" in LESSON_SYNC_vi. Changing languageApp shows a different string.
     */
    val lessonSync: String
        get() = prefs.getString("LESSON_SYNC_" + languageApp, "") ?: ""

    /**
     * The parentheses make the test exact: with "(12)" stored, adding "1" looks for "(1)", finds
     * none, and stores "(12)(1)". An id that is already present is not added twice.
     */
    fun setLessonSync(id: String) {
        val idSync = lessonSync
        if (!idSync.contains("($id)")) prefs.edit()
            .putString("LESSON_SYNC_" + languageApp, lessonSync + "($id)")
            .apply()
    }

    /**
     * replace removes every copy of the token: removing "12" from "(12)(40)" leaves "(40)".
     */
    fun removeLessonSync(id: String) {
        val idSync = lessonSync
        if (idSync.contains("($id)"))
            prefs.edit()
                .putString(
                    "LESSON_SYNC_" + languageApp,
                    idSync.replace("($id)", "")
                ).apply()
    }

    /**
     * Case-insensitive substring test: "zh-TW" and "yue-CN" pass, while "en-US" and "" give false.
     */
    fun isSupportRecognizer(): Boolean {
        if (languageSupportRecognizer.lowercase().contains("zh".lowercase())) return true
        return languageSupportRecognizer.lowercase().contains("cn")
    }

    /**
     * Same decoding as getProcessDailyObjectNotLogin, but from the per-user PROCESS_DAILY_ slot,
     * and it returns ArrayList.
     */
    fun getProcessDailyObject(): ArrayList<ProcessDailyObject>? {
        val json = processDaily
        if (json.isEmpty()) return null
        val jsonClean = json.replace("()", "\"")
        var response: ArrayList<ProcessDailyObject>? = null
        try {
            response = Gson().fromJson(
                jsonClean,
                object : TypeToken<List<ProcessDailyObject>>() {}.type
            )
        } catch (e: JsonSyntaxException) {

        }
        return response
    }

    val processDailyObject: ArrayList<ProcessDailyObject>?
        @JvmName("processDailyObjectValue") get() = getProcessDailyObject()

    /**
     * Same clash as processDailyObject: the property getter and isSupportRecognizer() would share
     * the JVM name isSupportRecognizer.
     */
    val isSupportRecognizer: Boolean
        @JvmName("isSupportRecognizerValue") get() = isSupportRecognizer()

    // The properties above are also called in accessor form, sharedPref.getX() and setX(value);
    // these reach the same stored values.
    @JvmName("getAccessTokenOf") fun getAccessToken(): String = accessToken
    @JvmName("getAchievementOf") fun getAchievement(): String = achievement
    @JvmName("getAchievementObjectOf") fun getAchievementObject(): AchievementJSONObject? = achievementObject
    @JvmName("getAdpressOf") fun getAdpress(): Int = adpress
    @JvmName("getAdsInHouseOf") fun getAdsInHouse(): String = adsInHouse
    @JvmName("getAudioChangeOf") fun getAudioChange(): Int = audioChange
    @JvmName("getCountOpenAppOf") fun getCountOpenApp(): Int = countOpenApp
    @JvmName("getCountShowAdsIntervalOf") fun getCountShowAdsInterval(): Int = countShowAdsInterval
    @JvmName("getDayOf") fun getDay(): String = day
    @JvmName("getDayOfWeekOf") fun getDayOfWeek(): String = dayOfWeek
    @JvmName("getDaysPremiumTrailOf") fun getDaysPremiumTrail(): Int = daysPremiumTrail
    @JvmName("getExperienceOf") fun getExperience(): Int = experience
    @JvmName("getFontSizeChangeOf") fun getFontSizeChange(): Int = fontSizeChange
    @JvmName("getIdHasTheoryOf") fun getIdHasTheory(): String = idHasTheory
    @JvmName("getIdInterstitialOf") fun getIdInterstitial(): String = idInterstitial
    @JvmName("getIdUserOf") fun getIdUser(): String = idUser
    @JvmName("getInterstitialOf") fun getInterstitial(): Float = interstitial
    @JvmName("getIntervalAdsInterOf") fun getIntervalAdsInter(): Int = intervalAdsInter
    @JvmName("getLanguageAppOf") fun getLanguageApp(): String = languageApp
    @JvmName("getLastTimeClickAdsOf") fun getLastTimeClickAds(): Long = lastTimeClickAds
    @JvmName("getLastTimeShowAdsInterOf") fun getLastTimeShowAdsInter(): Long = lastTimeShowAdsInter
    @JvmName("getLessonCachedListOf") fun getLessonCachedList(): ArrayList<LessonCachedObject> = lessonCachedList
    @JvmName("getLessonPracticeItemWidthOf") fun getLessonPracticeItemWidth(): Int = lessonPracticeItemWidth
    @JvmName("getLessonSyncOf") fun getLessonSync(): String = lessonSync
    @JvmName("getPercentCorrectOf") fun getPercentCorrect(): String = percentCorrect
    @JvmName("getPremiumPackageOf") fun getPremiumPackage(): String = premiumPackage
    @JvmName("getProcessDailyOf") fun getProcessDaily(): String = processDaily
    @JvmName("getProcessWeekOf") fun getProcessWeek(): String = processWeek
    @JvmName("getProcessWeekObjectOf") fun getProcessWeekObject(): ExpObject? = processWeekObject
    @JvmName("getReadyShowRatingFromAdsInHouseOf") fun getReadyShowRatingFromAdsInHouse(): Boolean = readyShowRatingFromAdsInHouse
    @JvmName("getSaleOffObjectOf") fun getSaleOffObject(): SaleOffJSONObject.Sale? = saleOffObject
    @JvmName("getStatusBarHeightOf") fun getStatusBarHeight(): Int = statusBarHeight
    @JvmName("getStatusSignInOf") fun getStatusSignIn(): Int = statusSignIn
    @JvmName("getTimeSaleWhenFirstInstallOf") fun getTimeSaleWhenFirstInstall(): Long = timeSaleWhenFirstInstall
    @JvmName("getTimeServerOf") fun getTimeServer(): Long = timeServer
    @JvmName("getTimeStampPushNotifyOf") fun getTimeStampPushNotify(): Long = timeStampPushNotify
    @JvmName("getUserLevelCachedListOf") fun getUserLevelCachedList(): ArrayList<LevelUserCachedObject> = userLevelCachedList
    @JvmName("getVoiceModeOf") fun getVoiceMode(): Int = voiceMode
    /**
     * The Boolean properties already compile to isX getters, hence the isXOf names for these
     * duplicates.
     */
    @JvmName("isNightModeOf") fun isNightMode(): Boolean = isNightMode
    @JvmName("isPremiumOf") fun isPremium(): Boolean = isPremium
    @JvmName("isRatePremiumConfigOf") fun isRatePremiumConfig(): Boolean = isRatePremiumConfig
    @JvmName("isShowHanziOf") fun isShowHanzi(): Boolean = isShowHanzi
    @JvmName("isShowPinyinOf") fun isShowPinyin(): Boolean = isShowPinyin
    @JvmName("isShowDialogSubmitPracticeOf") fun isShowDialogSubmitPractice(): Boolean = isShowDialogSubmitPractice
    @JvmName("isShowShortCutOf") fun isShowShortCut(): Boolean = isShowShortCut
    @JvmName("isShowTitleQuestionOf") fun isShowTitleQuestion(): Boolean = isShowTitleQuestion
    @JvmName("isSoundEffectOf") fun isSoundEffect(): Boolean = isSoundEffect
    /**
     * The setters below go through the property setters, so side effects still happen:
     * setStatusSignIn(0) clears the profile, and setProfileUser rewrites idUser and accessToken.
     */
    @JvmName("setAchievementOf") fun setAchievement(value: String) { achievement = value }
    @JvmName("setAudioChangeOf") fun setAudioChange(value: Int) { audioChange = value }
    @JvmName("setChooseLanguageFirstOf") fun setChooseLanguageFirst(value: Boolean) { isChooseLanguageFirst = value }
    @JvmName("setCountShowAdsIntervalOf") fun setCountShowAdsInterval(value: Int) { countShowAdsInterval = value }
    /**
     * Writes the per-user EXPERIENCE_ slot for whatever idUser holds at the moment of the call.
     */
    @JvmName("setExperienceOf") fun setExperience(value: Int) { experience = value }
    @JvmName("setFontSizeChangeOf") fun setFontSizeChange(value: Int) { fontSizeChange = value }
    /**
     * Passing null goes through putString(null), which removes the key, so the getter then returns
     * "".
     */
    @JvmName("setKeyContentVocabGramOf") fun setKeyContentVocabGram(value: String?) { keyContentVocabGram = value }
    @JvmName("setLastTimeShowAdsInterOf") fun setLastTimeShowAdsInter(value: Long) { lastTimeShowAdsInter = value }
    @JvmName("setLessonCachedOf") fun setLessonCached(value: String) { lessonCached = value }
    @JvmName("setNightModeOf") fun setNightMode(value: Boolean) { isNightMode = value }
    @JvmName("setNotifyReminderOf") fun setNotifyReminder(value: Boolean) { isNotifyReminder = value }
    @JvmName("setPassRouteLearnOf") fun setPassRouteLearn(value: Boolean) { isPassRouteLearn = value }
    @JvmName("setPercentCorrectOf") fun setPercentCorrect(value: String) { percentCorrect = value }
    @JvmName("setPremiumOf") fun setPremium(value: Boolean) { isPremium = value }
    @JvmName("setPremiumAccountOf") fun setPremiumAccount(value: Boolean) { isPremiumAccount = value }
    @JvmName("setPremiumPackageOf") fun setPremiumPackage(value: String) { premiumPackage = value }
    @JvmName("setProcessDailyOf") fun setProcessDaily(value: String) { processDaily = value }
    @JvmName("setProcessWeekOf") fun setProcessWeek(value: String) { processWeek = value }
    /**
     * A shortcut to the profileUser setter, including its parsing and its reset of idUser and
     * accessToken.
     */
    @JvmName("setProfileUserOf") fun setProfileUser(value: String) { profileUser = value }
    @JvmName("setShowHanziOf") fun setShowHanzi(value: Boolean) { isShowHanzi = value }
    @JvmName("setShowOnBoardingOf") fun setShowOnBoarding(value: Boolean) { isShowOnBoarding = value }
    @JvmName("setShowPinyinOf") fun setShowPinyin(value: Boolean) { isShowPinyin = value }
    @JvmName("setShowShortCutOf") fun setShowShortCut(value: Boolean) { isShowShortCut = value }
    @JvmName("setShowTitleQuestionOf") fun setShowTitleQuestion(value: Boolean) { isShowTitleQuestion = value }
    @JvmName("setSoundEffectOf") fun setSoundEffect(value: Boolean) { isSoundEffect = value }
    @JvmName("setStatusSignInOf") fun setStatusSignIn(value: Int) { statusSignIn = value }
    @JvmName("setTimeStampPushNotifyOf") fun setTimeStampPushNotify(value: Long) { timeStampPushNotify = value }
    @JvmName("setUpgradeDownloadOf") fun setUpgradeDownload(value: Boolean) { isUpgradeDownload = value }
    /**
     * Replaces the whole JSON text that userLevelCachedList decodes. Nothing is merged with the
     * old list.
     */
    @JvmName("setUserLevelCachedOf") fun setUserLevelCached(value: String) { userLevelCached = value }
    @JvmName("setVoiceModeOf") fun setVoiceMode(value: Int) { voiceMode = value }
}
