/*
 * Shows decompression progress on the splash screen as a bar value and a percent label.
 */
package com.belmevex.heychina.ui.splash

import com.belmevex.heychina.R

internal fun SplashFragment.showUnzipPercent(data: Int) {
    binding.linearProgress.progress = data.toInt()
    binding.tvProgressDownloadIcon.text =
        "${data.toInt()}% (${getString(R.string.decompressing_data)})"
}
