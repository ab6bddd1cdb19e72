/*
 * Immutable onboarding page holding a title, body text and an image string, each set once by the
 * constructor.
 */
package com.belmevex.heychina.domain.entities

class OnBoardingIntroduceItem {
    val title: String
    val content: String
    val image: String

    constructor(title: String, content: String, image: String) {
        this.title = title
        this.content = content
        this.image = image
    }
}
