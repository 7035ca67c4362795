/*
 * Holds stateless helpers that reformat date strings between fixed English patterns, plus lookup
 * and identity helpers, a stack-trace trimmer, a Glide encoder for GIF drawables, and a mapper
 * from Play services `Status` to exceptions. Each date helper builds its own `SimpleDateFormat` on
 * every call, so no formatter state is shared between calls or threads. The helpers are
 * independent of one another, except that `u` uses `q` for identity hashes. The instance methods
 * implement the three interfaces and keep no fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.coroutines

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.util.ByteBufferUtil
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.StatusExceptionMapper
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.measurement.internal.L1_2
import com.cyrara.app.utils.dateFormatterForApi
import com.google.android.material.shape.ShapePath
import app.log.trace.StackTraceTrimmer
import java.io.File
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import kotlin.coroutines.Continuation
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

open class E_2 : StackTraceTrimmer, StatusExceptionMapper, ResourceEncoder<GifDrawable> {

    constructor()

    constructor(view: View)

    companion object {
        @JvmField
        val a = intArrayOf(android.R.attr.name)

        @JvmField
        val b = intArrayOf(android.R.attr.name)

        @JvmField
        val c = intArrayOf(2130969031)

        // Returns whole days from startDate to endDate, both parsed with `dateFormatterForApi`, so
        // an end three days after the start gives 3 and an earlier end gives a negative count. A
        // parse failure throws and is not caught here.
        @JvmStatic
        fun e(startDate: String, endDate: String): Int {
            val end = LocalDate.parse(endDate, dateFormatterForApi)
            val start = LocalDate.parse(startDate, dateFormatterForApi)
            return ChronoUnit.DAYS.between(start, end).toInt()
        }

        @JvmStatic
        fun f(localDate: String, departure: String?): String {
            return try {
                // Both dates are API dates; any failure, including a null departure, yields an
                // empty string.
                val date = LocalDate.parse(localDate, dateFormatterForApi)
                val departureDate = LocalDate.parse(departure, dateFormatterForApi)
                // The count runs from localDate to departure, so a departure two days before
                // localDate yields "-2".
                ChronoUnit.DAYS.between(date, departureDate).toInt().toString()
            } catch (e: Exception) {
                ""
            }
        }

        // Turns a "yyyy-MM-dd" string into a two-digit day and an English short month, such as "05
        // Mar". `j` does the same conversion. A parse failure throws `ParseException`.
        @JvmStatic
        fun g(dateString: String?): String {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val outputFormat = SimpleDateFormat("dd MMM", Locale.ENGLISH)
            val date = inputFormat.parse(dateString)
            return outputFormat.format(date!!)
        }

        @JvmStatic
        fun h(dateString: String?): String {
            if (dateString != null) {
                val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                val outputFormat = SimpleDateFormat("dd MMM yy", Locale.ENGLISH)
                val date = inputFormat.parse(dateString)
                return outputFormat.format(date!!)
            }
            // Reached only for a null input, which comes back as the text "null" without any
            // parsing.
            return dateString.toString()
        }

        // Keeps only the date part of a "yyyy-MM-dd HH:mm:ss" timestamp and drops the time.
        @JvmStatic
        @Throws(ParseException::class)
        fun i(dateString: String?): String {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val date = inputFormat.parse(dateString)
            return outputFormat.format(date!!)
        }

        @JvmStatic
        fun j(dateTime: String): String {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val outputFormat = SimpleDateFormat("dd MMM", Locale.ENGLISH)
            val date = inputFormat.parse(dateTime)
            return outputFormat.format(date!!)
        }

        // Pattern "E" gives the English short weekday name, such as "Mon".
        @JvmStatic
        fun k(dateTime: String): String {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val outputFormat = SimpleDateFormat("E", Locale.ENGLISH)
            val date = inputFormat.parse(dateTime)
            return outputFormat.format(date!!)
        }

        @JvmStatic
        fun l(dateTime: String): String {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val outputFormat = SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH)
            val date = inputFormat.parse(dateTime)
            return outputFormat.format(date!!)
        }

        // Keeps only the 24-hour time of a full timestamp, so "14:05:30" in the input becomes
        // "14:05".
        @JvmStatic
        fun m(dateString: String?): String {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            val outputFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)
            val date = inputFormat.parse(dateString)
            return outputFormat.format(date!!)
        }

        // Normalises either "dd/MM/yyyy" or "dd MMM yyyy" to "yyyy-MM-dd". For example, "07 Mar
        // 2021" fails the slash pattern with a `ParseException` and then matches the second
        // pattern. Only parse failures fall back; other exceptions propagate.
        @JvmStatic
        fun n(dateString: String?): String {
            val inputFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
            val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

            try {
                val date = inputFormat.parse(dateString)
                return outputFormat.format(date!!)
            } catch (e: java.text.ParseException) {
                val newInputFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                try {
                    val date = newInputFormat.parse(dateString)
                    return outputFormat.format(date!!)
                } catch (e: java.text.ParseException) {
                    // Return empty string if parsing fails
                    return ""
                }
            }
        }

        @JvmStatic
        fun o(dateTime: String): String {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            // The U+2018 character is not a pattern letter, so it is printed verbatim between the
            // month and the two-digit year.
            val outputFormat = SimpleDateFormat("dd MMM\u2018yy", Locale.ENGLISH)
            val date = inputFormat.parse(dateTime)
            return outputFormat.format(date!!)
        }

        // Today's date in the device's default time zone, as "yyyy-MM-dd".
        @JvmStatic
        fun r(): String {
            val today = Calendar.getInstance().time
            return SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(today).toString()
        }

        // Formats the parsed time one minute later
        @JvmStatic
        fun s(departureTime: String?): String {
            return if (departureTime != null && departureTime.isNotEmpty()) {
                try {
                    val apiFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.ENGLISH)
                    val date = apiFormat.parse(departureTime)
                    val displayFormat = SimpleDateFormat("h:mm a, MMM dd, yyyy", Locale.ENGLISH)
                    // 60 * 1000 adds 60000 ms, so a parsed 9:59 prints as "10:00 AM, ...". The
                    // display formatter uses the default time zone, so the offset in the input
                    // only fixes the instant, not the shown zone.
                    displayFormat.format(date!!.time + 60 * 1000)
                } catch (e: Exception) {
                    ""
                }
            } else {
                ""
            }
        }

        // Formats the parsed time one minute later, with the date on a new line
        @JvmStatic
        fun t(departureTime: String?): String {
            return if (departureTime != null && departureTime.isNotEmpty()) {
                try {
                    val apiFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.ENGLISH)
                    val date = apiFormat.parse(departureTime)
                    // The "\n" is not a pattern letter, so it is output as a literal line break
                    // after "h:mm a, ".
                    val displayFormat = SimpleDateFormat("h:mm a, \nMMM dd, yyyy", Locale.ENGLISH)
                    displayFormat.format(date!!.time + 60 * 1000)
                } catch (e: Exception) {
                    ""
                }
            } else {
                ""
            }
        }

        // Describes a continuation for debugging, falling back to its class name if toString fails
        @JvmStatic
        fun u(context: Continuation<*>): String =
            if (context is kotlinx.coroutines.internal.DispatchedContinuation<*>) {
                context.toString()
            } else {
                // Appending the identity hash from `q` tells apart distinct continuations whose
                // `toString` values are equal.
                runCatching { "$context@${q(context)}" }
                    .getOrElse { "${context.javaClass.name}@${q(context)}" }
            }

        // Treats the two arrays as parallel key and value lists and looks only at indexes below
        // the shorter length. The first equal key wins: with keys ["a","b","a"] and values
        // ["1","2","3"], "a" gives "1". A null str matches a null key. Null is returned when
        // nothing matches and also when the matched value is null.
        @JvmStatic
        fun v(
            str: String?,
            stringArrayResourceId: Array<String?>,
            stringArray: Array<String?>,
        ): String? {
            for (i in 0 until minOf(
                stringArrayResourceId.size,
                stringArray.size
            )) {
                if (if (str == null) stringArrayResourceId[i] == null else str == stringArrayResourceId[i]) {
                    return stringArray[i]
                }
            }
            return null
        }

        // A null context makes `checkNotNull` throw before resources are read. When googleAppId is
        // null or empty, `L1_2.a(context)` supplies the value passed to `L1_2.b` instead.
        @JvmStatic
        fun w(context: Context?, googleAppId: String?): String? {
            Preconditions.checkNotNull(context)
            val resources = context!!.resources
            return L1_2.b(resources, "google_app_id", if (TextUtils.isEmpty(googleAppId)) L1_2.a(context) else googleAppId)
        }

        // Uses the identity hash in hex, so an overridden `hashCode` does not change the result.
        @JvmStatic
        fun q(obj: Any?): String = Integer.toHexString(System.identityHashCode(obj))
    }

    // Collapses repeated runs of frames, keeping at most 10 consecutive copies of a run
    override fun trim(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // lastIndexes holds the most recent index at which each frame was seen. The run length is
        // the gap back to that index. copies counts consecutive repeats of the current run and is
        // reset to 1 by any frame that does not start a repeat.
        val lastIndexes = HashMap<StackTraceElement?, Int>()
        val trimmed = arrayOfNulls<StackTraceElement>(elements.size)
        var trimmedSize = 0
        var copies = 1
        var index = 0
        while (index < elements.size) {
            val element = elements[index]
            val previousIndex = lastIndexes[element]
            var nextIndex = index
            var repeated = false
            if (previousIndex != null) {
                val length = index - previousIndex
                // A run is checked only if a full copy of it fits before the end of the array.
                if (index + length <= elements.size) {
                    repeated = true
                    for (offset in 0 until length) {
                        if (elements[previousIndex + offset] != elements[index + offset]) {
                            repeated = false
                            break
                        }
                    }
                }
                if (repeated) {
                    if (copies < 10) {
                        System.arraycopy(elements, index, trimmed, trimmedSize, length)
                        trimmedSize += length
                        copies++
                    }
                    // Skips the rest of the repeated run. For twelve consecutive identical frames,
                    // the second through tenth are copied, the last two are dropped, and the
                    // result has ten frames.
                    nextIndex = length - 1 + index
                }
            }
            if (!repeated) {
                trimmed[trimmedSize] = elements[index]
                trimmedSize++
                copies = 1
            }
            lastIndexes[element] = index
            index = nextIndex + 1
        }
        val result = arrayOfNulls<StackTraceElement>(trimmedSize)
        System.arraycopy(trimmed, 0, result, 0, trimmedSize)
        // When nothing was dropped, the caller gets the original array back instead of the copy.
        return if (trimmedSize < elements.size) result else elements
    }

    /**
     * Writes the drawable's raw GIF buffer to the file. An `IOException` is logged at level 5
     * (`Log.WARN`) when that level is enabled, and false is returned. Other exceptions propagate.
     */
    override fun encode(data: Resource<GifDrawable>, file: File, options: Options): Boolean {
        val content = data.get()
        return try {
            ByteBufferUtil.toFile(content.buffer, file)
            true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    override fun getException(status: Status): Exception = ApiExceptionUtil.fromStatus(status)

    /**
     * SOURCE tells Glide that this encoder writes the original GIF data rather than a transformed
     * resource.
     */
    override fun getEncodeStrategy(options: Options): EncodeStrategy = EncodeStrategy.SOURCE

    open fun p(x: Float, y: Float, shape: ShapePath?) {
        throw NullPointerException()
    }
}
