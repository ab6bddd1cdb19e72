/*
 * Toggles the three bubble menu buttons as a group when the bubble is tapped. Only the home
 * button's visibility decides. If it is VISIBLE, all three go through WidgetHelper.toGone.
 * Otherwise, INVISIBLE included, all three go through toVisible.
 */
package com.belmevex.heychina.service

import android.view.View
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.WidgetHelper
import de.hdodenhof.circleimageview.CircleImageView

class ToggleBubbleMenuCallback(private val ibBubbleHome: CircleImageView, private val ibBubbleUser: CircleImageView, private val ibBubbleTime: CircleImageView) : VoidCallback{
    override fun execute() {
        if (ibBubbleHome.visibility == View.VISIBLE) {
            WidgetHelper.toGone(ibBubbleHome)
            WidgetHelper.toGone(ibBubbleUser)
            WidgetHelper.toGone(ibBubbleTime)
        } else {
            WidgetHelper.toVisible(ibBubbleHome)
            WidgetHelper.toVisible(ibBubbleUser)
            WidgetHelper.toVisible(ibBubbleTime)
        }
    }
}
