/*
 * Shows one true/false listening question: an image, an optional title line and an optional audio
 * clip, with two answer cards below. onViewRender parses the question and exam settings from the
 * arguments. onSetupView then runs initUI once. getContentQuestion checks which image and audio
 * files are already cached under filesDir and queues the rest for downloadFileListener. The
 * content stays hidden behind a loading state until setDownloaded has been called once per queued
 * file, or setDownloadError switches to the error state. Card taps record the pick through
 * saveAnswerListener and then move on through nextFragmentCallback. The rest of the class handles
 * the answer reveal, a draggable explanation panel with tabs, and a MediaPlayer whose seek bar is
 * refreshed every second while it plays.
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
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ObjectDataExplain
import com.belmevex.heychina.data.model.ObjectExamMark
import com.belmevex.heychina.data.model.PracticeDownloadObject
import com.belmevex.heychina.data.model.PracticeJSONObject.Question
import com.belmevex.heychina.databinding.FragmentListenSeeImageChooseTrueFalseBinding
import com.belmevex.heychina.ui.adapters.ExplainPagerAdapter
import com.belmevex.heychina.ui.widgets.ItemFuriganaTextView3
import com.belmevex.heychina.utils.callback.DoubleClickListener
import com.belmevex.heychina.utils.callback.DownloadFileListener
import com.belmevex.heychina.utils.callback.FloatCallback
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.IntegerBooleanCallback
import com.belmevex.heychina.utils.callback.ShowDetailWordCallback
import com.belmevex.heychina.utils.callback.StringCallback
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
import com.belmevex.heychina.utils.helper.WidgetHelper.toGone
import com.belmevex.heychina.utils.helper.WidgetHelper.toInvisible
import com.belmevex.heychina.utils.helper.WidgetHelper.toVisible
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.IOException
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Because the base class is named in the annotation, Hilt generates
 * Hilt_ListenSeeImageChooseTrueFalseFragment on top of BaseFragment. binding, sharedPref,
 * hasInitializedRootView and the overridden hooks below are not declared here and reach this class
 * through that base.
 */
