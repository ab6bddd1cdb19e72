/*
 * Runs both unzip workers' doWork directly, without WorkManager, against the Robolectric app
 * context and checks what they leave on disk. The expected output is a stroke SVG for 你 under
 * filesDir/strokes and a non-empty cn_fastdict.db in the databases folder. params() builds the
 * WorkerParameters by hand, giving each worker a new id, empty input, a single-thread executor and
 * no-op updaters.
 */
package com.belmevex.heychina.utils.worker

import android.app.Application
import android.content.Context
import androidx.concurrent.futures.ResolvableFuture
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker.Result
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors

/** The start-up workers unzip the bundled stroke drawings and dictionary database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnzipWorkersTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun params(): WorkerParameters {
        val executor = Executors.newSingleThreadExecutor()
        return WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            Dispatchers.Default, WorkManagerTaskExecutor(executor), object : WorkerFactory() {
                // The test constructs the workers itself, so this factory only has to satisfy the
                // constructor.
                override fun createWorker(c: Context, name: String, p: WorkerParameters) = null
            },
            ProgressUpdater { _, _, _ -> ResolvableFuture.create() }, ForegroundUpdater { _, _, _ -> ResolvableFuture.create() }
        )
    }

    @Test
    fun workersUnzipTheStrokesAndTheDictionary() = runBlocking {
        assertEquals(Result.success(), UnzipHanziWriterWorker(context, params()).doWork())
        assertEquals(Result.success(), UnzipFastDictWorker(context, params()).doWork())

        assertTrue(File(context.filesDir, "strokes/你.svg").readText().contains("<path d=\"M"))
        // File.length() is 0 for a file that does not exist, so this also checks that the database
        // was written.
        assertTrue(context.getDatabasePath("cn_fastdict.db").length() > 0)
    }
}
