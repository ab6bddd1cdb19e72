/*
 * Speaks Chinese text by playing a cached MP3 when one exists, otherwise building a text-to-speech
 * URL, streaming it and saving a copy. On its first call, speakText sets the cache directory and
 * initializes PRDownloader, which downloadAudio relies on. A missing file goes through
 * getFileAudio, which resolves the URL on an IO coroutine, records it, plays it and starts the
 * download. Both paths end in playAudio, which reuses one MediaPlayer, so a new request stops the
 * current playback.
 */
package com.belmevex.heychina.utils.helper

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.util.Log
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import com.belmevex.heychina.utils.callback.StringCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SpeakTextHelper {
    /**
     * Maps each spoken text to its remote audio URL, filled only on the network path.
     */
    val mapNameUrl: HashMap<String, String> = HashMap()
    private var dbUrl: String? = null
    private var isInitDownload = false

    private var mp: MediaPlayer = MediaPlayer()

    private fun getFileAudio(text: String, onFinish: VoidCallback? = null) {
        try {
            CoroutineScope(Dispatchers.IO).launch {
                getAudioUrl(text, object : StringCallback {
                    override fun execute(url: String) {
                        if (url.isNotEmpty()) {
                            mapNameUrl[text] = url
                            // Playback streams from the URL while the download runs alongside, so
                            // the first request does not wait for the file.
                            playAudio(url, onFinish)
                            downloadAudio(text, url)
                        }
                    }
                })
            }
        } catch (_: OutOfMemoryError) {
        }
    }

    /** Lấy audio URL từ văn bản.
     *
     * @param text: Văn bản
     *
     * @return: onPost(URL)
     */
    private fun getAudioUrl(text: String, onPost: StringCallback) {
        // The text is percent-encoded into q and the language is fixed to zh_CN.
        val audioUrl =
            "https://translate.google.com/translate_tts?ie=UTF-8&client=tw-ob&q=" + URLEncoder.encode(
                text
            ) + "&tl=zh_CN"
        onPost.execute(audioUrl)
    }

    /** Tải audio về bộ nhớ trong máy.
     *
     * audio sẽ lưu dưới DB/text.mp3 ở local
     *
     * @param text: Văn bản
     * @param url: URL của audio văn bản đó trên mạng
     */
    fun downloadAudio(text: String, url: String) {
        // The file name is the raw text, matching the path speakText checks, so a later call for
        // the same text finds the cache.
        val name = "$text.mp3"
        PRDownloader.download(url, dbUrl, name).build().start(object : OnDownloadListener {
            override fun onDownloadComplete() {}
            override fun onError(error: com.downloader.Error) {}
        })
    }

    fun speakText(context: Context, text: String, onFinish: VoidCallback? = null) {
        if (!isInitDownload || dbUrl == null) {
            isInitDownload = true
            dbUrl = context.filesDir.toString() + "/heychina"
            val config = PRDownloaderConfig.newBuilder().setReadTimeout(30000)
                .setConnectTimeout(30000).build()
            PRDownloader.initialize(context, config)
        }
        val path = "$dbUrl/$text.mp3"
        val file = File(path)
        // For example, text "谢谢" checks filesDir/heychina/谢谢.mp3, and an absent or zero-length
        // file falls back to the network.
        if (file.exists() && file.length() > 0) {
            playAudio(path, onFinish)
        } else {
            getFileAudio(text, onFinish)
        }
    }

    /**
     * Phát audio với đường dẫn đã chuẩn bị.
     *
     * @param audioUrl:  Đường dẫn audio
     * @param onFinish:  Function which will be invok when speak finished
     */

    fun playAudio(audioUrl: String?, onFinish: VoidCallback? = null) {
        try {
            if (mp.isPlaying) mp.stop()
            mp.reset()
            mp.setDataSource(audioUrl)
            // Playback starts in the prepared listener because prepareAsync returns before the
            // data is ready.
            mp.prepareAsync()
            mp.setOnPreparedListener {
                it.start()
            }
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC)

            // onFinish runs on natural completion of playback.
            mp.setOnCompletionListener {
                onFinish?.execute()
            }

        } catch (e: IOException) {
            Log.e("error", "IOException_playAudio_speak_text")
        } catch (e: IllegalStateException) {
            Log.e("error", "IllegalStateException_playAudio_speak_text")
        }
    }
}
