/*
 * Reads an asset page template once per instance and fills its marks with a question's colour,
 * font size and HTML.
 */
package com.belmevex.heychina.utils.helper

import android.app.Activity

/**
 * Wraps question text in the page template [assetName] from assets, whose {{COLOR}},
 * {{FONT_SIZE}} and {{CONTENT}} marks take the text colour, the size in px and the HTML.
 */
class HtmlHelper(activity: Activity, assetName: String) {
    private val template: String = AppHelper.readFileFromAssets(activity, assetName)

    /**
     * The content is substituted last, so a {{COLOR}} or {{FONT_SIZE}} mark inside the question
     * text is left as written.
     */
    fun stringToTitle(content: String, color: String, fontSize: String): String =
        template.replace("{{COLOR}}", color).replace("{{FONT_SIZE}}", fontSize).replace("{{CONTENT}}", content)
}
