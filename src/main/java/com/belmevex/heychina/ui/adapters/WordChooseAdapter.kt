/*
 * Shows word tiles for the user to pick, and a tile whose isChoose flag is true has its content
 * made invisible with a grey backing drawn behind it. A tap reports the tile's id to the listener.
 * Callers then use isHiden and hideItem to read or flip a tile's flag by id. hideItem changes the
 * item object in the list and reports its index through a callback without notifying the adapter,
 * so the row shows the change only once it is rebound.
 */
package com.belmevex.heychina.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.WordChooseObject
import com.belmevex.heychina.databinding.ItemWordChooseBinding
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

class WordChooseAdapter(
    private val context: Context,
    private var chooseList: List<WordChooseObject>?,
    private val chooseListener: ChooseListener?
) :
    RecyclerView.Adapter<WordChooseAdapter.ViewHolder>() {

    interface ChooseListener {
        fun execute(id: Int)
    }

    /**
     * Each holder lazily creates its own preference helper, unlike the answer list's shared one.
     */
    inner class ViewHolder(private val binding: ItemWordChooseBinding, private val context: Context) :
        RecyclerView.ViewHolder(binding.root) {

        var chooseListener: ChooseListener? = null
            set(value) {
                field = value
            }

        var chooseObject: WordChooseObject? = null
            set(value) {
                field = value

                if (value == null) return

                binding.run {
                    // INVISIBLE rather than GONE keeps the tile's space in the layout, and an
                    // invisible view takes no taps.
                    viewContent.visibility = if (value.isChoose == true) View.INVISIBLE else View.VISIBLE

                    viewHide.background = DrawableHelper.rectangle(
                        context,
                        if (preferenceHelper.isNightMode()) R.color.colorGray_2 else R.color.colorGray,
                        20f
                    )

                    tvWord.run {
                        text = value.word ?: ""
                        // Same scale as the answer list: 16 plus 2 per step of fontSizeChange.
                        textSize = (16 + (preferenceHelper.fontSizeChange) * 2).toFloat()
                    }
                }
            }

        private val preferenceHelper: SharedPreferenceHelper by lazy {
            SharedPreferenceHelper(context)
        }

        init {
            binding.run {
                // Only viewContent listens, so a hidden tile cannot be tapped. An item with a null
                // id reports 0.
                viewContent.setOnClickListener {
                    chooseObject?.let { obj ->
                        chooseListener?.execute(obj.id ?: 0)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemWordChooseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, context)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // itemCount is 0 for a null list, so the !! below only runs on a non-null list.
        if (position < itemCount) {
            holder.run {
                chooseObject = chooseList!![position]
                chooseListener = this@WordChooseAdapter.chooseListener
            }
        }
    }

    override fun getItemCount(): Int {
        return chooseList?.size ?: 0
    }

    fun setNewData(chooseList: List<WordChooseObject>?) {
        this.chooseList = chooseList
        notifyDataSetChanged()
    }

    /**
     * Returns the flag of the first item with this id. A null or empty list, an unknown id or a
     * null flag all give false.
     */
    fun isHiden(id: Int): Boolean {
        if(chooseList.isNullOrEmpty()) return false
        for(chooseItem in chooseList!!) {
            if(chooseItem.id == id) {
                return chooseItem.isChoose ?: false
            }
        }
        return false
    }

    /**
     * Only the first item with a matching id changes, and updateListener gets its index, e.g. 2
     * for the third item. An empty list or unknown id changes nothing and never calls the
     * callback.
     */
    fun hideItem(id: Int, isHide: Boolean, updateListener: IntCallback?) {
        if(chooseList.isNullOrEmpty()) return
        for((index, chooseItem) in chooseList!!.withIndex()) {
            if(chooseItem.id == id) {
                chooseItem.isChoose = isHide
                updateListener?.execute(index)
                break
            }
        }
    }
}
