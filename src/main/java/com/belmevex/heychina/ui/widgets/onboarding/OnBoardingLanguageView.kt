/*
 * Lets the user pick the app language during onboarding. An adapter lists three fixed languages,
 * reports the tapped code, and passes each language's own title and button text for display.
 * Continue compares the pick with the language stored when the view was built. It applies and
 * saves the pick only if it differs, then reports through changeLanguageListener whether it
 * changed.
 */
package com.belmevex.heychina.ui.widgets.onboarding

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.belmevex.heychina.data.model.LanguageItem
import com.belmevex.heychina.databinding.LyLanguageOnboardingBinding
import com.belmevex.heychina.ui.adapters.OnBoardingLanguageAdapter
import com.belmevex.heychina.utils.callback.BooleanCallback
import com.belmevex.heychina.utils.callback.String2Callback
import com.belmevex.heychina.utils.callback.StringCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper.scaleAnimation
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.yariksoffice.lingver.Lingver

class OnBoardingLanguageView(context: Context) : ConstraintLayout(context) {
    private val binding: LyLanguageOnboardingBinding
    var preferenceHelper: SharedPreferenceHelper
    /**
     * Language read from preferences at creation; it is the baseline that decides whether Continue
     * changed anything.
     */
    var originLanguage:String
    private var currentLanguage = ""
    /**
     * Each entry has a display name, a language code, a flag drawable name, and the title and
     * button text written in that language.
     */
    private val languageList: List<LanguageItem> = listOf(
        LanguageItem("Tiếng Việt", "vi",
            "ic_flag_vietnam_rounded",
            "Chọn ngôn ngữ của bạn",
            "Tiếp tục"),
        LanguageItem("English", "en",
            "ic_flag_english_rounded",
            "Choose your language",
            "Next"),
        LanguageItem("한국인", "ko",
            "ic_flag_korea_rounded",
            "당신의 언어를 고르시 오",
            "다음")
    )
    private lateinit var languageAdapter: OnBoardingLanguageAdapter
    var changeLanguageListener: BooleanCallback? = null

    constructor(context: Context, changeLanguageListener: BooleanCallback): this(context) {
        this.changeLanguageListener = changeLanguageListener
    }
    init {
        val inflater = LayoutInflater.from(context)
        binding =
            LyLanguageOnboardingBinding.inflate(inflater, this, true)
        preferenceHelper = SharedPreferenceHelper(context)
        originLanguage = preferenceHelper.languageApp

        binding.btnContinue.setOnClickListener {
            scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // Same code as at start: nothing is applied or saved, and the listener gets
                    // false.
                    if (currentLanguage != originLanguage){
                        // The locale is applied and saved before the listener gets true, so the
                        // listener already sees the new value in preferences.
                        Lingver.getInstance().setLocale(context, currentLanguage)
                        preferenceHelper.languageApp = currentLanguage
                        changeLanguageListener?.execute(true)
                    }else {
                        changeLanguageListener?.execute(false)
                    }
                }
            },0.96f)
        }

        languageAdapter = OnBoardingLanguageAdapter(context,languageList,"",object : String2Callback {
            // The header and button switch to the wording of the highlighted language before that
            // language is applied.
            override fun execute(title: String, buttonText: String) {
                binding.tvTitle.text = title
                binding.tvNext.text = buttonText
            }
        },object : StringCallback {
            override fun execute(str: String) {
                // Tapping the already selected language does not push the selection to the adapter
                // again.
                if (currentLanguage != str)
                    setCurrentLanguage(str)
            }
        })
        binding.rvLanguage.layoutManager = LinearLayoutManager(context)
        binding.rvLanguage.setHasFixedSize(true)
        binding.rvLanguage.adapter = languageAdapter
        // Starting from the stored language preselects it, so Continue without a new choice
        // reports false.
        setCurrentLanguage(originLanguage)
    }

    private fun setCurrentLanguage(value: String) {
        currentLanguage = value
        // currentLanguage and the adapter's selection are updated together, so the highlighted row
        // matches what Continue will apply.
        languageAdapter.setCurrentLanguage(currentLanguage)
    }
}
