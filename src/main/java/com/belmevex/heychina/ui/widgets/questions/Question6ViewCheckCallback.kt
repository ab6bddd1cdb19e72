/*
 * Extracts the first {{...}} segment into vi and the first ((...)) segment into en from the
 * Question6View's explanation. The remaining text becomes explain, and all three go to the view's
 * questionListener together with isCorrect and audioUrl.
 */
package com.belmevex.heychina.ui.widgets.questions

import com.belmevex.heychina.utils.callback.VoidCallback

class Question6ViewCheckCallback(private val view: Question6View) : VoidCallback{
    override fun execute() {
        var vi = ""
        var en = ""
        var explain = ""
        // Pull the {{...}} and ((...)) segments out of the explanation text
        view.questionObject?.explain?.takeIf { it.isNotEmpty() }?.let {
            var explainTmp = it

            if (explainTmp.contains("{{") && explainTmp.contains("}}")) {
                // The +2 keeps the closing }} inside the cut, so "x {{a}} y" gives "{{a}}", vi "a"
                // and a remainder of "x  y".
                val rangToRemove = explainTmp.substring(explainTmp.indexOf("{{"), explainTmp.indexOf("}}") + 2)
                vi = rangToRemove.replace("{{", "").replace("}}", "")
                explainTmp = explainTmp.replace(rangToRemove, "")
            }

            if (explainTmp.contains("((") && explainTmp.contains("))")) {
                // The (( search runs on the text left after the braces were removed, so a ((
                // inside {{...}} is never matched.
                val rangToRemove = explainTmp.substring(explainTmp.indexOf("(("), explainTmp.indexOf("))") + 2)
                en = rangToRemove.replace("((", "").replace("))", "")
                explainTmp = explainTmp.replace(rangToRemove, "")
            }
            explain = explainTmp
        }
        // With a null or empty explanation, check still runs, and vi, en and explain are all
        // empty.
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
