/*
 * Binds a list of vocabulary words to RecyclerView cards, each showing the word, an optional
 * pinyin line, its meaning, a note and the first example sentence. At most one card is expanded at
 * a time; prevItem and isShow hold that state, and a tap on a card changes them and then rebinds
 * every row so the other cards collapse. Taps on the bookmark, the speakers, the more icon and the
 * notes go out through the nullable callbacks with the bound position. notifyPos and setNewList
 * swap in a new list and trigger a rebind.
 */
package com.belmevex.heychina.ui.adapters

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.R
import com.belmevex.heychina.data.response_api.ResponseTheoryWord
import com.belmevex.heychina.databinding.ItemVocabularyBinding
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.StringCallback
import com.belmevex.heychina.utils.callback.VocabularyCallBack
import com.belmevex.heychina.utils.callback.VocabularyCallBack2
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

/**
 * A prevItem of -1 matches no position, so no card starts expanded; isShow decides whether the
 * card at prevItem is currently open.
 */
class VocabularyAdapter(
    var arrayWord: List<ResponseTheoryWord.Data.Word>,
    val context: Context,
    val vocabularyCallBack: VocabularyCallBack2?,
    val language: String,
    var prevItem: Int = -1,
    var isShow: Boolean = false,
    val preferenceHelper: SharedPreferenceHelper,
    val clickDetailListener: StringCallback?,
    val addNotesCallback: IntCallback?,
    val sentenceCallback: VocabularyCallBack?
) : RecyclerView.Adapter<VocabularyAdapter.MyViewHolder>() {
    /**
     * Holders are recycled, so every branch below sets both the visible and the gone state, and
     * nothing is left over from the previous word.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val word = arrayWord[position]
        holder.binding.imaSave.setImageResource(
            if (word?.isSave == true) R.drawable.ic_bookmark1
            else if (preferenceHelper.isNightMode()) R.drawable.ic_bookmark3
            else R.drawable.ic_bookmark)
        holder.binding.viewDot.background = ContextCompat.getDrawable(
            context,
            if (preferenceHelper.isNightMode()) R.drawable.bg_button_white_4_night
            else R.drawable.bg_button_white_4_light)
        holder.binding.imaSpeaker.background = ContextCompat.getDrawable(context, R.drawable.ic_speaker_3_green)
        holder.binding.imaSpeaker3.background = ContextCompat.getDrawable(context, R.drawable.ic_speaker_3_green)
        val txtWord = word?.word
        val txtPinyin = word?.pinyin
        val txtExplain = word?.mean
        val arrayExample = word?.results
        // This is true only when results is non-null and has at least one entry.
        val hasExample = arrayExample.isNullOrEmpty() == false
        holder.binding.txtValueWord.text = txtWord.orEmpty()
        // The trim drops leading and trailing spaces and control characters, meaning every
        // character whose code is at or below a space.
        holder.binding.txtVietsub.text = txtExplain.orEmpty().trim { it <= ' ' }
        // Pinyin is shown only for the "vi" language, and it is wrapped in brackets, for example "
        // [ni hao]".
        if (txtPinyin?.isNotEmpty() == true && language == "vi") {
            WidgetHelper.toVisible(holder.binding.txtPinyin)
            holder.binding.txtPinyin.text = " [$txtPinyin]"
        } else {
            WidgetHelper.toGone(holder.binding.txtPinyin)
        }
        // Only the first entry of results is displayed. Its mean field is parsed as HTML, while
        // content and pinyin are shown as plain text.
        if (hasExample) {
            val example = arrayExample?.get(0)
            val txtMean = example?.mean ?: ""
            val txtExample = example?.content ?: ""
            val txtExamplePinyin = example?.pinyin ?: ""
            if (txtExample.isNotEmpty()) {
                WidgetHelper.toVisible(holder.binding.txtExampleWord)
                holder.binding.txtExampleWord.text = txtExample
            } else WidgetHelper.toGone(holder.binding.txtExampleWord)
            if (txtExamplePinyin.isNotEmpty()) {
                WidgetHelper.toVisible(holder.binding.txtExamplePinyin)
                holder.binding.txtExamplePinyin.text = txtExamplePinyin
            } else WidgetHelper.toGone(holder.binding.txtExamplePinyin)
            WidgetHelper.toVisible(holder.binding.txtExplain)
            // The two-argument Html.fromHtml overload needs API 24, so older devices fall back to
            // the one-argument form.
            if (Build.VERSION.SDK_INT >= 24) {
                holder.binding.txtExplain.text = Html.fromHtml(txtMean, Html.FROM_HTML_MODE_LEGACY)
            } else {
                holder.binding.txtExplain.text = Html.fromHtml(txtMean)
            }
        }
        holder.binding.txtShowExample.visibility = if (hasExample) View.VISIBLE else View.GONE
        if (hasExample) {
            // A card opens its example block only when it is the remembered item and isShow is
            // true. Any other card shows the txtShowExample prompt instead.
            if (prevItem == position && isShow) {
                WidgetHelper.toVisible(holder.binding.lineExample)
                WidgetHelper.toGone(holder.binding.txtShowExample)
            } else {
                WidgetHelper.toGone(holder.binding.lineExample)
                WidgetHelper.toVisible(holder.binding.txtShowExample)
            }
        } else {
            WidgetHelper.toGone(holder.binding.txtShowExample)
            WidgetHelper.toGone(holder.binding.lineExample)
        }
        // Both margins are in pixels. At a density of 2, 32dp becomes 64px and 8dp becomes 16px.
        // That gives a top margin of -16px when expanded, -8px when the card is collapsed with a
        // note, and 8px when it is collapsed without one.
        val marginLeft = AppHelper.convertDpToPixel(context,32f).toInt()
        val marginTopI = AppHelper.convertDpToPixel(context,8f).toInt()
        val txtNote = word?.notes
        if (prevItem == position && isShow) {
            WidgetHelper.toVisible(holder.binding.txtNotes)
            WidgetHelper.toVisible(holder.binding.imgMore)
            holder.binding.cardVoca.background = DrawableHelper.rectangle(
                context, R.color.colorGreen_7, 10f
            )
            (holder.binding.relativeNote.layoutParams as RelativeLayout.LayoutParams).setMargins(
                marginLeft, -marginTopI, 0, 0
            )
        } else {
            if (!txtNote.isNullOrEmpty()) WidgetHelper.toVisible(holder.binding.txtNotes)
            else WidgetHelper.toGone(holder.binding.txtNotes)
            WidgetHelper.toGone(holder.binding.imgMore)
            holder.binding.cardVoca.background = DrawableHelper.rectangle(
                context, if (preferenceHelper.isNightMode()) R.color.colorBlack_6 else R.color.colorWhite, 10f
            )
            // Pull the note up under the card when it has text, push it down otherwise
            (holder.binding.relativeNote.layoutParams as RelativeLayout.LayoutParams).setMargins(
                marginLeft, if (!txtNote.isNullOrEmpty()) -marginTopI / 2 else marginTopI / 2, 0, 0
            )
        }
        // This check runs after the expand branch, so a card with no word text never shows
        // imgMore, even when it is expanded.
        if (txtWord.isNullOrEmpty()) WidgetHelper.toGone(holder.binding.imgMore)
        holder.binding.txtNotes.text =
            if (!txtNote.isNullOrEmpty()) txtNote
            else ""
        holder.binding.imaSave.setOnClickListener {
            // The lambdas capture the position from this bind. The integer argument tells the save
            // action (2) apart from the word speaker (1).
            vocabularyCallBack?.execute(word, position, 2, holder)
        }
        holder.binding.lineSpeaker2.setOnClickListener {
            // The speaker background is swapped to the animation drawable before the callback
            // runs, so the callback receives a holder whose icon has already changed.
            holder.binding.imaSpeaker.setBackgroundResource(R.drawable.audio_anim)
            vocabularyCallBack?.execute(word, position, 1, holder)
        }
        holder.binding.lineSpeaker3.setOnClickListener {
            if (sentenceCallback != null && hasExample) {
                val content = word?.results?.get(0)
                if (!content?.content.isNullOrEmpty()) {
                    holder.binding.imaSpeaker3.setBackgroundResource(R.drawable.audio_anim)
                    // The null-assertion cannot fail, because the check above already rejected a
                    // null or empty content.
                    sentenceCallback.execute(content!!.content, position, 1, holder)
                }
            }
        }
        // Tapping a card expands it, tapping the expanded card again collapses it
        holder.binding.cardVoca.setOnClickListener {
            // Here is a worked sequence starting from prevItem -1. A tap on row 3 sets prevItem to
            // 3 and isShow to true. A second tap on row 3 flips isShow to false. A tap on row 5
            // then moves prevItem to 5 and sets isShow to true again. Cards with no example ignore
            // taps.
            if (hasExample) {
                if (prevItem != position) {
                    isShow = true
                    prevItem = position
                }
                else isShow = !isShow
                // A full refresh is needed because the previously expanded row must also rebind in
                // order to collapse.
                notifyDataSetChanged()
            }
        }
        holder.binding.imgMore.setOnClickListener {
            // The listener is wrapped in a VoidCallback and handed to
            // AnimationHelper.scaleAnimation with a factor of 0.96, so the helper decides when it
            // runs.
            AnimationHelper.scaleAnimation(it,object : VoidCallback{
                override fun execute() {
                    // When the word is null, an empty string is passed.
                    clickDetailListener?.execute(txtWord.orEmpty())
                }
            },0.96f)
        }
        holder.binding.txtNotes.setOnClickListener {
            AnimationHelper.scaleAnimation(it,object : VoidCallback{
                override fun execute() {
                    addNotesCallback?.execute(position)
                }
            },0.96f)
        }
    }

    override fun getItemCount(): Int {
        return arrayWord.size
    }

    /**
     * The given list must not be null, or the assertion throws. Only row pos is rebound, so
     * changes to other rows stay hidden until they rebind.
     */
    fun notifyPos(arrayList: List<ResponseTheoryWord.Data.Word>?, pos:Int){
        arrayWord = arrayList!!
        notifyItemChanged(pos)
    }
    /**
     * prevItem and isShow are not reset here. Whatever row now sits at the old index stays
     * expanded if it has an example.
     */
    fun setNewList(arrayList: List<ResponseTheoryWord.Data.Word>){
        arrayWord = arrayList
        notifyDataSetChanged()
    }

    inner class MyViewHolder(val binding: ItemVocabularyBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * attachToRoot is false because RecyclerView adds the item view to its parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            ItemVocabularyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
