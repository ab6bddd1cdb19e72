/*
 * Equality includes isSelect and progress, so mutating them changes equals and hashCode.
 */
package com.belmevex.heychina.data.model

data class ViewDayWeek(val name: String, var isSelect: Boolean, var progress: Int)
