/*
 * Daily study plan read through Gson, with day, timeDefault and timeMode mapped from JSON keys.
 * Percent, status and level have no SerializedName and default to 0, 0 and -1.
 */
package com.belmevex.heychina.domain.entities

import com.google.gson.annotations.SerializedName

data class PlanStudyDaily (

        @SerializedName("day")
        val day: Int? = null,

        @SerializedName("timeDefault")
        var timeDefault : Int? = null,

        @SerializedName("timeMode")
        val timeMode: ArrayList<TimeMode>? = null,

        var percent: Int = 0,

        private var status : Int = 0,

        var level: Int = -1
){
    /**
     * Groups one mode's lessons, time and trophies; listStatusLesson has no JSON key and starts
     * null.
     */
    class TimeMode {
        @SerializedName("lesson")
        val lesson: ArrayList<String>? = null

        @SerializedName("time")
        val time: Int? = null

        @SerializedName("trophy")
        val trophy: ArrayList<Trophy>? = null

        var listStatusLesson: ArrayList<StatusLessonObjectV2>? = null
    }

    data class StatusLessonObjectV2(
        val name: String,

        val id: String,

        private val status: Int,

        val tagFree: Int,

        val icon: String
    )

    /**
     * Pairs a JSON id and total with a local current count that starts at 0.
     */
    data class Trophy(
        @SerializedName("id")
        val id: Int? = null,

        @SerializedName("total")
        var total: Int? = null,

        var current : Int = 0,

        private var status: Int = 0
    )
}
