/*
 * Carries an image title and URL, compared by reference only.
 */
package com.belmevex.heychina.domain.entities

class ImageObject(
    private val pos: Int = 0,
    val title: String = "",
    val urlImage: String = "",
)
