// Stand-in backend, area "my bookings" (issue 13): the signed-in user's bookings as the flight, hotel and bus routes
// made them (the shared invoice store), listed and filtered by the query (type, status, search, limit, offset), each
// booking's details in its product's shape, its invoice, and the invoice, voucher and ticket documents, which this
// server writes from the invoice and serves under /documents/.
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

    private final StubServer server;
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

    /** The user's bookings, newest first: type (FLIGHT, HOTEL, BUS), status (booking or invoice status), search (in
     *  the booking or invoice id), upcoming/past (journey date), then limit and offset. */
    private Reply list(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        String type = call.query.getOrDefault("type", call.query.getOrDefault("product_type", ""));
        String status = call.query.getOrDefault("status", call.query.getOrDefault("booking_status", ""));
        String search = call.query.getOrDefault("search", "").trim();
        String when = call.query.getOrDefault("journey", "");
        List<Invoices.Invoice> mine = new ArrayList<>(server.invoices.of(user.id));
        java.util.Collections.reverse(mine);
        List<JsonObject> fit = new ArrayList<>();
        for (Invoices.Invoice i : mine) {
            if (!type.isBlank() && !i.product.equalsIgnoreCase(type)) continue;
            if (!status.isBlank() && !i.bookingStatus.equalsIgnoreCase(status) && !status(i).equalsIgnoreCase(status)) continue;
            if (!search.isEmpty() && !i.bookingId.toLowerCase().contains(search.toLowerCase()) && !i.id.toLowerCase().contains(search.toLowerCase())) continue;
            boolean past = i.journeyEnd.isBefore(LocalDate.now());
            if (when.equalsIgnoreCase("upcoming") && past || when.equalsIgnoreCase("past") && !past) continue;
            JsonObject item = payment().invoiceJson(i, i.currency);
            item.addProperty("invoice_status", status(i));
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

    /** One booking in its product's shape (flight: BookingDetailByIdResult, hotel: HotelBookingDetailByIdResult). */
    private JsonObject bookingJson(Invoices.Invoice i, Account user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", i.bookingId);
        o.addProperty("booking_id", i.bookingId);
        o.addProperty("created_at", i.createdAt);
        o.addProperty("status", i.bookingStatus);
        o.addProperty("invoice_id", i.id);
        o.addProperty("invoice_status", status(i));
        o.addProperty("region", PaymentRoutes.regionOf(i.currency));
        o.add("primary_contact", contact(user));
        switch (i.product) {
            case "FLIGHT" -> {
                o.add("flight_details", i.detail);
                o.addProperty("journey_date", i.journeyEnd.toString());
                o.addProperty("is_need_to_cancel", false);
                o.add("options", new JsonArray());
            }
            case "HOTEL" -> {
                JsonObject d = new JsonObject();
                d.addProperty("booking_reference", i.bookingId);
                d.addProperty("client_reference", i.id);
                d.addProperty("hotel_name", str(i.detail, "hotel_name"));
                d.addProperty("hotel_address", str(i.detail, "hotel_address"));
                d.addProperty("holder_phone", user.phone);
                d.addProperty("check_in", str(i.detail, "check_in"));
                d.addProperty("check_out", i.journeyEnd.toString());
                o.add("booking_details", d);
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
            default -> { }
        }
        return o;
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
