/*
 * Bundles unrelated static helpers behind a SQLite open-helper factory that delegates to the
 * framework one. The companion renders and resizes drawables into bitmaps, formats carrier codes
 * and dependency-injection keys, logs named Firebase Analytics events, makes read-only copies of
 * lists and maps, and rewrites WorkManager specs so ConstraintTrackingWorker runs them on some API
 * levels. Each event logger gets the Firebase instance, does nothing when it is null, fills a
 * ParametersBuilder and passes it through EventParams.build before logEvent. Only
 * applySchedulerWorkaround calls another helper here; the rest stand alone and keep no state.
 */
package app.util2

import analytics.EventParams
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.graphics.drawable.DrawableCompat
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.work.Data
import androidx.work.impl.Scheduler
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.workers.ConstraintTrackingWorker
import coil.decode.DecodeUtils
import coil.size.Scale
import coil.size.Size
import coil.size.isOriginal
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.responses.flight.FlightsItem
import com.google.firebase.analytics.ParametersBuilder
import java.util.Collections
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName

// WorkManager's key for the wrapped worker's class name (internal in the library).
private const val ARGUMENT_CLASS_NAME = "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME"

/**
 * The class itself only supplies SQLite open helpers; every other helper lives in the companion
 * and needs no instance.
 */
