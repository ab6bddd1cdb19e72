/*
 * Shows a dialog with male and female radio buttons, with the current value pre-checked, and
 * reports a new choice as 1 for male or 0 for female through itemClickListener. Each show() builds
 * a fresh dialog and binding. After a choice, the dialog closes half a second later.
 */
package com.belmevex.heychina.ui.dialog

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.LayoutChooseGenderBinding

class ChooseGenderDialog (private val context: Activity, private val currentSex: Int, private val itemClickListener: (Int) -> Unit) {
    fun show() {
        val builder = AlertDialog.Builder(context, R.style.top_top_dialog)
        var binding:LayoutChooseGenderBinding?
        context.layoutInflater.inflate(R.layout.layout_choose_gender, null).let {
            binding = LayoutChooseGenderBinding.bind(it)
            builder.setView(it)
        }

        val alertDialog: AlertDialog = builder.create()
        // A color of 0 is fully transparent, so only the inflated layout's own background shows.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(0))

        // A currentSex of 0 checks female and 1 checks male; any other value leaves both
        // unchecked. The listeners are attached afterwards, so this preset does not call
        // itemClickListener.
        when(currentSex) {
            0 -> binding!!.rdFemale.isChecked = true
            1 -> binding!!.rdMale.isChecked = true
        }
        // Each listener clears the other button, so only one stays checked. The cleared button's
        // listener then sees isChecked false and does nothing.
        binding!!.rdMale.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding!!.rdFemale.isChecked = false
                itemClickListener(1)
                // The 500 ms delay leaves the new check visible before the dialog closes.
                Handler(Looper.getMainLooper()).postDelayed({
                    alertDialog.dismiss()
                }, 500)
            }
        }
        binding!!.rdFemale.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding!!.rdMale.isChecked = false
                itemClickListener(0)
                Handler(Looper.getMainLooper()).postDelayed({
                    alertDialog.dismiss()
                }, 500)
            }
        }
        alertDialog.show()
    }
}
