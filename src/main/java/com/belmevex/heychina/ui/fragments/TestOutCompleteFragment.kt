/*
 * Shows the result screen after a test-out run and records its outcome, locally and, when signed
 * in, in a per-user cache and on the server. onViewRender copies the navigation arguments into
 * fields, and onSetupView wires the Next button and then calls updateData, which reads those
 * fields. updateData draws a full green progress ring and adds the score to the stored experience,
 * the percent-correct tally and the weekly and daily tallies. It then updates the achievement
 * counters, marking achievements new when a threshold is crossed, and copies each changed value
 * into a cached list keyed by title and user id. Last, when the run was not passed and lesson ids
 * were given, it marks those lessons and either syncs them through the view model or queues them
 * in the lesson cache, posting UPDATE_LESSON.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.ui.base.BaseFragment
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.AchievementJSONObject
import com.belmevex.heychina.data.model.ExpObject
import com.belmevex.heychina.data.model.LessonCachedObject
import com.belmevex.heychina.data.model.LevelUserCachedObject
import com.belmevex.heychina.data.model.PostBodyStatusUpdate
import com.belmevex.heychina.data.model.ProcessDailyObject
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.state.EventBusState
import com.belmevex.heychina.databinding.FragmentTestOutCompleteBinding
import com.belmevex.heychina.ui.activity.MainActivity
import com.belmevex.heychina.ui.viewmodels.LessonStatusViewModel
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.CoroutineHelper
import com.belmevex.heychina.utils.helper.NetworkHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus

/**
 * The Hilt base class Hilt_TestOutCompleteFragment is what the AndroidEntryPoint annotation refers
 * to, and BaseFragment is passed as its superclass; sharedPref, binding and hasInitializedRootView
 * used below come from that chain.
 */
