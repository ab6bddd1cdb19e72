/*
 * Splits the question's explanation into its first {{...}} segment, its first ((...)) segment and
 * the leftover text, then passes them to the listener of the given Question4View. The view's
 * isCorrect and audioUrl are passed along with them.
 */
package com.belmevex.heychina.ui.widgets.questions

import com.belmevex.heychina.utils.callback.VoidCallback

class Question4ViewCheckCallback(private val view: Question4View) : VoidCallback{
    override fun execute() {
        var vi = ""
        var en = ""
        var explain = ""
        // Pull the {{...}} and ((...)) segments out of the explanation text
        view.questionObject?.explain?.takeIf {
            it.isNotEmpty()
        }?.let {
            var explainTmp: String = it
            if (explainTmp.contains("{{") && explainTmp.contains("}}")) {
                // Covers the first {{ through the first }} after it, so "Hi {{xin chao}} ((hello))
                // end" yields vi "xin chao".
                val rangToRemove = explainTmp.substring(
                    explainTmp.indexOf("{{"),
                    explainTmp.indexOf("}}") + 2
                )
                vi = rangToRemove.replace("{{", "").replace("}}", "")
                explainTmp = explainTmp.replace(rangToRemove, "")
            }

            if (explainTmp.contains("((") && explainTmp.contains("))")) {
                val rangToRemove = explainTmp.substring(
                    explainTmp.indexOf("(("),
                    explainTmp.indexOf("))") + 2
                )
                en = rangToRemove.replace("((", "").replace("))", "")
                // In that example, en becomes "hello" and explain becomes "Hi   end", because both
                // removed segments leave their surrounding spaces behind.
                explainTmp = explainTmp.replace(rangToRemove, "")
            }
            explain = explainTmp
        }
        // This is reached even when explain is null or empty, in which case vi, en and explain
        // stay empty strings.
        view.questionListener?.check(
            view.isCorrect,
            vi,
            en,
            explain,
            view.audioUrl,
            false
        )
    }
}
