/*
 * Replaces the view content's unit list with a freshly fetched one; this suspends.
 */
package com.belmevex.heychina.ui.fragments

class UnitListUpdater(private val fragment: UnitFragment) {
    suspend fun update() {
        fragment.viewUnitContent.unitList = fragment.getUnitList()
    }
}
