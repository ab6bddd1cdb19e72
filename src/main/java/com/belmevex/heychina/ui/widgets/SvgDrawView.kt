/*
 * Shows an SVG character as strokes and checks the user's finger tracing of those strokes in
 * order. init parses the SVG into Android Paths and text anchor points, and onMeasure derives a
 * scale from the view width. The first onDraw after init then scales the paths and samples each
 * one into a list of points per stroke. On release, a touch trace is reduced to five key points
 * and compared with the current target stroke by angle, total length and distance. Flags shared by
 * onTouchEvent, onDraw and delayed Handler callbacks drive the rest: the snap-into-place
 * animation, the tutorial replay of the next stroke, and the final correct-colour redraw with its
 * completion callback.
 */
package com.belmevex.heychina.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PorterDuff
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.LineStrokeObject
import com.belmevex.heychina.data.model.TextPoint
import com.belmevex.heychina.utils.callback.BooleanCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import androidx.core.graphics.PathParser as SvgPathParser

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets

import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException

import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

import org.w3c.dom.Element
import org.w3c.dom.Node
import org.xml.sax.SAXException

/**
 * Only a Context constructor is declared, so layout inflation, which needs a constructor that also
 * takes an AttributeSet, cannot create this view.
 */
class SvgDrawView(context: Context) : View(context) {
    /**
     * Three stacked layers, which onDraw blits in this order. mBitmap holds hint, completed and
     * correct strokes. mBitmapTutorial holds the replay animation. mBitmapFinger holds the live
     * trace and the snap animation.
     */
    private var mBitmap: Bitmap? = null
    private var mBitmapTutorial: Bitmap? = null
    private var mBitmapFinger: Bitmap? = null
    private var mCanvas: Canvas? = null
    private var mCanvasTutorial: Canvas? = null
    private var mCanvasFinger: Canvas? = null
    /**
     * Scratch path reused by several drawing steps; each step resets it after drawing.
     */
    private var mPath: Path = Path()
    private var mPathTutorial: Path = Path()
    private var mPathHint: Path = Path()
    private var mPathFinger: Path = Path()

    /**
     * Paths parsed from the SVG in document order. numStroke indexes them in that order, so
     * document order is the required stroke order.
     */
    private var pathArrayList: ArrayList<Path> = ArrayList()
    /**
     * Points of the current touch, replaced on every ACTION_DOWN and compared against the target
     * stroke in touchUp.
     */
    private var pointList: MutableList<TextPoint>? = null
    /**
     * Sampled points for each stroke, filled by onDraw after every init. The null entries allowed
     * by the type are never added here.
     */
    private var lineStrokeList: MutableList<LineStrokeObject?>? = null
    private var mPaint: Paint = Paint()
    /**
     * Last accepted touch position; touch_move measures the tolerance from here, not from the last
     * raw event.
     */
    private var mX = 0f
    private var mY = 0f

    companion object{
        /**
         * A move is recorded only if it travels at least 4 px on one axis.
         */
        private const val TOUCH_TOLERANCE = 4f
    }

    private var measure: PathMeasure = PathMeasure()
    /**
     * Arc-length cursor for sampling. It is a field, so it is reset to 0 after each path and by
     * clear().
     */
    private var distance = 0f
    private var pos: FloatArray = FloatArray(2)
    private var tan: FloatArray = FloatArray(2)
    private var scaleMatrix: Matrix = Matrix()
    private var listPath: ArrayList<String> = arrayListOf()
    private var textPointArrayList: ArrayList<TextPoint> = arrayListOf()
    /**
     * Set after the first scaling pass so later onDraw calls do not scale the same Path objects
     * again. init clears it because it parses fresh, unscaled paths.
     */
    private var isScalePath = false
    /**
     * Stays -1 until the first onMeasure, which sets it once; later size changes do not rescale.
     */
    private var scaleUnit: Float = -1f
    /**
     * 0 means touch is accepted, 1 means a correct stroke is snapping into place or all strokes
     * are marked correct, and 2 means the tutorial replays after repeated misses. Any value above
     * 0 makes onTouchEvent refuse input.
     */
    private var isTouchUp: Int = 0
    /**
     * Number of sampled points the tutorial advances per frame; 0 means it has not yet been
     * computed for this replay.
     */
    private var jump: Int = 0
    /**
     * Index of the next sampled point the tutorial animation will add.
     */
    private var posPoint: Int = 0
    /**
     * Requested by init: show the character as already finished once the hint pass completes.
     */
    private var isComplete = false
    /**
     * Guards the completion listener so it fires at most once per clear().
     */
    private var didComplete = false

