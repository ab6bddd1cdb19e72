/*
 * Plain class pairing a word with an SVG string, without data-class equality.
 */
package com.belmevex.heychina.data.model

class StrokeObject(
    var word: String,
    var svg: String
)
