/*
 * Mutable position, name and type holder; equality is by identity, not fields.
 */
package com.belmevex.heychina.data.models.conversation

class ObjectUnitConversation(
    var pos : Int,
    var name : String,
    var type : Int
)
