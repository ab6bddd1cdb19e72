/*
 * Wraps every image it is given in a rounded drawable and copies its stored corner radii into that
 * drawable. Each image setter (bitmap, resource, drawable, URI) replaces `roundedDrawable` and
 * then calls `applyCornerRadii`. `setCornerRadii` stores new radii and calls the same method, so
 * radii set before or after the image both take effect. `imageResId` remembers the last resource
 * id so that repeating `setImageResource` with the same id does nothing; the other setters reset
 * it to 0.
 */
package com.belmevex.heychina.presentation.widgets

import M.DrawableResolver
import V2.RoundedCornerDrawable
import V2.RoundedDrawableFactory
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.belmevex.heychina.R

class RoundedImageView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?
) : AppCompatImageView(context!!, attrs) {
    private var imageResId = 0
    private var roundedDrawable: Drawable? = null
    /**
     * Eight values, one x/y pair per corner. They stay all zero until `setCornerRadii` runs.
     */
    private var cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)

    fun setCornerRadii(radiusTopResId: Int, radiusBottomResId: Int) {
        val radiusEl = resources.getDimension(R.dimen.radius_el_small)
        var radiusTop = 0f
        var radiusBottom = 0f
        radiusTop = if (radiusTopResId == 0) radiusTop else resources.getDimension(radiusTopResId)
        radiusBottom = if (radiusBottomResId == 0) radiusBottom else resources.getDimension(radiusBottomResId)
        // Slots 0-3 always get `radius_el_small`, slots 4-5 get the top value and slots 6-7 the
        // bottom value. A resource id of 0 leaves that pair at 0f, so (0, 0) rounds only the first
        // two corners.
        cornerRadii = floatArrayOf(
            radiusEl,
            radiusEl,
            radiusEl,
            radiusEl,
            radiusTop,
            radiusTop,
            radiusBottom,
            radiusBottom
        )
        applyCornerRadii()
    }

    private fun applyCornerRadii() {
        // With no image yet, the radii are only kept. The next image setter applies them.
        if (roundedDrawable == null) return
        val rcd = roundedDrawable as RoundedCornerDrawable
        // One x/y radius pair per corner
        val radii = cornerRadii
        if (radii.size != 8) {
            throw ArrayIndexOutOfBoundsException("radii[] needs 8 values")
        }
        // Writes into the drawable's own `radii` array in place instead of replacing it.
        System.arraycopy(radii, 0, rcd.radii, 0, radii.size)
    }

    override fun setImageBitmap(bm: Bitmap) {
        imageResId = 0
        roundedDrawable = RoundedCornerDrawable(bm, resources)
        super.setImageDrawable(roundedDrawable)
        applyCornerRadii()
    }

    override fun setImageResource(resId: Int) {
        // An unchanged id skips reloading entirely, even if the drawable was changed another way
        // since.
        if (imageResId != resId) {
            imageResId = resId
            var drawable: Drawable? = null
            if (resId != 0) {
                try {
                    drawable = DrawableResolver.getDrawable(context, imageResId)
                } catch (ignore: Resources.NotFoundException) {
                    // An unknown id resets `imageResId` to 0, so the factory receives a null
                    // drawable and a later call with the same id tries again.
                    imageResId = 0
                }
            }
            roundedDrawable = RoundedDrawableFactory.fromDrawable(drawable, resources)
            super.setImageDrawable(roundedDrawable)
            applyCornerRadii()
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()

        // Forces a redraw so the rounded drawable reflects the new drawable state.
        invalidate()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        imageResId = 0
        roundedDrawable = RoundedDrawableFactory.fromDrawable(drawable, resources)
        super.setImageDrawable(roundedDrawable)
        applyCornerRadii()
    }

    override fun setImageURI(uri: Uri?) {
        // The superclass loads the URI into a plain drawable. Feeding that current drawable back
        // through `setImageDrawable` wraps it, rounds it and clears `imageResId`.
        super.setImageURI(uri)
        setImageDrawable(drawable)
    }
}
