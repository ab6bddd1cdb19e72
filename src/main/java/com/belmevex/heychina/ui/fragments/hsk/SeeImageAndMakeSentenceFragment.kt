/*
 * Shows one exam question as a picture with its sentence text underneath, and collects a typed
 * answer. newInstance puts the question and exam JSON into the arguments Bundle and stores the
 * host callbacks in fields. onViewRender parses the arguments, and onSetupView builds the view
 * once. setUpImage either uses a cached image file or asks the host to download it, and the host
 * reports back through setDownloaded or setDownloadError. Each edit is written into
 * questionObject.yourAnswer and passed to saveAnswerListener. A bottom explain panel is built
 * lazily by setDataExplain and sized by showExplain or by dragging viewTouch, and
 * changeHeightLayoutExplain keeps its state fields in step.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.ui.base.BaseFragment
import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ObjectDataExplain
import com.belmevex.heychina.data.model.ObjectExamMark
import com.belmevex.heychina.data.model.PracticeDownloadObject
import com.belmevex.heychina.data.model.PracticeJSONObject
import com.belmevex.heychina.databinding.FragmentSeeImageAndMakeSentenceBinding
import com.belmevex.heychina.ui.adapters.ExplainPagerAdapter
import com.belmevex.heychina.ui.viewmodels.EventViewModel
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
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import dagger.hilt.android.AndroidEntryPoint

import java.io.File

import kotlin.jvm.JvmStatic

/**
 * Hilt generates Hilt_SeeImageAndMakeSentenceFragment with BaseFragment as its superclass, so this
 * class gets BaseFragment's binding, sharedPref and hasInitializedRootView through that generated
 * parent.
 */
