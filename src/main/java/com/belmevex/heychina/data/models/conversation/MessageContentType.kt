/*
 * Marker interfaces; Image adds an optional image URL to a message.
 */
package com.belmevex.heychina.data.models.conversation

interface MessageContentType : IMessage {
    interface Image : IMessage {
        val imageUrl: String?
    }
}
