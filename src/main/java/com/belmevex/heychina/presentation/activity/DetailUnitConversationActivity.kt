/*
 * Hosts the detail screen for one unit conversation. setupViews queues two ActivityAction tasks on
 * the UI thread and logs a show event. requestConversation asks ConversationViewModel for the
 * conversation using the activity's id, position and stored access token. Event-bus reloads
 * refresh the conversation status only after binding is set. onDestroy posts SHOW_ADS_INTERVAL and
 * passes any recorded timerId to d_2.a.
 */
package com.belmevex.heychina.presentation.activity

import G2.DetailUnitConversationBinding
import J2.ActivityAction
import J2.BaseActivity
import J2.ConversationStateUpdate
import J2.FavoriteToggleListener
import K2.ConversationBinding
import androidx.activity.viewModels
import com.belmevex.heychina.data.models.conversation.ObjectTopicSave
import com.belmevex.heychina.domain.entities.EventBusState
import com.belmevex.heychina.presentation.viewmodels.ConversationViewModel
import org.greenrobot.eventbus.EventBus
import s2.d_2

class DetailUnitConversationActivity :
    BaseActivity<DetailUnitConversationBinding>() {

    lateinit var topicSave: ObjectTopicSave
    var topicIndex = 0
    var totalCount = 0
    var position = 0
    var conversationId = ""
    var topicName = ""
    var unitName = ""
    var selectedIndex = -1
    var audioPath = ""
    var subtitle = ""
    val listMessageTemp = ArrayList<Any>()

    /**
     * -1 means no timer has been recorded; onDestroy skips d_2.a for that value.
     */
    var timerId: Int = -1
    val viewModel: ConversationViewModel by viewModels()

    var binding: ConversationBinding? = null
    var currentText = ""
    val favoriteToggleListener = FavoriteToggleListener(0, this)

    override val defaultBinding: DetailUnitConversationBinding
        get() = DetailUnitConversationBinding.inflate(layoutInflater)

    override fun setupViews() {
        runOnUi(ActivityAction(this, 1))

        runOnUi(ActivityAction(this, 2))

        logEvent(null, "UnitConvDetailScr_Show")
    }

    var isRecording = false
    var isLoading = false

    fun updateState(loading: Boolean, recording: Boolean, checkUrl: Boolean) {
        // The three flags are handed to ConversationStateUpdate so the state change runs through
        // runOnUi rather than on the caller's thread.
        runOnUi(ConversationStateUpdate(loading, recording, checkUrl, this, 0))
    }

    companion object {
        @JvmStatic
        fun requestConversation(activity: DetailUnitConversationActivity) {
            // The fetch is skipped only when an id is set and the network is down; an empty id
            // still reaches fetchConversation whatever the connectivity.
            if (activity.conversationId.isNotEmpty() && !activity.isNetworkAvailable()) return
            with(activity.viewModel) {
                fetchConversation(
                    activity.conversationId,
                    activity.position,
                    activity.getPreferenceHelper().getAccessToken()
                )
            }
        }
    }

    override fun eventBusState(state: EventBusState) {
        when (state) {
            // Until binding is assigned, a reload event is ignored, so no status refresh runs
            // before the conversation view exists.
            EventBusState.RELOAD_CONVERSATION_STATUS -> if (binding != null) {
                viewModel.refreshConversationStatus(
                    conversationId,
                    position,
                    ActivityAction(this, 0)
                )
            }

            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(EventBusState.SHOW_ADS_INTERVAL)

        if (timerId != -1) d_2.a(timerId)
    }
}
