/*
 * Builds the notebook screen: two fixed saved-word categories and, for logged-in users, four HSK
 * categories that show how many words each level holds. initView starts the HSK word load, fills
 * the saved-word list once per fragment instance, schedules a delayed load runnable and wires the
 * back button. updatePremiumSections reads the counts from the shared notebook view model and
 * resubmits the four HSK categories. It runs from initView and again on each premium-change event,
 * so the category type follows the user's current access.
 */
package com.belmevex.heychina.presentation.fragments

import adapters.CategoryTheorySaveAdapter
import adapters.SuggestListAdapter
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.belmevex.heychina.R
import com.belmevex.heychina.data.models.notebook.Category
import com.belmevex.heychina.domain.entities.EventBusState
import com.belmevex.heychina.presentation.viewmodels.DatabaseViewModel
import com.belmevex.heychina.presentation.viewmodels.NotebookViewModel
import components.NoteBottomSheet
import components.NoteDialog
import databinding.FragmentNotebookBinding
import kotlinx.coroutines.launch
import listeners.NotebookClickListener
import org.greenrobot.eventbus.EventBus
import screens.BaseNotebookFragment
import screens.NotebookItemListener
import screens.NotebookLoadRunnable
import utils.ViewUtils

class NoteBookFragment : BaseNotebookFragment<FragmentNotebookBinding>() {
    private lateinit var categoryTheorySaveAdapter: CategoryTheorySaveAdapter
    private lateinit var categoryTheoryPremiumAdapter: CategoryTheorySaveAdapter
    private var suggestListAdapter: SuggestListAdapter? = null
    private var noteDialog: NoteDialog? = null
    private var noteBottomSheet: NoteBottomSheet? = null
    /**
     * Activity-scoped, so its HSK word lists are shared with other fragments of the same activity.
     */
    val notebookViewModel: NotebookViewModel by activityViewModels()
    private val databaseViewModel: DatabaseViewModel by viewModels()
    private val sectionList = ArrayList<Category>()
    private val categoryListener = NotebookItemListener(this)

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNotebookBinding
        get() = FragmentNotebookBinding::inflate

    companion object {
        const val REQUEST_CODE_NOTEBOOK = 0
    }

    override fun initView() {
        val toolBar = binding.toolBar
        toolBar.setPadding(0, ViewUtils.getStatusBarHeight(requireActivity()), 0, 0)
        binding.run {
            if (isLoggedIn) {
                // Starts the HSK word load before the premium sections read their counts.
                databaseViewModel.loadHskWords()
                viewLifecycleOwner.lifecycleScope.launch {
                    updatePremiumSections()
                }
            }
            // The premium list and its label start hidden. updatePremiumSections reveals them
            // after a delay the first time it builds its adapter.
            ViewUtils.hide(rvPremium)
            ViewUtils.hide(tvPremium)
            viewLifecycleOwner.lifecycleScope.launch {
                ViewUtils.show(rvTheorySave)
            }
            ViewUtils.hide(rvTheorySave)
            // The initialization guard keeps the same adapter and entries when the view is
            // recreated for the same fragment instance.
            if (!::categoryTheorySaveAdapter.isInitialized) {
                categoryTheorySaveAdapter = CategoryTheorySaveAdapter(categoryListener)
                categoryTheorySaveAdapter.submitList(listOf(
                    Category(name = getString(R.string.text_all_word), type = 1).apply { description = getString(R.string.save) },
                    Category(name = getString(R.string.word), type = 1).apply { description = getString(R.string.saved) }
                ))
            }
            rvTheorySave.apply {
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
                adapter = categoryTheorySaveAdapter
            }
            // Posted to the main looper with a 200 ms delay and action code 0.
            Handler(Looper.getMainLooper()).postDelayed(NotebookLoadRunnable(this@NoteBookFragment, 0), 200L)
            tvBack.setOnClickListener(NotebookClickListener(27, this@NoteBookFragment))
            logEvent(null, "NotebookScr_Show")
        }
    }

    fun updatePremiumSections() {
        // Returns without touching any view when not logged in, so a premium event for a
        // logged-out user changes nothing.
        if (!isLoggedIn) return
        // This becomes the type of every HSK category: 1 with premium access, 0 without.
        val premiumItems = if (requireBaseDependency().hasPremiumAccess()) 1 else 0
        binding.run {
            // The counts are read once per call. A level holding 150 words gets the description
            // "150 " followed by the word string.
            val totalHsk1 = notebookViewModel.hsk1Words.value.size
            val totalHsk2 = notebookViewModel.hsk2Words.value.size
            val totalHsk3 = notebookViewModel.hsk3Words.value.size
            val totalHsk4 = notebookViewModel.hsk4Words.value.size
            // The adapter and its recycler setup are created only on the first call; later calls
            // just resubmit the list.
            if (!::categoryTheoryPremiumAdapter.isInitialized) {
                categoryTheoryPremiumAdapter = CategoryTheorySaveAdapter(categoryListener)
                rvPremium.apply {
                    setHasFixedSize(true)
                    isNestedScrollingEnabled = false
                    adapter = categoryTheoryPremiumAdapter
                }
                Handler(Looper.getMainLooper()).postDelayed({
                    ViewUtils.show(rvPremium)
                    ViewUtils.show(tvPremium)
                }, 350L)
            }
            // Used only as the context for resolving each level's color.
            val view: View = rvPremium
            val sections = listOf(
                Category(name = "${getString(R.string.word)} HSK-1", type = premiumItems)
                    .apply {
                        description = "$totalHsk1 ${getString(R.string.word)}"
                        color = ContextCompat.getColor(view.context, R.color.hsk1_star_color)
                    },
                Category(name = "${getString(R.string.word)} HSK-2", type = premiumItems)
                    .apply {
                        description = "$totalHsk2 ${getString(R.string.word)}"
                        color = ContextCompat.getColor(view.context, R.color.hsk2_star_color)
                    },
                Category(name = "${getString(R.string.word)} HSK-3", type = premiumItems)
                    .apply {
                        description = "$totalHsk3 ${getString(R.string.word)}"
                        color = ContextCompat.getColor(view.context, R.color.hsk3_star_color)
                    },
                Category(name = "${getString(R.string.word)} HSK-4", type = premiumItems)
                    .apply {
                        description = "$totalHsk4 ${getString(R.string.word)}"
                        color = ContextCompat.getColor(view.context, R.color.hsk4_star_color)
                    }
            )
            // All four sections are replaced together.
            categoryTheoryPremiumAdapter.submitList(sections)
        }
    }

    override fun onPause() {
        // The ad-interval event is posted before the superclass pause runs.
        EventBus.getDefault().post(EventBusState.SHOW_ADS_INTERVAL)
        super.onPause()
    }

    /**
     * Only PREMIUM_CHANGE triggers work; null and all other states are ignored.
     */
    override fun onLessonEvent(state: EventBusState?) {
        if (state != null) {
            when (state) {
                EventBusState.PREMIUM_CHANGE -> updatePremiumSections()
                else -> {
                }
            }
        }
    }
}
