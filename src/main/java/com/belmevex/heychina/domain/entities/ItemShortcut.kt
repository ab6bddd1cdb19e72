/*
 * Describes a shortcut with an integer image id, editable text and a badge flag; equality and
 * hashing use all four properties.
 */
package com.belmevex.heychina.domain.entities

class ItemShortcut(
    val id: Int = 0,
    val image: Int = 0,
    var text: String = "",
    var isShowBadge: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemShortcut) return false
        return if (id != other.id) false
        else if (image != other.image) false
        else if (text != other.text) false
        else isShowBadge == other.isShowBadge
    }

    /**
     * Text and isShowBadge are mutable yet hashed, so change them only while the item is not a key
     * in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + image
        result = 31 * result + text.hashCode()
        result = 31 * result + if (isShowBadge) 1 else 0
        return result
    }

    override fun toString(): String {
        return "ItemShortcut(id=$id, image=$image, text=$text, isShowBadge=$isShowBadge)"
    }
}
