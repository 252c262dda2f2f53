package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import server.BackendServer.Call;
import server.BackendServer.Reply;

/**
 * The discover feed, greetings and the photo collection of the backend stand-in. The feed is the
 * discover sections and the timeline posts, paged by the last post's id; a post's gifts are
 * nine-cookie sends paid from the sender's balance. Greetings are a user's redeemed greetings: the
 * script the user orders and the member's reply video. Photos belong to a user and move to another
 * wallet's user by transfer (verify, then commit with the owner's PIN). Data: discoverSections,
 * promotions, timelineFeeds, nineCookiesGift, timelineGifts, greetingTemplates, greetings, photos,
 * photoTransfers. The gifts on sale by category (giftCategories; a gift's picture is a file of
 * images/, named by a path below this server); the music albums on sale
 * (musicAlbums) and those each user holds (userMusic: user id to album ids). The comments on a
 * post or a media (comments, shared with the mini videos' comments of LiveRoutes), listed, read by
 * their ids and written, and the gifts sent with or to them (commentGifts); reports of a comment or
 * of a chat user on their topics (commentReportTopics, userReportTopics; kept in commentReports,
 * userReports).
 */
public class DiscoverRoutes implements RouteModule {

    @Override
    public void register(BackendServer server) {
        server.route("GET", "/discover", call -> Reply.ok(sections(call)));
        server.route("GET", "/promotion", call -> Reply.ok(call.data().get("promotions")));
        server.route("GET", "/timeline/all", call -> Reply.ok(feeds(call, null)));
        server.route("GET", "/timeline/multi/member/{memberId}", call -> Reply.ok(feeds(call, call.params.get("memberId"))));
        server.route("GET", "/timeline/only/member/{memberId}", call -> Reply.ok(feeds(call, call.params.get("memberId"))));
        server.route("GET", "/timeline/{contentId}/info/v2", this::postInfo);
        server.route("GET", "/timeline/{itemType}/{itemId}", this::post);
        server.route("GET", "/products/gift/section/timeline-feed", call -> Reply.ok(ShopRoutes.served(call, call.data().getAsJsonObject("nineCookiesGift"), "iconImageUrl")));
        server.route("GET", "/products/gift", this::gifts);
        server.route("GET", "/products/gift/images/{file}", ShopRoutes::paymentImage);
        server.route("GET", "/products/music", call -> Reply.ok(call.data().getAsJsonArray("musicAlbums")));
        server.route("GET", "/user/{userId}/music", this::userMusic);
        server.route("POST", "/user/{userId}/gifts/timeline/{contentId}", this::sendGift);
        server.route("GET", "/comment/content/{contentId}", call -> Reply.ok(commentViews(call, page(call, contentComments(call, null)))));
        server.route("GET", "/comment/content/{contentId}/multiple", this::commentsById);
        server.route("GET", "/user/{userId}/comments/content/{contentId}/{order}", this::comments);
        server.route("PUT", "/user/{userId}/comments/content/{contentId}", this::addComment);
        server.route("POST", "/user/{userId}/gifts/comment/{commentId}", this::giftToComment);
        server.route("GET", "/report/comment/topic", call -> Reply.ok(call.array("commentReportTopics")));
        server.route("POST", "/report/comment", call -> report(call, "commentReportTopics", "commentReports", "commentId"));
        server.route("GET", "/report/user/topic", call -> Reply.ok(call.array("userReportTopics")));
        server.route("POST", "/report/user", call -> report(call, "userReportTopics", "userReports", "userId"));
        server.route("GET", "/greeting/redeem/{redeemId}/dialog", call -> Reply.ok(call.data().get("greetingTemplates")));
        server.route("POST", "/greeting/redeem/{redeemId}/dialog", this::orderGreeting);
        server.route("GET", "/greeting/redeem/{redeemId}/response", this::greetingReply);
        server.route("GET", "/user/{userId}/photo/band", this::bands);
        server.route("GET", "/user/{userId}/photo/band/member", this::bandMembers);
        server.route("GET", "/user/{userId}/photo/list", this::photos);
        server.route("POST", "/transfer/photo/verify", this::verifyPhotoTransfer);
        server.route("POST", "/transfer/photo/commit", this::commitPhotoTransfer);
    }

