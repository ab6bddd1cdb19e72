package com.belmevex.heychina.ui.dialog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The base of the app's bottom sheet dialog fragments.
 */
open class BaseBSDF : BottomSheetDialogFragment()
