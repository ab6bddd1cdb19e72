/*
 * Builds the syllable tables for an alphabet unit. setupViews reads the unit's details from the
 * arguments, sets spacing on three containers and, when a unit position is present, adds one row
 * per AppData entry to each container. buildSyllableRow creates each row in code as play buttons
 * and text boxes sized from the screen width, and each button or box plays its syllable's sound
 * through clickListener. Rows of the first table can show a syllable, a plus sign, a second part,
 * an equals sign and a result; rows of the other two tables show only the syllable.
 */
package com.belmevex.heychina.presentation.fragments.unit

import adapters.SyllableRowAdapter
import adapters.UnitAlphabetChildAdapter
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.belmevex.heychina.R
import com.google.android.material.textview.MaterialTextView
import databinding.FragmentIntroduceUnitAlphabetBinding
import fonts.FontResolver
import kotlin.math.roundToInt
import unitfragments.BaseUnitFragment
import utils.AppUtils
import utils.ViewUtils

class IntroduceUnitAlphabetFragment :
    BaseUnitFragment<FragmentIntroduceUnitAlphabetBinding>() {

    override val bindingInflater:
            (LayoutInflater, ViewGroup?, Boolean) ->
    FragmentIntroduceUnitAlphabetBinding =
        FragmentIntroduceUnitAlphabetBinding::inflate

        // Data
        private var unitId: String = ""
        /**
         * Starts at -1 so that a missing "POS_UNIT" argument leaves hasUnit false and all three
         * tables empty.
         */
        private var unitPosition: Int = -1
    private var keyId: String = ""
    private var unitName: String = ""
        private var isPass = false
        private var totalUnits: Int = -1
    private var unitType: String = ""
    private var isLoaded = false
    private var firstItemAdapter: SyllableRowAdapter? = null
    private var secondItemAdapter: SyllableRowAdapter? = null
    private var childAdapter: UnitAlphabetChildAdapter? = null

    // Plays the audio of a tapped syllable
    private val clickListener: (String?) -> Unit = { syllable ->
        AppUtils.playSound(requireContext(), 100, "$syllable.mp3")
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun setupViews() {
        // Each key falls back to the field's current value, so absent keys keep the defaults
        // declared above; with no arguments at all, nothing changes.
        arguments?.let {
            unitId = it.getString("ID", unitId)
            unitPosition = it.getInt("POS_UNIT", unitPosition)
            keyId = it.getString("KEY_ID", keyId)
            unitName = it.getString("NAME", unitName)
            isPass = it.getBoolean("IS_PASS", isPass)
            totalUnits = it.getInt("TOTAL_UNIT", totalUnits)
            unitType = it.getString("TYPE", unitType)
        }


        /** Fix overlap with status bar */
        binding.root.setPadding(
            0,
            ViewUtils.getStatusBarHeight(requireContext()),
            0,
            0
        )

        /** Set layout spacing between items */
        binding.recyclerViewSylLable11.setChildSpacing(
            AppUtils.dpToPx(requireContext(), 10f).roundToInt()
        )
        // The second and third tables get the same 10dp gap as the first, rounded to whole pixels.
        binding.recyclerViewSylLable21.setChildSpacing(
            AppUtils.dpToPx(requireContext(), 10f).roundToInt()
        )
        binding.recyclerViewSylLable22.setChildSpacing(
            AppUtils.dpToPx(requireContext(), 10f).roundToInt()
        )

        // Fill the syllable tables
        val hasUnit = unitPosition >= 0
        // Rows of syllInRow11 are read at indexes 0 to 2, so each needs at least three entries.
        // Rows of the other two lists need only index 0; their null later parts make
        // buildSyllableRow stop after the first syllable.
        val loadTables = {
            AppData.syllInRow11.forEach { row ->
                binding.recyclerViewSylLable11.addView(buildSyllableRow(row[0], row[1], row[2]))
            }
            AppData.syllInRow21.forEach { row ->
                binding.recyclerViewSylLable21.addView(buildSyllableRow(row[0], null, null))
            }
            AppData.syllInRow22.forEach { row ->
                binding.recyclerViewSylLable22.addView(buildSyllableRow(row[0], null, null))
            }
        }

        // Load data if available
        if (hasUnit) {
            // Without a unit position the containers stay empty, and only the back button below is
            // wired.
            loadTables()
        }

        binding.ivBack.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    /**
     * Returns a row whose children are added left to right. First come a play button and a box for
     * the first syllable. Only when both later parts are non-empty does it add a plus sign, a play
     * button and box for the second part, an equals sign, and a play button and box for the
     * result.
     */
    fun buildSyllableRow(
        syllableWithoutSound: String?,
        syllableWithSound: String?,
        additionalSound: String?
    ): LinearLayout {
        // The row is wrap-width and match-parent height, with its children centred inside it.
        val mainLayout = LinearLayout(requireContext()).apply {
            gravity = Gravity.CENTER
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // Row height relative to the screen width
        val itemHeight = ViewUtils.getScreenInfo(requireActivity())["width"]
            ?.let { it as Int / 10 } ?: 80

        // Play icon
        val ib1 = AppCompatImageButton(requireContext(), null).apply {
            // Every child uses itemHeight as its height: a tenth of the screen width, or 80 when
            // the width entry is missing. The entry must be an Int for the cast above. On a
            // 1080-pixel-wide screen this gives 108.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                itemHeight
            )
            setImageResource(R.drawable.svg_ic_play)
            setBackgroundResource(android.R.color.transparent)
            (layoutParams as ViewGroup.MarginLayoutParams).also { params ->
                params.marginEnd = AppUtils.dpToPx(requireContext(), 8f).toInt()
                // Reassigning the edited params applies the 8dp end margin that separates the
                // button from its text box.
                layoutParams = params
            }
        }
        mainLayout.addView(ib1)

        // First syllable
        val tv5 = MaterialTextView(requireContext(), null).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                itemHeight
            )
            setBackgroundResource(R.drawable.background_text_of_table)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.neutralDark))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            // Setting minWidth to the row height keeps short syllables at least as wide as they
            // are tall.
            minWidth = itemHeight
            setPadding(
                AppUtils.dpToPx(requireContext(), 6f).roundToInt(),
                AppUtils.dpToPx(requireContext(), 2f).roundToInt(),
                AppUtils.dpToPx(requireContext(), 6f).roundToInt(),
                AppUtils.dpToPx(requireContext(), 8f).roundToInt()
            )
            text = syllableWithoutSound
        }
        // Both the play button and the box play the first syllable.
        ib1.setOnClickListener { clickListener(syllableWithoutSound) }
        tv5.setOnClickListener { clickListener(syllableWithoutSound) }
        mainLayout.addView(tv5)

        // A null or empty second or third part ends the row after the first syllable, so the signs
        // and the later boxes are never built.
        if (syllableWithSound.isNullOrEmpty() || additionalSound.isNullOrEmpty())
            return mainLayout

        // Plus sign
        val tb1 = MaterialTextView(requireContext(), null).apply {
            // Operator boxes are twice the row height wide, so a 108-pixel row gives a 216-pixel
            // box around the sign.
            layoutParams = LinearLayout.LayoutParams(
                itemHeight * 2,
                itemHeight
            )
            gravity = Gravity.CENTER
            // The font is loaded first and then applied again with the bold style.
            typeface = FontResolver.getFont(R.font.sans_bold, requireContext())
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(ContextCompat.getColor(context, R.color.secondaryBase))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            minWidth = itemHeight
            setPadding(
                AppUtils.dpToPx(requireContext(), 6f).roundToInt(),
                AppUtils.dpToPx(requireContext(), 2f).roundToInt(),
                AppUtils.dpToPx(requireContext(), 6f).roundToInt(),
                AppUtils.dpToPx(requireContext(), 8f).roundToInt()
            )
            text = "+"
        }
        mainLayout.addView(tb1)

        // Play icon of the second part
        val ib2 = AppCompatImageButton(requireContext(), null).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                itemHeight
            )
            setImageResource(R.drawable.svg_ic_play)
            setBackgroundResource(android.R.color.transparent)
            (layoutParams as ViewGroup.MarginLayoutParams).also { params ->
                params.marginEnd = AppUtils.dpToPx(requireContext(), 8f).roundToInt()
                layoutParams = params
            }
        }
        mainLayout.addView(ib2)
        // This button and the box below play the second part.
        ib2.setOnClickListener { clickListener(syllableWithSound) }

        // Second part
        val tv7 = MaterialTextView(requireContext(), null).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                itemHeight
            )
            setBackgroundResource(R.drawable.background_text_of_table)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.neutralDark))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            minWidth = itemHeight
            setPadding(
                AppUtils.dpToPx(requireContext(), 6f).roundToInt(),
                AppUtils.dpToPx(requireContext(), 2f).roundToInt(),
                AppUtils.dpToPx(requireContext(), 6f).roundToInt(),
                AppUtils.dpToPx(requireContext(), 8f).roundToInt()
            )
            text = syllableWithSound
        }
        mainLayout.addView(tv7)
        tv7.setOnClickListener { clickListener(syllableWithSound) }

        // Equals sign
        val tb2 = MaterialTextView(requireContext(), null).apply {
            layoutParams = LinearLayout.LayoutParams(
                itemHeight * 2,
                itemHeight
            )
            gravity = Gravity.CENTER
            typeface = FontResolver.getFont(R.font.sans_bold, requireContext())
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(ContextCompat.getColor(context, R.color.secondaryBase))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            minWidth = itemHeight
            setPadding(
                AppUtils.dpToPx(requireContext(), 6f).roundToInt(),
                AppUtils.dpToPx(requireContext(), 2f).roundToInt(),
                AppUtils.dpToPx(requireContext(), 6f).roundToInt(),
                AppUtils.dpToPx(requireContext(), 8f).roundToInt()
            )
            text = "="
        }
        mainLayout.addView(tb2)

        // Play icon of the result
        val ib3 = AppCompatImageButton(requireContext(), null).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                itemHeight
            )
            setImageResource(R.drawable.svg_ic_play)
            setBackgroundResource(android.R.color.transparent)
            (layoutParams as ViewGroup.MarginLayoutParams).also { params ->
                params.marginEnd = AppUtils.dpToPx(requireContext(), 8f).roundToInt()
                layoutParams = params
            }
        }
        mainLayout.addView(ib3)
        // This button and the box below play the result, the additionalSound value.
        ib3.setOnClickListener { clickListener(additionalSound) }

        // Result
        val tv8 = MaterialTextView(requireContext(), null).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                itemHeight
            )
            setBackgroundResource(R.drawable.background_text_of_table)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.neutralDark))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            minWidth = itemHeight
            setPadding(
                AppUtils.dpToPx(requireContext(), 6f).roundToInt(),
                AppUtils.dpToPx(requireContext(), 2f).roundToInt(),
                AppUtils.dpToPx(requireContext(), 6f).roundToInt(),
                AppUtils.dpToPx(requireContext(), 8f).roundToInt()
            )
            text = additionalSound
        }
        mainLayout.addView(tv8)
        tv8.setOnClickListener { clickListener(additionalSound) }
        return mainLayout
    }

}
