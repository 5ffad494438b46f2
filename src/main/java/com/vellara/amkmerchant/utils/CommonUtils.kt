package com.vellara.amkmerchant.utils

import android.content.Context
import android.provider.Settings
import java.util.UUID

object CommonUtils {

    /**
     * The device's ANDROID_ID, or "" when the device has none.
     */
    fun getDeviceId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    /**
     * The versionName of the installed app, as the manifest gives it.
     */
    fun getVersionName(context: Context): String? {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }

    /**
     * A new random UUID on every call.
     */
    fun getUUID(): String {
        return UUID.randomUUID().toString()
    }
}
