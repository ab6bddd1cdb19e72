/*
 * Gson-mapped holder of achievement counters and flags. Each property is bound to a JSON key by
 * @SerializedName, so a Kotlin name may differ from its key, as isNightOwl reads the key nightOwl.
 */
package com.belmevex.heychina.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can use;
 * keys missing from the JSON then keep these defaults, such as null counters, false flags,
 * practiceWriting 0 and timePassionUnit 100. timeInApp and crazyFan are Kotlin Pairs, which Gson
 * maps through their first and second fields.
 */
data class AchievementJSONObject(
    @SerializedName("lessonPass")
    var lessonPass: Int? = null,
    @SerializedName("lessonPassPerDay")
    var lessonPassPerDay: Int? = null,
    @SerializedName("trueConsecutive")
    var trueConsecutive: Int? = null,
    @SerializedName("falseConsecutive")
    var falseConsecutive: Int? = null,
    @SerializedName("login")
    var login: Int? = null,
    @SerializedName("notFalse")
    var notFalse: Int? = null,
    @SerializedName("overLevel")
    var overLevel: Int? = null,
    @SerializedName("practiceSpeak")
    var practiceSpeak: Int? = null,
    @SerializedName("review")
    var review: Int? = null,
    @SerializedName("listTrophy")
    var listTrophy: ArrayList<Int>? = null,
    @SerializedName("expMax")
    var expMax: Int? = null,
    @SerializedName("timeInApp")
    var timeInApp: Pair<String, Int>? = null,
    @SerializedName("nightOwl")
    var isNightOwl: Boolean = false,
    @SerializedName("practiceWriting")
    var practiceWriting: Int = 0,
    @SerializedName("timePassionUnit")
    var timePassionUnit: Int = 100,
    @SerializedName("isTheReminder")
    var isTheReminder: Boolean = false,
    @SerializedName("crazyFan")
    var crazyFan: Pair<String, Int>? = null,
    @SerializedName("isKOL")
    var isKOL: Boolean = false
)
