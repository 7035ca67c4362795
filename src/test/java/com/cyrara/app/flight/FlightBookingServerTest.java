package com.cyrara.app.flight;

import static org.junit.Assert.assertEquals;

import com.cyrara.app.testing.StubServerRule;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.LocalDate;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import stubserver.StubServer;

/** Booking a searched flight (J27), its discounts (J28), the rating and hotels offered after it (J30), over HTTP. */
public class FlightBookingServerTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    private final Gson gson = new Gson();
    private StubServer.Accounts.Account user;
    private String token;

    @Before
    public void signIn() {
        user = stub.server().accounts.create("ann@mail.test", "1712345678", "880", "Secret123");
        token = stub.server().accounts.signIn(user);
    }

    @Test
    public void bookingNeedsAVerifiedEmailAndTheSearchedTravellers() throws Exception {
        JsonObject search = search();
        JsonObject flight = search.getAsJsonArray("results").get(0).getAsJsonObject();
        assertEquals(403, post("flight/booking/", booking(search, flight, 1)).statusCode());
        user.emailVerified = true;
        assertEquals(400, post("flight/booking/", booking(search, flight, 2)).statusCode());
        HttpResponse<String> booked = post("flight/booking/", booking(search, flight, 1));
        String invoiceId = result(booked).get("invoiceId").getAsString();
        assertEquals(flight.get("total_price").getAsString(), stub.server().area(stubserver.FlightRoutes.class)
                .invoice(invoiceId).total.toPlainString());

        JsonObject rating = new JsonObject();
        rating.addProperty("invoice", invoiceId);
        JsonArray ratings = new JsonArray();
        JsonObject stars = new JsonObject();
        stars.addProperty("category", "overall");
        stars.addProperty("rating", "6");
        ratings.add(stars);
        rating.add("ratings", ratings);
        assertEquals(400, post("user_journey/user_ratings/", rating).statusCode());
        stars.addProperty("rating", "5");
        assertEquals(200, post("user_journey/user_ratings/", rating).statusCode());

        JsonObject crossSell = new JsonObject();
        crossSell.addProperty("booking_id", stub.server().area(stubserver.FlightRoutes.class).invoice(invoiceId).bookingId);
        JsonArray hotels = result(post("user_journey/cross_sell_link/", crossSell)).getAsJsonArray("group_hotel");
        assertEquals("Chittagong", hotels.get(0).getAsJsonObject().getAsJsonObject("content")
                .getAsJsonObject("hotel_address").get("city").getAsString());
    }

    @Test
    public void couponAppliesOnlyFromItsMinimumPrice() throws Exception {
        JsonObject check = new JsonObject();
        check.addProperty("promo_code", "fly500");
        check.addProperty("currency", "BDT");
        check.addProperty("product_price", "2999");
        assertEquals(400, post("business_rules/check_discount_coupon/", check).statusCode());
        check.addProperty("product_price", "3000");
        assertEquals("500", result(post("business_rules/check_discount_coupon/", check))
                .getAsJsonObject("discount_markup").get("markup_amount").getAsString());
    }

    @Test
    public void insuranceIsPricedForEveryTraveller() throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(System.getProperty(StubServer.API_URL)
                + "add_on/insurance_price/?destination_type=INTERNATIONAL&pax_count=3&product_type=FLIGHT")).GET().build();
        JsonArray plans = gson.fromJson(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body(),
                JsonObject.class).getAsJsonArray("result");
        assertEquals("3600", plans.get(0).getAsJsonObject().get("total_price").getAsString());
    }

    private JsonObject search() throws Exception {
        JsonObject trip = new JsonObject();
        trip.addProperty("origin", "DAC");
        trip.addProperty("destination", "CGP");
        trip.addProperty("preferred_time", LocalDate.now().plusDays(5).toString());
        JsonArray trips = new JsonArray();
        trips.add(trip);
        JsonObject body = new JsonObject();
        body.add("trips", trips);
        body.addProperty("adult", 1);
        body.addProperty("currency", "BDT");
        return result(post("flight/search/", body));
    }

    private static JsonObject booking(JsonObject search, JsonObject flight, int adults) {
        JsonArray paxes = new JsonArray();
        for (int i = 0; i < adults; i++) {
            JsonObject pax = new JsonObject();
            pax.addProperty("code", "ADT");
            pax.addProperty("first_name", "Ann");
            pax.addProperty("last_name", "Rahman");
            pax.addProperty("date_of_birth", "1990-01-0" + (i + 1));
            paxes.add(pax);
        }
        JsonObject body = new JsonObject();
        body.addProperty("search_key", search.get("id").getAsString());
        body.add("flight_details", flight);
        body.add("paxes", paxes);
        return body;
    }

    private JsonObject result(HttpResponse<String> reply) {
        assertEquals(reply.body(), 200, reply.statusCode());
        return gson.fromJson(reply.body(), JsonObject.class).getAsJsonObject("result");
    }

    private HttpResponse<String> post(String path, JsonObject body) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(System.getProperty(StubServer.API_URL) + path))
                .header("Content-Type", "application/json")
                .header("Authorization", "Token " + token)
                .POST(HttpRequest.BodyPublishers.ofString(gson.toJson(body)))
                .build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
    }
}
