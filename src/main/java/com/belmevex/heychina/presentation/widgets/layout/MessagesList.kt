/*
 * A RecyclerView for messages that accepts only an AnswerAdapter: the plain setAdapter throws. The
 * typed overload turns off change animations, builds a vertical reversed LinearLayoutManager, and
 * passes that manager and the style parsed from XML attributes to the adapter. It then attaches a
 * scroll listener and finally sets the adapter.
 */
package com.belmevex.heychina.presentation.widgets.layout

import adapters.AnswerAdapter
import messagestyle.MessagesListStyle
import scrolling.MessagesScrollListener
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.data.models.conversation.IMessage

open class MessagesList(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {


    private val style = MessagesListStyle.parse(context, attrs)

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        throw IllegalArgumentException("You can't set adapter to MessagesList. Use #setAdapter(MessagesListAdapter) instead.")
    }

    fun <MESSAGE : IMessage> setAdapter(adapter: AnswerAdapter) {
        val itemAnimator = DefaultItemAnimator()
        itemAnimator.supportsChangeAnimations = false
        // reverseLayout true lays items out from the bottom of the list upward.
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
        super.setItemAnimator(itemAnimator)
        super.setLayoutManager(layoutManager)
        adapter.layoutManager = layoutManager
        adapter.messagesListStyle = style
        addOnScrollListener(MessagesScrollListener(layoutManager, adapter))
        super.setAdapter(adapter)
    }
}
