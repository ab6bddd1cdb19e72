/*
 * Shows a tabbed preview of the user's saved vocabulary words and grammar points inside a
 * RecyclerView row, with one inner list that the two tabs take turns filling. setData reads the
 * saved-key list from preferences and the matching database rows. It trims each list to a short
 * preview, and then tabTheorySelected binds the current tab's adapter to the shared
 * recyclerTheory. Callbacks handed to the adapters play word or sentence audio with an animated
 * speaker icon, edit notes, and toggle saving. Those toggles write back both to the key list kept
 * in preferences and to the local database. All of these share the lists, the untrimmed size
 * counters and the animation and position fields, so setData must fill the lists before the
 * callbacks index into them.
 */
package com.belmevex.heychina.ui.adapters.holder

import android.app.Activity
import android.content.Context
import android.database.sqlite.SQLiteException
import android.graphics.drawable.AnimationDrawable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.entity_local_db.WordDBLocal
import com.belmevex.heychina.data.response_api.ResponseTheoryGrammar
import com.belmevex.heychina.data.response_api.ResponseTheoryWord
import com.belmevex.heychina.data.state.EventBusState
import com.belmevex.heychina.databinding.ItemTheorySaveBinding
import com.belmevex.heychina.ui.adapters.GrammarAdapter
import com.belmevex.heychina.ui.adapters.VocabularyAdapter
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.utils.callback.GrammarCallBack2
import com.belmevex.heychina.utils.callback.HomeListener
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.StringCallback
import com.belmevex.heychina.utils.callback.VocabularyCallBack
import com.belmevex.heychina.utils.callback.VocabularyCallBack2
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.SpeakTextHelper
import com.belmevex.heychina.utils.helper.WidgetHelper.toGone
import com.belmevex.heychina.utils.helper.WidgetHelper.toInvisible
import com.belmevex.heychina.utils.helper.WidgetHelper.toVisible
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.internal.managers.ViewComponentManager
import org.greenrobot.eventbus.EventBus
import java.util.Random

