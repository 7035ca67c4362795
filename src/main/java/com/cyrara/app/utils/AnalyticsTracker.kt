/*
 * Sends named user-action events to Segment, each carrying the current currency and region read
 * from PrefManager, and mirrors each one to Logcat. Every track method follows the same path: it
 * adds context keys to the caller's Properties, hands the result to trackEvent on the Segment
 * client if there is one, then calls logEvent with the caller's map. Context arrives by one of two
 * routes: putValue calls that set platformType and emailAddress directly, or a call to
 * PropertiesHelper.putKeyValues with the strings "emailAddress", "platformType" and "ANDROID".
 * Both clients are fetched once, when the object is first used, and identifyUser sends profile
 * traits rather than an event.
 */
package com.cyrara.app.utils

import android.net.Uri
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyrara.app.CyraRaApplication
import com.cyrara.app.data.PrefManager
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import app.pricing.RateCalculator
import tracking.PropertiesHelper

/**
 * The object holds no mutable state of its own. The two clients are fixed once it is initialized,
 * while currency, region and email are computed getters that read PrefManager again on every
 * access, so each event carries the preference values in force at the moment it is tracked.
 */
object AnalyticsTracker {
    /**
     * Declared without an initializer and assigned in the init block below. It leaves this object
     * only through getFirebaseAnalytics; the track methods send to Segment.
     */
    private val firebaseAnalytics: FirebaseAnalytics?

    val analytics: Analytics? = CyraRaApplication.analytics

    /**
     * Both clients are fetched once, when AnalyticsTracker is first touched: analytics from
     * its initializer, then firebaseAnalytics here. If the application returns null at that
     * moment, the val stays null for the life of the process. Every track call then only writes to
     * Logcat, because each one uses ?. on analytics.
     */
    init {
        // Kotlin runs property initializers and init blocks in textual order, so analytics has
        // already been read by this point. The currency, region and email getters further down
        // have no backing fields, so their later position has no effect on initialization.
        firebaseAnalytics = CyraRaApplication.firebaseAnalytics
    }

    /**
     * Writes only to Logcat under the tag "Analytics" and sends nothing. It runs even when
     * analytics is null, so a Logcat line does not prove the event reached Segment.
     */
    private fun logEvent(event: String, properties: Properties){
        // Called after trackEvent with the caller's own map. Segment's putValue writes into that
        // same map and returns it, so in most methods this line already shows currency and region.
        // Where removeNullValues built a copy, it shows the caller's map as it was passed in.
        Log.d("Analytics", "$event \nRan TrackPayload Data $properties")
    }

