/*
 * Holds one selectable hanzi entry with its pinyin and audio URL, plus two mutable UI flags;
 * equality, hashing and text form cover only the five constructor properties.
 */
package com.belmevex.heychina.domain.entities

class HanziChooseObject(
        val id: Int? = null,
        val hanzi: String? = null,
        val pinyin: String? = null,
        val audioUrl: String? = null,
        var isChoose: Boolean? = null,
) {
    /**
     * Left out of equals, hashCode and toString, so toggling this or isWriteCompleted never
     * changes equality or the hash.
     */
    var isSelected = false
    var isWriteCompleted = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HanziChooseObject) return false
        return when {
            id != other.id -> false
            hanzi != other.hanzi -> false
            pinyin != other.pinyin -> false
            audioUrl != other.audioUrl -> false
            isChoose != other.isChoose -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        // hashCode on a null nullable value yields 0, so an object whose fields are all null
        // hashes to 0.
        var result = id.hashCode()
        result = 31 * result + hanzi.hashCode()
        result = 31 * result + pinyin.hashCode()
        result = 31 * result + audioUrl.hashCode()
        result = 31 * result + isChoose.hashCode()
        return result
    }

    override fun toString(): String {
        return "HanziChooseObject(id=$id, hanzi=$hanzi, pinyin=$pinyin, audioUrl=$audioUrl, isChoose=$isChoose)"
    }
}
