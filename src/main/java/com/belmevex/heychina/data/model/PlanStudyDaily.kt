/*
 * Models one study-plan day parsed by Gson: day and timeDefault, plus TimeMode entries that each
 * carry a time, lesson strings and Trophy records. Fields lacking @Expose are skipped by a Gson
 * set to require it.
 */
package com.belmevex.heychina.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class PlanStudyDaily {

    @Expose
    @SerializedName("day")
    var day: Int? = null

    var status: Int = 0
    var percent: Int = 0

    @Expose
    @SerializedName("timeDefault")
    var timeDefault: Int? = null
    @Expose
    @SerializedName("timeMode")
    var timeMode: ArrayList<TimeMode>? = null

    data class StatusLessonObjectV2(
        var name: String,
        var id: String,
        private var stt: Int,
        var tagFree: Int
    ){
        /**
         * Reads and writes the private stt, which equals and hashCode still compare.
         */
        var status: Int
            get() {return stt}
            set(value) {stt = value}
    }

    class TimeMode {
        @Expose
        @SerializedName("time")
        var time: Int? = null

        @Expose
        @SerializedName("lesson")
        var lesson: ArrayList<String>? = null

        @Expose
        @SerializedName("trophy")
        var trophy: ArrayList<Trophy>? = null

        var listStatusLesson: ArrayList<StatusLessonObjectV2>? = null

    }

    inner class Trophy {
        @Expose
        @SerializedName("id")
        var id: Int? = null
        @Expose
        @SerializedName("total")
        var total: Int? = null

        var current: Int = 0
        var status: Int = 0
    }
}
