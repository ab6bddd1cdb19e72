/*
 * Named day entry. Its selected flag and progress can change, and progress starts at 0.
 */
package com.belmevex.heychina.domain.entities

data class ViewDayWeek (
    val name: String = "",
    var isSelect: Boolean = false,
    var progress: Int = 0
    )
