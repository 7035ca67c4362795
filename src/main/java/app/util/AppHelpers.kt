/*
 * Collects the UTM campaign values from a Firebase dynamic link into a Bundle when the class is
 * built, and gathers stateless helpers in the companion object. The companion holds fixed
 * attribute id arrays, direction builders that forward to the NavActions and AppNavActions
 * factories with fixed flags, a Koin scope resolver, a NavController lookup, a parallelism check
 * and two Result helpers. The only per-instance state is payload, filled once in init. The two
 * hotel builders read defaultsMask bit by bit: with mask 0x40 only totalPriceWithTax is replaced
 * (by 1), and with mask 0 every argument passes through and the three flags derived from the mask
 * are true.
 */
package app.util

import android.content.ComponentCallbacks
import android.os.Bundle
import android.text.TextUtils
import androidx.navigation.fragment.NavHostFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import com.cyrara.app.AppNavActions
import com.cyrara.app.NavActions
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.local.PaymentOption
import com.cyrara.app.data.models.local.SelectedRoomAndRatesList
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceList
import com.cyrara.app.data.models.responses.bus.CoachDetailResult
import com.cyrara.app.data.models.responses.bus.SelectedSeatList
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import com.cyrara.app.data.models.responses.hotel.RateOptionsItems
import com.cyrara.app.data.models.responses.hotel.detail.HotelDetail
import com.cyrara.app.view.pickers.flight.bank_picker.model.EmiTenure
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.component.KoinComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

/**
 * Builds a Bundle from an optional dynamic link. A null link, or a link with no campaign data,
 * gives an empty payload rather than an error, so callers must handle a Bundle with none of the
 * three keys.
 */
class AppHelpers(dynamicLinkData: DynamicLinkData?) {

    /** The link's campaign values, under utm_medium, utm_source and utm_campaign. */
    val payload = Bundle()

    /**
     * Each step of the safe-call chain below can end it early: a null link, a missing extension
     * bundle, no scionData bundle or no _cmp bundle each yield null. Any of these skips the block
     * and leaves payload empty.
     */
    init {
        // UTM campaign values are read from the "_cmp" bundle inside the link's scion data
        val campaignData = dynamicLinkData?.extensionBundle?.getBundle("scionData")?.getBundle("_cmp")
        // Only this branch writes to payload, so payload never holds a key unless _cmp was
        // present.
        if (campaignData != null) {
            // getString returns null when the key is absent, and the isEmpty check below treats
            // that the same as an empty string.
            val utmMedium = campaignData.getString("medium")
            // TextUtils.isEmpty is true for both null and "", so only non-empty values are copied.
            // For example, medium "cpc" with source "" yields a payload holding utm_medium alone.
            if (!TextUtils.isEmpty(utmMedium)) {
                // The key is renamed from the link's plain name (medium) to its utm_ form, which
                // is the name readers of payload must use.
                payload.putString("utm_medium", utmMedium)
            }
            // Each of the three keys is checked on its own, so a missing medium does not stop
            // source or campaign from being copied.
            val utmSource = campaignData.getString("source")
            if (!TextUtils.isEmpty(utmSource)) {
                payload.putString("utm_source", utmSource)
            }
            // The same rule holds for campaign: it is stored only if non-empty, and stored under
            // utm_campaign.
            val utmCampaign = campaignData.getString("campaign")
            if (!TextUtils.isEmpty(utmCampaign)) {
                payload.putString("utm_campaign", utmCampaign)
            }
        }
    }

