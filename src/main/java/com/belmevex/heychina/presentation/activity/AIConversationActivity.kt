/*
 * Runs a spoken chat with a bot. initUi observes the view model, opens or reconfigures a socket
 * session with the topic, level and speaker count, and sets up a speech recognizer that reports
 * through RecognitionCallback. sendMessage adds the user's line and a bot placeholder whose id is
 * kept in lastBotMessageId, then emits the text on the socket. A later transcript reuses that id,
 * so addOrUpdateMessage replaces the placeholder in place. Spoken playback is tracked by
 * playingIndex and animated through updateSpeakerLevel payloads, and onDestroy tears all of this
 * down.
 */
package com.belmevex.heychina.presentation.activity

import activities.AIConversationAction
import activities.AIConversationActivityBase
import activities.AIConversationCallback
import activities.ConversationTask
import activities.IndexedAction
import activities.MessageTask
import activities.RecognitionCallback
import activities.SocketListener

import adapters.AIMessageAdapter

import android.os.Handler
import android.os.Looper
import android.speech.SpeechRecognizer
import android.view.View

import androidx.activity.viewModels

import com.belmevex.heychina.R
import com.belmevex.heychina.data.models.ai_conversation.AIMessage
import com.belmevex.heychina.data.models.message_conversation.User
import com.belmevex.heychina.domain.entities.EventBusState
import com.belmevex.heychina.presentation.adapters.holder.AIMessageHolder
import com.belmevex.heychina.presentation.viewmodels.AIConversationViewModel
import com.belmevex.heychina.presentation.viewmodels.ConversationViewModel

import conversation.AIConversationSocket
import conversation.MessageAck

import databinding.ActivityAiConversationBinding

import i.g_2

import java.util.Calendar
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import result.ResultCallbackHandler

import util.AppUtils
import util.LifecycleState
import util.RecognizerLanguage
import util.SpeechRecognizerHelper

class AIConversationActivity : AIConversationActivityBase<ActivityAiConversationBinding>() {

    val conversationViewModel: ConversationViewModel by viewModels()
    val aiViewModel: AIConversationViewModel by viewModels()

    var messageAdapter: AIMessageAdapter? = null

    /**
     * Id of the newest bot message. While it is empty, a transcript gets a fresh timestamp-based
     * id instead.
     */
    var lastBotMessageId = ""

    var botUser: User? = null
    var currentUser: User? = null

    var itemHolder: AIMessageHolder? = null

    /**
     * These suffixes end every generated message id. addOrUpdateMessage also compares them
     * directly with message.user?.id.
     */
    val botIdSuffix: String = "idBot"
    val userIdSuffix: String = "idUser"

    var pendingIndex = -1

    var conversationTopic = ""
    var conversationLevel = 0
    var speakerCount = 1
    var lastText = ""

    var isListening = false

    var isRecognizing = false

    var recognizer: SpeechRecognizerHelper? = null

    /**
     * Adapter position of the message being spoken, or -1 when nothing plays. speakerLevel holds
     * the last level given to updateSpeakerLevel.
     */
    var playingIndex = -1
    var speakerLevel = -1

    val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    var isStarted = false
    var speechSession: AIConversationSocket? = null

    val playbackCallback = AIConversationCallback(this, 1)

    val speechLauncher = n(ResultCallbackHandler(3, this), g_2())

    override fun createBinding(): ActivityAiConversationBinding =
        ActivityAiConversationBinding.inflate(layoutInflater)

