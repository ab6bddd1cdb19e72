/*
 * Shows grammar points from ResponseTheoryGrammar as expandable cards, each with a bookmark icon,
 * hanzi, pinyin and an explanation text that is rewritten from the server's markup before display.
 * Each card has two states: collapsed shows txtExplainGrammar with a plain background, and
 * expanded shows txtVietsub on a green background. Binding first resets a card to collapsed, then
 * applies isShow, and tapping the card flips it. The save icon forwards taps to GrammarCallBack2
 * only while isClick is true, and setNewList swaps in a new list and redraws every row.
 */
package com.belmevex.heychina.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.R
import com.belmevex.heychina.data.response_api.ResponseTheoryGrammar
import com.belmevex.heychina.databinding.ItemGrammarBinding
import com.belmevex.heychina.utils.callback.GrammarCallBack2
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper.toGone
import com.belmevex.heychina.utils.helper.WidgetHelper.toVisible
import java.util.regex.Pattern

class GrammarAdapter(
    var arrayContent: List<ResponseTheoryGrammar.Data.Grammar?>,
    val grammarCallBack: GrammarCallBack2? = null,
    var isClick: Boolean = true,
    val context: Context,
    val preferenceHelper: SharedPreferenceHelper,
    var isShow: Boolean = false
) : RecyclerView.Adapter<GrammarAdapter.MyViewHolder>() {

    inner class MyViewHolder(val binding: ItemGrammarBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder = MyViewHolder(
        ItemGrammarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount(): Int = arrayContent.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Null entries are allowed in the list; their rows are left exactly as the recycled holder
        // last showed them.
        if (arrayContent[position] == null)
            return

        val grammar = arrayContent[position]!!
        // A saved item uses one icon in both themes; an unsaved one picks its icon from the
        // night-mode preference.
        if (grammar.isSave) holder.binding.imgSave.setImageResource(R.drawable.ic_bookmark1)
        else {
            if (preferenceHelper.isNightMode)
                holder.binding.imgSave.setImageResource(R.drawable.ic_bookmark3)
            else holder.binding.imgSave.setImageResource(R.drawable.ic_bookmark)
        }

        // Render html content
        var contentHtml = grammar.explainGrammar.trim().toString()
            .replace("<h>", "<b>")
            .replace("</h>", "</b>")
            .replace("\n", "<br>")
        // Only the first $…$ span the matcher finds is handled, but String.replace changes every
        // occurrence of that same text, so "$A$ x $A$" has both spans wrapped in italic bold
        // without the dollar signs.
        var pattern = Pattern.compile("\\$.*?\\$");
        var matcher = pattern.matcher(contentHtml);
        if (matcher.find()) {
            var match = matcher.group()
            contentHtml = contentHtml.replace(match, "<i><b>${match.replace("$", "")}</b></i>")
        }
        // After HtmlCompat parses the markup, the brace markers are rewritten in this order, so
        // "{{A}}((b))" becomes "{A;b}" and "{{A}((b))" also becomes "{A;b}".
        contentHtml = HtmlCompat.fromHtml(contentHtml, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            .replace("{{", "{")
            .replace("}}((", ";")
            .replace("))", "}")
            .replace("}((", ";")
        holder.binding.txtVietsub.apply {
            text = contentHtml
            furiganaSize = 14f
        }

        var hanzi = grammar.hanzi.trim().toString()
        var pinyin = grammar.pinyin.trim().toString()
        // Non-empty values are shown; an empty one hides its view.
        if (hanzi.isNotEmpty()) {
            holder.binding.txtHanzi.toVisible()
            holder.binding.txtHanzi.text = hanzi
        } else holder.binding.txtHanzi.toGone()
        if (pinyin.isNotEmpty()) {
            holder.binding.txtPinyin.toVisible()
            holder.binding.txtPinyin.text = pinyin
        } else holder.binding.txtPinyin.toGone()
        // Holders are recycled, so every bind first resets the collapsed state and then lets
        // isShow force the expanded one.
        holder.binding.imaMoreDown.setImageResource(R.drawable.ic_more_down)
        holder.binding.txtVietsub.toGone()
        holder.binding.txtExplainGrammar.toVisible()
        if (isShow) {
            holder.binding.imaMoreDown.setImageResource(R.drawable.ic_more_up)
            holder.binding.txtVietsub.toVisible()
            holder.binding.txtExplainGrammar.toGone()
            holder.binding.cardGram.background =
                DrawableHelper.rectangle(context, R.color.colorGreen_7, 10f)
        } else {
            holder.binding.cardGram.background = DrawableHelper.rectangle(
                context,
                if (preferenceHelper.isNightMode) R.color.colorBlack_6 else R.color.colorWhite,
                10f
            )
        }

        // The toggle keeps no per-item state and reads txtVietsub's visibility instead, so a
        // rebind returns the card to the state isShow sets.
        holder.itemView.setOnClickListener {
            if (holder.binding.txtVietsub.isVisible) {
                holder.binding.imaMoreDown.setImageResource(R.drawable.ic_more_down)
                holder.binding.txtVietsub.toGone()
                holder.binding.txtExplainGrammar.toVisible()
                holder.binding.cardGram.background =
                    DrawableHelper.rectangle(
                        context,
                        if (preferenceHelper.isNightMode) R.color.colorBlack_6 else R.color.colorWhite,
                        10f
                    )
            } else {
                holder.binding.imaMoreDown.setImageResource(R.drawable.ic_more_up)
                holder.binding.txtVietsub.toVisible()
                holder.binding.txtExplainGrammar.toGone()
                holder.binding.cardGram.background =
                    DrawableHelper.rectangle(context, R.color.colorGreen_7, 10f)
            }
        }

        // The position captured at bind time and the holder are handed to the callback.
        holder.binding.imgSave.setOnClickListener {
            if (isClick)
                grammarCallBack?.execute(position, holder)
        }
    }

    /**
     * The whole list is replaced and every visible row is rebound, with no per-item change
     * detection.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setNewList(arrayList: List<ResponseTheoryGrammar.Data.Grammar?>) {
        arrayContent = arrayList
        notifyDataSetChanged()
    }
}
