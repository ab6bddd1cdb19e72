/*
 * Lets the user pick English or Vietnamese and reports the choice from the dismiss listener rather
 * than from the radio buttons themselves. show() seeds a local languageTo with the current code
 * and pre-checks the matching button. Each button's change listener overwrites languageTo and
 * dismisses the dialog, and the single dismiss listener then passes languageTo to the callback.
 */
package com.belmevex.heychina.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatRadioButton
import com.belmevex.heychina.R
import com.belmevex.heychina.utils.callback.StringCallback

class LanguageDialog(
    private val activity: Activity,
    private val languageApp: String,
    private val languageListener: StringCallback?
) {

    @SuppressLint("InflateParams")
    fun show() {
        val builder =
            AlertDialog.Builder(activity, R.style.bottom_bottom_dialog)

        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_language, null)
        val en = dialogView.findViewById<AppCompatRadioButton>(R.id.rd_english)!!
        val vi = dialogView.findViewById<AppCompatRadioButton>(R.id.rd_vietnam)!!

        builder.setView(dialogView)
        val dialog = builder.create()

        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Starts as the current code, so closing the dialog without a new pick (for example with
        // back, since setCancelable is never called) reports the unchanged code.
        var languageTo = languageApp
        // Pre-checking happens before the listeners are attached, so it cannot fire them and close
        // the dialog at once; a code other than "en" or "vi" leaves both buttons unchecked.
        when(languageApp) {
            "en" -> en.isChecked = true
            "vi" -> vi.isChecked = true
        }


        // Tapping the button that is already checked raises no change, so the dialog only closes
        // here on a different choice.
        en.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked) {
                languageTo = "en"
                dialog.dismiss()
            }
        }

        vi.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked) {
                languageTo = "vi"
                dialog.dismiss()
            }
        }

        // Every way of closing, whether by selection or by cancel, ends here, so the callback
        // fires exactly once per shown dialog.
        dialog.setOnDismissListener {
            languageListener?.execute(languageTo)
        }

        dialog.show()
    }

}
