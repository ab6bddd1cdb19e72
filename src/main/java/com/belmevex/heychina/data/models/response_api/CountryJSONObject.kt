package com.belmevex.heychina.data.models.response_api

import x5.b_2

/**
 * Every field is nullable and defaults to null, so any may be absent. The property is named asX
 * because "as" is a Kotlin keyword; its annotation keeps "as".
 */
data class CountryJSONObject(
    @b_2("as")
    val asX: String? = null,
    @b_2("city")
    val city: String? = null,
    @b_2("country")
    val country: String? = null,
    @b_2("countryCode")
    val countryCode: String? = null,
    @b_2("isp")
    val isp: String? = null,
    @b_2("lat")
    val lat: Double? = null,
    @b_2("lon")
    val lon: Double? = null,
    @b_2("org")
    val org: String? = null,
    @b_2("query")
    val query: String? = null,
    @b_2("region")
    val region: String? = null,
    @b_2("regionName")
    val regionName: String? = null,
    @b_2("status")
    val status: String? = null,
    @b_2("timezone")
    val timezone: String? = null,
    @b_2("zip")
    val zip: String? = null
)
