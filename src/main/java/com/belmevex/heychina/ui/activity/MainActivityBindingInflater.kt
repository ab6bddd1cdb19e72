/*
 * Exposes the generated binding's inflate function as a plain function value for the activity.
 */
package com.belmevex.heychina.ui.activity

import android.view.LayoutInflater
import com.belmevex.heychina.databinding.ActivityMainBinding

internal val mainActivityBindingInflater: (LayoutInflater) -> ActivityMainBinding
    get() = ActivityMainBinding::inflate
