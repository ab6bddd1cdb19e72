/*
 * Shows a study plan of totalDay days, marks the learner's current day and scores each day's
 * lessons and trophies. getData reads the plan asset and asks LocalDbViewModel whether lesson data
 * is stored for the app language. When it is not, getData hands the bundled lesson JSON to
 * handleStatusLesson, which loads saved progress, lets getToDay pick the current day and calls
 * initUI to build a horizontal day strip and a vertical progress list. The chosen 15, 30 or 45
 * minutes selects time mode 0, 1 or 2 of every plan entry, and changing it rebuilds both lists
 * through upDateView. Closing runs chained hide animations before finishing.
 */
package com.belmevex.heychina.ui.activity

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.AchievementJSONObject
import com.belmevex.heychina.data.model.LessonCachedObject
import com.belmevex.heychina.data.model.PlanStudyDaily
import com.belmevex.heychina.data.model.ProcessDay
import com.belmevex.heychina.data.response_api.ResponseLessonList
import com.belmevex.heychina.databinding.ActivityPlanStudyDailyBinding
import com.belmevex.heychina.ui.adapters.DayAdapter
import com.belmevex.heychina.ui.adapters.ProcessDailyLessonAdapter
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.CoroutineHelper
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belmevex.heychina.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlin.properties.Delegates

/**
 * Hilt's explicit-base form: the annotation names BaseActivity and the class extends
 * Hilt_PlanStudyDailyActivity, so the binding and sharedPref used throughout come from that
 * inherited chain.
 */
@AndroidEntryPoint(BaseActivity::class)
class PlanStudyDailyActivity : Hilt_PlanStudyDailyActivity<ActivityPlanStudyDailyBinding>() {

    val TAG = "PlanStudyDailyActivity"
    /**
     * Number of plan days. The day strip gets this many entries and today is clamped to it. A plan
     * list of exactly this size tells setDataProcessDailyLesson that its marker rows are not
     * inserted yet.
     */
    private var totalDay = 30
    /**
     * Becomes true once the progress list is built and its show animation has started.
     * onBackPressed reads it to choose between the hide sequence and the default back action.
     */
    private var isShow: Boolean = false
    /**
     * Plan entries parsed from the asset. While the progress list is shown it also holds marker
     * rows with day -1, -2 and -3, which upDateView removes before a rebuild.
     */
    private lateinit var listPlanStudy: MutableList<PlanStudyDaily>
    /**
     * Saved achievement counters read by getCurrentTrophy; a fresh AchievementJSONObject is used
     * when nothing is saved.
     */
    private lateinit var processTrophy: AchievementJSONObject
    /**
     * Current plan day, counted from 1 and used as days[today - 1]. It starts at -1, but getToDay
     * does not reset it to -1 on later runs, so an unmatched rerun keeps the previous day.
     */
    private var today = -1
    /**
     * One selectable ProcessDay per plan day for the horizontal strip. setDataDay fills it once,
     * and afterwards only the isSelected flags change.
     */
    private var days: MutableList<ProcessDay> = mutableListOf()
    /**
     * Lesson catalogue parsed from dataUnit. Its order matters, because getToDay scans it from the
     * end to find the latest lesson with progress.
     */
    private lateinit var lessons: List<ResponseLessonList.Lesson>
    /**
     * Saved per-lesson entries, matched by idLesson, that supply the encoded status read by
     * getPercentDay and createStatusLessonObjectV2.
     */
    private lateinit var lessonCachedList: List<LessonCachedObject>
    /**
     * Experience earned on the current weekday, taken from the saved week object; getCurrentTrophy
     * returns it for trophy ids 26 to 28.
     */
    private var expToday: Int = 0
    /**
     * Activity-scoped view model that runs the lesson-data existence check and exposes its answer
     * as sharedFlowLessonDbExists.
     */
    internal val localDbViewModel: LocalDbViewModel by viewModels()
    /**
     * Raw JSON text of the lesson list, parsed by handleStatusLesson. getData fills it from the
     * bundled asset when no stored lesson data exists.
     */
    internal var dataUnit: String = ""
    /**
     * Total saved experience. Delegates.notNull makes any read before handleStatusLesson assigns
     * it throw, which matters because getCurrentTrophy returns it for ids 100 to 105.
     */
    private var exp by Delegates.notNull<Int>()
    /**
     * Created on the first setupRecyclerView call and then kept, so the same adapter and click
     * listener are reused.
     */
    private var dayAdapter: DayAdapter? = null
    /**
     * Created and attached on the first setDataProcessDailyLesson call; later rebuilds pass the
     * new list and day through setListDailyLesson instead.
     */
    private var adapterProcessTrophy: ProcessDailyLessonAdapter? = null
    override fun getBindingInflater(): (LayoutInflater) -> ActivityPlanStudyDailyBinding =
        ActivityPlanStudyDailyBinding::inflate

    /**
     * Until the data loads, the close button uses plain onBackPressed while isShow is still false;
     * initUI later replaces this listener.
     */
    override fun onSetupView() {
        binding.btnCancel.setOnClickListener { onBackPressed() }
        getData()
    }

