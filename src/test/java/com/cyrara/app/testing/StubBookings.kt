package com.cyrara.app.testing

import com.cyrara.app.data.PrefManager
import java.time.LocalDate
import stubserver.Invoices
import stubserver.StubServer

/** Bookings made on the stub server through its own routes, as the app would, for the areas' test bases. */
object StubBookings {
    /** Creates Ann, a verified user, signs her in and saves her token as the app does. Her token. */
    fun signInVerified(server: StubServer): String {
        val ann = server.accounts.create("ann@mail.test", "1712345678", "880", "Secret123")
        ann.emailVerified = true
        val token = server.accounts.signIn(ann)
        PrefManager.saveToken(token)
        return token
    }

    /** What the stub server answers [body] POSTed to the API [path] as the user of [token] (its "result"). */
    fun post(server: StubServer, token: String, path: String, body: String): com.google.gson.JsonObject {
        val request = java.net.http.HttpRequest.newBuilder(java.net.URI(server.apiUrl() + path))
            .header("Authorization", "Token $token").header("Content-Type", "application/json")
            .POST(java.net.http.HttpRequest.BodyPublishers.ofString(body)).build()
        val reply = java.net.http.HttpClient.newHttpClient().send(request, java.net.http.HttpResponse.BodyHandlers.ofString())
        return com.google.gson.JsonParser.parseString(reply.body()).asJsonObject.getAsJsonObject("result")
    }

    /** A one-way [carrier] flight [origin]-[destination] (by default Dhaka-Chittagong on the refundable Biman fare), searched
     *  in [currency] and booked through the stub's own search and booking routes, [days] ahead; unpaid. */
    fun flight(server: StubServer, token: String, days: Long, origin: String = "DAC", destination: String = "CGP",
               carrier: String = "BG", currency: String = "BDT"): Invoices.Invoice {
        val search = post(server, token, "flight/search/", """{"trip_type":"ONE_WAY","adult":1,"child":0,"infant":0,"currency":"$currency",
            "trips":[{"origin":"$origin","destination":"$destination","preferred_time":"${LocalDate.now().plusDays(days)}"}]}""")
        val fare = search.getAsJsonArray("results").map { it.asJsonObject }
            .first { it.getAsJsonArray("flights")[0].asJsonObject.getAsJsonObject("plating_carrier").get("code").asString == carrier }.get("id").asString
        val booked = post(server, token, "flight/booking/", """{"search_key":"${search.get("id").asString}","flight_details":{"id":"$fare"},
            "paxes":[{"code":"ADT","first_name":"Ann","last_name":"Rahman","date_of_birth":"1990-01-01"}]}""")
        return server.invoices.get(booked.get("invoiceId").asString)
    }

    /** [rooms] Premier Rooms (two adults each) of Sea Pearl Resort (hotel 102) for two nights ten days ahead, booked
     *  through the stub's search, price check and booking as the hotel review screen does (with the booking meta it
     *  sends); unpaid. Its booking id. */
    fun hotel(server: StubServer, token: String, rooms: Int = 1): String {
        val checkIn = LocalDate.now().plusDays(10)
        val params = """{"hotel_id":102,"check_in_date":"$checkIn","check_out_date":"${checkIn.plusDays(2)}","occupancies":[${List(rooms) { """{"adults":2,"children":0}""" }.joinToString(",")}]}"""
        val search = post(server, token, "hotel/single_search/", params)
        val hotel = search.getAsJsonObject("data")
        hotel.add("search_params", search.get("search_params"))
        hotel.add("search_id", search.get("id"))
        val room = hotel.getAsJsonObject("availability").getAsJsonArray("rooms")[0].asJsonObject
        val rate = room.getAsJsonArray("rate_options")[0].asJsonObject
        val checked = post(server, token, "user_journey/check_price/",
            """{"search_id":${search.get("id")},"hotel_id":"102","rooms":[${List(rooms) { """{"rate_key":${rate.get("rate_key")}}""" }.joinToString(",")}]}""")
        val options = List(rooms) { """{"index":$it,"adults":2,"children":0,"rateKey":${rate.get("rate_key")},"room_id":${room.get("room_id")}}""" }
        val meta = """{"hotelData":$hotel,"type":"HOTEL","roomOption":[${options.joinToString(",")}]}"""
        return post(server, token, "user_journey/book_hotel/", """{"check_price_Id":${checked.get("check_price_id")},"holderFirstName":"Ann","holderLastName":"Lee","booking_meta":$meta}""")
            .get("bookingId").asString
    }
}
