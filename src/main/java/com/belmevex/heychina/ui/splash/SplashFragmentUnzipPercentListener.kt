/*
 * Passes each integer unzip progress value to the splash fragment, which shows it on the main
 * dispatcher in the fragment's view lifecycle scope.
 */
package com.belmevex.heychina.ui.splash

import androidx.lifecycle.lifecycleScope
import com.belmevex.heychina.utils.callback.IntCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashFragmentUnzipPercentListener(private val fragment: SplashFragment): IntCallback {
    override fun execute(data: Int) {
        // Reading viewLifecycleOwner throws while the fragment has no view, so these checks come
        // first; when any fails, the value is dropped.
        if(fragment.isAdded && fragment.context != null && fragment.activity != null && fragment.view != null)
            fragment.viewLifecycleOwner.lifecycleScope.launch (Dispatchers.Main) {
                fragment.showUnzipPercent(data)
            }
    }
}
