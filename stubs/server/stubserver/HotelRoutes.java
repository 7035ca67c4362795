// Stand-in backend, area "hotel": location suggestions (the address in the setting
// cyrara.hotel-location.url, which this area points here), popular destinations, hotel searches (kept by id, paged
// and filtered through gz_hotel_filter), map search within a bound, detail and single-hotel search, guest reviews,
// price check, booking (which makes an invoice), the account's hotel wishlist, and hotel discounts and coupons.
// Hotels, rooms and reviews come from data/hotels.tsv, hotel_rooms.tsv and hotel_reviews.tsv; prices are each room's
// nightly rate times the nights (and, in a list of hotels, the rooms asked), and a room is offered only when its type
// takes the room's guests.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stubserver.StubServer.Accounts.Account;
import stubserver.StubServer.Call;
import stubserver.StubServer.Reply;

public final class HotelRoutes {

    /** The setting the app reads for the location search address. */
    public static final String LOCATION_URL = "cyrara.hotel-location.url";
    /** Results a page (the app pages by 10). */
    public static final int PAGE = 10;
    /** Rates include 15% VAT. */
    public static final double TAX_FACTOR = 1.15;
    private static final String[] TRIP_KINDS = {"business", "couples", "families", "friends", "solo"};

    /** A search the app made: what it asked and the hotels that answer it. */
    public record Search(int id, JsonObject params, List<JsonObject> hotels) {}

    private final StubServer server;
    private final List<Map<String, String>> hotels = rows("hotels.tsv");
    private final List<Map<String, String>> rooms = rows("hotel_rooms.tsv");
    private final List<Map<String, String>> reviews = rows("hotel_reviews.tsv");
    private final Map<Integer, Search> searches = new LinkedHashMap<>();
    /** Account id -> wishlist entries (id -> hotel id). */
    private final Map<String, Map<String, Integer>> wishlists = new LinkedHashMap<>();
    private final Map<String, JsonObject> priceChecks = new LinkedHashMap<>();
    private int nextSearchId = 1;
    private int nextInvoice = 5001;

    public HotelRoutes(StubServer server) {
        this.server = server;
        System.setProperty(LOCATION_URL, server.url("/hotel-location/search"));
        server.route("POST", "/hotel-location/search", this::locations);
        server.api("GET", "hotel_management/hotel_dropdown/", this::dropdown);
        server.api("POST", "hotel/search/", call -> search(call, false));
        server.api("POST", "hotel/map_search/", call -> search(call, true));
        server.api("GET", "user_journey/gz_hotel_filter/", this::defaultFilter);
        server.api("POST", "user_journey/gz_hotel_filter/", this::filter);
        server.api("POST", "hotel/detail_search/", this::detail);
        server.api("POST", "hotel/single_search/", this::singleSearch);
        server.api("GET", "hotel/guest_reviews/", this::guestReviews);
        server.api("POST", "user_journey/check_price/", this::checkPrice);
        server.api("POST", "user_journey/book_hotel/", this::book);
        server.api("GET", "account_management/wishlist/check/", this::wishlistCheck);
        server.api("GET", "account_management/wishlist/", this::wishlist);
        server.api("POST", "account_management/wishlist/", this::wishlistAdd);
        server.api("DELETE", "account_management/wishlist/([^/]+)/", this::wishlistDelete);
        server.api("POST", "business_rules/get_discount_list/", this::discounts);
        server.api("POST", "business_rules/check_discount_coupon/", this::coupon);
    }

    // ---------------------------------------------------------------- locations

    /** Suggestions for typed text: cities, areas and hotels whose name holds it (search_type city, area or hotel). */
    private Reply locations(Call call) {
        String q = str(call.json(), "q").toLowerCase();
        JsonArray hits = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (Map<String, String> h : hotels) {
            for (String type : new String[] {"CITY", "AREA", "HOTEL"}) {
                String text = switch (type) {
                    case "CITY" -> h.get("city");
                    case "AREA" -> h.get("area") + ", " + h.get("city");
                    default -> h.get("name");
                };
                if (q.isBlank() || !text.toLowerCase().contains(q) || seen.contains(type + text)) continue;
                seen.add(type + text);
                hits.add(location(h, type, text));
            }
        }
        JsonObject body = new JsonObject();
        body.add("hits", hits);
        body.addProperty("query", q);
        body.addProperty("limit", 20);
        body.addProperty("offset", 0);
        body.addProperty("nbHits", hits.size());
        body.addProperty("exhaustiveNbHits", true);
        body.addProperty("processingTimeMs", 1);
        return new Reply(200, body);
    }

    private JsonObject location(Map<String, String> h, String type, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("id", "HOTEL".equals(type) ? Integer.parseInt(h.get("id")) : Math.abs((type + text).hashCode() % 100000));
        o.addProperty("search_text", text);
        o.addProperty("search_type", type.toLowerCase());
        o.addProperty("city", h.get("city"));
        o.addProperty("area", "CITY".equals(type) ? null : h.get("area"));
        o.addProperty("country", h.get("country"));
        o.addProperty("street", (String) null);
        o.addProperty("hotel", "HOTEL".equals(type) ? text : null);
        return o;
    }

    /** The hotel, area or city whose suggestion has this id; the given place when none has. */
    private JsonObject placeOf(int id, JsonObject given) {
        for (Map<String, String> h : hotels) {
            for (JsonObject o : new JsonObject[] {location(h, "HOTEL", h.get("name")), location(h, "AREA", h.get("area") + ", " + h.get("city")), location(h, "CITY", h.get("city"))}) {
                if (o.get("id").getAsInt() == id) return o;
            }
        }
        return given;
    }

