package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import server.BackendServer.Call;
import server.BackendServer.Reply;

/**
 * Meet-you of the backend stand-in: the events that a ticket gives, their members and each
 * member's rounds and time slots, booking a time slot with tickets from the wallet (confirmed
 * with the wallet PIN), the user's meetings and stats, joining a member's lobby and rating a
 * meeting; the last-minute rounds (events of meetYouLastMinute, booked the same way) and the
 * banners of the meet-you screens (meetYouBanners, by banner type). Data: meetYouEvents (each for
 * one ticket SKU), meetYouRedeems (by user id), meetYouReviews; the lobby's hub (MeetYouHub) calls
 * fans from the same bookings, with the call's countdowns in meetYouCall. Dates are in the form the
 * meet-you screens parse (AccountRoutes.formatGmt).
 */
public class MeetYouRoutes implements RouteModule {
    private MeetYouHub hub;

    @Override
    public void register(BackendServer server) {
        hub = new MeetYouHub(server);
        server.route("GET", "/meetingyou/ticket/available", this::availableTickets);
        server.route("GET", "/meetingyou/ticket/{ticketId}/event/members", this::members);
        server.route("GET", "/meetingyou/ticket/{ticketId}/event/info", this::eventInfo);
        server.route("GET", "/meetingyou/ticket/{ticketId}/event/member/{memberId}", this::rounds);
        server.route("POST", "/meetingyou/redeem", this::redeem);
        server.route("GET", "/meetingyou/my/redeem/{refCode}", this::myMeeting);
        server.route("GET", "/meetingyou/my/stats", this::myStats);
        server.route("GET", "/meetingyou/my/schedule", call -> myMeetings(call, true));
        server.route("GET", "/meetingyou/my/history", call -> myMeetings(call, false));
        server.route("POST", "/channel/user/join/{memberId}", this::joinLobby);
        server.route("POST", "/review/submit", this::review);
        server.route("GET", "/meetingyou/lastminute/members", this::lastMinuteMembers);
        server.route("GET", "/meetingyou/lastminute/member/{memberId}", call -> lastMinute(call, "rounds"));
        server.route("GET", "/meetingyou/lastminute/member/{memberId}/event/info", call -> lastMinute(call, "info"));
        server.route("GET", "/meetingyou/lastminute/member/{memberId}/ticket/available", call -> lastMinute(call, "tickets"));
        for (String type : new String[]{"meeting-you", "meeting-you-last-minute-full"}) {
            server.route("GET", "/banner/" + type, call -> Reply.ok(call.data().getAsJsonObject("meetYouBanners").get(type)));
        }
    }

    /** The members that have last-minute rounds open. */
    private Reply lastMinuteMembers(Call call) {
        JsonArray members = new JsonArray();
        for (JsonElement e : call.data().getAsJsonArray("meetYouLastMinute")) members.addAll(e.getAsJsonObject().getAsJsonArray("members"));
        return Reply.ok(members);
    }

    /** A member's last-minute event: its rounds, its info, or the user's tickets it takes. */
    private Reply lastMinute(Call call, String what) {
        for (JsonElement e : call.data().getAsJsonArray("meetYouLastMinute")) {
            JsonObject event = e.getAsJsonObject();
            JsonElement rounds = event.getAsJsonObject("rounds").get(call.params.get("memberId"));
            if (rounds == null) continue;
            if (what.equals("rounds")) return Reply.ok(rounds);
            if (what.equals("info")) return Reply.ok(event.get("info"));
            Long user = AccountRoutes.authorizedUser(call);
            if (user == null) return AccountRoutes.expired();
            JsonArray list = new JsonArray();
            JsonObject wallet = TicketRoutes.walletOf(call, user);
            long skuId = event.get("ticketSkuId").getAsLong();
            long held = wallet == null ? 0 : TicketRoutes.heldQuantity(wallet, skuId);
            if (held > 0) {
                JsonObject ticket = TicketRoutes.ticketSku(call, skuId).deepCopy();
                ticket.addProperty("quantity", held);
                list.add(ticket);
            }
            return Reply.ok(list);
        }
        return Reply.error(404, "This member has no last-minute rounds.");
    }

    /** The user's tickets that some meet-you event takes. */
    private Reply availableTickets(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonArray list = new JsonArray();
        JsonObject wallet = TicketRoutes.walletOf(call, user);
        for (JsonElement e : call.data().getAsJsonArray("meetYouEvents")) {
            long skuId = e.getAsJsonObject().get("ticketSkuId").getAsLong();
            long held = wallet == null ? 0 : TicketRoutes.heldQuantity(wallet, skuId);
            if (held <= 0) continue;
            JsonObject ticket = TicketRoutes.ticketSku(call, skuId).deepCopy();
            ticket.addProperty("quantity", held);
            list.add(ticket);
        }
        return Reply.ok(list);
    }

    private Reply members(Call call) {
        JsonObject event = event(call, call.longParam("ticketId"));
        return event == null ? Reply.error(404, "No event takes this ticket.") : Reply.ok(event.get("members"));
    }

