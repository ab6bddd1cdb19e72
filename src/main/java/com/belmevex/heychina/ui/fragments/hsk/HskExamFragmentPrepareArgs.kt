/*
 * Holds the two navigation arguments for the HSK exam prepare screen, an Int level and a String
 * payload, and converts them to and from a Bundle or a SavedStateHandle. Both readers require both
 * keys. They throw IllegalArgumentException when a key is missing or data is null, so a screen
 * never receives partial arguments. The key strings "levelHsk" and "data" must stay identical in
 * the writers and the readers.
 */
package com.belmevex.heychina.ui.fragments.hsk

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class HskExamFragmentPrepareArgs(
    val levelHsk: Int,
    val `data`: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("levelHsk", this.levelHsk)
        result.putString("data", this.`data`)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("levelHsk", this.levelHsk)
        result.set("data", this.`data`)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HskExamFragmentPrepareArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.classLoader = HskExamFragmentPrepareArgs::class.java.classLoader
            val __levelHsk : Int
            // Presence is checked by key because getInt returns 0 for a missing key, which would
            // silently become level 0.
            if (bundle.containsKey("levelHsk")) {
                __levelHsk = bundle.getInt("levelHsk")
            } else {
                throw IllegalArgumentException("Required argument \"levelHsk\" is missing and does not have an android:defaultValue")
            }
            val __data : String?
            if (bundle.containsKey("data")) {
                __data = bundle.getString("data")
                // A key that exists but maps to null is rejected, because the data property is
                // non-null.
                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return HskExamFragmentPrepareArgs(__levelHsk, __data)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HskExamFragmentPrepareArgs {
            val __levelHsk : Int?
            if (savedStateHandle.contains("levelHsk")) {
                // The handle can hold null under an existing key, so the level is checked even
                // though it is an Int.
                __levelHsk = savedStateHandle["levelHsk"]
                if (__levelHsk == null) {
                    throw IllegalArgumentException("Argument \"levelHsk\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"levelHsk\" is missing and does not have an android:defaultValue")
            }
            val __data : String?
            if (savedStateHandle.contains("data")) {
                __data = savedStateHandle["data"]
                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return HskExamFragmentPrepareArgs(__levelHsk, __data)
        }
    }
}
