/*
 * Immutable chat participant with id, name, avatar and online flag, fulfilling IUser.
 */
package com.belmevex.heychina.data.models.message_conversation

import com.belmevex.heychina.data.models.conversation.IUser

class User(override val id: String, override val name: String, override val avatar: String, val isOnline: Boolean) :
    IUser
