/*
 * Grades a line-by-line answer: each accepted answer is split on newlines and matches only when it
 * has as many lines as the user has pieces. Every line must also equal the piece at the same
 * position, ignoring surrounding whitespace and case. The index of the examined answer then picks
 * a "###" segment of the explanation. Its first "{{...}}" marker becomes the audio value and its
 * first "((...))" marker the HTML value; both are cut from the text that is passed with the result
 * to the question listener.
 */
package com.belmevex.heychina.ui.widgets.questions

import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AppHelper

class Question11ViewCheckCallback(private val view: Question11View): VoidCallback {
    override fun execute() {
        var isCorrect = false
        // Index of the last answer examined: the match if there is one, otherwise the last entry,
        // or -1 when there are no answers.
        var index = -1
        view.questionObject?.correctAnswer?.let {
            for (i in it) {
                index += 1
                val answerRaw = i.split("\n")
                // split always yields at least one line, so an empty piece list never matches.
                if (answerRaw.size == view.answerFlowList.size) {
                    val size = answerRaw.size
                    for (j in 0 until size) {
                        val answerCorrect = answerRaw[j].trim().lowercase()
                        val answerOfUser = view.answerFlowList[j].hanzi.trim().lowercase()
                        if(answerCorrect != answerOfUser) {
                            isCorrect = false
                            break
                        }
                        isCorrect = true
                    }
                    if(isCorrect) break
                }
            }
        }

        var textExplainCorrect = view.questionObject?.explain ?: ""
        AppHelper.runIfTrue(textExplainCorrect.contains("###")){
            try {
                // With answers ["a\nb", "c\nd"] and pieces c, d, index is 1 and "X###Y" gives "Y";
                // an index of -1 or one past the last segment throws, and the whole text stays.
                textExplainCorrect = textExplainCorrect.split("###")[index]
            }catch (_: Exception){}
        }
        var audioUrl = ""
        var anonymousHtml = ""
        if(textExplainCorrect.isNotEmpty()){
            val patternRecommendVideoID = Pair("{{", "}}")
            if(textExplainCorrect.contains(patternRecommendVideoID.first) && textExplainCorrect.contains(patternRecommendVideoID.second)){
                val recommendVideoIDI = textExplainCorrect.substring(
                    textExplainCorrect.indexOf(patternRecommendVideoID.first),
                    textExplainCorrect.indexOf(patternRecommendVideoID.second)+2
                )
                audioUrl = recommendVideoIDI.replace(patternRecommendVideoID.first, "")
                    .replace(patternRecommendVideoID.second, "")
                textExplainCorrect = textExplainCorrect.replace(recommendVideoIDI, "")
            }
            val patternAnonymousHtml = Pair("((", "))")
            if(textExplainCorrect.contains(patternAnonymousHtml.first) && textExplainCorrect.contains(patternAnonymousHtml.second)){
                val anonymousHtmlI = textExplainCorrect.substring(
                    textExplainCorrect.indexOf(patternAnonymousHtml.first),
                    textExplainCorrect.indexOf(patternAnonymousHtml.second)+2
                )
                anonymousHtml = anonymousHtmlI.replace(patternAnonymousHtml.first, "")
                    .replace(patternAnonymousHtml.second, "")
                textExplainCorrect = textExplainCorrect.replace(anonymousHtmlI, "")
            }
        }
        view.questionListener?.check(isCorrect, audioUrl, anonymousHtml, textExplainCorrect, view.audioUrl, false)
    }
}
