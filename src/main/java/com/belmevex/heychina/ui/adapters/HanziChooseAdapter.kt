/*
 * Shows a grid or list of hanzi choice tiles and tracks which ones have already been chosen.
 * Binding stores a HanziChooseObject in the holder, whose setter does all the rendering from that
 * object and the user's display preferences. Tapping a tile reports its id and audio URL to
 * ChooseListener. hideItem marks a tile as chosen and hands its index to an IntCallback, and the
 * caller must then refresh that row, because the adapter sends no notify itself. isHiden reads the
 * same flag back.
 */
package com.belmevex.heychina.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.HanziChooseObject
import com.belmevex.heychina.databinding.ItemHanziChooseBinding
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper.toGone
import com.belmevex.heychina.utils.helper.WidgetHelper.toVisible

class HanziChooseAdapter(
    private val context: Context,
    private var chooseList: List<HanziChooseObject>?,
    private val chooseListener: ChooseListener?
) : RecyclerView.Adapter<HanziChooseAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemHanziChooseBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            context
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binding sets chooseObject first; the click listener looks up chooseListener only at tap
        // time, so the order of these two assignments does not matter.
        if (position < itemCount) {
            holder.chooseObject = chooseList!![position]
            holder.chooseListener = this.chooseListener
        }
    }

    override fun getItemCount(): Int {
        return chooseList?.size ?: 0
    }

    fun setNewData(chooseList: List<HanziChooseObject>?) {
        this.chooseList = chooseList
        notifyDataSetChanged()
    }

    /**
     * Gives false when the list is null or empty, when no item has this id, or when the matching
     * item's isChoose is null.
     */
    fun isHiden(id: Int): Boolean {
        if (chooseList == null || chooseList!!.isEmpty()) return false
        for (item in chooseList!!) {
            if (item.id != null && item.id == id) {
                return item.isChoose ?: false
            }
        }
        return false
    }

    /**
     * Only the first item whose id matches is changed; the labelled run exits forEachIndexed
     * early. For example, with ids [5, 7, 9], hideItem(7, true, cb) sets isChoose on the second
     * item and calls cb with 1.
     */
    fun hideItem(id: Int, isHide: Boolean, updateListener: IntCallback?) {
        if (chooseList == null || chooseList!!.isEmpty()) return
        var flag = false
        var position = 0
        run breaking@{
            chooseList!!.forEachIndexed { index, item ->
                if (item.id != null && item.id == id) {
                    item.isChoose = isHide
                    flag = true
                    position = index
                    return@breaking
                }
            }
        }
        if (flag) {
            updateListener?.execute(position)
        }
    }

    inner class ViewHolder(private val binding: ItemHanziChooseBinding, val context: Context) :
        RecyclerView.ViewHolder(binding.root) {
        var chooseListener: ChooseListener? = null
        /**
         * Each holder creates its own SharedPreferenceHelper the first time it renders.
         */
        private val preferenceHelper by lazy {
            SharedPreferenceHelper(context)
        }

        /**
         * The listener is attached once per holder and reads chooseObject at tap time, so it
         * always reports the item currently bound. A null id is sent as 0 and a null audio URL as
         * "".
         */
        init {
            binding.viewContent.setOnClickListener {
                chooseObject?.let {
                    chooseListener?.execute(it.id ?: 0, it.audioUrl ?: "")
                }
            }
        }

        var chooseObject: HanziChooseObject? = null
            set(value) {
                field = value
                if (value == null) return
                // INVISIBLE keeps the tile's slot in the layout so the other tiles don't shift,
                // and viewHide's background shows there instead.
                binding.viewContent.visibility = if (value.isChoose == true) View.INVISIBLE else View.VISIBLE
                binding.viewHide.background = DrawableHelper.rectangle(
                    context,
                    if (preferenceHelper.isNightMode) R.color.colorGray_2 else R.color.colorGray,
                    8f
                )

                val isShowHanzi = preferenceHelper.isShowHanzi
                val isShowPinyin = preferenceHelper.isShowPinyin

                if (isShowPinyin && isShowHanzi) {
                    binding.tvPinyin.toVisible()
                    binding.tvHanzi.text = value.hanzi ?: ""
                    binding.tvPinyin.text = value.pinyin ?: ""
                    // Each fontSizeChange step adds 2 sp, so with fontSizeChange = 1 the hanzi is
                    // 18 sp and the pinyin is 15 sp.
                    binding.tvHanzi.textSize = (16f + (2 * preferenceHelper.fontSizeChange ?: 0).toFloat())
                    binding.tvPinyin.textSize = (13f + (2 * preferenceHelper.fontSizeChange ?: 0).toFloat())
                } else {
                    binding.tvPinyin.toGone()
                    // With only one line shown, tvHanzi holds the hanzi when isShowHanzi is set
                    // and the pinyin otherwise, which includes the case where both preferences are
                    // off.
                    binding.tvHanzi.text = if (isShowHanzi) value.hanzi ?: "" else value.pinyin ?: ""
                    binding.tvHanzi.textSize = (16f + (2 * preferenceHelper.fontSizeChange ?: 0).toFloat())
                }
            }
    }

    /**
     * Receives the tapped tile's id and audio URL.
     */
    interface ChooseListener {
        fun execute(id: Int, url_audio: String)
    }

}
