// Stand-in backend, area "loyalty": each user's points ledger, the tiers
// (data/loyalty_tiers.tsv), the balance with the user's tier, the reward coupon templates
// (data/loyalty_coupons.tsv), redeeming points for a coupon (the coupon is kept and its code printed
// as the SMS/mail would carry it) and the points history. Points come from paid bookings: the booking
// routes call bookingPaid / bookingCancelled, which write to the ledger kept here.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stubserver.StubServer.Accounts.Account;
import stubserver.StubServer.Call;
import stubserver.StubServer.Reply;

public final class LoyaltyRoutes {

    /** The app parses history dates with six fraction digits and a numeric offset. */
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSxx");

    /** One ledger line: points earned by a booking, or points spent on a coupon. */
    public static final class Entry {
        public final String bookingId;
        public final String productType;
        public final int point;
        public final OffsetDateTime createdAt;
        /** Booking points stay pending until this day has passed (the journey is complete). */
        public final LocalDate journeyEnd;
        boolean redeemed;
        boolean cancelled;

        Entry(String bookingId, String productType, int point, LocalDate journeyEnd, boolean redeemed) {
            this.bookingId = bookingId;
            this.productType = productType;
            this.point = point;
            this.createdAt = OffsetDateTime.now(ZoneOffset.UTC);
            this.journeyEnd = journeyEnd;
            this.redeemed = redeemed;
        }

        /** PENDING, EARNED, CANCELLED or REDEEMED, as the app's history shows them. */
        public String status() {
            if (redeemed) return "REDEEMED";
            if (cancelled) return "CANCELLED";
            return journeyEnd != null && !journeyEnd.isBefore(LocalDate.now(ZoneOffset.UTC)) ? "PENDING" : "EARNED";
        }
    }

    /** A coupon issued for points: single use, valid three months. */
    public record Coupon(String code, String ownerId, int templateId, int discount, String currency, LocalDate validUntil) {}

    private final StubServer server;
    private final List<String[]> tiers;
    private final List<String[]> templates;
    private final Map<String, List<Entry>> ledgers = new LinkedHashMap<>();
    private final Map<String, Coupon> coupons = new LinkedHashMap<>();

    public LoyaltyRoutes(StubServer server) {
        this.server = server;
        tiers = StubServer.data("loyalty_tiers.tsv");
        templates = StubServer.data("loyalty_coupons.tsv");
        server.api("GET", "loyalty_program/user/balance_check/", this::balance);
        server.api("GET", "loyalty_program/user/tier_settings/", this::tierSettings);
        server.api("GET", "loyalty_program/user/coupon_templates/", this::couponTemplates);
        server.api("POST", "loyalty_program/user/redeem_point/", this::redeem);
        server.api("GET", "loyalty_program/user/reward_history/", this::history);
    }

    // ------------------------------------------------------------------ for the booking routes

    /** Books the points a paid booking earns: amount x the user's tier ratio, plus the tier bonus. */
    public synchronized Entry bookingPaid(Account user, String bookingId, String productType, double amountPaid,
                                          String currency, LocalDate journeyEnd) {
        String[] tier = tierOf(user, currency);
        int points = (int) Math.floor(amountPaid * Double.parseDouble(tier[6]) * (100 + Double.parseDouble(tier[7])) / 100);
        Entry entry = new Entry(bookingId, productType, points, journeyEnd, false);
        ledger(user).add(entry);
        return entry;
    }

    /** A cancelled booking's points no longer count. */
    public synchronized void bookingCancelled(Account user, String bookingId) {
        for (Entry e : ledger(user)) if (!e.redeemed && bookingId.equals(e.bookingId)) e.cancelled = true;
    }

    /** The user's points and tier, in the shape the user account carries them ("user_reward_point"). */
    public synchronized JsonObject rewardPoint(Account user) {
        JsonObject result = new JsonObject();
        result.addProperty("id", user.id);
        result.addProperty("user_id", user.id);
        result.addProperty("usable_point", usable(user));
        result.addProperty("earned_point", earned(user));
        result.addProperty("pending_point", pending(user));
        result.add("tier", tierJson(tierOf(user, "BDT")));
        result.addProperty("created_at", user.dateJoined);
        return result;
    }

