package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.ui.base.BaseFragment
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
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
import androidx.viewbinding.ViewBinding

import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ObjectDataExplain
import com.belmevex.heychina.data.model.ObjectExamMark
import com.belmevex.heychina.data.model.ObjectViewChooseVertical13
import com.belmevex.heychina.data.model.PracticeDownloadObject
import com.belmevex.heychina.data.model.PracticeJSONObject
import com.belmevex.heychina.databinding.FragmentListenChooseCorrectMultiQuestionBinding
import com.belmevex.heychina.ui.adapters.ExplainPagerAdapter
import com.belmevex.heychina.ui.adapters.ViewChooseVerticalAdapter
import com.belmevex.heychina.utils.callback.DoubleClickListener
import com.belmevex.heychina.utils.callback.DownloadFileListener
import com.belmevex.heychina.utils.callback.FloatCallback
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.IntegerBooleanCallback
import com.belmevex.heychina.utils.callback.IntegerDoubleCallback
import com.belmevex.heychina.utils.callback.ShowDetailWordCallback
import com.belmevex.heychina.utils.callback.StringPositionCallback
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
import com.google.gson.reflect.TypeToken

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Locale

import kotlin.math.ln

/**
 * The generated Hilt base class sits between this class and BaseFragment, which supplies the
 * binding and calls onViewRender and onSetupView.
 */
