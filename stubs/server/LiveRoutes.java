package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.UUID;
import server.BackendServer.Call;
import server.BackendServer.Reply;

/**
 * Live streams, playback and what goes with them: the live schedules, the live playbacks, a live's
 * stream address, signed playback addresses, mini-video comments, the user's gifts and the
 * notification list. Data: liveSchedules, liveVideos, lives, media, comments, userGifts,
 * notifications, signedRequests, liveChats. A live's favorites (memberLiveFavorites: live id to
 * user ids); its gifts and chat balloons, each requested (liveTransactions) and then committed,
 * which takes its price off the sender's balance (liveGifts); the balloons on sale in live chats
 * (liveChatGifts; memberLiveChatGifts: member id to her own), each with its picture (served here).
 * A live's playbacks (liveVideos, signed from their own videoUrl) with the member's others
 * recommended, and the gifts sent to them (videoGifts), which their stats total; where a user
 * stopped watching a media (playTimes: user id to content id to seconds).
 */
public class LiveRoutes implements RouteModule {
    private LiveHub hub;

    @Override
    public void register(BackendServer server) {
        hub = new LiveHub(server);
        server.route("GET", "/schedules/member-live", call -> Reply.ok(call.array("liveSchedules")));
        server.route("GET", "/schedules/member-live/{scheduleId}", this::schedule);
        server.route("GET", "/schedules/member-live/{scheduleId}/chat", this::chatHistory);
        server.route("GET", "/content/member-live/videos", call -> Reply.ok(call.page(call.array("liveVideos"))));
        server.route("GET", "/content/member-live/video/{videoId}", this::liveVideo);
        server.route("GET", "/live/{liveId}", this::liveStream);
        server.route("GET", "/user/{userId}/watch/member-live/{liveId}", this::liveStream);
        server.route("GET", "/media/{contentId}", this::mediaInfo);
        server.route("GET", "/user/{userId}/watch/media/{contentId}", this::watchMedia);
        server.route("GET", "/user/{userId}/watch/theater-playback/{contentId}", this::watchMedia);
        server.route("GET", "/member-live/{contentId}", this::watchLivePlayback);
        server.route("GET", "/member/{memberId}/member-live/{contentId}/recommend", this::recommend);
        server.route("POST", "/user/{userId}/gifts/member-live/{contentId}", this::giftToVideo);
        server.route("POST", "/user/{userId}/gifts/mini-video/{contentId}", this::giftToVideo);
        server.route("POST", "/user/{userId}/media/{contentId}/play", this::savePlayTime);
        server.route("POST", "/user/{userId}/theater-playback/{contentId}/play", this::savePlayTime);
        server.route("GET", "/balloon/{file}", this::balloonPicture);
        server.route("GET", "/mini-video/{contentId}", this::watchAsSignedInUser);
        server.route("GET", "/user/{userId}/info/member-live/{liveId}", this::liveInfo);
        server.route("GET", "/content/mini-video/video/{contentId}/comments", this::comments);
        server.route("GET", "/content/mini-video/video/{contentId}/stats", this::videoStats);
        server.route("GET", "/content/member-live/video/{contentId}/stats", this::videoStats);
        server.route("PUT", "/user/{userId}/favorite/member-live/{liveId}", call -> favorite(call, true));
        server.route("DELETE", "/user/{userId}/favorite/member-live/{liveId}", call -> favorite(call, false));
        server.route("POST", "/user/{userId}/gifts/member-live/{liveId}/request", this::requestGift);
        server.route("POST", "/user/{userId}/floatmsg/member-live/{liveId}/request", this::requestGift);
        server.route("POST", "/user/{userId}/transaction/{transactionId}/commit", this::commit);
        server.route("GET", "/products/gift/section/member-live-chat", call -> Reply.ok(balloons(call, call.array("liveChatGifts"))));
        server.route("GET", "/products/gift/section/member-live-chat/{memberId}", call -> {
            JsonElement own = LiveHub.object(call.data(), "memberLiveChatGifts").get(call.params.get("memberId"));
            return Reply.ok(own == null ? new JsonArray() : balloons(call, own.getAsJsonArray()));
        });
        server.route("GET", "/user/{userId}/likes/member-live/{contentId}", call ->
                likers(call).contains(new JsonPrimitive(call.params.get("userId"))) ? Reply.ok(new JsonObject()) : Reply.error(404, "Not liked."));
        server.route("PUT", "/user/{userId}/likes/member-live/{contentId}", call -> like(call, true));
        server.route("DELETE", "/user/{userId}/likes/member-live/{contentId}", call -> like(call, false));
        server.route("POST", "/user/{userId}/comments/mini-video/{contentId}", this::addComment);
        server.route("GET", "/user/{userId}/gifts", call -> Reply.ok(byUser(call, "userGifts")));
        server.route("GET", "/user/{userId}/notification", call -> Reply.ok(call.page(byUser(call, "notifications"))));
        server.route("PUT", "/user/{userId}/notification/{notificationId}/read", this::readNotification);
        server.route("PUT", "/user/{userId}/notification/all", this::readAllNotifications);
    }

