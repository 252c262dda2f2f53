package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import server.BackendServer.Call;
import server.BackendServer.Reply;

/**
 * Rankings of the backend stand-in, counted from the support that fans gave members
 * (rankingEvents: userId, memberId, kind coin, gift or like, amount, the coins (cookies) a gift or
 * donation cost, at in milliseconds; campaign donations add coin events, a live's hearts and a
 * playback's likes like events of 1): members ranked by each
 * kind today, over 7 and 30 days and all time; a member's top fans (all time and today) by the
 * cookies they gave her; every member's top fans; a user's own coin rank;
 * a campaign's backers and a user's rank among them; the special fan day: weekly batches of Thai
 * (GMT+7) days, each ranking the members by the gifts given in it (the current batch, a past one,
 * a day's ranking, the batches that have ended and the latest of them); and a post's fans by the
 * gifts sent to it (timelineGifts) with a user's own rank there.
 * A member's profile counts: all-time gifts and likes, and the fans that follow her or chose her
 * as their oshi (follows, oshi).
 * Data: rankingEvents, members.
 */
public class RankingRoutes implements RouteModule {
    private static final long DAY = 24L * 3600 * 1000;
    private static final long WEEK = 7 * DAY;
    /** The special fan day's days are Thai days (GMT+7), as the app labels them. */
    private static final long THAI = 7L * 3600 * 1000;
    /** The Thai day (days since the epoch, modulo 7) that the special fan day's weeks begin on. */
    private long weekStart;

    @Override
    public void register(BackendServer server) {
        weekStart = Math.floorMod((System.currentTimeMillis() + THAI) / DAY - 3, 7);
        server.route("GET", "/members/stats", this::membersStats);
        server.route("GET", "/member/{memberId}/fans/toprank", call -> Reply.ok(fans(call, call.longParam("memberId"), false, 100)));
        server.route("GET", "/member/{memberId}/fans/toprank/summary", call -> Reply.ok(fans(call, call.longParam("memberId"), false, 3)));
        server.route("GET", "/member/{memberId}/fans/toprank/today", call -> Reply.ok(fans(call, call.longParam("memberId"), true, 100)));
        server.route("GET", "/member/{memberId}/fans/toprank/today/summary", call -> Reply.ok(fans(call, call.longParam("memberId"), true, 3)));
        server.route("GET", "/members/all/fans/toprank/summary", call -> allMembersFans(call, false));
        server.route("GET", "/members/all/fans/toprank/today/summary", call -> allMembersFans(call, true));
        server.route("GET", "/user/{userId}/stats/coin", this::userCoinRank);
        server.route("GET", "/campaign/{campaignId}/backers/byrank", this::campaignBackers);
        server.route("GET", "/user/{userId}/campaigns/participated/campaign/{campaignId}/rank", this::myCampaignRank);
        server.route("GET", "/batch/current", call -> Reply.ok(batch(call, batchOf(System.currentTimeMillis()))));
        server.route("GET", "/batch", call -> Reply.ok(endedBatches(call)));
        server.route("GET", "/batch/latest", this::latestBatch);
        server.route("GET", "/batch/ranking/{date}", this::dayRanking);
        server.route("GET", "/batch/{batchId}", call -> Reply.ok(batch(call, call.longParam("batchId"))));
        server.route("GET", "/timeline/{contentId}/rank/gifts", this::postFans);
        server.route("GET", "/user/{userId}/stats/timeline/{contentId}", this::myPostRank);
        server.route("GET", "/member/{memberId}/stats", this::memberStats);
    }

    /** Records support for a member and the coins it cost; the rankings count it from then on. */
    static void record(Call call, long user, long memberId, String kind, long amount, long coins) {
        record(call.data(), user, memberId, kind, amount, coins);
    }

    /** Records support in the data (as a live's chat hub, which has no call, does); answers the event. */
    static JsonObject record(JsonObject data, long user, long memberId, String kind, long amount, long coins) {
        JsonObject event = new JsonObject();
        event.addProperty("userId", user);
        event.addProperty("memberId", memberId);
        event.addProperty("kind", kind);
        event.addProperty("amount", amount);
        event.addProperty("coins", coins);
        event.addProperty("at", System.currentTimeMillis());
        data.getAsJsonArray("rankingEvents").add(event);
        return event;
    }

