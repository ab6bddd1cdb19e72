/*
 * Shows a study plan as a vertical list, one row per day plus landmark rows, and styles each row
 * by comparing its day with the current plan day. getItemViewType turns each entry's day into a
 * view type, so negative days -1, -2 and -3 inflate a landmark row and every other value inflates
 * a daily lesson row. onBindViewHolder reads the chosen time mode of each day and rebuilds every
 * visual state of the row: one layout for today, and for other days one of two layouts picked by
 * the entry's status, which a tap flips. setListDailyLesson swaps the list and the current day and
 * rebinds everything, while the night-mode flag from SharedPreferenceHelper picks light or dark
 * resources throughout.
 */
package com.belmevex.heychina.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.PlanStudyDaily
import com.belmevex.heychina.databinding.ItemLandmarksBinding
import com.belmevex.heychina.databinding.ItemProcessDailyLessonBinding
import com.belmevex.heychina.ui.widgets.DashedLineView_2
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.AppHelper.getTrophyImage
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper.toGone
import com.belmevex.heychina.utils.helper.WidgetHelper.toVisible
import com.google.android.material.card.MaterialCardView

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Locale

import kotlin.math.roundToInt

/**
 * The adapter keeps references to the caller's PlanStudyDaily objects and mutates their status
 * field when a row is tapped, so that state lives in the list itself and survives rebinding. toDay
 * is the day number treated as today; rows below it count as past, rows above it as future.
 */
