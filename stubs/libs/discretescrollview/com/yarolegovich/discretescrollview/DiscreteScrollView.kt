// Stand-in for discrete-scrollview (com.yarolegovich.discretescrollview, not served by the
// registry): a horizontal list that snaps one item to the centre and hands each visible item to
// the item transformer with its distance from the centre in item widths.
package com.yarolegovich.discretescrollview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer

class DiscreteScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    private var transformer: DiscreteScrollItemTransformer? = null

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = applyTransform()
        })
    }

    fun setItemTransformer(transformer: DiscreteScrollItemTransformer) {
        this.transformer = transformer
        applyTransform()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        applyTransform()
    }

    private fun applyTransform() {
        val transformer = transformer ?: return
        val centre = width / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val itemWidth = child.width.takeIf { it > 0 } ?: continue
            val childCentre = (child.left + child.right) / 2f
            transformer.transformItem(child, ((childCentre - centre) / itemWidth).coerceIn(-1f, 1f))
        }
    }
}
