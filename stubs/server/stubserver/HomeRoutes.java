// Stand-in backend, area "home": hot deals and their details, special offer banners, sales ads,
// featured images (from data/offers.tsv, special_offers.tsv, ads.tsv, featured.tsv, filtered by the request's
// currency, region and platform and by today's date), each account's notifications inbox (promotions from
// data/notifications.tsv plus what notify() adds, paged by offset, marked read once served) and the support inbox
// page (its URL and the page itself, with the messages support() adds). Images are served from /media/.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stubserver.StubServer.Accounts.Account;
import stubserver.StubServer.Call;
import stubserver.StubServer.Reply;

public final class HomeRoutes {

    /** Inbox page size (the app sends only an offset). */
    public static final int PAGE = 10;
    private static final DateTimeFormatter OFFER_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    /** A 1x1 PNG, what every /media/ image is. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private final StubServer server;
    private final List<Map<String, String>> offers = rows("offers.tsv");
    private final List<Map<String, String>> specialOffers = rows("special_offers.tsv");
    private final List<Map<String, String>> ads = rows("ads.tsv");
    private final List<Map<String, String>> featured = rows("featured.tsv");
    private final List<Map<String, String>> promotions = rows("notifications.tsv");
    /** Account id -> its notifications, newest first. */
    private final Map<String, List<JsonObject>> inboxes = new LinkedHashMap<>();
    /** Account id -> the support conversation's messages. */
    private final Map<String, List<String>> supportMessages = new LinkedHashMap<>();
    private int nextNotificationId = 1;
    /** When set, the hot deals list answers 500, as a server that fails would. */
    private boolean offersFailing;

    public HomeRoutes(StubServer server) {
        this.server = server;
        server.api("GET", "business_rules/get_all_offers/", this::allOffers);
        server.api("GET", "business_rules/get_offer_details/([^/]+)/", this::offerDetails);
        server.api("GET", "business_rules/offer_section/", this::specialOffers);
        server.api("GET", "business_rules/offer_section/([^/]+)/", this::specialOffer);
        server.api("GET", "cyrara_campaign/users_sales_ad/", this::salesAds);
        server.api("GET", "cyrara_campaign/user_featured_ad/", this::featuredAds);
        server.api("GET", "user_journey/notifications/", this::notifications);
        server.api("GET", "account_management/get_support_inbox/", this::supportInbox);
        server.route("GET", "/support/inbox/", this::supportPage);
        server.route("GET", "/media/.+", call -> new Reply(200, PNG, "image/png"));
    }

    /** Puts a notification in the account's inbox (booking and payment events, or a test's own). */
    public synchronized JsonObject notify(Account account, String title, String message, int notifyType, String referenceId, String url) {
        JsonObject n = new JsonObject();
        n.addProperty("id", nextNotificationId++);
        String now = OffsetDateTime.now().toString();
        n.addProperty("created_at", now);
        n.addProperty("updated_at", now);
        n.addProperty("status", "UNREAD");
        n.addProperty("reference_id", referenceId);
        n.addProperty("title", title);
        n.addProperty("message", message);
        n.addProperty("url", url);
        n.add("img", null);
        n.add("data", null);
        n.addProperty("created_by", "system");
        n.addProperty("notify_type", notifyType);
        JsonArray receiver = new JsonArray();
        receiver.add(account.id);
        n.add("receiver", receiver);
        inbox(account).add(0, n);
        return n;
    }

    /** Makes the hot deals list fail (500) or answer again. */
    public synchronized void setOffersFailing(boolean failing) {
        offersFailing = failing;
    }

    /** Adds a message from support to the account's support conversation. */
    public synchronized void support(Account account, String message) {
        supportMessages.computeIfAbsent(account.id, k -> new ArrayList<>()).add(message);
    }

    // ---------------------------------------------------------------- offers

