/*
 * Shows a list of multiple-choice questions, one row per ObjectViewChoose7, each with its question
 * HTML in a WebView under a numbered header and up to five option buttons. onBindViewHolder loads
 * the HTML and may ask requestAnalysis for an analysis. It hides buttons by list size, then paints
 * option state with showAnswer followed by showSelected, and wires each button to handleClick.
 * handleClick waits for a press animation, then reports the pick through itemCLick and stores it
 * in the row's model, so later binds repaint it. setNewData swaps the list and the answer mode and
 * rebinds every row, while setNewDataPos swaps the list but rebinds only one row.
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
import com.belmevex.heychina.data.model.ObjectViewChoose7
import com.belmevex.heychina.databinding.ItemListenSeeImageChoose7Binding
import com.belmevex.heychina.utils.callback.IntegerDoubleCallback
import com.belmevex.heychina.utils.callback.JavaScriptInterface
import com.belmevex.heychina.utils.callback.RequestAnalysisCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import java.util.ArrayList

/**
 * When flagFragment is 0, question numbers continue after sizeContentCurrent earlier questions;
 * otherwise they start at 1. isShowAnswer is a var because setNewData can switch the adapter
 * between answering and review mode. The one javaScripInterface instance is shared by every row's
 * WebView.
 */
class ReadSentenceChooseText7Adapter(
    private val context: Context,
    private var list: ArrayList<ObjectViewChoose7>,
    private var itemCLick: IntegerDoubleCallback?,
    private var isShowAnswer: Boolean,
    private val flagFragment: Int,
    private val sizeContentCurrent: Int,
    private val isContinueExam: Boolean,
    private val javaScripInterface: JavaScriptInterface,
    private val requestAnalysis: RequestAnalysisCallback?
) :
    RecyclerView.Adapter<ReadSentenceChooseText7Adapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(
            R.layout.item_listen_see_image_choose_7,
            parent,
            false
        )
        return MyViewHolder(view)
    }

    @SuppressLint("SetJavaScriptEnabled", "NotifyDataSetChanged")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The guard skips binding when the position is at or past list.size.
        if (position < itemCount) {
            val choose = list[position]
            holder.binding.cardHead.background = ContextCompat.getDrawable(context, R.drawable.bg_yellow_radius_top_8)
            holder.binding.cardBottom.background = ContextCompat.getDrawable(context, R.drawable.bg_radius_bottom_white_8)
            holder.binding.relativeSpeaker.background =  ContextCompat.getDrawable(context, R.drawable.custom_back_ground_fill_white)
            WidgetHelper.toGone(holder.binding.relativeSpeaker)
            var htmlText = "<b style='color: #ffffff'>"
            // The header is white bold text placed before the question HTML. For example, with
            // flagFragment 0, sizeContentCurrent 10 and position 2 it reads "13"; with any other
            // flag it reads "3".
            htmlText += context.getString(R.string.question_text) + " " + (if(flagFragment == 0 ) (sizeContentCurrent + 1 + position) else (position + 1)).toString() + " : " + "</b>"

            // This is a field on the shared interface object, so it holds the position of the most
            // recently bound row; binding any other row overwrites it.
            javaScripInterface.posRecyclerView = position

            // A colour value of 0 is fully transparent, so the card background shows through
            // behind the HTML.
            holder.binding.webviewTitle.setBackgroundColor(0)
            holder.binding.webviewTitle.isVerticalScrollBarEnabled = false
            holder.binding.webviewTitle.settings.allowFileAccess = true
            holder.binding.webviewTitle.settings.javaScriptEnabled = true
            // Page scripts reach the shared interface object under the name "JSInterface"; the
            // same instance is registered on every row.
            holder.binding.webviewTitle.addJavascriptInterface(this.javaScripInterface, "JSInterface")

            val data = htmlText + choose.content

            // With a null base URL, the content is loaded as UTF-8 HTML text.
            holder.binding.webviewTitle.loadDataWithBaseURL(
                null,
                data,
                "text/html",
                "utf-8",
                null
            )

            // The request fires on every bind while the model's requestAnalysis flag stays true,
            // with 1, the row position and the raw content (without the header).
            if(choose.requestAnalysis) requestAnalysis?.execute(1, position, choose.content)

            // The number of visible buttons is keyed on the number of rows in the list, not on
            // anything in this row. For example, a list of 3 questions hides btn4 and btn5 on
            // every row, while sizes of 1 or 5 and more hide none of them.
            if (this.itemCount == 4) WidgetHelper.toGone(holder.binding.btn5)
            if (this.itemCount == 3) {
                WidgetHelper.toGone(holder.binding.btn5)
                WidgetHelper.toGone(holder.binding.btn4)
            }
            if (this.itemCount == 2) {
                WidgetHelper.toGone(holder.binding.btn5)
                WidgetHelper.toGone(holder.binding.btn4)
                WidgetHelper.toGone(holder.binding.btn3)
            }

            // showAnswer first resets all five options, so it has to run before showSelected. Then
            // a resumed exam's saved choice is painted over the clean state. With answers hidden
            // it only resets the options, as holders are recycled.
            if (isShowAnswer) holder.showAnswer(isShowAnswer, choose.yourChoose, choose.correctAnswer)
            else holder.showAnswer(false, -1, choose.correctAnswer)
            if (isContinueExam && choose.yourChoose != -1) holder.showSelected(choose.yourChoose)

            // The button index 0 to 4 matches btn1 to btn5 and tv1 to tv5. choose.yourChoose and
            // isShowAnswer are read when the click happens, so they reflect any earlier click on
            // this row or a later setNewData.
            holder.binding.btn1.setOnClickListener {
                holder.handleClick(
                    it, position, this.isShowAnswer, this.flagFragment, choose.yourChoose, 0, this.itemCLick, choose
                )
            }

            holder.binding.btn2.setOnClickListener {
                holder.handleClick(
                    it, position, this.isShowAnswer, this.flagFragment, choose.yourChoose, 1, this.itemCLick, choose
                )
            }

            holder.binding.btn3.setOnClickListener {
                holder.handleClick(
                    it, position, this.isShowAnswer, this.flagFragment, choose.yourChoose, 2, this.itemCLick, choose
                )
            }

            holder.binding.btn4.setOnClickListener {
                holder.handleClick(
                    it, position, this.isShowAnswer, this.flagFragment, choose.yourChoose, 3, this.itemCLick, choose
                )
            }

            holder.binding.btn5.setOnClickListener {
                holder.handleClick(
                    it, position, this.isShowAnswer, this.flagFragment, choose.yourChoose, 4, this.itemCLick, choose
                )
            }

        }
    }

    /**
     * The row count is the list size, which also decides how many option buttons each row shows.
     */
    override fun getItemCount(): Int {
        return list.size
    }


    /**
     * Every row is rebound, so each one repaints with the new answer mode; for example, passing
     * true shows the result icons and the green and red marks.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(
        listObjectViewChoose: ArrayList<ObjectViewChoose7>, isShowAnswer: Boolean
    ) {
        this.isShowAnswer = isShowAnswer
        list = listObjectViewChoose
        notifyDataSetChanged()
    }

    /**
     * Only row pos is rebound, and isShowAnswer stays as it was. Other rows keep what they last
     * drew until the RecyclerView binds them again.
     */
    fun setNewDataPos(
        listObjectViewChoose: ArrayList<ObjectViewChoose7>, pos: Int
    ) {
        list = listObjectViewChoose
        notifyItemChanged(pos)
    }


    /**
     * The holder keeps option styling in the views themselves, so each bind must repaint all five
     * options to clear state left from the row this holder showed before.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemListenSeeImageChoose7Binding.bind(view)
        private var showTime = false
        @SuppressLint("ResourceAsColor")
        fun showAnswer(isShowAnswer: Boolean, choice: Int, answer: Int) {
            showUnSelected(0)
            showUnSelected(1)
            showUnSelected(2)
            showUnSelected(3)
            showUnSelected(4)
            binding.ivResult.visibility = if (isShowAnswer) View.VISIBLE else View.GONE

            if (isShowAnswer) {
                binding.ivResult.setImageResource(
                    if (choice == -1) {
                        R.drawable.ic_warning_2
                    } else {
                        if (answer == choice) R.drawable.ic_ticked else R.drawable.ic_wrong_red
                    }
                )
            }

            if (showTime && !isShowAnswer && choice != -1) {
                showSelected(choice)
                return
            }
            // In answering mode with nothing chosen, the holder stays in the reset state; the icon
            // was already hidden above.
            if (choice == -1 && !isShowAnswer) return


            when (answer) {
                0 -> {
                    binding.tv1.background = ContextCompat.getDrawable(itemView.context, R.drawable.custom_background_fill_green_18_v2)
                    binding.tv1.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
                }
                1 -> {
                    binding.tv2.background = ContextCompat.getDrawable(itemView.context, R.drawable.custom_background_fill_green_18_v2)
                    binding.tv2.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
                }
                2 -> {
                    binding.tv3.background = ContextCompat.getDrawable(itemView.context, R.drawable.custom_background_fill_green_18_v2)
                    binding.tv3.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
                }
                3 -> {
                    binding.tv4.background = ContextCompat.getDrawable(itemView.context, R.drawable.custom_background_fill_green_18_v2)
                    binding.tv4.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
                }
                4 -> {
                    binding.tv5.background = ContextCompat.getDrawable(itemView.context, R.drawable.custom_background_fill_green_18_v2)
                    binding.tv5.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
                }
            }

            // A correct pick only gets the green mark painted above; red is added only for a wrong
            // pick that exists.
            if(answer != choice && choice != -1){
                when(choice){
                    0 -> {
                        binding.tv1.background = ContextCompat.getDrawable(itemView.context, R.drawable.custom_background_fill_red_18)
                        binding.tv1.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
                    }
                    1 -> {
                        binding.tv2.background = ContextCompat.getDrawable(itemView.context, R.drawable.custom_background_fill_red_18)
                        binding.tv2.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
                    }
                    2 -> {
                        binding.tv3.background = ContextCompat.getDrawable(itemView.context, R.drawable.custom_background_fill_red_18)
                        binding.tv3.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
                    }
                    3 -> {
                        binding.tv4.background = ContextCompat.getDrawable(itemView.context, R.drawable.custom_background_fill_red_18)
                        binding.tv4.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
                    }
                    4 -> {
                        binding.tv5.background = ContextCompat.getDrawable(itemView.context, R.drawable.custom_background_fill_red_18)
                        binding.tv5.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
                    }
                }
            }
        }

        /**
         * Only the given option is restyled yellow; the other options keep whatever they show, and
         * indices outside 0 to 4 change nothing.
         */
        fun showSelected(choice: Int) {
            when (choice) {
                0 -> {
                    binding.tv1.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_yellow_v1)
                    binding.tv1.setTextColor(WidgetHelper.getResourceAttribute(itemView.context, R.attr.colorText))
                }
                1 -> {
                    binding.tv2.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_yellow_v1)
                    binding.tv2.setTextColor(WidgetHelper.getResourceAttribute(itemView.context, R.attr.colorText))
                }
                2 -> {
                    binding.tv3.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_yellow_v1)
                    binding.tv3.setTextColor(WidgetHelper.getResourceAttribute(itemView.context, R.attr.colorText))
                }
                3 -> {
                    binding.tv4.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_yellow_v1)
                    binding.tv4.setTextColor(WidgetHelper.getResourceAttribute(itemView.context, R.attr.colorText))
                }
                4 -> {
                    binding.tv5.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_yellow_v1)
                    binding.tv5.setTextColor(WidgetHelper.getResourceAttribute(itemView.context, R.attr.colorText))
                }
            }
        }

        /**
         * This sets the neutral outlined circle with the theme text colour; showAnswer calls it
         * for all five indices to clear earlier styling.
         */
        fun showUnSelected(choice: Int) {
            when (choice) {
                0 -> {
                    binding.tv1.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_stroke_black)
                    binding.tv1.setTextColor(WidgetHelper.getResourceAttribute(itemView.context, R.attr.colorText))
                }
                1 -> {
                    binding.tv2.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_stroke_black)
                    binding.tv2.setTextColor(WidgetHelper.getResourceAttribute(itemView.context, R.attr.colorText))
                }
                2 -> {
                    binding.tv3.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_stroke_black)
                    binding.tv3.setTextColor(WidgetHelper.getResourceAttribute(itemView.context, R.attr.colorText))
                }
                3 -> {
                    binding.tv4.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_stroke_black)
                    binding.tv4.setTextColor(WidgetHelper.getResourceAttribute(itemView.context, R.attr.colorText))
                }
                4 -> {
                    binding.tv5.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_stroke_black)
                    binding.tv5.setTextColor(WidgetHelper.getResourceAttribute(itemView.context, R.attr.colorText))
                }
            }
        }

        /**
         * The work runs in the animation's end callback, after the button scales to 0.96, not at
         * tap time. In review mode taps are ignored. Tapping the option already stored in
         * yourChoose does nothing, so the callback fires only when the pick changes.
         */
        fun handleClick(
            view: View,
            posClick: Int,
            isShowAnswer: Boolean,
            flagFragment: Int,
            yourChoose: Int,
            choose: Int,
            itemClick: IntegerDoubleCallback?,
            objectView: ObjectViewChoose7
        ) {
            AnimationHelper.scaleAnimation(view, object : VoidCallback{
                override fun execute() {
                    if (isShowAnswer) return
                    if (yourChoose != choose) {
                        // The listener gets the row position and the option index. The model is
                        // updated after it returns, so the listener still sees the previous
                        // yourChoose in objectView.
                        itemClick?.execute(posClick, choose)
                        showSelected(choose)
                        objectView.yourChoose = choose
                    }
                }
            }, 0.96f)

        }
    }
}
