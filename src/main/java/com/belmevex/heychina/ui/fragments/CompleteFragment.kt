/*
 * Shows the result screen for a finished lesson and folds that lesson's outcome into the learner's
 * stored progress. onCreate copies the score, streak counts, unit position and lesson key out of
 * the fragment arguments, and for the first unit of the alphabet key it also starts a rating
 * prompt. onSetupView wires the Next button and, once per root view, runs updateData. updateData
 * draws the score gauge and then updates the totals kept in sharedPref: correct ratio, experience,
 * weekly and daily exp, and the achievement counters. For signed-in users it mirrors each changed
 * value into a per-user cache list, and it sends the lesson completion through
 * LessonStatusViewModel or queues it in a lesson cache. EventBus posts tell other parts of the app
 * to resync premium, user level and lesson state.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.ui.base.BaseFragment
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.AchievementJSONObject
import com.belmevex.heychina.data.model.EventIntervalAdsHelper
import com.belmevex.heychina.data.model.ExpObject
import com.belmevex.heychina.data.model.LessonCachedObject
import com.belmevex.heychina.data.model.LevelUserCachedObject
import com.belmevex.heychina.data.model.PostBodyStatusUpdate
import com.belmevex.heychina.data.model.ProcessDailyObject
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.state.EventBusState
import com.belmevex.heychina.databinding.FragmentCompleteBinding
import com.belmevex.heychina.ui.activity.MainActivity
import com.belmevex.heychina.ui.viewmodels.LessonStatusViewModel
import com.belmevex.heychina.utils.callback.BooleanCallback
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.firebase.FirebaseRemoteConfig
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.AppHelper.getLatestData
import com.belmevex.heychina.utils.helper.CoroutineHelper
import com.belmevex.heychina.utils.helper.GlobalHelper
import com.belmevex.heychina.utils.helper.NetworkHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.greenrobot.eventbus.EventBus

/**
 * Hilt supplies firebaseRemoteConfig. binding, sharedPref and hasInitializedRootView are used here
 * without being declared in this class. Every value below the injected fields is filled once in
 * onCreate and then only read by updateData and the click handler.
 */
@AndroidEntryPoint(BaseFragment::class)
class CompleteFragment : Hilt_CompleteFragment<FragmentCompleteBinding>() {
    val TAG = "CompleteFragment"
    /**
     * Zero-based position of the unit. It is shown to the user as posUnit + 1, and the same
     * one-based number goes into setLessonUnitComplete and into statusApi.
     */
    private var posUnit = 0
    private var scoreCorrect = 0
    private var totalQuestion = 0
    private var nameLesson = ""
    private var isPassed = false
    private var totalUnit = 0
    /**
     * Longest runs of correct and of wrong answers in this lesson. They are compared with the best
     * runs stored in the achievement object, and they also act as the "at least one answer" test
     * for the speaking and review counters.
     */
    private var correctContinuously = 0
    private var wrongContinuously = 0
    /**
     * Only the values "writing", "speaking" and "review" change anything. Each one opens its own
     * achievement branch in updateData.
     */
    private var tagUnit = ""
    /**
     * Minutes the lesson took. Only the speed achievements read it.
     */
    private var timeMinute = 0L
    private var type = ""
    /**
     * Lesson key. It is compared with KEY_ID_ALPHABET to pick the rating prompt and the back
     * target. It is also the map key in the status request body and the idLesson in queued cache
     * entries.
     */
    internal var keyId = ""

    /**
     * The view model is scoped to this fragment, so it is recreated along with the fragment.
     */
    private val lessonStatusViewModel by viewModels<LessonStatusViewModel>()

