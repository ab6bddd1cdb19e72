/*
 * Runs an onboarding screen where the user picks a starting level and a daily study time, while
 * the screen's parts appear through a chain of animations. onCreate inflates the binding and hides
 * the revealable views through initializeView. It then asks the view model for lessons in the
 * stored language, and each lesson list it receives is stored and restarts animateStep from step
 * 0; most steps start the next one when their animation ends. Level taps go through
 * onLevelClicked, which writes unit progress with saveLessonUnits from the stored lessons, and
 * time taps go through updateLevelSelection, which stores minutes. finish() is called only from
 * the continue button, and only while the checkbox is ticked.
 */
package com.belmevex.heychina.presentation.activity

import O.s_2
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import base.BaseActivity
import com.belmevex.heychina.R
import com.belmevex.heychina.data.models.response_api.ResponseLessonList
import com.belmevex.heychina.presentation.viewmodels.DatabaseViewModel
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import databinding.ChooseRouteBinding
import utils.AppUtils
import utils.DrawableHelper
import utils.LessonKeys
import utils.LifecycleState
import utils.LocaleHelper
import utils.PreferenceHelper
import utils.ViewUtils

class ChooseRouteViewActivity : BaseActivity() {
    /**
     * Created in onCreate, so it is not yet set when attachBaseContext runs; that method builds
     * its own PreferenceHelper instead.
     */
    private lateinit var preferenceHelper: PreferenceHelper
    /**
     * Assigned in onCreate; later code reads it through ?. or an early return, so with a null
     * binding those calls do nothing and animateStep stops the chain.
     */
    private var binding: ChooseRouteBinding? = null

    private val viewModel by viewModels<DatabaseViewModel>()

    /**
     * Replaced by each list the collector delivers. It stays empty until the first list arrives,
     * and saveLessonUnits returns at once while it is empty.
     */
    private var lessons: List<ResponseLessonList.Lesson> = emptyList()

    private val analytics by lazy { Firebase.analytics }
    /**
     * The starting value 15 matches position 0 in updateLevelSelection, but it is written to
     * preferences only after a time option is tapped.
     */
    private var selectedMinutes = 15

