/*
 * Four non-null titles plus matching content strings, paired by the vn, en, es and fr suffixes.
 */
package com.belmevex.heychina.data.model

class NotifyObject(val vn: String,
                   val en: String,
                   val es: String,
                   val fr: String,
                   val vn_content: String,
                   val en_content: String,
                   val es_content: String,
                   val fr_content: String) {}
