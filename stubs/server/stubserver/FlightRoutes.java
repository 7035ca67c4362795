// Stand-in backend, area "flight": airport autocomplete (data/flight_airports.tsv), the flight search
// (v1 at once, v2 in two batches that the app polls by search id) built from the daily schedule
// (data/flight_schedule.tsv) for the request's trips, date and travellers, priced in the request's currency
// (data/flight_currency.tsv), the filter over a kept search, the price check of one kept result, booking (an invoice
// kept in memory), discounts (data/flight_discounts.tsv), the loyalty reward coupon with its one-time code, the
// invoice update, the traveller's rating, the add-ons (data/flight_addons.tsv: insurance, lost-baggage protection,
// TripAdd extras) and the hotels offered at the trip's destination after booking (data/flight_crosssell_hotels.tsv).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import stubserver.StubServer.Call;
import stubserver.StubServer.Reply;

public final class FlightRoutes {

    /** Segment times as the result list parses them. */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** server_now / search_ttl as the result screen parses them (yyyy-MM-dd HH:mm:ss.SSSSSSZZZZZ). */
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSSSSSxx");
    /** A search can be polled, filtered and priced for this long. */
    public long searchMinutes = 20;
    /** Results per page of the filter. */
    static final int PAGE = 10;

    /** One kept search: its request, its priced results and how many batches the app has been given. */
    public static final class Search {
        public final String id;
        public final JsonObject params;
        public final List<JsonObject> results;
        public final OffsetDateTime created = OffsetDateTime.now(ZoneOffset.UTC);
        int batchesSent;

        Search(String id, JsonObject params, List<JsonObject> results) {
            this.id = id;
            this.params = params;
            this.results = results;
        }
    }

    private final StubServer server;
    private final List<String[]> airports;
    private final List<String[]> schedule;
    private final Map<String, Double> rates = new LinkedHashMap<>();
    private final Map<String, Search> searches = new LinkedHashMap<>();
    private int priceChecks;
    private final List<String[]> discounts;
    private final List<String[]> addOns;
    private final List<String[]> hotels;
    private int ratings;

    /** A flight booking's invoice: the shared invoice with the priced result that was booked. */
    public static final class Invoice extends Invoices.Invoice {
        public final JsonObject flight;
        /** The travellers as the booking sent them. */
        public JsonArray paxes = new JsonArray();

        Invoice(String id, String bookingId, String ownerId, String currency, BigDecimal total, JsonObject flight, LocalDate journeyEnd) {
            super(id, bookingId, ownerId, "FLIGHT", currency, total, journeyEnd);
            this.flight = flight;
            this.detail = flight;
        }
    }

    /** A kept invoice by id (for the payment routes and tests). */
    public synchronized Invoice invoice(String id) {
        return server.invoices.get(id) instanceof Invoice i ? i : null;
    }

    public FlightRoutes(StubServer server) {
        this.server = server;
        airports = StubServer.data("flight_airports.tsv");
        schedule = StubServer.data("flight_schedule.tsv");
        for (String[] r : StubServer.data("flight_currency.tsv")) rates.put(r[0], Double.parseDouble(r[1]));
        server.api("GET", "location/autocomplete/", this::autocomplete);
        server.api("POST", "flight/search/", call -> search(call, false));
        server.api("POST", "flight/v2.0/search/", call -> search(call, true));
        server.api("GET", "flight/v2.0/search/([^/]+)/", this::poll);
        server.api("POST", "flight/filter/", this::filter);
        server.api("POST", "flight/check_price/", this::checkPrice);
        discounts = StubServer.data("flight_discounts.tsv");
        server.api("POST", "flight/booking/", this::book);
        server.api("POST", "business_rules/get_discount_list/", this::discountList);
        server.api("POST", "business_rules/check_discount_coupon/", this::couponCheck);
        server.api("POST", "business_rules/app/v1/create_loyalty_coupon/", this::rewardCoupon);
        server.api("PUT", "user_journey/update_invoice/([^/]+)/", this::updateInvoice);
        server.api("POST", "user_journey/user_ratings/", this::rate);
        addOns = StubServer.data("flight_addons.tsv");
        server.api("GET", "add_on/insurance_price/", this::insurancePrice);
        server.api("GET", "add_on/baggage_protection_services/", this::baggageProtection);
        server.api("POST", "flight/v1.0/add_on_search/", this::tripAddSearch);
        hotels = StubServer.data("flight_crosssell_hotels.tsv");
        server.api("POST", "user_journey/cross_sell_link/", this::crossSell);
    }

    /** A kept search (for the booking routes and tests). */
    public synchronized Search search(String id) {
        return searches.get(id);
    }

    /** The kept searches, oldest first (for tests). */
    public synchronized List<Search> searches() {
        return new ArrayList<>(searches.values());
    }

    /** One result of a kept search by its id, or null. */
    public synchronized JsonObject result(String resultId) {
        for (Search s : searches.values()) {
            for (JsonObject r : s.results) if (resultId.equals(str(r, "id"))) return r;
        }
        return null;
    }

    // ------------------------------------------------------------------ autocomplete

    private Reply autocomplete(Call call) {
        String keyword = call.query.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
        String home = "PK".equalsIgnoreCase(call.query.get("region")) ? "Pakistan" : "Bangladesh";
        List<String[]> hits = new ArrayList<>();
        for (String[] a : airports) {
            if (keyword.isEmpty() || a[0].toLowerCase(Locale.ROOT).startsWith(keyword)
                    || a[2].toLowerCase(Locale.ROOT).startsWith(keyword) || a[1].toLowerCase(Locale.ROOT).startsWith(keyword)) {
                hits.add(a);
            }
        }
        hits.sort(Comparator.comparing((String[] a) -> !a[3].equals(home)));
        JsonArray result = new JsonArray();
        for (String[] a : hits) result.add(airportJson(a));
        return Reply.ok(result);
    }

    private static JsonObject airportJson(String[] a) {
        JsonObject o = new JsonObject();
        o.addProperty("iata_code", a[0]);
        o.addProperty("name", a[1]);
        o.addProperty("city", a[2]);
        o.addProperty("country", a[3]);
        return o;
    }

    private String[] airport(String iata) {
        for (String[] a : airports) if (a[0].equalsIgnoreCase(iata)) return a;
        return null;
    }

    // ------------------------------------------------------------------ search and polling

