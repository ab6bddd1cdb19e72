/*
 * Shows one true/false reading question as a page of a question pager and reports the learner's
 * choice back through callbacks. newInstance puts the question and exam-mark JSON into the
 * arguments Bundle and keeps the callbacks in fields; onViewRender parses the arguments, and
 * onSetupView builds the WebView, the two answer cards and the listeners once. A card tap goes
 * through handleClick, which saves the answer and posts the next-page callback. In review mode
 * showAnswer paints the correct and wrong cards instead. A draggable explanation panel shares
 * maxHeightExplain, heightCurrentExplain, isShowExplain, isExpandExplain and dYBottom between
 * showExplain, the touch listener and changeHeightLayoutExplain.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.ui.base.BaseFragment
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ObjectDataExplain
import com.belmevex.heychina.data.model.ObjectExamMark
import com.belmevex.heychina.data.model.PracticeJSONObject.Question
import com.belmevex.heychina.databinding.FragmentReadSentenceChooseTrueFalseBinding
import com.belmevex.heychina.ui.adapters.ExplainPagerAdapter
import com.belmevex.heychina.utils.callback.DoubleClickListener
import com.belmevex.heychina.utils.callback.FloatCallback
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.IntegerBooleanCallback
import com.belmevex.heychina.utils.callback.JavaScriptInterface
import com.belmevex.heychina.utils.callback.ShowDetailWordCallback
import com.belmevex.heychina.utils.callback.StringPositionCallback
import com.belmevex.heychina.utils.callback.TextSelectCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.DoubleClick
import com.belmevex.heychina.utils.helper.HtmlHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt

/**
 * Page fragment for one true/false sentence question; card index 0 is cardTrue and 1 is cardFalse
 * throughout the class.
 */
