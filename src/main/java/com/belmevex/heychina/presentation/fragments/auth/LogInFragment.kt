/*
 * Runs the login screen. It prefills the email field from navigation args, collects two
 * UserViewModel flows, styles the Google and Facebook buttons, renders HTML texts, and attaches
 * click and text listeners. The Facebook button is hidden but still styled. Every activity result
 * goes to the Facebook CallbackManager before super handles it. googleLauncher is registered as a
 * field initializer, so it exists before setupViews runs.
 */
package com.belmevex.heychina.presentation.fragments.auth

import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import authsupport.BaseSignInFragment
import authsupport.LogInBindingInflater
import authsupport.LogInClickListener
import authsupport.LogInFinishAction
import authsupport.LogInFragmentArgs
import authsupport.LogInLinkListener
import bindings.LogInBinding
import callbacks.ActivityResultHandler
import com.belmevex.heychina.presentation.viewmodels.UserViewModel
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import i.g_2
import utils.DrawableHelper
import utils.LifecycleLauncher
import utils.LifecycleState
import utils.ViewUtils
import watchers.ClickListenerAdapter

class LogInFragment : BaseSignInFragment<LogInBinding>() {

    /**
     * This class only ever sets it to false, inside hideGoogleLoading.
     */
    var isGoogleLoading: Boolean = false
    var googleSignInClient: GoogleSignInClient? = null
    val userViewModel: UserViewModel by viewModels()
    val args: LogInFragmentArgs by navArgs()
    /**
     * Created lazily on first access, at the latest when onActivityResult first runs.
     */
    val facebookManager: CallbackManager by lazy { CallbackManager.Factory.create() }
    /**
     * Built with ActivityResultHandler(11, this) and g_2() while the fragment object is being
     * constructed.
     */
    val googleLauncher = p0(ActivityResultHandler(11, this), g_2())

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> LogInBinding {
        return LogInBindingInflater
    }

    companion object {
        const val LOGIN_REQUEST_CODE = 0
    }

    override fun setupViews() {
        binding.edtEmail.setContent(args.content)

        LifecycleLauncher.launchWhen(P(), LifecycleState.RESUMED) {
            // Every loginState emission, whatever its value, restores the Google button and hides
            // its progress bar.
            userViewModel.loginState.collect { hideGoogleLoading() }
        }
        LifecycleLauncher.launchWhen(P(), LifecycleState.RESUMED) {
            // Despite its name, hideErrorMessage shows tvError, so each loginError emission
            // displays the error view.
            userViewModel.loginError.collect { hideErrorMessage() }
        }

        val loginBinding = binding
        // Hidden here, yet the Facebook button still gets a background below.
        ViewUtils.hide(loginBinding.btnFacebook)

        // When J() is null, the let block is skipped and the button background is set to null.
        val backgroundColorTempSelect = J()?.let {
            DrawableHelper.createDrawable(
                it,
                2131034210,
                1f,
                20f
            )
        }
        loginBinding.btnGoogle.background = backgroundColorTempSelect

        val backgroundColorTempUnselect = J()?.let {
            DrawableHelper.createDrawable(
                it,
                2131034240,
                1f,
                20f
            )
        }
        loginBinding.btnFacebook.background = backgroundColorTempUnselect

        loginBinding.btnGoogle.setOnClickListener(LogInClickListener(1, loginBinding, this))

        val textBinding = binding
        // Compact-mode HTML rendering, plus LinkMovementMethod, makes links inside the string
        // clickable.
        textBinding.tvTermPrivacy.text = HtmlCompat.fromHtml(s0().getString(2131952097), HtmlCompat.FROM_HTML_MODE_COMPACT)
        textBinding.tvTermPrivacy.movementMethod = LinkMovementMethod.getInstance()
        // Two non-breaking spaces separate the plain prompt from the second string, which is
        // rendered bold and colored #78AB4F.
        val textNoAcc = HtmlCompat.fromHtml(
            "${s0().getString(2131952267)}&nbsp;&nbsp;<font color='#78AB4F'><b>${s0().getString(2131951803)}</b></font>",
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        textBinding.tvSignUp.text = textNoAcc
        textBinding.tvSignUp.setOnClickListener(
            LogInLinkListener(this, 0)
        )

        textBinding.btnLogin.setOnClickListener(
            LogInClickListener(0, textBinding, this)
        )

        // one watcher shared by both inputs
        val textWatcher = ClickListenerAdapter(2, textBinding)
        textBinding.edtEmail.addTextChangedListener(textWatcher)
        textBinding.edtPassword.addTextChangedListener(textWatcher)

        // Queued last, after every listener above has been attached.
        post(LogInFinishAction(this, 1))
    }

    fun hideGoogleLoading() {
        // When S() is false, the method returns before touching isGoogleLoading or the views.
        if (!S()) return
        isGoogleLoading = false
        val loginBinding = binding
        ViewUtils.show(loginBinding.btnGoogle)
        ViewUtils.hide(loginBinding.pbGoogle)
    }

    fun hideErrorMessage() {
        if (!S()) return
        val errorView = binding.tvError
        ViewUtils.show(errorView)
        // Always shows the same string resource, not any value emitted by loginError.
        errorView.text = s0().getString(2131952461)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarded for every requestCode, with no filtering, before the superclass handles the
        // result.
        facebookManager.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun i0() {
        super.i0()
        // Tracking runs after super.i0().
        trackScreen(null, "LoginScr_Show")
    }

}