    /** Popular destinations (each city, featured; search_type "destination") and properties ("hotel", the best-liked hotels) of the region. */
    private Reply dropdown(Call call) {
        String country = "PK".equalsIgnoreCase(call.query.get("region")) ? "Pakistan" : "Bangladesh";
        JsonArray list = new JsonArray();
        List<String> cities = new ArrayList<>();
        int order = 0;
        for (Map<String, String> h : hotels) {
            if (!h.get("country").equals(country)) continue;
            if (!cities.contains(h.get("city"))) {
                cities.add(h.get("city"));
                JsonObject o = location(h, "CITY", h.get("city"));
                o.addProperty("search_type", "destination");
                o.addProperty("order_index", order++);
                o.addProperty("image", server.url("/media/city-" + cities.size() + ".png"));
                o.addProperty("is_featured", true);
                list.add(o);
            }
        }
        for (Map<String, String> h : hotels) {
            if (!h.get("country").equals(country) || Double.parseDouble(h.get("rating")) < 4.0) continue;
            JsonObject o = location(h, "HOTEL", h.get("name"));
            o.addProperty("order_index", order++);
            o.addProperty("image", server.url("/media/hotel-" + h.get("id") + ".png"));
            o.addProperty("is_featured", false);
            list.add(o);
        }
        return Reply.ok(list);
    }

    // ---------------------------------------------------------------- searches

    /** A search by destination, dates and rooms; the map search also keeps to geo_location_bound. */
    private Reply search(Call call, boolean map) {
        JsonObject params = call.json();
        String error = checkDates(params);
        if (error != null) return Reply.error(400, error);
        JsonObject place = params.has("location_object") && params.get("location_object").isJsonObject()
                ? params.getAsJsonObject("location_object") : new JsonObject();
        // A link names its place by id alone: the search is for the hotel, area or city of that id, as the suggestions number them.
        if (!place.has("search_type") && place.has("id")) {
            place = placeOf(place.get("id").getAsInt(), place);
            params.add("location_object", place);
        }
        List<JsonObject> found = new ArrayList<>();
        for (Map<String, String> h : hotels) {
            if (!matches(h, place, str(params, "search_string"))) continue;
            if (map && !inBound(h, params.get("geo_location_bound"))) continue;
            if (!suits(h, params)) continue;
            JsonObject hotel = hotel(h, params);
            if (hotel != null) found.add(hotel);
        }
        found.sort(Comparator.comparing((JsonObject o) -> -o.getAsJsonObject("content").get("hotel_popularity").getAsDouble()));
        Search search = new Search(nextSearchId++, params, found);
        searches.put(search.id, search);
        return Reply.ok(page(search, found, 0));
    }

    /** Check-in today or later, check-out after check-in, at most 30 nights. */
    private static String checkDates(JsonObject params) {
        try {
            LocalDate in = LocalDate.parse(str(params, "check_in_date"));
            LocalDate out = LocalDate.parse(str(params, "check_out_date"));
            if (in.isBefore(LocalDate.now())) return "Check-in date is in the past.";
            if (!out.isAfter(in)) return "Check-out must be after check-in.";
            if (ChronoUnit.DAYS.between(in, out) > 30) return "A stay can be at most 30 nights.";
            return null;
        } catch (RuntimeException e) {
            return "Check-in and check-out dates are required (yyyy-MM-dd).";
        }
    }

    private static boolean matches(Map<String, String> h, JsonObject place, String text) {
        String type = str(place, "search_type").toUpperCase();
        String city = str(place, "city");
        if ("HOTEL".equals(type)) return h.get("id").equals(str(place, "id"));
        if ("AREA".equals(type)) return h.get("area").equalsIgnoreCase(str(place, "area")) && (city.isEmpty() || h.get("city").equalsIgnoreCase(city));
        if (!city.isEmpty()) return h.get("city").equalsIgnoreCase(city);
        String q = (str(place, "search_text").isEmpty() ? text : str(place, "search_text")).toLowerCase();
        return !q.isEmpty() && (h.get("city").toLowerCase().contains(q) || h.get("name").toLowerCase().contains(q) || h.get("area").toLowerCase().contains(q));
    }

    /** Every trip kind the search asks for (for_business, for_couples, ...) is one the hotel suits. */
    private static boolean suits(Map<String, String> h, JsonObject params) {
        for (String kind : TRIP_KINDS) {
            if (params.has("for_" + kind) && params.get("for_" + kind).getAsBoolean() && !List.of(h.get("suits").split(",")).contains(kind)) return false;
        }
        return true;
    }

    /** Inside the bound's corners ([[lat, lon], ...]); no bound means anywhere. */
    private static boolean inBound(Map<String, String> h, JsonElement bound) {
        if (bound == null || !bound.isJsonArray() || bound.getAsJsonArray().isEmpty()) return true;
        double lat = Double.parseDouble(h.get("lat")), lon = Double.parseDouble(h.get("lon"));
        double minLat = 90, maxLat = -90, minLon = 180, maxLon = -180;
        for (JsonElement p : bound.getAsJsonArray()) {
            double a = p.getAsJsonArray().get(0).getAsDouble(), b = p.getAsJsonArray().get(1).getAsDouble();
            minLat = Math.min(minLat, a); maxLat = Math.max(maxLat, a); minLon = Math.min(minLon, b); maxLon = Math.max(maxLon, b);
        }
        return lat >= minLat && lat <= maxLat && lon >= minLon && lon <= maxLon;
    }

