/*
 * Turns Chinese text into (text, pinyin) pieces. pinyin looks up one character, and segment walks
 * the text, gathering non-Han characters in a buffer that is flushed before each Han character and
 * at the end.
 */
package com.belmevex.heychina.utils.chinese_segment.translator

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType

/**
 * Splits Chinese text into pieces with their pinyin: each Han character is one piece with its
 * first reading in tone marks (from pinyin4j), and each run of other characters is one piece
 * with no pinyin. "我是a" gives (我, wǒ), (是, shì), (a, "").
 */
class Transliterator {
    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.LOWERCASE
        toneType = HanyuPinyinToneType.WITH_TONE_MARK
        // pinyin4j accepts tone marks only together with ü written as Unicode; other combinations
        // make it throw.
        vCharType = HanyuPinyinVCharType.WITH_U_UNICODE
    }

    /**
     * Characters pinyin4j has no reading for give null and so ""; a character with several
     * readings gets its first.
     */
    fun pinyin(c: Char): String = PinyinHelper.toHanyuPinyinStringArray(c, format)?.firstOrNull() ?: ""

    fun segment(text: String): List<Pair<String, String>> {
        val pieces = ArrayList<Pair<String, String>>()
        val other = StringBuilder()
        for (c in text) {
            val reading = pinyin(c)
            if (reading.isEmpty()) {
                other.append(c)
            } else {
                if (other.isNotEmpty()) pieces.add(Pair(other.toString(), ""))
                other.clear()
                pieces.add(Pair(c.toString(), reading))
            }
        }
        // Empty text gives an empty list.
        if (other.isNotEmpty()) pieces.add(Pair(other.toString(), ""))
        return pieces
    }
}
