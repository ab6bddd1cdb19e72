/*
 * An onboarding view that asks the user for their starting level and a daily study goal of 15, 30
 * or 45 minutes, then lets them continue once the policy box is ticked. It starts fully hidden.
 * getDataLessons loads the lesson list through the view model and, 800 ms after a non-empty list
 * arrives, runs the chained reveal in animateScreen and preselects level 0. Choosing a level
 * writes per-lesson completed and total unit counts into SharedPreferenceHelper through
 * initStatusUser, and choosing a goal stores its minutes there. The secondary constructor must be
 * used, and getDataLessons called, before the buttons are used, because nextListener,
 * localDbViewModel and lessons are lateinit.
 */
package com.belmevex.heychina.ui.widgets.onboarding

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat

import com.belmevex.heychina.R
import com.belmevex.heychina.data.response_api.ResponseLessonList
import com.belmevex.heychina.databinding.LayoutChooseTimeRouteBinding
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.GlobalHelper.Constant.KEY_ID_ALPHABET
import com.belmevex.heychina.utils.helper.GlobalHelper.Constant.KEY_ID_HELLO
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.belmevex.heychina.utils.helper.WidgetHelper.showToastError
import com.belmevex.heychina.utils.helper.WidgetHelper.toInvisible
import com.belmevex.heychina.utils.helper.WidgetHelper.toVisible
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class OnBoardingChooseRouteView(context: Context) : RelativeLayout(context) {

    /**
     * Minutes for the selected goal. 15 matches goal index 0, but it reaches preferences only when
     * a goal button is tapped; the reveal does not preselect a goal.
     */
    private var timePlanStudy = 15
    /**
     * Index (0 to 2) of the highlighted level button, assigned by setSelectedButtonLevel.
     */
    private var levelLanguageCurrent = 0
    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * RelativeLayout itself.
     */
    private val binding =
        LayoutChooseTimeRouteBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Assigned only by the secondary constructor. With the primary constructor alone, a valid
     * Continue tap would throw UninitializedPropertyAccessException.
     */
    private lateinit var nextListener: IntCallback
    /**
     * Lazy, but the init block reads isNightMode, so the helper is in fact created during
     * construction.
     */
    private val preferenceHelper: SharedPreferenceHelper by lazy {
        SharedPreferenceHelper(
            context
        )
    }
    /**
     * Assigned only by the secondary constructor; getDataLessons dereferences it.
     */
    private lateinit var localDbViewModel: LocalDbViewModel
    /**
     * Replaced on every flow emission and read by initStatusUser; it stays unassigned until the
     * first emission.
     */
    private lateinit var lessons: List<ResponseLessonList.Lesson>
    /**
     * Holds the collecting coroutine so that onDetachedFromWindow can cancel it.
     */
    private var job: Job? = null

    /**
     * Runs before the secondary constructor body, so nextListener and localDbViewModel are not yet
     * set here; the listeners below read them only later, when clicked.
     */
    init {
        // Picks the goal illustration from the stored night-mode flag, not from the current UI
        // mode.
        binding.imaGoalEveryDay.setImageResource(
            if (preferenceHelper.isNightMode) R.drawable.ic_set_goal_dark_mode else R.drawable.ic_set_goal
        )
        binding.btnContinue.background =
            DrawableHelper.rectangle(context, R.color.colorPrimary, 20F)
        // The policy string is parsed as legacy HTML so that markup inside it, such as links, is
        // rendered.
        binding.tvPolicyContinue.text =
            HtmlCompat.fromHtml(
                context.getString(R.string.continue_agree_text),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        // Without a LinkMovementMethod, links in the parsed text would be drawn but would not
        // respond to taps.
        binding.tvPolicyContinue.movementMethod = LinkMovementMethod.getInstance()

        // Everything starts hidden; only animateScreen makes the views visible again.
        goneScreen()

        // The click logic runs in the VoidCallback handed to AnimationHelper.scaleAnimation, not
        // directly in the click handler, and each button below follows the same pattern.
        binding.btnContinue.setOnClickListener {
            AnimationHelper.scaleAnimation(it, VoidCallback {
                // If the policy checkbox is unticked, a toast is shown and the listener is not
                // called.
                if (!binding.cbPolicyContinue.isChecked) {
                    val messageError =
                        context.getString(R.string.agree_term_and_condition)
                    context.showToastError(messageError)
                    return@VoidCallback
                }
                // The value 4 is passed unchanged to the listener, which decides what it means.
                nextListener.execute(4)
            })
        }

        // The three level buttons map to indexes 0, 1 and 2 of setSelectedButtonLevel. Each tap
        // rewrites lesson progress in preferences.
        binding.txtKnowNothing.setOnClickListener {
            AnimationHelper.scaleAnimation(it, VoidCallback {
                setSelectedButtonLevel(0)
            })
        }
        binding.txtKnowAlphabet.setOnClickListener {
            AnimationHelper.scaleAnimation(it, VoidCallback {
                setSelectedButtonLevel(1)
            })
        }
        binding.txtKnowGreeting.setOnClickListener {
            AnimationHelper.scaleAnimation(it, VoidCallback {
                setSelectedButtonLevel(2)
            })
        }

        // The goal buttons map to indexes 0, 1 and 2 of setSelectedButtonDailyGoal, which become
        // 15, 30 and 45 minutes.
        binding.txt15minute.setOnClickListener {
            AnimationHelper.scaleAnimation(it, VoidCallback {
                setSelectedButtonDailyGoal(0)
            })
        }
        binding.txt30minute.setOnClickListener {
            AnimationHelper.scaleAnimation(it, VoidCallback {
                setSelectedButtonDailyGoal(1)
            })
        }
        binding.txt45minute.setOnClickListener {
            AnimationHelper.scaleAnimation(it, VoidCallback {
                setSelectedButtonDailyGoal(2)
            })
        }
    }

    /**
     * Delegates to the primary constructor, so the init block has already run when these fields
     * are assigned.
     */
    constructor(context: Context, nextListener: IntCallback, localDbViewModel: LocalDbViewModel) : this(context) {
        this.nextListener = nextListener
        this.localDbViewModel = localDbViewModel
    }

    /**
     * Launches a coroutine on Dispatchers.IO that first asks the view model for the entry keyed
     * "KEY_LESSON_" plus the app language, then collects the view model's shared flow. Each call
     * starts a new coroutine and keeps only the newest one in job.
     */
    fun getDataLessons() {
        job = CoroutineScope(Dispatchers.IO).launch {
            // Starts the lookup; the result arrives as an emission on sharedFLowGetDataByType,
            // collected just below.
            localDbViewModel.getDataByType(
                "KEY_LESSON_" + preferenceHelper.languageApp,
            )
            // collectLatest cancels the unfinished block for an older emission when a newer one
            // arrives. The block runs on the IO dispatcher, so lessons is written off the main
            // thread. A null data string makes Gson return null, which becomes an empty list.
            localDbViewModel.sharedFLowGetDataByType.collectLatest { result ->
                lessons = Gson().fromJson<List<ResponseLessonList.Lesson>?>(
                    result?.data,
                    object : TypeToken<List<ResponseLessonList.Lesson>?>() {}.type
                ) ?: emptyList()
                // A missing or empty list shows an error toast and leaves the screen hidden; no
                // reveal is scheduled for this emission.
                if (lessons.isEmpty()) {
                    val messageError =
                        context.getString(R.string.something_wrong)
                    context.showToastError(messageError)
                    return@collectLatest
                }
                // View changes are posted to the main looper because this code runs on an IO
                // thread. The 800 ms delay is applied after every non-empty emission, so each
                // emission schedules another reveal.
                Handler(Looper.getMainLooper()).postDelayed({
                    // The reveal chain starts before level 0 is highlighted.
                    // setSelectedButtonLevel(0) also seeds every lesson's progress through
                    // initStatusUser.
                    animateScreen(0)
                    setSelectedButtonLevel(0)
                }, 800)
            }
        }
    }

    /**
     * Cancels the flow collection when the view leaves the window. A reveal already posted to the
     * Handler is not removed here.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job?.cancel()
    }

    /**
     * Each branch first records progress for that level, then gives the chosen button a green
     * circle and white text, and resets the other two to a transparent background and the theme's
     * colorText. A position outside 0 to 2 changes nothing.
     */
    private fun setSelectedButtonLevel(position: Int) {
        when (position) {
            0 -> {
                initStatusUser(0)
                this.levelLanguageCurrent = 0
                binding.txtKnowNothing.background =
                    ContextCompat.getDrawable(context, R.drawable.custom_background_circle_green_30dp)
                binding.txtKnowNothing.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                binding.txtKnowAlphabet.setBackgroundResource(R.color.colorTransparent)
                binding.txtKnowAlphabet.setTextColor(
                    WidgetHelper.getResourceAttribute(
                        context,
                        R.attr.colorText
                    )
                )
                binding.txtKnowGreeting.setBackgroundResource(R.color.colorTransparent)
                binding.txtKnowGreeting.setTextColor(
                    WidgetHelper.getResourceAttribute(
                        context,
                        R.attr.colorText
                    )
                )
            }
            1 -> {
                initStatusUser(1)
                this.levelLanguageCurrent = 1
                binding.txtKnowAlphabet.background =
                    ContextCompat.getDrawable(context, R.drawable.custom_background_circle_green_30dp)
                binding.txtKnowAlphabet.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                binding.txtKnowNothing.setBackgroundResource(R.color.colorTransparent)
                binding.txtKnowNothing.setTextColor(
                    WidgetHelper.getResourceAttribute(
                        context,
                        R.attr.colorText
                    )
                )
                binding.txtKnowGreeting.setBackgroundResource(R.color.colorTransparent)
                binding.txtKnowGreeting.setTextColor(
                    WidgetHelper.getResourceAttribute(
                        context,
                        R.attr.colorText
                    )
                )
            }
            2 -> {
                initStatusUser(2)
                this.levelLanguageCurrent = 2
                binding.txtKnowGreeting.background =
                    ContextCompat.getDrawable(context, R.drawable.custom_background_circle_green_30dp)
                binding.txtKnowGreeting.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                binding.txtKnowNothing.setBackgroundResource(R.color.colorTransparent)
                binding.txtKnowNothing.setTextColor(
                    WidgetHelper.getResourceAttribute(
                        context,
                        R.attr.colorText
                    )
                )
                binding.txtKnowAlphabet.setBackgroundResource(R.color.colorTransparent)
                binding.txtKnowAlphabet.setTextColor(
                    WidgetHelper.getResourceAttribute(
                        context,
                        R.attr.colorText
                    )
                )
            }
        }
    }

    /**
     * Works like setSelectedButtonLevel but also switches fonts: the chosen button gets
     * svn_avo_bold and the others svn_avo. Both fonts are looked up again on every call.
     */
    private fun setSelectedButtonDailyGoal(position: Int) {
        val svnAvoRegular = ResourcesCompat.getFont(context, R.font.svn_avo)
        val svnAvoBold = ResourcesCompat.getFont(context, R.font.svn_avo_bold)

        when (position) {
            0 -> {
                timePlanStudy = 15
                binding.txt15minute.background =
                    ContextCompat.getDrawable(context, R.drawable.custom_background_circle_green_30dp)
                binding.txt15minute.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                binding.txt15minute.typeface = svnAvoBold

                binding.txt30minute.setBackgroundResource(R.color.colorTransparent)
                binding.txt30minute.setTextColor(
                    WidgetHelper.getResourceAttribute(
                        context,
                        R.attr.colorText
                    )
                )
                binding.txt30minute.typeface = svnAvoRegular

                binding.txt45minute.setBackgroundResource(R.color.colorTransparent)
                binding.txt45minute.setTextColor(
                    WidgetHelper.getResourceAttribute(
                        context,
                        R.attr.colorText
                    )
                )
                binding.txt45minute.typeface = svnAvoRegular
            }
            1 -> {
                timePlanStudy = 30
                binding.txt30minute.background =
                    ContextCompat.getDrawable(context, R.drawable.custom_background_circle_green_30dp)
                binding.txt30minute.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                binding.txt30minute.typeface = svnAvoBold

                binding.txt15minute.setBackgroundResource(R.color.colorTransparent)
                binding.txt15minute.setTextColor(
                    WidgetHelper.getResourceAttribute(
                        context,
                        R.attr.colorText
                    )
                )
                binding.txt15minute.typeface = svnAvoRegular

                binding.txt45minute.setBackgroundResource(R.color.colorTransparent)
                binding.txt45minute.setTextColor(
                    WidgetHelper.getResourceAttribute(
                        context,
                        R.attr.colorText
                    )
                )
                binding.txt45minute.typeface = svnAvoRegular
            }
            2 -> {
                timePlanStudy = 45
                binding.txt45minute.background =
                    ContextCompat.getDrawable(context, R.drawable.custom_background_circle_green_30dp)
                binding.txt45minute.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                binding.txt45minute.typeface = svnAvoBold

                binding.txt15minute.setBackgroundResource(R.color.colorTransparent)
                binding.txt15minute.setTextColor(
                    WidgetHelper.getResourceAttribute(
                        context,
                        R.attr.colorText
                    )
                )
                binding.txt15minute.typeface = svnAvoRegular

                binding.txt30minute.setBackgroundResource(R.color.colorTransparent)
                binding.txt30minute.setTextColor(
                    WidgetHelper.getResourceAttribute(
                        context,
                        R.attr.colorText
                    )
                )
                binding.txt30minute.typeface = svnAvoRegular
            }
        }
        // Runs after the when for any position. For example, position 1 saves 30. An unknown
        // position leaves timePlanStudy unchanged, so the previous value is saved again.
        preferenceHelper.timeDefaultPlanStudy = timePlanStudy
    }

    /**
     * Seeds per-lesson unit totals and completed counts in preferences. Signed-in users
     * (statusSignIn != 0) use setLessonUnitComplete, and the others use
     * setLessonUnitCompleteNotLogin. An empty list writes nothing. Only the lessons named by a
     * branch are written, so the others keep whatever values an earlier call stored.
     */
    private fun initStatusUser(pos: Int) {
        if (lessons.isEmpty()) return
        when (pos) {
            // Level 0: every lesson that has a keyId gets 0 completed units and its unitsCount as
            // the total, with a null count stored as 0.
            0 -> {
                lessons.forEach {
                    // Lessons without a keyId are skipped, which is why the !! calls below cannot
                    // throw.
                    if (it.keyId != null) {
                        if (preferenceHelper.statusSignIn != 0) {
                            preferenceHelper.setLessonUnitComplete(
                                0,
                                it.keyId!!
                            )
                        } else {
                            preferenceHelper.setLessonUnitCompleteNotLogin(
                                0,
                                it.keyId!!
                            )
                        }
                        preferenceHelper.setLessonUnitTotal(
                            it.unitsCount ?: 0,
                            it.keyId!!
                        )
                    }
                }
            }
            // Level 1: only the lesson keyed KEY_ID_ALPHABET is marked. Its completed count is
            // unitsCount minus tagFree; for example, 10 units with tagFree 3 gives 7. If no such
            // lesson exists, nothing is written.
            1 -> {
                var result = lessons.firstOrNull { r -> r.keyId == KEY_ID_ALPHABET }
                result?.let {
                    preferenceHelper.setLessonUnitTotal(
                        it.unitsCount ?: 0,
                        it.keyId ?: KEY_ID_ALPHABET
                    )
                    // Same sign-in split as in level 0: the completed count goes to the signed-in
                    // or the not-signed-in store.
                    if (preferenceHelper.statusSignIn != 0) {
                        preferenceHelper.setLessonUnitComplete(
                            (it.unitsCount ?: 0) - (it.tagFree ?: 0),
                            it.keyId ?: KEY_ID_ALPHABET
                        )
                    } else {
                        preferenceHelper.setLessonUnitCompleteNotLogin(
                            (it.unitsCount ?: 0) - (it.tagFree ?: 0),
                            it.keyId ?: KEY_ID_ALPHABET
                        )
                    }
                }
            }
            // Level 2 repeats the level 1 writes for the alphabet lesson and then does the same
            // for the lesson keyed KEY_ID_HELLO.
            2 -> {
                var result: ResponseLessonList.Lesson? =
                    lessons.firstOrNull { r -> r.keyId == KEY_ID_ALPHABET }
                result?.let {
                    preferenceHelper.setLessonUnitTotal(
                        it.unitsCount ?: 0,
                        it.keyId ?: KEY_ID_ALPHABET
                    )
                    if (preferenceHelper.statusSignIn != 0) {
                        preferenceHelper.setLessonUnitComplete(
                            (it.unitsCount ?: 0) - (it.tagFree ?: 0),
                            it.keyId ?: KEY_ID_ALPHABET
                        )
                    } else {
                        preferenceHelper.setLessonUnitCompleteNotLogin(
                            (it.unitsCount ?: 0) - (it.tagFree ?: 0),
                            it.keyId ?: KEY_ID_ALPHABET
                        )
                    }
                }
                // The same variable is reused for the second lookup. A missing hello lesson leaves
                // the alphabet writes above in place.
                result = lessons.firstOrNull { r -> r.keyId == KEY_ID_HELLO }
                result?.let {
                    preferenceHelper.setLessonUnitTotal(
                        it.unitsCount ?: 0,
                        it.keyId ?: KEY_ID_HELLO
                    )
                    if (preferenceHelper.statusSignIn != 0) {
                        preferenceHelper.setLessonUnitComplete(
                            (it.unitsCount ?: 0) - (it.tagFree ?: 0),
                            it.keyId ?: KEY_ID_HELLO
                        )
                    } else {
                        preferenceHelper.setLessonUnitCompleteNotLogin(
                            (it.unitsCount ?: 0) - (it.tagFree ?: 0),
                            it.keyId ?: KEY_ID_HELLO
                        )
                    }
                }
            }
        }
    }

    /**
     * Hides the root and each view that animateScreen later reveals; a view added to one list must
     * also be added to the other.
     */
    private fun goneScreen() {
        binding.root.toInvisible()
        binding.imaGoalEveryDay.toInvisible()
        binding.txtContentLevel.toInvisible()
        binding.txtKnowNothing.toInvisible()
        binding.txtKnowAlphabet.toInvisible()
        binding.txtKnowGreeting.toInvisible()
        binding.txtChoiceTime.toInvisible()
        binding.lineChoiceTime.toInvisible()
        binding.relativePolicy.toInvisible()
        binding.btnContinue.toInvisible()
    }

    // Reveals the screen step by step; most steps start the next one when their animation ends
    private fun animateScreen(pos: Int) {
        when (pos) {
            // Step 0 makes the root visible again together with the goal image and fades the image
            // in; its end starts step 1.
            0 -> {
                val anim: Animation =
                    AnimationUtils.loadAnimation(context, R.anim.fade_in)
                anim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        animateScreen(1)
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                binding.root.toVisible()
                binding.imaGoalEveryDay.toVisible()
                binding.imaGoalEveryDay.startAnimation(anim)
            }
            // Step 1 slides the level prompt in from the top; its end starts step 2.
            1 -> {
                val anim: Animation =
                    AnimationUtils.loadAnimation(context, R.anim.top_down)
                anim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        animateScreen(2)
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                binding.txtContentLevel.toVisible()
                binding.txtContentLevel.startAnimation(anim)
            }
            // Step 2 starts four animations and calls step 3 at once without waiting, so they
            // overlap with the line animation.
            2 -> {
                binding.txtKnowNothing.toVisible()
                binding.txtKnowNothing.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.slide_in_right
                    )
                )
                binding.txtKnowAlphabet.toVisible()
                binding.txtKnowAlphabet.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.slide_in_left
                    )
                )
                binding.txtKnowGreeting.toVisible()
                binding.txtKnowGreeting.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.slide_in_right
                    )
                )
                binding.txtChoiceTime.toVisible()
                binding.txtChoiceTime.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.top_down
                    )
                )
                animateScreen(3)
            }
            // Step 3 animates the divider line. When it ends, signed-in users jump straight to
            // step 5 and skip the policy row in step 4.
            3 -> {
                val anim: Animation =
                    AnimationUtils.loadAnimation(context, R.anim.bottom_up_3)
                anim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        // This local pos shadows the function's parameter; it holds only the next
                        // step number.
                        val pos = if (preferenceHelper.statusSignIn != 0) {
                            5
                        } else
                            4
                        animateScreen(pos)
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                binding.lineChoiceTime.toVisible()
                binding.lineChoiceTime.startAnimation(anim)
            }
            // Step 4 fades in the policy row, which holds the checkbox required by the Continue
            // button, and then starts step 5.
            4 -> {
                val anim: Animation =
                    AnimationUtils.loadAnimation(context, R.anim.fade_in_300)
                anim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        animateScreen(5)
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                binding.relativePolicy.setVisibility(View.VISIBLE)
                binding.relativePolicy.startAnimation(anim)
            }
            // Step 5 shows the Continue button and ends the chain; it sets no listener, so nothing
            // follows.
            5 -> {
                binding.btnContinue.toVisible()
                binding.btnContinue.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.bottom_up_3
                    )
                )
            }
        }
    }
}
