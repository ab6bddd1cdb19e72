package com.belmevex.heychina.data.model

/**
 * A point of a drawn or given stroke, in view pixels.
 */
data class TextPoint(var x: Float, var y: Float)