    private static int nights(JsonObject params) {
        return (int) ChronoUnit.DAYS.between(LocalDate.parse(str(params, "check_in_date")), LocalDate.parse(str(params, "check_out_date")));
    }

    /** The guests of each room asked for ({adults, children}); one room of two adults when none are given. */
    private static List<int[]> occupancies(JsonObject params) {
        List<int[]> list = new ArrayList<>();
        if (params.has("occupancies") && params.get("occupancies").isJsonArray()) {
            for (JsonElement e : params.getAsJsonArray("occupancies")) {
                JsonObject o = e.getAsJsonObject();
                list.add(new int[] {o.has("adults") ? o.get("adults").getAsInt() : 2, o.has("children") ? o.get("children").getAsInt() : 0});
            }
        }
        if (list.isEmpty()) list.add(new int[] {2, 0});
        return list;
    }

    /** A hotel as the search lists it, or null when no room type takes every room's guests. */
    private JsonObject hotel(Map<String, String> h, JsonObject params) {
        JsonObject availability = availability(h, params, false);
        if (availability == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("hotel_id", Integer.parseInt(h.get("id")));
        // Source 4 is the supplier whose listed price is the first rate's exclusive rate against its rack rate.
        o.addProperty("source", 4);
        o.add("availability", availability);
        o.add("content", content(h));
        return o;
    }

    /**
     * Rooms with rates for the stay: each rate is the nightly rate times nights times rooms asked, or, [perRoom], for one
     * room (source 1: the app picks a rate for each room and adds them up; source 4 books every room at its first rate).
     */
    private JsonObject availability(Map<String, String> h, JsonObject params, boolean perRoom) {
        int nights = nights(params);
        List<int[]> asked = occupancies(params);
        int booked = perRoom ? 1 : asked.size();
        JsonArray list = new JsonArray();
        double min = Double.MAX_VALUE, max = 0, minRack = Double.MAX_VALUE, maxRack = 0;
        for (Map<String, String> r : rooms) {
            if (!r.get("hotel_id").equals(h.get("id"))) continue;
            boolean fits = asked.size() <= Integer.parseInt(r.get("count"));
            for (int[] guests : asked) {
                fits &= guests[0] <= Integer.parseInt(r.get("adults")) && guests[1] <= Integer.parseInt(r.get("children"));
            }
            if (!fits) continue;
            // The lowest and highest prices are for every room asked.
            double stay = Double.parseDouble(r.get("rate")) * nights * asked.size();
            double stayRack = Double.parseDouble(r.get("rack")) * nights * asked.size();
            min = Math.min(min, stay); max = Math.max(max, stay); minRack = Math.min(minRack, stayRack); maxRack = Math.max(maxRack, stayRack);
            double rate = stay / asked.size() * booked;
            double rack = stayRack / asked.size() * booked;
            JsonObject option = new JsonObject();
            option.addProperty("rate_key", h.get("id") + "-" + r.get("room_id") + "-" + str(params, "check_in_date") + "-" + nights + "-" + booked);
            option.addProperty("rack_rate", rack);
            option.addProperty("exclusive_rate", rate);
            option.addProperty("bar_rate", rate);
            option.addProperty("property_fees", 0);
            option.addProperty("room_count", booked);
            option.addProperty("max_occupancies", Integer.parseInt(r.get("adults")) + Integer.parseInt(r.get("children")));
            option.addProperty("adult", Integer.parseInt(r.get("adults")));
            option.addProperty("child", Integer.parseInt(r.get("children")));
            option.addProperty("rate_class", Boolean.parseBoolean(r.get("refundable")) ? "NOR" : "NRF");
            JsonObject board = new JsonObject();
            board.addProperty("board_code", r.get("board").toUpperCase().replace(' ', '_'));
            board.addProperty("hotel_board_type_name", r.get("board"));
            option.add("board_type", board);
            JsonArray policy = new JsonArray();
            if (Boolean.parseBoolean(r.get("refundable"))) {
                JsonObject p = new JsonObject();
                p.addProperty("amount", rate);
                p.addProperty("from", LocalDate.parse(str(params, "check_in_date")).minusDays(1) + "T12:00:00+06:00");
                policy.add(p);
            }
            option.add("cancellation_policy", policy);
            JsonArray options = new JsonArray();
            options.add(option);
            JsonObject room = new JsonObject();
            room.addProperty("room_id", Integer.parseInt(r.get("room_id")));
            room.addProperty("available_room", Integer.parseInt(r.get("count")));
            room.add("rate_options", options);
            list.add(room);
        }
        if (list.isEmpty()) return null;
        JsonObject a = new JsonObject();
        a.add("rooms", list);
        a.addProperty("min_rate", min);
        a.addProperty("max_rate", max);
        a.addProperty("min_rack_rate", minRack);
        a.addProperty("max_rack_rate", maxRack);
        a.addProperty("currency", "BDT");
        // The rates hold VAT: the app divides a rate by this factor for the rate before tax.
        a.addProperty("tax_rate", TAX_FACTOR);
        a.add("discount", null);
        return a;
    }

    private JsonObject content(Map<String, String> h) {
        JsonObject c = new JsonObject();
        c.addProperty("hotel_name", h.get("name"));
        c.addProperty("hotel_details_description", h.get("name") + " in " + h.get("area") + ", " + h.get("city") + ".");
        JsonObject stars = new JsonObject();
        stars.addProperty("rating_value", h.get("stars"));
        c.add("hotel_star_rating", stars);
        JsonObject address = new JsonObject();
        address.addProperty("area", h.get("area"));
        address.addProperty("street_address", h.get("area"));
        address.addProperty("city_name", h.get("city"));
        address.addProperty("country_name", h.get("country"));
        c.add("hotel_address", address);
        c.addProperty("latitude", h.get("lat"));
        c.addProperty("longitude", h.get("lon"));
        String[] type = h.get("type").split(":", 2);
        JsonObject accommodation = new JsonObject();
        accommodation.addProperty("id", Integer.parseInt(type[0]));
        accommodation.addProperty("accommodation_type_name", type[1]);
        c.add("accommodation_type", accommodation);
        c.add("hotel_guest_rating", guestRating(h));
        JsonArray images = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            JsonObject image = new JsonObject();
            image.addProperty("id", Integer.parseInt(h.get("id")) * 10 + i);
            image.addProperty("image_url", server.url("/media/hotel-" + h.get("id") + "-" + i + ".png"));
            image.addProperty("image_order", i);
            image.addProperty("is_hero_image", i == 1);
            images.add(image);
        }
        c.add("images", images);
        // Each amenity of the hotel's row is a facility with one tag of the same name and id.
        JsonArray facilities = new JsonArray();
        for (String amenity : h.get("amenities").split(",")) {
            JsonObject tag = new JsonObject();
            tag.addProperty("id", amenityId(amenity));
            tag.addProperty("facility_tag", amenity);
            JsonArray tags = new JsonArray();
            tags.add(tag);
            JsonObject group = new JsonObject();
            group.addProperty("id", 1);
            group.addProperty("facility_group_name", "Amenities");
            JsonObject facility = new JsonObject();
            facility.addProperty("id", amenityId(amenity));
            facility.addProperty("facility_name", amenity);
            facility.add("facility_group", group);
            facility.add("facility_tags", tags);
            JsonObject detail = new JsonObject();
            detail.addProperty("id", amenityId(amenity));
            detail.add("facility", facility);
            facilities.add(detail);
        }
        c.add("facility_details_list", facilities);
        JsonObject roomInfo = new JsonObject();
        for (Map<String, String> r : rooms) {
            if (!r.get("hotel_id").equals(h.get("id"))) continue;
            JsonObject info = new JsonObject();
            info.addProperty("id", Integer.parseInt(r.get("room_id")));
            info.addProperty("room_name", r.get("name"));
            info.addProperty("room_type_name", r.get("name"));
            info.addProperty("adult_occupancies", Integer.parseInt(r.get("adults")));
            info.addProperty("child_occupancies", Integer.parseInt(r.get("children")));
            info.addProperty("max_occupancies", Integer.parseInt(r.get("adults")) + Integer.parseInt(r.get("children")));
            info.addProperty("no_of_room", Integer.parseInt(r.get("count")));
            info.addProperty("rack_rate", Double.parseDouble(r.get("rack")));
            roomInfo.add(r.get("room_id"), info);
        }
        c.add("room_info", roomInfo);
        c.addProperty("currency_code", "BDT");
        c.addProperty("is_bookable", true);
        c.addProperty("hotel_popularity", Double.parseDouble(h.get("popularity")));
        c.addProperty("status", true);
        for (String kind : TRIP_KINDS) c.addProperty("for_" + kind, List.of(h.get("suits").split(",")).contains(kind));
        return c;
    }

