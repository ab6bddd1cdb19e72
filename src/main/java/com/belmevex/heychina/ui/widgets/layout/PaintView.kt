/*
 * Freehand drawing surface that records each touch stroke twice: as a path to paint, and as an ink
 * of points and times that goes to a HandWriteCallback. Touch down starts a Stroke and a new ink.
 * Moves extend the path with smoothed quadratic segments and log each point with its elapsed time.
 * Touch up stores the ink and reports every ink so far. onDraw paints the stored paths onto an
 * offscreen bitmap, then that bitmap onto the view, so setLayout must run before the first draw.
 */
package com.belmevex.heychina.ui.widgets.layout

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.MotionEvent
import android.view.View
import com.belmevex.heychina.utils.callback.BooleanCallback
import com.belmevex.heychina.utils.callback.HandWriteCallback
import java.util.Date

class PaintView(context: Context) : View(context) {

    /**
     * A move must exceed this many pixels on at least one axis before the path is extended.
     */
    var touchTolerance = 4f
    /**
     * Read only when a stroke starts, so setColorStroke affects later strokes, not ones already
     * drawn.
     */
    var mColor = 0xFF00FF00.toInt()
    var strokeWith = 10f
    private var mX = 0f
    private var mY = 0f
    private var mPath: Path? = null
    private var mPaint: Paint
    private val mPaths = ArrayList<Stroke>()
    private var ink: Ink? = null
    /**
     * Set on the first touch down and not reset by clear, so all later times count from that first
     * stroke.
     */
    private var startDrawTime: Long = 0

    val inks = arrayListOf<Ink>()

    private var mCanvas: Canvas? = null
    private var mBitmap: Bitmap? = null

    private var listener: HandWriteCallback? = null
    private var enableScrollViewCallback: BooleanCallback? = null

    init {
        mPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            color = mColor
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            alpha = 0xff
        }
    }

    fun setColorStroke(color: Int) {
        mColor = color
    }

    /**
     * Takes height before width, the reverse of Bitmap.createBitmap.
     */
    fun setLayout(height: Int, width : Int){
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        mCanvas = Canvas(mBitmap!!)
    }

    fun setListener(listener : HandWriteCallback){
        this.listener = listener
    }

    fun setEnableScrollViewCallBack(enableScrollViewCallBack: BooleanCallback?){
        this.enableScrollViewCallback = enableScrollViewCallBack
    }

    /**
     * Starts a fresh bitmap at the view's current size, so the next onDraw repaints only the paths
     * that remain and the removed one disappears.
     */
    fun undo() {
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        mCanvas = Canvas(mBitmap!!)
        if (mPaths.isEmpty())
            return
        mPaths.removeLastOrNull()
        if (inks.isEmpty())
            return
        inks.removeLastOrNull()
        // The callback is skipped once no ink is left.
        if (inks.isNotEmpty()) {
            listener?.onSearchResult(inks)
        }
        invalidate()
    }

    fun clear(){
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        mCanvas = Canvas(mBitmap!!)
        if (mPaths.isEmpty())
            return
        mPaths.clear()
        inks.clear()
        invalidate()
    }

    fun save() : Bitmap{
        return mBitmap!!
    }

    /**
     * The offscreen bitmap is not wiped between draws, so paths repaint over their old pixels;
     * only undo and clear start a blank bitmap.
     */
    override fun onDraw(canvas: Canvas) {
        canvas?.save()
        for (mStroke in mPaths) {
            mPaint?.color = mStroke.color
            mPaint?.strokeWidth = mStroke.strokeWith
            mCanvas?.drawPath(mStroke.path, mPaint)
        }

        canvas?.drawBitmap(mBitmap!!, 0f, 0f, Paint(Paint.DITHER_FLAG))
        canvas?.restore()
    }

    private var currentDrawTime = 0L
    private fun touchStart(x: Float, y: Float) {
        val inkX: MutableList<PointXY> = mutableListOf()
        val inkY: MutableList<Float> = mutableListOf()
        ink = Ink(inkX,inkY)
        mPath = Path()
        mPath?.reset()
        mPaths.add(Stroke(mColor, strokeWith, mPath!!))
        mPath?.moveTo(x, y)
        mX = x
        mY = y
        ink?.addPoint(x,y)

        // The first point of the first stroke gets time 1; later strokes get milliseconds since
        // that start.
        if (startDrawTime == 0L){
            startDrawTime = Date().time
            ink?.addTime(1f)
        }else {
            currentDrawTime = Date().time
            ink?.addTime((currentDrawTime - startDrawTime).toFloat())
        }
    }

    private fun touchMove(x: Float, y: Float) {
        val dx = Math.abs(x - mX)
        val dy = Math.abs(y - mY)

        // Example: from (0,0) to (3,5), dy is 5 ≥ 4, so a curve is drawn with control point (0,0)
        // to (1.5,2.5). The ink logs every point even below tolerance.
        if (dx >= touchTolerance || dy >= touchTolerance) {
            mPath!!.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2)
            mX = x
            mY = y
        }

        currentDrawTime = Date().time
        ink!!.addPoint(x,y)
        ink!!.addTime((currentDrawTime - startDrawTime).toFloat())
    }

    private fun touchUp() {
        inks.add(ink!!)
        // Ends the path at the last accepted point, not at the raw touch position.
        mPath!!.lineTo(mX, mY)
        listener?.onSearchResult(inks)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val x = event?.x
        val y = event?.y

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // False while a finger is down and true on release, so a scrolling parent can stop
                // scrolling during a stroke.
                enableScrollViewCallback?.execute(false)
                touchStart(x!!, y!!)
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                enableScrollViewCallback?.execute(false)
                touchMove(x!!, y!!)
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                enableScrollViewCallback?.execute(true)
                touchUp()
                invalidate()
            }
        }
        // Returning true keeps move and up events coming to this view after the down event.
        return true
    }
}
