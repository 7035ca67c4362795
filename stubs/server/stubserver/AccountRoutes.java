// Stand-in backend, area "account": sign-up, login (with the optional one-time-code second
// step), sign-in with the sign-in SDK's id token and its phone completion, one-time codes by mail/SMS (kept and printed),
// password reset and change, logout, the user account and its photo, saved travellers, and the
// country list. Answers are computed from the request and the shared StubServer.Accounts state.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import stubserver.StubServer.Accounts;
import stubserver.StubServer.Accounts.Account;
import stubserver.StubServer.Call;
import stubserver.StubServer.Reply;

public final class AccountRoutes {

    /** The app compares this exact text to tell "phone already used" apart from other errors. */
    static final String ACCOUNT_EXISTS = "User Account already exist";
    static final String LOGIN_2FA = "LOGIN_2FA";

    /** Traveller fields the app may send (TravelerInfoUpdateBody, the account PUT bodies). */
    private static final String[] TRAVELLER_KEYS = {"code", "date_of_birth", "email", "first_name", "gender",
            "last_name", "passport_country", "passport_expiry_date", "passport_number", "phone", "phone_code", "prefix"};
    private static final String[] ACCOUNT_KEYS = {"first_name", "last_name", "emergency_contact",
            "emergency_contact_name", "relation_with_emergency_contact"};

    private final StubServer server;
    private final Accounts accounts;
    /** Uploaded photos by file name, served back at /media/<name>. */
    private final Map<String, byte[]> media = new LinkedHashMap<>();
    private final Map<String, String> mediaTypes = new LinkedHashMap<>();
    /** The emails a password reset link was sent to, in order. */
    public final java.util.List<String> resetLinksSent = new java.util.ArrayList<>();

    public AccountRoutes(StubServer server) {
        this.server = server;
        this.accounts = server.accounts;
        server.api("POST", "account_management/user_account/", this::signUp);
        server.api("POST", "auth/v2\\.0/login/", this::login);
        server.api("POST", "auth/otp_login/", this::otpLogin);
        server.api("POST", "social_auth/google/", this::socialAuth);
        server.api("POST", "social_auth/facebook/", this::socialAuth);
        server.api("POST", "communications/send_otp/", this::sendOtp);
        server.api("POST", "communications/verify_otp/", this::verifyOtp);
        server.api("GET", "auth/reset_password/", this::resetPassword);
        server.api("POST", "auth/change_password/", this::changePassword);
        server.api("POST", "auth/logout/", this::logout);
        server.api("GET", "account_management/user_account/", this::getAccount);
        server.api("PUT", "account_management/user_account/", this::putAccount);
        server.route("GET", "/media/([^/]+)", this::mediaFile);
        server.api("POST", "account_management/traveller_account/image_upload/", this::uploadTravellerImage);
        server.api("GET", "account_management/traveller_account/", this::listTravellers);
        server.api("POST", "account_management/traveller_account/", this::addTraveller);
        server.api("GET", "account_management/traveller_account/([^/]+)/?", this::getTraveller);
        server.api("PUT", "account_management/traveller_account/([^/]+)/?", this::updateTraveller);
        server.api("GET", "tour/get_country_list/", this::countries);
    }

    // ------------------------------------------------------------------ sign-up and login

    private Reply signUp(Call call) {
        JsonObject body = call.json();
        String email = str(body, "email");
        String phone = str(body, "phone");
        String password = str(body, "password");
        // The app shows this error body as text (quotes stripped), so errors are plain JSON strings.
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return text(400, "Enter a valid email address.");
        if (phone == null || phone.isBlank()) return text(400, "Phone number is required.");
        String weak = passwordProblem(password);
        if (weak != null) return text(400, weak);
        if (accounts.byEmail(email) != null || accounts.byPhone(phone) != null) return text(400, ACCOUNT_EXISTS);
        Account a = accounts.create(email.trim(), phone.trim(), str(body, "phone_code"), password);
        // A new account's email is verified by a code the backend mails at sign-up (the app's code
        // screen only asks for one itself when opened from home or a booking).
        accounts.sendOtp(a.email, null, "ACC_VER");
        JsonObject result = new JsonObject();
        result.addProperty("id", a.id);
        result.addProperty("date_joined", a.dateJoined);
        result.add("last_login", null);
        result.addProperty("email", a.email);
        result.addProperty("phone", a.phone);
        result.add("groups", new JsonArray());
        result.addProperty("is_customer", true);
        result.addProperty("is_admin", false);
        result.addProperty("is_hotel_admin", false);
        result.addProperty("is_tour_admin", false);
        result.addProperty("is_b2e_customer", false);
        result.add("primary_traveller", a.primary().deepCopy());
        result.addProperty("is_email_verified", a.emailVerified);
        result.addProperty("is_phone_verified", a.phoneVerified);
        result.addProperty("status", "ACTIVE");
        result.addProperty("otp_send", true);
        return new Reply(201, result);
    }