class ProcessDailyLessonAdapter(
    private val context: Context,
    private var listPlanStudyDaily: List<PlanStudyDaily>,
    private var toDay: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created on first use, because the context is only needed once binding starts; isNightMode is
     * asked again at each styling step rather than cached per bind.
     */
    private val sharedPreferenceHelper by lazy { SharedPreferenceHelper(context) }

    /**
     * Using the day number as the view type means RecyclerView only recycles a holder between rows
     * with the same day value, and a null day falls back to 0, which inflates a lesson row.
     */
    override fun getItemViewType(position: Int): Int {
        return listPlanStudyDaily[position].day ?: 0
    }

    /**
     * Only -1, -2 and -3 produce landmark holders; any other day, including 0 from a null day,
     * gets a lesson holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            -1, -2, -3 -> {
                val binding = ItemLandmarksBinding.inflate(LayoutInflater.from(context), parent, false)
                MyViewHolderLandMarks(binding)
            }
            else -> {
                val binding = ItemProcessDailyLessonBinding.inflate(LayoutInflater.from(context), parent, false)
                MyViewHolder(binding)
            }
        }
        return holder
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = listPlanStudyDaily[position]
        val day = item.day
        if (holder is MyViewHolder) {
            val binding = holder.binding
            // The last row gets an extra circle card under line_view_2, green when that row is
            // today, to close off the timeline drawn down the list.
            if (position == itemCount - 1)
            {
                Log.d("Plan", "onBindViewHolder: add card view circle")

                // Despite its name this is the 3dp left margin for the closing circle, converted
                // to pixels and truncated to an int.
                var heightTrophy = AppHelper.convertDpToPixel(context, 3f)
                val card2 = MaterialCardView(context)
                val layoutParams2 = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams2.setMargins(
                    heightTrophy.toInt(),
                    0,
                    0,
                    0
                )
                layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL)
                layoutParams2.addRule(RelativeLayout.BELOW, R.id.line_view_2)
                card2.layoutParams = layoutParams2
                card2.background = getDrawable(if (day == toDay){
                    R.drawable.ic_circle_green_2
                } else {
                    if (!sharedPreferenceHelper.isNightMode()) {
                        R.drawable.ic_circle_white_2_light
                    } else R.drawable.ic_circle_white_2_night
                })
                binding.line4.addView(card2)
            }
            else {
                // The closing circle is the only view this adapter adds to line4, so a recycled
                // holder that was once the last row is assumed to have three children; the third
                // is removed so that circle does not show on a middle row.
                val countChild = binding.line4.childCount
                if (countChild == 3)
                    binding.line4.removeViewAt(countChild - 1)
            }
            // The default duration chooses which preset applies: 15 picks timeMode[0], 30 picks
            // [1], 45 picks [2]. Any other value, or a null list, gives null, and then none of the
            // row's texts, styles or click handler are set in this bind.
            val timeMode = when (item.timeDefault) {
                15 -> item.timeMode?.get(0)
                30 -> item.timeMode?.get(1)
                45 -> item.timeMode?.get(2)
                else -> null
            }
            if (timeMode != null)
            {
                binding.txtDay.text = "${context.getString(R.string.day)} $day"

                binding.recyclerTrophy.adapter = TrophyV2Adapter(
                    timeMode.trophy,
                    day ?: 0,
                    toDay,
                    sharedPreferenceHelper.isNightMode()
                )

                val lesson = timeMode.lesson
                // The lesson list only decides whether the line is filled; the names shown come
                // from listStatusLesson.
                if (!lesson.isNullOrEmpty()) {
                    // Each name is prefixed with " ⦁ " and the first prefix is then stripped, so
                    // names "A" and "B" give "A ⦁ B"; an empty status list leaves the text empty.
                    val unit = StringBuilder()
                    val statusLesson = timeMode.listStatusLesson
                    if (!statusLesson.isNullOrEmpty()) {
                        for (l in statusLesson) {
                            unit.append(" \u2981 ${l.name}")
                        }
                    }
                    binding.txtNameUnitPart.text = unit.toString().replaceFirst(" \u2981 ", "")
                } else binding.txtNameUnitPart.text = ""

                // Not today: reset every view to the gray card style. Holders can move between
                // today and not-today after setListDailyLesson changes toDay, so each property set
                // in the today branch is set again here.
                if (day != toDay) {
                    val margin = AppHelper.convertDpToPixel(context, 3f)
                    binding.lineView2.removeAllViews()
                    binding.cardItemProcessDailyLesson.background =
                        getDrawable(if (!sharedPreferenceHelper.isNightMode()) R.drawable.bg_button_white_17_light
                        else R.drawable.bg_button_white_17_night)
                    binding.card1.background =
                        getDrawable(if (!sharedPreferenceHelper.isNightMode()) R.drawable.ic_circle_white_2_light
                        else R.drawable.ic_circle_white_2_night)
                    val layoutParams = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                    layoutParams.setMargins(
                        margin.toInt(),
                        0,
                        0,
                        0
                    )
                    binding.card1.layoutParams = layoutParams
                    // lineView2 was cleared above, so only this gray dashed line is shown, not one
                    // left from an earlier bind.
                    val line = DashedLineView_2(context, 1, ContextCompat.getColor(context, R.color.colorGray_3))
                    binding.lineView2.addView(line)
                    toVisible(binding.lineUnitPart)
                    binding.imgCircleUnitPart.setImageDrawable(getDrawable(R.drawable.ic_circle_green))
                    binding.txtUnitPart.setTextColor(ContextCompat.getColor(
                        context,
                        if (!sharedPreferenceHelper.isNightMode()) R.color.colorGray_6
                        else R.color.colorWhite
                    ))
                    toVisible(binding.txtNameUnitPart)
                    binding.txtNameUnitPart.setTextColor(
                        if (!sharedPreferenceHelper.isNightMode()) ContextCompat.getColor(context, R.color.colorBlack)
                        else ContextCompat.getColor(context, R.color.colorWhite))
                    binding.txtNameUnitPart.typeface = ResourcesCompat.getFont(context, R.font.svn_avo_bold)
                    binding.txtNameUnitPart.textSize = 16f

                    toVisible(binding.relaListImgTrophyLeft)
                    binding.relaListImgTrophyLeft.removeAllViews()

                    // Left trophy stack: 24dp icons offset by 15dp each, so neighbours overlap by
                    // 9dp. With three trophies the left margins are 0, 15 and 30dp.
                    var widthImg = AppHelper.convertDpToPixel(context, 24f).roundToInt()
                    val margin1 = AppHelper.convertDpToPixel(context, 15f).roundToInt()
                    val size = timeMode.trophy?.size ?: 0
                    // Icons are added from the last index down to 0, so the first trophy is added
                    // last and is drawn on top of the rest.
                    for (i in size - 1 downTo 0) {
                        // add image trophy
                        val imageView = CircleImageView(context)
                        val layoutParamsTrophy = RelativeLayout.LayoutParams(widthImg, widthImg)
                        // getIdentifier returns 0 when no drawable has the name from
                        // getTrophyImage, and ContextCompat.getDrawable throws for id 0; the
                        // exception is caught and logged and the icon stays empty.
                        try {
                            val trophyId = timeMode.trophy?.get(i)?.id!!
                            imageView.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    context.resources.getIdentifier(getTrophyImage(trophyId), "drawable", context.packageName)
                                )
                            )
                        } catch (e: Exception) {
                            val trophyId = timeMode.trophy?.get(i)?.id!!
                            Log.d("Plan", "onBindViewHolder: ${getTrophyImage(trophyId)}")
                        }
                        // The margin depends on i, not on insertion order, so positions keep the
                        // list order even though views are added in reverse.
                        layoutParamsTrophy.setMargins(i * margin1, 0, 0, 0)
                        imageView.layoutParams = layoutParamsTrophy
                        binding.relaListImgTrophyLeft.addView(imageView)
                    }
                    toVisible(binding.lineTime)
                    binding.imaTime.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            if (!sharedPreferenceHelper.isNightMode()) R.drawable.ic_time_black_12dp
                            else R.drawable.ic_time_white_12dp
                        )
                    )
                    // A null default duration is shown as 0; the singular string is used only for
                    // 0 or 1, so 15 reads as "15" with the plural string.
                    val timeDefault = item.timeDefault ?: 0
                    binding.txtTime.text = String.format(
                        Locale.getDefault(), "%d %s", timeDefault, context.getString(
                            if (timeDefault > 1) R.string.mins else R.string.min
                        )
                    )
                    binding.txtTime.setTextColor(
                        ContextCompat.getColor(
                            context,
                            if (!sharedPreferenceHelper.isNightMode()) R.color.colorBlack
                            else R.color.colorWhite
                        )
                    )
                    // Other days show the percentage as plain text instead of the circular
                    // progress view that today uses.
                    toGone(binding.relaProcess)
                    toVisible(binding.txtProcess2)
                    binding.txtProcess2.text = item.percent.toString() + "%"
                    binding.txtProcess2.setTextColor(
                        ContextCompat.getColor(
                            context,
                            if (!sharedPreferenceHelper.isNightMode()) R.color.colorBlack
                            else R.color.colorWhite
                        )
                    )

                    toVisible(binding.view3)
                    toVisible(binding.relaTrophyToAchieve)
                    toVisible(binding.txtTrophyNeedGoal)
                    binding.txtTrophyNeedGoal.text = context.getString(R.string.trophy_to_achive)
                    binding.txtTrophyNeedGoal.setTextColor(
                        ContextCompat.getColor(
                            context,
                            if (!sharedPreferenceHelper.isNightMode()) R.color.colorBlack
                            else R.color.colorWhite
                        )
                    )
                    binding.txtTrophyNeedGoal.typeface = ResourcesCompat.getFont(context, R.font.svn_avo_bold)

                    toVisible(binding.txtNumberTrophy)
                    binding.txtNumberTrophy.text =
                        String.format(
                            Locale.getDefault(), "%d %s", size, if (size > 1) context.getString(
                                R.string.trophies
                            )
                            else context.getString(R.string.trophy)
                        )
                    binding.txtNumberTrophy.setTextColor(ContextCompat.getColor(context, R.color.colorGreen_6))

                    toVisible(binding.lineImgTrophyRight)
                    binding.lineImgTrophyRight.removeAllViews()
                    // Right trophy row: each icon after the first gets a -10dp left margin so the
                    // 24dp icons overlap by 10dp.
                    val margin2 = AppHelper.convertDpToPixel(context, 10f).roundToInt()
                    val layoutParams1 = RelativeLayout.LayoutParams(widthImg, widthImg)
                    for (i in 0 until size) {
                        // add image trophy
                        val imageView = CircleImageView(context)
                        try {
                            val trophyId = timeMode.trophy?.get(i)?.id!!
                            imageView.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    context.resources.getIdentifier(getTrophyImage(trophyId), "drawable", context.packageName)
                                )
                            )
                        } catch (e: Exception) {
                            val trophyId = timeMode.trophy?.get(i)?.id!!
                            Log.d("Plan", "onBindViewHolder: ${getTrophyImage(trophyId)}")
                        }
                        if (i != 0)
                            layoutParams1.setMargins(-margin2, 0, 0, 0)
                        imageView.layoutParams = layoutParams1
                        binding.lineImgTrophyRight.addView(imageView)
                    }
                    toVisible(binding.recyclerTrophy)

                    // Past days. Status 0 is the collapsed form, with only the left trophy stack;
                    // any other status shows the time, the trophy block and the trophy list
                    // instead. The visibility calls made above are overridden here, so only these
                    // final states count.
                    if (day!! < toDay) {
                        if (item.status == 0) {
                            toGone(binding.lineTime)
                            toVisible(binding.relaListImgTrophyLeft)
                            toGone(binding.view3)
                            toGone(binding.relaTrophyToAchieve)
                            toGone(binding.recyclerTrophy)
                        } else {
                            toVisible(binding.lineTime)
                            toGone(binding.relaListImgTrophyLeft)
                            toVisible(binding.view3)
                            toVisible(binding.relaTrophyToAchieve)
                            toGone(binding.lineImgTrophyRight)
                            toVisible(binding.recyclerTrophy)
                        }
                    } else {
                        // Future days never show the percentage text.
                        toGone(binding.txtProcess2)
                        if (item.status == 0) {
                            toGone(binding.lineTime)
                            toGone(binding.relaListImgTrophyLeft)
                            toGone(binding.view3)
                            toVisible(binding.relaTrophyToAchieve)
                            toVisible(binding.txtTrophyNeedGoal)
                            // Collapsed future day: one line joins the singular or plural label in
                            // black or white with the trophy count in bold green, e.g. size 3
                            // gives the plural label followed by a bold 3, and the separate count
                            // text is hidden.
                            binding.txtTrophyNeedGoal.text =
                                Html.fromHtml(
                                    "${
                                        if (!sharedPreferenceHelper.isNightMode()) 
                                            "<font color='black'>"
                                        else "<font color='white'>"
                                    }${
                                        if (size > 1) context.getString(R.string.trophies_to_achive)
                                        else context.getString(R.string.trophy_to_achive)
                                    } </font><font color='#78ab4f'><b>$size</b></font>"
                                )
                            binding.txtTrophyNeedGoal.typeface = ResourcesCompat.getFont(context, R.font.svn_avo_bold)
                            toGone(binding.txtNumberTrophy)
                            toVisible(binding.lineImgTrophyRight)
                            toGone(binding.recyclerTrophy)
                        } else {
                            toVisible(binding.lineTime)
                            toGone(binding.relaListImgTrophyLeft)
                            toVisible(binding.view3)
                            toVisible(binding.relaTrophyToAchieve)
                            toGone(binding.lineImgTrophyRight)
                            toVisible(binding.recyclerTrophy)
                        }
                    }
                } else {
                    // Today: green card, green dashed line and white texts, whatever the
                    // night-mode setting, except the card background, which still has light and
                    // night variants.
                    binding.lineView2.removeAllViews()
                    binding.cardItemProcessDailyLesson.background =
                        getDrawable(
                            if (!sharedPreferenceHelper.isNightMode()) R.drawable.bg_button_green_18_light
                            else R.drawable.bg_button_green_18_night
                        )
                    binding.card1.background =
                        getDrawable(R.drawable.bg_button_green_25)
                    val layoutParams = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                    // This -2 is raw pixels, not converted from dp like the other margins.
                    layoutParams.setMargins(
                        -2,
                        0,
                        0,
                        0
                    )
                    binding.card1.layoutParams = layoutParams
                    val line = DashedLineView_2(context, 1, ContextCompat.getColor(context, R.color.colorGreen_6))
                    binding.lineView2.addView(line)
                    toVisible(binding.lineUnitPart)
                    binding.imgCircleUnitPart.setImageDrawable(getDrawable(R.drawable.ic_circle_white))
                    binding.txtUnitPart.setTextColor(ContextCompat.getColor(
                        context,
                        R.color.colorWhite_3
                    ))
                    toVisible(binding.txtNameUnitPart)
                    binding.txtNameUnitPart.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                    binding.txtNameUnitPart.typeface = ResourcesCompat.getFont(context, R.font.svn_avo_bold)
                    binding.txtNameUnitPart.textSize = 16f

                    toGone(binding.relaListImgTrophyLeft)
                    toVisible(binding.lineTime)
                    binding.imaTime.setImageDrawable(getDrawable(R.drawable.ic_time_white_12dp))
                    val timeDefault = item.timeDefault ?: 0
                    binding.txtTime.text = String.format(
                        Locale.getDefault(), "%d %s", timeDefault, context.getString(
                            if (timeDefault > 1) R.string.mins else R.string.min
                        )
                    )
                    binding.txtTime.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                    // Only today shows the circular progress, with a width of 10 and all three
                    // progress colors set to white, and the same percentage is also written as
                    // text.
                    toVisible(binding.relaProcess)
                    binding.process.setProgressWidth(10)
                    binding.process.setProgressBackgroundColor(ContextCompat.getColor(context, R.color.colorProgress_Green))
                    binding.process.setProgressColor(
                        ContextCompat.getColor(context, R.color.colorWhite),
                        ContextCompat.getColor(context, R.color.colorWhite),
                        ContextCompat.getColor(context, R.color.colorWhite)
                    )
                    binding.process.setProgress(item.percent, false)
                    binding.txtProcess.text = item.percent.toString() + "%"
                    toGone(binding.txtProcess2)

                    toVisible(binding.view3)
                    toVisible(binding.relaTrophyToAchieve)
                    toVisible(binding.txtTrophyNeedGoal)
                    // Today's trophy label only switches between singular and plural; the count is
                    // shown separately in the accent color.
                    val size = timeMode.trophy?.size ?: 0
                    binding.txtTrophyNeedGoal.text =
                        if (size > 1) context.getString(R.string.trophies_to_achive)
                        else context.getString(R.string.trophy_to_achive)
                    binding.txtTrophyNeedGoal.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                    binding.txtTrophyNeedGoal.typeface = ResourcesCompat.getFont(context, R.font.svn_avo_bold)

                    toVisible(binding.txtNumberTrophy)
                    binding.txtNumberTrophy.text =
                        String.format(
                            Locale.getDefault(), "%d %s", size, if (size > 1) context.getString(
                                R.string.trophies
                            )
                            else context.getString(R.string.trophy)
                        )
                    binding.txtNumberTrophy.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))

                    toGone(binding.lineImgTrophyRight)
                    toVisible(binding.recyclerTrophy)
                }
                // Clicking any day other than today toggles its expanded state
                binding.root.setOnClickListener {
                    // Today's row ignores taps. For other days, a status of 0 or 1 is swapped and
                    // the row is rebound so the layout chosen by status in the code above takes
                    // effect; any other status value is left unchanged.
                    if (day == toDay){

                    } else {
                        when (item.status) {
                            0 -> {
                                item.status = 1
                                notifyItemChanged(position)
                            }
                            1 -> {
                                item.status = 0
                                notifyItemChanged(position)
                            }
                        }
                    }
                }
            }
        } else if (holder is MyViewHolderLandMarks) {
            // A landmark is drawn as reached by comparing the day of the row before it with today;
            // the first row has no predecessor and passes 0, so it counts as reached whenever
            // toDay is above 0.
            if (position > 0) {
                val holderLandMarks = holder as MyViewHolderLandMarks
                holderLandMarks.bind(day ?: 0, toDay, listPlanStudyDaily[position - 1].day ?: 0)
            } else {
                val holderLandMarks = holder as MyViewHolderLandMarks
                holderLandMarks.bind(day ?: 0, toDay, 0)
            }
        }
    }

    /**
     * Resolves a drawable against the adapter's context; the landmark holder also uses it, since
     * it is an inner class.
     */
    fun getDrawable(resource: Int): Drawable? {
        return ContextCompat.getDrawable(context, resource)
    }

    override fun getItemCount(): Int {
        return listPlanStudyDaily.size
    }

    /**
     * A full notifyDataSetChanged is used because the new list can change every row's position and
     * view type, and a new today changes the styling of every row.
     */
    fun setListDailyLesson(arrayList: List<PlanStudyDaily>, today: Int) {
        this.listPlanStudyDaily = arrayList
        this.toDay = today
        notifyDataSetChanged()
    }

    inner class MyViewHolder(val binding: ItemProcessDailyLessonBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs once per holder: the nested trophy list gets a vertical LinearLayoutManager and
         * takes no part in nested scrolling with the outer list, so only its adapter is replaced
         * on each bind.
         */
        init {
            val recyclerView = binding.recyclerTrophy
            recyclerView.isNestedScrollingEnabled = false
            val lastLinearLayoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.layoutManager = lastLinearLayoutManager
        }
    }

    inner class MyViewHolderLandMarks(private val binding: ItemLandmarksBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * idMark selects the text and icon: -1 is the start star, -2 and -3 are the two level
         * landmarks, which use their "show" icons when prevToday is below toDay. For example, with
         * prevToday 10 and toDay 12 the icon and background use the colored form. Any other idMark
         * leaves text and icon as they were and only sets the background.
         */
        fun bind(idMark: Int, toDay: Int, prevToday: Int) {
            binding.apply {
                when (idMark) {
                    -1 -> {
                        txtLandMarks.setText(R.string.begin_land_marks)
                        imgLandMarks.setImageResource(R.drawable.ic_star)
                    }
                    -2 -> {
                        txtLandMarks.setText(R.string.level_land_marks_hsk_1)
                        imgLandMarks.setImageResource(
                            if (prevToday < toDay) R.drawable.ic_hsk1_show
                            else R.drawable.ic_hsk1_hide
                        )
                    }
                    -3 -> {
                        txtLandMarks.setText(R.string.level_land_marks_hsk_2)
                        imgLandMarks.setImageResource(
                            if (prevToday < toDay) R.drawable.ic_hsk2_show
                            else R.drawable.ic_hsk2_hide
                        )
                    }
                }
                // The background follows the same rule as the icons: the colored shape once the
                // day before the landmark is below today, the gray shape otherwise.
                itemLandMarks.background = getDrawable(
                    if (prevToday < toDay) R.drawable.shape_landmarks
                    else R.drawable.shape_landmarks_gray
                )
            }
        }
    }
}
