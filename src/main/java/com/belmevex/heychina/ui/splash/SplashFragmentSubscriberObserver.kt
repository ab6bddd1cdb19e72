/*
 * Maps a Boolean result and two stored flags to a getTimeServer mode of 1 or 2.
 */
package com.belmevex.heychina.ui.splash

private class SplashFragmentSubscriberObserver(private val fragment: SplashFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // For true, mode 1 applies when isChooseLanguageFirst is unset; for false, mode 1 applies
        // when isShowOnBoarding is set.
        when (it) {
            true -> {
                if (!fragment.sharedPref.isChooseLanguageFirst)
                    fragment.getTimeServer(1)
                else fragment.getTimeServer(2)
            }
            false -> {
                when (fragment.sharedPref.isShowOnBoarding) {
                    true -> fragment.getTimeServer(1)
                    false -> fragment.getTimeServer(2)
                }
            }
        }
    }
}
