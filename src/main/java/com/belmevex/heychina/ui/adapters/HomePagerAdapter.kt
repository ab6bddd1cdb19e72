/*
 * Keeps the home screen's fragments in a list that addPager appends to, and returns the stored
 * instance for each position. addPager does not notify the adapter, so pages are added before the
 * pager shows them.
 */
package com.belmevex.heychina.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of the home screen's pager, in the order they are added (practice, user, exam, premium,
 * settings).
 */
class HomePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val fragments = ArrayList<Fragment>()

    fun addPager(fragment: Fragment) {
        fragments.add(fragment)
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
