/*
 * Opens the theory view for one conversation. It reads the ID and TOPIC_ID extras and closes at
 * once if either is missing. Otherwise it posts setup tasks, asks theoryViewModel for the
 * conversation result using databaseViewModel, and collects that result into a
 * ConversationResultCollector keyed by "<id>word" and "<id>grammar". On destroy it broadcasts
 * SHOW_ADS_INTERVAL on the default EventBus.
 */
package com.belmevex.heychina.presentation.activity

import G2.TheoryConversationBinding

import J2.BaseTheoryActivity
import J2.ConversationResultCollector
import J2.ConversationViewTask
import J2.StateUpdateTask

import androidx.activity.viewModels

import com.belmevex.heychina.domain.entities.EventBusState
import com.belmevex.heychina.presentation.viewmodels.DatabaseViewModel
import com.belmevex.heychina.presentation.viewmodels.TheoryViewModel

import i0.ActivityPostTask


import k3.AppUtils
import k3.LifecycleState
import org.greenrobot.eventbus.EventBus

class TheoryConversationActivity : BaseTheoryActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    val databaseViewModel: DatabaseViewModel by viewModels()
    val theoryViewModel: TheoryViewModel by viewModels()

    var conversationId: String = ""
    /**
     * -1 marks a missing TOPIC_ID extra, which initialize treats as invalid.
     */
    var topicId: Int = -1

    override fun inflateBinding() = TheoryConversationBinding.inflate(layoutInflater)

    override fun initialize() {
        intent?.let {
            conversationId = it.getStringExtra("ID") ?: ""
            it.getStringExtra("KEY_ID")
            topicId = it.getIntExtra("TOPIC_ID", -1)
        }

        // Example: ID "c7" with no TOPIC_ID ends the activity here, before any task is posted or
        // data requested.
        if(conversationId.isEmpty() || topicId == -1) {
            finish()
            return
        }

        // These four tasks are posted in this order, before the data request.
        post(ActivityPostTask(9, this))
        post(StateUpdateTask(false, false, true, 0))
        post(ConversationViewTask(this))
        post(StateUpdateTask(true, false, false, 0))

        // For ID "c7" the keys become "c7word" and "c7grammar".
        val sbConv = StringBuilder()
            .append(conversationId)
            .append("word")
            .toString()

        val sbGrm = StringBuilder()
            .append(conversationId).append("grammar")
            .toString()

        // The request is issued before collection starts; the result is then handled while at
        // least STARTED.
        theoryViewModel.getConversationResult(conversationId, databaseViewModel)
        AppUtils.collectWithLifecycle(
            theoryViewModel.conversationResult,
            this,
            LifecycleState.STARTED,
            ConversationResultCollector(this, sbConv, sbGrm)
        )
        logScreen(null, "TheoryConvScr_Show")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted after super on every destroy, including the early finish for missing extras.
        EventBus.getDefault().post(EventBusState.SHOW_ADS_INTERVAL)
    }
}
