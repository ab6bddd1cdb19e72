// Stand-in for vpbs (biz.laenger.android.vpbs, not served by the registry). A bottom sheet drags
// with the scrolling view that it finds first, which in a ViewPager is often not the page shown.
// setupViewPager lets only the page on screen scroll nested and lays the sheet out again after
// each page change, so the sheet's behaviour picks that page's scrolling view.
package biz.laenger.android.vpbs

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager

object BottomSheetUtils {
    @JvmStatic
    fun setupViewPager(viewPager: ViewPager) {
        val update = Runnable {
            for (i in 0 until viewPager.childCount) {
                val page = viewPager.getChildAt(i)
                setNestedScrolling(page, page.left - viewPager.scrollX == 0)
            }
            sheetOf(viewPager)?.requestLayout()
        }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_IDLE) viewPager.post(update)
            }

            override fun onPageSelected(position: Int) {
                viewPager.post(update)
            }
        })
        viewPager.post(update)
    }

    private fun setNestedScrolling(view: View, enabled: Boolean) {
        ViewCompat.setNestedScrollingEnabled(view, enabled)
        if (view is ViewGroup) for (i in 0 until view.childCount) setNestedScrolling(view.getChildAt(i), enabled)
    }

    /** The ancestor that a CoordinatorLayout holds: the bottom sheet itself. */
    private fun sheetOf(view: View): View? {
        var child: View = view
        var parent = view.parent
        while (parent is View) {
            if (parent is androidx.coordinatorlayout.widget.CoordinatorLayout) return child
            child = parent
            parent = parent.parent
        }
        return null
    }
}
