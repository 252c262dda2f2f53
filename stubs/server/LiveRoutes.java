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
 * notifications, signedRequests, liveChats.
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
        server.route("GET", "/member-live/{contentId}", this::watchAsSignedInUser);
        server.route("GET", "/mini-video/{contentId}", this::watchAsSignedInUser);
        server.route("GET", "/user/{userId}/info/member-live/{liveId}", this::liveInfo);
        server.route("GET", "/content/mini-video/video/{contentId}/comments", this::comments);
        server.route("GET", "/content/mini-video/video/{contentId}/stats", this::videoStats);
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
        info.add("stats", stats);
        return Reply.ok(info);
    }

    private Reply videoStats(Call call) {
        JsonObject stats = new JsonObject();
        stats.addProperty("totalLikes", likers(call, call.longParam("contentId")).size());
        stats.addProperty("totalGiftValue", 0);
        return Reply.ok(stats);
    }

    /** Saves or takes back the user's like of a live or mini video; answers true. */
    private Reply like(Call call, boolean liked) throws Exception {
        JsonArray likers = likers(call);
        JsonPrimitive user = new JsonPrimitive(call.params.get("userId"));
        likers.remove(user);
        if (liked) likers.add(user);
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

    private static JsonObject findById(JsonArray items, long id) {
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
