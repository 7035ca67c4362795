// Stand-in backend, area "app start": the version check, the IP-country lookup
// (served at /country/ in place of the public lookup service), push token registration, token
// verification and the service availability flags. Settings a test may change: setAppVersion,
// setCountry, setService.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import stubserver.StubServer.Accounts.Account;
import stubserver.StubServer.Call;
import stubserver.StubServer.Reply;

public final class StartRoutes {

    private record Version(String version, boolean required) {}

    /** Latest app version per platform; 184 is the version the app itself carries. */
    private final Map<String, Version> versions = new LinkedHashMap<>(Map.of("ANDROID", new Version("184", false)));
    /** Country code the IP lookup answers with. */
    private String country = "BD";
    /** Service name -> enabled, from data/services.tsv. */
    private final Map<String, Boolean> services = new LinkedHashMap<>();
    /** Push tokens registered by devices. */
    private final Set<String> fcmTokens = new LinkedHashSet<>();

    public StartRoutes(StubServer server) {
        for (String[] row : StubServer.data("services.tsv")) services.put(row[0], Boolean.parseBoolean(row[1]));

        server.api("GET", "user_journey/app_version_check/", this::appVersion);
        server.route("GET", "/country/?", this::country);
        server.api("POST", "account_management/fcm_access_token/set_fcm_token/", this::setFcmToken);
        server.api("POST", "auth/verify/", this::verify);
        server.api("GET", "flight/services/", this::services);
    }

    public synchronized void setAppVersion(String platform, String version, boolean required) {
        versions.put(platform, new Version(version, required));
    }

    public synchronized void setCountry(String countryCode) {
        country = countryCode;
    }

    public synchronized void setService(String name, boolean active) {
        services.put(name, active);
    }

    public synchronized boolean hasFcmToken(String token) {
        return fcmTokens.contains(token);
    }

    private synchronized Reply appVersion(Call call) {
        String platform = call.query.getOrDefault("platform_type", "ANDROID");
        JsonArray list = new JsonArray();
        Version v = versions.get(platform);
        if (v != null) {
            JsonObject updater = new JsonObject();
            updater.addProperty("id", 1 + versions.keySet().stream().toList().indexOf(platform));
            updater.addProperty("is_required", v.required);
            updater.addProperty("platform_type", platform);
            updater.addProperty("version", v.version);
            list.add(updater);
        }
        return Reply.ok(list);
    }

    /**
     * Answers with the country set by setCountry (BD until a test changes it) for every caller,
     * whatever its address, where a real IP lookup would derive the country from the address; both
     * country and country_code carry that same code.
     */
    private synchronized Reply country(Call call) {
        JsonObject body = new JsonObject();
        body.addProperty("ip", call.remoteAddress);
        body.addProperty("country", country);
        body.addProperty("country_code", country);
        return new Reply(200, body);
    }

    private synchronized Reply setFcmToken(Call call) {
        JsonObject body = call.json();
        String previous = string(body, "previous_token");
        String next = string(body, "new_token");
        if (next == null || next.isBlank()) return Reply.error(400, "new_token is required");
        if (previous != null) fcmTokens.remove(previous);
        fcmTokens.add(next);
        JsonObject echo = new JsonObject();
        echo.addProperty("previous_token", previous);
        echo.addProperty("new_token", next);
        echo.addProperty("device_type", string(body, "device_type") == null ? "ANDROID" : string(body, "device_type"));
        return new Reply(201, echo);
    }

    private Reply verify(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        JsonObject result = new JsonObject();
        result.addProperty("id", user.id);
        result.addProperty("email", user.email);
        result.addProperty("expiry", call.server.accounts.expiry(call.token()));
        return Reply.ok(result);
    }

    private synchronized Reply services(Call call) {
        int limit = intParam(call, "limit", 20);
        int offset = intParam(call, "offset", 0);
        JsonArray results = new JsonArray();
        int id = 0;
        for (Map.Entry<String, Boolean> e : services.entrySet()) {
            id++;
            if (id <= offset || results.size() >= limit) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("is_active", e.getValue());
            item.addProperty("name", e.getKey());
            results.add(item);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("total", services.size());
        meta.addProperty("offset", offset);
        meta.addProperty("limit", limit);
        JsonObject result = new JsonObject();
        result.add("meta", meta);
        result.add("results", results);
        JsonObject body = new JsonObject();
        body.add("meta", meta);
        body.add("result", result);
        body.add("error", null);
        body.addProperty("status", true);
        return new Reply(200, body);
    }

    static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static int intParam(Call call, String key, int fallback) {
        try {
            return Integer.parseInt(call.query.getOrDefault(key, String.valueOf(fallback)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