@AndroidEntryPoint(BaseFragment::class)
class ListenSeeImageChooseTrueFalseFragment :
    Hilt_ListenSeeImageChooseTrueFalseFragment<FragmentListenSeeImageChooseTrueFalseBinding>() {
    /**
     * Parsed from the JSON_QUESTION argument. It is null when that string is empty or is not valid
     * JSON. Only content[0] supplies the image, audio, title and correct answer.
     */
    internal var questionObject: Question? = null
    /**
     * Created lazily by initAudio. After each completion resetAudioMP releases it and builds a new
     * one. clearAudio and callInOnDestroy release it and set it to null.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Remote files that must be fetched before the content is shown. getContentQuestion replaces
     * it with a new empty list on every call.
     */
    private var downloadList: MutableList<PracticeDownloadObject>? = null
    /**
     * Number of downloads still outstanding. setUpImage sets it to the queue size and
     * setDownloaded lowers it by one per finished file. requestShowTime only starts the timer
     * while it is 0.
     */
    private var countDownload = 0
    /**
     * One-shot guard. All three places that call showTimeCallback check it and then clear it, so
     * the timer starts at most once per instance.
     */
    private var exeCuteTime = true
    /**
     * Review mode. While true, taps on the answer cards are ignored and showAnswer paints the
     * result.
     */
    private var showAnswer = false
    /**
     * Zero-based index of the right card, taken from the first aCorrect entry minus one. 0 is
     * cardTrue, 1 is cardFalse, and -1 means unknown, which makes showAnswer do nothing.
     */
    private var correctAnswer: Int = -1
    /**
     * Index of the card the user picked: 0 for cardTrue and 1 for cardFalse, as wired in
     * setOnClick. -1 means nothing has been picked yet.
     */
    private var yourChoose: Int = -1
    /**
     * Height of layoutContent, measured on the first global layout. It caps the explanation panel,
     * and the panel refuses to open or expand while it is still 0.
     */
    private var maxHeightExplain: Int = 0
    /**
     * Offset between the drag handle's y and the finger's raw screen y at ACTION_DOWN. Adding it
     * to later raw y values makes the handle follow the finger without jumping.
     */
    private var dY = 0
    /**
     * True while the explanation panel has a non-zero height. changeHeightLayoutExplain keeps it
     * in sync with the applied height.
     */
    internal var isShowExplain = false
    /**
     * Either a local file path or a remote link, whichever getContentQuestion or setDownloaded
     * chose. resetAudioMP and autoPlayAudio rebuild the player from it.
     */
    private var urlAudio: String? = null
    /**
     * Last panel height passed to changeHeightLayoutExplain. showExplain uses it as the start
     * point of the next slide.
     */
    private var heightCurrentExplain = 0
    /**
     * True after showExplain(2) has expanded the panel to near full height. It selects the
     * durations and the arrow animation used when collapsing.
     */
    internal var isExpandExplain = false
    /**
     * y of the drag handle, captured once. Panel height during a drag is computed as this bottom
     * line minus the finger's y.
     */
    private var dYBottom = 0
    /**
     * Lets scrollPosView run only once per instance.
     */
    private var enableScroll = true
    private var titleExplainList: MutableList<TitleExplain>? = null
    /**
     * Makes sure the explanation pager is built only on the first open.
     */
    private var setDataExplain = false
    /**
     * Mirrors whether playPauseAudio last started or paused the player. hideExplain and
     * autoPlayAudio read it.
     */
    private var isPlayAudio = false
    /**
     * Set once initAudio has read the duration from a created player. autoPlayAudio uses it to
     * tell a prepared clip from one still waiting on downloads.
     */
    private var isPrepareAudio = false
    /**
     * Set by setDownloadError so that autoPlayAudio can retry loading through initUI.
     */
    private var isDownloadError = false
    /**
     * Request to start playback as soon as initAudio has a player. It is raised by autoPlayAudio
     * or the play button and cleared by resetAudioMP.
     */
    private var isAutoPlayAudio = false
    /**
     * Second condition that initAudio and autoPlayAudio require before starting playback on their
     * own.
     */
    private var isAutoPlayAudioV2 = true
    /**
     * Cached result of checkHasExplain. It stays true once any explanation text has been found.
     */
    private var isHasExplain = false
    /**
     * Position of this page among the questions, from POS_FRAGMENT. getTextQuestion uses it for
     * the label and the callbacks use it to identify the page.
     */
    private var posFragment: Int = -1
    /**
     * Position of the page that was opened first. initAudio may start playback on its own only
     * when it equals posFragment.
     */
    private var posFragmentStart = 0
    /**
     * Selects where the explanation comes from: 1 uses the general audio texts and 5 uses the
     * per-content explain field. With 5, qText also becomes the title.
     */
    private var type: Int = 1
    /**
     * Fixed count passed to getTimeSentenceFromKind together with the question kind.
     */
    private val sizeContent = 1
    /**
     * Read from ObjectExamMark. It picks the download folder through getTypeDownload and decides
     * whether title text gets pinyin processing (only when it is 0).
     */
    private var flagFragment = 0
    /**
     * When true, setUpImage restores the saved yourAnswer onto the cards.
     */
    private var isContinueExam: Boolean = false
    /**
     * Title text drawn above the image. It is only filled when type is 5.
     */
    private var titleString = ""
    private var explainPageAdapter: ExplainPagerAdapter? = null
    private var transliterate: Transliterator? = null

    //CallBack
    private var nextFragmentCallback: IntegerBooleanCallback? = null
    /**
     * Asked to fetch each queued file. setDownloaded and setDownloadError are the public entry
     * points for reporting the results back.
     */
    private var downloadFileListener: DownloadFileListener? = null
    /**
     * Receives the picked index as a string together with posFragment.
     */
    private var saveAnswerListener: StringPositionCallback? = null
    /**
     * Receives the seconds value from getTimeSentenceFromKind when the question timer should
     * start.
     */
    private var showTimeCallback: FloatCallback? = null
    /**
     * Called with 0 on a double tap on viewClick.
     */
    private var valueRequestListener: IntCallback? = null
    /**
     * Receives a tapped word with pinyin stripped and a screen y position. It is also handed to
     * each explanation page.
     */
    private var showDetailDialogClick: ShowDetailWordCallback? = null
    /**
     * Receives the image URL or local path when the image is tapped.
     */
    private var imageStringCallback: StringCallback? = null


    /**
     * The callbacks are kept in fields rather than in the Bundle. A fragment rebuilt from its
     * arguments alone would have them null, and every invocation below is either null-safe or
     * checked first.
     */
    private fun setListener(
        nextFragmentCallback: IntegerBooleanCallback?,
        downloadFileListener: DownloadFileListener?,
        saveAnswerListener: StringPositionCallback?,
        showDetailDialogClick: ShowDetailWordCallback?,
        showTimeCallback: FloatCallback?,
        valueRequestListener: IntCallback?,
        imageStringCallback: StringCallback?
    ) {
        this.nextFragmentCallback = nextFragmentCallback
        this.downloadFileListener = downloadFileListener
        this.saveAnswerListener = saveAnswerListener
        this.showDetailDialogClick = showDetailDialogClick
        this.showTimeCallback = showTimeCallback
        this.valueRequestListener = valueRequestListener
        this.imageStringCallback = imageStringCallback
    }

    /**
     * Gives the base class the generated inflate function, which it uses to create binding.
     */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentListenSeeImageChooseTrueFalseBinding {
        return FragmentListenSeeImageChooseTrueFalseBinding::inflate
    }

    /**
     * Reads the arguments that newInstance wrote. Malformed JSON never throws out of here. The
     * question falls back to null and the exam settings fall back to a default ObjectExamMark.
     */
    override fun onViewRender(_binding: ViewBinding) {
        arguments?.let { bundle ->
            showAnswer = bundle.getBoolean("IS_SHOW_ANSWER")
            posFragment = bundle.getInt("POS_FRAGMENT")
            posFragmentStart = bundle.getInt("POS_FRAGMENT_START")
            type = bundle.getInt("TYPE")
            // The "" default covers a missing key, so the isEmpty check below handles absent and
            // empty strings the same way.
            val jsonQuestion = bundle.getString("JSON_QUESTION", "")
            questionObject = if (jsonQuestion.isEmpty()) {
                null
            } else {
                try {
                    Gson().fromJson(
                        jsonQuestion,
                        Question::class.java
                    )
                } catch (e: JsonSyntaxException) {
                    null
                }
            }

            val json = bundle.getString("JSON_DATA", "")
            val objectMark: ObjectExamMark

            // flagFragment and isContinueExam take the defaults of ObjectExamMark() when JSON_DATA
            // is missing or broken.
            objectMark = if (json.isEmpty()) {
                ObjectExamMark()
            } else {
                try {
                    Gson().fromJson(
                        json,
                        ObjectExamMark::class.java
                    )
                } catch (e: JsonSyntaxException) {
                    ObjectExamMark()
                }
            }

            flagFragment = objectMark.flagFragment
            isContinueExam = objectMark.isContinueExam
        }
    }

    /**
     * hasInitializedRootView makes the setup run only once, even if the base calls this hook
     * again. Globals.initialize has to run before transliterator is read.
     */
    override fun onSetupView() {
        if (hasInitializedRootView) return
        Globals.initialize(requireContext())
        transliterate = Globals.transliterator
        hasInitializedRootView = true
        initUI()
        setOnClick()
    }

    /**
     * Also called by the reload button and by autoPlayAudio after a download error. Each call
     * resizes the image, re-collects the content and queues downloads again.
     */
    internal fun initUI() {
        binding.cardReload.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_red_30dp)
        // The card height is 60% of the screen width, so a 1080 px wide screen gives 648 px. When
        // no width is reported, it falls back to 250 dp.
        if ((WidgetHelper.getDimensionsScreen(requireActivity())["width"] ?: 0) > 0) {
            val width = (WidgetHelper.getDimensionsScreen(requireActivity())["width"] ?: 0) * 0.6
            setUpImage(width.toInt())
        } else {
            setUpImage(AppHelper.convertDpToPixel(requireContext(), 250f).roundToInt())
        }
        // Registers a one-shot layout listener, so maxHeightExplain is filled only after
        // layoutContent has been measured.
        getMaxHeightLayoutExplain(false)
    }

    /**
     * Sizes the image card and collects the question content. It then either starts the downloads
     * and waits for setDownloaded, or shows everything at once because all files are local.
     */
    private fun setUpImage(height: Int) {
        val padding32 = AppHelper.convertDpToPixel(requireContext(), 32f)
        val padding4 = AppHelper.convertDpToPixel(requireContext(), 4f)
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, height
        )
        // Margins are 32 dp left and right, 16 dp top and 4 dp bottom.
        layoutParams.setMargins(
            padding32.roundToInt(), (padding32 / 2).toInt(), padding32.toInt(),
            padding4.toInt()
        )
        binding.cardImage.layoutParams = layoutParams

        // Must run before the branch below, because it fills downloadList and may set urlAudio.
        getContentQuestion()

        // Each queued file gets its own execute call with its folder type, URL, the question id
        // and its flag. The flag is -1 for the image and 0 for audio, and setDownloaded uses it to
        // recognise the audio file.
        if (downloadList!!.size > 0) {
            showPlaceLoading()
            if (downloadList != null && downloadList!!.isNotEmpty() && downloadFileListener != null) {
                countDownload = downloadList!!.size
                for (download in downloadList!!) {
                    downloadFileListener!!.execute(
                        posFragment,
                        download.url,
                        download.type,
                        questionObject!!.id!!,
                        download.flag
                    )
                }
            }
        } else {
            // Nothing to fetch. The content is shown now, and the clip may play on its own only on
            // the page that was opened first.
            showPlaceContent()
            if (urlAudio != null) {
                binding.layoutAudio.toVisible()
                initAudio(urlAudio!!, posFragmentStart == posFragment)
            }
            // Here only position 0 starts the timer. requestShowTime offers the same start to
            // other callers.
            val timeShow =
                AppHelper.getTimeSentenceFromKind(questionObject?.kind ?: "", sizeContent)
            if (posFragment == 0 && !showAnswer && exeCuteTime && timeShow != 0f) {
                exeCuteTime = false
                showTimeCallback?.execute(timeShow)
            }
        }

        // Restores the stored answer onto the cards when an unfinished exam is resumed.
        if (isContinueExam) {
            setYourChoose()
        }

        // Runs last, so the review colours are painted over the colours set just above.
        if (showAnswer)
            showAnswerQuestion()
    }

    /**
     * Works out both indices from the question and then paints the result. If aCorrect cannot be
     * read, correctAnswer keeps its previous value.
     */
    private fun showAnswerQuestion() {
        val content = questionObject?.content
        if (!content.isNullOrEmpty()) {
            val aCorrect = content[0].aCorrect
            if (!aCorrect.isNullOrEmpty()) {
                correctAnswer = try {
                    aCorrect[0].toInt().minus(1)
                } catch (e: NumberFormatException) {
                    -1
                }
            }
        }
        // The stored answer is trimmed and parsed. For example, " 1 " gives 1, which is cardFalse.
        // A null or non-numeric answer gives -1, meaning unanswered.
        yourChoose = try {
            questionObject?.yourAnswer?.trim()?.toInt() ?: -1
        } catch (e: NumberFormatException) {
            -1
        }

        showAnswer()
    }

    /**
     * Toggles review mode from outside and acts only on a real change. Turning it on works out
     * correctAnswer and repaints using the yourChoose value from the taps. Turning it off changes
     * no views.
     */
    fun setShowAnswer(showAnswer: Boolean) {
        if (this.showAnswer != showAnswer) {
            this.showAnswer = showAnswer
            if (showAnswer) {
                val content = questionObject?.content
                if (!content.isNullOrEmpty()) {
                    val aCorrect = content[0].aCorrect
                    if (!aCorrect.isNullOrEmpty()) {
                        correctAnswer = try {
                            aCorrect[0].toInt().minus(1)
                        } catch (e: NumberFormatException) {
                            -1
                        }
                    }
                }
                showAnswer()
            }
        }
    }

    /**
     * Starts a fresh download queue and reads content[0]. Each remote file is looked up in the
     * cache at filesDir/<type>/<id>_<converted name>. Only files missing from the cache are
     * queued.
     */
    private fun getContentQuestion() {
        downloadList = ArrayList()
        countDownload = 0
        if (questionObject != null && questionObject!!.content != null && questionObject!!.content!!.isNotEmpty()) {
            val content = questionObject!!.content!![0]

            // Only type 5 shows qText as the title. For other types, titleString stays empty.
            if (type == 5)
                titleString = content.qText ?: ""


            if (content.qImage != null) {
                val urlImage: String = content.qImage!!
                if (urlImage.isNotEmpty()) {
                    // Only image URLs containing "http" are handled. Any other value loads nothing
                    // here.
                    if (urlImage.contains("http")) {
                        val type = AppHelper.getTypeDownload(flagFragment, 0)
                        val path =
                            "${requireActivity().filesDir}/$type/${questionObject!!.id!!}_${
                                AppHelper.convertUrlName(urlImage)
                            }"
                        val file = File(path)
                        // Integer division gives whole kilobytes, so an 800-byte file counts as 0
                        // and is treated as missing, which means it is downloaded again.
                        val length = try {
                            (file.length() / 1024).toInt()
                        } catch (e: NumberFormatException) {
                            0
                        }
                        if (file.exists() && length != 0) {
                            setDataImage(path)
                        } else {
                            // The remote URL is shown through Glide straight away, while the
                            // cached copy is queued for download.
                            setDataImage(urlImage)
                            downloadList!!.add(
                                PracticeDownloadObject(
                                    type,
                                    urlImage,
                                    -1
                                )
                            )
                        }

                    }
                }
            }
            // Audio is handled separately from the image. A null qAudio leaves layoutAudio as it
            // is, while an empty string hides it.
            if (content.qAudio != null) {
                val urlSound: String = content.qAudio!!
                if (urlSound.isNotEmpty()) {
                    if (urlSound.trim().startsWith("http")) {
                        val type = AppHelper.getTypeDownload(flagFragment, 1)
                        val path =
                            "${requireActivity().filesDir}/$type/${questionObject!!.id!!}_${AppHelper.convertUrlName(urlSound.trim())}"
                        val file = File(path)
                        val length = try {
                            (file.length() / 1024).toInt()
                        } catch (e: NumberFormatException) {
                            0
                        }
                        // A cached audio file becomes urlAudio only when the link mentions mp3 or
                        // wav. Otherwise urlAudio keeps its earlier value.
                        if (file.exists() && length != 0) {
                            if (urlSound.trim()
                                    .contains("mp3") || urlSound.trim().contains("wav")
                            ) {
                                val dirPath = requireActivity().filesDir
                                urlAudio = "$dirPath/${
                                    AppHelper.getTypeDownload(
                                        flagFragment, 1
                                    )
                                }/${
                                    questionObject!!.id
                                }_${
                                    AppHelper.convertUrlName(urlSound.trim())
                                }"
                            }
                        } else {
                            // Flag 0 marks this entry as audio, so setDownloaded can build
                            // urlAudio from the same path pattern.
                            downloadList!!.add(
                                PracticeDownloadObject(
                                    AppHelper.getTypeDownload(flagFragment, 1),
                                    urlSound.trim(),
                                    0
                                )
                            )
                        }
                    } else {
                        // A value without "http" is used as a playable location directly, with
                        // automatic playback allowed.
                        binding.layoutAudio.toVisible()
                        urlAudio = urlSound.trim()

                        initAudio(urlAudio!!, true)
                    }

                    // 100 is only a starting value. initAudio replaces it with the clip duration
                    // in milliseconds, so progress values can be passed straight to seekTo.
                    binding.seekAudio.max = 100
                    // Only changes made by the user seek the player. Changes coming from the
                    // once-per-second ticker and the skip buttons have fromUser false and are
                    // ignored here.
                    binding.seekAudio.setOnSeekBarChangeListener(object :
                        SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar, progress: Int, b: Boolean
                        ) {
                            if (mediaPlayer != null) {
                                // only seek when the user drags the bar
                                if (b) {
                                    mediaPlayer!!.seekTo(progress)
                                    updateTimeAudio()
                                }
                            }

                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar) {}

                        override fun onStopTrackingTouch(seekBar: SeekBar) {}
                    })

                } else {
                    binding.layoutAudio.toGone()
                }
            }

        }
    }

    /**
     * Returns early if the fragment is detached, because requireContext would throw. The image
     * falls back to a drawable when it fails to load. A tap passes the same URL or path to
     * imageStringCallback.
     */
    private fun setDataImage(urlImage: String) {
        if (!isAdded) return
        if (questionObject != null && questionObject!!.content != null) {
            if (questionObject!!.content!!.isNotEmpty()) {
                Glide.with(requireContext()).load(urlImage)
                    .error(R.drawable.ic_baseline_terrain_24).into(binding.ivQuestion)
                binding.ivQuestion.setOnClickListener {
                    imageStringCallback?.execute(urlImage)
                }

                // The title views are cleared first, so a reload through initUI does not add a
                // second copy.
                binding.flLayout.removeAllViews()
                // When the title has [[ ]] markers, it is split into items, and each item becomes
                // a view. Items wrapped in <p></p> are flagged as sub text, and taps on words go
                // to grammarCallback.
                if (titleString.contains("[[") && titleString.contains("]]")) {
                    AppHelper.convertStringPinyinForTextViews(
                        titleString,
                        flagFragment == 0
                    )
                        .forEach { item ->
                            val isSub = item.contains("<p>") && item.contains("</p>")
                            val itemText = ItemFuriganaTextView3(
                                requireContext(),
                                item,
                                false,
                                isSub,
                                grammarCallback
                            )
                            binding.flLayout.addView(itemText)
                        }
                } else {
                    // Without markers, flagFragment 0 sends the title through the transliterator,
                    // and the callback adds one view per returned item. Any other flag shows the
                    // whole title as one view with no word callback, so its words cannot be
                    // tapped.
                    if (flagFragment == 0) {
                        Log.d(
                            "Hsk", "convertStringNoPinyinForTextViews: $flagFragment "
                        )
                        AppHelper.convertStringNoPinyinForTextViews(
                            transliterate,
                            titleString,
                            0,
                            false,
                            true,
                            object : TransliteratorListCallback {
                                override fun execute(dict: ArrayList<String>, pos: Int) {
                                    dict.forEach{item ->
                                        val isSub = item.contains("<p>") && item.contains("</p>")
                                        val itemText = ItemFuriganaTextView3(
                                            requireContext(),
                                            item,
                                            false,
                                            isSub,
                                            grammarCallback
                                        )
                                        binding.flLayout.addView(itemText)
                                    }
                                }
                            }
                        )
                    } else {
                        val itemText = ItemFuriganaTextView3(
                            requireContext(), titleString, false, false, null
                        )
                        binding.flLayout.addView(itemText)
                    }
                }
            } else {
                // A question whose content list is empty shows the error state with the reload
                // button.
                showPlaceError()
            }
        }
    }

    /**
     * Handles a tapped word. It strips the ruby pinyin and passes the text together with the
     * on-screen top of flLayout, so the detail dialog can be placed relative to the title.
     */
    private val grammarCallback = object : StringCallback {
        override fun execute(content: String) {
            val location = IntArray(2)
            binding.flLayout.getLocationOnScreen(location)
            showDetailDialogClick?.execute(AppHelper.removePinyinFromTagRuby(content), location[1], -1)
        }
    }

    /**
     * Paints the saved answer without reporting it or moving on. Answer 0 gives cardTrue
     * colorGray_2 and cardFalse white, and 1 the reverse. Values other than 0 or 1 leave the cards
     * unchanged.
     */
    private fun setYourChoose() {
        yourChoose = try {
            questionObject?.yourAnswer?.trim()?.toInt() ?: -1
        } catch (e: NumberFormatException) {
            -1
        }
        if (yourChoose == -1) return

        val colorChoose = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        val colorUnChoose = ContextCompat.getColor(requireContext(), R.color.colorGray_2)

        when (yourChoose) {
            0 -> {
                binding.cardTrue.setCardBackgroundColor(colorUnChoose)
                binding.cardFalse.setCardBackgroundColor(colorChoose)
            }
            1 -> {
                binding.cardTrue.setCardBackgroundColor(colorChoose)
                binding.cardFalse.setCardBackgroundColor(colorUnChoose)
            }
        }


    }

    /**
     * Every button first plays a scale animation to 0.96 and only runs its action in the animation
     * callback.
     */
    private fun setOnClick() {
        binding.cardTrue.setOnClickListener {
            // In review mode the answer cards cannot change the saved answer.
            if (showAnswer) return@setOnClickListener

            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    handleClick(0)
                }
            }, 0.96f)
        }

        binding.cardFalse.setOnClickListener { view ->
            if (showAnswer) return@setOnClickListener

            AnimationHelper.scaleAnimation(view, object : VoidCallback {
                override fun execute() {
                    handleClick(1)
                }
            }, 0.96f)
        }

        // Retry after an error. It shows the spinner and reruns initUI, which re-checks the cache
        // and queues the missing files again.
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
                    // These flags are set after the toggle. They only affect later initAudio or
                    // autoPlayAudio calls.
                    isAutoPlayAudio = true
                    isAutoPlayAudioV2 = true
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

        // Only a double tap does anything, and it sends 0 to valueRequestListener.
        binding.viewClick.setOnClickListener(DoubleClick(object : DoubleClickListener {
            override fun onSingleClick(v: View?) {}

            override fun onDoubleClick(view: View?) {
                valueRequestListener?.execute(0)
            }
        }))

        // Closes the explanation panel with the mode 0 slide.
        binding.viewIncludeLayoutExplain.imgCancel.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    isShowExplain = false
                    showExplain(0)
                }
            }, 0.96f)
        }

        // Switches between near full height (mode 2) and half height (mode 1). Taps are ignored
        // until maxHeightExplain has been measured.
        binding.viewIncludeLayoutExplain.btnExpandExplain.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    if (maxHeightExplain > 0) {
                        showExplain(if (isExpandExplain) 1 else 2)
                    }
                }
            }, 0.96f)
        }

        // Drag to resize the panel. The height is dYBottom minus the finger y, capped at
        // maxHeightExplain minus 14 dp. A drag less than 70 dp (5 × 14 dp) above dYBottom
        // collapses it to 0. For example, at density 3 the threshold is 210 px, and a 1500 px max
        // gives a 1458 px cap.
        binding.viewTouch.setOnTouchListener { v, event ->
            if (v != null && event != null) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // The first touch sets dYBottom, unless showExplainQuestion has already
                        // measured it.
                        if (dYBottom == 0)
                            dYBottom = v.y.toInt()
                        dY = (v.y - event.rawY).toInt()
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val y = event.rawY + dY
                        val padding14 = AppHelper.convertDpToPixel(requireContext(), 14f)
                        if (dYBottom > y + padding14 * 5) {
                            if ((dYBottom - y).toInt() > maxHeightExplain - padding14) {
                                val heightExpand = maxHeightExplain - padding14
                                binding.viewIncludeLayoutExplain.root.layoutParams.height =
                                    heightExpand.toInt()
                            } else {
                                val height = (dYBottom - y).toInt()
                                binding.viewIncludeLayoutExplain.root.layoutParams.height =
                                    height
                            }
                            binding.viewIncludeLayoutExplain.root.requestLayout()
                        } else {
                            binding.viewIncludeLayoutExplain.root.layoutParams.height = 0
                            binding.viewIncludeLayoutExplain.root.requestLayout()
                        }
                    }

                    // Releasing the finger commits the dragged height as padding and visibility
                    // state. A height of 0 therefore hides the handle and marks the panel closed.
                    MotionEvent.ACTION_UP -> {
                        changeHeightLayoutExplain(binding.viewIncludeLayoutExplain.root.layoutParams.height)
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        Log.d("check_event", "ACTION_CANCEL")
                    }

                    else -> return@setOnTouchListener false
                }
            }
            true
        }
    }

    /**
     * A repeat pick of the same card is ignored. A new pick recolours both cards, is saved through
     * saveAnswerListener, and then moves to the next page after 500 ms. checkComplete is always
     * true at that point.
     */
    internal fun handleClick(pos: Int) {
        if (pos == yourChoose) return

        val colorChoose =
            WidgetHelper.getResourceAttribute(requireContext(), R.attr.colorBackgroundChild)
        val colorUnChoose =
            ContextCompat.getColor(requireContext(), R.color.colorGray_2_alpha_25)

        when (pos) {
            0 -> {
                binding.cardTrue.setCardBackgroundColor(colorUnChoose)
                binding.cardFalse.setCardBackgroundColor(colorChoose)
            }
            1 -> {
                binding.cardTrue.setCardBackgroundColor(colorChoose)
                binding.cardFalse.setCardBackgroundColor(colorUnChoose)
            }
        }

        yourChoose = pos

        saveAnswerListener?.execute(pos.toString(), posFragment)

        if (checkComplete()) {
            Handler(Looper.getMainLooper()).postDelayed({
                nextFragmentCallback?.execute(posFragment, true)
            }, 500)
        }
    }

    /**
     * Does nothing while the correct index is unknown. The icon is a warning when nothing was
     * picked, a tick when the pick matches and a red cross otherwise. A wrong pick turns its card
     * red, and the correct card gets colorPrimary with white text and icon.
     */
    private fun showAnswer() {
        if (correctAnswer == -1) return
        binding.ivResult.visibility = if (showAnswer) View.VISIBLE else View.GONE

        if (showAnswer) {
            binding.ivResult.setImageResource(
                if (yourChoose == -1) {
                    R.drawable.ic_warning_2
                } else {
                    if (correctAnswer == yourChoose)
                        R.drawable.ic_ticked
                    else
                        R.drawable.ic_wrong_red
                }
            )
        }

        if (yourChoose != correctAnswer) {
            when (yourChoose) {
                0 -> {
                    binding.cardTrue.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorRed
                        )
                    )
                }
                1 -> {
                    binding.cardFalse.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorRed
                        )
                    )
                }
            }
        }

        val colorWhite =
            ContextCompat.getColor(requireContext(), R.color.colorWhite)

        when (correctAnswer) {
            0 -> {
                binding.cardTrue.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimary
                    )
                )
                binding.tvTrue.setTextColor(colorWhite)
                binding.ivTrue.setColorFilter(colorWhite)
            }
            1 -> {
                binding.cardFalse.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimary
                    )
                )
                binding.tvFalse.setTextColor(colorWhite)
                binding.ivFalse.setColorFilter(colorWhite)
            }
        }


    }

    /**
     * The three helpers below each select one of the placeholder states.
     */
    internal fun showPlaceLoading() {
        showPlaceHolder(isLoading = true, isContent = false, isError = false)
    }

    private fun showPlaceContent() {
        showPlaceHolder(isLoading = false, isContent = true, isError = false)
    }

    private fun showPlaceError() {
        showPlaceHolder(isLoading = false, isContent = false, isError = true)
    }

    /**
     * The flags are checked in the order content, loading, error, and the first true one wins.
     * Loading and error keep the content views invisible rather than gone, so the layout keeps its
     * size.
     */
    private fun showPlaceHolder(isLoading: Boolean, isContent: Boolean, isError: Boolean) {
        when {
            isContent -> {
                binding.cardImage.toVisible()
                binding.flLayout.toVisible()
                binding.pbUpdateData.toGone()
                binding.lineOption.toVisible()

                binding.cardReload.toGone()
                binding.tvError.toGone()
            }
            isLoading -> {
                binding.cardImage.toInvisible()
                binding.flLayout.toInvisible()
                binding.pbUpdateData.toVisible()
                binding.lineOption.toInvisible()

                binding.cardReload.toGone()
                binding.tvError.toGone()
            }

            isError -> {
                binding.cardImage.toInvisible()
                binding.flLayout.toInvisible()
                binding.pbUpdateData.toGone()
                binding.lineOption.toInvisible()

                binding.cardReload.toVisible()
                binding.tvError.toVisible()
            }
        }
    }

    /**
     * True as soon as any card has been picked, or the restored answer parsed to a number.
     */
    fun checkComplete(): Boolean {
        return yourChoose != -1
    }

    /**
     * Called once per finished download. If the fragment is detached it returns before counting.
     * The audio file is recognised by mp3 or wav in the URL together with flag 0. When the count
     * reaches zero, the content is shown, the player is prepared and the timer may start.
     */
    fun setDownloaded(url: String, posQuestionCurrent: Int, flag: Int) {
        Log.d("TAG", "setDownloaded: $isAdded $countDownload ")
        if (!isAdded) return
        // countDownload is set to the number of queued files in setUpImage. The last completed
        // download takes it to zero, and the block underneath runs.
        countDownload--

        if (((url.contains("mp3") || url.contains("wav")) && flag == 0)) {
            // Uses the same folder and name pattern that getContentQuestion used when it checked
            // the cache, so the player opens the file the download wrote.
            urlAudio =
                "${requireActivity().filesDir}/${AppHelper.getTypeDownload(flagFragment, 1)}/${questionObject!!.id}_${
                    AppHelper.convertUrlName(
                        url
                    )
                }"
        }

        // The check uses <= rather than ==, so later calls after the count reaches zero also show
        // the content again.
        if (countDownload <= 0) {
            Log.d("TAG", "setDownloaded: show place content")
            showPlaceContent()
            if (urlAudio != null) {
                binding.layoutAudio.toVisible()
                // Playback may start on its own only on the page the caller reports as current.
                initAudio(urlAudio!!, posQuestionCurrent == posFragment)
            }
            val timeShow =
                AppHelper.getTimeSentenceFromKind(questionObject?.kind ?: "", sizeContent)
            if (posQuestionCurrent == posFragment && !showAnswer && exeCuteTime && timeShow != 0f) {
                exeCuteTime = false
                showTimeCallback?.execute(timeShow)
            }
        }

    }

    /**
     * Switches to the error state. The message is "something wrong" while connected and "no
     * internet" otherwise. The flag lets autoPlayAudio retry later.
     */
    fun setDownloadError() {
        if (!isAdded) return
        isDownloadError = true
        showPlaceError()
        binding.tvError.toVisible()
        binding.tvError.text =
            if (NetworkHelper.isInternetConnected(requireContext()))
                getString(R.string.something_wrong) else getString(
                R.string.no_internet
            )
    }

    /**
     * After the clip finishes, scrolls once to the answer row. The work is posted so it runs after
     * pending layout, and fling(0) stops any running fling before the smooth scroll.
     */
    private fun scrollPosView() {
        if (!enableScroll) return
        val pos = binding.lineOption.y
        enableScroll = false

        binding.nestedContent.post {
            binding.nestedContent.fling(0)
            binding.nestedContent.smoothScrollTo(
                0,
                pos.toInt()
            )
        }
    }

    /**
     * Type 1 counts general gTextAudio, or the translated text in the app language ("vi",
     * otherwise en). Type 5 counts any content item whose explain text exists in that language.
     * Once true, the answer is cached, and other types just return the cached value.
     */
    fun checkHasExplain(): Boolean {
        if (type == 1) {
            if (questionObject != null) {
                if (questionObject!!.general != null) {
                    if (questionObject!!.general!!.gTextAudio != null && questionObject!!.general!!.gTextAudio!!.isNotEmpty()) {
                        isHasExplain = true
                        return true
                    }

                    if (questionObject!!.general!!.gTextAudioTranslate != null) {
                        if (sharedPref.languageApp == "vi") {
                            if (questionObject!!.general!!.gTextAudioTranslate!!.vi != null &&
                                questionObject!!.general!!.gTextAudioTranslate!!.vi!!.isNotEmpty()
                            ) {
                                isHasExplain = true
                                return true
                            }
                        } else {
                            if (questionObject!!.general!!.gTextAudioTranslate!!.en != null &&
                                questionObject!!.general!!.gTextAudioTranslate!!.en!!.isNotEmpty()
                            ) {
                                isHasExplain = true
                                return true
                            }
                        }
                    }
                }
            }
        } else if (type == 5) {
            if (questionObject != null) {
                if (questionObject!!.content != null && questionObject!!.content!!.isNotEmpty()) {
                    questionObject!!.content!!.forEach {
                        if (it.explain != null) {
                            if (sharedPref.languageApp == "vi") {
                                if (it.explain!!.vi != null &&
                                    it.explain!!.vi!!.isNotEmpty()
                                ) {
                                    isHasExplain = true
                                    return true
                                }
                            } else {
                                if (it.explain!!.en != null &&
                                    it.explain!!.en!!.isNotEmpty()
                                ) {
                                    isHasExplain = true
                                    return true
                                }
                            }
                        }
                    }
                }
            }
        }
        return isHasExplain
    }

    /**
     * Measures dYBottom on the next layout if no drag has set it yet. The panel opens only when it
     * is closed and the max height is known. The pager is built on the first open, and because the
     * flag has just been set, mode 1 (half height) is used.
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
     * onlyPauseAudio keeps the panel as it is and only pauses a playing clip.
     */
    fun hideExplain(onlyPauseAudio: Boolean) {
        if (!isAdded) return
        if (isShowExplain && !onlyPauseAudio) {
            isShowExplain = false
            showExplain(0)
        }

        if (isPlayAudio)
            playPauseAudio()
    }

    /**
     * Plain holder of a title and content pair.
     */
    class TitleExplain(
        var title: String, var content: String
    )

    /**
     * Builds the explanation tabs. Each tab is an ExplainQuestionFragment that receives
     * ObjectDataExplain as JSON, with the kind, type, flagFragment, a mode (0 subtitle, 1
     * translation, 2 key words) and the text. Type 1 can give up to two tabs, and type 5 one tab
     * from content[0].
     */
    private fun setUpViewPagerExplain() {
        if (!isAdded) return
        setDataExplain = true
        titleExplainList = ArrayList()
        val mFragmentList = ArrayList<Fragment>()
        val mFragmentTitleList = ArrayList<String>()

        when (type) {
            1 -> {
                if (questionObject != null) {
                    if (questionObject!!.general != null) {
                        if (questionObject?.general?.gTextAudio != null && questionObject?.general?.gTextAudio!!.isNotEmpty()) {
                            mFragmentList.add(
                                ExplainQuestionFragment.newInstance(
                                    Gson().toJson(
                                        ObjectDataExplain(
                                            questionObject!!.kind!!,
                                            type,
                                            flagFragment,
                                            0,
                                            questionObject!!.general!!.gTextAudio!!
                                        )
                                    ),
                                    showDetailDialogClick
                                )
                            )
                            val titleTab = this.getString(R.string.sub_title)
                            mFragmentTitleList.add(titleTab)
                        }

                        if (questionObject?.general?.gTextAudioTranslate != null) {
                            if (sharedPref.languageApp == "vi") {
                                if (!questionObject?.general?.gTextAudioTranslate?.vi.isNullOrEmpty()) {
                                    mFragmentList.add(
                                        ExplainQuestionFragment.newInstance(
                                            Gson().toJson(
                                                ObjectDataExplain(
                                                    questionObject!!.kind!!,
                                                    type,
                                                    flagFragment,
                                                    1,
                                                    questionObject!!.general!!.gTextAudioTranslate!!.vi!!
                                                )
                                            ), showDetailDialogClick
                                        )
                                    )
                                    val titleTab = this.getString(R.string.tras_sub_title)
                                    mFragmentTitleList.add(titleTab)
                                }
                            } else {
                                if (!questionObject?.general?.gTextAudioTranslate?.en.isNullOrEmpty()) {
                                    mFragmentList.add(
                                        ExplainQuestionFragment.newInstance(
                                            Gson().toJson(
                                                ObjectDataExplain(
                                                    questionObject!!.kind!!,
                                                    type,
                                                    flagFragment,
                                                    1,
                                                    questionObject!!.general!!.gTextAudioTranslate!!.en!!
                                                )
                                            ), showDetailDialogClick
                                        )
                                    )
                                    val titleTab = this.getString(R.string.tras_sub_title)
                                    mFragmentTitleList.add(titleTab)
                                }
                            }
                        }
                    }
                }
            }
            5 -> {
                if (questionObject != null && questionObject!!.content != null && questionObject!!.content!!.isNotEmpty()) {
                    val content = questionObject!!.content!![0]
                    if (content.explain != null) {
                        if (sharedPref.languageApp == "vi") {
                            if (!content.explain!!.vi.isNullOrEmpty()) {
                                mFragmentList.add(
                                    ExplainQuestionFragment.newInstance(
                                        Gson().toJson(
                                            ObjectDataExplain(
                                                questionObject!!.kind!!,
                                                type,
                                                flagFragment,
                                                2,
                                                content.explain!!.vi!!
                                            )
                                        ), showDetailDialogClick
                                    )
                                )
                                val titleTab = this.getString(R.string.key_word)
                                mFragmentTitleList.add(titleTab)
                            }
                        } else {
                            if (!content.explain!!.en.isNullOrEmpty()) {
                                mFragmentList.add(
                                    ExplainQuestionFragment.newInstance(
                                        Gson().toJson(
                                            ObjectDataExplain(
                                                questionObject!!.kind!!,
                                                type,
                                                flagFragment,
                                                2,
                                                content.explain!!.en!!
                                            )
                                        ), showDetailDialogClick
                                    )
                                )
                                val titleTab = this.getString(R.string.key_word)
                                mFragmentTitleList.add(titleTab)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Finding any page here also marks the question as having an explanation.
         */
        if (mFragmentList.isNotEmpty()) {
            isHasExplain = true
        }

        explainPageAdapter =
            ExplainPagerAdapter(childFragmentManager, mFragmentList, mFragmentTitleList)
        binding.viewIncludeLayoutExplain.viewPager.adapter = explainPageAdapter
        /**
         * The limit equals the page count, so all tabs stay alive while the user swipes between
         * them.
         */
        binding.viewIncludeLayoutExplain.viewPager.offscreenPageLimit = mFragmentList.size
        binding.viewIncludeLayoutExplain.viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                binding.viewIncludeLayoutExplain.tabLayout
            )
        )
        binding.viewIncludeLayoutExplain.tabLayout.setupWithViewPager(binding.viewIncludeLayoutExplain.viewPager)
        binding.viewIncludeLayoutExplain.tabLayout.tabMode =
            if (mFragmentList.size == 3) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
    }

    /**
     * The parameter hides the type field. Here 0 closes, 1 goes to half height and 2 goes to near
     * full height. For example, with maxHeightExplain 1200 at density 3: opening slides 0 to 600,
     * expanding goes to 1152 (1200 minus 16 dp), and collapsing from 1152 goes back to 600.
     */
    internal fun showExplain(type: Int) {
        when (type) {
            0 -> {
                val duration = if (!isExpandExplain) 300 else 400
                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    binding.viewIncludeLayoutExplain.root.height,
                    0,
                    duration
                )
                // The padding reset waits exactly as long as the slide, so the content does not
                // jump under the panel while it is still moving.
                Handler(
                    Looper.getMainLooper()
                ).postDelayed({
                    changeHeightLayoutExplain(0)
                }, if (isExpandExplain) 400L else 300L)

                if (isExpandExplain)
                    binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                        AppHelper.animate(
                            requireActivity(),
                            true
                        )
                    )

                isExpandExplain = false
            }
            1 -> {
                val duration = if (isExpandExplain) 200 else 400
                var height = maxHeightExplain / 2
                var startHeightFrame = maxHeightExplain
                // If the panel already has a height, the slide starts there. A panel at or below
                // half height goes to 0 instead of half.
                if (heightCurrentExplain != 0) {
                    startHeightFrame = heightCurrentExplain
                    if (heightCurrentExplain <= height) height = 0
                }
                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    if (!isExpandExplain) 0 else startHeightFrame,
                    height,
                    duration
                )

                changeHeightLayoutExplain(height)

                if (isExpandExplain)
                    binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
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
                var heightExpand =
                    maxHeightExplain - AppHelper.convertDpToPixel(requireContext(), 16f)
                var startHeightFrame = maxHeightExplain / 2
                if (heightCurrentExplain != 0) {
                    // From below half height, expanding stops at half height first. For example,
                    // at 400 of 1200 it goes to 600.
                    if (heightCurrentExplain < maxHeightExplain / 2)
                        heightExpand = (maxHeightExplain / 2).toFloat()
                    startHeightFrame = heightCurrentExplain
                }
                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    startHeightFrame,
                    heightExpand.roundToInt(),
                    200
                )

                changeHeightLayoutExplain(
                    heightExpand.toInt()
                )
                isExpandExplain = true
            }
        }
    }

    /**
     * The listener removes itself on its first call, so it measures once. With false it stores the
     * height of layoutContent as the panel cap. With true it stores the drag handle's y as
     * dYBottom. Exceptions there are swallowed.
     */
    private fun getMaxHeightLayoutExplain(getDyBottom: Boolean) {
        val vto = binding.layoutContent.viewTreeObserver
        vto?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                try {
                    binding.layoutContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (!getDyBottom)
                        maxHeightExplain = binding.layoutContent.height
                    else
                        dYBottom = binding.viewTouch.y.toInt()
                } catch (e: Exception) {

                }
            }
        })
    }

    /**
     * Sets the bottom padding of the scroll content to the panel height, so the content underneath
     * can still be scrolled into view. Any non-zero height also shows the drag handle and marks
     * the panel open.
     */
    private fun changeHeightLayoutExplain(height: Int) {
        if (!isAdded) return
        binding.nestedContent.setPadding(
            0, 0, 0, height
        )

        if (height != 0) {
            isShowExplain = true
            binding.viewTouch.toVisible()
        } else {
            isShowExplain = false
            binding.viewTouch.toGone()
        }

        heightCurrentExplain = height
    }

    /**
     * Jumps 5 s forward, capped at the clip length. For example, at 28 s of a 30 s clip it goes to
     * 30 s. The seek bar is in milliseconds, so it takes the position directly.
     */
    internal fun skipNextAudio() {
        if (mediaPlayer == null) {
            return
        }

        val currentPosition =
            if (mediaPlayer!!.currentPosition <= mediaPlayer!!.duration - 5000) mediaPlayer!!.currentPosition + 5000 else mediaPlayer!!.duration
        mediaPlayer!!.seekTo(currentPosition)
        binding.seekAudio.progress = currentPosition
        updateTimeAudio()
    }

    /**
     * Jumps 5 s back, floored at 0. For example, 3 s goes to 0.
     */
    internal fun skipBackAudio() {
        if (mediaPlayer == null) {
            return
        }

        val currentPosition = if (mediaPlayer!!.currentPosition >= 5000) mediaPlayer!!.currentPosition - 5000 else 0
        mediaPlayer!!.seekTo(currentPosition)
        binding.seekAudio.progress = currentPosition
        updateTimeAudio()
    }


    /**
     * Creates the player only when none exists. If MediaPlayer.create fails and returns null, the
     * rest is skipped. The duration is shown as m:ss, so 125000 ms gives "2:05". Automatic
     * playback needs all three flags. When the clip completes, the page scrolls to the answers and
     * the player is rebuilt.
     */
    private fun initAudio(link: String, isPlayAudioDownload: Boolean) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(requireContext(), Uri.parse(link))
        }

        if (mediaPlayer != null) {
            try {
                val duration = mediaPlayer!!.duration
                val seconds = duration / 1000 % 60
                val minutes = duration / (1000 * 60) % 60

                binding.tvDuration.text =
                    String.format(Locale.getDefault(), "%d:%02d", minutes, seconds)
                binding.seekAudio.max = duration
                binding.seekAudio.progress = 0
                binding.btnPlayAudio.setImageResource(R.drawable.ic_play)
                binding.tvCurrent.text = String.format(
                    "%s",
                    "00:00"
                )

                if (isAutoPlayAudio && isPlayAudioDownload && isAutoPlayAudioV2)
                    playPauseAudio()
                isPrepareAudio = true

                mediaPlayer!!.setOnCompletionListener {
                    scrollPosView()
                    resetAudioMP()
                }
            } catch (e: IllegalArgumentException) {
                Log.d("check_audio", "1 = " + e.message)
                e.printStackTrace()
            } catch (e: SecurityException) {
                Log.d("check_audio", "2 = " + e.message)
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                Log.d("check_audio", "3 = " + e.message)
                e.printStackTrace()
            } catch (e: IOException) {
                Log.d("check_audio", "4 = " + e.message)
                e.printStackTrace()
            }
        }
    }

    /**
     * Toggles the player. Starting it also schedules the first once-per-second progress update.
     */
    fun playPauseAudio() {
        if (mediaPlayer == null) {
            return
        }

        if (!mediaPlayer!!.isPlaying) {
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
     * Copies the position into the seek bar, then reschedules itself only while the clip is
     * playing. A pause or the end of the clip therefore stops the loop until playPauseAudio starts
     * it again.
     */
    private val onEverySecond: Runnable = object : Runnable {
        override fun run() {
            if (mediaPlayer == null) {
                return
            }
            if (requireActivity().isFinishing) {
                return
            }

            binding.seekAudio.progress = mediaPlayer!!.currentPosition

            if (mediaPlayer!!.isPlaying) {
                binding.seekAudio.postDelayed(this, 1000)
                updateTimeAudio()
            }
        }
    }

    /**
     * The clip duration picks the format. Under one hour it is mm:ss, so 65000 ms gives "01:05".
     * Otherwise there are three fields, and the first one is millis, the whole hours of the
     * position modulo 24.
     */
    private fun updateTimeAudio() {
        if (mediaPlayer == null) {
            return
        }

        val currentPosition = mediaPlayer!!.currentPosition
        val hours = mediaPlayer!!.duration / (3600 * 1000) % 24
        val seconds = currentPosition / 1000 % 60
        val minutes = currentPosition / (1000 * 60) % 60
        val millis = currentPosition / (1000 * 60 * 60) % 24
        if (binding.seekAudio.progress <= binding.seekAudio.max && binding.seekAudio.progress >= 0) {
            when (hours) {
                0 -> {
                    binding.tvCurrent.text = String.format(
                        Locale.getDefault(),
                        "%02d:%02d",
                        minutes,
                        seconds
                    )
                }
                else -> {
                    binding.tvCurrent.text = String.format(
                        Locale.getDefault(),
                        "%d:%02d:%02d",
                        millis,
                        minutes,
                        seconds
                    )
                }
            }
        }
    }

    /**
     * Resets the bar, time label and button, and clears both playback flags. Because
     * isAutoPlayAudio is false, the rebuilt player below does not start on its own.
     */
    private fun resetAudioMP() {
        binding.seekAudio.progress = 0
        binding.tvCurrent.text = String.format(
            "%s",
            "00:00"
        )
        mediaPlayer?.reset()
        binding.btnPlayAudio.setImageResource(R.drawable.ic_play)
        isPlayAudio = false
        isAutoPlayAudio = false

        // The reset player is released and a fresh one is built from urlAudio. That lets the clip
        // play again from the start after completion.
        mediaPlayer?.release()
        mediaPlayer = null
        initAudio(urlAudio!!, true)
    }

    /**
     * While detached, it only records the wish to play. With a prepared player it plays at once.
     * With a prepared flag but no player, for example after clearAudio, it rebuilds the player
     * with playback requested. Before preparation, it leaves the request for initAudio and retries
     * the loading after a download error.
     */
    fun autoPlayAudio() {
        if (!isAdded) {
            isAutoPlayAudio = true
            return
        }
        if (!isPlayAudio) {
            if (isPrepareAudio) {
                if (mediaPlayer == null) {
                    if (urlAudio != null && urlAudio!!.isNotEmpty()) {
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
                    showPlaceError()
                    initUI()
                }
            }
        }
    }

    /**
     * resetAudioMP already builds a new player. The release below drops that one as well, so
     * mediaPlayer ends up null while isPrepareAudio stays true, which is the case autoPlayAudio
     * rebuilds from.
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
     * One-based label for the question. posFragment takes precedence once it is set, so
     * posFragment 2 gives "3" whatever position is passed in.
     */
    fun getTextQuestion(position: Int): String {
        return if (posFragment == -1)
            "${position + 1}"
        else
            "${posFragment + 1}"
    }

    /**
     * Stops and releases the player, then removes any queued progress update so it cannot run
     * after destroy.
     */
    override fun callInOnDestroy() {
        super.callInOnDestroy()
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.stop()
            }

            mediaPlayer!!.release()
            mediaPlayer = null
        }

        binding.seekAudio.removeCallbacks(onEverySecond);
    }

    /**
     * Returns -1 when no question was parsed.
     */
    fun getIdQuestionCurrent(): Int {
        return questionObject?.id ?: -1
    }

    fun getQuestion(): Question? {
        return questionObject
    }

    /**
     * Starts the question timer from outside, but only when no downloads are pending, review mode
     * is off, the timer has not fired yet and the kind gives a non-zero time.
     */
    fun requestShowTime() {
        val timeShow =
            AppHelper.getTimeSentenceFromKind(questionObject?.kind ?: "", sizeContent)
        if (countDownload == 0 && !showAnswer && exeCuteTime && timeShow != 0f) {
            Log.d("check_time", "exr3_${posFragment}")
            exeCuteTime = false
            showTimeCallback?.execute(timeShow)
        }
    }

    /**
     * Plain values go into the Bundle under the keys that onViewRender reads. The callbacks are
     * stored directly through setListener.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            jsonQuestion: String,
            jsonData: String,
            showAnswer: Boolean,
            posFragment: Int,
            posFragmentStart: Int,
            type: Int,
            nextFragmentCallback: IntegerBooleanCallback?,
            downloadFileListener: DownloadFileListener?,
            saveAnswerListener: StringPositionCallback?,
            showDetailDialogClick: ShowDetailWordCallback? = null,
            showTimeCallback: FloatCallback? = null,
            valueRequestListener: IntCallback? = null,
            imageStringCallback: StringCallback?
        ) = ListenSeeImageChooseTrueFalseFragment().apply {
            arguments = Bundle().apply {
                putBoolean("IS_SHOW_ANSWER", showAnswer)
                putInt("POS_FRAGMENT", posFragment)
                putInt("POS_FRAGMENT_START", posFragmentStart)
                putString("JSON_DATA", jsonData)
                putInt("TYPE", type)
                putString("JSON_QUESTION", jsonQuestion)
            }

            setListener(
                nextFragmentCallback,
                downloadFileListener,
                saveAnswerListener,
                showDetailDialogClick,
                showTimeCallback,
                valueRequestListener,
                imageStringCallback
            )
        }
    }
}
