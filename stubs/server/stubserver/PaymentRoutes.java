// Stand-in backend, area "payment": the gateways and their surcharges by product, currency and
// region (data/payment_gateways.tsv), the card BIN check (data/card_bins.tsv), EMI plans (data/emi_options.tsv),
// currency conversion of an invoice (data/flight_currency.tsv), transactions per method (card, EMI, MFS such as bKash,
// bank transfer with a slip, internet banking) against any invoice in the shared store, the gateway page this server
// serves (it ends at /payment/status/successful?trn_code=..., or cancelled / failed), transaction validation and
// details, booking confirmation (marks the invoice paid and earns loyalty points), pay in cash (courier areas and
// holidays from data/pic_areas.tsv and pic_holidays.tsv) and the payment details of an invoice.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stubserver.StubServer.Accounts.Account;
import stubserver.StubServer.Call;
import stubserver.StubServer.Reply;

public final class PaymentRoutes {

    private final StubServer server;
    private final List<String[]> gateways = StubServer.data("payment_gateways.tsv");
    private final List<String[]> bins = StubServer.data("card_bins.tsv");
    private final List<String[]> emi = StubServer.data("emi_options.tsv");
    private final List<String[]> holidays = StubServer.data("pic_holidays.tsv");
    private final List<String[]> areas = StubServer.data("pic_areas.tsv");
    private final Map<String, BigDecimal> perBdt = new LinkedHashMap<>();
    /** Transaction id -> transaction (TransactionDetailsByUUID shape) and the invoice it pays. */
    private final Map<String, JsonObject> transactions = new LinkedHashMap<>();
    private final Map<String, Invoices.Invoice> paying = new LinkedHashMap<>();
    /** Invoice id -> its booking confirmation, so confirming twice answers the same. */
    private final Map<String, JsonObject> confirmations = new LinkedHashMap<>();

    public PaymentRoutes(StubServer server) {
        this.server = server;
        for (String[] r : StubServer.data("flight_currency.tsv")) perBdt.put(r[0], new BigDecimal(r[1]));
        server.api("GET", "business_rules/product_gateway/", this::gateways);
        server.api("GET", "business_rules/product_surcharge/", this::productSurcharge);
        server.api("GET", "business_rules/payment_surcharge/", this::paymentSurcharge);
        server.api("POST", "business_rules/validate_bin/", this::validateBin);
        server.api("GET", "business_rules/emi_option/", this::emiOptions);
        server.api("GET", "transactions/currency_conversion/", this::convert);
        server.api("POST", "transactions/create/", this::createTransaction);
        server.api("PUT", "transactions/validate/", this::validate);
        server.api("GET", "transactions/transactions/([^/]+)/", this::transactionsOf);
        server.api("POST", "user_journey/booking_confirmation/", this::confirm);
        server.api("GET", "user_journey/booking_details/([^/]+)/", this::bookingDetails);
        server.api("GET", "business_rules/holiday/", this::holidays);
        server.api("GET", "courier/area_list/", this::areas);
        server.api("POST", "courier/cashpayment/", this::cashPayment);
        server.route("GET", "/payment/gateway/([^/]+)", this::gatewayPage);
        server.route("GET", "/payment/gateway/([^/]+)/(pay|cancel)", this::gatewayAnswer);
        server.route("GET", "/payment/status/(successful|cancelled|failed|pending)", this::statusPage);
    }

    // ---------------------------------------------------------------- gateways and surcharges

    /** The region a currency is paid in: PKR in Pakistan, the rest through Bangladesh. */
    static String regionOf(String currency) {
        return "PKR".equals(currency) ? "PK" : "BD";
    }

    private List<String[]> offered(String product, String currency, String region) {
        return gateways.stream().filter(g -> (g[0].equals("ALL") || g[0].equalsIgnoreCase(String.valueOf(product)))
                && g[1].equalsIgnoreCase(String.valueOf(region)) && g[2].equalsIgnoreCase(String.valueOf(currency))).toList();
    }

    private List<String[]> offered(Invoices.Invoice invoice) {
        return offered(invoice.product, invoice.currency, regionOf(invoice.currency));
    }

    private String[] gateway(Invoices.Invoice invoice, String key) {
        for (String[] g : offered(invoice)) if (g[3].equalsIgnoreCase(String.valueOf(key))) return g;
        return null;
    }

