/*
 * Carries the seven navigation arguments of the question screen and converts them to and from a
 * Bundle or a SavedStateHandle under the same string keys. The four strings id, name, keyId and
 * type must be present as keys but may hold null. When posUnit, isPass and totalUnit are absent
 * they fall back to -1, false and 1, the same defaults as the constructor. toBundle and
 * toSavedStateHandle always write every key, so reading the result back with the matching from
 * method yields an equal object.
 */
package com.belmevex.heychina.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Being a data class, an object rebuilt from its own bundle or handle compares equal to the
 * original.
 */
data class QuestionFragmentArgs(
    val id: String?,
    val name: String?,
    val keyId: String?,
    val type: String?,
    val posUnit: Int = -1,
    val isPass: Boolean = false,
    val totalUnit: Int = 1,
) : NavArgs {
    /**
     * A null string is stored as a key with a null value, so containsKey still succeeds when
     * fromBundle reads it back; an object with name null round-trips with name null instead of
     * throwing.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("id", this.id)
        result.putInt("posUnit", this.posUnit)
        result.putString("name", this.name)
        result.putString("keyId", this.keyId)
        result.putBoolean("isPass", this.isPass)
        result.putInt("totalUnit", this.totalUnit)
        result.putString("type", this.type)
        return result
    }

    /**
     * Uses the same keys as toBundle, so fromSavedStateHandle accepts exactly what this writes.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["id"] = this.id
        result["posUnit"] = this.posUnit
        result["name"] = this.name
        result["keyId"] = this.keyId
        result["isPass"] = this.isPass
        result["totalUnit"] = this.totalUnit
        result["type"] = this.type
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuestionFragmentArgs {
            // Set before any read so the bundle unparcels its contents with this class's loader.
            bundle.classLoader = QuestionFragmentArgs::class.java.classLoader
            // A required string key must exist, but its value is not checked, so a bundle where
            // "id" maps to null yields id = null.
            val __id : String?
            if (bundle.containsKey("id")) {
                __id = bundle.getString("id")
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            // Optional values: a bundle holding only id, name, keyId and type gives posUnit -1,
            // isPass false and totalUnit 1.
            val __posUnit : Int
            if (bundle.containsKey("posUnit")) {
                __posUnit = bundle.getInt("posUnit")
            } else {
                __posUnit = -1
            }
            val __name : String?
            if (bundle.containsKey("name")) {
                __name = bundle.getString("name")
            } else {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            val __keyId : String?
            if (bundle.containsKey("keyId")) {
                __keyId = bundle.getString("keyId")
            } else {
                throw IllegalArgumentException("Required argument \"keyId\" is missing and does not have an android:defaultValue")
            }
            val __isPass : Boolean
            if (bundle.containsKey("isPass")) {
                __isPass = bundle.getBoolean("isPass")
            } else {
                __isPass = false
            }
            val __totalUnit : Int
            if (bundle.containsKey("totalUnit")) {
                __totalUnit = bundle.getInt("totalUnit")
            } else {
                __totalUnit = 1
            }
            val __type : String?
            if (bundle.containsKey("type")) {
                __type = bundle.getString("type")
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            // Arguments are positional in constructor order (id, name, keyId, type, then the three
            // optional values), which differs from the order the keys are read, so changing either
            // list must keep them matched.
            return QuestionFragmentArgs(__id, __name, __keyId, __type, __posUnit, __isPass, __totalUnit)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): QuestionFragmentArgs {
            val __id : String?
            if (savedStateHandle.contains("id")) {
                __id = savedStateHandle["id"]
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            // Unlike the Bundle path, an integer or boolean key that is present but maps to null
            // is rejected here, because the handle returns the stored null where Bundle.getInt
            // would give 0.
            val __posUnit : Int?
            if (savedStateHandle.contains("posUnit")) {
                __posUnit = savedStateHandle["posUnit"]
                if (__posUnit == null) {
                    throw IllegalArgumentException("Argument \"posUnit\" of type integer does not support null values")
                }
            } else {
                __posUnit = -1
            }
            val __name : String?
            if (savedStateHandle.contains("name")) {
                __name = savedStateHandle["name"]
            } else {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            val __keyId : String?
            if (savedStateHandle.contains("keyId")) {
                __keyId = savedStateHandle["keyId"]
            } else {
                throw IllegalArgumentException("Required argument \"keyId\" is missing and does not have an android:defaultValue")
            }
            val __isPass : Boolean?
            if (savedStateHandle.contains("isPass")) {
                __isPass = savedStateHandle["isPass"]
                if (__isPass == null) {
                    throw IllegalArgumentException("Argument \"isPass\" of type boolean does not support null values")
                }
            } else {
                __isPass = false
            }
            val __totalUnit : Int?
            if (savedStateHandle.contains("totalUnit")) {
                __totalUnit = savedStateHandle["totalUnit"]
                if (__totalUnit == null) {
                    throw IllegalArgumentException("Argument \"totalUnit\" of type integer does not support null values")
                }
            } else {
                __totalUnit = 1
            }
            val __type : String?
            if (savedStateHandle.contains("type")) {
                __type = savedStateHandle["type"]
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            return QuestionFragmentArgs(__id, __name, __keyId, __type, __posUnit, __isPass, __totalUnit)
        }
    }
}
