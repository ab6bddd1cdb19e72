/*
 * Shows one listening question: it reads the question and mark data from the fragment arguments,
 * works out which audio files must be downloaded, builds a list of answer choices from the
 * question text, and plays the audio with a seek bar and skip buttons. Remote audio is not fetched
 * here; initUI asks downloadFileListener for each missing file and stays on a loading placeholder
 * until the host reports back through setDownloaded or setDownloadError. Tapping a choice saves it
 * through saveAnswerListener and asks the host to move on 500 ms later. An explanation panel with
 * tabbed pages slides up from the bottom, can be dragged to any height through a touch strip, and
 * pads the content so it stays scrollable above the panel. initUI depends on questionObject and
 * flagFragment, which only onViewRender fills from the arguments.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.ui.base.BaseFragment
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ObjectDataExplain
import com.belmevex.heychina.data.model.ObjectDataType3
import com.belmevex.heychina.data.model.ObjectExamMark
import com.belmevex.heychina.data.model.PracticeDownloadObject
import com.belmevex.heychina.data.model.PracticeJSONObject
import com.belmevex.heychina.databinding.FragmentListenChooseTextBinding
import com.belmevex.heychina.ui.adapters.ExplainPagerAdapter
import com.belmevex.heychina.ui.adapters.ListenChooseTextAdapter
import com.belmevex.heychina.utils.callback.DoubleClickListener
import com.belmevex.heychina.utils.callback.DownloadFileListener
import com.belmevex.heychina.utils.callback.FloatCallback
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.IntegerBooleanCallback
import com.belmevex.heychina.utils.callback.ShowDetailWordCallback
import com.belmevex.heychina.utils.callback.StringPositionCallback
import com.belmevex.heychina.utils.callback.TransliteratorListCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.chinese_segment.models.Globals
import com.belmevex.heychina.utils.chinese_segment.translator.Transliterator
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.DoubleClick
import com.belmevex.heychina.utils.helper.NetworkHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

/**
 * The base class is named in the annotation because the class extends the Hilt-generated
 * Hilt_ListenChooseTextFragment, which itself extends BaseFragment.
 */
