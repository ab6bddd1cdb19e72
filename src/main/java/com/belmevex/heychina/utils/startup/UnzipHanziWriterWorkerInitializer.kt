/*
 * Uses AndroidX Startup to enqueue one UnzipHanziWriterWorker run at app start, with the battery,
 * charging and idle constraints all turned off. WorkManagerInitializer is declared as a
 * dependency, so WorkManager is set up before getInstance is called.
 */
package com.belmevex.heychina.utils.startup

import androidx.startup.Initializer
import android.content.Context
import android.os.Build
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkManagerInitializer
import com.belmevex.heychina.utils.worker.UnzipHanziWriterWorker
import java.util.concurrent.TimeUnit

class UnzipHanziWriterWorkerInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val constraints = Constraints.Builder()
            .setRequiresBatteryNotLow(false)
            .setRequiresCharging(false)
            .setRequiresDeviceIdle(false)
            .build()
        // Both branches build the same request in effect, since a zero initial delay is the
        // default.
        val initWorkerRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            OneTimeWorkRequest.Builder(UnzipHanziWriterWorker::class.java)
                .setConstraints(constraints)
                .setInitialDelay(0, TimeUnit.MILLISECONDS)
                .build()
        } else {
            OneTimeWorkRequest.Builder(UnzipHanziWriterWorker::class.java)
                .setConstraints(constraints)
                .build()
        }
        // This is a plain enqueue, not unique work, so each call to create adds another request.
        WorkManager.getInstance(context)
            .enqueue(listOf(initWorkerRequest))
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(WorkManagerInitializer::class.java)
    }
}
