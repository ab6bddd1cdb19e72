/*
 * Mutable record of a saved conversation topic; currentPos defaults to 0 and isSync to false, so
 * callers may omit both.
 */
package com.belmevex.heychina.data.models.conversation

data class ObjectTopicSave (
    var versionConversation: Int,
    var conversationId: String?,
    var topic: String?,
    var linkData: String?,
    var image: String?,
    var keyID: String?,
    var level: Int,
    var topicId: Int,
    var free: Int,
    var topicCount: Int,
    var isSave: Boolean,
    var currentPos: Int = 0,
    var isSync: Boolean = false
)
