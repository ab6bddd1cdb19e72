/*
 * Hands out the host activity's ViewModelStore, so any fragment of that activity that requests a
 * ViewModel through it receives the same instance.
 */
package com.belmevex.heychina.ui.fragments.hsk

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
