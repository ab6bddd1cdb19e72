/*
 * Hosts a timed-out style test run: it loads a lesson's questions from the local database,
 * shuffles them and shows them one at a time with a progress bar and three heart icons. Assigning
 * a non-null id starts the load, and assigning currentQuestion drives everything else: each new
 * index either builds the matching question view or, once past the end, reports the final counts
 * to the TestOutListener. The score, streak and heart fields are shared with
 * TestOutQuestionListener, BackCallback, SettingsCallback and QuestionCheckView, which are all
 * handed this view. The secondary constructor must be used before id is set, because loading and
 * most question views need the LocalDbViewModel and the LifecycleOwner it supplies. settings,
 * onPause and onResume forward changes only to the question view currently on screen.
 */
package com.belmevex.heychina.ui.widgets

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.belmevex.heychina.R
import com.belmevex.heychina.data.response_api.ResponseLesson
import com.belmevex.heychina.data.response_api.ResponseTests
import com.belmevex.heychina.databinding.ViewTestOutContentBinding
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.ui.widgets.questions.Question10View
import com.belmevex.heychina.ui.widgets.questions.Question11View
import com.belmevex.heychina.ui.widgets.questions.Question12View
import com.belmevex.heychina.ui.widgets.questions.Question13View
import com.belmevex.heychina.ui.widgets.questions.Question14View
import com.belmevex.heychina.ui.widgets.questions.Question15View
import com.belmevex.heychina.ui.widgets.questions.Question16View
import com.belmevex.heychina.ui.widgets.questions.Question17View
import com.belmevex.heychina.ui.widgets.questions.Question18View
import com.belmevex.heychina.ui.widgets.questions.Question19View
import com.belmevex.heychina.ui.widgets.questions.Question1View
import com.belmevex.heychina.ui.widgets.questions.Question20View
import com.belmevex.heychina.ui.widgets.questions.Question21View
import com.belmevex.heychina.ui.widgets.questions.Question22View
import com.belmevex.heychina.ui.widgets.questions.Question23View
import com.belmevex.heychina.ui.widgets.questions.Question24View
import com.belmevex.heychina.ui.widgets.questions.Question25View
import com.belmevex.heychina.ui.widgets.questions.Question26View
import com.belmevex.heychina.ui.widgets.questions.Question27View
import com.belmevex.heychina.ui.widgets.questions.Question2View
import com.belmevex.heychina.ui.widgets.questions.Question3View
import com.belmevex.heychina.ui.widgets.questions.Question4View
import com.belmevex.heychina.ui.widgets.questions.Question5View
import com.belmevex.heychina.ui.widgets.questions.Question6View
import com.belmevex.heychina.ui.widgets.questions.Question7View
import com.belmevex.heychina.ui.widgets.questions.Question8View
import com.belmevex.heychina.ui.widgets.questions.Question9View
import com.belmevex.heychina.ui.widgets.questions.QuestionOtherView
import com.belmevex.heychina.utils.callback.TestOutListener
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.CoroutineHelper
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import java.util.Collections
import java.util.HashMap

class TestOutContentView constructor(context: Context) : ConstraintLayout(context) {

