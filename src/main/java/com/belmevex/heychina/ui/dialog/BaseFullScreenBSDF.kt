/*
 * Turns the parent's bottom sheet dialog into one that covers the full display height and stays
 * expanded. Once the dialog is shown, the sheet view is sized and peeked to the screen height. A
 * state callback then snaps any collapse back to expanded and dismisses the fragment when the
 * sheet is hidden.
 */
package com.belmevex.heychina.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.android.material.bottomsheet.BottomSheetDialog

open class BaseFullScreenBSDF : BaseBSDF() {

    /**
     * Read by the state callback at each drag start; when false, the drag is answered by forcing
     * the sheet back to expanded.
     */
    var isDraggable = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val bsDialog = dialog as BottomSheetDialog
        // Setup waits for show because the design_bottom_sheet view is looked up inside the
        // dialog; if it is missing, nothing below runs and the sheet keeps its default behaviour.
        bsDialog.setOnShowListener { di: DialogInterface ->
            val sheet =
                bsDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                    ?: return@setOnShowListener
            val BSBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from<View>(sheet)
            sheet.getLayoutParams().height = resources.displayMetrics.heightPixels
            sheet.requestLayout()
            // Peek equals full height, so even the collapsed position shows the whole sheet.
            BSBehavior.setPeekHeight(resources.displayMetrics.heightPixels)
            // Hideable lets a downward swipe reach STATE_HIDDEN, which the callback turns into
            // dismiss().
            BSBehavior.isHideable = true
            BSBehavior.setBottomSheetCallback(object :
                BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == STATE_DRAGGING) {
                        if (!isDraggable) {
                            BSBehavior.state = STATE_EXPANDED
                        }
                    }
                    // Collapsed never stays; it is turned back to expanded, so the sheet only
                    // closes by being hidden or dismissed.
                    if (newState == STATE_COLLAPSED)
                        BSBehavior.state = STATE_EXPANDED
                    if (newState == STATE_HIDDEN)
                        dismiss()
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
            BSBehavior.state = STATE_EXPANDED
        }
        return dialog
    }
}
