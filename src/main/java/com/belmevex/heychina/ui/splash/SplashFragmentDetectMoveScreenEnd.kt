/*
 * Ends the splash move-detection step by hiding the spinner and showing the end image, then starts
 * onboarding or requests server time.
 */
package com.belmevex.heychina.ui.splash

import com.belmevex.heychina.utils.helper.WidgetHelper

internal fun SplashFragment.endDetectMoveScreen() {
    WidgetHelper.toGone(binding.circleLoading)
    binding.imgSplash.setImageDrawable(imageGifEnd)
    if (sharedPref.isShowOnBoarding) {
        startOnBoarding()
    } else {
        getTimeServer(2)
    }
}
