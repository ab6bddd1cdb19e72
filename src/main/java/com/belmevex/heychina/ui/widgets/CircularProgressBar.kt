package com.belmevex.heychina.ui.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.belmevex.heychina.R
import kotlin.math.min

class CircularProgressBar @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // Number of degrees to begin the progress, 0 is 3 o'clock
    //-90 is 12 o'clock
    private var mStartAngle = -90f
    /**
     * The progress-to-angle conversions both scale by this, so setAngle changes what 100% means.
     */
    private var mMaxSweepAngle = 360f
    private val mMaxProgress = 100

    // Progress color of the CircularProgressBar
    private var mProgressColor1 = Color.BLACK
    private var mProgressColor2 = Color.BLACK
    private var mProgressColor3 = Color.BLACK
    private var mProgressColor = Color.BLACK

    // Progress background color of the CircularProgressBar
    private var mProgressBgColor = Color.BLACK

    // Text color of the progress number
    private var mTextColor = Color.BLACK

    // Stroke width of any circle drawn to the screen
    private var mStrokeWidth = 20

    private var mViewWidth = 0
    private var mViewHeight = 0

    /**
     * The arc currently drawn; the percentage text is derived from it, not from a stored progress
     * value.
     */
    private var mSweepAngle = 0f

    // Draw the text on the progress bar if true
    private var mDrawText = false
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // Defines Cap style for the progress arc
    private var mRoundedCorners = true

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Size is re-read on every draw, so a resized view is picked up without onSizeChanged.
        initMeasurments()
        drawInlineArc(canvas)
        drawOutlineArc(canvas)
        if (mDrawText) {
            drawText(canvas)
        }
    }

    init {
        // The constructor accepts a null context, but this throws if it is null.
        mProgressBgColor = context?.let { ContextCompat.getColor(it, R.color.colorGray_4) }!!
    }

    private fun initMeasurments() {
        mViewWidth = width
        mViewHeight = height
    }

    private fun drawInlineArc(canvas: Canvas) {

        // The circle fits the smaller side, anchored top-left; half the stroke is inset so the
        // stroke stays in bounds. A 200x300 view with stroke 20 gives an oval from 10 to 190.
        val diameter = min(mViewWidth, mViewHeight)
        val pad = (mStrokeWidth / 2.0).toFloat()
        val outerOval = RectF(pad, pad, diameter - pad, diameter - pad)

        mPaint.color = mProgressBgColor
        mPaint.strokeWidth = mStrokeWidth.toFloat()
        mPaint.isAntiAlias = true
        mPaint.strokeCap = if (mRoundedCorners) Paint.Cap.ROUND else Paint.Cap.BUTT

        mPaint.style = Paint.Style.STROKE

        canvas.drawArc(
            outerOval, mStartAngle, mMaxSweepAngle, false, mPaint
        )
    }

    private fun drawOutlineArc(canvas: Canvas) {
        val diameter = min(mViewWidth, mViewHeight)
        val pad = (mStrokeWidth / 2.0).toFloat()
        val outerOval = RectF(pad, pad, diameter - pad, diameter - pad)

        mPaint.color = mProgressColor
        mPaint.strokeWidth = mStrokeWidth.toFloat()
        mPaint.isAntiAlias = true
        mPaint.strokeCap = if (mRoundedCorners) Paint.Cap.ROUND else Paint.Cap.BUTT
        mPaint.style = Paint.Style.STROKE

        canvas.drawArc(
            outerOval, mStartAngle, mSweepAngle, false, mPaint
        )
    }

    private fun drawText(canvas: Canvas) {

        mPaint.textSize = min(mViewWidth, mViewHeight) / 3f
        mPaint.typeface = Typeface.create("Arial", Typeface.BOLD)
        mPaint.textAlign = Paint.Align.CENTER
        mPaint.strokeWidth = 0f
        mPaint.style = Paint.Style.FILL
        mPaint.color = mProgressColor

        // Center text
        val xPos: Int = canvas.width / 2
        // Ascent is negative and descent positive, so subtracting their half-sum moves the
        // baseline to centre the glyphs vertically.
        val yPos: Int = (canvas.height / 2 - (mPaint.descent() + mPaint.ascent()) / 2).toInt()

        // The value is truncated, so 359.9 degrees shows 99%.
        canvas.drawText(calcProgressFromSweepAngle(mSweepAngle).toString() + "%", xPos.toFloat(), yPos.toFloat(), mPaint)
    }

    // Convert value in progress (0-100) to an angle size in degrees (0-360) based on the max progress
    private fun calcSweepAngleFromProgress(progress: Int): Float {
        // With the default 360 max, progress 50 gives 180 degrees.
        return mMaxSweepAngle / mMaxProgress * progress
    }

    // Convert a size in degrees (0-360) to progress (0-100) based on the max progress
    private fun calcProgressFromSweepAngle(sweepAngle: Float): Int {
        return (sweepAngle * mMaxProgress / mMaxSweepAngle).toInt()
    }

    // Set the progress of the progress bar
    // Param: progress. Optional: isAnimation: True if you want the progress to be animated to the set value
    fun setProgress(progress: Int, isAnimation: Boolean = false) {
        // Bigger targets animate longer: above 79 takes 1500 ms, 50 to 79 takes 1000 ms, else 500
        // ms, whatever the starting point.
        val milis = if (isAnimation) {
            if (progress > 79) 1500
            else if (progress > 49) 1000
            else 500
        } else {
            0
        }
        // Starts from the current sweep, so a new call continues from where the arc is now.
        val mSweepAnimator: ValueAnimator = ValueAnimator.ofFloat(mSweepAngle, calcSweepAngleFromProgress(progress))
        mSweepAnimator.interpolator = DecelerateInterpolator()
        mSweepAnimator.duration = milis.toLong()
        mSweepAnimator.addUpdateListener { animation: ValueAnimator ->
            mSweepAngle = animation.animatedValue as Float
            // Thresholds are in degrees, so with a 360 max they sit near 79% and 49%, matching the
            // duration bands.
            mProgressColor = if (mSweepAngle > 285) {
                mProgressColor3
            } else {
                if (mSweepAngle > 177) {
                    mProgressColor2
                } else {
                    mProgressColor1
                }
            }
            invalidate()
        }
        mSweepAnimator.start()
    }

    // Set the progress color
    fun setProgressColor(color1: Int, color2: Int, color3: Int) {
        mProgressColor1 = color1
        mProgressColor2 = color2
        mProgressColor3 = color3
        invalidate()
    }

    // Set the progress width
    fun setProgressWidth(width: Int) {
        mStrokeWidth = width
        invalidate()
    }

    // Set the angle for the progress to start and the max angle
    fun setAngle(startAngle: Float, maxSweepAngle: Float) {
        // No invalidate here, so the change shows on the next redraw.
        mStartAngle = startAngle
        mMaxSweepAngle = maxSweepAngle
    }

    // Set the background color for the progress bar
    fun setProgressBackgroundColor(color: Int) {
        // No invalidate here, so the new colour shows on the next redraw.
        mProgressBgColor = color
    }

    // Set the text color of the progress number
    fun setTextColor(color: Int) {
        mTextColor = color
        invalidate()
    }

    fun showProgressText(show: Boolean) {
        mDrawText = show
        invalidate()
    }

    // Sets whether to use a rounded cap at the end of the progress arc or a flat cap.
    fun useRoundedCorners(roundedCorners: Boolean) {
        mRoundedCorners = roundedCorners
        invalidate()
    }
}