@AndroidEntryPoint(BaseFragment::class)
class SeeImageAndMakeSentenceFragment :
    Hilt_SeeImageAndMakeSentenceFragment<FragmentSeeImageAndMakeSentenceBinding>() {

    /**
     * Hands the generated inflate function to the base class, which inflates the layout and
     * exposes it as binding.
     */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentSeeImageAndMakeSentenceBinding =
        FragmentSeeImageAndMakeSentenceBinding::inflate

    /**
     * Stays -1 until the arguments are read; getTextQuestion and getIdQuestionCurrent treat -1 as
     * "no value".
     */
    private var posFragment: Int = -1
    private var posFragmentStart: Int = 0
    private var questionObject: PracticeJSONObject.Question? = null
    /**
     * Read from the "FLAG" argument and then replaced by the value in the JSON_DATA object. A
     * value of 0 selects the tappable, transliterated title in setDataImage.
     */
    private var flagFragment = 0

    private var requestAppBarSize: IntCallback? = null
    private var nextFragmentCallback: IntegerBooleanCallback? = null
    private var downloadFileListener: DownloadFileListener? = null
    private var saveAnswerListener: StringPositionCallback? = null
    private var showTimeCallback: FloatCallback? = null
    private var valueRequestListener: IntCallback? = null
    private var showDetailDialogClick: ShowDetailWordCallback? = null
    private var imageStringCallback: StringCallback? = null
    /**
     * Set by setDataExplain so that showExplainQuestion builds the explain pager only once.
     */
    private var setDataExplain = false

    /**
     * Called only from newInstance. The callbacks live in plain fields rather than in the Bundle,
     * and every use goes through ?. so a null callback is skipped.
     */
    private fun setListener(
        nextFragmentCallback: IntegerBooleanCallback?,
        requestAppBarSize: IntCallback?,
        downloadFileListener: DownloadFileListener?,
        saveAnswerListener: StringPositionCallback?,
        showTimeCallback: FloatCallback?,
        valueRequestListener: IntCallback?,
        showDetailDialogClick: ShowDetailWordCallback?,
        imageStringCallback: StringCallback?
    ) {
        this.nextFragmentCallback = nextFragmentCallback
        this.requestAppBarSize = requestAppBarSize
        this.downloadFileListener = downloadFileListener
        this.saveAnswerListener = saveAnswerListener
        this.showTimeCallback = showTimeCallback
        this.valueRequestListener = valueRequestListener
        this.showDetailDialogClick = showDetailDialogClick
        this.imageStringCallback = imageStringCallback
    }

    /**
     * Mirror of the answer field, updated only by textWatcher. checkButton and the continue card
     * judge the answer by its trimmed value.
     */
    private var stringAnswer = ""
    private var appBarSize: Int = 0
    private val eventViewModel: EventViewModel by viewModels()
    /**
     * Last keyboard height seen from eventKeyboard; 0 means the keyboard is hidden. A single tap
     * hides the keyboard only when this is above 0.
     */
    private var screenHeight = 0
    /**
     * Offset between the handle's y and the finger's rawY, taken at ACTION_DOWN so the panel does
     * not jump to where the finger is.
     */
    private var dY = 0
    /**
     * Resting y of viewTouch, used as the baseline for the drag height. It is captured once, on
     * the first touch or by showExplainQuestion.
     */
    private var dYBottom = 0
    /**
     * Height of layoutContent after the first layout pass. showExplainQuestion will not open the
     * panel while this is 0.
     */
    private var maxHeightExplain = 0
    /**
     * Explain panel height last committed by changeHeightLayoutExplain; 0 means closed.
     * showExplain uses it to choose where a slide starts.
     */
    private var heightCurrentExplain = 0
    var isShowExplain = false
    var isExpandExplain = false

    /**
     * Parses the arguments before the view is set up, then starts following keyboard height
     * events.
     */
    override fun onViewRender(_binding: ViewBinding) {
        arguments?.let {
            showAnswer = it.getBoolean("IS_SHOW_ANSWER", false)
            posFragment = it.getInt("POS_FRAGMENT")
            posFragmentStart = it.getInt("POS_FRAGMENT_START")
            flagFragment = it.getInt("FLAG")

            val jsonQuestion = it.getString("JSON_QUESTION")
            // Malformed question JSON leaves questionObject null, so the ?. reads below fall back
            // to defaults: no image, no title and no explain.
            questionObject = try {
                Gson().fromJson(jsonQuestion, PracticeJSONObject.Question::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }

            val jsonData = it.getString("JSON_DATA")
            // Malformed exam JSON falls back to a default ObjectExamMark, so flagFragment and
            // isContinueExam take that object's defaults.
            val dataObject = try {
                Gson().fromJson(jsonData, ObjectExamMark::class.java)
            } catch (e: JsonSyntaxException) {
                ObjectExamMark()
            }
            // newInstance never writes "FLAG", so the getInt above gives 0. The value that takes
            // effect is the one from the exam data object.
            flagFragment = dataObject.flagFragment
            isContinueExam = dataObject.isContinueExam
        }
        // Observed with the fragment itself as lifecycle owner. A positive height is applied only
        // when it differs from the last one, so 800 followed by 800 resizes once.
        eventViewModel.eventKeyboard.observe(this) { height ->
            if (height > 0) {
                if (screenHeight != height) {
                    screenHeight = height
                    setHeightScreen(height)
                }
            } else {
                // A 0 restores the layout only if a keyboard height had been applied before.
                // Negative values are ignored.
                if (height == 0 && screenHeight != 0) {
                    screenHeight = 0
                    setHeightScreen(height)
                }
            }
        }
    }

    /**
     * Makes sure showTimeCallback fires at most once per fragment instance. setUpImage,
     * setDownloaded and requestShowTime all check it and clear it.
     */
    private var exeCuteTime = true
    /**
     * Fits viewContainer above the keyboard, or restores full size when the height is 0. For
     * example, a height of 900 with appBarSize 396 gives a container 504 px tall, and the continue
     * card is hidden while typing.
     */
    private fun setHeightScreen(height: Int) {
        if (!isAdded) return
        if (height == 0) {
            binding.apply {
                viewContainer.layoutParams =
                    RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                edtAnswer?.clearFocus()
                cardContinue.visibility = View.VISIBLE
            }
        } else {
            // Falls back to 132 dp when the host has not supplied a size through setAppBarSize.
            if (appBarSize == 0 && isAdded) {
                appBarSize =
                    AppHelper.convertDpToPixel(
                        132,
                        requireContext()
                    )
            }
            binding.apply {
                viewContainer.layoutParams =
                    RelativeLayout.LayoutParams(MATCH_PARENT, height - appBarSize)
                cardContinue.visibility = View.GONE
            }
        }
    }

    /**
     * Runs only once per fragment, even when the view is created again. Globals must be
     * initialised before getTransliterator, and transliterate must be set before initUI, because
     * setDataImage reads it when flagFragment is 0.
     */
    override fun onSetupView() {
        if (hasInitializedRootView) return
        hasInitializedRootView = true
        requestAppBarSize?.execute(0)
        Globals.initialize(requireContext())
        transliterate = Globals.getTransliterator()
        initUI()
        setOnClick()
    }

    private var textTitle = ""
    /**
     * Also run again by the reload card, which makes it check the cache and request the download
     * again.
     */
    private fun initUI() {
        binding.cardReload.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.bg_red_30dp
        )

        // The image card is 60% of the screen width tall, so a width of 1080 gives 648 px. If the
        // width is unknown, a fixed 250 dp is used.
        val screenWidth = WidgetHelper.getDimensionsScreen(requireActivity())["width"] ?: 0
        if (screenWidth > 0) {
            setUpImage((screenWidth * 0.6).toInt())
        } else {
            setUpImage(AppHelper.convertDpToPixel(250, requireContext()))
        }

        // In answer mode the saved answer is shown read-only and no watcher is attached. Otherwise
        // every edit goes through textWatcher.
        if (!showAnswer) {
            binding.edtAnswer.addTextChangedListener(textWatcher)
        } else {
            binding.edtAnswer.setText(questionObject?.yourAnswer)
            binding.edtAnswer.isEnabled = false
        }

        // This setText runs after the watcher is attached, unless answer mode is on. It therefore
        // also restores stringAnswer and re-sends the answer through saveAnswerListener.
        if (isContinueExam) {
            binding.edtAnswer.setText(questionObject?.yourAnswer)
        }
        checkButton()
        // Measures maxHeightExplain after the next layout pass, because the heights are 0 before
        // layout.
        getMaxHeightLayoutExplain(false)
    }

    private lateinit var transliterate: Transliterator
    /**
     * Rebuilt by getContentQuestion. countDownload holds how many of these files are still
     * pending, and setDownloaded decreases it.
     */
    private var downloadList: MutableList<PracticeDownloadObject>? = null
    private var countDownload = 0
    private var isDownloadError = false

    /**
     * Green only for a non-blank answer outside answer mode. An answer of "   " stays gray,
     * because it is trimmed before the check.
     */
    private fun checkButton() {
        binding.cardContinue.background =
            ContextCompat.getDrawable(
                requireContext(),
                if (stringAnswer.trim().isNotEmpty() && !showAnswer) R.drawable.bg_green_30dp
                else R.drawable.custom_background_gray_30
            )
    }

    /**
     * Sizes the image card with 32 dp side margins, 16 dp top and 4 dp bottom. It then collects
     * the content and chooses between waiting for downloads and showing the content at once.
     */
    private fun setUpImage(height: Int) {
        val padding = AppHelper.convertDpToPixel(32, requireContext())
        val padding2 = AppHelper.convertDpToPixel(4, requireContext())

        val params = RelativeLayout.LayoutParams(MATCH_PARENT, height)
        params.setMargins(padding, padding / 2, padding, padding2)
        binding.cardImage.layoutParams = params

        getContentQuestion()
        // getContentQuestion adds at most one entry, so this is 0 or 1.
        countDownload = downloadList!!.size

        if (countDownload > 0) {
            showPlaceLoading()
            if (!downloadList.isNullOrEmpty() && downloadFileListener != null) {
                for (item in downloadList!!) {
                    // Each request carries posFragment, so the host can route the finished
                    // download back to this fragment's setDownloaded or setDownloadError.
                    downloadFileListener?.execute(
                        posFragment,
                        item.url,
                        item.type,
                        questionObject!!.id!!,
                        item.flag
                    )
                }
            }
        } else {
            // With nothing to download, the timer starts here only for the fragment at position 0.
            // Other positions wait for requestShowTime.
            val kind = questionObject?.kind ?: ""
            var timeSentence = AppHelper.getTimeSentenceFromKind(kind, 1)
            if (posFragment == 0 && !showAnswer && exeCuteTime && timeSentence != 0f) {
                exeCuteTime = false
                showTimeCallback?.execute(timeSentence)
            }
            showPlaceContent()
        }
    }

    /**
     * Reads only the first content entry. Its text becomes the title and its image is used only if
     * the URL contains "http"; otherwise setDataImage is never called, and neither the image nor
     * the title is set up.
     */
    private fun getContentQuestion() {
        downloadList = mutableListOf()
        countDownload = 0
        questionObject?.let { question ->
            question.content?.let { content ->
                if (content.isNotEmpty()) {
                    // The word is read first: setDataImage lays it out under the picture.
                    content[0].qText?.let { qText ->
                        textTitle = qText
                    }
                    val qImg = content[0].qImage
                    if (qImg != null) {
                        if (qImg.isNotEmpty() && qImg.contains("http")) {
                            val type = AppHelper.getTypeDownload(flagFragment, 0)
                            val pathDir = requireActivity().filesDir
                            // The cache path is filesDir/<type>/<questionId>_<converted url name>.
                            // The host's download has to write to the same place for the cache
                            // check to find the file.
                            val path =
                                "$pathDir/${type}/${question.id!!}_${
                                    AppHelper.convertUrlName(
                                        qImg
                                    )
                                }"

                            val file = File(path)
                            var kb = 0
                            try {
                                // Whole kilobytes, rounded down. A file of 900 bytes gives 0 and
                                // counts as missing, and a file that does not exist reports length
                                // 0.
                                kb = (file.length() / 1024).toInt()
                            } catch (e: NumberFormatException) {
                            }

                            // With no usable cached file, Glide loads the remote URL right away
                            // while the download is queued. Otherwise the local path is loaded and
                            // nothing is downloaded.
                            if (!file.exists() || kb == 0) {
                                setDataImage(qImg)
                                downloadList!!.add(
                                    PracticeDownloadObject(
                                        AppHelper.getTypeDownload(flagFragment, 0),
                                        qImg,
                                        -1
                                    )
                                )
                            } else setDataImage(path)
                        }
                    }
                }
            }
        }
    }

    private fun setOnClick() {
        binding.apply {
            // Shows the loader and reruns initUI, which checks the cache again and requests the
            // download again.
            cardReload.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        showPlaceLoading()
                        initUI()
                    }
                }, 0.96f)
            }
            // A single tap hides the keyboard only while it is showing; a double tap sends 0 to
            // valueRequestListener.
            relativeParent.setOnClickListener(DoubleClick(object : DoubleClickListener {
                override fun onSingleClick(v: View?) {
                    if (screenHeight > 0) {
                        binding.edtAnswer.clearFocus()
                        val inputMethodManager =
                            requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(
                            requireView().windowToken,
                            0
                        )
                    }
                }

                override fun onDoubleClick(v: View?) {
                    valueRequestListener?.execute(0)
                }
            }))
            // Ignored in answer mode. The keyboard is hidden even for a blank answer, but the
            // fragment only advances when the trimmed answer is not empty.
            cardContinue.setOnClickListener {
                if (showAnswer) return@setOnClickListener
                val inputMethodManager =
                    requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(
                    requireView().windowToken,
                    0
                )
                if (stringAnswer.trim().isNotEmpty()) {
                    // Once true it stays true; checkComplete() reports it to the host.
                    if (!checkComplete) {
                        checkComplete = true
                    }
                    nextFragmentCallback?.execute(posFragment, true)
                }
            }
            viewIncludeLayoutExplain.apply {
                imgCancel.setOnClickListener {
                    AnimationHelper.scaleAnimation(it, object : VoidCallback {
                        override fun execute() {
                            // Closing does nothing when the panel is already hidden.
                            if (isShowExplain) {
                                showExplain(0)
                            }
                        }
                    }, 0.96f)
                }
                btnExpandExplain.setOnClickListener {
                    AnimationHelper.scaleAnimation(it, object : VoidCallback {
                        override fun execute() {
                            // Toggles between half height (1) and expanded (2).
                            showExplain(if (isExpandExplain) 1 else 2)
                        }
                    }, 0.96f)
                }
                // Drag handle for the explain panel. The height is the baseline y minus the
                // finger-adjusted y, capped at maxHeightExplain minus 14 dp. Below a 5×14 dp
                // threshold the panel collapses to 0.
                viewTouch.setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                        v?.let { view ->
                            event?.let { mEvent ->
                                when (mEvent.action) {
                                    MotionEvent.ACTION_DOWN -> {
                                        // The baseline is taken only once, while the panel is at
                                        // rest, so later drags measure from the same bottom edge.
                                        if (dYBottom == 0) {
                                            dYBottom = view.y.toInt()
                                        }
                                        dY = (view.y - mEvent.rawY).toInt()
                                    }
                                    MotionEvent.ACTION_MOVE -> {
                                        // For example, with 14 dp = 42 px and dYBottom = 1500, a
                                        // finger y of 1400 does not pass the 1710 threshold, so
                                        // the height becomes 0. A finger y of 1000 gives a height
                                        // of 500, provided the cap is at least 500.
                                        val tempHEvent = mEvent.rawY + dY
                                        val dpToPx =
                                            AppHelper.convertDpToPixel(14, requireContext())
                                        if (dYBottom > tempHEvent + dpToPx * 5) {
                                            if ((dYBottom - tempHEvent).toInt() > (maxHeightExplain - dpToPx)) {
                                                root.layoutParams.height = maxHeightExplain - dpToPx
                                            } else {
                                                root.layoutParams.height =
                                                    (dYBottom - tempHEvent).toInt()
                                            }
                                            root.requestLayout()
                                        } else {
                                            root.layoutParams?.height = 0
                                            root.requestLayout()
                                        }
                                    }
                                    MotionEvent.ACTION_UP -> {
                                        // Commits the dragged height to the panel state.
                                        // ACTION_CANCEL only logs, so the state fields keep their
                                        // earlier values.
                                        changeHeightLayoutExplain(root.layoutParams.height)
                                    }
                                    MotionEvent.ACTION_CANCEL -> {
                                        Log.d("check_event", "ACTION_CANCEL")
                                    }
                                    else -> return false
                                }
                            }
                        }
                        // Returning true for ACTION_DOWN is what makes the view receive the later
                        // MOVE and UP events.
                        return true
                    }
                })
            }
        }
    }

    /**
     * Loads urlImg, which is either the remote URL or the cached path, into ivQuestion. The
     * listener only logs failures and returns false, so Glide still shows the error drawable.
     */
    private fun setDataImage(urlImg: String) {
        if (!isAdded) return
        questionObject?.let { question ->
            question.content?.let { content ->
                if (content.isNotEmpty()) {
                    if (!content[0].qImage.isNullOrEmpty()) {
                        Glide.with(requireContext()).load(urlImg)
                            .listener(object : RequestListener<Drawable?> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable?>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    Log.d(
                                        "check_image_fail",
                                        "${posFragment}_${urlImg}_${content[0].qImage!!}_${e!!.message}"
                                    )
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable?>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    return false
                                }

                            })
                            .error(R.drawable.ic_baseline_terrain_24)
                            .into(binding.ivQuestion)
                    } else {
                        binding.cardImage.visibility = View.GONE
                    }

                    binding.ivQuestion.setOnClickListener {
                        // Tapping the image passes the same URL or path that was loaded to
                        // imageStringCallback.
                        imageStringCallback?.execute(urlImg)
                    }

                    if (textTitle.isNotEmpty()) {
                        // Cleared first so that a reload through initUI does not add the title
                        // words a second time.
                        binding.flLayout.removeAllViews()
                        if (flagFragment == 0) {
                            // When flagFragment is 0, the title is split by the transliterator
                            // into items. Each item becomes its own tappable view, and it is
                            // marked as ruby when it contains both "<p>" and "</p>".
                            AppHelper.convertStringNoPinyinForTextViews(
                                transliterate,
                                textTitle,
                                0,
                                false,
                                true,
                                object : TransliteratorListCallback {
                                    override fun execute(result: ArrayList<String>, pos: Int) {
                                        result.forEach {
                                            val hasRuby = it.contains("<p>") && it.contains("</p>")
                                            binding.flLayout.addView(
                                                ItemFuriganaTextView3(
                                                    requireContext(),
                                                    it,
                                                    false,
                                                    hasRuby,
                                                    object : StringCallback {
                                                        override fun execute(result: String) {
                                                            // Strips the listed punctuation before the lookup,
                                                            // so a tap on "你好。" asks for "你好". The word is
                                                            // passed on together with flLayout's y position on
                                                            // screen.
                                                            val textClick =
                                                                result.replace("。", "").replace(",", "")
                                                                    .replace("，", "")
                                                                    .replace(".", "")
                                                                    .replace("?", "").trim()
                                                            val location = IntArray(2)
                                                            binding.flLayout.getLocationOnScreen(location)
                                                            showDetailDialogClick?.execute(
                                                                AppHelper.removePinyinFromTagRuby(
                                                                    textClick
                                                                ), location[1], -1
                                                            )
                                                        }
                                                    }
                                                )
                                            )
                                        }
                                    }
                                })
                        } else {
                            // For other flags the whole title is one view with no ruby and no
                            // click handler.
                            binding.flLayout.addView(
                                ItemFuriganaTextView3(
                                    requireContext(),
                                    textTitle,
                                    false,
                                    false,
                                    null
                                )
                            )
                        }
                        binding.flLayout.visibility = View.VISIBLE
                    } else {
                        binding.flLayout.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    /**
     * Public so the host can put the fragment back into the loading state.
     */
    fun showPlaceLoading() {
        showPlaceHolder(true, false, false)
    }

    private fun showPlaceContent() {
        showPlaceHolder(false, true, false)
    }

    private fun showPlaceError() {
        showPlaceHolder(false, false, true)
    }

    /**
     * Picks one of three view states; if all three flags are false, nothing changes. Loading keeps
     * the container visible and makes the image and text INVISIBLE, so they keep their space.
     * Error removes the container and shows the reload card.
     */
    private fun showPlaceHolder(isLoading: Boolean, isContent: Boolean, isError: Boolean) {
        if (isContent) {
            binding.apply {
                viewContainer.visibility = View.VISIBLE
                cardImage.visibility = View.VISIBLE
                flLayout.visibility = View.VISIBLE

                pbUpdateData.visibility = View.GONE
                cardReload.visibility = View.GONE
                tvError.visibility = View.GONE
            }
        } else {
            if (isLoading) {
                binding.apply {
                    viewContainer.visibility = View.VISIBLE
                    cardImage.visibility = View.INVISIBLE
                    flLayout.visibility = View.INVISIBLE

                    pbUpdateData.visibility = View.VISIBLE
                    cardReload.visibility = View.GONE
                    tvError.visibility = View.GONE
                }
            } else {
                if (isError) {
                    binding.apply {
                        cardImage.visibility = View.GONE
                        flLayout.visibility = View.GONE

                        pbUpdateData.visibility = View.GONE
                        viewContainer.visibility = View.GONE
                        cardReload.visibility = View.VISIBLE
                        tvError.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private var checkComplete = false
    /**
     * Ignores sizes of 0 or less, and calls made before the fragment is attached. A valid size
     * replaces the 132 dp default used by setHeightScreen.
     */
    fun setAppBarSize(size: Int) {
        if (size > 0 && isAdded) this.appBarSize = size
    }

    private var isContinueExam = false

    fun checkComplete(): Boolean {
        return checkComplete
    }

    /**
     * The host calls this once for each finished file. When the count reaches 0 the content is
     * shown; the image was already requested from the remote URL, so only the placeholders change
     * here. The timer starts only if the host's current position is this fragment.
     */
    fun setDownloaded(posQuestionCurrent: Int) {
        if (!isAdded) return
        countDownload--
        if (countDownload == 0) {
            val kind = questionObject?.kind ?: ""
            var timeSentence = AppHelper.getTimeSentenceFromKind(kind, 1)
            if (posQuestionCurrent == posFragment && !showAnswer && exeCuteTime && timeSentence != 0f) {
                exeCuteTime = false
                showTimeCallback?.execute(timeSentence)
            }
            showPlaceContent()
        }
    }

    /**
     * Shows the reload state and picks the message from the current connectivity: no internet when
     * offline, and a generic error otherwise.
     */
    fun setDownloadError() {
        if (!isAdded) return
        isDownloadError = true
        binding.apply {
            showPlaceError()
            tvError.visibility = View.VISIBLE
            tvError.text = getString(
                if (NetworkHelper.isInternetConnected(requireContext())) R.string.something_wrong
                else R.string.no_internet
            )
        }
    }

    /**
     * Returns a 1-based label, so posFragment 4 gives "5". The caller's position is used only
     * while posFragment is still -1.
     */
    fun getTextQuestion(pos: Int): String {
        if (posFragment == -1) {
            return (pos + 1).toString()
        }
        return (posFragment + 1).toString()
    }

    /**
     * Builds one ExplainQuestionFragment page for each available text, depending on the question
     * kind. Here "vi" reads the vi text, and every other language reads en.
     */
    private fun setDataExplain() {
        if (!isAdded) return
        setDataExplain = true
        // This sets the field, but the local titleExplainList declared below shadows it. The
        // adapter receives the local list of tab titles.
        titleExplainList = mutableListOf()

        val fragments: MutableList<ExplainQuestionFragment> = mutableListOf()
        val titleExplainList = mutableListOf<String>()

        if (questionObject?.kind == "430002") {
            questionObject?.content?.let { content ->
                if (content.isNotEmpty()) {
                    content[0].explain?.let { explains ->
                        val titleExplain =
                            if (sharedPref.languageApp == "vi") explains.vi
                            else explains.en
                        titleExplain?.takeIf { it.isNotEmpty() }?.let {
                            fragments.add(
                                ExplainQuestionFragment.newInstance(
                                    Gson().toJson(
                                        ObjectDataExplain(
                                            questionObject!!.kind!!,
                                            16,
                                            flagFragment,
                                            2,
                                            it,
                                        )
                                    ),
                                    showDetailDialogClick
                                )
                            )
                            titleExplainList.add(getString(R.string.sample_sentence))
                        }
                    }
                }
            }
        } else if (questionObject?.kind == "530002" || questionObject?.kind == "530003") {
            // Joins the lines, each followed by a newline: ["A","B"] becomes "A\nB\n". An empty
            // list adds no page, but ["",""] gives "\n\n", which is not empty, so a page is added.
            questionObject?.general?.let { general ->
                general.gText?.let { gText ->
                    var titleExplain = StringBuilder()
                    gText.forEach {
                        titleExplain.append(it).append("\n")
                    }
                    if (titleExplain.toString().isNotEmpty()) {
                        fragments.add(
                            ExplainQuestionFragment.newInstance(
                                Gson().toJson(
                                    ObjectDataExplain(
                                        questionObject!!.kind!!,
                                        16,
                                        flagFragment,
                                        4,
                                        titleExplain.toString(),
                                    )
                                ),
                                showDetailDialogClick
                            )
                        )
                        titleExplainList.add(getString(R.string.sample_sentence))
                    }
                }
                // The translation page is added after the text page, so the tab order is the
                // sentence first and the translation second.
                general.gTextTranslate?.let { explains ->
                    val titleExplain =
                        if (sharedPref.languageApp == "vi") explains.vi
                        else explains.en
                    titleExplain?.takeIf { it.isNotEmpty() }?.let {
                        fragments.add(
                            ExplainQuestionFragment.newInstance(
                                Gson().toJson(
                                    ObjectDataExplain(
                                        questionObject!!.kind!!,
                                        16,
                                        flagFragment,
                                        3,
                                        it,
                                    )
                                ),
                                showDetailDialogClick
                            )
                        )
                        titleExplainList.add(getString(R.string.tras_paragraph))
                    }
                }
            }
        }
        // Lets checkHasExplain return true later, even when its own checks find nothing.
        if (fragments.isNotEmpty()) {
            isHasExplain = true
        }

        // Uses childFragmentManager, so the explain pages belong to this fragment rather than to
        // the activity.
        explainPageAdapter = ExplainPagerAdapter(
            childFragmentManager,
            fragments,
            titleExplainList
        )

        binding.viewIncludeLayoutExplain.apply {
            viewPager.adapter = explainPageAdapter
            // Keeps every page in memory, so switching tabs does not rebuild a page.
            viewPager.offscreenPageLimit = fragments.size
            // The page listener and setupWithViewPager keep the selected tab and the visible page
            // in step in both directions.
            viewPager.addOnPageChangeListener(
                TabLayout.TabLayoutOnPageChangeListener(
                    tabLayout
                )
            )
            tabLayout.setupWithViewPager(viewPager)
            tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        }
    }

    private var isHasExplain = false
    private var titleExplainList: MutableList<TitleExplain>? = null

    /**
     * Title and content pair; it is only the element type of the titleExplainList field.
     */
    class TitleExplain(var title: String, var content: String)

    private var explainPageAdapter: ExplainPagerAdapter? = null

    // Only ever switches the flag on; an empty explanation keeps the previous result.
    fun checkHasExplain(): Boolean {
        // Answers without building any pages. Each known language checks its own field, and any
        // other language checks en. It returns at the first non-empty text it finds.
        if ((questionObject?.kind == "430002" && questionObject?.content?.isNotEmpty() == true && questionObject?.content!![0].explain != null)) {
            when (sharedPref.languageApp) {
                "vi" -> {
                    if (!questionObject!!.content!![0].explain!!.vi.isNullOrEmpty()) {
                        isHasExplain = true
                        return true
                    }
                }
                "en" -> {
                    if (!questionObject!!.content!![0].explain!!.en.isNullOrEmpty()) {
                        isHasExplain = true
                        return true
                    }
                }
                "fr" -> {
                    if (!questionObject!!.content!![0].explain!!.fr.isNullOrEmpty()) {
                        isHasExplain = true
                        return true
                    }
                }
                "ja" -> {
                    if (!questionObject!!.content!![0].explain!!.ja.isNullOrEmpty()) {
                        isHasExplain = true
                        return true
                    }
                }
                "ko" -> {
                    if (!questionObject!!.content!![0].explain!!.ko.isNullOrEmpty()) {
                        isHasExplain = true
                        return true
                    }
                }
                else -> {
                    if (!questionObject!!.content!![0].explain!!.en.isNullOrEmpty()) {
                        isHasExplain = true
                        return true
                    }
                }
            }
        } else if ((questionObject?.kind == "530002" || questionObject?.kind == "530003") && questionObject?.general != null) {
            // One non-empty line is enough: ["", "你好"] returns true.
            questionObject?.general?.gText?.let { gText ->
                gText.forEach {
                    if (it.isNotEmpty()) {
                        isHasExplain = true
                        return true
                    }
                }
            }
            questionObject?.general?.gTextTranslate?.let { explain ->
                when (sharedPref.languageApp) {
                    "vi" -> {
                        if (!explain.vi.isNullOrEmpty()) {
                            isHasExplain = true
                            return true
                        }
                    }
                    "en" -> {
                        if (!explain.en.isNullOrEmpty()) {
                            isHasExplain = true
                            return true
                        }
                    }
                    "fr" -> {
                        if (!explain.fr.isNullOrEmpty()) {
                            isHasExplain = true
                            return true
                        }
                    }
                    "ja" -> {
                        if (!explain.ja.isNullOrEmpty()) {
                            isHasExplain = true
                            return true
                        }
                    }
                    "ko" -> {
                        if (!explain.ko.isNullOrEmpty()) {
                            isHasExplain = true
                            return true
                        }
                    }
                    else -> {
                        if (!explain.en.isNullOrEmpty()) {
                            isHasExplain = true
                            return true
                        }
                    }
                }
            }
        }
        return isHasExplain
    }

    /**
     * The first call measures the drag baseline, which arrives only after the next layout pass.
     * The pager is built on the first open, and since isShowExplain has just been set, the panel
     * opens at half height (1).
     */
    fun showExplainQuestion() {
        if (dYBottom == 0) {
            getMaxHeightLayoutExplain(true)
        }
        if (!isShowExplain) {
            isShowExplain = true
            if (maxHeightExplain > 0) {
                if (!setDataExplain) {
                    setDataExplain()
                }
                showExplain(if (isShowExplain) 1 else 0)
            }
        }
    }

    /**
     * With onlyPauseAudio set, nothing here changes; the panel is closed only when it is showing.
     */
    fun hideExplain(onlyPauseAudio: Boolean) {
        if (!isAdded) return
        if (isShowExplain && !onlyPauseAudio) {
            isShowExplain = false
            showExplain(0)
        }
    }

    // type 0 hides the explain panel, 1 shows it at half height, 2 expands it.
    fun showExplain(type: Int) {
        // The keyboard is hidden first, so it does not cover the panel while it slides.
        val inputMethodManager =
            requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            requireView().windowToken,
            0
        )
        var delayTime: Long = 400
        when (type) {
            0 -> {
                // Slides from the current height to 0 in 300 ms, or in 400 ms when expanded. The
                // state is cleared after the same delay, so viewTouch stays visible until the
                // slide has finished.
                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    binding.viewIncludeLayoutExplain.root.height,
                    0,
                    if (!isExpandExplain) 300 else 400
                )
                Handler(Looper.getMainLooper()).postDelayed({
                    changeHeightLayoutExplain(0)
                }, if (isExpandExplain) 400 else 300)

                if (isExpandExplain) {
                    binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                        AppHelper.animate(requireActivity(), true)
                    )
                }
                isExpandExplain = false
            }
            1 -> {
                if (isExpandExplain) {
                    delayTime = 200
                }

                // The target is half of maxHeightExplain. With max 1200 and the panel closed, it
                // slides from 0 to 600. With current 800, expanded, it goes from 800 to 600 in 200
                // ms. With current 400 the target is 0, so it collapses.
                val halfScreen = maxHeightExplain / 2
                var heightPair: Pair<Int, Int> = Pair(maxHeightExplain, halfScreen)
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain > halfScreen) {
                        heightPair = Pair(heightCurrentExplain, halfScreen)
                    } else {
                        heightPair = Pair(heightCurrentExplain, 0)
                    }
                }

                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    if (!isExpandExplain) 0 else heightPair.first,
                    heightPair.second,
                    delayTime.toInt()
                )
                changeHeightLayoutExplain(heightPair.second)
                if (isExpandExplain) {
                    binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                        AppHelper.animate(requireActivity(), true)
                    )
                }
                isExpandExplain = false
            }
            2 -> {
                binding.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    AppHelper.animate(requireActivity(), false)
                )

                // Full height is maxHeightExplain minus 16 dp. With max 1200 and 16 dp = 48, that
                // is 1152. Closed, the panel slides from 600 to 1152; at 300 it only reaches 600,
                // and at 600 or more it goes to 1152.
                val dpToPx =
                    AppHelper.convertDpToPixel(16, requireContext())
                val full = maxHeightExplain - dpToPx
                val halfScreen = maxHeightExplain / 2

                var heightPair: Pair<Int, Int> = Pair(halfScreen, full)
                if (heightCurrentExplain != 0) {
                    heightPair = if (heightCurrentExplain < halfScreen) {
                        Pair(heightCurrentExplain, halfScreen)
                    } else {
                        Pair(heightCurrentExplain, full)
                    }
                }
                AppHelper.slideViewVertical(
                    binding.viewIncludeLayoutExplain.root,
                    heightPair.first,
                    heightPair.second,
                    200
                )
                changeHeightLayoutExplain(heightPair.second)
                isExpandExplain = true
            }
        }
    }

    /**
     * A one-time layout listener that removes itself on the first call. False records the height
     * of layoutContent; true records viewTouch's y as the drag baseline.
     */
    private fun getMaxHeightLayoutExplain(getDyBottom: Boolean) {
        binding.layoutContent?.viewTreeObserver?.apply {
            addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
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
    }

    /**
     * The single place that keeps isShowExplain, the visibility of viewTouch and
     * heightCurrentExplain in step. The drag handle exists only while the panel is open.
     */
    private fun changeHeightLayoutExplain(height: Int) {
        if (!isAdded) return
        if (height != 0) {
            isShowExplain = true
            binding.viewTouch.visibility = View.VISIBLE
        } else {
            isShowExplain = false
            binding.viewTouch.visibility = View.GONE
        }
        heightCurrentExplain = height
    }

    /**
     * Returns -1 when there is no question or it has no id.
     */
    fun getIdQuestionCurrent(): Int {
        questionObject?.let {
            it.id?.let { id -> return id }
        }
        return -1
    }

    fun getQuestion(): PracticeJSONObject.Question? {
        return questionObject
    }

    private var showAnswer = false
    /**
     * Does nothing when the value is unchanged. Only the switch to true changes the views;
     * switching back only clears the flag.
     */
    fun setShowAnswer(show: Boolean) {
        if (showAnswer == show) return
        showAnswer = show
        if (showAnswer) {
            checkButton()
            // If the watcher was attached, this setText fires it once more: the answer is saved
            // again and the button turns gray.
            binding.edtAnswer.setText(questionObject?.yourAnswer)
            binding.edtAnswer.isEnabled = false
        }
    }

    /**
     * The host calls this for fragments other than the first. The timer starts only once no
     * download is pending.
     */
    fun requestShowTime() {
        val kind = questionObject?.kind ?: ""
        var timeSentence = AppHelper.getTimeSentenceFromKind(kind, 1)
        if (countDownload == 0 && !showAnswer && exeCuteTime && timeSentence != 0f) {
            exeCuteTime = false
            showTimeCallback?.execute(timeSentence)
        }
    }

    /**
     * Each keystroke updates the question object, saves through saveAnswerListener with this
     * fragment's position, and recolours the continue card.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            // Reads the field itself instead of s; the two hold the same text.
            stringAnswer = binding.edtAnswer.text.toString()
            questionObject?.yourAnswer = stringAnswer

            saveAnswerListener?.execute(stringAnswer, posFragment)
            checkButton()
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    /**
     * Question and exam data go into the Bundle, and the callbacks go through setListener.
     * showTimeCallback, valueRequestListener and showDetailDialogClick default to null.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            jsonQuestion: String,
            jsonData: String,
            showAnswer: Boolean,
            posFragment: Int,
            posFragmentStart: Int,
            requestAppBarSize: IntCallback?,
            nextFragmentCallback: IntegerBooleanCallback?,
            downloadFileListener: DownloadFileListener?,
            saveAnswerListener: StringPositionCallback?,
            showTimeCallback: FloatCallback? = null,
            valueRequestListener: IntCallback? = null,
            showDetailDialogClick: ShowDetailWordCallback? = null,
            imageStringCallback: StringCallback?
        ) =
            SeeImageAndMakeSentenceFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("IS_SHOW_ANSWER", showAnswer)
                    putInt("POS_FRAGMENT", posFragment)
                    putInt("POS_FRAGMENT_START", posFragmentStart)
                    putString("JSON_DATA", jsonData)
                    putString("JSON_QUESTION", jsonQuestion)
                }
                setListener(
                    nextFragmentCallback,
                    requestAppBarSize,
                    downloadFileListener,
                    saveAnswerListener,
                    showTimeCallback,
                    valueRequestListener,
                    showDetailDialogClick,
                    imageStringCallback
                )
            }
    }
}
