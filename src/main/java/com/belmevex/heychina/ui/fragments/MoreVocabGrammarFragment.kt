/*
 * Shows either the saved vocabulary words or the saved grammar entries, picked by the "pos"
 * argument (0 for words, 1 for grammar), loaded from the local database in a coroutine. Word rows
 * are looked up through a JSON list of keys kept in preferences, while grammar rows are found by
 * scanning every stored row for the grammar marker. The vocabulary list can be searched and played
 * as audio, and its words can be opened as flash cards. Bookmark toggles update the database, the
 * key list and the adapter, then post VOCABULARY_UPDATE on EventBus.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.ui.base.BaseFragment
import android.app.Activity
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.entity_local_db.WordDBLocal
import com.belmevex.heychina.data.response_api.ResponseTheoryGrammar
import com.belmevex.heychina.data.response_api.ResponseTheoryWord
import com.belmevex.heychina.data.state.EventBusState
import com.belmevex.heychina.databinding.FragmentMoreVocabGrammarBinding
import com.belmevex.heychina.ui.adapters.GrammarAdapter
import com.belmevex.heychina.ui.adapters.VocabularyAdapter
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.utils.callback.GrammarCallBack2
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.StringCallback
import com.belmevex.heychina.utils.callback.VocabularyCallBack
import com.belmevex.heychina.utils.callback.VocabularyCallBack2
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SpeakTextHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.Locale

/**
 * Hilt generates Hilt_MoreVocabGrammarFragment on top of BaseFragment, so the fragment gets
 * injection and keeps the base class's binding, sharedPref and setup hooks.
 */
@AndroidEntryPoint(BaseFragment::class)
class MoreVocabGrammarFragment : Hilt_MoreVocabGrammarFragment<FragmentMoreVocabGrammarBinding>() {

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentMoreVocabGrammarBinding =
        FragmentMoreVocabGrammarBinding::inflate

    /**
     * Scoped to this fragment; supplies every database read, insert and delete done here.
     */
    private val viewModel: LocalDbViewModel by viewModels()

    /**
     * Full list of saved words. filterListView always searches this list, so a search narrows only
     * what the adapter shows and never drops words from here.
     */
    var arrayWord: MutableList<ResponseTheoryWord.Data.Word>? = null
    /**
     * Keys of saved words as read from preferences. Bookmark toggles add or remove keys and write
     * the whole list back as JSON.
     */
    private var arrayKeyWord: MutableList<String>? = null
    /**
     * Created only when pos is 1; grammarCallBack indexes it by adapter position.
     */
    private var arrayGrammar: MutableList<ResponseTheoryGrammar.Data.Grammar>? = null

    var adapter: VocabularyAdapter? = null

    private var adapterGrammar: GrammarAdapter? = null


    /**
     * 0 selects vocabulary and 1 selects grammar. Read in onViewRender before initUI runs.
     */
    private var pos = 0

    /**
     * Adapter position of the row whose speaker is playing. Finish callbacks use it to reset that
     * row's icon.
     */
    var posCurrent = -1
    /**
     * Position of the last row whose animation was started. A later tap on another row resets this
     * row's icon first.
     */
    private var posBefore = -1

    /**
     * Speaker animation currently in use. It is shared by word playback and sentence playback, so
     * starting one stops the other.
     */
    var animationDrawable: AnimationDrawable? = null

    override fun onViewRender(_binding: ViewBinding) {
        // Without arguments or a context, pos stays 0 and the vocabulary list is shown.
        if (arguments == null || context == null)
            return

        pos = requireArguments().getInt("pos", 0)
    }

