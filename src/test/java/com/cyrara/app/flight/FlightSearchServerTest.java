package com.cyrara.app.flight;

import static org.junit.Assert.assertEquals;

import com.cyrara.app.data.models.responses.AirportResponse;
import com.cyrara.app.testing.StubServerRule;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.LocalDate;
import org.junit.Rule;
import org.junit.Test;

/** The flight search the result list polls (J24) and filters (J25), over HTTP. */
public class FlightSearchServerTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    private final Gson gson = new Gson();

    @Test
    public void searchArrivesInTwoBatchesPricedForEveryTraveller() throws Exception {
        JsonObject first = result(post("flight/v2.0/search/", search("DAC", "CGP", LocalDate.now().plusDays(10), 2, 1)));
        assertEquals("PENDING", first.get("status").getAsString());
        String id = first.get("id").getAsString();
        JsonObject rest = result(send(HttpRequest.newBuilder(uri("flight/v2.0/search/" + id + "/")).GET()));
        assertEquals("DONE", rest.get("status").getAsString());
        assertEquals(3, first.getAsJsonArray("results").size() + rest.getAsJsonArray("results").size());
        // Cheapest first: US-Bangla 3500 + 650 tax; two adults, one child at 75% of the fare, each paying the tax.
        JsonObject cheapest = first.getAsJsonArray("results").get(0).getAsJsonObject();
        assertEquals("11575.00", cheapest.get("total_price").getAsString());
    }

    @Test
    public void filterKeepsOnlyTheChosenAirline() throws Exception {
        String id = result(post("flight/search/", search("DAC", "CGP", LocalDate.now().plusDays(3), 1, 0))).get("id").getAsString();
        JsonObject filter = new JsonObject();
        filter.addProperty("search", id);
        JsonArray carriers = new JsonArray();
        carriers.add(1);
        filter.add("plating_carrier", carriers);
        JsonArray results = result(post("flight/filter/", filter)).getAsJsonArray("results");
        assertEquals(1, results.size());
        assertEquals("BG", results.get(0).getAsJsonObject().getAsJsonArray("flights").get(0).getAsJsonObject()
                .getAsJsonObject("plating_carrier").get("code").getAsString());
    }

    @Test
    public void autocompleteMatchesCityStartInTheAppsModel() throws Exception {
        HttpResponse<String> reply = send(HttpRequest.newBuilder(URI.create(
                System.getProperty(stubserver.StubServer.AUTOCOMPLETE_URL) + "?keyword=chit&region=BD")).GET());
        AirportResponse airports = gson.fromJson(reply.body(), AirportResponse.class);
        assertEquals(1, airports.getResult().size());
        assertEquals("CGP", airports.getResult().get(0).getIataCode());
    }

    @Test
    public void pastDateIsRefused() throws Exception {
        HttpResponse<String> reply = post("flight/v2.0/search/", search("DAC", "CGP", LocalDate.now().minusDays(1), 1, 0));
        assertEquals(400, reply.statusCode());
        assertEquals("The travel date has passed.",
                gson.fromJson(reply.body(), JsonObject.class).getAsJsonObject("error").get("message").getAsString());
    }

    private static JsonObject search(String from, String to, LocalDate date, int adults, int children) {
        JsonObject trip = new JsonObject();
        trip.addProperty("origin", from);
        trip.addProperty("destination", to);
        trip.addProperty("preferred_time", date.toString());
        JsonArray trips = new JsonArray();
        trips.add(trip);
        JsonObject body = new JsonObject();
        body.add("trips", trips);
        body.addProperty("adult", adults);
        body.addProperty("child", children);
        body.addProperty("infant", 0);
        body.addProperty("currency", "BDT");
        body.addProperty("trip_type", "One Way");
        return body;
    }

    private JsonObject result(HttpResponse<String> reply) {
        assertEquals(reply.body(), 200, reply.statusCode());
        return gson.fromJson(reply.body(), JsonObject.class).getAsJsonObject("result");
    }

    private static URI uri(String path) {
        return URI.create(System.getProperty(stubserver.StubServer.API_URL) + path);
    }

    private HttpResponse<String> post(String path, JsonObject body) throws Exception {
        return send(HttpRequest.newBuilder(uri(path)).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(gson.toJson(body))));
    }

    private static HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }
}
