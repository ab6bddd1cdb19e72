/*
 * Extracts the bundled stroke data from the app assets into the app's files directory in a
 * WorkManager job, skipping the work once a strokes folder exists there.
 */
package com.belmevex.heychina.utils.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import java.io.File
import com.belmevex.heychina.utils.helper.AppHelper

class UnzipHanziWriterWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        // Nothing to do when the stroke data has already been extracted
        if(File(applicationContext.filesDir.canonicalPath + "/strokes").exists()) return Result.success()
        val inputStream = applicationContext.assets.open("strokes.zip")
        // The archive is extracted into filesDir itself, the same base path whose strokes
        // subfolder is checked above.
        AppHelper.unzip(inputStream, applicationContext.filesDir.canonicalPath)
        return Result.success()
    }
}
