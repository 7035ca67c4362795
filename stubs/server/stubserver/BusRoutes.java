// Stand-in backend, area "bus": stations (data/bus_stations.tsv), the coaches of a day between two stations
// built from the daily routes (data/bus_routes.tsv) and priced in the request's currency (data/flight_currency.tsv),
// the filter choices and filtered, paged results of a kept search, a coach's seat map (seats held by carts and booked
// tickets are taken), the cart (one to four free seats, a boarding and a dropping counter of the coach), booking the
// cart with its add-ons (an invoice in the shared store, product BUS), and whether a ticket can still be cancelled,
// and cancelling it.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import stubserver.StubServer.Accounts.Account;
import stubserver.StubServer.Call;
import stubserver.StubServer.Reply;

public final class BusRoutes {

    /** Percent of a seat's fare the coach's service charge adds a seat; percent of the cart's fares its convenience fee adds;
     *  the fee a cancellation keeps; hours before departure it closes. */
    static final BigDecimal SERVICE_PCT = new BigDecimal("1");
    static final BigDecimal CONVENIENCE_PCT = new BigDecimal("2");
    static final BigDecimal CANCEL_FEE_PCT = new BigDecimal("10");
    static final int CANCEL_HOURS = 24;
    static final int MAX_SEATS = 4;
    /** Coach times as the app shows them and reads them (RateCalculator.getDuration: hours, minutes, AM/PM). */
    static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);

    private record Search(int id, JsonObject request, String currency, List<JsonObject> coaches) {}

    /** A cart: the coach, seats and counters chosen; booked when a ticket was made from it. */
    private static final class Cart {
        final int id;
        final int searchId;
        JsonObject coach;
        List<Integer> seats;
        JsonObject boarding;
        JsonObject dropping;
        JsonArray passengers;
        String bookingId;

        Cart(int id, int searchId) {
            this.id = id;
            this.searchId = searchId;
        }
    }

    private final StubServer server;
    private final List<String[]> stations = StubServer.data("bus_stations.tsv");
    private final List<String[]> routes = StubServer.data("bus_routes.tsv");
    private final Map<String, BigDecimal> perBdt = new LinkedHashMap<>();
    private final Map<Integer, Search> searches = new LinkedHashMap<>();
    private final Map<Integer, Cart> carts = new LinkedHashMap<>();
    /** Coach id -> seat ids taken (held by a cart or booked). */
    private final Map<String, Set<Integer>> taken = new LinkedHashMap<>();
    private int nextSearch = 1;
    private int nextCart = 1;

    public BusRoutes(StubServer server) {
        this.server = server;
        for (String[] r : StubServer.data("flight_currency.tsv")) perBdt.put(r[0], new BigDecimal(r[1]));
        server.api("GET", "bus_services/get_from_stations/", this::fromStations);
        server.api("GET", "bus_services/get_to_stations/", this::toStations);
        server.api("POST", "bus_services/search_coach/", this::search);
        server.api("GET", "bus_services/get_filter_params/([0-9]+)/", this::filterParams);
        server.api("POST", "bus_services/filter_search/", this::filter);
        server.api("GET", "bus_services/get_coach_details/", this::coachDetails);
        server.api("POST", "bus_services/create_cart/", this::cart);
        server.api("POST", "bus_services/book_ticket/", this::book);
        server.api("GET", "bus_services/cancelable_ticket_checker/([^/]+)/", this::cancelable);
        server.api("DELETE", "bus_services/cancel_ticket/", this::cancel);
    }

    // ---------------------------------------------------------------- stations

    private String[] station(int id) {
        for (String[] s : stations) if (Integer.parseInt(s[0]) == id) return s;
        return null;
    }

    private static JsonObject stationJson(String[] s) {
        JsonObject o = new JsonObject();
        o.addProperty("city", s[2]);
        o.addProperty("id", Integer.parseInt(s[0]));
        o.addProperty("station_name", s[1]);
        return o;
    }

    /** Stations some coach leaves from or goes to (the app keeps a chosen arrival station only when this list holds it). */
    private Reply fromStations(Call call) {
        JsonArray list = new JsonArray();
        for (String[] s : stations) {
            if (routes.stream().anyMatch(r -> r[3].equals(s[0]) || r[4].equals(s[0]))) list.add(stationJson(s));
        }
        return Reply.ok(list);
    }

    /** Stations a coach goes to from from_location. */
    private Reply toStations(Call call) {
        String from = call.query.getOrDefault("from_location", "");
        JsonArray list = new JsonArray();
        for (String[] s : stations) {
            if (routes.stream().anyMatch(r -> r[3].equals(from) && r[4].equals(s[0]))) list.add(stationJson(s));
        }
        return Reply.ok(list);
    }

    // ---------------------------------------------------------------- search

    private BigDecimal price(String bdt, String currency) {
        BigDecimal rate = perBdt.getOrDefault(currency, BigDecimal.ONE);
        return new BigDecimal(bdt).multiply(rate).setScale(2, RoundingMode.HALF_UP);
    }

    /** One coach of a route on a date: its counters, fares and the seat map with the taken seats marked. */
    private JsonObject coach(String[] r, LocalDate date, String currency) {
        String id = r[0] + "-" + date;
        LocalTime departs = LocalTime.parse(r[5]);
        LocalDateTime start = date.atTime(departs);
        LocalDateTime end = start.plusMinutes(Long.parseLong(r[6]));
        BigDecimal fare = price(r[9], currency);
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("coachNo", r[0] + "-" + date.getDayOfMonth() + r[5].replace(":", ""));
        c.addProperty("coachType", r[7]);
        JsonObject company = new JsonObject();
        company.addProperty("companySKU", r[1]);
        company.addProperty("id", r[1]);
        company.addProperty("name", r[2]);
        company.addProperty("tenantId", r[1]);
        c.add("company", company);
        c.addProperty("date", date.toString());
        c.addProperty("departureTime", start.toLocalTime().format(CLOCK));
        c.addProperty("arrivalTime", end.toLocalTime().format(CLOCK));
        c.add("boardingPoints", points(r[12], start, 100));
        c.add("droppingPoints", points(r[13], start, 200));
        c.addProperty("startCounter", r[12].split("@")[0]);
        String[] drops = r[13].split(";");
        c.addProperty("endCounter", drops[drops.length - 1].split("@")[0]);
        c.addProperty("baseFare", fare.toPlainString());
        c.addProperty("minimumFare", fare.toPlainString());
        JsonObject fares = new JsonObject();
        fares.addProperty(r[8], fare.toPlainString());
        c.add("fares", fares);
        c.addProperty("serviceCharge", fare.multiply(SERVICE_PCT).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).toPlainString());
        c.addProperty("currency", currency);
        c.addProperty("obsolete", LocalDateTime.now().isAfter(start));
        JsonObject route = new JsonObject();
        route.addProperty("id", r[0]);
        route.add("from", end(station(Integer.parseInt(r[3]))));
        route.add("to", end(station(Integer.parseInt(r[4]))));
        c.add("route", route);
        int rows = Integer.parseInt(r[10]), cols = Integer.parseInt(r[11]);
        c.addProperty("seatRow", rows);
        c.addProperty("seatCol", cols);
        JsonArray types = new JsonArray();
        types.add(r[8]);
        c.add("seatTypesId", types);
        Set<Integer> takenSeats = taken.getOrDefault(id, Set.of());
        JsonArray seats = new JsonArray();
        int free = 0;
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < cols; x++) {
                JsonObject s = new JsonObject();
                int seatId = y * cols + x + 1;
                s.addProperty("seatId", seatId);
                s.addProperty("xaxis", x);
                s.addProperty("yaxis", y);
                s.add("deckTitle", null);
                if (x == cols / 2) {   // the aisle: no seat (a null status hides the cell)
                    s.add("status", null);
                } else {
                    s.addProperty("seatNo", (char) ('A' + y) + String.valueOf(x < cols / 2 ? x + 1 : x));
                    s.addProperty("seatTypeId", r[8]);
                    s.addProperty("fare", fare.toPlainString());
                    boolean isFree = !takenSeats.contains(seatId);
                    s.addProperty("status", isFree ? "Available" : "Booked");
                    s.addProperty("colorCode", isFree ? "#FFFFFF" : "#BDBDBD");
                    if (isFree) free++;
                }
                seats.add(s);
            }
        }
        c.add("seats", seats);
        c.addProperty("availableSeats", free);
        return c;
    }

    private static JsonObject end(String[] s) {
        JsonObject o = new JsonObject();
        o.addProperty("code", s[2]);
        o.addProperty("id", s[0]);
        o.addProperty("name", s[1]);
        return o;
    }

    /** Counters "name@minutes;..." as BoardingPoint / DroppingPoint (reportingBranchId numbers them). */
    private static JsonArray points(String spec, LocalDateTime start, int base) {
        JsonArray list = new JsonArray();
        int n = 0;
        for (String p : spec.split(";")) {
            String[] parts = p.split("@");
            LocalDateTime at = start.plusMinutes(Long.parseLong(parts[1]));
            JsonObject o = new JsonObject();
            o.addProperty("counterName", parts[0]);
            o.addProperty("reportingBranchId", base + (++n));
            o.addProperty("reportingDate", at.toLocalDate().toString());
            o.addProperty("reportingTime", at.toLocalTime().minusMinutes(15).toString());
            o.addProperty("scheduleTime", at.toLocalTime().toString());
            list.add(o);
        }
        return list;
    }

    /** The coaches that run between the two stations on the date (not past ones). */
    private Reply search(Call call) {
        JsonObject body = call.json();
        String[] from = body.has("from_station_id") && !body.get("from_station_id").isJsonNull() ? station(body.get("from_station_id").getAsInt()) : null;
        String[] to = body.has("to_station_id") && !body.get("to_station_id").isJsonNull() ? station(body.get("to_station_id").getAsInt()) : null;
        if (from == null || to == null) return Reply.error(400, "Choose where from and where to.");
        if (from == to) return Reply.error(400, "From and to are the same station.");
        LocalDate date;
        try {
            date = LocalDate.parse(String.valueOf(str(body, "date")));
        } catch (DateTimeParseException e) {
            return Reply.error(400, "The date must be yyyy-MM-dd.");
        }
        if (date.isBefore(LocalDate.now())) return Reply.error(400, "The journey date has passed.");
        String currency = str(body, "currency") == null || !perBdt.containsKey(str(body, "currency")) ? "BDT" : str(body, "currency");
        List<JsonObject> coaches = new ArrayList<>();
        for (String[] r : routes) {
            if (!r[3].equals(from[0]) || !r[4].equals(to[0])) continue;
            JsonObject c = coach(r, date, currency);
            if (!c.get("obsolete").getAsBoolean()) coaches.add(c);
        }
        JsonObject request = new JsonObject();
        request.addProperty("date", date.toString());
        request.add("from_station", stationJson(from));
        request.addProperty("from_station_id", Integer.parseInt(from[0]));
        request.add("to_station", stationJson(to));
        request.addProperty("to_station_id", Integer.parseInt(to[0]));
        Search search = new Search(nextSearch++, request, currency, coaches);
        searches.put(search.id(), search);
        return Reply.ok(page(search, coaches, 0, Math.max(coaches.size(), 1), null));
    }

    private static JsonObject page(Search search, List<JsonObject> coaches, int offset, int limit, JsonObject filter) {
        JsonArray results = new JsonArray();
        for (int i = offset; i < Math.min(coaches.size(), offset + limit); i++) results.add(coaches.get(i));
        JsonObject meta = new JsonObject();
        meta.addProperty("total", coaches.size());
        meta.addProperty("offset", offset);
        meta.addProperty("limit", limit);
        JsonObject result = new JsonObject();
        result.add("results", results);
        result.addProperty("search_id", search.id());
        result.add("meta", meta);
        result.add("search_request", search.request());
        result.add("filter_request", filter);
        return result;
    }

    /** What the search's coaches offer: operators, coach and seat types, and the fare range. */
    private Reply filterParams(Call call) {
        Search search = searches.get(Integer.parseInt(call.group(1)));
        if (search == null) return Reply.error(404, "No such search.");
        Set<String> coachTypes = new java.util.LinkedHashSet<>(), seatTypes = new java.util.LinkedHashSet<>();
        Map<String, JsonObject> companies = new LinkedHashMap<>();
        double min = Double.MAX_VALUE, max = 0;
        for (JsonObject c : search.coaches()) {
            coachTypes.add(c.get("coachType").getAsString());
            for (JsonElement t : c.getAsJsonArray("seatTypesId")) seatTypes.add(t.getAsString());
            companies.putIfAbsent(c.getAsJsonObject("company").get("id").getAsString(), c.getAsJsonObject("company"));
            double fare = c.get("minimumFare").getAsDouble();
            min = Math.min(min, fare);
            max = Math.max(max, fare);
        }
        JsonObject result = new JsonObject();
        JsonArray ct = new JsonArray(), st = new JsonArray(), co = new JsonArray();
        coachTypes.forEach(ct::add);
        seatTypes.forEach(st::add);
        companies.values().forEach(co::add);
        result.add("coach_type", ct);
        result.add("company", co);
        result.addProperty("max_fare", (int) Math.ceil(max));
        result.addProperty("min_fare", search.coaches().isEmpty() ? 0 : min);
        result.add("seat_type", st);
        return Reply.ok(result);
    }

    /** The search's coaches that fit the chosen operators, coach and seat types, fare range and departure slots
     *  (0: before 06:00, 1: 06-12, 2: 12-18, 3: from 18:00), a page at a time. */
    private Reply filter(Call call) {
        JsonObject body = call.json();
        Search search = body.has("search_id") && !body.get("search_id").isJsonNull() ? searches.get(body.get("search_id").getAsInt()) : null;
        if (search == null) return Reply.error(404, "No such search.");
        Set<String> companies = strings(body, "company_id"), coachTypes = strings(body, "coach_type"), seatTypes = strings(body, "seat_type");
        Set<String> slots = strings(body, "departure");
        BigDecimal min = str(body, "min_fare") == null || str(body, "min_fare").isBlank() ? null : new BigDecimal(str(body, "min_fare"));
        BigDecimal max = str(body, "max_fare") == null || str(body, "max_fare").isBlank() ? null : new BigDecimal(str(body, "max_fare"));
        List<JsonObject> fit = new ArrayList<>();
        for (JsonObject stale : search.coaches()) {
            String[] r = route(stale.get("id").getAsString());
            JsonObject c = coach(r, LocalDate.parse(stale.get("date").getAsString()), search.currency());
            BigDecimal fare = new BigDecimal(c.get("minimumFare").getAsString());
            String slot = String.valueOf(LocalTime.parse(r[5]).getHour() / 6);
            if (!companies.isEmpty() && !companies.contains(c.getAsJsonObject("company").get("id").getAsString())) continue;
            // The app names a coach type in its own case ("Ac", "Non AC").
            if (!coachTypes.isEmpty() && coachTypes.stream().noneMatch(c.get("coachType").getAsString()::equalsIgnoreCase)) continue;
            if (!seatTypes.isEmpty() && !seatTypes.contains(r[8])) continue;
            if (min != null && fare.compareTo(min) < 0 || max != null && fare.compareTo(max) > 0) continue;
            if (!slots.isEmpty() && !slots.contains(slot)) continue;
            fit.add(c);
        }
        int limit = body.has("limit") && body.get("limit").getAsInt() > 0 ? body.get("limit").getAsInt() : 10;
        int offset = body.has("offset") ? Math.max(0, body.get("offset").getAsInt()) : 0;
        return Reply.ok(page(search, fit, offset, limit, body));
    }

    private String[] route(String coachId) {
        String routeId = coachId.substring(0, coachId.indexOf('-'));
        for (String[] r : routes) if (r[0].equals(routeId)) return r;
        return null;
    }

    /** A coach of a search with its seat map as it stands now. */
    private JsonObject coachOf(Search search, String coachId) {
        for (JsonObject c : search.coaches()) {
            if (c.get("id").getAsString().equals(coachId)) {
                return coach(route(coachId), LocalDate.parse(c.get("date").getAsString()), search.currency());
            }
        }
        return null;
    }

    private Reply coachDetails(Call call) {
        Search search = searches.get(parseInt(call.query.get("search_id")));
        if (search == null) return Reply.error(404, "No such search.");
        JsonObject coach = coachOf(search, call.query.getOrDefault("coaches_id", ""));
        if (coach == null) return Reply.error(404, "No such coach.");
        return Reply.ok(coach);
    }

    // ---------------------------------------------------------------- cart and booking

    private static JsonObject point(JsonObject coach, String key, int id) {
        for (JsonElement e : coach.getAsJsonArray(key)) if (e.getAsJsonObject().get("reportingBranchId").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    /** Holds one to four free seats of a coach with a boarding and a dropping counter (a cart_id replaces that cart's
     *  choice, and frees the seats it held). */
    private Reply cart(Call call) {
        JsonObject body = call.json();
        Search search = body.has("search_id") && !body.get("search_id").isJsonNull() ? searches.get(body.get("search_id").getAsInt()) : null;
        if (search == null) return Reply.error(404, "No such search.");
        JsonObject info = body.has("cart_info") && body.get("cart_info").isJsonObject() ? body.getAsJsonObject("cart_info") : new JsonObject();
        Cart cart = body.has("cart_id") && !body.get("cart_id").isJsonNull() ? carts.get(body.get("cart_id").getAsInt()) : null;
        if (cart != null && cart.bookingId != null) return Reply.error(400, "This cart has been booked.");
        if (cart != null) release(cart);
        JsonObject coach = coachOf(search, String.valueOf(str(info, "coach_id")));
        if (coach == null) return Reply.error(404, "No such coach.");
        List<Integer> seatIds = new ArrayList<>();
        if (info.has("seat_id_list") && info.get("seat_id_list").isJsonArray()) for (JsonElement e : info.getAsJsonArray("seat_id_list")) seatIds.add(e.getAsInt());
        if (seatIds.isEmpty()) return Reply.error(400, "Choose a seat.");
        if (seatIds.size() > MAX_SEATS) return Reply.error(400, "At most " + MAX_SEATS + " seats can be booked at once.");
        JsonArray chosen = new JsonArray();
        BigDecimal fares = BigDecimal.ZERO;
        for (int id : seatIds) {
            JsonObject seat = null;
            for (JsonElement e : coach.getAsJsonArray("seats")) if (e.getAsJsonObject().get("seatId").getAsInt() == id) seat = e.getAsJsonObject();
            if (seat == null || !"Available".equals(str(seat, "status"))) return Reply.error(409, "A chosen seat is no longer available.");
            chosen.add(seat);
            fares = fares.add(new BigDecimal(str(seat, "fare")));
        }
        JsonObject boarding = point(coach, "boardingPoints", info.has("boarding_point") && !info.get("boarding_point").isJsonNull() ? info.get("boarding_point").getAsInt() : -1);
        JsonObject dropping = point(coach, "droppingPoints", info.has("dropping_point") && !info.get("dropping_point").isJsonNull() ? info.get("dropping_point").getAsInt() : -1);
        if (boarding == null || dropping == null) return Reply.error(400, "Choose a boarding and a dropping point.");
        if (cart == null) {
            cart = new Cart(nextCart++, search.id());
            carts.put(cart.id, cart);
        }
        cart.coach = coach;
        cart.seats = seatIds;
        cart.boarding = boarding;
        cart.dropping = dropping;
        cart.passengers = info.has("passenger_list") && info.get("passenger_list").isJsonArray() ? info.getAsJsonArray("passenger_list") : new JsonArray();
        taken.computeIfAbsent(coach.get("id").getAsString(), k -> new HashSet<>()).addAll(seatIds);
        JsonObject result = new JsonObject();
        result.add("boarding_point", boarding);
        result.add("bus_operator", coach.get("company"));
        result.addProperty("cart_status", "ACTIVE");
        result.addProperty("coach_no", str(coach, "coachNo"));
        result.add("coach_seat_list", chosen);
        result.addProperty("coach_type", str(coach, "coachType"));
        result.addProperty("convenience_fee", fares.multiply(CONVENIENCE_PCT).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).floatValue());
        result.add("dropping_point", dropping);
        result.addProperty("id", cart.id);
        result.addProperty("journey_date", str(coach, "date"));
        result.add("route", coach.get("route"));
        result.addProperty("currency", str(coach, "currency"));
        return Reply.ok(result);
    }

    private void release(Cart cart) {
        Set<Integer> held = taken.get(cart.coach.get("id").getAsString());
        if (held != null) held.removeAll(cart.seats);
    }

    /** Books the cart for the signed-in, email-verified user: one named traveller a seat; an invoice to pay. */
    private Reply book(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        if (!user.emailVerified) return Reply.error(403, "Please verify your email address before booking.");
        JsonObject body = call.json();
        Cart cart = body.has("cart_id") && !body.get("cart_id").isJsonNull() ? carts.get(body.get("cart_id").getAsInt()) : null;
        if (cart == null) return Reply.error(404, "No such cart.");
        if (cart.bookingId != null) return Reply.error(400, "This cart has been booked.");
        JsonObject info = body.has("cart_info") && body.get("cart_info").isJsonObject() ? body.getAsJsonObject("cart_info") : new JsonObject();
        JsonArray passengers = info.has("passenger_list") && info.get("passenger_list").isJsonArray() ? info.getAsJsonArray("passenger_list") : cart.passengers;
        if (passengers.size() != cart.seats.size()) return Reply.error(400, "Each seat needs a traveller.");
        for (JsonElement e : passengers) {
            JsonObject p = e.getAsJsonObject();
            if (blank(str(p, "first_name")) || blank(str(p, "last_name"))) return Reply.error(400, "Each traveller needs a first and a last name.");
            if (blank(str(p, "phone"))) return Reply.error(400, "Each traveller needs a phone number.");
        }
        BigDecimal fares = BigDecimal.ZERO;
        for (JsonElement e : cart.coach.getAsJsonArray("seats")) {
            JsonObject s = e.getAsJsonObject();
            if (cart.seats.contains(s.get("seatId").getAsInt())) fares = fares.add(new BigDecimal(str(s, "fare")));
        }
        // The fares, the coach's service charge on each seat, the cart's convenience fee (as the cart gave them) and the
        // add-ons booked with it (an insurance: its price a traveller).
        BigDecimal serviceCharges = new BigDecimal(str(cart.coach, "serviceCharge")).multiply(BigDecimal.valueOf(cart.seats.size()));
        BigDecimal total = fares.add(serviceCharges).add(fares.multiply(CONVENIENCE_PCT).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP));
        JsonArray addOns = body.has("addon") && body.get("addon").isJsonArray() ? body.getAsJsonArray("addon") : new JsonArray();
        for (JsonElement e : addOns) {
            JsonObject a = e.getAsJsonObject();
            int price = a.has("price") && !a.get("price").isJsonNull() ? a.get("price").getAsInt() : 0;
            int quantity = a.has("quantity") && !a.get("quantity").isJsonNull() ? a.get("quantity").getAsInt() : 1;
            total = total.add(BigDecimal.valueOf((long) price * Math.max(1, quantity)));
        }
        LocalDate journey = LocalDate.parse(str(cart.coach, "date"));
        Invoices.Invoice invoice = new Invoices.Invoice("INV" + server.digits(8), "BUS" + server.digits(8), user.id, "BUS",
                str(cart.coach, "currency"), total, journey);
        JsonObject detail = new JsonObject();
        detail.add("coach", cart.coach);
        JsonArray seatIds = new JsonArray();
        cart.seats.forEach(seatIds::add);
        detail.add("seat_id_list", seatIds);
        detail.add("boarding_point", cart.boarding);
        detail.add("dropping_point", cart.dropping);
        detail.add("passengers", passengers);
        detail.add("addon", addOns);
        detail.addProperty("cart_id", cart.id);
        invoice.detail = detail;
        server.invoices.add(invoice);
        cart.bookingId = invoice.bookingId;
        cart.passengers = passengers;
        JsonObject result = new JsonObject();
        result.addProperty("booking_id", invoice.bookingId);
        result.addProperty("invoiceId", invoice.id);
        return Reply.ok(result);
    }

    /** The departure of a bus booking (boarding counter's time). */
    static LocalDateTime departure(Invoices.Invoice invoice) {
        JsonObject b = invoice.detail.getAsJsonObject("boarding_point");
        return LocalDate.parse(str(b, "reportingDate")).atTime(LocalTime.parse(str(b, "scheduleTime")));
    }

    private Invoices.Invoice busBooking(Account user, String bookingId) {
        Invoices.Invoice invoice = server.invoices.byBooking(bookingId);
        return invoice != null && invoice.product.equals("BUS") && invoice.ownerId.equals(user.id) ? invoice : null;
    }

    /** A ticket can be cancelled until CANCEL_HOURS before departure; the fee is CANCEL_FEE_PCT of what was paid. */
    private Reply cancelable(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        Invoices.Invoice invoice = busBooking(user, call.group(1));
        if (invoice == null) return Reply.error(404, "No such booking.");
        return Reply.ok(cancelInfo(invoice));
    }

    private JsonObject cancelInfo(Invoices.Invoice invoice) {
        LocalDateTime before = departure(invoice).minusHours(CANCEL_HOURS);
        JsonObject result = new JsonObject();
        result.addProperty("is_cancelable", !invoice.bookingStatus.equals("CANCELLED") && LocalDateTime.now().isBefore(before));
        result.addProperty("cancel_before", before.toString());
        result.addProperty("cancelation_fee", invoice.paid.multiply(CANCEL_FEE_PCT).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).toPlainString());
        return result;
    }

    /** Cancels a cancelable ticket: the seats are freed and the booking's loyalty points no longer count. */
    private Reply cancel(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        Invoices.Invoice invoice = busBooking(user, String.valueOf(str(call.json(), "booking_id")));
        if (invoice == null) return Reply.error(404, "No such booking.");
        JsonObject info = cancelInfo(invoice);
        if (!info.get("is_cancelable").getAsBoolean()) return Reply.error(400, "This ticket can no longer be cancelled.");
        invoice.bookingStatus = "CANCELLED";
        invoice.refunded = invoice.paid.subtract(new BigDecimal(info.get("cancelation_fee").getAsString()));
        Cart cart = carts.get(invoice.detail.get("cart_id").getAsInt());
        if (cart != null) release(cart);
        server.area(LoyaltyRoutes.class).bookingCancelled(user, invoice.bookingId);
        info.addProperty("is_cancelable", false);
        return Reply.ok(info);
    }

    // ---------------------------------------------------------------- JSON helpers

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(String.valueOf(s).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Set<String> strings(JsonObject o, String key) {
        Set<String> out = new HashSet<>();
        if (o.has(key) && o.get(key).isJsonArray()) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }
}