    /** The coupon with this code, or null (for the discount routes). */
    public synchronized Coupon coupon(String code) {
        return code == null ? null : coupons.get(code.trim().toUpperCase());
    }

    /** The dearest fixed reward the user's tier allows and usable points buy in [currency], or null (for the discount routes). */
    public synchronized String[] affordable(Account user, String currency) {
        String[] best = null;
        for (String[] row : templates) {
            if (!row[5].equals(currency) || Boolean.parseBoolean(row[6]) || rank(tierOf(user, currency)[1]) < rank(row[7])) continue;
            if (usable(user) >= Integer.parseInt(row[3]) && (best == null || Integer.parseInt(row[4]) > Integer.parseInt(best[4]))) best = row;
        }
        return best;
    }

    /** Spends the points of [template] on a coupon kept for the user (for the discount routes). */
    public synchronized Coupon issue(Account user, String[] template) {
        ledger(user).add(new Entry(null, "REWARD_COUPON", Integer.parseInt(template[3]), null, true));
        Coupon coupon = new Coupon("CL" + server.hex(8).toUpperCase(), user.id, Integer.parseInt(template[0]),
                Integer.parseInt(template[4]), template[5], LocalDate.now(ZoneOffset.UTC).plusMonths(3));
        coupons.put(coupon.code(), coupon);
        return coupon;
    }

    // ------------------------------------------------------------------ balances

    private List<Entry> ledger(Account user) {
        return ledgers.computeIfAbsent(user.id, k -> new ArrayList<>());
    }

    /** Points of completed journeys; spending them does not lower it (tier progression). */
    private int earned(Account user) {
        int sum = 0;
        for (Entry e : ledger(user)) if (e.status().equals("EARNED")) sum += e.point;
        return sum;
    }

    private int pending(Account user) {
        int sum = 0;
        for (Entry e : ledger(user)) if (e.status().equals("PENDING")) sum += e.point;
        return sum;
    }

    private int usable(Account user) {
        int sum = earned(user);
        for (Entry e : ledger(user)) if (e.redeemed) sum -= e.point;
        return sum;
    }

    private List<String[]> tiersIn(String currency) {
        List<String[]> rows = new ArrayList<>();
        for (String[] row : tiers) if (row[3].equalsIgnoreCase(currency)) rows.add(row);
        if (rows.isEmpty()) for (String[] row : tiers) if (row[3].equals("BDT")) rows.add(row);
        return rows;
    }

    /** The highest tier whose lower limit the user's earned points reach. */
    private String[] tierOf(Account user, String currency) {
        int earned = earned(user);
        String[] best = null;
        for (String[] row : tiersIn(currency)) if (earned >= Integer.parseInt(row[4])) best = row;
        return best;
    }

    private int rank(String tierName) {
        return Integer.parseInt(tierName.replaceAll("\\D", ""));
    }

    private static JsonObject tierJson(String[] row) {
        JsonObject t = new JsonObject();
        t.addProperty("id", Integer.parseInt(row[0]));
        t.addProperty("name", row[1]);
        t.addProperty("display_name", row[2]);
        t.addProperty("currency", row[3]);
        t.addProperty("lower_limit", Integer.parseInt(row[4]));
        if (row[5].isEmpty()) t.add("upper_limit", JsonNull.INSTANCE);
        else t.addProperty("upper_limit", Integer.parseInt(row[5]));
        t.addProperty("ratio", row[6]);
        t.addProperty("tier_bonus", row[7]);
        t.add("logo_url", JsonNull.INSTANCE);
        return t;
    }

    // ------------------------------------------------------------------ routes

    private synchronized Reply balance(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        return Reply.ok(rewardPoint(user));
    }

    /** Public as well: guests see the tiers as a teaser (no Authorization header). */
    private Reply tierSettings(Call call) {
        JsonArray list = new JsonArray();
        for (String[] row : tiersIn(call.query.getOrDefault("currency", "BDT"))) list.add(tierJson(row));
        return Reply.ok(list);
    }

