/*
 * Drives a sign-in screen with three routes: email and password, Google, and Facebook. The email
 * route checks the inputs in a fixed order, then connectivity and the policy checkbox, calls
 * UserViewModel.loginWithEmail and collects its state flow. The Google route launches the sign-in
 * intent, turns the returned account's ID token into a UserViewModel.loginWithGoogle call and
 * collects that flow the same way. On success, both routes store the profile and premium state in
 * sharedPref, post UPDATE_LOGIN and SYNC_PREMIUM on EventBus and finish the host activity. The
 * isLoading flag is shared by all three buttons, so a new attempt is refused while one is marked
 * as running.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.ui.base.BaseFragment
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.PostBodyLogin
import com.belmevex.heychina.data.model.PostBodyLoginGoogle
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.state.EventBusState
import com.belmevex.heychina.databinding.FragmentLoginBinding
import com.belmevex.heychina.ui.viewmodels.UserViewModel
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper.scaleAnimation
import com.belmevex.heychina.utils.helper.AnimationHelper.shakeAnimation
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.AppHelper.hideSoftKeyboard
import com.belmevex.heychina.utils.helper.AppHelper.navigateSafe
import com.belmevex.heychina.utils.helper.AppHelper.toJson
import com.belmevex.heychina.utils.helper.CoroutineHelper
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.NetworkHelper.isInternetConnected
import com.belmevex.heychina.utils.helper.Validation
import com.belmevex.heychina.utils.helper.WidgetHelper.showToastError
import com.belmevex.heychina.utils.helper.WidgetHelper.toGone
import com.belmevex.heychina.utils.helper.WidgetHelper.toInvisible
import com.belmevex.heychina.utils.helper.WidgetHelper.toVisible
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint(BaseFragment::class)
class LogInFragment : Hilt_LogInFragment<FragmentLoginBinding>() {

    /**
     * Assigned only when Google Play services report SUCCESS, so callers must check isInitialized
     * before using it, as the Google button handler does.
     */
    lateinit var mGoogleApiClient: GoogleSignInClient
    /**
     * Created on first use; the Facebook LoginManager callback is registered against this
     * instance, and onActivityResult forwards results to it.
     */
    private val callBackManager by lazy { CallbackManager.Factory.create() }
    /**
     * Set when a sign-in attempt starts and cleared when it ends; each button's click handler
     * returns early while it is true.
     */
    private var isLoading = false
    /**
     * Supplies the email that onViewRender puts in the email field, so the screen can open with an
     * address already filled in.
     */
    private val args by navArgs<LogInFragmentArgs>()
    private val userViewModel by viewModels<UserViewModel>()

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentLoginBinding =
        FragmentLoginBinding::inflate

    /**
     * Runs every time the view is rendered, so the email field is reset to the navigation argument
     * each time.
     */
    override fun onViewRender(_binding: ViewBinding) {
        binding.itemEmailLogin.content = args.email
    }

    /**
     * Whenever hasInitializedRootView is already true, this returns at once, so the listeners and
     * the social setup below are installed only on the first call that finds the flag false.
     */
    override fun onSetupView() {
        if (hasInitializedRootView) return
        hasInitializedRootView = true
        setupLoginSocial()
        setupViewLogin()
        binding.btnBack.setOnClickListener {
            scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // When the navigation controller's back stack holds exactly two entries, or
                    // none, the press goes to the activity's back handling; otherwise this
                    // controller pops one destination.
                    if (findNavController().currentBackStack.value.size == 2 || findNavController().currentBackStack.value.size == 0)
                        requireActivity().onBackPressed()
                    else findNavController().popBackStack()
                }
            }, 0.96f)
        }
    }

    private fun setupViewLogin() {
        // The policy string is parsed as HTML, and the movement method set next makes any links in
        // it respond to taps.
        binding.tvPolicyLogin.text =
            HtmlCompat.fromHtml(
                requireContext().getString(R.string.login_agree_text),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        binding.tvPolicyLogin.movementMethod = LinkMovementMethod.getInstance()
        // Joins two string resources into one HTML snippet: the first is plain, then come two
        // non-breaking spaces and the second, coloured and bold.
        binding.btnRegisterNow.text =
            HtmlCompat.fromHtml(
                requireContext().getString(R.string.no_account) + "&nbsp;&nbsp;<font color='#78AB4F'><b>" + requireContext().getString(
                    R.string.create_now
                ) + "</b></font>",
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        binding.btnRegisterNow.setOnClickListener {
            scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    findNavController().navigateSafe(R.id.action_logInFragment_to_signUpFragment)
                }
            }, 0.96f)
        }
        // The keyboard is hidden before the isLoading check, so it closes even when the tap is
        // then ignored.
        binding.btnLogin.setOnClickListener {
            activity?.let { hideSoftKeyboard(it) }
            if (isLoading) return@setOnClickListener
            scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // Clears every earlier warning first, so at most one fresh message is shown
                    // per tap.
                    resetViewWarning()
                    // The checks run in order and only the first failure is reported: empty email,
                    // bad email format, empty password, then a short password. The network and
                    // policy checks run only after all four pass.
                    when {
                        binding.itemEmailLogin.content.trim().isEmpty() -> {
                            shakeAnimation(requireContext(), binding.itemEmailLogin.viewContent, object : VoidCallback {
                                override fun execute() {
                                    binding.itemEmailLogin.showWarning(requireContext().getString(R.string.can_not_null))
                                }
                            })
                        }

                        !Validation.validateEmail(binding.itemEmailLogin.content.trim()) -> {
                            shakeAnimation(requireContext(), binding.itemEmailLogin.viewContent, object : VoidCallback {
                                override fun execute() {
                                    binding.itemEmailLogin.showWarning(requireContext().getString(R.string.invalid_email))
                                }
                            })
                        }

                        binding.itemPasswordLogin.content.trim().isEmpty() -> {
                            shakeAnimation(context, binding.itemPasswordLogin.viewContent, object : VoidCallback {
                                override fun execute() {
                                    binding.itemPasswordLogin.showWarning(requireContext().getString(R.string.can_not_null))
                                }
                            })
                        }

                        // Length is measured after trimming; for example, "  abc12  " trims to 5
                        // characters and fails here, while "abc123" passes.
                        binding.itemPasswordLogin.content.trim().length < 6 -> {
                            shakeAnimation(context, binding.itemPasswordLogin.viewContent, object : VoidCallback {
                                override fun execute() {
                                    binding.itemPasswordLogin.showWarning(requireContext().getString(R.string.invalid_password))
                                }
                            })
                        }

                        else -> {
                            // Focus is cleared before any network work so the TextWatcher below
                            // will not clear a warning shown later.
                            clearItemFocus()
                            // The connectivity check comes before the policy check, so with no
                            // connection the user sees no_connect even if the box is unchecked.
                            if (isInternetConnected(context!!)) {
                                if (!binding.cbPolicyLogin.isChecked) {
                                    toVisible(binding.tvWarningLogin)
                                    binding.tvWarningLogin.text =
                                        requireContext().getString(R.string.agree_term_and_condition)
                                } else {
                                    // Marked busy before the request, so repeated taps return
                                    // early until the flow resets the flag.
                                    isLoading = true

                                    val email = binding.itemEmailLogin.content.trim()
                                    val password = binding.itemPasswordLogin.content.trim()
                                    val deviceId = AppHelper.getDeviceId(requireContext())
                                    // Email and password are trimmed before they are sent, just as
                                    // they were before being checked.
                                    userViewModel.loginWithEmail(PostBodyLogin(email, password, deviceId))
                                    // The collector is tied to the view lifecycle scope, so it
                                    // stops when the view is destroyed; collectLatest drops
                                    // handling of an older value when a newer one arrives.
                                    viewLifecycleOwner.lifecycleScope.launch {
                                        userViewModel.stateFlowLoginWithEmail.collectLatest {
                                            when (it) {
                                                is ResourceApp.Loading -> {
                                                    // During Loading the login button is swapped for the
                                                    // progress bar.
                                                    isLoading = false
                                                    toGone(binding.btnLogin)
                                                    toVisible(binding.pbLogin)
                                                }

                                                is ResourceApp.Success -> {
                                                    // The button and progress bar are restored before
                                                    // the result is checked, so both branches below
                                                    // leave the button usable.
                                                    toVisible(binding.btnLogin)
                                                    toGone(binding.pbLogin)
                                                    val data = it.data
                                                    if (data != null) {
                                                        // Sign-in status 1 is written for this route, while
                                                        // the Google route writes 3.
                                                        sharedPref.apply {
                                                            setStatusSignIn(1)
                                                            setProfileUser(data.toJson())
                                                            // premiumExpired is divided by 1000 and compared
                                                            // with getTimeServer(); a value of 0 counts as
                                                            // premium on its own. For example, 1,700,000,000,000
                                                            // becomes 1,700,000,000 and is premium only if that
                                                            // is at least the server time.
                                                            setPremium(
                                                                data.data.premiumExpired == 0.toLong()
                                                                        || data.data.premiumExpired / 1000 >= sharedPref.getTimeServer()
                                                            )
                                                            // The package is chosen by the same zero test: 0
                                                            // selects the lifetime identifier and any other
                                                            // value the six-month one.
                                                            setPremiumPackage(
                                                                if (data.data.premiumExpired == 0.toLong()) "com.belmevex.heychina.premium.lifetime"
                                                                else
                                                                    "com.belmevex.heychina.premium.every6months"
                                                            )
                                                        }
                                                        // Both events are posted before the activity closes,
                                                        // so subscribers get the new login and premium
                                                        // state.
                                                        EventBus.getDefault()
                                                            .post(EventBusState.UPDATE_LOGIN)
                                                        EventBus.getDefault()
                                                            .post(EventBusState.SYNC_PREMIUM)
                                                        // The activity check guards requireActivity(), which
                                                        // throws when the fragment is detached.
                                                        if (activity != null) {
                                                            requireActivity().finish()
                                                        }
                                                    } else {
                                                        // A Success with null data is shown as a
                                                        // wrong-account message instead of a generic error.
                                                        toVisible(binding.tvWarningLogin)
                                                        binding.tvWarningLogin.text =
                                                            requireContext().getString(R.string.account_not_correct)
                                                    }

                                                }

                                                is ResourceApp.Error -> {
                                                    toVisible(binding.btnLogin)
                                                    toGone(binding.pbLogin)
                                                    toVisible(binding.tvWarningLogin)
                                                    binding.tvWarningLogin.text =
                                                        requireContext().getString(R.string.signin_error)
                                                }

                                                else -> Unit
                                            }
                                        }
                                    }
                                }
                            } else {
                                toVisible(binding.tvWarningLogin)
                                binding.tvWarningLogin.text =
                                    requireContext().getString(R.string.no_connect)
                            }
                        }
                    }
                }
            }, 0.96f)
        }
        // One watcher serves both fields; on each edit it hides the warning of whichever field has
        // focus, checking the email field first.
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (binding.itemEmailLogin.isFocus()) {
                    binding.itemEmailLogin.hideWarning()
                } else if (binding.itemPasswordLogin.isFocus()) {
                    binding.itemPasswordLogin.hideWarning()
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        }
        // Both fields share the same watcher instance.
        binding.itemEmailLogin.addTextChangedListener(watcher)
        binding.itemPasswordLogin.addTextChangedListener(watcher)
    }

    private fun setupLoginSocial() {
        // The Facebook button is hidden here, before its listener and background are set below.
        toGone(binding.btnFacebook)

        val instance = GoogleApiAvailability.getInstance()
        // The Google client is built only when Play services return SUCCESS; any other result
        // leaves mGoogleApiClient uninitialized, and a later Google tap then shows the error.
        val isGooglePlayServicesAvailable = instance.isGooglePlayServicesAvailable(requireContext())
        if (isGooglePlayServicesAvailable == ConnectionResult.SUCCESS) {
            // requestIdToken uses the default_web_client_id resource, and handleResult needs that
            // ID token from the account for the backend call.
            val gso =
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
                    .requestIdToken(getString(R.string.default_web_client_id))
                    .build()
            // The isInitialized guard keeps an existing client instead of building a new one.
            if (!::mGoogleApiClient.isInitialized) {
                mGoogleApiClient = GoogleSignIn.getClient(requireContext(), gso)
            }
        }

        // This callback gets results only if onActivityResult passes them on through
        // callBackManager.
        LoginManager.getInstance().registerCallback(callBackManager, object :
            FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult?) {
                loginResult?.accessToken
            }

            // Cancel and error both clear isLoading and put back the Facebook button in place of
            // its progress bar.
            override fun onCancel() {
                isLoading = false
                toVisible(binding.btnFacebook)
                toInvisible(binding.pbFacebook)
            }

            override fun onError(exception: FacebookException) {
                isLoading = false
                toVisible(binding.btnFacebook)
                toInvisible(binding.pbFacebook)
            }

        })

        // Each background is built only when a context is present; without one the property is set
        // to null.
        binding.btnGoogle.background =
            context?.let { DrawableHelper.rectangle(it, R.color.colorRed, 1f, 20f) }
        binding.btnFacebook.background =
            context?.let { DrawableHelper.rectangle(it, R.color.color_blue, 1f, 20f) }

        // Same guard order as the email button: hide the keyboard, drop the tap if busy, then run
        // the action after the scale animation.
        binding.btnGoogle.setOnClickListener {
            activity?.let { hideSoftKeyboard(it) }
            if (isLoading) return@setOnClickListener
            scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    resetViewWarning()
                    clearItemFocus()
                    // Checked in order: connectivity, then the policy checkbox, then whether the
                    // Google client exists.
                    if (isInternetConnected(context!!)) {
                        if (!binding.cbPolicyLogin.isChecked) {
                            toVisible(binding.tvWarningLogin)
                            binding.tvWarningLogin.text =
                                requireContext().getString(R.string.agree_term_and_condition)
                        } else if (!::mGoogleApiClient.isInitialized) {
                            googleLogInError()
                        } else {
                            // The Google button is made invisible rather than gone, so the
                            // progress bar takes its place without the layout shifting.
                            isLoading = true
                            toInvisible(binding.btnGoogle)
                            toVisible(binding.pbGoogle)
                            val signInIntent = mGoogleApiClient.signInIntent
                            // The result returns through resultLauncher, not onActivityResult.
                            resultLauncher.launch(signInIntent)
                        }
                    } else {
                        toVisible(binding.tvWarningLogin)
                        binding.tvWarningLogin.text = requireContext().getString(R.string.no_connect)
                    }
                }
            }, 0.96f)
        }

        binding.btnFacebook.setOnClickListener {
            activity?.let { hideSoftKeyboard(it) }
            if (isLoading) return@setOnClickListener
            scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    resetViewWarning()
                    clearItemFocus()
                    if (isInternetConnected(context!!)) {
                        if (!binding.cbPolicyLogin.isChecked) {
                            toVisible(binding.tvWarningLogin)
                            binding.tvWarningLogin.text =
                                requireContext().getString(R.string.agree_term_and_condition)
                        } else {
                            isLoading = true
                            toInvisible(binding.btnFacebook)
                            toVisible(binding.pbFacebook)
                            // Asks only for the public_profile permission; the outcome returns
                            // through onActivityResult to the callback registered in
                            // setupLoginSocial.
                            LoginManager.getInstance().logInWithReadPermissions(
                                this@LogInFragment,
                                mutableListOf("public_profile")
                            )
                        }
                    } else {
                        toVisible(binding.tvWarningLogin)
                        binding.tvWarningLogin.text = requireContext().getString(R.string.no_connect)
                    }
                }
            }, 0.96f)
        }
    }

    /**
     * Hands the result to the Facebook callback manager before the default handling runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callBackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is being
     * created, which the Activity Result API requires before the fragment is started.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.data == null) {
                googleLoadComplete()
                return@registerForActivityResult
            }
            val data = result.data!!
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleResult(task)
        }

    /**
     * Turns the sign-in task into a backend login; on every failure path it restores the Google
     * button and shows signin_error.
     */
    private fun handleResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when the sign-in task failed; the catch block at the
            // end handles it.
            val account = completedTask.getResult(ApiException::class.java)
            if (account == null) {
                googleLoadComplete()
                googleLogInError()
                return
            }
            val tokenId = account.idToken

            // An empty or null ID token is treated like a failed sign-in, and no backend call is
            // made.
            if (!tokenId.isNullOrEmpty()) {
                val deviceId = AppHelper.getDeviceId(requireContext())
                userViewModel.loginWithGoogle(PostBodyLoginGoogle(tokenId, deviceId))
                // Collection runs through CoroutineHelper with the view lifecycle owner and the
                // RESUMED type, unlike the email route, which uses lifecycleScope directly.
                CoroutineHelper.launch(viewLifecycleOwner, CoroutineHelper.TYPE.RESUMED) {
                    userViewModel.stateFlowLoginWithGoogle.collectLatest {
                        when (it) {
                            is ResourceApp.Loading -> {
                            }

                            is ResourceApp.Success -> {
                                // Loading is cleared on every Success value, before the data is
                                // checked.
                                googleLoadComplete()
                                val data = it.data
                                // Null data shows both the inline error and a toast that asks the
                                // user to try again.
                                if (data == null) {
                                    googleLoadComplete()
                                    googleLogInError()
                                    showToastError(requireContext(), getString(R.string.try_again))
                                } else {
                                    sharedPref.apply {
                                        setProfileUser(data.toJson())
                                        // Status 3 marks a Google sign-in; premium and package are
                                        // worked out the same way as for email.
                                        setStatusSignIn(3)
                                        setPremium(
                                            data.data.premiumExpired == 0.toLong()
                                                    || data.data.premiumExpired / 1000 >= sharedPref.getTimeServer()
                                        )
                                        setPremiumPackage(
                                            if (data.data.premiumExpired == 0.toLong()) "com.belmevex.heychina.premium.lifetime"
                                            else
                                                "com.belmevex.heychina.premium.every6months"
                                        )
                                    }
                                    EventBus.getDefault().post(EventBusState.UPDATE_LOGIN)
                                    EventBus.getDefault().post(EventBusState.SYNC_PREMIUM)
                                    // Guarded like the email route, since requireActivity() throws
                                    // once the fragment is detached.
                                    if (activity != null) {
                                        requireActivity().finish()
                                    }
                                }
                            }

                            is ResourceApp.Error -> {
                                googleLoadComplete()
                                googleLogInError()
                            }

                            else -> Unit
                        }
                    }
                }


            } else {
                // Reached when the account exists but has no usable ID token.
                googleLoadComplete()
                googleLogInError()
            }

        } catch (e: Exception) {
            // Once the fragment is no longer added, the exception is dropped with no view updates.
            if (!isAdded) return
            googleLoadComplete()
            googleLogInError()
        }
    }

    /**
     * Resets the Google button state; the isAdded guard lets it be called safely from late
     * callbacks after the fragment is detached.
     */
    private fun googleLoadComplete() {
        if (!isAdded) return
        isLoading = false
        toVisible(binding.btnGoogle)
        toGone(binding.pbGoogle)
    }

    /**
     * Shows only the inline warning and leaves the button state to googleLoadComplete, so most
     * failure paths call both.
     */
    private fun googleLogInError() {
        if (!isAdded) return
        toVisible(binding.tvWarningLogin)
        binding.tvWarningLogin.text = requireContext().getString(R.string.signin_error)
    }

    /**
     * Clears focus only on the field that has it, checking the email field first.
     */
    private fun clearItemFocus() {
        if (binding.itemEmailLogin.isFocus())
            binding.itemEmailLogin.viewEditContent.clearFocus()
        else if (binding.itemPasswordLogin.isFocus())
            binding.itemPasswordLogin.viewEditContent.clearFocus()
    }

    /**
     * Hides the shared warning text and both field warnings so no old message stays in view.
     */
    private fun resetViewWarning() {
        toGone(binding.tvWarningLogin)
        binding.itemEmailLogin.hideWarning()
        binding.itemPasswordLogin.hideWarning()
    }
}
