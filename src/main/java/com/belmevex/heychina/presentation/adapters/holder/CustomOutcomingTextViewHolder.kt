/*
 * Binds a message sent by the user into a bubble. It handles the meaning, tappable text and
 * tappable pinyin the same way as the incoming holder, but uses a fixed user bubble background and
 * adds a clock label. Behaviour comes from the OutcomingPayload given to the constructor, and word
 * taps go back through its onTextClick and onPinyinClick callbacks. When the payload asks for an
 * automatic click and has a module listener, bindMessage schedules that listener to run 800 ms
 * later with a number parsed from its module id.
 */
package com.belmevex.heychina.presentation.adapters.holder

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.belmevex.heychina.R
import com.belmevex.heychina.data.models.message_conversation.Message
import linkify.TextLinkifierProvider
import utils.AppUtils
import utils.PreferenceHelper
import utils.ViewUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CustomOutcomingTextViewHolder(
    itemView: View,
    payload: Any?
) : BaseOutcomingViewHolder<Message>(itemView, payload) {

    private val context: Context? = itemView.context
    private val bubbleCard: CardView = itemView.findViewById(R.id.bubbleMessageCard)
    private val msgTime: TextView = itemView.findViewById(R.id.msg_time)
    private val meanView: TextView = itemView.findViewById(R.id.message_mean)
    private val textView: TextView? = itemView.findViewById(R.id.message_text)
    private val pinyinView: TextView? = itemView.findViewById(R.id.message_pinyin)
    private val audioIcon: ImageView = itemView.findViewById(R.id.icon_speech)

    init {
        initViews(itemView)
        PreferenceHelper(context!!)
        // Assigned so that the padding set in bindMessage applies to the base holder's container.
        container = itemView.findViewById<ViewGroup?>(R.id.layout_container_message)
    }

    override fun bindMessage(data: Message?) {
        super.bindMessage(data)
        // Throws ClassCastException if the holder was built with another payload type.
        val payload = payload as OutcomingPayload

        val currentTime = Date()

        // Create an instance of SimpleDateFormat used for formatting
        // the string representation of date in hours / minutes format
        val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

        // The label shows the time of binding, not a time stored on the message: binding at 9:05
        // in the evening shows "21:05", and a later rebind after scrolling replaces it with the
        // new current time.
        val dateString = dateFormat.format(currentTime)

        msgTime.text = dateString

        var audio_url_text: String? = ""

        ViewUtils.show(audioIcon)
        val xDp = AppUtils.dp(12, context!!)
        val yDp = AppUtils.dp(-5, context)
        val message = if (data?.text != null) data.text else ""
        val pinyin = if (data?.pinyin != null) data.pinyin else ""
        val mean = if (data?.mean != null) data.mean else ""

        if (data?.url_audio != null) audio_url_text = data.url_audio

        // Hidden unless isShowMean is set and the meaning still has characters after trimming
        // spaces and control characters.
        if (payload.isShowMean && mean != null) {
            if (mean.trim { it <= ' ' }.isNotEmpty()) {
                meanView.text = mean
                ViewUtils.show(meanView)
            } else {
                ViewUtils.hide(meanView)
            }
        } else {
            ViewUtils.hide(meanView)
        }

        if (!message.isNullOrEmpty()) {
            textView?.let { view ->
                ViewUtils.show(view)
                // Needed so the linkified spans receive taps; each tapped word is forwarded with
                // the message to payload.onTextClick.
                view.movementMethod = LinkMovementMethod.getInstance()
                val linkedText = TextLinkifierProvider.linkify(view.context, message) { word ->
                    payload.onTextClick(word, data)
                }
                view.setText(linkedText, TextView.BufferType.SPANNABLE)
            }
        } else {
            textView?.let { ViewUtils.hide(it) }
        }

        if (!pinyin.isNullOrEmpty()) {
            pinyinView?.let { view ->
                ViewUtils.show(view)
                view.movementMethod = LinkMovementMethod.getInstance()
                // Pinyin word taps go to onPinyinClick rather than onTextClick.
                val linkedText = TextLinkifierProvider.linkify(view.context, pinyin) { word ->
                    payload.onPinyinClick(word, data)
                }
                view.setText(linkedText, TextView.BufferType.SPANNABLE)
            }
        } else {
            pinyinView?.let { ViewUtils.hide(it) }
        }

        // Sets 12dp on both sides, -5dp at the top and nothing at the bottom, the same as the
        // incoming holder.
        container.setPadding(
            xDp,
            yDp,
            xDp,
            0
        )

        val background = ContextCompat.getDrawable(context, R.drawable.round_bubble_size_user)
        bubbleCard.background = background

        // The auto-click is scheduled only when a listener and the isAutoClick flag are both
        // present at bind time.
        if (payload.moduleListener != null && payload.isAutoClick) {
            Handler(Looper.getMainLooper()).postDelayed({
                // The listener is read again when the delay ends, so a listener cleared during
                // those 800 ms is not called.
                payload.moduleListener?.let { listener ->
                    val parts = listener.id_module.split("_")
                    listener.click(
                        parts[0].toInt(),
                        listener.id_module,
                        data
                    )
                }
            }, 800)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
