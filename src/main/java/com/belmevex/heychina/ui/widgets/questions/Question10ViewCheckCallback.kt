/*
 * Grades an ordered answer by joining the user's chosen pieces into one string and comparing it
 * with each accepted answer, then reports the result to the view's question listener. The position
 * of the matched answer picks a "###" segment of the explanation. From that segment the first
 * "{{...}}" marker becomes the audio value and the first "((...))" marker the HTML value, and both
 * are cut out of the text that is shown.
 */
package com.belmevex.heychina.ui.widgets.questions

import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AppHelper

class Question10ViewCheckCallback(private val view: Question10View): VoidCallback {
    override fun execute(){
        val answerSb = StringBuilder()
        var isCorrect = false
        // Counts the answers tried before a match. With no match it ends at the list size, and it
        // stays 0 when the list is null or empty.
        var posCorrect = 0
        view.questionObject?.correctAnswer?.let {
            view.answerFlowList.forEach { answerFlowItem ->
                answerSb.append(answerFlowItem.hanzi.trim())
            }
            if(it.isNotEmpty()) for(i in it.indices){
                // Newlines, full-width and ASCII commas, and spaces are stripped from both sides,
                // so "a, b" and "ab" compare equal.
                val correctAnswerRemoveN = it[i].replace("\n", "").replace("，", "").replace(",", "").replace(" ", "")
                val answerSbRemoveN = answerSb.toString().replace("\n", "").replace("，", "").replace(",", "").replace(" ", "")
                if(correctAnswerRemoveN == answerSbRemoveN) {
                    isCorrect = true
                    break
                }
                posCorrect++
            }
        }

        var textExplainCorrect = view.questionObject?.explain ?: ""
        AppHelper.runIfTrue(textExplainCorrect.contains("###")){
            try {
                // With explain "A###B" and the second answer matched, posCorrect is 1 and the text
                // becomes "B"; an index past the last segment throws, and the full text is kept.
                textExplainCorrect = textExplainCorrect.split("###")[posCorrect]
            }catch (_: Exception){}
        }
        var audioUrl = ""
        var anonymousHtml = ""
        if(textExplainCorrect.isNotEmpty()){
            val patternRecommendVideoID = Pair("{{", "}}")
            if(textExplainCorrect.contains(patternRecommendVideoID.first) && textExplainCorrect.contains(patternRecommendVideoID.second)){
                // Spans from the first "{{" through the first "}}", so "hi {{a.mp3}} yo" yields
                // "a.mp3" and leaves "hi  yo".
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
