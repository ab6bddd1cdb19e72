/*
 * Captures the full generic type ArrayList<Int> so that Gson can deserialize a list of integers
 * despite type erasure.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class ListenChooseCorrectMultiQuestionFragmentItemType1 : TypeToken<ArrayList<Int>>()
