/*
 * Models one tutorial row, either a header or a step, with text and an optional image of any type;
 * equality and hashing use all three properties.
 */
package com.belmevex.heychina.domain.entities

class ItemTutorialModel(
        val type: ItemTutorialType = ItemTutorialType.HEADER,
        val text: String = "",
        val descriptionImage: Any? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemTutorialModel) return false
        return if (type != other.type) false
        else if (text != other.text) false
        else descriptionImage == other.descriptionImage
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + text.hashCode()
        // A null descriptionImage adds 0, otherwise its own hashCode, which must agree with its
        // equals for the comparison above to stay consistent.
        result = 31 * result + (descriptionImage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ItemTutorialModel(type=$type, text=$text, descriptionImage=$descriptionImage)"
    }
}
