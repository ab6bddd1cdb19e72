/*
 * Holds one short text and one content text per language for Gson parsing; short fields take JSON
 * keys of the same name, content fields keys with a _content suffix, and absent keys keep empty
 * defaults.
 */
package com.belmevex.heychina.domain.entities

import com.google.gson.annotations.SerializedName

class NotifyObject(
        val vn: String = "",
        val en: String = "",
        val es: String = "",
        val fr: String = "",
        val ko: String = "",
        val ja: String = "",

        @field:SerializedName("vn_content")
        val vnContent: String = "",

        @field:SerializedName("en_content")
        val enContent: String = "",

        @field:SerializedName("es_content")
        val esContent: String = "",

        @field:SerializedName("fr_content")
        val frContent: String = "",

        @field:SerializedName("ko_content")
        val koContent: String = "",

        @field:SerializedName("ja_content")
        val jaContent: String = ""
)