public class AnalyticsTracker : SupportSQLiteOpenHelper.Factory {
    /**
     * The configuration is handed on unchanged to the framework helper factory.
     */
    public override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // A new framework factory is made on each call, so nothing is kept between the helpers
        // this creates.
        return FrameworkSQLiteOpenHelperFactory().create(configuration)
    }

    companion object {

        /**
         * The wanted config is config itself, or ARGB_8888 when config is null or coil.util.a_2.b
         * returns true for it. When size.isOriginal, the source sides serve as the destination, so
         * the multiplier is 1.0. The fast path returns the drawable's own bitmap object rather
         * than a new one.
         */
        public fun toBitmap(
            value: Drawable,
            config: Bitmap.Config?,
            size: Size,
            scale: Scale,
            allowInexactSize: Boolean,
        ): Bitmap {
            // Fast path: if the input drawable is a bitmap with the wanted config and size, return it.
            if (value is BitmapDrawable) {
                val bitmap = value.bitmap
                // The existing bitmap is reused only when its config equals the wanted one and
                // either an inexact size is allowed or scaling would leave it unchanged, with a
                // multiplier of exactly 1.0.
                if (bitmap.config == (if (config != null && !coil.util.a_2.b(config)) config else Bitmap.Config.ARGB_8888) &&
                    (allowInexactSize ||
                        DecodeUtils.computeSizeMultiplier(
                            srcWidth = bitmap.width,
                            srcHeight = bitmap.height,
                            dstWidth = if (size.isOriginal) bitmap.width else coil.util.f_2.g(
                                size.width,
                                scale
                            ),
                            dstHeight = if (size.isOriginal) bitmap.height else coil.util.f_2.g(
                                size.height,
                                scale
                            ),
                            scale = scale,
                        ) == 1.0)
                ) {
                    return bitmap
                }
            }

            // Slow path: render a new bitmap.
            val drawable = value.mutate()
            // Unknown or non-positive sizes fall back to 512 px.
            val srcWidth = ((drawable as? BitmapDrawable)?.bitmap?.width ?: drawable.intrinsicWidth)
                .takeIf { it > 0 }
                ?: 512
            val srcHeight = ((drawable as? BitmapDrawable)?.bitmap?.height ?: drawable.intrinsicHeight)
                .takeIf { it > 0 }
                ?: 512
            // One multiplier scales both sides, so the aspect ratio is kept; a 100 x 40 source
            // with multiplier 1.5 gives a 150 x 60 bitmap after rounding.
            val multiplier = DecodeUtils.computeSizeMultiplier(
                srcWidth = srcWidth,
                srcHeight = srcHeight,
                dstWidth = if (size.isOriginal) srcWidth else coil.util.f_2.g(
                    size.width,
                    scale
                ),
                dstHeight = if (size.isOriginal) srcHeight else coil.util.f_2.g(
                    size.height,
                    scale
                ),
                scale = scale,
            )
            val dstWidth = srcWidth * multiplier
            val dstHeight = srcHeight * multiplier
            // The config follows the same rule the fast path checks against.
            val bitmap = Bitmap.createBitmap(
                dstWidth.roundToInt(),
                dstHeight.roundToInt(),
                if (config == null || coil.util.a_2.b(config)) Bitmap.Config.ARGB_8888 else config,
            )

            // getBounds may hand back the drawable's live Rect, which setBounds overwrites, so the
            // four edges are copied into locals before the bounds change.
            val oldBounds = drawable.bounds
            val oldLeft = oldBounds.left
            val oldTop = oldBounds.top
            val oldRight = oldBounds.right
            val oldBottom = oldBounds.bottom
            // Drawing at the bitmap's full size fills it; the saved bounds are put back afterwards
            // so the caller's drawable keeps its earlier layout.
            drawable.setBounds(0, 0, dstWidth.roundToInt(), dstHeight.roundToInt())
            drawable.draw(Canvas(bitmap))
            drawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)

            return bitmap
        }

        /**
         * Joins each flight's plating carrier code with " | " in list order, so codes X1, Y2 and
         * Z3 give "X1 | Y2 | Z3". A null or empty list returns the starting empty string, and a
         * missing code is written as the text null.
         */
        fun joinCarrierCodes(flights: ArrayList<FlightsItem>?): String {
            var codeString = ""

            flights?.forEachIndexed { index, item ->
                if (index == 0) {
                    codeString = item.platingCarrier?.code.toString()
                } else {
                    codeString = "$codeString | ${item.platingCarrier?.code}"
                }
            }
            return codeString
        }

        public fun createQualifierKey(
            clazz: KClass<*>,
            qualifier: Qualifier?,
            scopeQualifier: Qualifier,
        ): String {
            // The scope part is scopeQualifier's string form. With no qualifier the middle part is
            // empty, so class a.B in scope S gives "a.B::S".
            return "${clazz.getFullName()}:${qualifier?.value ?: ""}:$scopeQualifier"
        }

        /**
         * This event carries only what EventParams.build returns for an empty builder.
         */
        public fun logSearchSuggestionFailed() {
            com.cyrara.app.utils.AnalyticsTracker.getFirebaseAnalytics()?.let { firebaseAnalytics ->
                val params = ParametersBuilder()
                firebaseAnalytics.logEvent(
                    "search_suggestion_failed_event",
                    EventParams.build(PrefManager, params, "region", "currency")
                )
            }
        }

        public fun logBusBookApi(bookingData: String?, isSuccessful: Boolean) {
            com.cyrara.app.utils.AnalyticsTracker.getFirebaseAnalytics()?.let { firebaseAnalytics ->
                val params = ParametersBuilder()
                // Bundle.putString accepts null, so a missing bookingData is still stored under
                // its key.
                params.bundle.putString("booking_data", bookingData)
                // The flag goes in as the text true or false, not as a boolean.
                params.param("isSuccessful", isSuccessful.toString())
                firebaseAnalytics.logEvent(
                    "bus_book_api_event",
                    EventParams.build(PrefManager, params, "region", "currency")
                )
            }
        }

        public fun logBusFilter(filterData: String?) {
            com.cyrara.app.utils.AnalyticsTracker.getFirebaseAnalytics()?.let { firebaseAnalytics ->
                val params = ParametersBuilder()
                params.bundle.putString("filter_data", filterData)
                firebaseAnalytics.logEvent(
                    "bus_filter_event",
                    EventParams.build(PrefManager, params, "region", "currency")
                )
            }
        }

        public fun logBusSearch(from: String?, to: String?, date: String?) {
            com.cyrara.app.utils.AnalyticsTracker.getFirebaseAnalytics()?.let { firebaseAnalytics ->
                val params = ParametersBuilder()
                // Null values are put into the bundle as they are.
                params.bundle.putString("from", from)
                params.bundle.putString("to", to)
                params.bundle.putString("date", date)
                firebaseAnalytics.logEvent(
                    "bus_search_event",
                    EventParams.build(PrefManager, params, "region", "currency")
                )
            }
        }

        public fun logFlightBookApi(bookingData: String?, isSuccessful: Boolean) {
            com.cyrara.app.utils.AnalyticsTracker.getFirebaseAnalytics()?.let { firebaseAnalytics ->
                val params = ParametersBuilder()
                params.bundle.putString("booking_data", bookingData)
                params.param("isSuccessful", isSuccessful.toString())
                firebaseAnalytics.logEvent(
                    "flight_book_api_event",
                    EventParams.build(PrefManager, params, "region", "currency")
                )
            }
        }

        public fun logFlightFilter(filterData: String) {
            com.cyrara.app.utils.AnalyticsTracker.getFirebaseAnalytics()?.let { firebaseAnalytics ->
                val params = ParametersBuilder()
                // Unlike logBusFilter, the value goes through ParametersBuilder.param, and the
                // parameter is a non-null String.
                params.param("filter_data", filterData)
                firebaseAnalytics.logEvent(
                    "flight_filter_event",
                    EventParams.build(PrefManager, params, "region", "currency")
                )
            }
        }

        public fun logSocialLogin(email: String?, token: String?) {
            com.cyrara.app.utils.AnalyticsTracker.getFirebaseAnalytics()?.let { firebaseAnalytics ->
                val params = ParametersBuilder()
                params.bundle.putString("email", email)
                firebaseAnalytics.logEvent(
                    "social_g_login",
                    EventParams.build(PrefManager, params, "region", "currency")
                )
            }
        }

        public fun logHotelFilter() {
            com.cyrara.app.utils.AnalyticsTracker.getFirebaseAnalytics()?.let { firebaseAnalytics ->
                val params = ParametersBuilder()
                firebaseAnalytics.logEvent(
                    "hotel_filter_event",
                    EventParams.build(PrefManager, params, "region", "currency")
                )
            }
        }

        public fun logHotelSearch() {
            com.cyrara.app.utils.AnalyticsTracker.getFirebaseAnalytics()?.let { firebaseAnalytics ->
                val params = ParametersBuilder()
                firebaseAnalytics.logEvent(
                    "hotel_search_event",
                    EventParams.build(PrefManager, params, "region", "currency")
                )
            }
        }

        public fun logBusModifySearch(from: String?, destination: String?, date: String?) {
            com.cyrara.app.utils.AnalyticsTracker.getFirebaseAnalytics()?.let { firebaseAnalytics ->
                val params = ParametersBuilder()
                params.bundle.putString("from", from)
                // This event uses the key destination where logBusSearch uses to.
                params.bundle.putString("destination", destination)
                params.bundle.putString("date", date)
                firebaseAnalytics.logEvent(
                    "bus_modify_search_event",
                    EventParams.build(PrefManager, params, "region", "currency")
                )
            }
        }

        public fun logHotelModifySearch() {
            com.cyrara.app.utils.AnalyticsTracker.getFirebaseAnalytics()?.let { firebaseAnalytics ->
                val params = ParametersBuilder()
                firebaseAnalytics.logEvent(
                    "hotel_modify_search_event",
                    EventParams.build(PrefManager, params, "region", "currency")
                )
            }
        }

        public fun logCompletePurchase(type: String?) {
            com.cyrara.app.utils.AnalyticsTracker.getFirebaseAnalytics()?.let { firebaseAnalytics ->
                val params = ParametersBuilder()
                // Here type tells purchases apart within one event name; the per-product variants
                // below log separate event names with no parameters of their own.
                params.bundle.putString("type", type)
                firebaseAnalytics.logEvent(
                    "complete_purchase_event",
                    EventParams.build(PrefManager, params, "region", "currency")
                )
            }
        }

        public fun logCompletePurchaseBus() {
            com.cyrara.app.utils.AnalyticsTracker.getFirebaseAnalytics()?.let { firebaseAnalytics ->
                val params = ParametersBuilder()
                firebaseAnalytics.logEvent(
                    "complete_purchase_event_bus",
                    EventParams.build(PrefManager, params, "region", "currency")
                )
            }
        }

        public fun logCompletePurchaseFlight() {
            com.cyrara.app.utils.AnalyticsTracker.getFirebaseAnalytics()?.let { firebaseAnalytics ->
                val params = ParametersBuilder()
                firebaseAnalytics.logEvent(
                    "complete_purchase_event_flight",
                    EventParams.build(PrefManager, params, "region", "currency")
                )
            }
        }

        public fun logCompletePurchaseHotel() {
            com.cyrara.app.utils.AnalyticsTracker.getFirebaseAnalytics()?.let { firebaseAnalytics ->
                val params = ParametersBuilder()
                firebaseAnalytics.logEvent(
                    "complete_purchase_event_hotel",
                    EventParams.build(PrefManager, params, "region", "currency")
                )
            }
        }

        public fun logInitiatePayment(type: String?) {
            com.cyrara.app.utils.AnalyticsTracker.getFirebaseAnalytics()?.let { firebaseAnalytics ->
                val params = ParametersBuilder()
                params.bundle.putString("type", type)
                firebaseAnalytics.logEvent(
                    "initiate_payment_event",
                    EventParams.build(PrefManager, params, "region", "currency")
                )
            }
        }

        public fun logSearchClick(productType: String?) {
            com.cyrara.app.utils.AnalyticsTracker.getFirebaseAnalytics()?.let { firebaseAnalytics ->
                val params = ParametersBuilder()
                params.bundle.putString("product_type", productType)
                firebaseAnalytics.logEvent(
                    "search_click_event",
                    EventParams.build(PrefManager, params, "region", "currency")
                )
            }
        }

        /**
         * Returns the input drawable itself when width or height is null; otherwise draws it into
         * a new ARGB_8888 bitmap of exactly width x height pixels and wraps that bitmap in a
         * BitmapDrawable built with context's resources.
         */
        public fun resizeDrawable(
            drawable: Drawable,
            context: Context,
            width: Int?,
            height: Int?,
        ): Drawable {
            width ?: return drawable
            height ?: return drawable

            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Unlike toBitmap, the drawable's bounds stay at 0, 0, width, height afterwards.
            // Non-positive sizes make createBitmap throw.
            drawable.setBounds(0, 0, width, height)
            drawable.draw(canvas)

            return BitmapDrawable(context.resources, bitmap)
        }

        public fun tintDrawable(drawable: Drawable, color: Int?) {
            // A null color leaves the drawable untouched; otherwise a single-color ColorStateList
            // tints it the same in every state.
            if (color == null)
                return
            val colorStateList = android.content.res.ColorStateList.valueOf(color)
            DrawableCompat.setTintList(DrawableCompat.wrap(drawable), colorStateList)
        }

        @Suppress("NOTHING_TO_INLINE")
        public fun ArrayList<Any?>.toUnmodifiableList(): List<Any?> {
            // Empty and one-element lists map to the compact Collections types; larger lists are
            // copied first, so later changes to this list do not show through the read-only
            // result.
            return when (size) {
                0 -> emptyList()
                1 -> Collections.singletonList(this.first())
                else -> Collections.unmodifiableList(ArrayList(this))
            }
        }

        @Suppress("NOTHING_TO_INLINE")
        public fun <K, V> Map<out K, V>.toUnmodifiableMap(): Map<K, V> {
            // Same scheme for maps: the one-entry case copies that entry's key and value into a
            // singleton map, and the LinkedHashMap copy keeps the source's iteration order.
            return when (size) {
                0 -> emptyMap()
                1 -> this.entries.first()
                    .let { (key, value) -> Collections.singletonMap(key, value) }

                else -> Collections.unmodifiableMap(
                    LinkedHashMap<K, V>(
                        this,
                    ),
                )
            }
        }

        /**
         * Reroutes a spec through ConstraintTrackingWorker when it needs battery-not-low or
         * storage-not-low, storing the real worker class name in the input under
         * ARGUMENT_CLASS_NAME. A spec that already names ConstraintTrackingWorker, or needs
         * neither constraint, comes back as the same object, so a second call does not wrap again.
         */
        public fun wrapWithConstraintTracking(spec: WorkSpec): WorkSpec {
            val constraints = spec.constraints
            val workerClassName = spec.workerClassName
            if (workerClassName != ConstraintTrackingWorker::class.java.name &&
                (constraints.requiresBatteryNotLow() || constraints.requiresStorageNotLow())
            ) {
                val builder = Data.Builder()
                // The new input combines spec.input with the original worker class name.
                builder.putAll(spec.input)
                builder.putString(ARGUMENT_CLASS_NAME, workerClassName)
                val data = builder.build()
                // copy changes only the worker class and input; the id, constraints and other
                // fields stay as they were.
                return spec.copy(
                    workerClassName = ConstraintTrackingWorker::class.java.name,
                    input = data,
                )
            } else {
                return spec
            }
        }

        /**
         * API 23 to 25 always sends the spec through wrapWithConstraintTracking, API 22 and below
         * does so only when some scheduler is a GcmScheduler, and API 26 and above returns it
         * unchanged.
         */
        public fun applySchedulerWorkaround(
            schedulers: List<Scheduler?>,
            workSpec: WorkSpec,
        ): WorkSpec {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                return wrapWithConstraintTracking(workSpec)
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                try {
                    // GcmScheduler is looked up by name, so when it is not on the classpath the
                    // ClassNotFoundException is caught and the spec is returned as given.
                    val gcmSchedulerClass =
                        Class.forName("androidx.work.impl.background.gcm.GcmScheduler")
                    // Each entry is dereferenced with !!, so the list must hold no null here; an
                    // empty list finds no match.
                    val foundGcmScheduler = schedulers.any {
                        gcmSchedulerClass.isAssignableFrom(it!!::class.java)
                    }
                    if (foundGcmScheduler) {
                        return wrapWithConstraintTracking(workSpec)
                    }
                } catch (ignored: ClassNotFoundException) { // NO-OP
                }
            }
            return workSpec
        }

    }
}
