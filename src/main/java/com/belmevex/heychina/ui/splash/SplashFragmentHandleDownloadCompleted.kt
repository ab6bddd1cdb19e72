/*
 * Saves the downloaded icon archive path, waits one second, then unzips it.
 */
package com.belmevex.heychina.ui.splash

import com.tonyodev.fetch2.Download
import kotlinx.coroutines.delay

internal suspend fun SplashFragment.handleDownloadCompleted(it: Download) {
    urlZipFileIcon = it.file
    delay(1000)
    unzipIconFile()
}
