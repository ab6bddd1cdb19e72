package com.belmevex.heychina.ui.splash

import com.belmevex.heychina.R

private fun SplashFragment.showDecompressProgress(data: Int) {
    // data is shown as a percent: 42 gives 42% plus the label.
    binding.linearProgress.progress = data.toInt()
    binding.tvProgressDownloadIcon.text =
        "${data.toInt()}% (${getString(R.string.decompressing_data)})"
}
