package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import server.BackendServer.Call;
import server.BackendServer.Reply;

/**
 * A user's collection in the backend stand-in, besides the photos that DiscoverRoutes serves: the
 * photos the user redeemed and the photo transfers in and out (newest first, paged by skip and
 * take), the videos the user bought (the media whose owners hold the user), a held song's address
 * and the song itself, promotion codes that unlock a music album once, and the user's running
 * subscription (with its end, in the form My profile reads it). Data: photoRedeems, photoHistory (by user id), media, musicAlbums, userMusic,
 * promotionCodes, subscriptions (by user id).
 */
public class CollectionRoutes implements RouteModule {
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Override
    public void register(BackendServer server) {
        server.route("GET", "/user/{userId}/photo/history/redeem", this::redeemHistory);
        server.route("GET", "/history/photo", this::transferHistory);
        server.route("GET", "/user/{userId}/content/purchased/list", this::purchasedVideos);
        server.route("GET", "/user/{userId}/music/{musicSkuId}", this::song);
        server.route("GET", "/music/{musicSkuId}/song.mp4", this::songFile);
        server.route("POST", "/user/{userId}/verifyredeem", call -> promotion(call, false));
        server.route("POST", "/user/{userId}/redeem", call -> promotion(call, true));
        server.route("GET", "/subscription/user/{userId}", this::subscription);
        server.route("GET", "/user-api/user/{userId}/subscription", this::subscriptionEnd);
    }

    /** The user of the bearer token when it is the user of the path, else null. */
    private static Long pathUser(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        return user != null && user == call.longParam("userId") ? user : null;
    }

    private static JsonArray newestFirst(java.util.List<JsonObject> list, String dateKey) {
        list.sort(java.util.Comparator.comparing((JsonObject o) -> AccountRoutes.str(o, dateKey)).reversed());
        JsonArray all = new JsonArray();
        list.forEach(all::add);
        return all;
    }

