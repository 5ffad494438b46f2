package com.vellara.amkmerchant.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import com.vellara.amkmerchant.session.Session
import java.util.Locale
import com.vellara.amkmerchant.constants.LANGUAGE_KHMER

class LocaleManager(private val context: Context) {
    val mSession: Session = Session(context)

    fun setLocale(c: Context): Context {
        return updateResources(c, getRememberLanguage())
    }


    fun setChangeLanguage(language: String): Context {
        rememberLanguage(language)
        // Uses the context given to the constructor, not one passed per call.
        return updateResources(context, language)
    }

    private fun getRememberLanguage(): String? {
        return mSession.languageApp
    }

    private fun rememberLanguage(language: String) {
        mSession.languageApp = language
    }

    private fun updateResources(context: Context, language: String?): Context {
        // Falls back to Khmer when no language is stored
        val locale = Locale(language ?: LANGUAGE_KHMER)
        // Locale.setDefault changes the process-wide default, so number and date formatting
        // elsewhere follows the chosen language too.
        Locale.setDefault(locale)
        var resources = context.resources
        val configuration = Configuration(resources.configuration)
        var localeUpdatedContext: Context = context
        // From API 17 the new locale lives only in the returned context, so callers must use that
        // result, for example in attachBaseContext. Older versions update the shared resources in
        // place and return the same context.
        if (isAtLeastVersion(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            configuration.setLocale(locale)
            localeUpdatedContext = context.createConfigurationContext(configuration)
            // Contexts of one configuration share cached resources, which a later update of the
            // application's resources (as its host makes after attaching it) resets to the device
            // locale, so the locale is applied to them again.
            localeUpdatedContext.resources.updateConfiguration(configuration, resources.displayMetrics)
        } else {
            configuration.locale = locale
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return localeUpdatedContext
    }

    private fun isAtLeastVersion(version: Int): Boolean {
        return Build.VERSION.SDK_INT >= version
    }

}