    private Reply schedule(Call call) {
        JsonObject schedule = findById(call.array("liveSchedules"), call.longParam("scheduleId"));
        return schedule == null ? Reply.error(404, "No such live schedule.") : Reply.ok(schedule);
    }

    /** The chat messages held for a live schedule, in the order they were sent. */
    private Reply chatHistory(Call call) {
        long scheduleId = call.longParam("scheduleId");
        if (findById(call.array("liveSchedules"), scheduleId) == null) return Reply.error(404, "No such live schedule.");
        JsonArray ofSchedule = new JsonArray();
        for (JsonElement element : call.array("liveChats")) {
            if (element.getAsJsonObject().get("scheduleId").getAsLong() == scheduleId) ofSchedule.add(element);
        }
        return Reply.ok(ofSchedule);
    }

    /** A live's schedule with its counts: the viewers now joined to its chat hub and the likes it holds. */
    private Reply liveInfo(Call call) {
        long liveId = call.longParam("liveId");
        JsonObject schedule = findById(call.array("liveSchedules"), liveId);
        if (schedule == null) return Reply.error(404, "No such live schedule.");
        JsonObject info = schedule.deepCopy();
        JsonObject stats = new JsonObject();
        stats.addProperty("totalAudiences", hub.viewersOf(liveId));
        stats.addProperty("totalHearts", likers(call, liveId).size());
        stats.addProperty("totalFavorites", LiveHub.count(call.data(), "memberLiveFavorites", liveId));
        stats.addProperty("totalGifts", LiveHub.giftCoins(call.data(), liveId));
        info.add("stats", stats);
        return Reply.ok(info);
    }

    private Reply videoStats(Call call) {
        JsonObject stats = new JsonObject();
        stats.addProperty("totalLikes", likers(call, call.longParam("contentId")).size());
        long coins = 0;
        for (JsonElement e : call.array("videoGifts")) {
            if (e.getAsJsonObject().get("contentId").getAsLong() == call.longParam("contentId")) coins += e.getAsJsonObject().get("coins").getAsLong();
        }
        stats.addProperty("totalGiftValue", coins);
        return Reply.ok(stats);
    }

