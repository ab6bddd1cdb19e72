/*
 * Shows result cards, each with a hanzi, an optional pinyin and a meaning. Stored preferences
 * decide night mode, font size and which scripts are visible. Each row reads its text from a
 * SimpleObject: txt holds the hanzi and pinyin joined by '#', and txt2 holds the meaning. addItem
 * appends a row and updateShows rebinds all rows so that preference changes appear, and both
 * refresh the whole list.
 */
package com.belmevex.heychina.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.SimpleObject
import com.belmevex.heychina.databinding.ItemListenSpeakReadWriteResultBinding
import com.belmevex.heychina.utils.helper.AppHelper.runIfFalse
import com.belmevex.heychina.utils.helper.AppHelper.runIfTrue
import com.belmevex.heychina.utils.helper.DrawableHelper.Companion.rectangle
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper.toGone
import com.belmevex.heychina.utils.helper.WidgetHelper.toVisible
import com.google.android.material.textview.MaterialTextView

class ResultHanziPinyinConnectMeanAdapter(
    var listObject: MutableList<SimpleObject>,
    val context: Context
) : RecyclerView.Adapter<ResultHanziPinyinConnectMeanAdapter.MyViewHolder>() {

    /**
     * The helper is built lazily from the adapter's context, so it is first created when a row is
     * bound.
     */
    private val sharedPref by lazy {
        SharedPreferenceHelper(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding =
            ItemListenSpeakReadWriteResultBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (position < itemCount) {
            val obj = listObject[position]
            // The card background is rebuilt on every bind, so a night-mode change shows once
            // updateShows rebinds the rows.
            holder.cardResult!!.background = rectangle(context,
                if (!sharedPref.isNightMode)
                    android.R.color.white
                else
                    R.color.colorBackgroundChild_Night, 10f
            )
            // txt holds the hanzi and, optionally, the pinyin separated by '#'
            val split = obj.txt?.split("#")
            split?.let {
                // split always returns at least one element, so text with no '#' (for example
                // "你好") fills only the hanzi and hides the pinyin.
                holder.tvHanzi?.text = it[0]

                runIfTrue(it.size > 1) {
                    holder.tvPinyin?.text = it[1]
                    holder.tvPinyin?.toVisible()
                }.runIfFalse {
                    holder.tvPinyin?.toGone()
                }
            }
            holder.tvMean?.text = obj.txt2

            // Each font step adds 2sp to all three texts, so with fontSizeChange 1 the sizes
            // become 18 for hanzi, 14 for pinyin and 16 for meaning.
            holder.tvHanzi?.textSize = 16 + sharedPref.fontSizeChange * 2f
            holder.tvPinyin?.textSize = 12 + sharedPref.fontSizeChange * 2f
            holder.tvMean?.textSize = 14 + sharedPref.fontSizeChange * 2f

            // When the hanzi is hidden, the pinyin check below is skipped and the pinyin keeps the
            // visibility set by the split step.
            runIfTrue(!sharedPref.isShowHanzi) {
                holder.tvHanzi?.toGone()
            }.runIfFalse {
                holder.tvHanzi?.toVisible()
                // Pinyin is only hidden here; it becomes visible again only through the split step
                // above.
                runIfTrue(!sharedPref.isShowPinyin) {
                    holder.tvPinyin?.toGone()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return listObject.size
    }

    fun addItem(commonModel: SimpleObject) {
        listObject.add(commonModel)
        // This redraws every row, not just the new one.
        notifyDataSetChanged()
    }

    fun updateShows() {
        notifyDataSetChanged()
    }

    inner class MyViewHolder(
        binding: ItemListenSpeakReadWriteResultBinding,
    ) :
        RecyclerView.ViewHolder(binding.root) {
        var cardResult: CardView? = binding.cardRoot
        var tvHanzi: MaterialTextView? = binding.tvHanzi
        var tvMean: MaterialTextView? = binding.tvMean
        var tvPinyin: MaterialTextView? = binding.tvPinyin

        init {

            val animation: Animation = AnimationUtils.loadAnimation(
                context,
                R.anim.add_item_alpha_tran
            )
            // Sets the add-item animation on the root view of each new holder.
            itemView.animation = animation
        }

    }

}
