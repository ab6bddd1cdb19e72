/*
 * Stores the fragment's word object as JSON in the local database, under the key given at
 * construction.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.data.model.entity_local_db.TheoryDBLocal
import com.belmevex.heychina.utils.helper.AppHelper

class VocabularyInserter(private val fragment: UnitFragment, private val keyTheoryWordDb: String) {
    fun insert() {
        fragment.localDbViewModel.insertData(
            TheoryDBLocal(
                keyTheoryWordDb,
                AppHelper.toJson(fragment.objectWord!!)
            )
        )
    }
}
