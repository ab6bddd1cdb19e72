/*
 * Shows a list of multiple-choice questions as RecyclerView cards, each with a numbered title, up
 * to five option rows and an audio button. onBindViewHolder fills each card from its model and
 * wires the row clicks to MyViewHolder.handleClick, which stores the pick on the model, paints it
 * yellow and reports it through itemCLick. How a card is drawn depends on the model's yourChoose
 * and correctAnswer, on isContinueExam and on the adapter-wide isShowAnswer flag. setNewData swaps
 * the list and the flag and redraws every card, while setNewDataPos swaps the list but redraws
 * only one card.
 */
package com.belmevex.heychina.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ObjectViewChooseVertical13
import com.belmevex.heychina.databinding.ItemViewChooseVertical13Binding
import com.belmevex.heychina.utils.callback.IntegerDoubleCallback
import com.belmevex.heychina.utils.callback.StringPositionCallback
import com.belmevex.heychina.utils.helper.WidgetHelper

/**
 * The adapter changes only list and isShowAnswer after it is built, and both are replaced through
 * setNewData or setNewDataPos. flagFragment and sizeContentCurrent set the question numbering,
 * isContinueExam decides whether a saved pick is drawn again, and the three callbacks receive
 * option clicks, audio clicks and analysis requests.
 */
