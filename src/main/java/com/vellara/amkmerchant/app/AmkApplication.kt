/*
 * Sets up app-wide logging and locale handling: attachBaseContext creates the shared LocaleManager
 * and wraps the base context with it, onCreate plants the Timber tree, and configuration changes
 * reapply the locale.
 */
package com.vellara.amkmerchant.app

import android.app.Application
import android.content.Context
import android.content.res.Configuration

import com.vellara.amkmerchant.utils.LocaleManager
import com.vellara.amkmerchant.utils.ReleaseTree

import timber.log.Timber

class AmkApplication : Application() {

    companion object {
        lateinit var localeManager: LocaleManager
    }


    override fun onCreate() {
        super.onCreate()
        Timber.plant(ReleaseTree())

    }


    override fun attachBaseContext(base: Context) {
        // Assigned here rather than in onCreate because attachBaseContext runs first, and
        // BaseActivity reads this field when each activity attaches.
        localeManager = LocaleManager(base)
        super.attachBaseContext(localeManager.setLocale(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        localeManager.setLocale(this)
    }
}
