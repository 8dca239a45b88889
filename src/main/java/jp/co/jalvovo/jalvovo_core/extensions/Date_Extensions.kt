/*
 * Extensions that format and parse dates with `SimpleDateFormat`, measure millisecond differences
 * and shift dates by calendar fields. Parsing returns null instead of throwing, and the string
 * difference is null when either side fails to parse. All shifting goes through `add`, which works
 * in the default time zone.
 */
package jp.co.jalvovo.jalvovo_core.extensions

import android.annotation.SuppressLint

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@SuppressLint("SimpleDateFormat")
fun Date.toString(format: String = "yyyy/MM/dd HH:mm:ss"): String {
    val formatter = SimpleDateFormat(format)

    return formatter.format(this)
}

@SuppressLint("SimpleDateFormat")
fun String.toDate(format: String = "yyyy/MM/dd HH:mm:ss.SSSSSS"): Date? =
    try {
        SimpleDateFormat(format).parse(this)
    } catch (e: ParseException) {
        null
    }

/**
 * Positive when the receiver is later than `date`; with the default, it is the milliseconds from
 * now until the receiver.
 */
fun Date.timeInterval(date: Date = Date()): Long = this.time - date.time

/**
 * Computes receiver minus `text`, so "…00:00:10…" against "…00:00:00…" gives 10000.
 */
fun String.timeInterval(text: String, format: String = "yyyy/MM/dd HH:mm:ss.SSSSSS"): Long? {
    val before = this.toDate(format)
    val after_ = text.toDate(format)

    if (before == null || after_ == null) return null

    return before.timeInterval(after_)
}

/**
 * `Calendar.add` carries overflow into larger fields and clamps the day, so Jan 31 plus one month
 * becomes the end of February.
 */
fun Date.add(field: Int, amount: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.add(field, amount)
    return calendar.time
}

infix fun Date.addYears(years: Int): Date = this.add(Calendar.YEAR, years)
infix fun Date.addMonths(months: Int): Date = this.add(Calendar.MONTH, months)
infix fun Date.addDays(days: Int): Date = this.add(Calendar.DAY_OF_MONTH, days)
infix fun Date.addHours(hours: Int): Date = this.add(Calendar.HOUR_OF_DAY, hours)
infix fun Date.addMinutes(minutes: Int): Date = this.add(Calendar.MINUTE, minutes)
infix fun Date.addSeconds(seconds: Int): Date = this.add(Calendar.SECOND, seconds)
