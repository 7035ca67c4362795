/*
 * Holds a flight search request that Gson writes under snake_case keys, with platform, currency,
 * region and analytics id filled in when the object is built. Helper methods read the trip list to
 * label the search as one way, round trip or multi city. isRoundTrip feeds the trip label, the
 * origin strings and, through the label, the preferred return time. createPassengers expands the
 * adult, child and infant counts into booking passenger entries.
 */
package com.cyrara.app.data.models.bodies.flight

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.PrefManager
import com.cyrara.app.utils.AnalyticsTracker
import java.io.Serializable

/**
 * The currency, region and segmentId defaults are read once at construction, so later preference
 * changes do not reach an existing instance; segmentId is null when the analytics chain yields no
 * id.
 */
data class SearchParams(

    @SerializedName("cabin_class")
    var cabinClass: String? = null,
    @SerializedName("child_age")
    var childAge: List<Int>? = null,
    @SerializedName("trips")
    var trips: List<TripsItem>? = null,
    @SerializedName("adult")
    var adult: Int? = null,
    @SerializedName("platform_type")
    private var platformType: String? = "ANDROID",
    @SerializedName("infant")
    var infant: Int? = null,
    @SerializedName("child")
    var child: Int? = null,
    @SerializedName("currency")
    private val currency: String? = PrefManager.currency,
    @SerializedName("region")
    private val region: String? = PrefManager.region.regionString,
    @SerializedName("flight_type")
    val flightType: String? = "",
    @SerializedName("trip_type")
    var tripType: String? = null,
    @SerializedName("segment_id")
    private var segmentId: String? = AnalyticsTracker.analytics?.analyticsContext?.traits()?.anonymousId()


    ) : Serializable {

    fun getFirstDestination(): String? {
        // Elvis binds before the comparison, so null trips count as zero: more than two legs gives
        // null, and no legs gives an empty string.
        return if (trips?.size ?: 0 > 2) {
            null
        } else if (trips?.isNotEmpty() == true) {
            trips?.firstOrNull()?.destination ?: ""
        } else {
            ""
        }
    }

    fun getFirstDestinationName(): String? {
        return if (trips?.size ?: 0 > 2) {
            null
        } else if (trips?.isNotEmpty() == true) {
            // Same rules as getFirstDestination, but returns the first leg's destination city.
            trips?.firstOrNull()?.destinationDetails?.city ?: ""
        } else {
            ""
        }
    }

    /**
     * One leg is One Way, two legs that meet at the turnaround airport are Round Trip, and
     * anything else, including null or empty trips, is Multi City.
     */
    fun getTripTypeLabel(): String {
        return if (trips?.size == 1) {
            "One Way"
        } else {
            if (isRoundTrip()) {
                "Round Trip"
            } else {
                "Multi City"
            }
        }
    }

    fun getCategory(): String {
        // Matches "DOM" case-sensitively, unlike isDomestic, so "dom" gives International here but
        // true there.
        return if (flightType == "DOM")
            "Domestic"
        else "International"
    }

    fun getPreferredTime(tripTypeLabel: String?): String {
        return if (tripTypeLabel == "Round Trip") {
            // On a round trip the last leg is the return, so its preferred time is used; any other
            // label yields an empty string.
            trips?.lastOrNull()?.preferredTime ?: ""
        } else {
            ""
        }
    }

    fun getChildAgesString(): String {
        var agesString = ""
        childAge?.forEach {
            agesString += "${it.toInt()},"
        }
        if (agesString != "")
            // Drops the trailing comma, so ages [3, 7] become "3,7".
            agesString = agesString.substring(
                0,
                agesString.length - 1
            )
        return agesString
    }

    fun getAdultCount(): Int {
        var totalPassengers = 0
        adult?.let {
            totalPassengers += it
        }

        return totalPassengers
    }

    /**
     * Entries go adults, then children, then infants; a zero or negative count is an empty range
     * and adds nothing. For example, adult 2 and child 1 yield ADT (primary), ADT, CNN.
     */
    fun createPassengers(): ArrayList<PaxItemFlightBooking> {
        val passengers: ArrayList<PaxItemFlightBooking> = arrayListOf()
        getTotalPassengers()


        adult?.let { total ->
            (1..total).forEach {
                PaxItemFlightBooking(
                    code = "ADT"
                ).apply {
                    // Only the first adult is the primary passenger.
                    primary = it == 1
                    passengers.add(this)
                }
            }
        }

        child?.let { total ->
            (1..total).forEach {
                PaxItemFlightBooking(
                    code = "CNN"
                ).apply {
                    primary = false

                    passengers.add(this)
                }
            }
        }

        infant?.let { total ->
            (1..total).forEach {
                PaxItemFlightBooking(
                    code = "INF"
                ).apply {
                    primary = false
                    passengers.add(this)
                }
            }
        }

        return passengers
    }

    fun getOriginNames(): String {
        var origin = ""
        // A round trip reports only its outbound origin city; other searches list each leg's
        // origin city, comma separated.
        if (isRoundTrip()) {
            trips?.firstOrNull()?.originDetails?.city?.let {
                origin = it
            }
        } else {
            trips?.forEach {
                origin += "${it.originDetails?.city},"
            }
            if (origin != "") {
                origin = origin.substring(
                    0,
                    origin.length - 1
                )
            }
        }

        return origin
    }


    fun getOrigins(): String {
        var origin = ""
        // Same shape as getOriginNames but with origin codes, so two non-round-trip legs from A
        // and B give "A,B".
        if (isRoundTrip()) {
            trips?.firstOrNull()?.origin?.let {
                origin = it
            }
        } else {
            trips?.forEach {
                origin += "${it.origin},"
            }
            if (origin != "") {
                origin =
                    origin.substring(
                        0,
                        origin.length - 1
                    )
            }
        }
        return origin
    }

    /**
     * Null counts add nothing, so adult 2, child 1 and infant null give 3.
     */
    fun getTotalPassengers(): Int {
        var totalPassengers = 0
        adult?.let {
            totalPassengers += it
        }
        infant?.let {
            totalPassengers += it
        }
        child?.let {
            totalPassengers += it
        }

        return totalPassengers
    }


    fun isDomestic(): Boolean {
        return flightType.equals("dom", true)
    }

    fun isOneWay(): Boolean {
        return trips?.isNotEmpty() == true && trips?.size == 1
    }

    fun isOutbound(): Boolean {
        return flightType.equals("OUTBOUND", true)
    }

    fun isRoundTrip(): Boolean {
        if (trips?.size == 2) {
            // The legs are a round trip when the first lands where the second departs; two null
            // codes also compare equal here.
            if (trips?.firstOrNull()?.destinationDetails?.ietaCode == trips?.get(1)?.originDetails?.ietaCode) {
                return true
            }
        }
        return false
    }
}
