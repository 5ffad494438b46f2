/*
 * Formats a Calendar with a given pattern in Locale.US and returns "" for null.
 */
package com.vellara.amkmerchant.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateUtil {
    fun convertDate(date: Calendar?, formatDate:String): String {
        if (date == null) return ""
        // A new formatter is made per call. An invalid pattern throws IllegalArgumentException.
        val dateFormat = SimpleDateFormat(formatDate, Locale.US)
        return dateFormat.format(date.time)
    }
}
