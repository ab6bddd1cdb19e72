/*
 * Turns grouped lessons into roadmap rows: getItemViewType picks a layout from what each group
 * holds, onCreateViewHolder builds the matching holder, and onBindViewHolder hands that holder the
 * group, the current indexMap and the click listener. submitList and setCurrentIndexMap both
 * redraw every row, so all holders always get the same current indexMap. The adapter keeps no
 * per-row state of its own; each bind reads the group again from lessonList at that position.
 */
package com.belmevex.heychina.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.data.response_api.ResponseLessonList
import com.belmevex.heychina.databinding.ItemPracticeLessonQuickBinding
import com.belmevex.heychina.databinding.ItemViewPracticeLesson1Binding
import com.belmevex.heychina.databinding.ItemViewPracticeLesson2Binding
import com.belmevex.heychina.databinding.ItemViewPracticeLesson3Binding
import com.belmevex.heychina.ui.adapters.holder.PracticeLesson1Holder
import com.belmevex.heychina.ui.adapters.holder.PracticeLesson2Holder
import com.belmevex.heychina.ui.adapters.holder.PracticeLesson3Holder
import com.belmevex.heychina.ui.adapters.holder.PracticeLessonQuickHolder
import com.belmevex.heychina.utils.callback.LessonClickListener

/**
 * The lesson roadmap: one row per group of lessons sharing an indexMap. A row holding a test
 * shows the test-out button; other rows show one, two or three lesson circles.
 */
class PracticeLessonAdapter(
    private val context: Context,
    private var currentIndexMap: Int,
    private val lessonClickListener: LessonClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var lessonList: List<List<ResponseLessonList.Lesson>> = listOf()

    fun submitList(list: List<List<ResponseLessonList.Lesson>>) {
        lessonList = list
        notifyDataSetChanged()
    }

    /**
     * Every row is rebound because each holder receives this value only at bind time, so rows
     * already on screen would otherwise keep the old one.
     */
    fun setCurrentIndexMap(currentIndexMap: Int) {
        this.currentIndexMap = currentIndexMap
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = lessonList.size

    override fun getItemViewType(position: Int): Int {
        val row = lessonList[position]
        return when {
            // A test anywhere in the group wins over its size, so a group of three holding a test
            // still gets the quick row; without a test, sizes 3 or more, 2 and 1 give TYPE_3,
            // TYPE_2 and TYPE_1, and an empty group also falls to TYPE_1.
            row.any { it.type == "test" } -> TYPE_QUICK
            row.size >= 3 -> TYPE_3
            row.size == 2 -> TYPE_2
            else -> TYPE_1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_QUICK -> PracticeLessonQuickHolder(ItemPracticeLessonQuickBinding.inflate(inflater, parent, false), context)
            TYPE_3 -> PracticeLesson3Holder(ItemViewPracticeLesson3Binding.inflate(inflater, parent, false))
            TYPE_2 -> PracticeLesson2Holder(ItemViewPracticeLesson2Binding.inflate(inflater, parent, false))
            else -> PracticeLesson1Holder(ItemViewPracticeLesson1Binding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = lessonList[position]
        when (holder) {
            is PracticeLessonQuickHolder -> {
                holder.currentIndexMap = currentIndexMap
                holder.lessonClickListener = lessonClickListener
                // This holder is only created for groups in which getItemViewType found a test, so
                // first finds one at the same position.
                holder.lessonObject = row.first { it.type == "test" }
            }
            is PracticeLesson3Holder -> holder.setData(currentIndexMap, row, lessonClickListener)
            is PracticeLesson2Holder -> holder.setData(currentIndexMap, row, lessonClickListener)
            is PracticeLesson1Holder -> holder.setData(currentIndexMap, row, lessonClickListener)
        }
    }

    /**
     * The numbers only need to differ from each other; binding matches on the holder class, not on
     * these values.
     */
    companion object {
        private const val TYPE_1 = 1
        private const val TYPE_2 = 2
        private const val TYPE_3 = 3
        private const val TYPE_QUICK = 4
    }
}
