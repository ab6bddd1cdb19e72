/*
 * Grades the answer built in a Question12View and reports it to the view's question listener.
 * execute compares the answer flow items in order against each newline-separated correct answer.
 * It then picks a section of the explanation by counting the failed candidates, pulls a correct
 * word from {{...}} and a wrong word from ((...)), and passes the result with the view's audio URL
 * to check.
 */
package com.belmevex.heychina.ui.widgets.questions

import com.belmevex.heychina.ui.widgets.layout.HanziAnswerFlowView
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AppHelper
import java.util.Locale

class Question12ViewAnswerCallback(private val view: Question12View) : VoidCallback {

    override fun execute() {
        // Counts candidates of matching length that failed before the first match; candidates of a
        // different length are not counted.
        var noTrue = 0
        val isCorrect = view.questionObject?.correctAnswer?.any { answers ->
            answers.split("\n").let {
                if (it.size == view.answerFlowList.size) {
                    for (i in it.indices) {
                        // Each flow item must be a HanziAnswerFlowView. Both sides are stripped of
                        // special characters, trimmed and lowercased before comparing.
                        if (AppHelper.removeSpecialCharacter((view.answerFlowList[i] as HanziAnswerFlowView).hanzi.trim())
                                .lowercase(Locale.ROOT) != AppHelper.removeSpecialCharacter(it[i].trim())
                                .lowercase(Locale.ROOT)
                        ) {
                            ++noTrue
                            return@any false
                        }
                    }
                    return@any true
                }
            }
            return@any false
        } ?: false
        var explain = view.questionObject?.explain ?: ""
        AppHelper.runIfTrue(explain.contains("###")) {
            try {
                // Example: candidates "a\nb" and "c\nd" with items c, d leave noTrue at 1, so the
                // second ###-section is used. An index past the last section is caught, and the
                // whole text is kept.
                explain = explain.split("###")[noTrue]
            } catch (_: Exception) {
            }
        }
        explain.let {
            var wrongWord = ""
            var correctWord = ""
            val explainNew = if (it.isNotEmpty()) {
                when {
                    it.contains("{{") && it.contains("}}") -> {
                        // Spans from the first {{ to the first }}, and every copy of it is
                        // removed. For example, "See {{好}} ((号))" gives correctWord 好, wrongWord 号
                        // and text "See  ".
                        val entity = it.substring(it.indexOf("{{"), it.indexOf("}}") + 2)
                        correctWord = entity.replace("{{", "").replace("}}", "")
                        it.replace(entity, "")
                    }

                    else -> it
                }.let { e ->
                    when {
                        e.contains("((") && e.contains("))") -> {
                            val entity =
                                e.substring(e.indexOf("(("), e.indexOf("))") + 2)
                            wrongWord = entity.replace("((", "").replace("))", "")
                            e.replace(entity, "")
                        }

                        else -> e
                    }
                }
            } else {
                ""
            }
            // A null questionObject arrives here with isCorrect false and an empty explanation.
            view.questionListener?.check(isCorrect, correctWord, wrongWord, explainNew, view.audioUrl, false)
        }
    }

}
