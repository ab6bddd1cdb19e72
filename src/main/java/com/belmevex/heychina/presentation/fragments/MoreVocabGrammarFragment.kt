/*
 * Shows the word list for one section and filters it by a search string. initView reads the "pos"
 * argument and offsets the toolbar below the status bar. If a word list is present, it creates a
 * word adapter over the words sorted by idWord. filterWords builds a new list from wordList and
 * submits it to that adapter, so a filter result only appears once both wordList and the adapter
 * exist.
 */
package com.belmevex.heychina.presentation.fragments

import adapters.WordAdapter
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.belmevex.heychina.data.models.response_api.ResponseTheory
import com.belmevex.heychina.presentation.viewmodels.DatabaseViewModel
import com.belmevex.heychina.presentation.viewmodels.NotebookViewModel
import databinding.FragmentMoreVocabBinding
import kotlinx.coroutines.launch
import listeners.LoadingAnimationListener
import screens.BaseVocabFragment
import screens.VocabActionCallback
import screens.VocabClickListener
import screens.VocabItemCallback
import screens.VocabStateCallback
import screens.VocabWordListener
import utils.LifecycleHelper
import utils.ViewUtils
import java.util.Locale

class MoreVocabGrammarFragment : BaseVocabFragment<FragmentMoreVocabBinding>() {
    private var position = 0
    private var loadingAnimation: AnimationDrawable? = null
    private var startIndex: List<*>? = null
    private var allWords: WordAdapter? = null
    private var wordList: List<ResponseTheory.Data.Word>? = null
    private var endIndex: List<*>? = null
    private var isLoading = false
    private var filteredWords: Int = -1
    private var databaseIndex: Int = -1
    private val databaseViewModel: DatabaseViewModel by viewModels()
    private val notebookViewModel: NotebookViewModel by activityViewModels()
    private val lifecycleHelper by lazy { LifecycleHelper() }
    private val vocabItemCallback = VocabItemCallback(this)
    private val vocabActionCallback = VocabActionCallback(this)
    private val loadingListener = LoadingAnimationListener(2, this)
    private val wordListener = VocabWordListener(this, 0)
    private val textWatcher = LoadingAnimationListener(3, this)
    private val vocabStateCallback = VocabStateCallback(this)

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMoreVocabBinding
        get() = FragmentMoreVocabBinding::inflate

    companion object {
        const val REQUEST_CODE_VOCAB = 0
    }

    override fun initView() {
        // Defaults to 0 when the argument is absent.
        position = requireArguments().getInt("pos", 0)
        val toolBar = binding.toolBar
        toolBar.setPadding(0, ViewUtils.getStatusBarHeight(requireContext()), 0, 0)
        binding.btnBack.setOnClickListener(VocabClickListener(this, 0))
        lifecycle.addObserver(lifecycleHelper)
        viewLifecycleOwner.lifecycleScope.launch {
            wordList?.let { words ->
                allWords = WordAdapter(words.sortedBy { word -> word.idWord }.toMutableList(), wordListener, requireBaseDependency().isPremium())
            }
        }
    }

    fun filterWords(s: String) {
        val filteredList: MutableList<ResponseTheory.Data.Word> = ArrayList()
        // The trim drops spaces and control characters, so a query of only spaces counts as empty
        // and restores the full list.
        if (s.trim { it <= ' ' }.isNotEmpty()) {
            for (word in wordList!!) {
                // a word already in the result is not added twice
                if (filteredList.any { it.idWord == word.idWord }) continue
                // Matching is a case-insensitive substring test in the default locale against the
                // word, its pinyin and its meaning. A null pinyin or meaning just fails to match.
                // For example, the query "Ma" matches a word whose pinyin is "mā ma".
                if ((word.word.lowercase(Locale.getDefault())
                        .contains(s.lowercase(Locale.getDefault()))) ||
                    (word.pinyin?.lowercase(Locale.getDefault())
                        ?.contains(s.lowercase(Locale.getDefault())) == true) ||
                    (word.mean?.lowercase(Locale.getDefault())
                        ?.contains(s.lowercase(Locale.getDefault())) == true)
                ) {
                    filteredList.add(word)
                }
            }
        } else {
            // With a blank query, every word is submitted in wordList's own order.
            filteredList.addAll(wordList!!)
        }
        // Nothing is shown if the adapter was never created.
        allWords?.submit(filteredList)
    }
}
