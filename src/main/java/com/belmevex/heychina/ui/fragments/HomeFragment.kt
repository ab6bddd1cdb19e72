/*
 * Hosts the home screen, where a bottom navigation bar switches a pager of five child pages
 * (practice, user, HSK exam, premium, settings) that all share one HomeListener for navigation,
 * tab changes, support mail and sync requests. On first setup it counts app opens and reads stored
 * sale JSON. From that it decides on a discount badge on the premium item, a sale overlay or a
 * premium bottom sheet, then asks Play for an update. After sign-in it downloads the account's
 * level data, merges progress recorded while signed out and queues each changed field in a cached
 * list. checkUserLevelCached then uploads that list one entry at a time, while
 * checkLessonStatusCached uploads cached lesson statuses in one request. While the screen is
 * resumed, a one-second timer advances an estimate of server time; onPause and onResume bridge the
 * gap with the device clock.
 */
package com.belmevex.heychina.ui.fragments

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.AchievementJSONObject
import com.belmevex.heychina.data.model.ExpObject
import com.belmevex.heychina.data.model.LevelModel
import com.belmevex.heychina.data.model.LevelUserCachedObject
import com.belmevex.heychina.data.model.PostBodyLevelUpdate
import com.belmevex.heychina.data.model.PostBodyStatusUpdate
import com.belmevex.heychina.data.model.ProcessDailyObject
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.response_api.ResponseUser
import com.belmevex.heychina.data.response_api.sale.SaleOffJSONObject
import com.belmevex.heychina.data.state.EventBusState
import com.belmevex.heychina.databinding.FragmentHomeBinding
import com.belmevex.heychina.ui.activity.MainActivity
import com.belmevex.heychina.ui.activity.SignInActivity
import com.belmevex.heychina.ui.adapters.HomePagerAdapter
import com.belmevex.heychina.ui.dialog.BottomSheetPremium
import com.belmevex.heychina.ui.fragments.hsk.HskExamFragment
import com.belmevex.heychina.ui.viewmodels.LessonStatusViewModel
import com.belmevex.heychina.ui.viewmodels.LevelViewModel
import com.belmevex.heychina.ui.widgets.LayoutPopUpSale
import com.belmevex.heychina.utils.callback.HomeListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.AppHelper.getLatestData
import com.belmevex.heychina.utils.helper.CoroutineHelper
import com.belmevex.heychina.utils.helper.NetworkHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.belmevex.heychina.ui.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.time.Duration.Companion.days
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint(BaseFragment::class)
class HomeFragment : Hilt_HomeFragment<FragmentHomeBinding>(), NavigationBarView.OnItemSelectedListener {

    val TAG = "HomeFragment"

    /**
     * Device clock in seconds, taken at the last onPause. onResume adds the seconds elapsed since
     * then to timeServer, so the estimate keeps counting while the screen is paused; while it is 0
     * no correction is applied.
     */
    private var timeDeviceCached = 0L

    /**
     * Estimated server time in seconds. It is seeded from sharedPref.timeServer on a resume while
     * it is still 0, grows by one on each timer tick and is copied into premiumFragment on each
     * tick.
     */
    var timeServer = 0L
    /**
     * Holds the running timer; null means stopped, which lets startTimer create a new one.
     */
    private var timer: Timer? = null

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeBinding =
        HomeFragmentBindingInflater