    override fun initUi() {
        runAction(AIConversationAction(this, 3))
        runAction(AIConversationAction(this, 0))
        AppUtils.collectFlow(aiViewModel.stateFlow, this, LifecycleState.CREATED, AIConversationAction(this, 1))
        requireBinding().rlLoading.visibility = View.VISIBLE
        // The first run creates and connects a new session. A later run reuses that session,
        // disconnecting it before applying the current settings so the reopened socket uses them.
        if (speechSession == null) {
            speechSession = AIConversationSocket()
            speechSession!!.configure(
                conversationTopic,
                conversationLevel,
                getPreferenceHelper().getSessionParam(),
                speakerCount
            )
            speechSession!!.initSocket()
            // Connects the shared socket on its event thread
            synchronized(speechSession!!) {
                AIConversationSocket.socket?.let { n7.b_2.a(e7.s_2(it, 0)) }
            }
            // The listener is attached only after the connect call has been queued.
            speechSession?.listener = SocketListener(this, 0)
        } else {
            speechSession!!.disconnect()
            speechSession!!.configure(
                conversationTopic,
                conversationLevel,
                getPreferenceHelper().getSessionParam(),
                speakerCount
            )
            speechSession!!.initSocket()
            speechSession!!.connect()
        }
        // The host and result callback are set before initialize. onDestroy nulls both again.
        val helper = SpeechRecognizerHelper(this)
        recognizer = helper
        helper.host = this
        helper.resultCallback = RecognitionCallback(0, this)
        recognizer?.initialize()
        scheduleScroll(5)
        logScreenEvent(null, "DetailPracticeConvAIScr_Show")
    }

    fun addOrUpdateMessage(message: AIMessage) {
        val isKnownSender = message.user?.id == userIdSuffix || message.user?.id == botIdSuffix
        // A bot message whose id is already listed is swapped in with notifyItemChanged. A bot
        // message with a new id, and every non-bot message, is posted to the list, and a follow-up
        // task then runs 300 ms later.
        if (messageAdapter != null && message.user?.id == botIdSuffix) {
            // The cast assumes every adapter item is an AIMessage.
            val idx = messageAdapter!!.items.indexOfFirst { (it as AIMessage).id == message.id }
            if (idx != -1) {
                messageAdapter!!.items[idx] = message
                messageAdapter!!.notifyItemChanged(idx)
            } else {
                requireBinding().rvConversation.post(MessageTask(this, message, 0))
                requireBinding().rvConversation.postDelayed(ConversationTask(this, 1), 300L)
            }
            return
        }
        requireBinding().rvConversation.post(MessageTask(this, message, 1))
        requireBinding().rvConversation.postDelayed(ConversationTask(this, 2), 300L)
    }

    fun sendMessage(text: String, isFromTranscript: Boolean) {
        if (speechSession == null) return
        // A typed message gets the current time text followed by idUser. A transcript reuses
        // lastBotMessageId, so it overwrites the pending bot bubble.
        val id = if (isFromTranscript) {
            lastBotMessageId.ifEmpty { "${Calendar.getInstance().time}$botIdSuffix" }
        } else {
            "${Calendar.getInstance().time}$userIdSuffix"
        }
        addOrUpdateMessage(
            AIMessage(
                id,
                text,
                "",
                "",
                if (isFromTranscript) botUser else currentUser,
                Calendar.getInstance().time,
                0
            )
        )
        // Only typed messages reach the server; transcripts just update the list.
        if (!isFromTranscript) {
            // Whitespace-separated words plus CJK ideographs
            val wordCount =
                text.split("\\s+".toRegex())
                    .filter { it.isNotEmpty() }.count() + text.count { ("$it" >= "\u4E00") && ("$it" <= "\u9FFF") }
            // For example, "我要茶 please" counts 2 tokens plus 3 ideographs, 5 in all, and is sent.
            // Past 30, a local bot warning is shown instead and nothing goes over the socket.
            if (wordCount > 30) {
                val msg = getString(R.string.message_alert_to_most_when_speaking)
                lastBotMessageId = "${Calendar.getInstance().time}$botIdSuffix"
                addOrUpdateMessage(
                    AIMessage(
                        lastBotMessageId,
                        msg,
                        "",
                        "",
                        botUser,
                        Calendar.getInstance().time,
                        0
                    )
                )
                scheduleScroll(10)
                scheduleScroll(5)
            } else {
                // An empty bot message with the extra true flag is added as a placeholder. A reply
                // carrying the same lastBotMessageId then replaces it.
                lastBotMessageId = "${Calendar.getInstance().time}$botIdSuffix"
                addOrUpdateMessage(
                    AIMessage(
                        lastBotMessageId,
                        "",
                        "",
                        "",
                        botUser,
                        Calendar.getInstance().time,
                        0,
                        true
                    )
                )
                speechSession?.let { session ->
                    AIConversationSocket.socket?.a("message", text, MessageAck(session))
                }
            }
        }
    }

