package com.belmevex.heychina.ui.widgets

import android.content.Context
import android.util.AttributeSet
import com.belmevex.heychina.ui.widgets.hsk.FuriganaTextView

/**
 * The furigana text of the lesson layouts (grammar explanations, tips); it draws as the HSK
 * screens' FuriganaTextView does.
 */
class FuriganaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FuriganaTextView(context, attrs)
