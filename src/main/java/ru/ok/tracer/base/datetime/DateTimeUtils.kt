/*
 * Formats a Date in the default time zone as an ISO-8601 string whose offset contains a colon,
 * such as +04:00.
 */
package ru.ok.tracer.base.datetime

import android.os.Build
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object DateTimeUtils {

    fun formatIsoDate(date: Date): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //2018-05-28T14:58:06+04:00
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(date)
        } else {
            // Pattern Z yields an offset like +0400, so inserting a colon two characters from the
            // end gives +04:00.
            val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(date)
            val sb = StringBuilder(iso)

            //inserting colon before time zone digits
            sb.insert(sb.length - 2, ':')

            sb.toString()
        }
    }

}
