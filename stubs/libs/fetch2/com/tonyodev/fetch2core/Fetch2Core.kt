// Stand-in for the fetch2core part of the Fetch downloader (not served by the registry): the
// callback and block types that the app's Fetch listeners name.
package com.tonyodev.fetch2core

/** A callback that receives one result. */
fun interface Func<R> {
    fun call(result: R)
}

/** One part of a download; this stand-in downloads each file as a single block and reports none. */
interface DownloadBlock
