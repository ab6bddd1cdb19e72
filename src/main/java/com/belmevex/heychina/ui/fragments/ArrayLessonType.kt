/*
 * Gives Gson a concrete List<String> type for parsing a JSON array of strings.
 */
package com.belmevex.heychina.ui.fragments

import com.google.gson.reflect.TypeToken

class ArrayLessonType : TypeToken<List<String>>()
