/*
 * Shows a scored exam or practice as a RecyclerView list of title rows and question rows, with
 * each row's layout chosen from the entry's idKind. getItemViewType turns idKind into an integer
 * type, onCreateViewHolder picks one of five holder classes for that integer, and onBindViewHolder
 * repeats the same grouping to paint the row. Two constructor flags together decide how every row
 * looks: only when isOverView is true and isShowAnswer is false are the status icons cleared and
 * the right and wrong colours withheld, leaving just the learner's pick marked. Each row reports
 * its posQuestion to the optional IntCallback when tapped. The integer groupings in
 * onCreateViewHolder and onBindViewHolder must stay in step, since each bind branch casts the
 * holder to the class its group was created with.
 */
package com.belmevex.heychina.ui.adapters

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.ItemKindAnswerExanBinding
import com.belmevex.heychina.databinding.ItemResultPractice1Binding
import com.belmevex.heychina.databinding.ItemResultPractice2Binding
import com.belmevex.heychina.databinding.ItemResultPractice3Binding
import com.belmevex.heychina.databinding.ItemResultPractice4Binding
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

import java.util.ArrayList

import com.belmevex.heychina.domain.entities.ObjectResultPractice

/**
 * The adapter keeps listResult by reference and reads it on every call, so a caller that changes
 * the list must notify the adapter itself. context loads the status icons and the font during
 * binding, while each holder loads its own colours and backgrounds from its view's context.
 */