    /**
     * Wrapper that addBadgeView puts into the bottom bar item at index 3. It spans the item's
     * width and pins the badge to the top-end corner. It is lazy because it needs a context, so it
     * is first built when the badge is shown.
     */
    private val containerViewBadePremium: LinearLayout by lazy {
        LinearLayout(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            gravity = (Gravity.TOP or Gravity.END)
        }
    }
    /**
     * Red pill that shows the sale percentage, such as "-50%". It is one instance reused for the
     * fragment's lifetime, and addBadgeView only changes its text before adding it.
     */
    private val viewBadgePremium: TextView by lazy {
        TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            textSize = 12F
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            setTypeface(typeface, Typeface.BOLD)
            background = ResourcesCompat.getDrawable(
                resources, R.drawable.bg_red_30dp, null
            )
            // Padding values are raw pixels, in the order left, top, right, bottom.
            setPadding(8, 4, 4, 8)
        }
    }

    /**
     * Index of the visible page, 0 to 4, in the order initUI adds the pages. initUI turns it back
     * into a menu id when the view is built again, so the same tab reappears.
     */
    private var posTabSelected = 0

    /**
     * The child pages are kept as fields so that a repeated initUI reuses them and only hands them
     * the listeners again.
     */
    private var practiceFragment: PracticeFragment? = null
    private var userFragment: UserFragment? = null
    private var premiumFragment: PremiumFragment? = null
    private var settingFragment: SettingFragment? = null
    private var exampleFragment: HskExamFragment? = null

    /**
     * Both view models are scoped to this fragment; their state flows are observed through
     * getLatestData on the view lifecycle.
     */
    private val lessonStatusViewModel by viewModels<LessonStatusViewModel>()
    private val levelViewModel by viewModels<LevelViewModel>()

    /**
     * Moves the pager without animation. Every page except premium (index 3) also posts
     * ONLY_UPDATE_COUNT_DOWN on the event bus.
     */
    private fun setPosTabSelected(value: Int) {
        posTabSelected = value
        binding.viewPager.setCurrentItem(posTabSelected, false)
        if (!arrayOf(3).contains(posTabSelected)) {
            EventBus.getDefault().post(EventBusState.ONLY_UPDATE_COUNT_DOWN)
        }
    }

    override fun onSetupView() {
        // The flag makes the rest of the setup run only the first time onSetupView is called on
        // this instance.
        if (hasInitializedRootView) return
        hasInitializedRootView = true

        if (sharedPref.isFirstOpenApp) {
            sharedPref.isFirstOpenApp = false
        }
        // The open count drives the bottom sheet in initUI, which appears on every second open.
        sharedPref.countOpenApp = sharedPref.countOpenApp + 1
        // First-install sale: the stored sale JSON is parsed, and then its saleAndroid string is
        // parsed as a list of PercentSale. Malformed JSON in either step becomes null, and then
        // nothing here happens.
        if (sharedPref.isSaleWhenFirstInstallApp) {
            val sale = try {
                Gson().fromJson(sharedPref.dataSaleOff, SaleOffJSONObject::class.java)?.sale
            } catch (_: JsonSyntaxException) {
                null
            }
            if (sale != null) {
                val listSale: MutableList<SaleOffJSONObject.PercentSale>? = try {
                    Gson().fromJson(
                        sale.saleAndroid,
                        object : TypeToken<MutableList<SaleOffJSONObject.PercentSale>>() {}.type
                    )
                } catch (_: JsonSyntaxException) {
                    null
                }
                if (listSale != null) {
                    // takeWhile keeps only the leading run of "preforevermonths" items, so the
                    // value comes from the first list entry and only if it is that plan. For
                    // example, a list starting with that plan at "50" gives 50; a list starting
                    // with another plan, or a percent that is not numeric, gives 0.
                    val maxSale = listSale.takeWhile { it.premium == "preforevermonths" }
                        .firstOrNull()?.percent?.toIntOrNull() ?: 0
                    // At 60 percent or less (including the fallback 0), the one-day first-install
                    // sale is armed once. The flag is cleared so this block never runs again, a
                    // deadline is stored, and a push-notification setup is requested through the
                    // event bus.
                    if (maxSale <= 60) {
                        sharedPref.apply {
                            isSaleWhenFirstInstallApp = false
                            // 1.days.inWholeSeconds is 86,400, so the deadline is timeServer plus
                            // 86,400 seconds, in the same seconds scale as timeServer.
                            timeSaleWhenFirstInstall = timeServer + 1.days.inWholeSeconds
                            EventBus.getDefault().post(EventBusState.SETUP_PUSH_NOTIFICATION_SALE_FIRST_INSTALL)
                        }
                    }
                }
            }
        }

        initUI()
    }

    /**
     * Builds or reuses the pages, wires the bottom bar, decides on the sale badge, overlay and
     * bottom sheet, applies a starting tab from the launch intent and then checks for an app
     * update.
     */
    private fun initUI() {
        // A reused page gets the listener again, because the listener objects belong to this
        // HomeFragment instance.
        if (practiceFragment == null) practiceFragment =
            PracticeFragment.newInstance(homeListener) else practiceFragment?.apply {
            setListener(homeListener)
        }
        if (userFragment == null) userFragment =
            UserFragment.newInstance(homeListener) else userFragment?.apply { setListener(homeListener) }
        if (premiumFragment == null) premiumFragment =
            PremiumFragment.newInstance(homeListener) else premiumFragment?.apply {
            setListener(homeListener)
        }
        if (settingFragment == null) settingFragment = SettingFragment.newInstance(
            homeListener, downloadManagerListener, frequentlyAskedQuestionListener
        ) else settingFragment?.apply {
            setListener(homeListener, downloadManagerListener, frequentlyAskedQuestionListener)
        }
        if (exampleFragment == null) exampleFragment = HskExamFragment.newInstance(homeListener)
        // The order of the pages fixes the tab indices: 0 practice, 1 user, 2 exam, 3 premium, 4
        // settings. The id mapping below, onNavigationItemSelected, selectTabListener and the
        // badge index 3 all depend on this order.
        val homePagerAdapter = HomePagerAdapter(requireActivity())
        homePagerAdapter.addPager(practiceFragment!!)
        homePagerAdapter.addPager(userFragment!!)
        homePagerAdapter.addPager(exampleFragment!!)
        homePagerAdapter.addPager(premiumFragment!!)
        homePagerAdapter.addPager(settingFragment!!)
        // Swiping is off, so only the bottom bar changes pages. offscreenPageLimit 3 keeps
        // neighbouring pages alive. With isSaveEnabled false the pager does not restore its own
        // position, so posTabSelected decides the page.
        binding.viewPager.apply {
            adapter = homePagerAdapter
            offscreenPageLimit = 3
            isUserInputEnabled = false
            isSaveEnabled = false
        }

        // The listener is set before selectedItemId, so the assignment runs
        // onNavigationItemSelected, which moves the pager and records the screen.
        binding.navigation.setOnItemSelectedListener(this)
        binding.navigation.selectedItemId = when (posTabSelected) {
            1 -> R.id.action_account
            2 -> R.id.action_example
            3 -> R.id.action_premium
            4 -> R.id.action_more
            else -> R.id.action_practice
        }
        // Clearing the tint list lets the menu icons keep their own drawable colors.
        binding.navigation.itemIconTintList = null

        // Badge sale: this JSON comes from sharedPref.saleOffObject, not from the first-install
        // data read in onSetupView.
        val type = object : TypeToken<List<SaleOffJSONObject.PercentSale>>() {}.type
        val saleOffObject: List<SaleOffJSONObject.PercentSale>? = try {
            Gson().fromJson(sharedPref.saleOffObject?.saleAndroid, type)
        } catch (_: JsonSyntaxException) {
            null
        }
        if (!saleOffObject.isNullOrEmpty()) {
            // reduce keeps the highest percent that parses and skips nulls. For example, "30",
            // "abc" and "50" become 30, null and 50, so the steps are 30, then 30, then 50. If
            // every entry is null, the result is null and no badge is added. reduce is safe here
            // because the list was checked to be non-empty.
            val newSale = saleOffObject.map { it.percent?.toIntOrNull() }.reduce { acc, i ->
                if (i == null) {
                    acc
                } else if (acc == null) {
                    i
                } else if (acc < i) {
                    i
                } else acc
            }
            var maxSale = newSale
            // timeStampPushNotify is divided by 1000, so it is kept in milliseconds while
            // timeServer is in seconds. A flash sale means the push came within the last day: 0 <
            // difference ≤ 86,400. For example, timeServer 1,000,000 and a push at 950,000,000 ms
            // give a difference of 50,000, which is a flash sale.
            val isFlashSale =
                (sharedPref.timeServer - sharedPref.timeStampPushNotify / 1000) <= 1.days.inWholeSeconds
                        && (sharedPref.timeServer - sharedPref.timeStampPushNotify / 1000) > 0
            if (newSale != null && !sharedPref.isPremium) {
                // The first-install sale is active while its deadline is still ahead of server
                // time and the best listed offer is 60 or less.
                val isFirstInstallSale =
                    sharedPref.timeSaleWhenFirstInstall > sharedPref.timeServer && newSale <= 60
                if (isFirstInstallSale) {
                    EventBus.getDefault().post(EventBusState.SHOW_OVERLAY_SALE)
                }

                // The badge picks its value in this order: first-install sale forces 60, then a
                // recent push forces 70, otherwise the best listed percent. For example, with
                // newSale 40, the deadline passed and a push two hours ago, the badge reads
                // "-70%".
                maxSale = if (isFirstInstallSale) 60
                else if (isFlashSale) 70
                else newSale

                addBadgeView(maxSale)
            }
        }
        // For users without premium, the premium bottom sheet appears when the open count is even
        // and positive (2, 4, 6, …). It only appears once the first-install sale deadline is
        // behind server time.
        if (!sharedPref.isPremium && sharedPref.countOpenApp % 2 == 0 && sharedPref.countOpenApp > 0
        ) {
            if (sharedPref.timeSaleWhenFirstInstall < sharedPref.timeServer) {
                val bottomSheet = BottomSheetPremium.newInstance(
                    homeListener, null, null, null, null, null, 0
                )
                if (!bottomSheet.isAdded) bottomSheet.show(parentFragmentManager, bottomSheet.tag)
            }
        }
        // The launch intent's "bubble" extra picks a starting tab. -1, meaning absent, leaves the
        // tab as it is; 0 to 2 map to their tabs; any other value opens premium. Setting
        // selectedItemId again runs onNavigationItemSelected.
        requireActivity().intent.getIntExtra("bubble", -1).apply { if (this != -1) {
            binding.navigation.selectedItemId = when (this) {
                0 -> R.id.action_practice
                1 -> R.id.action_account
                2 -> R.id.action_example
                else -> R.id.action_premium
            }
        } }

        updateApp()
    }

    /**
     * Asks the Play update manager for update info asynchronously. isSafe is checked before the
     * request is made, and only UPDATE_AVAILABLE leads to the dialog.
     */
    private fun updateApp() {
        if (!isSafe) return

        val appUpdateManager = AppUpdateManagerFactory.create(requireActivity())
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                showDialogUpdateNewVersion()
            }
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside touch; the user must choose update or no.
     */
    private fun showDialogUpdateNewVersion() {
        val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        dialogBuilder.apply {
            setTitle(getString(R.string.update) + " " + getString(R.string.app_name))
            setCancelable(false)
            setIcon(R.mipmap.ic_launcher_round)
            setMessage(getString(R.string.recommend_update))
            setPositiveButton(getString(R.string.update)) { _, _ ->
                try {
                    startActivity(Intent(
                        Intent.ACTION_VIEW, "market://details?id=${requireActivity().packageName}".toUri()
                    ))
                } catch (e: ActivityNotFoundException) {
                    // When no app handles market: links, the Play Store web page opens in its
                    // place.
                    startActivity(Intent(
                        Intent.ACTION_VIEW,
                        "https://play.google.com/store/apps/details?id=${requireActivity().packageName}".toUri()
                    ))
                }
            }
            setNegativeButton(getString(R.string.no)) { _, _ -> }
        }
        dialogBuilder.show()
    }

    /**
     * Uploads all cached lesson statuses in one request, but only when the cache is non-empty and
     * the device is online. On an Error a toast appears and the cache stays for the next call from
     * onResume or checkLessonCachedListener.
     */
    internal fun checkLessonStatusCached() {
        sharedPref.lessonCachedList.apply {
            if (isEmpty() || !NetworkHelper.isInternetConnected(requireContext())) return
            val body = HashMap<String, Int>()
            var accessToken = ""
            forEach {
                // A null id or status falls back to an empty key or 0. A repeated id keeps the
                // status of its last entry, because later puts overwrite earlier ones.
                body[it.idLesson ?: ""] = it.status ?: 0
                // The access token of the last entry is the one used for the whole request.
                accessToken = it.accessToken ?: ""
            }
            lessonStatusViewModel.updateLessonStatus(
                PostBodyStatusUpdate(body), "Bearer $accessToken"
            )
            lessonStatusViewModel.stateUpdateLessonStatus.getLatestData(
                viewLifecycleOwner, CoroutineHelper.TYPE.STARTED
            ) {
                when (it) {
                    is ResourceApp.Error -> {
                        WidgetHelper.showToastError(requireContext(), getString(R.string.something_wrong))
                    }
                    is ResourceApp.Success -> {
                        it.data?.let { data ->
                            if (data.statusCode == 200) {
                                // Only a 200 status code clears the stored cache; any other code
                                // leaves it for a later retry.
                                sharedPref.lessonCached = ""
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Single callback object handed to every child page. It turns their requests into navigation,
     * tab changes, support mail and uploads of cached data.
     */
    private val homeListener: HomeListener = object : HomeListener {
        override fun loginListener() {
            requireActivity().apply {
                startActivity(
                    Intent(this, SignInActivity::class.java)
                )
                // Slide animation for the sign-in screen.
                overridePendingTransition(R.anim.slide_in_left_2, R.anim.slide_out_left_200)
            }
        }

        override fun startUnitListener(jsonLesson: String) {
            // Navigation runs only while this fragment has a view, and any exception thrown while
            // navigating is swallowed.
            if (view != null) {
                try {
                    AppHelper.navigateSafe(
                        findNavController(), HomeFragmentDirections.actionHomeFragmentToUnitFragment(jsonLesson)
                    )
                } catch (e: Exception) {
                }
            }
        }

        override fun startTestOutListener(jsonLesson: String, isPass: Boolean) {
            // The argument keys "IS_PASS" and "JSON_LESSON" must match what the test-out
            // destination reads.
            AppHelper.navigateSafe(findNavController(), R.id.testOutFragment, Bundle().apply {
                putBoolean("IS_PASS", isPass)
                putString("JSON_LESSON", jsonLesson)
            })
        }

        override fun selectTabListener(currentTab: Int, targetTab: Int) {
            // Does nothing when the target page is already shown. Otherwise it moves the pager and
            // checks the target menu item. currentTab only names the item to uncheck, and callers
            // pass fixed values such as 0 or 1.
            if (posTabSelected == targetTab) return
            setPosTabSelected(targetTab)
            binding.navigation.menu.apply {
                getItem(currentTab).isChecked = false
                getItem(targetTab).isChecked = true
            }
        }

        // Unlock dialogs' upgrade choice opens the premium tab, as a "premium" banner does.
        override fun startUpgradeListener() {
            selectTabListener(0, 3)
        }

        // Builds a support mail. ACTION_SENDTO with a mailto: URI limits the choice to mail apps.
        // The body holds blank name and email lines and a line with the app version.
        override fun supportListener() {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = "mailto:".toUri() // only email apps should handle this
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.support_china))
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
            var app = getString(R.string.your_name) + ": \n"
            app += getString(R.string.email) + ": \n\n"

            val versionName = "1.2.2"
            app += "Android App version: $versionName \n ======================"
            intent.putExtra(Intent.EXTRA_TEXT, app)

            // With no mail app available, the exception is only printed and nothing is shown to
            // the user.
            try {
                startActivity(Intent.createChooser(intent, getString(R.string.send_email_using)))
            } catch (ex: ActivityNotFoundException) {
                ex.printStackTrace()
            }
        }

        override fun checkLessonCachedListener() {
            checkLessonStatusCached()
        }

        // Shows pending achievements when the host is MainActivity, tells listeners that the user
        // level changed, then uploads the queued level entries.
        override fun checkUserLevelCachedListener() {
            (activity as? MainActivity)?.showEarnAchievement()
            EventBus.getDefault().post(EventBusState.SYNC_USER_LEVEL)
            checkUserLevelCached()
        }

        override fun seeMoreTrophyListener() {
            AppHelper.navigateSafe(findNavController(), R.id.action_homeFragment_to_trophyFragment)
        }

        override fun seeMoreTipsListener() {
            AppHelper.navigateSafe(findNavController(), R.id.action_homeFragment_to_tipsFragment)
        }

        override fun seeMoreVocabGrammar(pos: Int) {
            AppHelper.navigateSafe(findNavController(), R.id.more_vocab_grammar, Bundle().apply {
                putInt("pos", pos)
            })
        }

        override fun onEditProfileClickListener(user: ResponseUser) {
            AppHelper.navigateSafe(
                findNavController(), HomeFragmentDirections.actionHomeFragmentToEditProfileFragment()
            )
        }

        override fun seeMoreNotebookListener(currentIndexMap: Int) {
            AppHelper.navigateSafe(findNavController(), R.id.start_notebook_screen, Bundle().apply {
                putInt("currentIndex", currentIndexMap)
            })
        }

        override fun startExamPrepare(level: Int, data: String) {
            AppHelper.navigateSafe(
                findNavController(),
                HomeFragmentDirections.actionHomeToHskPrepareFragment(level, data),
            )
        }

        // The action "premium" switches to page 3. Any other action is opened as a link through
        // AppHelper.goUrl, but only while attached. The click is tracked with the banner name in
        // both cases.
        override fun saleOffBannerClickListener(action: String, name: String) {
            if (action == "premium") {
                selectTabListener(1, 3)
            } else if (activity != null) {
                AppHelper.goUrl(requireActivity(), action)
            }

            trackerEvent("Banner Sale", "Click: ${name}")
        }
    }

    private val downloadManagerListener = object : VoidCallback {
        override fun execute() {
            // The download-manager screen is opened only while home is the current destination.
            if (findNavController().currentDestination?.id == R.id.homeFragment) {
                AppHelper.navigateSafe(
                    findNavController(), HomeFragmentDirections.startDownloadManagerScreen()
                )
            }
        }

    }

    private val frequentlyAskedQuestionListener = object : VoidCallback {
        override fun execute() {
            // As above, the FAQ screen opens only while home is the current destination.
            if (findNavController().currentDestination?.id == R.id.homeFragment) {
                AppHelper.navigateSafe(
                    findNavController(),
                    HomeFragmentDirections.actionHomeFragmentToFrequentlyAskedQuestionFragment()
                )
            }
        }

    }

    /**
     * Fetches the signed-in account's level map and writes each known field into shared
     * preferences. It returns at once when statusSignIn is 0. An Error result is ignored.
     */
    private fun getUserLevel() {
        if (sharedPref.statusSignIn == 0) return

        levelViewModel.getLevel("Bearer " + sharedPref.accessToken)
        // The result is handled through getLatestData, tied to the view lifecycle in the RESUMED
        // state.
        levelViewModel.stateGetLevel.getLatestData(viewLifecycleOwner, CoroutineHelper.TYPE.RESUMED) {
            when (it) {
                is ResourceApp.Error -> {}

                is ResourceApp.Success -> {
                    it.data?.let { response ->
                        response.data?.level?.let { levels ->
                            if (levels.any()) {
                                var isChanged = false
                                // Each map entry becomes LevelModel(key, value) and is matched on
                                // its title; unknown titles are skipped.
                                levels.map { LevelModel(it.key, it.value) }.forEach { item ->
                                    when (item.title) {
                                        "experience" -> {
                                            // A value that is not a number becomes -1 and is
                                            // ignored, so a bad value never overwrites local
                                            // experience.
                                            val experienceFromServer = try {
                                                item.content.toInt()
                                            } catch (e: NumberFormatException) {
                                                -1
                                            }
                                            if (experienceFromServer != -1) {
                                                if (sharedPref.experience != experienceFromServer) {
                                                    if (!isChanged) isChanged = true
                                                    sharedPref.experience = experienceFromServer
                                                }
                                            }
                                        }

                                        "percent_correct" -> {
                                            if (sharedPref.percentCorrect != item.content) {
                                                if (!isChanged) isChanged = true
                                                sharedPref.percentCorrect = item.content
                                            }
                                        }

                                        "process_daily" -> {
                                            // process_daily and achievement are always stored and
                                            // always count as a change, even when they are equal
                                            // to the local value.
                                            if (!isChanged) isChanged = true
                                            sharedPref.processDaily = item.content
                                        }

                                        "process_week" -> {
                                            if (sharedPref.processWeek != item.content) {
                                                if (!isChanged) isChanged = true
                                                sharedPref.processWeek = item.content
                                            }
                                        }

                                        "achievement" -> {
                                            if (!isChanged) isChanged = true
                                            sharedPref.achievement = item.content
                                        }
                                    }
                                }

                                // The merge runs after the server values are stored, so signed-out
                                // progress is added on top of the account's values. It also runs
                                // when the map is empty or missing.
                                syncLevelLocalToAccount()

                                if (isChanged) {
                                    EventBus.getDefault().post(EventBusState.SYNC_USER_LEVEL)
                                }
                            } else syncLevelLocalToAccount()
                        } ?: syncLevelLocalToAccount()
                    }
                }

                else -> {}
            }
        }
    }

    // Merges progress made while signed out into the account and queues each changed value for upload.
    // Stored JSON has its quotes replaced by "()".
    private fun syncLevelLocalToAccount() {
        // The id and token are read once and stamped on every entry queued below.
        val idUser = sharedPref.idUser
        val accessToken = sharedPref.accessToken
        var isChanged = false

        val experienceNotLogin = sharedPref.experienceNotLogin
        // Experience earned while signed out is added and then reset to 0. For example, 120 plus
        // 30 gives 150, queued as "150".
        if (experienceNotLogin > 0) {
            sharedPref.apply {
                this.experience += experienceNotLogin
                this.experienceNotLogin = 0
                val userLevelCached = this.userLevelCachedList
                // Each queued entry is unique per title and user: an older entry is removed, the
                // new one goes to the end, and the list is saved as JSON. The upload order
                // therefore follows the latest change.
                userLevelCached.indexOfFirst {
                    it.title.equals("experience") && it.idUser == idUser
                }.also { index ->
                    if (index > -1) userLevelCached.removeAt(index)
                }
                userLevelCached.add(
                    LevelUserCachedObject(
                        idUser = idUser, "experience",
                        content = this.experience.toString(), accessToken
                    )
                )
                this.userLevelCached = Gson().toJson(userLevelCached)
            }
            isChanged = true
        }

        val percentCorrectNotLogin = sharedPref.percentCorrectNotLogin
        if (percentCorrectNotLogin.isNotEmpty()) {
            // percentCorrect is kept as "a/b". Both parts are summed separately, and a part that
            // does not parse counts as 0. For example, local "8/10" plus signed-out "3/5" gives
            // "11/15".
            val percentList = percentCorrectNotLogin.split("/")
            val percentFirstNotLogin = try {
                percentList[0].toInt()
            } catch (e: NumberFormatException) {
                0
            }
            val percentSecondNotLogin = try {
                percentList[1].toInt()
            } catch (e: NumberFormatException) {
                0
            }
            var percentFirstLocal = 0
            var percentSecondLocal = 0
            if (sharedPref.percentCorrect.isNotEmpty()) {
                val percentListLocal = sharedPref.percentCorrect.split("/")
                percentFirstLocal = try {
                    percentListLocal[0].toInt()
                } catch (e: NumberFormatException) {
                    0
                }
                percentSecondLocal = try {
                    percentListLocal[1].toInt()
                } catch (e: NumberFormatException) {
                    0
                }
            }

            val percentFirst = percentFirstLocal + percentFirstNotLogin
            val percentSecond = percentSecondLocal + percentSecondNotLogin
            sharedPref.apply {
                this.percentCorrect = "$percentFirst/$percentSecond"
                this.percentCorrectNotLogin = ""
                val userLevelCached = this.userLevelCachedList
                userLevelCached.indexOfFirst {
                    it.title.equals("percent_correct") && it.idUser == idUser
                }.also { index ->
                    if (index > -1) userLevelCached.removeAt(index)
                }
                userLevelCached.add(
                    LevelUserCachedObject(
                        idUser = idUser, "percent_correct",
                        content = this.percentCorrect, accessToken
                    )
                )
                this.userLevelCached = Gson().toJson(userLevelCached)
            }
            isChanged = true
        }

        // Stays 0 when today's date is already in loginDaily, which also skips the streak
        // achievement check below.
        var loginDailyNew = 0
        // loginDaily is stored as "dd/MM/yyyy-N", the last login day and the streak count. If the
        // stored day is exactly one day before today, the count becomes N+1; a larger gap, or any
        // parse failure, restarts at 1. For example, yesterday with count 4 gives 5.
        if (!sharedPref.loginDaily.contains(sharedPref.day)) {
            val lastDateLogin = sharedPref.loginDaily.split("-")
            loginDailyNew = if (lastDateLogin.size == 2) {
                val dateLatest =
                    SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).let { formatter ->
                        try {
                            formatter.parse(lastDateLogin[0])
                        } catch (e: ParseException) {
                            null
                        }
                    }
                val dateCurrent =
                    SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).let { formatter ->
                        try {
                            formatter.parse(sharedPref.day)
                        } catch (e: ParseException) {
                            null
                        }
                    }

                if (dateLatest != null && dateCurrent != null) {
                    // Whole days: the milliseconds between the two dates divided by 86,400,000,
                    // with the remainder dropped.
                    val diff = (dateCurrent.time - dateLatest.time) / (1000 * 60 * 60 * 24)
                    val loginLatest = if (diff == 1L) {
                        try {
                            lastDateLogin[1].toInt()
                        } catch (e: NumberFormatException) {
                            0
                        }
                    } else 0
                    loginLatest.plus(1)
                } else 1
            } else 1

            sharedPref.apply {
                this.loginDaily = "${this.day}-$loginDailyNew"
                val userLevelCached = this.userLevelCachedList
                userLevelCached.indexOfFirst {
                    it.title.equals("login_daily") && it.idUser == idUser
                }.also { index ->
                    if (index > -1) userLevelCached.removeAt(index)
                }
                userLevelCached.add(
                    LevelUserCachedObject(
                        idUser = idUser, "login_daily",
                        content = this.loginDaily, accessToken
                    )
                )
                this.userLevelCached = Gson().toJson(userLevelCached)
            }
            isChanged = true
        }

        val achievementObjectNotLogin =
            sharedPref.achievementObjectNotLogin
        // Each achievement counter keeps the larger of the account value and the signed-out value.
        // Null signed-out counters are left alone, and a missing account object starts empty.
        if (achievementObjectNotLogin != null) {
            val achievementObjectCurrent = sharedPref.achievementObject
                ?: AchievementJSONObject()
            achievementObjectNotLogin.lessonPass?.also {
                if (it > (achievementObjectCurrent.lessonPass ?: 0)) achievementObjectCurrent.lessonPass =
                    it
            }
            achievementObjectNotLogin.trueConsecutive?.also {
                if (it > (achievementObjectCurrent.trueConsecutive ?: 0)) achievementObjectCurrent.trueConsecutive =
                    it
            }
            achievementObjectNotLogin.falseConsecutive?.also {
                if (it > (achievementObjectCurrent.falseConsecutive ?: 0)) achievementObjectCurrent.falseConsecutive =
                    it
            }
            achievementObjectNotLogin.notFalse?.also {
                if (it > (achievementObjectCurrent.notFalse ?: 0)) achievementObjectCurrent.notFalse =
                    it
            }
            achievementObjectNotLogin.overLevel?.also {
                if (it > (achievementObjectCurrent.overLevel ?: 0)) achievementObjectCurrent.overLevel =
                    it
            }
            achievementObjectNotLogin.practiceSpeak?.also {
                if (it > (achievementObjectCurrent.practiceSpeak ?: 0)) achievementObjectCurrent.practiceSpeak =
                    it
            }
            achievementObjectNotLogin.review?.also {
                if (it > (achievementObjectCurrent.review ?: 0)) achievementObjectCurrent.review =
                    it
            }
            achievementObjectNotLogin.expMax?.also {
                if (it > (achievementObjectCurrent.expMax ?: 0)) achievementObjectCurrent.expMax =
                    it
            }
            // Quotes are replaced before storing, so the stored achievement text is this altered
            // JSON, and the same text is queued for upload.
            Gson().toJson(achievementObjectCurrent).replace("\"", "()").also { json ->
                sharedPref.apply {
                    achievement = json
                    achievementNotLogin = ""
                    val userLevelCached = userLevelCachedList
                    userLevelCached.indexOfFirst {
                        it.title.equals("achievement") && it.idUser == idUser
                    }.also { index ->
                        if (index > -1) userLevelCached.removeAt(index)
                    }
                    userLevelCached.add(
                        LevelUserCachedObject(
                            idUser = idUser, "achievement",
                            content = achievement, accessToken
                        )
                    )
                    this.userLevelCached = Gson().toJson(userLevelCached)
                }
            }
            isChanged = true
        }
        val achievementObject = sharedPref.achievementObject
            ?: AchievementJSONObject()
        // Writes the streak into achievement.login only when it beats the stored best.
        if (loginDailyNew > (achievementObject.login ?: 0)) {
            achievementObject.login = loginDailyNew
            Gson().toJson(achievementObject).replace("\"", "()").also { json ->
                sharedPref.apply {
                    achievement = json
                    val userLevelCached = this.userLevelCachedList
                    userLevelCached.indexOfFirst {
                        it.title.equals("achievement") && it.idUser == idUser
                    }.also { index ->
                        if (index > -1) userLevelCached.removeAt(index)
                    }
                    userLevelCached.add(
                        LevelUserCachedObject(
                            idUser = idUser, "achievement",
                            content = this.achievement, accessToken
                        )
                    )
                    this.userLevelCached = Gson().toJson(userLevelCached)
                }
            }
            // A streak of exactly 7, 14, 30 or 60 days adds the achievement id listed beside it
            // and shows the earned popup.
            when (loginDailyNew) {
                7 -> {
                    sharedPref.addAchievementNew(10)
                    (activity as? MainActivity)?.showEarnAchievement()
                }

                14 -> {
                    sharedPref.addAchievementNew(11)
                    (activity as? MainActivity)?.showEarnAchievement()
                }

                30 -> {
                    sharedPref.addAchievementNew(12)
                    (activity as? MainActivity)?.showEarnAchievement()
                }

                60 -> {
                    sharedPref.addAchievementNew(13)
                    (activity as? MainActivity)?.showEarnAchievement()
                }
            }
            isChanged = true
        }

        val processWeekObject = sharedPref.processWeekObject
        val dayOfMonth = processWeekObject?.day_of_month
        val dayOfWeek = processWeekObject?.day_of_week
        // Week progress with no object, or with no date fields, is replaced by a zeroed ExpObject
        // for today, which is also queued.
        if (processWeekObject == null || dayOfMonth == null || dayOfWeek == null) {
            ExpObject(
                0, 0, 0, 0, 0, 0, 0,
                AppHelper.convertDayOfWeek(sharedPref.dayOfWeek), sharedPref.day
            ).also { expObject ->
                Gson().toJson(expObject).replace("\"", "()").also { json ->
                    sharedPref.apply {
                        processWeek = json
                        val userLevelCached = this.userLevelCachedList
                        userLevelCached.indexOfFirst {
                            it.title.equals("process_week") && it.idUser == idUser
                        }.also { index ->
                            if (index > -1) userLevelCached.removeAt(index)
                        }
                        userLevelCached.add(
                            LevelUserCachedObject(
                                idUser = idUser, "process_week",
                                content = this.processWeek, accessToken
                            )
                        )
                        this.userLevelCached = Gson().toJson(userLevelCached)
                    }
                }
                isChanged = true
            }
        } else {
            // Nothing changes when the object was already updated today.
            if (dayOfMonth != sharedPref.day) {
                val dateLatest = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).let { formatter ->
                    try {
                        formatter.parse(dayOfMonth)
                    } catch (e: ParseException) {
                        null
                    }
                }
                val dateCurrent =
                    SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).let { formatter ->
                        try {
                            formatter.parse(sharedPref.day)
                        } catch (e: ParseException) {
                            null
                        }
                    }

                val isClear = if (dateLatest != null && dateCurrent != null) {
                    val diff = (dateCurrent.time - dateLatest.time) / (1000 * 60 * 60 * 24)
                    diff >= 7L
                } else false

                val dayOfWeekNew = AppHelper.convertDayOfWeek(sharedPref.dayOfWeek)
                // Reset when 7 or more days have passed, or when today's weekday index from
                // convertDayOfWeek is lower than the stored one, meaning a new week began. For
                // example, a stored index 5 and today 1 clear all seven day totals.
                val isReset = isClear || dayOfWeekNew < dayOfWeek
                processWeekObject.apply {
                    this.day_of_month = sharedPref.day
                    this.day_of_week = dayOfWeekNew
                    if (isReset) {
                        this.exp_mon = 0
                        this.exp_tue = 0
                        this.exp_wed = 0
                        this.exp_thu = 0
                        this.exp_fri = 0
                        this.exp_sat = 0
                        this.exp_sun = 0
                    }
                }.also { progressObject ->
                    Gson().toJson(progressObject).replace("\"", "()").also { json ->
                        sharedPref.apply {
                            processWeek = json
                            val userLevelCached = this.userLevelCachedList
                            userLevelCached.indexOfFirst {
                                it.title.equals("process_week") && it.idUser == idUser
                            }.also { index ->
                                if (index > -1) userLevelCached.removeAt(index)
                            }
                            userLevelCached.add(
                                LevelUserCachedObject(
                                    idUser = idUser, "process_week",
                                    content = this.processWeek, accessToken
                                )
                            )
                            this.userLevelCached = Gson().toJson(userLevelCached)
                        }
                    }
                    isChanged = true
                }
            }
        }

        // Signed-out week progress is merged only when both of its date fields are present. The
        // local object, or a zeroed one for today, is compared by date and weekday index.
        val processWeekObjectNotLogin = sharedPref.getProcessWeekObjectNotLogin()
        processWeekObjectNotLogin?.also { notLogin ->
            notLogin.day_of_month?.also { latestDateNotLogin ->
                notLogin.day_of_week?.also { latestDayOfWeekNotLogin ->
                    val processWeekObjectLocal = sharedPref.processWeekObject ?: ExpObject(
                        0, 0, 0, 0, 0, 0, 0,
                        AppHelper.convertDayOfWeek(sharedPref.dayOfWeek), sharedPref.day
                    )

                    val latestDateLocal = processWeekObjectLocal.day_of_month ?: sharedPref.day
                    val dateLatest: Date? =
                        SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).let { formatter ->
                            try {
                                formatter.parse(latestDateNotLogin)
                            } catch (e: ParseException) {
                                null
                            }
                        }
                    val dateCurrent: Date? =
                        SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).let { formatter ->
                            try {
                                formatter.parse(latestDateLocal)
                            } catch (e: ParseException) {
                                null
                            }
                        }
                    // The signed-out data is behind when the local date is 7 or more days after
                    // it.
                    val dateBehind = if (dateLatest != null && dateCurrent != null) {
                        val diff = (dateCurrent.time - dateLatest.time) / (1000 * 60 * 60 * 24)
                        diff >= 7L
                    } else false
                    val latestDayOfWeekLocal =
                        processWeekObjectLocal.day_of_week ?: AppHelper.convertDayOfWeek(sharedPref.dayOfWeek)
                    // Signed-out progress from an earlier week is dropped instead of merged.
                    if (!(dateBehind || latestDayOfWeekLocal < latestDayOfWeekNotLogin)) {
                        processWeekObjectLocal.apply {
                            this.exp_mon = (this.exp_mon ?: 0) + (notLogin.exp_mon ?: 0)
                            this.exp_tue = (this.exp_tue ?: 0) + (notLogin.exp_tue ?: 0)
                            this.exp_wed = (this.exp_wed ?: 0) + (notLogin.exp_wed ?: 0)
                            this.exp_thu = (this.exp_thu ?: 0) + (notLogin.exp_thu ?: 0)
                            this.exp_fri = (this.exp_fri ?: 0) + (notLogin.exp_fri ?: 0)
                            this.exp_sat = (this.exp_sat ?: 0) + (notLogin.exp_sat ?: 0)
                            this.exp_sun = (this.exp_sun ?: 0) + (notLogin.exp_sun ?: 0)
                        }.also { progressObject ->
                            Gson().toJson(progressObject).replace("\"", "()").also { json ->
                                sharedPref.apply {
                                    processWeek = json
                                    val userLevelCached = this.userLevelCachedList
                                    userLevelCached.indexOfFirst {
                                        it.title.equals("process_week") && it.idUser == idUser
                                    }.also { index ->
                                        if (index > -1) userLevelCached.removeAt(index)
                                    }
                                    userLevelCached.add(
                                        LevelUserCachedObject(
                                            idUser = idUser, "process_week",
                                            content = this.processWeek, accessToken
                                        )
                                    )
                                    this.userLevelCached = Gson().toJson(userLevelCached)
                                }
                            }
                            isChanged = true
                        }
                    }
                    // The signed-out week data is cleared whether it was merged or dropped.
                    sharedPref.apply {
                        processWeekNotLogin = ""
                    }
                }
            }
        }

        // Signed-out daily progress is merged per date. A date already present adds its exp, a new
        // date is appended, and entries without a date are skipped. For example, local d1:20 plus
        // signed-out d1:5 and d2:10 give d1:25 and d2:10.
        val processDailyObjectNotLogin = sharedPref.getProcessDailyObjectNotLogin()
        if (processDailyObjectNotLogin?.isNotEmpty() == true) {
            val processDailyList = sharedPref.getProcessDailyObject() ?: ArrayList()
            processDailyObjectNotLogin.forEach { processNotLogin ->
                processNotLogin.date?.also { dateNotLogin ->
                    val processLocal = processDailyList.firstOrNull { it.date == dateNotLogin }
                    if (processLocal == null) {
                        processDailyList.add(
                            ProcessDailyObject(dateNotLogin, processNotLogin.exp ?: 0)
                        )
                    } else {
                        processLocal.exp = (processLocal.exp ?: 0) + (processNotLogin.exp ?: 0)
                    }
                }
            }
            sharedPref.apply {
                processDaily = Gson().toJson(processDailyList).replace("\"", "()")
                val userLevelCached = this.userLevelCachedList
                userLevelCached.indexOfFirst {
                    it.title.equals("process_daily") && it.idUser == idUser
                }.also { index ->
                    if (index > -1) userLevelCached.removeAt(index)
                }
                userLevelCached.add(
                    LevelUserCachedObject(
                        idUser = idUser, "process_daily",
                        content = this.processDaily, accessToken
                    )
                )
                this.userLevelCached = Gson().toJson(userLevelCached)
                processDailyNotLogin = ""
            }
            isChanged = true
        }

        // A single SYNC_USER_LEVEL is posted for all the changes above.
        if (isChanged) {
            EventBus.getDefault().post(EventBusState.SYNC_USER_LEVEL)
        }

        // The queue is then uploaded even when nothing changed here, so older entries still go
        // out.
        checkUserLevelCached()
    }

    /**
     * Uploads the queued level entries one request at a time, head first. Each success removes the
     * head, saves the list and calls this method again, until the list is empty or the device is
     * offline. A failed request leaves the queue for the next call.
     */
    private fun checkUserLevelCached() {
        // Nothing is sent while statusSignIn is 0.
        if (sharedPref.statusSignIn == 0) return

        sharedPref.userLevelCachedList.apply {
            if (this.isEmpty() || !NetworkHelper.isInternetConnected(requireContext())) return
            this.first().let {
                val accessToken = it.accessToken ?: ""
                val title: String? = it.title
                val content: String? = it.content
                // An entry with a blank title or content is dropped without a request.
                if (title.isNullOrEmpty() || content.isNullOrEmpty()) {
                    // Skip an unusable entry and go on with the next one.
                    if (this.isEmpty()) sharedPref.userLevelCached = ""
                    else {
                        this.removeFirst()
                        sharedPref.userLevelCached = Gson().toJson(this)
                    }
                    checkUserLevelCached()
                    return
                }
                // The request carries one field, title mapped to content, with the token stored in
                // that entry.
                levelViewModel.updateLevel(
                    "Bearer $accessToken", PostBodyLevelUpdate(
                        hashMapOf(title to content)
                    )
                )
            }
            // A result observer is registered on each pass of this method.
            levelViewModel.stateUpdateLevel
                .getLatestData(
                    viewLifecycleOwner, CoroutineHelper.TYPE.RESUMED
                ) { result ->
                    if (result is ResourceApp.Success) {
                        // The saved JSON must shrink by one entry per success, or the next pass
                        // would send the same entry again.
                        if (this.isEmpty()) sharedPref.userLevelCached = ""
                        else {
                            this.removeFirst()
                            sharedPref.userLevelCached = Gson().toJson(this)
                        }
                        checkUserLevelCached()
                    }
                }
        }
    }

    /**
     * Maps menu ids to page indices, with an unknown id going to 0, then records the screen for
     * analytics.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        setPosTabSelected(
            when (item.itemId) {
                R.id.action_practice -> 0
                R.id.action_account -> 1
                R.id.action_example -> 2
                R.id.action_premium -> 3
                R.id.action_more -> 4
                else -> 0
            }
        )

        when (item.itemId) {
            R.id.action_practice -> {
                trackerScreen("Home - Practice Screen")
            }
            R.id.action_account -> {
                trackerScreen("Home - User Screen")
            }
            R.id.action_example -> {
                trackerScreen("Home - Example Screen")
            }
            R.id.action_premium -> {
                // Opening the premium page removes the discount badge.
                removeBadgeView()
                trackerScreen("Home - Premium Screen")
            }
            R.id.action_more -> {
                trackerScreen("Home - Settings Screen")
            }
        }
        // Returning true shows the item as selected.
        return true
    }

    private fun startTimer() {
        if (timer == null) {
            timer = Timer().apply {
                // Ticks every 1000 ms, starting at once. TimerTask runs on the timer's own thread,
                // so the counter and the premium page are updated on the UI thread.
                scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        requireActivity().runOnUiThread {
                            timeServer++
                            premiumFragment?.timeServer = timeServer
                        }
                    }
                }, 0, 1000)
            }
        }
    }

    /**
     * A cancelled Timer cannot be scheduled again, so the field is cleared and startTimer builds a
     * fresh one.
     */
    private fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * Restores the server-time estimate, restarts the timer and retries both uploads.
     */
    override fun onResume() {
        super.onResume()
        // The stored server time is used only while the estimate is still 0.
        if (timeServer == 0L) timeServer = sharedPref.timeServer

        // For example, a pause at device second 1,000 and a resume at 1,090 add 90 seconds.
        if (timeDeviceCached > 0) {
            timeServer += (Date().time / 1000) - timeDeviceCached
        }
        startTimer()
        checkLessonStatusCached()
        (activity as? MainActivity)?.showEarnAchievement()
        checkUserLevelCached()
    }

    override fun onPause() {
        super.onPause()
        // Records the pause time and stops ticking, so onResume can add the elapsed time instead.
        timeDeviceCached = Date().time / 1000
        stopTimer()
    }

    /**
     * Reacts to app-wide events. A login refreshes level data, a theme change rebuilds the
     * activity, a premium change drops the badge and updates the analytics property, and the
     * others handle the premium page and the sale overlay.
     */
    override fun onLessonEvent(event: EventBusState?) {
        super.onLessonEvent(event)
        when (event) {
            EventBusState.UPDATE_LOGIN -> {
                getUserLevel()
            }
            EventBusState.UPDATE_THEME -> {
                // The tab is reset to practice before the activity is recreated for the new theme.
                binding.navigation.selectedItemId = R.id.action_practice
                requireActivity().recreate()
            }
            EventBusState.SYNC_PREMIUM -> {
                removeBadgeView()
                firebaseAnalytics.setUserProperty("isPremium", sharedPref.isPremium.toString())
            }
            EventBusState.GO_PREMIUM_SCREEN -> {
                // Only the pager moves; the bottom bar selection and posTabSelected stay as they
                // were.
                binding.viewPager.setCurrentItem(3, true)
            }
            EventBusState.SHOW_OVERLAY_SALE -> {
                if(!isSafe) return
                // Any previous popup is cleared first, so at most one sale popup is shown.
                if (binding.layoutOverlaySale.childCount > 0) binding.layoutOverlaySale.removeAllViews()
                // The popup's callback empties the overlay layout when it runs.
                LayoutPopUpSale(requireContext(), null, object : VoidCallback {
                    override fun execute() {
                        binding.layoutOverlaySale.removeAllViews()
                    }
                }).apply {
                    binding.layoutOverlaySale.addView(this)
                }
            }
            else -> {

            }
        }
    }

    override fun onViewRender(_binding: ViewBinding) {

    }

    /**
     * The bottom bar's first child is its menu view, and that view's child at index 3 is the item
     * that holds the badge. A failed cast or a missing child is caught, and then nothing happens.
     */
    private fun removeBadgeView() {
        try {
            binding.navigation.getChildAt(0).let {
                it as BottomNavigationMenuView
            }.getChildAt(3).let {
                it as BottomNavigationItemView
            }.removeView(containerViewBadePremium)
        } catch (_: Exception) {
        }
    }

    /**
     * Sets the badge text, then adds the badge to its wrapper and the wrapper to item 3. On a
     * repeat call the views already have parents, so an add throws and is caught; the badge
     * already shown keeps the new text.
     */
    private fun addBadgeView(sale: Int) {
        try {
            containerViewBadePremium.apply {
                viewBadgePremium.apply {
                    text = "-$sale%"
                }.also {
                    this.addView(it)
                }
            }
            binding.navigation.getChildAt(0).let {
                it as BottomNavigationMenuView
            }.getChildAt(3).let {
                it as BottomNavigationItemView
            }.also {
                it.addView(containerViewBadePremium)
            }
        } catch (_: Exception) {
        }
    }
}
