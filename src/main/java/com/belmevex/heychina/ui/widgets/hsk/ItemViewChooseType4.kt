/*
 * Renders one multiple-choice question card with up to five answer buttons, an HTML title in a
 * WebView, and an optional audio player with a seek bar and 5-second skip buttons. A host passes
 * everything through setData, which stores flags and callbacks and then runs initUI to build the
 * card. Answer taps go through handleClick, which reports the pick and writes it back into the
 * ObjectViewChoose4 so later rebinds see it. Button colors come from showUnSelected, showSelected
 * and showAnswer. Audio state is one MediaPlayer plus three flags, driven from outside by
 * audioSelected, audioUnSelected, autoPlayAudio and clearAudio.
 */
package com.belmevex.heychina.ui.widgets.hsk

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ObjectViewChoose4
import com.belmevex.heychina.databinding.ItemViewChooseType4Binding
import com.belmevex.heychina.utils.callback.IntegerDoubleCallback
import com.belmevex.heychina.utils.callback.JavaScriptInterface
import com.belmevex.heychina.utils.callback.StringPositionCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import java.io.IOException
import java.util.Locale

/**
 * Built only from code with a Context; the card stays empty until setData is called.
 */
@SuppressLint("ViewConstructor")
class ItemViewChooseType4 @JvmOverloads constructor(
    context: Context
) : RelativeLayout(context) {
    /**
     * Inflated with attachToRoot true, so the binding's views become children of this
     * RelativeLayout.
     */
    private var binding: ItemViewChooseType4Binding =
        ItemViewChooseType4Binding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Receives (position, choice index) when the user picks a different answer; the button
     * listeners read this field at tap time.
     */
    private var itemCLick: IntegerDoubleCallback? = null
    /**
     * The play button forwards the audio URL and position here instead of starting playback
     * itself.
     */
    var audioClick: StringPositionCallback? = null

    /**
     * Kept so resetAudioMP and autoPlayAudio can rebuild the player after it has been released.
     */
    private var urlAudio: String = ""
    /**
     * True from a start until the next pause or reset; autoPlayAudio returns early while it is
     * set.
     */
    private var isPlayAudio = false
    /**
     * Set once initAudio has read the clip's duration; until then autoPlayAudio only records the
     * request in isAutoPlayAudio.
     */
    private var isPrepareAudio = false
    /**
     * A pending request to start playback as soon as initAudio finishes; resetAudioMP clears it so
     * a finished clip is not restarted.
     */
    private var isAutoPlayAudio = false
    private var isShowAnswer = false
    /**
     * When true, initUI repaints an earlier pick as a neutral selection.
     */
    private var isContinueExam =  false

    /**
     * Number of questions before this page, added to the question number when flagFragment is 0.
     */
    private var sizeContentCurrent = 0
    /**
     * Read only by showAnswer: with answers hidden, an earlier pick is shown as a plain selection
     * instead of being left blank.
     */
    private var showTime = false
    /**
     * 0 selects numbering offset by sizeContentCurrent; any other value numbers from position + 1.
     */
    private var flagFragment = 0
    /**
     * Only position 0 may auto-start its audio in initUI; the value is also handed to the JS
     * interface and to both callbacks.
     */
    var position = -1

    /**
     * Null until initAudio creates it and again after clearAudio; every audio method checks it
     * before use.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * The fields must be stored before initUI runs, because initUI and the listeners it installs
     * read position, flagFragment, sizeContentCurrent, isShowAnswer and the callbacks from the
     * fields. The listeners capture objectView, so a second call rebinds the card to the new
     * object.
     */
    fun setData(
        maxSizeChoose: Int,
        showTime: Boolean,
        isContinueExam: Boolean,
        isShowAnswer: Boolean,
        objectView: ObjectViewChoose4,
        position: Int,
        flagFragment: Int,
        sizeContentCurrent: Int,
        itemCLick: IntegerDoubleCallback?,
        audioClick: StringPositionCallback?,
        javaScripInterface: JavaScriptInterface,
    ) {
        this.itemCLick = itemCLick
        this.audioClick = audioClick
        this.isContinueExam = isContinueExam
        this.showTime = showTime
        this.flagFragment = flagFragment
        this.position = position
        this.isShowAnswer = isShowAnswer
        this.sizeContentCurrent = sizeContentCurrent
        initUI(maxSizeChoose, objectView, javaScripInterface)
    }

    /**
     * The click lambdas read isShowAnswer and objectView.yourChoose when tapped, not when
     * installed, so a later setShowAnswer(true) blocks further picks without rewiring.
     */
    private fun initUI(
        maxSizeChoose: Int,
        objectView: ObjectViewChoose4,
        javaScripInterface: JavaScriptInterface
    ) {
        binding.cardHead.background =
            ContextCompat.getDrawable(context, R.drawable.bg_yellow_radius_top_8)
        binding.cardBottom.background =
            ContextCompat.getDrawable(context, R.drawable.bg_radius_bottom_white_8)
        // An empty URL hides the player and never creates a MediaPlayer, so every audio method
        // then returns at its null check.
        if (objectView.urlAudio.isEmpty()) {
            WidgetHelper.toGone(binding.layoutAudio)
        } else {
            WidgetHelper.toVisible(binding.layoutAudio)
            // Only position 0 passes true, and even then playback starts only if autoPlayAudio has
            // already set isAutoPlayAudio.
            setUrlAudio(objectView.urlAudio, position == 0)
        }

        // Example: flagFragment 0, sizeContentCurrent 10, position 2 gives 10 + 1 + 2 = 13; with
        // any other flag, position 2 gives 3. The bold label is prepended to the question's own
        // HTML.
        var title =
            "<b style='color: #ffffff'>" + context.getString(R.string.question_text) + " " + (if (flagFragment == 0) (sizeContentCurrent + 1 + position).toString() else (position + 1).toString()) + " : </b>"
        // The shared interface object is given this item's position before the page is loaded.
        javaScripInterface.posRecyclerView = position

        // A transparent background lets the card header drawable show through. The interface is
        // registered before loadDataWithBaseURL, because a page only sees interfaces added before
        // it loads.
        binding.webviewTitle.apply {
            setBackgroundColor(0x00000000)
            isVerticalScrollBarEnabled = false
            settings.allowFileAccess = true
            settings.javaScriptEnabled = true
            addJavascriptInterface(javaScripInterface, "JSInterface");
            loadDataWithBaseURL(null, title + objectView.title, "text/html", "utf-8", null);
        }

        // Only 2, 3 and 4 hide buttons; any other value, including 5, leaves all five visible.
        // Nothing in this class makes a hidden button visible again.
        binding.apply {
            if (maxSizeChoose == 4) {
                // 4 đáp án
                WidgetHelper.toGone(btn5)
            }
            if (maxSizeChoose == 3) {
                // 3 đáp án
                WidgetHelper.toGone(btn5)
                WidgetHelper.toGone(btn4)
            }
            if (maxSizeChoose == 2) {
                // 2 đáp án
                WidgetHelper.toGone(btn5)
                WidgetHelper.toGone(btn4)
                WidgetHelper.toGone(btn3)
            }
        }

        // In review mode the correct answer and the user's pick are painted straight away.
        if (isShowAnswer) {
            showAnswer(isShowAnswer, objectView.yourChoose, objectView.correctAnswer)
        }

        // This listener does not touch the MediaPlayer; whatever audioClick does decides playback.
        binding.btnPlayAudio.setOnClickListener { v ->
            AnimationHelper.scaleAnimation(v, object : VoidCallback {
                override fun execute() {
                    audioClick?.execute(objectView.urlAudio, position)
                }

            }, 0.96f)
        }

        // btnSkip moves forward 5 s and btnAhead moves back 5 s, each after the scale animation
        // ends.
        binding.btnSkip.setOnClickListener { v ->
            AnimationHelper.scaleAnimation(v, object : VoidCallback {
                override fun execute() {
                    skipNextAudio()
                }

            }, 0.96f)
        }

        binding.btnAhead.setOnClickListener { v ->
            AnimationHelper.scaleAnimation(v, object : VoidCallback {
                override fun execute() {
                    skipBackAudio()
                }

            }, 0.96f)
        }

        // A stored pick (-1 means none) is shown in yellow without grading.
        if (isContinueExam) {
            if (objectView.yourChoose != -1) {
                showSelected(objectView.yourChoose)
            }
        }

        // Indices 0 to 4 map btn1..btn5 onto tv1..tv5, the same mapping that showSelected,
        // showUnSelected and showAnswer use.
        binding.btn1.setOnClickListener { v ->
            handleClick(
                v,
                position,
                isShowAnswer,
                objectView.yourChoose,
                0,
                itemCLick,
                objectView
            )
        }

        binding.btn2.setOnClickListener { v ->
            handleClick(
                v,
                position,
                isShowAnswer,
                objectView.yourChoose,
                1,
                itemCLick,
                objectView
            )
        }

        binding.btn3.setOnClickListener { v ->
            handleClick(
                v,
                position,
                isShowAnswer,
                objectView.yourChoose,
                2,
                itemCLick,
                objectView
            )
        }

        binding.btn4.setOnClickListener { v ->
            handleClick(
                v,
                position,
                isShowAnswer,
                objectView.yourChoose,
                3,
                itemCLick,
                objectView
            )
        }

        binding.btn5.setOnClickListener { v ->
            handleClick(
                v,
                position,
                isShowAnswer,
                objectView.yourChoose,
                4,
                itemCLick,
                objectView
            )
        }
    }

    /**
     * All work runs in the animation callback. Taps are ignored while answers are shown, and
     * re-tapping the current pick does nothing. Otherwise the pick is reported, highlighted and
     * then stored. Example: yourChoose 1 and a tap on btn3 give choose 2, so the callback gets
     * (posClick, 2), tv3 turns yellow and yourChoose becomes 2.
     */
    fun handleClick(
        view: View,
        posClick: Int,
        isShowAnswer: Boolean,
        yourChoose: Int,
        choose: Int,
        itemClick: IntegerDoubleCallback?,
        objectView: ObjectViewChoose4
    ) {
        AnimationHelper.scaleAnimation(view, object : VoidCallback {
            override fun execute() {
                if (isShowAnswer)
                    return
                if (yourChoose != choose) {
                    itemClick?.execute(posClick, choose)
                    showSelected(choose)
                    objectView.yourChoose = choose
                }
            }

        }, 0.96f)
    }

    /**
     * Every option is reset first. The icon is a warning for no pick (-1), a tick when choice
     * equals answer, and a red cross otherwise. With answers shown, the correct option turns green
     * and a different, real pick turns red. Example: answer 2 and choice 0 give a green tv3, a red
     * tv1 and the cross icon. With answers hidden, showTime and a pick give a plain yellow
     * selection, and no pick leaves everything reset.
     */
    fun showAnswer(isShowAnswer: Boolean, choice: Int, answer: Int) {
        showUnSelected(0)
        showUnSelected(1)
        showUnSelected(2)
        showUnSelected(3)
        showUnSelected(4)
        binding.apply {
            ivResult.visibility = if (!isShowAnswer) GONE else VISIBLE
            if (isShowAnswer) {
                ivResult.setImageResource(
                    if (choice == -1) R.drawable.ic_warning_2
                    else if (answer == choice) R.drawable.ic_ticked
                    else R.drawable.ic_wrong_red
                )
            }
            if (showTime && !isShowAnswer && choice != -1) {
                showSelected(choice)
                return
            }
            if (choice == -1 && !isShowAnswer)
                return
            when (answer) {
                0 -> {
                    tv1.background =
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.custom_background_fill_green_18_v2
                        )
                    tv1.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                }

                1 -> {
                    tv2.background =
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.custom_background_fill_green_18_v2
                        )
                    tv2.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                }

                2 -> {
                    tv3.background =
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.custom_background_fill_green_18_v2
                        )
                    tv3.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                }

                3 -> {
                    tv4.background =
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.custom_background_fill_green_18_v2
                        )
                    tv4.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                }


                4 -> {
                    tv5.background =
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.custom_background_fill_green_18_v2
                        )
                    tv5.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                }
            }

            if (answer == choice || choice == -1) {
                return
            }
            when (choice) {
                0 -> {
                    tv1.background =
                        ContextCompat.getDrawable(context, R.drawable.custom_background_fill_red_18)
                    tv1.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                }

                1 -> {
                    tv2.background =
                        ContextCompat.getDrawable(context, R.drawable.custom_background_fill_red_18)
                    tv2.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                }

                2 -> {
                    tv3.background =
                        ContextCompat.getDrawable(context, R.drawable.custom_background_fill_red_18)
                    tv3.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                }

                3 -> {
                    tv4.background =
                        ContextCompat.getDrawable(context, R.drawable.custom_background_fill_red_18)
                    tv4.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                }

                4 -> {
                    tv5.background =
                        ContextCompat.getDrawable(context, R.drawable.custom_background_fill_red_18)
                    tv5.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                }

            }
        }
    }


    /**
     * Yellow background with the theme text color; values outside 0 to 4 change nothing, and other
     * options keep their current look.
     */
    fun showSelected(choice: Int) {
        when (choice) {
            0 -> {
                binding.tv1.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_yellow_v1)
                binding.tv1.setTextColor(WidgetHelper.getResourceAttribute(context, R.attr.colorText))
            }

            1 -> {
                binding.tv2.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_yellow_v1)
                binding.tv2.setTextColor(WidgetHelper.getResourceAttribute(context, R.attr.colorText))
            }

            2 -> {
                binding.tv3.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_yellow_v1)
                binding.tv3.setTextColor(WidgetHelper.getResourceAttribute(context, R.attr.colorText))
            }

            3 -> {
                binding.tv4.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_yellow_v1)
                binding.tv4.setTextColor(WidgetHelper.getResourceAttribute(context, R.attr.colorText))
            }


            4 -> {
                binding.tv5.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_yellow_v1)
                binding.tv5.setTextColor(WidgetHelper.getResourceAttribute(context, R.attr.colorText))
            }
        }
    }

    /**
     * Restores the default outlined-circle look with the theme text color.
     */
    fun showUnSelected(choice: Int) {
        when (choice) {
            0 -> {
                binding.tv1.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_circle_stroke_black)
                binding.tv1.setTextColor(WidgetHelper.getResourceAttribute(context, R.attr.colorText))
            }

            1 -> {
                binding.tv2.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_circle_stroke_black)
                binding.tv2.setTextColor(WidgetHelper.getResourceAttribute(context, R.attr.colorText))
            }

            2 -> {
                binding.tv3.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_circle_stroke_black)
                binding.tv3.setTextColor(WidgetHelper.getResourceAttribute(context, R.attr.colorText))
            }

            3 -> {
                binding.tv4.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_circle_stroke_black)
                binding.tv4.setTextColor(WidgetHelper.getResourceAttribute(context, R.attr.colorText))
            }


            4 -> {
                binding.tv5.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_circle_stroke_black)
                binding.tv5.setTextColor(WidgetHelper.getResourceAttribute(context, R.attr.colorText))
            }

        }
    }

    /**
     * The max of 100 is temporary: initAudio replaces it with the clip duration in milliseconds
     * once a player exists, so progress and seek positions share one unit.
     */
    private fun setUrlAudio(
        urlAudio: String, isPlayAudioPos: Boolean
    ) {
        this.urlAudio = urlAudio
        binding.apply {
            seekAudio.max = 100
            seekAudio.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Progress set from code (the ticker, the skip buttons) arrives with fromUser
                    // false and is ignored, so only drags cause a seek.
                    if (mediaPlayer != null) {
                        if (fromUser) {
                            mediaPlayer?.seekTo(progress)
                            updateTimeAudio()
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit
                override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
            })
        }
        initAudio(urlAudio, isPlayAudioPos)
    }

    /**
     * Example: with duration 60000 and position 57000, 57000 > 55000, so it jumps to 60000; at
     * 20000 it goes to 25000. Progress is set in milliseconds because the bar's max is the
     * duration.
     */
    internal fun skipNextAudio() {
        val mediaPlayer = mediaPlayer ?: return
        val seekValue =
            if (mediaPlayer.currentPosition <= (mediaPlayer.duration - 5000)) (mediaPlayer.currentPosition + 5000) else mediaPlayer.duration
        mediaPlayer.seekTo(seekValue)
        binding.seekAudio.progress = seekValue
        updateTimeAudio()
    }

    /**
     * Example: position 3000 clamps to 0; position 12000 goes to 7000.
     */
    internal fun skipBackAudio() {
        val mediaPlayer = mediaPlayer ?: return
        val seekValue =
            if (mediaPlayer.currentPosition >= 5000) (mediaPlayer.currentPosition - 5000) else 0
        mediaPlayer.seekTo(seekValue)
        binding.seekAudio.progress = seekValue
        updateTimeAudio()
    }

    /**
     * A player is created only when none exists, so repeated calls reuse it. MediaPlayer.create
     * returns null on failure; the apply block is then skipped and isPrepareAudio stays false.
     * Duration 125000 ms gives 2 min 5 s, shown as "2:05". The bar, play icon and "00:00" label
     * are reset, and completion hands off to resetAudioMP.
     */
    private fun initAudio(
        link: String,
        isPlayAudioPos: Boolean
    ) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(context, Uri.parse(link))
        }
        mediaPlayer?.apply {
            try {
                val duration = duration
                val sec = (duration / 1000) % 60
                val min = (duration / 60000) % 60
                binding.tvDuration.text = String.format(
                    Locale.getDefault(), "%d:%02d", min, sec
                )
                binding.seekAudio.max = duration

                binding.seekAudio.progress = 0
                binding.btnPlayAudio.setImageResource(R.drawable.ic_play)
                binding.tvCurrent.text = String.format(
                    "%s", "00:00"
                )

                // Starting needs both the stored request and the caller's flag; resetAudioMP
                // passes true but clears the request first, so a finished clip stays paused.
                if (isAutoPlayAudio && isPlayAudioPos) {
                    playPauseAudio()
                }
                isPrepareAudio = true
                setOnCompletionListener {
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
     * A self-rescheduling ticker that copies the position into the bar and re-posts itself every
     * 1000 ms while playing. Once paused or finished it stops re-posting, so every start path
     * posts it again. It is posted on seekAudio, which is where clearAudio removes it.
     */
    private val onEverySecond: Runnable = object : Runnable {
        override fun run() {
            if (mediaPlayer == null) return
            binding.seekAudio.progress = mediaPlayer!!.currentPosition
            if (mediaPlayer!!.isPlaying) {
                binding.seekAudio.postDelayed(this, 1000)
                updateTimeAudio()
            }
        }
    }

    /**
     * Pauses only a playing clip; the ticker stops by itself on its next run when it sees the
     * player is not playing.
     */
    fun audioUnSelected() {
        Log.d("check_duato_play", "pause")
        val mediaPlayer = mediaPlayer ?: return
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            binding.btnPlayAudio.setImageResource(R.drawable.ic_play)
            isPlayAudio = false
            return
        }
    }

    /**
     * Never pauses: with no player it hands off to autoPlayAudio, which may build one, and a clip
     * that is already playing is left alone.
     */
    fun audioSelected() {
        Log.d("check_duato_play", "play 1")
        if (mediaPlayer == null) {
            autoPlayAudio()
            return
        } else {
            Log.d("check_duato_play", "play 2")
            val mediaPlayer = mediaPlayer ?: return
            if (!mediaPlayer.isPlaying) {
                Log.d("check_duato_play", "play 3")
                mediaPlayer.start()
                binding.btnPlayAudio.setImageResource(R.drawable.ic_pause)
                binding.seekAudio.postDelayed(onEverySecond, 1000)
                isPlayAudio = true
            }
        }
    }

    /**
     * The toggle's result is stored in isPlayAudio, and the ticker is posted only on the start
     * branch.
     */
    private fun playPauseAudio() {
        val mediaPlayer = mediaPlayer ?: return
        isPlayAudio = if (!mediaPlayer.isPlaying) {
            mediaPlayer.start()
            binding.btnPlayAudio.setImageResource(R.drawable.ic_pause)
            binding.seekAudio.postDelayed(onEverySecond, 1000)
            true
        } else {
            mediaPlayer.pause()
            binding.btnPlayAudio.setImageResource(R.drawable.ic_play)
            false
        }
    }

    /**
     * Returns early while progress lies outside 0..max. The hour count of the duration picks the
     * format. Example: 125000 ms in a 10-minute clip shows "02:05"; 3725000 ms in a 2-hour clip
     * gives hour 1, min 2, sec 5, shown as "1:02:05".
     */
    private fun updateTimeAudio() {
        val mediaPlayer = mediaPlayer ?: return
        if (binding.seekAudio.progress > binding.seekAudio.max || binding.seekAudio.progress < 0) return
        val currentTimePlay = mediaPlayer.currentPosition
        val format = (mediaPlayer.duration / 3600000) % 24

        val sec = (currentTimePlay / 1000) % 60
        val min = (currentTimePlay / 60000) % 60
        val hour = (currentTimePlay / (3600000)) % 24

        if (format == 0) {
            binding.tvCurrent.text = String.format(
                Locale.getDefault(), "%02d:%02d", min, sec
            )
        } else {
            binding.tvCurrent.text = String.format(
                Locale.getDefault(), "%d:%02d:%02d", hour, min, sec
            )
        }
    }

    /**
     * Runs on completion and from clearAudio. The old player is released and a fresh one is built
     * at position 0. isAutoPlayAudio is cleared before initAudio so the new player does not start.
     */
    private fun resetAudioMP() {
        binding.apply {
            seekAudio.progress = 0
            tvCurrent.text = String.format(
                "%s", "00:00"
            )
        }
        mediaPlayer?.apply {
            reset()
            release()
        }
        binding.btnPlayAudio.setImageResource(R.drawable.ic_play)
        isPlayAudio = false
        isAutoPlayAudio = false
        mediaPlayer = null
        initAudio(
            urlAudio, true
        )
    }

    /**
     * Cases: already playing, nothing happens. Prepared but no player (after clearAudio): the
     * request is recorded and initAudio rebuilds and starts the player, unless the URL is empty.
     * Prepared with a player: playPauseAudio toggles it. Not yet prepared: only the request is
     * recorded, for initAudio to act on.
     */
    fun autoPlayAudio() {
        if (isPlayAudio) return
        if (isPrepareAudio) {
            if (mediaPlayer == null) {
                if (this.urlAudio.isNotEmpty()) {
                    isAutoPlayAudio = true
                    initAudio(urlAudio, true)
                }
            } else {
                playPauseAudio()
            }
        } else {
            isAutoPlayAudio = true
        }
    }

    /**
     * resetAudioMP rebuilds the player, so this releases the rebuilt one and stops the ticker.
     * isPrepareAudio stays true, so a later autoPlayAudio can rebuild from urlAudio.
     */
    fun clearAudio() {
        if (mediaPlayer != null) {
            resetAudioMP()
            // resetAudioMP recreates the player, which may fail and leave it null
            mediaPlayer?.apply {
                release()
            }
            mediaPlayer = null
            binding.seekAudio.removeCallbacks(onEverySecond)
        }
    }

    /**
     * Setting true grades the card at once and makes handleClick ignore taps; setting false only
     * changes the flag and leaves the colors as they are.
     */
    fun setShowAnswer(isShowAnswer: Boolean, objectView: ObjectViewChoose4) {
        this.isShowAnswer = isShowAnswer
        if (isShowAnswer)
            showAnswer(isShowAnswer, objectView.yourChoose, objectView.correctAnswer)
    }
}