    /**
     * currency, region and productCategory "Bus" go into the caller's map before
     * PropertiesHelper.putKeyValues sees it. productSubCategory "Domestic" is then put on the map
     * putKeyValues returns, after all the other keys, so that is the value trackEvent receives.
     */
    fun trackBusSeatSelected(properties: Properties) {
        // putValue replaces an existing key, so a currency or region the caller already set is
        // overwritten with the PrefManager value. The keys also stay in the caller's map
        // afterwards, so a Properties reused for a second event still carries them, including
        // productCategory "Bus".
        analytics?.trackEvent(
            "Bus Seat Selected",
            PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency)
                    .putValue("region", region)
                    .putValue("productCategory", "Bus"),
                "emailAddress", "platformType", "ANDROID"
            ).putValue("productSubCategory", "Domestic")
        )

        logEvent("Bus Seat Selected", properties)
    }

    /**
     * The common shape: currency and region first, then putKeyValues with the email key name, the
     * platformType key name and "ANDROID". Most later methods repeat it, changing only the event
     * name or adding a fixed key.
     */
    fun trackCouponApplied(properties: Properties) {
        analytics?.trackEvent(
            "Coupon Applied",
            PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency).putValue("region", region),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Coupon Applied", properties)
    }

    fun trackCovidTestSelected(properties: Properties) {
        analytics?.trackEvent(
            "Covid Test Selected", PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency).putValue("region", region),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Covid Test Selected", properties)
    }

    /**
     * Sets platformType and emailAddress with putValue directly rather than through
     * PropertiesHelper. emailAddress comes from the email getter, so it is whatever
     * PrefManager.getEmail() holds when the event fires.
     */
    fun trackFareSummaryClosed(properties: Properties) {
        analytics?.trackEvent(
            "Fare Summary Closed", properties.putValue("currency", currency)
                .putValue("region", region)
                .putValue("platformType", "ANDROID")
                .putValue("emailAddress", email)
        )

        logEvent("Fare Summary Closed", properties)
    }

    /**
     * Unlike trackFareSummaryClosed, this goes through PropertiesHelper, so the two fare-summary
     * events get their email and platform keys by different routes.
     */
    fun trackFareSummaryOpened(properties: Properties) {
        analytics?.trackEvent(
            "Fare Summary Opened", PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency).putValue("region", region),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Fare Summary Opened", properties)
    }

    fun trackFeedbackSubmitted(properties: Properties) {
        analytics?.trackEvent(
            "Feedback Submitted",
            PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency).putValue("region", region),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Feedback Submitted", properties)
    }

    fun trackFilterApplied(properties: Properties) {
        analytics?.trackEvent(
            "Filter Applied", PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency).putValue("region", region),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Filter Applied", properties)
    }

    fun trackFlightDetailsViewed(properties: Properties) {
        analytics?.trackEvent(
            "Flight Details Viewed",
            properties.putValue("currency", currency)
                .putValue("region", region)
                .putValue("platformType", "ANDROID")
                .putValue("emailAddress", email)
        )

        logEvent("Flight Details Viewed", properties)
    }

    fun trackHotDealSelected(properties: Properties) {
        analytics?.trackEvent(
            "Hot Deal Selected", PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency).putValue("region", region),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Hot Deal Selected", properties)
    }

    /**
     * productSubCategory is computed when the event fires, by RateCalculator.getRoomTypeLabel from
     * PrefManager.getHotelSource(), so a change to the stored hotel source changes the label on
     * the next event. trackHotelRoomDetailsClicked builds the same keys.
     */
    fun trackHotelRoomSelected(properties: Properties) {
        analytics?.trackEvent(
            "Hotel Room Selected",
            PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency)
                    .putValue("region", region)
                    .putValue("productCategory", "Hotel"),
                "emailAddress", "platformType", "ANDROID"
            )
                .putValue(
                    "productSubCategory",
                    RateCalculator.getRoomTypeLabel(PrefManager.getHotelSource())
                )
        )

        logEvent("Hotel Room Selected", properties)
    }

    /**
     * Uses the direct putValue route, as do trackFlightDetailsViewed, trackPasswordReset,
     * trackProductSelected, trackSignedUp and trackHotelCheckout.
     */
    fun trackHotelSelected(properties: Properties) {
        analytics?.trackEvent(
            "Hotel Selected",
            properties.putValue("currency", currency)
                .putValue("region", region)
                .putValue("platformType", "ANDROID")
                .putValue("emailAddress", email)
        )

        logEvent("Hotel Selected", properties)
    }

    fun trackLoggedIn(properties: Properties) {
        analytics?.trackEvent(
            "Logged In", PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency).putValue("region", region),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Logged In", properties)
    }

    fun trackBurgerMenuClicked(properties: Properties) {
        analytics?.trackEvent(
            "Burger Menu Clicked",
            PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency).putValue("region", region),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Burger Menu Clicked", properties)
    }

    fun trackPasswordReset(properties: Properties) {
        analytics?.trackEvent(
            "Password Reset",
            properties.putValue("currency", currency)
                .putValue("region", region)
                .putValue("platformType", "ANDROID")
                .putValue("emailAddress", email)
        )

        logEvent("Password Reset", properties)
    }

    fun trackPaymentInitiated(properties: Properties) {
        analytics?.trackEvent(
            "Payment Initiated",
            PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency).putValue("region", region),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Payment Initiated", properties)
    }

    fun trackProductSelected(properties: Properties) {
        analytics?.trackEvent(
            "Product Selected",
            properties.putValue("currency", currency)
                .putValue("region", region)
                .putValue("platformType", "ANDROID")
                .putValue("emailAddress", email)
        )

        logEvent("Product Selected", properties)
    }

    /**
     * The event name sent differs from the method name. phone and phoneCode are read from
     * PrefManager at call time rather than passed in by the caller.
     */
    fun trackPurchaseCompleted(properties: Properties) {
        analytics?.trackEvent(
            "Client-Side Purchase Completed",
            properties.putValue("currency", currency)
                .putValue("region", region)
                .putValue("platformType", "ANDROID")
                .putValue("emailAddress", email)
                .putValue("phone", PrefManager.getContactEmail())
                .putValue("phoneCode", PrefManager.phoneCode)
        )

        logEvent("Client-Side Purchase Completed", properties)
    }

    fun trackRatingClicked(properties: Properties) {
        analytics?.trackEvent(
            "Rating Clicked", PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency).putValue("region", region),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Rating Clicked", properties)
    }

    /**
     * Reads PrefManager.getCurrency() and getRegion().regionString directly; these are the same
     * calls the currency and region getters make. Because they are read at call time, a caller
     * that wants the newly applied region recorded must save it to PrefManager before calling.
     */
    fun trackRegionApplied(properties: Properties) {
        analytics?.trackEvent(
            "Region Applied", PropertiesHelper.putKeyValues(
                properties.putValue("currency", PrefManager.getCurrency())
                    .putValue("region", PrefManager.getRegion().regionString),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Region Applied", properties)
    }

    fun trackRegionSelectorOpened(properties: Properties) {
        analytics?.trackEvent(
            "Region Selector Opened",
            PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency).putValue("region", region),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Region Selector Opened", properties)
    }

    fun trackFilterReset(properties: Properties) {
        analytics?.trackEvent(
            "Filter Reset", PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency).putValue("region", region),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Filter Reset", properties)
    }

    fun trackResultsSorted(properties: Properties) {
        analytics?.trackEvent(
            "Results Sorted", PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency).putValue("region", region),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Results Sorted", properties)
    }

    fun trackHotelRoomDetailsClicked(properties: Properties) {
        analytics?.trackEvent(
            "Hotel Room Details Clicked",
            PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency)
                    .putValue("region", region)
                    .putValue("productCategory", "Hotel"),
                "emailAddress", "platformType", "ANDROID"
            )
                .putValue(
                    "productSubCategory",
                    RateCalculator.getRoomTypeLabel(PrefManager.getHotelSource())
                )
        )

        logEvent("Hotel Room Details Clicked", properties)
    }

    /**
     * Enriches a null-stripped copy, so null entries from the caller are dropped before trackEvent
     * and the caller's map gains no currency or region. Example: a caller passes origin "DEL" and
     * returnDate null. trackEvent gets origin, currency, region and whatever putKeyValues adds,
     * while logEvent prints only the original two entries, with returnDate still null.
     */
    fun trackSearchClicked(properties: Properties) {
        val props = PropertiesHelper.putKeyValues(
            removeNullValues(properties).putValue("currency", currency)
                .putValue("region", region),
            "emailAddress", "platformType", "ANDROID"
        )

        // props is built before the null check on analytics, so the copy is made even when there
        // is no client.
        analytics?.trackEvent("Search Clicked", props)

        logEvent("Search Clicked", properties)
    }

    fun trackSearchCompleted(properties: Properties) {
        analytics?.trackEvent(
            "Search Completed", PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency).putValue("region", region),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Search Completed", properties)
    }

    /**
     * Same null stripping as trackSearchClicked, so the Logcat line again shows the caller's
     * unmodified map.
     */
    fun trackSearchModified(properties: Properties) {
        val props = PropertiesHelper.putKeyValues(
            removeNullValues(properties).putValue("currency", currency)
                .putValue("region", region),
            "emailAddress", "platformType", "ANDROID"
        )

        analytics?.trackEvent("Search Modified", props)

        logEvent("Search Modified", properties)
    }

    /**
     * sectionName is put in with currency and region before putKeyValues, so any sectionName key
     * the caller already had is replaced by the argument.
     */
    fun trackClubLimitlessDetailsExplored(sectionName: String, properties: Properties) {
        analytics?.trackEvent(
            "Club Limitless Details Explored",
            PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency)
                    .putValue("region", region)
                    .putValue("sectionName", sectionName),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Club Limitless Details Explored", properties)
    }

    fun trackListingCardSelected(properties: Properties) {
        analytics?.trackEvent(
            "Listing Card Selected",
            PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency).putValue("region", region),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Listing Card Selected", properties)
    }

    /**
     * Nothing strips nulls here, unlike the search methods, so a null exitPoint is stored under
     * exitPoint as a null value. couponName from the argument overrides any couponName in the
     * caller's map.
     */
    fun trackClubLimitlessPopupClosed(
        couponName: String,
        exitPoint: String?,
        properties: Properties
    ) {
        analytics?.trackEvent(
            "Club Limitless Pop-up Closed",
            PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency)
                    .putValue("region", region)
                    .putValue("couponName", couponName)
                    .putValue("exitPoint", exitPoint),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Club Limitless Pop-up Closed", properties)
    }

    fun trackpaginationSelected(properties: Properties) {
        analytics?.trackEvent(
            "Pagination Selected",
            PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency).putValue("region", region),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Pagination Selected", properties)
    }

    fun trackClubLimitlessExplored(properties: Properties) {
        analytics?.trackEvent(
            "Club Limitless Explored",
            PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency).putValue("region", region),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Club Limitless Explored", properties)
    }

    fun trackSignedUp(properties: Properties) {
        analytics?.trackEvent(
            "Signed Up",
            properties.putValue("currency", currency)
                .putValue("region", region)
                .putValue("platformType", "ANDROID")
                .putValue("emailAddress", email)
        )

        logEvent("Signed Up", properties)
    }

    fun trackClubLimitlessTiersExplored(properties: Properties) {
        analytics?.trackEvent(
            "Club Limitless Tiers Explored", PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency)
                    .putValue("region", region),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Club Limitless Tiers Explored", properties)
    }

    /**
     * productCategory is fixed to "Hotel" here and in trackWishlistItemRemoved, whatever else the
     * caller's map holds.
     */
    fun trackWishlistItemAdded(properties: Properties) {
        analytics?.trackEvent(
            "Wishlist Item Added",
            PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency).putValue("region", region)
                    .putValue("productCategory", "Hotel"),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Wishlist Item Added", properties)
    }

    fun trackCouponCopied(couponName: String, properties: Properties) {
        analytics?.trackEvent(
            "Coupon Copied", PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency)
                    .putValue("region", region)
                    .putValue("couponName", couponName),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Coupon Copied", properties)
    }

    fun trackWishlistItemRemoved(properties: Properties) {
        analytics?.trackEvent(
            "Wishlist Item Removed", PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency)
                    .putValue("region", region)
                    .putValue("productCategory", "Hotel"),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Wishlist Item Removed", properties)
    }

    /**
     * Returns a new Properties and leaves the argument untouched. Map.filter yields a fresh map of
     * the entries whose value is not null, and putAll copies them in; an empty or all-null input
     * gives an empty Properties. Only top-level values are checked, so a nested map that holds
     * nulls is kept as it is.
     */
    fun removeNullValues(properties: Properties): Properties {
        val newProperties = Properties()
        newProperties.putAll(properties.filter { it.value != null })

        return newProperties
    }

    /**
     * rewardName is fixed to "Coupon", and couponName comes from the argument, replacing any the
     * caller set. trackPointRedemptionInitiated sends the same keys under its own event name.
     */
    fun trackRewardGenerated(couponName: String, properties: Properties) {
        analytics?.trackEvent(
            "Reward Generated",
            PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency).putValue("region", region)
                    .putValue("rewardName", "Coupon")
                    .putValue("couponName", couponName),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Reward Generated", properties)
    }

    /**
     * platformType "ANDROID" is put again on the map putKeyValues returns, which makes it the
     * final value under that key. trackSpecialOffersSearchInitiated, trackAdClicked and
     * trackAdViewed do the same.
     */
    fun trackSpecialOffersExplored(properties: Properties) {
        analytics?.trackEvent(
            "Special Offers Explored",
            PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency).putValue("region", region),
                "emailAddress", "platformType", "ANDROID"
            )
                .putValue("platformType", "ANDROID")
        )

        logEvent("Special Offers Explored", properties)
    }

    fun trackSpecialOffersSearchInitiated(properties: Properties) {
        analytics?.trackEvent(
            "Special Offers Search Intiated",
            PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency).putValue("region", region),
                "emailAddress", "platformType", "ANDROID"
            )
                .putValue("platformType", "ANDROID")
        )

        logEvent("Special Offers Search Intiated", properties)
    }

    /**
     * Sends a Segment identify call, not an event, and writes nothing to Logcat. The email
     * parameter shadows the object's email getter, so putEmail stores the argument rather than
     * PrefManager.getEmail(). First and last name, region and currency are read from PrefManager
     * at call time, and the trailing null is the options argument.
     */
    fun identifyUser(userId: String, email: String, phone: String, phoneCode: String) {
        analytics?.identify(
            userId, Traits()
                .putEmail(email)
                .putPhone(phone)
                .putValue("phoneCode", phoneCode)
                .putValue("platformType", "ANDROID")
                .putValue("region", region)
                .putValue("currency", currency)
                .putFirstName(PrefManager.firstName)
                .putLastName(PrefManager.lastName), null
        )
    }

    fun trackPointRedemptionInitiated(couponName: String, properties: Properties) {
        analytics?.trackEvent(
            "Point Redemption Initiated",
            PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency).putValue("region", region)
                    .putValue("rewardName", "Coupon")
                    .putValue("couponName", couponName),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Point Redemption Initiated", properties)
    }

    /**
     * A null url becomes an empty string, so Uri.parse gets a non-null argument. Each of the four
     * utm keys read from the url holds the decoded value of that query parameter, or null if it is
     * absent. Example: a query of utm_campaign=summer&utm_medium=email gives utmCampaign "summer"
     * and utmMedium "email", with utmTerm and utmContent null. utmSource is a fixed string that is
     * not taken from the url.
     */
    fun trackAdClicked(url: String?, properties: Properties) {
        val uri = Uri.parse(url.orEmpty())

        analytics?.trackEvent(
            "Ad Clicked", PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency).putValue("region", region),
                "emailAddress", "platformType", "ANDROID"
            )
                .putValue("platformType", "ANDROID")
                .putValue("utmSource", "ExampleTrips")
                .putValue("utmCampaign", uri.getQueryParameter("utm_campaign"))
                .putValue("utmTerm", uri.getQueryParameter("utm_term"))
                .putValue("utmMedium", uri.getQueryParameter("utm_medium"))
                .putValue("utmContent", uri.getQueryParameter("utm_content"))
        )

        logEvent("Ad Clicked", properties)
    }

    fun trackAdViewed(properties: Properties) {
        analytics?.trackEvent(
            "Ad Viewed", PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency).putValue("region", region),
                "emailAddress", "platformType", "ANDROID"
            )
                .putValue("platformType", "ANDROID")
        )

        logEvent("Ad Viewed", properties)
    }

    fun trackListingCardExplored(properties: Properties) {
        analytics?.trackEvent(
            "Listing Card Explored",
            PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency)
                    .putValue("region", region),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Listing Card Explored", properties)
    }

    /**
     * The methods from here to trackBusSeatConfirmed use the common shape and differ only in event
     * name. The exceptions are the two bus point methods, which also set productCategory to "Bus".
     * trackBusSeatConfirmed adds no productCategory or productSubCategory, unlike
     * trackBusSeatSelected.
     */
    fun trackBaggageProtectionSelected(properties: Properties) {
        analytics?.trackEvent(
            "Baggage Protection Selected",
            PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency).putValue("region", region),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Baggage Protection Selected", properties)
    }

    fun trackBookingClicked(properties: Properties) {
        analytics?.trackEvent(
            "Booking Clicked",
            PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency).putValue("region", region),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Booking Clicked", properties)
    }

    fun trackBookingConfirmed(properties: Properties) {
        analytics?.trackEvent(
            "Booking Confirmed",
            PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency).putValue("region", region),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Booking Confirmed", properties)
    }

    fun trackEditBookingDetailsClicked(properties: Properties) {
        analytics?.trackEvent(
            "Edit Booking Details Clicked",
            PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency).putValue("region", region),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Edit Booking Details Clicked", properties)
    }

    fun trackBookingFailed(properties: Properties) {
        analytics?.trackEvent(
            "Booking Failed",
            PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency).putValue("region", region),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Booking Failed", properties)
    }

    fun trackBookingInitiated(properties: Properties) {
        analytics?.trackEvent(
            "Booking Initiated",
            PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency).putValue("region", region),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Booking Initiated", properties)
    }

    fun trackBookingValidated(properties: Properties) {
        analytics?.trackEvent(
            "Booking Validated",
            PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency).putValue("region", region),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Booking Validated", properties)
    }

    fun trackBusBoardingPointSelected(properties: Properties) {
        analytics?.trackEvent(
            "Bus Boarding Point Selected", PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency)
                    .putValue("region", region)
                    .putValue("productCategory", "Bus"),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Bus Boarding Point Selected", properties)
    }

    fun trackBusDropOffPointSelected(properties: Properties) {
        analytics?.trackEvent(
            "Bus Drop-Off Point Selected",
            PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency)
                    .putValue("region", region)
                    .putValue("productCategory", "Bus"),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Bus Drop-Off Point Selected", properties)
    }

    fun trackBusSeatConfirmed(properties: Properties) {
        analytics?.trackEvent(
            "Bus Seat Confirmed", PropertiesHelper.putKeyValues(
                properties.putValue("currency", currency).putValue("region", region),
                "emailAddress", "platformType", "ANDROID"
            )
        )

        logEvent("Bus Seat Confirmed", properties)
    }

    /**
     * Has no backing field, so each read calls PrefManager.getCurrency(). A track method reads it
     * once, so all the keys of one event share one value.
     */
    val currency: String
        get() = PrefManager.getCurrency()

    /**
     * The regionString of the region object PrefManager returns, read again on each access.
     */
    val region: String
        get() = PrefManager.getRegion().regionString

    /**
     * Returns the same client as the public analytics val. It is null if the application had none
     * when this object was first touched.
     */
    fun getSegmentAnalytics(): Analytics? {
        return analytics
    }

    /**
     * The only way out for the Firebase client. It follows the same null rule as the init block.
     */
    fun getFirebaseAnalytics(): FirebaseAnalytics? {
        return firebaseAnalytics
    }

    /**
     * Read again on each access. The direct putValue methods use it for emailAddress, while inside
     * identifyUser the email parameter hides it.
     */
    val email: String
        get() = PrefManager.getEmail()

    /** A hotel cart going to checkout (added for the room selection screen). */
    fun trackHotelCheckout(properties: Properties) {
        // Takes the direct putValue route, like trackHotelSelected, and adds no productCategory,
        // unlike the hotel room methods.
        analytics?.trackEvent(
            "Hotel Checkout",
            properties.putValue("currency", currency)
                .putValue("region", region)
                .putValue("platformType", "ANDROID")
                .putValue("emailAddress", email)
        )

        logEvent("Hotel Checkout", properties)
    }
}
