/*
 * Edit-profile screen that fills its form from the user stored in prefs and hands each action to
 * helper listeners. setupViews starts collecting UserViewModel state and attaches
 * ProfileClickListener to the four action buttons. Only when a stored user exists does it go on to
 * fill sex, name, email, avatar, language, country, birth date and phone, and attach the sex and
 * date pickers. selectedSex, countryCode and languageCode hold the current choices. showLoading
 * and hideLoading swap the spinner with the update and delete buttons.
 */
package com.belmevex.heychina.presentation.fragments

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseViewBindingFragment
import base.ProfileClickListener
import base.SexPickerListener
import binding.EditProfileBinding
import callbacks.PickResultHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.belmevex.heychina.R
import com.belmevex.heychina.data.models.response_api.ResponseUser
import com.belmevex.heychina.domain.entities.EventBusState
import com.belmevex.heychina.presentation.viewmodels.UserViewModel
import i.b_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import pickers.DatePickerListener
import ui.SignUpStepState
import utils.AppUtils
import utils.LanguageData
import utils.ViewUtils

class EditProfileFragment : BaseViewBindingFragment<EditProfileBinding>() {

    /**
     * Assigned only when prefs holds a user; reading it before that throws.
     */
    lateinit var userProfile: ResponseUser

    val userViewModel: UserViewModel by viewModels()

    var imagePicker: SignUpStepState? = null

    /**
     * -1 means no choice; the stored value 0 shows as male and 1 as female.
     */
    var selectedSex = -1

    var countryCode = ""

    var languageCode = ""

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> EditProfileBinding
        get() = EditProfileBinding::inflate

    override fun setupViews() {
        screenTracker(null, "EditProfileScr_Show")

        // Tied to the view lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            userViewModel.collectUserState(this@EditProfileFragment)
        }

        with(binding) {
            // The number tells the shared ProfileClickListener which button fired: 0 update, 1
            // delete, 2 password, 3 avatar.
            btnUpdate.setOnClickListener(ProfileClickListener(this@EditProfileFragment, 0))

            btnDeleteUser.setOnClickListener(ProfileClickListener(this@EditProfileFragment, 1))

            btnChangePassword.setOnClickListener(ProfileClickListener(this@EditProfileFragment, 2))

            btnChangeAvatar.setOnClickListener(ProfileClickListener(this@EditProfileFragment, 3))
        }

