/*
 * Shows a list of vocabulary words parsed from a JSON argument and lets the user play each word or
 * sentence, save words and add notes. onViewRender parses the arguments once through
 * getContentGrammar, which marks saved words from a key list kept as JSON in sharedPref and
 * restores notes from the local database, then initUi builds the adapter. The adapter reports
 * clicks through the callback fields: audio playback, save toggling, notes editing and opening a
 * detail sheet. posCurrent, posBefore and animationDrawable are shared by word and sentence
 * playback, so only one speaker icon animates at a time. The flash card button sends the
 * vocabulary-type words as JSON to the listener given to newInstance.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.ui.base.BaseFragment
import android.database.sqlite.SQLiteException
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.entity_local_db.WordDBLocal
import com.belmevex.heychina.data.response_api.ResponseTheoryWord
import com.belmevex.heychina.data.state.EventBusState
import com.belmevex.heychina.databinding.FragmentVocabularyBinding
import com.belmevex.heychina.ui.adapters.VocabularyAdapter
import com.belmevex.heychina.ui.adapters.VocabularyAdapter.MyViewHolder
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.StringCallback
import com.belmevex.heychina.utils.callback.VocabularyCallBack
import com.belmevex.heychina.utils.callback.VocabularyCallBack2
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.CoroutineHelper
import com.belmevex.heychina.utils.helper.SpeakTextHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint(BaseFragment::class)
class VocabularyFragment(
) : Hilt_VocabularyFragment<FragmentVocabularyBinding>() {
    /**
     * Stops a second detail sheet from opening while one is shown; the sheet's dismiss callback
     * clears it.
     */
    private var isShowDialog: Boolean = false
    val TAG = "VocabularyFragment"
    /**
     * Read from the "ID" argument and passed to AppHelper.checkUrlAudio2 when choosing what audio
     * to play.
     */
    private var id: String? = null
    /**
     * Keys of saved words, each built as idWord + "_KEY_THEORY_WORD_" + languageApp, for example
     * "12_KEY_THEORY_WORD_en"; stored as a JSON array in sharedPref.keyContentVocabGram and
     * reloaded in onResume.
     */
    private var arrayKeyWord = mutableListOf<String>()
    private val localDbViewModel by viewModels<LocalDbViewModel>()
    /**
     * Null until getContentGrammar runs, which always sets either the parsed words or an empty
     * list before calling initUi.
     */
    var arrayWord: MutableList<ResponseTheoryWord.Data.Word>? = null
    var adapter: VocabularyAdapter? = null
    /**
     * Adapter position of the row whose speaker was clicked last; the finish callbacks reset this
     * row's icon.
     */
    var posCurrent = -1
    /**
     * Set only when an animation actually starts, so a click whose icon has no AnimationDrawable
     * leaves the previous row recorded.
     */
    private var posBefore = -1
    /**
     * Held across clicks so a new click can stop the animation left running by the previous word
     * or sentence playback.
     */
    var animationDrawable: AnimationDrawable? = null
    /**
     * When null, the flash card button is hidden in initUi and its click does nothing.
     */
    var startFlashCard: StringCallback? = null

    /**
     * Called only from newInstance; the listener is kept in a field rather than in the arguments
     * bundle.
     */
    private fun setListener(startFlashCard: StringCallback?) {
        this.startFlashCard = startFlashCard
    }

    companion object {
        /**
         * Puts the id and the vocabulary JSON under the "ID" and "JSON_VOCA_GRAMA" keys that
         * onViewRender reads back.
         */
        fun newInstance(id: String, json: String, startFlashCard: StringCallback?): VocabularyFragment {
            val bundle = Bundle()
            bundle.run {
                putString("ID", id)
                putString(
                    "JSON_VOCA_GRAMA", json
                )
            }
            val instance = VocabularyFragment()
            instance.setListener(startFlashCard)
            instance.arguments = bundle
            return instance
        }
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentVocabularyBinding {
        return FragmentVocabularyBinding::inflate
    }

    override fun onSetupView() {
    }

    override fun onViewRender(_binding: ViewBinding) {
        // The flag makes the arguments get parsed and the list built only once for this instance,
        // even if onViewRender is called again.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            arguments?.run {
                id = getString("ID")
                getString("JSON_VOCA_GRAMA")?.let { getContentGrammar(it) }
            }
        }
    }

    /**
     * Receives an adapter position, checks it against arrayWord, then opens a notes dialog
     * prefilled with the current notes or an empty string.
     */
    private val addNotesCallback = object : IntCallback {
        override fun execute(pos: Int) {
            if (activity == null) return
            if (arrayWord == null) return
            if (pos < 0 || pos >= arrayWord!!.size) return

            AppHelper.showDialogAddNotes(
                requireActivity(), arrayWord!![pos].notes ?: "",
                object : StringCallback {
                    override fun execute(string: String) {
                        // Saving writes the whole word, notes included, as JSON into the local
                        // database under the same key used for saved words; getContentGrammar
                        // reads that JSON back later to restore the notes.
                        arrayWord!![pos].notes = string
                        val key =
                            arrayWord!![pos].idWord + "_KEY_THEORY_WORD_" + sharedPref.languageApp
                        val dataDB = WordDBLocal(key, Gson().toJson(arrayWord!![pos]), key)
                        // The result is unused, but the call throws if the fragment is no longer
                        // attached, so the insert is not reached then.
                        requireContext()
                        localDbViewModel.insertData(dataDB)
                        adapter?.notifyPos(arrayWord, pos)
                    }
                })
        }
    }

    /**
     * Action 1 plays the word's audio and animates its speaker icon; action 2 toggles whether the
     * word is saved.
     */
    private val vocabularyCallBack = object : VocabularyCallBack2 {
        override fun execute(
            wordClick: ResponseTheoryWord.Data.Word,
            position: Int,
            action: Int,
            viewHolder: MyViewHolder,
        ) {
            when (action) {
                1 -> {
                    posCurrent = position
                    // Stops the animation left running by any earlier word or sentence playback
                    // before a new one starts.
                    if (animationDrawable != null && animationDrawable!!.isRunning) {
                        animationDrawable!!.stop()
                    }
                    // Puts the static green speaker drawable back on the previously animated row;
                    // findViewHolderForAdapterPosition gives null for rows that are not laid out,
                    // so the safe call skips those.
                    if (posBefore > 0 && posCurrent != posBefore) {
                        val holderBefore = binding.recycleVocabulary.findViewHolderForAdapterPosition(
                            posBefore
                        ) as MyViewHolder?
                        holderBefore?.binding?.imaSpeaker?.background =
                            ContextCompat.getDrawable(requireActivity(), R.drawable.ic_speaker_3_green)
                    }
                    // If the icon background is not an AnimationDrawable the cast throws, and
                    // playback continues without an animation.
                    try {
                        animationDrawable = viewHolder?.binding?.imaSpeaker?.background as AnimationDrawable
                    } catch (e: ClassCastException) {
                        animationDrawable = null
                    }
                    if (context != null && activity != null) {
                        // When the returned value equals the word's own audio field or is empty,
                        // the word text is spoken with SpeakTextHelper; any other value is played
                        // through AppHelper.playAudio using sharedPref.voiceMode.
                        val audio = AppHelper.checkUrlAudio2(
                            requireContext(),
                            arrayWord!![position].word ?: "",
                            id ?: "",
                            arrayWord!![position].audio
                        )
                        if (animationDrawable != null) {
                            posBefore = posCurrent
                            animationDrawable!!.start()
                        }
                        if (audio == arrayWord!![position].audio || audio == "") {
                            SpeakTextHelper().speakText(requireActivity(), arrayWord!![position].word, object : VoidCallback {
                                override fun execute() {
                                    // On finish the animation is always stopped, but the icon of
                                    // row posCurrent is reset only when isSafe is true and that
                                    // row still has a view holder.
                                    if (animationDrawable == null) return
                                    animationDrawable!!.stop()
                                    if (!isSafe) return
                                    val holder = binding.recycleVocabulary.findViewHolderForAdapterPosition(posCurrent)
                                    if (holder is MyViewHolder) {
                                        holder.binding.imaSpeaker.background = ContextCompat.getDrawable(
                                            requireActivity(), R.drawable.ic_speaker_3_green
                                        )
                                    }
                                }
                            })
                        } else {
                            AppHelper.playAudio(sharedPref.voiceMode, audio ?: "", object : VoidCallback {
                                override fun execute() {
                                    if (animationDrawable == null) return
                                    animationDrawable!!.stop()
                                    if (!isSafe) return
                                    val holder = binding.recycleVocabulary.findViewHolderForAdapterPosition(
                                        posCurrent
                                    )
                                    if (holder is MyViewHolder) {
                                        holder.binding.imaSpeaker.background = ContextCompat.getDrawable(
                                            requireActivity(), R.drawable.ic_speaker_3_green
                                        )
                                    }
                                }
                            })
                        }
                    }
                }

                2 -> {
                    val data = arrayWord!![position]
                    // Words with an empty idWord are skipped, since their keys would all be the
                    // same, for example "_KEY_THEORY_WORD_en".
                    if (data.idWord.isNotEmpty()) {
                        data.isSave = !data.isSave
                        val key = data.idWord + "_KEY_THEORY_WORD_" + sharedPref.languageApp
                        val index = arrayKeyWord.indexOf(key)
                        // Unsaving only removes the key from the list and leaves the database row
                        // in place; saving adds the key and writes the word's JSON. If the list
                        // already agrees with the new flag, it is left as it is.
                        if (index >= 0 && !data.isSave) {
                            arrayKeyWord.removeAt(index)
                        } else if (index < 0 && data.isSave) {
                            arrayKeyWord.add(key)
                            val dataDB = WordDBLocal(key, Gson().toJson(data), key)
                            // Returning here skips writing the key list to sharedPref, refreshing
                            // the row and posting the event, although the key has already been
                            // added in memory.
                            if (context == null) return
                            localDbViewModel.insertData(dataDB)
                        }
                        // Persists the whole key list, for example ["12_KEY_THEORY_WORD_en"], so
                        // getContentGrammar and onResume can rebuild it.
                        sharedPref.keyContentVocabGram = Gson().toJson(arrayKeyWord)
                        adapter!!.notifyPos(arrayWord, position)
                        // Notifies EventBus subscribers that the saved vocabulary changed.
                        EventBus.getDefault().post(EventBusState.VOCABULARY_UPDATE)
                    }
                }
            }
        }
    }

    /**
     * Handles only action 1: it animates the row's second speaker icon (imaSpeaker3) and speaks
     * the sentence with text-to-speech, and onFinishAudioSentence resets the icon afterwards.
     */
    private val sentenceCallback = object : VocabularyCallBack {
        override fun execute(sentence: String, position: Int, action: Int, viewHolder: MyViewHolder) {
            if (action == 1 && activity != null) {
                posCurrent = position
                if (animationDrawable != null && animationDrawable!!.isRunning) {
                    animationDrawable!!.stop()
                }
                // Resets imaSpeaker3 on the previous row, using the same posBefore that word
                // playback also updates.
                if (posBefore > 0 && posCurrent != posBefore) {
                    val holderBefore = binding.recycleVocabulary.findViewHolderForAdapterPosition(posBefore)
                    if (holderBefore is MyViewHolder) {
                        holderBefore.binding.imaSpeaker3.background = ContextCompat.getDrawable(
                            requireActivity(), R.drawable.ic_speaker_3_green
                        )
                    }
                }
                try {
                    animationDrawable = viewHolder?.binding?.imaSpeaker3?.background as AnimationDrawable
                } catch (e: ClassCastException) {
                    animationDrawable = null
                }
                if (animationDrawable != null) {
                    posBefore = posCurrent
                    animationDrawable!!.start()
                }
                SpeakTextHelper().speakText(requireActivity(), sentence!!, onFinishAudioSentence)
            }
        }
    }

    /**
     * Forwards the word text from a row's detail click to showDetailVocabulary.
     */
    private val clickDetailListener = object : StringCallback {
        override fun execute(string: String) {
            showDetailVocabulary(string)
        }
    }

    /**
     * Shared finish callback for sentence playback: it stops the animation and puts the static
     * drawable back on row posCurrent if that row still has a view holder.
     */
    private val onFinishAudioSentence = object : VoidCallback {
        override fun execute() {
            if (animationDrawable != null && activity != null) {
                animationDrawable!!.stop()
                val holder = binding.recycleVocabulary.findViewHolderForAdapterPosition(posCurrent)
                if (holder is MyViewHolder) {
                    holder.binding.imaSpeaker3.background = ContextCompat.getDrawable(
                        requireActivity(), R.drawable.ic_speaker_3_green
                    )
                }
            }
        }
    }

    private fun getContentGrammar(data: String) {
        var dataGson: ResponseTheoryWord? = null
        // Malformed JSON leaves dataGson null, which falls through to the empty-list branch below.
        try {
            dataGson = AppHelper.fromJson(data, ResponseTheoryWord::class.java)
        } catch (ignored: JsonSyntaxException) {
        }

        // Because && binds tighter than ||, this gives an empty list when the stored string is ""
        // or "[]"; any other value is parsed as a JSON string array, and a parse failure also
        // gives an empty list.
        arrayKeyWord = if (sharedPref.keyContentVocabGram != null
            && sharedPref.keyContentVocabGram!!.isEmpty() || sharedPref.keyContentVocabGram == "[]"
        ) {
            mutableListOf()
        } else {
            try {
                val typeJson = object : TypeToken<List<String>>() {}.type
                Gson().fromJson(sharedPref.keyContentVocabGram, typeJson)
            } catch (ignored: Exception) {
                mutableListOf()
            }
        }

        // Only the words of the first data entry are shown; a missing or empty list leaves
        // arrayWord empty and initUi shows the no-data view.
        if (!dataGson?.data?.getOrNull(0)?.words.isNullOrEmpty()) {
            arrayWord = dataGson!!.data!![0].words as MutableList<ResponseTheoryWord.Data.Word>?
            for (word in arrayWord!!) {
                // Uses the same key format as the save toggle, so a word saved earlier shows as
                // saved here.
                val key = word.idWord + "_KEY_THEORY_WORD_" + sharedPref.languageApp
                if (arrayKeyWord.contains(key)) {
                    word.isSave = true
                }
                if (context != null) {
                    // Restore notes saved for this word in the local database
                    CoroutineHelper.launch(this, CoroutineHelper.TYPE.CREATED) {
                        val json = try {
                            // A missing row or a database error both give "", which leaves the
                            // word's notes as they were parsed.
                            localDbViewModel.loadDataWord(key)?.dataJson ?: ""
                        } catch (e: SQLiteException) {
                            ""
                        }
                        val noteWord = if (json.isNotEmpty()) {
                            try {
                                Gson().fromJson(json, ResponseTheoryWord.Data.Word::class.java)
                            } catch (e: Exception) {
                                null
                            }
                        } else {
                            null
                        }
                        // Only non-empty stored notes replace the notes from the JSON argument.
                        if (!noteWord?.notes.isNullOrEmpty()) {
                            word.notes = noteWord?.notes
                        }
                        // Marks the word as VOCABULARY, which is the type the flash card button
                        // selects; words whose block never runs keep their parsed type.
                        word.type = ResponseTheoryWord.Data.Word.TYPE.VOCABULARY
                    }
                }
            }
        } else {
            arrayWord = mutableListOf()
        }
        initUi()
    }

    private fun initUi() {
        // arrayWord is never null here because getContentGrammar assigns it before calling initUi.
        if (arrayWord!!.size > 0 && activity != null && context != null) {
            binding.cardFlash.background = requireActivity().getDrawable(R.drawable.custom_background_circle_green_16sdp)
            // The list stays invisible until the delayed block below shows it with a layout
            // animation.
            WidgetHelper.toInvisible(binding.recycleVocabulary)
            WidgetHelper.toGone(binding.relaNotdata)
            binding.recycleVocabulary.layoutManager = LinearLayoutManager(context)
            binding.recycleVocabulary.setHasFixedSize(true)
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
                sentenceCallback,
            )
            binding.recycleVocabulary.adapter = adapter
            // After 500 ms the list is shown with the drop-in animation if the activity is still
            // present, or just made visible otherwise.
            Handler(Looper.getMainLooper()).postDelayed({
                if (activity != null) {
                    // The flash card button appears only when a listener was passed to
                    // newInstance.
                    binding.cardFlash.visibility = if (startFlashCard == null) View.GONE else View.VISIBLE
                    WidgetHelper.toVisible(binding.recycleVocabulary)
                    val controller = AnimationUtils.loadLayoutAnimation(
                        activity, R.anim.layout_animation_down
                    )
                    binding.recycleVocabulary.layoutAnimation = controller
                    binding.recycleVocabulary.scheduleLayoutAnimation()
                } else {
                    WidgetHelper.toVisible(binding.recycleVocabulary)
                }
            }, 500)
            binding.cardFlash.setOnClickListener {
                // The callback runs after the press scale animation toward 0.96.
                AnimationHelper.scaleAnimation(it, object: VoidCallback {
                    override fun execute() {
                        if (arrayWord?.isNotEmpty() == true && startFlashCard != null) {
                            // Only words typed VOCABULARY are sent, as a JSON array, to
                            // startFlashCard.
                            val flashCards = mutableListOf<ResponseTheoryWord.Data.Word>()
                            for (word in arrayWord!!) {
                                if (word.type == ResponseTheoryWord.Data.Word.TYPE.VOCABULARY) {
                                    flashCards.add(word)
                                }
                            }
                            startFlashCard!!.execute(
                                Gson().toJson(flashCards)
                            )
                        }
                    }
                }, 0.96f)
            }
        } else {
            WidgetHelper.toGone(binding.recycleVocabulary)
            WidgetHelper.toVisible(binding.relaNotdata)
        }
    }

    /**
     * Only one detail sheet opens at a time, because isShowDialog is cleared only by the sheet's
     * callback.
     */
    private fun showDetailVocabulary(word: String) {
        if (isShowDialog) return
        isShowDialog = true
        val bsTheoryVocab = BsTheoryVocabFragment.newInstance(word, null, object: VoidCallback {
            override fun execute() {
                isShowDialog = false
            }
        })
        bsTheoryVocab.show(childFragmentManager, bsTheoryVocab.tag)
    }

    override fun onResume() {
        super.onResume()
        // Reloads the saved-key list from sharedPref each time the fragment resumes, and falls
        // back to an empty list if parsing fails; the isSave flags already set on the words are
        // not recomputed here.
        arrayKeyWord = try {
            val typeJson = object : TypeToken<List<String>>() {}.type
            Gson().fromJson(sharedPref.keyContentVocabGram, typeJson)
        } catch (ignored: Exception) {
            mutableListOf()
        }
    }
}
