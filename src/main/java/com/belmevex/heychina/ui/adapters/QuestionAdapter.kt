/*
 * Shows a fixed list of SimpleObject items as cards with hanzi text and optional pinyin, styled
 * for night or day mode from SharedPreferenceHelper. Tapping a card while the adapter-wide isClick
 * flag is on plays the item's audio, turns off that card's clickability and reports the position
 * and holder to itemQuestionCallBack. setClickable changes that flag for rows already on screen,
 * and updateShows rebinds every row so changed preferences take effect.
 */
package com.belmevex.heychina.ui.adapters

import com.belmevex.heychina.BuildConfig
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.SimpleObject
import com.belmevex.heychina.databinding.ItemListenSpeakReadWriteSpellBinding
import com.belmevex.heychina.utils.callback.ItemQuestionCallBack
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.android.material.textview.MaterialTextView

class QuestionAdapter (
    private val listObject: List<SimpleObject>,
    private val context: Context,
    private val itemQuestionCallBack: ItemQuestionCallBack,
    private val id: String,
    private var isClick: Boolean
) :
    RecyclerView.Adapter<QuestionAdapter.MyViewlHolder>() {
    /**
     * Created lazily on the first bind and then reused for every row and click.
     */
    private val sharedPref: SharedPreferenceHelper by lazy { SharedPreferenceHelper(context) }

    /**
     * The four views are copied out of the binding once in init, so the nullable fields are set
     * for every holder built here.
     */
    class MyViewlHolder(binding: ItemListenSpeakReadWriteSpellBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var cardRoot: CardView? = null
        var tvHanzi: MaterialTextView? = null
        var tvPinyin: MaterialTextView? = null
        var tvHanziOverlay: MaterialTextView? = null

        init {
            this.cardRoot = binding.cardRoot
            this.tvHanzi = binding.tvHanzi
            this.tvPinyin = binding.tvPinyin
            this.tvHanziOverlay = binding.tvHanziOverlay
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewlHolder {
        val itemBinding =
            ItemListenSpeakReadWriteSpellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewlHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return listObject.size
    }

    /**
     * Holders are recycled, so each bind resets text, visibility, background and clickability
     * before the hanzi and pinyin preferences are applied at the end to hide views.
     */
    override fun onBindViewHolder(holder: MyViewlHolder, position: Int) {
        val model = listObject[position]
        holder.tvHanzi?.text = model.txt
        holder.tvHanzi?.also { WidgetHelper.toVisible(it) }

        if (!model.txt2.isNullOrEmpty()) {
            holder.tvPinyin?.also {
                WidgetHelper.toVisible(it)
                it.text = model.txt2
            }
        } else {
            // Clearing the text keeps a recycled holder from showing the pinyin of an earlier
            // item.
            holder.tvPinyin?.also {
                WidgetHelper.toInvisible(it)
                it.text = ""
            }
        }

        // Only items whose selectedAnswer is below zero get the plain rounded background and are
        // made clickable again; a picked item gets the grey border of a pick. A null
        // selectedAnswer throws here.
        if (model.selectedAnswer!! < 0) {
            holder.cardRoot!!.background = if (sharedPref.isNightMode()) {
                DrawableHelper.rectangle(
                    context,
                    R.color.colorBackgroundChild_Night,
                    10f
                )
            } else {
                DrawableHelper.rectangle(
                    context,
                    android.R.color.white,
                    10f
                )
            }
            // This re-enables a card that an earlier tap disabled; the picked branch below leaves
            // clickability as it was.
            holder.itemView.isClickable = true
        } else {
            holder.cardRoot!!.background = DrawableHelper.rectangle(
                context,
                if (sharedPref.isNightMode()) R.color.colorGray_10 else R.color.colorGray_9,
                2f,
                10f
            )
        }

        // The listener captures this bind's model and position, but reads isClick only when
        // tapped, so setClickable affects rows that are already bound.
        holder.itemView.setOnClickListener {
            if (isClick) {
                val urlPlayAudio = BuildConfig.serverUrl("https://cdn.example/uploads/${model.txt}.mp3", "uploads/${model.txt}.mp3")
                val filePath = AppHelper.convertUrlData(context, id, urlPlayAudio)
                AppHelper.playAudio(sharedPref.getVoiceMode(), filePath, null)

                // Turned off before the callback runs, so this card takes no further taps until a
                // rebind of an item with a negative selectedAnswer turns it back on.
                holder.itemView.isClickable = false
                itemQuestionCallBack.execute(position, holder, null, 1)
            }
        }

        // Pinyin is only hidden when hanzi stays visible
        (AppHelper.runIfFalse(
            AppHelper.runIfTrue(!sharedPref.isShowHanzi()) {
            holder.tvHanzi?.also { WidgetHelper.toInvisible(it) }
        })
        {
            AppHelper.runIfTrue(!sharedPref.isShowPinyin()) {
                holder.tvPinyin?.also { WidgetHelper.toInvisible(it) }
            }
        })
    }

    /**
     * Nothing is rebound here; the new value is read by the next tap.
     */
    fun setClickable(isClick: Boolean) {
        this.isClick = isClick
    }

    /**
     * Rebinds all rows, which reapplies the night mode, hanzi and pinyin preferences.
     */
    fun updateShows() {
        notifyDataSetChanged()
    }
}
