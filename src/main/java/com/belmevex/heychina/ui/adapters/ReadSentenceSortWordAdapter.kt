/*
 * Builds each row from ItemFuriganaTextView3 pieces, starting with a letter label, and lets the
 * user toggle rows as selected. The selection lives in each ObjectStringBoolean's isSelected flag.
 * A tap flips that flag, repaints the row and reports the position and new state through
 * itemClick. While showAnswer is set, taps are ignored. Rows flagged for analysis show only their
 * first string and pass it to the analysis callback. Other rows show every string, and each piece
 * forwards its callback string to grammarCallback along with the row position.
 */
package com.belmevex.heychina.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ObjectStringBoolean
import com.belmevex.heychina.databinding.ItemReadSentenceSortWordBinding
import com.belmevex.heychina.ui.widgets.ItemFuriganaTextView3
import com.belmevex.heychina.utils.callback.IntegerBooleanCallback
import com.belmevex.heychina.utils.callback.StringCallback
import com.belmevex.heychina.utils.callback.StringPositionCallback
import com.belmevex.heychina.utils.helper.WidgetHelper

import java.util.ArrayList

class ReadSentenceSortWordAdapter(
    private val context: Context, private var listText: ArrayList<ObjectStringBoolean>,
    private val itemClick: IntegerBooleanCallback?,
    private var showAnswer: Boolean,
    private val flagFragment: Int,
    private val grammarCallback: StringPositionCallback?,
    private val requestAnalysis: StringPositionCallback?
) : RecyclerView.Adapter<ReadSentenceSortWordAdapter.MyViewHolder>() {

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemReadSentenceSortWordBinding.bind(view);

        /**
         * Called from the click handler so the row changes at once without being rebound.
         */
        fun showSelected() {
            binding.itemView.apply {
                background = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.bg_gray_fill_dp8
                )
            }
        }

        fun showUnSelected() {
            binding.itemView.apply {
                background = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.custom_background_white_8dp
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_read_sentence_sort_word, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (position < itemCount) {
            val osb = listText[position]
            // Holders are recycled, so the background is reset here to match the model's
            // selection state.
            holder.binding.itemView.apply {
                background =
                    ContextCompat.getDrawable(
                        this@ReadSentenceSortWordAdapter.context,
                        if (osb.isSelected) R.drawable.bg_gray_fill_dp8 else R.drawable.custom_background_white_8dp
                    )
            }
            // A recycled holder still holds the previous row's piece views, so they are cleared
            // before new ones are added.
            holder.binding.flLayout.removeAllViews()
            // Position 1 gives 66, which is 'B', so the label reads "B :  ".
            val number = "${(position + 65).toChar()} :  "
            holder.binding.flLayout.addView(ItemFuriganaTextView3(context, number, true, false, null))
            // With an empty string list, the row shows just the label, and neither the analysis
            // request nor the visibility call happens.
            if (osb.requestAnalysis) {
                if (osb.listString.isNotEmpty()) {
                    holder.binding.flLayout.addView(
                        ItemFuriganaTextView3(
                            context,
                            osb.listString[0],
                            false,
                            false,
                            null
                        )
                    )
                    WidgetHelper.toVisible(holder.binding.flLayout)
                    requestAnalysis?.execute(osb.listString[0], position)
                }
            } else {
                osb.listString.forEach {
                    // True when both tags appear anywhere in the string; they need not wrap it.
                    val isSafe = it.contains("<p>") && it.contains("</p>")
                    holder.binding.flLayout.addView(
                        ItemFuriganaTextView3(
                            context, it, false, isSafe,
                            object : StringCallback {
                                override fun execute(string: String) {
                                    // Uses the position captured at bind time.
                                    grammarCallback?.execute(string, position)
                                }
                            })
                    )
                }
                WidgetHelper.toVisible(holder.binding.flLayout)
            }

            // The handler captures this bind's model object and position, and it changes the model
            // and background directly instead of notifying the adapter.
            holder.binding.itemView.setOnClickListener {
                // In answer mode the selection is locked.
                if (showAnswer) {
                    return@setOnClickListener
                }
                if (osb.isSelected) {
                    osb.isSelected = false
                    holder.showUnSelected()
                } else {
                    osb.isSelected = true
                    holder.showSelected()
                }
                itemClick?.execute(position, osb.isSelected)
            }
        }
    }

    override fun getItemCount() = listText.size

    /**
     * Both the list and the answer mode affect every row, so all rows are rebound.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(listObjectViewChoose: ArrayList<ObjectStringBoolean>, isShowAnswer: Boolean) {
        showAnswer = isShowAnswer
        listText = listObjectViewChoose
        notifyDataSetChanged()
    }

    /**
     * Replaces the list reference but rebinds only the row at pos.
     */
    fun setNewList(list: ArrayList<ObjectStringBoolean>, pos: Int) {
        this.listText = list
        notifyItemChanged(pos)
    }
}
