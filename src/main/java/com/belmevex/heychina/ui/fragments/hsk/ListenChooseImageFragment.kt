/*
 * Shows one question in which an audio clip plays and the learner picks one of several images,
 * recording the pick and the correct index. onViewRender parses the question and exam-mark JSON
 * from the arguments, and onSetupView runs initUI once. initUI builds the image list and a
 * download queue. It then either shows the content at once, or shows a loading state and asks the
 * parent to download each missing file, with results coming back through setDownloaded or
 * setDownloadError. One MediaPlayer drives the audio bar. A drag-sized explanation panel, built
 * lazily as tabbed pages, shares heightCurrentExplain and isShowExplain with the drag handle.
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
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ObjectDataExplain
import com.belmevex.heychina.data.model.ObjectExamMark
import com.belmevex.heychina.data.model.PracticeDownloadObject
import com.belmevex.heychina.data.model.PracticeJSONObject.Question
import com.belmevex.heychina.databinding.FragmentListenChooseImageBinding
import com.belmevex.heychina.ui.adapters.ExplainPagerAdapter
import com.belmevex.heychina.ui.adapters.ListenChooseImageAdapter
import com.belmevex.heychina.utils.callback.DoubleClickListener
import com.belmevex.heychina.utils.callback.DownloadFileListener
import com.belmevex.heychina.utils.callback.FloatCallback
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.IntegerBooleanCallback
import com.belmevex.heychina.utils.callback.ShowDetailWordCallback
import com.belmevex.heychina.utils.callback.StringCallback
import com.belmevex.heychina.utils.callback.StringPositionCallback
import com.belmevex.heychina.utils.callback.VoidCallback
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
import kotlin.math.roundToInt

@AndroidEntryPoint(BaseFragment::class)
class ListenChooseImageFragment :
    Hilt_ListenChooseImageFragment<FragmentListenChooseImageBinding>() {
    //init
    private var posFragment = -1
    /**
     * Parsed question; null when the question JSON is absent, empty or malformed, in which case
     * getIdQuestionCurrent returns -1 and checkHasExplain falls back to the cached flag.
     */
    private var questionObject: Question? = null
    /**
     * The callbacks below are set only through newInstance and setListener, never through the
     * arguments bundle, so a fragment rebuilt from its bundle alone has them null and every ?.
     * call on them does nothing.
     */
    private var showTimeCallback: FloatCallback? = null
    private var saveAnswerListener: StringPositionCallback? = null
    private var nextFragmentCallback: IntegerBooleanCallback? = null
    private var downloadFileListener: DownloadFileListener? = null
    private var valueRequestListener: IntCallback? = null
    private var showDetailDialogClick: ShowDetailWordCallback? = null
    private var imageStringCallback: StringCallback? = null

    /**
     * Path or address of the clip: a local cache path when the downloaded file exists, the raw
     * value when it does not start with "http", or a path built by setDownloaded once the audio
     * download finishes.
     */
    private var urlAudio: String? = null
    private var explainPageAdapter: ExplainPagerAdapter? = null
    /**
     * Zero-based index of the right image, taken from the first aCorrect entry minus one; stays -1
     * when absent or not numeric.
     */
    private var correctAnswer = -1
    /**
     * Zero-based index of the learner's pick, -1 for none; checkComplete depends only on this
     * value.
     */
    private var yourChoose = -1
    /**
     * Rebuilt empty on every getContentQuestion call and holds one entry per audio or image file
     * not yet cached.
     */
    private var downloadList: MutableList<PracticeDownloadObject>? = null
    /**
     * Position of the page the parent opened first; initUI lets audio auto-play on first display
     * only when this equals posFragment.
     */
    private var posFragmentStart = 0
    private var flagFragment = 0
    /**
     * Number of downloads still outstanding; setDownloaded decrements it and shows the content at
     * zero or below, and requestShowTime starts the timer only when it is exactly zero.
     */
    private var countDownload = 0
    private var adapterImage: ListenChooseImageAdapter? = null

    //boolean
    private var isHasExplain = false
    /**
     * Read from the exam-mark JSON and handed to the adapter unchanged.
     */
    private var isContinueExam = false
    /**
     * Set once the explanation pager is built, so showExplainQuestion builds it only on the first
     * opening.
     */
    private var setDataExplain = false
    /**
     * True while playback was started through playPauseAudio; hideExplain uses it to pause, and
     * autoPlayAudio skips work while it is set.
     */
    private var isPlayAudio = false
    /**
     * Set once initAudio has read the duration, letting autoPlayAudio choose between playing now
     * and deferring until the content is ready.
     */
    private var isPrepareAudio = false
    /**
     * Set by setDownloadError so that the next autoPlayAudio call retries initUI.
     */
    private var isDownloadError = false

    //media player
    private var mediaPlayer: MediaPlayer? = null
    /**
     * A pending auto-play request honoured by initAudio; autoPlayAudio may set it before the
     * fragment is attached, and resetAudioMP clears it so a finished clip is not replayed.
     */
    private var isAutoPlayAudio = false
    /**
     * Only read in this class; both auto-play paths in initAudio and autoPlayAudio require it to
     * be true.
     */
    private var isAutoPlayAudioV2 = true

    /**
     * Height in pixels of layoutContent, measured after the first layout pass; it caps the panel,
     * and showExplainQuestion does nothing while it is still 0.
     */
    private var maxHeightExplain = 0
    /**
     * Item count of the adapter recorded right after it is attached.
     */
    private var sizeAdapter = 0
    /**
     * Last panel height committed through changeHeightLayoutExplain; 0 means closed, and
     * showExplain modes 1 and 2 start from it.
     */
    private var heightCurrentExplain = 0
    /**
     * Offset between the handle's y and the finger's raw y at ACTION_DOWN, so a move keeps the
     * handle where it was grabbed.
     */
    private var dY = 0
    /**
     * y of the drag handle in its closed position, taken at the first touch or by
     * getMaxHeightLayoutExplain(true); the dragged panel height is this minus the new y.
     */
    private var dYBottom = 0
    private var isShowExplain = false
    /**
     * True after mode 2 (full height), so the expand button next runs mode 1 and mode 0 uses the
     * longer 400 ms slide.
     */
    private var isExpandExplain = false

    /**
     * Review mode: the adapter shows the answers and the timer is never started.
     */
    private var showAnswer = false

    /**
     * Acts only on a change of value; turning review on pushes the flag and the current pick into
     * the adapter, while turning it off only stores the flag.
     */
    fun setShowAnswer(showAnswer: Boolean) {
        if (this.showAnswer != showAnswer) {
            this.showAnswer = showAnswer
            if (showAnswer) {
                adapterImage?.setShowAnswer(showAnswer, yourChoose)
            }
        }
    }

    /**
     * Builds the fragment with its position, review flag and the two JSON strings in the
     * arguments, and its listeners on the instance.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            jsonQuestion: String,
            jsonData: String,
            showAnswer: Boolean,
            posFragment: Int,
            posFragmentStart: Int,
            nextFragmentCallback: IntegerBooleanCallback?,
            downloadFileListener: DownloadFileListener?,
            saveAnswerListener: StringPositionCallback?,
            showTimeCallback: FloatCallback? = null,
            valueRequestListener: IntCallback? = null,
            showDetailDialogClick: ShowDetailWordCallback? = null,
            imageStringCallback: StringCallback
        ) =
            ListenChooseImageFragment().apply {
                // Keys written here are read back in onViewRender; posFragmentStart lets initUI
                // decide whether this page may auto-play its audio.
                val bundle = Bundle()
                bundle.putBoolean("IS_SHOW_ANSWER", showAnswer)
                bundle.putInt("POS_FRAGMENT", posFragment)
                bundle.putInt("POS_FRAGMENT_START", posFragmentStart)
                bundle.putString("JSON_DATA", jsonData)
                bundle.putString("JSON_QUESTION", jsonQuestion)
                this.arguments = bundle

                this.setListener(
                    nextFragmentCallback,
                    downloadFileListener,
                    saveAnswerListener,
                    showTimeCallback,
                    valueRequestListener,
                    showDetailDialogClick,
                    imageStringCallback
                )
            }
    }

    /**
     * Stores every listener as a plain field; passing null for one disables its effect, since each
     * is called with ?.
     */
    private fun setListener(
        nextFragmentCallback: IntegerBooleanCallback?,
        downloadFileListener: DownloadFileListener?,
        saveAnswerListener: StringPositionCallback?,
        showTimeCallback: FloatCallback?,
        valueRequestListener: IntCallback?,
        showDetailDialogClick: ShowDetailWordCallback?,
        imageStringCallback: StringCallback?
    ) {
        this.nextFragmentCallback = nextFragmentCallback
        this.downloadFileListener = downloadFileListener
        this.saveAnswerListener = saveAnswerListener
        this.showTimeCallback = showTimeCallback
        this.valueRequestListener = valueRequestListener
        this.showDetailDialogClick = showDetailDialogClick
        this.imageStringCallback = imageStringCallback
    }

    /**
     * Inflater handed to the base class to create the view binding used throughout this class.
     */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentListenChooseImageBinding =
        FragmentListenChooseImageBinding::inflate

    /**
     * Reads the arguments into fields; a missing int key yields 0. The FLAG value read first is
     * replaced by the exam-mark's flagFragment, so the exam-mark JSON decides the download folder.
     */
    override fun onViewRender(_binding: ViewBinding) {
        arguments?.let { bundle ->
            //data from parent
            showAnswer = bundle.getBoolean("IS_SHOW_ANSWER")
            posFragment = bundle.getInt("POS_FRAGMENT")
            posFragmentStart = bundle.getInt("POS_FRAGMENT_START")

            flagFragment = bundle.getInt("FLAG")

            //content question
            val gson = Gson()
            // Only JsonSyntaxException is caught; empty or malformed JSON leaves the question null
            // and the screen without images or audio.
            questionObject = try {
                val jsonQuestion: String? = bundle.getString("JSON_QUESTION", "")
                if (jsonQuestion.isNullOrEmpty()) {
                    null
                } else {
                    gson.fromJson(
                        jsonQuestion,
                        Question::class.java
                    )
                }
            } catch (e: JsonSyntaxException) {
                null
            }

            // Falls back to a default ObjectExamMark on empty or malformed JSON, so flagFragment
            // and isContinueExam take its default values.
            val examObjectPassionate = try {
                val jsonStringPassionate = bundle.getString("JSON_DATA", "")
                if (jsonStringPassionate.isNullOrEmpty()) {
                    ObjectExamMark()
                } else {
                    gson.fromJson(
                        jsonStringPassionate,
                        ObjectExamMark::class.java
                    )
                }
            } catch (e: JsonSyntaxException) {
                ObjectExamMark()
            }

            //data local
            flagFragment = examObjectPassionate.flagFragment
            // flagFragment is set just above from the same object and selects the download folder
            // through AppHelper.getTypeDownload.
            isContinueExam = examObjectPassionate.isContinueExam
        }

    }

    /**
     * Once the base flag is set, later calls return early, so initUI and applyEvent run once per
     * instance and the click listeners are not attached twice.
     */
    override fun onSetupView() {
        if (hasInitializedRootView) {
            return
        }
        hasInitializedRootView = true
        initUI()
        applyEvent()
    }

    /**
     * Also rerun by the reload button and by autoPlayAudio after a failed download, so every step
     * here must tolerate running again.
     */
    private fun initUI() {
        binding.cardReload.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_red_30dp)
        // Any failure (null question, null answer, text that is not a number) gives -1; for
        // example " 2 " trims to "2" and selects index 2.
        yourChoose = try {
            questionObject!!.yourAnswer!!.trim().toInt()
        } catch (_: Exception) {
            -1
        }


        //data
        val adapterData: MutableList<String> = ArrayList()
        // Fills adapterData, downloadList, urlAudio and correctAnswer, so it must run before the
        // adapter below is created.
        getContentQuestion(adapterData)

        // With missing files the view stays in loading, and one request per file goes to the
        // parent, e.g. one audio and two images give countDownload 3, while setDownloaded finishes
        // the setup.
        if ((downloadList?.size ?: 0) > 0) {
            countDownload = downloadList!!.size
            showPlaceLoading()
            if (!downloadList.isNullOrEmpty() && downloadFileListener != null) {
                for (item in downloadList!!) {
                    // posFragment lets the parent route the result back to this page; the item
                    // flag is 0 for audio and -1 for images.
                    downloadFileListener!!.execute(posFragment, item.url, item.type, questionObject!!.id!!, item.flag)
                }
            }
        } else {
            // Every file is already local, so the content is shown at once and the audio set up
            // without waiting.
            showPlaceContent()
            // adapterImage here is the one left by an earlier initUI run, null on the first run,
            // because the new adapter is created further down.
            adapterImage?.notifyDataSetChanged()

            if (urlAudio != null) {
                WidgetHelper.toVisible(binding.layoutAudio)
                // Auto-play is allowed only when this page is the one the parent opened first.
                initAudio(urlAudio!!, posFragmentStart == posFragment)
            } else {
                WidgetHelper.toGone(binding.layoutAudio)
            }

            // The timer starts only on page 0, outside review, once per fragment through
            // exeCuteTime, and only when the question kind maps to a nonzero time.
            val timeSentence = AppHelper.getTimeSentenceFromKind(if (questionObject?.kind.isNullOrEmpty()) "" else questionObject!!.kind!!, 1)
            if (posFragment == 0 && !showAnswer && exeCuteTime && timeSentence != 0F) {
                exeCuteTime = false
                showTimeCallback?.execute(timeSentence)
            }
        }

        //recycleview
        adapterImage = ListenChooseImageAdapter(
            showAnswer,
            correctAnswer,
            yourChoose,
            adapterData,
            itemClick,
            isContinueExam,
            imageStringCallback
        )
        // The adapter gets the parsed answer, the current pick and the image list, and reports
        // taps through itemClick.
        binding.rvQuestion.setLayoutManager(LinearLayoutManager(requireContext()))
        binding.rvQuestion.setHasFixedSize(true)
        binding.rvQuestion.setAdapter(adapterImage)
        sizeAdapter = adapterImage!!.itemCount

        // Schedules the measurement of maxHeightExplain after layout, because the height is 0
        // until the view is laid out.
        getMaxHeightLayoutExplain(false)
    }

    /**
     * Un-highlights the previous pick directly, stores and reports the new position, then asks the
     * parent after 500 ms to advance. Any non-negative position makes checkComplete true, so every
     * such tap schedules the advance.
     */
    private val itemClick: IntCallback = object : IntCallback {
        override fun execute(position: Int) {
            if (yourChoose != -1) {
                // Returns null when that row is not currently laid out, so only a visible row is
                // un-highlighted here.
                var viewHolder = binding.rvQuestion.findViewHolderForAdapterPosition(yourChoose)
                if (viewHolder != null && viewHolder is ListenChooseImageAdapter.MyViewHolder) {
                    viewHolder.showUnSelected()
                }
            }
            yourChoose = position
            saveAnswerListener?.execute(yourChoose.toString(), posFragment)

            //auto check complete
            if (checkComplete()) {
                // The 500 ms delay keeps the new selection on screen before the parent is asked to
                // move on.
                Handler(Looper.getMainLooper()).postDelayed({
                    nextFragmentCallback?.execute(posFragment, true)
                }, 500)
            }
        }
    }

    /**
     * Each button runs its action from the scale animation's callback, so it takes effect after
     * the press animation.
     */
    private fun applyEvent() {
        // Reload puts the screen back in loading and reruns initUI, which rebuilds the download
        // queue and requests the missing files again.
        binding.cardReload.setOnClickListener { v: View ->
            AnimationHelper.scaleAnimation(v, object : VoidCallback {
                override fun execute() {
                    showPlaceLoading()
                    initUI()
                }
            }, 0.96f)
        }
        // btnAhead seeks five seconds back through skipBackAudio.
        binding.btnAhead.setOnClickListener { v: View ->
            AnimationHelper.scaleAnimation(v, object : VoidCallback {
                override fun execute() {
                    skipBackAudio()
                }
            }, 0.96f)
        }

        binding.btnPlayAudio.setOnClickListener { v: View ->
            AnimationHelper.scaleAnimation(v, object : VoidCallback {
                override fun execute() {
                    playPauseAudio()
                }
            }, 0.96f)
        }

        // btnSkip seeks five seconds forward through skipNextAudio.
        binding.btnSkip.setOnClickListener { v: View ->
            AnimationHelper.scaleAnimation(v, object : VoidCallback {
                override fun execute() {
                    skipNextAudio()
                }
            }, 0.96f)
        }

        // A double tap on the list sends 0 to valueRequestListener; single taps are ignored.
        binding.rvQuestion.setOnClickListener(DoubleClick(object : DoubleClickListener {
            override fun onDoubleClick(view: View?) {
                valueRequestListener?.execute(0)
            }

            override fun onSingleClick(view: View?) {

            }
        }))

        // Closes the panel with mode 0 only when it is open.
        binding.viewIncludeLayoutExplain.imgCancel.setOnClickListener { v: View ->
            AnimationHelper.scaleAnimation(v, object : VoidCallback {
                override fun execute() {
                    if (isShowExplain) {
                        showExplain(0)
                    }
                }
            }, 0.96f)
        }
        // Toggles between full height (mode 2) and half height (mode 1), depending on
        // isExpandExplain.
        binding.viewIncludeLayoutExplain.btnExpandExplain.setOnClickListener { v ->
            AnimationHelper.scaleAnimation(v, object : VoidCallback {
                override fun execute() {
                    if (isExpandExplain) {
                        showExplain(1)
                    } else {
                        showExplain(2)
                    }
                }
            }, 0.96f)
        }

        // Drag handle above the panel: moving it resizes the panel live, and lifting the finger
        // commits the height.
        binding.viewTouch.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (v != null && event != null) {
                    when (event.action) {
                        // The closed baseline is captured only once, at the first touch, unless
                        // getMaxHeightLayoutExplain(true) already set it.
                        MotionEvent.ACTION_DOWN -> {
                            if (dYBottom == 0) {
                                dYBottom = v.y.toInt()
                            }
                            dY = (v.y - event.rawY).toInt()
                        }
                        MotionEvent.ACTION_CANCEL -> {
                            Log.d("check_event", "ACTION_CANCEL")
                        }
                        // limitToScroll is 14 dp in pixels. The panel opens only after the handle
                        // rises more than five limits above the baseline, capped at
                        // maxHeightExplain minus one limit. At density 2 (limit 28 px), baseline
                        // 1500 and newDy 1300 give height 200. newDy 1400 fails 1500 > 1540, so
                        // the height becomes 0.
                        MotionEvent.ACTION_MOVE -> {
                            val newDy = event.rawY + dY
                            var limitToScroll = AppHelper.convertDpToPixel(requireContext(), 14f).roundToInt()
                            if (dYBottom > newDy + 5 * limitToScroll) {
                                binding.viewIncludeLayoutExplain.root.layoutParams.height =
                                    if (((dYBottom - newDy).toInt() > maxHeightExplain - limitToScroll)) {
                                        maxHeightExplain - limitToScroll
                                    } else {
                                        (dYBottom - newDy).toInt()
                                    }
                                binding.viewIncludeLayoutExplain.root.requestLayout()
                            } else {
                                binding.viewIncludeLayoutExplain.root.layoutParams.height = 0
                                binding.viewIncludeLayoutExplain.root.requestLayout()
                            }
                        }
                        // Commits the dragged height, so the content padding, handle visibility
                        // and isShowExplain follow it.
                        MotionEvent.ACTION_UP -> {
                            changeHeightLayoutExplain(binding.viewIncludeLayoutExplain.root.layoutParams.height)
                        }
                        else -> {
                            // Other actions are not consumed; handled ones, and null view or
                            // event, return true.
                            return false
                        }
                    }
                }
                return true
            }
        })
    }

    /**
     * Only the first content entry supplies the audio, the images and the answer; the download
     * queue and counter are reset first.
     */
    private fun getContentQuestion(listImageAdapter: MutableList<String>) {
        downloadList = ArrayList()
        countDownload = 0

        questionObject?.let { questionObject ->
            questionObject.content?.let {
                if (!it.isNullOrEmpty()) {
                    //audio
                    val mainObj = it[0]
                    if (mainObj.qAudio != null) {
                        if (mainObj.qAudio!!.isNotEmpty()) {
                            val qAudio = mainObj.qAudio!!.trim()
                            // An http source is looked up in the cache at filesDir/<type
                            // folder>/<id>_<converted name>, with type 1 for audio and 0 for
                            // images.
                            if (qAudio.startsWith("http")) {
                                val file = File(
                                    requireActivity().filesDir.toString() + "/" + AppHelper.getTypeDownload(
                                        flagFragment,
                                        1
                                    ) + "/" + questionObject.id!! + "_" + AppHelper.convertUrlName(
                                        qAudio
                                    )
                                )
                                // Size in whole kilobytes, so a file under 1024 bytes counts as 0
                                // and is queued again.
                                var lengthFile = try {
                                    (file.length() / 1024).toInt()
                                } catch (e: NumberFormatException) {
                                    0
                                }

                                // A cached file becomes urlAudio only when the address contains
                                // "mp3" or "wav"; otherwise urlAudio is left as it was.
                                if (file.exists() && lengthFile != 0) {
                                    if (qAudio.contains("mp3") || qAudio.contains("wav")) {
                                        urlAudio =
                                            requireActivity().filesDir.toString() + "/" + AppHelper.getTypeDownload(
                                                flagFragment,
                                                1
                                            ) + "/" + questionObject.id + "_" + AppHelper.convertUrlName(
                                                qAudio
                                            )
                                    }
                                } else {
                                    // Flag 0 lets setDownloaded recognise the audio download.
                                    downloadList!!.add(
                                        PracticeDownloadObject(
                                            AppHelper.getTypeDownload(flagFragment, 1),
                                            qAudio,
                                            0
                                        )
                                    )
                                }
                            } else {
                                // A value not starting with "http" is passed straight to
                                // MediaPlayer and set up at once with auto-play allowed.
                                WidgetHelper.toVisible(binding.layoutAudio)
                                urlAudio = qAudio
                                initAudio(urlAudio!!, true)
                            }

                            // initAudio later sets the maximum to the duration in milliseconds, so
                            // progress and seekTo share one unit.
                            binding.seekAudio.setMax(100)
                            binding.seekAudio.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                                // Only user drags seek; the runnable's programmatic updates arrive
                                // with fromUser false and do not seek again.
                                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                                    if (mediaPlayer != null) {
                                        if (fromUser) {
                                            mediaPlayer!!.seekTo(progress)
                                            updateTimeAudio()
                                        }
                                    }
                                }

                                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                                }

                                override fun onStopTrackingTouch(seekBar: SeekBar?) {

                                }
                            })
                        } else {
                            // An empty audio value hides the audio bar; a null one leaves it as it
                            // is.
                            WidgetHelper.toGone(binding.layoutAudio)
                        }
                    }

                    //image
                    if (mainObj.aImage != null) {
                        // Items without "http" are skipped, so adapter positions, and thus
                        // yourChoose and correctAnswer, count only http images, in their original
                        // order.
                        for (item in mainObj.aImage!!) {
                            if (item.isNotEmpty()) {
                                if (item.contains("http")) {
                                    val file = File(
                                        requireActivity().filesDir.toString() + "/" + AppHelper.getTypeDownload(
                                            flagFragment,
                                            0
                                        ) + "/" + questionObject.id!! + "_" + AppHelper.convertUrlName(
                                            item
                                        )
                                    )
                                    var lengthFile = try {
                                        (file.length() / 1024).toInt()
                                    } catch (e: NumberFormatException) {
                                        0
                                    }
                                    if (file.exists() && lengthFile != 0) {
                                        listImageAdapter.add(
                                            requireActivity().filesDir.toString() + "/" + AppHelper.getTypeDownload(
                                                flagFragment,
                                                0
                                            ) + "/" + questionObject.id + "_" + AppHelper.convertUrlName(item)
                                        )
                                    } else {
                                        // The remote address is shown for now and the same address
                                        // is queued with flag -1, keeping the position aligned
                                        // with the answer order.
                                        listImageAdapter.add(item)
                                        downloadList!!.add(
                                            PracticeDownloadObject(
                                                AppHelper.getTypeDownload(flagFragment, 0),
                                                item,
                                                -1
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            //answer
            questionObject.let {
                // The first aCorrect entry is one-based and is turned into a zero-based index; a
                // NumberFormatException leaves -1.
                if (!it.content.isNullOrEmpty()) {
                    if (it.content!![0].aCorrect != null) {
                        if (it.content!![0].aCorrect!!.isNotEmpty()) {
                            correctAnswer = try {
                                it.content!![0].aCorrect!![0].toInt() - 1
                            } catch (e: java.lang.NumberFormatException) {
                                -1
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * True once any image has been picked; the parent may call it to check the page.
     */
    fun checkComplete(): Boolean {
        return yourChoose != -1
    }

    private fun showPlaceLoading() {
        showPlaceHolder(
            isLoading = true, isContent = false, isError = false
        )
    }

    private fun showPlaceContent() {
        showPlaceHolder(
            isLoading = false, isContent = true, isError = false
        )
    }

    private fun showPlaceError() {
        showPlaceHolder(
            isLoading = false, isContent = false, isError = true
        )
    }

    /**
     * The first true flag wins, in the order content, loading, error, and with all false nothing
     * changes. Loading and error use INVISIBLE for the content, keeping its space in the layout.
     */
    private fun showPlaceHolder(isLoading: Boolean, isContent: Boolean, isError: Boolean) {
        if (isContent) {
            WidgetHelper.toVisible(binding.layoutAudio)
            WidgetHelper.toVisible(binding.rvQuestion)

            WidgetHelper.toGone(binding.pbUpdateData)
            WidgetHelper.toGone(binding.cardReload)
            WidgetHelper.toGone(binding.tvError)
        } else if (isLoading) {
            binding.layoutAudio.visibility = View.INVISIBLE
            binding.rvQuestion.visibility = View.INVISIBLE

            WidgetHelper.toVisible(binding.pbUpdateData)
            WidgetHelper.toGone(binding.cardReload)
            WidgetHelper.toGone(binding.tvError)
        } else if (isError) {
            binding.layoutAudio.visibility = View.INVISIBLE
            binding.rvQuestion.visibility = View.INVISIBLE

            binding.pbUpdateData.visibility = View.INVISIBLE
            WidgetHelper.toVisible(binding.cardReload)
            WidgetHelper.toVisible(binding.tvError)
        }
    }

    /**
     * Called once per finished file; ignored when the fragment is not added, which leaves the
     * counter unchanged. When it reaches zero, the content is shown as in initUI's no-download
     * branch. With three files queued, the third call shows it.
     */
    fun setDownloaded(url: String, posQuestionCurrent: Int, flag: Int) {
        if (!isAdded) {
            return
        }
        countDownload--
        if ((url.contains("mp3") || url.contains("wav")) && flag == 0) {
            // Rebuilds the same cache path the lookup in getContentQuestion uses, so the audio
            // plays from the downloaded file.
            urlAudio = requireActivity().filesDir.toString() + "/" + AppHelper.getTypeDownload(
                flagFragment,
                1
            ) + "/" + questionObject!!.id + "_" + AppHelper.convertUrlName(url)
        }

        if (countDownload <= 0) {
            showPlaceContent()
            adapterImage?.notifyDataSetChanged()
            if (urlAudio != null) {
                WidgetHelper.toVisible(binding.layoutAudio)
                // Auto-play only when the parent's current page is this one.
                initAudio(urlAudio!!, posQuestionCurrent == posFragment)
            } else {
                WidgetHelper.toGone(binding.layoutAudio)
            }

            val timeSentence = AppHelper.getTimeSentenceFromKind(if (questionObject?.kind.isNullOrEmpty()) "" else questionObject!!.kind!!, 1)
            // Unlike initUI, this starts the timer for whichever page is current, not only page 0,
            // still once per fragment.
            if (posQuestionCurrent == posFragment && !showAnswer && exeCuteTime && timeSentence != 0F) {
                exeCuteTime = false
                showTimeCallback?.execute(timeSentence)
            }
        }
    }

    /**
     * Shows the reload card, with a message chosen by connectivity; isDownloadError lets
     * autoPlayAudio retry initUI.
     */
    fun setDownloadError() {
        if (!isAdded) {
            return
        }
        isDownloadError = true
        showPlaceError()

        WidgetHelper.toVisible(binding.tvError)
        binding.tvError.text =
            if (NetworkHelper.isInternetConnected(requireContext())) {
                getString(R.string.something_wrong)
            } else getString(R.string.no_internet)
    }

    /**
     * Moves forward 5000 ms, capped at the duration: position 58000 of 60000 fails 58000 <= 55000
     * and lands on 60000.
     */
    private fun skipNextAudio() {
        if (mediaPlayer == null) return

        val time = if (mediaPlayer!!.currentPosition <= mediaPlayer!!.duration - 5000) {
            mediaPlayer!!.currentPosition + 5000
        } else {
            mediaPlayer!!.duration
        }

        mediaPlayer!!.seekTo(time)
        binding.seekAudio.setProgress(time)
        updateTimeAudio()
    }

    /**
     * Moves back 5000 ms, floored at 0: position 3000 goes to 0, 9000 goes to 4000.
     */
    private fun skipBackAudio() {
        if (mediaPlayer == null) return

        val time = if (mediaPlayer!!.currentPosition >= 5000) {
            mediaPlayer!!.currentPosition - 5000
        } else 0

        mediaPlayer!!.seekTo(time)
        binding.seekAudio.setProgress(time)
        updateTimeAudio()
    }

    /**
     * Creates the player only when none exists, so repeated calls reuse it. MediaPlayer.create
     * returns null on failure, and isPrepareAudio then stays false. A 125000 ms clip shows as
     * 2:05, and the seek bar maximum becomes 125000.
     */
    private fun initAudio(link: String, isPlayAudioDownload: Boolean) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(requireContext(), Uri.parse(link))
        }
        if (mediaPlayer != null) {
            try {
                //Time
                val playerDuration: Int = mediaPlayer!!.duration
                val second = playerDuration / 1000 % 60
                val minute = playerDuration / (1000 * 60) % 60
                binding.tvDuration.text = String.format(Locale.getDefault(), "%d:%02d", minute, second)

                binding.seekAudio.setMax(playerDuration)
                binding.seekAudio.setProgress(0)
                binding.btnPlayAudio.setImageResource(R.drawable.ic_play)

                binding.tvCurrent.text = String.format("%s", "00:00")

                // Auto-play needs a pending request, permission from the caller and the second
                // flag all true.
                if (isAutoPlayAudio && isPlayAudioDownload && isAutoPlayAudioV2) {
                    playPauseAudio()
                }
                isPrepareAudio = true

                // When the clip ends, resetAudioMP rebuilds the player so the clip can be played
                // again from 0.
                mediaPlayer!!.setOnCompletionListener { resetAudioMP() }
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
     * Updates the seek bar and the elapsed time, and reschedules itself every second only while
     * playing, so a pause ends the loop.
     */
    private val onEverySecond: Runnable = object : Runnable {
        override fun run() {
            if (mediaPlayer == null) {
                return
            }

            if (!requireActivity().isFinishing) {
                binding.seekAudio.progress = mediaPlayer!!.currentPosition

                if (mediaPlayer!!.isPlaying) {
                    binding.seekAudio.postDelayed(this, 1000)
                    updateTimeAudio()
                }
            }
        }
    }

    //Start or Pause MP
    fun playPauseAudio() {
        // Toggles playback; starting it also starts the one-second updater, while pausing lets
        // that loop stop by itself.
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
     * True until the timer callback has fired once; initUI, setDownloaded and requestShowTime all
     * clear it, so the timer starts at most once per fragment.
     */
    private var exeCuteTime = true

    /**
     * Skips the update when the bar progress is outside 0..max. Hours appear only when the
     * duration reaches one hour: 75000 ms elapsed shows 01:15, and with a long clip 3725000 ms
     * shows 1:02:05.
     */
    private fun updateTimeAudio() {
        if (mediaPlayer == null) return
        if (!(binding.seekAudio.progress <= binding.seekAudio.max && binding.seekAudio.progress >= 0)) {
            return
        }

        val elapsedTime = mediaPlayer!!.currentPosition
        val duration = mediaPlayer!!.duration
        val hourAudio: Int = duration / (1000 * 60 * 60) % 24

        val second = elapsedTime / 1000 % 60
        val minute = elapsedTime / (1000 * 60) % 60
        val hour = elapsedTime / (1000 * 60 * 60) % 24

        if (hourAudio == 0) {
            binding.tvCurrent.text = String.format(Locale.getDefault(), "%02d:%02d", minute, second)
        } else {
            binding.tvCurrent.text = String.format(Locale.getDefault(), "%d:%02d:%02d", hour, minute, second)
        }
    }

    //Reset Audio MP
    private fun resetAudioMP() {
        // Releases the player and builds a fresh one with auto-play cleared, leaving the clip
        // ready but paused at 0; it needs urlAudio to be set.
        binding.seekAudio.setProgress(0)
        binding.tvCurrent.text = String.format("%s", "00:00")
        if (mediaPlayer != null) {
            mediaPlayer!!.release()
        }
        binding.btnPlayAudio.setImageResource(R.drawable.ic_play)
        isPlayAudio = false
        isAutoPlayAudio = false
        mediaPlayer = null
        initAudio(urlAudio!!, true)
    }

    /**
     * Not attached: the request is stored. Already playing: nothing happens. Prepared without a
     * player: it is rebuilt and played. Prepared with a player: play starts. Not prepared: the
     * request is kept, and a failed download is retried.
     */
    fun autoPlayAudio() {
        if (!isAdded) {
            isAutoPlayAudio = true
            return
        }
        if (!isPlayAudio) {
            if (isPrepareAudio) {
                if (mediaPlayer == null) {
                    if (!urlAudio.isNullOrEmpty()) {
                        isAutoPlayAudio = true
                        initAudio(urlAudio!!, true)
                    }
                } else if (isAutoPlayAudioV2) {
                    playPauseAudio()
                }
            } else {
                isAutoPlayAudio = true

                //try to call initUI again if it has been failed
                if (isDownloadError) {
                    isDownloadError = false
                    // initUI replaces this error state with loading or content straight away.
                    showPlaceError()
                    initUI()
                }
            }
        }
    }

    /**
     * resetAudioMP releases the player and builds a new one, which is then released too, leaving
     * no player. isPrepareAudio stays true, so a later autoPlayAudio rebuilds it.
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
     * Label for the question number, one-based: posFragment 4 gives "5", and without a position
     * the given index is used.
     */
    fun getTextQuestion(position: Int): String {
        return if (posFragment == -1) {
            "${position + 1}"
        } else "${posFragment + 1}"
    }

    /**
     * Stops and releases the player and removes any pending update, so the runnable does not touch
     * a released player.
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
        binding.seekAudio.removeCallbacks(onEverySecond)
    }

    /**
     * Checks the sources in the same order as setUpViewPagerExplain, picking vi or en by app
     * language. A hit sets isHasExplain for good, and the cached flag is returned otherwise.
     */
    fun checkHasExplain(): Boolean {
        questionObject?.let { question ->
            if (question.general != null) {
                question.general!!.gTextAudio.let {
                    if (!it.isNullOrEmpty()) {
                        isHasExplain = true
                        return true
                    }
                }
                if (question.general!!.gTextAudioTranslate != null) {
                    if (sharedPref.languageApp == "vi") {
                        if (!question.general!!.gTextAudioTranslate!!.vi.isNullOrEmpty()) {
                            isHasExplain = true
                            return true
                        }
                    } else {
                        if (!question.general!!.gTextAudioTranslate!!.en.isNullOrEmpty()) {
                            isHasExplain = true
                            return true
                        }
                    }
                }
            }
            if (!question.content.isNullOrEmpty()) {
                for (item in question.content!!) {
                    if (item.explain != null) {
                        if (sharedPref.languageApp == "vi") {
                            if (!item.explain!!.vi.isNullOrEmpty()) {
                                isHasExplain = true
                                return true
                            }
                        } else {
                            if (!item.explain!!.en.isNullOrEmpty()) {
                                isHasExplain = true
                                return true
                            }
                        }
                    }
                }
            }
        }
        return isHasExplain

    }

    /**
     * If the closed baseline is unknown, measurement is only scheduled for the next layout pass.
     * The panel opens only once maxHeightExplain is known; because isShowExplain was just set, it
     * always opens in mode 1.
     */
    fun showExplainQuestion() {
        if (dYBottom == 0) {
            getMaxHeightLayoutExplain(true)
        }

        if (!isShowExplain) {
            if (maxHeightExplain > 0) {
                isShowExplain = true
                if (!setDataExplain) {
                    setUpViewPagerExplain()
                }

                showExplain(
                    if (isShowExplain) 1 else 0
                )
            }
        }
    }

    /**
     * With onlyPauseAudio true the panel stays open; in both cases audio started through
     * playPauseAudio is paused.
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
     * Builds one tab per source, in order: subtitle, translated subtitle for the app language,
     * then one keyword tab per content entry with an explanation. Each page gets its data as JSON
     * and reports word taps through showDetailDialogClick.
     */
    private fun setUpViewPagerExplain() {
        if (!isAdded) return

        setDataExplain = true
        val listTitle = ArrayList<String>()
        val listFragment = ArrayList<Fragment>()

        var contentJSON: String
        var key: String
        val gson = Gson()

        questionObject?.let { question ->
            if (question.general != null) {
                if (question.general!!.gTextAudio != null) {
                    if (question.general!!.gTextAudio!!.isNotEmpty()) {
                        key = question.general!!.gTextAudio!!

                        contentJSON = gson.toJson(
                            ObjectDataExplain(
                                question.kind!!,
                                2,
                                flagFragment,
                                2,
                                key
                            )
                        )
                        listFragment.add(
                            ExplainQuestionFragment.newInstance(
                                contentJSON,
                                showDetailDialogClick
                            )
                        )
                        listTitle.add(getString(R.string.sub_title))
                    }
                }

                if (question.general!!.gTextAudioTranslate != null) {
                    if (sharedPref.languageApp == "vi") {
                        if (question.general!!.gTextAudioTranslate!!.vi != null) {
                            if (question.general!!.gTextAudioTranslate!!.vi!!.isNotEmpty()) {
                                key = question.general!!.gTextAudioTranslate!!.vi!!

                                contentJSON = gson.toJson(
                                    ObjectDataExplain(
                                        question.kind!!,
                                        2,
                                        flagFragment,
                                        1,
                                        key
                                    )
                                )
                                listFragment.add(
                                    ExplainQuestionFragment.newInstance(
                                        contentJSON,
                                        showDetailDialogClick
                                    )
                                )
                                listTitle.add(getString(R.string.tras_sub_title))
                            }
                        }
                    } else {
                        if (question.general!!.gTextAudioTranslate!!.en != null) {
                            if (question.general!!.gTextAudioTranslate!!.en!!.isNotEmpty()) {
                                key = question.general!!.gTextAudioTranslate!!.en!!

                                contentJSON = gson.toJson(
                                    ObjectDataExplain(
                                        question.kind!!,
                                        2,
                                        flagFragment,
                                        1,
                                        key
                                    )
                                )
                                listFragment.add(
                                    ExplainQuestionFragment.newInstance(
                                        contentJSON,
                                        showDetailDialogClick
                                    )
                                )
                                listTitle.add(getString(R.string.tras_sub_title))
                            }
                        }
                    }
                }
            }
            if (!question.content.isNullOrEmpty()) {
                for (i in question.content!!) {
                    if (i.explain != null) {
                        if (sharedPref.languageApp == "vi") {
                            if (i.explain!!.vi != null) {
                                if (i.explain!!.vi!!.isNotEmpty()) {
                                    key = i.explain!!.vi!!

                                    contentJSON = gson.toJson(
                                        ObjectDataExplain(
                                            question.kind!!,
                                            2,
                                            flagFragment,
                                            2,
                                            key
                                        )
                                    )
                                    listFragment.add(
                                        ExplainQuestionFragment.newInstance(
                                            contentJSON,
                                            showDetailDialogClick
                                        )
                                    )
                                    listTitle.add(getString(R.string.key_word))
                                }
                            }
                        } else {
                            if (i.explain!!.en != null) {
                                if (i.explain!!.en!!.isNotEmpty()) {
                                    key = i.explain!!.en!!

                                    contentJSON = gson.toJson(
                                        ObjectDataExplain(
                                            question.kind!!,
                                            2,
                                            flagFragment,
                                            2,
                                            key
                                        )
                                    )
                                    listFragment.add(
                                        ExplainQuestionFragment.newInstance(
                                            contentJSON,
                                            showDetailDialogClick
                                        )
                                    )
                                    listTitle.add(getString(R.string.key_word))
                                }
                            }
                        }
                    }
                }
            }
        }

        // Records that an explanation exists once at least one page was built.
        if (listFragment.isNotEmpty()) {
            isHasExplain = true
        }

        //ViewPager
        explainPageAdapter = ExplainPagerAdapter(
            childFragmentManager, listFragment, listTitle
        )
        binding.viewIncludeLayoutExplain.viewPager.setAdapter(explainPageAdapter)
        // Keeps every page alive, since the limit equals the page count.
        binding.viewIncludeLayoutExplain.viewPager.setOffscreenPageLimit(listFragment.size)
        binding.viewIncludeLayoutExplain.viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                binding.viewIncludeLayoutExplain.tabLayout
            )
        )

        //TabLayout
        binding.viewIncludeLayoutExplain.tabLayout.setupWithViewPager(binding.viewIncludeLayoutExplain.viewPager)
        binding.viewIncludeLayoutExplain.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)
    }

    /**
     * Mode 0 closes, mode 1 opens to half height or back to the previous height, and mode 2
     * expands to nearly full height; each mode ends by committing a height through
     * changeHeightLayoutExplain.
     */
    private fun showExplain(pos: Int) {
        when (pos) {
            // Slides to 0 (400 ms from full height, 300 ms otherwise), then clears the padding
            // after the same delay, so the content does not jump before the slide ends.
            0 -> { //slide down layout
                val timeDelay = if (isExpandExplain) 400 else 300
                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    binding.viewIncludeLayoutExplain.root.height,
                    0,
                    timeDelay
                )

                Handler(Looper.getMainLooper()).postDelayed({
                    changeHeightLayoutExplain(0)
                }, if (isExpandExplain) 400L else 300L)

                if (isExpandExplain) {
                    binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                        AppHelper.animate(
                            requireActivity(), true
                        )
                    )
                }
                isExpandExplain = false
            }
            // With maxHeightExplain 1000: no current height gives from 500 and to 1000, current
            // 700 gives to 700, and current 300 gives from 0 and to 300; the committed height is
            // from.
            1 -> { //slide up layout
                val timeDelay = if (isExpandExplain) 200 else 400
                val value = maxHeightExplain
                val valueHalf = value / 2
                var from = valueHalf
                var to = value

                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain > valueHalf) {
                        to = heightCurrentExplain
                    } else {
                        to = heightCurrentExplain
                        from = 0
                    }

                }
                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    if (!isExpandExplain) 0 else to,
                    from,
                    timeDelay
                )
                changeHeightLayoutExplain(from)

                if (isExpandExplain) {
                    binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                        AppHelper.animate(
                            requireActivity(), true
                        )
                    )
                }
                isExpandExplain = false
            }
            // With maxHeightExplain 1000 and 16 dp equal to 32 px: to is 968 and from is 500; a
            // current height of 300 gives from 300 and to 500, and the committed height is to.
            2 -> { //slide expand layout
                binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    AppHelper.animate(requireActivity(), false)
                )
                val value = maxHeightExplain
                val paddingY = AppHelper.convertDpToPixel(requireContext(), 16f).toInt()
                var to = value - paddingY
                var from = value / 2

                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain < value / 2) {
                        to = value / 2
                    }
                    from = heightCurrentExplain
                }
                AppHelper.slideViewVertical(binding.viewIncludeLayoutExplain.root, from, to, 200)
                changeHeightLayoutExplain(to)

                isExpandExplain = true
            }
        }
    }

    /**
     * The one-shot layout listener removes itself. With false it stores layoutContent's height as
     * the panel maximum, with true it stores the handle's y as the closed baseline; the values
     * arrive only after the next layout pass.
     */
    private fun getMaxHeightLayoutExplain(getDyBottom: Boolean) {
        binding?.layoutContent?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.layoutContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (!getDyBottom) {
                    maxHeightExplain = binding.layoutContent.height
                } else {
                    dYBottom = binding.viewTouch.y.toInt()
                }
            }
        })
    }

    /**
     * The bottom padding of the content equals the panel height so the content can scroll above
     * it; a nonzero height shows the drag handle and marks the panel open.
     */
    private fun changeHeightLayoutExplain(value: Int) {
        if (!isAdded) return
        binding.nestedContent.setPadding(0, 0, 0, value)
        if (value != 0) {
            isShowExplain = true
            WidgetHelper.toVisible(binding.viewTouch)
        } else {
            isShowExplain = false
            WidgetHelper.toGone(binding.viewTouch)
        }
        heightCurrentExplain = value
    }

    /**
     * Returns the question id, or -1 when there is no question or no id.
     */
    fun getIdQuestionCurrent(): Int {
        if (questionObject != null && questionObject!!.id != null) {
            return questionObject!!.id!!
        }
        return -1
    }

    fun getQuestion(): Question? {
        return questionObject
    }

    /**
     * For the parent when this page becomes current: starts the timer only when no downloads are
     * pending, outside review, once, and for a nonzero time.
     */
    fun requestShowTime() {
        val timeSentence = AppHelper.getTimeSentenceFromKind(if (questionObject?.kind.isNullOrEmpty()) "" else questionObject!!.kind!!, 1)
        if (countDownload == 0 && !showAnswer && exeCuteTime && timeSentence != 0F) {
            exeCuteTime = false
            showTimeCallback?.execute(timeSentence)
        }
    }
}
