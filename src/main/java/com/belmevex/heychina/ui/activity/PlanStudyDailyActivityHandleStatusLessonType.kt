/*
 * Keeps the erased generic type List<ResponseLessonList.Lesson> available for Gson
 * deserialization.
 */
package com.belmevex.heychina.ui.activity

import com.belmevex.heychina.data.response_api.ResponseLessonList
import com.google.gson.reflect.TypeToken

class PlanStudyDailyActivityHandleStatusLessonType : TypeToken<List<ResponseLessonList.Lesson>>()
