package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import server.BackendServer.Call;
import server.BackendServer.Reply;

/**
 * Greetings of the backend stand-in, besides the script and reply that DiscoverRoutes serves: the
 * tickets that a greeting takes (greetingTickets: a ticket SKU, its members, dates and redeem
 * types), redeeming them for a member's greeting with the wallet's tickets and PIN, the user's
 * greetings by state (quota: still to be sent; sent; replied) and their stats, one greeting's
 * details, and the fan's own video: an upload address for the video and its thumbnail, the upload
 * itself, then the submission. Data: greetingTickets, greetingRedeemTypes, greetings (by id),
 * greetingUploads (by file id).
 */
public class GreetingRoutes implements RouteModule {

    @Override
    public void register(BackendServer server) {
        server.route("GET", "/greeting/my/stats", this::stats);
        server.route("GET", "/greeting/my/quota", call -> mine(call, "quota"));
        server.route("GET", "/greeting/my/sent", call -> mine(call, "sent"));
        server.route("GET", "/greeting/my/replied", call -> mine(call, "replied"));
        server.route("GET", "/greeting/ticket/available", this::availableTickets);
        server.route("GET", "/greeting/ticket/redeem-type/{redeemTypeId}", this::redeemType);
        server.route("GET", "/greeting/ticket/{ticketId}/member/{memberId}", this::memberTypes);
        server.route("GET", "/greeting/ticket/{ticketId}", this::ticket);
        server.route("POST", "/greeting/redeem", this::redeem);
        server.route("GET", "/greeting/redeem/{redeemId}/info", this::info);
        server.route("POST", "/greeting/redeem/{redeemId}/video/tempurl", call -> uploadAddress(call, "video"));
        server.route("POST", "/greeting/redeem/{redeemId}/thumbnail/tempurl", call -> uploadAddress(call, "thumbnail"));
        server.route("PUT", "/greeting/upload/{fileId}", this::upload);
        server.route("POST", "/greeting/redeem/{redeemId}/video", this::submitVideo);
    }