    private Reply search(Call call, boolean async) {
        JsonObject body = call.json();
        int adult = integer(body, "adult", 0);
        int child = integer(body, "child", 0);
        int infant = integer(body, "infant", 0);
        JsonArray trips = body.has("trips") && body.get("trips").isJsonArray() ? body.getAsJsonArray("trips") : new JsonArray();
        if (adult < 1) return Reply.error(400, "At least one adult must travel.");
        if (adult + child > 9) return Reply.error(400, "At most 9 travellers (adults and children) can be booked together.");
        if (infant > adult) return Reply.error(400, "Each infant must travel with an adult.");
        if (trips.isEmpty()) return Reply.error(400, "No trips given.");
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        LocalDate previous = null;
        List<List<String[]>> legs = new ArrayList<>();
        List<LocalDate> dates = new ArrayList<>();
        for (JsonElement e : trips) {
            JsonObject trip = e.getAsJsonObject();
            String origin = str(trip, "origin");
            String destination = str(trip, "destination");
            if (origin == null || airport(origin) == null || destination == null || airport(destination) == null) {
                return Reply.error(400, "Unknown airport.");
            }
            if (origin.equalsIgnoreCase(destination)) return Reply.error(400, "Origin and destination must differ.");
            LocalDate date;
            try {
                date = LocalDate.parse(String.valueOf(str(trip, "preferred_time")));
            } catch (DateTimeParseException ex) {
                return Reply.error(400, "preferred_time must be yyyy-MM-dd.");
            }
            if (date.isBefore(today)) return Reply.error(400, "The travel date has passed.");
            if (previous != null && date.isBefore(previous)) return Reply.error(400, "Trips must be in date order.");
            previous = date;
            dates.add(date);
            List<String[]> rows = new ArrayList<>();
            for (String[] r : schedule) if (r[4].equalsIgnoreCase(origin) && r[5].equalsIgnoreCase(destination)) rows.add(r);
            legs.add(rows);
        }
        String currency = body.has("currency") && !body.get("currency").isJsonNull() ? body.get("currency").getAsString() : "BDT";
        if (!rates.containsKey(currency)) return Reply.error(400, "Currency " + currency + " is not sold.");
        String id = server.hex(16);
        List<JsonObject> results = new ArrayList<>();
        combine(legs, 0, new ArrayList<>(), combo -> results.add(resultJson(id + "-" + (results.size() + 1), body, combo, dates,
                adult, child, infant, currency)));
        results.sort(Comparator.comparing(r -> new BigDecimal(str(r, "total_price"))));
        Search search = new Search(id, body, results);
        synchronized (this) {
            searches.put(id, search);
        }
        return Reply.ok(batch(search, async ? 1 : 2));
    }

    private void combine(List<List<String[]>> legs, int i, List<String[]> chosen, java.util.function.Consumer<List<String[]>> out) {
        if (i == legs.size()) {
            out.accept(new ArrayList<>(chosen));
            return;
        }
        for (String[] row : legs.get(i)) {
            chosen.add(row);
            combine(legs, i + 1, chosen, out);
            chosen.remove(chosen.size() - 1);
        }
    }

    /** The v2 search is answered in two batches: the cheaper half first, the rest on the next poll. */
    private Reply poll(Call call) {
        Search search;
        synchronized (this) {
            search = searches.get(call.group(1));
        }
        if (search == null) return Reply.error(404, "No such search.");
        if (expired(search)) return Reply.error(410, "The search session has expired. Please search again.");
        return Reply.ok(batch(search, search.batchesSent + 1));
    }

    private JsonObject batch(Search search, int batches) {
        int total = 2;
        int upto = Math.min(batches, total);
        int from = search.batchesSent == 0 ? 0 : half(search, search.batchesSent);
        int to = half(search, upto);
        search.batchesSent = upto;
        JsonObject result = searchResult(search, new ArrayList<>(search.results.subList(Math.min(from, to), to)));
        result.addProperty("status", upto >= total ? "DONE" : "PENDING");
        result.addProperty("progress", upto);
        result.addProperty("expected_progress", total);
        return result;
    }

    private static int half(Search search, int batches) {
        return batches >= 2 ? search.results.size() : (search.results.size() + 1) / 2;
    }

    private JsonObject searchResult(Search search, List<JsonObject> page) {
        JsonObject result = new JsonObject();
        result.addProperty("id", search.id);
        result.addProperty("trip_type", str(search.params, "trip_type"));
        result.add("user_type", JsonNull.INSTANCE);
        JsonObject params = search.params.deepCopy();
        params.addProperty("search_id", search.id);
        JsonArray trips = params.getAsJsonArray("trips");
        boolean international = false;
        for (JsonElement e : trips) {
            JsonObject trip = e.getAsJsonObject();
            String[] o = airport(str(trip, "origin"));
            String[] d = airport(str(trip, "destination"));
            trip.add("origin_details", airportJson(o));
            trip.add("destination_details", airportJson(d));
            international |= !o[3].equals(d[3]);
        }
        params.addProperty("is_international", international);
        params.addProperty("flight_type", international ? "INT" : "DOM");
        result.add("search_params", params);
        result.addProperty("created_at", STAMP.format(search.created));
        result.addProperty("server_now", STAMP.format(OffsetDateTime.now(ZoneOffset.UTC)));
        result.addProperty("search_ttl", STAMP.format(search.created.plusMinutes(searchMinutes)));
        result.addProperty("search_count", search.results.size());
        result.add("filter_params", filterParams(search.results));
        result.add("filter_queries", filterQueries(page));
        JsonArray list = new JsonArray();
        for (JsonObject r : page) list.add(r);
        result.add("results", list);
        JsonObject meta = new JsonObject();
        meta.addProperty("total", page.size());
        meta.addProperty("offset", 0);
        meta.addProperty("limit", page.size());
        result.add("meta", meta);
        return result;
    }

    private boolean expired(Search search) {
        return OffsetDateTime.now(ZoneOffset.UTC).isAfter(search.created.plusMinutes(searchMinutes));
    }

    // ------------------------------------------------------------------ one priced result

