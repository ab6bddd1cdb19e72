package common.keys

/** Keys of the lesson JSON that the program stores (ResponseLessonList.Lesson as Gson writes it). */
object JsonKeys {
    /** The lesson's fourth field; stored lessons carry it as "type" (see data_lesson.json). */
    const val DESCRIPTION = "type"
}
