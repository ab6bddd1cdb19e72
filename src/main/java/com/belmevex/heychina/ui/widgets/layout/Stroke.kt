/*
 * Holds one drawn path with the colour and width it paints with.
 */
package com.belmevex.heychina.ui.widgets.layout

import android.graphics.Path

data class Stroke(var color: Int, var strokeWith: Float, var path: Path)
