/*
 * Lists learning tips, each showing text for language_code and a filled or outline heart from
 * isFavorite. A heart tap sends the position, current flag and holder to the callback, which can
 * push back a new list through notifyPosition or setNewList.
 */
package com.belmevex.heychina.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.TipJSONObject
import com.belmevex.heychina.databinding.ItemTipLearningBinding
import com.belmevex.heychina.utils.callback.TipsLearningCallBack
import com.belmevex.heychina.utils.helper.AppHelper

class TipsLearningAdapter(
    private var arrayTips: List<TipJSONObject>,
    private val tipsLearningCallBack: TipsLearningCallBack?,
    private val language_code: String
): RecyclerView.Adapter<TipsLearningAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = ItemTipLearningBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (position < itemCount) {
            val tip = arrayTips[position]
            holder.tip = tip

            // Rebound each time so the click uses this position; it reads arrayTips on click, so
            // it sees any list set since binding.
            holder.favorite.setOnClickListener {
                //Favorite
                tipsLearningCallBack?.execute(
                    position,
                    arrayTips[position].isFavorite, holder
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return arrayTips.size
    }

    fun setNewList(arrayTips: List<TipJSONObject>){
        this.arrayTips = arrayTips
        notifyDataSetChanged()
    }

    fun notifyPosition(arrayTips: List<TipJSONObject>, pos: Int){
        this.arrayTips = arrayTips
        notifyItemChanged(pos)
    }

    inner class MyViewHolder(private val binding: ItemTipLearningBinding): RecyclerView.ViewHolder(binding.root){

        var favorite: ImageView = binding.imgFavorite
        var tip: TipJSONObject? = null
            set(value) {
                field = value
                binding.txtTipsK.text = AppHelper.getTextTipsLanguage(language_code, value!!)
                // A null isFavorite shows the same outline icon as false.
                binding.imgFavorite.setImageResource(if (value.isFavorite != null && value.isFavorite == true) R.drawable.ic_favorite else R.drawable.ic_favorite_2)
            }
    }

}
