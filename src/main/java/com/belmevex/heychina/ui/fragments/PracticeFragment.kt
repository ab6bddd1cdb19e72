/*
 * Shows the practice map: a list of lesson groups read from the local cache, scrolled to the first
 * unfinished lesson, with an in-house sale banner above it and a rating prompt. initUI runs once
 * and starts the work. setDataUnit builds lessonList from cached JSON and then calls
 * setCurrentIndexMap(checkCurrentIndexMap()), which creates or updates the adapter and moves the
 * scroll position. checkUserStatusLesson and syncLessonLocalToAccount merge server progress and
 * signed-out progress into sharedPref before that same recompute runs. Banner state
 * (checkContentBanner, isShowBanner, countShowBanner, checkPostAdsInhouse) is shared by
 * getDataSale, showBanner, clickBanner, onPause and postClickAdsInhouse.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.ui.base.BaseFragment
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.AchievementJSONObject
import com.belmevex.heychina.data.model.LessonCachedObject
import com.belmevex.heychina.data.model.LevelUserCachedObject
import com.belmevex.heychina.data.response_api.ResponseLessonList
import com.belmevex.heychina.data.response_api.ads_inhouse.AdsInhouse
import com.belmevex.heychina.data.state.EventBusState
import com.belmevex.heychina.databinding.FragmentPracticeBinding
import com.belmevex.heychina.ui.activity.MainActivity
import com.belmevex.heychina.ui.adapters.PracticeLessonAdapter
import com.belmevex.heychina.ui.dialog.UnlockDialog
import com.belmevex.heychina.ui.viewmodels.LessonStatusViewModel
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.ui.viewmodels.ProductViewModel
import com.belmevex.heychina.utils.callback.BooleanCallback
import com.belmevex.heychina.utils.callback.HomeListener
import com.belmevex.heychina.utils.callback.LessonClickListener
import com.belmevex.heychina.utils.firebase.FirebaseRemoteConfig
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.AppHelper.convertDpToPixel
import com.belmevex.heychina.utils.helper.AppHelper.getLatestData
import com.belmevex.heychina.utils.helper.AppHelper.runIfTrue
import com.belmevex.heychina.utils.helper.AppHelper.toJson
import com.belmevex.heychina.utils.helper.CoroutineHelper
import com.belmevex.heychina.utils.helper.GlobalHelper
import com.belmevex.heychina.utils.helper.WidgetHelper.getActionBarSize
import com.belmevex.heychina.utils.helper.WidgetHelper.getStatusBarHeight
import com.belmevex.heychina.utils.helper.WidgetHelper.toGone
import com.belmevex.heychina.utils.helper.WidgetHelper.toInvisible
import com.belmevex.heychina.utils.helper.WidgetHelper.toVisible
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import io.github.muddz.styleabletoast.StyleableToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint(BaseFragment::class)
class PracticeFragment : Hilt_PracticeFragment<FragmentPracticeBinding>()  {
    companion object {
        /**
         * Passes the listener through setListener on the new instance, so homeListener is set
         * before any lifecycle callback runs.
         */
        fun newInstance(homeListener: HomeListener?): PracticeFragment {
            val fragment = PracticeFragment()
            fragment.setListener(homeListener)
            return fragment
        }
    }

    @Inject
    lateinit var firebaseRemoteConfig: FirebaseRemoteConfig
    val TAG = "PracticeFragment"
    /**
     * Each inner list is one group of consecutive lessons with the same indexMap; the last group
     * before a test also holds that test. One inner list is one row position in rvLesson, which
     * the scroll math in setCurrentIndexMap relies on.
     */
    private var lessonList: ArrayList<ArrayList<ResponseLessonList.Lesson>> = arrayListOf()
    private var practiceAdapter: PracticeLessonAdapter? = null
    /**
     * Stops a second UnlockDialog from opening while one is shown; the dialog callbacks below
     * clear or set it.
     */
    internal var isShowDialog = false
    internal var homeListener: HomeListener? = null
    private val localViewModel by activityViewModels<LocalDbViewModel>()
    private val lessonStatusViewModel by activityViewModels<LessonStatusViewModel>()
    private val productViewModel by activityViewModels<ProductViewModel>()
    /**
     * The indexMap of the first lesson that checkCurrentIndexMap found unfinished, or of the last
     * lesson walked when all are done.
     */
    private var currentIndexMap = 0
    private var isPremium = false
    /**
     * Counts how many of the banner title and description were filled by getDataSale (0 to 2);
     * showBanner animates the card only when it is exactly 2.
     */
    private var checkContentBanner = 0
    private var checkLinkIsPremium = false
    /**
     * Set when a banner click has already posted a click event, so onPause skips its own event
     * once and then resets the flag.
     */
    private var checkPostAdsInhouse = false

    /**
     * Assigning scrolls the list. Positions 0 to 2 scroll smoothly to the top so the header stays
     * in view; for example, value 5 puts row 5 at the top edge with offset 0 under a
     * LinearLayoutManager.
     */
    private var currentPosLine = 0
        set(value) {
            field = value
            // Guards binding access when the fragment is not attached.
            if (!isAdded && activity == null) return
            if (field < 3) {
                binding.rvLesson.smoothScrollToPosition(0)
                return
            } else {
                if (binding.rvLesson.layoutManager != null &&
                    binding.rvLesson.layoutManager is LinearLayoutManager
                ) {
                    (binding.rvLesson.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        value, 0
                    )
                } else {
                    binding.rvLesson.smoothScrollToPosition(value)
                }
            }
        }

    private fun setPremium(isPremium: Boolean) {
        // Refreshes every row, since the adapter's lock display depends on premium state.
        this.isPremium = isPremium
        practiceAdapter?.notifyDataSetChanged()
    }

    /**
     * Receives row taps from PracticeLessonAdapter. A locked row opens the unlock dialog, an open
     * row is handed to homeListener, and any other row shows a red toast asking the user to finish
     * the earlier item first.
     */
    private val lessonClickListener = object : LessonClickListener {
        override fun execute(jsonString: String, isOpen: Boolean, isLock: Boolean) {
            if (isLock){
                if (!isShowDialog) {
                    isShowDialog = true
                    // The first callback passed (executeUnlock2) starts the upgrade flow; the
                    // second (executeUnlock1) only clears isShowDialog.
                    UnlockDialog(requireActivity(), ::executeUnlock2, ::executeUnlock1).show()
                }
            } else if (isOpen) {
                homeListener?.startUnitListener(jsonString)
            } else {
                context?.let {
                    StyleableToast.makeText(
                        requireContext(),
                        getString(R.string.complete_lesson_previous),
                        Toast.LENGTH_SHORT,
                        R.style.toast_red
                    ).show()
                }
            }
        }

        // Same branching as execute but for test-out rows; isPass is forwarded to
        // startTestOutListener unchanged.
        override fun executeQuick(
            jsonString: String, isOpen: Boolean, isLock: Boolean, isPass: Boolean
        ) {
            if (isLock){
                if (!isShowDialog) {
                    isShowDialog = true
                    UnlockDialog(requireActivity(), ::executeQuickUnlock2, ::executeQuickUnlock1).show()
                }
            } else {
                if (isOpen) {
                    homeListener?.startTestOutListener(jsonString, isPass)
                } else {
                    context?.let {
                        StyleableToast.makeText(
                            requireContext(),
                            getString(R.string.complete_test_out_previous),
                            Toast.LENGTH_SHORT,
                            R.style.toast_red
                        ).show()
                    }
                }
            }
        }
    }

    private fun executeQuickUnlock1(){
        isShowDialog = false
    }

    /**
     * Leaves isShowDialog true before handing off to the upgrade screen, so locked taps do not
     * open another dialog while the flag stays set.
     */
    private fun executeQuickUnlock2(){
        isShowDialog = false
        isShowDialog = true
        homeListener?.startUpgradeListener()
    }

    private fun executeUnlock1(){
        isShowDialog = false
    }

    /**
     * Same as executeQuickUnlock2 for normal lesson rows: the flag ends true and the upgrade flow
     * starts.
     */
    private fun executeUnlock2(){
        isShowDialog = false
        isShowDialog = true
        homeListener?.startUpgradeListener()
    }

    override fun getBindingInflater(): (LayoutInflater, parent: ViewGroup?, attachToParent: kotlin.Boolean) -> FragmentPracticeBinding {
        return FragmentPracticeBinding::inflate
    }

    /**
     * initUI runs only while hasInitializedRootView is false, so the listeners, flow collectors
     * and requests it sets up are created once.
     */
    override fun onSetupView() {
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            initUI()
        }
    }

    override fun onViewRender(_binding: ViewBinding) {

    }

    internal fun setListener(homeListener: HomeListener?) {
        this.homeListener = homeListener
    }

    /**
     * Called after every progress recompute. The first call builds the adapter and the
     * RecyclerView setup; later calls only pass the new index to the existing adapter. It then
     * counts the groups whose first indexMap is below the new index to find the row to scroll to.
     */
    internal fun setCurrentIndexMap(currentIndexMap: Int) {
        this.currentIndexMap = currentIndexMap
        // The adapter is created lazily here, so this method needs a live binding and context on
        // its first call.
        if (practiceAdapter == null){
            practiceAdapter = PracticeLessonAdapter(
                requireContext(),
                this.currentIndexMap,
                lessonClickListener
            )
            binding.rvLesson.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(requireContext())
                adapter = practiceAdapter
                toGone(this)
                // Top padding leaves room for the status bar plus 140dp of header; bottom padding
                // clears the action bar plus 40dp.
                setPadding(
                    0,
                    (getStatusBarHeight(requireContext()) + convertDpToPixel(
                        requireContext(), 140f
                    )).toInt(),
                    0,
                    (getActionBarSize(requireContext()) + convertDpToPixel(
                        requireContext(), 40f
                    )).toInt()
                )
                practiceAdapter!!.submitList(lessonList)
                // The list stays gone for 1500ms and then shows with a layout animation. The
                // activity check skips the reveal if the fragment was detached in the meantime.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (activity != null) {
                        scheduleLayoutAnimation()
                        toVisible(this)
                        layoutAnimation =
                            AnimationUtils.loadLayoutAnimation(
                                activity,
                                R.anim.layout_animation_down
                            )
                    }
                }, 1500)
            }
        } else {
            practiceAdapter!!.setCurrentIndexMap(this.currentIndexMap)
        }
        // Example: groups whose first indexMap is 0, 1, 2, 3 and currentIndexMap 2 give position 2
        // (groups 0 and 1 counted), which the setter turns into a scroll to the top.
        var currentPosition = 0
        for (item in lessonList) {
            // Empty groups are skipped and not counted, so they do not shift the position.
            if (item.isEmpty()) {
                continue
            }
            val indexMap = item[0].indexMap ?: 0
            if (this.currentIndexMap <= indexMap){
                break
            } else {
                currentPosition += 1
            }
        }
        currentPosLine = currentPosition
    }

    /**
     * Sets up the cover and premium badge, then starts loading, in order: lessons, the sale
     * banner, server lesson status, the scroll listener and the rating check.
     */
    private fun initUI() {
        context ?: return
        // Night mode uses a different cover stretched with FIT_XY; the day cover keeps the
        // layout's scale type.
        if (sharedPref.isNightMode()) {
            binding.imgCover.apply {
                setImageResource(R.drawable.dark_mode)
                scaleType = android.widget.ImageView.ScaleType.FIT_XY
            }
        } else {
            binding.imgCover.setImageResource(R.drawable.home_1)
        }
        // Non-premium users get no crown and an ads-load event; premium users get the crown and an
        // ads-close event. The same event is posted again after setup below.
        if (!sharedPref.isPremium()) {
            binding.tvTitleHeychina.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            EventBus.getDefault().post(EventBusState.ON_LOAD_ADS)
        } else {
            binding.tvTitleHeychina.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.drawable.king),
                null,
                null,
                null
            )
            EventBus.getDefault().post(EventBusState.ON_CLOSE_ADS)
        }
        setDataUnit()
        getDataSale()
        checkUserStatusLesson()
        checkScrollRecycler()
        if (!sharedPref.isPremium()) {
            EventBus.getDefault().post(EventBusState.ON_LOAD_ADS)
        } else {
            EventBus.getDefault().post(EventBusState.ON_CLOSE_ADS)
        }
        checkShowDialogRate()
    }

    /**
     * Scrolling down hides the banner and scrolling up shows it. When the list cannot scroll
     * further up it is at the top, and the banner is forced to show.
     */
    private fun checkScrollRecycler() {
        binding.rvLesson.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) {
                    showBanner(false)
                } else{
                    showBanner(true)
                }
                if (!recyclerView.canScrollVertically(-1)) {
                    showBanner(true)
                }
            }
        })
    }

    /**
     * True until the first shown banner has auto-hidden after 5 seconds in showBanner.
     */
    private var isShowBannerFirst = true
    /**
     * Fills the sale banner from the in-house ads JSON in sharedPref. With no stored JSON, no ads
     * object, or neither a top list nor a sub list, it hides the banner's parent container and
     * returns. Otherwise the top item's title and description come from the sale-off object, or ""
     * when it is null.
     */
    private fun getDataSale() {
        context ?: return
        // Reserves 160dp of header space for the banner; the premium-user branch below shrinks it
        // to 88dp when no banner is shown.
        binding.rvLesson.setPadding(
            0,
            (getStatusBarHeight(requireContext()) + convertDpToPixel(
                requireContext(), 160f
            )).toInt(),
            0,
            (getActionBarSize(requireContext()) + convertDpToPixel(
                requireContext(), 40f
            )).toInt()
        )
        val adsInhouse =
            (if (sharedPref.getAdsInHouse().isNotEmpty()) {
                Gson().fromJson(
                    sharedPref.getAdsInHouse(),
                    AdsInhouse::class.java
                )
            } else null) ?: run {
                runIfTrue(binding.tvTitleBanner.parent is ViewGroup) {
                    toGone(binding.tvTitleBanner.parent as ViewGroup)
                }
                return
            }

        if (adsInhouse.ads == null || (adsInhouse.ads.top1ListAndroid.isNullOrEmpty() && adsInhouse.ads.subListAndroid == null)) {
            runIfTrue(binding.tvTitleBanner.parent is ViewGroup) {
                toGone(binding.tvTitleBanner.parent as ViewGroup)
            }
            return
        }

        val saleOff = sharedPref.getSaleOffObject()
        adsInhouse.ads.top1Android?.title = saleOff?.titleAndroid ?: ""
        adsInhouse.ads.top1Android?.description = saleOff?.descriptionAndroid ?: ""

        // With neither a top nor a sub item there is nothing to show, so the padding set above
        // stays and checkContentBanner keeps its earlier value.
        if (adsInhouse.ads.subAndroid == null && adsInhouse.ads.top1Android == null) {
            return
        } else {
            adsInhouse.ads.apply {
                // Reset before counting, so showBanner sees 2 only when this pass filled both
                // texts.
                checkContentBanner = 0
                this.top1Android?.let {
                    // A top item without an action leaves the banner untouched.
                    if (it.action == null) return@let
                    // A "premium" action is shown only to non-premium users. In this branch the
                    // sub texts replace the top texts only when both sub title and sub description
                    // are non-null and countShowBanner is a multiple of 6.
                    if (!sharedPref.isPremium() && it.action == "premium") {
                        checkLinkIsPremium = true
                        if (it.title.isNotEmpty()) {
                            binding.tvTitleBanner.text = if (this.subAndroid?.title == null || this.subAndroid?.description == null){
                                it.title
                            } else if (countShowBanner % 6 != 0) {
                                it.title
                            } else {
                                this.subAndroid?.title
                            }
                            checkContentBanner += 1
                        } else toInvisible(binding.tvTitleBanner)

                        if (it.description.isNotEmpty()) {
                            binding.tvContentBanner.text = if (this.subAndroid?.title == null || this.subAndroid?.description == null){
                                it.description
                            } else if (countShowBanner % 6 != 0) {
                                it.description
                            } else {
                                this.subAndroid?.description
                            }
                            checkContentBanner += 1
                        } else toInvisible(binding.tvContentBanner)

                        showBanner(true)
                        clickBanner(it.action!!)
                    } else if (it.action != "premium") {
                        checkLinkIsPremium = false
                        if (it.title.isNotEmpty()) {
                            binding.tvTitleBanner.text = if (this.subAndroid?.title == null){
                                it.title
                            } else if (countShowBanner % 6 != 0) {
                                it.title
                            } else {
                                this.subAndroid?.title
                            }
                            checkContentBanner += 1
                        } else toInvisible(binding.tvTitleBanner)

                        if (it.description.isNotEmpty()) {
                            binding.tvContentBanner.text = if (this.subAndroid?.description == null){
                                it.description
                            } else if (countShowBanner % 6 != 0) {
                                it.description
                            } else {
                                this.subAndroid?.description
                            }
                            checkContentBanner += 1
                        } else toInvisible(binding.tvContentBanner)

                        showBanner(true)
                        clickBanner(it.action!!)
                    } else {
                        checkContentBanner = 0
                        toInvisible(binding.cardBanner)
                        toInvisible(binding.ivHeycBanner)
                        binding.rvLesson.setPadding(
                            0,
                            (getStatusBarHeight(requireContext()) + convertDpToPixel(
                                requireContext(), 88f
                            )).toInt(),
                            0,
                            (getStatusBarHeight(requireContext()) + convertDpToPixel(
                                requireContext(), 40f
                            )).toInt()
                        )
                    }
                }
            }
        }
    }

    private var isShowBanner = false
    /**
     * Repeated calls with the same value return early, so scroll events do not restart the
     * animation. The card slides in or out only when both texts were filled. The character image
     * is always made visible, and its drawable switches between show and hide.
     */
    private fun showBanner(isShow: Boolean) {
        if (!isAdded) return
        if (isShowBanner == isShow) return
        isShowBanner = isShow
        if (checkContentBanner == 2) {
            if (isShow) {
                // Counts each time the card is shown; getDataSale and postClickAdsInhouse use it
                // modulo 6 to choose between top and sub content.
                countShowBanner += 1
                AnimationHelper.leftIn(binding.cardBanner, {
                    toVisible(binding.cardBanner)
                }, 300)
                // The first show hides itself after 5000ms. isShowBannerFirst is cleared inside
                // the delayed block, so a second show inside those 5 seconds schedules another
                // hide.
                if (isShowBannerFirst){
                    Handler(Looper.getMainLooper()).postDelayed({
                        isShowBannerFirst = false
                        showBanner(false)
                    }, 5000)
                }
            } else {
                AnimationHelper.leftOut(binding.cardBanner, {
                    toInvisible(binding.cardBanner)
                }, 300)
            }
        }
        toVisible(binding.ivHeycBanner)
        binding.ivHeycBanner.setImageResource(if (isShow) R.drawable.img_character_sale_show else R.drawable.img_character_sale_hide)
    }

    /**
     * When the user leaves without a banner click, a click=0 event is posted. After a click,
     * onPause skips it once and resets the flag.
     */
    override fun onPause() {
        super.onPause()
        if (!checkPostAdsInhouse) postClickAdsInhouse(0)
        checkPostAdsInhouse = false
    }

    /**
     * Set to 5 on a banner click so the next showBanner reaches 6.
     */
    private var countShowBanner = 0
    /**
     * Binds the same target to the card and the character image. "premium" opens tab 0 / 3 through
     * homeListener; any other value is opened as a URL. Only the card tap checks whether the
     * rating dialog should be shown instead of the URL.
     */
    private fun clickBanner(linkAndroid: String) {
        binding.apply {
            cardBanner.setOnClickListener {
                checkPostAdsInhouse = true
                countShowBanner = 5
                // The click event is posted before navigation, so its type and name use the
                // countShowBanner value of 5 just set.
                postClickAdsInhouse(1)
                if (linkAndroid == "premium") {
                    homeListener?.selectTabListener(0, 3)
                } else {
                    if (sharedPref.getReadyShowRatingFromAdsInHouse()) {
                        checkShowDialogRate()
                    } else startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(linkAndroid)))
                }
            }
            ivHeycBanner.setOnClickListener {
                countShowBanner = 5
                postClickAdsInhouse(1)
                checkPostAdsInhouse = true
                if (linkAndroid == "premium") {
                    homeListener?.selectTabListener(0, 3)
                } else {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(linkAndroid)))
                }
            }
        }
    }

    /**
     * Asks LocalDbViewModel for the cached lessons of the current app language and collects the
     * shared flow for the view's lifetime. Each emission is parsed and grouped into lessonList,
     * and then the current index is recomputed.
     */
    private fun setDataUnit() {
        context ?: return
        CoroutineHelper.launch(this, CoroutineHelper.TYPE.CREATED) {
            localViewModel.getDataByType("KEY_LESSON_" + sharedPref.languageApp)
        }
        val localLessonCollect = localViewModel.sharedFLowGetDataByType
        getLatestData(
            localLessonCollect,
            viewLifecycleOwner,
            CoroutineHelper.TYPE.CREATED
        ) { localLesson ->
            val lesson: List<ResponseLessonList.Lesson> = Gson().fromJson(
                localLesson?.data,
                object : TypeToken<List<ResponseLessonList.Lesson?>?>() {}.type
            ) ?: return@getLatestData
            // An empty or unparseable list leaves lessonList and the adapter unchanged.
            if (lesson.isEmpty()) return@getLatestData
            // Walks lessons in order. A new group starts whenever indexMap grows past the largest
            // seen so far. Example: lesson(0), lesson(0), lesson(1), test(1), lesson(2) gives
            // groups [l0, l0], [l1, test], [l2]; the test gets indexMapStart 0, and l2 gets isLock
            // true.
            var currentItemArray: ArrayList<ResponseLessonList.Lesson> = arrayListOf()
            var currentIndexMapPlus = -1
            var currentIndexMap = -1
            var currentLock = false
            for (item in lesson) {
                val indexMap = item.indexMap
                val type = item.type
                // Items missing indexMap or type are dropped, and only "lesson" and "test" types
                // are kept.
                if (indexMap == null || type == null) continue
                if (type == "lesson" || type == "test") {
                    // Remembers the first indexMap after the last test so that the next test can
                    // record where its span begins.
                    if (currentIndexMap == -1) currentIndexMap = indexMap
                    if (indexMap > currentIndexMapPlus) {
                        currentIndexMapPlus = indexMap
                        if (currentItemArray.isNotEmpty()) {
                            lessonList.add(currentItemArray)
                            currentItemArray = arrayListOf()
                        }
                    }
                    item.isLock = currentLock
                    // a test closes its group and locks every following lesson
                    if (type == "test") {
                        item.indexMapStart = currentIndexMap
                        currentLock = true
                        currentIndexMap = -1
                    }
                    currentItemArray.add(item)
                }
            }
            if (currentItemArray.isNotEmpty()) lessonList.add(currentItemArray)
            // Runs only after lessonList is filled, because both calls read it.
            setCurrentIndexMap(checkCurrentIndexMap())
        }
    }

    /**
     * Returns the indexMap of the first lesson that is not complete, skipping alphabet items,
     * items with no keyId and tests. A lesson counts as complete when its stored total is non-zero
     * and completed plus tagFree reaches it, for example total 10, complete 8, tagFree 2. If every
     * lesson is complete, it returns the last lesson's indexMap, or 0 when none were checked. The
     * number of complete lessons passed first goes to checkLessonComplete.
     */
    internal fun checkCurrentIndexMap(): Int {
        var currentIndexMap = 0
        var countIndexLessonComplete = 0
        for (item in lessonList) {
            for (mList in item) {
                val keyId = mList.keyId
                if (keyId.isNullOrEmpty() || keyId == GlobalHelper.Constant.KEY_ID_ALPHABET) continue
                if (mList.type == null || mList.type == "test") continue
                currentIndexMap = mList.indexMap ?: 0
                if (sharedPref.getLessonUnitTotal(keyId) != 0 && sharedPref.getLessonUnitComplete(keyId) + (mList.tagFree
                        ?: 0) >= sharedPref.getLessonUnitTotal(keyId)
                ) {
                    countIndexLessonComplete += 1
                    continue
                }
                checkLessonComplete(countIndexLessonComplete)
                return currentIndexMap
            }
        }
        checkLessonComplete(countIndexLessonComplete)
        return currentIndexMap
    }

    /**
     * Acts only when indexLesson exceeds the stored lessonPass, so the count never goes down and
     * equal calls do nothing. It saves the new count, replaces this user's cached "achievement"
     * entry when signed in, and at 1, 10, 20, 50 and 100 passes levels 1 to 5 to
     * MainActivity.updateAchievement.
     */
    private fun checkLessonComplete(indexLesson: Int) {
        val achievement = sharedPref.getAchievementObject() ?: AchievementJSONObject()
        if (indexLesson > achievement.lessonPass ?: 0) {
            achievement.lessonPass = indexLesson
            sharedPref.setAchievement(toJson(achievement).replace("\"", "()"))
            if (sharedPref.getStatusSignIn() > 0) {
                sharedPref.apply {
                    val idUser = getIdUser()
                    val list = getUserLevelCachedList()
                    var indexUserLevelCached = -1
                    // Finds the first "achievement" entry for the current user; that entry is
                    // removed and re-added with fresh data, so the list keeps one entry for that
                    // user.
                    list.forEachIndexed { index, userLevelCachedObject ->
                        if (indexUserLevelCached == -1 && userLevelCachedObject.title == "achievement") {
                            if (userLevelCachedObject.idUser == idUser) {
                                indexUserLevelCached = index
                                return@forEachIndexed
                            }
                        }
                    }
                    if (indexUserLevelCached > -1) list.removeAt(indexUserLevelCached)
                    list.add(
                        LevelUserCachedObject(
                            idUser, "achievement",
                            sharedPref.getAchievement(),
                            getAccessToken()
                        )
                    )
                    sharedPref.setUserLevelCached(Gson().toJson(list))
                }
            }
            when (indexLesson) {
                1 -> {
                    // Returning here when detached also skips checkUserLevelCachedListener below.
                    // The cast requires the host activity to be a MainActivity.
                    if (activity == null) return
                    (requireActivity() as MainActivity).apply {
                        achievementObject = achievement
                        updateAchievement(1)
                    }
                }

                10 -> {
                    if (activity == null) return
                    (requireActivity() as MainActivity).apply {
                        achievementObject = achievement
                        updateAchievement(2)
                    }
                }

                20 -> {
                    if (activity == null) return
                    (requireActivity() as MainActivity).apply {
                        achievementObject = achievement
                        updateAchievement(3)
                    }
                }

                50 -> {
                    if (activity == null) return
                    (requireActivity() as MainActivity).apply {
                        achievementObject = achievement
                        updateAchievement(4)
                    }
                }

                100 -> {
                    if (activity == null) return
                    (requireActivity() as MainActivity).apply {
                        achievementObject = achievement
                        updateAchievement(5)
                    }
                }
            }
            // Runs for every increase, whether or not a milestone was reached.
            homeListener?.checkUserLevelCachedListener()
        }
    }

    private fun checkShowDialogRate() {
        // The remote-config value is passed to showDialogRating as a whole number of days.
        firebaseRemoteConfig.getConfigShowPremiumDays { days ->
            showDialogRating(days.toInt())
        }
    }

    /**
     * AppHelper decides whether the dialog appears. A satisfied answer stores the flags and
     * launches the Play in-app review. When that flow completes and isRatePremiumConfig is true,
     * it grants a trial that ends `days` after server time. Example: days 3 adds 259200 seconds.
     * An unsatisfied answer stores the opposite flags and opens the feedback dialog.
     */
    private fun showDialogRating(days: Int) {
        AppHelper.showDialogRating(days, activity, object : BooleanCallback {
            override fun execute(isSatisfied: Boolean) {
                if (isSatisfied) {
                    sharedPref.unSatisfied = false
                    sharedPref.satisfied = true
                    val manager = ReviewManagerFactory.create(requireContext())
                    val request = manager.requestReviewFlow()
                    // When the review request fails, nothing further happens, so no trial is
                    // granted.
                    request.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            val reviewInfo = task.result
                            val flow = manager.launchReviewFlow(requireActivity(), reviewInfo)
                            flow.addOnCompleteListener {
                                if (sharedPref.isRatePremiumConfig()) {
                                    sharedPref.timeTrailPremium =
                                        sharedPref.getTimeServer() + days.toDuration(DurationUnit.DAYS).inWholeSeconds
                                    sharedPref.daysPremiumTrail = days
                                    sharedPref.setPurchasedTime(
                                        sharedPref.getTimeServer(),
                                        days.toString()
                                    )
                                    sharedPref.setPremium(true)
                                    EventBus.getDefault().post(EventBusState.SYNC_PREMIUM)
                                    // timeTrailPremium is in seconds; Date needs milliseconds for
                                    // the dd/MM/yyyy end date shown to the user.
                                    val milliSeconds: Long = sharedPref.timeTrailPremium * 1000
                                    val formatter =
                                        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                                    val formattedTime: String = formatter.format(Date(milliSeconds))
                                    AppHelper.showDialogAchievePremiumDays(
                                        activity,
                                        days,
                                        formattedTime
                                    )
                                }
                            }
                        }
                    }
                } else {
                    sharedPref.unSatisfied = true
                    sharedPref.satisfied = false
                    AppHelper.showDialogFeedback(activity, ShowDialogRatingCallback(this@PracticeFragment), sharedPref)
                }
            }
        }, sharedPref)
    }

    /**
     * Signed-out users (status 0 or empty token) make no request; a login sync still recomputes
     * from local data. Signed-in users fetch lesson status and merge it into sharedPref. After
     * each emission, a login sync recomputes the index, and any other call goes on to
     * syncLessonLocalToAccount.
     */
    private fun checkUserStatusLesson(isLoginSync: Boolean = false) {
        val accessToken = sharedPref.getAccessToken()
        if (sharedPref.getStatusSignIn() == 0 || accessToken.isEmpty()) {
            if (isLoginSync) {
                setCurrentIndexMap(checkCurrentIndexMap())
            }
            return
        }
        lessonStatusViewModel.getLessonStatus("Bearer $accessToken")
        // collectLatest keeps running for the view's lifetime, so each new status emission repeats
        // the merge and the follow-up step below.
        viewLifecycleOwner.lifecycleScope.launch {
            lessonStatusViewModel.stateGetLessonStatus.collectLatest { handleResponse ->
                if (!isAdded && activity == null) return@collectLatest
                val lessonStatusList = handleResponse.data?.lessonList ?: return@collectLatest
                if (lessonStatusList.isNotEmpty()) {
                    val idUser = sharedPref.getIdUser()
                    val list = sharedPref.getLessonCachedList()
                    // For each server lesson, this user's cache entry for that key is replaced.
                    // The entry stores the local completed count read before the server value
                    // overwrites it.
                    lessonStatusList.forEach { lessonJSONObject ->
                        val keyId = lessonJSONObject.keyId ?: return@forEach
                        var indexLessonCached = -1
                        list.forEachIndexed { index, userLessonCachedObject ->
                            if (indexLessonCached == -1 && userLessonCachedObject.idLesson == keyId) {
                                if (userLessonCachedObject.idUser == idUser) {
                                    indexLessonCached = index
                                    return@forEachIndexed
                                }
                            }
                        }
                        if (indexLessonCached > -1) list.removeAt(indexLessonCached)
                        list.add(
                            LessonCachedObject(
                                idUser, keyId, sharedPref.getLessonUnitComplete(keyId),
                                sharedPref.getAccessToken()
                            )
                        )
                        sharedPref.setLessonCached(toJson(list))
                        // -1 from the server leaves local progress as it is. Any other value, with
                        // null taken as 0, becomes the account count, and the signed-out count for
                        // that lesson is reset to 0.
                        if (lessonJSONObject.lessonUnitComplete != -1) {
                            sharedPref.setLessonUnitComplete(
                                lessonJSONObject.lessonUnitComplete ?: 0,
                                keyId
                            )
                            sharedPref.setLessonUnitCompleteNotLogin(0, keyId)
                        }
                    }
                }
                if (isLoginSync) {
                    setCurrentIndexMap(checkCurrentIndexMap())
                } else {
                    syncLessonLocalToAccount()
                }
            }
        }
    }

    /**
     * Moves progress made while signed out into the account data. A lesson's signed-out count is
     * applied only when it is above the account count, and it is cleared whenever it is above 0.
     * The index is recomputed only if something changed, while homeListener is always told to
     * check the lesson cache.
     */
    internal fun syncLessonLocalToAccount() {
        context ?: return
        localViewModel.getDataSyncByType("KEY_LESSON_" + sharedPref.languageApp)
        getLatestData(
            localViewModel.sharedSyncFlowGetDataByType,
            this,
            CoroutineHelper.TYPE.CREATED
        ) { local ->
            val lessons: List<ResponseLessonList.Lesson> = try {
                // Empty or malformed JSON ends this emission without changes.
                if (local?.data.isNullOrEmpty()) null else Gson().fromJson<List<ResponseLessonList.Lesson>>(
                    local?.data,
                    object : TypeToken<List<ResponseLessonList.Lesson?>?>() {}.type
                )
            } catch (_: JsonSyntaxException) {
                null
            } ?: return@getLatestData
            var isChangeData = false
            val idUser = sharedPref.getIdUser()
            val accessToken = sharedPref.getAccessToken()
            lessons.forEach { lessonJSONObject ->
                val keyId = lessonJSONObject.keyId ?: return@forEach
                val unitCompleteLocal =
                    sharedPref.getLessonUnitCompleteNotLogin(keyId)
                val unitCompletePrevious = sharedPref.getLessonUnitComplete(keyId)
                var unitTotal = sharedPref.getLessonUnitTotal(keyId)
                if (unitCompleteLocal > 0) {
                    if (unitCompleteLocal > unitCompletePrevious) {
                        sharedPref.setLessonUnitComplete(
                            unitCompleteLocal,
                            keyId
                        )
                        // Keeps the total at least as large as the completed count, so the packed
                        // status stays consistent.
                        if (unitTotal < unitCompleteLocal) unitTotal = unitCompleteLocal
                        // packed as total * 100 + completed
                        val status = unitTotal * 100 + unitCompleteLocal
                        val listLessonCached = sharedPref.getLessonCachedList()
                        if (listLessonCached.isNotEmpty()) {
                            var index = -1
                            (0 until listLessonCached.size).forEach { i ->
                                if (index == -1 && listLessonCached[i].idLesson == keyId) {
                                    if (listLessonCached[i].idUser == idUser) {
                                        index = i
                                        return@forEach
                                    }
                                }
                            }
                            if (index != -1) listLessonCached.removeAt(index)
                        }
                        listLessonCached.add(
                            LessonCachedObject(idUser, keyId, status, accessToken)
                        )
                        sharedPref.setLessonCached(toJson(listLessonCached))
                        isChangeData = true
                    }
                    sharedPref.setLessonUnitCompleteNotLogin(0, keyId)
                }
            }
            if (isChangeData) {
                setCurrentIndexMap(checkCurrentIndexMap())
            }
            homeListener?.checkLessonCachedListener()
        }
    }

    /**
     * Posts an in-house ad event; click is 1 for a banner tap and 0 from onPause. Without stored
     * ads JSON or an ads object, it returns without posting.
     */
    private fun postClickAdsInhouse(click: Int) {
        val inhouse = if (sharedPref.getAdsInHouse().isNotEmpty())
            Gson().fromJson(
                sharedPref.getAdsInHouse(),
                AdsInhouse::class.java
            ) else null


        if (inhouse == null || inhouse?.ads == null) return
        // Type 4 with the sub item's name is sent only when countShowBanner is a multiple of 6 and
        // the sub title is non-empty while the sub description is null or empty. Otherwise type 1
        // is sent with the top item's name, or "".
        productViewModel.getStatePostActionAdsInHouse(
            idUser = sharedPref.getIdUser(),
            adGroupId = inhouse?.ads?.adGroupId!!,
            adId = inhouse?.ads?.adId!!,
            type = if (countShowBanner % 6 == 0 && !inhouse?.ads?.subAndroid?.title.isNullOrEmpty() && inhouse?.ads?.subAndroid?.description.isNullOrEmpty()) 4 else 1,
            click = click,
            name = if (countShowBanner % 6 == 0 && !inhouse?.ads?.subAndroid?.title.isNullOrEmpty() && inhouse?.ads?.subAndroid?.description.isNullOrEmpty()) inhouse?.ads?.subAndroid?.name ?: "" else inhouse?.ads?.top1Android?.name ?: ""
        )
    }

    /**
     * UPDATE_LESSON recomputes the position from local progress. SYNC_PREMIUM refreshes the
     * adapter, the crown and the banner. UPDATE_LOGIN fetches server status as a login sync. Every
     * event is then passed to the base class.
     */
    override fun onLessonEvent(events: EventBusState?) {
        when (events) {
            EventBusState.UPDATE_LESSON -> {
                setCurrentIndexMap(checkCurrentIndexMap())
            }

            EventBusState.SYNC_PREMIUM -> {
                setPremium(sharedPref.isPremium())
                if (!isPremium) {
                    binding.tvTitleHeychina.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, null, null
                    )
                } else {
                    binding.tvTitleHeychina.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(requireContext(), R.drawable.king),
                        null,
                        null,
                        null
                    )
                }
                // Rebuilt because a premium user with a "premium" action gets the banner hidden
                // and smaller padding.
                getDataSale()
            }

            EventBusState.UPDATE_LOGIN -> {
                checkUserStatusLesson(true)
            }

            else -> {}

        }
        super.onLessonEvent(events)
    }

}