@AndroidEntryPoint(BaseFragment::class)
class ListenChooseCorrectMultiQuestionFragment :
    Hilt_ListenChooseCorrectMultiQuestionFragment<FragmentListenChooseCorrectMultiQuestionBinding>() {

    /**
     * Mode value taken from JSON_DATA; it picks the cache folder through
     * AppHelper.getTypeDownload, is passed to the adapter, and a value of 0 sets requestAnalysis
     * on every row.
     */
    private var flagFragment = 0
    /**
     * This page's index in the host's sequence; it is sent with download requests, saved answers
     * and the advance callback, and compared with the position the host passes in to decide
     * whether audio may start on its own.
     */
    private var posFragment = -1
    /**
     * Page the host opened on; in initUI only the page whose posFragment equals it auto-starts the
     * main track or jumps to the first unanswered row.
     */
    private var posFragmentStart = 0
    private var isContinueExam = false
    private var isAutoPlayAudio = false
    private var showAnswer = false
    /**
     * Number of sub-questions before this page, used for numbering, so 5 makes this page's rows
     * start at 6.
     */
    private var sizeContentCurrent = 0
    /**
     * Downloads still outstanding: set from downloadList.size in initUI and decremented by
     * setDownloaded; content is shown when it reaches 0.
     */
    private var countDownload = 0
    /**
     * Playable source of the main track: the local cache path for remote audio, or the trimmed
     * string itself when it does not start with "http". Stays null while the main track is still
     * being fetched.
     */
    private var urlAudio: String? = null
    /**
     * Files to fetch, cleared and refilled by every getContentQuestion call; flag 0 marks the main
     * track and -1 a row's clip.
     */
    private val downloadList = ArrayList<PracticeDownloadObject>()

    /**
     * One entry per content item, in content order; a yourChoose of -1 means the row is
     * unanswered.
     */
    private var listObjectViewChoose: ArrayList<ObjectViewChooseVertical13>? = null
    /**
     * Chosen option per row, the list that is serialized as the saved answer; it can be shorter
     * than the row list and is padded with -1 when a later row is answered first.
     */
    private var listYourChoose: ArrayList<Int>? = null
    private var adapterChoose: ViewChooseVerticalAdapter? = null

    /**
     * Offset between the drag handle's y and the finger's raw y, captured on ACTION_DOWN so the
     * handle moves with the finger without jumping.
     */
    private var dY = 0
    /**
     * Resting y of the drag handle, used as the panel's zero line. It is set once, by the first
     * touch or by getMaxHeightLayoutExplain(true), and never reset.
     */
    private var dYBottom = 0
    /**
     * Player for a single row's clip; one instance is reused for every row and reset before each
     * clip.
     */
    private var mp: MediaPlayer? = null
    /**
     * Player for the main track; it is released and rebuilt by resetAudioMP after each completion.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * True while the main track was started by playPauseAudio and not yet paused or reset;
     * autoPlayAudio does nothing while it is set.
     */
    private var isPlayAudio = false
    /**
     * Set by initAudio once a main-track player exists; autoPlayAudio uses it to tell "content
     * ready" from "still loading or failed".
     */
    private var isPrepareAudio = false
    /**
     * Set by setDownloadError so the next autoPlayAudio call reruns initUI and requests the files
     * again.
     */
    private var isDownloadError = false
    /**
     * Last committed panel height from changeHeightLayoutExplain; showExplain reads it to pick
     * where animations start and end.
     */
    private var heightCurrentExplain = 0
    /**
     * Height of layoutContent, measured once after initUI builds the rows; upper bound for the
     * panel, and 0 blocks showExplainQuestion.
     */
    private var maxHeightExplain = 0
    /**
     * Keeps setUpViewPagerExplain from building the pager a second time.
     */
    private var setDataExplain = false
    private var titleExplainList: MutableList<TitleExplain>? = null
    private var explainPageAdapter: ExplainPagerAdapter? = null

    private lateinit var transliterate: Transliterator

    private var nextFragmentCallback: IntegerBooleanCallback? = null
    private var saveAnswerListener: StringPositionCallback? = null
    private var downloadFileListener: DownloadFileListener? = null
    private var showTimeCallback: FloatCallback? = null
    private var valueRequestListener: IntCallback? = null
    private var showDetailDialogClick: ShowDetailWordCallback? = null
    /**
     * True while the panel has a nonzero height; changeHeightLayoutExplain keeps it in step with
     * the committed height.
     */
    internal var isShowExplain = false
    /**
     * True after a full expansion (type 2) until the panel is collapsed or set to half; it picks
     * animation speeds and the expand button's animation direction.
     */
    internal var isExpandExplain = false
    /**
     * Cached result of the explanation checks; setUpViewPagerExplain also sets it when it builds
     * any page.
     */
    private var isHasExplain = false
    /**
     * Parsed question; null when JSON_QUESTION is empty or malformed, in which case no rows, audio
     * or explanations are built.
     */
    internal var questionObject: PracticeJSONObject.Question? = null

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentListenChooseCorrectMultiQuestionBinding {
        return FragmentListenChooseCorrectMultiQuestionBinding::inflate
    }

    companion object {
        @JvmStatic
        fun newInstance(
            jsonQuestion: String,
            sizeContentCurrent: Int,
            jsonData: String,
            showAnswer: Boolean,
            posFragment: Int,
            posFragmentStart: Int,
            nextFragmentCallback: IntegerBooleanCallback?,
            downloadFileListener: DownloadFileListener?,
            saveAnswerListener: StringPositionCallback?,
            showTimeCallback: FloatCallback? = null,
            valueRequestListener: IntCallback? = null,
            showDetailDialogClick: ShowDetailWordCallback? = null
        ): ListenChooseCorrectMultiQuestionFragment {
            // Plain values travel in the arguments Bundle, while the listeners are stored straight
            // into fields through setListener, so only an instance built here carries them.
            val fragment = ListenChooseCorrectMultiQuestionFragment()
            val args = Bundle()
            args.putBoolean("IS_SHOW_ANSWER", showAnswer)
            args.putInt("POS_FRAGMENT", posFragment)
            args.putInt("POS_FRAGMENT_START", posFragmentStart)
            args.putString("JSON_DATA", jsonData)
            args.putInt("SIZE_CONTENT_CURRENT", sizeContentCurrent)
            args.putString("JSON_QUESTION", jsonQuestion)
            fragment.arguments = args
            fragment.setListener(
                nextFragmentCallback,
                downloadFileListener,
                saveAnswerListener,
                showTimeCallback,
                valueRequestListener,
                showDetailDialogClick
            )
            return fragment
        }
    }

    private fun setListener(
        nextFragmentCallback: IntegerBooleanCallback?,
        downloadFileListener: DownloadFileListener?,
        saveAnswerListener: StringPositionCallback?,
        showTimeCallback: FloatCallback?,
        valueRequestListener: IntCallback?,
        showDetailDialogClick: ShowDetailWordCallback?
    ) {
        this.nextFragmentCallback = nextFragmentCallback
        this.downloadFileListener = downloadFileListener
        this.saveAnswerListener = saveAnswerListener
        this.showTimeCallback = showTimeCallback
        this.valueRequestListener = valueRequestListener
        this.showDetailDialogClick = showDetailDialogClick
    }

    /**
     * An empty or malformed JSON_QUESTION leaves questionObject null, and an empty or malformed
     * JSON_DATA falls back to a default ObjectExamMark. FLAG is read first, but flagFragment is
     * then replaced by the value parsed from JSON_DATA.
     */
    override fun onViewRender(_binding: ViewBinding) {
        if (arguments != null) {
            showAnswer = requireArguments().getBoolean("IS_SHOW_ANSWER")
            posFragment = requireArguments().getInt("POS_FRAGMENT")
            posFragmentStart = requireArguments().getInt("POS_FRAGMENT_START")
            flagFragment = requireArguments().getInt("FLAG")
            sizeContentCurrent = requireArguments().getInt("SIZE_CONTENT_CURRENT")
            val jsonQuestion = requireArguments().getString("JSON_QUESTION", "")
            questionObject = if (jsonQuestion!!.isEmpty()) null else try {
                Gson().fromJson(
                    jsonQuestion,
                    PracticeJSONObject.Question::class.java
                )
            } catch (ignored: JsonSyntaxException) {
                null
            }
            val jsonData = requireArguments().getString("JSON_DATA", "")
            val data = if (jsonData!!.isEmpty()) ObjectExamMark() else try {
                Gson().fromJson(jsonData, ObjectExamMark::class.java)
            } catch (ex: JsonSyntaxException) {
                ObjectExamMark()
            }
            flagFragment = data!!.flagFragment
            isContinueExam = data.isContinueExam
        }
    }

    /**
     * The hasInitializedRootView guard makes the setup run once per root view. Globals.initialize
     * has to run before its transliterator is read.
     */
    override fun onSetupView() {
        if (hasInitializedRootView) return
        hasInitializedRootView = true

        Globals.initialize(context)
        transliterate = Globals.transliterator

        initUI()
        setOnClick()
    }

    private var posCurrentAudio = -1

    /**
     * Order matters here: getContentQuestion fills both the rows and downloadList, and
     * countDownload is taken from downloadList afterwards. With files missing, the loading state
     * is shown and the rest waits for setDownloaded; otherwise content and audio are set up at
     * once.
     */
    internal fun initUI() {
        binding.cardReload.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.custom_background_red_8dp
        )

        // A fresh list on every call, so a reload through cardReload rebuilds the rows instead of
        // appending duplicates.
        listObjectViewChoose = ArrayList()
        getContentQuestion()

        countDownload = downloadList.size

        if (countDownload > 0) {
            showPlaceLoading()

            if (!downloadList.isNullOrEmpty() && downloadFileListener != null) {
                for (i in downloadList) {
                    // One request per missing file, keyed by this page's position and the question
                    // id; the flag goes along so setDownloaded can tell the main track (0) from a
                    // row clip (-1).
                    downloadFileListener!!.execute(posFragment, i.url, i.type, questionObject!!.id!!, i.flag)
                }
            }
        } else {
            showPlaceContent()
            // On the first call the adapter is still null because it is created further down; when
            // initUI reruns, this refreshes the previous adapter.
            adapterChoose?.notifyDataSetChanged()

            if (urlAudio != null && urlAudio!!.isNotEmpty()) {
                WidgetHelper.toVisible(binding.layoutAudio)
                // The second argument allows auto-start only on the page the host opened on.
                initAudio(urlAudio!!, posFragmentStart == posFragment)
            } else {
                if (posFragmentStart == posFragment) checkScrollPosition()
                WidgetHelper.toGone(binding.layoutAudio)
            }

            val typeSentence = questionObject?.kind ?: ""
            // Time allowance from the question kind and row count. A result of 0.0 sends nothing
            // and leaves exeCuteTime set, so a later call can still send a time.
            val time = AppHelper.getTimeSentenceFromKind(typeSentence, listObjectViewChoose!!.size)
            // Only page 0 reports its time from here, and at most once per instance because
            // exeCuteTime is cleared.
            if (posFragment == 0 && !showAnswer && exeCuteTime) {
                if (time != 0.0f) {
                    exeCuteTime = false
                    showTimeCallback?.execute(time)
                }
            }
        }

        // With no rows, no adapter is built and the panel height is never measured, so
        // maxHeightExplain stays 0 and showExplainQuestion returns early.
        if (listObjectViewChoose!!.size == 0) return
        adapterChoose = ViewChooseVerticalAdapter(requireContext(),
            listObjectViewChoose!!,
            itemClick,
            showAnswer,
            flagFragment,
            audioClick,
            sizeContentCurrent,
            isContinueExam,
            null
        )
        binding.rvChoose.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapterChoose
            it.setHasFixedSize(true)
        }

        // Measures the content height after layout to set maxHeightExplain for the explanation
        // panel.
        getMaxHeightLayoutExplain(false)
    }

    /**
     * Rebuilds downloadList and the row list from questionObject, restores earlier answers, and
     * works out where the main track will play from.
     */
    private fun getContentQuestion() {
        downloadList.clear()
        countDownload = 0

        val itemType = object : TypeToken<ArrayList<Int>>() {}.type
        // Earlier answers are restored only when reviewing answers or continuing an exam;
        // yourAnswer is a JSON array of option indexes such as [2,-1,0], and bad JSON gives an
        // empty list.
        listYourChoose = if (showAnswer || isContinueExam) {
            if (!questionObject?.yourAnswer.isNullOrEmpty()) {
                try {
                    Gson().fromJson(
                        questionObject?.yourAnswer,
                        itemType
                    )
                } catch (ex: JsonSyntaxException) {
                    ArrayList()
                }
            } else ArrayList()
        } else ArrayList()

        if (questionObject != null && questionObject!!.general != null) {
            val general = questionObject!!.general!!
            if (general.gAudio != null && general.gAudio!!.isNotEmpty()) {
                // Only the first entry of gAudio is used as the main track.
                val audioUrl = general.gAudio!![0]
                if (!audioUrl.isNullOrEmpty()) {
                    if (audioUrl.trim().indexOf("http") == 0) {
                        val typePart = AppHelper.getTypeDownload(flagFragment, 1)
                        // Cache path is filesDir/<type folder>/<question id>_<name from
                        // AppHelper.convertUrlName>, the same form setDownloaded builds after a
                        // fetch.
                        val urlDownload = requireActivity().filesDir.toString() + "/" +
                                typePart + "/" +
                                questionObject!!.id!! + "_" +
                                AppHelper.convertUrlName(audioUrl.trim())

                        val audioFile = File(urlDownload)
                        val sizeAudio = try {
                            (audioFile.length() / 1024).toInt()
                        } catch (e: NumberFormatException) {
                            0
                        }
                        // A file under 1 KB counts as missing: 700 bytes gives 700 / 1024 = 0, so
                        // the file is fetched again.
                        if (!audioFile.exists() || sizeAudio == 0) {
                            downloadList.add(
                                PracticeDownloadObject(
                                    AppHelper.getTypeDownload(flagFragment, 1),
                                    audioUrl.trim(),
                                    0
                                )
                            )
                        } else {
                            urlAudio = requireActivity().filesDir.toString() + "/" +
                                    AppHelper.getTypeDownload(flagFragment, 1) + "/" +
                                    questionObject!!.id + "_" +
                                    AppHelper.convertUrlName(audioUrl.trim())
                        }
                    } else {
                        // A source not starting with "http" is played directly and allowed to
                        // auto-start at once, with no download step.
                        WidgetHelper.toVisible(binding.layoutAudio)
                        urlAudio = audioUrl.trim()
                        initAudio(urlAudio!!, true)
                    }

                    // The max of 100 set here is replaced by the track duration once initAudio
                    // runs, so progress is in milliseconds by the time it is passed to seekTo.
                    binding.seekAudio.let {
                        it.max = 100
                        it.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                            override fun onStopTrackingTouch(seekBar: SeekBar?) {}

                            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                                mediaPlayer?.apply {
                                    // Only drags by the user seek; progress set in code by
                                    // onEverySecond or the skip buttons does not feed back into
                                    // seekTo.
                                    if (fromUser) {
                                        seekTo(progress)
                                        updateTimeAudio()
                                    }
                                }
                            }

                        })
                    }
                } else {
                    WidgetHelper.toGone(binding.layoutAudio)
                }
            }
        }

        if (questionObject != null && questionObject!!.content != null) {
            val content = questionObject!!.content!!
            // Each row's clip is checked against the same cache folder; index becomes the row's
            // position.
            for ((index, i) in content.withIndex()) {
                val qAudio = i.qAudio ?: ""
                if (!qAudio.isNullOrEmpty()) {
                    if (qAudio.trim().indexOf("http") == 0) {
                        val typePart = AppHelper.getTypeDownload(flagFragment, 1)
                        val urlDownload = requireActivity().filesDir.toString() + "/" +
                                typePart + "/" +
                                questionObject!!.id!! + "_" +
                                AppHelper.convertUrlName(qAudio.trim())

                        val audioFile = File(urlDownload)
                        val sizeAudio = try {
                            (audioFile.length() / 1024).toInt()
                        } catch (e: NumberFormatException) {
                            0
                        }

                        // Missing row clips are fetched with flag -1; no local path is recorded
                        // for them, and the row keeps qAudio as given.
                        if (!audioFile.exists() || sizeAudio == 0) {
                            downloadList.add(
                                PracticeDownloadObject(
                                    AppHelper.getTypeDownload(flagFragment, 1),
                                    qAudio.trim(),
                                    -1
                                )
                            )
                        }
                    }
                }

                val textAnswers = (i.aText ?: ArrayList<String>()) as ArrayList<String>

                // aCorrect holds 1-based option numbers as strings and only the first is used, so
                // "3" becomes index 2, while a missing or non-numeric value gives -1.
                val correctAnswer = try {
                    if (i.aCorrect != null && i.aCorrect!![0] != null) {
                        (i.aCorrect!![0]!!).toInt() - 1
                    } else -1
                } catch (e: NumberFormatException) {
                    -1
                }

                // The earlier answer is taken by row index; a row past the end of listYourChoose
                // counts as unanswered (-1).
                val yourAnswer =
                    if (listYourChoose != null) {
                        if (index < listYourChoose!!.size) listYourChoose!![index] else -1
                    } else -1

                yourAnswer.let {
                    // requestAnalysis is true for every row when flagFragment is 0; urlAudio keeps
                    // the untrimmed qAudio string.
                    listObjectViewChoose?.add(
                        ObjectViewChooseVertical13(
                            pos = index,
                            yourChoose = it,
                            correctAnswer = correctAnswer,
                            listQuestion = textAnswers,
                            requestAnalysis = flagFragment == 0,
                            urlAudio = qAudio
                        )
                    )
                }
            }
        }
    }

    /**
     * One-shot guard shared by initUI, setDownloaded and requestShowTime, so showTimeCallback
     * fires at most once per instance.
     */
    private var exeCuteTime = true

    private fun setOnClick() {
        // A double tap on viewClick asks the host for value 0 through valueRequestListener; single
        // taps do nothing.
        binding.viewClick.setOnClickListener(DoubleClick(object : DoubleClickListener {
            override fun onSingleClick(v: View?) {}
            override fun onDoubleClick(v: View?) {
                valueRequestListener?.execute(0)
            }
        }))

        // Reload shows the loading state and reruns initUI in full, which requests any
        // still-missing files again.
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

        binding.viewIncludeLayoutExplain.imgCancel.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    isShowExplain = false
                    showExplain(0)
                }
            }, 0.96f)
        }

        // Toggles between half height (1) when currently expanded and full height (2) otherwise.
        binding.viewIncludeLayoutExplain.btnExpandExplain.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    showExplain(if (isExpandExplain) 1 else 2)
                }
            }, 0.96f)
        }

        // Dragging the handle sizes the panel live through layoutParams; only ACTION_UP commits
        // the height through changeHeightLayoutExplain, which updates padding and visibility.
        binding.viewTouch.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                if (view == null || event == null) return true
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // The first touch records the handle's resting y, unless
                        // getMaxHeightLayoutExplain(true) already did.
                        if (dYBottom == 0) dYBottom = view.y.toInt()
                        dY = (view.y - event.rawY).toInt()
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        Log.d("check_event", "ACTION_CANCEL")
                    }
                    MotionEvent.ACTION_UP -> {
                        changeHeightLayoutExplain(binding.viewIncludeLayoutExplain.root.layoutParams.height)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // newY is where the handle's top would sit under the finger.
                        val newY = event.rawY + dY
                        val distance = AppHelper.convertDpToPixel(14, requireContext())
                        // The panel stays open only when the handle is more than 5 × 14 dp above
                        // its rest. Example with 14 dp = 42 px: dYBottom 1500 and newY 1200 gives
                        // 1500 > 1410, so the height is 300.
                        if (dYBottom > newY + distance * 5) {
                            val height = (dYBottom - newY).toInt()
                            // Height is capped 14 dp below maxHeightExplain.
                            if (height > maxHeightExplain - distance) {
                                binding.viewIncludeLayoutExplain.root.layoutParams.height =
                                    maxHeightExplain - distance
                            } else {
                                binding.viewIncludeLayoutExplain.root.layoutParams.height =
                                    (dYBottom - newY).toInt()
                            }
                            binding.viewIncludeLayoutExplain.root.requestLayout()
                        } else {
                            // Within the 70 dp threshold the panel is squashed to 0, so releasing
                            // there closes it.
                            binding.viewIncludeLayoutExplain.root.layoutParams.height = 0
                            binding.viewIncludeLayoutExplain.root.requestLayout()
                        }
                    }
                    else -> return false
                }
                return true
            }
        })
    }

    /**
     * value1 is the row position and value2 the chosen option index; clicks are ignored while
     * answers are shown.
     */
    private val itemClick = object : IntegerDoubleCallback {
        override fun execute(value1: Int?, value2: Int?) {
            if (value1 == null || value2 == null || showAnswer) return
            val oldYourChoose = listObjectViewChoose!![value1].yourChoose
            // The earlier choice is cleared only on a holder that is currently laid out;
            // findViewHolderForAdapterPosition gives null for other rows.
            if (oldYourChoose != -1) {
                val viewHolder = binding.rvChoose.findViewHolderForAdapterPosition(value1)
                if (viewHolder != null && viewHolder is ViewChooseVerticalAdapter.MyViewHolder) {
                    viewHolder.showUnSelected(oldYourChoose)
                }
            }

            listObjectViewChoose!![value1].yourChoose = value2
            // Pads with -1 so the index can be assigned: size 1 and value1 3 adds three -1
            // entries, then index 3 takes value2.
            while (listYourChoose!!.size <= value1) listYourChoose!!.add(-1)
            listYourChoose!![value1] = value2

            // The whole answer list is saved each time, keyed by this page's position.
            saveAnswerListener?.execute(Gson().toJson(listYourChoose), posFragment)

            // Moves to the next unanswered row and starts its clip.
            checkScrollPosition()

            // After 300 ms the page asks the host to advance, but only when every row has an
            // answer.
            Handler(Looper.getMainLooper()).postDelayed({
                if (checkComplete())
                    nextFragmentCallback?.execute(posFragment, true)
            }, 300)
        }
    }

    private val audioClick = object : StringPositionCallback {
        override fun execute(string: String, pos: Int?) {
            if (string == null || pos == null) return
            startPlayAudio(string, pos)
        }
    }

    /**
     * Plays a row's clip on mp: pauses the main track, unmarks the row that last played, then
     * marks the new row once its clip is prepared.
     */
    private fun startPlayAudio(url: String, pos: Int) {
        pauseAudioParent()
        adapterChoose?.let {
            // posCurrentAudio is checked against itemCount so a stale index from an earlier
            // adapter is not looked up.
            if (posCurrentAudio != -1 && posCurrentAudio < it.itemCount) {
                val viewHolder = binding.rvChoose.findViewHolderForAdapterPosition(
                    posCurrentAudio)
                if (viewHolder != null && viewHolder is ViewChooseVerticalAdapter.MyViewHolder) {
                    viewHolder.audioUnSelected()
                }
            }
        }
        // The holder is captured now; if the row is not laid out, the clip still plays but no row
        // is highlighted.
        val viewHolder = binding.rvChoose.findViewHolderForAdapterPosition(pos)
        val item = if (viewHolder != null && viewHolder is ViewChooseVerticalAdapter.MyViewHolder) {
            viewHolder
        } else null

        // posCurrentAudio changes only when preparation finishes, so a clip that fails to prepare
        // leaves the previous value.
        playAudio(url, object : VoidCallback {
            override fun execute() {
                posCurrentAudio = pos
                item?.audioSelected()
            }
        }, object : VoidCallback {
            override fun execute() {
                item?.audioUnSelected()
            }
        })
    }

    /**
     * Finds the first unanswered row, plays its clip and scrolls to it; when every row is
     * answered, nothing happens.
     */
    fun checkScrollPosition() {
        if (!isAdded) return
        if (listObjectViewChoose.isNullOrEmpty()) return
        var count = 0
        for (i in listObjectViewChoose!!) {
            ++count
            if (i.yourChoose == -1) {
                // count - 1 is the row index because count is incremented before the check.
                startPlayAudio(i.urlAudio, count - 1)
                // getChildAt indexes the list's laid-out child views, so rows without a view are
                // not scrolled to.
                if (binding.rvChoose.getChildAt(count - 1) != null) {
                    val y = binding.rvChoose.getChildAt(count - 1).y
                    // Posted so the scroll happens after pending layout; fling(0) stops any scroll
                    // already under way before smoothScrollTo.
                    binding.nestedContent.post {
                        binding.nestedContent.fling(0)
                        binding.nestedContent.smoothScrollTo(0, y.toInt())
                    }
                }
                break
            }
        }
    }

    /**
     * False for a null or empty list; true only when no row has yourChoose -1.
     */
    fun checkComplete(): Boolean {
        if (listObjectViewChoose.isNullOrEmpty()) return false
        listObjectViewChoose?.let {
            for (i in it) {
                if (i.yourChoose == -1) return false
            }
            return true
        }
        return false
    }

    /**
     * Called once per finished download. Every call lowers countDownload, and the content is
     * revealed when it reaches 0.
     */
    fun setDownloaded(url: String, posQuestionCurrent: Int, flag: Int) {
        if (!isAdded) return
        countDownload--

        if ((url.contains("mp3") || url.contains("wav")) && flag == 0)
            urlAudio = requireActivity().filesDir.toString() + "/" +
                    AppHelper.getTypeDownload(flagFragment, 1) + "/" +
                    questionObject!!.id + "_" +
                    AppHelper.convertUrlName(url)

        if (countDownload == 0){
            showPlaceContent()
            adapterChoose?.notifyDataSetChanged()

            if (urlAudio != null && urlAudio!!.isNotEmpty()) {
                WidgetHelper.toVisible(binding.layoutAudio)
                // posQuestionCurrent is the host's current page, so only that page auto-starts its
                // main track.
                initAudio(urlAudio!!, posQuestionCurrent == posFragment)
            } else {
                if (posQuestionCurrent == posFragment) checkScrollPosition()
                WidgetHelper.toGone(binding.layoutAudio)
            }

            val typeSentence = questionObject?.kind ?: ""
            val time = AppHelper.getTimeSentenceFromKind(typeSentence, listObjectViewChoose!!.size)
            // Unlike initUI, the time here is sent by the page that is current, not only by page
            // 0.
            if (posQuestionCurrent == posFragment && !showAnswer && exeCuteTime) {
                if (time != 0.0f) {
                    exeCuteTime = false
                    showTimeCallback?.execute(time)
                }
            }
        }
    }

    private fun showPlaceError() {
        showPlaceHolder(isLoading = false, isContent = false, isError = true)
    }

    internal fun showPlaceLoading() {
        showPlaceHolder(isLoading = true, isContent = false, isError = false)
    }

    private fun showPlaceContent() {
        showPlaceHolder(isLoading = false, isContent = true, isError = false)
    }

    /**
     * When several flags are true, content wins over loading, and loading over error.
     */
    private fun showPlaceHolder(isLoading: Boolean, isContent: Boolean, isError: Boolean) {
        when {
            isContent -> {
                WidgetHelper.toVisible(binding.rvChoose)
                WidgetHelper.toVisible(binding.layoutAudio)
                WidgetHelper.toGone(binding.pbUpdateData)
                WidgetHelper.toGone(binding.cardReload)
                WidgetHelper.toGone(binding.tvError)
            }
            isLoading -> {
                WidgetHelper.toGone(binding.rvChoose)
                WidgetHelper.toGone(binding.layoutAudio)
                WidgetHelper.toVisible(binding.pbUpdateData)
                WidgetHelper.toGone(binding.cardReload)
                WidgetHelper.toGone(binding.tvError)
            }
            isError -> {
                WidgetHelper.toGone(binding.rvChoose)
                WidgetHelper.toGone(binding.layoutAudio)
                WidgetHelper.toGone(binding.pbUpdateData)
                WidgetHelper.toVisible(binding.cardReload)
                WidgetHelper.toVisible(binding.tvError)
            }
        }
    }

    /**
     * Plays a row clip on the shared mp: stop if playing, reset, set the source, then prepare
     * asynchronously and start in the prepared listener.
     */
    private fun playAudio(audioUrl: String, onStart: VoidCallback?, onFinish: VoidCallback?) {
        if (mp == null) mp = MediaPlayer()
        try {
            // reset() also clears the previous clip before setDataSource.
            if (mp!!.isPlaying) {
                mp!!.stop()
            }
            mp!!.reset()
            mp!!.setDataSource(audioUrl)
            mp!!.prepareAsync()
            val max = 100.0
            val volume = (1 - ln(max - 100) / ln(max)).toFloat()
            mp!!.setVolume(volume, volume)
            mp!!.isLooping = false
            // onStart runs before start(), so the row is marked as playing as the sound begins.
            mp!!.setOnPreparedListener {
                onStart?.execute()
                mp!!.start()
            }
            // A clip cut short by the next startPlayAudio never reaches completion; that row is
            // unmarked there through posCurrentAudio instead.
            mp!!.setOnCompletionListener { onFinish?.execute() }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
                mp?.setAudioAttributes(audioAttributes)
            }
        } catch (e: IOException) {
            Log.e("error", "IOException_playAudio")
        } catch (e: IllegalStateException) {
            Log.e("error", "IllegalStateException_playAudio")
        }
    }

    /**
     * Releases both players. resetAudioMP first rebuilds a main-track player from urlAudio, and
     * the next two lines release that new player.
     */
    fun clearAudio() {
         if (mp != null) {
             mp!!.stop()
             mp!!.release()
             mp = null
         }

         if (mediaPlayer != null) {
             resetAudioMP()
             mediaPlayer?.release()
             mediaPlayer = null
         }
    }

    /**
     * Ticks once per second while the main track plays, moving the seek bar (in milliseconds) and
     * the time label.
     */
    private val onEverySecond: Runnable = object : Runnable {
        override fun run() {
            if (mediaPlayer == null) return
            if (!requireActivity().isFinishing) {
                binding.seekAudio.progress = mediaPlayer!!.currentPosition

                if (mediaPlayer!!.isPlaying) {
                    // It reschedules only while playing, so a pause or completion ends the ticking
                    // until playPauseAudio posts it again.
                    binding.seekAudio.postDelayed(this, 1000)
                    updateTimeAudio()
                }
            }
        }
    }

    /**
     * Jumps 5 s ahead, clamped to the end: duration 60000 and position 57000 gives 60000 instead
     * of 62000.
     */
    internal fun skipNextAudio() {
        if (mediaPlayer == null) return

        var msec: Int = mediaPlayer!!.currentPosition + 5000
        if (mediaPlayer!!.currentPosition > mediaPlayer!!.duration - 5000) {
            msec = mediaPlayer!!.duration
        }

        mediaPlayer!!.seekTo(msec)
        binding.seekAudio.progress = msec
        updateTimeAudio()
    }

    /**
     * Jumps 5 s back, clamped to the start: position 3000 gives 0 instead of -2000.
     */
    internal fun skipBackAudio() {
        if (mediaPlayer == null) return

        var msec: Int = mediaPlayer!!.currentPosition - 5000
        if (mediaPlayer!!.currentPosition < 5000) {
            msec = 0
        }

        mediaPlayer!!.seekTo(msec)
        binding.seekAudio.progress = msec
        updateTimeAudio()
    }

    /**
     * Builds the main-track player once, shows its duration, and resets the controls. It
     * auto-starts only when isAutoPlayAudio, the caller's flag and isAutoPlayAudioV2 are all true.
     */
    private fun initAudio(link: String, isPlayAudioDownload: Boolean) {
        if (mediaPlayer == null) {
            // MediaPlayer.create returns null when the source cannot be opened, and then the whole
            // setup below is skipped.
            mediaPlayer = MediaPlayer.create(requireContext(), Uri.parse(link))
        }

        if (mediaPlayer != null) {
            try {
                val duration = mediaPlayer!!.duration
                // Duration is shown as m:ss, so 125000 ms gives minutes 2 and seconds 5, "2:05".
                val seconds = duration / 1000 % 60
                val minutes = duration / (1000 * 60) % 60

                binding.tvDuration.text = String.format(Locale.getDefault(), "%d:%02d", minutes, seconds)
                binding.seekAudio.max = duration
                binding.seekAudio.progress = 0
                binding.btnPlayAudio.setImageResource(R.drawable.ic_play)
                binding.tvCurrent.text = String.format("%s", "00:00")

                if (isAutoPlayAudio && isPlayAudioDownload && isAutoPlayAudioV2)
                    playPauseAudio()

                isPrepareAudio = true
                // When the main track ends, the first unanswered row's clip starts and the player
                // is rebuilt at position 0 without auto-start.
                mediaPlayer!!.setOnCompletionListener {
                    Log.d("check_download", "audio_parent_complete")
                    checkScrollPosition()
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
     * Pauses the main track so a row clip can play; the button icon and isPlayAudio follow.
     */
    private fun pauseAudioParent() {
        if (mediaPlayer == null) return
        if (mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
            binding.btnPlayAudio.setImageResource(R.drawable.ic_play)
            isPlayAudio = false
        }
    }

    /**
     * Pauses a row clip so the main track can play, and unmarks the row that was playing.
     */
    private fun pauseAudioChild() {
        if (mp == null) return
        if (mp!!.isPlaying) {
            mp!!.pause()

            adapterChoose?.let{
                if (posCurrentAudio != -1 && posCurrentAudio < it.itemCount) {
                    val view = binding.rvChoose.findViewHolderForAdapterPosition(
                        posCurrentAudio)
                    if (view != null && view is ViewChooseVerticalAdapter.MyViewHolder) {
                        view.audioUnSelected()
                    }
                }
            }
        }
    }

    /**
     * Toggles the main track; starting it pauses any row clip and starts the one-second ticker.
     */
    fun playPauseAudio() {
        if (mediaPlayer == null) return
        if (!mediaPlayer!!.isPlaying) {
            pauseAudioChild()
            mediaPlayer!!.start()
            binding.btnPlayAudio.setImageResource(R.drawable.ic_pause)
            binding.seekAudio.postDelayed(onEverySecond, 1000)
            isPlayAudio = true
        } else {
            mediaPlayer!!.pause()
            binding.btnPlayAudio.setImageResource(R.drawable.ic_play)
            isPlayAudio = false
        }
    }

    /**
     * Sets the elapsed-time label; it is skipped when the bar's progress is out of range.
     */
    private fun updateTimeAudio(){
        if (mediaPlayer == null) return
        if (binding.seekAudio.progress > binding.seekAudio.max ||
            binding.seekAudio.progress < 0) return

        val timePlayed = mediaPlayer!!.currentPosition
        // The duration's hour count picks the format: under an hour shows mm:ss, otherwise
        // h:mm:ss, so 3725000 ms elapsed shows "1:02:05".
        val hours = mediaPlayer!!.duration / (1000 * 60 * 60) % 24
        val seconds = timePlayed / 1000 % 60
        val minutes = timePlayed / (1000 * 60) % 60
        val hour = timePlayed / (1000 * 60 * 60) % 24

        if (hours == 0) {
            binding.tvCurrent.text = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        } else {
            binding.tvCurrent.text = String.format(Locale.getDefault(), "%d:%02d:%02d", hour, minutes, seconds)
        }
    }

    /**
     * Starts this page's audio on request. Before the fragment is attached it only records the
     * wish, and while the main track is already playing it does nothing.
     */
    fun autoPlayAudio() {
        if (!isAdded) {
            isAutoPlayAudio = true
            return
        }

        if (isPlayAudio) return

        // Prepared means initAudio has run: with no player left, it rebuilds from urlAudio, or,
        // when there is no main track, moves to the first unanswered row once downloads are done.
        if (isPrepareAudio){
            if (mediaPlayer == null) {
                if (urlAudio.isNullOrEmpty()){
                    if (countDownload == 0) {
                        checkScrollPosition()
                    }
                } else {
                    isAutoPlayAudio = true
                    initAudio(urlAudio!!, true)
                }
            } else {
                if (isAutoPlayAudioV2) playPauseAudio()
            }
        } else {
            // Not prepared yet: either a failed download is retried through initUI, or, with
            // nothing pending, the first unanswered row is played.
            isAutoPlayAudio = true
            if (isDownloadError) {
                isDownloadError = false
                initUI()
            } else {
                if (countDownload == 0) {
                    checkScrollPosition()
                }
            }
        }
    }

    /**
     * Releases the main-track player and builds a new one from urlAudio so the track can be played
     * again from 0.
     */
    private fun resetAudioMP(){
        binding.seekAudio.progress = 0
        binding.tvCurrent.text = String.format("%s", "00:00")
        mediaPlayer?.release()
        binding.btnPlayAudio.setImageResource(R.drawable.ic_play)
        isPlayAudio = false
        // Cleared so the rebuilt player waits instead of starting again.
        isAutoPlayAudio = false
        mediaPlayer = null
        // urlAudio must be non-null here; resetAudioMP is reached only after a player was built
        // from it.
        initAudio(urlAudio!!, true)
    }

    private var isAutoPlayAudioV2 = true
    /**
     * Shows the error state with a message chosen by connectivity, and marks the page so the next
     * autoPlayAudio retries.
     */
    fun setDownloadError() {
        if (!isAdded) return

        isDownloadError = true
        showPlaceError()
        WidgetHelper.toVisible(binding.tvError)
        binding.tvError.text = if (NetworkHelper.isInternetConnected(requireContext()))
            getString(R.string.something_wrong) else getString(R.string.no_internet)
    }

    /**
     * Releases both players before the fragment goes away.
     */
    override fun onDestroy() {
        clearAudio()
        mediaPlayer?.apply {
            if (isPlaying) {
                stop()
            }
            release()
            mediaPlayer = null
        }

        // Removes a pending onEverySecond tick so it cannot run after destruction.
        binding.seekAudio?.removeCallbacks(onEverySecond)
        super.onDestroy()
    }

    /**
     * Label for this page: one row gives posFragment + 1, several give a range, e.g.
     * sizeContentCurrent 5 with 3 rows gives "6-8"; with no rows built, four rows are assumed.
     */
    fun getTextQuestion(): String{
        return if (listObjectViewChoose != null) {
            if (listObjectViewChoose!!.size == 1) {
                (posFragment + 1).toString()
            } else "${sizeContentCurrent + 1}-${sizeContentCurrent + listObjectViewChoose!!.size}"
        } else "${sizeContentCurrent + 1}-${sizeContentCurrent + 4}"
    }

    /**
     * Title and body pair for one explanation tab, held in titleExplainList.
     */
    class TitleExplain(var title: String, var content: String)

    /**
     * True when any explanation text exists: the audio transcript, the general translation or a
     * row explanation in the app language. Once true, the result is cached in isHasExplain.
     */
    fun checkHasExplain(): Boolean{
        if (questionObject != null && questionObject!!.general != null){
            questionObject!!.general!!.let {
                if (!it.gTextAudio.isNullOrEmpty()) {
                    isHasExplain = true
                    return true
                }
                if (it.gTextTranslate != null) {
                    // A supported app language only checks its own translation, others fall back to English
                    when (sharedPref.languageApp) {
                        "ko" -> {
                            if (!it.gTextTranslate!!.ko.isNullOrEmpty()) {
                                isHasExplain = true
                                return true
                            }
                        }
                        "fr" -> {
                            if (!it.gTextTranslate!!.fr.isNullOrEmpty()) {
                                isHasExplain = true
                                return true
                            }
                        }
                        "ja" -> {
                            if (!it.gTextTranslate!!.ja.isNullOrEmpty()) {
                                isHasExplain = true
                                return true
                            }
                        }
                        "vi" -> {
                            if (!it.gTextTranslate!!.vi.isNullOrEmpty()) {
                                isHasExplain = true
                                return true
                            }
                        }
                        else -> {
                            if (!it.gTextTranslate!!.en.isNullOrEmpty()) {
                                isHasExplain = true
                                return true
                            }
                        }
                    }
                }
            }
        }

        /**
         * Each row's explanation is checked in the app language; the first non-empty one is
         * enough.
         */
        if (questionObject != null && questionObject!!.content != null) {
            questionObject!!.content!!.forEach {
                if (it.explain != null) {
                    when (sharedPref.languageApp) {
                        "ko" -> {
                            if (!it.explain!!.ko.isNullOrEmpty()) {
                                isHasExplain = true
                                return true
                            }
                        }
                        "fr" -> {
                            if (!it.explain!!.fr.isNullOrEmpty()) {
                                isHasExplain = true
                                return true
                            }
                        }
                        "ja" -> {
                            if (!it.explain!!.ja.isNullOrEmpty()) {
                                isHasExplain = true
                                return true
                            }
                        }
                        "vi" -> {
                            if (!it.explain!!.vi.isNullOrEmpty()) {
                                isHasExplain = true
                                return true
                            }
                        }
                        else -> {
                            if (!it.explain!!.en.isNullOrEmpty()) {
                                isHasExplain = true
                                return true
                            }
                        }
                    }
                }
            }
        }

        /**
         * Falls back to the cached flag, which setUpViewPagerExplain may already have set.
         */
        return isHasExplain
    }

    /**
     * Opens the panel at half height, building the pager on first use; it returns when the panel
     * is already open or its maximum height is not yet known.
     */
    fun showExplainQuestion() {
        if (dYBottom == 0) {
            // The measurement is taken on a later layout pass, so dYBottom may still be 0 for the
            // rest of this call.
            getMaxHeightLayoutExplain(true)
        }

        if (isShowExplain) return

        if (maxHeightExplain <= 0) return
        isShowExplain = true

        if (!setDataExplain) setUpViewPagerExplain()

        showExplain(if (isShowExplain) 1 else 0)
    }

    /**
     * Closes the panel unless onlyPauseAudio is true, and pauses the main track in both cases.
     */
    fun hideExplain(onlyPauseAudio: Boolean){
        if (!isAdded) return
        if (isShowExplain && !onlyPauseAudio) {
            isShowExplain = false
            showExplain(0)
        }

        if (isPlayAudio) playPauseAudio()
    }

    /**
     * Builds one tab per explanation in a fixed order: transcript, then translation, then one tab
     * per row that has an explanation. Here Vietnamese is used when the app language is "vi" and
     * English otherwise.
     */
    private fun setUpViewPagerExplain() {
        if (!isAdded) return

        setDataExplain = true

        titleExplainList = ArrayList()
        val fragment = ArrayList<Fragment>()
        val title = ArrayList<String>()

        if (questionObject != null && questionObject!!.general != null){
            questionObject!!.general!!.let {
                if (!it.gTextAudio.isNullOrEmpty()) {
                    // Pages are built through ExplainQuestionFragment.newInstance from Gson JSON
                    // of ObjectDataExplain; the fourth argument is 0 for the transcript, 1 for the
                    // translation and 2 for row explanations.
                    val explain = ObjectDataExplain(questionObject!!.kind!!, 13, flagFragment, 0, it.gTextAudio!!)
                    fragment.add(
                        ExplainQuestionFragment.newInstance(
                            Gson().toJson(explain),
                            showDetailDialogClick
                        )
                    )

                    title.add(getString(R.string.sub_title))
                }

                if (it.gTextTranslate != null) {
                    if (sharedPref.languageApp == "vi") {
                        if (!it.gTextTranslate!!.vi.isNullOrEmpty()) {
                            val explain = ObjectDataExplain(questionObject!!.kind!!,
                                13, flagFragment, 1, it.gTextTranslate!!.vi!!)
                            fragment.add(
                                ExplainQuestionFragment.newInstance(
                                    Gson().toJson(explain),
                                    showDetailDialogClick
                                )
                            )

                            title.add(getString(R.string.tras_sub_title))
                        }
                    } else {
                        if (!it.gTextTranslate!!.en.isNullOrEmpty()) {
                            val explain = ObjectDataExplain(questionObject!!.kind!!,
                                13, flagFragment, 1, it.gTextTranslate!!.en!!)
                            fragment.add(
                                ExplainQuestionFragment.newInstance(
                                    Gson().toJson(explain),
                                    showDetailDialogClick
                                )
                            )

                            title.add(getString(R.string.tras_sub_title))
                        }
                    }
                }
            }
        }

        var posContent = 0
        if (questionObject != null && questionObject!!.content != null) {
            questionObject!!.content!!.forEach {
                // posContent counts every row, including those without explanations, so a tab's
                // number matches its question's position.
                posContent++
                if (it.explain != null) {
                    if ((sharedPref.languageApp == "vi")) {
                        if (!it.explain!!.vi.isNullOrEmpty()) {
                            val explain = ObjectDataExplain(questionObject!!.kind!!, 13, flagFragment, 2, it.explain!!.vi!!)
                            fragment.add(
                                ExplainQuestionFragment.newInstance(
                                    Gson().toJson(explain),
                                    showDetailDialogClick
                                )
                            )
                            title.add(String.format(getString(R.string.question_number), posContent))
                        }
                    } else {
                        if (!it.explain!!.en.isNullOrEmpty()) {
                            val explain = ObjectDataExplain(questionObject!!.kind!!, 13, flagFragment, 2, it.explain!!.en!!)
                            fragment.add(
                                ExplainQuestionFragment.newInstance(
                                    Gson().toJson(explain),
                                    showDetailDialogClick
                                )
                            )
                            title.add(String.format(getString(R.string.question_number), posContent))
                        }
                    }
                }
            }
        }

        if (fragment.isNotEmpty()) isHasExplain = true
        explainPageAdapter =
            ExplainPagerAdapter(childFragmentManager, fragment, title)
        binding.viewIncludeLayoutExplain.viewPager.adapter = explainPageAdapter
        // Keeps every page alive so switching tabs does not rebuild them.
        binding.viewIncludeLayoutExplain.viewPager.offscreenPageLimit = fragment.size
        binding.viewIncludeLayoutExplain.viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(binding.viewIncludeLayoutExplain.tabLayout)
        )

        binding.viewIncludeLayoutExplain.tabLayout.setupWithViewPager(binding.viewIncludeLayoutExplain.viewPager)
        // Exactly three tabs are laid out fixed; any other count scrolls.
        binding.viewIncludeLayoutExplain.tabLayout.tabMode = if (fragment.size == 3)
            TabLayout.MODE_FIXED
        else TabLayout.MODE_SCROLLABLE
    }

    // 0: no height, 1: 1/2, 2: full height
    internal fun showExplain(type: Int) {
        // Each case animates the panel to a target height and then commits that height through
        // changeHeightLayoutExplain so padding, the drag handle and heightCurrentExplain follow.
        when (type) {
            0 -> {
                val speed = if (isExpandExplain) {
                    400
                } else {
                    300
                }
                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    binding.viewIncludeLayoutExplain.root.height,
                    0,
                    speed
                )

                // The zero height is committed only after the slide has finished, using the same
                // 400 or 300 ms delay.
                Handler(Looper.getMainLooper()).postDelayed({
                    changeHeightLayoutExplain(0)
                }, if (isExpandExplain) 400 else 300)

                if (isExpandExplain) binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    AppHelper.animate(
                        requireActivity(),
                        true
                    )
                )
                isExpandExplain = false
            }
            1 -> {
                val speed = if (isExpandExplain) {
                    200
                } else {
                    400
                }

                // Half height starts from the current height when expanded. Example with
                // maxHeightExplain 1000: from 984 it slides to 500, but when the current height is
                // 500 or less the target becomes 0 and the panel closes.
                var heightCurrent = maxHeightExplain
                var heightSplit = maxHeightExplain / 2
                if (heightCurrentExplain != 0) {
                    heightCurrent = heightCurrentExplain
                    if (heightCurrentExplain <= heightSplit) heightSplit = 0
                }

                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    if (isExpandExplain) heightCurrent else 0,
                    heightSplit,
                    speed
                )

                changeHeightLayoutExplain(heightSplit)

                if (isExpandExplain) binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    AppHelper.animate(
                        requireActivity(),
                        true
                    )
                )
                isExpandExplain = false
            }
            2 -> {
                binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    AppHelper.animate(
                        requireActivity(),
                        false
                    )
                )
                // Full height is the maximum less 16 dp, e.g. 1000 − 48 px = 952; if the panel is
                // below half, it grows only to half, 500.
                var heightExpand =
                    maxHeightExplain - AppHelper.convertDpToPixel(16, requireContext())
                var heightOld = maxHeightExplain / 2
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain < maxHeightExplain / 2) {
                        heightExpand = maxHeightExplain / 2
                    }
                    heightOld = heightCurrentExplain
                }

                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    heightOld,
                    heightExpand,
                    200
                )
                changeHeightLayoutExplain(heightExpand)

                isExpandExplain = true
            }
        }
    }

    /**
     * Registers a one-shot layout listener; false records maxHeightExplain, true records dYBottom.
     */
    private fun getMaxHeightLayoutExplain(getDyBottom: Boolean) {
        val layout = binding.layoutContent
        layout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // This is a one-shot measurement; the listener removes itself on the first layout
                // pass, which may come after the page is destroyed (binding cleared): the view it
                // measures is held here. false stores the content height as the panel maximum, and
                // true stores the resting y of the drag handle.
                layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (!getDyBottom) maxHeightExplain = layout.height
                else dYBottom = binding.viewTouch.y.toInt()
            }
        })
    }

    /**
     * Pads the bottom of the scroll content by the panel height so nothing is hidden behind it; a
     * nonzero height shows the drag handle and marks the panel open.
     */
    private fun changeHeightLayoutExplain(height: Int) {
        if (!isAdded) return
        binding.nestedContent.setPadding(0, 0, 0, height)

        if (height != 0) {
            isShowExplain = true
            WidgetHelper.toVisible(binding.viewTouch)
        } else {
            isShowExplain = false
            WidgetHelper.toGone(binding.viewTouch)
        }

        heightCurrentExplain = height
    }

    fun getIdQuestionCurrent(): Int{
        return questionObject?.id ?: -1
    }

    fun getQuestion(): PracticeJSONObject.Question?{
        return questionObject
    }

    /**
     * No-op when unchanged; turning answers on pushes the current rows to the adapter, while
     * turning them off only changes the flag that blocks clicks.
     */
    fun setShowAnswer(showAnswer: Boolean){
        if (this.showAnswer == showAnswer) return
        this.showAnswer = showAnswer
        if (showAnswer && listObjectViewChoose != null){
            adapterChoose?.setNewData(listObjectViewChoose!!, showAnswer)
        }
    }

    /**
     * Sends the time once all downloads are done, under the same one-shot guard as initUI and
     * setDownloaded.
     */
    fun requestShowTime() {
        if (listObjectViewChoose != null) {
            val typeSentence = questionObject?.kind ?: ""
            val time = AppHelper.getTimeSentenceFromKind(typeSentence, listObjectViewChoose!!.size)
            if (countDownload == 0 && !showAnswer && exeCuteTime) {
                if (time != 0.0f) {
                    exeCuteTime = false
                    showTimeCallback?.execute(time)
                }
            }
        }
    }

    /**
     * A row clip is paused when the view goes; the main track is left to hideExplain or onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pauseAudioChild()
    }
}
