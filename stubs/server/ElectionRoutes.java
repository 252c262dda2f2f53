package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import server.BackendServer.Call;
import server.BackendServer.Reply;

/**
 * Elections: claiming the codes of a shop order (once, by its buyer), the signed-in user's code
 * sets and their codes, sending a set by email (the history) and voting for a member with a code,
 * which uses the code up. The history of sent sets is GET /election/history (under the election
 * base; the ticket history's /history is TicketRoutes'). Data: electionOrders (orderId, buyerUsername, codeAmount), codeSets
 * (userId, shopeeOrderId, codes), electionHistory, votes. The election screen's banners, in their
 * order (electionBanners).
 */
public class ElectionRoutes implements RouteModule {

    @Override
    public void register(BackendServer server) {
        server.route("POST", "/claim/v2/shopee", this::claim);
        server.route("GET", "/code", this::codeSets);
        server.route("GET", "/code/{setId}", this::codes);
        server.route("GET", "/code/{setId}/all", this::allCodes);
        server.route("POST", "/code/sent", this::send);
        server.route("GET", "/election/history", this::history);
        server.route("POST", "/user/{userId}/senbatsu-votes/member/{memberId}", this::vote);
        server.route("GET", "/banner/election", this::banners);
    }

    private Reply claim(Call call) throws Exception {
        Long userId = AccountRoutes.authorizedUser(call);
        if (userId == null) return AccountRoutes.expired();
        JsonObject body = call.json();
        String orderId = str(body, "orderId").trim();
        String buyer = str(body, "buyerUsername").trim();
        if (orderId.isEmpty() || buyer.isEmpty()) return Reply.error(400, "Order id and buyer username are required.");
        JsonObject order = null;
        for (JsonElement element : call.array("electionOrders")) {
            JsonObject candidate = element.getAsJsonObject();
            if (orderId.equals(str(candidate, "orderId")) && buyer.equalsIgnoreCase(str(candidate, "buyerUsername"))) order = candidate;
        }
        Reply tickets = order == null ? TicketRoutes.claimOrder(call, userId, orderId, buyer) : null;
        if (tickets != null) return tickets;
        if (order == null) return Reply.error(400, "No order with this id for this buyer.");
        for (JsonElement set : call.array("codeSets")) {
            if (orderId.equals(str(set.getAsJsonObject(), "shopeeOrderId"))) return Reply.error(409, "This order's codes are already claimed.");
        }
        long setId = call.nextId();
        JsonArray codes = new JsonArray();
        for (int i = 1; i <= order.get("codeAmount").getAsInt(); i++) {
            long codeId = call.nextId();
            JsonObject code = new JsonObject();
            code.addProperty("id", codeId);
            code.addProperty("sequence", i);
            code.addProperty("code", "E" + setId + "-" + codeId);
            code.addProperty("used", false);
            codes.add(code);
        }
        JsonObject set = new JsonObject();
        set.addProperty("id", setId);
        set.addProperty("userId", userId);
        set.addProperty("shopeeOrderId", orderId);
        set.addProperty("totalCodeAmount", codes.size());
        set.addProperty("claimedAt", now());
        set.add("codes", codes);
        call.array("codeSets").add(set);
        call.server.save();
        return Reply.ok(summary(set));
    }

    private Reply codeSets(Call call) {
        Long userId = AccountRoutes.authorizedUser(call);
        if (userId == null) return AccountRoutes.expired();
        JsonArray found = new JsonArray();
        for (JsonElement element : call.array("codeSets")) {
            JsonObject set = element.getAsJsonObject();
            if (set.get("userId").getAsLong() == userId) found.add(summary(set));
        }
        return Reply.ok(call.page(found));
    }

    /** The set's unused codes after latestCodeId (all of them for -1 or none given). */
    private Reply codes(Call call) {
        JsonObject set = ownSet(call);
        if (set == null) return Reply.error(404, "No such code set.");
        long after = Long.parseLong(call.query.getOrDefault("latestCodeId", "-1"));
        JsonArray found = new JsonArray();
        for (JsonElement element : set.getAsJsonArray("codes")) {
            JsonObject code = element.getAsJsonObject();
            if (!code.get("used").getAsBoolean() && code.get("id").getAsLong() > after) found.add(code);
        }
        return Reply.ok(found);
    }