    /** By invoice (invoice_id) or by product, currency and region. */
    private Reply gateways(Call call) {
        List<String[]> list;
        if (call.query.containsKey("invoice_id")) {
            Invoices.Invoice invoice = server.invoices.get(call.query.get("invoice_id"));
            if (invoice == null) return Reply.error(404, "No such invoice.");
            list = offered(invoice);
        } else {
            list = offered(call.query.get("product"), call.query.get("currency"), call.query.get("region"));
        }
        JsonArray result = new JsonArray();
        for (String[] g : list) {
            JsonObject o = new JsonObject();
            o.addProperty("key", g[3]);
            o.addProperty("name", g[4]);
            o.addProperty("logo", server.url("/static/gateways/" + g[3].toLowerCase() + ".png"));
            result.add(o);
        }
        return Reply.ok(result);
    }

    /** The card surcharge shown before a booking exists (the region's card gateway). */
    private Reply productSurcharge(Call call) {
        String region = call.query.get("region");
        String product = call.query.get("product");
        for (String[] g : gateways) {
            if (g[3].equals("CARDS") && g[1].equalsIgnoreCase(String.valueOf(region)) && (g[0].equals("ALL") || g[0].equalsIgnoreCase(String.valueOf(product)))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", gateways.indexOf(g) + 1);
                o.addProperty("product", String.valueOf(product));
                o.addProperty("surcharge", Float.parseFloat(g[6]));
                return Reply.ok(o);
            }
        }
        return Reply.error(404, "No surcharge for this region.");
    }

    /** Each gateway's surcharge on this invoice: percent and the amount it adds to the payable, by method and the
     *  processor that takes it (the names the app matches a payment option by). */
    private Reply paymentSurcharge(Call call) {
        Invoices.Invoice invoice = server.invoices.get(call.query.get("invoice_id"));
        if (invoice == null) return Reply.error(404, "No such invoice.");
        JsonArray result = new JsonArray();
        for (String[] g : offered(invoice)) {
            JsonObject o = new JsonObject();
            o.addProperty("gateway", g[7]);
            o.addProperty("id", gateways.indexOf(g) + 1);
            o.addProperty("payment_method", g[5]);
            o.addProperty("product_surcharge", surcharge(invoice.payable, g[6]).floatValue());
            o.addProperty("surcharge", g[6]);
            result.add(o);
        }
        return Reply.ok(result);
    }

