/*
 * Notebook category whose two timestamps default to AppUtils.currentTimestamp() when constructed.
 */
package com.belmevex.heychina.data.models.notebook

import k3.AppUtils
import kotlin.jvm.Transient

data class Category(
    val id: Int = -1,
    val name: String = "",
    val date: Long = AppUtils.currentTimestamp(),
    val status: Int = 0,
    val updatedTimeStamp: Long = AppUtils.currentTimestamp(),
    val serverKey: Int = -1
) {
    /**
     * Declared outside the constructor, so excluded from equals, hashCode and copy, and marked
     * transient for JVM serialization.
     */
    @Transient
    var description = ""

    @Transient
    var color = -1
}
