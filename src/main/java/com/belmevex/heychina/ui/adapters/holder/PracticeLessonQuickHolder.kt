/*
 * Shows a quick-unlock or review button for one lesson and reports taps along with the lesson's
 * state. Assigning lessonObject derives the open, pass and lock flags from currentIndexMap and
 * paints the button to match; the click handler later reads those same flags. currentIndexMap must
 * be set before lessonObject, because only the setter reads it.
 */
package com.belmevex.heychina.ui.adapters.holder

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.R
import com.belmevex.heychina.data.response_api.ResponseLessonList
import com.belmevex.heychina.databinding.ItemPracticeLessonQuickBinding
import com.belmevex.heychina.utils.callback.LessonClickListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.google.gson.Gson

class PracticeLessonQuickHolder(private val binding: ItemPracticeLessonQuickBinding, private val context: Context) :
    RecyclerView.ViewHolder(binding.root) {

    private var isPass = false
    private var isLock = false
    private var isOpen = false
    var currentIndexMap: Int = 0
    var lessonClickListener: LessonClickListener? = null
    private val preferenceHelper: SharedPreferenceHelper by lazy {
        SharedPreferenceHelper(context)
    }

    var lessonObject: ResponseLessonList.Lesson? = null
        set(value) {
            field = value
            // A null lesson, or one whose indexMap is null, leaves the views and the flags as they
            // were.
            value ?: return
            if (value.indexMap != null) {
                // A missing indexMapStart counts as 0. For example, currentIndexMap 5 with
                // indexMapStart 3 gives an open key and the primary card colour.
                isOpen = currentIndexMap >= (value.indexMapStart ?: 0)
                binding.apply {
                    ivKey.setImageResource(if (isOpen) R.drawable.ic_key else R.drawable.ic_key_lock)
                    if (isOpen) ivKey.clearColorFilter() else ivKey.setColorFilter(ContextCompat.getColor(context, if (preferenceHelper.isNightMode()) R.color.colorGray_2 else R.color.colorGray))
                    btnQuick.setCardBackgroundColor(ContextCompat.getColor(context, if (preferenceHelper.isNightMode()) if (isOpen) R.color.colorPrimary else R.color.colorGray_2 else if (!isOpen) R.color.colorGray else R.color.colorPrimary))
                    // With currentIndexMap 5 and indexMap 8, isPass is false and the label offers
                    // the fast unlock; at 8 or more it shows review.
                    isPass = currentIndexMap >= value.indexMap
                    tvQuick.text = if (!isPass) context.getString(R.string.unlock_fast) else context.getString(R.string.review)
                }
                // The lesson is locked only when it is not yet passed, it is flagged locked and
                // the user is not premium. A null isLock counts as unlocked.
                isLock = currentIndexMap < value.indexMap && (value.isLock ?: false) && !preferenceHelper.isPremium()
                setLock(isLock)
            }
        }

    init {
        binding.btnQuick.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // The lesson is sent as Gson JSON together with the flags from its last
                    // assignment, once the scale animation calls back.
                    lessonObject?.let { lessonObject ->
                        lessonClickListener?.executeQuick(Gson().toJson(lessonObject), isOpen, isLock, isPass)
                    }
                }
            }, 0.96f)
        }
    }

    private fun setLock(value: Boolean) {
        isLock = value
        binding.ivLock.visibility = if (isLock) View.VISIBLE else View.INVISIBLE
    }
}
