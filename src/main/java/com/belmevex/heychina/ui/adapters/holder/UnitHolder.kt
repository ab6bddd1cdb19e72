/*
 * Binds one course unit row: the unit number, the title, font sizes and a lock or progress state
 * derived from the unit's position relative to the learner's current unit. Assigning unitObject
 * performs the whole bind. The click listener set in init reads isUnitLock and unitObject at click
 * time. A locked row shows a red toast; an unlocked one passes the unit's fields to the listener.
 * setUnitLock both records the flag and swaps the row background.
 */
package com.belmevex.heychina.ui.adapters.holder

import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.UnitJSONObject
import com.belmevex.heychina.databinding.ItemUnitBinding
import com.belmevex.heychina.utils.callback.UnitListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.github.muddz.styleabletoast.StyleableToast

class UnitHolder(
    private val sharedPref: SharedPreferenceHelper,
    internal val binding: ItemUnitBinding,
    internal val unitListener: UnitListener?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Written only through setUnitLock during binding and read by the click handler.
     */
    internal var isUnitLock = false


    var unitObject: UnitJSONObject? = null
        set(value) {
            field = value
            value?.let { unit ->
                val currentUnit = unit.currentUnit ?: return
                val posUnit = unit.posUnit ?: return
                val totalUnit = unit.totalUnit ?: return
                val freeUnit = unit.freeUnit ?: return

                val lessonTheory = sharedPref.lessonHasTheory
                val listLesson: List<String> = when {
                    // An empty or "[]" stored value means no lessons have theory. Malformed JSON
                    // also falls back to an empty list through the catch.
                    lessonTheory.isEmpty() || lessonTheory == "[]" -> {
                        ArrayList<String>()
                    }
                    else -> {
                        val type = object : TypeToken<List<String>>() {}.type
                        try {
                            Gson().fromJson<List<String>>(sharedPref.lessonHasTheory, type)
                        }catch (e: Exception) {
                            ArrayList<String>()
                        }
                    }
                }

                val activity = AppHelper.getActivity(binding.root.context)

                with(binding.tvUnit) {
                    text = String.format(
                        binding.root.context.getString(R.string.unit_number),
                        (if (listLesson.contains(unit.unitName)) 2 else if (unit.posUnit != -1) 1 else 2) + posUnit
                    )

                    if (activity != null) {
                        // The title size is scaled by 0.8 and grows by 2 for each font-size step
                        // the user has set. This is skipped when no activity can be resolved from
                        // the context.
                        textSize =
                            (WidgetHelper.getFontSizeTitle(activity, 0.8f) + sharedPref.fontSizeChange * 2).toFloat()
                    }
                }

                with(binding.tvTitle) {
                    text = unit.unitName?.replace("\n", "")

                    if (activity != null) {
                        textSize =
                            (WidgetHelper.getFontSizeTitle(activity, 0.7f) + sharedPref.fontSizeChange * 2).toFloat()
                    }
                }

                when {
                    // The branches are checked in order. The current unit shows the next icon, and
                    // earlier units show the pass icon. Later units are unlocked only when
                    // currentUnit is greater than totalUnit - freeUnit - 1. For example, with
                    // total 10 and free 3 the threshold is 6, so at currentUnit 7 every later unit
                    // is open. At currentUnit 5, later units fall through to the locked branch.
                    currentUnit == posUnit -> {
                        WidgetHelper.toInvisible(binding.ivLock)
                        WidgetHelper.toVisible(binding.ivCurrent)
                        binding.ivCurrent.setImageResource(R.drawable.ic_next_2)
                        WidgetHelper.toGone(binding.viewLock)
                        setUnitLock(false)
                    }
                    currentUnit > posUnit -> {
                        WidgetHelper.toInvisible(binding.ivLock)
                        WidgetHelper.toVisible(binding.ivCurrent)
                        // The pass icon has a separate night-mode drawable.
                        binding.ivCurrent.setImageResource(
                            if (sharedPref.isNightMode)
                                R.drawable.ic_pass_2
                            else
                                R.drawable.ic_pass
                        )
                        WidgetHelper.toGone(binding.viewLock)
                        setUnitLock(false)
                    }
                    currentUnit > totalUnit - freeUnit - 1 -> {
                        WidgetHelper.toInvisible(binding.ivLock)
                        WidgetHelper.toVisible(binding.ivCurrent)
                        binding.ivCurrent.setImageResource(R.drawable.ic_next_2)
                        WidgetHelper.toGone(binding.viewLock)
                        setUnitLock(false)
                    }
                    else -> {
                        // A locked row shows the lock icon and the overlay and hides the progress
                        // icon entirely.
                        WidgetHelper.toVisible(binding.ivLock)
                        WidgetHelper.toGone(binding.ivCurrent)
                        WidgetHelper.toVisible(binding.viewLock)
                        setUnitLock(true)
                    }
                }
            }
        }

    init {
        binding.viewUnit.setOnClickListener { v ->
            AnimationHelper.scaleAnimation(v, object : VoidCallback {
                override fun execute() {
                    if (isUnitLock) {
                        StyleableToast.makeText(
                            binding.root.context,
                            binding.root.context.getString(R.string.complete_lesson_previous),
                            Toast.LENGTH_SHORT,
                            R.style.toast_red
                        ).show()
                    } else unitObject?.let {
                        // Null fields are replaced with "" or 0 before they reach the listener.
                        unitListener?.click(
                            it.type ?: "",
                            it.posUnit ?: 0,
                            it.currentUnit ?: 0,
                            it.totalUnit ?: 0,
                            it.tag ?: ""
                        )
                    }
                }
            }, 0.96f)
        }
    }

    /**
     * The background color is picked from the day or night palette on every call, so a theme
     * change takes effect on the next bind. Locked rows get the plain rectangle. Unlocked rows
     * also pass colorPrimary and 2f, so the two states are drawn differently.
     */
    private fun setUnitLock(value: Boolean) {
        isUnitLock = value

        val colorBackground = when (sharedPref.isNightMode) {
            true -> R.color.colorBackgroundChild_Night
            else -> R.color.colorBackgroundChild_Day
        }
        when (value) {
            true -> {
                binding.viewUnit.background =
                    DrawableHelper.rectangle(binding.root.context, colorBackground, 8f)
            }
            else -> {
                binding.viewUnit.background = DrawableHelper.rectangle(
                    binding.root.context, colorBackground, R.color.colorPrimary, 2f, 8f
                )
            }
        }
    }
}
