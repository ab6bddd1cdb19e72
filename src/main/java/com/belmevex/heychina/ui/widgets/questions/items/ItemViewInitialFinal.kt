/*
 * Displays one initial or final syllable on a material card that a user taps to pick. The text,
 * selection color and font size come from setters and stored preferences. A tap plays a scale
 * animation. When the animation completes, the card turns gray and passes itself to the optional
 * callback.
 */
package com.belmevex.heychina.ui.widgets.questions.items

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.ItemInitialFinalBinding
import com.belmevex.heychina.utils.callback.InitialFinalCallBack
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.google.android.material.card.MaterialCardView

@SuppressLint("ViewConstructor")
class ItemViewInitialFinal : MaterialCardView {
    /**
     * Plain flag for callers; nothing in this class reads or writes it.
     */
    var isItemChoose: Boolean = false
    var textContent: String = ""
    var positionAnswer: Int? = null
    var positionChoose: Int? = null
    private var selectedListener: InitialFinalCallBack? = null
    /**
     * Inflated on first access, which happens in the first constructor through updateFontSize.
     */
    internal val binding: ItemInitialFinalBinding by lazy {
        ItemInitialFinalBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val sharedPreferenceHelper: SharedPreferenceHelper by lazy {
        SharedPreferenceHelper(context)
    }

    /**
     * A null value clears the label but leaves textContent at its previous text.
     */
    var setText: String? = null
        set(value) {
            field = value
            binding.tvContent.text = value
            if (value != null) {
                textContent = value
            }
        }

    /**
     * Only false grays the card; true and null both get the day or night color.
     */
    var isSelected: Boolean? = null
        set(value) {
            field = value
            if (value == false) {
                binding.root.setCardBackgroundColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            R.color.colorGray
                        )
                    )
                )
            } else if (!sharedPreferenceHelper.isNightMode()) {
                binding.root.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorBackgroundChild_Day
                    )
                )
            } else {
                binding.root.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorAccent
                    )
                )
            }
        }

    constructor(context: Context) : super(context) {
        updateFontSize()

        binding.root.setOnClickListener {
            // The background change and callback run from the animation's completion callback, not
            // at the moment of the tap.
            AnimationHelper.scaleAnimation(it, object : VoidCallback{
                override fun execute() {
                    binding.root.setCardBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorGray
                        )
                    )
                    selectedListener?.execute(this@ItemViewInitialFinal)
                }
            })
        }
    }

    constructor(
        context: Context,
        selectedListener: InitialFinalCallBack?
    ) : this(context) {
        // Set after the delegated constructor wires the click, which works because the listener is
        // read only at click time.
        this.selectedListener = selectedListener
    }

    /**
     * Size is in sp: 16 plus 2 per step, so a change of -1 gives 14 sp.
     */
    fun updateFontSize() {
        binding.tvContent.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            16 + 2f * sharedPreferenceHelper.getFontSizeChange()
        )
    }
}
