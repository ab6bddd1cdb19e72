/*
 * The Gson model shared by the register, login, Google login, init and profile update replies.
 * Every field has a default, so a key absent from the JSON leaves a usable value.
 */
package com.belmevex.heychina.data.response_api

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user as the auth and profile calls return it. premiumExpired is in milliseconds,
 * and 0 means lifetime premium.
 */
data class ResponseUser(
    @SerializedName("statusCode")
    val statusCode: Int = 0,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("data")
    val data: Data = Data()
) {
    /**
     * premiumExpired defaults to -1, not 0, so an absent field is not read as lifetime premium;
     * text fields default to empty strings.
     */
    data class Data(
        @SerializedName("_id")
        val id: String = "",
        @SerializedName("accessToken")
        val accessToken: String = "",
        @SerializedName("name")
        val name: String = "",
        @SerializedName("email")
        val email: String = "",
        @SerializedName("phone")
        val phone: String = "",
        @SerializedName("dateOfBirth")
        val dateOfBirth: String = "",
        @SerializedName("sex")
        val sex: Int = 0,
        @SerializedName("country")
        val country: String = "",
        @SerializedName("language")
        val language: String = "",
        @SerializedName("avatar")
        val avatar: String = "",
        @SerializedName("premiumExpired")
        val premiumExpired: Long = -1
    )
}