    /**
     * Number of hearts left, from 0 to 3. The initializer writes the backing field directly, so
     * the icons keep their layout state until the first assignment runs this setter.
     */
    internal var numberAlive = 3
        set(value) {
            field = value
            // -1 means a wrong answer after the last heart was gone: the listener is told and the
            // icons are left as they were.
            if (value == -1) {
                testOutListener?.breakHeart()
                return
            }
            // Each heart stays filled while the count is above its position. For example, value 2
            // fills hearts 1 and 2 in red and leaves heart 3 empty, in gray, or in the darker gray
            // in night mode.
            binding.ivHeart1.setImageResource(
                if (value > 0) R.drawable.ic_heart else R.drawable.ic_heart_none
            )
            binding.ivHeart1.setColorFilter(
                ContextCompat.getColor(
                    context, if (value > 0) R.color.colorRed else
                        if (preferenceHelper.isNightMode)
                            R.color.colorGray_2
                        else
                            R.color.colorGray
                )
            )

            binding.ivHeart2.setImageResource(
                if (value > 1) R.drawable.ic_heart else R.drawable.ic_heart_none
            )
            binding.ivHeart2.setColorFilter(
                ContextCompat.getColor(
                    context, if (value > 1) R.color.colorRed else
                        if (preferenceHelper.isNightMode)
                            R.color.colorGray_2
                        else
                            R.color.colorGray
                )
            )

            binding.ivHeart3.setImageResource(
                if (value > 2) R.drawable.ic_heart else R.drawable.ic_heart_none
            )
            binding.ivHeart3.setColorFilter(
                ContextCompat.getColor(
                    context, if (value > 2) R.color.colorRed else
                        if (preferenceHelper.isNightMode)
                            R.color.colorGray_2
                        else
                            R.color.colorGray
                )
            )
        }
    /**
     * Shared callback handed to every question view, so answers from any question type report back
     * to this view.
     */
    internal val questionListener = TestOutQuestionListener(this)
    /**
     * Kept at 0 until questions are loaded, which keeps the currentQuestion setter from acting
     * early.
     */
    private var totalQuestion = 0
    /**
     * Index into questionList. Each assignment either shows that question or, when the index
     * reaches the list size, ends the test.
     */
    internal var currentQuestion = 0
        set(value) {
            field = value

            // Before any data is loaded, or when no question survived filtering, the index is
            // stored but nothing is shown or reported.
            if (totalQuestion == 0)
                return

            // The answer panel is hidden for every new question.
            isShowAnswer = false
            // Re-read on each step so that the progress and the end check always match the current
            // list.
            totalQuestion = questionList.size

            // Past the last question, the totals go to the listener once. A null keyIds is sent as
            // an empty list.
            if (value >= totalQuestion) {
                testOutListener?.completeListener(
                    totalQuestion,
                    scoreCorrect,
                    isPass,
                    keyIds ?: listOf(),
                    maxCorrectContinuously,
                    maxWrongContinuously
                )
            } else {
                // Progress is the share of questions reached, rounded down. For example, index 2
                // of 7 gives (3 * 100) / 7 = 42. The animated overload exists only from API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.pbQuestion.setProgress(
                        ((value + 1) * 100).div(totalQuestion),
                        true
                    )
                } else {
                    binding.pbQuestion.progress = ((value + 1) * 100).div(totalQuestion)
                }
                // Reads the stored field, which equals value here.
                setupQuestion(questionList[currentQuestion])
            }
        }
    /**
     * Answer counters and streaks reported on completion. The maxima hold the longest correct and
     * wrong runs seen during the test.
     */
    internal var scoreCorrect = 0
    internal var correctContinuously = 0
    internal var wrongContinuously = 0
    internal var maxCorrectContinuously = 0
    internal var maxWrongContinuously = 0

    /**
     * Passed unchanged to completeListener at the end of the test.
     */
    var keyIds: List<String>? = null
    var ids: List<String>? = null

    /**
     * Built on first use by QuestionCheckViewProvider, which receives this view.
     */
    internal val viewQuestionCheck: QuestionCheckView by lazy(QuestionCheckViewProvider(context, this))
    internal var questionView: View? = null
    /**
     * The filtered and shuffled questions for the current test. It is assigned in init, so it is
     * always initialized once construction ends.
     */
    internal lateinit var questionList: MutableList<ResponseLesson.LessonDetail.Unit.Content>

    internal var testOutListener: TestOutListener? = null

    /**
     * Assigning a non-null value starts loading that lesson's questions. Assigning null only
     * stores it. Every question view later receives this value with !!, so it must stay non-null
     * while questions are shown.
     */
    var id: String? = null
        set(value) {
            field = value
            value ?: return
            getQuestionData(value)
        }

    /**
     * Cleared by the currentQuestion setter each time the question changes.
     */
    internal var isShowAnswer = false
    private val preferenceHelper: SharedPreferenceHelper by lazy {
        SharedPreferenceHelper(context)
    }

    internal val binding: ViewTestOutContentBinding

    /**
     * Null when only the primary constructor was used, in which case getQuestionData does nothing.
     */
    private var lifecycleOwner: LifecycleOwner?=null
    private var widthScreen = 0
    private var heightScreen = 0
    var isPass = false

    /**
     * Set only by the secondary constructor. Loading questions, and building most question types,
     * read it.
     */
    private lateinit var localDbViewModel: LocalDbViewModel

    /**
     * Full constructor used to run a test. hashMap carries the screen size under the keys "width"
     * and "height". A missing key becomes 0.
     */
    constructor(
        context: Context,
        testOutListener: TestOutListener?,
        localDbViewModel: LocalDbViewModel,
        lifecycleOwner: LifecycleOwner,
        hashMap: HashMap<String,Int>
    ) : this(context) {
        this.testOutListener = testOutListener
        this.lifecycleOwner = lifecycleOwner
        // These sizes are used only by question types 14 and 15, which receive them as floats.
        widthScreen = hashMap.get("width")?:0
        heightScreen = hashMap.get("height")?:0
        this.localDbViewModel = localDbViewModel
    }

    init {
        // Inflated and attached to this layout, so every binding view is a child of this view.
        binding = ViewTestOutContentBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        // The quit action runs through a scale animation to 0.96 before BackCallback
        // handles it. The more button below works the same way.
        binding.btnQuit.setOnClickListener {
            AnimationHelper.scaleAnimation(it, BackCallback(this), 0.96f)
        }

        binding.btnMore.setOnClickListener {
            AnimationHelper.scaleAnimation(it, SettingsCallback(this), 0.96f)
        }

        // One oval drawable is shared by both dots, in gray or the night-mode gray.
        val drawable = DrawableHelper.oval(
            context,
            if (preferenceHelper.isNightMode) R.color.colorGray_2 else R.color.colorGray
        )
        binding.viewDotLeft.background = drawable
        binding.viewDotRight.background = drawable

        // Night mode uses the yellow progress drawable and day mode the primary one.
        binding.pbQuestion.progressDrawable = ContextCompat.getDrawable(
            context, if (preferenceHelper.isNightMode)
                R.drawable.custom_progress_bar_yellow else R.drawable.curved_progress_bar_primary
        )
        questionList = arrayListOf()
    }

    /**
     * Replaces the view on screen with one built for the question's type code from
     * AppHelper.getTypeQuestion. Each supported type gets the lesson id, the question data and the
     * shared listener. The constructor arguments differ by type.
     */
    private fun setupQuestion(question: ResponseLesson.LessonDetail.Unit.Content) {

        // Only one question view is kept in the container at a time.
        if (questionView != null) {
            binding.layoutContainer.removeView(questionView)
            questionView = null
        }

        when (AppHelper.getTypeQuestion(question.kindDesc)) {
            1 -> {
                // Type 1 shows the common pattern: build the view, then set the id, the question
                // and the listener through apply.
                questionView = Question1View(context, preferenceHelper, localDbViewModel)
                (questionView as Question1View).apply {
                    this.id = this@TestOutContentView.id!!
                    questionObject = question
                    questionListener = this@TestOutContentView.questionListener
                }

            }
            2 -> {
                questionView = Question2View(context, preferenceHelper)
                (questionView as Question2View).apply {
                    id_2 = this@TestOutContentView.id!!
                    questionObject = question
                    questionListener = this@TestOutContentView.questionListener
                }
            }
            3 -> {
                questionView = Question3View(context, preferenceHelper, localDbViewModel)
                (questionView as Question3View).apply {
                    this.id = this@TestOutContentView.id!!
                    questionObject = question
                    questionListener = this@TestOutContentView.questionListener
                }
            }
            4 -> {
                questionView = Question4View(context, preferenceHelper, localDbViewModel)
                (questionView as Question4View).apply {
                    this.id = this@TestOutContentView.id!!
                    questionObject = question
                    questionListener = this@TestOutContentView.questionListener
                }
            }
            5 -> {
                questionView = Question5View(context, preferenceHelper, localDbViewModel)
                (questionView as Question5View).apply {
                    this.id = this@TestOutContentView.id!!
                    questionObject = question
                    questionListener = this@TestOutContentView.questionListener
                }
            }
            6 -> {
                questionView = Question6View(context, preferenceHelper, localDbViewModel)
                (questionView as Question6View).apply {
                    this.id = this@TestOutContentView.id!!
                    questionObject = question
                    questionListener = this@TestOutContentView.questionListener
                }
            }
            7 -> {
                questionView = Question7View(context)
                (questionView as Question7View).apply {
                    this.id = this@TestOutContentView.id!!
                    questionObject = question
                    questionListener = this@TestOutContentView.questionListener
                }
            }
            8 -> {
                questionView = Question8View(context, localDbViewModel)
                (questionView as Question8View).apply {
                    this.id = this@TestOutContentView.id!!
                    questionObject = question
                    questionListener = this@TestOutContentView.questionListener
                }
            }
            9 -> {
                questionView = Question9View(context)
                (questionView as Question9View).apply {
                    setId(this@TestOutContentView.id!!)
                    questionObject = question
                    questionListener = this@TestOutContentView.questionListener
                }
            }
            10 -> {
                questionView = Question10View(context, localDbViewModel)
                (questionView as Question10View).apply {
                    this.id = this@TestOutContentView.id!!
                    questionObject = question
                    questionListener = this@TestOutContentView.questionListener
                }
            }
            11 -> {
                questionView = Question11View(context, localDbViewModel)
                (questionView as Question11View).apply {
                    this.id = this@TestOutContentView.id!!
                    questionObject = question
                    questionListener = this@TestOutContentView.questionListener
                }
            }
            12 -> {
                questionView = Question12View(context, localDbViewModel)
                (questionView as Question12View).apply {
                    this.id = this@TestOutContentView.id!!
                    questionObject = question
                    questionListener = this@TestOutContentView.questionListener
                }
            }
            13 -> {
                questionView = Question13View(context,localDbViewModel)
                (questionView as Question13View).apply {
                    this.id = this@TestOutContentView.id!!
                    questionObject = question
                    questionListener = this@TestOutContentView.questionListener
                }
            }
            // Types 14 and 15 are the only ones that receive the screen size read in the
            // constructor.
            14 -> {
                questionView = Question14View(context,
                    widthScreen.toFloat(),heightScreen.toFloat(),localDbViewModel)
                (questionView as Question14View).apply {
                    this.id = this@TestOutContentView.id!!
                    questionObject = question
                    questionListener = this@TestOutContentView.questionListener
                }
            }
            15 -> {
                questionView = Question15View(context,
                    widthScreen.toFloat(),heightScreen.toFloat(),localDbViewModel)
                (questionView as Question15View).apply {
                    this.id = this@TestOutContentView.id!!
                    questionObject = question
                    questionListener = this@TestOutContentView.questionListener
                }
            }
            16 -> {
                questionView = Question16View(context,localDbViewModel)
                (questionView as Question16View).apply {
                    this.id = this@TestOutContentView.id!!
                    questionObject = question
                    questionListener = this@TestOutContentView.questionListener
                }
            }
            17 -> {
                questionView = Question17View(context)
                (questionView as Question17View).apply {
                    this.id = this@TestOutContentView.id!!
                    questionObject = question
                    questionListener = this@TestOutContentView.questionListener
                }
            }
            18 -> {
                questionView = Question18View(context,localDbViewModel)
                (questionView as Question18View).apply {
                    this.id = this@TestOutContentView.id!!
                    questionObject = question
                    questionListener = this@TestOutContentView.questionListener
                }
            }
            19 -> {
                questionView = Question19View(context,localDbViewModel)
                (questionView as Question19View).apply {
                    this.id = this@TestOutContentView.id!!
                    questionObject = question
                    questionListener = this@TestOutContentView.questionListener
                }
            }
            20 -> {
                questionView = Question20View(context)
                (questionView as Question20View).apply {
                    this.id = this@TestOutContentView.id!!
                    questionObject = question
                    questionListener = this@TestOutContentView.questionListener
                }
            }
            21 -> {
                questionView = Question21View(context)
                (questionView as Question21View).apply {
                    this.id = this@TestOutContentView.id!!
                    questionObject = question
                    questionListener = this@TestOutContentView.questionListener
                }
            }
            22 -> {
                questionView = Question22View(context,localDbViewModel)
                (questionView as Question22View).apply {
                    setId(this@TestOutContentView.id!!)
                    questionObject = question
                    questionListener = this@TestOutContentView.questionListener
                }
            }
            23 -> {
                questionView = Question23View(context)
                (questionView as Question23View).apply {
                    this.id = this@TestOutContentView.id!!
                    questionObject = question
                    questionListener = this@TestOutContentView.questionListener
                }
            }
            24 -> {
                questionView = Question24View(context)
                (questionView as Question24View).apply {
                    this.id = this@TestOutContentView.id!!
                    questionObject = question
                    questionListener = this@TestOutContentView.questionListener
                }
            }
            25 -> {
                questionView = Question25View(context)
                (questionView as Question25View).apply {
                    this.id = this@TestOutContentView.id!!
                    questionObject = question
                    questionListener = this@TestOutContentView.questionListener
                }
            }
            26 -> {
                questionView = Question26View(context)
                (questionView as Question26View).apply {
                    this.id = this@TestOutContentView.id!!
                    questionObject = question
                    questionListener = this@TestOutContentView.questionListener
                }
            }
            27 ->{
                questionView = Question27View(context)
                (questionView as Question27View).apply {
                    setId(this@TestOutContentView.id!!)
                    questionObject = question
                    questionListener = this@TestOutContentView.questionListener
                }
            }

            // Unsupported question types are skipped
            0, 28, 29, 30, 31 -> {
                // Moving the index runs the currentQuestion setter again, which shows the next
                // question or ends the test. The early return keeps any view from being added for
                // the skipped item. Type 0 never reaches here from getQuestionData, which drops
                // it.
                currentQuestion = currentQuestion + 1
                return
            }
            else -> {
                // Any other type code gets a QuestionOtherView with no question data or listener
                // attached.
                questionView = QuestionOtherView(context)
            }
        }

        // The new view fills the container and is placed below the second heart icon.
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        params.addRule(RelativeLayout.BELOW, binding.ivHeart2.id)
        questionView!!.layoutParams = params
        binding.layoutContainer.addView(questionView)
        // Slides the new view in from the right over 300 ms, with no end callback.
        AnimationHelper.rightIn(questionView!!, null, 300L)
    }

    /**
     * Loads the lesson stored under "HeyChina_" + id and turns its JSON into the test questions,
     * then starts the test at index 0. If the data is missing, empty, unparsable or has no
     * questions, the current list and the screen stay as they are.
     */
    private fun getQuestionData(id: String) {
        // Without a LifecycleOwner nothing is loaded.
        lifecycleOwner?.let {
            CoroutineHelper.launch(it, CoroutineHelper.TYPE.CREATED) {
                val lessonEntity =
                    localDbViewModel.loadDataLesson("HeyChina_"+id)
                val lesOb = lessonEntity?.data
                var tests: ResponseTests?=null
                // A null or empty string skips parsing, so tests stays null.
                if(!lesOb.isNullOrEmpty()){
                    try{
                        tests  = AppHelper.fromJson(lesOb, ResponseTests::class.java)
                    }
                    catch (e:Exception){
                        // Unparsable data leaves the test list unchanged
                    }
                }
                // tests is null here after a parse error as well as when there was no data.
                if(tests!=null){
                    val data = tests.data
                    data?.let {
                        // An empty list returns before the current questions are cleared.
                        if(it.isEmpty()){
                            return@let
                        }
                        questionList.clear()
                        for (question in it) {
                            // Type 0 items are dropped. For example, 12 items with 2 of type 0
                            // leave 10 questions.
                            if (AppHelper.getTypeQuestion(question.kindDesc) != 0)
                                questionList.add(question)
                        }
                        // Must be set before currentQuestion below, because that setter returns
                        // early while totalQuestion is 0.
                        totalQuestion = questionList.size

                        // The order is random on each load. Assigning 0 then shows the first
                        // question and sets the progress, for example to 10% with 10 questions.
                        Collections.shuffle(questionList)
                        currentQuestion = 0
                    }
                }

            }
        }
    }

    /**
     * Saves the user's display and audio choices to preferences and refreshes only the current
     * question view, and only for the values that changed. fontChange is offset by 2 against the
     * stored font value.
     */
    fun settings(
        showHanzi: Boolean,
        showPinyin: Boolean,
        showTitleQuestion: Boolean,
        soundEffect: Boolean,
        fontChange: Int,
        audioChange: Int
    ) {
        // With no current question (before loading, after the end, or with an empty list), nothing
        // is saved or refreshed.
        if (currentQuestion > questionList.size - 1)
            return

        // Hanzi and pinyin share one refresh, so a change to either or both calls updateShows
        // once.
        var isUpdatePrefs = false
        if (preferenceHelper.isShowHanzi != showHanzi) {
            isUpdatePrefs = true
            preferenceHelper.isShowHanzi = showHanzi
        }

        if (preferenceHelper.isShowPinyin != showPinyin) {
            isUpdatePrefs = true
            preferenceHelper.isShowPinyin = showPinyin
        }

        // A null kindDesc, or a view of another class, skips the refresh. The new preferences are
        // saved anyway.
        if (isUpdatePrefs) {
            questionList[currentQuestion].kindDesc?.let { kindDesc ->
                when (AppHelper.getTypeQuestion(kindDesc)) {
                    1 -> (questionView as? Question1View)?.updateShows()
                    2 -> (questionView as? Question2View)?.updateShows()
                    3 -> (questionView as? Question3View)?.updateShows()
                    4 -> (questionView as? Question4View)?.updateShows()
                    5 -> (questionView as? Question5View)?.updateShows()
                    6 -> (questionView as? Question6View)?.updateShows()
                    8 -> (questionView as? Question8View)?.updateShows()
                    9 -> (questionView as? Question9View)?.updateShows()
                    10 -> (questionView as? Question10View)?.updateShows()
                    11 -> (questionView as? Question11View)?.updateShows()
                    12 -> (questionView as? Question12View)?.updateShows()
                    13 -> (questionView as? Question13View)?.updateShows()
                    14 -> (questionView as? Question14View)?.updateShows()
                    15 -> (questionView as? Question15View)?.updateShows()
                    16 -> (questionView as? Question16View)?.updateShows()
                    17 -> (questionView as? Question17View)?.updateShows()
                    18 -> (questionView as? Question18View)?.updateShows()
                    19 -> (questionView as? Question19View)?.updateShows()
                    21 -> (questionView as? Question21View)?.updateShows()
                    22 -> (questionView as? Question22View)?.updateShows()
                    27 -> (questionView as? Question27View)?.updateShows()
                }
            }
        }

        // Only the types listed below react to the title setting.
        if (preferenceHelper.isShowTitleQuestion != showTitleQuestion) {
            preferenceHelper.isShowTitleQuestion = showTitleQuestion
            questionList[currentQuestion].kindDesc?.let { kindDesc ->
                when (AppHelper.getTypeQuestion(kindDesc)) {
                    5 -> (questionView as? Question5View)?.updateShowTitleQuestion()
                    6 -> (questionView as? Question6View)?.updateShowTitleQuestion()
                    9 -> (questionView as? Question9View)?.updateShowTitleQuestion()
                    10 -> (questionView as? Question10View)?.updateShowTitleQuestion()
                    11 -> (questionView as? Question11View)?.updateShowTitleQuestion()
                    12 -> (questionView as? Question12View)?.updateShowTitleQuestion()
                    13 -> (questionView as? Question13View)?.updateShowTitleQuestion()
                    17 -> (questionView as? Question17View)?.updateShowTitleQuestion()
                    18 -> (questionView as? Question18View)?.updateShowTitleQuestion()
                    19 -> (questionView as? Question19View)?.updateShowTitleQuestion()
                    20 -> (questionView as? Question20View)?.updateShowTitleQuestion()
                    21 -> (questionView as? Question21View)?.updateShowTitleQuestion()
                    22 -> (questionView as? Question22View)?.updateShowTitleQuestion()
                }
            }
        }

        // Only stored. No question view is told about it here.
        if (preferenceHelper.isSoundEffect != soundEffect) {
            preferenceHelper.isSoundEffect = soundEffect
        }
        // The preference keeps fontChange minus 2. For example, fontChange 3 is stored as 1, and 1
        // + 2 = 3 then matches, so the same choice again causes no refresh.
        if ((preferenceHelper.fontSizeChange + 2) != fontChange) {
            preferenceHelper.fontSizeChange = (fontChange - 2)
            questionList[currentQuestion].kindDesc?.let { kindDesc ->
                when (AppHelper.getTypeQuestion(kindDesc)) {
                    1 -> (questionView as? Question1View)?.updateFontSize()
                    2 -> (questionView as? Question2View)?.updateFontSize()
                    3 -> (questionView as? Question3View)?.updateFontSize()
                    4 -> (questionView as? Question4View)?.updateFontSize()
                    5 -> (questionView as? Question5View)?.updateFontSize()
                    6 -> (questionView as? Question6View)?.updateFontSize()
                    7 -> (questionView as? Question7View)?.updateFontSize()
                    8 -> (questionView as? Question8View)?.updateFontSize()
                    9 -> (questionView as? Question9View)?.updateFontSize()
                    10 -> (questionView as? Question10View)?.updateFontSize()
                    11 -> (questionView as? Question11View)?.updateFontSize()
                    12 -> (questionView as? Question12View)?.updateFontSize()
                    13 -> (questionView as? Question13View)?.updateFontSize()
                    14 -> (questionView as? Question14View)?.updateFontSize()
                    15 -> (questionView as? Question15View)?.updateFontSize()
                    16 -> (questionView as? Question16View)?.updateFontSize()
                    17 -> (questionView as? Question17View)?.updateFontSize()
                    18 -> (questionView as? Question18View)?.updateFontSize()
                    19 -> (questionView as? Question19View)?.updateFontSize()
                    21 -> (questionView as? Question21View)?.updateFontSize()
                    22 -> (questionView as? Question22View)?.updateFontSize()
                    23 -> (questionView as? Question23View)?.updateFontSize()
                    24 -> (questionView as? Question24View)?.updateFontSize()
                    25 -> (questionView as? Question25View)?.updateFontSize()
                    26 -> (questionView as? Question26View)?.updateFontSize()
                    // For type 27, a font change is handled through updateShows.
                    27 -> (questionView as? Question27View)?.updateShows()
                }
            }
        }

        // Only the question types that play audio are told about the new speed.
        if (preferenceHelper.audioChange != audioChange) {
            preferenceHelper.audioChange = audioChange
            questionList[currentQuestion].kindDesc?.let { kindDesc ->
                when (AppHelper.getTypeQuestion(kindDesc)) {
                    2 -> (questionView as? Question2View)?.updateAudioSpeed()
                    7 -> (questionView as? Question7View)?.updateAudioSpeed()
                    9 -> (questionView as? Question9View)?.updateAudioSpeed()
                    16 -> (questionView as? Question16View)?.updateAudioSpeed()
                    17 -> (questionView as? Question17View)?.updateAudioSpeed()
                    23 -> (questionView as? Question23View)?.updateAudioSpeed()
                    24 -> (questionView as? Question24View)?.updateAudioSpeed()
                    25 -> (questionView as? Question25View)?.updateAudioSpeed()
                    26 -> (questionView as? Question26View)?.updateAudioSpeed()
                    20 -> (questionView as? Question20View)?.updateAudioSpeed()
                }
            }
        }
    }

    /**
     * Passes the pause only to the types 16 and 17 views. Other types, or an index past the list,
     * do nothing.
     */
    fun onPause() {
        if (currentQuestion < questionList.size) {
            val question = questionList[currentQuestion]
            val kindDesc = question.kindDesc ?: return
            when (AppHelper.getTypeQuestion(kindDesc)) {
                16 -> {
                    val questionView = this@TestOutContentView.questionView as? Question16View
                    questionView?.onPause()
                }
                17 -> {
                    val questionView = this@TestOutContentView.questionView as? Question17View
                    questionView?.onPause()
                }
            }
        }
    }

    /**
     * Same guard and the same two types as onPause, with resume passed on.
     */
    fun onResume() {
        if (currentQuestion < questionList.size) {
            val question = questionList[currentQuestion]
            val kindDesc = question.kindDesc ?: return
            when (AppHelper.getTypeQuestion(kindDesc)) {
                16 -> {
                    val questionView = this@TestOutContentView.questionView as? Question16View
                    questionView?.onResume()
                }
                17 -> {
                    val questionView = this@TestOutContentView.questionView as? Question17View
                    questionView?.onResume()
                }
            }
        }
    }
}
