package com.belmevex.heychina.ui.adapters.holder

import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.data.response_api.ResponseLessonList
import com.belmevex.heychina.databinding.ItemViewPracticeLesson3Binding
import com.belmevex.heychina.utils.callback.LessonClickListener

class PracticeLesson3Holder(private val binding: ItemViewPracticeLesson3Binding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * lessonList needs at least three lessons, mapped in order to itemLesson1..itemLesson3. A
     * shorter list throws, and extra lessons are ignored. All three views share currentIndexMap
     * and the listener.
     */
    fun setData(currentIndexMap: Int, lessonList: List<ResponseLessonList.Lesson>, lessonClickListener: LessonClickListener?) {
        binding.apply {
            itemLesson1.setCurrentIndexMap(currentIndexMap)
            itemLesson1.setLessonObject(lessonList[0])
            itemLesson1.setLessonClickListener(lessonClickListener)

            itemLesson2.setCurrentIndexMap(currentIndexMap)
            itemLesson2.setLessonObject(lessonList[1])
            itemLesson2.setLessonClickListener(lessonClickListener)

            itemLesson3.setCurrentIndexMap(currentIndexMap)
            itemLesson3.setLessonObject(lessonList[2])
            itemLesson3.setLessonClickListener(lessonClickListener)
        }
    }
}
