// Stand-in for the app's backend (which can't be had): a small HTTP server on 127.0.0.1 (ephemeral
// port), started in-process by the tests and the start class. This is the core: start/stop,
// routing by method + path pattern, JSON helpers, `Authorization: Token <t>` auth, the shared
// account state and the data files under stubs/server/data. Each area's routes live in their own
// file (StartRoutes, AccountRoutes, ...) and are listed in AREAS below. Every answer is computed
// from the request and this in-memory state.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    /** The route files; each registers its routes in its constructor. Add one line per area. */
    private static final List<Function<StubServer, Object>> AREAS = List.of(
            StartRoutes::new,
            AccountRoutes::new,
            HomeRoutes::new,
            LoyaltyRoutes::new,
            HotelRoutes::new,
            FlightRoutes::new,
            PaymentRoutes::new,
            BusRoutes::new,
            BookingsRoutes::new,
            PushRoutes::new
    );

    /** Path prefix of the app's API (the base URL's path); the country lookup sits beside it. */
    public static final String API = "/api/";

    public interface Handler {
        Reply handle(Call call) throws IOException;
    }

    private record Route(String method, Pattern path, Handler handler) {}

    /** Writes nulls as the app's backend does (its models tell a missing key from a null one). */
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    final SecureRandom random = new SecureRandom();
    public final Accounts accounts = new Accounts(this);
    /** Every area's invoices, in one place (payments and bookings read them). */
    public final Invoices invoices = new Invoices();

    private final List<Route> routes = new ArrayList<>();
    private final Map<Class<?>, Object> areas = new LinkedHashMap<>();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), 0), 0);
        http.createContext("/", this::dispatch);
        http.setExecutor(executor);
        for (Function<StubServer, Object> area : AREAS) {
            Object routesObject = area.apply(this);
            areas.put(routesObject.getClass(), routesObject);
        }
    }

    /** Binds 127.0.0.1 on a free port and starts serving. */
    public static StubServer start() {
        try {
            StubServer server = new StubServer();
            server.http.start();
            System.out.println("[stub-server] listening on " + server.url("/"));
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** System properties read where the app names its absolute URLs (the hard-coded URLs are the defaults). */
    public static final String API_URL = "cyrara.api.url";
    public static final String COUNTRY_URL = "cyrara.country.url";
    public static final String AUTOCOMPLETE_URL = "cyrara.autocomplete.url";
    /** Where the app's connectivity check opens a socket (a public DNS server by default). */
    public static final String INTERNET_CHECK_HOST = "cyrara.internet-check.host";
    public static final String INTERNET_CHECK_PORT = "cyrara.internet-check.port";
    /** The push SDK's two servers (its ConfigHelper reads these names). */
    public static final String SMT_URL = "SMT_BASE_URL";
    public static final String SMT_PUSHAMP_URL = "SMT_BASE_URL_PUSHAMP";

    /** Points the app's URL settings at this server (tests and the start class call this). */
    public StubServer pointAppHere() {
        System.setProperty(API_URL, apiUrl());
        System.setProperty(COUNTRY_URL, url("/country/"));
        System.setProperty(AUTOCOMPLETE_URL, url(API + "location/autocomplete/"));
        System.setProperty(INTERNET_CHECK_HOST, "127.0.0.1");
        System.setProperty(INTERNET_CHECK_PORT, String.valueOf(http.getAddress().getPort()));
        System.setProperty(SMT_URL, url(PushRoutes.SDK));
        System.setProperty(SMT_PUSHAMP_URL, url(PushRoutes.PUSHAMP));
        return this;
    }

    /** Stops serving and clears the URL settings. */
    public void stop() {
        System.clearProperty(API_URL);
        System.clearProperty(COUNTRY_URL);
        System.clearProperty(AUTOCOMPLETE_URL);
        System.clearProperty(INTERNET_CHECK_HOST);
        System.clearProperty(INTERNET_CHECK_PORT);
        System.clearProperty(SMT_URL);
        System.clearProperty(SMT_PUSHAMP_URL);
        http.stop(0);
        executor.shutdownNow();
    }

    /** http://127.0.0.1:port + path */
    public String url(String path) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + path;
    }

    /** The base URL the app's Retrofit uses (ends in /api/). */
    public String apiUrl() {
        return url(API);
    }

    /** One area's routes object, for a test's own settings (e.g. area(StartRoutes.class).setCountry("PK")). */
    public <T> T area(Class<T> type) {
        return type.cast(areas.get(type));
    }

    /** Registers a route; pathRegex is matched against the whole path (groups become call.group(n)). */
    public void route(String method, String pathRegex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathRegex), handler));
    }

    /** Same, for a path under the API prefix, e.g. api("POST", "auth/logout/", ...). */
    public void api(String method, String pathRegex, Handler handler) {
        route(method, Pattern.quote(API) + pathRegex, handler);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(this, exchange);
            reply = null;
            for (Route route : routes) {
                Matcher m = route.path.matcher(call.path);
                if (route.method.equals(call.method) && m.matches()) {
                    call.matcher = m;
                    synchronized (this) {
                        reply = route.handler.handle(call);
                    }
                    if (reply != null) break;   // null: the route leaves this call to a later one
                }
            }
            if (reply == null) {
                System.out.println("[stub-server] no route for " + call.method + " " + call.path);
                JsonObject detail = new JsonObject();
                detail.addProperty("detail", "Not found.");
                reply = new Reply(404, detail);
            }
        } catch (com.google.gson.JsonParseException e) {
            reply = Reply.error(400, "Malformed JSON: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.error(500, String.valueOf(e));
        }
        byte[] bytes = reply.bytes();
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------------------------------------------------------- request / reply

    /** One request: method, path, query, headers, body. */
    public static final class Call {
        public final StubServer server;
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final byte[] body;
        public final String remoteAddress;
        private final HttpExchange exchange;
        Matcher matcher;

        Call(StubServer server, HttpExchange exchange) throws IOException {
            this.server = server;
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getRawPath();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
            body = exchange.getRequestBody().readAllBytes();
            remoteAddress = exchange.getRemoteAddress().getAddress().getHostAddress();
        }

        public String group(int n) {
            return URLDecoder.decode(matcher.group(n), StandardCharsets.UTF_8);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String contentType() {
            String type = header("Content-Type");
            return type == null ? "" : type;
        }

        /** The request body as a JSON object (an empty object for an empty body). */
        public JsonObject json() {
            if (body.length == 0) return new JsonObject();
            JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        /** The account the `Authorization: Token <t>` header names, or null. */
        public Accounts.Account user() {
            String header = header("Authorization");
            if (header == null || !header.startsWith("Token ")) return null;
            return server.accounts.byToken(header.substring("Token ".length()).trim());
        }

        /** The token the Authorization header carries ("" when none). */
        public String token() {
            String header = header("Authorization");
            return header == null || !header.startsWith("Token ") ? "" : header.substring("Token ".length()).trim();
        }
    }

    /** An HTTP status and a JSON body (or no body). */
    public static final class Reply {
        final int status;
        final JsonElement body;
        final byte[] raw;
        final String contentType;

        public Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
            this.raw = null;
            this.contentType = "application/json";
        }

        public Reply(int status, byte[] raw, String contentType) {
            this.status = status;
            this.body = null;
            this.raw = raw;
            this.contentType = contentType;
        }

        byte[] bytes() {
            if (raw != null) return raw;
            if (body == null) return new byte[0];
            return GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        }

        /** 2xx with the app's envelope {"result": ..., "error": null, "status": true}. */
        public static Reply ok(JsonElement result) {
            return envelope(200, result, null);
        }

        /** The app's error envelope {"result": null, "error": {"code", "message"}, "status": false}. */
        public static Reply error(int status, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("code", String.valueOf(status));
            error.addProperty("message", message);
            return envelope(status, JsonNull.INSTANCE, error);
        }

        public static Reply envelope(int status, JsonElement result, JsonObject error) {
            JsonObject body = new JsonObject();
            body.add("result", result == null ? JsonNull.INSTANCE : result);
            body.add("error", error == null ? JsonNull.INSTANCE : error);
            body.addProperty("status", error == null);
            return new Reply(status, body);
        }

        public static Reply noContent() {
            return new Reply(204, (JsonElement) null);
        }

        public static Reply unauthorized() {
            JsonObject detail = new JsonObject();
            detail.addProperty("detail", "Invalid token.");
            return new Reply(401, detail);
        }
    }

    // ---------------------------------------------------------------- accounts (shared state)

    /** Users, their sessions and the one-time codes sent to them. */
    public static final class Accounts {
        /** One user account. Traveller profiles are JSON objects in the app's PaxItem shape. */
        public static final class Account {
            public final String id;
            public String email;
            public String phone;
            public String phoneCode;
            String password;
            public boolean emailVerified;
            public boolean phoneVerified;
            /** "EMAIL" or "PHONE" when login needs a second step with a one-time code; null when not. */
            public String twoFactorChannel;
            public final String dateJoined;
            public String lastLogin;
            public final String primaryTravellerId;
            public final Map<String, JsonObject> travellers = new LinkedHashMap<>();

            Account(String id, String travellerId, String dateJoined) {
                this.id = id;
                this.primaryTravellerId = travellerId;
                this.dateJoined = dateJoined;
            }

            public boolean passwordIs(String candidate) {
                return password != null && password.equals(candidate);
            }

            public boolean hasPassword() {
                return password != null;
            }

            /** The account holder's own traveller profile (names, photo, emergency contact). */
            public JsonObject primary() {
                return travellers.get(primaryTravellerId);
            }
        }

        /** A code sent by mail or SMS: who it is for, why, and until when it is good. */
        public record Otp(String email, String phone, String reason, String code, long expiresAt) {}

        /** How long a session token and a one-time code last. */
        public long sessionSeconds = 10L * 24 * 3600;
        public long otpSeconds = 300;

        private final StubServer server;
        private final Map<String, Account> byId = new LinkedHashMap<>();
        private final Map<String, Account> sessions = new LinkedHashMap<>();
        private final Map<String, Long> sessionExpiry = new LinkedHashMap<>();
        private final List<Otp> otps = new ArrayList<>();

        Accounts(StubServer server) {
            this.server = server;
        }

        public synchronized Account create(String email, String phone, String phoneCode, String password) {
            Account account = new Account(java.util.UUID.randomUUID().toString(), java.util.UUID.randomUUID().toString(),
                    java.time.OffsetDateTime.now().toString());
            account.email = email;
            account.phone = phone;
            account.phoneCode = phoneCode;
            account.password = password;
            JsonObject primary = new JsonObject();
            primary.addProperty("own_account", true);
            primary.addProperty("is_primary", true);
            primary.addProperty("traveller_id", account.primaryTravellerId);
            primary.addProperty("code", "ADT");
            primary.addProperty("prefix", "");
            primary.addProperty("first_name", "");
            primary.addProperty("last_name", "");
            primary.addProperty("email", email);
            primary.addProperty("phone", phone);
            primary.addProperty("phone_code", phoneCode);
            primary.add("frequent_flyer", new com.google.gson.JsonArray());
            primary.addProperty("meal_request", "NULL");
            primary.addProperty("wheelchair_request", false);
            account.travellers.put(account.primaryTravellerId, primary);
            byId.put(account.id, account);
            return account;
        }

        public synchronized Account byEmail(String email) {
            if (email == null) return null;
            for (Account a : byId.values()) if (email.trim().equalsIgnoreCase(a.email)) return a;
            return null;
        }

        public synchronized Account byPhone(String phone) {
            if (phone == null || phone.isBlank()) return null;
            for (Account a : byId.values()) if (phone.trim().equals(a.phone)) return a;
            return null;
        }

        public synchronized void setPassword(Account account, String password) {
            account.password = password;
        }

        /** Opens a session; the token is what the app sends back as `Token <t>`. */
        public synchronized String signIn(Account account) {
            String token = server.hex(40);
            sessions.put(token, account);
            sessionExpiry.put(token, System.currentTimeMillis() + sessionSeconds * 1000);
            account.lastLogin = java.time.OffsetDateTime.now().toString();
            return token;
        }

        public synchronized String expiry(String token) {
            Long at = sessionExpiry.get(token);
            return at == null ? null : java.time.Instant.ofEpochMilli(at).toString();
        }

        public synchronized Account byToken(String token) {
            Long at = sessionExpiry.get(token);
            if (at == null) return null;
            if (at < System.currentTimeMillis()) {
                sessions.remove(token);
                sessionExpiry.remove(token);
                return null;
            }
            return sessions.get(token);
        }

        public synchronized boolean signOut(String token) {
            sessionExpiry.remove(token);
            return sessions.remove(token) != null;
        }

        /** Makes and keeps a 6-digit code, and prints it as the mail/SMS would carry it. */
        public synchronized Otp sendOtp(String email, String phone, String reason) {
            otps.removeIf(o -> o.reason.equals(reason) && java.util.Objects.equals(o.email, email) && java.util.Objects.equals(o.phone, phone));
            Otp otp = new Otp(email, phone, reason, server.digits(6), System.currentTimeMillis() + otpSeconds * 1000);
            otps.add(otp);
            log("one-time code for " + (email != null && !email.isBlank() ? email : phone) + " (" + reason + "): " + otp.code);
            return otp;
        }

        /** The newest unused code sent to this email or phone (what the person reads in the mail/SMS). */
        public synchronized String lastOtp(String emailOrPhone) {
            for (int i = otps.size() - 1; i >= 0; i--) {
                Otp o = otps.get(i);
                if (emailOrPhone.equalsIgnoreCase(String.valueOf(o.email)) || emailOrPhone.equals(o.phone)) return o.code;
            }
            return null;
        }

        /** Uses up a matching, unexpired code; null when there is none. */
        public synchronized Otp useOtp(String code, java.util.function.Predicate<Otp> which) {
            long now = System.currentTimeMillis();
            otps.removeIf(o -> o.expiresAt < now);
            for (Otp o : otps) {
                if (o.code.equals(code) && which.test(o)) {
                    otps.remove(o);
                    return o;
                }
            }
            return null;
        }
    }

    // ---------------------------------------------------------------- data files

    /** Rows of stubs/server/data/<name> (tab-separated, '#' lines and the header row skipped). */
    public static List<String[]> data(String name) {
        Path dir = Paths.get(System.getProperty("cyrara.stub.data", "stubs/server/data"));
        try {
            List<String[]> rows = new ArrayList<>();
            boolean header = true;
            for (String line : Files.readAllLines(dir.resolve(name), StandardCharsets.UTF_8)) {
                if (line.isBlank() || line.startsWith("#")) continue;
                if (header) { header = false; continue; }
                rows.add(line.split("\t", -1));
            }
            return rows;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A random numeric code of the given length (OTP codes). */
    public String digits(int length) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) code.append(random.nextInt(10));
        return code.toString();
    }

    /** A random hex string (tokens, ids). */
    public String hex(int length) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < length; i++) s.append(Character.forDigit(random.nextInt(16), 16));
        return s.toString();
    }

    /** Prints what a real backend would have sent by mail/SMS, so a person or test can read it. */
    public static void log(String message) {
        System.out.println("[stub-server] " + message);
    }
}
