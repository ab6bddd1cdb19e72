/*
 * Holds one FAQ entry: title, body text, button label, expanded flag.
 */
package com.belmevex.heychina.ui.adapters

data class FrequentlyQuestion(
    val title: String, val des: String,
    val textButton: String,
    var isExpanded: Boolean = false
)
