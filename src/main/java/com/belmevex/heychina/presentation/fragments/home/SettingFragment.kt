/*
 * Builds the settings screen as an ordered list of SettingTypes rows shown through a TrophyAdapter
 * on rvSetting, and handles the actions those rows lead to. buildSettingList picks the rows from
 * the stored user info and the in-house ads JSON, and can also reassign relatedApps. h0 then walks
 * relatedApps to ask adsViewModel for ads. toggleFloatingBubble makes the running
 * FloatingBubbleViewService match a requested on/off state, going through the overlay-permission
 * screen when needed, with the answer arriving in overlayPermissionLauncher. The
 * "IS_SHOW_SHORTCUT" preference is the state shared by the toggle, the launcher result and k0,
 * while setUp's TYPE_SETTING argument either opens the reminder dialog or scrolls to a row.
 */
package com.belmevex.heychina.presentation.fragments.home

import adapters.TrophyAdapter

import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.viewModels

import com.belmevex.heychina.R
import com.belmevex.heychina.data.models.response_api.ads_inhouse.AdsInhouse
import com.belmevex.heychina.data.models.response_api.ads_inhouse.TopAndroid
import com.belmevex.heychina.domain.entities.EventBusState
import com.belmevex.heychina.domain.entities.SettingTypes
import com.belmevex.heychina.presentation.viewmodels.AdsInHouseViewModel
import com.belmevex.heychina.utils.service.FloatingBubbleViewService
import com.google.gson.Gson

import dagger.hilt.android.AndroidEntryPoint

import databinding.FragmentSettingBinding

import dialogs.ReminderDialog

import prefs.PreferenceWriter

import settings.BaseSettingFragment

import utils.AppUtils

