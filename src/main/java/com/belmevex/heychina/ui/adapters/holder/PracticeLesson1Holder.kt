/*
 * Binds a practice row holding one lesson item, and passes it the map index, the first lesson and
 * the click listener.
 */
package com.belmevex.heychina.ui.adapters.holder

import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.data.response_api.ResponseLessonList
import com.belmevex.heychina.databinding.ItemViewPracticeLesson1Binding
import com.belmevex.heychina.utils.callback.LessonClickListener

class PracticeLesson1Holder(private val binding: ItemViewPracticeLesson1Binding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * lessonList must hold at least one lesson, because an empty list makes lessonList[0] throw.
     */
    fun setData(currentIndexMap: Int, lessonList: List<ResponseLessonList.Lesson>, lessonClickListener: LessonClickListener?) {
        binding.apply {
            itemLesson1.currentIndexMap = currentIndexMap
            itemLesson1.setLessonObject(lessonList[0])
            itemLesson1.lessonClickListener = lessonClickListener
        }
    }
}