    /**
     * Loads the plan and then waits on the lesson-data check. Every early return leaves the app
     * bar invisible and the screen unbuilt, since the show animation starts only from
     * setDataProcessDailyLesson.
     */
    private fun getData() {
        // Hidden here so the top_down animation in startAminShow can reveal it.
        WidgetHelper.toInvisible(binding.appBarPlanStudy)
        totalDay = 30
        var jsonString = ""
        // Any read failure is swallowed and leaves the text empty, which the next check turns into
        // an early return.
        try {
            jsonString = AppHelper.readFileFromAssets(this, "plan_study_daily.json")
        } catch (e: Exception) {
        }
        if (jsonString.isEmpty()) return
        // A malformed asset gives an empty list instead of an exception, and the empty check below
        // then stops the load.
        listPlanStudy = try {
            val listType = object : TypeToken<MutableList<PlanStudyDaily>>() {}.type
            Gson().fromJson(jsonString, listType)
        } catch (e: java.lang.Exception) {
            mutableListOf()
        }
        Log.d(TAG, "getData: $listPlanStudy")
        if (listPlanStudy.isEmpty()) return
        // The existence check runs in a coroutine tied to the CREATED state. Its answer is read
        // from sharedFlowLessonDbExists in the getLatestData call below.
        CoroutineHelper.launch(this, CoroutineHelper.TYPE.CREATED) {
            // The key joins a fixed prefix with the app language, so each language is checked
            // separately.
            localDbViewModel.checkExists("KEY_LESSON_${sharedPref.languageApp}")
        }
        AppHelper.getLatestData(
            localDbViewModel.sharedFlowLessonDbExists,
            this,
            CoroutineHelper.TYPE.CREATED
        ) {
            // A true answer hands loading to loadLessonData; only the false branch fills dataUnit
            // from the bundled asset here.
            if (it) {
                lifecycleScope.launchWhenCreated {
                    this@PlanStudyDailyActivity.loadLessonData()
                }
            } else {
                dataUnit =
                    AppHelper.readFileFromAssets(this@PlanStudyDailyActivity, "data_lesson.json")
                // Empty asset text skips handleStatusLesson, so the lists are never built.
                if (dataUnit.isNotEmpty()) handleStatusLesson()
            }
        }
    }

    /**
     * Loads the saved progress that the percent and trophy math needs, then picks the day and
     * builds the UI. The order matters: getToDay reads lessons and listPlanStudy, and initUI leads
     * to code that reads every field set here.
     */
    internal fun handleStatusLesson() {
        val listLessonType = object : TypeToken<MutableList<ResponseLessonList.Lesson>>() {}.type
        // Parsed without a try, so malformed lesson JSON throws out of this method.
        lessons = Gson().fromJson(dataUnit, listLessonType)
        // A null or empty saved list becomes an empty list, so cache lookups simply find nothing.
        lessonCachedList = if (sharedPref.lessonCachedList.isNullOrEmpty()) {
            mutableListOf()
        } else {
            sharedPref.lessonCachedList
        }
        Log.d(TAG, "lessonCachedList: $lessonCachedList")
        processTrophy = if (sharedPref.achievementObject == null) {
            AchievementJSONObject()
        } else {
            sharedPref.achievementObject!!
        }
        Log.d(TAG, "processTrophy: $processTrophy")
        exp = sharedPref.experience
        Log.d(TAG, "exp: $exp")
        // Without a saved week object expToday keeps its current value, which is 0 on the first
        // load.
        if (sharedPref.processWeekObject != null) {
            val processWeekObject = sharedPref.processWeekObject
            // The branches read 2 as Monday through 8 as Sunday; for example, 4 reads exp_wed. Any
            // value outside 2 to 8 gives 0.
            expToday = when (AppHelper.convertDayOfWeek(sharedPref.dayOfWeek)) {
                2 -> {
                    processWeekObject?.exp_mon ?: 0
                }
                3 -> {
                    processWeekObject?.exp_tue ?: 0
                }
                4 -> {
                    processWeekObject?.exp_wed ?: 0
                }
                5 -> {
                    processWeekObject?.exp_thu ?: 0
                }
                6 -> {
                    processWeekObject?.exp_fri ?: 0
                }
                7 -> {
                    processWeekObject?.exp_sat ?: 0
                }
                8 -> {
                    processWeekObject?.exp_sun ?: 0
                }
                else -> {
                    0
                }
            }
        }
        Log.d(TAG, "expToday: $expToday")
        getToDay()
        initUI()
    }

