/*
 * Runs a swipeable flash-card deck for one topic. initView reads a table named after the
 * navigation topic through the database view model, in a coroutine tied to the view lifecycle. It
 * keeps the words of the second theory entry as the deck and only then calls setupCardStack, so
 * setupCardStack must not run before cards is assigned. setupCardStack resets the known, unknown
 * and index counters, configures the stack's layout manager and adapter, and wires the back,
 * rewind and shuffle buttons to listener objects that receive this fragment and an action code.
 */
package com.belmevex.heychina.presentation.fragments

import adapters.FlashCardAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belmevex.heychina.R
import com.belmevex.heychina.data.models.response_api.ResponseTheory
import com.belmevex.heychina.domain.entities.EventBusState
import com.belmevex.heychina.presentation.viewmodels.DatabaseViewModel
import com.belmevex.heychina.presentation.viewmodels.NotebookViewModel
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.StackFrom
import databinding.FragmentFlashcardBinding
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import screens.BaseFragment
import screens.FlashCardCardListener
import screens.FlashCardClickListener
import screens.FlashCardNavArgs
import screens.FlashCardStackListener
import screens.ShuffleClickListener
import utils.LifecycleHelper
import utils.ViewUtils

class FlashCardFragment : BaseFragment<FragmentFlashcardBinding>() {

    /**
     * Null until the load in initView finishes; after that it holds an empty list rather than null
     * when no words are found.
     */
    private var cards: List<ResponseTheory.Data.Word>? = null
    private lateinit var adapter: FlashCardAdapter
    private var hasLoaded = false
    private var totalCards = 0
    private var knownCount = 0
    private var unknownCount = 0
    private var currentIndex = 0
    private var isShuffled = false
    private val lifecycleHelper by lazy { LifecycleHelper() }
    private val databaseViewModel: DatabaseViewModel by viewModels()
    private val notebookViewModel: NotebookViewModel by activityViewModels()
    private var topicName = ""
    private val navArgs: FlashCardNavArgs by navArgs()
    private val cardStackListener = FlashCardCardListener(this)

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentFlashcardBinding
        get() = FragmentFlashcardBinding::inflate

    companion object {
        const val REQUEST_CODE_FLASHCARD = 0
    }

    override fun initView() {
        lifecycle.addObserver(lifecycleHelper)
        topicName = navArgs.topic
        // The table name is the topic followed by "word", so a topic of "food" reads the table
        // "foodword".
        val table = "$topicName" + "word"
        viewLifecycleOwner.lifecycleScope.launch {
            val data = databaseViewModel.getAllTheory(table, requireContext())
            // Index 1 picks the second theory, and getOrNull yields null when there are fewer than
            // two, so the deck then becomes an empty list.
            val secondTheory = data?.theories?.getOrNull(1)
            cards = secondTheory?.words?.toMutableList() ?: ArrayList()
            ViewUtils.show(binding.btnRefresh)
            ViewUtils.hide(binding.tvGreatJob)
            setupCardStack()
        }
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack()
            }
        }
        logEvent(null, "FlashCardScr_Show")
        // The callback is registered with this fragment as lifecycle owner, so it is removed when
        // the fragment is destroyed; while active it pops this screen off the navigation back
        // stack.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    fun setupCardStack() {
        totalCards = cards?.size ?: 0
        val layoutParams = binding.layoutTop.layoutParams as FrameLayout.LayoutParams
        layoutParams.setMargins(0, ViewUtils.getStatusBarHeight(requireContext()), 0, 0)
        knownCount = 0
        unknownCount = 0
        currentIndex = 0
        // Three cards are visible at once, stacked from the right, each lower card offset by 4 and
        // scaled by 0.98. Only left and right swipes are accepted, and a swipe completes only past
        // the 0.75 threshold ratio.
        val manager = CardStackLayoutManager(requireContext(), FlashCardStackListener(this@FlashCardFragment)).apply {
            setStackFrom(StackFrom.Right)
            setVisibleCount(3)
            setTranslationInterval(4.0f)
            setScaleInterval(0.98f)
            setDirections(Direction.HORIZONTAL)
            setSwipeThreshold(0.75f)
        }
        // The adapter receives the premium flag from the base dependency. When the adapter invokes
        // its listener, the stack and refresh button are hidden and the completion text is shown.
        adapter = FlashCardAdapter(requireContext(), cards!!.toMutableList(), cardStackListener, requireBaseDependency().isPremium()).apply {
            listener = {
                binding.cardStackView.visibility = View.GONE
                binding.btnRefresh.visibility = View.GONE
                binding.tvGreatJob.visibility = View.VISIBLE
            }
        }
        binding.progressBar.progress = 0
        ViewUtils.hide(binding.tvGreatJob)
        ViewUtils.hide(binding.btnRefresh)
        binding.tvKnownCount.setText(knownCount.toString())
        binding.tvUnknownCount.setText(unknownCount.toString())
        // The integer given to each click listener selects its action: 0 for back, 1 for rewind
        // and 2 for shuffle.
        binding.btnBack.setOnClickListener(FlashCardClickListener(this, 0))
        ViewUtils.show(binding.cardStackView)
        binding.cardStackView.layoutManager = manager
        binding.cardStackView.adapter = adapter
        binding.btnRewind.setOnClickListener(FlashCardClickListener(this, 1))
        binding.ivShuffle.setImageResource(R.drawable.ic_shuffle_black)
        binding.ivShuffle.setOnClickListener(ShuffleClickListener(this, 2, binding))
    }

    override fun onPause() {
        // The ad-interval event is posted on every pause, before the superclass pause runs.
        EventBus.getDefault().post(EventBusState.SHOW_ADS_INTERVAL)
        super.onPause()
    }
}
