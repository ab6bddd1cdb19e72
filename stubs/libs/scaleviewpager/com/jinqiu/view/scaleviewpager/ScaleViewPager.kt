// Stand-in for ScaleViewPager (com.jinqiu.view.scaleviewpager, not served by the registry): a
// ViewPager that lets coverWidth dp of the neighbouring pages show at each side and scales each
// page from maxScale in the centre down to minScale as it moves one page away.
package com.jinqiu.view.scaleviewpager

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs
import kotlin.math.min

class ScaleViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {
    var coverWidth: Float = 0f
        set(value) {
            field = value
            val px = (value * resources.displayMetrics.density).toInt()
            setPadding(px, paddingTop, px, paddingBottom)
        }
    var maxScale: Float = 1f
    var minScale: Float = 1f

    init {
        clipToPadding = false
        setPageTransformer(false) { page: View, position: Float ->
            // position is measured from the left edge of the padded area; the page in the centre
            // sits at paddingLeft / clientWidth.
            val clientWidth = (width - paddingLeft - paddingRight).takeIf { it > 0 } ?: return@setPageTransformer
            val offset = position - paddingLeft.toFloat() / clientWidth
            val scale = maxScale - (maxScale - minScale) * min(1f, abs(offset))
            page.scaleX = scale
            page.scaleY = scale
        }
    }
}