    /** An amenity's id: its place among the amenities of data/hotels.tsv, in the order they first appear. */
    private int amenityId(String amenity) {
        List<String> all = new ArrayList<>();
        for (Map<String, String> h : hotels) for (String a : h.get("amenities").split(",")) if (!all.contains(a)) all.add(a);
        return all.indexOf(amenity) + 1;
    }

    private JsonObject guestRating(Map<String, String> h) {
        JsonObject g = new JsonObject();
        double overall = Double.parseDouble(h.get("rating"));
        g.addProperty("overall", overall);
        g.addProperty("count", Integer.parseInt(h.get("reviews")));
        for (String part : new String[] {"cleanliness", "comfort", "condition", "neighborhood", "service"}) g.addProperty(part, overall);
        return g;
    }

    /** One page of a search's hotels: {id, meta, data, search_params}. */
    private static JsonObject page(Search search, List<JsonObject> list, int offset) {
        JsonObject result = new JsonObject();
        result.addProperty("id", search.id);
        JsonObject meta = new JsonObject();
        meta.addProperty("total", list.size());
        meta.addProperty("offset", offset);
        meta.addProperty("limit", PAGE);
        result.add("meta", meta);
        JsonArray data = new JsonArray();
        for (int i = offset; i < Math.min(list.size(), offset + PAGE); i++) data.add(list.get(i));
        result.add("data", data);
        result.add("group_hotel", new JsonArray());
        result.add("search_params", search.params);
        result.add("relative_search_data", null);
        result.add("tokenizer_polygon_area", null);
        return result;
    }

    private Search searchOf(int id) {
        return searches.get(id);
    }

    /** The kept searches, oldest first (for tests). */
    public synchronized List<Search> searches() {
        return new ArrayList<>(searches.values());
    }