    /**
     * Companion members are shared by all instances and need no constructor call. In every array
     * below, the numeric ids appear in ascending order after any android.R.attr entries. An id
     * added to an array should keep that ordering.
     */
    companion object {
        // Styleable attribute id arrays
        val itemBackgroundAttrs = intArrayOf(
            android.R.attr.itemBackground,
            android.R.attr.cursorVisible,
            android.R.attr.textAllCaps,
            2130968576,
            2130968577,
            2130968578,
            2130968579,
            2130968580,
            2130968581,
            2130968582,
            2130968583,
            2130968584,
            2130968585,
            2130968586,
            2130968587,
            2130968588,
            2130968589
        )
        /**
         * Three platform attributes followed by nine numeric ids, twelve entries in all.
         */
        val recyclerViewAttrs = intArrayOf(
            android.R.attr.orientation,
            android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability,
            2130969127,
            2130969128,
            2130969129,
            2130969130,
            2130969131,
            2130969288,
            2130969606,
            2130969684,
            2130969696
        )
        /**
         * Has a single entry, so its only valid index is 0.
         */
        val orientationAttrs = intArrayOf(
            android.R.attr.orientation
        )
        /**
         * Three platform focus and background attributes, then five numeric ids.
         */
        val backgroundFocusAttrs = intArrayOf(
            android.R.attr.background,
            android.R.attr.touchscreenBlocksFocus,
            android.R.attr.keyboardNavigationCluster,
            2130969077,
            2130969103,
            2130969376,
            2130969377,
            2130969712
        )
        /**
         * Three consecutive numeric ids with no platform attribute.
         */
        val chipGroupAttrs = intArrayOf(
            2130969370,
            2130969371,
            2130969372
        )
        /**
         * One platform attribute, indeterminate, at index 0, followed by eight numeric ids.
         */
        val progressAttrs = intArrayOf(
            android.R.attr.indeterminate,
            2130969195,
            2130969231,
            2130969469,
            2130969658,
            2130969660,
            2130969887,
            2130969890,
            2130969892
        )
        /**
         * Two entries: the platform minHeight at index 0 and one numeric id at index 1.
         */
        val minHeightAttrs = intArrayOf(
            android.R.attr.minHeight,
            2130969246
        )
        /**
         * Three platform attributes, then sixteen numeric ids. It ends with the same pair that
         * makes up paddingAttrs.
         */
        val maxSizeAttrs = intArrayOf(
            android.R.attr.maxWidth,
            android.R.attr.maxHeight,
            android.R.attr.elevation,
            2130968674,
            2130968708,
            2130968709,
            2130968710,
            2130968711,
            2130968712,
            2130968714,
            2130968715,
            2130968716,
            2130969184,
            2130969542,
            2130969544,
            2130969545,
            2130969548,
            2130969632,
            2130969635
        )
        /**
         * The platform attributes fill indexes 0 to 6, so every numeric id starts at index 7.
         * Adding a platform entry would shift the index of every numeric id that follows it.
         */
        val textAppearanceAttrs = intArrayOf(
            android.R.attr.textAppearance,
            android.R.attr.textSize,
            android.R.attr.textColor,
            android.R.attr.ellipsize,
            android.R.attr.maxWidth,
            android.R.attr.text,
            android.R.attr.checkable,
            2130968840,
            2130968841,
            2130968844,
            2130968845,
            2130968847,
            2130968848,
            2130968849,
            2130968851,
            2130968852,
            2130968853,
            2130968854,
            2130968855,
            2130968856,
            2130968857,
            2130968862,
            2130968863,
            2130968864,
            2130968866,
            2130968894,
            2130968895,
            2130968896,
            2130968897,
            2130968898,
            2130968899,
            2130968900,
            2130969092,
            2130969196,
            2130969211,
            2130969215,
            2130969607,
            2130969632,
            2130969635,
            2130969665,
            2130969815,
            2130969830
        )
        /**
         * Seven numeric ids with no platform attributes.
         */
        val badgeAttrs = intArrayOf(
            2130968839,
            2130968858,
            2130968859,
            2130968860,
            2130969629,
            2130969671,
            2130969672
        )
        /**
         * Three numeric ids; the gap between the first and second value means they are not
         * consecutive.
         */
        val sliderLabelAttrs = intArrayOf(
            2130969232,
            2130969234,
            2130969235
        )
        /**
         * Two numeric ids only.
         */
        val tabAttrs = intArrayOf(
            2130968890,
            2130968893
        )
        /**
         * Three numeric ids only.
         */
        val spinnerAttrs = intArrayOf(
            2130968891,
            2130969444,
            2130969630
        )
        /**
         * Twenty-three numeric ids with no platform attribute.
         */
        val switchAttrs = intArrayOf(
            2130968905,
            2130968906,
            2130968907,
            2130968979,
            2130969105,
            2130969106,
            2130969107,
            2130969108,
            2130969109,
            2130969110,
            2130969111,
            2130969112,
            2130969119,
            2130969180,
            2130969460,
            2130969617,
            2130969619,
            2130969713,
            2130969860,
            2130969862,
            2130969863,
            2130969870,
            2130969874
        )
        /**
         * A pair of consecutive numeric ids.
         */
        val toolbarAttrs = intArrayOf(
            2130969293,
            2130969294
        )
        /**
         * Six numeric ids. Several of them also appear in compoundButtonAttrs and
         * insetDrawableAttrs.
         */
        val checkBoxAttrs = intArrayOf(
            2130968904,
            2130969077,
            2130969113,
            2130969196,
            2130969665,
            2130969669
        )
        /**
         * Its first id is the single entry of cardAttrs.
         */
        val dividerAttrs = intArrayOf(
            2130968706,
            2130968707
        )
        /**
         * The platform enabled attribute at index 0, then sixteen numeric ids.
         */
        val compoundButtonAttrs = intArrayOf(
            android.R.attr.enabled,
            2130968674,
            2130968675,
            2130968720,
            2130969077,
            2130969092,
            2130969125,
            2130969126,
            2130969196,
            2130969209,
            2130969458,
            2130969583,
            2130969607,
            2130969632,
            2130969635,
            2130969665,
            2130969931
        )
        /**
         * Has one entry, the same id that opens dividerAttrs.
         */
        val cardAttrs = intArrayOf(
            2130968706
        )
        /**
         * Two numeric ids.
         */
        val dialogAttrs = intArrayOf(
            2130969263,
            2130969382
        )
        /**
         * Two platform foreground attributes followed by one numeric id at index 2.
         */
        val frameLayoutAttrs = intArrayOf(
            android.R.attr.foreground,
            android.R.attr.foregroundGravity,
            2130969181
        )
        /**
         * Two numeric ids.
         */
        val gridAttrs = intArrayOf(
            2130969229,
            2130969233
        )
        /**
         * One platform entry, inputType, at index 0.
         */
        val inputTypeAttrs = intArrayOf(
            android.R.attr.inputType
        )
        /**
         * Six platform attributes (background, the four insets and checkable) at indexes 0 to 5,
         * then fifteen numeric ids.
         */
        val insetDrawableAttrs = intArrayOf(
            android.R.attr.background,
            android.R.attr.insetLeft,
            android.R.attr.insetRight,
            android.R.attr.insetTop,
            android.R.attr.insetBottom,
            android.R.attr.checkable,
            2130968674,
            2130968675,
            2130968988,
            2130969077,
            2130969210,
            2130969212,
            2130969213,
            2130969214,
            2130969216,
            2130969217,
            2130969607,
            2130969632,
            2130969635,
            2130969714,
            2130969715
        )
        /**
         * Three numeric ids. The last two also appear in badgeAttrs.
         */
        val menuItemAttrs = intArrayOf(
            2130968838,
            2130969629,
            2130969672
        )
        /**
         * The platform windowFullscreen at index 0, then nine numeric ids.
         */
        val windowAttrs = intArrayOf(
            android.R.attr.windowFullscreen,
            2130969026,
            2130969027,
            2130969028,
            2130969029,
            2130969518,
            2130969593,
            2130969977,
            2130969978,
            2130969979
        )
        /**
         * The four platform insets at indexes 0 to 3, then six numeric ids.
         */
        val insetAttrs = intArrayOf(
            android.R.attr.insetLeft,
            android.R.attr.insetRight,
            android.R.attr.insetTop,
            android.R.attr.insetBottom,
            2130969244,
            2130969256,
            2130969257,
            2130969264,
            2130969265,
            2130969269
        )
        /**
         * Two numeric ids. The second also appears alone in chipAttrs and as the last entry of
         * stateAttrs.
         */
        val actionBarAttrs = intArrayOf(
            2130968758,
            2130969933
        )
        /**
         * Holds the same two ids, in the same order, as actionBarAttrs.
         */
        val appBarAttrs = intArrayOf(
            2130968758,
            2130969933
        )
        /**
         * These two ids also appear as an adjacent pair in maxSizeAttrs, textAppearanceAttrs,
         * compoundButtonAttrs, insetDrawableAttrs, rangeAttrs, layoutParamsAttrs and suffixAttrs.
         */
        val paddingAttrs = intArrayOf(
            2130969632,
            2130969635
        )
        /**
         * Differs from textLineHeightAttrs only in its first entry, letterSpacing in place of
         * textAppearance.
         */
        val letterSpacingAttrs = intArrayOf(
            android.R.attr.letterSpacing,
            android.R.attr.lineHeight,
            2130969379
        )
        /**
         * Shares its last two entries with letterSpacingAttrs.
         */
        val textLineHeightAttrs = intArrayOf(
            android.R.attr.textAppearance,
            android.R.attr.lineHeight,
            2130969379
        )
        /**
         * Three numeric ids.
         */
        val buttonTintAttrs = intArrayOf(
            2130969512,
            2130969723,
            2130969861
        )
        /**
         * Three platform attributes (height, width and color), then two numeric ids. The last is
         * the first id of the paddingAttrs pair.
         */
        val sizeAttrs = intArrayOf(
            android.R.attr.height,
            android.R.attr.width,
            android.R.attr.color,
            2130969408,
            2130969632
        )
        /**
         * Fourteen numeric ids with no platform attribute.
         */
        val expandableAttrs = intArrayOf(
            2130968674,
            2130969077,
            2130969242,
            2130969243,
            2130969248,
            2130969249,
            2130969253,
            2130969254,
            2130969255,
            2130969267,
            2130969268,
            2130969269,
            2130969278,
            2130969464
        )
        /**
         * Four platform attributes, then thirty numeric ids.
         */
        val layoutParamsAttrs = intArrayOf(
            android.R.attr.layout_gravity,
            android.R.attr.background,
            android.R.attr.fitsSystemWindows,
            android.R.attr.maxWidth,
            2130968724,
            2130969049,
            2130969050,
            2130969068,
            2130969077,
            2130969189,
            2130969243,
            2130969245,
            2130969247,
            2130969248,
            2130969249,
            2130969250,
            2130969256,
            2130969257,
            2130969258,
            2130969259,
            2130969260,
            2130969261,
            2130969262,
            2130969266,
            2130969269,
            2130969270,
            2130969464,
            2130969632,
            2130969635,
            2130969717,
            2130969718,
            2130969719,
            2130969720,
            2130969882
        )
        /**
         * One numeric id, also found in spinnerAttrs.
         */
        val carouselAttrs = intArrayOf(
            2130969444
        )
        /**
         * Two numeric ids. The second is the single entry of chipAttrs.
         */
        val stateAttrs = intArrayOf(
            2130969470,
            2130969935
        )
        /**
         * One numeric id.
         */
        val shapeAttrs = intArrayOf(
            2130969238
        )
        /**
         * One numeric id.
         */
        val strokeAttrs = intArrayOf(
            2130968713
        )
        /**
         * Ten numeric ids in two consecutive runs of five.
         */
        val motionAttrs = intArrayOf(
            2130968983,
            2130968984,
            2130968985,
            2130968986,
            2130968987,
            2130968989,
            2130968990,
            2130968991,
            2130968992,
            2130968993
        )
        /**
         * Seven consecutive numeric ids, followed by the paddingAttrs pair and two more ids.
         */
        val rangeAttrs = intArrayOf(
            2130968972,
            2130968973,
            2130968974,
            2130968975,
            2130968976,
            2130968977,
            2130968978,
            2130969632,
            2130969635,
            2130969714,
            2130969715
        )
        /**
         * Five platform slider attributes (enabled, value, stepSize, valueFrom and valueTo) at
         * indexes 0 to 4, then seventeen numeric ids.
         */
        val sliderAttrs = intArrayOf(
            android.R.attr.enabled,
            android.R.attr.value,
            android.R.attr.stepSize,
            android.R.attr.valueFrom,
            android.R.attr.valueTo,
            2130969187,
            2130969188,
            2130969276,
            2130969277,
            2130969843,
            2130969844,
            2130969845,
            2130969846,
            2130969847,
            2130969851,
            2130969852,
            2130969853,
            2130969857,
            2130969887,
            2130969888,
            2130969889,
            2130969891
        )
        /**
         * The platform maxWidth at index 0, then seven numeric ids.
         */
        val fontAttrs = intArrayOf(
            android.R.attr.maxWidth,
            2130968627,
            2130968645,
            2130968671,
            2130968674,
            2130968675,
            2130969077,
            2130969454
        )
        /**
         * One numeric id, shared with actionBarAttrs, appBarAttrs and stateAttrs.
         */
        val chipAttrs = intArrayOf(
            2130969933
        )
        /**
         * Twenty-six numeric ids. Most are consecutive, with gaps only near the end.
         */
        val textViewAttrs = intArrayOf(
            2130969736,
            2130969737,
            2130969738,
            2130969739,
            2130969740,
            2130969741,
            2130969742,
            2130969743,
            2130969744,
            2130969745,
            2130969746,
            2130969747,
            2130969748,
            2130969749,
            2130969750,
            2130969751,
            2130969752,
            2130969753,
            2130969754,
            2130969755,
            2130969756,
            2130969757,
            2130969759,
            2130969761,
            2130969762,
            2130969763
        )
        /**
         * Twelve platform text attributes, then four numeric ids, so the numeric ids start at
         * index 12.
         */
        val tintAttrs = intArrayOf(
            android.R.attr.textSize,
            android.R.attr.typeface,
            android.R.attr.textStyle,
            android.R.attr.textColor,
            android.R.attr.textColorHint,
            android.R.attr.textColorLink,
            android.R.attr.shadowColor,
            android.R.attr.shadowDx,
            android.R.attr.shadowDy,
            android.R.attr.shadowRadius,
            android.R.attr.fontFamily,
            android.R.attr.textFontWeight,
            2130969169,
            2130969178,
            2130969770,
            2130969825
        )
        /**
         * One numeric id.
         */
        val textInputAttrs = intArrayOf(
            2130969820
        )
        /**
         * Five platform attributes, then sixty numeric ids, making it the longest array here.
         */
        val suffixAttrs = intArrayOf(
            android.R.attr.enabled,
            android.R.attr.textColorHint,
            android.R.attr.maxWidth,
            android.R.attr.minWidth,
            android.R.attr.hint,
            2130968728,
            2130968729,
            2130968730,
            2130968731,
            2130968732,
            2130968733,
            2130968734,
            2130968735,
            2130968736,
            2130968737,
            2130968738,
            2130968994,
            2130968995,
            2130968996,
            2130968997,
            2130968998,
            2130968999,
            2130969083,
            2130969084,
            2130969085,
            2130969086,
            2130969087,
            2130969088,
            2130969094,
            2130969095,
            2130969096,
            2130969097,
            2130969098,
            2130969099,
            2130969100,
            2130969104,
            2130969191,
            2130969192,
            2130969193,
            2130969194,
            2130969201,
            2130969202,
            2130969203,
            2130969204,
            2130969552,
            2130969553,
            2130969554,
            2130969555,
            2130969556,
            2130969565,
            2130969566,
            2130969567,
            2130969579,
            2130969580,
            2130969581,
            2130969632,
            2130969635,
            2130969699,
            2130969700,
            2130969701,
            2130969702,
            2130969703,
            2130969727,
            2130969728,
            2130969729
        )
        /**
         * The platform textAppearance at index 0, then two consecutive numeric ids.
         */
        val textLabelAttrs = intArrayOf(
            android.R.attr.textAppearance,
            2130969090,
            2130969091
        )
        /**
         * Seven platform attributes, then one numeric id at index 7.
         */
        val tooltipAttrs = intArrayOf(
            android.R.attr.textAppearance,
            android.R.attr.textColor,
            android.R.attr.padding,
            android.R.attr.layout_margin,
            android.R.attr.minWidth,
            android.R.attr.minHeight,
            android.R.attr.text,
            2130968674
        )
        /**
         * Nine consecutive numeric ids.
         */
        val flightTooltipAttrs = intArrayOf(
            2130968867,
            2130968868,
            2130968869,
            2130968870,
            2130968871,
            2130968872,
            2130968873,
            2130968874,
            2130968875
        )

        /**
         * Both nullable inputs are forced with !!, so a null bookingItem or result throws
         * NullPointerException before any navigation is built. A caller must check both first. The
         * last two arguments passed on are always null and false.
         */
        fun flightPaymentDirections(
            bookingItem: FlightResultsItem?,
            result: FlightBookingResult?,
            selectedPaymentOption: PaymentOption
        ): NavDirections = NavActions.flightPaymentAction(bookingItem!!, result!!, selectedPaymentOption, null, false)

        /**
         * Return a [Scope] instance associated to the current class.
         * @param callbacks - [ComponentCallbacks] instance
         */
        @OptIn(KoinInternalApi::class)
        fun getKoinScope(callbacks: ComponentCallbacks): Scope = when (callbacks) {
            is AndroidScopeComponent -> callbacks.scope
            is org.koin.core.component.KoinScopeComponent -> callbacks.scope
            is KoinComponent -> callbacks.getKoin().scopeRegistry.rootScope
            else -> {
                // Reached only when callbacks is neither kind of scope component nor a
                // KoinComponent. It uses the root scope of the globally started Koin instance,
                // which requires Koin to have been started. The branches are tried in order, so a
                // component with its own scope gets that scope and never the root.
                GlobalContext.get().scopeRegistry
                    .rootScope
            }
        }
        /**
         * Guards a parallelism level before it is used. It returns normally for any value of 1 or
         * more.
         */
        fun checkParallelism(parallelism: Int) {
            // require throws IllegalArgumentException for 0 or any negative value. For example, -2
            // fails with "Expected positive parallelism level, but got -2".
            require(parallelism >= 1) {
                "Expected positive parallelism level, but got $parallelism"
            }
        }

        /**
         * Returns null instead of looking up a controller when the fragment is not added. An added
         * fragment can still make NavHostFragment.findNavController throw if no NavController
         * exists in its hierarchy.
         */
        fun findNavControllerOrNull(fragment: Fragment): NavController? = if (fragment.isAdded) NavHostFragment.findNavController(fragment) else null

        /**
         * searchRequest is forced with !!, so null throws NullPointerException. Only isRoundTrip
         * and searchRequest vary; the four trailing booleans are always true, false, false and
         * true.
         */
        fun flightSearchDirections(isRoundTrip: Boolean, searchRequest: FlightResultsItem?): NavDirections = NavActions.flightFilterAction(
            isRoundTrip,
            searchRequest!!,
            true, false, false, true
        )

        // Each set bit of defaultsMask replaces the matching argument with its default value
        fun hotelBookingDirections(
            name: String,
            selectedRoomAndRatesList: SelectedRoomAndRatesList,
            roomTypeItemPojo: Discount,
            discount: Discount,
            totalPriceWithTax: Int,
            totalPriceBeforeTax: Int,
            hoteDetails: HotelDetail,
            rateItem: RateOptionsItems,
            selectedBusResultItem: CoachDetailResult?,
            selectedBusSeatList: SelectedSeatList?,
            insuranceListItems: AddOnInsuranceList?,
            amount: Float,
            defaultsMask: Int
        ) = AppNavActions.hotelFareSummaryAction(
            name,
            false,
            (defaultsMask and 0x4) == 0,
            selectedRoomAndRatesList,
            roomTypeItemPojo,
            discount,
            if ((defaultsMask and 0x40) != 0) 1 else totalPriceWithTax,
            if ((defaultsMask and 0x80) != 0) 1 else totalPriceBeforeTax,
            hoteDetails,
            rateItem,
            if ((defaultsMask and 0x400) != 0) null else selectedBusResultItem,
            if ((defaultsMask and 0x800) != 0) null else selectedBusSeatList,
            if ((defaultsMask and 0x1000) != 0) null else insuranceListItems,
            null,
            (defaultsMask and 0x4000) == 0,
            (defaultsMask and 0x8000) == 0,
            if ((defaultsMask and 0x10000) != 0) 0.0f else amount
        )

        // Each set bit of defaultsMask replaces the matching argument with its default value
        fun hotelBookingDirectionsWithTenure(
            name: String,
            selectedRoomAndRatesList: SelectedRoomAndRatesList,
            roomTypeItemPojo: Discount,
            discount: Discount,
            totalPriceWithTax: Int,
            totalPriceBeforeTax: Int,
            hoteDetails: HotelDetail,
            rateItem: RateOptionsItems,
            selectedBusResultItem: CoachDetailResult?,
            selectedBusSeatList: SelectedSeatList?,
            insuranceListItems: AddOnInsuranceList?,
            emiTenureItem: EmiTenure?,
            amount: Float,
            defaultsMask: Int
        ) = AppNavActions.hotelFareSummaryAction(
            name,
            false,
            (defaultsMask and 0x4) == 0,
            selectedRoomAndRatesList,
            roomTypeItemPojo,
            discount,
            if ((defaultsMask and 0x40) != 0) 1 else totalPriceWithTax,
            if ((defaultsMask and 0x80) != 0) 1 else totalPriceBeforeTax,
            hoteDetails,
            rateItem,
            if ((defaultsMask and 0x400) != 0) null else selectedBusResultItem,
            if ((defaultsMask and 0x800) != 0) null else selectedBusSeatList,
            if ((defaultsMask and 0x1000) != 0) null else insuranceListItems,
            if ((defaultsMask and 0x2000) != 0) null else emiTenureItem,
            (defaultsMask and 0x4000) == 0,
            (defaultsMask and 0x8000) == 0,
            if ((defaultsMask and 0x10000) != 0) 0.0f else amount
        )

        /**
         * Wraps the receiver in a failed Result. Because the type is Result<Nothing>, it can be
         * returned where any Result<T> is expected. As a companion extension, it is callable only
         * where the companion's members are in scope.
         */
        fun Throwable.wrapFailure(): Result<Nothing> =
            Result.failure(this)

        /**
         * Turns a failed Result back into a thrown exception and returns Unit. It accepts a Result
         * of any type because the value is never read.
         */
        fun Result<*>.throwOnFailure() {
            // exceptionOrNull is null for a success, so a successful Result passes through without
            // effect.
            val error = exceptionOrNull()
            // Rethrows the stored Throwable itself, so callers catch the same type and stack trace
            // that were wrapped. For example, wrapFailure on an IOException followed by
            // throwOnFailure throws that IOException.
            if (error != null) throw error
        }
    }
}
