/*
 * Runs the sign-up form. It renders the terms text as HTML with clickable links. SignUpTextWatcher
 * instances, used here as click listeners, handle the picker field (index 0) and the sign-up
 * button (index 1). One ClickListenerAdapter watches all four text inputs. The latest signUpState
 * from UserViewModel is copied into a field, and the back button uses IndexedClickListener.
 */
package com.belmevex.heychina.presentation.fragments.auth

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import authsupport.BaseSignUpFragment
import authsupport.IndexedClickListener
import authsupport.SignUpBindingInflater
import authsupport.SignUpTextWatcher
import bindings.SignUpBinding
import com.belmevex.heychina.presentation.viewmodels.UserViewModel
import kotlinx.coroutines.launch
import signup.SignUpStepState
import watchers.ClickListenerAdapter

class SignUpFragment : BaseSignUpFragment<SignUpBinding>() {

    /**
     * Null until the first signUpState emission, then holds only the most recent value.
     */
    var signUpState: SignUpStepState? = null
    /**
     * This counter and the two below start at 0, and this class never changes them.
     */
    var stepCounter: Int = 0
    var retryCounter: Int = 0
    var attemptCounter: Int = 0
    val userViewModel: UserViewModel by viewModels()

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> SignUpBinding {
        return SignUpBindingInflater
    }

    companion object {
        const val SIGNUP_REQUEST_CODE = 0
    }

    override fun setupViews() {
        binding.tvTermPrivacy.text = HtmlCompat.fromHtml(s0().getString(2131952097), HtmlCompat.FROM_HTML_MODE_COMPACT)
        val signUpBinding = binding
        signUpBinding.tvTermPrivacy.movementMethod = LinkMovementMethod.getInstance()
        // The listener is set on the picker's inner edit-content view, not on the picker view
        // itself.
        signUpBinding.edtPicker.getViewEditContent().setOnClickListener(
            SignUpTextWatcher(
                this,
                signUpBinding,
                0
            )
        )
        signUpBinding.btnSignUp.setOnClickListener(
            SignUpTextWatcher(
                this,
                signUpBinding,
                1
            )
        )

        // one watcher shared by all four inputs
        val textWatcher = ClickListenerAdapter(3, signUpBinding)
        signUpBinding.edtName.addTextChangedListener(textWatcher)
        signUpBinding.edtEmail.addTextChangedListener(textWatcher)
        signUpBinding.edtPassword.addTextChangedListener(textWatcher)
        signUpBinding.edtConfirmPassword.addTextChangedListener(textWatcher)

        // Each emission only overwrites signUpState; nothing in this collector updates the UI.
        P().lifecycleScope.launch {
            userViewModel.signUpState.collect { signUpState = it }
        }

        // The back button's listener is built with index 0 and this fragment.
        binding.btnBack.setOnClickListener(
            IndexedClickListener(
                0,
                this
            )
        )
    }

    override fun i0() {
        super.i0()
        // Tracking runs after super.i0().
        trackScreen(null, "SignUpScr_Show")
    }

}
