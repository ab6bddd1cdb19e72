/*
 * Defines the sign-in screen on the Hilt-injected base activity. It inflates ActivitySigninBinding
 * and tints the status bar with the primary color. It sets up no views of its own.
 */
package com.belmevex.heychina.ui.activity

import android.view.LayoutInflater
import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.ActivitySigninBinding
import com.belmevex.heychina.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class SignInActivity : Hilt_SignInActivity<ActivitySigninBinding>() {

    override fun getBindingInflater(): (LayoutInflater) -> ActivitySigninBinding =
        ActivitySigninBinding::inflate

    override fun setupStyle() {
        setColorStatusBar(R.color.colorPrimary)
    }

    override fun onSetupView() {

    }
}
