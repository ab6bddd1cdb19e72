/*
 * Shows a study plan's trophies in a RecyclerView, one row per trophy, styling each row by
 * comparing the plan day with today and by the trophy's progress. The adapter stores no Context of
 * its own until onAttachedToRecyclerView stores the RecyclerView's context. Both
 * onCreateViewHolder and onBindViewHolder read that context, so the adapter must be attached
 * before any row is created or bound. For each row, onBindViewHolder fills the title, text and
 * image through AppHelper, then applies one of three styles: future day, past day, or the current
 * day split by completion.
 */
package com.belmevex.heychina.ui.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.PlanStudyDaily
import com.belmevex.heychina.databinding.ItemTrophyV2Binding
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

/**
 * The day argument is compared with toDay to pick the row style: day 5 with toDay 3 uses the
 * upcoming style, and day 2 with toDay 3 uses the past style. isNightMode only changes text
 * colours in those two styles.
 */
class TrophyV2Adapter(private val arrayList: ArrayList<PlanStudyDaily.Trophy>?, private val day: Int, private val toDay: Int, private val isNightMode: Boolean) :
    RecyclerView.Adapter<TrophyV2Adapter.MyViewHolderV2>() {

    /**
     * Assigned in onAttachedToRecyclerView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    inner class MyViewHolderV2(val binding: ItemTrophyV2Binding): RecyclerView.ViewHolder(binding.root)

    /**
     * Inflates with the stored context rather than parent.context, which relies on the attach
     * callback having already run.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolderV2 {
        val itemBinding =
            ItemTrophyV2Binding.inflate(LayoutInflater.from(context), parent, false)

        return MyViewHolderV2(itemBinding)
    }

    /**
     * Resolves a drawable resource with the adapter's context; the completed-row check icon is
     * loaded through this.
     */
    fun getDrawable(resource: Int): Drawable? {
        return ContextCompat.getDrawable(context, resource)
    }

    override fun onBindViewHolder(holder: MyViewHolderV2, position: Int) {
        // Both fonts are looked up again on every bind and shared by all three style paths below.
        val typefaceNormal = ResourcesCompat.getFont(context, R.font.svn_avo)
        val typefaceBold = ResourcesCompat.getFont(context, R.font.svn_avo_bold)

        with(holder) {
            val list = arrayList
            if (list != null && list.size > 0) {
                val item = list[position]
                // A null total counts as 1, so current 1 completes a trophy with no total. With
                // current 3 and total 5 the trophy is incomplete and the cover image stays
                // visible.
                val isCompleted = item.current >= (item.total ?: 1)
                binding.imgTrophyV2Hide.visibility = if(isCompleted) View.GONE else View.VISIBLE
                // The same id feeds both lookups; the boolean chooses which string goes to the
                // name view (true) and which to the content view (false). A null id becomes 0.
                binding.txtNameTrophy.text = AppHelper.getTrophyTitle(
                    context,
                    item.id ?: 0,
                    true
                )
                binding.txtContenTrophy.text = AppHelper.getTrophyTitle(
                    context,
                    item.id ?: 0,
                    false
                )
                // The image is found by resource name at runtime. getIdentifier returns 0 for an
                // unknown name, and getDrawable then throws Resources.NotFoundException; the catch
                // logs the name and leaves the previous image in place.
                try{
                    binding.imgTrophyV2.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            context.resources.getIdentifier(
                                AppHelper.getTrophyImage(
                                    item.id ?: 0
                                ),
                                "drawable",
                                context.packageName
                            )
                        )
                    )
                }catch (e: Exception){
                    Log.d("Plan", "onBindViewHolder: ${AppHelper.getTrophyImage(item.id ?: 0)}")
                }

                // Upcoming style: text is black by day and white at night, the name is bold, and
                // the cover gets a 4-wide green border. Only the last row shows imgUp.
                if (day > toDay) {
                    //coming
                    binding.txtNameTrophy.setTextColor(
                        if (!isNightMode) ContextCompat.getColor(
                            context,
                            R.color.black
                        ) else ContextCompat.getColor(context, R.color.colorWhite)
                    )
                    binding.txtNameTrophy.typeface = typefaceBold
                    binding.txtContenTrophy.typeface = typefaceNormal
                    binding.txtContenTrophy.setTextColor(
                        if (!isNightMode) ContextCompat.getColor(
                            context,
                            R.color.black
                        ) else ContextCompat.getColor(context, R.color.colorWhite)
                    )
                    WidgetHelper.toVisible(binding.imgTrophyV2)
                    binding.imgTrophyV2Hide.borderWidth = 4
                    binding.imgTrophyV2Hide.borderColor = ContextCompat.getColor(context, R.color.colorGreen_6)
                    if(position == itemCount - 1){
                        WidgetHelper.toVisible(binding.imgUp)
                    }
                } else if (day < toDay) {
                    //done
                    binding.txtNameTrophy.setTextColor(
                        if (!isNightMode) ContextCompat.getColor(
                            context,
                            R.color.black
                        ) else ContextCompat.getColor(context, R.color.colorWhite)
                    )
                    binding.txtNameTrophy.typeface = typefaceBold

                    binding.txtContenTrophy.typeface = typefaceNormal
                    binding.txtContenTrophy.setTextColor(
                        if (!isNightMode) ContextCompat.getColor(
                            context,
                            R.color.black
                        ) else ContextCompat.getColor(context, R.color.colorWhite)
                    )
                    WidgetHelper.toVisible(binding.imgTrophyV2)
                    binding.imgTrophyV2Hide.borderWidth = 4
                    binding.imgTrophyV2Hide.borderColor = ContextCompat.getColor(context, R.color.colorGreen_6)
                    if(position == itemCount - 1){
                        WidgetHelper.toVisible(binding.imgUp)
                    }
                }else{
                    binding.txtContenTrophy.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorWhite_3
                        )
                    )
                    binding.txtContenTrophy.typeface = typefaceNormal
                    // Incomplete today: both texts use the dimmer colour in the normal font, the
                    // check icon is hidden, and the cover keeps a matching border.
                    if(!isCompleted){
                        //coming today
                        binding.txtNameTrophy.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorWhite_4
                            )
                        )
                        binding.txtNameTrophy.typeface = typefaceNormal
                        binding.txtContenTrophy.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorWhite_4
                            )
                        )
                        binding.txtContenTrophy.typeface = typefaceNormal
                        WidgetHelper.toGone(binding.imgCircleCheck)
                        WidgetHelper.toVisible(binding.imgTrophyV2)
                        binding.imgTrophyV2Hide.borderWidth = 4
                        binding.imgTrophyV2Hide.borderColor = ContextCompat.getColor(context, R.color.colorWhite_4)
                    }else{
                        //completed
                        binding.txtNameTrophy.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorWhite
                            )
                        )
                        binding.txtNameTrophy.typeface = typefaceBold
                        binding.txtContenTrophy.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorWhite
                            )
                        )
                        binding.txtContenTrophy.typeface = typefaceNormal
                        binding.imgCircleCheck.setImageDrawable(
                            getDrawable(
                                R.drawable.ic_check_circle
                            )
                        )
                        WidgetHelper.toVisible(binding.imgTrophyV2)
                        binding.imgTrophyV2.borderWidth = 4
                        binding.imgTrophyV2.borderColor = ContextCompat.getColor(context, R.color.colorWhite)
                    }
                }
            }else{
                // When the list is null or empty, the texts are cleared and the check and cover
                // images are hidden.
                binding.txtNameTrophy.text = ""
                binding.txtContenTrophy.text = ""
                WidgetHelper.toGone(binding.imgCircleCheck)
                WidgetHelper.toGone(binding.imgTrophyV2Hide)
            }
        }
    }

    override fun getItemCount(): Int {
        // Row count is the list size; the !! makes a null list throw here.
        return arrayList!!.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The only place context is set; the RecyclerView's context is used for inflation, fonts,
        // colours and resources.
        context = recyclerView.context
    }
}
