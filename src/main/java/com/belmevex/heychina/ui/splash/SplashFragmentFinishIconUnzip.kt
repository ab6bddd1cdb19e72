/*
 * Completes the icon unzip step: on success it deletes the downloaded zip, fills progress to 100%,
 * saves the new version and marks icons loaded; on failure nothing changes.
 */
package com.belmevex.heychina.ui.splash

import android.os.Build
import com.belmevex.heychina.utils.helper.AppHelper
import java.io.File

internal fun SplashFragment.finishIconUnzip(isUnzip: Boolean) {
    if (isUnzip) {
        if (File(urlZipFileIcon).exists()) {
            AppHelper.deleteFileByPath(
                requireActivity(),
                urlZipFileIcon
            )
        }
        binding.tvPercent.text = "100%"

        // The animated setProgress overload exists only from API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.linearProgress.setProgress(100, true)
        } else {
            binding.linearProgress.progress = 100
        }
        sharedPref.versionUnit = newVersionUnit
        isDoneLoadIcon = true
    }
}
