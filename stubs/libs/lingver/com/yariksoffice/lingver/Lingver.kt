// Stand-in for Lingver (com.yariksoffice.lingver, not served by the registry): keeps the app's
// locale. init applies the saved language to the application; setLocale makes a language the
// default locale and updates the resources of the application and of the given context.
package com.yariksoffice.lingver

import android.app.Application
import android.content.Context
import java.util.Locale

class Lingver private constructor(private val application: Application) {
    var locale: Locale = Locale.getDefault()
        private set

    fun setLocale(context: Context, language: String) {
        locale = Locale.forLanguageTag(language)
        Locale.setDefault(locale)
        update(application)
        if (context !== application) update(context)
    }

    @Suppress("DEPRECATION")
    private fun update(context: Context) {
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    companion object {
        private var instance: Lingver? = null

        @JvmStatic
        fun init(application: Application, defaultLanguage: String): Lingver =
            Lingver(application).also {
                instance = it
                it.setLocale(application, defaultLanguage)
            }

        @JvmStatic
        fun getInstance(): Lingver =
            instance ?: throw IllegalStateException("Lingver.init was not called")
    }
}
