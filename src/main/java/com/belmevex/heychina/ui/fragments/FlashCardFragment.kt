/*
 * Shows a swipeable flash-card deck of vocabulary words and tallies which ones the user remembers.
 * On first setup it loads the word list from the local database, keyed by the ID argument plus
 * "word". If that gives nothing, it parses the JSON list passed in the arguments, and then initUI
 * builds the card stack. The swipe listener updates the shared counters, progress bar and
 * currentPos. When every word has been swiped right it shows a completion message and a refresh
 * button, which runs initUI again. The info button opens a detail sheet for the current card, and
 * the speaker callback plays either stored audio or text-to-speech.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.ui.base.BaseFragment
import android.database.sqlite.SQLiteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.response_api.ResponseTheoryWord
import com.belmevex.heychina.databinding.FragmentFlashCardBinding
import com.belmevex.heychina.ui.adapters.TheoryFlashCardVocabAdapter
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SpeakTextHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.belmevex.heychina.utils.helper.WidgetHelper.toGone
import com.belmevex.heychina.utils.helper.WidgetHelper.toVisible
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.StackFrom
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseFragment::class)
class FlashCardFragment : Hilt_FlashCardFragment<FragmentFlashCardBinding>() {
    val TAG = "FlashCardFragment"
    private lateinit var adapter : TheoryFlashCardVocabAdapter
    private lateinit var speakTextHelper: SpeakTextHelper
    /**
     * Stays null until getData assigns it; initUI dereferences it with !!, so initUI must only run
     * after getData has set it.
     */
    private var vocabList : List<ResponseTheoryWord.Data.Word>? = null
    /**
     * Cards that left the stack after a right drag; initUI resets this to zero.
     */
    private var numberGotIt = 0
    /**
     * Cards that left the stack after any drag other than right.
     */
    private var numberReview = 0
    /**
     * Word count of vocabList, used as the divisor for the progress percentage.
     */
    private var totalWord = 0
    /**
     * Position reported by the last onCardAppeared; the info button and shuffle act on this card.
     */
    private var currentPos = 0
    /**
     * Set by the latest left or right drag and read when the card leaves the stack; up or down
     * drags leave the previous value in place.
     */
    private var isGotIt = false
    /**
     * Only the false-to-true toggle calls shuffleListItem; toggling back just restores the icon.
     */
    private var shuffle = false
    /**
     * Blocks a second detail sheet from opening until the open sheet's callback clears it.
     */
    private var isShowDialog = false
    private val localDbViewModel : LocalDbViewModel by viewModels()
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentFlashCardBinding =
        FragmentFlashCardBinding::inflate

    /**
     * Taken from the ID argument; it builds the database key and is passed to the audio lookup.
     */
    private var id = ""
    override fun onSetupView() {
        // Once the flag is set, later setups skip loading, so the deck and its counters are not
        // rebuilt.
        if(!hasInitializedRootView) {
            hasInitializedRootView = true
            getData()
        }
    }

    private fun getData() {
        // Null when the fragment has no arguments.
        val data = arguments?.getString("LIST_WORD", "")
        id = arguments?.getString("ID", "") ?: ""
        // For example, ID "12" gives the key "12word".
        val keyTheoryWordDB = id + "word"
        viewLifecycleOwner.lifecycleScope.launch {
            var dataDBWord: String? = null
            try {
                // A database error is treated the same as having no cached row.
                val wordDBLocal = localDbViewModel.loadDataWord(keyTheoryWordDB)
                dataDBWord = wordDBLocal?.dataJson
            } catch (_: SQLiteException) {
                dataDBWord = null
            }
            // The cached copy is used only when an ID was given; only the words of its first data
            // entry are taken.
            if(id.isNotEmpty() && dataDBWord != null) {
                vocabList = try {
                    AppHelper.fromJson(dataDBWord, ResponseTheoryWord::class.java).data?.get(0)?.words
                } catch (e: JsonSyntaxException) {
                    null
                }
            }
            // Also reached when the cached JSON fails to parse or its first entry has no words.
            if(vocabList == null) {
                val gson = Gson()
                val typeVocabList = object : TypeToken<List<ResponseTheoryWord.Data.Word>>() {}.type
                vocabList = gson.fromJson(data, typeVocabList)
            }
            // Runs inside the coroutine, so the UI is built only after vocabList is settled.
            initUI()
        }
    }

    fun initUI() {
        totalWord = vocabList?.size ?: 0
        //margin cardstackview
        val params = binding.layoutFlashCardContainer.layoutParams as FrameLayout.LayoutParams
        // Pushes the card container below the status bar.
        params.setMargins(0, WidgetHelper.getStatusBarHeight(requireContext()), 0, 0)
        // Resetting here lets the refresh button restart the session from zero.
        numberGotIt = 0
        numberReview = 0
        currentPos = 0
        val callback = object : CardStackListener {
            override fun onCardDragging(direction: Direction, ratio: Float) {
                if (direction == Direction.Left) isGotIt = false
                if (direction == Direction.Right) isGotIt = true
            }

            override fun onCardAppeared(view: View?, position: Int) {
                currentPos = position
            }

            override fun onCardDisappeared(view: View?, position: Int) {
                if (isGotIt) {
                    binding.tvRemember.text = (++numberGotIt).toString()
                    // Integer percentage, for example 3 remembered out of 12 gives 300 / 12 = 25,
                    // and 1 out of 3 gives 33.
                    binding.progressBar.setProgress(numberGotIt * 100 / totalWord)
                } else {
                    binding.tvReview.text = (++numberReview).toString()
                    // The card's position is handed to adapter.addItem only on the review branch.
                    adapter.addItem(position)
                }

                // Checked after every card leaves, so completion shows the moment the remembered
                // count reaches totalWord.
                if(numberGotIt == totalWord) {
                    binding.cardStackView.toGone()
                    binding.tvGreatJob.toVisible()
                    binding.tvGreatJob.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_in_left_2))
                    binding.btnRefresh.toVisible()
                    binding.btnRefresh.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_in_right))
                    // After the press animation, initUI rebuilds the listener, manager and adapter
                    // from vocabList.
                    binding.btnRefresh.setOnClickListener {
                        AnimationHelper.scaleAnimation(it, object : VoidCallback {
                            override fun execute() {
                                initUI()
                            }
                        }, 0.96f)
                    }
                }
            }

            override fun onCardRewound() {
            }

            override fun onCardCanceled() {
            }

            override fun onCardSwiped(direction: Direction?) {
            }

        }

        // The stack shows three cards offset to the right and accepts swipes in any direction.
        val manager = CardStackLayoutManager(requireContext(), callback).apply {
            setStackFrom(StackFrom.Right)
            setVisibleCount(3)
            setTranslationInterval(4.0f)
            setScaleInterval(0.98f)
            setDirections(Direction.FREEDOM)
            setSwipeThreshold(0.75f)
        }

        // toMutableList gives the adapter its own list, so a refresh starts again from vocabList's
        // order.
        adapter =
            TheoryFlashCardVocabAdapter(requireContext(), vocabList!!.toMutableList(), speakerListener, sharedPref.isNightMode())

        // Pushes the counters, just reset to zero, into the labels and clears the completion
        // views.
        val layResetView = {
            binding.progressBar.setProgress(0)
            binding.tvGreatJob.toGone()
            binding.btnRefresh.toGone()
            binding.tvRemember.text = numberGotIt.toString()
            binding.tvReview.text = numberReview.toString()
        }

        // Reattaches the freshly built manager and adapter and rebinds the buttons on every initUI
        // call.
        val layClickView = {
            binding.btnClose.setOnClickListener {
                findNavController().popBackStack()
            }

            binding.cardStackView.toVisible()
            binding.cardStackView.layoutManager = manager
            binding.cardStackView.adapter = adapter

            binding.btnInfor.setOnClickListener {
                // Keeps requireContext and getString from running once the fragment is detached.
                if (!isAdded) return@setOnClickListener
                val data = adapter.getVocabObject(currentPos)
                if (data != null) showDetailVocabulary(data.word)
                else Toast.makeText(requireContext(), getString(R.string.loadingError), Toast.LENGTH_SHORT).show()
            }

            binding.btnShuffleExchange.setImageResource(R.drawable.ic_shuffle)
            binding.btnShuffleExchange.setOnClickListener {
                // Shuffles from the current card's position.
                if (!shuffle) {
                    binding.btnShuffleExchange.setImageResource(R.drawable.ic_exchange)
                    adapter.shuffleListItem(currentPos)
                } else {
                    binding.btnShuffleExchange.setImageResource(R.drawable.ic_shuffle)
                }
                shuffle = !shuffle
            }
        }

        layResetView()
        layClickView()
    }

    /**
     * The Int is an index into the adapter's vocabList.
     */
    private val speakerListener: IntCallback = object : IntCallback {
        override fun execute(data: Int) {
            if (context != null) {
                val link = AppHelper.checkUrlAudio2(
                    requireContext(),
                    adapter.vocabList[data].word,
                    id,
                    adapter.vocabList[data].audio
                )
                // Stored audio plays only when the lookup returns a non-empty link that differs
                // from the word's own audio field; otherwise the word is spoken aloud.
                if (link != adapter.vocabList[data].audio && link != "") {
                    AppHelper.playAudio(sharedPref.voiceMode, link ?: "", null)
                } else {
                    // A new helper is created for each call rather than using the speakTextHelper
                    // field.
                    SpeakTextHelper().speakText(requireActivity(), adapter.vocabList[data].word, null)
                }
            }
        }
    }

    private fun showDetailVocabulary(vocab: String?) {
        // A null word opens nothing.
        if(!isShowDialog && vocab != null) {
            isShowDialog = true
            val bsTheoryVocabFragment = BsTheoryVocabFragment.newInstance(vocab, null, object : VoidCallback {
                override fun execute() {
                    isShowDialog = false
                }
            })
            bsTheoryVocabFragment.show(childFragmentManager, bsTheoryVocabFragment.tag)
        }
    }

    /**
     * Creates the helper field; speech playback above does not use it.
     */
    override fun onViewRender(_binding: ViewBinding) {
        speakTextHelper = SpeakTextHelper()
    }
}
