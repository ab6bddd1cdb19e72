/*
 * Shows a title in a WebView and runs a ten-minute countdown whose end notifies the host through
 * timeOutListener. newInstance puts the parent position, flag and title into the arguments and
 * stores the three callbacks in fields. onViewRender reads the arguments back, and onSetupView
 * configures the WebView once, then calls initUI and setOnClick. Text selected in the page comes
 * back through the JavaScript bridge into textSelectCallback, which passes a cleaned word to
 * showDetailDialogClick. The countdown starts at once only at parent position 0; otherwise the
 * host starts it through startTimeCountDown.
 */
package com.belmevex.heychina.ui.fragments.hsk

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.FragmentWriteParagraphOneBinding
import com.belmevex.heychina.ui.base.BaseFragment
import com.belmevex.heychina.utils.callback.DoubleClickListener
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.JavaScriptInterface
import com.belmevex.heychina.utils.callback.ShowDetailWordCallback
import com.belmevex.heychina.utils.callback.TextSelectCallback
import com.belmevex.heychina.utils.callback.TransliteratorCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.chinese_segment.models.Globals
import com.belmevex.heychina.utils.chinese_segment.translator.Transliterator
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.DoubleClick
import com.belmevex.heychina.utils.helper.HtmlHelper

class WriteParagraphOneFragment : BaseFragment<FragmentWriteParagraphOneBinding>() {

    private var timerCountdown: CountDownTimer? = null
    private var totalTime: Long = 0L
    private var timeOutListener: VoidCallback? = null
    private var showDetailDialogClick: ShowDetailWordCallback? = null
    /**
     * True before the first tick and again after onFinish, false while the timer ticks; the
     * continue card reacts only while this is true.
     */
    private var isFinishTime = true
    private var flagFragment = 0
    private var posFragmentParent = -1
    private var stringTitle: String = ""
    private var transliterate: Transliterator? = null
    private var htmlHelper: HtmlHelper? = null
    private var valueRequestListener: IntCallback? = null
    private var fontSize: String = "16"

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentWriteParagraphOneBinding =
        FragmentWriteParagraphOneBinding::inflate

    companion object {
        @JvmStatic
        fun newInstance(
            flagFragment: Int,
            stringTitle: String,
            timeOutListener: VoidCallback?,
            posFragmentParent: Int,
            valueRequestListener: IntCallback?,
            showDetailDialogClick: ShowDetailWordCallback?,
        ) =
            WriteParagraphOneFragment().apply {
                // Only these three values go into the Bundle; setListener stores the callbacks on
                // this instance alone, so a fragment rebuilt from its arguments has none of them.
                arguments = Bundle().apply {
                    putInt("POS_FRAGMENT_PARENT", posFragmentParent)
                    putInt("FLAG_FRAGMENT", flagFragment)
                    putString("STRING_TITLE", stringTitle)
                }
                setListener(timeOutListener, valueRequestListener, showDetailDialogClick)
            }
    }

    private fun setListener(
        timeOutListener: VoidCallback?,
        valueRequestListener: IntCallback?,
        showDetailDialogClick: ShowDetailWordCallback?
    ) {
        this.timeOutListener = timeOutListener
        this.valueRequestListener = valueRequestListener
        this.showDetailDialogClick = showDetailDialogClick
    }

    override fun onViewRender(_binding: ViewBinding) {
        // Missing keys read as 0 and the empty string: an empty title hides the title card, and
        // parent position 0 starts the timer immediately in initUI.
        arguments?.let {
            posFragmentParent = it.getInt("POS_FRAGMENT_PARENT")
            flagFragment = it.getInt("FLAG_FRAGMENT")
            stringTitle = it.getString("STRING_TITLE", "")
        }
    }

    private val textSelectCallback = object : TextSelectCallback {
        override fun onSelect(
            content: String?,
            left: String?,
            top: String?,
            right: String?,
            bottom: String?,
            posRecyclerView: Int
        ) {
            // A selection that lacks its text, its top edge or its bottom edge is ignored.
            content ?: return
            if (top == null || bottom == null) return

            // runOnUiThread keeps view access and the dialog callback on the main thread, whatever
            // thread onSelect is called on.
            requireActivity().runOnUiThread {
                // Strip punctuation from the selected text before looking it up
                val mContent = content.replace("。", "")
                    .replace(",", "")
                    .replace("，", "")
                    .replace(".", "")
                    .replace("?", "").trim()
                // For example, 你好。 becomes 你好. The WebView's on-screen y position, not the
                // selection's top, is passed to the dialog callback together with -1.
                val location = IntArray(2)
                binding.webView.getLocationOnScreen(location)
                showDetailDialogClick?.execute(mContent, location[1], -1)
            }
        }
    }

    override fun onSetupView() {
        // The body runs only while hasInitializedRootView is false; once it is set, later calls
        // return before the WebView or the timer is touched again.
        if (hasInitializedRootView) return
        hasInitializedRootView = true
        // Globals has to be initialized before its transliterator is read on the next line, and
        // htmlHelper has to exist before initUI dereferences it with !!.
        Globals.initialize(context)
        transliterate = Globals.transliterator
        htmlHelper = HtmlHelper(requireActivity(), "sentence.html")
        val jsi = JavaScriptInterface(textSelectCallback, null)
        binding.webView.apply {
            setBackgroundColor(Color.TRANSPARENT)
            this.isVerticalScrollBarEnabled = false
            settings.allowFileAccess = true
            settings.javaScriptEnabled = true
            // Page script reaches jsi under the name JSInterface, and JavaScript has to be enabled
            // for that bridge to be callable.
            addJavascriptInterface(jsi, "JSInterface")
        }
        initUI()
        setOnClick()
    }

