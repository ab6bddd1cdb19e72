/*
 * Renders image answer options for a listening question and tracks which one the user picks. Each
 * row gets a letter label from its position, its image from listImage, and a background picked
 * from showAnswer, correctAnswer and yourChoose through the holder's show methods. Tapping the
 * image sends its URL to imageStringCallback, while tapping the row records a new choice through
 * itemClick until answers are revealed. setShowAnswer switches every row into review mode by
 * rebinding them all.
 */
package com.belmevex.heychina.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.ItemListenChooseImageBinding
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.StringCallback

/**
 * correctAnswer and yourChoose are positions in listImage, and yourChoose is -1 when nothing is
 * chosen, as the review check below shows.
 */
class ListenChooseImageAdapter(
    private var showAnswer: Boolean,
    private val correctAnswer: Int,
    private var yourChoose: Int,
    private var listImage: List<String>,
    private val itemClick: IntCallback?,
    private val isContinueExam: Boolean,
    private val imageStringCallback: StringCallback?,
) : RecyclerView.Adapter<ListenChooseImageAdapter.MyViewHolder>() {

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ItemListenChooseImageBinding = ItemListenChooseImageBinding.bind(view)

        /**
         * Only showTrue also turns the label white; showFalse, showSelected and showUnSelected
         * change just the background.
         */
        fun showTrue() {
            binding.root.background = ContextCompat.getDrawable(
                itemView.context,
                R.drawable.custom_background_green_8dp
            )
            binding.tvQuestion.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
        }

        fun showFalse() {
            binding.root.background = ContextCompat.getDrawable(
                itemView.context,
                R.drawable.custom_background_red_8dp
            )
        }

        fun showSelected() {
            binding.root.background = ContextCompat.getDrawable(
                itemView.context,
                R.drawable.custom_background_border_grey_sdp6
            )
        }

        fun showUnSelected() {
            binding.root.background = ContextCompat.getDrawable(
                itemView.context,
                R.drawable.custom_background_white_8dp
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_listen_choose_image, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (position < itemCount) {
            val binding = holder.binding
            // The background is reset to white first because a recycled holder may still carry the
            // green, red or grey state of another row.
            holder.binding.root.background = ContextCompat.getDrawable(
                holder.binding.root.context,
                R.drawable.custom_background_white_8dp
            )
            // Option label: A, B, C, ...
            binding.tvQuestion.text = position.plus(65).toChar().toString()
            Glide.with(binding.root.context)
                .load(listImage[position])
                .error(R.drawable.ic_baseline_terrain_24).into(binding.ivQuestion)

            // Tapping the picture itself only reports its URL and does not count as choosing the
            // option.
            binding.ivQuestion.setOnClickListener {
                imageStringCallback?.execute(listImage[position])
            }

            // When resuming an exam, the saved choice is shown grey; the review colors below run
            // afterwards, so green or red replaces that grey.
            if (isContinueExam && yourChoose == position) {
                holder.showSelected()
            }

            // With correctAnswer 1 and yourChoose 2, row 1 turns green, row 2 red and the rest
            // stay white; with yourChoose -1 only row 1 turns green.
            if (showAnswer) {
                if (correctAnswer == position) {
                    holder.showTrue()
                } else if (yourChoose != -1 && yourChoose == position) {
                    holder.showFalse()
                }
            }

            // In review mode taps are ignored; otherwise a different row reports its position,
            // turns grey and becomes the stored choice.
            holder.binding.root.setOnClickListener {
                if (!showAnswer) {
                    if (yourChoose == position) {
                        return@setOnClickListener
                    }
                    if (yourChoose == position) {
                        return@setOnClickListener
                    }

                    itemClick?.execute(position)
                    holder.showSelected()
                    yourChoose = position
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return listImage.size
    }

    /**
     * Both values are replaced before the full redraw, so every row is recolored from the new
     * choice in one pass.
     */
    fun setShowAnswer(showAnswer: Boolean, yourChoose: Int) {
        this.showAnswer = showAnswer
        this.yourChoose = yourChoose
        notifyDataSetChanged()
    }
}