class UserTheorySaveHolder(
    private val localDbViewModel: LocalDbViewModel,
    private val context: Context,
    private val binding: ItemTheorySaveBinding,
    private val homeListener: HomeListener?,
    private val showWordCallback: StringCallback
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Preview list after trimming in setData; the vocabulary adapter and every vocabulary callback
     * index into it by adapter position.
     */
    var arrayWord: MutableList<ResponseTheoryWord.Data.Word>? = null
    var arrayGrammar: MutableList<ResponseTheoryGrammar.Data.Grammar>? = null
    private val preferenceHelper: SharedPreferenceHelper by lazy { SharedPreferenceHelper(context) }
    /**
     * Saved keys such as an id followed by _KEY_THEORY_WORD_ and the app language, mirrored as
     * JSON in preferenceHelper.keyContentVocabGram; the save toggles edit it and write it straight
     * back.
     */
    private var arrayKeyWord: MutableList<String>? = null
    /**
     * Position of the item whose speaker is animating now; posBefore holds the one that animated
     * last, and both start at -1.
     */
    private var posCurrent: Int
    private var posBefore: Int
    /**
     * Counts taken before trimming, so the see-more link and the empty state reflect every saved
     * item, not just the preview.
     */
    private var sizeWordOrigin: Int = 0
    private var sizeGrammarOrigin: Int = 0
    /**
     * The one running speaker animation, shared by word and sentence playback, so starting either
     * stops the other.
     */
    private var animationDrawable: AnimationDrawable? = null
    /**
     * Selected tab: 0 shows vocabulary and 1 shows grammar; tabTheorySelected handles no other
     * value.
     */
    private var posTabTheory: Int = 0
    private var adapter: VocabularyAdapter? = null
    private var adapterGrammar: GrammarAdapter? = null
    /**
     * Context the notes dialog and the sentence speech use, both of which cast it to Activity.
     */
    private val contextWrapper: Context

    init {
        arrayKeyWord = ArrayList()
        // A Hilt fragment context is a wrapper, not an Activity, so its base context is kept to
        // let the later casts succeed.
        contextWrapper = if (context is ViewComponentManager.FragmentContextWrapper) context.baseContext else context
        posCurrent = -1
        posBefore = posCurrent
        binding.recyclerTheory.setHasFixedSize(true)
        binding.recyclerTheory.layoutManager = LinearLayoutManager(context)
        binding.recyclerTheory.isNestedScrollingEnabled = false

        binding.btnGrammar.setOnClickListener {
            // Tapping the tab that is already selected does nothing, so the list is not rebound.
            if (posTabTheory != 1) {
                posTabTheory = 1
                tabTheorySelected()
            }
        }
        binding.btnVoca.setOnClickListener {
            if (posTabTheory != 0) {
                posTabTheory = 0
                tabTheorySelected()
            }
        }
        binding.tvMoreTheory.setOnClickListener { view ->
            AnimationHelper.scaleAnimation(view, {
                // Reports the current tab index after the press animation; with a null listener
                // the tap only animates.
                homeListener?.seeMoreVocabGrammar(posTabTheory)
            }, 0.96f)
        }
    }

    /**
     * Reloads the lists flagged for update and keeps the other list and its size counter as they
     * were, then re-renders the current tab.
     */
    suspend fun setData(updateVocabulary: Boolean, updateGrammar: Boolean) {
        if (updateVocabulary)
            arrayWord = ArrayList()
        if (updateGrammar)
            arrayGrammar = ArrayList()
        arrayKeyWord = ArrayList()
        val random = Random()
        val arrayKeyWordType = object : TypeToken<ArrayList<String>>() {

        }.type
        // A missing, empty or unparsable key list is treated as no saved items, so the loop below
        // runs zero times.
        arrayKeyWord = if (preferenceHelper.keyContentVocabGram.isNullOrEmpty()) {
            ArrayList()
        } else {
            try {
                Gson().fromJson(
                    preferenceHelper.keyContentVocabGram,
                    arrayKeyWordType
                )
            } catch (e: Exception) {
                ArrayList()
            }
        }

        val size = arrayKeyWord!!.size
        for (i in 0 until size) {
            val key = arrayKeyWord!![i]
            // load the saved data for each key
            var jsonData = ""
            // A database error leaves jsonData empty, which skips the key without stopping the
            // loop.
            try {
                jsonData = localDbViewModel.loadDataWord(key)?.dataJson?: ""
            } catch (e: SQLiteException) {
            }
            // Only keys for the current app language load; a key saved under another language is
            // ignored.
            if (key.contains("KEY_THEORY_WORD_" + preferenceHelper.languageApp) && updateVocabulary) {
                var data: ResponseTheoryWord.Data.Word? = null

                if (jsonData.isNotEmpty()) {
                    try {
                        data = Gson().fromJson(
                            jsonData,
                            ResponseTheoryWord.Data.Word::class.java
                        )
                        // Everything loaded from the saved keys is marked saved, so the first
                        // bookmark tap on it unsaves it.
                        data.isSave = true
                    } catch (e: Exception) {
                        data = null
                    }
                }
                if (data != null) {
                    arrayWord?.add(data)
                }
            }
        }
        // Grammar is saved only as database rows, outside the saved-key list, so it comes from the
        // rows whose key has the grammar marker of the app language, when grammar is refreshed.
        val arrGrammar = localDbViewModel.loadAllDataWord()
        arrGrammar?.forEach {
            // As with words, a row with no JSON, or JSON that Gson rejects, adds nothing.
            if (updateGrammar && it.word.contains("KEY_THEORY_GRAMMAR_" + preferenceHelper.languageApp)) try {
                Gson().fromJson(it.dataJson, ResponseTheoryGrammar.Data.Grammar::class.java)?.let { grammar -> arrayGrammar?.add(grammar) }
            } catch (e: Exception) {
            }
        }
        if (updateVocabulary) {
            // Recorded before trimming; for example, 7 saved words keep sizeWordOrigin at 7 even
            // though only 2 or 3 stay in arrayWord.
            sizeWordOrigin = arrayWord!!.size
            if (arrayWord!!.size >= 4) {
                // keep only a random preview of 2-3 items
                val range = random.nextInt(2) + 2
                // Removes indices from size minus range down to 1, keeping the first item and the
                // last range minus 1 items: with 5 items and range 2, indices 3, 2 and 1 go and
                // the first and fifth remain.
                for (i in arrayWord!!.size - range downTo 1) {
                    if (arrayWord!!.size <= 0)
                        break
                    arrayWord!!.removeAt(i)
                }
            } else {
                // Under 4 items nothing is trimmed; tabTheorySelected then decides the link again
                // with its own threshold of 3, so exactly 3 items still shows it on that tab.
                binding.tvMoreTheory.toGone()
            }
        }
        if (updateGrammar) {
            // Same trimming for grammar, using its own random range.
            sizeGrammarOrigin = arrayGrammar!!.size
            if (arrayGrammar!!.size >= 4) {
                // keep only a random preview of 2-3 items
                val range = random.nextInt(2) + 2
                for (i in arrayGrammar!!.size - range downTo 1) {
                    if (arrayGrammar!!.size <= 0)
                        break
                    arrayGrammar!!.removeAt(i)
                }
            } else {
                binding.tvMoreTheory.toGone()
            }
        }
        // Only when both counts are zero is the inner list hidden without choosing a tab;
        // otherwise the current tab renders, even if its own count is zero.
        if (sizeWordOrigin == 0 && sizeGrammarOrigin == 0) {
            binding.recyclerTheory.toGone()
        } else {
            binding.recyclerTheory.toVisible()
            tabTheorySelected()
        }
    }

    private fun tabTheorySelected() {
        // Each branch recolours its tab, moves the underline, sets the see-more link and shows
        // either the list or the empty text.
        if (posTabTheory == 0) {
            binding.viewUnderVoca.toVisible()
            binding.viewUnderGrammar.toInvisible()
            binding.btnVoca.setTextColor(context.resources.getColor(R.color.colorProgress_Green))
            binding.btnGrammar.setTextColor(context.resources.getColor(R.color.colorGray))

            // Three or more saved words show the link that opens the full list.
            if (sizeWordOrigin >= 3) {
                binding.tvMoreTheory.text = context.getText(R.string.see_list_vocabulary)
                binding.tvMoreTheory.toVisible()
            } else {
                binding.tvMoreTheory.toGone()
            }
            if (sizeWordOrigin > 0) {
                binding.recyclerTheory.toVisible()
                binding.tvNotTheory.toGone()
                // The adapter is built once, holding the list reference of that moment; because
                // setData later replaces arrayWord with a new list, later calls hand the current
                // list over through setNewList.
                if (adapter == null)
                    adapter =
                        VocabularyAdapter(
                            arrayWord!!,
                            context,
                            vocabularyCallBack,
                            preferenceHelper.languageApp,
                            -1,
                            false,
                            preferenceHelper,
                            clickDetailListener,
                            addNotesCallback,
                            sentenceCallback
                        )
                else {
                    // Views are cleared before the list is swapped, since the grammar adapter may
                    // have filled this recycler in between.
                    binding.recyclerTheory.removeAllViews()
                    if (arrayWord != null)
                        adapter!!.setNewList(arrayWord!!)
                }
                // Set on every call because both tabs share one RecyclerView and switching tabs
                // swaps its adapter.
                binding.recyclerTheory.adapter = adapter
            } else {
                binding.recyclerTheory.toGone()
                binding.tvNotTheory.text = context.getText(R.string.not_voca_saved)
                binding.tvNotTheory.toVisible()
            }
        } else if (posTabTheory == 1) {
            binding.viewUnderVoca.toInvisible()
            binding.viewUnderGrammar.toVisible()
            binding.btnVoca.setTextColor(context.resources.getColor(R.color.colorGray))
            binding.btnGrammar.setTextColor(context.resources.getColor(R.color.colorProgress_Green))
            if (sizeGrammarOrigin >= 3) {
                binding.tvMoreTheory.text = context.getText(R.string.see_list_grammar)
                binding.tvMoreTheory.toVisible()
            } else {
                binding.tvMoreTheory.toGone()
            }
            if (sizeGrammarOrigin > 0) {
                binding.recyclerTheory.toVisible()
                binding.tvNotTheory.toGone()
                // Same lazy creation for grammar; the true argument and callback make its items
                // show a save toggle handled by grammarCallBack.
                if (adapterGrammar == null)
                    adapterGrammar =
                        GrammarAdapter(
                            arrayGrammar!!,
                            grammarCallBack,
                            true,
                            context,
                            preferenceHelper
                        )
                else {
                    if (arrayGrammar != null && adapterGrammar != null)
                        adapterGrammar!!.setNewList(arrayGrammar!!)
                    adapterGrammar?.notifyDataSetChanged()
                }
                // Replaces the vocabulary adapter on the shared list.
                binding.recyclerTheory.adapter = adapterGrammar
            } else {
                binding.tvNotTheory.text = context.getText(R.string.not_grammar_saved)
                binding.recyclerTheory.toGone()
                binding.tvNotTheory.toVisible()
            }
        }
    }

    /**
     * Opens the notes dialog for the word at pos; an out-of-range pos or a null list does nothing.
     */
    private val addNotesCallback: IntCallback = object : IntCallback {
        override fun execute(pos: Int) {
            if (arrayWord == null || pos < 0 || pos >= arrayWord!!.size)
                return
            val notes = arrayWord!![pos].notes ?: ""
            AppHelper.showDialogAddNotes(
                contextWrapper as Activity,
                notes,
                object : StringCallback {
                    override fun execute(notes: String) {
                        // Stores the edited notes in the in-memory word and rewrites its whole
                        // database row under the saved-key format, so a later setData loads the
                        // notes.
                        arrayWord!![pos].notes = notes
                        val keyWord =
                            arrayWord!![pos].idWord + "_KEY_THEORY_WORD_" + preferenceHelper.languageApp
                        val word = WordDBLocal(keyWord, Gson().toJson(arrayWord!![pos]), keyWord)
                        localDbViewModel.insertData(word)
                        // Only the edited row is refreshed, not the whole list.
                        adapter?.notifyPos(arrayWord, pos)
                    }
                })
        }

    }

    /**
     * Key 1 plays the word's audio with the speaker animation; key 2 toggles whether the word is
     * saved.
     */
    private val vocabularyCallBack: VocabularyCallBack2 = object : VocabularyCallBack2 {
        override fun execute(
            wordClick: ResponseTheoryWord.Data.Word,
            position: Int,
            key: Int,
            viewHolder: VocabularyAdapter.MyViewHolder
        ) {
            when (key) {
                1 -> {
                    posCurrent = position
                    val animationDrawableTemp = animationDrawable
                    // A running animation from any row is stopped first, so only one speaker
                    // animates at a time.
                    if (animationDrawableTemp != null && animationDrawableTemp.isRunning) {
                        animationDrawableTemp.stop()
                    }
                    // posBefore starts at -1, so nothing is reset before the first playback that
                    // had an animation.
                    if (posBefore > 0 && posCurrent != posBefore) {
                        val previousHolder =
                            binding.recyclerTheory.findViewHolderForAdapterPosition(posBefore) as? VocabularyAdapter.MyViewHolder
                        previousHolder?.binding?.imaSpeaker?.background =
                            context.resources.getDrawable(R.drawable.ic_speaker_3_green)
                    }

                    // A background that is not an AnimationDrawable leaves animationDrawable null,
                    // and then the audio plays without animation and posBefore stays unchanged.
                    animationDrawable = try {
                        viewHolder?.binding?.imaSpeaker?.background as AnimationDrawable
                    } catch (e: ClassCastException) {
                        null
                    }

                    // The word, its lesson id and its audio field go to the helper, which produces
                    // the audio to play; a null result is passed on as an empty string.
                    val audio = AppHelper.checkUrlAudio2(
                        context,
                        arrayWord!![position].word?:"",
                        arrayWord!![position].idLesson?: "",
                        arrayWord!![position].audio
                    )
                    if (animationDrawable != null) {
                        posBefore = posCurrent
                        animationDrawable?.start()
                    }

                    AppHelper.playAudio(
                        preferenceHelper.voiceMode,
                        audio?:"",
                        VoidCallback {
                            // On completion the icon is reset on the row at posCurrent, which is
                            // the most recently tapped row if another tap came during playback.
                            if (animationDrawable == null) {
                                return@VoidCallback
                            }
                            animationDrawable!!.stop()
                            val previousHolder =
                                binding.recyclerTheory.findViewHolderForAdapterPosition(
                                    posCurrent
                                ) as? VocabularyAdapter.MyViewHolder
                            previousHolder?.binding?.imaSpeaker?.background =
                                context.resources.getDrawable(R.drawable.ic_speaker_3_green)
                        })
                }
                2 -> {
                    val word = arrayWord!![position]
                    if (!word.idWord.isNullOrEmpty()) {
                        // The flag is flipped first, and the branch taken below depends on both
                        // that new flag and whether the key is already in the list.
                        word.isSave = !word.isSave
                        val keyWord = word.idWord + "_KEY_THEORY_WORD_" + preferenceHelper.languageApp
                        val indexKey = arrayKeyWord!!.indexOf(keyWord)
                        // Unsaving a listed word drops its key and removes it from the preview;
                        // saving an unlisted word adds its key and writes its row; any other
                        // combination only flips the flag.
                        if (indexKey >= 0 && !word.isSave) {
                            arrayKeyWord!!.removeAt(indexKey)
                            arrayWord?.removeAt(position)
                        } else if (indexKey < 0 && word.isSave) {
                            arrayKeyWord!!.add(keyWord)
                            val data = WordDBLocal(keyWord, Gson().toJson(word), keyWord)
                            localDbViewModel.insertData(data)
                        }
                        // Preferences are rewritten on every toggle, so the stored key list always
                        // matches arrayKeyWord.
                        preferenceHelper.keyContentVocabGram = Gson().toJson(arrayKeyWord)
                        adapter?.setNewList(arrayWord!!)
                        // When the last preview word goes, the tab switches to its empty state and
                        // zeroes sizeWordOrigin, so a later tab switch also shows empty.
                        if (arrayWord!!.size == 0) {
                            binding.recyclerTheory.toGone()
                            binding.tvNotTheory.text = context.getText(R.string.not_voca_saved)
                            binding.tvNotTheory.toVisible()
                            binding.tvMoreTheory.toGone()
                            sizeWordOrigin = 0
                        }
                        // Other screens are told about the change to the vocabulary through the
                        // default EventBus.
                        EventBus.getDefault().post(EventBusState.VOCABULARY_UPDATE)
                    }
                }
            }
        }
    }

    /**
     * Speaks an example sentence for a word row using that row's second speaker icon; it shares
     * animation and position state with vocabularyCallBack.
     */
    private val sentenceCallback: VocabularyCallBack = object : VocabularyCallBack {
        override fun execute(
            str: String,
            position: Int,
            key: Int,
            viewHolder: VocabularyAdapter.MyViewHolder
        ) {
            when (key) {
                1 -> {
                    posCurrent = position
                    val animationDrawableTemp = animationDrawable
                    if (animationDrawableTemp != null && animationDrawableTemp.isRunning) {
                        animationDrawableTemp.stop()
                    }
                    if (posBefore > 0 && posCurrent != posBefore) {
                        val previousHolder =
                            binding.recyclerTheory.findViewHolderForAdapterPosition(posBefore) as? VocabularyAdapter.MyViewHolder
                        previousHolder?.binding?.imaSpeaker3?.background =
                            context.resources.getDrawable(R.drawable.ic_speaker_3_green)
                    }
                    animationDrawable = try {
                        viewHolder?.binding?.imaSpeaker3?.background as AnimationDrawable
                    } catch (e: ClassCastException) {
                        null
                    }

                    if (animationDrawable != null) {
                        posBefore = posCurrent
                        animationDrawable?.start()
                    }
                    // Speech needs an Activity, hence contextWrapper; onFinishAudioSentence resets
                    // the icon when speaking ends.
                    SpeakTextHelper().speakText(contextWrapper as Activity, str!!, onFinishAudioSentence)
                }
            }
        }
    }

    /**
     * Same completion handling as word audio, but it resets the sentence speaker icon at
     * posCurrent.
     */
    private val onFinishAudioSentence: VoidCallback = object : VoidCallback {
        override fun execute() {
            if (animationDrawable == null) {
                return
            }
            animationDrawable!!.stop()
            val previousHolder =
                binding.recyclerTheory.findViewHolderForAdapterPosition(posCurrent) as? VocabularyAdapter.MyViewHolder
            previousHolder?.binding?.imaSpeaker3?.background =
                context.resources.getDrawable(R.drawable.ic_speaker_3_green)
        }
    }

    /**
     * Toggles saving of a grammar point with the same add-or-remove rule as words, then updates
     * the bookmark icon on the tapped row.
     */
    private val grammarCallBack: GrammarCallBack2 = object : GrammarCallBack2 {
        override fun execute(pos: Int, viewHolder: GrammarAdapter.MyViewHolder) {
            val gram = arrayGrammar!![pos]
            // A grammar point with an empty id cannot form a key, so the tap is ignored.
            if (gram.idGrammar.isNotEmpty()) {
                gram.isSave = !gram.isSave
                val keyGram = gram.idGrammar + "_KEY_THEORY_GRAMMAR_" + preferenceHelper.languageApp
                val posTem = arrayKeyWord!!.indexOf(keyGram)
                if (posTem < 0 && gram.isSave) {
                    arrayKeyWord!!.add(keyGram)
                    // Grammar rows get an empty third field, unlike word rows, which repeat the
                    // key there.
                    val data = WordDBLocal(keyGram, Gson().toJson(gram), "")
                    localDbViewModel.insertData(data)
                } else if (posTem >= 0 && !gram.isSave) {
                    arrayKeyWord!!.removeAt(posTem)
                    arrayGrammar?.removeAt(pos)
                }
                adapterGrammar?.setNewList(arrayGrammar!!)
                // Emptying the preview shows the grammar empty state and zeroes sizeGrammarOrigin,
                // as for words.
                if (arrayGrammar!!.size == 0) {
                    binding.recyclerTheory.toGone()
                    binding.tvNotTheory.text = context.getText(R.string.not_grammar_saved)
                    binding.tvNotTheory.toVisible()
                    binding.tvMoreTheory.toGone()
                    sizeGrammarOrigin = 0
                }
                preferenceHelper.keyContentVocabGram = Gson().toJson(arrayKeyWord)
                // Saved shows the filled bookmark; unsaved shows the night or day outline
                // according to the theme setting.
                viewHolder!!.binding.imgSave.setImageResource(
                    if (gram.isSave) R.drawable.ic_bookmark1
                    else if (preferenceHelper.isNightMode) R.drawable.ic_bookmark3 else R.drawable.ic_bookmark)
            }
        }

    }

    /**
     * Detail requests from vocabulary rows go straight to the callback given to the constructor;
     * the holder does not show the detail itself.
     */
    private fun showDetailVocabulary(keyword: String) {
        showWordCallback.execute(keyword)
    }

    private val clickDetailListener = object : StringCallback {
        override fun execute(keyword: String) {
            showDetailVocabulary(keyword)
        }

    }
}
