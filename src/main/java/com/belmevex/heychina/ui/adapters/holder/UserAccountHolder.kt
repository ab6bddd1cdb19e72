/*
 * A RecyclerView holder for the account header on the home list. It shows either a signed-in panel
 * (avatar, name, title, experience, daily sign-in count) or a signed-out panel, and builds a grid
 * of shortcuts whose taps go to HomeListener or to scrollTo. Construction sets the top margin,
 * wires the login button and starts listening for stored lesson data; that data is grouped per map
 * and sets currentIndexMap in the background. The adapter must call setData on each bind, because
 * only setData builds the shortcut grid and picks which panel is visible.
 */
package com.belmevex.heychina.ui.adapters.holder

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ItemShortcut
import com.belmevex.heychina.data.response_api.ResponseLessonList
import com.belmevex.heychina.databinding.ItemUserAccountBinding
import com.belmevex.heychina.ui.adapters.UserShortcutAdapter
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.utils.callback.HomeListener
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.CoroutineHelper
import com.belmevex.heychina.utils.helper.GlobalHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class UserAccountHolder(
    private val context: Context, private val binding: ItemUserAccountBinding, private val homeListener: HomeListener?,
    private val lifecycleOwner: LifecycleOwner,
    private val localViewModel: LocalDbViewModel,
    private val screenWidth: Int,
    private val scrollTo: IntCallback
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Although lazy, this is created during construction, because init reads statusBarHeight
     * straight away.
     */
    private val preferenceHelper: SharedPreferenceHelper by lazy {
        SharedPreferenceHelper(context)
    }
    /**
     * isLogin keeps the value from the latest setData and is read when a tap happens; statusLogin
     * records which panel is currently shown, so visibility is only switched when the two differ.
     */
    private var isLogin = false
    private var statusLogin = false
    private var listShortcut: MutableList<ItemShortcut>? = null
    private var adapter: UserShortcutAdapter? = null
    /**
     * Each inner list holds the lesson and test entries from one rise in indexMap, in stored
     * order; setDataUnit appends to it for every emission.
     */
    private var lessonList = ArrayList<ArrayList<ResponseLessonList.Lesson>>()
    /**
     * Stays 0 until lesson data has been processed; the notebook shortcut passes it to
     * seeMoreNotebookListener.
     */
    private var currentIndexMap=0
    init {
        // A height of 0 or less leaves the layout's own margin unchanged.
        if (preferenceHelper.statusBarHeight > 0) {
            val params = binding.viewTop.layoutParams as RelativeLayout.LayoutParams
            params.setMargins(0, preferenceHelper.statusBarHeight, 0, 0)
        }

        binding.btnLogin.setOnClickListener {
            // Once the signed-in panel is showing, taps on the login button do nothing.
            if(statusLogin)return@setOnClickListener
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    homeListener?.loginListener()
                }
            }, 0.96f)
        }
        // Started once per holder here rather than in setData, so rebinding does not add another
        // collector.
        setDataUnit()
    }
    fun setData(){
        // Any statusSignIn above 0 counts as signed in.
        setLogin(preferenceHelper.statusSignIn > 0)
    }
    private fun setLogin(isLogin: Boolean) {
        this.isLogin = isLogin
        // statusLogin starts false, so a first call with false leaves both panels at their layout
        // visibility.
        if (statusLogin != isLogin) {
            setStatusLogin(isLogin)
        }
        if (statusLogin) updateDidLogin()
        else updateNotLogin()

        // The same list object is cleared and refilled on every call, so an adapter that already
        // exists is only told to refresh.
        if (listShortcut == null) listShortcut = ArrayList()
        listShortcut?.let { listShortcut ->
            if (listShortcut.size != 0) listShortcut.clear()
            listShortcut.add(
                ItemShortcut(
                    1,
                    R.drawable.ic_progress,
                    context.getString(R.string.process_learning)
                )
            )
            listShortcut.add(
                ItemShortcut(
                    2,
                    R.drawable.ic_achieve,
                    context.getString(R.string.trophies_2)
                )
            )
            listShortcut.add(
                ItemShortcut(
                    3,
                    R.drawable.ic_notebook,
                    context.getString(R.string.notebook)
                )
            )
            listShortcut.add(ItemShortcut(4, R.drawable.ic_tip, context.getString(R.string.tips)))
            // Ids, not positions, drive the click handling: HSK (id 6) comes before upgrade (id
            // 5), and upgrade is left out for premium users, so the grid has 6 items when premium
            // and 7 otherwise.
            listShortcut.add(ItemShortcut(6, R.drawable.ic_hsk, "HSK"))
            if(!preferenceHelper.isPremium)
            listShortcut.add(
                ItemShortcut(
                    5,
                    R.drawable.ic_upgrade,
                    context.getString(R.string.update_2)
                )
            )
            listShortcut.add(
                ItemShortcut(
                    7,
                    R.drawable.ic_setting_personal,
                    context.getString(R.string.setting)
                )
            )
            if (adapter != null) {
                adapter?.notifyDataSetChanged()
            } else {
                // The position given to the callback is used only to find the tapped row's view
                // for the scale animation before the action runs.
                adapter = UserShortcutAdapter(listShortcut, screenWidth, context, { id, position ->
                    when (id) {
                        1 ->{
                            // The progress shortcut scrolls to list position 2 without an
                            // animation.
                            scrollTo.execute(2)
                        }
                        2 -> {
                            // Uses the isLogin from the latest setData: scrolls to 3 when signed
                            // in and to 4 when signed out.
                            if(this@UserAccountHolder.isLogin){
                                scrollTo.execute(3)
                            }else{
                                scrollTo.execute(4)
                            }
                        }

                        3 -> {
                            AnimationHelper.scaleAnimation(
                                binding.rvShortcuts.findViewHolderForAdapterPosition(position)!!.itemView,
                                object : VoidCallback {
                                    override fun execute() {
                                        // currentIndexMap is read when the animation ends, so the
                                        // latest processed lesson data is used.
                                        homeListener?.seeMoreNotebookListener(currentIndexMap)
                                    }
                                },
                                0.96f
                            )
                        }

                        4 -> {
                            AnimationHelper.scaleAnimation(
                                binding.rvShortcuts.findViewHolderForAdapterPosition(position)!!.itemView,
                                object : VoidCallback {
                                    override fun execute() {
                                        homeListener?.seeMoreTipsListener()
                                    }
                                },
                                0.96f
                            )
                        }

                        // The upgrade, HSK and settings shortcuts all call selectTabListener with
                        // 1 and a different second argument (3, 2 and 4).
                        5 -> {
                            AnimationHelper.scaleAnimation(
                                binding.rvShortcuts.findViewHolderForAdapterPosition(position)!!.itemView,
                                object : VoidCallback {
                                    override fun execute() {
                                        homeListener?.selectTabListener(1, 3)
                                    }

                                },
                                0.96f
                            )
                        }

                        6 -> {
                            AnimationHelper.scaleAnimation(
                                binding.rvShortcuts.findViewHolderForAdapterPosition(position)!!.itemView,
                                object : VoidCallback {
                                    override fun execute() {
                                        homeListener?.selectTabListener(1, 2)
                                    }

                                },
                                0.96f
                            )
                        }

                        7 -> {
                            AnimationHelper.scaleAnimation(
                                binding.rvShortcuts.findViewHolderForAdapterPosition(position)!!.itemView,
                                object : VoidCallback {
                                    override fun execute() {
                                        homeListener?.selectTabListener(1, 4)
                                    }

                                },
                                0.96f
                            )
                        }
                    }

                })
            }
            binding.rvShortcuts.setHasFixedSize(true)
            binding.rvShortcuts.adapter = adapter


            // The divider colour follows night mode again on every setData.
            binding.viewLineNavigate.background = ContextCompat.getDrawable(context, if(preferenceHelper.isNightMode)R.color.colorBlack_6 else R.color.colorGray_4)
        }

    }

    private fun setStatusLogin(isLogin: Boolean) {
        statusLogin = isLogin
        if (isLogin) {
            WidgetHelper.toGone(binding.viewNotLogin)
            WidgetHelper.toVisible(binding.viewDidLogin)
        } else {
            WidgetHelper.toGone(binding.viewDidLogin)
            WidgetHelper.toVisible(binding.viewNotLogin)
        }
    }

    /**
     * Experience is turned into an appellation id; the image is found by drawable name at runtime,
     * and an empty name or title hides that view.
     */
    private fun updateNotLogin() {
        val index = AppHelper.getAppellationId(preferenceHelper.experience)
        var res = AppHelper.getTrophyImage(index)
        if (res.isEmpty()) {
            WidgetHelper.toGone(binding.ivAppellationNotLogin)
        } else {
            WidgetHelper.toVisible(binding.ivAppellationNotLogin)
            binding.ivAppellationNotLogin.setImageResource(
                binding.ivAppellationNotLogin.context.resources.getIdentifier(
                    res,
                    "drawable",
                    binding.ivAppellationNotLogin.context.packageName
                )
            )
        }
        res = AppHelper.getTrophyTitle(context, index, true)
        if (res.isEmpty()) {
            WidgetHelper.toGone(binding.tvAppellationNotLogin)
        } else {
            binding.tvAppellationNotLogin.visibility = View.VISIBLE
            binding.tvAppellationNotLogin.text = "✦ $res"
        }

        binding.tvExpNumberNotLogin.text = preferenceHelper.experience.toString()
    }

    /**
     * Avatar and name change only when a stored user with data exists; otherwise those views keep
     * whatever they showed before.
     */
    fun updateDidLogin() {
        preferenceHelper.userObject?.data?.let { data ->
            if (data.avatar.isNotEmpty()) {
                Glide.with(context).load(data.avatar).into(binding.ivAvatar)
            } else binding.ivAvatar.setImageResource(R.mipmap.ic_launcher_round)

            binding.tvUserName.text = data.name
        }

        val index = AppHelper.getAppellationId(preferenceHelper.experience)
        var res = AppHelper.getTrophyImage(index)
        if (res.isEmpty()) {
            WidgetHelper.toGone(binding.ivAppellation)
        } else {
            WidgetHelper.toVisible(binding.ivAppellation)
            binding.ivAppellation.setImageResource(
                binding.ivAppellation.context.resources.getIdentifier(
                    res,
                    "drawable",
                    binding.ivAppellation.context.packageName
                )
            )
        }
        res = AppHelper.getTrophyTitle(context, index, true)
        if (res.isEmpty()) {
            WidgetHelper.toGone(binding.tvAppellation)
        } else {
            binding.tvAppellation.visibility = View.VISIBLE
            binding.tvAppellation.text = "✦ $res"
        }



        binding.tvExpNumber.text = preferenceHelper.experience.toString()
        // The stored value is read as two parts split by "-", and the second part is the next
        // reward count. For example "x-5" shows 5, while "5", "a-b-c" or "x-y" all show the
        // default 1.
        val loginDaily = preferenceHelper.loginDaily
        var nextNumLoginDailyReward = 1
        if (loginDaily.isNotEmpty()) {
            val parts = loginDaily.split("-")
            if (parts.size == 2) {
                try {
                    nextNumLoginDailyReward = parts[1].toInt()
                } catch (e: NumberFormatException) {
                    // keep the default count when the stored value isn't a number
                }
            }
        }
        binding.tvSigninNumber.text = nextNumLoginDailyReward.toString()

        // The listener is set again on each refresh; the user object is read at tap time, and
        // nothing is sent when it is null.
        binding.ibEditProfile.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    val profileUser = preferenceHelper.userObject?: return
                    homeListener?.onEditProfileClickListener(profileUser)
                }
            }, 0.96f)
        }
    }
    /**
     * One coroutine asks the view model for data stored under "KEY_LESSON_" plus the app language,
     * and a second one handles the latest value from sharedFLowGetDataByType.
     */
    private fun setDataUnit() {
        CoroutineHelper.launch(lifecycleOwner,
            CoroutineHelper.TYPE.CREATED
        ) {
            localViewModel.getDataByType("KEY_LESSON_" + preferenceHelper.languageApp)
        }
        AppHelper.getLatestData(
            localViewModel.sharedFLowGetDataByType,
            lifecycleOwner,
            CoroutineHelper.TYPE.CREATED
        ) {

            // Missing or empty stored data gives a null or empty list, and the block then stops
            // without changing anything.
            val list: List<ResponseLessonList.Lesson>? =
                Gson().fromJson(
                    it?.data,
                    object : TypeToken<List<ResponseLessonList.Lesson>>() {}.type
                )
            list.let { data ->
                if (data.isNullOrEmpty()) return@let
                var listTmp = ArrayList<ResponseLessonList.Lesson>()
                var maxIndex = -1
                var newUnit = false
                var indexStart = -1
                // Worked example with (indexMap, type) pairs (1,lesson), (1,test), (2,lesson),
                // (2,test). The first pair sets indexStart to 1. The first test sets newUnit and
                // gets indexMapStart 1. (2,lesson) pushes the first group and is locked, and the
                // second test gets indexMapStart 2. Once newUnit is set, every later entry is
                // locked.
                data.forEach { e ->
                    val indexMap = e.indexMap
                    val dataType = e.type
                    // Entries with no indexMap or type, or with a type other than lesson or test,
                    // are skipped and do not affect grouping.
                    if (indexMap == null || dataType == null) return@forEach
                    if (dataType == "lesson" || dataType == "test") {
                        if (indexStart == -1) {
                            indexStart = indexMap
                        }
                        // A new group starts only when indexMap goes above the highest seen so
                        // far, so a lower or repeated value joins the current group.
                        if (indexMap > maxIndex) {
                            maxIndex = indexMap
                            if (listTmp.isNotEmpty()) {
                                lessonList.add(listTmp)
                                listTmp = ArrayList()
                            }
                        }
                        e.isLock = newUnit
                        if (dataType == "test") {
                            newUnit = true
                            e.indexMapStart = indexStart
                            indexStart = -1
                        }
                        listTmp.add(e)
                    }
                }

                // The last open group is pushed here, since no larger indexMap arrives to push it.
                if (listTmp.isNotEmpty()) lessonList.add(listTmp)

                // The notebook's map, worked out as the practice tab does: the indexMap of the
                // first lesson not complete (blank keys, the alphabet and tests skipped), else the
                // last lesson's.
                val lessons = lessonList.flatten().filter {
                    // Entries with a blank keyId, the alphabet entry and tests are left out of the
                    // search.
                    !it.keyId.isNullOrEmpty() && it.keyId != GlobalHelper.Constant.KEY_ID_ALPHABET && it.type != null && it.type != "test"
                }
                currentIndexMap = (lessons.firstOrNull {
                    val total = preferenceHelper.getLessonUnitTotal(it.keyId!!)
                    // A lesson counts as unfinished when its total is 0, or when completed units
                    // plus tagFree are below the total. For example, total 10, complete 7 and
                    // tagFree 2 gives 9 < 10, so that lesson is picked. With no lessons at all,
                    // the result is 0.
                    total == 0 || preferenceHelper.getLessonUnitComplete(it.keyId!!) + (it.tagFree ?: 0) < total
                } ?: lessons.lastOrNull())?.indexMap ?: 0
            }

        }
    }
}