    /**
     * Saves or takes back the user's like of a live or mini video; answers true. A playback's like
     * counts for its member's Likes ranking (a like event that names the playback) until it is taken back.
     */
    private Reply like(Call call, boolean liked) throws Exception {
        JsonArray likers = likers(call);
        JsonPrimitive user = new JsonPrimitive(call.params.get("userId"));
        boolean had = likers.remove(user);
        if (liked) likers.add(user);
        JsonObject video = findById(call.array("liveVideos"), call.longParam("contentId"));
        if (video != null && liked && !had) {
            RankingRoutes.record(call.data(), call.longParam("userId"), video.get("memberId").getAsLong(), "like", 1, 0).add("contentId", video.get("id"));
        }
        // Taken back, it leaves the ranking.
        JsonArray events = call.array("rankingEvents");
        for (int i = events.size() - 1; i >= 0 && !liked; i--) {
            JsonObject event = events.get(i).getAsJsonObject();
            if (AccountRoutes.str(event, "contentId").equals(call.params.get("contentId")) && event.get("userId").getAsString().equals(call.params.get("userId"))) {
                events.remove(i);
                break;
            }
        }
        call.server.save();
        return Reply.ok(new JsonPrimitive(true));
    }

    private static JsonArray likers(Call call) {
        return likers(call, call.longParam("contentId"));
    }

    /** The users (as text ids) that like the content, kept in memberLiveLikes under its id. */
    private static JsonArray likers(Call call, long contentId) {
        JsonObject likes = call.data().getAsJsonObject("memberLiveLikes");
        if (likes == null) call.data().add("memberLiveLikes", likes = new JsonObject());
        if (!likes.has(String.valueOf(contentId))) likes.add(String.valueOf(contentId), new JsonArray());
        return likes.getAsJsonArray(String.valueOf(contentId));
    }