    /** The filters a search's hotels offer: stars, guest ratings, types, areas and the price range. */
    private Reply defaultFilter(Call call) {
        Search search = searchOf(intOf(call.query.get("search_id")));
        if (search == null) return Reply.error(404, "Search not found.");
        JsonObject f = new JsonObject();
        JsonArray stars = new JsonArray(), ratings = new JsonArray(), types = new JsonArray(), areas = new JsonArray(), names = new JsonArray(), amenities = new JsonArray();
        double min = Double.MAX_VALUE, max = 0;
        for (JsonObject hotel : search.hotels) {
            JsonObject c = hotel.getAsJsonObject("content");
            addOnce(stars, c.getAsJsonObject("hotel_star_rating").get("rating_value").getAsFloat());
            addOnce(ratings, (float) Math.floor(c.getAsJsonObject("hotel_guest_rating").get("overall").getAsFloat()));
            if (!types.contains(c.get("accommodation_type"))) types.add(c.get("accommodation_type"));
            if (!areas.contains(c.getAsJsonObject("hotel_address").get("area"))) areas.add(c.getAsJsonObject("hotel_address").get("area"));
            names.add(c.get("hotel_name"));
            for (JsonElement detail : c.getAsJsonArray("facility_details_list")) {
                JsonObject facility = detail.getAsJsonObject().getAsJsonObject("facility"), amenity = new JsonObject();
                amenity.add("id", facility.get("id"));
                amenity.add("amenity_tag", facility.get("facility_name"));
                if (!amenities.contains(amenity)) amenities.add(amenity);
            }
            min = Math.min(min, hotel.getAsJsonObject("availability").get("min_rate").getAsDouble());
            max = Math.max(max, hotel.getAsJsonObject("availability").get("min_rate").getAsDouble());
        }
        f.add("star_rating_list", stars);
        f.add("hotel_guest_rating_list", ratings);
        f.add("accommodation_type_list", types);
        f.add("neighbourhood_area_list", areas);
        f.add("hotel_name_list", names);
        f.addProperty("min_price", search.hotels.isEmpty() ? 0 : min);
        f.addProperty("max_price", max);
        f.add("amenity_tag_list", amenities);
        f.add("facility_tag_list", new JsonArray());
        f.add("popular_filter", new JsonArray());
        f.addProperty("currency", "BDT");
        return Reply.ok(f);
    }

    private static void addOnce(JsonArray array, float value) {
        for (JsonElement e : array) if (e.getAsFloat() == value) return;
        array.add(value);
    }

    /** A search's hotels narrowed by the chosen filters, sorted, from the asked offset. */
    private Reply filter(Call call) {
        JsonObject body = call.json();
        Search search = searchOf(body.has("search_id") ? body.get("search_id").getAsInt() : 0);
        if (search == null) return Reply.error(404, "Search not found.");
        List<JsonObject> list = new ArrayList<>();
        String name = str(body, "hotel_name").toLowerCase();
        for (JsonObject hotel : search.hotels) {
            JsonObject c = hotel.getAsJsonObject("content");
            double price = hotel.getAsJsonObject("availability").get("min_rate").getAsDouble();
            if (!anyOf(body, "star_rating_list", c.getAsJsonObject("hotel_star_rating").get("rating_value").getAsDouble(), false)) continue;
            if (!anyOf(body, "hotel_guest_rating_list", c.getAsJsonObject("hotel_guest_rating").get("overall").getAsDouble(), true)) continue;
            if (!anyOf(body, "accommodation_type_list", c.getAsJsonObject("accommodation_type").get("id").getAsDouble(), false)) continue;
            if (nonEmpty(body, "neighbourhood_area_list") && !body.getAsJsonArray("neighbourhood_area_list").contains(c.getAsJsonObject("hotel_address").get("area"))) continue;
            if (!str(body, "min_price").isEmpty() && price < Double.parseDouble(str(body, "min_price"))) continue;
            if (!str(body, "max_price").isEmpty() && price > Double.parseDouble(str(body, "max_price"))) continue;
            if (!name.isEmpty() && !c.get("hotel_name").getAsString().toLowerCase().contains(name)) continue;
            if (nonEmpty(body, "amenity_tag_list") && !hasAmenities(c, body.getAsJsonArray("amenity_tag_list"))) continue;
            list.add(hotel);
        }
        String sort = str(body, "sort_by").toUpperCase();
        Comparator<JsonObject> order = switch (sort) {
            case "PRICE" -> Comparator.comparingDouble(o -> o.getAsJsonObject("availability").get("min_rate").getAsDouble());
            case "STAR_RATING", "STAR" -> Comparator.comparingDouble(o -> o.getAsJsonObject("content").getAsJsonObject("hotel_star_rating").get("rating_value").getAsDouble());
            case "GUEST_RATING", "RATING" -> Comparator.comparingDouble(o -> o.getAsJsonObject("content").getAsJsonObject("hotel_guest_rating").get("overall").getAsDouble());
            default -> Comparator.comparingDouble(o -> -o.getAsJsonObject("content").get("hotel_popularity").getAsDouble());
        };
        if (str(body, "sort_direction").equalsIgnoreCase("DESC") && !sort.isEmpty() && !sort.equals("POPULARITY")) order = order.reversed();
        list.sort(order);
        int offset = body.has("offset") ? Math.max(0, body.get("offset").getAsInt()) : 0;
        return Reply.ok(page(search, list, offset));
    }

    /** The hotel has every amenity asked for (by id). */
    private static boolean hasAmenities(JsonObject content, JsonArray ids) {
        JsonArray has = new JsonArray();
        for (JsonElement f : content.getAsJsonArray("facility_details_list")) has.add(f.getAsJsonObject().get("id"));
        for (JsonElement id : ids) if (!has.contains(id)) return false;
        return true;
    }

