/*
 * Shows a vertical list of multiple-choice questions, each with a title, an optional audio button
 * and two to five option rows whose round markers are restyled to show their state.
 * onBindViewHolder fills a recycled MyViewHolder and resets every marker to unselected. It then
 * adds the saved choice, only when continuing an exam, and, when answers are shown, the green
 * correct and red wrong markers. A tap goes through MyViewHolder.handleClick, which reports the
 * question position and option index, highlights the option and writes it into the item's
 * yourChoose, so the model list is state that later binds read back.
 */
package com.belmevex.heychina.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ObjectViewChooseVertical
import com.belmevex.heychina.databinding.ItemViewChooseVertical13Binding
import com.belmevex.heychina.utils.callback.IntegerDoubleCallback
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

/**
 * flagFragment picks the numbering scheme and sizeContentCurrent is the offset it uses;
 * isContinueExam decides whether saved choices are redrawn on bind. Only list and isShowAnswer can
 * change later, both through setNewData.
 */
class ViewChooseVerticalAdapter2(
    val context: Context,
    private var list: ArrayList<ObjectViewChooseVertical>,
    private var itemCLick: IntegerDoubleCallback?,
    private var isShowAnswer: Boolean,
    private val flagFragment: Int,
    private val sizeContentCurrent: Int,
    private val isContinueExam: Boolean,
) : RecyclerView.Adapter<ViewChooseVerticalAdapter2.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Inflates the row without attaching it to the parent; MyViewHolder then binds the
        // generated view binding to this root view.
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_view_choose_vertical_13, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Guards against a position past the current list size, so list[position] below cannot go
        // out of range.
        if (position >= itemCount) return
        val objectViewChooseVertical = list[position]
        // Backgrounds are set again on every bind, so each recycled row starts with the same card
        // and speaker look.
        holder.binding.cardHead.background = ContextCompat.getDrawable(context, R.drawable.bg_yellow_radius_top_8)
        holder.binding.cardBottom.background = ContextCompat.getDrawable(context, R.drawable.bg_radius_bottom_white_8)
        holder.binding.relativeSpeaker.background = ContextCompat.getDrawable(context, R.drawable.bg_circle_white_120)
        // The speaker button is hidden when the item's audio URL is empty and shown otherwise,
        // which also undoes whatever state the previous item left in this holder.
        holder.binding.relativeSpeaker.visibility = if (objectViewChooseVertical.urlAudio.isEmpty()) View.GONE else View.VISIBLE

        // flagFragment 0 numbers questions continuing from the content already shown
        val titleQuestion =
            context.getString(R.string.question_text) + " " + (if (flagFragment == 0) (sizeContentCurrent + 1 + position) else (position + 1)) + " : "
        // Example: with flagFragment 0, sizeContentCurrent 10 and position 2, the prefix reads as
        // question 13; any other flag gives question 3. The prefix is wrapped in bold tags and
        // followed by the title passed through AppHelper.htlm2Furigana.
        holder.binding.frTitle.text = "<b>" + titleQuestion + "</b>" + AppHelper.htlm2Furigana(objectViewChooseVertical.title)
        val listOption = objectViewChooseVertical.listQuestion
        // Rows 3 to 5 are made visible first, then only option counts of 4, 3 and 2 hide rows.
        holder.binding.relative3.visibility = View.VISIBLE
        holder.binding.relative4.visibility = View.VISIBLE
        holder.binding.relative5.visibility = View.VISIBLE
        // Example: five options keep all five rows, four hide row 5, three hide rows 4 and 5, and
        // two hide rows 3 to 5.
        when {
            listOption.size == 4 -> {
                holder.binding.relative5.visibility = View.GONE
            }
            listOption.size == 3 -> {
                holder.binding.relative5.visibility = View.GONE
                holder.binding.relative4.visibility = View.GONE
            }
            listOption.size == 2 -> {
                holder.binding.relative5.visibility = View.GONE
                holder.binding.relative4.visibility = View.GONE
                holder.binding.relative3.visibility = View.GONE
            }
        }
        // Only the first five options have a text view, so entries past index 4 are not shown;
        // rows hidden above keep their old text and are only made invisible.
        for ((index, content) in listOption.withIndex()) {
            when (index) {
                0 -> holder.binding.tvContent1.text = content
                1 -> holder.binding.tvContent2.text = content
                2 -> holder.binding.tvContent3.text = content
                3 -> holder.binding.tvContent4.text = content
                4 -> holder.binding.tvContent5.text = content
            }
        }

        // All five markers are reset before any highlight, because the holder may still carry the
        // selected, green or red marker of the item it showed before.
        holder.showUnSelected(0)
        holder.showUnSelected(1)
        holder.showUnSelected(2)
        holder.showUnSelected(3)
        holder.showUnSelected(4)
        // A stored choice is redrawn in yellow only when resuming an exam, so a fresh bind shows
        // no selection otherwise, even if yourChoose is set; -1 means no option was chosen.
        if (isContinueExam) {
            if (objectViewChooseVertical.yourChoose != -1) {
                holder.showSelected(objectViewChooseVertical.yourChoose)
            }
        }

        // In answer mode showAnswer resets the markers again and then colors the correct and
        // chosen options, so it replaces the yellow selection drawn just above.
        if (isShowAnswer) {
            holder.showAnswer(isShowAnswer, objectViewChooseVertical.yourChoose, objectViewChooseVertical.correctAnswer)
        }
        // Each row passes its zero-based option index. yourChoose and the adapter's isShowAnswer
        // are read when the tap happens, while position is the value captured at bind time.
        holder.binding.relative1.setOnClickListener {
            holder.handleClick(
                position,
                isShowAnswer,
                flagFragment,
                objectViewChooseVertical.yourChoose,
                0,
                itemCLick,
                objectViewChooseVertical
            )
        }
        holder.binding.relative2.setOnClickListener {
            holder.handleClick(
                position,
                isShowAnswer,
                flagFragment,
                objectViewChooseVertical.yourChoose,
                1,
                itemCLick,
                objectViewChooseVertical
            )
        }
        holder.binding.relative3.setOnClickListener {
            holder.handleClick(
                position,
                isShowAnswer,
                flagFragment,
                objectViewChooseVertical.yourChoose,
                2,
                itemCLick,
                objectViewChooseVertical
            )
        }
        holder.binding.relative4.setOnClickListener {
            holder.handleClick(
                position,
                isShowAnswer,
                flagFragment,
                objectViewChooseVertical.yourChoose,
                3,
                itemCLick,
                objectViewChooseVertical
            )
        }
        holder.binding.relative5.setOnClickListener {
            holder.handleClick(
                position,
                isShowAnswer,
                flagFragment,
                objectViewChooseVertical.yourChoose,
                4,
                itemCLick,
                objectViewChooseVertical
            )
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Replaces the list and the answer mode together and redraws every row; because click handlers
     * read isShowAnswer from this field, taps stop changing choices once answer mode is on.
     */
    fun setNewData(listObjectViewChoose: ArrayList<ObjectViewChooseVertical>, isShowAnswer: Boolean) {
        this.isShowAnswer = isShowAnswer
        list = listObjectViewChoose
        notifyDataSetChanged()
    }

    /**
     * Markers tv1 to tv5 stand for option indexes 0 to 4, and an index outside that range changes
     * nothing in any of these helpers.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemViewChooseVertical13Binding.bind(view)
        private var showTime = false
        /**
         * Resets all markers, then paints the correct option green and, if a different option was
         * picked, paints that one red. Example: choice 2 and answer 0 give tv1 green and tv3 red;
         * choice 0 and answer 0 give only tv1 green; choice -1 with isShowAnswer true marks just
         * the answer.
         */
        fun showAnswer(isShowAnswer: Boolean, choice: Int, answer: Int) {
            showUnSelected(0)
            showUnSelected(1)
            showUnSelected(2)
            showUnSelected(3)
            showUnSelected(4)
            binding.apply {
                if (showTime && !isShowAnswer) {
                    if (choice != -1) {
                        showSelected(choice)
                        return
                    }
                }
                // Nothing is colored when no option was chosen and answer mode is off; the adapter
                // calls this only with isShowAnswer true, so there the answer is always marked.
                if (choice != -1 || isShowAnswer) {
                    when (answer) {
                        0 -> {
                            tv1.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_green_120_v3)
                            tv1.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
                        }
                        1 -> {
                            tv2.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_green_120_v3)
                            tv2.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
                        }
                        2 -> {
                            tv3.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_green_120_v3)
                            tv3.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
                        }
                        3 -> {
                            tv4.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_green_120_v3)
                            tv4.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
                        }
                        4 -> {
                            tv5.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_green_120_v3)
                            tv5.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
                        }
                    }
                    // A choice equal to the answer stays green only; red is drawn over the chosen
                    // marker only when the two differ.
                    if (answer != choice && choice != -1) {
                        when (choice) {
                            0 -> {
                                tv1.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_red_oval_120)
                                tv1.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
                            }
                            1 -> {
                                tv2.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_red_oval_120)
                                tv2.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
                            }
                            2 -> {
                                tv3.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_red_oval_120)
                                tv3.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
                            }
                            3 -> {
                                tv4.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_red_oval_120)
                                tv4.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
                            }
                            4 -> {
                                tv5.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_red_oval_120)
                                tv5.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
                            }
                        }
                    }
                }
            }

        }

        /**
         * Paints one marker with the yellow background and the theme's colorText attribute,
         * resolved through WidgetHelper. Other markers are left as they are, so callers reset them
         * first when only one selection should show.
         */
        fun showSelected(choose: Int) {
            binding.apply {
                when (choose) {
                    0 -> {
                        tv1.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_yellow_v1)
                        tv1.setTextColor(WidgetHelper.getResourceAttribute(itemView.context,R.attr.colorText))
                    }
                    1 -> {
                        tv2.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_yellow_v1)
                        tv2.setTextColor(WidgetHelper.getResourceAttribute(itemView.context,R.attr.colorText))
                    }
                    2 -> {
                        tv3.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_yellow_v1)
                        tv3.setTextColor(WidgetHelper.getResourceAttribute(itemView.context,R.attr.colorText))
                    }
                    3 -> {
                        tv4.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_yellow_v1)
                        tv4.setTextColor(WidgetHelper.getResourceAttribute(itemView.context,R.attr.colorText))
                    }
                    4 -> {
                        tv5.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_yellow_v1)
                        tv5.setTextColor(WidgetHelper.getResourceAttribute(itemView.context,R.attr.colorText))
                    }
                }
            }
        }

        /**
         * Restores one marker to the black-stroked circle with the theme text color, the neutral
         * state that every bind and every showAnswer call starts from.
         */
        fun showUnSelected(choose: Int) {
            when (choose) {
                0 -> {
                    binding.tv1.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_stroke_black)
                    binding.tv1.setTextColor(WidgetHelper.getResourceAttribute(itemView.context,R.attr.colorText))
                }
                1 -> {
                    binding.tv2.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_stroke_black)
                    binding.tv2.setTextColor(WidgetHelper.getResourceAttribute(itemView.context,R.attr.colorText))
                }
                2 -> {
                    binding.tv3.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_stroke_black)
                    binding.tv3.setTextColor(WidgetHelper.getResourceAttribute(itemView.context,R.attr.colorText))
                }
                3 -> {
                    binding.tv4.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_stroke_black)
                    binding.tv4.setTextColor(WidgetHelper.getResourceAttribute(itemView.context,R.attr.colorText))
                }
                4 -> {
                    binding.tv5.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_stroke_black)
                    binding.tv5.setTextColor(WidgetHelper.getResourceAttribute(itemView.context,R.attr.colorText))
                }
            }
        }

        /**
         * Ignores taps while answers are shown and taps on the option already chosen, so the
         * callback fires only on a change. Otherwise it reports (posClick, choose) to itemClick if
         * one is set, highlights the new option and then stores it in the model, so the next bind
         * and the next tap see it.
         */
        fun handleClick(posClick: Int, isShowAnswer: Boolean, flagFragment: Int, yourChoose: Int, choose: Int, itemClick: IntegerDoubleCallback?, objectView: ObjectViewChooseVertical) {
            if (isShowAnswer) return
            if (yourChoose == choose) return
            itemClick?.execute(posClick, choose)
            showSelected(choose)
            objectView.yourChoose = choose
        }
    }

}
