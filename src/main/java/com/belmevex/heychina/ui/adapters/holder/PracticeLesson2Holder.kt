/*
 * Binds a practice row holding two lesson items. Both get the same map index and click listener,
 * and each gets its own lesson from the first two in the list, in order.
 */
package com.belmevex.heychina.ui.adapters.holder

import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.data.response_api.ResponseLessonList
import com.belmevex.heychina.databinding.ItemViewPracticeLesson2Binding
import com.belmevex.heychina.utils.callback.LessonClickListener

class PracticeLesson2Holder(private val binding: ItemViewPracticeLesson2Binding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * lessonList needs at least two entries, since indexes 0 and 1 are read; any extra entries are
     * ignored.
     */
    fun setData(currentIndexMap: Int, lessonList: List<ResponseLessonList.Lesson>, lessonClickListener: LessonClickListener?) {
        binding.apply {
            itemLesson1.currentIndexMap = currentIndexMap
            itemLesson1.setLessonObject(lessonList[0])
            itemLesson1.lessonClickListener = lessonClickListener

            itemLesson2.currentIndexMap = currentIndexMap
            itemLesson2.setLessonObject(lessonList[1])
            itemLesson2.lessonClickListener = lessonClickListener
        }
    }
}
