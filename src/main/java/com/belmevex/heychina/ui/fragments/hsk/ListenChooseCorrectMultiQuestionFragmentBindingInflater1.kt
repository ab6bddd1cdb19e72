/*
 * Wraps the generated inflate method of FragmentListenChooseCorrectMultiQuestionBinding in a
 * singleton function object, so it can be passed wherever a three-argument binding inflater
 * function is expected.
 */
package com.belmevex.heychina.ui.fragments.hsk

import android.view.LayoutInflater
import android.view.ViewGroup

import com.belmevex.heychina.databinding.FragmentListenChooseCorrectMultiQuestionBinding

object ListenChooseCorrectMultiQuestionFragmentBindingInflater1 : (LayoutInflater, ViewGroup?, Boolean) -> FragmentListenChooseCorrectMultiQuestionBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentListenChooseCorrectMultiQuestionBinding {
        return FragmentListenChooseCorrectMultiQuestionBinding.inflate(layoutInflater, parent, attachToParent)
    }
}