    /**
     * True once lineStrokeList holds the samples of the current paths.
     */
    private var isConvertPath = false
    /**
     * Asks onDraw to repaint strokes completed before a re-init by showHintStroke.
     */
    private var isDrawShowHint = false


    /**
     * Count of strokes finished, which is also the index of the stroke the user must draw next.
     */
    var numStroke: Int = 0
    /**
     * numStroke saved by showHintStroke so that clear(), called from init, can restore it.
     */
    var numStrokeDraw: Int = 0
    private var isRunning: Boolean = false
    /**
     * Set when the hint pass in onDraw reaches the last stroke, so that pass runs once per
     * clear().
     */
    private var stop: Boolean = false
    /**
     * Pause flag for the tutorial loop: while set, onDraw only schedules the 700 ms wait.
     */
    private var isDelay: Boolean = false


    private var mPaintFinger = Paint()
    private var mPaintHint = Paint()
    private var mPaintCorrect = Paint()
    private var mPaintTutorial = Paint()

    /**
     * Each colour setter also updates its paint, so a colour changed after construction applies to
     * the next drawing.
     */
    var colorPaintTutorial: Int = 0
        set(value) {
            field = value
            mPaintTutorial.color = value
        }

    var colorPaintCorrect: Int = 0
        set(value) {
            field = value
            mPaintCorrect.color = value
        }

    var colorPaintFinger: Int = 0
        set(value) {
            field = value
            mPaintFinger.color = value
        }

    var colorPaintHint: Int = 0
        set(value) {
            field = value
            mPaintHint.color = value
        }

    var colorPaintDefault: Int = 0
        set(value) {
            field = value
            mPaint.color = value
        }

    /**
     * Offset of the first drawn point from the first target point, written by checkSpace. onDraw
     * shrinks it to animate the drawn stroke onto the target.
     */
    private var x_space: Float = 0f
    private var y_space: Float = 0f
    /**
     * Cleared on touch start, which halts the hint-mode tutorial, and set again on release.
     */
    private var isTouchTutorial: Boolean = true
    /**
     * Misses left before the tutorial replays in no-hint mode. A correct stroke resets it to 3.
     */
    private var checkDrawWrong: Int = 3
    /**
     * Limits used by checkLineCorrect. onDraw loosens them to 75 degrees, a 3.5 length ratio and
     * 400 px for one-stroke characters.
     */
    private var angleLine: Int = 60
    private var lengthLine: Double = 3.0
    private var spaceLine: Int = 300
    /**
     * Hint mode: all strokes appear in the hint colour, sampling is denser, and misses are not
     * counted.
     */
    private var isShowHintStroke = true

    /**
     * Receives false on ACTION_DOWN and ACTION_MOVE and true on ACTION_UP.
     */
    private var enableScrollViewCallBack: BooleanCallback? = null
    private var completeListener: VoidCallback? = null


    var startTime: Long = 0

    init {
        // These go through the setters, so the matching paints get their colours here.
        colorPaintTutorial = ContextCompat.getColor(context, R.color.colorGray_6)
        colorPaintCorrect = ContextCompat.getColor(context, R.color.colorText_Green)
        colorPaintFinger = ContextCompat.getColor(context, R.color.black)
        colorPaintHint = ContextCompat.getColor(context, R.color.colorGray_11)
        colorPaintDefault = ContextCompat.getColor(context, R.color.black)
        startTime = System.currentTimeMillis()
        this.postInvalidate()

        mPaint.isAntiAlias = true
        mPaint.color = colorPaintDefault
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeJoin = Paint.Join.ROUND
        mPaint.strokeCap = Paint.Cap.ROUND
        // onDraw replaces these widths with 4 * scaleUnit on its first scaling pass. The finger
        // paint is not replaced and keeps 28.
        mPaint.strokeWidth = 8f

        mPaintFinger.isAntiAlias = true
        mPaintFinger.isDither = true
        mPaintFinger.color = colorPaintFinger
        mPaintFinger.style = Paint.Style.STROKE
        mPaintFinger.strokeJoin = Paint.Join.ROUND
        mPaintFinger.strokeCap = Paint.Cap.ROUND
        mPaintFinger.strokeWidth = 28f

        mPaintHint.isAntiAlias = true
        mPaintHint.color = colorPaintHint
        mPaintHint.style = Paint.Style.STROKE
        mPaintHint.strokeJoin = Paint.Join.ROUND
        mPaintHint.strokeCap = Paint.Cap.ROUND
        mPaintHint.strokeWidth = 8f

        mPaintCorrect.isAntiAlias = true
        mPaintCorrect.color = colorPaintCorrect
        mPaintCorrect.style = Paint.Style.STROKE
        mPaintCorrect.strokeJoin = Paint.Join.ROUND
        mPaintCorrect.strokeCap = Paint.Cap.ROUND
        mPaintCorrect.strokeWidth = 8f

        mPaintTutorial.isAntiAlias = true
        mPaintTutorial.color = colorPaintTutorial
        mPaintTutorial.style = Paint.Style.STROKE
        mPaintTutorial.strokeJoin = Paint.Join.ROUND
        mPaintTutorial.strokeCap = Paint.Cap.ROUND
        mPaintTutorial.strokeWidth = 8f
    }


