// Stand-in for card-stack-view (com.yuyakaido.android.cardstackview, not served by the registry).
// CardStackLayoutManager lays out the adapter's items from the top position as a stack of up to
// visibleCount cards, each one further back shifted by translationInterval dp and scaled by
// scaleInterval; CardStackView lets the user drag the top card. A drag is reported with its
// direction and ratio (distance over half the width); releasing past swipeThreshold swipes the
// card out (disappeared, then the next card appears), otherwise the card goes back (cancelled).
package com.yuyakaido.android.cardstackview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

enum class Direction {
    Left, Right, Top, Bottom;

    companion object {
        @JvmField val HORIZONTAL: List<Direction> = listOf(Left, Right)
        @JvmField val VERTICAL: List<Direction> = listOf(Top, Bottom)
        @JvmField val FREEDOM: List<Direction> = listOf(Left, Right, Top, Bottom)
    }
}

/**
 * Lacks the library's corner values, such as TopAndLeft and BottomAndRight.
 */
enum class StackFrom { None, Top, Bottom, Left, Right }

interface CardStackListener {
    fun onCardDragging(direction: Direction, ratio: Float)
    fun onCardSwiped(direction: Direction?)
    fun onCardRewound()
    fun onCardCanceled()
    fun onCardAppeared(view: View?, position: Int)
    fun onCardDisappeared(view: View?, position: Int)
}

class CardStackLayoutManager(context: Context, private val listener: CardStackListener) :
    RecyclerView.LayoutManager() {
    private val density = context.resources.displayMetrics.density
    private var stackFrom = StackFrom.None
    private var visibleCount = 3
    private var translationInterval = 8f
    private var scaleInterval = 0.95f
    private var directions: List<Direction> = Direction.HORIZONTAL
    private var swipeThreshold = 0.3f
    private var appeared = -1

    var topPosition = 0
        private set

    fun setStackFrom(stackFrom: StackFrom) { this.stackFrom = stackFrom }
    /**
     * Counts below 1 become 1 here; the library's setVisibleCount throws IllegalArgumentException
     * instead.
     */
    fun setVisibleCount(count: Int) { visibleCount = maxOf(1, count) }
    fun setTranslationInterval(interval: Float) { translationInterval = interval }
    fun setScaleInterval(interval: Float) { scaleInterval = interval }
    fun setDirections(directions: List<Direction>) { this.directions = directions }
    /**
     * Takes any value here; the library throws IllegalArgumentException outside 0 to 1.
     */
    fun setSwipeThreshold(threshold: Float) { swipeThreshold = threshold }

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT
    )

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (topPosition >= state.itemCount) return
        val last = minOf(state.itemCount, topPosition + visibleCount) - 1
        // The card furthest back is added first, so the top card is drawn over the others.
        for (position in last downTo topPosition) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val w = getDecoratedMeasuredWidth(view)
            val h = getDecoratedMeasuredHeight(view)
            val left = paddingLeft + (width - paddingLeft - paddingRight - w) / 2
            val top = paddingTop + (height - paddingTop - paddingBottom - h) / 2
            layoutDecoratedWithMargins(view, left, top, left + w, top + h)
            val depth = position - topPosition
            val shift = depth * translationInterval * density
            view.translationX = when (stackFrom) { StackFrom.Left -> -shift; StackFrom.Right -> shift; else -> 0f }
            view.translationY = when (stackFrom) { StackFrom.Top -> -shift; StackFrom.Bottom -> shift; else -> 0f }
            val scale = Math.pow(scaleInterval.toDouble(), depth.toDouble()).toFloat()
            view.scaleX = scale
            view.scaleY = scale
            view.rotation = 0f
        }
        if (appeared != topPosition) {
            appeared = topPosition
            listener.onCardAppeared(findViewByPosition(topPosition), topPosition)
        }
    }

    internal fun topView(): View? = findViewByPosition(topPosition)

    internal fun drag(dx: Float, dy: Float) {
        val view = topView() ?: return
        view.translationX = dx
        view.translationY = dy
        view.rotation = 20f * dx / maxOf(1, width)
        val direction = directionOf(dx, dy) ?: return
        listener.onCardDragging(direction, ratioOf(dx, dy))
    }

    internal fun release(dx: Float, dy: Float) {
        val view = topView() ?: return
        val direction = directionOf(dx, dy)
        if (direction == null || ratioOf(dx, dy) < swipeThreshold) {
            view.animate().translationX(0f).translationY(0f).rotation(0f).setDuration(150).start()
            listener.onCardCanceled()
            return
        }
        val out = maxOf(width, height) * 1.5f
        val tx = when (direction) { Direction.Left -> -out; Direction.Right -> out; else -> dx }
        val ty = when (direction) { Direction.Top -> -out; Direction.Bottom -> out; else -> dy }
        view.animate().translationX(tx).translationY(ty).setDuration(200).withEndAction {
            val swiped = topPosition
            topPosition++
            listener.onCardSwiped(direction)
            listener.onCardDisappeared(view, swiped)
            requestLayout()
        }.start()
    }

    private fun directionOf(dx: Float, dy: Float): Direction? {
        val direction = if (abs(dx) >= abs(dy)) {
            if (dx < 0) Direction.Left else Direction.Right
        } else {
            if (dy < 0) Direction.Top else Direction.Bottom
        }
        return direction.takeIf { it in directions }
    }

    private fun ratioOf(dx: Float, dy: Float): Float {
        val ratio = if (abs(dx) >= abs(dy)) abs(dx) / (width / 2f) else abs(dy) / (height / 2f)
        return ratio.coerceIn(0f, 1f)
    }
}

/**
 * Lacks the library's swipe() and rewind(), so nothing here calls onCardRewound and cards move
 * only by touch.
 */
class CardStackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    private val manager get() = layoutManager as? CardStackLayoutManager

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downX = e.x; downY = e.y; dragging = false }
            MotionEvent.ACTION_MOVE -> if (!dragging && (abs(e.x - downX) > touchSlop || abs(e.y - downY) > touchSlop)) {
                dragging = manager?.topView() != null
            }
        }
        return dragging
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val manager = manager ?: return super.onTouchEvent(e)
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downX = e.x; downY = e.y; dragging = true }
            MotionEvent.ACTION_MOVE -> if (dragging) manager.drag(e.x - downX, e.y - downY)
            MotionEvent.ACTION_UP -> if (dragging) { dragging = false; manager.release(e.x - downX, e.y - downY) }
            MotionEvent.ACTION_CANCEL -> if (dragging) { dragging = false; manager.release(0f, 0f) }
        }
        return true
    }
}
