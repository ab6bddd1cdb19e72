/*
 * Saves the fragment's grammar object as JSON in the local database, under the key given at
 * construction.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.data.model.entity_local_db.TheoryDBLocal
import com.belmevex.heychina.utils.helper.AppHelper

class GrammarInserter(private val fragment: UnitFragment, private val keyTheoryGrammar: String) {
    fun insert() {
        fragment.localDbViewModel.insertData(
            TheoryDBLocal(
                keyTheoryGrammar,
                AppHelper.toJson(fragment.objectGrammar!!)
            )
        )
    }
}
