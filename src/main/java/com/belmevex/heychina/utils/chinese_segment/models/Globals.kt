/*
 * Keeps one lazily made Transliterator for the whole process. Both initialize and the getter
 * create it when it is missing, so calling initialize is optional.
 */
package com.belmevex.heychina.utils.chinese_segment.models

import android.content.Context
import com.belmevex.heychina.utils.chinese_segment.translator.Transliterator

/**
 * Holds the one Transliterator the HSK screens share; initialize() makes it on first use.
 */
object Globals {
    private var instance: Transliterator? = null

    @Suppress("UNUSED_PARAMETER")
    fun initialize(context: Context?) {
        if (instance == null) instance = Transliterator()
    }

    val transliterator: Transliterator
        get() = instance ?: Transliterator().also { instance = it }

    /**
     * The JVM name avoids a clash with the property's own getTransliterator getter.
     */
    @JvmName("transliteratorInstance")
    fun getTransliterator(): Transliterator = transliterator
}
