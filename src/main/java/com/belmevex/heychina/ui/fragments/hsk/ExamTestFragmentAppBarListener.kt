/*
 * Records the app bar's measured height into the fragment on the first global layout pass after
 * registration, then stops listening.
 */
package com.belmevex.heychina.ui.fragments.hsk

import android.view.ViewTreeObserver
import com.belmevex.heychina.databinding.FragmentExamTestBinding

internal class ExamTestFragmentAppBarListener(
    private val binding: FragmentExamTestBinding,
    private val fragment: ExamTestFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Unregistering first stops later layout passes from overwriting the height; the measured
        // value includes the top padding set before this listener was added.
        binding.appBar.viewTreeObserver
            .removeOnGlobalLayoutListener(this)
        val measuredHeight = binding.appBar.measuredHeight
        fragment.heightAppBar = measuredHeight
    }
}