    private static JsonObject sections(Call call) {
        JsonObject reply = new JsonObject();
        reply.add("sections", call.data().get("discoverSections"));
        return reply;
    }

    /** Posts newest first; last_id gives the posts after that one; memberIds keeps those members' posts. */
    private static JsonObject feeds(Call call, String memberIds) {
        int amount = Integer.parseInt(call.query.getOrDefault("amount", "10"));
        String lastId = call.query.get("last_id");
        boolean started = lastId == null;
        JsonArray page = new JsonArray();
        for (JsonElement e : call.data().getAsJsonArray("timelineFeeds")) {
            JsonObject feed = e.getAsJsonObject();
            if (!started) {
                started = AccountRoutes.str(feed, "id").equals(lastId);
                continue;
            }
            if (memberIds != null && !postedBy(feed, memberIds)) continue;
            if (page.size() < amount) page.add(feed);
        }
        JsonObject reply = new JsonObject();
        reply.add("feeds", page);
        return reply;
    }

    private static boolean postedBy(JsonObject feed, String memberIds) {
        // Entries such as the game list have no content and no member.
        if (!feed.has("content")) return false;
        for (JsonElement id : feed.getAsJsonObject("content").getAsJsonArray("memberId")) {
            for (String wanted : memberIds.split(",")) {
                if (id.getAsString().equals(wanted.trim())) return true;
            }
        }
        return false;
    }

    private static JsonObject feed(Call call, long id) {
        for (JsonElement e : call.data().getAsJsonArray("timelineFeeds")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private Reply post(Call call) {
        JsonObject feed = feed(call, call.longParam("itemId"));
        return feed == null ? Reply.error(404, "This post is no longer available.") : Reply.ok(feed);
    }

    /**
     * A post's counts (its comments, the newest three of them, the cookies sent to it and its top
     * givers' pictures, its likes and viewers); a media that the players show has its comments counted too.
     */
    private Reply postInfo(Call call) {
        long id = call.longParam("contentId");
        boolean media = false;
        for (JsonElement e : call.array("media")) media |= e.getAsJsonObject().get("id").getAsLong() == id;
        if (feed(call, id) == null && !media) return Reply.error(404, "This post is no longer available.");
        JsonArray comments = contentComments(call, null);
        long gifts = 0;
        java.util.Map<Long, Long> givers = new java.util.HashMap<>();
        for (JsonElement e : call.data().getAsJsonArray("timelineGifts")) {
            if (e.getAsJsonObject().get("contentId").getAsLong() != id) continue;
            gifts += e.getAsJsonObject().get("quantity").getAsLong();
            givers.merge(e.getAsJsonObject().get("userId").getAsLong(), e.getAsJsonObject().get("quantity").getAsLong(), Long::sum);
        }
        // The pictures of its top three givers (the most gifts first), as the post shows up to three.
        JsonArray pictures = new JsonArray();
        givers.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).limit(3)
                .map(giver -> AccountRoutes.findById(call, giver.getKey()))
                .forEach(account -> pictures.add(account == null ? null : account.get("profileImageUrl")));
        JsonObject info = new JsonObject();
        info.addProperty("totalCommentAmount", comments.size());
        info.addProperty("isUserCommentAllow", true);
        info.add("latestCommentItem", commentViews(call, first(comments, 3)));
        info.add("userImageUrlList", pictures);
        info.addProperty("totalGifts", gifts);
        info.addProperty("totalLikeAmount", count(call.array("timelineLikes"), id));
        info.addProperty("totalViewAmount", count(call.array("timelineViews"), id));
        return Reply.ok(info);
    }

    /** A nine-cookies send: quantity sends of the gift, paid from the sender's balance. */
    private Reply sendGift(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null || user != call.longParam("userId")) return AccountRoutes.expired();
        long contentId = call.longParam("contentId");
        if (feed(call, contentId) == null) return Reply.error(404, "This post is no longer available.");
        JsonObject body = call.json();
        JsonObject gift = call.data().getAsJsonObject("nineCookiesGift");
        if (!body.has("giftSkuId") || body.get("giftSkuId").getAsLong() != gift.get("id").getAsLong()) {
            return Reply.error(400, "No such gift.");
        }
        long quantity = body.has("quantity") ? body.get("quantity").getAsLong() : 0;
        long coins = quantity * gift.get("coinPrice").getAsLong();
        if (!CoinRoutes.spend(call, user, coins, AccountRoutes.str(gift, "name"), "gift")) {
            return Reply.error(400, "You don't have enough cookies.");
        }
        JsonObject sent = new JsonObject();
        sent.addProperty("userId", user);
        sent.addProperty("contentId", contentId);
        sent.addProperty("quantity", quantity);
        call.data().getAsJsonArray("timelineGifts").add(sent);
        // A gift on a member's post is a gift to her: her gift rankings and special fan day count it.
        for (JsonElement member : feed(call, contentId).getAsJsonObject("content").getAsJsonArray("memberId")) {
            RankingRoutes.record(call, user, member.getAsLong(), "gift", quantity, coins);
        }
        call.server.save();
        return Reply.ok(sent);
    }