    /**
     * Creates new, empty layers at the new size, so anything drawn before is lost. If allocation
     * fails, the canvases keep their previous values, which are null on first layout, and drawing
     * steps that use ?. are skipped.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        try {
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            mBitmapTutorial = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            mBitmapFinger = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            mCanvas = Canvas(mBitmap!!)
            mCanvasTutorial = Canvas(mBitmapTutorial!!)
            mCanvasFinger = Canvas(mBitmapFinger!!)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Maps the SVG coordinates to view pixels using scaleUnit from onMeasure. With scaleUnit
        // 5, a point at (10, 20) moves to (50, 100) and stroke widths become 20.
        if (!isScalePath) {
            for (path in pathArrayList) {
                path.transform(scaleMatrix)
            }
            for (point in textPointArrayList) {
                point.x *= scaleUnit
                point.y *= scaleUnit
            }
            mPaint.strokeWidth = 4 * scaleUnit
            mPaintHint.strokeWidth = 4 * scaleUnit
            mPaintCorrect.strokeWidth = 4 * scaleUnit
            mPaintTutorial.strokeWidth = 4 * scaleUnit

            isScalePath = true
        }

        // Later layers are painted over earlier ones, so the finger trace shows above the
        // tutorial, which shows above the hint and completed strokes.
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap!!, 0f, 0f, Paint(Paint.DITHER_FLAG))
        }

        if (mBitmapTutorial != null) {
            canvas.drawBitmap(mBitmapTutorial!!, 0f, 0f, Paint(Paint.DITHER_FLAG))
        }

        if (mBitmapFinger != null) {
            canvas.drawBitmap(mBitmapFinger!!, 0f, 0f, Paint(Paint.DITHER_FLAG))
        }

        // Samples each path along its length, 3 px apart in hint mode and 8 px apart otherwise.
        // One entry per path is added to lineStrokeList.
        if (!isConvertPath) {
            var listPointStroke: MutableList<TextPoint> = ArrayList()
            lineStrokeList = ArrayList()

            for (path in pathArrayList) {
                measure.setPath(path, false)

                while (distance < measure.length) {
                    measure.getPosTan(distance, pos, tan)

                    // The start point is added here and again just below, so every list begins
                    // with a duplicate. For a 100 px path at step 8, distances 0 to 96 give 14
                    // points, and the end at 100 is not sampled.
                    if (distance == 0f) {
                        listPointStroke.add(TextPoint(pos[0], pos[1]))
                    }
                    distance += if (isShowHintStroke) 3f else 8f
                    listPointStroke.add(TextPoint(pos[0], pos[1]))
                }

                // toList gives this stroke its own list before the builder is replaced.
                lineStrokeList?.add(LineStrokeObject(listPointStroke.toList()))

                listPointStroke = ArrayList()
                distance = 0f
            }

            isConvertPath = true
        }

        // Hint pass, run once after each clear(). It also picks the matching limits based on the
        // stroke count.
        if (isRunning && !stop && lineStrokeList?.isNotEmpty() == true) {
            val sizeStroke = lineStrokeList!!.size
            when (sizeStroke) {
                1 -> {
                    angleLine = 75
                    lengthLine = 3.5
                    spaceLine = 400
                }
                else -> {
                    angleLine = 60
                    lengthLine = 3.0
                    spaceLine = 300
                }
            }

            for (i in 0 until sizeStroke) {
                if (i >= lineStrokeList!!.size) break
                val pointList = lineStrokeList!![i]?.pointList as List<TextPoint>

                // Draws every stroke in the hint colour onto mCanvas. pointList[0] requires each
                // stroke to have at least one sample.
                if (isShowHintStroke) {
                    mPathHint.moveTo(pointList[0].x, pointList[0].y)
                    for (point in pointList) {
                        mPathHint.lineTo(point.x, point.y)
                    }
                    mCanvas?.drawPath(mPathHint, mPaintHint)
                    mPathHint.reset()
                }

                // On the last stroke the pass is closed with stop. If init asked for a finished
                // character, all strokes are marked correct, and didComplete is set first so
                // setCorrect does not report.
                if (i == sizeStroke - 1) {
                    stop = true
                    if (isComplete) {
                        numStroke = sizeStroke
                        setCorrect(sizeStroke)
                        isComplete = false
                        didComplete = true
                    }
                }
            }
        }
        // After showHintStroke re-inits, repaints the strokes that were already completed, because
        // clear() wiped mCanvas.
        if (isRunning && stop && isDrawShowHint) {
            // Every stroke was already done, so all of them are shown as correct.
            if (numStroke == lineStrokeList!!.size) {
                isDrawShowHint = false
                setCorrect(lineStrokeList!!.size)
                isComplete = false
                didComplete = true
            } else {
                // Draws strokes 0 to numStroke - 1 in the default paint and drops the flag after
                // the last one.
                for (i in 0 until numStroke) {
                    if (lineStrokeList == null || i < 0 || i >= lineStrokeList?.size ?: 0) continue
                    val pointList = lineStrokeList?.get(i)?.pointList as List<TextPoint>
                    pointList.let {
                        val size = it.size
                        mPath.moveTo(it[0].x, it[0].y)
                        for (j in 1 until size) {
                            val point = it[j]
                            mPath.lineTo(point.x, point.y)
                        }
                        mCanvas!!.drawPath(mPath, mPaint)
                        mPath.reset()
                        if (i == numStroke - 1) isDrawShowHint = false
                    }
                }
            }
        }
        // Snap animation after a correct stroke. The target stroke is drawn at the touch offset on
        // the finger layer, and the offset shrinks by 5 px per frame.
        if (isTouchUp == 1 && checkDrawWrong > 0 && (x_space != 0f || y_space != 0f)) {
            if (lineStrokeList != null && numStroke < lineStrokeList!!.size) {
                val pointList = lineStrokeList?.get(numStroke)?.pointList as List<TextPoint>
                pointList.let {
                    val size = it.size
                    mCanvasFinger!!.apply {
                        drawColor(0, PorterDuff.Mode.CLEAR)
                    }
                    // Once both offsets are under 5 px, the stroke is fixed at its true place on
                    // mCanvas, touch is enabled again, and the next stroke becomes current. For
                    // example, an offset of (12, -7) draws at (12, -7), then (7, -2), and then
                    // snaps.
                    if (abs(x_space) < 5 && abs(y_space) < 5) {
                        x_space = 0f
                        y_space = 0f
                        mPath.moveTo(it[0].x, it[0].y)
                        for (j in 1 until size) {
                            val point = it[j]
                            mPath.lineTo(point.x, point.y)
                        }
                        mCanvas!!.drawPath(mPath, mPaint)
                        mPath.reset()

                        isTouchUp = 0
                        numStroke += 1
                        val sizeStroke = lineStrokeList!!.size
                        // After the last stroke, all strokes turn correct and setCorrect keeps
                        // isTouchUp at 1.
                        if (numStroke == sizeStroke) setCorrect(sizeStroke)
                    } else {
                        mPath.moveTo(it[0].x + x_space, it[0].y + y_space)
                        for (j in 1 until size) {
                            val point = it[j]
                            mPath.lineTo(point.x + x_space, point.y + y_space)
                        }
                        // Move the offset stroke a step back toward its target position
                        if (x_space > 0) {
                            // Steps of 5 only while the offset is at least 5 px. A smaller
                            // remainder stays put and is cleared by the snap branch above.
                            if (x_space >= 5) x_space -= 5
                        } else {
                            if (x_space <= -5) x_space += 5
                        }
                        if (y_space > 0) {
                            if (y_space >= 5) y_space -= 5
                        } else {
                            if (y_space <= -5) y_space += 5
                        }
                        mCanvasFinger!!.drawPath(mPath, mPaint)
                        mPath.reset()
                    }
                    // Requests the next frame, which keeps the animation running until the snap
                    // branch ends it.
                    invalidate()
                }
            }
        }
        // Tutorial replay of the current stroke. In no-hint mode it runs only after three misses
        // set isTouchUp to 2. In hint mode it runs while no touch is in progress.
        if ((!isShowHintStroke && isTouchUp == 2 && checkDrawWrong == 0) || (isShowHintStroke && isTouchTutorial && isTouchUp == 0)) {
            // Pause between replays. Each onDraw while the flag is set schedules another callback,
            // and the first callback to run clears the flag.
            if (isShowHintStroke && isDelay) {
                Handler().postDelayed({
                    isDelay = false
                    invalidate()
                }, 700)
            } else {
                // Nothing to replay once all strokes are done or before sampling exists.
                if (lineStrokeList == null || numStroke >= lineStrokeList?.size ?: return) return
                val listPoints = lineStrokeList?.get(numStroke)?.pointList as List<TextPoint>
                listPoints.let {
                    val size = it.size
                    // The whole stroke has been shown. After 200 ms the layer is cleared, touch is
                    // enabled again, and isDelay asks for the pause before the next replay.
                    if (posPoint >= size) {
                        Handler().postDelayed({
                            posPoint = 0
                            jump = 0
                            isDelay = true
                            mCanvasTutorial!!.drawColor(0, PorterDuff.Mode.CLEAR)
                            mPathTutorial.reset()
                            isTouchUp = 0
                            invalidate()
                        }, 200)
                        return
                    }
                    // The step grows with the square root of the point count. 100 points give 10 /
                    // 3 = 3 points per frame, while 30 points give 5 / 3 = 1, which uses the
                    // one-point branch.
                    if (jump == 0) {
                        jump = sqrt(size.toDouble()).toInt() / 3
                    }
                    if (posPoint == 0) {
                        mPathTutorial.moveTo(it[posPoint].x, it[posPoint].y)
                    }
                    if (jump > 1) {
                        for (i in 0 until jump) {
                            if (posPoint < size) {
                                val point = it[posPoint]
                                mPathTutorial.lineTo(point.x, point.y)
                                posPoint++
                            }
                        }
                    } else {
                        mPathTutorial?.lineTo(it[posPoint].x, it[posPoint].y)
                        posPoint++
                    }
                    // invalidate here resolves to the view, not the canvas, and schedules the next
                    // frame of the replay.
                    mCanvasTutorial?.apply {
                        drawPath(mPathTutorial, mPaintTutorial)
                        invalidate()
                    }
                }
            }
        }
    }

    /**
     * Depth-first walk that collects the d attribute of every leaf element. An element without d
     * adds an empty string, and createPathFromPathData gives it a path with nothing drawn.
     */
    private fun nodeTravel(node: Node) {
        if (node.hasChildNodes()) {
            val childNodes = node.childNodes
            val childCount = childNodes.length
            for (i in 0 until childCount) {
                nodeTravel(childNodes.item(i))
            }
        } else {
            if (node is Element) {
                listPath.add(node.getAttribute("d"))
            }
        }
    }

