package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import server.BackendServer.Call;
import server.BackendServer.Reply;

/**
 * The schedule tab: theater, handshake and studio events by month (optionally only those of some
 * members), an event's details, a theater's ticket products, buying a ticket and the buyer's status
 * for a theater; the month's events of every kind and one event by id; a theater's ticket page,
 * which its sign-in opens; the media recommended after one; digital-studio videos and their
 * comments. Data: events (each with kind theaters, handshakes or studios, a type, a date
 * yyyy-MM-dd and memberIdList), products, theaterPurchases, theaterSignIns, media, studioVideos
 * and studioComments (seed-schedule.json).
 */
public class ScheduleRoutes implements RouteModule {

    @Override
    public void register(BackendServer server) {
        server.route("GET", "/public-api/events/{kind}/year/{year}/month/{month}", this::month);
        server.route("GET", "/public-api/events/{kind}/year/{year}/month/{month}/members/{memberIdSet}", this::month);
        server.route("GET", "/public-api/events/theaters/{id}/products", this::products);
        server.route("GET", "/public-api/events/{kind}/{id}", this::detail);
        server.route("GET", "/user-api/events/theaters/{id}/users/{userId}/status", this::status);
        server.route("POST", "/user-api/user/{userId}/theater/{id}/purchased", this::purchase);
        server.route("GET", "/events/{year}/{month}", this::allOfMonth);
        server.route("GET", "/user/{userId}/theaters/{id}/signin", this::signIn);
        server.route("GET", "/theaters/{id}/tickets", this::ticketPage);
        server.route("GET", "/user/{userId}/content/{contentId}/recommend", this::recommend);
        server.route("GET", "/content/digital-studio/video/{videoId}", call -> {
            JsonObject video = byId(call.array("studioVideos"), call.longParam("videoId"));
            return video == null ? Reply.error(404, "No such studio video.") : Reply.ok(video);
        });
        server.route("GET", "/content/digital-studio/video/{videoId}/comments", call -> {
            JsonArray found = new JsonArray();
            for (JsonElement comment : call.array("studioComments")) {
                if (comment.getAsJsonObject().get("contentId").getAsLong() == call.longParam("videoId")) found.add(comment);
            }
            return Reply.ok(call.page(found));
        });
        server.route("GET", "/event/{id}", call -> {
            JsonObject event = event(call, call.longParam("id"));
            return event == null ? Reply.error(404, "No such event.") : Reply.ok(event);
        });
    }

    /** The month's events of every kind, by date (the app keeps the types it shows). */
    private Reply allOfMonth(Call call) {
        String prefix = String.format(Locale.US, "%04d-%02d", Integer.parseInt(call.params.get("year")),
                Integer.parseInt(call.params.get("month")));
        JsonArray found = new JsonArray();
        for (JsonElement event : sortedByDate(call.array("events"))) {
            if (str(event.getAsJsonObject(), "date").startsWith(prefix)) found.add(event);
        }
        return Reply.ok(found);
    }

    /** The month's events of a kind, by date, from skip, at most take of them. */
    private Reply month(Call call) {
        String prefix = String.format(Locale.US, "%04d-%02d", Integer.parseInt(call.params.get("year")),
                Integer.parseInt(call.params.get("month")));
        Set<Long> members = new HashSet<>();
        String memberIdSet = call.params.get("memberIdSet");
        if (memberIdSet != null) {
            for (String id : memberIdSet.split(",")) {
                if (!id.trim().isEmpty()) members.add(Long.parseLong(id.trim()));
            }
        }
        int skip = call.query.containsKey("skip") ? Integer.parseInt(call.query.get("skip")) : 0;
        int take = call.query.containsKey("take") ? Integer.parseInt(call.query.get("take")) : Integer.MAX_VALUE;
        JsonArray found = new JsonArray();
        int index = 0;
        for (JsonElement element : sortedByDate(call.array("events"))) {
            JsonObject event = element.getAsJsonObject();
            if (!call.params.get("kind").equals(str(event, "kind")) || !str(event, "date").startsWith(prefix)) continue;
            if (!members.isEmpty() && !hasMember(event, members)) continue;
            if (index++ < skip || found.size() >= take) continue;
            found.add(event);
        }
        return Reply.ok(found);
    }

