/*
 * Plays the sound for a given name unless the fragment is already playing. It first looks for a
 * downloaded mp3 under the app's files directory and otherwise uses a bundled raw resource of the
 * same name. The fragment's isPlayingAudio flag tracks whether a sound is under way.
 */
package com.belmevex.heychina.ui.fragments

import android.media.MediaPlayer
import com.belmevex.heychina.utils.callback.StringCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AppHelper
import java.io.File
import kotlin.math.ln

class AudioCallback(private val fragment: IntroduceUnitAlphabetFragment) : StringCallback {
    override fun execute(string: String) {
        // The body runs through AppHelper.runIfFalse on isPlayingAudio. The flag is raised at
        // once, and this class lowers it only in a completion callback or when no sound is found,
        // so every branch below must clear it.
        AppHelper.runIfFalse(fragment.isPlayingAudio) {
            fragment.isPlayingAudio = true

            val phone = string
            // Builds filesDir/HeyChina_<fragment.id>/uploads/<keyId>/audio/<name>.mp3; for the
            // name "a" the file is .../audio/a.mp3. The name goes into the path unchanged, so it
            // must be a valid file name.
            val phonePressOriginal = fragment.requireContext().filesDir.canonicalPath + File.separator +
                    "HeyChina_" + fragment.id + File.separator + "uploads" +
                    File.separator + fragment.keyId + File.separator + "audio" + File.separator +
                    "$phone.mp3"
            if (File(phonePressOriginal).exists()) {
                // playAudio gets the voice mode from sharedPref and a callback that clears the
                // flag when playback ends.
                AppHelper.playAudio(
                    fragment.sharedPref.voiceMode,
                    phonePressOriginal,
                    object : VoidCallback {
                        override fun execute() {
                            fragment.isPlayingAudio = false
                        }
                    }
                )
            } else {
                // Fall back to the bundled raw resource with the same name
                val assertMediaID =
                    fragment.resources.getIdentifier(
                        string,
                        "raw",
                        fragment.requireContext().packageName
                    )
                // getIdentifier returns 0 when no raw resource has that name. In that case nothing
                // plays and the flag is cleared at once, so later requests are not blocked.
                if (assertMediaID != 0) {
                    val mPlayer =
                        MediaPlayer.create(fragment.requireContext(), assertMediaID)
                    val vol =
                        (1 - ln(0.0) / ln(100.0)).toFloat()
                    mPlayer.setVolume(vol, vol)
                    mPlayer.start()

                    // Clears the flag when the bundled clip finishes.
                    mPlayer.setOnCompletionListener { _ ->
                        fragment.isPlayingAudio = false
                    }
                } else {
                    fragment.isPlayingAudio = false
                }
            }
        }
    }
}
