/*
 * Holds three read-only strings (title, content and image), compared by reference.
 */
package com.belmevex.heychina.data.model

class OnBoardingIntroduceItem(
    val title: String,
    val content: String,
    val image: String
)