    private fun initUI() {
        binding.cardContinue.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.custom_background_gray_30
        )
        binding.cardTitle.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.custom_background_white_8dp
        )
        if (stringTitle.trim().isNotEmpty()) {
            // The first load shows the raw title wrapped in a span; if the conversion below runs,
            // its result replaces this page.
            binding.webView.loadDataWithBaseURL(
                null,
                htmlHelper!!.stringToTitle("<span>%s</span>".format(stringTitle), "#303030", fontSize),
                "text/html",
                "utf-8",
                null
            )
            // Conversion is skipped for titles that contain [[ or ]] and for any nonzero
            // flagFragment, so those keep the raw title.
            if (!stringTitle.contains("[[") && !stringTitle.contains("]]") && flagFragment == 0) {
                AppHelper.convertStringNoPinyinForWebView(
                    transliterate,
                    stringTitle,
                    0,
                    0,
                    false,
                    object : TransliteratorCallback {
                        override fun execute(
                            typeRecyclerView: Int,
                            posRecyclerView: Int,
                            str: String
                        ) {
                            // The request was made with type 0 and position 0, so this check
                            // accepts only results for that request; an empty result leaves the
                            // raw title on screen.
                            if (posRecyclerView == 0 && typeRecyclerView == 0) {

                                if (!str.isNullOrEmpty()) binding.webView.loadDataWithBaseURL(
                                    null,
                                    htmlHelper!!.stringToTitle(str, "#303030", fontSize),
                                    "text/html",
                                    "utf-8",
                                    null
                                )

                            }
                        }

                    })

            }
            binding.cardTitle.visibility = View.VISIBLE
        } else {
            binding.cardTitle.visibility = View.GONE
        }

        // Ten minutes is 10 × 60 × 1000 = 600000 ms, with a tick every 1000 ms.
        totalTime = 10 * 60 * 1000L
        timerCountdown = object : CountDownTimer(totalTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (!isAdded) return
                // Worked example: 125000 ms gives seconds 125, remainingSeconds 5, minutes 2,
                // remainingMinutes 2 and hours 0, so the label reads 2m:5s; 120000 ms gives only
                // 2m.
                val seconds = millisUntilFinished / 1000
                val remainingSeconds = (seconds % 60).toInt()
                val minutes = (seconds / 60).toInt()
                val remainingMinutes = (minutes % 60).toInt()
                val hours = (minutes / 60).toInt()

                // Zero parts are left out, and the seconds part gets a colon only when a minutes
                // part was written; below one second the builder stays empty and only the label
                // prefix is shown.
                val formattedTime = StringBuilder().apply {
                    if (hours > 0) {
                        append("${hours}h")
                    }
                    if (remainingMinutes > 0) {
                        if (hours > 0) {
                            append(":${remainingMinutes}m")
                        } else {
                            append("${remainingMinutes}m")
                        }
                    }
                    if (remainingSeconds > 0) {
                        if (remainingMinutes > 0) {
                            append(":${remainingSeconds}s")
                        } else {
                            append("${remainingSeconds}s")
                        }
                    }
                }

                binding.tvTime.text =
                    getString(R.string.time_remaining) + ": " + formattedTime
                // Each tick clears both flags, so continue is disabled while time runs and
                // startTimeCountDown can no longer start the timer.
                isFinishTime = false
                checkStartTime = false
                Log.d("check_time", "ontick")

            }

            override fun onFinish() {
                if (!isAdded) return
                isFinishTime = true
                binding.tvTime.text = getString(R.string.time_out)
                timerCountdown?.cancel()
                binding.cardContinue.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_green_30dp
                )
                // timeOutListener runs one second after the time-out text and green background
                // appear, posted on the main looper, and only if the fragment was still added when
                // the timer finished.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    timeOutListener?.execute()
                }, 1000)
            }

        }
        // Only the page at parent position 0 starts immediately; any other page waits for
        // startTimeCountDown.
        if (posFragmentParent == 0) timerCountdown?.start()
    }

    /**
     * True until the first tick; onTick clears it and startTimeCountDown reads it.
     */
    private var checkStartTime = true
    private fun setOnClick() {
        // A double tap on the root layout sends value 0 to valueRequestListener; a single tap does
        // nothing.
        binding.relativeParent.setOnClickListener(DoubleClick(object : DoubleClickListener {
            override fun onDoubleClick(view: View?) {
                valueRequestListener?.execute(0)
            }

            override fun onSingleClick(view: View?) {

            }

        }))
        binding.cardContinue.setOnClickListener {
            // Continue passes to timeOutListener only before the first tick or after time has run
            // out.
            if (isFinishTime) timeOutListener?.execute()
        }

    }

    /**
     * Starts the timer only while no tick has happened yet, so a running or finished countdown is
     * not started again from here.
     */
    fun startTimeCountDown() {
        if (checkStartTime) {
            timerCountdown?.start()
        }

    }
}
