/*
 * Wires up the forgot-password screen. The back button gets a ViewClickListener, and three buttons
 * each get a ForgotPasswordClickListener built with this fragment and its binding. resendSeconds
 * starts at 60 and phoneNumber starts empty; this class never changes either field. The screen
 * view is tracked in i0 after super.i0().
 */
package com.belmevex.heychina.presentation.fragments.auth

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import authsupport.BaseAuthFragment
import authsupport.ForgotPasswordBindingInflater
import authsupport.ForgotPasswordClickListener
import bindings.ForgotPasswordBinding
import com.belmevex.heychina.presentation.viewmodels.UserViewModel
import listeners.ViewClickListener

class ForgotPasswordFragment : BaseAuthFragment<ForgotPasswordBinding>() {

    val userViewModel: UserViewModel by viewModels()

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ForgotPasswordBinding {
        return ForgotPasswordBindingInflater
    }

    companion object {
        const val FORGOT_REQUEST_CODE = 0
    }

    var resendSeconds: Int = 60
    var phoneNumber: String = ""

    override fun setupViews() {
        val forgotBinding = binding
        forgotBinding.btnBack.setOnClickListener(ViewClickListener(29, this))
        // Send, resend and change-password use the same listener class; the three instances differ
        // only in the trailing index 0, 1 or 2.
        forgotBinding.btnSendCode.setOnClickListener(ForgotPasswordClickListener(this, forgotBinding, 0))
        forgotBinding.btnResend.setOnClickListener(ForgotPasswordClickListener(this, forgotBinding, 1))
        forgotBinding.btnChangePassword.setOnClickListener(ForgotPasswordClickListener(this, forgotBinding, 2))
    }

    override fun i0() {
        super.i0()
        trackScreen(null, "ForgotPasswordScr_Show")
    }

}