    /** Keeps or takes back the user's favorite of a live; its viewers are sent the new count. */
    private Reply favorite(Call call, boolean on) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null || user != call.longParam("userId")) return AccountRoutes.expired();
        if (findById(call.array("liveSchedules"), call.longParam("liveId")) == null) return Reply.error(404, "No such live schedule.");
        JsonArray favorites = favorites(call);
        JsonPrimitive id = new JsonPrimitive(call.params.get("userId"));
        favorites.remove(id);
        if (on) favorites.add(id);
        call.server.save();
        hub.statistics(call.longParam("liveId"));
        return Reply.ok(new JsonObject());
    }

    private static JsonArray favorites(Call call) {
        JsonObject all = LiveHub.object(call.data(), "memberLiveFavorites");
        String liveId = call.params.get("liveId");
        if (!all.has(liveId)) all.add(liveId, new JsonArray());
        return all.getAsJsonArray(liveId);
    }

    /**
     * A gift (or a chat balloon, whose body carries a message) that the user asks to send to a
     * live: a transaction to commit, priced from the sku on sale, not from the price the app sends.
     */
    private Reply requestGift(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null || user != call.longParam("userId")) return AccountRoutes.expired();
        long liveId = call.longParam("liveId");
        if (findById(call.array("liveSchedules"), liveId) == null) return Reply.error(404, "No such live schedule.");
        JsonObject body = call.json();
        long skuId = body.has("giftSkuId") ? body.get("giftSkuId").getAsLong() : 0;
        boolean balloon = call.path.contains("/floatmsg/");
        JsonObject sku = balloon ? findById(call.array("liveChatGifts"), skuId) : giftSku(call, skuId);
        if (sku == null) return Reply.error(400, "No such gift.");
        long quantity = balloon ? 1 : body.has("quantity") ? body.get("quantity").getAsLong() : 0;
        if (quantity <= 0) return Reply.error(400, "Choose how many to send.");
        long price = sku.get("coinPrice").getAsLong();
        JsonObject transaction = new JsonObject();
        transaction.addProperty("transactionId", call.nextId());
        transaction.addProperty("userId", user);
        transaction.addProperty("liveId", liveId);
        transaction.addProperty("giftSkuId", skuId);
        transaction.addProperty("pricePerUnit", price);
        transaction.addProperty("requestQuantity", quantity);
        transaction.addProperty("requirePaymentQuantity", quantity);
        transaction.addProperty("totalRequirePaymentCoin", price * quantity);
        if (balloon) transaction.add("message", body.get("message"));
        call.array("liveTransactions").add(transaction);
        call.server.save();
        return Reply.ok(transaction);
    }

    static JsonObject giftSku(Call call, long skuId) {
        for (JsonElement category : call.array("giftCategories")) {
            JsonObject sku = findById(category.getAsJsonObject().getAsJsonArray("skus"), skuId);
            if (sku != null) return sku;
        }
        return null;
    }

    /**
     * Commits the user's requested transaction once: its price comes off the balance (402 when the
     * balance is too small) and the gift counts for the live, whose viewers are sent the new count
     * (all but the giver of a gift or balloon, whose app adds it to the count itself).
     * Answers the sku and the sender's rank among the live's givers.
     */
    private Reply commit(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null || user != call.longParam("userId")) return AccountRoutes.expired();
        JsonObject transaction = null;
        for (JsonElement e : call.array("liveTransactions")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("transactionId").getAsLong() == call.longParam("transactionId") && t.get("userId").getAsLong() == user) transaction = t;
        }
        if (transaction == null) return Reply.error(404, "No such transaction.");
        if (transaction.has("committed")) return Reply.error(409, "This transaction is already done.");
        long liveId = transaction.get("liveId").getAsLong();
        long coins = transaction.get("totalRequirePaymentCoin").getAsLong();
        if (!CoinRoutes.spend(call, user, coins, transaction.has("message") ? "Chat balloon" : "Live gift", "gift")) {
            return Reply.error(402, "You don't have enough cookies.");
        }
        transaction.addProperty("committed", true);
        JsonObject gift = new JsonObject();
        gift.addProperty("liveId", liveId);
        gift.addProperty("userId", user);
        gift.add("giftSkuId", transaction.get("giftSkuId"));
        gift.add("quantity", transaction.get("requestQuantity"));
        gift.addProperty("coins", coins);
        if (transaction.has("message")) gift.add("message", transaction.get("message"));
        call.array("liveGifts").add(gift);
        // A gift in a live is a gift to its member: her fans' rankings (top VIP of today) count it.
        RankingRoutes.record(call, user, findById(call.array("liveSchedules"), liveId).get("memberId").getAsLong(), "gift", transaction.get("requestQuantity").getAsLong(), coins);
        call.server.save();
        // The giver's app adds its gift or balloon to the live's counter itself.
        hub.statistics(liveId, user);
        JsonObject reply = new JsonObject();
        reply.add("id", transaction.get("giftSkuId"));
        reply.addProperty("currentRankNo", rank(call.data(), liveId, user));
        reply.addProperty("displayPriority", 0);
        return Reply.ok(reply);
    }

    /** The user's place (from 1) among the live's givers by the coins their gifts cost; 0 for a user who gave nothing. */
    static long rank(JsonObject data, long liveId, long user) {
        java.util.Map<Long, Long> coins = new java.util.HashMap<>();
        for (JsonElement e : data.has("liveGifts") ? data.getAsJsonArray("liveGifts") : new JsonArray()) {
            JsonObject gift = e.getAsJsonObject();
            if (gift.get("liveId").getAsLong() == liveId) coins.merge(gift.get("userId").getAsLong(), gift.get("coins").getAsLong(), Long::sum);
        }
        if (!coins.containsKey(user)) return 0;
        long mine = coins.get(user);
        return 1 + coins.values().stream().filter(c -> c > mine).count();
    }

    /** The member's other live playbacks, newest first, paged by skip and take. */
    private Reply recommend(Call call) {
        JsonArray others = new JsonArray();
        for (JsonElement e : call.array("liveVideos")) {
            JsonObject video = e.getAsJsonObject();
            if (video.get("memberId").getAsLong() == call.longParam("memberId") && video.get("id").getAsLong() != call.longParam("contentId")) others.add(video);
        }
        return Reply.ok(call.page(others));
    }

    /**
     * A gift sent to a live playback or a mini video, paid from the sender's balance at the price
     * of the gift on sale; it counts in the video's stats and for its member's rankings.
     */
    private Reply giftToVideo(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null || user != call.longParam("userId")) return AccountRoutes.expired();
        long contentId = call.longParam("contentId");
        JsonObject video = findById(call.array("liveVideos"), contentId);
        if (video == null) return Reply.error(404, "No such video.");
        JsonObject body = call.json();
        JsonObject sku = giftSku(call, body.has("giftSkuId") ? body.get("giftSkuId").getAsLong() : 0);
        long quantity = body.has("quantity") ? body.get("quantity").getAsLong() : 0;
        if (sku == null) return Reply.error(400, "No such gift.");
        if (quantity <= 0) return Reply.error(400, "Choose how many to send.");
        long coins = sku.get("coinPrice").getAsLong() * quantity;
        if (!CoinRoutes.spend(call, user, coins, AccountRoutes.str(sku, "name"), "gift")) return Reply.error(402, "You don't have enough cookies.");
        JsonObject gift = new JsonObject();
        gift.addProperty("contentId", contentId);
        gift.addProperty("userId", user);
        gift.add("giftSkuId", sku.get("id"));
        gift.addProperty("quantity", quantity);
        gift.addProperty("coins", coins);
        call.array("videoGifts").add(gift);
        RankingRoutes.record(call, user, video.get("memberId").getAsLong(), "gift", quantity, coins);
        call.server.save();
        return Reply.ok(gift);
    }

    /** Keeps where the user stopped watching a video (latestSeconds), which the next signed address carries. */
    private Reply savePlayTime(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null || user != call.longParam("userId")) return AccountRoutes.expired();
        if (findById(call.array("media"), call.longParam("contentId")) == null) return Reply.error(404, "No such media.");
        JsonObject times = object(call, "playTimes");
        if (!times.has(String.valueOf(user))) times.add(String.valueOf(user), new JsonObject());
        times.getAsJsonObject(String.valueOf(user)).addProperty(call.params.get("contentId"), Integer.parseInt(call.query.getOrDefault("latestSeconds", "0")));
        call.server.save();
        return Reply.ok(new JsonObject());
    }

    /** The balloons; a picture's address that names no host is one of this server's. */
    private static JsonArray balloons(Call call, JsonArray balloons) {
        JsonArray list = new JsonArray();
        for (JsonElement e : balloons) {
            JsonObject balloon = e.getAsJsonObject().deepCopy();
            String picture = AccountRoutes.str(balloon, "animationFileUrl");
            if (!picture.isEmpty() && !picture.contains("://")) balloon.addProperty("animationFileUrl", call.server.getBaseUrl() + picture);
            list.add(balloon);
        }
        return list;
    }

    /**
     * A balloon's picture, made from its id: a small nine-patch image (a BMP, its stretch marks black on its top and
     * left edges) in the balloon's colour, with every byte below 0x80 so that a text reply carries it.
     */
    private Reply balloonPicture(Call call) {
        String file = call.params.get("file");
        if (!file.matches("\\d+\\.bmp")) return Reply.error(404, "No such balloon.");
        int size = 16;
        int row = size * 3;
        StringBuilder bmp = new StringBuilder("BM");
        appendInt(bmp, 54 + row * size);
        appendInt(bmp, 0);
        appendInt(bmp, 54);
        appendInt(bmp, 40);
        appendInt(bmp, size);
        appendInt(bmp, size);
        bmp.append((char) 1).append((char) 0).append((char) 24).append((char) 0);
        appendInt(bmp, 0);
        appendInt(bmp, row * size);
        appendInt(bmp, 2835);
        appendInt(bmp, 2835);
        appendInt(bmp, 0);
        appendInt(bmp, 0);
        long id = Long.parseLong(file.substring(0, file.length() - 4));
        // Rows go bottom up; the top row (written last) and the left column mark the middle as stretchable.
        for (int y = size - 1; y >= 0; y--) {
            for (int x = 0; x < size; x++) {
                boolean mark = (y == 0 && x > 3 && x < size - 4) || (x == 0 && y > 3 && y < size - 4);
                boolean edge = y == 0 || x == 0 || y == size - 1 || x == size - 1;
                int blue = mark ? 0 : edge ? 0x7f : (int) (0x40 + id % 0x40);
                bmp.append((char) blue).append((char) (mark ? 0 : edge ? 0x7f : 0x30)).append((char) (mark ? 0 : edge ? 0x7f : 0x60));
            }
        }
        Reply reply = new Reply(200, bmp.toString());
        reply.contentType = "image/bmp";
        return reply;
    }

    private static void appendInt(StringBuilder out, int value) {
        for (int i = 0; i < 4; i++) out.append((char) ((value >> (8 * i)) & 0xff));
    }

    private Reply liveVideo(Call call) {
        JsonObject video = findById(call.array("liveVideos"), call.longParam("videoId"));
        return video == null ? Reply.error(404, "No such video.") : Reply.ok(video);
    }

    /** The stream of a live that is on air, with this server's chat hub; a live that has ended answers 404. */
    private Reply liveStream(Call call) throws Exception {
        JsonObject live = findById(call.array("lives"), call.longParam("liveId"));
        if (live == null || !live.get("isLive").getAsBoolean()) return Reply.error(404, "This live is not on air.");
        JsonObject reply = live.deepCopy();
        reply.remove("id");
        reply.remove("isLive");
        reply.addProperty("requestId", sign(call, "live", call.longParam("liveId")));
        String userId = call.params.get("userId");
        reply.addProperty("isFavorite", userId != null && favorites(call).contains(new JsonPrimitive(userId)));
        reply.addProperty("signalrUrl", hub.url(call.longParam("liveId")));
        return Reply.ok(reply);
    }

    private Reply mediaInfo(Call call) {
        JsonObject media = findById(call.array("media"), call.longParam("contentId"));
        return media == null ? Reply.error(404, "No such media.") : Reply.ok(media);
    }

    /**
     * A signed address for one playback, for a known user only. Media marked paid answers 402
     * unless the user holds it.
     */
    private Reply watchMedia(Call call) throws Exception {
        long userId = call.longParam("userId");
        if (findById(call.data().getAsJsonArray("accounts"), userId) == null) return Reply.error(401, "Sign in to watch.");
        long contentId = call.longParam("contentId");
        JsonObject media = findById(call.array("media"), contentId);
        if (media == null) return Reply.error(404, "No such media.");
        if (media.has("isPaid") && media.get("isPaid").getAsBoolean()
                && !contains(media.getAsJsonArray("owners"), userId)) {
            return Reply.error(402, "This video is for subscribers.");
        }
        String requestId = sign(call, "media", contentId);
        call.server.save();
        JsonObject reply = new JsonObject();
        reply.addProperty("requestId", requestId);
        reply.addProperty("resourceUrl", media.get("videoUrl").getAsString() + "?request=" + requestId);
        JsonElement played = object(call, "playTimes").has(String.valueOf(userId)) ? object(call, "playTimes").getAsJsonObject(String.valueOf(userId)).get(String.valueOf(contentId)) : null;
        if (played != null) {
            JsonObject latest = new JsonObject();
            latest.add("latestPlaySeconds", played);
            reply.add("latestPlayInfo", latest);
        }
        return Reply.ok(reply);
    }

    /** A signed address of a live's playback (the liveVideos), for the user of the bearer token. */
    private Reply watchLivePlayback(Call call) throws Exception {
        Long userId = AccountRoutes.authorizedUser(call);
        if (userId == null) return AccountRoutes.expired();
        JsonObject video = findById(call.array("liveVideos"), call.longParam("contentId"));
        if (video == null) return Reply.error(404, "No such video.");
        call.params.put("userId", String.valueOf(userId));
        String requestId = sign(call, "live", video.get("id").getAsLong());
        call.server.save();
        JsonObject reply = new JsonObject();
        reply.addProperty("requestId", requestId);
        reply.addProperty("resourceUrl", video.get("videoUrl").getAsString() + "?request=" + requestId);
        return Reply.ok(reply);
    }

    /** A signed address for one playback, for the user of the bearer token. */
    private Reply watchAsSignedInUser(Call call) throws Exception {
        Long userId = AccountRoutes.authorizedUser(call);
        if (userId == null) return AccountRoutes.expired();
        call.params.put("userId", String.valueOf(userId));
        return watchMedia(call);
    }

    private Reply comments(Call call) {
        JsonArray all = call.array("comments");
        JsonArray ofVideo = new JsonArray();
        long contentId = call.longParam("contentId");
        for (JsonElement element : all) {
            if (element.getAsJsonObject().get("contentId").getAsLong() == contentId) ofVideo.add(element);
        }
        return Reply.ok(call.page(ofVideo));
    }

    /** Adds a comment by the user; a blank message is refused. */
    private Reply addComment(Call call) throws Exception {
        long userId = call.longParam("userId");
        JsonObject account = findById(call.data().getAsJsonArray("accounts"), userId);
        if (account == null) return Reply.error(401, "Sign in to comment.");
        JsonElement text = call.json().get("message");
        String message = text == null || text.isJsonNull() ? "" : text.getAsString();
        if (message.trim().isEmpty()) return Reply.error(400, "A comment needs a message.");
        JsonObject data = call.data();
        long id = data.get("nextId").getAsLong();
        data.addProperty("nextId", id + 1);
        JsonObject user = new JsonObject();
        user.addProperty("id", userId);
        user.add("displayName", account.get("displayName"));
        user.add("profileImageUrl", account.get("profileImageUrl"));
        JsonObject comment = new JsonObject();
        comment.addProperty("id", id);
        comment.addProperty("contentId", call.longParam("contentId"));
        comment.addProperty("message", message);
        comment.add("user", user);
        call.array("comments").add(comment);
        call.server.save();
        return Reply.ok(comment);
    }

    private Reply readNotification(Call call) throws Exception {
        long notificationId = call.longParam("notificationId");
        for (JsonElement element : byUser(call, "notifications")) {
            JsonObject notification = element.getAsJsonObject();
            if (notification.get("notificationId").getAsLong() == notificationId) {
                notification.addProperty("isRead", true);
                call.server.save();
                return Reply.ok(notification);
            }
        }
        return Reply.error(404, "No such notification.");
    }

    private Reply readAllNotifications(Call call) throws Exception {
        for (JsonElement element : byUser(call, "notifications")) {
            element.getAsJsonObject().addProperty("isRead", true);
        }
        call.server.save();
        return Reply.ok(new JsonObject());
    }

    /** Records a signed request and returns its id. */
    private static String sign(Call call, String kind, long contentId) {
        String requestId = UUID.randomUUID().toString();
        JsonObject request = new JsonObject();
        request.addProperty("kind", kind);
        request.addProperty("contentId", contentId);
        request.addProperty("userId", call.params.get("userId"));
        object(call, "signedRequests").add(requestId, request);
        return requestId;
    }


    private static JsonArray byUser(Call call, String name) {
        JsonObject byUser = object(call, name);
        String userId = call.params.get("userId");
        if (!byUser.has(userId)) byUser.add(userId, new JsonArray());
        return byUser.getAsJsonArray(userId);
    }


    private static JsonObject object(Call call, String name) {
        if (!call.data().has(name)) call.data().add(name, new JsonObject());
        return call.data().getAsJsonObject(name);
    }

    static JsonObject findById(JsonArray items, long id) {
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if (item.has("id") && item.get("id").getAsLong() == id) return item;
        }
        return null;
    }

    private static boolean contains(JsonArray values, long value) {
        if (values == null) return false;
        for (JsonElement element : values) if (element.getAsLong() == value) return true;
        return false;
    }
}
