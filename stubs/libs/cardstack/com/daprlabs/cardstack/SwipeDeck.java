// Stand-in for the cardstack library's SwipeDeck (com.daprlabs.cardstack, not served by the
// registry): a layout that stacks its cards on top of each other.
package com.daprlabs.cardstack;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Lacks the library's adapter and swipe handling.
 */
public class SwipeDeck extends FrameLayout {
    public SwipeDeck(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