    /**
     * Works out the current plan day. It finds the latest lesson the learner has started and
     * decides whether that lesson or a following one is in progress. It then finds which plan day
     * lists that lesson key under the selected minutes and saves the result as todayPlan.
     */
    private fun getToDay() {
        // With no lessons the saved day is used; 0 means none is saved and becomes day 1.
        if (lessons.isEmpty()) {
            today = sharedPref.todayPlan
            if (today == 0) today = 1
            return
        }
        var keyWord = ""
        // Scanning from the end means the last lesson in list order with any completed unit
        // decides, and the break below stops at that first hit.
        for (i in lessons.size - 1 downTo 0) {
            val lesson = lessons[i]
            if (lesson.type == "lesson" && sharedPref.getLessonUnitComplete(lesson.keyId ?: "") > 0) {
                val subListPractice = lesson.unitsCount
                val totalUnitComplete = sharedPref.getLessonUnitComplete(lesson.keyId ?: "")
                // A tagFree of null or 0 counts as 3 free units. For example, unitsCount 10 with
                // tagFree 0 gives a threshold of 7: 7 or more completed units treats this lesson
                // as done, while 5 keeps it current.
                val freeUnit = if ((lesson.tagFree ?: 0) == 0) 3 else lesson.tagFree
                // With no unitsCount the threshold is 0, so any completed unit counts as done.
                val unitIncomplete =
                    if (subListPractice != null) subListPractice - freeUnit!! else 0

                // A done lesson points the keyword to a following lesson. When none follows, the
                // keyword stays empty and the saved day is used below.
                keyWord = if (unitIncomplete <= totalUnitComplete) {
                    var isUnitIncomplete = false
                    var nextIndex = -1
                    // This search looks only past index i, for a later entry with the same id.
                    // The loop below runs only if it finds none.
                    for (j in lessons.size - 1 downTo i + 1) {
                        val subLesson = lessons[j]
                        if (subLesson.type == "lesson") {
                            if (lesson.id.equals(subLesson.id)) {
                                nextIndex = j
                                isUnitIncomplete = true
                                break
                            }
                        }
                    }
                    if (!isUnitIncomplete) {
                        // Falls back to the first entry after i whose type is lesson.
                        for (j in i + 1 until lessons.size) {
                            val subLesson = lessons[j]
                            if (subLesson.type == "lesson") {
                                isUnitIncomplete = true
                                nextIndex = j
                                break
                            }
                        }
                    }
                    if (isUnitIncomplete) {
                        lessons[nextIndex].keyId ?: ""
                    } else {
                        ""
                    }
                } else lesson.keyId ?: ""
                // Only the one lesson found by the backward scan is examined.
                break
            }
        }

        // Looks up the keyword in the lesson list of the selected time mode, index 0, 1 or 2 for
        // 15, 30 or 45 minutes. For example, with 30 minutes and the key listed on day 4, today
        // becomes 4 and todayPlan is saved as 4.
        if (keyWord.isNotEmpty()) {
            var isFinded = false
            for (i in listPlanStudy.indices) {
                // isFinded is set only when a day exceeds totalDay, so scanning continues after a
                // match and a later day listing the same key overwrites today.
                if (!isFinded) {
                    // Each scanned entry records the chosen minutes, keeping timeDefault on plan
                    // entries in step with the preference.
                    listPlanStudy[i].timeDefault = sharedPref.timeDefaultPlanStudy
                    // Minutes other than 15, 30 or 45 match nothing here.
                    when (sharedPref.timeDefaultPlanStudy) {
                        15 -> {
                            if (listPlanStudy[i].timeMode?.get(0)?.lesson?.firstOrNull { it == keyWord } != null) {
                                today = listPlanStudy[i].day ?: -1
                            }
                        }
                        30 -> {
                            if (listPlanStudy[i].timeMode?.get(1)?.lesson?.firstOrNull { it == keyWord } != null) {
                                today = listPlanStudy[i].day ?: -1
                            }
                        }
                        45 -> {
                            if (listPlanStudy[i].timeMode?.get(2)?.lesson?.firstOrNull { it == keyWord } != null) {
                                today = listPlanStudy[i].day ?: -1
                            }
                        }
                    }
                    // Because today is not reset to -1 first, a value from an earlier run also
                    // passes this check and is written back.
                    if (today != -1) {
                        // A plan day beyond totalDay is clamped to it and ends the scan.
                        if (today > totalDay) {
                            today = totalDay
                            isFinded = true
                        }
                        sharedPref.todayPlan = today
                    }
                }
            }

            // On the first run, a keyword found on no plan day puts the learner on the last day.
            if (today == -1) {
                today = totalDay
                sharedPref.todayPlan = today
            }
        } else {
            // No keyword means there is no lesson progress to place, so the saved day is kept,
            // with 0 read as day 1.
            today = sharedPref.todayPlan
            if (today == 0) today = 1
        }
    }