    private Reply login(Call call) {
        JsonObject body = call.json();
        Account a = credentials(body);
        if (a == null) return Reply.error(400, "Email or password is incorrect");
        JsonObject result = new JsonObject();
        if (a.twoFactorChannel != null) {
            accounts.sendOtp(a.email, a.phone, LOGIN_2FA);
            JsonObject otp = new JsonObject();
            otp.addProperty("otp_channel", a.twoFactorChannel);
            otp.addProperty("otp_sent", true);
            otp.addProperty("otp_expiry", accounts.otpSeconds);
            otp.addProperty("email", a.email);
            otp.addProperty("phone", a.phone);
            result.add("OTP", otp);
        } else {
            result.add("Result", session(a, str(body, "fcm_token")));
        }
        return Reply.ok(result);
    }

    private Reply otpLogin(Call call) {
        JsonObject body = call.json();
        Account a = credentials(body);
        if (a == null) return Reply.error(400, "Email or password is incorrect");
        String code = str(body, "otp");
        if (code == null || accounts.useOtp(code.trim(), o -> o.reason().equals(LOGIN_2FA) && a.email.equalsIgnoreCase(o.email())) == null) {
            return Reply.error(400, "Incorrect OTP");
        }
        return Reply.ok(session(a, str(body, "fcm_token")));
    }

    /** SDK sign-in (social_auth/google/) and its phone completion (social_auth/facebook/): both
     * carry the sign-in SDK's id token; the account is the one with the token's email. A new account needs
     * a phone number first, so without one the answer asks for it (no token, no phone). */
    private Reply socialAuth(Call call) {
        JsonObject body = call.json();
        JsonObject claims = idTokenClaims(str(body, "token"));
        String email = claims == null ? null : str(claims, "email");
        if (email == null) return Reply.error(400, "Invalid id token");
        String phone = str(body, "phone");
        boolean phoneGiven = phone != null && !phone.isBlank();
        Account a = accounts.byEmail(email);
        if (phoneGiven) {
            Account owner = accounts.byPhone(phone);
            if (owner != null && owner != a) return Reply.error(400, ACCOUNT_EXISTS);
        }
        if (a == null && !phoneGiven || a != null && (a.phone == null || a.phone.isBlank()) && !phoneGiven) {
            JsonObject result = new JsonObject();
            result.add("token", null);
            result.add("phone", null);
            return Reply.ok(result);
        }
        if (a == null) {
            a = accounts.create(email, phone.trim(), str(body, "phone_code"), null);
            a.emailVerified = Boolean.TRUE.equals(bool(claims, "email_verified"));
            a.primary().addProperty("first_name", str(claims, "given_name") == null ? "" : str(claims, "given_name"));
            a.primary().addProperty("last_name", str(claims, "family_name") == null ? "" : str(claims, "family_name"));
        } else if (a.phone == null || a.phone.isBlank()) {
            a.phone = phone.trim();
            a.phoneCode = str(body, "phone_code");
        }
        String token = accounts.signIn(a);
        JsonObject result = new JsonObject();
        result.addProperty("token", token);
        result.addProperty("expiry", accounts.expiry(token));
        result.addProperty("phone", a.phone);
        result.add("user", user(a));
        return Reply.ok(result);
    }

    // ------------------------------------------------------------------ one-time codes, passwords

    private Reply sendOtp(Call call) {
        JsonObject body = call.json();
        String email = str(body, "email");
        String phone = str(body, "phone");
        String reason = str(body, "reason") == null ? "ACC_VER" : str(body, "reason");
        if ((email == null || email.isBlank()) && (phone == null || phone.isBlank())) return Reply.error(400, "Email or phone is required");
        if (email != null && !email.isBlank() && accounts.byEmail(email) == null) return Reply.error(400, "No account with this email");
        accounts.sendOtp(email, phone, reason);
        JsonObject result = new JsonObject();
        result.addProperty("otp_send", true);
        return Reply.ok(result);
    }

    private Reply verifyOtp(Call call) {
        String code = str(call.json(), "otp_code");
        Accounts.Otp otp = code == null ? null : accounts.useOtp(code.trim(), o -> !o.reason().equals(LOGIN_2FA));
        if (otp == null) {
            Reply reply = Reply.error(400, "Invalid or expired code");
            ((JsonObject) reply.body).addProperty("result", false);
            return reply;
        }
        Account a = otp.email() != null ? accounts.byEmail(otp.email()) : accounts.byPhone(otp.phone());
        if (a != null && otp.email() != null && !otp.email().isBlank()) a.emailVerified = true;
        else if (a != null) a.phoneVerified = true;
        return Reply.ok(new JsonPrimitive(true));
    }

