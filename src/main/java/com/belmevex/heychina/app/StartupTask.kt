/*
 * Sets the saved app language through Lingver once the process starts, and builds contexts whose
 * resources follow a given language tag.
 */
package com.belmevex.heychina.app

import android.content.Context
import android.content.res.Configuration
import com.yariksoffice.lingver.Lingver
import java.util.Locale

/**
 * Runs once per process from MyApplication.onCreate, after injection: the saved app language is
 * handed to Lingver, which BaseActivity and the onboarding language step use.
 */
internal fun startupTask(app: MyApplication) {
    Lingver.init(app, app.sharedPreferenceHelper.languageApp)
}

/**
 * A context whose resources use the saved language (for example "vi").
 */
internal fun switchLang(context: Context, language: String): Context {
    val locale = Locale.forLanguageTag(language)
    // This also changes the process-wide default, so later locale-dependent formatting anywhere
    // follows this language.
    Locale.setDefault(locale)
    // The configuration is copied, so the passed context's own resources keep their locale.
    val configuration = Configuration(context.resources.configuration)
    configuration.setLocale(locale)
    return context.createConfigurationContext(configuration)
}