    /**
     * Styles the screen for day or night mode and wires every button. The top padding equals the
     * status bar height because setupStyle lets the layout draw under the status bar. The lists
     * are built before setSelectViewTime highlights the saved minutes.
     */
    private fun initUI() {
        // Set status bar height
        binding.coordinLayout.setPadding(0, WidgetHelper.getStatusBarHeight(this), 0, 0)
        // Set Button Start
        binding.txtStart.text =
            getString(if (sharedPref.isFirstOpenApp) R.string.start_2 else R.string.continue2)
        // Set background color
        binding.coordinLayout.setBackgroundColor(if (sharedPref.isNightMode) ContextCompat.getColor(
            this, R.color.colorBackground_Night
        ) else ContextCompat.getColor(this, R.color.colorBackground_Day))
        binding.appBarPlanStudy.setBackgroundColor(if (sharedPref.isNightMode) ContextCompat.getColor(
            this, R.color.colorBackground_Night
        ) else ContextCompat.getColor(this, R.color.colorBackground_Day))
        binding.card15Minute.setCardBackgroundColor(if (sharedPref.isNightMode) ContextCompat.getColor(
            this, R.color.colorBackground_Night
        ) else ContextCompat.getColor(this, R.color.colorBackground_Day))
        binding.card30Minute.setCardBackgroundColor(if (sharedPref.isNightMode) ContextCompat.getColor(
            this, R.color.colorBackground_Night
        ) else ContextCompat.getColor(this, R.color.colorBackground_Day))
        binding.card45Minute.setCardBackgroundColor(if (sharedPref.isNightMode) ContextCompat.getColor(
            this, R.color.colorBackground_Night
        ) else ContextCompat.getColor(this, R.color.colorBackground_Day))
        // Set color for title
        binding.txt1.setTextColor(if (sharedPref.isNightMode) ContextCompat.getColor(
            this, R.color.white
        ) else ContextCompat.getColor(this, R.color.colorBlack_5))
        binding.btnCancel.setColorFilter(if (sharedPref.isNightMode) ContextCompat.getColor(
            this, R.color.white
        ) else ContextCompat.getColor(this, R.color.colorBlack_5))
        // Set button backgound
        binding.cardStart.setBackground(
            DrawableHelper.rectangle(
                this, R.color.yellow, 12f
            )
        )
        // Set text time
        binding.txt15Minute.text = getString(R.string.phut_15)
        binding.txt30Minute.text = getString(R.string.phut_30)
        binding.txt45Minute.text = getString(R.string.phut_45)
        setupRecyclerView()
        setSelectViewTime(sharedPref.timeDefaultPlanStudy)
        // Start clears the first-open flag, sets isCheckPlanStudy and closes the screen at once,
        // without the hide animation.
        binding.cardStart.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    if (sharedPref.isFirstOpenApp) {
                        sharedPref.isFirstOpenApp = false
                    }
                    sharedPref.isCheckPlanStudy = true
                    finish()
                    breakPoint()
                }
            })
        }
        // Replaces the listener set in onSetupView. It starts the hide sequence at step 1, so the
        // close button and start card are not slid out first.
        binding.btnCancel.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    startAminHide(1)
                }
            })
        }
        // Only a change of minutes stores the new preference, restyles the three cards and
        // rebuilds both lists through upDateView; tapping the already selected card does nothing.
        // The 30 and 45 cards below follow the same flow.
        binding.card15Minute.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    if (sharedPref.timeDefaultPlanStudy != 15) {
                        val oldTimeDefault = sharedPref.timeDefaultPlanStudy
                        sharedPref.timeDefaultPlanStudy = 15
                        setSelectViewTime(sharedPref.timeDefaultPlanStudy)
                        if (oldTimeDefault != sharedPref.timeDefaultPlanStudy) {
                            upDateView()
                        }
                    }
                }
            })
        }
        binding.card30Minute.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    if (sharedPref.timeDefaultPlanStudy != 30) {
                        val oldTimeDefault = sharedPref.timeDefaultPlanStudy
                        sharedPref.timeDefaultPlanStudy = 30
                        setSelectViewTime(sharedPref.timeDefaultPlanStudy)
                        if (oldTimeDefault != sharedPref.timeDefaultPlanStudy) {
                            upDateView()
                        }
                    }
                }
            })
        }
        binding.card45Minute.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    if (sharedPref.timeDefaultPlanStudy != 45) {
                        val oldTimeDefault = sharedPref.timeDefaultPlanStudy
                        sharedPref.timeDefaultPlanStudy = 45
                        setSelectViewTime(sharedPref.timeDefaultPlanStudy)
                        if (oldTimeDefault != sharedPref.timeDefaultPlanStudy) {
                            upDateView()
                        }
                    }
                }
            })
        }
    }

    /**
     * Sets up the horizontal day strip and the vertical progress list. setDataDay and
     * setDataProcessDailyLesson fill them, and the second call also starts the show animation.
     */
    private fun setupRecyclerView() {
        if (dayAdapter == null) {
            dayAdapter = DayAdapter(this@PlanStudyDailyActivity)
        }
        binding.recyclerDay.apply {
            isNestedScrollingEnabled = true
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(
                this@PlanStudyDailyActivity, RecyclerView.HORIZONTAL, false
            )
            // Tapping a day scrolls the progress list through autoScroll.
            dayAdapter!!.setOnItemClickListener {
                autoScroll(it)
            }
            adapter = dayAdapter
            setDataDay()
        }
        binding.recyclerProcessDailyLesson.apply {
            isNestedScrollingEnabled = true
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@PlanStudyDailyActivity)
            setDataProcessDailyLesson()
        }
    }

    /**
     * Scrolls the progress list to the row for a position. Positions up to 2 scroll directly.
     * Above that, the row is position itself for values up to 25 and position + 1 beyond; for
     * example, 10 goes to row 10 and 26 to row 27, placed at the top with offset 0.
     */
    private fun autoScroll(position: Int) {
        // Returns quietly when the list has no layout manager yet.
        if (binding.recyclerProcessDailyLesson.layoutManager == null) return
        if (position > 2) {
            val offSet = if (position <= 25) position + 1
            else position + 2
            (binding.recyclerProcessDailyLesson.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                (if (offSet - 1 > 0) offSet - 1 else offSet), 0
            )
        } else {
            binding.recyclerProcessDailyLesson.layoutManager!!.scrollToPosition(position)
        }
    }

    /**
     * Builds one label per day: the day string, a line break and a two-digit number, so day 7 ends
     * in 07. Items are appended rather than replaced.
     */
    private fun setDataDay() {
        for (i in 1..totalDay) days.add(
            ProcessDay(
                "${getString(R.string.day)}\n" + (if (i < 10) "0$i" else i),
                false
            )
        )
        // Needs today between 1 and totalDay, or this index is out of range.
        days[today - 1].isSelected = true
        if (today >= 2) {
            // Scrolling to today - 2 leaves the previous day visible before the selected one.
            binding.recyclerDay.smoothScrollToPosition(today - 2)
        }
        // A new list instance is submitted here, while updateDataDay submits days itself.
        dayAdapter!!.submitList(days.toList())
    }

    /**
     * Recomputes every plan day's lesson statuses, trophy progress and percent for the selected
     * minutes and inserts the marker rows. It then hands the list to the adapter, resets the
     * buttons and runs the show animation, including on rebuilds from upDateView.
     */
    private fun setDataProcessDailyLesson() {
        val time = sharedPref.timeDefaultPlanStudy
        for (day in listPlanStudy) {
            day.timeDefault = time
            // Minutes of 15 and 30 pick modes 0 and 1; any other value picks mode 2.
            val timeMode = day.timeMode?.get(
                when (time) {
                    15 -> 0
                    30 -> 1
                    else -> 2
                }
            )
            val listStatusLesson: ArrayList<PlanStudyDaily.StatusLessonObjectV2> = arrayListOf()
            // listStatusLesson is replaced only when the mode lists lessons; otherwise the entry
            // keeps whatever it held.
            if (timeMode?.lesson?.isNotEmpty() == true) {
                timeMode.lesson?.forEach {
                    listStatusLesson.add(createStatusLessonObjectV2(it))
                }
                timeMode.listStatusLesson = listStatusLesson
            }
            if (timeMode?.trophy?.isNotEmpty() == true) {
                timeMode.trophy?.forEach {
                    // Trophy progress is looked up by id through getCurrentTrophy.
                    it.current = getCurrentTrophy(it.id ?: 0)
                }
            }
            day.percent = getPercentDay(timeMode?.listStatusLesson, timeMode?.trophy)
        }
        // A size equal to totalDay means no marker rows are present, which upDateView ensures by
        // removing them first. Markers go in with day -1 at index 0 and day -2 at index 3.
        if ((listPlanStudy.size == totalDay)) {
            listPlanStudy.add(
                0,
                PlanStudyDaily().apply { this.day = -1 }
            )
            listPlanStudy.add(
                3,
                PlanStudyDaily().apply { this.day = -2 }
            )

            // Scans for the first row whose selected mode lists the fixed lesson key and inserts a
            // day -3 row right after it. The break ends the scan once it inserts, so the
            // precomputed size is never exceeded.
            listPlanStudy.size.apply {
                for (i in 0 until this) {
                    // Marker rows have no timeMode and are skipped.
                    val isShowTitle = if (listPlanStudy[i].timeMode.isNullOrEmpty()) false
                    else when (sharedPref.timeDefaultPlanStudy) {
                        15 -> listPlanStudy[i].timeMode?.get(0)!!.lesson
                            ?.contains("7a493b60f31aa1e81681a5c5d91d5a16") == true
                        30 -> listPlanStudy[i].timeMode?.get(1)!!.lesson
                            ?.contains("7a493b60f31aa1e81681a5c5d91d5a16") == true
                        45 -> listPlanStudy[i].timeMode?.get(2)!!.lesson
                            ?.contains("7a493b60f31aa1e81681a5c5d91d5a16") == true
                        else -> false
                    }
                    if (isShowTitle) {
                        listPlanStudy.add(
                            i + 1,
                            PlanStudyDaily().apply { this.day = -3 }
                        )
                        break
                    }
                }
            }
        }

        if (adapterProcessTrophy == null) {
            adapterProcessTrophy =
                ProcessDailyLessonAdapter(this@PlanStudyDailyActivity, listPlanStudy, today)
            binding.recyclerProcessDailyLesson.adapter = adapterProcessTrophy
        } else {
            adapterProcessTrophy!!.setListDailyLesson(listPlanStudy, today)
        }
        // The pass flag depends only on whether the last row's percent reaches 70.
        sharedPref.isPassRouteLearn = listPlanStudy.last().percent >= 70
        // The close button, list and start card are hidden so startAminShow can reveal them in
        // sequence.
        WidgetHelper.toInvisible(binding.btnCancel)
        WidgetHelper.toInvisible(binding.recyclerProcessDailyLesson)
        WidgetHelper.toInvisible(binding.cardStart)
        isShow = true
        // Brings the current day's row into view before the animation starts.
        autoScroll(today)
        startAminShow(0)
    }

    /**
     * Scores a plan day out of 100, with lessons weighing 70 and trophies 30, all in integer math.
     * For example, three lessons with two finished give 2 × 23 = 46, and two trophies with one met
     * give 15, so the day scores 61.
     */
    private fun getPercentDay(
        listLesson: ArrayList<PlanStudyDaily.StatusLessonObjectV2>?,
        arrayTrophy: ArrayList<PlanStudyDaily.Trophy>?,
    ): Int {
        var percentLesson = 0
        var countFinished = 0
        if (!listLesson.isNullOrEmpty() && listLesson.size > 0) {
            listLesson.forEach {
                // Each lesson takes its status from the first cache entry with the same id, and
                // return@forEach then moves on to the next lesson. Lessons with no cache entry add
                // nothing.
                for (data in lessonCachedList) {
                    if (it.id.equals(data.idLesson)) {
                        it.status = data.status ?: 101

                        // Status packs two numbers: total units in the hundreds and completed
                        // units below. For example, 1005 means 10 total and 5 done, and the 101
                        // fallback reads as 1 of 1.
                        val point = it.status % 100
                        val total = it.status / 100
                        val freeUnit = if (it.tagFree == 0) 3 else it.tagFree
                        // Free units are left out of the target. For example, 1005 with tagFree 0
                        // has 3 free units, so 5 of 7 gives 71 and reaching 7 gives 100. With
                        // fewer units than free ones, the plain ratio is used: total 2 and point 1
                        // gives 50.
                        var percent = if (total == 0) 0
                        else {
                            if (total < freeUnit) point * 100 / total
                            else if (point < total - freeUnit) point * 100 / (total - freeUnit)
                            else 100
                        }
                        percentLesson = if (total == 0) 0 else {
                            // percent / 100 is integer division, so a lesson adds its whole 70 /
                            // size share only at 100 percent or when done units reach total, and
                            // nothing otherwise. A matched entry with total 0 sets the running sum
                            // back to 0.
                            percentLesson + if (point >= total) 70 / listLesson.size
                            else (percent / 100) * (70 / listLesson.size)
                        }
                        if (percent == 100) countFinished++
                        return@forEach
                    }
                }
            }
        }
        // When every lesson reaches 100 percent the lesson part becomes a full 70, covering what
        // integer shares lose (3 × 23 = 69). An empty list also matches a count of 0, while a null
        // list does not.
        if (countFinished == listLesson?.size) {
            percentLesson = 70
        }
        var points = 0
        // With no trophies the day gets the full 30 trophy points.
        var currentTemp = 30
        if (!arrayTrophy.isNullOrEmpty() && arrayTrophy.size > 0) {
            currentTemp = 0
            arrayTrophy.forEach {
                val total = it.total ?: 0
                val current = it.current
                // A met trophy adds 30 / size. For an unmet one, current / total is integer
                // division and adds 0.
                if (current >= total) {
                    points += 1
                    currentTemp += 30 / arrayTrophy.size
                } else {
                    currentTemp += current / total * (30 / arrayTrophy.size)
                }
            }
        }
        var totalTemp = currentTemp
        // When all trophies are met the trophy part becomes a full 30; for example, seven met give
        // 30 instead of 7 × 4 = 28. This needs a non-null lesson list.
        if (listLesson != null && points == arrayTrophy?.size) {
            totalTemp = 30
        }
        return (percentLesson + totalTemp)
    }

    /**
     * Builds the status row for one lesson key. An unknown key, or an empty catalogue, gives an
     * empty name and zeros. A known key takes its name, its free-unit count (3 when unset) and its
     * cached status (101 when nothing is cached).
     */
    private fun createStatusLessonObjectV2(keyId: String): PlanStudyDaily.StatusLessonObjectV2 {
        if (lessons.isEmpty()) return PlanStudyDaily.StatusLessonObjectV2(
            "",
            id = keyId,
            0,
            0
        )
        val lesson = lessons.firstOrNull { it.keyId == keyId } ?: return PlanStudyDaily.StatusLessonObjectV2(
            "",
            id = keyId,
            0,
            0
        )
        val subListInfo = lesson.lessonName ?: ""
        val subListPractice = if ((lesson.tagFree ?: 0) > 0) lesson.tagFree else 3
        val lessonCache = lessonCachedList.firstOrNull { it.idLesson == keyId }
        val status = (lessonCache?.status ?: 101)
        return PlanStudyDaily.StatusLessonObjectV2(
            subListInfo,
            id = keyId,
            stt = status,
            tagFree = subListPractice!!
        )
    }

    /**
     * Highlights the selected minutes card with the green stroke, colorPrimary text and a visible
     * ticker, each drawable picked for day or night mode. The other two cards get the white
     * stroke, the theme text color and hidden tickers. A value other than 15, 30 or 45 changes
     * nothing.
     */
    internal fun setSelectViewTime(timeDefault: Int) {
        when (timeDefault) {
            15 -> {
                binding.card15Minute.setBackground(if (!sharedPref.isNightMode) ContextCompat.getDrawable(
                    this, R.drawable.custom_stroke_button_green_light_3
                ) else ContextCompat.getDrawable(
                    this, R.drawable.custom_stroke_button_green_night_3
                ))
                binding.card30Minute.setBackground(if (!sharedPref.isNightMode) ContextCompat.getDrawable(
                    this, R.drawable.custom_stroke_button_white_light_3
                ) else ContextCompat.getDrawable(
                    this, R.drawable.custom_stroke_button_white_night_3
                ))
                binding.card45Minute.setBackground(if (!sharedPref.isNightMode) ContextCompat.getDrawable(
                    this, R.drawable.custom_stroke_button_white_light_3
                ) else ContextCompat.getDrawable(
                    this, R.drawable.custom_stroke_button_white_night_3
                ))
                binding.txt15Minute.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.colorPrimary
                    )
                )
                binding.txt30Minute.setTextColor(
                    WidgetHelper.getResourceAttribute(
                        this, R.attr.colorText
                    )
                )
                binding.txt45Minute.setTextColor(
                    WidgetHelper.getResourceAttribute(
                        this, R.attr.colorText
                    )
                )
                WidgetHelper.toVisible(binding.relaTicker15)
                WidgetHelper.toGone(binding.relaTicker30)
                WidgetHelper.toGone(binding.relaTicker45)
            }
            30 -> {
                binding.card15Minute.setBackground(if (!sharedPref.isNightMode) ContextCompat.getDrawable(
                    this, R.drawable.custom_stroke_button_white_light_3
                ) else ContextCompat.getDrawable(
                    this, R.drawable.custom_stroke_button_white_night_3
                ))
                binding.card30Minute.setBackground(if (!sharedPref.isNightMode) ContextCompat.getDrawable(
                    this, R.drawable.custom_stroke_button_green_light_3
                ) else ContextCompat.getDrawable(
                    this, R.drawable.custom_stroke_button_green_night_3
                ))
                binding.card45Minute.setBackground(if (!sharedPref.isNightMode) ContextCompat.getDrawable(
                    this, R.drawable.custom_stroke_button_white_light_3
                ) else ContextCompat.getDrawable(
                    this, R.drawable.custom_stroke_button_white_night_3
                ))
                binding.txt30Minute.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.colorPrimary
                    )
                )
                binding.txt15Minute.setTextColor(
                    WidgetHelper.getResourceAttribute(
                        this, R.attr.colorText
                    )
                )
                binding.txt45Minute.setTextColor(
                    WidgetHelper.getResourceAttribute(
                        this, R.attr.colorText
                    )
                )
                WidgetHelper.toGone(binding.relaTicker15)
                WidgetHelper.toVisible(binding.relaTicker30)
                WidgetHelper.toGone(binding.relaTicker45)
            }
            45 -> {
                binding.card15Minute.setBackground(if (!sharedPref.isNightMode) ContextCompat.getDrawable(
                    this, R.drawable.custom_stroke_button_white_light_3
                ) else ContextCompat.getDrawable(
                    this, R.drawable.custom_stroke_button_white_night_3
                ))
                binding.card30Minute.setBackground(if (!sharedPref.isNightMode) ContextCompat.getDrawable(
                    this, R.drawable.custom_stroke_button_white_light_3
                ) else ContextCompat.getDrawable(
                    this, R.drawable.custom_stroke_button_white_night_3
                ))
                binding.card45Minute.setBackground(if (!sharedPref.isNightMode) ContextCompat.getDrawable(
                    this, R.drawable.custom_stroke_button_green_light_3
                ) else ContextCompat.getDrawable(
                    this, R.drawable.custom_stroke_button_green_night_3
                ))
                binding.txt45Minute.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.colorPrimary
                    )
                )
                binding.txt30Minute.setTextColor(
                    WidgetHelper.getResourceAttribute(
                        this, R.attr.colorText
                    )
                )
                binding.txt15Minute.setTextColor(
                    WidgetHelper.getResourceAttribute(
                        this, R.attr.colorText
                    )
                )
                WidgetHelper.toGone(binding.relaTicker15)
                WidgetHelper.toGone(binding.relaTicker30)
                WidgetHelper.toVisible(binding.relaTicker45)
            }
            else -> {}
        }
    }

    /**
     * Rebuilds after the minutes change. Markers are removed so the size check in
     * setDataProcessDailyLesson sees the bare plan and inserts them again for the new mode.
     * getToDay runs first because both the strip update and the list rebuild read today.
     */
    internal fun upDateView() {
        // Xóa header
        val iterator = listPlanStudy.iterator()
        while (iterator.hasNext()) {
            val daily = iterator.next()
            if (daily.day == -1 || daily.day == -2 || daily.day == -3) {
                iterator.remove()
            }
        }
        getToDay()
        updateDataDay()
        setDataProcessDailyLesson()
    }

    /**
     * Moves the strip selection: clears the first selected day, selects today and scrolls to it.
     * It does nothing before setDataDay has filled days and the adapter exists.
     */
    private fun updateDataDay() {
        if (days.isEmpty() || dayAdapter == null) return
        days.size.let {
            for (i in 0 until it) {
                if (days[i].isSelected) {
                    days[i].isSelected = false
                    break
                }
            }
        }
        days[today - 1].isSelected = true
        // Here days itself is submitted, not a copy as in setDataDay.
        dayAdapter!!.submitList(days)
        binding.recyclerDay.scrollToPosition(today - 1)
    }

    /**
     * Maps a trophy id to the progress counter it is measured by. Several ranges share a counter:
     * 26 to 28 use today's experience, 100 to 105 use total experience and 42 uses the second
     * component of timeInApp. Unlisted ids give 0.
     */
    fun getCurrentTrophy(id: Int): Int {
        return when (id) {
            1, 2, 3, 4, 5 -> {
                processTrophy.lessonPass ?: 0
            }
            6, 7, 8, 9 -> {
                processTrophy.trueConsecutive ?: 0
            }
            10, 11, 12, 40 -> {
                processTrophy.login ?: 0
            }
            13, 14, 15 -> {
                processTrophy.falseConsecutive ?: 0
            }
            16, 17 -> {
                processTrophy.overLevel ?: 0
            }
            18, 19, 20, 21, 22 -> {
                processTrophy.practiceSpeak ?: 0
            }
            23, 24, 25 -> {
                processTrophy.overLevel ?: 0
            }
            26, 27, 28 -> {
                expToday
            }
            31 -> {
                processTrophy.notFalse ?: 0
            }
            32, 33, 34 -> {
                processTrophy.listTrophy?.size ?: 0
            }
            42 -> {
                if (processTrophy.timeInApp != null) processTrophy.timeInApp!!.second else 0
            }
            43 -> {
                processTrophy.lessonPassPerDay ?: 0
            }
            100, 101, 102, 103, 104, 105 -> {
                exp
            }
            else -> 0
        }
    }

    /**
     * Show sequence. Step 0 slides the app bar in and, as it starts, reveals the progress list
     * with a bottom-up layout animation. When the app bar finishes, step 1 brings in the start
     * card and, as that begins, the close button.
     */
    private fun startAminShow(pos: Int) {
        when (pos) {
            0 -> {
                val startAnimation = AnimationUtils.loadAnimation(this, R.anim.top_down)
                startAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        WidgetHelper.toVisible(binding.recyclerProcessDailyLesson)
                        val layoutAnimationController = AnimationUtils.loadLayoutAnimation(
                            applicationContext, R.anim.layout_animation_bottom_up
                        )
                        binding.recyclerProcessDailyLesson.layoutAnimation =
                            layoutAnimationController
                        binding.recyclerProcessDailyLesson.scheduleLayoutAnimation()

                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        startAminShow(1)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                })
                WidgetHelper.toVisible(binding.appBarPlanStudy)
                binding.appBarPlanStudy.startAnimation(startAnimation)
            }
            1 -> {
                val startAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_up_3)
                startAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        val startAnimation =
                            AnimationUtils.loadAnimation(
                                this@PlanStudyDailyActivity, R.anim.slide_in_left
                            )
                        WidgetHelper.toVisible(binding.btnCancel)
                        binding.btnCancel.setAnimation(startAnimation)
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                })
                // Both views are made visible before their animations are attached with
                // setAnimation.
                WidgetHelper.toVisible(binding.cardStart)
                binding.cardStart.setAnimation(startAnimation)
            }
        }

    }

    /**
     * Hide sequence. Step 0 slides the close button right and the start card down, and the card's
     * end runs step 1. Step 1 lifts the app bar and fades the list, and the fade's end finishes
     * the screen.
     */
    private fun startAminHide(pos: Int) {
        when (pos) {
            0 -> {
                val hideRightAnimation: Animation =
                    AnimationUtils.loadAnimation(this, R.anim.slide_out_right_300)
                hideRightAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        WidgetHelper.toGone(binding.btnCancel)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                })
                binding.btnCancel.startAnimation(hideRightAnimation)
                val hideBottomAnimation: Animation =
                    AnimationUtils.loadAnimation(this, R.anim.bottom_down_300)
                hideBottomAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        WidgetHelper.toGone(binding.cardStart)
                        startAminHide(1)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                })
                binding.cardStart.startAnimation(hideBottomAnimation)
            }
            1 -> {
                val topUpAnimation: Animation =
                    AnimationUtils.loadAnimation(this, R.anim.top_up)
                topUpAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {

                    }

                    // Whichever of the two step 1 animations ends second finds the other view
                    // already invisible and shows the waiting view, unless the screen was opened
                    // with IS_MAIN set to true.
                    override fun onAnimationEnd(animation: Animation?) {
                        WidgetHelper.toInvisible(binding.appBarPlanStudy)
                        if (!intent.getBooleanExtra("IS_MAIN", false)) {
                            if (binding.recyclerProcessDailyLesson.visibility == View.INVISIBLE) WidgetHelper.toVisible(
                                binding.relativeWaiting
                            )
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                })

                binding.appBarPlanStudy.startAnimation(topUpAnimation)

                val fadeOutAnimation: Animation =
                    AnimationUtils.loadAnimation(this, R.anim.fade_out)
                fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        WidgetHelper.toInvisible(binding.recyclerProcessDailyLesson)
                        if (!intent.getBooleanExtra("IS_MAIN", false)) {
                            if (binding.appBarPlanStudy.visibility == View.INVISIBLE) WidgetHelper.toVisible(
                                binding.relativeWaiting
                            )
                        }

                        // The fade's end finishes the screen whether or not the app bar animation
                        // has ended.
                        startActivity()
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                })
                binding.recyclerProcessDailyLesson.startAnimation(fadeOutAnimation)
            }
        }
    }

    /**
     * Only calls finish; it is the last step of the hide sequence.
     */
    private fun startActivity() {
        finish()
    }

    // A place for a debugger to stop when the start button closes the plan; it does nothing else.
    private fun breakPoint() {}

    /**
     * Before the list is shown, back leaves at once. Afterwards it runs the full hide sequence,
     * which finishes the screen at its end.
     */
    override fun onBackPressed() {
        if (isShow) startAminHide(0)
        else super.onBackPressed()
    }

    /**
     * Lets content draw under the status bar, which initUI offsets with status-bar-height top
     * padding, and sets a fade transition.
     */
    override fun setupStyle() {
        window.decorView.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        )
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }
}
