/*
 * Supplies a fixed set of answer fragments and their tab titles to a ViewPager, creating only the
 * current page's fragment in the resumed state.
 */
package com.belmevex.heychina.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ExamAnswerKindPagerAdapter(
    fm: FragmentManager,
    private val answerFragmentList: List<Fragment>,
    private val answerTitleList: List<String>
) : FragmentStatePagerAdapter(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * The page count comes from the titles, so the fragment list must be at least this long.
     */
    override fun getCount(): Int {
        return answerTitleList.size
    }

    override fun getItem(position: Int): Fragment {
        // A position at or past the count gets a new blank Fragment.
        return if(position < count) answerFragmentList[position] else Fragment()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if(position < count) answerTitleList[position] else ""
    }

}
