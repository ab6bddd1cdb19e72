/*
 * Gson type token that captures ArrayList<Int>, letting a JSON array be read as a list of Int.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.google.gson.reflect.TypeToken

internal class ExamTestFragmentItemType : TypeToken<ArrayList<Int>>()
