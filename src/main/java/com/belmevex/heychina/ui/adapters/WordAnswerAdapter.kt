/*
 * Shows answer words as tappable rows, highlights the selected row and reports each tap with
 * whether that row's answer is correct. onBindViewHolder gives each holder its 1-based row number,
 * its word, the adapter's listener and the selected number. The holder's property setters restyle
 * the row as each value arrives. The list, the selection and the listener live in the adapter, and
 * setNewData and setItemSelected replace them and redraw every row. Night mode and the font-size
 * offset are read from preferences on every bind.
 */
package com.belmevex.heychina.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.WordAnswerObject
import com.belmevex.heychina.databinding.ItemWordAnswerBinding
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

class WordAnswerAdapter(
    private val context: Context,
    private var wordList: List<WordAnswerObject>?,
    private var itemSelected: Int,
    private var itemClickListener: ItemClickListener?
) :
    RecyclerView.Adapter<WordAnswerAdapter.ViewHolder>() {

    /**
     * One helper serves every holder, because ViewHolder is an inner class and reaches it through
     * the adapter.
     */
    private val preferenceHelper: SharedPreferenceHelper by lazy {
        SharedPreferenceHelper(context)
    }

    interface ItemClickListener {
        /**
         * itemPos is 1-based, so tapping the first row reports 1, not 0.
         */
        fun execute(itemPos: Int, isAnswerCorrect: Boolean)
    }

    inner class ViewHolder(private val binding: ItemWordAnswerBinding, private val context: Context) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Set to position + 1 by onBindViewHolder. It stays 0 until the first bind, so an unbound
         * holder never matches a selection.
         */
        var itemPos: Int = 0

        var itemClickListener: ItemClickListener? = null
            set(value) {
                field = value
            }

        var answerObject: WordAnswerObject? = null
            set(value) {
                field = value

                if (value == null) return

                binding.run {
                    // Each step of fontSizeChange adds 2, e.g. a change of 1 gives 18 and -1 gives
                    // 14.
                    tvMean.textSize = (16 + (preferenceHelper.fontSizeChange) * 2).toFloat()

                    tvMean.text = value.hanzi ?: ""
                }
            }

        var itemSelect: Int = 0
            set(value) {
                field = value

                val colorBackgroundChild =
                    if (preferenceHelper.isNightMode()) R.color.colorBackgroundChild_Night else R.color.colorBackgroundChild_Day
                val colorBackgroundPractice =
                    if (preferenceHelper.isNightMode()) R.color.colorAccent else R.color.colorPrimary

                // Both values are 1-based, so an itemSelected of 0 highlights nothing. With
                // itemSelected 3, the row at adapter position 2 (itemPos 3) gets the practice
                // colour. This reads itemPos, so itemPos must be set before itemSelect.
                if (this.itemPos > 0 && this.itemPos == value) {
                    binding.run {
                        itemView.background = DrawableHelper.rectangle(
                            context,
                            colorBackgroundPractice,
                            30f
                        )
                        // The highlighted row uses the night text colour in both modes.
                        tvMean.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorText_Night
                            )
                        )
                    }
                } else {
                    binding.run {
                        itemView.background =
                            DrawableHelper.rectangle(context, colorBackgroundChild, 30f)
                        tvMean.setTextColor(
                            ContextCompat.getColor(
                                context,
                                if (preferenceHelper.isNightMode()) R.color.colorText_Night else R.color.colorText_Day
                            )
                        )
                    }
                }
            }

        init {
            binding.run {
                itemView.setOnClickListener {
                    // The listener call is handed to the animation helper as a callback, so
                    // itemPos and answerObject are read only when the helper runs it. A rebound
                    // holder therefore reports its current row, and a missing answer object counts
                    // as incorrect.
                    AnimationHelper.scaleAnimation(it, object : VoidCallback {
                        override fun execute() {
                            itemClickListener?.execute(
                                itemPos,
                                answerObject?.isAnswerCorrect ?: false
                            )
                        }
                    }, 0.96f)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemWordAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, context)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // itemCount is 0 when wordList is null, so passing this check also means the !! below sees
        // a non-null list.
        if (position < itemCount) {
            holder.run {
                // Order matters: itemSelect's setter compares against itemPos, so it is assigned
                // last.
                itemPos = position + 1
                answerObject = wordList!![position]
                itemClickListener = this@WordAnswerAdapter.itemClickListener
                itemSelect = itemSelected
            }
        }
    }

    override fun getItemCount(): Int {
        return wordList?.size ?: 0
    }

    fun setNewData(
        wordList: List<WordAnswerObject>?,
        itemSelected: Int,
        itemClickListener: ItemClickListener?
    ) {
        this.wordList = wordList
        this.itemSelected = itemSelected
        this.itemClickListener = itemClickListener
        notifyDataSetChanged()
    }

    fun setItemSelected(itemSelected: Int) {
        this.itemSelected = itemSelected
        // Redrawing every row clears the old highlight as well as drawing the new one.
        notifyDataSetChanged()
    }
}
