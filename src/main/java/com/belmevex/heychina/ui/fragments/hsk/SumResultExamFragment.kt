/*
 * Scores a finished exam and shows a summary of each part, with the total score and a pass or fail
 * verdict. onViewRender reads the exam JSON, the package JSON and the level from the arguments.
 * onSetupView uses those fields to walk parts, content groups and questions, counting correct and
 * total questions per group and adding points to the fragment's section fields. It then hands the
 * list to SumResultExamAdapter. Tapping a row reopens the answers screen with the same JSON. A
 * total above 80 opens a rating dialog that leads either to the in-app review flow, with a
 * possible premium award, or to a feedback choice.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.ui.base.BaseFragment
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ObjectResult1
import com.belmevex.heychina.data.model.ObjectResult2
import com.belmevex.heychina.data.response_api.JSONQuestionExam
import com.belmevex.heychina.data.response_api.ResponseListExam
import com.belmevex.heychina.databinding.FragmentSumResultExamBinding
import com.belmevex.heychina.data.state.EventBusState
import com.belmevex.heychina.ui.adapters.SumResultExamAdapter
import com.belmevex.heychina.utils.callback.BooleanCallback
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.firebase.FirebaseRemoteConfig
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Hilt injects firebaseRemoteConfig when the fragment attaches, so it is ready before
 * checkShowDialogRate can run.
 */
