/*
 * Turns the current moment and millisecond UTC timestamps ending in a literal Z into display
 * strings or epoch milliseconds. Every helper creates its own SimpleDateFormat objects per call,
 * so no formatter is shared between threads. Parsers are pinned to UTC, while display formatters
 * use the device's default zone.
 */
package com.dorronex.inbox.utils

import android.util.Log
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TimeUtils {

    companion object {

        fun getCurrentTime(): String {
            val sdf = SimpleDateFormat("hh:mm a")
            val time = Calendar.getInstance().time
            Log.d("Reply At", sdf.format(time))
            val datetime = Calendar.getInstance().time
            return sdf.format(datetime)
        }

        fun getCurrentTimeUTC(): String {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            // The Z in the pattern is literal text, so the zone must be UTC for that suffix to be
            // true.
            sdf.timeZone = okhttp3.internal.Util.UTC
            val time = Calendar.getInstance().time
            Log.d("Reply At", sdf.format(time))
            val datetime = Calendar.getInstance().time
            return sdf.format(datetime)
        }

        fun getCurrentTimeFromUTC(utcTime: String): String {
            val sdf = SimpleDateFormat("hh:mm a")
            val sdf2 =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            sdf2.timeZone = okhttp3.internal.Util.UTC
            // Input must match the pattern exactly or parse throws ParseException; a time part of
            // 14:05:00.000 shows as 04:05 PM on a device at UTC+2.
            val time = sdf2.parse(utcTime)
            val reply = sdf.format(time!!)
            Log.d("Reply From Bot At", reply)
            return reply
        }

        fun getDateTimeFromUTC(utcTime: String) : String{
            // English locale keeps month names such as Jan the same whatever the device language.
            val sdf = SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH)
            val sdf2 =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
            sdf2.timeZone = okhttp3.internal.Util.UTC
            val time = sdf2.parse(utcTime)
            val date = sdf.format(time!!)
            Log.d("STAMP", date)
            return date
        }

        @Throws(ParseException::class)
        fun getLongTime(utcTime: String): Long {
            val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            val sdf2 =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            sdf2.timeZone = okhttp3.internal.Util.UTC
            val time = sdf2.parse(utcTime)
            val date = sdf.format(time!!)
            Log.d("STAMP", date)
            // Returns epoch milliseconds; the dd/MM/yyyy string is only logged.
            return time.time
        }
    }
}
