/*
 * Shows the vocabulary and grammar theory for one id as a pager with up to two tabs. On the first
 * view setup it looks for both cached JSON entries in the local database under the id plus "word"
 * and the id plus "grammar". If both exist and parse, it builds the pages at once. Otherwise it
 * shows a progress state and asks TheoryViewModel for both lists, writes each good result back to
 * the database and sets a per-kind flag. A counter then waits for two finished results before
 * building the tabs, and the vocabulary page's callback opens the flashcard screen.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.ui.base.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.model.entity_local_db.TheoryDBLocal
import com.belmevex.heychina.data.response_api.ResponseTheoryGrammar
import com.belmevex.heychina.data.response_api.ResponseTheoryWord
import com.belmevex.heychina.databinding.FragmentTheoryBinding
import com.belmevex.heychina.ui.adapters.ViewPagerTheoryAdapterFragment
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.ui.viewmodels.TheoryViewModel
import com.belmevex.heychina.utils.callback.StringCallback
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.AppHelper.getLatestData
import com.belmevex.heychina.utils.helper.CoroutineHelper
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.NetworkHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates Hilt_TheoryFragment on top of BaseFragment, so the class extends that generated
 * type and still receives its binding type argument.
 */
@AndroidEntryPoint(BaseFragment::class)
class TheoryFragment :
    Hilt_TheoryFragment<FragmentTheoryBinding>() {
    /**
     * Stays null until arguments are read; both network loaders return early while it is null.
     */
    private var id: String? = null
    private var posUnit: Int = 0
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentTheoryBinding =
        FragmentTheoryBinding::inflate
    private val localDbViewModel by activityViewModels<LocalDbViewModel>()
    private val theoryViewModel by viewModels<TheoryViewModel>()
    private var keyId = ""

    override fun onSetupView() {
        // The base flag makes this block run only once, so a view rebuilt later does not reload
        // data or stack extra tabs.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            // The top padding equals the status bar height, so the content starts below the status
            // bar.
            binding.coordinator.setPadding(
                0,
                WidgetHelper.getStatusBarHeight(requireContext()),
                0,
                0
            )
            getDataFromIntent()
        }
    }

    override fun onViewRender(_binding: ViewBinding) {
        // Missing keys fall back to an empty string or 0 rather than null.
        arguments?.let {
            id = requireArguments().getString("ID", "")
            posUnit = requireArguments().getInt("POS_UNIT", 0)
            keyId = requireArguments().getString("KEY_ID", "")
        }
    }

    val TAG = "TheoryFragment"
    /**
     * The cache path is taken only when both entries exist. For example, a cached word entry with
     * no grammar entry still leads to the network path, which requests both lists again.
     */
    private fun getDataFromIntent() {
        if (context == null)
            return

        initUi()

        val key = "$id"
        val keyTheoryWord = key + "word"
        val keyTheoryGrammar = key + "grammar"

        CoroutineHelper.launch(this, CoroutineHelper.TYPE.CREATED) {
            var checkDBWord =
                localDbViewModel.checkTheoryDbExists(keyTheoryWord)
            var checkDBGrammar =
                localDbViewModel.checkTheoryDbExists(keyTheoryGrammar)
            // Both rows exist, but either one may still hold null data or JSON that does not
            // parse; that case is handled below.
            if (checkDBWord && checkDBGrammar) {
                val dbWord =
                    localDbViewModel.loadDataTheory(keyTheoryWord)?.data
                val dbGrammar =
                    localDbViewModel.loadDataTheory(keyTheoryGrammar)?.data

                objectWord = dbWord?.let {
                    AppHelper.fromJson(
                        it,
                        ResponseTheoryWord::class.java
                    )
                }
                objectGrammar = dbGrammar?.let {
                    AppHelper.fromJson(
                        it,
                        ResponseTheoryGrammar::class.java
                    )
                }

                // A bad cached entry falls through to the network loaders without a connectivity
                // check.
                if (objectWord == null || objectGrammar == null) {
                    getDataVocabulary()
                } else {
                    // Setting both flags makes initViewPager add both tabs. It also makes
                    // getDataVocabulary return at once if it is called later.
                    checkDataWord = true
                    checkDataGrammar = true
                    initViewPager()
                }
            } else {
                if (NetworkHelper.isInternetConnected(requireContext())) {
                    // Shows only the progress card and tips while the two requests run.
                    showHidePlaceholder(false, false, true)
                    getDataVocabulary()
                } else {
                    showNoConnectionPlaceholder()
                }
            }
        }
    }

    /**
     * VocabularyFragment receives this callback and passes back a word list string. The
     * destination check skips navigation when this screen is no longer current, so a repeated call
     * does not navigate twice.
     */
    private val stringCallback = object : StringCallback {
        override fun execute(string: String) {
            if (findNavController().currentDestination?.id == R.id.theoryFragment) {
                val bundle = Bundle()
                bundle.putString("LIST_WORD", string)
                bundle.putString("ID", id)
                AppHelper.navigateSafe(
                    findNavController(),
                    R.id.action_theory_fragment_to_theoryFlashCardFragment,
                    bundle
                )
            }
        }
    }


    /**
     * True only once a kind has usable data, either from the cache or from a response that passed
     * the checks below.
     */
    private var checkDataWord = false
    private var checkDataGrammar = false
    /**
     * The vocabulary page always comes before the grammar page, so tab 0 is vocabulary whenever it
     * exists.
     */
    private fun initViewPager() {
        val fragments = mutableListOf<Fragment>()

        if (checkDataWord && objectWord != null) {
            fragments.add(
                VocabularyFragment.newInstance(
                    id.toString(),
                    Gson().toJson(objectWord),
                    stringCallback
                )
            )
            binding.tabLayoutVocaGra.addTab(
                binding.tabLayoutVocaGra
                    .newTab()
                    .setText(getString(R.string.vocabulary_2))
            )
        }

        if (checkDataGrammar && objectGrammar != null) {
            fragments.add(
                GrammarFragment.newInstance(
                    Gson().toJson(objectGrammar)
                )
            )
            binding.tabLayoutVocaGra.addTab(
                binding.tabLayoutVocaGra
                    .newTab()
                    .setText(getString(R.string.grammar_2))
            )
        }

        var mAdapter =
            ViewPagerTheoryAdapterFragment(childFragmentManager, fragments.toList())
        try {
            // An adapter is set only once, and the first list of pages stays in place if this runs
            // again.
            if (binding.viewPagerVocaGra.adapter == null)
                binding.viewPagerVocaGra.adapter = mAdapter
        } catch (e: Exception) {
            binding.viewPagerVocaGra.adapter = mAdapter
        }

        // Set up the ViewPager with the TabLayout.
        binding.viewPagerVocaGra
            .addOnPageChangeListener(
                TabLayout.TabLayoutOnPageChangeListener(
                    binding.tabLayoutVocaGra
                )
            )
        // setupWithViewPager rebuilds the tabs from the adapter, replacing the ones added above.
        // That is why the titles are set again further down.
        binding.tabLayoutVocaGra
            .setupWithViewPager(binding.viewPagerVocaGra, true)
        binding.tabLayoutVocaGra.addOnTabSelectedListener(
            TabLayout.ViewPagerOnTabSelectedListener(
                binding.viewPagerVocaGra
            )
        )

        // Keeps every page (at most two) alive, so switching tabs does not recreate
        // VocabularyFragment or GrammarFragment.
        binding.viewPagerVocaGra.offscreenPageLimit = mAdapter.count
        binding.viewPagerVocaGra.currentItem = 0
        // With one kind of data there is one page, so the tab card is hidden. Two kinds show the
        // card. With none, the no-connection placeholder is shown and content stays hidden.
        if (checkDataWord && !checkDataGrammar) {
            WidgetHelper.toGone(binding.cardTabLayout)
            binding.tabLayoutVocaGra.getTabAt(0)?.setText(getString(R.string.vocabulary_2))
        } else if (!checkDataWord && checkDataGrammar) {
            WidgetHelper.toGone(binding.cardTabLayout)
            binding.tabLayoutVocaGra.getTabAt(0)?.setText(getString(R.string.grammar_2))
        } else if (checkDataWord) {
            WidgetHelper.toVisible(binding.cardTabLayout)
            binding.tabLayoutVocaGra.getTabAt(0)?.setText(getString(R.string.vocabulary_2))
            binding.tabLayoutVocaGra.getTabAt(1)?.setText(getString(R.string.grammar_2))
        } else if (!checkDataWord && !checkDataGrammar) {
            WidgetHelper.toGone(binding.cardTabLayout)
            showNoConnectionPlaceholder()
            return
        } else {
            WidgetHelper.toGone(binding.cardTabLayout)
        }

        // Content visible, placeholder and progress hidden.
        showHidePlaceholder(true, false, false)
    }

    /** The pages are built once both requests have answered (success, empty or error). */
    private var theoryResults = 0
    /**
     * Each finished result from either stream counts once. For example, a word Success gives 1 and
     * a grammar Error gives 2, which builds whatever pages are flagged. A third result would pass
     * 2 and build nothing again.
     */
    private fun onTheoryResult() {
        if (++theoryResults == 2) initViewPager()
    }

    var objectWord: ResponseTheoryWord? = null
    private fun getDataVocabulary() {
        // Either flag already being true means the cache already supplied the pages, so no request
        // is made.
        if (checkDataWord || checkDataGrammar || context == null)
            return

        val key = "$id"
        val keyData = "${key}word"

        if (id == null) {
            return
        }

        // Starts the request, then observes its state stream with the view's lifecycle owner.
        theoryViewModel.getListTheoryWord(id!!)
        theoryViewModel.stateGetListTheoryWord.getLatestData(viewLifecycleOwner, CoroutineHelper.TYPE.STARTED) { it ->
            when (it) {
                is ResourceApp.Error -> {
                    objectWord = null
                    checkDataWord = false
                }

                is ResourceApp.Success -> {
                    objectWord = it.data

                    if (it.data == null) {
                        checkDataWord = false
                        objectWord = null
                    } else if (objectWord != null) {

                        // Vocabulary counts as usable only if its list is non-empty and its first
                        // item is not null. Otherwise checkDataWord stays false even though
                        // objectWord keeps the response.
                        if (objectWord?.data != null && objectWord?.data!!.isNotEmpty()) {
                            val data = objectWord?.data?.get(0)
                            if (data != null) {
                                // The database write runs in its own coroutine, and the flag is
                                // set without waiting for the insert to finish.
                                CoroutineHelper.launch(viewLifecycleOwner, CoroutineHelper.TYPE.CREATED) {
                                    localDbViewModel.insertData(
                                        TheoryDBLocal(
                                            keyData,
                                            AppHelper.toJson(objectWord!!)
                                        )
                                    )
                                }

                                checkDataWord = true
                            }
                        }
                    }
                }
                else -> {}
            }
            // Loading and Idle states are not results, so only Success, Error or any other state
            // adds to the counter.
            if (it !is ResourceApp.Loading && it !is ResourceApp.Idle) onTheoryResult()
        }

        // The grammar request starts right after the vocabulary observer is registered, so both
        // requests run side by side.
        getDataGrammar()
    }

    var objectGrammar: ResponseTheoryGrammar? = null
    private fun getDataGrammar() {
        if (context == null)
            return

        val key = "$id"
        val keyData = "${key}grammar"

        if (id == null) {
            return
        }

        theoryViewModel.getListTheoryGrammar(id!!)
        theoryViewModel.stateGetListTheoryGrammar.getLatestData(viewLifecycleOwner, CoroutineHelper.TYPE.STARTED) { it ->
            when (it) {
                is ResourceApp.Error -> {
                    checkDataGrammar = false
                    objectGrammar = null
                }

                is ResourceApp.Success -> {
                    objectGrammar = it.data
                    if (objectGrammar == null)  {
                        checkDataGrammar = false
                        objectGrammar = null
                    } else if (objectGrammar != null) {
                        // Unlike vocabulary, grammar is accepted whenever its data is not null,
                        // even if that list is empty.
                        if (objectGrammar?.data != null) {
                            CoroutineHelper.launch(viewLifecycleOwner, CoroutineHelper.TYPE.CREATED) {
                                localDbViewModel.insertData(
                                    TheoryDBLocal(
                                        keyData,
                                        AppHelper.toJson(objectGrammar!!)
                                    )
                                )
                            }
                            checkDataGrammar = true
                        }
                    }
                }
                else -> {}
            }
            if (it !is ResourceApp.Loading && it !is ResourceApp.Idle) onTheoryResult()
        }
    }

    private fun initUi() {
        binding.cardTabLayout.background = DrawableHelper.rectangle(
            requireContext(),
            R.color.colorWhite_7,
            R.color.colorGreen_5,
            1f,
            30f
        )
        // Back leaves this screen by popping the navigation stack.
        binding.btnBack.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun showNoConnectionPlaceholder() {
        binding.tvPlaceHolder.text = getString(R.string.no_connect)
        binding.ivPlaceHolder.setImageResource(R.drawable.ic_warning)
        showHidePlaceholder(false, true, false)
    }

    /**
     * Callers use three combinations: loading (false, false, true), no connection (false, true,
     * false) and content (true, false, false). The progress flag also drives the tips layout.
     */
    private fun showHidePlaceholder(
        contentState: Boolean,
        placeHolderState: Boolean,
        progressBarState: Boolean
    ) {
        binding.coordinator.visibility =
            if (contentState) {
                View.VISIBLE
            } else {
                View.GONE
            }

        binding.placeHolder.visibility = if (placeHolderState) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.cardLoading.visibility = if (progressBarState) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.layoutTips.visibility = if (progressBarState) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
