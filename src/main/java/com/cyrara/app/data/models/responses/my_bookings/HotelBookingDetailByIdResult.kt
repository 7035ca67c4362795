/*
 * Holds one hotel booking as Gson maps it from JSON, with every field mutable and nullable, and
 * links its booked rooms to their rate entries. Items in bookingDetails.rooms and entries in the
 * top-level rooms list share no index. A booking item belongs to a HotelRoomRates when its rateKey
 * equals the rateKey of that entry's first rate. The counting helpers read only bookingDetails and
 * return 0 when it or its room list is null.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.bodies.hotel.BookingRoomItem
import com.cyrara.app.data.models.bodies.hotel.PackageDetails
import com.cyrara.app.data.models.responses.auth.User
import java.io.Serializable

data class HotelBookingDetailByIdResult(

    @SerializedName("agent")
    var agent: Any? = null,

    @SerializedName("booking_details")
    var bookingDetails: HotelDetailsItem? = null,

    @SerializedName("cancellation_date")
    var cancellationDate: Any? = null,

    @SerializedName("child_policy")
    var childPolicy: String? = null,

    @SerializedName("created_at")
    var createdAt: String? = null,

    @SerializedName("hotel_id")
    var hotelId: Int? = null,

    @SerializedName("house_rules")
    var houseRules: String? = null,

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("invoice_id")
    var invoiceId: String? = null,

    @SerializedName("invoice_status")
    var invoiceStatus: String? = null,

    @SerializedName("is_packaging")
    var isPackaging:Boolean?=null,

    @SerializedName("package_details")
    var packageDetails: PackageDetails? = null,

    @SerializedName("region")
    var region: String? = null,

    @SerializedName("remarks")
    var remarks:String?=null,

    @SerializedName("rooms")
    var rooms:List<HotelRoomRates>? = null, //MY BOOKING DETAIL API RESULT included inside Pair
                                            // object with BookingRoomItem object.

    @SerializedName("status")
    var status:String?=null,

    @SerializedName("user")
    var user: User? = null
): Serializable{

    data class OccupancyCountReturn(
        private var adult:Int, private var child:Int, private var childAge:List<Int>
    ):Serializable

    //Why take the List<HotelRoomRates> when bookingDetails has a list of rooms with the same name?
    //Because bookingDetails rooms are BookingRoomItem; their rate key is matched against the first rate of each HotelRoomRates
    fun pairRoomsWithBookingItems():ArrayList<Pair<HotelRoomRates,BookingRoomItem>>{
        // Every booking item is checked against every rate entry. A rate entry that matches two
        // booking items therefore appears in two pairs, and booking items with no match are
        // dropped. A null rateKey also matches an entry with no rates, since both sides are then
        // null.
        val matchingPairs = ArrayList<Pair<HotelRoomRates, BookingRoomItem>>()
        bookingDetails?.rooms?.forEach { bookingViewItem ->
            rooms?.forEach {roomRates->
                if (bookingViewItem.rateKey == roomRates.rates?.firstOrNull()?.rateKey){
                    matchingPairs.add(roomRates to bookingViewItem)
                }
            }
        }
        return matchingPairs
    }

    fun getRoomsMatchingBookings():List<HotelRoomRates> {
        // Equal sizes, including both lists being null, return the rooms list unfiltered, so with
        // 2 booking items and 2 rate entries no key is compared. With 2 booking items and 3 rate
        // entries, the rate-key matching below runs instead.
        if (bookingDetails?.rooms?.size == rooms?.size){
            return rooms ?: ArrayList()
        }
        val matchingPairs = ArrayList<HotelRoomRates>()
        bookingDetails?.rooms?.forEach { bookingViewItem ->
            rooms?.forEach {roomRates->
                if (bookingViewItem.rateKey == roomRates.rates?.firstOrNull()?.rateKey){
                    matchingPairs.add(roomRates)
                }
            }
        }
        return matchingPairs
    }

    /**
     * Adds the pax count of each booked room, counting a room with null paxes as 0, so rooms with
     * 2 and 1 paxes give 3.
     */
    fun countPassengers(): Int {
        return bookingDetails?.rooms?.sumOf { room ->
            room.paxes?.size ?: 0
        } ?: 0
    }
    fun countBookingRooms(): Int {
        return bookingDetails?.rooms?.size ?: 0
    }



}
