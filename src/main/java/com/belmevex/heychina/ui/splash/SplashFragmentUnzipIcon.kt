/*
 * Extracts the downloaded icon zip into an icon folder under the app's files directory, reporting
 * progress through unzipPercentListener and returning the unzip result.
 */
package com.belmevex.heychina.ui.splash

import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.helper.AppHelper
import java.io.File

private suspend fun SplashFragment.unzipIconFiles(): Boolean {
    val zipFile = File(urlZipFileIcon)
    val fileDestinationUnzip = File(requireActivity().filesDir, "icon")
    return AppHelper.unzip(
        zipFile,
        fileDestinationUnzip,
        unzipPercentListener as IntCallback,
        requireActivity().filesDir.canonicalPath
    )
}
