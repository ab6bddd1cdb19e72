package com.belmevex.heychina.ui.fragments.hsk

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The pager of the explanation bottom sheet (layout_explain).
 */
class BottomSheetViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs)