    private Reply resetPassword(Call call) {
        String email = call.query.get("email");
        Account a = accounts.byEmail(email);
        // The app reads an unknown email from a 2xx body with status false.
        if (a == null) return Reply.envelope(200, null, errorObject(404, "No account found with this email"));
        StubServer.log("password reset link sent to " + a.email);
        resetLinksSent.add(a.email);
        return Reply.ok(new JsonPrimitive("Password reset link sent to " + a.email));
    }

    private Reply changePassword(Call call) {
        Account a = call.user();
        if (a == null) return Reply.unauthorized();
        JsonObject body = call.json();
        String next = str(body, "new_password1");
        if (!a.passwordIs(str(body, "old_password"))) return Reply.error(400, "Your old password was entered incorrectly.");
        if (next == null || !next.equals(str(body, "new_password2"))) return Reply.error(400, "The two password fields didn't match.");
        String weak = passwordProblem(next);
        if (weak != null) return Reply.error(400, weak);
        accounts.setPassword(a, next);
        return Reply.ok(new JsonPrimitive("New password has been saved."));
    }

    private Reply logout(Call call) {
        return accounts.signOut(call.token()) ? Reply.noContent() : Reply.unauthorized();
    }

    // ------------------------------------------------------------------ account and travellers

    private Reply getAccount(Call call) {
        Account a = call.user();
        if (a == null) return Reply.unauthorized();
        JsonObject result = new JsonObject();
        result.addProperty("id", a.id);
        result.addProperty("phone", a.phone);
        result.addProperty("phone_code", a.phoneCode);
        result.addProperty("email", a.email);
        result.add("primary_traveller", a.primary().deepCopy());
        result.addProperty("is_email_verified", a.emailVerified);
        result.add("user_reward_point", server.area(LoyaltyRoutes.class).rewardPoint(a));
        return new Reply(200, result);
    }

    private Reply putAccount(Call call) {
        Account a = call.user();
        if (a == null) return Reply.unauthorized();
        if (call.contentType().startsWith("multipart/")) return uploadPhoto(call, a);
        JsonObject body = call.json();
        for (String key : ACCOUNT_KEYS) {
            if (body.has(key) && !body.get(key).isJsonNull()) a.primary().add(key, body.get(key));
        }
        return new Reply(200, a.primary().deepCopy());
    }

    private Reply uploadPhoto(Call call, Account a) {
        JsonObject result = storeUpload(call);
        if (result == null) return Reply.error(400, "No file in the upload");
        a.primary().add("image", result.get("image"));
        return new Reply(200, result);
    }

    /** Passport/visa scans for a traveller form (parts "file" and "mime_type"). */
    private Reply uploadTravellerImage(Call call) {
        if (call.user() == null) return Reply.unauthorized();
        JsonObject result = call.contentType().startsWith("multipart/") ? storeUpload(call) : null;
        return result == null ? Reply.error(400, "No file in the upload") : new Reply(200, result);
    }

