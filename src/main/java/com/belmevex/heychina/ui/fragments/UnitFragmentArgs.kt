/*
 * Carries one required "json" string for a navigation destination and converts it to and from a
 * Bundle or a SavedStateHandle under the same "json" key. Both factory methods throw
 * IllegalArgumentException when the key is missing or holds null, so a built instance always has a
 * non-null string.
 */
package com.belmevex.heychina.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class UnitFragmentArgs(
    val json: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("json", this.json)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("json", this.json)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UnitFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = UnitFragmentArgs::class.java.classLoader
            val __json : String?
            if (bundle.containsKey("json")) {
                __json = bundle.getString("json")
                if (__json == null) {
                    throw IllegalArgumentException("Argument \"json\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"json\" is missing and does not have an android:defaultValue")
            }
            return UnitFragmentArgs(__json)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): UnitFragmentArgs {
            // Unlike fromBundle, this sets no class loader and reads the value straight from the
            // handle.
            val __json : String?
            if (savedStateHandle.contains("json")) {
                __json = savedStateHandle["json"]
                if (__json == null) {
                    throw IllegalArgumentException("Argument \"json\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"json\" is missing and does not have an android:defaultValue")
            }
            return UnitFragmentArgs(__json)
        }
    }
}