    private Reply detail(Call call) {
        JsonObject event = event(call, call.longParam("id"));
        if (event == null || !call.params.get("kind").equals(str(event, "kind"))) return Reply.error(404, "No such event.");
        return Reply.ok(event);
    }

    private Reply products(Call call) {
        long eventId = call.longParam("id");
        JsonArray found = new JsonArray();
        for (JsonElement product : call.array("products")) {
            if (product.getAsJsonObject().get("eventId").getAsLong() == eventId) found.add(product);
        }
        return Reply.ok(found);
    }

    /** A theater can be bought while it allows purchase and this user has not bought it yet. */
    private Reply status(Call call) {
        JsonObject event = event(call, call.longParam("id"));
        if (event == null) return Reply.error(404, "No such event.");
        boolean purchased = purchaseOf(call, call.longParam("userId"), call.longParam("id")) != null;
        JsonObject status = new JsonObject();
        status.addProperty("canPurchase", !purchased && event.has("canPurchase") && event.get("canPurchase").getAsBoolean());
        status.addProperty("isPurchase", purchased);
        return Reply.ok(status);
    }

    /**
     * Buys the product of a theater once, paid with the product's coins from the buyer's balance;
     * the answer carries the event, the product and a code.
     */
    private Reply purchase(Call call) throws Exception {
        long userId = call.longParam("userId");
        long eventId = call.longParam("id");
        JsonObject event = event(call, eventId);
        if (event == null || !"theaters".equals(str(event, "kind"))) return Reply.error(404, "No such theater.");
        if (purchaseOf(call, userId, eventId) != null) return Reply.error(409, "This ticket is already purchased.");
        long productId = Long.parseLong(call.query.getOrDefault("productId", "-1"));
        JsonObject product = null;
        for (JsonElement element : call.array("products")) {
            JsonObject candidate = element.getAsJsonObject();
            if (candidate.get("id").getAsLong() == productId && candidate.get("eventId").getAsLong() == eventId) product = candidate;
        }
        if (product == null) return Reply.error(404, "No such product.");
        if (!CoinRoutes.spend(call, userId, product.get("coin").getAsLong(), str(product, "name"), "theater")) {
            return Reply.error(400, "Your coins are not enough for this ticket.");
        }
        JsonObject data = call.data();
        long id = data.get("nextId").getAsLong();
        data.addProperty("nextId", id + 1);
        JsonObject purchase = new JsonObject();
        purchase.addProperty("id", id);
        purchase.addProperty("userId", userId);
        purchase.addProperty("eventId", eventId);
        purchase.add("event", event);
        purchase.addProperty("productId", productId);
        purchase.add("product", product);
        purchase.addProperty("code", "T" + id);
        purchase.addProperty("purchasedDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date()));
        call.array("theaterPurchases").add(purchase);
        call.server.save();
        return Reply.ok(purchase);
    }

    /**
     * Signs the user in to a theater's ticket page: a one-time token that the page takes in
     * place of the user's sign-in.
     */
    private Reply signIn(Call call) throws Exception {
        Long userId = AccountRoutes.authorizedUser(call);
        if (userId == null || userId != call.longParam("userId")) return AccountRoutes.expired();
        JsonObject event = event(call, call.longParam("id"));
        if (event == null || !"theaters".equals(str(event, "kind"))) return Reply.error(404, "No such theater.");
        String token = java.util.UUID.randomUUID().toString();
        JsonObject signIn = new JsonObject();
        signIn.addProperty("token", token);
        signIn.addProperty("userId", userId);
        signIn.add("eventId", event.get("id"));
        call.array("theaterSignIns").add(signIn);
        call.server.save();
        JsonObject reply = new JsonObject();
        reply.addProperty("signinUrl", call.server.getBaseUrl() + "theaters/" + event.get("id") + "/tickets?token=" + token);
        return Reply.ok(reply);
    }

    /** The theater's ticket page for the user its token signed in, once: the event and its tickets. */
    private Reply ticketPage(Call call) throws Exception {
        String token = call.query.getOrDefault("token", "");
        JsonObject signIn = null;
        for (JsonElement element : call.array("theaterSignIns")) {
            if (token.equals(str(element.getAsJsonObject(), "token"))) signIn = element.getAsJsonObject();
        }
        JsonObject event = event(call, call.longParam("id"));
        if (signIn == null || event == null || signIn.get("eventId").getAsLong() != event.get("id").getAsLong()) {
            return Reply.html("<html><body><h1>Please sign in again.</h1></body></html>");
        }
        call.array("theaterSignIns").remove(signIn);
        call.server.save();
        JsonObject account = byId(call.data().getAsJsonArray("accounts"), signIn.get("userId").getAsLong());
        StringBuilder page = new StringBuilder("<html><body><h1>" + str(event, "title") + "</h1><p>" + str(event, "date")
                + " " + str(event, "from") + " - " + str(event, "to") + ", " + str(event, "placeName") + "</p><p>Signed in as "
                + (account == null ? "" : str(account, "displayName")) + "</p><ul>");
        for (JsonElement element : call.array("products")) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("eventId").getAsLong() == event.get("id").getAsLong()) {
                page.append("<li>").append(str(product, "name")).append(": ").append(str(product, "coin")).append(" coins</li>");
            }
        }
        return Reply.html(page.append("</ul></body></html>").toString());
    }

    /** The other media a user may watch after this one, with whether the user holds each. */
    private Reply recommend(Call call) {
        long userId = call.longParam("userId");
        JsonArray found = new JsonArray();
        for (JsonElement element : call.array("media")) {
            JsonObject media = element.getAsJsonObject();
            if (media.get("id").getAsLong() == call.longParam("contentId")) continue;
            boolean paid = media.has("isPaid") && media.get("isPaid").getAsBoolean();
            boolean held = !paid;
            if (media.has("owners")) {
                for (JsonElement owner : media.getAsJsonArray("owners")) held |= owner.getAsLong() == userId;
            }
            JsonObject item = new JsonObject();
            item.add("contentId", media.get("id"));
            for (String key : new String[]{"title", "mediaType", "viewType", "imageFileUrl", "liveDate", "coinAmount", "totalWatchTime", "publishedAt", "purchaseableInDay"}) {
                if (media.has(key)) item.add(key, media.get(key));
            }
            item.addProperty("subscriptionAllowance", media.has("isSubscriptionAllowance") && media.get("isSubscriptionAllowance").getAsBoolean());
            item.addProperty("isPurchaseAllowance", paid);
            item.addProperty("isPurchased", held);
            found.add(item);
        }
        return Reply.ok(call.page(found));
    }

    private static JsonObject byId(JsonArray items, long id) {
        for (JsonElement element : items) {
            if (element.getAsJsonObject().get("id").getAsLong() == id) return element.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject purchaseOf(Call call, long userId, long eventId) {
        for (JsonElement element : call.array("theaterPurchases")) {
            JsonObject purchase = element.getAsJsonObject();
            if (purchase.get("userId").getAsLong() == userId && purchase.get("eventId").getAsLong() == eventId) return purchase;
        }
        return null;
    }

    private static JsonObject event(Call call, long id) {
        for (JsonElement element : call.array("events")) {
            if (element.getAsJsonObject().get("id").getAsLong() == id) return element.getAsJsonObject();
        }
        return null;
    }

    private static boolean hasMember(JsonObject event, Set<Long> members) {
        if (!event.has("memberIdList")) return false;
        for (JsonElement id : event.getAsJsonArray("memberIdList")) {
            if (members.contains(id.getAsLong())) return true;
        }
        return false;
    }

    private static JsonArray sortedByDate(JsonArray events) {
        java.util.List<JsonElement> list = new java.util.ArrayList<>();
        events.forEach(list::add);
        list.sort((a, b) -> str(a.getAsJsonObject(), "date").compareTo(str(b.getAsJsonObject(), "date")));
        JsonArray sorted = new JsonArray();
        list.forEach(sorted::add);
        return sorted;
    }


    private static String str(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }
}