    private JsonObject resultJson(String id, JsonObject body, List<String[]> rows, List<LocalDate> dates,
                                  int adult, int child, int infant, String currency) {
        double rate = rates.get(currency);
        JsonArray flights = new JsonArray();
        double fare = 0;
        double tax = 0;
        int flightTime = 0;
        int layoverTime = 0;
        boolean refundable = true;
        for (int i = 0; i < rows.size(); i++) {
            String[] r = rows.get(i);
            fare += Double.parseDouble(r[11]);
            tax += Double.parseDouble(r[12]);
            refundable &= "1".equals(r[13]);
            JsonObject option = option(id + "-" + (i + 1), r, dates.get(i));
            flightTime += option.get("total_flight_time").getAsInt();
            layoverTime += option.get("total_layover_time").getAsInt();
            JsonObject flight = new JsonObject();
            flight.addProperty("origin", r[4]);
            flight.addProperty("destination", r[5]);
            flight.addProperty("key", r[3] + "-" + dates.get(i));
            flight.add("plating_carrier", carrier(r));
            JsonArray options = new JsonArray();
            options.add(option);
            flight.add("options", options);
            flights.add(flight);
        }
        JsonArray passengers = new JsonArray();
        BigDecimal base = BigDecimal.ZERO;
        BigDecimal taxes = BigDecimal.ZERO;
        Object[][] types = {{"ADT", adult, 1.0}, {"CNN", child, 0.75}, {"INF", infant, 0.10}};
        for (Object[] t : types) {
            int count = (Integer) t[1];
            if (count == 0) continue;
            BigDecimal b = money(fare * (Double) t[2] * rate * count);
            BigDecimal x = money(tax * rate * count);
            base = base.add(b);
            taxes = taxes.add(x);
            JsonObject p = new JsonObject();
            p.addProperty("code", (String) t[0]);
            p.addProperty("count", count);
            p.addProperty("total_base_price", b.toPlainString());
            p.addProperty("total_taxes", x.toPlainString());
            p.addProperty("total_price", b.add(x).toPlainString());
            JsonArray taxInfo = new JsonArray();
            JsonObject ti = new JsonObject();
            ti.addProperty("amount", x.toPlainString());
            ti.addProperty("category", "Airport and fuel charges");
            ti.addProperty("key", "YQ");
            taxInfo.add(ti);
            p.add("tax_info", taxInfo);
            passengers.add(p);
        }
        JsonObject result = new JsonObject();
        result.addProperty("id", id);
        result.addProperty("key", id);
        result.addProperty("trip_type", str(body, "trip_type"));
        result.add("flights", flights);
        result.add("passengers", passengers);
        result.addProperty("total_base_price", base.toPlainString());
        result.addProperty("total_taxes", taxes.toPlainString());
        result.addProperty("total_price", base.add(taxes).toPlainString());
        result.addProperty("refundable", refundable);
        result.addProperty("total_flight_time", flightTime);
        result.addProperty("total_layover_time", layoverTime);
        result.addProperty("source_currency_code", "BDT");
        result.addProperty("converted_currency_code", currency);
        result.add("discount", JsonNull.INSTANCE);
        return result;
    }

