/*
 * Supplies CreationExtras for an activity-scoped view model, using the caller's producer when
 * given and the activity's defaults otherwise.
 */
package com.belmevex.heychina.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityViewModelExtras5(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    /**
     * requireActivity throws while the fragment is detached, so only call this once it is
     * attached.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
}