    private synchronized Reply couponTemplates(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        String[] tier = tierOf(user, "BDT");
        JsonArray list = new JsonArray();
        for (String[] row : templates) {
            JsonObject t = new JsonObject();
            t.addProperty("id", Integer.parseInt(row[0]));
            t.addProperty("display_name", row[1]);
            t.addProperty("description", row[2]);
            t.add("image_url", JsonNull.INSTANCE);
            t.addProperty("priority", Integer.parseInt(row[8]));
            t.addProperty("point_amount", row[3] + ".00");
            t.addProperty("discount_amount", Integer.parseInt(row[4]));
            t.addProperty("currency", row[5]);
            t.addProperty("is_all_in", Boolean.parseBoolean(row[6]));
            t.addProperty("is_redeemable", rank(tier[1]) >= rank(row[7]));
            for (String[] tierRow : tiersIn(row[5])) if (tierRow[1].equals(row[7])) t.add("minimum_tier", tierJson(tierRow));
            list.add(t);
        }
        return Reply.ok(list);
    }

    private synchronized Reply redeem(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        String templateId = call.json().has("template_id") && !call.json().get("template_id").isJsonNull()
                ? call.json().get("template_id").getAsString() : "";
        String[] template = null;
        for (String[] row : templates) if (row[0].equals(templateId.trim())) template = row;
        if (template == null) return Reply.error(400, "Reward not found.");
        if (rank(tierOf(user, template[5])[1]) < rank(template[7])) return Reply.error(400, "Your tier cannot collect this reward yet.");
        int usable = usable(user);
        int cost = Integer.parseInt(template[3]);
        int discount = Integer.parseInt(template[4]);
        if (Boolean.parseBoolean(template[6])) {
            // All-in: every usable point goes, the discount scales with them.
            if (usable <= 0) return Reply.error(400, "You have no points to use.");
            discount = discount * usable / cost;
            cost = usable;
        } else if (usable < cost) {
            return Reply.error(400, "You do not have enough points for this reward.");
        }
        ledger(user).add(new Entry(null, "REWARD_COUPON", cost, null, true));
        Coupon coupon = new Coupon("CL" + server.hex(8).toUpperCase(), user.id, Integer.parseInt(template[0]), discount,
                template[5], LocalDate.now(ZoneOffset.UTC).plusMonths(3));
        coupons.put(coupon.code(), coupon);
        StubServer.log("reward coupon for " + (user.email != null ? user.email : user.phone) + ": " + coupon.code()
                + " (" + coupon.currency() + " " + discount + " off, valid until " + coupon.validUntil() + ")");
        JsonObject result = new JsonObject();
        result.addProperty("coupon_code", coupon.code());
        result.addProperty("discount_amount", discount);
        result.addProperty("currency", coupon.currency());
        result.addProperty("point", cost);
        result.addProperty("valid_until", coupon.validUntil().toString());
        return Reply.ok(result);
    }

    private synchronized Reply history(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        int limit, offset;
        try {
            limit = Integer.parseInt(call.query.getOrDefault("limit", "10"));
            offset = Integer.parseInt(call.query.getOrDefault("offset", "0"));
        } catch (NumberFormatException e) {
            return Reply.error(400, "limit and offset must be numbers.");
        }
        List<Entry> newestFirst = new ArrayList<>(ledger(user));
        java.util.Collections.reverse(newestFirst);
        JsonArray results = new JsonArray();
        for (int i = Math.max(offset, 0); i < newestFirst.size() && i < offset + limit; i++) {
            Entry e = newestFirst.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("id", newestFirst.size() - i);
            item.addProperty("entry_id", newestFirst.size() - i);
            item.addProperty("invoice_id", e.bookingId);
            item.addProperty("point", e.point);
            item.addProperty("status", e.status());
            item.addProperty("product_type", e.productType);
            item.addProperty("created_at", e.createdAt.format(STAMP));
            results.add(item);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("total", newestFirst.size());
        meta.addProperty("offset", offset);
        meta.addProperty("limit", limit);
        JsonObject result = new JsonObject();
        result.add("meta", meta);
        result.add("results", results);
        return Reply.ok(result);
    }
}
