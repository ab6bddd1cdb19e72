/*
 * Shows an exam's answers in three swipeable pages. Each page is an AnswerListExamFragment that
 * gets the same exam data and flags but a different page index of 0, 1 or 2. newInstance packs the
 * inputs into the arguments bundle and keeps the callback in a field, and onViewRender copies the
 * bundle into fields. onSetupView then builds the tabs and pager from those fields, so it must run
 * after onViewRender. The fragment also listens to its own TabLayout, putting a rounded white
 * background on the selected tab's custom TextView and clearing it from the tab just left.
 */
package com.belmevex.heychina.ui.fragments.hsk

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import com.belmevex.heychina.R
import com.belmevex.heychina.data.response_api.JSONQuestionExam
import com.belmevex.heychina.databinding.FragmentKindAnswerExamQuestionBinding
import com.belmevex.heychina.ui.adapters.PagerDVAdapter
import com.belmevex.heychina.ui.base.BaseFragment
import com.belmevex.heychina.utils.callback.IntCallback
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import kotlin.jvm.JvmStatic

class KindAnswerExamQuestionFragment :
    BaseFragment<FragmentKindAnswerExamQuestionBinding>(),
    TabLayout.OnTabSelectedListener {
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentKindAnswerExamQuestionBinding =
        FragmentKindAnswerExamQuestionBinding::inflate

    private lateinit var tabView1 : TextView
    private lateinit var tabView2 : TextView
    private lateinit var tabView3 : TextView

    private var indexPart : Int = 0

    private var examObject: JSONQuestionExam? = null

    private var isHistory = false
    private var idHistory = ""
    private var isPreview = false
    private var isShowAnswer = false

    /**
     * Held only in this field and not in the arguments bundle, so only an instance built through
     * newInstance passes a callback on to its pages.
     */
    private var answerCallback : IntCallback? = null

    private fun setListener(answerCallback : IntCallback?) {
        this.answerCallback = answerCallback
    }

    override fun onViewRender(_binding: ViewBinding) {
        arguments?.let {
            val jsonString = it.getString("JSON_EXAM")
            // A malformed JSON_EXAM string gives null here instead of throwing, and each page then
            // gets an empty string in place of exam JSON.
            examObject = try {
                Gson().fromJson(jsonString, JSONQuestionExam::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            isHistory = it.getBoolean("IS_HISTORY", false)
            isShowAnswer = it.getBoolean("IS_SHOW_ANSWER", false)
            if(isHistory) {
                // Read only for history views; otherwise idHistory keeps its empty default.
                idHistory = it.getString("ID_HISTORY", "")
            }
            indexPart = it.getInt("INDEX_PART")
            isPreview = it.getBoolean("IS_PREVIEW", false)
        }
    }

    @SuppressLint("InflateParams")
    override fun onSetupView() {
        // The flag is set once per instance, so a later call keeps the tabs and adapter already
        // built instead of inflating views and adding pages a second time.
        if(!hasInitializedRootView) {
            hasInitializedRootView = true

            // Inflated without a parent, and the cast assumes the root element of tab_view is a
            // TextView; any other root would throw ClassCastException.
            tabView1 = View.inflate(requireContext(), R.layout.tab_view, null) as TextView
            tabView2 = View.inflate(requireContext(), R.layout.tab_view, null) as TextView
            tabView3 = View.inflate(requireContext(), R.layout.tab_view, null) as TextView

            tabView1.text = this.getString(R.string.all)
            // These labels depend on isPreview, so onViewRender must already have read the
            // arguments.
            this.tabView2.text = this.getString(if(isPreview)R.string.not_tick else R.string.choose_wrong)
            this.tabView3.text = this.getString(if(isPreview)R.string.ticked else R.string.choose_correct)

            tabView1.background = ContextCompat.getDrawable(requireContext(), R.drawable.custom_background_white_8dp)
            this.tabView2.background = null
            this.tabView3.background = null

            binding.tabLayout.setupWithViewPager(binding.viewPager)
            val pagerAdapter = PagerDVAdapter(childFragmentManager)
            // The exam is serialized again from examObject rather than passed on as the received
            // string, so pages get Gson's own output; page indexes 0, 1 and 2 line up with tab
            // positions 0, 1 and 2 below.
            pagerAdapter.addFragment(AnswerListExamFragment.newInstance(0, answerCallback, indexPart, if(examObject == null) "" else Gson().toJson(examObject), isHistory, idHistory, isPreview, isShowAnswer))
            pagerAdapter.addFragment(AnswerListExamFragment.newInstance(1, answerCallback, indexPart, if(examObject == null) "" else Gson().toJson(examObject), isHistory, idHistory, isPreview, isShowAnswer))
            pagerAdapter.addFragment(AnswerListExamFragment.newInstance(2, answerCallback, indexPart, if(examObject == null) "" else Gson().toJson(examObject), isHistory, idHistory, isPreview, isShowAnswer))
            binding.apply {
                viewPager.adapter = pagerAdapter

                // This fragment is added as the tab listener only at the end of the block, so the
                // first look of each tab is set by calling the callbacks directly: tab 0
                // highlighted, tabs 1 and 2 cleared.
                tabLayout.getTabAt(0)?.let {
                    it.customView = tabView1
                    onTabSelected(it)
                }
                tabLayout.getTabAt(1)?.let {
                    it.customView = tabView2
                    onTabUnselected(it)
                }
                tabLayout.getTabAt(2)?.let {
                    it.customView = tabView3
                    onTabUnselected(it)
                }
                viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
                tabLayout.addOnTabSelectedListener(this@KindAnswerExamQuestionFragment)
                viewPager.currentItem = 0
                // With three pages, a limit of 3 keeps every page alive once it is created, so
                // switching tabs does not rebuild an answer list.
                viewPager.offscreenPageLimit = 3
            }
        }
    }

    /**
     * A position outside 0 to 2 matches no branch and changes nothing; onTabUnselected mirrors
     * this by clearing the same view.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            val backgroundSelected = ContextCompat.getDrawable(requireContext(), R.drawable.custom_background_white_8dp)
            when(it.position) {
                0 -> {
                    tabView1.background = backgroundSelected
                }
                1 -> {
                    tabView2.background = backgroundSelected
                }
                2 -> {
                    tabView3.background = backgroundSelected
                }
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.let {
            when(it.position) {
                0 -> {
                    tabView1.background = null
                }
                1 -> {
                    tabView2.background = null
                }
                2 -> {
                    tabView3.background = null
                }
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    companion object {
        /**
         * The keys written here must match the ones onViewRender reads; idHistory is always stored
         * but is read back only when isHistory is true.
         */
        @JvmStatic
        fun newInstance(indexPart : Int, jsonExam : String, isHistory : Boolean, idHistory : String, answerCallback: IntCallback?, isPreview: Boolean, isShowAnswer: Boolean) =
            KindAnswerExamQuestionFragment().apply {
                setListener(answerCallback)
                arguments = Bundle().apply {
                    putInt("INDEX_PART", indexPart)
                    putString("JSON_EXAM", jsonExam)
                    putBoolean("IS_HISTORY", isHistory)
                    putBoolean("IS_SHOW_ANSWER", isShowAnswer)
                    putString("ID_HISTORY", idHistory)
                    putBoolean("IS_PREVIEW", isPreview)
                }
            }
    }
}