    private Reply allOffers(Call call) {
        if (offersFailing) return Reply.error(500, "Offers are not available right now.");
        String currency = call.query.get("currency");
        OffsetDateTime now = OffsetDateTime.now();
        JsonArray list = new JsonArray();
        for (Map<String, String> o : offers) {
            if (currency != null && !list(o.get("currencies")).contains(currency.toUpperCase())) continue;
            if (!running(o, now)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", Integer.parseInt(o.get("id")));
            item.addProperty("campaign_code", o.get("code"));
            item.addProperty("campaign_name", o.get("name"));
            item.addProperty("campaign_description", o.get("description"));
            item.addProperty("campaign_image", media("offer-" + o.get("id") + ".png"));
            item.addProperty("campaign_url", "/campaign?campaign-id=" + o.get("id"));
            item.add("campaign_tags", tags(o));
            list.add(item);
        }
        return Reply.ok(list);
    }

    private Reply offerDetails(Call call) {
        Map<String, String> o = byId(offers, call.group(1));
        if (o == null) return Reply.error(404, "Offer not found.");
        JsonObject d = new JsonObject();
        d.addProperty("id", Integer.parseInt(o.get("id")));
        d.addProperty("book_url", o.get("book_url").isEmpty() ? null : o.get("book_url"));
        d.addProperty("campaign_code", o.get("code"));
        d.addProperty("campaign_status", running(o, OffsetDateTime.now()));
        d.addProperty("campaign_description", o.get("description"));
        d.addProperty("campaign_image", media("offer-" + o.get("id") + ".png"));
        d.addProperty("campaign_name", o.get("name"));
        d.add("campaign_tags", tags(o));
        d.addProperty("campaign_url", "/campaign?campaign-id=" + o.get("id"));
        d.addProperty("created_at", o.get("start_date"));
        d.addProperty("updated_at", o.get("start_date"));
        d.addProperty("display_image", media("offer-" + o.get("id") + "-display.png"));
        d.addProperty("display_name", o.get("display_name"));
        d.addProperty("start_date", o.get("start_date"));
        d.addProperty("end_date", o.get("end_date"));
        d.addProperty("terms_and_conditions", o.get("terms"));
        d.addProperty("partners", "");
        d.addProperty("is_coupon", Boolean.parseBoolean(o.get("is_coupon")));
        d.add("features", new JsonArray());
        JsonArray faq = new JsonArray();
        int index = 0;
        for (String pair : split(o.get("faq"), ";;")) {
            String[] qa = pair.split("=>", 2);
            JsonObject f = new JsonObject();
            f.addProperty("id", ++index);
            f.addProperty("question", qa[0]);
            f.addProperty("answer", qa.length > 1 ? qa[1] : "");
            f.addProperty("type", "GENERAL");
            f.addProperty("index", index);
            faq.add(f);
        }
        d.add("faq", faq);
        JsonArray steps = new JsonArray();
        index = 0;
        for (String step : split(o.get("steps"), ";;")) {
            JsonObject s = new JsonObject();
            s.addProperty("id", ++index);
            s.addProperty("title", "Step " + index);
            s.addProperty("description", step);
            s.addProperty("index", index);
            s.add("sub_steps", new JsonArray());
            steps.add(s);
        }
        d.add("steps", steps);
        return Reply.ok(d);
    }

    private Reply specialOffers(Call call) {
        JsonArray list = new JsonArray();
        for (Map<String, String> o : specialOffers) {
            if (matches(o, call)) list.add(specialOffer(o));
        }
        return Reply.ok(list);
    }

    private Reply specialOffer(Call call) {
        Map<String, String> o = byId(specialOffers, call.group(1));
        return o == null ? Reply.error(404, "Offer not found.") : Reply.ok(specialOffer(o));
    }

    private JsonObject specialOffer(Map<String, String> o) {
        JsonObject s = new JsonObject();
        s.addProperty("id", Integer.parseInt(o.get("id")));
        s.addProperty("button_link", o.get("button_link"));
        s.addProperty("button_link_text", o.get("button_link_text"));
        s.add("card_image_app", image("special-" + o.get("id") + "-card.png"));
        s.add("card_image_web", image("special-" + o.get("id") + "-card-web.png"));
        s.addProperty("card_title", o.get("card_title"));
        s.addProperty("offer_details", o.get("offer_details"));
        s.add("offer_image_app", image("special-" + o.get("id") + ".png"));
        s.add("offer_image_web", image("special-" + o.get("id") + "-web.png"));
        s.addProperty("offer_title", o.get("offer_title"));
        s.addProperty("offer_validity", o.get("offer_validity"));
        JsonArray platforms = new JsonArray();
        list(o.get("platforms")).forEach(platforms::add);
        s.add("platform_type", platforms);
        s.addProperty("product_category", o.get("product_category"));
        s.addProperty("region", o.get("region"));
        s.addProperty("terms_and_conditions", o.get("terms"));
        return s;
    }

    private Reply salesAds(Call call) {
        JsonArray list = new JsonArray();
        for (Map<String, String> a : ads) {
            if (!matches(a, call)) continue;
            JsonObject ad = new JsonObject();
            ad.addProperty("id", Integer.parseInt(a.get("id")));
            ad.addProperty("image_app", media(a.get("image")));
            ad.addProperty("image_web", media(a.get("image")));
            ad.addProperty("index", Integer.parseInt(a.get("index")));
            ad.addProperty("name", a.get("name"));
            ad.addProperty("position", a.get("position"));
            ad.addProperty("region", a.get("region"));
            ad.addProperty("redirect_url", a.get("redirect_url"));
            list.add(ad);
        }
        return Reply.ok(list);
    }

    private Reply featuredAds(Call call) {
        List<Map<String, String>> chosen = new ArrayList<>();
        for (Map<String, String> f : featured) {
            if (matches(f, call) && Boolean.parseBoolean(f.get("is_active"))) chosen.add(f);
        }
        chosen.sort(Comparator.comparingInt(f -> Integer.parseInt(f.get("priority"))));
        JsonArray list = new JsonArray();
        for (Map<String, String> f : chosen) {
            JsonObject ad = new JsonObject();
            ad.addProperty("id", Integer.parseInt(f.get("id")));
            ad.addProperty("app_1x", media(f.get("image")));
            ad.addProperty("app_2x", media(f.get("image")));
            ad.addProperty("button_text", f.get("button_text"));
            ad.addProperty("is_active", true);
            ad.addProperty("name", f.get("name"));
            ad.addProperty("priority", Integer.parseInt(f.get("priority")));
            ad.addProperty("redirect_url", f.get("redirect_url"));
            ad.addProperty("region", f.get("region"));
            list.add(ad);
        }
        return Reply.ok(list);
    }

    // ---------------------------------------------------------------- inbox

    private synchronized Reply notifications(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        List<JsonObject> all = inbox(user);
        int offset = Math.max(0, StartRoutes.intParam(call, "offset", 0));
        JsonArray results = new JsonArray();
        for (int i = offset; i < all.size() && results.size() < PAGE; i++) {
            results.add(all.get(i).deepCopy());
            all.get(i).addProperty("status", "READ");
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("total", all.size());
        meta.addProperty("offset", offset);
        meta.addProperty("limit", PAGE);
        JsonObject result = new JsonObject();
        result.add("meta", meta);
        result.add("results", results);
        return Reply.ok(result);
    }

    private synchronized Reply supportInbox(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        JsonObject result = new JsonObject();
        result.addProperty("url", server.url("/support/inbox/?customer_code=" + user.id));
        result.addProperty("script_type", "inbox");
        result.addProperty("data-supportkey", "stub-support");
        result.addProperty("chat-for", "customer");
        result.addProperty("customer_code", user.id);
        result.addProperty("iv", server.hex(16));
        return Reply.ok(result);
    }

    private synchronized Reply supportPage(Call call) {
        String id = call.query.getOrDefault("customer_code", "");
        List<String> messages = supportMessages.getOrDefault(id, List.of());
        StringBuilder html = new StringBuilder("<html><body><h1>Support</h1>");
        if (messages.isEmpty()) html.append("<p>No messages yet.</p>");
        for (String m : messages) html.append("<p>").append(m.replace("<", "&lt;")).append("</p>");
        html.append("</body></html>");
        return new Reply(200, html.toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** The account's inbox, starting with the promotions every account gets. */
    private List<JsonObject> inbox(Account account) {
        List<JsonObject> inbox = inboxes.get(account.id);
        if (inbox != null) return inbox;
        inbox = new ArrayList<>();
        inboxes.put(account.id, inbox);
        for (Map<String, String> p : promotions) {
            JsonObject n = notify(account, p.get("title"), p.get("message"), Integer.parseInt(p.get("notify_type")), null,
                    p.get("url").isEmpty() ? null : p.get("url"));
            String at = OffsetDateTime.now().minusDays(Long.parseLong(p.get("days_ago"))).toString();
            n.addProperty("created_at", at);
            n.addProperty("updated_at", at);
        }
        inbox.sort(Comparator.comparing((JsonObject n) -> OffsetDateTime.parse(n.get("created_at").getAsString())).reversed());
        return inbox;
    }

    // ---------------------------------------------------------------- helpers

    /** Region (when asked) and platform (when asked) both match the row. */
    private static boolean matches(Map<String, String> row, Call call) {
        String region = call.query.get("region");
        String platform = call.query.get("platform_type");
        return (region == null || region.equalsIgnoreCase(row.get("region")))
                && (platform == null || list(row.get("platforms")).contains(platform.toUpperCase()));
    }

    private static boolean running(Map<String, String> offer, OffsetDateTime now) {
        return !now.isBefore(OffsetDateTime.parse(offer.get("start_date"), OFFER_DATE))
                && !now.isAfter(OffsetDateTime.parse(offer.get("end_date"), OFFER_DATE));
    }

    private static JsonArray tags(Map<String, String> offer) {
        JsonArray tags = new JsonArray();
        int id = 0;
        for (String name : list(offer.get("tags"))) {
            JsonObject tag = new JsonObject();
            tag.addProperty("id", ++id);
            tag.addProperty("tag_name", name.toLowerCase());
            tags.add(tag);
        }
        return tags;
    }

    private JsonObject image(String file) {
        JsonObject image = new JsonObject();
        image.addProperty("base_url", server.url("/media/"));
        image.add("description", null);
        image.addProperty("file_name", file);
        JsonArray sizes = new JsonArray();
        sizes.add("1x");
        image.add("file_size", sizes);
        image.addProperty("id", Math.abs(file.hashCode()));
        image.addProperty("start_with_name", true);
        image.add("title", null);
        return image;
    }

    private String media(String file) {
        return server.url("/media/" + file);
    }

    private static Map<String, String> byId(List<Map<String, String>> rows, String id) {
        for (Map<String, String> row : rows) if (row.get("id").equals(id)) return row;
        return null;
    }

    private static List<String> list(String commaSeparated) {
        return split(commaSeparated.toUpperCase(), ",");
    }

    private static List<String> split(String value, String separator) {
        List<String> parts = new ArrayList<>();
        if (value == null) return parts;
        for (String part : value.split(java.util.regex.Pattern.quote(separator))) if (!part.isBlank()) parts.add(part.trim());
        return parts;
    }

    /** A data file's rows as column name -> value (the first non-comment line names the columns). */
    private static List<Map<String, String>> rows(String name) {
        List<Map<String, String>> rows = new ArrayList<>();
        String[] header = header(name);
        for (String[] row : StubServer.data(name)) {
            Map<String, String> map = new LinkedHashMap<>();
            for (int i = 0; i < header.length; i++) map.put(header[i], i < row.length ? row[i] : "");
            rows.add(map);
        }
        return rows;
    }

    private static String[] header(String name) {
        try {
            for (String line : java.nio.file.Files.readAllLines(
                    java.nio.file.Paths.get(System.getProperty("cyrara.stub.data", "stubs/server/data")).resolve(name))) {
                if (!line.isBlank() && !line.startsWith("#")) return line.split("\t", -1);
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return new String[0];
    }
}
