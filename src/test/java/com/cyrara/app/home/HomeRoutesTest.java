package com.cyrara.app.home;

import static org.junit.Assert.assertEquals;

import com.cyrara.app.data.models.bodies.DiscountCampaign;
import com.cyrara.app.data.models.responses.InboxNotificationResponse;
import com.cyrara.app.data.models.responses.OfferListResponse;
import com.cyrara.app.testing.StubServerRule;
import com.google.gson.Gson;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Rule;
import org.junit.Test;
import stubserver.HomeRoutes;
import stubserver.StubServer;
import stubserver.StubServer.Accounts.Account;

/** The home area of the stand-in backend, read through the app's own response models. */
public class HomeRoutesTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    private final Gson gson = new Gson();

    @Test
    public void hotDealsFollowTheCurrencyAndDropEndedOffers() throws Exception {
        OfferListResponse pkr = gson.fromJson(get("business_rules/get_all_offers/?platform_type=ANDROID&currency=PKR", null).body(),
                OfferListResponse.class);
        List<String> codes = pkr.getOfferList().stream().map(DiscountCampaign::getCampaignCode).collect(Collectors.toList());
        assertEquals(List.of("STAY15", "PKFLY"), codes);
    }

    @Test
    public void inboxIsPagedAndNeedsASignedInUser() throws Exception {
        assertEquals(401, get("user_journey/notifications/?offset=0", null).statusCode());

        StubServer server = stub.server();
        Account ann = server.accounts.create("ann@mail.test", "1712345678", "880", "Secret123");
        String token = server.accounts.signIn(ann);
        for (int i = 1; i <= 11; i++) server.area(HomeRoutes.class).notify(ann, "Booking " + i, "Confirmed", 1, "B" + i, null);

        InboxNotificationResponse first = gson.fromJson(get("user_journey/notifications/?offset=0", token).body(), InboxNotificationResponse.class);
        assertEquals(13, (int) first.getResult().getMeta().getTotal());
        assertEquals("Booking 11", first.getResult().getResults().get(0).getTitle());
        InboxNotificationResponse last = gson.fromJson(get("user_journey/notifications/?offset=10", token).body(), InboxNotificationResponse.class);
        assertEquals(3, last.getResult().getResults().size());
    }

    private HttpResponse<String> get(String path, String token) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(System.getProperty(StubServer.API_URL) + path));
        if (token != null) request.header("Authorization", "Token " + token);
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }
}