    private Reply eventInfo(Call call) {
        JsonObject event = event(call, call.longParam("ticketId"));
        return event == null ? Reply.error(404, "No event takes this ticket.") : Reply.ok(event.get("info"));
    }

    private Reply rounds(Call call) {
        JsonObject event = event(call, call.longParam("ticketId"));
        JsonElement rounds = event == null ? null : event.getAsJsonObject("rounds").get(call.params.get("memberId"));
        return rounds == null ? Reply.error(404, "This member has no rounds.") : Reply.ok(rounds);
    }

    /**
     * Books a time slot: its tickets leave the wallet once the PIN matches and the amount lies
     * within the slot's limits; a wrong PIN, a full slot or too few tickets book nothing.
     */
    private Reply redeem(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject body = call.json();
        JsonObject wallet = TicketRoutes.walletOf(call, user);
        if (wallet == null) return Reply.error(404, "You have no wallet yet.");
        if (!AccountRoutes.str(body, "ownerPIN").equals(AccountRoutes.str(wallet, "pin"))) return Reply.error(400, "Incorrect PIN.");
        long slotId = body.has("timeSlotId") ? body.get("timeSlotId").getAsLong() : 0;
        JsonArray events = new JsonArray();
        events.addAll(call.data().getAsJsonArray("meetYouEvents"));
        events.addAll(call.data().getAsJsonArray("meetYouLastMinute"));
        for (JsonElement e : events) {
            JsonObject event = e.getAsJsonObject();
            for (var member : event.getAsJsonObject("rounds").entrySet()) {
                for (String kind : new String[]{"normalRound", "specialRound"}) {
                    JsonArray days = member.getValue().getAsJsonObject().getAsJsonArray(kind);
                    if (days == null) continue;
                    for (JsonElement d : days) {
                        for (JsonElement s : d.getAsJsonObject().getAsJsonArray("timeSlot")) {
                            JsonObject slot = s.getAsJsonObject();
                            if (slot.get("timeSlotId").getAsLong() != slotId) continue;
                            return book(call, user, wallet, event, Long.parseLong(member.getKey()), kind, d.getAsJsonObject(), slot);
                        }
                    }
                }
            }
        }
        return Reply.error(404, "No such time slot.");
    }

    private Reply book(Call call, long user, JsonObject wallet, JsonObject event, long memberId, String kind,
                       JsonObject day, JsonObject slot) throws Exception {
        JsonObject body = call.json();
        long skuId = event.get("ticketSkuId").getAsLong();
        long amount = body.has("ticketAmount") && body.get("ticketAmount").getAsLong() > 0
                ? body.get("ticketAmount").getAsLong() : slot.get("minimumRedeemTicket").getAsLong();
        if (!slot.get("canRedeem").getAsBoolean()) return Reply.error(400, "This time slot is full.");
        if (amount < slot.get("minimumRedeemTicket").getAsLong() || amount > slot.get("maximumRedeemTicket").getAsLong()) {
            return Reply.error(400, "This time slot takes " + slot.get("minimumRedeemTicket") + " to " + slot.get("maximumRedeemTicket") + " tickets.");
        }
        long held = TicketRoutes.heldQuantity(wallet, skuId);
        if (amount > held) return Reply.error(400, "You don't hold enough tickets.");
        wallet.getAsJsonObject("tickets").addProperty(String.valueOf(skuId), held - amount);
        JsonArray mine = redeemsOf(call, user);
        JsonObject round = new JsonObject();
        round.addProperty("isSpecialRound", kind.equals("specialRound"));
        // A slot's date and time are Thai (GMT+7), as the round screens label them.
        round.addProperty("eventDateTime", AccountRoutes.formatGmt(java.time.LocalDateTime.parse(AccountRoutes.str(day, "date") + "T" + AccountRoutes.str(slot, "time")).toInstant(java.time.ZoneOffset.ofHours(7)).toEpochMilli()));
        JsonObject schedule = new JsonObject();
        schedule.add("scheduleTimeFrom", round.get("eventDateTime"));
        // The queue before the booking, as the lobby's hub counts it: the earlier bookings of the
        // member's round whose call has not ended, and their seconds.
        int before = 0;
        long seconds = 0;
        for (var fan : call.data().getAsJsonObject("meetYouRedeems").entrySet()) {
            for (JsonElement e : fan.getValue().getAsJsonArray()) {
                JsonObject other = e.getAsJsonObject();
                if (other.get("memberId").getAsLong() != memberId || other.has("callEndedAt")
                        || !AccountRoutes.str(other.getAsJsonObject("roundInfo"), "eventDateTime").equals(round.get("eventDateTime").getAsString())) continue;
                before++;
                seconds += other.get("totalSeconds").getAsLong();
            }
        }
        JsonObject queue = new JsonObject();
        queue.addProperty("totalQueueBeforeMe", before);
        queue.addProperty("totalSecondsBeforeMe", seconds);
        JsonObject ticket = TicketRoutes.ticketSku(call, skuId).deepCopy();
        ticket.addProperty("quantity", amount);
        JsonObject info = new JsonObject();
        long id = mine.size() + 1L + user * 1000;
        info.addProperty("id", id);
        info.addProperty("refCode", "MY" + id);
        info.addProperty("memberId", memberId);
        info.addProperty("ticketAmount", amount);
        info.addProperty("totalSeconds", amount * (slot.has("secondsPerTicket") ? slot.get("secondsPerTicket").getAsLong() : 0));
        info.addProperty("queueNo", before + 1);
        info.addProperty("isAllowToJoin", true);
        info.add("eventInfo", event.get("info"));
        info.add("roundInfo", round);
        // The round is the slot's place among its day's time slots, from 1.
        int roundNumber = 1;
        while (day.getAsJsonArray("timeSlot").get(roundNumber - 1) != slot) roundNumber++;
        info.addProperty("roundNumber", roundNumber);
        info.add("scheduleInfo", schedule);
        info.add("queueInfo", queue);
        info.add("ticketInfo", ticket);
        info.addProperty("redeemAt", AccountRoutes.formatGmt(System.currentTimeMillis()));
        info.addProperty("statusMessage", "Booked");
        info.addProperty("statusLevel", 0);
        mine.add(info);
        call.server.save();
        return Reply.ok(info);
    }

