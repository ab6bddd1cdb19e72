/*
 * Supplies the fragment's arguments Bundle on each call, acting as a producer of navigation
 * arguments.
 */
package com.belmevex.heychina.ui.fragments

import android.os.Bundle

import androidx.fragment.app.Fragment

class UnitFragmentNavArgs(private val navArgsFragment: Fragment) : kotlin.Function0<Bundle> {
    override fun invoke(): Bundle {
        val result = navArgsFragment.arguments
        
        // Fails with IllegalStateException whenever the fragment has no arguments set, instead of
        // returning null.
        return result ?: throw IllegalStateException("Fragment $navArgsFragment has null arguments")
    }
}
