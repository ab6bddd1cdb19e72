/*
 * Shows one image-only answer choice and reports taps to an ItemSelectListener. The owner sets
 * itemPos and itemObject, which loads the image through Glide. A tap plays a shrink animation to
 * 0.98 scale and then passes the position and the correctness flag to the listener. isItemSelected
 * shows or hides the selection overlay and its icon together.
 */
package com.belmevex.heychina.ui.widgets.questions.items

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.belmevex.heychina.databinding.ItemViewQuestion23Binding
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.WidgetHelper.toGone
import com.belmevex.heychina.utils.helper.WidgetHelper.toVisible

class Question23ItemView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val binding = ItemViewQuestion23Binding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.itemView.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // A tap before itemObject is set reports false as the correctness.
                    itemSelectListener?.execute(itemPos, itemObject?.isCorrectAnswer ?: false)
                }

            }, 0.98f)
        }
    }

    /**
     * Only passed back to the listener, so the owner must set it to tell the items apart.
     */
    var itemPos: Int = 0
    var itemObject: Question23ItemObject? = null
        set(value) {
            field = value
            // A null object leaves the last loaded image in place.
            value?.let {
                Glide.with(context).load(AppHelper.convertUrlData(context, it.id, it.image)).into(binding.ivQuestion)
            }
        }
    var isItemSelected = false
        set(value) {
            field = value
            if (value) {
                binding.viewSelect.toVisible()
                binding.ivSelect.toVisible()
            } else {
                binding.viewSelect.toGone()
                binding.ivSelect.toGone()
            }
        }
    /**
     * While this is null, taps still animate but nothing is reported.
     */
    var itemSelectListener: ItemSelectListener? = null

    class Question23ItemObject (
        val id: String,
        val image: String,
        val isCorrectAnswer: Boolean
    )

    interface ItemSelectListener {
        fun execute(itemSelect: Int, isCorrect: Boolean)
    }

}
