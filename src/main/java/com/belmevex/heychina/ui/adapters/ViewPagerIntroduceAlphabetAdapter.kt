/*
 * Builds one IntroduceAlphabetSubFragment per page from the title, content and image at the same
 * index of three parallel lists; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible
 * page's fragment is resumed.
 */
package com.belmevex.heychina.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.belmevex.heychina.ui.fragments.IntroduceAlphabetSubFragment

class ViewPagerIntroduceAlphabetAdapter(
    private val listTitle: List<String>,
    private val listContent: List<String>,
    private val listImage: List<Int>,
    fm: FragmentManager,
) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * The page count follows listContent alone, so listTitle and listImage need at least as many
     * entries, or getItem goes out of range.
     */
    override fun getCount(): Int = listContent.size
    override fun getItem(position: Int): Fragment {
        return IntroduceAlphabetSubFragment.newInstance(
            listTitle[position],
            listContent[position],
            listImage[position]
        )
    }
}
