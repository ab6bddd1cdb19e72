/*
 * A Gson-mapped holder of one exp value for each weekday, plus day-of-week and day-of-month
 * fields; any field stays null when its JSON key is absent.
 */
package com.belmevex.heychina.data.model

import com.google.gson.annotations.SerializedName

data class ExpObject(
    @SerializedName("exp_mon") var exp_mon: Int?,

    @SerializedName("exp_tue") var exp_tue: Int?,

    @SerializedName("exp_wed") var exp_wed: Int?,

    @SerializedName("exp_thu") var exp_thu: Int?,

    @SerializedName("exp_fri") var exp_fri: Int?,

    @SerializedName("exp_sat") var exp_sat: Int?,

    @SerializedName("exp_sun") var exp_sun: Int?,

    @SerializedName("day_of_week") var day_of_week: Int?,

    @SerializedName("day_of_month") var day_of_month: String?,
)
