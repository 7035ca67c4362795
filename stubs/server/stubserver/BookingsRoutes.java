// Stand-in backend, area "my bookings": the signed-in user's bookings as the flight, hotel and bus routes
// made them (the shared invoice store), listed and filtered by the query (types, status, years, search, limit, offset), each
// booking's details in its product's shape, its invoice, and the invoice, voucher and (e-)ticket documents, which this
// server writes from the invoice and serves under /documents/; flight cancellation requests (ptr_*: online for a paid,
// refundable fare more than PTR_HOURS before departure, else offline; a quote keeps PENALTY_PCT, or all of a
// non-refundable fare; confirming cancels the booking), and the hotel booking's guest change and cancellation
// (a full refund until the day before check-in, none after).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stubserver.StubServer.Accounts.Account;
import stubserver.StubServer.Call;
import stubserver.StubServer.Reply;

public final class BookingsRoutes {

    static final int PTR_HOURS = 24;
    static final BigDecimal PENALTY_PCT = new BigDecimal("10");

    private final StubServer server;
    /** Service id -> PtrQuoteResult (with booking_id), newest last. */
    private final Map<String, JsonObject> services = new LinkedHashMap<>();
    /** Document key -> (kind, invoice): what a download address serves. */
    private final Map<String, Object[]> documents = new LinkedHashMap<>();

    public BookingsRoutes(StubServer server) {
        this.server = server;
        server.api("GET", "user_journey/my_booking_list/v2.0/", this::list);
        server.api("GET", "user_journey/my_booking_details/v2.0/([^/]+)/", this::details);
        server.api("GET", "user_journey/my_booking_details/([^/]+)/", this::busDetails);
        server.api("GET", "user_journey/invoices/([^/]+)/", this::invoice);
        server.api("GET", "user_journey/user_invoice_download/([^/]+)/", call -> download(call, "invoice"));
        server.api("GET", "user_journey/invoice/([^/]+)/user_voucher_download/", call -> download(call, "voucher"));
        server.api("GET", "user_journey/invoice/([^/]+)/voucher_download/", call -> download(call, "ticket"));
        server.api("POST", "flight/admin_services/send_ticketing_mail/", this::ticketMail);
        server.api("POST", "flight/ptr_status/", this::ptrStatus);
        server.api("POST", "flight/ptr/make_quote/", this::makeQuote);
        server.api("GET", "flight/booking/([^/]+)/ptr_service/", this::ptrService);
        server.api("POST", "flight/ptr/confirm_ptr/", call -> decide(call, true));
        server.api("POST", "flight/ptr/reject/", call -> decide(call, false));
        server.api("GET", "hotel/booking/details/", this::hotelBooking);
        server.api("PUT", "hotel/booking/changes/", this::hotelChange);
        server.api("POST", "user_journey/cancel_hotel_booking/", this::hotelCancel);
        server.route("GET", "/documents/([0-9a-f]+)\\.txt", this::document);
    }

    private PaymentRoutes payment() {
        return server.area(PaymentRoutes.class);
    }

    private Invoices.Invoice owned(Account user, String invoiceOrBookingId) {
        Invoices.Invoice invoice = server.invoices.get(invoiceOrBookingId);
        if (invoice == null) invoice = server.invoices.byBooking(invoiceOrBookingId);
        return invoice != null && invoice.ownerId.equals(user.id) ? invoice : null;
    }

    private static String status(Invoices.Invoice invoice) {
        return invoice.paymentStatus == 1 ? "PAID" : "UNPAID";
    }

    /** The invoice status in the app's words (SUCCESS, PENDING, CANCELLED). */
    static String appInvoiceStatus(Invoices.Invoice invoice) {
        if (invoice.bookingStatus.equals("CANCELLED")) return "CANCELLED";
        return invoice.paymentStatus == 1 ? "SUCCESS" : "PENDING";
    }

    /** The booking status in the app's words: a flight's PNR/ticket states, else SUCCESS, PENDING, CANCELLED. */
    static String appBookingStatus(Invoices.Invoice invoice) {
        boolean flight = invoice.product.equals("FLIGHT");
        return switch (invoice.bookingStatus) {
            case "CONFIRMED" -> flight ? "TICKET_ISSUED" : "SUCCESS";
            case "CANCELLED" -> flight ? "BOOKING_CANCELLED" : "CANCELLED";
            default -> flight ? "BOOKING_HOLD" : "PENDING";
        };
    }

