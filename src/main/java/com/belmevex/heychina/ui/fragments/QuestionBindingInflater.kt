/*
 * Singleton function object that builds a FragmentQuestionBinding by passing the inflater, the
 * optional parent group and the attach flag straight to the binding's generated inflate method.
 */
package com.belmevex.heychina.ui.fragments

import android.view.LayoutInflater
import android.view.ViewGroup

import com.belmevex.heychina.databinding.FragmentQuestionBinding

internal object QuestionBindingInflater : (
    LayoutInflater,
    ViewGroup?,
    Boolean
) -> FragmentQuestionBinding {
    override fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup?,
        attachToParent: Boolean
    ): FragmentQuestionBinding =
        FragmentQuestionBinding.inflate(inflater, group, attachToParent)
}
