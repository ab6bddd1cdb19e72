/*
 * Loads the unit list from the fragment's suspending getUnitList; it must run inside a coroutine.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.data.model.UnitJSONObject

class UnitListLoader(private val fragment: UnitFragment) {
    suspend fun load(): List<UnitJSONObject> {
        return fragment.getUnitList()
    }
}