    /**
     * Nothing happens once the activity is inactive. A level of -1 clears the animation on the
     * playing row and stops the loop. Any other level becomes its value modulo 3 (7 gives "1") and
     * re-arms a task 400 ms later.
     */
    fun updateSpeakerLevel(level: Int) {
        if (!isActive()) return
        speakerLevel = level
        when (level) {
            -1 -> {
                if (playingIndex == -1) return
                messageAdapter?.notifyItemChanged(
                    playingIndex, hashMapOf(
                        "levelSpeaker" to "-1",
                    )
                )
                return
            }

            else -> messageAdapter?.notifyItemChanged(
                playingIndex, hashMapOf(
                    "levelSpeaker" to "${level % 3}",
                )
            )
        }
        mainHandler.postDelayed(ConversationTask(this, 0), 400L)
    }

    companion object {
        const val defaultState = 0

        @JvmStatic
        fun toggleSpeakMessage(activity: AIConversationActivity, idx: Int) {
            if (idx == -1) {
                AppUtils.stopSpeaking(activity.playbackCallback)
                activity.playingIndex = -1
                return
            }
            activity.messageAdapter?.let { act ->
                if (act.items.size > idx) {
                    val text = (act.items[idx] as AIMessage).text
                    if (activity.playingIndex != idx) {
                        if (activity.playingIndex != -1 && activity.playingIndex < act.items.size) {
                            (act.items[activity.playingIndex] as AIMessage).isPlaying = false
                            act.notifyItemChanged(
                                activity.playingIndex, hashMapOf(
                                    "levelSpeaker" to "-1",
                                )
                            )
                        }
                        activity.playingIndex = idx
                        (act.items[activity.playingIndex] as AIMessage).isPlaying = true
                    }
                    AppUtils.speakText(activity, 0, text ?: "", activity.playbackCallback)
                }
            }
        }
    }

    fun scheduleScroll(index: Int) {
        runAction(IndexedAction(index, this, 1))
    }

    fun startSpeechRecognition() {
        // Listening starts only when the platform supports recognition and the helper reports
        // ready. In every other case isRecognizing is reset and an alert is shown.
        if (SpeechRecognizer.isRecognitionAvailable(this)) {
            val helper = recognizer
            if (helper != null && helper.isReady) {
                isRecognizing = true
                val languageTag = Locale.CHINA.toLanguageTag()
                val deviceDefault = RecognizerLanguage.deviceDefault
                helper.startListening(languageTag)
                return
            }
        }
        isRecognizing = false
        AppUtils.showAlertDialog(
            this,
            getString(R.string.the_speech_to_text_feature_is_not_supported_on_your_device),
            getPreferenceHelper().isDarkTheme(),
            AIConversationCallback(this, 3)
        )
    }

    /**
     * The recognizer and speech are stopped and the helper's references cleared before the socket
     * disconnects. Pending mainHandler tasks, such as the speaker-level loop, are then dropped so
     * none runs after destruction.
     */
    override fun onDestroy() {
        recognizer?.destroy()
        AppUtils.stopSpeaking(null)
        val helper = recognizer
        helper?.resultCallback = null
        helper?.host = null
        speechSession?.disconnect()
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        EventBus.getDefault().post(EventBusState.SHOW_ADS_INTERVAL)
    }

    /**
     * Speech resources are released before the activity finishes.
     */
    override fun finish() {
        AppUtils.releaseSpeech()
        super.finish()
    }
}
