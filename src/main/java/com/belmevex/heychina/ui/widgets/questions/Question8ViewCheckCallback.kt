/*
 * The check-button action for Question8View. It takes the view's explanation, cuts out its first
 * {{...}} and ((...)) segments and passes them, with the leftover text, the answer's correctness
 * and the audio URL, to the view's questionListener. It reads questionObject, isCorrect, audioUrl
 * and questionListener from the view only when executed, so it reports their values at that
 * moment.
 */
package com.belmevex.heychina.ui.widgets.questions

import com.belmevex.heychina.utils.callback.VoidCallback

class Question8ViewCheckCallback(private val questionView: Question8View): VoidCallback {
    override fun execute() {
        // The explanation may carry a {{...}} part and a ((...)) part; both are cut out and passed separately
        val explain = questionView.questionObject?.explain ?: ""
        var e = ""
        var c = ""
        var explain2 = explain
        if (explain.isNotEmpty()) {
            if (explain.contains("{{") && explain.contains("}}")) {
                // For example, "A{{x}}B((y))C" yields e = "x" and c = "y", leaving explain2 as
                // "ABC".
                val find = explain.substring(explain.indexOf("{{"), explain.indexOf("}}") + 2)
                e = find.replace("{{", "").replace("}}", "")
                explain2 = explain.replace(find, "")
            }
            if (explain2.contains("((") && explain2.contains("))")) {
                val find = explain2.substring(explain2.indexOf("(("), explain2.indexOf("))") + 2)
                c = find.replace("((", "").replace("))", "")
                explain2 = explain2.replace(find, "")
            }
        }
        questionView.questionListener?.check(questionView.isCorrect, e, c, explain2, questionView.audioUrl, false)
    }
}