    override fun onSetupView() {
        // Keeps listeners and adapters from being set up twice when the view is rebuilt, for
        // example on return from the flash card screen.
        if (hasInitializedRootView)
            return

        hasInitializedRootView = true

        // Top padding equal to the status bar height keeps the toolbar below it.
        binding.toolBar.setPadding(0, WidgetHelper.getStatusBarHeight(requireContext()), 0, 0)

        binding.btnBack.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    findNavController().popBackStack()
                }
            })
        }

        initUI()
    }

    private fun initUI() {
        // Bound to the view lifecycle, so loading stops if the view is destroyed, and the later
        // binding calls only run while a view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            arrayKeyWord = mutableListOf()

            // Keys of saved items are kept as a JSON list in preferences
            val listStr = object : TypeToken<MutableList<String>>() {}.type
            // An empty or malformed preference value gives an empty key list, so nothing is shown
            // instead of crashing.
            arrayKeyWord = if (sharedPref.keyContentVocabGram!!.isEmpty()) {
                mutableListOf()
            } else {
                try {
                    Gson().fromJson(sharedPref.keyContentVocabGram, listStr)
                } catch (e: Exception) {
                    mutableListOf()
                }
            }

            // Only the list for the selected mode is created; the other stays null.
            if (pos == 0) arrayWord = mutableListOf()
            else if (pos == 1) arrayGrammar = mutableListOf()

            if (pos == 0)
            for (i in 0 until arrayKeyWord!!.size) {
                if (pos == 0) {
                    val key = arrayKeyWord!![i]
                    // Skips keys saved under another app language. For example, with languageApp
                    // "en" only keys containing "KEY_THEORY_WORD_en" are loaded.
                    if (!key.contains("KEY_THEORY_WORD_" + sharedPref.languageApp)) continue
                    val dataWord = viewModel.loadDataWord(key)
                    var data: ResponseTheoryWord.Data.Word? = null

                    // A missing row or empty JSON leaves data null. Unparsable JSON does the same,
                    // so that key adds nothing.
                    if ((dataWord?.dataJson ?: "").isNotEmpty()) {
                        try {
                            data = Gson().fromJson(
                                dataWord?.dataJson,
                                ResponseTheoryWord.Data.Word::class.java
                            )
                            // Every word on this screen came from the saved list, so it is marked
                            // saved and its bookmark shows as set.
                            data?.isSave = true
                        } catch (_: Exception) {
                        }
                    }

                    data?.let { arrayWord!!.add(it) }
                }
            }
            else
                viewModel.loadAllDataWord()?.forEach {
                    // Only rows whose key has the grammar marker of the app language are parsed as
                    // Grammar entries. As with words, a row with no JSON, or JSON that Gson
                    // rejects, is skipped.
                    if (it.word.contains("KEY_THEORY_GRAMMAR_" + sharedPref.languageApp)) try {
                        Gson().fromJson(
                            it.dataJson,
                            ResponseTheoryGrammar.Data.Grammar::class.java
                        )?.let { grammar -> arrayGrammar?.add(grammar) }
                    } catch (_: Exception) {
                    }
                }

            if (pos == 0) {
                // The flash card button is only styled and wired for vocabulary; grammar hides it
                // in the else branch.
                binding.cardFlash.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_circle_green_20_light)
                binding.cardFlash.setOnClickListener { AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        if (arrayWord.isNullOrEmpty()) return

                        val arraySingleWord = mutableListOf<ResponseTheoryWord.Data.Word>()
                        // Only items of TYPE.VOCABULARY go to flash cards. If the list is all
                        // other types, an empty list is still sent.
                        arrayWord!!.forEach { word ->
                            if (word.type == ResponseTheoryWord.Data.Word.TYPE.VOCABULARY)
                                arraySingleWord.add(word)
                        }

                        // Navigates only while this screen is the current destination, so a second
                        // tap during the animation cannot navigate twice.
                        if (findNavController().currentDestination != null && findNavController().currentDestination!!.id == R.id.more_vocab_grammar) {
                            val bundle = Bundle().apply {
                                // The flash card screen gets the words as a JSON array under
                                // "LIST_WORD".
                                putString("LIST_WORD", Gson().toJson(arraySingleWord))
                            }
                            AppHelper.navigateSafe(
                                findNavController(),
                                R.id.action_theory_moreVocabGrammar_to_theoryFlashCardFragment,
                                bundle
                            )
                        }
                    }
                }, 0.96f)
                }
            } else {
                WidgetHelper.toGone(binding.cardFlash)
            }

            binding.tvTitle.text = if (pos == 0) requireContext().getText(R.string.vocabulary_2) else requireContext().getText(R.string.grammar_2)
            // With a vertical LinearLayoutManager, rows scroll as a single column.
            binding.recyclerMore.isNestedScrollingEnabled = true
            binding.recyclerMore.layoutManager = LinearLayoutManager(requireContext())

            if (pos == 1) {
                // The true flag and the -1, false arguments below are passed through as the
                // adapters require; their meaning lies in the adapter classes.
                adapterGrammar = GrammarAdapter(
                    arrayGrammar!!,
                    grammarCallBack,
                    true,
                    requireContext(),
                    sharedPref
                )
                binding.recyclerMore.adapter = adapterGrammar
            } else if (pos == 0) {
                adapter = VocabularyAdapter(
                    arrayWord!!,
                    requireContext(),
                    vocabularyCallBack,
                    sharedPref.languageApp,
                    -1,
                    false,
                    sharedPref,
                    clickDetailListener,
                    addNotesCallback,
                    sentenceCallback
                )
                binding.recyclerMore.adapter = adapter
            }

            if (pos == 1) {
                // Search works only on words, so grammar mode hides the search view.
                WidgetHelper.toGone(binding.searchView)
            } else if (pos == 0) {
                WidgetHelper.toVisible(binding.searchView)

                var searchEditText = binding.searchView.findViewById<View>(androidx.appcompat.R.id.search_src_text) as SearchView.SearchAutoComplete
                // Hint and text colours follow the night mode setting so the search field stays
                // readable on either background.
                searchEditText.setHintTextColor(if (sharedPref.isNightMode) ContextCompat.getColor(requireContext(), R.color.colorWhite) else ContextCompat.getColor(requireContext(), R.color.colorBlack))
                searchEditText.setTextColor(if (sharedPref.isNightMode) ContextCompat.getColor(requireContext(), R.color.colorWhite) else ContextCompat.getColor(requireContext(), R.color.colorBlack))

                // While focused, the search view widens to the full width and hides the title and
                // back button. On losing focus it narrows again and collapses to its icon.
                binding.searchView.setOnQueryTextFocusChangeListener { v, hasFocus ->
                    isHasFocus = hasFocus

                    binding.tvTitle.visibility = if (hasFocus) View.GONE else View.VISIBLE
                    binding.btnBack.visibility =
                        if (!hasFocus) View.VISIBLE else View.GONE

                    // The inner null check repeats the outer one; the home-as-up arrow is shown
                    // only when search is not focused.
                    if (((activity as AppCompatActivity).supportActionBar != null)) {
                        if ((activity as AppCompatActivity).supportActionBar != null) (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(
                            !hasFocus
                        )
                    }
                    binding.searchView.layoutParams = (binding.searchView.layoutParams as RelativeLayout.LayoutParams).also {
                        it.width = if (hasFocus) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
                    }

                    if (!isHasFocus) binding.searchView.isIconified = true
                }

                binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String): Boolean {
                        // Submit and text change both filter. Returning false lets SearchView keep
                        // its default handling.
                        filterListView(query.trim { it <= ' ' })
                        return false
                    }

                    override fun onQueryTextChange(newText: String): Boolean {
                        filterListView(newText.trim { it <= ' ' })
                        return false
                    }
                })
            }
        }
    }

    /**
     * Matches the key against word, pinyin and mean in that order, without case. For example, "ni"
     * matches a word whose pinyin is "nihao". A blank key restores the full list. arrayWord must
     * be non-null, which holds in vocabulary mode.
     */
    internal fun filterListView(key: String) {
        val list = mutableListOf<ResponseTheoryWord.Data.Word>()

        if (key.trim { it <= ' ' }.isNotEmpty()) {
            for (word in arrayWord!!) {
                // Drops later entries whose idWord is already in the result, so each idWord
                // appears at most once.
                if (checkExist(list, word)) continue


                if (word.word.lowercase(Locale.getDefault()).contains(key.lowercase(Locale.getDefault()))) {
                    list.add(word)
                } else if (word.pinyin.lowercase(Locale.getDefault()).contains(key.lowercase(Locale.getDefault()))) {
                    list.add(word)
                } else if (word.mean.lowercase(Locale.getDefault()).contains(key.lowercase(Locale.getDefault()))) {
                    list.add(word)
                }

            }

        } else {
            list.addAll(arrayWord!!)
        }
        // Only the adapter's list changes; arrayWord keeps every saved word.
        adapter?.setNewList(list)
    }

    /**
     * Linear scan by idWord, so filtering costs about n squared comparisons for n saved words.
     */
    private fun checkExist(
        list: MutableList<ResponseTheoryWord.Data.Word>,
        word: ResponseTheoryWord.Data.Word
    ): Boolean {
        var exist = false
        for (item in list) {
            if (word.idWord == item.idWord) {
                exist = true
                break
            }
        }
        return exist
    }

    private fun showDetailVocabulary(it: String) {

    }

    /**
     * Tracks search focus; when false, the focus listener collapses the search view.
     */
    private var isHasFocus = false

    /**
     * Edits a word's note from the add-notes dialog and stores the whole word as JSON.
     */
    private val addNotesCallback = object : IntCallback{
        override fun execute(data: Int) {
            // data is the position of the shown row, in the possibly filtered list; an
            // out-of-range position is ignored. A missing note opens the dialog empty.
            val word = adapter?.arrayWord?.getOrNull(data) ?: return

            var notes = word.notes ?: ""
            AppHelper.showDialogAddNotes(context?.let { AppHelper.getActivity(it) }, notes, object :
                StringCallback {
                override fun execute(string: String) {
                    word.notes = string

                    // Uses the same key format as bookmarking, so the note is stored in the row
                    // that holds the saved word. The key is also passed as the lesson id.
                    val idWord = word.idWord + "_KEY_THEORY_WORD_" + sharedPref.languageApp
                    val idLesson = idWord
                    val dataJson = Gson().toJson(word)
                    viewModel.insertData(
                        WordDBLocal(idWord, dataJson, idLesson)
                    )

                    // Refreshes only the edited row, at the position the adapter reported.
                    adapter?.notifyItemChanged(data)
                }
            })
        }
    }

    /**
     * Type 1 plays a word's audio with a speaker animation; type 2 toggles the word's bookmark.
     */
    private val vocabularyCallBack = object : VocabularyCallBack2 {
        override fun execute(
            wordClick: ResponseTheoryWord.Data.Word,
            position: Int,
            type: Int,
            viewHolder: VocabularyAdapter.MyViewHolder
        ){
            when (type) {
                1 -> {
                    posCurrent = position

                    // Stops any running animation before a new one starts, so only one row
                    // animates.
                    if (animationDrawable != null)
                        if (animationDrawable!!.isRunning) {
                            animationDrawable!!.stop()
                        }
                    // Resets the icon of the row played before, if it is another row. Position 0
                    // is never reset here because the check needs a value above zero.
                    if (posBefore > 0)
                        if (posCurrent != posBefore) {
                            val myViewHolder =
                                binding.recyclerMore.findViewHolderForAdapterPosition(posBefore) as? VocabularyAdapter.MyViewHolder
                            myViewHolder?.binding?.imaSpeaker?.background =
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_speaker_3_green
                                )
                        }

                    // If the speaker background is not an AnimationDrawable, audio still plays
                    // without animation, and posBefore is not updated.
                    animationDrawable = try {
                        viewHolder?.binding?.imaSpeaker?.background as AnimationDrawable
                    } catch (e: ClassCastException) {
                        null
                    }

                    if (context != null) {
                        val audio = AppHelper.checkUrlAudio2(
                            requireContext(),
                            wordClick.word,
                            wordClick.idLesson ?: "",
                            wordClick.audio
                        )
                        if (animationDrawable != null) {
                            posBefore = posCurrent
                            animationDrawable!!.start()
                        }

                        // A path from checkUrlAudio2 that differs from the word's own audio field
                        // and is not empty is played as a file. Otherwise the word text is spoken
                        // by text-to-speech.
                        if (audio != wordClick.audio && audio != "") {
                            AppHelper.playAudio(sharedPref.voiceMode,audio ?: "", object :
                                VoidCallback {
                                override fun execute() {
                                    if (animationDrawable == null) return
                                    animationDrawable!!.stop()
                                    // After the animation stops, the icon reset touches views only
                                    // while isSafe holds.
                                    if (!isSafe) return
                                    val myViewHolder =
                                        binding.recyclerMore.findViewHolderForAdapterPosition(
                                            posCurrent
                                        ) as? VocabularyAdapter.MyViewHolder
                                    myViewHolder?.binding?.imaSpeaker?.background =
                                        ContextCompat.getDrawable(
                                            requireContext(),
                                            R.drawable.ic_speaker_3_green
                                        )
                                }
                            })
                        } else {
                            SpeakTextHelper().speakText(requireActivity() as Context,
                                wordClick.word,
                                object : VoidCallback {
                                    override fun execute() {
                                        if (animationDrawable == null) return
                                        animationDrawable!!.stop()
                                        if (!isSafe) return
                                        val myViewHolder =
                                            binding.recyclerMore.findViewHolderForAdapterPosition(
                                                posCurrent
                                            ) as? VocabularyAdapter.MyViewHolder
                                        myViewHolder?.binding?.imaSpeaker?.background =
                                            ContextCompat.getDrawable(
                                                requireContext(),
                                                R.drawable.ic_speaker_3_green
                                            )
                                    }
                                })
                        }
                    }
                }
                2 -> {
                    val word = wordClick
                    // Words without an id cannot form a key, so they cannot be bookmarked.
                    if (word.idWord.isEmpty()) return
                    word.isSave = !word.isSave
                    // For example, idWord "12" with languageApp "en" gives
                    // "12_KEY_THEORY_WORD_en", the format initUI filters on.
                    val key = word.idWord + "_KEY_THEORY_WORD_" + sharedPref.languageApp
                    val indexKey = arrayKeyWord!!.indexOf(key)

                    // Unsaving removes both the key and the word from this screen. Saving adds the
                    // key and writes the row. A state that already matches the list changes only
                    // the flag.
                    if (indexKey >= 0 && !word.isSave) {
                        arrayKeyWord!!.removeAt(indexKey)
                        arrayWord?.remove(word)
                    } else if (indexKey < 0 && word.isSave) {
                        arrayKeyWord!!.add(key)

                        val local = WordDBLocal(key, Gson().toJson(word), key)
                        if (context == null) return
                        viewModel.insertData(local)
                    }

                    // The key list is written back on every toggle, so the next load shows the
                    // same set.
                    sharedPref.setKeyContentVocabGram(Gson().toJson(arrayKeyWord))

                    adapter!!.notifyPos(arrayWord, position)
                    // Replaces the shown list with the full saved list, so any search filter is
                    // dropped from the display.
                    adapter?.setNewList(arrayWord!!)

                    // Other screens that listen for VOCABULARY_UPDATE reload their bookmarks.
                    EventBus.getDefault().post(EventBusState.VOCABULARY_UPDATE)
                }
            }
        }
    }


    /**
     * Plays a sentence by text-to-speech, using the imaSpeaker3 icon instead of the word's
     * speaker. Types other than 1 are ignored.
     */
    private val sentenceCallback = object : VocabularyCallBack{
        override fun execute(
            str: String,
            position: Int,
            type: Int,
            viewHolder: VocabularyAdapter.MyViewHolder
        ) {
            if(type != 1 || context == null)
                return

            // Same stop, reset and start order as word playback, so one animation state serves
            // both kinds of audio.
            posCurrent = position

            if (animationDrawable != null)
                if (animationDrawable!!.isRunning) {
                    animationDrawable!!.stop()
                }
            if (posBefore > 0)
                if (posCurrent != posBefore) {
                    val myViewHolder =
                        binding.recyclerMore.findViewHolderForAdapterPosition(posBefore) as? VocabularyAdapter.MyViewHolder
                    myViewHolder?.binding?.imaSpeaker3?.background =
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_speaker_3_green
                        )
                }

            animationDrawable = try {
                viewHolder?.binding?.imaSpeaker3?.background as AnimationDrawable
            } catch (e: ClassCastException) {
                null
            }

            if (animationDrawable != null) {
                posBefore = posCurrent
                animationDrawable!!.start()
            }

            SpeakTextHelper().speakText(
                context as Activity,
                str!!,
                onFinishAudioSentence
            )
        }
    }

    /**
     * Runs when sentence speech ends. It stops the animation and sets the current row's sentence
     * icon back to static.
     */
    private var onFinishAudioSentence = object : VoidCallback{
        override fun execute() {
            if (animationDrawable == null) return
            animationDrawable!!.stop()
            val myViewHolder =
                binding.recyclerMore.findViewHolderForAdapterPosition(posCurrent)
             val _myViewHolder = myViewHolder as? VocabularyAdapter.MyViewHolder
                _myViewHolder?.binding?.imaSpeaker3?.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_speaker_3_green
                    )
        }

    }

    private val clickDetailListener = object : StringCallback{
        override fun execute(string: String) {
            showDetailVocabulary(string)
        }
    }

    /**
     * Toggles a grammar entry's bookmark. Unlike words, it changes only the database and leaves
     * the preference key list alone.
     */
    private val grammarCallBack = object : GrammarCallBack2{
        override fun execute(
            position: Int,
            viewHolder: GrammarAdapter.MyViewHolder
        ) {
            // The position indexes arrayGrammar directly, so an unsaved entry stays listed and can
            // be saved again.
            val grammar = arrayGrammar!![position]
            if(context == null)
                return

            if(grammar.idGrammar.isNotEmpty()){
                grammar.isSave = !grammar.isSave
                // The key is built from hanzi, not idGrammar, and contains the grammar marker that
                // initUI scans for.
                val key = grammar.hanzi + "_KEY_THEORY_GRAMMAR_" + sharedPref.languageApp
                if(!grammar.isSave) viewModel.deleteDataWord(key)
                else viewModel.insertData(WordDBLocal(key, AppHelper.toJson(grammar),""))

                // Saved entries show ic_bookmark1. Unsaved entries show ic_bookmark3 in night mode
                // and ic_bookmark otherwise.
                viewHolder!!.binding.imgSave.setImageResource(if(grammar.isSave) R.drawable.ic_bookmark1 else if(sharedPref.isNightMode) R.drawable.ic_bookmark3 else R.drawable.ic_bookmark)

                EventBus.getDefault().post(EventBusState.VOCABULARY_UPDATE)
            }
        }
    }

}
