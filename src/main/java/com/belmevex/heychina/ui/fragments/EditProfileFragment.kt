/*
 * A profile editing screen. onSetupView fills the form from the stored user and wires the back and
 * update buttons, the country picker, a date-of-birth picker overlay and a gender dialog.
 * updateProfile checks the network, the required fields, the phone format and the language, then
 * sends a PostBodyUpdateProfile through UserViewModel. subscriberObserver, started from
 * onViewRender, collects the update state, switching the spinner on and off, saving the returned
 * user and posting UPDATE_USER on success. currentSex, currentCountryCode and currentLanguageCode
 * carry the user's choices from setup to submit.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.ui.base.BaseFragment
import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.PostBodyUpdateProfile
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.response_api.ResponseUser
import com.belmevex.heychina.data.state.EventBusState
import com.belmevex.heychina.databinding.FragmentEditProfileBinding
import com.belmevex.heychina.ui.dialog.ChooseGenderDialog
import com.belmevex.heychina.ui.viewmodels.UserViewModel
import com.belmevex.heychina.ui.widgets.DatePickerView
import com.belmevex.heychina.utils.callback.DateCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.LanguageHelper
import com.belmevex.heychina.utils.helper.NetworkHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.hbb20.CountryCodePicker
import dagger.hilt.android.AndroidEntryPoint
import io.github.muddz.styleabletoast.StyleableToast
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint(BaseFragment::class)
class EditProfileFragment : Hilt_EditProfileFragment<FragmentEditProfileBinding>() {
    /**
     * Set from the profile: 0 shows female, 1 shows male, and any other value leaves edtSex empty,
     * which makes updateProfile refuse to submit until a gender is picked.
     */
    var currentSex = -1
    private val userViewModel: UserViewModel by viewModels()
    /**
     * Starts as the profile's country and is replaced by the picker's name code whenever the
     * country changes; this is the value that gets sent.
     */
    private var currentCountryCode = ""
    /**
     * Holds a key of LanguageHelper.mapLanguageCode. If the typed language name matches no entry
     * at submit, the value found at setup stays, so the empty check only blocks a submit when
     * setup found no key either.
     */
    private var currentLanguageCode = ""
    /**
     * Lazy because binding can only be read once the view exists.
     */
    private val countryCodePickerCountry: CountryCodePicker by lazy { binding.countryCodePickerCountry }
    /**
     * A new picker is built on each tap of edtDob, and the close callback removes whichever one is
     * current.
     */
    private lateinit var datePickerView: DatePickerView
    private lateinit var userProfile: ResponseUser

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentEditProfileBinding =
        FragmentEditProfileBinding::inflate

    @SuppressLint("SetTextI18n")
    override fun onSetupView() {
        binding.apply {
            btnUpdate.setOnClickListener {
                AnimationHelper.scaleAnimation(it, { updateProfile() }, 0.96f)
            }

            ibBack.setOnClickListener {
                AnimationHelper.scaleAnimation(it, { findNavController().popBackStack() }, 0.96f)
            }

            // The return leaves onSetupView, not just apply, so with no stored user only the two
            // button listeners are set.
            if (sharedPref.userObject == null) return
            userProfile = sharedPref.userObject!!
            val data = userProfile.data
            currentSex = userProfile.data.sex

            val sex = when(currentSex) {
                0 -> getString(R.string.female)
                1 -> getString(R.string.male)
                else -> ""
            }

            // Falls back to the app language when the profile has none.
            var currentLanguageCodeProfile = userProfile.data.language.ifEmpty { sharedPref.languageApp }
            val countryName = LanguageHelper.getLanguageAndCountryNameByCountryCode(requireContext(), currentLanguageCodeProfile)

            // Only an exact key match sets currentLanguageCode, so a code missing from the map
            // leaves it empty and edtLanguage blank.
            for((key, value) in LanguageHelper.mapLanguageCode) {
                if(key == currentLanguageCodeProfile) {
                    currentLanguageCode = key
                    break
                }
            }
            Log.d("DEBUG", "onSetupView: " + currentLanguageCode)

            if(currentLanguageCode.isNotEmpty()) {
                edtLanguage.setText(LanguageHelper.mapLanguageCode[currentLanguageCode])
                currentLanguageCode = currentLanguageCodeProfile
            }

            edtSex.setText(sex)
            edtName.setText(data.name)
            edtEmail.setText(data.email)
            // The dropdown lists display names, and updateProfile maps the chosen name back to its
            // key. A threshold of 2 means suggestions appear only after two typed characters.
            val arrLanguage = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, LanguageHelper.mapLanguageCode.values.toList())
            edtLanguage.threshold = 2
            edtLanguage.setAdapter(arrLanguage)

            currentCountryCode = userProfile.data.country
            countryCodePickerCountry.apply {
                setDialogCornerRaius(AppHelper.convertDpToPixel(12, requireContext()).toFloat())
                setShowPhoneCode(false)
                setShowFastScroller(true)
                setCcpDialogShowTitle(false)
                resetToDefaultCountry()
                setDefaultCountryUsingNameCode(binding.countryCodePickerCountry.selectedCountryEnglishName)
            }
            // Shows the second entry returned for the language code, or nothing if fewer than two
            // come back; the text is derived from the language, not from data.country.
            edtCountry.setText(countryName.getOrNull(1))
            // From here on, the field shows the English country name while the name code is what
            // gets submitted.
            countryCodePickerCountry.setOnCountryChangeListener {
                edtCountry.setText(binding.countryCodePickerCountry.selectedCountryEnglishName)
                currentCountryCode = binding.countryCodePickerCountry.selectedCountryNameCode
            }

            // dateOfBirth is read as epoch milliseconds. If toLong throws, the catch swallows it,
            // and edtDob, edtPhone and the date click listener are all left unset.
            try {
                val date = Date(data.dateOfBirth.toLong())
                // No locale or time zone is given, so the device defaults apply; for example, 0 in
                // UTC becomes "01-01-1970".
                val format = SimpleDateFormat("dd-MM-yyyy")
                val formattedDate = format.format(date)
                // For "05-03-1990" this gives 5, 3 and 1990. The picker callback updates these
                // vars, so reopening the picker starts at the last picked date.
                var dobDate = formattedDate.split("-")[0].toInt()
                var dobMonth = formattedDate.split("-")[1].toInt()
                var dobYear = formattedDate.split("-")[2].toInt()

                edtDob.setText(formattedDate)
                edtPhone.setText(data.phone)

                edtDob.setOnClickListener {
                    activity?.let { it1 -> AppHelper.hideSoftKeyboard(it1) }
                    // binding.root must be a ViewGroup, since the picker is added to it as an
                    // overlay.
                    datePickerView = DatePickerView(
                        requireContext(),
                        dobDate,
                        dobMonth,
                        dobYear,
                        DateCallback { day: Int?, month: Int?, year: Int? ->
                            dobDate = day ?: 0
                            // A null part becomes 0. SimpleDateFormat parses leniently by default,
                            // so a 0 month or day rolls back into the previous month or year
                            // instead of failing.
                            dobMonth = month ?: 0
                            dobYear = year ?: 0

                            val currentDateTimeString =
                                "$dobMonth-$dobDate-$dobYear"

                            // Picked date comes in as month-day-year and is shown as day-month-year
                            val sdf = SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH)
                            val sdfChange = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                            // Starts as the current time, but if parsing throws, the field is
                            // simply left unchanged.
                            var date: Date? = Date()
                            try {
                                date = sdf.parse(currentDateTimeString)
                            } catch (e: ParseException) {
                                e.printStackTrace()
                            }
                            if (date != null) {
                                val newString = sdfChange.format(date)
                                binding.edtDob.setText(newString)
                            }
                        }, VoidCallback {
                            binding.root.removeView(datePickerView)
                        }
                    )

                    binding.root.addView(datePickerView)
                    datePickerView.animateView()
                }
            } catch (e: Exception) {

            }
            // Any result other than 0 is shown as male.
            edtSex.setOnClickListener {
                ChooseGenderDialog(requireActivity(), currentSex) { sex ->
                    currentSex = sex
                    edtSex.setText(getString(if(sex == 0) R.string.female else R.string.male))
                }.show()
            }
            // The full-screen flag is set on the activity window, so it stays on after this
            // fragment leaves unless something clears it.
            activity?.let {
                requireActivity().window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateProfile() {
        binding.apply {
            // When offline, only a toast is shown and nothing is sent.
            if (!NetworkHelper.isInternetConnected(requireContext())) {
                StyleableToast.makeText(
                    requireContext(),
                    getString(R.string.no_connect),
                    R.style.toast_internet
                ).show()
            } else {
                // Email, phone and gender are required, but the name is not, and the email is
                // never put into the request body.
                if (!edtEmail.text.toString().isNullOrEmpty() &&
                    !edtPhone.text.toString().isNullOrEmpty() &&
                    !edtSex.text.toString().isNullOrEmpty()
                ) {
                    // Takes an optional country code of 1 to 3 digits with an optional plus, then
                    // 3, 3 and 4 digits with optional separators, then an optional " x" extension;
                    // "+1 (555) 123-4567" and "5551234567" match, while "12345" does not.
                    val pattern =
                        Regex("^\\s*(?:\\+?(\\d{1,3}))?[-. (]*(\\d{3})[-. )]*(\\d{3})[-. ]*(\\d{4})(?: *x(\\d+))?\\s*$")
                    if (pattern.matches(edtPhone.text.toString())) {
                        // Maps the trimmed display name back to its language key.
                        for((key, value) in LanguageHelper.mapLanguageCode) {
                            if(value == edtLanguage.text.toString().trim()) {
                                currentLanguageCode = key
                                break
                            }
                        }
                        if (currentLanguageCode.isEmpty()) {
                            context?.let {
                                WidgetHelper.showToastError(it, getString(R.string.language_not_support))
                            }
                            return
                        }
                        // The field text goes back to epoch milliseconds, the same form
                        // onSetupView reads; an empty or unreadable date is sent empty.
                        val dob = try {
                            SimpleDateFormat("dd-MM-yyyy").parse(edtDob.text.toString().trim())
                        } catch (e: ParseException) {
                            null
                        }
                        // Arguments are positional: country, language, name, date of birth, sex,
                        // phone. Their order must match the constructor.
                        val data = PostBodyUpdateProfile(
                            currentCountryCode,
                            currentLanguageCode,
                            edtName.text.toString().trim(),
                            dob?.time?.toString() ?: "",
                            currentSex,
                            edtPhone.text.toString().trim()
                        )
                        // The result does not come back here; it arrives through
                        // stateFlowUpdateProfile in subscriberObserver.
                        userViewModel.updateProfile("Bearer ${sharedPref.accessToken}", data)
                    } else {
                        StyleableToast.makeText(
                            requireContext(),
                            getString(R.string.invalid_phone),
                            R.style.toast_error
                        )
                            .show()
                    }
                } else {
                    StyleableToast.makeText(
                        requireContext(),
                        getString(
                            R.string.can_not_null
                        ),
                        R.style.toast_error
                    ).show()
                }
            }
        }
    }

    /**
     * Hiding the button while loading means it cannot be tapped again until hideLoading runs.
     */
    fun showLoading() {
        binding.apply {
            WidgetHelper.toVisible(circleLoading)
            WidgetHelper.toGone(btnUpdate)
        }
    }

    /**
     * Called for both Success and Error, so the button always comes back once a request finishes.
     */
    fun hideLoading() {
        binding.apply {
            WidgetHelper.toGone(circleLoading)
            WidgetHelper.toVisible(btnUpdate)
        }
    }

    /**
     * The passed binding is not used; this only starts the state collection.
     */
    override fun onViewRender(_binding: ViewBinding) {
        subscriberObserver()
    }

    @SuppressLint("RestrictedApi")
    private fun subscriberObserver() {
        // Tied to the view lifecycle, so collection stops when the view is destroyed.
        // collectLatest cancels a handler that is still running when a newer state arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            userViewModel.stateFlowUpdateProfile.collectLatest { result ->
                if(result is ResourceApp.Loading) {
                    showLoading()
                } else if(result is ResourceApp.Success) {
                    // The user is saved only when data is non-null, but the toast and the event
                    // are sent either way.
                    result.data?.let {
                        sharedPref.setProfileUser(AppHelper.toJson(it))
                    }
                    WidgetHelper.showToastSuccess(requireContext(), getString(R.string.update_successfully))
                    // Lets other EventBus subscribers reload the user after an update.
                    EventBus.getDefault().post(EventBusState.UPDATE_USER)
                    hideLoading()
                } else if(result is ResourceApp.Error) {
                    hideLoading()
                    StyleableToast.makeText(
                        requireContext(),
                        getString(R.string.try_again),
                        R.style.toast_error
                    ).show()
                }
            }
        }
    }
}
