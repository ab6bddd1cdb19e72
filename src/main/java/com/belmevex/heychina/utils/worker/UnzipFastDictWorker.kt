/*
 * Copies the bundled fast-dictionary database out of the app assets in a WorkManager job,
 * returning early once cn_fastdict.db already exists.
 */
package com.belmevex.heychina.utils.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.belmevex.heychina.utils.helper.AppHelper

class UnzipFastDictWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        // Nothing to do when the dictionary database has already been extracted
        if(applicationContext.getDatabasePath("cn_fastdict.db").exists()) return Result.success()
        val inputStream = applicationContext.assets.open("cn_fastdict.zip")
        // The target is the parent of filesDir plus /databases; if that parent is null, a null
        // path is passed on to unzip.
        val myPath = applicationContext.filesDir.parent?.plus("/databases")
        AppHelper.unzip(inputStream, myPath)
        return Result.success()
    }
}
