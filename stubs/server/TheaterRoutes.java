package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import server.BackendServer.Call;
import server.BackendServer.Reply;

/**
 * Theater shows, their playbacks and the videos on sale, with what a user buys of them. Data:
 * theaterShows (by theaterId); the videos are the media (LiveRoutes signs their playback), a
 * theater show's playback has contentType "theater" and the videos of the live tab's video page
 * "media"; a paid one lists in owners the users that bought it; theaterLivePurchases (user id to
 * the theater shows whose live the user bought; a ticket for a schedule's event whose referenceItemId
 * is the show lets its buyer watch the live too). A purchase takes the price off the buyer's balance.
 * A live's watcher enters it for a theater token (theaterLiveTokens), which its watch answer takes:
 * the cameras of theaterLives (by theaterId), each camera's path encrypted as the app decrypts it.
 */
public class TheaterRoutes implements RouteModule {

    @Override
    public void register(BackendServer server) {
        server.route("GET", "/theater/playback", call -> Reply.ok(call.page(listed(call, "theater", null))));
        server.route("GET", "/theater/playback/{contentId}", this::playback);
        server.route("GET", "/theater", call -> Reply.ok(call.array("theaterShows")));
        server.route("GET", "/theater/{theaterId}", call -> {
            JsonObject show = show(call, call.longParam("theaterId"));
            return show == null ? Reply.error(404, "No such theater show.") : Reply.ok(show);
        });
        server.route("GET", "/media", call -> Reply.ok(call.page(listed(call, "media", null))));
        server.route("GET", "/content/purchasable/recommend", this::recommended);
        server.route("GET", "/user/{userId}/content/purchased", this::purchasedCount);
        server.route("GET", "/user/{userId}/theater-playback/archive", this::archive);
        server.route("POST", "/user/{userId}/purchase/media/{contentId}", call -> buy(call, "media"));
        server.route("POST", "/user/{userId}/purchase/theater-playback/{contentId}", call -> buy(call, "theater"));
        server.route("GET", "/user/{userId}/request/theater-live/{liveId}", this::canWatchLive);
        server.route("GET", "/user/{userId}/purchase/theater-live/{liveId}", this::canBuyLive);
        server.route("POST", "/user/{userId}/purchase/theater-live/{liveId}", this::buyLive);
        server.route("POST", "/user/{userId}/request/theater-live/{liveId}", this::enterLive);
        server.route("GET", "/live/{liveId}/watch", this::watchLive);
    }

