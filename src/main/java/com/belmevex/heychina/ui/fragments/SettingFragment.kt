/*
 * Builds the settings screen as a list of SettingTypes rows and routes each row's switch or click
 * to stored preferences, dialogs, activities, the floating bubble service or host callbacks.
 * getItemSections assembles the rows from sign-in state and the cached in-house ads JSON, and as a
 * side effect refills listAppNotInstall. initUI hands those rows to a SettingAdapter wired to
 * settingListener. The bubble switch goes through buildBubbleView, which checks whether the
 * service runs and whether overlay permission is held, and may open the system permission screen
 * with requestPermissionLauncher bringing the result back. onPause reads listAppNotInstall, so it
 * depends on getItemSections having run first.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.ui.base.BaseFragment
import android.app.Activity
import android.app.ActivityManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.utils.receiver.KOLBroadcastReceiver
import com.belmevex.heychina.data.response_api.ads_inhouse.AdsInhouse
import com.belmevex.heychina.data.response_api.ads_inhouse.Top3Android
import com.belmevex.heychina.data.state.EventBusState
import com.belmevex.heychina.data.state.SettingTypes
import com.belmevex.heychina.databinding.FragmentSettingBinding
import com.belmevex.heychina.service.FloatingBubbleViewService
import com.belmevex.heychina.ui.activity.MainActivity
import com.belmevex.heychina.ui.activity.PlanStudyDailyActivity
import com.belmevex.heychina.ui.adapters.SettingAdapter
import com.belmevex.heychina.ui.dialog.ReminderFragmentDialog
import com.belmevex.heychina.ui.dialog.SelectVoiceDialog
import com.belmevex.heychina.ui.viewmodels.ProductViewModel
import com.belmevex.heychina.utils.callback.HomeListener
import com.belmevex.heychina.utils.callback.QuestionListener
import com.belmevex.heychina.utils.callback.SettingListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AppHelper
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import io.github.muddz.styleabletoast.StyleableToast
import org.greenrobot.eventbus.EventBus

/**
 * Hilt injects into this fragment through the Hilt_SettingFragment base, which extends
 * BaseFragment; sharedPref, binding and hasInitializedRootView are not declared here, so they are
 * inherited from there.
 */