        // Without a stored user the buttons stay wired, but the form is left empty and userProfile
        // stays unassigned.
        if (prefs().getUser() == null) {
            return
        }
        val user = prefs().getUser()!!
        this@EditProfileFragment.userProfile = user
        with(binding) {
            with(user.data) {
                selectedSex = sex
                tvSex.text = when(sex) {
                    0 -> getString(R.string.male)
                    1 -> getString(R.string.female)
                    else -> ""
                }

                etName.setText(name)

                etEmail.setText(email)

                if (avatar.isNotEmpty()) {
                    // Both Glide caches are skipped, so the avatar is fetched again on each load.
                    Glide.with(this@EditProfileFragment)
                        .load(avatar)
                        .placeholder(R.drawable.ic_no_image)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(ivAvatar)
                }

                var langCode = language

                // An empty profile language falls back to the app language from prefs.
                if (langCode.isEmpty()) {
                    langCode = prefs().language
                }

                val context = requireContext()
                var langIndex: Int

                // "zh" picks row 14, or row 13 when the device locale string contains "CN" or
                // "Hans" (for example "zh_CN"). "in" picks row 37, and any other code is matched
                // against column 0.
                if (langCode == "zh") {
                    langIndex = 14
                    val locale = context.resources.configuration.locale.toString()
                    if (locale.contains("CN") || locale.contains("Hans")) langIndex = 13
                } else if (langCode == "in") {
                    langIndex = 37
                } else langIndex = LanguageData.languages.indexOf(LanguageData.languages.find {
                    langCode == it[0]
                })

                // Holds columns 1 and 3 of the row, the latter capitalized. A -1 index gives an
                // empty list instead of an out-of-range read.
                val country = if (langIndex < 0) {
                    listOf()
                } else {
                    listOf<String?>(
                        LanguageData.languages[langIndex][1],
                        LanguageData.languages[langIndex][3].capitalize(Locale.ROOT)
                    )
                }

                // Looks for a languageNames key equal to langCode; if none matches, languageCode
                // keeps its earlier value and the field is not filled.
                for ((k, _) in LanguageData.languageNames) {
                    if (langCode == k) {
                        languageCode = k
                        break
                    }
                }

                if (languageCode.isNotEmpty()) {
                    actvLanguage.setText(LanguageData.languageNames[languageCode])
                    languageCode = langCode
                }

                val arrayAdapter = ArrayAdapter(
                    requireContext(),
                    android.R.layout.simple_dropdown_item_1line,
                    LanguageData.languageNames.entries.map { it.value }
                )

                // Suggestions appear once two characters are typed.
                actvLanguage.threshold = 2
                actvLanguage.setAdapter(arrayAdapter)

                // Taken from the profile; picking a country later only changes the tvCountry
                // label, not this field.
                this@EditProfileFragment.countryCode = userProfile.data.country

                val dp12 = AppUtils.dpToPx(12, requireContext())
                ccp.apply {
                    setDialogCornerRaius(dp12)
                    setShowPhoneCode(false)
                    setShowFastScroller(true)
                    setCcpDialogShowTitle(false)
                    j()
                    setDefaultCountryUsingNameCode(selectedCountryEnglishName)
                }

                // Shows the capitalized column 3 value, or nothing when the language was not
                // found.
                tvCountry.text = country.getOrNull(1)

                ccp.setOnCountryChangeListener {
                    binding.tvCountry.text = ccp.selectedCountryName
                }

                // Any failure, such as a non-numeric dateOfBirth, skips the birth date, the phone
                // field and the date picker listener together.
                try {
                    @SuppressLint("SimpleDateFormat")
                    val dateFormat = SimpleDateFormat("dd-MM-yyyy")
                    // dateOfBirth is read as epoch milliseconds and formatted in the default time
                    // zone.
                    val netDate = Date(dateOfBirth.toLong())
                    val date = dateFormat.format(netDate)
                    // Shared with the date picker listener, which updates them.
                    val day = Ref.IntRef()
                    // The month is taken 1-based from the formatted text, not 0-based as Calendar
                    // uses it.
                    day.element = date.split("-")[0].toInt()
                    val month = Ref.IntRef()
                    month.element = date.split("-")[1].toInt()
                    val year = Ref.IntRef()
                    year.element = date.split("-")[2].toInt()
                    etDateOfBirth.setText(date)
                    etPhone.setText(phone)
                    etDateOfBirth.setOnClickListener(
                        DatePickerListener(
                            this@EditProfileFragment,
                            day,
                            month,
                            year,
                            binding,
                            2
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val sexLauncher = SexPickerListener(this@EditProfileFragment, 0, binding)
                tvSex.setOnClickListener(sexLauncher)
            }
        }
    }

    /**
     * Registered while the fragment is being constructed, because registerForActivityResult must
     * be called before the fragment is created.
     */
    val galleryLauncher =
        registerForActivityResult(b_2(), PickResultHandler(10, this))

    /**
     * The reverse of showLoading: hides the spinner and shows the update and delete buttons again.
     */
    fun hideLoading() {
        with(binding) {
            ViewUtils.hide(circleLoading)

            ViewUtils.show(btnUpdate)

            ViewUtils.show(btnDeleteUser)
        }
    }

    fun showLoading() {
        with(binding) {
            ViewUtils.show(circleLoading)

            ViewUtils.hide(btnUpdate)

            ViewUtils.hide(btnDeleteUser)
        }
    }

    override fun onResume() {
        // Posted on every resume, before the base class runs.
        EventBus.getDefault().post(EventBusState.SHOW_ADS_INTERVAL)
        super.onResume()
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
