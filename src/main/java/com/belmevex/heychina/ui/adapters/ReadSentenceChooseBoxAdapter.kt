/*
 * Shows a list of multiple-choice questions as cards in a RecyclerView, each card offering up to
 * five options indexed 0 to 4 that map in order to btn1..btn5 and the circles tv1..tv5.
 * onBindViewHolder styles a card from one ObjectViewChoose: it numbers the header, hides surplus
 * buttons and restores a stored choice when an exam is resumed. In review mode it hands the
 * marking to the view holder. Taps go through MyViewHolder.handleClick, which reports the choice
 * through the IntegerDoubleCallback and writes it back into the model object, so the list items
 * carry the selection state between binds. setNewData swaps in a new list and review flag and then
 * redraws every card.
 */
package com.belmevex.heychina.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ObjectViewChoose
import com.belmevex.heychina.databinding.ItemListenSeeImageChooseBinding
import com.belmevex.heychina.utils.callback.IntegerDoubleCallback
import com.belmevex.heychina.utils.helper.WidgetHelper

/**
 * isShowAnswer switches every card between answering and review and can be changed later through
 * setNewData. flagFragment chooses how headers are numbered, and sizeContentCurrent offsets that
 * numbering. isContinueExam makes each bind re-highlight the choice already stored in the item.
 */
