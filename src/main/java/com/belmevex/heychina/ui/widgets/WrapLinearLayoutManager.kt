/*
 * A linear layout manager, open for subclassing, that behaves like LinearLayoutManager with one
 * exception. An IndexOutOfBoundsException thrown while laying out children is swallowed, which
 * ends that pass without a crash.
 */
package com.belmevex.heychina.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class WrapLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context) : super(context)
    constructor(
        context: Context,
        orientation: Int,
        reversed: Boolean
    ) : super(context, orientation, reversed)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * The failed pass is not retried here, so the views stay as it left them until the next
     * layout.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // Ignore inconsistency errors raised while the data set changes during layout
        }
    }

}
