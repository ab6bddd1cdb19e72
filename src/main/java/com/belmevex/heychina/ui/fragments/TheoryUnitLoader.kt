/*
 * Fetches the unit list by delegating to the fragment's suspending getUnitList, so it must be
 * called from a coroutine.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.data.model.UnitJSONObject

class TheoryUnitLoader(private val fragment: UnitFragment) {
    suspend fun load(): List<UnitJSONObject> {
        return fragment.getUnitList()
    }
}
