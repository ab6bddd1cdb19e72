package com.belmevex.heychina.domain.entities

import x5.b_2

/**
 * Two strings per language code (vn, en, es, fr, ko, ja), all non-null and defaulting to empty.
 */
class NotifyObject(
        val vn: String = "",
        val en: String = "",
        val es: String = "",
        val fr: String = "",
        val ko: String = "",
        val ja: String = "",

        @field:b_2("vn_content")
        val vnContent: String = "",

        @field:b_2("en_content")
        val enContent: String = "",

        @field:b_2("es_content")
        val esContent: String = "",

        @field:b_2("fr_content")
        val frContent: String = "",

        @field:b_2("ko_content")
        val koContent: String = "",

        @field:b_2("ja_content")
        val jaContent: String = ""
)
