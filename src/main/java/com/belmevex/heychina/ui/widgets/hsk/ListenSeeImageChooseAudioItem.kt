/*
 * Builds a grid of image cards from a list of ImageObject, three cards per row, with the rows
 * stacked vertically. setData hands the list to initUI. initUI slices the list into horizontal row
 * layouts and fills each row with ItemView cards sized from the screen width. Each card shows its
 * image, or a fallback drawable, above its title, and tapping the image passes that item's
 * urlImage to the optional StringCallback. initUI never removes existing children, so each call to
 * setData adds more rows below any already present.
 */
package com.belmevex.heychina.ui.widgets.hsk

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ImageObject
import com.belmevex.heychina.utils.callback.StringCallback
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import java.io.File
import kotlin.math.roundToInt

class ListenSeeImageChooseAudioItem(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {

    init {
        // Vertical orientation is what makes each row layout added by initUI appear beneath the
        // previous one.
        orientation = VERTICAL
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        layoutParams = params
    }

    fun setData(preparationList: List<ImageObject>, itemClickListener: StringCallback?) {
        initUI(preparationList, itemClickListener)
    }

    private fun initUI(preparationList: List<ImageObject>, itemClickListener: StringCallback?) {
        // A 4dp gap converted to whole pixels; it is the base unit for the row margins and the
        // card sizing.
        val margin = AppHelper.convertDpToPixel(context, 4.0f).roundToInt()
        val countItem = 3
        // Column width comes from the full display width, not this view's measured width: width
        // minus three gaps, split in three with integer division. For example, with 1080 px and a
        // 4dp gap of 11 px, the result is (1080 - 33) / 3 = 349.
        val width = (context.resources.displayMetrics.widthPixels - margin * countItem) / countItem

        var currView: LinearLayout? = null
        for ((index, image) in preparationList.withIndex()) {
            // Indices 0, 3, 6 and so on open a new row, so 7 images give rows of 3, 3 and 1, with
            // the short last row centred. An empty list adds nothing.
            if (index % countItem == 0) {
                currView = LinearLayout(context)
                currView.orientation = HORIZONTAL
                currView.gravity = Gravity.CENTER_HORIZONTAL
                val param = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
                param.setMargins(margin * 2, 0, margin * 2, 0)
                currView.layoutParams = param
                addView(currView)
            }

            val item = ItemView(context, width, image, itemClickListener)
            // currView is non-null here because index 0 always takes the branch above and creates
            // the first row.
            currView!!.addView(item)
        }
    }

    /**
     * One grid cell: a column of fixed width holding a square card with the image, then a centred
     * title underneath.
     */
    private class ItemView(
        context: Context,
        width: Int,
        objectImage: ImageObject,
        itemClickListener: StringCallback?
    ) : LinearLayout(context) {

        init {
            val margin = AppHelper.convertDpToPixel(context, 4.0f).roundToInt()
            orientation = VERTICAL
            val params = LayoutParams(width, LayoutParams.WRAP_CONTENT)
            layoutParams = params

            val cv = CardView(context)
            // The square card's side is the column width less its 2-gap margin on each side, so
            // the card plus its margins fills the column. For example, 349 - 4 * 11 = 305 px.
            val w = width - margin * 4
            val wrapperParam = LayoutParams(w, w)
            wrapperParam.setMargins(margin * 2, margin, margin * 2, margin)
            cv.layoutParams = wrapperParam
            cv.background = ContextCompat.getDrawable(context, R.drawable.custom_background_button_white_15)
            cv.cardElevation = 0f
            addView(cv)

            val image = ImageView(context)
            image.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

            image.scaleType = ImageView.ScaleType.FIT_XY
            // An empty urlImage shows the placeholder drawable directly. Any other value goes to
            // Glide, which falls back to the same drawable if loading fails.
            if (objectImage.urlImage.isEmpty()) {
                Glide.with(context).load(R.drawable.ic_baseline_terrain_24).into(image)
            } else {
                val file = File(objectImage.urlImage)
                // The file-existence check only writes a debug log; Glide loads the string either
                // way.
                if (file.exists()) {
                    Log.d("check_file_exits", "ex = " + objectImage.urlImage)
                } else {
                    Log.d("check_file_exits", "not" + objectImage.urlImage)
                }
                Glide.with(context).load(objectImage.urlImage)
                    .error(R.drawable.ic_baseline_terrain_24)
                    .into(image)
            }
            image.setOnClickListener {
                // The callback receives urlImage as is, so an item using the placeholder passes
                // its empty string.
                itemClickListener?.execute(objectImage.urlImage)
            }
            // Resolves the theme's selectableItemBackground attribute to a drawable resource, so
            // the image gets the platform's standard press feedback as its background.
            val outValue = TypedValue()
            getContext().theme.resolveAttribute(
                android.R.attr.selectableItemBackground,
                outValue, true
            )
            image.setBackgroundResource(outValue.resourceId)
            image.scaleType = ImageView.ScaleType.FIT_XY
            cv.addView(image)

            val textTitle = TextView(context)
            textTitle.layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

            textTitle.setTextColor(WidgetHelper.getResourceAttribute(context, R.attr.colorText))
            textTitle.typeface = ResourcesCompat.getFont(context, R.font.svn_avo_bold)
            // Bottom padding is twice the gap, which separates the title from the next row of
            // cards.
            textTitle.setPadding(margin, margin, margin, margin * 2)
            textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            textTitle.gravity = Gravity.CENTER
            textTitle.text = objectImage.title
            addView(textTitle)
        }
    }
}
