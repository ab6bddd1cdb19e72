// Stand-in for discrete-scrollview's item transforms (com.yarolegovich.discretescrollview.transform,
// not served by the registry): ScaleTransformer scales an item from maxScale in the centre to
// minScale one item away, about the chosen pivot.
package com.yarolegovich.discretescrollview.transform

import android.view.View
import kotlin.math.abs

interface DiscreteScrollItemTransformer {
    /** position: the item's distance from the centre, -1 (one item left) to 1 (one item right). */
    fun transformItem(item: View, position: Float)
}

class Pivot private constructor() {
    enum class X(internal val fraction: Float) { LEFT(0f), CENTER(0.5f), RIGHT(1f) }
    enum class Y(internal val fraction: Float) { TOP(0f), CENTER(0.5f), BOTTOM(1f) }
}

class ScaleTransformer private constructor(
    private val maxScale: Float,
    private val minScale: Float,
    private val pivotX: Pivot.X,
    private val pivotY: Pivot.Y
) : DiscreteScrollItemTransformer {
    override fun transformItem(item: View, position: Float) {
        item.pivotX = item.width * pivotX.fraction
        item.pivotY = item.height * pivotY.fraction
        val scale = maxScale - (maxScale - minScale) * abs(position)
        item.scaleX = scale
        item.scaleY = scale
    }

    class Builder {
        private var maxScale = 1f
        private var minScale = 0.8f
        private var pivotX = Pivot.X.CENTER
        private var pivotY = Pivot.Y.CENTER

        fun setMaxScale(scale: Float) = apply { maxScale = scale }
        fun setMinScale(scale: Float) = apply { minScale = scale }
        fun setPivotX(pivot: Pivot.X) = apply { pivotX = pivot }
        fun setPivotY(pivot: Pivot.Y) = apply { pivotY = pivot }
        fun build() = ScaleTransformer(maxScale, minScale, pivotX, pivotY)
    }
}
