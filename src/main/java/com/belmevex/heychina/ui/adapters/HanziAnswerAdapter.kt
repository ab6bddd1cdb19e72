/*
 * Shows answer options as cards and marks the chosen one through itemSelected, which holds a
 * 1-based position. Every bind reads the card's look from SharedPreferenceHelper: the hanzi and
 * pinyin flags, the font size step and night mode. Callers have three ways in: submitList swaps
 * only the list, setNewData replaces the list, selection and listener together, and
 * setItemSelected moves the highlight. Each of these redraws every row. A tap sends the 1-based
 * position, whether that answer is correct, and its audio URL to the ItemClickListener.
 */
package com.belmevex.heychina.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.WordAnswerObject
import com.belmevex.heychina.databinding.ItemHanziAnswerBinding
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

/**
 * Answer options shown as hanzi and pinyin cards. Positions reach the listener 1-based, so 0
 * stays free to mean "nothing selected".
 */
class HanziAnswerAdapter(
    private var itemSelected: Int,
    private var itemClickListener: ItemClickListener?,
    private val preferenceHelper: SharedPreferenceHelper
) : RecyclerView.Adapter<HanziAnswerAdapter.ViewHolder>() {

    private var answerList: List<WordAnswerObject> = listOf()

    fun submitList(list: List<WordAnswerObject>) {
        answerList = list
        notifyDataSetChanged()
    }

    /**
     * Selection and listener are set before submitList, so the redraw it triggers already uses
     * them.
     */
    fun setNewData(list: List<WordAnswerObject>, itemSelected: Int, itemClickListener: ItemClickListener?) {
        this.itemSelected = itemSelected
        this.itemClickListener = itemClickListener
        submitList(list)
    }

    fun setItemSelected(itemSelected: Int) {
        this.itemSelected = itemSelected
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemHanziAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = answerList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = answerList[position]
        val context = holder.binding.root.context
        holder.binding.apply {
            val isShowHanzi = preferenceHelper.isShowHanzi
            val isShowPinyin = preferenceHelper.isShowPinyin
            // Hanzi alone, pinyin alone, or both; with neither flag the pinyin is shown.
            if (isShowHanzi && isShowPinyin) {
                tvPinyin.visibility = View.VISIBLE
                tvHanzi.text = item.hanzi ?: ""
                tvPinyin.text = item.pinyin ?: ""
            } else {
                tvPinyin.visibility = View.GONE
                tvHanzi.text = if (isShowHanzi) item.hanzi ?: "" else item.pinyin ?: ""
            }
            // Each fontSizeChange step adds 2sp to both texts. A step of 1 gives 18 for hanzi and
            // 15 for pinyin, and a negative step shrinks them.
            tvHanzi.textSize = 16f + 2 * preferenceHelper.fontSizeChange
            tvPinyin.textSize = 13f + 2 * preferenceHelper.fontSizeChange
            // Because itemSelected is 1-based, the row at position 0 is highlighted when
            // itemSelected is 1.
            val selected = itemSelected == position + 1
            // The selected highlight wins over night mode; unselected cards take the night or day
            // background.
            itemView.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    when {
                        selected -> R.color.colorPrimary
                        preferenceHelper.isNightMode -> R.color.colorBackgroundChild_Night
                        else -> R.color.colorBackgroundChild_Day
                    }
                )
            )
            itemView.setOnClickListener {
                // A missing correctness flag counts as wrong, and a missing audio URL becomes an
                // empty string.
                itemClickListener?.execute(position + 1, item.isAnswerCorrect ?: false, item.audioUrl ?: "")
            }
        }
    }

    class ViewHolder(val binding: ItemHanziAnswerBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * itemPos is 1-based, matching itemSelected.
     */
    interface ItemClickListener {
        fun execute(itemPos: Int, isAnswerCorrect: Boolean, audioUrl: String)
    }
}
