/*
 * Gathers unrelated helpers in one object: attribute id arrays, counters kept in WorkManager's
 * preference table, exception helpers, an integer clamp, and builders for navigation directions
 * and work ids. Both preference methods go through WorkDatabase's preference DAO, and each writes
 * one key per call. The other members keep no state and use only their arguments.
 */
package app.util2

import androidx.appcompat.widget.AppCompatEditText
import androidx.navigation.NavDirections
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference
import androidx.work.impl.model.WorkSpec
import app.util.throwable.ThrowableSuppressor
import com.cyrara.app.AppNavActions
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.local.SelectedRoomAndRatesList
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceList
import com.cyrara.app.data.models.responses.bus.CoachDetailResult
import com.cyrara.app.data.models.responses.bus.SelectedSeatList
import com.cyrara.app.data.models.responses.hotel.RateOptionsItems
import com.cyrara.app.data.models.responses.hotel.detail.HotelDetail
import coil.size.Size
import androidx.work.impl.model.WorkGenerationalId
import org.koin.core.error.DefinitionOverrideException
import org.koin.core.instance.InstanceFactory
import java.io.PrintWriter
import java.io.StringWriter

object AppUtils {
    /**
     * Each array lists attribute ids: framework ones by name and the rest as raw integers.
     */
    val attrsCommon =
        intArrayOf(2130969089, 2130969380, 2130969381, 2130969383, 2130969384, 2130969385, 2130969386, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969704)
    val attrsColor = intArrayOf(android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, 2130968638, 2130969275)
    val attrsGroup = intArrayOf(2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176)
    val attrsFont = intArrayOf(android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, 2130969168, 2130969177, 2130969178, 2130969179, 2130969904)
    val attrsGradient = intArrayOf(android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY)
    val attrsOffset= intArrayOf(android.R.attr.color, android.R.attr.offset)

    // Stores the next id (wrapping to 0 after Int.MAX_VALUE) and returns the current one
    fun incrementPreferenceId(workDatabase: WorkDatabase, key: String): Int {
        // A missing key reads as 0, and a stored Long outside the Int range is truncated by toInt.
        val temp = workDatabase.preferenceDao().getLongValue(key)?.toInt() ?: 0

        // Worked cases: a stored 5 writes 6 and returns 5, no row writes 1 and returns 0, and
        // Int.MAX_VALUE writes 0 and returns Int.MAX_VALUE.
        val current = if (temp != Integer.MAX_VALUE) temp + 1 else 0
        workDatabase.preferenceDao().insertPreference(Preference(
            key,
            current.toLong()
        )
        )
        return temp
    }

    /**
     * Overwrites the next_job_scheduler_id row with nextId whatever it held before.
     */
    fun saveNextJobSchedulerId(workDatabase: WorkDatabase, nextId: Int) {
        workDatabase.preferenceDao()
            .insertPreference(
                Preference(
                    "next_job_scheduler_id",
                    nextId.toLong()
                )
            )
    }



    /**
     * Text made only of whitespace counts as blank. Null text becomes the string "null" through
     * Kotlin's nullable toString, so it is not blank.
     */
    fun isTextBlank(et: AppCompatEditText) =
        et.text.toString().isBlank()


    /**
     * Throwable.addSuppressed throws IllegalArgumentException when a throwable is given itself,
     * and the identity check avoids that case.
     */
    fun addSuppressedException(mainException: Throwable, suppressedException: Throwable) {
        // Don't re-add the suppressed exception to itself
        if (mainException !== suppressedException) {
            ThrowableSuppressor().addSuppressedSafely(mainException, suppressedException)
        }
    }
    /**
     * Always throws. The message names the existing bean definition and the given path.
     */
    fun throwDefinitionOverride(factory: InstanceFactory<*>, path: String) {
        throw DefinitionOverrideException("Already existing definition for ${factory.beanDefinition} at $path")
    }

    fun stackTraceToString(throwable: Throwable): String {
        val writer = StringWriter()
        val printWriter = PrintWriter(writer)
        // The writer is flushed before it is read so that all buffered trace text reaches the
        // StringWriter.
        throwable.printStackTrace(printWriter)
        printWriter.flush()
        val stackTrace = writer.toString()
        return stackTrace
    }
    /**
     * min is tested first: clamp(15, 0, 10) gives 10 and clamp(-3, 0, 10) gives 0. When min
     * exceeds max, any v below min returns min.
     */
    fun clamp(v: Int, min: Int, max: Int): Int {
        return if (v < min) {
            min
        } else if (v > max) {
            max
        } else {
            v
        }
    }

    /**
     * Fills the hotel fare summary action with false as its second argument and null as its
     * fourteenth, and passes every other parameter through in order. Omitted arguments take the
     * defaults shown, such as one adult, one child and a total of 0.
     */
    fun buildSearchNavDirections(

        header: String,
        isEditable: Boolean = false,
        selectedRoomsAndRatesList: SelectedRoomAndRatesList?,
        discount: Discount?,
        selectedDiscount: Discount?,
        adultCount: Int = 1,
        childCount: Int = 1,
        hotelDetail: HotelDetail?,
        rateOptionsItems: RateOptionsItems?,
        result: CoachDetailResult? = null,
        selectedSeatList: SelectedSeatList? = null,
        insuranceList: AddOnInsuranceList?=null,
        isStdCheckin:Boolean=false,
        isStdCheckout: Boolean=false,
        totalAmount: Float = 0F
    ): NavDirections =
        AppNavActions.hotelFareSummaryAction(
            header,
            false,
            isEditable,
            selectedRoomsAndRatesList,
            discount,
            selectedDiscount,
            adultCount,
            childCount,
            hotelDetail,
            rateOptionsItems,
            result,
            selectedSeatList,
            insuranceList,
            null,
            isStdCheckin,
            isStdCheckout,
            totalAmount
        )

    /**
     * Keeps only the spec's id and generation.
     */
    fun toWorkInfo(workSpec: WorkSpec): WorkGenerationalId =
        WorkGenerationalId(
            workSpec.id,
            workSpec.generation,
        )

    /**
     * True only when the size equals Size.ORIGINAL. As a member extension, it can be called only
     * inside the AppUtils scope.
     */
    val Size.isOriginalSize: Boolean get() = this == Size.ORIGINAL
}