    /**
     * super is not called, so the system back action has no effect here.
     */
    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)

        binding = ChooseRouteBinding.inflate(layoutInflater)
        preferenceHelper = PreferenceHelper(this)

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for statusBarColor to take effect, and the
        // translucent flag is cleared so that it does not override the colour.
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(this@ChooseRouteViewActivity, R.color.mainColor)
            // These flags let content lay out behind the status bar while keeping insets stable as
            // system bars change.
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }

        setContentView(binding!!.root)

        // Hides the views before any lesson list arrives, so the reveal chain always starts from a
        // hidden layout.
        initializeView()

        // The key is built from the stored language; for example, a language value of en gives
        // KEY_LESSON_en.
        viewModel.loadLessons("KEY_LESSON_" + preferenceHelper.getLanguage())

        // Each emission replaces lessons and restarts the reveal from step 0, so a second list
        // replays every animation.
        AppUtils.collectFlow(viewModel.lessonList, this, LifecycleState.CREATED) { lessonList ->
            lessons = lessonList
            animateStep(0)
        }
        analytics.logEvent("ChooseRouteScr_Show", null)
    }

    /**
     * Runs before onCreate, so the locale wrapping applies to every resource and string the
     * activity loads.
     */
    override fun attachBaseContext(newBase: Context?) {
        val localizedContext = if (newBase != null) {
            LocaleHelper.wrapContext(newBase, PreferenceHelper(newBase).getLanguage())
        } else {
            null
        }
        super.attachBaseContext(localizedContext)
    }

    private fun initializeView() {
        binding?.apply {
            // Everything starts hidden and is revealed step by step by animateStep
            ViewUtils.hide(imaGoalEveryDay)
            ViewUtils.hide(txtContentLevel)
            ViewUtils.hide(txtKnowNothing)
            ViewUtils.hide(txtKnowAlphabet)
            ViewUtils.hide(txtKnowGreeting)
            ViewUtils.hide(txtChoiceTime)
            ViewUtils.hide(relativePolicy)
            ViewUtils.hide(lineChoiceTime)
            ViewUtils.hide(btnContinue)

            // The image depends on the stored night mode flag, read once when the view is set up.
            imaGoalEveryDay.setImageResource(if (preferenceHelper.isNightMode()) R.drawable.cat_moon_2 else R.drawable.cat_16)
            // Rounded grey background with a 20f corner radius.
            btnContinue.background =
                DrawableHelper.roundedBackground(this@ChooseRouteViewActivity, R.color.grey_input, 20f)

            // Legacy HTML mode turns the string's markup into spans, and LinkMovementMethod makes
            // any links in it respond to taps.
            txtNoteTimes.text = HtmlCompat.fromHtml(
                getString(R.string.str_note_choose_times),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            txtNoteTimes.movementMethod = LinkMovementMethod.getInstance()

            // The tap is ignored unless the checkbox is ticked, on top of the enabled state set by
            // the checkbox listener.
            btnContinue.setOnClickListener {
                if (checkKnownTimes.isChecked) {
                    finish()
                }
            }

            // The button's enabled state follows the checkbox in both directions.
            checkKnownTimes.setOnCheckedChangeListener { _, isChecked ->
                binding?.btnContinue?.isEnabled = isChecked
            }

            // Indices 0 to 2 are the three level options, in the order that onLevelClicked and
            // saveLessonUnits expect.
            txtKnowNothing.setOnClickListener {
                onLevelClicked(0)
            }

            txtKnowAlphabet.setOnClickListener {
                onLevelClicked(1)
            }

            txtKnowGreeting.setOnClickListener {
                onLevelClicked(2)
            }

            // Positions 0 to 2 map to 15, 30 and 45 minutes in updateLevelSelection.
            txtFiveMinutes.setOnClickListener {
                updateLevelSelection(0)
            }

            txtThirtyMinutes.setOnClickListener {
                updateLevelSelection(1)
            }

            txtFortyMinutes.setOnClickListener {
                updateLevelSelection(2)
            }
        }
    }

    private fun onLevelClicked(level: Int) {

        // The level is logged one-based, so the three options report 1, 2 and 3.
        analytics.logEvent("ChooseRouteScr_ChooseLevel_Clicked", bundleOf("Level" to level + 1))

        binding?.run {
            // Local helpers that set the highlighted and plain looks; each branch below applies
            // one of them to all three options.
            fun selected(tv: MaterialTextView) {
                tv.background = ContextCompat.getDrawable(this@ChooseRouteViewActivity, R.drawable.tw_bn_bk_corner16_un)
                tv.setTextColor(ContextCompat.getColor(this@ChooseRouteViewActivity, R.color.white))
            }

            fun unselected(tv: MaterialTextView) {
                tv.setBackgroundResource(R.color.mainColor)
                tv.setTextColor(ViewUtils.getAttrColor(R.attr.colorMain, this@ChooseRouteViewActivity))
            }

            // Levels outside 0 to 2 change nothing here, although the analytics event above is
            // still logged.
            when (level) {
                0 -> {
                    // Progress is saved before restyling, and the restyling happens even when
                    // saveLessonUnits returns early because no lessons are loaded yet.
                    saveLessonUnits(0)
                    selected(txtKnowNothing)
                    unselected(txtKnowAlphabet)
                    unselected(txtKnowGreeting)
                }
                1 -> {
                    saveLessonUnits(1)
                    selected(txtKnowAlphabet)
                    unselected(txtKnowNothing)
                    unselected(txtKnowGreeting)
                }
                2 -> {
                    saveLessonUnits(2)
                    selected(txtKnowGreeting)
                    unselected(txtKnowNothing)
                    unselected(txtKnowAlphabet)
                }
            }
        }
    }

    /**
     * Steps 0, 1, 3 and 4 start the next step from onAnimationEnd. Step 2 calls step 3 directly,
     * and step 5 has no listener, so the chain ends there.
     */
    private fun animateStep(step: Int) {
        // Without a binding the chain stops at this step.
        val b = binding ?: return

        when (step) {
            0 -> {
                val animation =
                    AnimationUtils.loadAnimation(this@ChooseRouteViewActivity, R.anim.anim_zoom_in)
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}

                    override fun onAnimationEnd(animation: Animation?) {
                        animateStep(1)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
                // The root is shown as well, because step 0 is the first point at which the reveal
                // becomes visible.
                ViewUtils.show(b.root)
                ViewUtils.show(b.imaGoalEveryDay)
                b.imaGoalEveryDay.startAnimation(animation)
            }
            1 -> {
                val bounceAnimationUp = AnimationUtils.loadAnimation(
                    this@ChooseRouteViewActivity,
                    R.anim.bounce_animation_up
                )
                bounceAnimationUp.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}

                    override fun onAnimationEnd(animation: Animation?) {
                        animateStep(2)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
                ViewUtils.show(b.txtContentLevel)
                b.txtContentLevel.startAnimation(bounceAnimationUp)
            }
            2 -> {
                // The three level options use two delay animations, alternating between them, so
                // they do not all appear at once.
                ViewUtils.show(b.txtKnowNothing)
                b.txtKnowNothing.startAnimation(
                    AnimationUtils.loadAnimation(
                        this@ChooseRouteViewActivity, R.anim.delay_animation_2
                    )
                )

                ViewUtils.show(b.txtKnowAlphabet)
                b.txtKnowAlphabet.startAnimation(
                    AnimationUtils.loadAnimation(
                        this@ChooseRouteViewActivity, R.anim.delay_animation
                    )
                )

                ViewUtils.show(b.txtKnowGreeting)
                b.txtKnowGreeting.startAnimation(
                    AnimationUtils.loadAnimation(
                        this@ChooseRouteViewActivity, R.anim.delay_animation_2
                    )
                )

                ViewUtils.show(b.txtChoiceTime)
                b.txtChoiceTime.startAnimation(
                    AnimationUtils.loadAnimation(
                        this@ChooseRouteViewActivity, R.anim.bounce_animation_up
                    )
                )

                // Called without waiting, so the divider fade runs at the same time as the
                // animations started above.
                animateStep(3)
            }
            3 -> {
                val fadeIn =
                    AnimationUtils.loadAnimation(this@ChooseRouteViewActivity, R.anim.anim_fade_in)
                fadeIn.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}

                    override fun onAnimationEnd(animation: Animation?) {
                        animateStep(4)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
                ViewUtils.show(b.lineChoiceTime)
                b.lineChoiceTime.startAnimation(fadeIn)
            }
            4 -> {
                val animation = AnimationUtils.loadAnimation(
                    this@ChooseRouteViewActivity, R.anim.bounce_animation_bottom
                )
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}

                    override fun onAnimationEnd(animation: Animation?) {
                        animateStep(5)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
                // Made visible by setting the property directly instead of through ViewUtils.show.
                b.relativePolicy.visibility = View.VISIBLE
                b.relativePolicy.startAnimation(animation)
            }
            5 -> {
                ViewUtils.show(b.btnContinue)
                val fadeIn =
                    AnimationUtils.loadAnimation(this@ChooseRouteViewActivity, R.anim.anim_fade_in)
                b.btnContinue.startAnimation(fadeIn)
            }
        }
    }

    private fun updateLevelSelection(position: Int) {
        // Both values are obtained again on every tap and applied below as the typeface of the
        // chosen and unchosen options.
        val regularTypeface = s_2.b(R.font.nunito_semi_bold, this)
        val boldTypeface = s_2.b(R.font.nunito_bold, this)

        fun selected(tv: MaterialTextView) {
            tv.background = ContextCompat.getDrawable(this, R.drawable.tw_bn_bk_corner16_un)
            tv.setTextColor(ContextCompat.getColor(this, R.color.white))
            tv.typeface = boldTypeface
        }

        fun unselected(tv: MaterialTextView) {
            tv.setBackgroundResource(R.color.mainColor)
            tv.setTextColor(ViewUtils.getAttrColor(R.attr.colorMain, this))
            tv.typeface = regularTypeface
        }

        binding?.apply {
            when (position) {
                0 -> {
                    // Position 0 stores 15 minutes, position 1 stores 30 and position 2 stores 45.
                    this@ChooseRouteViewActivity.selectedMinutes = 15
                    selected(txtFiveMinutes)
                    unselected(txtThirtyMinutes)
                    unselected(txtFortyMinutes)
                }

                1 -> {
                    this@ChooseRouteViewActivity.selectedMinutes = 30
                    selected(txtThirtyMinutes)
                    unselected(txtFiveMinutes)
                    unselected(txtFortyMinutes)
                }

                2 -> {
                    this@ChooseRouteViewActivity.selectedMinutes = 45
                    selected(txtFortyMinutes)
                    unselected(txtFiveMinutes)
                    unselected(txtThirtyMinutes)
                }
            }

        }

        // Runs after the when block, so it saves whatever selectedMinutes holds; for positions 0
        // to 2 that is the value just set.
        preferenceHelper.setStudyMinutes(selectedMinutes)
    }

    /**
     * Stores the unit counts of the lessons that match the chosen level.
     **/
    private fun saveLessonUnits(level: Int) {
        // Taps made before the lesson list arrives save nothing and are not replayed once the list
        // comes in.
        if (lessons.isEmpty()) return

        when (level) {
            0 -> {
                // Every lesson that has a keyId gets 0 completed units and a total equal to its
                // unitsCount, or 0 when that is null. Lessons without a keyId are skipped.
                lessons.forEach { lesson ->
                    lesson.keyId?.let {
                        preferenceHelper.setCompletedUnits(0, it)
                        val unitPosition = lesson.unitsCount ?: 0
                        preferenceHelper.setTotalUnits(unitPosition, it)
                    }
                }
            }

            1 -> {
                // Only the lesson whose keyId equals LessonKeys.primaryKey is written. If there is
                // no such lesson, nothing is saved.
                lessons.find { it.keyId == LessonKeys.primaryKey }?.let { lesson ->
                    val unitPosition = lesson.unitsCount ?: 0
                    preferenceHelper.setTotalUnits(unitPosition, lesson.keyId ?: LessonKeys.primaryKey)
                    // When unitsCount is present, the completed count equals the total, so a
                    // lesson with 8 units is stored as 8 of 8.
                    preferenceHelper.setCompletedUnits(
                        lesson.unitsCount ?: (0 - lesson.tagFree!!),
                        lesson.keyId ?: LessonKeys.primaryKey
                    )
                } ?: return
            }

            2 -> {
                // Writes the primary lesson the same way as level 1, and then does the same for
                // the secondary lesson.
                lessons.find { it.keyId == LessonKeys.primaryKey }?.let { lesson ->
                    val unitPosition = lesson.unitsCount ?: 0
                    preferenceHelper.setTotalUnits(unitPosition, lesson.keyId ?: LessonKeys.primaryKey)
                    preferenceHelper.setCompletedUnits(
                        lesson.unitsCount ?: (0 - lesson.tagFree!!),
                        lesson.keyId ?: LessonKeys.primaryKey
                    )
                }
                // Each of the two lookups runs independently, so a missing primary lesson does not
                // stop the secondary lesson from being written.
                lessons.find { it.keyId == LessonKeys.secondaryKey }?.let { lesson ->
                    val unitPosition = lesson.unitsCount ?: 0
                    preferenceHelper.setTotalUnits(unitPosition, lesson.keyId ?: LessonKeys.secondaryKey)
                    preferenceHelper.setCompletedUnits(
                        lesson.unitsCount ?: (0 - lesson.tagFree!!),
                        lesson.keyId ?: LessonKeys.secondaryKey
                    )
                } ?: return
            }
        }
    }
}