    /** Keeps the first file part of a multipart body and answers in the app's ImageUploadResponse shape. */
    private JsonObject storeUpload(Call call) {
        String type = call.contentType();
        int at = type.indexOf("boundary=");
        if (at < 0) return null;
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "");
        // ISO-8859-1 maps bytes 1:1 to chars, so the file's bytes come back unchanged.
        String all = new String(call.body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            java.util.regex.Matcher fileName = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!fileName.find()) continue;
            java.util.regex.Matcher partType = java.util.regex.Pattern.compile("(?i)Content-Type:\\s*(\\S+)").matcher(headers);
            String mime = partType.find() ? partType.group(1) : "application/octet-stream";
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = server.hex(8) + "_" + fileName.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
            media.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            mediaTypes.put(name, mime);
            String url = server.url("/media/" + name);
            JsonObject result = new JsonObject();
            result.addProperty("image", url);
            result.addProperty("mime_type", mime);
            result.addProperty("signed_image_url", url);
            return result;
        }
        return null;
    }

    private Reply mediaFile(Call call) {
        byte[] bytes = media.get(call.group(1));
        return bytes == null ? Reply.error(404, "Not found") : new Reply(200, bytes, mediaTypes.get(call.group(1)));
    }

    private Reply listTravellers(Call call) {
        Account a = call.user();
        if (a == null) return Reply.unauthorized();
        JsonArray list = new JsonArray();
        for (JsonObject t : a.travellers.values()) list.add(t.deepCopy());
        return Reply.ok(list);
    }

    private Reply getTraveller(Call call) {
        Account a = call.user();
        if (a == null) return Reply.unauthorized();
        JsonObject t = a.travellers.get(call.group(1));
        return t == null ? Reply.error(404, "Traveller not found") : Reply.ok(t.deepCopy());
    }

    private Reply addTraveller(Call call) {
        Account a = call.user();
        if (a == null) return Reply.unauthorized();
        JsonObject body = call.json();
        if (blank(str(body, "first_name")) || blank(str(body, "last_name"))) return Reply.error(400, "First and last name are required");
        JsonObject t = new JsonObject();
        t.addProperty("own_account", false);
        t.addProperty("is_primary", false);
        t.addProperty("traveller_id", UUID.randomUUID().toString());
        t.add("frequent_flyer", new JsonArray());
        t.addProperty("meal_request", "NULL");
        t.addProperty("wheelchair_request", false);
        copy(body, t, TRAVELLER_KEYS);
        a.travellers.put(t.get("traveller_id").getAsString(), t);
        return Reply.envelope(201, t.deepCopy(), null);
    }

    private Reply updateTraveller(Call call) {
        Account a = call.user();
        if (a == null) return Reply.unauthorized();
        JsonObject t = a.travellers.get(call.group(1));
        if (t == null) return Reply.error(404, "Traveller not found");
        JsonObject body = call.json();
        JsonObject next = t.deepCopy();
        copy(body, next, TRAVELLER_KEYS);
        if (blank(str(next, "first_name")) || blank(str(next, "last_name"))) return Reply.error(400, "First and last name are required");
        copy(next, t, TRAVELLER_KEYS);
        return Reply.ok(t.deepCopy());
    }

    private Reply countries(Call call) {
        JsonArray list = new JsonArray();
        for (String[] row : StubServer.data("countries.tsv")) {
            JsonObject c = new JsonObject();
            c.addProperty("id", Integer.parseInt(row[0]));
            c.addProperty("code", row[1]);
            c.addProperty("name", row[2]);
            c.addProperty("slug", row[2].toLowerCase().replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", ""));
            list.add(c);
        }
        return Reply.ok(list);
    }

    // ------------------------------------------------------------------ helpers

    /** The account whose email (or phone) and password the body carries ("username", "password"). */
    private Account credentials(JsonObject body) {
        String username = str(body, "username");
        Account a = accounts.byEmail(username);
        if (a == null) a = accounts.byPhone(username);
        return a != null && a.passwordIs(str(body, "password")) ? a : null;
    }

    /** The app's LoginResponse: a new session token and the user. */
    private JsonObject session(Account a, String fcmToken) {
        String token = accounts.signIn(a);
        JsonObject r = new JsonObject();
        r.addProperty("expiry", accounts.expiry(token));
        r.add("user", user(a));
        r.addProperty("token", token);
        r.addProperty("fcm_token", fcmToken);
        r.addProperty("device_type", "ANDROID");
        return r;
    }

    /** The app's User (login and SDK sign-in answers). */
    private JsonObject user(Account a) {
        JsonObject info = new JsonObject();
        info.addProperty("is_default_pass_changed", a.hasPassword());
        info.addProperty("is_customer", true);
        info.addProperty("first_name", str(a.primary(), "first_name"));
        info.addProperty("last_name", str(a.primary(), "last_name"));
        info.addProperty("gender", str(a.primary(), "gender"));
        info.addProperty("status", "ACTIVE");
        info.addProperty("is_email_verified", a.emailVerified);
        info.addProperty("is_phone_verified", a.phoneVerified);
        JsonObject user = new JsonObject();
        user.add("account_info", info);
        user.add("groups", new JsonArray());
        user.addProperty("email", a.email);
        user.addProperty("phone", a.phone);
        user.addProperty("phoneCode", a.phoneCode);
        user.addProperty("id", a.id);
        return user;
    }

    /** The app's own sign-up rule: at least 8 characters with an upper- and a lower-case letter and a digit. */
    static String passwordProblem(String password) {
        if (password == null || password.length() < 8) return "Password must be at least 8 characters.";
        if (!password.matches(".*[A-Z].*") || !password.matches(".*[a-z].*") || !password.matches(".*[0-9].*")) {
            return "Password must contain an upper-case letter, a lower-case letter and a digit.";
        }
        return null;
    }

    /** The payload of a JWT-form id token (what the sign-in SDK gives); null when malformed. */
    static JsonObject idTokenClaims(String token) {
        if (token == null) return null;
        String[] parts = token.split("\\.");
        if (parts.length < 2) return null;
        try {
            JsonElement claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            return claims.isJsonObject() ? claims.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void copy(JsonObject from, JsonObject to, String[] keys) {
        for (String key : keys) if (from.has(key) && !from.get(key).isJsonNull()) to.add(key, from.get(key));
    }

    private static JsonObject errorObject(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", String.valueOf(code));
        error.addProperty("message", message);
        return error;
    }

    private static Reply text(int status, String message) {
        return new Reply(status, new JsonPrimitive(message));
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static Boolean bool(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsBoolean() : null;
    }
}
