/*
 * Nullable user, lesson, status and token values held read-only together.
 */
package com.belmevex.heychina.data.model

class LessonCachedObject(val idUser: String?, val idLesson: String?, val status: Int?, val accessToken: String?)