    /** A creation time as the app parses it: six fraction digits and an offset (yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX). */
    static String appTime(String createdAt) {
        return java.time.OffsetDateTime.parse(createdAt)
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX"));
    }

    /** The user's bookings, newest first: type (FLIGHT, HOTEL, BUS), status (booking or invoice status), search (in
     *  the booking or invoice id), upcoming/past (journey date), then limit and offset. */
    private Reply list(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        String type = call.query.getOrDefault("type", call.query.getOrDefault("product_type", ""));
        String status = call.query.getOrDefault("status", call.query.getOrDefault("booking_status", ""));
        String search = call.query.getOrDefault("search", "").trim();
        String when = call.query.getOrDefault("journey", "");
        String year = call.query.getOrDefault("year", "").trim();
        List<Invoices.Invoice> mine = new ArrayList<>(server.invoices.of(user.id));
        java.util.Collections.reverse(mine);
        List<JsonObject> fit = new ArrayList<>();
        for (Invoices.Invoice i : mine) {
            if (!type.isBlank() && !java.util.Arrays.asList(type.toUpperCase().split(",")).contains(i.product)) continue;
            if (!status.isBlank() && !i.bookingStatus.equalsIgnoreCase(status)
                    && !status(i).equalsIgnoreCase(status) && !appInvoiceStatus(i).equalsIgnoreCase(status)) continue;
            if (!year.isBlank() && !java.util.Arrays.asList(year.split(",")).contains(i.createdAt.substring(0, 4))) continue;
            if (!search.isEmpty() && !i.bookingId.toLowerCase().contains(search.toLowerCase()) && !i.id.toLowerCase().contains(search.toLowerCase())) continue;
            boolean past = i.journeyEnd.isBefore(LocalDate.now());
            if (when.equalsIgnoreCase("upcoming") && past || when.equalsIgnoreCase("past") && !past) continue;
            JsonObject item = payment().invoiceJson(i, i.currency);
            item.addProperty("invoice_status", appInvoiceStatus(i));
            item.addProperty("created_at", appTime(i.createdAt));
            item.add("booking_details", bookingJson(i, user));
            item.addProperty("isExpired", past);
            fit.add(item);
        }
        int limit = intOr(call.query.get("limit"), 10), offset = intOr(call.query.get("offset"), 0);
        JsonArray results = new JsonArray();
        for (int n = offset; n < Math.min(fit.size(), offset + limit); n++) results.add(fit.get(n));
        JsonObject meta = new JsonObject();
        meta.addProperty("total", fit.size());
        meta.addProperty("offset", offset);
        meta.addProperty("limit", limit);
        JsonObject result = new JsonObject();
        result.add("meta", meta);
        result.add("results", results);
        return Reply.ok(result);
    }

    private static JsonObject contact(Account user) {
        JsonObject c = new JsonObject();
        c.addProperty("email", user.email);
        c.addProperty("phone", user.phone);
        JsonObject p = user.primary();
        c.addProperty("name", p == null ? "" : (p.get("first_name").getAsString() + " " + p.get("last_name").getAsString()).trim());
        return c;
    }

