package com.cyrara.app.hotel;

import static org.junit.Assert.assertEquals;

import com.cyrara.app.testing.StubServerRule;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.LocalDate;
import org.junit.Rule;
import org.junit.Test;
import stubserver.StubServer;
import stubserver.StubServer.Accounts.Account;

/**
 * The hotel area of the stand-in backend (J39, J40, J42, J45). Read as JSON: the app's hotel models are not in
 * the build yet.
 */
public class HotelRoutesTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    private static final String IN = LocalDate.now().plusDays(10).toString();
    private static final String OUT = LocalDate.now().plusDays(13).toString();

    @Test
    public void searchPricesEveryNightAndRoomAndOffersOnlyRoomsThatTakeTheGuests() throws Exception {
        JsonObject result = post("hotel/search/", "{\"check_in_date\":\"" + IN + "\",\"check_out_date\":\"" + OUT + "\","
                + "\"occupancies\":[{\"adults\":2,\"children\":1,\"child_age_list\":[5]},{\"adults\":2,\"children\":0}],"
                + "\"location_object\":{\"search_type\":\"city\",\"city\":\"Cox's Bazar\"}}", null).getAsJsonObject("result");
        JsonArray hotels = result.getAsJsonArray("data");
        // The guest house's only room takes no children, so it is not listed.
        assertEquals(2, hotels.size());
        JsonObject bayView = hotels.get(1).getAsJsonObject();
        assertEquals(101, bayView.get("hotel_id").getAsInt());
        // 6500 a night x 3 nights x 2 rooms
        assertEquals(39000.0, bayView.getAsJsonObject("availability").get("min_rate").getAsDouble(), 0.0);

        JsonObject pastDates = post("hotel/search/", "{\"check_in_date\":\"2020-01-01\",\"check_out_date\":\"2020-01-02\"}", null);
        assertEquals("Check-in date is in the past.", pastDates.getAsJsonObject("error").get("message").getAsString());
    }

    @Test
    public void wishlistIsTheSignedInUsersOwn() throws Exception {
        assertEquals(401, send("GET", "account_management/wishlist/?limit=10&offset=0&product_type=HOTEL", null, null).statusCode());
        StubServer server = stub.server();
        Account ann = server.accounts.create("ann@mail.test", "1712345678", "880", "Secret123");
        String token = server.accounts.signIn(ann);

        String id = post("account_management/wishlist/", "{\"product_type\":\"HOTEL\",\"product_ref_id\":104}", token)
                .getAsJsonObject("result").get("id").getAsString();
        JsonObject list = JsonParser.parseString(send("GET", "account_management/wishlist/?limit=10&offset=0&product_type=HOTEL", null, token)
                .body()).getAsJsonObject().getAsJsonObject("result");
        assertEquals("Gulshan Grand", list.getAsJsonArray("results").get(0).getAsJsonObject()
                .getAsJsonObject("product_data").get("hotel_name").getAsString());

        assertEquals(200, send("DELETE", "account_management/wishlist/" + id + "/", null, token).statusCode());
        assertEquals(404, send("DELETE", "account_management/wishlist/" + id + "/", null, token).statusCode());
    }

    private JsonObject post(String path, String json, String token) throws Exception {
        return JsonParser.parseString(send("POST", path, json, token).body()).getAsJsonObject();
    }

    private HttpResponse<String> send(String method, String path, String json, String token) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(System.getProperty(StubServer.API_URL) + path))
                .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json))
                .header("Content-Type", "application/json");
        if (token != null) request.header("Authorization", "Token " + token);
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }
}
