/*
 * Hosts the sign-in layout with a white, opaque status bar, and closes itself when a
 * LOGIN_SUCCESSFULLY event arrives while canUpdateUi still allows it.
 */
package com.belmevex.heychina.presentation.activity

import G2.SignInBinding

import J2.BaseEventActivity

import M.ColorResolver

import android.view.WindowManager

import com.belmevex.heychina.R
import com.belmevex.heychina.domain.entities.EventBusState

class SignInActivity : BaseEventActivity(){

    override fun inflateBinding() = SignInBinding.inflate(layoutInflater)

    override fun initialize() {

    }

    override fun setupWindow() {
        // The translucent flag is cleared and system bar drawing enabled, because statusBarColor
        // only takes effect under those flags.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ColorResolver.resolveColor(this, R.color.white)
    }

    override fun eventBusState(state: EventBusState) {
        when(state){
            EventBusState.LOGIN_SUCCESSFULLY -> {
                // Other event states are ignored, and a success event arriving when the UI can't
                // be updated leaves the screen open.
                if (this.canUpdateUi()) {
                    finish()
                }
            }
            else -> Unit
        }
    }
}
