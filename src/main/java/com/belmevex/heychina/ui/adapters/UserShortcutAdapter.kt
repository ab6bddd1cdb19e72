/*
 * Shows a list of shortcuts as RecyclerView rows, each with an icon loaded by Glide and a label,
 * and reports taps through itemClick with the shortcut's id and its adapter position. All per-row
 * work happens in the holder's shortcut setter, so assigning that property in onBindViewHolder
 * does the whole bind. Icon and background views are both sized from screenWidth, which makes row
 * size depend on the width the caller passes in.
 */
package com.belmevex.heychina.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belmevex.heychina.data.model.ItemShortcut
import com.belmevex.heychina.databinding.ItemShortCutBinding
import com.belmevex.heychina.utils.helper.AppHelper

class UserShortcutAdapter(
    private var arrayShortcut: List<ItemShortcut>,
    private val screenWidth: Int, private val context: Context,private var itemClick:((id: Int,pos: Int) -> Unit)) : RecyclerView.Adapter<UserShortcutAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemBinding = ItemShortCutBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The check keeps the index inside arrayShortcut before it is read.
        if (position < itemCount) {
            holder.shortcut = arrayShortcut[position]
            holder.itemShortcut.setOnClickListener {
                // The listener keeps the position from bind time and reads the id from the list
                // when the tap happens.
                itemClick.invoke(arrayShortcut[position].id,position)
            }
        }
    }

    override fun getItemCount(): Int {
        return arrayShortcut.size
    }

    inner class MyViewHolder(private val itemBinding: ItemShortCutBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        var itemShortcut:RelativeLayout = itemBinding.itemShortcut
        var shortcut : ItemShortcut? = null
            set(shortcut) {
                field = shortcut
                // The 8 dp value is turned into pixels once per bind and used as the margin on all
                // four sides of the icon.
                val padding = AppHelper.convertDpToPixel(context, 8F).toInt()
                // Integer division gives a square of one eighth of the screen width, for example
                // 1080 / 8 = 135 px, and 1085 / 8 also gives 135.
                val params = RelativeLayout.LayoutParams(screenWidth / 8, screenWidth / 8)
                params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                params.setMargins(padding, padding, padding, padding)
                itemBinding.imgShortcut.layoutParams = params
                // When shortcut is null, the layout params are still applied, but the image and
                // text keep whatever this recycled holder showed before.
                shortcut?.let {
                    Glide.with(context)
                        .load(shortcut.image)
                        .into(itemBinding.imgShortcut)
                    itemBinding.tvShortcut.text = shortcut.text
                }
                // Background view is sized like the icon and aligned to its bottom edge
                val params1 = RelativeLayout.LayoutParams(screenWidth / 8, screenWidth / 8)
                params1.addRule(RelativeLayout.CENTER_HORIZONTAL)
                params1.addRule(RelativeLayout.ALIGN_BOTTOM, itemBinding.imgShortcut.id)
                itemBinding.viewBackground.layoutParams = params1
            }
    }

}
