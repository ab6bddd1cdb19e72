// Stand-in for the cardstack library's SwipeFrameLayout (com.daprlabs.cardstack, not served by the
// registry): the frame that holds a SwipeDeck.
package com.daprlabs.cardstack;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeFrameLayout extends FrameLayout {
    public SwipeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
