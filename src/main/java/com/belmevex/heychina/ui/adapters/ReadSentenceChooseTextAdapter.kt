/*
 * Shows each ObjectDataType7 entry as HTML in the row's own WebView, with a bold letter label in
 * front (A, B, C…) coloured for day or night mode. On each bind, the shared JavaScript interface
 * gets the bound position and is registered as "JSInterface". Rows whose item asks for analysis
 * also trigger the analysis callback with that row's position and raw content. setNewList swaps
 * the backing list but refreshes only the given row.
 */
package com.belmevex.heychina.ui.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ObjectDataType7
import com.belmevex.heychina.databinding.ItemReadSentenceChooseTextBinding
import com.belmevex.heychina.utils.callback.JavaScriptInterface
import com.belmevex.heychina.utils.callback.RequestAnalysisCallback
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

import java.util.ArrayList

class ReadSentenceChooseTextAdapter(
    private val context: Context,
    private var listData7: ArrayList<ObjectDataType7>,
    private val flagFragment: Int,
    private val javaScripInterface: JavaScriptInterface,
    private val requestAnalysis: RequestAnalysisCallback?
) : RecyclerView.Adapter<ReadSentenceChooseTextAdapter.MyViewHolder>() {

    private var currentSelected = 0

    /**
     * Read from preferences once, on first bind, so a mode change after that is not seen by this
     * adapter instance.
     */
    private val isNightMode by lazy {
        SharedPreferenceHelper(context).isNightMode
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemReadSentenceChooseTextBinding.bind(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_read_sentence_choose_text, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (position < itemCount) {
            val item = listData7[position]
            // The label letter is 65 plus the position: position 0 gives 'A' and position 2 gives
            // 'C'; from position 26 onward the characters that follow 'Z' are used.
            val separated =
                "<b style='color: " + (if (isNightMode) "#ffffff" else "#303030") + "'>" + (65 + position).toChar() + " :&nbsp;&nbsp;</b>"
            // One interface object serves every row, so it holds the position of whichever row was
            // bound most recently.
            javaScripInterface.posRecyclerView = position
            holder.binding.webView.let {
                WidgetHelper.toVisible(it)
                // A fully transparent colour lets the row's drawable background show behind the
                // HTML.
                it.setBackgroundColor(0x00000000)
                it.isVerticalScrollBarEnabled = false
                it.settings.allowFileAccess = true
                it.settings.javaScriptEnabled = true
                it.addJavascriptInterface(javaScripInterface, "JSInterface")
                // Only exact "#303030" colour strings inside the content are swapped to white in
                // night mode; any other colours stay as they are.
                val textColor =
                    if (isNightMode) item.content.replace("#303030", "#ffffff") else item.content
                it.loadDataWithBaseURL(
                    null,
                    separated + textColor,
                    "text/html", "utf-8", null
                )
                Log.d("HskCheck", "onBindViewHolder: ${item.content}")
                // The raw content is sent, not the recoloured copy, and 0 is always passed as the
                // first argument.
                if (item.requestAnalysis) {
                    requestAnalysis?.execute(0, position, item.content)
                }
            }

            holder.binding.itemView.apply {
                background = ContextCompat.getDrawable(
                    this@ReadSentenceChooseTextAdapter.context,
                    R.drawable.custom_background_white_8dp
                )
                setOnClickListener {

                }
            }
        }
    }

    override fun getItemCount() = listData7.size

    fun setCurrentSelected(currentSelected: Int) {
        this.currentSelected = currentSelected
    }

    /**
     * Only the row at pos is rebound; other visible rows keep their old data until they are
     * rebound.
     */
    fun setNewList(listData7: ArrayList<ObjectDataType7>, pos: Int) {
        this.listData7 = listData7
        notifyItemChanged(pos)
    }
}
