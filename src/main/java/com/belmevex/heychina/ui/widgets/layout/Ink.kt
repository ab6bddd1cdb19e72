/*
 * Appends samples to the two lists given in; index i of points and of times belongs to one sample
 * only when callers add one of each per sample.
 */
package com.belmevex.heychina.ui.widgets.layout

/**
 * One handwritten stroke: its points and, for each, the milliseconds since drawing began.
 */
class Ink(val points: MutableList<PointXY>, val times: MutableList<Float>) {

    fun addPoint(x: Float, y: Float) {
        points.add(PointXY(x, y))
    }

    fun addTime(time: Float) {
        times.add(time)
    }
}

data class PointXY(val x: Float, val y: Float)
