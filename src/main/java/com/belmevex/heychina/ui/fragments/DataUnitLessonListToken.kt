/*
 * Keeps the generic type List of ResponseLessonList.Lesson at runtime so Gson can deserialize it.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.data.response_api.ResponseLessonList
import com.google.gson.reflect.TypeToken

private class DataUnitLessonListToken : TypeToken<List<ResponseLessonList.Lesson>>()
