package com.cyrara.app.loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cyrara.app.data.models.bodies.loyalty_program.RedeemPointBody;
import com.cyrara.app.data.models.responses.LoyaltyBalanceCheckResponse;
import com.cyrara.app.data.models.responses.LoyaltyHistoryResponse;
import com.cyrara.app.data.models.responses.loyalty_program.LoyaltyBalanceCheckResult;
import com.cyrara.app.testing.StubServerRule;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.LocalDate;
import org.junit.Rule;
import org.junit.Test;
import stubserver.LoyaltyRoutes;
import stubserver.StubServer;
import stubserver.StubServer.Accounts.Account;

/** The rules J55-J57 rest on: points from paid bookings, pending until the journey is over; redeeming spends usable points only. */
public class LoyaltyLedgerTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    private final Gson gson = new Gson();

    @Test
    public void bookingPointsArePendingUntilTheJourneyAndRedeemingSpendsOnlyUsablePoints() throws Exception {
        StubServer server = stub.server();
        Account ann = server.accounts.create("ann@mail.test", "1712345678", "880", "Secret123");
        String token = server.accounts.signIn(ann);
        LoyaltyRoutes loyalty = server.area(LoyaltyRoutes.class);
        loyalty.bookingPaid(ann, "B1", "FLIGHT", 120000, "BDT", LocalDate.now().minusDays(3));
        loyalty.bookingPaid(ann, "B2", "HOTEL", 30000, "BDT", LocalDate.now().plusDays(10));

        LoyaltyBalanceCheckResult balance = balance(token);
        assertEquals(1200, (int) balance.getEarnedPoint());
        // The second booking was paid as Silver: 300 points and the tier's 5 % bonus.
        assertEquals(315, (int) balance.getPendingPoint());
        assertEquals("Silver", balance.getTier().getDisplayName());

        // Silver Reward (2000 points) is beyond the 1200 usable points; Bronze Reward (500) is not.
        HttpResponse<String> refused = send("POST", "loyalty_program/user/redeem_point/", token, new RedeemPointBody("3"));
        assertEquals(400, refused.statusCode());
        assertEquals(200, send("POST", "loyalty_program/user/redeem_point/", token, new RedeemPointBody("2")).statusCode());

        balance = balance(token);
        assertEquals(700, (int) balance.getUsablePoint());
        assertEquals("spending keeps the tier", "Silver", balance.getTier().getDisplayName());

        LoyaltyHistoryResponse history = gson.fromJson(
                send("GET", "loyalty_program/user/reward_history/?limit=2&offset=0", token, null).body(), LoyaltyHistoryResponse.class);
        assertEquals(3, (int) history.getResult().getMeta().getTotal());
        assertEquals("REDEEMED", history.getResult().getResult().get(0).getStatus());
        assertEquals("PENDING", history.getResult().getResult().get(1).getStatus());
        assertEquals(2, history.getResult().getResult().size());
    }

    @Test
    public void balanceNeedsALoggedInUser() throws Exception {
        HttpResponse<String> reply = send("GET", "loyalty_program/user/balance_check/", null, null);
        assertEquals(401, reply.statusCode());
        assertFalse(gson.fromJson(reply.body(), JsonObject.class).has("result"));
    }

    private LoyaltyBalanceCheckResult balance(String token) throws Exception {
        return gson.fromJson(send("GET", "loyalty_program/user/balance_check/", token, null).body(),
                LoyaltyBalanceCheckResponse.class).getBalanceCheckResult();
    }

    private HttpResponse<String> send(String method, String path, String token, Object body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(System.getProperty(StubServer.API_URL) + path))
                .header("Content-Type", "application/json")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(gson.toJson(body)));
        if (token != null) request.header("Authorization", "Token " + token);
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }
}
