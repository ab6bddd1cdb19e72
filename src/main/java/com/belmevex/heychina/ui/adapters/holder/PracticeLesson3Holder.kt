/*
 * Binds a practice row of three lesson items. Each one gets the shared map index and listener,
 * plus the lesson at its own position in the list.
 */
package com.belmevex.heychina.ui.adapters.holder

import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.data.response_api.ResponseLessonList
import com.belmevex.heychina.databinding.ItemViewPracticeLesson3Binding
import com.belmevex.heychina.utils.callback.LessonClickListener

class PracticeLesson3Holder(private val binding: ItemViewPracticeLesson3Binding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Requires at least three lessons, as index 2 is read. A shorter list throws before the third
     * item is set, which leaves the earlier items already bound.
     */
    fun setData(currentIndexMap: Int, lessonList: List<ResponseLessonList.Lesson>, lessonClickListener: LessonClickListener?) {
        binding.apply {
            itemLesson1.currentIndexMap = currentIndexMap
            itemLesson1.setLessonObject(lessonList[0])
            itemLesson1.lessonClickListener = lessonClickListener

            itemLesson2.currentIndexMap = currentIndexMap
            itemLesson2.setLessonObject(lessonList[1])
            itemLesson2.lessonClickListener = lessonClickListener

            itemLesson3.currentIndexMap = currentIndexMap
            itemLesson3.setLessonObject(lessonList[2])
            itemLesson3.lessonClickListener = lessonClickListener
        }
    }
}