    /** One booking in its product's shape (flight: BookingDetailByIdResult, hotel: HotelBookingDetailByIdResult, tour:
     *  TourBookingDetailByIdResult with the availability the booking kept). */
    private JsonObject bookingJson(Invoices.Invoice i, Account user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", i.bookingId);
        o.addProperty("booking_id", i.bookingId);
        o.addProperty("created_at", appTime(i.createdAt));
        o.addProperty("status", appBookingStatus(i));
        o.addProperty("invoice_id", i.id);
        o.addProperty("invoice_status", appInvoiceStatus(i));
        o.addProperty("region", PaymentRoutes.regionOf(i.currency));
        o.add("primary_contact", contact(user));
        switch (i.product) {
            case "FLIGHT" -> {
                o.add("flight_details", itinerary(i.detail));
                if (i instanceof FlightRoutes.Invoice f) o.add("paxes", f.paxes);
                o.addProperty("journey_date", i.journeyEnd.toString());
                o.addProperty("is_need_to_cancel", false);
                o.add("options", new JsonArray());
            }
            case "HOTEL" -> {
                JsonObject d = new JsonObject();
                d.addProperty("booking_reference", i.bookingId);
                d.addProperty("client_reference", i.id);
                d.addProperty("hotel_name", str(i.detail, "hotel_name"));
                d.add("hotel_address", address(str(i.detail, "hotel_address")));
                d.addProperty("holder_phone", user.phone);
                d.addProperty("check_in", str(i.detail, "check_in"));
                d.addProperty("check_out", i.journeyEnd.toString());
                // Each room booked: its rate (as priced) and its guests, the lead guest first.
                JsonArray checked = i.detail.has("checkprice_data") ? i.detail.getAsJsonObject("checkprice_data").getAsJsonArray("rooms") : new JsonArray();
                JsonArray adults = i.detail.has("adults") ? i.detail.getAsJsonArray("adults") : new JsonArray();
                String[] holder = String.valueOf(str(i.detail, "holder_name")).split(" ", 2);
                JsonArray rooms = new JsonArray();
                for (int n = 0; n < checked.size(); n++) {
                    JsonArray paxes = new JsonArray();
                    for (int a = 0; a < (n < adults.size() ? adults.get(n).getAsInt() : 2); a++) {
                        JsonObject pax = new JsonObject();
                        pax.addProperty("name", n + a == 0 ? holder[0] : "");
                        pax.addProperty("surname", n + a == 0 && holder.length > 1 ? holder[1] : "");
                        pax.addProperty("type", "AD");
                        pax.addProperty("roomId", n + 1);
                        paxes.add(pax);
                    }
                    JsonObject room = new JsonObject();
                    room.add("paxes", paxes);
                    room.add("rate_key", checked.get(n).getAsJsonObject().getAsJsonArray("rates").get(0).getAsJsonObject().get("rate_key"));
                    rooms.add(room);
                }
                d.add("rooms", rooms);
                o.add("booking_details", d);
                o.add("rooms", checked);
                o.addProperty("hotel_id", i.detail.has("hotel_id") ? i.detail.get("hotel_id").getAsInt() : 0);
                o.addProperty("is_packaging", false);
                JsonObject u = new JsonObject();
                u.addProperty("id", user.id);
                u.addProperty("email", user.email);
                u.addProperty("phone", user.phone);
                u.addProperty("phoneCode", user.phoneCode);
                o.add("user", u);
            }
            case "BUS" -> o.addProperty("journey_date", i.journeyEnd.toString());
            case "TOUR" -> {
                o.addProperty("id", Integer.parseInt(i.bookingId.replaceAll("\\D", "")));
                o.add("availability", i.detail.get("availability"));
            }
            default -> { }
        }
        return o;
    }

    /** The booked flight with each segment's times also as the airline first gave them (original_departure_time,
     *  original_arrival_time), which the booking's itinerary shows. */
    private static JsonObject itinerary(JsonObject flight) {
        JsonObject copy = flight.deepCopy();
        for (JsonElement f : copy.getAsJsonArray("flights")) {
            for (JsonElement option : f.getAsJsonObject().getAsJsonArray("options")) {
                for (JsonElement e : option.getAsJsonObject().getAsJsonArray("segments")) {
                    JsonObject segment = e.getAsJsonObject();
                    segment.add("original_departure_time", segment.get("departure_time"));
                    segment.add("original_arrival_time", segment.get("arrival_time"));
                }
            }
        }
        return copy;
    }

    /** A hotel's "area, city, country" as the app's HotelAddress object. */
    private static JsonObject address(String text) {
        String[] parts = String.valueOf(text).split(",\\s*");
        JsonObject a = new JsonObject();
        a.addProperty("street_address", String.valueOf(text));
        a.addProperty("area", parts[0]);
        if (parts.length > 1) a.addProperty("city_name", parts[1]);
        if (parts.length > 2) a.addProperty("country_name", parts[2]);
        return a;
    }

    /** Flight and hotel details (the v2.0 path; the app picks the shape by the booking's product). */
    private Reply details(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        Invoices.Invoice invoice = owned(user, call.group(1));
        if (invoice == null) return Reply.error(404, "No such booking.");
        return Reply.ok(bookingJson(invoice, user));
    }