@AndroidEntryPoint(BaseFragment::class)
class TestOutCompleteFragment :
    Hilt_TestOutCompleteFragment<FragmentTestOutCompleteBinding>() {

    val TAG = "TestOutCompleteFragment"

    /**
     * Results of the run, filled from the fragment arguments in onViewRender; each keeps its
     * default (0 or false) when the arguments are absent.
     */
    private var totalQuestion: Int = 0
    private var scoreCorrect = 0
    private var isPass: Boolean = false
    /**
     * Lesson ids parsed from the KEY_IDS JSON array; stays null when the string is missing or
     * empty and becomes null when it is not valid JSON.
     */
    private var keyIds: List<String>? = null
    /**
     * Longest runs of correct and of wrong answers; updateData compares them with the stored
     * achievement bests.
     */
    private var correctContinuously = 0
    private var wrongContinuously = 0

    /**
     * Scoped to this fragment; its stateUpdateLessonStatus is observed only when the lesson sync
     * call is made in updateData.
     */
    private val lessonStatusViewModel by viewModels<LessonStatusViewModel>()

    /**
     * Lets the base class inflate FragmentTestOutCompleteBinding without knowing its concrete
     * type.
     */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentTestOutCompleteBinding =
        FragmentTestOutCompleteBinding::inflate

    /**
     * Sets up the view and runs updateData; updateData depends on the fields that onViewRender
     * fills, so the arguments must already have been read.
     */
    override fun onSetupView() {
        // The base-class flag is set right after the check, so the button setup and updateData run
        // only once while it stays true; this keeps experience and achievements from being added
        // twice if the view is set up again.
        if (hasInitializedRootView) return
        hasInitializedRootView = true

        binding.btnNext.setOnClickListener {
            // Navigation happens in the callback, after the scale animation, not when the click
            // arrives.
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // Returns to the previous destination rather than opening a new one.
                    findNavController().popBackStack()
                }
            }, 0.96f)
        }

        // Does all the recording; it is reached only on the first setup, per the guard above.
        updateData()
    }

    override fun onViewRender(_binding: ViewBinding) {
        // requireArguments is safe inside this block because arguments was non-null to enter it.
        arguments?.let {
            totalQuestion = requireArguments().getInt("TOTAL_QUESTION", 0)
            scoreCorrect = requireArguments().getInt("SCORE_CORRECT", 0)
            isPass = requireArguments().getBoolean("IS_PASS", false)
            // With the "" default, json is never null, so only the empty check is needed before
            // parsing.
            val json = requireArguments().getString("KEY_IDS", "")
            if (json.isNotEmpty()) {
                // The TypeToken keeps the List<String> element type, which Gson needs to build a
                // typed list.
                val itemType = object : TypeToken<List<String>>() {}.type
                keyIds = try {
                    Gson().fromJson(json, itemType)
                } catch (e: JsonSyntaxException) {
                    // Malformed JSON leaves keyIds null, which later skips the lesson-status
                    // update entirely.
                    null
                }
            }
            correctContinuously = requireArguments().getInt("CORRECT_CONTINUOUSLY", 0)
            wrongContinuously = requireArguments().getInt("WRONG_CONTINUOUSLY", 0)
        }
    }

    /**
     * Runs the whole recording pipeline once: UI, score totals, weekly and daily progress,
     * achievements, per-user cache, then lesson status.
     */
    private fun updateData() {
        // Without a context nothing is drawn or stored; the later network check also needs this
        // context.
        val context = context ?: return

        // Only when the activity reports a status bar does the title get a top margin of the
        // stored status bar height plus 24dp.
        if (WidgetHelper.getStatusBarHeight(requireActivity()) > 0) {
            val params =
                binding.tvTitleResult.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(
                0,
                (sharedPref.getStatusBarHeight() + AppHelper.convertDpToPixel(requireContext(), 24f)).toInt(),
                0,
                0
            )
        }

        // Sound plays only when the user has sound effects enabled.
        if (sharedPref.isSoundEffect())
            AppHelper.playSound(requireContext(), "lessonpassed.mp3", 100)

        // progress bar
        binding.pbResult.setProgressWidth(
            AppHelper.convertDpToPixel(requireContext(), 12F).toInt()
        )
        // One green color is used for all three progress-color slots and for the result text.
        val progressColor = ContextCompat.getColor(
            requireContext(), R.color.colorProgress_Green
        )
        binding.pbResult.setProgressColor(
            progressColor,
            progressColor,
            progressColor
        )

        binding.tvResult.setTextColor(progressColor)
        binding.pbResult.setAngle(
            120f,
            300f
        )
        // The ring is always set to 100 with animation, whatever the score.
        binding.pbResult.setProgress(100, true)
        binding.tvResult.text = ""
        // The basic experience label shows this run's scoreCorrect, the same amount added to the
        // totals below.
        binding.tvExpBasic.text = scoreCorrect.toString()

        // Both stay 0 when no stored tally exists or a part fails to parse.
        var countCorrect = 0
        var totalPercentQuestion = 0

        // The stored tally has the form "correct/total"; for example "12/20" splits into 12 and
        // 20.
        if (sharedPref.getPercentCorrect().isNotEmpty()) {
            val splitPercent =
                sharedPref.getPercentCorrect().split("/")

            // Each part is parsed on its own, so one bad number leaves only that part at 0.
            try {
                countCorrect = splitPercent[0].toInt()
            } catch (ex: NumberFormatException) {
            }
            try {
                totalPercentQuestion = splitPercent[1].toInt()
            } catch (ex: NumberFormatException) {
            }
        }

        // The new tally adds this run to the old one; with "12/20", scoreCorrect 3 and
        // totalQuestion 5 it becomes "15/25", and with no stored tally it becomes "3/5".
        sharedPref.apply {
            setPercentCorrect(
                "${countCorrect.plus(scoreCorrect)}/${(totalPercentQuestion + totalQuestion)}"
            )
            // Total experience grows by scoreCorrect.
            setExperience(getExperience() + scoreCorrect)
        }

        // Weekly tally, one experience slot per weekday.
        var expObj = sharedPref.getProcessWeekObject()

        // With no stored week, a zeroed object is created for today's weekday and day.
        if (expObj == null) {
            expObj = ExpObject(
                0, 0, 0, 0, 0, 0, 0,
                AppHelper.convertDayOfWeek(sharedPref.getDayOfWeek()),
                sharedPref.getDay()
            )
        }

        // day_of_week values 2 to 8 pick Monday to Sunday; the slot gets scoreCorrect added and
        // day takes the new slot total. For example day_of_week 4, exp_wed 30 and score 5 give
        // exp_wed 35 and day 35. Any other value changes nothing and leaves day at 0.
        val day = when (expObj.day_of_week ?: 0) {
            2 -> ((expObj.exp_mon ?: 0) + scoreCorrect)
                .also { expObj.exp_mon = it }

            3 -> ((expObj.exp_tue ?: 0) + scoreCorrect)
                .also { expObj.exp_tue = it }

            4 -> ((expObj.exp_wed ?: 0) + scoreCorrect)
                .also { expObj.exp_wed = it }

            5 -> ((expObj.exp_thu ?: 0) + scoreCorrect)
                .also { expObj.exp_thu = it }

            6 -> ((expObj.exp_fri ?: 0) + scoreCorrect)
                .also { expObj.exp_fri = it }

            7 -> ((expObj.exp_sat ?: 0) + scoreCorrect)
                .also { expObj.exp_sat = it }

            8 -> ((expObj.exp_sun ?: 0) + scoreCorrect)
                .also { expObj.exp_sun = it }

            else -> 0
        }

        sharedPref.apply {
            // The week is saved as JSON with every double quote replaced by "()"; every
            // achievement and daily write in this method uses the same replacement.
            setProcessWeek(AppHelper.toJson(expObj).replace("\"", "()"))
        }

        // Daily list of date and experience pairs; an empty list is used when none is stored.
        var daily = sharedPref.getProcessDailyObject()
        if (daily == null) {
            daily = arrayListOf()
        }

        var statusCheckDate = false
        // Each entry dated today gets exp set to day, the weekday slot total, not just this run's
        // score.
        daily.forEach { item ->
            if (item.date?.equals(sharedPref.getDay()) == true) {
                item.exp = day
                statusCheckDate = true
            }
        }

        // Without an entry for today, one is appended, so the list gains at most one entry per
        // call.
        if (!statusCheckDate) {
            daily.add(
                ProcessDailyObject(sharedPref.getDay(), day)
            )
        }
        // Saved with the same quote replacement as the week.
        sharedPref.setProcessDaily(AppHelper.toJson(daily).replace("\"", "()"))

        // achievement
        var achievementObject = sharedPref.getAchievementObject()
        // A fresh object is used when none is stored; its null counters are read as 0 below.
        if (achievementObject == null) {
            achievementObject = AchievementJSONObject()
        }
        // correctConsecutive
        val trueConsecutive = achievementObject.trueConsecutive ?: 0
        // trueConsecutive keeps the old best, so the thresholds below fire only when this run
        // first crosses them. With old best 8 and run 12, the best becomes 12 and id 6 is marked.
        if (correctContinuously > trueConsecutive) {
            achievementObject.trueConsecutive = correctContinuously
            // Persisted before the cache copy below, because that copy reads the stored
            // achievement string.
            sharedPref.setAchievement(
                AppHelper.toJson(achievementObject).replace("\"", "()")
            )

            // For signed-in users, the per-user cached list gets its "achievement" entry replaced
            // with the current stored value and token.
            if (sharedPref.getStatusSignIn() > 0) {
                val key = "achievement"
                val idUser = sharedPref.getIdUser()

                var userLevelCachedList =
                    sharedPref.getUserLevelCachedList()

                // run with return@run yields the index of the first entry matching title and user,
                // or -1 when none matches.
                val indexSP = run {
                    userLevelCachedList.forEachIndexed { index, levelUserCachedObject ->
                        if (levelUserCachedObject.title.equals(key)
                            && levelUserCachedObject.idUser.equals(idUser)
                        ) {
                            return@run index
                        }
                    }
                    -1
                }
                // Removing the old entry before adding keeps at most one "achievement" entry per
                // user from this path.
                if (indexSP > -1)
                    userLevelCachedList.removeAt(indexSP)

                userLevelCachedList.add(
                    LevelUserCachedObject(
                        idUser = idUser,
                        title = key,
                        content = sharedPref.getAchievement(),
                        accessToken = sharedPref.getAccessToken()
                    )
                )

                // The cache is written back as plain JSON, without the quote replacement used for
                // the achievement string.
                sharedPref.setUserLevelCached(
                    AppHelper.toJson(userLevelCachedList)
                )
            }

            // pass 5 lessons per day (check point)
            if (sharedPref.getStatusSignIn() > 0 && (sharedPref.getAccessToken().isNotEmpty() && sharedPref.getUnitPassPerDay(sharedPref.getIdUser()) >= 5)) {

                // The hard cast assumes the host activity is MainActivity; the award calls below
                // use a safe cast and do nothing otherwise.
                val activity = requireActivity() as MainActivity

                // This sets the in-memory object only; it is saved by the finishCourse block
                // below, which always writes achievementObject.
                achievementObject.lessonPassPerDay = 5

                // Runs only when the correct-streak best improves, the user is signed in with a
                // token, and at least 5 units were passed today.
                activity.updateAchievement(43)
            }

            // else-if marks one id per call: a run of 16 over an old best of 9 marks id 7 but not
            // id 6.
            if (correctContinuously >= 15 && trueConsecutive < 15) {
                sharedPref.addAchievementNew(7)

                (activity as? MainActivity)?.showEarnAchievement()

            } else if (correctContinuously >= 10 && trueConsecutive < 10) {
                // Reached only when the 15 threshold is not newly crossed.
                sharedPref.addAchievementNew(6)

                (activity as? MainActivity)?.showEarnAchievement()
            }
        }

        // wrongConsecutive
        val falseConsecutive = achievementObject.falseConsecutive ?: 0
        // Same pattern for the longest wrong run: falseConsecutive holds the old best, so ids 9
        // and 8 are marked only on first crossing.
        if (wrongContinuously > falseConsecutive) {
            achievementObject.falseConsecutive = wrongContinuously
            // Persisted first so the cache copy below reads the new value.
            sharedPref.setAchievement(
                AppHelper.toJson(achievementObject).replace("\"", "()")
            )

            // Same cache replacement as for the correct streak, keyed "achievement".
            if (sharedPref.getStatusSignIn() > 0) {

                val key = "achievement"
                val idUser = sharedPref.getIdUser()

                var userLevelCachedList =
                    sharedPref.getUserLevelCachedList()

                val indexSP = run {
                    userLevelCachedList.forEachIndexed { index, levelUserCachedObject ->
                        if (levelUserCachedObject.title.equals(key)
                            && levelUserCachedObject.idUser.equals(idUser)
                        ) {
                            return@run index
                        }
                    }
                    -1
                }
                if (indexSP > -1)
                    userLevelCachedList.removeAt(indexSP)

                userLevelCachedList.add(
                    LevelUserCachedObject(
                        idUser = idUser,
                        title = key,
                        content = sharedPref.getAchievement(),
                        accessToken = sharedPref.getAccessToken()
                    )
                )

                sharedPref.setUserLevelCached(
                    AppHelper.toJson(userLevelCachedList)
                )
            }

            // One id per call here too: 15 or more over an old best under 15 marks 9, otherwise
            // crossing 10 marks 8.
            if (wrongContinuously >= 15 && falseConsecutive < 15) {

                sharedPref.addAchievementNew(9)

                (activity as? MainActivity)?.showEarnAchievement()
            } else if (wrongContinuously >= 10 && falseConsecutive < 10) {

                sharedPref.addAchievementNew(8)

                (activity as? MainActivity)?.showEarnAchievement()
            }
        }

        // notFalse
        if (wrongContinuously == 0 && correctContinuously > 0) {
            ((achievementObject.notFalse ?: 0) + 1).let {
                // notFalse counts runs with wrongContinuously 0 and correctContinuously above 0;
                // it goes up by 1 each time.
                achievementObject.notFalse = it
                // Saved before the cache copy so the copy carries the new count.
                sharedPref.setAchievement(
                    AppHelper.toJson(achievementObject).replace("\"", "()")
                )

                // Same "achievement" cache replacement for signed-in users.
                if (sharedPref.getStatusSignIn() > 0) {

                    val key = "achievement"
                    val idUser = sharedPref.getIdUser()

                    var userLevelCachedList =
                        sharedPref.getUserLevelCachedList()

                    val indexSP = run {
                        userLevelCachedList.forEachIndexed { index, levelUserCachedObject ->
                            if (levelUserCachedObject.title.equals(key)
                                && levelUserCachedObject.idUser.equals(idUser)
                            ) {
                                return@run index
                            }
                        }
                        -1
                    }
                    if (indexSP > -1)
                        userLevelCachedList.removeAt(indexSP)

                    userLevelCachedList.add(
                        LevelUserCachedObject(
                            idUser = idUser,
                            title = key,
                            content = sharedPref.getAchievement(),
                            accessToken = sharedPref.getAccessToken()
                        )
                    )

                    sharedPref.setUserLevelCached(
                        AppHelper.toJson(userLevelCachedList)
                    )
                }

                // Ids are marked at exact counts 1, 10, 20 and 50; the count grows by 1, so each
                // is reached once unless the stored count is reset.
                when (it) {
                    1 -> {
                        sharedPref.addAchievementNew(14)

                        (activity as? MainActivity)?.showEarnAchievement()
                    }
                    10 -> {
                        sharedPref.addAchievementNew(15)

                        (activity as? MainActivity)?.showEarnAchievement()
                    }
                    20 -> {
                        sharedPref.addAchievementNew(16)

                        (activity as? MainActivity)?.showEarnAchievement()
                    }
                    50 -> {
                        sharedPref.addAchievementNew(17)

                        (activity as? MainActivity)?.showEarnAchievement()
                    }
                }
            }
        }

        // finishCourse
        ((achievementObject.overLevel ?: 0) + 1).let {
            // overLevel goes up on every call, with no condition, so this block always saves
            // achievementObject, including the lessonPassPerDay value set earlier.
            achievementObject.overLevel = it
            // Saved before the cache copy, as in the blocks above.
            sharedPref.setAchievement(
                AppHelper.toJson(achievementObject).replace("\"", "()")
            )

            // Same "achievement" cache replacement for signed-in users.
            if (sharedPref.getStatusSignIn() > 0) {

                val key = "achievement"
                val idUser = sharedPref.getIdUser()

                var userLevelCachedList =
                    sharedPref.getUserLevelCachedList()

                val indexSP = run {
                    userLevelCachedList.forEachIndexed { index, levelUserCachedObject ->
                        if (levelUserCachedObject.title.equals(key)
                            && levelUserCachedObject.idUser.equals(idUser)
                        ) {
                            return@run index
                        }
                    }
                    -1
                }
                if (indexSP > -1)
                    userLevelCachedList.removeAt(indexSP)

                userLevelCachedList.add(
                    LevelUserCachedObject(
                        idUser = idUser,
                        title = key,
                        content = sharedPref.getAchievement(),
                        accessToken = sharedPref.getAccessToken()
                    )
                )

                sharedPref.setUserLevelCached(
                    AppHelper.toJson(userLevelCachedList)
                )
            }

            // Ids 18 and 19 are marked when the count reaches exactly 1 and 3.
            when (it) {
                1 -> {
                    sharedPref.addAchievementNew(
                        18
                    )
                    (activity as? MainActivity)?.showEarnAchievement()
                }
                3 -> {
                    sharedPref.addAchievementNew(
                        19
                    )
                    (activity as? MainActivity)?.showEarnAchievement()
                }
            }
        }

        // expPerDay
        val expMax = achievementObject.expMax ?: 0
        // day is today's weekday total from the week step; when it beats the stored best the best
        // is raised and the thresholds are checked against the old best.
        if (day > expMax) {
            achievementObject.expMax = day
            // Saved before the cache copy, which reads the stored achievement string.
            sharedPref.setAchievement(
                AppHelper.toJson(achievementObject).replace("\"", "()")
            )

            // Same "achievement" cache replacement for signed-in users.
            if (sharedPref.getStatusSignIn() > 0) {

                val key = "achievement"
                val idUser = sharedPref.getIdUser()

                var userLevelCachedList =
                    sharedPref.getUserLevelCachedList()

                val indexSP = run {
                    userLevelCachedList.forEachIndexed { index, levelUserCachedObject ->
                        if (levelUserCachedObject.title.equals(key)
                            && levelUserCachedObject.idUser.equals(idUser)
                        ) {
                            return@run index
                        }
                    }
                    -1
                }
                if (indexSP > -1)
                    userLevelCachedList.removeAt(indexSP)

                userLevelCachedList.add(
                    LevelUserCachedObject(
                        idUser = idUser,
                        title = key,
                        content = sharedPref.getAchievement(),
                        accessToken = sharedPref.getAccessToken()
                    )
                )

                sharedPref.setUserLevelCached(
                    AppHelper.toJson(userLevelCachedList)
                )
            }

            // One id per call: day 230 over an old best of 150 marks 29 only, and day 450 over 50
            // marks 30 only.
            if (day >= 400 && expMax < 400) {
                sharedPref.addAchievementNew(30)

                (activity as? MainActivity)?.showEarnAchievement()

            } else if (day >= 200 && expMax < 200) {

                sharedPref.addAchievementNew(29)

                (activity as? MainActivity)?.showEarnAchievement()

            } else if (day >= 100 && expMax < 100) {

                sharedPref.addAchievementNew(28)

                (activity as? MainActivity)?.showEarnAchievement()
            }
        }

        // Posted before the experience, percent_correct, process_week and process_daily entries
        // below are written to the cache.
        EventBus.getDefault().post(EventBusState.SYNC_USER_LEVEL)

        // For signed-in users, four entries in the cached list are replaced with the values stored
        // above, and the list is written once at the end.
        if (sharedPref.getStatusSignIn() > 0) {
            val userLevelCachedList =
                sharedPref.getUserLevelCachedList()
            val key = "experience"
            val idUser = sharedPref.getIdUser()

            // First match by title "experience" and user id, or -1.
            val indexSP = run {
                userLevelCachedList.forEachIndexed { index, levelUserCachedObject ->
                    if (levelUserCachedObject.title.equals(key)
                        && levelUserCachedObject.idUser.equals(idUser)
                    ) {
                        return@run index
                    }
                }
                -1
            }
            if (indexSP > -1)
                userLevelCachedList.removeAt(indexSP)

            // Content is the updated total experience as text.
            userLevelCachedList.add(
                LevelUserCachedObject(
                    idUser = idUser,
                    title = key,
                    content = sharedPref.getExperience().toString(),
                    accessToken = sharedPref.getAccessToken()
                )
            )

            // The local key shadows the outer one only inside this run block.
            val indexPerCorrect = run {
                val key = "percent_correct"
                userLevelCachedList.forEachIndexed { index, levelUserCachedObject ->
                    if (levelUserCachedObject.title.equals(key)
                        && levelUserCachedObject.idUser.equals(idUser)
                    ) {
                        return@run index
                    }
                }
                -1
            }
            if (indexPerCorrect > -1)
                userLevelCachedList.removeAt(indexPerCorrect)

            // Content is the "correct/total" tally saved earlier.
            userLevelCachedList.add(
                LevelUserCachedObject(
                    idUser = idUser,
                    title = "percent_correct",
                    content = sharedPref.getPercentCorrect(),
                    accessToken = sharedPref.getAccessToken()
                )
            )

            // Finds the stored week entry for this user.
            val indexProgressWeek = run {
                val key = "process_week"
                userLevelCachedList.forEachIndexed { index, levelUserCachedObject ->
                    if (levelUserCachedObject.title.equals(key)
                        && levelUserCachedObject.idUser.equals(idUser)
                    ) {
                        return@run index
                    }
                }
                -1
            }
            if (indexProgressWeek > -1)
                userLevelCachedList.removeAt(indexProgressWeek)

            // Content is the week string as stored, with the quote replacement.
            userLevelCachedList.add(
                LevelUserCachedObject(
                    idUser = idUser,
                    title = "process_week",
                    content = sharedPref.getProcessWeek(),
                    accessToken = sharedPref.getAccessToken()
                )
            )

            // Finds the stored daily entry for this user.
            val indexDaily = run {
                val key = "process_daily"
                userLevelCachedList.forEachIndexed { index, levelUserCachedObject ->
                    if (levelUserCachedObject.title.equals(key)
                        && levelUserCachedObject.idUser.equals(idUser)
                    ) {
                        return@run index
                    }
                }

                -1
            }
            if (indexDaily > -1)
                userLevelCachedList.removeAt(indexDaily)

            userLevelCachedList.add(
                LevelUserCachedObject(
                    idUser = idUser,
                    title = "process_daily",
                    content = sharedPref.getProcessDaily(),
                    accessToken = sharedPref.getAccessToken()
                )
            )

            // A single write covers all four replacements.
            sharedPref.setUserLevelCached(AppHelper.toJson(userLevelCachedList))
        }

        // update status lesson
        if (!isPass && keyIds?.isNotEmpty() == true) {
            keyIds?.forEach {
                // Both setters get 9 for each lesson id, locally, before any network work.
                sharedPref.setLessonUnitTotal(9, it)
                sharedPref.setLessonUnitComplete(9, it)
            }

            // Signed-out users get only the local update and an UPDATE_LESSON post.
            if (sharedPref.getStatusSignIn() > 0) {
                val userId = sharedPref.getIdUser()
                // Online, the status is sent to the server; offline, it goes straight to the
                // lesson cache.
                if (NetworkHelper.isInternetConnected(context)) {
                    // The Next button is hidden while the call runs and returns when it succeeds
                    // or fails.
                    WidgetHelper.toInvisible(binding.btnNext)
                    WidgetHelper.toVisible(binding.pbLoading)
                    // Each lesson id maps to the status 707 in the request body.
                    val idLessonSync = hashMapOf<String, Int>()
                    keyIds?.forEach {
                        idLessonSync[it] = 707
                    }

                    // The token is sent as a Bearer authorization header.
                    lessonStatusViewModel.updateLessonStatus(
                        PostBodyStatusUpdate(idLessonSync),
                        "Bearer ${sharedPref.getAccessToken()}"
                    )

                    // Responses are collected only while the view lifecycle is resumed, and other
                    // states such as loading are ignored.
                    AppHelper.getLatestData(
                        lessonStatusViewModel.stateUpdateLessonStatus,
                        viewLifecycleOwner,
                        CoroutineHelper.TYPE.RESUMED
                    ) { response ->

                        when (response) {
                            is ResourceApp.Success, is ResourceApp.Error -> {
                                // The UI is restored before any early return, so the button comes
                                // back even when nothing is cached.
                                WidgetHelper.toVisible(binding.btnNext)
                                WidgetHelper.toInvisible(binding.pbLoading)
                                // When a success has no data, nothing is cached and no
                                // UPDATE_LESSON event is posted.
                                if (response is ResourceApp.Success) response.data ?: return@getLatestData

                                // For a failed call or a non-200 status, the lessons go into the
                                // local lesson cache instead. UPDATE_LESSON is posted in both cases.
                                if (response.data?.statusCode == 200) {
                                    // A 200 status needs no local copy; listeners are only told to
                                    // refresh.
                                    EventBus.getDefault().post(EventBusState.UPDATE_LESSON)
                                } else {
                                    //save data temp
                                    var lessonCachedList =
                                        sharedPref.getLessonCachedList()

                                    // For each id, the first cached entry with the same lesson and
                                    // user is removed, so the new entry replaces it.
                                    keyIds?.forEach { keyId ->
                                        if (lessonCachedList.isNotEmpty()) {
                                            val index = run {
                                                lessonCachedList.forEachIndexed { index, lessonCachedObject ->
                                                    if (keyId.equals(lessonCachedObject.idLesson)
                                                        && lessonCachedObject.idUser.equals(
                                                            userId
                                                        )
                                                    ) {
                                                        return@run index
                                                    }
                                                }
                                                -1
                                            }

                                            // An index of -1 means no match and nothing is
                                            // removed.
                                            if (index >= 0)
                                                lessonCachedList.removeAt(index)
                                        }
                                    }

                                    // Each id is queued with status 909 and the current token.
                                    keyIds?.forEach { keyId ->
                                        lessonCachedList.add(
                                            LessonCachedObject(
                                                idUser = userId,
                                                idLesson = keyId,
                                                status = 909,
                                                accessToken = sharedPref.getAccessToken()
                                            )
                                        )
                                    }
                                    val json = AppHelper.toJson(lessonCachedList)
                                    // The cache is stored as plain JSON, without the quote
                                    // replacement.
                                    sharedPref.setLessonCached(json)

                                    // Posted after the cache write so listeners can see the queued
                                    // entries.
                                    EventBus.getDefault().post(EventBusState.UPDATE_LESSON)
                                }
                            }
                            else -> {}
                        }
                    }
                } else {
                    //save data temp
                    var lessonCachedList =
                        sharedPref.getLessonCachedList()
                    // The offline path does the same replace-then-append as the failed-call path.
                    keyIds?.forEach { keyId ->
                        if (lessonCachedList.isNotEmpty()) {
                            val index = run {
                                lessonCachedList.forEachIndexed { index, lessonCachedObject ->
                                    if (keyId.equals(lessonCachedObject.idLesson)
                                        && lessonCachedObject.idUser.equals(userId)
                                    ) {
                                        return@run index
                                    }
                                }
                                -1
                            }
                            // Only an actual match is removed; -1 leaves the list unchanged.
                            if (index != -1)
                                lessonCachedList.removeAt(index)
                        }
                    }

                    // Each id is queued with status 909 for this user and token.
                    keyIds?.forEach { keyId ->
                        lessonCachedList.add(
                            LessonCachedObject(
                                idUser = userId,
                                idLesson = keyId,
                                status = 909,
                                accessToken = sharedPref.getAccessToken()
                            )
                        )
                    }

                    val json = AppHelper.toJson(lessonCachedList)
                    // Written before the event below is posted.
                    sharedPref.setLessonCached(json)

                    // Posted after the cache write, as in the failed-call path.
                    EventBus.getDefault().post(EventBusState.UPDATE_LESSON)
                }
            } else {
                // When signed out, no cache or server work happens; only the event is posted.
                EventBus.getDefault().post(EventBusState.UPDATE_LESSON)
            }
        }
    }
}