    private static boolean nonEmpty(JsonObject body, String key) {
        return body.has(key) && body.get(key).isJsonArray() && !body.getAsJsonArray(key).isEmpty();
    }

    /** True when the list is absent or empty, or holds the value (atLeast: holds one not above it). */
    private static boolean anyOf(JsonObject body, String key, double value, boolean atLeast) {
        if (!nonEmpty(body, key)) return true;
        for (JsonElement e : body.getAsJsonArray(key)) {
            if (atLeast ? value >= e.getAsDouble() : value == e.getAsDouble()) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- one hotel

    /** A hotel of an earlier search ({hotel_id, user_journey_id}) with its rooms and rates for that search. */
    private Reply detail(Call call) {
        JsonObject body = call.json();
        Search search = searchOf(body.has("user_journey_id") ? body.get("user_journey_id").getAsInt() : 0);
        Map<String, String> h = hotelRow(str(body, "hotel_id"));
        if (search == null || h == null) return Reply.error(404, "Hotel not found in this search.");
        return Reply.ok(detailOf(h, search));
    }

    private JsonObject detailOf(Map<String, String> h, Search search) {
        JsonObject d = new JsonObject();
        d.addProperty("hotel_id", Integer.parseInt(h.get("id")));
        d.addProperty("search_id", search.id);
        d.addProperty("source", 1);
        d.add("search_params", search.params);
        JsonObject content = content(h);
        // The detail screen reads its images as {images, rooms: [{id, images}]}; the result cards read a list.
        JsonObject images = new JsonObject();
        images.add("images", content.remove("images"));
        JsonArray roomImages = new JsonArray();
        for (Map<String, String> r : rooms) {
            if (!r.get("hotel_id").equals(h.get("id"))) continue;
            JsonObject image = new JsonObject();
            image.addProperty("id", Integer.parseInt(r.get("room_id")) * 10 + 1);
            image.addProperty("image_url", server.url("/media/room-" + r.get("room_id") + ".png"));
            JsonArray list = new JsonArray();
            list.add(image);
            JsonObject room = new JsonObject();
            room.addProperty("id", Integer.parseInt(r.get("room_id")));
            room.add("images", list);
            roomImages.add(room);
        }
        images.add("rooms", roomImages);
        content.add("images", images);
        d.add("content", content);
        d.add("availability", availability(h, search.params, true));
        return d;
    }

    /** A new search for one hotel (other dates or guests): {id, search_params, data}. */
    private Reply singleSearch(Call call) {
        JsonObject params = call.json();
        String error = checkDates(params);
        if (error != null) return Reply.error(400, error);
        Map<String, String> h = hotelRow(str(params, "hotel_id"));
        if (h == null) return Reply.error(404, "Hotel not found.");
        JsonObject hotel = hotel(h, params);
        Search search = new Search(nextSearchId++, params, hotel == null ? List.of() : List.of(hotel));
        searches.put(search.id, search);
        JsonObject result = new JsonObject();
        result.addProperty("id", search.id);
        result.add("search_params", params);
        result.add("data", detailOf(h, search));
        return Reply.ok(result);
    }

    private Reply guestReviews(Call call) {
        JsonArray list = new JsonArray();
        for (Map<String, String> r : reviews) {
            if (!r.get("hotel_id").equals(call.query.get("hotel_id"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("date_submitted", r.get("date"));
            o.addProperty("rating", r.get("rating"));
            o.addProperty("reviewer_name", r.get("name"));
            o.addProperty("title", r.get("title"));
            o.addProperty("text", r.get("text"));
            o.addProperty("travel_companion", r.get("companion"));
            o.addProperty("trip_reason", r.get("reason"));
            o.addProperty("verification_source", "Verified stay");
            list.add(o);
        }
        JsonObject result = new JsonObject();
        JsonObject meta = new JsonObject();
        meta.addProperty("total", list.size());
        meta.addProperty("offset", 0);
        meta.addProperty("limit", list.size());
        result.add("meta", meta);
        result.add("results", list);
        return Reply.ok(result);
    }

    // ---------------------------------------------------------------- price check and booking

    /** Re-prices the chosen rate keys against the search; a key the search doesn't offer fails. */
    private Reply checkPrice(Call call) {
        JsonObject body = call.json();
        Search search = searchOf(body.has("search_id") ? body.get("search_id").getAsInt() : 0);
        Map<String, String> h = hotelRow(str(body, "hotel_id"));
        if (search == null || h == null) return Reply.error(404, "Search not found.");
        JsonObject availability = availability(h, search.params, true);
        double total = 0;
        JsonArray checked = new JsonArray();
        for (JsonElement e : body.has("rooms") ? body.getAsJsonArray("rooms") : new JsonArray()) {
            String key = str(e.getAsJsonObject(), "rate_key");
            JsonObject rate = availability == null ? null : rateOf(availability, key);
            if (rate == null) return Reply.error(400, "This rate is no longer available.");
            total += rate.get("exclusive_rate").getAsDouble() / rate.get("room_count").getAsInt();
            // The app reads each checked room as {code, name, rates: [rate option]}.
            JsonObject room = new JsonObject();
            room.addProperty("code", key.split("-")[1]);
            room.addProperty("name", roomName(key.split("-")[1]));
            JsonArray rates = new JsonArray();
            rates.add(rate.deepCopy());
            room.add("rates", rates);
            checked.add(room);
        }
        if (checked.isEmpty()) return Reply.error(400, "Choose a room.");
        String id = server.hex(16);
        JsonObject data = new JsonObject();
        data.addProperty("source", 1);
        data.addProperty("total_net", total);
        data.add("rooms", checked);
        data.addProperty("currency", "BDT");
        JsonObject result = new JsonObject();
        result.addProperty("check_price_id", id);
        result.add("checkprice_data", data);
        result.addProperty("search_id", search.id);
        result.addProperty("hotel_id", Integer.parseInt(h.get("id")));
        priceChecks.put(id, result);
        return Reply.ok(result);
    }

    private String roomName(String roomId) {
        for (Map<String, String> r : rooms) if (r.get("room_id").equals(roomId)) return r.get("name");
        return null;
    }

    private static JsonObject rateOf(JsonObject availability, String key) {
        for (JsonElement room : availability.getAsJsonArray("rooms")) {
            for (JsonElement rate : room.getAsJsonObject().getAsJsonArray("rate_options")) {
                if (key.equals(str(rate.getAsJsonObject(), "rate_key"))) return rate.getAsJsonObject();
            }
        }
        return null;
    }

    /** Books a checked price for the signed-in account: an invoice to pay. */
    private Reply book(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        if (!user.emailVerified) return Reply.error(403, "Please verify your email to book.");
        JsonObject body = call.json();
        JsonObject checked = priceChecks.get(str(body, "check_price_Id"));
        if (checked == null) return Reply.error(400, "Check the price again before booking.");
        if (str(body, "holderFirstName").isBlank() || str(body, "holderLastName").isBlank()) return Reply.error(400, "Enter the lead guest's name.");
        JsonObject result = new JsonObject();
        result.addProperty("searchId", checked.get("search_id").getAsInt());
        String bookingId = "BB" + (nextInvoice);
        result.addProperty("bookingId", bookingId);
        result.addProperty("booking_id", bookingId);
        Invoices.Invoice invoice = new Invoices.Invoice(String.valueOf(nextInvoice++), bookingId, user.id, "HOTEL", "BDT",
                checked.getAsJsonObject("checkprice_data").get("total_net").getAsBigDecimal(), LocalDate.parse(str(searchOf(checked.get("search_id").getAsInt()).params(), "check_out_date")));
        invoice.detail = checked.deepCopy();
        Map<String, String> h = hotelRow(str(checked, "hotel_id"));
        invoice.detail.addProperty("hotel_name", h.get("name"));
        invoice.detail.addProperty("hotel_address", h.get("area") + ", " + h.get("city") + ", " + h.get("country"));
        invoice.detail.addProperty("holder_name", str(body, "holderFirstName") + " " + str(body, "holderLastName"));
        invoice.detail.addProperty("check_in", str(searchOf(checked.get("search_id").getAsInt()).params(), "check_in_date"));
        JsonArray guests = new JsonArray();
        for (int[] o : occupancies(searchOf(checked.get("search_id").getAsInt()).params())) guests.add(o[0]);
        invoice.detail.add("adults", guests);
        // What the app sent of the booking (hotel, rooms, discounts), for resuming its payment later.
        if (body.has("booking_meta")) invoice.detail.add("booking_meta", body.get("booking_meta"));
        server.invoices.add(invoice);
        result.addProperty("invoiceId", invoice.id);
        StubServer.log("hotel booking " + bookingId + " for " + user.email + ": " + checked.getAsJsonObject("checkprice_data").get("total_net") + " BDT");
        return Reply.ok(result);
    }

    // ---------------------------------------------------------------- wishlist

    private Map<String, Integer> wishlistOf(Account user) {
        return wishlists.computeIfAbsent(user.id, k -> new LinkedHashMap<>());
    }

    private Reply wishlistCheck(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        JsonArray list = new JsonArray();
        wishlistOf(user).forEach((id, hotelId) -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("product_type", "HOTEL");
            o.addProperty("product_ref_id", String.valueOf(hotelId));
            list.add(o);
        });
        return Reply.ok(list);
    }

    private Reply wishlistAdd(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        JsonObject body = call.json();
        if (!body.has("product_ref_id") || hotelRow(str(body, "product_ref_id")) == null) return Reply.error(400, "Unknown hotel.");
        int hotelId = body.get("product_ref_id").getAsInt();
        Map<String, Integer> list = wishlistOf(user);
        String id = null;
        for (Map.Entry<String, Integer> e : list.entrySet()) if (e.getValue() == hotelId) id = e.getKey();
        if (id == null) {
            id = java.util.UUID.randomUUID().toString();
            list.put(id, hotelId);
        }
        JsonObject result = new JsonObject();
        result.addProperty("id", id);
        result.addProperty("user_id", user.id);
        result.addProperty("product_type", "HOTEL");
        result.addProperty("product_ref_id", hotelId);
        result.addProperty("created_at", OffsetDateTime.now().toString());
        return new Reply(201, Reply.ok(result).body);
    }

    /** The account's saved hotels, newest first, paged by limit and offset. */
    private Reply wishlist(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(wishlistOf(user).entrySet());
        java.util.Collections.reverse(entries);
        int limit = Math.max(1, intOf(call.query.getOrDefault("limit", "10")));
        int offset = Math.max(0, intOf(call.query.getOrDefault("offset", "0")));
        JsonArray results = new JsonArray();
        for (int i = offset; i < Math.min(entries.size(), offset + limit); i++) {
            Map<String, String> h = hotelRow(String.valueOf(entries.get(i).getValue()));
            JsonObject c = content(h);
            JsonObject product = new JsonObject();
            product.addProperty("id", Integer.parseInt(h.get("id")));
            for (String key : new String[] {"hotel_name", "hotel_star_rating", "hotel_address", "facility_details_list", "images", "hotel_guest_rating"}) product.add(key, c.get(key));
            JsonObject o = new JsonObject();
            o.addProperty("id", entries.get(i).getKey());
            o.addProperty("user_id", user.id);
            o.addProperty("product_type", "HOTEL");
            o.addProperty("product_ref_id", Integer.parseInt(h.get("id")));
            o.add("product_data", product);
            results.add(o);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("total", entries.size());
        meta.addProperty("offset", offset);
        meta.addProperty("limit", limit);
        JsonObject result = new JsonObject();
        result.add("meta", meta);
        result.add("results", results);
        return Reply.ok(result);
    }

    private Reply wishlistDelete(Call call) {
        Account user = call.user();
        if (user == null) return Reply.unauthorized();
        if (wishlistOf(user).remove(call.group(1)) == null) return Reply.error(404, "Not in your wishlist.");
        JsonObject result = new JsonObject();
        result.addProperty("msg", "Removed from wishlist.");
        return Reply.ok(result);
    }

    // ---------------------------------------------------------------- discounts

    /** Hotel discounts: a percentage off above a minimum, and a coupon code (HOTEL10) checked by check_discount_coupon. */
    private JsonArray hotelDiscounts() {
        JsonArray list = new JsonArray();
        list.add(discount(1, "Stay more, pay less", null, 8, 10000, false));
        list.add(discount(2, "HOTEL10", "HOTEL10", 10, 5000, true));
        return list;
    }

    private static JsonObject discount(int id, String name, String code, int percent, int minimum, boolean coupon) {
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("discount_name", name);
        d.addProperty("discount_description", percent + "% off hotel stays of " + minimum + " BDT or more.");
        d.addProperty("short_details", percent + "% off");
        d.addProperty("discount_promo_code", code);
        d.addProperty("isCoupon", coupon);
        d.addProperty("type", "HOTEL");
        d.addProperty("minimum_payable", String.valueOf(minimum));
        // The app reads the markup as {markup_type, markup_amount, markup_max_amount, ...}; at most 2000 BDT off.
        JsonObject markup = new JsonObject();
        markup.addProperty("id", id);
        markup.addProperty("markup_name", name);
        markup.addProperty("markup_type", "PERCENTAGE");
        markup.addProperty("markup_amount", String.valueOf(percent));
        markup.addProperty("markup_max_amount", 2000);
        markup.addProperty("is_positive", false);
        markup.addProperty("markup_status", "ACTIVE");
        d.add("discount_markup", markup);
        d.addProperty("start_date", LocalDate.now().minusDays(30).toString());
        d.addProperty("end_date", LocalDate.now().plusDays(60).toString());
        return d;
    }

    /** Hotel discounts the stay's price (product_price) reaches; other products' lists are left to their areas. */
    private Reply discounts(Call call) {
        JsonObject body = call.json();
        if (!forHotel(body)) return null;
        double price = str(body, "product_price").isEmpty() ? 0 : Double.parseDouble(str(body, "product_price"));
        JsonArray list = new JsonArray();
        for (JsonElement d : hotelDiscounts()) {
            JsonObject o = d.getAsJsonObject();
            if (!o.get("isCoupon").getAsBoolean() && price >= o.get("minimum_payable").getAsDouble()) list.add(o);
        }
        return Reply.ok(list);
    }

    /** A coupon code (promo_code) for a stay of product_price. */
    private Reply coupon(Call call) {
        JsonObject body = call.json();
        if (!forHotel(body)) return null;
        double price = str(body, "product_price").isEmpty() ? 0 : Double.parseDouble(str(body, "product_price"));
        for (JsonElement d : hotelDiscounts()) {
            JsonObject o = d.getAsJsonObject();
            if (!o.get("isCoupon").getAsBoolean() || !str(body, "promo_code").equalsIgnoreCase(str(o, "discount_promo_code"))) continue;
            if (price < o.get("minimum_payable").getAsDouble()) return Reply.error(400, "This coupon needs a stay of " + str(o, "minimum_payable") + " BDT or more.");
            return Reply.ok(o);
        }
        return Reply.error(400, "Invalid coupon code.");
    }

    /** A discount call is the hotel area's when it names the hotel product or a hotel; the others' go on. */
    private static boolean forHotel(JsonObject body) {
        return str(body, "type").equalsIgnoreCase("HOTEL") || !str(body, "hotel_id").isEmpty();
    }

    // ---------------------------------------------------------------- helpers

    private Map<String, String> hotelRow(String id) {
        for (Map<String, String> h : hotels) if (h.get("id").equals(id)) return h;
        return null;
    }

    private static int intOf(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static List<Map<String, String>> rows(String name) {
        List<String[]> data = StubServer.data(name);
        List<Map<String, String>> rows = new ArrayList<>();
        String[] header = null;
        try {
            for (String line : java.nio.file.Files.readAllLines(
                    java.nio.file.Paths.get(System.getProperty("cyrara.stub.data", "stubs/server/data")).resolve(name))) {
                if (!line.isBlank() && !line.startsWith("#")) { header = line.split("\t", -1); break; }
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        for (String[] row : data) {
            Map<String, String> map = new LinkedHashMap<>();
            for (int i = 0; i < header.length; i++) map.put(header[i], i < row.length ? row[i] : "");
            rows.add(map);
        }
        return rows;
    }
}
