/*
 * Gson-mapped pair of a date string and a nullable exp count.
 */
package com.belmevex.heychina.data.model

import com.google.gson.annotations.SerializedName

data class ProcessDailyObject(
    @SerializedName("date")
    val date: String?,
    @SerializedName("exp")
    var exp: Int?,
)
