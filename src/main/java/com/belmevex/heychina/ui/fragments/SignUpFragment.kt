/*
 * Runs a sign-up screen that collects name, email, birthday, password and a confirmation, checks
 * them one at a time, and sends them as a PostBodyRegister through
 * userViewModel.registerWithEmail. The register button's handler does the whole path: clear old
 * warnings, validate, check connectivity and the policy checkbox, build the request, then collect
 * stateFlowRegisterWithEmail to drive the progress bar, an error message or the success path. The
 * birthday lives in three int fields, where 0 means unset. The date picker callback writes them,
 * and checkBirthDay and the request body read them. On success the profile is stored as JSON in
 * sharedPref, an UPDATE_LOGIN event is posted, and the host activity is finished.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.ui.base.BaseFragment
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.PostBodyRegister
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.state.EventBusState
import com.belmevex.heychina.databinding.FragmentSignUpBinding
import com.belmevex.heychina.ui.viewmodels.UserViewModel
import com.belmevex.heychina.ui.widgets.DatePickerView
import com.belmevex.heychina.utils.callback.DateCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.NetworkHelper
import com.belmevex.heychina.utils.helper.Validation
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint(BaseFragment::class)
class SignUpFragment : Hilt_SignUpFragment<FragmentSignUpBinding>() {

    private val TAG = "SignUpFragment"

    /**
     * Returns the binding's inflate function so the base class can create FragmentSignUpBinding
     * itself.
     */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentSignUpBinding {
        return FragmentSignUpBinding::inflate
    }

    private val userViewModel by viewModels<UserViewModel>()

    /**
     * Set to 1 when a registration request starts; no other use appears in this class.
     */
    private var signInStatus = 0
    /**
     * Birthday parts as the picker returned them, with the month treated as 1-based (it fills the
     * MM slot of a date string); 0 in any part means no birthday has been chosen.
     */
    private var dayOfBirth = 0
    private var monthOfBirth = 0
    private var yearOfBirth = 0
    /**
     * Created again on every tap of the birthday field and removed from viewContainer by the
     * picker's close callback.
     */
    private lateinit var datePickerView: DatePickerView
    private var isLoading = false
    private var isShowKeyboard = false

    override fun onViewRender(_binding: ViewBinding) {}

    override fun onSetupView() {
        // The flag is set on the first run, so a later call to onSetupView does not set the view
        // up again or attach its listeners a second time.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true

            setUpViewRegister()

            // The pop runs from the scale animation's callback, not directly in the click, so the
            // press effect plays first.
            binding.btnBack.setOnClickListener { v ->
                AnimationHelper.scaleAnimation(v, object : VoidCallback {
                    override fun execute() {
                        findNavController().popBackStack()
                    }
                }, 0.96f)
            }
        }
    }

    private fun setUpViewRegister() {
        // The agreement text is HTML; LinkMovementMethod on the next line is what makes its links
        // respond to taps.
        binding.tvPolicyRegister.text = HtmlCompat.fromHtml(
            requireContext().getString(R.string.login_agree_text),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        binding.tvPolicyRegister.movementMethod = LinkMovementMethod.getInstance()

        // The keyboard is hidden before the picker is added, so it does not cover the overlay.
        binding.itemBirthdayRegister.getViewEditContent().setOnClickListener {
            activity?.let { activity ->
                AppHelper.hideSoftKeyboard(activity)
            }
            // The picker is seeded with the current birthday fields, which are all 0 the first
            // time it opens.
            datePickerView = DatePickerView(
                requireContext(),
                dayOfBirth,
                monthOfBirth,
                yearOfBirth,
                object : DateCallback {
                    // Null parts become 0. The parts are joined as month-day-year, parsed with a
                    // fixed English MM-dd-yyyy format, and shown as dd-MM-yyyy; for example day 5
                    // and month 3 give "3-5-<year>" and display "05-03-<year>".
                    override fun execute(day: Int?, month: Int?, year: Int?) {
                        dayOfBirth = day ?: 0
                        monthOfBirth = month ?: 0
                        yearOfBirth = year ?: 0
                        val strDateOfBirth = "$monthOfBirth-$dayOfBirth-$yearOfBirth"
                        val inputFormat = SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH)
                        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                        // Starts as the current time, so if parsing throws, the field shows
                        // today's date while the birthday fields keep what the picker returned.
                        var date: Date? = Date()
                        try {
                            date = inputFormat.parse(strDateOfBirth)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                        date?.let { d ->
                            val str = outputFormat.format(d)
                            binding.itemBirthdayRegister.setContent(str)
                        }
                    }
                },
                object : VoidCallback {
                    override fun execute() {
                        binding.viewContainer.removeView(datePickerView)
                    }
                }
            )
            // The picker is added as a child of viewContainer and only leaves it through the close
            // callback above.
            binding.viewContainer.addView(datePickerView)
            datePickerView.animateView()
        }

        // Checks run in a fixed order and stop at the first failure: name, email present, email
        // format, birthday, password present, password length, confirmation present, confirmation
        // match. Each failure shakes the field and shows its warning once the shake ends.
        binding.btnRegister.setOnClickListener { v ->
            AnimationHelper.scaleAnimation(v, object : VoidCallback {
                override fun execute() {
                    // Warnings from an earlier attempt are cleared first, so only the current
                    // failure is shown.
                    resetViewWarning()
                    if (binding.itemNameRegister.getContent().trim().isEmpty()) {
                        AnimationHelper.shakeAnimation(context,
                            binding.itemNameRegister.getViewContent(), object : VoidCallback {
                                override fun execute() {
                                    binding.itemNameRegister.showWarning(requireContext().getString(R.string.can_not_null))
                                }
                            })
                        return
                    }
                    if (binding.itemEmailRegister.getContent().trim().isEmpty()) {
                        AnimationHelper.shakeAnimation(context,
                            binding.itemEmailRegister.getViewContent(), object : VoidCallback {
                                override fun execute() {
                                    binding.itemEmailRegister.showWarning(
                                        requireContext().getString(
                                            R.string.can_not_null
                                        )
                                    )
                                }
                            })
                        return
                    }
                    if (!Validation.validateEmail(binding.itemEmailRegister.getContent().trim())) {
                        AnimationHelper.shakeAnimation(context,
                            binding.itemEmailRegister.getViewContent(), object : VoidCallback {
                                override fun execute() {
                                    binding.itemEmailRegister.showWarning(
                                        requireContext().getString(R.string.invalid_email)
                                    )
                                }
                            })
                        return
                    }
                    // checkBirthDay accepts an unset birthday, so the birthday is optional, unlike
                    // the fields checked before and after it.
                    if (!checkBirthDay()) {
                        AnimationHelper.shakeAnimation(context,
                            binding.itemBirthdayRegister.getViewContent(), object : VoidCallback {
                                override fun execute() {
                                    binding.itemBirthdayRegister.showWarning(
                                        requireContext().getString(
                                            R.string.invalid_date_of_birth
                                        )
                                    )
                                }
                            })
                        return
                    }
                    if (binding.itemPasswordRegister.getContent().trim().isEmpty()) {
                        AnimationHelper.shakeAnimation(context,
                            binding.itemPasswordRegister.getViewContent(), object : VoidCallback {
                                override fun execute() {
                                    binding.itemPasswordRegister.showWarning(
                                        requireContext().getString(
                                            R.string.can_not_null
                                        )
                                    )
                                }
                            })
                        return
                    }
                    // The length is counted after trimming, so "  abc  " fails with 3 characters,
                    // but the request below sends the untrimmed password.
                    if (binding.itemPasswordRegister.getContent().trim().length < 6) {
                        AnimationHelper.shakeAnimation(context,
                            binding.itemPasswordRegister.getViewContent(), object : VoidCallback {
                                override fun execute() {
                                    binding.itemPasswordRegister.showWarning(
                                        requireContext().getString(
                                            R.string.invalid_password
                                        )
                                    )
                                }
                            })
                        return
                    }
                    if (binding.itemConfirmPasswordRegister.getContent().trim().isEmpty()) {
                        AnimationHelper.shakeAnimation(context,
                            binding.itemConfirmPasswordRegister.getViewContent(),
                            object : VoidCallback {
                                override fun execute() {
                                    binding.itemConfirmPasswordRegister.showWarning(
                                        requireContext().getString(
                                            R.string.can_not_null
                                        )
                                    )
                                }
                            })
                        return
                    }
                    // Both sides are trimmed before the comparison, so passwords that differ only
                    // in outer spaces count as matching.
                    if (binding.itemConfirmPasswordRegister.getContent()
                            .trim() != binding.itemPasswordRegister.getContent().trim()
                    ) {
                        AnimationHelper.shakeAnimation(context,
                            binding.itemConfirmPasswordRegister.getViewContent(),
                            object : VoidCallback {
                                override fun execute() {
                                    binding.itemConfirmPasswordRegister.showWarning(
                                        requireContext().getString(
                                            R.string.match_submit_password
                                        )
                                    )
                                }
                            })
                        return
                    }
                    if (isShowKeyboard) {
                        EventBus.getDefault().post(EventBusState.HIDE_KEYBOARD)
                    }
                    clearItemFocus()
                    context!!.let { context ->
                        if (NetworkHelper.isInternetConnected(context)) {
                            if (!binding.cbPolicyRegister.isChecked) {
                                WidgetHelper.toVisible(binding.tvWarningRegister)
                                binding.tvWarningRegister.text = requireContext().getString(
                                    R.string.agree_term_and_condition
                                )
                                return
                            }
                            // The button is swapped for the progress bar before the request, which
                            // blocks repeated taps until an Error result restores it.
                            isLoading = true
                            signInStatus = 1
                            WidgetHelper.toInvisible(binding.btnRegister)
                            WidgetHelper.toVisible(binding.pbRegisterRegister)
                            // The birthday is sent as epoch milliseconds in string form, parsed
                            // with the default locale; with no birthday picked it is sent empty.
                            val dateTime = if (yearOfBirth <= 0 || monthOfBirth <= 0 || dayOfBirth <= 0) null
                            else SimpleDateFormat("dd/MM/yyyy").parse(
                                "$dayOfBirth/$monthOfBirth/$yearOfBirth"
                            )?.time
                            // Fields in order: trimmed name, trimmed email, raw password, an empty
                            // string, the birthday millis text, and the device id.
                            val postBodyRegister = PostBodyRegister(
                                binding.itemNameRegister.getContent().trim(),
                                binding.itemEmailRegister.getContent().trim(),
                                binding.itemPasswordRegister.getContent(),
                                "",
                                dateTime?.toString() ?: "",
                                AppHelper.getDeviceId(requireContext())
                            )
                            userViewModel.registerWithEmail(postBodyRegister)
                            // Collection is tied to the view's lifecycle scope, so it stops when
                            // the view is destroyed. collectLatest cancels a running branch when a
                            // newer state arrives, which can cut short the Success branch during
                            // its delay.
                            viewLifecycleOwner.lifecycleScope.launch {
                                userViewModel.stateFlowRegisterWithEmail.collectLatest {
                                    when (it) {
                                        is ResourceApp.Loading -> {
                                            isLoading = true
                                            WidgetHelper.toInvisible(binding.btnRegister)
                                            WidgetHelper.toVisible(binding.pbRegisterRegister)
                                            return@collectLatest
                                        }

                                        is ResourceApp.Success -> {
                                            // A success without data is ignored, which leaves the
                                            // progress bar showing and the button hidden.
                                            if (it.data == null) {
                                                return@collectLatest
                                            }
                                            // The returned data is stored as a Gson JSON string,
                                            // and the sign-in status is set to 1 before other
                                            // screens are told through UPDATE_LOGIN.
                                            val strProfile = Gson().toJson(it.data)
                                            sharedPref.setProfileUser(strProfile)
                                            sharedPref.setStatusSignIn(1)

                                            WidgetHelper.showToastSuccess(
                                                requireContext(),
                                                getString(R.string.register_success)
                                            )
                                            EventBus.getDefault().post(EventBusState.UPDATE_LOGIN)
                                            // Success ends by finishing the whole host activity
                                            // after a 500 ms pause, not by navigating back within
                                            // it.
                                            delay(500)
                                            // activity?.run skips the finish if the fragment is no
                                            // longer attached, so requireActivity inside cannot
                                            // throw.
                                            activity?.run {
                                                requireActivity().finish()
                                            }
                                        }

                                        is ResourceApp.Error -> {
                                            // Error undoes the loading state: the button is shown
                                            // again, the progress bar is set to gone, and the
                                            // generic register error appears in the shared warning
                                            // text.
                                            isLoading = false
                                            WidgetHelper.toVisible(binding.btnRegister)
                                            WidgetHelper.toGone(binding.pbRegisterRegister)
                                            WidgetHelper.toVisible(binding.tvWarningRegister)
                                            binding.tvWarningRegister.text =
                                                requireContext().getString(R.string.register_error)
                                        }

                                        else -> {

                                        }
                                    }
                                }
                            }
                        } else {
                            // Offline, nothing is sent and the loading state is never entered, so
                            // the user can tap again right away.
                            WidgetHelper.toVisible(binding.tvWarningRegister)
                            binding.tvWarningRegister.text =
                                requireContext().getString(R.string.no_connect)
                        }
                    }
                }
            }, 0.96f)
        }

        // One watcher is shared by the four text fields. It cannot tell which field fired, so it
        // hides the warning of whichever field has focus, checked in the same order as the fields
        // appear. The birthday field is not watched because it only changes through the picker.
        val watcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (binding.itemNameRegister.isFocus()) {
                    binding.itemNameRegister.hideWarning()
                } else if (binding.itemEmailRegister.isFocus()) {
                    binding.itemEmailRegister.hideWarning()
                } else if (binding.itemPasswordRegister.isFocus()) {
                    binding.itemPasswordRegister.hideWarning()
                } else if (binding.itemConfirmPasswordRegister.isFocus()) {
                    binding.itemConfirmPasswordRegister.hideWarning()
                }
            }
        }
        binding.itemNameRegister.addTextChangedListener(watcher)
        binding.itemEmailRegister.addTextChangedListener(watcher)
        binding.itemPasswordRegister.addTextChangedListener(watcher)
        binding.itemConfirmPasswordRegister.addTextChangedListener(watcher)
    }

    /**
     * Hides every field warning and the general warning text; the register handler calls it before
     * each round of validation.
     */
    private fun resetViewWarning() {
        WidgetHelper.toGone(binding.tvWarningRegister)
        binding.itemNameRegister.hideWarning()
        binding.itemEmailRegister.hideWarning()
        binding.itemBirthdayRegister.hideWarning()
        binding.itemPasswordRegister.hideWarning()
        binding.itemConfirmPasswordRegister.hideWarning()
    }

    /**
     * Clears focus from the first focused field only, checked in name, email, password,
     * confirmation order; the register handler calls it before sending the request.
     */
    private fun clearItemFocus() {
        if (binding.itemNameRegister.isFocus()) {
            binding.itemNameRegister.getViewEditContent().clearFocus()
        } else if (binding.itemEmailRegister.isFocus()) {
            binding.itemEmailRegister.getViewEditContent().clearFocus()
        } else if (binding.itemPasswordRegister.isFocus()) {
            binding.itemPasswordRegister.getViewEditContent().clearFocus()
        } else if (binding.itemConfirmPasswordRegister.isFocus()) {
            binding.itemConfirmPasswordRegister.getViewEditContent().clearFocus()
        }
    }

    // An unset birthday passes; a set one must lie before the server's current date
    private fun checkBirthDay(): Boolean {
        if (yearOfBirth <= 0 || monthOfBirth <= 0 || dayOfBirth <= 0) return true
        // The stored server time is multiplied by 1000 because Date takes milliseconds, so the
        // value is treated as seconds; the calendar then reads it in the device's time zone.
        val timeServer = sharedPref.getTimeServer()
        val date = Date(timeServer * 1000)
        val cal = Calendar.getInstance()
        cal.time = date
        val yearNow = cal.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so it is raised by one to match monthOfBirth; for example
        // a Calendar month of 3 becomes 4.
        var monthNow = cal.get(Calendar.MONTH)
        if (monthNow == 12)
            monthNow = 1
        else
            ++monthNow
        val dayNow = cal.get(Calendar.DAY_OF_MONTH)
        // Fails when the birth year is later than the current year, when the years match and the
        // birth month is later, or when the year and month match and the birth day is on or after
        // today. For example, with birth day 10 and current day 10 in the same year and month, the
        // check fails.
        return !((yearNow > 0 && monthNow > 0 && dayNow > 0 && yearNow < yearOfBirth) || (yearNow == yearOfBirth && monthNow < monthOfBirth) || (yearNow == yearOfBirth && monthNow == monthOfBirth && dayNow <= dayOfBirth))
    }
}