@AndroidEntryPoint
class SettingFragment :
    BaseSettingFragment<FragmentSettingBinding>() {
    /**
     * Created on the first new binding in setUp and kept afterwards, so later bindings and login
     * events reuse it and resubmit through its differ.
     */
    private var settingAdapter: TrophyAdapter? = null
    /**
     * Scoped to this fragment; the same instance is passed to the adapter in setUp and used by h0
     * to load ads.
     */
    private val adsViewModel: AdsInHouseViewModel by viewModels()
    /**
     * Only "package" entries from the ads JSON whose package is not installed; a non-empty list
     * adds the RELATED_APPS row and drives the loads in h0.
     */
    private var relatedApps: List<TopAndroid> = emptyList()
    private val requestCode = 1999
    /**
     * Set before the dialog is shown and not reset anywhere here, so each fragment instance shows
     * the reminder dialog at most once.
     */
    private var reminderDialogShown = false
    /**
     * Stops a second overlay-settings screen from opening; nothing here clears it, so each
     * instance asks at most once.
     */
    private var overlayPermissionRequested = false
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started. The result code is ignored and only canDrawOverlays is
     * checked again.
     */
    private val overlayPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(s0())) {
                    toggleFloatingBubble(true)
                } else {
                    // On denial the stored flag is cleared so the bubble row shows as off.
                    PreferenceWriter.putBoolean(
                        preferenceHelper().sharedPreferences,
                        "IS_SHOW_SHORTCUT",
                        false
                    )
                    // Rebinds every row so the bubble switch reads the updated preference.
                    binding.rvSetting.adapter?.notifyDataSetChanged()
                }
            }
        }

    /**
     * Only when the flag is true and the device runs API 33 or newer is notification permission
     * requested, with request code 1999; a false flag shows a toast instead.
     */
    private val permissionCallback = { isTrue: Boolean ->
        if (isTrue) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                q0().requestPermissionNotification(requestCode)
            }
        } else {
            q0().showToast(getString(R.string.allow_permissions))
        }
    }

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentSettingBinding =
        FragmentSettingBinding::inflate

    /**
     * With false and the service running, it stops the service and clears the flag; false and not
     * running does nothing. With true and the service running, nothing changes; true without
     * overlay permission opens the settings screen once; true with permission starts the service.
     */
    fun toggleFloatingBubble(shouldBeChecked: Boolean) {
        var exists = false
        val manager: ActivityManager = s0().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Since Android 8.0 this call lists only the caller's own services, which is enough
        // because the match is on this app's service class.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (FloatingBubbleViewService::class.java.name == service.service.className) {
                exists = true
                if (!shouldBeChecked) {
                    q0().stopService(Intent(q0(), FloatingBubbleViewService::class.java))
                    PreferenceWriter.putBoolean(preferenceHelper().sharedPreferences, "IS_SHOW_SHORTCUT", false)
                }
                break
            }
        }

        if (!exists) {
            if (!shouldBeChecked) return

            // Below API 23 overlay permission is granted at install, so the check is skipped and
            // the service starts directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(s0())) {
                if (overlayPermissionRequested) {
                    return
                }
                val overlayIntent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    "package:${s0().packageName}".toUri()
                )
                // Set before launching so that a repeat call, such as the one in k0, does not open
                // the settings screen again.
                overlayPermissionRequested = true
                overlayPermissionLauncher.launch(overlayIntent)
            } else {
                // Create and start the service
                ContextCompat.startForegroundService(
                    s0(),
                    Intent(
                        q0(),
                        FloatingBubbleViewService::class.java
                    )
                )
            }
        }
    }

    /**
     * The dialog callback expects value.first as "hour:minute". For example, "07:30" gives hour 7
     * and minute 30, which are saved and then scheduled for the days in listChecked. A failed or
     * null result cancels any scheduled reminder.
     */
    private fun reminderEnable() {
        if (!reminderDialogShown) {
            reminderDialogShown = true
            val reminderDialog = ReminderDialog.getInstance(
                fun(
                    isSuccess: Boolean,
                    value: Pair<String, ArrayList<Int>>?
                ) {
                    if (isSuccess && value != null) {
                        val time = value.first
                        val listChecked = value.second
                        val parts = time.split(":")
                        val hour = parts[0].toInt()
                        val minute = parts[1].toInt()
                        preferenceHelper().sharedPreferences.setReminder(hour = hour, minute = minute)
                        LessonReminderUtil.scheduleReminder(s0(), hour, minute, listChecked)
                    } else {
                        LessonReminderUtil.cancelReminder(s0())
                    }
                }
            )
            reminderDialog.G0(I(), reminderDialog.dialogTag)
        }
    }

    /**
     * For each related app this requests ads with the stored user id, the ad group and ad ids from
     * the saved JSON, the numbers 3 and 0, and that app's name. The JSON is parsed again for every
     * app.
     */
    override fun h0() {
        super.h0()
        if (relatedApps.isNotEmpty()) {
            for (i in relatedApps.indices) {
                val inhouse = if (preferenceHelper().adsInhouseJson().isNotEmpty())
                    Gson().fromJson(preferenceHelper().adsInhouseJson(), AdsInhouse::class.java) else null
                // An empty JSON or one without ads skips the app; since the JSON is the same each
                // time, this skips every app.
                val ads = inhouse?.ads ?: continue
                adsViewModel.loadAds(
                    preferenceHelper().adsUserId(),
                    ads.adGroupId,
                    ads.adId,
                    3,
                    0,
                    relatedApps[i].name
                )
            }
        }
    }

    /**
     * Routes by action: "youtube" and "url" open apps.url with ACTION_VIEW. "package" opens the
     * app if it is installed and its Play Store page otherwise. Any other action does nothing.
     */
    private val imageClickListener = fun(apps: TopAndroid) {
        val packageRedirect = apps.packageX

        var intent: Intent? = null

        when (apps.action) {
            "youtube" -> {
                intent = Intent(Intent.ACTION_VIEW, (apps.url).toUri())
            }

            "url" -> {
                intent = Intent(Intent.ACTION_VIEW, (apps.url).toUri())
            }

            "package" -> {
                try {
                    if (!packageRedirect.isNullOrEmpty()) {
                        if (AppUtils.isPackageInstalled(q0(), packageRedirect)) {
                            // A null launch intent simply does nothing; intent stays null, so the
                            // block below is skipped too.
                            val intentForOpen = q0().packageManager.getLaunchIntentForPackage(packageRedirect)
                            intentForOpen?.let { startActivity(it) }
                        } else {
                            intent = Intent(
                                Intent.ACTION_VIEW,
                                "https://play.google.com/store/apps/details?id=${packageRedirect}".toUri()
                            ).apply {
                                // Pins the intent to the Play Store app; if that app is missing,
                                // startActivity below throws and the catch retries without a
                                // package.
                                setPackage("com.android.vending")
                            }
                        }
                    } else {
                        intent = Intent(
                            Intent.ACTION_VIEW,
                            "https://play.google.com/store/apps/details?id=${packageRedirect}".toUri()
                        ).apply {
                            setPackage("com.android.vending")
                        }
                    }
                } catch (anfe: ActivityNotFoundException) {
                    q0().showToast(AppConst.MSG_ERROR, true)
                }
            }
        }

        if(intent != null) {
            val activity = q0()
            // Launching is skipped when the host activity is gone or finishing.
            if (activity != null && !activity.isFinishing) {
                try {
                    startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    ex.printStackTrace()
                    // Fallback with no target package, so any handler for the store URL can open
                    // it; a failure here is ignored.
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                "http://play.google.com/store/apps/details?id=${packageRedirect}".toUri()
                            )
                        )
                    } catch (_: Exception) {}
                }
            }
        }
    }

    /**
     * The form of the click handler that the adapter receives in setUp.
     */
    private val adClickCallback =
        fun(ads: TopAndroid) {
            imageClickListener(ads)
        }

    /**
     * The order is fixed. A logged-out user gets 18 rows: VERSION_APP, 12 rows from TITLE_OVERVIEW
     * to POLICY, 4 support rows and TITLE_APP_RELATED. A logged-in user gets 2 more, and
     * RELATED_APPS adds one at the end. The TITLE_APP_RELATED header is added even when
     * RELATED_APPS is not.
     */
    fun buildSettingList(): ArrayList<SettingTypes> {
        val resultList: ArrayList<SettingTypes> = ArrayList()

        resultList.add(SettingTypes.VERSION_APP)

        // A non-blank stored user info counts as logged in and adds the account header and logout
        // row.
        if (!preferenceHelper().userInfo().isBlank()) {
            resultList.add(SettingTypes.TITLE_ACCOUNT)
            resultList.add(SettingTypes.LOG_OUT)
        }

        resultList.add(SettingTypes.TITLE_OVERVIEW)
        resultList.add(SettingTypes.LANGUAGE_DEVICE)
        resultList.add(SettingTypes.VOICE)
        resultList.add(SettingTypes.THEME_APP)
        resultList.add(SettingTypes.BUBBLE_VIEW)
        resultList.add(SettingTypes.DOWNLOAD_MANAGER)
        resultList.add(SettingTypes.DISPLAY)
        resultList.add(SettingTypes.ROUTE_LEARNING)
        resultList.add(SettingTypes.REMINDER)
        resultList.add(SettingTypes.FREQUENTLY_ASKED_QUESTIONS)
        resultList.add(SettingTypes.ENABLED_GOOGLE_MIC)
        resultList.add(SettingTypes.POLICY)
        resultList.add(SettingTypes.TITLE_SUPPORT)
        resultList.add(SettingTypes.FEEDBACK)
        resultList.add(SettingTypes.TELL_FRIEND)
        resultList.add(SettingTypes.RATE)

        resultList.add(SettingTypes.TITLE_APP_RELATED)

        val ads = if(preferenceHelper().adsInhouseJson().isNotEmpty())
            Gson().fromJson(preferenceHelper().adsInhouseJson(),AdsInhouse::class.java) else null

        if(ads != null) {
            val apps = ads.ads?.top3Android

            if (!apps.isNullOrEmpty()) {
                // relatedApps is only replaced when the JSON has a non-empty top3Android, so
                // otherwise it keeps its earlier value.
                relatedApps = apps.filter { p ->
                    p.action == "package" && !p.packageX.isNullOrEmpty() && !AppUtils.isPackageInstalled(q0(), p.packageX)
                }
            }
        }

        if (relatedApps.isNotEmpty()) {
            resultList.add(SettingTypes.RELATED_APPS)
        }

        return resultList
    }

    override fun i0() {
        super.i0()
        // Logs the screen-show event after the base class's i0 runs.
        logEvent(null, "SettingScr_Show")
    }

    /**
     * The list and adapter are set up only for a new binding. TYPE_SETTING is then read every time
     * to open the reminder or scroll to a row.
     */
    override fun setUp() {
        if (isNewBinding()) {
            // SetUp
            val listSetting: ArrayList<SettingTypes> = buildSettingList()
            val adapter = settingAdapter
            // The first binding builds the adapter with the preferences, the click callback and
            // the view model. Later bindings only resubmit the list.
            if (adapter == null) {
                settingAdapter = TrophyAdapter(
                    preferenceHelper(),
                    adClickCallback,
                    adsViewModel
                )
                settingAdapter?.differ?.submitList(listSetting)
            } else {
                adapter.differ.submitList(listSetting)
            }

            binding.rvSetting.apply {
                setHasFixedSize(true)
                this.adapter = settingAdapter
            }
        }

        // Null when there are no arguments and -1 when the key is absent; both lead to no action.
        val type = arguments?.getInt("TYPE_SETTING", -1)
        if (type == SettingTypes.REMINDER.ordinal) {
            // Show reminder
            if (!reminderDialogShown) {
                reminderEnable()
            }
        } else if (type != null && type != -1) {
            try {
                val recyclerView = binding.rvSetting
                // Scroll to the requested setting
                val overviewIndex = buildSettingList().indexOfFirst { it.ordinal == type }
                recyclerView.k0(overviewIndex)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Makes the service match the stored IS_SHOW_SHORTCUT flag before the base k0. A stored false
     * stops a running bubble.
     */
    override fun k0() {
        toggleFloatingBubble(
            preferenceHelper().sharedPreferences.getBoolean(
                "IS_SHOW_SHORTCUT",
                false
            )
        )
        super.k0()
    }

    override fun onLessonEvent(event: EventBusState?) {
        super.onLessonEvent(event)
        // A login change rebuilds the list so the account rows appear or disappear. This only
        // happens once the adapter exists.
        if (event == EventBusState.UPDATE_LOGIN) {
            if (settingAdapter != null) {
                val listSetting: ArrayList<SettingTypes> = buildSettingList()
                settingAdapter?.differ?.submitList(listSetting)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
