/*
 * Binds a received chat message into a bubble. It fills the meaning line, the tappable text and
 * the tappable pinyin, sets padding and a day or night background, and wires a bubble click to
 * MessageClickListener with the message's audio URL. Every behaviour switch comes from the
 * IncomingPayload passed to the constructor, which also receives word taps. When the payload marks
 * the message as typing, an animated loading GIF is shown first and the bubble appears after a
 * random delay.
 */
package com.belmevex.heychina.presentation.adapters.holder

import adapter.MessageClickListener
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.belmevex.heychina.R
import com.belmevex.heychina.data.models.message_conversation.Message
import linkify.TextLinkifierProvider
import utils.AppUtils
import utils.PreferenceHelper
import utils.ViewUtils
import java.util.Random

class CustomIncomingTextViewHolder(
    itemView: View,
    payload: Any?
) : BaseIncomingViewHolder<Message>(itemView, payload) {

    private val context: Context? = itemView.context
    /**
     * Read in bindMessage to choose between the day and night bubble backgrounds.
     */
    private val settings: PreferenceHelper? = PreferenceHelper(context!!)
    private val bubbleCard: CardView = itemView.findViewById(R.id.bubbleMessageCard)
    private val containerLayout: LinearLayout =
        itemView.findViewById(R.id.layout_content)

    private val audioIconHolder: ImageView = itemView.findViewById(R.id.icon_speech_audio)
    private val msgTime: TextView = itemView.findViewById(R.id.msg_time)

    private val meanView: TextView = itemView.findViewById(R.id.message_mean)
    private val textView: TextView? = itemView.findViewById(R.id.message_text)
    private val pinyinView: TextView? = itemView.findViewById(R.id.message_pinyin)
    private val audioIcon: ImageView = itemView.findViewById(R.id.icon_speech)
    private val loadingIcon: AppCompatImageView = itemView.findViewById(R.id.loading_imageView)

    init {
        // Assigned here so that the padding set in bindMessage applies to the base holder's
        // container.
        container = itemView.findViewById<ViewGroup?>(R.id.layout_container_message)
    }

    override fun bindMessage(data: Message?) {
        super.bindMessage(data)
        // The cast throws ClassCastException if the holder was created with any other payload
        // type.
        val payload = payload as IncomingPayload
        // Stays empty when the message has no url_audio, and is passed to the bubble's click
        // listener.
        var audio_url_text: String? = ""

        ViewUtils.show(audioIcon)

        val xDp = AppUtils.dp(12, context!!)
        val yDp = AppUtils.dp(-5, context)

        val message = if (data?.text != null) data.text else ""
        val pinyin = if (data?.pinyin != null) data.pinyin else ""
        val mean = if (data?.mean != null) data.mean else ""

        if (data?.url_audio != null) audio_url_text = data.url_audio

        // The meaning line shows only when isShowMean is set and the text is non-blank after trim,
        // which strips every character up to and including space, so a meaning of "  " hides it.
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
                // LinkMovementMethod lets the clickable spans from linkify receive taps; each
                // tapped word is passed, with the whole message, to payload.onTextClick.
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
                // Pinyin word taps go to onPinyinClick instead, so they can be handled differently
                // from taps on the characters.
                val linkedText = TextLinkifierProvider.linkify(view.context, pinyin) { word ->
                    payload.onPinyinClick(word, data)
                }
                view.setText(linkedText, TextView.BufferType.SPANNABLE)
            }
        } else {
            pinyinView?.let { ViewUtils.hide(it) }
        }

        // Sets 12dp on both sides, -5dp at the top and nothing at the bottom.
        container.setPadding(
            xDp,
            yDp,
            xDp,
            0
        )

        val drawableBackground: Int
        if (!settings!!.isNightMode()) {
            drawableBackground = R.drawable.round_bubble_size_white
        } else {
            drawableBackground = R.drawable.round_bubble_size_white_dark_mode
        }
        val background = ContextCompat.getDrawable(context, drawableBackground)
        bubbleCard.background = background

        if (payload.isTyping) {
            // nextInt(500) yields 0 to 499, so the typing indicator lasts between 1000 and 1499
            // ms.
            val delay = (1000 + Random().nextInt(500)).toLong()
            ViewUtils.hide(containerLayout)
            ViewUtils.hide(bubbleCard)
            Glide.with(context).asGif().load(R.drawable.loading_chat)
                .into(loadingIcon)
            ViewUtils.show(loadingIcon)
            // After the delay the GIF is swapped for the bubble, which leaves the same visibility
            // that the non-typing branch sets at once.
            Handler(Looper.getMainLooper()).postDelayed({
                ViewUtils.hide(loadingIcon)
                ViewUtils.show(bubbleCard)
                ViewUtils.hide(containerLayout)
            }, delay)
        } else {
            ViewUtils.hide(loadingIcon)
            ViewUtils.show(bubbleCard)
            ViewUtils.hide(containerLayout)
        }

        // A tap anywhere on the bubble goes through MessageClickListener with the audio URL, the
        // payload and this holder.
        bubbleCard.setOnClickListener(MessageClickListener(audio_url_text, payload, this))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
