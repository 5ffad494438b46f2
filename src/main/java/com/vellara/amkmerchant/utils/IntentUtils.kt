package com.vellara.amkmerchant.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri

object IntentUtils {

    /**
     * Opens the dialer with the number filled in; the user still places the call.
     */
    fun intentToDialPhoneNumber(activity: Activity, phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
        activity.startActivity(intent)
    }
}