@AndroidEntryPoint(BaseFragment::class)
class SumResultExamFragment :
    Hilt_SumResultExamFragment<FragmentSumResultExamBinding>() {

    /**
     * Holds the package question passed in as JSON. It is only re-serialised for the row-click
     * navigation and never scored.
     */
    private var examObject: ResponseListExam.Question? = null
    /**
     * The taken exam, including each question's yourAnswer. Every score in this screen is derived
     * from it, and it stays null if the argument is missing.
     */
    private var examJSONObject: JSONQuestionExam? = null
    /**
     * Points earned in parts mapped to type 0. These section fields and the scoreWriting and
     * scoreReading fields are summed for the displayed total.
     */
    private var scoreListening: Float = 0f
    private var scoreReading: Float = 0f
    private var scoreWriting: Float = 0f
    /**
     * Maximum points per section, built up as each question's scores are read.
     */
    private var totalReading: Float = 0f
    private var totalListening: Float = 0f
    private var totalWriting: Float = 0f
    /**
     * One entry per exam part, in part order. This same list instance is given to the adapter.
     */
    private val listObject1 = arrayListOf<ObjectResult1>()
    /**
     * Stays 1 when there are no arguments. If arguments exist but lack LEVEL_HSK, Bundle.getInt
     * returns 0 instead.
     */
    private var levelHSK: Int = 1

    @Inject
    lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentSumResultExamBinding {
        return FragmentSumResultExamBinding::inflate
    }

    /**
     * The arguments use the same keys that itemClick writes, so this screen and the answers screen
     * can pass the exam back and forth.
     */
    override fun onViewRender(_binding: ViewBinding) {
        arguments?.let {
            examJSONObject =
                requireArguments().getString("JSON_EXAM")?.let { json ->
                    AppHelper.fromJson(
                        json,
                        JSONQuestionExam::class.java
                    )
                }

            examObject =
                requireArguments().getString("JSON_EXAM_PACKAGE")?.let { json ->
                    AppHelper.fromJson(
                        json,
                        ResponseListExam.Question::class.java
                    )
                }

            // Feeds AppHelper.getPassScoreExam, so it decides the pass mark used in onSetupView.
            levelHSK = requireArguments().getInt("LEVEL_HSK")
        }
    }

    /**
     * Row callback for the adapter. The Int it receives is forwarded unchanged as TYPE_CLICK.
     */
    private val itemClick = object : IntCallback {
        override fun execute(data: Int) {
            // Ignores the click unless the nav controller is still at the destination this screen
            // checks for, so a second tap during navigation does nothing.
            if (findNavController().currentDestination?.id != R.id.sumResultExamAdapter)
                return
            val bundle = Bundle()
            // Re-serialises the parsed objects rather than keeping the original strings, so the
            // next screen gets Gson's output of the current objects.
            bundle.putString("JSON_EXAM", Gson().toJson(examJSONObject))
            bundle.putString("JSON_EXAM_PACKAGE", Gson().toJson(examObject))
            bundle.putInt("TYPE_CLICK", data)
            AppHelper.navigateSafe(
                findNavController(),
                R.id.action_sumAnswerExamQuestionFragment_to_answerExamQuestionFragment,
                bundle
            )
        }
    }

    /**
     * Runs at most once per fragment instance. If it is called again, the flag stops parts from
     * being added to listObject1 twice and points from being added to the section fields twice.
     */
    override fun onSetupView() {
        if (hasInitializedRootView) return
        hasInitializedRootView = true

        // The walk goes from exam to questions.parts, then each part's contentPart groups, then
        // each group's questions. Each part becomes one ObjectResult1 and each group one
        // ObjectResult2.
        examJSONObject?.let { questionObject ->
            questionObject.questions?.let { part ->
                if (part.parts != null) {
                    for (item in part.parts) {
                        val objectResult1 = ObjectResult1()
                        // The object is added before it is filled, which works because later
                        // assignments change the same instance held by the list.
                        listObject1.add(objectResult1)
                        // Reused by the single-score kinds below and overwritten by each question,
                        // so it only ever holds the current question's first score.
                        var score = 0F
                        // Matching ignores case. A null or unknown part name falls back to 0, so
                        // its points count as listening.
                        val type = when ((item.name ?: "").lowercase()) {
                            "listening" -> 0
                            "reading" -> 1
                            "writing" -> 2
                            else -> 0
                        }

                        objectResult1.type = type

                        val idKinds = arrayListOf<ObjectResult2>()
                        objectResult1.listObjectResult2 = idKinds

                        // A part without contentPart still appears in the list, with an empty
                        // group list.
                        item.contentPart?.let {
                            for (i in it) {
                                val result = ObjectResult2()
                                idKinds.add(result)

                                var quesCorrect = 0
                                var quesTotal = 0

                                // A group's id is its kind, or an empty string when that is null.
                                result.idKind = i.kind ?: ""

                                i.questions?.let { question ->
                                    for (q in question) {
                                        // The question kind picks the marking rule. Kinds not
                                        // listed fall to the empty else and add nothing to the
                                        // counts or the points.
                                        when (q.kind ?: "") {
                                            "110003",
                                            "120002",
                                            "120003",
                                            "120004",
                                            "210002",
                                            "220001",
                                            "220002",
                                            "220004",
                                            "310001",
                                            "320001",
                                            "320002",
                                            "410003_1",
                                            "410003_2",
                                            "420001",
                                            "420003_1",
                                            "420003_2",
                                            "510002_1",
                                            "510002_2",
                                            "520001",
                                            "520003",
                                            "610002",
                                            "610003",
                                            "620003",
                                            "620004" -> {
                                                // Several sub-questions; the answer is a list of
                                                // 0-based option indices, the correct option is 1-based
                                                q.contentQuestion?.let { contentQuestion ->
                                                    quesTotal += contentQuestion.size
                                                    // Elements are nullable Int, so a null in the JSON
                                                    // array yields a null entry that never equals an
                                                    // index.
                                                    val listType =
                                                        object :
                                                            TypeToken<ArrayList<Int?>?>() {}.type
                                                    // Every entry of scores goes into the section
                                                    // maximum, even if scores is longer than
                                                    // contentQuestion.
                                                    q.scores?.forEach { itemScore ->
                                                        when (type) {
                                                            0 -> totalListening += itemScore
                                                            1 -> totalReading += itemScore
                                                            2 -> totalWriting += itemScore
                                                        }
                                                    }
                                                    // Sub-questions count towards quesTotal and the
                                                    // maximum even when nothing was answered. Only the
                                                    // marking is skipped.
                                                    if (q.yourAnswer.isNotEmpty()) {
                                                        val answers: ArrayList<Int?> =
                                                            try {
                                                                // A malformed answer becomes an empty list, so no
                                                                // sub-question of this question is marked correct.
                                                                Gson().fromJson(q.yourAnswer, listType)
                                                            } catch (_: JsonSyntaxException) {
                                                                arrayListOf()
                                                            }

                                                        // Example: yourAnswer "[0,2]", aCorrect "1" then
                                                        // "2", scores [1,1]. Sub-question 0 expects index 0
                                                        // and matches, adding 1 point. Sub-question 1
                                                        // expects index 1 but got 2. The result is
                                                        // quesCorrect 1 and 1 point.
                                                        for ((index, content) in contentQuestion.withIndex()) {
                                                            val scores = q.scores
                                                            // Without scores nothing is marked, so the answers
                                                            // are not counted as correct either.
                                                            if (scores.isNullOrEmpty()) break
                                                            if (!content.aCorrect.isNullOrEmpty() && answers.isNotEmpty()) {
                                                                val itemScore =
                                                                    if (scores.size > index) scores[index] else 0F
                                                                // Only the first listed correct option is checked.
                                                                val correct = content.aCorrect?.get(0)
                                                                if (correct != null) {
                                                                    val correctIndex = try {
                                                                        // A non-numeric or zero option gives an index below
                                                                        // 0, so the sub-question cannot be marked correct.
                                                                        Integer.parseInt(correct) - 1
                                                                    } catch (_: NumberFormatException) {
                                                                        -1
                                                                    }
                                                                    // Guards a short answer list. A missing entry counts
                                                                    // as wrong instead of throwing.
                                                                    if (correctIndex >= 0 && index < answers.size && answers[index] == correctIndex) {
                                                                        quesCorrect++
                                                                        when (type) {
                                                                            0 -> scoreListening += itemScore
                                                                            1 -> scoreReading += itemScore
                                                                            2 -> scoreWriting += itemScore
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            "110001",
                                            "110002",
                                            "110004",
                                            "120001",
                                            "210001",
                                            "210003",
                                            "210004",
                                            "220003",
                                            "310002",
                                            "310003",
                                            "310004",
                                            "320003",
                                            "410001",
                                            "410002",
                                            "510001",
                                            "520002",
                                            "610001",
                                            "620001",
                                            "620002" -> {
                                                // Single choice; the answer is the 0-based index
                                                // of the 1-based correct option
                                                quesTotal++
                                                q.contentQuestion?.let { contentQuestion ->
                                                    score = (q.scores?.firstOrNull() ?: 0F)
                                                    // The maximum is added only when contentQuestion
                                                    // exists, but quesTotal was already incremented
                                                    // above.
                                                    when (type) {
                                                        0 -> totalListening += score
                                                        1 -> totalReading += score
                                                        2 -> totalWriting += score
                                                    }
                                                    if (contentQuestion.isNotEmpty()) {
                                                        // Only the first content entry holds the correct
                                                        // option for this kind.
                                                        val answer = contentQuestion[0].aCorrect
                                                        if (!answer.isNullOrEmpty() && answer[0] != null) {
                                                            val correctIndex = try {
                                                                Integer.parseInt(answer[0]) - 1
                                                            } catch (_: NumberFormatException) {
                                                                -1
                                                            }
                                                            // Compares strings, so yourAnswer must be exactly
                                                            // the digits of the index. For correct option "3"
                                                            // the index is 2, and yourAnswer must be "2". A
                                                            // value such as " 2" does not match.
                                                            if (correctIndex >= 0 && correctIndex.toString() == q.yourAnswer) {
                                                                quesCorrect++
                                                                when (type) {
                                                                    0 -> scoreListening += score
                                                                    1 -> scoreReading += score
                                                                    2 -> scoreWriting += score
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            "330001",
                                            "430001",
                                            "530001" -> {
                                                // The answer picks lines of the question text;
                                                // the picked lines joined must equal the correct text
                                                q.contentQuestion?.let { contentQuestion ->
                                                    quesTotal++
                                                    score = (q.scores?.firstOrNull() ?: 0F)
                                                    // Here quesTotal and the maximum are both counted
                                                    // only when contentQuestion is non-null.
                                                    when (type) {
                                                        0 -> totalListening += score
                                                        1 -> totalReading += score
                                                        2 -> totalWriting += score
                                                    }
                                                    val listType =
                                                        object :
                                                            TypeToken<ArrayList<Int>?>() {}.type
                                                    if (q.yourAnswer.isNotEmpty() && contentQuestion.isNotEmpty()) {
                                                        val answers: ArrayList<Int> =
                                                            try {
                                                                // A malformed answer gives no indices, so the joined
                                                                // text is empty and matches only an empty correct
                                                                // text.
                                                                Gson().fromJson(q.yourAnswer, listType)
                                                            } catch (_: JsonSyntaxException) {
                                                                arrayListOf()
                                                            }

                                                        val content = contentQuestion[0]
                                                        content.qText?.let { text ->
                                                            val lines = text.split(Regex("\\n"))
                                                            val builder = StringBuilder()
                                                            // The picked lines are joined in answer order with
                                                            // no separator. With qText "a\nb\nc" and answers
                                                            // [2,0], the result is "ca". An index past the last
                                                            // line is skipped.
                                                            for (index in answers) {
                                                                if (index < lines.size) {
                                                                    builder.append(lines[index].trim())
                                                                }
                                                            }
                                                            val correct = content.aCorrect
                                                            if (!correct.isNullOrEmpty() && correct[0] != null) {
                                                                // Exact, case-sensitive comparison against the first
                                                                // correct entry.
                                                                if (correct[0] == builder.toString()) {
                                                                    quesCorrect++
                                                                    when (type) {
                                                                        0 -> scoreListening += score
                                                                        1 -> scoreReading += score
                                                                        2 -> scoreWriting += score
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            "430002",
                                            "530002",
                                            "530003",
                                            "630001" -> {
                                                // Only counted towards the total, never marked as correct
                                                quesTotal++
                                                score = (q.scores?.firstOrNull() ?: 0F)
                                                // These kinds only raise the maximum, so they lower
                                                // the share of points that other kinds can earn.
                                                when (type) {
                                                    0 -> totalListening += score
                                                    1 -> totalReading += score
                                                    2 -> totalWriting += score
                                                }
                                            }
                                            "330002" -> {
                                                // Text answer, compared ignoring surrounding whitespace
                                                quesTotal++
                                                if (!q.contentQuestion.isNullOrEmpty()) {
                                                    // The null check just above is what makes this
                                                    // non-null assertion hold.
                                                    val contentQuestion =
                                                        q.contentQuestion!![0]
                                                    score = (q.scores?.firstOrNull() ?: 0F)
                                                    when (type) {
                                                        0 -> totalListening += score
                                                        1 -> totalReading += score
                                                        2 -> totalWriting += score
                                                    }

                                                    contentQuestion.aCorrect?.let { answer ->
                                                        if (answer.isNotEmpty()) {
                                                            // Both sides are trimmed, but case and inner spacing
                                                            // must match exactly.
                                                            if (q.yourAnswer.trim() == answer[0].trim()) {
                                                                quesCorrect++
                                                                when (type) {
                                                                    0 -> scoreListening += score
                                                                    1 -> scoreReading += score
                                                                    2 -> scoreWriting += score
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            "420002" -> {
                                                // The answer is a list of option indices, mapped to
                                                // letters A, B, C... and matched against the correct string
                                                quesTotal++
                                                score = (q.scores?.firstOrNull() ?: 0F)
                                                // The maximum is added even if no answer was given.
                                                when (type) {
                                                    0 -> totalListening += score
                                                    1 -> totalReading += score
                                                    2 -> totalWriting += score
                                                }
                                                if (q.yourAnswer.isNotEmpty()) {
                                                    val listType =
                                                        object :
                                                            TypeToken<ArrayList<Int>?>() {}.type
                                                    val answers: ArrayList<Int> =
                                                        try {
                                                            // A malformed answer becomes an empty list, which
                                                            // matches only an empty correct string.
                                                            Gson().fromJson(q.yourAnswer, listType)
                                                        } catch (_: JsonSyntaxException) {
                                                            arrayListOf()
                                                        }
                                                    val contentQuestion = q.contentQuestion
                                                    if (!contentQuestion.isNullOrEmpty()) {
                                                        val solution = contentQuestion[0].aCorrect
                                                        if (!solution.isNullOrEmpty()) {
                                                            val correct = solution[0]
                                                            // Order and length both matter, and 65 offsets index
                                                            // 0 to 'A'. Answers [2,0,1] match "CAB", [0,2,1] do
                                                            // not, and [2,0] fails on length alone.
                                                            val right = answers.size == correct.length && answers.withIndex().all { (index, value) ->
                                                                value >= 0 && index < correct.length && (value + 65).toChar() == correct[index]
                                                            }

                                                            if (right) {
                                                                quesCorrect++
                                                                when (type) {
                                                                    0 -> scoreListening += score
                                                                    1 -> scoreReading += score
                                                                    2 -> scoreWriting += score
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            else -> {
                                            }
                                        }
                                    }
                                }

                                // Written once per group, after all its questions, so the adapter
                                // reads final counts per group.
                                result.quesTotal = quesTotal
                                result.quesCorrect = quesCorrect
                            }
                        }

                    }
                }
            }

            // No parts at all, or a missing exam, leaves the list empty. In that case only an
            // error toast is shown and the rest of the setup is skipped.
            if (listObject1.isNullOrEmpty()) {
                WidgetHelper.showToastError(requireContext(), getString(R.string.something_wrong))
                return
            }

            // Top padding equal to the status bar height keeps the toolbar content below the
            // status bar.
            binding.toolBar.setPadding(
                0,
                WidgetHelper.getStatusBarHeight(requireActivity()),
                0,
                0
            )
            val adapter = SumResultExamAdapter(
                requireContext(),
                listObject1, itemClick
            )
            binding.rvResule.layoutManager = LinearLayoutManager(requireContext())
            // The adapter's list is built once above and not changed afterwards, so a fixed size
            // is declared.
            binding.rvResule.setHasFixedSize(true)
            binding.rvResule.adapter = adapter

            // The total is the sum of points earned in all three sections. The section maximums
            // are not part of it.
            val scoreTotal = scoreListening + scoreReading + scoreWriting
            // Rounding is only for display. For example, 179.5 shows as "180".
            binding.tvTotalScore.text = String.format(
                getString(R.string.total_score),
                scoreTotal.roundToInt().toString()
            )
            // The comparison uses the unrounded float, so a shown "180" can still fail when the
            // real total is 179.5 and the pass mark is 180.
            if (scoreTotal < AppHelper.getPassScoreExam(levelHSK)) {
                binding.tvResultPass.text = getString(R.string.failed)
                binding.tvResultPass.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_wrong_red),
                    null
                )
            } else {
                binding.tvResultPass.text = getString(R.string.passed)
                binding.tvResultPass.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_tick_3),
                    null
                )
            }
            // Strictly above 80 points. A total of exactly 80 does not prompt for a rating.
            if (scoreTotal > 80f) {
                checkShowDialogRate()
            }

            setOnClick()
        }
    }

    /**
     * Runs only after the remote config answers with the award length in days. Every later step
     * happens inside that callback.
     */
    private fun checkShowDialogRate() {
        firebaseRemoteConfig.getConfigShowPremiumDays { daysAward ->
            AppHelper.showDialogRating(
                daysAward.toInt(),
                activity,
                object : BooleanCallback {
                    // true means the user said they were satisfied. false leads to the feedback
                    // dialog.
                    override fun execute(data: Boolean) {
                        if (data) {
                            sharedPref.unSatisfied = false
                            sharedPref.satisfied = true

                            // Asks Play for a ReviewInfo first. If that request fails, nothing
                            // else happens and no premium is granted.
                            val manager = ReviewManagerFactory.create(requireContext())
                            val request = manager.requestReviewFlow()

                            request.addOnCompleteListener { task ->
                                if (task.isSuccessful) {
                                    // We got the ReviewInfo object
                                    val reviewInfo = task.result
                                    // requireActivity throws if the fragment has detached by the
                                    // time the request finishes.
                                    val flow = manager.launchReviewFlow(requireActivity(), reviewInfo)
                                    // The completion result is not inspected, so the award below
                                    // depends only on isRatePremiumConfig, not on whether a review
                                    // was written.
                                    flow.addOnCompleteListener { _ ->
                                        if (sharedPref.isRatePremiumConfig()) {
                                            sharedPref.setPurchasedTime(
                                                sharedPref.timeServer,
                                                daysAward.toString()
                                            )
                                            // timeServer is in seconds, matching the later
                                            // multiplication by 1000. For a 3-day award, 259200 is
                                            // added.
                                            sharedPref.timeTrailPremium =
                                                sharedPref.timeServer + (daysAward.toDuration(DurationUnit.DAYS).inWholeSeconds)
                                            sharedPref.isPremium = true
                                            val days = daysAward.toInt()
                                            sharedPref.daysPremiumTrail = days
                                            // Other screens subscribed to SYNC_PREMIUM can refresh
                                            // their premium state.
                                            EventBus.getDefault()
                                                .post(EventBusState.SYNC_PREMIUM)
                                            // Converts the end time from seconds to milliseconds,
                                            // then formats it day/month/year in the device locale
                                            // for the dialog.
                                            val date = Date(sharedPref.timeTrailPremium * 1000)
                                            val sdf = SimpleDateFormat(
                                                "dd/MM/yyyy",
                                                Locale.getDefault()
                                            )
                                            AppHelper.showDialogAchievePremiumDays(
                                                activity,
                                                days,
                                                sdf.format(date)
                                            )
                                        }
                                    }
                                }
                            }
                        } else {
                            // The satisfied and unSatisfied flags are always written as opposites.
                            sharedPref.unSatisfied = true
                            sharedPref.satisfied = false
                            AppHelper.showDialogFeedback(
                                activity,
                                object : IntCallback {
                                    override fun execute(data: Int) {
                                        // 0 opens the mail composer and 1 opens a web page. Any
                                        // other value is ignored.
                                        when (data) {
                                            0 -> {
                                                sendMail()
                                            }
                                            1 -> {
                                                // activity!! throws if the fragment is detached when
                                                // the choice arrives.
                                                AppHelper.goUrl(
                                                    activity!!, "https://social.example/app-page"
                                                )
                                            }
                                        }
                                    }
                                },
                                sharedPref
                            )
                        }
                    }
                },
                sharedPref,
                true
            )
        }
    }

    /**
     * Fills a support email with blank name and email fields for the user to complete.
     */
    fun sendMail() {
        val TO = arrayOf("support@mail.example")
        // ACTION_SENDTO with a mailto: URI limits the chooser to email apps. The recipient comes
        // from EXTRA_EMAIL.
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.support_china))
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO)
        var bodyMsg = ""
        bodyMsg += getString(R.string.your_name) + ": " + "\n"
        bodyMsg += getString(R.string.email) + ": " + "\n\n"
        bodyMsg += "Android App version: 1.2.2 \n ======================"
        emailIntent.putExtra(Intent.EXTRA_TEXT, bodyMsg)
        // If no app can handle the intent, the exception is only printed and the user sees
        // nothing.
        try {
            startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email_using)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun setOnClick() {
        binding.btnBack.setOnClickListener {
            // The inclusive flag also pops examTestFragment itself, returning to whatever screen
            // opened it.
            findNavController().popBackStack(
                R.id.examTestFragment,
                true
            )
        }
    }
}
