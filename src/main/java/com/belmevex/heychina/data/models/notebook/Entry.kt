/*
 * Holds one notebook record with mostly nullable fields and converts it into a grammar notebook
 * item or a vocabulary word. Both conversions copy fields one way from the entry and replace
 * missing text with empty strings. The word conversion also parses the stored example text from
 * JSON.
 */
package com.belmevex.heychina.data.models.notebook

import com.belmevex.heychina.data.models.GrammarHSK.GrammarNotebook
import com.belmevex.heychina.data.models.response_api.ResponseTheory.Data.Word
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class Entry(
    val id: Int? = null,
    val type: String? = null,
    val word: String? = null,
    val pinyin: String? = null,
    val mean: String? = null,
    val note: String? = null,
    val date: Long = 0L,
    val remember: Boolean = false,
    val status: Int? = null,
    val updatedTimeStamp: Long = 0L,
    val serverKey: Int? = null,
    val serverKeyCategory: Int? = null,
    val isSave: Boolean = false,
    val idLesson: String? = null,
    val idCategory: Int? = null,
    val example: String? = null,
    val audio: String? = null,
) {
    fun toGrammarNotebook(isTypeHsk : Boolean = true) : GrammarNotebook{
        // The id is passed as its string form, so a missing id becomes the text "null". When
        // isTypeHsk is false, the third argument is an empty string instead of the word.
        return GrammarNotebook(this.id.toString(),this.mean,if(isTypeHsk) this.word else "").apply {
            word = this@Entry?.word ?: ""
            pinyin = this@Entry?.pinyin ?: ""
            idLesson = this@Entry?.idLesson
            date = this@Entry.date
        }
    }

    fun toWord(): Word {
        val tWord = this.word ?: ""
        val tAudio = this.audio ?: ""
        val tMean = this.mean ?: ""
        val tPinyin = this.pinyin ?: ""
        val tExample = this.example
        // example holds the word's results as a JSON list
        val type = object : TypeToken<List<Word.Result>>() {}.type
        // Gson returns null for a null example string, so result can be null.
        val rsList = Gson().fromJson<List<Word.Result>>(tExample, type)
        val tData = Word(
            audio = tAudio,
            interpretation = tMean,
            pinyin = tPinyin,
            result = rsList,
            word = tWord
        )
        // Set after construction: notes fall back to empty text, remember falls back to false, and
        // the type is always vocabulary.
        with(tData) {
            notes = this@Entry.note ?: ""
            this.type = Word.TYPE.VOCABULARY
            idLesson = this@Entry?.idLesson
            id = this@Entry?.id
            remember = this@Entry?.remember ?: false
        }
        return tData
    }
}