@AndroidEntryPoint(BaseFragment::class)
class ReadSentenceChooseTrueFalseFragment
    : Hilt_ReadSentenceChooseTrueFalseFragment<FragmentReadSentenceChooseTrueFalseBinding>() {
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentReadSentenceChooseTrueFalseBinding =
        FragmentReadSentenceChooseTrueFalseBinding::inflate

    // When true, the page is in review mode: card taps are ignored and the cards are painted with
    // the correct answer.
    private var showAnswer = false
    private var questionObject: Question? = null
    private var posFragment = -1
    private var posFragmentStart = 0
    private var showTimeCallback: FloatCallback? = null
    private var valueRequestListener: IntCallback? = null
    private var showDetailWordCallback: ShowDetailWordCallback? = null
    // Zero-based index of the correct card, or -1 when the question has no usable correct answer;
    // showAnswer does nothing while it is -1.
    private var correctAnswer = -1
    private var saveAnswerListener: StringPositionCallback? = null
    private var nextFragmentCallback: IntegerBooleanCallback? = null
    private var explainPageAdapter: ExplainPagerAdapter? = null
    private var htmlHelper: HtmlHelper? = null
    // The learner's current card index, or -1 before any choice; checkComplete reads this value.
    private var yourChoose = -1
    // Font size passed as a string to HtmlHelper.stringToTitle when the title HTML is built.
    private var fontSize = "16"
    // The callbacks are not in the arguments Bundle and live only in these fields, so every call
    // site uses ?. and a null callback is simply skipped.
    private fun setListener(
        nextFragmentCallback: IntegerBooleanCallback?,
        saveAnswerListener: StringPositionCallback?,
        showTimeCallback: FloatCallback?,
        valueRequestListener: IntCallback?,
        showDetailWordCallback: ShowDetailWordCallback?
    ) {
        this.nextFragmentCallback = nextFragmentCallback
        this.saveAnswerListener = saveAnswerListener
        this.showTimeCallback = showTimeCallback
        this.valueRequestListener = valueRequestListener
        this.showDetailWordCallback = showDetailWordCallback
    }

    override fun onViewRender(_binding: ViewBinding) {
        if (arguments != null) {
            // Reads every argument that newInstance puts into the Bundle; the question JSON and
            // the exam-mark JSON are parsed separately.
            showAnswer = requireArguments().getBoolean("IS_SHOW_ANSWER")
            posFragment = requireArguments().getInt("POS_FRAGMENT")
            posFragmentStart = requireArguments().getInt("POS_FRAGMENT_START")
            flagFragment = requireArguments().getInt("FLAG")
            val jsonQuestion = requireArguments().getString("JSON_QUESTION", "")
            // An empty or malformed question JSON leaves questionObject null; later code then
            // draws no title, finds no correct answer and returns -1 as the question id.
            questionObject = if (jsonQuestion.isEmpty()) null
            else try {
                Gson().fromJson(jsonQuestion, Question::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            val jsonData = requireArguments().getString("JSON_DATA", "")
            // A malformed or empty exam-mark JSON falls back to a default ObjectExamMark, so the
            // two fields read from it below always get a value.
            var objectExamMark = if (jsonData.isEmpty()) ObjectExamMark()
            else try {
                Gson().fromJson(jsonData, ObjectExamMark::class.java)
            } catch (e: JsonSyntaxException) {
                ObjectExamMark()
            }
            // The flag from the exam-mark JSON replaces the value read from FLAG, and this is the
            // value used for pinyin conversion and the explain data.
            flagFragment = objectExamMark.flagFragment
            isContinueExam = objectExamMark.isContinueExam
        }
    }

    override fun onSetupView() {
        // Runs the setup only on the first call while hasInitializedRootView is false, so
        // listeners and WebView content are not added twice.
        if (hasInitializedRootView) return
        hasInitializedRootView = true
        // initUI must run first: setupData inside it computes correctAnswer, which showAnswer
        // below depends on.
        initUI()
        setOnClick()
        // When an exam is resumed, the saved answer is restored onto the cards without saving it
        // again or moving to the next page.
        if (isContinueExam) showYourChoose()
        if (showAnswer) {
            yourChoose = try {
                // A missing question, a missing answer or a non-numeric answer falls back to -1.
                questionObject?.yourAnswer?.trim()?.toInt() ?: -1
            } catch (e: NumberFormatException) {
                -1
            }
            // Review mode: the stored answer, or -1 if none, is painted red if wrong, and the
            // correct card is painted with the primary colour.
            showAnswer(yourChoose)
        }
    }

    private var flagFragment = 0
    private var isContinueExam = false
    private fun initUI() {
        binding!!.cardTitle.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.custom_background_white_8dp)
        setupData()
        val kindQuestion = questionObject?.kind ?: ""
        // Gets the time allowed for this kind of question; a value of 0f means no timer is
        // started.
        val timeType = AppHelper.getTimeSentenceFromKind(kindQuestion, 1)
        // Only the first page starts the timer on its own, and only outside review mode; other
        // pages start it through requestShowTime. exeCuteTime makes sure this happens at most
        // once.
        if (posFragment == 0 && !showAnswer) {
            if (exeCuteTime && timeType != 0f) {
                exeCuteTime = false
                showTimeCallback?.execute(timeType)
            }
        }
        // Registers a one-shot layout listener that records layoutContent's height as the full
        // height of the explain panel.
        getMaxHeightLayoutExplain(false)
    }

    private fun setupData() {
        htmlHelper = HtmlHelper(requireActivity(), "sentence.html")
        val jsInterface = JavaScriptInterface(textSelectCallback, null)
        // Transparent background, so the card's white drawable shows behind the HTML title.
        binding!!.webviewTitle.setBackgroundColor(0)
        binding!!.webviewTitle.isVerticalScrollBarEnabled = false
        binding!!.webviewTitle.settings.allowFileAccess = true
        binding!!.webviewTitle.settings.javaScriptEnabled = true
        // Page script reaches the selection callback through the name JSInterface; this only works
        // because JavaScript is enabled on the line above.
        binding!!.webviewTitle.addJavascriptInterface(jsInterface, "JSInterface")

        questionObject?.let { question ->
            if (!question.content.isNullOrEmpty()) {
                // Only the first content entry is used. The first element of aCorrect is shifted
                // down by one to match the card indexes, so an element that converts to 1 gives 0
                // (cardTrue). A missing entry or a non-numeric entry gives -1.
                correctAnswer = try {
                    if (!question.content!![0].aCorrect.isNullOrEmpty()) question.content!![0].aCorrect!![0].toInt() - 1
                    else -1
                } catch (e: NumberFormatException) {
                    -1
                }
                
                val qText = question.content!![0].qText
                if (qText != null) {
                    // The title is converted for the WebView with a flag that is true only when
                    // flagFragment is 0, then wrapped by HtmlHelper with a dark grey text colour
                    // and fontSize.
                    val convertedText = AppHelper.convertStringPinyinForWebView(qText, flagFragment == 0)
                    binding!!.webviewTitle.loadDataWithBaseURL(
                        null,
                        htmlHelper!!.stringToTitle(convertedText, "#303030", fontSize),
                        "text/html",
                        "utf-8",
                        null
                    )
                }
            }
        }

    }

    // Called from the WebView's script with the selected text and its bounding box as strings; it
    // turns them into a word lookup at a screen y position.
    private val textSelectCallback: TextSelectCallback = object : TextSelectCallback {
        override fun onSelect(
            content: String?,
            left: String?,
            top: String?,
            right: String?,
            bottom: String?,
            posRecyclerView: Int
        ) {
            // A selection without text or vertical bounds is ignored.
            if (content == null || top == null || bottom == null) return
            // The script interface calls in off the UI thread, so the word popup is started on the
            // UI thread.
            requireActivity().runOnUiThread(Runnable {
                // Strips Chinese and ASCII full stops and commas and question marks, so selecting
                // "你好。" looks up "你好".
                val newWord = content.replace("。", "").replace(",", "")
                    .replace("，", "").replace(".", "")
                    .replace("?", "").trim()
                var y: Int
                try {
                    // Scales the selection's bottom edge plus 16 by 1.04, then multiplies by the
                    // screen density truncated to an int. For example, bottom "100" at density
                    // 2.75 gives round(116 × 1.04) = 121, then 121 × 2 = 242 px.
                    y = ((bottom.toFloat() + 16) * 1.04f).roundToInt()
                        .times(resources.displayMetrics.density.toInt())
                    val heightActionBar = WidgetHelper.getActionBarSize(requireContext())
                    // Keep the word popup at least two action bars below the top
                    if (y > heightActionBar * 2) {
                        showDetailWordCallback?.execute(newWord, y, -1)
                    } else {
                        showDetailWordCallback?.execute(newWord, heightActionBar * 2, -1)
                    }
                } catch (e: NumberFormatException) {
                    // If bottom does not parse as a float, the popup is anchored at the title
                    // card's top on screen instead.
                    val location = IntArray(2)
                    binding!!.cardTitle.getLocationOnScreen(location)
                    showDetailWordCallback?.execute(newWord, location[1], -1)
                }
            })
        }
    }

    private fun setOnClick() {
        // Taps are ignored in review mode; otherwise the press animation runs first and the choice
        // is handled when it ends.
        binding!!.cardTrue.setOnClickListener { v: android.view.View ->
            if (showAnswer) return@setOnClickListener
            AnimationHelper.scaleAnimation(v, object : VoidCallback {
                override fun execute() {
                    handleClick(0)
                }
            }, 0.96f)
        }
        binding!!.cardFalse.setOnClickListener { v: android.view.View ->
            if (showAnswer) return@setOnClickListener
            AnimationHelper.scaleAnimation(v, object : VoidCallback {
                override fun execute() {
                    handleClick(1)
                }
            }, 0.96f)
        }

        // A double tap on the content area sends 0 to valueRequestListener; a single tap does
        // nothing.
        binding!!.relativeNested.setOnClickListener(
            DoubleClick(
                object : DoubleClickListener {
                    override fun onSingleClick(view: android.view.View?) {}
                    override fun onDoubleClick(view: android.view.View?) {
                        valueRequestListener?.execute(0)
                    }
                })
        )

        binding!!.viewIncludeLayoutExplain.imgCancel.setOnClickListener { v: android.view.View ->
            AnimationHelper.scaleAnimation(v, object : VoidCallback {
                override fun execute() {
                    // The close button only hides the panel when it is showing, so a second tap
                    // during the slide-out does nothing.
                    if (isShowExplain) {
                        showExplain(0)
                    }
                }
            }, 0.96f)
        }

        binding!!.viewIncludeLayoutExplain.btnExpandExplain.setOnClickListener { v: android.view.View ->
            AnimationHelper.scaleAnimation(v, object : VoidCallback {
                override fun execute() {
                    // Toggles between the half-height view (type 1) when expanded and the
                    // full-height view (type 2) otherwise.
                    showExplain(if (isExpandExplain) 1 else 2)
                }
            }, 0.96f)
        }

        // Dragging this handle resizes the explain panel: the height is the distance between the
        // handle's resting y (dYBottom) and the finger.
        binding!!.viewTouch.setOnTouchListener(object : android.view.View.OnTouchListener {
            override fun onTouch(view: android.view.View?, event: MotionEvent?): Boolean {
                if (view == null || event == null) {
                    return true
                }
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // The handle's resting position is recorded only once, on the first touch,
                        // unless showExplainQuestion's layout listener has already set it.
                        if (dYBottom == 0) {
                            dYBottom = view.y.toInt()
                        }
                        // Offset between the handle's top and the finger, so the handle follows
                        // the finger without jumping.
                        dY = (view.y - event.rawY).toInt()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val y: Float = event.rawY + dY
                        // 14 dp in pixels. A drag shorter than five of these collapses the panel,
                        // and the height is capped at maxHeightExplain minus one of these.
                        val minHeightExplain = AppHelper.convertDpToPixel(requireContext(), 14f).roundToInt()
                        // Example at density 3: min = 42 px, so a drag under 210 px sets height 0.
                        // With maxHeightExplain 1500, a 300 px drag gives 300, and a 1600 px drag
                        // is capped at 1458.
                        if (dYBottom > minHeightExplain * 5 + y) {
                            if ((dYBottom - y).toInt() > maxHeightExplain - minHeightExplain) {
                                binding!!.viewIncludeLayoutExplain.root.layoutParams.height =
                                    maxHeightExplain - minHeightExplain
                            } else {
                                binding!!.viewIncludeLayoutExplain.root.layoutParams.height =
                                    (dYBottom - y).toInt()
                            }
                            binding!!.viewIncludeLayoutExplain.root.requestLayout()
                        } else {
                            binding!!.viewIncludeLayoutExplain.root.layoutParams.height = 0
                            binding!!.viewIncludeLayoutExplain.root.requestLayout()
                        }
                    }
                    // On release, the final height is applied to the content padding, the handle's
                    // visibility and isShowExplain.
                    MotionEvent.ACTION_UP -> changeHeightLayoutExplain(binding!!.viewIncludeLayoutExplain.root.layoutParams.height)
                    MotionEvent.ACTION_CANCEL -> {}
                    else -> return false
                }
                return true
            }
        })
    }

    // True while the panel is in its full-height state (type 2); it controls the arrow animation
    // and the slide durations in showExplain.
    var isExpandExplain = false

    // Set by changeHeightLayoutExplain from the panel height: true for any height above 0.
    var isShowExplain = false
    // Full height available to the panel, read from layoutContent after layout; 0 means it has not
    // been measured yet.
    private var maxHeightExplain = 0
    // Public so a host can set an answer. Choosing the same card again is a no-op, which avoids
    // saving again and a second page change.
    fun handleClick(pos: Int) {
        if (pos == yourChoose) return
        val backgroundColorChoose = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        val backgroundColorUnChoose = ContextCompat.getColor(requireContext(), R.color.colorGray_7)
        // Choosing 0 gives cardTrue colorGray_7 and cardFalse white; choosing 1 does the reverse.
        when (pos) {
            0 -> {
                binding!!.cardTrue.setCardBackgroundColor(backgroundColorUnChoose)
                binding!!.cardFalse.setCardBackgroundColor(backgroundColorChoose)
            }

            1 -> {
                binding!!.cardTrue.setCardBackgroundColor(backgroundColorChoose)
                binding!!.cardFalse.setCardBackgroundColor(backgroundColorUnChoose)
            }
        }

        yourChoose = pos
        // The answer is saved as the index string ("0" or "1") along with this page's position.
        saveAnswerListener?.execute(yourChoose.toString(), posFragment)
        // For 0 or 1, checkComplete is now true, so the host is asked to move on from this page
        // after 500 ms.
        if (checkComplete()) Handler(Looper.getMainLooper()).postDelayed(
            { nextFragmentCallback?.execute(posFragment, true) },
            500
        )
    }

    // Uses the same parsing and -1 fallback as onSetupView; with no saved answer the cards keep
    // their default look.
    private fun showYourChoose() {
        yourChoose = try {
            questionObject?.yourAnswer?.trim()?.toInt() ?: -1
        } catch (e: NumberFormatException) {
            -1
        }
        if (yourChoose == -1) return

        val backgroundColorChoose = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        val backgroundColorUnChoose = ContextCompat.getColor(requireContext(), R.color.colorGray_7)

        when (yourChoose) {
            0 -> {
                binding!!.cardTrue.setCardBackgroundColor(backgroundColorUnChoose)
                binding!!.cardFalse.setCardBackgroundColor(backgroundColorChoose)
            }

            1 -> {
                binding!!.cardTrue.setCardBackgroundColor(backgroundColorChoose)
                binding!!.cardFalse.setCardBackgroundColor(backgroundColorUnChoose)
            }
        }
    }

    // Paints the result in review mode. It sets yourChoose only when a correct answer is known.
    private fun showAnswer(pos: Int) {
        if (correctAnswer == -1) return
        yourChoose = pos
        // A wrong choice turns that card red; a choice of -1 matches no branch, so no card turns
        // red.
        if (pos != this.correctAnswer) {
            when (pos) {
                0 -> {
                    binding!!.cardTrue.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorRed
                        )
                    )
                }

                1 -> {
                    binding!!.cardFalse.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorRed
                        )
                    )
                }
            }
        }

        val colorWhite = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        // The correct card is painted afterwards, with the primary colour and white text and icon,
        // so it overrides any earlier colour on that card.
        when (this.correctAnswer) {
            0 -> {
                binding!!.cardTrue.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimary
                    )
                )
                binding!!.tvTrue.setTextColor(colorWhite)
                binding!!.ivTrue.setColorFilter(colorWhite)
            }

            1 -> {
                binding!!.cardFalse.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimary
                    )
                )
                binding!!.tvFalse.setTextColor(colorWhite)
                binding!!.ivFalse.setColorFilter(colorWhite)
            }
        }
    }

    fun checkComplete(): Boolean {
        return yourChoose != -1
    }

    // Returns a one-based label: this page's position plus one, or pos plus one when posFragment
    // is unset (-1). For example, posFragment 4 gives "5".
    fun getTextQuestion(pos: Int): String {
        return if (posFragment == -1) (pos + 1).toString()
        else (posFragment + 1).toString()
    }

    // Looks for explain text in the app language, using en for any language other than vi, fr, ko
    // or ja. It returns true at the first non-empty text, and once isHasExplain is set it stays
    // true.
    fun checkHasExplain(): Boolean {
        if (questionObject != null && questionObject!!.content != null) {
            for (content in questionObject!!.content!!) {
                if (content.explain != null) {
                    var tempExplain: String?
                    tempExplain = when (sharedPref.languageApp) {
                        "vi" -> content.explain!!.vi
                        "fr" -> content.explain!!.fr
                        "ko" -> content.explain!!.ko
                        "ja" -> content.explain!!.ja
                        else -> content.explain!!.en
                    }
                    if (!tempExplain.isNullOrEmpty()) {
                        isHasExplain = true
                        return true
                    }
                }
            }
        }
        return isHasExplain
    }

    // Cached result of checkHasExplain and setUpViewPagerExplain; it is never reset to false.
    private var isHasExplain = false
    // Makes sure the explain pager is built only once, on first show.
    private var setDataExplain = false
    private var dY = 0
    private var dYBottom = 0
    fun showExplainQuestion() {
        // Registers a one-shot layout listener to record the drag handle's resting y if no touch
        // has recorded it yet.
        if (dYBottom == 0) getMaxHeightLayoutExplain(true)
        if (!isShowExplain) {
            // maxHeightExplain stays 0 until the global-layout listener has measured
            // layoutContent. Until then nothing slides in and isShowExplain stays false.
            if (maxHeightExplain > 0) {
                isShowExplain = true
                if (!setDataExplain) setUpViewPagerExplain()
                // isShowExplain was set just above, so this always slides the panel to its
                // half-height view (type 1).
                showExplain(if (isShowExplain) 1 else 0)
            }
        }
    }

    // With onlyPauseAudio set, nothing changes here; otherwise a visible panel is slid closed.
    fun hideExplain(onlyPauseAudio: Boolean) {
        if (!isAdded) return
        if (isShowExplain) {
            if (!onlyPauseAudio) {
                isShowExplain = false
                showExplain(0)
            }
        }
    }

    // Builds one page per content entry that has explain text: the vi text when the app language
    // is vi, and the en text for every other language. Every tab gets the same R.string.explain
    // title.
    private fun setUpViewPagerExplain() {
        if (!isAdded) return
        setDataExplain = true
        val explainFragmentArrayList = ArrayList<Fragment>()
        val titleTabs = ArrayList<String>()

        if (questionObject != null && questionObject!!.content != null) {
            for (content in questionObject!!.content!!) {
                if (content.explain != null) {
                    if (sharedPref.languageApp == "vi") {
                        if (!content.explain!!.vi.isNullOrEmpty()) {
                            val data = ObjectDataExplain(
                                questionObject!!.kind!!, 8,
                                flagFragment, 2, content.explain!!.vi!!
                            )
                            explainFragmentArrayList.add(
                                ExplainQuestionFragment.newInstance(
                                    Gson().toJson(data),
                                    showDetailWordCallback
                                )
                            )
                            titleTabs.add(getString(R.string.explain))
                        }
                    } else {
                        if (!content.explain!!.en.isNullOrEmpty()) {
                            val data = ObjectDataExplain(
                                questionObject!!.kind!!,  8,
                                flagFragment, 2, content.explain!!.en!!
                            )
                            explainFragmentArrayList.add(
                                ExplainQuestionFragment.newInstance(
                                    Gson().toJson(data),
                                    showDetailWordCallback
                                )
                            )
                            titleTabs.add(getString(R.string.explain))
                        }
                    }
                }
            }
        }

        // Marks the question as having an explanation if at least one page was built.
        if (explainFragmentArrayList.isNotEmpty() && !isHasExplain) isHasExplain = true

        explainPageAdapter = ExplainPagerAdapter(childFragmentManager, explainFragmentArrayList, titleTabs)
        binding!!.viewIncludeLayoutExplain.viewPager.adapter = explainPageAdapter
        // The limit equals the page count, so every explain page stays created while the user
        // swipes.
        binding!!.viewIncludeLayoutExplain.viewPager.offscreenPageLimit = explainFragmentArrayList.size
        binding!!.viewIncludeLayoutExplain.viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                binding!!.viewIncludeLayoutExplain.tabLayout
            )
        )
        // Links the tabs and the pager both ways: page swipes move the tab indicator and tab taps
        // change the page.
        binding!!.viewIncludeLayoutExplain.tabLayout.setupWithViewPager(binding!!.viewIncludeLayoutExplain.viewPager)
        binding!!.viewIncludeLayoutExplain.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
    }

    // Last height applied by changeHeightLayoutExplain; 0 means the panel is hidden. showExplain
    // starts its next slide from this value.
    private var heightCurrentExplain = 0

    //    TYPE == 0: HIDE EXPLAIN
    //    TYPE == 1: SHOW EXPLAIN
    //    TYPE == 2: EXPAND EXPLAIN
    fun showExplain(type: Int) {
        // Type 0 slides the panel to 0 over 300 ms, or 400 ms when expanded. The padding reset is
        // posted after the same delay, so the content keeps its padding until the slide finishes.
        when (type) {
            0 -> {
                val time = if (!isExpandExplain) 300 else 400
                AppHelper.slideViewVertical(
                    binding!!.viewIncludeLayoutExplain.root,
                    binding!!.viewIncludeLayoutExplain.root.height, 0, time
                )
                Handler(Looper.getMainLooper()).postDelayed(
                    { changeHeightLayoutExplain(0) },
                    if (isExpandExplain) 400.toLong() else 300.toLong()
                )
                // Plays the arrow's collapse animation only when leaving the expanded state.
                if (isExpandExplain) binding!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    AppHelper.animate(
                        requireActivity(), true
                    )
                )
                isExpandExplain = false
            }

            // Type 1 targets half the full height. With maxHeightExplain 1000 the target is 500;
            // if the current height is 700 it stays at 500, but if it is 300 (at or below half)
            // the target becomes 0.
            1 -> {
                val timeShow = if (isExpandExplain) 200 else 400
                var currentHeightExplain = maxHeightExplain
                var heightShowExplain = maxHeightExplain / 2
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain > heightShowExplain) {
                        currentHeightExplain = heightCurrentExplain
                    } else {
                        currentHeightExplain = heightCurrentExplain
                        heightShowExplain = 0
                    }
                }
                // The slide starts from 0 unless the panel is expanded, in which case it starts
                // from the current height.
                AppHelper.slideViewVertical(
                    binding!!.viewIncludeLayoutExplain.root,
                    if (!isExpandExplain) 0 else currentHeightExplain, heightShowExplain, timeShow
                )
                // The padding and state are updated at once, before the slide ends.
                changeHeightLayoutExplain(heightShowExplain)
                if (isExpandExplain) binding!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    AppHelper.animate(
                        requireActivity(), true
                    )
                )
                isExpandExplain = false
            }

            // Type 2 targets the full height minus 16 dp; for example 1000 − 48 = 952 at density
            // 3. If the panel is shown but below half, it targets half instead.
            2 -> {
                binding!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    AppHelper.animate(
                        requireActivity(), false
                    )
                )
                val paddingExplain16 =
                    AppHelper.convertDpToPixel(requireContext(), 16f).roundToInt()
                var paddingTopExplain = maxHeightExplain - paddingExplain16
                var currentHeightExplain = maxHeightExplain / 2
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain < maxHeightExplain / 2) paddingTopExplain =
                        maxHeightExplain / 2
                    currentHeightExplain = heightCurrentExplain
                }
                AppHelper.slideViewVertical(
                    binding!!.viewIncludeLayoutExplain.root, currentHeightExplain,
                    paddingTopExplain, 200
                )
                changeHeightLayoutExplain(paddingTopExplain)
                isExpandExplain = true
            }
        }
    }

    // A one-shot listener: after the next layout pass it removes itself and records either
    // layoutContent's height (false) or the drag handle's y (true).
    private fun getMaxHeightLayoutExplain(isGetPositionDirectly: Boolean) {
        if (binding!!.layoutContent != null) {
            binding!!.layoutContent.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding!!.layoutContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (!isGetPositionDirectly) maxHeightExplain =
                        binding!!.layoutContent.height
                    else dYBottom =
                        binding!!.viewTouch.y.toInt()
                }
            })
        }
    }

    // Bottom padding equal to the panel height lets the content scroll above the panel; a height
    // of 0 also hides the drag handle and marks the panel hidden.
    private fun changeHeightLayoutExplain(height: Int) {
        if (!isAdded) return
        binding!!.nestedContent.setPadding(0, 0, 0, height)
        if (height == 0) {
            isShowExplain = false
            binding!!.viewTouch.visibility = android.view.View.GONE
        } else {
            isShowExplain = true
            binding!!.viewTouch.visibility = android.view.View.VISIBLE
        }
        heightCurrentExplain = height
    }

    fun getIdQuestionCurrent(): Int {
        // Returns -1 when there is no question or it has no id.
        return if (questionObject == null) -1 else questionObject!!.id ?: -1
    }

    val question: Question?
        get() = questionObject

    // Acts only on a change. Turning review mode on paints the result with the current choice;
    // turning it off does not repaint the cards.
    fun setShowAnswer(showAnswer: Boolean) {
        if (this.showAnswer != showAnswer) {
            this.showAnswer = showAnswer
            if (showAnswer) this.showAnswer(yourChoose)
        }
    }

    // Lets the host start the timer for pages other than the first. Like initUI, it fires at most
    // once, and never in review mode or for a zero time.
    fun requestShowTime() {
        val kindQuestion = questionObject?.kind ?: ""
        val timeType = AppHelper.getTimeSentenceFromKind(kindQuestion, 1)
        if (!showAnswer && exeCuteTime && timeType != 0f) {
            exeCuteTime = false
            showTimeCallback?.execute(timeType)
        }
    }

    // Cleared the first time the timer callback fires, so each page instance sends at most one
    // timer request.
    private var exeCuteTime = true

    companion object {
        /**
         * The question and exam data travel as JSON strings in the arguments, while the callbacks
         * are set directly on the new instance.
         */
        @JvmStatic
        fun newInstance(
            jsonQuestion: String,
            jsonData: String,
            showAnswer: Boolean,
            posFragment: Int,
            posFragmentStart: Int,
            nextFragmentCallback: IntegerBooleanCallback?,
            saveAnswerListener: StringPositionCallback?,
            showTimeCallback: FloatCallback? = null,
            valueRequestListener: IntCallback? = null,
            showDetailWordCallback: ShowDetailWordCallback? = null
        ): ReadSentenceChooseTrueFalseFragment {
            val bundle = Bundle()
            bundle.putBoolean("IS_SHOW_ANSWER", showAnswer)
            bundle.putInt("POS_FRAGMENT", posFragment)
            bundle.putInt("POS_FRAGMENT_START", posFragmentStart)
            bundle.putString("JSON_DATA", jsonData)
            bundle.putString("JSON_QUESTION", jsonQuestion)
            val fragment = ReadSentenceChooseTrueFalseFragment()
            fragment.arguments = bundle
            fragment.setListener(
                nextFragmentCallback,
                saveAnswerListener,
                showTimeCallback,
                valueRequestListener,
                showDetailWordCallback
            )
            return fragment
        }
    }
}
