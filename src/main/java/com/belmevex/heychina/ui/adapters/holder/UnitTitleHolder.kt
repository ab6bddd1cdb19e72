/*
 * Binds one unit title row. The constructor sizes and colours the round icon card and scales the
 * title text once per holder, and setData fills the icon and name for each item. The layout work
 * runs only when a positive practice item width is stored; otherwise the XML sizes stay.
 */
package com.belmevex.heychina.ui.adapters.holder

import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.ItemUnitTitileBinding
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper.getFontSizeTitle

class UnitTitleHolder(
    preferenceHelper: SharedPreferenceHelper,
    private val binding: ItemUnitTitileBinding
) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        val widthPractice = preferenceHelper.lessonPracticeItemWidth
        if (widthPractice > 0) {
            val layoutParams = binding.viewIcon.layoutParams as ConstraintLayout.LayoutParams
            // The card is a square at 90% of the stored width, so a width of 200 gives 180 by 180.
            layoutParams.width = (widthPractice * 0.9).toInt()
            layoutParams.height = (layoutParams.width)

            val activity = AppHelper.getActivity(binding.root.context)

            with(binding.viewIcon) {
                setCardBackgroundColor(
                    if (preferenceHelper.isNightMode)
                        Color.parseColor("#CFD8DC")
                    else
                        ContextCompat.getColor(binding.root.context, R.color.colorBackgroundChild_Day)
                )
                // Using half the side as the corner radius makes the square a circle, with radius
                // 90 for a width of 200.
                radius = ((widthPractice * 0.9) / 2).toFloat()
            }

            activity?.let {
                with(binding.tvLesson) {
                    // The title grows by two per step of fontSizeChange, and is left unchanged if
                    // no activity is found from the context.
                    textSize =
                        (it.getFontSizeTitle() + preferenceHelper.fontSizeChange * 2).toFloat()
                }

            }
        }

    }

    fun setData(urlIcon: String?, nameLesson: String?) {
        urlIcon?.let {
            if (it.contains("icon_")) {
                // Only the part from "icon_" onward is kept, so "img/icon_a.png" loads
                // filesDir/icon/icon_a.png. With a null URL or no marker, ivLesson is left as it
                // was.
                val nameIcon = it.substring(it.indexOf("icon_"))
                Glide.with(binding.root.context)
                    .load(binding.root.context.filesDir.toString() + "/icon/" + nameIcon)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(binding.ivLesson)
            }
        }
        binding.tvLesson.text = nameLesson ?: ""
    }
}
