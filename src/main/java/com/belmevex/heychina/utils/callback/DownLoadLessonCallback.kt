/*
 * Declares one callback that passes a position, a nullable id, a key id, a lesson version, a
 * nullable URL and an optional DownloadLessonAdapter.ViewHolder.
 */
package com.belmevex.heychina.utils.callback

import com.belmevex.heychina.ui.adapters.DownloadLessonAdapter

interface DownLoadLessonCallback {

    fun execute(pos: Int, id: String?, keyId: String, versionLesson: Int, url: String?, viewHolder: DownloadLessonAdapter.ViewHolder?)

}
