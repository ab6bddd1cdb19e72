/*
 * Identifies one explanation entry by kind id and three integer type or flag codes, along with its
 * content text; equality and hashing use all five properties in the same order.
 */
package com.belmevex.heychina.domain.entities

class ObjectDataExplain(
      val idKind: String = "",
      val typeFragment: Int = 0,
      val typeExplain: Int = 0,
      val flagFragment: Int = 0,
      val content: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ObjectDataExplain) return false
        return when {
            idKind != other.idKind -> false
            typeFragment != other.typeFragment -> false
            typeExplain != other.typeExplain -> false
            flagFragment != other.flagFragment -> false
            content != other.content -> false
            else -> true
        }
    }

    /**
     * Int fields are added directly: with both strings empty, typeFragment 1 and the other codes
     * 0, the result goes 0, 1, 31, 961, 29791.
     */
    override fun hashCode(): Int {
        var result = idKind.hashCode()
        result = 31 * result + typeFragment
        result = 31 * result + typeExplain
        result = 31 * result + flagFragment
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        return "ObjectDataExplain(idKind=$idKind, typeFragment=$typeFragment, typeExplain=$typeExplain, flagFragment=$flagFragment, content=$content)"
    }
}