class ReadSentenceChooseBoxAdapter(
    private val context: Context,
    private var list: ArrayList<ObjectViewChoose>,
    private var itemCLick: IntegerDoubleCallback?,
    private var isShowAnswer: Boolean,
    private val flagFragment: Int,
    private val sizeContentCurrent: Int,
    private val isContinueExam: Boolean
) :
    RecyclerView.Adapter<ReadSentenceChooseBoxAdapter.MyViewHolder>() {

    /**
     * Inflates the option card without attaching it, as RecyclerView requires, and wraps it in a
     * MyViewHolder that binds its views once.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_listen_see_image_choose, parent, false)
        )
    }

    /**
     * Holders are recycled, so every visual property a card depends on is set again here rather
     * than assumed from an earlier bind.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // Skips binding for any position past the end of the current list, which can differ from
        // what the RecyclerView last saw if setNewData has swapped lists.
        if (position < itemCount) {

            val choose = list[position]

            holder.binding.run {

                cardHead.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_yellow_radius_top_8
                )

                cardBottom.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_radius_bottom_white_8
                )

                relativeSpeaker.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_circle_white_120
                )

                // The speaker control appears only when the item has an audio URL; an empty string
                // hides it and removes it from the layout.
                relativeSpeaker.visibility = when {
                    choose.urlAudio.isEmpty() -> {
                        GONE
                    }
                    else -> {
                        VISIBLE
                    }
                }

                // With flagFragment 0 the number continues after sizeContentCurrent. For example,
                // sizeContentCurrent 10 and position 2 give 13. Any other flag counts from 1, so
                // position 2 gives 3.
                val header =
                    context.getString(R.string.question_text) + " " + when (flagFragment) {
                        0 -> {
                            (sizeContentCurrent + 1 + position).toString()
                        }
                        else -> {
                            (position + 1).toString()
                        }
                    } + " : "

                // The bold tags are part of the string handed to frTitle; this code does not parse
                // them itself.
                frTitle.text = "<b>$header</b>"

                // The number of visible buttons follows the size of the whole list, not anything
                // stored in the item. A list of 4 hides btn5, 3 hides btn4 and btn5, and 2 hides
                // btn3 to btn5. Any other size, including 1 or 5, leaves the visibility as it was.
                when (itemCount) {
                    4 -> {
                        btn5.visibility = GONE
                    }
                    3 -> {
                        btn5.visibility = GONE
                        btn4.visibility = GONE
                    }
                    2 -> {
                        btn5.visibility = GONE
                        btn4.visibility = GONE
                        btn3.visibility = GONE
                    }
                    else -> {

                    }

                }

                // When resuming an exam, a stored choice is highlighted again. All options are
                // reset first, so a choice of -1 leaves every option unselected.
                for (i in 0..4) holder.showUnSelected(i)
                if (isContinueExam) {
                    if (choose.yourChoose != -1) {
                        holder.showSelected(choose.yourChoose)
                    }
                }
            }


            // In review mode the holder repaints all five circles and the result icon, overriding
            // any yellow selection drawn just above.
            if (isShowAnswer) {
                holder.showAnswer(isShowAnswer, choose.yourChoose, choose.correctAnswer)
            }

            // Listeners are replaced on every bind so they capture this position and item. The
            // fifth argument is the option index, 0 for btn1 through 4 for btn5. The yourChoose
            // argument is the value read at bind time, while handleClick updates the item itself.
            holder.binding.btn1.setOnClickListener { holder.handleClick(position, isShowAnswer, flagFragment, choose.yourChoose,0, itemCLick, choose) }
            holder.binding.btn2.setOnClickListener { holder.handleClick(position, isShowAnswer, flagFragment, choose.yourChoose,1, itemCLick, choose) }
            holder.binding.btn3.setOnClickListener { holder.handleClick(position, isShowAnswer, flagFragment, choose.yourChoose,2, itemCLick, choose) }
            holder.binding.btn4.setOnClickListener { holder.handleClick(position, isShowAnswer, flagFragment, choose.yourChoose,3, itemCLick, choose) }
            holder.binding.btn5.setOnClickListener { holder.handleClick(position, isShowAnswer, flagFragment, choose.yourChoose,4, itemCLick, choose) }

        }
    }

    /**
     * Counts questions, which also decides how many option buttons the bind step hides.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Replaces the list reference and the review flag together, then redraws every card. The
     * adapter keeps the caller's list rather than a copy, so choices written during clicks land in
     * that list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(listObjectViewChoose: ArrayList<ObjectViewChoose>, isShowAnswer: Boolean) {
        this.isShowAnswer = isShowAnswer
        this.list = listObjectViewChoose
        notifyDataSetChanged()
    }

    class MyViewHolder(view: View,
    ) : RecyclerView.ViewHolder(view) {
        /**
         * Bound once per holder, so each later bind reuses the same view references.
         */
        val binding = ItemListenSeeImageChooseBinding.bind(view)

        private var showTime: Boolean = false

        /**
         * Marks one question for review. All five circles are reset first so leftovers from a
         * recycled holder disappear. The result icon is shown only when isShowAnswer is true. The
         * correct option is then painted green, and a wrong choice is painted red.
         */
        fun showAnswer(isShowAnswer: Boolean,choice: Int,answer: Int) {

            this.showUnSelected(0)
            this.showUnSelected(1)
            this.showUnSelected(2)
            this.showUnSelected(3)
            this.showUnSelected(4)

            binding.ivResult.visibility = if (isShowAnswer) VISIBLE else GONE
            if (isShowAnswer) {
                // The icon depends on the choice first. -1 means unanswered and gives the warning
                // icon, a choice equal to the answer gives the tick, and anything else gives the
                // red cross. For example, answer 2 with choice 0 shows the cross.
                binding.ivResult.setImageResource(
                    when {
                        choice == -1 -> {
                            R.drawable.ic_warning_2
                        }
                        answer == choice -> {
                            R.drawable.ic_ticked
                        }
                        else -> {
                            R.drawable.ic_wrong_red
                        }
                    }
                )
            }

            if (showTime && !isShowAnswer && choice != -1) {
                this.showSelected(choice)
                return
            }

            // When answers are not shown and nothing was chosen, the circles stay in their reset
            // state and no colouring follows.
            if (choice == -1 && !isShowAnswer) {
                return
            }



            // The correct option gets a green circle with white text. An answer outside 0 to 4
            // paints nothing.
            when (answer) {
                0 -> {
                    binding.tv1.background = ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.bg_circle_green_120_v3
                    )
                    binding.tv1.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorWhite
                        )
                    )
                }
                1 -> {
                    binding.tv2.background = ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.bg_circle_green_120_v3
                    )
                    binding.tv2.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorWhite
                        )
                    )
                }
                2 -> {
                    binding.tv3.background = ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.bg_circle_green_120_v3
                    )
                    binding.tv3.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorWhite
                        )
                    )
                }
                3 -> {
                    binding.tv4.background = ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.bg_circle_green_120_v3
                    )
                    binding.tv4.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorWhite
                        )
                    )
                }
                4 -> {
                    binding.tv5.background = ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.bg_circle_green_120_v3
                    )
                    binding.tv5.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorWhite
                        )
                    )
                }
                else -> {

                }
            }

            // A wrong choice is additionally painted red. For answer 2 and choice 0, tv3 ends up
            // green and tv1 red. A choice of -1 matches no branch, so an unanswered question shows
            // only the green answer.
            if (answer != choice) {

                when (choice) {
                    0 -> {
                        binding.tv1.background = ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.bg_red_oval_120
                        )
                        binding.tv1.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.colorWhite
                            )
                        )
                    }
                    1 -> {
                        binding.tv2.background = ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.bg_red_oval_120
                        )
                        binding.tv2.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.colorWhite
                            )
                        )
                    }
                    2 -> {
                        binding.tv3.background = ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.bg_red_oval_120
                        )
                        binding.tv3.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.colorWhite
                            )
                        )
                    }
                    3 -> {
                        binding.tv4.background = ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.bg_red_oval_120
                        )
                        binding.tv4.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.colorWhite
                            )
                        )
                    }
                    4 -> {
                        binding.tv5.background = ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.bg_red_oval_120
                        )
                        binding.tv5.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.colorWhite
                            )
                        )
                    }
                    else -> {
                    }
                }

            }
        }

        /**
         * Highlights one option with a yellow background and the theme's text colour. It changes
         * only that circle and leaves the other four as they are. Indices outside 0 to 4 are
         * ignored.
         */
        fun showSelected(choice: Int) {

            when (choice) {
                0 -> {
                    binding.tv1.background = ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.bg_yellow_v1
                    )
                    binding.tv1.setTextColor(
                        WidgetHelper.getResourceAttribute(
                            itemView.context, R.attr.colorText
                        )
                    )
                }
                1 -> {
                    binding.tv2.background = ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.bg_yellow_v1
                    )
                    binding.tv2.setTextColor(
                        WidgetHelper.getResourceAttribute(
                            itemView.context, R.attr.colorText
                        )
                    )
                }
                2 -> {
                    binding.tv3.background = ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.bg_yellow_v1
                    )
                    binding.tv3.setTextColor(
                        WidgetHelper.getResourceAttribute(
                            itemView.context, R.attr.colorText
                        )
                    )
                }
                3 -> {
                    binding.tv4.background = ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.bg_yellow_v1
                    )
                    binding.tv4.setTextColor(
                        WidgetHelper.getResourceAttribute(
                            itemView.context, R.attr.colorText
                        )
                    )
                }
                4 -> {
                    binding.tv5.background = ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.bg_yellow_v1
                    )
                    binding.tv5.setTextColor(
                        WidgetHelper.getResourceAttribute(
                            itemView.context, R.attr.colorText
                        )
                    )
                }
                else -> {
                }
            }
        }

        /**
         * Restores one option to the black-outlined circle with the theme's text colour. This is
         * the neutral state that both binding and showAnswer start from.
         */
        fun showUnSelected(choice: Int) {
            when (choice) {
                0 -> {
                    binding.tv1.background = ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.bg_circle_stroke_black
                    )
                    binding.tv1.setTextColor(
                        WidgetHelper.getResourceAttribute(
                            itemView.context, R.attr.colorText
                        )
                    )
                }
                1 -> {
                    binding.tv2.background = ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.bg_circle_stroke_black
                    )
                    binding.tv2.setTextColor(
                        WidgetHelper.getResourceAttribute(
                            itemView.context, R.attr.colorText
                        )
                    )
                }
                2 -> {
                    binding.tv3.background = ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.bg_circle_stroke_black
                    )
                    binding.tv3.setTextColor(
                        WidgetHelper.getResourceAttribute(
                            itemView.context, R.attr.colorText
                        )
                    )
                }
                3 -> {
                    binding.tv4.background = ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.bg_circle_stroke_black
                    )
                    binding.tv4.setTextColor(
                        WidgetHelper.getResourceAttribute(
                            itemView.context, R.attr.colorText
                        )
                    )
                }
                4 -> {
                    binding.tv5.background = ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.bg_circle_stroke_black
                    )
                    binding.tv5.setTextColor(
                        WidgetHelper.getResourceAttribute(
                            itemView.context, R.attr.colorText
                        )
                    )
                }
                else -> {

                }
            }
        }

        /**
         * Handles a tap on option choose for the question at posClick. Nothing happens in review
         * mode or when the tapped option equals yourChoose.
         */
        fun handleClick(
            posClick: Int,
            isShowAnswer: Boolean,
            flagFragment: Int,
            yourChoose: Int,
            choose: Int,
            itemClick: IntegerDoubleCallback?,
            objectView: ObjectViewChoose
        ) {
            // Once answers are revealed, taps must not change the stored choice or trigger the
            // callback.
            if (isShowAnswer) {
                return
            }

            // A tap is handled only when it differs from the yourChoose passed in. Because that
            // value was captured at bind time, tapping the same new option twice before a rebind
            // reports it twice.
            if (yourChoose != choose) {
                // The callback receives the position and the option index before the item is
                // updated. The new choice is then highlighted in place, but the previously chosen
                // circle is not reset here. Finally the choice is stored in the model, so the next
                // bind and the caller's list both see it.
                itemClick?.execute(posClick, choose)
                showSelected(choose)
                objectView.yourChoose = choose
            }
        }
    }
}
