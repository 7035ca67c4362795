/*
 * Gson fills this immutable, Serializable record from a coach JSON object. Every field is
 * nullable, so a missing or null key leaves null instead of failing the parse. Java serialization
 * of an instance succeeds only if each non-null nested value is itself Serializable, as Company,
 * Fares and DroppingPoint are.
 */
package com.cyrara.app.data.models.responses.bus

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.bodies.Discount
import java.io.Serializable

/**
 * Base fare, minimum fare and service charge arrive as strings and must be parsed before
 * arithmetic. Unlike CoachDetailResult, this record carries discount but derives no column count.
 * Lists may be null and may also hold null elements.
 */
data class Coach(
    @SerializedName("arrivalTime") val arrivalTime: String?,
    @SerializedName("availableSeats") val availableSeats: Int?,
    @SerializedName("baseFare") val baseFare: String?,
    @SerializedName("boardingPoints") val boardingPoints: List<BoardingPoint?>?,
    @SerializedName("coachNo") val coachNo: String?,
    @SerializedName("coachType") val coachType: String?,
    @SerializedName("company") val company: Company?,
    @SerializedName("date") val date: String?,
    @SerializedName("departureTime") val departureTime: String?,
    @SerializedName("discount") val discount: Discount?,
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
) : Serializable