class ViewChooseVerticalAdapter(
    val context: Context,
    private var list: ArrayList<ObjectViewChooseVertical13>,
    private var itemCLick: IntegerDoubleCallback?, private var isShowAnswer: Boolean,
    private val flagFragment: Int,
    private val audioClick: StringPositionCallback?,
    private val sizeContentCurrent: Int,
    private val isContinueExam: Boolean,
    private val requestAnalysis13Callback: RequestAnalysis13Callback?
) : RecyclerView.Adapter<ViewChooseVerticalAdapter.MyViewHolder>() {
    /**
     * Holds the bound views of one card and draws the option states. tv1 to tv5 are the circles
     * for option indices 0 to 4, and each drawing method leaves every circle unchanged for an
     * index outside 0..4.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ItemViewChooseVertical13Binding = ItemViewChooseVertical13Binding.bind(view)

        private var showTime: Boolean = false

        /**
         * Grades a card. For example, answer 2 with choice 0 paints tv3 green and tv1 red. Choice
         * 2 paints only tv3 green. Choice -1 with isShowAnswer false leaves every circle plain,
         * which is why onBindViewHolder can call it as a reset.
         */
        fun showAnswer(isShowAnswer: Boolean, choice: Int, answer: Int) {
            binding.apply {
                // All five circles are reset before any branch, so a recycled view never keeps the
                // colours of the card it showed before.
                showUnSelected(0)
                showUnSelected(1)
                showUnSelected(2)
                showUnSelected(3)
                showUnSelected(4)

                if (showTime && !isShowAnswer && choice != -1) {
                    showSelected(choice)
                    return
                }

                // Grading happens when a pick exists or answers are shown. With isShowAnswer true
                // and no pick, only the correct circle turns green.
                if (choice != -1 || isShowAnswer) {
                    when (answer) {
                        0 -> {
                            tv1.background =
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    R.drawable.bg_circle_green_120_v3
                                )
                            tv1.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.colorWhite
                                )
                            )
                        }
                        1 -> {
                            tv2.background =
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    R.drawable.bg_circle_green_120_v3
                                )
                            tv2.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.colorWhite
                                )
                            )
                        }
                        2 -> {
                            tv3.background =
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    R.drawable.bg_circle_green_120_v3
                                )
                            tv3.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.colorWhite
                                )
                            )
                        }
                        3 -> {
                            tv4.background =
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    R.drawable.bg_circle_green_120_v3
                                )
                            tv4.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.colorWhite
                                )
                            )
                        }
                        4 -> {
                            tv5.background =
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    R.drawable.bg_circle_green_120_v3
                                )
                            tv5.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.colorWhite
                                )
                            )
                        }
                    }
                    // A correct pick needs no red because its circle is already green, and -1
                    // means nothing was picked.
                    if (answer != choice && choice != -1) {
                        when (choice) {
                            0 -> {
                                tv1.background =
                                    ContextCompat.getDrawable(
                                        itemView.context,
                                        R.drawable.bg_red_oval_120
                                    )
                                tv1.setTextColor(
                                    ContextCompat.getColor(
                                        itemView.context,
                                        R.color.colorWhite
                                    )
                                )
                            }
                            1 -> {
                                tv2.background =
                                    ContextCompat.getDrawable(
                                        itemView.context,
                                        R.drawable.bg_red_oval_120
                                    )
                                tv2.setTextColor(
                                    ContextCompat.getColor(
                                        itemView.context,
                                        R.color.colorWhite
                                    )
                                )
                            }
                            2 -> {
                                tv3.background =
                                    ContextCompat.getDrawable(
                                        itemView.context,
                                        R.drawable.bg_red_oval_120
                                    )
                                tv3.setTextColor(
                                    ContextCompat.getColor(
                                        itemView.context,
                                        R.color.colorWhite
                                    )
                                )
                            }
                            3 -> {
                                tv4.background =
                                    ContextCompat.getDrawable(
                                        itemView.context,
                                        R.drawable.bg_red_oval_120
                                    )
                                tv4.setTextColor(
                                    ContextCompat.getColor(
                                        itemView.context,
                                        R.color.colorWhite
                                    )
                                )
                            }
                            4 -> {
                                tv5.background =
                                    ContextCompat.getDrawable(
                                        itemView.context,
                                        R.drawable.bg_red_oval_120
                                    )
                                tv5.setTextColor(
                                    ContextCompat.getColor(
                                        itemView.context,
                                        R.color.colorWhite
                                    )
                                )
                            }
                        }
                    }
                }
            }

        }

        /**
         * Marks an in-progress pick with a yellow background and the theme's colorText. The other
         * circles are not touched, so callers must reset them first if only one pick should show.
         */
        fun showSelected(choice: Int) {
            with(binding) {
                when (choice) {
                    0 -> {
                        tv1.background =
                            ContextCompat.getDrawable(itemView.context, R.drawable.bg_yellow_v1)
                        tv1.setTextColor(
                            WidgetHelper.getResourceAttribute(
                                root.context,
                                R.attr.colorText
                            )
                        )
                    }
                    1 -> {
                        tv2.background =
                            ContextCompat.getDrawable(itemView.context, R.drawable.bg_yellow_v1)
                        tv2.setTextColor(
                            WidgetHelper.getResourceAttribute(
                                root.context,
                                R.attr.colorText
                            )
                        )
                    }
                    2 -> {
                        tv3.background =
                            ContextCompat.getDrawable(itemView.context, R.drawable.bg_yellow_v1)
                        tv3.setTextColor(
                            WidgetHelper.getResourceAttribute(
                                root.context,
                                R.attr.colorText
                            )
                        )
                    }
                    3 -> {
                        tv4.background =
                            ContextCompat.getDrawable(itemView.context, R.drawable.bg_yellow_v1)
                        tv4.setTextColor(
                            WidgetHelper.getResourceAttribute(
                                root.context,
                                R.attr.colorText
                            )
                        )
                    }
                    4 -> {
                        tv5.background =
                            ContextCompat.getDrawable(itemView.context, R.drawable.bg_yellow_v1)
                        tv5.setTextColor(
                            WidgetHelper.getResourceAttribute(
                                root.context,
                                R.attr.colorText
                            )
                        )
                    }
                }
            }
        }

        /**
         * Returns one circle to the plain state, a black-stroked outline with the theme's
         * colorText, matching the start of showAnswer.
         */
        fun showUnSelected(choice: Int) {
            with(binding) {
                when (choice) {
                    0 -> {
                        tv1.background =
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.bg_circle_stroke_black
                            )
                        tv1.setTextColor(
                            WidgetHelper.getResourceAttribute(
                                root.context,
                                R.attr.colorText
                            )
                        )
                    }
                    1 -> {
                        tv2.background =
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.bg_circle_stroke_black
                            )
                        tv2.setTextColor(
                            WidgetHelper.getResourceAttribute(
                                root.context,
                                R.attr.colorText
                            )
                        )
                    }
                    2 -> {
                        tv3.background =
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.bg_circle_stroke_black
                            )
                        tv3.setTextColor(
                            WidgetHelper.getResourceAttribute(
                                root.context,
                                R.attr.colorText
                            )
                        )
                    }
                    3 -> {
                        tv4.background =
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.bg_circle_stroke_black
                            )
                        tv4.setTextColor(
                            WidgetHelper.getResourceAttribute(
                                root.context,
                                R.attr.colorText
                            )
                        )
                    }
                    4 -> {
                        tv5.background =
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.bg_circle_stroke_black
                            )
                        tv5.setTextColor(
                            WidgetHelper.getResourceAttribute(
                                root.context,
                                R.attr.colorText
                            )
                        )
                    }
                }
            }
        }

        /**
         * Does nothing once answers are shown, so a graded card cannot change. Clicking the option
         * that is already chosen is also ignored. A new pick is reported, painted yellow and
         * written to the model, and later binds read it back from there.
         */
        fun handleClick(
            posClick: Int,
            isShowAnswer: Boolean,
            yourChoose: Int,
            choose: Int,
            itemClick: IntegerDoubleCallback?,
            objectView: ObjectViewChooseVertical13
        ) {
            if (isShowAnswer)
                return

            if (yourChoose != choose) {
                // The callback runs before objectView.yourChoose is updated, so anything it reads
                // from the model still sees the previous pick.
                itemClick?.execute(posClick, choose)
                showSelected(choose)
                objectView.yourChoose = choose
            }

        }

        /**
         * Gray speaker background. audioUnSelected gives the white one that onBindViewHolder also
         * sets on every bind.
         */
        fun audioSelected() {
            binding.relativeSpeaker.background = ContextCompat.getDrawable(
                itemView.context,
                R.drawable.bg_circle_gray_120
            )
        }

        fun audioUnSelected() {
            binding.relativeSpeaker.background = ContextCompat.getDrawable(
                itemView.context,
                R.drawable.bg_circle_white_120
            )
        }
    }

    /**
     * Inflates one card without attaching it to the parent, because RecyclerView attaches the view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_view_choose_vertical_13, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Guards the list index against a position past the end of the current list.
        if (position < itemCount) {
            val objectView = list[position]
            holder.binding.apply {
                // The card, footer and speaker backgrounds are set again on every bind, so a
                // recycled view always starts from the default look.
                cardHead.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_yellow_radius_top_8)
                cardBottom.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_radius_bottom_white_8)
                relativeSpeaker.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_circle_white_120)

                // The speaker button appears only for models whose urlAudio is not empty.
                relativeSpeaker.isVisible = objectView.urlAudio.isNotEmpty()

                // With flagFragment 0, numbering continues after sizeContentCurrent earlier
                // questions, so sizeContentCurrent 10 and position 2 give 13. Any other flag
                // numbers from 1, so position 2 gives 3.
                val title = context.getString(R.string.question_text) + " " +
                        (if (flagFragment == 0) (sizeContentCurrent + position + 1).toString() else (position + 1).toString()) + " : "

                frTitle.text = title

                // listContent
                val listContent = objectView.listQuestion
                // Option rows are first shown, then hidden based on the option count. Counts 2, 3
                // and 4 hide the unused rows, and any other count leaves all five rows shown.
                relative3.isVisible = true
                relative4.isVisible = true
                relative5.isVisible = true
                if (listContent.size == 4) {
                    relative5.isVisible = false
                }

                if (listContent.size == 3) {
                    relative5.isVisible = false
                    relative4.isVisible = false
                }

                if (listContent.size == 2) {
                    relative5.isVisible = false
                    relative4.isVisible = false
                    relative3.isVisible = false
                }

                // The when compares i before it increments, so the first option goes to
                // tvContent1. Options from the sixth onward are not shown.
                var i = 0
                listContent.forEach {
                    when (i++) {
                        0 -> tvContent1.text = it
                        1 -> tvContent2.text = it
                        2 -> tvContent3.text = it
                        3 -> tvContent4.text = it
                        4 -> tvContent5.text = it
                    }
                }

                objectView.apply {
                    // The request is sent on every bind while the model's requestAnalysis stays
                    // true. Scrolling a card back into view can send it again with the same
                    // position and options.
                    if (requestAnalysis) {
                        requestAnalysis13Callback?.execute(position, listContent)
                    }
                }

                // All options start plain. When continuing an exam, the pick saved on the model is
                // drawn again in yellow.
                holder.showAnswer(false, -1, objectView.correctAnswer)
                if (isContinueExam && objectView.yourChoose != -1) {
                    holder.showSelected(objectView.yourChoose)
                }

                // This runs after the yellow redraw and resets all circles first. In answer mode
                // the graded colours therefore replace any yellow pick.
                if (isShowAnswer)
                    holder.showAnswer(isShowAnswer, objectView.yourChoose, objectView.correctAnswer)

                // The click passes the audio url and the position captured at bind time. The
                // speaker's background is not changed here.
                relativeSpeaker.setOnClickListener {
                    audioClick?.execute(objectView.urlAudio, position)
                }

                // Each row passes its fixed option index, 0 to 4. The lambda reads
                // objectView.yourChoose and the adapter's isShowAnswer when it is clicked, not
                // when it is bound, so it sees a pick made earlier and a flag changed later by
                // setNewData.
                relative1.setOnClickListener {
                    holder.handleClick(
                        position,
                        isShowAnswer,
                        objectView.yourChoose,
                        0,
                        itemCLick,
                        objectView
                    )
                }


                relative2.setOnClickListener {
                    holder.handleClick(
                        position,
                        isShowAnswer,
                        objectView.yourChoose,
                        1,
                        itemCLick,
                        objectView
                    )
                }

                relative3.setOnClickListener {
                    holder.handleClick(
                        position,
                        isShowAnswer,
                        objectView.yourChoose,
                        2,
                        itemCLick,
                        objectView
                    )
                }

                relative4.setOnClickListener {
                    holder.handleClick(
                        position,
                        isShowAnswer,
                        objectView.yourChoose,
                        3,
                        itemCLick,
                        objectView
                    )
                }

                relative5.setOnClickListener {
                    holder.handleClick(
                        position,
                        isShowAnswer,
                        objectView.yourChoose,
                        4,
                        itemCLick,
                        objectView
                    )
                }

            }

        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Replaces the list and the answer mode together and rebinds every visible card, so the graded
     * colours appear on all of them at once.
     */
    fun setNewData(listObjectViewChoose: ArrayList<ObjectViewChooseVertical13>, isShowAnswer: Boolean) {
        this.isShowAnswer = isShowAnswer
        this.list = listObjectViewChoose
        this.notifyDataSetChanged()
    }

    /**
     * Only the card at pos is rebound. The other visible cards keep their drawing, and their
     * listeners keep the model objects they were bound with. isShowAnswer keeps its current value.
     */
    fun setNewDataPos(listObjectViewChoose: ArrayList<ObjectViewChooseVertical13>, pos: Int) {
        this.list = listObjectViewChoose
        this.notifyItemChanged(pos)
    }
}
