// Stand-in backend, area "push": the images push messages point at, and the push
// SDK's own server (its base URLs, SMT_BASE_URL_PUSHAMP and SMT_BASE_URL, are pointed here by
// StubServer.pointAppHere): the periodic pull of notifications a device missed, and the app inbox.
// Settings a test may change: send (a notification payload for one device, by its SDK guid, which its
// next pull hands out), sendToInbox (a message kept in one user's inbox, by SDK identity).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import stubserver.StubServer.Call;
import stubserver.StubServer.Reply;

public final class PushRoutes {

    /** Path prefixes of the push SDK's two servers on this machine. */
    public static final String SDK = "/smt/";
    public static final String PUSHAMP = "/smt-pushamp/";

    /** Device guid -> payloads sent to it and not pulled yet. */
    private final Map<String, List<String>> pending = new LinkedHashMap<>();
    /** SDK identity ("" for a device nobody signed in to) -> its inbox messages, newest last. */
    private final Map<String, List<JsonObject>> inboxes = new LinkedHashMap<>();
    /** Device guid -> the request time of its last pull. */
    private final Map<String, String> pulls = new LinkedHashMap<>();

    public PushRoutes(StubServer server) {
        server.route("GET", "/push/images/(\\d+)x(\\d+)\\.png", this::image);
        server.route("GET", PUSHAMP + "app/v1/pushamp", this::pushAmp);
        server.route("POST", SDK + "app/v1/inbox", this::inbox);
    }

    /** Sends a push to one device (its SDK guid), published now; the device's next pull hands it out. */
    public synchronized void send(String guid, JsonObject payload) {
        payload.addProperty("publishedDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        pending.computeIfAbsent(guid, g -> new ArrayList<>()).add(payload.toString());
    }

    /** Puts a message, published now, in one user's inbox (identity "" for a device nobody signed in to). */
    public synchronized void sendToInbox(String identity, JsonObject payload) {
        LocalDateTime now = LocalDateTime.now();
        payload.addProperty("publishedDate", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        JsonObject item = new JsonObject();
        item.addProperty("category", payload.get("trid").getAsString());
        item.addProperty("timestamp", System.currentTimeMillis());
        item.addProperty("status", "sent");
        item.addProperty("payload", payload.toString());
        inboxes.computeIfAbsent(identity, i -> new ArrayList<>()).add(item);
    }

    /** The devices (SDK guids) that pulled, with the request time each sent last. */
    public synchronized Map<String, String> pulls() {
        return new LinkedHashMap<>(pulls);
    }

    /** A PNG of the size the path names. */
    private Reply image(Call call) throws IOException {
        int width = Integer.parseInt(call.group(1));
        int height = Integer.parseInt(call.group(2));
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) for (int y = 0; y < height; y++) image.setRGB(x, y, Color.ORANGE.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Reply(200, out.toByteArray(), "image/png");
    }

    /** Push amplification: the payloads sent to the device since its last pull (each handed out once). */
    private synchronized Reply pushAmp(Call call) {
        String guid = call.query.get("guid");
        String requestTime = call.query.get("requestTime");
        if (guid == null || guid.isBlank() || requestTime == null) return Reply.error(400, "guid and requestTime are required");
        pulls.put(guid, requestTime);
        JsonArray notifications = new JsonArray();
        List<String> sent = pending.remove(guid);
        if (sent != null) sent.forEach(notifications::add);
        JsonObject data = new JsonObject();
        data.addProperty("paEnabled", true);
        data.addProperty("paInterval", 15);
        data.add("notificationString", notifications);
        JsonObject body = new JsonObject();
        body.add("pushAmpData", data);
        return new Reply(200, body);
    }

    /** The app inbox of the identity the body names ([{"appid", "os", "identity"}]); sent items are then delivered. */
    private synchronized Reply inbox(Call call) {
        com.google.gson.JsonElement body = com.google.gson.JsonParser.parseString(new String(call.body, java.nio.charset.StandardCharsets.UTF_8));
        if (!body.isJsonArray() || body.getAsJsonArray().isEmpty()) return Reply.error(400, "a one-element array is required");
        JsonObject params = body.getAsJsonArray().get(0).getAsJsonObject();
        String identity = params.has("identity") ? params.get("identity").getAsString() : "";
        JsonArray items = new JsonArray();
        for (JsonObject item : inboxes.getOrDefault(identity, List.of())) {
            items.add(item.deepCopy());
            item.addProperty("status", "delivered");
        }
        JsonObject reply = new JsonObject();
        reply.add("items", items);
        return new Reply(200, reply);
    }
}