@AndroidEntryPoint(BaseFragment::class)
class ListenChooseTextFragment :
    Hilt_ListenChooseTextFragment<FragmentListenChooseTextBinding>() {
    /**
     * When true the adapter reveals the correct answer and the question timer is never started.
     */
    private var showAnswer = false
    /**
     * Page index of this question in the host's sequence; stays -1 until the arguments are read,
     * and is compared with the positions the host passes back to decide whether audio may
     * auto-play.
     */
    private var posFragment = -1
    /**
     * Index of the page the host opened first; on a load with no downloads, audio may auto-play
     * only when it equals posFragment.
     */
    private var posFragmentStart = 0
    private var showTimeCallback: FloatCallback? = null
    /**
     * Number of downloads still pending; setDownloaded decrements it and shows the content once it
     * reaches zero or below.
     */
    private var countDownload = 0
    /**
     * Remote audio files that are missing or empty on disk, rebuilt by getContentQuestion on every
     * initUI.
     */
    private var downloadList: MutableList<PracticeDownloadObject>? = null
    private var nextFragmentCallback: IntegerBooleanCallback? = null
    private var downloadFileListener: DownloadFileListener? = null

    private var transliterate: Transliterator? = null

    /**
     * Set only after showExplain(2) opens the panel to full height; the expand button uses it to
     * choose between full and half height.
     */
    internal var isExpandExplain = false
    /**
     * Mirrors whether the panel currently has a non-zero height; changeHeightLayoutExplain keeps
     * it in sync.
     */
    internal var isShowExplain = false
    /**
     * Height of layoutContent measured after layout; the panel is never opened while this is still
     * 0 and never dragged taller than it.
     */
    private var maxHeightExplain = 0
    /**
     * Last height given to changeHeightLayoutExplain, used as the start point of the next slide
     * animation.
     */
    private var heightCurrentExplain = 0
    /**
     * Ensures the explanation pager and its child fragments are built only once per fragment
     * instance.
     */
    private var setDataExplain = false

    private var isPlayAudio = false
    /**
     * Becomes true once initAudio has run on a created player; autoPlayAudio uses it to decide
     * between playing, rebuilding the player and retrying the load.
     */
    private var isPrepareAudio = false

    private var saveAnswerListener: StringPositionCallback? = null
    /**
     * Ensures showTimeCallback fires at most once per instance, whichever of initUI, setDownloaded
     * or requestShowTime reaches it first.
     */
    private var exeCuteTime = true

    private var isContinueExam = false

    private var showDetailDialogClick: ShowDetailWordCallback? = null

    private var explainPageAdapter: ExplainPagerAdapter? = null

    internal var questionObject: PracticeJSONObject.Question? = null
    private var urlAudio: String? = null
    /**
     * Zero-based index of the correct choice, or -1 when missing or not numeric.
     */
    private var correctAnswer = -1
    /**
     * Zero-based index of the chosen row, or -1 when nothing is chosen.
     */
    private var yourChoose = -1
    /**
     * One entry per answer choice; the adapter holds the same list, so replacing an entry and
     * notifying the adapter updates that row.
     */
    internal var listTextTitle: ArrayList<ObjectDataType3>? = null
    private var sizeAdapter = 0
    internal var adapterChooseTextAdapter: ListenChooseTextAdapter? = null

    private var mediaPlayer: MediaPlayer? = null

    private var valueRequestListener: IntCallback? = null

    /**
     * Offset between the touch strip's y and the finger's raw y at ACTION_DOWN, so the strip
     * follows the finger without jumping.
     */
    private var dY = 0
    /**
     * Resting y of the touch strip, captured once; a panel height is this value minus the finger's
     * adjusted y.
     */
    private var dYBottom = 0
    private var isHasExplain = false

    /**
     * Lets autoPlayAudio retry the whole load when a previous download failed.
     */
    private var isDownloadError = false

    /**
     * Pending request to start playback as soon as a player is ready; resetAudioMP clears it so a
     * finished clip does not replay.
     */
    private var isAutoPlayAudio = false
    /**
     * Second gate that must also be true before any automatic playback.
     */
    private var isAutoPlayAudioV2 = true

    /**
     * Set from JSON_DATA; it selects the download folder, is passed to the adapter and
     * ExplainQuestionFragment pages, and when 0 makes choice text wrap in paragraph tags.
     */
    private var flagFragment = 0
    companion object {
        /**
         * Question and mark data travel as JSON strings in the arguments, while the callbacks are
         * kept only as fields because a Bundle cannot hold them.
         */
        @JvmStatic
        fun newInstance(
            jsonQuestion: String,
            jsonData: String,
            isShowAnswer: Boolean,
            pos: Int,
            posFragmentStart: Int,
            nextFragmentCallback: IntegerBooleanCallback?,
            downloadFileListener: DownloadFileListener?,
            saveAnswerListener: StringPositionCallback?,
            showDetailDialogClick: ShowDetailWordCallback? = null,
            showTimeCallback: FloatCallback? = null,
            valueRequestListener: IntCallback? = null
        ) = ListenChooseTextFragment().apply {
            // No "FLAG" entry is written here, so onViewRender reads 0 for it and then replaces it
            // with flagFragment from JSON_DATA.
            arguments = Bundle().apply {
                putBoolean("IS_SHOW_ANSWER", isShowAnswer)
                putInt("POS_FRAGMENT", pos)
                putInt("POS_FRAGMENT_START", posFragmentStart)
                putString("JSON_DATA", jsonData)
                putString("JSON_QUESTION", jsonQuestion)
            }
            setListener(
                nextFragmentCallback,
                downloadFileListener,
                saveAnswerListener,
                showDetailDialogClick,
                showTimeCallback,
                valueRequestListener
            )
        }
    }

    /**
     * BaseFragment uses this reference to inflate the view binding.
     */
    override fun getBindingInflater(): (
        LayoutInflater,
        ViewGroup?,
        Boolean,
    ) -> FragmentListenChooseTextBinding = FragmentListenChooseTextBinding::inflate

    private fun setListener(
        nextFragmentCallback: IntegerBooleanCallback?,
        downloadFileListener: DownloadFileListener?,
        saveAnswerListener: StringPositionCallback?,
        showDetailDialogClick: ShowDetailWordCallback?,
        showTimeCallback: FloatCallback?,
        valueRequestListener: IntCallback?
    ) {
        this.nextFragmentCallback = nextFragmentCallback
        this.downloadFileListener = downloadFileListener
        this.saveAnswerListener = saveAnswerListener
        this.showDetailDialogClick = showDetailDialogClick
        this.showTimeCallback = showTimeCallback
        this.valueRequestListener = valueRequestListener
    }

    /**
     * An empty or malformed question leaves questionObject null; empty or malformed mark data
     * falls back to a default ObjectExamMark, so flagFragment and isContinueExam always get a
     * value.
     */
    override fun onViewRender(_binding: ViewBinding) {
        arguments?.let { bundle ->
            showAnswer = bundle.getBoolean("IS_SHOW_ANSWER")
            posFragment = bundle.getInt("POS_FRAGMENT")
            posFragmentStart = bundle.getInt("POS_FRAGMENT_START")
            flagFragment = bundle.getInt("FLAG")
            val json = bundle.getString("JSON_QUESTION", "")
            questionObject = if (json.isEmpty()) {
                null
            } else {
                try {
                    Gson().fromJson(json, PracticeJSONObject.Question::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
            }
            val jsonData = bundle.getString("JSON_DATA", "")
            val data = if (jsonData.isEmpty()) {
                ObjectExamMark()
            } else {
                try {
                    Gson().fromJson(jsonData, ObjectExamMark::class.java)
                } catch (e: JsonSyntaxException) {
                    ObjectExamMark()
                }
            }
            flagFragment = data.flagFragment
            isContinueExam = data.isContinueExam
        }
    }

    /**
     * Returns early when the base class reports the root view as already set up, so a reused view
     * does not get a second adapter, downloads or click listeners.
     */
    override fun onSetupView() {
        if (hasInitializedRootView) return
        // The global segmenter must be initialised before a transliterator can be taken from it
        // for requestAnalysis.
        Globals.initialize(requireContext())
        transliterate = Globals.getTransliterator()
        initUI()
        setOnClick()
    }

    /**
     * Also run again by the reload button and by autoPlayAudio after a failed download, so every
     * piece of list and download state is rebuilt from questionObject here.
     */
    internal fun initUI() {
        binding.cardReload.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.custom_background_red_8dp
        )
        // The stored answer is a number string; for example " 2 " becomes 2, and blank or text
        // answers become -1 (nothing chosen).
        yourChoose = try {
            questionObject?.yourAnswer?.trim()?.toInt() ?: -1
        } catch (e: NumberFormatException) {
            -1
        }
        // A fresh list keeps a reload from appending the choices a second time.
        listTextTitle = arrayListOf()
        showPlaceLoading()
        getContentQuestion()
        // getContentQuestion always assigns a new list, so this is non-null here.
        countDownload = downloadList!!.size
        if (countDownload > 0) {
            showPlaceLoading()
            if (!downloadList.isNullOrEmpty() && downloadFileListener != null) {
                for (i in downloadList!!)
                    // One request per missing file; the host is expected to call setDownloaded
                    // once per file, matching countDownload, and questionObject must have an id.
                    downloadFileListener!!.execute(posFragment, i.url, i.type, questionObject!!.id!!, i.flag)
            }
        } else {
            showPlaceContent()
            // Nothing to download, so audio is set up immediately from the cached or direct path;
            // it auto-plays only on the page the host opened first.
            urlAudio?.let {
                WidgetHelper.toVisible(binding.layoutAudio)
                initAudio(it, posFragmentStart == posFragment)
            } ?: run {
                binding.layoutAudio.visibility = View.GONE
            }
            val timeSentence =
                AppHelper.getTimeSentenceFromKind(questionObject?.kind ?: "", 1)
            // The timer starts only for the first page, outside answer review, once, and only when
            // the question kind defines a non-zero time.
            if (posFragment == 0 && !showAnswer && exeCuteTime && timeSentence != 0f) {
                exeCuteTime = false
                showTimeCallback?.execute(timeSentence)
            }
        }
        // requestAnalysis may later replace rows of listTextTitle with segmented text and refresh
        // them one by one.
        adapterChooseTextAdapter = ListenChooseTextAdapter(
            flagFragment,
            requireContext(),
            showAnswer,
            correctAnswer,
            yourChoose,
            listTextTitle!!,
            itemClick,
            isContinueExam,
            grammarCallback,
            requestAnalysis
        )
        binding.rvQuestion.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            adapter = adapterChooseTextAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        sizeAdapter = adapterChooseTextAdapter!!.itemCount
        // Records the content height after the next layout pass; the explanation panel cannot open
        // until this is known.
        getMaxHeightLayoutExplain(false)
    }

    /**
     * Only the first content block is used because the loop ends with break; it yields the audio
     * source, the choice rows and the correct index.
     */
    private fun getContentQuestion() {
        downloadList = arrayListOf()
        countDownload = 0
        questionObject?.content?.let { content ->
            for (q in content) {
                q.qAudio?.let { qAudio ->
                    if (qAudio.isNotEmpty()) {
                        val s = qAudio.trim()
                        // Remote audio is cached as filesDir/<type folder>/<question
                        // id>_<converted url name>.
                        if (s.indexOf("http") == 0) {
                            val typeDownload = AppHelper.getTypeDownload(flagFragment, 1)
                            val pathFile =
                                "${requireActivity().filesDir}/$typeDownload/${questionObject!!.id!!}_${
                                    AppHelper.convertUrlName(s)
                                }"
                            val file = File(pathFile)
                            val exists = file.exists()
                            // Size in whole kilobytes, so a file under 1024 bytes counts as 0 and
                            // is downloaded again.
                            val length: Int = try {
                                (file.length() / 1024).toInt()
                            } catch (e: NumberFormatException) {
                                0
                            }
                            if (!exists || length == 0) {
                                downloadList?.add(
                                    PracticeDownloadObject(
                                        AppHelper.getTypeDownload(flagFragment, 1), s, 0
                                    )
                                )
                            } else if (s.contains("mp3") || s.contains("wav")) {
                                urlAudio = "${requireActivity().filesDir}/${
                                    AppHelper.getTypeDownload(flagFragment, 1)
                                }/${questionObject!!.id}_${AppHelper.convertUrlName(s)}"
                            }
                        } else {
                            // A non-http value is passed to MediaPlayer as a direct link and set
                            // up at once with auto-play allowed.
                            WidgetHelper.toVisible(binding.layoutAudio)
                            urlAudio = qAudio.trim()
                            initAudio(urlAudio!!, true)
                        }
                        // 100 is only an initial max; initAudio resets it to the duration in
                        // milliseconds, so progress is in milliseconds and can be passed straight
                        // to seekTo.
                        binding.seekAudio.max = 100
                        binding.seekAudio.setOnSeekBarChangeListener(object :
                            SeekBar.OnSeekBarChangeListener {
                            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                            }

                            override fun onProgressChanged(
                                seekBar: SeekBar?,
                                progress: Int,
                                fromUser: Boolean
                            ) {
                                // Only drags by the user seek the player; programmatic progress
                                // updates from onEverySecond and the skip buttons arrive with
                                // fromUser false, so they do not seek again.
                                if (mediaPlayer != null) {
                                    if (fromUser) {
                                        mediaPlayer!!.seekTo(progress)
                                        updateTimeAudio()
                                    }
                                }
                            }

                            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                            }
                        })

                    } else {
                        // An empty audio string hides the player area.
                        binding.layoutAudio.visibility = View.GONE
                    }
                }
                q.aText?.let { aText ->
                    for (i in aText) {
                        listTextTitle?.add(convertStringChooseText(i))
                    }
                }
                // aCorrect is one-based; for example "3" becomes index 2, and a missing or
                // non-numeric value gives -1.
                correctAnswer = try {
                    q.aCorrect?.get(0)?.toInt()?.minus(1) ?: -1
                } catch (e: NumberFormatException) {
                    -1
                }
                break
            }
        }
    }

    /**
     * Splits a choice on [[...]] markup into display pieces. Example with flagFragment 0:
     * "我[[喜欢|xǐhuan]]你" matches "[[喜欢|xǐhuan]]" at index 1, so "我" is added and removed from data,
     * the match becomes "<p><ruby>喜欢<rt>xǐhuan</rt></ruby></p>", and the leftover "你" is added
     * last. The result has three pieces and the flag false. Text without markup is a single piece
     * whose flag is true only when flagFragment is 0.
     */
    private fun convertStringChooseText(_data: String): ObjectDataType3 {
        var data = _data
        val d = arrayListOf<String>()
        if (_data.contains("[[") && _data.contains("]]")) {
            val pattern = "\\[\\[.*?]]"
            val matcher = Pattern.compile(pattern).matcher(_data)
            while (matcher.find()) {
                val extractedText = matcher.group()
                val firstIndexOfChoose = data.indexOf(extractedText)
                // A match at index 0 has no text before it, so only the match is removed.
                if (firstIndexOfChoose > 0) {
                    val text = data.substring(0, firstIndexOfChoose)
                    d.add(text.replace("\n", "<br>"))
                    // The leading text is removed as well, so the next match's index is measured
                    // in the shortened string.
                    data = data.replaceFirst(extractedText, "").replaceFirst(text, "")
                } else {
                    data = data.replaceFirst(extractedText, "")
                }
                // Single brackets are stripped too, so "[[[a]]]" gives "a".
                val extract = extractedText.replace("[[", "").replace("]]", "")
                    .replace("[", "").replace("]", "")
                val textChooseLast = if (extract.contains("|")) {
                    val arr = extract.split("|")
                    // Only an exact base|reading pair becomes ruby markup; no pipe or more than
                    // one pipe keeps the text as it is.
                    if (arr.size == 2) {
                        val all = arr[0]
                        val spell = arr[1]
                        "<ruby>$all<rt>$spell</rt></ruby>"
                    } else {
                        extract
                    }
                } else {
                    extract
                }
                if (flagFragment == 0) {
                    d.add("<p>${textChooseLast}</p>")
                } else {
                    d.add(textChooseLast)
                }
            }
            // Trailing text after the last match is kept only if it is not blank.
            if (data.trim().isNotEmpty()) {
                d.add(data)
            }
            return ObjectDataType3(false, d)
        }
        d.add(_data)
        return ObjectDataType3((flagFragment == 0), d)
    }

    /**
     * True once any choice has been made; the host can query it to tell whether this page is
     * answered.
     */
    fun checkComplete(): Boolean {
        return yourChoose != -1
    }

    /**
     * The host receives the answer as a string of the zero-based row index. The previously
     * selected row is cleared through its view holder only if that holder is still bound. The 500
     * ms delay leaves time for the new selection to show before the host moves on.
     */
    private val itemClick = object : IntCallback {
        override fun execute(data: Int) {
            if (yourChoose != -1) {
                (binding.rvQuestion?.findViewHolderForAdapterPosition(yourChoose) as? ListenChooseTextAdapter.MyViewHolder)
                    ?.showUnSelected()
            }
            yourChoose = data
            saveAnswerListener?.execute(yourChoose.toString(), posFragment)
            if (checkComplete()) {
                Handler(Looper.getMainLooper()).postDelayed({
                    nextFragmentCallback?.execute(posFragment, true)
                }, 500)
            }
        }
    }

    /**
     * Shows word details for a row: the row's on-screen y places the dialog, pinyin is removed
     * from the ruby markup, and common Chinese and Latin sentence punctuation is stripped before
     * the text is passed with type -1.
     */
    private val grammarCallback = object : StringPositionCallback {
        override fun execute(data: String, pos: Int?) {
            if (data != null && pos != null) {
                // Looks up the child view at index pos among the RecyclerView's current children.
                val imageView = binding.rvQuestion?.getChildAt(pos)
                val xy = IntArray(2).apply {
                    imageView?.getLocationOnScreen(this)
                }
                val type = -1
                val text = AppHelper.removePinyinFromTagRuby(data)
                showDetailDialogClick?.execute(
                    text.replace("。", "")
                        .replace(",", "")
                        .replace("，", "")
                        .replace(".", "")
                        .replace("？", "")
                        .replace("！", "").trim(),
                    xy[1], type
                )
            }
        }
    }

    /**
     * Asks the transliterator to split a row's text; the result replaces that row's pieces.
     */
    private val requestAnalysis = object : StringPositionCallback {
        override fun execute(text: String, pos: Int?) {
            if (text != null && pos != null) {
                AppHelper.convertStringNoPinyinForTextViews(
                    transliterate,
                    text,
                    pos,
                    false,
                    (flagFragment == 0),
                    object : TransliteratorListCallback {
                        override fun execute(list: ArrayList<String>, position: Int) {
                            // The result is dropped if the fragment has been detached or the
                            // position is outside the list, so a late result cannot touch a stale
                            // view or index out of range.
                            if (!isAdded) return
                            listTextTitle?.let {
                                if (position >= 0 && position < it.size) {
                                    it[position] = ObjectDataType3(flagFragment == 0, list)
                                    adapterChooseTextAdapter?.notifyItemChanged(position)
                                }
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Each button runs its action only after its 0.96 scale animation finishes.
     */
    private fun setOnClick() {
        binding.cardReload.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    showPlaceLoading()
                    initUI()
                }
            }, 0.96f)
        }
        binding.btnAhead.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    skipBackAudio()
                }
            }, 0.96f)
        }
        binding.btnPlayAudio.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    playPauseAudio()
                }
            }, 0.96f)
        }
        binding.btnSkip.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    skipNextAudio()
                }
            }, 0.96f)
        }
        // A double tap on the list area sends 0 to valueRequestListener; single taps do nothing.
        binding.relativeRv.setOnClickListener(DoubleClick(object : DoubleClickListener {
            override fun onDoubleClick(v: View?) {
                valueRequestListener?.execute(0)
            }

            override fun onSingleClick(v: View?) {}
        }))
        binding.viewIncludeLayoutExplain.imgCancel.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    isShowExplain = false
                    showExplain(0)
                }
            }, 0.96f)
        }
        binding.viewIncludeLayoutExplain.btnExpandExplain.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // Toggles between half height (1) and full height (2).
                    showExplain(if (isExpandExplain) 1 else 2)
                }
            }, 0.96f)
        }
        // Dragging the strip resizes the panel. Example: with dYBottom 1500 and a 42 px gap, a
        // finger at adjusted y 1000 gives height 500 because 1500 > 1000 + 210; at y 1400 the test
        // 1500 > 1610 fails and the height drops to 0. Heights are capped at maxHeightExplain
        // minus the gap.
        binding.viewTouch.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (v != null && event != null) {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // The resting position is captured on the first touch only, so later
                            // drags measure from the same baseline.
                            if (dYBottom == 0)
                                dYBottom = v.y.toInt()
                            dY = (v.y - event.rawY).toInt()
                        }
                        MotionEvent.ACTION_MOVE -> {
                            val y = event.rawY + dY
                            val bottomSafeGap =
                                AppHelper.convertDpToPixel(requireContext(), 14f).roundToInt()
                            if (dYBottom > (y + (bottomSafeGap * 5))) {
                                if ((dYBottom - y).toInt() > (maxHeightExplain - bottomSafeGap)) {
                                    binding.viewIncludeLayoutExplain.root.layoutParams.height =
                                        maxHeightExplain - bottomSafeGap
                                } else {
                                    binding.viewIncludeLayoutExplain.root.layoutParams.height =
                                        (dYBottom - y).toInt()
                                }
                                binding.viewIncludeLayoutExplain.root.requestLayout()
                            } else {
                                binding.viewIncludeLayoutExplain.root.layoutParams.height = 0
                                binding.viewIncludeLayoutExplain.root.requestLayout()
                            }
                        }
                        MotionEvent.ACTION_CANCEL -> {
                            Log.d("check_event", "ACTION_CANCEL")
                        }

                        // On release the dragged height is committed to the content padding, the
                        // touch strip's visibility and heightCurrentExplain.
                        MotionEvent.ACTION_UP -> {
                            val heightExplain =
                                binding.viewIncludeLayoutExplain.root.layoutParams.height
                            changeHeightLayoutExplain(heightExplain)
                        }

                        else -> return false
                    }
                }
                return true
            }
        })
    }

    /**
     * Called by the host after each file finishes. Only audio urls with flag 0 become the audio
     * source, using the same path scheme as getContentQuestion. When the last pending file
     * arrives, the content appears; auto-play and the timer happen only if the host's current
     * question is this page.
     */
    fun setDownloaded(url: String, posQuestionCurrent: Int, flag: Int) {
        if (!isAdded) return
        countDownload--
        if ((url.contains("mp3") || url.contains("wav")) && flag == 0) {
            urlAudio = "${requireActivity().filesDir}/${
                AppHelper.getTypeDownload(
                    flagFragment, 1
                )
            }/${questionObject!!.id}_${
                AppHelper.convertUrlName(
                    url
                )
            }"
        }
        if (countDownload <= 0) {
            showPlaceContent()
            urlAudio?.let {
                WidgetHelper.toVisible(binding.layoutAudio)

                initAudio(it, posQuestionCurrent == posFragment)
            } ?: run {
                binding.layoutAudio.visibility = View.GONE
            }
            val timeSentence =
                AppHelper.getTimeSentenceFromKind(questionObject?.kind ?: "", 1)
            if (posQuestionCurrent == posFragment && !showAnswer && exeCuteTime && timeSentence != 0f) {
                exeCuteTime = false
                showTimeCallback?.execute(timeSentence)
            }
        }
    }

    /**
     * The error text depends on connectivity; the reload card lets the user run initUI again.
     */
    fun setDownloadError() {
        if (!isAdded) return
        isDownloadError = true
        showPlaceError()
        WidgetHelper.toVisible(binding.tvError)
        binding.tvError.text =
            getString(if (NetworkHelper.isInternetConnected(requireContext())) R.string.something_wrong else R.string.no_internet)
    }

    /**
     * Jumps 5 s forward, clamped to the end: with duration 12000 ms and position 9000, 9000 is
     * above 7000, so it seeks to 12000.
     */
    internal fun skipNextAudio() {
        mediaPlayer?.let {
            val current = it.currentPosition
            val seekForwardTime = 5000
            val currentPosition = if (current <= it.duration - seekForwardTime)
                it.currentPosition + seekForwardTime
            else it.duration
            it.seekTo(currentPosition)
            binding.seekAudio.progress = currentPosition
            updateTimeAudio()
        }
    }

    /**
     * Jumps 5 s back, clamped at 0: from 3000 ms it seeks to 0.
     */
    internal fun skipBackAudio() {
        mediaPlayer?.let {
            val currentPosition = it.currentPosition
            val seekBackwardTime = 5000
            val currentPositionResult = if (currentPosition >= seekBackwardTime)
                currentPosition - seekBackwardTime
            else 0
            it.seekTo(currentPositionResult)
            binding.seekAudio.progress = currentPositionResult
            updateTimeAudio()
        }
    }

    /**
     * A new player is created only when none exists; MediaPlayer.create returns null on failure,
     * and then nothing is set up. The duration label drops hours: 125000 ms gives "2:05". Seek max
     * becomes the duration in milliseconds. Playback starts only when a request is pending, the
     * caller allows it and the second gate is open. On completion the player is rebuilt so the
     * next play starts from the beginning.
     */
    private fun initAudio(link: String, isPlayAudioDownload: Boolean) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(requireContext(), Uri.parse(link))
        }
        if (mediaPlayer != null) {
            try {
                val duration = mediaPlayer!!.duration
                val s = duration / 1000 % 60
                val m = duration / (1000 * 60) % 60
                binding.tvDuration.text = String.format(Locale.getDefault(), "%d:%02d", m, s)
                binding.seekAudio.max = duration
                binding.seekAudio.progress = 0
                binding.btnPlayAudio.setImageResource(R.drawable.ic_play)
                binding.tvCurrent.text = "00:00"
                if (isAutoPlayAudio && isPlayAudioDownload && isAutoPlayAudioV2) {
                    playPauseAudio()
                }
                isPrepareAudio = true
                mediaPlayer!!.setOnCompletionListener {
                    resetAudioMP()
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: SecurityException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Toggles playback; starting also schedules onEverySecond after 1 s to move the seek bar.
     */
    fun playPauseAudio() {
        mediaPlayer?.let {
            if (!it.isPlaying) {
                it.start()
                binding.btnPlayAudio.setImageResource(R.drawable.ic_pause)
                binding.seekAudio.postDelayed(onEverySecond, 1000);
                isPlayAudio = true
            } else {
                it.pause()
                binding.btnPlayAudio.setImageResource(R.drawable.ic_play)
                isPlayAudio = false
            }
        }
    }

    /**
     * The clock switches to h:mm:ss only for clips of an hour or more: a position of 3725000 ms in
     * such a clip shows "1:02:05", otherwise "mm:ss".
     */
    private fun updateTimeAudio() {
        mediaPlayer?.let {
            if (binding.seekAudio.progress <= binding.seekAudio.max && binding.seekAudio.progress >= 0) {
                val currentPosition = it.currentPosition
                val duration = it.duration
                val s = currentPosition / 1000 % 60
                val m = currentPosition / (1000 * 60) % 60
                val h = currentPosition / (1000 * 60 * 60) % 24
                if (duration / (1000 * 60 * 60) % 24 == 0)
                    binding.tvCurrent.text = String.format(Locale.getDefault(), "%02d:%02d", m, s)
                else
                    binding.tvCurrent.text =
                        String.format(Locale.getDefault(), "%d:%02d:%02d", h, m, s)
            }
        }
    }

    /**
     * Reschedules itself only while the player is playing, so a pause or completion ends the loop
     * until playPauseAudio starts it again.
     */
    private val onEverySecond: Runnable = object : Runnable {
        override fun run() {
            if (mediaPlayer == null) return

            if (!requireActivity().isFinishing) {
                binding.seekAudio.progress = mediaPlayer!!.currentPosition
                if (mediaPlayer!!.isPlaying) {
                    binding.seekAudio.postDelayed(this, 1000)
                    updateTimeAudio()
                }
            }
        }
    }

    /**
     * Releases the finished player and builds a fresh one from urlAudio, which must be set.
     * isAutoPlayAudio is cleared first so the rebuilt player does not start by itself.
     */
    private fun resetAudioMP() {
        binding.seekAudio.progress = 0
        binding.tvCurrent.text = "00:00"
        mediaPlayer?.release()
        binding.btnPlayAudio.setImageResource(R.drawable.ic_play)
        isPlayAudio = false
        isAutoPlayAudio = false
        mediaPlayer = null
        initAudio(urlAudio!!, true)
    }

    /**
     * Called by the host when this page should play. Before the fragment is attached the request
     * is only remembered. With a prepared audio source it either rebuilds a released player with a
     * pending request or toggles the existing one. Without one it leaves a pending request, and
     * after a failed download it retries the whole load.
     */
    fun autoPlayAudio() {
        if (!isAdded) {
            isAutoPlayAudio = true
            return
        }
        if (isPlayAudio) return
        if (isPrepareAudio) {
            if (mediaPlayer == null) {
                if (!urlAudio.isNullOrEmpty()) {
                    isAutoPlayAudio = true
                    initAudio(urlAudio!!, true)
                }
            } else {
                if (isAutoPlayAudioV2) {
                    playPauseAudio()
                }
            }
        } else {
            isAutoPlayAudio = true
            if (isDownloadError) {
                isDownloadError = false
                initUI()
            }
        }
    }

    /**
     * resetAudioMP builds a fresh player, which is then released here, so no player remains; a
     * later autoPlayAudio can rebuild one because isPrepareAudio stays true.
     */
    fun clearAudio() {
        if (!isAdded) return
        if (mediaPlayer != null) {
            resetAudioMP()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    /**
     * Stops and releases the player and removes the pending progress tick, so onEverySecond cannot
     * run against a destroyed view.
     */
    override fun callInOnDestroy() {
        mediaPlayer?.let {
            if (it.isPlaying) {
                it.stop()
            }
            it.release()
            mediaPlayer = null
        }
        binding.seekAudio.removeCallbacks(onEverySecond)
    }

    /*
        Loading view
     */
    private fun showPlaceError() {
        showPlaceHolder(isContent = false, isLoading = false, isError = true)
    }

    internal fun showPlaceLoading() {
        showPlaceHolder(isContent = false, isLoading = true, isError = false)
    }

    private fun showPlaceContent() {
        showPlaceHolder(isContent = true, isLoading = false, isError = false)
    }

    /**
     * Content wins over loading, which wins over error. Loading uses INVISIBLE so the audio bar
     * and list keep their space, while error uses GONE.
     */
    private fun showPlaceHolder(isContent: Boolean, isLoading: Boolean, isError: Boolean) {
        if (isContent) {
            WidgetHelper.toVisible(binding.layoutAudio)
            WidgetHelper.toVisible(binding.rvQuestion)

            binding.pbUpdateData.visibility = View.GONE
            binding.cardReload.visibility = View.GONE
            binding.tvError.visibility = View.GONE
        } else if (isLoading) {
            binding.layoutAudio.visibility = View.INVISIBLE
            binding.rvQuestion.visibility = View.INVISIBLE

            WidgetHelper.toVisible(binding.pbUpdateData)
            binding.cardReload.visibility = View.GONE
            binding.tvError.visibility = View.GONE
        } else if (isError) {
            binding.layoutAudio.visibility = View.GONE
            binding.rvQuestion.visibility = View.GONE

            binding.pbUpdateData.visibility = View.GONE
            WidgetHelper.toVisible(binding.cardReload)
            WidgetHelper.toVisible(binding.tvError)
        }
    }

    /**
     * Returns the one-based question number, using this page's index when it is known and the
     * caller's index otherwise.
     */
    fun getTextQuestion(pos: Int): String {
        return if (posFragment == -1) {
            (pos + 1).toString()
        } else {
            (posFragment + 1).toString()
        }
    }

    /**
     * Checks the general subtitle first, then the general translation and the per-block
     * explanations in the app language, with English as the default. For fr, ja and ko it accepts
     * those fields, while setUpViewPagerExplain builds pages only from vi or en. isHasExplain is
     * never set back to false in this class, so a true result sticks.
     */
    fun checkHasExplain(): Boolean {
        questionObject?.general?.let {
            if (!it.gTextAudio.isNullOrEmpty()) {
                isHasExplain = true
                return isHasExplain
            }
            it.gTextAudioTranslate?.let { trans ->
                when (sharedPref.getLanguageApp()) {
                    "fr" -> {
                        if (!trans.fr.isNullOrEmpty()) {
                            isHasExplain = true
                            return isHasExplain
                        }
                    }
                    "vi" -> {
                        if (!trans.vi.isNullOrEmpty()) {
                            isHasExplain = true
                            return isHasExplain
                        }
                    }
                    "ja" -> {
                        if (!trans.ja.isNullOrEmpty()) {
                            isHasExplain = true
                            return isHasExplain
                        }
                    }
                    "ko" -> {
                        if (!trans.ko.isNullOrEmpty()) {
                            isHasExplain = true
                            return isHasExplain
                        }
                    }
                    else -> {
                        if (!trans.en.isNullOrEmpty()) {
                            isHasExplain = true
                            return isHasExplain
                        }
                    }
                }
            }

        }
        questionObject?.content?.let { content ->
            for (i in content) {
                i.explain?.let { expl ->
                    when (sharedPref.getLanguageApp()) {
                        "fr" -> {
                            if (!expl.fr.isNullOrEmpty()) {
                                isHasExplain = true
                                return isHasExplain
                            }
                        }
                        "vi" -> {
                            if (!expl.vi.isNullOrEmpty()) {
                                isHasExplain = true
                                return isHasExplain
                            }
                        }
                        "ja" -> {
                            if (!expl.ja.isNullOrEmpty()) {
                                isHasExplain = true
                                return isHasExplain
                            }
                        }
                        "ko" -> {
                            if (!expl.ko.isNullOrEmpty()) {
                                isHasExplain = true
                                return isHasExplain
                            }
                        }
                        else -> {
                            if (!expl.en.isNullOrEmpty()) {
                                isHasExplain = true
                                return isHasExplain
                            }
                        }
                    }
                }
            }
        }
        return isHasExplain
    }

    /**
     * If the strip's resting y is unknown, it is measured after the next layout. The panel opens
     * only when closed and after maxHeightExplain has been measured, building the pager on first
     * use and sliding to half height.
     */
    fun showExplainQuestion() {
        if (dYBottom == 0)
            getMaxHeightLayoutExplain(true)
        if (!isShowExplain) {
            if (maxHeightExplain > 0) {
                isShowExplain = true
                if (!setDataExplain)
                    setUpViewPagerExplain()
                showExplain(if (isShowExplain) 1 else 0)
            }
        }
    }

    /**
     * Closes the panel unless only the audio should pause, and pauses audio if it is playing.
     */
    fun hideExplain(onlyPauseAudio: Boolean) {
        if (!isAdded) return
        if (isShowExplain && !onlyPauseAudio) {
            isShowExplain = false
            showExplain(0)
        }
        if (isPlayAudio) {
            playPauseAudio()
        }
    }

    /**
     * Pages are added in a fixed order: general subtitle, its translation, then one explanation
     * per content block; the fourth ObjectDataExplain argument is 0, 1 or 2 for these kinds.
     * questionObject.kind must be non-null. The offscreen limit equals the page count, so every
     * page stays alive while swiping.
     */
    private fun setUpViewPagerExplain() {
        if (!isAdded) return
        setDataExplain = true
        val listFragment = arrayListOf<Fragment>()
        val listTitle = arrayListOf<String>()
        questionObject?.general?.let {
            if (!it.gTextAudio.isNullOrEmpty()) {
                listFragment.add(
                    ExplainQuestionFragment.newInstance(
                        Gson().toJson(
                            ObjectDataExplain(
                                questionObject!!.kind!!,
                                3,
                                flagFragment,
                                0,
                                it.gTextAudio!!
                            )
                        ),
                        showDetailDialogClick
                    )
                )
                listTitle.add(getString(R.string.sub_title))
            }
            it.gTextAudioTranslate?.let { trans ->
                if (sharedPref.getLanguageApp() == "vi") {
                    if (!trans.vi.isNullOrEmpty()) {
                        listFragment.add(
                            ExplainQuestionFragment.newInstance(
                                Gson().toJson(
                                    ObjectDataExplain(
                                        questionObject!!.kind!!,
                                        3,
                                        flagFragment,
                                        1,
                                        trans.vi!!
                                    )
                                ),
                                showDetailDialogClick
                            )
                        )
                        listTitle.add(getString(R.string.tras_sub_title))
                    }
                } else {
                    if (!trans.en.isNullOrEmpty()) {
                        listFragment.add(
                            ExplainQuestionFragment.newInstance(
                                Gson().toJson(
                                    ObjectDataExplain(
                                        questionObject!!.kind!!,
                                        3,
                                        flagFragment,
                                        1,
                                        trans.en!!
                                    )
                                ),
                                showDetailDialogClick
                            )
                        )
                        listTitle.add(getString(R.string.tras_sub_title))
                    }
                }
            }
        }
        questionObject?.content?.let { content ->
            for (i in content) {
                i.explain?.let { expl ->
                    if (sharedPref.getLanguageApp() == "vi") {
                        if (!expl.vi.isNullOrEmpty()) {
                            listFragment.add(
                                ExplainQuestionFragment.newInstance(
                                    Gson().toJson(
                                        ObjectDataExplain(
                                            questionObject!!.kind!!,
                                            3,
                                            flagFragment,
                                            2,
                                            expl.vi!!
                                        )
                                    ),
                                    showDetailDialogClick
                                )
                            )
                            listTitle.add(getString(R.string.explain))
                        }
                    } else {
                        if (!expl.en.isNullOrEmpty()) {
                            listFragment.add(
                                ExplainQuestionFragment.newInstance(
                                    Gson().toJson(
                                        ObjectDataExplain(
                                            questionObject!!.kind!!,
                                            3,
                                            flagFragment,
                                            2,
                                            expl.en!!
                                        )
                                    ),
                                    showDetailDialogClick
                                )
                            )
                            listTitle.add(getString(R.string.explain))
                        }
                    }
                }
            }
        }
        if (listFragment.isNotEmpty())
            isHasExplain = true
        explainPageAdapter =
            ExplainPagerAdapter(childFragmentManager, listFragment, listTitle)
        binding.viewIncludeLayoutExplain.viewPager.adapter = explainPageAdapter
        binding.viewIncludeLayoutExplain.viewPager.offscreenPageLimit = listFragment.size
        binding.viewIncludeLayoutExplain.viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(binding.viewIncludeLayoutExplain.tabLayout)
        )
        binding.viewIncludeLayoutExplain.tabLayout.setupWithViewPager(binding.viewIncludeLayoutExplain.viewPager)
        binding.viewIncludeLayoutExplain.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
    }

    /**
     * 0 slides the panel closed and clears the padding once the animation ends, 1 opens to half
     * height, and 2 opens to nearly full height.
     */
    internal fun showExplain(type: Int) {
        when (type) {
            0 -> { // DOWN
                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    binding.viewIncludeLayoutExplain.root.height,
                    0,
                    if (!isExpandExplain) 300 else 400
                )
                // The padding is cleared only after the slide, whose length matches this delay, so
                // content does not jump while the panel is still visible.
                Handler(Looper.getMainLooper()).postDelayed({
                    changeHeightLayoutExplain(0)
                }, if (isExpandExplain) 400 else 300)
                if (isExpandExplain)
                    binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                        AppHelper.animate(requireActivity(), true)
                    )
                isExpandExplain = false
            }
            1 -> { // UP
                // Half height example with max 1200: from closed it slides to 600; from a current
                // 400, which is at or below 600, it closes to 0; from 900 it settles at 600. When
                // not expanded the animation always starts at 0.
                val duration = if (isExpandExplain) 200 else 400
                var start = maxHeightExplain
                var end = maxHeightExplain / 2
                if (heightCurrentExplain != 0) {
                    start = heightCurrentExplain
                    if (heightCurrentExplain <= end) end = 0
                }
                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    if (!isExpandExplain) 0 else start,
                    end,
                    duration
                )
                changeHeightLayoutExplain(end)
                if (isExpandExplain)
                    binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                        AppHelper.animate(requireActivity(), true)
                    )
                isExpandExplain = false
            }
            2 -> { // FULL
                binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    AppHelper.animate(requireActivity(), false)
                )
                // Full height stops 16 dp short of the maximum. Example with max 1200 and 3x
                // density: from closed it slides from 600 to 1152, but from a current height below
                // 600 it only reaches 600.
                var maxHeight =
                    maxHeightExplain - AppHelper.convertDpToPixel(requireContext(), 16f)
                        .roundToInt()
                var start = maxHeightExplain / 2
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain < maxHeightExplain / 2) maxHeight = maxHeightExplain / 2
                    start = heightCurrentExplain
                }
                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    start,
                    maxHeight,
                    200
                )
                changeHeightLayoutExplain(maxHeight)
                isExpandExplain = true
            }
        }
    }

    /**
     * Measures once after the next global layout and then removes the listener; false records the
     * content height as the panel maximum, true records the strip's resting y.
     */
    private fun getMaxHeightLayoutExplain(getDyBottom: Boolean) {
        binding.layoutContent.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.layoutContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (!getDyBottom)
                    maxHeightExplain = binding.layoutContent.height
                else
                    dYBottom = binding.viewTouch.y.toInt()
            }
        })
    }

    /**
     * Bottom padding equal to the panel height keeps the last choices scrollable above the panel;
     * the touch strip shows only while the panel is open.
     */
    private fun changeHeightLayoutExplain(height: Int) {
        if (!isAdded) return
        binding.nestedContent.setPadding(0, 0, 0, height)
        if (height != 0) {
            isShowExplain = true
            WidgetHelper.toVisible(binding.viewTouch)
        } else {
            isShowExplain = false
            binding.viewTouch.visibility = View.GONE
        }
        heightCurrentExplain = height
    }

    /**
     * Returns -1 when no question was parsed or it has no id.
     */
    fun getIdQuestionCurrent(): Int {
        return questionObject?.id ?: -1
    }

    fun getQuestion(): PracticeJSONObject.Question? {
        return questionObject
    }

    /**
     * The adapter is updated only when answers are switched on, passing the current choice so it
     * can mark both rows; switching off only changes the flag.
     */
    fun setShowAnswer(showAns: Boolean) {
        if (showAnswer != showAns) {
            showAnswer = showAns

            if (showAnswer) {
                adapterChooseTextAdapter?.setShowAnswer(showAnswer, yourChoose)
            }
        }
    }

    /**
     * Lets the host start the timer once all downloads are done, if it has not already started.
     */
    fun requestShowTime() {
        val timeSentence =
            AppHelper.getTimeSentenceFromKind(questionObject?.kind ?: "", 1)
        if (countDownload == 0 && !showAnswer && exeCuteTime && timeSentence != 0f) {
            exeCuteTime = false
            showTimeCallback?.execute(timeSentence)
        }
    }
}
