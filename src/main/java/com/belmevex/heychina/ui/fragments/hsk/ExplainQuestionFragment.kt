/*
 * Shows the explanation for an exam question in a WebView. newInstance stores the JSON text in the
 * arguments and keeps the word-detail callback. onViewRender decodes that text into objectExplain.
 * onSetupView then sets up the WebView once, converts the content according to typeFragment,
 * idKind and flagFragment, and loads it through an HTML template. For some question kinds, a
 * transliterator pass reloads the page with its output, and text the user selects comes back
 * through the JavaScript interface and opens the word-detail callback.
 */
package com.belmevex.heychina.ui.fragments.hsk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.data.model.ObjectDataExplain
import com.belmevex.heychina.databinding.FragmentExplainQuestionBinding
import com.belmevex.heychina.ui.base.BaseFragment
import com.belmevex.heychina.utils.callback.JavaScriptInterface
import com.belmevex.heychina.utils.callback.ShowDetailWordCallback
import com.belmevex.heychina.utils.callback.TextSelectCallback
import com.belmevex.heychina.utils.callback.TransliteratorCallback
import com.belmevex.heychina.utils.chinese_segment.models.Globals
import com.belmevex.heychina.utils.chinese_segment.translator.Transliterator
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.HtmlHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class ExplainQuestionFragment : BaseFragment<FragmentExplainQuestionBinding>() {
    /**
     * Stays null when the argument is empty or is not valid JSON, and onSetupView then loads
     * nothing into the page.
     */
    private var objectExplain: ObjectDataExplain? = null
    private val fontSize = "16"
    private var transliterate: Transliterator? = null
    private var htmlHelper: HtmlHelper? = null
    /**
     * Passed to the HTML template with fontSize on every load, so every page shares this color and
     * size.
     */
    private val explainColor = "rgba(255,255,255)"

    /**
     * Only newInstance sets this field, through setListener, so a fragment created any other way
     * keeps it null and a text selection then opens nothing.
     */
    private var showDetailDialogClick: ShowDetailWordCallback? = null

    /**
     * Called from the page script with the selected text and its bounds; the text, top and bottom
     * must be non-null, but the bounds are not otherwise used.
     */
    private val textSelectCallback = object : TextSelectCallback {
        override fun onSelect(
            text: String?,
            left: String?,
            top: String?,
            right: String?,
            bottom: String?,
            posRecyclerView: Int
        ) {
            if (text != null && top != null && bottom != null) {
                // JavaScript interface calls do not arrive on the main thread, so the work moves
                // to the UI thread before the callback runs.
                requireActivity().runOnUiThread {
                    // Strips the listed Chinese and Latin punctuation and trims, so a selection of
                    // "你好。" is looked up as "你好".
                    val content = text.replace("。", "").replace(",", "")
                        .replace("，", "").replace(".", "").replace("？", "")
                        .replace("！", "").trim()
                    // Passes a quarter of the screen height; if the helper returns no "height",
                    // this falls back to 250 / 4 = 62.
                    showDetailDialogClick?.execute(
                        content,
                        (WidgetHelper.getDimensionsScreen(requireActivity())["height"]
                            ?: 250) / 4, -1
                    )
                }
            }
        }
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentExplainQuestionBinding {
        return FragmentExplainQuestionBinding::inflate
    }

    private fun setListener(showDetailDialogClick: ShowDetailWordCallback?) {
        this.showDetailDialogClick = showDetailDialogClick
    }

    /**
     * Reads the same "EXPLAIN_CONTENT" key that newInstance writes; onSetupView relies on
     * objectExplain being set here.
     */
    override fun onViewRender(_binding: ViewBinding) {
        arguments?.let {
            val data = requireArguments().getString("EXPLAIN_CONTENT", "")
            this.objectExplain = if (data.isNotEmpty()) {
                try {
                    Gson().fromJson(data, ObjectDataExplain::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
            } else null
        }
    }

    override fun onSetupView() {
        // The flag is set on the first pass, so the WebView is configured and loaded only once
        // even if this method runs again.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            val jsi = JavaScriptInterface(textSelectCallback, null)
            // A color value of 0 is fully transparent, so the page shows the layout behind it.
            binding.webviewExplain.setBackgroundColor(0)
            binding.webviewExplain.isVerticalScrollBarEnabled = false
            binding.webviewExplain.settings.allowFileAccess = true
            binding.webviewExplain.settings.javaScriptEnabled = true
            // The page script must call the object under this exact name for selections to reach
            // textSelectCallback.
            binding.webviewExplain.addJavascriptInterface(jsi, "JSInterface")

            if (objectExplain != null) {
                Globals.initialize(requireContext())
                transliterate = Globals.getTransliterator()
                var explain = convertExplain()

                // Must be created before loadTitle, which dereferences htmlHelper with !!.
                htmlHelper = HtmlHelper(requireActivity(), "sentence.html")

                // Shows the converted text at once; analysisExplain may later replace it.
                loadTitle("<div class=\"explain_question2\">$explain</div>")
                // The transliteration pass runs only when flagFragment is 0, and only for kinds
                // that convertExplain left unconverted: type 7 outside the four listed kinds, type
                // 4 with kind "310001", and types 9 to 18.
                if (objectExplain!!.flagFragment == 0) {
                    objectExplain?.let { exp ->
                        if (exp.typeFragment == 7) {
                            when (exp.idKind) {
                                "120003", "120004", "220002", "220004" -> {
                                }
                                else -> {
                                    analysisExplain()
                                }
                            }
                        } else if (exp.typeFragment == 4 && exp.idKind == "310001") {
                            analysisExplain()
                        } else {
                            when (exp.typeFragment) {
                                9, 10, 11, 12, 13, 14, 15, 16, 17, 18 -> {
                                    analysisExplain()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns newlines into <br> and hands the content to AppHelper with tags 0, 0; the callback
     * reloads the page only for a result carrying those same tags.
     */
    private fun analysisExplain() {
        AppHelper.convertStringNoPinyinForWebView(transliterate, objectExplain!!.content.replace("\n", "<br>"), 0, 0, false, object :
            TransliteratorCallback {
            override fun execute(typeRecyclerView: Int, posRecyclerView: Int, text: String) {
                if (typeRecyclerView == 0 && posRecyclerView == 0) {
                    loadTitle("<div class=\"explain_question2\">$text</div>")
                }
            }
        })
    }

    /**
     * Picks a conversion by question type. Type 2 goes through convertStringPinyin. With type 12,
     * "a\nb" becomes "a<br>b" when flagFragment is 1 and stays unchanged when it is 0. Any type
     * outside 1 to 18 returns "".
     */
    private fun convertExplain(): String {
        if (objectExplain == null) return ""
        var convertToStringExplain = ""
        if (objectExplain!!.typeFragment == 7) {
            when (objectExplain!!.idKind) {
                "120003", "120004", "220002", "220004" ->
                    convertToStringExplain =
                        convertStringPinyin(objectExplain!!.content, objectExplain!!.flagFragment)
                else -> {
                    convertToStringExplain =
                        if (objectExplain!!.flagFragment == 0) objectExplain!!.content
                        else objectExplain!!.content.replace("\n", "<br>")
                }
            }
        } else if (objectExplain!!.typeFragment == 4 && objectExplain!!.idKind == "310001") {
            convertToStringExplain =
                if (objectExplain!!.flagFragment == 0) objectExplain!!.content
                else objectExplain!!.content.replace("\n", "<br>")
        } else when (objectExplain!!.typeFragment) {
            1, 2, 3, 4, 5, 6, 8 ->
                convertToStringExplain =
                    convertStringPinyin(objectExplain!!.content, objectExplain!!.flagFragment)
            9, 10, 11, 12, 13, 14, 15, 16, 17, 18 ->
                convertToStringExplain =
                    if (objectExplain!!.flagFragment == 0) objectExplain!!.content
                    else objectExplain!!.content.replace("\n", "<br>")
        }
        return convertToStringExplain
    }

    private fun convertStringPinyin(explains: String, flagClick: Int): String {
        val strBuild = StringBuilder()
        val lines = explains.split("\\n".toRegex())
        for (line in lines) {
            var l = line
            // The markers are checked on the whole text, not on the current line, so once both
            // appear anywhere, every line is converted.
            val hasAfter = explains.contains("[[")
            val hasBefore = explains.contains("]]")
            if (hasAfter && hasBefore) {
                // Hyphens are removed and the line is trimmed before conversion; flagClick 0 is
                // passed on as true.
                l = AppHelper.convertStringPinyinForWebView(l.replace("-", "").trim(), flagClick == 0)
            }
            // Empty lines are dropped, so "a\n\nb" yields "a<br>b<br>" without an extra break.
            if (l.isNotEmpty()) {
                strBuild.append(l + "<br>")
            }
        }
        return strBuild.toString()
    }

    private fun loadTitle(explainContent: String?) {
        // Skips loading when the fragment is not attached, since requireActivity would throw.
        if (!isAdded) {
            return
        }

        binding.webviewExplain.settings.javaScriptEnabled = true
        explainContent?.let { explain ->
            requireActivity().runOnUiThread {
                val title = explain
                binding.webviewExplain.loadDataWithBaseURL(
                    null, htmlHelper!!.stringToTitle(title, explainColor, fontSize), "text/html",
                    "utf-8", null
                )
            }
        }
    }

    companion object {
        /**
         * The JSON text goes into the arguments bundle, while the callback is held only in a
         * field.
         */
        fun newInstance(
            jsonObjectExplain: String,
            showDetailDialogClick: ShowDetailWordCallback?
        ): ExplainQuestionFragment {
            val bundle = Bundle()
            bundle.putString("EXPLAIN_CONTENT", jsonObjectExplain)
            val fragment = ExplainQuestionFragment()
            fragment.arguments = bundle
            fragment.setListener(showDetailDialogClick)
            return fragment
        }
    }
}
