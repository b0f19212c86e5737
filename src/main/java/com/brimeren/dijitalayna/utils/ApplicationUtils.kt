/*
 * Shared static helpers live in the companion object: test-mode logging, a camera check, month
 * ranges, a PDF picker intent, copying a picked document into the cache directory, a MediaStore
 * path lookup, and date formatting and parsing. The private calendar helpers exist for
 * getMonthFirstLastDays, which depends on them changing its calendar in place. The date parsers do
 * not throw on unparseable text. Instead they fall back to the current time, and getDateAsText
 * returns its input unchanged.
 */
package com.brimeren.dijitalayna.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import com.brimeren.dijitalayna.base.BaseApplication
import com.quavatra.techlib.utils.AppUtils
import java.io.File
import java.io.FileOutputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class ApplicationUtils : Application() {
    companion object {
        /**
         * User-facing error text, exposed only through getSOMETHING_WENT_WRONG.
         */
        private const val SOMETHING_WENT_WRONG = "Sunucudan veri getirilirken bir hata oluştu."

        fun writeLog(TAG: String, detail: String) {
            // Messages are written only when BaseApplication.isTestMode() is true and are dropped
            // otherwise.
            if (BaseApplication.isTestMode()) {
                Log.i(TAG, detail)
            }
        }

        fun getSOMETHING_WENT_WRONG() = SOMETHING_WENT_WRONG

        fun isCameraAvailable(context: Context): Boolean {
            // FEATURE_CAMERA_ANY is true for a front, back or external camera.
            return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
        }

        /**
         * Returns a calendar in the default time zone and locale, set to the current instant.
         */
        private fun getCalendarForNow(): Calendar {
            return GregorianCalendar.getInstance().apply {
                time = Date()
            }
        }

        /**
         * Clears the time fields in place so the calendar points at the first millisecond of its
         * day.
         */
        private fun setTimeToBeginningOfDay(calendar: Calendar) {
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
        }

        /**
         * Sets the time fields in place to the last millisecond of the day, 23:59:59.999.
         */
        private fun setTimeToEndofDay(calendar: Calendar) {
            calendar[Calendar.HOUR_OF_DAY] = 23
            calendar[Calendar.MINUTE] = 59
            calendar[Calendar.SECOND] = 59
            calendar[Calendar.MILLISECOND] = 999
        }

        /**
         * Gets first and last days of the month from a date
         * @param day calendar pointing into the month; it is modified
         * @return list that contains first and last days of the date's month
         */
        fun getMonthFirstLastDays(day: Calendar): List<Date> {
            // Worked example: a calendar in February 2024 yields 1 Feb 00:00:00.000 and 29 Feb
            // 23:59:59.999. firstDay is read before the day is moved, and Calendar.getTime returns
            // a new Date, so later edits don't change it. The caller's calendar is left at the end
            // of the month.
            day[Calendar.DAY_OF_MONTH] = day.getActualMinimum(Calendar.DAY_OF_MONTH)
            setTimeToBeginningOfDay(day)
            val firstDay = day.time
            day[Calendar.DAY_OF_MONTH] = day.getActualMaximum(Calendar.DAY_OF_MONTH)
            setTimeToEndofDay(day)
            val lastDay = day.time
            return listOf(firstDay, lastDay)
        }

        fun getFileChooserIntent(multipleSelect: Boolean): Intent {
            // Only PDF is accepted: type takes the first entry and EXTRA_MIME_TYPES carries the
            // whole array.
            val mimeTypes = arrayOf("application/pdf")
            return Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = mimeTypes[0]
                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multipleSelect)
                // Adds the read grant while keeping any flags already set.
                flags = flags or Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
        }

        /**
         * Creates a temp file from Uri and return
         * @param context
         * @param documentUri Uri of document
         * @return A temp file
         */
        fun getFile(context: Context?, documentUri: Uri): File {
            // Copies the stream into the cache directory, naming the file after the current
            // milliseconds with a .pdf suffix, and returns that file.
            val inputStream = context?.contentResolver?.openInputStream(documentUri)
            var file = File("")
            // use closes the input stream after the copy, and the file becomes the result of the
            // block.
            return inputStream.use { input ->
                file = File(context?.cacheDir, "${System.currentTimeMillis()}.pdf")
                FileOutputStream(file).use { output ->
                    val buffer = ByteArray(4 * 1024)
                    var read = -1
                    // Copies in 4 KB chunks until read returns -1, then flushes and stops; the
                    // inner use closes the output stream.
                    while (true) {
                        val count = input?.read(buffer)
                        if (count != null) read = count
                        if (count == -1) {
                            output.flush()
                            break
                        }
                        output.write(buffer, 0, read)
                    }
                }
                file
            }
        }

        /**
         * Reads the MediaStore DATA column from the first row the URI's query returns. It returns
         * null when the query gives no cursor, and the finally block closes the cursor even if a
         * lookup throws.
         */
        fun getRealPathFromUri(context: Context, contentUri: Uri): String? {
            var cursor: Cursor? = null
            return try {
                val proj = arrayOf(MediaStore.Images.Media.DATA)
                cursor = context.contentResolver.query(contentUri, proj, null, null, null)
                val column_index = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                cursor?.moveToFirst()
                column_index?.let { cursor?.getString(it) }
            } finally {
                cursor?.close()
            }
        }

        fun getDateAsString(date: Date, format: String?): String {
            // Uses the caller's pattern with the default locale.
            @SuppressLint("SimpleDateFormat") val df = SimpleDateFormat(format)
            return df.format(date)
        }

        fun getDateWithName(date: Date): Array<String> {
            // One pattern yields three comma-separated parts, so 5 Mar 2024 gives [abbreviated
            // Turkish weekday, "2024-03-05", "05/03/2024"].
            val df = SimpleDateFormat("EEE,yyyy-MM-dd,dd/MM/yyyy", Locale("tr")).format(date)
            val output = df.split(",")
            return arrayOf(output[0], output[1], output[2])
        }

        @SuppressLint("SimpleDateFormat")
        fun getDateAsValue(date: String, format: String?): Date {

            // Parsing tries the given format, or yyyy-MM-dd when none is given, then yyyy.MM.dd,
            // then yyyy/MM/dd. For example, "2024.03.05" with a null format fails the first
            // pattern and matches the second. If all fail, the error is logged through
            // AppUtils.writeEx and the current time is used.
            val df = if (format != null)
                SimpleDateFormat(format)
            else
                SimpleDateFormat("yyyy-MM-dd")
            var parsedDate: Date

            try {
                parsedDate = df.parse(date)
            } catch (ex1: ParseException) {
                val df2 = SimpleDateFormat("yyyy.MM.dd")
                try {
                    parsedDate = df2.parse(date)
                } catch (ex2: ParseException) {
                    val df3 = SimpleDateFormat("yyyy/MM/dd")
                    try {
                        parsedDate = df3.parse(date)
                    } catch (ex3: ParseException) {
                        AppUtils.writeEx("DA_ApplicationUtils", "getDateAsValue() ex", ex3)
                        parsedDate = Calendar.getInstance().time
                    }
                }
            }
            // The result is taken from a Calendar holding the parsed instant.
            val result = Calendar.getInstance().apply { time = parsedDate }
            return result.time
        }

        @SuppressLint("SimpleDateFormat")
        fun getDateAsValueSingleFormat(date: String, format: String?): Date {

            // Single-pattern variant that defaults to yyyy.MM.dd; on failure it prints the stack
            // trace and returns the current time.
            val df = if (format != null)
                SimpleDateFormat(format)
            else
                SimpleDateFormat("yyyy.MM.dd")
            var parsedDate: Date

            parsedDate = try {
                df.parse(date)
            } catch (ex: ParseException) {
                ex.printStackTrace()
                Calendar.getInstance().time
            }
            val result = Calendar.getInstance().apply { time = parsedDate }
            return result.time
        }

        /**
         * Expects yyyy-MM-dd, so "2024-03-05" gives "5 Mart" because toInt drops the leading zero.
         * A month outside 1..12 returns the input unchanged. Too few parts or non-numeric fields
         * throw, and the catch also returns the input.
         */
        fun getDateAsText(date: String): String {
            try {
                val outputArray = date.split("-")
                val day = outputArray[2].toInt()
                var month = ""
                when (outputArray[1].toInt()) {
                    1 -> month = "Ocak"
                    2 -> month = "Şubat"
                    3 -> month = "Mart"
                    4 -> month = "Nisan"
                    5 -> month = "Mayıs"
                    6 -> month = "Haziran"
                    7 -> month = "Temmuz"
                    8 -> month = "Ağustos"
                    9 -> month = "Eylül"
                    10 -> month = "Ekim"
                    11 -> month = "Kasım"
                    12 -> month = "Aralık"
                }

                if (month.isEmpty()) return date
                return "$day $month"
            } catch (ex: Exception) {
                ex.printStackTrace()
                return date
            }
        }
    }
}
