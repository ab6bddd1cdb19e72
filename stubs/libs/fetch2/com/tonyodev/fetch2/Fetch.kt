// Stand-in for the Fetch downloader (com.tonyodev.fetch2, not served by the registry). It really
// downloads: each enqueued Request is fetched over HTTP(S) into its file on a pool of
// setDownloadConcurrentLimit threads, and the listeners hear of queueing, progress, completion and
// errors on the main thread.
package com.tonyodev.fetch2

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Func
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

enum class Priority { LOW, NORMAL, HIGH }

enum class NetworkType { ALL, WIFI_ONLY }

enum class Status { QUEUED, DOWNLOADING, COMPLETED, FAILED, CANCELLED }

/** Why a download failed; value is its code, for logs. */
enum class Error(val value: Int) { NONE(0), REQUEST_NOT_SUCCESSFUL(1), UNKNOWN_IO_ERROR(2) }

/** What to download (url) and where to (file, a full path). */
class Request(val url: String, val file: String) {
    val id: Int = (url.hashCode() * 31) + file.hashCode()
    var priority: Priority = Priority.NORMAL
    var networkType: NetworkType = NetworkType.ALL
}

/** The state of one download, handed to the listeners. */
class Download internal constructor(val request: Request) {
    val id: Int get() = request.id
    val url: String get() = request.url
    val file: String get() = request.file
    @Volatile var status: Status = Status.QUEUED
        internal set
    @Volatile var downloaded: Long = 0
        internal set
    @Volatile var total: Long = -1
        internal set
    @Volatile var error: Error = Error.NONE
        internal set

    /** Percent done (0..100), or -1 while the size is unknown. */
    val progress: Int
        get() = when {
            status == Status.COMPLETED -> 100
            total > 0 -> (downloaded * 100 / total).toInt()
            else -> -1
        }
}

interface FetchListener {
    fun onAdded(download: Download)
    fun onQueued(download: Download, waitingOnNetwork: Boolean)
    fun onWaitingNetwork(download: Download)
    fun onCompleted(download: Download)
    fun onError(download: Download, error: Error, throwable: Throwable?)
    fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int)
    fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int)
    fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long)
    fun onPaused(download: Download)
    fun onResumed(download: Download)
    fun onCancelled(download: Download)
    fun onRemoved(download: Download)
    fun onDeleted(download: Download)
}

/** A FetchListener whose callbacks do nothing; callers override the ones they need. */
abstract class AbstractFetchListener : FetchListener {
    override fun onAdded(download: Download) {}
    override fun onQueued(download: Download, waitingOnNetwork: Boolean) {}
    override fun onWaitingNetwork(download: Download) {}
    override fun onCompleted(download: Download) {}
    override fun onError(download: Download, error: Error, throwable: Throwable?) {}
    override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {}
    override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {}
    override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {}
    override fun onPaused(download: Download) {}
    override fun onResumed(download: Download) {}
    override fun onCancelled(download: Download) {}
    override fun onRemoved(download: Download) {}
    override fun onDeleted(download: Download) {}
}

class FetchConfiguration private constructor(val context: Context, val concurrentLimit: Int) {
    class Builder(context: Context) {
        private val appContext = context.applicationContext ?: context
        private var limit = 1

        fun setDownloadConcurrentLimit(limit: Int): Builder = apply { this.limit = maxOf(1, limit) }

        fun build(): FetchConfiguration = FetchConfiguration(appContext, limit)
    }
}

class Fetch private constructor(configuration: FetchConfiguration) {
    private val executor: ExecutorService = Executors.newFixedThreadPool(configuration.concurrentLimit)
    private val listeners = CopyOnWriteArrayList<FetchListener>()
    private val main = Handler(Looper.getMainLooper())

    @Volatile var isClosed = false
        private set

    fun addListener(listener: FetchListener): Fetch = apply { listeners.addIfAbsent(listener) }

    fun removeListener(listener: FetchListener): Fetch = apply { listeners.remove(listener) }

    /** Queues the request; func hears that it was queued, func2 hears why it was not. */
    fun enqueue(request: Request, func: Func<Request>? = null, func2: Func<Error>? = null): Fetch {
        if (isClosed) {
            main.post { func2?.call(Error.UNKNOWN_IO_ERROR) }
            return this
        }
        val download = Download(request)
        executor.execute { run(download) }
        main.post {
            func?.call(request)
            listeners.forEach { it.onAdded(download); it.onQueued(download, false) }
        }
        return this
    }

    fun close() {
        isClosed = true
        listeners.clear()
        executor.shutdownNow()
    }

    private fun notify(block: (FetchListener) -> Unit) {
        main.post { if (!isClosed) listeners.forEach(block) }
    }

    private fun run(download: Download) {
        if (isClosed) return
        download.status = Status.DOWNLOADING
        notify { it.onStarted(download, emptyList(), 1) }
        val started = System.currentTimeMillis()
        var connection: HttpURLConnection? = null
        try {
            connection = URL(download.url).openConnection() as HttpURLConnection
            connection.connectTimeout = 20_000
            connection.readTimeout = 20_000
            if (connection.responseCode !in 200..299) {
                fail(download, Error.REQUEST_NOT_SUCCESSFUL, null)
                return
            }
            download.total = connection.contentLengthLong
            val target = File(download.file)
            target.parentFile?.mkdirs()
            var lastReport = 0L
            connection.inputStream.use { input ->
                target.outputStream().use { output ->
                    val buffer = ByteArray(16 * 1024)
                    while (true) {
                        if (isClosed) return
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        download.downloaded += read
                        val now = System.currentTimeMillis()
                        if (now - lastReport >= 200) {
                            lastReport = now
                            val speed = download.downloaded * 1000 / maxOf(1, now - started)
                            val eta = if (download.total > 0 && speed > 0)
                                (download.total - download.downloaded) * 1000 / speed else -1
                            notify { it.onProgress(download, eta, speed) }
                        }
                    }
                }
            }
            download.total = download.downloaded
            download.status = Status.COMPLETED
            notify {
                it.onProgress(download, 0, 0)
                it.onCompleted(download)
            }
        } catch (e: Exception) {
            if (!isClosed) fail(download, Error.UNKNOWN_IO_ERROR, e)
        } finally {
            connection?.disconnect()
        }
    }

    private fun fail(download: Download, error: Error, throwable: Throwable?) {
        download.status = Status.FAILED
        download.error = error
        notify { it.onError(download, error, throwable) }
    }

    companion object {
        fun getInstance(fetchConfiguration: FetchConfiguration): Fetch = Fetch(fetchConfiguration)
    }
}
