/*
 * Models one test question as Gson reads it, with its general material and content items, plus a
 * mutable yourAnswer that starts empty. Gson reads yourAnswer under its own field name because it
 * has no SerializedName. equals and hashCode both include yourAnswer, so a Question used as a hash
 * key should keep its answer unchanged while stored.
 */
package com.belmevex.heychina.domain.entities

import com.google.gson.annotations.SerializedName

class Question(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("title")
    private val title: String? = null,
    @SerializedName("general")
    val general: General? = null,
    @SerializedName("content")
    val content: List<Content>? = null,
    @SerializedName("kind")
    val kind: String? = null,
    @SerializedName("level")
    private val level: Int? = null,
    var yourAnswer: String = ""
) {

    override fun toString(): String {
        return "Question(id=$id, title=$title, general=$general, content=$content, kind=$kind, level=$level, yourAnswer=$yourAnswer)"
    }

    /**
     * general is compared by reference because General defines no equals, while content uses
     * Content.equals on each list element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Question) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (general != other.general) return false
        if (content != other.content) return false
        if (kind != other.kind) return false
        if (level != other.level) return false
        if (yourAnswer != other.yourAnswer) return false

        return true
    }

    override fun hashCode(): Int {
        // Nullable fields use Kotlin's null-safe hashCode, which gives 0 for null.
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + general.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + kind.hashCode()
        result = 31 * result + level.hashCode()
        result = 31 * result + yourAnswer.hashCode()
        return result
    }


}