    private Reply membersStats(Call call) {
        JsonObject stats = new JsonObject();
        for (String kind : new String[]{"coin", "gift", "like"}) {
            JsonObject periods = new JsonObject();
            periods.add("today", memberRanking(call, kind, since(1)));
            periods.add("last7Days", memberRanking(call, kind, since(7)));
            periods.add("last30Days", memberRanking(call, kind, since(30)));
            periods.add("allTime", memberRanking(call, kind, e -> true));
            stats.add(kind, periods);
        }
        JsonObject period = new JsonObject();
        period.addProperty("7days", periodText(7));
        period.addProperty("30days", periodText(30));
        stats.add("period", period);
        return Reply.ok(stats);
    }

    /** The days a ranking period covers, as its header shows them: the Thai days from its first to today. */
    private static String periodText(int days) {
        java.time.format.DateTimeFormatter form = java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.US);
        java.time.LocalDate today = java.time.LocalDate.now(java.time.ZoneOffset.ofHours(7));
        return today.minusDays(days).format(form) + " - " + today.format(form);
    }

    private Reply memberStats(Call call) {
        long memberId = call.longParam("memberId");
        JsonObject stats = new JsonObject();
        stats.addProperty("memberId", memberId);
        for (String kind : new String[]{"gift", "like"}) {
            stats.addProperty(kind + "s", totals(call, e -> AccountRoutes.str(e, "kind").equals(kind), "memberId").getOrDefault(memberId, 0L));
        }
        long oshis = 0, followers = 0;
        for (Map.Entry<String, JsonElement> e : call.data().getAsJsonObject("oshi").entrySet()) {
            if (e.getValue().getAsJsonObject().get("memberId").getAsLong() == memberId) oshis++;
        }
        for (Map.Entry<String, JsonElement> e : call.data().getAsJsonObject("follows").entrySet()) {
            if (e.getValue().getAsJsonObject().has(String.valueOf(memberId))) followers++;
        }
        stats.addProperty("oshis", oshis);
        stats.addProperty("followers", followers);
        return Reply.ok(stats);
    }

    private JsonArray memberRanking(Call call, String kind, Predicate<JsonObject> when) {
        Map<Long, Long> totals = totals(call, e -> AccountRoutes.str(e, "kind").equals(kind) && when.test(e), "memberId");
        return ranked(totals, id -> member(call, id));
    }

    private JsonArray fans(Call call, long memberId, boolean today, int limit) {
        Predicate<JsonObject> when = today ? since(1) : e -> true;
        Map<Long, Long> totals = totals(call, e -> e.get("memberId").getAsLong() == memberId
                && !AccountRoutes.str(e, "kind").equals("like") && when.test(e), "userId", "coins");
        JsonArray ranked = ranked(totals, id -> fan(call, id));
        JsonArray top = new JsonArray();
        for (int i = 0; i < Math.min(limit, ranked.size()); i++) top.add(ranked.get(i));
        return top;
    }

    private Reply allMembersFans(Call call, boolean today) {
        JsonArray list = new JsonArray();
        for (JsonElement m : call.data().getAsJsonArray("members")) {
            long memberId = m.getAsJsonObject().get("id").getAsLong();
            JsonObject item = new JsonObject();
            item.addProperty("memberId", memberId);
            JsonArray stats = new JsonArray();
            for (JsonElement fan : fans(call, memberId, today, 3)) {
                JsonObject f = fan.getAsJsonObject().deepCopy();
                f.remove("stats");
                stats.add(f);
            }
            item.add("stats", stats);
            list.add(item);
        }
        return Reply.ok(list);
    }

    private Reply userCoinRank(Call call) {
        long user = call.longParam("userId");
        JsonObject stats = new JsonObject();
        String[] names = {"today", "last7Days", "last30Days", "allTime"};
        int[] days = {1, 7, 30, 0};
        for (int i = 0; i < names.length; i++) {
            Predicate<JsonObject> when = days[i] == 0 ? e -> true : since(days[i]);
            Map<Long, Long> totals = totals(call, e -> AccountRoutes.str(e, "kind").equals("coin") && when.test(e), "userId");
            JsonObject mine = new JsonObject();
            mine.addProperty("amount", totals.getOrDefault(user, 0L));
            int rank = 1;
            for (long amount : totals.values()) if (amount > totals.getOrDefault(user, 0L)) rank++;
            mine.addProperty("rank", totals.containsKey(user) ? rank : 0);
            stats.add(names[i], mine);
        }
        return Reply.ok(stats);
    }

    private Reply campaignBackers(Call call) {
        return Reply.ok(ranked(backers(call), id -> fan(call, id)));
    }

    /** The user's rank among a campaign's backers; no rank when the user has not backed it. */
    private Reply myCampaignRank(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        Map<Long, Long> totals = backers(call);
        Long mine = totals.get(user);
        JsonObject rank = new JsonObject();
        if (mine != null) rank.addProperty("rank", 1 + totals.values().stream().filter(amount -> amount > mine).count());
        return Reply.ok(rank);
    }

    /** The coins each user has given the campaign of the call. */
    private static Map<Long, Long> backers(Call call) {
        String campaignId = call.params.get("campaignId");
        Map<Long, Long> totals = new HashMap<>();
        for (var entry : call.data().getAsJsonObject("campaignSupport").entrySet()) {
            JsonObject support = entry.getValue().getAsJsonObject().getAsJsonObject(campaignId);
            if (support != null && support.get("userTotalCoinDonated").getAsLong() > 0) {
                totals.put(Long.parseLong(entry.getKey()), support.get("userTotalCoinDonated").getAsLong());
            }
        }
        return totals;
    }

    /**
     * The batch a time falls in: weeks of Thai days. The stand-in's weeks begin three days before
     * the day it starts, so that the current batch holds today with days before and after it.
     */
    private long batchOf(long millis) {
        return Math.floorDiv((millis + THAI) / DAY - weekStart, 7);
    }

    /** A batch: its days, and the members ranked by the gifts given in them. */
    private JsonObject batch(Call call, long id) {
        long from = (id * 7 + weekStart) * DAY - THAI;
        JsonObject batch = new JsonObject();
        batch.addProperty("id", id);
        batch.addProperty("fromDate", AccountRoutes.format(from));
        batch.addProperty("toDate", AccountRoutes.format(from + WEEK - 1000));
        JsonArray ranking = giftRanking(call, from, from + WEEK);
        long total = 0;
        for (JsonElement e : ranking) total += e.getAsJsonObject().get("amount").getAsLong();
        if (ranking.size() > 0) batch.add("memberId", ranking.get(0).getAsJsonObject().get("memberId"));
        batch.addProperty("totalGiftAmount", total);
        batch.add("ranking", ranking);
        return batch;
    }

    /** The batches that have ended with gifts given, newest first, each with its winner. */
    private JsonArray endedBatches(Call call) {
        java.util.TreeSet<Long> ids = new java.util.TreeSet<>(java.util.Comparator.reverseOrder());
        long current = batchOf(System.currentTimeMillis());
        for (JsonElement e : call.data().getAsJsonArray("rankingEvents")) {
            JsonObject event = e.getAsJsonObject();
            long id = batchOf(event.get("at").getAsLong());
            if (AccountRoutes.str(event, "kind").equals("gift") && id < current) ids.add(id);
        }
        JsonArray list = new JsonArray();
        for (long id : ids) {
            JsonObject batch = batch(call, id);
            batch.remove("ranking");
            list.add(batch);
        }
        return list;
    }

    private Reply latestBatch(Call call) {
        JsonArray ended = endedBatches(call);
        return ended.size() == 0 ? Reply.error(404, "No special fan day has ended yet.") : Reply.ok(ended.get(0));
    }

    /** The members ranked by the gifts given on one Thai day (yyyy-MM-dd). */
    private Reply dayRanking(Call call) {
        long from = java.time.LocalDate.parse(call.params.get("date")).atStartOfDay(java.time.ZoneOffset.ofHours(7)).toInstant().toEpochMilli();
        return Reply.ok(giftRanking(call, from, from + DAY));
    }

    private JsonArray giftRanking(Call call, long from, long to) {
        Map<Long, Long> totals = totals(call, e -> AccountRoutes.str(e, "kind").equals("gift")
                && e.get("at").getAsLong() >= from && e.get("at").getAsLong() < to, "memberId");
        JsonArray ranking = new JsonArray();
        for (JsonElement e : ranked(totals, id -> member(call, id))) {
            JsonObject m = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("memberId", m.get("id"));
            item.add("amount", m.getAsJsonObject("stats").get("amount"));
            item.add("rank", m.getAsJsonObject("stats").get("rank"));
            item.addProperty("rankChange", 0);
            ranking.add(item);
        }
        return ranking;
    }

    /** The fans of a post by the gifts they sent to it. */
    private Reply postFans(Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement e : ranked(postGifts(call), id -> fan(call, id))) {
            JsonObject fan = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("userId", fan.get("id"));
            item.add("giftAmount", fan.getAsJsonObject("stats").get("amount"));
            item.add("rankNo", fan.getAsJsonObject("stats").get("rank"));
            item.add("userDisplayName", fan.get("displayName"));
            item.add("imageProfileUrl", fan.get("thumbnailUrl"));
            item.add("badgeId", fan.get("badgeId"));
            list.add(item);
        }
        return Reply.ok(list);
    }

    /** The user's rank among a post's fans and the gifts sent to it (rank 0: none sent). */
    private Reply myPostRank(Call call) {
        JsonObject mine = new JsonObject();
        mine.addProperty("rank", 0);
        mine.addProperty("amount", 0);
        Map<Long, Long> totals = postGifts(call);
        long user = call.longParam("userId");
        if (totals.containsKey(user)) {
            int rank = 1;
            for (long amount : totals.values()) if (amount > totals.get(user)) rank++;
            mine.addProperty("rank", rank);
            mine.addProperty("amount", totals.get(user));
        }
        return Reply.ok(mine);
    }

    private static Map<Long, Long> postGifts(Call call) {
        Map<Long, Long> totals = new HashMap<>();
        for (JsonElement e : call.data().getAsJsonArray("timelineGifts")) {
            JsonObject gift = e.getAsJsonObject();
            if (AccountRoutes.str(gift, "contentId").equals(call.params.get("contentId"))) {
                totals.merge(gift.get("userId").getAsLong(), gift.get("quantity").getAsLong(), Long::sum);
            }
        }
        return totals;
    }

    private static Predicate<JsonObject> since(int days) {
        long from = System.currentTimeMillis() - days * DAY;
        return e -> e.get("at").getAsLong() >= from;
    }

    private static Map<Long, Long> totals(Call call, Predicate<JsonObject> which, String by) {
        return totals(call, which, by, "amount");
    }

    private static Map<Long, Long> totals(Call call, Predicate<JsonObject> which, String by, String value) {
        Map<Long, Long> totals = new HashMap<>();
        for (JsonElement e : call.data().getAsJsonArray("rankingEvents")) {
            JsonObject event = e.getAsJsonObject();
            if (which.test(event)) totals.merge(event.get(by).getAsLong(), event.get(value).getAsLong(), Long::sum);
        }
        return totals;
    }

    /** Entries with their amount and rank, highest first; equal amounts share a rank. */
    private static JsonArray ranked(Map<Long, Long> totals, java.util.function.LongFunction<JsonObject> who) {
        List<Map.Entry<Long, Long>> entries = new ArrayList<>(totals.entrySet());
        entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JsonArray list = new JsonArray();
        int rank = 0;
        long previous = Long.MIN_VALUE;
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getValue() != previous) rank = i + 1;
            previous = entries.get(i).getValue();
            JsonObject item = who.apply(entries.get(i).getKey());
            JsonObject stats = new JsonObject();
            stats.addProperty("amount", previous);
            stats.addProperty("rank", rank);
            item.add("stats", stats);
            list.add(item);
        }
        return list;
    }

    private static JsonObject member(Call call, long id) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        for (JsonElement m : call.data().getAsJsonArray("members")) {
            JsonObject member = m.getAsJsonObject();
            if (member.get("id").getAsLong() != id) continue;
            item.add("displayName", member.get("displayName"));
            item.add("fullName", member.get("fullName"));
            item.add("thumbnailUrl", member.get("thumbnailUrl"));
        }
        return item;
    }

    private static JsonObject fan(Call call, long id) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        JsonObject account = AccountRoutes.findById(call, id);
        if (account != null) {
            item.add("displayName", account.get("displayName"));
            item.add("thumbnailUrl", account.get("profileImageUrl"));
            item.add("badgeId", account.get("badgeId"));
        }
        return item;
    }
}