    @Inject lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    /**
     * Factory the binding setup uses to inflate FragmentCompleteBinding.
     */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentCompleteBinding =
        FragmentCompleteBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an arguments bundle every field keeps its default and no rating prompt is shown.
        // Inside the block, requireArguments() returns the same bundle that was just checked for
        // null.
        arguments?.let {
            posUnit = requireArguments().getInt("POS_UNIT", 0)
            nameLesson = requireArguments().getString("NAME", "")
            totalQuestion = requireArguments().getInt("TOTAL_QUESTION", 0)
            scoreCorrect = requireArguments().getInt("SCORE_CORRECT", 0)
            keyId = requireArguments().getString("KEY_ID", "")
            isPassed = requireArguments().getBoolean("IS_PASS", false)
            totalUnit = requireArguments().getInt("TOTAL_UNIT", 0)
            correctContinuously = requireArguments().getInt("CORRECT_CONTINUOUSLY", 0)
            wrongContinuously = requireArguments().getInt("WRONG_CONTINUOUSLY", 0)
            tagUnit = requireArguments().getString("TAG_UNIT", "")
            type = requireArguments().getString("TYPE", "")
            // When MINUTE is missing, the default of 100 is larger than every speed bracket (5, 3,
            // 1). So a lesson with no time recorded never earns a speed achievement.
            timeMinute = requireArguments().getLong("MINUTE", 100L)

            // The rating prompt needs both conditions: the first unit (posUnit 0) and the alphabet
            // key. onCreate runs again whenever the fragment is recreated, so the prompt can be
            // requested again then.
            if(posUnit == 0){
                //show dialog review
                if(keyId == GlobalHelper.Constant.KEY_ID_ALPHABET)
                    checkShowDialogRate()
            }
        }
    }

    /**
     * Reads the premium-days value from remote config asynchronously, then passes it to the rating
     * dialog. A positive answer leads to the Play in-app review and possibly a premium trial. A
     * negative answer leads to the feedback dialog.
     */
    private fun checkShowDialogRate() {
        firebaseRemoteConfig.getConfigShowPremiumDays { premiumDays ->
            AppHelper.showDialogRating(premiumDays.toInt(), activity, object : BooleanCallback {
                override fun execute(isRate: Boolean) {
                    // Sets the two satisfaction flags as a pair, one true and one false. The else
                    // branch reverses them, so after an answer exactly one of the two is set.
                    if (isRate) {
                        sharedPref.unSatisfied = false
                        sharedPref.satisfied = true
                        val manager: ReviewManager = ReviewManagerFactory.create(requireContext())
                        // requestReviewFlow is asynchronous. The review UI can only be launched
                        // after its task completes successfully. On failure nothing else happens:
                        // no flags change beyond those already set above, and no trial is granted.
                        val request: Task<ReviewInfo> = manager.requestReviewFlow()
                        request.addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                // We got the ReviewInfo object
                                val reviewInfo = task.result
                                val flow = manager.launchReviewFlow(requireActivity(), reviewInfo)
                                // Under the Play review API this listener runs when the flow ends,
                                // whether or not the user actually submitted a review. So the
                                // trial below depends only on isRatePremiumConfig, not on a review
                                // being written.
                                flow.addOnCompleteListener { _ -> // The review flow has finished
                                    if (sharedPref.isRatePremiumConfig) {
                                        // The trial end is a time in seconds: timeServer plus
                                        // premiumDays converted to seconds. For example, 3 days
                                        // adds 259200 to timeServer.
                                        sharedPref.timeTrailPremium =
                                            sharedPref.timeServer + premiumDays.toDuration(DurationUnit.DAYS).inWholeSeconds
                                        sharedPref.setPurchasedTime(sharedPref.timeServer,premiumDays.toString())
                                        sharedPref.isPremium = true
                                        sharedPref.daysPremiumTrail = premiumDays.toInt()
                                        // Posted after the premium fields are written, so
                                        // subscribers that react to SYNC_PREMIUM read the new
                                        // trial state.
                                        EventBus.getDefault().post(EventBusState.SYNC_PREMIUM)

                                        val date =
                                            Date(sharedPref.timeTrailPremium * 1000)
                                        val sdf = SimpleDateFormat(
                                            "dd/MM/yyyy",
                                            Locale.getDefault()
                                        )
                                        // The trial end date is formatted as day/month/year in the
                                        // device's default locale for the dialog text.
                                        val timeFormat = sdf.format(date)
                                        AppHelper.showDialogAchievePremiumDays(
                                            activity,
                                            premiumDays.toInt(),
                                            timeFormat
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        sharedPref.unSatisfied = true
                        sharedPref.satisfied = false
                        // The feedback dialog reports the user's choice as an int. 0 opens the
                        // mail composer, 1 opens a web page, and any other value does nothing.
                        AppHelper.showDialogFeedback(activity, object : IntCallback {
                            override fun execute(data: Int) {
                                when (data) {
                                    0 -> sendMail()
                                    // activity!! throws if the fragment is no longer attached when
                                    // the choice arrives.
                                    1 -> AppHelper.goUrl(
                                        activity!!,
                                        "https://www.facebook.com/profile.php?id=100000000000000"
                                    )
                                }
                            }
                        }, sharedPref)
                    }
                }
            }, sharedPref, true)
        }
    }

    /**
     * Builds a support email with a fixed recipient list, a localized subject, and a body with
     * blank name and email lines followed by an app-version footer.
     */
    internal fun sendMail(){
        val addresses = arrayOf("support@app-mail.example")
        // ACTION_SENDTO combined with a bare "mailto:" URI limits the handlers to email apps. The
        // recipients come from EXTRA_EMAIL rather than from the URI.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.support_china))
        intent.putExtra(Intent.EXTRA_EMAIL, addresses)
        val info = getString(R.string.your_name) + ": \n" + getString(R.string.email) + ": \n\n"
        intent.putExtra(
            Intent.EXTRA_TEXT, info + "Android App version: 1.2.2 \n ======================"
        )

        // The chooser lets the user pick the email app. If no activity can start it, the exception
        // is only printed and the user sees nothing.
        try {
            startActivity(
                Intent.createChooser(
                    intent,
                    getString(R.string.send_email_using)
                )
            )
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
        }

    }

    override fun onSetupView() {
        // Running this setup only once per root view keeps updateData from counting the same
        // lesson twice. Without the flag, returning to this view would add the experience, ratio
        // and counters again.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            // The scale animation plays first, and navigation happens in its callback.
            binding.btnNext.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback{
                    override fun execute() {
                        if(keyId == GlobalHelper.Constant.KEY_ID_ALPHABET){
                            // For the alphabet key the back stack is popped down to unitFragment
                            // and unitFragment stays on the stack (inclusive is false). Any other
                            // key pops a single entry.
                            findNavController().popBackStack(R.id.unitFragment, false)
                        }
                        else {
                            findNavController().popBackStack()
                        }
                    }
                }, 0.96f)
            }
            updateData()
            // Posted after updateData, so the interval-ads event follows the completed
            // bookkeeping.
            EventBus.getDefault().post(EventIntervalAdsHelper(EventIntervalAdsHelper.StateChange.ON_INTERVAL_ADS))
        }
    }

    override fun onViewRender(_binding: ViewBinding) {
    }

    private fun updateData() {
        // Leaves if the fragment has no context, so the requireContext calls below do not throw.
        context ?: return
        // Pushes the title below the status bar: the top margin is the bar height plus 24dp. For
        // example, a 63px bar at density 2.0 gives 63 + 48 = 111px. The params object is changed
        // in place and is not assigned back.
        if(WidgetHelper.getStatusBarHeight(requireContext()) > 0) {
            val params = binding.tvTitleResult.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(0, (WidgetHelper.getStatusBarHeight(requireContext()).toFloat() + AppHelper.convertDpToPixel(
                requireContext(),
                24f)).toInt(), 0, 0)
        }

        if (sharedPref.isSoundEffect)
            AppHelper.playSound(requireContext(), "lessonpassed.mp3", 100)

        // The unit number is one-based, so posUnit 0 is shown as unit 1.
        binding.tvDescResult.text = String.format(
            getString(R.string.pass_lesson),
            posUnit + 1,
            nameLesson
        )

        binding.pbResult.setProgressWidth(
            AppHelper.convertDpToPixel(
                requireContext(),
                12f
            ).toInt()
        )
        // Integer percentage, rounded down. For example, 7 of 9 gives 700 / 9 = 77. A lesson with
        // no questions gives 0 instead of dividing by zero.
        val progressResult =
            if (totalQuestion == 0) 0 else scoreCorrect * 100 / totalQuestion
        val colorResult = ContextCompat.getColor(
            requireContext(), when {
                // 80 and above is green, 50 to 79 is yellow, and anything below is red. In the
                // example, 77 is yellow. The same colour is used for the gauge and the score text.
                progressResult > 79 -> R.color.colorProgress_Green
                progressResult > 49 -> R.color.colorProgress_Yellow
                else -> R.color.colorProgress_Red
            }
        )
        binding.pbResult.setProgressColor(colorResult, colorResult, colorResult)
        binding.tvResult.setTextColor(colorResult)
        binding.pbResult.setAngle(120f, 300f)
        binding.pbResult.setProgress(progressResult, true)
        binding.tvResult.text = "$scoreCorrect / $totalQuestion"
        // Basic experience is one point per correct answer.
        binding.tvExpBasic.text = scoreCorrect.toString()
        var expBonus = 0
        // The bonus is computed only when isPassed is false, and it depends on the number of
        // mistakes: 0 gives 5, 1 gives 3, 2 gives 1, more gives 0. For example, 9 of 10 correct is
        // 1 mistake, so bonus 3 plus basic 9 makes 12 exp for this lesson.
        if (!isPassed) {
            expBonus = when (totalQuestion - scoreCorrect) {
                0 -> 5
                1 -> 3
                2 -> 1
                else -> 0
            }
        }
        binding.tvExpBonus.text = expBonus.toString()
        //log result
        var correct = 0
        var total = 0
        // percentCorrect is stored as "correct/total". Each half is parsed separately, and a half
        // that is not a number counts as 0 instead of discarding the other half.
        if (sharedPref.percentCorrect.isNotEmpty()) {
            sharedPref.percentCorrect.split("/").apply {
                try {
                    correct = this[0].toInt()
                } catch (e: NumberFormatException) {
                }
                try {
                    total = this[1].toInt()
                } catch (e: NumberFormatException) {
                }
            }
        }
        // Adds this lesson to the running totals. For example, "40/50" plus 9 of 10 becomes
        // "49/60".
        sharedPref.percentCorrect = "${correct + scoreCorrect}/${total + totalQuestion}"

        //log exp
        sharedPref.experience = sharedPref.experience + scoreCorrect + expBonus

        //log process week
        val expObjectDaily = sharedPref.processWeekObject ?: ExpObject(
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            AppHelper.convertDayOfWeek(sharedPref.dayOfWeek),
            sharedPref.day
        )
        // day_of_week runs from 2 (Monday) to 8 (Sunday)
        val exp = when (expObjectDaily.day_of_week) {
            // Adds this lesson's exp to the weekday slot and keeps the sum in exp, the day's new
            // total. For example, an exp_wed of 20 plus 12 gives 32. Any day value outside 2..8
            // stores nothing and leaves exp at 0. exp then drives both the daily list and the
            // max-exp achievement.
            2 -> ((expObjectDaily.exp_mon ?: 0) + scoreCorrect + expBonus).also {
                expObjectDaily.exp_mon = it
            }

            3 -> ((expObjectDaily.exp_tue ?: 0) + scoreCorrect + expBonus).also {
                expObjectDaily.exp_tue = it
            }

            4 -> ((expObjectDaily.exp_wed ?: 0) + scoreCorrect + expBonus).also {
                expObjectDaily.exp_wed = it
            }

            5 -> ((expObjectDaily.exp_thu ?: 0) + scoreCorrect + expBonus).also {
                expObjectDaily.exp_thu = it
            }

            6 -> ((expObjectDaily.exp_fri ?: 0) + scoreCorrect + expBonus).also {
                expObjectDaily.exp_fri = it
            }

            7 -> ((expObjectDaily.exp_sat ?: 0) + scoreCorrect + expBonus).also {
                expObjectDaily.exp_sat = it
            }

            8 -> ((expObjectDaily.exp_sun ?: 0) + scoreCorrect + expBonus).also {
                expObjectDaily.exp_sun = it
            }

            else -> 0
        }
        // Quotes are replaced with "()" before saving. processDaily and achievement are saved the
        // same way. userLevelCached and lessonCached are saved as plain JSON.
        sharedPref.processWeek = AppHelper.toJson(expObjectDaily).replace("\"", "()")

        //log process daily
        val processDailyObjects =
            sharedPref.processDailyObject ?: ArrayList<ProcessDailyObject>()
        //update daily
        var checkUpdateDaily = false
        // An entry whose date matches today gets its exp overwritten, not added to, because exp is
        // already the day's running total. If several entries share today's date, all of them are
        // overwritten. If none match, one new entry is appended.
        processDailyObjects.forEach {
            if(it.date != null && it.date == sharedPref.day){
                it.exp = exp
                checkUpdateDaily = true
            }
        }
        if(checkUpdateDaily.not())
            processDailyObjects.add(ProcessDailyObject(sharedPref.day, exp))
        sharedPref.processDaily = AppHelper.toJson(processDailyObjects).replace("\"", "()")

        //log achievement true_consecutive
        val achievementObject = sharedPref.achievementObject ?: AchievementJSONObject()
        // trueConsecutive holds the best correct-answer run seen so far. It is only ever raised,
        // so a shorter run changes nothing.
        val pre_trueC = achievementObject.trueConsecutive ?: 0
        if (correctContinuously > pre_trueC) {
            achievementObject.trueConsecutive = correctContinuously

            /*save achievement*/
            sharedPref.achievement = AppHelper.toJson(achievementObject).replace("\"", "()")

            // For signed-in users the first "achievement" entry for this user is removed and a
            // fresh one is appended, carrying the new JSON and the current access token. So at
            // most one entry per title and user is replaced on each write. The same
            // remove-then-append step is repeated after every later counter change below.
            if(sharedPref.statusSignIn > 0){
                val idUser = sharedPref.idUser
                val levelCachedList = sharedPref.userLevelCachedList

                val levelCachedIndex = levelCachedList.indexOfFirst { it.title == "achievement" && it.idUser == idUser }
                if(levelCachedIndex > -1) levelCachedList.removeAt(levelCachedIndex)
                levelCachedList.add(LevelUserCachedObject(idUser, "achievement", sharedPref.achievement, sharedPref.accessToken))
                sharedPref.userLevelCached = AppHelper.toJson(levelCachedList)
            }

            // Only the highest threshold crossed in this lesson is awarded, because the checks are
            // chained with else-if. For example, going from a best of 8 to 16 awards id 7 but not
            // id 6.
            if (correctContinuously >= 15 && pre_trueC < 15) {
                sharedPref.addAchievementNew(7)
                (activity as? MainActivity)?.showEarnAchievement()
            } else if (correctContinuously >= 10 && pre_trueC < 10) {
                sharedPref.addAchievementNew(6)
                (activity as? MainActivity)?.showEarnAchievement()
            }
        }

        //log achievement lesson_pass_per_day
        if((sharedPref.statusSignIn > 0 || sharedPref.accessToken.isNotEmpty()) && sharedPref.getUnitPassPerDay(sharedPref.idUser) < 5){
            // The per-day counter only grows while it is below 5, and only for a user who is
            // signed in or holds an access token. Reaching exactly 5 triggers the achievement
            // once.
            sharedPref.setUnitPassPerDay(sharedPref.idUser, sharedPref.getUnitPassPerDay(sharedPref.idUser) + 1)
            if(sharedPref.getUnitPassPerDay(sharedPref.idUser) == 5){
                // The cast requires MainActivity as host. Any other activity throws a
                // ClassCastException here.
                val activity = requireActivity() as MainActivity
                activity.achievementObject?.lessonPassPerDay = 5
                activity.updateAchievement(43)
            }
        }

        //log achievement practice_writing
        if((sharedPref.statusSignIn > 0 || sharedPref.accessToken.isNotEmpty()) && sharedPref.getUnitWritingPassion(sharedPref.idUser) < 14 && tagUnit == "writing"){
            // The writing counter stops at 14. It only increments for writing units, and ids 47 to
            // 50 are triggered as it reaches 1, 3, 7 and 14.
            sharedPref.setUnitWritingPassion(sharedPref.idUser, sharedPref.getUnitWritingPassion(sharedPref.idUser) + 1)
            when(sharedPref.getUnitWritingPassion(sharedPref.idUser)){
                1 -> {
                    val activity = requireActivity() as MainActivity
                    activity.achievementObject?.practiceWriting = 1
                    activity.updateAchievement(47)
                }
                3 -> {
                    val activity = requireActivity() as MainActivity
                    activity.achievementObject?.practiceWriting = 3
                    activity.updateAchievement(48)
                }
                7 -> {
                    val activity = requireActivity() as MainActivity
                    activity.achievementObject?.practiceWriting = 7
                    activity.updateAchievement(49)
                }
                14 -> {
                    val activity = requireActivity() as MainActivity
                    achievementObject.practiceWriting = 14
                    activity.updateAchievement(50)
                }
            }
        }

        //log achievement false_consecutive
        val pre_falseC = achievementObject.falseConsecutive ?: 0
        // Mirrors the correct-run logic for wrong-answer runs: the stored best is raised only, and
        // a run of at least 15 (id 9) beats at least 10 (id 8).
        if (wrongContinuously > pre_falseC) {
            achievementObject.falseConsecutive = wrongContinuously

            /*save achievement*/
            sharedPref.achievement = AppHelper.toJson(achievementObject).replace("\"", "()")

            if(sharedPref.statusSignIn > 0){
                val idUser = sharedPref.idUser
                val levelCachedList = sharedPref.userLevelCachedList

                val levelCachedIndex = levelCachedList.indexOfFirst { it.title == "achievement" && it.idUser == idUser }
                if(levelCachedIndex > -1) levelCachedList.removeAt(levelCachedIndex)
                levelCachedList.add(LevelUserCachedObject(idUser, "achievement", sharedPref.achievement, sharedPref.accessToken))
                sharedPref.userLevelCached = AppHelper.toJson(levelCachedList)
            }

            if (wrongContinuously >= 15 && pre_falseC < 15) {
                sharedPref.addAchievementNew(9)
                (activity as? MainActivity)?.showEarnAchievement()
            } else if (wrongContinuously >= 10 && pre_falseC < 10) {
                sharedPref.addAchievementNew(8)
                (activity as? MainActivity)?.showEarnAchievement()
            }
        }

        //log achievement not_false
        val pre_notFalse = achievementObject.notFalse ?: 0
        // Counts lessons with no wrong run and at least one correct answer. Badges fire at totals
        // of 1, 10, 20 and 50 (ids 14 to 17). Later totals keep counting without a new badge.
        if (wrongContinuously == 0 && correctContinuously > 0) {
            achievementObject.notFalse = pre_notFalse + 1

            /*save achievement*/
            sharedPref.achievement = AppHelper.toJson(achievementObject).replace("\"", "()")

            if(sharedPref.statusSignIn > 0){
                val idUser = sharedPref.idUser
                val levelCachedList = sharedPref.userLevelCachedList

                val levelCachedIndex = levelCachedList.indexOfFirst { it.title == "achievement" && it.idUser == idUser }
                if(levelCachedIndex > -1) levelCachedList.removeAt(levelCachedIndex)
                levelCachedList.add(LevelUserCachedObject(idUser, "achievement", sharedPref.achievement, sharedPref.accessToken))
                sharedPref.userLevelCached = AppHelper.toJson(levelCachedList)
            }

            when (pre_notFalse + 1) {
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

        //log achievement practice_speak
        if(tagUnit == "speaking" && (correctContinuously > 0 || wrongContinuously > 0)) {
            // Counts speaking units with at least one answer in either direction. Badges fire at
            // totals of 1, 3, 7, 14 and 21 (ids 20 to 24).
            val practiceSpeak = (achievementObject.practiceSpeak ?: 0) + 1
            achievementObject.practiceSpeak = practiceSpeak

            /*save achievement*/
            sharedPref.achievement = AppHelper.toJson(achievementObject).replace("\"", "()")

            if(sharedPref.statusSignIn > 0){
                val idUser = sharedPref.idUser
                val levelCachedList = sharedPref.userLevelCachedList

                val levelCachedIndex = levelCachedList.indexOfFirst { it.title == "achievement" && it.idUser == idUser }
                if(levelCachedIndex > -1) levelCachedList.removeAt(levelCachedIndex)
                levelCachedList.add(LevelUserCachedObject(idUser, "achievement", sharedPref.achievement, sharedPref.accessToken))
                sharedPref.userLevelCached = AppHelper.toJson(levelCachedList)
            }

            when (practiceSpeak) {
                1 -> {
                    sharedPref.addAchievementNew(20)
                    (activity as? MainActivity)?.showEarnAchievement()
                }
                3 -> {
                    sharedPref.addAchievementNew(21)
                    (activity as? MainActivity)?.showEarnAchievement()
                }
                7 -> {
                    sharedPref.addAchievementNew(22)
                    (activity as? MainActivity)?.showEarnAchievement()
                }
                14 -> {
                    sharedPref.addAchievementNew(23)
                    (activity as? MainActivity)?.showEarnAchievement()
                }
                21 -> {
                    sharedPref.addAchievementNew(24)
                    (activity as? MainActivity)?.showEarnAchievement()
                }
            }
        }

        //log achievement review
        if(tagUnit == "review" && (correctContinuously > 0 || wrongContinuously > 0)) {
            // Counts review units with at least one answer. Badges fire at totals of 1, 7 and 14
            // (ids 25 to 27).
            val practiceReview = (achievementObject.review ?: 0) + 1
            achievementObject.review = practiceReview

            /*save achievement*/
            sharedPref.achievement = AppHelper.toJson(achievementObject).replace("\"", "()")

            if(sharedPref.statusSignIn > 0){
                val idUser = sharedPref.idUser
                val levelCachedList = sharedPref.userLevelCachedList

                val levelCachedIndex = levelCachedList.indexOfFirst { it.title == "achievement" && it.idUser == idUser }
                if(levelCachedIndex > -1) levelCachedList.removeAt(levelCachedIndex)
                levelCachedList.add(LevelUserCachedObject(idUser, "achievement", sharedPref.achievement, sharedPref.accessToken))
                sharedPref.userLevelCached = AppHelper.toJson(levelCachedList)
            }

            when (practiceReview) {
                1 -> {
                    sharedPref.addAchievementNew(25)
                    (activity as? MainActivity)?.showEarnAchievement()
                }
                7 -> {
                    sharedPref.addAchievementNew(26)
                    (activity as? MainActivity)?.showEarnAchievement()
                }
                14 -> {
                    sharedPref.addAchievementNew(27)
                    (activity as? MainActivity)?.showEarnAchievement()
                }
            }
        }

        /*achievement max exp on day*/
        val pre_MaxExp = achievementObject.expMax ?: 0
        // expMax is the best single-day total. Because exp is the day's running total, several
        // lessons on one day can together cross a threshold.
        if (exp > pre_MaxExp) {
            achievementObject.expMax = exp

            /*save achievement*/
            sharedPref.achievement = AppHelper.toJson(achievementObject).replace("\"", "()")

            if(sharedPref.statusSignIn > 0){
                val idUser = sharedPref.idUser
                val levelCachedList = sharedPref.userLevelCachedList

                val levelCachedIndex = levelCachedList.indexOfFirst { it.title == "achievement" && it.idUser == idUser }
                if(levelCachedIndex > -1) levelCachedList.removeAt(levelCachedIndex)
                levelCachedList.add(LevelUserCachedObject(idUser, "achievement", sharedPref.achievement, sharedPref.accessToken))
                sharedPref.userLevelCached = AppHelper.toJson(levelCachedList)
            }

            // Only the highest threshold crossed is awarded. For example, a previous best of 90
            // and exp 210 awards id 29 but not id 28.
            if (exp >= 400 && pre_MaxExp < 400) {
                sharedPref.addAchievementNew(30)
                (activity as? MainActivity)?.showEarnAchievement()
            } else if (exp >= 200 && pre_MaxExp < 200) {
                sharedPref.addAchievementNew(29)
                (activity as? MainActivity)?.showEarnAchievement()
            } else if (exp >= 100 && pre_MaxExp < 100) {
                sharedPref.addAchievementNew(28)
                (activity as? MainActivity)?.showEarnAchievement()
            }
        }

        // Posted before the level cache below is written.
        EventBus.getDefault().post(EventBusState.SYNC_USER_LEVEL)

        /*level user*/
        if(sharedPref.statusSignIn > 0){
            // Replaces the four progress entries for this user in the same way as the achievement
            // entry, then saves the list once with a single write.
            val levelCachedList = sharedPref.userLevelCachedList
            val idUser = sharedPref.idUser

            var levelCachedIndex = levelCachedList.indexOfFirst { it.title == "experience" && it.idUser == idUser }
            if(levelCachedIndex > -1) levelCachedList.removeAt(levelCachedIndex)
            levelCachedList.add(LevelUserCachedObject(idUser, "experience", sharedPref.experience.toString(), sharedPref.accessToken))

            levelCachedIndex = levelCachedList.indexOfFirst { it.title == "percent_correct" && it.idUser == idUser }
            if(levelCachedIndex > -1) levelCachedList.removeAt(levelCachedIndex)
            levelCachedList.add(LevelUserCachedObject(idUser, "percent_correct", sharedPref.percentCorrect, sharedPref.accessToken))


            levelCachedIndex = levelCachedList.indexOfFirst { it.title == "process_week" && it.idUser == idUser }
            if(levelCachedIndex > -1) levelCachedList.removeAt(levelCachedIndex)
            levelCachedList.add(LevelUserCachedObject(idUser, "process_week", sharedPref.processWeek, sharedPref.accessToken))


            levelCachedIndex = levelCachedList.indexOfFirst { it.title == "process_daily" && it.idUser == idUser }
            if(levelCachedIndex > -1) levelCachedList.removeAt(levelCachedIndex)
            levelCachedList.add(LevelUserCachedObject(idUser, "process_daily", sharedPref.processDaily, sharedPref.accessToken))

            sharedPref.userLevelCached = AppHelper.toJson(levelCachedList)
        }

        // The completion save, and the speed achievements with it, run only when isPassed is false
        // or the lesson type is "pronunciation".
        if (!isPassed || type == "pronunciation") {
            /*achievement*/
            val activity = (requireActivity() as MainActivity)
            activity.achievementObject?.let {
                // The speed brackets are checked in the order 5, 3 and 1 minutes. Each one lowers
                // timePassionUnit only when the stored value is above the bracket and timeMinute
                // is within it. The default timeMinute of 100 matches none of them.
                if (it.timePassionUnit > 5 && timeMinute <= 5) {
                    (requireActivity() as MainActivity).achievementObject?.timePassionUnit = 5
                    activity.updateAchievement(51)
                }
                if (it.timePassionUnit  > 3  && timeMinute <= 3) {
                    (requireActivity() as MainActivity).achievementObject?.timePassionUnit = 3
                    activity.updateAchievement(52)
                }
                if (it.timePassionUnit  > 1  && timeMinute <= 1) {
                    (requireActivity() as MainActivity).achievementObject?.timePassionUnit = 1
                    activity.updateAchievement(53)
                }
            }

            /*save data*/
            if (sharedPref.statusSignIn > 0) {
                // Completion is recorded locally before any network work, so the local state is
                // updated whether or not the request below succeeds.
                sharedPref.setLessonUnitComplete(posUnit + 1, keyId)

                val idUser = sharedPref.idUser
                // Packs the unit count and the one-based position into one number. For example,
                // totalUnit 12 with posUnit 4 gives 12 * 100 + 5 = 1205.
                val statusApi = totalUnit * 100 + (posUnit + 1)

                if (NetworkHelper.isInternetConnected(requireContext())) {
                    // Next is hidden and the loader shown until a Success or Error arrives. Any
                    // other state leaves the user on this screen with the loader visible.
                    WidgetHelper.toInvisible(binding.btnNext)
                    WidgetHelper.toVisible(binding.pbLoading)
                    lessonStatusViewModel.updateLessonStatus(
                        PostBodyStatusUpdate(hashMapOf(keyId to statusApi)),
                        "Bearer ${sharedPref.accessToken}"
                    )

                    lessonStatusViewModel.stateUpdateLessonStatus.getLatestData(
                        viewLifecycleOwner, CoroutineHelper.TYPE.RESUMED
                    ) {
                        when (it) {
                            is ResourceApp.Success, is ResourceApp.Error -> {
                                // Both outcomes give back the Next button, so the user can leave
                                // whatever the request's result.
                                WidgetHelper.toVisible(binding.btnNext)
                                WidgetHelper.toGone(binding.pbLoading)
                                // A failed call, or a success with any status other than 200, is
                                // queued exactly like the offline path, so the status can be sent
                                // again later.
                                if (it.data?.statusCode == 200) {
                                    EventBus.getDefault().post(EventBusState.UPDATE_LESSON)
                                } else {
                                    // Removes the first queued entry for this lesson and user
                                    // before appending the new one. This keeps that pair to a
                                    // single pending status.
                                    val lessonCachedList = sharedPref.lessonCachedList

                                    if (lessonCachedList.isNotEmpty()) {
                                        val position =
                                            lessonCachedList.indexOfFirst { keyId == it.idLesson && it.idUser == idUser }
                                        if (position >= 0)
                                            lessonCachedList.removeAt(position)
                                    }
                                    lessonCachedList.add(
                                        LessonCachedObject(
                                            idUser,
                                            keyId,
                                            statusApi,
                                            sharedPref.accessToken
                                        )
                                    )
                                    sharedPref.lessonCached =
                                        AppHelper.toJson(lessonCachedList)

                                    // UPDATE_LESSON is posted on both branches, after the queue
                                    // has been saved.
                                    EventBus.getDefault().post(EventBusState.UPDATE_LESSON)
                                }
                            }
                            else -> {}
                        }
                    }
                } else {
                    // Offline, the status goes straight into the same queue without a request, and
                    // Next stays visible.
                    val lessonCachedList = sharedPref.lessonCachedList

                    if (lessonCachedList.isNotEmpty()) {
                        val position =
                            lessonCachedList.indexOfFirst { keyId == it.idLesson && it.idUser == idUser }
                        if (position >= 0)
                            lessonCachedList.removeAt(position)
                    }
                    lessonCachedList.add(
                        LessonCachedObject(
                            idUser,
                            keyId,
                            statusApi,
                            sharedPref.accessToken
                        )
                    )
                    sharedPref.lessonCached = AppHelper.toJson(lessonCachedList)

                    EventBus.getDefault().post(EventBusState.UPDATE_LESSON)
                }
            } else {
                // A user who is not signed in gets only the local completion mark and the refresh
                // event. Nothing is sent or queued.
                sharedPref.setLessonUnitComplete(posUnit + 1, keyId)
                EventBus.getDefault().post(EventBusState.UPDATE_LESSON)
            }
        }
    }
}