    /** Bus details: the cart (operator, route, counters, seats), the ticket number and the invoice. */
    private Reply busDetails(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        Invoices.Invoice i = owned(user, call.group(1));
        if (i == null || !i.product.equals("BUS")) return Reply.error(404, "No such booking.");
        JsonObject coach = i.detail.getAsJsonObject("coach");
        JsonObject cart = new JsonObject();
        cart.addProperty("id", i.detail.get("cart_id").getAsInt());
        cart.addProperty("cart_status", i.bookingStatus);
        cart.addProperty("journey_date", str(coach, "date"));
        JsonObject operator = new JsonObject();
        JsonObject company = coach.getAsJsonObject("company");
        operator.addProperty("id", Integer.parseInt(str(company, "id").replaceAll("\\D", "")));
        operator.addProperty("name", str(company, "name"));
        cart.add("bus_operator", operator);
        JsonObject route = new JsonObject();
        JsonObject r = coach.getAsJsonObject("route");
        route.addProperty("id", Integer.parseInt(str(r, "id").replaceAll("\\D", "")));
        route.add("from_station", station(r.getAsJsonObject("from")));
        route.add("to_station", station(r.getAsJsonObject("to")));
        route.addProperty("name", str(r.getAsJsonObject("from"), "code") + " - " + str(r.getAsJsonObject("to"), "code"));
        cart.add("route", route);
        cart.add("boarding_point", i.detail.get("boarding_point"));
        cart.add("dropping_point", i.detail.get("dropping_point"));
        cart.addProperty("coach_no", str(coach, "coachNo"));
        cart.addProperty("coach_type", str(coach, "coachType"));
        JsonArray seats = new JsonArray();
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : i.detail.getAsJsonArray("seat_id_list")) ids.add(e.getAsInt());
        for (JsonElement e : coach.getAsJsonArray("seats")) {
            if (ids.contains(e.getAsJsonObject().get("seatId").getAsInt())) seats.add(e);
        }
        cart.add("coach_seat_list", seats);
        JsonObject o = new JsonObject();
        o.addProperty("id", i.bookingId);
        o.addProperty("booking_id", i.bookingId);
        o.add("cart", cart);
        o.addProperty("created_at", i.createdAt);
        o.addProperty("updated_at", i.createdAt);
        if (i.paymentStatus == 1) o.addProperty("ticket_no", "T-" + i.bookingId);
        else o.add("ticket_no", JsonNull.INSTANCE);
        o.addProperty("booking_status", i.bookingStatus);
        o.addProperty("rate_class", str(coach, "coachType"));
        o.add("user", contact(user));
        o.add("primary_contact", contact(user));
        o.add("invoice", payment().invoiceJson(i, i.currency));
        return Reply.ok(o);
    }

    private static JsonObject station(JsonObject end) {
        JsonObject s = new JsonObject();
        s.addProperty("id", Integer.parseInt(str(end, "id")));
        s.addProperty("station_name", str(end, "name"));
        s.addProperty("city", str(end, "code"));
        return s;
    }

    private Reply invoice(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        Invoices.Invoice invoice = owned(user, call.group(1));
        if (invoice == null) return Reply.error(404, "No such invoice.");
        JsonObject o = payment().invoiceJson(invoice, invoice.currency);
        o.addProperty("addon_amount", "0");
        return Reply.ok(o);
    }

    /** The address of a document written from the invoice: the invoice any time; a voucher or ticket once paid. */
    private Reply download(Call call, String kind) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        Invoices.Invoice invoice = owned(user, call.group(1));
        if (invoice == null) return Reply.error(404, "No such invoice.");
        if (!kind.equals("invoice") && invoice.paymentStatus != 1) return Reply.error(400, "The " + kind + " is issued once the booking is paid.");
        if (invoice.bookingStatus.equals("CANCELLED") && !kind.equals("invoice")) return Reply.error(400, "This booking was cancelled.");
        String key = server.hex(24);
        documents.put(key, new Object[] {kind, invoice, user});
        String url = server.url("/documents/" + key + ".txt");
        if (kind.equals("invoice")) return Reply.ok(new com.google.gson.JsonPrimitive(url));
        JsonObject result = new JsonObject();
        result.addProperty("url", url);
        return Reply.ok(result);
    }

    /** A flight's e-ticket (SendFlightTicketingMailBody: booking id, download): its document address once paid. */
    private Reply ticketMail(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        Invoices.Invoice invoice = owned(user, str(call.json(), "id"));
        if (invoice == null || !invoice.product.equals("FLIGHT")) return Reply.error(404, "No such flight booking.");
        if (invoice.paymentStatus != 1) return Reply.error(400, "The ticket is issued once the booking is paid.");
        if (invoice.bookingStatus.equals("CANCELLED")) return Reply.error(400, "This booking was cancelled.");
        String key = server.hex(24);
        documents.put(key, new Object[] {"ticket", invoice, user});
        return Reply.ok(new com.google.gson.JsonPrimitive(server.url("/documents/" + key + ".txt")));
    }

    private Reply document(Call call) {
        Object[] doc = documents.get(call.group(1));
        if (doc == null) return new Reply(404, "Not found".getBytes(StandardCharsets.UTF_8), "text/plain");
        Invoices.Invoice i = (Invoices.Invoice) doc[1];
        Account user = (Account) doc[2];
        StringBuilder text = new StringBuilder();
        text.append(doc[0].toString().toUpperCase()).append("\n");
        text.append("Booking: ").append(i.bookingId).append("\nInvoice: ").append(i.id).append("\nProduct: ").append(i.product)
                .append("\nCustomer: ").append(user.email).append("\nStatus: ").append(i.bookingStatus).append(" / ").append(status(i))
                .append("\nTotal: ").append(i.total.toPlainString()).append(' ').append(i.currency)
                .append("\nDiscount: ").append(i.discount)
                .append("\nService charge: ").append(i.serviceCharge.toPlainString())
                .append("\nPaid: ").append(i.paid.add(i.paymentStatus == 1 ? i.serviceCharge : BigDecimal.ZERO).toPlainString()).append('\n');
        if (i.product.equals("BUS")) {
            JsonObject coach = i.detail.getAsJsonObject("coach");
            text.append("Coach: ").append(str(coach, "coachNo")).append(" ").append(str(coach, "date")).append(" ")
                    .append(str(coach, "departureTime")).append("\nSeats: ").append(i.detail.get("seat_id_list")).append('\n');
        }
        if (i.product.equals("HOTEL")) {
            text.append("Hotel: ").append(str(i.detail, "hotel_name")).append("\nGuest: ").append(str(i.detail, "holder_name"))
                    .append("\nStay: ").append(str(i.detail, "check_in")).append(" to ").append(i.journeyEnd).append('\n');
        }
        return new Reply(200, text.toString().getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
    }

    // ---------------------------------------------------------------- flight cancellation (PTR)

    private Invoices.Invoice flight(Account user, String bookingId) {
        Invoices.Invoice i = bookingId == null ? null : owned(user, bookingId);
        return i != null && i.product.equals("FLIGHT") ? i : null;
    }

    /** ONLINE when the fare is refundable and departure is more than PTR_HOURS away; OFFLINE otherwise. */
    private static String processing(Invoices.Invoice i) {
        JsonElement first = i.detail.has("flights") ? i.detail.getAsJsonArray("flights").get(0).getAsJsonObject().getAsJsonArray("options").get(0) : null;
        java.time.LocalDateTime departs = first == null ? i.journeyEnd.atStartOfDay()
                : java.time.LocalDateTime.parse(str(first.getAsJsonObject(), "departure_time"), FlightRoutes.TIME);
        boolean refundable = i.detail.has("refundable") && i.detail.get("refundable").getAsBoolean();
        return refundable && java.time.LocalDateTime.now().plusHours(PTR_HOURS).isBefore(departs) ? "ONLINE" : "OFFLINE";
    }

    private Reply ptrStatus(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        Invoices.Invoice i = flight(user, str(call.json(), "booking_id"));
        if (i == null) return Reply.error(404, "No such booking.");
        if (i.paymentStatus != 1) return Reply.error(400, "Only a paid booking can be changed or cancelled.");
        if (i.bookingStatus.equals("CANCELLED")) return Reply.error(400, "This booking was cancelled.");
        return Reply.ok(new com.google.gson.JsonPrimitive(processing(i)));
    }

    /** A cancellation quote: the penalty and the refund of what was paid. */
    private Reply makeQuote(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        JsonObject body = call.json();
        Invoices.Invoice i = flight(user, str(body, "booking_id"));
        if (i == null) return Reply.error(404, "No such booking.");
        if (i.paymentStatus != 1 || i.bookingStatus.equals("CANCELLED")) return Reply.error(400, "This booking can't be cancelled.");
        String processing = processing(i);
        if (processing.equals("OFFLINE") && (str(body, "remarks") == null || str(body, "remarks").isBlank())) {
            return Reply.error(400, "Tell us why you want to cancel.");
        }
        boolean refundable = i.detail.has("refundable") && i.detail.get("refundable").getAsBoolean();
        BigDecimal penalty = refundable ? i.paid.multiply(PENALTY_PCT).divide(BigDecimal.valueOf(100), 2, java.math.RoundingMode.HALF_UP) : i.paid;
        JsonObject q = new JsonObject();
        q.addProperty("status", processing.equals("ONLINE") ? "QUOTE_ACCEPTED" : "QUOTE_REQUESTED");
        q.addProperty("service_id", server.hex(16));
        q.addProperty("refund_amount", i.paid.subtract(penalty).toPlainString());
        q.addProperty("penalty_amount", penalty.toPlainString());
        q.addProperty("quote_amount", penalty.toPlainString());
        q.addProperty("mod_type", String.valueOf(str(body, "mod_type")));
        q.addProperty("remarks", str(body, "remarks"));
        q.addProperty("service_type", "REFUND");
        q.addProperty("processing_type", processing);
        JsonObject kept = q.deepCopy();
        kept.addProperty("booking_id", i.bookingId);
        services.put(str(q, "service_id"), kept);
        return Reply.ok(q);
    }

    /** The booking's latest cancellation request. */
    private Reply ptrService(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        Invoices.Invoice i = flight(user, call.group(1));
        if (i == null) return Reply.error(404, "No such booking.");
        JsonObject last = null;
        for (JsonObject q : services.values()) if (i.bookingId.equals(str(q, "booking_id"))) last = q;
        if (last == null) {
            JsonObject none = new JsonObject();
            none.addProperty("code", "404");
            none.addProperty("message", "No cancellation request for this booking.");
            return Reply.envelope(200, JsonNull.INSTANCE, none);
        }
        JsonObject q = last.deepCopy();
        q.remove("booking_id");
        return Reply.ok(q);
    }

    /** Confirming a quote cancels the booking (its loyalty points no longer count); rejecting it leaves the booking. */
    private Reply decide(Call call, boolean confirm) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        JsonObject q = services.get(String.valueOf(str(call.json(), "service_id")));
        Invoices.Invoice i = q == null ? null : flight(user, str(q, "booking_id"));
        if (i == null) return Reply.error(404, "No such request.");
        if (!str(q, "status").equals("QUOTE_ACCEPTED")) return Reply.error(400, "This request is " + str(q, "status").toLowerCase() + ".");
        q.addProperty("status", confirm ? "CONFIRMED" : "REJECTED");
        if (!confirm) return Reply.ok(new com.google.gson.JsonPrimitive("The cancellation request was withdrawn."));
        i.bookingStatus = "CANCELLED";
        i.refunded = new BigDecimal(str(q, "refund_amount"));
        server.area(LoyaltyRoutes.class).bookingCancelled(user, i.bookingId);
        return Reply.ok(new com.google.gson.JsonPrimitive("Cancelled. " + str(q, "refund_amount") + " " + i.currency + " will be refunded."));
    }

    // ---------------------------------------------------------------- hotel change and cancel

    private Invoices.Invoice hotel(Account user, String bookingId) {
        Invoices.Invoice i = bookingId == null ? null : owned(user, bookingId);
        return i != null && i.product.equals("HOTEL") ? i : null;
    }

    /** The stay as booked: the lead guest, each room's dates and guests, and the cancellation charge by date. */
    private Reply hotelBooking(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        Invoices.Invoice i = hotel(user, call.query.get("booking_id"));
        if (i == null) return Reply.error(404, "No such booking.");
        String[] name = String.valueOf(str(i.detail, "holder_name")).split(" ", 2);
        JsonObject contact = new JsonObject();
        contact.addProperty("first_name", name[0]);
        contact.addProperty("last_name", name.length > 1 ? name[1] : "");
        contact.addProperty("remarks", str(i.detail, "remarks"));
        JsonArray policy = new JsonArray();
        JsonObject charge = new JsonObject();
        charge.addProperty("amount", i.payable.floatValue());
        charge.addProperty("from", LocalDate.parse(str(i.detail, "check_in")).minusDays(1).toString());
        policy.add(charge);
        JsonArray rooms = new JsonArray();
        JsonArray checked = i.detail.getAsJsonObject("checkprice_data").getAsJsonArray("rooms");
        JsonArray adults = i.detail.has("adults") ? i.detail.getAsJsonArray("adults") : new JsonArray();
        for (int n = 0; n < checked.size(); n++) {
            JsonObject r = new JsonObject();
            r.addProperty("check_in_date", str(i.detail, "check_in"));
            r.addProperty("check_out_date", i.journeyEnd.toString());
            r.addProperty("first_name", name[0]);
            r.addProperty("id", str(checked.get(n).getAsJsonObject(), "rate_key"));
            r.addProperty("last_name", name.length > 1 ? name[1] : "");
            r.addProperty("number_of_adults", n < adults.size() ? adults.get(n).getAsInt() : 2);
            r.addProperty("remarks", str(i.detail, "remarks"));
            r.addProperty("smoking", false);
            r.addProperty("status", i.bookingStatus);
            rooms.add(r);
        }
        JsonObject result = new JsonObject();
        result.add("cancellation_policy", policy);
        result.addProperty("currency_code", i.currency);
        result.add("primary_contact", contact);
        result.addProperty("rate_class", "NOR");
        result.add("rooms", rooms);
        return Reply.ok(result);
    }

    /** The lead guest's name and a remark, until check-in. */
    private Reply hotelChange(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        JsonObject body = call.json();
        Invoices.Invoice i = hotel(user, str(body, "booking_id"));
        if (i == null) return Reply.error(404, "No such booking.");
        if (i.bookingStatus.equals("CANCELLED")) return Reply.error(400, "This booking was cancelled.");
        if (!LocalDate.now().isBefore(LocalDate.parse(str(i.detail, "check_in")))) return Reply.error(400, "The stay has begun.");
        String first = str(body, "first_name"), last = str(body, "last_name");
        if (first == null || first.isBlank() || last == null || last.isBlank()) return Reply.error(400, "Enter the lead guest's name.");
        i.detail.addProperty("holder_name", first.trim() + " " + last.trim());
        i.detail.addProperty("remarks", str(body, "remarks"));
        return Reply.ok(new com.google.gson.JsonPrimitive("The lead guest is now " + first.trim() + " " + last.trim() + "."));
    }

    /** A full refund until the day before check-in, none after; the refund asked can't exceed that. */
    private Reply hotelCancel(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        JsonObject body = call.json();
        Invoices.Invoice i = hotel(user, str(body, "booking_id"));
        if (i == null) return Reply.error(404, "No such booking.");
        if (i.bookingStatus.equals("CANCELLED")) return Reply.error(400, "This booking was cancelled.");
        boolean free = LocalDate.now().isBefore(LocalDate.parse(str(i.detail, "check_in")).minusDays(1));
        BigDecimal refund = free ? i.paid : BigDecimal.ZERO;
        int asked = body.has("refund_amount") && !body.get("refund_amount").isJsonNull() ? body.get("refund_amount").getAsInt() : 0;
        if (BigDecimal.valueOf(asked).compareTo(refund) > 0) return Reply.error(400, "The refund can be at most " + refund.toPlainString() + ".");
        i.bookingStatus = "CANCELLED";
        i.refunded = refund;
        server.area(LoyaltyRoutes.class).bookingCancelled(user, i.bookingId);
        return Reply.ok(new com.google.gson.JsonPrimitive("Cancelled. " + refund.toPlainString() + " " + i.currency + " will be refunded."));
    }

    private static int intOr(String s, int fallback) {
        try {
            return s == null ? fallback : Math.max(0, Integer.parseInt(s.trim()));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
