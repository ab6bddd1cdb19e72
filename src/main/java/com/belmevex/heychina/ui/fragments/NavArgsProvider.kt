/*
 * Returns the fragment's arguments Bundle, throwing an IllegalStateException that names the
 * fragment when no arguments are set.
 */
package com.belmevex.heychina.ui.fragments

import android.os.Bundle

import androidx.fragment.app.Fragment

internal class NavArgsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
