/*
 * Holds one chat message for a conversation screen and satisfies the IMessage and image content
 * contracts. Each secondary constructor chains to the empty primary one and fills a different
 * subset of fields. One builds an image message, one a basic question message, and one a full
 * entry carrying pinyin, meaning, word and grammar lists, list position, message type and an audio
 * link.
 */
package com.belmevex.heychina.data.models.message_conversation

import com.belmevex.heychina.data.models.conversation.IMessage
import com.belmevex.heychina.data.models.conversation.MessageContentType
import com.belmevex.heychina.data.models.response_api.conversation.ResponseDetailConversations
import java.util.Date

class Message() : IMessage,
    MessageContentType.Image,
    MessageContentType {

    override var id: String? = null
        private set
    override var text: String? = null
    override var pinyin: String? = null
    override var mean: String? = null
    /**
     * Has no default, so reading it after only the bare primary constructor throws
     * UninitializedPropertyAccessException; every secondary constructor sets it.
     */
    override lateinit var user: User
    /**
     * Defaults to the moment of construction unless a secondary constructor supplies another date.
     */
    override var createdAt: Date = Date()
        private set
    private var image: Image? = null

    /**
     * Always zero: it is a val with no setter, and no constructor assigns it.
     */
    val status = 0
    var posQues = 0
        private set
    var typeQues = 0
    var grammarWord: List<ResponseDetailConversations.DetailConversations.Topic.Content.Word>? =
        null
    var grammar: List<ResponseDetailConversations.DetailConversations.Topic.Content.Grammar>? =
        null

    var posInList = 0
    var typeMessage: TypeMessage? = null
    var url_audio: String? = null
        private set

    enum class TypeMessage {
        QUESTIONS, ANSWERS, QUESTIONS_AUTO
    }

    constructor(user: User, image: Image?, createdAt: Date) : this() {
        this.user = user
        this.image = image
        this.createdAt = createdAt
    }

    constructor(
        id: String?,
        typeQues: Int,
        user: User,
        text: String?,
        createdAt: Date,
        posQues: Int
    ) : this() {
        this.id = id
        this.text = text
        this.createdAt = createdAt
        this.user = user
        this.posQues = posQues
        this.typeQues = typeQues
    }

    constructor(
        id: String?,
        typeQues: Int,
        text: String?,
        grammarWord: List<ResponseDetailConversations.DetailConversations.Topic.Content.Word>?,
        grammar: List<ResponseDetailConversations.DetailConversations.Topic.Content.Grammar>?,
        pinyin: String?,
        mean: String?,
        createdAt: Date,
        user: User,
        posQues: Int,
        posInList: Int,
        typeMessage: TypeMessage?,
        url_audio: String?
    ) : this() {
        this.id = id
        this.text = text
        this.pinyin = pinyin
        this.grammarWord = grammarWord
        this.grammar = grammar
        this.mean = mean
        this.createdAt = createdAt
        this.user = user
        this.posQues = posQues
        this.posInList = posInList
        this.typeMessage = typeMessage
        this.url_audio = url_audio
        this.typeQues = typeQues
    }

    private var voice: Voice? = null
    /**
     * Returns the url of the private image, or null when no image was given, as in both text
     * constructors.
     */
    override val imageUrl: String?
        get() = if (image != null) image!!.url else null

    class Voice(val url: String, val duration: Int)

    class Image(val url: String)
}
