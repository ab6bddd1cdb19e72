/*
 * Holds nested string-keyed integer maps and a sync flag, defaulting empty and false.
 */
package com.belmevex.heychina.data.models.conversation

data class ObjectStatusConversation(
    val status: HashMap<String, HashMap<String,Int>> = hashMapOf(),
    val isSync: Boolean = false
)
