/*
 * Carries the coach fields of Coach without discount, filled by Gson. It adds seatColCount, a
 * computed column count that the seat layout can use instead of the raw seatCol.
 */
package com.cyrara.app.data.models.responses.bus

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * seatColCount is declared in the body, so it is not a constructor property. It stays out of
 * equals, hashCode, toString and copy. It has no backing field, so Gson neither reads nor writes
 * it, and it is recomputed on each access.
 */
data class CoachDetailResult(
    @SerializedName("arrivalTime") val arrivalTime: String?,
    @SerializedName("availableSeats") val availableSeats: Int?,
    @SerializedName("baseFare") val baseFare: String?,
    @SerializedName("boardingPoints") val boardingPoints: List<BoardingPoint?>?,
    @SerializedName("coachNo") val coachNo: String?,
    @SerializedName("coachType") val coachType: String?,
    @SerializedName("company") val company: Company?,
    @SerializedName("date") val date: String?,
    @SerializedName("departureTime") val departureTime: String?,
    @SerializedName("droppingPoints") val droppingPoints: List<DroppingPoint?>?,
    @SerializedName("endCounter") val endCounter: String?,
    @SerializedName("fares") val fares: Fares?,
    @SerializedName("id") val id: String?,
    @SerializedName("minimumFare") val minimumFare: String?,
    @SerializedName("obsolete") val obsolete: Boolean?,
    @SerializedName("route") val route: Route?,
    @SerializedName("seatCol") val seatCol: Int?,
    @SerializedName("seatRow") val seatRow: Int?,
    @SerializedName("seatTypesId") val seatTypesId: List<String?>?,
    @SerializedName("seats") val seats: List<Seat?>?,
    @SerializedName("serviceCharge") val serviceCharge: String?,
    @SerializedName("startCounter") val startCounter: String?,
    @SerializedName("currency") val currency: String?
) : Serializable {

    // This operator's layout has one extra column (the aisle) on top of seatCol
    val seatColCount: Int
        get() = if (company?.name == "Green Line") {
            (seatCol ?: 1) + 1
        } else {
            // The name comparison is exact and case-sensitive, and a null company or name lands
            // here. For example, seatCol 4 gives 5 for the matched operator and 4 for any other; a
            // null seatCol gives 2 and 1.
            seatCol ?: 1
        }
}
