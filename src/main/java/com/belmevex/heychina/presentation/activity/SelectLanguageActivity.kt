/*
 * Shows a fixed list of five interface languages in a RecyclerView and moves the user on once they
 * press next. initialize copies the stored language code into both initialLanguageCode and
 * selectedLanguageCode, then builds the list. From then on, selectedLanguageCode can be changed by
 * the adapter's selection callback, and also by any non-empty value from lessonViewModel.language.
 * continueSetup reads the final choice, saves it only if it differs from the starting value, and
 * logs one of two events. It then opens onboarding on the first app open, or the main screen
 * otherwise, and closes this screen.
 */
package com.belmevex.heychina.presentation.activity

import G2.SelectLanguageBinding

import J2.BaseActivity

import K2.TrophyAdapter

import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.belmevex.heychina.R
import com.belmevex.heychina.domain.entities.LanguageItem
import com.belmevex.heychina.presentation.viewmodels.DatabaseViewModel
import com.belmevex.heychina.presentation.viewmodels.LessonViewModel

import k3.AppUtils
import k3.LifecycleState

class SelectLanguageActivity : BaseActivity(){

    /**
     * The current choice, written by the adapter callback and the language collector and read by
     * continueSetup.
     */
    var selectedLanguageCode: String = ""
    /**
     * The stored code at the time initialize ran; continueSetup compares against it to decide
     * whether to write preferences.
     */
    var initialLanguageCode: String = ""

    companion object {
        const val DEFAULT_POSITION = 0
    }

    val databaseViewModel: DatabaseViewModel by viewModels()

    val lessonViewModel: LessonViewModel by viewModels()

    /**
     * The adapter receives this list, so row positions follow this order; flagResId holds a
     * drawable name as a string, not an integer resource id.
     */
    val languageItems = listOf(
        LanguageItem(
            name = "Tiếng Việt",
            code = "vi",
            flagResId = "ic_flag_vietnam_rounded",
            title = "Chọn ngôn ngữ của bạn",
            nextLabel = "Tiếp tục"
        ),
        LanguageItem(
            name = "English",
            code = "en",
            flagResId = "ic_flag_english_rounded",
            title = "Choose your language",
            nextLabel = "Next"
        ),
        LanguageItem(
            name = "한국어",
            code = "ko",
            flagResId = "ic_flag_korea_rounded",
            title = "당신의 언어를 고르시 오",
            nextLabel = "다음"
        ),
        LanguageItem(
            name = "日本語",
            code = "ja",
            flagResId = "ic_flag_japan_rounded",
            title = "言語を選んでください",
            nextLabel = "続く"
        ),
        LanguageItem(
            name = "Русский",
            code = "ru",
            flagResId = "ic_flag_russian_rounded",
            title = "Выберите ваш язык",
            nextLabel = "Следующий"
        )
    )

    /**
     * Assigned in setupRecyclerView; the selection lambda reads it only when a row is chosen,
     * which is after the assignment.
     */
    lateinit var languageAdapter: TrophyAdapter

    override fun inflateBinding() = SelectLanguageBinding.inflate(layoutInflater)

    override fun initialize() {
        // Both codes must be set before setupRecyclerView, because the adapter takes selectedCode
        // once, at construction.
        initialLanguageCode = prefs().languageCode
        selectedLanguageCode = initialLanguageCode

        binding.nextButton.setOnClickListener {
            continueSetup()
        }

        setupRecyclerView()
    }

    /**
     * super is not called, so back presses are swallowed and the next button is the only way off
     * this screen.
     */
    override fun onBackPressed() {
        // Nothing to do here
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logScreen(null, "SelectLanguageScr_Show")
    }

    private fun continueSetup() {
        // Example: stored "en" and user picks "ko" saves "ko" and logs
        // SelectLanguageScr_Language_ko; with no change it logs SelectLanguageScr_Next_en.
        if(initialLanguageCode != selectedLanguageCode){
            prefs().languageCode = selectedLanguageCode
            logEventClicked(screenName = "SelectLanguageScr_Language_$selectedLanguageCode")
        } else {
            logEventClicked(screenName = "SelectLanguageScr_Next_$selectedLanguageCode")
        }
        // The flag is cleared before navigating, so onboarding is chosen only on the first pass
        // through here.
        val activityClass = if (prefs().isFirstOpenedApp) {
            prefs().isFirstOpenedApp = false
            OnboardingActivity::class.java
        } else {
            MainActivity::class.java
        }
        startActivity(Intent(this, activityClass))
        overridePendingTransition(R.anim.fade_in, R.anim.hold)
        // Finishing removes this screen from the back stack.
        finish()
    }

    private fun setupRecyclerView() {
        with(binding) {
            // The selection callback updates the field first and then tells the adapter which code
            // to highlight.
            languageAdapter = TrophyAdapter(
                activity = this@SelectLanguageActivity,
                items = languageItems,
                selectedCode = selectedLanguageCode,
                onLanguageSelected = { code ->
                    selectedLanguageCode = code
                    languageAdapter.updateSelectedLanguage(code)
                },
                onRequestScroll = { position ->
                    languageList.scrollToPosition(position)
                }
            )

            languageList.apply {
                layoutManager = LinearLayoutManager(context)
                setHasFixedSize(true)
                adapter = languageAdapter
            }
        }
        // The flow is collected while the activity is at least STARTED; empty emissions are
        // skipped and a non-empty one only replaces the field, without calling the adapter.
        AppUtils.collectWithLifecycle(lessonViewModel.language, this, LifecycleState.STARTED) {
            if(it.isNotEmpty()) selectedLanguageCode = it
        }
    }

}