    /** The media of the content type, each with its contentId, and isPurchased for the user given. */
    private static JsonArray listed(Call call, String contentType, Long user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : call.array("media")) {
            JsonObject media = e.getAsJsonObject();
            if (!contentType.equals(AccountRoutes.str(media, "contentType"))) continue;
            JsonObject item = media.deepCopy();
            item.add("contentId", media.get("id"));
            item.remove("owners");
            item.remove("videoUrl");
            if (user != null) item.addProperty("isPurchased", owns(media, user));
            list.add(item);
        }
        return list;
    }

    /** A playback's show info: the theater player asks it for a theater playback and for a media alike. */
    private Reply playback(Call call) {
        for (JsonElement e : call.array("media")) {
            if (e.getAsJsonObject().get("id").getAsLong() != call.longParam("contentId")) continue;
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.add("contentId", item.get("id"));
            item.remove("owners");
            item.remove("videoUrl");
            return Reply.ok(item);
        }
        return Reply.error(404, "No such playback.");
    }

    /** The videos on sale, in the order they are listed, as the discover column shows them. */
    private Reply recommended(Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement e : listed(call, "media", null)) {
            JsonObject item = e.getAsJsonObject();
            if (!item.has("isPurchaseAllowance") || !item.get("isPurchaseAllowance").getAsBoolean()) continue;
            item.add("name", item.get("title"));
            item.addProperty("displayIndex", list.size());
            list.add(item);
        }
        return Reply.ok(list);
    }

    /** How many paid videos and playbacks the user holds. */
    private Reply purchasedCount(Call call) {
        Long user = signedIn(call);
        if (user == null) return AccountRoutes.expired();
        int count = 0;
        for (JsonElement e : call.array("media")) if (owns(e.getAsJsonObject(), user)) count++;
        JsonObject reply = new JsonObject();
        reply.addProperty("totalWatchablePlayback", count);
        return Reply.ok(reply);
    }

    /** The theater box: every theater playback, each marked as bought by the user or not; paged by skip and take. */
    private Reply archive(Call call) {
        Long user = signedIn(call);
        if (user == null) return AccountRoutes.expired();
        return Reply.ok(call.page(listed(call, "theater", user)));
    }

    /** Buys a paid video or playback once, for its price in coins; 402 when the balance is too small. */
    private Reply buy(Call call, String contentType) throws Exception {
        Long user = signedIn(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject media = null;
        for (JsonElement e : call.array("media")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("id").getAsLong() == call.longParam("contentId") && contentType.equals(AccountRoutes.str(item, "contentType"))) media = item;
        }
        if (media == null || !media.has("coinAmount")) return Reply.error(404, "This video is not on sale.");
        if (owns(media, user)) return Reply.error(409, "You already have this video.");
        if (!CoinRoutes.spend(call, user, media.get("coinAmount").getAsLong(), AccountRoutes.str(media, "title"), contentType)) {
            return Reply.error(402, "You don't have enough cookies.");
        }
        if (!media.has("owners")) media.add("owners", new JsonArray());
        media.getAsJsonArray("owners").add(user);
        call.server.save();
        return Reply.ok(new JsonObject());
    }

    /** Whether the user may watch a theater show's live: only once bought; 402 until then. */
    private Reply canWatchLive(Call call) {
        Long user = signedIn(call);
        if (user == null) return AccountRoutes.expired();
        if (show(call, call.longParam("liveId")) == null) return Reply.error(404, "No such theater show.");
        if (!livesOf(call, user).contains(new JsonPrimitive(call.longParam("liveId"))) && !holdsTicket(call, user, call.longParam("liveId"))) {
            return Reply.error(402, "Buy the show to watch it live.");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("canWatchTheaterLive", true);
        return Reply.ok(reply);
    }

    /** 200 when the user may buy the show's live: it has a price and the user does not hold it yet. */
    private Reply canBuyLive(Call call) {
        Long user = signedIn(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject show = show(call, call.longParam("liveId"));
        if (show == null || !show.has("coinAmount")) return Reply.error(404, "This show is not on sale.");
        if (livesOf(call, user).contains(new JsonPrimitive(call.longParam("liveId")))) return Reply.error(409, "You already have this show.");
        return Reply.ok(new JsonObject());
    }

    private Reply buyLive(Call call) throws Exception {
        Reply refused = canBuyLive(call);
        if (refused.status != 200) return refused;
        long user = call.longParam("userId");
        JsonObject show = show(call, call.longParam("liveId"));
        if (!CoinRoutes.spend(call, user, show.get("coinAmount").getAsLong(), AccountRoutes.str(show, "title"), "theater-live")) {
            return Reply.error(402, "You don't have enough cookies.");
        }
        livesOf(call, user).add(call.longParam("liveId"));
        call.server.save();
        return Reply.ok(new JsonObject());
    }

    /** Lets a user who may watch the show's live in: a theater token for it, which replaces the user's earlier one. */
    private Reply enterLive(Call call) throws Exception {
        Reply refused = canWatchLive(call);
        if (refused.status != 200) return refused;
        JsonArray tokens = call.array("theaterLiveTokens");
        for (int i = tokens.size() - 1; i >= 0; i--) {
            JsonObject held = tokens.get(i).getAsJsonObject();
            if (held.get("userId").getAsLong() == call.longParam("userId") && held.get("liveId").getAsLong() == call.longParam("liveId")) tokens.remove(i);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("token", UUID.randomUUID().toString());
        entry.addProperty("userId", call.longParam("userId"));
        entry.addProperty("liveId", call.longParam("liveId"));
        tokens.add(entry);
        call.server.save();
        JsonObject watermark = new JsonObject();
        watermark.addProperty("isDisplayWatermark", true);
        JsonObject reply = new JsonObject();
        reply.add("token", entry.get("token"));
        reply.add("watermarkConfig", watermark);
        return Reply.ok(reply);
    }

    /**
     * The live's cameras for the holder of its theater token. Each camera's path is sent as its
     * reference, AES/CBC/PKCS5Padding under a key picked for it (sent as its tag) with the caller's
     * device id, padded with its first character or cut to 16, as IV; hlsUrl is the address it goes below.
     */
    private Reply watchLive(Call call) throws Exception {
        JsonObject entry = null;
        for (JsonElement e : call.array("theaterLiveTokens")) {
            JsonObject held = e.getAsJsonObject();
            if (("Bearer " + AccountRoutes.str(held, "token")).equals(call.header("Authorization")) && held.get("liveId").getAsLong() == call.longParam("liveId")) entry = held;
        }
        if (entry == null) return Reply.error(403, "Enter the live first.");
        String device = call.header("BNK48-Device-Id");
        if (device == null || device.isEmpty()) return Reply.error(400, "No device id.");
        JsonObject show = show(call, call.longParam("liveId"));
        JsonObject live = LiveHub.object(call.data(), "theaterLives").getAsJsonObject(call.params.get("liveId"));
        if (show == null || live == null) return Reply.error(404, "This show is not on air.");
        JsonArray cameras = new JsonArray();
        for (JsonElement e : live.getAsJsonArray("cameras")) {
            JsonObject camera = e.getAsJsonObject();
            String key = UUID.randomUUID().toString().replace("-", "");
            JsonObject item = new JsonObject();
            item.add("cameraId", camera.get("cameraId"));
            item.add("cameraName", camera.get("cameraName"));
            item.addProperty("hlsUrl", call.server.getBaseUrl() + "theater-live/" + call.params.get("liveId") + "/");
            item.addProperty("tag", key);
            item.addProperty("reference", sealForDevice(AccountRoutes.str(camera, "path"), key, device));
            cameras.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("liveId", show.get("theaterId"));
        reply.add("liveStartedAt", show.get("dateFrom"));
        reply.add("memberId", show.get("memberIdList"));
        reply.addProperty("requestId", UUID.randomUUID().toString());
        reply.add("configuration", live.get("configuration"));
        reply.add("watchCameraInfoList", cameras);
        return Reply.ok(reply);
    }

    /**
     * The text as the app's AesUtil.decryptText reads it, in Base64: AES/CBC/PKCS5Padding under the
     * key, with the device id, padded with its first character or cut to 16, as IV.
     */
    static String sealForDevice(String text, String key, String device) throws Exception {
        StringBuilder iv = new StringBuilder(device);
        while (iv.length() < 16) iv.append(device.charAt(0));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.substring(0, 16).getBytes(StandardCharsets.UTF_8)));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** The signed-in user, when the path names that user. */
    private static Long signedIn(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        return user != null && user == call.longParam("userId") ? user : null;
    }

    private static JsonObject show(Call call, long theaterId) {
        for (JsonElement e : call.array("theaterShows")) {
            if (e.getAsJsonObject().get("theaterId").getAsLong() == theaterId) return e.getAsJsonObject();
        }
        return null;
    }

    /** Whether the user bought a ticket (theaterPurchases) for a schedule's event of the show's live. */
    private static boolean holdsTicket(Call call, long user, long theaterId) {
        for (JsonElement p : call.array("theaterPurchases")) {
            JsonObject purchase = p.getAsJsonObject();
            if (purchase.get("userId").getAsLong() != user) continue;
            for (JsonElement e : call.array("events")) {
                JsonObject event = e.getAsJsonObject();
                if (event.get("id").equals(purchase.get("eventId")) && event.has("referenceItemId") && event.get("referenceItemId").getAsLong() == theaterId) return true;
            }
        }
        return false;
    }

    private static JsonArray livesOf(Call call, long user) {
        JsonObject all = LiveHub.object(call.data(), "theaterLivePurchases");
        if (!all.has(String.valueOf(user))) all.add(String.valueOf(user), new JsonArray());
        return all.getAsJsonArray(String.valueOf(user));
    }

    private static boolean owns(JsonObject media, long user) {
        if (!media.has("owners")) return false;
        for (JsonElement owner : media.getAsJsonArray("owners")) if (owner.getAsLong() == user) return true;
        return false;
    }
}
