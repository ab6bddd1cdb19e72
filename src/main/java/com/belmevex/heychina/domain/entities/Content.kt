/*
 * Holds one question item's prompt and answer data as Gson reads it, with each SerializedName
 * naming the JSON key for the field below it. Any field missing from the JSON stays null.
 * Equality, hashing and toString all cover the same eight fields, including the private answer
 * audio list.
 */
package com.belmevex.heychina.domain.entities

import com.google.gson.annotations.SerializedName

class Content(
    @SerializedName("Q_text")
    val qText: String? = null,
    @SerializedName("Q_audio")
    val qAudio: String? = null,
    @SerializedName("Q_image")
    val qImage: String? = null,
    @SerializedName("A_text")
    val aText: List<String>? = null,
    @SerializedName("A_audio")
    private val aAudio: List<String>? = null,
    @SerializedName("A_image")
    val aImage: List<String>? = null,
    @SerializedName("A_correct")
    val aCorrect: List<String>? = null,
    @SerializedName("explain")
    val explain: Explain? = null
) {


    /**
     * Two contents are equal only when every field matches. Lists compare element by element, but
     * explain compares by reference because Explain defines no equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Content) return false

        if (qText != other.qText) return false
        if (qAudio != other.qAudio) return false
        if (qImage != other.qImage) return false
        if (aText != other.aText) return false
        if (aAudio != other.aAudio) return false
        if (aImage != other.aImage) return false
        if (aCorrect != other.aCorrect) return false
        if (explain != other.explain) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0 through Kotlin's nullable hashCode, so a content whose fields are
        // all null hashes to 0.
        var result = qText.hashCode()
        result = 31 * result + qAudio.hashCode()
        result = 31 * result + qImage.hashCode()
        result = 31 * result + aText.hashCode()
        result = 31 * result + aAudio.hashCode()
        result = 31 * result + aImage.hashCode()
        result = 31 * result + aCorrect.hashCode()
        result = 31 * result + explain.hashCode()
        return result
    }

    override fun toString(): String {
        return "Content(qText=$qText, qAudio=$qAudio, qImage=$qImage, aText=$aText, aAudio=$aAudio, aImage=$aImage, aCorrect=$aCorrect, explain=$explain)"
    }

}
