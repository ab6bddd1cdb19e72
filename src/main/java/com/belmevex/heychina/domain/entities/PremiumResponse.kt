/*
 * Gson-mapped premium record in which all seven fields, including star, date and time, are strings
 * defaulting to empty, so any numeric or date meaning must be parsed elsewhere.
 */
package com.belmevex.heychina.domain.entities

import com.google.gson.annotations.SerializedName

data class PremiumResponse(
	@SerializedName("name")
	val name: String = "",

	@SerializedName("star")
	val star: String = "",

	@SerializedName("content")
	val content: String = "",

	@SerializedName("language")
	val language: String = "",

	@SerializedName("urlImage")
	val urlImage: String = "",

	@SerializedName("date")
	val date: String = "",

	@SerializedName("time")
	val time: String = ""
)