    /**
     * Reads the transform of each child of the text group. Children that are not Elements, or
     * whose transform does not parse, are skipped after the exception is printed.
     */
    fun textTravel(node: Node) {
        val childNodes = node.childNodes
        val childCount = childNodes.length
        for (i in 0 until childCount) {
            try {
                val child = childNodes.item(i) as Element
                textPointArrayList.add(stringToTextPoint(child.getAttribute("transform")))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Expects the form "matrix(1 0 0 1 x y)". For "matrix(1 0 0 1 12.5 40)" what remains is "12.5
     * 40", giving (12.5, 40). A string without a space throws StringIndexOutOfBoundsException.
     */
    fun stringToTextPoint(string: String): TextPoint {
        val data = string.replace("matrix(1 0 0 1 ", "").replace(")", "")
        val x = data.substring(0, data.lastIndexOf(" "))
        val y = data.substring(data.lastIndexOf(" ") + 1)
        return TextPoint(x.toFloat(), y.toFloat())
    }

    /**
     * Loads a new character. The state is reset first, and onDraw performs scaling and sampling on
     * its next pass, since sampling depends on isShowHintStroke set here.
     */
    fun init(data: String, isComplete: Boolean, isShow: Boolean) {
        clear()
        pathArrayList.clear()
        listPath.clear()
        textPointArrayList.clear()

        this.isComplete = isComplete
        this.isShowHintStroke = isShow
        this.isRunning = true

        isScalePath = false

        val bytes = data.toByteArray(StandardCharsets.UTF_8)
        val stream: InputStream = ByteArrayInputStream(bytes)
        val factory: DocumentBuilderFactory = DocumentBuilderFactory.newInstance()
        try {
            // Turns off external entity resolution, so the SVG text cannot pull in outside
            // content.
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
        } catch (e: ParserConfigurationException) {
            // Not every parser supports these features
        }
        try {
            val docBuilder = factory.newDocumentBuilder()
            val doc = docBuilder.parse(stream)
            // The first child of the root is taken as the group of stroke paths and the second as
            // the group of text labels. Whitespace text nodes in the markup would shift these
            // positions.
            val childNodes = doc.documentElement.childNodes
            val child = childNodes.item(0)
            val text = childNodes.item(1)
            textTravel(text)
            nodeTravel(child)
            for (i in 0 until listPath.size) {
                // Path data that yields no path is dropped, which shifts later strokes down one
                // index.
                val path = SvgPathParser.createPathFromPathData(listPath[i])
                if (path != null) pathArrayList.add(path)
            }
        } catch (e: ParserConfigurationException) {
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: SAXException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Redraws even if parsing failed, so the cleared canvas is shown.
            invalidate()
        }
    }

    /**
     * Measures the width as usual. For WRAP_CONTENT the height starts from a large AT_MOST bound
     * and is then made square.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec

        if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val actualW = measuredWidth
        // With WRAP_CONTENT the height follows the width, since the drawing is scaled by width.
        val actualH = if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) actualW else measuredHeight

        setMeasuredDimension(actualW, actualH)

        // The drawing is scaled by width: a 545 px wide view gives scaleUnit 5.
        if (scaleUnit < 0) {
            scaleUnit = actualW / 109f
            scaleMatrix.setScale(scaleUnit, scaleUnit)
        }
    }

    /**
     * Resets drawing progress for a new pass: it wipes completed strokes and makes onDraw resample
     * and rerun the hint pass.
     */
    fun clear() {
        mCanvas?.apply { drawColor(0, PorterDuff.Mode.CLEAR) }
        // The tutorial layer is reset only in hint mode or during a no-hint replay; otherwise
        // posPoint and jump are left as they are.
        if (isShowHintStroke || isTouchUp == 2) {
            posPoint = 0
            jump = 0
            mCanvasTutorial?.apply {
                drawColor(0, PorterDuff.Mode.CLEAR)
            }
            mPathTutorial.reset()
        }
        distance = 0f
        isTouchUp = 0
        numStroke = 0
        // Restores the count saved by showHintStroke when a hint redraw is pending; otherwise the
        // count starts again at 0.
        if (numStrokeDraw != 0) {
            if (isDrawShowHint) numStroke = numStrokeDraw
            numStrokeDraw = 0
        }
        mPath.reset()
        mPathTutorial.reset()

        stop = false
        isConvertPath = false
        didComplete = false
    }

    /**
     * In hint mode, a touch stops the tutorial replay and clears its layer before tracing starts.
     */
    private fun touch_start(x: Float, y: Float) {
        if (isShowHintStroke) {
            posPoint = 0
            jump = 0

            isTouchTutorial = false
            mCanvasTutorial?.apply { drawColor(0, PorterDuff.Mode.CLEAR) }
            mPathTutorial.reset()
        }
        pointList = ArrayList()
        pointList?.add(TextPoint(x, y))

        mPathFinger.reset()
        mPathFinger.moveTo(x, y)
        mX = x
        mY = y
    }

    /**
     * Ignored until onSizeChanged has created the finger layer. Each accepted move draws only the
     * new segment, and the path restarts at the new point.
     */
    private fun touch_move(x: Float, y: Float) {
        if (mCanvasFinger == null) return
        val dx = abs(x - mX)
        val dy = abs(y - mY)
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            pointList!!.add(TextPoint(x, y))
            mPathFinger.lineTo(x, y)
            mCanvasFinger!!.drawPath(mPathFinger, mPaintFinger)
            mPathFinger.reset()
            mPathFinger.moveTo(x, y)
            mX = x
            mY = y
        }
    }

    /**
     * Judges the finished touch against the current target stroke. Both are reduced to five key
     * points first.
     */
    private fun touchUp() {
        if (numStroke >= lineStrokeList!!.size) return
        isTouchTutorial = true
        var checkTouch = false
        val pointListOrigins = lineStrokeList!![numStroke]!!.pointList
        pointListOrigins?.also {
            val vectorOrigins = convertListPoint(it)
            vectorOrigins?.also {
                val vectorDraws = convertListPoint(pointList!!)
                checkTouch = checkLineCorrect(vectorOrigins, vectorDraws)
            }
        }

        // A correct stroke starts the snap animation in onDraw and refills the miss counter.
        if (checkTouch) {
            isTouchUp = 1
            checkDrawWrong = 3
        } else {
            // Misses count only in no-hint mode. The third miss switches to the tutorial replay,
            // and each later miss repeats it.
            if (!isShowHintStroke) {
                if (checkDrawWrong > 0) checkDrawWrong--
                if (checkDrawWrong == 0) isTouchUp = 2
            }
        }
        // The trace is erased either way; a correct stroke is redrawn by the snap animation.
        mCanvasFinger?.apply { drawColor(0, PorterDuff.Mode.CLEAR) }
    }

    /**
     * Checks run in order and stop at the first failure, so x_space and y_space are updated only
     * when angle and length both pass.
     */
    private fun checkLineCorrect(pointOrigins: List<TextPoint>, pointDraws: List<TextPoint>): Boolean {
        val vectorOrigins = convertVector(pointOrigins)
        val vectorDraws = convertVector(pointDraws)
        if (!checkAngleVector(vectorOrigins, vectorDraws)) return false
        if (!checkLenghVector(vectorOrigins, vectorDraws)) return false
        if (!checkSpace(pointOrigins, pointDraws)) return false

        return true
    }

    /**
     * Compares the four key segments in turn. A zero-length target segment is skipped, while a
     * zero-length drawn one against a real target fails at once. One segment may exceed angleLine,
     * and a second failure rejects the stroke.
     */
    private fun checkAngleVector(vectorOrigins: List<TextPoint>, vectorDraws: List<TextPoint>): Boolean {
        var check = true
        val size = vectorOrigins.size
        for (i in 0 until size) {
            val vectorOrigin = vectorOrigins[i]
            val vectorDraw = vectorDraws[i]
            if (vectorOrigin.x == 0f && vectorOrigin.y == 0f) continue
            if (vectorDraw.x == 0f && vectorDraw.y == 0f) return false
            val dotProduct: Double = (vectorOrigin.x * vectorDraw.x + vectorOrigin.y * vectorDraw.y).toDouble()
            val magnitudeVectorOrigin = sqrt((vectorOrigin.x.toDouble().pow(2) + vectorOrigin.y.toDouble().pow(2)))
            val magnitudeVectorDraw = sqrt((vectorDraw.x.toDouble().pow(2) + vectorDraw.y.toDouble().pow(2)))

            // The angle in degrees from the normalised dot product: 0 for the same direction, 180
            // for opposite directions.
            val angle = Math.toDegrees(acos(dotProduct / (magnitudeVectorOrigin * magnitudeVectorDraw)))
            if (angle > angleLine) {
                if (!check) return false
                check = false
            }
        }
        return true
    }

    /**
     * Compares the total lengths of the two key-point polylines. With a ratio of 3, a 100 px
     * target accepts a drawn length of 250 but not 350. A zero total always fails.
     */
    private fun checkLenghVector(vectorOrigins: List<TextPoint>, vectorDraws: List<TextPoint>): Boolean {
        var magnitudeVectorOrigins = 0.0
        for (vectorOrigin in vectorOrigins) {
            magnitudeVectorOrigins += sqrt((vectorOrigin.x.toDouble().pow(2) + vectorOrigin.y.toDouble().pow(2)))
        }
        var magnitudeVectorDraws = 0.0
        for (vectorDraw in vectorDraws) {
            magnitudeVectorDraws += sqrt((vectorDraw.x.toDouble().pow(2) + vectorDraw.y.toDouble().pow(2)))
        }

        val minV = min(magnitudeVectorOrigins, magnitudeVectorDraws)
        val maxV = max(magnitudeVectorOrigins, magnitudeVectorDraws)
        return minV * lengthLine > maxV
    }

    /**
     * Each drawn key point must lie within spaceLine pixels of its matching target point. The
     * first pair also sets the offset used by the snap animation.
     */
    private fun checkSpace(vectorOrigins: List<TextPoint>, vectorDraws: List<TextPoint>): Boolean {
        val size = vectorOrigins.size
        for (i in 0 until size) {
            val pointOrigin = vectorOrigins[i]
            val pointDraw = vectorDraws[i]
            if (i == 0) {
                x_space = pointDraw.x - pointOrigin.x
                y_space = pointDraw.y - pointOrigin.y
            }
            if (sqrt((pointDraw.x - pointOrigin.x).toDouble().pow(2) + (pointDraw.y - pointOrigin.y).toDouble().pow(2)) > spaceLine) {
                return false
            }
        }
        return true
    }

    /**
     * Turns n points into n - 1 difference vectors, so five key points give four vectors; fewer
     * than two points give an empty list.
     */
    private fun convertVector(pointList: List<TextPoint>): List<TextPoint> {
        val vectorList: MutableList<TextPoint> = ArrayList()
        val size = pointList.size - 1
        var i = 0
        while (i < size) {
            val j = i + 1
            vectorList.add(TextPoint(pointList[j].x - pointList[i].x, pointList[j].y - pointList[i].y))
            i = j
        }
        return vectorList
    }

    /**
     * Picks the first point, roughly the quarter, half and three-quarter points, and the last
     * point. For 9 points the indices are 0, 2, 4, 6 and 8; for 10 they are 0, 2, 4, 6 and 9. An
     * empty list throws.
     */
    private fun convertListPoint(pointList: List<TextPoint>): List<TextPoint> {
        val vectorList: MutableList<TextPoint> = ArrayList()
        var point = pointList[0]
        point?.also {
            vectorList.add(it)
        }
        val size = pointList.size
        val index1 = (size + 1) / 2
        val index2 = (index1 + 1) / 2
        point = pointList[index2 - 1]
        point?.also {
            vectorList.add(it)
        }
        point = pointList[index1 - 1]
        point?.also {
            vectorList.add(it)
        }
        point = pointList[index2 + index1 - 2]
        point?.also {
            vectorList.add(it)
        }
        point = pointList[size - 1]
        point?.also {
            vectorList.add(it)
        }
        return vectorList
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isTouchUp > 0) {
            return false
        }
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                enableScrollViewCallBack?.execute(false)
                touch_start(x, y)
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                enableScrollViewCallBack?.execute(false)
                touch_move(x, y)
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                enableScrollViewCallBack?.execute(true)
                touchUp()
                invalidate()
            }
        }
        return true
    }

    fun setEnableScrollViewCallBack(enableScrollViewCallBack: BooleanCallback?) {
        this.enableScrollViewCallBack = enableScrollViewCallBack
    }

    /**
     * Refuses touch, then after 200 ms redraws the first size strokes in the correct colour. The
     * listener runs inside the loop, at most once while didComplete is false. The onDraw paths
     * set didComplete before the delay ends, so they do not report.
     */
    private fun setCorrect(size: Int) {
        isTouchUp = 1
        Handler().postDelayed({
            // Wiping mCanvas first removes the hint and default-colour strokes, so only the
            // correct-colour strokes remain.
            mCanvas!!.drawColor(0, PorterDuff.Mode.CLEAR)
            var i = 0
            while (i < size) {
                try {
                    val pointList = lineStrokeList!![i]?.pointList as List<TextPoint>
                    mPathHint.moveTo(pointList[0].x, pointList[0].y)
                    for (point in pointList) {
                        mPathHint.lineTo(point.x, point.y)
                    }
                    mCanvas!!.drawPath(mPathHint, mPaintCorrect)
                    mPathHint.reset()
                    invalidate()
                    if (completeListener != null && !didComplete) {
                        completeListener?.execute()
                        didComplete = true
                    }
                } catch (e: IndexOutOfBoundsException) {
                    // Raised by an empty stroke list or a size larger than lineStrokeList; the
                    // remaining strokes are left undrawn.
                    Log.d("test_log", "error indexOutOff")
                    break
                }
                i++
            }
        }, 200)
    }

    fun setCompleteListener(completeStrokeListener: VoidCallback?) {
        completeListener = completeStrokeListener
    }

    /**
     * Reloads the character with a different hint mode while keeping progress. numStroke is saved
     * in numStrokeDraw and, through isDrawShowHint, restored by clear() during init.
     */
    fun showHintStroke(data: String, isShow: Boolean) {
        numStrokeDraw = numStroke
        val numStrokeCurrent = numStroke
        this.isShowHintStroke = isShow
        // Nothing is reloaded once every stroke is done or before any sampling exists.
        if (lineStrokeList == null || numStrokeCurrent >= lineStrokeList!!.size) return
        // Must be set before init so that clear() restores numStroke and onDraw repaints the
        // completed strokes.
        isDrawShowHint = true
        if (!isShowHintStroke) {
            posPoint = 0
            jump = 0
            mCanvasTutorial?.apply {
                drawColor(0, PorterDuff.Mode.CLEAR)
            }
            mPathTutorial.reset()
        }
        // isComplete is false, so the hint pass never marks the character finished on its own.
        init(data, false, isShow)
    }
}
