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
 * (rankingEvents: userId, memberId, kind coin, gift or like, amount, at in milliseconds; campaign
 * donations add coin events): members ranked by each kind today, over 7 and 30 days and all time;
 * a member's top fans (all time and today); every member's top fans; a user's own coin rank;
 * a campaign's backers; and the current special fan day batch (gifts over the last 7 days).
 * A member's profile counts: all-time gifts and likes, and the fans that follow her or chose her
 * as their oshi (follows, oshi).
 * Data: rankingEvents, members.
 */
public class RankingRoutes implements RouteModule {
    private static final long DAY = 24L * 3600 * 1000;

    @Override
    public void register(BackendServer server) {
        server.route("GET", "/members/stats", this::membersStats);
        server.route("GET", "/member/{memberId}/fans/toprank", call -> Reply.ok(fans(call, call.longParam("memberId"), false, 100)));
        server.route("GET", "/member/{memberId}/fans/toprank/summary", call -> Reply.ok(fans(call, call.longParam("memberId"), false, 3)));
        server.route("GET", "/member/{memberId}/fans/toprank/today", call -> Reply.ok(fans(call, call.longParam("memberId"), true, 100)));
        server.route("GET", "/member/{memberId}/fans/toprank/today/summary", call -> Reply.ok(fans(call, call.longParam("memberId"), true, 3)));
        server.route("GET", "/members/all/fans/toprank/summary", call -> allMembersFans(call, false));
        server.route("GET", "/members/all/fans/toprank/today/summary", call -> allMembersFans(call, true));
        server.route("GET", "/user/{userId}/stats/coin", this::userCoinRank);
        server.route("GET", "/campaign/{campaignId}/backers/byrank", this::campaignBackers);
        server.route("GET", "/batch/current", this::specialFanDay);
        server.route("GET", "/member/{memberId}/stats", this::memberStats);
    }

    /** Records support for a member; the rankings count it from then on. */
    static void record(Call call, long user, long memberId, String kind, long amount) {
        JsonObject event = new JsonObject();
        event.addProperty("userId", user);
        event.addProperty("memberId", memberId);
        event.addProperty("kind", kind);
        event.addProperty("amount", amount);
        event.addProperty("at", System.currentTimeMillis());
        call.data().getAsJsonArray("rankingEvents").add(event);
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
        period.addProperty("7days", AccountRoutes.format(System.currentTimeMillis() - 7 * DAY));
        period.addProperty("30days", AccountRoutes.format(System.currentTimeMillis() - 30 * DAY));
        stats.add("period", period);
        return Reply.ok(stats);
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
                && !AccountRoutes.str(e, "kind").equals("like") && when.test(e), "userId");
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
        String campaignId = call.params.get("campaignId");
        Map<Long, Long> totals = new HashMap<>();
        for (var entry : call.data().getAsJsonObject("campaignSupport").entrySet()) {
            JsonObject support = entry.getValue().getAsJsonObject().getAsJsonObject(campaignId);
            if (support != null && support.get("userTotalCoinDonated").getAsLong() > 0) {
                totals.put(Long.parseLong(entry.getKey()), support.get("userTotalCoinDonated").getAsLong());
            }
        }
        return Reply.ok(ranked(totals, id -> fan(call, id)));
    }

    private Reply specialFanDay(Call call) {
        long now = System.currentTimeMillis();
        Map<Long, Long> totals = totals(call, e -> AccountRoutes.str(e, "kind").equals("gift") && since(7).test(e), "memberId");
        JsonArray ranking = new JsonArray();
        long total = 0;
        for (JsonElement e : ranked(totals, id -> member(call, id))) {
            JsonObject m = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("memberId", m.get("id"));
            item.add("memberName", m.get("displayName"));
            item.add("imageUrl", m.get("thumbnailUrl"));
            item.add("amount", m.getAsJsonObject("stats").get("amount"));
            item.add("rank", m.getAsJsonObject("stats").get("rank"));
            item.addProperty("rankChange", 0);
            total += m.getAsJsonObject("stats").get("amount").getAsLong();
            ranking.add(item);
        }
        JsonObject batch = new JsonObject();
        batch.addProperty("id", now / (7 * DAY));
        batch.addProperty("totalGiftAmount", total);
        batch.addProperty("fromDate", AccountRoutes.format(now - 7 * DAY));
        batch.addProperty("toDate", AccountRoutes.format(now));
        batch.add("ranking", ranking);
        return Reply.ok(batch);
    }

    private static Predicate<JsonObject> since(int days) {
        long from = System.currentTimeMillis() - days * DAY;
        return e -> e.get("at").getAsLong() >= from;
    }

    private static Map<Long, Long> totals(Call call, Predicate<JsonObject> which, String by) {
        Map<Long, Long> totals = new HashMap<>();
        for (JsonElement e : call.data().getAsJsonArray("rankingEvents")) {
            JsonObject event = e.getAsJsonObject();
            if (which.test(event)) totals.merge(event.get(by).getAsLong(), event.get("amount").getAsLong(), Long::sum);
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
