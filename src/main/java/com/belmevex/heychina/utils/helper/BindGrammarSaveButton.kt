/*
 * Shows and toggles the bookmark state of one grammar entry stored under key. It reads any
 * existing row, parses its JSON to decide whether the entry is already saved, and sets the
 * starting icon. It then attaches a click listener on the main thread. Each click fills the shared
 * grammar object, then either inserts or deletes the row and flips its isSave flag, so the closure
 * remembers the state between clicks.
 */
package com.belmevex.heychina.utils.helper

import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.entity_local_db.WordDBLocal
import com.belmevex.heychina.data.response_api.ResponseTheoryGrammar
import com.belmevex.heychina.data.state.EventBusState
import com.belmevex.heychina.databinding.DialogGrammarBinding
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

internal suspend fun bindGrammarSaveButton(
    viewModel: LocalDbViewModel,
    key: String,
    binding: DialogGrammarBinding,
    preferenceHelper: SharedPreferenceHelper,
    word: String,
    txtGrammar: Ref.ObjectRef<String>,
    explain: String
) {
    // With no stored row, data is null, Gson returns null for null JSON, and the entry counts as
    // not saved.
    val data = viewModel.loadDataWord(key) as WordDBLocal?
    val gr: ResponseTheoryGrammar.Data.Grammar? =
        Gson().fromJson(data?.dataJson, ResponseTheoryGrammar.Data.Grammar::class.java)
    val grammar = ResponseTheoryGrammar.Data.Grammar().apply {
        isSave = gr != null
    }

    binding.imgSave.setImageResource(
        when {
            // A saved entry always shows the filled icon, whatever the night mode setting.
            gr != null -> R.drawable.ic_bookmark1
            preferenceHelper.isNightMode() -> R.drawable.ic_bookmark3
            else -> R.drawable.ic_bookmark
        }
    )

    withContext(Dispatchers.Main) {
        binding.imgSave.setOnClickListener {
            grammar.apply {
                idGrammar = word
                hanzi = word
                // The ref is read when the click happens, so the pinyin is its latest value.
                pinyin = txtGrammar.element
                this.grammar = ""
                // The lazy pattern removes each tag on its own, so "<b>了</b> done" becomes "了
                // done".
                explainGrammar = explain.replace("<.*?>".toRegex(), "")
            }
            if (!grammar.isSave) {
                viewModel.insertData(WordDBLocal(key, Gson().toJson(grammar), ""))
                binding.imgSave.setImageResource(R.drawable.ic_bookmark1)
                // The flag is flipped only after the write, so the next click takes the opposite
                // branch.
                grammar.isSave = true
            } else {
                viewModel.deleteDataWord(key)
                binding.imgSave.setImageResource(
                    when {
                        preferenceHelper.isNightMode() -> R.drawable.ic_bookmark3
                        else -> R.drawable.ic_bookmark
                    }
                )
                grammar.isSave = false
            }
            // Sent after both inserts and deletes.
            EventBus.getDefault().post(EventBusState.VOCABULARY_UPDATE)
        }
    }
}
