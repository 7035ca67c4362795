package com.cyrara.app.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.cyrara.app.data.models.bodies.auth.SignupBody;
import com.cyrara.app.data.models.bodies.login.LoginBody;
import com.cyrara.app.data.models.responses.Login2FAResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import org.junit.Rule;
import org.junit.Test;

/** Sign-up then login over HTTP, in the app's own request and response models. */
public class StubServerAccountTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    private final Gson gson = new Gson();

    @Test
    public void signedUpUserLogsInOnlyWithTheirPassword() throws Exception {
        HttpResponse<String> signup = post("account_management/user_account/",
                new SignupBody("ann@mail.test", "Secret123", "1712345678", "880", "ANDROID"));
        assertEquals(201, signup.statusCode());

        HttpResponse<String> ok = post("auth/v2.0/login/", new LoginBody("Secret123", "ann@mail.test", "fcm-1", "ANDROID", "CU"));
        assertEquals(200, ok.statusCode());
        Login2FAResponse session = gson.fromJson(ok.body(), Login2FAResponse.class);
        assertNotNull(session.getLoginResponseType().getUserLoginResponse().getToken());
        assertEquals("ann@mail.test", session.getLoginResponseType().getUserLoginResponse().getUser().getEmail());

        HttpResponse<String> wrong = post("auth/v2.0/login/", new LoginBody("Secret124", "ann@mail.test", "fcm-1", "ANDROID", "CU"));
        assertEquals(400, wrong.statusCode());
        JsonObject error = gson.fromJson(wrong.body(), JsonObject.class);
        assertEquals(false, error.get("status").getAsBoolean());
        assertEquals("Email or password is incorrect", error.getAsJsonObject("error").get("message").getAsString());
        assertNull(gson.fromJson(wrong.body(), Login2FAResponse.class).getLoginResponseType());
    }

    private HttpResponse<String> post(String path, Object body) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(System.getProperty(stubserver.StubServer.API_URL) + path))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(gson.toJson(body)))
                .build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
    }
}
