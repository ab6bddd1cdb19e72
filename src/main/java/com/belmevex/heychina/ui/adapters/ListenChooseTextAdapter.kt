/*
 * Renders text answer options for a listening question, each built from ItemFuriganaTextView3
 * views added into frLayout, and tracks the user's pick. When an item's requestAnalysis flag is
 * set, binding shows only its first string and passes that string to requestAnalysis; otherwise
 * every string is shown and grammar taps are sent to grammarCallback with the row's position.
 * Background and text color come from showAnswer, correctAnswer and yourChoose through the
 * holder's show methods. setShowAnswer redraws every row for review, while setNewList replaces the
 * list but redraws only the given position.
 */
package com.belmevex.heychina.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ObjectDataType3
import com.belmevex.heychina.databinding.ItemListenChooseTextBinding
import com.belmevex.heychina.ui.widgets.ItemFuriganaTextView3
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.StringCallback
import com.belmevex.heychina.utils.callback.StringPositionCallback

/**
 * context is used to build the text views at bind time, and yourChoose holds a row position, or -1
 * when no option has been picked.
 */
class ListenChooseTextAdapter(
    private val flagFragment: Int,
    private val context: Context,
    private var showAnswer: Boolean,
    private val correctAnswer: Int,
    private var yourChoose: Int,
    private var listObject: ArrayList<ObjectDataType3>,
    private val itemClick: IntCallback?,
    private val isContinueExam: Boolean,
    private val grammarCallback: StringPositionCallback?,
    private val requestAnalysis: StringPositionCallback?
) :
    RecyclerView.Adapter<ListenChooseTextAdapter.MyViewHolder>() {

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ItemListenChooseTextBinding = ItemListenChooseTextBinding.bind(view)

        /**
         * Children of frLayout that are not ItemFuriganaTextView3 are skipped by the type check,
         * and only the text views are turned white.
         */
        fun showTrue() {
            val textColor = ContextCompat.getColor(itemView.context, R.color.colorWhite)
            binding.itemView.background = ContextCompat.getDrawable(
                itemView.context,
                R.drawable.custom_background_green_8dp
            )
            for (index in 0 until binding.frLayout.childCount) {
                if (binding.frLayout[index] is ItemFuriganaTextView3) {
                    (binding.frLayout[index] as ItemFuriganaTextView3).setTextColor(textColor)
                }
            }
        }

        /**
         * Same recoloring as showTrue, paired with the red background for a wrong pick.
         */
        fun showFalse() {
            binding.itemView.background = ContextCompat.getDrawable(
                itemView.context,
                R.drawable.custom_background_red_8dp
            )
            val textColor = ContextCompat.getColor(itemView.context, R.color.colorWhite)
            for (index in 0 until binding.frLayout.childCount) {
                if (binding.frLayout[index] is ItemFuriganaTextView3) {
                    (binding.frLayout[index] as ItemFuriganaTextView3).setTextColor(textColor)
                }
            }
        }

        fun showSelected() {
            binding.itemView.background = ContextCompat.getDrawable(
                itemView.context,
                R.drawable.custom_background_border_grey_sdp6
            )
        }

        /**
         * This is the neutral background, and onBindViewHolder applies it before any other state.
         */
        fun showUnSelected() {
            binding.itemView.background = ContextCompat.getDrawable(
                itemView.context,
                R.drawable.custom_background_button_white_15
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_listen_choose_text, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (position < itemCount) {
            val data = listObject[position]
            // A recycled holder still holds the text views of its previous item, so they are
            // cleared first or the new strings would pile up below them.
            holder.binding.frLayout.removeAllViews()
            // A flagged item shows only listString[0] and sends it with the row position to
            // requestAnalysis on every bind; an empty list leaves frLayout empty and sends
            // nothing.
            if (data.requestAnalysis) {
                if (data.listString.isNotEmpty()) {
                    val questionTextView = ItemFuriganaTextView3(
                        context,
                        data.listString[0],
                        false,
                        false,
                        null
                    )
                    holder.binding.frLayout.addView(questionTextView)
                    holder.binding.frLayout.visibility = View.VISIBLE

                    requestAnalysis?.execute(data.listString[0], position)
                }
            } else {
                data.listString.forEach {
                    // Grammar taps are enabled only for strings that contain both "<p>" and
                    // "</p>"; plain text gets no callback.
                    val showGrammar = it.contains("<p>") && it.contains("</p>")
                    val questionTextView = ItemFuriganaTextView3(
                        context,
                        it,
                        false,
                        showGrammar,
                        object : StringCallback {
                            override fun execute(string: String) {
                                // The row position is added so the receiver knows which option the
                                // tapped grammar belongs to.
                                grammarCallback?.execute(string, position)
                            }
                        }
                    )
                    holder.binding.frLayout.addView(questionTextView)
                }
                holder.binding.frLayout.visibility = View.VISIBLE
            }
            // Option label: A, B, C, ...
            holder.binding.tvLabel.text = position.plus(65).toChar().toString()

            // Order matters: neutral first, then review colors, then the resume highlight, so
            // later steps override earlier ones.
            holder.showUnSelected()
            if (showAnswer) {
                if (correctAnswer == position) {
                    holder.showTrue()
                } else if (yourChoose != -1 && yourChoose == position) {
                    holder.showFalse()
                }
            }

            // With isContinueExam and showAnswer both true and yourChoose equal to correctAnswer,
            // showTrue runs first and showSelected then makes the background grey while the text
            // stays white.
            if (isContinueExam && yourChoose == position) {
                holder.showSelected()
            }

            // Taps are ignored in review mode and on the row already chosen; a new pick is
            // reported, shown grey and stored.
            holder.binding.itemView.setOnClickListener {
                if (showAnswer) return@setOnClickListener
                if (yourChoose == position) return@setOnClickListener

                itemClick?.execute(position)
                holder.showSelected()
                yourChoose = position
            }
        }
    }

    override fun getItemCount(): Int {
        return listObject.size
    }

    /**
     * Replacing both values before notifyDataSetChanged lets every row pick its green, red or
     * neutral state from the same data.
     */
    fun setShowAnswer(showAnswer: Boolean, yourChoose: Int) {
        this.showAnswer = showAnswer
        this.yourChoose = yourChoose
        notifyDataSetChanged()
    }

    /**
     * Only the row at pos is rebound from the new list; other visible rows keep what they showed
     * from the old one until they are rebound.
     */
    fun setNewList(list: ArrayList<ObjectDataType3>, pos: Int) {
        listObject = list
        notifyItemChanged(pos)
    }

}