    private static BigDecimal surcharge(BigDecimal amount, String percent) {
        return amount.multiply(new BigDecimal(percent)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    /** The bank, card type and gateway of a card's first digits. */
    private Reply validateBin(Call call) {
        JsonObject body = call.json();
        String bin = str(body, "bin_number");
        String[] row = binRow(bin);
        if (row == null) return Reply.error(400, "This card is not accepted.");
        JsonObject gw = new JsonObject();
        gw.addProperty("code", row[3]);
        gw.addProperty("name", row[4]);
        gw.addProperty("sc", row[5]);
        JsonObject result = new JsonObject();
        result.add("GW", gw);
        result.addProperty("matching_bank_name", row[1]);
        result.addProperty("matching_card_type", row[2]);
        result.addProperty("matching_tier_name", row[6]);
        result.addProperty("transaction_type", str(body, "trx_type"));
        return Reply.ok(result);
    }

    private String[] binRow(String digits) {
        if (digits == null) return null;
        for (String[] b : bins) if (digits.startsWith(b[0]) || (digits.length() < b[0].length() && b[0].startsWith(digits) && digits.length() >= 4)) return b;
        return null;
    }

    /** EMI plans per bank (one bank when bank_name is given), for an invoice that can be paid by EMI. */
    private Reply emiOptions(Call call) {
        Invoices.Invoice invoice = server.invoices.get(call.query.get("invoice_id"));
        if (invoice == null) return Reply.error(404, "No such invoice.");
        if (gateway(invoice, "EMI") == null) return Reply.error(400, "EMI is not offered for this invoice.");
        String bank = call.query.get("bank_name");
        Map<String, JsonObject> banks = new LinkedHashMap<>();
        int id = 0;
        for (String[] e : emi) {
            id++;
            if (bank != null && !bank.isBlank() && !e[0].equalsIgnoreCase(bank) && !e[1].equalsIgnoreCase(bank)) continue;
            JsonObject b = banks.get(e[1]);
            if (b == null) {
                b = new JsonObject();
                b.addProperty("id", banks.size() + 1);
                b.add("tenure", new JsonArray());
                b.addProperty("name", e[0]);
                b.addProperty("logo", server.url("/static/banks/" + e[1].toLowerCase() + ".png"));
                b.addProperty("code", e[1]);
                b.addProperty("index", banks.size());
                banks.put(e[1], b);
            }
            JsonObject t = new JsonObject();
            t.addProperty("interest_percentage", Double.parseDouble(e[3]));
            t.addProperty("months", Integer.parseInt(e[2]));
            t.addProperty("id", id);
            b.getAsJsonArray("tenure").add(t);
        }
        JsonArray result = new JsonArray();
        banks.values().forEach(result::add);
        return Reply.ok(result);
    }

    // ---------------------------------------------------------------- currency

    private BigDecimal convert(BigDecimal amount, String from, String to) {
        BigDecimal f = perBdt.get(from), t = perBdt.get(to);
        if (f == null || t == null) return null;
        return amount.divide(f, 10, RoundingMode.HALF_UP).multiply(t).setScale(2, RoundingMode.HALF_UP);
    }

    /** The invoice's amounts in another currency. */
    private Reply convert(Call call) {
        Invoices.Invoice invoice = server.invoices.get(call.query.get("invoice_id"));
        if (invoice == null) return Reply.error(404, "No such invoice.");
        String to = call.query.get("currency");
        BigDecimal total = convert(invoice.total, invoice.currency, to);
        if (total == null) return Reply.error(400, "Cannot convert to " + to + ".");
        JsonObject result = invoiceJson(invoice, to);
        result.addProperty("type", invoice.product);
        return Reply.ok(result);
    }

    /** The invoice in the shape InvoicePaymentData / Invoice / CurrencyConversionResult share, in a currency. */
    JsonObject invoiceJson(Invoices.Invoice invoice, String currency) {
        JsonObject o = new JsonObject();
        o.addProperty("id", invoice.id);
        o.addProperty("invoice_id", invoice.id);
        o.addProperty("status", invoice.paymentStatus == 1 ? "PAID" : "UNPAID");
        o.addProperty("from_currency_code", invoice.currency);
        o.addProperty("to_currency_code", currency);
        o.addProperty("total_amount", convert(invoice.total, invoice.currency, currency).toPlainString());
        o.addProperty("payable_amount", convert(invoice.payable, invoice.currency, currency).toPlainString());
        o.addProperty("paid_amount", convert(invoice.paid, invoice.currency, currency).toPlainString());
        o.addProperty("discount_amount", convert(BigDecimal.valueOf(invoice.discount), invoice.currency, currency).toPlainString());
        o.addProperty("due_amount", convert(invoice.payable.subtract(invoice.paid).max(BigDecimal.ZERO), invoice.currency, currency).toPlainString());
        o.addProperty("refund_amount", convert(invoice.refunded, invoice.currency, currency).toPlainString());
        o.addProperty("service_charge", convert(invoice.serviceCharge, invoice.currency, currency).setScale(0, RoundingMode.HALF_UP).intValue());
        o.add("discount", JsonNull.INSTANCE);
        o.add("aggregated_discount", JsonNull.INSTANCE);
        o.addProperty("gateway", invoice.gateway);
        o.addProperty("region", regionOf(invoice.currency));
        o.addProperty("platform", "ANDROID");
        o.addProperty("type", invoice.product);
        o.addProperty("is_booking_confirmed", "CONFIRMED".equals(invoice.bookingStatus));
        o.addProperty("is_booking_processing", false);
        o.addProperty("created_at", invoice.createdAt);
        o.add("transactions", invoice.transactions.deepCopy());
        return o;
    }

    // ---------------------------------------------------------------- transactions

    /** One transaction for the user's unpaid invoice through a gateway the invoice is offered; the amount must cover
     *  the payable (in the currency the body names) and the method's own fields must be there. */
    private Reply createTransaction(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        JsonObject body = call.json();
        Invoices.Invoice invoice = server.invoices.get(str(body, "invoice"));
        // The hotel/bus EMI screen names its invoice by the booking id.
        if (invoice == null && str(body, "invoice") != null) invoice = server.invoices.byBooking(str(body, "invoice"));
        if (invoice == null || !invoice.ownerId.equals(user.id)) return Reply.error(404, "No such invoice.");
        if (invoice.paymentStatus != 0) return Reply.error(400, "This invoice has been paid.");
        String[] g = gateway(invoice, str(body, "gateway"));
        // Bank transfers are sent with the offline gateway; the invoice offers them as BANK_TRANSFER.
        if (g == null && "OFFLINE_PAYMENT".equals(str(body, "gateway")) && "BANK_TRANSFER".equals(str(body, "payment_method")))
            g = gateway(invoice, "BANK_TRANSFER");
        // A card payment from the hotel/bus screens names no gateway: the card's BIN picks it.
        if (g == null && str(body, "gateway") == null) g = gatewayOfCard(invoice, str(body, "bin_number"));
        // Other screens name the processor (SSLCOMMERZ, CHECKOUT) or the wallet's own name (UBKASH, UTAP).
        if (g == null) g = gatewayNamed(invoice, String.valueOf(str(body, "gateway")), str(body, "payment_method"));
        if (g == null) return Reply.error(400, "This payment method is not offered for this booking.");
        String currency = str(body, "currency_code") == null ? invoice.currency : str(body, "currency_code");
        BigDecimal due = convert(invoice.payable, invoice.currency, currency);
        if (due == null) return Reply.error(400, "Cannot pay in " + currency + ".");
        BigDecimal amount = str(body, "amount") == null ? BigDecimal.ZERO : new BigDecimal(str(body, "amount"));
        if (amount.compareTo(due.setScale(0, RoundingMode.FLOOR)) < 0) return Reply.error(400, "The amount does not cover the payable.");
        String status = "PENDING";
        JsonObject trx = new JsonObject();
        switch (g[5]) {
            case "EMI" -> {
                int option = body.has("emi_option") && !body.get("emi_option").isJsonNull() ? body.get("emi_option").getAsInt() : 0;
                if (option < 1 || option > emi.size()) return Reply.error(400, "Choose an EMI plan.");
                String[] plan = emi.get(option - 1);
                // The app's amount already carries the plan's interest.
                trx.addProperty("emi_amount", amount.toPlainString());
                trx.addProperty("emi_instalment", Long.parseLong(plan[2]));
            }
            case "BANK_TRANSFER" -> {
                if (str(body, "doc_url") == null || str(body, "doc_url").isBlank()) return Reply.error(400, "Attach the bank slip.");
                trx.addProperty("doc_url", str(body, "doc_url"));
                status = "VERIFICATION_PENDING";
            }
            case "MFS" -> trx.addProperty("mfs_wallet", g[3]);
            default -> { }
        }
        String trxId = server.hex(12).toUpperCase();
        String now = OffsetDateTime.now().toString();
        trx.addProperty("created_at", now);
        trx.addProperty("updated_at", now);
        trx.addProperty("is_hidden", false);
        trx.addProperty("currency_code", currency);
        trx.addProperty("currency_rate", convert(BigDecimal.ONE, invoice.currency, currency).toPlainString());
        trx.addProperty("payment_method", g[5]);
        trx.addProperty("trx_category", "PAYMENT");
        trx.addProperty("trx_type", str(body, "trx_type"));
        trx.addProperty("status", status);
        trx.addProperty("amount", amount.toPlainString());
        trx.addProperty("payment_id", trxId);
        trx.addProperty("gateway", g[3]);
        trx.addProperty("bin_number", str(body, "bin_number"));
        transactions.put(trxId, trx);
        paying.put(trxId, invoice);
        invoice.transactions.add(trx);
        invoice.gateway = g[3];
        invoice.paymentMethod = g[5];
        String url = status.equals("PENDING") ? server.url("/payment/gateway/" + trxId)
                : server.url("/payment/status/pending?trn_code=" + trxId);
        JsonObject urls = new JsonObject();
        urls.addProperty("url", url);
        JsonObject result = new JsonObject();
        result.add("transaction_urls", urls);
        return Reply.ok(result);
    }

    private static Reply html(String body) {
        String page = "<!doctype html><html><head><meta name=viewport content=\"width=device-width\"></head><body>" + body + "</body></html>";
        return new Reply(200, page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** The gateway's page: the amount and a pay button (a card number for card and EMI), and cancel. */
    private Reply gatewayPage(Call call) {
        JsonObject trx = transactions.get(call.group(1));
        if (trx == null) return html("<p>Unknown transaction.</p>");
        String id = call.group(1);
        boolean card = trx.get("payment_method").getAsString().matches("CARDS|EMI|INT_PAYMENT");
        // The page asks only for a card or wallet number. A real card checkout also asks for the
        // expiry date and security code, and a wallet asks for a PIN or one-time code; this page
        // skips all of these.
        return html("<h1>" + trx.get("gateway").getAsString() + "</h1><p>Pay " + trx.get("currency_code").getAsString() + " "
                + trx.get("amount").getAsString() + "</p><form action=\"/payment/gateway/" + id + "/pay\">"
                + (card ? "<input name=card placeholder=\"Card number\">" : "<input name=wallet placeholder=\"Wallet number\">")
                + "<button id=pay>Pay</button></form><a id=cancel href=\"/payment/gateway/" + id + "/cancel\">Cancel</a>");
    }

    /** Pay (a card must pass the Luhn check and match its BIN to the gateway) or cancel; the page then goes on to the
     *  status address the app watches for. */
    private Reply gatewayAnswer(Call call) {
        String id = call.group(1);
        JsonObject trx = transactions.get(id);
        if (trx == null || !trx.get("status").getAsString().equals("PENDING")) return html("<p>This payment is closed.</p>");
        String outcome;
        if (call.group(2).equals("cancel")) {
            outcome = "cancelled";
            trx.addProperty("status", "CANCELLED");
        } else {
            boolean card = trx.get("payment_method").getAsString().matches("CARDS|EMI|INT_PAYMENT");
            String number = String.valueOf(call.query.get(card ? "card" : "wallet")).replaceAll("[ -]", "");
            // Success here depends on the typed number alone. A card needs a valid Luhn checksum
            // and a listed BIN, and a wallet number needs only to match the mobile-number pattern.
            // No bank or wallet is contacted and no money moves, unlike a real gateway, which can
            // decline a well-formed number.
            boolean ok = card ? luhn(number) && binRow(number) != null : number.matches("0?1[3-9]\\d{8}|03\\d{9}");
            outcome = ok ? "successful" : "failed";
            trx.addProperty("status", ok ? "SUCCESS" : "FAILED");
            if (card && ok) {
                trx.addProperty("card_number", number.substring(0, 6) + "******" + number.substring(number.length() - 4));
                trx.addProperty("brand", binRow(number)[2]);
            }
            if (ok) {
                Invoices.Invoice invoice = paying.get(id);
                BigDecimal paid = new BigDecimal(trx.get("amount").getAsString());
                String paidIn = trx.get("currency_code").getAsString();
                BigDecimal inInvoiceCurrency = convert(paid, paidIn, invoice.currency);
                // An amount in another currency is quoted to the cent: paying the quote pays the whole payable.
                if (paid.compareTo(convert(invoice.payable, invoice.currency, paidIn)) >= 0) inInvoiceCurrency = invoice.payable;
                BigDecimal charge = surcharge(invoice.payable, gateway(invoice, trx.get("gateway").getAsString())[6]);
                invoice.paid = invoice.paid.add(inInvoiceCurrency.min(invoice.payable));
                invoice.serviceCharge = charge;
            }
        }
        trx.addProperty("updated_at", OffsetDateTime.now().toString());
        String next = "/payment/status/" + outcome + "?trn_code=" + id;
        return html("<meta http-equiv=refresh content=\"0; url=" + next + "\"><a id=next href=\"" + next + "\">Continue</a>");
    }

    private Reply statusPage(Call call) {
        return html("<p id=status>" + call.group(1) + "</p><p>" + call.query.get("trn_code") + "</p>");
    }

    static boolean luhn(String digits) {
        if (!digits.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** A transaction that went through validates; any other is refused with its status. */
    private Reply validate(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        String id = str(call.json(), "trx_id");
        JsonObject trx = id == null ? null : transactions.get(id);
        if (trx == null || !paying.get(id).ownerId.equals(user.id)) return Reply.error(404, "No such transaction.");
        String status = trx.get("status").getAsString();
        if (!status.equals("SUCCESS")) return Reply.error(400, "The payment was not completed (" + status + ").");
        return Reply.ok(new JsonObject());
    }

    private Reply transactionsOf(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        Invoices.Invoice invoice = server.invoices.get(call.group(1));
        if (invoice == null || !invoice.ownerId.equals(user.id)) return Reply.error(404, "No such invoice.");
        return Reply.ok(invoice.transactions.deepCopy());
    }

    // ---------------------------------------------------------------- confirmation and details

    /** Confirms a paid invoice's booking: the invoice is marked paid and the booking earns its loyalty points. */
    private Reply confirm(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        Invoices.Invoice invoice = server.invoices.get(str(call.json(), "invoice_id"));
        if (invoice == null || !invoice.ownerId.equals(user.id)) return Reply.error(404, "No such invoice.");
        JsonObject kept = confirmations.get(invoice.id);
        if (kept != null) return Reply.ok(kept);
        if (invoice.paid.compareTo(invoice.payable) < 0) return Reply.error(402, "This booking has not been paid.");
        invoice.paymentStatus = 1;
        invoice.bookingStatus = "CONFIRMED";
        server.area(LoyaltyRoutes.class).bookingPaid(user, invoice.bookingId, invoice.product, invoice.paid.doubleValue(),
                invoice.currency, invoice.journeyEnd);
        String now = OffsetDateTime.now().toString();
        JsonObject result = new JsonObject();
        result.addProperty("id", invoice.bookingId);
        result.addProperty("created_at", invoice.createdAt);
        result.addProperty("updated_at", now);
        result.addProperty("booking_id", invoice.bookingId);
        result.addProperty("result", invoice.detail.has("id") ? invoice.detail.get("id").getAsString() : invoice.bookingId);
        result.addProperty("booking_status", invoice.bookingStatus);
        if (invoice.product.equals("FLIGHT")) {
            String pnr = server.hex(6).toUpperCase();
            result.addProperty("gds_pnr", pnr);
            result.addProperty("air_locator_code", pnr);
        }
        result.add("invoice", invoiceJson(invoice, invoice.currency));
        result.addProperty("type", invoice.product);
        confirmations.put(invoice.id, result);
        return Reply.ok(result);
    }

    /** What was booked on an invoice and its amounts (flight or hotel shape, by the invoice's product). */
    private Reply bookingDetails(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        Invoices.Invoice invoice = server.invoices.get(call.group(1));
        if (invoice == null || !invoice.ownerId.equals(user.id)) return Reply.error(404, "No such invoice.");
        JsonObject meta = new JsonObject();
        meta.addProperty("type", invoice.product);
        meta.add("discount", JsonNull.INSTANCE);
        meta.add("aggregatedDiscount", JsonNull.INSTANCE);
        if (invoice instanceof FlightRoutes.Invoice f) meta.add("flightData", f.flight);
        // A hotel booking's meta as the app sent it at booking (hotelData, roomOption, discounts).
        if (invoice.detail.has("booking_meta")) invoice.detail.getAsJsonObject("booking_meta").entrySet().forEach(e -> meta.add(e.getKey(), e.getValue()));
        if (invoice.product.equals("HOTEL") && invoice.detail.has("checkprice_data")) {
            JsonArray rooms = invoice.detail.getAsJsonObject("checkprice_data").getAsJsonArray("rooms");
            if (!rooms.isEmpty()) meta.addProperty("rate_key", rooms.get(0).getAsJsonObject().getAsJsonArray("rates").get(0).getAsJsonObject().get("rate_key").getAsString());
        }
        JsonObject result = new JsonObject();
        result.add("booking_data", invoice.detail);
        result.addProperty("booking_id", invoice.bookingId);
        result.add("booking_meta", meta);
        result.add("invoice_data", invoiceJson(invoice, invoice.currency));
        result.addProperty("type", invoice.product);
        return Reply.ok(result);
    }

    // ---------------------------------------------------------------- pay in cash

    /** The courier holiday that covers today, as one object (none: an empty list, which the app reads as open). */
    private Reply holidays(Call call) {
        LocalDate today = LocalDate.now();
        for (String[] h : holidays) {
            if (today.isBefore(LocalDate.parse(h[2])) || today.isAfter(LocalDate.parse(h[3]))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(h[0]));
            o.addProperty("name", h[1]);
            // As date-times with their offset, as the app reads them (Dhaka time: the courier's day).
            o.addProperty("start_date", h[2] + "T00:00:00+0600");
            o.addProperty("end_date", h[3] + "T23:59:00+0600");
            return Reply.ok(o);
        }
        return Reply.ok(new JsonArray());
    }

    /** A courier holiday [start, end] (a test's own setting, as data/pic_holidays.tsv lists them). */
    public synchronized void addHoliday(String name, LocalDate start, LocalDate end) {
        holidays.add(new String[] {String.valueOf(holidays.size() + 1), name, start.toString(), end.toString()});
    }

    private Reply areas(Call call) {
        JsonArray result = new JsonArray();
        for (String[] a : areas) {
            JsonObject o = new JsonObject();
            o.addProperty("city", a[0]);
            o.addProperty("area", a[1]);
            o.addProperty("post_code", a[2]);
            result.add(o);
        }
        return Reply.ok(result);
    }

    /** A courier collects the payable in cash at an address in a served area, when it's not a holiday. */
    private Reply cashPayment(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        JsonObject body = call.json();
        Invoices.Invoice invoice = server.invoices.get(str(body, "invoice_id"));
        if (invoice == null || !invoice.ownerId.equals(user.id)) return Reply.error(404, "No such invoice.");
        if (invoice.paymentStatus != 0) return Reply.error(400, "This invoice has been paid.");
        if (gateway(invoice, "CASH") == null) return Reply.error(400, "Pay in cash is not offered for this booking.");
        if (holidays(call).body.getAsJsonObject().get("result").isJsonObject()) {
            return Reply.error(400, "Pay in cash is closed for the holidays.");
        }
        for (String k : new String[] {"recipient_name", "recipient_phone", "recipient_address"}) {
            if (str(body, k) == null || str(body, k).isBlank()) return Reply.error(400, "Enter the " + k.substring(10) + ".");
        }
        boolean served = false;
        for (String[] a : areas) served |= a[0].equalsIgnoreCase(str(body, "recipient_city")) && a[1].equalsIgnoreCase(str(body, "recipient_area"));
        if (!served) return Reply.error(400, "The courier does not collect in this area.");
        int price = body.has("product_price") && !body.get("product_price").isJsonNull() ? body.get("product_price").getAsInt() : 0;
        if (BigDecimal.valueOf(price).compareTo(invoice.payable.setScale(0, RoundingMode.FLOOR)) < 0) {
            return Reply.error(400, "The amount does not cover the payable.");
        }
        String trxId = server.hex(12).toUpperCase();
        JsonObject trx = new JsonObject();
        String now = OffsetDateTime.now().toString();
        trx.addProperty("created_at", now);
        trx.addProperty("updated_at", now);
        trx.addProperty("currency_code", invoice.currency);
        trx.addProperty("payment_method", "CASH");
        trx.addProperty("trx_category", "PAYMENT");
        trx.addProperty("trx_type", str(body, "trx_type"));
        trx.addProperty("status", "COLLECTION_PENDING");
        trx.addProperty("amount", String.valueOf(price));
        trx.addProperty("payment_id", trxId);
        trx.addProperty("gateway", "CASH");
        transactions.put(trxId, trx);
        paying.put(trxId, invoice);
        invoice.transactions.add(trx);
        invoice.gateway = "CASH";
        invoice.paymentMethod = "CASH";
        invoice.bookingStatus = "PAY_IN_CASH";
        StubServer.log("courier to collect " + price + " " + invoice.currency + " for invoice " + invoice.id + " at "
                + str(body, "recipient_address") + ", " + str(body, "recipient_area"));
        JsonObject result = new JsonObject();
        result.addProperty("invoice_id", invoice.id);
        result.addProperty("trx_id", trxId);
        result.addProperty("status", "COLLECTION_PENDING");
        return Reply.ok(result);
    }

    /** The gateway the invoice offers that takes a card of these first digits (null when none does). */
    private String[] gatewayOfCard(Invoices.Invoice invoice, String bin) {
        String[] row = binRow(bin);
        return row == null ? null : gateway(invoice, row[3]);
    }

    /** The offered gateway a screen means by a processor's or wallet's name: the wallet's key, else the one gateway of
     *  the payment method. */
    private String[] gatewayNamed(Invoices.Invoice invoice, String name, String method) {
        String[] wallet = gateway(invoice, name.replaceFirst("^U(BKASH|TAP)$", "$1"));
        if (wallet != null) return wallet;
        List<String[]> ofMethod = offered(invoice).stream().filter(g -> g[5].equalsIgnoreCase(String.valueOf(method))).toList();
        return ofMethod.size() == 1 ? ofMethod.get(0) : null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