    private Reply myMeeting(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        for (JsonElement e : redeemsOf(call, user)) {
            if (AccountRoutes.str(e.getAsJsonObject(), "refCode").equals(call.params.get("refCode"))) return Reply.ok(e);
        }
        return Reply.error(404, "No such meeting.");
    }

    private Reply myStats(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonArray mine = redeemsOf(call, user);
        JsonObject stats = new JsonObject();
        stats.addProperty("totalRedemptionItem", mine.size());
        if (mine.size() > 0) stats.add("latestDate", mine.get(mine.size() - 1).getAsJsonObject().get("redeemAt"));
        return Reply.ok(stats);
    }

    /** Booked meetings not yet rated (schedule) or already rated (history). */
    private Reply myMeetings(Call call, boolean upcoming) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonArray list = new JsonArray();
        for (JsonElement e : redeemsOf(call, user)) {
            if (reviewOf(call, AccountRoutes.str(e.getAsJsonObject(), "refCode")) == null == upcoming) list.add(e);
        }
        return Reply.ok(TicketRoutes.page(list, call));
    }

    private Reply joinLobby(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        for (JsonElement e : redeemsOf(call, user)) {
            JsonObject meeting = e.getAsJsonObject();
            if (AccountRoutes.str(meeting, "memberId").equals(call.params.get("memberId"))
                    && reviewOf(call, AccountRoutes.str(meeting, "refCode")) == null) {
                JsonObject lobby = new JsonObject();
                lobby.add("videoUrls", new JsonArray());
                lobby.addProperty("signalrUrl", hub.url(call.longParam("memberId")));
                lobby.addProperty("chatDelaySeconds", 0);
                return Reply.ok(lobby);
            }
        }
        return Reply.error(403, "You have no meeting with this member.");
    }

    /** Rates one of the user's meetings once, with a score from 1 to 5. */
    private Reply review(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject body = call.json();
        String refCode = AccountRoutes.str(body, "refCode");
        boolean mine = false;
        for (JsonElement e : redeemsOf(call, user)) mine |= AccountRoutes.str(e.getAsJsonObject(), "refCode").equals(refCode);
        if (!mine) return Reply.error(404, "No such meeting.");
        if (reviewOf(call, refCode) != null) return Reply.error(409, "This meeting is already rated.");
        int score = body.has("score") ? body.get("score").getAsInt() : 0;
        if (score < 1 || score > 5) return Reply.error(400, "The score must be from 1 to 5.");
        JsonObject review = new JsonObject();
        review.addProperty("refCode", refCode);
        review.addProperty("userId", user);
        review.addProperty("score", score);
        review.addProperty("message", AccountRoutes.str(body, "message"));
        call.data().getAsJsonArray("meetYouReviews").add(review);
        call.server.save();
        return Reply.ok(review);
    }

    private static JsonObject reviewOf(Call call, String refCode) {
        for (JsonElement e : call.data().getAsJsonArray("meetYouReviews")) {
            if (AccountRoutes.str(e.getAsJsonObject(), "refCode").equals(refCode)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray redeemsOf(Call call, long user) {
        JsonObject all = call.data().getAsJsonObject("meetYouRedeems");
        if (!all.has(String.valueOf(user))) all.add(String.valueOf(user), new JsonArray());
        return all.getAsJsonArray(String.valueOf(user));
    }

    private static JsonObject event(Call call, long ticketSkuId) {
        for (JsonElement e : call.data().getAsJsonArray("meetYouEvents")) {
            if (e.getAsJsonObject().get("ticketSkuId").getAsLong() == ticketSkuId) return e.getAsJsonObject();
        }
        return null;
    }
}
