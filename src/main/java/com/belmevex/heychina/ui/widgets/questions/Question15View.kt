/*
 * Reuses Question14View entirely and only changes two things: the hint flag starts off, and the
 * updateShows override adds two hides.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.content.Context
import android.view.View
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel

/**
 * Handwriting from memory: as Question14View, but the word itself stays hidden (only its pinyin
 * and meaning show, the characters not yet) and the stroke hints start off; the eye shows them.
 */
class Question15View(
    context: Context,
    width: Float,
    height: Float,
    viewModel: LocalDbViewModel
) : Question14View(context, width, height, viewModel) {

    override var isShow = false

    override fun updateShows() {
        // The parent's visibility rules run first, so the two hides after them win on every
        // refresh, whatever isShow is.
        super.updateShows()
        binding.tvHanzi.visibility = View.GONE
        binding.flQuestion.visibility = View.GONE
    }
}