    private static BigDecimal money(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP);
    }

    private static JsonObject carrier(String[] r) {
        JsonObject c = new JsonObject();
        c.addProperty("id", Integer.parseInt(r[0]));
        c.addProperty("code", r[1]);
        c.addProperty("name", r[2]);
        c.add("logo", JsonNull.INSTANCE);
        return c;
    }

    /** One schedule row flown on a date: one segment, or two around its stop. */
    private JsonObject option(String id, String[] r, LocalDate date) {
        LocalDateTime departs = date.atTime(Integer.parseInt(r[6].substring(0, 2)), Integer.parseInt(r[6].substring(3)));
        int minutes = Integer.parseInt(r[7]);
        boolean stop = !r[8].isEmpty();
        int layover = stop ? Integer.parseInt(r[9]) : 0;
        JsonArray segments = new JsonArray();
        JsonArray stops = new JsonArray();
        if (stop) {
            int first = minutes / 2;
            LocalDateTime atStop = departs.plusMinutes(first);
            segments.add(segment(r, r[4], r[8], departs, atStop, first, 1));
            segments.add(segment(r, r[8], r[5], atStop.plusMinutes(layover), departs.plusMinutes(minutes + layover), minutes - first, 2));
            JsonObject s = new JsonObject();
            s.addProperty("airport_code", r[8]);
            s.addProperty("layover_time", layover);
            stops.add(s);
        } else {
            segments.add(segment(r, r[4], r[5], departs, departs.plusMinutes(minutes), minutes, 1));
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("departure_time", TIME.format(departs));
        o.addProperty("arrival_time", TIME.format(departs.plusMinutes(minutes + layover)));
        o.addProperty("total_flight_time", minutes + layover);
        o.addProperty("total_layover_time", layover);
        o.addProperty("total_stop", stop ? 1 : 0);
        o.add("stoppage_locations", stops);
        o.add("segments", segments);
        return o;
    }

    private static JsonObject segment(String[] r, String from, String to, LocalDateTime departs, LocalDateTime arrives,
                                      int minutes, int n) {
        JsonObject s = new JsonObject();
        s.addProperty("key", r[3] + "-" + n);
        s.addProperty("flight_number", r[3].substring(2));
        s.addProperty("origin", from);
        s.addProperty("destination", to);
        s.addProperty("departure_time", TIME.format(departs));
        s.addProperty("arrival_time", TIME.format(arrives));
        s.addProperty("original_departure_time", TIME.format(departs));
        s.addProperty("original_arrival_time", TIME.format(arrives));
        s.addProperty("flight_time", minutes);
        s.addProperty("cabin_class", "Economy");
        s.addProperty("booking_code", "Y");
        s.addProperty("equipment", r[10]);
        s.addProperty("equipment_display_name", r[10]);
        s.add("carrier", carrier(r));
        s.add("operating_carrier", carrier(r));
        JsonArray baggage = new JsonArray();
        JsonObject b = new JsonObject();
        b.addProperty("Type", "ADT");
        b.addProperty("CarryOn", true);
        b.addProperty("CheckIn", true);
        b.addProperty("Metrics", "KG");
        b.addProperty("CarryOnBaggageWeight", 7);
        b.addProperty("CheckInBaggageWeight", from.length() == 3 && r[11].length() > 4 ? 30 : 20);
        baggage.add(b);
        s.add("baggage_allowance", baggage);
        return s;
    }

    // ------------------------------------------------------------------ filter

    /** What the filter screen offers: price range, airlines with their cheapest price, stops, stop airports, aircraft. */
    private JsonObject filterParams(List<JsonObject> results) {
        JsonObject p = new JsonObject();
        Map<Integer, JsonObject> airlines = new LinkedHashMap<>();
        Set<String> aircraft = new java.util.TreeSet<>();
        Map<String, JsonObject> layovers = new LinkedHashMap<>();
        Set<Integer> stops = new java.util.TreeSet<>();
        BigDecimal min = null;
        BigDecimal max = null;
        for (JsonObject r : results) {
            BigDecimal price = new BigDecimal(str(r, "total_price"));
            min = min == null || price.compareTo(min) < 0 ? price : min;
            max = max == null || price.compareTo(max) > 0 ? price : max;
            JsonObject carrier = r.getAsJsonArray("flights").get(0).getAsJsonObject().getAsJsonObject("plating_carrier");
            JsonObject a = airlines.computeIfAbsent(carrier.get("id").getAsInt(), k -> {
                JsonObject o = carrier.deepCopy();
                o.addProperty("count", 0);
                o.addProperty("min_price", str(r, "total_price"));
                return o;
            });
            a.addProperty("count", a.get("count").getAsInt() + 1);
            for (JsonElement f : r.getAsJsonArray("flights")) {
                JsonObject option = f.getAsJsonObject().getAsJsonArray("options").get(0).getAsJsonObject();
                stops.add(option.get("total_stop").getAsInt());
                for (JsonElement s : option.getAsJsonArray("stoppage_locations")) {
                    String code = str(s.getAsJsonObject(), "airport_code");
                    String[] ap = airport(code);
                    JsonObject l = new JsonObject();
                    l.addProperty("iata_code", code);
                    l.addProperty("name", ap == null ? code : ap[1]);
                    layovers.put(code, l);
                }
                for (JsonElement s : option.getAsJsonArray("segments")) aircraft.add(str(s.getAsJsonObject(), "equipment"));
            }
        }
        JsonObject range = new JsonObject();
        range.addProperty("min", min == null ? 0 : min.floatValue());
        range.addProperty("max", max == null ? 0 : max.floatValue());
        p.add("price_range", range);
        JsonArray a = new JsonArray();
        airlines.values().forEach(a::add);
        p.add("airlines", a);
        JsonArray s = new JsonArray();
        stops.forEach(s::add);
        p.add("stops", s);
        JsonArray l = new JsonArray();
        layovers.values().forEach(l::add);
        p.add("layover_airport", l);
        JsonArray c = new JsonArray();
        aircraft.forEach(c::add);
        p.add("aircraft", c);
        JsonArray order = new JsonArray();
        order.add("price");
        order.add("duration");
        p.add("order_by", order);
        return p;
    }

    /**
     * What the filter screen matches each listed result by, keyed by the result's id: its airline code, the
     * departure-time window (0-3: night, morning, afternoon, evening) of its first and second flight, its stop
     * airports, aircraft, layover minutes and stop counts (one a flight).
     */
    private static JsonObject filterQueries(List<JsonObject> page) {
        JsonObject airlines = new JsonObject(), onward = new JsonObject(), back = new JsonObject(), layovers = new JsonObject(),
                aircraft = new JsonObject(), layoverTimes = new JsonObject(), stops = new JsonObject();
        for (JsonObject r : page) {
            String id = str(r, "id");
            JsonArray flights = r.getAsJsonArray("flights");
            airlines.addProperty(id, str(flights.get(0).getAsJsonObject().getAsJsonObject("plating_carrier"), "code"));
            JsonArray l = new JsonArray(), a = new JsonArray(), t = new JsonArray(), n = new JsonArray();
            for (int i = 0; i < flights.size(); i++) {
                JsonObject option = flights.get(i).getAsJsonObject().getAsJsonArray("options").get(0).getAsJsonObject();
                int window = LocalDateTime.parse(str(option, "departure_time"), TIME).getHour() / 6;
                if (i == 0) onward.addProperty(id, window);
                if (i == 1) back.addProperty(id, window);
                for (JsonElement x : option.getAsJsonArray("stoppage_locations")) l.add(str(x.getAsJsonObject(), "airport_code"));
                for (JsonElement x : option.getAsJsonArray("segments")) a.add(str(x.getAsJsonObject(), "equipment"));
                t.add(option.get("total_layover_time").getAsInt());
                n.add(option.get("total_stop").getAsInt());
            }
            layovers.add(id, l);
            aircraft.add(id, a);
            layoverTimes.add(id, t);
            stops.add(id, n);
        }
        JsonObject q = new JsonObject();
        q.add("airlines", airlines);
        q.add("onward_departure", onward);
        q.add("return_departure", back);
        q.add("layover_airport", layovers);
        q.add("aircraft", aircraft);
        q.add("layover_time", layoverTimes);
        q.add("stoppages", stops);
        return q;
    }

    private Reply filter(Call call) {
        JsonObject body = call.json();
        String id = body.has("search") ? str(body, "search") : str(body, "search_id");
        Search search;
        synchronized (this) {
            search = id == null ? null : searches.get(id);
        }
        if (search == null) return Reply.error(404, "No such search.");
        if (expired(search)) return Reply.error(410, "The search session has expired. Please search again.");
        Set<Integer> carriers = ints(body, "plating_carrier");
        Set<Integer> stops = ints(body, "total_stop");
        Set<Integer> refundable = ints(body, "refundable");
        Set<Integer> departures = ints(body, "departure_time");
        Set<Integer> returns = ints(body, "arrival_time");
        Set<String> layovers = strings(body, "layover_airports");
        Set<String> aircraft = strings(body, "aircraft");
        BigDecimal min = decimal(body, "min_price");
        BigDecimal max = decimal(body, "max_price");
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject r : search.results) {
            BigDecimal price = new BigDecimal(str(r, "total_price"));
            if (min != null && price.compareTo(min) < 0 || max != null && price.compareTo(max) > 0) continue;
            JsonArray flights = r.getAsJsonArray("flights");
            if (!carriers.isEmpty() && !carriers.contains(flights.get(0).getAsJsonObject()
                    .getAsJsonObject("plating_carrier").get("id").getAsInt())) continue;
            if (!refundable.isEmpty() && !refundable.contains(r.get("refundable").getAsBoolean() ? 1 : 0)) continue;
            boolean keep = true;
            for (int i = 0; i < flights.size() && keep; i++) {
                JsonObject option = flights.get(i).getAsJsonObject().getAsJsonArray("options").get(0).getAsJsonObject();
                if (!stops.isEmpty() && !stops.contains(option.get("total_stop").getAsInt())) keep = false;
                int hour = LocalDateTime.parse(str(option, "departure_time"), TIME).getHour() / 6;
                if (i == 0 && !departures.isEmpty() && !departures.contains(hour)) keep = false;
                if (i == 1 && !returns.isEmpty() && !returns.contains(hour)) keep = false;
                Set<String> via = new HashSet<>();
                for (JsonElement s : option.getAsJsonArray("stoppage_locations")) via.add(str(s.getAsJsonObject(), "airport_code"));
                if (!layovers.isEmpty() && via.stream().noneMatch(layovers::contains)) keep = false;
                Set<String> planes = new HashSet<>();
                for (JsonElement s : option.getAsJsonArray("segments")) planes.add(str(s.getAsJsonObject(), "equipment"));
                if (!aircraft.isEmpty() && planes.stream().noneMatch(aircraft::contains)) keep = false;
            }
            if (keep) kept.add(r);
        }
        if (strings(body, "order_by").contains("duration")) {
            kept.sort(Comparator.comparingInt(r -> r.get("total_flight_time").getAsInt()));
        }
        int offset = Math.max(0, integer(body, "offset", 0));
        int limit = integer(body, "limit", PAGE) <= 0 ? PAGE : integer(body, "limit", PAGE);
        List<JsonObject> page = kept.subList(Math.min(offset, kept.size()), Math.min(offset + limit, kept.size()));
        JsonObject result = searchResult(search, new ArrayList<>(page));
        result.addProperty("status", "DONE");
        result.addProperty("search_count", kept.size());
        JsonObject meta = result.getAsJsonObject("meta");
        meta.addProperty("total", kept.size());
        meta.addProperty("offset", offset);
        meta.addProperty("limit", limit);
        return Reply.ok(result);
    }

    // ------------------------------------------------------------------ price check

    /** Re-prices one result of a live search (body: search, result, options, pax): the same fare while the session lasts. */
    private Reply checkPrice(Call call) {
        JsonObject body = call.json();
        String id = str(body, "search");
        String resultId = str(body, "result");
        Search search;
        synchronized (this) {
            search = id == null ? null : searches.get(id);
        }
        if (search == null) return Reply.error(404, "No such search.");
        if (expired(search)) return Reply.error(410, "The search session has expired. Please search again.");
        JsonObject found = null;
        for (JsonObject r : search.results) if (str(r, "id").equals(resultId)) found = r;
        if (found == null) return Reply.error(404, "This fare is no longer available.");
        JsonObject result = new JsonObject();
        result.addProperty("id", ++priceChecks);
        result.addProperty("result", resultId);
        result.add("options", body.has("options") && body.get("options").isJsonArray() ? body.get("options") : new JsonArray());
        result.addProperty("status", "AVAILABLE");
        result.addProperty("is_revalidated", true);
        result.addProperty("pricing_source_type", "SEARCH");
        result.addProperty("has_price_changed", false);
        return Reply.ok(result);
    }

    // ------------------------------------------------------------------ booking

    /** Books a priced result for the signed-in, email-verified user: the travellers must match the search. */
    private Reply book(Call call) {
        StubServer.Accounts.Account user = call.user();
        if (user == null) return Reply.unauthorized();
        if (!user.emailVerified) return Reply.error(403, "Please verify your email address before booking.");
        JsonObject body = call.json();
        Search search;
        synchronized (this) {
            search = searches.get(String.valueOf(str(body, "search_key")));
        }
        if (search == null) return Reply.error(404, "No such search.");
        if (expired(search)) return Reply.error(410, "The search session has expired. Please search again.");
        JsonObject details = body.has("flight_details") && body.get("flight_details").isJsonObject()
                ? body.getAsJsonObject("flight_details") : new JsonObject();
        JsonObject found = null;
        for (JsonObject r : search.results) if (r.get("id").getAsString().equals(str(details, "id"))) found = r;
        if (found == null) return Reply.error(404, "This fare is no longer available.");
        Map<String, Integer> counts = new LinkedHashMap<>();
        JsonArray paxes = body.has("paxes") && body.get("paxes").isJsonArray() ? body.getAsJsonArray("paxes") : new JsonArray();
        for (JsonElement e : paxes) {
            JsonObject pax = e.getAsJsonObject();
            if (blank(str(pax, "first_name")) || blank(str(pax, "last_name"))) {
                return Reply.error(400, "Each traveller needs a first and a last name.");
            }
            // an adult on a domestic flight may leave it out (the app's traveller form)
            if (blank(str(pax, "date_of_birth")) && !"ADT".equals(str(pax, "code"))) {
                return Reply.error(400, "Each child and infant needs a date of birth.");
            }
            counts.merge(String.valueOf(str(pax, "code")), 1, Integer::sum);
        }
        JsonObject params = search.params;
        if (counts.getOrDefault("ADT", 0) != integer(params, "adult", 0)
                || counts.getOrDefault("CNN", 0) != integer(params, "child", 0)
                || counts.getOrDefault("INF", 0) != integer(params, "infant", 0)) {
            return Reply.error(400, "The travellers do not match the search.");
        }
        BigDecimal total = new BigDecimal(str(found, "total_price"));
        JsonArray addOns = body.has("addon") && body.get("addon").isJsonArray() ? body.getAsJsonArray("addon") : new JsonArray();
        for (JsonElement e : addOns) {
            JsonObject a = e.getAsJsonObject();
            // baggage protection (type 3) comes priced for all its travellers, the others a traveller each
            int quantity = integer(a, "type", 0) == 3 ? 1 : Math.max(1, integer(a, "quantity", 1));
            total = total.add(BigDecimal.valueOf((long) integer(a, "price", 0) * quantity));
        }
        JsonArray trips = params.getAsJsonArray("trips");
        LocalDate journeyEnd = LocalDate.parse(str(trips.get(trips.size() - 1).getAsJsonObject(), "preferred_time"));
        Invoice invoice = new Invoice("INV" + server.digits(8), "FL" + server.digits(8), user.id,
                String.valueOf(str(found, "converted_currency_code")), total, found, journeyEnd);
        invoice.paxes = paxes;
        server.invoices.add(invoice);
        JsonObject result = new JsonObject();
        result.addProperty("booking_id", invoice.bookingId);
        result.addProperty("invoiceId", invoice.id);
        result.add("payment", JsonNull.INSTANCE);
        result.addProperty("payment_status", invoice.paymentStatus);
        return Reply.ok(result);
    }

    // ------------------------------------------------------------------ discounts

    /** Hot deals and card deals that fit the request's currency, route, airline and price (coupons are not listed). */
    private Reply discountList(Call call) {
        JsonObject body = call.json();
        JsonArray list = new JsonArray();
        for (String[] d : discounts) {
            if (!d[1].equals("COUPON") && applies(d, body)) list.add(discountJson(d));
        }
        return Reply.ok(list);
    }

    private Reply couponCheck(Call call) {
        JsonObject body = call.json();
        String code = String.valueOf(str(body, "promo_code")).trim();
        for (String[] d : discounts) {
            if (d[1].equals("COUPON") && d[3].equalsIgnoreCase(code)) {
                if (!applies(d, body)) return Reply.error(400, "This coupon does not apply to this booking.");
                return Reply.ok(discountJson(d));
            }
        }
        return Reply.error(400, "Invalid coupon code.");
    }

    private static boolean applies(String[] d, JsonObject body) {
        if (!d[4].equals(str(body, "currency"))) return false;
        JsonElement domestic = body.get("is_domestic");
        if (!d[8].isEmpty() && domestic != null && !domestic.isJsonNull() && domestic.getAsBoolean() != d[8].equals("1")) return false;
        if (!d[9].isEmpty() && !d[9].equalsIgnoreCase(String.valueOf(str(body, "plating_carrier")))) return false;
        BigDecimal price = decimal(body, "product_price");
        return price == null || price.compareTo(new BigDecimal(d[10])) >= 0;
    }

    private static JsonObject discountJson(String[] d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Integer.parseInt(d[0]));
        o.addProperty("discount_name", d[2]);
        o.addProperty("discount_description", d[12]);
        o.addProperty("short_details", d[12]);
        o.addProperty("type", d[1].equals("CARD") ? "BANK" : "GENERAL");
        o.addProperty("isCoupon", d[1].equals("COUPON"));
        o.addProperty("isLoyalty", false);
        o.addProperty("isFeatured", d[1].equals("DEAL"));
        if (d[3].isEmpty()) o.add("discount_promo_code", JsonNull.INSTANCE); else o.addProperty("discount_promo_code", d[3]);
        o.addProperty("currency_code", d[4]);
        o.addProperty("minimum_payable", d[10]);
        JsonArray platforms = new JsonArray();
        platforms.add("ANDROID");
        o.add("platform_type", platforms);
        JsonObject markup = new JsonObject();
        markup.addProperty("id", Integer.parseInt(d[0]));
        markup.addProperty("markup_name", d[2]);
        markup.addProperty("markup_type", d[5]);
        markup.addProperty("markup_amount", d[6]);
        markup.addProperty("markup_max_amount", Integer.parseInt(d[7]));
        markup.addProperty("is_positive", false);
        markup.addProperty("markup_status", "ACTIVE");
        o.add("discount_markup", markup);
        if (d[1].equals("CARD")) {
            JsonObject v = new JsonObject();
            v.addProperty("id", Integer.parseInt(d[0]));
            v.addProperty("name", d[11]);
            v.addProperty("type", "CARD");
            v.addProperty("match_api", false);
            JsonArray cards = new JsonArray();
            for (String type : d[13].split(",")) {
                JsonObject card = new JsonObject();
                card.addProperty("bank_name", d[11]);
                card.addProperty("card_type", type);
                card.addProperty("transaction_type", "ALL");
                cards.add(card);
            }
            v.add("bank_type_details", cards);
            o.add("discount_validation", v);
        } else {
            o.add("discount_validation", JsonNull.INSTANCE);
        }
        return o;
    }

    /**
     * The loyalty reward coupon (one path, three calls): a voucher (Pakistan's variant) is the code of a reward coupon
     * the user holds and is answered at once as a flat discount; a member number goes the send/verify OTP way below.
     */
    private Reply rewardCoupon(Call call) {
        StubServer.Accounts.Account user = call.user();
        if (user == null) return Reply.unauthorized();
        JsonObject body = call.json();
        if (str(body, "voucher") == null) return partnerRewardCoupon(user, body);
        LoyaltyRoutes.Coupon coupon = server.area(LoyaltyRoutes.class).coupon(str(body, "voucher"));
        if (coupon == null || !coupon.ownerId().equals(user.id)) return Reply.error(400, "Invalid reward coupon.");
        if (coupon.validUntil().isBefore(LocalDate.now(ZoneOffset.UTC))) return Reply.error(400, "This reward coupon has expired.");
        if (!coupon.currency().equals(str(body, "currency"))) return Reply.error(400, "This reward coupon is for " + coupon.currency() + " bookings.");
        return Reply.ok(couponDiscount(coupon, "Reward coupon " + coupon.code()));
    }

    /** A reward coupon as the flat loyalty discount it gives on a booking. */
    private static JsonObject couponDiscount(LoyaltyRoutes.Coupon coupon, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", coupon.templateId());
        o.addProperty("discount_name", name);
        o.addProperty("type", "LOYALTY");
        o.addProperty("isCoupon", true);
        o.addProperty("isLoyalty", true);
        o.addProperty("discount_promo_code", coupon.code());
        o.addProperty("currency_code", coupon.currency());
        o.addProperty("end_date", coupon.validUntil().toString());
        JsonObject markup = new JsonObject();
        markup.addProperty("markup_type", "FLAT");
        markup.addProperty("markup_amount", String.valueOf(coupon.discount()));
        markup.addProperty("markup_max_amount", coupon.discount());
        markup.addProperty("is_positive", false);
        o.add("discount_markup", markup);
        return o;
    }

    /**
     * The reward coupon asked for by a member number (GP STAR, Lotto): the code goes to that number; with it, the
     * user's loyalty points buy the dearest reward their tier allows, answered as a flat discount on this booking.
     */
    private Reply partnerRewardCoupon(StubServer.Accounts.Account user, JsonObject body) {
        String phone = str(body, "phone");
        if (phone == null || !phone.trim().matches("\\+?\\d{10,14}")) return Reply.error(400, "Enter a valid mobile number.");
        LoyaltyRoutes loyalty = server.area(LoyaltyRoutes.class);
        String[] reward = loyalty.affordable(user, String.valueOf(str(body, "currency")));
        if (reward == null) return Reply.error(400, "You do not have enough loyalty points for a reward coupon.");
        String reason = "reward_coupon:" + str(body, "type");
        String otp = str(body, "otp");
        if (otp == null) {
            server.accounts.sendOtp(null, phone.trim(), reason);
            return Reply.ok(new com.google.gson.JsonPrimitive("A verification code has been sent to " + phone.trim() + "."));
        }
        if (server.accounts.useOtp(otp.trim(), o -> o.reason().equals(reason) && phone.trim().equals(o.phone())) == null) {
            return Reply.error(400, "OTP is not valid");
        }
        LoyaltyRoutes.Coupon coupon = loyalty.issue(user, reward);
        JsonObject o = couponDiscount(coupon, reward[1]);
        o.addProperty("discount_description", reward[2]);
        o.addProperty("aggregate", false);
        return Reply.ok(o);
    }

    // ------------------------------------------------------------------ invoice and rating

    /** The payment screens set the discount, gateway and payable amount; a discount can't exceed the total. */
    private Reply updateInvoice(Call call) {
        StubServer.Accounts.Account user = call.user();
        if (user == null) return Reply.unauthorized();
        Invoices.Invoice invoice = server.invoices.get(call.group(1));
        if (invoice == null || !invoice.ownerId.equals(user.id)) return Reply.error(404, "No such invoice.");
        if (invoice.paymentStatus != 0) return Reply.error(400, "This invoice has been paid.");
        JsonObject body = call.json();
        int discount = integer(body, "discount", 0);
        if (discount < 0 || BigDecimal.valueOf(discount).compareTo(invoice.total) > 0) {
            return Reply.error(400, "The discount is larger than the total.");
        }
        invoice.discount = discount;
        invoice.aggregatedDiscount = body.has("aggregated_discount") && !body.get("aggregated_discount").isJsonNull()
                ? body.get("aggregated_discount").getAsInt() : null;
        BigDecimal payable = decimal(body, "payable_amount");
        invoice.payable = payable != null ? payable : invoice.total.subtract(BigDecimal.valueOf(discount));
        if (str(body, "gateway") != null) invoice.gateway = str(body, "gateway");
        if (str(body, "payment_method") != null) invoice.paymentMethod = str(body, "payment_method");
        JsonObject result = new JsonObject();
        if (invoice.aggregatedDiscount == null) result.add("aggregated_discount", JsonNull.INSTANCE);
        else result.addProperty("aggregated_discount", invoice.aggregatedDiscount);
        result.add("comment", JsonNull.INSTANCE);
        result.addProperty("discount", invoice.discount);
        result.addProperty("gateway", invoice.gateway);
        result.addProperty("payable_amount", invoice.payable.toPlainString());
        result.addProperty("payment_method", invoice.paymentMethod);
        return Reply.ok(result);
    }

    /** The traveller rates their own booking, each category 1 to 5 stars. */
    private Reply rate(Call call) {
        StubServer.Accounts.Account user = call.user();
        if (user == null) return Reply.unauthorized();
        JsonObject body = call.json();
        Invoices.Invoice invoice = server.invoices.get(str(body, "invoice"));
        if (invoice == null || !invoice.ownerId.equals(user.id)) return Reply.error(404, "No such invoice.");
        JsonArray given = body.has("ratings") && body.get("ratings").isJsonArray() ? body.getAsJsonArray("ratings") : new JsonArray();
        if (given.isEmpty()) return Reply.error(400, "Please choose a rating.");
        JsonArray kept = new JsonArray();
        synchronized (this) {
            for (JsonElement e : given) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                int stars;
                try {
                    stars = Integer.parseInt(String.valueOf(str(r, "rating")).trim());
                } catch (NumberFormatException ex) {
                    return Reply.error(400, "A rating is 1 to 5 stars.");
                }
                if (stars < 1 || stars > 5) return Reply.error(400, "A rating is 1 to 5 stars.");
                r.addProperty("id", ++ratings);
                r.addProperty("created_at", STAMP.format(OffsetDateTime.now(ZoneOffset.UTC)));
                kept.add(r);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("id", ratings);
        result.addProperty("invoice", invoice.id);
        result.addProperty("platform_type", String.valueOf(str(body, "platform_type")));
        result.add("ratings", kept);
        result.addProperty("traveler_type", str(body, "traveler_type"));
        invoice.rating = result;
        return Reply.ok(result);
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    // ------------------------------------------------------------------ add-ons

    /** Travel insurance plans for the destination type, priced for the travellers. */
    private Reply insurancePrice(Call call) {
        String scope = call.query.getOrDefault("destination_type", "");
        int pax;
        try {
            pax = Integer.parseInt(call.query.getOrDefault("pax_count", ""));
        } catch (NumberFormatException e) {
            return Reply.error(400, "pax_count must be a number.");
        }
        if (pax < 1) return Reply.error(400, "pax_count must be at least 1.");
        JsonArray plans = new JsonArray();
        for (String[] a : addOns) {
            if (!a[1].equals("INSURANCE") || !a[5].equalsIgnoreCase(scope)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(a[0]));
            o.addProperty("insurance_type", a[2]);
            o.addProperty("title", a[3]);
            o.addProperty("provider", a[4]);
            o.addProperty("destination_type", a[5]);
            o.addProperty("currency_code", a[6]);
            o.addProperty("price", a[7]);
            o.addProperty("pax_count", pax);
            o.addProperty("total_pax_count", pax);
            o.addProperty("total_price", new BigDecimal(a[7]).multiply(BigDecimal.valueOf(pax)).toPlainString());
            o.addProperty("coverage", a[8]);
            o.addProperty("description", a[9]);
            o.addProperty("product_type", call.query.getOrDefault("product_type", "FLIGHT"));
            o.addProperty("product_reference", a[2]);
            o.addProperty("is_featured", plans.isEmpty());
            plans.add(o);
        }
        return Reply.ok(plans);
    }

    /** The lost-baggage plan for the route type and currency, priced for the travellers. */
    private Reply baggageProtection(Call call) {
        String scope = call.query.getOrDefault("flight_type", "");
        // The app sends its search's route type, DOM or INT.
        if (scope.equalsIgnoreCase("DOM")) scope = "DOMESTIC";
        if (scope.equalsIgnoreCase("INT")) scope = "INTERNATIONAL";
        String currency = call.query.getOrDefault("currency_code", "");
        int pax;
        try {
            pax = Integer.parseInt(call.query.getOrDefault("pax_count", ""));
        } catch (NumberFormatException e) {
            return Reply.error(400, "pax_count must be a number.");
        }
        if (pax < 1) return Reply.error(400, "pax_count must be at least 1.");
        for (String[] a : addOns) {
            if (!a[1].equals("BAGGAGE") || !a[5].equalsIgnoreCase(scope) || !a[6].equals(currency)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(a[0]));
            o.addProperty("code", a[2]);
            o.addProperty("name", a[3]);
            o.addProperty("flight_type", a[5]);
            o.addProperty("currency_code", a[6]);
            o.addProperty("price", a[7]);
            o.addProperty("total_pax_count", pax);
            o.addProperty("total_price", new BigDecimal(a[7]).multiply(BigDecimal.valueOf(pax)).toPlainString());
            o.addProperty("bag_coverage", a[8]);
            o.addProperty("region", call.query.get("region"));
            return Reply.ok(o);
        }
        return Reply.error(404, "Baggage protection is not offered for this trip.");
    }

    /** TripAdd extras for an international search, in the request's currency, for its travellers. */
    private Reply tripAddSearch(Call call) {
        JsonObject body = call.json();
        Search search;
        synchronized (this) {
            search = searches.get(String.valueOf(str(body, "search_id")));
        }
        if (search == null) return Reply.error(404, "No such search.");
        JsonObject pax = body.has("pax") && body.get("pax").isJsonObject() ? body.getAsJsonObject("pax") : new JsonObject();
        JsonArray passengers = new JsonArray();
        String[][] categories = {{"adult", "ADULT"}, {"child", "CHILD"}, {"infant", "INFANT"}};
        for (String[] c : categories) {
            for (int i = 0; i < integer(pax, c[0], c[0].equals("adult") ? 1 : 0); i++) {
                JsonObject p = new JsonObject();
                p.addProperty("age_category", c[1]);
                passengers.add(p);
            }
        }
        String currency = String.valueOf(str(body, "currency"));
        boolean international = false;
        for (JsonElement e : search.params.getAsJsonArray("trips")) {
            String[] o = airport(str(e.getAsJsonObject(), "origin"));
            String[] d = airport(str(e.getAsJsonObject(), "destination"));
            international |= !o[3].equals(d[3]);
        }
        JsonArray products = new JsonArray();
        for (String[] a : addOns) {
            if (!a[1].equals("TRIPADD") || !a[6].equals(currency) || !international) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", a[0]);
            o.addProperty("category", a[2]);
            o.addProperty("name", a[3]);
            o.addProperty("pricing_type", "PER_PASSENGER");
            o.addProperty("price", a[7]);
            o.addProperty("bundled_price", new BigDecimal(a[7]).multiply(BigDecimal.valueOf(passengers.size())).toPlainString());
            o.addProperty("description", a[9]);
            o.addProperty("short_description", a[9]);
            o.addProperty("quantity", passengers.size());
            o.add("images", new JsonArray());
            o.addProperty("refundable_until", STAMP.format(search.created.plusDays(1)));
            products.add(o);
        }
        JsonObject result = new JsonObject();
        result.addProperty("id", server.hex(12));
        result.addProperty("currency", currency);
        JsonObject fee = new JsonObject();
        fee.addProperty("percent", 0);
        fee.addProperty("minimum", 0);
        result.add("fee", fee);
        result.add("passengers", passengers);
        result.addProperty("passengers_count", passengers.size());
        result.addProperty("language", "en");
        result.add("products", products);
        result.addProperty("expires_at", STAMP.format(search.created.plusMinutes(searchMinutes)));
        result.add("terms_url", JsonNull.INSTANCE);
        return Reply.ok(result);
    }

    // ------------------------------------------------------------------ cross-sell

    /** Hotels in the city the booked trip ends in (the last trip's destination), for the user's own booking. */
    private Reply crossSell(Call call) {
        StubServer.Accounts.Account user = call.user();
        if (user == null) return Reply.unauthorized();
        String bookingId = str(call.json(), "booking_id");
        Invoice invoice = server.invoices.byBooking(String.valueOf(bookingId)) instanceof Invoice i && i.ownerId.equals(user.id) ? i : null;
        if (invoice == null) return Reply.error(404, "No such booking.");
        JsonArray flights = invoice.flight.getAsJsonArray("flights");
        String[] destination = airport(str(flights.get(flights.size() - 1).getAsJsonObject(), "destination"));
        JsonArray group = new JsonArray();
        for (String[] h : hotels) {
            if (!h[1].equals(destination[2])) continue;
            JsonObject address = new JsonObject();
            address.addProperty("city", h[1]);
            address.addProperty("city_name", h[1]);
            address.addProperty("country_name", destination[3]);
            address.addProperty("street_address", h[6]);
            address.addProperty("area", h[6].substring(h[6].lastIndexOf(", ") + 1).trim());
            JsonObject stars = new JsonObject();
            stars.addProperty("rating_value", Integer.parseInt(h[3]));
            stars.addProperty("rating_description", h[3] + " star");
            JsonObject content = new JsonObject();
            content.addProperty("hotel_name", h[2]);
            content.add("hotel_address", address);
            content.add("hotel_star_rating", stars);
            content.add("images", new JsonArray());
            JsonObject availability = new JsonObject();
            availability.addProperty("currency", h[4]);
            availability.addProperty("min_rate", Float.parseFloat(h[5]));
            availability.addProperty("max_rate", Float.parseFloat(h[5]));
            // One room with rooms left: the app lists a hotel only when it has rooms, priced from min_rate (source 2).
            JsonObject room = new JsonObject();
            room.addProperty("room_id", 1);
            room.addProperty("available_room", 1);
            JsonArray rooms = new JsonArray();
            rooms.add(room);
            availability.add("rooms", rooms);
            JsonObject hotel = new JsonObject();
            hotel.addProperty("hotel_id", Integer.parseInt(h[0]));
            hotel.addProperty("source", 2);
            hotel.add("content", content);
            hotel.add("availability", availability);
            group.add(hotel);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("total", group.size());
        meta.addProperty("offset", 0);
        meta.addProperty("limit", group.size());
        JsonObject result = new JsonObject();
        result.add("meta", meta);
        result.add("group_hotel", group);
        // The list the app shows (its "data"), and the search that "more hotels" opens: a night from the trip's end.
        result.add("data", group);
        JsonObject search = new JsonObject();
        search.addProperty("search_string", destination[2]);
        search.addProperty("check_in_date", invoice.journeyEnd.toString());
        search.addProperty("check_out_date", invoice.journeyEnd.plusDays(1).toString());
        result.add("search_params", search);
        return Reply.ok(result);
    }

    // ------------------------------------------------------------------ JSON helpers

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int integer(JsonObject o, String key, int fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    private static BigDecimal decimal(JsonObject o, String key) {
        String s = str(o, key);
        return s == null || s.isBlank() ? null : new BigDecimal(s.trim());
    }

    private static Set<Integer> ints(JsonObject o, String key) {
        Set<Integer> out = new HashSet<>();
        if (o.has(key) && o.get(key).isJsonArray()) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsInt());
        return out;
    }

    private static Set<String> strings(JsonObject o, String key) {
        Set<String> out = new HashSet<>();
        if (o.has(key) && o.get(key).isJsonArray()) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }
}