    private Reply allCodes(Call call) {
        JsonObject set = ownSet(call);
        if (set == null) return Reply.error(404, "No such code set.");
        StringBuilder text = new StringBuilder();
        for (JsonElement element : set.getAsJsonArray("codes")) {
            JsonObject code = element.getAsJsonObject();
            if (!code.get("used").getAsBoolean()) text.append(str(code, "code")).append('\n');
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("subject", "Election codes of order " + str(set, "shopeeOrderId"));
        reply.addProperty("body", text.toString());
        reply.add("shopeeOrderId", set.get("shopeeOrderId"));
        reply.add("totalCodeAmount", set.get("totalCodeAmount"));
        return Reply.ok(reply);
    }

    private Reply send(Call call) throws Exception {
        Long userId = AccountRoutes.authorizedUser(call);
        if (userId == null) return AccountRoutes.expired();
        JsonObject body = call.json();
        String email = str(body, "toEmailAddress").trim();
        if (!email.contains("@")) return Reply.error(400, "Invalid email address.");
        JsonObject set = findSet(call, body.has("setId") ? body.get("setId").getAsLong() : -1);
        if (set == null || set.get("userId").getAsLong() != userId) return Reply.error(404, "No such code set.");
        JsonObject entry = new JsonObject();
        entry.addProperty("id", call.nextId());
        entry.addProperty("userId", userId);
        entry.add("setId", set.get("id"));
        entry.add("shopeeOrderId", set.get("shopeeOrderId"));
        entry.addProperty("sentToEmailAddress", email);
        entry.addProperty("sentAt", now());
        entry.add("totalCodeAmount", set.get("totalCodeAmount"));
        call.array("electionHistory").add(entry);
        call.server.save();
        return Reply.ok(entry);
    }

    /** The signed-in user's sent code sets, newest first. */
    private Reply history(Call call) {
        Long userId = AccountRoutes.authorizedUser(call);
        if (userId == null) return AccountRoutes.expired();
        JsonArray found = new JsonArray();
        JsonArray all = call.array("electionHistory");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getAsJsonObject().get("userId").getAsLong() == userId) found.add(all.get(i));
        }
        return Reply.ok(call.page(found));
    }

    /** A vote takes one unused code of the voter's own sets; a used or unknown code is refused. */
    private Reply vote(Call call) throws Exception {
        long userId = call.longParam("userId");
        String voteCode = call.query.getOrDefault("voteCode", "").trim();
        if (voteCode.isEmpty()) return Reply.error(400, "A vote code is required.");
        for (JsonElement element : call.array("codeSets")) {
            JsonObject set = element.getAsJsonObject();
            if (set.get("userId").getAsLong() != userId) continue;
            for (JsonElement codeElement : set.getAsJsonArray("codes")) {
                JsonObject code = codeElement.getAsJsonObject();
                if (!voteCode.equals(str(code, "code"))) continue;
                if (code.get("used").getAsBoolean()) return Reply.error(409, "This code has already been used.");
                code.addProperty("used", true);
                JsonObject vote = new JsonObject();
                vote.addProperty("transactionId", "V" + call.nextId());
                vote.addProperty("userId", userId);
                vote.addProperty("memberId", call.longParam("memberId"));
                vote.addProperty("voteCode", voteCode);
                call.array("votes").add(vote);
                call.server.save();
                JsonObject reply = new JsonObject();
                reply.add("transactionId", vote.get("transactionId"));
                reply.addProperty("userMessage", "Thank you for your vote.");
                reply.add("thankYouImageUrl", null);
                return Reply.ok(reply);
            }
        }
        return Reply.error(400, "No such vote code.");
    }

    private JsonObject ownSet(Call call) {
        Long userId = AccountRoutes.authorizedUser(call);
        JsonObject set = findSet(call, call.longParam("setId"));
        return set != null && userId != null && set.get("userId").getAsLong() == userId ? set : null;
    }

    private static JsonObject findSet(Call call, long id) {
        for (JsonElement element : call.array("codeSets")) {
            if (element.getAsJsonObject().get("id").getAsLong() == id) return element.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject summary(JsonObject set) {
        JsonObject summary = new JsonObject();
        for (String key : new String[]{"id", "shopeeOrderId", "totalCodeAmount", "claimedAt"}) summary.add(key, set.get(key));
        int unused = 0;
        for (JsonElement code : set.getAsJsonArray("codes")) {
            if (!code.getAsJsonObject().get("used").getAsBoolean()) unused++;
        }
        summary.addProperty("displayCodePerPageAmount", unused);
        summary.addProperty("maxSelectedAmountForCopy", unused);
        return summary;
    }



    /** yyyy-MM-dd'T'HH:mm:ss in UTC, which the election screens read as UTC. */
    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }


    private static String str(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    private Reply banners(Call call) {
        List<JsonElement> banners = new ArrayList<>();
        call.data().getAsJsonArray("electionBanners").forEach(banners::add);
        banners.sort(Comparator.comparingLong(e -> e.getAsJsonObject().get("orderIndex").getAsLong()));
        return Reply.ok(banners);
    }
}