@AndroidEntryPoint(BaseFragment::class)
class SettingFragment : Hilt_SettingFragment<FragmentSettingBinding>() {
    /**
     * These three callbacks stay null unless newInstance or setListener sets them, and every use
     * goes through ?., so a null callback makes its row do nothing.
     */
    private var homeListener: HomeListener? = null
    var settingAdapter: SettingAdapter? = null
    private var downloadManagerListener: VoidCallback? = null
    private var frequentlyAskedQuestionListener: VoidCallback? = null
    private val productViewModel: ProductViewModel by viewModels()
    /**
     * Stops buildBubbleView from opening the overlay permission screen more than once; it is
     * cleared only when the bubble switch differs from the stored choice.
     */
    private var isRequested = false
    /**
     * Refilled from scratch on every getItemSections call; it holds the advertised apps whose
     * package is not installed on the device.
     */
    private lateinit var listAppNotInstall: MutableList<Top3Android>
    /**
     * While set, the dialog-opening branches refuse to open another dialog; each dialog's close
     * callback clears it again.
     */
    var isShowDialog = false

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * created, before any launch. Only RESULT_OK stores the bubble choice and starts the service;
     * any other result leaves both untouched.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                sharedPref.setShowShortCut(true)
                requireActivity().startService(
                    Intent(requireActivity(), FloatingBubbleViewService::class.java)
                )
            }
        }

    private val settingListener = object : SettingListener {
        override fun itemSwitchExecute(type: SettingTypes, isChecked: Boolean) {
            when (type) {
                SettingTypes.THEME_APP -> {
                    // Stores the theme and posts UPDATE_THEME only when the value really changes,
                    // so a switch that reports the current state triggers no theme refresh.
                    if (sharedPref.isNightMode() != isChecked) {
                        sharedPref.setNightMode(isChecked)
                        EventBus.getDefault().post(EventBusState.UPDATE_THEME)
                    }
                }

                SettingTypes.BUBBLE_VIEW -> {
                    // A switch value that differs from the stored one counts as a new user choice,
                    // so a fresh permission request is allowed again.
                    if (sharedPref.isShowShortCut() != isChecked) isRequested = false
                    buildBubbleView(isChecked)
                }

                else -> {}
            }
        }

        override fun itemClickListener(type: SettingTypes) {
            when (type) {
                SettingTypes.LANGUAGE_DEVICE -> {
                    activity ?: return
                    if (!isShowDialog) {
                        isShowDialog = true
                        // No dialog opens here; RESTART_APP reaches onLessonEvent, which resets
                        // the onboarding flags and restarts MainActivity.
                        EventBus.getDefault().post(EventBusState.RESTART_APP)
                    }
                }

                SettingTypes.VOICE -> {
                    activity ?: return
                    if (!isShowDialog) {
                        isShowDialog = true
                        // The callback clears the flag on every close; a null choice saves
                        // nothing.
                        SelectVoiceDialog {
                            isShowDialog = false
                            it?.let {
                                sharedPref.setVoiceMode(it)
                                // The row index comes from a freshly built list that must match
                                // the adapter's order: signed out, VOICE sits at 3 (after
                                // VERSION_APP, TITLE_OVERVIEW, LANGUAGE_DEVICE); signed in,
                                // TITLE_ACCOUNT and LOG_OUT push it to 5.
                                settingAdapter?.notifyItemChanged(getItemSections().indexOf(SettingTypes.VOICE))
                            }
                        }.show(childFragmentManager, null)
                    }
                }

                SettingTypes.DOWNLOAD_MANAGER -> {
                    // Only premium users reach the host's download-manager callback; everyone else
                    // gets the red toast.
                    if (sharedPref.isPremium())
                        downloadManagerListener?.execute()
                    else {
                        // The context check keeps requireContext from throwing once the fragment
                        // is detached.
                        context?.let {
                            StyleableToast.makeText(
                                requireContext(),
                                getString(R.string.content_update_using_dowload),
                                Toast.LENGTH_SHORT,
                                R.style.toast_red
                            ).show()
                        }
                    }
                }

                SettingTypes.REMINDER -> {
                    if (!isShowDialog) {
                        isShowDialog = true
                        val dialog = ReminderFragmentDialog.newInstance {
                            isShowDialog = false
                        }
                        dialog.show(childFragmentManager, dialog.tag)
                    }
                }

                SettingTypes.POLICY -> {
                    activity?.let {
                        // Opens the fixed policy page through AppHelper.goUrl, and only while an
                        // activity is attached.
                        AppHelper.goUrl(
                            requireActivity(),
                            "https://company.example/apps/terms.html"
                        )
                    }
                }

                SettingTypes.FEEDBACK -> {
                    homeListener?.supportListener()
                }

                SettingTypes.TELL_FRIEND -> {
                    doShare()
                }

                SettingTypes.RATE -> {
                    activity ?: return
                    AppHelper.goStore(requireActivity())
                }

                SettingTypes.DISPLAY -> {
                    showDialogSettings()
                }

                SettingTypes.ROUTE_LEARNING -> {
                    activity ?: return
                    startActivity(
                        Intent(
                            requireActivity(),
                            PlanStudyDailyActivity::class.java
                        ).apply {
                            // The target activity receives IS_MAIN set to true.
                            putExtra("IS_MAIN", true)
                        }
                    )
                }

                SettingTypes.FREQUENTLY_ASKED_QUESTIONS -> {
                    frequentlyAskedQuestionListener?.execute()
                }

                else -> {}
            }
        }

        // Seeds the dialog with the six current preference values and stores back only the values
        // the user changed.
        private fun showDialogSettings() {
            if (!isShowDialog) {
                isShowDialog = true
                val dialog = SettingQuestionFragmentDialog.newInstance(
                    sharedPref.isShowHanzi(),
                    sharedPref.isShowPinyin(),
                    sharedPref.isShowTitleQuestion(),
                    sharedPref.isSoundEffect(),
                    sharedPref.getFontSizeChange(),
                    sharedPref.getAudioChange(),
                    object : QuestionListener {
                        // Of the QuestionListener callbacks, only settings does any work here; the
                        // others are empty.
                        override fun check(
                            isCorrect: Boolean,
                            hanzi: String,
                            pinyin: String,
                            mean: String,
                            audioUrl: String,
                            isPlayAudio: Boolean
                        ) {

                        }

                        override fun next(isCorrect: Boolean) {

                        }

                        override fun nextAlphabet(isCorrect: Boolean) {

                        }

                        override fun skip() {

                        }

                        override fun report() {

                        }

                        override fun viewCheckHide() {

                        }

                        override fun settings(
                            showHanzi: Boolean,
                            showPinyin: Boolean,
                            showTitleQuestion: Boolean,
                            soundEffect: Boolean,
                            fontChange: Int,
                            audioChange: Int
                        ) {
                            // Each runIfTrue writes its preference only when the dialog value
                            // differs from the stored one, so unchanged settings are never
                            // rewritten.
                            AppHelper.runIfTrue(sharedPref.isShowHanzi() != showHanzi) {
                                sharedPref.setShowHanzi(showHanzi)
                            }
                            AppHelper.runIfTrue(sharedPref.isShowPinyin() != showPinyin) {
                                sharedPref.setShowPinyin(showPinyin)
                            }
                            AppHelper.runIfTrue(sharedPref.isShowTitleQuestion() != showTitleQuestion) {
                                sharedPref.setShowTitleQuestion(showTitleQuestion)
                            }
                            AppHelper.runIfTrue(sharedPref.isSoundEffect() != soundEffect) {
                                sharedPref.setSoundEffect(soundEffect)
                            }
                            // the stored font size is offset by 2 from the dialog's value
                            AppHelper.runIfTrue(sharedPref.getFontSizeChange() + 2 != fontChange) {
                                sharedPref.setFontSizeChange(fontChange - 2)
                            }
                            AppHelper.runIfTrue(sharedPref.getAudioChange() != audioChange) {
                                sharedPref.setAudioChange(audioChange)
                            }
                        }
                    }, {
                        isShowDialog = false
                    })
                // The isAdded check is made on the new instance just before showing it.
                if (!dialog.isAdded) dialog.show(childFragmentManager, dialog.tag)
            }
        }

        override fun goUrl(url: String) {
            activity ?: return
            try {
                requireActivity().startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$url")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                anfe.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }

        override fun logOutListener() {
            // Logout itself is left to whoever subscribes to LOGOUT on the default EventBus.
            EventBus.getDefault().post(EventBusState.LOGOUT)
        }
    }

    /**
     * Brings the bubble service and the stored shortcut flag in line with the requested state,
     * asking for overlay permission when it is missing.
     */
    private fun buildBubbleView(isChecked: Boolean) {
        val manager =
            requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var isRunning = false
        // Looks for this app's FloatingBubbleViewService by comparing class names across every
        // running service the system reports.
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (FloatingBubbleViewService::class.java.name == service.service.className) {
                isRunning = true
                break
            }
        }
        // A running service is stopped only when the switch is off; either way the stored flag
        // takes the switch value.
        if (isRunning) {
            if (!isChecked) requireActivity().stopService(
                Intent(
                    requireActivity(),
                    FloatingBubbleViewService::class.java
                )
            )
            // A running bubble keeps the stored choice on; only turning the switch off clears it.
            sharedPref.setShowShortCut(isChecked)
        } else {
            // Not running and switched off: nothing to stop, and the stored flag is left as it is.
            if (!isChecked)
                return
            // Before Android M overlay permission is granted at install time, so it is treated as
            // held.
            val canDrawOverlays: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Settings.canDrawOverlays(requireContext())
            } else {
                true
            }
            if (canDrawOverlays) {
                sharedPref.setShowShortCut(true)
                requireActivity().startService(
                    Intent(
                        requireActivity(),
                        FloatingBubbleViewService::class.java
                    )
                )
            } else {
                // Repeated calls, such as the one from onStart, do not reopen the permission
                // screen until a switch change clears isRequested.
                if (isRequested) return
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + requireContext().packageName)
                )
                isRequested = true
                requestPermissionLauncher.launch(
                    intent
                )
            }
        }
    }

    /**
     * The order of adds here is the row order the adapter shows. Cached ads JSON that is empty
     * skips parsing and yields no related apps.
     */
    fun getItemSections(): MutableList<SettingTypes> {
        val listSettings = mutableListOf<SettingTypes>()
        listSettings.add(SettingTypes.VERSION_APP)
        val adsInhouse: AdsInhouse? = if (sharedPref.getAdsInHouse().isNotEmpty())
            Gson().fromJson(
                sharedPref.getAdsInHouse(),
                AdsInhouse::class.java
            )
        else null
        listAppNotInstall = mutableListOf()
        // Only entries whose action is "package", whose packageX is set and which are not
        // installed are kept; with no attached activity the list stays empty.
        adsInhouse?.ads?.top3Android?.takeIf { it.isNotEmpty() }?.let {
            activity?.let {
                adsInhouse.ads?.top3Android?.forEach {
                    if (it.action == "package" && it.packageX.isNotEmpty()) {
                        if (!AppHelper.isAppInstalled(requireActivity(), it.packageX))
                            listAppNotInstall.add(it)
                    }
                }
            }
        }
        // Any sign-in status above zero adds the account header and the logout row.
        sharedPref.getStatusSignIn().takeIf { it > 0 }?.let {
            listSettings.add(SettingTypes.TITLE_ACCOUNT)
            listSettings.add(SettingTypes.LOG_OUT)
        }
        listSettings.add(SettingTypes.TITLE_OVERVIEW)
        listSettings.add(SettingTypes.LANGUAGE_DEVICE)
        listSettings.add(SettingTypes.VOICE)
        listSettings.add(SettingTypes.THEME_APP)
        listSettings.add(SettingTypes.BUBBLE_VIEW)
        listSettings.add(SettingTypes.DOWNLOAD_MANAGER)
        listSettings.add(SettingTypes.DISPLAY)
        listSettings.add(SettingTypes.REMINDER)
        listSettings.add(SettingTypes.FREQUENTLY_ASKED_QUESTIONS)
        listSettings.add(SettingTypes.POLICY)
        listSettings.add(SettingTypes.TITLE_SUPPORT)
        listSettings.add(SettingTypes.FEEDBACK)
        listSettings.add(SettingTypes.TELL_FRIEND)
        listSettings.add(SettingTypes.RATE)
        listSettings.add(SettingTypes.TITLE_APP_RELATED)
        // The TITLE_APP_RELATED header is always added, but RELATED_APPS only when at least one
        // advertised app is missing.
        if (listAppNotInstall.isNotEmpty())
            listSettings.add(SettingTypes.RELATED_APPS)
        return listSettings
    }

    /**
     * Shares a store link to this app through a chooser; returns at once when the fragment has no
     * activity.
     */
    private fun doShare() {
        val appPackageName = activity?.packageName ?: return
        val sendIntent = Intent()
        val appName = "HeyChina"
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            appName
        )
        sendIntent.putExtra(
            Intent.EXTRA_TEXT,
            "https://play.google.com/store/apps/details?id=$appPackageName"
        )
        // From Android M the PendingIntent is marked immutable; FLAG_UPDATE_CURRENT updates an
        // existing matching PendingIntent instead of creating a second one.
        val flag: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        else
            PendingIntent.FLAG_UPDATE_CURRENT

        // Once the user picks a share target, this broadcast is sent to KOLBroadcastReceiver with
        // the custom action, but only on the API 22+ chooser path below.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            REQUES_CODE_SHARE,
            Intent(
                requireContext(),
                KOLBroadcastReceiver::class.java
            ).apply {
                action = "android.intent.action.KOL_ACTION"
            },
            flag
        )

        // createChooser with an IntentSender exists from API 22; older devices get a plain chooser
        // and no broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            startActivity(
                Intent.createChooser(
                    sendIntent,
                    getString(R.string.share_with),
                    pendingIntent.intentSender
                )
            )
        } else {
            startActivity(
                Intent.createChooser(
                    sendIntent,
                    getString(R.string.share_with)
                )
            )
        }
    }

    /**
     * Fixed request code for the share PendingIntent; the same code and intent match the same
     * PendingIntent on every share.
     */
    val REQUES_CODE_SHARE: Int
        get() = 1999

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentSettingBinding =
        FragmentSettingBinding::inflate

    override fun onViewRender(_binding: ViewBinding) {
    }

    /**
     * initUI runs only on the first setup; after that, rows are rebuilt through onLessonEvent on
     * UPDATE_LOGIN.
     */
    override fun onSetupView() {
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            initUI()
        }
    }

    /**
     * Sends one ad action per missing advertised app each time the fragment pauses. If
     * getItemSections never ran, the lateinit list throws and the catch swallows it.
     */
    override fun onPause() {
        super.onPause()
        try {
            if (listAppNotInstall.isNotEmpty())
                for (i in listAppNotInstall.indices)
                    postClickAdsInhouse(i)
        } catch (_: Exception) {

        }

    }

    /**
     * Parses the cached ads JSON again on each call and returns when it has no ads block; it sends
     * the ad group id, the ad id and the name of the app at the given index.
     */
    private fun postClickAdsInhouse(item: Int) {
        val adsInhouse: AdsInhouse? = if (sharedPref.getAdsInHouse().isNotEmpty())
            Gson().fromJson(
                sharedPref.getAdsInHouse(),
                AdsInhouse::class.java
            )
        else null
        adsInhouse?.ads ?: return
        productViewModel.getStatePostActionAdsInHouse(
            sharedPref.getIdUser(),
            adsInhouse.ads?.adGroupId,
            adsInhouse.ads?.adId,
            3,
            0,
            listAppNotInstall[item].name
        )
    }

    /**
     * Applies the stored bubble choice again on every start. Stored on: the service starts if
     * permission is held. Stored off: a running service is stopped.
     */
    override fun onStart() {
        buildBubbleView(sharedPref.isShowShortCut())
        super.onStart()
    }

    override fun onLessonEvent(event: EventBusState?) {
        super.onLessonEvent(event)
        // UPDATE_LOGIN rebuilds the rows so the account section appears or disappears. RESTART_APP
        // resets the onboarding flags, opens MainActivity and finishes the current activity.
        when (event) {
            EventBusState.UPDATE_LOGIN -> {
                initUI()
            }

            EventBusState.RESTART_APP -> {
                sharedPref.setShowOnBoarding(true)
                sharedPref.setChooseLanguageFirst(false)
                startActivity(Intent(requireContext(), MainActivity::class.java))
                requireActivity().finish()
            }

            else -> {}
        }
    }

    /**
     * Returns when there is no context. Creates the adapter and attaches it to the RecyclerView
     * only once; later calls just swap in the rebuilt sections.
     */
    private fun initUI() {
        context ?: return
        val listSections = getItemSections()
        if (settingAdapter == null) {
            settingAdapter = SettingAdapter(
                sharedPref,
                settingListener,
                productViewModel
            )
            // The sections are set before the adapter is attached, so the first layout already has
            // every row.
            settingAdapter!!.setNewSections(listSections)

            binding.rvMore.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(requireContext())
                adapter = settingAdapter
            }
        } else {
            settingAdapter!!.setNewSections(listSections)
        }

    }

    /**
     * The fragment keeps these callbacks as plain references; they are not saved in its arguments.
     */
    internal fun setListener(
        homeListener: HomeListener?,
        downloadManagerListener: VoidCallback?,
        frequentlyAskedQuestionListener: VoidCallback?
    ) {
        this.homeListener = homeListener
        this.downloadManagerListener = downloadManagerListener
        this.frequentlyAskedQuestionListener = frequentlyAskedQuestionListener
    }

    companion object {
        /**
         * Builds the fragment and sets the host callbacks in one step; the callbacks may be null.
         */
        fun newInstance(
            homeListener: HomeListener?,
            downloadManagerListener: VoidCallback?,
            frequentlyAskedQuestionListener: VoidCallback?
        ): SettingFragment {
            val fragment = SettingFragment()
            fragment.setListener(homeListener, downloadManagerListener, frequentlyAskedQuestionListener)
            return fragment
        }
    }
}