    private static JsonObject config(Call call, long ticketId) {
        for (JsonElement e : call.data().getAsJsonArray("greetingTickets")) {
            if (e.getAsJsonObject().get("ticketSkuId").getAsLong() == ticketId) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject type(Call call, long id) {
        for (JsonElement e : call.data().getAsJsonArray("greetingRedeemTypes")) {
            if (e.getAsJsonObject().get("redeemTypeId").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The ticket SKU with the quantity that the user's wallet holds. */
    private static JsonObject heldTicket(Call call, JsonObject wallet, long skuId) {
        JsonObject ticket = TicketRoutes.ticketSku(call, skuId).deepCopy();
        ticket.addProperty("quantity", wallet == null ? 0 : TicketRoutes.heldQuantity(wallet, skuId));
        return ticket;
    }

    private static JsonObject greeting(Call call, long user, String id) {
        JsonObject greeting = call.data().getAsJsonObject("greetings").getAsJsonObject(id);
        return greeting != null && greeting.get("userId").getAsLong() == user ? greeting : null;
    }

    private static String memberImage(Call call, JsonElement memberId) {
        for (JsonElement e : call.data().getAsJsonArray("members")) {
            if (e.getAsJsonObject().get("id").equals(memberId)) return AccountRoutes.str(e.getAsJsonObject(), "thumbnailUrl");
        }
        return "";
    }

    /** A greeting as the screens read it: its redeem type's rules, its ticket, script and videos. */
    private static JsonObject myInfo(Call call, JsonObject greeting) {
        JsonObject info = greeting.deepCopy();
        info.remove("dialog");
        info.remove("video");
        info.remove("replyVideo");
        JsonObject type = type(call, greeting.get("greetingTypeId").getAsLong());
        for (String key : new String[]{"iconName", "isAudioOnly", "isRequireDialog", "isRequireVideo", "overallVideoSeconds",
                "userLimitedVideoSeconds", "userVideoMinimumSeconds"}) {
            info.add(key, type.get(key));
        }
        info.add("greetingTypeName", type.get("name"));
        info.addProperty("isNeedSubmission", greeting.get("status").getAsLong() == 0);
        info.addProperty("memberImageUrl", memberImage(call, greeting.get("memberId")));
        JsonObject ticket = TicketRoutes.ticketSku(call, greeting.get("ticketSkuId").getAsLong()).deepCopy();
        ticket.add("quantity", greeting.get("ticketAmount"));
        info.add("ticketInfo", ticket);
        if (greeting.has("dialog")) {
            JsonObject dialog = greeting.getAsJsonObject("dialog");
            JsonObject shown = new JsonObject();
            shown.add("dialogTemplate", dialog.get("dialogTemplate"));
            shown.add("userSpecificName", dialog.get("displayName"));
            shown.add("pronunciationName", dialog.get("pronunciationName"));
            shown.add("isAudioOnly", type.get("isAudioOnly"));
            shown.add("dialogSubmittedAt", dialog.get("dialogSubmittedAt"));
            info.add("userDialogInfo", shown);
        }
        if (greeting.has("video")) info.add("userVideoInfo", greeting.get("video"));
        return info;
    }

    private static boolean inState(JsonObject greeting, String state) {
        long status = greeting.get("status").getAsLong();
        return switch (state) {
            case "quota" -> status == 0;
            case "replied" -> status == 4;
            default -> status != 0 && status != 4;
        };
    }

    /** The user's greetings in one state, newest first, paged by take and skip. */
    private Reply mine(Call call, String state) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (var e : call.data().getAsJsonObject("greetings").entrySet()) {
            JsonObject greeting = e.getValue().getAsJsonObject();
            if (greeting.get("userId").getAsLong() == user && inState(greeting, state)) list.add(greeting);
        }
        list.sort(java.util.Comparator.comparing((JsonObject g) -> AccountRoutes.str(g, "createdAt")).reversed());
        JsonArray all = new JsonArray();
        for (JsonObject greeting : list) all.add(myInfo(call, greeting));
        return Reply.ok(call.page(all));
    }

    /** How many greetings the user holds and the date of the latest change to one of them. */
    private Reply stats(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        long total = 0;
        String latest = "";
        for (var e : call.data().getAsJsonObject("greetings").entrySet()) {
            JsonObject greeting = e.getValue().getAsJsonObject();
            if (greeting.get("userId").getAsLong() != user) continue;
            total++;
            JsonObject dialog = greeting.has("dialog") ? greeting.getAsJsonObject("dialog") : new JsonObject();
            JsonObject video = greeting.has("video") ? greeting.getAsJsonObject("video") : new JsonObject();
            for (String date : new String[]{AccountRoutes.str(greeting, "createdAt"), AccountRoutes.str(greeting, "memberResponseAt"),
                    AccountRoutes.str(dialog, "dialogSubmittedAt"), AccountRoutes.str(video, "videoSubmittedAt")}) {
                if (date.compareTo(latest) > 0) latest = date;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("totalRedemptionItem", total);
        reply.addProperty("latestDate", latest.isEmpty() ? null : latest);
        return Reply.ok(reply);
    }

    /** The user's tickets that a greeting takes. */
    private Reply availableTickets(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject wallet = TicketRoutes.walletOf(call, user);
        JsonArray list = new JsonArray();
        for (JsonElement e : call.data().getAsJsonArray("greetingTickets")) {
            JsonObject ticket = heldTicket(call, wallet, e.getAsJsonObject().get("ticketSkuId").getAsLong());
            if (ticket.get("quantity").getAsLong() > 0) list.add(ticket);
        }
        return Reply.ok(list);
    }

    private Reply ticket(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject config = config(call, call.longParam("ticketId"));
        if (config == null) return Reply.error(404, "No greeting takes this ticket.");
        JsonObject reply = new JsonObject();
        reply.add("ticket", heldTicket(call, TicketRoutes.walletOf(call, user), call.longParam("ticketId")));
        reply.add("availableMemberList", config.get("members"));
        return Reply.ok(reply);
    }

    /** What a member's greeting takes with this ticket: its dates and redeem types. */
    private Reply memberTypes(Call call) {
        JsonObject config = config(call, call.longParam("ticketId"));
        if (config == null) return Reply.error(404, "No greeting takes this ticket.");
        JsonObject member = member(config, call.longParam("memberId"));
        if (member == null) return Reply.error(404, "This member has no greetings.");
        JsonObject reply = new JsonObject();
        reply.addProperty("memberId", call.longParam("memberId"));
        for (String key : new String[]{"startDate", "endDate", "expireDate"}) reply.add(key, config.get(key));
        JsonArray types = new JsonArray();
        for (JsonElement id : config.getAsJsonArray("redeemTypeIds")) types.add(type(call, id.getAsLong()));
        reply.add("availableRedeemType", types);
        return Reply.ok(reply);
    }

    private static JsonObject member(JsonObject config, long memberId) {
        for (JsonElement e : config.getAsJsonArray("members")) {
            if (e.getAsJsonObject().get("id").getAsLong() == memberId) return e.getAsJsonObject();
        }
        return null;
    }

    private Reply redeemType(Call call) {
        JsonObject type = type(call, call.longParam("redeemTypeId"));
        return type == null ? Reply.error(404, "No such greeting type.") : Reply.ok(type);
    }

    /**
     * Redeems the ticket for a member's greeting once the PIN matches: the redeem type's tickets
     * leave the wallet and the greeting waits for the user's script or video until the ticket's
     * expiry date.
     */
    private Reply redeem(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject body = call.json();
        JsonObject wallet = TicketRoutes.walletOf(call, user);
        if (wallet == null) return Reply.error(404, "You have no wallet yet.");
        if (!AccountRoutes.str(body, "ownerPIN").equals(AccountRoutes.str(wallet, "pin"))) return Reply.error(400, "Incorrect PIN.");
        long skuId = body.has("ticketId") ? body.get("ticketId").getAsLong() : -1;
        JsonObject config = config(call, skuId);
        if (config == null) return Reply.error(404, "No greeting takes this ticket.");
        JsonObject member = member(config, body.has("memberId") ? body.get("memberId").getAsLong() : -1);
        if (member == null || !member.get("canRedeem").getAsBoolean()) return Reply.error(400, "This member takes no more greetings.");
        long typeId = body.has("redeemTypeId") ? body.get("redeemTypeId").getAsLong() : -1;
        JsonObject type = type(call, typeId);
        if (type == null || !config.getAsJsonArray("redeemTypeIds").contains(type.get("redeemTypeId"))) {
            return Reply.error(400, "This ticket does not take that greeting.");
        }
        long amount = type.get("ticketUsageAmount").getAsLong();
        long held = TicketRoutes.heldQuantity(wallet, skuId);
        if (amount > held) return Reply.error(400, "You don't hold enough tickets.");
        wallet.getAsJsonObject("tickets").addProperty(String.valueOf(skuId), held - amount);
        long id = call.nextId();
        JsonObject greeting = new JsonObject();
        greeting.addProperty("id", id);
        greeting.addProperty("userId", user);
        greeting.add("memberId", member.get("id"));
        greeting.addProperty("greetingTypeId", typeId);
        greeting.addProperty("ticketSkuId", skuId);
        greeting.addProperty("ticketAmount", amount);
        greeting.addProperty("refCode", "GR" + id);
        greeting.addProperty("status", 0);
        greeting.addProperty("createdAt", AccountRoutes.format(System.currentTimeMillis()));
        greeting.add("expireAt", config.get("expireDate"));
        call.data().getAsJsonObject("greetings").add(String.valueOf(id), greeting);
        call.server.save();
        JsonObject reply = new JsonObject();
        for (String key : new String[]{"id", "memberId", "ticketAmount", "expireAt"}) reply.add(key, greeting.get(key));
        for (String key : new String[]{"isAudioOnly", "isRequireDialog", "isRequireVideo"}) reply.add(key, type.get(key));
        JsonObject ticket = TicketRoutes.ticketSku(call, skuId).deepCopy();
        ticket.addProperty("quantity", amount);
        reply.add("ticket", ticket);
        return Reply.ok(reply);
    }

    private Reply info(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject greeting = greeting(call, user, call.params.get("redeemId"));
        return greeting == null ? Reply.error(404, "No such greeting.") : Reply.ok(myInfo(call, greeting));
    }

    /** An address that takes one upload of the greeting's video or its thumbnail. */
    private Reply uploadAddress(Call call, String kind) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject greeting = greeting(call, user, call.params.get("redeemId"));
        if (greeting == null) return Reply.error(404, "No such greeting.");
        String fileId = java.util.UUID.randomUUID().toString();
        JsonObject file = new JsonObject();
        file.add("redeemId", greeting.get("id"));
        file.addProperty("kind", kind);
        file.addProperty("uploaded", false);
        uploads(call).add(fileId, file);
        call.server.save();
        JsonObject reply = new JsonObject();
        reply.addProperty("fileId", fileId);
        reply.addProperty("url", call.server.getBaseUrl() + "greeting/upload/" + fileId);
        return Reply.ok(reply);
    }

    private static JsonObject uploads(Call call) {
        if (!call.data().has("greetingUploads")) call.data().add("greetingUploads", new JsonObject());
        return call.data().getAsJsonObject("greetingUploads");
    }

    /** Takes the file at its upload address (the address is the permission, as a signed URL's is). */
    private Reply upload(Call call) throws Exception {
        JsonObject file = uploads(call).getAsJsonObject(call.params.get("fileId"));
        if (file == null) return Reply.error(404, "No such upload address.");
        if (call.body.isEmpty()) return Reply.error(400, "The file is empty.");
        file.addProperty("uploaded", true);
        file.addProperty("contentType", call.header("Content-Type"));
        file.addProperty("size", call.body.length());
        call.server.save();
        return new Reply(200, "");
    }

    /** The fan's video, once its file and thumbnail are uploaded: the greeting then waits for approval. */
    private Reply submitVideo(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject greeting = greeting(call, user, call.params.get("redeemId"));
        if (greeting == null) return Reply.error(404, "No such greeting.");
        JsonObject type = type(call, greeting.get("greetingTypeId").getAsLong());
        if (!type.get("isRequireVideo").getAsBoolean() || greeting.get("status").getAsLong() != 0) {
            return Reply.error(409, "This greeting takes no video.");
        }
        JsonObject body = call.json();
        String videoId = AccountRoutes.str(body, "videoFileId");
        String thumbnailId = AccountRoutes.str(body, "videoThumbnailFileId");
        if (!uploaded(call, greeting, videoId, "video") || !uploaded(call, greeting, thumbnailId, "thumbnail")) {
            return Reply.error(400, "The video has not been uploaded.");
        }
        double seconds = body.has("totalVideoSeconds") ? body.get("totalVideoSeconds").getAsDouble() : 0;
        if (seconds < type.get("userVideoMinimumSeconds").getAsDouble()) {
            return Reply.error(400, "The video is shorter than " + type.get("userVideoMinimumSeconds") + " seconds.");
        }
        JsonObject video = new JsonObject();
        video.addProperty("videoFileUrl", call.server.getBaseUrl() + "greeting/upload/" + videoId);
        video.addProperty("thumbnailUrl", call.server.getBaseUrl() + "greeting/upload/" + thumbnailId);
        video.addProperty("videoLengthSeconds", Math.round(Math.min(seconds, type.get("userLimitedVideoSeconds").getAsDouble())));
        video.addProperty("videoSubmittedAt", AccountRoutes.format(System.currentTimeMillis()));
        greeting.add("video", video);
        greeting.addProperty("status", 2);
        call.server.save();
        return Reply.ok(myInfo(call, greeting));
    }

    private static boolean uploaded(Call call, JsonObject greeting, String fileId, String kind) {
        JsonObject file = uploads(call).getAsJsonObject(fileId);
        return file != null && file.get("uploaded").getAsBoolean() && AccountRoutes.str(file, "kind").equals(kind)
                && file.get("redeemId").equals(greeting.get("id"));
    }
}