    /** The gifts on sale, by category (giftCategories), each with its picture's address. */
    private Reply gifts(Call call) {
        JsonArray categories = new JsonArray();
        for (JsonElement e : call.array("giftCategories")) {
            JsonObject category = e.getAsJsonObject().deepCopy();
            JsonArray skus = new JsonArray();
            for (JsonElement sku : category.getAsJsonArray("skus")) skus.add(ShopRoutes.served(call, sku.getAsJsonObject(), "iconImageUrl"));
            category.add("skus", skus);
            categories.add(category);
        }
        JsonObject reply = new JsonObject();
        reply.add("categories", categories);
        return Reply.ok(reply);
    }

    /** The albums of the catalogue that the user holds. */
    private Reply userMusic(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null || user != call.longParam("userId")) return AccountRoutes.expired();
        JsonElement held = call.data().getAsJsonObject("userMusic").get(String.valueOf(user));
        JsonArray albums = new JsonArray();
        for (JsonElement album : call.data().getAsJsonArray("musicAlbums")) {
            if (held != null && held.getAsJsonArray().contains(album.getAsJsonObject().get("id"))) albums.add(album);
        }
        return Reply.ok(albums);
    }

    /**
     * A content's comments as a list shows them (recently, top100, my: the user's own, member: the
     * members'), newest first, with their stats and ids; the comments themselves come by their ids.
     */
    private Reply comments(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null || user != call.longParam("userId")) return AccountRoutes.expired();
        String order = call.params.get("order");
        JsonArray all = contentComments(call, null);
        JsonArray shown = order.equals("my") ? contentComments(call, user) : new JsonArray();
        if (order.equals("recently") || order.equals("top100")) shown = all;
        if (order.equals("member")) {
            for (JsonElement e : all) if (e.getAsJsonObject().getAsJsonObject("user").has("memberId")) shown.add(e);
        }
        JsonArray stats = new JsonArray();
        JsonArray ids = new JsonArray();
        for (JsonElement e : order.equals("top100") ? first(shown, 100) : page(call, shown)) {
            JsonObject stat = new JsonObject();
            stat.add("id", e.getAsJsonObject().get("id"));
            stat.addProperty("totalGifts", commentGifts(call, e.getAsJsonObject()));
            stat.addProperty("isLoved", isLoved(e.getAsJsonObject()));
            stat.addProperty("isHidden", false);
            stat.addProperty("canEdit", e.getAsJsonObject().getAsJsonObject("user").get("id").getAsLong() == user);
            stats.add(stat);
            ids.add(e.getAsJsonObject().get("id"));
        }
        JsonObject reply = new JsonObject();
        reply.add("commentStats", stats);
        reply.addProperty("totalCommentAmount", all.size());
        reply.add("displayItemBy", ids);
        reply.addProperty("isAllowUserComment", true);
        return Reply.ok(reply);
    }

    /** The content's comments of the ids in commentIdList (comma-separated). */
    private Reply commentsById(Call call) {
        java.util.List<String> ids = java.util.Arrays.asList(call.query.getOrDefault("commentIdList", "").split(","));
        JsonArray found = new JsonArray();
        for (JsonElement e : contentComments(call, null)) if (ids.contains(AccountRoutes.str(e.getAsJsonObject(), "id"))) found.add(e);
        return Reply.ok(commentViews(call, found));
    }

    /**
     * A comment by the user on a content (a post or a media), sent with a gift when it names one
     * (giftSkuId, kept on the comment), paid at the gift's price on sale; a blank message is refused.
     */
    private Reply addComment(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null || user != call.longParam("userId")) return AccountRoutes.expired();
        JsonObject body = call.json();
        String message = AccountRoutes.str(body, "message").trim();
        if (message.isEmpty()) return Reply.error(400, "A comment needs a message.");
        boolean withGift = body.has("giftSkuId") && !body.get("giftSkuId").isJsonNull();
        JsonObject sku = withGift ? LiveRoutes.giftSku(call, body.get("giftSkuId").getAsLong()) : null;
        if (withGift && sku == null) return Reply.error(400, "No such gift.");
        JsonObject account = AccountRoutes.findById(call, user);
        JsonObject writer = new JsonObject();
        writer.addProperty("id", user);
        writer.add("displayName", account.get("displayName"));
        writer.add("profileImageUrl", account.get("profileImageUrl"));
        JsonObject comment = new JsonObject();
        comment.addProperty("id", call.nextId());
        comment.addProperty("contentId", call.longParam("contentId"));
        comment.addProperty("message", message);
        comment.add("user", writer);
        comment.addProperty("postedAt", AccountRoutes.format(System.currentTimeMillis()));
        if (withGift) comment.add("giftSkuId", sku.get("id"));
        // The comment is kept only once its gift is paid for (402, as the app offers a top-up).
        if (withGift && !addGift(call, user, comment, sku, 1)) return Reply.error(402, "You don't have enough cookies.");
        call.array("comments").add(comment);
        call.server.save();
        JsonObject reply = new JsonObject();
        reply.add("commentId", comment.get("id"));
        reply.addProperty("totalGift", commentGifts(call, comment));
        return Reply.ok(reply);
    }

    /** Gifts to a comment: quantity of the gift, paid from the sender's balance at its price on sale. */
    private Reply giftToComment(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null || user != call.longParam("userId")) return AccountRoutes.expired();
        JsonObject comment = null;
        for (JsonElement e : call.array("comments")) {
            if (e.getAsJsonObject().get("id").getAsLong() == call.longParam("commentId")) comment = e.getAsJsonObject();
        }
        if (comment == null) return Reply.error(404, "This comment is no longer available.");
        JsonObject body = call.json();
        JsonObject sku = LiveRoutes.giftSku(call, body.has("giftSkuId") ? body.get("giftSkuId").getAsLong() : 0);
        long quantity = body.has("quantity") ? body.get("quantity").getAsLong() : 0;
        if (sku == null) return Reply.error(400, "No such gift.");
        if (quantity <= 0) return Reply.error(400, "Choose how many to send.");
        if (!addGift(call, user, comment, sku, quantity)) return Reply.error(402, "You don't have enough cookies.");
        call.server.save();
        JsonObject reply = new JsonObject();
        reply.add("commentId", comment.get("id"));
        reply.addProperty("totalGifts", commentGifts(call, comment));
        return Reply.ok(reply);
    }

    /**
     * Takes quantity of the gift's price off the sender's balance and keeps the gift with the
     * comment; a gift on a member's post counts as a gift to her in the rankings. False when the
     * balance is too small.
     */
    private static boolean addGift(Call call, long user, JsonObject comment, JsonObject sku, long quantity) {
        long coins = sku.get("coinPrice").getAsLong() * quantity;
        if (!CoinRoutes.spend(call, user, coins, AccountRoutes.str(sku, "name"), "gift")) return false;
        JsonObject gift = new JsonObject();
        gift.add("commentId", comment.get("id"));
        gift.addProperty("userId", user);
        gift.add("giftSkuId", sku.get("id"));
        gift.addProperty("quantity", quantity);
        gift.addProperty("coins", coins);
        call.array("commentGifts").add(gift);
        JsonObject feed = feed(call, comment.get("contentId").getAsLong());
        if (feed != null && feed.has("content")) {
            for (JsonElement member : feed.getAsJsonObject("content").getAsJsonArray("memberId")) {
                RankingRoutes.record(call, user, member.getAsLong(), "gift", quantity, coins);
            }
        }
        return true;
    }

    /** The cookies given with and to a comment. */
    private static long commentGifts(Call call, JsonObject comment) {
        long coins = 0;
        for (JsonElement e : call.array("commentGifts")) {
            if (e.getAsJsonObject().get("commentId").equals(comment.get("id"))) coins += e.getAsJsonObject().get("coins").getAsLong();
        }
        return coins;
    }

    /** Whether a member has loved the comment (its lovedBy lists the members who have). */
    private static boolean isLoved(JsonObject comment) {
        return comment.has("lovedBy") && comment.getAsJsonArray("lovedBy").size() > 0;
    }

    /** The entries of a list (likes, views) that are for the content. */
    private static long count(JsonArray entries, long contentId) {
        long count = 0;
        for (JsonElement e : entries) if (e.getAsJsonObject().get("contentId").getAsLong() == contentId) count++;
        return count;
    }

    /**
     * A report of a comment or a user (the subject, named by subjectKey) on one of the topics, by
     * the signed-in user; kept in reports. Answers true, as the app shows its thanks then.
     */
    private static Reply report(Call call, String topics, String reports, String subjectKey) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject body = call.json();
        boolean known = false;
        for (JsonElement e : call.array(topics)) known |= e.getAsJsonObject().get("id").equals(body.get("topicId"));
        if (!known) return Reply.error(400, "Please choose a topic.");
        if (!body.has(subjectKey) || body.get(subjectKey).isJsonNull()) return Reply.error(400, "Nothing to report.");
        JsonObject report = new JsonObject();
        report.addProperty("reporterId", user);
        report.add(subjectKey, body.get(subjectKey));
        report.add("topicId", body.get("topicId"));
        report.add("description", body.get("description"));
        report.addProperty("createdAt", AccountRoutes.format(System.currentTimeMillis()));
        call.array(reports).add(report);
        call.server.save();
        return Reply.ok(true);
    }

    /** The content's comments, newest first; only the user's when a user is given. */
    private static JsonArray contentComments(Call call, Long user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : call.array("comments")) {
            JsonObject comment = e.getAsJsonObject();
            if (comment.get("contentId").getAsLong() != call.longParam("contentId")) continue;
            if (user == null || comment.getAsJsonObject("user").get("id").getAsLong() == user) list.add(comment);
        }
        JsonArray newest = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) newest.add(list.get(i));
        return newest;
    }

    /** The comments after the query's lastCommentId (all when it names none), at most take of them. */
    private static JsonArray page(Call call, JsonArray comments) {
        String last = call.query.get("lastCommentId");
        boolean started = last == null || last.equals("-1");
        JsonArray after = new JsonArray();
        for (JsonElement e : comments) {
            if (started) after.add(e);
            else started = AccountRoutes.str(e.getAsJsonObject(), "id").equals(last);
        }
        return first(after, Integer.parseInt(call.query.getOrDefault("take", "100")));
    }

    private static JsonArray first(JsonArray items, int count) {
        JsonArray first = new JsonArray();
        for (int i = 0; i < Math.min(count, items.size()); i++) first.add(items.get(i));
        return first;
    }

    /**
     * Comments in the form the comment lists read: the text, the time and who wrote it; a comment
     * sent with a gift has the gift's picture as its image (imageFileUrl), by which the app shows it
     * as a gift comment.
     */
    private static JsonArray commentViews(Call call, JsonArray comments) {
        JsonArray views = new JsonArray();
        for (JsonElement e : comments) {
            JsonObject comment = e.getAsJsonObject();
            JsonObject writer = comment.getAsJsonObject("user");
            JsonObject commenter = new JsonObject();
            commenter.add("userId", writer.get("id"));
            commenter.add("memberId", writer.get("memberId"));
            commenter.add("displayName", writer.get("displayName"));
            commenter.add("displayImageUrl", writer.get("profileImageUrl"));
            // The writer's premium badge, if the writer holds one.
            JsonElement badge = call.data().has("premiumBadges") ? call.data().getAsJsonObject("premiumBadges").get(writer.get("id").getAsString()) : null;
            commenter.add("badgeId", badge == null ? null : badge.getAsJsonObject().get("id"));
            JsonObject view = new JsonObject();
            view.add("id", comment.get("id"));
            view.add("contentId", comment.get("contentId"));
            view.add("memberId", writer.get("memberId"));
            view.addProperty("totalGifts", commentGifts(call, comment));
            view.add("commentText", comment.get("message"));
            view.add("postedAt", comment.get("postedAt"));
            view.addProperty("isLoved", isLoved(comment));
            JsonObject gift = comment.has("giftSkuId") ? LiveRoutes.giftSku(call, comment.get("giftSkuId").getAsLong()) : null;
            if (gift != null) view.add("imageFileUrl", ShopRoutes.served(call, gift, "iconImageUrl").get("iconImageUrl"));
            view.add("commenterInfo", commenter);
            views.add(view);
        }
        return views;
    }

    private static JsonObject greeting(Call call, long user) {
        JsonObject greeting = call.data().getAsJsonObject("greetings").getAsJsonObject(call.params.get("redeemId"));
        return greeting != null && greeting.get("userId").getAsLong() == user ? greeting : null;
    }

    private static JsonObject template(Call call, String list, JsonElement id) {
        if (id == null || id.isJsonNull()) return null;
        for (JsonElement e : call.data().getAsJsonObject("greetingTemplates").getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id.getAsLong()) return e.getAsJsonObject();
        }
        return null;
    }

    /** Orders the greeting's script: the name, its pronunciation, a sentence and a naming template. */
    private Reply orderGreeting(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject greeting = greeting(call, user);
        if (greeting == null) return Reply.error(404, "No such greeting.");
        if (greeting.has("dialog")) return Reply.error(409, "This greeting already has its script.");
        JsonObject body = call.json();
        String name = AccountRoutes.str(body, "displayName").trim();
        if (name.isEmpty() || name.length() > 100) return Reply.error(400, "Please input your name.");
        JsonObject sentence = template(call, "dialogTemplates", body.get("dialogTemplateId"));
        if (sentence == null) return Reply.error(400, "Please select a sentence.");
        JsonObject naming = template(call, "namingTemplates", body.get("nameTemplateId"));
        if (naming == null && body.has("nameTemplateId") && !body.get("nameTemplateId").isJsonNull()) {
            return Reply.error(400, "No such naming template.");
        }
        JsonObject dialog = body.deepCopy();
        dialog.addProperty("displayName", name);
        dialog.addProperty("text", AccountRoutes.str(sentence, "templateText")
                .replace("{0}", naming == null ? name : AccountRoutes.str(naming, "templateText").replace("{0}", name)));
        dialog.addProperty("dialogTemplate", AccountRoutes.str(sentence, "templateText")
                .replace("{0}", naming == null ? "{0}" : AccountRoutes.str(naming, "templateText")));
        dialog.addProperty("dialogSubmittedAt", AccountRoutes.format(System.currentTimeMillis()));
        greeting.add("dialog", dialog);
        greeting.addProperty("status", 1);
        call.server.save();
        return Reply.ok(greeting);
    }

    /** The member's reply video, once the member has answered. */
    private Reply greetingReply(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject greeting = greeting(call, user);
        if (greeting == null) return Reply.error(404, "No such greeting.");
        if (!greeting.has("replyVideo")) return Reply.error(404, "The member has not replied yet.");
        JsonObject reply = new JsonObject();
        reply.add("memberId", greeting.get("memberId"));
        reply.addProperty("videoFileUrl", call.server.getBaseUrl() + AccountRoutes.str(greeting, "replyVideo"));
        reply.add("isAudioOnly", greeting.get("isAudioOnly"));
        return Reply.ok(reply);
    }

    private static JsonArray photosOf(Call call, long user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : call.data().getAsJsonArray("photos")) {
            if (e.getAsJsonObject().get("ownerId").getAsLong() == user) list.add(e);
        }
        return list;
    }

    /** One entry per band (or per member of band) among the user's photos. */
    private static JsonArray groups(JsonArray photos, String band) {
        JsonArray list = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonElement e : photos) {
            JsonObject photo = e.getAsJsonObject();
            if (band != null && !AccountRoutes.str(photo, "band").equals(band)) continue;
            String key = AccountRoutes.str(photo, band == null ? "band" : "member");
            if (key.isEmpty() || !seen.add(key)) continue;
            JsonObject group = new JsonObject();
            group.addProperty("name", key);
            group.addProperty("title", key);
            group.add("band", photo.get("band"));
            group.add("imageFileUrl", photo.get("imageFileUrl"));
            group.add("profileImageUrl", photo.get("imageFileUrl"));
            list.add(group);
        }
        return list;
    }

    private Reply bands(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        return Reply.ok(groups(photosOf(call, user), null));
    }

    private Reply bandMembers(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        return Reply.ok(groups(photosOf(call, user), call.query.getOrDefault("band", "")));
    }

    /**
     * The user's photos filtered by band, members (comma-separated) and type (Single: one member,
     * Group: none), sorted newest/oldest or by member (Single) or title (Group) name, then paged.
     */
    private Reply photos(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        String band = call.query.getOrDefault("band", "");
        java.util.List<String> members = new java.util.ArrayList<>();
        for (String m : call.query.getOrDefault("member", "").split(",")) if (!m.isBlank()) members.add(m.trim());
        String type = call.query.getOrDefault("phototype", "All");
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : photosOf(call, user)) {
            JsonObject photo = e.getAsJsonObject();
            String member = AccountRoutes.str(photo, "member");
            if (!band.isEmpty() && !AccountRoutes.str(photo, "band").equals(band)) continue;
            if (!members.isEmpty() && !members.contains(member)) continue;
            if (type.equals("Single") && member.isEmpty() || type.equals("Group") && !member.isEmpty()) continue;
            list.add(photo);
        }
        String sorting = call.query.getOrDefault("sorting", "newest");
        String nameKey = type.equals("Group") ? "title" : "member";
        java.util.Comparator<JsonObject> order = switch (sorting) {
            case "oldest" -> java.util.Comparator.comparing(p -> AccountRoutes.str(p, "createdAt"));
            case "asc" -> java.util.Comparator.comparing(p -> AccountRoutes.str(p, nameKey));
            case "desc" -> java.util.Comparator.<JsonObject, String>comparing(p -> AccountRoutes.str(p, nameKey)).reversed();
            default -> java.util.Comparator.<JsonObject, String>comparing(p -> AccountRoutes.str(p, "createdAt")).reversed();
        };
        list.sort(order);
        JsonArray all = new JsonArray();
        list.forEach(all::add);
        JsonObject reply = new JsonObject();
        reply.addProperty("total", all.size());
        reply.add("photo", TicketRoutes.page(all, call));
        return Reply.ok(reply);
    }

    /** The copies of a photo that its owner holds (quantity, one when the photo names none). */
    private static long held(JsonObject photo) {
        return photo.has("quantity") ? photo.get("quantity").getAsLong() : 1;
    }

    /**
     * Checks a photo transfer before the owner confirms it with the PIN; nothing moves yet. As a
     * ticket's, the photo's transactionFeePerUnit is the coins per copy that its sender pays.
     */
    private Reply verifyPhotoTransfer(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject body = call.json();
        JsonObject owner = TicketRoutes.walletOf(call, user);
        if (owner == null) return Reply.error(404, "You have no wallet yet.");
        JsonObject receiver = TicketRoutes.walletByCode(call, AccountRoutes.str(body, "toWalletCode"));
        if (receiver == null) return Reply.error(400, "No wallet has this code.");
        if (receiver == owner) return Reply.error(400, "You cannot transfer to your own wallet.");
        JsonObject photo = null;
        for (JsonElement e : photosOf(call, user)) {
            if (AccountRoutes.str(e.getAsJsonObject(), "id").equals(AccountRoutes.str(body, "photoSkuId"))) photo = e.getAsJsonObject();
        }
        if (photo == null) return Reply.error(400, "You have no such photo.");
        long quantity = body.has("quantity") ? body.get("quantity").getAsLong() : 1;
        long fee = photo.has("transactionFeePerUnit") ? photo.get("transactionFeePerUnit").getAsLong() : 0;
        long transactionId = call.data().has("nextTransactionId") ? call.data().get("nextTransactionId").getAsLong() : 1;
        call.data().addProperty("nextTransactionId", transactionId + 1);
        JsonObject transfer = new JsonObject();
        transfer.addProperty("transactionId", String.valueOf(transactionId));
        transfer.add("ownerWallet", TicketRoutes.walletInfo(call, owner));
        transfer.add("receiverWallet", TicketRoutes.walletInfo(call, receiver));
        JsonObject shown = new JsonObject();
        shown.add("title", photo.get("title"));
        shown.add("imageFileUrl", photo.get("imageFileUrl"));
        shown.addProperty("quantity", held(photo));
        transfer.add("photo", shown);
        transfer.add("photoId", photo.get("id"));
        transfer.addProperty("maxQuantity", held(photo));
        transfer.addProperty("quantity", quantity);
        transfer.addProperty("transactionFeePerUnit", fee);
        transfer.addProperty("totalTransactionFee", fee * quantity);
        call.data().getAsJsonObject("photoTransfers").add(String.valueOf(transactionId), transfer);
        call.server.save();
        return Reply.ok(transfer);
    }

    /**
     * Gives the copies (quantity) of the photo to the receiver once the owner's PIN matches, and
     * takes the fee for them off the sender's balance, or refuses with "Not enough cookie.", the
     * words the app looks for to offer a top-up.
     */
    private Reply commitPhotoTransfer(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject body = call.json();
        JsonObject transfer = call.data().getAsJsonObject("photoTransfers").getAsJsonObject(AccountRoutes.str(body, "transactionId"));
        JsonObject owner = TicketRoutes.walletOf(call, user);
        if (transfer == null || owner == null || transfer.getAsJsonObject("ownerWallet").get("userId").getAsLong() != user) {
            return Reply.error(404, "No such transfer.");
        }
        if (!AccountRoutes.str(body, "ownerPIN").equals(AccountRoutes.str(owner, "pin"))) return Reply.error(400, "Incorrect PIN.");
        JsonObject photo = null;
        for (JsonElement e : photosOf(call, user)) {
            if (AccountRoutes.str(e.getAsJsonObject(), "id").equals(AccountRoutes.str(transfer, "photoId"))) photo = e.getAsJsonObject();
        }
        long quantity = body.has("quantity") ? body.get("quantity").getAsLong() : 1;
        if (photo == null || quantity <= 0 || quantity > held(photo)) return Reply.error(400, "You don't hold that many photos.");
        long fee = transfer.get("transactionFeePerUnit").getAsLong() * quantity;
        if (fee > 0 && !CoinRoutes.spend(call, user, fee, AccountRoutes.str(photo, "title") + " transfer fee", "photo-transfer")) {
            return Reply.error(400, "Not enough cookie.");
        }
        JsonObject result = transfer.deepCopy();
        result.addProperty("quantity", quantity);
        result.addProperty("totalTransactionFee", fee);
        result.addProperty("createdAt", AccountRoutes.format(System.currentTimeMillis()));
        // All the copies change owner; of fewer, the receiver gets a photo of their own.
        JsonObject given = photo;
        if (quantity < held(photo)) {
            photo.addProperty("quantity", held(photo) - quantity);
            given = photo.deepCopy();
            given.addProperty("id", call.nextId());
            given.addProperty("quantity", quantity);
            call.data().getAsJsonArray("photos").add(given);
        }
        given.add("ownerId", transfer.getAsJsonObject("receiverWallet").get("userId"));
        CollectionRoutes.recordPhotoTransfer(call, result, given, AccountRoutes.str(result, "createdAt"));
        call.data().getAsJsonObject("photoTransfers").remove(AccountRoutes.str(body, "transactionId"));
        call.server.save();
        return Reply.ok(result);
    }
}
