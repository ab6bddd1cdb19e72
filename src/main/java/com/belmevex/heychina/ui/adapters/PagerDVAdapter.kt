package com.belmevex.heychina.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Holds a list of fragments, built up with addFragment, as the pager's pages.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the page on screen reach the resumed state.
 */
class PagerDVAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var fragments: MutableList<Fragment>? = null

    init {
        fragments = ArrayList<Fragment>()
    }

    override fun getCount(): Int {
        return if (fragments != null) {
            fragments!!.size
        } else 0
    }

    override fun getItem(position: Int): Fragment {
        // An empty new Fragment is returned for any position outside the list.
        return if (fragments != null && position < count)
            fragments!![position % count]
        else Fragment()

    }

    fun addFragment(fragment: Fragment) {
        if (fragments != null) {
            fragments!!.add(fragment)
        }
    }

    /**
     * POSITION_NONE marks every page as changed, so notifyDataSetChanged makes the pager rebuild
     * all pages.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return null
    }
}