    /** Each photo the user redeemed, with the amount and date of the redeem. */
    private Reply redeemHistory(Call call) {
        Long user = pathUser(call);
        if (user == null) return AccountRoutes.expired();
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : call.array("photoRedeems")) {
            JsonObject redeem = e.getAsJsonObject();
            if (redeem.get("userId").getAsLong() != user) continue;
            for (JsonElement p : call.data().getAsJsonArray("photos")) {
                if (!p.getAsJsonObject().get("id").equals(redeem.get("photoId"))) continue;
                JsonObject photo = p.getAsJsonObject().deepCopy();
                photo.remove("ownerId");
                photo.add("quantity", redeem.get("quantity"));
                photo.add("createdAt", redeem.get("createdAt"));
                list.add(photo);
            }
        }
        return Reply.ok(call.page(newestFirst(list, "createdAt")));
    }

    private static JsonArray historyOf(Call call, long user) {
        JsonObject all = call.data().getAsJsonObject("photoHistory");
        if (!all.has(String.valueOf(user))) all.add(String.valueOf(user), new JsonArray());
        return all.getAsJsonArray(String.valueOf(user));
    }

    private Reply transferHistory(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : historyOf(call, user)) list.add(e.getAsJsonObject());
        return Reply.ok(call.page(newestFirst(list, "createdAt")));
    }

    /** Writes a committed photo transfer into the history of its sender and of its receiver. */
    static void recordPhotoTransfer(Call call, JsonObject transfer, JsonObject photo, String createdAt) {
        JsonObject owner = transfer.getAsJsonObject("ownerWallet");
        JsonObject receiver = transfer.getAsJsonObject("receiverWallet");
        for (JsonObject[] side : new JsonObject[][]{{owner, receiver}, {receiver, owner}}) {
            JsonObject entry = new JsonObject();
            entry.addProperty("transactionId", Long.parseLong(AccountRoutes.str(transfer, "transactionId")));
            entry.add("walletId", side[0].get("id"));
            entry.addProperty("createdAt", createdAt);
            entry.addProperty("transactionType", side[0] == owner ? "Sent" : "Received");
            entry.add("itemName", photo.get("title"));
            entry.add("imageFileUrl", photo.get("imageFileUrl"));
            entry.add("isRandom", photo.get("isRandom"));
            entry.add("quantity", transfer.get("quantity"));
            entry.add("refWalletId", side[1].get("id"));
            entry.add("referenceWalletInfo", side[1]);
            historyOf(call, side[0].get("userId").getAsLong()).add(entry);
        }
    }

    /** The videos the user bought: the media that name the user among their owners. */
    private Reply purchasedVideos(Call call) {
        Long user = pathUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonArray list = new JsonArray();
        for (JsonElement e : call.array("media")) {
            JsonObject media = e.getAsJsonObject();
            if (!media.has("owners") || !media.getAsJsonArray("owners").contains(new com.google.gson.JsonPrimitive(user))) continue;
            JsonObject item = media.deepCopy();
            item.remove("owners");
            item.remove("videoUrl");
            item.add("contentId", media.get("id"));
            item.addProperty("isPurchased", true);
            list.add(item);
        }
        return Reply.ok(call.page(list));
    }

    private static JsonObject album(Call call, long albumId) {
        for (JsonElement e : call.data().getAsJsonArray("musicAlbums")) {
            if (e.getAsJsonObject().get("id").getAsLong() == albumId) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray heldAlbums(Call call, long user) {
        JsonObject all = call.data().getAsJsonObject("userMusic");
        if (!all.has(String.valueOf(user))) all.add(String.valueOf(user), new JsonArray());
        return all.getAsJsonArray(String.valueOf(user));
    }

    /** The address of a song of an album that the user holds. */
    private Reply song(Call call) {
        Long user = pathUser(call);
        if (user == null) return AccountRoutes.expired();
        long skuId = call.longParam("musicSkuId");
        for (JsonElement id : heldAlbums(call, user)) {
            JsonObject album = album(call, id.getAsLong());
            if (album == null) continue;
            for (JsonElement sku : album.getAsJsonArray("skus")) {
                if (sku.getAsJsonObject().get("id").getAsLong() != skuId) continue;
                JsonObject reply = new JsonObject();
                reply.addProperty("fileUrl", call.server.getBaseUrl() + "music/" + skuId + "/song.mp4");
                return Reply.ok(reply);
            }
        }
        return Reply.error(403, "You don't hold this song.");
    }

    /**
     * The song's sound: one second of an 8 kHz, 8-bit mono WAV, a tone whose pitch follows the
     * song's id. Every byte stays below 0x80, so the text reply carries it unchanged. Its address
     * ends in .mp4, as the app's music player plays only .mp4 addresses as files (any other as an
     * HLS playlist); ExoPlayer reads the file by its content (audio/wav), which needs no decoder.
     */
    private Reply songFile(Call call) {
        int samples = 8000;
        StringBuilder wav = new StringBuilder("RIFF");
        appendInt(wav, 36 + samples);
        wav.append("WAVEfmt ");
        appendInt(wav, 16);
        wav.append((char) 1).append((char) 0).append((char) 1).append((char) 0);
        appendInt(wav, 8000);
        appendInt(wav, 8000);
        wav.append((char) 1).append((char) 0).append((char) 8).append((char) 0);
        wav.append("data");
        appendInt(wav, samples);
        double step = 2 * Math.PI * (200 + call.longParam("musicSkuId") % 400) / 8000;
        for (int i = 0; i < samples; i++) wav.append((char) (64 + Math.round(60 * Math.sin(i * step))));
        Reply reply = new Reply(200, wav.toString());
        reply.contentType = "audio/wav";
        return reply;
    }

    private static void appendInt(StringBuilder out, int value) {
        for (int i = 0; i < 4; i++) out.append((char) ((value >> (8 * i)) & 0xFF));
    }

    /**
     * Checks a promotion code (verify: the album it unlocks) or uses it (redeem: the album joins
     * the user's music); a code unknown or already used is refused.
     */
    private Reply promotion(Call call, boolean use) throws Exception {
        Long user = pathUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject code = null;
        for (JsonElement e : call.array("promotionCodes")) {
            if (AccountRoutes.str(e.getAsJsonObject(), "code").equalsIgnoreCase(call.query.getOrDefault("code", "").trim())) {
                code = e.getAsJsonObject();
            }
        }
        if (code == null) return Reply.error(400, "This code is not valid.");
        if (code.has("usedBy") && !code.get("usedBy").isJsonNull()) return Reply.error(400, "This code already used.");
        JsonObject album = album(call, code.get("albumId").getAsLong());
        if (!use) {
            JsonArray albums = new JsonArray();
            albums.add(album);
            return Reply.ok(albums);
        }
        code.addProperty("usedBy", user);
        code.addProperty("usedAt", AccountRoutes.format(System.currentTimeMillis()));
        JsonArray held = heldAlbums(call, user);
        if (!held.contains(album.get("id"))) held.add(album.get("id"));
        call.server.save();
        JsonObject reply = new JsonObject();
        reply.add("album", album);
        return Reply.ok(reply);
    }

    /** The user's subscription while it runs, with its days left; none (404) once it has ended. */
    private Reply subscription(Call call) throws Exception {
        Long user = pathUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonElement held = call.data().getAsJsonObject("subscriptions").get(String.valueOf(user));
        if (held == null) return Reply.error(404, "You have no subscription.");
        JsonObject subscription = held.getAsJsonObject().deepCopy();
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", java.util.Locale.US);
        long left = format.parse(AccountRoutes.str(subscription, "endAt")).getTime() - System.currentTimeMillis();
        if (left <= 0) return Reply.error(404, "Your subscription has ended.");
        subscription.addProperty("expireInDay", (left + DAY - 1) / DAY);
        return Reply.ok(subscription);
    }

    /** When the user's subscription ends, as My profile reads it: UTC, its zone written "+00:00". */
    private Reply subscriptionEnd(Call call) throws Exception {
        Long user = pathUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonElement held = call.data().getAsJsonObject("subscriptions").get(String.valueOf(user));
        if (held == null) return Reply.error(404, "You have no subscription.");
        java.text.SimpleDateFormat read = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", java.util.Locale.US);
        java.text.SimpleDateFormat write = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'+00:00'", java.util.Locale.US);
        write.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        JsonObject end = new JsonObject();
        end.addProperty("expireDate", write.format(read.parse(AccountRoutes.str(held.getAsJsonObject(), "endAt"))));
        return Reply.ok(end);
    }
}
