/*
 * A Gson TypeToken that keeps the ArrayList<Int> element type past erasure.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.google.gson.reflect.TypeToken

internal class ListenSeeImageChooseAudioItemType :
    TypeToken<ArrayList<Int>>()