class ResultExamAdapter(
    val context: Context,
    private val listResult: ArrayList<ObjectResultPractice>,
    private val isOverView: Boolean,
    private val isShowAnswer: Boolean,
    private val questionClick: IntCallback?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Inflates one layout per type group: 0 is the title row, and each question group shares a
     * layout among several types, e.g. types 1, 5, 8 and 9 all use the two-option layout. Any
     * other value, including the -1 from getItemViewType, falls back to the title layout, and
     * onBindViewHolder has no branch for such a type, so that row only gets its click listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                // Inflating with the parent but attachToRoot false lets the layout params resolve
                // against the RecyclerView, which attaches the view itself.
                val view = inflater.inflate(R.layout.item_kind_answer_exan, parent, false)
                ViewHolder(view)
            }
            1, 5, 8, 9 -> {
                val view = inflater.inflate(R.layout.item_result_practice_2, parent, false)
                ViewHolder2(view)
            }
            2, 3, 4, 6, 7, 10, 13, 15, 17 -> {
                val view = inflater.inflate(R.layout.item_result_practice_1, parent, false)
                ViewHolder1(view)
            }
            11, 12, 16, 18 -> {
                val view = inflater.inflate(R.layout.item_result_practice_3, parent, false)
                ViewHolder3(view)
            }
            14 -> {
                val view = inflater.inflate(R.layout.item_result_practice_4, parent, false)
                ViewHolder4(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_kind_answer_exan, parent, false)
                ViewHolder(view)
            }
        }
    }

    /**
     * Title rows are entries too, so the count is the whole list size.
     */
    override fun getItemCount(): Int {
        return listResult.size
    }

    /**
     * An idKind equal to the literal "TITLE" gives type 0; any other idKind goes to
     * AppHelper.getTypeExamHSKFormIdKind, whose integer is used as it is, so its results must fall
     * into the groups listed in onCreateViewHolder. Positions at or past the end give -1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < itemCount) {
            val obj = listResult[position]
            if (obj.idKind == "TITLE") 0 else AppHelper.getTypeExamHSKFormIdKind(obj.idKind)
        } else -1
    }

    /**
     * The type is looked up again for the position, so the branch taken matches the entry now in
     * the list. Holders are reused between positions, so the branches reset the state they touch
     * before they mark answers.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < itemCount) {
            val obj = listResult[position]
            when (getItemViewType(position)) {
                // Title rows show obj.title and nothing else.
                0 -> (holder as ViewHolder).binding.tvKind.text = obj.title
                1, 5, 8, 9 -> {
                    // This cast relies on onCreateViewHolder having built a ViewHolder2 for the
                    // same group; changing one grouping without the other throws
                    // ClassCastException here.
                    val holder2 = holder as ViewHolder2
                    holder2.binding2.tvNumber.text = obj.nameQuestion

                    // yourChoose is a zero-based option index; an empty or non-numeric string
                    // leaves it at -1, which is treated as unanswered.
                    var yourChoose = -1
                    try {
                        yourChoose = obj.yourChoose.toInt()
                    } catch (e: NumberFormatException) {
                    }

                    // correctAnswer is stored one-based, so "1" becomes index 0, the first option,
                    // to compare with yourChoose; unparseable text gives -1 here too.
                    var correctAnswer = -1
                    try {
                        correctAnswer = obj.correctAnswer.toInt() - 1
                    } catch (e: NumberFormatException) {
                    }
                    // Overview without answers: the status icon is cleared and only the picked
                    // option is painted yellow. With yourChoose at -1, both options are unselected.
                    if (isOverView && !isShowAnswer) {
                        holder2.binding2.tvNumber.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null
                        )

                        // The option not picked is reset through showUnSelected so that a yellow
                        // mark left from an earlier entry on this reused holder disappears.
                        when (yourChoose) {
                            0 -> {
                                holder2.showSelected(0)
                                holder2.showUnSelected(1)
                            }
                            1 -> {
                                holder2.showSelected(1)
                                holder2.showUnSelected(0)
                            }
                            else -> {
                                holder2.showUnSelected(0)
                                holder2.showUnSelected(1)
                            }
                        }

                    } else {
                        // The left icon is a warning when unanswered, a tick when the pick equals
                        // the correct index and a cross otherwise. With correctAnswer "2" (index
                        // 1), yourChoose 1 gives a tick and yourChoose 0 a cross.
                        holder2.binding2.tvNumber.setCompoundDrawablesWithIntrinsicBounds(
                            if (yourChoose == -1) ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_warning_2
                            ) else
                                if (correctAnswer == yourChoose) ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ic_ticked
                                ) else ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ic_wrong_red
                                ),
                            null, null, null
                        )

                        // The correct option is filled green with white text and the other one is
                        // reset to the black outline; when correctAnswer is -1 neither branch runs
                        // and both options keep their current styling.
                        when (correctAnswer) {
                            0 -> {
                                holder2.binding2.tv1.background = holder2.bgButtonGreen
                                holder2.binding2.tv1.setTextColor(holder2.colorWhite)
                                holder2.binding2.tv2.background = holder2.bgStrokeBlack
                                holder2.binding2.tv2.setTextColor(holder2.coloTextBlack)
                            }

                            1 -> {
                                holder2.binding2.tv2.background = holder2.bgButtonGreen
                                holder2.binding2.tv2.setTextColor(holder2.colorWhite)
                                holder2.binding2.tv1.background = holder2.bgStrokeBlack
                                holder2.binding2.tv1.setTextColor(holder2.coloTextBlack)
                            }
                        }

                        // Runs after the green step so that a wrong pick is painted red over its
                        // outline, while a correct pick stays green. Example: correctAnswer "1"
                        // gives index 0 and tv1 green; yourChoose 1 then turns tv2 red.
                        if (yourChoose != -1 && correctAnswer != yourChoose) when (yourChoose) {
                            0 -> {
                                holder2.binding2.tv1.background = holder2.bgButtonRed
                                holder2.binding2.tv1.setTextColor(holder2.colorWhite)
                            }
                            1 -> {
                                holder2.binding2.tv2.background = holder2.bgButtonRed
                                holder2.binding2.tv2.setTextColor(holder2.colorWhite)
                            }
                        }
                    }
                }
                2, 3, 4, 6, 7, 10, 13, 15, 17 -> {
                    val holder1 = holder as ViewHolder1

                    holder1.binding1.tvNumber.text = obj.nameQuestion
                    var yourChoose = -1
                    try {
                        yourChoose = obj.yourChoose.toInt()
                    } catch (e: NumberFormatException) {
                    }

                    // All five buttons are made visible first, because a reused row may have
                    // hidden some for an entry with fewer options.
                    holder1.binding1.btn1.visibility = View.VISIBLE
                    holder1.binding1.btn2.visibility = View.VISIBLE
                    holder1.binding1.btn3.visibility = View.VISIBLE
                    holder1.binding1.btn4.visibility = View.VISIBLE
                    holder1.binding1.btn5.visibility = View.VISIBLE
                    // maxSize sets how many buttons stay visible: 0 hides all of them and 3 keeps
                    // btn1 to btn3. Values above 4 or below 0 match no branch, so all five stay
                    // visible.
                    when (obj.maxSize) {
                        0 -> {
                            holder1.binding1.btn1.visibility = View.GONE
                            holder1.binding1.btn2.visibility = View.GONE
                            holder1.binding1.btn3.visibility = View.GONE
                            holder1.binding1.btn4.visibility = View.GONE
                            holder1.binding1.btn5.visibility = View.GONE
                        }
                        1 -> {
                            holder1.binding1.btn2.visibility = View.GONE
                            holder1.binding1.btn3.visibility = View.GONE
                            holder1.binding1.btn4.visibility = View.GONE
                            holder1.binding1.btn5.visibility = View.GONE
                        }
                        2 -> {
                            holder1.binding1.btn3.visibility = View.GONE
                            holder1.binding1.btn4.visibility = View.GONE
                            holder1.binding1.btn5.visibility = View.GONE
                        }
                        3 -> {
                            holder1.binding1.btn4.visibility = View.GONE
                            holder1.binding1.btn5.visibility = View.GONE
                        }
                        4 -> {
                            holder1.binding1.btn5.visibility = View.GONE
                        }
                    }

                    // Same overview rule as the two-option rows, with five options. Only indexes 0
                    // to 4 are marked; any other value, including -1, resets every option.
                    if (isOverView && !isShowAnswer) {
                        holder1.binding1.tvNumber.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null
                        )

                        when (yourChoose) {
                            0 -> {
                                holder1.showSelected(0)
                                holder1.showUnSelected(1)
                                holder1.showUnSelected(2)
                                holder1.showUnSelected(3)
                                holder1.showUnSelected(4)
                            }

                            1 -> {
                                holder1.showSelected(1)
                                holder1.showUnSelected(0)
                                holder1.showUnSelected(2)
                                holder1.showUnSelected(3)
                                holder1.showUnSelected(4)
                            }

                            2 -> {
                                holder1.showSelected(2)
                                holder1.showUnSelected(0)
                                holder1.showUnSelected(1)
                                holder1.showUnSelected(3)
                                holder1.showUnSelected(4)
                            }

                            3 -> {
                                holder1.showSelected(3)
                                holder1.showUnSelected(0)
                                holder1.showUnSelected(1)
                                holder1.showUnSelected(2)
                                holder1.showUnSelected(4)
                            }

                            4 -> {
                                holder1.showSelected(4)
                                holder1.showUnSelected(0)
                                holder1.showUnSelected(1)
                                holder1.showUnSelected(2)
                                holder1.showUnSelected(3)
                            }

                            else -> {
                                holder1.showUnSelected(0)
                                holder1.showUnSelected(1)
                                holder1.showUnSelected(2)
                                holder1.showUnSelected(3)
                                holder1.showUnSelected(4)
                            }
                        }

                    } else {
                        // Parsed only in this branch, since overview without answers never looks
                        // at the correct option; the same one-based to zero-based shift applies,
                        // e.g. "5" becomes 4 for tv5.
                        var correctAnswer = -1
                        try {
                            correctAnswer = obj.correctAnswer.toInt() - 1
                        } catch (e: NumberFormatException) {
                        }
                        // Same icon rule as the two-option rows: a warning for -1, a tick on a
                        // match and a cross otherwise.
                        holder1.binding1.tvNumber.setCompoundDrawablesWithIntrinsicBounds(
                            if (yourChoose == -1) ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_warning_2
                            ) else
                                if (correctAnswer == yourChoose) ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ic_ticked
                                ) else ContextCompat.getDrawable(context, R.drawable.ic_wrong_red),
                            null,
                            null,
                            null
                        )

                        // Each branch paints the correct option green and resets the other four to
                        // the black outline, so every option gets a style and none keeps a colour
                        // from an entry bound earlier.
                        when (correctAnswer) {
                            0 -> {
                                holder1.binding1.tv1.background = holder1.bgButtonGreen
                                holder1.binding1.tv1.setTextColor(holder1.colorWhite)
                                holder1.binding1.tv2.background = holder1.bgStrokeBlack
                                holder1.binding1.tv2.setTextColor(holder1.coloTextBlack)
                                holder1.binding1.tv3.background = holder1.bgStrokeBlack
                                holder1.binding1.tv3.setTextColor(holder1.coloTextBlack)
                                holder1.binding1.tv4.background = holder1.bgStrokeBlack
                                holder1.binding1.tv4.setTextColor(holder1.coloTextBlack)
                                holder1.binding1.tv5.background = holder1.bgStrokeBlack
                                holder1.binding1.tv5.setTextColor(holder1.coloTextBlack)
                            }
                            1 -> {
                                holder1.binding1.tv2.background = holder1.bgButtonGreen
                                holder1.binding1.tv2.setTextColor(holder1.colorWhite)
                                holder1.binding1.tv1.background = holder1.bgStrokeBlack
                                holder1.binding1.tv1.setTextColor(holder1.coloTextBlack)
                                holder1.binding1.tv3.background = holder1.bgStrokeBlack
                                holder1.binding1.tv3.setTextColor(holder1.coloTextBlack)
                                holder1.binding1.tv4.background = holder1.bgStrokeBlack
                                holder1.binding1.tv4.setTextColor(holder1.coloTextBlack)
                                holder1.binding1.tv5.background = holder1.bgStrokeBlack
                                holder1.binding1.tv5.setTextColor(holder1.coloTextBlack)
                            }
                            2 -> {
                                holder1.binding1.tv3.background = holder1.bgButtonGreen
                                holder1.binding1.tv3.setTextColor(holder1.colorWhite)
                                holder1.binding1.tv2.background = holder1.bgStrokeBlack
                                holder1.binding1.tv2.setTextColor(holder1.coloTextBlack)
                                holder1.binding1.tv1.background = holder1.bgStrokeBlack
                                holder1.binding1.tv1.setTextColor(holder1.coloTextBlack)
                                holder1.binding1.tv4.background = holder1.bgStrokeBlack
                                holder1.binding1.tv4.setTextColor(holder1.coloTextBlack)
                                holder1.binding1.tv5.background = holder1.bgStrokeBlack
                                holder1.binding1.tv5.setTextColor(holder1.coloTextBlack)
                            }
                            3 -> {
                                holder1.binding1.tv4.background = holder1.bgButtonGreen
                                holder1.binding1.tv4.setTextColor(holder1.colorWhite)
                                holder1.binding1.tv2.background = holder1.bgStrokeBlack
                                holder1.binding1.tv2.setTextColor(holder1.coloTextBlack)
                                holder1.binding1.tv3.background = holder1.bgStrokeBlack
                                holder1.binding1.tv3.setTextColor(holder1.coloTextBlack)
                                holder1.binding1.tv1.background = holder1.bgStrokeBlack
                                holder1.binding1.tv1.setTextColor(holder1.coloTextBlack)
                                holder1.binding1.tv5.background = holder1.bgStrokeBlack
                                holder1.binding1.tv5.setTextColor(holder1.coloTextBlack)
                            }
                            4 -> {
                                holder1.binding1.tv5.background = holder1.bgButtonGreen
                                holder1.binding1.tv5.setTextColor(holder1.colorWhite)
                                holder1.binding1.tv2.background = holder1.bgStrokeBlack
                                holder1.binding1.tv2.setTextColor(holder1.coloTextBlack)
                                holder1.binding1.tv3.background = holder1.bgStrokeBlack
                                holder1.binding1.tv3.setTextColor(holder1.coloTextBlack)
                                holder1.binding1.tv4.background = holder1.bgStrokeBlack
                                holder1.binding1.tv4.setTextColor(holder1.coloTextBlack)
                                holder1.binding1.tv1.background = holder1.bgStrokeBlack
                                holder1.binding1.tv1.setTextColor(holder1.coloTextBlack)
                            }
                        }

                        // Applied last so a wrong pick turns red over the outline set above, e.g.
                        // correctAnswer "3" (index 2) with yourChoose 4 gives tv3 green and tv5
                        // red. yourChoose values outside 0 to 4 match no branch and add no red.
                        if (yourChoose != -1 && correctAnswer != yourChoose) when (yourChoose) {
                            0 -> {
                                holder1.binding1.tv1.background = holder1.bgButtonRed
                                holder1.binding1.tv1.setTextColor(holder1.colorWhite)
                            }
                            1 -> {
                                holder1.binding1.tv2.background = holder1.bgButtonRed
                                holder1.binding1.tv2.setTextColor(holder1.colorWhite)
                            }
                            2 -> {
                                holder1.binding1.tv3.background = holder1.bgButtonRed
                                holder1.binding1.tv3.setTextColor(holder1.colorWhite)
                            }
                            3 -> {
                                holder1.binding1.tv4.background = holder1.bgButtonRed
                                holder1.binding1.tv4.setTextColor(holder1.colorWhite)
                            }
                            4 -> {
                                holder1.binding1.tv5.background = holder1.bgButtonRed
                                holder1.binding1.tv5.setTextColor(holder1.colorWhite)
                            }
                        }
                    }
                }
                // Types 11 and 12 render correctAnswer as HTML in frTextView, and their status
                // icon depends on yourChoose alone.
                11, 12 -> {
                    val holder3 = holder as ViewHolder3

                    holder3.binding3.tvNumber.text = obj.nameQuestion
                    // Here yourChoose is not an option index: 0 gives a tick, -1 or non-numeric
                    // text gives a warning, and any other number gives a cross, e.g. "2" shows the
                    // cross.
                    var yourChoose = -1
                    try {
                        yourChoose = obj.yourChoose.toInt()
                    } catch (e: NumberFormatException) {
                    }

                    if (isOverView && !isShowAnswer) {
                        holder3.binding3.tvNumber.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null
                        )

                        // Before parsing, the two colour codes "#47BCAA" and "#303030" in the
                        // markup are rewritten to "#000000", so text styled with either one
                        // renders in black instead of its own colour.
                        holder3.binding3.frTextView.text =
                            HtmlCompat.fromHtml(
                                obj.correctAnswer.replace("#47BCAA", "#000000")
                                    .replace("#303030", "#000000"), HtmlCompat.FROM_HTML_MODE_COMPACT
                            )
                    } else {
                        holder3.binding3.tvNumber.setCompoundDrawablesWithIntrinsicBounds(
                            when (yourChoose) {
                                -1 -> ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ic_warning_2
                                )
                                0 -> ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ic_ticked
                                )
                                else -> ContextCompat.getDrawable(context, R.drawable.ic_wrong_red)
                            },
                            null,
                            null,
                            null
                        )

                        // With answers shown, the markup is rendered unchanged and keeps its own
                        // colours.
                        holder3.binding3.frTextView.text = HtmlCompat.fromHtml(
                            obj.correctAnswer,
                            HtmlCompat.FROM_HTML_MODE_COMPACT
                        )

                    }

                    // Gravity is set on each bind for both types, so a holder reused between type
                    // 11 and type 12 rows gets the alignment of its current entry: centred for 12,
                    // right-aligned for 11.
                    if (getItemViewType(position) == 12) {
                        holder3.binding3.frTextView.gravity = Gravity.CENTER_HORIZONTAL
                    } else holder3.binding3.frTextView.gravity = Gravity.RIGHT
                }
                // Type 14 compares the three characters of correctAnswer one by one with the
                // characters at the same positions in yourChoose.
                14 -> {
                    val holder4 = holder as ViewHolder4
                    holder4.binding4.tvNumber.text = obj.nameQuestion
                    // isWrong starts false and becomes true as soon as any letter fails to match;
                    // a later match keeps the earlier value rather than clearing it.
                    var isWrong = false
                    // Only a correctAnswer of exactly three characters updates the letters;
                    // otherwise tv1 to tv3 keep their earlier text and colour, and isWrong stays
                    // false, so the icon then depends only on whether yourChoose is empty.
                    if (obj.correctAnswer.length == 3) {
                        holder4.binding4.tv1.text = obj.correctAnswer[0].toString()
                        val character1 = obj.correctAnswer[0]
                        // A letter turns green only when it matches and results are shown; in
                        // overview without answers every letter is black and counted as wrong,
                        // though the icon is cleared below anyway. Checking isNotEmpty first keeps
                        // yourChoose[0] in bounds.
                        isWrong =
                            if (obj.yourChoose.isNotEmpty() && character1 == obj.yourChoose[0] && (!isOverView || isShowAnswer)) {
                                holder4.binding4.tv1.setTextColor(holder4.colorGreen6)
                                false
                            } else {
                                holder4.binding4.tv1.setTextColor(holder4.coloTextBlack)
                                true
                            }

                        holder4.binding4.tv2.text = obj.correctAnswer[1].toString()
                        val character2 = obj.correctAnswer[1]
                        isWrong =
                            if (obj.yourChoose.length >= 2 && character2 == obj.yourChoose[1] && (!isOverView || isShowAnswer)) {
                                holder4.binding4.tv2.setTextColor(holder4.colorGreen6)
                                isWrong
                            } else {
                                holder4.binding4.tv2.setTextColor(holder4.coloTextBlack)
                                true
                            }


                        holder4.binding4.tv3.text = obj.correctAnswer[2].toString()
                        val character3 = obj.correctAnswer[2]
                        isWrong =
                            if (obj.yourChoose.length >= 3 && character3 == obj.yourChoose[2] && (!isOverView || isShowAnswer)) {
                                holder4.binding4.tv3.setTextColor(holder4.colorGreen6)
                                isWrong
                            } else {
                                holder4.binding4.tv3.setTextColor(holder4.coloTextBlack)
                                true
                            }
                    }
                    if (isOverView && !isShowAnswer) holder4.binding4.tvNumber.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, null, null
                    )
                    else {
                        // Emptiness is checked before isWrong, so an unanswered row gets the
                        // warning icon even though every letter was counted as a mismatch.
                        holder4.binding4.tvNumber.setCompoundDrawablesWithIntrinsicBounds(
                            when {
                                obj.yourChoose.isEmpty() -> ContextCompat.getDrawable(context, R.drawable.ic_warning_2)
                                isWrong -> ContextCompat.getDrawable(context, R.drawable.ic_wrong_red)
                                else -> ContextCompat.getDrawable(context, R.drawable.ic_ticked)
                            },
                            null, null, null
                        )
                    }
                }
                // Types 16 and 18 show the learner's own text rather than a correct answer, and
                // their icon is either a warning or a cross; this branch never sets a tick.
                16, 18 -> {
                    val holder3 = holder as ViewHolder3
                    holder3.binding3.tvNumber.text = obj.nameQuestion

                    if (isOverView && !isShowAnswer) holder3.binding3.tvNumber.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, null, null
                    )
                    else holder3.binding3.tvNumber.setCompoundDrawablesWithIntrinsicBounds(
                        when (obj.yourChoose.trim().isEmpty()) {
                            true -> ContextCompat.getDrawable(context, R.drawable.ic_warning_2)
                            else -> ContextCompat.getDrawable(context, R.drawable.ic_wrong_red)
                        },
                        null, null, null
                    )

                    // The text is capped at two lines ending in an ellipsis, and the font is
                    // loaded through ResourcesCompat on each bind.
                    holder3.binding3.frTextView.text = obj.yourChoose
                    holder3.binding3.frTextView.maxLines = 2
                    holder3.binding3.frTextView.ellipsize = TextUtils.TruncateAt.END
                    holder3.binding3.frTextView.typeface =
                        ResourcesCompat.getFont(context, R.font.svn_avo)
                }
            }
            // Set for every bound row, titles included; the listener is replaced on each bind so
            // it reports the posQuestion of the entry now shown, and a tap does nothing when
            // questionClick is null.
            holder.itemView.setOnClickListener { questionClick?.execute(obj.posQuestion) }
        }
    }

    /**
     * Holder for title rows; it only binds the title layout to its view.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ItemKindAnswerExanBinding = ItemKindAnswerExanBinding.bind(view)
    }

    /**
     * Holder for five-option rows. Its green, red and outline drawables and its colours are loaded
     * once when the holder is created and reused on every bind, while showSelected and
     * showUnSelected load new drawables on each call.
     */
    class ViewHolder1(view: View) : RecyclerView.ViewHolder(view) {
        val binding1: ItemResultPractice1Binding = ItemResultPractice1Binding.bind(view)

        val bgButtonGreen =
            ContextCompat.getDrawable(view.context, R.drawable.bg_circle_green_120_v3)
        val bgButtonRed = ContextCompat.getDrawable(view.context, R.drawable.bg_red_oval_120)
        val bgStrokeBlack =
            ContextCompat.getDrawable(view.context, R.drawable.bg_circle_stroke_black)
        val colorWhite = ContextCompat.getColor(view.context, R.color.colorWhite)

        /**
         * The value WidgetHelper.getResourceAttribute returns for R.attr.colorText, used as the
         * text colour of options drawn with the outline.
         */
        val coloTextBlack =
            WidgetHelper.getResourceAttribute(view.context, R.attr.colorText)

        /**
         * Gives one option the yellow background used in overview mode; indexes outside 0 to 4 do
         * nothing.
         */
        fun showSelected(choice: Int) {
            when (choice) {
                0 -> {
                    binding1.tv1.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_yellow_v1)
                    binding1.tv1.setTextColor(
                        WidgetHelper.getResourceAttribute(
                            itemView.context,
                            R.attr.colorText
                        )
                    )
                }
                1 -> {
                    binding1.tv2.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_yellow_v1)
                    binding1.tv2.setTextColor(
                        WidgetHelper.getResourceAttribute(
                            itemView.context,
                            R.attr.colorText
                        )
                    )
                }
                2 -> {
                    binding1.tv3.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_yellow_v1)
                    binding1.tv3.setTextColor(
                        WidgetHelper.getResourceAttribute(
                            itemView.context,
                            R.attr.colorText
                        )
                    )
                }
                3 -> {
                    binding1.tv4.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_yellow_v1)
                    binding1.tv4.setTextColor(
                        WidgetHelper.getResourceAttribute(
                            itemView.context,
                            R.attr.colorText
                        )
                    )
                }
                4 -> {
                    binding1.tv5.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_yellow_v1)
                    binding1.tv5.setTextColor(
                        WidgetHelper.getResourceAttribute(
                            itemView.context,
                            R.attr.colorText
                        )
                    )
                }
            }
        }

        /**
         * Puts one option back to the outline background and the colorText colour; overview mode
         * uses this to clear a yellow mark left by a previous entry. Indexes outside 0 to 4 do
         * nothing.
         */
        fun showUnSelected(choice: Int) {
            when (choice) {
                0 -> {
                    binding1.tv1.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_stroke_black)
                    binding1.tv1.setTextColor(
                        WidgetHelper.getResourceAttribute(
                            itemView.context,
                            R.attr.colorText
                        )
                    )
                }
                1 -> {
                    binding1.tv2.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_stroke_black)
                    binding1.tv2.setTextColor(
                        WidgetHelper.getResourceAttribute(
                            itemView.context,
                            R.attr.colorText
                        )
                    )
                }
                2 -> {
                    binding1.tv3.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_stroke_black)
                    binding1.tv3.setTextColor(
                        WidgetHelper.getResourceAttribute(
                            itemView.context,
                            R.attr.colorText
                        )
                    )
                }
                3 -> {
                    binding1.tv4.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_stroke_black)
                    binding1.tv4.setTextColor(
                        WidgetHelper.getResourceAttribute(
                            itemView.context,
                            R.attr.colorText
                        )
                    )
                }
                4 -> {
                    binding1.tv5.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_stroke_black)
                    binding1.tv5.setTextColor(
                        WidgetHelper.getResourceAttribute(
                            itemView.context,
                            R.attr.colorText
                        )
                    )
                }
            }
        }
    }

    /**
     * Holder for two-option rows, with the same preloaded drawables and colours as ViewHolder1 and
     * the same mark helpers limited to indexes 0 and 1.
     */
    class ViewHolder2(view: View) : RecyclerView.ViewHolder(view) {
        val binding2: ItemResultPractice2Binding = ItemResultPractice2Binding.bind(view)
        val bgButtonGreen =
            ContextCompat.getDrawable(view.context, R.drawable.bg_circle_green_120_v3)
        val bgButtonRed = ContextCompat.getDrawable(view.context, R.drawable.bg_red_oval_120)
        val colorWhite = ContextCompat.getColor(view.context, R.color.colorWhite)
        val bgStrokeBlack =
            ContextCompat.getDrawable(view.context, R.drawable.bg_circle_stroke_black)

        val coloTextBlack =
            WidgetHelper.getResourceAttribute(view.context, R.attr.colorText)

        /**
         * Yellow mark for option 0 or 1; any other value is ignored.
         */
        fun showSelected(choice: Int) {
            when (choice) {
                0 -> {
                    binding2.tv1.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_yellow_v1)
                    binding2.tv1.setTextColor(
                        WidgetHelper.getResourceAttribute(
                            itemView.context,
                            R.attr.colorText
                        )
                    )
                }
                1 -> {
                    binding2.tv2.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_yellow_v1)
                    binding2.tv2.setTextColor(
                        WidgetHelper.getResourceAttribute(
                            itemView.context,
                            R.attr.colorText
                        )
                    )
                }
            }
        }

        /**
         * Outline reset for option 0 or 1, so the option not picked loses any yellow left on the
         * reused holder; other values are ignored.
         */
        fun showUnSelected(choice: Int) {
            when (choice) {
                0 -> {
                    binding2.tv1.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_stroke_black)
                    binding2.tv1.setTextColor(
                        WidgetHelper.getResourceAttribute(
                            itemView.context,
                            R.attr.colorText
                        )
                    )
                }
                1 -> {
                    binding2.tv2.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_stroke_black)
                    binding2.tv2.setTextColor(
                        WidgetHelper.getResourceAttribute(
                            itemView.context,
                            R.attr.colorText
                        )
                    )
                }
            }
        }
    }

    /**
     * Holder shared by types 11, 12, 16 and 18, which all fill tvNumber and frTextView; it keeps
     * no preloaded resources.
     */
    class ViewHolder3(view: View) : RecyclerView.ViewHolder(view) {
        val binding3: ItemResultPractice3Binding = ItemResultPractice3Binding.bind(view)
    }

    /**
     * Holder for type 14 rows, holding the green used for matched letters and the colorText value
     * used for the others, both resolved once per holder.
     */
    class ViewHolder4(view: View) : RecyclerView.ViewHolder(view) {
        val binding4: ItemResultPractice4Binding = ItemResultPractice4Binding.bind(view)
        val colorGreen6 = ContextCompat.getColor(view.context, R.color.colorGreen_6)

        val coloTextBlack =
            WidgetHelper.getResourceAttribute(view.context, R.attr.colorText)
    }

}
